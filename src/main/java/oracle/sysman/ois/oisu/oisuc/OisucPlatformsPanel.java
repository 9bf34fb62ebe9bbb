/*
 * Lets the user pick the platforms of an install component with a shuttle control. setObject binds
 * a component and a table of open components keyed by install ID, and initControls loads the
 * shuttle selection. Shuttle move and remove events call setValues. setValues builds the install
 * ID the new selection would produce and may alert on a clash with an open component or a
 * compatibility break. It then writes the platforms into the component and re-keys the
 * open-component table. If the write is blocked only by action containers, warnAndDeleteActions
 * offers to delete them and retries.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisur.OisurAlert;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurPlatformShuttle;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisucPlatformsPanel extends OisurDetailPanel
    implements ShuttleListener
{

  /**
   * When non-null, initControls selects these platforms instead of the component's own; only the
   * constructor taking a platform array sets it.
   */
  public int m_iStagePlatform[] = null;

  protected OisurPlatformShuttle m_shuttle;
  protected OiscsInstallComponent m_oComponent;
  protected Frame m_oFrame;
  protected Vector m_oListeners = null;
  /**
   * Open components keyed by OiiiCompInstallID; a platform change moves the entry from the old ID
   * to the new one.
   */
  protected Hashtable m_oOpenComps = null;
  /**
   * When false, shuttle events never apply changes, and a direct setValues call applies the change
   * without showing any alert.
   */
  private boolean m_bDisplayErrors = true;

  public void finalize() {
    try {
      super.finalize();
    }catch(Throwable exp) {
      OiscuDebug.log(exp);
    }
  }

  /**
   * Notifies every registered listener that an item was added to the component under the "phases"
   * key; called after actions are force-deleted.
   */
  private void callListeners()
  {
    if (m_oListeners == null) {
      return;
    }
    int nSize = m_oListeners.size();
    for (int nLoop = 0; nLoop < nSize; nLoop++) {
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) m_oListeners.elementAt(nLoop);
      l.itemAdded(m_oComponent, new String("phases"));
    }
  }

  public void addPropertyChangeListener( OisuaPropertyChangeListener l)
  {
    if (m_oListeners == null) {
      m_oListeners = new Vector();
    }
    m_oListeners.addElement(l);
  }

  public void removePropertyChangeListener( OisuaPropertyChangeListener l)
  {
    if (m_oListeners == null) {
      return;
    }
    m_oListeners.removeElement(l);
  }

  /**
   * Applies the change only if validation passes, errors are displayed and a component is bound.
   * If the component's Unix-group status flips, the "compName" tree nodes are refreshed between
   * saving and restoring their expanded states, so open branches stay open. Focus leaves the
   * shuttle in every case.
   */
  public void shuttleItemsMoved(ShuttleEvent e) {
    if (validateFields() != -1 && m_bDisplayErrors && m_oComponent!=null){
      boolean bWasUnixGroup = m_oComponent.isUnixGroup();
      setValues();
      boolean bIsUnixGroup = m_oComponent.isUnixGroup();
      if(bWasUnixGroup != bIsUnixGroup){
        OisuaTreeManager m_treeManager = OisuaTreeManager.getTreeManager();
        Vector expVector = m_treeManager.getExpandedStates("compName");
        m_treeManager.refreshAllNodesForCurrentComponent ("compName");
        m_treeManager.restoreExpandedStates(expVector,"compName");
      }
    }
  m_shuttle.transferFocus();
  }
  public void shuttleItemsRemoved(ShuttleEvent e){
    // Same rule as for moved items: validate, apply, and refresh the tree only when the Unix-group
    // status changed.
    if (validateFields() != -1 && m_bDisplayErrors && m_oComponent!=null) {
      boolean bWasUnixGroup = m_oComponent.isUnixGroup();
      setValues();
      boolean bIsUnixGroup = m_oComponent.isUnixGroup();
      if(bWasUnixGroup != bIsUnixGroup){
        OisuaTreeManager m_treeManager = OisuaTreeManager.getTreeManager();
        Vector expVector = m_treeManager.getExpandedStates("compName");
        m_treeManager.refreshAllNodesForCurrentComponent ("compName");
        m_treeManager.restoreExpandedStates(expVector,"compName");
      }
    }
    m_shuttle.transferFocus();
  }
  /**
   * Reordering leaves the set of platforms unchanged, so nothing is applied.
   */
  public void shuttleItemsReordered(ShuttleEvent e) {}

  public OisucPlatformsPanel(Frame f, boolean bDisplayErrors) {
    // Runs the single-frame constructor first, so the flag is set after the shuttle exists.
    this(f);
    m_bDisplayErrors = bDisplayErrors;
  }

  public OisucPlatformsPanel(Frame f){
    int defaultPlats[];
    setLayout(new BorderLayout());
    // m_oComponent is not yet assigned while the object is built, so the shuttle starts with an
    // empty default selection; setObject fills it later through initControls.
    if (m_oComponent != null)
     defaultPlats = m_oComponent.getPlatforms();
    else
      defaultPlats = new int[0];

    int lAllPlats[] = OiscsPlatform.getPlatforms();

    m_shuttle = new OisurPlatformShuttle(f, lAllPlats, defaultPlats);

    MultiLineLabel m_labelNameText =OisurUIWidgetFactory.getMultiLineLabel("S_COMP_PLATFORM_TEXT");

    add(BorderLayout.NORTH, m_labelNameText);
    add(BorderLayout.CENTER, m_shuttle);
    m_shuttle.addShuttleListener(this);
    m_oFrame = f;
    validate();
    repaint();
  }

  public OisucPlatformsPanel(Frame f,int plats[]) {
    int defaultPlats[];
    setLayout(new BorderLayout());
    if (m_oComponent != null)
      defaultPlats = m_oComponent.getPlatforms();
    else
      defaultPlats = new int[0];

    int lAllPlats[] = OiscsPlatform.getPlatforms();

    m_shuttle = new OisurPlatformShuttle(f, lAllPlats, defaultPlats);

    MultiLineLabel m_labelNameText = OisurUIWidgetFactory.getMultiLineLabel("S_COMP_PLATFORM_TEXT");

    add(BorderLayout.NORTH, m_labelNameText);
    add(BorderLayout.CENTER, m_shuttle);
    m_shuttle.addShuttleListener(this);
    // Kept so that initControls prefers this array over the component's platforms.
    m_iStagePlatform = plats;
    m_oFrame = f;
    validate();
    repaint();

  }

  /**
   * Uses the staged platforms when present, otherwise the component's, and leaves the shuttle
   * selection as it is if neither is available.
   */
  protected void initControls()   {
    if (m_iStagePlatform != null){
      m_shuttle.setSelectedPlatforms(m_iStagePlatform);
    }else {
      if (m_oComponent != null) {
        m_shuttle.setSelectedPlatforms(m_oComponent.getPlatforms());
      }
    }
    m_shuttle.initControls();
    enableControls(true);
  }

  public void setObject(Object obj, Hashtable oOpenComps){
    setObject(obj,oOpenComps,true);
  }

  /**
   * With bCall false the component is bound without reloading the shuttle. An imported component
   * has its controls disabled either way.
   */
  public void setObject(Object obj, Hashtable oOpenComps,boolean bCall)  {
    m_oComponent = (OiscsInstallComponent) obj;
    m_oOpenComps = oOpenComps;
    if(bCall){
      initControls();
    }

    if (m_oComponent != null && m_oComponent.isImported()) {
      enableControls(false);
    }
  }

  public void enableControls(boolean bEnable){
    m_shuttle.enableControls(bEnable);
    m_shuttle.validate();
    m_shuttle.repaint();
  }

  /**
   * Validates the platform selection held by the shuttle.
   *          @return 0 - Values are okay
   *      -1 - Values are invalid
   */
  public int validateFields()  {
    // Any shuttle result other than -1 is reported as 0.
    if (m_shuttle.validateFields() == -1) {
      return -1;
    }
    return 0;
  }

  /**
   * An empty selection shows an error alert and returns false; any selection returns true.
   */
  public boolean alertForNoSelection()
  {
    int sItems[] = m_shuttle.getSelectedPlatforms();
    int size = sItems.length;
    if (size==0){
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

        oAlert.
          displayProgressMessage(OisruUIResourceLoader.getString(
              "S_NO_PLATFORMS_CHOSEN"),
                                 OisruUIResourceLoader.getString("S_ERROR"),
                                 0, 1);
      return false;
    }
    else
    {return true;}

  }

  public int[] getSelectedPlatforms()  {
    return m_shuttle.getSelectedPlatforms();
  }

  /**
   * Returns 0 when the change is applied, declined or unchanged, and -1 when no component is
   * bound, the new ID clashes with an open component, or the user picks status 4 at the prompt.
   * The local decide ends at 1 only when the platforms should be written.
   */
  public int setValues()  {

    int iRetVal = 0;

    int nPlatforms[] = getSelectedPlatforms();
    // An unchanged selection returns 0 before any alert or ID work.
    if(!(m_shuttle.isSelectedPlatformsListChanged(nPlatforms))) {
      return iRetVal;
    }
    int decide =0, toRaiseAlert=0;

    // Computed before the null check. Result 2 suppresses the compatibility prompt for
    // incompatible IDs, and result 1 raises it even when the IDs are compatible.
    toRaiseAlert = m_shuttle.comparePlatformsListForWarningIssue(nPlatforms);
    if (m_oComponent == null) {
      return -1;
    }

    decide = 1;
    // The new ID comes from the shuttle selection; the old one is the component's current ID.
    OiiiCompInstallID oNewCompID = getID();
    OiiiCompInstallID oCompIDBeforeChange = m_oComponent.getID();

    // Whether to issue the alerter or not

    if (m_bDisplayErrors) {
      if (OiscuHelper.componentOpen(oNewCompID, oCompIDBeforeChange, m_oOpenComps)) {

        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.
            displayProgressMessage(OisruUIResourceLoader.getString(
            "S_COMPONENT_WITH_SAME_ID_EXISTS"),
                                   OisruUIResourceLoader.getString("S_ERROR"),
                                   0, 1);
        oAlert.dispose();
        // Decide 2 skips the write, and iRetVal reports failure.
        decide = 2;
        iRetVal = -1;
      }
      else if (!oNewCompID.isCompatible(oCompIDBeforeChange)) {

        if (toRaiseAlert != 2) {

          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.
              displayProgressMessage(OisruUIResourceLoader.getString(
              "S_COMPONENT_COMPATIBILITY_BREAK"),
                                     OisruUIResourceLoader.getString(
              "S_CONFIRMATION"),
                                     1,
                                     3, 2);

          // The user's choice replaces decide. Status 2 restores the shuttle; status 4 skips the
          // write and returns -1. Only status 1 reaches the write below.
          decide = oAlert.getAlertStatus();

          switch (decide) {
            case 2:
              initControls();
              break;
            case 4:
              iRetVal = -1;
            default:
          }
          oAlert.dispose();

        }
        else {
          decide = 1;
        }

      }
      else {

        // IDs are compatible, so the prompt appears only when the shuttle comparison asks for it
        // with 1.
        if (toRaiseAlert == 1) {
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.
              displayProgressMessage(OisruUIResourceLoader.getString(
              "S_COMPONENT_COMPATIBILITY_BREAK"),
                                     OisruUIResourceLoader.getString(
              "S_CONFIRMATION"),
                                     1,
                                     3, 2);

          decide = oAlert.getAlertStatus();

          switch (decide) {
            case 2:
              initControls();
              break;
            case 4:
              iRetVal = -1;
            default:
          }
          oAlert.dispose();
        }
      }
    }
    // Writes the platforms and then echoes them back into the shuttle.
    if (decide == 1) {
      try {
        m_oComponent.setPlatforms(nPlatforms);
        m_shuttle.setSelectedPlatforms(nPlatforms);

        if (m_oOpenComps != null) {
          // Re-keys the open entry: the component stored under the old ID is put under the ID the
          // component reports after the change.
          OiscsInstallComponent oComponent = (OiscsInstallComponent)m_oOpenComps.get(oCompIDBeforeChange);

          m_oOpenComps.remove(oCompIDBeforeChange);
          oNewCompID = m_oComponent.getID();
          m_oOpenComps.put(oNewCompID, oComponent);
        }
      } catch (OiscuEnumException ee) {
      }
      catch (OiscuCantModifyObjectExcpn e) {
        // Every error's observer must be an OiscsLWContainer of type 3; the first one that is not
        // ends the scan.
        Vector errors = e.getErrors();
        boolean bOnlyActions = true;
        // Only action containers (type 3) may be removed automatically
        for (int i = 0; i < errors.size(); i++) {
          OiscsIObserver obs = ((OiscuErrorInformation) errors.elementAt(i)).
              getObserver();
          if (! (obs instanceof OiscsLWContainer))
          {
            bOnlyActions = false;
            break;
          }
          else
          {
            if (((OiscsLWContainer)obs).getContainerType() != 3)
            {
              bOnlyActions = false;
              break;
            }
          }
        }
        // Every blocking reference is such a container, so deletion is offered and the
        // referencing-error alert is skipped.
        if (bOnlyActions) {
          warnAndDeleteActions(e);
          return iRetVal;
        }
        String sErrMsg = e.getMessage();
        OisurAlert alert = new OisurAlert(m_oFrame,
                                          OisruUIResourceLoader.getString(
                                              "S_REFERENCING_ERROR"),
                                          OisruUIResourceLoader.getString(
                                              "S_COMPONENT_PLATFORMS_NOT_CHANGED"),
                                          sErrMsg, 0,
                                          1);
        alert.runAlert();
        alert.dispose();
        // Resets the shuttle to the staged or component platforms, since the component kept its
        // old ones.
        initControls();
        return iRetVal;
      }
    }
    return iRetVal;
  }

  /**
   * On status 1, deletes each blocking action through the component's flow manager, refreshing the
   * "actionLabel" nodes after each one. It then notifies the listeners and repeats the platform
   * write and re-keying. Status 2 only restores the shuttle, and any other status leaves it as it
   * is.
   */
  private void warnAndDeleteActions(OiscuCantModifyObjectExcpn e) {
    Vector actionsToDelete = e.getErrors();

    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    String sMesg = OisruUIResourceLoader.getString("S_ONLY_ACTIONS_OBJECT") +
        e.getMessage() +
        OisruUIResourceLoader.getString("S_ACTIONS_FORCE_DELETE");
    oAlert.displayProgressMessage(sMesg,
                                  OisruUIResourceLoader.getString(
                                      "S_ACTIONS_FORCE_DELETE"),
                                  2,
                                  3);

    int retVal = oAlert.getAlertStatus();
    if (retVal == 1) {
      try {
        OisuaTreeManager m_treeManager = OisuaTreeManager.getTreeManager();
        for (int i = 0; i < actionsToDelete.size(); i++) {
          OiscsLWContainer oContainer = (OiscsLWContainer)
                                        ( ( (OiscuErrorInformation)
                                           actionsToDelete.elementAt(i)).
                                         getObserver());
          OiscfActionWrapper oaw = (OiscfActionWrapper) oContainer.getHWRef();
          m_oComponent.getFlowManager().deleteAction(oaw);
          m_treeManager.refreshAllNodesForCurrentComponent("actionLabel");
        }

        callListeners();
        /* Apply the platform change again now that the actions are gone */
        OiiiCompInstallID oNewCompID = getID();
        OiiiCompInstallID oCompIDBeforeChange = m_oComponent.getID();
        int nPlatforms[] = getSelectedPlatforms();

        try {
          // Builds a debug string such as "[ 1 2 ]" for a selection of 1 and 2.
          String sPlats = "[ ";
          for (int i = 0; i < nPlatforms.length; i++)
            sPlats += nPlatforms[i]+ " ";
          sPlats += "]";

          OiscuDebug.print("Settinging Platforms for Component " + m_oComponent.getName()+
            " to " + sPlats);

          m_oComponent.setPlatforms(nPlatforms);
          m_shuttle.setSelectedPlatforms(nPlatforms);

          if (m_oOpenComps != null) {

            OiscsInstallComponent oComponent = (OiscsInstallComponent)m_oOpenComps.get(oCompIDBeforeChange);

            m_oOpenComps.remove(oCompIDBeforeChange);
            oNewCompID = m_oComponent.getID();
            m_oOpenComps.put(oNewCompID, oComponent);
          }
        } catch (OiscuEnumException ee) {
        }
        catch (OiscuCantModifyObjectExcpn ee) {
          // A second refusal is shown as an error, and the shuttle is reset.
          String sErrMsg = OisruUIResourceLoader.getString(
              "S_COMPONENT_PLATFORMS_NOT_CHANGED") + ee.getMessage();
          OisuaAlerter oAlerter = new OisuaAlerter(m_oFrame);
          oAlerter.displayProgressMessage(sErrMsg,
                                          OisruUIResourceLoader.getString(
                                              "S_REFERENCING_ERROR"),
                                          0,
                                          1);
          oAlerter.dispose();
          initControls();
        }
      }
      catch (OiscuTextException ee) {
        // A text or no-such-object failure while deleting stops the loop, and the platform write
        // is not retried.
        OiscuDebug.log(ee);
      }
      catch (OiscuNoSuchObjectException ee) {
        OiscuDebug.log(ee);
      }
    }
    else if (retVal == 2) {
      initControls();
    }
    oAlert.dispose();
  }

  /**
   * Builds the install ID the component would have with the shuttle's current platforms. Home type
   * is checked in order: single home gives 1, no home 0, application top 3, and any other case 2.
   * Release level is matched case-insensitively: BETA gives 1, ALPHA 2, DEVELOPMENT 3, and
   * anything else 0.
   */
  private OiiiCompInstallID getID() {
    String version = "";

    OiiiCompInstallID id = null;
    version = m_oComponent.getVersion();
    String sReplaceVersion = m_oComponent.getStartReplaceVersion();
    String sName = m_oComponent.getInternalName();
    // A null or empty replace version becomes "" before it is wrapped in an OiiiVersion.
    if (sReplaceVersion == null || sReplaceVersion.length() == 0) {
      sReplaceVersion = "";
    }
    // An empty version also blanks the replace version, so both versions are built from "".
    if (version.length() == 0) {
      version = "";
      sReplaceVersion = "";
    }

    int selPlats[] = getSelectedPlatforms();
    int nLoop;
    // Platforms are boxed as Integer values in selection order.
    Vector selVector = new Vector(selPlats.length);
    if (selPlats.length > 0) {
      for (nLoop = 0; nLoop < selPlats.length; nLoop++) {
        selVector.addElement(new Integer(selPlats[nLoop]));
      }
    }

    int oracleHome = 2;
    if (m_oComponent.getSingleOH()) {
      oracleHome = 1;
    }
    else if (m_oComponent.getNoOH()) {
      oracleHome = 0;
    }
    else if (m_oComponent.getApplTopH()){
      oracleHome = 3;
    }
    else {
      oracleHome = 2;
    }

    String sReleaseLevel = m_oComponent.getRelease();
    int releaseLevel = 0;
    if (sReleaseLevel.equalsIgnoreCase("BETA")) {
      releaseLevel = 1;
    }
    else if (sReleaseLevel.equalsIgnoreCase("ALPHA")) {
      releaseLevel = 2;
    }
    else if (sReleaseLevel.equalsIgnoreCase("DEVELOPMENT")) {
      releaseLevel = 3;
    }

    id = new OiiiCompInstallID(sName, new OiiiVersion(version), selVector,
                               new OiiiVersion(sReplaceVersion),
                               1, oracleHome,
                               releaseLevel);
    return id;
  }

  public static void main(String args[]) {
    // Shows a panel for a component built from "." in a 300 by 300 frame; with a null
    // open-component table, setValues skips the re-keying.
    OiscsInstallComponent o = new OiscsInstallComponent(".");
    Frame f = new Frame();
    OisucPlatformsPanel p = new OisucPlatformsPanel(f);
    p.setObject(o, null);
    f.add(p);
    f.setSize(300, 300);
    f.show();
  }
}
