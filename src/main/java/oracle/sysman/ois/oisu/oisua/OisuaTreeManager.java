package oracle.sysman.ois.oisu.oisua;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelection;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;

public class OisuaTreeManager    
{

  /** The following are the tree manager type definitions
   *
   */
  public static final String COMPONENT_LABEL_NODE       = "compLabel";
  public static final String COMPONENT_NODE             = "compName";
  public static final String PATCH_LABEL_NODE           = "patchLabel";  
  public static final String PATCH_NODE                 = "patchName";
  public static final String CMP_PATCH_LABEL_NODE       = "cmpPatchLabel";
  
  
  public static final String USER_DEFINED_VARIABLE_LABEL_NODE = "userDefinedVarLabel";
  public static final String USER_DEFINED_VARIABLE_NODE = "userDefinedvariable";   
  public static final String BASE_VARIABLE_LABEL_NODE   = "baseVarLabel";
  public static final String BASE_VARIABLE_NODE         = "baseVariable";
  public static final String USER_DEFINED_CONSTANT_LABEL_NODE = "userDefinedConstLabel";
  public static final String USER_DEFINED_CONSTANT_NODE = "userDefinedConstant";
  public static final String BASE_CONSTANT_LABEL_NODE   = "baseConstLabel";
  public static final String BASE_CONSTANT_NODE         = "baseConstant";
  
  public static final String PAT_LABEL_NODE             = "patchLabelName";
  public static final String PATCHSET_LABEL_NODE        = "patchSetLabel";
  public static final String PATCHSETS_NODE             = "patchSetName";
  /**
   * PATCHSET_PATCH_NODE holds the same text as PATCH_NODE, so lookups by type match both.
   */
  public static final String PATCHSET_PATCH_NODE        = "patchName";
  
  public static final String FILEGROUP_LABEL_NODE       = "filegrpLabel";
  public static final String FILEGROUP_NODE             = "filegrp";
  public static final String FILE_SUBGROUP_NODE         = "fileSubgrp";
  public static final String DEPENDENCY_LABEL_NODE      = "depLabel";
  public static final String DEPGROUP_NODE              = "depgrp";
  public static final String DEPENDEE_NODE              = "dependee";
  public static final String DEPMODE_LABEL_NODE         = "depModeLabel";
  public static final String DEPMODE_NODE               = "depMode";
  public static final String CONSTANT_LABEL_NODE        = "constLabel";
  public static final String CONSTANT_NODE              = "constant";
  public static final String INST_VAR_LABEL_NODE        = "instVar";
  /**
   * INST_VAR_LABEL_NODE and INST_VAR_NODE hold the same text, so equals-based type checks cannot
   * tell a label from its node.
   */
  public static final String INST_VAR_NODE              = "instVar";
  public static final String VARIABLE_LABEL_NODE        = "varLabel";
  public static final String VARIABLE_NODE              = "variable";
  public static final String CONFIGTOOL_LABEL_NODE      = "configToolLabel";
  public static final String CONFIGTOOL_NODE            = "configTool";
  public static final String README_LABEL_NODE          = "readmeLabel";
  public static final String README_NODE                = "readme";
  public static final String HELP_LABEL_NODE            = "helpLabel";
  public static final String INST_PHASES_LABEL_NODE     = "instPhasesLabel";
  public static final String INST_PHASE_NODE            = "instPhase";
  public static final String ACTION_LABEL_NODE          = "actionLabel";
  public static final String ACTION_NODE                = "action";
  public static final String DIALOG_LABEL_NODE          = "dlgLabel";
  public static final String DIALOG_NODE                = "dialog";
  public static final String CONDITION_LABEL_NODE       = "condnLabel";
  public static final String CONDITION_NODE             = "condition";
  public static final String CODE_BLOCK_LABEL_NODE      = "codeBlockLabel";
  public static final String CODE_BLOCK_NODE            = "codeBlock";
  public static final String COMMENT_LABEL_NODE         = "commentLabel";
  public static final String COMMENT_NODE               = "comment";
  
  /** Single application-wide instance
   */
  private static OisuaTreeManager s_TreeManager = null;

  /** The tree associated to the model 
   */
  private DataDrivenTree m_tree = null;
  
  /** Protected constructor (Singleton)
   */
  protected OisuaTreeManager()
  {
  }

