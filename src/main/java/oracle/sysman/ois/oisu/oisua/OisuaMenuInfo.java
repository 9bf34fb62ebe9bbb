/*
 * Describes one menu entry for the menu manager: a type code says whether it is a separator, the
 * end of a submenu, a submenu or a command item, and the constructor used sets that type. Only the
 * item constructor fills in the command, accelerator, mnemonic, image and enable mask. Labels are
 * resolved from resource keys at construction.
 */
package oracle.sysman.ois.oisu.oisua;

import java.util.BitSet;

import oracle.sysman.emSDK.client.guiComponent.commandAdapter.ToolBarCommandButton;
import oracle.sysman.emSDK.client.guiComponent.popupMenu.PopupMenuCommandItem;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

class OisuaMenuInfo
{
	String  m_sLabel;
	String  m_sCommandID;
	int     m_iKeyCode;
	int     m_iModifiers;
	char    m_cMnemonic;
	String  m_sImageID;
	BitSet  m_oMenuItemBitMask;
	Object  m_oMenuData;
	PopupMenuCommandItem    m_oRMenuItem;
	ToolBarCommandButton    m_oToolBarButton;
	/**
	 * Holds one of the four type constants below.
	 */
	int     m_iMenuItemType;
	static final int SEPARATOR = 1;
	static final int    END_MENU = 2;
	static final int    MENU = 3;
	static final int    MENU_ITEM = 4;
	/** The names under which the menu manager's table reads the types. */
	static final int SEPERATOR = SEPARATOR, SUB_MENU_END = END_MENU, SUB_MENU = MENU, MENUITEM = MENU_ITEM;
	/**
	 * The modifier argument comes before the key code, the reverse of the field order.
	 */
	public OisuaMenuInfo(String sLabelID,
			String sCommand,
			int iModifier,
			int iKeyCode,
			char cMnemonic,
			String sImageID,
			BitSet oBitmask)
	{
		m_sLabel = OisruUIResourceLoader.getString(sLabelID);
		m_sCommandID = sCommand;
		m_iKeyCode = iKeyCode;
		m_iModifiers = iModifier;
		m_cMnemonic = cMnemonic;
		m_sImageID = sImageID;
		m_oMenuItemBitMask = oBitmask;
		m_iMenuItemType = MENU_ITEM;
	}
	/**
	 * For SEPARATOR or END_MENU entries, which need no label.
	 */
	public OisuaMenuInfo(int iFlag)
	{
		m_iMenuItemType = iFlag;
	}
	public OisuaMenuInfo(String sLabelID, char cMnemonic)
	{
		m_sLabel = OisruUIResourceLoader.getString(sLabelID);
		m_iMenuItemType = MENU;
	}
	/**
	 * Lists the descriptive fields one per line; the menu data, popup item and toolbar button are
	 * left out.
	 */
	public String toString()
	{
		StringBuffer    sBuff = new StringBuffer();
		sBuff.append("\nm_sLabel = "+m_sLabel);
		sBuff.append("\nm_sCommandID = "+m_sCommandID);
		sBuff.append("\nm_iKeyCode = "+m_iKeyCode);
		sBuff.append("\nm_iModifiers = "+m_iModifiers);
		sBuff.append("\nm_cMnemonic = "+m_cMnemonic);
		sBuff.append("\nm_sImageID = "+m_sImageID);
		sBuff.append("\nm_oMenuItemBitMask = "+m_oMenuItemBitMask);
		sBuff.append("\nm_iMenuItemType = "+m_iMenuItemType);
		return(sBuff.toString());
	}
}
