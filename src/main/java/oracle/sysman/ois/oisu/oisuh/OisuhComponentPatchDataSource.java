package oracle.sysman.ois.oisu.oisuh;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisuc.OisucComponentDataSource;

/**
 * Children of a component patch group node. There is one child per patch, in the order returned by
 * getPatches().
 */
public class OisuhComponentPatchDataSource extends OisuaTreeLabelDataSource
{
    private OisuaAppContainer m_appContainer;
    private  OiscuUniqueVector m_oComponents;
    public  OiscmCmpPatchGroup m_oCompPatchGroup;
    String[] m_CurrArray = null;
    protected int m_prevIndex;
    protected String m_prevLabel;

    /** Public constructor.
    *  @param tree  The data-driven tree in which this datasource will be
    *               used.
    *  @param oCompPatchGroup component patch group
    */
    public OisuhComponentPatchDataSource(DataDrivenTree tree,
                                         OiscmCmpPatchGroup oCompPatchGroup)
    {
        // populate runs before m_appContainer is assigned, so populate must not rely on that
        // field.
        super( tree );
        m_oCompPatchGroup = oCompPatchGroup;

        populate();

        m_appContainer = (OisuaAppContainer)tree.getAppComponent();
        OisuaPatchManager   cm = m_appContainer.getPatchManager();

        // Registered with the patch manager so it can report additions and deletions to itemAdded
        // and itemDeleted.
        cm.addPropertyChangeListener( this );
        m_CurrArray = getOriginalList();
    }

    // *****************************************************************************************
    /** Factory method for creating patch component items.
      * @param parent  The parent of the newly created item.
      * @param index   The logical index of the item being created. This should be aligned with the corresponding index in the list of patches.
      * @return the newly created item.
      */
     public DTreeItem createItem(DTreeDeferringParent parent, int index)
     {
        // Create a OisuhPatchVersionProxy for each patch item. This proxy is used to handle
        // events on the item
         OiscsPatch              comp = (OiscsPatch)m_oCompPatchGroup.getPatches().elementAt(index);
         // Each patch gets its own component data source and its own proxy. index must be a valid
         // position in getPatches().
         OisucComponentDataSource              componentItems = new OisucComponentDataSource(getTree(), comp);
         OisuhPatchVersionProxy             proxy = new OisuhPatchVersionProxy(getTree(), (TreeItem)parent, componentItems, comp);

         return(new TreeParentNode( componentItems, proxy, "patchLabelName"));
     }

    protected Object internal_getData(int index)
    {
        // Returns null for an index at or past the end, or when no children have been populated.
        if (m_oChildren!=null && index < m_oChildren.size())
              {
            // Children must implement OiscfIVisible. The display name is used for both text fields
            // of the item.
            OiscfIVisible childItem = (OiscfIVisible)m_oChildren.elementAt(index);
            return new TreeItemData( null, childItem.getDisplayName(), childItem.getDisplayName(), OisuaApplication.getImage(m_appContainer, "1703"));
          }
          else return null;
    } // end internal getData()

    protected void internal_setData(int index, Object data)
    {
    } // end internal setData

        private void cleanData()
    {
        // Search through nodes looking for items to be deleted
        // Continue to check every item in this data source (grand parent)
        boolean bContinue = true;
        int  numChildDeleted  =  0;
        int  childIndex   =  0;
        int  m = 0;

        DTreeItem       child = ((TreeParentNode)getNode()).getNextInstantiatedChild((DTreeItem)null);

        if (child == null)
            {
            bContinue = false;
            return;
          }

          // Loop through all items in this data source (grand parent)
           while (bContinue)
        {
            m++;
            // Assume item must be deleted until evidence proves otherwise
            boolean bDelete = true;

            // Search through the current list of patches to see if this is
            // an item which should not be deleted. If no patch has the
            // label of the item, it is marked for deletion.
            for(int i = 0;  bDelete && i < m_oChildren.size(); i++)
            {
                if (((TreeParentNode)child).getLabel().equals( (((OiscsPatch)m_oChildren.elementAt(i)).getDisplayName())))
                {
                    // Current item found, avoid deleting it
                    bDelete = false;
                }
            }

            // If flag set, prepare a deletion event on the parent. The parent
            // is the data source
              if (bDelete)
            {
                 TreeParentNode node = (TreeParentNode)child;
                 OisuhPatchVersionProxy proxy =
                     (OisuhPatchVersionProxy)node.getProxy();
                 OisucComponentDataSource ds = (OisucComponentDataSource)node.getDataSource();

                 // Remove the proxy and the datasource for these nodes
                proxy = null;
                ds = null;
                node = null;

                   childIndex = m - 1 - numChildDeleted;
                   numChildDeleted++;

                OneDDataSourceEvent evt = new OneDDataSourceEvent(this, 2002, childIndex,1);

                processEvent(evt);
              } // end-if bDelete

            // Get the next child, determine whether it exists.
              // If not, turn flag off
            child = ((TreeParentNode)getNode()).getNextInstantiatedChild( child );
              if ( child == null )
            bContinue = false;

        } // end-while

           bContinue = true;
        m = 0;
        child = ((TreeParentNode)getNode()).getNextInstantiatedChild((DTreeItem)null);
        if (child == null)
            {
            bContinue = false;
            return;
          }

           while (bContinue)
        {
            m++;
            if (m_oChildren.size() == 0 && m ==1){
                    TreeParentNode node = (TreeParentNode)child;
            OneDDataSourceEvent evt = new OneDDataSourceEvent(this, 2002, 0,1);
            processEvent(evt);
              }

              child = ((TreeParentNode)getNode()).getNextInstantiatedChild( child );
              if ( child == null )
            bContinue = false;
              }
    }

