/*
 * Shows a patchset as a two-branch tree inside a scroll box, with a wrapped summary label above
 * it. The layout and the empty "Properties" and "Patches" branches are built once at construction.
 * Each call to setObject stores the patchset and refills both branches, clearing them first, so
 * the panel can be reused for another patchset. A null patchset leaves both branches empty.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectParent;

public class OisuhTreePanelSet extends EwtContainer
  implements OisuaIRefreshable
{
  /* GUI Controls */
  private LWTextArea       m_oExternalName;
  private ScrollBox        m_oScrollBox;
  private DTree            m_Tree;
  /**
   * Top-level branches created once in init; later only their children are replaced.
   */
  DTreeSimpleParent        m_Properties;
  DTreeSimpleParent        m_Patches;
  private OisurDTreeObjectParent DTreeObjParent;

  /* Non visible data members */
  private Frame m_oFrame;
  /**
   * Patchset being displayed; it stays null until setObject is called.
   */
  private OiscsPatchset     m_oPatchset;

  /***
  * Class contructor
  */
  public OisuhTreePanelSet(Frame parent)
  {
    // The frame is stored before init runs.
    m_oFrame = parent;
    init();
  }  

  private void init()
  {
    DTreeStackingDecoration stack;
    DTreeButtonDecoration buttons;
    DTreeLineDecoration   lines;
    ScrollBox sbTree;
    DTreeSimpleRoot root;
    setLayout(new BorderLayout());

    root = new DTreeSimpleRoot();
    m_Tree = new DTree(root);
    buttons = new DTreeButtonDecoration();
    lines = new DTreeLineDecoration();
    // Line and button decorations are stacked so the tree draws both connector lines and expand
    // buttons.
    stack = new DTreeStackingDecoration(lines, buttons);
    m_Tree.setDecoration(stack);
    sbTree = new ScrollBox(m_Tree,
                      0,
                      0);
    /* Call the Utility method to set the Scroll increments on the ScrollBox */
    OisuaUIHelper.setScrollIncrements(sbTree, m_Tree, OisuaUIHelper.HORIZONTAL_UNIT_INCR);

    m_Properties = new DTreeSimpleParent(
                          OisruUIResourceLoader.getString("S_PROPERTIES"), null);
    m_Patches = new DTreeSimpleParent(
                         OisruUIResourceLoader.getString("S_PATCHES"), null);
    
    // Insertion order puts Properties above Patches in the tree.
    root.addItem(m_Properties);
    root.addItem(m_Patches);

    add("Center", sbTree);
    String      m_sDescText;
    MultiLineLabel       m_descLabel;

    m_sDescText = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SUMMARY");
    m_descLabel= new MultiLineLabel(WordWrapper.getTextWrapper(), m_sDescText);
    
    //Adding body description text
    add("North", m_descLabel);
    
  }

  /**
   * May be called repeatedly; every call rebuilds both branches from the new patchset.
   */
  public void setObject(OiscsPatchset oPatchset)
  {
    m_oPatchset = oPatchset;
    initTree();
  }

  private void initTree()
  {
    initPropertiesTree();
    initPatchesTree();
  }

  private void initPropertiesTree()
  {
    String patchsetName;
    String patchsetDisplayName;
    String patchsetVersion;

    // Removing every child first keeps repeated setObject calls from adding duplicate rows.
    m_Properties.removeItems(0, m_Properties.getItemCount());

    // With no patchset, the branch stays empty and is not expanded.
    if (m_oPatchset == null)
    {
      return;
    }

    patchsetName = m_oPatchset.getInternalName();
    patchsetDisplayName = m_oPatchset.getDisplayName();
    patchsetVersion = m_oPatchset.getVersion();
    
    // Each row is a resource label, " - " and the value, so a label "Version" with version "2.0"
    // gives "Version - 2.0".
    m_Properties.addItem(new DTreeSimpleChild(
        OisruUIResourceLoader.getString("S_PATCHSET_INTERNAL_NAME")+" - "+ 
        patchsetName, null));
    
    m_Properties.addItem(new DTreeSimpleChild(
        OisruUIResourceLoader.getString("S_PATCHSET_NAME")+" - "+ 
        patchsetDisplayName, null));

    m_Properties.addItem(new DTreeSimpleChild(
        OisruUIResourceLoader.getString("S_PATCHSET_VERSION")+" - "+ 
        patchsetVersion, null));

    m_Properties.setExpanded(true);
  }

  private void initPatchesTree()
  {
    OiscuUniqueVector patchVector;

    m_Patches.removeItems(0, m_Patches.getItemCount());

    if (m_oPatchset == null)
    {
      return;
    }

    patchVector = m_oPatchset.getPatches();

    // A missing or empty patch list leaves the Patches branch empty and collapsed.
    if (patchVector == null || patchVector.size() == 0)
    {
      return;
    }
    
    // One row per patch, in vector order; each element must be an OiscsPatchInfo or the cast
    // fails.
    for (int i = 0; i < patchVector.size(); i++)
    {
      // Display names of patches in Tree
      m_Patches.addItem(new DTreeSimpleChild(((OiscsPatchInfo)patchVector.elementAt(i)).getDisplayName(),
                                     null));
    }

    m_Patches.setExpanded(true);
  }
  
  /* OisuaIRefreshable Implementation */
  public void refresh()
  {
  }
 
}
