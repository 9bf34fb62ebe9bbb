package oracle.sysman.ois.oisu.oisuh;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisud.OisudPatchDependencyLabelDataSource;

/**  This class will provide a proxy of a patch object
    */
public class OisuhDependencyLabelProxy extends OisuaBaseProxy implements OisuaCommandListener
{

   private OisuhDependencyGrid m_dependencyGrid;
   /**
    * Field initialisers run after super() returns, so this reads m_oComponent as it stands then;
    * the component must be an OiscsPatch or the cast throws.
    */
   private OiscsPatch m_oPatch = (OiscsPatch)m_oComponent;
   private OisudPatchDependencyLabelDataSource m_dataSource;
   /**
    * Constructs an instance of Proxy object
    * @param tree Tree Structure
    * @param parent Node to add
    * @param ds Data Source to associate with the node
    * @param oComponent The component this proxy represents
    */
   public OisuhDependencyLabelProxy(DataDrivenTree tree,
                                    TreeItem parent,
                                    TreeDataSource ds, OiscsInstallComponent oComponent)
   {
      super(tree, parent, ds, oComponent);

      // One grid per proxy, built with this proxy's patch and reused on every selection.
      m_dependencyGrid = new OisuhDependencyGrid( m_appContainer.getContainer().getFrame(),
                                                  m_oPatch );
      // ds must be an OisudPatchDependencyLabelDataSource; it is registered as a grid listener on
      // selection.
      m_dataSource = (OisudPatchDependencyLabelDataSource)ds;
   }

   /** Object selection about to change. */
   public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
   {
      // -1 means an upgraded version failed validation; cancelling keeps the selection on this
      // node so the user can correct it.
      if (this.applyChanges() == -1)
         ((Cancelable) evt).cancel(); // cancel the event
      else
         m_appContainer.getComponentManager().removeEnableDetailListener();
   }

   /** Object selection has just changed. */
   public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
   {

      super.treeSelectionChanged(evt, node);

      Object app = getTree().getAppComponent();
      if (app instanceof TreeDetailAppComponent)
      {
         TreeDetailAppComponent view = (TreeDetailAppComponent) app;
         m_dependencyGrid.setObject(m_oPatch);
         // Runs on every selection; the data source ignores a listener already registered, so the
         // label is not notified twice.
         m_dependencyGrid.addPropertyChangeListener(m_dataSource);

         view.getTreeDetail().showComponent(m_dependencyGrid);
      }
   }

   /**
    * Forwards the issued command to the parent proxy
    * @param contextNodeCommand A list of commands
    */
   public void commandIssued(/* Command */BitSet contextNodeCommand)
   {
      // The parent's proxy must be an OisuaBaseProxy.
      OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
      bp.commandIssued(contextNodeCommand);
   }

   /**
    * Focus gained of this component
    * @param evt the focus event
    */
   public void focusGained(FocusEvent evt)
   {

   }
   /**
    * Cut is not supported here; does nothing
    * @param clip Object from the system clipboard
    */
   public void cut(Object clip)
   {
   }
   /**
    * Copy is not supported here; does nothing
    * @param clip Object in the system clipboard
    */
   public void copy(Object clip)
   {
   }

   /**
    * Paste is not supported here; does nothing
    * @param clip Object in the system clipboard
    */
   public void paste(Object clip)
   {
   }

   /**
    * Sets the menu mask
    */
   protected void setMenuMask()
   {
   }

   /**
    * Applies all changes made to the Patch Model
    */
   public int applyChanges()
   {
      // Passes on the grid's -1 for invalid input so treeSelectionChanging can cancel.
      int returnVal = m_dependencyGrid.setValues();
      return returnVal;

   }

   /**
    * @return OneDDataSource The column names in the scrolling grid
    */
   private OneDDataSource getColumnHeaderDataSource()
   {
      String[] items = new String[3];
      items[0] = (OisruUIResourceLoader.getString("S_DEPENDEE_NAME_GTITLE"));
      items[1] = (OisruUIResourceLoader.getString("S_DEPENDEE_VERSION_TITLE"));
      items[2] = (OisruUIResourceLoader.getString("S_UPGRADED_DEPENDEE_VERSION_TITLE"));
      return new ArrayOneDDataSource(items);
     }


}
