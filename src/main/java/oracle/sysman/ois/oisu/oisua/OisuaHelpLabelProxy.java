/*
 * Tree node proxy for a component's help entry. Selecting the node shows the component's help
 * panel in the detail area, or a blank panel when the component is imported. Before the selection
 * moves away, applyChanges asks the help panel to apply its edits; a result of -1 cancels the
 * selection change, and otherwise the enable-detail listener is removed. Commands are forwarded to
 * the parent node's proxy, and the focus, clipboard and menu-mask hooks do nothing.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailPanel;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisur.OisurCompHelpPanel;

public class OisuaHelpLabelProxy extends OisuaBaseProxy
        implements OisuaCommandListener
{
  /**
   * The panel the app container holds under HELP_PANEL; on selection, setObject points it at this
   * node's component.
   */
  private OisurCompHelpPanel m_oHelpTab;
  private OiscsInstallComponent m_oComponent;

  public OisuaHelpLabelProxy( DataDrivenTree tree, TreeItem parent,
                              TreeDataSource ds, OiscsInstallComponent oComp )
  {
    super( tree, parent, ds, oComp );
    m_oComponent = oComp;
    // component help tab
    m_oHelpTab = (OisurCompHelpPanel)m_appContainer.getRhsObject(OisuaAppContainer.HELP_PANEL);
  }

  public void treeSelectionChanging( DTreeSelectionEvent evt, TreeItem node )
  {
    // A -1 from the help panel vetoes the selection change by cancelling the event, which keeps
    // this node selected.
    if( applyChanges() == -1 )
    {
      ((Cancelable)evt).cancel();
    }
    else
    {
      m_appContainer.getComponentManager().removeEnableDetailListener();
    }
  }

  public void treeSelectionChanged( DTreeSelectionEvent evt, TreeItem node )
  {
    super.treeSelectionChanged( evt, node );

    Object app = getTree().getAppComponent();
    if( app instanceof TreeDetailAppComponent )
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent)app;

      // Imported components get the blank panel, and no enable-detail listener is added for them.
      if( m_oComponent.isImported() )
      {
        TreeDetailPanel treeDetail = view.getTreeDetail();

        // tab shown when no help info is available
        treeDetail.showComponent( m_appContainer.getRhsObject(OisuaAppContainer.BLANK_IMPORTED_PANEL) );
      }
      else
      {
        // The component is set on the panel before the listener is added and the panel is shown,
        // so the panel displays this node's component.
        m_oHelpTab.setObject( m_oComponent );
        m_appContainer.getComponentManager().addEnableDetailListener( m_oHelpTab );
        view.getTreeDetail().showComponent( m_oHelpTab );
      }
    }
  }

  public void commandIssued( BitSet command )
  {
    // The parent node's proxy must be an OisuaBaseProxy, or the cast fails.
    OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
    bp.commandIssued( command );
  }

  public void focusGained( FocusEvent evt )
  {
  }

  public void cut( Object o )
  {
  }

  public void copy( Object o )
  {
  }

  public void paste( Object o )
  {
  }

  protected void setMenuMask()
  {
  }

  /**
   * Returns -1 when the help panel's apply fails and 0 otherwise; treeSelectionChanging relies on
   * this value.
   */
  public int applyChanges()
  {
    if( m_oHelpTab.apply() == -1 )
    {
      return -1;
    }

    return 0;
  }
}
