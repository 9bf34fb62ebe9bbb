/*
 * Builds a page where the user names a dialog and picks it from a tree of the catalog's dialog
 * libraries, with a preview and description of the chosen dialog. createPage lays out the widgets
 * and ends by calling fillTreeFromCatalog, which rebuilds the tree with library nodes holding
 * dialog nodes. Tree selection events update the shared fields oCurItem, m_oSelectedLib,
 * m_oSelectedDialog and m_oBeanPanel and the preview. The import button opens a library management
 * dialog, refills the tree and puts the focus back. okButton_Clicked runs isDataValid before
 * hiding the page, after which callers read the getters.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeSingleSelection;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDialogTable;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * Acts as its own listener for the import button, tree selection and tree expansion, so those
 * events all feed the selection fields below.
 */
public class OisuiDialogSelectionPage
        extends EwtContainer
        implements ActionListener, DTreeSelectionListener, DTreeExpansionListener {
    /**
     * Library nodes sit under the root and dialog nodes under each library; both are
     * OisuiDialogTreeItem objects whose getObject holds an OiiiLibraryID or an OiilDialogInfo.
     */
    DTree catalogTreePanel;

    PushButton importButton;
    EwtContainer beanPanel;
    /**
     * Text last put into m_descLabel; empty at construction so the label starts blank.
     */
    String m_sDialogDesc="";
    MultiLineLabel m_descLabel;
    LWTextField m_editName;
    /**
     * Set true by okButton_Clicked before validation and false by cancelButton_Clicked; read
     * through isOK.
     */
    private boolean m_bOK;
    /**
     * Supplies the dialog libraries, the preview instances and the library membership checks used
     * by the import flow.
     */
    private OiscfCatalog m_oCatalog = OiscfCatalog.getCatalog();
    private OiiiLibraryID m_oSelectedLib;
    /**
     * Library of the dialog whose preview instance last came back null.
     */
    private OiiiLibraryID deletedLibID = null;
    private OiilDialogInfo m_oSelectedDialog;
    private String m_sDialogName;
    /**
     * Dialog instance currently placed in beanPanel, or null; it is removed from beanPanel before
     * a new one is added.
     */
    private LWContainer m_oBeanPanel;

    private Frame m_oFrame;

	/**
	 * Set when the catalog returns no instance for the selected dialog, cleared when one loads.
	 */
	private boolean m_bMissingLibrary = false;
	  // If any error message is to be displayed, this bool will tell whether
		// a selection was made or not
	private boolean m_bSelectionMade = true;

	private OiscsInstallComponent m_oComponent;

	/**
	 * Wrapper of the dialog being edited, set from outside; its ID lets isDataValid accept a name
	 * already owned by that same dialog.
	 */
	public OiscfDialogWrapper m_oWrapperOrigSelection;
    /**
     * Last item handled by dTreeSelectionChanged; used to skip repeated events and to restore the
     * selection when focus lands on an unusable item.
     */
    DTreeItem oCurItem;
    DTreeSimpleRoot m_oRoot;
	Image dialogImage = OisuaApplication.getImage(this, "1733"  );
	Image dialogOImage = OisuaApplication.getImage(this, "1602"  );
	ScrollBox  sB;
  /**
   * m_bDlgDblClcked and m_bImportBtnClcked suppress the automatic selection of the last library in
   * fillTreeFromCatalog, while m_bCurrLibDeleted forces it again.
   */
  boolean m_bDlgDblClcked = false;
  boolean m_bImportBtnClcked = false;
  boolean m_bCurrLibDeleted = false;

    /**
     * Leaves the double-click flag false, so the first fill selects and expands the last library
     * when the catalog is not empty.
     */
    public OisuiDialogSelectionPage(Frame parent, OiscsInstallComponent comp)
    {
        m_bOK = false;
        m_oFrame = parent;
        m_oBeanPanel = null;
        m_oSelectedLib = null;
        m_oSelectedDialog = null;
		m_oComponent = comp;
		createPage(comp);
    }
public OisuiDialogSelectionPage(Frame parent, OiscsInstallComponent comp, boolean bWzd)
	{

			m_bOK = false;
			m_oFrame = parent;
			m_oBeanPanel = null;
			m_oSelectedLib = null;
			m_oSelectedDialog = null;
			m_oComponent = comp;
			// Must be set before createPage, because createPage fills the tree and this flag
			// decides whether that first fill auto-selects the last library.
			m_bDlgDblClcked = bWzd;
			createPage(comp);
    }

    /**
     * Lays out a name row and prompt above the catalog tree and import button on the west, and the
     * description and preview on the center. The tree is filled last, after sB and m_oRoot exist,
     * because fillTreeFromCatalog uses both.
     */
    private void createPage(OiscsInstallComponent comp)
    {

		setLayout(new BorderLayout(0,10));
		EwtContainer topPanel = new EwtContainer();
		topPanel.setLayout(new GridLayout(1,2,5,0));
		EwtContainer selectPanel = new EwtContainer();
		selectPanel.setLayout( new BorderLayout(10,0) );
		EwtContainer leftPanel = new EwtContainer();
		EwtContainer importBtnPanel = new EwtContainer();
        importBtnPanel.setLayout(new FlowLayout());
		EwtContainer topNorth = new EwtContainer();
		topNorth.setLayout( new GridLayout(3,1));
		leftPanel.setLayout( new BorderLayout(5,5) );

		// add the name label and text control and dummy label
		LWLabel nameLabel = new LWLabel(OisruUIResourceLoader.getString("S_DIALOG_NAME"));
        m_editName = new LWTextField(20);
		// Prefills the name with the flow manager's default name built from the default-name
		// resource string.
		m_editName.setText(comp.getFlowManager().getDefaultName(OisruUIResourceLoader.getString("S_DIALOG_DEFAULT")));
		topPanel.add(nameLabel);
		topPanel.add(m_editName);
		topNorth.add(topPanel);

        LWLabel selectLabel = new LWLabel(OisruUIResourceLoader.getString("S_SELECT_DIALOG"));
        topNorth.add(selectLabel);
        LWLabel lwDummy = new LWLabel();
        topNorth.add(lwDummy);

		leftPanel.add(topNorth,BorderLayout.NORTH);

		EwtContainer treePanel = new EwtContainer();
		treePanel.setLayout( new GridLayout(1,1) );
		catalogTreePanel = new DTree();
		m_oRoot = new DTreeSimpleRoot();
        catalogTreePanel.setRoot( m_oRoot);
		catalogTreePanel.setSelection( new DTreeSingleSelection() );
		catalogTreePanel.addSelectionListener( this );
		catalogTreePanel.addExpansionListener(this);
		 // fillTreeFromCatalog revalidates this scroll box after auto-selecting a library.
		 sB = new ScrollBox(catalogTreePanel);
		OisuaUIHelper.setScrollIncrements(sB, catalogTreePanel, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
		treePanel.add(sB );
		treePanel.setBorderPainter(UIManager.createGroupBoxPainter
                                   (OisruUIResourceLoader.getString("S_DIALOG_CATALOG")));

		leftPanel.add( treePanel, BorderLayout.CENTER );
        importButton = OisurUIWidgetFactory.getButton("S_IMPORT_LIBRARIES", OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        importBtnPanel.add(importButton);

		leftPanel.add(importBtnPanel, BorderLayout.SOUTH);
		selectPanel.add( BorderLayout.WEST, leftPanel );

		EwtContainer infoPanel = new EwtContainer();
		infoPanel.setLayout(new BorderLayout(10,0) );
		EwtContainer descPanel = new EwtContainer();
		descPanel.setLayout( new BorderLayout(10,5) );

		LWLabel descTitle = new LWLabel(OisruUIResourceLoader.getString("S_DIALOG_DESC") );
		descPanel.add( BorderLayout.NORTH, descTitle );

		m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), m_sDialogDesc);
		descPanel.add( BorderLayout.CENTER, m_descLabel );
		infoPanel.add( BorderLayout.NORTH, descPanel);

		BufferedPanel beanParentPanel = new BufferedPanel();
		beanParentPanel.setLayout( new BorderLayout() );
		// The preview host is disabled; the instance inside beanPanel is swapped on each dialog
		// selection.
		beanParentPanel.setEnabled( false );
		beanPanel = new EwtContainer();
		beanPanel.setLayout( new BorderLayout() );
		beanPanel.setBorderPainter
			(UIManager.createGroupBoxPainter( OisruUIResourceLoader.getString("S_DIALOG_WIZ_DIALOG_PREVIEW")) );
		beanParentPanel.add( BorderLayout.CENTER, beanPanel );
		infoPanel.add( BorderLayout.CENTER, beanParentPanel );


		selectPanel.add( BorderLayout.CENTER, infoPanel );

		add( BorderLayout.CENTER, selectPanel );

		importButton.addActionListener( this );
		fillTreeFromCatalog();
    }

    public boolean isLibraryMissing()
    { return m_bMissingLibrary; }

    public boolean isSelectionMade()
    { return m_bSelectionMade; }

    /**
     * A focused dialog node loads its instance from the catalog into the preview and records the
     * dialog and its library; a focused library node clears the preview and both selections. No
     * focus, or focus on another item type, is undone by re-selecting oCurItem.
     */
    public void dTreeSelectionChanged(DTreeSelectionEvent e)
    {

        // only react to the selection-changed event id
        if ( e.getID() != 2006 ) {
			return;
        }
        DTreeItem selected = catalogTreePanel.getFocusedItem();
        if ( selected != null)
        {
			// Skips work when focus has not moved, so the same preview is not rebuilt.
			if ( oCurItem == selected )
				return;

			oCurItem = selected;

			if ( selected instanceof OisuiDialogTreeItem )
			{
				OisuiDialogTreeItem oisItem = (OisuiDialogTreeItem) selected;
                if ( oisItem.getObject() instanceof OiilDialogInfo )
				{
					OiilDialogInfo odi = (OiilDialogInfo) oisItem.getObject();
					m_oSelectedDialog = odi;

                    // The top-level object of a dialog node is its library node, whose data is the
                    // OiiiLibraryID.
                    OisuiDialogTreeItem parent = (OisuiDialogTreeItem) oisItem.getTopLevelObject();
					OiiiLibraryID lid = (OiiiLibraryID) parent.getObject();
					m_oSelectedLib = lid;
					try
					{
						// The old preview comes out first so beanPanel never holds two instances.
						if (m_oBeanPanel != null )
							beanPanel.remove( m_oBeanPanel );
                        m_oBeanPanel = (LWContainer) m_oCatalog.getDialogInstance ( lid, odi.getInternalName()) ;
						// A null instance marks the library as missing; the method returns with
						// the preview empty and the description not refreshed.
						if ( m_oBeanPanel  == null) {
							m_bMissingLibrary = true;
							deletedLibID = lid;
							return;
			         	}

						m_bMissingLibrary = false;
  						beanPanel.add( BorderLayout.CENTER, m_oBeanPanel );
                        // Lays out the new preview before the description is updated and the panel
                        // repainted.
                        beanPanel.validate();

                        updateTheDescription();
						beanPanel.repaint();
					}
					catch (OiscuNoSuchObjectException ex )
					{
                        // The failure is only logged; the earlier preview has already been taken
                        // out of beanPanel.
                        OiscuDebug.log ( "should use alert" +ex.getMessage() );
					}
                }
				if ( oisItem.getObject() instanceof OiiiLibraryID )
				{
					// they selected a library, disable the current dialog
					if (m_oBeanPanel != null )
						beanPanel.remove( m_oBeanPanel );
					m_oBeanPanel = null;
					m_oSelectedLib = null;
					m_oSelectedDialog = null;
                }
                // Runs for both node kinds; after a library node m_oSelectedDialog is null, so the
                // label is cleared.
                updateTheDescription();
                return ;
            }
        }
		// Reached when focus is null or not an OisuiDialogTreeItem; the previous item is selected
		// again.
		OisuaUIHelper.selectTreeItem(catalogTreePanel, oCurItem);
    }


/**
 * Shows the selected dialog's description, followed by a newline and its deprecation note when it
 * is deprecated, so description A with note B shows A, a line break, then B. Any exception while
 * reading, including one from a null m_oSelectedDialog, leaves the no-description text, and a null
 * selection then empties the label.
 */
private void updateTheDescription() {
     Object bean = m_oBeanPanel;
     m_sDialogDesc = OisruUIResourceLoader.getString("S_DIALOG_WIZ_NO_DESCRIPTION");
     try{
                                // get the description and store for retrieval later
        m_sDialogDesc = (m_oSelectedDialog).getDescription();
        if (m_oSelectedDialog.isDeprecated()) {
           m_sDialogDesc += "\n" ;
           m_sDialogDesc += m_oSelectedDialog.getDeprecatedDescription();
        }
      }
      catch( Exception e) { ; }

      if ( m_oSelectedDialog == null )
        m_sDialogDesc = "";
      m_descLabel.setText( m_sDialogDesc ) ;
}

   public void dTreeSelectionChanging(DTreeSelectionEvent e) {}

    public boolean isOK()
    { return m_bOK; }

    public OiiiLibraryID getSelectedLibrary()
    { return m_oSelectedLib; }

    public OiilDialogInfo getSelectedDialog()
    { return m_oSelectedDialog; }

    public String getDialogName()
    { return m_sDialogName; }

    /**
     * Shows the name in the edit field; isDataValid later overwrites m_sDialogName with whatever
     * the field holds.
     */
    public void setDialogName(String dlgName)
    {
        m_sDialogName = dlgName;
        m_editName.setText(m_sDialogName);
    }

    /**
     * Checks in order: a non-empty name, a selected dialog, a name not taken by another dialog,
     * and a name accepted by OiscuHelper.validateBlockName. The first failure shows an error alert
     * and returns false; only full success copies the field text into m_sDialogName.
     */
    public boolean isDataValid()
    {
		int wrapperOrigID = -1;
        String dialogName = m_editName.getText();
        if (dialogName == null || dialogName.length() == 0)
        {
			OisuaCursorManager oCm = null;
			oCm = OisuaCursorManager.getCursorManager();
			// The first two checks show a busy cursor while the alert is up and restore it
			// afterwards.
			oCm.setBusyCursor();

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(OisruUIResourceLoader.
										  getString("S_DIALOG_WIZ_NO_DIALOG_NAME_SPECIFIED"),
										  OisruUIResourceLoader.getString("S_ERROR"),
										  0,
										  1);
			oAlert.dispose();

			oCm.restoreCursor();
			return false;
        }

		if (m_oSelectedDialog == null)
		{
			OisuaCursorManager oCm = null;
			oCm = OisuaCursorManager.getCursorManager();
			oCm.setBusyCursor();

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(OisruUIResourceLoader.
										  getString("S_NO_DIALOG_SELECTED"),
										  OisruUIResourceLoader.getString("S_ERROR"),
										  0,
										  1);
			oAlert.dispose();

			oCm.restoreCursor();
			return false;
		}

		if( m_oWrapperOrigSelection != null)
		{
			wrapperOrigID = m_oWrapperOrigSelection.getID();
		}
		// Any result other than -1 is taken as the ID of a dialog already using the name and fails
		// unless it equals the ID of m_oWrapperOrigSelection; with wrapperOrigID 7, results 7 and
		// -1 pass and 3 fails.
		int dialogID = m_oComponent.getFlowManager().nameExists( m_editName.getText(), 2 );
		if( ( dialogID !=-1 )
			&& !(wrapperOrigID !=-1 && dialogID == wrapperOrigID ))
		{
			String sErrString = null;
			sErrString = OisruUIResourceLoader.getString("S_DIALOG_WIZ_NO_DIALOG_NAME_EXISTS");
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(sErrString, OisruUIResourceLoader.getString("S_ERROR"),
									  0,
									  1);
			oAlert.dispose();
			return false;

		}

        if (!OiscuHelper.validateBlockName(m_editName.getText())){
			String sErrString = null;
			sErrString = OisruUIResourceLoader.getString("S_DIALOG_WIZ_INVALID_DIALOG_NAME");
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(sErrString, OisruUIResourceLoader.getString("S_ERROR"),
									  0,
									  1);
			oAlert.dispose();
			return false;

        }
        m_sDialogName=m_editName.getText();
        return true;
    }

    /**
     * Hides the page only when isDataValid passes and returns whether it did; m_bOK is set before
     * the check.
     */
    boolean okButton_Clicked()
    {

        m_bOK = true;
	if ( !isDataValid() )
		return false;

	setVisible(false);
	return true;

    }

    /**
     * Marks the page as cancelled and hides it without validating.
     */
    void cancelButton_Clicked()
    {
        m_bOK = false;
	setVisible(false);
    }

    /**
     * Opens a load-file dialog at the remembered import directory and returns the chosen directory
     * joined with the file name, or null when no file is picked. The chosen directory is saved as
     * the next starting point.
     */
    public String onBrowse()
    {
		OivuFileDialog fileDlg = new OivuFileDialog(m_oFrame,
			OisruUIResourceLoader.getString("S_ACTION_WIZ_LOAD_LIBRARY"),
			FileDialog.LOAD);

		if (fileDlg != null)
		{
			fileDlg.setDirectory(OisuaDefaultInfo.getImportDialogs());
			fileDlg.show();

			String fname = fileDlg.getFile();
			if (fname == null)
				return null;

			OisuaDefaultInfo.setImportDialogs(fileDlg.getDirectory());
			fname = fileDlg.getDirectory() + fname;

			return fname;
		}

		return null;
    }

    /**
     * Opens the library management dialog, then rebuilds the tree and tries to restore the focus.
     * The focused item's kind sets lib: 0 for a dialog, reselected by library and internal name; 1
     * for a library, found with findLibNode and given its old expanded state; 2 for anything else,
     * which selects the first root child.
     */
    void importButton_Clicked()
    {

		// Keeps fillTreeFromCatalog from auto-selecting the last library on this and later refills
		// unless the current library is found deleted.
		m_bImportBtnClcked = true;

		OisuiLibMgmtDialog dlg = new OisuiLibMgmtDialog(m_oFrame, 2);

		DTreeItem selectedItem = catalogTreePanel.getFocusedItem();
		DTreeItem selectedItemOrg  = selectedItem;
		String sName = "";
		OiiiLibraryID libtemp = null;
		boolean		bSelectedExpanded = false;

                                // remember whether the focused item was expanded
		if ( selectedItem  != null )
			bSelectedExpanded = selectedItem.isExpanded();

		int lib =0;
					// set the selected item to the currently select library is anything is slected else the first
		if (selectedItem instanceof OisuiDialogTreeItem) {
				OisuiDialogTreeItem oisItem = (OisuiDialogTreeItem)selectedItem;

				if ( oisItem.getObject() instanceof OiilDialogInfo ) {
					OiilDialogInfo odi = (OiilDialogInfo) oisItem.getObject();
					m_oSelectedDialog = odi;

					OisuiDialogTreeItem parent = (OisuiDialogTreeItem) oisItem.getTopLevelObject();
					OiiiLibraryID lid = (OiiiLibraryID) parent.getObject();
					libtemp = lid;
					m_oSelectedLib = lid;
					sName = m_oSelectedDialog.getInternalName();
				}
				else {
					OiiiLibraryID lid = (OiiiLibraryID) oisItem.getObject();
					m_oSelectedLib = lid;
					libtemp = lid;
					lib = 1;
				}
		}
        else{
				// take the first one in the list
				lib = 2;
		}
		dlg.show();
		boolean containedBefore = true;
		// If the focused item's library is no longer in the catalog once the dialog returns,
		// m_bCurrLibDeleted makes the refill select the last library instead.
		if ( libtemp!= null )
			containedBefore = m_oCatalog.containsDialogLib(libtemp);

		if ( containedBefore == false )
			m_bCurrLibDeleted = true;

		// refill the tree i.e. the whole structure
		fillTreeFromCatalog();

        // The rebuild replaced every node, so the target is searched for again from the root.
        if (lib == 1) {
				DTreeItem oItem = catalogTreePanel.getRoot();
				selectedItem = findLibNode(oItem, m_oSelectedLib);
				if (selectedItem != null){
					selectTreeItem(catalogTreePanel, selectedItem, bSelectedExpanded);
				}
		}
		else if (lib == 2){
			// take the first root item, this should be the first library in the list
			DTreeItem oItem = catalogTreePanel.getRoot();
			selectedItem  =  oItem.getItem(0);
			if( selectedItem != null)
				selectTreeItem(catalogTreePanel, selectedItem, bSelectedExpanded );
		}
		else
			select( m_oSelectedLib, sName, sName);
      boolean containedAfter = true;
			if ( libtemp!= null )
      containedAfter = m_oCatalog.containsDialogLib(libtemp);
			if ( (selectedItem == selectedItemOrg ) && containedAfter  ==  false )
					selectedItem = null;
    }

    /**
     * Focuses, selects, scrolls to and sets the expansion of an item, in that order; does nothing
     * if either argument is null.
     */
    public static void selectTreeItem(DTree oDTree, DTreeItem oDTreeItem,boolean expanded)
    {
        if ((oDTree != null) && (oDTreeItem != null))
        {
			oDTree.setFocusedItem(oDTreeItem);
			oDTree.getSelection().selectItem(oDTreeItem);
			oDTree.makeVisible(oDTreeItem);

			oDTreeItem.setExpanded(expanded);
        }
    }

    public void dTreeItemExpanding(DTreeItemEvent evt) {
			if ( oCurItem != null)	{
		}
	}

	public void dTreeItemExpanded(DTreeItemEvent evt) {
			if ( oCurItem != null)	{
		}
	}

  public void dTreeItemCollapsing(DTreeItemEvent evt){	}
  public void dTreeItemCollapsed(DTreeItemEvent evt){	}


/**
 * Detaching keeps selection or expansion events raised during the removal away from this page's
 * handlers, so the selection fields are not changed by the clearing.
 */
private void removeAllTreeItems()
    {
        // detach the listeners while the items are removed
		catalogTreePanel.removeSelectionListener(this);
		catalogTreePanel.removeExpansionListener(this);

        if (m_oRoot != null)
        { // remove all NodeItems off screen
            int nrootItems = m_oRoot.getItemCount();
            if (nrootItems > 0)
            {
				m_oRoot.removeItems(0, nrootItems);
            }
        }
		catalogTreePanel.addSelectionListener(this);
		catalogTreePanel.addExpansionListener(this);
    }

    /**
     * Rebuilds the tree: one node per dialog library labelled with its name, a space and its
     * version, and under it one node per dialog, with the deprecated suffix added to deprecated
     * names. libItem ends as the last library added, which is the auto-selection target.
     */
    private void fillTreeFromCatalog(){

				// fills the dTree +
				// select  the first dialog if one exists, if a double click has been done then select this
        // this dialog should default to the current select library and dialog
	
				DTreeItem selectedItem = catalogTreePanel.getFocusedItem();
				removeAllTreeItems();
				// this gets the context of the component
				m_oComponent.getComponentCatalog();
				int libNum=0;
				DTreeSimpleRoot topMost = m_oRoot;

				topMost.setExpanded(true);
				OiiiLibraryID lid;
				String name;
				// Placeholder so libItem is never null even when the catalog lists no libraries.
				OisuiDialogTreeItem libItem = new OisuiDialogTreeItem(null, null, null, null);
				Enumeration dlgLibs = m_oCatalog.getDialogLibs();
				while (dlgLibs.hasMoreElements())
				{
					boolean bCanBeAdded = true;
					OiilDialogTable table = (OiilDialogTable) dlgLibs.nextElement();

					lid = table.getLibraryID();

					if (bCanBeAdded)
					{
						libItem = new OisuiDialogTreeItem(lid,
												        lid.getName() + " " + lid.getVersion().toString(),
													dialogImage, dialogOImage);
						topMost.addItem(libItem);

						Enumeration dlgs = table.getDialogInfoList();
						while (dlgs.hasMoreElements())
						{
							OiilDialogInfo dInfo = (OiilDialogInfo) dlgs.nextElement();
							name=dInfo.getName();
							if( dInfo.isDeprecated() )
								name+= OisruUIResourceLoader.getString("S_LIB_DEPRECATED");
							libItem.addItem(new OisuiDialogTreeItem(dInfo, name,libItem, dialogImage, dialogOImage));
						}
					}
				}
				// if there are dialogs in the catalog and this is the first entry
				//   or not a double click
				// or a double click and the library has been deleted (have now gone back to the first item in the lsit)
				//  select the last added library
				if (
						m_oCatalog.getDialogCatalogSize() > 0 ){
						// After auto-selecting, m_bDlgDblClcked is set so later refills skip this
						// step, and m_bCurrLibDeleted is reset so a deletion triggers it only
						// once.
						if ((( m_bDlgDblClcked == false ) && ( m_bImportBtnClcked == false )) ||
						// a library has been deleted, change the selection
						  m_bCurrLibDeleted == true)
						{
							selectTreeItem ( catalogTreePanel, libItem, true );
							sB.validate();
							catalogTreePanel.setDropHighlightItem(libItem);
							m_bDlgDblClcked = true;
							m_bCurrLibDeleted = false;
						}
				}
				// reselect the focused node

  			selectedItem = catalogTreePanel.getFocusedItem();
        // Re-applies the focused item, expanded, after any auto-selection; selectTreeItem ignores
        // a null focus.
        selectTreeItem (catalogTreePanel, selectedItem, true );
    }

/**
 * Scans children last to first. Items that are not OisuiDialogTreeItem, such as the root, are
 * descended into; OisuiDialogTreeItem nodes are compared but never entered, so only library nodes
 * directly under such an item can match, using equals.
 */
private DTreeItem findLibNode(DTreeItem oItem, OiiiLibraryID lid)
    {
        // Validate
        if (oItem == null || lid == null)
	    return null;						// nothing to search for

        DTreeItem oCurItem = null;				// the current item
        int nItemCount = oItem.getItemCount();  // child count of oItem
        DTreeItem oFoundItem = null;

        for (int i = nItemCount - 1;  i >= 0;  i--)
        {
            oCurItem = oItem.getItem(i);
            if (oCurItem instanceof OisuiDialogTreeItem)
            {
                OisuiDialogTreeItem oDialogTreeItem = (OisuiDialogTreeItem) oCurItem;
                Object oData = oDialogTreeItem.getObject();
                if (oData instanceof OiiiLibraryID)
                {
                    OiiiLibraryID oLid = (OiiiLibraryID) oData;
                    if (oLid.equals(lid))				// same library
                        oFoundItem = oCurItem;	// method has found what we want
                    else
                    	oFoundItem = null;				// not found
                }
                else
                    oFoundItem = null;
            }
            else
                oFoundItem = findLibNode(oCurItem, lid);	// go a level deeper and check

            if (oFoundItem != null)
                return oFoundItem;					// if we found something, we return it
        }

        return oFoundItem;							// will be null if we didn't find anything.
    }

/**
 * Finds a dialog node by library and internal name, scanning children last to first. A library
 * node is entered only when equalsWithMinPlatSet matches lid, a dialog node matches on its
 * internal name, and other item types are descended. The first hit returns at once, so of two
 * matches the later child wins.
 */
private DTreeItem find(DTreeItem oItem, OiiiLibraryID lid, String name)
    {
        // Validate
        if (oItem == null || lid == null || name == null)
	    return null;						// nothing to search for

        DTreeItem oCurItem = null;				// the current item
        int nItemCount = oItem.getItemCount();  // child count of oItem
        DTreeItem oFoundItem = null;

        for (int i = nItemCount - 1;  i >= 0;  i--)
        {
            oCurItem = oItem.getItem(i);
            if (oCurItem instanceof OisuiDialogTreeItem)
            {
                OisuiDialogTreeItem oDialogTreeItem = (OisuiDialogTreeItem) oCurItem;
                Object oData = oDialogTreeItem.getObject();
                if (oData instanceof OiiiLibraryID)
                {
                    OiiiLibraryID oLid = (OiiiLibraryID) oData;
                    if (!oLid.equalsWithMinPlatSet(lid))				// not same library
                        oFoundItem = null;
                    else
                        oFoundItem = find(oCurItem, lid, name);
                }
                else if (oData instanceof OiilDialogInfo)
                {
                    OiilDialogInfo aInfo = (OiilDialogInfo) oData;
                    if (aInfo.getInternalName().equals(name))
                        oFoundItem = oCurItem;
                    else
                        oFoundItem = null;
                }
	    else
                    oFoundItem = null;
            }
            else
                oFoundItem = find(oCurItem, lid, name);	// go a level deeper and check

            if (oFoundItem != null)
                return oFoundItem;					// if we found something, we return it
        }

        return oFoundItem;							// will be null if we didn't find anything.
    }

/**
 * Selects the node found by find and records it as m_oSelectedDialog when it holds a dialog;
 * nothing changes when no node matches. Only lid and name take part in the search.
 */
public void select ( OiiiLibraryID lid, String name, String dName ) {

	DTreeItem oCurItem = catalogTreePanel.getRoot();
	DTreeItem oSelectedItem = find(oCurItem, lid, name);

	if ( oSelectedItem != null ) {
		OisuaUIHelper.selectTreeItem(catalogTreePanel, oSelectedItem);
   	if ( oSelectedItem instanceof OisuiDialogTreeItem )  {
       	OisuiDialogTreeItem oDialogTreeItem = (OisuiDialogTreeItem) oSelectedItem;
       	Object oData = oDialogTreeItem.getObject();
				if ( oData instanceof OiilDialogInfo )
					m_oSelectedDialog = (OiilDialogInfo) oData;
			}
		}
	}

	/**
	 * Only the import button is registered with this listener.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == importButton)
			importButton_Clicked();
	}

	/**
	 * Null before any dialog preview loads, after a library node is selected, or when the catalog
	 * returned no instance.
	 */
	public LWContainer getBeanPanel()
    { return m_oBeanPanel; }
}
