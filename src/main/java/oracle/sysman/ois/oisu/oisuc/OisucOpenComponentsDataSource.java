package oracle.sysman.ois.oisu.oisuc;

import java.awt.Image;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

/**
 * Data source class used to populate Tree display in Tree Panel
 * on the Main Applicaton Frame
 */
public class OisucOpenComponentsDataSource extends OisuaTreeLabelDataSource
{
    /**
     * Saved by itemDeleted on its first call and read on its second. Index and label of the item
     * that was current before the removal.
     */
    protected int               m_prevIndex;
    protected String[]          m_CurrArray= null;
    protected String            m_prevLabel;

	private OisuaAppContainer		m_appContainer;

	//---------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------
	public OisucOpenComponentsDataSource(DataDrivenTree tree)
	{
		super(tree);
        // populate reaches the container through the tree, so it can run before m_appContainer is
        // assigned below.
        this.populate();    // force data population

		// get reference to open components vector
		m_appContainer = (OisuaAppContainer) tree.getAppComponent();
		OisuaComponentManager cm = m_appContainer.getComponentManager();

		// add ourself as a listener within the ComponentManager
		cm.addPropertyChangeListener(this);

        //Get original list of folder names
        m_CurrArray = getOriginalList();

	}

    //---------------------------------------------------------------
    // Internal implemenation for getItemCount
    //---------------------------------------------------------------
    protected int internal_getItemCount()
    {
		// if there are no components, show nothing in tree
        if (m_oChildren == null)
            return 0;
        else
            return m_oChildren.size();
    }

    //---------------------------------------------------------------
    // Called by DTree to create a new TreeItem for a component
    //---------------------------------------------------------------
    public DTreeItem createItem(DTreeDeferringParent parent, int index)
    {
		// index must be below m_oChildren.size(); each tree node gets its own data source and
		// proxy for its component.
		OiscsInstallComponent comp =
			(OiscsInstallComponent)m_oChildren.elementAt(index);

		//Create data source for component
        OisucComponentDataSource ds =
            new OisucComponentDataSource(getTree(), comp);

		//Create proxy for component
        OisucComponentProxy proxy =
            new OisucComponentProxy(this.getTree(), (TreeItem)parent, ds, comp);

		//Return new TreeParentNode for the parent
        return new TreeParentNode(ds, proxy, "compName");
    }

    //---------------------------------------------------------------
    // Internal implemenation for setData
    //---------------------------------------------------------------
    protected void internal_setData(int index, Object oData)
    {
		// do nothing
    }

   //
   // This method Clean ups the UI when user Closes a component/patch.
   //
   private void CleanData()
   {
     
     boolean            bContinue = true;
     DTreeItem          child;
     TreeParentNode     node;
     OisucComponentProxy proxy;
     OisucComponentDataSource ds;
     int                numChildDeleted=0;
     int                childIndex= 0;
     OneDDataSourceEvent evt;
     int m = 0; 

     // Loop and find which items need to deleted
          child = (DTreeItem)(((TreeParentNode)getNode()).getNextInstantiatedChild((DTreeItem)null));
         if(child == null)
          {
              bContinue =false;
              return;
          }
          while(bContinue)
          {
               
	       // Check whether child exists in m_oChildren
               m++;
               boolean bDelete = true;
               for(int i = 0; bDelete && i < m_oChildren.size() ; i++)
               {
                  if(  ((TreeParentNode)child).getLabel().equals(((OiscsInstallComponent)m_oChildren.elementAt(i)).getDisplayName()))
                  {
                     bDelete = false;
                     break;
                   }   
               }
                  
               // Child does not exist in m_oChildren.. so delete the tree item.
               if(bDelete)
               {

                   // Delete the child and get the Parent.
                   // delete both data source and proxy
                   node = ((TreeParentNode)child);
                   proxy = ((OisucComponentProxy) node.getProxy());
                   ds = ((OisucComponentDataSource)node.getDataSource());
                   if (ds != null)
                       ds.dispose();
                   if (proxy != null)
                       proxy.dispose();
                   proxy=null;
                   ds=null;
                   node=null;

                   // Notify UI..about a change in item.
                   //   Index is shifted by the items already removed.
                   childIndex = (m-1)- numChildDeleted;   

                   evt = new OneDDataSourceEvent(this,
                                           2002,
                                           childIndex, 1);
                   processEvent(evt);
                   numChildDeleted++;
               }

	       // We are done, get the next child.
               child = (DTreeItem)(((TreeParentNode)getNode()).getNextInstantiatedChild(child));
               if(child == null)
               {
                   bContinue =false;
               }
           }
 
          bContinue = true;
          m=0;

          child = (DTreeItem)(((TreeParentNode)getNode()).getNextInstantiatedChild((DTreeItem)null));
          if(child == null)
         {
              bContinue =false;
              return;
         }

	 //
         // Delete the first item, if there are no components left.
	 //
	 while(bContinue)
	 { 
              m++;
	      if(m_oChildren.size() == 0 && m==1)
	      {
		   // Delete both data source and proxy
		   node = ((TreeParentNode)child);
		   proxy = ((OisucComponentProxy) node.getProxy());
		   ds = ((OisucComponentDataSource)node.getDataSource());
		   if (ds != null)
		       ds.dispose();
		   if (proxy != null)
		       proxy.dispose();
		   proxy=null;
		   ds=null;
		   node=null;

		   // Notify UI..about a change in item.
		   //   m_oChildren is empty, so the first item is removed.
		   evt = new OneDDataSourceEvent(this,
                                           2002,
                                           0, 1);
		    processEvent(evt);
	       }	     
               child = (DTreeItem)(((TreeParentNode)getNode()).getNextInstantiatedChild(child));
               if(child == null)
               {
                   bContinue =false;
               }

          }
    }

