/*
 * Supplies the file-groups label node of a component tree. Its children are the groups in the
 * install component's file map. createItem wraps each group in an OisugFileGroupProxy, inside a
 * TreeParentNode tagged "filegrp". The constructor loads the label image and registers this source
 * as a property change listener on the container's file group manager.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.EmptyDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

public class OisugFileGroupLabelDataSource extends OisuaTreeLabelDataSource
{
	private OiscsInstallComponent m_oComponent;
	private OisuaAppContainer m_appContainer;
	
	public OisugFileGroupLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComp)
	{
		super(tree);
		m_oComponent = oComp;
		// The tree's app component must be an OisuaAppContainer, or this cast throws.
		m_appContainer = (OisuaAppContainer)tree.getAppComponent();
		setImage(OisuaApplication.getImage(m_appContainer, "1709"));
		m_appContainer.getFileGroupManager().addPropertyChangeListener(this);
	}

	public DTreeItem createItem(DTreeDeferringParent parent, int index)
	{
		// The children vector is reloaded from the file map on every call, so the index refers to
		// the current group list; an index outside it makes elementAt throw.
		setChildrenVector(m_oComponent.getFileMap().getGroups());
		Object obj = m_oChildren.elementAt(index);
		// An entry that is not a file group is logged, and null is returned instead of a node.
		if(!(obj instanceof OiscsFileGroup))
		{
			OiscuDebug.log("Error: Filegroups childitem not an instance of OiscsFileGroup");
			return null;
		}
			
		OiscsFileGroup fgrp = (OiscsFileGroup)obj;
		// The proxy is given no data source of its own; the parent tree item and the component
		// identify where it sits.
		OisugFileGroupProxy proxy = new OisugFileGroupProxy(getTree(), 
															(TreeItem)parent, 
															null,
															m_oComponent, 
															fgrp);
		return new TreeParentNode(
					new EmptyDataSource(getTree()) ,
										proxy,
										"filegrp"); 
	}
	
	protected void setImage(Image img)
	{
		// Stores the image directly in the inherited field.
		m_image = img;
	}

	// Add each group as leaf nodes to the treelabel node of File groups
	protected void populate()
	{
		// Get the filegroups vector
		if(m_oComponent != null)
			setChildrenVector(m_oComponent.getFileMap().getGroups()); 
	}

	

}
