/*
 * Shows the file groups of an install component in a two-column table, group name and expression,
 * and widens the name column when the panel grows wider. The constructors and both setObject
 * methods store the component and call init, which drops any previous table and builds a new one
 * over a fresh OisugGroupsGridDataSource. The column headers are built only once per instance.
 * init registers the panel as a component listener on itself and on the table. componentResized
 * then uses the table width recorded in m_gridSize together with nameColWidth, which refresh and
 * getColumnsWidth copy from the live column widths.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguageGroup;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;

public class OisugGroupsGrid extends EwtContainer implements OisuaIRefreshable,
        ComponentListener
{

    /**
     * Component whose file map supplies the rows; setObject replaces it before each rebuild.
     */
    private OiscsInstallComponent m_oComponent;

    SpreadTable m_oGrid = null;

    /**
     * Last column widths read, name column first; getColumnsWidth overwrites it in place and
     * returns this same array.
     */
    int[] colSize =
    { 180,
     250 };

    /**
     * Table width seen at init or at the last resize of this panel; a width of 0 makes
     * componentResized skip growing the column.
     */
    Dimension m_gridSize;

    /**
     * Base width for growing the name column, taken from getColumnsWidth or from the previous
     * growth step.
     */
    int nameColWidth;

    TwoDDataSource ds;

    OneDDataSource cds;

    static final int NAME_COL = 0;

    static final int EXPRESSION_COL = 1;

    static final int GROUP_COLUMN_COUNT = 2;

    public OisugGroupsGrid( OiscsInstallComponent oComponent )
    {
        super();
        m_oComponent = oComponent;
        // Header labels are built before init because init passes them to every new table it
        // creates.
        cds = getColumnHeaderDataSource();
        init();
    }

    public OisugGroupsGrid( OiscsInstallComponent oComponent,
            OiscsLanguageGroup oGrp )
    {
        super();
        m_oComponent = oComponent;
        cds = getColumnHeaderDataSource();
        init();
    }

    /**
     * Rebuilds the table for the current component. The data source and table are created even
     * when the component is null, but the table is then never added, so the panel stays empty
     * until setObject supplies a component.
     */
    private void init()
    {
        setLayout( new BorderLayout() );

        // if the grid is already populted, remove it.
        if( m_oGrid != null )
        {
            remove( m_oGrid );
        }

        // get the data
        ds = new OisugGroupsGridDataSource( m_oComponent );

        m_oGrid = new SpreadTable( ds, cds, null );

        if( m_oComponent == null )
        {
            return;
        }

        m_oGrid.setDefaultColumnWidth( 80 );
        m_oGrid.setHorizontalSeparatorsVisible( true );
        m_oGrid.setVerticalSeparatorsVisible( true );
        m_oGrid.setHorizontalSeparatorsVisible( false );
        m_oGrid.setVerticalSeparatorsVisible( false );
        Grid grid = m_oGrid.getGrid();

        // Both visible columns get NullInputHandler, overriding the text field default, so no cell
        // can be edited from the grid.
        grid.setDefaultInputHandler( TextFieldInputHandler.getCellInputHandler() );
        grid.setColumnCellInputHandler( 0, NullInputHandler.getCellInputHandler() );
        grid.setColumnCellInputHandler( 1, NullInputHandler.getCellInputHandler() );
        m_oGrid.setColumnWidth( 0, 180 );
        m_oGrid.setColumnWidth( 1, 250 );
        add( "Center", m_oGrid );
        addComponentListener( this );
        m_oGrid.addComponentListener( this );
        // Before the first layout this size is usually zero, which holds back componentResized
        // until the table has a real width.
        m_gridSize = m_oGrid.getSize();
        // Imported components are shown but disabled.
        if( m_oComponent.isImported() )
        {
            m_oGrid.setEnabled( false );
        }
        else
        {
            m_oGrid.setEnabled( true );
        }
    }

    public void setObject( Object oObject )
    {
        m_oComponent = ( OiscsInstallComponent )oObject;
        init();
        checkForDisablity();
    }

    public void setObject( Object oComp, Object oLangGroup )
    {
        m_oComponent = ( OiscsInstallComponent )oComp;
        init();
        checkForDisablity();
    }

    private void checkForDisablity()
    {

    }

    private void setAllControl( boolean flag )
    {
        m_oGrid.setEnabled( flag );
    }

    private void setComplexAppearance( Grid grid )
    {
        boolean[] abEnableColumns =
        { false,
         false };
    }

    private void setSeparators( Grid grid, Painter painter )
    {
        grid.setVerticalSeparatorPainter( painter );
        grid.setHorizontalSeparatorPainter( painter );
    }

    private OneDDataSource getColumnHeaderDataSource()
    {
        String[] items = new String[GROUP_COLUMN_COUNT];
        String sMsg = OisruUIResourceLoader.getString( "S_GROUP_GNAME" );
        items[NAME_COL] = sMsg;
        sMsg = OisruUIResourceLoader.getString( "S_GROUP_EXPRESSIONS" );
        items[EXPRESSION_COL] = sMsg;
        return new ArrayOneDDataSource( items );
    }

    /**
     * Copies both live column widths into colSize and remembers the name column width, so the next
     * resize grows from what is currently shown.
     */
    public int[] getColumnsWidth()
    {
        Grid grid = this.m_oGrid.getGrid();

        for( int i = 0; i < 2; i++ )
        {
            colSize[i] = grid.getColumnWidth( i );

        }
        nameColWidth = colSize[NAME_COL];
        return colSize;
    }

    public void refresh()
    {

        getColumnsWidth();

    }

    /**
     * Invoked when the component has been made visible.
     */
    public void componentShown( ComponentEvent e )
    {
    }

    /**
     * Invoked when the component has been made invisible.
     */
    public void componentHidden( ComponentEvent e )
    {
    }

    /**
     * When this panel, not the table, is resized, the name column takes the extra width. For
     * example, with m_gridSize.width 400, a new panel width of 460 and insets of 5 on each side,
     * coldiff is 460 - 10 - 400 = 50, and a name column of 180 becomes 230. A narrower panel gives
     * coldiff of zero or less, and the columns stay as they are.
     */
    public void componentResized( ComponentEvent e )
    {
        if( ( e.getSource() == this ) && ( e.getID() == ComponentEvent.COMPONENT_RESIZED ) )
        {
            Dimension newDimsn = getSize();
            Dimension newGridDim = m_oGrid.getSize();

            if( m_gridSize.width != 0 )
            {

                int coldiff = ( newDimsn.width
                        - ( getInsets().left + getInsets().right ) - m_gridSize.width );
                if( coldiff > 0 )
                {
                    m_oGrid.setColumnWidth( 0, nameColWidth + coldiff );
                    // Reading the width back keeps nameColWidth equal to what the table actually
                    // applied.
                    nameColWidth = m_oGrid.getColumnWidth( 0 );
                }

            }

            // The recorded width is updated on every resize of the panel, even when the column was
            // not grown, so the next difference is measured from the table width at this event.
            m_gridSize.width = newGridDim.width;

        }

        if( ( e.getSource() == m_oGrid )
                && ( e.getID() == ComponentEvent.COMPONENT_RESIZED ) )
        {

        }

    }

    /**
     * Invoked when the components position has changed.
     */
    public void componentMoved( ComponentEvent e )
    {
        
    }

}