    //--------------------------------------------------------------
    // Internal implemenation for clearData
    //--------------------------------------------------------------
    protected void internal_clearData()
    {

        // The returned count is not used.
        getNode().getItemCount();
   
        OisuaAppContainer appContainer=(OisuaAppContainer) getTree().getAppComponent();
        OiscuUniqueVector lChildren =appContainer.getComponentManager().getComponents();

        if (lChildren != null)
         {
           // fire off event
            OneDDataSourceEvent evt = new OneDDataSourceEvent(this,
                                         2002,
                                          0, lChildren.size());
            lChildren=null;
            this.processEvent(evt);

          } // end of if ( lChildren != null)

    }


    //--------------------------------------------------------------
    // Internal implemenation for refreshData
    //--------------------------------------------------------------
    protected void internal_refreshData()
    {
        // get a new set of data from the data source
        populate();
    }

    //--------------------------------------------------------------
    // Internal implemenation for populate
    //--------------------------------------------------------------
    protected void populate()
    {
        // replace objects vector
        OisuaAppContainer appContainer=(OisuaAppContainer) getTree().getAppComponent();
        // Replaces the whole child vector with the manager's current list. It may be null, which
        // internal_getItemCount treats as empty.
        m_oChildren =appContainer.getComponentManager().getComponents();

    }

    //---------------------------------------------------------------
    // Set image for TreeParentNode in TreePanel.
    //---------------------------------------------------------------
    protected void setImage(Image img)
    {
        m_image = OisuaApplication.getImage(this.m_appContainer,
                                            "1703");
    }

 
    /* (non-Javadoc)
     * @see oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource#labelChanged(oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent, java.lang.Object)
     */
    public void labelChanged(OiscsInstallComponent oComponent,Object propertyName) 
    {
       // Extrace the tree node.
       int focusItemNum= getNode().getIndex();
       // An index of 0 leaves the selection as it is.
       if(focusItemNum!=0)
        {
            // Get the Tree Node Item to change the selection.

            TreeParentNode item = (TreeParentNode)getNode().getItem(focusItemNum);
            getTree().getSelection().selectItem(item); 
        }
       
    }

