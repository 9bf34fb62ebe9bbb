/*
 * Shows the catalog's query libraries as a tree, one node per library with a child for each
 * visible query, and keeps the chosen library and query for the Query wizard. Choosing a query in
 * the tree fills the description label and asks the wizard to re-check its pages through setPages.
 * The Import button opens the library management dialog, then rebuilds the tree and selects again
 * the library or query that was focused before. isDataValid checks the stored query against the
 * install component's platforms. The flags m_bQueryDblClcked, m_bImportBtnClcked and
 * m_bCurrLibDeleted decide whether a rebuild selects the last library on its own.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * A panel used in the standard Query wizard for selection of a query.
 */
public class OisuiQuerySelectPanel extends EwtContainer implements DTreeSelectionListener, DTreeExpansionListener, ActionListener
{
    /**
     * Component whose platforms isDataValid checks the chosen query against; when null that
     * platform check is skipped.
     */
    private OiscsInstallComponent m_oComponent = null;

    /**
     * Returned by isOK; the constructors set it to false and no method here changes it.
     */
    private boolean            m_bOK;

    /**
     * Catalog singleton that supplies the query libraries and answers whether a library is still
     * present after an import.
     */
    private OiscfCatalog       m_oCatalog         = OiscfCatalog.getCatalog();

    /**
     * Library of the current choice; reset to null when a library node itself is chosen.
     */
    private OiiiLibraryID      m_oSelectedLib;

    /**
     * Query of the current choice; isDataValid rejects the page while it is null.
     */
    private OiilActionInfo     m_oSelectedQuery;

    private Frame              m_oFrame;

    /**
     * Last tree item accepted as the selection; used to ignore repeat events and as the item to
     * fall back to.
     */
    private DTreeItem          oCurItem;

    /**
     * Closed icon given to every library and query node.
     */
    private Image              queryImage;

    /**
     * Icon that a node shows while it is expanded.
     */
    private Image              queryOImage;

    private MultiLineLabel     m_lblQueryNameDesc;

    private PushButton         m_btnImport;

    private EwtContainer       m_pQueryNameDesc;

    private DTree              m_treeCatalog;

    private DTreeSimpleRoot    m_oRoot;

    /**
     * Scroll box around the tree; it is revalidated after each selection made in code.
     */
    ScrollBox sB;

    /**
     * Set by the import button; while true, a rebuild selects nothing on its own unless the
     * current library was removed.
     */
    boolean m_bImportBtnClcked = false;
    /**
     * Set when the library chosen before an import is no longer in the catalog, so the next
     * rebuild selects the last library.
     */
    boolean m_bCurrLibDeleted = false;
    /**
     * From the four-argument constructor; true stops the first rebuild from selecting on its own,
     * and it is set true after any such selection.
     */
    boolean m_bQueryDblClcked = false;
    /**
     * Wizard whose setPages is called to validate each new query choice.
     */
    private OisuiQueryWizard m_oWizard;