  /** Get the default global instance
   */
  public static OisuaTreeManager getTreeManager()
  {
    // Created on first call; later calls return the same instance.
    if (s_TreeManager == null)
    {
      s_TreeManager = new OisuaTreeManager();
    }

    return s_TreeManager;
  }

  /** Set the tree associated to the model 
   */
  public void setTree(DataDrivenTree tree)
  {
    m_tree = tree;
  }
  
  public DataDrivenTree getTree()
  {
    return m_tree;
  }
  
  /** Refresh the specified component node in the tree
   */
  public void refreshComponent(OiscsInstallComponent oComp)
  {
    // Without a tree there is nothing to refresh.
    if (m_tree != null)
    {
      // Refreshes every component node whose name equals the display name, not one specific item;
      // oComp must not be null.
      m_tree.refreshNodesOfTypeAndName(COMPONENT_NODE, oComp.getDisplayName());
    } // if
  }
  
  /** Refresh the current component(s) node in the tree
   */
  public void refreshCurrentComponent()
  {
    if (m_tree == null)
    { 
      return;
    }
 
    TreeItem item = getCurrentComponentItem();
    if (item != null)
    {
      m_tree.refreshTree(item);
    } 
  }
  
  /** Return the focused item (even if not selected)
   */
  public TreeItem getFocusedItem()
  {
    if (m_tree == null)
    {
      return null;
    }
    else
    {
      return (TreeItem)m_tree.getFocusedItem();
    }
  }
  
  /** Return the current component item from the focus or selection
   */
  public TreeItem getCurrentComponentItem()
  {
    // Returns null until setTree has supplied a tree.
    if (m_tree == null)
    {
      return null;
    }

    DTreeSelection sel = m_tree.getSelection();
    DTreeRangeSet selRange = sel.getSelectionRanges();

    // A selected item takes precedence; the focused item is used only when nothing is selected.
    TreeItem selItem = (TreeItem)selRange.getFirstItem();
    if (selItem == null)
    {
      selItem = (TreeItem)m_tree.getFocusedItem();
      if (selItem == null)
      {
        return null;
      } // if
    } // if

    selItem.getType();
    // Types are compared with == rather than equals, so these branches match only when the item's
    // type is the same String instance as the constant, not just equal text.
    if( selItem.getType() == COMPONENT_LABEL_NODE )
    {
      // The component label node is not itself a component, so no component is current.
      return null;
    }
    else if( selItem.getType() == COMPONENT_NODE )
    {
      return selItem;
    }
    else if ( selItem.getType() == PAT_LABEL_NODE )
    {
      // A patch label name node stands in for the component node of a patch.
      return selItem;
    }
    else
    {
      return getParentComponent(selItem);
    }
  }
  
  /** Return the component item for the specified component object
   */
  public TreeItem getComponentItem(OiscsInstallComponent oComp)
  {
    // @todo Not implemented yet
    return null;
  }
  
  /**
   * Refreshes the specified node for the current component.
   * All other nodes will remain unchanged. The specified Node is first collapsed,
   * then expanded again, so as to check for any new data added to the node.
   * 
   */
  public void refreshNodeForCurrentComponent(String type)
  {
    TreeItem item;
    TreeItem compItem = null;
    
    compItem = getCurrentComponentItem();
    if( compItem != null )
    {
      // The component is expanded first so its children are present for the search.
      compItem.setExpanded(true);
      item = getChildOfType(compItem, type);
      if (item != null && null != m_tree)
      {
        // Collapsing before the refresh and expanding after makes the node reload its children.
        item.setExpanded(false);
        m_tree.refreshTree(item);
        item.setExpanded(true);
        OisuaUIHelper.selectTreeItem(m_tree,item);
      }
    }
    else
    {
      // With no current component, the component label under the first root child is selected
      // instead.
      item = getChildOfType((TreeItem)m_tree.getRoot().getItem(0), COMPONENT_LABEL_NODE);
      OisuaUIHelper.selectTreeItem(m_tree,item);
    }
  }
  

