/*
 * Shows an OiscuUniqueVector of variable/value pairs as a scrollable SpreadTable whose cells come
 * from an OisurPropertyTypeDataSource. The column titles come from a one-dimensional header
 * source, and the grid uses a MultipleRowSelection. The first column is read-only and the second
 * is edited as a text field. Whenever a row is selected, including the first row when the grid is
 * filled, the single registered ActionListener receives an event whose command is that row's
 * variable name. assignDestination writes one value into the second column of several rows at
 * once.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
* This implements Property names and values as a spread grid.
**/
public class OisurPropertyValueGrid extends EwtContainer implements GridCellSelectListener
{
    EwtContainer	m_oGridPanel = new EwtContainer();
    SpreadTable	m_oPropGrid;
    TwoDDataSource      m_twoDataSrc;
    OneDDataSource 	m_oneDataSrc;

    private static final int PROPERTY= 0;
    private static final int TYPE    = 1;

    private		OiscuUniqueVector		m_vProps;
    private		ActionListener		m_listener;
    private		boolean			m_bReturnPage;
    private int 		m_nCols;
    /**
     * Default widths of the two columns, reapplied by setTheGrid and overwritten by
     * getColumnsWidth.
     */
    private int[] colSize = {150, 200};
    
    static final int SLVVALUE	= 1;
    private GridSelection m_oGridSelection;

    /***
	* Constructor for Property Value page with two columns
    ***/
    public OisurPropertyValueGrid( OiscuUniqueVector vProps )
    {
	this(vProps, 2);		// Variable / Value
    }   
    /***
	* Constructor for Property Value page
    ***/
    public OisurPropertyValueGrid( OiscuUniqueVector vProps, int nCols )
    {
	// Created before createPage, which installs this selection model on the grid.
	m_oGridSelection = new MultipleRowSelection();
//	Take the vector and create a datasource.
	m_nCols = nCols;
	m_vProps = vProps;
	m_oneDataSrc = getColumnHeaderDataSource();
	createPage();
	setObject(vProps);
    }

    /**
     * Replaces the pairs with a fresh data source and rebinds the grid to it; with null pairs,
     * only the data source is replaced.
     */
    public void setObject(OiscuUniqueVector vProps)
    {
	m_vProps = vProps;
//	Create data source
	m_twoDataSrc = new OisurPropertyTypeDataSource(m_vProps, m_nCols);

	if(m_vProps != null)
	    setTheGrid();
    }

    public TwoDDataSource getTwoDDataSource()
    {
	if(m_twoDataSrc != null)
	    return m_twoDataSrc;
	return null;
    }

    public SpreadTable getPropertyValueGrid()
    {
	if(m_oPropGrid != null)		
	    return m_oPropGrid;
	return null;	
    }

    /**
     * Binds the current data source to the grid, then fixes the header and column layout and the
     * per-column editors. It selects row 0 and reports that row's name to the listener, if one is
     * set.
     */
    private void setTheGrid()
    {
        Header 		hdr = m_oPropGrid.getColumnHeader();

	if( hdr == null )
	{
	    if( OiscuDebug.s_debug )
	    	OiscuDebug.log( "Header is NULL");
        }
	else
	{
    	    hdr.setCanMoveItems( false );
	    hdr.setCanResizeItems( true );
	    hdr.setDrawSelected( false );
	}
        Grid		grid = m_oPropGrid.getGrid();
        grid.setDataSource( m_twoDataSrc );
	m_oPropGrid.setDefaultColumnWidth( 80 );
	m_oPropGrid.setHorizontalSeparatorsVisible( true );
	m_oPropGrid.setVerticalSeparatorsVisible( true );
	m_oPropGrid.setColumnWidth( PROPERTY, colSize[PROPERTY] );
	// The second column only gets its width when the table has more than one column.
	if(m_nCols > 1)		// For Props and Values
	{
	    m_oPropGrid.setColumnWidth( TYPE, colSize[TYPE] );   
	}
	// Cells default to no editing, so only the value column accepts typed text.
	grid.setDefaultInputHandler( NullInputHandler.getCellInputHandler() );
	grid.setColumnCellInputHandler(PROPERTY, NullInputHandler.getCellInputHandler() );
	grid.setColumnCellInputHandler(TYPE, TextFieldInputHandler.getCellInputHandler());

	grid.addCellSelectListener( this );
	// Select first row
	if(m_twoDataSrc.getRowCount() > 0)
	{
		GridSelection gridSel = grid.getGridSelection();
		gridSel.setRowSelected(0, true);
	    	String   propName = (String) m_twoDataSrc.getData( PROPERTY, 0 );
				if (m_listener != null)
	    		m_listener.actionPerformed(new ActionEvent( this, 0, propName) );
	}
	grid.setPreferredRowsOnScreen( 5 );
	
    }

