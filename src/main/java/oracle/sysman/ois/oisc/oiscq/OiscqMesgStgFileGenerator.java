/*
 * Writes a message staging specification file that lists a stage's components and target languages
 * for translation. One constructor takes component IDs and languages ready-made. The other derives
 * the translations area from the stage location, builds the language list from a "-languages {..}"
 * argument or from every supported language, checks both paths, and reads the component IDs back
 * from the stage's products.jar or products.xml. The run method, executed on this thread, reads
 * the fields the constructor set. It writes key=value header lines followed by a [COMPONENTS]
 * section with one line per component.
 */
package oracle.sysman.ois.oisc.oiscq;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscqMesgStgFileGenerator extends Thread {
    // Instance variables.
    private OiscuUniqueVector m_oCompIDs;
    public static boolean m_sStagingGoingOn = true;
    private boolean waitingForJoin = false;
    /**
     * Path of the specification file that run writes; FileWriter creates it or overwrites it.
     */
    private String m_oSilentMesgStageFile;
    /**
     * Holds the stage location as given at first. getCompIDS rewrites it to point at products.jar
     * or products.xml when those files are found, and sets it to null when readback fails.
     */
    private String m_oStagingLocation;
    private String m_oTranslationsArea;
    private boolean m_bTreatWarnsAsErrors;
    private Vector m_oLanguages;
    private OiscuUniqueVector m_oSelectedComps;

    private static final int BUFFER_LENGTH = 512;
    /**
     * Opened and closed inside run; it stays null until run starts.
     */
    PrintWriter printer = null;


    /**
     *
     * @param compIDs
     * @param theSilentMesgStageFile
     * @param theStagingLocation
     * @param theTranslationsArea
     * @param treatWarnsAsErrors
     * @param langs
     */
    public OiscqMesgStgFileGenerator(OiscuUniqueVector compIDs,
                                            String theSilentMesgStageFile,
                                            String theStagingLocation,
                                            String theTranslationsArea,
                                            boolean treatWarnsAsErrors,
                                            Vector langs)
    {
        // Stores the arguments without checking paths or reading the stage. compIDs must hold
        // OiscsStageCompIDWrapper elements and langs must hold Locale elements, because run and
        // getLanguagesString cast them to those types.
        OiscuDebug.print("\nGenerating specification file  \"" + theSilentMesgStageFile + "\" " + " for stage translations");

        m_oCompIDs = compIDs;
        waitingForJoin = false;

        m_oSilentMesgStageFile = theSilentMesgStageFile;
        m_oStagingLocation = theStagingLocation;

        m_oTranslationsArea = theTranslationsArea;
        m_bTreatWarnsAsErrors = treatWarnsAsErrors;
        m_oLanguages = langs;
    }

    /**
     *
     * @param theSilentMesgStageFile
     * @param theStagingLocation
     * @param theTranslationsArea
     * @param strLangSwitch
     * @param strLanguages
     */
    public OiscqMesgStgFileGenerator(String theSilentMesgStageFile,
                                            String theStagingLocation,
                                            String theTranslationsArea,
                                            String strLangSwitch,
                                            String strLanguages)

           throws OiscuTextException

    {
        // Command-line form: every value it stores is derived or checked here, and any failure
        // ends construction with an OiscuTextException naming a message key.
        OiscuDebug.print("\nGenerating specification file  \"" + theSilentMesgStageFile + "\" " + " for stage translations");

        waitingForJoin = false;

        m_oSilentMesgStageFile = theSilentMesgStageFile;
        m_oStagingLocation = theStagingLocation;

        // With no translations area given, it defaults to a Translations directory two levels
        // above the stage directory.
        if (theTranslationsArea == null) {
            // The absolute path is used so that a relative stage location still has parents to
            // climb.
            File path = new File(m_oStagingLocation).getAbsoluteFile();

            // For a directory, /x/y/Disk1/stage gives /x/y/Translations/, and the directory must
            // contain products.jar or products.xml. When the location names the products file
            // itself, one more parent is climbed, so /x/y/Disk1/stage/products.jar also gives
            // /x/y/Translations/.
            if (!m_oStagingLocation.endsWith("products.jar") &&
                    !m_oStagingLocation.endsWith("products.xml")){
                File stagePath = new File(m_oStagingLocation + File.separator + "products.jar");
                File xmlstagePath = new File(m_oStagingLocation + File.separator + "products.xml");
                // A missing products file and a path too shallow for two parents are both reported
                // with the same S_MESG_STAGE_DIRECTORY_INVALID key.
                if (!(stagePath.exists()) && !(xmlstagePath.exists()))
                    throw new OiscuTextException("S_MESG_STAGE_DIRECTORY_INVALID");
                else if (path.getParentFile() == null || path.getParentFile().getParentFile() == null)
                    throw new OiscuTextException("S_MESG_STAGE_DIRECTORY_INVALID");
                else
                    m_oTranslationsArea = path.getParentFile().getParentFile().getPath()+File.separatorChar
                      + "Translations" + File.separatorChar;

                }
            else
                m_oTranslationsArea = (path.getParentFile().getParentFile()).getParentFile().getPath()
                    + File.separatorChar + "Translations" + File.separatorChar;
            }
        else
            m_oTranslationsArea = theTranslationsArea;

        // Warnings are not treated as errors for a file generated through this constructor.
        m_bTreatWarnsAsErrors = false; //while generating message stage file

// to handle the cmdliner
         if (m_oLanguages==null) {
             // A language switch is used only when both the switch and its value are present. Any
             // switch other than -languages, compared ignoring case, is a usage error.
             if ((strLangSwitch!=null) && (strLanguages!=null)) {
                 if (strLangSwitch.equalsIgnoreCase("-languages")) {
                     validatedCmdLangs(strLanguages);
                 }
                 else
                     throw new OiscuTextException("S_SILENT_SPEC_USAGE");
             }
             else
                 {
                     // Without a language argument, every supported language is listed; a null
                     // supported array leaves the list empty.
                     m_oLanguages = new Vector();
                     Locale[] locale= getSupportedLocales();
                     int i =0;
                        if(locale!=null)
                        {
                            i = locale.length;
                        }
                         for (int j = 0; j < i; j++)
                         {
                            m_oLanguages.addElement(OiixLanguage.getLocaleInstance(locale[j]));
                         }
                 }
             }


         // Paths are checked before readback, so a missing or unwritable stage fails with its own
         // message key rather than as a readback failure.
         validateLineArgs();


         // getCompIDS returns null when the stage cannot be located or read, which this
         // constructor turns into S_MESG_READBACK_FAIL.
         m_oCompIDs = getCompIDS();
         if (m_oCompIDs == null)
             throw new OiscuTextException("S_MESG_READBACK_FAIL");

    }

    /**
     * Parses a value such as "{en, fr_CA}" into Locales and keeps only the supported ones, falling
     * back to every supported language when none is left. A value without both braces raises
     * S_SILENT_INVALID_COMMAND_LINE.
     */
    private void validatedCmdLangs(String langs)
        throws OiscuTextException {

       if ((langs.indexOf("{")!=-1) && (langs.lastIndexOf("}")!=-1)){
           // Only the text between the first "{" and the last "}" is read, then split on commas
           // and trimmed.
           String strLang = langs.substring(langs.indexOf("{")+1,langs.lastIndexOf("}"));
           StringTokenizer strTok = new StringTokenizer(strLang, ",");
           if (m_oLanguages == null)
               m_oLanguages = new Vector();

           String sLang = "";
           String sCountry = "";
           String sVar = "";
           while(strTok.hasMoreTokens()){
               // The parts are reset for each entry so that a short entry does not inherit a
               // country or variant from the previous one.
               sLang= ""; sCountry=""; sVar="";
               String Token = strTok.nextToken().trim();
               // Each entry splits on underscores into language, country and variant, so "fr_CA"
               // becomes Locale("fr", "CA", "") and "en" becomes Locale("en", "", "").
               if (Token.indexOf('_') != -1) {
                   StringTokenizer st = new StringTokenizer(Token, "_");
                   if (st.hasMoreElements())
                       sLang = (String) st.nextElement();
                   if (st.hasMoreElements())
                       sCountry = (String) st.nextElement();
                   if (st.hasMoreElements())
                       sVar = (String) st.nextElement();
               } else {
                   sLang = Token;
               }
               Locale l = new Locale(sLang, sCountry, sVar);
               m_oLanguages.addElement(l);
           }


            // Supported languages are gathered the same way as in the constructor, for the filter
            // below.
            Vector vSupportedLangs = new Vector();
            Locale[] locArr= getSupportedLocales();
            int iTotalLangCount = 0;
               if(locArr!=null)
               {
                   iTotalLangCount = locArr.length;
               }

               for (int j = 0; j < iTotalLangCount; j++)
               {
                   vSupportedLangs.addElement(OiixLanguage.getLocaleInstance(locArr[j]));
               }



           int nLangCount = m_oLanguages.size();
           // Empty braces, as in "{}", yield no entries, and the fallback below then selects all
           // supported languages.
           if(nLangCount==0){
               OiscuDebug.print("Warning: No language is specified, all the supported languages will be generated.");
           }
           //only supported ones should be retained
               if(nLangCount>0){
                            // Entries are copied aside so that m_oLanguages can be cleared and
                            // refilled, in order, with only those that Vector.contains finds among
                            // the supported ones. The rest are logged and dropped.
                            Vector vTempLanguages = new Vector();
                            for(int j = 0; j < nLangCount; j++)
                                vTempLanguages.addElement(m_oLanguages.elementAt(j));
                            m_oLanguages.removeAllElements();

                            for(int j = 0; j < nLangCount; j++)
                            {
                                if(!vSupportedLangs.contains(vTempLanguages.elementAt(j)))
                                    OiscuDebug.print("Warning:The " + vTempLanguages.elementAt(j).toString() + " entry is not supported. Hence would be ignored.");
                                else
                                    m_oLanguages.addElement(vTempLanguages.elementAt(j));
                            }
              }

           // If every entry was unsupported, the supported list itself becomes the language list.
           if(m_oLanguages.size()==0)
               m_oLanguages = vSupportedLangs;
           return;
       }
       else
           throw new OiscuTextException("S_SILENT_INVALID_COMMAND_LINE");
    }

    /**
     * Single source of supported locales, for both the default language list and the filter in
     * validatedCmdLangs.
     */
    private Locale[] getSupportedLocales(){
        return OiixLanguage.getSupportedLanguages();
    }

    /**
     * Validate the command line paramaters.  Verify that the stage
     * location and translations area are set and exist.
     */
    public void validateLineArgs() throws OiscuTextException
           {


                // A failure from validatePaths is wrapped in a new OiscuTextException and
                // rethrown.
                try {
                    validatePaths();
                }
                catch(OiscuTextException e)
                {
                    throw new OiscuTextException(e);
                }
    }

    private void validatePaths() throws OiscuTextException
    {
            // The stage location is checked first, so when both values are empty only the stage
            // error is reported.
            if ((m_oStagingLocation != null) && ((m_oStagingLocation.length() > 0))) {
                isCorrectPath(m_oStagingLocation, true);
                if ((m_oTranslationsArea != null) && ((m_oTranslationsArea.length() > 0)))
                    isCorrectPath(m_oTranslationsArea, false);
                else
                    throw new OiscuTextException("S_MESG_TRANSLATIONS_AREA_IS_EMPTY");
            }
            else
                throw new OiscuTextException("S_MESG_STAGE_LOCATION_IS_EMPTY");
    }

    /**
     * A missing path fails with a key that says whether it was the stage or the translations area.
     * An existing path that is not a directory, such as a products.jar file, passes with no
     * further check. A stage directory must also be writable; a translations directory is not
     * checked for writing.
     */
    private void isCorrectPath(String loc, boolean stageLoc)
        throws OiscuTextException{
           File path = new File(loc);
            if (!path.exists()){
               if (!stageLoc)
                 throw new OiscuTextException("S_MESG_TRANS_DIRECTORY_DOESNT_EXIST");
               else
                 throw new OiscuTextException("S_MESG_STAGE_DIRECTORY_DOESNT_EXIST");
            }
            else if (!path.isDirectory())
               return;
            else if (((stageLoc) && !(path.canWrite())))
                 throw new OiscuTextException("S_MESG_CANNOT_WRITE_INTO_DIRECTORY");
    }

    /**
     * Resolves the stage location to its products file, reads every component inventory entry
     * through OiscgReadBack, and wraps each entry in an OiscsStageCompIDWrapper. It returns null
     * when the location cannot be resolved or read.
     */
    private OiscuUniqueVector getCompIDS() 
    {
        OiscuDebug.initialize();
        File fLocation = new File(m_oStagingLocation);
        // resolve the stage directory to its products.jar or products.xml
        if (m_oStagingLocation.endsWith("\\") || m_oStagingLocation.endsWith("/"))
        {
            // With a trailing separator the file name is appended directly, trying products.jar
            // before products.xml. If neither file exists, the location is left unchanged.
            if( new File(m_oStagingLocation + "products.jar").exists())
                m_oStagingLocation = m_oStagingLocation + "products.jar" ;
            else if(new File(m_oStagingLocation + "products.xml").exists())
                m_oStagingLocation = m_oStagingLocation + "products.xml";
        }
        else{
            // Without a trailing separator, a directory gets a separator and a file name added. A
            // plain path is accepted only when it already ends in products.jar or products.xml.
            if (fLocation.exists() && fLocation.isDirectory()){
              if( new File(m_oStagingLocation + File.separator + "products.jar").exists())
                 m_oStagingLocation = m_oStagingLocation + File.separator + "products.jar" ;
              else if(new File(m_oStagingLocation + File.separator + "products.xml").exists())
                 m_oStagingLocation = m_oStagingLocation + File.separator + "products.xml";
              }
            else if (!(m_oStagingLocation.endsWith("products.jar")) && !(m_oStagingLocation.endsWith("products.xml")))
              return null;
        }
        OiiiSourceAccess oSrcAcc = null;
        OiiiStageCompInvEntry[] oSCIEs = null;
        OiscgReadBack oReadBack = null;

        if (m_oStagingLocation != null)
        {
            oSCIEs = null;
             try
            {
                oReadBack = new OiscgReadBack();
                // A null source access means the stage cannot be opened, so no components are
                // read.
                oSrcAcc = OiscgReadBack.getSourceAccess(m_oStagingLocation);
                if (oSrcAcc == null)
                    return null;

                oSCIEs = readBackComponentInvEntries(oSrcAcc);
             }
             catch (OiscuTextException oexception){/* do nothing */}
             // Readback errors are swallowed above and in readBackComponentInvEntries, and any of
             // them ends here. The message is logged and the stage location is cleared before null
             // is returned.
             if (oSCIEs == null)
             {
                 String s = OisrbResourceLoader.getString("S_MESG_WIZARD_READBACK_FAIL");
                OiscuDebug.print(s);
                 m_oStagingLocation = null;
                 return null;
             }

            int isize = oSCIEs.length;
            // An existing vector is emptied rather than replaced, so a caller holding it sees the
            // refreshed list.
            if (m_oCompIDs == null)
             m_oCompIDs = new  OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper");
            else
             m_oCompIDs.removeAllElements();

        for(int i=0;i<isize;i++){
               try
               {
                   // The bundle is fetched before wrapping. An entry for which this call or the
                   // add raises OiscuCannotAddException is logged and left out, and the loop goes
                   // on.
                   oSCIEs[i].getResourceBundle();
                   m_oCompIDs.addElement(new OiscsStageCompIDWrapper(oSCIEs[i]));
               }
               catch (OiscuCannotAddException occaexception)
               {

                   OiscuDebug.print("Cannot add component : "+occaexception.getMessage()+oSCIEs[i]);
                   continue;
               }
          }
    }


        // Whenever a list is returned, the translations area ends in a separator.
        if (!(m_oTranslationsArea.endsWith("\\") || m_oTranslationsArea.endsWith("/")))
            m_oTranslationsArea += File.separator;

        // The source access is released once all entries have been wrapped.
        if(oSrcAcc!=null)
            oSrcAcc.dispose();

        return m_oCompIDs;
    }

   /**
    * Reads back the component inventory entries of the stage.
    * @param oSrcAcc the source access of the stage
    * @return the component inventory entries, or null if they cannot be read
    */
    private OiiiStageCompInvEntry[] readBackComponentInvEntries(OiiiSourceAccess oSrcAcc) 
    {
        if(oSrcAcc==null)
            return null;

        try
        {
                // Both exception types from the readback map to null, so callers only need a null
                // check.
                return OiscgReadBack.getAllComponentInventory(oSrcAcc);
        }
        catch (OiscuTextException oe)
        {
                return null;
        }
        catch(IOException ioe)
        {
                return null;
        }
    }


    /**
     * The overridden Thread run() method which writes the
     * message staging specification file.
     */
    public void run()
    {
        // FileWriter creates the file or truncates an existing one; a failure is logged and the
        // thread is stopped.
        try {
            printer = new PrintWriter(new BufferedWriter(
                      new FileWriter(m_oSilentMesgStageFile)));
        }
        catch(IOException ie)
        {
            OiscuDebug.print("Exception in constructor of silentthread ");
            stop();
        }
        String sep = "\"";
        // The header lines come in a fixed order: version, VERIFY_ONLY forced to FALSE, an empty
        // OUTPUT_LOG_FILE, then the quoted stage location, translations area and language list.
        printer.println("Ver=1.0");
        printer.println("VERIFY_ONLY=FALSE");


        String treatWarnsValue ="TRUE";
        if (m_bTreatWarnsAsErrors == true)
            treatWarnsValue = "TRUE";
        else
            treatWarnsValue = "FALSE";

        printer.println("OUTPUT_LOG_FILE=\"\"");
        printer.println("STAGE_LOCATION=\""+m_oStagingLocation+"\"");
        printer.println("TRANSLATIONS_AREA=\""+m_oTranslationsArea+"\"");


        // Languages are written as Locale strings joined by ", ", for example LANGUAGES="en,
        // fr_CA".
        printer.println("LANGUAGES=\"" + getLanguagesString(m_oLanguages) + "\"");
        printer.println("");

        /*****************************************/
        /******* Writing Component info to staging specification *******/
        /*****************************************/
        printer.println("[COMPONENTS]");
        // One buffer is reused for all components and cleared after each line is printed.
        StringBuffer sbuf =new StringBuffer();
        int nCompIDs = m_oCompIDs.size();
        for (int j=0; j<nCompIDs; j++)
        {
             // Elements must be OiscsStageCompIDWrapper instances. getCompIDS builds them that
             // way, while the first constructor relies on its caller.
             OiscsStageCompIDWrapper oCompIDWrapper = (OiscsStageCompIDWrapper)m_oCompIDs.elementAt(j);
             OiiiCompInstallID oCompID = oCompIDWrapper.getID();
             // Each line holds the name, the version in quotes and the platforms' common names in
             // quotes, separated by single spaces, for example compA "1.0" "<platform names>".
             sbuf.append(oCompID.getName());
             sbuf.append(" ");
             sbuf.append(sep);
             sbuf.append(oCompID.getVersion());
             sbuf.append(sep);
             sbuf.append(" ");
             Vector vPlats = oCompIDWrapper.getPlatforms();
             String sPlats = OiscuHelper.getPlatformsCommonNames(vPlats);
             sbuf.append(sep).append(sPlats).append(sep);
             printer.println(sbuf.toString());
             sbuf.setLength(0);
          }
        printer.println("");
        // Flush and close come before stop so that the written file is complete when the thread
        // ends.
        printer.flush();
        printer.close();
        stop();
    }

    /**
     * Joins the Locale strings of langs with ", " and logs the result. Elements must be Locale; an
     * empty vector gives an empty string, and [en, fr_CA] gives "en, fr_CA".
     */
    public static String getLanguagesString(Vector langs)
    {
        StringBuffer strBuf = new StringBuffer();
        int nLangs = langs.size();
        for (int i=0; i<nLangs; i++)
        {
            Locale l = (Locale)langs.elementAt(i);
            strBuf.append(l.toString());
            if (i!=nLangs-1)
                strBuf.append(", ");
        }
        OiscuDebug.print("Translating for langauges : " + strBuf.toString());
        return strBuf.toString();
    }

}
