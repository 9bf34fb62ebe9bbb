/*
 * Shows the libraries that an install component's catalog holds, in a spreadsheet-style grid
 * filtered by library type through a drop-down, and lets the user remove selected libraries or
 * apply replacement versions chosen in the grid. m_oComplibs holds one filtered list per type, and
 * it is the array the grid's data source reads. m_oActionlibs, m_oQuerylibs and m_oDialoglibs keep
 * the full catalog lists so the filter can be changed without asking the catalog again. setObject
 * loads everything through collectLibs, createGrid and layControls, in that order. Changing the
 * filter or removing libraries first runs setValues, which may prompt the user to apply or undo
 * pending version replacements.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuIProgressListener;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurImageCellPainter;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * The refresh callback commits a cell edit still in progress, the item listener reacts to the type
 * drop-down and the action listener reacts to the remove button.
 */
public class OisucCompLibPage extends EwtContainer implements OisuaIRefreshable,ItemListener, ActionListener
{
	private OiscsInstallComponent m_oComponent = null;
	private OiscfComponentCatalog m_CompCatalog = null;
	private OiscuIProgressListener    m_oProgListener;
	/**
	 * One width per column, indexed by the column constants below, so it needs MAX_COLUMNS (8)
	 * entries.
	 */
	private int  m_aiColSize[] =  {   50, 150, 150, 75, 100, 75, 20, 20};
	private OisurSpreadTable        m_oGrid;
	private LWChoice                   m_choiceRule;
	private LWContainer               m_pnlButtons;
	private PushButton                 m_btnRemoveLibs;
	/**
	 * Index of the current filter: 0 to 2 picks one library type, LIBTYPE_ALL (3) shows every
	 * type; it is kept so a refused change can put the drop-down back.
	 */
	private int             			      m_choice = LIBTYPE_ALL;
	private OisucCompLibPanelGridDS    oLibReplaceDS;
	/**
	 * Indexed by library type: 0 action, 1 query, 2 dialog; whatever these lists hold is what the
	 * grid displays.
	 */
	private OiscuUniqueVector          m_oComplibs[] = new OiscuUniqueVector[OisucCompLibPage.LIBTYPE_ALL];
	/**
	 * Full per-type lists, filled by collectLibs whatever the filter is, so updateGrid can refill
	 * a filtered list from them.
	 */
	private OiscuUniqueVector          m_oActionlibs;
	private OiscuUniqueVector          m_oDialoglibs;
	private OiscuUniqueVector          m_oQuerylibs;
	private Frame                      m_oFrame;
	/**
	 * Column indexes; their order must match the header strings, m_aiColSize and ENABLE_COLUMNS.
	 */
	final static public int 		   MAX_COLUMNS    			  = 8;
	final static public int 		   LIB_TYPE    			      = 0;
	final static public int 		   LIBALIAS    			      = 1;
	final static public int 		   LIBNAME    			      = 2;
	final static public int 		   AVAILABLE_VERSIONS         = 3;
	final static public int 		   LIB_PLATFORMS              = 4;
	final static public int 		   REFRENCE_COUNT             = 5;
	final static public int 		   CURRENT_VERSION            = 6;
	final static public int 		   CURRENT_ALIAS            = 7;
	/**
	 * Serves both as the number of library types (array sizes and loop bounds) and as the
	 * drop-down index of "ALL", which is added after the three type names.
	 */
	final static public int		       LIBTYPE_ALL                = 3;
	/**
	 * createGrid, which the constructor runs, replaces this with an array of MAX_COLUMNS entries,
	 * so every column index is valid afterwards.
	 */
	private CellInputHandler        inputHandlers[]   = new CellInputHandler[OisucCompLibPage.LIBTYPE_ALL];

	/**
	 * Enable flags passed to the table, one per column; alias and available versions are also the
	 * two columns whose edits refresh and commitLast commit.
	 */
	private static final boolean []  ENABLE_COLUMNS   = {
			false,  //LIB_TYPE
			true,	//LIBALIAS
			false,	//LIBNAME
			true,   //AVAILABLE_VERSIONS
			false,	//LIB_PLATFORMS
			false,	//REFRENCE_COUNT
			false,  // CURRENT VERSION in its own column
			false   // Column with currently selected alias for library
	};