    /**
     * Builds the table inside a TableScrollBox at the centre of this container; the grid is filled
     * only when pairs were given.
     */
    private void createPage()
    {
        EwtContainer 		gridPanel = new EwtContainer();

	gridPanel.setLayout( new BorderLayout() );
	/* Create 2D Datasource */
	m_twoDataSrc = new OisurPropertyTypeDataSource( m_vProps, m_nCols );
        m_oPropGrid  = new SpreadTable( m_twoDataSrc, m_oneDataSrc, null );    
        m_oPropGrid.getGrid().setGridSelection( m_oGridSelection );
        
        Component cPropGrid = (Component)m_oPropGrid;
		TableScrollBox fieldScrollBox = new TableScrollBox( cPropGrid, 0, 0 );
	add( "Center", fieldScrollBox );
	if(m_vProps != null)
	    setTheGrid();
    }

    /**
     * Copies the current widths of columns 0 and 1 into colSize and returns that same array, so a
     * later setTheGrid reuses the widths the user dragged.
     */
    public int[] getColumnsWidth()
    {
    Grid    grid= m_oPropGrid.getGrid();

    	for(int i = 0; i< 2; i++)
	colSize[i] = grid.getColumnWidth(i);

	return colSize;
    }

    
    public void cellDeselected( GridEvent e )
    {
    }
    
    public void cellDeselecting( GridEvent e )
    {
    }
    
    /**
     * Adds the clicked row to the multi-row selection and reports that row's column-0 name as the
     * action command.
     */
    public void cellSelected( GridEvent e )
    {
    	if(m_vProps == null)
	    return;

    	String   propName = (String) m_twoDataSrc.getData( PROPERTY, e.getRow() );

   	GridSelection gridSel = m_oPropGrid.getGrid().getGridSelection();
    	gridSel.setRowSelected(e.getRow(), true);
	if (m_listener != null)
	    m_listener.actionPerformed(new ActionEvent( this, 0, propName) );
    }
    
    public void cellSelecting( GridEvent e )
    {
    }

    /**
     * Uses the first selected row index directly as an index into the vector, so grid rows must
     * keep the vector's order.
     */
    public OiscsSrcLocVarValPair getSelectedProperty()
    {
    	if(m_vProps == null)
	    return null;

    	Grid 		grid = m_oPropGrid.getGrid();
	int[] selRows = grid.getGridSelection().getSelectedRows();
	if ( selRows != null && selRows.length > 0)
	    return (OiscsSrcLocVarValPair) m_vProps.elementAt(selRows[0]);;
	return null;
    }

    /**
	Validate the input.
    **/
    public boolean isDataValid()
    {
	return true;
    }    

     /**
      * Needs m_nCols of at least 2, since both title slots 0 and 1 are written into an array of
      * m_nCols entries.
      */
     private OneDDataSource getColumnHeaderDataSource()
     {
         String[]         	items = new String[m_nCols];
	 items[PROPERTY] = OisruUIResourceLoader.getString("S_SRC_LOC_VARIABLE_HEADER_TEXT");
	 items[TYPE] = OisruUIResourceLoader.getString("S_SRC_LOC_VALUE_HEADER_TEXT");
	 return new ArrayOneDDataSource( items );
     }

     /**
      * Each selected row's value becomes destn, less one trailing file separator. For example,
      * "/opt/app/" is stored as "/opt/app" when the separator is "/". A null row array does
      * nothing.
      */
     public void assignDestination(int[] selRows,  String destn)
     {
	if(selRows == null)
	    return;

	for(int i = 0; i < selRows.length; i++)
	{
	    if(destn.length() != 0 && destn.endsWith(File.separator))	// Check whether User has given UNIX / or Win \\
	    {
		String str = destn.substring(0, destn.lastIndexOf(File.separator));
		m_twoDataSrc.setData(TYPE, selRows[i], str);
	    }
	    else
		m_twoDataSrc.setData(TYPE, selRows[i], destn);
	}
     }

     public void setColumnTitle( int nCol, String title)
     {
	     if(nCol > -1 && nCol < m_nCols && m_oneDataSrc != null)
		  m_oneDataSrc.setData(nCol, title);
     }

    /**
	    ACTION LISTENERS
    **/
     public void addActionListener( ActionListener listener )
     {
	// Holds one listener only; a second call replaces the first.
	m_listener = listener;
     }

     public void removeActionListener( )
     {
	m_listener = null;
     }

     /**
      * Demo that shows four pairs, Var1 to Var4 with empty values, in a 420 by 380 dialog;
      * addElement failures are printed.
      */
     public static void main( String[] args )
     {
	OiscuUniqueVector varValueList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");
	for(int i = 0; i < 4; i++)
	{
		OiscsSrcLocVarValPair	pair = new OiscsSrcLocVarValPair( "Var"+(i+1),"");
		try
		{
			varValueList.addElement(pair);		
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}
         EwtContainer oTest = new OisurPropertyValueGrid(varValueList);
         BufferedDialog      oGridDialog = new BufferedDialog( new Frame() );
         oGridDialog.add( oTest );
         oGridDialog.setSize( 420, 380 );
 
         oGridDialog.setVisible(true);
    
     }
}