    /**
     * Called when a line item is selected.
     */
    public void dTreeSelectionChanged(DTreeSelectionEvent event)
    {
        // Only events with this ID are handled; any other returns at once.
        if (event.getID() != 2006)
        {
            return;
        }
        // The focused item, not the event's contents, decides what is chosen.
        DTreeItem selected = m_treeCatalog.getFocusedItem();
        if (selected != null)
        {
            // Choosing the same item again does nothing, so setPages is not called twice for one
            // choice.
            if (oCurItem == selected)
            {
                return;
            }
            oCurItem = selected;
            if (selected instanceof OisuiQueryTreeItem)
            {
                OisuiQueryTreeItem oisItem = (OisuiQueryTreeItem)selected;
                
                if (oisItem.getObject() instanceof OiilActionInfo)
                {
                    OiilActionInfo oai = (OiilActionInfo)oisItem.getObject();
                    m_oSelectedQuery = oai;
                    
                    // A query node's stored parent is its library node, set in
                    // fillTreeFromCatalog, whose data is the library ID.
                    OisuiQueryTreeItem parent = (OisuiQueryTreeItem)oisItem.getTopLevelObject();
                    OiiiLibraryID lid = (OiiiLibraryID)parent.getObject();
                    m_oSelectedLib = lid;
                    
                    String desc = oai.getDescription();
                    // The platform line is either the all-platforms string or the display names
                    // joined by ", ", so two platforms give "A, B" and an empty array leaves it
                    // empty.
                    boolean platGrps = oai.isActionSupportedOnAllPlatforms();
                    String sup_Plats = "";
                    if (platGrps)
                    {
                      sup_Plats = OisruUIResourceLoader.getString("S_QUERY_WIZ_QUERY_ALLPLAT");
                    }
                    else
                    {
                      int[] plats = oai.getPlatforms();
                        if (plats.length >= 1)
                        {
                          sup_Plats = OiixPlatform.getPlatformDisplayName(plats[0]);
                          for (int i = 1; i < plats.length; i++)
                          {
                            sup_Plats = sup_Plats + ", " + OiixPlatform.getPlatformDisplayName(plats[i]);
                          }
                        }
                    }
                    
                    // Deprecated queries get their deprecation text on a new line below the
                    // description.
                    if (oai.isDeprecated())
                    {
                        desc += "\n" + oai.getDeprecatedDescription();
                    }
                    
                    m_lblQueryNameDesc.setText(createQueryNameDesc(oai.getName(), desc, sup_Plats));
                    // validate the current selection
                    boolean res = m_oWizard.setPages();
                    // On rejection oCurItem becomes the library node, so choosing this query again
                    // is not ignored by the same-item check; the label and stored query keep the
                    // new choice.
                    if (!res)
                    {
                        oCurItem = parent;
                        return;
                    }
                }
                // A library node clears the choice and resets the label to empty fields with the
                // same layout.
                if (oisItem.getObject() instanceof OiiiLibraryID)
                {
                  m_oSelectedLib = null;
                  m_oSelectedQuery = null;
                  m_lblQueryNameDesc.setText(createQueryNameDesc("", "", ""));                  
                }
                return;
            }
        }
        // Reached when nothing is focused or the focused item is not a query tree item; focus goes
        // back to the last accepted item.
        OisuaUIHelper.selectTreeItem(m_treeCatalog, oCurItem);
    }

    /**
     * Called when a line item is about to be selected.
     */
    public void dTreeSelectionChanging(DTreeSelectionEvent event)
    {
    }

    public boolean isOK()
    {
        return m_bOK;
    }

    public OiiiLibraryID getSelectedLibrary()
    {
        return m_oSelectedLib;
    }

    public OiilActionInfo getSelectedQuery()
    {
        return m_oSelectedQuery;
    }

    /**
     * Returns true only when a query is chosen, it has a return type, and, if a component is set,
     * it supports at least one of the component's platforms; every failure shows an error alert.
     */
    public boolean isDataValid()
    {
        // True means the data is valid; each failed check sets it false along with its message.
        boolean bError = true;
        String sErrString = null;
        if (m_oSelectedQuery == null)
        {
            sErrString = OisruUIResourceLoader.getString("S_QUERY_WIZ_QUERY_EMPTY");
            bError = false;
        }
        else
        {
            // A missing return type shows its own message with the query name filled in and
            // returns directly.
            if ( m_oSelectedQuery.getReturnType() == null ) {
                String[] args = {m_oSelectedQuery.getName()};
                String msg = MessageFormat.format(OisrbResourceLoader.getString("S_USERDEFINED_LIBRARY_SET_RETURN_TYPE_ERROR"), args);
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(
                    (msg),
                    OisruUIResourceLoader.getString("S_ERROR"),
                    0, 1);
                return false;
            }

            if (m_oComponent != null)
            {
                // Check if the platforms of the selected DI
                // intersects with those of the installable.
                int[] compPlats = m_oComponent.getPlatforms();
                if (compPlats == null || compPlats.length == 0)
                {
                  sErrString = OisruUIResourceLoader.getString("S_NO_PLATFORMS_FOR_COMPONENT");
                  bError = false;
                }
                else
                {
                  // This Installable is guaranteed to have platforms associated with it.
                  int i = 0;
                  boolean bSupportingPlatformFound = false;
                  // Stops at the first supported platform; for component platforms [p1, p2] and a
                  // query supporting only p2, it checks p1, then p2, and passes.
                  while( ( ! bSupportingPlatformFound ) && i < compPlats.length )
                  {
                    bSupportingPlatformFound |= m_oSelectedQuery.isActionSupportedOnPlatform(compPlats[i]);
                    i++;
                  }
                  if (!bSupportingPlatformFound)
                  {
                    sErrString = OisruUIResourceLoader.getString("S_QUERY_NOT_SUPPORTED");
                    bError = false;
                  }
                }
            }
        }
        if (!bError)
        {
            // The alert is shown and then disposed once displayProgressMessage returns.
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(
                (sErrString),
                OisruUIResourceLoader.getString("S_ERROR"),
                0, 1);
            oAlert.dispose();
        }
        return bError;
    }

