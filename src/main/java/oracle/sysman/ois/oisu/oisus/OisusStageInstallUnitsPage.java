/*
 * Builds a selection page that lists components, patches and patch sets in one grid, so the user
 * can pick which to stage or verify, filter them by platform and assign build numbers. The
 * constructors load unit lists from the component and patch managers, and initPage turns them into
 * m_oAllComponents. Position i of that list is used as grid row i of m_oDS by colorGrid,
 * setStageOptions, setAutoFocus and addInstallUnits. setPlatforms stores the chosen platforms and
 * rebuilds the rows, and setStageOptions compares rows with the stage inventory to fill status and
 * build cells and to block conflicting units. Button events open or import further units with
 * their dependees and append them as rows, and getSelectedComponents reads the SELECT flags back
 * into per-type vectors.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsStageInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisur.OisurICursorChangeable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Acts as its own ActionListener: the buttons and menu items built in initPage all report to
 * actionPerformed, which tells buttons apart by source or label.
 */
public class OisusStageInstallUnitsPage extends EwtContainer implements ActionListener
{
  private PushButton m_OpenCompBtn;

  private PushButton m_ImportCompBtn;

  private PushButton m_SelectAllBtn;

  private PushButton m_UnselectAllBtn;

  private PushButton m_assignBuildBtn;

  LWContainer m_pButtons;

  private Frame m_oFrame;

  private OiscsInstallComponent m_oComponent;

  /**
   * Unit that setPlatforms re-selects after each rebuild; when it is null the grid selection is
   * left alone.
   */
  private OiscsInstallUnit m_oComponentFocussed;

  /**
   * Open components the rows are built from; the 7-argument constructor keeps only the
   * non-imported ones.
   */
  private OiscuUniqueVector m_oComponents = null;

  /**
   * Grid rows as OiscsStageInstallUnit wrappers, rebuilt by getAllCompsVector in the order
   * components, patches, patch sets, and extended by addInstallUnits; position i is read as grid
   * row i.
   */
  private OiscuUniqueVector m_oAllComponents = null;

  /**
   * Filled only by getSelectedComponents, together with the two vectors below; all three are null
   * until that method first runs.
   */
  private OiscuUniqueVector m_oSelectedComponents;

  private OiscuUniqueVector m_oSelectedPatches;

  private OiscuUniqueVector m_oSelectedPatchSets;

  private OisusStageCompsGridDataSource m_oDS;

  private OisusStageGrid m_oStageGrid;

  /**
   * Stage directory read by setStageOptions; a path that does not exist skips the inventory
   * comparison.
   */
  private String m_sStageLocation = "";

  /**
   * Patch groups whose patches setPatchVector flattens into m_oPatches.
   */
  private OiscuUniqueVector m_oPatchGroup = null;

  private OiscuUniqueVector m_oPatches = null;

  private OiscuUniqueVector m_oPatchSets = null;

  private OiscsPatch m_oPatch;

  private OiscsPatch m_oPatchFocussed;

  private OiscsPatchset m_oPatchSet;

  private OiscsPatchset m_oPatchSetFocussed;

  OisuaComponentManager m_oUAComponentManager;

  OisuaPatchManager m_oUAPatchManager;

  /**
   * Raw text from the last assign-build dialog; it is parsed as an integer only when it is not
   * empty.
   */
  public String sBuild = "";

  private Image[] iconImages;

  private Image m_internalNameImg;

  private boolean m_bShowConfigTool = true;

  private MultiLineLabel m_descLabel;

  private EwtContainer pnl;

  private String m_sDescText = " ";

  private String m_sBorderText = "";

  private boolean bAllCompsSelect = false;

  private boolean bAllPatchSelect = false;

  private boolean bAllPatchSetSelect = false;

  /**
   * When false, initPage puts two empty labels where the open and import buttons would go.
   */
  private boolean m_bShowAllBtns = true;

  /**
   * Components treated as top-level by validateComps; returned unchanged by
   * getAllComponentsWithStagePlatforms.
   */
  private OiscuUniqueVector m_oParentComps;

  private Vector m_oCompInternalNames;

  /**
   * Maps a parent component to the OiscuUniqueVector of components it depends on; validateComps
   * reads it and getDeps hands it out.
   */
  private Hashtable m_oDeps;

  private OisurICursorChangeable wizard;

  private OisuaCursorManager m_oCursorManager;

  /**
   * True in stage mode, false in verify mode; set from the wizard and read by reInitPage.
   */
  private boolean m_bStage = false;

  /**
   * Static, so one flag is shared by every page instance in the process.
   */
  private static boolean validationDoneOnce = false; // used for validation

  /**
   * Platforms chosen by the user, set by setPlatforms or checkForCyclicPaths; every platform
   * filter and inventory lookup intersects with it.
   */
  private int[] m_oSelPlats;

  /**
   * Set only on the restage path through initOptions.
   */
  private boolean m_bRestage = false;

  /**
   * Flag callers set and read through setRedrawTree and getRedrawTree; setPlatforms resets it to
   * false.
   */
  private boolean m_bRedraw = false;

  /**
   * Caller's selection; the 5-argument component constructor points it at the component list.
   */
  private OiscuUniqueVector m_oSelection;

  private MenuItem miComponent;

  private MenuItem miPatch;

  private MenuItem miPatchSet;

  private boolean bStateChanged = false;

  private int iPatchesToStage = 0;

  final static int COMPONENTS = 0;

  final static int PATCHES = 1;

  final static int PATCHSETS = 2;

  /**
   * One Boolean per row position telling whether setStageOptions has already copied a build number
   * from the stage inventory into that row, so later passes leave the BUILD cell alone.
   */
  private Vector m_vBuildNumberSet;

  /**
   * Writes the static flag, so the change is seen by every page instance.
   */
  static void setValidationDone(boolean flag)
  {
    validationDoneOnce = flag;
  }

