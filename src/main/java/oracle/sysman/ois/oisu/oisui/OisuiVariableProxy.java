/*
 * Tree-node proxy for one variable of an install component. On selection it looks up, in the
 * component's list for its type, the variable whose name equals the node label. It then shows
 * either a newly built base-variable tab or the shared variable tab in the tree detail. Before the
 * selection moves away, pending edits go through the shared tab's apply, and the move is cancelled
 * when that returns -1. Delete commands go to the variable manager, and any other command is
 * passed up to the parent node's proxy.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

public class OisuiVariableProxy extends OisuaBaseProxy
{
   /**
    * Shared tab taken from the app container and reused for every non-base variable node;
    * treeSelectionChanged points it at the current variable each time.
    */
   private OisuiVariableTab m_varTab;
   /**
    * Replaced with a newly built tab on every selection of a base-variable node, so the instance
    * fetched in the constructor is not the one shown.
    */
   private OisuiBaseVariableTab m_BaseVarTab;
   /**
    * Starts as the constructor argument and is replaced on selection by the list entry whose name
    * matches the node label; with no match it keeps its previous value.
    */
   private OiscsVariable        m_oVariable;
   private OiscsInstallComponent m_oComponent;
   
   /**
    * Values for m_type alongside the literals 0, 1 and 2 used in getVariables and getMenuMask.
    */
   public static final int PATCH_VARIABLES = 3;
   public static final int BASE_VARIABLES = 4;
   
   
   private OisuiVariablePanel m_oVarPanel; 
   
   /**
    * Chooses the list searched in getVariables (0 constants, 1 variables, 2 installer variables),
    * which tab is shown, and whether delete is offered in the menu mask.
    */
   private int m_type;
   
   public OisuiVariableProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds,
         OiscsInstallComponent oComp, OiscsVariable v, int type)
   {
      super(tree, parent, ds, oComp);
      m_oVariable  = v;
      m_oComponent = oComp;
      m_varTab   = (OisuiVariableTab) this.m_appContainer.getRhsObject(OisuaAppContainer.VARIABLE_PANEL);
      m_BaseVarTab   = (OisuiBaseVariableTab)this.m_appContainer.getRhsObject(OisuaAppContainer.BASE_VARIABLE_TAB);
      m_type = type;
   }

   /**
    * Base-variable nodes never block the move. For other nodes a failed apply cancels the event so
    * this node stays selected and keeps its listeners.
    */
   public void treeSelectionChanging(DTreeSelectionEvent evt,
                                     TreeItem node)
   {
      if (m_type != BASE_VARIABLES)
      {
         if (applyChanges() == -1)
            ((Cancelable)evt).cancel();
         else
         {
            // The listeners registered in treeSelectionChanged are removed only after a successful
            // apply.
            m_appContainer.getLibraryManager()
               .removeLibraryChangeListener(m_varTab);
            m_appContainer.getComponentManager().removeEnableDetailListener();
         }
      }
   }

   public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
   {
      super.treeSelectionChanged(evt, node);
      Object app = getTree().getAppComponent();

      if (app instanceof TreeDetailAppComponent)
      {
         TreeDetailAppComponent view = ((TreeDetailAppComponent)app);
         // Null for types 3 and 4, in which case m_oVariable stays as it was.
         OiscuUniqueVector vars = getVariables();

         if (vars != null)
         {
            for (int index = 0; index < vars.size(); index++)
            {
               // Matching is by exact, case-sensitive equals on the label, and the first match
               // wins.
               if (((OiscsVariable)vars.elementAt(index)).getName().equals(
                                                                           node.getLabel()))
                  {
                  m_oVariable = (OiscsVariable)vars.elementAt(index);
                  
                  break;
                  }
            }
         }
         if (m_type == BASE_VARIABLES)
         {
            Frame f = m_appContainer.getContainer().getFrame();
            m_BaseVarTab = new OisuiBaseVariableTab(f);
            m_BaseVarTab.setObjects(m_oComponent, m_oVariable);
            view.getTreeDetail().showComponent(m_BaseVarTab);
         }
         else
         {
            // The tab must receive the component and variable before it is registered and shown,
            // since its listeners and pages read them.
            m_varTab.setObjects(m_oComponent, m_oVariable);
            m_appContainer.getLibraryManager()
               .addLibraryChangeListener(m_varTab);
            //need to enable/disable tabs for imported components 
            m_appContainer.getComponentManager().addEnableDetailListener(m_varTab);          
            view.getTreeDetail().showComponent(m_varTab);
         }
      }
   }

   public void commandIssued(BitSet command)
   {
      if (command.equals(OisuaMenuManager.EDIT_DELETE))
      {
         // installer variables are not deleted
         if(m_oVariable instanceof OiscsInstallerVariable) return;
         
         OisuiVariableManager vm = m_appContainer.getVariableManager();

         vm.onDeleteIdentifier(m_oComponent, m_oVariable);
      }
      else
      {
         // Commands other than delete are delegated to the parent's proxy, which must be an
         // OisuaBaseProxy or the cast throws.
         OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();

         bp.commandIssued(command);
      }
   }

   public void focusGained(FocusEvent evt)
   {}

   public void cut(Object o){}
   public void copy(Object o){}
   public void paste(Object o){}

   protected void setMenuMask() 
   {
      if (m_oComponent != null && m_oComponent.isImported()) 
      {
         // Imported components replace the mask with a fresh one from getBitMask instead of adding
         // delete.
         m_rMenuMask = OisuaMenuManager.getBitMask();
      }
      else	// not an imported component, can delete variables
      {
         m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE); 
      }
   }

   public BitSet getMenuMask() 
   {
      if (m_oComponent != null && m_oComponent.isImported()) 
         return super.getMenuMask();
      else
      {
         // For installer and base variables the EDIT_DELETE bits are removed from m_rMenuMask in
         // place. Because the field is changed and not rebuilt, other types have to set the bit
         // again explicitly, which the else branch does.
         if (m_type == 2 || m_type == BASE_VARIABLES)
         {
            BitSet tempMask = OisuaMenuManager.getBitMask();
            tempMask.or(OisuaMenuManager.EDIT_DELETE); 
            tempMask = OiscuHelper.not(tempMask);
            m_rMenuMask.and(tempMask);	// now we have a menu mask without editDelete
         }
         else
         {
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE); 
         }
         return super.getMenuMask();
      }
   }

   /**
    * Return a vector of variables associated with this node
    */
   private OiscuUniqueVector getVariables()
   {
      switch (m_type)
      {
         case 0 :
            // Patches read constants from their base identifiers, while ordinary components use
            // their own constants.
            if (m_oComponent instanceof OiscsPatch)
            {
               return ((OiscsPatch)m_oComponent).getIdentifierManager()
                     .getBaseConstants();
            }
            return m_oComponent.getIdentifierManager().getConstants();

         case 1 :
            if (m_oComponent instanceof OiscsPatch)
               return ((OiscsPatch)m_oComponent).getBaseVariables();
            else
               return m_oComponent.getIdentifierManager().getVariables();

         case 2 :
            return m_oComponent.getIdentifierManager()
                  .getInstallerVariables();
      }

      // Types 3, 4 and any other value fall through to null, so treeSelectionChanged skips the
      // name lookup.
      return null;
   }

   public int applyChanges()
   {

      // base variables have nothing to apply
      if (m_type == BASE_VARIABLES) return 0;
     
      // When the container's applyChangesOnDelete reports true, the tab's edits are not applied
      // and success is returned.
      if (OisuaAppContainer.applyChangesOnDelete())
         return 0;

      // Only -1 from the tab is treated as failure; any other result becomes 0.
      if (m_varTab.apply() == -1)
         return -1;
      else
         return 0;
   }
}
