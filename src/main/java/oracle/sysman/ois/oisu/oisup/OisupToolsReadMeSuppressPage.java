/*
 * Builds a check-box tree for choosing which configuration tools of a component's dependees to
 * suppress, and records each check or uncheck in the component's config-tool manager. setObject
 * stores the component and the show flag. initControls then loads the border and description
 * texts, and createInventoryPanel rebuilds the page. getDependees supplies the dependees: each
 * resolved one becomes a parent node holding one check item per shown tool, and each unresolved
 * install ID becomes a red entry. setCheckItemState searches the tree for items with a matching ID
 * and calls onCheckStateChanging before setting each one's state.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import oracle.ewt.EwtContainer;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckListener;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

public class OisupToolsReadMeSuppressPage extends OisurDetailPanel implements
        ActionListener, OiifmCheckListener, DTreeExpansionListener {
    private Dimension m_prefSize;

    private boolean m_viewOnly;

    OiscsInstallComponent m_oComponent;

    OiifmTree m_invTree;

    DTreeSimpleRoot root;

    /**
     * When false, createInventoryPanel adds no dependee nodes and leaves the top item's label
     * null. It starts equal to the constructor's viewOnly flag and is replaced by setObject.
     */
    boolean m_bShowConfigTool = false;

    private Image[] m_images;

    private static final int NUM_STATES = 4;

    private OiifmCheckListener m_listener;

    /**
     * State values for the tool check items; toggleSelection flips between these two and leaves
     * any other state alone.
     */
    public static final int UNCHECKED = 0;

    public static final int CHECKED = 1;

    MultiLineLabel m_descLabel;

    /**
     * Resource key for the description label; a blank or whitespace-only key gives an empty label.
     */
    String m_sDescTextID = "";

    String m_sBorderText = "";

    /**
     * The frame is not stored and nothing is built here; the page stays empty until setObject is
     * called.
     */
    public OisupToolsReadMeSuppressPage(Frame f, boolean viewOnly,
            OiscsInstallComponent oComp) {
        m_viewOnly = viewOnly;
        m_oComponent = oComp;
        m_bShowConfigTool = viewOnly;
    }

    /**
     * Collects the dependees of the given component or patch. Each entry is
     * the matching install component if one is found, otherwise the
     * dependee's install ID.
     */
    private OiscuUniqueVector getDependees(OiscsInstallComponent comp) {
        // Entries mix install components and install IDs, so the vector is typed as Object. When
        // the vector refuses an add, OiscuCannotAddException is only logged and that dependee is
        // skipped.
        OiscuUniqueVector dependees = new OiscuUniqueVector("java.lang.Object");
        // A component lists dependees rule by rule, and each rule can hold several dependee IDs;
        // anything that is not a component is cast to OiscsPatch and read through its patch
        // dependencies.
        if (comp.isComponent()) {
            OiscsDependencies dep = comp.getDependencies();
            int numRules = dep.getDepRulesSize();
            for (int i = 0; i < numRules; i++) {
                OiscsDepRule depRule = dep.getDepRuleAt(i);
                int numDepComps = depRule.size();
                for (int j = 0; j < numDepComps; j++) {
                    OiiiCompInstallID compId = depRule
                            .getDependeeComponentAt(j);
                    OiscsInstallComponent dependeeComp = null;

                    if (comp != null) {
                        // The resolved component is preferred because its config tools can be
                        // listed; otherwise the bare ID is stored, and createInventoryPanel shows
                        // it as a red unresolved entry.
                        dependeeComp = OiscuHelper.getMatchingDependeeComponent(
                                comp, compId);
                    }

                    try {
                        if (dependeeComp != null) {
                            dependees.addElement(dependeeComp);
                        } else {
                            dependees.addElement(compId);
                        }

                    }
                    catch (OiscuCannotAddException e1) {
                        OiscuDebug.print("Could not add dependee to list");
                    }
                }
            }
        } else {
            OiscsPatchDependencies dep = ((OiscsPatch) comp)
                    .getPatchDependencies();
            int numDeps = dep.getSize();
            for (int i = 0; i < numDeps; i++) {
                OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
                OiiiCompInstallID compId = pdInfo.getDependeeID();
                OiscsInstallComponent dependeeComp = null;
                if (comp != null) {
                    dependeeComp = OiscuHelper.getMatchingDependeeComponent(
                            comp, compId);
                }
                try {

                    if (dependeeComp != null) {
                        dependees.addElement(dependeeComp);
                    } else {
                        dependees.addElement(compId);
                    }

                }
                catch (OiscuCannotAddException e1) {
                    OiscuDebug.print("Could not add dependee to list");
                }
            }
        }
        return dependees;
    }

    public void setBorderText(String str) {
        m_sBorderText = str;
    }

    /**
     * Only the stored key matters for the page: createInventoryPanel builds its own label again
     * from m_sDescTextID, so the label made here is replaced on the next rebuild.
     */
    public void setDescText(String strID) {
        m_sDescTextID = strID;

        if (m_sDescTextID.trim().equals(""))
            m_descLabel = new MultiLineLabel();
        else
            m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                    OisruUIResourceLoader.getString(m_sDescTextID));

        m_descLabel.setText(OisruUIResourceLoader.getString(m_sDescTextID));
    }

    private void createInventoryPanel() {

        EwtContainer treePanel = new EwtContainer();
        // setObject can rebuild the page many times, so the old tree's items are cleared before a
        // new tree replaces it.
        if (m_invTree != null)
            m_invTree.removeAll();
        m_invTree = new OiifmTree();
        root = m_invTree.getSimpleRoot();

        Image img = null;
        // Drops every child of this panel so the rebuild starts from an empty page and the label
        // and scroll box are not added twice.
        removeAll();
        int iSize = 0;

        OiscuUniqueVector oVect = getDependees(m_oComponent);

        if (oVect != null)
            iSize = oVect.size();

        OiifmCheckTreeItem treeItem = null;

        // One icon per check state, shared by every tool item built below.
        Image[] iconImages = new Image[2];
        iconImages[0] = OisuaApplication.getImage(this, "1946");
        iconImages[1] = OisuaApplication.getImage(this, "1945");

        String strRootLabel = null;
        if (m_bShowConfigTool)
            strRootLabel = OisruUIResourceLoader
                    .getString("S_TOOL_SUPPRESS_GROUP_BORDER_TEXT");

        // create a top most item
        OiifmTreeItem oTreeTopMostItem = new OiifmTreeItem(strRootLabel, null,
                null);
        root.addItem(oTreeTopMostItem);

        // One pass per dependee. The expand, visibility and imported-component steps at the end of
        // the body run inside this loop, so they take effect only when there is at least one
        // dependee.
        for (int i = 0; i < iSize; i++) {
            int rSize = 0;
            if (m_bShowConfigTool) {
                m_oComponent.getID();

                {

                    // chk if this object is installcomponent or
                    // OiiiCompInstallID
                    Object oDep = oVect.elementAt(i);
                    if (oDep instanceof OiscsInstallComponent) {

                        OiscsConfigToolsManager oConfigToolMng = ((OiscsInstallComponent) oVect
                                .elementAt(i)).getConfigToolManager();

                        OiscuUniqueVector oToolReadMeDetail = oConfigToolMng
                                .getConfigTools();

                        // A null tool list leaves rSize at 0, so the dependee still gets a parent
                        // node, just with no children.
                        if (oToolReadMeDetail != null)
                            rSize = oToolReadMeDetail.size();

                        // create a parent entry with the dependee component
                        // name, holding its config tools
                        OiifmTreeItem oTreeParentItem = new OiifmTreeItem(
                                ((OiscsInstallComponent) oVect.elementAt(i))
                                        .getName(), null, null);
                        // Parent nodes hang under the single top item, giving the shape root, top
                        // item, dependee, tool.
                        oTreeTopMostItem.addItem(oTreeParentItem);

                        for (int j = 0; j < rSize; j++) {
                            OiscsConfigToolDetails oConfigTool = (OiscsConfigToolDetails) oToolReadMeDetail
                                    .elementAt(j);

                            // XML-format tools are shown only when a
                            // post-install class name is set
                            if(!oConfigTool.isXMLFormat() || oConfigTool.isPostInstallClassNameSet())
                            {
                                // The initial state is CHECKED when the tool is already
                                // suppressed, UNCHECKED otherwise.
                                int suppressStatus = isToolSuppressed(oConfigTool) ? CHECKED
                                    : UNCHECKED;

                                String sLabel = oConfigTool.getDisplayName();

                                treeItem = new OiifmCheckTreeItem(sLabel, iconImages,
                                    (OiscsConfigToolDetails) oToolReadMeDetail
                                            .elementAt(j), suppressStatus);
    
                                treeItem.setOnState(1);
                                // Check changes made on this item are reported to this page.
                                treeItem.setCheckListener(this);
                                treeItem.setExpanded(true);
                                oTreeParentItem.addItem(treeItem);
                                oTreeParentItem.setExpanded(true);
                            }
                        }

                    } else if (oDep instanceof OiiiCompInstallID) {
                        // An unresolved dependee gets one icon, a null ID and state 0 (UNCHECKED),
                        // and is drawn in red. Because its ID is null, setCheckItemState never
                        // matches it, so it cannot change the suppress list.
                        Image[] iconImg = new Image[1];
                        iconImg[0] = OisuaApplication.getImage(this, "1944");

                        OiifmCheckTreeItem oTreeParentItem = new OiifmCheckTreeItem(
                                ((OiiiCompInstallID) oVect.elementAt(i))
                                        .getName(), iconImg, null, 0);
                        oTreeParentItem.setForeground(Color.red);
                        oTreeTopMostItem.addItem(oTreeParentItem);
                    }
                }
            }

            oTreeTopMostItem.setExpanded(true);
            m_invTree.setVisible(true);

            treePanel.setLayout(new FlowLayout());

            // Tools of an imported component are shown but cannot be changed.
            if (m_oComponent != null && m_oComponent.isImported()) {
                m_invTree.setEnabled(false);
            }
        }

        // Rebuilds the description label from the stored key, replacing any label setDescText
        // made; a blank key gives an empty label.
        if (m_sDescTextID.trim().equals(""))
            m_descLabel = new MultiLineLabel();
        else
            m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                    OisruUIResourceLoader.getString(m_sDescTextID));

        // The tree sits in a scroll box inside a one-cell grid, so it fills the centre while the
        // description stays at the top.
        ScrollBox sB = new ScrollBox(m_invTree, 0, 0);

        OisuaUIHelper.setScrollIncrements(sB, m_invTree,
                OisuaUIHelper.HORIZONTAL_UNIT_INCR);

        setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
        setLayout(new BorderLayout());

        add(BorderLayout.NORTH, m_descLabel);
        EwtContainer m_oTreePanel = new EwtContainer();
        m_oTreePanel.setLayout(new GridLayout(1, 1, 5, 5));
        m_oTreePanel.add(sB);
        add(BorderLayout.CENTER, m_oTreePanel);

        resetCursor();
    }

    /**
     * The default cursor is compared by reference and set only when a different cursor is in
     * place, restoring the normal cursor after the rebuild.
     */
    protected void resetCursor() {
        Cursor newCursor = Cursor.getDefaultCursor();

        Cursor oldCursor = getCursor();
        if (oldCursor != newCursor) {
            setCursor(newCursor);
        }
    }

    private boolean isToolSuppressed(OiscuUniqueVector toolList,Object config) {
        if(config instanceof OiscsConfigToolDetails) {
            isToolSuppressed(toolList, (OiscsConfigToolDetails) config);
        }
        return false;
    }

    /**
     * Returns true if the given config tool is in the component's suppress
     * list.
     */
    private boolean isToolSuppressed(Object oTool) {
        if (oTool == null)
            return false;

        try {
            if (oTool instanceof OiscsConfigToolDetails) {
                // findConfigToolToSuppress is called only for its exception. A normal return means
                // the tool is in the component's suppress list, and OiscuNoSuchObjectException
                // means it is not.
                m_oComponent.getConfigToolManager().findConfigToolToSuppress(
                        (OiscsConfigToolDetails) oTool);
                return true;

            } else
                return false;
        }
        catch (OiscuNoSuchObjectException e) {
            return false;
        }
    }

    /**
     * Only stores the flag; controls that are already built keep their enabled state.
     */
    public void enableControls(boolean bFlag) {
        m_viewOnly = bFlag;
    }

    public void setRemoveEnabled(boolean enabled) {
    }

    /**
     * Sets the component and flag first, because initControls and createInventoryPanel both read
     * them. When the flag is false, initControls changes no texts, so the previous description key
     * is reused by the rebuild.
     */
    public void setObject(OiscsInstallComponent oComp, boolean enabled) {
        m_oComponent = oComp;
        m_bShowConfigTool = enabled;
        initControls();
        createInventoryPanel();
    }

    private void initControls() {

        if (m_bShowConfigTool) {
            setBorderText(OisruUIResourceLoader
                    .getString("S_TOOL_SUPPRESS_GROUP_BORDER_TEXT"));

            setDescText("S_TOOL_SUPPRESS_DESC_TEXT");
        }
    }

    public void actionPerformed(ActionEvent event) {

    }

    public void windowActivated(WindowEvent e) {
        // Empty implementation
    }

    public void windowClosed(WindowEvent e) {
        // Empty implementation
    }

    /**
     * Hides the page rather than disposing of anything, so it can be shown again with the same
     * state.
     */
    public void windowClosing(WindowEvent e) {
        setVisible(false);
    }

    public void windowDeactivated(WindowEvent e) {
        // Empty implementation
    }

    public void windowDeiconified(WindowEvent e) {
        // Empty implementation
    }

    public void windowIconified(WindowEvent e) {
        // Empty implementation
    }

    public void windowOpened(WindowEvent e) {
        // Empty implementation
    }

    /**
     * Acts only on the highlighted check item. A CHECKED item is set to UNCHECKED and the reverse.
     * A red unresolved entry starts UNCHECKED, but its null ID matches nothing in
     * setCheckItemState, so its state stays as it is.
     */
    public void toggleSelection() {
        DTreeItem selected = m_invTree.getHilightedItem();
        if (selected != null && selected instanceof OiifmCheckTreeItem) {
            OiifmCheckTreeItem item = (OiifmCheckTreeItem) selected;
            switch (item.getState()) {
                case UNCHECKED:
                    setCheckItemState(item, CHECKED);
                    break;
                case CHECKED:
                    setCheckItemState(item, UNCHECKED);
                    break;
                default:
                    break;
            }
        }
    }

    public Image[] getStateIcons() {
        return m_images;
    }

    /**
     * Removes each root child that has no items. The index advances only when nothing was removed,
     * because removing a child shifts the next one into slot i. Every root child must be a
     * DTreeSimpleParent or the cast fails.
     */
    public void cleanupTree() {
        DTreeSimpleRoot root = m_invTree.getSimpleRoot();
        for (int i = 0; i < root.getItemCount();) {
            DTreeSimpleParent child = (DTreeSimpleParent) root.getItem(i);
            if (child.getItemCount() == 0) {
                root.removeItems(child.getIndex(), 1);
            } else {
                i++;
            }
        }
    }

    /**
     * Starts the search at the tree root.
     */
    public void setCheckItemState(OiifmCheckTreeItem item, int state) {
        setCheckItemState(null,item, state);
    }

    /**
     * Depth-first walk under the given parent. Every check item whose ID equals the target's ID is
     * updated, not only the first match. onCheckStateChanging runs before setState, so the
     * suppress list changes first; its return value is not checked.
     */
    private void setCheckItemState(OiifmTreeItem oTopItem,OiifmCheckTreeItem oFindItem, int state) {
        Object o = oTopItem;
        
        if(oTopItem == null)
            o = m_invTree.getSimpleRoot();
        
        for (int i = 0; i < ((DTreeSimpleParent) o).getItemCount(); i++) {
            OiifmTreeItem curItem = (OiifmTreeItem) ((DTreeSimpleParent) o)
                    .getItem(i);
            if ((Object) curItem instanceof OiifmCheckTreeItem) {
                // Matching is by ID, so the item passed in need not be the one that is in the
                // tree. A target with a null ID matches nothing.
                Object targetID = oFindItem.getID();
                if(curItem.getID() != null && curItem.getID().equals(targetID)) {
                    onCheckStateChanging((OiifmCheckTreeItem) (Object) curItem, state);
                    ((OiifmCheckTreeItem) (Object) curItem).setState(state);
                }
            }
            // Recurse into every child, check item or not, so tools nested under dependee and
            // top-level nodes are reached.
            setCheckItemState(curItem,oFindItem,state);
        }
    }

    /**
     * Copies a check change into the page's own component's config-tool manager, even though the
     * tools come from its dependees. UNCHECKED removes the tool from the suppress list and any
     * other state adds it. Items whose ID is not an OiscsConfigToolDetails change nothing. It
     * always returns true.
     */
    public boolean onCheckStateChanging(OiifmCheckTreeItem item, int state) {
        if (state == UNCHECKED) {

            try {
                if (item.getID() instanceof OiscsConfigToolDetails) {
                    m_oComponent.getConfigToolManager()
                            .removeConfigToolToSuppress(
                                    (OiscsConfigToolDetails) item.getID());
                }
            }
            catch (OiscuNoSuchObjectException e) {
                // tool was not in the suppress list
            }
        }
        
        else {
            if (item.getID() instanceof OiscsConfigToolDetails) {
                m_oComponent.getConfigToolManager().addConfigToolToSuppress(
                        (OiscsConfigToolDetails) item.getID());
            }

        }
        return true;
    }

    protected void processSelectionEvent(DTreeSelectionEvent evt) {
    }

    public void dTreeItemCollapsed(DTreeItemEvent evt) {
    }

    public void dTreeItemCollapsing(DTreeItemEvent evt) {
    }

    public void dTreeItemExpanded(DTreeItemEvent evt) {
    }

    public void dTreeItemExpanding(DTreeItemEvent evt) {
        // note this method isnt really required here
        if (m_invTree != null && evt.getItem() instanceof OiifmCheckTreeItem) {

        }
    }
}
