package oracle.sysman.ois.oisu.oisup;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/**
 * Data source for config tool label Tree.
 *
 */
public class OisupConfigToolLabelDataSource extends OisuaTreeLabelDataSource
{
    private OiscsInstallComponent   m_oComponent;
    private OisuaAppContainer       m_appContainer;

    /**
     * The tree's app component must be an OisuaAppContainer. This source registers with the config
     * tool manager for property changes.
     */
    public OisupConfigToolLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComp)
    {
        super(tree);
        m_oComponent = oComp;
        m_appContainer = (OisuaAppContainer) tree.getAppComponent();
        setImage(OisuaApplication.getImage(m_appContainer, "1728"));
        m_appContainer.getConfigToolManager().addPropertyChangeListener(this);
    }

    /**
     * Invoked by the Tree when a child object is to be created for the given parent
     * and index.
     * @param parent Parent tree node
     * @param index Index of the child to be created
     */
    public DTreeItem createItem(DTreeDeferringParent parent, int index)
    {
        // Children that are not OiscsConfigToolDetails are logged and produce no node.
        Object obj = m_oChildren.elementAt(index);

        if (!(obj instanceof OiscsConfigToolDetails))
        {
           OiscuDebug.log("Error: ConfigTools childitem not an instance of OiscsConfigToolDetails");
           return null;
        }
        else
        {
            OiscsConfigToolDetails tool = (OiscsConfigToolDetails)obj;
            // parent is cast to TreeItem, so only TreeItem parents are supported.
            OisupConfigToolProxy proxy = new OisupConfigToolProxy(getTree(), (TreeItem) parent, null, m_oComponent, tool);
            return new TreeChildNode(proxy, "configTool");
        }
    }

    /**
     * Populate the contents of this label tree
     */
    protected void populate()
    {
        // With no component, the children are left unchanged.
        if (m_oComponent != null)
            super.setChildrenVector(m_oComponent.getConfigToolManager().getConfigTools());
    }

    protected void setImage(Image img)
    {
        m_image = img;
    }
}
