package oracle.sysman.ois.oisu.oisud;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

/*
**  PUBLIC CLASS
**  OisudDependeeProxy: proxy for dependee components.
*/
public class OisudDependeeProxy
        extends OisuaBaseProxy
        implements OisuaCommandListener
{
    //  MEMBER DATA
    private OisudDepVariablesGrid   m_dependeePanel;
    private OiscsInstallComponent   m_oComponent;
    private OiscsDepRule            m_depRule;
    private OiiiCompInstallID       m_dependee;

    /**
    * OisudDependeeProxy()    -  constructor
    * @param tree    -  The tree the artifact is in.
    * @param parent  -  The parent for the given data item.
    * @param ds      -  dataSource of the (in)-component in the tree.
    */
    public OisudDependeeProxy(
            DataDrivenTree tree,
            TreeItem parent,
            TreeDataSource ds,
            OiscsInstallComponent oComponent,
            OiscsDepRule depRule,
            OiiiCompInstallID dependee)
    {
        super(tree, parent, ds, oComponent);

        m_oComponent    = oComponent;
        m_depRule       = depRule;
        m_dependee      = dependee;
        // right-hand side panel showing the dependee variables
        m_dependeePanel = (OisudDepVariablesGrid)m_appContainer.
                                    getRhsObject(OisuaAppContainer.DEPENDEE_PANEL);
    } // OisudDependeeProxy()

  /**
   * Called before the selection changes; cancels the change if the
   * pending changes cannot be applied.
   *
   * @param evt  the selection event
   */
  public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
  {
    // applyChanges in this class always returns 0, so the selection change is cancelled only if an
    // override reports -1. Removing the enable-detail listener here pairs with the add in
    // treeSelectionChanged.
    if (applyChanges() == -1)
      ((Cancelable)evt).cancel();
    else
      m_appContainer.getComponentManager().removeEnableDetailListener();
  } // treeSelectionChanging()

  /**
   * Called after the selection has been changed.
   *
   * @param evt  the selection event
   */
  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
  {
    super.treeSelectionChanged(evt, node);

    Object app = getTree().getAppComponent();
    if (app instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent)app;
      // based on source component and the type of dependency get(dep_comp)
      // and check whether it has been initialized
      OiscsInstallComponent oDepComp = getComponent(m_dependee);
      // When the dependee component cannot be resolved from the install ID, the panel is given the
      // ID itself instead of a component.
      if (oDepComp == null)
        m_dependeePanel.setObjects(m_oComponent, m_dependee, m_depRule);
      else
        m_dependeePanel.setObjects(m_oComponent, oDepComp, m_depRule);

      // show the appropriate detail component
      m_appContainer.getComponentManager().addEnableDetailListener(m_dependeePanel);
      view.getTreeDetail().
                                      showComponent(m_dependeePanel);
   }

  } //treeSelectionChanged()

    /**
    * commandIssued()  -   given a menu command execute task handler
    */
    public void commandIssued(BitSet command)
    {
        // Only delete is handled here. Every other command goes to the parent node's proxy, which
        // must be an OisuaBaseProxy or the cast fails.
        if (command.equals(OisuaMenuManager.EDIT_DELETE))
        {
            OisudDependencyManager dm = m_appContainer.getDependencyManager();
            dm.onDeleteDependee(m_oComponent, m_depRule, m_dependee);
        }
        else
        {
          // other commands are handled by the parent proxy
          OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
          bp.commandIssued(command);
      }
    } // commandIssued()


  public void focusGained(FocusEvent evt)
  {

  }

  /**
   * Clipboard operations do nothing on a dependee node.
   */
  public void cut(Object o)
  {
  } // cut()

  public void copy(Object o)
  {

  } // copy()

  public void paste(Object o)
  {

  } // paste()

  private OiscsInstallComponent getComponent(OiiiCompInstallID compID)
  {
    OiscsInstallComponent matchingComp = null;

    matchingComp = OiscuHelper.getMatchingDependeeComponent(m_oComponent, compID);

    return matchingComp;
  }

    /**
    * setMenuMask()    -  Enable the appropriate menu items for this node
    */
    protected void setMenuMask()
    {
        // Disable all menu items by default - the edit delete will be enabled if this
        // is an individual component
        if ((m_oComponent != null) && (m_oComponent.isImported() || m_oComponent.isPatch()))
            m_rMenuMask = OisuaMenuManager.getBitMask();
        else
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
    } // setMenuMask()


    /**
    * getMenuMask()    - returns a bitmask of all active commands a selnode supports
    * @return mask with bits turned on/off depending on allowable, active commands.
    */
    public BitSet getMenuMask()
    {
        // Disable all menu items by default - the edit delete will be enabled if this
        // is an individual component
        if ((m_oComponent != null) && (m_oComponent.isImported() || m_oComponent.isPatch()))
            m_rMenuMask = OisuaMenuManager.getBitMask();
        else
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);

        // The mask is recomputed on every call before the parent reads it. Imported and patch
        // components get the default mask from OisuaMenuManager. Others add EDIT_DELETE with or,
        // which keeps any bits already set.
        return super.getMenuMask();
    } // getMenuMask()


    public int applyChanges()
    {
        // Writes the panel's pending edits back into the model, and always reports success with 0.
        m_dependeePanel.apply();
        return 0;
    } // applyChanges()

    public void setDependee(OiiiCompInstallID oCompID)
    {
        // Compares references, so an equal but distinct ID object still replaces the stored one.
        if (m_dependee != oCompID)
            m_dependee = oCompID;
    } // setDependee()

    public OiiiCompInstallID getDependee()
    {
        return m_dependee;
    } // getDependee()

} // class
