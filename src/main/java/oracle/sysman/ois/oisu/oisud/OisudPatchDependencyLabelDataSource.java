/*
 * Feeds a data-driven tree with one child node per dependee recorded in a patch's dependency list.
 * populate hands that list to the tree as the children vector. createItem wraps the dependee at an
 * index in an OisudDependeeProxy inside a TreeChildNode, and internal_getData supplies its label.
 * As a property listener it refreshes on label changes and rewrites the dependee held by matching
 * child proxies when an item is replaced.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/**
 * Label data source for the dependee nodes of a patch in the tree:
 * supplies their icon and label.
 */
public class OisudPatchDependencyLabelDataSource extends OisuaTreeLabelDataSource 
                                                    implements OisuaPropertyChangeListener 
{

    private OiscsPatch m_oPatch;
    private OisuaAppContainer m_appContainer;
    
    /**
     * Both are cast: the component passed in must be an OiscsPatch and the tree's app component an
     * OisuaAppContainer. The container is kept for image lookups.
     */
    public OisudPatchDependencyLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComp)
    {	  
        super(tree);
        m_oPatch = (OiscsPatch)oComp;
    	m_appContainer = (OisuaAppContainer)tree.getAppComponent();
    }

	/**
	 * The parent is cast to TreeItem. The proxy gets the tree, that node, the patch and the
	 * dependee's ID, and its other slots are left null.
	 */
	public DTreeItem createItem( DTreeDeferringParent parent, int index )
	{
		TreeItem node = (TreeItem)parent; 
		OiscsPatchDependeeInfo dependee = m_oPatch.getPatchDependencies().getDependencyAt(index);
		OisudDependeeProxy proxy = new OisudDependeeProxy(getTree(), node, null, m_oPatch, null, dependee.getDependeeID());
		return new TreeChildNode( proxy , "dependee");
	}

	protected Object internal_getData(int index) 
	{
		OiscsPatchDependeeInfo patchinfo = (OiscsPatchDependeeInfo)m_oPatch.getPatchDependencies().getPatchDependencies().elementAt(index);
		Object obj = patchinfo.getDependeeID();
		if(!(obj instanceof OiiiCompInstallID))
		{
			OiscuDebug.log(m_oPatch.getDisplayName() + " Tree childitem is not a dependee");
		}
		OiiiCompInstallID compID = (OiiiCompInstallID)obj;
		OiscsInstallComponent oDepComp = null;
	    if (m_oPatch != null) 
        {
            oDepComp = OiscuHelper.getMatchingDependeeComponent(m_oPatch, compID);
        }
        
        // Labels use the display name of the component the helper finds for this ID and fall back
        // to the name stored in the ID itself. Both cases use the same image and pass the same
        // text for both string arguments.
        if(oDepComp != null)
        {
			return new TreeItemData(null, oDepComp.getDisplayName(), oDepComp.getDisplayName(),
					OisuaApplication.getImage(m_appContainer,"1716"));
        }
        else
        {
			return new TreeItemData(null, compID.getName(), compID.getName(),
					OisuaApplication.getImage(m_appContainer,"1716"));
        }
		
	}

	/**
	 * Writes nothing back, so edits made through the tree do not reach the patch.
	 */
	protected void internal_setData(int index, Object data) 
	{ }


	protected void internal_clearData() 
	{ }
	
	protected void internal_refreshData() 
	{ 
		internal_clearData();
	}

	protected void populate() 
	{
		setChildrenVector(m_oPatch.getPatchDependencies().getPatchDependencies());
	}

    /**
     * Ignores the image passed in and always uses the container's image under the same key as the
     * labels.
     */
    protected void setImage( Image img )
    {
        m_image    = OisuaApplication.getImage(m_appContainer, "1716");
    }

    
	public void labelChanged(OiscsInstallComponent oComponent, Object to) 
    {
        refreshData();
    }

	private void refresh() 
    {
	}
	

	/**
	 * Both arguments must be OiiiCompInstallID values and every child's proxy an
	 * OisudDependeeProxy. Each child whose dependee equals oldComp is pointed at newComp, and
	 * nothing happens while the node does not exist.
	 */
	public void itemChanged(Object oldComp, Object newComp) 
    { 
	  	TreeItem oItem = getNode();
        if (oItem != null) 
        {
        	int count = oItem.getItemCount();

        	for (int i = 0; i<count; i++) 
            {
	 			TreeItem childItem = (TreeItem)oItem.getItem(i);
        		OisudDependeeProxy oProxy = (OisudDependeeProxy) childItem.getProxy();
      	        OiiiCompInstallID compID = (OiiiCompInstallID)oldComp;
        		if(oProxy.getDependee().equals(compID))
                {
        			oProxy.setDependee((OiiiCompInstallID)newComp);
                }
			}
        }        
	}
	
}
