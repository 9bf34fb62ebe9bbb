/*
 * Shows, in a single-selection tree, every component the current component depends on, directly or
 * through other dependees, each with its config tools as check items. It keeps the root
 * component's list of config tools to suppress in step with those checks. refillDependeeToolsTree
 * builds the tree from the root component and the component vector, and setObject reruns it
 * through initControls. Checking or unchecking a tool reaches stateChanged, which adds the tool to
 * or removes it from the root's suppress list. The selection and expansion handlers keep the last
 * selected item selected across tree events.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.hTree.HTree;
import oracle.ewt.hTree.HTreeEvent;
import oracle.ewt.hTree.HTreeExpansionListener;
import oracle.ewt.hTree.HTreeExtendedItem;
import oracle.ewt.hTree.HTreeItem;
import oracle.ewt.hTree.HTreeSelectionListener;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * This class provides a panel listing the dependee components and
 * their config tools, which can be marked to be suppressed.
 */

public class OisupToolsWizSuppressPage extends OisurDetailPanel 
  implements HTreeSelectionListener,
             HTreeExpansionListener,
             OisupStateListener
{
  HTree   dependeeToolsTreePanel;

  private Frame  					    m_oFrame;
  private OiscsInstallComponent       m_oComponent;
  private OiscuUniqueVector           m_oComponents = null;
  /**
   * Last item the user selected; the tree handlers select it again after expansion and collapse
   * events.
   */
  HTreeItem   			  oCurItem ;

  Image[]                   iconImages;
  Image						m_internalNameImg ;
  boolean                   m_bShowConfigTool = true;
  
  MultiLineLabel            m_descLabel ;
  String                    m_sDescTextID = "";
  
  String                    m_sBorderText = "";
  
  EwtContainer              m_oTreePanel;

  public OisupToolsWizSuppressPage(Frame parent, 
                                   OiscsInstallComponent oComp, 
                                   OiscuUniqueVector oComponents)
  {
    this(parent, oComp, oComponents, true);
  }
  
  public OisupToolsWizSuppressPage(Frame parent, 
                                   OiscsInstallComponent oComp, 
                                   OiscuUniqueVector oComponents, 
                                   boolean bShowConfigTool)
  {
    // Two state icons are handed to each tool item, and the third image marks dependees that could
    // not be resolved to a component.
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg= OisuaApplication.getImage(this,"1944");

    m_oFrame = parent;
    m_oComponent        = oComp;
    m_oComponents       = oComponents; 
    m_bShowConfigTool = bShowConfigTool;
    createPage();
  }
  
  public void setBorderText(String str)
  {
    m_sBorderText = str;
  }
  
  public void setDescText(String strID)
  {
    m_sDescTextID = strID;
    m_descLabel.setText(OisruUIResourceLoader.getString(m_sDescTextID));
  }
  
  private void createPage()
  {
    setLayout(new BorderLayout(5,5));
    setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    
    m_oTreePanel = new EwtContainer();
    
    m_oTreePanel.setLayout(new GridLayout(1,1,5,5));
    
    dependeeToolsTreePanel = new HTree();
    dependeeToolsTreePanel.setButtonStyle(3);
    dependeeToolsTreePanel.setLineStyle(3);
    dependeeToolsTreePanel.setMultipleMode(false);
    dependeeToolsTreePanel.addSelectionListener(this);
    dependeeToolsTreePanel.addExpansionListener(this);
    
    ScrollBox sB =  new ScrollBox(dependeeToolsTreePanel, 0, 0);
    OisuaUIHelper.setScrollIncrements(sB, dependeeToolsTreePanel, OisuaUIHelper.HORIZONTAL_UNIT_INCR);

    m_oTreePanel.add(sB);
    add("Center", m_oTreePanel);
    
    // Only the constructors call createPage, and neither sets m_sDescTextID first, so the label
    // starts without text here; setDescText fills it later.
    if(m_sDescTextID.trim().equals(""))
    {
      m_descLabel = OisurUIWidgetFactory.getMultiLineLabel();  
    }
    else
    {
      m_descLabel = OisurUIWidgetFactory.getMultiLineLabel(m_sDescTextID);
    }
    
    add("North", m_descLabel);
    
    // At this point m_sBorderText still holds its initial value, so the root item only gets the
    // group text when initControls runs.
    refillDependeeToolsTree();
  }
  
  public void setObject(OiscsInstallComponent comp,
                        boolean bConfigTool)
  {
    m_oComponent    = comp;
    m_bShowConfigTool = bConfigTool;
    initControls();
  }
  
  /**
   * The border text must be set before the refill because refillDependeeToolsTree reads it for the
   * root item's label. When config tools are hidden, both texts keep their previous values.
   */
  private void initControls()
  {
    if(m_bShowConfigTool)
    {
      setBorderText(OisruUIResourceLoader.getString("S_TOOL_SUPPRESS_GROUP_BORDER_TEXT"));
      setDescText("S_TOOL_SUPPRESS_DESC_TEXT");
    }

    refillDependeeToolsTree();
  }
	
  /**
   * For an imported component, the tree also stops listening to selection and expansion, so those
   * handlers no longer run; nothing here adds the listeners back.
   */
  public void enableControls(boolean flag)
  {
    dependeeToolsTreePanel.setEnabled(flag);
    if(m_oComponent != null && m_oComponent.isImported())
    {
      dependeeToolsTreePanel.removeSelectionListener(this);
      dependeeToolsTreePanel.removeExpansionListener(this);
    }
  }

  /**
   * Only events with the expected ID are handled. Selecting the same item again is ignored;
   * otherwise the new single selection becomes oCurItem before it is selected again.
   */
  public void hTreeSelectionChanged(HTreeEvent e) 
  {
    if(e.getID() != 2006)
      return;

    if(dependeeToolsTreePanel.getSelectedItemCount() == 1)
    {
      HTreeItem  selected = dependeeToolsTreePanel.getSelectedItems()[0];
      if( oCurItem == selected )
        return;	
      else
        oCurItem = selected;
      if(selected instanceof OisupDependeeToolsTreeItem)
      { 
      }
    }

    if(oCurItem!=null)
      oCurItem.setSelected( true );
  }

  public void hTreeSelectionChanging(HTreeEvent e)
  {
  }

  public void hTreeItemExpanding(HTreeEvent evt)
  {
    if(oCurItem!=null)
      oCurItem.setSelected( true, true );
  }

  public void hTreeItemExpanded(HTreeEvent evt)
  {
    if(oCurItem!=null)
      oCurItem.setSelected( true, true );
  }

  public void hTreeItemCollapsing(HTreeEvent evt)
  {
  }

  /**
   * Walks items starting at the collapsed one and stopping at its next item. If the remembered
   * selection lies inside, it is deselected and the collapsed item is selected. Any exception from
   * the walk is ignored before oCurItem is selected again.
   */
  public void hTreeItemCollapsed(HTreeEvent evt)
  {
    if(evt.getID() != 2003 )
      return;

    try
    {
      HTreeItem oItem = (HTreeItem)evt.getItem();
      HTreeItem  oNextItem = (HTreeItem)oItem.getNext();
      Enumeration enumeration = dependeeToolsTreePanel.getEnumeration( oItem );
      HTreeItem item;
      while ( enumeration.hasMoreElements() )
      {
        item = (HTreeItem)enumeration.nextElement();
        if ( item == oCurItem )
        {
          oCurItem.setSelected(false, false);
          oItem.setSelected( true, true );
          break;
        }

        if(item == oNextItem )
          break;
      }
    }
    catch(Exception ex){}

    if(oCurItem!=null)
      oCurItem.setSelected( true, false );
  }
  
  /**
   * Collects the direct dependees of comp: for a component, every dependee in each dependency
   * rule; otherwise comp is treated as a patch and its patch dependency list is read. Each ID is
   * resolved against comp, and the ID itself is kept when no matching component is found. The
   * result therefore mixes components and IDs and may hold duplicates.
   */
  private Enumeration getDependees(OiscsInstallComponent comp)
  {
    Vector dependees = new Vector();
    if(comp.isComponent())
    {
      OiscsDependencies dep = comp.getDependencies();
      int numRules = dep.getDepRulesSize();
      for( int i=0; i < numRules; i++ )
      {
        OiscsDepRule depRule = dep.getDepRuleAt(i);
        int numDepComps = depRule.size();
        for(int j=0; j<numDepComps; j++ )
        {
          OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
          OiscsInstallComponent dependeeComp = null;
          if(comp != null)
          {
            dependeeComp = OiscuHelper.getMatchingDependeeComponent(comp, compId);
          }

          if(dependeeComp != null)
          {
            dependees.addElement(dependeeComp);
          }
          else
          {
            dependees.addElement(compId);
          }
        }
      }
    }
    else
    {
      OiscsPatchDependencies dep = ((OiscsPatch)comp).getPatchDependencies();
      int numDeps = dep.getSize();
      for(int i=0; i<numDeps; i++)
      {
        OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
        OiiiCompInstallID compId = pdInfo.getDependeeID();
        OiscsInstallComponent dependeeComp = null;
        if(comp != null)
        {
          dependeeComp = OiscuHelper.getMatchingDependeeComponent(comp, compId);
        }

        if(dependeeComp != null)
        {
          dependees.addElement(dependeeComp);
        }
        else
        {
          dependees.addElement(compId);
        }
      }
    }

    return dependees.elements();
  }

  /**
   * Creates Dependee tools list for the root and
   * adds the items in HTree.
   */
  private void refillDependeeToolsTree()
  {  
    dependeeToolsTreePanel.removeAll();
    
    // With either field null, the tree is left completely empty, without even the root item.
    if((m_oComponent == null) || (m_oComponents == null))
      return;

    HTreeItem topMost = new HTreeExtendedItem(m_sBorderText, null);
    dependeeToolsTreePanel.addItem(null, topMost);
    topMost.setExpanded(true);

    // The root is not put in compsShown, so a cycle leading back to it lists it once as a
    // dependee.
    Vector compsShown = new Vector();

    // Depth-first walk with an explicit stack; compsShown both avoids listing a dependee twice and
    // stops cycles. Example: root A depends on B and C, and B depends on C. Popping A lists B and
    // C and pushes both, popping C adds nothing new, and popping B skips C as already shown. Every
    // dependee goes directly under the root item, not under the dependee that needs it.
    Stack dependeeTree = new Stack();
    dependeeTree.push(m_oComponent);
    
    OiscsDependeeInfoObject[] suppressedTools = null;
    if(m_bShowConfigTool)
    {
      suppressedTools = m_oComponent.getConfigToolManager().getConfigToolsToSuppress();
    }
 
    do
    {
      OiscsInstallComponent topComp = (OiscsInstallComponent)dependeeTree.pop();
      Enumeration dependees = getDependees(topComp);
      while(dependees.hasMoreElements())
      {
        Object compObj = dependees.nextElement();
        if(compsShown.contains(compObj))
          continue;

        compsShown.addElement(compObj);
        
        if(compObj instanceof OiscsInstallComponent)
        {
          OiscsInstallComponent comp = (OiscsInstallComponent)compObj;
          dependeeTree.push(comp);
          HTreeItem toolComp = new HTreeItem(comp.getName(), null);
          dependeeToolsTreePanel.addItem(topMost, toolComp);

          // dependeeTools stays null when config tools are hidden, so the inner loop, including
          // its use of toolItem, runs only when m_bShowConfigTool is set.
          Enumeration dependeeTools = null;
          if(m_bShowConfigTool)
          {
            dependeeTools = comp.getConfigToolManager().getConfigTools().elements();
          }

          if(dependeeTools != null)
          {
            while(dependeeTools.hasMoreElements())
            {
              OisupDependeeToolsTreeItem toolItem = null;
              if(m_bShowConfigTool)
              {
                OiscsConfigToolDetails toolDetail = (OiscsConfigToolDetails)dependeeTools.nextElement();
                
                // XML format tools are not listed
                if(toolDetail.isXMLFormat()) { continue; }
				  
                // CHECKED marks the tool as already in the root component's suppress list,
                // UNCHECKED marks it as not.
                int suppressStatus = isToolSuppressed(toolDetail) ? OisupDependeeToolsTreeItem.CHECKED : OisupDependeeToolsTreeItem.UNCHECKED;
                
                // The item is bound to the root component, not to the dependee that owns the tool.
                toolItem = new OisupDependeeToolsTreeItem(m_oComponent, 
														  toolDetail, 
														  toolDetail.getExternalName(), 
														  toolComp, 
														  iconImages, 
														  suppressStatus);
              }

              // Items for an imported root get no state listener, so toggling them never changes
              // the suppress list.
              if(m_oComponent != null && !m_oComponent.isImported())
              {
                toolItem.setStateListener(this);
              }
              
              dependeeToolsTreePanel.addItem(toolComp,toolItem);
              toolItem.setExpanded(true);
            }
          }
        }
        else if(compObj instanceof OiiiCompInstallID)
        {
          // Unresolved dependees are shown in red under their ID name and are not pushed, so their
          // own dependencies are never walked.
          OiiiCompInstallID compId = (OiiiCompInstallID)compObj;
          OisupColoredHTreeItem toolComp = new OisupColoredHTreeItem(compId.getName(),
                                                                     m_internalNameImg);
          toolComp.setTextColor(Color.red);
          dependeeToolsTreePanel.addItem ( topMost, toolComp );
        }
      }
    } while( dependeeTree.empty() == false );
  }
  
  private boolean isToolSuppressed(OiscuUniqueVector toolList,
                                   Object config)
  {
    if (config instanceof OiscsConfigToolDetails)    
    {
      isToolSuppressed(toolList, (OiscsConfigToolDetails)config);
    }
    return false;
  }
  
  /**
   * Tests membership by lookup: findConfigToolToSuppress throws OiscuNoSuchObjectException when
   * the tool is not in the root's suppress list. Reaching the return after the call therefore
   * means the tool is listed. Null and non-config objects count as not suppressed.
   */
  private boolean isToolSuppressed(Object oTool)
  {
    if(oTool == null) return false;
    
    try
    {
      if(oTool instanceof OiscsConfigToolDetails)
      {
        m_oComponent.getConfigToolManager().findConfigToolToSuppress((OiscsConfigToolDetails)oTool);
      }
      else
      {
        return false;
      }
      
      return true;
    }
    catch(OiscuNoSuchObjectException e)
    {
      return false;
    }
  }

  /**
   * Unchecking removes the tool from the root component's suppress list and ignores a tool that
   * was not listed; any other state adds it. Objects that are not config tool details leave the
   * list unchanged, and the result is always true.
   */
  public boolean stateChanged(OisupDependeeToolsTreeItem item, int state)
  {
    // remove from tools to suppress
    if(state == OisupDependeeToolsTreeItem.UNCHECKED)
    {
      try
      {
      	if(item.getObject() instanceof OiscsConfigToolDetails)
      	{
        	m_oComponent.getConfigToolManager().removeConfigToolToSuppress((OiscsConfigToolDetails)item.getObject());
      	}
      }
      catch(OiscuNoSuchObjectException e){}
    }
    // add to tools to suppress
    else
    {
      if(item.getObject() instanceof OiscsConfigToolDetails)
      {
          m_oComponent.getConfigToolManager().addConfigToolToSuppress((OiscsConfigToolDetails)item.getObject());
      }
    }
    
    return true;
  }
}