    /* (non-Javadoc)
     * @see oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource#itemAdded(oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent, java.lang.Object)
     */
    public void itemAdded(OiscsInstallComponent oComponent,Object propertyName) 
    {    
        DataDrivenTree      tree;
        TreeDetailAppComponent appComponent;

        tree=this.getTree();
        appComponent = (TreeDetailAppComponent)tree.getAppComponent();
        // Refresh before counting, so n includes the component just added.
        this.refreshData();
			
		// suspend repainting while the tree is updated
        appComponent.freezeRepaints();
        int n = this.getItemCount();
        
        // Check the  2 component labels are same.  if same refresh the node.
	if(n >1)
	{
            // The new component is taken to be the last child.
            TreeParentNode item = (TreeParentNode)this.getNode().getItem(n - 1);
            String newLabel=item.getLabel();
            TreeParentNode item_prev = (TreeParentNode)this.getNode().getItem(n - 2);
            // Two adjacent children with the same label. Collapsing and re-expanding the folder
            // rebuilds its child nodes.
            if(newLabel.equals(item_prev.getLabel()))
            {
                // Verify whether the necessary refresh is forced.
                (this.getNode()).setExpanded(false);
                (this.getNode()).setExpanded(true);                 
            }
	}	

        // expand
        if(n> 0)
        {
            // n > 0 here, so n - 1 is a valid index.
            TreeParentNode item = (TreeParentNode)this.getNode().getItem(n - 1);
            if(item != null)
            {
               item.setExpanded(true);
               // show focus on last item
               getTree().getSelection().selectItem(item);
             }

        }
       // resume repainting
        appComponent.unfreezeRepaints();
		appComponent.repaint();
    }

    /* (non-Javadoc)
     * @see oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource#itemDeleted(oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent, java.lang.Object)
     */
    public void itemDeleted(OiscsInstallComponent oComponent,Object propertyName) 
    {
        // Remember the current item before it is removed
        if((oComponent != null) && (propertyName == null))
        {
            OisuaTreeManager treeManager=OisuaTreeManager.getTreeManager();

            m_prevLabel = treeManager.getCurrentComponentItem().getLabel();
            m_prevIndex = treeManager.getCurrentComponentItem().getIndex();
            return;
        }

        // Refresh the children
        this.refreshData();
   
        int n = this.getItemCount();
        DTree thisTree = getTree();
        TreeItem item = null;
        boolean bForceRefresh = false;
        TreeDetailAppComponent appComponent = null;
        // Only children before the removed position are checked. A surviving child with the
        // removed label forces the folder to be rebuilt.
        if(n > 0)
        {

            for (int i=0;i<m_prevIndex;i++)
            {
                TreeItem newitem = (TreeItem)this.getNode().getItem(i);
            
                if(m_prevLabel.equals(newitem.getLabel()) )
                {
                    // Verify whether the necessary refresh is forced.
                    appComponent= 
                       (TreeDetailAppComponent)
                                 this.getTree().getAppComponent();
                    appComponent.freezeRepaints();
                    (this.getNode()).setExpanded(false);
                    (this.getNode()).setExpanded(true);
                    // appComponent is set and frozen only when this flag is true, so the unfreeze
                    // below runs only after a freeze.
                    bForceRefresh = true;
                    break;
                }
            } 
        }
        else
            item = this.getNode(); // -> Root node is selected for null sibling


        // Redraw these items
        if(n > 0)
        {
            // Keeps the old position when it still exists, else moves to the last child. Example:
            // the third of three items (index 2) is removed, so n = 2 and m_prevIndex becomes 1.
            if(n <= m_prevIndex)
                m_prevIndex = n -1; // Most likely the previous item doesnt exist.. So select last item.
            item = (TreeItem)this.getNode().getItem(m_prevIndex);
        }  
        else
            item = this.getNode();
        
        // Select last Node..
        //  Either childnode becomes the focus or the parent node..

        thisTree.setFocusedItem(item);
		thisTree.getSelection().selectItem(item);

        if(bForceRefresh)
        {
            item.setExpanded(true);
            appComponent.unfreezeRepaints();
            appComponent.repaint();
         }   
        
        // Scrolls so the newly selected item is on screen.
        thisTree.makeVisible(item);
        
    }
    
    /*
     * For refreshing the tree component , when set of children for a given parent has changed.
     * 
     * (non-Javadoc)
     * @see oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource#refresh()
     */
    public  void refresh()
    {
    	// The folder is expanded before its children are counted and fetched.
    	this.getNode().setExpanded(true);
    	int n = this.getItemCount();
    	// Selects and refreshes the last child, or the folder itself when it has no children.
    	if(n > 0)
    	{
    		// The Last node is the one which we need to refresh not the first one.
    		TreeItem item = (TreeItem)this.getNode().getItem(n - 1);
			OisuaUIHelper.selectTreeItem(this.getTree(),item);
			getTree().refreshTree(item);
			item.setExpanded(true);    			
    	}
    	else
    	{
    		OisuaUIHelper.selectTreeItem(this.getTree(),this.getNode());
			getTree().refreshTree(this.getNode());
			this.getNode().setExpanded(true);
    	}
			
    }
}
