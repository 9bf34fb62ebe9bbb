package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/**
* The class OisuiVariableLabelDataSource gives access to the variables
* of a component object which are shown within a tree. Therefore this
* class acts as the data handler as well as the interconnection for
* the visualization of a tree which can be used within the application
*/

public class OisuiVariableLabelDataSource extends OisuaTreeLabelDataSource
{

  private OiscsInstallComponent m_oComponent;
  /**
   * 1 selects the component's user variables and 2 its installer variables. Any other value leaves
   * the children unset.
   */
  private int m_type;

  private OisuaAppContainer m_appContainer;

  /**
  * Creates a new instance of OisuiVariableLabelDataSource
  * @param tree The tree which uses this data source
  * @param oComp The component which is used as data provider
  * @param type The kind of variables to show
  */
  public OisuiVariableLabelDataSource(
      DataDrivenTree tree,
      OiscsInstallComponent oComp,
      int type)
  {
    super(tree);
    m_oComponent = oComp;
    m_type = type;
    // The tree's app component must be an OisuaAppContainer, or this cast throws.
    m_appContainer = (OisuaAppContainer)tree.getAppComponent();
    setImage(OisuaApplication.getImage(m_appContainer, "1724"));
    // Listens to the variable manager for property changes.
    m_appContainer.getVariableManager().addPropertyChangeListener(this);
  }


  public DTreeItem createItem(DTreeDeferringParent parent,
                                               int index)
  {
    // Children are loaded lazily on the first item request.
    if (m_oChildren == null)
    {
      populate();
    }
    Object obj = m_oChildren.elementAt(index);
    // A child that is not an OiscsVariable is logged and produces no tree item.
    if(!(obj instanceof OiscsVariable) ){
      OiscuDebug.log("Error: Variables childitem not an instance of OiscsVariable");
      return null;
    }
    OiscsVariable instVar = (OiscsVariable)obj;
    // The proxy keeps m_type so items know which kind of variable they show.
    OisuiVariableProxy proxy =
        new OisuiVariableProxy(
            getTree(),
            (TreeItem)parent,
            null,
            m_oComponent,
            instVar,
            m_type);

    return new TreeChildNode(proxy, "variable");
  }

  protected void setImage(Image img)
  {
    m_image = img;
  }

  protected void populate()
  {
    //from the component get the installer or the user variables
    if (m_oComponent != null)
    {
      if(m_type == 1){
        // Variables and installer variables come from the same identifier manager, chosen by
        // m_type.
        super.setChildrenVector( m_oComponent.getIdentifierManager().getVariables());
      } else if(m_type == 2){
        super.setChildrenVector( m_oComponent.getIdentifierManager().getInstallerVariables());
      }
    }
  }
}