	/**
	 * Builds empty lists, an empty grid and the type drop-down with "ALL" selected.
	 */
	public OisucCompLibPage(Frame frame)
	{
		int i = 0;
		m_oFrame = frame;
		for (i=0; i < LIBTYPE_ALL ; i++)
		{
			m_oComplibs[i] = new OiscuUniqueVector(
                "oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
		}
		m_oActionlibs = new OiscuUniqueVector( 
            "oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
		m_oDialoglibs = new OiscuUniqueVector( 
            "oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
		m_oQuerylibs = new OiscuUniqueVector( 
            "oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");

		// The catalog is still null at this point, so collectLibs only clears the lists and the
		// grid starts empty until setObject supplies a component.
		collectLibs();
		createGrid();
		m_choiceRule = new LWChoice();

			// Names are added in type-index order, so a selected index 0 to 2 equals a library
			// type and index 3 is "ALL".
			for (i=0;i < LIBTYPE_ALL ; i++)
			{
			  m_choiceRule.add(getLibType(i));
			}
			  m_choiceRule.add("ALL");
		    m_choiceRule.select(m_choice);
		    // The listener is attached only after the initial selection is set.
		    m_choiceRule.addItemListener(this);
		    // Runs last because it places both m_oGrid and m_choiceRule, which must already exist.
		    layControls();
	}

	/**
	 *  Sets the component whose libraries are shown, collects its libraries
	 *  from the component catalog and rebuilds the grid.
	**/
	public void setObject(OiscsInstallComponent oComponent)
	{
		m_oComponent = oComponent;
		// oComponent must not be null, because it is dereferenced here. With a null catalog,
		// collectLibs only clears the lists, so the grid shows no libraries.
		m_CompCatalog = m_oComponent.getComponentCatalog();
		if ( m_CompCatalog == null)
		{
		    System.err.println("Catalog is null");
		}
		// collectLibs must run before createGrid, because the new data source is built over
		// m_oComplibs; layControls then swaps the new grid into the page.
		collectLibs();
		createGrid();
		layControls();
	}
	/**
	 * Empties every list, then fills the filtered lists for the current filter and the full lists
	 * from the catalog; for example, with m_choice 1 only m_oComplibs[1] gets the query libraries
	 * and lists 0 and 2 stay empty.
	 */
	public synchronized void collectLibs()
	{
		for (int i=0; i < LIBTYPE_ALL ; i++)
		{
			m_oComplibs[i].removeAllElements();
		}
		m_oActionlibs.removeAllElements();
		m_oDialoglibs.removeAllElements();
		m_oQuerylibs.removeAllElements();
		if (m_CompCatalog == null ) 
		{
			return;
		}
		try 
		{
			if (m_choice == LIBTYPE_ALL )
			{
				for (int i=0; i < LIBTYPE_ALL ;i++)
				{ 
					m_oComplibs[i].addElements(getCompLibs(i));
				}
			}
			else
			{
				m_oComplibs[m_choice].addElements(getCompLibs(m_choice));
			}
			if ( m_CompCatalog != null )
			{
				m_oActionlibs.addElements(m_CompCatalog.getActionLibs());
				m_oDialoglibs.addElements(m_CompCatalog.getDialogLibs());
				m_oQuerylibs.addElements(m_CompCatalog.getQueryLibs());
			}
		}	
		catch ( OiscuCannotAddException e )
		{
			System.err.println(e.getMessage());
		}
		
	}
	/**
	 * Maps a type index to the catalog list: 0 action, 1 query, 2 dialog; any other index, or a
	 * missing catalog, gives null.
	 */
	private OiscuUniqueVector getCompLibs( int iType)
	{
		if ( m_CompCatalog != null )
			switch ( iType)
			{
				case 0:
					return(m_CompCatalog.getActionLibs());
				case 1:
					return(m_CompCatalog.getQueryLibs());
				case 2:
					return(m_CompCatalog.getDialogLibs());
				default:
					return(null);
			}
		else return(null);
	}
	/**
	 * Each call builds a new data source over m_oComplibs and a new m_oGrid, so edits held by the
	 * old data source are dropped; callers follow it with layControls, since the old grid is still
	 * in the container until then.
	 */
	synchronized void createGrid()
	{
	  oLibReplaceDS = new OisucCompLibPanelGridDS(m_oFrame,m_oComplibs,m_oComponent);

	  inputHandlers = new CellInputHandler[MAX_COLUMNS];

	  inputHandlers[LIB_TYPE] = NullInputHandler.getCellInputHandler();
	  inputHandlers[LIBALIAS] = NullInputHandler.getCellInputHandler();
		inputHandlers[LIBNAME] = NullInputHandler.getCellInputHandler();
		inputHandlers[AVAILABLE_VERSIONS] = NullInputHandler.getCellInputHandler();
		inputHandlers[LIB_PLATFORMS] = NullInputHandler.getCellInputHandler();
		inputHandlers[CURRENT_VERSION] = NullInputHandler.getCellInputHandler();
		inputHandlers[CURRENT_ALIAS] = NullInputHandler.getCellInputHandler();

		inputHandlers[REFRENCE_COUNT] = NullInputHandler.getCellInputHandler();

		try
	  {
		  m_oGrid = new OisurSpreadTable(MAX_COLUMNS,
	  		 							   getColumnHeaderDataSource(),
		  						null,
	  						       oLibReplaceDS,
	  						       inputHandlers,
	  						       ENABLE_COLUMNS,
	  						       m_aiColSize,
	  						       "",
	  						       7,
	  						       true,
	  						       true,
	  						       true );
		  
		  // One image per library type, indexed like m_oComplibs, painted in the LIB_TYPE column.
		  Image[] libImages 	= new Image[OisucCompLibPage.LIBTYPE_ALL];
		  
		  libImages[0] = OisuaApplication.getImage(this,"1620",true);
		  libImages[2] = OisuaApplication.getImage(this,"1619",true);
		  libImages[1] = OisuaApplication.getImage(this,"1736",true);
		  
		  // These columns stay hidden; setValues reads CURRENT_ALIAS to restore an alias cell.
		  m_oGrid.setColumnVisible(CURRENT_VERSION, false);
		  m_oGrid.setColumnVisible(CURRENT_ALIAS, false);
		  m_oGrid.getGrid().setColumnCellPainter(LIB_TYPE, new OisurImageCellPainter(libImages));
		  
	  }
	  catch (OiscuTextException exception)
	  {
		    OiscuDebug.log(exception);
	  }
	}
	/**
	 * Header texts in column-constant order, so header i labels column i.
	 */
	private OneDDataSource getColumnHeaderDataSource()
	{
		  String  []  items= {
	         OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_TYPE"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_ALIAS"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_NAME"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_AVAIL_VERSIONS"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_PLATFORMS"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_REFERENCE_COUNT"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_CURRENT_VERSION"),
			 OisruUIResourceLoader.getString("S_COMP_LIB_HDR_LIB_CURRENT_ALIAS")
        };
	  return new ArrayOneDDataSource(items);
	}
	/**
	 * Removes every child and adds them again, so it can be called repeatedly after createGrid has
	 * replaced the grid; a new remove button is created and wired to this page on each call.
	 */
	private void layControls()
	{
	  removeAll();
	  setLayout( new BorderLayout(10, 10));
	  setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
	  EwtContainer   pTopCombo =  new EwtContainer();
	  // With one fixed row, GridLayout derives the column count from the child count, so the five
	  // children added below give five cells.
	  pTopCombo.setLayout( new GridLayout(1,4,5,5));
	 
	  LWLabel lab1 = new LWLabel(OisruUIResourceLoader.getString("S_COMP_LIB_VIEW_LABEL1")); 
	  LWLabel lab2 = new LWLabel(OisruUIResourceLoader.getString("S_COMP_LIB_VIEW_LABEL2")); 
      EwtContainer  pEmpty1  =  new EwtContainer();
      EwtContainer  pEmpty2  =  new EwtContainer();
		pTopCombo.add(lab1);
	    pTopCombo.add(m_choiceRule);
		pTopCombo.add(lab2);
		pTopCombo.add(pEmpty1);
		pTopCombo.add(pEmpty2);
		
	  EwtContainer  pBottomgrid =  new EwtContainer();
	  pBottomgrid.setLayout( new BorderLayout(10, 10));
	  pBottomgrid.add("Center",m_oGrid);
	  
      m_btnRemoveLibs = OisurUIWidgetFactory.getButton("S_REMOVE_UNREFERENCED_LIBRARY");
      m_btnRemoveLibs.addActionListener(this);
	  
      ButtonBar pnlButtons = new ButtonBar();
      pnlButtons.add(m_btnRemoveLibs);

	  add("North",pTopCombo);
	  add("Center",pBottomgrid);
	  add("South",pnlButtons);
		// Remove is enabled only when the grid has rows, and then the first row starts selected.
		if ( oLibReplaceDS.getRowCount() > 0 )
		{
			m_oGrid.getGrid().getFocusCell();
			m_oGrid.setRowSelected(0,true);
			m_btnRemoveLibs.setEnabled(true);
		}
		else
		{
			m_btnRemoveLibs.setEnabled(false);
		}
	  // Needed after the children change, so the new layout is computed and drawn.
	  validate();
	  repaint();
	}
	/**
	 * Drop-down labels; index i names the same type as m_oComplibs[i].
	 */
	private String getLibType(int iType)
	{
		switch ( iType)
		{
			case 0:
				return("ACTION");
			case 1:
				return("QUERY");
			case 2:
				return("DIALOG");
			default:
				return("UNKNOWN_LIB_TYPE");
		}
	}
	
  /**
   * When rows exist, commits an edit in progress in the focused cell if it is in the alias or
   * available-versions column and writes the result to the grid's data source; other columns leave
   * data null, so nothing is written.
   */
  public void refresh()
  {
    if(oLibReplaceDS != null && oLibReplaceDS.getRowCount()>0)
    {
      Object data = null;
	  Cell cell = m_oGrid.getGrid().getFocusCell();
	  if(cell.column == AVAILABLE_VERSIONS) 
	  {
		data = inputHandlers[AVAILABLE_VERSIONS].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
	  }
	  if(cell.column == LIBALIAS) 
	  {
		data = inputHandlers[LIBALIAS].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
	  }
  	  if(data != null) 
  	  {
		m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
  	  }
    }
  }

  /**
   * Dispatches the event based on the type of event fired.
   * 
   * @param evt
   *            the action event object
  */
	public void actionPerformed(ActionEvent evt)
	{
		if ( evt.getSource() == m_btnRemoveLibs)
		{
			onRemoveLibs();
		}
		// Both the table and its inner grid are revalidated after any action event.
		m_oGrid.validate();
		m_oGrid.getGrid().validate();
	}
  /** Handles action fired on remove libs button*/
  private void onRemoveLibs()
  {
  	// Pending version replacements are applied or undone before anything is removed; the result is
  	// not checked.
  	setValues();
    int[] nSelItems = m_oGrid.getSelection().getSelectedRows();
	if ( nSelItems == null || nSelItems.length == 0)
	{
		return;
	}
	OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
	oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_CONFIRM_REMOVE_LIBS"),
			   					  OisruUIResourceLoader.getString("S_CONFIRMATION"), 
			   					  0, 
			   					  3,
			   					  2 );
	// Only status 1 goes on to remove the selected rows; any other answer leaves the catalog
	// unchanged.
	switch(oAlert.getAlertStatus())
	{
		case 1:
			removeLibs(nSelItems);
			break;
		default:
			break;
	}
	return;
  }
  /**
   * The data source turns the selected row indexes into catalog items; each is removed from the
   * catalog, and refused ones are listed for one message. For example, if item A version 2 is
   * refused, the message is the resource text followed by "\nA with version 2\n".
   */
  private void removeLibs( int[] nSelItems)
  {
	OiscuUniqueVector oCompCatalogItems = oLibReplaceDS.getRemoveLibs(nSelItems);

	int     iSize = oCompCatalogItems.size();
	OiscfComponentCatalogItem oItem;
	boolean   bUnabletoRemove = false;
	String    listunremoved =  new String("\n");
	for (int i=0; i < iSize; i++)
	{
		oItem = (OiscfComponentCatalogItem)oCompCatalogItems.elementAt(i);
		if (!m_CompCatalog.removeLibrary(oItem.getType(),oItem))
		{
			bUnabletoRemove = true;
			listunremoved = (new StringBuffer(listunremoved)).append(oItem.getName()).append(" with version ").append(oItem.getVersion()).append("\n").toString();
		}
		else
		{
			// Only items the catalog actually removed are taken out of the local lists.
			removeLib(oItem.getType(), oItem);
		}
	}
	if ( bUnabletoRemove )
	{
		String  sMsg = ( new StringBuffer( OisruUIResourceLoader.getString("S_UNABLE_TO_REMOVE_LIBS") )).append(listunremoved).toString();

		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

		oAlert.displayProgressMessage( sMsg,
					     OisruUIResourceLoader.getString("S_REMOVE_LIBRARIES_TITLE"),
					     0,
					     1);
		oAlert.dispose();
	}
	// The grid is rebuilt from the lists as they now stand.
	createGrid();
	layControls();

  }
  /**
   * Removes the item from both the full list and the filtered list of its type, so a later filter
   * change cannot bring it back, then marks the item modified.
   */
  private void removeLib(int iType, OiscfComponentCatalogItem oItem)
  {
	switch ( iType)
	{
		case 0:
			m_oActionlibs.removeElement(oItem);
			m_oComplibs[0].removeElement(oItem);
			break;
		case 1:
			m_oQuerylibs.removeElement(oItem);
			m_oComplibs[1].removeElement(oItem);
			break;
		case 2:
			m_oDialoglibs.removeElement(oItem);
			m_oComplibs[2].removeElement(oItem);
			break;
		default:
			break;
	}
	oItem.libModified();
  }
  public void itemStateChanged(ItemEvent e) // handles action fired on combo box
  {
		if (e.getSource()== m_choiceRule)
		{
			// -1 means there is no component or the focused cell was reset, so the drop-down
			// returns to the previous filter and nothing is rebuilt.
			if ( setValues() == -1 )
			{
				m_choiceRule.select(m_choice);
				return;
			}
			int iRuleSelected = m_choiceRule.getSelectedIndex();
			m_choice = iRuleSelected;
			updateGrid(iRuleSelected);
		}
  }
  /**
   * For one type, empties the other two filtered lists and refills the chosen one from its full
   * list; for 3 (ALL) all three are refilled. For example, choosing 1 clears lists 0 and 2 and
   * copies m_oQuerylibs into list 1.
   */
  private void   updateGrid(int iRuleSelected)
  {
	switch (iRuleSelected)
	{
		case 0:
				removeType(2);
				removeType(1);
			   addType(0,m_oActionlibs);
			   break;
		case 1:
			   removeType(0);
			   removeType(2);
			   addType(1,m_oQuerylibs);
			   break;
		case 2:
			   removeType(0);
			   removeType(1);
			   addType(2,m_oDialoglibs);
			   break;
		case 3:
				addType(0,m_oActionlibs);
				addType(2,m_oDialoglibs);
				addType(1,m_oQuerylibs);
				break;
		default:
			break;
				
	}
	createGrid();
	layControls();
 }
 private void removeType(int libType)
 {
 	m_oComplibs[libType].removeAllElements();
 }
 private void addType(int libType,OiscuUniqueVector vlibs)
  {
	
  	// Clearing first keeps a repeated selection from stacking copies; if an add fails the list may
  	// be only partly filled.
  	m_oComplibs[libType].removeAllElements();
	try
	{
	m_oComplibs[libType].addElements(vlibs);
	}
	catch ( OiscuCannotAddException e )
  	{
		System.err.println(e.getMessage());
  	}
 }
 private Hashtable getReplaceLibs()
 {
	 if (oLibReplaceDS != null )
	 {
		 return(oLibReplaceDS.getReplaceLibs());
	 }
	 else
	 {
		return(null);
	 }
 }

 /**
  * Per-type replacement table from the current data source, or null when no grid has been built.
  */
 private Hashtable getReplaceLibs( int libType)
 {
	 if (oLibReplaceDS != null )
	 {
		 return(oLibReplaceDS.getReplaceLibs(libType));
	 }
	 else
	 {
		return(null);
	 }
 }

 /**
  * Returns -1 when there is no component or when validateFields reports -1; otherwise it offers to
  * apply any pending replacements and returns 0 whatever the user answers.
  */
 public int setValues()
 {
  if (m_oComponent == null)
	{
		return(-1);
	}

	if (validateFields() == -1)
	{
		// Puts the stored value back into the focused cell; an alias cell is restored from the
		// hidden CURRENT_ALIAS column.
		Cell cell = m_oGrid.getGrid().getFocusCell();
		Object data = oLibReplaceDS.getData(cell.column, cell.row);
		if(cell.column == LIBALIAS)
		{
			data = oLibReplaceDS.getData(CURRENT_ALIAS, cell.row);
		}
		m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
		m_choiceRule.requestFocus();
		return(-1);
	}
	OiscuUniqueVector selcomp = new OiscuUniqueVector ("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
	try
	{
	selcomp.addElement(m_oComponent);
	}
	catch ( OiscuCannotAddException e)
	{
		System.err.println("Cannot add Component");
	}
	Hashtable oReplaceLibsTable[] = new Hashtable[LIBTYPE_ALL];

	boolean  bLibsToExist = false;

	for ( int libType=0; libType < OisucCompLibPage.LIBTYPE_ALL; libType++ )
	{
		// A non-empty table for any type means the user picked a different version for at least
		// one library.
		oReplaceLibsTable[libType]  = getReplaceLibs(libType);
		if ( oReplaceLibsTable[libType].size() > 0)
		{
			bLibsToExist = true;
		}
	}
	if (bLibsToExist)
	{
		 OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
	     oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_COMP_LIB_UPGRADE_QUESTION"),
		   		   					    OisruUIResourceLoader.getString("S_COMP_LIB_UPGRADE_TITLE"),
		   		   					    0,
		   		   					    3 );
		 int iUserChoice = oAlert.getAlertStatus();
		  /**
		   * Update the Data Storage Objects based on the status
		   */
		if (iUserChoice == 1) 
		 {
			OisucLibUpgradeResultsDlg resDlg = new OisucLibUpgradeResultsDlg(m_oFrame,
					          selcomp, 
					          oReplaceLibsTable);
			resDlg.replaceLibs();
			oLibReplaceDS.setCurrentVersions();
		 }
		 else
		 {
			oLibReplaceDS.setCurrentVersionsBack();
		 }
		oAlert.dispose();
    }
	return(0);
 }
 /**
  * errData is never changed, so the method returns 0 in both branches; the no-component branch
  * only adds an error alert.
  */
 private int validateFields()
 {
	 int errData  = 0;
	 
	 if (m_oComponent == null )
	 {
		String sMsg = OisruUIResourceLoader.getString("S_APPINITERROR");
		OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
		oAlert.displayProgressMessage( sMsg,
				OisruUIResourceLoader.getString("S_ERROR"),
						0, 1);
		
		oAlert.dispose();
		
		return(0);
	 }
	 return(errData);
 }
 /**
  * Commits an edit still open in the focused cell into oLibReplaceDS itself, not through the
  * grid's data source, and returns at once if no grid exists.
  */
 private void commitLast() 
 {
	 if(m_oGrid == null|| m_oGrid.getGrid() == null)
	 {
	 	return;
	 }
	 Cell cell = null;
	 cell = m_oGrid.getGrid().getFocusCell();
	 m_oGrid.getGrid().getGridSelection();
	 LWTextField f = ((TextFieldInputHandler)inputHandlers[LIBALIAS]).getLWTextField();
	 // if column is 1 and currently in editing mode, commit the value
	 if(inputHandlers[LIBALIAS] != null && cell != null && f.getGraphics() != null)
	 {
	 	Object data = null;
	    if(cell.column == LIBALIAS)
		{
		    data = inputHandlers[LIBALIAS].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
			if(data != null)
			{
				oLibReplaceDS.setData(cell.column, cell.row, data);
			}
		}
	 }
	 // If column is 3 , commit the edit and set the version appropriate
	 if(inputHandlers[AVAILABLE_VERSIONS] != null && cell != null)
	 {
	 	Object data = null;
	    if(cell.column == AVAILABLE_VERSIONS)
		{
		    data = inputHandlers[AVAILABLE_VERSIONS].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
			if(data != null)
			{
				oLibReplaceDS.setData(cell.column, cell.row, data);
				
			}
		}
	 }

 }
 public static void main(String[] args)
 {}
}
