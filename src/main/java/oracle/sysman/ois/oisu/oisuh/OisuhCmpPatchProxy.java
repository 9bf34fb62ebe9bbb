package oracle.sysman.ois.oisu.oisuh;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;

/**
*******************************************************************************
*  This is a class proxy object for a component patch group. Assigned to each
*  proxy is a OiscmCmpPatchGroup object whose properties are shown in the
*  right hand side panel when the proxy is selected.
*
*/

public class OisuhCmpPatchProxy extends OisuaBaseProxy
                                implements OisuaPropertyChangeListener
{
   /**
    * Panel obtained from the app container; this proxy only fills it with its own patch group when
    * the proxy is selected.
    */
   private OisuhCompPropertiesPanel         m_compProperties;
   private OiscmCmpPatchGroup              m_oCompPatchGroup;

   /**
   **************************************************************************
   * Public constructor. Specialized proxy object for component patch groups.
   * @param tree    Top level (user interface) component widget
   *                (multi-column tree component). This is a reference to the
   *                tree component (user interface) within which this
   *                tree item is drawn.
   * @param parent  Parent tree item node, null if this is root item.
   * @param ds      The datasource object from which this proxy is constructed.
   * @param oComp   Patch group object to set for this component
   */
   public OisuhCmpPatchProxy(DataDrivenTree tree,
                                    TreeItem parent,
                                    TreeDataSource ds,
                                    OiscmCmpPatchGroup oComp)
   {
      // The patch group is not passed to the base class; it is kept in m_oCompPatchGroup and used
      // on selection and on FILE_CLOSE.
      super( tree, parent, ds, null );

      m_oCompPatchGroup = oComp;

      // Right hand side panel showing the component patch properties
      m_compProperties = (OisuhCompPropertiesPanel)m_appContainer.getRhsObject(OisuaAppContainer.CMP_PATCH_PANEL);
   }

    /**
     * Any Throwable from the superclass finalizer is logged and not rethrown, so finalizing this
     * proxy never throws.
     */
    public void finalize()
   {
      try
      {
        super.finalize();
      }
      catch( Throwable exp )
      {
        OiscuDebug.log( exp );
      } // end-try
   }

   /**
   **************************************************************************
   * Routine called when the user attempts to change the selection state of
   * an item in the tree. No action is taken for this proxy.
   * @param evt  This is the object that contains the selection event.
   * @param node This is the node involved with the selection.
   */
   public void treeSelectionChanging( DTreeSelectionEvent evt, TreeItem node )
   {
   }      // end treeSelectionChanging

   /**
   **************************************************************************
   * Method invoked when selection within the tree has changed. When selected,
   * this method reports the properties for this proxy into the right hand
   * side panel of the application.
   * @param evt  This is the object that contains the selection event.
   * @param node This is the tree item node for this proxy that was selected
   */
   public void treeSelectionChanged( DTreeSelectionEvent evt, TreeItem node )
   {
      // Read before the base handler runs. The panel is shown only when the tree's app component
      // is a TreeDetailAppComponent; otherwise selection updates nothing on the right.
      Object            app = getTree().getAppComponent();

      super.treeSelectionChanged( evt, node );

      if ( app instanceof TreeDetailAppComponent )
      {
         TreeDetailAppComponent   view = (TreeDetailAppComponent)app;

         // The object is set before the panel is shown, so the panel is refilled for this group on
         // every selection.
         m_compProperties.setObject( m_oCompPatchGroup );

         view.getTreeDetail().showComponent( m_compProperties );
      } // end-if
   } // end treeSelectionChanged()

   /**
   ****************************************************************************
   *  This method processes a command as identified by the given bitset. This
   *  is called when a menu item is selected or activated in some way.
   *   @param command - bitset of the command to be executed. This value should
   *                    be one of values predefined in <I>OisuaMenuManager</I>
   *                    ( e.g. <I>FILE_CLOSE<I> )
   */
    public void commandIssued( BitSet command )
    {
       // BitSet.equals compares bit contents, so only a command exactly equal to FILE_CLOSE closes
       // the group; any other mask, including one that also has FILE_CLOSE set, goes to the
       // parent.
       if ( command.equals( OisuaMenuManager.FILE_CLOSE ) )
       {
          // The patch manager performs the close for this group; nothing is removed from the tree
          // here.
          OisuaPatchManager   pm = OisuaPatchManager.getPatchManager( null );

          pm.close( m_oCompPatchGroup );
       } // end-if

       else
       {
          // Other commands are handled by the parent proxy
          OisuaBaseProxy bp =
          (OisuaBaseProxy)m_parent.getProxy();

          // Requires m_parent to be non-null and its proxy to be an OisuaBaseProxy. The cast fails
          // for any other proxy type.
          bp.commandIssued( command );
        } // end-else
    }

    public void focusGained( FocusEvent evt )
    {
    }

    public void cut( Object selectedObject )
    {
    }

   public void copy( Object selectedObject )
   {
   }

   public void paste( Object selectedObject )
   {
   }

   /**
    * OR adds FILE_CLOSE and keeps any bits already set in m_rMenuMask.
    */
   public void setMenuMask()
   {
      // Enable the close menu item
      m_rMenuMask.or( OisuaMenuManager.FILE_CLOSE );

   } // end setMenuMask

    /**
    **************************************************************************
    * This method is called when a label changes. No action is taken for
    * this proxy.
    * @param oComponent - component whose label changed
    * @param o        - object indicating which object changed
    */
   public void labelChanged( OiscsInstallComponent oComponent, Object o )
   {
      if ( o instanceof OiscsInstallComponent )
      {
      }
   } // end labelChanged()

    public void itemAdded( OiscsInstallComponent oComponent, Object o )
   {
   } // end itemAdded()

   public void itemDeleted( OiscsInstallComponent oComponent, Object o )
   {
   } // end itemDeleted()

    /**
     * Always returns 0; this proxy applies no changes.
     */
    public int applyChanges()
   {
      return 0;
   }

}
