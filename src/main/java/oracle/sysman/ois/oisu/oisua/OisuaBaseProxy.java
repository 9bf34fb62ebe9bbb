/*
 * Abstract tree proxy that ties a node of the data-driven tree to an install unit or component and
 * decides which menu commands are enabled for it. Each constructor records the tree's app
 * container, gives both menu masks fresh sets from the menu manager and then calls the subclass's
 * setMenuMask to fill them. getMenuMask merges the two masks into a new set. When a node is
 * selected, treeSelectionChanged updates the container's focused item and menus and sets the
 * application title suffix.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.event.FocusEvent;
import java.util.BitSet;
import java.util.Vector;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeNodeSelectionListener;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeProxy;
import oracle.sysman.emSDK.client.guiComponent.popupMenu.PopupMenuSource;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurEditable;

public abstract class OisuaBaseProxy extends   TreeProxy
                                     implements TreeNodeSelectionListener,
                                                OisurEditable,
                                                OisuaCommandListener,
                                                PopupMenuSource
{

  /**
   * Mask passed to the menu manager to build the popup command list; m_menuMask holds the other
   * enabled commands, and getMenuMask returns the union of both.
   */
  protected BitSet            m_rMenuMask;
  protected BitSet            m_menuMask;

  protected OisuaAppContainer m_appContainer;

  protected TreeItem          m_parent;

  protected OiscsInstallComponent m_oComponent;

  protected OiscsInstallUnit  m_oUnit;
  protected TreeDataSource m_treeDataSource;


  /**
   * The delegated constructor calls setMenuMask before m_oComponent and m_oUnit are assigned, so a
   * subclass's setMenuMask sees both as null at that point.
   */
  public OisuaBaseProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds, OiscsInstallComponent oComp)
  {
    this(tree, parent, ds);
    // Both fields refer to the same object, since an install component is assignable to an install
    // unit.
    m_oComponent   = oComp;
    m_oUnit        = oComp;
  }
  /**
   * This constructor leaves m_oComponent null, so only the unit is known.
   */
  public OisuaBaseProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds, OiscsInstallUnit oComp)
  {
    this(tree, parent, ds);
    m_oUnit        = oComp;
  }

  public OisuaBaseProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds)
  {
    super(tree);
    m_parent = parent;
    m_menuMask = OisuaMenuManager.getBitMask();
    m_rMenuMask = OisuaMenuManager.getBitMask();
    m_appContainer = (OisuaAppContainer) tree.getAppComponent();
    m_treeDataSource = ds;
    setMenuMask();
  }

  /**
   * This constructor leaves m_parent and m_treeDataSource null until a selection sets m_parent.
   */
  public OisuaBaseProxy(DataDrivenTree tree)
  {
    super(tree);
    m_menuMask = OisuaMenuManager.getBitMask();
    m_rMenuMask = OisuaMenuManager.getBitMask();
    m_appContainer = (OisuaAppContainer) tree.getAppComponent();
    setMenuMask();
  }


  /**
   * After dispose, m_appContainer is null, so treeSelectionChanged and getMenuMask must not be
   * called again; m_oComponent and m_oUnit are kept.
   */
  public void dispose()
  {
    m_parent = null;
    m_menuMask = null;
    m_rMenuMask = null;
    m_appContainer = null;
    m_treeDataSource = null;
  }


  protected abstract void setMenuMask();

  public BitSet getMenuMask()
  {
    // For an imported unit, the subclass masks are replaced on every call by fresh masks, with
    // STAGE added to the main one.
    if ((m_oUnit != null) && m_oUnit.isImported())
    {
      m_menuMask  = OisuaMenuManager.getBitMask();
      m_rMenuMask = OisuaMenuManager.getBitMask();

      m_menuMask.or(OisuaMenuManager.STAGE);
    }

    // A new set is built so the caller can change the result without altering this proxy's masks.
    BitSet b = OisuaMenuManager.getBitMask();
    b.or(m_rMenuMask);
    b.or(m_menuMask);

    return(b);
  }

  public Vector getRMenuCommandItems(TreeItem node)
  {
    return OisuaMenuManager.getMenuManager()
      .getRMenuCommandItems(m_rMenuMask);
  }

  public void focusLost(FocusEvent evt)
  {
    // does nothing by default
  }

  /**
   * Stores the selected node's parent, refreshes the menus and sets the title suffix from the
   * unit, so the window title follows the selection.
   */
  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
  {
    m_appContainer.setItemInFocus(node);
    m_parent = (TreeItem)node.getParent();
    m_appContainer.enableMenus();
    OisuaApplication app =
      (OisuaApplication) m_appContainer.getContainer();
    if (m_oUnit != null){
      // The root node, whose label equals the localized S_COMPONENTS string, gets a blank suffix:
      // the title becomes the product title followed by a space, with no unit location.
      if ((OisruUIResourceLoader.getString("S_COMPONENTS")).equals(node.getLabel()))
        app.setApplicationTitleSuffix(" ");
      else {
        app.setApplicationTitleSuffix(m_oUnit);
      }
    }
    else
      app.setApplicationTitleSuffix(" ");
  }

  public abstract int applyChanges();



}
