package oracle.sysman.ois.oisu.oisup;

/************************************************************
 *
 * Purpose: Listener interface to define state change in any of the tabs of the
 *          SelectedTool tab panel, such as the PreRequisite and
 *          PreDeinstall tabs.
 */

 interface OisupStateListener
   {
      /**
       * Reports a state change of a tree item together with a condition code.
       */
      boolean stateChanged(OisupDependeeToolsTreeItem item, int cond);  
   }
