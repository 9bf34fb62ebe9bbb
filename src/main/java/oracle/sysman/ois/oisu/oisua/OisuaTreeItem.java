/*
 * Tree node that wraps a model object together with its object type, its parent install component
 * and a found-in-component flag. One constructor labels the node with the object's display name,
 * and the other uses the object's toString text. Both pass the two images and the value 1 to
 * HTreeExtendedItem. setAllFieldsToNull drops the wrapped object and parent references but keeps
 * the type and the flag.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Image;

import oracle.ewt.hTree.HTreeExtendedItem;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

public class OisuaTreeItem extends HTreeExtendedItem
{
  Object m_oComponent;
  /**
   * Starts false and changes only through setFoundInComponent.
   */
  boolean bFoundInComponent = false;
  int m_objectType;
  OiscsInstallComponent m_oParentComponent = null;

  OisuaTreeItem(OiscfIVisible oComponent, int objectType, OiscsInstallComponent parentComp, Image componentImage, Image componentOImage)
  {
    super( oComponent.getDisplayName(), componentImage, componentOImage, 1);
    m_objectType = objectType;
    m_oComponent = oComponent;
    m_oParentComponent = parentComp;
  }

  OisuaTreeItem( Object oComponent, int objectType, OiscsInstallComponent parentComp, Image componentImage, Image componentOImage )
  {
    super( oComponent.toString(), componentImage, componentOImage, 1);
    m_objectType = objectType;
    m_oComponent = oComponent;
    m_oParentComponent = parentComp;
  }

  public Object getObject()
  {
    return m_oComponent;
  }

  public int getObjectType()
  {
    return m_objectType;
  }

  public OiscsInstallComponent getParentComponent()
  {
    return m_oParentComponent;
  }

  public boolean isFoundInComponent() 
  {
    return bFoundInComponent;
  }

  public void setFoundInComponent( boolean bFound ) 
  {
    bFoundInComponent = bFound;
  }

  public void setAllFieldsToNull()
  {
    m_oComponent = null;
    m_oParentComponent = null;
  }
}
