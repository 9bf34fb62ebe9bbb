/*
 * Feeds a tree node with one child per patch of a single patch set, building each child's label,
 * image and proxy on demand. populate copies the patch set's patch list reference into
 * m_oChildren, and the count, data and item methods all read that shared list by index. Labels
 * come from getPatchName, which falls back to the patch manager's full patch list when a patch has
 * no display name of its own. Clearing, refreshing and deletion notices fire data source events
 * and prune instantiated tree children whose labels no longer match a patch; refresh then
 * reselects and redraws the node.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisuhPatchSetDataSource
       extends OisuaTreeLabelDataSource
       implements OisuaPropertyChangeListener
{
  private OisuaAppContainer      m_appContainer = null;
  private OiscuUniqueVector      m_oComponents = null;
  private OiscsPatchset          m_oPatchset   = null;
  /**
   * Patch manager from the app container; getPatchName reads its patch list on every label lookup.
   */
  private OisuaPatchManager      cm;

  public OisuhPatchSetDataSource(DataDrivenTree tree,OiscsPatchset oPatchset)
  {
    super(tree);
    m_oPatchset   = oPatchset;
    // populate runs before m_appContainer and cm are assigned, so it must rely only on getTree()
    // and m_oPatchset.
    populate();
    m_appContainer = (OisuaAppContainer) tree.getAppComponent();
    cm = m_appContainer.getPatchManager();
  }

  protected int internal_getItemCount()
  {
    // A null list, as left by internal_clearData, counts as no children.
    if (m_oChildren == null)
    {
      return 0;
    }

    return m_oChildren.size();
  }

  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // The index is into the same m_oChildren list the count comes from. Each child gets a new
    // patch proxy with no data source of its own, and its node is keyed by the "patchName" string.
    OiscsPatchInfo     comp  = (OiscsPatchInfo) m_oChildren.elementAt(index);
    OisuhPatchSetPatchProxy  proxy = new OisuhPatchSetPatchProxy(getTree(),
                                                             (TreeItem) parent,
                                                             null,
                                                             comp);

    return new TreeChildNode(proxy, "patchName");
  }

  protected Object internal_getData(int index)
  {
    // Only the upper bound is checked; an index past the end yields null instead of an item.
    if ((m_oChildren != null) && (index < m_oChildren.size()))
    {
      OiscfIVisible childItem = (OiscfIVisible) m_oChildren.elementAt(index);

      Object         obj  = m_oChildren.elementAt(index);

      OiscsPatchInfo  oPatchInfo = (OiscsPatchInfo) obj;
      
      
      String         sPatch = getPatchName(oPatchInfo);
      

      // A name from getPatchName takes priority; if it is null the row falls back to the child's
      // own display name. Both cases use image key 1703.
      if (sPatch != null)
      {
        return new TreeItemData(null,
                                sPatch,
                                sPatch, OisuaApplication.getImage(m_appContainer, "1703"));
                                
      }
      return new TreeItemData(null,
                                childItem.getDisplayName(),
                                childItem.getDisplayName(),
                                OisuaApplication.getImage(m_appContainer, "1703"));      
      
    }

    return null;
  }
  
  /**
   * Returns the patch's own display name unless the patch reports that none is available. In that
   * case it searches the manager's patches, rebuilt as patch info objects, with indexOf (so by
   * equals) and takes the matching entry's name. If nothing matches, or the manager has no
   * patches, the patch's own display name is returned unchanged.
   */
  private String getPatchName(OiscsPatchInfo oPatchInfo)
  {      
      Vector AllPatches = getPatchInfoVector(cm.getPatches());            
      String         sPatch = oPatchInfo.getDisplayName();
      boolean pNameAvailable=oPatchInfo.isDisplayNameAvailable();
      if(!pNameAvailable && AllPatches.size()>0)
      {
          int ind=AllPatches.indexOf(oPatchInfo);
          if(ind>=0)
          {       
            OiscsPatchInfo tempPatchInfo=(OiscsPatchInfo)AllPatches.elementAt(ind);
            sPatch=tempPatchInfo.getDisplayName();            
          }
          
      }  
      return sPatch;  
  }
  
  
  /**
   * Converts each patch into a patch info carrying its install ID, location and display name, in
   * the manager's order. A null or empty list gives an empty vector, so callers need no null
   * check. The vector is rebuilt on every call.
   */
  private Vector getPatchInfoVector(OiscuUniqueVector patches)
  {
      if(patches!=null && patches.size()>0)
      {
        int n = patches.size();
        Vector pInfoVector=new Vector(n);
        for (int i = 0; i < n; i++) 
        {
          OiscsPatch oPatch = (OiscsPatch) patches.elementAt(i);
          OiscsPatchInfo pInfo = new OiscsPatchInfo((OiiiPatchInstallID)oPatch.getID(), oPatch.getLocation(), oPatch.getDisplayName());
          pInfoVector.addElement(pInfo);
        } 
        return pInfoVector;
      }    
      return new Vector();
  }    

  protected void internal_setData(int index, Object data)
  {
    // Don't do anything
  }
  
  // Removes instantiated tree children that no longer match a patch of the set
  private void cleanData()
  {
    boolean          bContinue = true;
    DTreeItem        child         = null;
    TreeChildNode    comp1         = null;
    int              numChildDeleted = 0;
    int              childIndex = 0;
    int   m = 0;
    
    
    // Passing null asks for the first instantiated child, which is how both passes below start.
    child = ((TreeParentNode) getNode()).getNextInstantiatedChild((DTreeItem) null);    
       
    if((child == null)||(m_oChildren==null))
    {
         bContinue=false;   
    }        
    else
    {       
        while (bContinue)
        {
          m++;
          comp1 = (TreeChildNode)child;
          boolean bDelete = true;  // assume true until a match is found
    
          // A child is kept when its label equals the display name of any patch now in the list;
          // the first match stops the scan.
          for (int i = 0; (bDelete && (i < m_oChildren.size())); i++)
          {           
               if(comp1.getLabel().equals(((OiscsPatchInfo)m_oChildren.elementAt(i)).getDisplayName()))
               {
                   bDelete = false;
                   break;
               }
          }
    
          if (bDelete)
          {
            child = null;              
            // Positions shift left after each removal, so the index is the child's step count in
            // the walk minus the children already removed. With children A, B, C where B and C
            // have no patch, B goes at (2-1)-0 = 1 and C at (3-1)-1 = 1.
            childIndex = (m -1) - numChildDeleted;
            
            OneDDataSourceEvent   evt = new OneDDataSourceEvent(this, 
                                                                2002, 
                                                                childIndex,
                                                                1);              
            processEvent(evt);
    
            numChildDeleted++;
          }
                             
          
          // After a removal child was set to null, so this lookup starts again from the first
          // instantiated child rather than from the removed node.
          child = ((TreeParentNode) getNode()).getNextInstantiatedChild(child);
          if (child == null)
          {
                 bContinue = false;                    
          }
            
        }
            
       bContinue = true;
       m = 0; 

       child = ((TreeParentNode) getNode()).getNextInstantiatedChild((DTreeItem) null);
       if (child == null)
       {
           bContinue = false;
           return;      
       }            
       
       while (bContinue)
       {
           m++;
           
           // Second pass: when the patch list is empty, one child at index 0 is dropped on the
           // first step of the walk.
           if((m_oChildren.size() == 0 )&&(m==1))
           {              
              child = null;                                    
              
              OneDDataSourceEvent   evt = new OneDDataSourceEvent(this, 
                                                                  2002, 
                                                                  0,
                                                                  1);              
              processEvent(evt);              
           }
           
           
           child = ((TreeParentNode) getNode()).getNextInstantiatedChild(child);
           if (child == null)
           {
                  bContinue = false;                    
           }          
       }    
    }
   
       
        
  }

  protected void internal_clearData()
  {
    getNode().getItemCount();

    if (m_oChildren != null)
    {
      // The event covers every current child, from index 0 through the list size. The list is
      // nulled before the event is processed, so internal_getItemCount already reports 0 while
      // listeners handle it.
      OneDDataSourceEvent   evt = new OneDDataSourceEvent(this, 
                                                          2002, 
                                                          0,
                                                          m_oChildren.size());         
        
      m_oChildren = null;
      processEvent(evt);
    }
    
    cleanData();
  }

  protected void internal_refreshData()
  {
    // Children are removed and the list dropped before populate rereads the patch set. Event 2001
    // then announces the whole new range from index 0.
    internal_clearData();
    populate();

    if (m_oChildren != null)
    {
      OneDDataSourceEvent   evt = new OneDDataSourceEvent(this, 
                                                          2001, 
                                                          0,
                                                          m_oChildren.size());
      
      processEvent(evt);
    }
  }

  protected void populate()
  {
    OisuaAppContainer     appContainer = (OisuaAppContainer) getTree().getAppComponent();

    // No copy is made here; the children list is the vector the patch set returns.
    m_oChildren   = m_oPatchset.getPatches();
  }
  
  protected void setImage(Image img)
  {
    // The image is always taken from key 1703 of the app container, the same key each patch row
    // uses.
    m_image = OisuaApplication.getImage(m_appContainer, "1703");
  }
  
  public void labelChanged(OiscsInstallComponent oComponent, Object o)
  {
    // Any label change reselects and redraws the node rather than updating single rows.
    refresh();
  }
  
  public void itemDeleted(OiscsInstallComponent oComponent, Object o)
  {
    // Unmatched instantiated children are removed before the superclass handles the deletion.
    cleanData();
    super.itemDeleted(oComponent,o);
  }  
  
  public void refresh()
  {
    // The node is expanded first. If it has children, the last one is selected, redrawn and
    // expanded; otherwise the node itself is.
    getNode().setExpanded(true);
    int n = getItemCount();
    if (n > 0)
    {
      TreeItem  item  = (TreeItem) getNode().getItem(n-1);
      OisuaUIHelper.selectTreeItem(getTree(), item);
      getTree().refreshTree(item);
      item.setExpanded(true);
    }
    else
    {
      OisuaUIHelper.selectTreeItem(getTree(), getNode());
      getTree().refreshTree(getNode());
      getNode().setExpanded(true);      
    }
  }  
  
}