    protected void populate()
    {
        OisuaAppContainer  appContainer = (OisuaAppContainer)getTree().getAppComponent();

        // The child list is whatever getPatches() returns at the time; refreshData re-reads it
        // through internal_refreshData.
        m_oChildren  = m_oCompPatchGroup.getPatches();

    } // end populate()

    protected void setImage( Image img )
    {
        // The img argument is ignored; the image is always looked up by the key "1703".
        m_image = OisuaApplication.getImage(m_appContainer, "1703");
    } // end setImage()

       public void itemAdded( OiscsInstallComponent oComponent, Object o)
    {
      // Determine whether the data should be reloaded and repopulated.
      // This is done if the source and the object are undefined or
      // if the object is this patch group.
      boolean bProcess = false;

      // The node is reloaded for a global notification (both arguments null) or when o is this
      // very group object. Any other group is ignored.
      if (oComponent == null && o == null )
         bProcess = true;

      else if (o instanceof OiscmCmpPatchGroup && o == m_oCompPatchGroup)
         bProcess = true;

      if ( bProcess )
      {
              DataDrivenTree           tree = getTree();
         TreeDetailAppComponent   appComponent = (TreeDetailAppComponent)tree.getAppComponent();

         // Refresh the data (e.g. re-read data).
         this.refreshData();

           // Expand this node; collapse it again if the newly added item
           // has the same label as the previous one
         getNode().setExpanded(true);
         int    n = getItemCount();

         if ( n > 1 )
         {
         // Assumes the newly added patch is the last child (index n-1).
         TreeParentNode  item = (TreeParentNode)getNode().getItem( n-1 );

             String newLabel = item.getLabel();

             TreeParentNode      item_prev = (TreeParentNode)getNode().getItem( n-2 );

             if (newLabel.equals(item_prev.getLabel()))
             {
              getNode().setExpanded(false);
             }
         }

         // Get the item newly added
         if ( n > 0 )
         {
          // Get the node, set focus to it, and select it
            // Show selection and focus feedback
            getNode().setExpanded(true);
            TreeParentNode   item = (TreeParentNode)getNode().getItem( n-1 );

            if ( item != null )
            {
               // Show selection and focus feedback
               try {
               item.setExpanded(true);
               // Any NullPointerException from expanding, focusing or selecting is swallowed.
               // Selection feedback is therefore best effort.
               getTree().setFocusedItem(item);

               getTree().getSelection().selectItem(item);
               } catch (NullPointerException e) {}
            }
         } // end-if
      } // end-if bProcess
   } // end itemAdded()

    protected void internal_refreshData()
      {
      populate();
    } // end internal_refreshData()

    public void itemDeleted( OiscsInstallComponent oComponent, Object o)
    {
        // Determine whether the data should be reloaded and repopulated.
        // This is done if the source is undefined and the object is
        // this patch group.
        if (oComponent != null &&   o == m_oCompPatchGroup)
           return;
        TreeItem            item = null;
        DataDrivenTree           tree = getTree();
        if (oComponent == null &&   o == m_oCompPatchGroup )
      {
            // Refresh the data. The current list of items is examined and
            // content is compared with items in the tree. New items cause
            // insertion events to go to the tree and deleted/moved items
            // cause removal events to go to the tree.
            this.refreshData();

            // Determine what the next item to highlight
            int    n = getItemCount();
         // The node is expanded even when it has no children left.
         getNode().setExpanded(true);
            // Select a child only if not empty
            if ( n > 0 )
            {
               // Assign last item as next item
               item = (TreeItem)getNode().getItem( n-1 );
         }
        else
        {
          // Assign current item as next item
          item = (TreeItem)getNode();
        } // end-else

    } // end-if
   }

   /**
    * Selects and refreshes the last child if there is one, otherwise the node itself. The selected
    * item is then expanded.
    */
   public void refresh()
    {
    // Show selection and focus feedback
      getNode().setExpanded(true);
      int    n = getItemCount();

       if ( n > 0 )
       {
          TreeItem   item = (TreeItem)getNode().getItem( n-1 );

         OisuaUIHelper.selectTreeItem( getTree(), item );
         getTree().refreshTree( item );
         item.setExpanded(true);
      }
      else
      {
         OisuaUIHelper.selectTreeItem( getTree(), getNode() );
        getTree().refreshTree( getNode() );
         getNode().setExpanded(true);
      } // end-else
    }
}
