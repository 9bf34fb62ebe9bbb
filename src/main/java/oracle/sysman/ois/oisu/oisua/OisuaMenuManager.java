/*
 * Builds the application's menu bar, toolbar and right-click command items from one static table,
 * and keeps their enabled state and labels in step through bit masks. Each command owns a
 * single-bit BitSet; enableMenus switches items on or off by intersecting a requested mask with a
 * master mask, and bits cleared from the master veto commands while a verify or stage run is in
 * progress. The stage-status listener callbacks swap the running command's label and icon to their
 * stop form, block the opposing command, and undo both when the run ends. A recent-files list is
 * kept by inserting items into the container's File popup at positions worked out from the base
 * File menu size recorded at build time. A single shared instance is created on the first
 * getMenuManager call.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Container;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.BitSet;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.MenuCommandItem;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.ToolBarCommandButton;
import oracle.sysman.emSDK.client.guiComponent.popupMenu.PopupMenuCommandItem;
import oracle.sysman.ois.oisc.oiscg.OiscgIMesgStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisuaMenuManager implements OiscgIStageStatusListener, OiscgIMesgStageStatusListener
{
    /**
     * The shared instance. It is created once by the first getMenuManager call, and that call's
     * container is the one every later caller gets.
     */
    private static OisuaMenuManager s_oThisObject;

    /**
     * Component count of the container's File popup with no recent-file entries. The first addMRU
     * adds one to it, so that the separator it inserts counts as part of the base. The recent-file
     * methods locate their entries relative to this value.
     */
    private int m_iFileMenuCount;

    /**
     * Upper bound on recent-file entries. setMaxMRUs changes it only for values from 1 up to the
     * container's MAX_POS_MAX_MRU.
     */
    private int m_iMaxMRUs = OisuaAppContainer.DEFAULT_MAX_MRU;

    /**
     * Labels of the top-level menus, held in the same order as m_aoMenus so that getMenu can pair
     * them by index.
     */
    private String[] m_asMenuLabels;

    /**
     * Top-level menus in table order. Where a table menu matches one of the container's own menus,
     * that menu is reused instead of a new one being created.
     */
    private LWMenu[] m_aoMenus;

    /**
     * Created lazily by addItemToToolBar, so it stays null when the manager has no application
     * container.
     */
    private ToolBar m_oToolBar;

    /**
     * Container that supplies the default menus and images and receives the command actions. It
     * may be null when the manager is created through getMenuManager().
     */
    private OisuaAppContainer m_oAppComponent;

    /**
     * Veto mask: enableMenus enables only commands whose bit is set both here and in the request.
     * A verify or stage run clears the opposing command's bit and sets it again when the run ends.
     */
    private BitSet m_oMasterBitmask;

    /**
     * The unmasked mask most recently passed to enableMenus.
     */
    private BitSet m_oPrevBitmask;

    /**
     * Receives m_oPrevBitmask as it stands just before a verify or stage run applies its own mask.
     */
    private BitSet m_oVerStageMask;

    /**
     * Status from the last stage event with ID 0. It picks which end handler runs for event IDs 70
     * and 80.
     */
    private boolean m_bStage;

    /**
     * Same role as m_bStage, but for the message verify/stage events. A separate flag lets those
     * runs be tracked apart from the main ones.
     */
    private boolean m_bMesgStage;

    /**
     * Number of container-owned menus that can be merged: File, View and Help, held in slots 0 to
     * 2 during initializeMenus.
     */
    private final static int DEFAULT_MENUS = 3;

    /**
     * Command masks each have exactly one bit set, at 1 through 46; bit 0 is never used.
     * getCurrentBitmask assigns bits by counting MENUITEM entries in table order, so this
     * numbering must follow the order in which the commands appear in s_aoMenuInfo.
     */
    public final static BitSet FILE_NEW_COMP = getBitMask(1);
    public final static BitSet FILE_NEW_PATCH = getBitMask(2);
    public final static BitSet FILE_NEW_PATSET = getBitMask(3);
    public final static BitSet FILE_OPEN_COMP = getBitMask(4);
    public final static BitSet FILE_IMPORT_COMP = getBitMask(5);
    public final static BitSet FILE_CLOSE = getBitMask(6);
    public final static BitSet FILE_CLOSEALL = getBitMask(7);
    public final static BitSet FILE_PRINT_TIME_LOG = getBitMask(8);
    public final static BitSet FILE_SAVE = getBitMask(9);
    public final static BitSet FILE_SAVEAS = getBitMask(10);
    public final static BitSet FILE_SAVEALL = getBitMask(11);
    public final static BitSet FILE_EXIT = getBitMask(12);
    public final static BitSet EDIT_CUT = getBitMask(13);
    public final static BitSet EDIT_COPY = getBitMask(14);
    public final static BitSet EDIT_PASTE = getBitMask(15);
    public final static BitSet EDIT_CREATE_LIKE = getBitMask(16);
    public final static BitSet EDIT_DELETE = getBitMask(17);
    public final static BitSet EDIT_MOVE = getBitMask(18);
    public final static BitSet EDIT_WIZARD_SETTINGS = getBitMask(19);
    public final static BitSet EDIT_UPDATE_SLV = getBitMask(20);
    public final static BitSet EDIT_SUPRESS_WARNINGS = getBitMask(21);
    public final static BitSet FILES_ADDFILES = getBitMask(22);
    public final static BitSet FILES_ADDFILEMAP = getBitMask(23);
    public final static BitSet FILES_EXPORT = getBitMask(24);
    public final static BitSet ADD_DEPENDEES = getBitMask(25);
    public final static BitSet ADD_DEPGROUP = getBitMask(26);
    public final static BitSet ADD_DIALOG = getBitMask(27);
    public final static BitSet ADD_ACTION = getBitMask(28);
    public final static BitSet ADD_CODEBLOCK = getBitMask(29);
    public final static BitSet ADD_CONDITION = getBitMask(30);
    public final static BitSet ADD_LOOP = getBitMask(31);
    public final static BitSet ADD_COMMENT = getBitMask(32);
    public final static BitSet ADD_CONSTANT = getBitMask(33);
    public final static BitSet ADD_VARIABLE = getBitMask(34);
    public final static BitSet ADD_INSTALLTYPE = getBitMask(35);
    public final static BitSet DIALOG_LIBRARIES = getBitMask(36);
    public final static BitSet ACTION_LIBRARIES = getBitMask(37);
    public final static BitSet QUERY_LIBRARIES = getBitMask(38);
    public final static BitSet ADD_CONFIGTOOL = getBitMask(39);
    public final static BitSet EXPORT_CONFIGTOOL = getBitMask(40);
    public final static BitSet VERIFY = getBitMask(41);
    public final static BitSet STAGE = getBitMask(42);
    public final static BitSet STAGE_AREA_VERIFN = getBitMask(43);
    public final static BitSet STAGE_CD_MAKER = getBitMask(44);
    public final static BitSet MESG_VERIFY = getBitMask(45);
    public final static BitSet MESG_STAGE = getBitMask(46);

    /**
     * Only a size hint for the BitSets, since BitSet grows as needed. Bits 0 through 46 need 47
     * positions.
     */
    private final static int s_nMenuItems = 47; // Change this if number of menu items change

    /**
     * Flat description of the menu tree. A menu entry opens a menu, the following entries nest
     * inside it, a SUB_MENU_END entry closes the innermost open menu, and a SEPERATOR entry adds a
     * divider to it. Item entries carry a label key, command ID, modifier, key code, mnemonic,
     * toolbar image ID and bit mask. An empty image ID means no toolbar button is made.
     * initializeMenus stores the built components back into these shared static entries.
     */
    private static OisuaMenuInfo[] s_aoMenuInfo = {
        /* 0 */new OisuaMenuInfo("S_MENU_FILE", 'F'),
        /* 1 */new OisuaMenuInfo("S_MENU_NEW", 'N'),
        /* 2 */new OisuaMenuInfo("S_MENU_NEW_COMP", "FILE_NEW_COMP", KeyEvent.CTRL_MASK, KeyEvent.VK_N, 'C',
                "1601", FILE_NEW_COMP),
        /* 3 */new OisuaMenuInfo("S_MENU_NEW_PATCH", "FILE_NEW_PATCH", KeyEvent.CTRL_MASK, KeyEvent.VK_P, 'P',
                "", FILE_NEW_PATCH),
        /* 4 */new OisuaMenuInfo("S_MENU_NEW_PATCHSET", "FILE_NEW_PATSET", KeyEvent.CTRL_MASK, KeyEvent.VK_T,
                'S', "", FILE_NEW_PATSET),
        /* 5 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 6 */new OisuaMenuInfo("S_MENU_OPEN", "FILE_OPEN_COMP", KeyEvent.CTRL_MASK, KeyEvent.VK_O, 'O',
                "1602", FILE_OPEN_COMP),
        /* 7 */new OisuaMenuInfo("S_MENU_IMPORT", "FILE_IMPORT_COMP", KeyEvent.CTRL_MASK, KeyEvent.VK_I, 'I',
                "1606", FILE_IMPORT_COMP),
        /* 8 */new OisuaMenuInfo("S_MENU_CLOSE", "FILE_CLOSE", KeyEvent.CTRL_MASK, KeyEvent.VK_L, 'C', "1604",
                FILE_CLOSE),
        /* 9 */new OisuaMenuInfo("S_MENU_CLOSE_ALL", "FILE_CLOSEALL", 0, 0, 'E', "", FILE_CLOSEALL),
        /* 10 */new OisuaMenuInfo("S_MENU_PRINT_TIME_LOG", "FILE_PRINT_TIME_LOG", KeyEvent.CTRL_MASK,
                KeyEvent.VK_E, 'T', "", FILE_PRINT_TIME_LOG),
        /* 11 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 12 */new OisuaMenuInfo("S_MENU_SAVE", "FILE_SAVE", KeyEvent.CTRL_MASK, KeyEvent.VK_S, 'S', "1603",
                FILE_SAVE),
        /* 13 */new OisuaMenuInfo("S_MENU_SAVEAS", "FILE_SAVEAS", 0, 0, 'A', "", FILE_SAVEAS),
        /* 14 */new OisuaMenuInfo("S_MENU_SAVE_ALL", "FILE_SAVEALL", 0, 0, 'L', "", FILE_SAVEALL),
        /* 15 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 16 */new OisuaMenuInfo("S_MENU_EXIT", "FILE_EXIT", 0, 0, 'X', "", FILE_EXIT),
        /* 17 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 18 */new OisuaMenuInfo("S_MENU_EDIT", 'E'),
        /* 19 */new OisuaMenuInfo("S_MENU_CUT", "EDIT_CUT", KeyEvent.CTRL_MASK, KeyEvent.VK_X, 'C', "",
                EDIT_CUT),
        /* 20 */new OisuaMenuInfo("S_MENU_COPY", "EDIT_COPY", KeyEvent.CTRL_MASK, KeyEvent.VK_C, 'P', "1608",
                EDIT_COPY),
        /* 21 */new OisuaMenuInfo("S_MENU_PASTE", "EDIT_PASTE", KeyEvent.CTRL_MASK, KeyEvent.VK_V, 'S', "",
                EDIT_PASTE),
        /* 22 */new OisuaMenuInfo("S_MENU_CREATE_LIKE", "EDIT_CREATE_LIKE", 0, 0, 'R', "", EDIT_CREATE_LIKE),
        /* 23 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 24 */new OisuaMenuInfo("S_MENU_DELETE", "EDIT_DELETE", KeyEvent.CTRL_MASK, KeyEvent.VK_DELETE, 'D',
                "1607", EDIT_DELETE),
        /* 25 */new OisuaMenuInfo("S_MENU_MOVE", "EDIT_MOVE", 0, 0, 'M', "1609", EDIT_MOVE),
        /* 26 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 27 */new OisuaMenuInfo("S_MENU_WIZARD_SETTINGS", "EDIT_WIZARD_SETTINGS", KeyEvent.CTRL_MASK,
                KeyEvent.VK_W, 'W', "", EDIT_WIZARD_SETTINGS),
        /* 28 */new OisuaMenuInfo("S_MENU_UPDATE_SLVS", "EDIT_UPDATE_SLV", 0, 0, 'U', "", EDIT_UPDATE_SLV),
        /* 29 */new OisuaMenuInfo("S_MENU_SUPRESS_WARNINGS", "EDIT_SUPRESS_WARNINGS", 0, 0, 'N', "",
                EDIT_SUPRESS_WARNINGS),
        /* 30 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 31 */new OisuaMenuInfo("S_MENU_FILES", 'S'),
        /* 32 */new OisuaMenuInfo("S_MENU_ADD_FILES_WIZARD", "FILES_ADDFILES", 0, 0, 'F', "1610",
                FILES_ADDFILES),
        /* 33 */new OisuaMenuInfo("S_MENU_ADD_FILES_FROM_LIST", "FILES_ADDFILEMAP", 0, 0, 'M', "",
                FILES_ADDFILEMAP),
        /* 34 */new OisuaMenuInfo("S_MENU_EXPORT_FILEMAP", "FILES_EXPORT", 0, 0, 'E', "", FILES_EXPORT),
        /* 35 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 36 */new OisuaMenuInfo("S_MENU_DEPS", 'D'),
        /* 37 */new OisuaMenuInfo("S_MENU_ADD_DEPENDENCY", "ADD_DEPENDEES", 0, 0, 'D', "1613",
                ADD_DEPENDEES),
        /* 38 */new OisuaMenuInfo("S_MENU_ADD_DEPENDENCY_GROUP", "ADD_DEPGROUP", 0, 0, 'G', "1614",
                ADD_DEPGROUP),
        /* 39 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 40 */new OisuaMenuInfo("S_MENU_INSTALLATION", 'I'),
        /* 41 */new OisuaMenuInfo("S_MENU_ADD_DIALOG", "ADD_DIALOG", 0, 0, 'D', "1619", ADD_DIALOG),
        /* 42 */new OisuaMenuInfo("S_MENU_ADD_ACTION", "ADD_ACTION", 0, 0, 'A', "1620", ADD_ACTION),
        /* 43 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 44 */new OisuaMenuInfo("S_MENU_ADD_CALCULATION", "ADD_CODEBLOCK", 0, 0, 'B', "1622",
                ADD_CODEBLOCK),
        /* 45 */new OisuaMenuInfo("S_MENU_ADD_DECISION", "ADD_CONDITION", 0, 0, 'C', "1621",
                ADD_CONDITION),
        /* 46 */new OisuaMenuInfo("S_MENU_ADD_LOOP", "ADD_LOOP", 0, 0, 'L', "1627", ADD_LOOP),
        /* 47 */new OisuaMenuInfo("S_MENU_ADD_COMMENT", "ADD_COMMENT", 0, 0, 'C', "1626", ADD_COMMENT),
        /* 48 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 49 */new OisuaMenuInfo("S_MENU_ADD_CONSTANT", "ADD_CONSTANT", 0, 0, 'O', "1625", ADD_CONSTANT),
        /* 50 */new OisuaMenuInfo("S_MENU_ADD_VARIABLE", "ADD_VARIABLE", 0, 0, 'V', "1616", ADD_VARIABLE),
        /* 51 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 52 */new OisuaMenuInfo("S_MENU_ADD_DEPMODE", "ADD_INSTALLTYPE", 0, 0, 'I', "1615", ADD_INSTALLTYPE),
        /* 53 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 54 */new OisuaMenuInfo("S_MENU_LIBRARIES", 'L'),
        /* 55 */new OisuaMenuInfo("S_MENU_LIBRARIES_DIALOGS", "DIALOG_LIBRARIES", 0, 0, 'D', "", DIALOG_LIBRARIES),
        /* 56 */new OisuaMenuInfo("S_MENU_LIBRARIES_ACTIONS", "ACTION_LIBRARIES", 0, 0, 'A', "", ACTION_LIBRARIES),
        /* 57 */new OisuaMenuInfo("S_MENU_LIBRARIES_QUERIES", "QUERY_LIBRARIES", 0, 0, 'Q', "", QUERY_LIBRARIES),
        /* 58 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 59 */new OisuaMenuInfo("S_MENU_POST_INSTALLATION", 'P'),
        /* 60 */new OisuaMenuInfo("S_MENU_CONFIG_TOOL", "ADD_CONFIGTOOL", 0, 0, 'T', "1617", ADD_CONFIGTOOL),
        /* 61 */new OisuaMenuInfo("S_MENU_EXPORT_CONFIG_TOOL", "EXPORT_CONFIGTOOL", 0, 0, 'X', "",
                EXPORT_CONFIGTOOL),
        /* 62 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 63 */new OisuaMenuInfo("S_MENU_STAGEING", 'T'),
        /* 64 */new OisuaMenuInfo("S_MENU_VERIFY", "VERIFY", KeyEvent.CTRL_MASK, KeyEvent.VK_F, 'V', "",
                VERIFY),
        /* 65 */new OisuaMenuInfo("S_MENU_STAGE", "STAGE", KeyEvent.CTRL_MASK, KeyEvent.VK_G, 'S', "1605",
                STAGE),
        /* 66 */new OisuaMenuInfo("S_MENU_VERIFY_STAGE_AREA", "STAGE_AREA_VERIFN", KeyEvent.CTRL_MASK,
                KeyEvent.VK_A, 'A', "", STAGE_AREA_VERIFN),
        /* 67 */new OisuaMenuInfo("S_MENU_CD_MAKER", "STAGE_CD_MAKER", 0, 0, 'A', "", STAGE_CD_MAKER),
        /* 68 */new OisuaMenuInfo(OisuaMenuInfo.SEPERATOR),
        /* 69 */new OisuaMenuInfo("S_MENU_MESG_VERIFY", "MESG_VERIFY", KeyEvent.CTRL_MASK, KeyEvent.VK_R, 'T',
                "", MESG_VERIFY),
        /* 70 */new OisuaMenuInfo("S_MENU_MESG_STAGE", "MESG_STAGE", KeyEvent.CTRL_MASK, KeyEvent.VK_M, 'M',
                "", MESG_STAGE),
        /* 71 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END),
        /* 72 */new OisuaMenuInfo("S_MENU_HELP", 'H'),
        /* 73 */new OisuaMenuInfo(OisuaMenuInfo.SUB_MENU_END) };

    /**
     * Builds every menu, toolbar button and popup item at once, so the container must already have
     * its File, View and Help menus.
     */
    protected OisuaMenuManager(OisuaAppContainer appComponent)
    {
        m_oAppComponent = appComponent;
        initializeMenus();
    }

    /**
     * Leaves every field at its default. initializeMenus does not run, so no menus, masks or
     * toolbar exist.
     */
    protected OisuaMenuManager()
    {

    }

    /**
     * The argument is used only when no instance exists yet. For example, if getMenuManager() runs
     * first, the instance is built with a null container, and any container passed later is
     * ignored.
     */
    public static OisuaMenuManager getMenuManager(OisuaAppContainer appComponent)
    {
        if (s_oThisObject == null)
        {
            s_oThisObject = new OisuaMenuManager(appComponent);
        }
        return s_oThisObject;
    }

    /**
     * Creates the instance without a container if none exists yet, which means no default menus,
     * toolbar or images.
     */
    public static OisuaMenuManager getMenuManager()
    {
        return getMenuManager(null);
    }

    /**
     * Returns a new mask with only bit iBitToSet set. The command constants are built through this
     * method.
     */
    public static BitSet getBitMask(int iBitToSet)
    {
        BitSet oBitSet = new BitSet(s_nMenuItems);
        oBitSet.set(iBitToSet);
        return oBitSet;
    }

    /**
     * Returns an empty mask sized for every command bit.
     */
    public static BitSet getBitMask()
    {
        return new BitSet(s_nMenuItems);
    }

    int getMaxMRUs()
    {
        return this.m_iMaxMRUs;
    }

    /**
     * Out-of-range values, including zero and negatives, leave the current limit unchanged.
     */
    void setMaxMRUs(int newMaxMRUs)
    {
        if (newMaxMRUs > 0 && newMaxMRUs <= OisuaAppContainer.MAX_POS_MAX_MRU)
        {
            this.m_iMaxMRUs = newMaxMRUs;
        }
    }

    /**
     * Walks s_aoMenuInfo once while a stack tracks the menu that is currently open. Nested entries
     * go into the menu on top of the stack. Top-level entries either reuse a container menu with
     * the same label or create a new one. Each item also gets a toolbar button and a popup command
     * item as it is built.
     */
    private void initializeMenus()
    {
        // Starts the master mask as OiscuHelper.not of an empty set. Every later enable request is
        // intersected with it.
        m_oMasterBitmask = new BitSet(s_nMenuItems);
        m_oMasterBitmask.xor(m_oMasterBitmask);
        // The xor on the line above clears a set that is already empty, so the value passed here
        // has no bits set.
        m_oMasterBitmask = OiscuHelper.not(m_oMasterBitmask);

        m_oPrevBitmask = new BitSet(s_nMenuItems);
        // XOR into an empty set gives a copy of the master's bits, so the previous mask starts out
        // equal to the master.
        m_oPrevBitmask.xor(m_oMasterBitmask);

        Vector vMenus = new Vector(s_aoMenuInfo.length, 1);
        Vector vMenuLabels = new Vector(s_aoMenuInfo.length, 1);
        Stack menuStack = new Stack();

        LWMenu oTopOfStack = null;
        String[] sDefaultMenuLabels = new String[DEFAULT_MENUS];
        LWMenu[] oDefaultMenus = new LWMenu[DEFAULT_MENUS];

        // Without a container the default-menu slots stay null, and the label-matching loop
        // further down is skipped.
        if (m_oAppComponent != null)
        {
            WebApplication appContainer = m_oAppComponent.getContainer();

            oDefaultMenus[0] = appContainer.getFileMenu();
            sDefaultMenuLabels[0] = oDefaultMenus[0].getLabel();

            oDefaultMenus[1] = m_oAppComponent.getDefaultViewMenu();
            sDefaultMenuLabels[1] = oDefaultMenus[1].getLabel();

            oDefaultMenus[2] = appContainer.getHelpMenu();
            sDefaultMenuLabels[2] = oDefaultMenus[2].getLabel();
        }

        OisuaMenuInfo oMenuInfo;

        for (int i = 0; i < s_aoMenuInfo.length; i++)
        {
            oMenuInfo = s_aoMenuInfo[i];

            // Markers are tested first, so SUB_MENU_END and SEPERATOR entries never create
            // components. An unbalanced marker is reported only in debug mode; otherwise it is
            // ignored.
            if (oMenuInfo.m_iMenuItemType == OisuaMenuInfo.SUB_MENU_END)
            {
                if (!menuStack.empty())
                {
                    menuStack.pop();
                    // Popping the last open menu means a top-level menu has just been closed. The
                    // toolbar separator therefore divides buttons by menu, but only once at least
                    // one item has created the toolbar.
                    if (menuStack.empty() && m_oAppComponent != null && m_oToolBar != null)
                    {
                        m_oToolBar.addItem(new ToolBarSeparator(false));
                    }
                }
                else if (OiscuDebug.s_debug)
                {
                    OiscuDebug.print("Incorrect menu list specification. Unexpected End of Menu");
                    OiscuDebug.print(new Throwable());
                }
            }
            else if (oMenuInfo.m_iMenuItemType == OisuaMenuInfo.SEPERATOR)
            {
                if (!menuStack.empty())
                {
                    LWMenu topMenu = (LWMenu)menuStack.peek();

                    // Separators in the File menu go just before its last component. For example,
                    // with 4 components the divider is inserted at index 3, which keeps the
                    // container's final entry at the bottom.
                    if (topMenu.getLabel().equals("File"))
                    {
                        // OK this is where we are talking about the File menu
                        // We need to separate our own sepeartors

                        LWPopupMenu oTopSubMenu = topMenu.getSubMenu();
                        int nItems = oTopSubMenu.getContent().getComponentCount();

                        topMenu.getSubMenu().add(new LWMenuSeparator(), nItems - 1); // add the thing before
                                                                                     // the end
                    }
                    else if (topMenu.getLabel().equals("View"))
                    {
                        // OK this is where we are talking about the View menu
                        // We need to separate the toolbar, srtusbar stuff first

                        LWPopupMenu oTopSubMenu = topMenu.getSubMenu();
                        int nItems = oTopSubMenu.getContent().getComponentCount();

                        // Here the divider goes two places from the end. For example, with 6
                        // components it lands at index 4, ahead of the container's last two
                        // entries.
                        topMenu.getSubMenu().add(new LWMenuSeparator(), nItems - 2); // add the thing before
                                                                                     // the end
                    }
                    else
                    {
                        // Menus not owned by the container simply append their separators.
                        topMenu.getSubMenu().add(new LWMenuSeparator());
                    }
                }
                else if (OiscuDebug.s_debug)
                {
                    OiscuDebug.print("Incorrect menu list specification. Unexpected Separator");
                    OiscuDebug.print(new Throwable());
                }
            }
            else if (menuStack.empty())
            {
                // A top-level label equal to one of the container's own menu labels reuses that
                // menu and pushes it. The items that follow are then merged into the existing
                // popup, and the continue skips creating a new menu.
                if (m_oAppComponent != null)
                {
                    // Do the following first
                    int j;
                    for (j = 0; j < DEFAULT_MENUS; j++)
                    {
                        if (oMenuInfo.m_sLabel.equals(sDefaultMenuLabels[j]))
                        {
                            // we have a default menu
                            vMenus.addElement(oDefaultMenus[j]);
                            vMenuLabels.addElement(sDefaultMenuLabels[j]);

                            menuStack.push(oDefaultMenus[j]);
                            oTopOfStack = oDefaultMenus[j];
                            break;
                        }
                    }

                    // Handle default items
                    if (j < DEFAULT_MENUS) continue;
                }

                // Reached when there is no container, or when the search loop ran all the way to j
                // == 3 without a match. The table menu then becomes a new menu of its own.
                oTopOfStack = internal_getMenu(oMenuInfo);
                menuStack.push(oTopOfStack);
                vMenus.addElement(oTopOfStack);
                vMenuLabels.addElement(oMenuInfo.m_sLabel);

                if (oMenuInfo.m_iMenuItemType == OisuaMenuInfo.MENUITEM)
                {
                    oTopOfStack.getSubMenu().add(internal_getMenuItem(oMenuInfo));
                }
            }
            else
            {
                // A nested entry goes into the innermost open menu, which is on top of the stack.
                oTopOfStack = (LWMenu)menuStack.peek();

                if (oMenuInfo.m_iMenuItemType == OisuaMenuInfo.MENUITEM)
                {
                    // An item labelled "Exit" is never built, and the print-time-log item is built
                    // only when the time logger is in log-time mode. Entries that are skipped keep
                    // a null m_oMenuData, so enableMenus, getMenuItems and getCurrentBitmask leave
                    // them out.
                    if (oTopOfStack.getLabel().equals("File"))
                    {
                        // Handle Exit here
                        if (!oMenuInfo.m_sLabel.equals("Exit")
                                && !(oMenuInfo.m_sLabel.equals(OisruUIResourceLoader
                                        .getString("S_MENU_PRINT_TIME_LOG")) && !OiscuTimeLogger
                                        .getTimeLogger().isLogTimeMode()))
                        {
                            // OK this is where we are talking about the File menu
                            // Exit should be the last one and what ever separator is
                            // added programmatically should come afte the last most
                            // one UI item in that group.

                            LWPopupMenu oTopSubMenu = oTopOfStack.getSubMenu();
                            // Each new item is inserted before the last component, so table order
                            // is kept. For example, with 5 components the first item goes to index
                            // 4, and the next sees 6 and goes to index 5.
                            int nItems = oTopSubMenu.getContent().getComponentCount();

                            oTopOfStack.getSubMenu().add(internal_getMenuItem(oMenuInfo),
                                    nItems - 1); // add
                                                 // the
                                                 // thing
                                                 // before
                                                 // the
                                                 // end
                        }
                    }
                    else if (oTopOfStack.getLabel().equals("View"))
                    {
                        // OK this is where we are talking about the View menu
                        // We need to separate the toolbar, srtusbar stuff first

                        if (!oMenuInfo.m_sLabel.equalsIgnoreCase("Show Toolbar")
                                && !oMenuInfo.m_sLabel.equalsIgnoreCase("Show Statusbar"))
                        {
                            // Items labelled Show Toolbar or Show Statusbar (ignoring case) are
                            // skipped. Other items are inserted at count minus 2, so the
                            // container's last two View entries stay at the bottom.
                            LWPopupMenu oTopSubMenu = oTopOfStack.getSubMenu();
                            int nItems = oTopSubMenu.getContent().getComponentCount();

                            oTopOfStack.getSubMenu().add(internal_getMenuItem(oMenuInfo),
                                    nItems - 2); // add
                                                 // the
                                                 // thing
                                                 // before
                                                 // the
                                                 // end
                        }
                    }
                    else
                    {
                        // Menus owned by this table, and submenus such as New, simply append their
                        // items.
                        oTopOfStack.getSubMenu().add(internal_getMenuItem(oMenuInfo));
                    }
                }
                else if (oMenuInfo.m_iMenuItemType == OisuaMenuInfo.SUB_MENU)
                {
                    // The submenu is created before the placement checks. It is pushed at the end
                    // of this branch even when the File or View rules leave it unattached, so the
                    // entries that follow still nest under it until its SUB_MENU_END.
                    LWMenu menu = internal_getMenu(oMenuInfo);
                    if (oTopOfStack.getLabel().equals("File"))
                    {

                        if (!oMenuInfo.m_sLabel.equals("Exit"))
                        {
                            // OK this is where we are talking about the File menu
                            // Exit should be the last one and what ever separator is
                            // added programmatically should come afte the last most
                            // one UI item in that group.

                            LWPopupMenu oTopSubMenu = oTopOfStack.getSubMenu();
                            int nItems = oTopSubMenu.getContent().getComponentCount();

                            oTopOfStack.getSubMenu().add(menu, nItems - 1); // add
                                                                            // the
                                                                            // thing
                                                                            // befor
                                                                            // the
                                                                            // end
                        }
                    }
                    else if (oTopOfStack.getLabel().equals("View"))
                    {
                        // OK this is where we are talking about the View menu
                        // We need to separate the toolbar, srtusbar stuff first

                        if (!oMenuInfo.m_sLabel.equalsIgnoreCase("Show Toolbar")
                                && !oMenuInfo.m_sLabel.equalsIgnoreCase("Show Statusbar"))
                        {
                            LWPopupMenu oTopSubMenu = oTopOfStack.getSubMenu();
                            int nItems = oTopSubMenu.getContent().getComponentCount();

                            oTopOfStack.getSubMenu().add(menu, nItems - 2); // add
                                                                            // the
                                                                            // thing
                                                                            // befor
                                                                            // the
                                                                            // end
                        }
                    }
                    else
                    {
                        oTopOfStack.getSubMenu().add(menu);
                    }

                    menuStack.push(menu);
                }
                else if (OiscuDebug.s_debug)
                {
                    OiscuDebug.print("Unexpected menu type found:" + oMenuInfo);
                    OiscuDebug.print(new Throwable());
                }
            }
        }

        // The two vectors grow together, so index i in each array describes the same top-level
        // menu.
        m_aoMenus = new LWMenu[vMenus.size()];
        m_asMenuLabels = new String[vMenuLabels.size()];

        vMenus.copyInto(m_aoMenus);
        vMenuLabels.copyInto(m_asMenuLabels);

        // The File menu size after merging is the base count with no recent files, which the
        // recent-file methods compare against. This step runs only with an application container.
        if (m_oAppComponent != null)
        {
            m_iFileMenuCount = this.m_oAppComponent.getContainer().getFileMenu().getSubMenu()
                    .getContent().getComponentCount();
        }

    }

    private LWMenu internal_getMenu(OisuaMenuInfo oMenuInfo)
    {
        // Each menu starts with an empty popup. Storing the menu back in the table entry lets
        // getMenuForLabel find it.
        LWMenu menu = new LWMenu(oMenuInfo.m_sLabel, new LWPopupMenu());
        menu.setMnemonicChar(oMenuInfo.m_cMnemonic);
        oMenuInfo.m_oMenuData = menu;

        return menu;
    }

    private MenuCommandItem internal_getMenuItem(OisuaMenuInfo oMenuInfo)
    {
        MenuCommandItem oMenuCommandItem;

        // Only entries with a non-zero key code get an accelerator and a mnemonic. For the others,
        // the mnemonic character in the table is not applied.
        if (oMenuInfo.m_iKeyCode != 0)
        {
            KeyStroke oKeyStroke = new KeyStroke(oMenuInfo.m_iKeyCode, oMenuInfo.m_iModifiers);
            oMenuCommandItem = new MenuCommandItem(oMenuInfo.m_sCommandID, 0, oMenuInfo.m_sLabel);
            oMenuCommandItem.setAccelerator(oKeyStroke);
            oMenuCommandItem.setMnemonicChar(oMenuInfo.m_cMnemonic);
        }
        else
        {
            oMenuCommandItem = new MenuCommandItem(oMenuInfo.m_sCommandID, oMenuInfo.m_sLabel);
        }

        // The toolbar button and the popup counterpart are made alongside the menu item. Every
        // built item therefore has an m_oRMenuItem, but a toolbar button only when it has an image
        // ID.
        addItemToToolBar(oMenuInfo);
        setRMenuItem(oMenuInfo);

        // Apart from internal_getMenu, this is the only place that fills m_oMenuData. That lets
        // the enable and lookup loops tell built items from skipped entries and markers.
        oMenuInfo.m_oMenuData = oMenuCommandItem;
        return oMenuCommandItem;
    }

    private void setRMenuItem(OisuaMenuInfo oMenuInfo)
    {
        // Builds the right-click counterpart with the same command ID and label.
        // getRMenuCommandItems later hands these out and sets whether each is enabled.
        PopupMenuCommandItem oPopupMenuCommandItem = new PopupMenuCommandItem(
                oMenuInfo.m_sCommandID, oMenuInfo.m_sLabel, "", 255);
        // The container receives the popup item's actions. With no container, null is passed here.
        oPopupMenuCommandItem.addActionListener(m_oAppComponent);

        if (oMenuInfo.m_iKeyCode != 0)
        {
            new KeyStroke(oMenuInfo.m_iKeyCode, oMenuInfo.m_iModifiers);
        }

        oMenuInfo.m_oRMenuItem = oPopupMenuCommandItem;

    }

    private void addItemToToolBar(OisuaMenuInfo oMenuInfo)
    {
        if (m_oAppComponent != null)
        {
            // Reads the container as an OisuaApplication.
            OisuaApplication app = (OisuaApplication)this.m_oAppComponent.getContainer();

            if (m_oToolBar == null)
            {
                m_oToolBar = new ToolBar();
            }

            // Only plain items with a non-empty image ID get a button. For example, FILE_NEW_PATCH
            // has "" and appears only in the menu, while FILE_NEW_COMP has an image ID and gets
            // both.
            if (oMenuInfo.m_iMenuItemType == OisuaMenuInfo.MENUITEM && oMenuInfo.m_sImageID != null
                    && !oMenuInfo.m_sImageID.equals(""))
            {
                // add it to the toolbar;

                Image img = OisuaApplication.getImage(m_oAppComponent, oMenuInfo.m_sImageID);
                ToolBarCommandButton button = new ToolBarCommandButton(oMenuInfo.m_sCommandID, img);
                button.setHelpText(oMenuInfo.m_sLabel);
                // Keeping the button on the table entry lets enableMenus and the relabel methods
                // update it together with its menu item.
                oMenuInfo.m_oToolBarButton = button;
                m_oToolBar.addItem(button);
            }

        }
    }

    public LWMenu[] getMenus()
    {
        return m_aoMenus;
    }

    /**
     * Linear search by exact label over the top-level menus. It returns null when no menu matches,
     * and the first match wins.
     */
    public LWMenu getMenu(String sLabel)
    {
        String sMenuLbl = null;
        LWMenu oMenu = null;

        for (int i = 0; i < this.m_aoMenus.length; i++)
        {
            sMenuLbl = m_asMenuLabels[i];

            if (sMenuLbl.equals(sLabel))
            {
                oMenu = m_aoMenus[i];
                break;
            }
        }

        return oMenu;
    }

    /**
     * Searches every table entry, menus and items alike, and returns the component built for the
     * first matching label. The result is null for unbuilt entries. sLabel must not be null,
     * because equals is called on it.
     */
    public Object getMenuForLabel(String sLabel)
    {
        String sMenuLbl = null;
        Object oMenu = null;

        for (int i = 0; i < s_aoMenuInfo.length; i++)
        {
            sMenuLbl = s_aoMenuInfo[i].m_sLabel;

            if (sLabel.equals(sMenuLbl))
            {
                oMenu = s_aoMenuInfo[i].m_oMenuData;
                break;
            }
        }

        return oMenu;
    }

    /**
     * Returns popup items for each built command whose mask intersects oBitmask, in table order. A
     * null mask returns an empty vector.
     */
    public Vector getRMenuCommandItems(BitSet oBitmask)
    {
        Vector vMenuItems = new Vector(s_aoMenuInfo.length);

        if (oBitmask != null)
        {
            BitSet oBitmaskClone = (BitSet)oBitmask.clone();

            BitSet oZeroBitMask = new BitSet(s_nMenuItems);
            // XOR with itself leaves the set empty. Since BitSet.equals compares only set bits, a
            // result equal to this one means the two masks share no bit.
            oZeroBitMask.xor(oZeroBitMask);

            for (int i = 0; i < s_aoMenuInfo.length; i++)
            {
                if ((s_aoMenuInfo[i].m_oMenuData instanceof MenuCommandItem)
                        && (!OiscuHelper.and(oBitmaskClone,
                                s_aoMenuInfo[i].m_oMenuItemBitMask).equals(oZeroBitMask)))
                {
                    // The popup item's enabled state comes from the master mask alone, not from
                    // the current menu state. A command vetoed during a run therefore shows as
                    // disabled here.
                    if (!OiscuHelper.and(this.m_oMasterBitmask,
                            s_aoMenuInfo[i].m_oMenuItemBitMask).equals(oZeroBitMask))
                    {
                        s_aoMenuInfo[i].m_oRMenuItem.setEnabled(true);
                    }
                    else
                    {
                        s_aoMenuInfo[i].m_oRMenuItem.setEnabled(false);
                    }

                    vMenuItems.addElement(s_aoMenuInfo[i].m_oRMenuItem);
                }
            }

            vMenuItems.trimToSize();
        }

        return vMenuItems;
    }

    /**
     * Same selection as getRMenuCommandItems, but it returns the menu items themselves and leaves
     * their enabled state unchanged.
     */
    public Vector getMenuItems(BitSet oBitmask)
    {
        Vector vMenuItems = new Vector(s_aoMenuInfo.length);

        if (oBitmask != null)
        {
            BitSet oBitmaskClone = (BitSet)oBitmask.clone();

            BitSet oZeroBitMask = new BitSet(s_nMenuItems);
            oZeroBitMask.xor(oZeroBitMask);

            for (int i = 0; i < s_aoMenuInfo.length; i++)
            {
                if ((s_aoMenuInfo[i].m_oMenuData instanceof MenuCommandItem)
                        && (!OiscuHelper.and(oBitmaskClone,
                                s_aoMenuInfo[i].m_oMenuItemBitMask).equals(oZeroBitMask)))
                {
                    vMenuItems.addElement(s_aoMenuInfo[i].m_oMenuData);
                }
            }

            vMenuItems.trimToSize();
        }

        return vMenuItems;
    }

    /**
     * Same selection again, returning the table entries so that callers can reach all three
     * components of each command.
     */
    private Vector getMenuInfo(BitSet oBitmask)
    {
        Vector vMenuInfo = new Vector(s_aoMenuInfo.length);

        if (oBitmask != null)
        {
            BitSet oBitmaskClone = (BitSet)oBitmask.clone();

            BitSet oZeroBitMask = new BitSet(s_nMenuItems);
            oZeroBitMask.xor(oZeroBitMask);

            for (int i = 0; i < s_aoMenuInfo.length; i++)
            {

                if ((s_aoMenuInfo[i].m_oMenuData instanceof MenuCommandItem)
                        && (!OiscuHelper.and(oBitmaskClone,
                                s_aoMenuInfo[i].m_oMenuItemBitMask).equals(oZeroBitMask)))
                {
                    vMenuInfo.addElement(s_aoMenuInfo[i]);
                }
            }

            vMenuInfo.trimToSize();
        }

        return vMenuInfo;
    }

    /**
     * Intersects the request with the master mask. For example, during a verification the master
     * lacks STAGE, so a request for STAGE and VERIFY enables VERIFY and disables STAGE. Every
     * built command outside the result is disabled.
     */
    void enableMenus(BitSet oBitmask)
    {
        // The raw request is saved before masking. oBitmask must not be null, because clone is
        // called on it.
        m_oPrevBitmask = (BitSet)oBitmask.clone();
        oBitmask = OiscuHelper.and(m_oMasterBitmask, oBitmask); // Mask on master bitmask
        // With a null result every command is disabled.
        if (oBitmask == null)
        {
            oBitmask = new BitSet(s_nMenuItems);
        }

        BitSet oZeroBitMask = new BitSet(s_nMenuItems);
        oZeroBitMask.xor(oZeroBitMask);

        for (int i = 0; i < s_aoMenuInfo.length; i++)
        {
            if (s_aoMenuInfo[i].m_oMenuData != null
                    && s_aoMenuInfo[i].m_oMenuData instanceof MenuCommandItem)
            {
                MenuCommandItem oMci = (MenuCommandItem)s_aoMenuInfo[i].m_oMenuData;

                final boolean bEnable = (!OiscuHelper.and(oBitmask,
                        s_aoMenuInfo[i].m_oMenuItemBitMask).equals(oZeroBitMask));

                // Only items whose state actually changes are touched. The toolbar button is
                // updated in the same step, which keeps it matching its menu item.
                if (bEnable != oMci.isEnabled())
                {
                    oMci.setEnabled(bEnable);
                    if (s_aoMenuInfo[i].m_oToolBarButton != null)
                    {
                        s_aoMenuInfo[i].m_oToolBarButton.setEnabled(bEnable);
                    }
                }

            }
        }

    }

    /**
     * Rebuilds a mask from the live menu items. The counter starts at 1 and goes up once per
     * MENUITEM entry, so the nth item in the table maps to bit n. Unbuilt items, such as Exit,
     * leave their bit clear.
     */
    public BitSet getCurrentBitmask()
    {
        BitSet oCurrBitmask = getBitMask();
        int nBitmaskIndex = 1;
        int m_iMenuItemType;

        for (int i = 0; i < s_aoMenuInfo.length; i++)
        {
            m_iMenuItemType = s_aoMenuInfo[i].m_iMenuItemType;

            OisuaMenuInfo info = s_aoMenuInfo[i];
            if (m_iMenuItemType == OisuaMenuInfo.MENUITEM)
            {
                if (s_aoMenuInfo[i].m_oMenuData != null)
                {
                    if (((MenuCommandItem)s_aoMenuInfo[i].m_oMenuData).isEnabled())
                    {
                        oCurrBitmask.set(nBitmaskIndex);
                    }
                    else
                    {
                        oCurrBitmask.clear(nBitmaskIndex);
                    }
                }

                nBitmaskIndex++;
            }
        }

        return oCurrBitmask;
    }

    /**
     * Returns a copy of the first matching entry's mask, so callers cannot change the table's
     * mask. An unknown command gives an empty set, which makes enableMenus disable every command
     * and makes getMenuItems return nothing.
     */
    public BitSet getCommandID(String sCommand)
    {
        for (int i = 0; i < s_aoMenuInfo.length; i++)
        {
            OisuaMenuInfo mi = s_aoMenuInfo[i];

            if (mi.m_sCommandID != null && mi.m_sCommandID.equals(sCommand))
            {
                return (BitSet)mi.m_oMenuItemBitMask.clone();
            }
        }

        return new BitSet(0);
    }

    /**
     * Recent files sit in the File popup from index base minus 2 up to the last two components,
     * newest first. Here base is m_iFileMenuCount. A manager without a container cannot use this.
     */
    public void addMRU(String sPath)
    {
        LWPopupMenu fileMenu = this.m_oAppComponent.getContainer().getFileMenu().getSubMenu();
        int nSize = fileMenu.getContent().getComponentCount();
        Container fileCont = fileMenu.getContent();

        // A size different from the base means recent files already exist. A path matching an
        // existing entry under OiscuHelper.equalPaths is removed first, so it moves to the top
        // instead of appearing twice.
        if (nSize != this.m_iFileMenuCount)
        {
            int iCheckLoc = m_iFileMenuCount - 2;
            for (int i = iCheckLoc; i < nSize - 2; i++)
            {
                LWMenuItem oMI = (MenuCommandItem)(fileCont.getComponent(i));
                String sMRUName = oMI.getLabel();

                if (OiscuHelper.equalPaths(sMRUName, sPath))
                {
                    fileCont.remove(oMI);
                    nSize--;
                    break;
                }
            }

            // At the limit the oldest entry, the last one before the final two components, is
            // dropped. For example, with base 11 and a limit of 4, size 15 reaches 11 + 4, so
            // index 12 is removed.
            if (nSize >= this.m_iFileMenuCount + m_iMaxMRUs)
            {
                fileMenu.remove(nSize - 3);
            }
        }
        else
        {
            // We haven't added any special item yet
            // so add the menu separator to the menuitem group of FileMenu
            fileMenu.add(new LWMenuSeparator(), m_iFileMenuCount - 1);
            // The separator inserted on the line above now counts as part of the base. A File
            // popup of 10 components therefore has a base of 11.
            this.m_iFileMenuCount++;
        }

        // The new entry goes above all earlier recent files. For example, with base 11 it lands at
        // index 9, just ahead of the separator at 10 once the popup has 12 components.
        int iInsertLoc = m_iFileMenuCount - 2;

        // Every recent-file item shares the command ID "MRU", and its label is the path. The
        // container tells the items apart by that label.
        MenuCommandItem oMRU = new MenuCommandItem("MRU", sPath);

        fileMenu.add(oMRU, iInsertLoc);

        // The container receives recent-file clicks, just as it does for the popup items.
        oMRU.addActionListener(m_oAppComponent);
    }

    public Vector getMRUs()
    {
        Vector vMRUs = new Vector(5, 1);

        LWPopupMenu filePopup = this.m_oAppComponent.getContainer().getFileMenu().getSubMenu();

        int nSize = filePopup.getContent().getComponentCount();

        // When the size equals the base, there are no recent files, and an empty vector is
        // returned.
        if (nSize == m_iFileMenuCount)
            return vMRUs; // We have only the default items
        else
        {
            int nMRUs = nSize - m_iFileMenuCount;
            // We have some MRU files to process. Else we would have returned earlier

            for (int i = m_iFileMenuCount - 2; i < nSize - 2; i++)
            {
                // Labels are read from index base minus 2 up to size minus 3, so the vector lists
                // paths newest first.
                vMRUs.addElement(((LWMenuItem)filePopup.getContent().getComponent(i)).getLabel());
            }
        }

        return vMRUs;
    }

    /**
     * Removes only the first recent-file entry whose label is exactly sPath. Unlike addMRU, the
     * match uses String.equals, not equalPaths.
     */
    public void removeMRU(String sPath)
    {
        LWPopupMenu fileMenu = this.m_oAppComponent.getContainer().getFileMenu().getSubMenu();
        int nSize = fileMenu.getContent().getComponentCount();
        Container fileCont = fileMenu.getContent();

        // Returns at once when the File popup holds no recent files.
        if (nSize == this.m_iFileMenuCount) return;

        int iCheckLoc = m_iFileMenuCount - 2;
        for (int i = iCheckLoc; i < nSize - 2; i++)
        {
            LWMenuItem oMI = (MenuCommandItem)(fileCont.getComponent(i));
            String sMRUName = oMI.getLabel();

            if (sMRUName.equals(sPath))
            {
                fileCont.remove(oMI);
                break;
            }
        }
    }

    /* Methods related to stage status listening. */

    public void stageStatusChanged(OiscgStageStatusEvent evt)
    {
        // Event ID 0 records whether a stage run (true) or a verification (false) is starting and
        // begins it. IDs 70 and 80 end whichever run that flag names. ID 90 always begins a stage
        // and IDs 160 and 170 always end one. Any other ID is ignored.
        switch (evt.getID())
        {
        case 0:
            m_bStage = evt.getStatus();
            if (m_bStage)
            {
                onStageBegin();
            }
            else
            {
                onVerificationBegin();
            }

            break;

        case 70:
        case 80:
            if (m_bStage)
            {
                onStageOver();
            }
            else
            {
                onVerificationOver();
            }

            break;

        case 90:
            onStageBegin();

            break;

        case 160:
        case 170:
            onStageOver();

            break;

        default:
            // Do nothing
            break;
        }
    }

    /**
     * During a verification, STAGE is vetoed and VERIFY shows its stop label and icon.
     */
    private void onVerificationBegin()
    {
        onVerifyStageBegin(STAGE, VERIFY, "S_MENU_VERIFY_STOP", "TOOLBAR_VERIFY_STOP");
    }

    private void onVerificationOver()
    {
        onVerifyStageOver(STAGE, VERIFY, "S_MENU_VERIFY", "TOOLBAR_VERIFY");
    }

    /**
     * During a stage run, VERIFY is vetoed and STAGE shows its stop label and icon, with the image
     * ID that differs from the normal STAGE image.
     */
    private void onStageBegin()
    {
        onVerifyStageBegin(VERIFY, STAGE, "S_MENU_STAGE_STOP", "1624");
    }

    private void onStageOver()
    {
        onVerifyStageOver(VERIFY, STAGE, "S_MENU_STAGE", "1605");
    }

    /**
     * Clears oDisableItem's bit from the master mask so that enableMenus cannot turn it back on
     * during the run. It then relabels the running command, which stays enabled so that it can act
     * as stop.
     */
    private void onVerifyStageBegin(BitSet oDisableItem, BitSet oChangeItem, String sNewLabelID,
            String sNewImageID)
    {
        this.m_oMasterBitmask.and(OiscuHelper.not(oDisableItem));
        Vector vMenuInfos = getMenuInfo(oChangeItem);

        if (vMenuInfos != null)
        {
            OisuaMenuInfo oMenuInfo;
            int nMenuInfos = vMenuInfos.size();

            for (int i = 0; i < nMenuInfos; i++)
            {
                oMenuInfo = (OisuaMenuInfo)vMenuInfos.elementAt(i);

                // getMenuInfo selects entries that share any bit. The exact equality check keeps
                // the relabelling to the single command named by oChangeItem.
                if (oMenuInfo.m_oMenuItemBitMask.equals(oChangeItem))
                { // Got one
                    if (oMenuInfo.m_oMenuData != null)
                    {
                        ((MenuCommandItem)oMenuInfo.m_oMenuData).setLabel(OisruUIResourceLoader
                                .getString(sNewLabelID));
                    }

                    if (oMenuInfo.m_oToolBarButton != null)
                    {
                        oMenuInfo.m_oToolBarButton.setIcon(OisuaApplication.getImage(
                                m_oAppComponent, sNewImageID));
                    }

                    if (oMenuInfo.m_oRMenuItem != null)
                    {
                        oMenuInfo.m_oRMenuItem.setLabel(OisruUIResourceLoader
                                .getString(sNewLabelID));
                    }
                }
            }
        }

        // Keeps the commands that are currently enabled, minus the one just vetoed.
        BitSet oNewMenuMask = OiscuHelper.and(m_oMasterBitmask, this.getCurrentBitmask());

        // Has to run before enableMenus, which overwrites m_oPrevBitmask with the mask computed
        // here.
        this.m_oVerStageMask = m_oPrevBitmask;
        enableMenus(oNewMenuMask);
    }

    /**
     * Undoes onVerifyStageBegin: it restores oEnableItem in the master mask and gives the running
     * command its normal label and icon back.
     */
    private void onVerifyStageOver(BitSet oEnableItem, BitSet oChangeItem, String sNewLabelID,
            String sNewImageID)
    {
        // Without this, the vetoed command could never be enabled again, because enableMenus masks
        // every request with the master.
        this.m_oMasterBitmask.or(oEnableItem);

        Vector vMenuInfos = getMenuInfo(oChangeItem);

        if (vMenuInfos != null)
        {
            OisuaMenuInfo oMenuInfo;
            int nMenuInfos = vMenuInfos.size();

            for (int i = 0; i < nMenuInfos; i++)
            {
                oMenuInfo = (OisuaMenuInfo)vMenuInfos.elementAt(i);

                if (oMenuInfo.m_oMenuItemBitMask.equals(oChangeItem))
                { // Got one
                    if (oMenuInfo.m_oMenuData != null)
                    {
                        ((MenuCommandItem)oMenuInfo.m_oMenuData).setLabel(OisruUIResourceLoader
                                .getString(sNewLabelID));
                    }

                    if (oMenuInfo.m_oToolBarButton != null)
                    {
                        oMenuInfo.m_oToolBarButton.setIcon(OisuaApplication.getImage(
                                m_oAppComponent, sNewImageID));
                    }

                    if (oMenuInfo.m_oRMenuItem != null)
                    {
                        oMenuInfo.m_oRMenuItem.setLabel(OisruUIResourceLoader
                                .getString(sNewLabelID));
                    }
                }
            }
        }

        // The restored command is enabled whatever its state before the run, and every other
        // command keeps its current state.
        BitSet oNewMenuMask = this.getCurrentBitmask();
        oNewMenuMask.or(oEnableItem);

        enableMenus(oNewMenuMask);
    }

    /**
     * Routes message events by the same IDs as stageStatusChanged, using m_bMesgStage and the
     * MESG_VERIFY and MESG_STAGE commands. Both kinds of run share the one master mask.
     */
    public void mesgStageStatusChanged(OiscgStageStatusEvent evt)
    {
        switch (evt.getID())
        {
        case 0:
        {
            m_bMesgStage = evt.getStatus();
            if (m_bMesgStage)
            {
                onMesgStageBegin();
            }
            else
            {
                onMesgVerificationBegin();
            }

            break;
        }

        case 70:
        case 80:
        {
            if (m_bMesgStage)
            {
                onMesgStageOver();
            }
            else
            {
                onMesgVerificationOver();
            }

            break;
        }

        case 90:
        {
            onMesgStageBegin();
            break;
        }

        case 160:
        case 170:
            onMesgStageOver();
            break;

        default:
        {
            // Do nothing
            break;
        }
        }
    }

    /**
     * Mirrors onVerificationBegin for the message commands: MESG_STAGE is vetoed while MESG_VERIFY
     * shows its stop form.
     */
    private void onMesgVerificationBegin()
    {
        onVerifyStageBegin(MESG_STAGE, MESG_VERIFY, "S_MENU_MESG_VERIFY_STOP",
                "TOOLBAR_MESG_VERIFY_STOP");
    }

    private void onMesgVerificationOver()
    {
        onVerifyStageOver(MESG_STAGE, MESG_VERIFY, "S_MENU_MESG_VERIFY", "TOOLBAR_MESG_VERIFY");
    }

    private void onMesgStageBegin()
    {
        onVerifyStageBegin(MESG_VERIFY, MESG_STAGE, "S_MENU_MESG_STAGE_STOP",
                "TOOLBAR_MESG_STAGE_STOP");
    }

    private void onMesgStageOver()
    {
        onVerifyStageOver(MESG_VERIFY, MESG_STAGE, "S_MENU_MESG_STAGE", "TOOLBAR_MESG_STAGE");
    }

    /**
     * Relabels the single command whose mask equals oChangeItem, in the menu, on the toolbar and
     * in the popup. The master mask and enabled state are left unchanged.
     */
    public void changeMenuLabel(BitSet oChangeItem, String sNewLabelID, String sNewImageID)
    {
        Vector vMenuInfos = getMenuInfo(oChangeItem);

        if (vMenuInfos != null)
        {
            OisuaMenuInfo oMenuInfo;
            int nMenuInfos = vMenuInfos.size();

            for (int i = 0; i < nMenuInfos; i++)
            {
                oMenuInfo = (OisuaMenuInfo)vMenuInfos.elementAt(i);

                if (oMenuInfo.m_oMenuItemBitMask.equals(oChangeItem))
                {
                    // Got one
                    if (oMenuInfo.m_oMenuData != null)
                    {
                        ((MenuCommandItem)oMenuInfo.m_oMenuData).setLabel(OisruUIResourceLoader
                                .getString(sNewLabelID));
                    }

                    // A null image ID keeps the current toolbar icon while the labels still
                    // change.
                    if (oMenuInfo.m_oToolBarButton != null && sNewImageID != null)
                    {
                        oMenuInfo.m_oToolBarButton.setIcon(OisuaApplication.getImage(
                                m_oAppComponent, sNewImageID));
                    }

                    if (oMenuInfo.m_oRMenuItem != null)
                    {
                        oMenuInfo.m_oRMenuItem.setLabel(OisruUIResourceLoader
                                .getString(sNewLabelID));
                    }
                }
            }
        }
    }

    /**
     * Returns null when the manager was built without a container, because only addItemToToolBar
     * creates the toolbar.
     */
    public ToolBar getToolBar()
    {
        return this.m_oToolBar;
    }
}
