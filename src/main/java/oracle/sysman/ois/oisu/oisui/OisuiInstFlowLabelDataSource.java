/*
 * Supplies the child nodes for an install component's flow label in a data-driven tree, with one
 * node per install phase. The phase array is built on first use from the component's flow manager,
 * with four phases for a Unix group and three otherwise. On non-Unix components the last slot
 * holds install phase II under the link-phase index. getPhaseName and getPhaseID translate that
 * slot back to the install-phase-II label and ID. Each created node pairs a per-phase data source
 * and proxy that share the same phase ID.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

public class OisuiInstFlowLabelDataSource extends OisuaTreeLabelDataSource
{

   /**
    * These values serve both as slots in the Unix phase array and as the phase IDs handed to child
    * data sources and proxies.
    */
   public static final int INTERVIEW_PHASE     = 0;
   public static final int INSTALLATION1_PHASE = 1;
   public static final int LINK_PHASE          = 2;
   public static final int INSTALLATION2_PHASE = 3;

   private OiscsInstallComponent m_oComponent;

   /** The order of this phases is the order of their labels*/
   private OiscuFlow[] m_oPhases;

   private OisuaAppContainer m_appContainer;

   public OisuiInstFlowLabelDataSource(DataDrivenTree tree, OiscsInstallComponent oComponent)
   {
      super(tree);
      m_oComponent = oComponent;
      // The tree's app component must be an OisuaAppContainer, or this cast throws
      // ClassCastException during construction.
      m_appContainer = (OisuaAppContainer)tree.getAppComponent();
   }

   // === Override =============================================================
   public DTreeItem createItem(DTreeDeferringParent parent, int index)
   {
      // Phases are built lazily, because the tree may ask for children before populate runs.
      if (null == m_oPhases)
      {
         initPhases();
      }
      // The index must be below the array length (3 or 4), or an ArrayIndexOutOfBoundsException is
      // thrown.
      OiscuFlow phase = m_oPhases[index];
      // The ID can differ from the index: for example, index 2 on a non-Unix component gives
      // INSTALLATION2_PHASE (3).
      int phaseID = getPhaseID(index);

      OisuiInstFlowDataSource ds = new OisuiInstFlowDataSource(
                   m_oComponent, getTree(), phase, phaseID);
      OisuiInstFlowProxy proxy = new OisuiInstFlowProxy(
                                       getTree(), (TreeItem)parent, ds,
                                       m_oComponent, phaseID);
      return new TreeParentNode(ds, proxy, "instPhase");
   }

   protected int internal_getItemCount()
   {
      if (null == m_oPhases)
      {
         initPhases();
      }

      // The count is 4 for a Unix group and 3 otherwise.
      return m_oPhases.length;
   }

   protected Object internal_getData(int index)
   {
      if (null == m_oPhases)
      {
         initPhases();
      }
      OiscuFlow phase = m_oPhases[index];
      // The localized phase name fills both text fields of the item data.
      return new TreeItemData(null, getPhaseName(index), getPhaseName(index),
                              OisuaApplication.getImage(m_appContainer, "1746"));
   }

   protected void internal_setData(int index, Object data)
   {
   }

   protected void populate()
   {
      // Unlike the lazy checks, this always rebuilds the array and replaces any earlier one.
      initPhases();
   }


   protected void setImage(Image img) {}

   // ==========================================================================
   private void initPhases()
   {
      // The platform test runs on every rebuild, so a changed isUnixGroup result is reflected in
      // the array size.
      if (m_oComponent.isUnixGroup())
         m_oPhases = new OiscuFlow[4];
      else
         m_oPhases = new OiscuFlow[3];

      m_oPhases[INTERVIEW_PHASE] =
         m_oComponent.getFlowManager().getDialogs();
      
      m_oPhases[INSTALLATION1_PHASE] =
         m_oComponent.getFlowManager().getInstallPhaseI();

      // Without a link phase, install phase II moves down into slot 2, so that a three-slot array
      // has no gap.
      if (m_oComponent.isUnixGroup())
      {
        m_oPhases[LINK_PHASE] =
           m_oComponent.getFlowManager().getLinkPhase();
        
        m_oPhases[INSTALLATION2_PHASE] =
           m_oComponent.getFlowManager().getInstallPhaseII();
      }
      else
         m_oPhases[INSTALLATION2_PHASE-1] =
         m_oComponent.getFlowManager().getInstallPhaseII();
   }

   private String getPhaseName(int i)
   {
      // Names follow array slots, not phase IDs.
      switch (i)
      {
         case INTERVIEW_PHASE:
              return OisruUIResourceLoader.getString("S_INSFLOW_0");
              
         case INSTALLATION1_PHASE:
              return OisruUIResourceLoader.getString("S_INSFLOW_1");
              
         case LINK_PHASE:
              // Slot 2 is the link phase only on Unix; otherwise it holds install phase II and
              // gets that name.
              if ( m_oComponent.isUnixGroup() )
                 return OisruUIResourceLoader.getString("S_INSFLOW_2");
              else
                 return OisruUIResourceLoader.getString("S_INSFLOW_3");
         case INSTALLATION2_PHASE:
              return OisruUIResourceLoader.getString("S_INSFLOW_3");
          default :
              // Any index outside 0 to 3 gets this literal text instead of a resource string.
              return "Invalid index";
      }
   }

   private int getPhaseID(int i)
   {
      switch (i)
      {
         case INTERVIEW_PHASE:
              return INTERVIEW_PHASE;
         case INSTALLATION1_PHASE:
              return INSTALLATION1_PHASE;
         case LINK_PHASE:
              // The result matches the slot shift made in initPhases, so the child data source
              // receives the phase actually stored at slot 2.
              if ( m_oComponent.isUnixGroup() )
                 return LINK_PHASE;
              else
                 return INSTALLATION2_PHASE;
         case INSTALLATION2_PHASE:
              return INSTALLATION2_PHASE;
         default :
              // -1 marks an index outside 0 to 3.
              return -1;
      }
   }
}