  /**
   * Refreshes the node of the specified type if it is expanded.
   *
   */ 
  public void refreshNodeForCurrCompIfExpanded(String sType)
  {
    TreeItem item;
    TreeItem compItem = null;

    compItem = getCurrentComponentItem();
    if (compItem != null && compItem.isExpanded())
    {
      item = getChildOfTypeNotExpanded(compItem, sType);
      // Only nodes already expanded are refreshed; collapsed ones are left untouched, unlike
      // refreshNodeForCurrentComponent.
      if (item != null && m_tree!=null && item.isExpanded())
      {
        item.setExpanded(false);
        m_tree.refreshTree(item);
        item.setExpanded(true);
      }
    }
  }
  
  /**
   * Refreshes the specified node for the current component.
   * All other nodes will remain unchanged. The specified Node is first collapsed,
   * then expanded again, so as to check for any new data added to the node.
   * 
   */
  public void refreshNodeForCurrentComponent(String sType, String sLabel)
  {
    TreeItem item;
    TreeItem compItem = null;
    
    compItem = getCurrentComponentItem();
    if( compItem != null )
    {
      compItem.setExpanded(true);
      item = getChildOfType(compItem, sType, sLabel);
      if (item != null && m_tree!=null)
      {
        item.setExpanded(false);
        m_tree.refreshTree(item);
        item.setExpanded(true);
        OisuaUIHelper.selectTreeItem(m_tree, item);
      }
    }
    else
    {
      item = getChildOfType((TreeItem)m_tree.getRoot().getItem(0), COMPONENT_LABEL_NODE);
      OisuaUIHelper.selectTreeItem(m_tree, item);
    }
  }
  
  /**
   * Refresh all the nodes of a specified type for a specified component
   *
   */
  public void refreshAllNodesForCurrentComponent(String type)
  {
    TreeItem compItem = getCurrentComponentItem();
    if( compItem == null )
    {
      return;
    }

    refreshChildrenOfType(compItem,type);
  }
  
  /**
   * Refreshes all the nodes of a specified type
   * belonging to the specified parent node of the specified component in the navigation tree.
   *
   */
  private void refreshChildrenOfType(TreeItem compItem,String nodeType)
  {
    if( compItem == null )
    {
      return;
    }
    
    if( compItem.getType().equals(nodeType) )
    {
      compItem.setExpanded(false);
      m_tree.refreshTree(compItem);    
      compItem.setExpanded(true);
    }
    
    // Children of a matching node are searched too, so nested nodes of the same type are also
    // refreshed.
    int count = compItem.getItemCount();
    for( int i = 0 ; i < count ; i++ )
    {
      refreshChildrenOfType((TreeItem)compItem.getItem(i),nodeType);
    }    
  }
  
  /**
   * Refreshes the last child of the top-level node only
   *
   */
  public void refreshNewNode()
  {
    TreeItem l_selItem = (TreeItem)m_tree.getRoot().getItem(0);
    if(l_selItem!=null)
    {
      int count = l_selItem.getItemCount();
      // An empty top-level node leaves the tree unchanged; otherwise only its last child, e.g.
      // index 4 of 5, is refreshed.
      if(count>0)
      {
        l_selItem = (TreeItem)l_selItem.getItem(count-1); 
        if(l_selItem!=null)
        {
          l_selItem.setExpanded(false);
          m_tree.refreshTree(l_selItem);    
          l_selItem.setExpanded(true);
        }
      }
    }    

  }
  
  /** Returns a child item with matching type.
   *  Recursive.
   */
  public TreeItem getChildOfType(TreeItem item, String nodeType)
  {
    if (item == null)
    {
      return null;
    }
    
    // The starting item itself counts as a match.
    if (item.getType().equals(nodeType))
    {
      item.setExpanded(true);
      return item;
    }

    TreeItem nodeItem = null;
    int count = item.getItemCount();
    for( int i = 0 ; i < count ; i++ )
    {
      nodeItem = getChildOfType((TreeItem)item.getItem(i),nodeType);
      // Depth-first: the first match in child order wins, and only the matched node is expanded,
      // not its ancestors.
      if (nodeItem != null)
      {
        nodeItem.setExpanded(true);
        return nodeItem;
      }
    }
    return null;
  }
  
