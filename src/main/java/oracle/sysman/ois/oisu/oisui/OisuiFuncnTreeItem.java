/*
 * Tree node pairing a display label with a data object and an optional top-level object, showing
 * an open image while expanded.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

class OisuiFuncnTreeItem extends DTreeSimpleParent
{
    Object m_oData;
    /**
     * Null from the four-argument constructor; the selection panel stores the category name here.
     */
    Object m_oParent;
    Image m_openImage;

    public OisuiFuncnTreeItem(Object o, String label, Image closeImage, Image openImage)
    {
        super(label, closeImage);
        m_oData = o;
        m_oParent = null;
        m_openImage = openImage;
    }

    public OisuiFuncnTreeItem(Object o, String label, Object parent, Image closeImage, Image openImage)
    {
        super(label, closeImage);
        m_oData = o;
        m_oParent = parent;
        m_openImage = openImage;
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
     * Collapsed nodes fall back to the closed image given to super.
     */
    public Image getIcon()
    {
      if(isExpanded()) {
        return m_openImage;
      }
        return super.getIcon();
    }
}
