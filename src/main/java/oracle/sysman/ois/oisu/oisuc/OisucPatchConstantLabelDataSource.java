/*
 * Supplies the two fixed child entries under a patch in the tree, user-defined constants and base
 * constants, and builds each entry's data source and proxy when the tree asks for it.
 * populateItemList adds the two labelled items with a type string each. internal_createStaticItem
 * checks the same strings to pair an OisuiUserDefinedConstantDataSource or an
 * OisuiBaseConstantDataSource with an OisuiVariableLabelProxy. Both steps act only when the
 * component is an OiscsPatch. dispose clears the data, drops references and walks the instantiated
 * children.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.Image;

import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.StaticItemSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisui.OisuiBaseConstantDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiUserDefinedConstantDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiVariableLabelProxy;

/**
 * Static item source listing the constant categories of a patch.
 *
 */
public class OisucPatchConstantLabelDataSource extends StaticItemSource {
    
    OisuaAppContainer             m_appContainer;
    /**
     * Decides whether any items exist: only an OiscsPatch gets the two entries; it is set in the
     * constructor and cleared by dispose.
     */
    OiscsInstallComponent         m_oComponent;
    OiscsInstallComponent         m_oPatch;
    OiscmCmpPatchGroup     m_oCmpPatchGroup;
    
    /**
     * @param tree
     * @param component
     */
    public OisucPatchConstantLabelDataSource(DataDrivenTree tree, OiscsInstallComponent component) {
        super(tree);
        m_oComponent =  component;
        // With sorting off, the order of the addItem calls in populateItemList sets the order of
        // the entries.
        setSorted(false);
        // Kept for getImage, which needs the container to load icons.
        m_appContainer = (OisuaAppContainer) getTree().getAppComponent();
    }

	
    /**
     * @see oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.StaticItemSource#internal_createStaticItem(java.lang.String, java.lang.String)
     */
    protected DTreeItem internal_createStaticItem(String label, String type) {
        
        DataDrivenTree        tree;
        TreeItem              parent;
        String                childType;
        TreeDataSource        ds = null;
        OisuaBaseProxy        proxy = null;
        
        TreeParentNode               child;
        // Retrieve the index for the tree
        getNode().getIndex();

        // For a non-patch component, or a type other than the two known strings, ds and proxy stay
        // null and a TreeParentNode is still built from them.
        if(m_oComponent instanceof OiscsPatch)
        {
          tree = this.getTree();
          parent = (TreeItem)this.getNode();
          childType=type;
          // These type strings must match the ones passed to addItem in populateItemList, or
          // neither branch is taken.
          if(type.equals("userDefinedConstLabel"))
          {
            ds = new  OisuiUserDefinedConstantDataSource(tree,(OiscsPatch)m_oComponent);
            proxy = new OisuiVariableLabelProxy(tree, parent, ds,m_oComponent,5);
          }
          else if(type.equals("baseConstLabel"))
          {
             ds = new  OisuiBaseConstantDataSource(tree,(OiscsPatch)m_oComponent);
             proxy = new OisuiVariableLabelProxy(tree, parent, ds,m_oComponent,6);
          }
        }
        child = new TreeParentNode(ds, proxy, type);        
        return child;
    }
    
	//---------------------------------------------------------------
	// Dispose method removes any references to views or models so object can
	// be garbage collected from memory
	//---------------------------------------------------------------
	protected void dispose() {
		// Clears the data held by the base class before the references are dropped and the
		// children are walked.
		super.internal_clearData();

		m_oComponent = null;
		m_appContainer = null;


		// loop through nodes and dispose
		DTreeItem child = (DTreeItem)((TreeParentNode)getNode()).getNextInstantiatedChild((DTreeItem)null);
		// Visits only children the tree has instantiated, stepping from the previous child with
		// getNextInstantiatedChild until it returns null.
		while (child != null)
		{
			TreeParentNode node = (TreeParentNode)child;
			if (node == null) return;
			OisucComponentProxy proxy = ((OisucComponentProxy) node.getProxy());
			if (proxy != null) proxy.dispose();
			OisucComponentDataSource ds = ((OisucComponentDataSource)node.getDataSource());
			if (ds != null) ds.dispose();
			proxy = null;
			ds = null;
			node = null;
			child = (DTreeItem)((TreeParentNode)getNode()).getNextInstantiatedChild(child);
		}
	}

	//------------------------------------------------
	// Specific implementation for populateItemList
	//------------------------------------------------
	protected void populateItemList()
	{
        // Both items are added only for a patch; any other component gets an empty list.
        if(m_oComponent instanceof OiscsPatch) {
            addItem( OisruUIResourceLoader.getString("S_USER_DEFINED_CONSTANTS")  ,"userDefinedConstLabel");
            addItem( OisruUIResourceLoader.getString("S_BASE_DEFINED_CONSTANTS")  ,"baseConstLabel");
        }
	}

	/**
	 * This method sets the appropriate icon for the static items
	 */
	protected Image getImage(int index)
	{
		// Only indices 0 and 1 belong to items that populateItemList adds; the other cases up to 9
		// have their own image keys, and any other index falls back to the default key.
		switch(index)
		{
			case 0:
				return OisuaApplication.getImage(m_appContainer,"1707");
			case 1:
				return OisuaApplication.getImage(m_appContainer,"1715");
			case 2:
				return OisuaApplication.getImage(m_appContainer,"1718");
                
			case 3:
				return OisuaApplication.getImage(m_appContainer,"1722");
                
			case 4:
				return OisuaApplication.getImage(m_appContainer,"1722");
                
			case 5:
				return OisuaApplication.getImage(m_appContainer,"1722");
                
			case 6:
				return OisuaApplication.getImage(m_appContainer,"1726");
                
			case 7:
				return OisuaApplication.getImage(m_appContainer,"1730");
                
			case 8:
				return OisuaApplication.getImage(m_appContainer,"1730");
				
			case 9:
				return OisuaApplication.getImage(m_appContainer,"1746");
                
			default:
				return OisuaApplication.getImage(m_appContainer,"1703");
		}
	}

	//--------------------------------------------------------------
	// Implemenation for refetch data for single item
	//--------------------------------------------------------------
	protected void internal_refetchData() {
		// does nothing
	}
}
