package oracle.sysman.ois.oisc.oiscx;

import java.io.FileNotFoundException;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscxTextManager extends OiscxTextManagerBase
{
  /**
   * These fields are static, so every instance shares one reader, parser, listener and feedback
   * array. Each public method reinitialises the parser and calls cleanup in its finally block, so
   * each parse leaves no reader open behind it.
   */
  private static LineNumberReader           s_oReader                 = null;
  private static OiscxTextDataDefnParser    s_oDataDefnParser;
  private static OiscgIMessageListener      s_oMessageListener;
  /**
   * getINISection writes into this array and checkErrors reads it. Element 0 is taken as the error
   * count when checkErrors returns -1.
   */
  private static int[]                      s_aiFdbk                  = {0,0,0};
  private String                            m_sTextComponent;
 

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
}
