package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapBuilder;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapReader;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseUIManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
	This class is a manager class to be used by
	FileGroups and FileMap sub-trees.
	It handles the events fired by the user.
 */
public class OisugFileGroupManager extends OisuaBaseUIManager
{
  /**
   * Parent frame passed to each wizard, file dialog and alert that this manager constructs.
   */
  private Frame m_oFrame;
  private OisuaAppContainer m_oAppContainer;

  private OisuaCursorManager m_cursorMgr;
  /**
   * Shared tree manager whose "filegrpLabel" node is refreshed after each change to groups or the
   * file map.
   */
  private OisuaTreeManager m_treeManager;

  public OisugFileGroupManager(Frame f)
  {
    super();
    m_oFrame = f;
    // onAddFilesWizard fetches the manager again if this call returned null.
    m_treeManager = OisuaTreeManager.getTreeManager();
  }

  /**
   * Runs the Add Files wizard and returns the group it produced, or null. If the focused tree item
   * is a file group, its label is passed on as the current group. The file group node is refreshed
   * only when a group comes back.
   */
  public Object onAddFilesWizard(OiscsInstallComponent curComp)
  {
    if(m_treeManager == null)
      m_treeManager = OisuaTreeManager.getTreeManager();
    TreeItem curItem = (TreeItem)m_treeManager.getTree().getFocusedItem();
    // An empty name means no group is preselected, as when the focus is on a node of another type.
    String sCurrFileGroup = "";
    if(curItem.getType().equals("filegrp"))
    {
      sCurrFileGroup = curItem.getLabel();
    }
    Object grp = invokeAddFilesWizard(curComp,sCurrFileGroup);
    if(grp != null)
    {
      m_treeManager.refreshNodeForCurrCompIfExpanded("filegrpLabel");
    }
    return grp;
  }
  /**
   * Imports a file map chosen by the user. It parses the file, merges the map's source location
   * variables into the component's list, and shows the variable dialog when the imported map
   * defines any. It returns right after the first refresh when the user cancels or the file cannot
   * be used.
   */
  public void onAddFilesFromFileMapWizard(OiscsInstallComponent curComp)
  {
    m_treeManager.refreshNodeForCurrCompIfExpanded("filegrpLabel");
    OiscsFileMap filemap =  getFileMap(curComp);
    if (filemap == null)
      return;
    OiscuUniqueVector varValueList = upDateSLVs(curComp,filemap);
    // The size tested is that of the imported map's own variable list, so the dialog opens only
    // when the file brought variables with it. The dialog itself is given the component's whole
    // merged list.
    if(varValueList.size() > 0)
    {
      m_treeManager.refreshNodeForCurrCompIfExpanded("filegrpLabel");
      OisugFileSourceVarDlg sourceVarDlg =new OisugFileSourceVarDlg(m_oFrame,
      	 curComp.getFileMap().getSourceLocationVarValueList());
      sourceVarDlg.show();
    }
    // Runs on every path that got past the null check, whether or not the dialog was shown.
    m_treeManager.refreshNodeForCurrentComponent( "filegrpLabel");
  }
  /**
   * Asks for a target file and writes the component's file map to it through getAsciiFileMap. A
   * cancelled dialog returns a null name and does nothing; a name that is blank after trimming
   * shows an error instead.
   */
  public void onExportFilemap(OiscsInstallComponent curComp)
  {
    OivuFileDialog dlg = new OivuFileDialog(m_oFrame,
	                    OisruUIResourceLoader.getString("S_EXPORTFILE_STATMESSAGE"), 
                    		0);
    dlg.setMode(1);
    dlg.setDirectory(OisuaDefaultInfo.getAddFilesLocation());
    dlg.show();
    String path = dlg.getDirectory();
    String  sFile   = dlg.getFile();
    if (sFile != null)
    {
      sFile = sFile.trim();
      if ((sFile.length() > 0))
      {
        // The directory is remembered for the next file dialog only once a usable name has been
        // given.
        OisuaDefaultInfo.setAddFilesLocation( path);
        // No separator is inserted here, so the directory string must already end with one.
        sFile = path+sFile;
        try{
          curComp.getFileMap().getAsciiFileMap(sFile);
        } catch (OiscuTextException expn){
          OisuaAppContainer.showErrorMessage(expn.getMessage());
        } catch (IOException expn){
          OisuaAppContainer.showErrorMessage(expn.getMessage());
        }
      }
      else
        OisuaAppContainer.showErrorMessage(
      OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"));
    }
  }

  /**
   * Recomputes the component's source location variable list for its current platforms, then tells
   * the user the update is done.
   */
  public void onUpdateSLVs(OiscsInstallComponent oComp)
  {
	oComp.getFileMap().updateSourceLocationVarValueList(oComp.getPlatforms(),oComp);
	OisuaAppContainer.showErrorMessage(
		OisruUIResourceLoader.getString("S_SLVS_UPDATED"),
	    OisruUIResourceLoader.getString("S_SLV_UPDATE_TITLE"),
	    2);
  }

  /**
   * Removes group g from the component's file map. canDelete runs first and throws
   * OiscuCantModifyObjectExcpn before anything changes; that case is shown as an alert. A missing
   * object at any step is shown as an error. The tree node is refreshed in every case.
   */
  public void onDeleteFileGroup(OiscsInstallComponent oComp, OiscsFileGroup g)
  {
    OiscsFileMap filemap = oComp.getFileMap();
    try{
      //Can delete this file group
      //only if it is not added to file map.
      //delete action won't be called in such cases.
      try{
        g.canDelete();
        g.delete();
        // The false flag is the counterpart of the registerObserver(comp, true) call made when a
        // group is added in this class.
        g.registerObserver(oComp,false);
        g.removeAllObservers();
        filemap.removeGroup(g);
        // The variable list is recomputed only after the group has left the map.
        filemap.updateSourceLocationVarValueList(oComp.getPlatforms(),oComp);
        if(oComp != null)
        {
          OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
          if(oCompChngMgr != null)
          {
            // Register the component change.
            try
            {
              // Uses the same change arguments as addDefaultCopyAction. A failure here is only
              // logged, so the deletion still stands.
              oCompChngMgr.registerChange(7, 1);
            }
            catch(OiscuTextException e)
            {
              OiscuDebug.log(e);
            }
          }
        }
      }catch(OiscuCantModifyObjectExcpn e){
          OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,e.getMessage());
          alert.start();

      }
    }catch(OiscuNoSuchObjectException e){
      OisuaAppContainer.showErrorMessage(
      		e.getMessage());
    }
    OisruUIResourceLoader.getString("S_FILEGROUPS");
    m_treeManager.refreshNodeForCurrentComponent( "filegrpLabel");
  }
/**
	Invokes the "Add Files" wizard.
 	@param curComp Component to which the added object(s) should belong.
 */
  private Object invokeAddFilesWizard(OiscsInstallComponent curComp, String sCurGroup)
  {
    // Builds a wizard for curComp; sCurGroup is the preselected group name, possibly empty.
    OisugAddFilesWizard fileWizard = new OisugAddFilesWizard(m_oFrame,curComp,sCurGroup);
    fileWizard.runWizard();
    OiscsFileGroup grp=null;
    Object o = fileWizard.getObject();
    // A null object from the wizard casts to null, and null is then returned.
    grp = (OiscsFileGroup) o;
    // Only a group that the wizard reports as new is registered with the component and given a
    // default copy action; an existing group comes back untouched.
    if(fileWizard.isNewGroup() && grp != null)
    {
      grp.registerObserver(curComp,true);
      addDefaultCopyAction(curComp, OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"), grp.getName());
    }
    return grp;
  }

  /**
   * Lets the user pick a file map and parses it into an OiscsFileMap built for curComp. Returns
   * null when the dialog is cancelled, the name is blank, the file does not exist, or parsing
   * fails. Only the parse failure also marks curComp as having a file map error.
   */
  private OiscsFileMap getFileMap(OiscsInstallComponent curComp)
  {
    OivuFileDialog dlg = new OivuFileDialog(m_oFrame,
	                    OisruUIResourceLoader.getString("S_ADD_FILES_DLG_NAME"), 
                    		0);
    dlg.setDirectory(OisuaDefaultInfo.getAddFilesLocation());
    dlg.show();
    String path = dlg.getDirectory();
    String sFile = dlg.getFile();
    if(sFile == null) // selection of file was cancelled
    {
      return null;
    }
    if (sFile.trim().length() == 0)
    {
      OisuaAlerter oAlert =
          new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(OisruUIResourceLoader.getString("SAVE_EMPTY_FILE_NAME"),
                                    OisruUIResourceLoader.getString("S_ERROR"),
                                    0
                                    , 1);
      return null;
    }
    // Built by plain concatenation, the same way as the export path.
    File file = new File(dlg.getDirectory() + dlg.getFile());
    if (!file.exists())
    {
      OisuaAlerter oAlert =
          new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_FILE_DOESNT_EXISTS"),
                                    OisruUIResourceLoader.getString("S_ERROR"),
                                    0
                                    , 1);
      return null;
    }

    OiscsFileMap oFilemap = null;
    // Both conditions already hold here, since the checks above returned otherwise, so this block
    // always runs.
    if((dlg.getFile() != null) && (file.exists()))
    {
      OisuaDefaultInfo.setAddFilesLocation( path);
      sFile = path+sFile;
      curComp.getFileMap();
      try
      {
        OiscxFileMapBuilder m_oMapBuilder = null;
        OiscxFileMapReader  m_oFileMapReader = null;

        m_oMapBuilder = new OiscxFileMapBuilder(curComp);
        m_oFileMapReader = new OiscxFileMapReader(m_oMapBuilder);
        // The reader feeds the parsed content into the builder; the finished map is then read back
        // from the builder.
        m_oFileMapReader.parse(sFile,curComp.getTextLocation());
        oFilemap = m_oMapBuilder.getFileMap();
      }
      catch(OiscuFatalException e)
      {
        OiscuDebug.print(e.getMessage());
        OisuaAlerter oAlert =
            new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(e.getMessage(),OisruUIResourceLoader.getString("S_ERROR"),
                                      0,1);
        curComp.setErrorinFilemap(true);
        return null;
      }//catch
    }
    return oFilemap;
  }