    /**
     * Records what was focused, opens the library dialog, rebuilds the tree and selects again; lib
     * is 0 for a query node, 1 for a library node and 2 for anything else, including no focus.
     */
    private void importButton_Clicked()
    {
        m_bImportBtnClcked = true;
        m_bCurrLibDeleted = false;
        OiiiLibraryID libtemp = null;

        OisuiLibMgmtDialog dlg = new OisuiLibMgmtDialog(m_oFrame, 1);
        DTreeItem selectedItem = m_treeCatalog.getFocusedItem();
        
        String sName = "";
        // Expansion is captured before the rebuild so the restored node can be put back in the
        // same state.
        boolean bSelectedExpanded = false;
        if ( selectedItem != null )
        {
          bSelectedExpanded = selectedItem.isExpanded();
        }
        int lib = 0;
        if (selectedItem instanceof OisuiQueryTreeItem)
        {
            OisuiQueryTreeItem oisItem = (OisuiQueryTreeItem)selectedItem;

            if (oisItem.getObject() instanceof OiilActionInfo)
            {
                OiilActionInfo odi = (OiilActionInfo)oisItem.getObject();
                m_oSelectedQuery = odi;

                OisuiQueryTreeItem parent = (OisuiQueryTreeItem)oisItem.getTopLevelObject();
                OiiiLibraryID lid = (OiiiLibraryID)parent.getObject();
                m_oSelectedLib = lid;
                // Kept so the library can be looked up in the catalog after the dialog closes.
                libtemp = lid;
                sName = m_oSelectedQuery.getInternalName();
            }
            else
            {
                // Any node whose data is not a query is treated as a library node.
                OiiiLibraryID lid = (OiiiLibraryID)oisItem.getObject();
                m_oSelectedLib = lid;
                libtemp = lid;
                lib = 1;
            }
        }
        else
        {
          lib = 2;
        }
        
        dlg.show();
        
        // With no library recorded this stays true, so only a recorded library that vanished sets
        // m_bCurrLibDeleted.
        boolean libInCatalog = true;
        if (libtemp != null)
            libInCatalog =  m_oCatalog.containsDialogLib(libtemp);

        if ( !libInCatalog ) 
            m_bCurrLibDeleted = true;
        
        // Runs after m_bImportBtnClcked is set, so the rebuild selects on its own only when the
        // recorded library was removed.
        fillTreeFromCatalog();
        
        // Library case: find the node whose ID equals the old one and select it with its old
        // expansion state.
        if (lib == 1)
        {
            DTreeItem oItem = m_treeCatalog.getRoot();
            selectedItem = findLibNode(oItem, m_oSelectedLib);
            if (selectedItem != null)
                selectTreeItem(m_treeCatalog, selectedItem, bSelectedExpanded);
        }
        else if (lib == 2)
        {
            DTreeItem oItem = m_treeCatalog.getRoot();
            // Other case: select the first child of the root.
            selectedItem = oItem.getItem(0);
            if (selectedItem != null)
                selectTreeItem(m_treeCatalog, selectedItem, bSelectedExpanded);
        }
        else
        {
            // Query case: look the query up again by internal name, as the rebuild replaced every
            // node.
            select( m_oSelectedLib, sName, sName );
        }
    }

    /**
     * Focuses, selects, scrolls to and expands or collapses the item; a null tree or item does
     * nothing.
     */
    public static void selectTreeItem(DTree oDTree, DTreeItem oDTreeItem, boolean expanded)
    {
      if (oDTree == null || oDTreeItem == null)
      {
        return;
      }
      oDTree.setFocusedItem(oDTreeItem);
      oDTree.getSelection().selectItem(oDTreeItem);
      oDTree.makeVisible(oDTreeItem);
      oDTreeItem.setExpanded(expanded);
    }
    
    public void dTreeItemExpanding(DTreeItemEvent evt)
    {
        if (oCurItem != null)
        {
        }
    }

    public void dTreeItemExpanded(DTreeItemEvent evt)
    {
        if (oCurItem != null)
        {
        }        
    }

    public void dTreeItemCollapsing(DTreeItemEvent evt)
    {
    }

    public void dTreeItemCollapsed(DTreeItemEvent evt)
    {
    }

