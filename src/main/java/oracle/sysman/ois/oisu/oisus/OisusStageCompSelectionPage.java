/*
 * Shows components, patches and patch sets in one check-box tree and records which of them to
 * stage on chosen platforms. The constructors load the unit lists from the component and patch
 * managers and lay out the label, the scrolling tree and the buttons. The tree is filled only once
 * setPlatforms supplies the platforms that platsToStageExist tests each unit against, and every
 * rebuild clears the HTree and regenerates its root headings from the selection lists. Check
 * changes arrive in stateChanged and button presses in actionPerformed; both update the selection
 * lists, m_oParentComps and m_oDeps, which getSelectedObjects and the validation methods read.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.hTree.HTree;
import oracle.ewt.hTree.HTreeEvent;
import oracle.ewt.hTree.HTreeExpansionListener;
import oracle.ewt.hTree.HTreeExtendedItem;
import oracle.ewt.hTree.HTreeItem;
import oracle.ewt.hTree.HTreeSelectionListener;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurICursorChangeable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * The page listens to its own tree for selection and expansion, to every check-box item it creates
 * (through setStateListener, as an OisusStateListener) and to its buttons. All these handlers
 * therefore read and change the same selection fields declared below.
 */
public class OisusStageCompSelectionPage extends EwtContainer implements HTreeSelectionListener, HTreeExpansionListener, OisusStateListener, ActionListener
{
  /**
   * Its root items are the headings built by the TopMost methods. Refill methods call removeAll
   * and then recreate every item, so an item reference kept across a refill no longer belongs to
   * the tree.
   */
  private HTree comptree;

  private EwtContainer beanPanel;

  /**
   * The components heading of the current tree. Each rebuild that recreates that heading stores it
   * here, and addComponentInTree hangs a newly opened component under it; before the first rebuild
   * it is null.
   */
  private HTreeItem topItemOfTree;

  private PushButton m_OpenCompBtn;

  private PushButton m_ImportCompBtn;

  private PushButton m_SelectAllBtn;

  private PushButton m_UnselectAllBtn;

  /**
   * The button row placed south in initPage; getButtonPanel hands it out so a caller can reach the
   * same buttons.
   */
  LWContainer m_pButtons;

  private Frame m_oFrame;

  private OiscsInstallComponent m_oComponent;

  /**
   * The component checked by default on rebuilds. refillDependeeToolsTree copies it into
   * m_oComponent for the length of the rebuild and then puts the earlier m_oComponent back;
   * Deselect All sets it to null so no component is favoured afterwards.
   */
  private OiscsInstallComponent m_oComponentFocussed;

  /**
   * Components listed under the components heading, one top-level item per entry that passes
   * platsToStageExist. The seven-argument constructor drops imported components from it, and the
   * refetch methods replace it with the component manager's current list.
   */
  private OiscuUniqueVector m_oComponents = null;

  /**
   * Patch groups from the patch manager. Each group contributes a heading named after its
   * component ID and the patches under that heading; addPatchToTree and the refetch methods reload
   * it.
   */
  private OiscuUniqueVector m_oPatchGroup = null;

  /**
   * Flat list of the patches of every group, built by setPatchVector and extended by
   * addPatchToTree. isPatchInTree, Select All and the stageable-patch count in fillHashTable read
   * it.
   */
  private OiscuUniqueVector m_oPatches = null;

  private OiscuUniqueVector m_oPatchSets = null;

  /**
   * Patches that received a checked item during a fill or were checked by the user. fillHashTable,
   * Select All and Deselect All replace it, whereas getSelectedPatches hands out
   * m_oSelectionListPS instead.
   */
  private OiscuUniqueVector m_oSelectedPatches = null;

  /**
   * Patch sets checked during a fill or by the user; getSelectedPatchSets returns
   * m_oSelectionListPSet rather than this vector.
   */
  private OiscuUniqueVector m_oSelectedPatchSets = null;

  private OiscsPatch m_oPatch;

  /**
   * The patch checked by default in fillPatchTree, which swaps it into m_oPatch only while it
   * runs; Deselect All clears it.
   */
  private OiscsPatch m_oPatchFocussed;

  private OiscsPatchset m_oPatchSet;

  /**
   * The patch set checked by default in fillPatchSetTree, swapped into m_oPatchSet only while that
   * method runs; Deselect All clears it.
   */
  private OiscsPatchset m_oPatchSetFocussed;

  OisuaComponentManager m_oUAComponentManager;

  OisuaPatchManager m_oUAPatchManager;

  /**
   * The last item the user selected on its own. The selection and expansion handlers mark it
   * selected again after their events, and hTreeSelectionChanged ignores a repeat selection of the
   * same item.
   */
  private HTreeItem oCurItem;

  /**
   * The two images passed to every OisusDependeeToolsTreeItem; m_internalNameImg below is the icon
   * of the red placeholder items drawn for dependees that are unresolved or cannot be staged.
   */
  private Image[] iconImages;

  private Image m_internalNameImg;

  private boolean m_bShowConfigTool = true;

  private MultiLineLabel m_descLabel;

  private String m_sDescText = " ";

  private String m_sBorderText = "";

  /**
   * When any of these three flags is set, setPlatforms builds the tree with every item checked.
   * The component constructors set bAllCompsSelect from allComps or when no component is given;
   * the patch and patch set constructors set their flag only when no patch or patch set is given.
   */
  private boolean bAllCompsSelect = false;

  private boolean bAllPatchSelect = false;

  private boolean bAllPatchSetSelect = false;

  /**
   * Read by initPage, so only the seven-argument constructor, which assigns it before createPage,
   * can hide the open and import buttons; every other path keeps the default true.
   */
  private boolean m_bShowAllBtns = true;

  /**
   * Components counted as chosen at top level. Select All, fillHashTable, addComponentInTree,
   * stateChanged and both validation methods add to it; getAllComponentsWithStagePlatforms returns
   * it as it is.
   */
  private OiscuUniqueVector m_oParentComps;

  /**
   * Internal names of m_oComponents in list order, rebuilt by fillHashTable and
   * fillRestageOptionDefailtsinBackEnd.
   */
  private Vector m_oCompInternalNames;

  /**
   * Maps a component to an OiscuUniqueVector of the dependees credited to it: the transitive
   * getAllDeps result when built by fillHashTable, Select All or addComponentInTree, later
   * extended by addCompsToDataStr and stateChanged. Entries are updated by removing and putting
   * back the same key with the changed vector.
   */
  private Hashtable m_oDeps;

  private OisurICursorChangeable wizard;

  private OisuaCursorManager m_oCursorManager;

  private boolean m_bStage;

  /**
   * Static, so one flag is shared by every page instance in the class loader; the package-level
   * accessors below are the only way to reach it.
   */
  private static boolean validationDoneOnce = false;

  /**
   * Platforms chosen for staging. It is null until setPlatforms or checkForCyclicPaths stores an
   * array, and every platsToStageExist call compares units against it.
   */
  private int[] m_oSelPlats;

  /**
   * Set only by initOptions; it sends setPlatforms down the restage path instead of fillHashTable.
   */
  private boolean m_bRestage = false;

  private boolean m_bRedraw = false;

  /**
   * In the component constructors this names the same vector as m_oComponents; on the restage path
   * it is the previous selection, which fillRestageOptionDefailtsinBackEnd and the restage tree
   * read.
   */
  private OiscuUniqueVector m_oSelection;

  /**
   * Holds checked components and also OiiiCompInstallID placeholders for dependees that are
   * unresolved or not stageable, which is why it is typed java.lang.Object; getSelectedComponents
   * keeps only its OiscsInstallComponent entries.
   */
  private OiscuUniqueVector m_oSelectionList;

  private OiscuUniqueVector m_oSelectionListPS;

  private OiscuUniqueVector m_oSelectionListPSet;

  /**
   * stateChanged and setPlatforms copy this reference back into m_oSelectionList.
   * refillDependeeToolsTree points it at m_oSelectionList, so after a normal fill both fields name
   * the same vector.
   */
  private OiscuUniqueVector m_oSelectionListOrg = new OiscuUniqueVector("java.lang.Object");

  /**
   * Snapshots of the component, patch and patch set lists taken by setPlatforms and refreshed by
   * recreateTreeUponCloseOrOpenSomeComponents; removeCompsIfClosed compares the managers' current
   * lists against them.
   */
  private OiscuUniqueVector m_oComponentsOld;

  private OiscuUniqueVector m_oPatchesOld;

  private OiscuUniqueVector m_oPatchsetsOld;

  private MenuItem miComponent;

  private MenuItem miPatch;

  private MenuItem miPatchSet;

  private boolean bStateChanged = false;

  /**
   * Incremented by fillHashTable for every stageable patch and not reset between calls, so once it
   * is positive the Select All and Deselect All buttons stay enabled on later calls.
   */
  private int iPatchesToStage = 0;

  private ScrollBox sB;

  /**
   * Labels of items the user collapsed. Refills expand an item only when its label is absent, so
   * the collapse state survives rebuilds; because the key is the label text, items with equal
   * labels share one state.
   */
  private OiscuUniqueVector m_oExpansionList = new OiscuUniqueVector("java.lang.String");

  /**
   * The centre panel with the scrolling tree; setPlatforms and
   * recreateTreeUponClosingSomeComponents remove it during a rebuild and add it back afterwards.
   */
  private EwtContainer treePanel;

  static void setValidationDone(boolean flag)
  {
    validationDoneOnce = flag;
  }

  static boolean getValidationDone()
  {
    return validationDoneOnce;
  }

  /**
   * Constructor.
   * 
   * @param parent,
   *          top level frame.
   * @param oComp,
   *          selected Component.
   * @param oComponents,
   *          Component Vector.
   */

  public OisusStageCompSelectionPage(Frame parent, OiscsInstallComponent oComp, OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager, boolean bShowAllBtns)
  {
    // Passes a null wizard to the seven-argument constructor, so this form also drops imported
    // components and honours bShowAllBtns.
    this(parent, oComp, oComponents, allComps, componentManager, bShowAllBtns, null);
  }

  /**
   * Constructor.
   * 
   * @param parent,
   *          top level frame.
   * @param oComp,
   *          selected Component.
   * @param oComponents,
   *          Component Vector.
   */

  public OisusStageCompSelectionPage(Frame parent, OiscsInstallComponent oComp, OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager)
  {
    // Unlike the seven-argument constructor this one keeps imported components and leaves
    // m_bShowAllBtns at true. createPage only lays out widgets; no tree item exists until
    // setPlatforms runs.
    this.m_oUAComponentManager = componentManager;
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    m_oComponent = oComp;
    m_oComponentFocussed = oComp;
    m_oComponents = oComponents;
    // Here m_oSelection and m_oComponents name the same vector; only initOptions gives
    // m_oSelection a separate selection.
    m_oSelection = m_oComponents;
    m_oUAPatchManager = m_oUAComponentManager.getAppContainer().getPatchManager();
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();
    setPatchVector();
    setPatchSetVector(m_oUAPatchManager.getPatchsets());
    createPage(allComps);
    bAllCompsSelect = allComps;
    // With no component given, every stageable component is treated as chosen when setPlatforms
    // builds the tree, because that flag sends it to the all-checked branch.
    if (m_oComponent == null)
    {
      bAllCompsSelect = true;
    }
  }

  /**
   * Constructor.
   * 
   * @param parent,
   *          top level frame.
   * @param oPatch,
   *          selected Patch.
   * @param oPatchGroup,
   *          Patch Group Vector.
   */

  public OisusStageCompSelectionPage(Frame parent, OiscsPatch oPatch, OiscuUniqueVector oPatchGroup, boolean allPatches,
      OisuaPatchManager patchManager)
  {

    this.m_oUAPatchManager = patchManager;
    // The component manager is taken from the patch manager's application container, so all three
    // unit kinds are loaded whichever constructor is used.
    this.m_oUAComponentManager = m_oUAPatchManager.getAppContainer().getComponentManager();
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    m_oPatch = oPatch;
    m_oPatchFocussed = oPatch;
    m_oPatchGroup = oPatchGroup;
    setPatchVector();
    setPatchSetVector(m_oUAPatchManager.getPatchsets());
    m_oComponent = null;
    m_oComponents = m_oUAComponentManager.getComponents();
    createPage(allPatches);
    // bAllPatchSelect depends only on whether a patch was given, not on the allPatches argument.
    if (m_oPatch == null)
    {
      bAllPatchSelect = true;
    }
  }

  /**
   * Constructor.
   * 
   * @param parent,
   *          top level frame.
   * @param oPatchSet,
   *          selected Patch Set.
   * @param oPatchSets,
   *          Patch Set Vector.
   */

  public OisusStageCompSelectionPage(Frame parent, OiscsPatchset oPatchSet, OiscuUniqueVector oPatchSets, boolean allPatchSets,
      OisuaPatchManager patchManager)
  {

    this.m_oUAPatchManager = patchManager;
    this.m_oUAComponentManager = m_oUAPatchManager.getAppContainer().getComponentManager();
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    m_oPatchSet = oPatchSet;
    m_oPatchSetFocussed = oPatchSet;
    // The given patch sets become m_oPatchSets, while the patches come from every patch group the
    // manager holds.
    setPatchSetVector(oPatchSets);
    m_oPatch = null;
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();
    setPatchVector();
    m_oComponent = null;
    m_oComponents = m_oUAComponentManager.getComponents();
    createPage(allPatchSets);
    if (m_oPatchSet == null)
    {
      bAllPatchSetSelect = true;
    }
  }

  /**
   * Constructor.
   * 
   * @param parent,
   *          top level frame.
   * @param oComp,
   *          selected Component.
   * @param oComponents,
   *          Component Vector.
   */

  public OisusStageCompSelectionPage(Frame parent, OiscsInstallComponent oComp, OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager, boolean bShowAllBtns, OisurICursorChangeable wiz)
  {
    this.m_oUAComponentManager = componentManager;
    // m_bShowAllBtns has to be assigned before createPage, because initPage reads it to decide
    // whether the open and import buttons appear.
    this.m_bShowAllBtns = bShowAllBtns;

    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    // An imported component cannot be the focus here; it is replaced by null, which then makes
    // bAllCompsSelect true below.
    if (oComp != null)
    {
      m_oComponent = oComp.isImported() ? null : oComp;
    }
    else
    {
      m_oComponent = null;
    }

    // oComponents must not be null, since getNonImportedCompList reads its size straight away.
    m_oComponents = getNonImportedCompList(oComponents);

    m_oUAPatchManager = m_oUAComponentManager.getAppContainer().getPatchManager();
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();
    // setPatchSetVector is not called on this path, so m_oPatchSets stays null; fillPatchSetTree
    // and refillPatchsetTree create an empty vector when they find it null.
    setPatchVector();
    createPage(allComps);
    bAllCompsSelect = allComps;
    if (m_oComponent == null)
    {
      bAllCompsSelect = true;
    }
    // The wizard is stored after the page is built; nothing called from this constructor reads it.
    this.wizard = wiz;
  }

  /**
   * Rebuilds m_oPatches by appending the patches of each group in group order, so groups holding
   * [P1, P2] and [P3] give [P1, P2, P3]. A null group list or a group with no patch vector adds
   * nothing, and an add the vector refuses is skipped.
   */
  public void setPatchVector()
  {
    m_oPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    if (m_oPatchGroup != null)
    {
      int iSize = m_oPatchGroup.size();
      for (int i = 0; i < iSize; i++)
      {
        OiscuUniqueVector oPatches = ((OiscmCmpPatchGroup) m_oPatchGroup.elementAt(i)).getPatches();

        if (oPatches != null)
        {
          int patchSize = oPatches.size();
          for (int j = 0; j < patchSize; j++)
          {
            try
            {
              m_oPatches.addElement(oPatches.elementAt(j));
            }
            catch (OiscuCannotAddException e)
            {
            }
          }
        }
      }

    }
  }

  /**
   * Copies the given patch sets into a fresh vector in the same order; null input, as initOptions
   * passes, leaves an empty vector rather than null.
   */
  public void setPatchSetVector(OiscuUniqueVector oPatchSets)
  {
    m_oPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    if (oPatchSets != null)
    {
      int iSize = oPatchSets.size();
      for (int i = 0; i < iSize; i++)
      {
        try
        {
          m_oPatchSets.addElement(oPatchSets.elementAt(i));
        }
        catch (OiscuCannotAddException e)
        {
        }
      }
    }
  }

  /**
   * Returns a new vector holding only the components whose isImported is false, in their original
   * order; refused adds are logged through OiscuDebug. An input with only imported components
   * gives an empty vector.
   */
  private OiscuUniqueVector getNonImportedCompList(OiscuUniqueVector oComps)
  {
    OiscuUniqueVector oNewNonImportedCompList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    int nSize = oComps.size();
    boolean bAllImported = true;

    for (int i = 0; i < nSize; i++)
    {
      if (((OiscsInstallComponent) oComps.elementAt(i)).isImported() == false)
      {
        try
        {
          oNewNonImportedCompList.addElement(oComps.elementAt(i));
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.log(e);
        }
      }
    }
    return (oNewNonImportedCompList);
  }

