/*
 * Supplies the children of a data-driven tree node: one row per action block found in a given
 * install flow. The constructor scans the flow into a list and then registers the source with the
 * flow manager as a property change listener. populate repeats the scan, and item count and data
 * are read from the resulting list. Rows for wrapped actions are labelled with the action's
 * display name.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

public class OisuiActionDataSource extends OisuaTreeLabelDataSource {
	// public constants
    public static final int INTERVIEW_PHASE      = 0;
    public static final int INSTALLATION1_PHASE  = 1;
    public static final int LINK_PHASE           = 2;
    public static final int INSTALLATION2_PHASE  = 3;
    public static final int ACTIONPARENT_ITEM    = 4;
    public static final int ACTIONCHILD_ITEM     = 10;
    private Vector m_actions;
    private OisuaAppContainer m_appContainer;
    private OiscsInstallComponent m_oComponent;
    private OiscuFlow m_oPhase;

    public OisuiActionDataSource(DataDrivenTree tree,OiscuFlow flow,OiscsInstallComponent oComp) {
        super(tree);
        m_oPhase = flow;
        // Initial capacity 2, growing by 2; it must exist before initActions fills it.
        m_actions = new Vector(2, 2);
        // The tree's app component must be an OisuaAppContainer, or this cast fails.
        m_appContainer = (OisuaAppContainer)tree.getAppComponent();
        m_oComponent = oComp;
        // Runs after m_oPhase is set, since the scan walks that flow.
        initActions();
        m_appContainer.getFlowManager().addPropertyChangeListener(this);        
    }

    public DTreeItem createItem(DTreeDeferringParent parent, int index) {
        // The index is not used; every child gets a new proxy marked as an ACTIONCHILD_ITEM.
        OisuiInstFlowProxy proxy = new OisuiInstFlowProxy(getTree(), (TreeItem)parent, null,m_oComponent, ACTIONCHILD_ITEM );
        return new TreeChildNode(proxy, "action");
    }

    protected int internal_getItemCount() {
        return m_actions.size();
    }

    protected Object internal_getData(int index) {
    	Object obj = m_actions.elementAt(index);
    	
    	// Only OiscfActionWrapper elements produce row data; any other stored block returns null.
    	if(obj instanceof OiscfActionWrapper)
    	{
    		OiscfActionWrapper actBlock = (OiscfActionWrapper)obj;
    		return new TreeItemData(null, actBlock.getDisplayName(), actBlock.getDisplayName(),OisuaApplication.getImage(m_appContainer,"1715"));
    	}
    	else
    		return null;
    }

    protected void internal_setData(int index, Object data) {
    }

    protected void populate() {
    	initActions();
    }

    protected void initActions() {
    	// Clearing first makes each rescan replace the list rather than append to it.
    	m_actions.removeAllElements();
    	OiscuIterator iter = new OiscuIterator(m_oPhase); 
		OiscfIBlock nextBlock = iter.getFirstBlock();
		// Walks the flow from its first block until the iterator returns null.
		while (nextBlock != null)
		 {
            // block type 1 marks an action block
            if (nextBlock.getBlockType() == 1) {
                m_actions.addElement(nextBlock);
            }
			nextBlock = iter.getNextBlock();			
		}
    }
    
    protected void setImage(Image img) {
    	// Stores the image in the inherited m_image field.
    	m_image = img; 
    }
}
