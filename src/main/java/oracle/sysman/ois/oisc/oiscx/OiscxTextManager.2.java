package oracle.sysman.ois.oisc.oiscx;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessageAdapter;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscxTextManager extends OiscxTextManagerBase
{
  /*
   * Parser object
   */
  private static OiscxTextDataDefnParser   s_oDataDefnParser;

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
   * Is the Install Unit a New Install Unit
   */
  private boolean                      m_bNewInstallUnit              = false;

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

} // End of class OiscxTextManager
