/*
 * Tree node that carries a data object and an optional top-level parent, and shows its open image
 * while expanded and its closed image otherwise.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

class OisuiActionTreeItem extends DTreeSimpleParent
{
	Object	m_oData;
	Object    m_oParent;
	Image 	m_openImage;

	public OisuiActionTreeItem( Object o, String label, Image closeImage, Image openImage )
	{
		super( label, closeImage );
		m_openImage = openImage;
		m_oData = o;
		m_oParent = null;
	}

	public OisuiActionTreeItem( Object o, String label, Object parent, Image closeImage, Image openImage )
	{
		super( label, closeImage );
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
	 * The closed image goes to the superclass as the default icon; the open image is returned only
	 * while the node is expanded.
	 */
	public Image getIcon()
	{
		if( isExpanded() )
		{
			return m_openImage;
		}
		else
		{
			return super.getIcon();
		}
	}

}
