/*
 * Acts as the tree proxy for an install component's flow label and registers itself as the client
 * of the container's flow manager. Selecting the node shows either the flow panel or, for an
 * imported component, a blank panel. The Add and Edit menu masks are set from the component's
 * state and from the block that is currently selected in the flow. Add, copy and move commands ask
 * the flow manager for valid target phases, then record a selection mode, the command and those
 * phases, which the getters expose. Delete acts at once, and any other command goes to the parent
 * node's proxy.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.event.FocusEvent;
import java.util.BitSet;
import java.util.Vector;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisuf.OisufFlowManager;
import oracle.sysman.ois.oisu.oisuf.OisufFlowSelectionMode;
import oracle.sysman.ois.oisu.oisuf.OisufIFlowClient;

public class OisuiInstFlowLabelProxy extends OisuaBaseProxy
                                     implements OisuaCommandListener,
                                                OisufIFlowClient
{
   private OisufFlowManager m_oFlowMgr;
   private OiscsInstallComponent m_oComponent;
   /**
    * Stays null until an add, copy or move command finds at least one valid phase.
    */
   private BitSet m_oArrowSelectionCommandID;
   /**
    * Holds the last result of getValidPhases, which may be null.
    */
   private Vector m_vArrowSelectionValidPhases = new Vector();
   /**
    * Tracks which pending pick (add, copy or move) is active. NORMAL means none is pending.
    */
   private  OisufFlowSelectionMode m_oSelectionStatus=OisufFlowSelectionMode.NORMAL_SELECTION_MODE;

   // === Constructors =========================================================

   public OisuiInstFlowLabelProxy(DataDrivenTree tree, TreeItem parent,
                                  TreeDataSource ds,
                                  OiscsInstallComponent oComp)
   {
      super(tree, parent, ds, oComp);

      m_oComponent = oComp;

      // A null component is only logged. Construction goes on, and later calls such as isImported
      // use the field.
      if(m_oComponent == null)
      {
        OiscuDebug.log(new Throwable());
      }

      m_oFlowMgr = m_appContainer.getFlowManager();
      // The proxy registers as the flow client on creation, and commandIssued registers it again
      // before handling any command.
      m_oFlowMgr.setFlowClient(this);
   }

   public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
   {
      // Leaving the node drops any pending add, copy or move pick by resetting the mode to NORMAL.
      applyChanges();
      disableSelectionStatus();
   }

   public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
   {
      super.treeSelectionChanged(evt, node);

      Object app = getTree().getAppComponent();
      if (app instanceof TreeDetailAppComponent)
      {
         TreeDetailAppComponent view = (TreeDetailAppComponent)app;

         // The component is set on the flow manager before its panel is shown, so the panel
         // displays this component's flow.
         m_oFlowMgr.setObject(m_oComponent);
         if (m_oComponent.isImported())
         {
            view.getTreeDetail().showComponent(m_appContainer.getRhsObject(OisuaAppContainer.BLANK_IMPORTED_PANEL));
         }
         else
         {
          view.getTreeDetail().showComponent(m_oFlowMgr.getFlowPanel());
         }
      }
   }

   public BitSet getMenuMask()
   {
      // Do not allow add actions for imported component
      if (m_oComponent != null && m_oComponent.isImported())
      {
         return super.getMenuMask();
      }

      // For a component with no platforms, ADD_ACTION is ORed into a fresh mask, negated with
      // OiscuHelper.not and ANDed into the add mask, which turns Add Action off. Otherwise it is
      // turned back on.
      int[] plats = m_oComponent.getPlatforms();
      if (( plats == null )||( plats.length == 0 ))
      {

         BitSet t = OisuaMenuManager.getBitMask();

         t.or(OisuaMenuManager.ADD_ACTION);
          t= OiscuHelper.not(t);
          m_rMenuMask.and(t);
      }
       else
       {
           m_rMenuMask.or(OisuaMenuManager.ADD_ACTION);
       }

      // Move, copy and delete are first cleared from the edit mask the same way, then re-enabled
      // only when a block is selected.
      BitSet tempMask =OisuaMenuManager.getBitMask();
      tempMask.or(OisuaMenuManager.EDIT_MOVE);
      tempMask.or(OisuaMenuManager.EDIT_COPY);
      tempMask.or(OisuaMenuManager.EDIT_DELETE);
      tempMask= OiscuHelper.not(tempMask);
      m_menuMask.and(tempMask);
      // enable the block edit items when a block is selected
      if( m_oFlowMgr != null)
      {
        Object obj = m_oFlowMgr.m_oOisFlow.getCurrentBlock();
        // instanceof already rejects null, so only an OiscfIBlock selection enables the edit
        // items.
        if(obj != null && obj instanceof OiscfIBlock)
        {
          m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
          m_menuMask.or(OisuaMenuManager.EDIT_COPY);
          m_menuMask.or(OisuaMenuManager.EDIT_DELETE);
        }
      }


      return super.getMenuMask();
   }

   public void addBlockCommandIssued(BitSet command)
   {
      //Check for valid phases.
      m_vArrowSelectionValidPhases = m_oFlowMgr.getValidPhases(command);
      // Without valid phases, add commands do nothing, and only a delete goes ahead, against the
      // current block.
      if (null == m_vArrowSelectionValidPhases ||
          0 == m_vArrowSelectionValidPhases.size())
      {
         //If no phases were found try to Delete
         if(command.equals(OisuaMenuManager.EDIT_DELETE))
         {
           m_oFlowMgr.deleteCurrBlockFromFlow();
         }
      }
      else
      {
        // With valid phases, the proxy enters ADD mode and remembers the command until a target is
        // picked.
        m_oSelectionStatus=OisufFlowSelectionMode.ADD_SELECTION_MODE;
        m_oArrowSelectionCommandID=command;
      }
   }

   public void commandIssued(BitSet command)
   {
      // make sure that we are still the current client
      m_oFlowMgr.setFlowClient(this);

      if (command.equals(OisuaMenuManager.EDIT_COPY) ||
          command.equals(OisuaMenuManager.EDIT_MOVE))
      {
          // A copy issued during a move cancels the move first.
          if((m_oFlowMgr.isMoveInProgress())&&
               (command.equals(OisuaMenuManager.EDIT_COPY)))
            {
                 m_oFlowMgr.setMoveInProgress(false);
                 m_oFlowMgr.disableSelectionMode();
            }

        // Move is flagged as in progress before phases are checked, so the flag stays set even
        // when no valid phase is found.
        if(command.equals(OisuaMenuManager.EDIT_MOVE))
            m_oFlowMgr.setMoveInProgress(true);

        m_vArrowSelectionValidPhases = m_oFlowMgr.getValidPhases(command);
        if (null != m_vArrowSelectionValidPhases &&
            0 != m_vArrowSelectionValidPhases.size())
        {
          if (command.equals(OisuaMenuManager.EDIT_COPY))
          {
            m_oSelectionStatus =OisufFlowSelectionMode.COPY_SELECTION_MODE;
            // Copy records the current block with its valid phases and mode on the flow manager.
            m_oFlowMgr.setCurrentBlockForCopy( m_vArrowSelectionValidPhases,
                                               command,
                                               m_oSelectionStatus);

          }
          else
          {
            m_oSelectionStatus =OisufFlowSelectionMode.MOVE_SELECTION_MODE;
            // Move only marks the block as moveable; the target is chosen later in MOVE mode.
            m_oFlowMgr.setFlowBlockMoveable(true);
          }
          m_oArrowSelectionCommandID=command;
        }
      }
      else
      if (command.equals(OisuaMenuManager.ADD_DIALOG) ||
          command.equals(OisuaMenuManager.ADD_ACTION) ||
          command.equals(OisuaMenuManager.ADD_CODEBLOCK) ||
          command.equals(OisuaMenuManager.ADD_CONDITION) ||
          command.equals(OisuaMenuManager.ADD_COMMENT) ||
          command.equals(OisuaMenuManager.ADD_LOOP))
      {
        // Any add command cancels a move in progress before it is handled.
        if(m_oFlowMgr.isMoveInProgress())
           {
            m_oFlowMgr.setMoveInProgress(false);
            m_oFlowMgr.disableSelectionMode();
           }
        addBlockCommandIssued(command);
      }

      else if (command.equals(OisuaMenuManager.EDIT_DELETE))
      {
        // Delete also cancels a move in progress, then removes the current block from the flow.
        if(m_oFlowMgr.isMoveInProgress())
          {
            m_oFlowMgr.setMoveInProgress(false);
            m_oFlowMgr.disableSelectionMode();
          }
        m_oFlowMgr.deleteCurrBlockFromFlow();
      }
      else
      {
         // Unhandled commands go to the parent node's proxy, which must be an OisuaBaseProxy or
         // the cast fails.
         OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
         bp.commandIssued(command);
      }
   }

   public int applyChanges()
   {
      // The proxy keeps no pending edits, so nothing is applied and 0 is returned.
      return 0;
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

   public void focusGained(FocusEvent evt)
   {
   }

   /**
    * For an imported component, the add mask is replaced with a fresh mask and the edit mask is
    * left unchanged.
    */
   protected void setMenuMask()
   {
      // Do not allow add actions for imported component
      if (m_oComponent != null && m_oComponent.isImported())
      {
         m_rMenuMask = OisuaMenuManager.getBitMask();
         return;
      }

      // All six add commands and the three edit commands are enabled here, and getMenuMask narrows
      // them later from platforms and the current block.
      m_rMenuMask.or(OisuaMenuManager.ADD_DIALOG);
      m_rMenuMask.or(OisuaMenuManager.ADD_ACTION);
      m_rMenuMask.or(OisuaMenuManager.ADD_CODEBLOCK);
      m_rMenuMask.or(OisuaMenuManager.ADD_CONDITION);
      m_rMenuMask.or(OisuaMenuManager.ADD_COMMENT);
      m_rMenuMask.or(OisuaMenuManager.ADD_LOOP);

      m_menuMask.or(OisuaMenuManager.EDIT_MOVE);
      m_menuMask.or(OisuaMenuManager.EDIT_COPY);
      m_menuMask.or(OisuaMenuManager.EDIT_DELETE);
   }

   public OisufFlowSelectionMode getSelectionStatus()
   {
      return m_oSelectionStatus;
   }
   public void disableSelectionStatus()
   {
      m_oSelectionStatus=OisufFlowSelectionMode.NORMAL_SELECTION_MODE;
   }

   public BitSet getSelectionCommandID()
   {
       return m_oArrowSelectionCommandID;
   }
   public Vector getSelectionValidPhases()
   {
       return m_vArrowSelectionValidPhases;
   }

   public void deletePressedOn(Object obj)
   {
     m_oFlowMgr.deletePressed(obj);
   }

   public void setEnableEditMenu(boolean enable)
   {
     m_appContainer.enableMenus();
   }
    public void setSelectionStatus(OisufFlowSelectionMode selectedMode)
    {
        // Lets the flow manager change or clear the pending mode from outside, for example after a
        // target is chosen.
        m_oSelectionStatus=selectedMode;
    }

}