  static boolean getValidationDone()
  {
    return validationDoneOnce;
  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsInstallComponent oComp,
      OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager, boolean bShowAllBtns)
  {
    // Passes a null wizard, so this page has no cursor-changing wizard attached.
    this(parent, oComp, oComponents, allComps, componentManager, bShowAllBtns,
        null /* wiz*/); // NO WIZARD HERE
  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsInstallComponent oComp,
      OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager)
  {
    super();

    // The wizard stays null and m_bShowAllBtns keeps its default of true, so the open and import
    // buttons are shown.
    m_oUAComponentManager = componentManager;
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    this.m_oComponent = oComp;
    m_oComponentFocussed = oComp;

    this.m_oComponents = oComponents;
    // The selection starts out as the whole component list.
    m_oSelection = m_oComponents;
    m_oUAPatchManager = m_oUAComponentManager.getAppContainer()
        .getPatchManager();
    // Patch groups and patch sets are loaded before createPage because getAllCompsVector reads
    // m_oPatches and m_oPatchSets when it builds the rows.
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();
    setPatchVector();
    setPatchSetVector(m_oUAPatchManager.getPatchsets());
    createPage(allComps);
    // Set after the page is built; a null focus component forces the select-all flag to true
    // whatever allComps says.
    bAllCompsSelect = allComps;
    if (m_oComponent == null)
    {
      bAllCompsSelect = true;
    }
  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsPatch oPatch,
      OiscuUniqueVector oPatchGroup, boolean allPatches,
      OisuaPatchManager patchManager)
  {
    super();

    // The component manager is reached through the patch manager's application container, so both
    // managers come from the same container.
    m_oUAPatchManager = patchManager;
    m_oUAComponentManager = m_oUAPatchManager.getAppContainer()
        .getComponentManager();
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;

    m_oPatch = oPatch;
    // The patch becomes the focus unit that setPlatforms re-selects.
    m_oComponentFocussed = oPatch;

    m_oPatchGroup = oPatchGroup;
    setPatchVector();
    setPatchSetVector(m_oUAPatchManager.getPatchsets());
    m_oComponent = null;
    // Components are still loaded from the manager so the grid lists them alongside the patches.
    m_oComponents = m_oUAComponentManager.getComponents();
    createPage(allPatches);
    // With no patch given, all patches count as selected.
    if (m_oPatch == null)
    {
      bAllPatchSelect = true;
    }

  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsPatchset oPatchSet,
      OiscuUniqueVector oPatchSets, boolean allPatchSets,
      OisuaPatchManager patchManager)
  {
    super();

    m_oUAPatchManager = patchManager;
    m_oUAComponentManager = m_oUAPatchManager.getAppContainer()
        .getComponentManager();
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;

    m_oPatchSet = oPatchSet;
    m_oComponentFocussed = oPatchSet;

    // The patch-set argument supplies the patch-set rows, while the patches come from every patch
    // group the manager holds.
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

  public OisusStageInstallUnitsPage(Frame parent, OiscsInstallComponent oComp,
      OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager, boolean bShowAllBtns,
      OisurICursorChangeable wiz)
  {
    super();

    m_oUAComponentManager = componentManager;
    m_bShowAllBtns = bShowAllBtns;
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    // An imported component is not used as the focus here; it is replaced by null, which then
    // forces bAllCompsSelect to true.
    if (oComp != null)
    {
      m_oComponent = (oComp.isImported()) ? null : oComp;
    }
    else
    {
      m_oComponent = null;
    }
    // Only non-imported components become rows on this path.
    this.m_oComponents = this.getNonImportedCompList(oComponents);
    m_oUAPatchManager = m_oUAComponentManager.getAppContainer()
        .getPatchManager();
    m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();
    setPatchVector();
    // Patch sets are not loaded in this constructor, so m_oPatchSets stays empty when the rows are
    // built and no patch-set rows appear.
    setPatchSetVector(null);
    createPage(allComps);
    bAllCompsSelect = allComps;
    if (m_oComponent == null)
    {
      bAllCompsSelect = true;
    }
    // The wizard is stored after the page is built; m_oComponentFocussed is never set on this
    // path, so setPlatforms re-selects no row.
    wizard = wiz;
  }

  /**
   * Flattens the patches of every group in m_oPatchGroup into a fresh m_oPatches. A group with
   * null patches is skipped, and a refused add is ignored so the remaining patches are still
   * taken; with no groups the vector stays empty.
   */
  public void setPatchVector()
  {
    m_oPatches = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    if (m_oPatchGroup != null)
    {
      int iSize = m_oPatchGroup.size();
      for (int i = 0; i < iSize; i++)
      {
        OiscuUniqueVector oPatches = ((OiscmCmpPatchGroup) m_oPatchGroup
            .elementAt(i)).getPatches();
        if (oPatches != null)
        {
          int patchSize = oPatches.size();
          for (int j = 0; j < patchSize; j++)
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

  /**
   * Copies the given patch sets into a new vector, so later additions to m_oPatchSets do not
   * change the caller's list; a null argument yields an empty vector.
   */
  public void setPatchSetVector(OiscuUniqueVector oPatchSets)
  {
    m_oPatchSets = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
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
   * Returns a new vector holding, in order, only the components whose isImported() is false; the
   * input must not be null because its size is read first.
   */
  private OiscuUniqueVector getNonImportedCompList(OiscuUniqueVector oComps)
  {
    OiscuUniqueVector oNewNonImportedCompList = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    int nSize = oComps.size();

    boolean bAllImported = true;
    for (int i = 0; i < nSize; i++)
    {
      if (!((OiscsInstallComponent) oComps.elementAt(i)).isImported())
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

    return oNewNonImportedCompList;
  }

  /**
   * Picks the platform list to compare: staged platforms for an imported unit, declared platforms
   * otherwise, with null left when reading staged platforms throws. The result is whether
   * OiscuHelper.containsAPlatform finds any of them among m_oSelPlats.
   */
  private boolean platsToStageExist(OiscsInstallComponent oComp)
  {
    int stagePlatsofComp[] = null;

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

    return OiscuHelper.containsAPlatform(m_oSelPlats, stagePlatsofComp);

  }

  /**
   * Same test for any install unit; Java picks the other overload whenever the argument's static
   * type is OiscsInstallComponent, as in checkForCyclicPaths.
   */
  private boolean platsToStageExist(OiscsInstallUnit oComp)
  {
    int stagePlatsofComp[] = null;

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

    return OiscuHelper.containsAPlatform(m_oSelPlats, stagePlatsofComp);

  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsInstallComponent oComp,
      OiscuUniqueVector oComponents, boolean allComps,
      OisuaComponentManager componentManager, OisusVerifyStageWizard wiz)
  {
    // The base constructor builds the widgets first; the wizard's mode is read afterwards so
    // reInitPage can relabel them.
    this(parent, oComp, oComponents, allComps, componentManager);
    this.wizard = wiz;
    m_bStage = wiz.getWizardStageMode();

    reInitPage();
  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsPatch oPatch,
      OiscuUniqueVector oPatches, boolean allPatches,
      OisuaPatchManager patchManager, OisusVerifyStageWizard wiz)
  {
    // Same order as the component variant: build the page, then apply the wizard's stage or verify
    // mode.
    this(parent, oPatch, oPatches, allPatches, patchManager);
    this.wizard = wiz;
    m_bStage = wiz.getWizardStageMode();

    reInitPage();
  }

  public OisusStageInstallUnitsPage(Frame parent, OiscsPatchset oPatchSet,
      OiscuUniqueVector oPatchSets, boolean allPatchSets,
      OisuaPatchManager patchManager, OisusVerifyStageWizard wiz)
  {
    // Same order as the component variant: build the page, then apply the wizard's stage or verify
    // mode.
    this(parent, oPatchSet, oPatchSets, allPatchSets, patchManager);
    this.wizard = wiz;
    m_bStage = wiz.getWizardStageMode();

    reInitPage();
  }

  /**
   * This path loads no patches or patch sets, so the rows hold only components.
   */
  public OisusStageInstallUnitsPage(Frame parent, OiscsInstallComponent oComp,
      OiscuUniqueVector oComponents, OisuaComponentManager componentManager,
      OiscuUniqueVector selection, OisusVerifyStageWizard wiz)
  {
    // The wizard mode must be known before reInitPage below picks the stage or verify layout.
    wizard = wiz;
    m_bStage = wiz.getWizardStageMode();

    // the page widgets must exist before they are re-initialised
    initOptions(parent, oComp, oComponents, componentManager, selection);
    reInitPage();
  }

  private void initOptions(Frame parent, OiscsInstallComponent oComp,
      OiscuUniqueVector oComponents, OisuaComponentManager componentManager,
      OiscuUniqueVector selection)
  {
    // Only this path sets the restage flag.
    m_bRestage = true;
    this.m_oSelection = selection;
    m_oUAComponentManager = componentManager;
    iconImages = new Image[2];
    iconImages[0] = OisuaApplication.getImage(this, "1946");
    iconImages[1] = OisuaApplication.getImage(this, "1945");
    m_internalNameImg = OisuaApplication.getImage(this, "1944");

    m_oFrame = parent;
    this.m_oComponent = oComp;
    this.m_oComponents = oComponents;
    m_oUAPatchManager = m_oUAComponentManager.getAppContainer()
        .getPatchManager();
    // m_oPatchGroup is never assigned on this path, so setPatchVector leaves m_oPatches empty.
    setPatchVector();
    setPatchSetVector(null);
    createPage(selection);

  }

  /**
   * Returns the live table rather than a copy, so changes made by the caller are seen by
   * validateComps.
   */
  public Hashtable getDeps()
  {
    return m_oDeps;
  }

  /**
   * Only stores the text.
   */
  public void setBorderText(String str)
  {
    m_sBorderText = str;
  }

  /**
   * Requires a built page, since it writes straight into the label that initPage creates.
   */
  public void setDescText(String str)
  {
    m_sDescText = str;
    m_descLabel.setText(m_sDescText);
  }

  public void setStageLocation(String str)
  {
    m_sStageLocation = str;
  }

  /**
   * Both createPage overloads delegate straight to initPage and build the same page.
   */
  private void createPage(boolean all)
  {
    initPage();
  }

  private void createPage(OiscuUniqueVector currCompInfo)
  {
    initPage();
  }

  /**
   * Compares each row with the stage inventory and updates its STATUS, BUILD and SELECT cells. The
   * inventory is opened only when the stage location exists; a read failure leaves it null, and
   * then every row gets STATUS true. Rows are matched by position, so m_oAllComponents must line
   * up with the rows of m_oDS.
   */
  public void setStageOptions()
  {
    OiiiStageInventory oStageInventory = null;
    OiiiSourceAccess oSourceAccess = null;
    File fStageLoc = new File(m_sStageLocation);
    if (fStageLoc.exists())
    {
      try
      {
        oSourceAccess = OiscgReadBack.getSourceAccess(m_sStageLocation);
        oStageInventory = oSourceAccess.getStageInventory();
      }
      catch (OiscuTextException e)
      {
      }
    }

    if (m_oAllComponents != null)
    {
      int iSize = m_oAllComponents.size();
      for (int i = 0; i < iSize; i++)
      {
        boolean bNotPresentInStage = true;
        boolean bNotPresentInCmpList = true;
        // The flag vector grows by one false entry per new row position and is kept across calls.
        if (m_vBuildNumberSet == null)
        {
          m_vBuildNumberSet = new Vector();
        }
        if (m_vBuildNumberSet.size() < (i + 1))
        {
          m_vBuildNumberSet.add(i, new Boolean(false));
        }

        OiscsStageInstallUnit oStageUnit = (OiscsStageInstallUnit) m_oAllComponents
            .elementAt(i);
        OiscsInstallUnit oUnit = oStageUnit.getInstallUnit();
        // check if the current Component is already present in stage
        // in the inventory with the same set of platforms as currently
        // selected.
        if (oStageInventory != null)
        {
          // Looks the unit up only on platforms that are both selected and declared by the unit;
          // for example, selected {1,2} and unit platforms {2,3} check the inventory for platform
          // 2 alone.
          Vector vPlatsToCheck = OiixVectorOps.intersect(OiscuHelper
              .intArrtoVector(m_oSelPlats), OiscuHelper.intArrtoVector(oUnit
              .getPlatforms()));
          OiiiStageCompInvEntry oEntry = oStageInventory
              .getStageCompInvEntry(oUnit.getID(), vPlatsToCheck);

          if (oEntry != null)
          {
            // A matching inventory entry sets STATUS false; a missing one sets it true.
            m_oDS.setData(OisusStageCompsGridDataSource.STATUS, i, new Boolean(false));
            int iBno = oEntry.getCompInstallID().getVersion().getBuildNumber();
            // The inventory build is copied only when it is positive and only once per row: an
            // entry with build 12 writes 12 into BUILD and flips the row's flag, so a later pass
            // leaves a build the user assigned in place; build 0 copies nothing.
            if ((iBno > 0)
                && !(((Boolean) m_vBuildNumberSet.elementAt(i))
                    .booleanValue()))
            {
              m_oDS.setData(OisusStageCompsGridDataSource.BUILD, i, new Integer(iBno));
              m_vBuildNumberSet.setElementAt(new Boolean(true), i);
            }
          }
          else
            m_oDS.setData(OisusStageCompsGridDataSource.STATUS, i, new Boolean(true));

          // The returned value is true when the unit may be staged. It
          // is false only when a related inventory entry overlaps the selected platforms.
          bNotPresentInStage = isCompNotPresentInStageInv(oStageInventory,
              oStageUnit);
        }
        else
        {
          m_oDS.setData(OisusStageCompsGridDataSource.STATUS, i, new Boolean(true));
        }
        // check if the current Component is already to be selected
        // for stage operation and present to same set of platforms
        // as what user has selected.
        bNotPresentInCmpList = isCompNotPresentInCmpsList(m_oAllComponents,
            oStageUnit);

        // if the unit is already in the stage inventory or duplicated in
        // the list for the selected platforms, it cannot be staged
        if (!(bNotPresentInStage && bNotPresentInCmpList))
        {
          // The row is unselected and marked as not stageable.
          m_oDS.setData(OisusStageCompsGridDataSource.SELECT, i, new Boolean(false));
          m_oDS.setComponentCanStage(i, false);
        }

      }
    }

    // The source access is released only after the loop, since the inventory is read through it.
    if (oSourceAccess != null)
    {
      oSourceAccess.dispose();
      oStageInventory = null;
    }
  }

  /**
   * Scans every entry returned by getAllCompsVect(0). An entry whose ID is not equal to the unit's
   * ID but matches it under equalsWithPlatInt, and whose platforms share at least one with
   * m_oSelPlats, makes the result false; that entry's platforms are then stored on the stage unit
   * through setStagePlats. An exact ID match never blocks staging here, and a null or empty entry
   * list returns true.
   */
  private boolean isCompNotPresentInStageInv(OiiiStageInventory oStageInventory,
      OiscsStageInstallUnit oCurrStageInstallUnit)
  {
    boolean bCanStage = true;
    OiscsInstallUnit oCurrInstallUnit = oCurrStageInstallUnit
        .getInstallUnit();
    OiiiCompInstallID oCurrentCompInstalID = oCurrInstallUnit.getID();
    OiiiStageCompInvEntry oStageEntry = null;
    OiiiCompInstallID oStageCompInstallID = null;

    Vector oStageCmpsToVerify = oStageInventory.getAllCompsVect(0);

    if (oStageCmpsToVerify != null && oStageCmpsToVerify.size() > 0)
    {
      for (int i = 0; i < oStageCmpsToVerify.size(); i++)
      {
        oStageEntry = (OiiiStageCompInvEntry) oStageCmpsToVerify.elementAt(i);
        oStageCompInstallID = oStageEntry.getCompInstallID();
        if ((!oStageCompInstallID.equals(oCurrentCompInstalID)))
        {
          if (oStageCompInstallID.equalsWithPlatInt(oCurrentCompInstalID))
            if (!(oStageCompInstallID.equals(oCurrentCompInstalID)))
            {
              Vector vStagePlatsToCheck = OiixVectorOps.intersect(OiscuHelper
                  .intArrtoVector(m_oSelPlats), oStageEntry.getPlatforms());
              if (vStagePlatsToCheck != null && vStagePlatsToCheck.size() > 0)
              {
                // If comp present with the same set of platforms in stage
                bCanStage = false;
                // set the platforms
                oCurrStageInstallUnit
                    .setStagePlats(oStageCompInstallID.getPlatforms());
                return bCanStage;
              }
            }
        }
      }
    }
    return bCanStage;
  }

  /**
   * Returns false when another row's unit matches this one's ID under equalsWithPlatInt and their
   * platform sets overlap. Imported units contribute their staged platforms, the rest contribute
   * m_oSelPlats, so two non-imported matches conflict whenever any platform is selected. When
   * reading staged platforms throws for this unit, its side stays null and no pair is checked.
   */
  private boolean isCompNotPresentInCmpsList(OiscuUniqueVector oCmpsToVerify,
      OiscsStageInstallUnit oCurrStageInstallUnit)
  {
    boolean bCanStage = true;
    OiscsInstallUnit oCurrInstallUnit = oCurrStageInstallUnit
        .getInstallUnit();

    OiiiCompInstallID oCurrentCompInstalID = oCurrInstallUnit.getID();
    OiscsInstallUnit oInstallUnit;

    int nCompsList = oCmpsToVerify.size();
    Vector oCurrentCompPlats = null;
    Vector oStagePlats = null;

    if (oCurrInstallUnit.isImported())
    {
      try
      {
        oStagePlats = OiscuHelper
            .intArrtoVector(oCurrInstallUnit.getStagedPlatforms());
      }
      catch (OiscuTextException e1)
      {
      }
    }
    else
    {
      oStagePlats = OiscuHelper.intArrtoVector(m_oSelPlats);
    }

    for (int i = 0; i < nCompsList; i++)
    {
      oInstallUnit = ((OiscsStageInstallUnit) oCmpsToVerify.elementAt(i))
          .getInstallUnit();
      // Compared by reference, so every row wrapping this very unit object is skipped, not just
      // the current row.
      if (oInstallUnit != oCurrInstallUnit)
      {
        if (oInstallUnit.getID().equalsWithPlatInt(oCurrentCompInstalID))
        {
          if (oInstallUnit.isImported())
          {
            try
            {
              oCurrentCompPlats = OiscuHelper
                  .intArrtoVector(oInstallUnit.getStagedPlatforms());
            }
            catch (OiscuTextException e)
            {
            }
          }
          else
          {
            oCurrentCompPlats = OiscuHelper.intArrtoVector(m_oSelPlats);
          }

          if (oStagePlats != null && oCurrentCompPlats != null)
          {
            Vector vStagePlatsToCheck = OiixVectorOps.intersect(oStagePlats,
                oCurrentCompPlats);
            if (vStagePlatsToCheck != null && vStagePlatsToCheck.size() > 0)
            {
              bCanStage = false;
              return bCanStage;
            }
          }
        }
      }
    }

    return bCanStage;
  }

  /**
   * Selects each row whose unit equals oUnit: it sets the row's SELECT cell, clears the grid
   * selection and highlights that row, so with several matches only the last stays highlighted.
   * Nothing happens when selectAll is true, the grid is empty or m_oComponents is null.
   */
  private void setAutoFocus(OiscsInstallUnit oUnit, boolean selectAll)
  {
    if (m_oDS != null && m_oDS.getRowCount() > 0 && !selectAll)
    {
      if (m_oComponents != null)
      {
        int iSize = m_oAllComponents.size();
        MultipleRowSelection multiSelection = (MultipleRowSelection) m_oStageGrid
            .getGrid().getGridSelection();

        for (int i = 0; i < iSize; i++)
        {
          OiscsInstallUnit oComp = ((OiscsStageInstallUnit) m_oAllComponents
              .elementAt(i)).getInstallUnit();
          if (oUnit.equals(oComp))
          {
            m_oDS.setData(OisusStageCompsGridDataSource.SELECT, i, new Boolean(true));
            m_oStageGrid.deselectAll();
            multiSelection.setRowSelected(i, true);
          }
        }
      }
    }
  }

  /**
   * Rebuilds the row list from scratch: components, then patches, each kept only when
   * platsToStageExist finds a selected platform, then every patch set with no platform check. A
   * refused add drops just that unit, and each unit is wrapped with its own build number.
   */
  private void getAllCompsVector()
  {
    m_oAllComponents = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsStageInstallUnit");
    if (m_oComponents != null)
    {
      int iSize = m_oComponents.size();
      for (int i = 0; i < iSize; i++)
        try
        {
          OiscsInstallUnit oUnit = (OiscsInstallUnit) m_oComponents
              .elementAt(i);
          if (platsToStageExist(oUnit))
          {
            OiscsStageInstallUnit oStageInstallUnit = new OiscsStageInstallUnit(
                oUnit, oUnit.getBuildNumber(), false, true);
            m_oAllComponents.addElement(oStageInstallUnit);
          }
        }
        catch (OiscuCannotAddException e)
        {
        }
    }
    if (m_oPatches != null)
    {
      int iSize = m_oPatches.size();
      for (int i = 0; i < iSize; i++)
        try
        {
          OiscsInstallUnit oUnit = (OiscsInstallUnit) m_oPatches.elementAt(i);
          if (platsToStageExist(oUnit))
          {
            OiscsStageInstallUnit oStageInstallUnit = new OiscsStageInstallUnit(
                oUnit, oUnit.getBuildNumber(), false, true);
            m_oAllComponents.addElement(oStageInstallUnit);
          }
        }
        catch (OiscuCannotAddException e)
        {
        }
    }
    if (m_oPatchSets != null)
    {
      int iSize = m_oPatchSets.size();
      for (int i = 0; i < iSize; i++)
        try
        {
          OiscsInstallUnit oUnit = (OiscsInstallUnit) m_oPatchSets
              .elementAt(i);
          OiscsStageInstallUnit oStageInstallUnit = new OiscsStageInstallUnit(
              oUnit, oUnit.getBuildNumber(), false, true);
          m_oAllComponents.addElement(oStageInstallUnit);
        }
        catch (OiscuCannotAddException e)
        {
        }
    }
  }

  /**
   * Marks each imported row through setRow, taking row i from position i of m_oAllComponents.
   */
  private void colorGrid()
  {
    if (m_oAllComponents != null)
    {
      int iSize = m_oAllComponents.size();
      for (int i = 0; i < iSize; i++)
      {
        OiscsStageInstallUnit oStageUnit = (OiscsStageInstallUnit) m_oAllComponents
            .elementAt(i);
        OiscsInstallUnit oUnit = oStageUnit.getInstallUnit();
        if (oUnit.isImported())
        {
          m_oStageGrid.setRow(i);
        }
      }
    }
  }

  /**
   * Replaces all grid rows with a fresh build from the current lists and platforms, then marks
   * imported rows and refreshes the button state; the stage inventory cells are recomputed only by
   * setStageOptions, not here.
   */
  public void updatePage()
  {
    this.getAllCompsVector();
    m_oDS.removeAllData();

    int iSize = m_oAllComponents.size();
    for (int i = 0; i < iSize; i++)
    {
      m_oDS.addData((OiscsStageInstallUnit) m_oAllComponents
          .elementAt(i));
    }

    this.colorGrid();
    enableAssignBuild();
  }

  private void initPage()
  {
    setLayout(new BorderLayout(5, 5));

    // The row list must exist before the data source is created from it, and the grid must exist
    // before colorGrid marks rows.
    this.getAllCompsVector();
    m_descLabel = OisurUIWidgetFactory
        .getMultiLineLabel("S_STAGE_COMP_SELECTION_MESSAGE");

    add("North", m_descLabel);
    pnl = new EwtContainer();

    m_oDS = new OisusStageCompsGridDataSource(m_oFrame, m_oAllComponents);
    m_oStageGrid = new OisusStageGrid(m_oDS, null, null, pnl);
    colorGrid();
    add("Center", m_oStageGrid);
    m_OpenCompBtn = OisurUIWidgetFactory.getButton(
        "S_STAGE_WIZARD_COMPONENT_SELECTION_OPEN_BUTTON",
        OisurUIWidgetFactory.BUTTON_LEFTMOST);
    m_OpenCompBtn.addActionListener(this);
    m_ImportCompBtn = OisurUIWidgetFactory.getButton(
        "S_STAGE_WIZARD_COMPONENT_SELECTION_IMPORT_BUTTON",
        OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    m_ImportCompBtn.addActionListener(this);

    m_SelectAllBtn = OisurUIWidgetFactory.getButton("S_SELECT",
        OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    m_SelectAllBtn.addActionListener(this);

    m_assignBuildBtn = OisurUIWidgetFactory.getButton(
        "S_STAGE_WIZARD_ASSIGN_VALUE_BUTTON",
        OisurUIWidgetFactory.BUTTON_LEFTMOST);
    m_assignBuildBtn.addActionListener(this);

    m_UnselectAllBtn = OisurUIWidgetFactory.getButton("S_DESELECTALL",
        OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    m_UnselectAllBtn.addActionListener(this);

    miComponent = new MenuItem("Component");
    miPatch = new MenuItem("Patch");
    miPatchSet = new MenuItem("Patch Set");

    miComponent.addActionListener(this);
    // Each menu item carries its own label as the action command.
    miComponent.setActionCommand("Component");
    miPatch.addActionListener(this);
    miPatch.setActionCommand("Patch");
    miPatchSet.addActionListener(this);
    miPatchSet.setActionCommand("Patch Set");
    m_pButtons = new LWContainer();

    m_pButtons.setLayout(new EqualRowLayout(5));
    m_pButtons.add(m_assignBuildBtn);
    m_pButtons.add(m_SelectAllBtn);
    m_assignBuildBtn.setLeftmost(true);
    // Hidden open and import buttons are replaced by two empty labels so the row keeps four slots.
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
    }
    add("South", m_pButtons);

    // Runs last, once the grid and the buttons exist.
    enableAssignBuild();
  }

  /**
   * With at least one row it makes sure a row is selected (row 0 when none is) and enables the
   * assign-build and select buttons; with no rows both are disabled.
   */
  private void enableAssignBuild()
  {
    if (m_oDS != null && m_oDS.getRowCount() > 0)
    {
      MultipleRowSelection multiSelection = (MultipleRowSelection) m_oStageGrid
          .getGrid().getGridSelection();
      int[] nSelItems = m_oStageGrid.getGrid().getGridSelection()
          .getSelectedRows();
      if (nSelItems == null || nSelItems.length == 0)
      {
        multiSelection.setRowSelected(0, true);
      }
      m_assignBuildBtn.setEnabled(true);
      m_SelectAllBtn.setEnabled(true);
    }
    else
    {
      m_assignBuildBtn.setEnabled(false);
      m_SelectAllBtn.setEnabled(false);
    }
  }

  public LWContainer getButtonPanel()
  {
    return m_pButtons;
  }

  /**
   * Dispatches on the event source or, failing that, on the button label compared with the
   * resource strings, so any PushButton carrying the same label runs the same branch. The finally
   * block refreshes the button state after every branch, including one ended by a refused add.
   */
  public void actionPerformed(ActionEvent e)
  {
    OisuaCursorManager oCursorManager = OisuaCursorManager.getCursorManager();

    boolean bOpen = false;
    String sLabel = ((PushButton) e.getSource()).getLabel();
    try
    {
      if (e.getSource() == m_OpenCompBtn
          || sLabel.equals(OisruUIResourceLoader
              .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_OPEN_BUTTON")))
      {
        // openInstallUnit returns null when nothing was opened.
        OiscsInstallUnit oUnit = openInstallUnit();
        if (oUnit != null)
        {
          {
            m_oStageGrid.deselectAll();
            // The opened unit is added after its platform-compatible dependees, so they get rows
            // first.
            OiscuUniqueVector oUnits = getDependeesInOisVector(oUnit);
            oUnits.addElement(oUnit);
            this.addInstallUnits(oUnits);
            bOpen = false;
            oCursorManager.restoreCursor();
          }
        }
        else
        {
          bOpen = false;
          oCursorManager.restoreCursor();
        }
        this.requestFocus();
      }
      else if (e.getSource() == m_ImportCompBtn
          || sLabel
              .equals(OisruUIResourceLoader
                  .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_IMPORT_BUTTON")))
      {

        this.requestFocus();
        // use import path here
        Vector impComps = m_oUAComponentManager.importComponent();
        OiscuUniqueVector oUnits = new OiscuUniqueVector(
            "java.lang.Object");
        oCursorManager.setBusyCursor();
        // A null or empty import result adds nothing but still restores the cursor.
        if (impComps != null && impComps.size() > 0)
        {
          for (int i = 0; i < impComps.size(); i++)
          {
            OiscsInstallUnit oUnit = (OiscsInstallUnit) impComps.elementAt(i);
            try
            {
              oUnits.addElement(oUnit);
            }
            catch (OiscuCannotAddException ex)
            {
            }

            OiscuUniqueVector oTemp = getDependeesInOisVector(oUnit);
            int iSize = oTemp.size();
            for (int j = 0; j < iSize; j++)
            {
              try
              {
                oUnits.addElement(oTemp.elementAt(j));
              }
              catch (OiscuCannotAddException ex)
              {
              }
            }
          }
          addInstallUnits(oUnits);
          bOpen = false;
        }
        oCursorManager.restoreCursor();
      }
      else if (e.getSource() == m_assignBuildBtn
          || sLabel
              .equals(OisruUIResourceLoader
                  .getString("S_STAGE_WIZARD_ASSIGN_VALUE_BUTTON")))
      {
        // The dialog opens only if at least one selected row holds a non-imported unit; rows are
        // looked up in the data source's own list.
        int[] iSels = m_oStageGrid.getSelections();
        boolean bOpenAssignDlg = false;
        if (iSels != null)
        {
          // check if selections are imported comps
          OiscuUniqueVector oAllComps = m_oDS.getStageComponents();
          for (int j = 0; j < iSels.length; j++)
          {
            int row = iSels[j];
            OiscsStageInstallUnit oInstallUnit = (OiscsStageInstallUnit) oAllComps
                .elementAt(row);
            if (!(oInstallUnit.getInstallUnit()).isImported())
            {
              bOpenAssignDlg = true;
              break;
            }
          }
        }
        // Every selected row is imported, so an error message is shown instead of the dialog.
        if (!bOpenAssignDlg)
        {
          // check if some components are selected first
          if (m_oStageGrid.getSelections() != null)
          {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert
                .displayProgressMessage(OisruUIResourceLoader
                    .getString("S_STAGE_WIZARD_ASSIGN_BUILD_FOR_IMPORTED_COMPONENTS"),
                    OisruUIResourceLoader.getString("S_ERROR"),
                    0, 1);
          }
        }
        else
        {
          OisusAssignBuildDialog oDlg = new OisusAssignBuildDialog(m_oFrame);
          oDlg.show();
          oDlg.requestFocus();
          sBuild = oDlg.getBuild();
          // An empty build text means the dialog returned no value, and nothing is assigned.
          if (!sBuild.equals(""))
          {
            Integer iBuild = Integer.valueOf(sBuild);
            if (iSels != null)
            {
              m_oDS.assignBuild(iSels, iBuild);
            }
          }
        }
      }
      else if (e.getSource() == m_SelectAllBtn
          || sLabel.equals(OisruUIResourceLoader.getString("S_SELECT")))
      {
        int[] iSels = m_oStageGrid.getSelections();
        boolean bOpenAssignDlg = false;
        if (iSels != null)
        {
          // Passes the highlighted row indexes to the data source's selectAll.
          m_oDS.selectAll(iSels);
        }
      }
    }
    catch (OiscuCannotAddException e1)
    {
      OiscuDebug.print(e1.getMessage());
    }
    finally
    {
      this.enableAssignBuild();
    }
  }

  /**
   * Appends units as new rows. A unit that is neither a component nor a patch is taken as a patch
   * set and added with no platform check; components and patches are added only when
   * platsToStageExist succeeds, and patches also join m_oPatches. Each added unit gets its m_oDS
   * row right after it joins m_oAllComponents, keeping positions aligned. The catch sits outside
   * the loop, so the first refused add stops the remaining units.
   */
  private void addInstallUnits(OiscuUniqueVector oUnits)
  {
    boolean bOpen = false;
    boolean bAnyOpen = false;
    try
    {
      if (oUnits != null && oUnits.size() > 0)
      {
        int iSize = oUnits.size();
        for (int i = 0; i < iSize; i++)
        {
          OiscsInstallUnit oUnit = (OiscsInstallUnit) oUnits.elementAt(i);
          bOpen = false;
          OiscsStageInstallUnit oStageInstallUnit = new OiscsStageInstallUnit(
              oUnit, oUnit.getBuildNumber(), false, true);

          if (oUnit.isComponent() == false && oUnit.isPatch() == false)
          {
            {
              m_oAllComponents.addElement(oStageInstallUnit);
              m_oPatchSets.addElement(oUnit);

              bOpen = true;
            }
          }
          else if (this.platsToStageExist(oUnit))
          {
            bOpen = true;
            if (oUnit.isComponent() == true)
            {
              {
                m_oAllComponents.addElement(oStageInstallUnit);
              }
            }
            else
            {
              m_oAllComponents.addElement(oStageInstallUnit);
              m_oPatches.addElement(oUnit);
            }
          }
          if (bOpen)
          {
            bAnyOpen = true;
            m_oDS.addData(oStageInstallUnit);
            if (oUnit.isImported())
            {
              // The new row is the last one, so row count minus one is the row to mark as
              // imported.
              m_oStageGrid.setRow(m_oDS.getRowCount() - 1);
            }
          }
        }

        if (bAnyOpen)
        {
          // Stage checks run once, after all additions, over every row, since a new unit can
          // conflict with rows already present.
          this.setStageOptions();
        }
      }
    }
    catch (OiscuCannotAddException e1)
    {
      OiscuDebug.print(e1.getMessage());
    }
    bOpen = false;
  }

  /**
   * Asks the component manager for a file name and routes it by the code from getCompType: code 1
   * to the component manager, codes 2 and 4 to the patch manager. Any other code, including -1 for
   * no file, returns null.
   */
  private OiscsInstallUnit openInstallUnit()
  {
    OisuaPatchManager pm = m_oUAPatchManager;
    OisuaComponentManager cm = m_oUAComponentManager;

    OiscsInstallUnit oUnit = null;

    String filename = cm.getOpenFileName();
    int nCompType = getCompType(filename);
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
   * Returns -1 for a null name or an OiscuFatalException and 1 when reading the file raises an
   * IOException; otherwise it returns the code from OiscsComponentFileManager.getInstallUnitType.
   */
  private int getCompType(String sInstallUnitFile)
  {
    int iInstallUnitType;
    if (sInstallUnitFile != null)
    {
      iInstallUnitType = -1;
      try
      {
        iInstallUnitType = OiscsComponentFileManager
            .getInstallUnitType(sInstallUnitFile);
      }
      catch (IOException e)
      {
        return 1;
      }
      catch (OiscuFatalException e1)
      {
        return -1;
      }
    }
    else
    {
      return -1;
    }
    return iInstallUnitType;
  }

  /**
   * Returns an enumeration mixing two element types: the matching OiscsInstallComponent for each
   * dependee OiscuHelper resolves, otherwise the bare OiiiCompInstallID. Components read their
   * dependency rules; anything else is cast to OiscsPatch and reads its patch dependencies.
   */
  private Enumeration getDependees(OiscsInstallComponent comp)
  {
    Vector dependees = new Vector();

    if (comp.isComponent())
    {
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
            dependeeComp = OiscuHelper.getMatchingDependeeComponent(comp,
                compId);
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
    return dependees.elements();
  }

  /**
   * Collects only the dependees that OiscuHelper.getPlatformCompatibleComponent resolves, dropping
   * unresolved IDs; a unit that is neither a component nor a patch yields an empty vector.
   */
  private OiscuUniqueVector getDependeesInOisVector(OiscsInstallUnit comp)
  {
    OiscuUniqueVector dependees = new OiscuUniqueVector("java.lang.Object");

    if (comp.isComponent())
    {
      OiscsDependencies dep = ((OiscsInstallComponent) comp).getDependencies();
      int numRules = dep.getDepRulesSize();

      for (int i = 0; i < numRules; i++)
      {
        OiscsDepRule depRule = dep.getDepRuleAt(i);
        int numDepComps = depRule.size();

        for (int j = 0; j < numDepComps; j++)
        {
          OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
          OiscsInstallComponent dependeeComp = OiscuHelper
              .getPlatformCompatibleComponent(compId);
          try
          {
            if (dependeeComp != null)
            {
              dependees.addElement(dependeeComp);
            }
          }
          catch (OiscuCannotAddException e)
          {
          }
        }
      }
    }

    else if (comp.isPatch())
    {
      OiscsPatchDependencies dep = ((OiscsPatch) comp).getPatchDependencies();
      int numDeps = dep.getSize();
      for (int i = 0; i < numDeps; i++)
      {
        OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
        OiiiCompInstallID compId = pdInfo.getDependeeID();
        OiscsInstallComponent dependeeComp = OiscuHelper
            .getPlatformCompatibleComponent(compId);
        try
        {
          if (dependeeComp != null)
          {
            dependees.addElement(dependeeComp);
          }
        }
        catch (OiscuCannotAddException e)
        {
        }
      }
    }
    return dependees;
  }

  private OiscuUniqueVector getDependeesNotOpenedInOisVector(
      OiscsInstallUnit comp)
  {
    OiscuUniqueVector dependees = new OiscuUniqueVector(
        "oracle.sysman.oii.oiii.OiiiCompInstallID");

    // For a component, collects the IDs of dependees that getPlatformCompatibleComponent cannot
    // resolve to a component.
    if (comp.isComponent())
    {
      OiscsDependencies dep = ((OiscsInstallComponent) comp).getDependencies();
      int numRules = dep.getDepRulesSize();
      for (int i = 0; i < numRules; i++)
      {
        OiscsDepRule depRule = dep.getDepRuleAt(i);
        int numDepComps = depRule.size();

        for (int j = 0; j < numDepComps; j++)
        {
          OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
          OiscsInstallComponent dependeeComp = OiscuHelper
              .getPlatformCompatibleComponent(compId);
          try
          {
            if (dependeeComp == null)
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
    {
      OiscsPatchDependencies dep = ((OiscsPatch) comp).getPatchDependencies();
      int numDeps = dep.getSize();
      for (int i = 0; i < numDeps; i++)
      {
        OiscsPatchDependeeInfo pdInfo = dep.getDependencyAt(i);
        OiiiCompInstallID compId = pdInfo.getDependeeID();
        OiscsInstallComponent dependeeComp = OiscuHelper
            .getPlatformCompatibleComponent(compId);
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
    return dependees;
  }

  /**
   * Sets the busy cursor and restores it on both return paths. For each entry of m_oParentComps it
   * reads the dependency list from m_oDeps and reports every dependee that is in m_oComponents but
   * is not itself a parent component. Messages are de-duplicated in order, so two parents
   * depending on the same open component yield one message.
   */
  public Vector validateComps()
  {
    // busy cursor
    OisuaCursorManager oCursorManager = OisuaCursorManager.getCursorManager();
    oCursorManager.setBusyCursor();

    Vector vect = new Vector();
    OiscuUniqueVector discrepencies = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");

    for (int i = 0; i < m_oParentComps.size(); i++)
    {
      OiscsInstallComponent comp = (OiscsInstallComponent) m_oParentComps
          .elementAt(i);
      OiscuUniqueVector dependency = (OiscuUniqueVector) m_oDeps.get(comp);

      if (dependency != null)
      {
        for (int j = 0; j < dependency.size(); j++)
        {
          if (m_oComponents.contains((OiscsInstallComponent) dependency
              .elementAt(j)))
          {
            if (!m_oParentComps
                .contains((OiscsInstallComponent) dependency.elementAt(j)))
            {
              vect
                  .addElement("Component "
                      + ((OiscsInstallComponent) dependency.elementAt(j))
                          .getName()
                      + OisruUIResourceLoader
                          .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_LEVEL_VALIDATION_MSG"));
              try
              {
                discrepencies
                    .addElement((OiscsInstallComponent) dependency.elementAt(j));
              }
              catch (OiscuCannotAddException expo)
              {
              }
            }
          }
        }
      }
    }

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

      if ((error != null) && (error.size() > 0))
      {
        String str = new String();
        for (int i = 0; i < error.size(); i++)
        {
          str += (String) error.elementAt(i) + "\n";
        }
        str = str
            + "\n "
            + OisruUIResourceLoader
                .getString("S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_LEVEL_VALIDATION_DESCREPENCIES_QUERY");
      }

      oCursorManager.restoreCursor();
      return error;
    }

    oCursorManager.restoreCursor();
    return vect;
  }

  /**
   * Rebuilds the three selection vectors from the rows whose SELECT flag is set, reading the data
   * source's list rather than m_oAllComponents, and returns the component vector.
   * getSelectedPatches and getSelectedPatchSets return what this call filled, so it must run
   * first.
   */
  public OiscuUniqueVector getSelectedComponents()
  {
    OiscuUniqueVector oAllComps = m_oDS.getStageComponents();
    m_oSelectedComponents = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    m_oSelectedPatches = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    m_oSelectedPatchSets = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsPatchset");
    for (int i = 0; i < oAllComps.size(); i++)
    {
      OiscsStageInstallUnit oStageUnit = (OiscsStageInstallUnit) oAllComps
          .elementAt(i);
      if (oStageUnit.getSelect())
      {
        try
        {
          OiscsInstallUnit oUnit = oStageUnit
              .getInstallUnit();
          if (oUnit.isComponent())
          {
            m_oSelectedComponents.addElement(oUnit);
          }
          if (oUnit.isPatch())
          {
            m_oSelectedPatches.addElement(oUnit);
          }
          else
          {
            m_oSelectedPatchSets.addElement(oUnit);
          }
        }
        catch (OiscuCannotAddException e)
        {
        }
      }
    }
    return m_oSelectedComponents;
  }

  /**
   * Null until getSelectedComponents has run.
   */
  public OiscuUniqueVector getSelectedPatches()
  {
    return m_oSelectedPatches;
  }

  public OiscuUniqueVector getSelectedPatchSets()
  {
    return m_oSelectedPatchSets;
  }

  public OiscuUniqueVector getAllComponents()
  {
    return m_oAllComponents;
  }

  /**
   * Stores plats as the selected platforms, which later calls then rely on, and passes the
   * components that have a selected platform to OiscuHelper.getMinimumCyclicPaths, returning its
   * result unchanged.
   */
  public Vector checkForCyclicPaths(int[] plats)
  {
    OiscuUniqueVector comps = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    int totalComps = 0;
    this.m_oSelPlats = plats;

    if (m_oComponents != null)
    {
      totalComps = m_oComponents.size();
    }
    for (int i = 0; i < totalComps; i++)
    {
      // get the current component
      if (this.platsToStageExist((OiscsInstallComponent) m_oComponents
          .elementAt(i)))
        try
        {
          comps.addElement(m_oComponents.elementAt(i));
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.print(e.getMessage());
        }

    }

    Vector minimumCyclicPaths = OiscuHelper.getMinimumCyclicPaths(comps);
    return minimumCyclicPaths;

  }

  /**
   * Order matters: the platforms must be stored before updatePage filters rows by them, and the
   * focus unit is re-selected only once the new rows exist.
   */
  public void setPlatforms(int[] plats)
  {
    m_bRedraw = false;
    this.m_oSelPlats = plats;
    this.updatePage();
    if (m_oComponentFocussed != null)
    {
      setAutoFocus(m_oComponentFocussed, false);
    }
  }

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
   * Reloads the cached lists from the managers without touching the grid, so updatePage must
   * follow for the rows to change; patches are taken straight from the patch manager here rather
   * than from the patch groups.
   */
  public void recreateTreeUponCloseOrOpenSomeComponents()
  {
    m_oComponents = m_oUAComponentManager.getComponents();
    m_oPatches = m_oUAPatchManager.getPatches();
    setPatchSetVector(m_oUAPatchManager.getPatchsets());
  }

  public void addCompsIfOpened()
  {
  }

  public void removeCompsIfClosed()
  {
    // get the list of componentents and patches in controller
    // (m_oPatches, m_oPatchSets, m_oComponents)
    // iteratively check any components and patches
    // have been closed 
    // then remove them from the grid datasource
    OiscuUniqueVector oComponents = m_oUAComponentManager.getComponents();
    OiscuUniqueVector oPatches = m_oUAPatchManager.getPatches();
    OiscuUniqueVector oPatchSets = m_oUAPatchManager.getPatchsets();

    OiscuUniqueVector diffComps = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    OiscuUniqueVector diffPatches = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    OiscuUniqueVector diffPatchsets = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");

    // Differences are found by reference between the managers' current lists and the cached ones;
    // the cached lists and m_oAllComponents are left as they are.
    diffComps = OiscuHelper.findDiffInVectorsWithReferences(oComponents,
        m_oComponents);
    diffPatches = OiscuHelper
        .findDiffInVectorsWithReferences(oPatches, m_oPatches);
    diffPatchsets = OiscuHelper.findDiffInVectorsWithReferences(oPatchSets,
        m_oPatchSets);

    for (int ii = 0; ii < diffComps.size(); ii++)
    {
      OiscsInstallUnit oComp = (OiscsInstallUnit) diffComps.elementAt(ii);
      m_oDS.removeData(oComp);
    }

    for (int ii = 0; ii < diffPatches.size(); ii++)
    {
      OiscsInstallUnit oPatch = (OiscsInstallUnit) diffPatches.elementAt(ii);
      m_oDS.removeData(oPatch);
    }

    for (int ii = 0; ii < diffPatchsets.size(); ii++)
    {
      OiscsInstallUnit oPatchset = (OiscsInstallUnit) diffPatchsets
          .elementAt(ii);
      m_oDS.removeData(oPatchset);
    }
  }

  /**
   * Returns the same vector that validateComps reads as the parent components.
   */
  public OiscuUniqueVector getAllComponentsWithStagePlatforms()
  {
    return m_oParentComps;
  }

  /**
   * Needs the widgets built by initPage. Stage mode changes only the message; verify mode also
   * reinitialises the grid, hides two columns and the assign-build button, and marks the select
   * button as both leftmost and rightmost.
   */
  private void reInitPage()
  {
    m_SelectAllBtn.setLabel(OisruUIResourceLoader.getString("S_SELECT"));
    m_SelectAllBtn.setToolTipValue(OisruUIResourceLoader.getString("S_SELECT"));
    if (m_bStage)
    {
      m_descLabel.setText(OisruUIResourceLoader
          .getString("S_STAGE_COMP_SELECTION_MESSAGE"));

    }
    else
    {
      m_descLabel.setText(OisruUIResourceLoader
          .getString("S_VERIFY_COMP_SELECTION_MESSAGE"));

      m_oStageGrid.reInit(m_bStage);
      m_oStageGrid.getTable().setColumnVisible(2, false); // stage build number
      m_oStageGrid.getTable().setColumnVisible(5, false); // stageable boolean column.
      m_SelectAllBtn.setLeftmost(true);
      m_SelectAllBtn.setRightmost(true);
      m_assignBuildBtn.setVisible(false);
    }

  }
}
