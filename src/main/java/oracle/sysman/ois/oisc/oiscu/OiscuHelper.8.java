package oracle.sysman.ois.oisc.oiscu;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public final class OiscuHelper {

    /**
     * Compared case-sensitively against chkVersionType in addDefaultCopyAction to choose the copy
     * flags.
     */
    public static String ALWAYS_COPY  = "alwayscopy";
    public static String UPGRADE_ON_COPY  = "upgrade";
    public static String DOWNGRADE_ON_COPY  = "downgrade";

    /**
     * This method replaces line separators outside of quoted strings in a flow text.
     * For e.g. text containing "\n" outside a string gets the platform
     * line separator instead.
     * @param oldText String
     * @return String
     */
    public static String replaceLineSeparatorInFlow(String oldText)
    {
        StringBuffer sb = new StringBuffer();
        boolean bEnteredString = false;
        int strSz = oldText.length();
        String NEW_LINE = System.getProperty("line.separator");

        for (int i = 0; i <strSz; i++)
        {
            // A quote preceded by a backslash does not open or close a string. The opening quote
            // is appended by the string branch, and the closing quote by the branch below.
            if (oldText.charAt(i) == '\"' && (i == 0 || oldText.charAt(i-1) != '\\'))
            {
                if (bEnteredString == false)
                    bEnteredString = true;
                else
                    bEnteredString = false;
            }
            if (bEnteredString == true)
            {
                sb.append(oldText.charAt(i));
            }
            else // outside string so replace any of the other three to the line seperator
            {
                // A CR LF or LF CR pair becomes one separator, and the second character is
                // skipped. Such a pair at the very end is still emitted, unlike a lone trailing
                // LF.
                if ((oldText.charAt(i) == '\r' && i + 1 < strSz && oldText.charAt(i+1) == '\n')||(oldText.charAt(i) == '\n' && i + 1 < strSz && oldText.charAt(i+1) == '\r'))
                {
                        sb.append(NEW_LINE);
                        i++;
                }
                else if (oldText.charAt(i) == '\n')
                {

                    // A lone LF as the last character is dropped. A lone CR is never converted and
                    // is copied as is.
                    if (i + 1 < strSz) //if the newline is at the end we do not want this newline
                        sb.append(NEW_LINE);
                }
                else if (oldText.charAt(i) == '\\' && (i + 1 < strSz) && oldText.charAt(i+1) == 'n')
                {
                    sb.append(NEW_LINE);
                    i++;
                }
                else
                {
                    sb.append(oldText.charAt(i));
                }
            }
        }

        // the flow text has to start with two line separators
        if (!sb.toString().startsWith(NEW_LINE + NEW_LINE))
        {
            if (sb.toString().startsWith(NEW_LINE))
            {
                sb = new StringBuffer(NEW_LINE + sb.toString()); //starts with one line separator, so one more is prepended
            }
            else
            {
                sb = new StringBuffer(NEW_LINE + NEW_LINE + sb.toString()); //does not start with a line separator, so two are prepended
            }
        }

        return sb.toString();
    }

    /**
     * Inserts a stage component inventory entry into the vector such that the resulting vector
     * is in ascending alphabetical order of component names.
     *
     * @param o Object
     * @param vItems Vector
     */
    public static void addAscending(Object o, Vector vItems)
    {
        // Objects of any other type are silently ignored. Every element already in vItems must be
        // an OiiiStageCompInvEntry for the casts below.
        if (o instanceof OiiiStageCompInvEntry)
        {
            int iSize = vItems.size();
            int iCompare = -1;

            int insertAtIndex = 0;
            boolean bFoundIndexToInsertAt = false;
            OiiiStageCompInvEntry tempID = (OiiiStageCompInvEntry) o;
            String sItemName = (((OiiiStageCompInvEntry) tempID).getCompInstallID()).getName();
            for (int i = 0; i < iSize; i++)
            {
                String str = (((OiiiStageCompInvEntry) (OiiiStageCompInvEntry) vItems.elementAt(i)).getCompInstallID()).getName();
                // The comparison ignores case. Using <= puts a new entry ahead of existing entries
                // with an equal name. For example, inserting "beta" into [alpha, Gamma] lands at
                // index 1.
                iCompare = (sItemName.toLowerCase()).compareTo(str.toLowerCase());
                if (iCompare <= 0)
                {
                    insertAtIndex = i;
                    bFoundIndexToInsertAt = true;
                    break;
                }
            }

            if (bFoundIndexToInsertAt)
            {
                vItems.insertElementAt((OiiiStageCompInvEntry) tempID, insertAtIndex);
            }
            else
            {
                vItems.addElement(tempID);
            }
        }
    }

    /**
     * This method takes a string as an input parameter and parses the same to
     * get the filters on that string. Depending on the filters present in the
     * string, it adds the filters to a vector.
     * The input string can contain only a single filter or a semi-colon
     * separated list of filters or no filters at all. No other separators
     * like comma(,) are allowed. Hence, they are treated
     * as improper filters and an OiscuTextException of type
     * S_TEXT_FILE_INVALID_FILTER_FORMAT_FOR_GUI is thrown.
     * The default filters "*" and "*.*" are not allowed together with
     * other filters.
     *
     * @param sFilters String
     * @return OiscuUniqueVector
     */
    public static OiscuUniqueVector getFiltersFromStringForGUI(
                            String sFilters) throws OiscuTextException {

        OiscuUniqueVector vFilters = new OiscuUniqueVector(
                "java.lang.String");

        if (sFilters == null || sFilters.equals(""))
            return vFilters; // No filters to process.

        if (sFilters != null) {
            sFilters = OiscuHelper.stripQuotes(sFilters);
            sFilters = sFilters.trim();
        }

        // Check for , and report an invalid format.
        if (sFilters.indexOf(",") != -1){
            throw new OiscuTextException(
                    "S_TEXT_FILE_INVALID_FILTER_FORMAT_FOR_GUI");
        }

        if (sFilters.indexOf(";") != -1) {
            // Break the String in to multiple Strings
            StringTokenizer st = new StringTokenizer(sFilters, ";");
            // Zero tokens happens when the text is only separators, such as ";;". "*;" yields one
            // token and is treated as a single filter.
            if (st.countTokens() == 0) {
                throw new OiscuTextException(
                        "S_TEXT_FILE_INVALID_FILTER_FORMAT_FOR_GUI");
            }

            // We need to check for default filters only if we have multiple filters
            boolean bMultipleFiltersSpecified = false;
            if (st.countTokens() > 1)
                bMultipleFiltersSpecified = true;

            // Add the filters to the vector.
            Vector vDuplicateFilters = new Vector();
            while (st.hasMoreTokens()) {
                String sFilter = st.nextToken();
                sFilter = sFilter.trim();
                // Only "*" or a pattern of three or more characters starting with "*." is
                // accepted. For example, "*.txt" passes, while "*." and "a.txt" throw.
                if (sFilter.equals("*")
                || ((sFilter.length() > 2)
                  && sFilter.startsWith("*.", 0))) {
                   try {
                    vFilters.addElement(sFilter);
                   } 
                   catch(OiscuCannotAddException excep) {
                    // Each refused filter is listed once, however often it repeats.
                    if (!vDuplicateFilters.contains(sFilter))
                        vDuplicateFilters.addElement(sFilter);
                   }
                }
                else {
                    throw new OiscuTextException(
                            "S_TEXT_FILE_INVALID_FILTER_FORMAT_FOR_GUI");
                }
            } // End of for all filters.
            // Checked only after every token has passed the format check, so a format error takes
            // precedence, and this error takes precedence over the duplicate error. For example,
            // "*;*" reports the default-filter error.
            if (bMultipleFiltersSpecified &&
                (vFilters.contains("*") || vFilters.contains("*.*"))) {

                    // This the error case where we need to throw an exception.
                    throw new OiscuTextException(
                            "S_ADD_DIR_DEFAULT_FILTER");
            }
            if (vDuplicateFilters.isEmpty() == false) {
                // Dup filters found.
                int size = vDuplicateFilters.size();
                // Names are joined with ", ", for example "*.a, *.b".
                String sDupFilters = (String)vDuplicateFilters.elementAt(0);
                for (int i=1; i<size; i++) {
                    sDupFilters = sDupFilters + ", " +
                    (String)vDuplicateFilters.elementAt(i);
                }
                Object[] params = {sDupFilters};
                throw new OiscuTextException(
                            "S_ALREADY_EXISTING_FILTER_WITH_ARG",params);
            }
        }
        else {
            // Single filter specified.
            if (sFilters.equals("*")
                || ((sFilters.length() > 2)
                    && sFilters.startsWith("*.", 0))) {

                // The vector is still empty here, so the add cannot be refused.
                try {
                        vFilters.addElement(sFilters);
                    } catch(OiscuCannotAddException excep) {
                        //Ignore the case
                    }
            } else {
                throw new OiscuTextException(
                                "S_TEXT_FILE_INVALID_FILTER_FORMAT_FOR_GUI");
            }
        }
        return vFilters;
     }

    /**
     * This method replaces escape sequences in the input string by the
     * characters they stand for.
     * eg1: [\t] is tab
     * eg2: [\r] is carriage return
     * eg3: [\n] is new line
     * eg4: [\"] is [ " ] double quotes
     * eg5: [\\] is [ \ ] the literal backslash
     * eg6: [\]  is [ \ ] the backslash at end of flow
     * eg7: [\c] is [ \c] because c makes no sense
     * @param s String
     * @return String with escape sequences replaced
     */
    public static String replaceSpecialChars(String s) {

        String sInput = s;
        int size = sInput.length();
        StringBuffer formatted = new StringBuffer("");

        // The input text string is checked for escapes now.
        for (int i=0;i<size;i++){
            if (sInput.charAt(i) != '\\') {
                // Just add the char to the formatted text.
                formatted.append(sInput.charAt(i));
            }
            else {
                // Check for special char escape.
                if (sInput.length() >= (i+2)) {
                    if (sInput.charAt(i+1) == 'n') {
                        formatted.append("\n");
                        i++; // move forward to next char.
                    }
                    else if (sInput.charAt(i+1) == 't') {
                        formatted.append("\t");
                        i++; // move forward to next char.
                    }
                    else if (sInput.charAt(i+1) == '\\') {
                        formatted.append("\\");
                        i++; // move forward to next char.
                    }
                    else if (sInput.charAt(i+1) == '\"') {
                        formatted.append("\"");
                        i++; // move forward to next char.
                    }
                    else if (sInput.charAt(i+1) == 'r') {
                        formatted.append("\r");
                        i++; // move forward to next char.
                    }
                    else {
                        // The backslash is kept and the following character is processed normally
                        // on the next pass.
                        formatted.append("\\"); //eg7:add as it is
                    }
                }
                else {
                    formatted.append("\\"); //eg6: add the char as it is
                }
            }
        }
        return formatted.toString();
    }

    /**
     * Escapes quotes, backslashes and control characters of the input string
     * so that it can be written out as a constant value.
     * @param s String
     * @return escaped String
     */
    public static String replaceSpecialCharsForConsts(String s) {

        String sInput = s;
        int size = sInput.length();
        StringBuffer formatted = new StringBuffer("");

        for (int i=0;i<size;i++){
               // Check for special char escape.
                if(sInput.charAt(i)=='"')
                
                 {
                    formatted.append("\\\""); 
                 }
             
                //translated to \ so that it can be properly written to
                // XML
                else if(sInput.charAt(i)=='\\') {

                    if (sInput.length() >= (i+2)) {
                        // A backslash before n, t or r is copied alone without advancing, so the
                        // letter follows unchanged and the escape text stays as written: the two
                        // characters \n remain \n. A real newline character is turned into the
                        // same two characters further below.
                        if (sInput.charAt(i+1) == 'n' ||
                            sInput.charAt(i+1) == 't' ||
                            sInput.charAt(i+1) == 'r') {
                            // Escapes special chars
                            formatted.append("\\");
                        }
                        else if (sInput.charAt(i+1) == '\\') {
                            // An already escaped pair is copied as the same two characters and
                            // both are consumed, so escaping existing escapes leaves them as they
                            // are.
                            formatted.append("\\\\");
                            i++; // move forward to next char.
                        }
                      
                        else if(sInput.charAt(i+1) == '"') {
                            formatted.append("\\\"");
                            i++; // move forward to next char.
                        }
                          
                        else {
                            // Any other backslash is doubled and the next character is handled on
                            // the following pass. For example, \c becomes \\c.
                            formatted.append("\\\\");
                        }
                    }
                    else{

                        formatted.append("\\\\");
                    }
                }
                 else if(sInput.charAt(i)=='\n') {
                      formatted.append("\\n");

                 }
                 else if(sInput.charAt(i)=='\t'){
                      formatted.append("\\t");

                 }

                 else if(sInput.charAt(i)=='\r'){
                         formatted.append("\\r");
                 }
                  else
                       formatted.append(sInput.charAt(i));
        }

        return formatted.toString();

    }

    /**
     * 
     * Returns true if new versions of jar and xml files can be staged in to
	 * this directory.
     * @param sDir the directory to check
     * @return true if staging into the directory is allowed
     */
    public static boolean canStageIntoDir(String sDir) {

        final boolean DIR = true ;
        final boolean FILE = false;
        File fsDir = new File(sDir);
        File[] files = (File[])fsDir.listFiles();
        // A nonexistent path, a plain file or an unreadable directory all allow staging. The only
        // refusal is a listable Disk1/stage, matched ignoring case, with no products.xml in it.
        if(files == null) {
            // Not a directory or not readable
            return true;
        }

        // Check if "Disk1" is present
        File fDisk1 = getFileFromDir(fsDir, "Disk1", DIR);
        if(fDisk1 != null) {
            // Check if "Stage" is present
            File stage = getFileFromDir(fDisk1, "stage", DIR);
            if(stage != null) {
                // Check if the inventory file is there.
                File fStgInv = getFileFromDir(stage, "products.xml", FILE);

                if(fStgInv == null) {
                  // Does not contain the inventory.
                  // Stage into this folder only if it cannot be listed.
                  if(stage.listFiles() == null) {
                    return true;
                  }
                  return false;

                }
                return true;
            }
        }
        return true;
    }


    /**
     * 
     * Finds a file or a directory with the given name (ignoring case) in a
     * given directory.
     * @param fDir the directory to search in
     * @param sFile the name to look for
     * @param bDir true to look for a directory, false to look for a file
     * @return the found file, or null if not found
     */
    private static File getFileFromDir(File fDir, String sFile, boolean bDir) {


        final boolean DIR = true ;
        final boolean FILE = false;
        File[] files = (File[])fDir.listFiles();
        if(files == null) {
            return null; // No files or this is not a directory.
        }
        for(int i=0;i<files.length; i++) {
            // The name is matched ignoring case and the kind must match too. The first entry of
            // the requested kind wins, and listFiles gives no order guarantee.
            if(files[i].getName().equalsIgnoreCase(sFile)) {
                if(files[i].isDirectory()) {
                    if(bDir == DIR) {
                        return files[i]; //Found the file being searched for.
                    }
                }
                else {  // File is not a directory
                    if(bDir == FILE) {
                        return files[i]; //Found the file being searched for.
                    }

                }
            }
        }
        return null; //File not found.
    }

    /**
     * Adds an implicit copy action for the given file group to the install
     * phase I flow of the component.
     */
    public static void addDefaultCopyAction(OiscsInstallComponent curComp,
        String actionName, String filegrpName, String perm, String chkVersionType, boolean asText)
        throws OiscuNoSuchObjectException, OiscuTextException
    {

        OiiiLibraryID lid;
        OiilActionInfo actionInfo;
        OiscfCatalog catalog = OiscfCatalog.getCatalog();
        lid = catalog.getLibraryID(OisrbResourceLoader.getString(
            "S_ACATALOG_LIBNAME"), 0);
        // A missing library is logged and thrown before anything on the component is changed.
        if (lid == null)
        {
            String[] asElems = new String[0];
            OiscxTextManager.logErr("S_ACTION_LIB_MISSING",
                                    asElems, 0, true);
            throw new OiscuNoSuchObjectException("S_ACTION_LIB_MISSING",
                "", "");
        }
        // The action info is looked up through the ID returned here, not through lid itself.
        OiiiLibraryID actualID = catalog.getHeighestCompatibleID(lid, 0);
        actionInfo = (OiilActionInfo)catalog.getElementInfo(actualID,
            actionName);
        String sChangedName = "copy"+filegrpName;
        int i = 1;
        // A free name is found by suffixing, so file group "bin" gives copybin, then copybin_1,
        // copybin_2 and so on.
        while (curComp.getFlowManager().nameExists(sChangedName,
            1) != -1)
        {
            sChangedName = "copy" + filegrpName;
            sChangedName = sChangedName + "_" + i;
            i++;
        }
        OiscfActionWrapper oaw = OiscfActionWrapper.createActionWrapper(
            actualID, actionInfo, sChangedName, curComp);
        oaw.setImplicit(true);
        oaw.setPhase(1); //INSTALL phase1

        OiscfLocal locNm = new OiscfLocal();
        locNm.setValue(filegrpName);
        locNm.setType(1, 1);

        OiscuExpression exprnName = new OiscuExpression();
        exprnName.addItem(locNm);
        exprnName.setType(1);
        OiscfPropertyValue opv = oaw.getProperty(OisrbResourceLoader.
            getString("S_ACATALOG_ACTION_ARG_NAME1"));
        opv.setValue(exprnName);

        if(actionName.equals(OisrbResourceLoader.getString(
            "S_ACATALOG_ACTION_NAME1"))) {
            // Set the permissions arg.
            if(perm != null && !perm.equals("") && !perm.equals("USE_SOURCE_PERMS")) {
              OiscfLocal loc = new OiscfLocal();
              loc.setType(1, 1);
              loc.setValue("\"" + perm + "\"");
              OiscuExpression exprn = new OiscuExpression();
              exprn.addItem(loc);
              exprn.setType(loc.getType());
              OiscfPropertyValue opvPerm = oaw.getProperty(
                  OisrbResourceLoader.getString(
                      "S_ACATALOG_ACTION_ARG_NAME_PERM"));
              opvPerm.setValue(exprn);
            }

        	// The text flag is set only for this action and only when asText is true. Otherwise
        	// the argument keeps the value it had.
        	if(asText) {
		          OiscfLocal text = new OiscfLocal();
		          text.setType(3, 1);
		          text.setValue(Boolean.TRUE);
		          OiscuExpression exprn = new OiscuExpression();
		          exprn.setType(3);
		          exprn.addItem(text);
		          OiscfPropertyValue opvText = oaw.getProperty(
		              OisrbResourceLoader.getString(
		                  "S_ACATALOG_ACTION_ARG_NAME_TEXT"));
		          opvText.setValue(exprn);
        	}
        }
        
        if(actionName.equals(OisrbResourceLoader.getString(
            "S_ACATALOG_COPY_DLL_ACTION_NAME"))) {
         
            // The match is case-sensitive. A recognised value sets exactly one of the three flags,
            // and any other value, including null, sets all three to false.
            Boolean bUpgrade = new Boolean(UPGRADE_ON_COPY.equals(chkVersionType));
            Boolean bDowngrade = new Boolean(DOWNGRADE_ON_COPY.equals(chkVersionType));
            Boolean bAlwaysCopy = new Boolean(ALWAYS_COPY.equals(chkVersionType));

            OiscfLocal alwaysCopy = new OiscfLocal();
            alwaysCopy.setType(3, 1);
            alwaysCopy.setValue(bAlwaysCopy);
            OiscuExpression exprn = new OiscuExpression();
            exprn.setType(3);
            exprn.addItem(alwaysCopy);
            OiscfPropertyValue opvAlways = oaw.getProperty(
                OisrbResourceLoader.getString(
                    "S_ACATALOG_ACTION_ARG_NAME_ALWAYS"));
            opvAlways.setValue(exprn);

            OiscfLocal upgradeCopy = new OiscfLocal();
            upgradeCopy.setType(3, 1);
            upgradeCopy.setValue(bUpgrade);
            OiscuExpression upexprn = new OiscuExpression();
            upexprn.setType(3);
            upexprn.addItem(upgradeCopy);
            OiscfPropertyValue opvUpgr = oaw.getProperty(
                OisrbResourceLoader.getString(
                    "S_ACATALOG_ACTION_ARG_NAME_UPGRADE"));
            opvUpgr.setValue(upexprn);

            OiscfLocal downgradeCopy = new OiscfLocal();
            downgradeCopy.setType(3, 1);
            downgradeCopy.setValue(bDowngrade);
            OiscuExpression dnexprn = new OiscuExpression();
            dnexprn.setType(3);
            dnexprn.addItem(downgradeCopy);
            OiscfPropertyValue opvDown = oaw.getProperty(
                OisrbResourceLoader.getString(
                    "S_ACATALOG_ACTION_ARG_NAME_DOWNGRADE"));
            opvDown.setValue(dnexprn);
        }
        oaw.updateText();

        OiscuFlow flow = curComp.getFlowManager().getInstallPhaseI();
        flow.insertBlock(oaw, false, null);
        Vector vConstants = new Vector(5, 5);
        oaw.getConstantsUsed(vConstants);
        curComp.getIdentifierManager().updateConstantsList(vConstants);
        oaw.registerObserver(curComp, true);
        OiscsComponentChangeManager oCompChngMgr
            = curComp.getComponentChangeManager();
        if (oCompChngMgr != null)
        {
            try
            {
                // A failure to record the change is only printed. The action stays in the flow.
                oCompChngMgr.registerChange(7, 1);
            }
            catch (OiscuTextException ignore)
            {
                OiscuDebug.print(ignore.getMessage());
            }
        }
    }

    /*
     * Checks whether all existing files made of sCompLoc without its extension
     * and one of the given extensions (except .map) are writable.
     * Returns false if sCompLoc or extns is null.
    */
    public static boolean isWritable(String sCompLoc, String[] extns)
    {
        String sFileName = removeExtension(sCompLoc);
        String sCompMember = "";
        File oFile;

        if (sCompLoc == null || extns == null)
        {
            return false;
        }

        for (int i=0; i < extns.length; i++)
        {
            // The comparison is case-sensitive, so ".MAP" is still checked.
            if ( extns[i].equals(".map") ) { // for some extensions we are not supposed to check.
                continue;
            }

            sCompMember = sFileName + extns[i];
            oFile = new File(sCompMember);
            // Files that do not exist do not make the result false.
            if ( (oFile.exists()) && (!oFile.canWrite()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs the error string in the passed OiscuErrorInformation object.
     *
     * @param oErr OiscuErrorInformation
     */
    public static void logError(OiscuErrorInformation oErr)
    {
        if (oErr == null){
            return;
        }
        String sMsg;
        // Type 0 gets the alert prefix and type 1 the warning prefix. Any other type is printed
        // without a prefix.
        if (oErr.getErrorType() == 0)
        {
            sMsg = OisrbResourceLoader.getString("S_LOG_ALERT_ERROR") +
                           oErr.getError();
        }
        else if (oErr.getErrorType() == 1)
        {
            sMsg = OisrbResourceLoader.getString("S_WARNING_TAG") +
                           oErr.getError();
        }
        else
        {
            sMsg = oErr.getError();

        }
        OiscuDebug.print(sMsg);

    }


    /**
     * Logs the error string in the passed parameter.
     *
     * @param sMesg String
     * @param iStatus int
     */
    public static void logError(String sMesg, int iStatus)
    {
        // Status values follow the same scheme as the other overload. A null message prints
        // nothing.
        if (sMesg == null){
            return;
        }
        String sMsg;
        if (iStatus == 0)
        {
            sMsg = OisrbResourceLoader.getString("S_LOG_ALERT_ERROR") +
                           sMesg;
        }
        else if (iStatus == 1)
        {
            sMsg = OisrbResourceLoader.getString("S_WARNING_TAG") +
                           sMesg;
        }
        else
        {
            sMsg = sMesg;
        }

        OiscuDebug.print(sMsg);
    }

    /**
     * Collects the xml and jar files in the stage location that exist but are not writable.
     * @param sStageLocation the location to be checked
     * @return Vector with the names of the files that cannot be written
     */

    public static Vector canWriteToStage(String sStageLocation)
    {
        File oStageFolder,oJarXMLFile;
        String[] jarsXMLLists;
        Vector oCantStageFiles = new Vector();
                
        sStageLocation = OiiiTargetAreaControl.genStageLocation(sStageLocation);
        oStageFolder   = new File(sStageLocation);
        
//      check is stage location is a valid directory path location
        if (oStageFolder.exists())
        {
            jarsXMLLists = oStageFolder.list();
            int nFiles        = jarsXMLLists.length;
            
            for (int i=0; i < nFiles ; i++)
            {
                String sFileName = jarsXMLLists[i];
                
                // The suffix test is case-sensitive, so ".XML" or ".JAR" names are not checked.
                if (sFileName.endsWith(".xml") || sFileName.endsWith(".jar"))
                {
                    // The name is appended without a separator, so the generated stage location
                    // must already end with one.
                    String sFilePath = sStageLocation + sFileName;                    
                    oJarXMLFile = new File(sFilePath);
                    if (oJarXMLFile.exists()     &&        // if xml or jar file is present and it does not have 
                        !oJarXMLFile.canWrite())          // write access, 
                    {
                        // Only bare file names are collected, not full paths.
                        oCantStageFiles.addElement(sFileName); //add it to vector and return
                    }
                }
            } // end for
        }
        
        return oCantStageFiles;
    }

    public static void main(String args[])
    {
        System.out.println(equalPaths(args[0], args[1]));
    }
    
}
