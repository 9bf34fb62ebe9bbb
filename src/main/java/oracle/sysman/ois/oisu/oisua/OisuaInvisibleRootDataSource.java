/*
 * Supplies the three fixed top-level entries of a data-driven tree (the labels for components,
 * patches and patch sets) and builds a child node for each entry when the tree asks for one. The
 * label array stays null and the item count stays zero until internal_refreshData fills it through
 * _populate and fires an event for the new range. internal_clearData drops the array and notifies
 * listeners with the old count. internal_getData and createItem map the same indexes 0 to 2, so
 * their order must stay aligned with _populate.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisuc.OisucOpenComponentsDataSource;
import oracle.sysman.ois.oisu.oisuc.OisucOpenComponentsProxy;
import oracle.sysman.ois.oisu.oisuh.OisuhOpenPatchSetProxy;
import oracle.sysman.ois.oisu.oisuh.OisuhOpenPatchSetsDataSource;
import oracle.sysman.ois.oisu.oisuh.OisuhOpenPatchesDataSource;
import oracle.sysman.ois.oisu.oisuh.OisuhOpenPatchesProxy;

public class OisuaInvisibleRootDataSource extends TreeDataSource
{
	/**
	 * Localized labels at indexes 0 to 2; null means the labels have not been populated yet or
	 * have been cleared.
	 */
	private String[]    m_items;
	/**
	 * Number of top-level entries; internal_getData and createItem each handle exactly this many
	 * indexes.
	 */
	private static int      ITEM_ARRAY_SIZE = 3;
	public OisuaInvisibleRootDataSource(DataDrivenTree tree)
	{
		super(tree);
		// Icons are loaded once here, so the app component must already be reachable through the
		// tree at construction.
		setImageList(_loadIcons());
	}

	private void _populate()
	{
		m_items = new String[ITEM_ARRAY_SIZE];
		m_items[0] = OisruUIResourceLoader.getString("S_COMPONENTS");
		m_items[1] = OisruUIResourceLoader.getString("S_PATCHES");
		m_items[2] = OisruUIResourceLoader.getString("S_PATCHSET");
	}
	private Image[]     _loadIcons()
	{
		// Only a TreeDetailAppComponent can supply the image; otherwise the single slot is left
		// null and every item gets a null image.
		Object app = getTree().getAppComponent();
		Image   icons[];
		icons = new Image[1];
		if (app instanceof TreeDetailAppComponent)
		{
			TreeDetailAppComponent view = (TreeDetailAppComponent)app;
			icons[0] = OisuaApplication.getImage(view, "1701");
		}
		else
		{
			icons[0] = null;
		}
		return(icons);
	}
	protected int internal_getItemCount()
	{
		if (m_items == null)
		{
			return(0);
		}
		return(m_items.length);
	}
	/**
	 * Each entry passes its label as both the second and third TreeItemData argument and shares
	 * icon 0; indexes outside 0 to 2 give null. It reads m_items, so it depends on a prior
	 * refresh.
	 */
	protected Object internal_getData(int index)
	{
		Object  obj = null;
		Image []    icons = getImageList();
		if (index == 0)
		{
			obj = new TreeItemData(null, m_items[0], m_items[0], icons[0]);
			return(obj);
		}
		if (index == 1)
		{
			obj = new TreeItemData(null, m_items[1], m_items[1], icons[0]);
			return(obj);
		}
		if (index == 2)
		{
			obj = new TreeItemData(null, m_items[2], m_items[2], icons[0]);
			return(obj);
		}
		return(null);
	}
	public synchronized void    setData(int index, Object data)
	{}
	/**
	 * Index 0 builds a components node, 1 a patches node and 2 a patch-sets node. Each gets its
	 * own data source and a proxy bound to the parent item and that source, wrapped in a
	 * TreeParentNode with a fixed label key. Any other index yields null.
	 */
	public DTreeItem    createItem(DTreeDeferringParent parent, int index)
	{
		if (index == 0)
		{
			OisucOpenComponentsDataSource           ds = null;
			OisucOpenComponentsProxy                proxy = null;
			ds = new OisucOpenComponentsDataSource(getTree());
			proxy = new OisucOpenComponentsProxy(getTree(), (TreeItem)parent, ds);
			return(new TreeParentNode(ds, proxy, "compLabel"));
		}
		else if (index == 1)
		{
			OisuhOpenPatchesDataSource              ds = null;
			OisuhOpenPatchesProxy               proxy = null;
			ds = new OisuhOpenPatchesDataSource(getTree());
			proxy = new OisuhOpenPatchesProxy(getTree(), (TreeItem)parent, ds);
			return(new TreeParentNode(ds, proxy, "patchLabel"));
		}
		else if (index == 2)
		{
			OisuhOpenPatchSetsDataSource                ds = null;
			OisuhOpenPatchSetProxy                  proxy = null;
			ds = new OisuhOpenPatchSetsDataSource(getTree());
			proxy = new OisuhOpenPatchSetProxy(getTree(), (TreeItem)parent, ds);
			return(new TreeParentNode(ds, proxy, "patchSetLabel"));
		}
		return(null);
	}
	protected void  internal_clearData()
	{
		if (m_items != null)
		{
			OneDDataSourceEvent evt = null;
			// The event carries the item count read before m_items is nulled, so it has to be
			// built first.
			evt = new OneDDataSourceEvent(this,
					2002,
					0,
					m_items.length);
			m_items = null;
			processEvent(evt);
		}
	}
	/**
	 * Clearing first means listeners see the old range go before the three new labels are
	 * announced.
	 */
	protected void  internal_refreshData()
	{
		internal_clearData();
		_populate();
		if ((m_items != null) &&
				(m_items.length > 0))
		{
			OneDDataSourceEvent evt = null;
			evt = new OneDDataSourceEvent(this,
					2001,
					0,
					m_items.length);
			processEvent(evt);
		}
	}
}
