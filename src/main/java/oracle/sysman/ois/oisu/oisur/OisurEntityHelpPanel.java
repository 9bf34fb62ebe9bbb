package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridFocusListener;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * class OisurEntityHelpPanel displays and edits the help file names
 * of an entity for each of its platforms
 */

public class OisurEntityHelpPanel extends EwtContainer implements
		ActionListener, KeyListener, GridFocusListener, 
		TableCellSelectListener, TableRowSelectListener, TableEditListener
{
	/** panel holding the help file grid */
	private EwtContainer m_oGridPanel = new EwtContainer();

	/** OisurSpreadTable for displaying help file names */
	private OisurSpreadTable m_oPlatHelpGrid;

	/** datasource for help file names */
	private OisurEntityHelpDataSource m_oEntityHelpDataSrc;

	/** datasource for spread header titles */
	private OneDDataSource  m_oneDataSrc;

	/** cell input handler for editing help file names */
	private CellInputHandler m_oTextInptHdlr;

	/** helpobject for this entity */
	private OiscuHelpEntity m_oHelpObject;

	/** column constants */
	public static final int PLATFORM = 0;
	public static final int HELP_FILE= 1;
	public static final int COLUMNS  = 2;

	/**
	 * Indexed by PLATFORM and HELP_FILE, so the length must equal COLUMNS.
	 */
	private boolean[] ENABLE_COLUMNS = {
		false,
		true};

	/**
	 * Column widths in pixels, in column order. getColumnsWidth overwrites this array in place.
	 */
	private int[] colSize = {
		150,
		220
	};

	/** show where the user stands when the Import Button is invoked */
	private boolean m_bInImport = false;
	
	/** bolean flag determining help changed or not */
	private	boolean m_bHelpChanged = false;

	/** determining whether enter key pressed or not */
	private boolean enterPressed = false;

	/** button used for browsing files */
	private PushButton m_btBrowse;

	/** record previous help's content */
	private OiscuHelpEntity m_oPrevHelpObject;
	
	/** contains all applicable platforms of an artifact */
	private int[]        m_Plats;

	/** parent frame of the panel */
	private Frame        m_oFrame;

	/** visibility helper passed to the data source */
	OiscuISLVizer m_oSLVizer;

	/**
	 * validates and commits the edited values; returns -1 on failure
	 */
	public int apply() 
	{
		// Order matters: every platform row is validated first, then the focused cell is
		// committed, and only then is an import in progress checked.
		if(validateData() == -1)
			return -1;

		if(setValues() == -1)
			return -1;

		// This flag is set only while the browse dialog runs, so apply reports failure if it is
		// called during a browse.
		if(m_bInImport)
			return -1;
				
		return 0;
	}	
    /**
	 * Constructor used for creating OisurEntityHelpPanel
	 * without platforms and with an empty help object
	 */
	public OisurEntityHelpPanel(Frame frame, OiscuISLVizer oSLVizer)
	{
		// With an empty platform array, setAllControl disables both the grid and the browse
		// button.
		this(frame, new int[0], new OiscuHelpEntity(), oSLVizer);
	}
	
	/**
	 * Constructor used for creating OisurEntityHelpPanel for the given
	 * platforms with an empty help object
	 */
	public OisurEntityHelpPanel(Frame frame, int[] plats,OiscuISLVizer oSLVizer)
	{
		this(frame, plats, new OiscuHelpEntity(), oSLVizer);
	}

	/**
	 * Parametrized Constructor used for creating  OisurEntityHelpPanel with 
	 * the frame, platforms, help object and visibility helper
	 */
	public OisurEntityHelpPanel(Frame frame, int[] plats, OiscuHelpEntity oHelpObject,OiscuISLVizer oSLVizer)
	{
		m_oFrame      = frame;
		m_oSLVizer    = oSLVizer;

		m_oHelpObject = oHelpObject;
		m_Plats       = plats;

		// This must run before createPage, because the spread table is built with this header
		// source.
		m_oneDataSrc = getColumnHeaderDataSource();

		// create the Help panel
		createPage();

		// set the helpobject & platforms
		setObject(m_Plats, m_oHelpObject, true);
	}

	/**
	 * method for setting help file names for respective platforms 
	 */
	public void setObject( int[] plats, OiscuHelpEntity oHelpObject, boolean enableFlag)
	{
		m_oHelpObject = oHelpObject;

		// createPage already builds the data source, so this normally reuses it and only replaces
		// its platforms and help object.
		if(m_oEntityHelpDataSrc == null)
		{
			m_oEntityHelpDataSrc = new OisurEntityHelpDataSource(m_oFrame, plats, oHelpObject,m_oSLVizer);
		}
		m_oEntityHelpDataSrc.setObject(plats, oHelpObject);

		// set plats
		m_Plats = plats;

		// if help object available
		if ((m_oHelpObject != null) && (m_Plats != null))
		{
			setTheGrid();
		}

		// enable/disable controls corresponding to plats length
		setAllControl(enableFlag);
	}

	/**
	 * method for setting grid's functionality
	 */
	private void setTheGrid()
	{
		Grid grid = m_oPlatHelpGrid.getGrid();

		grid.setDataSource(m_oEntityHelpDataSrc);
		grid.setGridSelection(new MultipleRowSelection());

		// Every column starts at 80; the colSize widths then override the two known columns. If
		// that fails, the error is logged and the defaults stay.
		m_oPlatHelpGrid.setDefaultColumnWidth(80);
		m_oPlatHelpGrid.setHorizontalSeparatorsVisible(true);
		m_oPlatHelpGrid.setVerticalSeparatorsVisible(true);

		try 
		{
			m_oPlatHelpGrid.setColumnWidths(colSize);
		}
		catch (OiscuTextException e)
		{
			OiscuDebug.log(e);
		}
		// The platform column is read-only, matching ENABLE_COLUMNS. Only the help file column
		// gets the text editor.
		grid.setColumnCellInputHandler(PLATFORM, NullInputHandler.getCellInputHandler());
		m_oTextInptHdlr = TextFieldInputHandler.getCellInputHandler();
		grid.setColumnCellInputHandler(HELP_FILE, m_oTextInptHdlr);

		// Row 0 exists only when there is at least one platform, so selection and focus are
		// skipped for an empty grid.
		if(m_oEntityHelpDataSrc.getRowCount() > 0)
		{
         GridSelection gridSel = grid.getGridSelection();
			gridSel.setRowSelected(0, true);
			grid.requestFocus(HELP_FILE, 0, null);
			String propName = (String)m_oEntityHelpDataSrc.getData(0,0);
		}
	}

	/**
	 * method for creating the panel which displays help files & platforms 
	 * information
	 */
	private void createPage()
	{
		MultiLineLabel descriptiveText = new 
						MultiLineLabel(OisruUIResourceLoader.
						getString ("S_HELP_PLAT_FILENAME_GRID_TEXT"));

		// instantiate OisurEntityHelpDataSource & grid cell input handler
		m_oEntityHelpDataSrc = new OisurEntityHelpDataSource(m_oFrame, 
																				m_Plats, 
																				m_oHelpObject, 
																				m_oSLVizer);

		new FixedBorderPainter(7, 2, 7, 2);
		m_oTextInptHdlr = TextFieldInputHandler.getCellInputHandler();

		CellInputHandler[] cellHndlrs = new CellInputHandler[COLUMNS];
		cellHndlrs[0] = NullInputHandler.getCellInputHandler();
		cellHndlrs[1] = m_oTextInptHdlr;

		try
		{
			m_oPlatHelpGrid = new OisurSpreadTable(COLUMNS,
																		m_oneDataSrc,
																		null,
																		m_oEntityHelpDataSrc,
																		cellHndlrs,
																		ENABLE_COLUMNS,
																		colSize,
																		null,
																		colSize[0],
																		true,
																		true, 
																		true);
		}
		catch (OiscuTextException e)
		{
			// On failure the grid stays null and no layout is built. setValues and
			// focusCellChanging check for a null grid and return early.
			OiscuDebug.log(e);
			return;
		}

		m_oGridPanel.setLayout(new BorderLayout());

		m_oPlatHelpGrid.addCellSelectListener(this);
		m_oPlatHelpGrid.addRowSelectListener(this);
		m_oPlatHelpGrid.addEditListener(this);
		m_oPlatHelpGrid.getGrid().addFocusListener(this);
		m_oPlatHelpGrid.getGrid().addKeyListener(this);

		m_oGridPanel.add(BorderLayout.CENTER,m_oPlatHelpGrid);

		m_btBrowse = OisurUIWidgetFactory.getButton("S_ADD_HELP_FILE");

		m_btBrowse.addActionListener(this);

		ButtonBar pnlButton = new ButtonBar();

		pnlButton.add(m_btBrowse);

		// set setting grid's functionality
		if (m_Plats != null)
			setTheGrid();

		// build the panel help panel
		GridBagLayout      gridbag     = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		this.setLayout(gridbag);

		// Adds a 5-pixel gap on the right of the descriptive text.
		Insets insets = new Insets(0, 0, 0, 5);

		constraints.gridx = 0;
		constraints.weighty = .1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(descriptiveText, constraints);

		constraints.gridx = 0;
		constraints.weighty = 1;
		constraints.weightx = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(m_oPlatHelpGrid, constraints);

		constraints.gridx = 0;
		constraints.weighty = .1;
		constraints.weightx = 1;
		constraints.gridheight = GridBagConstraints.RELATIVE;
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(pnlButton, constraints);
		
		// gridy is left at its default, so each component is placed below the one added before it.
		// This add order puts the button bar between the text and the grid.
		this.add(descriptiveText);
		this.add(pnlButton);
		this.add(m_oPlatHelpGrid);
		
	}

   public void setSLVizer(OiscuISLVizer oSLVizer)
   {
      m_oSLVizer = oSLVizer;
      // The data source receives the same helper so both stay in step.
      m_oEntityHelpDataSrc.setSLVizer(oSLVizer);
   }

	/**
	 * returns the current widths of the grid columns
	 */
	public int[] getColumnsWidth()
	{
		Grid grid = m_oPlatHelpGrid.getGrid();
		// Refreshes colSize from the live grid, so a later setTheGrid reapplies the widths the
		// user set.
		for (int i = 0; i < COLUMNS; i++)
			colSize[i] = grid.getColumnWidth(i);

		return colSize;
	}

	/** method for validating data */
	public boolean isDataValid()
	{
		return true;
	}

	/** create OneDDataSource for building column header titles */
	private OneDDataSource getColumnHeaderDataSource()
	{
			String[] items = new String[COLUMNS];
			items[0] = OisruUIResourceLoader.getString("S_HELP_PLATFORM_HEADER_TEXT");
			items[1] = OisruUIResourceLoader.getString("S_HELP_FILE_HEADER_TEXT");
			
			return new ArrayOneDDataSource(items);
	}

	/** method for setting column title */
	public void setColumnTitle(int nCol, String name)
	{
		// Column indexes outside 0..COLUMNS-1 are ignored without error.
		if (nCol > -1 && nCol < COLUMNS && m_oneDataSrc != null)
			m_oneDataSrc.setData(nCol, name);
	}

	/** Action Listener for handling browse button event */
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == m_btBrowse)
		{
			// Raised for the whole modal browse, and lowered again once it returns.
			m_bInImport = true;
			onClickBrowse();
			m_bInImport = false;
		}
	}

	/** method for validating data */
	public int validateData()
	{

		String sPlats = "";
		// Every row is checked, not just the first failure, so one alert can list all bad
		// platforms. For example, two failures give "first, second".
		for(int i = 0 ; i < m_Plats.length; i++)
		{
			try
			{
				m_oHelpObject.validateHelpFileName
					(m_Plats[i], (String)m_oEntityHelpDataSrc.getData(HELP_FILE, i));
			}
			catch (OiscuTextException e)
			{
				// A separator is added only before the second and later names.
				if(sPlats.equals(""))
					sPlats += OiscsPlatform.getPlatformName(m_Plats[i]);
				else
					sPlats += (", " + OiscsPlatform.getPlatformName(m_Plats[i]));
			}
		}
		if(!sPlats.equals(""))
		{
			// display an alert message for illegal file extn
			Object[] args = {sPlats};
			// The joined platform names fill the message's first placeholder.
			String   sErrMsg = MessageFormat.format(
										OisrbResourceLoader.getString
											("S_INVALID_HELP_FILE_EXTN"), 
										args);

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(sErrMsg, 
										OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			oAlert.dispose();
			return -1;
		}
		return 0;
	}

	/**
	 * method for setting into the helpObject
	 */
	public int setValues()
	{
		if (m_oPlatHelpGrid == null || m_oEntityHelpDataSrc == null)
			return 0;

		Cell cell = null;

		cell = m_oPlatHelpGrid.getGrid().getFocusCell();
		if (m_oTextInptHdlr == null || cell == null)
			return 0;

		if (cell != null)
		{
			// The focus cell may lie outside the data source, so it is bounds-checked before any
			// row lookup.
			if (cell.row < m_oEntityHelpDataSrc.getRowCount() 
				&& cell.column < m_oEntityHelpDataSrc.getColumnCount())
			{
				Object data 		 = null;
				Object prevData = null;
				m_oPlatHelpGrid.getGrid().startCellEdit(0,0);
				if(cell.column == HELP_FILE)
				{
					// The stored name is read before commitEdit, so the comparison is with the
					// value held before this edit.
					prevData = m_oHelpObject.getFullFileName(m_Plats[cell.row]);
					data  = m_oTextInptHdlr.commitEdit(
								m_oPlatHelpGrid.getGrid(), cell.column, cell.row);
				}

				// If nothing was committed, for example when focus is in the platform column, the
				// empty name is what gets validated.
				String helpFile = "";
				if(data != null)
				{
					helpFile = (String)(m_oEntityHelpDataSrc.getData(cell.column, cell.row));
					m_oEntityHelpDataSrc.setData(cell.column, cell.row, helpFile);

					// A null stored name never equals the committed text, so a first entry counts
					// as a change.
					if(! ((String) data).equals((String)prevData))
					{
						m_bHelpChanged = true;
					}
				}
				try
				{
					m_oHelpObject.validateHelpFileName(m_Plats[cell.row], helpFile);
				}
				catch (OiscuTextException e)
				{
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage
						(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
					oAlert.dispose();
					return -1;
				}
			}
		}
		return 0;
	}

	     /**
		  * Check whether help documents present in the profile have changed.
		  */
	     public boolean isHelpChanged()
	     {
		      return m_bHelpChanged;
	     }

		 /**
		  * Mutator for setting whether help documents present in the profile have changed.
		  */
	     public void setHelpChanged(boolean bHelpChanged)
	     {
			     this.m_bHelpChanged = bHelpChanged;
	     }

	/**
	 * Button changes corresponding to plats length; If plats length == 0,
	 * disable all buttons
	 */
	public void setAllControl(boolean flag)
	{
		// An empty platform list forces everything disabled, whatever flag was passed.
		if(m_Plats.length == 0)
			flag = false;

		OisuaUIHelper.setEnabled(m_oPlatHelpGrid, flag);
		m_btBrowse.setEnabled(flag);
	}

	/**
	 *  validates the help file name before the focus leaves the cell
	 */
	public void focusCellChanging(GridEvent e)
	{
		if (m_oPlatHelpGrid == null || m_oEntityHelpDataSrc == null)
			return;

		Cell cell = null;

		cell = m_oPlatHelpGrid.getGrid().getFocusCell();
		if (m_oTextInptHdlr == null || cell == null)
			return;

		if (cell != null)
		{
			// Same bounds check as setValues before indexing m_Plats by row.
			if (cell.row < m_oEntityHelpDataSrc.getRowCount() 
				&& cell.column < m_oEntityHelpDataSrc.getColumnCount())
			{
				Object data = null;
				if(cell.column == HELP_FILE)
				{
					try
					{
						m_oHelpObject.validateHelpFileName(m_Plats[cell.row], 
								(String)m_oEntityHelpDataSrc.getData(cell.column, cell.row));
					}
					catch(OiscuTextException ote)
					{
						// Cancelling the event keeps focus on the invalid cell until its name
						// passes validation.
						OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
						oAlert.displayProgressMessage
							(ote.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
						oAlert.dispose();
						((Cancelable)e).cancel();
					}
				}
			}
		}
	}

	public void focusCellChanged(GridEvent e){}

	public void cellSelecting(TableEvent e) {}
	public void cellSelected(TableEvent e){}
	public void cellDeselecting(TableEvent e){}
	public void cellDeselected(TableEvent e){}
	public void rowSelecting(TableEvent e){}
	public void rowSelected(TableEvent e){}
	public void rowDeselecting(TableEvent e){}
	public void rowDeselected(TableEvent e){}
	public void cellEditing(TableEvent e)
	{
		// A snapshot of the help object is taken before each edit starts.
		m_oPrevHelpObject = (OiscuHelpEntity)m_oHelpObject.clone();
	}

	public void cellEdited(TableEvent e){}
	public void keyPressed(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

	/** records when the enter key is released */
	public void keyReleased(KeyEvent e)
	{
		if(e.getKeyCode() == e.VK_ENTER)
			enterPressed = true;
	}

	/**
	 * @desc  method to browse help file
	 */
	private void onClickBrowse()
	{
		int[] selectedRows = m_oPlatHelpGrid.getGrid().getGridSelection().getSelectedRows();

		// With no selection, the file dialog is never shown.
		if (selectedRows == null)
			return;

		OivuFileDialog dlg = new OivuFileDialog(m_oFrame, OisruUIResourceLoader.getString("S_ADD_HELP_FILE"), 
			FileDialog.LOAD);

		dlg.setDirectory (OisuaDefaultInfo.getLocOfLastHelpFile());
		dlg.setFile("*.html");

		dlg.show();           

		String path = dlg.getDirectory();  
		String sFile = dlg.getFile();  

		// A cancelled dialog returns no file name and changes nothing.
		if (sFile == null)
			return;

		Cell cell = null;

		// The focus cell's column is needed below, so without one nothing is stored, not even the
		// last directory.
		cell = m_oPlatHelpGrid.getGrid().getFocusCell();
		if (m_oTextInptHdlr == null || cell == null)
			return;

		// save dlg location 
		OisuaDefaultInfo.setLocOfLastHelpFile(path);

		// append path to help file name
		sFile = path + sFile;

		// convert the file name to standard form
		sFile = OiixPathOps.getStandardForm(sFile);

		// The selection is read again after the modal dialog closes.
		selectedRows = m_oPlatHelpGrid.getGrid().getGridSelection().getSelectedRows();

		String[] helpFiles = new String[selectedRows.length];
		// One missing or differing row is enough to mark the help as changed, so the scan stops
		// there.
		for (int rowIndex=0; rowIndex<selectedRows.length; rowIndex++)
		{
			helpFiles[rowIndex] = (String)m_oEntityHelpDataSrc.getData(cell.column, selectedRows[rowIndex]);

			if (helpFiles[rowIndex]==null)
			{
				// help file not yet set for this platform
				m_bHelpChanged = true;
				break;
			}
			else if (!helpFiles[rowIndex].equals(sFile))
			{
				// chosen help file is different
				m_bHelpChanged = true;
				break;
			}
		}

		// Stays false if the data source throws, so the editor text below is left alone.
		boolean bSetProperly = false;
		try
		{
			bSetProperly = m_oEntityHelpDataSrc.setHelpFileForSelectedCells(
				m_oPlatHelpGrid.getGrid().getGridSelection().getSelectedRows(), 
				sFile);
		}
		catch (OiscuTextException e)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(e.getMessage(), 
				OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			oAlert.dispose();
		}

		if (bSetProperly == true)
		{
			if (cell.column == HELP_FILE)
			{
				// Keeps the open cell editor showing the chosen name, so its text matches the data
				// source.
				LWTextField f = ((TextFieldInputHandler)m_oTextInptHdlr).getLWTextField();
				f.setText(sFile);
			}
		}
	} 

	/**
	 *  accessor for helpobject
	 */
	public OiscuHelpEntity getHelp()
	{
		return m_oHelpObject;
	}
	/**
	 * main method for testing
	 */
	   public static void main(String args[])
	   {
		   Frame frame = new Frame();

   		   OiscuHelpEntity test = new OiscuHelpEntity("sample");

		   int[]  plat = new int[3];
		   plat[0] = 453;
		   plat[1] = 912;
		   plat[2] = 615;

		   EwtContainer panel = new OisurEntityHelpPanel(frame, plat,test, null);

		   BufferedDialog dlg = new BufferedDialog(frame);

		   PushButton btOK = new PushButton("OK");
            
		   class OKListener implements ActionListener
		   {
			private PushButton m_btOK;
			private BufferedDialog m_dlg;
			private OiscuHelpEntity m_test;
			public OKListener(PushButton btnOK, BufferedDialog dlg, OiscuHelpEntity test)
			{
				m_btOK = btnOK;	
				m_dlg = dlg;
				m_test = test;
			}
		
			public void actionPerformed(ActionEvent evt)
			{
				if (evt.getSource() == m_btOK)	
				{
					m_dlg.setVisible(false);
					m_dlg.dispose();
					Enumeration files = m_test.getFileInfos();
					while (files.hasMoreElements())
					{
						Integer platform = (Integer) files.nextElement();
						m_test.getFileID(platform);
						m_test.getFileName(platform);
					}
				}
			}
		   }

		   OKListener list = new OKListener(btOK, dlg, test);

		   btOK.addActionListener(list);
		   dlg.setLayout (new BorderLayout ());

		   dlg.add("Center", panel);    
		   dlg.add("South", btOK);   
		   dlg.setSize(420,380);
		   dlg.setVisible(true);
	   }
 }
