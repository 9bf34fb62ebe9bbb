/*
 * Tree node that pairs a label and closed icon with a data object, a library ID or query info in
 * the panel, and an optional link to its library node. While expanded it shows the open image.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

////////////////////////////////////////////////////////////
//
// Customized Tree Item class: to store each DataItem
// separately.
//
////////////////////////////////////////////////////////////
class OisuiQueryTreeItem extends DTreeSimpleParent
{
    Object m_oData;
    /**
     * Library node for query items; the four-argument constructor leaves it null. Returned by
     * getTopLevelObject.
     */
    Object m_oParent;
    Image m_openImage;
    public OisuiQueryTreeItem(Object o, String label, Image closeImage, Image openImage)
    {
        super(label, closeImage);
        m_openImage = openImage;
        m_oData = o;
        m_oParent = null;
    }
    public OisuiQueryTreeItem(Object o, String label, Object parent, Image closeImage, Image openImage)
    {
        super(label, closeImage);
        m_openImage = openImage;
        m_oData = o;
        m_oParent = parent;
    }

    public Object getObject()
    {
        return m_oData;
    }
    public Object getTopLevelObject()
    {
        return m_oParent;
    }
    /**
     * Expanded nodes return the open image, others the closed image given to the superclass.
     */
    public Image getIcon()
    {
      if (isExpanded())
      {
        return m_openImage;
      }
      else
        return super.getIcon();
    }    
}
