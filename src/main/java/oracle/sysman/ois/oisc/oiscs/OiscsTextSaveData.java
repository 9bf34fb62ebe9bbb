/*
 * Decides, for each text file extension of an install unit, whether the file is regenerated or
 * copied, based on which text objects the unit's change manager reports as changed.
 * computeTextSaveData fills the extension map. For the properties file it may instead store an
 * array of section ids and build per-section action tables. The package-level accessors read or
 * overwrite extension entries, and findAction scans the section tables for a key.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.util.Hashtable;

import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscsTextSaveData
{
  /**
   * Maps an extension to an Integer action, or ".prp" to an int[] of section ids. This is why
   * getPropertyToActionMap returns Object.
   */
  private Hashtable m_oFileToPropertyTypeMap;
  /**
   * Holds 37 slots that stay null until updateForProperties fills the first eight.
   */
  private Hashtable[] m_oPropertyToActionMap;
  private OiscsInstallUnit m_oInstallUnit;
  private OiscsComponentChangeManager m_oCCM;
  /**
   * ITEM and ACTION index the two-element array returned by findAction.
   */
  static final int ITEM = 0;
  static final int ACTION = 1;
  /**
   * Negative action codes. The *_ALL Integers carry the same values in a form the Hashtable can
   * store.
   */
  static final int GENERATE = -1;
  static final int COPY = -2;
  static final int DELETE = -3;
  static final int DONE = -4;
  static final int UNDEFINED = -5;
  static final Integer GENERATE_ALL = new Integer(-1);
  static final Integer COPY_ALL = new Integer(-2);
  static final Integer DELETE_ALL = new Integer(-3);
  static final Integer DONE_ALL = new Integer(-4);

  public OiscsTextSaveData(OiscsInstallUnit oInstallUnit)
  {
    this.m_oInstallUnit = oInstallUnit;
    this.m_oFileToPropertyTypeMap = new Hashtable();
    this.m_oPropertyToActionMap = new Hashtable[37];
  }

  void computeTextSaveData()
  {
    // With no install unit the method returns before touching the map, so the map stays empty.
    if (this.m_oInstallUnit == null) {
      return;
    }
    this.m_oCCM = this.m_oInstallUnit.getComponentChangeManager();
    try
    {
      // A change to any of these six objects sends ".prp" to per-section handling. Otherwise the
      // whole file is copied.
      if (((this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.BASIC_PROPS)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FLOW_ITEMS)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FILEMAP)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.COMP_HELP)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.INSTALL_HELP)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.DLG_HELP))))
        updateForProperties();
      else {
        this.m_oFileToPropertyTypeMap.put(".prp", COPY_ALL);
      }
      if ((this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.DEPENDENCIES)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.INSTALL_TYPE)))
        this.m_oFileToPropertyTypeMap.put(".dep", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".dep", COPY_ALL);
      }
      if (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FILEMAP))
        this.m_oFileToPropertyTypeMap.put(".map", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".map", COPY_ALL);
      }
      if ((this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.COMP_CONSTANT)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.COMP_VARIABLE)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.INSTALLER_VARIABLES)))
        this.m_oFileToPropertyTypeMap.put(".var", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".var", COPY_ALL);
      }
      // The FLOW_ITEMS flag alone decides ".ivw", ".ip1", ".ip2" and ".lkp", so these four always
      // get the same action.
      if (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FLOW_ITEMS))
        this.m_oFileToPropertyTypeMap.put(".ivw", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".ivw", COPY_ALL);
      }
      if (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FLOW_ITEMS))
        this.m_oFileToPropertyTypeMap.put(".ip1", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".ip1", COPY_ALL);
      }
      if (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FLOW_ITEMS))
        this.m_oFileToPropertyTypeMap.put(".ip2", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".ip2", COPY_ALL);
      }
      if (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.FLOW_ITEMS))
        this.m_oFileToPropertyTypeMap.put(".lkp", GENERATE_ALL);
      else {
        this.m_oFileToPropertyTypeMap.put(".lkp", COPY_ALL);
      }
      if ((this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.CONFIG_TOOL)) || (this.m_oCCM.isTextObjectChanged(OiscsComponentChangeManager.READ_ME)))
        this.m_oFileToPropertyTypeMap.put(".cfg", GENERATE_ALL);
      else
        this.m_oFileToPropertyTypeMap.put(".cfg", COPY_ALL);
    }
    catch (OiscuTextException e)
    {
      // An exception ends the sequence early, so extensions checked after the failing call get no
      // entry at all.
      OiscuDebug.log(e);
    }
  }

  void setPropertyToActionMap(String sKey, Integer oAction)
  {
    // Only keys already present are replaced, so this cannot add a new extension.
    if (this.m_oFileToPropertyTypeMap.containsKey(sKey)) {
      this.m_oFileToPropertyTypeMap.remove(sKey);
      this.m_oFileToPropertyTypeMap.put(sKey, oAction);
    }
  }

  Object getPropertyToActionMap(String sKey)
  {
    return this.m_oFileToPropertyTypeMap.get(sKey);
  }

  int[] findAction(int[] aiProps, String sKey)
  {
    int iAction = -3;
    // The defaults are ITEM -1 for no match and ACTION -3 (DELETE). They are returned unchanged
    // for null input or when no table holds the key.
    int[] aiActionToPerform = { -1, -3 };
    
    if ((aiProps == null) || (sKey == null)) {
      return aiActionToPerform;
    }
    // Later matches overwrite earlier ones, so the last position wins. For example, a key found at
    // positions 0 and 2 of a three-element aiProps gives ITEM 2 with the action stored there. ITEM
    // is the position in aiProps, not the section id.
    for (int i = 0; i < aiProps.length; i++)
    {
      Object oAction = this.m_oPropertyToActionMap[aiProps[i]].get(sKey);
      if ((oAction != null) && ((oAction instanceof Integer))) {
        aiActionToPerform[ACTION] = ((Integer)oAction).intValue();
        aiActionToPerform[ITEM] = i;
      }
    }
    return aiActionToPerform;
  }

  private void updateForProperties() {
    try {
      // dirty flags checked for each property section
      int[] aiDirtyFlags = { 0, 0, 0, 4, 7, 12, 13, 10 };
      int[] internal_sections = { 1, 2, 3, 26, 24, 27, 28, 29 };

      String[] sProps = { "GENERAL", "PROPERTIES", "PATCHES", "SLVs", "LIBRARIES", "COMPONENT_HELP", "INSTALL_TYPE_HELP", "DIALOG_HELP" };
      
      // Stores the section id array itself under ".prp" in place of an Integer action.
      this.m_oFileToPropertyTypeMap.put(".prp", internal_sections);
      
      for (int i = 0; i < internal_sections.length; i++) {
        // Table i gets one entry: the section name mapped to GENERATE_ALL if its flag changed,
        // else COPY_ALL. For example, i = 3 checks flag 4 and stores "SLVs".
        this.m_oPropertyToActionMap[i] = new Hashtable();
        Object oAction = COPY_ALL;
        if (this.m_oCCM.isTextObjectChanged(aiDirtyFlags[i]))
          oAction = GENERATE_ALL;
        this.m_oPropertyToActionMap[i].put(sProps[i], oAction);
      }
    } catch (OiscuTextException e) {
      OiscuDebug.log(e); } 
  }
  
  private void updateForDependencies() {
  }
  
  private void updateForFilemap() {
  }
  
  private void updateForPostInstall() {
  }
  
  private void updateForIdentifiers() {
  }
}
