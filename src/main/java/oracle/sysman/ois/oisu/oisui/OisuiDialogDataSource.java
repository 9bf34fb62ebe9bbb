/*
 * Supplies a data-driven tree with one child row for each dialog block in an install flow.
 * initDialogs walks the flow with an iterator and keeps the blocks of type 2 in a vector; the
 * constructor and populate both call it. Item count and row data come from that vector, and
 * createItem builds each child node from a flow proxy. itemDeleted reloads the data and redraws
 * the tree. The source registers itself as a listener on the application's flow manager.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

public class OisuiDialogDataSource extends OisuaTreeLabelDataSource
{

  public static final int INTERVIEW_PHASE = 0;
  public static final int INSTALLATION1_PHASE = 1;
  public static final int LINK_PHASE = 2;
  public static final int INSTALLATION2_PHASE = 3;

  private OiscsInstallComponent m_oComponent;
  private Vector m_dialogs;

  public static final int DIALOGPARENT_ITEM = 5;
  public static final int DIALOGCHILD_ITEM = 8;

  private OiscuFlow m_oPhase;

  private OisuaAppContainer m_appContainer;
  
  public OisuiDialogDataSource(DataDrivenTree tree, OiscuFlow flow, OiscsInstallComponent oComp)
  {
    super(tree);
    m_oPhase = flow;
    m_dialogs = new Vector(2,2);
    m_appContainer = (OisuaAppContainer)tree.getAppComponent();
    m_oComponent = oComp;
    // The dialog list must be filled before the tree asks for counts or data.
    initDialogs();

    // listen for property changes from the flow manager
    m_appContainer.getFlowManager().addPropertyChangeListener(this);
  }

  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // Each child node gets a proxy with null data and the dialog-child item kind; the index is not
    // used.
    OisuiInstFlowProxy proxy =  new OisuiInstFlowProxy(getTree(),
                                (TreeItem)parent, null, m_oComponent, DIALOGCHILD_ITEM);
    return new TreeChildNode(proxy, "dialog");
  }

  protected int internal_getItemCount()
  {
    return m_dialogs.size();
  }

  protected Object internal_getData(int index)
  {
      Object  obj = m_dialogs.elementAt(index);
      // Only dialog wrappers yield a row, with the display name passed for both text arguments;
      // any other entry gives null.
      if( obj instanceof OiscfDialogWrapper )
      {
        OiscfDialogWrapper dlgBlock = (OiscfDialogWrapper) obj;

        return new TreeItemData(null, dlgBlock.getDisplayName(),
                                dlgBlock.getDisplayName(),
                                OisuaApplication.getImage(m_appContainer, "1715"));
      }
    return null;
  }

  protected void internal_setData(int index, Object data)
  {
  }

  protected void populate()
  {
    initDialogs();
  }

  protected void initDialogs()
  {
    OiscfIBlock nextBlock;
    // The list is rebuilt from scratch on each call, so repeat calls do not duplicate dialogs.
    m_dialogs.removeAllElements();

    // Visits the flow's blocks in iterator order, so the rows follow the flow's order.
    OiscuIterator iter = new OiscuIterator(m_oPhase);

    nextBlock = iter.getFirstBlock();

    while(nextBlock != null)
    {
      // block type 2 is a dialog block
      if (nextBlock.getBlockType() == 2)
      {
        m_dialogs.addElement(nextBlock);
      }
      nextBlock = iter.getNextBlock();
    }
  }

  public void itemDeleted( OiscsInstallComponent oComponent, Object o )
  {
      // Repaints stay frozen while the data and the tree are refreshed, so the tree redraws once;
      // a node that has a parent is collapsed afterwards.
      getTree().freezeRepaints();
      refreshData();
      TreeItem item = getNode();
      getTree().refreshTree(item);
      if(getNode() != null && getNode().getParent() != null)
        item.setExpanded(false);
      getTree().unfreezeRepaints();
  }
  protected void setImage(Image img)
  {
      m_image=img;
  }
}