  /**
   * Decides whether a unit belongs in the tree. Imported units are judged by their staged
   * platforms and others by their declared platforms, and either set must share a platform with
   * m_oSelPlats according to OiscuHelper.containsAPlatform. If getStagedPlatforms throws, the
   * array stays null and is passed on as null. Patches reach this method too, since OiscsPatch is
   * an OiscsInstallComponent.
   */
  private boolean platsToStageExist(OiscsInstallComponent oComp)
  {
    int[] stagePlatsofComp = null;
    if (oComp.isImported())
    {
      try
      {
        stagePlatsofComp = oComp.getStagedPlatforms();
      }
      catch (OiscuTextException expn)
      {
      }
    }
    else
    {
      stagePlatsofComp = oComp.getPlatforms();
    }
    return (OiscuHelper.containsAPlatform(m_oSelPlats, stagePlatsofComp));
  }

  /**
   * Wizard variants for each unit kind delegate to the matching constructor and then record the
   * wizard and set m_bStage.
   */
  public OisusStageCompSelectionPage(Frame parent, OiscsInstallComponent oComp, OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager, OisusVerifyStageWizard wiz)
  {
    this(parent, oComp, oComponents, allComps, componentManager);
    this.wizard = wiz;
    m_bStage = true;
  }

  public OisusStageCompSelectionPage(Frame parent, OiscsPatch oPatch, OiscuUniqueVector oPatches, boolean allPatches,
      OisuaPatchManager patchManager, OisusVerifyStageWizard wiz)
  {
    this(parent, oPatch, oPatches, allPatches, patchManager);
    this.wizard = wiz;
    m_bStage = true;
  }

  public OisusStageCompSelectionPage(Frame parent, OiscsPatchset oPatchSet, OiscuUniqueVector oPatchSets, boolean allPatchSets,
      OisuaPatchManager patchManager, OisusVerifyStageWizard wiz)
  {
    this(parent, oPatchSet, oPatchSets, allPatchSets, patchManager);
    this.wizard = wiz;
    m_bStage = true;
  }

  /**
   * The restage form does not chain to another constructor; initOptions performs the whole setup
   * and marks the page for restaging.
   */
  public OisusStageCompSelectionPage(Frame parent, OiscsInstallComponent oComp, OiscuUniqueVector oComponents,
      OisuaComponentManager componentManager, OiscuUniqueVector selection, OisusVerifyStageWizard wiz)
  {
    this.wizard = wiz;
    m_bStage = true;
    initOptions(parent, oComp, oComponents, componentManager, selection);
  }

  private void initOptions(Frame parent, OiscsInstallComponent oComp, OiscuUniqueVector oComponents,
      OisuaComponentManager componentManager, OiscuUniqueVector selection)
  {
    // m_bRestage makes setPlatforms use fillRestageOptionDefailtsinBackEnd and the restage tree
    // instead of fillHashTable.
    m_bRestage = true;
    m_oSelection = selection;
    m_oUAComponentManager = componentManager;
    m_oUAPatchManager = m_oUAComponentManager.getAppContainer().getPatchManager();
    // m_oPatchGroup has not been assigned on this path, so setPatchVector leaves m_oPatches empty,
    // and setPatchSetVector(null) gives an empty patch set vector.
    setPatchVector();
    setPatchSetVector(null);
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    m_oComponent = oComp;
    m_oComponents = oComponents;

    // The vector overload of createPage lays out the same widgets as the boolean one; the
    // selection itself is read later through m_oSelection.
    createPage(selection);
  }

  /**
   * Returns the live map, not a copy, so callers see later changes made by stateChanged and the
   * button handlers; it is null until a fill or button creates it.
   */
  public Hashtable getDeps()
  {
    return m_oDeps;
  }

  /**
   * Set the border text of the page.
   * 
   * @param str
   *          Java String
   */

  public void setBorderText(String str)
  {
    m_sBorderText = str;
  }

  /**
   * Set the description text for the page.
   * 
   * @param str
   *          Java String
   */

  public void setDescText(String str)
  {
    // m_descLabel exists once initPage has run, which every constructor does before returning, so
    // this may be called any time after construction.
    m_sDescText = str;
    m_descLabel.setText(m_sDescText);
  }

  /**
   * Both createPage overloads call initPage and nothing else; their arguments do not change the
   * layout.
   */
  private void createPage(boolean all)
  {

    initPage();
  }

  private void createPage(OiscuUniqueVector currCompInfo)
  {
    initPage();
  }