    /**
     * initControls must run before fillTreeFromCatalog because the tree and scroll box are created
     * there; with m_bQueryDblClcked false, the first fill selects the last library when the
     * catalog has queries.
     */
    public OisuiQuerySelectPanel(Frame parent, OiscsInstallComponent comp, OisuiQueryWizard wiz)
    {
        m_oComponent = comp;
        queryImage = OisuaApplication.getImage(this, "1747");
        queryOImage = OisuaApplication.getImage(this, "1602");
        m_bOK = false;
        m_oFrame = parent;

        m_oWizard = wiz;

        m_oSelectedLib = null;
        m_oSelectedQuery = null;
        initControls();

        fillTreeFromCatalog();
        enableEvents(64L);
    }

    /**
     * Same as the three-argument constructor, except bWiz goes into m_bQueryDblClcked, and true
     * stops the first fill from selecting a library.
     */
    public OisuiQuerySelectPanel(Frame parent, OiscsInstallComponent comp, OisuiQueryWizard wiz, boolean bWiz)
    {
        m_oComponent = comp;
        queryImage = OisuaApplication.getImage(this, "1747");
        queryOImage = OisuaApplication.getImage(this, "1602");
        m_bOK = false;
        m_oFrame = parent;

        m_oWizard = wiz;

        m_bQueryDblClcked = bWiz;

        m_oSelectedLib = null;
        m_oSelectedQuery = null;
        initControls();

        fillTreeFromCatalog();
        enableEvents(64L);
    }
    /**
     * Builds name, blank line, description, blank line, platforms, so each value sits on the same
     * line as its caption from createQueryNameDescLabel; empty arguments keep that spacing.
     */
    private String createQueryNameDesc(String name, String desc, String plats)
    {
      String query_info = new String(name + OisruUIResourceLoader.getString("S_NEWLINE") + OisruUIResourceLoader.getString("S_NEWLINE") +
                                     desc + OisruUIResourceLoader.getString("S_NEWLINE") +
                                     OisruUIResourceLoader.getString("S_NEWLINE") + plats + OisruUIResourceLoader.getString("S_NEWLINE"));
                                     return query_info;
    }
    
    /**
     * Caption column with the name, description and platform captions spaced two newlines apart to
     * match createQueryNameDesc.
     */
    private String createQueryNameDescLabel()
    {
      String query_info_label = new String(OisruUIResourceLoader.getString("S_QUERY_WIZ_QUERY_NAME") + OisruUIResourceLoader.getString("S_NEWLINE") +
                                           OisruUIResourceLoader.getString("S_NEWLINE") + OisruUIResourceLoader.getString("S_QUERY_WIZ_QUERY_DESC") +
                                           OisruUIResourceLoader.getString("S_NEWLINE") + OisruUIResourceLoader.getString("S_NEWLINE") +
                                           OisruUIResourceLoader.getString("S_QUERY_WIZ_QUERY_PLAT"));
                                           return query_info_label;

    }

    /**
     * Creates the controls and lays them out.
     */
    private void initControls()
    {
        FixedBorderPainter pb = new FixedBorderPainter(10, 10, 10, 10);

        // Description area goes NORTH, the tree CENTER and the import button bar SOUTH.
        setLayout(new BorderLayout(5, 5));
        
        // Create components that will be on multiple panels.
        m_lblQueryNameDesc = new MultiLineLabel(WordWrapper.getTextWrapper(), createQueryNameDesc("", "", "")) ;
        MultiLineLabel lblQueryStatic = new MultiLineLabel();
        lblQueryStatic.setText(createQueryNameDescLabel());
        

        m_pQueryNameDesc = new EwtContainer();
        m_pQueryNameDesc.setLayout(new BorderLayout(5, 5));
        m_pQueryNameDesc.add(m_lblQueryNameDesc, BorderLayout.CENTER);
        m_pQueryNameDesc.add(lblQueryStatic, BorderLayout.WEST);
        add(m_pQueryNameDesc, BorderLayout.NORTH);

        // Create and lay out controls on the selection panel.
        EwtContainer pSelect = new EwtContainer();
        pSelect.setLayout(new GridLayout(1, 1, 5, 5));
        
        EwtContainer pSelectOuter = new EwtContainer();
        pSelectOuter.setBorderPainter(new FixedBorderPainter(5,5,5,5));
        pSelectOuter.setLayout(new BorderLayout(5, 5));
        
        EwtContainer pSelectInner = new EwtContainer();
        pSelectInner.setBorderPainter(UIManager.createGroupBoxPainter(OisruUIResourceLoader.getString("S_QUERY_WIZ_SELECT_QUERY")));
        pSelectInner.setLayout(new GridLayout( 1, 1, 5, 5));
        
        // Tree
        m_treeCatalog = new DTree();
        m_oRoot = new DTreeSimpleRoot();
        m_treeCatalog.setRoot(m_oRoot);        
        m_treeCatalog.addSelectionListener(this);
        m_treeCatalog.addExpansionListener(this);
        // The tree scrolls inside sB, which is what the outer panel holds.
        sB = new ScrollBox(m_treeCatalog, 0, 0);
        pSelectOuter.add(sB, BorderLayout.CENTER);

        // Import Button
        m_btnImport = OisurUIWidgetFactory.getButton("S_QUERY_WIZ_IMPORT_QUERY_LIBRARY");
        m_btnImport.addActionListener(this);
        ButtonBar pButton = new ButtonBar();
        pButton.add(m_btnImport);

        pSelect.add(pSelectOuter);
        add(pSelect, BorderLayout.CENTER);
        
        add(pButton, BorderLayout.SOUTH);
    }
    
