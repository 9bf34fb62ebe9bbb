/*
 * Supplies the fixed category entries under one install-flow phase node of a data-driven tree:
 * Dialog or Action depending on the phase, then Condition, Calculation and Comment. Each entry is
 * built by internal_createStaticItem, which gets the child data source matching the entry's type
 * key from getDataSource. It then wraps that source in a TreeParentNode together with an
 * OisuiInstFlowProxy.
 */
package oracle.sysman.ois.oisu.oisui;

import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.EmptyDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.StaticItemSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisuiInstFlowDataSource extends StaticItemSource
{
   OiscsInstallComponent m_oComponent;
   OiscuFlow m_oPhase;
   int       m_PhaseID;
   /**
    * Parent-item code of the most recently chosen data source. getDataSource sets it and
    * internal_createStaticItem reads it straight after, so those two steps must keep that order.
    */
   private int m_iDsInt;

   public OisuiInstFlowDataSource( OiscsInstallComponent oComp,
                                         DataDrivenTree tree,
                                         OiscuFlow flow, int phaseID)
   {
      super( tree);
      m_oPhase = flow;
      m_PhaseID = phaseID;
      // Sorting is turned off so the categories keep the order in which populateItemList adds
      // them.
      setSorted( false);
      m_oComponent = oComp;

   }

    protected DTreeItem internal_createStaticItem
	( String label, String type)
   {
      // getDataSource must run before the proxy is built because it sets m_iDsInt. The proxy is
      // given the parent of this node, not the node itself.
      TreeDataSource ds = getDataSource(type);
      TreeItem parent = (TreeItem)getNode().getParent();

      OisuiInstFlowProxy proxy =
         new OisuiInstFlowProxy( getTree(),
                                       parent,
                                       ds,
                                       m_oComponent,
                                       m_iDsInt);

      return new TreeParentNode( ds, proxy, type);
   }

   /**
    * The type keys passed here must match those tested in getDataSource; a key with no match would
    * get an empty child source.
    */
   protected void populateItemList()
   {

    // INTERVIEW_PHASE lists dialogs, and every other phase lists actions.
    if( m_PhaseID == OisuiInstFlowLabelDataSource.INTERVIEW_PHASE)
        addItem(OisruUIResourceLoader.getString("S_DIALOG"),"dlgLabel");
    else
        addItem(OisruUIResourceLoader.getString("S_ACTION"),"actionLabel");

     addItem(OisruUIResourceLoader.getString("S_CONDITION"),"condnLabel");
     addItem(OisruUIResourceLoader.getString("S_CALCULATION"),"codeBlockLabel");
     addItem(OisruUIResourceLoader.getString("S_COMMENT"), "commentLabel");

   }

   /**
    * Maps a type key to a new child data source over the same phase and component; for example,
    * "condnLabel" gives a condition source and sets m_iDsInt to CONDITIONPARENT_ITEM. An unknown
    * key gives an EmptyDataSource and leaves m_iDsInt at its previous value.
    */
   private TreeDataSource getDataSource(String type)
   {
      TreeDataSource ds;

        ds = null;
        if( type.equals("dlgLabel"))
        {
            ds = new OisuiDialogDataSource( getTree(), m_oPhase, m_oComponent);
            m_iDsInt = OisuiDialogDataSource.DIALOGPARENT_ITEM;
        }
        else if( type.equals("actionLabel"))
        {
            ds = new OisuiActionDataSource( getTree(), m_oPhase, m_oComponent);
            m_iDsInt = OisuiActionDataSource.ACTIONPARENT_ITEM;
        }
        else if( type.equals("condnLabel"))
        {
            ds = new OisuiConditionDataSource( getTree(), m_oPhase, m_oComponent);
            m_iDsInt = OisuiConditionDataSource.CONDITIONPARENT_ITEM;
        }
        else if( type.equals("codeBlockLabel"))
        {
            ds = new OisuiCodeBlockDataSource( getTree(), m_oPhase, m_oComponent);
            m_iDsInt = OisuiCodeBlockDataSource.CODEBLOCKPARENT_ITEM;
        }
        else if( type.equals("commentLabel"))
        {
            ds = new OisuiCommentDataSource( getTree(), m_oPhase,  m_oComponent);
            m_iDsInt = OisuiCommentDataSource.COMMENTPARENT_ITEM;
        }
        else
        {
            ds = new EmptyDataSource( getTree());
        }

      return ds;
   }
}
