package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * Dialog for importing and removing the libraries of one
 * catalog library type.
 *  
 */
public class OisuiLibMgmtDialog extends BufferedDialog
implements ActionListener, WindowListener {
	
	// components
	private PushButton btnClose;
	private PushButton btnHelp;
	private PushButton btnRemove;
	private PushButton btnImportLib;
	
	// other vars
	private Frame m_oFrame;
	
	// library mgmt panel properties
	private int m_oLibType;
	private OisurSpreadTable m_oLibGrid;
	private OisuiLibraryAliasGridDataSource m_LibDataSrc;

	// grid stuff
	public static final int LIBNAME = 0;
	public static final int VERSION = 1;
	public static final int PLATFORMS = 2;
	/**
	 * This array, m_aiColSize, m_aInputHandlers and the header items are all indexed by LIBNAME,
	 * VERSION and PLATFORMS, so each must have COL_COUNT (3) entries.
	 */
	private static final boolean[] ENABLE_COLUMNS =
		{false, false, false};
	public static final int COL_COUNT = 3;
	/**
	 * Widths 200 + 100 + 250 = 550 pixels fit inside the 600-pixel dialog width set in init.
	 */
	private int[] m_aiColSize = {200, 100 , 250};
	private CellInputHandler[] m_aInputHandlers = new CellInputHandler[COL_COUNT];


	/**
	 * @param oFrame Frame object.
	 * @param libType library type (0 actions, 1 queries, 2 dialogs).
	 */
	public OisuiLibMgmtDialog(Frame oFrame, int libType) {
		// getLibName is static, so it can be called before super. A type outside 0 to 2 gives
		// null, and the title then ends in the text "null".
		super(oFrame, OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_DLG_TITLE") + getLibName(libType), true);
		m_oFrame = oFrame;
		m_oLibType = libType;
		addWindowListener(this);
		init();	
	}
	
	
	/**
	 * Sets default values for the library grid.
	 */
	private void setGridProperties() {
		
		// set CellInputHandler as Read only
		m_aInputHandlers[LIBNAME] = NullInputHandler.getCellInputHandler();
		// All three columns get a null input handler and ENABLE_COLUMNS is all false, so no cell
		// can be edited.
		m_aInputHandlers[VERSION] = NullInputHandler.getCellInputHandler();
		m_aInputHandlers[PLATFORMS] = NullInputHandler.getCellInputHandler();
		
		try {
			m_oLibGrid = new OisurSpreadTable(
					COL_COUNT,
					getColumnHeaderDataSource(),
					null,
					m_LibDataSrc,
					m_aInputHandlers,
					ENABLE_COLUMNS,
					m_aiColSize,
					OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_HEADER_TOOLTIP"),
					m_aiColSize[LIBNAME],
					true,
					true,
					false);
		} catch (OiscuTextException e) {
			OiscuDebug.log(e);
		}

		// get grid for easier reference
		Grid grid = m_oLibGrid.getGrid();
		// Replaces the grid's selection model so several rows can be selected, and removeLibrary
		// passes all of them on at once.
		MultipleRowSelection multiSelection = new MultipleRowSelection();
		multiSelection.setParent(grid);
		grid.setGridSelection(multiSelection);
		
		// make sure that the first row is selected
		selectFirstRow();

		// without any libraries there is nothing to remove
		updateBtnState();
	}
	
	
	/**
	 * Returns the main panel containing the select libs to import/remove grid
	 * and the add remove buttons.
	 * 
	 * @return EwtContainer object containing the libs to import/remove and
	 * add/remove buttons.
	 */
	EwtContainer getMainPanel() {
	
		// set the button 
		btnImportLib = OisurUIWidgetFactory.getButton("S_CATALOG_LIBRARY_MGMT_DLG_IMPORT_LIB_BTN_TEXT");
		// Both buttons and the data source must exist before setGridProperties, because
		// updateBtnState enables btnRemove and the grid reads rows from m_LibDataSrc.
		btnRemove = OisurUIWidgetFactory.getButton("S_CATALOG_LIBRARY_MGMT_DLG_REMOVE_LIB_BTN_TEXT");
		
		EwtContainer mainPanel = new EwtContainer();
		mainPanel.setLayout(new BorderLayout(10, 10));
		
		// set the data source
		m_LibDataSrc = new OisuiLibraryAliasGridDataSource(m_oFrame, m_oLibType);
		
		// set the grid
		setGridProperties();
		
		mainPanel.add(BorderLayout.CENTER, m_oLibGrid);

		ButtonBar btnPanel = new ButtonBar();
		btnPanel.add(btnImportLib);
		btnPanel.add(btnRemove);
		mainPanel.add(BorderLayout.SOUTH, btnPanel);
		
		return mainPanel;
	}

	
	/**
	 * Returns the panel with the Close/Help buttons.
	 * 
	 * @return ButtonBar object.
	 */
	ButtonBar getOkPanel() {
		
		ButtonBar okPanel = new ButtonBar();
		btnClose = OisurUIWidgetFactory.getButton("S_CATALOG_LIBRARY_MGMT_DLG_CLOSE_BTN_TEXT");
		okPanel.add(btnClose);
		btnHelp = OisurUIWidgetFactory.getButton("S_HELP");
		okPanel.add(btnHelp);
		return okPanel;
	}
		

	/**
	 * Initialises and creates the dialog window.
	 */
	private void init() {
		
		setLayout(new BorderLayout(5, 5));
		EwtContainer p = new EwtContainer();
		FixedBorderPainter tenPixelMargin = new FixedBorderPainter(10, 10, 10, 10);
		p.setBorderPainter(tenPixelMargin);
		p.setLayout(new BorderLayout(5, 5));
	
		setSize(600, 400);
		WindowUtils.centerWindow(this, getParent());
		
		OisurUIWidgetFactory.getMultiLineLabel("S_CATALOG_LIBRARY_MGMT_DLG_HINT_TEXT");
		p.add(BorderLayout.CENTER, getMainPanel());
		p.add(BorderLayout.SOUTH, getOkPanel());
		add(BorderLayout.CENTER, p);
		
		// Must follow both panel builders, since all four buttons are created there.
		addListeners();
	}
	
	
	/**
	 * Registers all needed listeners for the controls and buttons
	 * which have the OIS UI Library Mgmt Dialog as container.
	 */
	private void addListeners() {

		btnClose.addActionListener(this);
		btnHelp.addActionListener(this);
		btnRemove.addActionListener(this);
		btnImportLib.addActionListener(this);	
	}

	
	/**
	 * Handler for onClick of btnClose.
	 */
	void onClickClose() {
		
		Cell cell = null;

		// The dialog is disposed only when the grid and its inner Grid exist.
		if (m_oLibGrid != null) {
			if (m_oLibGrid.getGrid() != null) {
			
				// take whichever cell is being edited
				cell = m_oLibGrid.getGrid().getFocusCell();

				// get the current selection
				GridSelection grs = m_oLibGrid.getGrid().getGridSelection();

				dispose();
			} 
		} 
	}

	
	/**
	 * Handler for onClick of btnHelp.
	 */
	void onClickHelp() {
		
	
		
		// set the hourglass cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		// set help book
		setHelpBook("Swpkg");
		
		// set help topic
		setHelpTopic("OisuiLibMgmtDialog");
		
		
		// show help
		showHelp();
		
		// back to normal
		setCursor(Cursor.getDefaultCursor());
	}

	
	/**
	 * Handler method for onClick.
	 */
	public void actionPerformed(ActionEvent evt) {

		if (evt.getSource() == btnRemove) {
			OisuaUIHelper.setBusyCursor(this);
			// The old selection may point past the shrunken row count, so the first row is
			// reselected and Remove is disabled once no rows remain.
			removeLibrary();
			
			// update the selection to the first row
			selectFirstRow();
			
			// update state of enable/disable buttons
			updateBtnState();
			OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
		}
		
		if (evt.getSource() == btnClose) {
			onClickClose();
		}
		
		if (evt.getSource() == btnHelp) {
			onClickHelp();
		}
		
		if (evt.getSource() == btnImportLib) {
			OisuaUIHelper.setBusyCursor(this);
			// The dialog is disabled while the file chooser and any alerts run, so its buttons
			// take no input. Every error path in importLibrary re-enables it as well, and it is
			// always enabled again below.
			setEnabled(false);
			importLibrary();
			updateBtnState();
			OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
			setEnabled(true);
		}

		
		// This runs after every button, including Close after dispose, and relies on m_oLibGrid
		// being non-null.
		requestFocus();
		m_oLibGrid.validate();
		m_oLibGrid.getGrid().validate();
	}

	
	/**
	 * Selects the first row if the grid has any rows.
	 */
	private void selectFirstRow() {
		
		// make sure that the first row is selected
		if(m_LibDataSrc.getRowCount() > 0) {
			// The guard above keeps row 0 from being selected in an empty grid.
			GridSelection gridSel = m_oLibGrid.getGrid().getGridSelection();
			gridSel.setRowSelected(0, true);
		}
	}

	
	/**
	 *  Updates state of remove button.
	 */
	private void updateBtnState() {
		
		if (m_LibDataSrc.getRowCount() == 0) {
			btnRemove.setEnabled(false);
		} else {
			btnRemove.setEnabled(true);
		}
	}
	
	
	/**
	 * Get the currently selected rows from the grid.
	 * 
	 * @return int[] integer array of selected rows on the grid.
	 */
	private int[] getSelectedRows() {
		
		GridSelection gridSel = m_oLibGrid.getGrid().getGridSelection();
		return gridSel.getSelectedRows();
	}
	

	/**
	 * This method will remove selected lib from the table. 
	 */
	private void removeLibrary() {
		
		// get the currently selected rows from the grid
		int[] selRows = getSelectedRows();

		// check that we actually have something selected
		if(selRows != null && selRows.length > 0) {
			
			boolean bRemPhysically = false;
			
			// confirm your action
			Alert alert = new Alert(m_oFrame,
					OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_DLG_REMOVE_LIB_MSG_TEXT"),
					0, 3);
		
			alert.setDefaultButton(2);
			
			alert.setTitle(OisruUIResourceLoader.getString("S_CONFIRMATION"));
			
			// Only a result of 1 removes the rows, and it removes them physically. Any other
			// result leaves the catalog unchanged.
			switch(alert.runAlert()) {
			case 1:
			
				bRemPhysically = true;
				
				m_LibDataSrc.removeRows(selRows, bRemPhysically);
				break;
			
			default:
				// do nothing
				break;
			}
		}
	}
		
	
	/**
	 * Use this for safe alert displays in the event dispatch thread using SwingUtilities.
	 * Its safe calling this directly from an event listener.
	 * 
	 * @param alert  Alert instance.
	 */
	private void runAlert(final Alert alert) {
	
		// invokeAndWait must not be called on the event dispatch thread, so the alert runs
		// directly there. Exceptions are ignored so that callers always go on to dispose the
		// alert.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						alert.runAlert();
					}
				});
			} catch (InvocationTargetException e) {

			} catch (InterruptedException e) {

			}
		} else {

			alert.runAlert(); // directly display the alert
		}
	}
	
	
	/**
	 * Imports the selected library into the catalog for use by the application.
	 */
	private void importLibrary() {
		
		OiiiLibraryID oLibID;
		
		OivuFileDialog dlg = new OivuFileDialog(m_oFrame,
				OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_DLG_IMPORT_LIB_DLG_TEXT"));
		
		// Starts from the dialogs directory, so type 2 and any type outside 0 and 1 use it.
		String sImportPath = OisuaDefaultInfo.getImportDialogs();
		
		if(m_oLibType == 0) {
			sImportPath = OisuaDefaultInfo.getImportActions();
		} else if(m_oLibType == 1) {
			sImportPath = OisuaDefaultInfo.getImportQueries();
		}
		
		dlg.setDirectory(sImportPath);
		dlg.setFile("*.jar");
		dlg.show();
		
		String path = dlg.getDirectory();
		// This is null when the chooser is cancelled, and then nothing is imported.
		String sFile = dlg.getFile();	// user has selected a file
		String m_slibAlias = new String("");

		// get the handle to the catalog instance
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		
		if (sFile != null) {
			
			try {
				if(m_oLibType == 0) {
					// The chosen directory is stored as the next start directory for this library
					// type before the jar is checked, so a failed import still updates it.
					OisuaDefaultInfo.setImportActions(path);
				} else if(m_oLibType == 1) {
					OisuaDefaultInfo.setImportQueries(path);
				} else {
					OisuaDefaultInfo.setImportDialogs(path);
				}
				
				OisuaUIHelper.setBusyCursor(this);
				sFile = path + sFile;

				// fails with a ZipException if the file is not a jar
				ZipFile oZipFile = new ZipFile(OiixPathOps.getNativeForm(sFile));

				// get the appropriate loader
				OiisLibraryLoader oLibLoader = OiscfCatalog.getLibLoader(m_oLibType, sFile);
				
				// get library ID
				OiiiLibraryID oLid = oLibLoader.getLibraryID();
				
				// check compatability.
				boolean bCompatible = OiscfCatalog.isCompatible(oLid);
			
				// An incompatible library or one no higher than the catalog's copy is reported and
				// never added.
				if(bCompatible) {
				
					//  check if this library is higher than what is already in the catalog,
					boolean bHighLib = catalog.isHighestLibID(m_oLibType, oLid);
				
					// tell user about this
					if(bHighLib == false) {
						
						Object[] args = {oLid.getName(), oLid.getVersion()};
							String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_LOWER_VERSION"), args);
							Alert alert = new Alert(this, msg, 0, 1);
							alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
							runAlert(alert); 
							alert.dispose();
							setEnabled(true);
							requestFocus();
					} else {
						// now import this as well
						
						// Get default alias to be incremented if an old Library is replaced.
							m_slibAlias = catalog.getDefaultAlias(oLid);
						
						// Replace old version, if requested in dialog.
							oLibID = null;
							// A non-null result means the catalog replaced an existing library
							// with this loader's library, and the ID comes from the loader.
							// Otherwise the jar is added as a new item. Both paths then set the
							// alias, check the replace version and add a grid row.
							OiiiLibraryID oReplaceID = catalog.replaceLib(m_oLibType, oLibLoader);
						
						if (oReplaceID != null)
						{
							oLibID = oLibLoader.getLibraryID();
							Object[] args = {oReplaceID.getName(), oReplaceID.getVersion(), oLibID.getVersion()};
							String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_REPLACE_LIB_IN_CATALOG"), args);
							Alert alert = new Alert(this, msg, 0, 1);
							alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
							runAlert(alert);
							alert.dispose();
						}
						else
						{
							// add the item to the catalog and get the LID returned.
							oLibID = catalog.addItem(m_oLibType, sFile);
						}						
						// Check for old lib replace version, if set, then display warning in dialog.
						catalog.setAlias(oLibID, m_slibAlias);
						// Runs only after the library is in the catalog. It warns but does not
						// undo the import.
						checkForLibReplaceVersion(oLibID);
						
						// add to the data source
						m_LibDataSrc.addLib(oLibID);
						m_oLibGrid.repaint();
						
					}
				} else {
					// Incompatible library. Show appropriate Error.
					Object[] args = {oLid.getName(), oLid.getVersion()};
					String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_INCOMPATIBLE"), args);
					Alert alert = new Alert(this, msg, 0, 1);
					alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
					runAlert(alert);
					alert.dispose();
					setEnabled(true);
					requestFocus();
				}
			} catch (OiscuCannotAddException ce) {
				Alert alert = new Alert(this,
						OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_UPDATE"),
						0, 1);
				alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
				runAlert(alert);
				alert.dispose();
				setEnabled(true);
				requestFocus();
			} catch (OiscuTextException et) {
				Alert alert = new Alert(m_oFrame, et.getMessage(), 0,
						1);
				alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));		
				runAlert(alert);
				alert.dispose();
				setEnabled(true);
				requestFocus();
			} catch (ZipException ex) {
				// dlg.getFile() is used because sFile now holds the directory and file joined.
				Object[] args = {dlg.getFile()};
				String sMsg = OisruUIResourceLoader.getString("S_NOT_JAR_FILE", args);				
				Alert alert = new Alert(m_oFrame, sMsg, 0, 1);
				alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
				runAlert(alert);
				alert.dispose();
				setEnabled(true);
				requestFocus();
			} catch (IOException ex) {
				Alert alert = new Alert(m_oFrame, dlg.getFile()
						+ " :"
						+ OisruUIResourceLoader.getString("S_IO_EXCEPTION"),
						0, 1);
				alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
				runAlert(alert);
				alert.dispose();
				setEnabled(true);
				requestFocus();
			} catch (OiscuNoSuchObjectException eo) {
				Alert alert = new Alert(m_oFrame, eo.getMessage(), 0,
						1);
				alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));		
				runAlert(alert);
				alert.dispose();
				setEnabled(true);
				requestFocus();
			}  
		}
	}

	
	/**
	 * Checks for the replace version in a Library and displays remarks in dialog.
	 * @param oLid  Library ID of added library.
	 */
	private void checkForLibReplaceVersion(OiiiLibraryID oLid)
	{
		// The method returns at once for a null ID.
		if (oLid == null)
			return;
		
		OiiiVersion oZeroVer = new OiiiVersion("0.0");
		OiiiVersion oReplaceVer = oLid.getReplaceVersion();
		// A replace version of 0.0 or lower means nothing to report. For example, 1.2 is later
		// than 0.0 and gives a warning.
		if (oReplaceVer.laterThan(oZeroVer))
		{
			Object[] args = {oLid.getName(), oLid.getVersion().toString(),
					oReplaceVer.getVerString()};
			String sErr = MessageFormat.format(OisrbResourceLoader
					.getString("S_REPLACEVER_ERROR"), args);

			String sTitle = OisruUIResourceLoader.getString("S_WARNING");
			
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(sErr, sTitle, 0,
					1);
			oAlert.dispose();
		}
	}
	
	
	/**
	 * Obtains a data source for the columns headers.
	 * 
	 * @return OneDDataSource with the column header data source.
	 */
	private OneDDataSource getColumnHeaderDataSource() {

		String[] items = new String[COL_COUNT];

		items[LIBNAME] = OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_DLG_HDR_LIB_TEXT"); 
		items[VERSION] = OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_DLG_HDR_VERSION_TEXT");
		items[PLATFORMS] = OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_MGMT_DLG_HDR_PLATFORM_TEXT");
	
		return new ArrayOneDDataSource(items);
	}

	
	/**
	 * Handler method for WindowActivated event.
	 */
	public void windowActivated(WindowEvent e) {

		// left intentionally blank
	}

	
	/**
	 * Handler method for WindowDeactivated event.
	 */
	public void windowDeactivated(WindowEvent e) {

		// left intentionally blank
	}

	
	/**
	 * Handler method for WindowIconified event.
	 */
	public void windowIconified(WindowEvent e) {

		// left intentionally blank
	}

	
	/**
	 * Handler method for WindowDeiconified event.
	 */
	public void windowDeiconified(WindowEvent e) {

		// left intentionally blank
	}

	
	/**
	 * Handler method for WindowOpened event.
	 */
	public void windowOpened(WindowEvent e) {

		// left intentionally blank
	}

	
	/**
	 * Handler method for WindowClosed event.
	 */
	public void windowClosed(WindowEvent e) {

		// left intentionally blank
	}

	
	/**
	 * Handler method for WindowClosing event.
	 */
	public void windowClosing(WindowEvent e) {

		// Closing the window goes through the same path as the Close button.
		onClickClose();
	}

	
	/**
	 * Main method (for testing).
	 * 
	 * @param args catalog base directory as first argument
	 */
	public static void main(String[] args) {

		Frame f = new Frame();

		// intialise the catalog
		try {
			OiscfCatalog catalog = OiscfCatalog.getCatalog();
			// Types are 0 actions, 2 dialogs and 1 queries, matching m_oLibType. args[0] must be
			// given, and the subdirectories are joined with backslashes.
			catalog.setCatalogLocation(args[0] + "\\actions",
					0);
			catalog.setCatalogLocation(args[0] + "\\dialogs",
					2);
			catalog.setCatalogLocation(args[0] + "\\queries",
					1);
			// Loads type 1, the same type the test dialog opens with.
			catalog.loadDefaultLibraries(1);
			
			OisuiLibMgmtDialog dlg = new OisuiLibMgmtDialog(f, 1);
			dlg.setSize(480, 320);
			// The dialog is modal, so show blocks and exit runs only after it closes.
			dlg.show();
			System.exit(0);
		} catch (Exception e) {
			OiscuDebug.log(e);
			System.exit(0);
		}
	}
	
	
	/**
	 * Return the library name for the specified type.
	 * 
	 * @param libType int value for the library type.
	 * 
	 * @return String with the library name.
	 */
	public static String getLibName(int libType) {
		
		// Any type other than 0, 1 or 2 returns null.
		switch (libType) {
			
			case 0:
					return OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_ACTION_NAME");
			case 1:
					return OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_QUERY_NAME");
			case 2:
					return OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_DLG_NAME");
			default:
				// shouldnt reach here
				return null;
		}
	}
}