  /** Returns a child item with a matching type and label.
   *  Recursive.
   */
  public TreeItem getChildOfType(TreeItem item, String nodeType, String sLabel)
  {
    // Any null argument yields null rather than a partial match.
    if (item == null || sLabel == null || nodeType == null)
    {
      return null;
    }

    if (item.getType().equals(nodeType) && item.getLabel().equals(sLabel))
    {
      item.setExpanded(true);
      return item;
    }

    TreeItem nodeItem = null;
    int count = item.getItemCount();
    for( int i = 0 ; i < count ; i++ )
    {
      nodeItem = getChildOfType((TreeItem)item.getItem(i), nodeType, sLabel);
      if (nodeItem != null && nodeItem.getType().equals(nodeType) && 
         nodeItem.getLabel().equals(sLabel))
      {
        nodeItem.setExpanded(true);
        return nodeItem;
      }
    }
    return null;
  }
  
  
  /** Returns the enclosing component, patch or patch set node
   */
  public TreeItem getParentComponent(TreeItem item)
  {
    if( item.getType() == COMPONENT_LABEL_NODE )
    {
      return null;
    }
    
    else if( item.getType() == PATCH_LABEL_NODE )
    {
      return null;
    }
    
    // Walks up until a component, patch label name or patch set node; an item of one of those
    // types is returned as is. Returns null when no such ancestor exists above the item.
    while( item != null
           && !item.getType().equals(COMPONENT_NODE) 
           && !item.getType().equals(PAT_LABEL_NODE )
           && !item.getType().equals(PATCHSETS_NODE ))
    {
      item = (TreeItem)item.getParent();
    }
    return item;
  }
  
  /** Returns the child node of some parent node
   */
  public TreeItem getChildOfTypeNotExpanded(TreeItem item, String nodeType)
  {
    if (item == null)
    {
      return null;
    }
    
    // Same search as getChildOfType, but leaves expansion state unchanged.
    if (item.getType().equals(nodeType))
    {
      return item;
    }

    TreeItem nodeItem = null;
    int count = item.getItemCount();
    for( int i = 0 ; i < count ; i++ )
    {
      nodeItem = getChildOfTypeNotExpanded((TreeItem)item.getItem(i),nodeType);
      if (nodeItem != null)
      {
        return nodeItem;
      }
    }
    return null;
  }
  
  /** Returns the Expanded States before Refresh is called.
   *  Note: Only nodes whose types occur in the subtree of the
   *  given top node type are stored.
   */
  public Vector getExpandedStates(String sTopNodeType)
  {
    Vector l_expandedNodes = new Vector();
    
    Enumeration expandEnum = m_tree.getExpandedEnumeration();
    
    TreeItem cItem    = getCurrentComponentItem();
    // The type filter is built from the subtree rooted at the first node of sTopNodeType under the
    // current component.
    TreeItem compItem = getChildOfTypeNotExpanded(cItem,sTopNodeType);
    
    Vector typeVector = new Vector();
    getNodeTypeVector(compItem,sTopNodeType,typeVector);
    
    while(expandEnum.hasMoreElements())
    {
      Object o = expandEnum.nextElement();
      TreeItem currItem = (TreeItem)o;
      String type = currItem.getType();
      
      // Expanded items without a type are never recorded.
      if(type!=null)
      {
        // Saved as {label, type}; restoreExpandedStates reads them back in that order.
        String info[] = new String[2];
        info[0] = currItem.getLabel();
        info[1] = currItem.getType();
        
        if(typeVector.contains(type))
        {
          l_expandedNodes.addElement(info);
        }     
      }
    }
    return l_expandedNodes;
  }
  