  /**
   * Extracts the source location variables of the imported map, adds them to the component's list
   * and recomputes that list for the component's platforms. Returns the imported list, not the
   * merged one.
   */
  private OiscuUniqueVector upDateSLVs(OiscsInstallComponent curComp,OiscsFileMap filemap)
  {
    OiscuUniqueVector varValueList = OiscsFileMap.getSrcVariableList(filemap);
    OiscsFileMap compFileMap = curComp.getFileMap();
    compFileMap.getSourceLocationVarValueList();
    addSrcLocVarValListToComponent(varValueList,compFileMap.getSourceLocationVarValueList());
    compFileMap.updateSourceLocationVarValueList(curComp.getPlatforms(),curComp);
    return varValueList;
  }

  /**
   * Merges the groups of an imported map into the component. A group whose display name is new is
   * added with a default copy action. A name clash asks the user to replace, replace all or
   * cancel. Returns 4 on cancel, with groups merged before that left in place, and 0 otherwise.
   */
  private int addSelectedFilesToComponent(OiscsFileMap fileMap,OiscsInstallComponent curComp)
  {
    OiscsFile file=null;
    OiscuUniqueVector grps = fileMap.getGroups();
    OiscsFileMap compFileMap = curComp.getFileMap();
    boolean bReplaceAll=false;
    boolean bUpdateAll=false;
    boolean bReplace=false;
    boolean bUpdate=false;

    // Collect the langs and plats of the imported groups.
    OiscuUniqueVector languagesImported = new OiscuUniqueVector("java.util.Locale"); // NO I18N
    OiscuUniqueVector platsImported = new OiscuUniqueVector("java.lang.Integer"); // NO I18N

    // Count the groups already in the component, for enabling/disabling the "Replace All" button
    int iCommonCount = 0;
    for( int i=0; i < grps.size(); ++i )
    {
      try
      {
        OiscsFileGroup group = (OiscsFileGroup)grps.elementAt(i);
        OiscsFileGroup compGroup = compFileMap.findGroup(group.getDisplayName());
        // Reached only when findGroup found a match, since a miss throws past it. For example, 3
        // imported groups of which 2 already exist give a count of 2.
        iCommonCount++;
      }
      catch(OiscuNoSuchObjectException expn)
      {
      }
    }

    for( int i=0; i < grps.size(); ++i )
    {
      OiscsFileGroup group = (OiscsFileGroup)grps.elementAt(i);
      // Know the languages and platforms imported into this component
      updateLangsFrom(group, languagesImported);
      updatePlatsFrom(group, platsImported);

      try
      {
        OiscsFileGroup compGroup = compFileMap.findGroup(group.getDisplayName());
        // After Replace All is chosen, later clashes skip the alert and are replaced directly.
        if(!bReplaceAll && !bUpdateAll)
        {
          bReplace = false;
          OisugFileMapAlert filemapAlert = new OisugFileMapAlert(m_oFrame,group,compGroup);
          // When only one clash is left, Replace All would do the same as Replace, so it is
          // disabled. With 2 clashes, the first alert offers it; the count then drops to 1 and the
          // second alert does not.
          if(iCommonCount == 1)
            filemapAlert.setReplaceAllEnabled(false);
          // Any result other than 0, 1 or 4 leaves bReplace false, so the component's group is
          // kept unchanged.
          switch( filemapAlert.runAlert() )
          {
            case 0: // replace
            	bReplace = true;
		break;
            case 1: // replace all
	  	bReplaceAll = true;
		break;
            case 4: //cancel
		return 4;
          }
	  filemapAlert.dispose();
          // Counts down the clashes still to be asked about; it changes only when an alert was
          // actually shown.
          iCommonCount--;
        }//if
        if(bReplaceAll || bReplace)
        {
          // The existing group is updated from the imported one, so the component keeps the same
          // group object.
          compGroup.copyFrom(curComp,group);
        }
      }
      catch(OiscuNoSuchObjectException expn) // not available the group in the component
      {
        try
        {
          // The observer is registered before the group joins the map, as in invokeAddFilesWizard.
          group.registerObserver(curComp,true);
          compFileMap.addGroup(group);
          addDefaultCopyAction(curComp, OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"), group.getName());

        }catch(OiscuCannotAddException execp)
        {
          // A group that cannot be added is logged and skipped, and the merge goes on.
          OiscuDebug.log(execp);
        }
      }
    }
    // Notify the user about inconsistencies on platforms and languages
    showAnyLangInconsistency(languagesImported, curComp.getLanguages());
    showExtraPlatformsAdded(platsImported, curComp.getPlatforms());
    return 0;
  }

  private void addSrcLocVarValListToComponent(OiscuUniqueVector varValueList,
	OiscuUniqueVector compSrcLocVarValueList)
  {
    // The component may have no source location variable list;
    // nothing to add then.
    if( compSrcLocVarValueList == null )
      return;
    // Any entry that addElement rejects is ignored, so one rejected entry does not stop the rest.
    for(int i=0; i < varValueList.size(); ++i )
    {
      try
      {
      compSrcLocVarValueList.addElement(varValueList.elementAt(i));
      }catch(OiscuCannotAddException expn)
      {
      }
    }//for
  }

  /**
   * Adds each file's platforms to the group. Platform-independent groups are left as they are.
   */
  private void updatePlatsFromFiles(OiscsFileGroup group)
  {
    if(!group.isPlatformIndependent())
    {
      OiscuUniqueVector files = group.getFiles();
      for(int j=0 ; j < files.size() ; j++)
      {
        OiscsFile file = (OiscsFile)files.elementAt(j);
        group.addPlatforms(file.getPlatforms());
      }
    }
  }

  /**
   * Adds each file's languages to the group. Language-independent groups are left as they are.
   */
  private void updateLangsFromFiles(OiscsFileGroup group)
  {
    if(!group.isLanguageIndependent())
    {
      OiscuUniqueVector files = group.getFiles();
      for(int j=0 ; j < files.size() ; j++)
      {
        OiscsFile file = (OiscsFile)files.elementAt(j);
        group.addLanguages(file.getLanguages());
      }
    }
  }

  /**
   * Adds the group's locales to the shared accumulator and ignores rejected adds.
   * Language-independent groups contribute nothing.
   */
  private void updateLangsFrom(OiscsFileGroup group, OiscuUniqueVector languagesImported)
  {
    if(!group.isLanguageIndependent())
    {
      OiscuUniqueVector groupLangs = group.getLanguages();
      int nSize= groupLangs.size();
      for(int i=0 ; i < nSize ; i++)
      {
        try
        {
          languagesImported.addElement(groupLangs.elementAt(i));
        }
        catch(OiscuCannotAddException execp)
        {
        }
      }
    }
  }

  /**
   * Same as updateLangsFrom, but for platform IDs, which the accumulator holds as Integer values.
   */
  private void updatePlatsFrom(OiscsFileGroup group, OiscuUniqueVector platsImported)
  {
    if(!group.isPlatformIndependent())
    {
      OiscuUniqueVector groupPlats = group.getPlatformsVector();
      int nSize= groupPlats.size();
      for(int i=0 ; i < nSize ; i++)
      {
        try
        {
          platsImported.addElement(groupPlats.elementAt(i));
        }
        catch(OiscuCannotAddException execp)
        {
        }
      }
    }
  }

  /**
   * Sorts the imported locales that the component lacks into two lists: those OiscsLanguage lists
   * as supported (nonCompLangs) and those it does not (notSupportedLangs). It then shows a single
   * message covering both lists. Nothing is shown when every imported locale is already in
   * compLangs.
   */
  private void showAnyLangInconsistency( OiscuUniqueVector languagesImported, OiscuUniqueVector compLangs)
  {
    Vector notSupportedLangs=new Vector(2,2);
    Vector nonCompLangs=new Vector(2,2);
    int nSize = languagesImported.size();
    for(int i=0 ; i < nSize ; i++)
    {
      Locale lang = (Locale)languagesImported.elementAt(i);
      if(!compLangs.contains(lang))
      {
        Locale[] nAllSupportedLanguages = OiscsLanguage.getLanguages();
        int iLang=0;
        for(iLang=0 ; iLang < nAllSupportedLanguages.length ; iLang++)
        {
          // Language, country and variant are compared one by one as strings.
          if(nAllSupportedLanguages[iLang].getLanguage().equals(lang.getLanguage()) &&
            nAllSupportedLanguages[iLang].getCountry().equals(lang.getCountry()) &&
            nAllSupportedLanguages[iLang].getVariant().equals(lang.getVariant()))
          {
            nonCompLangs.addElement(lang);
            break;
          }
        }
        // The loop ran to its end without a break, so no supported locale matched.
        if(iLang == nAllSupportedLanguages.length)
          notSupportedLangs.addElement(lang);
      }
    }
    if(nonCompLangs.size() > 0 || notSupportedLangs.size()> 0)
    {
      StringBuffer langNotSupported=new StringBuffer();
      int nLangNotSupported = notSupportedLangs.size();
      if(nLangNotSupported > 0)
      {
        int i=0;
        // All entries but the last end with "), " and the last ends with ") .". For example, fr_FR
        // and de give "fr_FR (name), de (name) .", with each name taken from
        // OiscuLocale.getDisplayName.
        for(; i < nLangNotSupported-1  ; i++)
        {
          Locale lang = (Locale)notSupportedLangs.elementAt(i);
          langNotSupported = langNotSupported.append(lang.toString()+" (" +
            OiscuLocale.getDisplayName(lang)+"), ");
        }
        Locale lang = (Locale)notSupportedLangs.elementAt(i);
        langNotSupported = langNotSupported.append(lang.toString()+" (" +
          OiscuLocale.getDisplayName(lang) +") .");
      }

      StringBuffer langNotInComp=new StringBuffer();
      int nLangNotInComp = nonCompLangs.size();
      if(nLangNotInComp > 0)
      {
        int i=0;
        for(; i < nLangNotInComp-1  ; i++)
        {
          Locale lang = (Locale)nonCompLangs.elementAt(i);
          langNotInComp = langNotInComp.append(lang.toString()+" ("+
            OiscuLocale.getDisplayName(lang)+"), ");
        }
        Locale lang = (Locale)nonCompLangs.elementAt(i);
        langNotInComp = langNotInComp.append(lang.toString()+" ("+
          OiscuLocale.getDisplayName(lang)+") .");

      }
      StringBuffer errorMsg = new StringBuffer();
      String sErr;
      // The not-in-component sentence comes first, followed by a newline and then the
      // not-supported sentence.
      if(nLangNotInComp > 0)
      {
        Object[] args = { langNotInComp.toString() };
        sErr = MessageFormat.format(OisruUIResourceLoader.getString("S_INCONSISTENT_LANGUAGE_IN_IMPORT_NOT_IN_COMP"), args );
        errorMsg.append(sErr+"\n");
      }
      if(nLangNotSupported > 0)
      {
        Object[] args = {langNotSupported.toString()};
        sErr = MessageFormat.format(OisruUIResourceLoader.getString("S_INCONSISTENT_LANGUAGE_IN_IMPORT_NOT_SUPORTED"), args);
        errorMsg.append(sErr);
      }

      OisuaAppContainer.showErrorMessage(
      errorMsg.toString(),
          OisruUIResourceLoader.getString("S_INCONSISTENT_LANGUAGE_IN_IMPORT_TITLE"),
          1);
    }
  }

  /**
   * Searches compPlats linearly for each imported platform ID. The names of IDs that are not found
   * are joined with ", " and reported in one message. For example, imported IDs {1, 2, 5} against
   * compPlats {1, 2} report only the name for 5.
   */
  private void showExtraPlatformsAdded( OiscuUniqueVector platsImported, int[] compPlats)
  {
    StringBuffer errorMsg = new StringBuffer();
    boolean bSomethingAdded = false;
    int nSize = platsImported.size();
    for(int i = 0; i < nSize; i++)
    {
      int platID = ((Integer)platsImported.elementAt(i)).intValue();
      int j=0;
      while(j < compPlats.length)
      {
        if(platID == compPlats[j])
          break;
        j++;
      }
      if(j==compPlats.length)
      {
        if(bSomethingAdded) errorMsg.append(", ");
        else bSomethingAdded = true;
        errorMsg.append(OiscsPlatform.getPlatformName(platID));
     }
    }
    if(bSomethingAdded)
    {
      Object[] args = { errorMsg.toString() };
      String sErr = MessageFormat.format(OisruUIResourceLoader.getString("S_NON_COMP_PLATFORMS_IMPORTED"), args);
      OisuaAppContainer.showErrorMessage(sErr,
                                      OisruUIResourceLoader.getString("S_NON_COMP_PLATFORM_IN_IMPORT_TITLE"),
                                      1);
    }
  }

/**
 * Finds the action library in the catalog, takes its highest compatible ID and builds an action
 * wrapper named "copy" plus name, made unique within the flow. The wrapper is appended as the last
 * block of Install Phase I, and its constants, observer and component change are then registered.
 * If the library is missing, an alert is shown and nothing is added.
 */
private void addDefaultCopyAction(OiscsInstallComponent curComp, String actionName, String name)
{
  try
  {
    OiscfCatalog catalog = OiscfCatalog.getCatalog ();
    OiiiLibraryID lid = catalog.getLibraryID (OisrbResourceLoader.getString("S_ACATALOG_LIBNAME"),
                                              0);
    if (lid == null)
    {
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ACTION_LIB_MISSING"),
                                    OisruUIResourceLoader.getString("S_ERROR"), 1,
                                    1);
      return;
    }

    OiiiLibraryID actualID = catalog.getHeighestCompatibleID (lid,
                                                              0);

    OiilActionInfo actionInfo = (OiilActionInfo) (Object) catalog.getElementInfo (actualID, actionName);
    String sChangedName = "copy" + name;
    int i = 1;
    // Append a counter until the block name is unique in the flow
    while(curComp.getFlowManager().nameExists(sChangedName,1) != -1)
    {
      // The name is rebuilt from its base on each pass, so suffixes never stack up as in
      // "copyDocs_1_2".
      sChangedName = "copy" + name;
      sChangedName = sChangedName + "_" + i;
      i++;
    }
    OiscfActionWrapper oaw = OiscfActionWrapper.createActionWrapper(
        actualID, actionInfo, sChangedName, curComp);
    // Implicit, as the one the file map gives a group on load: a component saved as text leaves it out.
    oaw.setImplicit(true);
    oaw.setPhase(1); // Install Phase I
    OiscfLocal loc = new OiscfLocal();
    // The action argument is an expression holding one local value, the group name in quotes. It is
    // set only when the default copy action is the one being added.
    loc.setValue(OiscuHelper.padWithQuotes(name));
    loc.setType(1, 1);
    OiscuExpression exprn = new OiscuExpression();
    exprn.addItem(loc);
    exprn.setType(1);
    if(actionName.equals(OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1")))
    {
      OiscfPropertyValue opv = oaw.getProperty(OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"));
      opv.setValue(exprn);
    }
    oaw.updateText();
    OiscuFlow flow = curComp.getFlowManager().getInstallPhaseI();
    // Inserted after the current last block, so copy actions pile up in the order their groups
    // were added.
    flow.insertBlock(oaw, false, flow.getLastBlock());
    Vector vConstants = new Vector (5,5);
    // Collects the constants that the new action uses so the component's identifier manager can
    // list them.
    oaw.getConstantsUsed (vConstants);
    curComp.getIdentifierManager ().updateConstantsList (vConstants);

    oaw.registerObserver (curComp, true);  // Observer added.
    // Register the component change.
    if(curComp != null)
    {
      OiscsComponentChangeManager oCompChngMgr = curComp.getComponentChangeManager();
      if(oCompChngMgr != null)
      {
        try
        {
          // A failure is only printed; the action already added stays in the flow.
          oCompChngMgr.registerChange(7, 1);
        }
        catch(OiscuTextException e)
        {
          OiscuDebug.print(e.getMessage());
        }
      }
    }
  }
  catch (OiscuTextException expn)
  {
    // Any OiscuTextException from the catalog lookup onward stops the remaining steps; steps
    // already done are not undone.
    OisuaAlerter oAlert =
        new OisuaAlerter(m_oFrame);
    oAlert.displayProgressMessage(expn.getMessage(),
                                  OisruUIResourceLoader.getString("S_ERROR"),
                                  0
                                  , 1);
    oAlert.dispose();
    return;
  }
}

}