  private void initPage()
  {
    // BorderLayout places the description label north, the tree panel in the centre and the button
    // row south; setPlatforms removes and re-adds the centre panel around each rebuild.
    this.setLayout(new BorderLayout(5, 5));

    m_descLabel = OisurUIWidgetFactory.getMultiLineLabel("S_STAGE_COMP_SELECTION_MESSAGE");
    this.add("North", m_descLabel);

    treePanel = new EwtContainer();
    treePanel.setLayout(new BorderLayout(5, 5));

    comptree = new HTree();
    comptree.setButtonStyle(3);
    comptree.setLineStyle(3);
    comptree.setMultipleMode(false);
    comptree.addSelectionListener(this);
    comptree.addExpansionListener(this);
    // The tree scrolls inside sB; the button handlers and refillTree save its scroll position
    // before a rebuild and restore it afterwards.
    sB = new ScrollBox(comptree, 0, 0);
    OisuaUIHelper.setScrollIncrements(sB, comptree, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
    treePanel.add(sB);
    this.add("Center", treePanel);

    m_OpenCompBtn = OisurUIWidgetFactory.getButton(
        "S_STAGE_WIZARD_COMPONENT_SELECTION_OPEN_BUTTON",
        OisurUIWidgetFactory.BUTTON_LEFTMOST);
    m_OpenCompBtn.addActionListener(this);
    m_ImportCompBtn = OisurUIWidgetFactory.getButton(
        "S_STAGE_WIZARD_COMPONENT_SELECTION_IMPORT_BUTTON",
        OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    m_ImportCompBtn.addActionListener(this);
    m_SelectAllBtn = OisurUIWidgetFactory.getButton("S_SELECTALL", OisurUIWidgetFactory.BUTTON_LEFTMOST);
    m_SelectAllBtn.addActionListener(this);
    m_UnselectAllBtn = OisurUIWidgetFactory.getButton("S_DESELECTALL", OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    m_UnselectAllBtn.addActionListener(this);

    miComponent = new MenuItem("Component");
    miPatch = new MenuItem("Patch");
    miPatchSet = new MenuItem("Patch Set");

    miComponent.addActionListener(this);
    miComponent.setActionCommand("Component");
    miPatch.addActionListener(this);
    miPatch.setActionCommand("Patch");
    miPatchSet.addActionListener(this);
    miPatchSet.setActionCommand("Patch Set");

    m_pButtons = new LWContainer();
    m_pButtons.setLayout(new EqualRowLayout(5));
    m_pButtons.add(m_SelectAllBtn);
    m_SelectAllBtn.setLeftmost(true);
    m_pButtons.add(m_UnselectAllBtn);
    // Without the open and import buttons, two empty labels take their places so the row still has
    // four cells, and Deselect All becomes the rightmost button instead of Import.
    if (m_bShowAllBtns)
    {
      m_pButtons.add(m_OpenCompBtn);
      m_pButtons.add(m_ImportCompBtn);
      m_ImportCompBtn.setRightmost(true);
    }
    else
    {
      m_pButtons.add(new LWLabel(""));
      m_pButtons.add(new LWLabel(""));
      m_UnselectAllBtn.setRightmost(true);
    }
    this.add("South", m_pButtons);
  }

  public LWContainer getButtonPanel()
  {
    return m_pButtons;
  }

  /**
   * Dispatches on the identity of the event source. Open and Import add the new units to the tree
   * and then rebuild from fillHashTable, while Select All and Deselect All rewrite the selection
   * collections directly and rebuild without fillHashTable. Each branch shows a busy cursor while
   * it works and restores it afterwards.
   */
  public void actionPerformed(ActionEvent e)
  {
    OisuaCursorManager oCursorManager = OisuaCursorManager.getCursorManager();
    if (e.getSource() == m_OpenCompBtn)
    {
      // openInstallUnit returns null when no file name comes back or the type is not recognised;
      // then this branch does nothing, not even a rebuild.
      OiscsInstallUnit oUnit = openInstallUnit();
      if (oUnit != null)
      {
        // The instanceof test holds for any non-null unit, so the branch is chosen by isComponent,
        // isPatch and isPatchSet. A component or patch is added only when platsToStageExist
        // passes.
        if (oUnit instanceof OiscsInstallUnit && oUnit.isComponent())
        {
          oCursorManager.setBusyCursor();
          OiscsInstallComponent comp = (OiscsInstallComponent) oUnit;
          if (comp != null)
          {
            if (platsToStageExist(comp))
              addComponentInTree(comp, OisusDependeeToolsTreeItem.CHECKED);
          }
          oCursorManager.restoreCursor();
          this.requestFocus();
        }
        else if (oUnit instanceof OiscsInstallUnit && oUnit.isPatch())
        {
          oCursorManager.setBusyCursor();
          OiscsPatch oPatch = (OiscsPatch) oUnit;
          if (oPatch != null)
          {
            if (platsToStageExist(oPatch))
              addPatchInTree(oPatch, OisusDependeeToolsTreeItem.CHECKED);
          }
          oCursorManager.restoreCursor();
          this.requestFocus();
        }
        else if (oUnit instanceof OiscsInstallUnit && oUnit.isPatchSet())
        {
          oCursorManager.setBusyCursor();
          OiscsPatchset oPatchSet = (OiscsPatchset) oUnit;
          if (oPatchSet != null)
          {
            // Patch sets are added without a platform test; addPatchSetInTree skips one already in
            // m_oPatchSets.
            addPatchSetInTree(oPatchSet, OisusDependeeToolsTreeItem.CHECKED);
          }
          oCursorManager.restoreCursor();
          this.requestFocus();
        }

        // Whenever a unit was opened, fillHashTable resets the parents and the dependency map,
        // refillDependeeToolsTree(UNCHECKED) rebuilds with the focused and already selected
        // components checked and the rest unchecked, and refillTree redraws from the selection
        // lists.
        fillHashTable();
        refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED);
        refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
      }
    }

    else if (e.getSource() == m_ImportCompBtn)
    {
      // importComponent runs before the busy cursor is set. Units that are neither components nor
      // patches are cast to OiscsPatchset, so the list is expected to hold only these three kinds.
      Vector impComps = m_oUAComponentManager.importComponent();
      oCursorManager.setBusyCursor();

      if ((impComps != null) && (impComps.size() > 0))
      {

        for (int i = 0; i < impComps.size(); i++)
        {
          OiscsInstallUnit oUnit = (OiscsInstallUnit) impComps.elementAt(i);
          if (oUnit != null)
          {
            if (oUnit instanceof OiscsInstallUnit && oUnit.isComponent() == true)
            {
              if (platsToStageExist((OiscsInstallComponent) oUnit))
                addComponentInTree((OiscsInstallComponent) oUnit, OisusDependeeToolsTreeItem.CHECKED);
            }
            else
            {
              if (oUnit instanceof OiscsInstallUnit && oUnit.isPatch() == true)
              {
                if (platsToStageExist((OiscsPatch) oUnit))
                  addPatchInTree((OiscsPatch) oUnit, OisusDependeeToolsTreeItem.CHECKED);
              }
              else
              {
                addPatchSetInTree((OiscsPatchset) oUnit, OisusDependeeToolsTreeItem.CHECKED);
              }
            }
          }
        }
      }

      // The same rebuild as after Open, run even when the import returned nothing.
      fillHashTable();
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED);
      refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
      oCursorManager.restoreCursor();
      this.requestFocus();
    }

    // Select All
    else if (e.getSource() == (m_SelectAllBtn))
    {
      // The scroll position is kept so the view returns to the same place after the rebuild, and
      // repaints are held off until the rebuild finishes.
      Point pnt = sB.getScrollPosition();
      treePanel.freezeRepaints();
      oCursorManager.setBusyCursor();
      m_oDeps = null;
      m_oParentComps = null;
      m_oParentComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
      m_oDeps = new Hashtable();
      // Each stageable component becomes a parent, gets its transitive dependees as its m_oDeps
      // entry and joins m_oSelectionList with each stageable dependee. Starting from an empty
      // list, if m_oComponents is [A, B], A depends on B and B on C, all stageable, the map gets A
      // to [B, C] and B to [C], and the list ends as A, B, C. m_oSelectionList must already exist;
      // the two-argument refillDependeeToolsTree creates it.
      for (int i = 0; i < m_oComponents.size(); i++)
      {
        try
        {
          if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
          {
            m_oParentComps.addElement((OiscsInstallComponent) m_oComponents.elementAt(i));
            if (!(m_oSelectionList.contains(m_oComponents.elementAt(i))))
            {
              m_oSelectionList.addElement(m_oComponents.elementAt(i));
            }
          }
        }
        catch (OiscuCannotAddException excep)
        {

        }
        if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
        {
          OiscuUniqueVector tempComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
          tempComps = getAllDeps((OiscsInstallComponent) m_oComponents.elementAt(i));
          m_oDeps.put((OiscsInstallComponent) m_oComponents.elementAt(i), tempComps);
          for (int j = 0; j < tempComps.size(); j++)
          {
            try
            {
              if ((platsToStageExist(((OiscsInstallComponent) tempComps.elementAt(j)))) && !(m_oSelectionList.contains(tempComps.elementAt(j))))
              {
                m_oSelectionList.addElement(tempComps.elementAt(j));
              }
            }
            catch (OiscuCannotAddException excep)
            {
            }
          }
        }
      }
      // Every loaded patch and patch set is selected here without a platform test; the
      // refillPatchTree run inside refillTree later removes imported or non-stageable patches from
      // m_oSelectionListPS. m_oSelectionListPS and m_oSelectionListPSet must already exist.
      m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
      m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
      for (int i = 0; i < m_oPatches.size(); i++)
      {
        try
        {
          m_oSelectedPatches.addElement((OiscsPatch) m_oPatches.elementAt(i));
          m_oSelectionListPS.addElement((OiscsPatch) m_oPatches.elementAt(i));

        }
        catch (OiscuCannotAddException excep)
        {

        }

      }
      for (int j = 0; j < m_oPatchSets.size(); j++)
      {
        try
        {
          m_oSelectionListPSet.addElement((OiscsPatchset) m_oPatchSets.elementAt(j));
        }
        catch (OiscuCannotAddException excep)
        {

        }

      }
      // CHECKED for both arguments makes every stageable component item start checked, and
      // refillTree then redraws the whole tree from the filled selection lists.
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.CHECKED);
      refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
      sB.setScrollPosition(pnt);
      treePanel.unfreezeRepaints();
      oCursorManager.restoreCursor();
    }

    // UnSelect All
    if (e.getSource() == m_UnselectAllBtn)
    {
      // Every selection collection is replaced by an empty one and the focus fields are cleared.
      // The map is left empty, which is why stateChanged has to cope with a top-level component
      // that has no m_oDeps entry.
      Point pnt = sB.getScrollPosition();
      treePanel.freezeRepaints();
      oCursorManager.setBusyCursor();
      m_oDeps = null;
      m_oParentComps = null;
      m_oParentComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
      m_oDeps = new Hashtable();
      m_oSelectionList = null;
      m_oSelectionList = new OiscuUniqueVector("java.lang.Object");
      m_oComponentFocussed = null;
      m_oSelectedPatches = null;
      m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
      m_oSelectionListPS = null;
      m_oSelectionListPS = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
      m_oPatchFocussed = null;
      m_oSelectedPatchSets = null;
      m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
      m_oSelectionListPSet = null;
      m_oSelectionListPSet = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
      m_oPatchSetFocussed = null;

      // Passing UNCHECKED twice keeps even components in the selection list unchecked, and the
      // list is now empty in any case.
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED, OisusDependeeToolsTreeItem.UNCHECKED);
      refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
      sB.setScrollPosition(pnt);
      treePanel.unfreezeRepaints();
      oCursorManager.restoreCursor();
    }

  }

  /**
   * Asks the component manager for a file name, classifies it with getCompType and opens it: type
   * 1 through the component manager, types 2 and 4 through the patch manager. Any other value,
   * including -1 for a null name, leaves oUnit null.
   */
  private OiscsInstallUnit openInstallUnit()
  {
    OisuaPatchManager pm = m_oUAPatchManager;
    OisuaComponentManager cm = m_oUAComponentManager;
    int nCompType;
    OiscsInstallUnit oUnit = null;
    // get the file name, open the component
    String filename = cm.getOpenFileName();
    nCompType = getCompType(filename);
    switch (nCompType)
    {
    case 1:
      oUnit = cm.open(filename, nCompType);
      break;
    case 2:
      oUnit = pm.open(filename, nCompType);
      break;
    case 4:
      oUnit = pm.open(filename, nCompType);
      break;
    default:
      break;
    }
    return oUnit;
  }

  /**
   * Determines the type of the selected InstallUnit
   * 
   * @param String
   *          sInstallUnitFile (full path name of the InstallUnit)
   * 
   * @return int, the install unit type; -1 when there is none, 1 (component) when the file cannot be read
   */

  private int getCompType(String sInstallUnitFile)
  {
    if (sInstallUnitFile != null)
    {
      int iInstallUnitType = -1;
      try
      {
        return (OiscsComponentFileManager.getInstallUnitType(sInstallUnitFile));
      }
      catch (IOException ioException)
      {
        return (1);
      }
      catch (OiscuFatalException oiscuf)
      {
        return (-1);
      }
    }
    return (-1);
  }

  /**
   * Tests membership in m_oComponents, the loaded list, not whether an item for the component is
   * in the tree.
   */
  public boolean findIfAlReadyShown(OiscsInstallComponent comp)
  {
    if (m_oComponents.contains(comp))
    {
      return true;
    }
    return false;
  }

  /**
   * Depth-first walk with an explicit stack that collects every resolved component reachable
   * through getDependees; unresolved OiiiCompInstallID entries are neither collected nor followed.
   * For A depending on B and an unresolved X, and B depending on C, the result is [B, C]; the
   * starting component is not included by the push.
   */
  public OiscuUniqueVector getAllDeps(OiscsInstallComponent compWhoseDepsUWannaFind)
  {
    Stack stack = new Stack();
    OiscuUniqueVector tempComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    stack.push(compWhoseDepsUWannaFind);
    do
    {
      OiscsInstallComponent comp = (OiscsInstallComponent) stack.pop();
      Enumeration dependees = getDependees(comp);
      while (dependees.hasMoreElements())
      {
        Object obj = dependees.nextElement();
        if (obj instanceof OiscsInstallComponent)
        {
          try
          {
            tempComps.addElement((OiscsInstallComponent) obj);
          }
          catch (OiscuCannotAddException exp)
          {

          }
          // A dependee is pushed even when it was collected before, so a dependee reachable by two
          // paths is walked once per path.
          stack.push((OiscsInstallComponent) obj);
        }
        if (obj instanceof OiiiCompInstallID)
        {
        }
      }
    }
    while (!stack.empty());

    return tempComps;
  }

  /**
   * Replaces red placeholder items with real items once the component they stand for has been
   * opened. It scans the whole tree; on a match under a component item it removes the placeholder,
   * adds the component and its dependees under that parent through addCompToParent, and credits it
   * in the parent's m_oDeps entry. The outer loop repeats while done is true and ends once a scan
   * finishes without a further match.
   */
  private void bCheckIfComponentInTreeForRedComp(OiscsInstallComponent component)
  {
    boolean done = true;
    while (done)
    {
      // get all nodes
      Enumeration depsinTree = comptree.getEnumeration(null);
      while (depsinTree.hasMoreElements())
      {
        Object obj = depsinTree.nextElement();
        if (obj instanceof OisusColoredHTreeItem)
        {
          OisusColoredHTreeItem item = (OisusColoredHTreeItem) obj;
          // Placeholders are matched through isCompatible on the opened component's ID, so any
          // placeholder whose ID reports compatible is replaced, not only an exact one.
          if (component.getID().isCompatible(item.getComponent()))
          {
            Object parent = item.getParent();
            if (parent instanceof OisusDependeeToolsTreeItem)
            {
              Object parentComp = (OiscsInstallComponent) ((OisusDependeeToolsTreeItem) parent).getObject();
              if (parentComp instanceof OiscsInstallComponent)
              {
                OiscsInstallComponent parentComponent = (OiscsInstallComponent) parentComp;
                // Removing the item changes the tree being enumerated, which is why every match
                // ends the inner loop with break and the outer loop starts a new enumeration from
                // the top.
                comptree.removeItem(item);
                addCompToParent((OisusDependeeToolsTreeItem) parent, component, OisusDependeeToolsTreeItem.CHECKED);
                comptree.validate();
                if (platsToStageExist(parentComponent))
                {
                  OiscuUniqueVector vect = (OiscuUniqueVector) m_oDeps.get(parentComponent);
                  try
                  {
                    vect.addElement(component);
                  }
                  catch (OiscuCannotAddException exp)
                  {

                  }
                  m_oDeps.remove(parentComponent);
                  m_oDeps.put(parentComponent, vect);
                }
                // If the replaced placeholder was the last visible item the scan stops; otherwise
                // it restarts to look for further placeholders.
                HTreeItem last = comptree.getLastVisibleItem();
                if (last.equals((HTreeItem) obj))
                {
                  done = false;
                  break;
                }
                else
                {
                  done = true;
                  break;
                }
              }
              else
              {
                if (depsinTree.hasMoreElements())
                {
                  continue;
                }
                else
                {
                  done = false;
                  break;
                }
              }
            }
            else
            {
              if (depsinTree.hasMoreElements())
              {
                continue;
              }
              else
              {
                done = false;
                break;
              }
            }
          }
          else
          {
            if (depsinTree.hasMoreElements())
            {
              continue;
            }
            else
            {
              done = false;
              break;
            }
          }
        }
        else
        {
          // Items of other kinds are skipped; reaching the end of the enumeration without a match
          // ends the outer loop.
          if (!depsinTree.hasMoreElements())
          {
            done = false;
            break;
          }
        }
      }
    }
  }

  /**
   * Appends component to the m_oDeps entry of parentComponent and stores the vector under the same
   * key again. The parent must already have an entry, and an add the vector refuses is ignored.
   */
  private void addCompsToDataStr(OiscsInstallComponent parentComponent, OiscsInstallComponent component)
  {
    OiscuUniqueVector vect = (OiscuUniqueVector) m_oDeps.get(parentComponent);
    try
    {
      vect.addElement(component);
    }
    catch (OiscuCannotAddException exp)
    {

    }
    m_oDeps.remove(parentComponent);
    m_oDeps.put(parentComponent, vect);
  }

  /**
   * Adds child under an existing component item together with child's transitive stageable
   * dependees, all placed as direct children of parent rather than nested under child. Each
   * component it adds is credited to the parent's m_oDeps entry through addCompsToDataStr. Nothing
   * happens when child itself cannot be staged.
   */
  private void addCompToParent(OisusDependeeToolsTreeItem parent, OiscsInstallComponent child, int suppressStatus)
  {
    Stack dependeeTree = new Stack();

    if (platsToStageExist(child))
    {
      dependeeTree.push(child);
      OisusDependeeToolsTreeItem compItem = null;

      // added and addedIDwala start from the parent's own direct dependees, so a dependee the
      // parent already lists is not shown a second time under it. These lists come from
      // getPlatformCompatibleComponent, not from the resolver getDependees uses.
      OiscuUniqueVector added = getDependeesInOisVector((OiscsInstallComponent) parent.getObject());
      OiscuUniqueVector addedIDwala = getDependeesNotOpenedInOisVector((OiscsInstallComponent) parent
          .getObject());
      // The child item itself is added without consulting added; only its dependees are filtered.
      compItem = new OisusDependeeToolsTreeItem(child, child.getName() + "   "
          + child.getVersion().toString(), parent, iconImages, suppressStatus);
      compItem.setStateListener(this);
      comptree.addItem(parent, compItem);
      compItem.setExpanded(true);
      addCompsToDataStr((OiscsInstallComponent) parent.getObject(), child);

      do
      {
        OiscsInstallComponent topComp = (OiscsInstallComponent) dependeeTree.pop();
        if (platsToStageExist(topComp))
        {
          Vector compsShown = new Vector();
          Enumeration dependees = getDependees(topComp);
          while (dependees.hasMoreElements())
          {
            Object compObj = dependees.nextElement();
            if (!compsShown.contains(compObj))
            {
              compsShown.addElement(compObj);
              if (compObj instanceof OiscsInstallComponent)
              {
                OiscsInstallComponent child_comp = (OiscsInstallComponent) compObj;

                if (platsToStageExist(child_comp))
                {
                  dependeeTree.push(child_comp);

                  OisusDependeeToolsTreeItem toolItem = null;
                  if (!added.contains(child_comp))
                  {
                    // Dependees are flattened under parent, and compsShown drops repeats among the
                    // dependees of the one component being expanded.
                    toolItem = new OisusDependeeToolsTreeItem(child_comp, child_comp.getName() + "   " + child_comp.getVersion().toString(), parent,
                        iconImages, suppressStatus);
                    toolItem.setStateListener(this);
                    comptree.addItem(parent, toolItem);
                    toolItem.setExpanded(true);
                    addCompsToDataStr((OiscsInstallComponent) parent.getObject(), child_comp);
                    try
                    {
                      added.addElement(child_comp);
                    }
                    catch (OiscuCannotAddException excep)
                    {

                    }
                  }
                }
              }
              else
              {
                if (compObj instanceof OiiiCompInstallID)
                {
                  OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                  if (!addedIDwala.contains(compId))
                  {
                    // A red placeholder is drawn only if none of the parent's own ID dependees is
                    // compatible with this ID, so the parent never shows two entries for
                    // compatible IDs.
                    boolean exists = false;
                    Enumeration dependees1 = getDependees((OiscsInstallComponent) parent.getObject());
                    while (dependees1.hasMoreElements())
                    {
                      Object Obj = dependees1.nextElement();
                      if (Obj instanceof OiiiCompInstallID)
                      {
                        OiiiCompInstallID id = (OiiiCompInstallID) Obj;
                        if (id.isCompatible(compId))
                        {
                          exists = true;
                        }
                      }
                    }
                    if (!exists)
                    {
                      OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(compId.getName(), m_internalNameImg, compId);
                      toolCompJi.setTextColor(Color.red);
                      comptree.addItem(parent, toolCompJi);
                      try
                      {
                        addedIDwala.addElement(compId);
                      }
                      catch (OiscuCannotAddException excep)
                      {

                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      while (!dependeeTree.empty());
    }
  }

  private void addOpeningComptoExistingComp(OiscsInstallComponent component, int suppressStatus)
  {
    // Adds the opened component under every shown component that depends on it,
    // together with its own dependees.
    Enumeration enumeration = m_oDeps.keys();
    while (enumeration.hasMoreElements())
    {
      OiscsInstallComponent comp = (OiscsInstallComponent) enumeration.nextElement();
      Enumeration dependeesOFOpeningComp = getDependees(comp);
      while (dependeesOFOpeningComp.hasMoreElements())
      {
        Object dependee = dependeesOFOpeningComp.nextElement();
        if (dependee instanceof OiscsInstallComponent)
        {

          dependee = (OiscsInstallComponent) dependee;
          if (dependee.equals(component))
          {
            HTreeItem parent = null;
            Stack dependeeTree = new Stack();
            dependeeTree.push(component);
            OiscuUniqueVector added = getDependeesInOisVector(comp);
            OiscuUniqueVector addedIDwala = getDependeesNotOpenedInOisVector(comp);
            // Looks for the item of comp among the root-level items only, accepting either a
            // component item for comp or a red placeholder compatible with comp's ID.
            for (HTreeItem root = comptree.getFirstRootChild(); root != null; root = root.getNext())
            {
              if (root instanceof OisusDependeeToolsTreeItem)
              {
                if (((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) root).getObject()).equals(comp))
                {
                  parent = (OisusDependeeToolsTreeItem) root;
                  break;
                }
              }
              else
              {
                if (root instanceof OisusColoredHTreeItem)
                {
                  if (((OisusColoredHTreeItem) root).getComponent().isCompatible(comp.getID()))
                  {
                    parent = root;
                    break;
                  }
                }
              }
            }
            // Without such an item the whole method returns, so the remaining keys of m_oDeps are
            // not examined either.
            if (parent == null)
            {
              return;
            }
            // The opened component gets an item only when the dependent does not already list it
            // among its direct dependees.
            if (!(added.contains(component)))
            {
              if (platsToStageExist(component))
              {
                OisusDependeeToolsTreeItem compItem = null;
                compItem = new OisusDependeeToolsTreeItem(component, component.getName() + "   " + component.getVersion().toString(), parent,
                    iconImages, suppressStatus);
                compItem.setStateListener(this);
                comptree.addItem(parent, compItem);
                compItem.setExpanded(true);
                addCompsToDataStr(comp, component);
              }
            }

            // Walks the opened component's transitive stageable dependees and adds each new one
            // under the same parent, crediting it to comp in m_oDeps, as addCompToParent does.
            do
            {
              OiscsInstallComponent topComp = (OiscsInstallComponent) dependeeTree.pop();
              Vector compsShown = new Vector();
              Enumeration dependees = getDependees(topComp);
              while (dependees.hasMoreElements())
              {
                Object compObj = dependees.nextElement();
                if (!compsShown.contains(compObj))
                {
                  compsShown.addElement(compObj);
                  if (compObj instanceof OiscsInstallComponent)
                  {
                    OiscsInstallComponent child_comp = (OiscsInstallComponent) compObj;
                    if (platsToStageExist(child_comp))
                    {
                      dependeeTree.push(child_comp);
                      OisusDependeeToolsTreeItem toolItem = null;
                      if (!added.contains(child_comp))
                      {
                        toolItem = new OisusDependeeToolsTreeItem(child_comp, child_comp.getName() + "   " + child_comp.getVersion().toString(), parent,
                            iconImages, suppressStatus);
                        toolItem.setStateListener(this);
                        comptree.addItem(parent, toolItem);
                        toolItem.setExpanded(true);
                        try
                        {
                          added.addElement(child_comp);
                        }
                        catch (OiscuCannotAddException excep)
                        {

                        }
                        addCompsToDataStr(comp, child_comp);
                      }
                    }
                  }
                  else
                  {
                    if (compObj instanceof OiiiCompInstallID)
                    {
                      OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                      if (!addedIDwala.contains(compId))
                      {
                        boolean exists = false;
                        // This cast assumes the parent found above is a component item rather than
                        // a red placeholder.
                        Enumeration enm = getDependees((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) parent).getObject());
                        while (enm.hasMoreElements())
                        {
                          Object Obj = enm.nextElement();
                          if (Obj instanceof OiiiCompInstallID)
                          {
                            OiiiCompInstallID id = (OiiiCompInstallID) Obj;
                            if (id.isCompatible(compId))
                            {
                              exists = true;
                            }
                          }
                        }
                        if (!exists)
                        {
                          OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(compId.getName(), m_internalNameImg, compId);
                          toolCompJi.setTextColor(Color.red);
                          comptree.addItem(parent, toolCompJi);
                          try
                          {
                            addedIDwala.addElement(compId);
                          }
                          catch (OiscuCannotAddException excep)
                          {

                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            while (!dependeeTree.empty());
          }

        }
      }
    }
  }

  /**
   * Skips a patch set already present in m_oPatchSets, the loaded list, regardless of what the
   * tree shows.
   */
  private void addPatchSetInTree(OiscsPatchset oPatchSet, int status)
  {
    if (!isPatchSetInTree(oPatchSet))
    {
      addPatchSetToTree(oPatchSet, status);
    }
  }

  private boolean isPatchSetInTree(OiscsPatchset oPatchSet)
  {
    if (this.m_oPatchSets == null)
    {
      return false;
    }
    return this.m_oPatchSets.contains(oPatchSet);
  }

  /**
   * Records the patch set as loaded, selects it when status is CHECKED, and adds its node under
   * the patch set heading with each of its patches as a plain child item. The patch set goes into
   * m_oSelectedPatchSets whatever the status.
   */
  private void addPatchSetToTree(OiscsPatchset oPatchSet, int status)
  {
    if (this.m_oPatchSets == null)
    {
      this.m_oPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    }
    try
    {
      this.m_oPatchSets.addElement(oPatchSet);
    }
    catch (OiscuCannotAddException e)
    {

    }

    if (this.m_oSelectionListPSet == null)
    {
      this.m_oSelectionListPSet = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    }
    if (status == OisusDependeeToolsTreeItem.CHECKED && !m_oSelectionListPSet.contains(oPatchSet))
    {
      try
      {
        m_oSelectionListPSet.addElement(oPatchSet);
      }
      catch (OiscuCannotAddException e)
      {

      }
    }
    if (this.m_oSelectedPatchSets == null)
    {
      m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    }
    for (HTreeItem root = comptree.getFirstRootChild(); root != null; root = root.getNext())
    {
      // The heading is found by its literal label, the one TopMostPatchSet creates, so the two
      // labels have to match; without that heading no node is added.
      if (root.getLabel().equalsIgnoreCase("PatchSets"))
      {
        OisusDependeeToolsTreeItem patchSetNode = null;
        patchSetNode = new OisusDependeeToolsTreeItem(oPatchSet, oPatchSet.getName(), root, iconImages, status);
        comptree.addItem(root, patchSetNode);
        patchSetNode.setExpanded(true);
        patchSetNode.setStateListener(this);
        try
        {
          m_oSelectedPatchSets.addElement(oPatchSet);
        }
        catch (OiscuCannotAddException e)
        {
        }
        // get all patches under this
        OiscuUniqueVector patches = oPatchSet.getPatches();
        if (patches != null && patches.size() > 0)
        {
          int iPSize = patches.size();
          for (int iLen = 0; iLen < iPSize; iLen++)
          {
            OiscsPatchInfo opi = (OiscsPatchInfo) patches.elementAt(iLen);
            HTreeItem patchNode = new HTreeExtendedItem(opi.getDisplayName(), null);
            comptree.addItem(patchSetNode, patchNode);
            // Each patch is resolved by display name among the open patch groups and added to
            // m_oSelectionListPS whatever status the set was given.
            OiscsPatch curPatch = getPatchInOpenPatches(opi.getDisplayName());
            try
            {
              this.m_oSelectionListPS.addElement(curPatch);
            }
            catch (OiscuCannotAddException e)
            {
            }
          }
        }
      }
    }
  }

  /**
   * Skips a patch already present in m_oPatches, the loaded list.
   */
  private void addPatchInTree(OiscsPatch oPatch, int status)
  {
    if (!isPatchInTree(oPatch))
    {
      addPatchToTree(oPatch, status);
    }
  }

  private boolean isPatchInTree(OiscsPatch oPatch)
  {
    if (this.m_oPatches == null)
    {
      return false;
    }
    return this.m_oPatches.contains(oPatch);
  }

  /**
   * Records the patch as loaded, selects it when status is CHECKED, then places its item under the
   * patches heading, reusing a child whose label matches the patch or creating a heading for its
   * patch group.
   */
  private void addPatchToTree(OiscsPatch oPatch, int status)
  {
    if (this.m_oPatches == null)
    {
      this.m_oPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }
    try
    {
      this.m_oPatches.addElement(oPatch);
    }
    catch (OiscuCannotAddException e)
    {

    }

    if (this.m_oSelectionListPS == null)
    {
      this.m_oSelectionListPS = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }
    if (status == OisusDependeeToolsTreeItem.CHECKED && !m_oSelectionListPS.contains(oPatch))
    {
      try
      {
        m_oSelectionListPS.addElement(oPatch);
      }
      catch (OiscuCannotAddException e)
      {

      }
    }
    // The patch groups are reloaded first, so a patch opened just now can be found in its group
    // below.
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();
    if (this.m_oSelectedPatches == null)
    {
      m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }
    // find the patch group this patch belongs to
    OiscmCmpPatchGroup oPg = null;
    int iPg = 0;
    // The first group whose patch vector contains the patch names the new heading when no matching
    // child exists.
    for (int jPg = 0; jPg < m_oPatchGroup.size(); jPg++)
    {
      OiscmCmpPatchGroup oTempPg = (OiscmCmpPatchGroup) m_oPatchGroup.elementAt(jPg);
      if (oTempPg.getPatches() != null)
      {
        if (oTempPg.getPatches().contains(oPatch))
        {
          oPg = oTempPg;
          break;
        }
      }
    }
    boolean bPatchAdded = false;
    for (HTreeItem root = comptree.getFirstRootChild(); root != null; root = root.getNext())
    {
      if (root.getLabel().equalsIgnoreCase("Patches"))
      {
        HTreeItem parent = root;
        HTreeItem children[] = parent.getChildren();
        if (children != null && children.length > 0)
        {
          int iCh = children.length;
          for (int iLen = 0; iLen < iCh; iLen++)
          {
            // A child of the heading is reused when its label equals the patch's internal name,
            // ignoring case.
            if (children[iLen].getLabel().equalsIgnoreCase(oPatch.getInternalName()))
            {
              OisusDependeeToolsTreeItem toolCompY = null;
              toolCompY = new OisusDependeeToolsTreeItem(oPatch, oPatch.getDisplayName(), parent, iconImages, status);
              toolCompY.setStateListener(this);
              comptree.addItem(children[iLen], toolCompY);
              children[iLen].setExpanded(true);
              try
              {
                m_oSelectedPatches.addElement(oPatch);
              }
              catch (OiscuCannotAddException e)
              {
              }
              bPatchAdded = true;
              break;
            }

          }
        }
        // Otherwise a heading named after the group's component ID is created under the patches
        // heading and the patch item goes beneath it.
        if (!bPatchAdded)
        {
          HTreeItem topPatchComp = new HTreeExtendedItem(oPg.getCmpID().getName(), null);
          comptree.addItem(parent, topPatchComp);
          parent.setExpanded(true);

          OisusDependeeToolsTreeItem toolCompY = null;
          toolCompY = new OisusDependeeToolsTreeItem(oPatch, oPatch.getDisplayName(), parent, iconImages, status);
          toolCompY.setStateListener(this);
          comptree.addItem(topPatchComp, toolCompY);
          topPatchComp.setExpanded(true);
          try
          {
            m_oSelectedPatches.addElement(oPatch);
          }
          catch (OiscuCannotAddException e)
          {
          }
        }
      }
    }
  }

  /**
   * Places a newly opened component in the tree: placeholders standing for it are replaced first,
   * then it is attached under components that depend on it, and finally it gets its own top-level
   * item with all its stageable transitive dependees beneath it. With CHECKED status the component
   * and those dependees join m_oSelectionList. m_oSelectionList, m_oDeps and m_oParentComps must
   * already exist.
   */
  private void addComponentInTree(OiscsInstallComponent comp, int status)
  {
    bCheckIfComponentInTreeForRedComp(comp);
    addOpeningComptoExistingComp(comp, status);
    HTreeItem top = topItemOfTree;
    Stack dependeeTree = new Stack();
    dependeeTree.push(comp);
    int suppressStatus = status;
    // only components with platforms to stage are added
    if (platsToStageExist(comp))
    {
      OisusDependeeToolsTreeItem toolCompY = null;
      toolCompY = new OisusDependeeToolsTreeItem(comp, comp.getName() + "   " + comp.getVersion().toString(), top, iconImages, suppressStatus);
      toolCompY.setStateListener(this);
      comptree.addItem(top, toolCompY);
      toolCompY.setExpanded(true);
      if ((suppressStatus == OisusDependeeToolsTreeItem.CHECKED) && !(m_oSelectionList.contains(comp)))
      {
        try
        {
          m_oSelectionList.addElement(comp);
        }
        catch (OiscuCannotAddException excep)
        {
        }
      }
      // Both dedup lists are fresh for this call, so a dependee reached through several paths gets
      // one item under the new top-level item.
      OiscuUniqueVector added = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
      OiscuUniqueVector addedIDwala = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
      do
      {

        OiscsInstallComponent topComp = (OiscsInstallComponent) dependeeTree.pop();
        Vector compsShown = new Vector();
        Enumeration dependees = getDependees(topComp);
        while (dependees.hasMoreElements())
        {
          Object compObj = dependees.nextElement();

          if (!compsShown.contains(compObj))
          {
            compsShown.addElement(compObj);
            if (compObj instanceof OiscsInstallComponent)
            {
              OiscsInstallComponent child_comp = (OiscsInstallComponent) compObj;
              if (platsToStageExist(child_comp))
              {
                dependeeTree.push(child_comp);
                OisusDependeeToolsTreeItem toolItem = null;
                if (!added.contains(child_comp))
                {
                  toolItem = new OisusDependeeToolsTreeItem(compObj, child_comp.getName() + "   " + child_comp.getVersion().toString(), toolCompY,
                      iconImages, suppressStatus);
                  toolItem.setStateListener(this);
                  comptree.addItem(toolCompY, toolItem);
                  toolItem.setExpanded(true);
                  try
                  {
                    added.addElement(child_comp);
                  }
                  catch (OiscuCannotAddException excep)
                  {

                  }
                  if ((suppressStatus == OisusDependeeToolsTreeItem.CHECKED) && !(m_oSelectionList.contains(child_comp)))
                  {
                    try
                    {
                      m_oSelectionList.addElement(child_comp);
                    }
                    catch (OiscuCannotAddException excep)
                    {
                    }
                  }
                }
              }
            }
            else
            {
              // Unresolved dependees become red placeholders, one per distinct ID within this
              // call, and are not added to the selection.
              if (compObj instanceof OiiiCompInstallID)
              {
                OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                if (!addedIDwala.contains(compId))
                {
                  OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(compId.getName(), m_internalNameImg, compId);
                  toolCompJi.setTextColor(Color.red);
                  comptree.addItem(toolCompY, toolCompJi);
                  try
                  {
                    addedIDwala.addElement(compId);
                  }
                  catch (OiscuCannotAddException excep)
                  {

                  }
                }
              }
            }
          }
        }
      }
      while (!dependeeTree.empty());
      // The component is credited with its full transitive dependee list and counted as a parent,
      // like components filled by fillHashTable in all-components mode.
      OiscuUniqueVector vect = getAllDeps(comp);
      m_oDeps.put(comp, vect);
      try
      {
        m_oParentComps.addElement(comp);
      }
      catch (OiscuCannotAddException exp)
      {

      }
    }
  }

  /** Tree Implementation **/

  /**
   * Fires from the tree.
   * 
   * @param e,
   *          Item from the Tree.
   */
  public void hTreeSelectionChanged(HTreeEvent e)
  {
    // Only events with ID 2006 are handled.
    if (e.getID() != 2006)
      return;

    if (comptree.getSelectedItemCount() == 1)
    {
      HTreeItem selected = (HTreeItem) comptree.getSelectedItems()[0];

      // Selecting the item that is already current changes nothing.
      if (oCurItem == selected)
      {
        return;
      }
      oCurItem = selected;

      if (selected instanceof OisusDependeeToolsTreeItem)
      {
      }
    }
    // keep the current item selected
    if (oCurItem != null)
      oCurItem.setSelected(true);
  }

  /**
   * Empty method.
   * 
   * @param e,
   *          Item from the Tree.
   */
  public void hTreeSelectionChanging(HTreeEvent e)
  {

  }

  /**
   * Marks the current item selected again before each expansion.
   */
  public void hTreeItemExpanding(HTreeEvent evt)
  {
    if (oCurItem != null)
      oCurItem.setSelected(true, true);
  }

  /**
   * Removing the label makes later refills build this item expanded again.
   */
  public void hTreeItemExpanded(HTreeEvent evt)
  {
    if (m_oExpansionList.contains(evt.getItem().getLabel()))
    {
      m_oExpansionList.removeElement(evt.getItem().getLabel());
    }
    // keep the current selection where it is
    if (oCurItem != null)
      oCurItem.setSelected(true, true);
  }

  public void hTreeItemCollapsing(HTreeEvent evt)
  {
  }

  public void hTreeItemCollapsed(HTreeEvent evt)
  {
    // Only collapse events with ID 2003 are recorded and handled.
    if (evt.getID() != 2003)
      return;

    // Recording the label makes refills build an item with this label collapsed until it is
    // expanded again.
    if (!m_oExpansionList.contains(evt.getItem().getLabel()))
    {
      try
      {
        m_oExpansionList.addElement(evt.getItem().getLabel());
      }
      catch (OiscuCannotAddException e)
      {
      }
    }
    // Walks the enumeration from the collapsed item and stops at its next sibling; if the current
    // item is met first, the selection is moved to the collapsed item. Any exception raised by the
    // walk is swallowed.
    try
    {
      HTreeItem oItem = evt.getItem();
      HTreeItem oNextItem = oItem.getNext();
      Enumeration enumeration = comptree.getEnumeration(oItem);

      HTreeItem item;
      while (true)
      {
        if (!enumeration.hasMoreElements())
        {
          break;
        }
        item = (HTreeItem) enumeration.nextElement();
        if (item == oCurItem)
        {
          oCurItem.setSelected(false, false);
          oItem.setSelected(true, true);
          break;
        }
        if (item == oNextItem)
        {
          break;
        }
      }

    }
    catch (Exception e)
    {
    }

    if (oCurItem != null)
    {
      oCurItem.setSelected(true, false);
    }
  }

  /**
   * Lists the direct dependees of a component or patch, in rule order. Each dependee ID is
   * resolved through OiscuHelper.getMatchingDependeeComponent; a resolved component is listed
   * itself and an unresolved ID is listed as the OiiiCompInstallID, so callers test each element's
   * type. The same dependee may appear in several rules, which is why callers keep a compsShown
   * list.
   */
  private Enumeration getDependees(OiscsInstallComponent comp)
  {
    Vector dependees = new Vector();
    // Components read their dependency rules; anything else is treated as a patch and reads its
    // patch dependencies.
    if (comp.isComponent())
    {
      // get all dependencies
      OiscsDependencies dep = comp.getDependencies();
      int numRules = dep.getDepRulesSize();
      for (int i = 0; i < numRules; i++)
      {
        OiscsDepRule depRule = dep.getDepRuleAt(i);
        int numDepComps = depRule.size();

        for (int j = 0; j < numDepComps; j++)
        {
          OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
          OiscsInstallComponent dependeeComp = null;

          if (comp != null)
          {
            dependeeComp = OiscuHelper.getMatchingDependeeComponent(comp, compId);
          }

          if (dependeeComp != null)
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
    // patch
    {
      OiscsPatchDependencies dep = ((OiscsPatch) comp).getPatchDependencies();
      int numDeps = dep.getSize();
      for (int i = 0; i < numDeps; i++)
      {
        OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
        OiiiCompInstallID compId = pdInfo.getDependeeID();
        OiscsInstallComponent dependeeComp = null;

        if (comp != null)
        {
          dependeeComp = OiscuHelper.getMatchingDependeeComponent(comp, compId);
        }

        if (dependeeComp != null)
        {
          dependees.addElement(dependeeComp);
        }
        else
        {
          dependees.addElement(compId);
        }
      }
    }
    return (dependees.elements());
  }

  /**
   * Same walk over direct dependees as getDependees, but resolved through
   * getPlatformCompatibleComponent and returned as a vector, so an entry the vector refuses is
   * dropped. Callers use it to seed the list of dependees already shown under a component.
   */
  private OiscuUniqueVector getDependeesInOisVector(OiscsInstallComponent comp)
  {
    OiscuUniqueVector dependees = new OiscuUniqueVector("java.lang.Object");
    if (comp.isComponent())
    {
      // get all dependencies
      OiscsDependencies dep = comp.getDependencies();
      int numRules = dep.getDepRulesSize();
      for (int i = 0; i < numRules; i++)
      {
        OiscsDepRule depRule = dep.getDepRuleAt(i);
        int numDepComps = depRule.size();

        for (int j = 0; j < numDepComps; j++)
        {
          OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
          OiscsInstallComponent dependeeComp = null;

          dependeeComp = OiscuHelper.getPlatformCompatibleComponent(compId);

          try
          {
            if (dependeeComp != null)
            {
              dependees.addElement(dependeeComp);

            }
            else
            {
              dependees.addElement(compId);
            }
          }
          catch (OiscuCannotAddException e)
          {

          }
        }

      }

    }
    else
    // patch
    {
      OiscsPatchDependencies dep = ((OiscsPatch) comp).getPatchDependencies();
      int numDeps = dep.getSize();
      for (int i = 0; i < numDeps; i++)
      {
        OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
        OiiiCompInstallID compId = pdInfo.getDependeeID();
        OiscsInstallComponent dependeeComp = null;

        dependeeComp = OiscuHelper.getPlatformCompatibleComponent(compId);

        try
        {
          if (dependeeComp != null)
          {
            dependees.addElement(dependeeComp);
          }
          else
          {
            dependees.addElement(compId);
          }
        }
        catch (OiscuCannotAddException e)
        {

        }
      }
    }
    return (dependees);
  }

  /**
   * For a component, collects only the dependee IDs that getPlatformCompatibleComponent cannot
   * resolve; the patch branch adds resolved components as well as IDs. Callers seed their
   * placeholder dedup list with it.
   */
  private OiscuUniqueVector getDependeesNotOpenedInOisVector(OiscsInstallComponent comp)
  {
    OiscuUniqueVector dependees = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
    if (comp.isComponent())
    {
      // get all dependencies
      OiscsDependencies dep = comp.getDependencies();
      int numRules = dep.getDepRulesSize();
      for (int i = 0; i < numRules; i++)
      {
        OiscsDepRule depRule = dep.getDepRuleAt(i);
        int numDepComps = depRule.size();

        for (int j = 0; j < numDepComps; j++)
        {
          OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
          OiscsInstallComponent dependeeComp = null;

          dependeeComp = OiscuHelper.getPlatformCompatibleComponent(compId);

          try
          {
            if (dependeeComp != null)
            {

            }
            else
            {
              dependees.addElement(compId);
            }
          }
          catch (OiscuCannotAddException e)
          {

          }
        }

      }

    }
    else
    // patch
    {
      OiscsPatchDependencies dep = ((OiscsPatch) comp).getPatchDependencies();
      int numDeps = dep.getSize();
      for (int i = 0; i < numDeps; i++)
      {
        OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
        OiiiCompInstallID compId = pdInfo.getDependeeID();
        OiscsInstallComponent dependeeComp = null;

        dependeeComp = OiscuHelper.getPlatformCompatibleComponent(compId);

        try
        {
          if (dependeeComp != null)
          {
            dependees.addElement(dependeeComp);
          }
          else
          {
            dependees.addElement(compId);
          }
        }
        catch (OiscuCannotAddException e)
        {

        }
      }
    }
    return (dependees);
  }

  /**
   * Finds dependees credited to a parent in m_oDeps that are themselves in m_oComponents but are
   * not parents. With A a parent, m_oDeps mapping A to [B] and B loaded but not a parent, one
   * message names B, and B is then appended to m_oParentComps, so a second call finds no
   * discrepancy for it. m_oParentComps and m_oDeps must be non-null.
   */
  public Vector validateComps()
  {
    OisuaCursorManager oCursorManager = OisuaCursorManager.getCursorManager();
    oCursorManager.setBusyCursor();
    Vector vect = new Vector();
    OiscuUniqueVector discrepencies = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    OiscsInstallComponent comp = null;
    for (int i = 0; i < m_oParentComps.size(); i++)
    {
      comp = (OiscsInstallComponent) m_oParentComps.elementAt(i);
      OiscuUniqueVector dependency = (OiscuUniqueVector) m_oDeps.get(comp);

      if (dependency != null)
      {
        for (int j = 0; j < dependency.size(); j++)
        {
          if (m_oComponents.contains((OiscsInstallComponent) dependency.elementAt(j)))
          {
            if (!(m_oParentComps.contains((OiscsInstallComponent) dependency.elementAt(j))))
            {
              vect.addElement("Component "
                  + ((OiscsInstallComponent) dependency.elementAt(j)).getName()
                  + OisruUIResourceLoader
                      .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_LEVEL_VALIDATION_MSG"));
              try
              {

                discrepencies.addElement((OiscsInstallComponent) dependency.elementAt(j));
              }
              catch (OiscuCannotAddException expo)
              {

              }
            }
          }
        }
      }
    }
    // Repeated messages are reduced to their first occurrence before the discrepancies are
    // promoted.
    if (vect.size() > 0)
    {
      Vector error = new Vector();
      for (int mm = 0; mm < vect.size(); mm++)
      {
        if (!(error.contains((String) vect.elementAt(mm))))
        {
          error.addElement((String) vect.elementAt(mm));
        }
      }
      if (error != null && error.size() > 0)
      {
        String str = new String();
        for (int i = 0; i < error.size(); i++)
        {
          str = str + (String) error.elementAt(i) + "\n";
        }
        str = str
            + "\n "
            + OisruUIResourceLoader
                .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_LEVEL_VALIDATION_DESCREPENCIES_QUERY");
        addCompsAfterSelectionByDefaultToFirstLevelhierarchy(discrepencies);
        error.removeAllElements();
      }

      oCursorManager.restoreCursor();
      return (error);

    }
    oCursorManager.restoreCursor();
    return (vect);

  }

  /**
   * Appends each discrepancy to m_oParentComps in order; refused adds are ignored.
   */
  private void addCompsAfterSelectionByDefaultToFirstLevelhierarchy(OiscuUniqueVector discrepencies)
  {
    for (int i = 0; i < discrepencies.size(); i++)
    {
      OiscsInstallComponent comp = (OiscsInstallComponent) discrepencies.elementAt(i);
      try
      {
        m_oParentComps.addElement(comp);
      }
      catch (OiscuCannotAddException expo)
      {

      }
    }
  }

  /**
   * Looks only at the children of the first root-level item and sets the first component item
   * equal to comp to checked through toggleState.
   */
  private void scanFirstLevelForCompSelection(OiscsInstallComponent comp)
  {
    // check the first-level node of the given component
    if ((comptree != null) && (comptree.getFirstRootChild() != null))
    {
      for (HTreeItem item = comptree.getFirstRootChild().getFirstChild(); item != null; item = item.getNext())
      {
        if (item instanceof OisusDependeeToolsTreeItem)
        {
          OisusDependeeToolsTreeItem firstlevelnode = (OisusDependeeToolsTreeItem) item;
          if (((OiscsInstallComponent) firstlevelnode.getObject()).equals(comp))
          {
            firstlevelnode.toggleState(OisusDependeeToolsTreeItem.CHECKED);
            return;
          }
        }
      }
    }

  }

  /**
   * For each parent, every dependee credited to it in m_oDeps has its nested tree items checked by
   * selectCorrespondingTreeObj.
   */
  private void CheckAndSelectAcrossDependencies()
  {
    Enumeration enumeration = m_oParentComps.elements();
    while (enumeration.hasMoreElements())
    {
      OiscsInstallComponent firstLevelComp = (OiscsInstallComponent) enumeration.nextElement();
      OiscuUniqueVector dependees = (OiscuUniqueVector) m_oDeps.get(firstLevelComp);
      if ((dependees != null) && (dependees.size() > 0))
      {
        Enumeration enm = dependees.elements();
        while (enm.hasMoreElements())
        {
          OiscsInstallComponent secondLevelComp = (OiscsInstallComponent) enm.nextElement();
          selectCorrespondingTreeObj(secondLevelComp);
        }
      }
    }
  }

  /**
   * Checks every unchecked item for component whose parent is also an OisusDependeeToolsTreeItem;
   * items whose parent is of another type are left alone.
   */
  private void selectCorrespondingTreeObj(OiscsInstallComponent component)
  {
    Enumeration enumeration = comptree.getEnumeration(null);
    while (enumeration.hasMoreElements())
    {
      HTreeItem item = (HTreeItem) enumeration.nextElement();
      if (item instanceof OisusDependeeToolsTreeItem)
      {
        if ((item.getParent() instanceof OisusDependeeToolsTreeItem))
        {
          OisusDependeeToolsTreeItem node = (OisusDependeeToolsTreeItem) item;
          OiscsInstallComponent comp = (OiscsInstallComponent) node.getObject();
          if (comp.equals(component))
          {
            if (node.getState() == OisusDependeeToolsTreeItem.UNCHECKED)
            {
              node.toggleState(OisusDependeeToolsTreeItem.CHECKED);
            }
          }

        }
      }
    }

  }

  /**
   * Same result as validateDWHL, which it calls.
   */
  public Vector validateDependenciesWithoutHigherLevelCompSelected()
  {
    return validateDWHL();
  }

  /**
   * Reports loaded components that are not parents but have a non-empty m_oDeps entry, one message
   * per credited dependee. If B is not a parent and m_oDeps maps B to [C, D], two messages name C
   * and D with B, and B is then appended to m_oParentComps.
   */
  public Vector validateDWHL()
  {
    Vector errors = new Vector();
    OiscuUniqueVector discrepencies = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    OiscsInstallComponent component = null;
    for (int i = 0; i < m_oComponents.size(); i++)
    {

      component = (OiscsInstallComponent) m_oComponents.elementAt(i);
      if (m_oParentComps.contains(component))
      {

      }
      else
      {
        OiscuUniqueVector vect = (OiscuUniqueVector) m_oDeps.get(component);
        if ((vect != null) && (vect.size() > 0))
        {
          for (int j = 0; j < vect.size(); j++)
          {
            errors.addElement(OisruUIResourceLoader
                .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_FIRST")
                + ((OiscsInstallComponent) vect.elementAt(j)).getName()
                + OisruUIResourceLoader
                    .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_SECOND")
                + component.getName()
                + OisruUIResourceLoader
                    .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_THIRD"));
          }
          try
          {
            discrepencies.addElement(component);
          }
          catch (OiscuCannotAddException expo)
          {

          }
        }
      }
    }
    if (errors != null && errors.size() > 0)
    {
      String str = new String();
      for (int i = 0; i < errors.size(); i++)
      {
        str = str + (String) errors.elementAt(i) + "\n";
      }
      str = str
          + OisruUIResourceLoader
              .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_QUERY");
      addCompsAfterSelectionByDefaultToFirstLevelhierarchy(discrepencies);
      errors.removeAllElements();
    }
    return errors;
  }

  public OiscuUniqueVector getSelectedComponents()
  {
    OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    OiscsInstallComponent comp = null;
    if (m_oParentComps.size() > 0)
    {
      Enumeration enumeration = m_oParentComps.elements();
      while (enumeration.hasMoreElements())
      {
        comp = (OiscsInstallComponent) enumeration.nextElement();
        if (platsToStageExist(comp))
        {
          try
          {
            vect.addElement(comp);
          }
          catch (OiscuCannotAddException exp)
          {
          }
          OiscuUniqueVector vector = (OiscuUniqueVector) m_oDeps.get(comp);
          if (vector != null && vector.size() > 0)
          {
            Enumeration e = m_oParentComps.elements();
            while (e.hasMoreElements())
            {
              OiscsInstallComponent component = (OiscsInstallComponent) e.nextElement();
              if (platsToStageExist(component))
              {
                try
                {
                  vect.addElement(component);
                }
                catch (OiscuCannotAddException exp)
                {
                }
              }
            }
          }
        }
      }
    }
    // The result is built from m_oSelectionList alone: its OiscsInstallComponent entries are kept
    // in list order, and placeholder IDs are dropped.
    vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    for (int i = 0; i < m_oSelectionList.size(); i++)
    {
      try
      {
        if (m_oSelectionList.elementAt(i) instanceof OiscsInstallComponent)
        {
          vect.addElement((OiscsInstallComponent) m_oSelectionList.elementAt(i));
        }
      }
      catch (OiscuCannotAddException e)
      {

      }
    }
    return vect;
  }

  /**
   * Merges selected components, patches and patch sets into one OiscsInstallUnit vector in that
   * order; an add the vector refuses, as for a unit found in two lists, is skipped.
   */
  public OiscuUniqueVector getSelectedObjects()
  {
    OiscuUniqueVector allObjs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    OiscuUniqueVector selComps = getSelectedComponents();
    OiscuUniqueVector selPatches = getSelectedPatches();
    OiscuUniqueVector selPatchSets = getSelectedPatchSets();
    if ((selComps != null) && (selComps.size() > 0))
    {
      Enumeration enumeration = selComps.elements();
      while (enumeration.hasMoreElements())
      {
        OiscsInstallUnit oUnit = (OiscsInstallUnit) enumeration.nextElement();
        try
        {
          allObjs.addElement(oUnit);
        }
        catch (OiscuCannotAddException exp)
        {
        }
      }
    }
    if ((selPatches != null) && (selPatches.size() > 0))
    {
      Enumeration enumeration = selPatches.elements();
      while (enumeration.hasMoreElements())
      {
        OiscsInstallUnit oUnit = (OiscsInstallUnit) enumeration.nextElement();
        try
        {
          allObjs.addElement(oUnit);
        }
        catch (OiscuCannotAddException exp)
        {
        }
      }
    }
    if ((selPatchSets != null) && (selPatchSets.size() > 0))
    {
      Enumeration enumeration = selPatchSets.elements();
      while (enumeration.hasMoreElements())
      {
        OiscsInstallUnit oUnit = (OiscsInstallUnit) enumeration.nextElement();
        try
        {
          allObjs.addElement(oUnit);
        }
        catch (OiscuCannotAddException exp)
        {
        }
      }
    }

    return allObjs;
  }

  public OiscuUniqueVector getSelectedPatchSets()
  {
    OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    OiscsPatchset patchset = null;
    if ((m_oSelectedPatchSets != null) && (m_oSelectedPatchSets.size() > 0))
    {
      Enumeration enumeration = m_oSelectedPatchSets.elements();
      while (enumeration.hasMoreElements())
      {
        patchset = (OiscsPatchset) enumeration.nextElement();
        try
        {
          vect.addElement(patchset);
        }
        catch (OiscuCannotAddException exp)
        {
        }
      }
    }
    // The page's own patch set selection list is returned, so callers share that live vector.
    return m_oSelectionListPSet;
  }

  /**
   * m_oSelectedPatches and m_oDeps are read without a null check, so one of the fills or button
   * handlers must have created them first.
   */
  public OiscuUniqueVector getSelectedPatches()
  {
    OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    OiscsPatch patch = null;
    if (m_oSelectedPatches.size() > 0)
    {
      Enumeration enumeration = m_oSelectedPatches.elements();
      while (enumeration.hasMoreElements())
      {
        patch = (OiscsPatch) enumeration.nextElement();
        try
        {
          vect.addElement(patch);
        }
        catch (OiscuCannotAddException exp)
        {
        }
      }
    }
    Enumeration eDeps = m_oDeps.elements();
    while (eDeps.hasMoreElements())
    {
      OiscuUniqueVector vector = (OiscuUniqueVector) eDeps.nextElement();
      if ((vector != null) && (vector.size() > 0))
      {
        Enumeration e = vector.elements();
        while (e.hasMoreElements())
        {
          Object obj = e.nextElement();
          if (obj instanceof OiscsPatch)
          {
            OiscsPatch oPatch = (OiscsPatch) obj;
            if (m_oPatches != null && m_oPatches.size() > 0 && m_oPatches.contains(oPatch))
            {
              try
              {
                vect.addElement(oPatch);
              }
              catch (OiscuCannotAddException exp)
              {
              }
            }
          }
        }
      }
    }

    // The page's own patch selection list is returned, so callers share that live vector.
    return m_oSelectionListPS;
  }

  /**
   * Adds a root-level heading with a resource label; refills call it right after removeAll.
   */
  private HTreeItem TopMostComponent()
  {
    HTreeItem topMostest = new HTreeExtendedItem(OisruUIResourceLoader.getString("S_COMPONENTS"), null);
    comptree.addItem(null, topMostest);
    topMostest.setExpanded(true);
    return topMostest;
  }

  /**
   * The literal label is the one addPatchToTree searches for, so both have to change together.
   */
  private HTreeItem TopMostPatch()
  {
    HTreeItem topMostest = new HTreeExtendedItem("Patches", null);
    comptree.addItem(null, topMostest);
    topMostest.setExpanded(true);
    return topMostest;
  }

  /**
   * The literal label is the one addPatchSetToTree searches for, so both have to change together.
   */
  private HTreeItem TopMostPatchSet()
  {
    HTreeItem topMostest = new HTreeExtendedItem("PatchSets", null);
    comptree.addItem(null, topMostest);
    topMostest.setExpanded(true);
    return topMostest;
  }

  private void refillDependeeToolsTree(int check)
  {
    // the focussed component and the already selected ones are checked by default
    refillDependeeToolsTree(check, OisusDependeeToolsTreeItem.CHECKED);
  }

  /**
   * Rebuilds the whole tree. Each stageable component gets a top-level item whose state is the
   * second argument if it is the focused component or already selected, and the first argument
   * otherwise; its stageable transitive dependees get items under it with the same state. With
   * arguments UNCHECKED and CHECKED, focus A and selection [B], A and B start checked and the rest
   * unchecked. CHECKED items join m_oSelectionList, and the patch and patch set sections are
   * filled afterwards.
   */
  private void refillDependeeToolsTree(int check, int checkOrUncheckCurrentComponentInNavigator)
  {
    if (m_oSelectionList == null)
    {
      m_oSelectionList = new OiscuUniqueVector("java.lang.Object");
    }
    if (m_oSelectionListPS == null)
    {
      m_oSelectionListPS = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }
    // m_oComponent stands in for the focused component during the rebuild and is restored at the
    // end.
    OiscsInstallComponent tempComp = m_oComponent;
    m_oComponent = m_oComponentFocussed;
    comptree.removeAll();
    HTreeItem topMostest = TopMostComponent();
    topItemOfTree = topMostest;
    Stack dependeeTree = new Stack();
    for (int i = 0; i < m_oComponents.size(); i++)
    {
      if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
      {
        dependeeTree.push((OiscsInstallComponent) m_oComponents.elementAt(i));
        int suppressStatus;
        if ((((OiscsInstallComponent) m_oComponents.elementAt(i)).equals(m_oComponent))
            || (m_oSelectionList.contains((OiscsInstallComponent) m_oComponents.elementAt(i))))
        {
          suppressStatus = checkOrUncheckCurrentComponentInNavigator;
        }
        else
        {
          suppressStatus = check;
        }
        OisusDependeeToolsTreeItem toolCompY = null;
        toolCompY = new OisusDependeeToolsTreeItem(m_oComponents.elementAt(i), ((OiscsInstallComponent) m_oComponents.elementAt(i)).getName() + "   "
            + ((OiscsInstallComponent) m_oComponents.elementAt(i)).getVersion().toString(), topMostest, iconImages, suppressStatus);
        toolCompY.setStateListener(this);
        comptree.addItem(topMostest, toolCompY);
        toolCompY.setExpanded(true);
        OiscuUniqueVector added = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        OiscuUniqueVector addedIDwala = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
        try
        {
          // Checked items join the selection, so a rebuild with CHECKED also selects everything it
          // shows.
          if ((suppressStatus == OisusDependeeToolsTreeItem.CHECKED) && !(m_oSelectionList.contains(m_oComponents.elementAt(i))))
          {
            m_oSelectionList.addElement((OiscsInstallComponent) m_oComponents.elementAt(i));
          }
        }
        catch (OiscuCannotAddException exp)
        {
        }
        do
        {
          OiscsInstallComponent topComp = (OiscsInstallComponent) dependeeTree.pop();
          Vector compsShown = new Vector();
          Enumeration dependees = getDependees(topComp);
          while (dependees.hasMoreElements())
          {
            Object compObj = dependees.nextElement();

            if (!compsShown.contains(compObj))
            {
              compsShown.addElement(compObj);
              if (compObj instanceof OiscsInstallComponent)
              {
                OiscsInstallComponent comp = (OiscsInstallComponent) compObj;
                if (platsToStageExist(comp))
                {
                  dependeeTree.push(comp);
                  OisusDependeeToolsTreeItem toolItem = null;
                  if (!(added.contains(comp)))
                  {
                    toolItem = new OisusDependeeToolsTreeItem(compObj, comp.getName() + "   " + comp.getVersion().toString(), toolCompY, iconImages,
                        suppressStatus);
                    toolItem.setStateListener(this);
                    comptree.addItem(toolCompY, toolItem);
                    if (!m_oSelectionList.contains(comp))
                    {
                      try
                      {
                        if ((suppressStatus == OisusDependeeToolsTreeItem.CHECKED) && !(m_oSelectionList.contains(comp)))
                        {
                          m_oSelectionList.addElement(comp);
                        }
                      }
                      catch (OiscuCannotAddException exp)
                      {
                      }
                    }
                    // A dependee that is a patch also joins the patch selection list when its item
                    // is checked.
                    if ((comp instanceof OiscsPatch) && (!m_oSelectionListPS.contains(comp)))
                    {
                      try
                      {
                        if ((suppressStatus == OisusDependeeToolsTreeItem.CHECKED) && !(m_oSelectionListPS.contains(comp)))
                        {
                          m_oSelectionListPS.addElement(comp);
                        }
                      }
                      catch (OiscuCannotAddException exp)
                      {
                      }
                    }
                    toolItem.setExpanded(true);
                    try
                    {
                      added.addElement(comp);
                    }
                    catch (OiscuCannotAddException excep)
                    {
                    }
                  }
                }
                else
                {
                  // A resolved dependee that cannot be staged is drawn red, and its ID, not the
                  // component, goes into m_oSelectionList.
                  if (!added.contains(comp))
                  {
                    OiiiCompInstallID compID = comp.getID();
                    OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(comp.getName(), m_internalNameImg, compID);
                    toolCompJi.setTextColor(Color.red);
                    comptree.addItem(toolCompY, toolCompJi);
                    if (!m_oSelectionList.contains(comp))
                    {
                      try
                      {
                        m_oSelectionList.addElement(compID);
                      }
                      catch (OiscuCannotAddException exp)
                      {
                      }
                    }
                    try
                    {
                      added.addElement(comp);
                    }
                    catch (OiscuCannotAddException excep)
                    {
                    }
                  }
                }
              }
              else
              {
                // Unresolved dependees are drawn red and their IDs enter m_oSelectionList whatever
                // the item state.
                if (compObj instanceof OiiiCompInstallID)
                {
                  OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                  if (!addedIDwala.contains(compId))
                  {
                    OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(compId.getName(), m_internalNameImg, compId);
                    toolCompJi.setTextColor(Color.red);
                    comptree.addItem(toolCompY, toolCompJi);

                    if (!m_oSelectionList.contains(compObj))
                    {
                      try
                      {
                        m_oSelectionList.addElement(compObj);
                      }
                      catch (OiscuCannotAddException exp)
                      {
                      }
                    }
                    try
                    {
                      addedIDwala.addElement(compId);
                    }
                    catch (OiscuCannotAddException excep)
                    {
                    }
                  }
                }
              }
            }
          }
        }
        while (!dependeeTree.empty());
      }
    }
    fillPatchTree(check, checkOrUncheckCurrentComponentInNavigator);
    fillPatchSetTree(check, checkOrUncheckCurrentComponentInNavigator);
    // m_oSelectionListOrg is pointed at the list just filled, so stateChanged works on this same
    // vector.
    setSelectionList(m_oSelectionList);
    m_oComponent = tempComp;
  }

  public void setSelectionList(OiscuUniqueVector slist)
  {
    this.m_oSelectionListOrg = slist;
  }

  /**
   * Builds the patches section: one heading per patch group that holds at least one non-imported
   * stageable patch, with an item per such patch. Each patch gets the state check, except the
   * focused patch, which is checked when checkOrUncheck is CHECKED. Checked patches join
   * m_oSelectionListPS and m_oSelectedPatches.
   */
  private void fillPatchTree(int check, int checkOrUncheck)
  {
    if (m_oSelectionListPS == null)
    {
      m_oSelectionListPS = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }
    HTreeItem topMostest = TopMostPatch();
    Stack dependeeTree = new Stack();
    OiscsPatch tempPatch = m_oPatch;
    m_oPatch = m_oPatchFocussed;
    int iSize = 0;

    if (m_oPatchGroup != null)
    {
      iSize = m_oPatchGroup.size();
    }

    if (m_oSelectedPatches == null)
    {
      m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }

    for (int i = 0; i < iSize; i++)
    {

      int suppressStatus = check;
      HTreeItem topPatchComp = new HTreeExtendedItem(((OiscmCmpPatchGroup) m_oPatchGroup.elementAt(i)).getCmpID().getName(), null);
      boolean bRootAdded = false;

      OiscuUniqueVector oPatches = ((OiscmCmpPatchGroup) m_oPatchGroup.elementAt(i)).getPatches();
      if (oPatches != null)
      {
        int patchSize = oPatches.size();
        for (int j = 0; j < patchSize; j++)
        {
          OisusDependeeToolsTreeItem toolCompY = null;
          OiscsPatch oTreePatch = (OiscsPatch) oPatches.elementAt(j);
          if (!oTreePatch.isImported() && platsToStageExist(oTreePatch))
          {
            // The group heading is added lazily, so groups with no patch to show leave no empty
            // heading.
            if (!bRootAdded)
            {
              comptree.addItem(topMostest, topPatchComp);
              topMostest.setExpanded(true);
              bRootAdded = true;
            }
            suppressStatus = check;
            if (m_oPatch != null)
            {
              if (m_oPatch.equals(oTreePatch))
              {
                if (checkOrUncheck == OisusDependeeToolsTreeItem.CHECKED)
                {
                  suppressStatus = OisusDependeeToolsTreeItem.CHECKED;
                }
              }
            }
            toolCompY = new OisusDependeeToolsTreeItem(oTreePatch, oTreePatch.getDisplayName(), topMostest, iconImages, suppressStatus);
            toolCompY.setStateListener(this);
            comptree.addItem(topPatchComp, toolCompY);
            toolCompY.setExpanded(true);

            if (suppressStatus == OisusDependeeToolsTreeItem.CHECKED)
            {
              try
              {
                if (!(m_oSelectionListPS.contains(oTreePatch)))
                {
                  m_oSelectionListPS.addElement(oTreePatch);
                }
              }
              catch (OiscuCannotAddException exp)
              {
              }
            }
            // The patch's dependees are listed under it as plain items labelled with name and
            // version, which carry no check box.
            Enumeration dependees = getDependees(oTreePatch);
            while (dependees.hasMoreElements())
            {
              Object compObj = dependees.nextElement();
              if (compObj instanceof OiscsInstallComponent)
              {
                OiscsInstallComponent oDepComp = (OiscsInstallComponent) compObj;

                HTreeItem depPatch = new HTreeExtendedItem("" + oDepComp.getName() + " " + oDepComp.getVersion(), null);

                comptree.addItem(toolCompY, depPatch);
              }
              else
              {
                if (compObj instanceof OiiiCompInstallID)
                {
                  OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                  HTreeItem depPatch = new HTreeExtendedItem("" + compId.getName() + " " + compId.getVersion(), null);
                  comptree.addItem(toolCompY, depPatch);
                }
              }
            }
            if (suppressStatus == OisusDependeeToolsTreeItem.CHECKED)
            {
              try
              {
                m_oSelectedPatches.addElement((OiscsPatch) oPatches.elementAt(j));
              }
              catch (OiscuCannotAddException e)
              {
              }
            }
          }
        }
      }

    }
    m_oPatch = tempPatch;
  }

  /**
   * Builds the patch sets section: each loaded patch set gets an item in state check, or checked
   * when it is the focused set and checkOrUncheck is CHECKED. The patches of a set inherit its
   * state, and checked ones join m_oSelectedPatches and m_oSelectionListPS.
   */
  private void fillPatchSetTree(int check, int checkOrUncheck)
  {

    if (m_oSelectionListPSet == null)
    {
      m_oSelectionListPSet = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    }

    HTreeItem topMostest = TopMostPatchSet();
    Stack dependeeTree = new Stack();
    OiscsPatchset tempPatchSet = m_oPatchSet;
    m_oPatchSet = m_oPatchSetFocussed;
    int iSize = 0;
    int iLen;

    if (m_oPatchSets != null)
    {
      iSize = m_oPatchSets.size();
    }
    else
    {
      m_oPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    }
    if (m_oSelectedPatchSets == null)
    {
      m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");

    }
    for (int i = 0; i < iSize; i++)
    {
      int suppressStatus = check;
      OiscsPatchset ops = (OiscsPatchset) m_oPatchSets.elementAt(i);
      if (m_oPatchSet != null)
      {
        if (m_oPatchSet.equals(ops))
        {
          if (checkOrUncheck == OisusDependeeToolsTreeItem.CHECKED)
          {
            suppressStatus = OisusDependeeToolsTreeItem.CHECKED;
          }
        }
      }
      if (suppressStatus == OisusDependeeToolsTreeItem.CHECKED && !m_oSelectionListPSet.contains(ops))
      {
        try
        {
          m_oSelectionListPSet.addElement(ops);
        }
        catch (OiscuCannotAddException e)
        {
        }
      }

      OisusDependeeToolsTreeItem patchSetNode = null;
      patchSetNode = new OisusDependeeToolsTreeItem(ops, ops.getName(), topMostest, iconImages, suppressStatus);
      comptree.addItem(topMostest, patchSetNode);
      patchSetNode.setExpanded(true);
      patchSetNode.setStateListener(this);
      if (suppressStatus == OisusDependeeToolsTreeItem.CHECKED)
      {
        try
        {
          m_oSelectedPatchSets.addElement(ops);
        }
        catch (OiscuCannotAddException e)
        {
        }
      }

      // get all patches under this
      OiscuUniqueVector patches = ops.getPatches();
      if (patches != null && patches.size() > 0)
      {
        int iPSize = patches.size();
        for (iLen = 0; iLen < iPSize; iLen++)
        {
          OiscsPatchInfo opi = (OiscsPatchInfo) patches.elementAt(iLen);
          // A patch of the set is resolved by display name among the open patch groups, and its
          // platforms come from the set's patch info, not from the resolved patch.
          OiscsPatch oPatch = getPatchInOpenPatches(opi.getDisplayName());
          boolean bContainsPlats = true;
          if (oPatch != null)
          {
            Vector patchPlatVector = opi.getInstallID().getPlatforms();
            int[] patchPlats = null;
            try
            {
              patchPlats = OiscuHelper.vectorToIntArr(patchPlatVector);
            }
            catch (OiscuTextException e)
            {
            }
            bContainsPlats = OiscuHelper.containsAPlatform(m_oSelPlats, patchPlats);
          }
          // A patch that is not open or shares no selected platform is shown as a plain item
          // without a check box.
          if (oPatch == null || !bContainsPlats)
          {
            HTreeItem patchNode = new HTreeExtendedItem(opi.getDisplayName(), null);
            comptree.addItem(patchSetNode, patchNode);
          }
          else
          {
            OisusDependeeToolsTreeItem patchNode = null;
            patchNode = new OisusDependeeToolsTreeItem(oPatch, opi.getDisplayName(), topMostest, iconImages, suppressStatus);
            comptree.addItem(patchSetNode, patchNode);
            patchNode.setStateListener(this);
            if (m_oSelectedPatches == null)
            {
              m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
            }
            if (suppressStatus == OisusDependeeToolsTreeItem.CHECKED)
            {
              try
              {
                m_oSelectedPatches.addElement(oPatch);
              }
              catch (OiscuCannotAddException e)
              {

              }
              try
              {
                if (!m_oSelectionListPS.contains(oPatch))
                {
                  m_oSelectionListPS.addElement(oPatch);
                }
              }
              catch (OiscuCannotAddException exp)
              {
              }
            }
            else
            {
              if (m_oSelectionListPS.contains(oPatch))
              {
              }
            }
          }
        }
      }

    }
    m_oPatchSet = tempPatchSet;

  }

  /**
   * Returns the first patch across all groups, in group order, whose display name equals the given
   * name; returns null when none matches or no groups are loaded.
   */
  private OiscsPatch getPatchInOpenPatches(String szPatchName)
  {
    int iSize = 0;
    if (m_oPatchGroup != null)
    {
      iSize = m_oPatchGroup.size();
    }
    for (int i = 0; i < iSize; i++)
    {
      OiscuUniqueVector oPatches = ((OiscmCmpPatchGroup) m_oPatchGroup.elementAt(i)).getPatches();
      if (oPatches != null)
      {
        int patchSize = oPatches.size();
        for (int j = 0; j < patchSize; j++)
        {
          OiscsPatch oTemp = (OiscsPatch) oPatches.elementAt(j);
          if (szPatchName.equals(oTemp.getDisplayName()))
          {
            return oTemp;
          }
        }
      }

    }
    return null;
  }

  /**
   * Redraws the tree from the current selection lists without changing them except to drop units
   * that can no longer be staged. Component states come from m_oSelectionList, patch states from
   * m_oSelectionListPS and patch set states from m_oSelectionListPSet, and collapse states from
   * m_oExpansionList. The scroll position and repaint freeze wrap the rebuild.
   */
  public void refillTree(OiscuUniqueVector compList, int Stat)
  {

    int suppressStatus = Stat;
    Point pnt = sB.getScrollPosition();
    freezeRepaints();
    comptree.removeAll();
    HTreeItem topMostest = TopMostComponent();
    topItemOfTree = topMostest;
    Stack dependeeTree = new Stack();
    for (int i = 0; i < m_oComponents.size(); i++)
    {
      OiscsInstallComponent oUnit = (OiscsInstallComponent) m_oComponents.elementAt(i);
      if (platsToStageExist(oUnit))
      {

        // Fresh for each top-level component and seeded with it, so the component and each
        // dependee get at most one item under that top-level item.
        OiscuUniqueVector m_oAddedinTree = new OiscuUniqueVector("java.lang.Object");

        dependeeTree.push((OiscsInstallComponent) m_oComponents.elementAt(i));
        OiscsInstallComponent parComp = (OiscsInstallComponent) m_oComponents.elementAt(i);
        OisusDependeeToolsTreeItem toolCompY = null;
        // The state parameter is overwritten here for every component, so item states follow
        // m_oSelectionList.
        if (m_oSelectionList.contains(parComp))
        {
          suppressStatus = OisusDependeeToolsTreeItem.CHECKED;
        }
        else
        {
          suppressStatus = OisusDependeeToolsTreeItem.UNCHECKED;

        }
        toolCompY = new OisusDependeeToolsTreeItem(parComp, parComp.getName() + "   " + parComp.getVersion().toString(), topMostest, iconImages,
            suppressStatus);
        toolCompY.setStateListener(this);
        comptree.addItem(topMostest, toolCompY);
        // Items whose label was recorded as collapsed are rebuilt collapsed; all others are
        // expanded.
        toolCompY.setExpanded(!m_oExpansionList.contains(toolCompY.getLabel()));
        if (!m_oAddedinTree.contains(parComp))
        {
          try
          {
            m_oAddedinTree.addElement(parComp);
          }
          catch (OiscuCannotAddException exp)
          {
          }
        }

        OiscuUniqueVector added = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        OiscuUniqueVector addedIDwala = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");

        OiscuUniqueVector added2 = getDependeesInOisVector(parComp);

        do
        {
          OiscsInstallComponent topComp = (OiscsInstallComponent) dependeeTree.pop();

          Enumeration dependees = getDependees(topComp);
          while (dependees.hasMoreElements())
          {

            Object ObjComp = dependees.nextElement();
            if (ObjComp instanceof OiscsInstallComponent)
            {

              OiscsInstallComponent depComp = (OiscsInstallComponent) ObjComp;
              if (platsToStageExist(depComp))
              {
                dependeeTree.push(depComp);
                OisusDependeeToolsTreeItem toolItem = null;
                int checkInt = OisusDependeeToolsTreeItem.UNCHECKED;
                // A dependee item's state comes from the patch list for patches and from
                // m_oSelectionList for other components.
                if (!(m_oAddedinTree.contains(depComp)))
                {
                  if (depComp instanceof OiscsPatch)
                  {
                    if (m_oSelectionListPS.contains(depComp))
                    {
                      checkInt = OisusDependeeToolsTreeItem.CHECKED;
                    }
                    else
                    {
                      checkInt = OisusDependeeToolsTreeItem.UNCHECKED;
                    }
                  }
                  else
                  {

                    if (m_oSelectionList.contains(depComp))
                    {
                      checkInt = OisusDependeeToolsTreeItem.CHECKED;
                    }
                    else
                    {
                      checkInt = OisusDependeeToolsTreeItem.UNCHECKED;
                    }
                  }
                  toolItem = new OisusDependeeToolsTreeItem(depComp, depComp.getName() + "   " + depComp.getVersion().toString(), toolCompY, iconImages,
                      checkInt);

                  toolItem.setStateListener(this);
                  comptree.addItem(toolCompY, toolItem);
                  toolItem.setExpanded(true);
                }
                if (!(m_oAddedinTree.contains(depComp)))
                {
                  try
                  {
                    m_oAddedinTree.addElement(depComp);
                  }
                  catch (OiscuCannotAddException exp)
                  {
                  }
                }
              }
              else
              {
                // A resolved dependee that cannot be staged is drawn red with name and version and
                // is taken out of whichever selection list holds it.
                if (!m_oAddedinTree.contains(depComp))
                {
                  OiiiCompInstallID depCompID = depComp.getID();
                  OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(depComp.getName() + " " + depComp.getVersion().toString(),
                      m_internalNameImg, depCompID);
                  toolCompJi.setTextColor(Color.red);
                  comptree.addItem(toolCompY, toolCompJi);
                  try
                  {
                    m_oAddedinTree.addElement(depComp);
                  }
                  catch (OiscuCannotAddException excep)
                  {
                  }
                }

                if ((m_oSelectionList != null) && (m_oSelectionList.size() > 0))
                {
                  if (depComp instanceof OiscsPatch)
                  {
                    if (m_oSelectionListPS.contains(depComp))
                    {
                      m_oSelectionListPS.removeElement(depComp);
                    }
                  }
                  else
                  {
                    if (m_oSelectionList.contains(depComp))
                    {
                      m_oSelectionList.removeElement(depComp);
                    }
                  }
                }
              }
            }
            else
            {
              if (ObjComp instanceof OiiiCompInstallID)
              {
                OiiiCompInstallID compId = (OiiiCompInstallID) ObjComp;
                if (!addedIDwala.contains(compId))
                {
                  OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(compId.getName() + " " + compId.getVersion().toString(), m_internalNameImg,
                      compId);
                  toolCompJi.setTextColor(Color.red);
                  comptree.addItem(toolCompY, toolCompJi);
                  try
                  {
                    addedIDwala.addElement(compId);
                  }
                  catch (OiscuCannotAddException excep)
                  {
                  }
                }
              }
            }
          }
        }
        while (!dependeeTree.empty());

        toolCompY.setExpanded(!m_oExpansionList.contains(toolCompY.getLabel()));
      }
      else
      {
        // components without platforms to stage drop out of the selection
        if ((m_oSelectionList != null) && (m_oSelectionList.size() > 0))
        {
          if (m_oSelectionList.contains(oUnit))
          {
            m_oSelectionList.removeElement(oUnit);
          }
        }
      }
    }

    // The patches section takes its states from m_oSelectionListPS, and the patch set section from
    // m_oSelectionListPSet.
    refillPatchTree(OisusDependeeToolsTreeItem.UNCHECKED, OisusDependeeToolsTreeItem.CHECKED);
    refillPatchsetTree();
    topMostest.setExpanded(!m_oExpansionList.contains(topMostest.getLabel()));
    sB.setScrollPosition(pnt);
    unfreezeRepaints();
  }

  /**
   * Rebuilds the patches section from m_oSelectionListPS: non-imported stageable patches are
   * checked when listed there, and imported or non-stageable ones are removed from it. Checked
   * patches are also added to m_oSelectedPatches. m_oSelectionListPS must already exist.
   */
  public void refillPatchTree(int check, int checkOrUncheck)
  {
    HTreeItem topMostest = TopMostPatch();
    Stack dependeeTree = new Stack();

    int iSize = 0;

    if (m_oPatchGroup != null)
    {
      iSize = m_oPatchGroup.size();
    }

    if (m_oSelectedPatches == null)
    {
      m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    }

    for (int i = 0; i < iSize; i++)
    {
      int suppressStatus = check;
      HTreeItem topPatchComp = new HTreeExtendedItem(((OiscmCmpPatchGroup) m_oPatchGroup.elementAt(i)).getCmpID().getName(), null);
      boolean bRootAdded = false;

      OiscuUniqueVector oPatches = ((OiscmCmpPatchGroup) m_oPatchGroup.elementAt(i)).getPatches();
      if (oPatches != null)
      {
        int patchSize = oPatches.size();
        for (int j = 0; j < patchSize; j++)
        {
          OisusDependeeToolsTreeItem toolCompY = null;
          OiscsPatch oTreePatch = (OiscsPatch) oPatches.elementAt(j);
          if (!oTreePatch.isImported() && platsToStageExist(oTreePatch))
          {
            if (!bRootAdded)
            {
              comptree.addItem(topMostest, topPatchComp);
              topMostest.setExpanded(true);
              bRootAdded = true;
            }
            suppressStatus = check;
            if (m_oSelectionListPS.contains(oTreePatch))
            {
              suppressStatus = OisusDependeeToolsTreeItem.CHECKED;
            }
            if (!m_oSelectionListPS.contains(oTreePatch))
            {
              toolCompY = new OisusDependeeToolsTreeItem(oTreePatch, oTreePatch.getDisplayName(), topMostest, iconImages, OisusDependeeToolsTreeItem.UNCHECKED);
              toolCompY.setStateListener(this);
              comptree.addItem(topPatchComp, toolCompY);
              toolCompY.setExpanded(true);
            }
            else
            {
              toolCompY = new OisusDependeeToolsTreeItem(oTreePatch, oTreePatch.getDisplayName(), topMostest, iconImages, OisusDependeeToolsTreeItem.CHECKED);
              toolCompY.setStateListener(this);
              comptree.addItem(topPatchComp, toolCompY);
              toolCompY.setExpanded(true);
            }
            Enumeration dependees = getDependees(oTreePatch);
            while (dependees.hasMoreElements())
            {
              Object compObj = dependees.nextElement();
              if (compObj instanceof OiscsInstallComponent)
              {
                OiscsInstallComponent oDepComp = (OiscsInstallComponent) compObj;
                HTreeItem depPatch = new HTreeExtendedItem("" + oDepComp.getName() + " " + oDepComp.getVersion(), null);

                comptree.addItem(toolCompY, depPatch);
              }
              else
              {
                if (compObj instanceof OiiiCompInstallID)
                {
                  OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                  HTreeItem depPatch = new HTreeExtendedItem("" + compId.getName() + " " + compId.getVersion(), null);

                  comptree.addItem(toolCompY, depPatch);
                }
              }
            }
            // Patch items, group headings and the patches heading take their collapse state from
            // m_oExpansionList like the component items.
            toolCompY.setExpanded(!m_oExpansionList.contains(toolCompY.getLabel()));
            if (suppressStatus == OisusDependeeToolsTreeItem.CHECKED)
            {
              try
              {
                m_oSelectedPatches.addElement((OiscsPatch) oPatches.elementAt(j));
              }
              catch (OiscuCannotAddException e)
              {

              }
            }

          }
          else
          {
            if (m_oSelectionListPS != null && m_oSelectionListPS.size() > 0 && m_oSelectionListPS.contains(oTreePatch))
            {
              m_oSelectionListPS.removeElement(oTreePatch);
            }
          }
        }
      }
      topPatchComp.setExpanded(!m_oExpansionList.contains(topPatchComp.getLabel()));
    }

    topMostest.setExpanded(!m_oExpansionList.contains(topMostest.getLabel()));
  }

  /**
   * Rebuilds the patch set section: a set is checked when m_oSelectionListPSet holds it, while its
   * patch items are checked by m_oSelectionListPS, independently of the set's own state.
   * m_oSelectionListPSet must already exist.
   */
  public void refillPatchsetTree()
  {
    HTreeItem topMostest = TopMostPatchSet();
    OisusDependeeToolsTreeItem patchSetNode = null;
    int suppressStatus = OisusDependeeToolsTreeItem.UNCHECKED;
    int iSize = 0;
    int iLen;

    if (m_oPatchSets != null)
    {
      iSize = m_oPatchSets.size();
    }
    else
    {
      m_oPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    }
    if (m_oSelectedPatchSets == null)
    {
      m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");

    }
    for (int i = 0; i < iSize; i++)
    {
      OiscsPatchset ops = (OiscsPatchset) m_oPatchSets.elementAt(i);
      if (m_oSelectionListPSet.contains(ops))
      {
        suppressStatus = OisusDependeeToolsTreeItem.CHECKED;
      }
      patchSetNode = new OisusDependeeToolsTreeItem(ops, ops.getName(), topMostest, iconImages, suppressStatus);
      comptree.addItem(topMostest, patchSetNode);
      patchSetNode.setExpanded(true);
      patchSetNode.setStateListener(this);
      // get all patches under this
      OiscuUniqueVector patches = ops.getPatches();
      if (patches != null && patches.size() > 0)
      {
        int iPSize = patches.size();
        for (iLen = 0; iLen < iPSize; iLen++)
        {
          OiscsPatchInfo opi = (OiscsPatchInfo) patches.elementAt(iLen);
          OiscsPatch oPatch = getPatchInOpenPatches(opi.getDisplayName());
          boolean bContainsPlats = true;
          if (oPatch != null)
          {
            Vector patchPlatVector = opi.getInstallID().getPlatforms();
            int[] patchPlats = null;
            try
            {
              patchPlats = OiscuHelper.vectorToIntArr(patchPlatVector);
            }
            catch (OiscuTextException e)
            {
            }
            bContainsPlats = OiscuHelper.containsAPlatform(m_oSelPlats, patchPlats);
          }
          if (oPatch == null || !bContainsPlats)
          {
            HTreeItem patchNode = new HTreeExtendedItem(opi.getDisplayName(), null);
            comptree.addItem(patchSetNode, patchNode);
          }
          else
          {
            OisusDependeeToolsTreeItem patchNode = null;
            if (!m_oSelectionListPS.contains(oPatch))
            {
              patchNode = new OisusDependeeToolsTreeItem(oPatch, opi.getDisplayName(), topMostest, iconImages, OisusDependeeToolsTreeItem.UNCHECKED);
              comptree.addItem(patchSetNode, patchNode);
              patchNode.setStateListener(this);
            }
            else
            {
              patchNode = new OisusDependeeToolsTreeItem(oPatch, opi.getDisplayName(), topMostest, iconImages, OisusDependeeToolsTreeItem.CHECKED);
              comptree.addItem(patchSetNode, patchNode);
              patchNode.setStateListener(this);
            }
          }

        }
      }

      // The state is reset for the next set, so one checked set does not make the following ones
      // checked.
      suppressStatus = OisusDependeeToolsTreeItem.UNCHECKED;
      patchSetNode.setExpanded(!m_oExpansionList.contains(patchSetNode.getLabel()));
    }

    topMostest.setExpanded(!m_oExpansionList.contains(topMostest.getLabel()));
  }

  /**
   * Restage variant: a top-level component is checked when it is m_oComponent or in depComps.
   * Dependee items are checked only under m_oComponent's item and only when depComps holds them;
   * everywhere else they are unchecked. It draws only the components section, labels dependees by
   * name without version and leaves the selection lists untouched.
   */
  private void refillDependeeToolsTree(OiscuUniqueVector depComps)
  {
    comptree.removeAll();
    HTreeItem topMostest = TopMostComponent();
    topItemOfTree = topMostest;
    Stack dependeeTree = new Stack();
    for (int i = 0; i < m_oComponents.size(); i++)
    {
      if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
      {
        dependeeTree.push((OiscsInstallComponent) m_oComponents.elementAt(i));
        int suppressStatus;
        if ((((OiscsInstallComponent) m_oComponents.elementAt(i)).equals(m_oComponent))
            || (depComps.contains((OiscsInstallComponent) m_oComponents.elementAt(i))))
        {
          suppressStatus = OisusDependeeToolsTreeItem.CHECKED;
        }
        else
        {
          suppressStatus = OisusDependeeToolsTreeItem.UNCHECKED;
        }
        OisusDependeeToolsTreeItem toolCompY = null;

        toolCompY = new OisusDependeeToolsTreeItem(m_oComponents.elementAt(i), ((OiscsInstallComponent) m_oComponents.elementAt(i)).getName() + "   "
            + ((OiscsInstallComponent) m_oComponents.elementAt(i)).getVersion().toString(), topMostest, iconImages, suppressStatus);
        toolCompY.setStateListener(this);
        comptree.addItem(topMostest, toolCompY);
        toolCompY.setExpanded(true);
        OiscuUniqueVector added = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        OiscuUniqueVector addedIDwala = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
        do
        {
          OiscsInstallComponent topComp = (OiscsInstallComponent) dependeeTree.pop();
          Vector compsShown = new Vector();
          Enumeration dependees = getDependees(topComp);
          while (dependees.hasMoreElements())
          {
            Object compObj = dependees.nextElement();

            if (!compsShown.contains(compObj))
            {
              compsShown.addElement(compObj);
              if (compObj instanceof OiscsInstallComponent)
              {
                OiscsInstallComponent comp = (OiscsInstallComponent) compObj;
                if (platsToStageExist(comp))
                {
                  dependeeTree.push(comp);

                  OisusDependeeToolsTreeItem toolItem = null;
                  if (!(added.contains(comp)))
                  {
                    if (((OiscsInstallComponent) m_oComponents.elementAt(i)).equals(m_oComponent))
                    {
                      if (!(depComps.contains(comp)))
                      {
                        toolItem = new OisusDependeeToolsTreeItem(compObj, comp.getName(), toolCompY, iconImages, OisusDependeeToolsTreeItem.UNCHECKED);
                      }
                      else
                      {
                        toolItem = new OisusDependeeToolsTreeItem(compObj, comp.getName(), toolCompY, iconImages, OisusDependeeToolsTreeItem.CHECKED);
                      }
                    }
                    else
                    {
                      toolItem = new OisusDependeeToolsTreeItem(compObj, comp.getName(), toolCompY, iconImages, OisusDependeeToolsTreeItem.UNCHECKED);

                    }
                    toolItem.setStateListener(this);
                    comptree.addItem(toolCompY, toolItem);
                    toolItem.setExpanded(true);
                    try
                    {
                      added.addElement(comp);
                    }
                    catch (OiscuCannotAddException excep)
                    {
                    }
                  }
                }
              }
              else
              {
                if (compObj instanceof OiiiCompInstallID)
                {
                  OiiiCompInstallID compId = (OiiiCompInstallID) compObj;
                  if (!addedIDwala.contains(compId))
                  {
                    OisusColoredHTreeItem toolCompJi = new OisusColoredHTreeItem(compId.getName(), m_internalNameImg, compId);
                    toolCompJi.setTextColor(Color.red);
                    comptree.addItem(toolCompY, toolCompJi);
                    try
                    {
                      addedIDwala.addElement(compId);
                    }
                    catch (OiscuCannotAddException excep)
                    {
                    }
                  }
                }
              }
            }
          }
        }
        while (!dependeeTree.empty());
      }
    }
  }

  /**
   * Called by a tree item when its check state changes. Unchecking removes the unit from the
   * selection collections and, for components and patches, from the m_oDeps entry of the component
   * at the top of its branch; checking adds it. A change to the selection lists usually ends in
   * refillTree, which replaces every item, including the one passed in. The result is true in
   * every path.
   */
  public boolean stateChanged(OisusDependeeToolsTreeItem item, int state)
  {
    // Work starts from the list stored by setSelectionList, which is usually the same vector
    // already.
    m_oSelectionList = m_oSelectionListOrg;
    if (state == OisusDependeeToolsTreeItem.UNCHECKED)
    {
      if (item.getObject() instanceof OiscsPatch)
      {
        // A patch under a component branch is first removed from that component's credited
        // dependees.
        if (item.getTopLevelObject() instanceof OisusDependeeToolsTreeItem)
        {
          OiscuUniqueVector vect = (OiscuUniqueVector) m_oDeps.get((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject())
              .getObject());
          if ((vect != null) && (vect.contains(item.getObject())))
          {
            vect.removeElement(item.getObject());
          }
          m_oDeps.remove((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject()).getObject());
          if (vect != null)
          {
            m_oDeps.put((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject()).getObject(), vect);
          }

          if (m_oSelectedPatches != null)
          {
            OiscsPatch patch = (OiscsPatch) item.getObject();
            // A patch shown in several places stays in m_oSelectedPatches while another checked
            // item still shows it.
            if (!(sameComponentIsSelectedElsewhere((OiscsInstallComponent) item.getObject(), item)))
            {
              m_oSelectedPatches.removeElement(item.getObject());
            }
          }
          OiscsPatch ps = (OiscsPatch) item.getObject();
          if (m_oSelectionListPS.contains(ps))
          {
            m_oSelectionListPS.removeElement(ps);
            refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
          }

          if (m_oSelectionList.contains(ps))
          {
            m_oSelectionList.removeElement(ps);
            refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
          }
        }
        else if (m_oSelectedPatches != null)
        {
          OiscsPatch patch = (OiscsPatch) item.getObject();
          if (!(sameComponentIsSelectedElsewhere((OiscsInstallComponent) item.getObject(), item)))
          {
            m_oSelectedPatches.removeElement(item.getObject());
          }
          OiscsPatch ps = (OiscsPatch) item.getObject();
          // When both lists hold the patch, it leaves both with a single rebuild instead of one
          // rebuild per list.
          if (m_oSelectionListPS.contains(ps) && m_oSelectionList.contains(ps))
          {
            m_oSelectionListPS.removeElement(ps);
            m_oSelectionList.removeElement(ps);
            refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
          }
          else
          {
            if (m_oSelectionListPS.contains(ps))
            {
              m_oSelectionListPS.removeElement(ps);
              refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
            }
            if (m_oSelectionList.contains(ps))
            {
              m_oSelectionList.removeElement(ps);
              refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
            }
          }
        }
      }
      else if (item.getObject() instanceof OiscsPatchset)
      {
        // Unchecking a patch set updates its two lists without rebuilding the tree.
        if (m_oSelectedPatchSets != null)
          m_oSelectedPatchSets.removeElement(item.getObject());
        OiscsPatchset pset = (OiscsPatchset) item.getObject();
        if (m_oSelectionListPSet.contains(pset))
          m_oSelectionListPSet.removeElement(pset);

      }
      else if (item.getObject() instanceof OiscsInstallComponent)
      {
        OiscsInstallComponent comp = (OiscsInstallComponent) item.getObject();
        if (item.getTopLevelObject() instanceof OisusDependeeToolsTreeItem)
        {
          // The top-level component may have no entry in m_oDeps, for example after Deselect All.
          // fillHashTable and addComponentInTree create one for every stageable component they show.
          OiscuUniqueVector vect = (OiscuUniqueVector) m_oDeps.get((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject())
              .getObject());
          if (vect != null)
          {
            vect.removeElement(item.getObject());
            m_oDeps.remove((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject()).getObject());
            m_oDeps.put((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject()).getObject(), vect);
          }

          // The component stays a parent while another checked item shows it.
          if (!(sameComponentIsSelectedElsewhere((OiscsInstallComponent) item.getObject(), item)))
          {
            m_oParentComps.removeElement(item.getObject());
          }

          OiscsInstallComponent tComp = (OiscsInstallComponent) item.getObject();
          if (m_oSelectionList.contains(tComp))
          {
            m_oSelectionList.removeElement(tComp);
            refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
          }
        }
        else
        {
          if (!(sameComponentIsSelectedElsewhere((OiscsInstallComponent) item.getObject(), item)))
          {
            m_oParentComps.removeElement(item.getObject());
          }
          OiscsInstallComponent tComp = (OiscsInstallComponent) item.getObject();
          if (m_oSelectionList.contains(tComp))
          {
            m_oSelectionList.removeElement(tComp);
            refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
          }
        }
      }
    }
    else
    {
      // Checking a patch adds it to both patch lists; the tree is rebuilt only when the patch was
      // not yet in m_oSelectionListPS.
      if (item.getObject() instanceof OiscsPatch)
      {
        if (m_oSelectedPatches == null)
        {
          m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
        }

        try
        {
          m_oSelectedPatches.addElement(item.getObject());
        }
        catch (OiscuCannotAddException exp)
        {
        }

        OiscsPatch padded = (OiscsPatch) item.getObject();
        if (!m_oSelectionListPS.contains(padded))
        {
          try
          {
            m_oSelectionListPS.addElement(padded);
          }
          catch (OiscuCannotAddException exp)
          {
          }
          refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
        }
      }
      else if (item.getObject() instanceof OiscsPatchset)
      {
        if (m_oSelectedPatchSets == null)
        {
          m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
        }

        try
        {
          m_oSelectedPatchSets.addElement(item.getObject());
        }
        catch (OiscuCannotAddException exp)
        {
        }

        // Checking a patch set updates its two lists without rebuilding the tree.
        OiscsPatchset psetadded = (OiscsPatchset) item.getObject();
        if (!m_oSelectionListPSet.contains(psetadded))
        {
          try
          {
            m_oSelectionListPSet.addElement(psetadded);
          }
          catch (OiscuCannotAddException exp)
          {
          }
        }
      }
      else if (item.getObject() instanceof OiscsInstallComponent)
      {
        OiscsInstallComponent comp = (OiscsInstallComponent) item.getObject();
        if (item.getTopLevelObject() instanceof OisusDependeeToolsTreeItem)
        {
          // The top-level component gets a new entry when it has none, as after Deselect All; the
          // checked component is credited to it and counted as a parent.
          OiscuUniqueVector vect = (OiscuUniqueVector) m_oDeps.get((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject())
              .getObject());
          if (vect != null)
          {
            m_oDeps.remove((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject()).getObject());
          }
          else
          {
            vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
          }
          try
          {
            vect.addElement(item.getObject());
          }
          catch (OiscuCannotAddException exp)
          {
          }
          m_oDeps.put((OiscsInstallComponent) ((OisusDependeeToolsTreeItem) item.getTopLevelObject()).getObject(), vect);
          try
          {
            m_oParentComps.addElement(item.getObject());
          }
          catch (OiscuCannotAddException exp)
          {
          }
          OiscsInstallComponent tComp = (OiscsInstallComponent) item.getObject();
          if (!m_oSelectionList.contains(tComp))
          {
            try
            {
              m_oSelectionList.addElement(tComp);
              // The rebuild runs only when the component was not already selected.
              refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.CHECKED);
            }
            catch (OiscuCannotAddException exp)
            {
            }
          }
        }
        else
        {
          try
          {
            m_oParentComps.addElement(item.getObject());
          }
          catch (OiscuCannotAddException exp)
          {
          }
          OiscsInstallComponent tComp = (OiscsInstallComponent) item.getObject();
          if (!m_oSelectionList.contains(tComp))
          {
            try
            {
              m_oSelectionList.addElement(tComp);
              refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.CHECKED);
            }
            catch (OiscuCannotAddException exp)
            {
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Scans every check-box item except oldNode for one whose unit equals component and is checked.
   * Patches pass as components here, since OiscsPatch is an OiscsInstallComponent.
   */
  private boolean sameComponentIsSelectedElsewhere(OiscsInstallComponent component, OisusDependeeToolsTreeItem oldNode)
  {
    Enumeration enumeration = comptree.getEnumeration(null);
    while (enumeration.hasMoreElements())
    {
      HTreeItem item = (HTreeItem) enumeration.nextElement();
      if (item instanceof OisusDependeeToolsTreeItem)
      {
        OisusDependeeToolsTreeItem node = (OisusDependeeToolsTreeItem) item;
        if (!(oldNode.equals(node)))
        {
          OiscsInstallUnit oUnit = (OiscsInstallUnit) node.getObject();
          if (oUnit instanceof OiscsInstallComponent)
          {
            OiscsInstallComponent comp = (OiscsInstallComponent) oUnit;
            if (comp.equals(component))
            {
              if (node.getState() == OisusDependeeToolsTreeItem.CHECKED)
                return true;
            }
          }
        }

      }
    }
    return false;
  }

  /**
   * Returns the tree itself, which refills empty and repopulate in place.
   */
  public HTree getTreeObj()
  {
    return comptree;
  }

  /**
   * Recreates the parent list, the selected patch and patch set lists, the internal-name list and
   * the dependency map. In all-components mode each stageable component is a parent with its
   * transitive dependees. Otherwise m_oComponent is the only parent and only it gets its
   * dependees: with focus A depending on C and loaded [A, B], both stageable, the parents are [A]
   * and the map holds A to [C] and B to an empty vector.
   */
  private void fillHashTable()
  {
    m_oParentComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    m_oCompInternalNames = new Vector();
    m_oDeps = new Hashtable();
    for (int i = 0; i < m_oComponents.size(); i++)
    {
      try
      {
        if (bAllCompsSelect)
        {
          if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
          {
            m_oParentComps.addElement((OiscsInstallComponent) m_oComponents.elementAt(i));
          }
        }
        else
        {
          // m_oComponent is added each time a loaded component passes the platform test, so the
          // add is repeated per stageable component and the refused repeats are ignored.
          if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
          {
            m_oParentComps.addElement(m_oComponent);
          }
        }
      }
      catch (OiscuCannotAddException exp)
      {
      }
      OiscuUniqueVector tempComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
      if (bAllCompsSelect)
      {
        tempComps = getAllDeps((OiscsInstallComponent) m_oComponents.elementAt(i));
      }
      else if (((OiscsInstallComponent) m_oComponents.elementAt(i)).equals(m_oComponent))
      {
        tempComps = getAllDeps((OiscsInstallComponent) m_oComponents.elementAt(i));
      }
      // Only stageable components get a map entry, so stateChanged and validateDWHL find none for
      // the others.
      if (platsToStageExist((OiscsInstallComponent) m_oComponents.elementAt(i)))
      {
        m_oDeps.put((OiscsInstallComponent) m_oComponents.elementAt(i), tempComps);
      }
      m_oCompInternalNames.addElement(((OiscsInstallComponent) m_oComponents.elementAt(i)).getInternalName());
    }
    for (int j = 0; j < m_oPatches.size(); j++)
    {
      if (platsToStageExist((OiscsPatch) m_oPatches.elementAt(j)))
        iPatchesToStage++;
    }
    // The Select All and Deselect All buttons are disabled only when there is no parent, no
    // counted patch and m_oPatchSets is non-null but empty; a null m_oPatchSets leaves them
    // enabled.
    if ((m_oParentComps.size() == 0) && (iPatchesToStage == 0) && (m_oPatchSets != null && m_oPatchSets.size() == 0))
    {
      m_SelectAllBtn.setEnabled(false);
      m_UnselectAllBtn.setEnabled(false);
    }
    else
    {
      m_SelectAllBtn.setEnabled(true);
      m_UnselectAllBtn.setEnabled(true);
    }
  }

  /**
   * Restage counterpart of fillHashTable: m_oComponent and every loaded stageable component found
   * in m_oSelection become parents. m_oComponent is credited with m_oSelection as its dependee
   * list, and the other stageable components with an empty vector.
   */
  private void fillRestageOptionDefailtsinBackEnd()
  {
    m_oParentComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    m_oCompInternalNames = new Vector();
    m_oDeps = new Hashtable();
    try
    {
      if (platsToStageExist(m_oComponent))
      {
        m_oParentComps.addElement(m_oComponent);
      }
    }
    catch (OiscuCannotAddException excep)
    {
    }
    Enumeration enumeration = m_oComponents.elements();
    while (enumeration.hasMoreElements())
    {
      OiscsInstallComponent currComp = (OiscsInstallComponent) enumeration.nextElement();
      if (m_oSelection.contains(currComp))
      {
        try
        {
          if (platsToStageExist(currComp))
          {
            m_oParentComps.addElement(currComp);
          }
        }
        catch (OiscuCannotAddException excep)
        {
        }
      }
      if (currComp.equals(m_oComponent))
      {
        if (platsToStageExist(m_oComponent))
        {
          // The map stores m_oSelection itself, so later changes to this entry by
          // addCompsToDataStr or stateChanged also change m_oSelection.
          m_oDeps.put(m_oComponent, m_oSelection);
        }
      }
      else
      {
        if (platsToStageExist(currComp))
        {
          m_oDeps.put(currComp, new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent"));
        }
      }
      m_oCompInternalNames.addElement(currComp.getInternalName());
    }
  }

  /**
   * Checking for any cyclic paths among staging components based on dependencies.
   * 
   * @param plats
   *          the platforms to stage
   * @return the minimum cyclic paths
   */
  public Vector checkForCyclicPaths(int[] plats)
  {
    OiscuUniqueVector comps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    int totalComps = 0;
    // Storing the platforms here also changes what later platsToStageExist calls and rebuilds test
    // against.
    m_oSelPlats = plats;
    if (m_oComponents != null) totalComps = m_oComponents.size();
    for (int i=0; i<totalComps; i++)
    {
      if (platsToStageExist((OiscsInstallComponent)m_oComponents.elementAt(i)))
        try
        {
          comps.addElement(m_oComponents.elementAt(i));
        }
        catch(OiscuCannotAddException e)
        {
          OiscuDebug.print(e.getMessage());
        }
    }
    // Only stageable components take part in the search for minimum cyclic paths.
    Vector minimumCyclicPaths = OiscuHelper.getMinimumCyclicPaths(comps);
    return minimumCyclicPaths;
  }
  
  /**
   * Main entry once the platforms are known: it stores them, fills the back-end collections and
   * builds the tree by the path the page was created for, then snapshots the loaded lists and
   * redraws with refillTree. The tree panel is out of the page during the rebuild and is added
   * back before validation.
   */
  public void setPlatforms(int[] plats)
  {
    m_bRedraw = false;
    remove(treePanel);
    m_oSelPlats = plats;
    // With a focused unit, the restage page uses its stored selection; other pages run
    // fillHashTable and build the tree with only the focused unit and any already selected
    // components checked.
    if (!bAllCompsSelect && !bAllPatchSelect && !bAllPatchSetSelect)
    {
      if (m_bRestage)
      {
        fillRestageOptionDefailtsinBackEnd();
        refillDependeeToolsTree(m_oSelection);
        // The restage selection list becomes a copy of m_oSelection, so later check changes do not
        // alter m_oSelection through that list.
        OiscuUniqueVector oRestageSel = new OiscuUniqueVector("java.lang.Object");
        OiscuHelper.copyUniqueVectorElements(m_oSelection, oRestageSel);
        setSelectionList(oRestageSel);
      }
      else
      {
        if (m_oComponent != null && m_oComponent instanceof OiscsInstallComponent)
        {
          fillHashTable();
          refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED);
        }
      }
      if (m_oPatch != null && m_oPatch instanceof OiscsPatch)
      {
        fillHashTable();
        refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED);
      }
      if (m_oPatchSet != null && m_oPatchSet instanceof OiscsPatchset)
      {
        fillHashTable();
        refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED);
      }

    }
    else
    {
      // In any all-units mode the tree is built with every stageable component checked and
      // selected.
      fillHashTable();
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.CHECKED);
    }

    add("Center", treePanel);
    comptree.validate();
    comptree.repaint();
    validate();
    repaint();
    // m_oSelectionList goes back to the stored list: on the normal path the vector the fill used,
    // on the restage path the copy made above.
    m_oSelectionList = m_oSelectionListOrg;
    // These snapshots are what removeCompsIfClosed compares the managers' current lists against.
    m_oComponentsOld = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    m_oPatchesOld = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    m_oPatchsetsOld = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    OiscuHelper.copyUniqueVectorElements(m_oComponents, m_oComponentsOld);
    OiscuHelper.copyUniqueVectorElements(m_oPatches, m_oPatchesOld);
    OiscuHelper.copyUniqueVectorElements(m_oPatchSets, m_oPatchsetsOld);
    refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
  }

  /**
   * A flag for callers only; setPlatforms resets it to false.
   */
  public void setRedrawTree(boolean flag)
  {
    m_bRedraw = flag;
  }

  public boolean getRedrawTree()
  {
    return m_bRedraw;
  }

  public int[] getPlatforms()
  {
    return m_oSelPlats;
  }

  /**
   * Reloads all unit lists from the managers, copies them into the snapshot vectors created by
   * setPlatforms and redraws with refillTree. m_oPatches here is the manager's own patch list
   * rather than the one setPatchVector builds.
   */
  public void recreateTreeUponCloseOrOpenSomeComponents()
  {
    m_oComponents = m_oUAComponentManager.getComponents();
    m_oPatches = m_oUAPatchManager.getPatches();
    m_oPatchSets = m_oUAPatchManager.getPatchsets();
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();

    OiscuHelper.copyUniqueVectorElements(m_oComponents, m_oComponentsOld);
    OiscuHelper.copyUniqueVectorElements(m_oPatches, m_oPatchesOld);
    OiscuHelper.copyUniqueVectorElements(m_oPatchSets, m_oPatchsetsOld);
    refillTree(m_oSelectionList, OisusDependeeToolsTreeItem.UNCHECKED);
  }

  public void addCompsIfOpened()
  {

  }

  /**
   * Removes from the selection lists every object of the old vectors that is no longer found in the current
   * component, patch and patch set vectors.
   * **/
  public void removeCompsIfClosed()
  {
    m_oComponents = m_oUAComponentManager.getComponents();
    m_oPatches = m_oUAPatchManager.getPatches();
    m_oPatchSets = m_oUAPatchManager.getPatchsets();
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();

    OiscuUniqueVector diffComps = new OiscuUniqueVector("java.lang.Object");
    OiscuUniqueVector diffPatches = new OiscuUniqueVector("java.lang.Object");
    OiscuUniqueVector diffPatchsets = new OiscuUniqueVector("java.lang.Object");
    OiscsInstallComponent tComp;
    // Only the selection lists change here; the snapshots and the tree stay as they were until a
    // rebuild such as recreateTreeUponCloseOrOpenSomeComponents.
    diffComps = OiscuHelper.findDiffInVectorsWithReferences(m_oComponentsOld, m_oComponents);
    diffPatches = OiscuHelper.findDiffInVectorsWithReferences(m_oPatchesOld, m_oPatches);
    diffPatchsets = OiscuHelper.findDiffInVectorsWithReferences(m_oPatchsetsOld, m_oPatchSets);
    for (int ii = 0; ii < diffComps.size(); ii++)
    {
      tComp = (OiscsInstallComponent) diffComps.elementAt(ii);
      if (m_oSelectionList.contains(tComp))
      {
        m_oSelectionList.removeElement(tComp);
      }
    }
    for (int ii = 0; ii < diffPatches.size(); ii++)
    {
      // A vanished patch is removed from both the patch selection list and m_oSelectionList.
      tComp = (OiscsPatch) diffPatches.elementAt(ii);
      if (m_oSelectionListPS.contains(tComp))
      {
        m_oSelectionListPS.removeElement(tComp);
      }
      if (m_oSelectionList.contains(tComp))
      {
        m_oSelectionList.removeElement(tComp);
      }
    }
    for (int ii = 0; ii < diffPatchsets.size(); ii++)
    {
      OiscsPatchset tComp1 = (OiscsPatchset) diffPatchsets.elementAt(ii);
      if (m_oSelectionListPSet.contains(tComp1))
      {
        m_oSelectionListPSet.removeElement(tComp1);
      }
    }
  }

  /**
   * Rebuilds around a new focus using the m_oComponents already held, without reloading the lists
   * from the managers. A null focus switches to all-components mode; the tree panel is out of the
   * page while fillHashTable and the refill run.
   */
  public void recreateTreeUponClosingSomeComponents(OiscsInstallComponent oComp)
  {
    remove(treePanel);
    m_oComponent = oComp;
    if (m_oComponent == null)
    {
      bAllCompsSelect = true;
    }
    fillHashTable();

    // All-components mode and the case without a component focus build every stageable component
    // checked; a focused component gets the default where only it and already selected components
    // are checked.
    if (bAllCompsSelect)
    {
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.CHECKED);
    }
    else if (m_oComponent != null && m_oComponent instanceof OiscsInstallComponent)
    {
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.UNCHECKED);
    }
    else
    {
      refillDependeeToolsTree(OisusDependeeToolsTreeItem.CHECKED);
    }

    add("Center", treePanel);
    comptree.validate();
    comptree.repaint();
    validate();
    repaint();
  }

  /**
   * Returns the live parent list, so callers see later additions made by the validation methods
   * and by stateChanged.
   */
  public OiscuUniqueVector getAllComponentsWithStagePlatforms()
  {
    return (m_oParentComps);
  }
}
