/*
 * Supplies the tree children that list one install component's installer variables. populate fills
 * the children vector from the component's identifier manager, and createItem, which first
 * populates if no children are loaded yet, wraps the entry at the requested index in a variable
 * proxy inside a tree child node, logging and returning null for entries that are not installer
 * variables.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/**
 * DTreeDataSource for the component variable item in the TreeView
 */

public class OisuiInstVariableLabelDataSource extends OisuaTreeLabelDataSource {

     private OiscsInstallComponent m_oComponent;
     private OisuaAppContainer m_appContainer;

    /**
     * Creates an instance of this class.
     *
     * @param tree tree object that this data source is associated with.
     * @param oComp the install component whose installer variables are shown.
     */
    public OisuiInstVariableLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComp) {
        super(tree);
       m_oComponent = oComp;
       // The tree's app component must be an OisuaAppContainer, or this cast throws
       // ClassCastException.
       m_appContainer = (OisuaAppContainer)tree.getAppComponent();
       setImage(OisuaApplication.getImage(m_appContainer, "1724"));
    }

    public DTreeItem createItem(DTreeDeferringParent parent, int index) {
                 Object  obj;
                 // Children are loaded lazily, on the first createItem call.
                 if (m_oChildren == null)
                  populate();
                  obj = m_oChildren.elementAt(index);
                  if (!(obj instanceof OiscsInstallerVariable))
                    {
                      OiscuDebug.log("Error: InstallerVariable childitem not an instance of OiscsInstallerVariable");
                      return null;
                    }
                  OiscsInstallerVariable instVar = (OiscsInstallerVariable)obj;

                  // The proxy gets no data source of its own; the parent tree item and the
                  // component are passed through.
                  OisuiVariableProxy proxy = new OisuiVariableProxy (getTree(), (TreeItem)parent, null, m_oComponent, instVar, 2);
                  return(new TreeChildNode(proxy, "instVar"));

          }


            /**
             * Only stores the image; the constructor calls it once with the image looked up from
             * the app container.
             */
            protected void setImage(Image img) {
                    m_image = img;

            }


    protected void populate() {
                 // With no component, the children are left as they were.
                 if (m_oComponent != null)
                 {
                   setChildrenVector(m_oComponent.getIdentifierManager().getInstallerVariables());
                 }
            }
}
