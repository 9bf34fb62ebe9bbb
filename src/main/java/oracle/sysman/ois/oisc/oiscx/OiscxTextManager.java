package oracle.sysman.ois.oisc.oiscx;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import java.util.Enumeration;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessageAdapter;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchCompProps;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import java.text.MessageFormat;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuException;

/**
 * Loads an install unit (component, patch or patch set) from its text representation: a .prp file
 * plus companion files named after the same base name. The parser, message listener and feedback
 * counters are static, so every instance shares them.
 *
 * Responsible for retrieving text properties from a properties (prp) script and making the
 * appropriate correlation with it's respective OIS Install Unit.
 *
 * Loads the DEPENDENCIES part of a text install unit from its ".dep" file: dependees first, then
 * dep groups, install types (dep modes), tools to suppress and config params.
 *
 * Reads file-group entries and patch sets from the text definition files.
 *
 * Loads variable flows from the .var file and checks text-defined constants and predefined
 * variables. The reader, parser, listener and feedback counters are static and shared by every
 * instance.
 *
 * Loads and validates text based component definitions, such as the
 * config tools definitions, reporting any parse or format errors along the way.
 *
 * One instance manages one text file; the parser, message listener and feedback counts are static
 * and shared by every instance.
 */
public class OiscxTextManager
extends OiscxTextManagerBase
{
  private static int s_iBufSiz = 512;


  private static Hashtable m_hProperties = null;


  private static transient String m_oTextVersion;


  /** This is the product item corresponding to the text file */
  private OiscsInstallUnit m_oInstallUnit;

  //The following dates control which header sections gets loaded immediately
  //from the text representation and queued for loading from text on startup
  private transient Date m_dProperties         = null;
  private transient Date m_dFileMap            = null;
  private transient Date m_dDependencies       = null;
  private transient Date m_dIdentifiers        = null;
  private transient Date m_dPostInstall        = null;
  private transient Date m_dInterview          = null;
  private transient Date m_dInstPhaseI         = null;
  private transient Date m_dInstPhaseII        = null;
  private transient Date m_dLinkPhase          = null;


  private Hashtable m_oTextFilesTable;

  private Hashtable m_oFileMapSysTable;


  private OiscuErrorLogger m_oErrLogger;


  /**
   * This constructor loads the named component from its .prp file using the default message listener.
   * @param  sTextComponent The name of the component to be loaded
   */
  public OiscxTextManager(String sTextComponent)
    throws FileNotFoundException
          ,OiscuFatalException
          ,OiscmAbortException
          ,OiscuParseException
          ,ParseException
  {
    this(sTextComponent, null);
  }

  /**
   * This constructor creates an object which allows further interaction with Install Units
   * @param  oInstallUnit Install Unit which corresponds to a Text File
   * @param  oML the Message listener to generate messages
   * @throws  FileNotFoundException
   * @throws  ParseException
   */
  public OiscxTextManager(OiscsInstallUnit oInstallUnit, OiscgIMessageListener oML)
    throws FileNotFoundException
          ,OiscuFatalException
          ,OiscmAbortException
          ,OiscuParseException
          ,ParseException
  {
    m_oInstallUnit = oInstallUnit;

    if (oML == null)
    {
      oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
    }

    // Only the first listener given to any instance is kept; later listeners, including the
    // default stdout one, are ignored.
    if (s_oMessageListener == null)
    {
      s_oMessageListener = oML;
    }
  }

  /**
   * This constructor creates an object which allows further interaction with Install Units from a .prp file.
   * @param  sTextComponent The name of the component to be loaded
   * @param  oML the Message listener to generate messages
   * @throws  FileNotFoundException
   */
  public OiscxTextManager(String sTextComponent, OiscgIMessageListener oML)
    throws FileNotFoundException
          ,OiscuFatalException
          ,OiscmAbortException
          ,OiscuParseException
          ,ParseException
  {
    // Accepts the name with or without the .prp suffix, e.g. "db.prp" and "db" both give base name
    // "db". All companion file names are built from this base.
    int i = sTextComponent.lastIndexOf(".prp");

    if (i != -1)
    {
      m_sTextComponent = sTextComponent.substring(0, i);
    }
    else
    {
      m_sTextComponent = sTextComponent;
    }

    if (oML == null)
    {
      oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
    }

    m_oTextFilesTable = new Hashtable();

    if (s_oMessageListener == null)
    {
      s_oMessageListener = oML;
    }

    try
    {
      initDataDefnParser(m_sTextComponent + ".prp");
    }
    catch (FileNotFoundException e)
    {
      String[] asElems = new String[]{m_sTextComponent + ".prp"};
      logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);

      /** could not find the .prp file  **/
      throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
    }

    Hashtable oGeneral = getGeneralSection();

    // Read before the section check, because m_oVersion decides which version-dependent sections
    // getSectionsInFile expects.
    OiscxTextINIValue oVerVal = (OiscxTextINIValue)oGeneral.get("OSPVERSION");
    if (oVerVal != null)
    {
      String sVer = (String)oVerVal.getValue();
      m_oTextVersion = sVer;
      if (sVer != null)
      {
        m_oVersion = new OiiiVersion(sVer);
      }
    }

    if (oGeneral == null)
    {
      throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
    }

    OiscxTextINIValue oVal = (OiscxTextINIValue)oGeneral.get("TYPE");
    String sType = null;
    String sBinaryExt = "";

    if (oVal != null)
    {
      sType = (String)oVal.getValue();

      if (sType != null)
      {
        // Type names match case-insensitively: component -> 1 (.cmp), patch -> 2 (.pat), patchSet
        // -> 4 (.pst). Any other value is fatal.
        if (sType.equalsIgnoreCase("component") == true)
        {
          m_iTextInstallUnitType = 1;
          sBinaryExt = ".cmp";
        }
        else if (sType.equalsIgnoreCase("patch") == true)
        {
          m_iTextInstallUnitType = 2;
          sBinaryExt = ".pat";
        }
        else if (sType.equalsIgnoreCase("patchSet") == true)
        {
          m_iTextInstallUnitType = 4;
          sBinaryExt = ".pst";
        }
        else
        {
          Object[] asElems = new Object[]{String.valueOf(oVal.getLineNumber()), sType};
          logErr("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems, 0, true);

          /**  The type specified in the general section is not one of component, patch or patchSet **/
          throw new OiscuFatalException("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems);
        }

        if (m_iTextInstallUnitType == -1)
        {
          String[] asElems = new String[]{String.valueOf(oVal.getLineNumber()), sType};
          logErr("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems
                ,0, true);

          /**  The type specified in the general section is not one of component, patch or patchSet **/
          throw new OiscuFatalException("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems);
        }

        // check if the correct sections are present in the files
        if(!checkAllRequiredSectionsExist(0
           , m_sTextComponent + ".prp", m_iTextInstallUnitType))
        {
          String[] asElems = new String[]{m_sTextComponent + ".prp"};
          throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
        }

        try
        {
          // Reopened so reading starts again from the first section. A ParseException is only
          // logged and a token error is ignored, so loading still goes on to getProperties.
          initDataDefnParser(m_sTextComponent + ".prp");
          Hashtable oSection    = new Hashtable(1);
          Hashtable oSysData    = new Hashtable(1);

          /* Get the First Section */
          s_oDataDefnParser.getINISection(oSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
        }
        catch (FileNotFoundException e)
        {
          String[] asElems = new String[]{m_sTextComponent + ".prp"};
          logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);

          /** could not find the .prp file  **/
          throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
        }
        catch (ParseException e)
        {
          OiscuDebug.log(e);
        }
        catch (TokenMgrError e1)
        {
          // ignored
        }

        // Lists only the companion files that actually exist, for the progress message.
        String[] asElems = new String[]{getFilesinComponent(m_iTextInstallUnitType, m_sTextComponent)};

        logErr("S_TEXT_LOADING_FROM", asElems, 2, true);

        m_oTextInstallUnit = getProperties(m_iTextInstallUnitType, m_oInstallUnit);

        //Set the location information as the install Unit was not created from a binary
        if (m_oTextInstallUnit != null)
        {
          // The unit came from text, not binary, so its location is the .prp path and no earlier
          // save location applies.
          m_oTextInstallUnit.setLocation(m_sTextComponent + ".prp");
          //Make sure previous save location is set to null at this point (since it wasn't loaded from binary)
          m_oTextInstallUnit.setPreviousSaveLocation(null);
          m_oTextInstallUnit.setTextManager(this);

          //Now get the help if this is a COMPONENT or PATCH
          if ((m_iTextInstallUnitType == 1) ||
              (m_iTextInstallUnitType == 2))
          {
            //This must be called AFTER the m_oTextInstallUnit is set
            //so that the help can be set after it is loaded!
            readHelpFromFile();
            clearErrorLog();

            //update component object with the help details (only if the help object was loaded)
            if (m_hHelpTable != null)
            {
              this.updateComponentHelpFiles ((OiscsInstallComponent)m_oTextInstallUnit);
            }
          }

          if (m_oInstallUnit != null)
          {
            setLoadingMethodTypes();
          }
        }

        // The feedback counters gather errors from every section read since the parser was opened.
        // -1 turns them into a fatal load error.
        if (checkErrors(s_aiFdbk) == -1)
        {
          throw new OiscuFatalException("S_FILE_ERROR");
        }
      }
      else
      {
        logErr("S_TEXT_TYPE_EMPTY", 0, true);

        /** The type value is empty   **/
        throw new OiscuFatalException("S_TEXT_TYPE_EMPTY");
      }
    }
    else
    {
      logErr("S_TEXT_TYPE_EMPTY", 0, true);

      /** The type specified is not present in the <PRP> file        **/
      throw new OiscuFatalException("S_TEXT_TYPE_EMPTY");
    }
  }

  /**
   * This method checks for all the sections in the file cmp/patch/change Returns true f all sections present, else false
   * It has a limitation in that it cannot check for correctness within a section
   * @param iFileType The type of the file
   * @param sFileName The file name
   */
  public boolean checkAllRequiredSectionsExist(int iFileType, String sFileName, int iUnitType)
    throws OiscuFatalException
          ,OiscuParseException
          ,OiscmAbortException
  {

    try
    {
      Vector vSections = getSectionsInFile(iFileType, iUnitType, m_oVersion);

      Hashtable oSection = null;
      Hashtable oSysData = null;
      int iIndex = 0;
      int i = 0;
      int iSectionNo = 0;
      String[] asElems = null;

      // No expected sections happens for file types other than 0 on components and patches. The
      // check then passes without opening the file.
      if (( iSectionNo = vSections.size() )== 0)
      {
        return true;
      }

      // Bit i stands for the section at index i of vSections.
      BitSet bitSectionsGot = new BitSet(iSectionNo);
      BitSet bitEssentialSections = new BitSet(iSectionNo);
      // we assume that GENERAL and PROPERTIES sections are essential
      int iReqSectionIdx = vSections.indexOf("GENERAL");
      bitEssentialSections.set(iReqSectionIdx);
      iReqSectionIdx = vSections.indexOf("PROPERTIES");
      bitEssentialSections.set(iReqSectionIdx);

      try
      {
        initDataDefnParser(sFileName);
      }
      catch (FileNotFoundException e)
      {
        asElems = new String[]{sFileName};
        logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);

        /** could not find the .prp file  **/
        throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
      }

      s_oDataDefnParser.setCheckDetail(false);

      // get all sections from the file
      try
      {
        // The loop ends only by exception. A ParseException that checkParseError rates as 0 marks
        // the end of the file; anything else is a real error.
        while (true)
        {
          oSection = new Hashtable(1);
          oSysData = new Hashtable(1);

          s_oDataDefnParser.getINISection(oSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);

          String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");

          // Expected names are stored upper-case, so file headers are upper-cased before lookup. A
          // repeated section is logged at level 1 and only its first occurrence counts.
          if ((iIndex = vSections.indexOf(sSectionName.toUpperCase()))!= -1)
          {

            if (bitSectionsGot.get(iIndex))
            {
              asElems = new String[]{sSectionName};
              logErr("S_TEXT_DUPLICATE_SECTION_NAME", asElems, 1, true);
              asElems = null;
            }
            else
            {
              if (OiscuDebug.s_debug)
                OiscuDebug.log("Got Section " + sSectionName);

              bitSectionsGot.set(iIndex);
            }

          }
          else if (!sSectionName.equalsIgnoreCase("DESTINATION_LOCATION_VARIABLES") && (iUnitType != 4))
          {
            asElems = new String[]{sSectionName};
            logErr("S_TEXT_UNEXPECTED_SECTION", asElems, 1, true);
            asElems = null;
          }
        }// while(true)
      }
      catch (ParseException e)
      {
        if (checkParseError(e) != 0)
        {
          String sSubstitute = constructParseErrorMessage(sFileName, null, e);
          asElems = new String[]{sSubstitute};
          logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
        }

        if (OiscuDebug.s_debug)
          OiscuDebug.log("Got all Sections in file " + sFileName);

        // we reached the end of file. Check if all the sections expected are present
        BitSet bitAllSections = new BitSet(iSectionNo);

        // An all-ones mask ANDed with the sections seen. Equality means every expected section was
        // present.
        for (i= 0; i < iSectionNo; i++)
        {
          bitAllSections.set(i);
        }

        // some expected sections are missing
        if (!bitAllSections.equals(OiscuHelper.and(bitSectionsGot, bitAllSections)))
        {
          String sID;
          String sMissingHeader;
          boolean bMissingReqSections = false;
          // Level 1 is used for the non-fatal reports in this method. It drops to 0 when an
          // essential section is missing.
          int iErrorOrWarning = 1;
          if (!bitEssentialSections.equals(OiscuHelper.and(bitSectionsGot, bitEssentialSections)))
          {
            bMissingReqSections = true;
            iErrorOrWarning = 0;
          }

          StringBuffer sMissingSections = new StringBuffer("");
          int nMissingSections = 0;
          for (i= 0; i < iSectionNo; i++)
          {
            if (!bitSectionsGot.get(i))
            {
              sMissingHeader = (String)vSections.elementAt(i);
              // missing library sections are not reported
              if(sMissingHeader.equals("DIALOG_LIBRARIES") ||
                 sMissingHeader.equals("ACTION_LIBRARIES") ||
                 sMissingHeader.equals("QUERY_LIBRARIES"))
              {
                continue;
              }

              asElems = new String[]{sMissingHeader};
              logErr("S_TEXT_MISSING_SECTION", asElems, iErrorOrWarning, true);
              asElems = null;
              // Only essential names go into the fatal message. With both missing the text is
              // GENERAL and PROPERTIES joined by the resource separator, and the count of 2
              // selects S_TEXT_MISSING_SECTIONS.
              if (sMissingHeader.equalsIgnoreCase("GENERAL") ||
                  sMissingHeader.equalsIgnoreCase("PROPERTIES"))
              {
                if (nMissingSections > 0)
                {
                  sMissingSections.append(OisrbResourceLoader.getString("S_TEXT_NAME_SEPARATOR"));
                }
                sMissingSections.append(sMissingHeader);
                nMissingSections++;
              }
            } // end if
          } // end for
          if (bMissingReqSections)
          {
            asElems = new String[]{sMissingSections.toString()};
            sID = (nMissingSections > 1) ? "S_TEXT_MISSING_SECTIONS" :
                                           "S_TEXT_MISSING_SECTION";
            throw new OiscuFatalException(sID,asElems);
          }
          // Only optional sections are missing here. The method returns true without consulting
          // the error counters.
          return true;
        }

        OiscuDebug.log("All Expected sections got");

        // check for any errors returned
        if (OiscxTextManager.checkErrors(OiscxTextManager.s_aiFdbk) == -1)
        {
          return false;
        }
      }
      catch (TokenMgrError e1)
      {
        String sSubstitute = constructTokenMgrErrorMessage(sFileName, null, e1);
        asElems = new String[]{sSubstitute};
        logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
        throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
      }
    }
    catch (OiscuFatalException e)
    {
      // if some sections are missing or error in parsing.. then fatal exception is thrown
      // so make sure exception is propagated back to user.
      throw e;
    }
    finally
    {
      cleanup();
    }
    return true;
  }

  /**
   * This function returns a vector containing the headers of all section to be found in a file
   * @param iFileType
   * @param iUnitType
   */
  public static Vector getSectionsInFile(int iFileType, int iUnitType, OiiiVersion targetVersion)
  {
    // A patch set expects GENERAL, PROPERTIES and PATCHES whatever the file type. For other units
    // only file type 0 has a list, and every other file type yields an empty one.
    Vector vFileSections = new Vector(10);
    switch(iUnitType)
    {
      case 4:
        addStringToVector("GENERAL",vFileSections);
        addStringToVector("PROPERTIES",vFileSections);
        addStringToVector("PATCHES",vFileSections);
        break;
      default:
        switch(iFileType)
        {
          case 0:
            addStringToVector("GENERAL",vFileSections);
            addStringToVector("PROPERTIES",vFileSections);
            addStringToVector("DIALOG_LIBRARIES",vFileSections);
            addStringToVector("ACTION_LIBRARIES",vFileSections);
            addStringToVector("QUERY_LIBRARIES",vFileSections);
            addStringToVector("SLVs",vFileSections);
            addStringToVector("HELP",vFileSections);

          // Add destination location section for 2.2
          // Add file-level offset section info if targetVersion is >= 2.3
            OiiiVersion oVer_22 = new OiiiVersion("2.2.0.0");
            OiiiVersion oVer_23 = new OiiiVersion("2.3.0.0");
            // A null version counts as the newest. 2.3 or later adds the three offset sections;
            // 2.2 up to 2.3 adds DESTINATION_LOCATION_VARIABLES instead; below 2.2 adds neither.
            if (targetVersion == null || targetVersion.equals(oVer_23) || targetVersion.laterThan(oVer_23))
            {
              addStringToVector("FILE_COPY_OFFSET", vFileSections);
              addStringToVector("POST_INSTALL_OFFSET", vFileSections);
              addStringToVector("TEMP_SPACE_OFFSET", vFileSections);
            }
            else if (targetVersion.equals(oVer_22) || targetVersion.laterThan(oVer_22))
            {
              addStringToVector("DESTINATION_LOCATION_VARIABLES", vFileSections);
            }
            break;
          default:
            break;
        } // end switch(iFileType)
        break;
    } // end switch(iUnitType)

    return vFileSections;
  } // end of getSectionsInFile


  /**
   * This function takes a String object, converts it to upper case and adds it to a Vector
   * @param sHeader String to be added to Vector
   * @param vSections Vector to do the adding
   */
  public static void addStringToVector(String sHeader, Vector vSections)
  {
    // Stored upper-case so lookups with upper-cased headers from the file match, e.g. "SLVs" is
    // stored as "SLVS".
    String sSectionHeader = new String(sHeader.toUpperCase());
    vSections.addElement(sSectionHeader);
  }//end of addStringToVector

  /**
   * Gets all the files corresponding to a component
   */
  private String getFilesinComponent(int iTextInstallUnitType, String sCompName)
  {
    // Builds a space-separated list with a trailing space, e.g. "db.prp db.map ". A patch set
    // yields at most "db.prp", with no trailing space.
    String sFiles = "";
    switch (iTextInstallUnitType)
    {
      case 1 :
      case 2 :
        if (checkForExistingFiles(0, sCompName))
        {
          sFiles = sFiles + sCompName + ".prp" + " ";
        }

        if (checkForExistingFiles(11, sCompName))
        {
          sFiles = sFiles + sCompName + ".dep" + " ";
        }

        if (checkForExistingFiles(1, sCompName))
        {
          sFiles = sFiles + sCompName + ".map" + " ";
        }

        if (checkForExistingFiles(4, sCompName))
        {
          sFiles = sFiles + sCompName + ".var" + " ";
        }

        //Either file exists to represent iFiles
        if (checkForExistingFiles(5, sCompName))
        {
          // both representations present: stop listing here
          if (checkForExistingFiles(13, sCompName))
          {
            return sFiles;
          }
          else
          {
            sFiles = sFiles + sCompName + ".cfg" + " ";
          }
        }
        else if (checkForExistingFiles(13, sCompName))
        {
          sFiles = sFiles + sCompName + ".xml" + " ";
        }

        if (checkForExistingFiles(7, sCompName))
        {
          sFiles = sFiles + sCompName + ".ivw" + " ";
        }

        if (checkForExistingFiles(8, sCompName))
        {
          sFiles = sFiles + sCompName + ".ip1" + " ";
        }

        if (checkForExistingFiles(9, sCompName))
        {
          sFiles = sFiles + sCompName + ".ip2" + " ";
        }

        if (checkForExistingFiles(10, sCompName))
        {
          sFiles = sFiles + sCompName + ".lkp" + " ";
        }

        break;
      case 4 :
        if (checkForExistingFiles(0, sCompName))
        {
          sFiles = sFiles + sCompName + ".prp";
        }

        break;
      default :
        break;
    } //End switch

    return sFiles;
  }//end of getFilesinComponent

  /**
   * This functional tests for the existence of all required files
   * @param iTextInstallUnitType Type of install unit
   * @param iType Type of file
   */
  public boolean checkAllRequiredFilesExist(int iTextInstallUnitType, int iType, String sCompName)
  {
    String sFileName = sCompName;

    // The base name may be given with or without .prp.
    if (sFileName.endsWith(".prp"))
    {
      int iIndx = sFileName.lastIndexOf(".prp");
      sFileName = sFileName.substring(0, iIndx);
    }

    switch (iTextInstallUnitType)
    {
      case 1 :
      case 2 :

        // Type codes map to extensions. Types 6 and 100 delegate and return a combined result. Any
        // other code checks the bare base name with no extension.
        switch (iType)
        {
          case 0 :
            sFileName += ".prp";
            break;

          case 1 :
            sFileName += ".map";
            break;

          case 4 :
            sFileName += ".var";
            break;

          case 5 :
            sFileName += ".cfg";
            break;

          //This only returns true if all flow related files exist
          case 6 :
            return checkFlowFiles(sFileName);

          case 7 :
            sFileName += ".ivw";
            break;

          case 8 :
            sFileName += ".ip1";
            break;

          case 9 :
            sFileName += ".ip2";
            break;

          case 10 :
            sFileName += ".lkp";
            break;

          case 11 :
            sFileName += ".dep";
            break;

          case 100:
            return checkAllFilesExist(sFileName);

          default :
            break;
        }

        break;

      // A patch set always checks its .prp, whatever iType is.
      case 4 :
        sFileName += ".prp";
        break;

      default :
        break;
    }

    // check for existence of the file
    File fFile = new File(sFileName);

    // Every missing file is logged as an error, so one call may log several.
    if (fFile.exists())
    {
      return true;
    }
    else
    {
      String[] asElems = new String[]{sFileName};
      logErr("S_TEXT_FILE_NOT_FOUND_RAW", asElems, 0, true);
      asElems = null;
    }

    return false;
  } // end checkAllRequiredFilesExist

  /**
   * This functional tests for the existence of all the files
   * @param sCompName Component Name
   */
  public boolean checkAllFilesExist(String sCompName)
  {
    String sFileName = sCompName;

    boolean bFileExist = true;
    // Every check runs, with no early return, so each missing file gets its own log entry. Type 6
    // adds the flow-file checks.
    if (!checkAllRequiredFilesExist(1, 0, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 11, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 1, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 4, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 5, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 6, sFileName))
    {
      bFileExist = false;
    }

    return bFileExist;
  }


  /**
   * This functional tests for the existence of all the flow files
   * @param sCompName Component Name
   */
  public boolean checkFlowFiles(String sCompName)
  {
    String sFileName = sCompName;

    boolean bFileExist = true;
    // Same pattern for the flow files .ivw, .ip1, .ip2 and .lkp: all are checked and the result is
    // false if any is missing.
    if (!checkAllRequiredFilesExist(1, 7, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 8, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 9, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 10, sFileName))
    {
      bFileExist = false;
    }

    return bFileExist;
  }


  /*
   * Message listener to display messages in product text. This is static so we do
   * not call the same method again and again for each Text install unit.
   */
  private static OiscgIMessageListener     s_oMessageListener;

  /*
   * prop. file parser's feedback information. Stores number of warnings, errors
   * and severe errors during parsing. Each item of this array indicates one
   * returned by the parser class. So we incorporate this in parse with an extra
   * argument in related methods and then accumulate them here for user application to use.
   */
  private static int[]                     s_aiFdbk = {0, 0, 0};

  /*
   * Name of the text install unit component. Basically the file name.
   * But we remove out its suffix, if any.
   */
  private String                     m_sTextComponent;

  /*
   * OiscsInstallUnit object corresponding to this text install unit
   */
  private OiscsInstallUnit           m_oTextInstallUnit;

  /*
   * Type of this text install unit
   */
  private int                        m_iTextInstallUnitType         = 1;


  /*
   * Help table loaded from the text install unit file
   */
  private transient Hashtable          m_hHelpTable                   = null;

  /*
   * Help load state for non-text install units
   */
  protected transient boolean          m_bHelpLoaded                  = true;

  /*
   * Help load state for text install units: 0 not loaded, 1 loaded, -1 error in help
   */
  protected transient int              m_iTextHelpLoaded              = 0;

  /**
   * Sets the help file of every platform named by each Component_Help key. Bad short names are
   * only logged because resolveHelp already reported them while loading.
   */
  private void updateComponentHelpFiles ( OiscsInstallComponent oComp ) throws OiscuFatalException
  {


      boolean  bErr = false;

      if ( oComp != null )
      {

          // create an object on which help files will be set
          oComp.createComponentHelp();

          // get help hashtable
          Hashtable hCompHelp = getHelp("Component_Help");

          // A null table means help failed to load or has no Component_Help entry; in that case no
          // help file is set.
          if ( hCompHelp != null )
          {

              Enumeration eValues  = hCompHelp.elements();
              Enumeration eValKeys = hCompHelp.keys();

              if( eValues != null && eValKeys != null )
              {

                  // Both enumerations come from the same unmodified Hashtable and walk it in the
                  // same order, so the n-th value belongs to the n-th key; both must advance once
                  // per pass to stay paired.
                  while ( eValues.hasMoreElements() && eValKeys.hasMoreElements() )
                  {

                      // get platform and its file and add in comp help.
                      String sPlat = (String) eValKeys.nextElement();
                      Vector vPlats = null;
                      int nSize = 0;
                      try
                      {
                          vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat, oComp);
                          nSize = vPlats.size();
                      }
                      catch (OiscuTextException e)
                      {
                           // don't worry this error is reported first time.
                           OiscuDebug.log("Error while reading platform specific Help for Component_Help");
                      }

                      // The value is taken even when the platform lookup failed, so the two
                      // enumerations stay in step. The loop below then does nothing because nSize
                      // is still 0.
                      String szFile = (String)(eValues.nextElement());
                      szFile = OiscuHelper.stripQuotes(szFile);
                      // One key can expand to several platform IDs, and each gets the same help
                      // file.
                      for(int i = 0; i < nSize; i++)
                      {
                        try
                        {

                          // add each help file to oComp
                          int platID = ((Integer) vPlats.elementAt(i)).intValue();
                          oComp.setHelpFileFor(platID, szFile);

                        }
                        catch (OiscuTextException e)
                        {
                            // don't worry this error is reported first time.
                            OiscuDebug.log("Error while reading platform specific Help for Component_Help");
                        }
                      }
                  } // End of while()
              } // End of if(eValues != null...)

          } // End of if ( hCompHelp !=null )

          // just reset the error
          clearErrorLog();

      } // End of if ( oComp != null )

  } // End of updateComponentHelpFiles()

  /*
   * Returns true if help has been loaded or has not been loaded yet, but
   * no attempt has been made to load help.
   */
  public boolean isHelpLoaded()
  {
    // With no install unit there is nothing to load, so help counts as loaded.
    if( m_oTextInstallUnit == null )
        return true;

    if( m_oTextInstallUnit.isTextInstallUnit() == false )
        return m_bHelpLoaded;

    // For text install units only state 1 counts as loaded; state 0 (not attempted) and -1
    // (failed) both give false.
    if( m_iTextHelpLoaded == 1 )
        return true;

    return false;
  }

  /*
   * Returns true if there's error in help
   */
  public boolean isErrorInHelp()
  {
    if( m_oTextInstallUnit == null )
        return false;

    if( m_oTextInstallUnit.isTextInstallUnit() == false )
        return false;

    if( m_iTextHelpLoaded == -1 )
        return true;

    return false;
  }

  /*
   * Get help content and return it as Hashtable.
   *
   * Help section header is always HELP. All help entries of the section
   * come as a single hashtable.
   *
   * Component help: This will be stored under Component_Help node.
   *
   * Install Type help: This will be stored under InstallType_Help node.
   *
   * Validation is done here and error messages are logged. If there're
   * no errors validation is successful and proper help has been loaded.
   * m_iTextHelpLoaded is updated to point to proper loaded state.
   */

  public Hashtable getHelp() throws FileNotFoundException, OiscuFatalException, OiscuParseException, ParseException, OiscmAbortException
  {

      try
      {

        clearErrorLog();

        // if loading of help has already been attempted return the stored table
        if ( m_iTextHelpLoaded != 0 )
            return m_hHelpTable;

        // Any non-zero state, including -1, returns the stored table, and that table is null after
        // a failed load. The file is parsed at most once per successful or counted failure; a load
        // is not retried.
        String[] asElems = {m_sTextComponent + ".prp"};
        logErr("S_TEXT_LOADING_HELP", asElems, 2, true);
        asElems = null;

        try
        {
            // The parser is static and is released by cleanup() in every finally block, so it must
            // be initialised again on each load.
            initDataDefnParser(m_sTextComponent + ".prp");
        }
        catch(FileNotFoundException e)
        {
            String[] asElems1 = {m_sTextComponent + ".prp"};
            logErr("S_TEXT_FILE_NOT_FOUND", asElems1, 0, true);
            throw(new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems1));
        }

        // set that we are interested in section details only
        s_oDataDefnParser.setCheckDetail(false);

        // get all the datas available in the file
        Hashtable oHelp = new Hashtable();
        Hashtable oSysData = new Hashtable();
        boolean bSectExist = false;
        // Sections are read one at a time until one is named HELP. Entries of any earlier section
        // are discarded, and a parse error at end of file ends the search without failing.
        while ( !bSectExist )
        {
          try
          {
            s_oDataDefnParser.getINISection(oHelp, oSysData, true, s_oMessageListener, s_aiFdbk, null);
          }
          catch(ParseException e)
          {
              // if it is not EOFException then throw exception. If failure is at EOF, stop reading sections
              if ( checkParseError(e) != 0 )
              {
                  String sSubstitute = constructParseErrorMessage(m_sTextComponent + ".prp", "HELP", e);
                  String[] asElems1 = {sSubstitute};
                  logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                  throw(new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1));
              }
              break;
          }
          catch(TokenMgrError e1)
          {
              String sSubstitute = constructTokenMgrErrorMessage(m_sTextComponent + ".prp", "HELP", e1);
              String[] asElems1 = {sSubstitute};
              logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
              throw(new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1));
          }

          //check to see if section exists   in that case .. bSectExist = true;
          if (oSysData == null)
          {
              String[] asElems1 = {"HELP"};
              logErr("S_TEXT_MISSING_SECTION", asElems1, 0, true);
              throw(new OiscuFatalException("S_TEXT_MISSING_SECTION"));
          }
          else
          {
              Enumeration en = oSysData.keys();
              if (en == null)
              {
                  String[] asElems1 = {"HELP"};
                  logErr("S_TEXT_MISSING_SECTION", asElems1, 0, true);
                  throw(new OiscuFatalException("S_TEXT_MISSING_SECTION", asElems1));
              }
              else
              {
                  String sSectionName  = (String)oSysData.get("SYS_SECTION_NAME");
                  if (sSectionName.equalsIgnoreCase("HELP"))
                  {
                      bSectExist = true;
                      break;
                  }
                  else
                  {
                     // Fresh tables keep a skipped section's entries from mixing into the next
                     // section read.
                     oHelp = new Hashtable();
                     oSysData = new Hashtable();
                  }
              }
          }

        } // End of while()

        // validation of hashtable returned is done in here
        resolveHelp((OiscsInstallComponent) m_oTextInstallUnit, oHelp);

        // if there were errors exit after cleaning up parser object
        if ( checkErrors( s_aiFdbk ) == -1 )
        {
            // The load is marked failed only when checkErrors reports -1 and the first feedback
            // counter is above zero. The counters are static and shared by every text install
            // unit.
            int nErrors = s_aiFdbk[ 0 ];
            if ( nErrors > 0 )
            {
                // A null table and state -1 make later calls return null at once without parsing
                // the file again.
                m_iTextHelpLoaded = -1;
                m_hHelpTable = null;
                return null;
            }
        }

        // set load status and return help data.
        m_hHelpTable = oHelp;
        m_iTextHelpLoaded = 1;

        return oHelp;

      }
      catch(ClassCastException e)
      {
        // A value of an unexpected type, for example a help entry that is not a Hashtable,
        // surfaces here as a cast failure. This path leaves m_iTextHelpLoaded unchanged;
        // getHelp(String) and readHelpFromFile set it to -1 when they catch the resulting
        // exception.
        String[] asElems = {"HELP", m_sTextComponent + ".prp"};
        logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
        throw(new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems));
      }
      finally
      {

        // clean parser object and other temp. objects to recover some memory
        cleanup();

      }

  } // End of getHelp()

  /*
   * Returns the help table of the given help entry, loading help if it
   * has not been loaded yet.
   */

  public Hashtable getHelp ( String szHelp )
  {

      // Every checked failure of the load is turned into state -1 and a null return, so callers of
      // this method never see an exception.
      try
      {

         Hashtable oHelp = null;
         Hashtable retHelp = null;

         try
         {
             oHelp = getHelp();
         }
         catch(OiscuFatalException ofe)
         {
            m_iTextHelpLoaded = -1;
         }
         catch (FileNotFoundException fnfe)
         {
            m_iTextHelpLoaded = -1;
         }
         catch(OiscmAbortException oae)
         {
            m_iTextHelpLoaded = -1;
         }
         catch(OiscuParseException ope)
         {
            m_iTextHelpLoaded = -1;
         }
         catch(ParseException pe)
         {
            m_iTextHelpLoaded = -1;
         }


         if( oHelp != null )
         {

             // The lookup is exact and case-sensitive. Each found value wraps a Hashtable keyed by
             // platform short names.
             OiscxTextINIValue retIniValue = (OiscxTextINIValue)oHelp.get(szHelp);
             if(retIniValue != null)
                retHelp = (Hashtable)(retIniValue.getValue());

         }
         else
         {

           // A null table also occurs when an earlier load already failed, which keeps the state
           // at -1.
           m_iTextHelpLoaded = -1; // update help loading state as error in help file.

         } // End of if( oHelp != null...)

         return retHelp;

      } // End of try()
      finally
      {

          cleanup();

      }

  } // End of getHelp ( String szHelp )

  /*
   * Validates content of hashtable returned after getINISection() is called.
   * Logs errors for missing Component_Help and InstallType_Help entries and
   * for platforms in help entries that are invalid, not defined in the
   * component or defined more than once.
   */
  private void resolveHelp ( OiscsInstallComponent oComp, Hashtable hHelp ) throws OiscuFatalException
  {

      if ( oComp == null )
          return;

      if ( hHelp != null )
      {

          Enumeration eValKeys = hHelp.keys();

          // An empty HELP table skips all checks, including the mandatory Component_Help entry, so
          // it validates without errors.
          if( eValKeys == null || ( eValKeys.hasMoreElements() == false ) )
          {

              // just return it is an emply table
              return;

          }

          // Component_Help should be mandatorily there
          Hashtable hHelpEntity = null;

          // A value that is not an OiscxTextINIValue, or whose value is not a Hashtable, throws
          // ClassCastException. getHelp() reports it as an incorrectly formatted HELP entry.
          OiscxTextINIValue oValue = (OiscxTextINIValue)(hHelp.get("Component_Help"));
          if ( oValue != null )
          {

            hHelpEntity = (Hashtable)oValue.getValue();

          }

          // A missing Component_Help is only logged. Validation continues so every problem in the
          // file is reported in one pass.
          if ( hHelpEntity == null )
          {
              // critical error
              String[] asElems = {oComp.getInternalName() + ".prp"};
              logErr("S_TEXT_COMPONENT_HELP_NOT_FOUND", asElems, 0, true);
          }

          //InstallType_Help, mandatory for component install units
          oValue = (OiscxTextINIValue)(hHelp.get("InstallType_Help"));
          if ( oValue != null )
          {
            hHelpEntity = (Hashtable)(oValue.getValue());

          }
          else
          { // help entry is not of correct type

            hHelpEntity = null;

          }

          // InstallType_Help is required only for type 1, which getTextInstallUnitType returns for
          // TYPE "component".
          if ( hHelpEntity == null && m_iTextInstallUnitType == 1 )
          {

              // critical error
              String[] asElems = {oComp.getInternalName() + ".prp"};
              logErr("S_TEXT_INSTALL_TYPE_HELP_NOT_FOUND", asElems, 0, true);

          }

          // get all the platforms defined for the component
          Vector vComponentPlatforms = OiscuHelper.intArrtoVector( oComp.getPlatforms() );
          // If the component defines no platforms, the list is empty and every platform named in
          // help is reported as not in the component.
          if ( vComponentPlatforms == null )
          {

              vComponentPlatforms = new Vector( 1, 1 );

          }

          // eValKeys was only tested, not consumed, so this loop still sees every key, including
          // Component_Help and InstallType_Help.
          while( eValKeys.hasMoreElements() )
          {
                // get values for a key
                String sHelpEntity = (String)(eValKeys.nextElement());

                oValue = (OiscxTextINIValue)(hHelp.get(sHelpEntity));
                if ( oValue != null )
                {

                  hHelpEntity = (Hashtable)oValue.getValue();

                }
                else
                { // help entry is not of correct type

                    hHelpEntity = null;

                }

                // if entry is not hashtable of keys and value pairs, ignore it
                if ( hHelpEntity == null )
                {

                    continue;

                }

                Enumeration eHelpEntityValKeys = hHelpEntity.keys();

                // if there're no keys then this item of hashtable must be null. So ignore it
                if ( eHelpEntityValKeys == null )
                {

                    continue;

                }
                else
                { // all error checks must be performed

                    // check if all platforms defined in help are actually defined
                    // in the component. Inform user if any of the platform is outside the component
                    Vector oUnqPlatvalues = new Vector( 1, 1 );
                    while( eHelpEntityValKeys.hasMoreElements() )
                    {

                        String sPlat = (String)eHelpEntityValKeys.nextElement();
                        Vector vPlats = null;
                        int nSize = 0;
                        Integer oPlat = new Integer(0);

                        try
                        {
                            vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
                            nSize = vPlats.size();

                            for(int j = 0; j < nSize; j++)
                            {

                                oPlat = (Integer)vPlats.elementAt(j);
                                // The not-in-component and duplicate checks are independent, so
                                // one platform can be reported by both.
                                if ( vComponentPlatforms.contains( oPlat ) == false )
                                {

                                    // Platform not defined in Component
                                    String sPlatform = OiscsPlatform.getPlatformCommonName(oPlat.intValue());
                                    String[] asElems = {sHelpEntity, sPlatform, sPlat};
                                    logErr("S_TEXT_HELP_PLATFORMS_NOT_IN_COMP", asElems, 0, true);
                                }

                                if ( oUnqPlatvalues.contains(oPlat) )
                                {

                                    // duplicate defn of Platform in Help Entity
                                    String sPlatform = OiscsPlatform.getPlatformCommonName(oPlat.intValue());
                                    String[] asElems = {sHelpEntity, sPlatform, sPlat};
                                    logErr("S_TEXT_HELP_PLATFORMS_DUPLICATE", asElems, 0, true);

                                }
                                else
                                {

                                    oUnqPlatvalues.addElement(oPlat);

                                }

                            }
                        }
                        catch(OiscuTextException e)
                        {
                            // An invalid short name is reported once for its key, and any
                            // platforms of that key after the failure are skipped.
                            Object[] asElems = {sHelpEntity, sPlat};
                            logErr("S_TEXT_HELP_PLATFORMS_NOT_VALID", asElems, 0, true);
                        }

                    } // End of while()

                } // End of if(eHelpEntityValKeys...)

          } // End of while()

      } // End of if(hHelp != null)

  } // End of resolveHelp()

  /**
   * Keys and values are printed in separate passes; they line up only because both follow the same
   * table order.
   */
  public void printHelpDetails( Hashtable hHelp)
  {
      if ( hHelp != null )
      {

          Enumeration eValues = hHelp.elements();
          Enumeration eValKeys = hHelp.keys();

          if( eValKeys != null && eValKeys.hasMoreElements() )
          {

              while ( eValKeys.hasMoreElements() )
              {
                  OiscuDebug.log(" Key : " + eValKeys.nextElement());

              }

          }

          while ( eValues != null && eValues.hasMoreElements() )
          {

              OiscuDebug.log(" Values " + (eValues.nextElement()).toString());

          }

      }

  }

  /*
   * Helper method to read help from file.
   *
   * If there is any error in help file then help status is set to error in
   * help file and the objects are updated on error.
   */
  public void readHelpFromFile() throws FileNotFoundException, OiscuFatalException, OiscmAbortException, OiscuParseException, ParseException
  {

      try
      {

          Hashtable oHelp = getHelp();
          Hashtable value = null;

          if( oHelp != null )
          {

            // retrieve all help
            Enumeration values = oHelp.elements();
            Enumeration keys = oHelp.keys();

            while( keys != null && keys.hasMoreElements() )
            {
                String szKey = (String)(keys.nextElement());
                // After the first load the state is non-zero, so each call gets the stored table
                // without parsing again.
                value = getHelp(szKey);

            } // End of while()

          } // End of if( oHelp != null )

      }
      catch(OiscuFatalException ofe)
      {
         m_iTextHelpLoaded = -1;
      }
      catch (FileNotFoundException fnfe)
      {
         m_iTextHelpLoaded = -1;
      }
      catch(OiscmAbortException oae)
      {
         m_iTextHelpLoaded = -1;
      }
      catch(OiscuParseException ope)
      {
         m_iTextHelpLoaded = -1;
      }
      catch(ParseException pe)
      {
         m_iTextHelpLoaded = -1;
      }

      // State -1 can come from the first load or from any getHelp(String) call in the loop above.
      if ( m_iTextHelpLoaded == -1 )
          updateObjectsOnError( 0, (OiscsInstallComponent)m_oTextInstallUnit );

  }

  /*
   * updates help objects on error.
   */

  private static void updateHelpOnError( OiscsInstallComponent oComp )
  {

        Vector vComponentPlatforms = OiscuHelper.intArrtoVector( oComp.getPlatforms() );
        int nSize = vComponentPlatforms.size();

        for(int i = 0; i < nSize; i++)
        {
          try
          {

            // set empty help file on oComp
            int platID = ((Integer) vComponentPlatforms.elementAt(i)).intValue();
            // An empty name is set for every component platform so that none keeps help from a
            // failed load. A platform that cannot be set is logged, and the loop goes on.
            oComp.setHelpFileFor(platID, "");

          }
          catch (OiscuTextException e)
          {
              logErr(e);
          }
        }

  }

  /*
  * return item type as defined in the install unit of GENERAL section
  *
  */
  public static int getTextInstallUnitType(String sTextInstallUnitFile) throws OiscuFatalException,OiscmAbortException
  {
      try
      {
          
        // remove extension if any from the file name
        int i = sTextInstallUnitFile.lastIndexOf(".prp");
        if (i != -1)
            sTextInstallUnitFile = sTextInstallUnitFile.substring(0,i);
        // initialise parser objects
        try
        {
            initDataDefnParser(sTextInstallUnitFile + ".prp");
        }
        catch(FileNotFoundException e)
        {
            String[] asElems = {sTextInstallUnitFile + ".prp"};
            logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);
            return -1;
        }
        // get GENERAL section details
        Hashtable oGeneral = getGeneralSection();
        if (oGeneral == null)
        {
            return -1;
        }
        // get the TYPE OiscxTextINIValue from the section
        OiscxTextINIValue oVal = (OiscxTextINIValue)(oGeneral.get("TYPE"));
        String sType = null;
        if (oVal != null)
        {
            // Because getGeneralSection places a TYPE entry before parsing, an empty TYPE normally
            // reaches the sType null check below rather than the oVal null branch.
            sType = (String)oVal.getValue();

        }
        else
        {
            // raise error for missing TYPE
            logErr("S_TEXT_TYPE_EMPTY", 0, true);
            return -1;
        }
        
        int iTextInstallUnitType = -1;
        
        if (sType != null)
        {            
            // The match is case-insensitive: component gives 1, patch gives 2, patchSet gives 4.
            // Any other text is fatal, while a missing file, section or TYPE returns -1.
            if(sType.equalsIgnoreCase("component"))
            {
                 iTextInstallUnitType = 1;
                 return iTextInstallUnitType;
            }
            else if(sType.equalsIgnoreCase("patch"))
            {
                iTextInstallUnitType = 2;
                return iTextInstallUnitType;
            }
            else if(sType.equalsIgnoreCase("patchSet"))
            {
                iTextInstallUnitType = 4;
                return iTextInstallUnitType;
            }           
            else // raise error for INVALID TYPE
            {
                // The line number from the parsed value lets the message point at the TYPE line in
                // the file.
                Object[] asElems = {String.valueOf(oVal.getLineNumber()), oVal.getValue()};
                logErr("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems, 0, true);
                throw(new OiscuFatalException("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems));
            }
            
        }
        else
        {
            logErr("S_TEXT_TYPE_EMPTY", 0, true);
            return -1;
        }
        
      }
      catch(ClassCastException e)
      {
        String[] asElems = {"GENERAL", sTextInstallUnitFile + ".prp"};
        logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
        throw(new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems));
      }
      finally
      {
        //clean parser object and other temp. objects to recover some memory

        cleanup();
      }      
        
  }
  
  /*
   * Returns the Install Unit is a New Install Unit or not
   */
  
  public boolean isNewInstallUnit()
  {
      return m_bNewInstallUnit;
  }
  
  /*
   * Helper to set message listener from product
   */
  public static void setMessageListener(OiscgIMessageListener oML)
  {
    // The listener is static, so setting it affects every instance and the parser calls that
    // follow. It is also adapted to receive log-file messages.
    s_oMessageListener = oML;

    /*
     * Add a message listener for logging
     */
    OiscuProgressMessageAdapter oMessageAdapter = new OiscuProgressMessageAdapter(oML);
    OiscxLogUtil.setMessageListener(OiscxLogUtil.LOG_FILE, oMessageAdapter);
  }

  /*
   * Helper to get message listener from product
   */
  public static OiscgIMessageListener getMessageListener()
  {
    return s_oMessageListener;
  }


  /*
   * get GENERAL section and its entries from the file and validate its
   * OSPVERSION entry
   */
  private static Hashtable getGeneralSection() throws OiscmAbortException, OiscuFatalException
  {

      try
      {

        // just reset all old errors of previous failed run for this component
        clearErrorLog();

        // get GENERAL section entries
        Hashtable oGeneral = new Hashtable();
        Hashtable oSysData = new Hashtable();
        Exception oParseException = null;
        // TYPE and OSPVERSION are put in the table before parsing so the parser has these entries
        // to fill. Because of this, lookups of them afterwards normally find an entry, and an
        // absent value is caught by the null checks on getValue().
        oGeneral.put("OSPVERSION", new OiscxTextINIValue(0));
        oGeneral.put("TYPE", new OiscxTextINIValue(0));
        try
        {
          s_oDataDefnParser.getINISection(oGeneral, oSysData, false, s_oMessageListener, s_aiFdbk, null);
        }
        catch(ParseException e)
        {
            // This method is static and does not get the file name, so the message names only the
            // ".prp" suffix.
            String sSubstitute = constructParseErrorMessage(".prp", "GENERAL properties", e);
            String[] asElems = {sSubstitute};

            logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
           throw(new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems));
        }
        catch(TokenMgrError e1)
        {
            String sSubstitute = constructTokenMgrErrorMessage(".prp", "GENERAL properties", e1);
            String[] asElems = {sSubstitute};
            logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
            throw(new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems));
        }
        catch (OiscuParseException e)
        {
            // The parse exception is kept so the summary message is logged before it is rethrown
            // wrapped as fatal.
            oParseException = e;

        }

        if ( oParseException != null )
            {
                logErr("S_TEXT_CMP_PARSE_ERR_GENERAL_PROPS", 0, true);
                OiscuFatalException eFatal = new OiscuFatalException( oParseException );
                throw( eFatal );
            }

            String sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
            // GENERAL must be the first section read. Any other header, or none, is logged as
            // unexpected and then reported as a missing GENERAL section.
            if ( sSectionHeader == null || sSectionHeader.equalsIgnoreCase("GENERAL") == false )
            {

              // throw exception and return
              String [] asElems1 = {sSectionHeader};
              logErr("S_TEXT_UNEXPECTED_SECTION", asElems1, 1, true);

              String [] header = {"GENERAL"};
              logErr("S_TEXT_MISSING_SECTION", header, 0, true);
              throw( new OiscuFatalException("S_TEXT_MISSING_SECTION", header) );

            }

            // get the OSPversion OiscxTextINIValue from the section
            OiscxTextINIValue oVal = (OiscxTextINIValue)(oGeneral.get("OSPVERSION"));
            String sVer = null;
            if (oVal != null)
                sVer = (String)oVal.getValue();
            else
            {

              // raise error for missing OSPVERSION
              logErr("S_TEXT_OSPVERSION_EMPTY", 0, true);
              throw( new OiscuFatalException("S_TEXT_OSPVERSION_EMPTY") );

            } // End of if(oVal != null)

            if ( sVer == null )
            {

              // raise error for missing OSPVERSION
              logErr("S_TEXT_OSPVERSION_EMPTY", 0, true);
              throw( new OiscuFatalException("S_TEXT_OSPVERSION_EMPTY") );

            }

            // comparision with 1.7, 2.1, 2.2 & 2.3
            OiiiVersion oVer_17 = new OiiiVersion("1.7");      
            OiiiVersion oVer_21 = new OiiiVersion("2.1");
            OiiiVersion oVer_22 = new OiiiVersion("2.2");
            OiiiVersion oVer_23 = new OiiiVersion("2.3");
            OiiiVersion oVer    = new OiiiVersion(sVer);
                        
            // The version must equal one of 1.7, 2.1, 2.2 or 2.3; for example "2.0" or "2.4" is
            // rejected as fatal.
            if ( oVer.equals(oVer_17)   ||
                 oVer.equals(oVer_17)   ||
                 oVer.equals(oVer_21)   ||
                 oVer.equals(oVer_22)   ||
                 oVer.equals(oVer_23) )
            { // valid versions

            }
            else
            {
                String[] asElems = {sVer};
                logErr("S_TEXT_OSPVERSION_INVALID", asElems, 0, true);

                // throw exception as invalid version
                throw( new OiscuFatalException("S_TEXT_OSPVERSION_INVALID", asElems) );
            }

        return oGeneral;

      }
      catch(ClassCastException e)
      {
        String[] asElems = {"GENERAL", ".prp"};
        logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
        throw(new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems));
      }
      finally
      {

        // clean all temp objects
        cleanup();

      }

  } // End of getGeneralSection()

    /**
     * Set to true only when this class creates the unit rather than reusing the binary one.
     * Nothing in this method sets it back to false.
     */
    private boolean                         m_bNewInstallUnit  = false;
    /**
     * With the default of 1.7, components read MOHOPTION instead of HOMETYPE, and CLONABLE is
     * skipped because it needs 2.3 or later.
     */
    private OiiiVersion                     m_oVersion         = new OiiiVersion("1.7");                  // Script format version; selects which properties are read.

    /**
     * Retrieves all unit-specific properties from the <Unit>.prp script.
     *
     * @param  iTextInstallUnitType  Type of the install unit to be extracted: a component (1), a patch (2) or a patchset (4).
     * @param  oBinaryUnit           Corresponding binary install unit object; if null, a new install unit must be instantiated. If not null, it is assumed that the
     *                               install unit has already been loaded from its object file; in other words, a new install unit is not created in this method
     *                               in this case.
     * @return                       The OiscsInstallComponent/OiscsPatch/OiscsPatchset object, or null if errors were found.
     * @exception  OiscuParseException  Thrown when an entry has an incorrect format.
     * @exception  ParseException    Thrown when an unparsable token is encountered.
     */
    private OiscsInstallUnit getProperties(final int iTextInstallUnitType,
                                           OiscsInstallUnit oBinaryUnit) throws OiscuParseException, ParseException,OiscmAbortException
    {

        // Stays null on every error path, so a null return means the unit failed to load. The
        // error itself is in the error log.
        OiscsInstallUnit oInstallUnit = null;
        long startTime = System.currentTimeMillis();
        try {
            // Each load starts with an empty error log.
            clearErrorLog();

            final String[] asElems = { m_sTextComponent + ".prp" };
            logErr("S_TEXT_LOADING_PROPERTIES", asElems, 2, true);

            OiscsInstallComponent oComponent = null;
            OiscsPatch oPatch = null;
            Hashtable oProps = new Hashtable();

            // Only keys registered here get filled by the parser. A registered key always maps to
            // a value object, and isSpecified() tells whether the script set it. An unregistered
            // key makes get() return null.
            switch (iTextInstallUnitType) {
                case 1:
                    oProps.put("NAME", new OiscxTextINIValue(0));
                    oProps.put("INTERNALNAME", new OiscxTextINIValue(0));
                    oProps.put("VERSION", new OiscxTextINIValue(0));
                    oProps.put("PLATFORMS", new OiscxTextINIValue(1));
                    oProps.put("LANGUAGES", new OiscxTextINIValue(1));
                    oProps.put("DESCRIPTION", new OiscxTextINIValue(0));
                    oProps.put("REPLACERANGE", new OiscxTextINIValue(0));
                    oProps.put("RELEASETYPE", new OiscxTextINIValue(0));
                    oProps.put("MOHOPTION", new OiscxTextINIValue(0));
                    oProps.put("HOMETYPE", new OiscxTextINIValue(0));
                    oProps.put("OHTYPE", new OiscxTextINIValue(0));
                    oProps.put("TOPLEVEL", new OiscxTextINIValue(0));
                    oProps.put("CLONABLE", new OiscxTextINIValue(0));
                    oProps.put("MAPLOCATION", new OiscxTextINIValue(0));
                    break;
                case 2:
                    oProps.put("NAME", new OiscxTextINIValue(0));
                    oProps.put("VERSION", new OiscxTextINIValue(0));
                    oProps.put("PLATFORMS", new OiscxTextINIValue(1));
                    oProps.put("LANGUAGES", new OiscxTextINIValue(1));
                    oProps.put("DESCRIPTION", new OiscxTextINIValue(0));
                    oProps.put("BASECOMPONENT", new OiscxTextINIValue(2));
                    oProps.put("MAPLOCATION", new OiscxTextINIValue(0));
                    break;
                case 4:
                    oProps.put("NAME", new OiscxTextINIValue(0));
                    oProps.put("INTERNALNAME", new OiscxTextINIValue(0));
                    oProps.put("VERSION", new OiscxTextINIValue(0));
                    oProps.put("DESCRIPTION", new OiscxTextINIValue(0));
                    break;
                default:
                    break;
            }

            Hashtable oSysData = new Hashtable();
            try {
                s_oDataDefnParser.getINISection(oProps, oSysData, false, s_oMessageListener,
                                                s_aiFdbk, null);
            } catch (ParseException e) {
                // Parsing error.
                String sSubstitute = constructParseErrorMessage(m_sTextComponent + ".prp",
                                                                "PROPERTIES", e);
                String[] asElems1 = { sSubstitute };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                return null;
            } catch (TokenMgrError e1) {
                // Parsing error.
                String sSubstitute = constructTokenMgrErrorMessage(m_sTextComponent + ".prp",
                                                                   "PROPERTIES", e1);
                String[] asElems1 = { sSubstitute };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                return null;
            }

            final String sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
            // The section name is compared ignoring case. If the section is missing or has another
            // name, nothing is built.
            if (sSectionHeader == null || !sSectionHeader.equalsIgnoreCase("PROPERTIES")) {
                String[] asElems1 = { "PROPERTIES" };
                logErr("S_TEXT_MISSING_SECTION", asElems1, 0, true);
                return null;
            }
            OiscxTextINIValue oINIValue = null;
            String sValue = null;
            String sMapLoc = null;

            switch (iTextInstallUnitType) {
                case 1:

                    // A null binary unit means the component comes only from the script. Otherwise
                    // the existing object is updated in place, so any flag not set below keeps its
                    // earlier value.
                    if (oBinaryUnit == null) {
                        oComponent = new OiscsInstallComponent(true, this);
                        m_bNewInstallUnit = true;
                    } else
                        oComponent = (OiscsInstallComponent)oBinaryUnit;
                    setCommonProperties(oComponent, oProps);
                    setPlatsAndLangs(oComponent, oProps);

                    // InternalName.
                    oINIValue = (OiscxTextINIValue)oProps.get("INTERNALNAME");
                    // InternalName is mandatory for components. When it is missing, the error is
                    // logged and parsing continues, but the error count later rejects the
                    // component.
                    if (oINIValue.isSpecified()) {
                        try {
                            sValue = (String)oINIValue.getValue();
                            sValue = OiscuParserOps.trimQoutes(sValue);
                            oComponent.setInternalName(sValue);
                        } // try
                        catch (OiscuTextException e) {
                            logErr(e);
                        } // catch
                    } else {
                        String[] asElems1 = { "InternalName" };
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems1, 0, true);
                    }

                    // Replace range: firstRelease, replaceAll, noReplace or an explicit replace version.
                    oINIValue = (OiscxTextINIValue)oProps.get("REPLACERANGE");
                    if (oINIValue.isSpecified()) {
                        boolean bFirstRelease = false;
                        sValue = (String)oINIValue.getValue();
                        sValue = OiscuParserOps.trimQoutes(sValue);
                        String sMessage = sValue;
                        // firstRelease skips the version comparison entirely. replaceAll and
                        // noReplace pass a localized message text to setStartReplaceVersion
                        // instead of a version.
                        if (sValue.equalsIgnoreCase("firstRelease")) {
                            bFirstRelease = true;
                        } else if (sValue.equalsIgnoreCase("replaceAll"))
                            sMessage = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
                        else if (sValue.equalsIgnoreCase("noReplace"))
                            sMessage = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
                        else {
                            // Otherwise it must be a valid replace version.
                            final String[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                       sValue };
                            try {
                                OiscsVersion.validateReplaceVersion(sValue);

                            } // try
                            catch (OiscuTextException e) {
                                // A null message marks the replace version as rejected, so
                                // setStartReplaceVersion is not called for it.
                                sMessage = null;
                                logErr("S_TEXT_REPLACERANGE_INVALID", asElems1,
                                       0, true);
                            } // catch
                        }
                        if (bFirstRelease)
                            oComponent.setFirstRelease(true, true);
                        else if (sMessage != null) {
                            // The component version is compared as given in the script. The
                            // replace value is compared with its quotes already trimmed.
                            oINIValue = (OiscxTextINIValue)oProps.get("VERSION");
                            String version = ((String)oINIValue.getValue());
                            oINIValue = (OiscxTextINIValue)oProps.get("REPLACERANGE");
                            final String[] asElems1 = {
                                                       String.valueOf(oINIValue.getLineNumber()) };

                            final OiiiVersion oVer = new OiiiVersion(version);
                            final OiiiVersion oReplVer = new OiiiVersion(sValue);
                            // Version component and replace version cannot be the same.
                            if (oReplVer.equals(oVer)) {
                                logErr("S_TEXT_REPLACEVERSION_SAME", asElems1,
                                       0, true);
                            } else {
                                try {
                                    oComponent.setStartReplaceVersion(sMessage, true);
                                } // try
                                catch (OiscuTextException e) {
                                    logErr(e, oINIValue.getLineNumber());
                                } // catch
                            }
                        }
                    } // if (oINIValue.isSpecified())

                    // Release type
                    oINIValue = (OiscxTextINIValue)oProps.get("RELEASETYPE");
                    if (oINIValue.isSpecified()) {
                        try {
                            oComponent.setRelease((String)oINIValue.getValue(), true);
                        } // try
                        catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch
                    }

                    // File Map Location
                    oINIValue = (OiscxTextINIValue)oProps.get("MAPLOCATION");
                    if (oINIValue.isSpecified()) {
                        sMapLoc = (String)oINIValue.getValue();
                        // The value is trimmed only for this test, so " . " is skipped too. Any
                        // other value is stored as written, untrimmed.
                        if (!sMapLoc.trim().equals(".")) // Current directory not stored.
                        {
                            oComponent.setFilemapLocation(sMapLoc);

                        }
                    }
                    final OiiiVersion oVersion17 = new OiiiVersion("1.7");
                    if (m_oVersion.equals(oVersion17)) {
                        // MOHOPTION is the home type setting used by 1.7 scripts. Later scripts
                        // use HOMETYPE and OHTYPE instead.
                        oINIValue = (OiscxTextINIValue)oProps.get("MOHOPTION");
                        if (oINIValue.isSpecified()) {
                            try {
                                sValue = (String)(oINIValue.getValue());
                                sValue = OiscuParserOps.trimQoutes(sValue);
                                // Exactly one of SingleOH, MOH, NoOH and ApplTopH ends up true.
                                // Each branch clears the other three explicitly, because a reused
                                // binary unit may still carry earlier flags.
                                if (sValue.equalsIgnoreCase("SOH")) {
                                    oComponent.setSingleOH(true, true);// SingleOH
                                    oComponent.setMOH(false, true); // mutually exclusive with SingleOH.
                                    oComponent.setNoOH(false, true);
                                    oComponent.setApplTopH(false, true);
                                } else if (sValue.equalsIgnoreCase("MOH")) {
                                    oComponent.setMOH(true, true); // Multioh.
                                    oComponent.setSingleOH(false, true); // mutually exclusive with SingleOH and NoOH.
                                    oComponent.setNoOH(false, true); // mutually exclusive with MOH and SOH.
                                    oComponent.setApplTopH(false, true);
                                } else if (sValue.equalsIgnoreCase("NOH")) {
                                    oComponent.setNoOH(true, true); // NoOH
                                    oComponent.setSingleOH(false, true);
                                    oComponent.setMOH(false, true);
                                    oComponent.setApplTopH(false, true);
                                } else {
                                    // Invalid ohtype.
                                    final String[] asElems1 = { sValue };
                                    // Throwing here skips the installer variable update. The outer
                                    // catch logs the error, and the home flags stay as they were.
                                    throw new OiscuTextException("S_TEXT_INVALID_OH", asElems1);
                                }
                                // Update the installer variables.
                                try {
                                    // The home flags have changed, so the installer variables are
                                    // recomputed from the component. A failure here is logged but
                                    // does not stop the load.
                                    oComponent.getIdentifierManager().updateInstallerVariables(
                                                                                               oComponent);
                                } catch (OiscuCantModifyObjectExcpn e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }
                                catch (OiscuEnumException e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }
                            }//Outter try
                            catch (OiscuTextException e) {
                                logErr(e, oINIValue.getLineNumber());
                            }
                        }
                    } else {
                        // 1.8 or later scripts.
                        // HomeType is mandatory.
                        oINIValue = (OiscxTextINIValue)oProps.get("HOMETYPE");
                        // A missing HOMETYPE is logged as an error. The home flags are left as
                        // they were.
                        if (oINIValue == null || !oINIValue.isSpecified()) {
                            logErr("S_TEXT_HOMETYPE_NOT_SPECIFIED", 0, true);
                        }
                        else if (oINIValue.isSpecified()) {
                            try {
                                sValue = (String)(oINIValue.getValue());
                                sValue = OiscuParserOps.trimQoutes(sValue);
                                if (sValue.equalsIgnoreCase("INDEPENDENT")) {
                                    oComponent.setSingleOH(false, true); // independent product.
                                    oComponent.setMOH(false, true);
                                    oComponent.setNoOH(true, true);
                                    oComponent.setApplTopH(false, true);

                                    // Ohtype is not allowed in this case.
                                    oINIValue = (OiscxTextINIValue)oProps.get("OHTYPE");
                                    // A value for OHTYPE only draws a logged message here. It does
                                    // not change the flags just set.
                                    if (oINIValue != null && oINIValue.isSpecified()) {
                                        // warning: OhType ignored.
                                        final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                        logErr("S_TEXT_OHTYPE_IGNORE", asElems1, 1, true);
                                    }

                                } // if
                                else if (sValue.equalsIgnoreCase("APPLTOP")) {
                                    oComponent.setSingleOH(false, true);
                                    oComponent.setMOH(false, true);
                                    oComponent.setNoOH(false, true);
                                    oComponent.setApplTopH(true, true);

                                    // Ohtype is not allowed in this case.
                                    oINIValue = (OiscxTextINIValue)oProps.get("OHTYPE");
                                    if (oINIValue != null && oINIValue.isSpecified()) {
                                        // warning: OhType ignored.
                                        final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                        logErr("S_TEXT_OHTYPE_IGNORE", asElems1, 1, true);
                                    }

                                } // else if
                                else if (sValue.equalsIgnoreCase("ORACLEHOME")) {
                                    // Look for OhType
                                    oComponent.setNoOH(false, true);
                                    oComponent.setApplTopH(false, true);

                                    // OhType is expected in this case.
                                    oINIValue = (OiscxTextINIValue)oProps.get("OHTYPE");
                                    if (oINIValue == null || !oINIValue.isSpecified()) {
                                        // With no OHTYPE, the component defaults to multi home.
                                        // OHTypeSpecified records that the default was used.
                                        oComponent.setMOH(true, true); // Default multioh.
                                        oComponent.setSingleOH(false, true); // mutually exclusive with SingleOH and NoOH.
                                        oComponent.setOHTypeSpecified(false);
                                        logErr("S_TEXT_OHTYPE_NOT_SPECIFIED",
                                               1, true);
                                    } else {
                                        // This is set to true even when the OHTYPE entry has no
                                        // value, so the flags below are then left as they were.
                                        oComponent.setOHTypeSpecified(true);
                                        if (oINIValue.isSpecified()) {
                                            sValue = (String)(oINIValue.getValue());
                                            sValue = OiscuParserOps.trimQoutes(sValue);
                                            if (sValue.equalsIgnoreCase("SOH")) {
                                                oComponent.setSingleOH(true, true);// SingleOH
                                                oComponent.setMOH(false, true); // mutually exclusive with SingleOH.

                                            } else if (sValue.equalsIgnoreCase("MOH")) {
                                                oComponent.setMOH(true, true); // Multioh.
                                                oComponent.setSingleOH(false, true); // mutually exclusive with SingleOH and NoOH.
                                            } else {
                                                // Invalid ohtype.
                                                final String[] asElems1 = { sValue };
                                                throw new OiscuTextException("S_TEXT_INVALID_OHTYPE",asElems1);
                                            }
                                        } // oINIValue.isSpecified()
                                    }// else
                                } // else if
                                else {
                                    // Invalid hometype.
                                    oComponent.setMOH(true, true); // Default mutliOH.
                                    oComponent.setSingleOH(false, true);

                                    final String[] asElems1 = { sValue };
                                    throw new OiscuTextException("S_TEXT_INVALID_HOMETYPE",
                                                                 asElems1);
                                }// else

                                // Update the installer variables.
                                try {
                                    oComponent.getIdentifierManager().updateInstallerVariables(
                                                                                               oComponent);
                                } catch (OiscuCantModifyObjectExcpn e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }
                                catch (OiscuEnumException e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }

                            }//Outter try
                            catch (OiscuTextException e) {
                                logErr(e, oINIValue.getLineNumber());
                            }
                        } // hometype
                    } // else 1.8 or later scripts
                      // Top Level : optional
                    oINIValue = (OiscxTextINIValue)oProps.get("TOPLEVEL");
                    if (oINIValue.isSpecified()) {
                        sValue = (String)oINIValue.getValue();
                        sValue = OiscuParserOps.trimQoutes(sValue);
                        // Only TRUE or FALSE are accepted, in any case, after quotes are trimmed.
                        // Any other value is logged, and the existing top level flag is kept.
                        if (sValue.equalsIgnoreCase("TRUE"))
                            oComponent.setTopLevel(true, true);
                        else if (sValue.equalsIgnoreCase("FALSE"))
                            oComponent.setTopLevel(false, true);
                        else {
                            final String[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                       sValue };
                            logErr("S_TEXT_INVALID_TOPLEVEL", asElems1, 0,
                                   true);
                        }
                    }
                    // Clonable : optional
                    final OiiiVersion oVersion23 = new OiiiVersion("2.3");
                    // CLONABLE is read only for script version 2.3 or later. Earlier scripts leave
                    // the clonable flag untouched.
                    if (m_oVersion.equals(oVersion23) || m_oVersion.laterThan(oVersion23)) {
                        oINIValue = (OiscxTextINIValue)oProps.get("CLONABLE");
                        if (oINIValue.isSpecified()) {
                            sValue = (String)oINIValue.getValue();
                            sValue = OiscuParserOps.trimQoutes(sValue);
                            if (sValue.equalsIgnoreCase("TRUE"))
                                oComponent.setClonable(true, true);
                            else if (sValue.equalsIgnoreCase("FALSE"))
                                oComponent.setClonable(false, true);
                            else {
                                final String[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                           sValue };
                                logErr("S_TEXT_INVALID_CLONABLE", asElems1,
                                       0, true);
                            }
                        }
                    }

                    // Errors logged anywhere in this case, including non-fatal ones above, reject
                    // the whole component.
                    final int nErrors1 = s_aiFdbk[0];
                    final int nWarnings2 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors1 + " Warnings : " + nWarnings2);

                    if (nErrors1 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    oInstallUnit = oComponent;
                    break;

                case 2:
                    // Without a binary unit, the patch is built from the script path itself.
                    if (oBinaryUnit == null) {
                        oPatch = OiscsPatch.getPatchFromText(m_sTextComponent + ".prp", false,
                                                             this);
                        m_bNewInstallUnit = true;
                    } else {
                        oPatch = (OiscsPatch)oBinaryUnit;
                    }
                    // Common properties and platforms must be set before BASECOMPONENT is read,
                    // because the base platform check compares against oPatch.getPlatforms().
                    setCommonProperties(oPatch, oProps);
                    setPlatsAndLangs(oPatch, oProps);

                    // Stop before the base component is processed if setting the common
                    // properties, platforms or languages already logged errors.
                    final int nErrors5 = s_aiFdbk[0];
                    final int nWarnings5 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors5 + " Warnings : " + nWarnings5);

                    if (nErrors5 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }

                    // Base Component.
                    oINIValue = (OiscxTextINIValue)oProps.get("BASECOMPONENT");
                    if (oINIValue.isSpecified()) {
                        final Vector vBaseComponent = (Vector)oINIValue.getValue();
                        if (vBaseComponent.size() != 3) {
                            final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                       "BaseComponent" };
                            logErr("S_TEXT_INVALID_RHS1", asElems1, 0, true);
                        }
                        final String sInternalName = (String)vBaseComponent.elementAt(0);
                        final String sVersion = (String)vBaseComponent.elementAt(1);
                        // For example, a list of three entries holds the internal name, the
                        // version, and then either one short platform name or a list of them.
                        final Object oPlatValue = vBaseComponent.elementAt(2); // can be either a string or a vector of platform names.
                        final OiscsPatchCompProps oBaseProps = oPatch.getBaseProperties();

                        // Set the patch internal name, and the base props back reference
                        // to the patch and internal name.
                        try {
                            oPatch.setInternalName(sInternalName);
                            oBaseProps.setBackRef(oPatch);
                            // The base properties get their own String instance of the internal
                            // name.
                            oBaseProps.setInternalName(new String(sInternalName));
                        } catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch

                        // Version
                        try {
                            oBaseProps.setVersion(sVersion);
                        } catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch

                        // Verify that the patch platforms are a sub-vector of the base platforms.
                        final Vector patchPlats = OiscuHelper.intArrtoVector(oPatch.getPlatforms());
                        Vector basePlats = null;
                        boolean validPlats = true;

                        try {
                            if (oPlatValue instanceof String) {
                                final String sPlat = (String)(oPlatValue);
                                basePlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
                                if (basePlats != null && basePlats.size() == 0) {
                                    final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                    logErr("S_TEXT_PATCH_BASE_PLATFORMS_NOT_VALID", asElems1,
                                           0, true);
                                    break;
                                } // if
                            } else {
                                if (oPlatValue instanceof Vector) {
                                    basePlats = (Vector)oPlatValue;
                                    basePlats = OiscuHelper.getPlatformsfromShortNames(basePlats);
                                } else {
                                    final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                    logErr("S_TEXT_PATCH_BASE_PLATFORMS_NOT_VALID", asElems1,
                                           0, true);
                                } // else
                            } // else
                        } // try
                        catch (OiscuTextException e) {
                            // A platform name that cannot be resolved sends the load straight to
                            // the mismatch error below, without the containment check.
                            validPlats = false;
                            logErr(e, oINIValue.getLineNumber());
                        } // catch

                        final int[] basePlatsArray = OiscuHelper.vectortoInt(basePlats);
                        if (validPlats) {
                            validPlats = OiscuHelper.containsPlatforms(basePlats, patchPlats);
                        }
                        if (!validPlats) {
                            final Object[] args = {
                                                   String.valueOf(oINIValue.getLineNumber()),
                                                   OiscuHelper.getPlatformsShortNamesinBraces(
                                                                                              patchPlats,
                                                                                              null),
                                                   OiscuHelper.getPlatformsShortNamesinBraces(
                                                                                              basePlats,
                                                                                              null) };
                            logErr("S_TEXT_PATCH_PLATFORMS_INVALID", args,
                                   0, true);
                        } // if
                        else {
                            // The base platforms are stored only when the patch platforms fit
                            // inside them.
                            oBaseProps.setPlatforms(basePlatsArray);
                        } // else

                    }// if

                    else // base component not specified.
                    {
                        // BaseComponent is mandatory for patches. Leaving it out counts as an
                        // error, so the check below fails the load.
                        final String[] asElems1 = { "BaseComponent" };
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems1,
                               0, true);
                    }

                    // File Map Location
                    oINIValue = (OiscxTextINIValue)oProps.get("MAPLOCATION");
                    if (oINIValue.isSpecified()) {
                        sMapLoc = (String)oINIValue.getValue();
                        if (!sMapLoc.trim().equals(".")) // Current directory not stored.
                        {
                            oPatch.setFilemapLocation(sMapLoc);

                        }
                    } // if

                    // This is the last check for patches. It catches errors from the base
                    // component and the map location.
                    final int nErrors9 = s_aiFdbk[0];
                    final int nWarnings9 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors9 + " Warnings : " + nWarnings9);

                    if (nErrors9 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    oInstallUnit = oPatch;
                    break;
                case 4:
                    OiscsPatchset oPatchSet = null;
                    if (oBinaryUnit == null) {
                        // If the patchset cannot be created from the script, the load returns null
                        // at once.
                        try {
                            oPatchSet = new OiscsPatchset(m_sTextComponent + ".prp", false, true,
                                                          this);
                        } catch (OiscuTextException e) {
                            logErr(e);
                            return null;
                        }
                    }
                    else
                        oPatchSet = (OiscsPatchset)oBinaryUnit;

                    // Load the patches.
                    oPatchSet.getPatches();

                    // This check is made before the common properties are applied, so that a
                    // failure to load patches stops the load early.
                    final int nErrors13 = s_aiFdbk[0];
                    final int nWarnings13 = s_aiFdbk[1];

                    if (nErrors13 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    setCommonProperties(oPatchSet, oProps);
                    // InternalName
                    oINIValue = (OiscxTextINIValue)oProps.get("INTERNALNAME");
                    if (oINIValue.isSpecified()) {
                        try {
                            sValue = (String)oINIValue.getValue();
                            sValue = OiscuParserOps.trimQoutes(sValue);
                            oPatchSet.setInternalName(sValue);

                        } // try
                        catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch
                    } // if

                    else {
                        final String[] asElems1 = { "InternalName" };
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems1,
                               0, true);
                    }

                    // A missing or invalid InternalName is logged as an error and rejects the
                    // patchset here.
                    final int nErrors11 = s_aiFdbk[0];
                    final int nWarnings11 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors11 + " Warnings : " + nWarnings11);

                    if (nErrors11 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    oInstallUnit = oPatchSet;
                    break;
                // An unknown unit type registers no properties and builds nothing, so the method
                // returns null.
                default:
                    break;
            }// switch
        }// outter  try
        catch (ClassCastException e) {
            final String[] asElems = { "PROPERTIES", m_sTextComponent + ".prp" };
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
            throw new OiscuParseException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
        }
        finally {
          cleanup();
          long endTime = System.currentTimeMillis();
          OiscuTimeLogger.getTimeLogger().logTime(oInstallUnit,
                   OiscuTimeLogger.LOAD_PRP, startTime, endTime);

        }
        return oInstallUnit;
    }


    /**
     * oProps must hold an OiscxTextINIValue under NAME, VERSION and DESCRIPTION even when that
     * field is absent from the file, because isSpecified is called on each entry without a null
     * check.
     */
    private void setCommonProperties(OiscsInstallUnit oInstallUnit, Hashtable oProps)
    {
        String name = null;
        OiscxTextINIValue oINIValue = (OiscxTextINIValue)oProps.get("NAME");
        if(oINIValue.isSpecified())
        {
            try
            {
                name = (String)oINIValue.getValue();
                name = OiscuParserOps.trimQoutes(name);
                oInstallUnit.setName(name);
            }
            catch(OiscuTextException e)
            {
                OiscuDebug.log(e);
                logErr(e);
            }
        } else
        {
            // A missing name is logged and the method continues, so every missing mandatory field
            // is reported in a single pass.
            String asElems[] = {
                "Name"
            };
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
            asElems = null;
        }
        oINIValue = (OiscxTextINIValue)oProps.get("VERSION");
        if(oINIValue.isSpecified())
        {
            try
            {
                String version = (String)oINIValue.getValue();
                version = OiscuParserOps.trimQoutes(version);
                oInstallUnit.setVersion(version);
            }
            catch(OiscuTextException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        } else
        {
            String asElems[] = {
                "Version"
            };
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
            asElems = null;
        }
        oINIValue = (OiscxTextINIValue)oProps.get("DESCRIPTION");
        if(oINIValue.isSpecified())
        {
            try
            {
                String desc = (String)oINIValue.getValue();
                desc = OiscuParserOps.trimQoutes(desc);
                // Quotes are trimmed before newlines are replaced in the text.
                desc = OiscsConstant.replaceNewLineForTextField(desc);
                oInstallUnit.setDescription(desc, true);
            }
            catch(OiscuTextException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        } else
        {
            // DESCRIPTION is optional. When it is absent, the description is set to an empty
            // string with the flag false, unlike a given description, which is set with true.
            try
            {
                oInstallUnit.setDescription("", false);
            }
            catch(OiscuTextException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        }
    }

    /**
     * PLATFORMS is mandatory. LANGUAGES is optional, and when it is absent the unit's languages
     * are left as they are.
     */
    private void setPlatsAndLangs(OiscsInstallUnit oInstallUnit, Hashtable oProps)
    {
        OiscxTextINIValue oINIValue = (OiscxTextINIValue)oProps.get("PLATFORMS");
        if(oINIValue.isSpecified())
        {
            try
            {
                try
                {
                    Vector vPlats = getPlatformsFromPlatString(oINIValue, null);
                    // A null result leaves the unit's platforms unchanged. The error that caused
                    // it has already been logged by getPlatformsFromPlatString.
                    if(vPlats != null)
                    {
                        int platforms[] = OiscuHelper.vectortoInt(vPlats);
                        oInstallUnit.setPlatforms(platforms);
                    }
                }
                catch(OiscuTextException e)
                {
                    String asElems[] = {
                        String.valueOf(oINIValue.getLineNumber())
                    };
                    logErr("S_TEXT_COMP_PLATFORMS_NOT_VALID", asElems, 0, true);
                    asElems = null;
                }
            }
            catch(OiscuEnumException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
            catch(OiscuCantModifyObjectExcpn e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        } else
        {
            String asElems[] = {
                "Platforms"
            };
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
            asElems = null;
        }
        oINIValue = (OiscxTextINIValue)oProps.get("LANGUAGES");
        if(oINIValue.isSpecified())
        {
            try
            {
                Vector uvLangs = null;
                Object olangValue = oINIValue.getValue();
                new Vector(2, 2);
                if(olangValue instanceof String)
                {
                    String sLang = (String)olangValue;
                    // A comma in a single-string value is logged as invalid, but the string is
                    // still passed to the short-name lookup.
                    if(sLang.indexOf(',') != -1)
                    {
                        String asElems[] = {
                            String.valueOf(oINIValue.getLineNumber())
                        };
                        logErr("S_TEXT_COMP_LANGUAGES_NOT_VALID", asElems, 0, true);
                        asElems = null;
                    }
                    uvLangs = OiscuHelper.getLanguagesfromShortNames(sLang, null).toVector();
                } else
                if(olangValue instanceof Vector)
                {
                    uvLangs = OiscuHelper.getLanguagesfromShortNames((Vector)olangValue).toVector();
                } else
                {
                    String asElems[] = {
                        String.valueOf(oINIValue.getLineNumber())
                    };
                    logErr("S_TEXT_COMP_LANGUAGES_NOT_VALID", asElems, 0, true);
                    asElems = null;
                }
                if(uvLangs != null)
                    oInstallUnit.setLanguages(uvLangs, true);
            }
            catch(OiscuCantModifyObjectExcpn e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
            catch(OiscuParseException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        }
    }

    private void setLoadingMethodTypes()
    {
    }

    private static Vector getPlatformsFromPlatString(OiscxTextINIValue oVal, OiscsInstallUnit oTextUnit)
        throws OiscuTextException
    {
        return getPlatformsFromPlatString(oVal, oTextUnit, true);
    }

    /**
     * A String value resolves as follows: "ALL_PLATFORMS" gives every platform; a value without a
     * comma is looked up as short names; any other value logs S_TEXT_PLATFORMS_INVALID and leaves
     * the result null. Returns null when oVal is null.
     */
    private static Vector getPlatformsFromPlatString(OiscxTextINIValue oVal, OiscsInstallUnit oTextUnit, boolean bSetVal)
        throws OiscuTextException
    {
        Vector vPlats = null;
        if(oVal != null)
        {
            Object oPlatValue = oVal.getValue();
            if(oPlatValue instanceof String)
            {
                String sPlat = (String)oPlatValue;
                if(sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
                    vPlats = OiscsPlatform.getPlatformsAsVect();
                else
                if(sPlat.indexOf(',') == -1)
                    vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat, oTextUnit);
                else
                if(oTextUnit != null)
                {
                    if(sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
                        vPlats = OiscuHelper.intArrtoVector(oTextUnit.getPlatforms());
                    else
                    {
                        Object asElems[] = {
                            String.valueOf(oVal.getLineNumber())
                        };
                        logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                        asElems = null;
                    }
                } else
                {
                    Object asElems[] = {
                        String.valueOf(oVal.getLineNumber())
                    };
                    logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                    asElems = null;
                }
                // With bSetVal set, the resolved Vector replaces the String in oVal, so later
                // reads get platform values instead of text. A Vector input is never written back.
                if(bSetVal && vPlats != null)
                    oVal.setValue(vPlats);
            } else
            if(oPlatValue instanceof Vector)
            {
                vPlats = (Vector)oPlatValue;
                vPlats = OiscuHelper.getPlatformsfromShortNames(vPlats, oTextUnit);
            } else
            {
                Object asElems[] = {
                    String.valueOf(oVal.getLineNumber())
                };
                logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                asElems = null;
            }
        }
        return vPlats;
    }

    /**
     * Unlike getPlatformsFromPlatString, this returns an empty Vector rather than null for a null
     * value or an empty string. A comma-separated string returns the empty Vector without logging
     * anything.
     */
    private static Vector getAllPlatformsFromPlatString(OiscxTextINIValue oVal, OiscsInstallUnit oTextUnit)
        throws OiscuTextException
    {
        Vector vPlats = new Vector();
        if(oVal != null)
        {
            Object oPlatValue = oVal.getValue();
            if(oPlatValue instanceof String)
            {
                String sPlat = (String)oPlatValue;
                if(sPlat == null || sPlat.length() == 0)
                    return vPlats;
                if(sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
                    vPlats = OiscsPlatform.getPlatformsAsVect();
                else
                if(sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
                    vPlats = OiscuHelper.intArrtoVector(oTextUnit.getPlatforms());
                else
                if(sPlat.indexOf(',') == -1)
                    vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
            } else
            if(oPlatValue instanceof Vector)
            {
                vPlats = (Vector)oPlatValue;
                // When the first element is "COMPONENT_PLATFORMS", the whole list is replaced by
                // the unit's platforms and the remaining elements are ignored. An empty Vector is
                // returned unchanged.
                if(vPlats.size() > 0)
                    if(((String)vPlats.elementAt(0)).equalsIgnoreCase("COMPONENT_PLATFORMS"))
                        vPlats = OiscuHelper.intArrtoVector(oTextUnit.getPlatforms());
                    else
                        vPlats = OiscuHelper.getPlatformsfromShortNames(vPlats);
            } else
            {
                Object asElems[] = {
                    String.valueOf(oVal.getLineNumber())
                };
                logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                asElems = null;
            }
        }
        return vPlats;
    }

    /**
     * The parser is a single static instance shared by all callers, so only one file can be parsed
     * at a time. Each call wraps the file in a new reader.
     */
    public static OiscxTextDataDefnParser initDataDefnParser(String sFile)
        throws FileNotFoundException
    {
        FileInputStream fis = new FileInputStream(sFile);
        s_oReader = new LineNumberReader(new BufferedReader(new InputStreamReader(fis), s_iBufSiz));
        if(s_oDataDefnParser == null)
        {
            s_oDataDefnParser = new OiscxTextDataDefnParser(s_oReader);
            // Tracing is set only when the parser is first created. Later calls keep whatever
            // state it already has.
            if(OiscuDebug.s_debug)
                s_oDataDefnParser.enable_tracing();
        } else
        {
            s_oDataDefnParser.setInputReader(s_oReader);
            // The reused parser is pointed at the new reader and its line count restarts from 0 so
            // that reported lines match the new file.
            s_oDataDefnParser.initLineNumber(0);
        }
        return s_oDataDefnParser;
    }

    /**
     * The reader reference is cleared only when close succeeds.
     */
    public static void cleanup()
    {
        if(s_oReader != null)
        {
            try
            {
                s_oReader.close();
                s_oReader = null;
            }
            catch(IOException e)
            {
                OiscuDebug.log(e);
            }
        }
    }


    public OiscsInstallUnit getTextInstallUnit()
    {
        return m_oTextInstallUnit;
    }

    public static void getDependencies(OiscsPatch oPatch)
        throws OiscuFatalException, FileNotFoundException, OiscmAbortException, OiscuParseException, ParseException
    {
        String sTextFile = oPatch.getTextLocation();
        try
        {
            // When checkForExistingFiles returns false, the method returns before the error log is
            // cleared or any file is opened.
            if(!checkForExistingFiles(11, sTextFile))
                return;
            // The log is cleared so that the error and warning counts reflect only this .dep file.
            clearErrorLog();
            if(!oPatch.isTextInstallUnit())
                throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP");
            String asElems[] = {
                (new StringBuffer()).append(sTextFile).append(".dep").toString()
            };
            logErr("S_TEXT_LOADING_DEPENDENCIES", asElems, 2, true);
            asElems = null;
            try
            {
                initDataDefnParser((new StringBuffer()).append(sTextFile).append(".dep").toString());
            }
            catch(FileNotFoundException fne) { }
            Hashtable oDepsSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            oDepsSection.put("dependees", new OiscxTextINIValue(1));
            try
            {
                // The first section must be the DEPENDENCIES header. Its only registered key,
                // "dependees", lists the names of the sections that follow.
                s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
            }
            catch(ParseException e)
            {
                // A zero checkParseError result returns without error and adds no dependees to the
                // patch. A nonzero result aborts the load.
                if(checkParseError(e) != 0)
                {
                    String sSubstitute = constructParseErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                    String asElems1[] = {
                        sSubstitute
                    };
                    logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                    throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
                } else
                {
                    return;
                }
            }
            catch(TokenMgrError e)
            {
                String sSubstitute = constructTokenMgrErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                String asElems1[] = {
                    sSubstitute
                };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
            }
            String sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
            if(sSectionHeader == null || !sSectionHeader.equalsIgnoreCase("DEPENDENCIES"))
            {
                String asElems1[] = {
                    (new StringBuffer()).append(sTextFile).append(".dep").toString()
                };
                logErr("S_TEXT_FILE_NOT_CORRECT", asElems1, 0, true);
                // The same array is reused for the next message, then reset to the file name for
                // the exception.
                asElems1[0] = "DEPENDENCIES";
                logErr("S_TEXT_MISSING_SECTION", asElems1, 0, true);
                asElems1[0] = (new StringBuffer()).append(sTextFile).append(".dep").toString();
                throw new OiscuFatalException("S_TEXT_FILE_NOT_CORRECT", asElems1);
            }
            OiscxTextINIValue oDependees = (OiscxTextINIValue)oDepsSection.get("dependees");
            Vector vDependees = (Vector)oDependees.getValue();
            if(vDependees == null)
            {
                String asElems1[] = {
                    (new StringBuffer()).append(sTextFile).append(".dep").toString()
                };
                logErr("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems1, 0, true);
                throw new OiscuFatalException("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems1);
            }
            // A duplicate dependee name is only logged. Whether loading stops depends on the error
            // count checked later.
            Object oDupl = OiscuHelper.checkDuplicatesInVector(vDependees);
            if(oDupl != null)
            {
                Object asElems1[] = {
                    String.valueOf(oDependees.getLineNumber()), oDupl
                };
                logErr("S_TEXT_DUPLICATE_KEY", asElems1, 0, true);
                asElems1 = null;
            }
            new Vector(5, 5);
            new Vector(5, 5);
            // Detail checking is turned off for the dependee sections after the header has been
            // read with it on.
            s_oDataDefnParser.setCheckDetail(false);
            Hashtable oAllSections = new Hashtable();
            Hashtable oAllSysData = new Hashtable();
            try
            {
                // Sections are read until the parser ends the loop with a ParseException
                while(true) 
                {
                    oDepsSection = new Hashtable(10);
                    oSysData = new Hashtable(3);
                    s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
                    String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");
                    if(oAllSections.containsKey(sSectionName))
                    {
                        String asElems1[] = {
                            ((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName
                        };
                        logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", asElems1, 0, true);
                        asElems1 = null;
                    } else
                    {
                        oAllSections.put(sSectionName, oDepsSection);
                        oAllSysData.put(sSectionName, oSysData);
                    }
                }
            }
            catch(ParseException e)
            {
                if(checkParseError(e) != 0)
                {
                    String sSubstitute = constructParseErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                    String asElems1[] = {
                        sSubstitute
                    };
                    logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                    throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
                }
                // A section that is not named in the dependees list is logged with level 1 and
                // then still passed on to resolveCompatibleDependees.
                Enumeration en = oAllSysData.keys();
                while(en.hasMoreElements()) 
                {
                    String sSectionName = (String)en.nextElement();
                    if(!vDependees.contains(sSectionName))
                    {
                        String asElems1[] = {
                            ((Integer)((Hashtable)oAllSysData.get(sSectionName)).get("SYS_SECTION_BEGINLINE")).toString(), sSectionName
                        };
                        logErr("S_TEXT_EXTRA_SECTION_AT_LINE", asElems1, 1, true);
                        asElems1 = null;
                    }
                }
                Hashtable oTextDependeeInfos = resolveCompatibleDependees(oPatch, oAllSections, oAllSysData, vDependees);
                // The error count is taken from s_aiFdbk[0] after the dependees are resolved. Any
                // error stops the load before the patch is touched.
                int nErrors = s_aiFdbk[0];
                int nWarnings = s_aiFdbk[1];
                OiscuDebug.log((new StringBuffer()).append("Errors : ").append(nErrors).append(" Warnings : ").append(nWarnings).toString());
                if(nErrors > 0)
                {
                    OiscuDebug.log("Errors loading script...quitting.");
                    throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
                }
                updateDependenciesForPatch(oPatch, oAllSections, oAllSysData, oTextDependeeInfos);
                // The count is checked again because adding dependees can log further errors.
                nErrors = s_aiFdbk[0];
                if(nErrors > 0)
                {
                    OiscuDebug.log("Errors loading script...quitting.");
                    throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
                }
            }
            catch(TokenMgrError e)
            {
                String sSubstitute = constructTokenMgrErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                String asElems1[] = {
                    sSubstitute
                };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
            }
        }
        catch(ClassCastException e)
        {
            String asElems1[] = {
                "DEPENDENCIES", (new StringBuffer()).append(sTextFile).append(".dep").toString()
            };
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1, 0, true);
            throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1);
        }
        finally
        {
            cleanup();
        }
    }

    /**
     * Each resolved dependee is added separately, so one that cannot be added is logged and the
     * rest are still added. A null oPatch adds nothing.
     */
    private static void updateDependenciesForPatch(OiscsPatch oPatch, Hashtable oAllSections, Hashtable oAllSysData, Hashtable oTextDependeeInfos)
    {
        if(oPatch != null)
        {
            OiscsPatchDependencies oPatchDeps = oPatch.getPatchDependencies(true);
            Enumeration en = oTextDependeeInfos.keys();
            while(en.hasMoreElements()) 
            {
                String sDepIntName = (String)en.nextElement();
                OiscsPatchDependeeInfo oDep = (OiscsPatchDependeeInfo)oTextDependeeInfos.get(sDepIntName);
                try
                {
                    oPatchDeps.addDependee(oDep);
                }
                catch(OiscuCannotAddException re)
                {
                    logErr(re);
                }
            }
        }
    }


  // PUBLIC METHODS
  /** Loads the dependencies (.dep) file of this text install unit.
    * @throws FileNotFoundException
    * @throws OiscuFatalException
    * @throws OiscuParseException
    **/
  public static void getDependencies(OiscsInstallComponent oInstallComponent) throws OiscuFatalException, FileNotFoundException,
    OiscmAbortException, OiscuParseException, ParseException
  {
    OiscuTimeLogger.getTimeLogger().logTime(oInstallComponent, OiscuTimeLogger.LOAD_INSTALLTYPES, OiscuTimeLogger.START);

    // Patches take the OiscsPatch overload and return before the try block, so the cleanup and
    // STOP time entry in the finally block below do not run for them here.
    if (oInstallComponent.isPatch())
    {
      getDependencies((OiscsPatch) oInstallComponent);
      return;
    }

    final String sTextFile = oInstallComponent.getTextLocation();

    try
    {
      if (checkForExistingFiles(11, sTextFile))
      {
        clearErrorLog();
        if (!oInstallComponent.isTextInstallUnit()) { throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP"); }

        String[] args = { sTextFile + ".dep" };
        logErr("S_TEXT_LOADING_DEPENDENCIES", args, 2, true);
        args = null;

        try
        {
          initDataDefnParser(sTextFile + ".dep");
        }
        catch (final FileNotFoundException e)
        {
        }

        // The first section read must be DEPENDENCIES and supply these three keys; every other
        // section is read later by the loop below.
        Hashtable oDepsSection = new Hashtable();
        Hashtable oSysData = new Hashtable(3);
        oDepsSection.put("dependees", new OiscxTextINIValue(1));
        oDepsSection.put("depgroups", new OiscxTextINIValue(1));
        oDepsSection.put("installtypes", new OiscxTextINIValue(1));
        try
        {
          s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
        }
        catch (final ParseException pe)
        {
          final int erInfo = checkParseError(pe);
          if (erInfo != 0)
          {
            final String sSubstitute = constructParseErrorMessage(sTextFile + ".dep", "DEPENDENCIES", pe);
            final String[] asElems = new String[] { sSubstitute };
            logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
          }
          // A ParseException whose checkParseError result is zero returns without loading
          // anything; the finally block still runs.
          return;
        }
        catch (final TokenMgrError te)
        {
          final String sSubstitute = constructTokenMgrErrorMessage(sTextFile + ".dep", "DEPENDENCIES", te);
          final String[] asElems = new String[] { sSubstitute };
          logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
        }

        final String sSectionHeader = (String) oSysData.get("SYS_SECTION_NAME");
        // The header match ignores case. Any other first section goes to the else branch, which
        // logs two messages and throws.
        if ((sSectionHeader != null) && sSectionHeader.equalsIgnoreCase("DEPENDENCIES"))
        {
          final OiscxTextINIValue oInstallTypes = (OiscxTextINIValue) oDepsSection.get("installtypes");
          final Vector vInstallTypes = (Vector) oInstallTypes.getValue();
          // A null value means the key was absent, which is fatal. Duplicates in the list are only
          // logged here; the stage checks on s_aiFdbk below decide whether to stop.
          if (vInstallTypes == null)
          {
            final String[] asElems = new String[] { sTextFile + ".dep" };
            logErr("S_TEXT_INSTALLTYPES_NOT_SPECIFIED", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_INSTALLTYPES_NOT_SPECIFIED", asElems);
          }
          else
          {
            final Object oDupl = OiscuHelper.checkDuplicatesInVector(vInstallTypes);
            if (oDupl != null)
            {
              final Object[] asElems = new Object[] { String.valueOf(oInstallTypes.getLineNumber()), oDupl };
              logErr("S_TEXT_DUPLICATE_KEY", asElems, 0, true);
            }
          }

          final Vector vRequiredDepModes = new Vector(5, 5);
          final Vector vOptionalDepModes = new Vector(5, 5);

          final OiscxTextINIValue oDepGrps = (OiscxTextINIValue) oDepsSection.get("depgroups");
          final Vector vDepGroups = (Vector) oDepGrps.getValue();
          if (vDepGroups == null)
          {
            final String[] asElems = new String[] { sTextFile + ".dep" };
            logErr("S_TEXT_DEPGROUPS_NOT_SPECIFIED", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_DEPGROUPS_NOT_SPECIFIED", asElems);
          }
          else
          {
            final Object oDupl = OiscuHelper.checkDuplicatesInVector(vDepGroups);
            if (oDupl != null)
            {
              final Object[] asElems = new Object[] { String.valueOf(oDepGrps.getLineNumber()), oDupl };
              logErr("S_TEXT_DUPLICATE_KEY", asElems, 0, true);
            }
          }

          final Vector vRequiredDepGroups = new Vector(5, 5);
          final Vector vOptionalDepGroups = new Vector(5, 5);

          // Processing dependees
          final OiscxTextINIValue oDependees = (OiscxTextINIValue) oDepsSection.get("dependees");
          final Vector vDependees = (Vector) oDependees.getValue();

          if (vDependees == null)
          {
            final String[] asElems = new String[] { sTextFile + ".dep" };
            logErr("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems);
          }
          else
          {
            final Object oDupl = OiscuHelper.checkDuplicatesInVector(vDependees);
            if (oDupl != null)
            {
              final Object[] asElems = new Object[] { String.valueOf(oDependees.getLineNumber()), oDupl };
              logErr("S_TEXT_DUPLICATE_KEY", asElems, 0, true);
            }
          }

          // Detail checking is turned off before reading the remaining sections.
          s_oDataDefnParser.setCheckDetail(false);
          final Hashtable oAllSections = new Hashtable();
          final Hashtable oAllSysData = new Hashtable();

          try
          {
            oDepsSection = null;
            String sSectionName = null;

            // This loop has no exit of its own. It ends only when getINISection throws, and a
            // ParseException with a zero checkParseError result is the normal end of the file.
            while (true)
            {
              oDepsSection = new Hashtable(10);
              oSysData = new Hashtable(3);
              s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
              sSectionName = (String) oSysData.get("SYS_SECTION_NAME");
              // When a section name repeats, the first section is kept and each later one is
              // logged and dropped.
              if (oAllSections.containsKey(sSectionName))
              {
                final String[] asElems = new String[] { ((Integer) oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName };
                logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", asElems, 0, true);
              }
              else
              {
                oAllSections.put(sSectionName, oDepsSection);
                oAllSysData.put(sSectionName, oSysData);
              }
            }
          }
          catch (final ParseException pe)
          {
            // The section loop ends with a ParseException; only a non-zero result is a real parse error
            final int erInfo = checkParseError(pe);
            if (erInfo != 0)
            {
              final String sSubstitute = constructParseErrorMessage(sTextFile + ".dep", "DEPENDENCIES", pe);
              final String[] asElems = new String[] { sSubstitute };
              logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
            }
          }
          catch (final TokenMgrError te)
          {
            final String sSubstitute = constructTokenMgrErrorMessage(sTextFile + ".dep", "DEPENDENCIES", te);
            final String[] asElems = new String[] { sSubstitute };
            logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
          }

          // Warn about extra sections
          final Enumeration en = oAllSysData.keys();
          // A section is expected if its name is a dependee, a dep group, an install type, an
          // "installtype.group" pair or ConfigParams. List lookups are case-sensitive, but
          // ConfigParams is matched ignoring case. Anything else gets only a level-1 log entry.
          while (en.hasMoreElements())
          {
            final String sSectionName = (String) en.nextElement();
            if (vDependees.contains(sSectionName))
            {
              continue;
            }
            if (vDepGroups.contains(sSectionName))
            {
              continue;
            }

            if (vInstallTypes.contains(sSectionName))
            {
              continue;
            }

            // Some dep groups will appear as install.group
            // So we need to check for that too.
            final int iIndexOfSep = sSectionName.indexOf(".");
            boolean bSectionNameFound = false;
            if (iIndexOfSep != -1)
            {
              final String sSubStrInstallStr = sSectionName.substring(0, iIndexOfSep);
              final String sSubStrGrp = sSectionName.substring(iIndexOfSep + 1);
              if (vInstallTypes.contains(sSubStrInstallStr) && vDepGroups.contains(sSubStrGrp))
              {
                bSectionNameFound = true;
              }
            }

            if (sSectionName.compareToIgnoreCase("ConfigParams") == 0)
            {
              if (bSectionNameFound == false)
              {
                bSectionNameFound = true;
              }
            }

            if (!bSectionNameFound)
            {
              final String[] asElems = new String[] { ((Integer) ((Hashtable) oAllSysData.get(sSectionName)).get("SYS_SECTION_BEGINLINE")).toString(),
                                                      sSectionName };
              logErr("S_TEXT_EXTRA_SECTION_AT_LINE", asElems, 1, true);
            }
          }

          // Resolve the dependees before processing dep groups and install types
          final Hashtable oTextDependeeInfos = resolveCompatibleDependees(oInstallComponent, oAllSections, oAllSysData, vDependees);

          // Index 0 of s_aiFdbk holds errors and index 1 holds warnings. Each stage is checked
          // before the next, so later stages never run on input that already has errors.
          int nErrors = s_aiFdbk[0];
          int nWarnings = s_aiFdbk[1];
          OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

          if (nErrors > 0)
          {
            OiscuDebug.log("Errors loading script...quitting.");
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
          }

          // Let's update dep groups into component
          resolveDepGroups(oInstallComponent, oAllSections, oAllSysData, vDepGroups, oTextDependeeInfos);

          // Resolve the install types (dep modes)
          resolveDepModes(oInstallComponent, oAllSections, oAllSysData, vInstallTypes, vDepGroups, oTextDependeeInfos);

          nErrors = s_aiFdbk[0];
          nWarnings = s_aiFdbk[1];
          OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

          if (nErrors > 0)
          {
            OiscuDebug.log("Errors loading script...quitting.");
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
          }

          // Add the new dep groups
          addNewDepGroups(oInstallComponent, oAllSections, oAllSysData, vDepGroups, oTextDependeeInfos);

          // Add the dep modes to the component
          try
          {
            updateDepModes(oInstallComponent, oAllSections, oAllSysData, vInstallTypes, vDepGroups, oTextDependeeInfos);
          }
          catch (final OiscuTextException te)
          {
            // If the component already carries a dependency error, it is not logged a second time;
            // the load still fails.
            if (!oInstallComponent.isErrorInDependencies())
            {
              logErr(te);
            }
            OiscuDebug.log("Errors loading script...quitting.");
            throw new OiscuFatalException(te);
          }
          catch (final OiscuCannotAddException te)
          {
            logErr(te);
            OiscuDebug.print(OisrbResourceLoader.getString("S_ERROR_LOADING_SCRIPT"));
            throw new OiscuFatalException(te);
          }

          // Module suppression
          updateToolsToSuppress(oInstallComponent, vDependees, oAllSections, oTextDependeeInfos, 5);

          nErrors = s_aiFdbk[0];
          if (nErrors > 0)
          {
            OiscuDebug.print(OisrbResourceLoader.getString("S_ERROR_LOADING_SCRIPT"));
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
          }

          // Process the config params
          resolveConfigParams(oInstallComponent, oAllSections, oAllSysData);

          updateConfigParams(oInstallComponent, oAllSections, oAllSysData);

        }
        else
        {
          final String[] asElems = new String[] { sTextFile + ".dep" };
          logErr("S_TEXT_FILE_NOT_CORRECT", asElems, 0, true);
          asElems[0] = "DEPENDENCIES";
          logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
          asElems[0] = sTextFile + ".dep";
          throw new OiscuFatalException("S_TEXT_FILE_NOT_CORRECT", asElems);
        }
      }
    }

    catch (final ClassCastException cce)
    {
      final String[] asElems = new String[] { "DEPENDENCIES", sTextFile + ".dep" };
      logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
      throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
    }
    finally
    {
      // This runs on every exit from the try block, including the early return after a zero-result
      // parse error.
      cleanup();

      OiscuTimeLogger.getTimeLogger().logTime(oInstallComponent, OiscuTimeLogger.LOAD_INSTALLTYPES, OiscuTimeLogger.STOP);

    }
  } //end of getdependencies() ----------------------------------------

  // Deletes the text dependees from the component's dependencies.
  private static void deleteMissingDependees(OiscsInstallComponent oComponent)
  {
    // getDependencies(true) can return null, and then there is nothing to delete.
    final OiscsDependencies oDeps = oComponent.getDependencies(true);
    if (oDeps != null)
    {
      oDeps.deleteTextDependees();
    }

  }

  // Deletes the text dep rules (dep groups) from the component's dependencies.
  private static void deleteMissingDepGroups(OiscsInstallComponent oComponent)
  {
    final OiscsDependencies oDeps = oComponent.getDependencies(true);
    if (oDeps != null)
    {
      oDeps.deleteTextDepRules();
    }
  }

  // Deletes the text dep modes from the component's dependencies.
  private static void deleteMissingInstallTypes(OiscsInstallComponent oComponent)
  {
    final OiscsDependencies oDeps = oComponent.getDependencies(true);
    if (oDeps != null)
    {
      oDeps.deleteTextDepModes();
    }
  }


  // Resolves the dependees from the INI sections
  // and returns a Hashtable with key = dep internal name & data = OiscsComponentPathInfo
  private static Hashtable resolveCompatibleDependees(OiscsInstallComponent oScsComponent, Hashtable oAllSections, Hashtable oAllSysData,
                                                      Vector vDependees) throws OiscuFatalException
  {
    // A null list gives an empty table instead of null, so callers can use the result without
    // checking.
    if (vDependees == null)
    {
      return new Hashtable(1);
    }

    int nDeps = vDependees.size();
    final Vector vDepInfo = new Vector(nDeps);
    // Get tha values of the dependee section and resolve
    for (int i = 0; i < nDeps; i++)
    {
      final String sIntName = (String) vDependees.elementAt(i);
      final Hashtable oDependee = (Hashtable) oAllSections.get(sIntName);
      // Each dependee listed under "dependees" must have a section of the same name; if it is
      // missing, only an error is logged.
      if (oDependee != null)
      {
        // Get all the values out of the hashtable for this dependee
        String sCompIntName = null;
        String sVersion = null;
        Vector vPlats = null;

        // Get Name
        OiscxTextINIValue oVal = (OiscxTextINIValue) oDependee.get("Name");
        if (oVal != null)
        {
          try
          {
            // sCompIntName is assigned before validation, so an invalid name is still used below;
            // only an error is logged.
            sCompIntName = (String) oVal.getValue();
            OiscsInstallUnit.validateInternalName(sCompIntName);
          }
          catch (final OiscuTextException te)
          {
            final String[] asElems = new String[] { sCompIntName };
            logErr("S_TEXT_DEPENDEE_NOT_VALID", asElems, 0, true);
          }
        }
        else
        {
          final String[] asElems = new String[] { "Name", sIntName };
          logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
        }

        // Get version
        oVal = (OiscxTextINIValue) oDependee.get("Version");
        if (oVal != null)
        {
          sVersion = (String) oVal.getValue();
          if (!OiiiVersion.validate(sVersion))
          {
            final String[] asElems = new String[] { sVersion, sCompIntName };
            logErr("S_TEXT_DEPENDEE_VERSION_NOT_VALID", asElems, 0, true);
          }
        }
        else
        {
          final String[] asElems = new String[] { "Version", sIntName };
          logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
        }

        // Get platforms
        oVal = (OiscxTextINIValue) oDependee.get("Platforms");
        if (oVal != null)
        {
          try
          {
            vPlats = getPlatformsFromPlatString(oVal, null);
          }
          catch (final OiscuTextException te)
          {
            final String[] asElems = new String[] { String.valueOf(oVal.getLineNumber()), sIntName };
            logErr("S_TEXT_DEPENDEE_PLATFORMS_NOT_VALID", asElems, 0, true);
          }
        }
        else
        {
          final String[] asElems = new String[] { "Platforms", sIntName };
          logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
        }

        // The dependee is built only when checkErrors does not return -1.
        if (checkErrors(s_aiFdbk) != -1)
        {
          OiiiCompInstallID oID = null;
          // If Name, Version or Platforms could not be read, oID stays null and this dependee is
          // skipped; its errors were logged above.
          if (sCompIntName != null && vPlats != null && sVersion != null)
          {
            // Note : Version number is validated before hand
            oID = new OiiiCompInstallID(sCompIntName, new OiiiVersion(sVersion), vPlats, new OiiiVersion("0"), 1, 0, 0);
          }
          oVal = (OiscxTextINIValue) oDependee.get("Location");
          // Location defaults to ".". A value that does not end in ".prp" or ".jar" (in any case)
          // is replaced by ".". For example, "lib/comp.JAR" is kept and "lib/comp.xml" becomes
          // ".". A null value stays null.
          String slocation = ".";
          if (oVal != null)
          {
            slocation = (String) oVal.getValue();
            if (slocation != null && !slocation.toLowerCase().endsWith(".prp") && !slocation.toLowerCase().endsWith(".jar"))
            {
              slocation = ".";
            }
          }
          if (oID != null)
          {
            // now look for the dep var associations
            Hashtable oDepVarsTable = null;
            oVal = (OiscxTextINIValue) oDependee.get("VariableAssociation");
            if (oVal != null)
            {
              final Object oDepVars = oVal.getValue();
              // This is a hastable when the hastable is non-empty, and if it is a vector,
              // then it can be an empty value for VariableAssociation
              if (oDepVars instanceof Hashtable)
              {
                oDepVarsTable = (Hashtable) oDepVars;
              }
              else if (oDepVars instanceof Vector)
              {
                final Vector vDepVars = (Vector) oDepVars;
                if (vDepVars.size() == 0)
                {
                  oDepVarsTable = new Hashtable(1);
                }
                else
                {
                  final String[] asElems = new String[] { sIntName };
                  logErr("S_TEXT_VARASSOC_FORMAT_INVALID", asElems, 0, true);
                }
              }
            }

            // create the new dep now
            final OiscsComponentPathInfo oDepInfo = new OiscsComponentPathInfo(sCompIntName, slocation, oID);
            oDepInfo.setDepIntName(sIntName);
            final Vector vOutErrors = new Vector(2, 2);
            oDepInfo.setupDepVarAssoc(oDepVarsTable, vOutErrors, oScsComponent);

            if (vOutErrors.size() > 0)
            {
              logErr(vOutErrors);
            }
            OiiiCompInstallID oCompID = null;
            // For a patch, the dependee is checked against the base component's ID, not the
            // patch's own ID.
            if (oScsComponent.isPatch())
            {
              oCompID = ((OiscsPatch) oScsComponent).getBaseID();
            }
            else
            {
              oCompID = oScsComponent.getID();
            }
            // isOKToAddDependee also sees the dependees accepted so far, so whether this one is
            // accepted can depend on the order of the list.
            if (!isOKToAddDependee(oCompID, vDepInfo, oDepInfo))
            {
              final String[] asElems = new String[] { sIntName };
              logErr("S_TEXT_INCORRECT_DEPENDEE", asElems, 0, true);
            }
            else
            {
              vDepInfo.addElement(oDepInfo);
            }
          }
        } // end of if there are no errors
      } // end of if oDepenedee!=null
      else
      {
        final String[] asElems = new String[] { sIntName };
        logErr("S_TEXT_MISSING_DEPENDEE_SECTION", asElems, 0, true);
      }
    } // end of for each dependee

    // The result is keyed by the dependee section name, not by the component's internal name. Two
    // sections that name the same component therefore stay as separate entries.
    nDeps = vDepInfo.size();
    final Hashtable oDepInfoTable = new Hashtable(nDeps + 1);
    for (int i = 0; i < nDeps; i++)
    {
      final OiscsComponentPathInfo odep = (OiscsComponentPathInfo) vDepInfo.elementAt(i);
      final String sIntName = odep.getDepInternalName();
      oDepInfoTable.put(sIntName, odep);
    }

    return oDepInfoTable;

  }


    /////////////////////////////////////////////////////////////////////
    ////
    ////     Dependees
    ////
    /////////////////////////////////////////////////////////////////////


    /* Reads the dependee section named by each entry of vDependees, builds
       its install IDs and variable associations, checks it against the
       component and returns a table of OiscsPatchDependeeInfo keyed by the
       dependee's internal name. Problems found are logged. */
    private static Hashtable resolveCompatibleDependees (OiscsPatch oComponent,
                                                    Hashtable oAllSections,
                                                    Hashtable oAllSysData,
                                                    Vector vDependees)
            throws OiscuFatalException
    {
        int nDeps = vDependees.size();
        OiscuDebug.log("Dependees size in resolveCompatibleDependees: " + nDeps);
        // An empty dependee list returns an empty table at once, so callers never receive null.
        if (nDeps == 0)
            return new Hashtable();
        Hashtable oDepInfoTable = new Hashtable(nDeps);
        Vector vDepInfo = new Vector(nDeps);
        String sIntName;

        for (int i=0; i<nDeps; i++)
        {
            sIntName = (String)vDependees.elementAt(i);
            Hashtable oDependee = (Hashtable)oAllSections.get(sIntName);
            if (oDependee!=null)
            {
                String sCompIntName=null;
                String sVersion=null;
                String sPatchUpgradedDependeeVersion=null;
                Vector vPlats = null;

                // Get the Name
                OiscxTextINIValue oVal =
                       (OiscxTextINIValue)oDependee.get("Name");
                if (oVal!=null)
                    sCompIntName = (String)oVal.getValue();
                else {
                    String [] asElems = {"Name", sIntName};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
                    asElems = null;
                }

                // Get the Base_Version
                oVal = (OiscxTextINIValue)oDependee.get("Base_Version");
                if (oVal!=null) {
                    sVersion = (String)oVal.getValue();
                    if (OiiiVersion.validate(sVersion) == false) {
                        String [] asElems = {sVersion, sIntName};
                        logErr("S_TEXT_DEPENDEE_BASEVERSION_NOT_VALID", asElems, 0, true);
                    }
                }
                else {
                    String [] asElems = {"Base_Version", sIntName};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
                    asElems = null;
                }

                // Get the Version and upgrade patch dependee if needed
                oVal = (OiscxTextINIValue)oDependee.get("Version");
                if (oVal!=null) {
                    sPatchUpgradedDependeeVersion = (String)oVal.getValue();
                    if (OiiiVersion.validate(sPatchUpgradedDependeeVersion) == false) {
                        String [] asElems = {sPatchUpgradedDependeeVersion, sIntName};
                        logErr("S_TEXT_DEPENDEE_VERSION_NOT_VALID", asElems, 0, true);
                    }
                }

                // Get the Platforms
                oVal = (OiscxTextINIValue)oDependee.get("Platforms");
                if (oVal!=null)
                {
                    try {
                        vPlats = getPlatformsFromPlatString (oVal, null);
                    } catch (OiscuTextException e) {
                        logErr(e);
                        logErr("S_TEXT_DEPENDEE_PLATFORMS_NOT_VALID", 0, true);
                    }
                }
                else {
                    String [] asElems = {"Platforms", sIntName};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
                    asElems = null;
                }

                // Note here: sPatchUpgradedDependeeVersion is fine to be null
                OiiiCompInstallID oID = null;
                OiiiCompInstallID oBaseID = null;
                String sVer = null;
                // IDs are built only when Name, Base_Version and Platforms were all read.
                // Otherwise oID stays null and the dependee is skipped further down with no
                // further message, because the missing field was already logged. An invalid
                // version string is logged but does not stop the IDs from being built.
                if ((sCompIntName != null) && (vPlats != null) && (sVersion != null)) {
                    // oID carries Version when it is given and Base_Version otherwise. oBaseID
                    // always carries Base_Version. For example, Base_Version 1.0 with Version 1.2
                    // gives oID at 1.2 and oBaseID at 1.0. Without Version, both are 1.0.
                    if (sPatchUpgradedDependeeVersion != null)
                        sVer = sPatchUpgradedDependeeVersion;
                    else
                        sVer = sVersion;
                    // Both IDs share the name, platforms and trailing arguments, so only the
                    // version differs between them.
                    oID = new OiiiCompInstallID(sCompIntName, new OiiiVersion(sVer), vPlats, new OiiiVersion("0"), 1, 0, 0);
                    oBaseID = new OiiiCompInstallID(sCompIntName, new OiiiVersion(sVersion), vPlats, new OiiiVersion("0"), 1, 0, 0);
                }

                oVal = (OiscxTextINIValue)oDependee.get("Location");
                // The location defaults to "." when Location is absent. A value not ending in
                // ".prp" in any letter case also falls back to "." below. For example,
                // "stage/Comp.PRP" is kept, while "stage/comp" becomes ".".
                String slocation = ".";
                if (oVal!=null) {
                    slocation = (String)oVal.getValue();
                    // keep the location only if it names a .prp file
                    if (slocation != null) {
                        String temp = slocation.toLowerCase();
                        if (!temp.endsWith(".prp"))
                            slocation = ".";
                    }
                }

                if (oID!=null)
                {
                    Hashtable oDepVarsTable = null;
                    // get the OiscsVariableAssociation info for the dependee
                    oVal = (OiscxTextINIValue)oDependee.get("VariableAssociation");
                    if (oVal!=null) {
                        Object oDepVars = null;
                        oDepVars = oVal.getValue();
                        // An empty Vector is turned into an empty table, so it counts as "no
                        // associations" rather than an error. A non-empty Vector is logged as
                        // badly formatted and leaves oDepVarsTable null. Any other value type also
                        // leaves it null, without a message.
                        if (oDepVars instanceof Hashtable)
                            oDepVarsTable = (Hashtable)oDepVars;
                        else
                        if (oDepVars instanceof Vector) {
                            Vector vDepVars = (Vector) oDepVars;
                            if (vDepVars.size() == 0)
                                oDepVarsTable = new Hashtable(1);
                            else {
                                String [] asElems = {sIntName};
                                logErr("S_TEXT_VARASSOC_FORMAT_INVALID", asElems, 0, true);
                            }
                        }
                    }
                    OiscsComponentPathInfo oDepInfo = new OiscsComponentPathInfo(sCompIntName, slocation, oID);
                    OiscsComponentPathInfo oBaseDepInfo = new OiscsComponentPathInfo(sCompIntName, slocation, oBaseID);
                    oDepInfo.setDepIntName(sIntName);
                    oBaseDepInfo.setDepIntName(sIntName);

                    Vector vOutErrors = new Vector(2,2);
                    // Both path infos report into one error vector, which is logged once after
                    // both calls.
                    oDepInfo.setupDepVarAssoc(oDepVarsTable, vOutErrors, oComponent);
                    oBaseDepInfo.setupDepVarAssoc(oDepVarsTable, vOutErrors, oComponent);
                    if (vOutErrors.size() > 0)
                        logErr(vOutErrors);

                    // resolve the dependee's compatibilities amongst themselves
                    // and between the component itself
                    OiiiCompInstallID oCompID = oComponent.getBaseID();
                    // The checks use oDepInfo, which carries the Version value when given. A
                    // rejected dependee is left out of oDepInfoTable, so any group that lists it
                    // will also report S_TEXT_DEP_GROUP_MISSING_DEPENDEE.
                    if (isOKToAddDependee(oCompID, vDepInfo, oDepInfo) == false) {
                        String [] asElems = {sIntName};
                        logErr("S_TEXT_INCORRECT_DEPENDEE", asElems, 0, true);
                    }
                    else {
                        try {
                        // The patch info is built from the Base_Version path info. The Version
                        // value, when present, is applied afterwards through
                        // upgradeDependeeVersion.
                        OiscsPatchDependeeInfo oPatchDependeeInfo = new OiscsPatchDependeeInfo(oBaseDepInfo);
                        if (sPatchUpgradedDependeeVersion != null) {
                            oPatchDependeeInfo.upgradeDependeeVersion(sPatchUpgradedDependeeVersion);
                        }
                        // Variable associations are set up again on the dependee the patch info
                        // holds after any upgrade.
                        oPatchDependeeInfo.getDependee().setupDepVarAssoc(oDepVarsTable, vOutErrors, oComponent);
                        vDepInfo.addElement(oDepInfo);
                        // The table is keyed by the section name, not the component name. If a
                        // section name is listed twice, the later entry replaces the earlier one.
                        oDepInfoTable.put(sIntName, oPatchDependeeInfo);
                        } catch (OiscuTextException e) { logErr(e); }
                    }
                }
            }
            else
            {
                String [] asElems = {sIntName};
                logErr("S_TEXT_MISSING_DEPENDEE_SECTION", asElems, 0, true);
            }
        }

        return oDepInfoTable;
    }

    /**
     * Accepts a dependee only if all of these hold: it has an ID, its name differs from the
     * component's, neither ID is compatible with the other, it lists at least one platform, and it
     * shares at least one platform with the component. Each rejection logs its own message.
     */
    private static boolean isOKToAddDependee (OiiiCompInstallID oCompID,
                                                Vector vdepInfo,
                                                OiscsComponentPathInfo odepInfo)
    {
        OiiiCompInstallID oDepCompID = odepInfo.getDepID();
        if (oDepCompID == null)
            return false;

        /* Check if the dependee has the same name as the component */
        if (oDepCompID.getName().equals(oCompID.getName())) {
            String [] asElems = {odepInfo.getDepInternalName()};
            logErr("S_TEXT_COMPONENT_SELFDEPENDENT", asElems, 0, true);
            asElems = null;
            return false;
        }

        /* Check if these two components are compatible */
        if ( (oDepCompID.isCompatible(oCompID)) ||
             (oCompID.isCompatible(oDepCompID)) )
        {
            String [] asElems = {odepInfo.getDepInternalName()};
            logErr("S_TEXT_COMPAT_DEPENDEE", asElems, 0, true);
            asElems = null;
            return false;
        }

        /* Check that the dependee has platforms assigned */
        Vector vDepPlats = oDepCompID.getPlatforms();
        Vector vComplats = oCompID.getPlatforms();

        if (vDepPlats.size() == 0) {
            String [] asElems = {odepInfo.getDepInternalName()};
            logErr("S_TEXT_DEP_PLATFORMS_NOT_ASSIGNED", asElems, 0, true);
            asElems = null;
            return false;
        }

        /* Check if there is atleast one common platform between the component and its deps */
        int nDependentPlatforms = vComplats.size();
        boolean bCompatible = false;
        // Platforms are matched with Vector.contains, that is, by equals. If the component lists
        // no platforms, the loop never runs and the dependee is rejected as incompatible.
        for (int i = 0; i< nDependentPlatforms; i++) {
            if (vDepPlats.contains(vComplats.elementAt(i))) {
               bCompatible = true;
               break;
            }
        }
        if (bCompatible == true)
            return true;

        String [] asElems = {odepInfo.getDepInternalName()};
        logErr("S_TEXT_DEPENDEE_PLATFORMS_INCOMPATIBLE", asElems, 0, true);
        asElems = null;

        return false;
    }

    /* Checks each dependency group section: its type, its dependees and
       its name, and that the dependees of the required group are not
       listed in any other group. Problems found are logged. */
    private static void resolveDepGroups (OiscsInstallComponent oComponent, Hashtable oAllSections, Hashtable oAllSysData, Vector vDepGroups, Hashtable oDependeeInfoTable)
            throws OiscuFatalException
    {
        // Only the first group typed Required is remembered. Any later Required group is logged,
        // and the first one is kept for the cross-check at the end.
        boolean bFoundRequiredGroup = false;
        int nGroups = vDepGroups.size();
        String sRequiredGroup = null;

	    Vector vTextGroupsExtNames = new Vector(nGroups);
        for (int i=0; i<nGroups; i++)
        {
            String sGroupIntName = (String)vDepGroups.elementAt(i);
            Hashtable oGroupTable = (Hashtable)oAllSections.get(sGroupIntName);

            if (oGroupTable!=null)
            {

                // first process the type for this dep group
                String sType="";
                OiscxTextINIValue oVal = (OiscxTextINIValue)oGroupTable.get("Type");
                if (oVal!=null) {
                    sType = (String)oVal.getValue();
                    if (sType.equalsIgnoreCase("Required")) {
                        if (bFoundRequiredGroup == false) {
                            bFoundRequiredGroup = true;
                            sRequiredGroup = sGroupIntName;
                        }
                        else {
                            Object [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, oVal.getValue()};
                            logErr("S_TEXT_DEP_GROUP_TYPE_REQ_INVALID", asElems, 0, true);
                            asElems = null;
                        }
                    }
                    else if (sType.equalsIgnoreCase("Optional") ||
                          sType.equalsIgnoreCase("atLeastOne")) {
                        /* fine */
                    }
                    else {
                        Object [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, oVal.getValue()};
                        logErr("S_TEXT_DEP_GROUP_TYPE_INVALID", asElems, 0, true);
                        asElems = null;
                    }
                }
                else {
                    Object [] asElems = {sGroupIntName};
                    logErr("S_TEXT_DEP_GROUP_TYPE_INVALID2", asElems, 0, true);
                    asElems = null;
                }

                /* get the dependees and verify that the dep's listed actually exist
                   then see if these dep's arent compatible amongst themselves */
                oVal = (OiscxTextINIValue)oGroupTable.get("Dependees");
                int nDependees = 0;
                if (oVal!=null) {
                    Vector vDependees = (Vector)oVal.getValue();
                    nDependees = vDependees.size();
                    for (int j=0; j<nDependees; j++) {
                        String sDependee = (String)vDependees.elementAt(j);
                        if (oDependeeInfoTable.containsKey(sDependee) == false) {
                            String [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, sDependee};
                            logErr("S_TEXT_DEP_GROUP_MISSING_DEPENDEE", asElems, 0, true);
                            asElems = null;
                        }
                    }
                    // Each pair of listed dependees is compared once (k < j). A pair is flagged
                    // when both entries name the same section or when their completed IDs are
                    // compatible in either direction. Pairs where either completed ID is null are
                    // skipped.
                    for (int k=0; k<nDependees; k++) {
                        String sTempDependee = (String)vDependees.elementAt(k);
                        if (oDependeeInfoTable.containsKey(sTempDependee)) {
                            OiscsComponentPathInfo oTempDep = (OiscsComponentPathInfo)oDependeeInfoTable.get(sTempDependee);
                            OiiiCompInstallID oDepCompID = oTempDep.getDepID();
                            OiiiCompInstallID oDepCompID_new = getCompleteCompInstallID(oDepCompID);
                            for (int j=k+1; j<nDependees; j++) {
                                String sDependee = (String)vDependees.elementAt(j);
                                if (oDependeeInfoTable.containsKey(sDependee)) {
                                    OiscsComponentPathInfo oNextDep = (OiscsComponentPathInfo)oDependeeInfoTable.get(sDependee);
                                    OiiiCompInstallID oNextDepID_new = getCompleteCompInstallID(oNextDep.getDepID());
                                    if (oDepCompID_new != null && oNextDepID_new != null &&
                                        (oNextDep.getDepInternalName().equals(oTempDep.getDepInternalName()) ||
                                        (oDepCompID_new.isCompatible(oNextDepID_new)) ||
                                        (oNextDepID_new.isCompatible(oDepCompID_new)))) {
                                        String [] asElems = {oTempDep.getDepInternalName(), oNextDep.getDepInternalName(), sGroupIntName};
                                        logErr("S_TEXT_DEP_COMPATIBLE_WITH_ANOTHER", asElems, 0, true);
                                        asElems = null;
                                    }
                                }
                            }
                        }
                    }
                }
                else
                    nDependees = 0;

                // Only an atLeastOne group with no dependees is an error here. Required and
                // Optional groups may be empty. This message is logged with 1, where the others
                // use 0.
                if (nDependees == 0)
                {
                    // an atLeastOne group needs at least one dependee
                    if (sType.equalsIgnoreCase("atLeastOne"))
                    {
                        // incomplete dep group, flag an error
                        String [] asElems = {sGroupIntName};
                        logErr("S_TEXT_DEP_GROUP_ATLEASTONE_DEPENDEE", asElems, 1, true);
                        asElems = null;
                    }
                }

                // verify the dep group name is present and not used by another group
                oVal = (OiscxTextINIValue)oGroupTable.get("Name");
                if (oVal!=null) {
                    String sName = (String)oVal.getValue();
                    // Group names are compared exactly, case-sensitively. Only the first use of a
                    // name is recorded, so every later group reusing it is logged.
                    if (vTextGroupsExtNames.contains(sName)) {
                        Object [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, oVal.getValue()};
                        logErr("S_TEXT_DEP_GROUP_DUPLICATE", asElems, 0, true);
                    }
                    else {
                        vTextGroupsExtNames.addElement(sName);
                    }
                }
                else {
                    String [] asElems = {sGroupIntName};
                    logErr("S_TEXT_DEP_GROUP_NAME_MISSING", asElems, 0, true);
                    asElems = null;
                }

            }

            else {

                String [] asElems = {sGroupIntName};
                logErr("S_TEXT_DEP_GROUP_MISSING_SECTION", asElems, 0, true);
                asElems = null;

            }

        } // loop to verify individual dep groups thru all listed dep groups

        // now ensure that the dep's defined in a required section are not listed in any other section
        if (sRequiredGroup != null) {

            // sRequiredGroup is set only after its section was found, so this lookup is not null.
            Hashtable oRequiredGroupTable = (Hashtable)oAllSections.get(sRequiredGroup);
            OiscxTextINIValue oReqDependees = (OiscxTextINIValue)oRequiredGroupTable.get("Dependees");
            if (oReqDependees != null) {

                Vector vRequiredGroupDependees = (Vector)oReqDependees.getValue();
                if (vRequiredGroupDependees!=null && vRequiredGroupDependees.size() > 0) {

                    // Each group other than the Required one is scanned. Every dependee it shares
                    // with the Required group is logged separately, once per occurrence.
                    for (int i=0; i<nGroups; i++)
                    {
                        String sGroupIntName = (String)vDepGroups.elementAt(i);
                        if (sGroupIntName.equals(sRequiredGroup) == false) {
                        
                            Hashtable oGroupTable = (Hashtable)oAllSections.get(sGroupIntName);
                            if (oGroupTable!=null) {
                                OiscxTextINIValue oVal = (OiscxTextINIValue)oGroupTable.get("Dependees");
                                if (oVal!=null) {
                                    Vector vDependees = (Vector)oVal.getValue();
                                    int nDependees = vDependees.size();
                                    for (int j=0; j<nDependees; j++) {
                                        String sDependee = (String)vDependees.elementAt(j);
                                        if (vRequiredGroupDependees.contains(sDependee)) {
                                            String [] asElems = {sGroupIntName, sDependee};
                                            logErr("S_TEXT_DEPENDEE_IN_REQ_ALSO", asElems, 0, true);
                                            asElems = null;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private static void addNewDepGroups (OiscsInstallComponent oComponent, Hashtable oAllSections, Hashtable oAllSysData, Vector vNewDepGroups, Hashtable oTextDependeeInfos)
    {
        OiscsDependencies oDeps = oComponent.getDependencies(true);

        int isize = vNewDepGroups.size();
        for (int i=0; i<isize; i++)
        {
            String sIntName = (String)vNewDepGroups.elementAt(i);
            Hashtable oGroup = (Hashtable)oAllSections.get(sIntName);
            // Groups without a section are skipped silently here, because resolveDepGroups already
            // reported them.
            if (oGroup == null)
                continue;
            // Failures are only printed to the debug output, and the loop continues. One bad group
            // therefore does not stop the remaining groups from being added.
            try
            {
                oDeps.addDepRuleFromText(sIntName, oGroup, oTextDependeeInfos);
            }
            catch (OiscuCannotAddException e) { OiscuDebug.print(e.getMessage()); }
            catch (OiscuTextException e) { OiscuDebug.print(e.getMessage()); }
            catch (OiscuEnumException e) { OiscuDebug.print(e.getMessage()); }
            catch (OiscuCantModifyObjectExcpn e) { OiscuDebug.print(e.getMessage()); }
        }
    }

    private static void resolveConfigParams(OiscsInstallComponent oComponent,
                                            Hashtable oAllSections,
                                            Hashtable oAllSysData){
                                        
        // Check for existance of ConfigParams section
        Hashtable oConfigParamSection =(Hashtable)oAllSections.get("ConfigParams");
        if(null != oConfigParamSection){
             OiscxTextINIValue oVal = (OiscxTextINIValue)oConfigParamSection.get("ConfigVarAssociation");
             if(null != oVal){
                 Object oConfigVars = null;
                 if(oVal.getValue() instanceof Vector )
                    oConfigVars = (Vector)oVal.getValue();
                 else
                 if(oVal.getValue() instanceof Hashtable)
                    oConfigVars = (Hashtable)oVal.getValue();
             }
        }
    }
    
    private static void updateConfigParams(OiscsInstallComponent oComponent,
                                            Hashtable oAllSections,
                                            Hashtable oAllSysData){
                                        
        // Check for existance of ConfigParams section
        Hashtable oConfigParamSection =(Hashtable)oAllSections.get("ConfigParams");
        if(null != oConfigParamSection){
             OiscxTextINIValue oVal = (OiscxTextINIValue)oConfigParamSection.get("ConfigVarAssociation");
             if(null != oVal){
                 // Only a Hashtable value is passed on. A Vector value, including an empty one, is
                 // ignored. Nothing is updated when the component returns no dependencies object.
                 if(oVal.getValue() instanceof Hashtable){
                    Hashtable oConfigVars = (Hashtable)oVal.getValue();
                    if(null != oConfigVars){
                        OiscsDependencies oDeps = oComponent.getDependencies(true);
                        if(oDeps != null)
                            oDeps.updateConfigVariableAssocations(oComponent,oConfigVars );
                    }
                 }
             }
        }
    }


   /**
    * Static, so one parser is shared by all instances and set up again for each file through
    * initDataDefnParser.
    */
   private static OiscxTextDataDefnParser s_oDataDefnParser;

   
   /**
    * Transient fields are not serialized, so after deserialization these flags read false until
    * the prp file is loaded again.
    */
   private transient boolean m_bDestLocSectMissing;
   private transient boolean m_bFileCopyOffsetPresent;
   private transient boolean m_bNonInstallOffsetPresent;
   private transient boolean m_bTempOffsetPresent;


   /**
     * Checks the Installation Types sections of the text file for each dependency
     * mode and dependency group of a component and reports missing, duplicate or
     * invalid entries.
     * 
     * 
     * @param oComponent, InstallComponent object for the current component
     * @param oAllSections, this is a hash whose keys are all the section names (internal names)
     *                       and whose values are hashtables containing the data in the section
     *                       indexed by the field names in the section (internal names)
     * @param oAllSysData - In here are hashtables indexed by the section name. Within each of
     *                      those hashtables are hashtables indexed by strings denoting further
     *                      information about the section.
     * @param vDepModes, this is the vector that holds all the names of the dependency modes of the
     *                   component.
     * @param vDepGroups, this vector holds all the names of the dependency groups of the
     *                    component.
     * @param oDependeeInfoTable, container to contain information about the dependees (like id and
     *                            the installed path).
     */
   private static void resolveDepModes(OiscsInstallComponent oComponent, Hashtable oAllSections, 
      Hashtable oAllSysData, Vector vDepModes, Vector vDepGroups,
      Hashtable oDependeeInfoTable)
      throws OiscuFatalException
   {
      /**
        * The following Vector will contain the extended names of the deps modes which
        * will be used to test if there are no duplicates.
        */
      Vector vExtNames = new Vector(2,2);

      /**
        * get the number of dependency modes
        */
      int nDepModes = vDepModes.size();
      int nDepGroups = vDepGroups.size();

      Vector vDependeeIntNames = new Vector();

      /**
       * store the information regarding the selection, expanded, dependees etc
       * for the groups
       */
      OiscxTextINIValue oVal, oSelectionBackup, oExpandedBackup;

      String sGroupForMode; //to take the groupfor the mode for getting details
      
      /**
       * for each such mode, whose information is to be updated, find out whether
       * there is a corresponding section and check the information
       */
      for (int i = 0; i < nDepModes; i++)
      {
         String sDepModeIntName = (String) vDepModes.elementAt(i);
         
         /**
          * For getting the dependency mode information
          */
         Hashtable oDepModeTable = (Hashtable) oAllSections.get(sDepModeIntName);
            
         /**
          * If the dep mode info could not be found, report error and 
          * continue with the next one
          */
         if (oDepModeTable == null)
         {
            // A mode without its own section is reported, and its groups are not checked at all.
            String [] asElems = new String [] {sDepModeIntName};
            logErr("S_TEXT_DEP_GROUP_MISSING_SECTION", asElems, 
               0, true);
            asElems = null;
            continue;
         }

         /**
           * Check for duplicates of the Name.
           */
         oVal = (OiscxTextINIValue) oDepModeTable.get("Name");
         // Duplicates are matched by exact string equality, so names differing only in case count
         // as distinct. The first mode keeps the name; later modes with the same name are reported
         // but still checked below.
         String sExtName = (String)(oVal.getValue());       // extended name
         if (vExtNames.contains(sExtName))
         {
            String [] asElems = new String [] {
                 String.valueOf(oVal.getLineNumber()), sExtName
            };
             logErr("S_TEXT_INSTALLTYPE_ALREADY_EXISTS", asElems,
             0, true);
            asElems = null;
         }
         else
         {
            vExtNames.addElement(sExtName);
         }
            
         /**
          * Get the groups and all the information about the group for this
          * dependency mode.
          */
         for (int j = 0; j < nDepGroups; j++)
         {
            String sDepGroupIntName = (String)vDepGroups.elementAt(j);
            
            // The section for a group within a mode is keyed "mode.group"; for example, mode
            // Typical and group G1 give the section Typical.G1.
            sGroupForMode = sDepModeIntName + "." + sDepGroupIntName;
            oSelectionBackup = null;
            oExpandedBackup = null;
            
            // The group's own section must exist as well, since it holds the Dependees list used
            // below.
            Hashtable oDepGroupDetails = (Hashtable)oAllSections.
                       get(sDepGroupIntName);
               
            if (oDepGroupDetails == null)
            {
               String [] asElems = new String [] {sDepGroupIntName,
                                         sDepModeIntName, sGroupForMode};
               logErr("S_TEXT_INSTALLTYPE_GROUP_UNKNOWN", asElems,
                                                    0, true);
               continue;
            }


            Hashtable oGroupTable = (Hashtable)oAllSections.get(sGroupForMode);
            
              
             /**
              * If the dep group is  missing for that mode, report error
              * and continue with the next one
              */
             if (oGroupTable == null)
            {
               String [] asElems = new String [] {sDepModeIntName, 
                                            sGroupForMode};
               logErr("S_TEXT_INSTALLTYPE_GROUP_MISSING", asElems, 
                                        0, true);
               continue;
            }

            
            /**
              * Obtain the selection 
              */
            oVal = (OiscxTextINIValue) oGroupTable.get("Selection");
            // The system data for the section is used only for the begin line shown in the error
            // messages.
            Hashtable oGroupInfo = (Hashtable)oAllSysData.get(sGroupForMode);
            
            if (oVal == null)
            {
               //info needed for error message.
               String [] asElems = new String [] {
                String.valueOf(oGroupInfo.get("SYS_SECTION_BEGINLINE")), 
                sDepGroupIntName, sDepModeIntName, sGroupForMode};
               logErr("S_TEXT_INSTALLTYPE_GROUP_SELECTION_MISSING", asElems,
                   0, true);
            }
            else
            {
               String sSel = (String) oVal.getValue();
               
               // Selection accepts only askUser or decideNow, in any case. An invalid value is
               // reported but is still backed up and removed like a valid one.
               if (!sSel.equalsIgnoreCase("askUser") &&
                    !sSel.equalsIgnoreCase("decideNow"))
               {
                  String [] asElems = new String [] {
                     String.valueOf(oVal.getLineNumber()), sSel, 
                     sGroupForMode, sDepGroupIntName, sDepModeIntName};
                  logErr("S_TEXT_INSTALLTYPE_GROUP_SELECTION_INVALID", 
                     asElems, 0, true);
                  asElems = null;
               }
               
               /**
                * backup and remove the value from the group table.
                */
               oSelectionBackup = (OiscxTextINIValue)oGroupTable.
                                  remove("Selection");
            }


             /**
              * Obtain the Expanded 
              */
            oVal = (OiscxTextINIValue) oGroupTable.get("Expanded");
            if (oVal == null)
            {
               String [] asElems = new String [] {
               String.valueOf(oGroupInfo.get("SYS_SECTION_BEGINLINE")), 
                sDepGroupIntName, sDepModeIntName, sGroupForMode};
               logErr("S_TEXT_INSTALLTYPE_GROUP_EXPANDED_MISSING", asElems, 
                   0, true);
               asElems = null;
            }
            else
            {
               String sExpanded = (String) oVal.getValue();
               
               // Expanded accepts only True or False, in any case. An invalid value is still
               // removed and restored, like a valid one.
               if (!sExpanded.equalsIgnoreCase("True") &&
                   !sExpanded.equalsIgnoreCase("False"))
               {
                  String [] asElems = new String [] {
                   String.valueOf(oVal.getLineNumber()), sDepGroupIntName, sDepModeIntName, sGroupForMode};
                  logErr("S_TEXT_INSTALLTYPE_GROUP_EXPANDED_INVALID", 
                     asElems, 0, true);
               }

               /**
                * backup and remove the value from the group table.
                */
               oExpandedBackup = (OiscxTextINIValue)oGroupTable.
                  remove("Expanded");
            }

             /**
              * check if the dependees are among the group.
              */
            oVal = (OiscxTextINIValue) oDepGroupDetails.get("Dependees");

            //get the list of dependees from here and check if the
            //dependees are mentioned in the group described 
             if (oVal != null)
             {
                // The group-for-mode section is checked only when the group declares Dependees;
                // with no Dependees entry, any keys are allowed.
                Vector vDependees = (Vector)oVal.getValue();
                
                // Selection and Expanded were taken out of the group table above, so that this
                // enumeration sees only dependee names; otherwise both keys would be reported as
                // dependees missing from the group.
                Enumeration en = oGroupTable.keys(); //get all the fields
                while (en.hasMoreElements())
                {
                   String sDependeeIntName = (String) en.nextElement();
                   
                   /**
                    * Check if this dependee is mentioned in the 
                    * dependees list
                    */
                    if (!vDependees.contains(sDependeeIntName))
                    {
                       //if it is not there, error.
                       String [] asElems = new String [] { sDependeeIntName,
                                  sDepGroupIntName, sDepModeIntName, sGroupForMode };
                       logErr("S_TEXT_INSTALLTYPE_DEPENDEE_NOT_IN_GROUP", 
                         asElems, 0, true);
                       asElems = null;
                    }
                      
                } // end of enumeration for the keys in the section
             } // end of check for dependees
                
           /**
            * The removed Selection and Expanded values are put back
            */
            if (oSelectionBackup != null)
               oGroupTable.put("Selection", oSelectionBackup);

            if (oExpandedBackup != null)
               oGroupTable.put("Expanded", oExpandedBackup);
               
         } //end of for loop for dependency groups
               
      } //end of for loop for dependency modes
   }  //end of resolveDepModes


   /**
    * Parses the Installation Types Section of the text file and sets the dependency
    * mode, group and the selection in the Dependencies object in the corresponding
    * component.
    */

   private static void updateDepModes(OiscsInstallComponent oComponent,
      Hashtable oAllSections, Hashtable oAllSysData,
      Vector vCommonInstallTypes, Vector vDepGroups, Hashtable oDependeeInfoTable)
      throws OiscuTextException, OiscuCannotAddException, OiscuFatalException
   {
      OiscsDependencies oDeps = oComponent.getDependencies(true);      
      
      // When the component returns no Dependencies object, the install types are left unapplied
      // and no error is raised.
      if (oDeps != null)
      {
         
         oDeps.updateDepModesFromText(oComponent, oAllSections, vCommonInstallTypes,
             vDepGroups, oDependeeInfoTable);       
      } 
   }


   /**
    * The method to update the tools to suppress from the text information passed in.
    * If no tools to suppress are given for a dependee, an empty vector is used.
    */

   private static void updateToolsToSuppress(OiscsInstallComponent oComponent,
      Vector vDependees, Hashtable oAllSections, Hashtable oTextDependeeInfos,
      int iToolType)
   {
      OiscsConfigToolsManager oConfigToolsManager = null;

      int nDeps = vDependees.size();
      String sKey = "";       // the key to check for tools to suppress


      // tool type 5: config tools
      if (iToolType == 5)
      {
          oConfigToolsManager = oComponent.getConfigToolManager();
          sKey = "cfgToSuppress";
      }

      for (int i = 0; i < nDeps; i++)
      {
          /**
           * For each dependee find out if there are any tools to be suppressed
           */

          String sDependeeInternalName = (String) vDependees.elementAt(i);
          Hashtable oDependeeTable = (Hashtable) oAllSections.get(
                                             sDependeeInternalName);

          /**
           * Get the vector of the tools that need to be suppressed
           */

          OiscxTextINIValue oVal = (OiscxTextINIValue)oDependeeTable.get(sKey);

          Vector vToolsToSuppress  = null; // the particular vector
         
          if (oVal != null)
          {
               vToolsToSuppress = (Vector)oVal.getValue();
          }
          else
          {
               // A dependee with no cfgToSuppress entry gets an empty list, so the manager always
               // receives a list for each dependee.
               vToolsToSuppress = new Vector();
          }

          OiscsComponentPathInfo oDependee = (OiscsComponentPathInfo)
              oTextDependeeInfos.get(sDependeeInternalName);
          
          //get the ID for this dependee
          OiiiCompInstallID oDepInstallID = oDependee.getDepID();

          if (iToolType == 5)
          {
             oConfigToolsManager.updateToolsToSuppressFromText(oDepInstallID,
               vToolsToSuppress);
          }
      } // end of for loop for dependees
   }


   /**
     * Checks the Feedback for errors and warnings and returns -1 if there are
     * errors
     */

   private static int checkErrors(int [] s_aiFdbk)
   {
      // Index 0 holds errors and index 1 warnings; only errors make the result -1.
      int nErrors = s_aiFdbk[0];
    
      int nWarnings = s_aiFdbk[1];

      OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

      if (nErrors > 0)
      {
         OiscuDebug.log("Errors loading script...quitting.");
         return -1;
      }
    
      return 0;
   }


    /**
     * Reads sections until the one named sPrevSectionHeader and returns its data.
     */
    private static Hashtable skipSections(String sPrevSectionHeader)
        throws OiscuParseException, ParseException, OiscmAbortException
    {
        Hashtable ounparsedData = new Hashtable();
        Hashtable oSysData = new Hashtable();
        
        boolean bSectExist = true;
        
        while (bSectExist)      
        {
           try
           {
              // Each call reads the next section into the given tables and adds its errors and
              // warnings to s_aiFdbk.
              s_oDataDefnParser.getINISection(ounparsedData, oSysData, 
                 true, s_oMessageListener, s_aiFdbk, null);
           }
           catch (ParseException e)
           {
              //print a message stating that we have a parse exception and 
              //that we are going to skip the sections after sPrevSectionHeader
              OiscuDebug.print(OisrbResourceLoader.getString("S_PARSE_EXCEPTION_SKIP_SEC") +
                  sPrevSectionHeader);

              // The message names the section being searched for, and the exception is passed on,
              // so reaching end of file before a match also ends up here.
              throw e; //pass on the exception.
           }
           
           String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");
           
           // Section names match without regard to case. Only the matching section's data is
           // returned; the tables of earlier sections are replaced each pass.
           if (sSectionName.equalsIgnoreCase(sPrevSectionHeader))
              break;
           else
           {
              //initialize the hashtables to obtain the next section
              ounparsedData = new Hashtable();  
              oSysData = new Hashtable(); 
           }
        }
        
        
        return ounparsedData;
        
    }
    
    /**
     * Is there a DESTINATION_LOCATION_VARIABLES section in the prp file?
     *
     */
    public boolean isDestLocSectionPresent()
    {
        return m_bDestLocSectMissing;
    }
   
    /**
     * Is there a FILE_COPY_OFFSET section in the prp file ?
     */
    public boolean isFileCopyOffsetPresent()
    {
        return m_bFileCopyOffsetPresent;
    }
    
    /**
     * Is there a POST_INSTALL_OFFSET section in the prp file?
     */
    public boolean isNonInstallOffsetPresent()
    {
        return m_bNonInstallOffsetPresent;
    }

    /** 
     * Is there a TEMP_SPACE_OFFSET section in the prp file?
     */
    public boolean isTempOffsetPresent()
    {
        return m_bTempOffsetPresent;
    }
    
    /**
     * This method reads the offset sections of the prp text file of the
     * incoming component and adds the destination location variable
     * offsets to the file map of the component.
     * @param oBinaryUnit the non engine component whose 
     * DestLocVar vector is needed.
     */
    public void updateDestLocVarList(OiscsInstallComponent oBinaryUnit) 
        throws OiscuFatalException, FileNotFoundException, OiscuParseException,
        ParseException, OiscmAbortException
    {
        // The text location has no extension; ".prp" is appended for each use, so a location of
        // comp reads comp.prp.
        String sTextFile = oBinaryUnit.getTextLocation();

        try
        {
            clearErrorLog();
            if(!oBinaryUnit.isTextInstallUnit())
            {
                // Only text install units have a prp file to read, so any other component fails at
                // once.
                logErr("S_TEXT_NOT_TEXT_CMP", 0, true);
                throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP");
            }
            String[] asElems = new String[] { sTextFile + ".prp"};
            logErr("S_TEXT_LOADING_DLVS", asElems, 2, true);
            asElems = null;
            try
            {
                initDataDefnParser(sTextFile + ".prp");
            }
            catch(FileNotFoundException e)
            {
                // A missing prp file is logged and turned into a fatal exception carrying the same
                // file name.
                asElems= new String [] { sTextFile + ".prp"};
                logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);
                throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
            }      
            s_oDataDefnParser.setCheckDetail(false);
            /**
             * Find out if the DestLocSection or the offset sections
             * exist and set variable values correspondingly
             */
            Hashtable oDLVsSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            boolean bSectExist = false;
            // This loop has no other exit than end of file or an exception, so every section of
            // the prp file is read. Sections with other names are read and then dropped.
            while(bSectExist == false)
            {
                try
                {
                    s_oDataDefnParser.getINISection(oDLVsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
                }
                catch(ParseException e)
                {
                    // The end of the file ends the search for the sections
                    if(e.getMessage().indexOf("Encountered \"<EOF>\"") == -1)
                    {
                        String sSubstitute = constructParseErrorMessage(sTextFile + ".prp",
                                                                "DESTINATION_LOCATION_VARIABLES", e);
                        asElems = new String[] { sSubstitute };
                        logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
                        throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
                    }
                    else
                    {
                        bSectExist = true;
                        continue;
                    }
                }
                catch (TokenMgrError e)
                {
                    String sSubstitute = constructTokenMgrErrorMessage(sTextFile + ".prp", 
                                            "SLVs", e);

                    asElems = new String[] { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true); 
                    throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
                }
                // A section without SYS_SECTION_NAME is skipped without error.
                if(oSysData != null)
                {
                    Enumeration en = oSysData.keys();
                    String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");
                    if(en != null && sSectionName != null)
                    {
                        if(sSectionName.equalsIgnoreCase("DESTINATION_LOCATION_VARIABLES"))
                        {
                            /**
                             * This section is only read for text files
                             * of format 2.3 or older
                             */
                            if(!m_oVersion.laterThan(new OiiiVersion("2.3")))
                            {
                                m_bFileCopyOffsetPresent = true;
                                m_bNonInstallOffsetPresent = true;
                                m_bTempOffsetPresent = true;
                                Hashtable oDLVPairs = new Hashtable();
                                oDLVPairs = getDestLocVarsTable(oBinaryUnit, oDLVsSection, OiscsDestLocVarOffsetPair.DEST_OFFSET);
                                updateDestLocVarsVector(oBinaryUnit, oDLVPairs);
                            }
                        }
                        else if(sSectionName.equalsIgnoreCase("FILE_COPY_OFFSET"))
                        {
                            // Each offset section sets only its own flag, and its pairs carry the
                            // matching offset type.
                            m_bFileCopyOffsetPresent = true;
                            Hashtable oDLVPairs = new Hashtable();
                            oDLVPairs = getDestLocVarsTable(oBinaryUnit, oDLVsSection, OiscsDestLocVarOffsetPair.DEST_OFFSET);
                            updateDestLocVarsVector(oBinaryUnit, oDLVPairs);
                        }
                        else if(sSectionName.equalsIgnoreCase("POST_INSTALL_OFFSET"))
                        {
                            m_bNonInstallOffsetPresent = true;
                            Hashtable oDLVPairs = new Hashtable();
                            oDLVPairs = getDestLocVarsTable(oBinaryUnit, oDLVsSection, OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET);
                            updateDestLocVarsVector(oBinaryUnit, oDLVPairs);
                        }
                        else if(sSectionName != null && sSectionName.equalsIgnoreCase("TEMP_SPACE_OFFSET"))
                        {
                            m_bTempOffsetPresent = true;
                            Hashtable oDLVPairs = new Hashtable();
                            oDLVPairs = getDestLocVarsTable(oBinaryUnit, oDLVsSection, OiscsDestLocVarOffsetPair.TEMP_OFFSET); 
                            updateDestLocVarsVector(oBinaryUnit, oDLVPairs);
                        }
                    }
                }
                // Fresh tables for every section, so the entries and system data of the previous
                // section cannot leak into the next one.
                oDLVsSection = new Hashtable();
                oSysData = new Hashtable();
            }

            // Errors are read from the shared counter s_aiFdbk, which the parser updates while
            // reading. Warnings alone never make the load fail.
            if (checkErrors(s_aiFdbk) == -1)
            {
                int nErrors = s_aiFdbk[0];
  
                if (nErrors > 0)
                {
                    asElems = new String [] { sTextFile + ".prp" };
                    throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems); 
                }
            }
        }
        catch (ClassCastException e)
        {
            String[] asElems = new String[] { "DESTINATION_LOCATION_VARIABLES", 
                    sTextFile + ".prp" };   
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
            throw new  OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT",
                                                                       asElems);
        }
        finally
        {
            // Runs on success and on every fatal exception above.
            cleanup();
        }
    }

    /**
     * This method returns the table containing key-value pairs of LHS identifier and the
     * Offset object, or null if oDLVs is null.
     */
    private Hashtable getDestLocVarsTable(OiscsInstallComponent oComp, 
                                          Hashtable oDLVs, int nOffsetType) 
            throws OiscuFatalException
    {
        String[] asElems;
        Hashtable oDLVPairs = new Hashtable();
        OiscsIdentifierManager oIdentifierManager = oComp.getIdentifierManager();
        String sTextFile = oComp.getTextLocation();
        String sDLVValue = "";
        OiscxTextINIValue oVal = null;

        /**
         * get the list of all the dest loc variables from the 
         * destination location variables section
         */
        if (oDLVs != null) 
        {
            Enumeration en = oDLVs.keys();
            String key = null;
            OiscsLWIdentifier oLWIDDestLocVar = null;
            boolean bValidValue = false;
            OiscsDestLocVarOffsetPair pair = null;
            OiscsLWIdentifier oLWIdOffset = null;
            int iValue;
            while (en.hasMoreElements())
            {
                key = (String)en.nextElement();
                key = key.trim();
                oLWIDDestLocVar = oIdentifierManager.getLWIdentifier(key);
                // The left-hand side must name a known identifier of type 1 whose container type
                // is 1, 2 or 21. Anything else, including an unknown name, fails the whole load on
                // the first bad entry, and the pairs collected so far are discarded.
                if((oLWIDDestLocVar != null) && (oLWIDDestLocVar.getType() == OiscsIdentifier.STRING)
                    && (oLWIDDestLocVar.getContainerType() == 1 ||
                        oLWIDDestLocVar.getContainerType() == 2 ||
                        oLWIDDestLocVar.getContainerType() == 21))
                {
                    oVal = (OiscxTextINIValue)oDLVs.get(key);
                    sDLVValue = (String) oVal.getValue();
                    sDLVValue = sDLVValue.trim();
                    bValidValue = false;
                    pair = null;
                    oLWIdOffset = null;
                    try
                    {
                        // The right-hand side is first tried as a whole number after trimming, so
                        // " 512 " gives an offset of 512 and "-5" is accepted too. A value too
                        // large for an int, such as 99999999999, throws here and falls through to
                        // the identifier lookup.
                        iValue = Integer.parseInt(sDLVValue);
                        pair = new OiscsDestLocVarOffsetPair(oLWIDDestLocVar, 
                                                             iValue);
                        pair.setOffsetType(nOffsetType);
                        bValidValue = true;
                    }
                    catch(NumberFormatException ne)
                    {
                        // the offset is not a number, so it may name an identifier
                        bValidValue = false;
                        // A non-numeric offset must name an identifier of type 2; if it does not,
                        // the entry is fatal below.
                        oLWIdOffset = oIdentifierManager.getLWIdentifier(sDLVValue);
                        if ((oLWIdOffset != null) &&
                            (oLWIdOffset.getType() == OiscsIdentifier.NUMBER))
                        {
                            pair = new OiscsDestLocVarOffsetPair(oLWIDDestLocVar, oLWIdOffset);
                            pair.setOffsetType(nOffsetType);
                            bValidValue = true;
                        }
                    }
                    if(bValidValue)
                    {
                        // Keys are trimmed before they are stored, so two keys differing only in
                        // surrounding blanks share one entry and the later one wins.
                        oDLVPairs.put(key, pair);
                    }
                    else
                    {
                        asElems = new String[] { "DESTINATION_LOCATION_VARIABLES",
                                sTextFile + ".prp", sDLVValue };
                        logErr("S_TEXT_ENTRY_DLV_RHS_FORMAT_INCORRECT", 
                                asElems, 0, true);
                        throw new  OiscuFatalException(
                                "S_TEXT_ENTRY_DLV_RHS_FORMAT_INCORRECT",
                                asElems);
                    }
                }
                else
                {
                    asElems = new String[] { "DESTINATION_LOCATION_VARIABLES",
                            sTextFile + ".prp", key };
                    logErr("S_TEXT_ENTRY_DLV_LHS_FORMAT_INCORRECT", 
                            asElems, 0, true);
                    throw new  OiscuFatalException(
                            "S_TEXT_ENTRY_DLV_LHS_FORMAT_INCORRECT",
                            asElems);
                }
            }
            return oDLVPairs;
        }
        else
        {
            return null;
        }
    }

    /**
     * This method adds each destination location variable offset pair to the
     * file map of the incoming component, and adds the destination location
     * observers when the component variables are loaded.
     *
     * @param oComponent the component to which the destination location variables are to
     * be set.
     * @param oDLVPairs the hashtable containing key-value pairs of LHS identifier and the
     * Offset object.
     * 
     */
    private void updateDestLocVarsVector(OiscsInstallComponent oComponent, 
                                         Hashtable oDLVPairs)
    {
        // A null component or table leaves the file map unchanged, which covers
        // getDestLocVarsTable returning null for a null section.
        if(oComponent == null || oDLVPairs == null)
            return;
            
        OiscsFileMap ofileMap = oComponent.getFileMap();

        OiscuUniqueVector voSLVPairs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");

        Object oLHSVariable = null;
        OiscsDestLocVarOffsetPair oDLVPair = null;
        Enumeration en = oDLVPairs.keys(); 
        while(en.hasMoreElements())
        {
            oLHSVariable = en.nextElement();
            oDLVPair = (OiscsDestLocVarOffsetPair)oDLVPairs.get(oLHSVariable);
            ofileMap.addDestLocVarOffsetPair(oDLVPair);  
        }
        // Observers are added only once the component variables are loaded. Before that, the pairs
        // sit in the file map without observers.
        if(oComponent.getIdentifierManager().isCompVariablesLoaded())
            ofileMap.addAllDestLocObservers();
    }

  /**
   * These fields are static, so every instance shares one reader, parser, listener and feedback
   * array. Each public method reinitialises the parser and calls cleanup in its finally block, so
   * each parse leaves no reader open behind it.
   */
  private static LineNumberReader           s_oReader                 = null;
 

//------------------------------------------------------------------------
/**
 * reads the SLVs in and adds to a files->location map
 *
 * @param iTextInstallUnitType type of text install unit represented by 
 *  the component file
 * @param   oBinaryUnit the component whose file map is updated
 * @exception OiscuFatalException
 * @exception FileNotFoundException
 */
public void setSLVs(
int iTextInstallUnitType, OiscsInstallComponent oBinaryUnit)
  throws
    OiscuFatalException,
    FileNotFoundException,
    OiscuParseException,
    ParseException,
    OiscmAbortException
{
   String sTextFile = oBinaryUnit.getTextLocation();
   try
   {
      clearErrorLog();

      if ( ! oBinaryUnit.isTextInstallUnit() )
      {
         logErr ( "S_TEXT_NOT_TEXT_CMP", 0, true );
         throw new OiscuFatalException ( "S_TEXT_NOT_TEXT_CMP" );
      }

      String asElems[] =  new String [1];
      asElems[0] = new String ( sTextFile + ".prp" );
      logErr ( "S_TEXT_LOADING_SLVS", asElems, 2, true );
      asElems = null;

      try
      {
         initDataDefnParser ( sTextFile + ".prp" );
      }
      catch (FileNotFoundException e)
      {
         asElems = new String [1];
         asElems[0] = new String ( sTextFile + ".prp" );
         logErr ( "S_TEXT_FILE_NOT_FOUND", asElems, 0, true );
         throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
      };

      s_oDataDefnParser.setCheckDetail(false);
      Hashtable oSLVsSection = new Hashtable();
      Hashtable oSysData = new Hashtable();

      boolean   bSectExist = false;       

      // Sections are read one at a time until one named SLVs, compared case-insensitively, is
      // found. Any other section is thrown away by replacing both tables.
      while ( !bSectExist )
      {
         try
         {
            s_oDataDefnParser.getINISection ( oSLVsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null ) ;
         }
         catch (ParseException e)
         {
            if ( checkParseError ( e ) != 0 )
            {
               String sSubstitute = constructParseErrorMessage (sTextFile + ".prp", "SLVs", e);
               asElems = new String [1];
               asElems[0] = sSubstitute;
               logErr ( "S_TEXT_CMP_PARSE_ERR", asElems, 0, true );
               throw new OiscuFatalException ( "S_TEXT_CMP_PARSE_ERR", asElems );
            }
            // A ParseException that checkParseError rates 0 ends the search without an error. The
            // SLVs are then read from the table given to that last call.
            break;
         }
         catch (TokenMgrError e)
         {
            String sSubstitute = constructTokenMgrErrorMessage (sTextFile + ".prp", "SLVs", e);
            asElems = new String [1];
            asElems[0] = sSubstitute;
            logErr ( "S_TEXT_CMP_PARSE_ERR", asElems, 0, true );
            throw new OiscuFatalException ( "S_TEXT_CMP_PARSE_ERR", asElems );
         }       

         if ( oSysData == null )
         {
            asElems = new String [1];
            asElems[0] = new String ( "SLVs");
            logErr ( "S_TEXT_MISSING_SECTION", asElems, 0, true );
            throw new OiscuFatalException("S_TEXT_MISSING_SECTION", asElems);
         }        

         Enumeration en = oSysData.keys();
         if ( en == null )
         {
            asElems = new String [1];
            asElems[0] = new String ( "SLVs");
            logErr ( "S_TEXT_MISSING_SECTION", asElems, 0, true );
            throw new OiscuFatalException("S_TEXT_MISSING_SECTION", asElems);
         }

         String sSectionName = ( String ) oSysData.get ( "SYS_SECTION_NAME" );
         if ( sSectionName.equalsIgnoreCase("SLVs") )
         {
            bSectExist = true;
            break;
         }
         else
         {
            oSLVsSection = new Hashtable();
            oSysData = new Hashtable();
         }

      } // while


      Hashtable oSLVPairs = new Hashtable();
      oSLVPairs = getSLVs (oSLVsSection);
      updateSLVs (oBinaryUnit, oSLVPairs);

      // Any result other than -1 is success. On -1 the call fails only if element 0 counts at
      // least one error.
      if ( checkErrors (s_aiFdbk) != -1 )
         return;
      else
      {
         int nErrors = s_aiFdbk[0];
         if ( nErrors > 0)
         {
            asElems = new String [1];
            asElems[0] = new String ( sTextFile + ".prp" );
            throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
         }
         else
            return;
      }
   }
   catch (ClassCastException e)
   {
      String asElems[] = new String [2];
      asElems[0] = new String ( "SLVs");
      asElems[1] = new String ( sTextFile + ".prp");
      logErr ( "S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true );
      throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
   }
   finally
   {
      // Runs after success and after every fatal exception, so the shared reader is released
      // either way.
      cleanup();
   }

};

//------------------------------------------------------------------------
/**
 * Returns the SLV values as a table of SLV pairs keyed by variable name
 *
 * @param   oSLVs a Hashtable containing the values being parsed in
 * @return    Hashtable of OiscsSrcLocVarValPair, or null if oSLVs is null
 */
private Hashtable getSLVs(Hashtable oSLVs)
{
   Hashtable oSLVPairs = new Hashtable();
   if ( oSLVs == null )
      return null;

   Enumeration en = oSLVs.keys();
   OiscsSrcLocVarValPair pair; 

   while ( en.hasMoreElements() )
   {
      String key = ( String ) en.nextElement();
      Object asElems[];
      try
      {
         OiscsInstallUnit.validateInternalName ( key );
         OiscxTextINIValue oVal = ( OiscxTextINIValue ) oSLVs.get ( key );
         Object oSLVValue = oVal.getValue();
         String  sLocation = new String();
         if ( oSLVValue instanceof String )
         {
            sLocation = ( String ) oSLVValue;
            pair = new OiscsSrcLocVarValPair ( key, sLocation );
            oSLVPairs.put ( key, pair );
         }
         else
         {
            asElems = new Object[3];
            asElems[0] = String.valueOf( oVal.getLineNumber() );
            asElems[1] = key;
            asElems[2] = oSLVValue;
            logErr ("S_TEXT_SLV_VALUE_NOT_VALID", asElems, 0, true );
            asElems = null;
         }            
      }
      catch (OiscuTextException e)
      {
         asElems = new Object[1];
         asElems[0] = key;
         logErr ( "S_TEXT_SLV_NAME_NOT_VALID", asElems, 0, true );
         asElems = null;
      }

   } // while

   return oSLVPairs;

};


//------------------------------------------------------------------------
/**
 * Adds the SLV pairs to the file map of the component.
 * @param oComponent
 * @param oSLVPairs
 */
private void updateSLVs(OiscsInstallComponent oComponent, Hashtable oSLVPairs)
{
   if ( oComponent == null )
      return;

   if ( oSLVPairs == null )
      return;

   OiscsFileMap ofileMap = oComponent.getFileMap();

   for ( Enumeration en = oSLVPairs.keys(); en.hasMoreElements(); )
   {
      String sVariable = ( String ) en.nextElement();
      OiscsSrcLocVarValPair oSLVPair = ( OiscsSrcLocVarValPair ) oSLVPairs.get ( sVariable ) ; 
      ofileMap.addSLVpair ( oSLVPair );
   }

};
  

//------------------------------------------------------------------------
/**
 * Reads the dialog, action and query library sections and adds them
 * to the component catalog of the install unit.
 * @param oInstallUnit
*/
public void getComponentCatalog(
OiscsInstallComponent oInstallUnit)
  throws
    OiscuFatalException,
    FileNotFoundException,
    OiscuParseException,
    ParseException,
    OiscmAbortException
{
   
   String sTextFile = oInstallUnit.getTextLocation();
   try
   {
      clearErrorLog();
      if ( ! oInstallUnit.isTextInstallUnit() )
      {
         logErr ( "S_TEXT_NOT_TEXT_CMP", 0, true );
         throw new OiscuFatalException ( "S_TEXT_NOT_TEXT_CMP" );
      }

      
      String asElems[] = new String [1];
      asElems[0] = new String ( m_sTextComponent + ".prp" );
      logErr ( "S_TEXT_LOADING_LIBRARIES", asElems, 2, true );
      asElems = null;

   
      try
      {
         // The shared reader may still be open from an earlier call. It is released before the
         // parser is pointed at a new file.
         if ( s_oReader != null )
            cleanup();
         
         initDataDefnParser (m_sTextComponent + ".prp");
      }
      catch (FileNotFoundException e)
      {
         asElems = new String [1];
         asElems[0] = new String ( m_sTextComponent + ".prp");
         logErr ( "S_TEXT_FILE_NOT_FOUND", asElems, 0, true );
         throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
      };

      s_oDataDefnParser.setCheckDetail(false);

      boolean bDialogLibLoaded = false;
      boolean bActionLibLoaded = false;
      boolean bQueryLibLoaded  = false;

      Hashtable oDialogLibraries  = new Hashtable();
      Hashtable oActionLibraries  = new Hashtable();
      Hashtable oQueryLibraries   = new Hashtable();

      Hashtable oLibraries = new Hashtable();
      Hashtable oSysData = new Hashtable();

      // The three sections may come in any order. If a name repeats, the later section replaces
      // the earlier one. Fresh tables each pass keep the table just kept from being refilled.
      while ( ! ( bDialogLibLoaded && bActionLibLoaded && bQueryLibLoaded )  )
      {
         try
         {
            s_oDataDefnParser.getINISection ( oLibraries, oSysData, true, s_oMessageListener, s_aiFdbk, null ) ;
         }
         catch (ParseException e)
         {
            if ( checkParseError ( e ) != 0 )
            {
               String sSubstitute = constructParseErrorMessage (sTextFile + ".prp", "DIALOG_LIBRARIES", e);
               asElems = new String [1];
               asElems[0] = sSubstitute;
               logErr ( "S_TEXT_CMP_PARSE_ERR", asElems, 0, true );
               throw new OiscuFatalException ( "S_TEXT_CMP_PARSE_ERR", asElems );
            }
            // End of input, as rated by checkParseError, stops the loop. Sections not yet seen
            // keep their flag false and are left out of the catalog below.
            break;
         }
         catch (TokenMgrError e)
         {
            String sSubstitute = constructTokenMgrErrorMessage (m_sTextComponent + ".prp", "DIALOG_LIBRARIES", e);
            asElems = new String [1];
            asElems[0] = sSubstitute;
            logErr ( "S_TEXT_CMP_PARSE_ERR", asElems, 0, true );
            throw new OiscuFatalException ( "S_TEXT_CMP_PARSE_ERR", asElems );
         }

         if ( oSysData == null )
         {
            asElems = new String [1];
            asElems[0] = new String ( "DIALOG_LIBRARIES");
            logErr ( "S_TEXT_MISSING_SECTION", asElems, 0, true );
            throw new OiscuFatalException("S_TEXT_MISSING_SECTION");
         }        

         Enumeration en = oSysData.keys();
         if ( en == null )
         {
            asElems = new String [1];
            asElems[0] = new String ( "DIALOG_LIBRARIES");
            logErr ( "S_TEXT_MISSING_SECTION", asElems, 0, true );
            throw new OiscuFatalException("S_TEXT_MISSING_SECTION", asElems);
         }

         String sSectionName = ( String ) oSysData.get ( "SYS_SECTION_NAME" );
         if ( sSectionName.equalsIgnoreCase("DIALOG_LIBRARIES") )
         {
            oDialogLibraries = oLibraries;
            bDialogLibLoaded = true;
         }

         if ( sSectionName.equalsIgnoreCase("ACTION_LIBRARIES") )
         {
            oActionLibraries = oLibraries;
            bActionLibLoaded = true;
         }

         if ( sSectionName.equalsIgnoreCase("QUERY_LIBRARIES") )
         {
            oQueryLibraries  = oLibraries;
            bQueryLibLoaded  = true;
         }
         // Also runs for sections with other names, so their contents are discarded.
         oLibraries = new Hashtable(); 
         oSysData = new Hashtable(); 
      } // while

      OiscfComponentCatalog oComponentCatalog = oInstallUnit.getComponentCatalog(true);

      // item types: 2 dialog, 0 action, 1 query libraries
      if ( bDialogLibLoaded )
      {
         Hashtable oDialogLibs = getCatalogItems (oComponentCatalog, oDialogLibraries, 2);
         updateCatalog (oComponentCatalog, 2, oDialogLibs);
      }

      if ( bActionLibLoaded )
      {
         Hashtable oActionLibs = getCatalogItems (oComponentCatalog, oActionLibraries, 0);
         updateCatalog (oComponentCatalog, 0, oActionLibs);
      }

      if ( bQueryLibLoaded )
      {
         Hashtable oQueryLibs = getCatalogItems (oComponentCatalog, oQueryLibraries, 1);
         updateCatalog (oComponentCatalog, 1, oQueryLibs);
      }

      // Same rule as in setSLVs, but the failure carries no file name.
      if ( checkErrors (s_aiFdbk) != -1 )
         return;
      else
      {
         int nErrors = s_aiFdbk[0];
         if ( nErrors > 0)
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
         else
            return;
      }
   }
   catch (ClassCastException e)
   {
      String asElems[] = new String [2];
      asElems[0] = new String ( "LIBRARIES");
      asElems[1] = new String ( m_sTextComponent + ".prp");
      logErr ( "S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true );
      throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
   }
   finally
   {
      cleanup();
   }
};


//------------------------------------------------------------------------
/**
 * Builds catalog items from the parsed library entries.
 * @param oLibs
 * @param iType
 * @return Hashtable
 */
private Hashtable getCatalogItems(OiscfComponentCatalog oComponentCatalog,  
                                  Hashtable oLibs, int iType)
{
   String asElems [];

   Hashtable oItems = new Hashtable();
   if ( oLibs == null )
      return null;

   Enumeration en = oLibs.keys();
   while ( en.hasMoreElements() )
   {
      String key = ( String ) en.nextElement();
      try
      {
         OiscfComponentCatalog.validateAliasName ( key );
      }
      catch (OiscuTextException e)
      {
         asElems = new String[1];
         asElems[0] = key; 
         logErr ( "S_TEXT_ALIAS_NOT_VALID", asElems, 0, true );
         continue;      
      }

      OiscxTextINIValue oVal = ( OiscxTextINIValue ) oLibs.get ( key );

      // A value that is not a Vector throws ClassCastException here, which escapes to
      // getComponentCatalog and is reported there as a format error for the whole LIBRARIES file
      // rather than as a skipped entry.
      Vector vStrings = ( Vector ) oVal.getValue();
      // Each entry must hold exactly three parts: internal name, version and platforms. Two parts,
      // for example, logs S_TEXT_INVALID_RHS1 with the entry's line number and skips only that
      // alias.
      if ( vStrings.size() != 3 ) // invalid rhs value
      {
         asElems = new String[2];
         asElems[0] = String.valueOf( oVal.getLineNumber() );
         asElems[1] = key;
         logErr ("S_TEXT_INVALID_RHS1", asElems, 0, true );
         asElems = null;
         continue;
      }           
      String sName = ( String )vStrings.elementAt(0);
      try
      {
         OiscsInstallUnit.validateInternalName  ( sName );
      }
      catch (OiscuTextException e)
      {
         asElems = new String[3];
         asElems[0] = String.valueOf( oVal.getLineNumber() );
         asElems[1] = sName;
         asElems[2] = key;
         logErr ("S_TEXT_LIBRARY_INTERNAL_NAME_NOT_VALID", asElems, 0, true );
         asElems = null;
         continue;
      }           

      String sVersion = ( String ) vStrings.elementAt(1);
      // Checked before construction so that a bad version is logged against its line instead of
      // failing inside OiiiVersion.
      if ( ! OiiiVersion.validate(sVersion) )
      {
         asElems = new String[3];
         asElems[0] = String.valueOf( oVal.getLineNumber() );
         asElems[1] = sVersion;
         asElems[2] = key;
         logErr ("S_TEXT_LIBRARY_VERSION_NOT_VALID", asElems, 0, true );
         asElems = null;
         continue;
      }           

      OiiiVersion oVersion = new OiiiVersion (sVersion);
      // Every library built here gets the fixed replacement version "0.0".
      OiiiVersion oReplVersion = new OiiiVersion ("0.0");
      Vector vPlats;
      
      Object oPlatValue = vStrings.elementAt(2);
      try                        
      {
         // Platforms may be a single short name string or a list of them. Any other type is logged
         // and skipped.
         if ( oPlatValue instanceof String )
         {
            String sPlat = ( String ) oPlatValue;
            vPlats = OiscuHelper.getPlatformsfromShortNames (sPlat);
            // The converted platform list is written back into the parsed entry, so the value in
            // oLibs no longer holds the short names after this call.
            oVal.setValue (vPlats);
         }            
         else
            if ( oPlatValue instanceof Vector )
            {
               vPlats =  ( Vector ) oPlatValue;
               vPlats = OiscuHelper.getPlatformsfromShortNames (vPlats);
               oVal.setValue (vPlats);
            }
            else
            {
               asElems = new String[2];
               asElems[0] = String.valueOf( oVal.getLineNumber() );
               asElems[1] = key;
               logErr ("S_TEXT_LIBRARIES_PLATFORMS_NOT_VALID", asElems, 0, true );
               asElems = null;
               continue;
            }
      }
      catch (OiscuTextException e)
      {
         asElems = new String[2];
         asElems[0] = String.valueOf( oVal.getLineNumber() );
         asElems[1] = key;
         logErr ("S_TEXT_LIBRARIES_PLATFORMS_NOT_VALID", asElems, 0, true );
         asElems = null;
         continue;
      }           

      OiiiLibraryID oLibId = new OiiiLibraryID(sName, oVersion, vPlats, oReplVersion); 
      OiscfComponentCatalogItem oItem = new OiscfComponentCatalogItem(iType, key, oLibId);
      oItems.put (key, oItem);
   }
   
   return oItems;

};
//------------------------------------------------------------------------
/**
 * Adds the catalog items to the component catalog.
 * @param oComponentCatalog
 * @param iType
 * @param oItems
 */
private void updateCatalog(OiscfComponentCatalog oComponentCatalog, int iType, 
                           Hashtable oItems)
   throws OiscuFatalException
{
   if ( oComponentCatalog == null )
      return;

   if ( oItems == null )
      return;

   for ( Enumeration en = oItems.keys(); en.hasMoreElements(); )
   {
      String sAlias = ( String ) en.nextElement();
      OiscfComponentCatalogItem oItem = ( OiscfComponentCatalogItem ) oItems.get ( sAlias ) ; 
      if ( oComponentCatalog.isLibExisting ( sAlias ) )
      {
         String asElems[] = new String[1];
         asElems[ 0 ] = sAlias;
         logErr ("S_TEXT_LIB_ALIAS_EXISTS", asElems, 0, true );
         asElems = null;

         continue;      
      }
      try
      {
         // A refused add is fatal and stops all remaining items, unlike the logged-and-skipped
         // cases around it.
         oComponentCatalog.addLibrary ( iType, oItem );
      }
      catch (OiscuTextException e)
      {
         logErr ( e );
         throw new OiscuFatalException ( e );
      }
      // Runs after the item is already in the catalog. A failure here is only logged, and the item
      // stays added.
      try
      {
         // The alias was already checked in getCatalogItems, so for items built there this check
         // passes again.
         OiscfComponentCatalog.validateAliasName ( sAlias );
         oItem.setAlias ( sAlias );
      }
      catch(OiscuTextException e)
      {
         String asElems[] = new String[1];
         asElems[ 0 ] = sAlias;
         logErr ("S_TEXT_ALIAS_NOT_VALID", asElems, 0, true );
         asElems = null;
      }
      catch (OiscuCantModifyObjectExcpn e)
      {
         String asElems[] = new String[1];
         asElems[ 0 ] = oItem.getName();
         logErr ("S_TEXT_ALIAS_NOT_CHANGED", asElems, 0, true );
         asElems = null;
      }
   }
};
//------------------------------------------------------------------------
/**
 * Splits a comma separated value into its parts.
 * @param sLibValue
 * @return Vector
 */
private Vector splitValues (
String sLibValue )
{
   int iStart = 0;

   // Starts with room for three parts, the usual size of a library value, and grows by one.
   Vector vString = new Vector(3, 1);

   if (sLibValue == null )
      return null;
 
   int iIndex = sLibValue.indexOf(",");
   while ( iIndex != -1 )
   {
      // iStart stays 0 because the consumed prefix is cut off the string on every pass.
      String sString = sLibValue.substring(iStart, iIndex);
      vString.addElement(sString);
      sLibValue = sLibValue.substring (iIndex+1);
      if ( sLibValue == null )
         break;
      iIndex = sLibValue.indexOf(",");
   }
   vString.addElement(sLibValue);

   return vString;
};


//------------------------------------------------------------------------
/**
 * Creates and loads a fileMap from a text manifest file
 *
 *@param      oComponent          the component whose file map is loaded
 *@return     oFileMap the loaded file map
 */
public OiscsFileMap getFileMap(
OiscsInstallComponent  oComponent )
  throws
    OiscuFatalException,
    FileNotFoundException,
    OiscmAbortException,
    OiscuParseException,
    ParseException,
    OiscuTextException,
    OiscuCannotAddException 
{
   // Uses the full overload with false, null and false as its remaining arguments.
   return getFileMap ( oComponent, false, null, false );
}
//------------------------------------------------------------------------
/**
 * Extract version from a text file
 *
 * @param      sFile               the file map file to read in
 * @return     the version, or null if it is missing or not valid
 */
public static OiiiVersion getVersionFromFile(String sFile)
    throws FileNotFoundException, OiscuFatalException
{
    OiiiVersion oVersion = null;
    try
    {
        String sVersion = null;
        initDataDefnParser (sFile);

        try
        {
            sVersion = s_oDataDefnParser.getVersionString();
            if (sVersion != null)
            {
                if (OiiiVersion.validate(sVersion))
                {
                    oVersion = new OiiiVersion (sVersion);
                }
            }
        } // getVersionString
        catch (ParseException e)
        {
            // A ParseException that checkParseError rates 0 is dropped without logging and leaves
            // the result null.
            if (checkParseError(e) != 0)
            {
                String asElems[] = new String [1];
                asElems[0] = sFile;
                logErr ("S_TEXT_VERSION_FORMAT_ERROR", asElems, 
                        1, true);
                asElems = null;
                oVersion = null;
            }
        }
        catch (TokenMgrError e)
        {
            String asElems[] = new String [1];
            asElems[0] = sFile;
            logErr ("S_TEXT_VERSION_FORMAT_ERROR", asElems, 
                1, true);
            asElems = null;
            oVersion = null;
        }
    }
    catch (FileNotFoundException e)
    {
        String asElems[] = new String [1];
        asElems[0] = sFile;
        logErr ( "S_TEXT_FILE_NOT_FOUND", asElems, 0, 
                 true );
        throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
    }
    finally
    {
        // Releases the shared reader even though this method is static and may run between
        // instance calls.
        cleanup();
    }

    return oVersion;
}

  /**
   * This is per-call state for the files section: its begin line and a map from group name to that
   * line. It is reset at 362.
   */
  private   transient int                  m_iTextFileMapFilesLine     = 0;


  /**
   * Loads the file map of a text component from its ".map" script, or from
   * sFile when the file map is imported.
   */
  public OiscsFileMap getFileMap(
    OiscsInstallComponent oComponent,
    boolean bImportFilemap,
    String sFile,
    boolean bLoadFiles)
    throws OiscuFatalException,
           FileNotFoundException,
           OiscmAbortException,
           OiscuParseException,
           ParseException,
           OiscuTextException,
           OiscuCannotAddException
    {
        // Each load starts from a cleared error log.
        clearErrorLog();

        OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.LOAD_FILEMAP, OiscuTimeLogger.START);

        OiscsFileMap oFileMap = null;

        if (bImportFilemap == true && oComponent != null && oComponent.getName() != null)
            OiscuDebug.print("Importing FileMap from location " + sFile + " to component " + oComponent.getName());

        OiscsComponentChangeManager oChangeManager = null;

        // oComponent must be non-null; it is dereferenced here even though the check above allows
        // null.
        String sTextFile = oComponent.getTextLocation();

        try
        {
            // A component that is not a text install unit can only have its file map imported,
            // never loaded from its own script.
            if(  (!oComponent.isTextInstallUnit())
                  &&
                  bImportFilemap == false
                )
                {
                    logErr("S_TEXT_NOT_TEXT_CMP", 0, true);
                    throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP");
                }

            if (bImportFilemap == false)
            {
                // The script name is derived from the text location, e.g. "comp" gives "comp.map".
                sTextFile = sTextFile + ".map";
                String [] asElems = { sTextFile };
                logErr("S_TEXT_LOADING_FILEMAP", asElems, 2, true);

                asElems = null;
            }
            else
            {
                sTextFile = sFile;
            }

            // The path is kept in a field so that the error messages in the outer catch and in the
            // file loading loop can name the script.
            m_sTextFile = sTextFile;
            // When the script does not exist, the else branch returns an empty file map with
            // component defaults rather than failing.
            if ( checkForExistingFiles(1, m_sTextFile) == true)
            {
                try
                {
                    initDataDefnParser(sTextFile);
                }
                catch( FileNotFoundException fnfe )
                {
                    // Not fatal; nothing is thrown.
                }

                // If the Text File has FILEMAP section
                // it should have "filegroups".

                String sSectionHeader;

                // This is always 0 here, so parse error messages are built without skipping any
                // lines.
                int iLineToSkip = 0;

                Hashtable oFileMapSection = new Hashtable();
                Hashtable oSysData        = new Hashtable();

                // The entry is pre-registered so the parser fills it in; its value is read back at
                // 165 and must turn out to be a Vector.
                oFileMapSection.put( "filegroups" , (Object) new OiscxTextINIValue(1) );

                //
                // Find out what version of the file format you are dealing with.
                //
                try
                {
                    s_oDataDefnParser.getVersionString();

                    s_oDataDefnParser.getINISection(
                       oFileMapSection,
                       oSysData,
                       true,
                       s_oMessageListener,
                       s_aiFdbk,
                       null);
                }
                catch ( ParseException e )
                {
                    // A nonzero result from checkParseError is fatal. A zero result means the
                    // FILEMAP section is absent, and an empty file map with component defaults is
                    // returned instead.
                    if(checkParseError(e) != 0)
                    {
                        String sSubstitute = constructParseErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                        String [] asElems = {sSubstitute};
                        logErr("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems, 0,true);
                        throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems);
                    }
                    else
                    {
                        // The FILEMAP section could not be read: use an empty file map.
                        oFileMap = new OiscsFileMap();
                        oFileMap.setDefaultValues(oComponent);
                        oFileMap.setBackRef(oComponent);
                        return oFileMap;
                    }
                }
                catch( TokenMgrError e )
                {
                    String sSubstitute = constructTokenMgrErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                    String [] asElems = {sSubstitute};
                    logErr("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems, 0,true);
                    throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems);
                }

                if( oSysData == null )
                {
                    String [] asElems = { "FILEMAP" };
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0,true);
                    throw new OiscuTextException("S_TEXT_MISSING_SECTION",asElems);
                }

                // The first section must be headed FILEMAP; case is ignored.
                sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
                if( sSectionHeader == null || !sSectionHeader.equalsIgnoreCase("FILEMAP") )
                {
                    String [] asElems = { "FILEMAP" };
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0,true);
                    throw new OiscuTextException("S_TEXT_MISSING_SECTION",asElems);
                }

                OiscxTextINIValue  oFileGrps = (OiscxTextINIValue) oFileMapSection.get("filegroups");
                Vector vFileGroups;

                // A single value for filegroups, rather than a list, is rejected as a format
                // error.
                if( oFileGrps.getValue() instanceof Vector  )
                {
                    vFileGroups = (Vector)oFileGrps.getValue();
                }
                else
                {
                    logErr("S_TEXT_ERROR_IN_FILEGROUP_FORMAT", 0, true);
                    throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FORMAT");
                }

                // A duplicate group is reported with the line of the filegroups entry and the
                // repeated name.
                Object oDupl = OiscuHelper.checkDuplicatesInVector(vFileGroups);
                if(oDupl != null)
                {
                    Object [] asElems = { String.valueOf(oFileGrps.getLineNumber()) ,
                                                   oDupl } ;
                    logErr("S_TEXT_DUPLICATE_KEY",asElems,0,true);
                    throw new OiscuFatalException("S_TEXT_DUPLICATE_KEY",asElems);
                }

                // Detail checking is turned off before the group sections are read.
                s_oDataDefnParser.setCheckDetail(false);

                //
                // The data of each filegroup section and its SYS data,
                // both keyed by the section name.
                //
                Hashtable          oAllSections = new Hashtable();
                Hashtable          oAllSysData = new Hashtable();
                //
                // Spin through all the FILEMAP/FILEGROUPS sections to gather
                // their data.
                //
                int vSize = vFileGroups.size();
                int i     = 0;
                // Each pass reads the next section in script order, at most one per listed group.
                // Sections may appear in any order, but each name must be valid, listed and not
                // repeated.
                for(;i < vSize; i++)
                {
                    String sFileGrp = (String)vFileGroups.elementAt(i);

                    // Check for the validity of the filegroup name.
                    try
                    {
                        OiscsFileGroup.validateName(sFileGrp);
                    }
                    catch(OiscuTextException e)
                    {
                        String [] asElems = {  sFileGrp };
                        logErr("S_TEXT_FILEGROUP_NAME_NOT_VALID",asElems, 0, true);
                        throw new OiscuFatalException("S_TEXT_FILEGROUP_NAME_NOT_VALID", asElems);
                    }

                    try
                    {
                        oFileMapSection = new Hashtable();
                        oSysData        = new Hashtable();

                            s_oDataDefnParser.getINISection(
                                 oFileMapSection,
                                 oSysData,
                                 true,
                                 s_oMessageListener,
                                 s_aiFdbk,
                                 null);

                        // Each call reads the next section of the script.
                        if( oSysData == null )
                        {
                            String [] asElems =   { "FILEMAP"} ;
                            logErr("S_TEXT_MISSING_SECTION",asElems, 0,true);
                            throw new OiscuTextException("S_TEXT_MISSING_SECTION",asElems);
                        }

                        String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");

                        // Check for the validity of the section name.
                        try
                        {
                            OiscsFileGroup.validateName(sSectionName);
                        }
                        catch(OiscuTextException e)
                        {
                            String [] asElems = {  sSectionName };
                            logErr("S_TEXT_FILEGROUP_NAME_NOT_VALID",asElems, 0, true);
                            throw new OiscuFatalException("S_TEXT_FILEGROUP_NAME_NOT_VALID", asElems);
                        }

                        // Check to see if there are duplicate section names...
                        if(oAllSections.containsKey(sSectionName) )
                        {
                            String [] asElems = { ((Integer)(oSysData.get("SYS_SECTION_BEGINLINE"))).toString(),
                                                           sSectionName } ;
                            logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE_FATAL", asElems, 0, true);
                            throw new OiscuFatalException("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE_FATAL", asElems);
                        }

                        if(!vFileGroups.contains(sSectionName))
                        {
                            String [] asElems =   { sSectionName } ;
                            logErr("S_TEXT_FILEGROUP_NOT_PRESENT",asElems, 0,true);
                            throw new OiscuFatalException("S_TEXT_FILEGROUP_NOT_PRESENT",asElems);
                        }
                        oAllSections.put(sSectionName, oFileMapSection);
                        oAllSysData.put( sSectionName, oSysData       );
                    }
                    catch(ParseException e)
                    {
                        if(checkParseError(e) != 0)
                        {
                            String sSubstitute = constructParseErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                            String [] asElems = {sSubstitute};
                            logErr("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems, 0,true);
                            throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems);
                        }
                        else
                        {
                            // Stop gathering filegroup sections.
                            break;
                        }
                    }
                    catch(TokenMgrError e)
                    {
                        String sSubstitute = constructTokenMgrErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                        String [] asElems = {sSubstitute};
                        logErr("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems, 0,true);
                        throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems);
                    }
                }

                // Every missing group is logged before failing, so one run names all of them
                // instead of only the first.
                boolean bMissingSection = false;
                // check if all listed sections are present in the script...
                for(i = 0; i < vSize; i++)
                {
                    String    sFileGrp      = (String)vFileGroups.elementAt(i);
                    Hashtable oFileGrpSection  = (Hashtable)oAllSections.get(sFileGrp);
                    if(oFileGrpSection == null)
                    {
                        String [] asElems = { sFileGrp, sTextFile };
                        logErr("S_TEXT_MISSING_FILEGROUP_SECTION", asElems, 0,true);
                        bMissingSection = true;
                    }
                 }

                 if(bMissingSection == true)
                 {
                     String [] asElems = { sTextFile  };
                     throw new OiscuFatalException("S_TEXT_MISSING_FILEGROUP_SECTIONS_IN_MAP", asElems);
                 }

                // If you see some errors, don't process anything....
                if( checkErrors(s_aiFdbk) == -1 )
                {
                    int nErrors     = s_aiFdbk[0];
                    int nWarnings   = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

                    if(nErrors > 0)
                    {
                        OiscuDebug.log("Errors loading script...quitting.");
                        String [] asElems =   { sTextFile }  ;
                        logErr("S_TEXT_CMP_PARSE_ERR",asElems, 0,true);
                        throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
                    }
                }

                //
                //
                // If bImportFilemap == true, then we need to get the
                // Component Change Manager and store a copy of it...
                //

                if (bImportFilemap == false)
                {
                    if(oFileMap == null)
                    {
                        oFileMap = new OiscsFileMap();
                        oFileMap.setDefaultValues(oComponent);
                        oFileMap.setBackRef(oComponent);
                    }
                }
                else
                {
                    oFileMap = new OiscsFileMap();
                    oFileMap.setDefaultValues(oComponent);
                    oFileMap.setBackRef(oComponent);

                    // The component's change manager is cloned before resolveFileGroups runs. This
                    // keeps a copy of its state that the finally block can restore from if errors
                    // are counted.
                    oChangeManager   = oComponent.getComponentChangeManager();
                    oChangeManager   = (OiscsComponentChangeManager) oChangeManager.clone();
                }

                //
                // If you did load some FILEGROUPS, its time to load the
                // FILES they own
                //
                s_oDataDefnParser.setCheckDetail(false);

                {
                    // The files state is reset on every call, so a previous load never leaks into
                    // this one.
                    m_oAllFiles           = new Hashtable();
                    // A value of 0 means no files section was located. In that case the file
                    // loading at 441 is skipped even when bLoadFiles is true.
                    m_iTextFileMapFilesLine       = 0;
                    // With no groups listed, no files section is read and nothing is loaded.
                    if(vSize != 0)
                    {
                        try
                        {
                            Hashtable oFileData = new Hashtable();

                            // Only one files section is read here, however many groups are listed.
                            // Its line number is what later allows the files of every group to be
                            // loaded.
                            s_oDataDefnParser.getFileGroupFilesSection(
                                null,
                                oFileData,
                                true,
                                s_oMessageListener,
                                s_aiFdbk,
                                null);


                            //
                            // For a files section only the section data is needed:
                            // the section name and its first line.
                            //
                            String sSectionName = (String)oFileData.get("SYS_SECTION_NAME");
                            int    iFilesIndex  = sSectionName.indexOf(".files");
                            if(iFilesIndex == -1 || !sSectionName.endsWith(".files"))
                            {
                                String [] asElems = { ((Integer)(oFileData.get("SYS_SECTION_BEGINLINE"))).toString(),
                                                               sSectionName } ;
                                logErr("S_TEXT_ERROR_NOT_FILE_SECTION",asElems,0,true);
                                throw new OiscuFatalException("S_TEXT_ERROR_NOT_FILE_SECTION",asElems);
                            }
                            // This strips the suffix to get the owning group, e.g. "grp1.files"
                            // gives "grp1". That name must appear in the filegroups list.
                            sSectionName = sSectionName.substring(0,iFilesIndex);

                            if(!vFileGroups.contains(sSectionName))
                            {
                                String [] asElems = { ((Integer)(oFileData.get("SYS_SECTION_BEGINLINE"))).toString(),
                                                               sSectionName } ;
                                logErr("S_TEXT_ERROR_NOT_FILE_SECTION",asElems,0,true);
                                throw new OiscuFatalException("S_TEXT_ERROR_NOT_FILE_SECTION",asElems);
                            }

                            Integer iLineNo = (Integer)oFileData.get("SYS_SECTION_BEGINLINE");
                            m_iTextFileMapFilesLine = iLineNo.intValue();
                            // The group name is mapped to the line where its files section begins.
                            m_oAllFiles.put(sSectionName, new Integer(m_iTextFileMapFilesLine));
                        }
                        catch(ParseException e)
                        {
                            // A parse error that checkParseError reports as 0 is swallowed.
                            // m_iTextFileMapFilesLine then stays 0, so no files are loaded.
                            if(checkParseError(e) != 0)
                            {
                                String sSubstitute = constructParseErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                                String [] asElems = {sSubstitute};
                                logErr("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems, 0,true);
                                throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems);
                            }
                        }
                        catch(TokenMgrError e)
                        {
                            String sSubstitute = constructTokenMgrErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                            String [] asElems = {sSubstitute};
                            logErr("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems, 0,true);
                            throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems);
                        }
                    }

                    if( !resolveFileGroups(
                             oComponent,
                             oFileMap,
                             oAllSections,
                             oAllSysData,
                             vFileGroups,
                             bImportFilemap) )
                    {
                            // The caller gets null, not a map, when resolveFileGroups fails. The
                            // finally block still runs.
                            return null;
                    }

                    // Only a map loaded from the component's own script is attached to it; an
                    // imported map is just returned.
                    if (bImportFilemap == false)
                    {
                        oComponent.setFileMap(oFileMap);
                    }

                    // Files are loaded only when requested and when a files section was found.
                    if ( bLoadFiles && (m_iTextFileMapFilesLine != 0) )
                    {
                        int j = 0;
                        for(; j< vSize;j++)
                        {
                            String sFileGroup = (String)vFileGroups.elementAt(j);

                            OiscsFileGroup    oFileGroup = null;

                            try
                            {
                                // Every listed group must be present in the map after resolving,
                                // or the load fails.
                                oFileGroup   = oFileMap.findGroup(sFileGroup);
                            }
                            catch( OiscuNoSuchObjectException excp )
                            {
                                OiscuDebug.log(excp.getMessage());
                                String [] asElems = { sFileGroup };
                                logErr("S_TEXT_FILEGROUP_NOT_SPECIFIED",asElems,0,true);
                                throw new OiscuFatalException("S_TEXT_FILEGROUP_NOT_SPECIFIED", asElems);
                            }

                            try
                            {
                                // Failures while adding files are all rethrown as
                                // OiscuFatalException. Abort and fatal failures are also logged
                                // with the group and script names.
                                updateFilesinFileGroups(
                                    oComponent,
                                    oFileMap,
                                    oFileGroup);
                            }
                            catch(OiscuCannotAddException e)
                            {
                                OiscuDebug.log(e.getMessage());
                                throw new OiscuFatalException(e);
                            }
                            catch(OiscuTextException e)
                            {
                                OiscuDebug.log(e.getMessage());
                                throw new OiscuFatalException(e);
                            }
                            catch(OiscmAbortException e)
                            {
                                OiscuDebug.log(e.getMessage());
                                String [] asElems = { sFileGroup, m_sTextFile };
                                logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0,true);
                                throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                            }
                            catch(OiscuFatalException e)
                            {
                                logErr(e);
                                String [] asElems = { sFileGroup, m_sTextFile };
                                logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0,true);
                                throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                            }
                        }
                    }

                    // If you see some errors, don't process anything....
                    if( checkErrors(s_aiFdbk) == -1 )
                    {
                        int nErrors     = s_aiFdbk[0];
                        OiscuDebug.log("Errors : " + nErrors);

                        if(nErrors > 0)
                        {
                           throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
                        }
                    }
                   }
                   return oFileMap;
            }
            //
            // The Text File does not exist: return an empty file map.
            //
            else
            {
                oFileMap = new OiscsFileMap();
                oFileMap.setDefaultValues(oComponent);
                oFileMap.setBackRef(oComponent);

                return oFileMap;
            }
        }
        catch(ClassCastException e)
        {
            // Any ClassCastException from the casts in the try ends here as one fatal format
            // error. Examples are a filegroups entry that is not a String, or a section line
            // number that is not an Integer.
            String [] asElems = { "FILEMAP/FileGroup", m_sTextFile } ;
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT",asElems,0,true);
            throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT",asElems);
        }
        finally
        {
            // The dirty flags are restored only on the import path, since only there is
            // oChangeManager cloned (at 352), and only when errors were counted. A failed import
            // then leaves the component's change manager flags as they were before the call.
            if( checkErrors(s_aiFdbk) == -1 )
            {
                int nErrors     = s_aiFdbk[0];
                if(nErrors > 0 && oChangeManager != null)
                {
                    OiscsComponentChangeManager oCM = oComponent.getComponentChangeManager();
                    oCM.restoreDirtyFlagsFrom(oChangeManager);
                }
            }
            // This finally block runs on every exit, including the early returns at 139 and 433
            // and every thrown exception. So cleanup always happens, and the STOP entry always
            // pairs with the START logged at 50.
            cleanup();
            OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.LOAD_FILEMAP, OiscuTimeLogger.STOP);
        }
    }


  // To hold text file name
  private transient String m_sTextFile = "";


  private boolean resolveFileGroups(OiscsInstallComponent oComp, OiscsFileMap oFileMap, Hashtable oAllSections,
                                    Hashtable oAllSysData, Vector vFileGrps, boolean bImportFilemap)
                                throws OiscuFatalException, OiscuTextException, OiscuCannotAddException,
                                       OiscuParseException
  {

    String[] asElems;

    int nFileGrps = vFileGrps.size();
    int[] iPlat;
    for (int i = 0; i < nFileGrps; i++)
    {
      String sFileGroup = (String)vFileGrps.elementAt(i);

      // A null result means the filegroup has no section of its own. The group is still found or
      // created in the map and, outside import mode, still flagged as loaded from text.
      Hashtable oFileGrp = (Hashtable)oAllSections.get(sFileGroup);

      OiscsFileGroup oFileGroup = null;

      // Try to find the filegroup from Filemap, if it is not there add a new
      // one.
      try
      {
        oFileGroup = oFileMap.findGroup(sFileGroup);
      }
      catch(OiscuNoSuchObjectException excp)
      {
        // Did not find the Filegroup, try to create a new one
        oFileGroup = new OiscsFileGroup("f_gp_1_kkk");
        oFileGroup.setBackRef(oFileMap);
        oFileMap.addGroup(oFileGroup);
        try
        {
          oFileGroup.setName(sFileGroup);
        }
        catch(OiscuCantModifyObjectExcpn e)
        {
          // Ignore this exception
        }
      }

      // The filegroup has its own section, so resolve its fields.

      if (oFileGrp != null)
      {
        OiscuUniqueVector vLang = null;
        boolean bFilesComAllPlat = true, bFilesComAllLang = true;
        boolean bUnarchive = false;
        String sUnarchLoc = null;
        OiscxTextINIValue oVal = (OiscxTextINIValue) (oFileGrp.get("Platforms"));

        // Check for Platforms
        if (oVal != null)
        {
          Vector vPlats = null;
          Object oPlatValue = oVal.getValue();
          if (oPlatValue instanceof Vector)
          {
            // Check the first element for a generic platform keyword.
            Vector vVPlats = (Vector)oPlatValue;

            int size = vVPlats.size();
            String sPlat = "";
            if (size > 0)
            {
              sPlat = (String)vVPlats.elementAt(0);

              // Only the first element is checked for a keyword. If it is COMPONENT_PLATFORMS or
              // ALL_PLATFORMS, the rest of the list is ignored.
              if (sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
              {
                oFileGroup.setGenericPlatforms(true);
                // The component array is cloned so the group owns its own copy; changing one later
                // does not change the other. If the component has no platforms, this throws,
                // unlike the absent-field branch, which checks for null.
                oFileGroup.setPlatforms(oComp.getPlatforms().clone());
              }
              else if (sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
              {
                // ALL_PLATFORMS is treated the same as COMPONENT_PLATFORMS. It is also logged at
                // level 1, and parsing continues.
                oFileGroup.setGenericPlatforms(true);
                oFileGroup.setPlatforms(oComp.getPlatforms().clone());
                asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                    oFileGroup.getName()};
                logErr("S_TEXT_ALL_PLATFORMS_INVALID", asElems, 1, true);
              }
              else
              { // Check if all the items in this list are contained by the component platforms
                oFileGroup.setGenericPlatforms(false);
                try
                {
                  Vector vCompPlat = OiscuHelper.intArrtoVector(oComp.getPlatforms());
                  // If either vector is null, the containment check is skipped and no mismatch is
                  // logged. A mismatch is logged at level 1 and the group's own list is still
                  // applied.
                  Vector vGrpPlats = OiscuHelper.getPlatformsfromShortNames(vVPlats);
                  if (vCompPlat != null && vGrpPlats != null &&
                      !OiscuHelper.containsPlatforms(vCompPlat, vGrpPlats))
                  {
                    asElems = new String[] {oFileGroup.getName(), oComp.getName()};
                    logErr("S_TEXT_FILEGROUP_PLAT_NOT_IN_COMP", asElems, 1, true);
                  }
                  oFileGroup.setPlatforms(OiscuHelper.vectorToIntArr(vGrpPlats));
                  vCompPlat = null;
                }
                catch (OiscuTextException e)
                {
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                      oFileGroup.getName()};
                  logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
                  // A bad short name is reported at level 0 and raised as fatal, not as
                  // OiscuTextException.
                  throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID",  asElems);
                }
              }
            }
            else
            {
              // An empty list leaves the group with no platforms (null) and non-generic. It does
              // not fall back to the component's platforms.
              oFileGroup.setGenericPlatforms(false);
              iPlat = null;
              oFileGroup.setPlatforms(iPlat);
            }
          }
          else if (oPlatValue instanceof String)
          {
            // Check the value for a generic platform keyword.
            String sPlat = (String)oPlatValue;

            if(sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
            {
              oFileGroup.setGenericPlatforms(true);
              oFileGroup.setPlatforms(oComp.getPlatforms().clone());
            }
            else if (sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
            {
              oFileGroup.setGenericPlatforms(true);
              oFileGroup.setPlatforms(oComp.getPlatforms().clone());
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                  oFileGroup.getName()};
              logErr("S_TEXT_ALL_PLATFORMS_INVALID", asElems, 1, true);
            }
            else
            {
              // A single string containing a comma is rejected. A multi-valued entry must arrive
              // as a Vector.
              if (sPlat.indexOf(',') != -1)
              {
                asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                    oFileGroup.getName()};
                logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
                throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems);
              }
              else
              {
                oFileGroup.setGenericPlatforms(false);
                try
                {
                  Vector vCompPlat = OiscuHelper.intArrtoVector(oComp.getPlatforms());
                  Vector vGrpPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
                  if (vCompPlat != null  && vGrpPlats != null &&
                      !OiscuHelper.containsPlatforms(vCompPlat, vGrpPlats))
                  {
                    asElems = new String[] { oFileGroup.getName(), oComp.getName()};
                    logErr("S_TEXT_FILEGROUP_PLAT_NOT_IN_COMP", asElems, 1, true);
                  }
                  oFileGroup.setPlatforms(OiscuHelper.vectorToIntArr(vGrpPlats));
                  vCompPlat = null;
                }
                catch (OiscuTextException e)
                {
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                      oFileGroup.getName()};
                  logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
                  throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems);
                }
              }
            }
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          oFileGroup.getName()};
            logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems);
          }
        } // end of Platforms check
        else
        { // reset the field from comp to FileGrp
          // If the field is absent, the group inherits the component's platforms and is marked
          // generic. If the component has none, the group's platforms are left untouched.
          int[] vPlats = oComp.getPlatforms();
          if (vPlats != null)
          {
            oFileGroup.setGenericPlatforms(true);
            oFileGroup.setPlatforms(vPlats.clone());
          }
        } // end of resetting Platforms to component ones


        // Check for Languages
        oVal = (OiscxTextINIValue) (oFileGrp.get("Languages"));
        // Stays true when Languages is absent or its value is null. In both cases the group
        // defaults to the component languages below.
        boolean bValNotSet = true;

        if (oVal != null)
        {
          bValNotSet = false;

          Object oLangVal = oVal.getValue();  // Can be null sometimes
          if (oLangVal != null)
          {
            if (oLangVal instanceof Vector)
            {
              // Check the first element for a generic language keyword.
              Vector vVLang = (Vector)oLangVal;

              int size = vVLang.size();
              String sLang = "";
              if (size > 0)
              {
                sLang = (String)vVLang.elementAt(0);
                if (sLang.equalsIgnoreCase("COMPONENT_LANGUAGES"))
                {
                  oFileGroup.setGenericLanguages(true);
                  oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
                }
                else if (sLang.equalsIgnoreCase("ALL_LANGUAGES"))
                {
                  oFileGroup.setGenericLanguages(true);
                  oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                      oFileGroup.getName()};
                  logErr("S_TEXT_ALL_LANGUAGES_INVALID", asElems, 1, true);
                }
                else
                {
                  oFileGroup.setGenericLanguages(false);
                  try
                  {
                    OiscuUniqueVector vCompLang = oComp.getLanguages();
                    OiscuUniqueVector vGrpLangs = OiscuHelper.getLanguagesfromShortNames(vVLang);
                    if (vCompLang != null  && vGrpLangs != null &&
                        !OiscuHelper.containsLanguages(vCompLang, vGrpLangs))
                    {
                      asElems = new String[] { oFileGroup.getName(), oComp.getName()};
                      logErr("S_TEXT_FILEGROUP_LANG_NOT_IN_COMP", asElems, 1, true);
                    }
                    oFileGroup.setLanguages(vGrpLangs);
                    vCompLang = null;
                  }
                  catch(OiscuParseException e)
                  {
                    logErr(e, oVal.getLineNumber());
                    // Unlike the platform branches, a language parse failure is raised as
                    // OiscuTextException, not fatal.
                    throw new OiscuTextException(e);
                  }
                }
              }
              else
              {
                // An empty language list sets the languages to null and does not default to the
                // component's.
                oFileGroup.setGenericLanguages(false);
                oFileGroup.setLanguages(null);
              }
            }
            else if (oLangVal instanceof String)
            {
              // Check the value for a generic language keyword.
              String slang = (String)oLangVal;

              if (slang.equalsIgnoreCase("COMPONENT_LANGUAGES"))
              {
                oFileGroup.setGenericLanguages(true);
                oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
              }
              else if (slang.equalsIgnoreCase("ALL_LANGUAGES"))
              {
                oFileGroup.setGenericLanguages(true);
                oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
                asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                    oFileGroup.getName()};
                logErr("S_TEXT_ALL_LANGUAGES_INVALID", asElems, 1, true);
              }
              else
              {
                // A comma in a single string means several values where only one is allowed, so
                // the load stops.
                if (slang.indexOf(',') != -1) // more than one entry 
                {                             // (assuming it's comma separated)
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                        oFileGroup.getName()};
                  logErr("S_TEXT_LANGUAGES_INVALID", asElems, 0, true);
                  throw new OiscuFatalException("S_TEXT_LANGUAGES_INVALID", asElems);
                }
                else
                {
                  oFileGroup.setGenericLanguages(false);
                  try
                  {
                    OiscuUniqueVector vCompLang = oComp.getLanguages();
                    OiscuUniqueVector vGrpLangs = OiscuHelper.getLanguagesfromShortNames(slang, null);
                    if (vCompLang != null  && vGrpLangs != null &&
                        !OiscuHelper.containsLanguages(vCompLang, vGrpLangs))
                    {
                      asElems = new String[] { oFileGroup.getName(), oComp.getName()};
                      logErr("S_TEXT_FILEGROUP_LANG_NOT_IN_COMP", asElems, 1, true);
                    }
                    oFileGroup.setLanguages(vGrpLangs);
                    vCompLang = null;
                  }
                  catch(OiscuParseException e)
                  {
                    logErr(e, oVal.getLineNumber());
                    throw new OiscuTextException(e);
                  }
                }
              }
            }
            else
            {
              // Its not a vector or a string - throw an exception
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                            oFileGroup.getName()};
              logErr("S_TEXT_LANGUAGES_INVALID", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_LANGUAGES_INVALID", asElems);
            }
          } // end of Languages check
          else  // this is the code block where oLangVal is null
          {
            bValNotSet = true;
          }
        }

        if (bValNotSet)
        { // not set, so default to Component Languages.
          OiscuUniqueVector vULangs = oComp.getLanguages();
          if (vULangs != null)
          {
            oFileGroup.setGenericLanguages(true);
            oFileGroup.setLanguages((OiscuUniqueVector) vULangs.clone());
          }
        } // end of resetting languages to component ones

        oVal = (OiscxTextINIValue) (oFileGrp.get("Files_common_to_all_platforms"));
        if (oVal != null)
        {
          // The value must be a String. Any other type throws ClassCastException here, which only
          // getFiles turns into a format error.
          String sFilesComAllPlat = (String) oVal.getValue();
          if (sFilesComAllPlat.equalsIgnoreCase("False"))
          {
            bFilesComAllPlat = false;
          }
          else if (sFilesComAllPlat.equalsIgnoreCase("True"))
          {
            bFilesComAllPlat = true;
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          "Files_common_to_all_platforms", oFileGroup.getName()};
            logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
          }
          oFileGroup.setPlatformIndependent(bFilesComAllPlat, true);
        }

        oVal = (OiscxTextINIValue) (oFileGrp.get("Files_common_to_all_languages"));
        if (oVal != null)
        {
          String sFilesComAllLang = (String) oVal.getValue();
          if (sFilesComAllLang.equalsIgnoreCase("False"))
          {
            bFilesComAllLang = false;
          }
          else if (sFilesComAllLang.equalsIgnoreCase("True"))
          {
            bFilesComAllLang = true;
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          "Files_common_to_all_languages", oFileGroup.getName()};
            logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
          }
          oFileGroup.setLanguageIndependent(bFilesComAllLang, true);
        }

        // Set the Unarchive field
        oVal = (OiscxTextINIValue) (oFileGrp.get("Unarchive"));
        if (oVal != null)
        {
          String sUnarchive = (String) oVal.getValue();
          // The mapping is inverted on purpose: "Unarchive=False" sets archived to true, and
          // "True" sets it to false. Any other value is fatal.
          if (sUnarchive.equalsIgnoreCase("False"))
          {
            bUnarchive = true;
          }
          else if (sUnarchive.equalsIgnoreCase("True"))
          {
            bUnarchive = false;
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          "Unarchive", oFileGroup.getName()};
            logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
          }
          oFileGroup.setArchived(bUnarchive, true);
        }

        // Unarchive directory might be NA, "-", relative path or absolute path
        oVal = (OiscxTextINIValue) (oFileGrp.get("Unarchive_directory"));
        if (oVal != null)
        {
          sUnarchLoc = (String) oVal.getValue();
          if (sUnarchLoc.equalsIgnoreCase("NA") ||
              sUnarchLoc.equalsIgnoreCase("-"))
          { // This is same as filegroup location
            // "NA" or "-" resolves the unarchive location to the filegroup name.
            sUnarchLoc = oFileGroup.getName();
          }
          else
          {
            // Not NA or "-", so it has to be a valid path
            try
            {
              OiscuHelper.isValidFileFormat (sUnarchLoc);
            }
            catch (OiscuTextException e)
            {
              OiscuDebug.log(e.getMessage());
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                            "Unarchive_directory", oFileGroup.getName()};
              // Both catches rethrow as fatal. Only the logged level differs: 1 for a text
              // problem, 0 for a fatal one.
              logErr("S_TEXT_FIELD_INVALID", asElems, 1, true);
              throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
            }
            catch (OiscuFatalException e)
            {
              OiscuDebug.log(e.getMessage());
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                            "Unarchive_directory", oFileGroup.getName()};
              logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
            }
          }
          oFileGroup.setGroupLocation(sUnarchLoc);
        }

      }     // end of resolving the filegroup section

      // Flagged only outside import mode. getFiles loads files only for groups that carry this
      // flag.
      if (!bImportFilemap)
      {
        // Import mode does not load files from text; getFiles checks this flag
        oFileGroup.setLoadedFromText(true);
      }

    }

    // Errors are checked once, after every filegroup has been handled. Problems that were logged
    // without throwing still abort the load here if the count in element 0 is above zero.
    if ((checkErrors(OiscxTextManager.s_aiFdbk) ==  -1))
    {
      int nErrors = OiscxTextManager.s_aiFdbk[0];

      OiscuDebug.log("Errors : " + nErrors);

      if (nErrors > 0)
      {
        throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
      }
    }
    // Always true. Every failure is reported by an exception.
    return true;
  }

  /**
   *   Updates information about files from text file.
   */
  public void getFiles(OiscsFileMap oFileMap, OiscsFileGroup oFileGroup) throws
     OiscuCannotAddException, OiscuTextException, OiscmAbortException, OiscuFatalException
  {
    String[] asElems;

    // The log is cleared first so the count checked at the end reflects only this call.
    clearErrorLog();

    try
    {
      // A group that is not flagged skips file loading but still goes through the error check
      // below.
      if (oFileGroup.isLoadedFromText())
      {
        OiscsInstallComponent oComponent = oFileGroup.getComponent();

        try
        {
          asElems = new String[] { oFileGroup.getName(), m_sTextFile};
          logErr("S_TEXT_LOADING_FILES", asElems, 2, true);
          updateFilesinFileGroups(oComponent, oFileMap, oFileGroup);
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.log(e.getMessage());
          // All checked failures from updateFilesinFileGroups leave this method as
          // OiscuFatalException. Abort and fatal cases are first logged as "cannot add file" at
          // level 0.
          throw new OiscuFatalException(e);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log(e.getMessage());
          throw new OiscuFatalException(e);
        }
        catch (OiscmAbortException e)
        {
          OiscuDebug.log(e.getMessage());
          asElems = new String[] { oFileGroup.getName(), m_sTextFile};
          logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
        }
        catch (OiscuFatalException e)
        {
          OiscuDebug.log(e.getMessage());
          asElems = new String[] { oFileGroup.getName(), m_sTextFile};
          logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
        }
      }

      if ((checkErrors(OiscxTextManager.s_aiFdbk) ==  -1))
      {
        int nErrors = OiscxTextManager.s_aiFdbk[0];

        OiscuDebug.log("Errors : " + nErrors);

        if (nErrors > 0)
        {
          throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
        }
      }

    }
    catch(ClassCastException e)
    {
      asElems = new String[] {"<FileGroup>.files", m_sTextFile};
      logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
      throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
    }
    finally
    {
      // cleanup runs on every exit, including each rethrow above.
      cleanup();
    }
  }

    /**
     * Must be set before updateFilesinFileGroups runs, which reads and writes it without a null
     * check. It maps a file-group name to the begin line of its ".files" section.
     */
    private transient Hashtable             m_oAllFiles = null;


    private void
    updateFilesinFileGroups(
        OiscsInstallComponent oComponent, 
        OiscsFileMap oFileMap, 
        OiscsFileGroup oFileGroup)
        throws OiscuCannotAddException, OiscuTextException, OiscmAbortException, OiscuFatalException
    {
        if (checkForExistingFiles(1, m_sTextFile)) 
        {
            try {
                    initDataDefnParser(m_sTextFile);
            } 
            catch (FileNotFoundException e) {
            }

            String sGrpname = oFileGroup.getName();
            // The default start is m_iTextFileMapFilesLine. A line cached for this group's name
            // replaces it.
            int    ilineNoToSkipTo = m_iTextFileMapFilesLine;
            //get line number to skip to for this groupname.
            if (m_oAllFiles.containsKey(sGrpname)) 
            {
                Integer lineNo = (Integer) m_oAllFiles.get(sGrpname);
                ilineNoToSkipTo = lineNo.intValue();
            }
            // Zero means no start line is known, either cached or default. The method returns
            // without adding files and without any warning.
            if (ilineNoToSkipTo == 0) {
                return;
            }

            try {
                // Skipping n-1 lines makes the next read start on line n. For example, a cached
                // line of 40 skips 39 lines.
                skipLines(ilineNoToSkipTo-1); //ret line from this mthd should beyond title line
            }
            catch (IOException e) 
            { 
                ilineNoToSkipTo = ilineNoToSkipTo-1;
                String asElems[] = new String[] {String.valueOf(ilineNoToSkipTo), m_sTextFile};
                logErr("S_TEXT_ERROR_IN_SKIP_TO_LINE", asElems, 0, true);
                throw new OiscuFatalException("S_TEXT_ERROR_IN_SKIP_TO_LINE", asElems);
            }
            s_oDataDefnParser.setCheckDetail(false);            
            Vector oFileGroupFilesSection=null; 

            boolean bFileGrpFile = false;
            try {
                // Sections are read one after another from the skip point until one named
                // "<group>.files" matches this group. Every section passed on the way is recorded
                // in m_oAllFiles, so later groups can jump straight to their own section. The loop
                // ends only on a match or an exception.
                while (!bFileGrpFile) 
                {
                    Hashtable oFileData = new Hashtable();//eventually refers to "system section"
                    oFileGroupFilesSection = s_oDataDefnParser.getFileGroupFilesSection(null, oFileData, true, s_oMessageListener, s_aiFdbk, null);
                    String sSectionName = (String) oFileData.get("SYS_SECTION_NAME");
                    // The name is cut at the first ".files", not the last. For example,
                    // "base.files" gives "base", and "x.files.files" gives "x".
                    int i = sSectionName.indexOf(".files");
                    if (i == -1 || !(sSectionName.endsWith(".files"))) {
                        String asElems[] = new String[] {((Integer) oFileData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName};
                        logErr("S_TEXT_ERROR_NOT_FILE_SECTION", asElems, 0, true);
                        throw new OiscuFatalException("S_TEXT_ERROR_NOT_FILE_SECTION", asElems);
                    }
                    sSectionName = sSectionName.substring(0, i);
                    // The cache keeps the first start line seen for each section and is keyed by
                    // the name's exact case. The match below ignores case, but the lookup on line
                    // 55 uses the group name exactly, so a group differing only in case is found
                    // by scanning again rather than by the cache.
                    if (!m_oAllFiles.containsKey(sSectionName)) 
                    {
                        Integer iLineNo = (Integer) oFileData.get("SYS_SECTION_BEGINLINE");
                        m_oAllFiles.put(sSectionName, iLineNo);
                    }
                    if (sSectionName.equalsIgnoreCase(sGrpname)) 
                        bFileGrpFile = true;
                }
            }
            catch (ParseException e) {
                // When checkParseError returns 0, the exception is absorbed. If the group's
                // section had not been reached by then, bFileGrpFile is still false and only the
                // "files not specified" warning is logged.
                int iReturn = checkParseError(e);
                if (iReturn != 0) {
                    String sSubstitute = constructParseErrorMessage(m_sTextFile,
                                                                   "FILEMAP", e,
                                                                   ilineNoToSkipTo
                                                                   -1);
                    String asElems[] = new String[] {sSubstitute};
                    logErr(
                        "S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT",
                        asElems,
                        0,
                        true);
                    throw new OiscuFatalException(
                        "S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT",
                        asElems);
                }
            } 
            catch (TokenMgrError e) 
            {
                String sSubstitute = constructTokenMgrErrorMessage(m_sTextFile,
                                                                   "FILEMAP", e,
                                                                   ilineNoToSkipTo
                                                                   -1);
                String asElems[] = new String[] {sSubstitute};
                logErr(
                    "S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT",
                    asElems,
                    0,
                    true);
                throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems);
            }
            if (bFileGrpFile) 
            {
                if (oComponent != null) 
                {
                    // Returns without adding anything when there is no file map or no section
                    // content.
                    if (oFileMap == null || 
                        oFileGroupFilesSection == null) return;
                    int vVSize = oFileGroupFilesSection.size();
                    for (int i = 0; i < vVSize; i++) 
                    {
                        Vector oFileGrpFile = (Vector)oFileGroupFilesSection.elementAt(i);
                        int    iFileSize = oFileGrpFile.size();
                        // getFileFromText adds each entry to oFileGroup itself.
                        OiscsFile oFile = getFileFromText(oComponent, oFileMap, oFileGroup, oFileGrpFile);
                    }
                }
            }
            else {
                String asElems[] = new String[] {sGrpname};
                logErr("S_TEXT_FILES_NOT_SPECIFIED", asElems, 1, true);
            }
        }

    }


    /**
     * getFileFromText
     *
     * @param oComp OiscsInstallComponent
     * @param oFileMap OiscsFileMap
     * @param oFileGroup OiscsFileGroup
     * @param vFileInfo Vector
     * @return OiscsFile
     * @throws OiscuCannotAddException
     * @throws OiscuTextException
     */
    private OiscsFile
    getFileFromText(
        OiscsInstallComponent oComp, 
        OiscsFileMap oFileMap,
        OiscsFileGroup oFileGroup,
        Vector vFileInfo)
        throws OiscuCannotAddException, OiscuTextException
    {    
        boolean currFileLangIndependent = false;
        boolean currFilePlatIndependent = false;
        OiscsFile file = null;
        // Returns null, adding nothing, if the file map, entry or component is null. oFileGroup is
        // used without a check.
        if (oFileMap != null && vFileInfo != null && oComp != null) 
        {
            OiscxAsciiFileMapEntry oFileMapEntry = new OiscxAsciiFileMapEntry();

            int sizeFileVec = vFileInfo.size();
            // An entry has 5 fields (source, destination, stage location, languages, platforms) or
            // 7 for a directory (plus recurse flag and filter). Any other count is an error.
            if (sizeFileVec != 5 && sizeFileVec != 7) 
            {
                String asElems[] = new String[] {oFileGroup.getName()+".files"};
                logErr("S_TEXT_ERROR_IN_FILE_FORMAT", asElems, 0, true);
                throw new OiscuTextException("S_TEXT_ERROR_IN_FILE_FORMAT", asElems);
            }
            String sVecEntry = (String) vFileInfo.elementAt(0);
            sVecEntry = OiscuHelper.stripQuotes(sVecEntry);
            oFileMapEntry.setSrc(sVecEntry);
    
            sVecEntry = (String) vFileInfo.elementAt(1);
            sVecEntry = OiscuHelper.stripQuotes(sVecEntry);
            oFileMapEntry.setDest(sVecEntry);
    
            sVecEntry = (String) vFileInfo.elementAt(2);
            sVecEntry = OiscuHelper.stripQuotes(sVecEntry);
            oFileMapEntry.setStageLoc(sVecEntry);
    
            sVecEntry = (String) vFileInfo.elementAt(3);
            sVecEntry = OiscuHelper.stripBraces(sVecEntry);
    
            // Empty or NA language uses the file group's languages; otherwise the
            // file's languages are used, with a warning if they are not in the group.
            if (sVecEntry.equals("") || 
                sVecEntry.equals("\"\"")) {
                // An empty language field, or a pair of quotes, leaves the entry's language unset.
                // NA takes the group's languages.
                currFileLangIndependent = true;
            }
            else if (sVecEntry.equalsIgnoreCase("NA")) 
            {
                oFileMapEntry.setLanguage(oFileGroup.getLanguages());
            }
            else {
                try {    
                    OiscuUniqueVector vLang =  OiscuHelper.getLanguagesfromShortNames(sVecEntry, oComp);
                    OiscuUniqueVector vGrpLang = oFileGroup.getLanguages();
    
                    // A file language outside the group's languages is only a warning. The file's
                    // own list is still applied.
                    if (vLang!= null && vGrpLang != null && !OiscuHelper.containsLanguages(vGrpLang,vLang)) 
                    {
                        String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                        logErr("S_TEXT_FILE_LANG_NOT_IN_FILEGROUP", asElems, 1, true);
                    }
                    if (vLang != null) oFileMapEntry.setLanguage(vLang);
                    }
                catch (OiscuParseException e ) 
                {
                    logErr(e);
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
                    throw new OiscuTextException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                }
            }
    
            sVecEntry = (String) vFileInfo.elementAt(4);
            sVecEntry = OiscuHelper.stripBraces(sVecEntry);
    
            if (sVecEntry.equals("") || 
                sVecEntry.equals("\"\"")) {
                currFilePlatIndependent = true;
            }
            else if  (sVecEntry.equalsIgnoreCase("NA"))
            {
                    oFileMapEntry.setPlatforms(oFileGroup.getPlatformsVector());
            }
            else {
                try  
                {
                    Vector vPlats = null;
                    // Quotes and braces are stripped again, so quoted or braced platform lists are
                    // accepted. COMPONENT_PLATFORMS, in any case, takes the component's platforms.
                    sVecEntry = OiscuHelper.stripQuotes(sVecEntry);    
                    sVecEntry = OiscuHelper.stripBraces (sVecEntry);    
                    if (sVecEntry.equalsIgnoreCase("COMPONENT_PLATFORMS")) 
                    {
                        vPlats = OiscuHelper.intArrtoVector(oComp.getPlatforms());  
                    }
                    else {
                        vPlats = OiscuHelper.getPlatformsfromShortNames(sVecEntry);    
                    }
                    Vector vGrpPlat = oFileGroup.getPlatformsVector().toVector();
                    if (vPlats != null && 
                        vGrpPlat != null && 
                        !OiscuHelper.containsPlatforms(vGrpPlat,vPlats)) 
                    {
                        String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                        logErr("S_TEXT_FILE_PLAT_NOT_IN_FILEGROUP", asElems, 1, true);
                    }
                    // The file's platforms are kept even when they fall outside the group's, which
                    // only logs a warning.
                    oFileMapEntry.setPlatforms(OiscuHelper.toUniqueVector(vPlats));
                }
                catch (OiscuTextException e ) 
                {
                    logErr(e);
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
                    throw new OiscuTextException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                }
            }
    
            if (sizeFileVec == 7) // directory plus recurse/norecurse plus filter...
            {
                oFileMapEntry.setDirEntry(true);
                sVecEntry = (String) vFileInfo.elementAt(5);
                sVecEntry = OiscuHelper.stripQuotes(sVecEntry);    
                // Compared case-sensitively after stripping quotes, so only RECURSE or NORECURSE
                // in upper case is accepted.
                if (!sVecEntry.equals("RECURSE") && !sVecEntry.equals("NORECURSE")) 
                {
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_FILE_INVALID_RECURSE_VALUE", asElems, 0, true);
                    throw new OiscuTextException("S_TEXT_FILE_INVALID_RECURSE_VALUE", asElems);
                }
                oFileMapEntry.setRecurse(sVecEntry);
                
                sVecEntry = (String) vFileInfo.elementAt(6);
                try {
                    oFileMapEntry.setFilters(OiscuHelper.getFiltersFromString(sVecEntry, oFileGroup.getName(), oFileMapEntry.getSrc(), true));
                } 
                catch (OiscuTextException oe)
                {
                    // A malformed filter is a warning. The entry falls back to the "*" filter
                    // instead of failing.
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_FILE_INVALID_FILTER_FORMAT", asElems, 1, true);
                    sVecEntry = "*";
                    oFileMapEntry.setFilters(OiscuHelper.getFiltersFromString(sVecEntry, oFileGroup.getName(), oFileMapEntry.getSrc(), true));
                }
                file = new OiscsFile(oFileMapEntry.getSrc(), oFileMapEntry.getDest(), oFileMapEntry.getPlatforms(),
                    oFileMapEntry.getLanguages(),
                    oFileMapEntry.isRecursed(),
                    oFileMapEntry.getFilters());
            }
            if (sizeFileVec == 5)
            {
                oFileMapEntry.setDirEntry(false);
                file = new OiscsFile(oFileMapEntry.getSrc(), oFileMapEntry.getDest(), oFileMapEntry.getPlatforms(),
                    oFileMapEntry.getLanguages());
            }
    
            file.setBackRef(oFileGroup);
            // An empty source is logged at level 2, but the file has already been built and is
            // still added.
            if (oFileMapEntry.getSrc().length() == 0) 
            {
                String asElems[] = new String[] {oFileGroup.getName()};
                logErr("S_TEXT_ERROR_FILE_SOURCE_EMPTY", asElems, 2, true);
            }
    
            // A missing stage location, given as empty, quotes, NA or "-" (ignoring case),
            // produces a warning and the default stage location.
            if ( oFileMapEntry.getStageLoc() == null ||
                oFileMapEntry.getStageLoc().equals("") ||
                oFileMapEntry.getStageLoc().equals("\"\"") || 
                oFileMapEntry.getStageLoc().equalsIgnoreCase("NA") ||
                oFileMapEntry.getStageLoc().equalsIgnoreCase("-")) 
            {
                String asElems[] = new String[] {oFileMapEntry.getSrc()};
                logErr("S_TEXT_WARNING_FILE_STAGE_EMPTY", asElems, 1, true);
                file.setDefaultStageLocation();
            }
            else {
                file.setStageLocation(oFileMapEntry.getStageLoc(), true);
            }

            // Independence flags always come from the group, whatever the file's own language and
            // platform fields say.
            file.setLanguageIndependent(oFileGroup.isLanguageIndependent()); 
            file.setPlatformIndependent(oFileGroup.isPlatformIndependent());
            try {
                oFileGroup.addFile(file);
                return file;
            } catch (OiscuCannotAddException e) {
                // The failure is rethrown with the group name and source, replacing the original
                // exception.
                String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
                throw new OiscuCannotAddException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
            }


        }
        return null;
    }


    /**
     * @param oPatchSet OiscsPatchSet
     * @throws OiscmAbortException
     * @throws OiscuFatalException
     */
    public static void
    getPatchesForPatchSet(OiscsPatchset oPatchSet)
        throws OiscmAbortException, OiscuFatalException
    {
        // The patch-set definition is read from the text location with ".prp" appended. A missing
        // file is fatal.
        String sTextFile = oPatchSet.getTextLocation();
        try {
            initDataDefnParser(sTextFile+".prp");
        } catch (FileNotFoundException e) {
            String asElems[] = new String[] {sTextFile+".prp"};
            logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
        }

        // Stays empty if the PATCHES section or its "patches" value is missing. Whether processing
        // continues then depends on checkErrors.
        Vector oPatches = new Vector(10,1);
        try {
            Hashtable oPatchSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            s_oDataDefnParser.setCheckDetail(false);
            Hashtable oAllSections = new Hashtable();
            Hashtable oAllSysData = new Hashtable();
            try {    
                
                //get the PATCHES section for patches in this patchset - to verify
                oPatchSection = skipSections("PATCHES");
                // A missing PATCHES section is logged but not thrown. The checkErrors call on line
                // 400 decides whether to stop.
                if (oPatchSection == null) 
                {
                    String asElems[] = new String[] {"PATCHES"};
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
                    asElems = null;
                }
                else {
                    OiscxTextINIValue oVal = (OiscxTextINIValue) oPatchSection.get("patches");
                    if (oVal != null) oPatches = (Vector) oVal.getValue();
                    else
                    {
                        String asElems[] = new String[] {"patches"};
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
                        asElems = null;
                    }
                    if (checkErrors(s_aiFdbk) == -1) return;
                }
                if (checkErrors(s_aiFdbk) == -1) return;

                //oPatches now holds the patches listed in the PATCHES section.
                //read the sections of those patches in the loop below;
                //duplicate and unexpected sections are reported and skipped

                while (true) 
                {
                    // Fresh tables each pass, so sections already stored in oAllSections are not
                    // overwritten by the next read.
                    oPatchSection = new Hashtable(6);
                    oSysData = new Hashtable(3);
                    s_oDataDefnParser.getINISection(oPatchSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
                    String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");
                    // Duplicates are detected only among kept sections, and the first occurrence
                    // wins. A repeated unexpected section is reported as unexpected each time.
                    if (oAllSections.containsKey(sSectionName)) 
                    {
                        String asElems[] = new String[] {((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName};
                       logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", asElems, 1, true);
                        continue;
                    }
                    else {
                        // Only sections named in the patches list, plus
                        // DESTINATION_LOCATION_VARIABLES, are kept. The loop ends only when the
                        // parser throws.
                        if (oPatches.contains(sSectionName) || sSectionName.equals("DESTINATION_LOCATION_VARIABLES"))
                        {
                            oAllSections.put(sSectionName, oPatchSection);
                            oAllSysData.put(sSectionName, oSysData);
                        }
                    }
                    if (!oPatches.contains(sSectionName) && 
                        !sSectionName.equals("DESTINATION_LOCATION_VARIABLES")) 
                    {
                        String asElems[] = new String[] {sSectionName};
                        logErr("S_TEXT_UNEXPECTED_SECTION", asElems, 1, true);
                        asElems = null;
                        continue;
                    }
                  }
              }
              catch (ParseException e) {
                  int iReturn = checkParseError(e);
                  // A parse error for which checkParseError returns nonzero ends processing
                  // without a throw. When it returns 0, the sections gathered so far go on to be
                  // resolved.
                  if (iReturn != 0) 
                  {
                      // Only the ".prp" suffix is passed as the file name in this message.
                      String sSubstitute = constructParseErrorMessage(".prp", "PATCHES in PATCHSET", e);
                      String asElems[] = new String[] {sSubstitute};
                      logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
                      asElems = null;
                      return;
                  }
              } catch (TokenMgrError e) {
                  String sSubstitute = constructTokenMgrErrorMessage(".prp", "PATCHES in PATCHSET", e);
                  String asElems[] = new String[] {sSubstitute};
                  logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
                  asElems = null;
                  return;
              } catch (OiscuParseException e) 
              {
                  // An OiscuParseException is only printed to debug output. Resolution still
                  // proceeds unless checkErrors stops it.
                  OiscuDebug.print(OisrbResourceLoader.getString("S_CAUGHT_EXCEPTION") + e.getMessage());
              }
              if (checkErrors(s_aiFdbk) == -1) return;
              OiscuUniqueVector vPatchInfoObjects = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo");
              resolvePatches(oPatchSet, oPatches, vPatchInfoObjects, oAllSections, oAllSysData);

              if (checkErrors(s_aiFdbk) == -1) return;
              oPatchSet.updatePatches(oAllSections, vPatchInfoObjects);
          } 
          catch (ClassCastException e) 
          {
              // A value of the wrong type, such as a "patches" value that is not a Vector, ends
              // here as a fatal format error.
              String asElems[] = new String[] {"PATCHES", sTextFile+".prp"};
              logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
          }
    }


    /**
     * @param oPatchSet OiscsPatchset
     * @param vPatches Vector
     * @param vPatchInfoObjects OiscuUniqueVector
     * @param oAllSections Hashtable
     * @param oAllSysData Hashtable
     */
    private static void
    resolvePatches(OiscsPatchset oPatchSet, Vector vPatches, OiscuUniqueVector vPatchInfoObjects, Hashtable oAllSections, Hashtable oAllSysData)
    {
        // A null list resolves nothing. Each listed patch without a section is logged and skipped,
        // and the others are resolved in list order with the shared section data.
        if (vPatches != null) {
            int nPatches = vPatches.size();
            for (int i=0; i <nPatches; i++) {
                String sPatch = (String) vPatches.elementAt(i);
                Hashtable oPatchSection = (Hashtable)oAllSections.get(sPatch);
                if (oPatchSection == null) {    
                    String asElems[] = new String[] {sPatch};
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
                    asElems = null;
                }
                if (oPatchSection != null) {
                    resolvePatch(sPatch, oPatchSection,   /** patch name, patch section data */
                                 oAllSysData,             /** system section data - extracted from the patchfile by the parser */
                                 vPatchInfoObjects);      /** patchinfo objects. */
                }
            }
        }
    }

  
  /**
  * a static boolean which gets set to true while reading
  * .var files and set to false if the predefined var list
  * has not been specified explicitly for this .var file
  */
  private static boolean m_bPreDefVarListSpecified = true;
  
  /**
   * The system data of the unique "VARIABLES" section.
   */
  private Hashtable m_oVariablesSysTable;                   /* holds VARIABLES system data */
  
  /**
   * Function that verifies that the given data
   * corresponding to a certain patch is valid and if yes adds
   * the corresponding PatchInfo object to the given vector.
   */
  private static void resolvePatch(
    String s_sPatch, 
    Hashtable oPatchSection,
    Hashtable oAllSysData, 
    OiscuUniqueVector vPatchInfoObjects 
  )
  {
    String sPatchInternalName = "";
    OiiiVersion oPatchVersion = null;
    OiiiVersion oBaseVersion = null;
    Vector vPatchPlatforms = null;
    Vector vBasePlatforms = null;
    // Location is optional, and without it the patch location stays ".".
    String sPatchLocation = ".";
    
    /* look at name field and verify that it is valid */
    OiscxTextINIValue oVal = (OiscxTextINIValue)oPatchSection.get("Name");
    if(oVal == null)
    {
      String asElems[] = { "Name" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
    }
    else
    {
      sPatchInternalName = (String)oVal.getValue();
      try
      {
        OiscsInstallUnit.validateInternalName(sPatchInternalName);
      }
      catch(OiscuTextException e)
      {
        String asElems[] = { String.valueOf(oVal.getLineNumber()),sPatchInternalName };
        logErr("S_TEXT_PATCH_INTERNAL_NAME_NOT_VALID",asElems,0,true);
        asElems = null;
      }
    }
    /* look at version field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("Version");
    if(oVal != null)
    {
      String sVal  = (String)oVal.getValue();
      if(!OiiiVersion.validate( sVal ))
      {
        Object asElems[] = { String.valueOf(oVal.getLineNumber()),"Version",oVal.getValue() };
        logErr("S_TEXT_VERSION_NOT_VALID",asElems,0,true);
        asElems = null;
      }
      else
        oPatchVersion = new OiiiVersion( sVal );
    }
    else
    {
      String asElems1[] = { "Version" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems1,0,true);
      asElems1 = null;
    }
    
    /* look at platforms field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("Platforms");
    if(oVal != null)
    {
      try
      {
        vPatchPlatforms = getPlatformsFromPlatString(oVal,null);
      }
      catch(OiscuTextException e)
      {
        logErr(e);
        // The underlying cause is logged first, then a message naming the line and the patch.
        String asElems[] = { String.valueOf(oVal.getLineNumber()), s_sPatch };
        logErr("S_TEXT_PLATFORMS_NOT_VALID",asElems,0,true);
        asElems = null;
      }
    }
    else
    {
      String asElems[] = { "Platforms" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
      asElems = null;
    }
    
    /* look at BaseVersion field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("BaseVersion");
    if(oVal != null)
    {
      String sVal  = (String)oVal.getValue();
     if(!OiiiVersion.validate( sVal ))
     {
       Object asElems[] = { String.valueOf(oVal.getLineNumber()),"BaseVersion",oVal.getValue() };
       logErr("S_TEXT_VERSION_NOT_VALID",asElems,0,true);
       asElems = null;
     }
     else
       oBaseVersion = new OiiiVersion(sVal);
    }
    else
    {
      String asElems[] = { "BaseVersion" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
      asElems = null;
    }
    
    /* look at platforms field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("BasePlatforms");
    if(oVal != null)
    {
      try
      {
        vBasePlatforms = getPlatformsFromPlatString(oVal,null);
      }
      catch(OiscuTextException e)
      {
        logErr(e);
        String asElems[] = { String.valueOf(oVal.getLineNumber()), s_sPatch };
        logErr("S_TEXT_PLATFORMS_NOT_VALID",asElems,0,true);
        asElems = null;
      }
    }
    else
    {
      String asElems[] = { "BasePlatforms" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
      asElems = null;
    }
    /* look at location field if specified */
    oVal = (OiscxTextINIValue)oPatchSection.get("Location");
    if(oVal != null)
      sPatchLocation = (String)oVal.getValue();
    
    // The field checks above only log, so every bad field of a patch is reported in one pass.
    // Nothing is built or added when checkErrors on the shared counters returns -1.
    if(checkErrors(s_aiFdbk) == -1)
      return;
    // all mandatory fields are filled in correctly 
    OiiiCompInstallID oBaseID = new OiiiCompInstallID(
                                          sPatchInternalName,
                                          oBaseVersion,
                                          vBasePlatforms,
                                          new OiiiVersion("0"),
                                          1,
                                          0,
                                          0 );
    
    // The base ID reuses the patch's internal name with the base version and base platforms. The
    // patch ID then adds the patch's own version and platforms.
    OiiiPatchInstallID oPatchInstallID = new OiiiPatchInstallID(
                                        oBaseID,
                                        oPatchVersion,
                                        vPatchPlatforms
                                      );
    OiscsPatchInfo oPatchInfo = new OiscsPatchInfo( oPatchInstallID,sPatchLocation );
    // The patch info is also named by s_sPatch, the name this method uses in its error messages.
    oPatchInfo.setPatchInfoIntName(s_sPatch);
    try
    {
      // The unique vector refuses an element it already holds by throwing OiscuCannotAddException,
      // which is logged here rather than propagated.
      vPatchInfoObjects.addElement(oPatchInfo);
    }
    catch(OiscuCannotAddException e)
    {
      String[] asElems = {String.valueOf(oVal.getLineNumber()), s_sPatch};
      logErr("S_TEXT_PATCHSET_DUPLICATE_PATCH",asElems,0,true);
    }
  }
  
  /**
  * reads the constants & variables from the .var file of this component or patch
  * and resolves them.
  *
  * @return none
  * @exception OiscuFatalException
  * @exception FileNotFoundException
  * @exception ParseException
  */
  public void getIdentifiers()
    throws OiscuFatalException, FileNotFoundException, OiscmAbortException,
    OiscuParseException, ParseException 
  {
    clearErrorLog();
    OiscuTimeLogger.getTimeLogger().logTime( m_oTextInstallUnit, OiscuTimeLogger.LOAD_VAR_CONST, OiscuTimeLogger.START );
    
    OiscsInstallComponent oComponent = null;
    String sTextFile = m_oTextInstallUnit.getTextLocation();
    
    try
    {
      // When the files are absent, the else branch gives components the same PROD_HOME and
      // PRE_REQUISITE defaults as a file that declares nothing.
      if( checkForExistingFiles( 4, sTextFile ) )
      {
        if( ! m_oTextInstallUnit.isTextInstallUnit() )
          throw new OiscuFatalException( "S_TEXT_NOT_TEXT_CMP" );
        
        // Text units that are neither components nor patches are left without identifiers.
        // Returning here still runs cleanup and stops the timer.
        if( ! m_oTextInstallUnit.isComponent() && ! m_oTextInstallUnit.isPatch() )
        {
          return;
        }
        oComponent = (OiscsInstallComponent)m_oTextInstallUnit;
        
        String[] asElems = { sTextFile + ".var" };
        logErr("S_TEXT_LOADING_IDENTIFIERS",asElems,2,true);
        asElems = null;
  
        try
        {
            initDataDefnParser( sTextFile + ".var" );
        }
        catch( FileNotFoundException oIgnore )
        {
        }
        //Data definition parser will be initialized by init method
        Hashtable oConstantsSections = new Hashtable();
        Hashtable oVariablesSections = new Hashtable();
  
        /* keeps a record of all the section names which have been defined till now
         * to prevent duplicate section names
         */
        Hashtable oAllSysData = new Hashtable();
        String sSectionName = "";
        
        Hashtable oVariablesHeaderSection = null;
        Hashtable oConstantsHeaderSection = null;
  
        Hashtable oSection = null;
        Hashtable oSysData = null;
        Vector vConstants = null;

        //Let us first parse for [CONSTANTS] section
        //parse the constants sections - call help parse routine
        s_oDataDefnParser.setCheckDetail( false );
        oSection = new Hashtable( 1 );
        oSection.put( "constants", new OiscxTextINIValue(1) );
        oSysData = new Hashtable( 3 );
        try
        {
          s_oDataDefnParser.getINISection( oSection,
                                         oSysData,
                                         true,
                                         s_oMessageListener,
                                         s_aiFdbk,
                                         null );
          }
          catch( ParseException e )
          {
          // A zero result here means the very first section read failed without a real parse
          // error. The file is then treated as declaring nothing, components get the same defaults
          // as when the files are absent, and the method returns with the finally block still run.
          if( checkParseError( e ) != 0 )
          {
            String sSubstitute = constructParseErrorMessage( sTextFile + ".var", "CONSTANTS", e );
            String asElems1[] = { sSubstitute };
            logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
            throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );  
          }
          
          /* set default values for the following:
           * INSTALLER VARIABLE PROD_HOME
           * INSTALLER VARIABLE PRE-REQUISITE
           */
          if(oComponent.isComponent())
          {
              OiscsInstallerVariable oInstVariable = oComponent.getIdentifierManager().getInstallerVariable("PROD_HOME");
              String strDefault = "";
              // Later tests override earlier ones. A component flagged both ApplTopH and NoOH gets
              // the NOH text, and one with none of these flags keeps the empty string.
              if(oComponent.getMOH() || oComponent.getSingleOH())
                strDefault = OiscsInstallerVariable.getDefaultCalculationText(oComponent);
              if(oComponent.getApplTopH()) 
                strDefault = OiscsInstallerVariable.getDefaultCalculationApplTopText(oComponent);
              if(oComponent.getNoOH())
                strDefault = OiscsInstallerVariable.getDefaultCalculationNOHText(oComponent);
              oInstVariable.setCalculationText(strDefault,false);
            
              strDefault = OiscsInstallerVariable.getDefaultValidationText();
              oInstVariable.setValidationText(strDefault,false);
              oComponent.getIdentifierManager().setIsProdHomeSpecified(false);
          
              OiscsInstallerVariable oIvarPreReq = oComponent.getIdentifierManager().getInstallerVariable("PRE_REQUISITE");
              // The PRE_REQUISITE calculation text is set to its own current value with the same
              // false flag as PROD_HOME, and the variable is then marked as not specified.
              strDefault = oIvarPreReq.getCalculationText();
              oIvarPreReq.setCalculationText(strDefault,false);
              oComponent.getIdentifierManager().setIsPreReqSpecified(false);
          }
          return;
        }
        catch(TokenMgrError e)
        {
          String sSubstitute = constructTokenMgrErrorMessage( sTextFile + ".var", "CONSTANTS", e );
          String asElems1[] = { sSubstitute };
          logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
          throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );
        }
        sSectionName = (String)oSysData.get( "SYS_SECTION_NAME" );
        boolean bConstantsFound = true;
        boolean bVarSecFound = false;
        // When the first section is not CONSTANTS it may still be the VARIABLES header, and the
        // seeded oSection then serves as that header below. Any other first section means neither
        // constants nor variables are read.
        if( ! sSectionName.equalsIgnoreCase( "CONSTANTS" ) )
          bConstantsFound = false;
        else // we have found the constants for sure
        {
          OiscxTextINIValue oVal = (OiscxTextINIValue)oSection.get( "constants" );
          if( oVal != null )
          {
            vConstants = (Vector) oVal.getValue();
            // A CONSTANTS section with no list is only logged and parsing goes on, while a
            // duplicate constant below is fatal at once.
            if( vConstants == null )
            {
              /* constants must always be there */
              String asElems1[] = { sTextFile + ".var" };
              logErr( "S_TEXT_CONSTANTS_NOT_SPECIFIED", asElems1, 0, true );
              asElems1 = null;
            }
            else // there are constants for sure
            {
              Object oDupl = OiscuHelper.checkDuplicatesInVector( vConstants );
              if( oDupl != null )
              {
                Object asElems1[] = { String.valueOf( oVal.getLineNumber() ), oDupl };
                logErr( "S_TEXT_DUPLICATE_KEY", asElems1, 0, true );
                throw new OiscuFatalException( "S_TEXT_DUPLICATE_KEY", asElems1 );
              }
            }
          }
          else
          {
            String asElems1[] = { sTextFile + ".var" };
            logErr( "S_TEXT_CONSTANTS_NOT_SPECIFIED", asElems1, 0, true );
            asElems1 = null;
          }
        }
  
       s_oDataDefnParser.setCheckDetail( false );
  
       try
       {
        /*the file contains a unique constants section and
         * any number of other sections
         */
        if( bConstantsFound )
        {
          //parse till we get to the "VARIABLES" section
          while( ! sSectionName.equalsIgnoreCase( "VARIABLES" ) )
          {
            oSection = new Hashtable( 10 );
            oSysData = new Hashtable( 3 );
            //call parser to read section - check for duplicates
            s_oDataDefnParser.getINISection( oSection,
                                                 oSysData,
                                                 true,
                                                 s_oMessageListener,
                                                 s_aiFdbk,
                                                 null );
  
            sSectionName = (String)oSysData.get( "SYS_SECTION_NAME" );
            // Duplicate section names are logged at level 1 and are not fatal here. The first
            // section with a name is kept and later ones are dropped.
            if( oConstantsSections.containsKey( sSectionName ) )
            {
              String asElems1[] = { ((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName };
              logErr( "S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE",asElems1,1,true );
              asElems1 = null;
            } // end of if
            else
            {
              oConstantsSections.put( sSectionName, oSection );
              oAllSysData.put(sSectionName,oSysData);
            }
          }
        }
  
        /*OK we have the constants in the file !!
         * or there were no constants to be parsed ..lets go and get
         * the variables hashtables now
         */
        if( sSectionName.equalsIgnoreCase( "VARIABLES" ) )
        {
          bVarSecFound = true;
          oVariablesHeaderSection = oSection; 
          m_oVariablesSysTable = oSysData;                    
          // This loop has no exit of its own and ends only when the parser throws. A
          // ParseException for which checkParseError returns 0 is taken as the normal end of the
          // file, and processing continues after the catch.
          while(true) // read all the sections
          {
            oSection = new Hashtable( 10 );
            oSysData = new Hashtable( 3 );
            //call parser to read section
            s_oDataDefnParser.getVariableSection( oSection,
                                                          oSysData,
                                                          true,
                                                          s_oMessageListener,
                                                          s_aiFdbk,
                                                          null );
  
            sSectionName = (String)oSysData.get( "SYS_SECTION_NAME" );
            // check for duplicates between constant and variable sections
            if( oConstantsSections.containsKey( sSectionName ) ||
                 oVariablesSections.containsKey(sSectionName) )
            {
              String asElems1[] = { ((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName };
              logErr( "S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE",asElems1,1,true );
              asElems1 = null;
            } // if
            else
            {
              oVariablesSections.put( sSectionName, oSection );
              oAllSysData.put( sSectionName, oSysData );
            }
          }
        }
      }  //end of try
      catch( ParseException e )
      {
        // A zero result from checkParseError is the normal way both section loops finish, so only
        // a nonzero result is fatal here.
        if( checkParseError( e ) != 0 )
        {
          String sSubstitute = constructParseErrorMessage( sTextFile + ".var", "CONSTANTS and VARIABLES", e );
          String asElems1[] = { sSubstitute };
          logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
          throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );
        }
      }
      catch(TokenMgrError e)
      {
          String sSubstitute = constructTokenMgrErrorMessage( sTextFile + ".var", "CONSTANTS and VARIABLES", e );
          String asElems1[] = { sSubstitute };
          logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
          throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );
      }
  
      if( checkErrors( s_aiFdbk ) == -1 )
      {
        int nErrors = s_aiFdbk[0];
        if( nErrors > 0 )
        {
          OiscuDebug.log( "Errors loading script...quitting.");
          throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERR" );
        }
      }
      
      // now the constants can be resolved if they were specified
      if( bConstantsFound )
        resolveConstants( oComponent, vConstants, oConstantsSections, oAllSysData );
  
      Vector vPreDefinedVars = null;
      Vector vUserDefinedVars = null;
      
      if( oVariablesHeaderSection != null ) // if we found variables
      {
        OiscxTextINIValue oVal =
          (OiscxTextINIValue)oVariablesHeaderSection.get( "PreDefinedVarList" );
        if( oVal != null )
        {
          //flag that the Predefined Variable list is specified explicitly
          //for this .var file; used for error checking when resolving Inst vars
          
          if(oComponent.isPatch()){
            String asElems1[] = { String.valueOf(oVal.getLineNumber()) };
            logErr( "S_TEXT_PATCH_PRE_DEFINED_VARS_NOT_ALLOWED", asElems1, 0, true );
            asElems1 = null;
          } // end of if
          else
          {
            // The flag is static, so it carries over between .var files. It is set true when the
            // list is given and false only for a component without one, while a patch without one
            // leaves it as it was.
            m_bPreDefVarListSpecified = true;
            vPreDefinedVars = (Vector)oVal.getValue();
            if( vPreDefinedVars != null )
            {
              if( ( vPreDefinedVars.size() == 0 && 
                      ( oVariablesSections != null && oVariablesSections.size() == 0 ) ) )
              {
              }
              // Duplicates in the variable lists are logged but, unlike duplicate constants, not
              // thrown at once. The error check after the lists stops the load.
              Object oDupl = OiscuHelper.checkDuplicatesInVector( vPreDefinedVars );
              if( oDupl != null )
              {
                Object asElems1[] = { String.valueOf( oVal.getLineNumber() ), oDupl };
                logErr( "S_TEXT_DUPLICATE_KEY",asElems1,0,true );
                asElems1 = null;
              }
            } // if
          }
        } // if
        else
        {
          // for patch defn this is assumed to be
          // specified initially
          if( oComponent.isComponent() )
            m_bPreDefVarListSpecified = false;
        } // else
  
        // user defined vars must always be there
        oVal = (OiscxTextINIValue)oVariablesHeaderSection.get( "UserDefinedVarList" );
        if( oVal != null )
        {
          vUserDefinedVars = (Vector) oVal.getValue();
          if( vUserDefinedVars == null )
          {
            String asElems1[] = { sTextFile + ".var" };
            logErr( "S_TEXT_USERDEFINED_VARIABLES_NOT_SPECIFIED", asElems1, 0, true );
            asElems1 = null;
          }
          else
          {
            Object oDupl = OiscuHelper.checkDuplicatesInVector( vUserDefinedVars );
            if( oDupl != null )
            {
              Object asElems1[] = { String.valueOf( oVal.getLineNumber() ), oDupl };
              logErr( "S_TEXT_DUPLICATE_KEY", asElems1, 0, true );
              asElems1 = null;
            }
          }
        } // if
        else
        {
          String asElems1[] = { sTextFile + ".var" };
          logErr( "S_TEXT_USERDEFINED_VARIABLES_NOT_SPECIFIED", asElems1, 0, true );
          asElems1 = null;
        } // else
      } // if( oVariablesHeaderSection != null )
  
      // Errors in the header lists stop the load here, before any variable is resolved.
      if( checkErrors( s_aiFdbk ) == -1 )
      {
        int nErrors = s_aiFdbk[ 0 ];
        if( nErrors > 0 )
        {
          OiscuDebug.log( "Errors loading script...quitting.");
          throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
        }
      }
  
      //update the components
      Hashtable oOutInstallerVarsTable = new Hashtable(2);
      
      //Here we check if the Installation Unit is Component and 
      //resolve the PreDefinedVariable list
      if( oComponent.isComponent() )
      resolvePreDefinedVariables( oComponent,vPreDefinedVars,
                                          oVariablesSections,
                                          oOutInstallerVarsTable,
                                          oAllSysData );
                                          
      if( bVarSecFound )
        resolveUserDefinedVariables( oComponent,vUserDefinedVars,
                                        oVariablesSections,
                                         oAllSysData );
      
      // Errors counted during resolution are fatal whatever checkErrors returned.
      int nErrors = s_aiFdbk[ 0 ];
      int nWarnings = s_aiFdbk[ 1 ];
      OiscuDebug.log( "Errors : " + nErrors + " Warnings : " + nWarnings );
      if( nErrors > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
      // One error vector is shared by the three update steps and checked after each, so a later
      // step does not run once an earlier one has added an error.
      Vector vOutErrors = new Vector(2,2);
      if( bConstantsFound ) // update the constants of the component only if defined
        updateConstants( oComponent, oConstantsSections, vConstants , vOutErrors );
      if( vOutErrors.size() > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
      // Installer variables are resolved only for components, so for a patch
      // oOutInstallerVarsTable reaches this call empty.
      updateInstallerVariables( oComponent, oOutInstallerVarsTable, oSysData, vOutErrors );
      if( vOutErrors.size() > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
      if( bVarSecFound )
        updateUserVariables( oComponent, vUserDefinedVars, oVariablesSections, oSysData, vOutErrors );
      if( vOutErrors.size() > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
  
      if( checkErrors( s_aiFdbk ) == -1 )
      {
        nErrors = s_aiFdbk[ 0 ];
        if( nErrors > 0 )
        {
          OiscuDebug.log( "Errors loading script...quitting." );
          throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
        }
      }
     } // end of if (file has been found)
     else
      {
        oComponent = (OiscsInstallComponent)m_oTextInstallUnit;
        //set default values for the PROD_HOME and PRE_REQUISITE installer variables
        if( oComponent.isComponent() )
        {
          OiscsInstallerVariable oInstVariable = oComponent.getIdentifierManager().getInstallerVariable("PROD_HOME");
          String strDefault = "";
          if(m_oTextInstallUnit.getMOH() || m_oTextInstallUnit.getSingleOH()) 
            strDefault = OiscsInstallerVariable.getDefaultCalculationText((OiscsInstallComponent) m_oTextInstallUnit);
          if(m_oTextInstallUnit.getApplTopH()) 
            strDefault = OiscsInstallerVariable.getDefaultCalculationApplTopText((OiscsInstallComponent) m_oTextInstallUnit);
          if(m_oTextInstallUnit.getNoOH())
            strDefault = OiscsInstallerVariable.getDefaultCalculationNOHText((OiscsInstallComponent) m_oTextInstallUnit);
          oInstVariable.setCalculationText(strDefault,false);
          strDefault = OiscsInstallerVariable.getDefaultValidationText();
          oInstVariable.setValidationText(strDefault,false);
          oComponent.getIdentifierManager().setIsProdHomeSpecified(false);
          OiscsInstallerVariable oIvarPreReq = oComponent.getIdentifierManager().getInstallerVariable("PRE_REQUISITE");
          strDefault = oIvarPreReq.getCalculationText();
          oIvarPreReq.setCalculationText(strDefault,false);
          oComponent.getIdentifierManager().setIsPreReqSpecified(false);
        }   
      }
      
      //thrown if the entries in the CONSTANTS and VARIABLES sections are not in proper format
     }catch(ClassCastException e){
       String asElems1[] = { "CONSTANTS/VARIABLES", sTextFile + ".var" };
       logErr( "S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1, 0, true );
       throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1);
     }   
     finally
     {
        // Runs on every exit, including the early return and the fatal throws, so the timer's
        // START is always paired with STOP.
        cleanup();
        OiscuTimeLogger.getTimeLogger().logTime( m_oTextInstallUnit, OiscuTimeLogger.LOAD_VAR_CONST, OiscuTimeLogger.STOP );
     }
  }
  
    
    /**
    * Loads Variables from file and attach the resulting flow to the variable
    *
    * @param oOutVariablesSections variables sections
    * @param oIdentifiersTable     identifiers by name
    * @return none
    * @exception IOException
    */
    public void loadVariables(Hashtable oOutVariablesSections, Hashtable oIdentifiersTable)
    throws IOException
    {
        boolean                 bCurrentIgnoreTextFlag = false;
        clearErrorLog();

        // Nothing to load without the variables section data
        if (m_oVariablesSysTable == null)
            return;

        OiscsIdentifierManager l_idMgr = ((OiscsInstallComponent)m_oTextInstallUnit).getIdentifierManager();
        bCurrentIgnoreTextFlag = l_idMgr.isIgnoreTextVariables();
        // Text variables are ignored while this load runs. The saved flag is restored after the
        // text-file block and before the early return for a begin line of -1.
        l_idMgr.setIgnoreTextVariables(true);

        Vector          vTextVars               = new Vector();

        String          sTextFile           = m_oTextInstallUnit.getTextLocation();

        // Load only if the text file exists
        if(checkForExistingFiles(4, sTextFile))
        {
            String[] asElems = {sTextFile + ".var"};
            logErr("S_TEXT_LOADING_VARIABLES_FLOW",
                asElems, 2, true);
            asElems = null;

            try
            {
                // Get start of all variables
                Integer iBeg = (Integer) m_oVariablesSysTable.get("SYS_SECTION_BEGINLINE");
                int iBeginLine = iBeg.intValue();
                // A begin line of -1 means there is no usable start line, so the ignore flag is
                // restored before leaving.
                if (iBeginLine == -1)
                {
                    OiscuDebug.log("!!!!Error : iBeginLine = -1 in loadVariables, skipping loading variables from text");
                    l_idMgr.setIgnoreTextVariables(bCurrentIgnoreTextFlag);
                    return;
                }

                // Remember the current parser, then parse the .var file from the section start
                OiscxTextDataDefnParser oCurrentParser = s_oDataDefnParser;
                try
                {
                    initDataDefnParser(sTextFile + ".var");
                } catch (FileNotFoundException fe) {};
                
                // Skips to the line before the section start. For a begin line of 40, 39 lines are
                // read and discarded and the parser's line counter is set to 39, so the next line
                // read is line 40.
                skipLines(iBeginLine - 1);

                Hashtable oSection = new Hashtable(10);

                Hashtable oSysData = new Hashtable(3);
                
                /*
                * Get the Variables section header
                */
                try
                {
                    s_oDataDefnParser.getINISection(oSection, oSysData, true,
                                                  s_oMessageListener, s_aiFdbk, null);
                } 
                catch (ParseException e)
                {
                    // A zero result from checkParseError ends the method at once, without an
                    // exception or an error log.
                    if(checkParseError(e) == 0)
                    {
                        return;
                    }
                    String sSubstitute = 
                    constructParseErrorMessage(sTextFile + ".var", "VARIABLES", e);
                    String[] asElems1 = { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR",
                        asElems1, 0, true);
                    throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_PARSE_ERR",
                                                                      asElems1));
                }
                catch(TokenMgrError e1)
                {
                    String sSubstitute = 
                    constructTokenMgrErrorMessage(sTextFile + ".var", 
                                                  "VARIABLES", e1);
                    String[] asElems1 = { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR",
                        asElems1, 0, true);
                    throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_PARSE_ERR",
                                                                      asElems1));
                }
                
                String sSectionName = 
                (String) oSysData.get("SYS_SECTION_NAME");
                // Variable sections are read only after a VARIABLES header.
                if (sSectionName.equalsIgnoreCase("VARIABLES"))
                {    
                    /*
                    * Process all variable sections until the parser stops
                    */ 
                    while (true)
                    {
                        // New tables are made for every section, so keys such as calculate or
                        // validate read by loadVariableFlow cannot carry over from the previous
                        // section.
                        oSection = new Hashtable(10);
                        oSysData = new Hashtable(3);

                        s_oDataDefnParser.getVariableSection(oSection, oSysData, true,
                                        s_oMessageListener, s_aiFdbk, null);

                        sSectionName = (String) oSysData.get("SYS_SECTION_NAME");
            
                        // Skip sections that don't name a known identifier
                        if (!oIdentifiersTable.containsKey(sSectionName))
                        {
                            int iLineNum = ((Integer) oSysData.get("SYS_SECTION_BEGINLINE")).intValue();
                            // The reported line is the section's own begin line plus iBeginLine,
                            // e.g. 5 + 40 gives 45.
                            iLineNum = iLineNum + iBeginLine;
                            String[] asElems1 = { String.valueOf(iLineNum), sSectionName };
                            logErr("S_TEXT_MISSING_VARIABLE",
                                asElems1, 1, true);
                        }
                        else
                        {
                            // Load the flow into the variable
                            loadVariableFlow(sSectionName, 
                                             oIdentifiersTable, 
                                             oSection, 
                                             vTextVars); 
                        }
                    }
                }

                // See if prod_home and prerequisites are specified in text file
                OiscsLWIdentifier oLW = 
                (OiscsLWIdentifier) oIdentifiersTable.get("PROD_HOME");
                // PROD_HOME and PRE_REQUISITE are added by lookup here, since loadVariableFlow
                // collects only component variables.
                if (oLW != null)
                {
                    OiscsInstallerVariable oVar = 
                    (OiscsInstallerVariable)oLW.getHWRef();
                    vTextVars.addElement(oVar);
                }
               
                oLW = (OiscsLWIdentifier) oIdentifiersTable.get("PRE_REQUISITE");
                if (oLW != null)
                {
                    OiscsInstallerVariable oVar = 
                    (OiscsInstallerVariable)oLW.getHWRef();
                    vTextVars.addElement(oVar);
                }
               
                // For all text loaded variables, register them as observers
                registerTextVarsAsObservers(vTextVars);
                // ---
                // Reset current DataDefnsParser to original one
                // ---

                s_oDataDefnParser = oCurrentParser;

            }
            catch (OiscmAbortException e)
            {
            }
            catch (ParseException e)
            {
                // Reached when getVariableSection throws, which is how the loop above stops. A
                // zero from checkParseError is not reported and execution goes on to restore the
                // ignore flag. Any other result is logged and rethrown as IOException.
                if(checkParseError(e) != 0)
                {
                    String sSubstitute = 
                    constructParseErrorMessage(sTextFile + ".var", 
                                               " VARIABLES", e);
                    String[] asElems1 = { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR",
                        asElems1, 0, true);
                    throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_PARSE_ERR",
                                                                      asElems1));
                }
            }
            catch (OiscuParseException e)
            {   
                logErr(e);
                throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_GENERIC_PARSE_ERROR"));
            }
            l_idMgr.setIgnoreTextVariables(bCurrentIgnoreTextFlag);
        }
        
        // s_aiFdbk is static, so counts from any earlier parse that used the same array are
        // included. The load fails only when checkErrors gives -1 and element 0 is positive.
        if (checkErrors(s_aiFdbk) == -1)
        {

            int nErrors = s_aiFdbk[0];
            if (nErrors > 0)
            {
                OiscuDebug.log("Errors loading script...quitting.");

                throw new IOException("S_TEXT_CMP_GENERIC_PARSE_ERR");
            }
        }
    }
    /**
    * Loads the flow of the named variable from its section and collects the variable
    *
    * @param sVar              variable name
    * @param oIdentifiersTable identifiers by name
    * @param oVarSection       the variable's section
    * @param vOutTextVars      receives the loaded variable
    * @return none
    */
    private void loadVariableFlow(String sVar, 
                                  Hashtable oIdentifiersTable, 
                                  Hashtable oVarSection, 
                                  Vector vOutTextVars)
    {  
        // Only component variables are loaded
        OiscsLWIdentifier oLW = (OiscsLWIdentifier) oIdentifiersTable.get(sVar);
        // Names that are missing or are not component variables are ignored without a log.
        if ( (oLW != null) && (oLW.isCompVariable()) )
        {
            OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
            loadVariableFlow(oVar, oVarSection);
            vOutTextVars.addElement(oVar);      
        }
        return;
    }

    /**
    * Attaches the calculate and validate text of the section to the variable
    *
    * @param oVar        variable
    * @param oVarSection the variable's section
    * @return none
    */
    public void loadVariableFlow(OiscsVariable oVar, Hashtable oVarSection)
    {
        String                  sFlow                   = (String)
                                   oVarSection.get("calculate");
        String                  varCalcTypeInText       = 
                                 (String)oVarSection.get("SYS_VARCALCULATION_RETURN_TYPE");
        String                  varCalcType             = 
                                OiscsVariable.getTypeInternalString(oVar.getType());
        String                  varValidTypeInText      = 
                                 (String)oVarSection.get(
                                            "SYS_VARVALIDATION_RETURN_TYPE");
        String                  varValidType            = 
                                OiscsVariable.getTypeInternalString(3);

        // Attach calculate text to the variable
        if (((oVar.getName().equals("PROD_HOME")) && sFlow == null))
        {   String strDef = null;
        if ((m_oTextInstallUnit.getMOH() || m_oTextInstallUnit.getSingleOH()))
          strDef = OiscsVariable.getDefaultCalculationText((OiscsInstallComponent)m_oTextInstallUnit);
          
        if ( m_oTextInstallUnit.getApplTopH())
            strDef = OiscsVariable.getDefaultCalculationApplTopText((OiscsInstallComponent)m_oTextInstallUnit);
        if (m_oTextInstallUnit.getNoOH())
          strDef = OiscsVariable.getDefaultCalculationNOHText((OiscsInstallComponent)m_oTextInstallUnit);

        oVar.setCalculationText(strDef, false);
        } 
        // Attach calculate text to the variable
        if (((oVar.getName().equals("PRE_REQUISITE")) && sFlow == null))
        {
            oVar.setCalculationText(OiscsVariable.getDefaultPreReqCalculationText(), false);
        }

        // This block and the next together cover every variable that has a calculate entry.
        // Newlines are removed and the one-argument setter is used, while the defaults above use
        // the two-argument form with false.
        if (((oVar.getName().equals("PROD_HOME")) || (oVar.getName().equals("PRE_REQUISITE"))) && (sFlow != null))
        {       
            oVar.setCalculationText(oVar.removeNewLines(sFlow));
        } 
        if (((!oVar.getName().equals("PROD_HOME")) && (!oVar.getName().equals("PRE_REQUISITE"))) && (sFlow != null))
        {       
            oVar.setCalculationText(oVar.removeNewLines(sFlow));
        }
        // Return types are compared case-insensitively. The calculate type must match the
        // variable's own type, while the validate type must match getTypeInternalString(3)
        // whatever the variable's type. A missing entry is not checked.
        if(varCalcTypeInText != null && !varCalcTypeInText.equalsIgnoreCase(varCalcType)) 
        {
            String[] args = {oVar.getName()};
            logErr(new OiscuTextException(
                                                        "S_VARIABLE_RETURN_TYPE_MISMATCH", args));
        }
        if(varValidTypeInText != null && !varValidTypeInText.equalsIgnoreCase(varValidType)) 
        {
            logErr(new OiscuTextException(
                                                        "S_VARIABLE_VALIDATION_RETURN_TYPE_MISMATCH"));
        }

        if (((!oVar.getName().equals("PROD_HOME")) && (!oVar.getName().equals("PRE_REQUISITE"))) && (sFlow == null))
        {
            oVar.setCalculationText(oVar.removeNewLines(sFlow));
        }

        // Attach validate text to the variable
        sFlow = (String) oVarSection.get("validate");
        // Validate text is settled in three cases. Any variable other than PROD_HOME and
        // PRE_REQUISITE with no validate entry gets the default. The middle branch takes the file
        // text for PROD_HOME, or for any other variable, when a validate entry exists. Everything
        // left falls to the final default: PRE_REQUISITE in every case, and PROD_HOME without a
        // validate entry. So validate text given for PRE_REQUISITE is never attached.
        if (((sFlow == null) && (!oVar.getName().equals("PRE_REQUISITE"))) && (!oVar.getName().equals("PROD_HOME")))
        {

              String strValidation = OiscsVariable.getDefaultValidationText();
              oVar.setValidationText(strValidation, false); 

        }
      else if (((!oVar.getName().equals("PRE_REQUISITE"))) && (!oVar.getName().equals("PROD_HOME") || (sFlow != null)))
        {
            if (((sFlow != null) && oVar.getName().equals("PROD_HOME")))
            {       
                oVar.setValidationText(oVar.removeNewLines(sFlow));  
                
            }
            else if (((sFlow != null) && (!oVar.getName().equals("PRE_REQUISITE"))) && (!oVar.getName().equals("PROD_HOME")))
            {   
                oVar.setValidationText(oVar.removeNewLines(sFlow));
                
            }
        }        
      else
      {
         String strValidation = OiscsVariable.getDefaultValidationText();
         oVar.setValidationText(strValidation, false);
        
      }

    }

    
    /**
    * Registers all text loaded variables as observers
    *
    * @param vTextVars -> text loaded variables
    * @return none
    */ 
    private void registerTextVarsAsObservers(Vector vTextVars)
    {
        int nVars = vTextVars.size();
        for (int i = 0; i < nVars; i++)
        {  
            OiscsVariable oVar = 
            (OiscsVariable) vTextVars.elementAt(i);
            // Requires the text install unit to be an OiscsInstallComponent.
            oVar.registerObserver((OiscsInstallComponent)m_oTextInstallUnit, true);
        } 
        return;
    }
    
    /**
    * skip the specified number of lines
    * @param iLinesToSkip 
    * @return none
    */
    private static void skipLines(int iLinesToSkip) throws IOException
    {
        // The parser's line counter is set even when there is no reader. A count of zero or less
        // reads nothing. Past end of file, readLine returns null and the remaining count is used
        // up without error.
        if(s_oDataDefnParser != null)
            s_oDataDefnParser.initLineNumber(iLinesToSkip);
        if(s_oReader != null)
            while(iLinesToSkip-- > 0)
                s_oReader.readLine();
    }

    /**
    * Validates text loaded constants: name syntax, mandatory Value and Type fields,
    * platform specific values and the Translatable flag
    *
    * @param oComponent         component
    * @param vConstants         constant names
    * @param oConstantsSections constant sections by name
    * @param oAllSysData        system data
    * @return none
    */
    private static void resolveConstants(OiscsInstallComponent oComponent, 
                                         Vector vConstants, 
                                         Hashtable oConstantsSections, 
                                         Hashtable oAllSysData)
    {  
        String                  sConst                      = null;
        Hashtable               oConstant                   = null;   
        int                     nCnsts                      = 0;          
        // Without constant sections only a debug message is printed, and vConstants is not read.
        if (oConstantsSections != null)
        {
            nCnsts = vConstants.size();
            for (int i = 0; i < nCnsts; i++)
            {
                sConst = (String) vConstants.elementAt(i);
                try
                {
                   // Constant should not be a keyword, check
                    OiscsIdentifier.validateNameForSyntax(sConst, 0);
                  }
                  catch (OiscuTextException e)
                  {  
                      // Continue processing other variables
                      e.getMessageID();
                      logErr(e);
                      // A constant with a bad name is logged and not checked further.
                      continue;
                  }
                  // Section of the constant should exist
                  oConstant = (Hashtable) oConstantsSections.get(sConst);  
                  // A missing section stops the checks for this constant. With a section, Value
                  // and Type are both checked even if one of them is missing.
                  if (oConstant == null)
                  {
                      String[] asElems = { sConst };
                      logErr("S_TEXT_MISSING_SECTION_CONSTANT",
                          asElems, 0, true);
            
                  }
                  else
                  {
                        // Check for mandatory fields and report error
                        // if missing
                        OiscxTextINIValue oVal = 
                        (OiscxTextINIValue) oConstant.get("Value");
                        if (oVal == null)
                        {
                            String[] asElems = { "Value", sConst };
                            logErr("S_TEXT_MISSING_MANDATORY_FIELD_2",
                                asElems, 0, true);
                        }
                        else
                        {
                              // See if all platforms are valid platforms of the component
                              Object oConstVal = oVal.getValue(); 
                              boolean bErrorConst = false;
                              // A Hashtable value holds platform-specific values keyed by platform
                              // short-name strings. Each key can expand to several platforms, and
                              // each platform may appear only once across all keys of the
                              // constant. If two keys expand to the same platform, the later one
                              // logs a duplicate.
                              if (oConstVal instanceof Hashtable)
                              {   
                                  Hashtable oPlatSpecificValues = (Hashtable)oConstVal;
                                  Vector oUnqPlatvalues = new Vector(1,1);
    
                                  Vector vComponentPlatforms = OiscuHelper.intArrtoVector(
                                                                      oComponent.getPlatforms());
                                  // A component without platforms gets an empty list, so every
                                  // listed platform counts as not in the component.
                                  if (vComponentPlatforms == null)
                                      vComponentPlatforms = new Vector(1,1);
                                  
                                  Enumeration en = oPlatSpecificValues.keys();
                                  
                                  while(en.hasMoreElements()) 
                                  {
                                      String sPlat = (String)en.nextElement();
                                      // Get the set of platforms for this string
                                      Vector vPlats = null; 
                                      Integer oPlat = 0; 
                                      int nSize = 0;
                                      try
                                      {
                                          vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
    
                                          nSize = vPlats.size();
                                          for (int j = 0; j < nSize; j++)
                                          {
                                              // Check for valid platform
                                              oPlat = (Integer)vPlats.elementAt(j);
                                              // See if this platform exists in components vector
                                              if ( ! vComponentPlatforms.contains(oPlat))
                                              {
                                                  bErrorConst = true;
                                              }
                                              
                                              // Report error if duplicate entries
                                              if (oUnqPlatvalues.contains(oPlat))
                                              {
                                                  String sPlatform = OiscsPlatform.getPlatformCommonName(oPlat);
                                                  String[] asElems = { sConst,
                                                                       sPlatform,
                                                                       sPlat}; 
                                                  logErr("S_TEXT_CONSTANT_PLATFORMS_DUPLICATE",
                                                      asElems, 0, true);
                                              }
                                              else
                                              {
                                                  oUnqPlatvalues.addElement(oPlat);
                                              }
                                          }
                                          // At most one not-in-component error is logged per key.
                                          // The flag is reset so the next key starts clean.
                                          if (bErrorConst)
                                          {
                                              String[] asElems = { sConst }; 
                                              logErr("S_TEXT_CONSTANT_PLATFORMS_NOT_IN_COMP",
                                                     asElems, 1, true);
                                              bErrorConst = false;
    
                                              continue;
                                          }
                                      } 
                                      catch (OiscuTextException e)
                                      {
                                          // A short-name string that cannot be expanded adds no
                                          // platforms to the duplicate check.
                                          String[] asElems = { sConst, sPlat }; 
                                          logErr("S_TEXT_CONSTANT_PLATFORMS_NOT_VALID",
                                                 asElems, 0, true);                                                      
                                      }
                                   } 
                                   
                               }  

                          }

                          oVal = (OiscxTextINIValue) oConstant.get("Type");

                          if (oVal == null)
                          {
                              String[] asElems = { "Type", sConst };                                
                              logErr("S_TEXT_MISSING_MANDATORY_FIELD_2",
                                  asElems, 0, true);
                          }
                          else
                          {
                              String sVal = (String) oVal.getValue();

                              if (! validIdentifierType(sVal) )
                              {
                                  String[] asElems = { String.valueOf(oVal.getLineNumber()), 
                                                       sConst, 
                                                       oVal.getValue().toString() }; 
                                  logErr("S_TEXT_INVALID_IDENTIFIER_TYPE",
                                      asElems, 0, true);
                              }                                   
                            else
                            {
                                // Use type while checking the value

                                String sType = sVal;

                                // Translatable is checked only when Type is valid. The value true
                                // is allowed only with type String, compared case-insensitively.
                                // Any value other than true or false is logged.
                                oVal = (OiscxTextINIValue) oConstant.get("Translatable");
                                if (oVal != null)
                                {
                                    sVal = (String) oVal.getValue();

                                    if(sVal.equalsIgnoreCase("true"))
                                    {
                                        if(! sType.equalsIgnoreCase("String"))
                                        {
                                            String[] asElems = { String.valueOf(oVal.getLineNumber()), 
                                                                 sConst }; 
                                            logErr("S_TEXT_CONSTANT_NON_TRANSLATABLE",
                                                asElems, 0, true);                                                                      
                                        }
                                    }
                                    else if(! sVal.equalsIgnoreCase("false"))
                                    {
                                        String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                                             sVal, 
                                                             sConst }; 
                                        logErr("S_TEXT_TRANSLATABLE_NOT_VALID",
                                            asElems, 1, true);
                                        asElems = null;
                                    }
                                }                           
                            }

                        }
            
            
                    } 
                   
               }
        }
        else
        {
            OiscuDebug.print(OisrbResourceLoader.getString("S_NO_CONST_SEC"));
            return;
        }
    
    }

   /**
   * Validate Text loaded Predefined variables, PROD_HOME and PRE_REQUISITE only
   *
   * @param oComponent             component
   * @param vOutPreDefinedVars     predefined variable names, may be extended
   * @param oVariablesTable        variable sections by name
   * @param oOutInstallerVarsTable receives the valid predefined variable sections
   * @param oAllSysData            system data
   * @return none
   */
    private static void resolvePreDefinedVariables(OiscsInstallComponent oComponent,
                                                 Vector vOutPreDefinedVars,
                                                 Hashtable oVariablesTable, 
                                                 Hashtable oOutInstallerVarsTable, 
                                                 Hashtable oAllSysData)
    { 
      OiscxTextINIValue       oVal                    = null;
      String                  sVar                    = null;
      Vector                  vVariables              = vOutPreDefinedVars;
      boolean                 bprodHomefound          = false; 
      boolean                 bPreReqfound            = false;
      String                  sVarOptionalValuesProd  = "PROD_HOME";  
      String                  sVarOptionalValuesPre   = "PRE_REQUISITE";
      Hashtable               oVariable               = null;   
      
      
     OiscsIdentifierManager oIM=oComponent.getIdentifierManager();

      // Patch components are not checked and leave the output table unchanged.
      if (oComponent.isPatch())
      {    
          return;
      }
      
      if((oVariablesTable != null) && (oVariablesTable.get("PROD_HOME") != null))
        bprodHomefound = true;
      if((oVariablesTable != null) && (oVariablesTable.get("PRE_REQUISITE") != null))
        bPreReqfound = true;

     // With no caller list, a local list of both names is used and the caller sees no change.
     // Otherwise any missing name is appended to the caller's vector and marked as not specified.
     if( vVariables == null )
     {
       vVariables = new Vector();
       vVariables.addElement(sVarOptionalValuesProd);
       vVariables.addElement(sVarOptionalValuesPre);
     }
     else
     {  
    
       if (!vVariables.contains("PRE_REQUISITE")) 
       {  
                oIM.setIsPreReqSpecified(false);               
                vVariables.addElement(sVarOptionalValuesPre);
       }
       if(!vVariables.contains("PROD_HOME")) 
       {
         oIM.setIsProdHomeSpecified(false);
         vVariables.addElement(sVarOptionalValuesProd);
       }
     }
     // The specified flags cleared above are read here. A name missing from the list but having a
     // section gets one error and is then marked specified again. When m_bPreDefVarListSpecified
     // is false, a single message replaces both.
     if(!m_bPreDefVarListSpecified 
         && (bprodHomefound || bPreReqfound))
     {
       logErr("S_TEXT_PREDEF_PROD_MISSING", 
                    1, true);
     }
     else
     {
       if(!oIM.isProdHomeSpecified() && bprodHomefound)
       {
         String[] asElems = {"PROD_HOME"};                                                               
         logErr("S_TEXT_PRE_DEFINED_ONEVAR_MISSING", 
           asElems,1, true);
         oIM.setIsProdHomeSpecified(true);
       }

       if(!oIM.isPreReqSpecified() && bPreReqfound)
       {
         String[] asElems = {"PRE_REQUISITE"};                                                               
         logErr("S_TEXT_PRE_DEFINED_ONEVAR_MISSING", 
           asElems,1, true);
         oIM.setIsPreReqSpecified(true);
       }
     }

     // With no variable sections, both names end up marked as not specified.
     if(oVariablesTable == null || oVariablesTable.size() == 0)
     {
       //Since predefined variables wre not specified
       //assume that both of them are absent
       oIM.setIsProdHomeSpecified(false);
       oIM.setIsPreReqSpecified(false);
     }

     int nVars = vVariables.size();
      for (int i = 0; i < nVars; i++)
      {
          sVar = (String) vVariables.elementAt(i);
          oVariable = (oVariablesTable == null) ? null : (Hashtable) oVariablesTable.get(sVar);
          // Only PROD_HOME and PRE_REQUISITE are allowed. Other names are logged and not copied to
          // the output.
          if(!(sVar.equals("PROD_HOME")
            || sVar.equals("PRE_REQUISITE")))
          {
            String[] asElems = { sVar };
            logErr("S_TEXT_PRE_DEFINED_VAR_NOT_ALLOWED", 
                asElems, 0, true);
            asElems = null;
          }
          else if(oVariable != null)
          {
            // PROD_HOME must be of type String and, when a return type is given, return String.
            // PRE_REQUISITE below must be Boolean, return boolean and use a FailureType of Fail,
            // Remove or Unselect. All of these are compared case-insensitively.
            if(sVar.equals("PROD_HOME"))
            {
              oVal = (OiscxTextINIValue)oVariable.get("Type");
              if(oVal != null)
              {
                  String sType = (String) oVal.getValue();
                  if(! sType.equalsIgnoreCase("String"))
                  {
                      String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                           sType}; 
                      logErr("S_TEXT_PROD_HOME_TYPE_ERROR", 
                          asElems, 0, true);
                      asElems = null;
                  }
              }

              String sRetType = (String) oVariable.get("SYS_VARCALCULATION_RETURN_TYPE");
              if(sRetType != null && !sRetType.equalsIgnoreCase("String"))
              {
                String[] asElems = { sVar };
                logErr("S_TEXT_RETURN_VALUE_INVALID", 
                    asElems, 0, true);
                asElems = null;

              }

            }
            else if(sVar.equals("PRE_REQUISITE"))
            {
              oVal = (OiscxTextINIValue)oVariable.get("Type");
              if(oVal != null)
              {
                  String sType = (String) oVal.getValue();
                  if(! sType.equalsIgnoreCase("Boolean"))
                  {
                      String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                           sType}; 
                      logErr("S_TEXT_PREREQUISITE_TYPE_ERROR", 
                          asElems, 0, true);
                      asElems = null;
                  }
              }

              oVal = (OiscxTextINIValue)oVariable.get("FailureType");
              if(oVal != null)
              {
                  String sVal = (String) oVal.getValue();
                  if (sVal.equalsIgnoreCase("Fail") 
                      || sVal.equalsIgnoreCase("Remove")
                      || sVal.equalsIgnoreCase("Unselect"))
                  {
                      //Do nothing
                  }
                  else
                  {
                      String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                           sVal }; 
                      logErr("S_TEXT_PREREQUISITE_FAILURE_TYPE_ERROR", 
                          asElems, 0, true);
                      asElems = null;
                  }
              }

              String sRetType = (String) oVariable.get("SYS_VARCALCULATION_RETURN_TYPE");
              if(sRetType != null && !sRetType.equalsIgnoreCase("boolean"))
              {
                String[] asElems = { sVar };
                logErr("S_TEXT_RETURN_VALUE_INVALID", 
                    asElems, 0, true);
                asElems = null;
              }
            }

            // The section is copied even when the checks above logged errors. A listed name
            // without a section is not copied.
            oOutInstallerVarsTable.put(sVar, oVariable);
          }

        }

        return;
        
        
    }

   // ==========================================================================
   // INSTANCE METHODS
   // ==========================================================================

   // member fields
   // -------------

   /* Static variables */


   // Validates the definitions of the user defined variables expected in this file.
   private static void resolveUserDefinedVariables (
      OiscsInstallComponent    oComponent,
      Vector                   vOutUserDefinedVars, //variables expected to be defined in this file.
      Hashtable                oVariablesTable,//user defined variables subsection defn
      Hashtable                oAllSysData )
   {
      // A null table or a null list returns at once, without logging anything.
      if ( oVariablesTable == null || vOutUserDefinedVars == null )
      {
         //nothing to validate
         return;
      }
      int nUserVars = vOutUserDefinedVars.size();
      for ( int i = 0; i < nUserVars; i++ )
      {
         String sVar = ( String ) vOutUserDefinedVars.elementAt( i );
         try
         {
            // A name that fails the syntax check is logged and skipped. Its section is never
            // looked up, so no missing-section error is also raised for it.
            OiscsIdentifier.validateNameForSyntax( sVar, 1 );
         }
         catch ( OiscuTextException e )
         {
            //log the exception and continue. no need to stop the execution of this script
            //just because this section's name is not defined properly.
            logErr( e );
            continue;
         }
         Hashtable oVar = ( Hashtable ) oVariablesTable.get( sVar );
         // A variable with no section of its own is logged at severity 0, and the loop goes on to
         // the next name.
         if ( oVar == null )
         {
            logErr( "S_TEXT_MISSING_SECTION", new String[] {
               sVar}, 0, true );
            oVar = null;
         }
         else
         {
            //now let's verify the contents of the variable definition
            //Type is mandatory, the other fields are optional
            String sVal = null;
            OiscxTextINIValue oVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "Public" );

            // Public is optional, but when present only true or false is accepted, in any case. So
            // "TRUE" passes, while "yes" is logged as an invalid right-hand side at severity 1.
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "Public", sVal},
                     1, true );
                  sVal = null;
               }
            }
            // Type is the only mandatory field. Leaving it out is a severity 0 error, while a bad
            // value in an optional field is only severity 1.
            oVal = ( OiscxTextINIValue ) oVar.get( "Type" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               // A type is valid when the internal-string lookup does not return -1.
               if ( !validIdentifierType( sVal ) )
               {
                  logErr( "S_TEXT_INVALID_IDENTIFIER_TYPE", new String[] {
                     String.valueOf( oVal.getLineNumber() ), sVar, sVal}, 0,
                     true );
                  sVal = null;
               }
            }
            else
            {
               logErr( "S_TEXT_MISSING_MANDATORY_FIELD_2", new String[] {
                  "Type", sVar}, 0, true );
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "Secure" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "Secure", sVal},
                     1, true );
                  sVal = null;
               }
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "ForceTranslate" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "ForceTranslate", sVal},
                     1, true );
                  sVal = null;
               }
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "ComputeAtClone" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "ComputeAtClone", sVal},
                     1, true );
                  sVal = null;
               }
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "addToResponseFile" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               // Unlike the other flags, addToResponseFile also accepts "default". A bad value is
               // logged under its own message key.
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) || sVal
                  .equalsIgnoreCase( "default" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS_RESPONSEVAR", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "addToResponseFile", sVal},
                     1, true );
                  sVal = null;
               }
            }

            sVal = null;
            oVal = null;

         }
      }
   }

   /**
    * A null type is rejected without asking OiscsIdentifier.
    */
   private static boolean validIdentifierType (
      String sType )
   {
      if ( sType != null )
      {
         int iType = OiscsIdentifier.getTypeFromInternalString( sType );
         if ( iType != -1 )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * This does nothing when the component has no identifier manager.
    */
   private static void deleteMissingConstants (
      OiscsInstallComponent oComponent,
      Vector vConstants )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         oIdentifierManager.deleteMissingTextConstants( vConstants );
      }
   }

   /**
    * This does nothing when the component has no identifier manager.
    */
   private static void deleteMissingUserVariables (
      OiscsInstallComponent oComponent,
      Vector vUserVariables )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         oIdentifierManager.deleteMissingTextUserVariables( vUserVariables );
      }
   }

   /**
    * Invoke Identifier Manager to process the data in the Constants field CONSTANTS
    */
   private static void updateConstants (
      OiscsInstallComponent oComponent, //component to add identifiers to
      Hashtable oConstantsSections, //a hashtable of oscSection's
      Vector vConstants,
      Vector vOutErrors )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         // The manager fills vOutErrors, and the whole vector is logged only after the update.
         oIdentifierManager.updateConstantsFromText( oConstantsSections, vConstants, vOutErrors );
         logErr( vOutErrors );
      }
   }

   /** 
    * Invoke Identifier Manager to process the data in the [InstallerVariables] field.
    */
   private static void updateInstallerVariables (
      OiscsInstallComponent oComponent, // component to add installer variables to
      Hashtable oInstallerVariablesTable, //hashtable generated by text parser
      Hashtable oSysData, // data to be used for lineNumber...
      Vector vOutErrors )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         // The manager fills vOutErrors, and the whole vector is logged only after the update.
         oIdentifierManager
            .updateInstallerVariablesFromText( oInstallerVariablesTable, oSysData, vOutErrors );
         logErr( vOutErrors );
      }
   }

   /** 
    *  Invoke Identifier Manager to process the user variables, with the validation
    *  of text variable references turned off while doing so.
    */
   private static void updateUserVariables (
      OiscsInstallComponent oComponent,
      Vector vUserVariables,
      Hashtable oVariablesTable,
      Hashtable oSysData,
      Vector vOutErrors )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();
      // The current flag is saved so that it can be put back once the user variables are
      // processed. References to text variables are ignored only during that call.
      boolean bCurrentIgnoreTextFlag = oIdentifierManager.isIgnoreTextVariables();

      //For user variables, we arent interested to see if the user refers to any text variable.
      //so let's ask the identifier manager too not validate expressions for text variables
      oIdentifierManager.setIgnoreTextVariables( true );

      if ( oIdentifierManager != null )
      {
         oIdentifierManager.updateUserVariablesFromText( vUserVariables, oVariablesTable, oSysData,
            vOutErrors );
      }
      logErr( vOutErrors );

      oIdentifierManager.setIgnoreTextVariables( bCurrentIgnoreTextFlag );
   }

   /** 
    *  Retrieves the list of config tools to be run for the component.
    *  It follows the following basic steps:
    *    1) find the X.cfg or the X.xml file that holds the config tool definitions
    *       (it is an error if both exist; nothing is done if neither exists)
    *    2) for an X.xml file, hand it to the config tool manager
    *    3) for an X.cfg file, load the list of ids in the config tool defn list
    *    4) load each of the defns up to the RELNOTES section
    *    5) resolve the tools and apply them to OiscsInstallComponent
    */
   public void getConfigTools (
      OiscsInstallComponent oComponent ) throws OiscuFatalException, FileNotFoundException, OiscmAbortException,
      OiscuParseException, ParseException
   {

      // This START is paired with the STOP in the finally block, so the timing is closed on every
      // return and exception.
      OiscuTimeLogger.getTimeLogger().logTime( oComponent, OiscuTimeLogger.LOAD_CONFIG_TOOL,
         OiscuTimeLogger.START );
      //Get TextFile name from component
      String sTextFile = oComponent.getTextLocation();
      try
      {
         //check for X.cfg and metadata files for this component.
         boolean bConfigFileExists = checkForExistingFiles( 5, sTextFile );
         //if the file exists, will have to process, else do nothing
         boolean bConfigXMLFileExists = checkForExistingFiles( 13, sTextFile );
         // When both the .cfg and the .xml exist, neither is loaded. The config tool manager is
         // flagged and the method returns, and the finally block still runs cleanup.
         if ( bConfigFileExists && bConfigXMLFileExists )
         {
            //error, both Configiration file and Metadata file exists . Can process only one 
            oComponent.getConfigToolManager().setErrorinConfigToolLoading();//set the error
            logErr( "S_TEXT_CONFIGTOOL_LOADING_ERROR", 0, true );
            return;
         }
         else if ( bConfigFileExists && !bConfigXMLFileExists ) //.cfg)
         {
            //clear any errors that may be pending in the log
            clearErrorLog();

            //assumption that this method will be called only for text level install units        
            if ( !oComponent.isTextInstallUnit() )
            {
               // This is thrown inside the try, so cleanup and the STOP timing still run. It is
               // not turned into a format error, because only ClassCastException is caught below.
               throw new OiscuFatalException( "S_TEXT_NOT_TEXT_CMP" );
            }
            //log that there is a config tool analysis, if required.
            logErr( "S_TEXT_LOADING_CONFIGTOOLS", new String[] {
               sTextFile + ".cfg"}, 2, true );

            // parse the file
            try
            {
               // A FileNotFoundException from opening the file is swallowed here, so the method
               // carries on to the parse.
               initDataDefnParser( sTextFile + ".cfg" );
            }
            catch ( FileNotFoundException ignore )
            {
               //a missing file is tolerated here
            }

            Hashtable oSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            // The first section is read into a table seeded with the configtoolslist key, and that
            // key is read back after the parse.
            oSection.put( "configtoolslist", new OiscxTextINIValue( 1 ) );

            try
            {
               s_oDataDefnParser.getINISection( oSection, oSysData, true, s_oMessageListener,
                  s_aiFdbk, null );

               // The parser reports through the shared static array: slot 0 holds errors and slot
               // 1 holds warnings. Any error count above zero aborts the load.
               int noErrors = s_aiFdbk[0];
               int noWarnings = s_aiFdbk[1];

               OiscuDebug.log( "Errors : " + noErrors + " Warnings : " + noWarnings );
               //if there were errors, fail.
               if ( noErrors > 0 )
               {
                  OiscuDebug.log( "Errors loading script...quitting." );
                  throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
               }
            }
            catch ( ParseException e )
            {
               // A ParseException that checkParseError counts as zero errors ends the load
               // quietly, with no tools added. A nonzero count is logged and is fatal.
               int noErrors = checkParseError( e );
               if ( noErrors != 0 )
               {
                  String sSubstitute = constructParseErrorMessage( sTextFile
                     + ".cfg", "CONFIG TOOLS", e );
                  logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                     sSubstitute}, 0, true );
                  throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                     sSubstitute} );
               }
               else
               {
                  return;
               }
            }
            catch ( TokenMgrError e1 )
            {
               // Token errors are always fatal, whatever the error count.
               String sSubstitute = constructTokenMgrErrorMessage( sTextFile
                  + ".cfg", "CONFIG TOOLS", e1 );
               logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                  sSubstitute}, 0, true );
               throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                  sSubstitute} );
            }

            String sSectionHeader = ( String ) oSysData.get( "SYS_SECTION_NAME" );
            // The first section must be named CONFIG, in any case. Otherwise the method returns
            // with no tools and no error logged.
            if ( ( sSectionHeader == null ) || ( !sSectionHeader.equalsIgnoreCase( "CONFIG" ) ) )
            {
               return;
            }
            //we now have the available vector in oSection
            OiscxTextINIValue oTools = ( OiscxTextINIValue ) oSection
               .get( "configtoolslist" );
            Vector vTools;
            if ( oTools != null )
            {
               //get the vector
               vTools = ( Vector ) oTools.getValue();
               // An empty list is logged, and loading goes on with an empty vector so that the
               // later sections are still read.
               if ( vTools == null )
               {
                  //if no configtools are given, log it
                  logErr( "S_TEXT_CONFIG_NOT_SPECIFIED",
                     new String[] {
                        sTextFile + ".cfg"}, 0, true );
                  vTools = new Vector( 1, 1 );
               }
               else
               {
                  //check for duplicates
                  Object oDupl = OiscuHelper.checkDuplicatesInVector( vTools );
                  // A duplicate tool id is fatal. The message reports the line of the
                  // configtoolslist entry.
                  if ( oDupl != null )
                  {
                     logErr( "S_TEXT_DUPLICATE_KEY", new Object[] {
                        String.valueOf( oTools.getLineNumber() ), oDupl}, 0,
                        true );
                     throw new OiscuFatalException( "S_TEXT_DUPLICATE_KEY", new Object[] {
                        String.valueOf( oTools.getLineNumber() ), oDupl} );
                  }
               }
            }
            else
            {
               logErr( "S_TEXT_CONFIG_NOT_SPECIFIED",
                  new String[] {
                     sTextFile + ".cfg"}, 0, true );
               vTools = new Vector( 5, 5 );
            }

            //now we have a vector of strings representing the various configtools.

            //turn off the check...we are loading different sections of different types, not a big deal
            //to let this turn off
            s_oDataDefnParser.setCheckDetail( false );

            Hashtable oAllSections = new Hashtable();
            Hashtable oAllSysData = new Hashtable();

            try
            {
               String sSectionName = "";
               // The loop stops only after the section named RELNOTES has been read. RELNOTES
               // itself is stored too, because the name test comes after the store.
               while ( !sSectionName.equalsIgnoreCase( "RELNOTES" ) )
               {
                  // New tables are built on each pass because the previous ones are kept by
                  // reference in oAllSections and oAllSysData.
                  oSection = new Hashtable( 10 );
                  oSysData = new Hashtable( 3 );

                  //Get the key-values of the next section
                  //we will rely on the count of errors to decide whether we can process
                  //the returned data.
                  s_oDataDefnParser.getINISection( oSection, oSysData, true, s_oMessageListener,
                     s_aiFdbk, null );
                  int n1Errors = s_aiFdbk[0];
                  int n1Warnings = s_aiFdbk[1];

                  OiscuDebug.log( "Errors : " + n1Errors + " Warnings : " + n1Warnings );
                  //if there were errors, fail.
                  if ( n1Errors > 0 )
                  {
                     OiscuDebug.log( "Errors loading script...quitting." );
                     throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
                  }

                  //get the sectionName from oSysData
                  sSectionName = ( String ) oSysData.get( "SYS_SECTION_NAME" );

                  //test duplicate section names
                  if ( oAllSections.containsKey( sSectionName ) )
                  {
                     // A repeated section name is a severity 1 message. The first occurrence is
                     // kept and the later one is dropped.
                     logErr( "S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", new String[] {
                        ( ( Integer ) oSysData.get( "SYS_SECTION_BEGINLINE" ) ).toString(), sSectionName},
                        1, true );
                  }
                  else
                  {
                     oAllSections.put( sSectionName, oSection );
                     oAllSysData.put( sSectionName, oSysData );
                  }

               }
               //for us, RELNOTES section is our EOF !!!
            }
            catch ( ParseException e )
            {
               // Unlike the first parse, a ParseException with a zero error count here falls
               // through. resolveConfigTools then runs on the sections gathered so far.
               int noErrors = checkParseError( e );
               if ( noErrors != 0 )
               {
                  String sSubstitute = constructParseErrorMessage( sTextFile
                     + ".cfg", "CONFIG TOOLS", e );
                  logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                     sSubstitute}, 0, true );
                  throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                     sSubstitute} );
               }
            }
            catch ( TokenMgrError e1 )
            {
               String sSubstitute = constructTokenMgrErrorMessage( sTextFile
                  + ".cfg", "CONFIG TOOLS", e1 );
               logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                  sSubstitute}, 0, true );
               throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                  sSubstitute} );
            }

            // Resolving and updating also report through s_aiFdbk, so the error count is checked
            // after each step. Errors found while resolving stop the load before updateConfigTools
            // touches the component.
            resolveConfigTools( oComponent, oAllSections, oAllSysData, vTools );
            int nErrors = s_aiFdbk[0];
            int nWarnings = s_aiFdbk[1];
            OiscuDebug.log( "Errors : " + nErrors + " Warnings : " + nWarnings );
            //if there were errors, fail.
            if ( nErrors > 0 )
            {
               OiscuDebug.log( "Errors loading script...quitting." );
               throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
            }

            //now apply the tools to the component.
            updateConfigTools( oComponent,
               oAllSections, vTools, oAllSysData );

            nErrors = s_aiFdbk[0];
            if ( nErrors > 0 )
            {
               OiscuDebug.log( "Errors loading script...quitting." );
               throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
            }

         }
         else if ( !bConfigFileExists && bConfigXMLFileExists ) //.xml
         {
            //It is Metadata file.
            String sFileName = sTextFile;

            //strip the .prp extension before adding .xml
            if ( sFileName.endsWith( ".prp" ) )
            {
               // The name is cut at the first ".prp". For example, "a.prp" becomes "a", and then
               // "a.xml".
               int iIndx = sFileName.indexOf( ".prp" );
               sFileName = sFileName.substring( 0, iIndx );
            }
            sFileName = sFileName + ".xml";
            oComponent.getConfigToolManager().addConfigToolFromXML( sFileName );

            // The manager reports XML errors through its own flag rather than s_aiFdbk, so the
            // flag is checked right after loading.
            if ( oComponent.getConfigToolManager().isErrorInConfigTools() )
            {
               logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                  sTextFile + ".xml"}, 0, true );
               throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                  sTextFile + ".xml"} );

            }

         }

      }
      catch ( ClassCastException e )
      {
         // A cast that fails anywhere in the try, such as a configtoolslist value that is not a
         // Vector, is reported as a CONFIGTOOLS format error against the .cfg file.
         logErr( "S_TEXT_ENTRY_FORMAT_INCORRECT", new String[] {
            "CONFIGTOOLS", sTextFile + ".cfg"}, 0, true );
         throw new OiscuFatalException( "S_TEXT_ENTRY_FORMAT_INCORRECT", new Object[] {
            "CONFIGTOOLS", sTextFile + ".cfg"} );
      }
      finally
      {
         // This runs on every exit path, including the early returns, so parser state does not
         // carry over into the next load.
         cleanup();
         OiscuTimeLogger.getTimeLogger().logTime( oComponent, OiscuTimeLogger.LOAD_CONFIG_TOOL,
            OiscuTimeLogger.STOP );

      }

   }


        /**
       * resolveConfigTools
       * 1. Check duplicate tool name
       * 2. Read tool type
       * 3. Check platforms settings
       * 4. Check arguments settings
       * 5. Parse config tool settings sections.
       *
       * @param  oComponent    the owner component of the table
       * @param  oAllSections  hashtable of all sections in the INI text file
       * @param  oSysData      the hashtable of the "System" section of the text
       *                       file.
       * @param  vTools        the vector of names of sections to be considered
       *                       as configuration tool sections.
       * @exception OiscuFatalException
       */
      private void resolveConfigTools(OiscsInstallComponent oComponent,
                                      Hashtable oAllSections,
                                      Hashtable oSysData,
                                      Vector vTools)
          throws OiscuFatalException {

        OiscxTextINIValue               oVal = null;
        Hashtable                       oToolSection = null;
        Hashtable                       oArgSection = null;
        Hashtable                       oCommandSection = null;
        String                          sArgSectionName = null;
        String                          sToolExternalName = null;
        boolean                         bSilentModeSupported = false;
        boolean                         bDeInstallSupported = false;
        boolean                         bCloneModeSupported = false;
        boolean                         bClusterModeSupported = false;
        String                          sSpTool = null;
        Vector                          vArgs = null;
        int                             iSpecialArgIndex = -1;
        int                             nArgs = 0;
        String                          sArg = null;
        String                          sArgNext = null;
        int                             nTools = 0;
        /** The TEXT version */
        String sVer = getTextVersion();

        // A null list returns without any message. An empty list simply runs the loop zero times.
        if (vTools == null) { /* Nothing to resolve */
            return;
        }
        nTools = vTools.size();

        int                      j;
        int                      k;
        int                      l;
        int                      nArgsOld;
        Vector                   vToolsExternalNames = new Vector(nTools);
        Vector                   vPlats = null;

/* Check if tool names are unique. */
        for (int i = 0; i < nTools; i++) {
            sToolExternalName = (String)vTools.elementAt(i);
            oToolSection = (Hashtable)oAllSections.get(sToolExternalName);
            // A missing tool section is reported and the whole tool is skipped. No further checks
            // run for it.
            if (oToolSection == null) {
                String[] asElems = {sToolExternalName};
                logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
                asElems = null;
            } else {
                boolean bNative = false;
                boolean bCommandTypeError = false;

/* Set tool name */
                oVal = (OiscxTextINIValue)oToolSection.get("Name");
                if (oVal != null) { /* check duplicates */
                    String sVal = (String)oVal.getValue();
                    // Duplicates are detected on the Name value, case-sensitively, across all
                    // tools of this component. The first tool with a name keeps it, and later ones
                    // are reported. The section name in vTools is what builds the "Tool.ARG"
                    // section names, not this Name value.
                    if (vToolsExternalNames.contains(sVal)) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sVal};
                        logErr("S_TEXT_DUPLICATE_CONFIGTOOL_NAME", asElems,
                               0, true);
                        asElems = null;
                    } else {
                        vToolsExternalNames.addElement(sVal);
                    }
                } else {
                    // A missing Name is reported but does not stop the remaining checks for this
                    // tool.
                    String[] asElems = {"Name"};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                           0, true);
                    asElems = null;
                }
                // Description is a mandatory field 
                oVal = (OiscxTextINIValue)oToolSection.get("Description");
                // Only presence is checked. Any value is accepted.
                if (oVal == null) {
                        String[] asElems = {"Description"};
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                               0, true);
                        asElems = null; 
                }    


/* Tool type */
                oVal = (OiscxTextINIValue)oToolSection.get("Type");
                if (oVal != null) {
                    String sVal = (String)oVal.getValue();
                    // The comparison ignores case. Any value other than NATIVE or JAVA sets
                    // bCommandTypeError, which is passed on to the COMMAND section resolution.
                    // When Type is missing, both flags stay false.
                    if (sVal.equalsIgnoreCase("NATIVE")) {
                        bNative = true;
                    } else if (!sVal.equalsIgnoreCase("JAVA")) {
                        bCommandTypeError = true;
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName, sVal};
                        logErr("S_TEXT_CONFIGTOOL_TOOLTYPE_INVALID", asElems,
                               0, true);
                        asElems = null;
                    }
                } else {
                    String[] asElems = {"Type"};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                           0, true);
                    asElems = null;
                }

/* Platforms settings */
                oVal = (OiscxTextINIValue)oToolSection.get("Platforms");
                // Reset for each tool so that the platforms of a previous tool never reach this
                // tool's COMMAND resolution. vPlats stays null when Platforms is missing or cannot
                // be parsed.
                vPlats = null;
                if (oVal != null) {
                    oVal.getValue();
                    try {
                        vPlats = OiscxTextManager.getAllPlatformsFromPlatString(oVal,
                                                                  oComponent);
                        // An empty platform list is an error only for native tools. Java tools may
                        // list no platforms.
                        if (vPlats.isEmpty() && bNative) {
                            String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                sToolExternalName};
                            logErr("S_TEXT_CONFIG_PLATFORMS_NOT_SPECIFIED",
                                   asElems, 0, true);
                            asElems = null;
                        }
                        // From here on, the Platforms value holds the parsed Vector instead of the
                        // raw string. This is stored even when the list is empty.
                        oVal.setValue(vPlats);
                    } catch (OiscuTextException ex) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName};
                        logErr("S_TEXT_CONFIGTOOL_PLATFORMS_NOT_VALID", asElems,
                               0, true);
                        asElems = null;
                    }
                } else {
                    String[] asElems = {sToolExternalName};
                    // Platforms is mandatory only for native tools.
                    if (bNative) { /* Mandatory field */
                        logErr("S_TEXT_CONFIGTOOL_PLATFORMS_MISSING", asElems,
                               0, true);
                        asElems = null;
                    }
                }
                oVal = null;

                oVal = (OiscxTextINIValue)oToolSection.get("InvokeAtInstall");
                if (oVal != null) {
                    String sInvokeAtInstallVal = (String)oVal.getValue();
                    // The value must be true or false, ignoring case. A missing value is accepted.
                    if (!sInvokeAtInstallVal.equalsIgnoreCase("true") && 
                        !sInvokeAtInstallVal.equalsIgnoreCase("false")) {
                        String errMessage = "S_TEXT_CONFIGTOOL_INVOKEATINSTALL_INVALID";
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName,
                                            sInvokeAtInstallVal};
                        logErr(errMessage, asElems, 
                               1, true);
                        asElems = null;
                        }
                    }
           	   
/* Arguments */
                bSilentModeSupported = false;
                bDeInstallSupported = false;
                bCloneModeSupported = false;
                bClusterModeSupported = false;
                oVal = (OiscxTextINIValue)oToolSection.get("Arguments");
                if (oVal != null) { /* check if special arguments present */
                    vArgs = (Vector)oVal.getValue();
                    // Only the first occurrence of each special word is removed, so a second
                    // SILENT in the list stays and is treated as an ordinary argument with its own
                    // "Tool.SILENT" section lookup. Removing these words also keeps them out of
                    // the duplicate check and the per-argument section loop below.
                    iSpecialArgIndex = vArgs.indexOf("SILENT");
                    if (iSpecialArgIndex != -1) {
                        bSilentModeSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

                    iSpecialArgIndex = vArgs.indexOf("DEINSTALL");
                    if (iSpecialArgIndex != -1) {
                        bDeInstallSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

                    iSpecialArgIndex = vArgs.indexOf("CLONE");
                    if (iSpecialArgIndex != -1) {
                        bCloneModeSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

                    iSpecialArgIndex = vArgs.indexOf("ADDNODE");
                    if (iSpecialArgIndex != -1) {
                        bClusterModeSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

  //check for entries with same value in arrays.
          nArgs = vArgs.size();
          int nArgsNext = nArgs;
          // Every pair of equal entries is reported once, compared case-sensitively. For example,
          // three identical entries give three errors, for the pairs (0,1), (0,2) and (1,2).
          // nArgsOld always equals nArgs here.
          for (k = 0; k < nArgs; k++) {
            sArg = (String)vArgs.elementAt(k);
            nArgsOld = nArgsNext;
            for (l = k + 1; l < nArgsOld; l++) {
              sArgNext = (String)vArgs.elementAt(l);
              if (sArg.equals(sArgNext)) {
                String[] asElems = {sArg, sToolExternalName};
                logErr("S_SAME_ARG_FOR_CONFIG", asElems,
                       0, true);
                asElems = null;
              }
            }
          }

                    for (j = 0; j < nArgs; j++) { 
                        sArg = (String)vArgs.elementAt(j);
                        // COMMAND needs no argument section here. Its "Tool.COMMAND" section is
                        // resolved separately below for every tool.
                        if (!sArg.equalsIgnoreCase("COMMAND")) {
                            // For example, tool section "X" with argument "Foo" looks up section
                            // "X.Foo".
                            sArgSectionName = sToolExternalName + "." + sArg;
                            oArgSection = (Hashtable)oAllSections.get(sArgSectionName);
                            if (oArgSection == null) {
                                String[] asElems = {sArgSectionName};
                                logErr("S_TEXT_MISSING_SECTION", asElems,
                                       0, true);
                                asElems = null;
                            } else { /* Resolving of the section */
                                resolveConfigToolArgument(oComponent, oAllSections, 
                                                          sArgSectionName,
                                                          oArgSection,
                                                          sArg
                                                         );
                            }
                        }
                    }
                }

/* Launch property */
                oVal = (OiscxTextINIValue)oToolSection.get("Launch");
                if (oVal != null) {
                        String sVal = (String)oVal.getValue();
                        // Launch values are checked only for text versions 1.7.0.0.0, 2.1.0.0.0
                        // and 2.2.0.0.0. Any other version accepts any value. All comparisons
                        // ignore case.
                        if (sVer.equals("1.7.0.0.0") ||
                            sVer.equals("2.1.0.0.0")) {
                          // Taken together, this condition is true exactly when the value is
                          // askUser, ignoring case. That value gets a level 2 message and is not
                          // reported as invalid by the next check.
                          if (!sVal.equalsIgnoreCase("conditional") && 
                              !sVal.equalsIgnoreCase("auto") &&
                               sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_IGNORE_ASKUSER",
                                   asElems, 2, true);
                             asElems = null;
                           }
                           if (!sVal.equalsIgnoreCase("conditional") && 
                                !sVal.equalsIgnoreCase("auto") &&
                                 !sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID",
                                   asElems, 0, true);
                             asElems = null;
                            }
                        }
                        if (sVer.equals("2.2.0.0.0")) {
                          if (!sVal.equalsIgnoreCase("conditional") &&
                              !sVal.equalsIgnoreCase("auto") &&
                              !sVal.equalsIgnoreCase("onExit")) {
                            String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                sToolExternalName, sVal};
                            logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID_ONEXIT",
                                   asElems, 0, true);
                            asElems = null;
                          }

                        }

                    }

//make sure Launch property is fine for deinstall usage....

                if (bDeInstallSupported) {
                    oVal = (OiscxTextINIValue)oToolSection.get("Launch");
                    if (oVal != null) {
                        String sVal = (String)oVal.getValue();
                        if (sVer.equals("1.7.0.0.0") ||
                            sVer.equals("2.1.0.0.0")) {
                          if (!sVal.equalsIgnoreCase("conditional") && 
                              !sVal.equalsIgnoreCase("auto") &&
                               sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_IGNORE_ASKUSER",
                                   asElems, 2, true);
                             asElems = null;
                           }
                           if (!sVal.equalsIgnoreCase("conditional") && 
                                !sVal.equalsIgnoreCase("auto") &&
                                 !sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID",
                                   asElems, 0, true);
                             asElems = null;
                            }
                        }
                        if (sVer.equals("2.2.0.0.0")) {
                          if (!sVal.equalsIgnoreCase("conditional") &&
                              !sVal.equalsIgnoreCase("auto") &&
                              !sVal.equalsIgnoreCase("install")) {
                            String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                sToolExternalName, sVal};
                            logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID_DEINSTALL",
                                   asElems, 0, true);
                            asElems = null;
                          }

                        }
                    }
                }


/* Launch condition settings */
                oVal = (OiscxTextINIValue)oToolSection.get("LaunchCondition");
                OiiiVersion oVer_22 = new OiiiVersion("2.2");
		oVal = null;
                String errMsg = "S_TEXT_CONFIGTOOL_TOOLRECOMMENDED_NOTUSED";
                String errMsgForValue = "S_TEXT_CONFIGTOOL_TOOLRECOMMENDED_INVALID";
                // Rules with m_oVersion later than 2.2 read ToolRecommended. Otherwise
                // ToolRequired is also stored under the ToolRecommended key, so later readers find
                // it under one name, and the messages switch to the ToolRequired wording.
                if (m_oVersion.laterThan(oVer_22)) {
                  oVal = (OiscxTextINIValue)oToolSection.get("ToolRecommended");
                }
                else {
                  oVal = (OiscxTextINIValue)oToolSection.get("ToolRequired");
                  if (oVal != null) // replace value with Toolrecommended
                     oToolSection.put("ToolRecommended", oVal);
                  errMsg = "S_TEXT_CONFIGTOOL_TOOLREQUIRED_NOTUSED";
                  errMsgForValue = "S_TEXT_CONFIGTOOL_TOOLREQUIRED_INVALID";
                }

                oVal = null;
                // The value must be true or false, ignoring case. A missing value is accepted.
                oVal = (OiscxTextINIValue)oToolSection.get("UseCommandArray");
                if (oVal != null) {
                    String sCommandArrayVal = (String)oVal.getValue();
                    if (!sCommandArrayVal.equalsIgnoreCase("true") && 
                        !sCommandArrayVal.equalsIgnoreCase("false")) {
                        String errMessage = "S_TEXT_CONFIGTOOL_USECOMMANDARRAY_INVALID";
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName,
                                            sCommandArrayVal};
                        logErr(errMessage, asElems, 
                               1, true);
                        asElems = null;
                        }
                    }
          
/* Section COMMAND */
                sSpTool = sToolExternalName + "." + "COMMAND";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    String[] asElems = {sSpTool};
                    logErr("S_TEXT_MISSING_SECTION", asElems,
                           0, true);
                    asElems = null;
                } else {

/* Resolving the section */
                    resolveConfigToolCommandSection(oComponent,
                                                    sToolExternalName, 
                                                    oCommandSection,
                                                    bNative, 
                                                    bCommandTypeError,
                                                    vPlats);
                }

                /* DEINSTALL (special argument type 2) */
                sSpTool = sToolExternalName + "." + "DEINSTALL";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bDeInstallSupported)
                    	{
	                    String[] asElems = {sSpTool};
        	            logErr("S_TEXT_MISSING_SECTION", asElems,
                    	           0, true);
	                    asElems = null;
         	           }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection, 
                        2, sToolExternalName);
                }

                /* SILENT (special argument type 1) */
                sSpTool = sToolExternalName + "." + "SILENT";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bSilentModeSupported)
                        {
                        String[] asElems = {sSpTool};
                        logErr("S_TEXT_MISSING_SECTION", asElems,
                               0, true);
                        asElems = null;
                        }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection,
                        1, sToolExternalName);
                }


                /* CLONE (special argument type 3) */
                sSpTool = sToolExternalName + "." + "CLONE";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bCloneModeSupported)
                        {
                        String[] asElems = {sSpTool};
                        logErr("S_TEXT_MISSING_SECTION", asElems,
                               0, true);
                        asElems = null;
                        }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection, 3, sToolExternalName);
                }

                /* ADDNODE (special argument type 4) */
                sSpTool = sToolExternalName + "." + "ADDNODE";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bClusterModeSupported)
                       {
                        String[] asElems = {sSpTool};
                        logErr("S_TEXT_MISSING_SECTION", asElems,
                               0, true);
                        asElems = null;
                        }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection,
                        4, sToolExternalName);
                }
/* Launch section of all tools */
                resolveConfigToolLaunchSettings(oToolSection,
                                                sToolExternalName);
            }
        }

        return;
    }

     /**
      * Checks a special argument section of a tool. Switch is mandatory, and Platforms is parsed
      * into a Vector. The Launch, LaunchCondition, AddToPallete and InvokeAtDeinstall checks apply
      * only to type 2 (DEINSTALL).
      */
     private static void resolveConfigToolSpecialArgument(OiscsInstallComponent oComponent,
                                               Hashtable oArgSection,
                                               int iType,
                                               String sToolName) {

        String sTool = sToolName;

        OiscxTextINIValue               oVal = null;

        // check mandatory field
        oVal = (OiscxTextINIValue)oArgSection.get("Switch");
        if (oVal == null) {
            String[] asElems = {"Switch"};
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                   0, true);
            asElems = null;
        }

        // Read the list of platform

        oVal = (OiscxTextINIValue)oArgSection.get("Platforms");
        if (oVal != null) {
        oVal.getValue();
                    try {
                        Vector vPlats = OiscxTextManager.getPlatformsFromPlatString(oVal,
                                                                   oComponent);
                        oVal.setValue(vPlats);
                    } catch (OiscuTextException ex) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sTool};
                        logErr("S_TEXT_CONFIGTOOL_PLATFORMS_INVALID", asElems,
                               0, true);
                        asElems = null;
                    }

        }

        // type 2 is the DEINSTALL special argument
        if ( iType == 2) {
/* InvokeatDeinstall */
            oVal = null;
            oVal = (OiscxTextINIValue)oArgSection.get("InvokeAtDeinstall");
            if (oVal != null) {
                String sInvokeAtDeinstallVal = (String)oVal.getValue();
                if (!sInvokeAtDeinstallVal.equalsIgnoreCase("true") && 
                    !sInvokeAtDeinstallVal.equalsIgnoreCase("false")) {
                    String errMessage = "S_TEXT_CONFIGTOOL_INVOKEATDEINSTALL_INVALID";
                    String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                        sTool,
                                        sInvokeAtDeinstallVal};
                    logErr(errMessage, asElems, 
                           1, true);
                    asElems = null;
                    }
                }

            oVal = (OiscxTextINIValue)oArgSection.get("Launch");
            // A missing Launch, or a Launch other than conditional, counts as non-conditional.
            boolean bConditionalLaunch = false;
            if (oVal != null) {
                String sVal = (String)oVal.getValue();
                if (sVal != null && sVal.equalsIgnoreCase("conditional")) 
                    bConditionalLaunch = true;
            }
            oVal = (OiscxTextINIValue)oArgSection.get("LaunchCondition");
            // LaunchCondition is allowed only with a conditional launch.
            if (oVal != null && !bConditionalLaunch) {
                Object[] asElems = {String.valueOf(oVal.getLineNumber()),
                            sToolName, oVal.getValue()};
                logErr("S_TEXT_CONFIGTOOL_LAUNCH_CONDITION_INVALID", asElems,
                       1, true);
                asElems = null;
            }

            // With a non-conditional launch, the key is an error at level 0. With a conditional
            // launch, any non-null value only gets a level 2 ignore message, so the key is never
            // accepted without a message.
            oVal = (OiscxTextINIValue)oArgSection.get("AddToPallete");
            if (oVal != null) {
                if (!bConditionalLaunch) {
                    Object[] asElems = {String.valueOf(oVal.getLineNumber()),
                                        sToolName, oVal.getValue()};
                    logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_INVALID", asElems,
                           0, true);
                    asElems = null;

                } else {
                    String sVal = (String)oVal.getValue();
                    if (sVal != null) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                          sToolName, sVal};
                        logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_IGNORE", asElems,
                               2, true);
                        asElems = null;
                        }
               }
            }
        }

        return;
    }


    /**
       * resolveConfigToolArgument
       *
       * @param   oComponent       Owning component object
       * @param   oAllSections     hashtable of all sections in the INI text file
       * @param   sArgSectionName  argument section name
       * @param   oArgSection      oArgSection
       * @param   sArgInternalName internal name of argument
       */
      private static void resolveConfigToolArgument(OiscsInstallComponent oComponent,
                                      Hashtable oAllSections,
                                      String sArgSectionName,
                                      Hashtable oArgSection,
                                          String sArgInternalName) {
        String sTool = "";

        OiscxTextINIValue               oVal = null;

        oVal = (OiscxTextINIValue)oArgSection.get("Type");
        if (oVal != null) {
            String value = (String)oVal.getValue();
        }

        // Read the list of platform
        oVal = (OiscxTextINIValue)oArgSection.get("Platforms");
        if (oVal != null) {
        oVal.getValue();
                    try {
                        Vector vPlats = OiscxTextManager.getPlatformsFromPlatString(oVal,
                                                                   oComponent);
                        oVal.setValue(vPlats);
                    } catch (OiscuTextException ex) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber())};
                        logErr("S_TEXT_CONFIGTOOL_ARGS_PLATFORMS_NOT_VALID", asElems,
                               0, true);
                        asElems = null;
                    }

        }

/* Get session defined in Install_Session section. */
                String sToolSessionOpt = "Install_Session";
                OiscxTextManager.validateSessionOpt(oArgSection, sToolSessionOpt, sArgSectionName);

/* Get session defined in Deinstall_Session section. */
                  OiscxTextManager.validateDeInstallSessionOpt(oArgSection,
                  sArgSectionName);
        return;
    }

     /**
      * Allowed values are R, O, RS, NA and OS, ignoring case. A missing option is accepted.
      */
     private static void validateSessionOpt (Hashtable oArgSection,
	                                 String sToolSessionOpt,
					 String sArgSectionName ) {
	String sTool = "";
        OiscxTextINIValue oVal = (OiscxTextINIValue)oArgSection.get(sToolSessionOpt);
        if (oVal != null) {
            String sOpt = (String)oVal.getValue();
            if (!sOpt.equalsIgnoreCase("R") &&
                !sOpt.equalsIgnoreCase("O") &&
                !sOpt.equalsIgnoreCase("RS") &&
                !sOpt.equalsIgnoreCase("NA") &&
                !sOpt.equalsIgnoreCase("OS")) {
               Object[] asElems = {String.valueOf(oVal.getLineNumber()),
	                           sTool, sArgSectionName, oVal.getValue()};
               logErr("S_TEXT_CONFIGTOOL_INVALID_SESSION_OPTION", asElems,
                      0, true);
               asElems = null;
	    }  
	}
      return;
   }

     /**
      * The Deinstall_Session key takes precedence. DeinstallSession is read only when
      * Deinstall_Session is absent, and it is validated against R, O, RS, NA and OS, ignoring
      * case.
      */
     private static void validateDeInstallSessionOpt (Hashtable oArgSection,
                                         String sArgSectionName ) {
        String sTool = "";
        OiscxTextINIValue oVal = (OiscxTextINIValue)oArgSection.get("Deinstall_Session");
        if (oVal != null) {
            String sOpt = (String)oVal.getValue();
            if (!sOpt.equalsIgnoreCase("R") &&
                !sOpt.equalsIgnoreCase("O") &&
                !sOpt.equalsIgnoreCase("RS") &&
                !sOpt.equalsIgnoreCase("NA") &&
                 sOpt.equalsIgnoreCase("OS")) {
            }
        } else {
            oVal = (OiscxTextINIValue)oArgSection.get("DeinstallSession");
            if (oVal != null) {
                String sOpt = (String)oVal.getValue();
                if (!sOpt.equalsIgnoreCase("R") &&
                    !sOpt.equalsIgnoreCase("O") &&
                    !sOpt.equalsIgnoreCase("RS") &&
                    !sOpt.equalsIgnoreCase("NA") &&
                    !sOpt.equalsIgnoreCase("OS")) {
                    Object[] asElems = {String.valueOf(oVal.getLineNumber()),
                                               sTool, sArgSectionName, oVal.getValue()};
                    logErr("S_TEXT_CONFIGTOOL_INVALID_SESSION_OPTION", asElems,
                           0, true);
                    asElems = null;
                }
            }
        }
      return;
   }

  private static void validateCloneSessionOpt (Hashtable oArgSection,
                                         String sArgSectionName ) {
        String sTool = "";
	OiscxTextINIValue oVal = (OiscxTextINIValue)oArgSection.get("Clone_Session");
        if (oVal != null) {
            String sOpt = (String)oVal.getValue();
            if (!sOpt.equalsIgnoreCase("R") &&
                !sOpt.equalsIgnoreCase("O") &&
                 sOpt.equalsIgnoreCase("NA")) {
            }  
        }
      return;
   }


                    /**
    <BR><FONT size=-1>
    Check the platform entries of a configuration tool command section. Unknown platforms are
    reported, a "JAVA" entry is reported for native commands, a platform entry is reported for
    non-native commands, and a non-native command section without a "JAVA" entry is reported.
    Nothing is checked when bCommandTypeError is true.
    <P>&amp;nbsp;<BR>
    @param oComponent           - the component the tool belongs to
    @param sToolName            - the name of the configuration tool
    @param oCommandSection      - the command section, keyed by platform short name
    @param bNative              - true if the command is native
    @param bCommandTypeError    - true if the command type was already found to be in error
    @param vPlats               - the platforms
    @rc void                    - NONE
    </FONT>
    */

    private static void resolveConfigToolCommandSection( OiscsInstallComponent oComponent, String sToolName,
        Hashtable oCommandSection, boolean bNative, boolean bCommandTypeError, Vector vPlats)
    {
        String sTool  = "";
        boolean bJavaToolFound = false;

        // When the command type is already in error, no further messages are added for this tool.
        if(!bCommandTypeError) {
            Vector vInvalidPlats = new Vector(5, 5);
            Enumeration en = oCommandSection.keys();

            while (en.hasMoreElements() ) {
                String sPlatShortName =
                    (String)en.nextElement();
                OiscxTextINIValue oVal =
                    (OiscxTextINIValue)oCommandSection.get(sPlatShortName);
                // Convert the short name to a 'number' ID
                int platID = OiscsPlatform.getPlatformIDFromCommonName(sPlatShortName);
                // A name is looked up as a single platform first, then as a platform group; 0
                // means neither matched.
                if (platID == 0){
                    platID = OiscsPlatform.getPlatGroupIDFromCommonName(sPlatShortName);
                }
                if (platID == 0){

                    // if shortName is java and it is not native then we can continue otherwise report
                    // the error for native commands.
                    // For Non-native command section, check if shortname is "java".
                    // if it is not Java, then log the error message because it is an error
                    // in .prp file.
                    if(sPlatShortName.equalsIgnoreCase("JAVA")){

                        if( bNative == true ){
                            Object asElems[] = {
                                String.valueOf( oVal.getLineNumber()),
                                sToolName,
                                sPlatShortName,
                                oVal.getValue()};
                            logErr("S_TEXT_CONFIGTOOL_JAVA_COMMAND_ERROR", asElems, 0, true);
                            asElems = null;
                            }
                        else {
                            bJavaToolFound = true;
                            }
                        }
                    else {
                        Object asElems[] = {
                            String.valueOf( oVal.getLineNumber()),
                            sPlatShortName,
                            sToolName};
                        logErr("S_TEXT_CONFIGTOOL_PLATFORM_INVALID", asElems, 0, true);
                        asElems = null;
                        } // End of else

                    }       // End of if (platID == 0)
                else {
                    // A known platform or group entry is only valid for native commands.
                    if( bNative == false ){
                        Object asElems[] = { String.valueOf( oVal.getLineNumber()),
                                             oVal.getValue(),
                                             sToolName};
                        logErr("S_TEXT_CONFIGTOOL_NATIVE_COMMAND_ERROR", asElems, 0, true);
                        asElems = null;
                        }
                    }
                }      // End of While

            // This is also reported when the section is empty, while an empty native section
            // reports nothing.
            if( bNative == false && bJavaToolFound == false ){
                    String asElems[] = { sToolName };
                    logErr("S_TEXT_CONFIG_JAVA_COMMAND_NOT_SPECIFIED", asElems, 0, true);
                    asElems = null;
                }

            }        // End of if (!bCommandTypeError)
        }            // End of resolveConfigToolCommandSection method

    /**
    <BR><FONT size=-1>
    Check the launch settings of a configuration tool section: LaunchCondition and AddToPallete
    are only valid for a tool whose Launch value is "conditional".
    <P>&amp;nbsp;<BR>
    @param oToolSection         - the section of the configuration tool
    @param sToolName            - the name of the configuration tool
    @rc void                    - NONE
    </FONT>
    */

    private static void resolveConfigToolLaunchSettings(Hashtable oToolSection, String sToolName)
    {
        // Test the launch field, if it is not null, then it must be Conditional:
        //
        // LaunchCondiition can only be specified for Conditional Launch tools.
        // AddToPallete can only be specified for a conditional Launch tool; for a
        // conditional tool its value is reported as ignored

        String sVal;
        OiscxTextINIValue oVal;
        Object asElems[];          // So we can prepare to log errors with the ot and line info

        boolean bConditionalLaunch = false;

        oVal = (OiscxTextINIValue)oToolSection.get("Launch");
        if (oVal != null) {
            sVal = (String)oVal.getValue();
            // A missing Launch entry, a null value or any value other than "conditional" (in any
            // case) counts as non-conditional.
            if (sVal != null && sVal.equalsIgnoreCase("conditional")  ) {
                bConditionalLaunch = true;
                }
            }

        // Launch condition cannot be specified unless launch is conditional

        oVal = (OiscxTextINIValue)oToolSection.get("LaunchCondition");
        if (oVal != null && bConditionalLaunch == false) {
            asElems = new Object[] {String.valueOf( oVal.getLineNumber()),
                                    sToolName,
                                    oVal.getValue()};
            // Status 1 is passed here, where the other launch checks pass 0 and 2; the status goes
            // unchanged into the logged OiscuErrorInformation.
            logErr("S_TEXT_CONFIGTOOL_LAUNCH_CONDITION_INVALID", asElems, 1, true);
            asElems = null;
            }

        // Add to pallete cannot be specified unless launch is conditional

        oVal = (OiscxTextINIValue)oToolSection.get("AddToPallete");
        if (oVal != null) {
            if ( bConditionalLaunch == false) {
                asElems = new Object[] {String.valueOf( oVal.getLineNumber()),
                                        sToolName,
                                        oVal.getValue()};
                logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_INVALID", asElems, 0, true);
                asElems = null;
                }
            else {
                // Conditional launch - a given AddToPallete value is reported as ignored
                sVal = (String)oVal.getValue();
                if (sVal != null) {
                    asElems = new Object[] {String.valueOf( oVal.getLineNumber()),
                                            sToolName,
                                            sVal};
                    // With a conditional launch the entry is still logged, with status 2, but only
                    // when it has a value.
                    logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_IGNORE", asElems, 2, true);
                    asElems = null;
                    }
                }

            } // End of if (oVal != null)
        }

        /**
        <BR><FONT size=-1>
        Remove the configuration tools of the component that are missing from the text file.
        <P>&amp;nbsp;<BR>
        @param oComponent           - the component whose configuration tools are cleaned up
        @param vTools               - the configuration tools passed to the configuration tools manager
        @rc void                    - NONE
        </FONT>
        */

    private static void deleteMissingConfigTools(OiscsInstallComponent oComponent, Vector vTools)
    {
        OiscsConfigToolsManager oConfigToolsManager =
            oComponent.getConfigToolManager();

        // A component without a configuration tools manager is left unchanged.
        if (oConfigToolsManager != null) {
            oConfigToolsManager.deleteTextMissingConfigTools(vTools);
            }
        }

    // Update the config tools of the component from the text sections

    private static void updateConfigTools(
        OiscsInstallComponent oComponent, Hashtable oAllSections, Vector vTools, Hashtable oAllSysData)
    {
        OiscsConfigToolsManager oConfigToolsManager =
            oComponent.getConfigToolManager();

        if (oConfigToolsManager != null) {
            String sMessage = null;

            // Errors while updating are logged
            try {
                // Text and add errors are logged and not rethrown, so the caller goes on with its
                // remaining steps.
                oConfigToolsManager.updateConfigToolsFromText(oAllSections, vTools);
                }
            catch (OiscuTextException e) {
                logErr(e);
                }
            catch (OiscuCannotAddException e) {
                logErr(e);
                }

            }

        }

    /**
     * <BR><FONT size=-1>
     * Returns the version for the prp file
     * <p> &amp;nbsp;<br>
     * @rc String
     * </FONT>
     * */

    private String getTextVersion()
    {
        try {
            // The ".prp" extension is appended to m_sTextComponent; a missing file is logged and
            // the general section is still read.
            OiscxTextManager.initDataDefnParser(m_sTextComponent + ".prp");
            }
        catch (FileNotFoundException e) {
            Object asElems[] = {m_sTextComponent + ".prp"};
            logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);
            }

            Hashtable oGeneral = null;

        try {
            oGeneral = OiscxTextManager.getGeneralSection();
            }
        catch (OiscuFatalException e) {
            }
        catch (OiscmAbortException e) {

        }
        OiscxTextINIValue oVerVal =
            (OiscxTextINIValue)oGeneral.get("OSPVERSION");
            String sVer = "";

        // Without an OSPVERSION entry the version is the empty string.
        if (oVerVal != null) {
            sVer = (String)oVerVal.getValue();
        }
        return sVer;
    }

    /**
     * Calls the clean up methods for the component based on the type of the error.
     *
     * @param  iType       the type of the error
     * @param  oComponent  the component to clean up; nothing is done if it is null
     */

    public static void updateObjectsOnError(int iType, OiscsInstallComponent oComponent)
    {
        // A null component is ignored without logging.
        if (oComponent == null){

            return;
            }
        try {

            Vector vObject = new Vector(1);
            Hashtable oTable = new Hashtable(1);
            Vector vPlats = new Vector(1);

            // Only types 0, 4, 5 and 11 clean anything up; any other type does nothing.
            switch (iType)
                {
            case 0:
                updateHelpOnError(oComponent);
                break;

            case 4:
                deleteMissingConstants(oComponent, vObject);
                deleteMissingUserVariables(oComponent, vObject);
                break;

            case 5:
                deleteMissingConfigTools(oComponent,vObject);
                break;

            // Components have their install types, dependency groups and dependees cleaned up,
            //  patches have their dependencies cleared
            case 11:
                // Install units that are neither components nor patches are left as they are for
                // type 11.
                if (oComponent.isComponent()) {
                    deleteMissingInstallTypes(oComponent);
                    deleteMissingDepGroups(oComponent);
                    deleteMissingDependees(oComponent);
                    }
                else if (oComponent.isPatch()){
                    ((OiscsPatch)oComponent).clearPatchDependencies();
                }
                break;

            default:
                break;

            }               // End of case
        }                   // End of try
        catch (Exception e) {
                // Any exception from the cleanup is only printed as a debug message and never
                // passed on to the caller.
                OiscuDebug.print(OisrbResourceLoader.getString("S_ERROR_UPDATE_BIN_INFO"));

            }

        }                       // End of updateObjectsOnError method


    /**
     * <BR><FONT size=-1>
     * Checks whether ParseException is due to parsing error or whether the property file
     * is a blank property file.
     * Currently, this does a very simple check for the message "Encountered "<EOF>" AND
     * "<HEADER>".
     * <br>If all true then it is a blank property file.
     * @return  0 if it is a blank property file else return -1.
     * </FONT>
     * */
    private static int checkParseError(ParseException e)
    {
        String sMessage = e.getMessage();
        // Both markers must appear; an end-of-file error that does not mention "<HEADER>" counts
        // as a real parse error and gives -1.
        if (sMessage.indexOf("Encountered \"<EOF>\"") != -1 &&
            sMessage.indexOf("<HEADER>") != -1) {
                return 0;
            }
        else
            return -1;
        }


    /**
     * <BR><FONT size=-1>
     * Construct a message describing the parse error.
     * Object can be Component , Folder, PatchSet, COnfig Tools, Registry data etc.
     *
     * @return String
     * </FONT>
     * */
    private static String constructParseErrorMessage(String sFile,
                                             String sObject, ParseException pe, int size )
    {
            String sMessage = "";
            if( sFile != null)
                sMessage = sMessage + " file " + sFile + " ";
            if( sObject != null )
                sMessage = sMessage + " while loading " + sObject;
            if( pe != null)
            {
                String sLineNo = getParseExceptionLineNumber(pe);

                String strErr = null;

                // "-1" means no line could be read from the message; then only the file and object
                // parts are reported.
                if(!sLineNo.equals("-1"))
                {
                    OiscuDebug.print(OisrbResourceLoader.getString("S_PARSER_LINE_ERROR") + sLineNo);
                    int iLineNo = Integer.valueOf(sLineNo).intValue();


                    // The offset is added to the parser's line number, so line 3 with size 10 is
                    // reported as line 13; the three-argument overload passes 0 and keeps the
                    // parser's number.
                    iLineNo += size;

                    sLineNo = Integer.toString(iLineNo);
                    // When the shared parser holds a left-hand token, it is quoted after the
                    // S_CHECK_PROP_VALUE text.
                    if(s_oDataDefnParser.getLHSToken() != null)
                    {
                        strErr = (s_oDataDefnParser.getLHSToken() );
                        strErr = OisrbResourceLoader.getString("S_CHECK_PROP_VALUE") +  "\"" + strErr + "\"" ;
                        sMessage = sMessage + " at Line No. " + sLineNo + "." + strErr;
                    }
                    else
                        sMessage  = sMessage + " at Line No. " + sLineNo;
                }
            }

            sMessage = sMessage + ".";
            return sMessage;

        }

    private static String constructParseErrorMessage(String sFile,
    String sObject, ParseException pe )
    {
        return constructParseErrorMessage(sFile,sObject,pe,0);
    }

    private static String getParseExceptionLineNumber( ParseException e )
    {
        String sLineNo = "-1";
        String sMessage = e.getMessage();
        int iStart = -1;
        int iEnd = -1;

        if(sMessage != null) {
            iStart = sMessage.indexOf("line");
            if(iStart == -1)
                return "-1";

            // The comma is searched for only after the word "line", so a comma earlier in the
            // message is never taken as the end.
            iEnd = sMessage.indexOf(",", iStart);
            if(iEnd == -1) {
                iEnd = iStart+8;
                }
            // The number is the text after "line " up to the next comma, or at most three
            // characters when no comma follows; for "Encountered ... at line 12, column 4." the
            // result is "12".
            sLineNo = sMessage.substring(iStart+5,iEnd);
            }

        return sLineNo;
    }

    /**
     * <BR><FONT size=-1>
     * Construct a message describing the parse error.
     * Object can be Component , Folder, PatchSet, COnfig Tools, Registry data etc.
     * <p>
     * @return String
     * </FONT>
     * */
    private static String constructTokenMgrErrorMessage( String sFile,
    String sObject, TokenMgrError tme, int size )
    {
        String sMessage = "";
        if( sFile != null)
            sMessage = sMessage + " file " + sFile;
        if( sObject != null )
            sMessage = sMessage + " while loading " + sObject;
        if( tme != null) {
            String sLineNo = getTokenMgrErrorLineNumber(tme);
            if(!sLineNo.equals("-1")) {
                OiscuDebug.print(OisrbResourceLoader.getString("S_PARSER_LINE_ERROR") + sLineNo);
                int iLineNo = Integer.valueOf(sLineNo).intValue();

                // As for parse errors, the reported line is shifted by size, e.g. 5 + 20 gives 25.
                iLineNo += size;

                sLineNo = Integer.toString(iLineNo);
                sMessage = sMessage + " at Line No. " + sLineNo;
                }
            }

        sMessage = sMessage + ".";
        return sMessage;
        }

        private static String constructTokenMgrErrorMessage( String sFile,
        String sObject, TokenMgrError tme )
        {
            return constructTokenMgrErrorMessage(sFile,sObject,tme,0);
            }

        private static String getTokenMgrErrorLineNumber(TokenMgrError tme)
        {
            String sLineNo = "-1";
            String sMessage = tme.getMessage();
            int iStart = -1;
            int iEnd = -1;
            if(sMessage != null) {
                iStart = sMessage.indexOf("line");
                if(iStart == -1)
                    return "-1";
                iEnd = sMessage.indexOf(",", iStart);
                if(iEnd == -1) {
                    iEnd = iStart+8;
                    }
                // Same extraction as for parse exceptions: "... at line 7, column 3" gives "7",
                // and "-1" means no line number was found.
                sLineNo = sMessage.substring(iStart+5,iEnd);
                }
            return sLineNo;
            }

        /**
         * Logs each non-null message of the vector, and prints it as well when debugging
         * or when not running with the GUI.
         */
        private static void logErr( Vector vErrors)
        {
            int iSize = vErrors.size();
            for(int i=0; i<iSize; i++)
            {
                String s = (String)vErrors.elementAt(i);

                if( s!= null)
                {
                    // The entries are message text, not resource keys, so no resource lookup is
                    // done; null entries are skipped.
                    logErr(s, 0, false);
                    // Printed as well when debugging is on, or when the osp.gui property is
                    // missing or anything but "true" (ignoring case).
                    if( OiscuDebug.s_debug == true ||
                     System.getProperty("osp.gui") == null ||
                     !System.getProperty("osp.gui").equalsIgnoreCase("true") )
                    {
                        OiscuDebug.print(OisrbResourceLoader.getString("S_TEXT_ERROR") + s);
                        }
                }
            }
        }

        private static void logErr( OiscuException e, int iLineNumber)
        {
            String sMessage = e.getMessage();
            Object asElems[] = {String.valueOf(iLineNumber), e.getMessage() };

            // The line number and the exception message fill the S_TEXT_MESSAGE_WITH_LINE resource
            // text.
            logErr("S_TEXT_MESSAGE_WITH_LINE", asElems, 0, true);
            asElems = null;
            }

        /**
         * <BR><FONT size=-1>
         * Logs the message of the exception as it is.
         * </FONT>
         * */
        private static void logErr( OiscuException e)
        {
            String sMessage = e.getMessage();
            // Logged with status 0 and without resource lookup.
            logErr(sMessage, 0, false);
            }

        private static void logErr( String sKey, int iStatus)
        {
            logErr(sKey, iStatus, true);
            }

        private static void logErr( String sKey, int iStatus, boolean bUseResourceLoader)
        {
            logErr(sKey, (Object[])null, iStatus, bUseResourceLoader);
            }

        /**
         * With bUseResourceLoader, sKey is a resource key and args fill its placeholders;
         * otherwise sKey is the message itself, or a MessageFormat pattern when args are given.
         */
        public static void logErr( String sKey, Object args[], int iStatus, boolean bUseResourceLoader)
        {
            String s = "";

        
            if (bUseResourceLoader) {
                if (args != null) 
                    s = OisrbResourceLoader.getString(sKey, args);
                else 
                    s = OisrbResourceLoader.getString(sKey);
                }
                
            else {
                if (args == null)
                    s = sKey;
                else 
                    s = MessageFormat.format(sKey, args);
                }
                        
            OiscuErrorInformation err = new OiscuErrorInformation(null, iStatus, s);
            // Every message goes to the shared listener together with the shared s_aiFdbk counts.
            OiscuHelper.logError(err, s_oMessageListener, s_aiFdbk);
            }

    /**
     * <BR><FONT size=-1>
     * Add the error log to both OIS log and the GUI log
     * <p> &amp;nbsp;<br>
     * @rc void
     * </FONT>
     * */
        public static void logErr( Exception excpn, int iStatus, OiscxTextINIValue oVal)
        {
            String s = excpn.getMessage();

            // Hang the associated line number and text on to the message but only if not null
            if (oVal != null) {
                // The line information of oVal is appended directly to the message text.
                s = s + oVal.getErrorInfo();
                }

            OiscuErrorInformation err = new OiscuErrorInformation(null, iStatus, s);
            OiscuHelper.logError(err, s_oMessageListener, s_aiFdbk);
            }

        /**
         * Resets the feedback counts.
         * <p> &amp;nbsp;<br>
         * @rc void
         * </FONT>
         * */
        private static void clearErrorLog()
        {
                if( s_oMessageListener != null)
                {
                }

                if(s_aiFdbk != null)
                {
                    s_aiFdbk[0] = 0;
                    s_aiFdbk[1] = 0;
                    s_aiFdbk[2] = 0;
                }
            }


    /**
     * <BR><FONT size=-1>
     * Given an OiiiCompInstallID, get the complete OiiiCompInstallID<br>
     * This is needed when we donot have the complete ID(i.e. OiiiCompInstallID only
     * contains the Internal Name but not the Version and Locale) and still need to get
     * the complete OiiiCompInstallID for that object.<br>
     * Returns null if no component of the component manager matches.
     * <p> &amp;nbsp;<br>
     * @returns OiiiCompInstallID
     * </FONT>
     * */
    public static OiiiCompInstallID getCompleteCompInstallID(OiiiCompInstallID oCompID)
    {
        OiiiCompInstallID oCompInstallID = null ;
        OiscmComponentManager oCompMgr = null;

        try {
            // If the component manager cannot be obtained the result is null, as it is when no
            // component matches.
            oCompMgr = OiscmComponentManager.getComponentManager(null);
            }
        catch (OiscuTextException e) {
            // Not a serious error ... just return null
            }

        OiiiCompInstallID oTempID = null;

        if( oCompMgr != null ){
            OiscuUniqueVector oComps = oCompMgr.getComponents();

            int size = oComps.size();
            for( int i=0; i<size; i++){
                OiscsInstallComponent oComp =
                    (OiscsInstallComponent)oComps.elementAt(i);
                oTempID = oComp.getID();
                // The first component whose ID equals oCompID is returned, and it is that
                // component's own ID object, not the argument.
                if( oTempID.equals(oCompID) == true){
                    oCompInstallID = oTempID;
                    return oCompInstallID;
                    }
                }

                return oCompInstallID;
            }

            return oCompInstallID;
        }

        /**
        Entry point to the text parser
         @param args  .prp text file, source .cmp, destination .cmp
         @return      void
         */
    public static void main(String[] args)
        throws Exception
    {
        String file = null;
        OiscuProgressMessagesFile oProgressFile = null;

        try {
            // Exactly three arguments are required; any other count prints the usage and exits
            // with status 1.
            if (args.length != 3) {
                System.out.println("args.length = " + args.length);
                System.out.println("Usage : <command> <.prp text file> <source .cmp> <dest .cmp>");
                System.exit(1);
            }

            //Get File To Parse.
            File oFile = new File(args[0]);
            file = args[0];
            OiscuDebug.initialize();

            // Get the progression message file, falling back to standard output
            try{
                oProgressFile = new OiscuProgressMessagesFile ("E:\\testarea\\text\\components\\textParser.log");
            }
            catch (IOException e) {
                OiscuDebug.print(OisrbResourceLoader.getString("S_CANT_OPEN_FILE") + e.getMessage());
                // When the log file cannot be opened or its directory cannot be made, progress
                // messages go to standard output instead.
                oProgressFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
            }
            catch (OiscuTextException e) {
                OiscuDebug.print(OisrbResourceLoader.getString("S_CANT_MKDIR") + e.getMessage());
                oProgressFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
            }

            OiscmComponentManager.openComponentFromFile(args[1]);

            // Create the Text Manager for parsing the Text Files.
            OiscxTextManager oTM = new OiscxTextManager( file, oProgressFile);

            OiscsInstallUnit oUnit = oTM.getTextInstallUnit();
            System.out.println("oUnit = " + oUnit.getName() + " Desc = " + oUnit.getDescription());

            // Dependencies and identifiers are loaded only for components and patches, the two
            // kinds the cast to OiscsInstallComponent is used for.
            if( oUnit.isComponent() || oUnit.isPatch()){
                ((OiscsInstallComponent)oUnit).getDependencies();
            }

            if( oUnit.isComponent() || oUnit.isPatch()){
                oTM.getIdentifiers();
                ((OiscsInstallComponent)oUnit).getIdentifierManager().
                    loadCompVariables();
                ((OiscsInstallComponent)oUnit).getConfigToolManager().getConfigTools();
            }

            if( args.length >= 3){

                String s = args[2];
                oUnit.setLocation(s);
                int iType = oUnit.getInstallUnitType();
                // Type 1 is saved as a component, 2 as a patch and 4 as a patchset; any other type
                // is not saved.
                switch( iType){
                    case 1:
                        OiscsInstallComponent oC = (OiscsInstallComponent)oUnit;
                        oC.save();
                        break;

                    case 2:
                        OiscsPatch oP = (OiscsPatch)oUnit;
                        oP.save();
                        break;

                    case 4:
                        OiscsPatchset oPS =
                            (OiscsPatchset)oUnit;
                        oPS.save();
                        break;

                    default:
                        break;
                    }
            }
        }

        catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed and the exception rethrown, so the caller still sees the
            // failure.
            throw e;
        }
        finally {
            // Runs on success and on failure, so messages already written are flushed to the file
            // or standard output.
            if(oProgressFile != null){
                oProgressFile.flush();
                oProgressFile.close();
            }
        }
    }


/*  The following methods are used for debugging only
 */

    /**
     * This is for debug purposes only. Only to see what's in the in/out
     * data hashtable.
     */
    public static void printInOutData(Hashtable oInOutData)
    {
        if( oInOutData != null){
            Enumeration en = oInOutData.keys();

            while (en.hasMoreElements()) {
                String key = (String)en.nextElement();
                Object o  = oInOutData.get(key);

                // Vectors and Hashtables are printed one level deep; their elements print through
                // toString.
                if( o instanceof java.util.Vector){
                    System.out.println(key +" : " );
                    Vector v = (Vector)o;
                    int size = v.size();
                    for( int i=0; i<size; i++){
                        System.out.println( v.elementAt(i).toString());
                    }
                }
                else if( o instanceof java.util.Hashtable){
                    System.out.println(key +" : " );
                    Hashtable ht = (Hashtable)o;
                    System.out.println("found table of size " + ht.size());
                    Enumeration en2 = ht.keys();
                    while( en2.hasMoreElements()){
                        String key2 = (String)en2.nextElement();
                        System.out.println("      " +key2  + " : " + ht.get(key2));
                    }
                }
                else{
                    System.out.println(key +" : " + o);
                }
            }

        }
        else{
            // A null table prints "null" instead of failing.
            System.out.println("null");
        }
        System.out.println("returning from printInOut");
    }

}// end OiscxTextManager
