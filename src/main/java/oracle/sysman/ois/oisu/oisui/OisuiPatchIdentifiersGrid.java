package oracle.sysman.ois.oisu.oisui;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurDynamicComboBoxInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;
import oracle.sysman.ois.oisu.oisur.OisurYesNoCellPainter;

/**
 * This class represents a grid with a list of patch identifiers for a
 * given component.
*/
public class OisuiPatchIdentifiersGrid extends OisurMultiColumnWidget implements OisuaIRefreshable 
{
    //declare the column indexes
    private static final int NAME = 0;
    /**
     * Column indexes must match the header order in getColumnHeaderDataSource and the
     * NAME/USERDEFINED indexes of the grid data sources.
     */
    private static final int USERDEFINED = 1;
    private OiscsInstallComponent  m_oComponent;    
    private SpreadTable m_oGrid;
    private TwoDDataSource ds;
    private OneDDataSource cds;
    OisurDynamicComboBoxInputHandler m_comboHandler;
    //size
    private int[] colSize = {150, 80, 80, 80};
    private boolean m_bEditable=false;
    
    /**
     * Create the grid object.
     */
    public OisuiPatchIdentifiersGrid(OiscsInstallComponent oComp,
                               TwoDDataSource ds,
                               OneDDataSource colds,
                               OneDDataSource rowds,
                               EwtContainer pnl)                        
    {
        
        // The component is stored after super returns and before init runs, because init reads it.
        super(ds, colds, rowds, pnl);
        m_oComponent = oComp;
        init();
    }

    /**
     * Initializes all the attributes of the grid.
     */
    private void init()
    {
        // With no component, the grid keeps the library's default cell handlers and stays enabled.
        if (m_oComponent != null)
        {
            //set data source and cell painters
            Grid grid = getGrid();
            SpreadTable table = getTable();   
            // The default is set first, so any column without its own handler is read-only. NAME
            // is then set read-only too, and only USERDEFINED gets an editing handler.
            grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
            //make it read only if imported. the rest will take care of itself
            grid.setColumnCellInputHandler(NAME, NullInputHandler.getCellInputHandler());
            grid.setColumnCellInputHandler(USERDEFINED, BooleanInputHandler.getCellInputHandler());
            grid.setColumnCellPainter(USERDEFINED, OisurYesNoCellPainter.getCellPainter());
            // An imported component disables the whole grid, not just single columns.
            if (m_oComponent.isImported())
                setEnabled(false);
        }
    }

    /**
     * Sets the enabled state of the grid
     * @param bEnable true to enable, false to disable
     */
    public void setEnabled(boolean bEnable)
    {
         if (getGrid()!=null)
            getGrid().setEnabled(bEnable);
    }

    /**
     * Sets the object that is used as the data source for the grid.
     * @param oObject object to be set
     */
    public void setObject(Object oObject)
    {
        // Any object that is not an OiscsInstallComponent throws ClassCastException here. Each
        // call runs init again, which re-sets the handlers.
        m_oComponent = (OiscsInstallComponent) oObject;
        init();
    }

    /**
     * This method sets the horizontal and vertical lines of a grid.
     * @param grid grid object
     * @param painter painter to draw the borders
     */
    private void setSeparators(Grid grid,Painter painter)
    {
        grid.setVerticalSeparatorPainter(painter);
        grid.setHorizontalSeparatorPainter(painter);
    }

    /**
    * This returns the data source for the column header of the grid.
    * @return Returns the data source for the column header of the grid.
    */
    public static OneDDataSource getColumnHeaderDataSource() 
    {
        // Two slots, filled by the NAME and USERDEFINED indexes.
        String [] items = new String[2];
        String sMsg = OisruUIResourceLoader.getString("S_PATCH_IDENTIFERS_NAME");
        items [NAME] = sMsg;
        sMsg = OisruUIResourceLoader.getString("S_PATCH_IDENTIFERS_USER_DEFINED");
        items [USERDEFINED] = sMsg;
         return new ArrayOneDDataSource(items);
    }
       

    /**
     * Get columns sizes. 
     * @return size of columns
     */
    public int [] getColumnsWidth()
    {
        // Writes the current widths into colSize and returns that same array, so callers share it.
        // It reads one width for each of the four entries in colSize.
        Grid grid = getGrid();
        for (int i =0; i< colSize.length ; i++)
            colSize[i] = grid.getColumnWidth(i);

        return colSize;
    }

    public void refresh()
    {
        // Refresh only re-reads the column widths and discards the result; the data is not
        // reloaded.
        getColumnsWidth();
    }


 
}
