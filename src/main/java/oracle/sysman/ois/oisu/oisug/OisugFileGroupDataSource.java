/*
 * A tree data source tied to one file group. It reports zero items and an empty string for any
 * index. createItem builds a parent node tagged "fileSubgrp" with an empty data source and no
 * proxy. Setting, clearing and refreshing data have no effect.
 */
package oracle.sysman.ois.oisu.oisug;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.EmptyDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;

public class OisugFileGroupDataSource extends TreeDataSource
{
	private OiscsFileGroup m_fileGroup;
	
	public OisugFileGroupDataSource(DataDrivenTree tree,
									OiscsFileGroup fileGroup)
	{
		super(tree);
		m_fileGroup = fileGroup;
	}
	
	protected int internal_getItemCount()
	{
		return 0;
	}
	
	protected Object internal_getData(int index)
	{
		return "";
	}
	
    public DTreeItem createItem(DTreeDeferringParent parent, int index)
    {
        // Each call builds a fresh node; neither the parent nor the index is used.
        return new TreeParentNode(new EmptyDataSource(getTree()), null, "fileSubgrp");
    }	
    
	protected void internal_setData(int index, Object data) {}
	
	protected void internal_clearData(){}
	
	protected void internal_refreshData() {}
}
