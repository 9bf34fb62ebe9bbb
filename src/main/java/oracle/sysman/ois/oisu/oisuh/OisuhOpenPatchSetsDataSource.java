/*
 * Supplies the children of the tree node that lists open patch sets, one child per patch set held
 * by the patch manager. It registers with the patch manager as a patch set change listener. Its
 * itemAdded, itemDeleted and labelChanged callbacks reload the list and move the tree's focus and
 * selection. Each child node is built in createItem, which pairs a patch set data source with a
 * patch set proxy. At construction and after every add or delete, m_CurrArray takes a new snapshot
 * from getOriginalList.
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
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchCompProps;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisuhOpenPatchSetsDataSource extends OisuaTreeLabelDataSource implements OisuaPropertyChangeListener {
    private OisuaAppContainer m_appContainer;
    private OiscuUniqueVector m_oComponents;
    OiscsPatchCompProps compName;
    /**
     * Holds the patch set of the most recently created child; each createItem call overwrites it.
     */
    OiscsPatchset m_oPatchSet;
    private String[] m_CurrArray = null;
    /**
     * Index of the item that had focus when a delete was announced; itemDeleted reuses it after
     * the list is reloaded.
     */
    protected int m_prevIndex;

    public OisuhOpenPatchSetsDataSource(DataDrivenTree tree) {
        super(tree);
        // populate reads the tree's app component itself, so it can run before m_appContainer is
        // assigned below.
        populate();
        m_appContainer = (OisuaAppContainer) tree.getAppComponent();
        OisuaPatchManager cm = m_appContainer.getPatchManager();
        cm.addPatchSetChangeListener(this);
        m_CurrArray = getOriginalList();
    }

    /**
     * Reports no items while no patch set list is loaded.
     */
    protected int internal_getItemCount() {
        if (m_oChildren == null) {
            return 0;
        } else {
            return m_oChildren.size();
        }
    }

    public DTreeItem createItem(DTreeDeferringParent parent, int index) {
        // index is a position in m_oChildren, so every element there must be an OiscsPatchset.
        m_oPatchSet = (OiscsPatchset) m_oChildren.elementAt(index);
        OisuhPatchSetDataSource ds = new OisuhPatchSetDataSource(getTree(), m_oPatchSet);
        OisuhPatchSetProxy proxy = new OisuhPatchSetProxy(getTree(), (TreeItem) parent, ds, m_oPatchSet);

        return new TreeParentNode(ds, proxy, "patchSetName"); //NOI18N
    }

    protected void internal_setData(int index, Object data) {
    }

    /**
     * Walks the instantiated child nodes and fires an event with code 2002 on this data source for
     * each node whose patch set is no longer listed.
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
            // A node is kept when its label equals the display name of any listed patch set.
            for (int i = 0; bDelete && i < m_oChildren.size(); i++) {
                if (((TreeParentNode) child).getLabel().equals(((OiscsPatchset) m_oChildren.elementAt(i)).getDisplayName())) {
                    bDelete = false;
                    break;
                }
            }
            if (bDelete) {
                TreeParentNode node = (TreeParentNode) child;
                node = null;
                // The position is shifted back by the number of nodes already removed. For
                // example, if the first two nodes are both stale, the first goes at index 0 (m =
                // 1) and the second also at index 0 (m = 2, one removed).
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

        // In the second pass, an empty patch set list fires one more removal at index 0, for the
        // first instantiated child only.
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


    /**
     * Will populate the local m_oChildren Vector.
     */
    protected void populate() {
        OiscuUniqueVector oPatchComp = null;
        OisuaAppContainer appContainer = (OisuaAppContainer) getTree().getAppComponent();
        // m_oChildren is replaced by whatever the patch manager returns; internal_getItemCount
        // counts null as zero items.
        m_oChildren = appContainer.getPatchManager().getPatchsets();

    }

    protected void setImage(Image img) {
        // The passed image is ignored. The node always gets the image that the application returns
        // for this fixed key.
        m_image = OisuaApplication.getImage(m_appContainer, "1703");
    }

    public void itemDeleted(OiscsInstallComponent oComponent, Object o) {
        // A call with no component but a non-null second argument counts as notice of a coming
        // delete. It only records the focused item's index and returns.
        if (oComponent == null && o != null) {
            m_prevIndex = getTree().getFocusedItem().getIndex();
            return;
        }
        // After reloading, focus moves to the remembered index, clamped to the last item; if no
        // items are left, the parent node gets focus. For example, with index 3 remembered and 3
        // items left, item 2 is focused.
        refreshData();
        int n = getItemCount();
        DTree thisTree = getTree();
        TreeItem item = null;
        if (n > 0) {
            if (n <= m_prevIndex) {
                m_prevIndex = n - 1;
            }
            item = (TreeItem) getNode().getItem(m_prevIndex);
        } else {
            item = getNode();
        }
        thisTree.setFocusedItem(item);
        thisTree.getSelection().selectItem(item);
        thisTree.makeVisible(item);
        m_CurrArray = getOriginalList();
    }

    public void labelChanged(OiscsInstallComponent oComponent, Object o) {
        // Label changes are handled by refresh, which reselects the last child.
        refresh();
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
        // The list is reloaded before counting, so the count includes the new item.
        refreshData();
        // Pending paints are flushed first. Repaints stay frozen while expansion and selection
        // change, and are released with one repaint at the end.
        appComponent.paintImmediate();
        appComponent.freezeRepaints();
        int n = getItemCount();
        if (n > 0) {
            // The last child is expanded, selected and scrolled into view; a null item is skipped.
            TreeParentNode item = (TreeParentNode) getNode().getItem(n - 1);
            if (item != null) {
                item.setExpanded(true);
                getTree().getSelection().selectItem(item);
                getTree().makeVisible(item);
            }
        }
        appComponent.unfreezeRepaints();
        appComponent.repaint();
        m_CurrArray = getOriginalList();
    }

    protected void internal_refreshData() {
        // Reloading goes through populate, which replaces m_oChildren.
        populate();
    }

}
