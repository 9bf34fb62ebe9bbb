/*
 * Tree node that holds a data object and an optional parent object. When expanded it shows the
 * open image; otherwise it shows the closed image kept by the superclass.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

class OisuiDialogTreeItem extends DTreeSimpleParent
{
    Object m_oData;
    Object m_oParent;
    Image  m_openImage;

    public OisuiDialogTreeItem(Object packageObj,
                               String displayName,
                               Image closeImage,
                               Image openImage)
    {
    super(displayName, closeImage);
    m_openImage = openImage;
    m_oData = packageObj;
    // This constructor leaves the parent null, so getTopLevelObject returns null.
    m_oParent = null;
    }

    public OisuiDialogTreeItem(Object packageObj,
                               String displayName,
                               Object oParent,
                               Image closeImage,
                               Image openImage)
    {
    super(displayName, closeImage);
    m_openImage = openImage;
    m_oData = packageObj;
    m_oParent = oParent;
    }

    public Object getObject()
    {
    return m_oData;
    }

    public Object getTopLevelObject()
    {
    return m_oParent;
    }

    public Image getIcon()
    {
    // Re-evaluated on each call, so the icon follows the node's expansion state.
    if(isExpanded())
        return m_openImage;
    else
        return super.getIcon();
    }
}
