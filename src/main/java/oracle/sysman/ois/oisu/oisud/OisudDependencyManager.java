package oracle.sysman.ois.oisu.oisud;

import java.awt.Frame;

import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;

public class OisudDependencyManager
{
  private Frame m_oFrame;
  private OisuaAppContainer m_oAppContainer;
  private OisuaCursorManager m_oCursorManager;
  private OisuaTreeManager m_treeManager;

  //Contains the only instance of this class.
  private static OisudDependencyManager s_DepManager = null;

  /**
   * Constructs the dependency manager.
   * @param ac The application container
   * @param f The frame associated with this manager
  */
  protected OisudDependencyManager(OisuaAppContainer ac, Frame f)
  {
    m_oFrame = f;
    m_oAppContainer = ac;

    m_oCursorManager = OisuaCursorManager.getCursorManager();
    m_treeManager = OisuaTreeManager.getTreeManager();
  }/* end OisudDependencyManager() */

  /**
   * Returns the dependency manager
   * @return OisudDependencyManager The dependency manager
   * @param ac The application container
   * @param f The frame associated with this manager
  */
  public static OisudDependencyManager getDependencyManager(OisuaAppContainer ac, Frame f)
  {
    // Only the first call's container and frame are used. Later calls return the same instance and
    // ignore their arguments.
    if (s_DepManager == null)
      s_DepManager = new OisudDependencyManager(ac, f);

    return s_DepManager;
  }/* end getDependencyManager() */

  /**
   * Returns null until the two-argument form has run at least once.
   */
  public static OisudDependencyManager getDependencyManager()
  {
    return s_DepManager;
  }/* end getDependencyManager() */

  /**
   * This method is called when the user
   * chooses Add Dependency from the popup menu
   * @param curComp the component being edited
   * @param oComponents the set of components being installed
  */
  public void onAddDependency(OiscsInstallComponent curComp, OiscuUniqueVector oComponents)
  {
    m_oCursorManager.setBusyCursor();
    m_oAppContainer.getContainer().showStatus("S_ADDDEPENDENCY_STATMESSAGE");

    OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();

    // hardwire dependency node
    TreeItem compItem = m_treeManager.getCurrentComponentItem();
    // Falls back to the component node when it has no "depLabel" child, so the refresh and
    // selection below then act on the component node itself.
    TreeItem depItem = compItem;
    int count = compItem.getItemCount();
    for (int i = 0; i < count; i++)
    {
      TreeItem nodeItem = (TreeItem)compItem.getItem(i);
      if (nodeItem != null && nodeItem.getType().equals("depLabel"))
      {
        depItem = nodeItem;
        break;
      }
    }

    //get selected node's expanded state
    boolean bExpanded = false;
    // The expanded state is saved before the wizard runs and is put back after the refresh and
    // selection steps, so the node ends up open or closed as the user left it.
    if (depItem.isExpanded())
      bExpanded = true;

    TreeDetailAppComponent appComponent = (TreeDetailAppComponent)oTreeMgr.getTree().getAppComponent();
    // Paired with unfreezeRepaints near the end of the method, so the tree changes are drawn once.
    appComponent.freezeRepaints();

    if (curComp != null)
    {
      // wizard mode 0: simple dependency
      OisudDependencyWizard depWizard =
        new OisudDependencyWizard(curComp, oComponents, m_oFrame, m_oAppContainer
          .getComponentManager(), 0);
      // The wizard waits on the user, so the normal cursor is shown while it runs. The busy cursor
      // comes back afterwards for the tree refresh.
      m_oCursorManager.restoreCursor();
      depWizard.runWizard();
      OiscsDepRule oRule = depWizard.getObject();
      // A null rule means nothing was added, so the tree is left as it is.
      if (oRule != null)
      {
        oTreeMgr.getTree().refreshTree(depItem);
      }
      m_oCursorManager.setBusyCursor();
    }

    m_oCursorManager.restoreCursor();

    DataDrivenTree oTree = oTreeMgr.getTree();
    if (compItem != m_treeManager.getCurrentComponentItem())
    {
      // re-initialize depItem
      oTree.setFocusedItem(compItem);
      for (int i = 0; i < count; i++)
      {
        TreeItem nodeItem = (TreeItem)compItem.getItem(i);
        if (nodeItem != null && nodeItem.getType().equals("depLabel"))
        {
          depItem = nodeItem;
          break;
        }
      }
    }

    oTree.setFocusedItem(depItem);
    oTree.getSelection().selectItem(depItem);
    oTree.makeVisible(depItem);

    //expand node only if it was previously expanded
    if (!bExpanded)
    {
      depItem.setExpanded(false);
    }
    else
    {
      depItem.setExpanded(true);
    }

    appComponent.unfreezeRepaints();
    appComponent.repaint();

    m_oAppContainer.getContainer().showStatus("S_READY");
  }/* onAddDependency () */

