/*
 * Supplies the tree with one child node per constant of an install component. The children vector
 * is filled lazily from the component's identifier manager the first time createItem runs. Each
 * constant is wrapped in an OisuiConstantProxy built with the five-argument constructor, so its
 * type code stays 0 and it looks constants up in the regular or patch list. The source also
 * registers itself as a property change listener with the application's variable manager.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

public class OisuiConstantLabelDataSource extends OisuaTreeLabelDataSource
{
    private OiscsInstallComponent m_oComponent;
    private OisuaAppContainer m_appContainer;

    public OisuiConstantLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComp)
    {
        super(tree);

        m_oComponent = oComp;
        // The tree's app component is cast to OisuaAppContainer, and both the image and the
        // variable manager come from it.
        m_appContainer = (OisuaAppContainer)tree.getAppComponent();

        setImage(OisuaApplication.getImage(m_appContainer, "1724"));

        m_appContainer.getVariableManager().addPropertyChangeListener(this);
    }

    public DTreeItem createItem(DTreeDeferringParent parent, int index)
    {
        if(m_oChildren == null)
        {
            populate();
        }

        // The index is taken to lie within the children vector filled by populate.
        Object obj = m_oChildren.elementAt(index);

        if(!(obj instanceof OiscsConstant))
        {
            if(OiscuDebug.s_debug)
            {
                OiscuDebug.log("Error: Constants childitem not an instance of OiscsConstant");
            }

            // An entry that is not a constant yields null instead of a node.
            return null;
        }

        OiscsConstant cons = (OiscsConstant)obj;

        OisuiConstantProxy proxy = new OisuiConstantProxy(getTree(), (TreeItem)parent, null, m_oComponent, cons);

        return new TreeChildNode(proxy, "constant");
    }

    protected void setImage(Image img)
    {
        m_image = img;
    }

    protected void populate()
    {
        if(m_oComponent != null) {
            super.setChildrenVector(m_oComponent.getIdentifierManager().getConstants());
        }
    }
}
