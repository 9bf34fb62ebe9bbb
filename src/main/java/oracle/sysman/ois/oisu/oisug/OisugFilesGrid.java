package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.CheckPainter;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Creates a component which displays the grid of files for
 * the specified component.
 * 
 * @see oracle.sysman.ois.oisc.oiscs.OiscsFile
 * @see oracle.sysman.ois.oisc.oiscs.OiscsFileGroup
 * @see oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent
 * @see OisugFilesGridDataSource
 */
public class OisugFilesGrid extends OisurDetailPanel
   implements OisuaIRefreshable, ActionListener, TableRowSelectListener,
                TableResizeListener, ItemListener {
   //================================================================================
   // MEMBER VARIABLES
   //================================================================================
   /** The files and directories passed to the grid. **/
   private OiscuUniqueVector m_oFiles;
   /**
   ** A vector containing the files being shown.
   **/
   private OiscuUniqueVector m_vFile = null; // list of files from this m_oFileGroup
   /**
   ** A vector containing the directories being shown.
   **/
   private OiscuUniqueVector m_vDir = null; // list of directories from this m_oFileGroup
   /**
   ** The file group whose files and directories are being shown
   **/
   private OiscsFileGroup m_oFileGroup;
   /**
   ** If this flag is set, the Platform column will be shown.
   ** If this flag is not set, the Platform column will not be shown
   **/
   private boolean m_bShowPlatforms = true;
   /**
   ** If this flag is set, the Language column will be shown.
   ** If this flag is not set, the Language column will not be shown
   **/
   private boolean m_bShowLanguages = true;
   /**
   ** The platform that is currently being shown.
   **/
   private int m_iCurPlat = - 1;
   /**
   ** The language that is currently being shown.
   **/
   private Locale m_oCurLang = null;
   private CellInputHandler m_oSrcCellInputHandler;
   private CellInputHandler m_oDestCellInputHandler;
   /** Column widths of the files grid. **/
   private int m_aiColSize[] = {150, 100, 100, 100, 100, 80, 80};
   /** The grid containing the files. **/
   private OisurSpreadTable m_oGrid = null;
   /** The grid containing the directories. **/
   private OisurSpreadTable m_oGridDir = null;
   /** The column header data source. **/
   private OneDDataSource m_oCds = null;
   /** The row display data source. **/
   private OneDDataSource m_oRds = null;
   /** The grid data source for the files. **/
   private OisugFilesGridDataSource m_oDataSourceFile;
   /** The grid data source for the directories. **/
   private OisugFilesGridDataSource m_oDataSourceDir;
   /** The panel containing the buttons. **/
   private LWContainer m_pnlButtons;
   /** The button to add files to this file group. **/
   private PushButton m_btnAddFiles;
   /** The button to edit the selected file. **/
   private PushButton m_btnEditFile;
   /** The button to remove the selected file(s). **/
   private PushButton m_btnRemoveFiles;
   /** The button to remove all of the files. **/
   private PushButton m_btnRemoveAllFiles;
   /** Checkbox to show files. **/
   private LWCheckbox m_cbShowFile;
   /** Checkbox to show directories. **/
   private LWCheckbox m_cbShowDir;
   /** The checkbox group to show files or dir. **/
   private LWCheckboxGroup m_cbg;
   /** The main application container. **/
   private OisuaAppContainer m_oAppContainer;
   /** The main frame. **/
   private Frame m_oFrame;
   /** The current installation component. **/
   private OiscsInstallComponent m_oComponent;

   // the columns in the source dir table
   /** The source column. **/
   public static final int SOURCE = 0;
   /** The filters column. **/
   public static final int FILTERS = 1;
   /** The recursion column. **/
   public static final int RECURSE = 2;
   /** The destination column. **/
   public static final int DESTINATION = 3;
   /** The stage location column. **/
   public static final int STAGE_LOCATION = 4;
   /** The platform column. **/
   public static final int PLATFORMS = 5;
   /** The language column. **/
   public static final int LANGUAGES = 6;
   /** The maximum number of columns in the files grid. **/
   public static final int MAX_COLUMNS = 7;
   
   // the column input handlers
   private CellInputHandler inputHandlers[] = new CellInputHandler[MAX_COLUMNS];
   /**
    * One flag per column, indexed by the column constants, so its length must stay equal to
    * MAX_COLUMNS. The same array is passed for both views.
    */
   private static final boolean[] ENABLE_COLUMNS = 
    {false, false, false, false, false, false, false};

   //================================================================================
   // CONSTRUCTORS
   //================================================================================
   /**
   ** Creates a files grid panel.
   **
   ** @param frame The main frame.
   ** @param oComp The installation component whose files and directories will be shown.
   ** @param oGroup The file group whose files and directories will be shown.
   ** @param oFiles The list of files and dir that will be shown in the Grid.
   ** @param oAppContainer The main application container.
   **/
   public OisugFilesGrid(Frame frame, OiscsInstallComponent oComp,
                         OiscsFileGroup oGroup, OiscuUniqueVector oFiles,
                         OisuaAppContainer oAppContainer) {
      m_oAppContainer = oAppContainer;
      m_oFiles = oFiles;
      m_oFrame = frame;
      m_oComponent = oComp;
      m_oFileGroup = oGroup;

      inputHandlers[FILTERS] = NullInputHandler.getCellInputHandler();
      inputHandlers[RECURSE] = NullInputHandler.getCellInputHandler();
      inputHandlers[FILTERS] = BooleanInputHandler.getCellInputHandler();
      inputHandlers[RECURSE] = NullInputHandler.getCellInputHandler();
      inputHandlers[FILTERS] = NullInputHandler.getCellInputHandler();
      inputHandlers[RECURSE] = NullInputHandler.getCellInputHandler();
      inputHandlers[FILTERS] = NullInputHandler.getCellInputHandler();

      // Runs last because initControls fetches the table from m_oAppContainer and initData reports
      // errors on m_oFrame, and both are set above.
      initControls();
   } // creator OisugFilesGrid

   //================================================================================
   // IMPLEMENTATION
   //================================================================================
   /**
   ** Splits the given list into files and directories
   **  and shows them in the grid.
   **
   ** @param oFiles The files and directories to show.
   **/
   public void initData(OiscuUniqueVector oFiles)
   {
      m_oFiles = oFiles;

      OiscuUniqueVector
         m_uvFile = null; // list of files from this m_oFileGroup
      OiscuUniqueVector
         m_uvDir = null; // list of directories from this m_oFileGroup

      //----------------------------------------------------
      // Look through all of the files in the file list,
      //  and put the files in the m_vFile vector
      //  and the directories in the m_vDir vector.
      //----------------------------------------------------

      m_uvFile = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
      m_uvDir = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");

      // With a null list the method stops here. The vectors, data sources, radio buttons, layout
      // and enabling keep their previous state, and only m_oFiles becomes null.
      if (oFiles == null)
         return;
      int sz = oFiles.size();

      for (int i = 0; i < sz; i++) {
         try {
            OiscsFile f = (OiscsFile)oFiles.elementAt(i);
            //new directory
            if (f.isDirectoryEntry())
               m_uvDir.addElement(f);
            //new file
            else
               m_uvFile.addElement(f);
         }
         catch (OiscuCannotAddException e) {
            // Reports the failed add and abandons the whole reload, so entries already split are
            // discarded.
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString(
                                          "S_ERROR"), 0, 3, 1);
            oAlert.dispose();
            return;
         }
      }

      // The vectors are stored only after every entry was split without error. An
      // OiscuCannotAddException returns earlier and leaves the previous vectors and data sources
      // in place.
      m_vFile = m_uvFile;
      m_vDir = m_uvDir;

      //----------------------------------------------------
      // Now that we have the list of files, create
      //  a data source over these files.
      //----------------------------------------------------
      // File data source ...
      m_oDataSourceFile = new OisugFilesGridDataSource(m_oFrame, 
                                                       m_oFileGroup, m_vFile, false);
      // showFiles and showDir both load the one shared table, so whichever runs last decides what
      // it holds. After showDir it holds the directory data source, and the check further down
      // switches it back to files when there are any.
      showFiles();
      
      // Dir data source ...
      m_oDataSourceDir = new OisugFilesGridDataSource(m_oFrame, 
                                                      m_oFileGroup,
                                                      m_vDir,
                                                      false);
      showDir();
      //----------------------------------------------------
      // If there are no files,
      // Set the Directories radio button.
      //----------------------------------------------------
      if (m_vFile.size() == 0) {
         m_cbShowFile.setState(false);
         m_cbShowDir.setState(true);
      }
      else {
         m_cbShowFile.setState(true);
         m_cbShowDir.setState(false);
      }
      //----------------------------------------------------
      // If there are files in this group, show the 
      //  files in the grid.
      //----------------------------------------------------
      if (m_vFile.size() > 0) {
         showFiles();
      }
      
      layoutControls();
      //----------------------------------------------------
      // Enable the controls only if we are not re-importing
      //  and enable the buttons.
      //----------------------------------------------------
      if ((m_oComponent != null)
          && m_oComponent.isImported()) {
         enableControls(false);
      }
      else {
         enableControls(true);
         enableButtons();
      }
      repaint();
      validate();
   }

   private void layoutControls() {
          
      // Clears the children first because initData can run more than once. Without this, each
      // reload would add the radio bar, table and button bar again.
      removeAll();
      //----------------------------------------------------
      // Create the layout for the overall panel.
      //----------------------------------------------------
      setLayout(new BorderLayout(10, 10));
      this.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

      m_oGrid = (OisurSpreadTable
         )m_oAppContainer.getRhsObject(OisuaAppContainer.SPREAD_TABLE);

      //----------------------------------------------------
      // Create the panel containing radio buttons to switch
      //  between files and directories
      //----------------------------------------------------
      ButtonBar radioButtons =
         new ButtonBar();
      radioButtons.add(m_cbShowFile);
      radioButtons.add(m_cbShowDir);

      ButtonBar pnlButtons =
         new ButtonBar();
      pnlButtons.add(m_btnRemoveAllFiles);
      pnlButtons.add(m_btnRemoveFiles);
      pnlButtons.add(m_btnAddFiles);
      pnlButtons.add(m_btnEditFile);

      add(BorderLayout.NORTH, radioButtons);
      //----------------------------------------------------
      // Add the grid containing the files or directories
      //----------------------------------------------------
      add(BorderLayout.CENTER, m_oGrid);
      //----------------------------------------------------
      // Add the panel for the buttons at the bottom of the panel.
      //----------------------------------------------------
      add(BorderLayout.SOUTH, pnlButtons);

      //----------------------------------------------------
      // Select the first row in the grid
      //----------------------------------------------------
      if ((m_oDataSourceFile.getRowCount() <= 0) && (m_oDataSourceDir.getRowCount() <= 0)) {
         m_btnEditFile.setEnabled(false);
         m_btnRemoveFiles.setEnabled(false);
         m_btnRemoveAllFiles.setEnabled(false);
      }
      else
      {
         m_oGrid.getGrid().getFocusCell();
         // Selects the first row so Edit and Remove have a target straight after loading.
         m_oGrid.setRowSelected(0, true);
         m_btnEditFile.setEnabled(true);
         m_btnRemoveFiles.setEnabled(true);
         m_btnRemoveAllFiles.setEnabled(true);
      }         

   }

   /**
   ** Creates the controls of the panel and loads the files.
   **/
   private void initControls() {
      //----------------------------------------------------
      // Create the layout for the overall panel.
      //----------------------------------------------------
      setLayout(new BorderLayout(5, 5));
      
      m_oGrid = (OisurSpreadTable
         )m_oAppContainer.getRhsObject(OisuaAppContainer.SPREAD_TABLE);

      m_pnlButtons =
            new LWContainer();
		
      //----------------------------------------------------
      // Create the radio buttons and the buttons.
      //----------------------------------------------------
      m_cbg =
            new LWCheckboxGroup();
      m_cbShowFile =
            new LWCheckbox(OisruUIResourceLoader.getString("S_SHOW_FILES"), 
                           m_cbg, true);
      m_cbShowDir =
            new LWCheckbox(OisruUIResourceLoader.getString(
                           "S_SHOW_DIRECTORIES"), m_cbg,
                           false);

      m_btnAddFiles =
            OisurUIWidgetFactory.getButton("S_MENU_ADD_FILES_TO_GROUP");
      m_btnRemoveAllFiles =
            OisurUIWidgetFactory.getButton("S_REMOVE_ALL_FILES",
                                           OisurUIWidgetFactory.BUTTON_LEFTMOST);
      m_btnRemoveFiles =
            OisurUIWidgetFactory.getButton("S_REMOVE_FILES");
      m_btnEditFile =
            OisurUIWidgetFactory.getButton("S_EDIT_FILE",
                                           OisurUIWidgetFactory.BUTTON_RIGHTMOST);
      m_btnAddFiles.addActionListener(this);
      m_btnRemoveAllFiles.addActionListener(this);
      m_btnRemoveFiles.addActionListener(this);
      m_btnEditFile.addActionListener(this);
      m_cbShowFile.addItemListener(this);
      m_cbShowDir.addItemListener(this);
      
      // initData stores its argument back into m_oFiles.
      OiscuUniqueVector oFiles = m_oFiles; 
         m_oFiles = null;
      initData( oFiles );
   }


   /**
   ** Stores the component, file group, files and display settings
   **  used by the grid.
   **
   ** @param comp The installation component.
   ** @param oGroup The parent file group of the files.
   ** @param oFiles A list of files to be shown.
   ** @param bShowPlats If true, show the support for multiple platforms.
   ** @param bShowLangs If true, show the support for multiple languages.
   ** @param nPlat The current platform.
   ** @param lang The current language.
   **/
   public void setObject(OiscsInstallComponent comp, OiscsFileGroup oGroup,
                         OiscuUniqueVector oFiles,
                         boolean bShowPlats, boolean bShowLangs, int nPlat,
                         java.util.Locale lang) {
      // Only stores the settings and does not reload the table. The new list, group, platform and
      // language take effect when initData or a removal next uses them.
      m_oFiles = oFiles;
      m_oFileGroup = oGroup;
      m_oComponent = comp;
      m_iCurPlat = nPlat;
      m_oCurLang = lang;
      m_bShowPlatforms = bShowPlats;
      m_bShowLanguages = bShowLangs;

      //----------------------------------------------------
      // Enable the controls only if we are not re-importing
      //----------------------------------------------------
      if ((m_oComponent != null) && m_oComponent.isImported()) {
         enableControls(false);
      }
      
   }

   /**
   ** Enables/Disables all of the controls.
   ** The edit and remove buttons are enabled only
   **  when there's something in the lists.
   */
   public void enableControls(boolean b) {
      // Precondition: initData must have built both data sources. Edit and the two remove buttons
      // need b and at least one row in either list, not only in the list on screen.
      m_oGrid.setEnabled(b);
      m_btnAddFiles.setEnabled(b);
      m_btnEditFile.setEnabled(b &&
                               ((m_oDataSourceFile.getRowCount() > 0)
                                || (m_oDataSourceDir.getRowCount() > 0)));
      m_btnRemoveFiles.setEnabled(b &&
                                  ((m_oDataSourceFile.getRowCount() > 0)
                                   || (m_oDataSourceDir.getRowCount() > 0)));
      m_btnRemoveAllFiles.setEnabled(b &&
                                     ((m_oDataSourceFile.getRowCount() > 0)
                                      || (m_oDataSourceDir.getRowCount() > 0)));
      m_cbShowDir.setEnabled(b);
   }
   /**
   ** Creates the column header data source for the files grid.
   **
   ** @return The column header data source.
   **/
   private OneDDataSource getColumnHeaderDataSource() {
      String[] items =
         new String[(OisugFilesGrid.MAX_COLUMNS)];
      // The array is indexed by the column constants, and every slot from 0 to MAX_COLUMNS - 1
      // must be filled.
      items[OisugFilesGrid.SOURCE] =
            OisruUIResourceLoader.getString("S_FILES_GRID_HEADER_SOURCE");
      // The Filters and Recurse headers are fixed text, not loaded from the resource loader.
      items[OisugFilesGrid.FILTERS] = "Filters";
      items[OisugFilesGrid.RECURSE] = "Recurse";
      items[OisugFilesGrid.DESTINATION] =
            OisruUIResourceLoader.getString(
            "S_FILES_GRID_HEADER_DESTINATION");
      items[OisugFilesGrid.STAGE_LOCATION] =
            OisruUIResourceLoader.getString("S_FILES_GRID_HEADER_STAGE_LOCATION");
      items[OisugFilesGrid.PLATFORMS] =
            OisruUIResourceLoader.getString("S_FILES_GRID_HEADER_PLATFORMS");
      items[OisugFilesGrid.LANGUAGES] =
            OisruUIResourceLoader.getString(
            "S_FILES_GRID_HEADER_LANGUAGES");
      return new ArrayOneDDataSource(items);
   }

   //================================================================================
   // INTERFACE IMPLEMENTATIONS
   //================================================================================
   // ActionListener interface
   public void actionPerformed(ActionEvent evt) {
      // These are separate checks, but an event comes from a single button, so at most one branch
      // runs. Edit goes to the directory or file editor according to the radio button.
      if (evt.getSource() == m_btnAddFiles) {
         onAddFiles();
      }
      if (evt.getSource() == m_btnRemoveFiles) {
         onRemoveFiles();
      }
      if (evt.getSource() == m_btnRemoveAllFiles) {
         onRemoveAllFiles();
      }
      if (evt.getSource() == m_btnEditFile) {
         if( m_cbShowDir.getState() )
            onEditDir();
         else
            onEditFile();
      }
   }

   private void onEditFile() {
      GridSelection gSel = m_oGrid.getSelection();
      int[] selRows = gSel.getSelectedRows();
      if( selRows == null )
         return;

      // Editing works on one row only. With several rows selected, only the button states are
      // refreshed.
      if( selRows != null && selRows.length > 1 )
      {
         // if multiple row selections, enable the buttons and return
         enableButtons(); 
         return;
      }
      else 
      {
         // An index at or beyond the data source's row count is the extra buffer row after the
         // data, so there is nothing to edit.
         if ( selRows[0] >= m_oDataSourceFile.getRowCount() )
         {
            enableButtons();  
            return;   // last buffer row clicked
         }

         OisugFileData oFileData = (OisugFileData)m_oDataSourceFile.getData(-1, selRows[0]);
            // retrieving the file record selected
         Vector vFiles = oFileData.getFiles();
         OiscuUniqueVector uvFiles = null;
         try
         {
            uvFiles = OiscuHelper.toUniqueVector( vFiles );
         }
         catch ( OiscuTextException e )
         {
         }
         catch ( OiscuCannotAddException e )
         { }

         try
         {
            OisugEditFileWizard fileWiz = 
               new OisugEditFileWizard( m_oFrame, m_oComponent, m_oFileGroup, uvFiles, false );
            fileWiz.runWizard();
            // Only a finished wizard writes back: the edited vector replaces the row's files and
            // only that row is redrawn. A cancelled wizard leaves the row unchanged.
            if( fileWiz.isWizardFinished() )
            {
               oFileData.setFiles( uvFiles.toVector() );
               m_oDataSourceFile.sendInvalidateRowsEvent( selRows[0] ); // refresh this row. 
                  // There's only one file being changed so it is not necessary to
                  // pass the array into the sendinvalidateRows.
            }
         }
         catch ( OiscuTextException e)
         {
            e.printStackTrace();
         }         
      }
   }

   /**
    * Same steps as onEditFile, but on m_oDataSourceDir and with true as the last wizard argument
    * instead of false.
    */
   private void onEditDir() {
      GridSelection gSel = m_oGrid.getSelection();
      int[] selRows = gSel.getSelectedRows();
      if( selRows == null )
         return;

      if( selRows != null && selRows.length > 1 )
      {
         // if multiple row selections, enable the buttons and return
         enableButtons(); 
         return;
      }
      else 
      {
         if ( selRows[0] >= m_oDataSourceDir.getRowCount() )
         {
            enableButtons();  
            return;   // last buffer row clicked
         }

         OisugFileData oFileData = (OisugFileData)m_oDataSourceDir.getData(-1, selRows[0]);
            // retrieving the directory record selected
         Vector vFiles = oFileData.getFiles();
         OiscuUniqueVector uvFiles = null;
         try
         {
            uvFiles = OiscuHelper.toUniqueVector( vFiles );
         }
         catch ( OiscuTextException e )
         {
         }
         catch ( OiscuCannotAddException e )
         {   }

         try
         {
            OisugEditFileWizard fileWiz = 
               new OisugEditFileWizard( m_oFrame, m_oComponent, m_oFileGroup, uvFiles, true );
            fileWiz.runWizard();
            if( fileWiz.isWizardFinished() )
            {
               oFileData.setFiles( uvFiles.toVector() );
               m_oDataSourceDir.sendInvalidateRowsEvent( selRows[0] ); // refresh this row. 
                  // There's only one file being changed so it is not necessary to
                  // pass the array into the sendinvalidateRows.
            }
         }
         catch ( OiscuTextException e)
         {
            e.printStackTrace();
         }         
      }
   }

   private void onAddFiles() {

   }

   /**
    * Returns -1 when the data source throws OiscuTextException, after showing its message, and 0
    * otherwise. The button check below runs in both cases and looks only at the file data source.
    */
   private int removeFiles(int selection[]) {
      int iRetVal = 0;
      
      try
      {
         m_oDataSourceFile.removeFiles(
                                  selection, 
                                  m_iCurPlat, 
                                  m_oCurLang);
      }
      catch (OiscuTextException e)
      {
         iRetVal = -1;
         OisuaAlertMessage alert =
         new OisuaAlertMessage( m_oFrame, e.getMessage() );
         alert.start();
      }
      if( m_oDataSourceFile.getRowCount() == 0 )
      {
         //No more rows so disable all buttons except the add files button.
         m_btnRemoveFiles.setEnabled(false);
         m_btnRemoveAllFiles.setEnabled(false);
         m_btnEditFile.setEnabled(false);
      }
      m_oGrid.repaint();
      m_oGrid.validate();

      return iRetVal;
   }


   /**
    * Same contract as removeFiles, for the directory data source. The button check looks only at
    * the directory rows.
    */
   private int removeDirectories(int selection[]) {
      int iRetVal = 0;
      
      try
      {
         m_oDataSourceDir.removeFiles(
                                  selection, 
                                  m_iCurPlat, 
                                  m_oCurLang);
      }
      catch (OiscuTextException e)
      {
         iRetVal = -1;
         OisuaAlertMessage alert =
         new OisuaAlertMessage( m_oFrame, e.getMessage() );
         alert.start();
      }
      if( m_oDataSourceDir.getRowCount() == 0 )
      {
         //No more rows so disable all buttons except the add files button.
         m_btnRemoveFiles.setEnabled(false);
         m_btnRemoveAllFiles.setEnabled(false);
         m_btnEditFile.setEnabled(false);
      }
      m_oGrid.repaint();
      m_oGrid.validate();

      return iRetVal;
   }


   private void onRemoveAllFiles() {
      //Remove all directories or all files, depending on what is shown
      if( m_cbShowDir.getState() )
      {
         // The row count comes from the table, not from the data source. Indices 0 to n-1 cover
         // every row, so 3 rows give {0, 1, 2}.
         int iRowCount = m_oGrid.getGrid().getRowCount();
         if( iRowCount == 0 )
            return;

         OisuaAlerter oAlert =
            new OisuaAlerter( m_oFrame );
         oAlert.displayProgressMessage(
            OisruUIResourceLoader.getString("S_CONFIRM_REMOVE_ALL_DIR"), 
            OisruUIResourceLoader.getString("S_CONFIRMATION"), 
            0, 3, 2 );
          
         // Only alert status 1 removes anything. Any other status leaves the rows as they are.
         switch( oAlert.getAlertStatus() )
         {
         case 1:
            int nSelItems[] = new int[ iRowCount ];
            for( int i = 0; i < iRowCount; i++ )
               nSelItems[i] = i;

            // Any error has already been shown to the user by removeDirectories.
            removeDirectories( nSelItems );
            break;
         default:
            break;
         }
      }
      else if( m_cbShowFile.getState() )
      {
         int iRowCount = m_oGrid.getGrid().getRowCount();
         if( iRowCount == 0 )
            return;
         
         OisuaAlerter oAlert =
            new OisuaAlerter( m_oFrame );
         oAlert.displayProgressMessage(
            OisruUIResourceLoader.getString("S_CONFIRM_REMOVE_ALL_FILES"), 
            OisruUIResourceLoader.getString("S_CONFIRMATION"), 
            0, 3, 2 );
          
         // Same rule as for directories: only status 1 removes the files.
         switch( oAlert.getAlertStatus() )
         {
         case 1:
            int nSelItems[] = new int[ iRowCount ];
            for( int i = 0; i < iRowCount; i++ )
               nSelItems[i] = i;

            removeFiles( nSelItems );
            
            break;
         default:
            break;
         }
         
      }
   }

   /**
    * Removes the selected rows of the list the radio button shows, after confirmation. An empty or
    * null selection returns without asking.
    */
   private void onRemoveFiles() {
      //Remove selected directories from the data source.
      if( m_cbShowDir.getState() )
      {
         // May be more than one row selected
         int nSelItems[] = m_oGrid.getSelection().getSelectedRows();

         // Just making sure we have selected rows!!!
         if( (nSelItems == null) || (nSelItems.length == 0) )
            return;

         //Display warning message.
         OisuaAlerter oAlert =
            new OisuaAlerter( m_oFrame );
         oAlert.displayProgressMessage(
            OisruUIResourceLoader.getString("S_CONFIRM_REMOVE_DIR"), 
            OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 
            3, 2 );
          
         switch( oAlert.getAlertStatus() )
         {
         case 1:
            // After a successful removal the first remaining row is selected. After a failure the
            // selection is left as it is.
            if( removeDirectories( nSelItems ) != -1 )
               if( m_oGrid.getGrid().getRowCount() > 0 )
                  m_oGrid.setRowSelected( 0, true );
            break;
         default:
            break;
         }
      }
      else if( m_cbShowFile.getState() )
      {
         //Remove selected files from the data source.
         // May be more than one row selected
         int nSelItems[] = m_oGrid.getSelection().getSelectedRows();

         // Just making sure we have selected rows!!!
         if( (nSelItems == null) || (nSelItems.length == 0) )
            return;

         //Display warning message.
         OisuaAlerter oAlert =
            new OisuaAlerter( m_oFrame );
         oAlert.displayProgressMessage(
            OisruUIResourceLoader.getString("S_CONFIRM_REMOVE_FILES"), 
            OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 
            3, 2 );
          
         switch( oAlert.getAlertStatus() )
         {
         case 1:
            // Same reselection rule as for directories.
            if( removeFiles( nSelItems ) != -1 )
               if( m_oGrid.getGrid().getRowCount() > 0 )
                  m_oGrid.setRowSelected( 0, true );
            break;
         default:
            break;
         }
      }
   }
   /**
   ** Returns the column widths, taking the widths of the
   **  first four columns from the grid.
   **/
   public int[] getColumnsWidth() {
      // Only the first four columns, SOURCE to DESTINATION, are read back from the table.
      // STAGE_LOCATION, PLATFORMS and LANGUAGES keep the width last stored by columnResized, or
      // the initial value.
      Grid grid = m_oGrid.getGrid();
      for (int i = 0; i < 4; i++)
      {
         m_aiColSize[i] = grid.getColumnWidth(i);
      }

      // The internal array itself is returned, so changes made by the caller alter the widths used
      // the next time the table is loaded.
      return m_aiColSize;
   }
   /**
   ** Does nothing.
   */
   public void refresh() {
   }

   /**
   ** Dynamically enables and disables
   **  the buttons based on the rows and the grid selection.
   **/
   private void enableButtons() {
      // Rules: if neither list has rows, all three buttons are off. Otherwise, with no selection
      // all three are off; Edit needs exactly one selected row, and both remove buttons need any
      // selection.
      GridSelection gridSelection = m_oGrid.getSelection();
      if ((m_oDataSourceFile.getRowCount() <= 0) && (m_oDataSourceDir.getRowCount() <= 0))
      {
         //No more rows so disable all buttons except the add files button.
         m_btnEditFile.setEnabled(false);
         m_btnRemoveFiles.setEnabled(false);
         m_btnRemoveAllFiles.setEnabled(false);
      } 
      else
      {
         m_btnEditFile.setEnabled(true);
         m_btnRemoveFiles.setEnabled(true);
         m_btnRemoveAllFiles.setEnabled(true);
         if (!gridSelection.isSomethingSelected())
         {
            m_btnEditFile.setEnabled(false);
            m_btnRemoveFiles.setEnabled(false);
            m_btnRemoveAllFiles.setEnabled(false);
         } 
         else
         {
            int[] selRows = gridSelection.getSelectedRows();
            if (selRows != null && selRows.length == 1)
               m_btnEditFile.setEnabled(true);
            else
               m_btnEditFile.setEnabled(false);
            m_btnRemoveFiles.setEnabled(true);
            m_btnRemoveAllFiles.setEnabled(true);
         }
      }
   }

   /**
   ** Focus event handlers.
   **/
   public void focusLost(FocusEvent e) { 
      // Only the row-select listener is removed, and focusGained does not add it back. showFiles
      // and showDir add it again on the next load.
      m_oGrid.removeRowSelectListener(this);
   }

   public void focusGained(FocusEvent e) { }

   //*****************************************************************
   //               TableRowSelectListener implementation
   //*****************************************************************
   public void rowDeselected( TableEvent e ) {
      enableButtons();
   }

   public void rowDeselecting( TableEvent e ) { }

   public void rowSelected( TableEvent e ) {
      enableButtons();
   }

   public void rowSelecting( TableEvent e ) { }
   //*****************************************************************
   //               TableResizeListener implementation
   //*****************************************************************

   public void columnResizing( TableEvent e ) { }

   public void columnResized( TableEvent e ) {
      int iCol = e.getColumn();
      
      // -1 means the event names no single column, so it cannot be used as an index. Any other
      // value must also be below MAX_COLUMNS to fit the array.
      if( iCol != -1 )
         m_aiColSize[iCol] = m_oGrid.getGrid().getColumnWidth( iCol );
   }

   public void rowResizing( TableEvent e ) { }

   public void rowResized( TableEvent e ) { }
   
   //***************************************************************	
   //                ItemListener interface implementation             
   //***************************************************************	
   public void itemStateChanged( ItemEvent e )
   {
      // The selected list is reloaded into the table whenever a box fires. The controls are then
      // enabled by the same rule as in initData.
      if( e.getSource() == m_cbShowFile )
		{
         //Show files
         showFiles();
		}
      if( e.getSource() == m_cbShowDir )
		{
         //Show directories
         showDir();
		}
      if ((m_oComponent != null) && m_oComponent.isImported()) 
      {
         enableControls(false);
      }
      else  
      {
         enableControls(true);
         enableButtons();
      }
   
   }

   //***************************************************************
   //Show files in the file / directory grid
   //***************************************************************
   private void showFiles()
	{
     // Fetched again on every call because the table belongs to the app container. layoutControls
     // and showDir fetch the same object; this method loads the file data source into it.
     m_oGrid = (OisurSpreadTable)m_oAppContainer.getRhsObject( OisuaAppContainer.SPREAD_TABLE );
	  m_oGrid.addRowSelectListener(this);
     
     m_oGrid.addResizeListener(this);
     if( !(m_oGrid == null) )
	    try
		 {
		   // The column count, header, input handlers, flags and widths all follow the column
		   // constants and arrays of length MAX_COLUMNS.
		   m_oGrid.initData(OisugFilesGrid.MAX_COLUMNS,
		                    getColumnHeaderDataSource(),
		                    null, 
		                    m_oDataSourceFile, 
		                    inputHandlers, 
		                    ENABLE_COLUMNS, 
		                    m_aiColSize,
		                    null,
		                    OisugFilesGrid.MAX_COLUMNS,
		                    true, //FreezeVertical 
		                    true,
		                    true);        

         m_oGrid.setColumnVisible( OisugFilesGrid.PLATFORMS, 
				                      m_bShowPlatforms );
         m_oGrid.setColumnVisible( OisugFilesGrid.LANGUAGES, 
				                      m_bShowLanguages );
         // The files view hides the Filters and Recurse columns. showDir does not hide them and
         // paints Recurse with check marks.
         m_oGrid.setColumnVisible( OisugFilesGrid.FILTERS, 
				                      false );
         m_oGrid.setColumnVisible( OisugFilesGrid.RECURSE, 
				                      false );
         // The first entry is selected after every load.
         m_oGrid.setRowSelected( 0, true );

	    }
	    catch ( OiscuTextException e )
	    {
         e.printStackTrace();
	    }
	}

	//***************************************************************
   //Show directories in the file / directory grid
   //***************************************************************
	private void showDir()
	{
      m_oGrid = (OisurSpreadTable)m_oAppContainer.getRhsObject( OisuaAppContainer.SPREAD_TABLE );
	   m_oGrid.addRowSelectListener(this);
      
      m_oGrid.addResizeListener(this);
      
      if( !(m_oGrid == null) )
		try
		{
	      // Same table and arrays as showFiles; only the data source differs.
	      m_oGrid.initData(OisugFilesGrid.MAX_COLUMNS,
	         getColumnHeaderDataSource(), 
				null, m_oDataSourceDir, 
				inputHandlers, 
				ENABLE_COLUMNS, 
				m_aiColSize, 
				null,
				OisugFilesGrid.MAX_COLUMNS, true, true, true);		

				m_oGrid.setColumnVisible(OisugFilesGrid.PLATFORMS, m_bShowPlatforms);
				m_oGrid.setColumnVisible(OisugFilesGrid.LANGUAGES, m_bShowLanguages);

            m_oGrid.setRowSelected( 0, true );

				// In the directories view the Recurse column is drawn with a check painter.
				m_oGrid.setColumnPainter( OisugFilesGrid.RECURSE, 
				                           CheckPainter.getPainter() );
		}
		catch (OiscuTextException e)
		{
       e.printStackTrace();
		}
		
	}
	
	private void removeValues() { //Select the first row in the grid
      m_oGrid.setRowSelected( 0, true );
	}
}