    /**
     * The panel stops listening while items are removed, so the removal runs with neither of its
     * listeners registered; both are added back afterwards.
     */
    private void removeAllTreeItems()
    {
      m_treeCatalog.removeSelectionListener(this);
      m_treeCatalog.removeExpansionListener(this);

      if (m_oRoot != null)
      {
          int nrootItems = m_oRoot.getItemCount();
          if ( nrootItems > 0 )
          {
            m_oRoot.removeItems(0, nrootItems);
          }
      }
      m_treeCatalog.addSelectionListener(this);
      m_treeCatalog.addExpansionListener(this);
    }
    
    /**
     * Clears the tree and adds one node per query library, labelled name, space, version, with a
     * child node per visible query that points back to its library node.
     */
    private void fillTreeFromCatalog()
    {
        removeAllTreeItems();
        if (m_oComponent != null)
            m_oComponent.getComponentCatalog();
        int libNum = 0;
        DTreeSimpleRoot topMost = new DTreeSimpleRoot();
        topMost = m_oRoot;
        // Placeholder with null data; after the loop libItem is the last library added, or still
        // this placeholder when there are none.
        OisuiQueryTreeItem libItem = new OisuiQueryTreeItem(null, null, null, null);
        topMost.setExpanded(true);    
        Enumeration queryLibs = m_oCatalog.getQueryLibs();
        while (queryLibs.hasMoreElements())
        {
            boolean bCanBeAdded = true;
            OiilActionTable table = (OiilActionTable)queryLibs.nextElement();
            OiiiLibraryID lid = table.getLibraryID();

            if (bCanBeAdded)
            {
                libItem = new OisuiQueryTreeItem(lid, lid.getName() + " " + lid.getVersion().toString(), queryImage, queryOImage);
                topMost.addItem(libItem);
                Enumeration query = table.getAllActionElements();
                
                while (query.hasMoreElements())
                {
                    OiilActionInfo aInfo = (OiilActionInfo)query.nextElement();
                    // Hidden queries get no node.
                    if (!aInfo.isVisible())
                    {
                        continue;
                    }
                    String name = aInfo.getName();
                    // Deprecated queries get a suffix on their label, while selection still goes
                    // by the stored data.
                    if (aInfo.isDeprecated())
                        name += OisruUIResourceLoader.getString("S_LIB_DEPRECATED");
                    libItem.addItem(new OisuiQueryTreeItem(aInfo, name, libItem, queryImage, queryOImage));
                }
            }
        }
        
        // The && pair binds first: select when the catalog has queries and either neither flag is
        // set or the current library was removed; the first fill of the three-argument constructor
        // takes the first branch.
        if (m_oCatalog.getQueryCatalogSize() > 0 && (!(m_bQueryDblClcked) && !(m_bImportBtnClcked) || m_bCurrLibDeleted))
        {
          // selects the last library added to the tree
          selectTreeItem(m_treeCatalog, libItem, true);
          sB.validate();
          m_treeCatalog.setDropHighlightItem(libItem);
          // Setting this flag stops later rebuilds from selecting on their own unless a library is
          // removed.
          m_bQueryDblClcked = true;
          m_bCurrLibDeleted = false;          
        }
    }


    public void actionPerformed(ActionEvent event)
    {
        // Only the import button's events are handled.
        if (event.getSource() == m_btnImport)
            importButton_Clicked();
    }
    
