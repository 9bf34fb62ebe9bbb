package oracle.sysman.ois.oisc.oiscx;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscxTextManager extends OiscxTextManagerBase {

   /**
    * Static, so one parser is shared by all instances and set up again for each file through
    * initDataDefnParser.
    */
   private static OiscxTextDataDefnParser s_oDataDefnParser;

   private static OiscgIMessageListener s_oMessageListener;
   
   /**
    * Transient fields are not serialized, so after deserialization these flags read false until
    * the prp file is loaded again.
    */
   private transient boolean m_bDestLocSectMissing;
   private transient boolean m_bFileCopyOffsetPresent;
   private transient boolean m_bNonInstallOffsetPresent;
   private transient boolean m_bTempOffsetPresent;

   /**
    * Shared feedback counters passed to the parser: index 0 holds the error count and index 1 the
    * warning count, as read by checkErrors. They are static, so every load through this class adds
    * to the same array.
    */
   private static int [] s_aiFdbk = new int [] {0, 0, 0};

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
                             * This section is only read for components
                             * of version 2.3 or older
                             */
                            if(!new OiiiVersion(oBinaryUnit.getVersion()).laterThan(new OiiiVersion("2.3")))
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
                if((oLWIDDestLocVar != null) && (oLWIDDestLocVar.getType() == 1)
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
                            (oLWIdOffset.getType() == 2))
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

        Vector  voSLVPairs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair");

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
}
