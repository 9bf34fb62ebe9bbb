package oracle.sysman.ois.oisu.oisua;

import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Abstract container class for item data to be displayed in TreeItems.
 * 
 * m_image image Image to be used for the label fields of
 * the treedata.
 */

public abstract class OisuaTreeLabelDataSource extends TreeDataSource implements OisuaPropertyChangeListener {

	/** Vector containing all childs displayed */
	protected OiscuUniqueVector m_oChildren;
	/** Image to be used for the label fields of the treedata */
	protected Image m_image;

	/**
	 * Constructor. Initializes label DataSource for the given tree, unsorted.
	 */
	public OisuaTreeLabelDataSource(DataDrivenTree tree) {
		super(tree);
		// Unsorted, so items keep the order of the children vector.
		setSorted(false);
	}

	public void labelChanged(OiscsInstallComponent oComponent, Object o) {
		refreshData();
	}

	public void itemAdded(OiscsInstallComponent oComponent, Object o) {
		DataDrivenTree tree = getTree();
		TreeDetailAppComponent appComponent = (TreeDetailAppComponent) tree.getAppComponent();
		refreshData();
		// Repaints are frozen after refreshData() and released at the end, so expanding and
		// selecting appear as one update.
		appComponent.freezeRepaints();
        TreeItem node = getNode();
		// If there is no node, or the node has no parent, the tree is not expanded and nothing is
		// selected.
		if ( node != null && (node).getParent() != null ) 
		{
			(node).setExpanded(true); 
			tree.refreshTree(node);

			if ( getItemCount() > 0 ){

				// The last child is taken as the newly added item and selected. With no children,
				// the node itself is selected.
				TreeItem item = (TreeItem)node.getItem(getItemCount()-1);
				if ( item != null )
				{
					item.setExpanded(true); 

					OisuaUIHelper.selectTreeItem( tree, item );

				}
				else
				{
					OisuaUIHelper.selectTreeItem( tree, node );
				}
			}
			else
			{
					OisuaUIHelper.selectTreeItem( tree, node );
			}
		}
		appComponent.unfreezeRepaints();
	} 

	public void itemDeleted(OiscsInstallComponent oComponent, Object o) {
		getTree().freezeRepaints();
		refreshData();
		TreeItem item = getNode();  
		getTree().refreshTree(item);
		// Only a node that has a parent is collapsed and reselected.
		if ( getNode() != null && getNode().getParent() != null ) 
		{
			item.setExpanded(false); 
			OisuaUIHelper.selectTreeItem( getTree(), item );
		}
		getTree().unfreezeRepaints();
	}

	private void refresh() {
		refreshData();
	}

	protected void setChildrenVector(OiscuUniqueVector children) {
		m_oChildren = children;
	}

	protected int internal_getItemCount() {
		// Children are filled lazily by populate() on the first count. If populate() leaves them
		// null, the count is 0.
		if (m_oChildren == null) {
			populate();
			if (m_oChildren == null)
				return 0;
		}

		return m_oChildren.size();
	}

	public synchronized Object getData(int index) {
		// Indexes past the cached children go to the superclass. Anything else, including the case
		// where nothing is cached yet, is built from the children.
		if (m_oChildren != null && (index >= m_oChildren.size())) {
			return super.getData(index);
		} else {
			return internal_getData(index);
		}
	}

	protected Object internal_getData(int index) {
		if (m_oChildren == null || m_oChildren.size() == 0)
			return null;

		Object obj = m_oChildren.elementAt(index);
		// A child that is not OiscfIVisible is only logged; the cast below then throws
		// ClassCastException.
		if (!(obj instanceof OiscfIVisible)) {
			OiscuDebug.log("Error: Childitem does not implement OiscfIVisible");
		}

		OiscfIVisible childItem = (OiscfIVisible) obj;
		return new TreeItemData(
			null,
			childItem.getDisplayName(),
			childItem.getDisplayName(),
			m_image);
	} 

	/**
	 * does nothing; the content of the tree is not changed through this method
	 *
	 * @param index 
	 * @param data 
	 */
	public synchronized void setData(int index, Object data) {
	}

	/**
	 * delete cached data. use this method when default data fetching mechanism is
	 * no longer correct
	 */
	protected void internal_clearData() {
		if (m_oChildren == null) {
		} else {
			// The event is built before the vector is cleared, because its range uses the old
			// size.
			OneDDataSourceEvent evt = new OneDDataSourceEvent(this, 2002, 0, m_oChildren.size());
			m_oChildren = null;
			processEvent(evt);
		}
	}

	protected void internal_refreshData() {
		// Clearing first reports the old children. The new ones are reported only if populate()
		// found any.
		internal_clearData();
		populate();
		if (m_oChildren != null && m_oChildren.size() > 0) {
			OneDDataSourceEvent evt =
				new OneDDataSourceEvent(this, 2001, 0, m_oChildren.size());
			processEvent(evt);
		}
	} 

	/**
	 * fill the children vector with the items to be displayed
	 */
	protected abstract void populate();

	/**
	 * Set the default image to use for labels. This image can be the default image
	 * for the dialog method.
	 * @param image 
	 */
	protected abstract void setImage(java.awt.Image image);

} // class OisuaTreeLabelDataSource extends TreeDataSource implements OisuaPropertyChangeListener {