    /**
     * Scans children from last to first and returns the first library node whose ID equals lid; it
     * descends only into items that are not query tree items, and returns null for null arguments
     * or no match.
     */
    private DTreeItem findLibNode(DTreeItem oItem, OiiiLibraryID lid)
    {
        if ((oItem == null) || (lid == null))
            return null;
        
        int nItemCount = oItem.getItemCount();
        DTreeItem oFoundItem = null;
        for (int i=nItemCount-1; i>=0; i--)
        {
            DTreeItem oCurItem = oItem.getItem(i);
            if (oCurItem instanceof OisuiQueryTreeItem)
            {
                oFoundItem = null;                    
                OisuiQueryTreeItem oQueryTreeItem = (OisuiQueryTreeItem)oCurItem;
                Object oData = oQueryTreeItem.getObject();
                if (oData instanceof OiiiLibraryID)
                {
                    OiiiLibraryID oLid = (OiiiLibraryID)oData;
                    if (oLid.equals(lid))
                    {
                        oFoundItem = oCurItem;
                    }
                    else
                    {
                        oFoundItem = null;
                    }
                }
                else
                {
                    oFoundItem = null;
                }
            }
            else
            {
                oFoundItem = findLibNode(oCurItem, lid);
            }
            if (oFoundItem != null)
            {
                return oFoundItem;
            }
        }
        return oFoundItem;        
    }
        
    /**
     * Same last-to-first scan, but it descends into library nodes that match lid by
     * equalsWithMinPlatSet and returns the query node whose internal name equals name; null
     * arguments give null.
     */
    private DTreeItem find(DTreeItem oItem, OiiiLibraryID lid, String name)
    {
        if ((oItem == null) || (lid == null) || (name==null))
            return null;
        
        int nItemCount = oItem.getItemCount();
        DTreeItem oFoundItem = null;
        for (int i=nItemCount-1; i>=0; i--)
        {
            DTreeItem oCurItem = oItem.getItem(i);
            if (oCurItem instanceof OisuiQueryTreeItem)
            {
                oFoundItem = null;                    
                OisuiQueryTreeItem oQueryTreeItem = (OisuiQueryTreeItem)oCurItem;
                Object oData = oQueryTreeItem.getObject();
                if (oData instanceof OiiiLibraryID)
                {
                    OiiiLibraryID oLid = (OiiiLibraryID)oData;
                    if (!oLid.equalsWithMinPlatSet(lid))
                    {
                        oFoundItem = null;
                    }
                    else
                    {
                        oFoundItem = find(oCurItem, lid, name);
                    }                    
                }
                else
                {
                  if (oData instanceof OiilActionInfo)
                  {
                      OiilActionInfo aInfo = (OiilActionInfo)oData;
                      if (aInfo.getInternalName().equals(name))
                      {
                          oFoundItem = oCurItem;
                      }
                      else
                      {
                          oFoundItem = null;
                      }
                  }
                  else
                  {
                      oFoundItem = null;                          
                  }
                }
            }
            else
            {
                oFoundItem = find(oCurItem, lid, name);
            }
            if (oFoundItem != null)
            {
                return oFoundItem;
            }
        }
        return oFoundItem;
    }
    /**
     * When the query is found, it is selected, stored as the chosen query, expanded, highlighted
     * and scrolled into view; when not found nothing changes.
     */
    public void select(OiiiLibraryID lid, String name, String aName)
    {
        DTreeItem oCurItem = m_treeCatalog.getRoot();
        DTreeItem oSelectedItem = find(oCurItem, lid, name);
        if (oSelectedItem != null)
        {
            OisuaUIHelper.selectTreeItem(m_treeCatalog,oSelectedItem);
            if (oSelectedItem instanceof OisuiQueryTreeItem)
            {
                OisuiQueryTreeItem oQueryTreeItem = (OisuiQueryTreeItem)oSelectedItem;
                Object oData = oQueryTreeItem.getObject();
                if (oData instanceof OiilActionInfo)
                {    
                    m_oSelectedQuery = (OiilActionInfo)oData;
                }
                selectTreeItem(m_treeCatalog, oQueryTreeItem, true);
                sB.validate();
                m_treeCatalog.setDropHighlightItem(oQueryTreeItem);
                m_treeCatalog.makeVisible(oQueryTreeItem);
            }
        }
    }
    
    /**
     * Opens an empty 800 by 600 frame; no panel is created.
     */
    public static void main(String[] args)
    {
      Frame f = new Frame();
      f.setVisible(true);
      f.setSize(800, 600);
    }
}
