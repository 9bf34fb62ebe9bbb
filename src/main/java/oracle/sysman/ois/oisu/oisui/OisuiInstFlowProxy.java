package oracle.sysman.ois.oisu.oisui;

import java.awt.event.FocusEvent;
import java.util.BitSet;
import java.util.Vector;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailPanel;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisuf.OisufChartBlock;
import oracle.sysman.ois.oisu.oisuf.OisufFlowChartWidget;
import oracle.sysman.ois.oisu.oisuf.OisufFlowManager;
import oracle.sysman.ois.oisu.oisuf.OisufFlowSelectionMode;

/**
 * Tree proxy for one flow item of an install component. On selection it shows the flow editor and
 * selects the block named like the tree node in each phase that has one.
 */
public class OisuiInstFlowProxy extends OisuaBaseProxy
  implements OisuaCommandListener
{
  private OisufFlowManager m_oFlowMgr;
  private OisufFlowChartWidget m_oOisFlow;
  private int              m_iItem;
  private OiscsInstallComponent m_oComponent;
  private BitSet           m_oArrowSelectionCommandID;
  private Vector           m_vArrowSelectionValidPhases = new Vector();
  private OisufFlowSelectionMode m_oSelectionStatus = OisufFlowSelectionMode.NORMAL_SELECTION_MODE;


  /**
     * Instantiates an instance of this class.
     * @param tree tree to which this proxy is attached.
     * @param parent the parent node of the node using this proxy.
     * @param ds the datasource of the node that this proxy services.
     * @param oComp the install component this proxy belongs to.
     * @param item the kind of tree item this proxy services.
     */
  public OisuiInstFlowProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds, OiscsInstallComponent oComp, int item)
  {
    super(tree, parent, ds, oComp);
      m_oComponent = oComp;
      if (m_oComponent == null)
          OiscuDebug.log(new Throwable());
     m_oFlowMgr = m_appContainer.getFlowManager();
     m_iItem = item;

  }

  /**
   * This is called when the selection on the tree is changing.
   * Applies pending changes and removes the global enable detail listener.
   *
   * @param evt The selection event.
   * @param node The node which is going to be selected.
   */
  public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
  {
      applyChanges();
      m_appContainer.getComponentManager().removeEnableDetailListener();
  }

  /**
   * Imported components get the panel from getRhsObject(BLANK_IMPORTED_PANEL) instead of the flow editor. For all
   * other components, the flow manager is first pointed at this component.
   */
  public void treeSelectionChanged(DTreeSelectionEvent evt, final TreeItem node)
  {
      super.treeSelectionChanged(evt, node);
      Object app = getTree().getAppComponent();
      if (app instanceof TreeDetailAppComponent)
        {
          String blockName = null;
          OiscfIBlock iBlock = null;
          OiscfIBlock i1Block = null;
          OiscfIBlock i2Block = null;
          OiscfIBlock lBlock = null;

          TreeDetailAppComponent view = (TreeDetailAppComponent)app;

          m_oFlowMgr.setObject(m_oComponent);
          if (m_oComponent.isImported())
          {
            ((TreeDetailPanel)view.getTreeDetail()).showComponent(m_appContainer.getRhsObject(OisuaAppContainer.BLANK_IMPORTED_PANEL));
          }
          else
          {
            ((TreeDetailPanel)view.getTreeDetail()).showComponent(m_oFlowMgr.getFlowPanel());
          }
          blockName = (node).getLabel();
          // look up the flow of each phase
          OiscuFlow interviewFlow;
          OiscuFlow installPhase1Flow;
          OiscuFlow installPhase2Flow;
          OiscuFlow linkFlow;
          // These phase names must match the names passed to setCurrentBlock below, or a block
          // would be found in one flow and selected in another.
          interviewFlow = m_oFlowMgr.m_oOisFlow.getFlow("Interview Phase");
          installPhase1Flow = m_oFlowMgr.m_oOisFlow.getFlow("Installation Phase I");
          installPhase2Flow = m_oFlowMgr.m_oOisFlow.getFlow("Installation Phase II");
          linkFlow = m_oFlowMgr.m_oOisFlow.getFlow("Link Phase");

          iBlock = interviewFlow.getBlock(blockName);
          i1Block = installPhase1Flow.getBlock(blockName);
          i2Block = installPhase2Flow.getBlock(blockName);
          // The link phase may be absent, so its flow is checked; the other three flows are used
          // without a check.
          if(linkFlow != null){
              lBlock = linkFlow.getBlock(blockName);
          }

          Object obj;
          OisufChartBlock currentBlock;

          // instanceof is false for null, so a phase without a block of this label is skipped.
          if(iBlock instanceof OiscfIBlock){
              // An exception here is caught so that a failure in one phase does not stop the
              // remaining phases from being selected.
              try{
                  // The current block is set first and then read back from the chart to mark it
                  // selected, so this order must stay.
                  m_oFlowMgr.setCurrentBlock("Interview Phase",iBlock);
                  obj =m_oFlowMgr.m_oOisFlow.getCurrentBlock();
                  currentBlock = (OisufChartBlock)obj;
                  currentBlock.setSelected();
              }
              catch(Exception c){

              }
          }
          if(i1Block instanceof OiscfIBlock){
              try{
                  m_oFlowMgr.setCurrentBlock("Installation Phase I",i1Block);
                  obj =m_oFlowMgr.m_oOisFlow.getCurrentBlock();
                  currentBlock = (OisufChartBlock)obj;
                  currentBlock.setSelected();
              }
              catch(Exception c){

              }
          }
          if(i2Block instanceof OiscfIBlock){
              try{
                  m_oFlowMgr.setCurrentBlock("Installation Phase II",i2Block);
                  obj =m_oFlowMgr.m_oOisFlow.getCurrentBlock();
                  currentBlock = (OisufChartBlock)obj;
                  currentBlock.setSelected();
              }
              catch(Exception c){

              }
          }
          if(lBlock != null && lBlock instanceof OiscfIBlock){
              try{
                  m_oFlowMgr.setCurrentBlock("Link Phase",lBlock);
                  obj =m_oFlowMgr.m_oOisFlow.getCurrentBlock();
                  currentBlock = (OisufChartBlock)obj;
                  currentBlock.setSelected();
              }
              catch(Exception c){

              }
          }
      }

  }
  // called when the menu needs to show the menu items specific to this
  // object. Depending upon what type of object is selected on the LHS,
  // we want to show different menu items.
  public BitSet getMenuMask()
  {
    // Imported components get the base mask without any of the additions below.
    if (m_oComponent != null && m_oComponent.isImported())
      {
        return super.getMenuMask();
      }
    int[] plats = m_oComponent.getPlatforms();
    // m_iItem picks the items to add. Move and copy go into m_menuMask, while add and delete go
    // into m_rMenuMask. Bits are only ORed in here, never cleared.
    switch (m_iItem)
      {
      case OisuiInstFlowLabelDataSource.INTERVIEW_PHASE:
        m_rMenuMask.or(OisuaMenuManager.ADD_CODEBLOCK);
        m_rMenuMask.or(OisuaMenuManager.ADD_DIALOG);
        m_rMenuMask.or(OisuaMenuManager.ADD_CONDITION);
        m_rMenuMask.or(OisuaMenuManager.ADD_COMMENT);
        break;
      case OisuiInstFlowLabelDataSource.INSTALLATION1_PHASE:
        m_rMenuMask.or(OisuaMenuManager.ADD_ACTION);
        m_rMenuMask.or(OisuaMenuManager.ADD_CODEBLOCK);
        m_rMenuMask.or(OisuaMenuManager.ADD_CONDITION);
        m_rMenuMask.or(OisuaMenuManager.ADD_COMMENT);
        break;
      case OisuiInstFlowLabelDataSource.LINK_PHASE:
        m_rMenuMask.or(OisuaMenuManager.ADD_ACTION);
        m_rMenuMask.or(OisuaMenuManager.ADD_CODEBLOCK);
        m_rMenuMask.or(OisuaMenuManager.ADD_CONDITION);
        m_rMenuMask.or(OisuaMenuManager.ADD_COMMENT);
        break;
      case OisuiInstFlowLabelDataSource.INSTALLATION2_PHASE:
        m_rMenuMask.or(OisuaMenuManager.ADD_ACTION);
        m_rMenuMask.or(OisuaMenuManager.ADD_CODEBLOCK);
        m_rMenuMask.or(OisuaMenuManager.ADD_CONDITION);
        m_rMenuMask.or(OisuaMenuManager.ADD_COMMENT);
        break;
      case OisuiActionDataSource.ACTIONPARENT_ITEM:
        m_rMenuMask.or(OisuaMenuManager.ADD_ACTION);
        break;
      case OisuiDialogDataSource.DIALOGPARENT_ITEM:
        m_rMenuMask.or(OisuaMenuManager.ADD_DIALOG);
        break;
      case OisuiCodeBlockDataSource.CODEBLOCKCHILD_ITEM:
        m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
        m_menuMask.or(OisuaMenuManager.EDIT_COPY);
        m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        break;
      case OisuiConditionDataSource.CONDITIONPARENT_ITEM:
        m_rMenuMask.or(OisuaMenuManager.ADD_CONDITION);
        break;
      case OisuiDialogDataSource.DIALOGCHILD_ITEM:
        m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
        m_menuMask.or(OisuaMenuManager.EDIT_COPY);
        m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        break;
      case OisuiConditionDataSource.CONDITIONCHILD_ITEM:
        m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
        m_menuMask.or(OisuaMenuManager.EDIT_COPY);
        m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        break;
      case OisuiActionDataSource.ACTIONCHILD_ITEM:
        m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
        m_menuMask.or(OisuaMenuManager.EDIT_COPY);
        m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        break;
      case OisuiCodeBlockDataSource.CODEBLOCKPARENT_ITEM:
        m_rMenuMask.or(OisuaMenuManager.ADD_CODEBLOCK);
        break;
      case OisuiCommentDataSource.COMMENTPARENT_ITEM:
        m_rMenuMask.or(OisuaMenuManager.ADD_COMMENT);
        break;
      case OisuiCommentDataSource.COMMENTCHILD_ITEM:
        m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
        m_menuMask.or(OisuaMenuManager.EDIT_COPY);
        m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        break;
      default:
        break;
      }

      // without platforms, adding actions is not allowed
      if (((plats == null) || (plats.length == 0)))
      {
          // This runs after the switch so it also removes ADD_ACTION set by the cases from
          // INSTALLATION1_PHASE to ACTIONPARENT_ITEM. The complement of t is ANDed into
          // m_rMenuMask, which clears the ADD_ACTION bits and keeps the others.
          BitSet t = OisuaMenuManager.getBitMask();
          t.or(OisuaMenuManager.ADD_ACTION);
          t = OiscuHelper.not(t);
          m_rMenuMask.and(t);

      }
     return super.getMenuMask();
  }

 /**
  * Add-selection mode is entered only when the command is valid in at least one phase. The valid
  * phase list is overwritten even when it comes back null or empty, but then the mode and command
  * keep their previous values.
  */
 public void addBlockCommandIssued(BitSet command)
 {
     m_vArrowSelectionValidPhases = m_oFlowMgr.getValidPhases(command);
     if ((m_vArrowSelectionValidPhases != null) && (!(m_vArrowSelectionValidPhases.size() == 0)))
     {
         m_oSelectionStatus = OisufFlowSelectionMode.ADD_SELECTION_MODE;
         m_oArrowSelectionCommandID = command;
     }
 }
 // This is the general handler for menu item clicks. We handle
  // deletion here, and leave the rest up to the parent's proxy.
  public void commandIssued(BitSet command)
  {
      if (command.equals(OisuaMenuManager.EDIT_DELETE))
      {
          // An active move is ended and selection mode turned off before the current block is
          // deleted.
          if (m_oFlowMgr.isMoveInProgress())
          {
              m_oFlowMgr.setMoveInProgress(false);
              m_oFlowMgr.disableSelectionMode();
          }
          m_oFlowMgr.deleteCurrBlockFromFlow();

      }
      else
      {
          // let the parent's proxy handle it
          OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
          // Assumes the parent's proxy is an OisuaBaseProxy; any other type makes this cast fail.
          bp.commandIssued(command);
      }
  }
  public void focusGained(FocusEvent evt)
  {
  }

  public void cut(Object o)
  {
  }
  public void copy(Object o)
  {
  }
  public void paste(Object o)
  {
  }
  /**
   * Only imported components get their right-hand mask reset here. Other components keep
   * m_rMenuMask as it is.
   */
  protected void setMenuMask()
  {
        if (m_oComponent != null && m_oComponent.isImported())
        {
            m_rMenuMask = OisuaMenuManager.getBitMask();
            return;
        }
  }
 /**
    * Retrieve the component at a specific index
    *
    * @param ndx int specifying the index of the element desired.
    *
    * @return An OiscsInstallComponent object at requested index
    */
   private OiscsInstallComponent getComponentAt(int ndx)
   {
      OiscuUniqueVector oComponents = m_appContainer.getComponentManager().getComponents();

      // An index at or past the end yields null instead of an exception.
      if (ndx < oComponents.size())
      {
         return (OiscsInstallComponent) oComponents.elementAt(ndx);
      }
      return null;
   }

    public int applyChanges()
    {

        return 0;
    }
}
