/*
 * Holds one install component's file map: an ordered list of file groups along with SLV pairs,
 * destination location variable offset pairs, exclude filters and directories, include entries and
 * macros. Groups enter through the constructors, importFileMap or addGroup. These set back
 * references from each group to the map and from each file to its group, then report the change to
 * the owning component's change manager through setDirty. For text-based components, the SLVs and
 * destination offsets are loaded lazily from the component's text manager on first read, and a
 * tri-state flag records the outcome. The map can be verified, copied to another component,
 * written as text sections such as [FILEMAP] and [SLVs], and finally offloaded.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.ois.oisc.oiscd.OiscdIDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgFileMapVerifier;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscsFileMap implements OiscsISerializable, OiscfIVisible, OiscdIDiffable, OiscuISLVizer, OiscsIVerifiable, OiscsICopiable, OiscsITextualize, OiscsIOffloadable
{
  /**
   * Language groups. removeLangGroup treats a null list as object-not-found, and getLangGroups
   * returns the field as it is, so callers must allow null.
   */
  private OiscuUniqueVector m_oLangGroups;
  /**
   * Both constructors overwrite the -1 default with BETA through initConstructor, and createCopy
   * carries the value over to the copy.
   */
  private int m_iVersion = -1;

  // 0 = SDK2
  // 1 = BETA
  public final static int SDK2 = 0;
  public final static int BETA = 1;

  /**
   * Ordered file groups, typed as OiscsFileGroup by the unique vector. offloadObjects sets it to
   * null, and the methods that read it do not check for null, so the map is not meant for use
   * after offloading.
   */
  private OiscuUniqueVector m_oGroups;

  private final static int GROUPS = 0x000;
  /**
   * Stored SLV pairs with their values. updateSourceLocationVarValueList replaces it as a whole,
   * and most readers call updateSLVs first so text-based components have it filled before use.
   */
  private OiscuUniqueVector m_oSrcLocVarValueList = null;
  /**
   * Names placed in the "other" vector by the getSLVs calls in updateSourceLocationVarValueList.
   * getAllPlatSLVList turns each name into a pair with an empty value.
   */
  private Vector m_oOtherSLVList = null;

  /**
   * A fixed serialVersionUID keeps serialized maps readable across class changes that keep the
   * same value.
   */
  private static final long serialVersionUID = -1233434545657872299L;

  /**
   * Owning component. It is transient, so it is null after deserialization until setBackRef runs;
   * toString, setDirty and updateSLVs allow for that null.
   */
  private transient OiscsInstallComponent m_oBackRef;
  /**
   * Change manager taken from the owning component the first time setDirty or one of the lazy
   * loaders needs it. It is transient, so it is fetched again after deserialization.
   */
  private transient OiscsComponentChangeManager m_oComponentChangeManager;
  /**
   * Load state of the text SLVs: 0 not yet tried, 1 loaded or loading, -1 failed. updateSLVs sets
   * it to 1 before calling the text manager, so any call back into updateSLVs during the load
   * returns at once.
   */
  protected transient int m_iTextSLVsLoaded = 0;
  /**
   * Load state of the destination location variables, using the same 0, 1 and -1 meanings as
   * m_iTextSLVsLoaded, kept by updateDestLocVarOffsetList.
   */
  protected transient int m_iDestLocVarsLoaded = 0;

  /**
   * Offset pairs of every offset type together; getDestLocVarOffsetList(int) filters them by type.
   * Unlike the load flags, this list is serialized with the map.
   */
  private OiscuUniqueVector m_uvDestLocVarOffsetList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");
  /**
   * True once every pair in the list has been given the owning component as its back reference. It
   * is transient, so the references are set again after deserialization.
   */
  private transient boolean m_bDLVBackRefSet;

  /**
   * Exclude filter strings. addExcludeFilters adds to this vector, while setExcludeFilters
   * replaces the vector itself.
   */
  private OiscuUniqueVector m_uvExcludeFilter;
  private OiscuUniqueVector m_uvExcludeDir;
  /**
   * Built lazily from the groups' files by loadIncludeEntries; null means not built yet.
   */
  private OiscuUniqueVector m_uvIncludeEntries = null;

  /**
   * Macro name to value map. setMacros merges into it and then applies it to every group.
   */
  private HashMap m_oMacros;
  private String m_sMacrosFileLoc = null;


  /**
   * Builds an empty map. The excludes and macros are created here, and initConstructor creates the
   * group, SLV and offset lists and sets the version.
   */
  public OiscsFileMap()
  {
    m_uvExcludeFilter = new OiscuUniqueVector("java.lang.String");
    m_uvExcludeDir = new OiscuUniqueVector("java.lang.String");
    m_oMacros = new HashMap();
    initConstructor();
  }


  public int getVersion()
  {
    return m_iVersion;
  }

  public void setVersion(int version){
    m_iVersion = version;
  }


  /**
   * Wraps each group of an OiisFileMap in an OiscsFileGroup and adds it through addGroup, in the
   * order getFileGroupNames enumerates them. A null map gives an empty map. m_oBackRef is still
   * null at this point, so the setDirty calls inside addGroup register no change.
   */
  public OiscsFileMap(OiisFileMap oiMap) throws OiscuCannotAddException
  {
	  m_uvExcludeFilter = new OiscuUniqueVector("java.lang.String");
	  m_uvExcludeDir = new OiscuUniqueVector("java.lang.String");
	  m_oMacros = new HashMap();
    initConstructor();
    if (oiMap != null)
    {
      Enumeration fileGroupNames = oiMap.getFileGroupNames();
      while (fileGroupNames.hasMoreElements())
      {
        OiisFileGroup group = oiMap.getFileGroup((String) fileGroupNames.nextElement());
        addGroup(new OiscsFileGroup(group));
      }
    }
  }

  /**
   *  Adds a file group for every file group of the given map.
   *
   * @param    oiMap               an OiisFileMap
   *
   * @exception   OiscuCannotAddException
   *
   */
  public void importFileMap(OiisFileMap oiMap) throws OiscuCannotAddException
  {
    // Unlike the constructor, this method does not check oiMap for null. Each group still goes
    // through addGroup, so back references are set and the map is marked dirty once per group.
    Enumeration fileGroupNames = oiMap.getFileGroupNames();
    while (fileGroupNames.hasMoreElements())
    {
      OiisFileGroup group = oiMap.getFileGroup((String) fileGroupNames.nextElement());
      addGroup(new OiscsFileGroup(group));
    }
  }

  public void importFileMap(OiisFileMap oiMap, OiscuUniqueVector compLangs, OiscuUniqueVector compPlats) throws OiscuCannotAddException
  {
    // Same as the one-argument import, except that each group is built with the component's
    // language and platform vectors passed to the OiscsFileGroup constructor.
    Enumeration fileGroupNames = oiMap.getFileGroupNames();
    while (fileGroupNames.hasMoreElements())
    {
      OiisFileGroup group = oiMap.getFileGroup((String) fileGroupNames.nextElement());
      addGroup(new OiscsFileGroup(group, compLangs, compPlats));
    }
  }


  /**
   * Determines whether Files in Each FileGroup loaded or not
   *
   */
  public boolean isAllFileGroupFilesLoaded()
  {
    // Stops at the first group whose files are not loaded. An empty map counts as fully loaded.
    int nGroups = m_oGroups.size();
    for (int j=0; j<nGroups; j++)
    {
      OiscsFileGroup gp = (OiscsFileGroup) m_oGroups.elementAt(j);
      if (!gp.isFilesLoaded())
      {
        return false;
      }
    }
    return true;
  }

     /**
      * Determines whether any FileGroup had errors in its text files
      */
     public boolean isErrorInAnyFileGroupFiles()
     {
        // Returns true at the first group that reports errors in its text files, and false for an
        // empty map.
        int nGroups = m_oGroups.size();
        for (int j=0; j<nGroups; j++)
        {
          OiscsFileGroup gp = (OiscsFileGroup) m_oGroups.elementAt(j);
          if (gp.isErrorInTextFiles())
          {
            return true;
          }
        }
        return false;
     }

  /**
   * finds the files which match the given fullname
   *
   */
  public Vector findFileinFileMap(String name)
  {
  		// Joins every group's findFiles results in group order, so a name found in several groups
  		// yields several entries. The result is an empty vector when nothing matches.
  		Vector vect = new Vector();

		int nGroups = m_oGroups.size();
        for (int j=0; j<nGroups; j++)
        {
          OiscsFileGroup gp = (OiscsFileGroup) m_oGroups.elementAt(j);
          Vector files = gp.findFiles(name);
          if(files.size() > 0){
          		int nSize = files.size();
          		for(int i=0; i<nSize; i++){
          			vect.addElement(files.elementAt(i));
          		}
          }
        }
        return vect;
  }


  /**
   * Shared by both constructors. It sets the version to BETA and creates new group, SLV and offset
   * lists; the offset list replaces the one made by the field initializer.
   */
  private void initConstructor()
  {
      m_iVersion = BETA;
      m_oGroups = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFileGroup");
      m_oSrcLocVarValueList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");
      m_uvDestLocVarOffsetList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");
  }

  public void addGroup(OiscsFileGroup oGroup) throws OiscuCannotAddException
  {
    // The group is added before anything else. If the unique vector refuses it, the exception
    // leaves before any back reference is set and before the map is marked dirty.
    m_oGroups.addElement(oGroup);
    oGroup.setBackRef(this);

    String sCompInfo = "";
    if (oGroup.getComponent()!=null)
      sCompInfo = " to component " +oGroup.getComponent().getName();
    OiscuDebug.print("Adding File Group " +oGroup.getName() +sCompInfo);

    // Each file's back reference is pointed at this group, as convert161 also does for maps that
    // have been read in.
    OiscuUniqueVector oFiles = oGroup.getFiles();
    int nFiles = oFiles.size();
    for (int i=0; i<nFiles; i++)
    {
      OiscsFile oFile = (OiscsFile ) oFiles.elementAt(i);
      oFile.setBackRef(oGroup);
    }

    setDirty();
  }

  public void removeGroup(OiscsFileGroup oGroup) throws OiscuNoSuchObjectException
  {
    // The debug line calls getComponent().getName(), so this method needs an owning component to
    // be set.
    OiscuDebug.print("Deleting File Group " +oGroup.getName() +" from component " +getComponent().getName());
    // Removal goes by the boolean returned by removeElement. A group not in the map raises
    // OiscuNoSuchObjectException with a message built from resources, and nothing is marked dirty.
    if (!m_oGroups.removeElement(oGroup))
    {
        OiscuNoSuchObjectException e = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND",
                                               OisrbResourceLoader.getString("S_GROUP") + oGroup.getName(),
                                               OisrbResourceLoader.getString("S_FILEMAP"));
      throw e;
    }

    setDirty();
  }

  public void removeLangGroup(OiscsLanguageGroup oLangGroup) throws OiscuNoSuchObjectException
  {
    // A null language group list is reported the same way as a group that is not present.
    if (m_oLangGroups == null || !m_oLangGroups.removeElement(oLangGroup))
    {
      OiscuNoSuchObjectException e = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND",
                                               OisrbResourceLoader.getString("S_LANGUAGE_GROUP") + oLangGroup.getName(),
                                               OisrbResourceLoader.getString("S_FILEMAP"));
      throw e;
    }
    setDirty();
  }


  public OiscsFileGroup findGroup(String sName) throws OiscuNoSuchObjectException
  {
    // Compares display names ignoring case and returns the first match; when nothing matches it
    // throws rather than returning null. canAddGroup compares getName instead of getDisplayName.
    int nGroups = m_oGroups.size();
    for (int i=0; i<nGroups; i++)
    {
      OiscsFileGroup group = (OiscsFileGroup ) m_oGroups.elementAt(i);
      if (group.getDisplayName().equalsIgnoreCase(sName))  {
        return group;
      }
    }
    OiscuNoSuchObjectException e1 = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND",
                                            OisrbResourceLoader.getString("S_GROUP") + sName,
                                            OisrbResourceLoader.getString("S_FILEMAP"));
    throw e1;
  }

  public void removeGroup(String sName) throws OiscuNoSuchObjectException
  {
    // A lookup failure in findGroup propagates, so an unknown name throws before anything changes.
    removeGroup(findGroup(sName));
  }


  public OiscuUniqueVector getGroups()
  {
    // Returns the internal vector itself. Elements added through it skip the back references and
    // setDirty that addGroup performs.
    return m_oGroups;
  }

  /**
   * returns the file groups keyed by group name
   */
  public Hashtable getGroupsTable() {
          // Keys groups by getName. If two groups share a name, the later one in the list replaces
          // the earlier one. A null or empty group list yields a new empty table.
          if (m_oGroups != null) {
            int nGroups = m_oGroups.size();
            if (nGroups >0) {
              Hashtable oGroupsTable = new Hashtable(nGroups);
              for (int i=0; i<nGroups; i++) {
                OiscsFileGroup oGrp = (OiscsFileGroup) m_oGroups.elementAt(i);
                String sGrpName = oGrp.getName();
                oGroupsTable.put(sGrpName, oGrp);
              }
              return oGroupsTable;
            }
          }
          return new Hashtable();
  }

  public OiscuUniqueVector getLangGroups()
  {
    return m_oLangGroups;
  }

  public OiscsFileGroup getGroup(String sGroupName) throws OiscuNoSuchObjectException
  {
    return findGroup(sGroupName);
  }

  public long size() {
    // Adds up each group's getSize into a long. sizePre161 below does the same with getSizePre161,
    // adding into an int.
    long nSize=0;
    int nFileGroups = m_oGroups.size();
    for (int i=0; i<nFileGroups; i++) {
      nSize += ((OiscsFileGroup)m_oGroups.elementAt(i)).getSize();
    }
    return nSize;
  }

  public int sizePre161() {
    int nSize=0;
    int nFileGroups = m_oGroups.size();
    for (int i=0; i<nFileGroups; i++) {
      nSize += ((OiscsFileGroup)m_oGroups.elementAt(i)).getSizePre161();
    }
    return nSize;
  }

  /**
   * validates whether a group can be added to the filemap or not.
   * @returns Error Message key if it fails.
   *          "" if all conditions are met
   */
  public String canAddGroup(String name)
  {
    // Returns a resource key, or an empty string when the name may be used. A null or empty name
    // gives S_GROUP_NAME_EMPTY. A name equal to an existing group name ignoring case gives
    // S_GROUP_ALREADY_EXISTS; for example, "Docs" is refused when "docs" exists.
    if (name ==null || name.equals("")) {
      return "S_GROUP_NAME_EMPTY";
    }
    int numGrps = m_oGroups.size();
    for (int i=0; i<numGrps; i++) {
      OiscsFileGroup fgrp = (OiscsFileGroup ) m_oGroups.elementAt(i);
      if (name.equalsIgnoreCase(fgrp.getName())) {
        return "S_GROUP_ALREADY_EXISTS";
      }
    }
    return "";
  }


  public String toString() {
     // Shows the group vector and the owner's name, or " null" when there is no owner;
     // getDisplayName reuses this text.
     return new String("OiscsFileMapFileGroups " + m_oGroups
                       + "Parent component " + ((m_oBackRef != null) ? m_oBackRef.getName() : " null"));
  }

  public boolean equals(Object oOtherObject)
  {
    // Two maps are equal when their group vectors are equal. SLVs, offset pairs, excludes and
    // macros do not take part in the comparison.
    if (this == oOtherObject) {
      return true;
    }
    if (!(oOtherObject instanceof OiscsFileMap)) {
      return false;
    }
    OiscsFileMap oOtherFileMap = (OiscsFileMap ) oOtherObject;


    if (!m_oGroups.equals(oOtherFileMap.getGroups())) {
      return false;
    }
    return true;
  }

  public String  getDisplayName() {
     return toString();
  }

  public OiscuUniqueVector getVarNamesUsed()
  {
    // Merges every group's variable names into one String unique vector; names the vector refuses
    // to add are skipped silently.
    OiscuUniqueVector varNames = new OiscuUniqueVector("java.lang.String");
    int nGrps = m_oGroups.size();
    for (int i=0; i<nGrps; i++)
    {
      OiscsFileGroup grp = (OiscsFileGroup ) m_oGroups.elementAt(i);
      OiscuUniqueVector sVarNames = grp.getVarNamesUsed();
      int nVarNames = sVarNames.size();
      for (int j=0; j<nVarNames; j++)
      {
        String sVarName = (String ) sVarNames.elementAt(j);
        try
        {
          varNames.addElement(sVarName);
        }
        catch(OiscuCannotAddException exp)
        {
        }
      }
    }
    return varNames;
  }


  public void setActualSize()
  {
    // Each group recomputes its size with this map passed in, and the map is then marked dirty
    // once for the whole pass.
    int nFileGroups = m_oGroups.size();
    for (int i=0; i<nFileGroups; i++) {
      OiscsFileGroup gr =  (OiscsFileGroup ) m_oGroups.elementAt(i);
      gr.setActualSize(this);
    }
    setDirty();
  }

  /**
   * required by interface
   *  oHint is a Vector holding the OiscsInstallComponent and the archive option
   */
   public void verify(Object oHint, int[] plats, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException {
     // The thread status is checked before any work, and the method declares OiscmAbortException
     // for an abort. m_oBackRef must be set, because the fatal-error check below calls it
     // directly.
     oThreadStatus.canContinue();

     // check for fatal errors
	 if (m_oBackRef.isErrorInFilemap()) {
		Object[] info = {"filemap"};
		String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
		OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
		OiscuHelper.logError(oInfo, ml, aiFdbk);
		return;
	}


     // oHint must be a Vector with at least two elements: element 0 the component and element 1 an
     // Integer archive option. Any other shape skips verification silently. A wrong type in either
     // slot falls back to a null component or option 1; for example, [comp, Integer(3)] passes
     // comp and 3 to the verifier.
     if (oHint instanceof Vector) {
       Vector vHints = (Vector ) oHint;
       if (vHints.size()>1) {
         OiscsInstallComponent comp = null;
         int nArchiveOption = 1;
         Object o = vHints.elementAt(0);
         if (o instanceof OiscsInstallComponent) {
           comp = (OiscsInstallComponent ) o;
         }
         o = vHints.elementAt(1);
         if (o instanceof Integer) {
           nArchiveOption = ((Integer ) o).intValue();
         }
         OiscgFileMapVerifier oFileMapVerifier = new OiscgFileMapVerifier();
         oFileMapVerifier.verify(comp, this, plats, nArchiveOption, ml, aiFdbk, oThreadStatus);
       }
     }
   }


  /**
   *  oHint is OiscsInstallComponent
   */
   public void verifyOffsets(Object oHint, int[] plats, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException {
     // Same abort check as verify. The fatal-error case below returns without logging a message,
     // unlike verify.
     oThreadStatus.canContinue();

     // check for fatal errors
	 if (m_oBackRef.isErrorInFilemap()) {
	  	return;
	 }

     // Only a component hint runs the checks, and an empty offset list returns at once. Both early
     // returns also skip the reset of the identifier-manager vectors at the end of the method.
     if (oHint instanceof OiscsInstallComponent) {
       OiscsInstallComponent oComp = (OiscsInstallComponent ) oHint;
       if (getDestLocVarOffsetList().size() == 0) {
          return;
       }
       // This level-2 entry announces the pass through the same listener and feedback array as the
       // findings below, which use levels 0 and 1.
       OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, "Verifying Destination Location Variables");
       OiscuHelper.logError(oInfo, ml, aiFdbk);

       OiscuUniqueVector uvDestLocVars = getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.DEST_OFFSET);

       OiscuUniqueVector LHSVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier");
       int iSize = uvDestLocVars.size();

       uvDestLocVars = getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.DEST_OFFSET);
       iSize = uvDestLocVars.size();
       for (int i=0; i<iSize; i++) {
         OiscsDestLocVarOffsetPair oPair = (OiscsDestLocVarOffsetPair)uvDestLocVars.elementAt(i);
         OiscsLWIdentifier oLWIdLHS = oPair.getDestLocVar();
         try {
           LHSVars.addElement(oLWIdLHS);
         }
         catch (OiscuCannotAddException e) {}
       }

       LHSVars.removeAllElements();

       uvDestLocVars = getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.DEST_OFFSET);
       iSize = uvDestLocVars.size();
       for (int i=0; i<iSize; i++) {
         OiscsDestLocVarOffsetPair oPair = (OiscsDestLocVarOffsetPair)uvDestLocVars.elementAt(i);
         OiscsLWIdentifier oLWIdLHS = oPair.getDestLocVar();
         try {
           LHSVars.addElement(oLWIdLHS);
         }
         catch (OiscuCannotAddException e) {}
       }


       LHSVars.removeAllElements();

       uvDestLocVars = getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.DEST_OFFSET);
       iSize = uvDestLocVars.size();
       for (int i=0; i<iSize; i++) {
         OiscsDestLocVarOffsetPair oPair = (OiscsDestLocVarOffsetPair)uvDestLocVars.elementAt(i);
         OiscsLWIdentifier oLWIdLHS = oPair.getDestLocVar();
         try {
           LHSVars.addElement(oLWIdLHS);
         }
         catch (OiscuCannotAddException e) {}
       }


       LHSVars.removeAllElements();

       // A destination location variable counts as used when it is the first variable of some file
       // destination, or when it appears in the string-variables-in-actions vector. Both
       // identifier-manager vectors read here are cleared at the end, so they must be filled
       // before this call.
       Vector vVarNames = getVarNamesUsedInStartOfDestinations();
       Vector vStringVarNamesInActions = m_oBackRef.getIdentifierManager().getStringVarsInActionsVector();
       Vector vUninitiedVars = m_oBackRef.getIdentifierManager().getUninitedVarsVector().toVector();

       // Walks only the DEST_OFFSET pairs; iSize holds the size of that filtered list.
       for (int i=0; i<iSize; i++) {
         OiscsDestLocVarOffsetPair oPair = (OiscsDestLocVarOffsetPair)uvDestLocVars.elementAt(i);
         OiscsLWIdentifier oLWIdLHS = oPair.getDestLocVar();
         // A left-hand variable that the component's identifier manager does not know is logged as
         // a level-0 error, and that pair gets no further checks.
         if (oComp.getIdentifierManager().getIdentifier(oLWIdLHS.getName()) == null) {
           Object[] info = {oLWIdLHS.getDisplayName()};
           String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_DEST_LOC_VAR_NOT_DEFINED"), info);
           OiscuErrorInformation oInfo1 = new OiscuErrorInformation(this, 0, sErr);
           OiscuHelper.logError(oInfo1, ml, aiFdbk);
         }
         else if (oPair != null) {
           // Both sides are validated before the result is acted on, so one pair can report a bad
           // variable name and a bad offset together.
           boolean bBadPair = false;
           if (!oPair.validateDestLocVar()) {
             // incorrect Destination Location Variable
             Object[] info = {oLWIdLHS.getDisplayName()};
             String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_ENTRY_DLV_LHS_FORMAT_INCORRECT_VAR_NAME_DISPLAY_ONLY"), info);
             OiscuErrorInformation oInfo1 = new OiscuErrorInformation(this, 0, sErr);
             OiscuHelper.logError(oInfo1, ml, aiFdbk);
             bBadPair = true;
           }
           if (!oPair.validateDestOffset()) {
             // incorrect Offset value
             Object[] info = {oPair.getDestOffsetDisplayValue()};
             String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_ENTRY_DLV_RHS_FORMAT_INCORRECT_VAR_NAME_DISPLAY_ONLY"), info);
             OiscuErrorInformation oInfo1 = new OiscuErrorInformation(this, 0, sErr);
             OiscuHelper.logError(oInfo1, ml, aiFdbk);
             bBadPair = true;
           }

           // Only well-formed pairs get the usage check. For example, a pair for X logs the
           // level-1 not-used message when every file destination starts with some other variable
           // and X is not used in actions.
           if (!bBadPair) {
             String sVarDisplayName = oPair.getDestLocVar().getDisplayName();
             if (!vVarNames.contains(sVarDisplayName) && !vStringVarNamesInActions.contains(oLWIdLHS.getDisplayName())) {
               Object[] info = {sVarDisplayName};
               String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_DEST_LOC_VAR_NOT_USED"), info);
               OiscuErrorInformation oInfo1 = new OiscuErrorInformation(this, 1, sErr);
               OiscuHelper.logError(oInfo1, ml, aiFdbk);
             }
             // When the offset is a component identifier that names a variable, that variable must
             // have a calculation method or be in the getUninitedVarsVector list; otherwise a
             // level-0 error is logged.
             if (oPair.getDestOffsetType() == OiscsDestLocVarOffsetPair.COMPONENT_IDENTIFIER) {
               OiscsLWIdentifier oLWIdRHS = oPair.getDestOffsetIdentifier();
               if (oLWIdRHS.isVariable()) {
                 OiscsVariable oVar = (OiscsVariable) oLWIdRHS.getHWRef();
                 if (!oVar.isCalcMethodPresent() && !vUninitiedVars.contains(oVar)) {
                   Object[] info = {oVar.getDisplayName()};
                   String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_DEST_LOC_OFFSET_NOT_INITIALIZED"), info);
                   OiscuErrorInformation oInfo1 = new OiscuErrorInformation(this, 0, sErr);
                   OiscuHelper.logError(oInfo1, ml, aiFdbk);
                 }
               }
             }
           }
         }
         else {
           // invalid destLocVarOffsetPair
           Object[] info = {oComp.getDisplayName()};
           String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_INVALID_DEST_LOC_VAR_FOUND"), info);
           OiscuErrorInformation oInfo1 = new OiscuErrorInformation(this, 0, sErr);
           OiscuHelper.logError(oInfo1, ml, aiFdbk);
         }
       }
     }

     Vector vVarNames = null;

     // Resets both identifier-manager vectors on every path that reaches this point, including a
     // hint that is not a component.
     m_oBackRef.getIdentifierManager().setStringVarsInActionsVector(new Vector());
     m_oBackRef.getIdentifierManager().setUninitedVarsVector(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable"));
   }


  public Vector getVarNamesUsedInStartOfDestinations() {
      // Collects the first variable of each file's destination, as returned by
      // OiscuHelper.getFirstVar, once each and in first-seen order across groups and files.
      // Whatever getFirstVar returns for a destination with no variable is collected as well.
      Vector vDestVars = new Vector();
      OiscuUniqueVector uvGroups = getGroups();
      int iGrpsSize = uvGroups.size();
      for (int i=0; i<iGrpsSize; i++) {
        OiscsFileGroup oGr = (OiscsFileGroup) uvGroups.elementAt(i);
        OiscuUniqueVector uvFiles = oGr.getFiles();
        int iFilesNum = uvFiles.size();
        for (int j=0; j<iFilesNum; j++) {
          OiscsFile oFile = (OiscsFile) uvFiles.elementAt(j);
          String sDest = oFile.getDestination();
          String sVarName = OiscuHelper.getFirstVar(sDest);
          if (!vDestVars.contains(sVarName)) {
			vDestVars.addElement(sVarName);
          }
        }
      }
      return vDestVars;
  }

  /**
   * required by interface
   */
   public void cleanup()  {
   }

    private String replaceVariableByValue(String str, String variable, String value) {
        // Copies str, replacing each delimited name equal to variable, delimiters included, with
        // value; other delimited names are kept as written. With S and E as the delimiters, str
        // xSvEySwE, variable v and value V give xVySwE. lastindex marks how much of str has been
        // copied so far.
        StringBuffer retStr = new StringBuffer();
        int index1 = 0;
        int index2 = 0;

        int lastindex = 0;


        while (index1 != -1 && index2 != -1) {
      	  // The search for the next start delimiter resumes from index2, which points just past
      	  // the last end delimiter handled.
      	  index1 = str.indexOf(OiscsFile.s_cSrcVarDelimiterStart, index2);
      	  if (index1 != -1) {
      	  	retStr.append(str.substring(lastindex, index1));
      	  	lastindex = index1;
      	  	index2 = str.indexOf(OiscsFile.s_cSrcVarDelimiterEnd, index1+1);

      	  	// A start delimiter with no end stops the loop, and the final append copies the rest
      	  	// from that start delimiter unchanged.
      	  	if (index2 != -1) {
      	  	    if (str.substring(index1+1, index2).equals(variable)) {
                    // replace
	                retStr.append(value);
      	  	    }
      	  	    else {
	                retStr.append(str.substring(lastindex, index2+1));
      	  	    }
                index2++;
                lastindex = index2;
      	  	}
      	  }
        }

        retStr.append(str.substring(lastindex, str.length()));
        return retStr.toString();
    }


    public OiscuUniqueVector getAllPlatSLVList() {
        // Builds a new vector: first a pair with an empty value for each name in m_oOtherSLVList,
        // then the stored pairs. Pairs the unique vector will not add are skipped.
        updateSLVs();
        OiscuUniqueVector varValueList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");
        if (m_oOtherSLVList != null){
          for (int i=0; i<m_oOtherSLVList.size(); i++) {
            OiscsSrcLocVarValPair pair = new OiscsSrcLocVarValPair((String)m_oOtherSLVList.elementAt(i),"");
            try {
                  varValueList.addElement(pair);
            }
            catch (OiscuCannotAddException e) {}
          }
        }

        int nStageSLVs = m_oSrcLocVarValueList.size();
        for (int i=0; i<nStageSLVs; i++) {
          OiscsSrcLocVarValPair pair = (OiscsSrcLocVarValPair ) m_oSrcLocVarValueList.elementAt(i);
          try {
            varValueList.addElement(pair);
          }
          catch (OiscuCannotAddException e) {}
        }
        return varValueList;
    }

    public OiscuUniqueVector getSourceLocationVarValueList() {
        // Runs the lazy text load, then returns the stored list itself rather than a copy.
        updateSLVs();
        return m_oSrcLocVarValueList;
    }

    public void updateSourceLocationVarValueList(int[] platforms, OiscsInstallComponent oComp) {
        // Gathers SLV names for the given platforms from the component's help, its dependencies'
        // help when present, and the help of each dialog wrapper in the flow. The names go into a
        // platform vector and an other vector.
        updateSLVs();
        Vector vPlatSLVs = new Vector(2, 2);
        Vector vOtherSLVs = new Vector(2, 2);

        OiscuISLVizer oSLVizer = oComp.getSLVizer();
        oComp.getHelp().getSLVs(oSLVizer, platforms, vPlatSLVs, vOtherSLVs);
        if (oComp.getDependencies()!=null){
            oComp.getDependencies().getHelp().getSLVs(oSLVizer, platforms, vPlatSLVs, vOtherSLVs);
        }

        OiscuIterator iterDlgs = new OiscuIterator(oComp.getFlowManager().getDialogs());
        for (OiscfIBlock nextBlock = iterDlgs.getFirstBlock(); nextBlock != null; nextBlock = iterDlgs.getNextBlock()) {
            if (nextBlock instanceof OiscfDialogWrapper) {
                    OiscfDialogWrapper dlg = (OiscfDialogWrapper ) nextBlock;
                    dlg.getHelp().getSLVs(oSLVizer, platforms, vPlatSLVs, vOtherSLVs);
            }
        }
        // Starts from an empty-valued pair for every source variable found in file names, then
        // adds a pair for each platform name collected above.
        OiscuUniqueVector oSrcLocVarValueList = OiscsFileMap.getSrcVariableList(this);
        int nSize = vPlatSLVs.size();
        for (int i=0; i<nSize; i++) {
            try {
                oSrcLocVarValueList.addElement(new OiscsSrcLocVarValPair((String)vPlatSLVs.elementAt(i), ""));
            }
            catch (OiscuCannotAddException e) {}
        }
        // reconcile the SLVs with old SLVs
        int nSLVs = oSrcLocVarValueList.size();
        // Each new pair that the old list finds through indexOf takes the old pair's value, so
        // values set earlier survive the rebuild. Old pairs that are not in the new list are
        // dropped.
        for (int i=0; i<nSLVs; i++) {
            OiscsSrcLocVarValPair pair = (OiscsSrcLocVarValPair ) oSrcLocVarValueList.elementAt(i);
            int index = m_oSrcLocVarValueList.indexOf(pair);
            if (index != -1) {
                OiscsSrcLocVarValPair oldPair = (OiscsSrcLocVarValPair ) m_oSrcLocVarValueList.elementAt(index);
                pair.setSrcLocationValue(oldPair.getSrcLocationValue());
            }
        }
        // The rebuilt list replaces the stored one as a whole, and the other names are kept for
        // getAllPlatSLVList and the [SLVs] text.
        m_oSrcLocVarValueList = oSrcLocVarValueList;
        m_oOtherSLVList = vOtherSLVs;
        setDirty();
    }


    public void addSLVpair(OiscsSrcLocVarValPair slv) {
        // The map is marked dirty only when the add succeeds; a pair the vector refuses is
        // ignored.
        updateSLVs();
        try {
            m_oSrcLocVarValueList.addElement(slv);
            setDirty();
        }
        catch (OiscuCannotAddException e) {}
    }


    public void removeSLVpair(OiscsSrcLocVarValPair slv) {
        // Checking contains first means only an actual removal marks the map dirty.
        updateSLVs();
        if (m_oSrcLocVarValueList.contains(slv)) {
            m_oSrcLocVarValueList.removeElement(slv);
            setDirty();
        }
    }

    private String getSrcLocValue(String variable) {
        // Linear search on the exact, case-sensitive variable name. Returns null when no pair
        // matches.
        updateSLVs();
        int nSLVs = m_oSrcLocVarValueList.size();
        for (int i=0; i<nSLVs; i++) {
            OiscsSrcLocVarValPair pair = (OiscsSrcLocVarValPair ) m_oSrcLocVarValueList.elementAt(i);
            if (pair.getSrcLocationVar().equals(variable)) {
                return pair.getSrcLocationValue();
            }
        }
        return null;
    }


    private void updateSLVs() {
        // Does nothing when there is no owning component, when the owner is not a text install
        // unit, or when the flag is already 1 or -1. A failed load is therefore not retried while
        // this object lives.
        OiscsInstallComponent oComponent = getComponent();
        if (oComponent == null) {
            return;
        }

        if (oComponent.isTextInstallUnit() && (m_iTextSLVsLoaded == 0)) {
            if (m_oComponentChangeManager == null) {
                if (m_oBackRef != null) {
                    m_oComponentChangeManager = m_oBackRef.getComponentChangeManager();
                } else {
                    OiscuDebug.print("Null backRef in filemap ");
                }
            }
            try {
                m_iTextSLVsLoaded = 1;
                // The text manager is called with 1 when the owner is a component and with 2
                // otherwise.
                if (oComponent.isComponent()) {     // component
                    oComponent.m_oTextManager.setSLVs(1, getComponent());
                } else {                            // anything else
                    oComponent.m_oTextManager.setSLVs(2, getComponent());
                }
            } catch (OiscuFatalException e) {
                m_iTextSLVsLoaded = -1;
                OiscuDebug.log(e);
            } catch (OiscmAbortException e) {
                m_iTextSLVsLoaded = -1;
                OiscuDebug.log(e);
            } catch (OiscuParseException e) {
                m_iTextSLVsLoaded = -1;
                OiscuDebug.log(e);
            } catch (oracle.sysman.ois.oisc.oiscx.ParseException e) {
                m_iTextSLVsLoaded = -1;
                OiscuDebug.log(e);
            } catch (FileNotFoundException e) {
                m_iTextSLVsLoaded = -1;
                OiscuDebug.log(e);
            }
        }
    }
    /**
     * updates the Vector with Destination variables
     */
    private void updateDestLocVarOffsetList() {
        // Lazy loader for the offset pairs. It follows the same rules as updateSLVs: no owner, a
        // non-text owner, or a flag other than 0 means no load.
        OiscsInstallComponent oComponent = getComponent();
        if (oComponent == null) {
            return;
        }

        if (oComponent.isTextInstallUnit() && (m_iDestLocVarsLoaded == 0)) {
            if (m_oComponentChangeManager == null) {
                if (m_oBackRef != null) {
                    m_oComponentChangeManager = m_oBackRef.getComponentChangeManager();
                } else {
                    OiscuDebug.print("Null backRef in filemap ");
                }
            }
            try {
                m_iDestLocVarsLoaded = 1;
                oComponent.m_oTextManager.updateDestLocVarList(getComponent());
		    } catch (OiscuFatalException e) {
                // A failure is logged and leaves the flag at -1, which isErrorInDestLocVars
                // reports; getDestLocVarOffsetList still returns whatever the list holds.
                m_iDestLocVarsLoaded = -1;
                OiscuDebug.log(e);
            } catch (OiscmAbortException e) {
                m_iDestLocVarsLoaded = -1;
                OiscuDebug.log(e);
            } catch (OiscuParseException e) {
                m_iDestLocVarsLoaded = -1;
                OiscuDebug.log(e);
            } catch (oracle.sysman.ois.oisc.oiscx.ParseException e) {
                m_iDestLocVarsLoaded = -1;
                OiscuDebug.log(e);
            } catch (FileNotFoundException e) {
                m_iDestLocVarsLoaded = -1;
                OiscuDebug.log(e);

            }
        }
    }

   /**
    * checks whether Destination Location Variables are loaded or not
    */

    public boolean isDestLocVarsLoaded() {
        // A non-text owner has nothing to load and counts as loaded. For a text owner, only a flag
        // of 1 counts, so both an untried load and a failed load give false. m_oBackRef must be
        // set.
        if (!m_oBackRef.isTextInstallUnit()) {
            return true;
        }
        if (m_iDestLocVarsLoaded == 1) {
            return true;
        }
        return false;
    }

    public boolean isErrorInDestLocVars() {
        // False for a non-text owner. For a text owner, true only after a failed load (flag -1),
        // not before any load has been tried.
        if (!m_oBackRef.isTextInstallUnit()) {
            return false;
        }
        if (m_iDestLocVarsLoaded == -1) {
            return true;
        }
        return false;
    }

    public void addAllDestLocObservers() {
        // Calls registerObserver(null, true) on every pair, while removeAllDestLocObservers passes
        // false. Reading the list here may trigger the lazy load.
        OiscuUniqueVector uvList = getDestLocVarOffsetList();
        OiscsDestLocVarOffsetPair pair = null;
        if (uvList != null) {
            for (int i=0; i < uvList.size(); i++ ) {
                pair = (OiscsDestLocVarOffsetPair)uvList.elementAt(i);
                pair.registerObserver(null, true);
            }
        }
    }
    public void removeAllDestLocObservers() {
        OiscuUniqueVector uvList = getDestLocVarOffsetList();
        OiscsDestLocVarOffsetPair pair = null;
        if (uvList != null) {
            for (int i=0; i < uvList.size(); i++ ) {
                pair = (OiscsDestLocVarOffsetPair)uvList.elementAt(i);
                pair.registerObserver(null, false);
            }
        }
    }


   /**
    * checks whether SLVs are loaded or not
    */
    public boolean isSLVsLoaded() {
        // Same rules as isDestLocVarsLoaded, applied to the SLV flag.
        if (!m_oBackRef.isTextInstallUnit()) {
            return true;
        }
        if (m_iTextSLVsLoaded == 1) {
            return true;
        }
        return false;
    }

    public boolean isErrorInSLVs() {
        if (!m_oBackRef.isTextInstallUnit()) {
            return false;
        }
        if (m_iTextSLVsLoaded == -1) {
            return true;
        }
        return false;
    }

    public String getSubstitutedString(String input) {
        // Null or empty input is returned as it is. Otherwise each source-delimited name in input
        // is replaced in turn by its stored value; a name that appears twice is fully replaced on
        // its first pass.
        if (input == null || input.length() == 0) {
            return input;
        }
        Vector varsInFile = getSourceFileVars(input);

        String retStr = input;
        for (int k=0; k<varsInFile.size(); k++) {
            String var = (String )varsInFile.elementAt(k);
            retStr = replaceVariableByValue(retStr, var, getSrcLocValue(var));
        }
        return retStr;
    }


    public void addSLVFrom(String input) {
        // Adds an empty-valued pair for each source-delimited name in input. Each add goes through
        // addSLVpair, so only successful adds mark the map dirty.
        if (input == null || input.length() == 0) {
            return;
        }
        Vector varsInFile = getSourceFileVars(input);

        String retStr = input;
        int nVars = varsInFile.size();
        for (int k=0; k<nVars; k++) {
            String var = (String )varsInFile.elementAt(k);
            addSLVpair(new OiscsSrcLocVarValPair(var, ""));
        }
    }

    public Vector getSLVNames(String input) {
        return getSourceFileVars(input);
    }


    public void removeSLVFrom(String input)  {
        // Removes the pair for each delimited name through removeSLVpair. The probe pairs carry
        // empty values and are matched through contains.
        Vector varsInFile = getSourceFileVars(input);

        String retStr = input;
        for (int k=0; k<varsInFile.size(); k++) {
            String var = (String )varsInFile.elementAt(k);
            removeSLVpair(new OiscsSrcLocVarValPair(var, ""));
        }
    }



   static public Vector getDestinationFileIdentifiers(String fileName) {
        // Destination identifiers are found with the destination delimiters rather than the source
        // ones.
        return getVars(fileName, OiscsFile.s_cDesVarDelimiterStart, OiscsFile.s_cDesVarDelimiterEnd);
    }


    static public Vector getSourceFileVars(String fileName) {
        return getVars(fileName, OiscsFile.s_cSrcVarDelimiterStart, OiscsFile.s_cSrcVarDelimiterEnd);
    }

    /**
     * returns the names enclosed by the given delimiters
     * @param   fileName            String
     * @param   iVarDelimiterStart  start delimiter character
     * @param   iVarDelimiterEnd    end delimiter character
     */
    /* package */ static Vector getVars(String fileName, int iVarDelimiterStart, int iVarDelimiterEnd) {
      // Scans for a start delimiter, then the next end delimiter, and keeps the text between them
      // when it is not empty. With S and E as the delimiters, aSxEbSEcSy gives [x]: SE is empty
      // and the last S has no end. Starts are not nested, so SaSbE gives aSb.
      Vector vars = new Vector();
      if (fileName == null || fileName.length() == 0) {
        return vars;
      }

      int index1 = 0;
      int index2 = 0;

      while (index1 != -1 && index2 != -1) {
        index1 = fileName.indexOf(iVarDelimiterStart, index2);
        // A missing delimiter sets an index to -1, and continue then ends the loop through its
        // condition.
        if (index1 == -1) {
          continue;
        }
        index2 = fileName.indexOf(iVarDelimiterEnd, index1+1);
        if (index2 == -1) {
          continue;
        }
        if (index1+1 < index2) {
          vars.addElement(fileName.substring(index1 + 1, index2));
        }
        index2++;
        if (index2 >= fileName.length()) {
          break;
        }
      }
      return vars;
    }

    public static OiscuUniqueVector getSrcVariableList(OiscsFileMap fileMap) {
        // Static scan of every file name in every group for source-delimited names. The names are
        // deduplicated in a String unique vector, and each is then wrapped in a pair with an empty
        // value. Add failures are ignored in the first pass and logged in the second.
        OiscuUniqueVector vars = new OiscuUniqueVector("java.lang.String");
        OiscuUniqueVector grps = fileMap.getGroups();
        int nGroups = grps.size();
        for (int i=0; i<nGroups; i++) {
            OiscsFileGroup group = (OiscsFileGroup ) grps.elementAt(i);
            OiscuUniqueVector files = group.getFiles();
            int nFiles = files.size();
            for (int j=0; j<nFiles; j++) {
                OiscsFile file = (OiscsFile ) files.elementAt(j);
                Vector varsInFile = getSourceFileVars(file.getName());
                int nVars = varsInFile.size();
                for (int k=0; k<nVars; k++) {
                    try {
                        vars.addElement(varsInFile.elementAt(k));
                    }
                    catch (Exception e) {}
                }
            }
        }

        OiscuUniqueVector varValueList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");
        for (int i=0; i<vars.size(); i++) {
            OiscsSrcLocVarValPair pair = new OiscsSrcLocVarValPair((String ) vars.elementAt(i), "");
            try {
                varValueList.addElement(pair);
            }
            catch (Exception exp) {
                OiscuDebug.log(exp);
            }
        }
        return varValueList;
    }

  /**
   * Required by OiscsISerializable
   *
   */
   public void initReadObject(Object oHint) {
   }

   public void convert161(OiscsInstallComponent comp) {
     // set the backref information to all file groups and files
     OiscuUniqueVector oGroups = getGroups();
     int nGroups = oGroups.size();
     for (int k=0; k<nGroups; k++) {
       OiscsFileGroup oGroup = (OiscsFileGroup ) oGroups.elementAt(k);
       oGroup.setBackRef(this);
       OiscuUniqueVector files = oGroup.getFilesPre161();
       if (files != null) {
         int nFiles = files.size();
         for (int j=0; j<nFiles; j++) {
           OiscsFile file = (OiscsFile ) files.elementAt(j);
           file.setBackRef(oGroup);
         }
       }
     }
     // The SLV list is rebuilt from file names only when it is missing or empty, so any stored
     // values are kept.
     if (m_oSrcLocVarValueList == null || m_oSrcLocVarValueList.size() == 0) {
       m_oSrcLocVarValueList = getSrcVariableList(this);
     }
   }

  private void readObject(ObjectInputStream s)
    throws ClassNotFoundException, IOException {
        // Deserialization does not run this class's constructors or field initializers. Transient
        // fields come back as null, 0 or false, so setBackRef is needed again and the lazy loads
        // will run again.
        s.defaultReadObject();
        initReadObject(null);
  }


  private void addFileToBuffer(String groupName, OiscsFile file, StringBuffer fileEntry) {
    // create file entry
    fileEntry.append(groupName + " ");
    fileEntry.append("\"" + file.getName() + "\"" + " ");

    if (file.isDestLocSpecified()) {
      fileEntry.append("\"" + file.getDestination() + "\"" + " ");
    } else {
      fileEntry.append("\"\" ");
    }

    String sStageLoc = file.getStageLocation();
    // A null stage location is checked before isStageLocSpecified and writes the S_NOT_APPLICABLE
    // text. Language-independent and platform-independent files also get that text in place of a
    // list.
    if (sStageLoc == null) {
      fileEntry.append(OisrbResourceLoader.getString("S_NOT_APPLICABLE") + " ");
    } else if (file.isStageLocSpecified()) {
      fileEntry.append("\"" + file.getStageLocation() + "\"" + " ");
    } else {
      fileEntry.append("\"\" ");
    }


    if (file.isLanguageIndependent()) {
      fileEntry.append(OisrbResourceLoader.getString("S_NOT_APPLICABLE") + " ");
    } else {
      fileEntry.append("\"" + getLanguageString(file.getLanguages()) + "\"" + " ");
    }

    if (file.isPlatformIndependent()) {
      fileEntry.append(OisrbResourceLoader.getString("S_NOT_APPLICABLE") + " ");
    } else {
      fileEntry.append("\"" + getPlatformString(file.getPlatforms()) + "\"" + " ");
    }

    fileEntry.append("\r\n");
  }

  private String getPlatformList(int[] plats) {
    String sPlatforms = "";
    for (int i=0; i < plats.length; i++) {
      sPlatforms = sPlatforms + OiscsPlatform.getPlatformCommonName(plats[i]);
      if (i < (plats.length - 1)) {
        sPlatforms = sPlatforms + ",";
      }
    }
    return sPlatforms;
  }

  private String getPlatformString(int[] plats) {
    // Joins the common platform names with commas and no spaces; for example, three codes give
    // three names separated by two commas. A null array gives an empty string.
    String sPlatforms = "";
    if (plats == null)
      return sPlatforms;

    for (int i=0; i < plats.length; i++) {
      sPlatforms = sPlatforms + OiscsPlatform.getPlatformCommonName(plats[i]);
      if (i < (plats.length - 1)) {
        sPlatforms = sPlatforms + ",";
      }
    }

    return sPlatforms;
  }

  private String getLanguageString(OiscuUniqueVector langs) {
    // Joins the toString of each language with commas. A null vector gives an empty string.
    String sLanguages = "";

    if (langs == null)
      return sLanguages;

    int nLangs = langs.size();
    for (int i=0; i < nLangs; i++) {
      sLanguages = sLanguages + langs.elementAt(i).toString();
      if (i < (nLangs - 1)) {
        sLanguages = sLanguages + ",";
      }
    }

    return sLanguages;
  }


  private void addGroupToBuffer(OiscsFileGroup group, String grName, StringBuffer groupEntry) {

      // Writes one line per file, tagged with grName, followed by a blank CRLF line that ends the
      // group.
      OiscuUniqueVector files = group.getFiles();
      for (int i=0; i<files.size(); i++) {
        OiscsFile file = (OiscsFile ) files.elementAt(i);
        addFileToBuffer(grName, file, groupEntry);
      }
      groupEntry.append("\r\n");
  }


  private void addGroupPropertiesToBuffer(OiscsFileGroup group, StringBuffer groupEntry) {
    // Writes a [name] header followed only by the properties the group marks as specified. For
    // platforms and languages, generic values print the resource text, an empty set prints two
    // quote characters, and anything else prints the comma list.
    groupEntry.append("[");
    groupEntry.append(group.getName());
    groupEntry.append("]");
    groupEntry.append("\r\n");

    if (group.isPlatsSpecified()) {
      groupEntry.append("Platforms=");
      if (group.isGenericPlatforms()) {
        groupEntry.append(OisrbResourceLoader.getString("S_COMPONENT_PLATFORMS"));
      } else if (group.getPlatforms().length == 0) {
        groupEntry.append("\"\"");
      } else {
        groupEntry.append(getPlatformString(group.getPlatforms()));
      }
      groupEntry.append("\r\n");
    }

    if (group.isPlatIndependentSpecified()) {
      groupEntry.append(OisrbResourceLoader.getString("S_GROUP_PROPERTY_PLATFORMS_FOR_ALL_FILES") + "=" + group.isPlatformIndependent() + "\r\n");
    }

	if (group.isLangsSpecified()) {
      groupEntry.append("Languages=");
      if (group.isGenericLanguages()) {
        groupEntry.append(OisrbResourceLoader.getString("S_COMPONENT_LANGUAGES"));
      } else if (group.getLanguages().size() == 0) {
        groupEntry.append("\"\"");
      }else {
        groupEntry.append(getLanguageString(group.getLanguages()));
      }
      groupEntry.append("\r\n");
    }

    if (group.isLangIndependentSpecified()) {
      groupEntry.append(OisrbResourceLoader.getString("S_GROUP_PROPERTY_LANGUAGES_FOR_ALL_FILES") + "=" + group.isLanguageIndependent() + "\r\n");
    }

    if (group.isArchiveSpecified()) {
       // The unarchive key is written with the negation of isArchived, so an archived group writes
       // false.
       groupEntry.append(OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE") + "=" + !group.isArchived() + "\r\n");
    }

    if (group.isGroupLocSpecified()) {
       // A null group location writes the S_NOT_APPLICABLE text, an empty one writes two quote
       // characters, and any other value is written unquoted.
       String sArchiveDir = group.getGroupLocation();
       if (sArchiveDir == null) {
          groupEntry.append(OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE_DIRECTORY"));
          groupEntry.append("=" + OisrbResourceLoader.getString("S_NOT_APPLICABLE") + "\r\n");
       } else if (sArchiveDir.equals("")) {
          groupEntry.append(OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE_DIRECTORY"));
          groupEntry.append("=\"\"\r\n");
       } else {
          groupEntry.append(OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE_DIRECTORY"));
          groupEntry.append("=" + sArchiveDir + "\r\n");
       }
    }
    groupEntry.append("\r\n");
  }


  public void getAsciiFileMap(String sFile)  throws OiscuTextException, IOException {
    // Writes the full text form, generateText with property 0, to sFile. FileWriter replaces any
    // existing file at that path.
    if ((getComponent() != null) && (getComponent().getName() != null)) {
      OiscuDebug.print("Exporting FileMap for component " +getComponent().getName() + " to location " + sFile);
    }
    PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFile)));
    generateText(pWriter, 0);
    pWriter.flush();
    pWriter.close();
  }


  /**
   * returns the component owning this filemap
   */
  public OiscsInstallComponent getComponent() {
    return m_oBackRef;
  }

  public void setBackRef(OiscsInstallComponent oParentComponent) {
    // Also points every group back at this map. File back references are not touched here;
    // addGroup and convert161 set those.
    m_oBackRef = oParentComponent;
    OiscuUniqueVector grps = getGroups();
    int nGrps = grps.size();
    if (nGrps > 0) {
      for (int i=0; i<nGrps; i++) {
        OiscsFileGroup gr = (OiscsFileGroup ) grps.elementAt(i);
        gr.setBackRef(this);
      }
    }
  }

  private boolean isDLVBackRefSet() {
     return m_bDLVBackRefSet;
  }



  /**
   * indicate there is a change in the component and it's dependent objects.
   */
  public void setDirty() {
    // Fetches the change manager lazily. With no owner and no cached manager, the change is not
    // recorded. An OiscuTextException from registering the change is logged, not thrown.
    if (m_oComponentChangeManager == null && m_oBackRef != null) {
      m_oComponentChangeManager = m_oBackRef.getComponentChangeManager();
    }
    if (m_oComponentChangeManager != null) {
        try {
            // filemap changed, user change
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FILEMAP, OiscsComponentChangeManager.MODIFIED);
        } catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }
    }
  }

  /**
   * set default values
   */
  public void setDefaultValues(OiscsInstallComponent oComp) {
    // Each group receives oComp to set its own defaults; the map holds no defaults of its own.
    int nGroups = m_oGroups.size();
    for (int i=0; i<nGroups; i++) {
        OiscsFileGroup group = (OiscsFileGroup ) m_oGroups.elementAt(i);
        group.setDefaultValues(oComp);
    }
  }

  // OiscsICopiable methods


    public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException {
     // Both lazy loads run before the SLV and offset lists are cloned into the copy, so a
     // text-based source contributes its loaded data. Exclude filters, exclude directories and
     // macros are not carried over.
     OiscsFileMap oFMCopy = new OiscsFileMap();
     oFMCopy.setBackRef(oComp);
     updateSLVs();
     oFMCopy.m_oSrcLocVarValueList = (OiscuUniqueVector) m_oSrcLocVarValueList.clone();

     oFMCopy.m_iVersion = m_iVersion;
     updateDestLocVarOffsetList();
     oFMCopy.m_uvDestLocVarOffsetList = (OiscuUniqueVector) m_uvDestLocVarOffsetList.clone();

      // The copy is installed as oComp's file map before the groups are copied and added to it.
      oComp.setFileMap(oFMCopy);
      if (m_oGroups != null) {
          int nGroups = m_oGroups.size();
          for (int i=0; i<nGroups; i++) {
            OiscsFileGroup fg = (OiscsFileGroup ) m_oGroups.elementAt(i);
          try {
                // A group copy the new map refuses is logged and skipped, and copying continues
                // with the next group.
                oFMCopy.addGroup((OiscsFileGroup ) fg.createCopy(oComp, vNameTables, vMLs, oThreadStatus));
          }
          catch (OiscuCannotAddException e) {
            OiscuDebug.log(e);
          }
          }
      }
      return oFMCopy;
    }




  // OiscsITextualize interface methods

  public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException {
    PrintWriter pWriter = pw;

    // iProperty selects the output: 0 writes names, group sections and file sections; 9 names
    // only; 10 groups; 11 files; 26 SLVs; 34, 35 and 36 the offset pairs of DEST, NONINSTALL and
    // TEMP type. Any other value writes nothing. Case 0 does not include SLVs or offsets.
    switch (iProperty)
    {
      case 0:                                                  // all properties
        generateNames(pWriter);                                //names
        generateText(pWriter, 10);                             //file groups
        generateText(pWriter, 11);                             //files
        break;

      case 9:                                                  // names
        generateNames(pWriter);
        break;

      // for single property

      case 10:                                                 // file groups
        generateFileGroups(pWriter);
        break;

      case 11:                                                 // files
        generateFiles(pWriter);
        break;

      case 26:                                                 // SLVs
        generateFileSLVs(pWriter);
        break;

      case 34:
        generateDestLocVarOffsetPairList(pWriter, OiscsDestLocVarOffsetPair.DEST_OFFSET);
        break;

      case 35:
        generateDestLocVarOffsetPairList(pWriter, OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET);
        break;
      case 36:
        generateDestLocVarOffsetPairList(pWriter, OiscsDestLocVarOffsetPair.TEMP_OFFSET);
        break;
      default:
        return;
    }
  }



  // end OiscsITextualize interface methods

  public void generateText(String sLocation) throws IOException, OiscuTextException {
    String sFileLocation = sLocation;
    // A trailing .prp is dropped before .map is appended, so /x/comp.prp and /x/comp both become
    // /x/comp.map. The writer uses a 4096-character buffer.
    if (sFileLocation.endsWith(".prp")) {
      int lIndex = sFileLocation.lastIndexOf(".");
      if (lIndex != -1) {
        sFileLocation = sFileLocation.substring(0, lIndex);
      }
    }
    PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFileLocation + ".map"),4096));
    generateText(pWriter, 0);
    pWriter.flush();
    pWriter.close();
  }

  private void generateNames(PrintWriter pWriter) throws OiscuTextException {
    //filemap starting tag
    pWriter.println("[FILEMAP]");

    OiscuUniqueVector grps = getGroups();
    int nGrps = grps.size();
    String sFilegroups = "filegroups={";
    if (nGrps > 0) {
      for (int i=0; i<nGrps; i++) {
        OiscsFileGroup gr = (OiscsFileGroup ) grps.elementAt(i);
        sFilegroups += gr.getName() + ",";
      }
      if (sFilegroups.endsWith(",")) {
        int iLength =  sFilegroups.length();
        sFilegroups = sFilegroups.substring(0,iLength-1);
      }
    }
    sFilegroups += "}";
    pWriter.println(sFilegroups);
  }

  private void generateFileGroups(PrintWriter pWriter) throws OiscuTextException {
    OiscuUniqueVector grps = getGroups();
    int nGrps = grps.size();
    if (nGrps > 0) {
      for (int i=0; i<nGrps; i++) {
        OiscsFileGroup gr = (OiscsFileGroup ) grps.elementAt(i);
        // Each group section is preceded by an empty line and written by the group itself with
        // property 10; generateFiles does the same with property 11.
        pWriter.println("");
        gr.generateText(pWriter, 10);
      }
    }
  }


  private void generateFiles(PrintWriter pWriter) throws OiscuTextException {
    OiscuUniqueVector grps = getGroups();
    int nGrps = grps.size();
    if (nGrps > 0) {
      for (int i=0; i<nGrps; i++) {
        OiscsFileGroup gr = (OiscsFileGroup ) grps.elementAt(i);
        pWriter.println("");
        gr.generateText(pWriter, 11);
      }
    }
  }

  private void generateFileSLVs(PrintWriter pWriter) throws OiscuTextException {
    // Writes [SLVs] and then name=value lines for the other names, which have empty values,
    // followed by the stored pairs. Each value is passed through OiscuHelper.getTextPath.
    pWriter.println("[SLVs]");                                //SLV property
    OiscuUniqueVector vSLVs = getAllPlatSLVList();
    if (vSLVs.size() > 0) {
      for (int i=0; i<vSLVs.size(); i++) {
        OiscsSrcLocVarValPair oSLV = (OiscsSrcLocVarValPair)vSLVs.elementAt(i);
        String sSLVValue = oSLV.getSrcLocationValue();
        pWriter.println(oSLV.getSrcLocationVar() + "=" + OiscuHelper.getTextPath(sSLVValue));
      }
    }
  }


  //end OiscsITextualize interface methods

  // OiscsIOffloadable Methods ////////////////////////////////////////////////

    /**
    * Offloads all constituent objects.
    * No further state changes can be made to object after this method is called.
    */
    public void offloadObjects() {
        // Groups offload first, then the vector is emptied and references to groups, SLVs,
        // offsets, the owner and the change manager are dropped. Excludes, macros and include
        // entries are kept.
        if (m_oGroups != null) {
            int iLen = m_oGroups.size();
            for (int i = 0; i < iLen; i++) {
                OiscsFileGroup oFG = (OiscsFileGroup)m_oGroups.elementAt(i);
                oFG.offloadObjects();
            }
            m_oGroups.removeAllElements();
        }
        m_oLangGroups = null;
        m_oSrcLocVarValueList = null;
        m_oBackRef = null;
        m_oComponentChangeManager = null;
        m_oGroups = null;
        m_uvDestLocVarOffsetList = null;
    }
    //end OiscsIOffloadable Methods //////////////////////////////////////////

    /**
     * returns ONLY Destination Location Variable OFFSET values
     * based on offsetType listed in OiscsDestLocVarOffsetPair.OFFSET_TYPES[] array.
     *
     * To get all values use getDestLocVarOffsetList()
     */
    public OiscuUniqueVector  getDestLocVarOffsetList(int iOffsetType) {
        // Filters into a new vector, so changing the result does not change the map's list,
        // although the pair objects themselves are shared.
        OiscuUniqueVector retVect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");
        OiscuUniqueVector list = getDestLocVarOffsetList();
        OiscsDestLocVarOffsetPair pair = null;
        for (int i=0; i < list.size(); i++) {
            pair = (OiscsDestLocVarOffsetPair)list.elementAt(i);
            if (pair.getOffsetType() == iOffsetType) {
               try {
                    retVect.addElement(pair);
               }
               catch (OiscuCannotAddException e){}
            }
        }
        return retVect;
    }


    public OiscuUniqueVector getDestLocVarOffsetList() {

        // Runs the lazy load. On the first call it then sets every pair's back reference to the
        // owner and records that this was done. A null list is replaced with an empty one.
        updateDestLocVarOffsetList();
        if (m_uvDestLocVarOffsetList != null) {
            if (!isDLVBackRefSet()) {
                if (m_uvDestLocVarOffsetList != null) {
                    OiscsDestLocVarOffsetPair pair = null;
                    for (int i=0; i < m_uvDestLocVarOffsetList.size(); i++ ) {
                        pair = (OiscsDestLocVarOffsetPair)m_uvDestLocVarOffsetList.elementAt(i);
                        pair.setBackRef(m_oBackRef);
                    }
                }
                m_bDLVBackRefSet = true;
            }
            return m_uvDestLocVarOffsetList;
        }

        m_uvDestLocVarOffsetList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");
        return m_uvDestLocVarOffsetList;
    }

    public void addDestLocVarOffsetPair(OiscsDestLocVarOffsetPair oDestLocVarOffsetPair) {
        // The debug line calls getComponent().getName(), so an owner must be set. A refused pair
        // is logged by its message, but the map is still marked dirty.
        OiscuDebug.print("Adding Destination Offset: Variable = " +oDestLocVarOffsetPair.getDestLocVarName() +" Value = " +oDestLocVarOffsetPair.getDestOffsetDisplayValue()+" Type = " +oDestLocVarOffsetPair.getOffsetTypeString()+" to component " +getComponent().getName());

        if (m_uvDestLocVarOffsetList == null) {
            m_uvDestLocVarOffsetList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");
        }
        try {
            m_uvDestLocVarOffsetList.addElement(oDestLocVarOffsetPair);
        }
        catch (OiscuCannotAddException e) {
            OiscuDebug.print(e.getMessage());
        }
        setDirty();
    }

    public void removeDestLocVarOffsetPair(String sDestLocVar) {
        if (m_uvDestLocVarOffsetList != null) {
            OiscuUniqueVector oTempDestLocPair = m_uvDestLocVarOffsetList;
            OiscsDestLocVarOffsetPair oDestLocPair = null;
            // Removes every pair whose variable name equals sDestLocVar exactly. i-- keeps the
            // index on the element that moved into the removed slot, so neighbouring matches are
            // all removed. The map is marked dirty even when nothing matched.
            for (int i=0; i < m_uvDestLocVarOffsetList.size(); i++) {
                oDestLocPair = (OiscsDestLocVarOffsetPair)oTempDestLocPair.elementAt(i);
                if (oDestLocPair.getDestLocVarName().equals(sDestLocVar)) {
                    OiscuDebug.print("Removing Destination Offset: Variable = " +oDestLocPair.getDestLocVarName() +" Value = " +oDestLocPair.getDestOffsetDisplayValue()+" Type = " +oDestLocPair.getOffsetTypeString()+" of component " +getComponent().getName());
                    oTempDestLocPair.removeElementAt(i);
                    i--;
                }
            }
        }
        setDirty();
    }
    public void removeDestLocVarOffsetPair(OiscsLWIdentifier oLHSVar) {
        setDirty();
    }

    public void updateDestLocVarOffsetPair(String sLHSVarName, OiscsLWIdentifier oRHSOffset) {
        setDirty();
    }

    public void updateDestLocVarOffsetPair(OiscsDestLocVarOffsetPair oDestLocVarOffsetPair, int iIdx) {
        try {
            // iIdx is a position in the full list of all offset types, so an index taken from a
            // filtered list may point at a different pair.
            m_uvDestLocVarOffsetList.setElementAt(oDestLocVarOffsetPair, iIdx);
        }
        catch (OiscuCannotAddException e) {
            OiscuDebug.print(e.getMessage());
        }
        setDirty();
    }


    // start new methods for text save of dest loc variables

    private void generateDestLocVarOffsetPairList(PrintWriter pWriter, int nOffsetType) {
        // The header is the trimmed OFFSET_TYPES entry for the type in brackets, followed by
        // name=display value lines; an empty list still writes the header.
        pWriter.println("[" + OiscsDestLocVarOffsetPair.OFFSET_TYPES[nOffsetType].trim() +"]");
        OiscuUniqueVector uvDLVs =getDestLocVarOffsetList(nOffsetType);

        if (uvDLVs.size()>0) {
            OiscsDestLocVarOffsetPair oDLVPair = null;
            String sDLVName = null;
            String sDLVValue = null;

            int iSize = uvDLVs.size();
            for (int i=0; i<iSize; i++) {
                oDLVPair = (OiscsDestLocVarOffsetPair )uvDLVs.elementAt(i);
                sDLVName = oDLVPair.getDestLocVarName();
                sDLVValue = oDLVPair.getDestOffsetDisplayValue();
                pWriter.println(sDLVName + "=" + sDLVValue);
            }
        }
    }



    // end new methods for text save of dest loc variables
	public void addExcludeFilters(List excludeFilters)
	{
		// Each element is cast to String, and strings the unique vector refuses are skipped.
		// addExcludeDirs does the same for m_uvExcludeDir.
		for(Iterator it = excludeFilters.iterator(); it.hasNext();)
		{
			try
			{
				m_uvExcludeFilter.addElement((String)it.next());
			} catch(OiscuCannotAddException e){}
		}
	}


	public OiscuUniqueVector getExcludeFilters()
	{
		return m_uvExcludeFilter;
	}


	public void setExcludeFilters(OiscuUniqueVector uvExcludes)
	{
		// Replaces the vector itself rather than its contents; setExcludeDirs behaves the same
		// way.
		m_uvExcludeFilter = uvExcludes;
	}


	public void addExcludeDirs(List excludeFilters)
	{
		for(Iterator it = excludeFilters.iterator(); it.hasNext();)
		{
			try
			{
				m_uvExcludeDir.addElement((String)it.next());
			} catch(OiscuCannotAddException e){}
		}
	}


	public OiscuUniqueVector getExcludeDirs()
	{
		return m_uvExcludeDir;
	}


	public void setExcludeDirs(OiscuUniqueVector uvDirs)
	{
		m_uvExcludeDir = uvDirs;
	}





	public OiscuUniqueVector getIncludeEntries()
	{
		// Builds the entries from the files on the first call and returns the stored vector
		// afterwards.
		if (null == m_uvIncludeEntries)
		{
			loadIncludeEntries();
		}
		return m_uvIncludeEntries;
	}


	public void loadIncludeEntries()
	{
		// Rebuilds from scratch, creating one OiscsIncludeEntry per file across all groups in
		// group order, then file order. Entries added or removed earlier are discarded, and
		// refused adds are logged.
		m_uvIncludeEntries = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsIncludeEntry");
		int k=0;
		for (int i=0; i<getGroups().size();i++)
		{

			OiscsFileGroup oGrp = (OiscsFileGroup )getGroups().elementAt(i);
			System.out.println(oGrp.getFiles().size());
			for (int j=0; j<oGrp.getFiles().size();j++)
			{
				OiscsFile oFile = (OiscsFile)oGrp.getFiles().elementAt(j);
				OiscsIncludeEntry oIncl = new OiscsIncludeEntry(oFile);

				try{
					k++;
					m_uvIncludeEntries.addElement(oIncl);
				}catch (OiscuCannotAddException e){
					OiscuDebug.log(e);
				}
			}
		}
	}



	public void addIncludeEntry(OiscsIncludeEntry oInclude) throws OiscuCannotAddException
	{
		if (null == m_uvIncludeEntries)
		{
			loadIncludeEntries();
		}else{
			m_uvIncludeEntries.addElement(oInclude);
		}
	}


	public void removeIncludeEntry(OiscsIncludeEntry oInclude) throws OiscuNoSuchObjectException
	{
		// When the list has not been built, it is first built from the files, so the removal
		// applies to those derived entries.
		if (null == m_uvIncludeEntries)
		{
			loadIncludeEntries();
		}
		m_uvIncludeEntries.removeElement(oInclude);
	}


	public HashMap getMacros()
	{
		return m_oMacros;
	}


	public void setMacros(HashMap macros)
	{
		// Merges into the existing map, so names already present are overwritten and the others
		// are kept. The whole map is then applied to every group, and a text exception from
		// applying is swallowed.
		m_oMacros.putAll(macros);
		try{
			applyMacros();
		}catch (OiscuTextException e){

		}
	}


	public void addMacro(String macroName, String value)
	{
		// Only records the macro; the groups see it at the next applyMacros or setMacros.
		m_oMacros.put(macroName, value);
	}


	public void applyMacros() throws OiscuTextException
	{
      // Passes the whole macro map to each group in order. An exception from one group stops the
      // loop and propagates.
      if (null == m_oMacros)
      {
      	return;
      }
      for(int i=0; i<m_oGroups.size();i++)
      {
      		OiscsFileGroup group = (OiscsFileGroup)m_oGroups.elementAt(i);
      		group.applyMacros(m_oMacros);
      }
	}


	public String getMacroFileLoc()
	{
		return m_sMacrosFileLoc;
	}


	public void setMacroFileLoc(String sLoc)
	{
		// Only stores the location; no macros are read from it here.
		m_sMacrosFileLoc = sLoc;

	}



  // static methods

  public static void main(String args[]) {

    ObjectInputStream objFile;
    FileInputStream file;
    OiscsInstallComponent comp;

    // Reads a serialized component from each of the two paths in args and asks each for its file
    // map. Class-not-found and I/O errors print a debug line, and the program then ends with exit
    // status 1.
    try
    {
        file = new FileInputStream(args[0]);
        objFile = new ObjectInputStream(file);
        Object compObj = objFile.readObject();
        file.close();
        comp = (OiscsInstallComponent)compObj;
        comp.getFileMap();
        file = new FileInputStream(args[1]);
        objFile = new ObjectInputStream(file);
        compObj = objFile.readObject();
        file.close();
        comp = (OiscsInstallComponent)compObj;
        comp.getFileMap();
    }
    catch (ClassNotFoundException expn)
    {   OiscuDebug.print(" Class Not found" + expn.getMessage());   }
    catch (FileNotFoundException expn)
    {   OiscuDebug.print("File not found " + expn.getMessage());   }
    catch (IOException expn)
    {   OiscuDebug.print("IOExcp " + expn.getMessage());   }

    System.exit(1);
  }
}