  /**
   * This method is called when the user
   * chooses Add Dependency Group from the popup menu
   * @param curComp the component being edited
   * @param oComponents the set of components being installed
  */
  public void onAddDependencyGroup(OiscsInstallComponent curComp, OiscuUniqueVector oComponents)
  {
    m_oCursorManager.setBusyCursor();
    m_oAppContainer.getContainer().showStatus("S_ADDDEPENDENCYGROUP_STATMESSAGE");

    //get tree manager
    OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();

    //hardwire dependency Node
    TreeItem compItem = m_treeManager.getCurrentComponentItem();
    // Falls back to the component node when it has no "depLabel" child.
    TreeItem depItem = compItem;
    int count = compItem.getItemCount();
    for (int i = 0; i < count; i++)
    {
      TreeItem nodeItem = (TreeItem)compItem.getItem(i);
      if (nodeItem != null && nodeItem.getType().equals("depLabel"))
      {
        depItem = nodeItem;
        break;
      }
    }

    //getSelectedNodes' expanded state
    boolean bExpanded = false;
    // The expanded state is saved here and restored after the refresh and selection steps.
    if (depItem.isExpanded())
      bExpanded = true;

    TreeDetailAppComponent appComponent = (TreeDetailAppComponent)oTreeMgr.getTree().getAppComponent();
    appComponent.freezeRepaints();

    if (curComp != null)
    {
      // wizard mode 1: dependency group
      OisudDependencyWizard depWizard =
        new OisudDependencyWizard(curComp, oComponents, m_oFrame, m_oAppContainer
          .getComponentManager(), 1);
      // The normal cursor is shown while the user works in the wizard.
      m_oCursorManager.restoreCursor();
      depWizard.runWizard();
      OiscsDepRule oRule = depWizard.getObject();
      // A null rule means no group was added, so there is nothing to refresh.
      if (oRule != null)
      {
        oTreeMgr.getTree().refreshTree(depItem);
      }
      m_oCursorManager.setBusyCursor();
    }

    m_oCursorManager.restoreCursor();

    DataDrivenTree oTree = oTreeMgr.getTree();
    if (compItem != m_treeManager.getCurrentComponentItem())
    {
      // re-initialize depItem
      oTree.setFocusedItem(compItem);
      for (int i = 0; i < count; i++)
      {
        TreeItem nodeItem = (TreeItem)compItem.getItem(i);
        if (nodeItem != null && nodeItem.getType().equals("depLabel"))
        {
          depItem = nodeItem;
          break;
        }
      }
    }

    oTree.setFocusedItem(depItem);
    oTree.getSelection().selectItem(depItem);
    oTree.makeVisible(depItem);

    //expand node only if it was previously expanded
    if (!bExpanded)
    {
      depItem.setExpanded(false);
    }
    else
    {
      depItem.setExpanded(true);
    }

    appComponent.unfreezeRepaints();
    appComponent.repaint();

    m_oAppContainer.getContainer().showStatus("S_READY");
  }/* end onAddDependencyGroup() */

