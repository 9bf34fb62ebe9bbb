package oracle.sysman.ois.oisu.oisud;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/**
 * Tree label data source that shows each dependency rule of a component as a child node. It
 * refreshes when a rule label changes.
 */
public class OisudDependencyLabelDataSource extends OisuaTreeLabelDataSource implements OisuaPropertyChangeListener
 {
	private OiscsInstallComponent m_oComponent;
    private OisuaAppContainer m_appContainer;

	/**
	 * Creates the label data source for the dependency rules of the component
	 */
	public OisudDependencyLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComp)
	{
		super(tree);
		m_oComponent = oComp;
		m_appContainer = (OisuaAppContainer)tree.getAppComponent();

		// Seeds the children vector with the component's rule list at construction.
		populate();
	}

	/**
	 * Create the child node for this parent node
	 */
	public DTreeItem createItem(
		DTreeDeferringParent parent,
		int index)
	{
		//		Get the relevant dependency rule
		OiscsDependencies oDeps = m_oComponent.getDependencies();
		// The child index equals the rule's position in the dependencies. Each child gets its own
		// group data source and proxy bound to that rule.
		OiscsDepRule rule = oDeps.getDepRuleAt(index);
		
		OisudDepGroupDataSource ds = new OisudDepGroupDataSource(getTree(),
                                                        m_oComponent, rule);
		OisudDepGroupProxy proxy = new OisudDepGroupProxy(getTree(),
			 (TreeItem)parent, ds, m_oComponent, rule);

		return new TreeParentNode(ds, proxy, "depgrp");
	}

	/**
	 * Retrieve the size info for this component
	 */
	protected int internal_getItemCount()
	{
		// A null component or null dependencies yields zero children.
		if(m_oComponent == null)
			return 0;
    
		OiscsDependencies oDeps = m_oComponent.getDependencies();
    
		if(oDeps == null)
			return 0;
    
		return ( oDeps.getDepRulesSize());
	}

	/**
	 *  Returns the data associated with this label datasource in the form of 
	 *  a TreeItemData.  This contains the caption and flyover text.  Assumed 
	 *  to be the same for now.
	 */
	protected Object internal_getData(int index)
	{
		OiscsDependencies oDeps = m_oComponent.getDependencies();
    	
		if(oDeps == null)
			return null;    	
    	
		OiscsDepRule rule = oDeps.getDepRuleAt(index);
		
    
		// Caption and flyover are both the rule's display name.
		return new TreeItemData(null, 
								rule.getDisplayName(), 
								rule.getDisplayName(),
								OisuaApplication.getImage(m_appContainer, "1715"));
	}
	
	protected void internal_setData(int index, Object data)
	{
		// Not needed
	}
	
	protected void internal_clearData() 
	{
		OiscsDependencies oDeps = m_oComponent.getDependencies();
		if(oDeps != null)
		{
			// Don't bother naming the element removed but do tell everyone else
			// that all elements in the array have been removed
			OneDDataSourceEvent evt = new OneDDataSourceEvent(this,
					2002, 0, oDeps.getDepRulesSize());

			processEvent(evt);
		}
	}
	
	protected void internal_refreshData()
	{
		// Tell everyone that all elements in the array have been removed
		internal_clearData();

		OiscsDependencies oDeps = m_oComponent.getDependencies();
		if(oDeps != null)
		{
			if(oDeps.getDepRulesSize() > 0)
			{
				// Tell everyone else that all elements in the array have been added
				OneDDataSourceEvent evt = new OneDDataSourceEvent(this,
					2001, 0, oDeps.getDepRulesSize());

				processEvent(evt);
			}
		}
	}
	
	

	protected void populate()
	{
		if(m_oComponent != null && m_oComponent.getDependencies() != null)
		{
			// Uses the dependencies' rule list as this node's children vector.
			super.setChildrenVector(m_oComponent.getDependencies().getDepRules());
		}
	}
	
	protected void setImage(Image img)
	{
		// Not needed
	}

	public void labelChanged(OiscsInstallComponent oComponent, Object oLabel)
	{	
		// Any label change rebuilds the whole list rather than updating one item.
		refreshData();
	}
	private void refresh()
	{
		refreshData();
 		// Besides reloading the data, this redraws the tree from this node's parent.
 		getTree().refreshTree(getNode().getParent());
	}	
}