  /** Gets a type vector for particular subtree
   */
  private void getNodeTypeVector(TreeItem currItem, String type,Vector typeVector)
  {
    // typeVector may hold duplicates; it is only read with contains.
    typeVector.addElement(type);
    // currItem must not be null.
    int itemCount = currItem.getItemCount();

    for(int j=0;j<itemCount;j++)
    {
      TreeItem childItem = (TreeItem)currItem.getItem(j);
      String childType = currItem.getType();
      getNodeTypeVector(childItem,childType,typeVector);    
    }
  }
  /** Restores the expanded states
   */
  public void restoreExpandedStates(Vector expVector,String sType)
  {
    
    TreeItem compItem = getCurrentComponentItem();
    // Must find a node of sType under the current component; the code below dereferences it.
    TreeItem currItem = getChildOfTypeNotExpanded(compItem,sType);
    
    // With nothing saved, the top node of the subtree is collapsed and its children are left as
    // they are.
    if(expVector==null || expVector.size()==0)
    {
      currItem.setExpanded(false);
      return;
    }
    
    int expCount = expVector.size();
    int itemCount = currItem.getItemCount();
    
    TreeItem childItem = null;
    String childLabel = null;
    String childType  = null;
    String currLabel  = null;
    String currType   = null;
    
    for(int i=0;i<itemCount;i++)
    {
      childItem  = (TreeItem)currItem.getItem(i);
      childLabel = childItem.getLabel();
      childType  = childItem.getType();
      // Every child is collapsed first, so children with no saved entry end up collapsed.
      childItem.setExpanded(false);
      
      for(int j=0;j<expCount;j++)
      {
        // Each entry must be a String[2] of {label, type}, as built by getExpandedStates.
        currLabel = ((String[])expVector.elementAt(j))[0];
        currType  = ((String[])expVector.elementAt(j))[1];
        
        // A child is re-expanded only when both label and type match a saved entry, then the
        // restore repeats from the node of that type under the current component.
        if(currLabel.equals(childLabel) && currType.equals(childType))
        {
          childItem.setExpanded(true);
          restoreExpandedStates(expVector,currType);
        }
      }
    }
  }
  
  /** Return the current install unit item from the focus or selection
   */
  public TreeItem getCurrentInstallUnitTreeItemInFocus()
  {
    if (m_tree == null)
    {
      return null;
    }

    DTreeSelection sel = m_tree.getSelection();
    DTreeRangeSet selRange = sel.getSelectionRanges();

    TreeItem selItem;
    selItem = (TreeItem)selRange.getFirstItem();

    if (selItem == null)
    {
      selItem = (TreeItem)m_tree.getFocusedItem();
      if (selItem == null)
      {
        return null;
      } // if
    } // if

    // Label nodes group install units and are not units themselves, so they yield null.
    if( selItem.getType() == COMPONENT_LABEL_NODE )
    {
      return null;
    }
    else if ( selItem.getType() == PATCH_LABEL_NODE )
    {
      return null;
    }
    else if ( selItem.getType() == PATCHSET_LABEL_NODE )
    {
      return null;
    }
    else if ( selItem.getType() == CMP_PATCH_LABEL_NODE )
    {
      return null;
    }
    else if ( selItem.getType() == COMPONENT_NODE )
    {
      // Component, patch label name and patch set nodes are install units themselves.
      return selItem;
    }
    else if ( selItem.getType() == PAT_LABEL_NODE )
    {
      return selItem;
    }
    else if ( selItem.getType() == PATCHSETS_NODE )
    {
      return selItem;
    }
    else
    {
      return getParent(selItem);
    }
  }

  /** locate the parent Install Unit node
   */
  public TreeItem getParent(TreeItem item)
  {
    // Label nodes have no enclosing install unit.
    if ((item.getType() == COMPONENT_LABEL_NODE) ||
        (item.getType() == PATCH_LABEL_NODE)     ||
        (item.getType() == PATCHSET_LABEL_NODE))
      return null;

    while( !item.getType().equals(COMPONENT_NODE)  && 
           !item.getType().equals(PAT_LABEL_NODE ) && 
           !item.getType().equals(PATCHSETS_NODE))
    {
      item = (TreeItem)item.getParent();
    }
    return item;
  } // getParent

  /** Return the install unit object from the selected item or the node item with focus
   */
  public OiscsInstallUnit getInstallUnitInFocus()
  {
    OisuaBaseProxy oBaseProxy;
    OiscsInstallUnit oISUnit;
    TreeItem selectedItem;

    selectedItem = getCurrentInstallUnitTreeItemInFocus();
    
    if (selectedItem == null)
    { 
      return null;
    }  else {
      // The proxy of an install unit node must be an OisuaBaseProxy; a node without a proxy yields
      // null.
      oBaseProxy = (OisuaBaseProxy)selectedItem.getProxy();
      if( oBaseProxy == null )
      { 
        return null;
      } else {
         oISUnit = oBaseProxy.m_oUnit;
      }
    }
    
    return oISUnit;
  } // getInstallUnitInFocus
  
} // OisuaTreeManager