  /**
   * This method is called when the user
   * chooses Add Install Type from the popup menu
   * @param curComp the component being edited
   * @param oComponents the set of components being installed
  */
  public void onAddInstallType(OiscsInstallComponent curComp, OiscuUniqueVector oComponents)
  {
    // Paired with the unfreezeRepaints call at the end, which runs with or without a component.
    m_oAppContainer.freezeRepaints();
    m_oCursorManager.setBusyCursor();
    m_oAppContainer.getContainer().showStatus("S_ADDDEPMODE_STATMESSAGE");

    if (curComp != null)
    {
      // show wizard
      OisudDepModeWizard w = new OisudDepModeWizard(m_oFrame, curComp, oComponents);
      m_oCursorManager.restoreCursor();
      w.runWizard();
      OiscsDepMode oDepMode = w.getObject();

      try
      {
        if (oDepMode != null)
        {
          // addDepMode may throw OiscuCannotAddException. The user then sees its message, and the
          // install-type node is still refreshed after the catch.
          curComp.getDependencies().addDepMode(oDepMode);

          //get the tree manager and refresh the tree node
          OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
          oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel");
        }
      }
      catch (OiscuCannotAddException exp)
      {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader
          .getString("S_ERROR"), 0,
          1);
      }

      // Runs whether or not a mode was added.
      m_treeManager.refreshNodeForCurrentComponent("depModeLabel");
      m_oCursorManager.setBusyCursor();
    }

    m_oAppContainer.unfreezeRepaints();
    m_oCursorManager.restoreCursor();
    m_oAppContainer.getContainer().showStatus("S_READY");
  }/* onAddInstallType() */

  /**
   * This method is called when the user
   * chooses to delete a dependee from the depedency group
   * @param oComp the component being edited
   * @param depRule The deprule obj that contains the dependee
   * @param depCompID The installcompID of the dependee being deleted
  */
  public void onDeleteDependee(OiscsInstallComponent oComp, OiscsDepRule depRule,
    OiiiCompInstallID depCompID)
  {
    OiscsDependencies deps = oComp.getDependencies();
    // A component without dependencies has nothing to remove.
    if (deps == null)
      return;

    try
    {
      // The rule is found by its name, while the tree node is refreshed by its display name. On
      // OiscuTextException the refresh is skipped and only the message is shown.
      deps.removeComponentFromRule(depRule.getName(), depCompID);

      //Refresh node for current component
      m_treeManager.refreshNodeForCurrentComponent("depgrp", depRule.getDisplayName());
    }
    catch (OiscuTextException e)
    {
      OisuaAppContainer.showErrorMessage(e.getMessage());
    }
  }/* end onDeleteDependee() */

  /**
   * This method is called when the user
   * chooses to delete a whole dependency group
   * @param oComp the component being edited
   * @param depRule The deprule obj being deleted
  */
  public void onDeleteDepGroup(OiscsInstallComponent oComp, OiscsDepRule depRule)
  {
    OiscsDependencies deps = oComp.getDependencies();
    if (deps == null)
      return;

    OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
    DataDrivenTree oTree = oTreeMgr.getTree();
    TreeItem compItem = oTreeMgr.getFocusedItem();

    // The focused item is the group's node, so its parent is the node that is reselected and
    // restored after the rule is removed.
    DTreeItem depItem = compItem.getParent();

    //get depedency node's expanded state
    boolean bExpanded = false;
    if (depItem.isExpanded())
      bExpanded = true;

    deps.removeDepRule(depRule);
    oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel");

    oTree.setFocusedItem(depItem);
    oTree.getSelection().selectItem(depItem);
    oTree.makeVisible(depItem);

    //expand node only if it was previously expanded
    if (!bExpanded)
    {
      depItem.setExpanded(false);
    }
    else
    {
      // Only an expanded node is rebuilt before it is reopened. A collapsed one is just kept
      // closed.
      oTreeMgr.getTree().refreshTree(depItem);
      depItem.setExpanded(true);
    }
  }/* end onDeleteDepGroup() */

  /**
   * This method is called when the user
   * chooses to delete a DepMode from the constraints
   * @param oComp the component being edited
   * @param depMode The depmode obj is being deleted
  */
  public void onDeleteDepMode(OiscsInstallComponent oComp, OiscsDepMode depMode)
  {
    OiscsDependencies deps = oComp.getDependencies();
    if (deps == null)
      return;

    deps.removeDepMode(depMode);
    OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
    // The constraints node is rebuilt only if it is already expanded. The install-type node is
    // always refreshed.
    oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel");
    m_treeManager.refreshNodeForCurrentComponent("depModeLabel");
  }/* end onDeleteDepMode() */
}
