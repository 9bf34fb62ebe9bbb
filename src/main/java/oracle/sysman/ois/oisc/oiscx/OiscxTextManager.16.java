package oracle.sysman.ois.oisc.oiscx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * One instance manages one text file; the parser, message listener and feedback counts are static
 * and shared by every instance.
 */
public class OiscxTextManager
    extends OiscxTextManagerBase
{
    /**
     * Static, so all instances share one parser; the parse error messages read its left-hand
     * token.
     */
    static private OiscxTextDataDefnParser s_oDataDefnParser;
    static private OiscgIMessageListener s_oMessageListener;
    /**
     * Three counts handed to OiscuHelper.logError with every logged error; they are static, shared
     * by all instances, and set back to zero only by clearErrorLog.
     */
    static private int s_aiFdbk[] = {0, 0, 0};

    private String m_sTextComponent;    ///<The path + file name of the text file this instance of OiscxTextManager is managing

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
                                    (String)sToolName,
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
                                        (String)sToolName,
                                        oVal.getValue()};
                logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_INVALID", asElems, 0, true);
                asElems = null;
                }
            else {
                // Conditional launch - a given AddToPallete value is reported as ignored
                sVal = (String)oVal.getValue();
                if (sVal != null) {
                    asElems = new Object[] {String.valueOf( oVal.getLineNumber()),
                                            (String)sToolName,
                                            (String)sVal};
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
                OiscuDebug.print((String)OisrbResourceLoader.getString("S_ERROR_UPDATE_BIN_INFO"));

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
        String sMessage = ((ParseException)e).getMessage();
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
                    OiscuDebug.print((String)OisrbResourceLoader.getString("S_PARSER_LINE_ERROR") + sLineNo);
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
                        strErr = (String)OisrbResourceLoader.getString("S_CHECK_PROP_VALUE") +  "\"" + (String)strErr + "\"" ;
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
                OiscuDebug.print((String)OisrbResourceLoader.getString("S_PARSER_LINE_ERROR") + sLineNo);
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
                        OiscuDebug.print((String)OisrbResourceLoader.getString("S_TEXT_ERROR") + s);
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
                OiscuDebug.print((String)OisrbResourceLoader.getString("S_CANT_OPEN_FILE") + e.getMessage());
                // When the log file cannot be opened or its directory cannot be made, progress
                // messages go to standard output instead.
                oProgressFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
            }
            catch (OiscuTextException e) {
                OiscuDebug.print((String)OisrbResourceLoader.getString("S_CANT_MKDIR") + e.getMessage());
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
                getDependencies((OiscsInstallComponent)oUnit);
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

    }            // End of OiscxTextManager class
