/*
 * Supplies the children of the tree node that lists open patches, one child per component patch
 * group from the patch manager's getAllPatchGroups, with sorting switched off. It registers with
 * the patch manager as a property change listener. Its itemAdded, itemDeleted and labelChanged
 * callbacks reload the groups and reset expansion and selection. Each child node pairs a component
 * patch data source with a component patch proxy for its group. Clearing fires one event with code
 * 2002 that spans all the manager's current groups.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Image;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisuhOpenPatchesDataSource extends OisuaTreeLabelDataSource {
    private OisuaAppContainer m_appContainer;
    private OiscuUniqueVector m_oComponents;
    OiscsPatch comp;
    OiscuUniqueVector m_oAllPatchGroups;
    OiscmCmpPatchGroup m_oCmpPatchGroup;
    /**
     * Snapshot from getOriginalList, taken once at construction.
     */
    String[] m_CurrArray = null;

    public OisuhOpenPatchesDataSource(DataDrivenTree tree) {
        super(tree);
        populate();
        setSorted(false);
        OisuaAppContainer appContainer = (OisuaAppContainer) getTree().getAppComponent();
        m_appContainer = (OisuaAppContainer) tree.getAppComponent();
        OisuaPatchManager pm = m_appContainer.getPatchManager();
        pm.addPropertyChangeListener(this);
        m_CurrArray = getOriginalList();
    }


    public DTreeItem createItem(DTreeDeferringParent parent, int index) {
        // index is a position in m_oChildren, so every element there must be an
        // OiscmCmpPatchGroup.
        OiscmCmpPatchGroup compPatch = (OiscmCmpPatchGroup) m_oChildren.elementAt(index);
        OisuhComponentPatchDataSource ds = new OisuhComponentPatchDataSource(getTree(), compPatch);
        OisuhCmpPatchProxy proxy = new OisuhCmpPatchProxy(getTree(), (TreeItem) parent, ds, compPatch);
        return new TreeParentNode(ds, proxy, "cmpPatchLabel"); //NOI18N
    }

    protected void internal_setData(int index, Object data) {
    }

    /**
     * Walks the instantiated child nodes and, for each node whose group is no longer listed,
     * disposes its proxy and fires an event with code 2002 on this data source.
     */
    private void cleanData() {
        boolean bContinue = true;
        int numChildDeleted = 0;
        int childIndex = 0;
        int m = 0;
        DTreeItem child = ((TreeParentNode) getNode()).getNextInstantiatedChild((DTreeItem) null);
        if (child == null) {
            bContinue = false;
            return;
        }
        while (bContinue) {
            m++;
            boolean bDelete = true;
            for (int i = 0; bDelete && i < m_oChildren.size(); i++) {
                if ((((TreeParentNode) child).getLabel() == null) && (((OiscmCmpPatchGroup) m_oChildren.elementAt(i)).getDisplayName() == null)) {
                    break;
                }
                // A node is kept when it has a non-null label equal to the display name of a
                // listed group.
                if ((((TreeParentNode) child).getLabel() != null) &&
                    (((TreeParentNode) child).getLabel().equals(((OiscmCmpPatchGroup) m_oChildren.elementAt(i)).getDisplayName()))) {
                    bDelete = false;
                    break;
                }
            }
            if (bDelete) {
                TreeParentNode node = (TreeParentNode) child;
                OisuhCmpPatchProxy proxy = (OisuhCmpPatchProxy) node.getProxy();
                OisuhComponentPatchDataSource ds = (OisuhComponentPatchDataSource) node.getDataSource();
                // A stale node's proxy, if it has one, is disposed before its removal is
                // announced. Clearing ds and node only drops local references.
                if (proxy != null)
                    proxy.dispose();
                proxy = null;
                ds = null;
                node = null;
                // The position is shifted back by the number of nodes already removed. For
                // example, with nodes A, B and C where B and C are stale, B goes at index 1 (m =
                // 2, none removed) and C also at index 1 (m = 3, one removed).
                childIndex = ((m - 1) - numChildDeleted);
                OneDDataSourceEvent evt = new OneDDataSourceEvent(this, 2002,
                                                                  childIndex, 1);
                processEvent(evt);
                numChildDeleted++;
            }
            child = ((TreeParentNode) getNode()).getNextInstantiatedChild(child);
            if (child == null)
                bContinue = false;
        }

        // If no groups remain, the second pass disposes the first instantiated child and removes
        // it at index 0. Any later children are only walked past.
        bContinue = true;
        m = 0;
        child = ((TreeParentNode) getNode()).getNextInstantiatedChild((DTreeItem) null);
        if (child == null) {
            bContinue = false;
            return;
        }
        while (bContinue) {
            m++;
            if ((m_oChildren.size() == 0) && (m == 1)) {
                TreeParentNode node = (TreeParentNode) child;
                OisuhCmpPatchProxy proxy = (OisuhCmpPatchProxy) node.getProxy();
                OisuhComponentPatchDataSource ds = (OisuhComponentPatchDataSource) node.getDataSource();
                if (proxy != null)
                    proxy.dispose();
                proxy = null;
                ds = null;
                node = null;
                OneDDataSourceEvent evt = new OneDDataSourceEvent(this, 2002,
                                                                  0, 1);
                processEvent(evt);
            }
            child = ((TreeParentNode) getNode()).getNextInstantiatedChild(child);
            if (child == null)
                bContinue = false;
        }
    }

    protected void internal_clearData() {
        // The count is read and discarded. The event's range comes from a fresh call to the
        // manager, not from m_oChildren.
        getNode().getItemCount();
        OisuaAppContainer appContainer = (OisuaAppContainer) getTree().getAppComponent();
        OiscuUniqueVector lChildren = appContainer.getPatchManager().getAllPatchGroups();
        if (lChildren != null) {
            // One event spans indices 0 to size - 1 of the manager's current groups. Nothing fires
            // when the manager returns null.
            OneDDataSourceEvent evt = new OneDDataSourceEvent(this, 2002,
                                                              0, lChildren.size());
            lChildren = null;
            processEvent(evt);
        }
    }

    protected void internal_refreshData() {
        populate();

    }

    /**
     * Will populate the local m_oChildren Vector.
     */
    protected void populate() {

        OisuaAppContainer appContainer = (OisuaAppContainer) getTree().getAppComponent();
        // m_oChildren is replaced by the manager's current patch groups; setSorted(false) in the
        // constructor keeps their order.
        m_oChildren = appContainer.getPatchManager().getAllPatchGroups();

    }

    protected void setImage(Image img) {
        // The passed image is ignored. The node always gets the image that the application returns
        // for this fixed key.
        m_image = OisuaApplication.getImage(m_appContainer, "1703");
    }

    public void labelChanged(OiscsInstallComponent oComponent, Object o) {
        // Label changes are handled by refresh, which reselects the last child.
        refresh();
    }

    public void itemDeleted(OiscsInstallComponent oComponent, Object o) {
        // After reloading, the node is collapsed and expanded again, and then each child is
        // expanded, so every group shows open.
        refreshData();
        int n = getItemCount();
        DTree thisTree = getTree();
        TreeItem item = null;
        item = getNode();
        if (n > 0 && item != null) {

            item.setExpanded(false);
            item.setExpanded(true);
            for (int i = 0; i < n; i++) {
                item.getItem(i).setExpanded(true);
            }


        }
        // Focus and selection go to this parent node rather than to a child. Its proxy must be an
        // OisuhOpenPatchesProxy, and it is refreshed last.
        thisTree.setFocusedItem(item);
        thisTree.getSelection().selectItem(item);
        thisTree.makeVisible(item);
        ((OisuhOpenPatchesProxy) item.getProxy()).refresh();
    }

    public void refresh() {
        // Expands this node, then selects, redraws and expands its last child. With no children,
        // the node itself is selected and redrawn.
        this.getNode().setExpanded(true);
        int n = getItemCount();
        if (n > 0) {
            TreeItem item = (TreeItem) getNode().getItem(n - 1);
            OisuaUIHelper.selectTreeItem(this.getTree(), item);
            this.getTree().refreshTree(item);
            item.setExpanded(true);
        } else {
            OisuaUIHelper.selectTreeItem(this.getTree(), this.getNode());
            this.getTree().refreshTree(this.getNode());
            this.getNode().setExpanded(true);
        }
    }

    public void itemAdded(OiscsInstallComponent oComponent, Object o) {
        DataDrivenTree tree = getTree();
        TreeDetailAppComponent appComponent = (TreeDetailAppComponent) tree.getAppComponent();
        // The list is reloaded before counting, so the count includes the new group. Repaints are
        // then frozen until the expansion and selection below are done.
        refreshData();
        appComponent.paintImmediate();
        appComponent.freezeRepaints();
        int n = getItemCount();
        // If the last two children carry the same label, including both null, the node is
        // collapsed so the next block re-expands it from closed. For example, labels "A" then "A"
        // collapse and re-expand, while "A" then "B" only expand.
        if (n > 1) {
            TreeParentNode item = (TreeParentNode) getNode().getItem(n - 1);
            String newLabel = item.getLabel();
            TreeParentNode item_prev = (TreeParentNode) getNode().getItem(n - 2);
            if (newLabel == null ? item_prev.getLabel() == null : newLabel.equals(item_prev.getLabel())) {
                getNode().setExpanded(false);
            }

        }
        // The node and its last child are expanded and that child is selected. Unlike itemDeleted,
        // this does not call makeVisible.
        if (n > 0) {
            getNode().setExpanded(true);
            TreeParentNode item = (TreeParentNode) getNode().getItem(n - 1);
            if (item != null) {
                item.setExpanded(true);
                getTree().getSelection().selectItem(item);
            }
        }
        // Repaints frozen after paintImmediate are released here with a single repaint.
        appComponent.unfreezeRepaints();
        appComponent.repaint();
    }

}
