package oracle.sysman.ois.oisc.oiscu;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import java.util.regex.Matcher;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatformGroup;
import java.io.OutputStreamWriter;
import java.util.Stack;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;

/**
  * Common routines to all OIS classes.
  *
 * Static helpers for comparing platform and language lists, converting between platform ids and
 * their names, and parsing platform and filter values given on the command line.
  *
 * Static helpers for scanning directories and for comparing and parsing language and platform
 * sets.
  *
 * Static helpers for platform lists, path checks and quoting, and for collecting queries,
 * constants and functions from the blocks of an OiscuFlow.
  *
 * A set of static helpers for building unique name suffixes, tokenizing and
 * rewriting text, mapping and looking up component file types, and comparing
 * component state.
  */

@SuppressWarnings({"unchecked"})
public final class OiscuHelper
{
  public static String          ADE_PATH = ".ade_path";

  /** Performs the ANDing of 2 input bitsets and returns the result.
   ** Returns null if any of the input arguments is null.
   ** @param a First bitset
   ** @param b Second bitset
   */
  public static BitSet and(BitSet a, BitSet b)
  {
    if (a == null || b == null)
      return null;

    // The clone keeps both inputs unchanged; the same holds in or() and xor().
    BitSet res = (BitSet)a.clone();

    res.and(b);

    return res;
  }

  /**
   * Checks the command line arguments for the -debug, -propertiesFile and
   * -printTime options.
   * @param args - the command line arguments
   * @return the command line arguments after removing a leading
   * -propertiesFile and/or -printTime option (if present)
   */
  public static String[] checkCommandLineArguments(String[] args)
                                                            throws OiscuTextException
  {
    if (args == null)
         return null;

    int nArgs = args.length;
    if (nArgs == 0)
         return args;

    for (int j = 0 ; j <nArgs ; j++)
    {
            // -debug is recognised at any position but is not removed from the returned arguments.
            if (args[j].equalsIgnoreCase("-debug"))
            {
                OiscuDebug.setCodeDebug(true);

            }
    }

    if (args[0].equalsIgnoreCase("-propertiesFile"))
    {
       // a properties file name follows the option
       if (nArgs > 1)
       {
          System.setProperty("osp.properties.file", args[1]);

          // copy the arguments after removing "-propertiesFile <filename>"
          String[] retVal = new String[nArgs-2];
          for (int i = 0; i < nArgs-2; i++)
            retVal[i] = args[i+2];

          if ((retVal.length > 0) && (retVal[0].equalsIgnoreCase("-printTime")))
          {
             int nRetValArgs = retVal.length;
             if (nRetValArgs > 1)
             {
                // The argument after -printTime is always taken as the log file, even if it starts
                // with '-'.
                OiscuTimeLogger.getTimeLogger().setLogFile(retVal[1]);

                // remove "-printTime <filename>"
                String[] retVal2 = new String[nRetValArgs-2];
                for (int i = 0; i < nRetValArgs-2; i++)
                   retVal2[i] = retVal[i+2];
                return retVal2;
             }
             else
             {
                // need default log file name
                String sOSPLogLoc = System.getProperty("OSP_Log_Location");
                String sTimeLogFile = null;
                if (sOSPLogLoc == null)
                   sTimeLogFile = "osp_time.log";
                else
                   sTimeLogFile = sOSPLogLoc + "/osp_time.log";

                OiscuTimeLogger.getTimeLogger().setLogFile(sTimeLogFile);

                // remove "-printTime"
                String[] retVal2 = new String[nRetValArgs-1];
                for (int i = 0; i < nRetValArgs-1; i++)
                  retVal2[i] = retVal[i+1];
                return retVal2;
             }
          }

          return retVal;

       }
       else
       {
          // no file name
          throw new OiscuTextException ("S_SHARED_OSP_USAGE");
       }
    }
    else if (args[0].equalsIgnoreCase("-printTime"))
    {
       // we've got a time logger option
       if (nArgs > 1)
       {
          OiscuTimeLogger.getTimeLogger().setLogFile(args[1]);

          // remove "-printTime <filename>"
          String[] retVal = new String[nArgs-2];
          for (int i = 0; i < nArgs-2; i++)
             retVal[i] = args[i+2];
          return retVal;
       }
       else
       {
          // need default log file name
          String sOSPLogLoc = System.getProperty("OSP_Log_Location");
          String sTimeLogFile = null;
          if (sOSPLogLoc == null)
             sTimeLogFile = "osp_time.log";
          else
             sTimeLogFile = sOSPLogLoc + "/osp_time.log";

          OiscuTimeLogger.getTimeLogger().setLogFile(sTimeLogFile);

          // remove "-printTime"
          String[] retVal = new String[nArgs-1];
          for (int i = 0; i < nArgs-1; i++)
            retVal[i] = args[i+1];
          return retVal;
       }
    }

    return args;
  }

  /**
    * This method checks if -variablePropertiesFile was specified as a command
    * line option and returns the remaining command line arguments. If
    * the option was specified, the file name is expected to follow the option.
    * @return String array of command line arguments.
    * @param args The input command line arguments.
    * @throws OiscuTextException If the file name was not specified after the option.
    */
  public static String[] parseCmdLineVarProps(String[] args) throws OiscuTextException
  {
    if (args[0].equalsIgnoreCase("-variablePropertiesFile"))
    {
      if (args.length < 2)
      {
          throw new OiscuTextException("No variable.properties file specified after variablePropertiesLoc option");
      }

      // A following option instead of a file name is treated the same as no file name at all.
      if (args[1].startsWith("-"))
      {
          throw new OiscuTextException("No variable.properties file specified after variablePropertiesLoc option");
      }

      String sVarPropsLoc = args[1];
      // A value wrapped in quotes has them removed before being made absolute. An opening quote
      // with no closing one only prints a debug message, leaves variable.properties unset, and
      // still drops both arguments below.
      if (sVarPropsLoc.startsWith("\""))
      {
        if (sVarPropsLoc.endsWith("\""))
        {
          sVarPropsLoc = stripQuotes(sVarPropsLoc);
          System.setProperty("variable.properties", OiixPathOps.getAbsolutePath(sVarPropsLoc));
        }
        else
        {
          Object[] sArgs = {sVarPropsLoc};
          String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
          OiscuDebug.print(sMsg);
        }
      }
      else
      {
        System.setProperty("variable.properties", OiixPathOps.getAbsolutePath(sVarPropsLoc));
      }

      int size = args.length-2;
      String[] retVal = new String[size];
      for (int i = 0; i < size; i++)
         retVal[i] = args[i+2];

      return retVal;
    }

    return args;
  }

  /** Performs the ORing of 2 input bitsets and returns the result.
   ** Returns null if any of the input arguments is null.
   ** @param a First bitset
   ** @param b Second bitset
   */
  public static BitSet or (BitSet a, BitSet b)
  {
    if (a == null || b == null)
      return null;

    BitSet res = (BitSet)a.clone();

    res.or(b);

    return res;
  }

  /** Performs the XORing of 2 input bitsets and returns the result.
   ** Returns null if any of the input arguments is null.
   ** @param a First bitset
   ** @param b Second bitset
   */
  public static BitSet xor(BitSet a, BitSet b)
  {
  if (a == null || b == null)
    return null;

    BitSet res = (BitSet)a.clone();

    res.xor(b);

    return res;
  }

  /** Returns the NOT of the input bitset.
   ** Returns null if the input argument is null.
   ** @param a The bitset of which the NOT is required.
   */
  public static BitSet not(BitSet a)
  {
    if (a == null)
      return null;

    // size() is the allocated capacity, not length(), so bits from length() up to size() are set
    // by the flip. Bits at or above size() stay clear.
    int nBits = a.size();

    BitSet oNot = (BitSet)a.clone();

    for (int i=0; i < nBits; i++)
    {
      if (oNot.get(i))
        oNot.clear(i);
      else
        oNot.set(i);
    }
    return oNot;

  }

  /** Removes enclosing square brackets and then enclosing curly braces, if present.
  */
  public static String stripBraces(String s)
  {
    if (s == null)
      return null;

    // Brackets are checked before braces, so "[{a}]" gives "a" while "{[a]}" gives "[a]".
    if (s.startsWith("[") && s.endsWith("]"))
    {
      s = s.substring(1,(s.length()-1));
    }

    if (s.startsWith("{") && s.endsWith("}"))
    {
      s = s.substring(1,(s.length()-1));
    }

    return s;
  }

  /**
    * This method removes the extra commas occuring in inference and dependency
    * strings. For example, "a,b,c,,d" will be converted to "a,b,c,d".
    * @return String extra commas removed.
    * @param s The input dependency/inference string.
    */
  public static String removeExtraCommas(String s)
  {
    if (s == null)
      return null;

    int index = s.indexOf(",,");
    // Each pass drops one comma from the first ",," run, so ",,,," needs three passes. For example
    // ",a,,,b," becomes ",a,b," and then "a,b".
    for (; index != -1; index = s.indexOf(",,"))
    {
      s = s.substring(0, index) + s.substring(index+1, s.length());

    }

    // After the loop a leading or trailing run is a single comma, so removing one character is
    // enough.
    if (s.startsWith(","))
      s = s.substring(1, s.length());

    if (s.endsWith(","))
      s = s.substring(0, s.length()-1);

    return s;
  }

  /**
   * This is used to format a string for recording it into concerned records.
   * @return String with the quotes in it escaped with a backslash.
   * @param s The input string.
   */
  public static String replaceQuotesinString(String s)
  {
    if (s == null)
      return null;

    int iStart = 0;
    int iIndex = 0;

    // Inserting a backslash shifts the quote to iIndex+1, so the next search finds it again, sees
    // the backslash before it and moves on. For example a"b becomes a\"b, and a quote already
    // written as \" is left as is.
    for (iIndex = s.indexOf("\"", iStart); iIndex != -1; iIndex = s.indexOf("\"", iStart))
    {
      if (iIndex == 0)
      {
        s = "\\" + s;
      }
      else if (s.charAt(iIndex - 1) != '\\')
      {
        s = s.substring(0, iIndex) + "\\" + s.substring(iIndex, s.length());
      }

      iStart = iIndex + 1;
    }

    return s;
  }

  /**
   * Gets a acceptable representation of the input string s for generation to inventory.
   *
   * @param s the input String.
   * @return the modified string.
   */
  public static String getTextString(String s)
  {
    if (s == null || s.equals(""))
    {
      // The empty marker "" contains quotes, so it also goes through padWithQuotes below.
      s = "\"\"";
    }
    else
    {
      if (s.indexOf("\"") != -1 || s.indexOf("\\") != -1 ||
          s.indexOf("\t") != -1 || s.indexOf("\n") != -1 || s.indexOf("\r") != -1)
        s = replaceSpecialCharsForGeneration(s);
    }

    // Quoting is decided after escaping, so any string that had a quote is always padded.
    if (s.indexOf(" ") != -1 || s.indexOf("\"") != -1 || s.indexOf(",") != -1)
    {
      s = padWithQuotes(s);
    }

    return s;
  }


  /**
   * Pads the input string with quotes.
   * @return the modified string.
   * @param s the input String.
   */
  public static String padWithQuotesIfNewLineFound(String s)
  {
    return padWithQuotes(s);
  }

  /** Gets a acceptable representation of the input string s for generation
    ** to inventory. Handles the case of a list of strings.
    ** @param s the input String.
    */
  public static String getTextStringList(String s)
  {
    // Unlike getTextString, empty or null input gives an empty string and no quoting is applied.
    if ((s == null) || (s.equals("")))
    {
      s = "";
    }
    else
    {
      if (s.indexOf("\"") != -1 || s.indexOf("\\") != -1 ||
          s.indexOf("\t") != -1 || s.indexOf("\n") != -1 || s.indexOf("\r") != -1)
        s = replaceSpecialCharsForGenerationOfStringList(s);
    }

    return s;
  }


  /** Gets an acceptable representation of the input path s for generation
    ** to inventory. An empty path becomes a pair of quotes; a path containing
    ** spaces is padded with quotes. No other processing is done.
    ** @param s the input String.
    */
  public static String getTextPath(String s)
  {
    // An empty path becomes "", which has no space and so is not padded further.
    if ((s == null) || (s.equals("")))
    {
      s = "\"\"";
    }

    if (s.indexOf(" ") != -1)
    {
      s = padWithQuotes(s);
    }

    return s;
  }


  /** Same as <code>getTextPath</code>, but also pads the path with quotes
    ** when it contains both '<' and '>'.
    ** @param s the input String.
    */
  public static String getTextPathForFilesWithSLVs(String s)
  {
    if ((s == null) || (s.equals("")))
    {
      s = "\"\"";
    }

    // '<' and '>' must both appear, in any order, for this test to pass.
    if (s.indexOf(" ") != -1 || (s.indexOf("<") != -1 && s.indexOf(">") != -1))
    {
      s = padWithQuotes(s);
    }

    return s;
  }

  /**
   * Creates a backup of the specified file.
   *
   * @param sLoc - location of the file
   * @param sBackupLoc - location of the file backup
   */
  public static void createFileBackup(String sLoc, String sBackupLoc) throws IOException
  {
    File cmpBakFile = new File(sBackupLoc);

    File cmpFile = new File(sLoc);

    // A missing or read-only file is left alone and no backup is made. Otherwise the file is
    // moved, not copied, so after a successful rename nothing remains at sLoc.
    if (cmpFile.exists() && cmpFile.canWrite())
    {
      // remove an existing backup first
      if (cmpBakFile.exists())
        cmpBakFile.delete();

      // A failed rename is only logged; the caller gets no exception.
      boolean bRename = cmpFile.renameTo(cmpBakFile);
      if (bRename == false)
      {
        OiscuDebug.log("rename to bak file failed while saving ");
      }
    }
  }

  /** Returns the <code>line separator</code> in the runtime environment.
  */
  public static String getNewLine()
  {
    // "\r\n" is used only when line.separator is not set.
    return System.getProperty("line.separator", "\r\n");
  }

  /** Returns true if sPath1 and sPath2 refer to the same file. False otherwise.
  */
  public static boolean equalPaths(String sPath1, String sPath2)
  {
    if (sPath1 == null || sPath2 == null)
      return false;

    File f1 = new File(sPath1);
    File f2 = new File(sPath2);

    // Assuming path1, path2 may be local OR windows style
    String newPath1 = sPath1;
    String newPath2 = sPath2;

    // If they both exist...
    if (f1.exists() && f2.exists())
    {
      try
      {
        newPath1 = f1.getCanonicalPath();
        newPath2 = f2.getCanonicalPath();
      }
      catch(Exception e)
      {
        // default to using non-converted path vars...
        newPath1 = sPath1;
        newPath2 = sPath2;
      }
    }
    else
    {
      // convert all separators to the platform file separator
      newPath1 = sPath1.replace('/', File.separatorChar);
      newPath1 = newPath1.replace('\\', File.separatorChar);

      newPath2 = sPath2.replace('/', File.separatorChar);
      newPath2 = newPath2.replace('\\', File.separatorChar);

      // Remove any traing file separators
      if (newPath1.endsWith(File.separator))
        newPath1 = newPath1.substring(0, newPath1.length()-1);

      if (newPath2.endsWith(File.separator))
        newPath2 = newPath2.substring(0, newPath2.length()-1);
    }

    // Case matters only where isCurrentPlatformUNIX() reports true.
    if (isCurrentPlatformCaseSensitive())
      return newPath1.equals(newPath2);
    else
      return newPath1.equalsIgnoreCase(newPath2);
  }

  public static boolean isCurrentPlatformCaseSensitive()
  {
    return isCurrentPlatformUNIX();
  }

  public static boolean isCurrentPlatformUNIX()
  {
    int iCurPlat = OiixPlatform.getCurrentPlatform();
    return OiixPlatform.isPlatInGroup(-1, iCurPlat);
  }

  public static boolean isCurrentPlatformWINDOWS()
  {
    return OiixPlatform.isPlatInGroup(
      -3,
      OiixPlatform.getCurrentPlatform());
  }


  /** Extracts the file name portion from the input file path and returns it.
  */
  public static String extractFilename(String sFilePath)
  {
    if (sFilePath == null)
      return null;

    // normalize fileSeparator first
    String newPath = sFilePath.replace('/', File.separatorChar);
    newPath = newPath.replace('\\', File.separatorChar);

    String sFilename = new String();
    // A trailing separator gives an empty name; a path with no separator is returned whole, with
    // its separators normalised.
    int offset = newPath.lastIndexOf(File.separatorChar);

    if (offset == -1)
    {
      sFilename = newPath;
    }
    else
    {
      sFilename = newPath.substring(offset+1);
    }

    return sFilename;
  }


  /** Extracts the file path portion from the input file path and returns it.
  */
public static String extractFilePath(String sFile)
{
    if (sFile == null)
            return null;

  // normalize fileSeparator first
  String  newPath = sFile.replace('/', File.separatorChar);
    newPath = newPath.replace('\\', File.separatorChar);

  String sFilePath = new String();
  int       offset = newPath.lastIndexOf(File.separatorChar);

  // With no separator the result is an empty string, not null. "/a" also gives an empty string.
  if (offset != -1)
  {
    sFilePath = newPath.substring(0, offset);
  }

  return sFilePath;
}

  /** Concatenates a set of strings, separated by sepStr (a space if null).
    ** @param args the strings to concatenate
    ** @param sepStr the separator
    ***/
  public static String concatStrings(String[] args,String sepStr)
  {
        StringBuffer strBuf = new StringBuffer("");

        if (args == null || args.length <= 0)
          return(strBuf.toString());

        if (sepStr == null)
          sepStr = new String(" ");

        int len = args.length;
        // The separator goes only between elements; a null element is appended as the text "null".
        for(int i = 0;i < len-1;i++)
        {
          strBuf.append(args[i]).append(sepStr);
        }

   strBuf.append(args[len-1]);
        return strBuf.toString();

  }

  /**
   *  Checks for the existence of the given filename and directory
   *  @param filename path for file/directory
   *  @return false if it does not exist, else true
   */
  public static boolean isPathExisting(String filename)
  {
    File     path = new File(filename);

    if(path.exists())
           return true;
        else
         return false;
  }


  /** Removes the specified directory (and its contents) from disk.
  */
  public static void removeDirectory(String sLoc)
  {
    if (sLoc == null || sLoc.equals(""))
      return;

    OiixPathOps.getNativeForm(sLoc);

    // Delete it's files...
    File f = new File(sLoc);

    if (f.exists())
      OiixFileOps.recdelete(f);
  }

  /**
   * Checks to see if the loction of the CD is a valid location for multiple
   * CD support
   */
   public static void validateMultiCDLoc(String loc) throws OiscuTextException
  {
    // On UNIX, for example, the location must end with /Disk1/stage/products.xml. The separator is
    // passed so the message can show it.
    String validLocEnd = File.separator + "Disk1" + File.separator + "stage" + File.separator + "products.xml";

    if(!loc.endsWith(validLocEnd))
    {
      Object[] params = {File.separator};
            throw new OiscuTextException("S_TEXT_INVALID_STAGE_LOCATION",params);
    }
  }

  /**
   * Creates the new directory
   */
   public static void createNewDirectory(String loc) throws OiscuDirCreateFailException
  {
    File path = new File(loc);
    // An existing path, even a plain file, returns without error. Only a failed mkdirs() raises
    // OiscuDirCreateFailException.
    if(!path.exists())
    {
      if(path.mkdirs())
        return;
      else
      throw new OiscuDirCreateFailException();
    }
   }

  /**
   * Gets the lib type as a string corressponding to the library type (int value)
   */
  public static String getLibTypeName(int iLibType)
  {
    // Only 0, 1 and 2 have names; any other value gives null.
    switch (iLibType)
    {
      case 0:
                     return "ACTION_LIB";

      case 1:
                     return "QUERY_LIB";

      case 2:
                     return "DIALOG_LIB";
    }

    return null;
  }

  /**
    * This method converts a Vector to an OiscuUniqueVector. It creates a new
    * OiscuUniqueVector from the input Vector and returns it.
    * @param vector The input Vector.
    * @return OiscuUniqueVector Converted OiscuUniqueVector object.
    */
  public static OiscuUniqueVector toUniqueVector(Vector vector) throws OiscuTextException, OiscuCannotAddException
  {
      OiscuUniqueVector uv = null;

      if ((vector == null) || ( vector.size() == 0))
    return null;


      int i;

      // The first element fixes the exact class. Because getClass() is compared with equals, a
      // subclass of that class is rejected as well.
      Class objType = vector.elementAt(0).getClass();
      String className = objType.getName();

      uv = new OiscuUniqueVector(className, vector.size(), 1);

      i = 0;
      while( i < vector.size() )
      {
    Object obj = vector.elementAt(i);


    try
    {
      // i advances only after a successful add. A class mismatch or a rejected duplicate ends the
      // conversion with an exception, and the partly filled vector is discarded.
      if (obj.getClass().equals(objType))
      {
        uv.addElement(obj);
        i++;
      }
      else
        throw new OiscuTextException("S_INCOMPATIBLE_CLASS");

    }
    catch(OiscuCannotAddException e)
    {
      Object[] args = {obj};
      // The duplicate is rethrown with the offending object as its message argument.
      throw new OiscuCannotAddException("S_TEXT_DUPLICATE_ENTRY", args);
    }
      }

      return uv;
  }

  /**
    * This method converts an enumeration to an OiscuUniqueVector. It creates a
    * new OiscuUniqueVector from the input Enumeration adnd returns it.
    * @param enumeration The input Enumeration.
    * @return OiscuUniqueVector Converted OiscuUniqueVector object.
    */
  public static OiscuUniqueVector toUniqueVector(Enumeration enumeration) throws OiscuTextException, OiscuCannotAddException
  {
      OiscuUniqueVector uv = null;

      if ( enumeration == null)
    return null;

      // The enumeration must hold at least one element. nextElement() on an empty Enumeration
      // throws NoSuchElementException instead of returning null.
      Object oFirst = enumeration.nextElement();
      Class objType = oFirst.getClass();
      String className = objType.getName();
      // collect all elements, the first one included
      Vector elements = new Vector();
      elements.addElement(oFirst);
      while(enumeration.hasMoreElements())
      {
    elements.addElement(enumeration.nextElement());
      }
      int intEnumSize = elements.size();
      uv = new OiscuUniqueVector(className, intEnumSize, 1);

      int i = 0;
      while( i < intEnumSize)
      {
    Object obj = elements.elementAt(i);

    try
    {
      if (obj.getClass().equals(objType))
      {
        uv.addElement(obj);
        i++;
      }
      else
        throw new OiscuTextException("S_INCOMPATIBLE_CLASS");
    }
    catch(OiscuCannotAddException e)
    {
      Object[] args = {obj};
      throw new OiscuCannotAddException("S_TEXT_DUPLICATE_ENTRY", args);
    }
      }

      return uv;
  }

  /**
    * This method compares 2 arrays of int and returns a boolean representing
    * if they are equal.
    * @param plats1 The first array.
    * @param plats2 The second array.
    * @return boolean true if the arrays are equal, false otherwise.
    */
  public static boolean equalIntArrays(int[] plats1, int[] plats2)
  {
      if (plats1 == null)
    if (plats2 == null)
      return true;
    else
      return false;
      if (plats2 == null)
    return false;

      boolean bMatch = true;
      int iAlen = plats1.length;
      if (plats2.length != iAlen)
    return false;
      int iPlat1;
      int i, j = 0;

      // Equal length plus every value of plats1 occurring somewhere in plats2. Order and repeat
      // counts are not compared, so {1,1,2} matches {1,2,2}.
      for (i=0; bMatch && i < iAlen; i++)
      {
    iPlat1 = plats1[i];

    for (j=0; j < iAlen && iPlat1 != plats2[j]; j++)
      ;

    if (j == iAlen)
      bMatch = false;
      }
      return bMatch;
  }

  /**
    * This method compares 2 OiscuUniqueVectors object to know if they are equal or not.
    * @param uv1 The first OiscuUniqueVector object.
    * @param uv2 The second OiscuUniqueVector object.
    * @return boolean true if they are equal, false otherwise.
    */
public static boolean equalUniqueVectors(OiscuUniqueVector uv1, OiscuUniqueVector uv2)
{
    if (uv1 == null)
      if (uv2 == null)
        return true;
      else
        return false;

    if (uv2 == null)
      return false;

      boolean bMatch = true;
      int iAlen = uv1.size();

      if (uv2.size() != iAlen)
    return false;

      int i, j = 0;

      // Same test as equalIntArrays using equals(): equal sizes, and each element of uv1 found
      // somewhere in uv2, in any order.
      for (i=0; bMatch && i < iAlen; i++)
      {
    for (j=0; j < iAlen && !uv1.elementAt(i).equals(uv2.elementAt(j)); j++)
      ;

    if (j == iAlen)
      bMatch = false;
      }
      return bMatch;
 }

  /**
    * This method compares 2 Vector objects to know if they are equal or not.
    * @param v1 The first Vector object.
    * @param v2 The second Vector object.
    * @return boolean true if they are equal, false otherwise.
    */
  public static boolean equalVectors(Vector v1, Vector v2)
  {
      if (v1 == null)
    if (v2 == null)
      return true;
    else
      return false;

      if (v2 == null)
    return false;

      boolean bMatch = true;
      int iAlen = v1.size();

      if (v2.size() != iAlen)
    return false;

      int i, j = 0;

      // Same test as equalUniqueVectors using equals(): equal sizes, and each element of v1 found
      // somewhere in v2, in any order.
      for (i=0; bMatch && i < iAlen; i++)
      {
    for (j=0; j < iAlen && !v1.elementAt(i).equals(v2.elementAt(j)); j++)
      ;

    if (j == iAlen)
      bMatch = false;
      }
      return bMatch;
 }

  /**
    * This methods checks if the contents of the OiscuUniqueVector object, uv1 is a subset
    * of the OiscuUniuqeVector object, uv2. The elements in the 2 vectors may not be in any
    * particular order.
    * @param uv1 The first OiscuUniqueVector.
    * @param uv2 The second OiscuUniqueVector.
    * @return boolean true if uv1 is a subset of uv2, false otherwise.
    */
public static boolean containsUniqueVector(OiscuUniqueVector uv1, OiscuUniqueVector uv2)
{
    // Both null count as contained. A null uv1 with a non-null uv2 gives false.
    if (uv1 == null)
      if (uv2 == null)
        return true;
      else
        return false;

    if (uv2 == null)
      return false;

    boolean bMatch = true;
    int uv1Siz = uv1.size();
    int uv2Siz = uv2.size();
    // A larger uv1 cannot be a subset, so this returns false before any search.
    if (uv2Siz < uv1Siz) return false;

    int i;
    for (i=0; bMatch && i < uv1Siz; i++)
    {
      if (!uv2.contains(uv1.elementAt(i)))
        bMatch = false;
    }
    return bMatch;
}

  /**
    * This methods checks if every element of uv1 is found in uv2 as the very same
    * object reference.
    * @param uv1 The first OiscuUniqueVector.
    * @param uv2 The second OiscuUniqueVector.
    * @return boolean true if uv1 is a subset of uv2 by reference, false otherwise.
    */
public static boolean containsUniqueVectorWithReferences(OiscuUniqueVector uv1, OiscuUniqueVector uv2)
{
    if (uv1 == null)
      if (uv2 == null)
        return true;
      else
        return false;

    if (uv2 == null)
      return false;

    boolean bMatch = true;
    int uv1Siz = uv1.size();
    int uv2Siz = uv2.size();
    if (uv2Siz < uv1Siz) return false;

    int i;
    for (i=0; bMatch && i < uv1Siz; i++)
    {
      Object oSearchFor = uv1.elementAt(i);
      // indexOf returns only the first element equal to oSearchFor, so the match counts only if
      // that first equal element is the very same reference; an identical reference later in uv2
      // is never considered.
      int iMatchIndex = uv2.indexOf(oSearchFor);

      if (iMatchIndex != -1)//found
      {
        Object oMatchObj = uv2.elementAt(iMatchIndex);
        if (oMatchObj == oSearchFor && oMatchObj.equals(oSearchFor)) //matches fully, is ok
        {

        }
        else// if it does not match even partially its bad.
          bMatch = false;
      }
      else// not found
          bMatch = false;

    }
    return bMatch;
}

  /**
    * Returns the elements of uv1 that are not found in uv2 as the very same
    * object reference.
    */
public static OiscuUniqueVector findDiffInVectorsWithReferences(OiscuUniqueVector uv1, OiscuUniqueVector uv2)
{
    OiscuUniqueVector returnVec = new OiscuUniqueVector("java.lang.Object");

    // A null uv1 gives null whatever uv2 is.
    if (uv1 == null)
      if (uv2 == null)
        return null;
      else
        return null;

    // When uv2 is null, uv1 itself is returned rather than a new vector, so changes to the result
    // change uv1.
    if (uv2 == null)
      return uv1;

    int uv1Siz = uv1.size();

    int i;
    for (i=0; i < uv1Siz; i++)
    {
      Object oSearchFor = uv1.elementAt(i);
      // As in containsUniqueVectorWithReferences, only the first equal element of uv2 is checked
      // for reference identity; an equal but distinct object puts oSearchFor in the result.
      int iMatchIndex = uv2.indexOf(oSearchFor);

      if (iMatchIndex != -1)//found
      {
        Object oMatchObj = uv2.elementAt(iMatchIndex);
        if (oMatchObj == oSearchFor && oMatchObj.equals(oSearchFor)) //matches fully, is ok
        {

        }
        else
        {
          // The contains check keeps repeated elements of uv1 to a single entry in the result.
          if (returnVec.contains(oSearchFor) == false)// not found
          {
            try
            {
              returnVec.addElement(oSearchFor);
            }
            catch(OiscuCannotAddException oex)
            {}
          }
        }
      }
      else// not found in uv2
      {
        if (returnVec.contains(oSearchFor) == false)// not found
        {
          try
          {
            returnVec.addElement(oSearchFor);
          }
          catch(OiscuCannotAddException oex)
          {}
        }
      }
    }
    return returnVec;
  }

  public static void copyUniqueVectorElements(OiscuUniqueVector uv1, OiscuUniqueVector uv2)
  {
    if (uv1 == null || uv1.size() <= 0) return;

    int i;

    // Elements that uv2 refuses to add are skipped silently, so uv2 may end up with fewer entries
    // than uv1.
    for (i=0; i < uv1.size();i++)
    {
      try
      {
        uv2.addElement(uv1.elementAt(i));
      }
      catch(OiscuCannotAddException e)
      {
      }
     }
  }

  /**
    * This methods checks if the vector of Integers plats1, contains all the elements
    * in the vector of Integers, plats2.
    * @param plats1 The first Vector.
    * @param plats2 The second Vector.
    * @return boolean true if plats1 contains all the elements in plats2, false otherwise.
    */
  public static boolean containsPlatforms(Vector plats1, Vector plats2)
  {
  boolean bContainsPlats = true;

    if (plats1 == null)
    if (plats2 == null)
      return true;
    else
      return false;

    if (plats2 == null)
      return false;

    for ( int i = 0; i < plats2.size(); i++)
    {
    // plats2 must hold only Integers, or the cast throws ClassCastException. indexOf compares them
    // by value through equals.
    Integer plat2 = (Integer)plats2.elementAt(i);
    if ( plats1.indexOf ( plat2 ) == -1 )
    {
      bContainsPlats = false;
      break;
    }
    }

  return bContainsPlats;

  }


  /**
   * The method checks if one Vector is contained in the other i.e.
   * containsVector(Vector v1, Vector v2) --> v2 is contained in v1
   * Returns true in case of:
   * 1. Both are null
   * 2. Both are empty
   * 3. If all the elements of v2 are present in v1
   */
  public static boolean containsLanguages(OiscuUniqueVector lang1, OiscuUniqueVector lang2) {
    // Three cases arise
    // 1. Both are null
    // 2. One or the other is null
    // 3. Both are NOT null
    // Case 3 is further handled as follows:
    // 3.1 Length of elements to be checked is 0
    // 3.2 Length of elements to be checked is greater than 0
    boolean bContainsLangs = true;
    if (lang1 == null) {
      if (lang2 == null) // returns true only if both are null
        return true;
      else
        return false;
    } else {
      if (lang2 == null)
        return false;
    }
    // An empty lang2 yields true. Each element is matched by equals through indexOf.
    for (int i = 0; i < lang2.size(); i++) {
      Object lang = lang2.elementAt(i);
      if (lang1.indexOf(lang) == -1) {
        bContainsLangs = false;
        break;
      }
    }
    return bContainsLangs;
  }

/**
   * The method checks if one Vector contains any of platforms from other
   * Returns true in case of:
   * 1. Both are null
   * 2. Both are not null and atleast one platform is common
   */
  public static boolean containsAnyOfPlatforms(Vector plats1, Vector plats2) {

    boolean bContainsPlats = false;
    if (plats1 == null) {
      return (plats2 == null);
    }
    else{
      if (plats2 == null)
        return false;
    }
    // An empty plats2 yields false. Elements of plats2 must be Integers, or the cast throws
    // ClassCastException.
    for (int i = 0; i < plats2.size(); i++) {
      Integer plat2 = (Integer) plats2.elementAt(i);
      if (plats1.indexOf(plat2) != -1) {
        bContainsPlats = true;
        break;
      }
    }
    return bContainsPlats;
  }

  /**
   * The method checks if one Vector contains any of languages from other
   * Returns true in case of:
   * 1. Both are null
   * 2. Both are not null and atleast one language is common
   */
  public static boolean containsAnyOfLanguages(Vector langs1, Vector langs2) {

    boolean bContainsLangs = false;
    if (langs1 == null) {
      return (langs2 == null);
    }
    else{
      if (langs2 == null)
        return false;
    }
    // An empty langs2 yields false. Elements of langs2 must be Locales, or the cast throws
    // ClassCastException.
    for (int i = 0; i < langs2.size(); i++) {
      Locale lang2 = (Locale) langs2.elementAt(i);
      if (langs1.indexOf(lang2) != -1) {
        bContainsLangs = true;
        break;
      }
    }
    return bContainsLangs;
  }

/**
 * This static method converts a vector to an integer array
 *
 * @param 	vin	The vector to be converted to an integer array
 * @return	The integer array that it contains
 */
  public static int[] VectortoInt(OiscuUniqueVector vin) {
    if (vin == null)
      return null;
    return (vectortoInt(vin.toVector()));
  }

  public static int[] vectortoInt(Vector vin) {
  if(vin == null)
  return null;
 int len = vin.size();
 int iVect[] = new int[len];

 for(int i=0;i<len;i++)
  iVect[i] = (Integer)((Integer)vin.elementAt(i)).intValue();
 return iVect;
}

  public static String removeExtraCharsAddedWhileText(String s) {
    String sInput = s;
    int size = sInput.length();
    StringBuffer formatted = new StringBuffer("");
    for (int i = 0; i < size ; i++) {
      if (sInput.charAt(i) == '\\' && i + 1 < size) {
        // A doubled backslash becomes one. A backslash before any other character is kept along
        // with that character, so the characters a\\b become a\b, while a\tb stays unchanged.
        if (sInput.charAt(i + 1) == '\\') {
          formatted.append("\\");
          i++;
        }
        else {
          formatted.append("\\");
          formatted.append(sInput.charAt(i + 1));
          i++;
        }
      }
      else {
        formatted.append(sInput.charAt(i));
      }
    }
    return formatted.toString();
  }

/**
 * This static method converts a vector of strings to a comma separated string
 *
 * @param 	vin	The vector to be converted
 * @return	The comma separated string, or an empty string for a null or empty vector
 */

 public static String vectortoString(Vector vin) {
  if(vin == null)
    return "";
  int len = vin.size();
  if (len == 0)
    return "";
  StringBuffer strBuf = new StringBuffer("");

  for(int i=0;i<len;i++)
  {
    // Elements must be Strings, or the cast throws ClassCastException.
    String sActualStr = (String)vin.elementAt(i);
    sActualStr = sActualStr.trim();
    strBuf = strBuf.append((String)vin.elementAt(i));
    strBuf = strBuf.append(",");
  }
  // Each element got a trailing comma, and the last one is cut here, so ["a","b"] gives "a,b".
  String sValue = strBuf.toString();
  if (sValue.endsWith(",")) {
    int iLength = sValue.length();
    sValue = sValue.substring(0, iLength-1);
  }
  return sValue;
}

/**
 * This static method check whether oracle.sysman.ois.oisc.oiscu.OiscuExpression contains any Query
 * object.
 *
 * @param 	exp	The Expression to be checked
 * @return	true if OiscuExpression object constains any oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper
 */
  public static boolean expressionContainsQuery(OiscuExpression exp) {
    Vector expVector = exp.getValue();
    int size = expVector.size();
    for(int i = 0; i < size; i++) {
      // Returns at the first query wrapper. Every element must be an OiscfIAnalyzable, or the cast
      // throws ClassCastException.
      OiscfIAnalyzable item = (OiscfIAnalyzable)expVector.elementAt(i);
      if(item instanceof OiscfQueryWrapper)
        return true;
    }
    return false;
  }

  public static void isAssignmentSecure(OiscuExpression exp, Object var, OiscsInstallComponent oComp)
    throws OiscuTextException {
    int iRetValue = 0;
    Vector vExp = new Vector();
    int nExpSize = 0;

    // A secured target variable may receive any value, so the expression is not examined.
    if(var != null && var instanceof OiscsVariable && ((OiscsVariable)var).isSecured()) {
      return;
    }

    if(exp != null) {
      vExp    = exp.getValue();
      if (containsSecuredVariables(exp,oComp)){
        nExpSize = vExp.size();
        OiscuUniqueVector vRefVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
        Object obj = new Object();
        // iRetValue records why the check failed: 1 means a secured variable appears directly in
        // the expression, and 2 means one is referenced through a query. The first hit ends the
        // scan.
        for(int i=0; i < nExpSize; i++) {
          obj = vExp.elementAt(i);

          if(obj instanceof OiscsVariable) {
            if (((OiscsVariable)obj).isSecured()) {
              iRetValue = 1;
              break;
            }
          }
          else if (obj instanceof OiscfQueryWrapper) {
            OiscfQueryWrapper query = (OiscfQueryWrapper)obj;
            query.getRefVars(oComp,vRefVars);
            int len = vRefVars.size();
            for(int j = 0; j < len; j++) {
              if (((OiscsVariable) vRefVars.elementAt(j)).isSecured()) {
                iRetValue  = 2;
                break;
              }
            }
            if (iRetValue != 0)
              break;
          }
        }//End of For
      }//if (containsSecuredVariables(exp,oComp))
    }//End of if(exp != null)

    // A non-null var means an assignment. A null var means the expression is an action argument,
    // which gets its own messages.
    switch(iRetValue) {
      case 1 :
          if(var != null)
          throw new OiscuTextException("S_INSECURE_ASSIGNMENT");
          else if(vExp != null && nExpSize >= 1)
          throw new OiscuTextException("S_ACTION_ARG_HAS_SECUREVAR");
          else
            return;
      case 2 :
        if(var != null)
          throw new OiscuTextException("S_INSECURE_QUERY_ASSIGNMENT");
        else
          throw new OiscuTextException("S_INSECURE_ACTIONARG_QUERY_ASSIGNMENT");
      default:
        return;
    }

  }

  public static Object checkDuplicatesInVector(Vector v) {
    if (v == null)
      return null;
    int nSize = v.size();

    Vector vUnqVector = new Vector(nSize);
    for (int i = 0; i < nSize; i++) {
      Object oElem = v.elementAt(i);
      // Returns the first element equal to an earlier one, e.g. the second a in [a, b, a]. A null
      // result means either no duplicate or a duplicated null. Vector.contains uses equals, so the
      // check is quadratic in the size.
      if (vUnqVector.contains(oElem)) {
        return oElem;
      }
      else
        vUnqVector.addElement(oElem);
    }
    return null;
  }

  public static void createDirectory(String dirname)
  {
    File file = new File(dirname);
    // mkdirs also creates missing parent directories, and its result is not checked.
    file.mkdirs();
  }

  /**
   * This static methods converts an int array to a OiscuUniqueVector.
   */
  public static OiscuUniqueVector IntArrtoOiscuUniqueVector(int vin[]) {
    if (vin == null)
      return null;
    int len = vin.length;
    OiscuUniqueVector Vect = new OiscuUniqueVector("java.lang.Integer", len, 2);

    for (int i=0; i<len; i++) {
      try {
        // Elements the vector refuses are skipped silently, so the result may be shorter than the
        // array.
        Vect.addElement(new Integer(vin[i]));
      }
      catch (OiscuCannotAddException e) {}
    }
    return Vect;
  }

  /**
   * This static method converts an int array to a Vector
   */
  public static Vector intArrtoVector(int vin[]) {
    if (vin == null)
      return null;
    int len = vin.length;
    Vector vect = new Vector(len);
    for (int i=0; i<len; i++) {
      vect.addElement(new Integer(vin[i]));
    }
    return vect;
  }

  /**
   * This static methods converts an array of Locales to an OiscuUniqueVector of Locales
   */
  public static OiscuUniqueVector LocaleArrtoVector(Locale vin[]) {
    if (vin == null)
      return null;

    int len = vin.length;
    OiscuUniqueVector vect = new OiscuUniqueVector("java.util.Locale");

    for (int i=0; i<len; i++) {
      try {
        // Refused Locales are only logged and skipped.
        vect.addElement(vin[i]);
      }
      catch (OiscuCannotAddException e) {
        OiscuDebug.print("Cannot add Locale");
      }
    }
    return vect;
  }

  public static  int[] vectorToIntArr(Vector vInts) throws OiscuTextException{
    if (vInts == null)
      return null;
    int len = vInts.size();
    int[] aiInts = new int[len];

    for (int i=0; i<len; i++) {
      Object o = vInts.elementAt(i);
      // A non-Integer element, including null, aborts with S_ERROR, since instanceof is false for
      // null.
      if(!(o instanceof Integer))
        throw new OiscuTextException("S_ERROR");
      Integer oInt = (Integer)o;
      aiInts[i] = oInt.intValue();
    }
    return aiInts;
  }

  public static Locale StringToLocale(String localeString) throws OiscuTextException{
    // StringTokenizer drops empty tokens, so "en__US" and "en_US" give the same Locale, and "" or
    // "_" yields no tokens and throws.
    StringTokenizer sToken = new StringTokenizer(localeString, "_");
    Vector language = new Vector();
    int i = 0;
    Locale langLocale = new Locale("en", "US");
    while (sToken.hasMoreTokens()) {
      language.addElement(sToken.nextToken());
    }
    // "fr" gives language "fr" with no country, and "en_US" gives language "en" with country "US".
    // Three or more parts, such as "a_b_c", throw S_LANGUAGE_ERROR.
    if (language.size() < 1 || language.size() > 2) {
      throw new OiscuTextException("S_LANGUAGE_ERROR");
    }
    else {
      if (language.size() == 1) {
        langLocale = new Locale((String)language.elementAt(0), "");
      }
      else{
        langLocale = new Locale((String)language.elementAt(0), (String)language.elementAt(1));
      }
    }
    return langLocale;
  }

  public static OiscuUniqueVector cloneIntegerUniqueVector(OiscuUniqueVector intVector)
    throws OiscuTextException {
    // Only vectors declared for java.lang.Integer are accepted. Each element is copied into a new
    // Integer.
    if(!intVector.getElementClassName().equals("java.lang.Integer"))
      throw new OiscuTextException("S_NOT_AN_INTEGER_VECTOR");
    OiscuUniqueVector newVector = new OiscuUniqueVector("java.lang.Integer");
    int size = intVector.size();
    Integer newInt;
    for(int i = 0; i < size; i++) {
      newInt = new Integer(((Integer)intVector.elementAt(i)).intValue());
      try {
        newVector.addElement(newInt);
      }
      catch(OiscuCannotAddException e) {
        //Do nothing - Impossible
      }
    }
    return newVector;
  }

  public static OiscuUniqueVector convertVectortoUniqueVector(Vector vObject, String sClassName)
    throws OiscuTextException {
    OiscuUniqueVector newVector = new OiscuUniqueVector(sClassName);
    Object newObj;
    int size = vObject.size();
    for(int i = 0; i < size; i++) {
      newObj = vObject.elementAt(i);
      try {
        // One refused element aborts the whole conversion, so no partial vector is returned.
        newVector.addElement(newObj);
      }
      catch(OiscuCannotAddException e) {
  throw new OiscuTextException("Cannot Add Object");
      }
    }
    return newVector;
  }

  /**
   * This static method returns true if the source variable names in a filename are properly
   * delimited.
   *
   * @param		filename				file in which source var names to be checked
   * @param		cSrcVarStartDelimiter	start delimiter of a source variable name
   * @param		cSrcVarEndDelimiter		end delimiter of a source variable name
   */

  public static boolean validateFilename(String filename, char cSrcVarStartDelimiter,
                                         char cSrcVarEndDelimiter) {
    int nStartPos = 0;
    int nEndPos = 0;
    int nNextStartPos = 0;

    nStartPos = filename.indexOf(cSrcVarStartDelimiter, nEndPos);
    // Each start delimiter must be followed by an end delimiter with at least one character
    // between them, and the next start must come after that end. With '[' and ']', "a[b]c[d]"
    // passes, while "a[]b", "a[b[c]]" and "a[b" fail.
    while (nStartPos != -1) { // There is a src var name start
      nEndPos = filename.indexOf(cSrcVarEndDelimiter, nStartPos + 1);
      if ((nEndPos == -1) || (nEndPos == nStartPos + 1))
        return false;
      nNextStartPos = filename.indexOf(cSrcVarStartDelimiter, nStartPos + 1);
      if (nNextStartPos != -1) { // There is a next src var name start
        if (nNextStartPos < nEndPos) // End delimiter occurs after next start
          return false;
        else // next start occurs after the end delimiter
        {
          nEndPos = nNextStartPos + 1;
          nStartPos = nNextStartPos;
        }
      }
      else // There is no next start
      {
        nStartPos = -1;
        // nEndPos now points just past the last name's end delimiter, so the check below finds an
        // end delimiter left over after it; "a[b]c]" fails there.
        nEndPos++;
      }
    }
    if (filename.indexOf(cSrcVarEndDelimiter, nEndPos) != -1)
      return false; // found another end delimitor; unbalanced
    return true;
  }


  /**
   * This static method returns true if the source variable names in a filename are properly
   * delimited. It also adds the tokens to vTokens vecotr.
   *
   * @param		filename				file in which source var names to be checked
   * @param		cSrcVarStartDelimiter	start delimiter of a source variable name
   * @param		cSrcVarEndDelimiter		end delimiter of a source variable name
   * @param		vTokens					Vector to which the tokens will be added
   */

  public static boolean validateFilenameForTokens(String filename, char cSrcVarStartDelimiter,
                                         char cSrcVarEndDelimiter,
                                         Vector vTokens) {

    int nStartPos = 0;
    int nEndPos = 0;
    int nNextStartPos = 0;

    nStartPos = filename.indexOf(cSrcVarStartDelimiter, nEndPos);
    while (nStartPos != -1) { // There is a src var name start
      nEndPos = filename.indexOf(cSrcVarEndDelimiter, nStartPos + 1);
      if ((nEndPos == -1) || (nEndPos == nStartPos + 1))
        return false;
      nNextStartPos = filename.indexOf(cSrcVarStartDelimiter, nStartPos + 1);
      if (nNextStartPos != -1) { // There is a next src var name start
        if (nNextStartPos < nEndPos) // End delimiter occurs after next start
          return false;
        else // next start occurs after the end delimiter
        {
          // Adds the name without its delimiters, e.g. "b" for "[b]". Names are added as the scan
          // passes them, so vTokens may already hold some names when the method returns false.
          String sub = filename.substring(nStartPos + 1, nEndPos);
          vTokens.addElement(sub);
          nEndPos = nNextStartPos + 1;
          nStartPos = nNextStartPos;
        }
      }
      else // There is no next start
      {
        nStartPos = -1;
        nEndPos++;
      }
    }
    if (filename.indexOf(cSrcVarEndDelimiter, nEndPos) != -1)
      return false; // found another end delimitor; unbalanced

    return true;
  }

  // If the component's NoOfStage is -1 (not staged), then we need to stage the component
  // for all the plaforms that are passed. If the component's NoOfStage>0, we need include
  // the existing platforms so that old platform does not get wipedout

 public static int[] getPlatformsToStage(OiscsInstallComponent oComp, int plats[], String sStgInvLocation)
    throws OiscuTextException{
    OiiiSourceAccess oSrcAccess = null;

    // Before proceeding, remove the file separator  at the end of the path, if any
    sStgInvLocation = OiscgStagerOps.formatPath(sStgInvLocation);

    int[] compPlats;
    // The comp may not be staged at all - so throws exception.
    try {
      // Platforms already staged take priority. getStagedPlatforms throws when the component was
      // never staged, and the declared platforms are used instead.
      compPlats = oComp.getStagedPlatforms();
    } catch(OiscuTextException e) {
      compPlats = oComp.getPlatforms();
    }

    if (plats == null)
      plats = compPlats;
    else
      plats = filterIntArr(plats, compPlats);

    OiiiCompInstallID compID = oComp.getID();

    OiiiStageCompInvEntry scie = null;
    // If the staging area does not exist,
    // returns those platforms which are passed.
    if(exists(sStgInvLocation)) {
      oSrcAccess = OiscgReadBack.getSourceAccess(sStgInvLocation);
      OiiiStageInventory si = oSrcAccess.getStageInventory();
      scie = si.getStageCompInvEntry(compID);
    }

    // A missing staging area and a component absent from it both return the requested platforms
    // unchanged.
    if(scie == null) // If the component is not in the staging area,
      // returns those platforms which are passed.
      return plats;
    //getPlatforms returns a Vector contatining Integers.
    Vector existingPlats = scie.getPlatforms();

    // convert this vector to an array.
    OiscuUniqueVector oPlatsToStage = null;

    if(existingPlats != null) {
      int iExistingPlatsCount = existingPlats.size();
      oPlatsToStage = new OiscuUniqueVector("java.lang.Integer", plats.length + iExistingPlatsCount, 0);

      // Start with the requested platforms, if any.
      if(plats != null && plats.length != 0)
        oPlatsToStage = IntArrtoOiscuUniqueVector(plats);

      // Platforms already staged are added after the requested ones, and anything the vector
      // refuses is skipped. This keeps the existing staging rather than replacing it.
      for (int i = 0; i < iExistingPlatsCount; i++) {
        try {
          oPlatsToStage.addElement((Integer) existingPlats.elementAt(i));
        } catch (OiscuCannotAddException e) {
          //Ignore
        }
      }

      int iPlatsToStageCount =  oPlatsToStage.size();
      int[] platsToStage = new int[iPlatsToStageCount];
      for (int i = 0; i < iPlatsToStageCount; i++) {
        platsToStage[i] = ((Integer) oPlatsToStage.elementAt(i)).intValue();

      }
      return platsToStage;
    }
    return plats;
  }

  public static Vector getPlatformsFromStageArea(OiscsInstallComponent oComp, String sStgInvLocation)
    throws OiscuTextException,OiscuNoSuchObjectException{
    // Null arguments return null. A missing staging area, or a component not in it, throws
    // OiscuNoSuchObjectException.
    if(oComp != null && sStgInvLocation != null) {
      sStgInvLocation = OiscgStagerOps.formatPath(sStgInvLocation);
      if(!exists(sStgInvLocation)) {
         throw new OiscuNoSuchObjectException("S_COMPONENT_NOT_FOUND_IN_STAGING_AREA",oComp.getDisplayName(), sStgInvLocation);
      }
    OiiiSourceAccess oSrcAccess = OiscgReadBack.getSourceAccess(sStgInvLocation);
    OiiiStageInventory si = oSrcAccess.getStageInventory();
    OiiiCompInstallID compID = oComp.getID();

    OiiiStageCompInvEntry scie = si.getStageCompInvEntry(compID);
    if (scie == null)
      throw new OiscuNoSuchObjectException("S_COMPONENT_NOT_FOUND_IN_STAGING_AREA",oComp.getDisplayName(),sStgInvLocation);
    else
      return (scie.getPlatforms());

    }
    return null;
  }

  public static Vector getCompatCompIDsFromStageArea(OiscuUniqueVector vComps, String sStgInvLocation)
    throws OiscuTextException,OiscuNoSuchObjectException{
    Vector vCompIDs = null;
    // Null arguments return null, and a missing staging area returns an empty vector. Otherwise
    // the IDs of compatible entries for all components are collected into one vector in component
    // order.
    if(vComps != null && sStgInvLocation != null) {
      if(!exists(sStgInvLocation)) {
         return new Vector(1,1); // Returns an empty vector if the staging area does not exist
      }
      OiiiStageAreaControl oStageControl = null;
      sStgInvLocation = OiscgStagerOps.formatPath(sStgInvLocation);
      OiiiSourceAccess oSrcAccess = OiscgReadBack.getSourceAccess(sStgInvLocation);
      OiiiStageInventory si = oSrcAccess.getStageInventory();
      int nComps = vComps.size();
      vCompIDs = new Vector(nComps, 5);
      for(int i = 0; i < vComps.size(); i++){
        OiscsInstallComponent oComp = (OiscsInstallComponent)vComps.elementAt(i);
        OiiiCompInstallID compID = oComp.getID();
        Vector vCompInvEntries = si.getCompatCompEntries(compID);
        if (vCompInvEntries != null) {
          int nCompInvEntries = vCompInvEntries.size();
          for (int j = 0; j < nCompInvEntries; j++) {
             OiiiCompInvEntry cie = (OiiiCompInvEntry)vCompInvEntries.elementAt(j);
             vCompIDs.addElement(cie.getCompInstallID());
          }
        }
      }
      return vCompIDs;
    }
  return null;
  }


public static Vector computeSupportedPlats(OiscsInstallComponent oComp, int[] plats) {

    int[] compPlats;
    // The comp may not be staged at all - so throws exception.
    try {
      // Same fallback as in getPlatformsToStage: the declared platforms are used when nothing is
      // staged.
      compPlats = oComp.getStagedPlatforms();
    } catch(OiscuTextException e) {
      compPlats = oComp.getPlatforms();
    }
    if(plats == null)
      plats = compPlats;
    else
      plats = getSubsetPlatforms(plats, compPlats);

    return intArrtoVector(plats);
}

  /**
   *  This method fetches the entries from the stage area for a given component set.
   * @param vComps
   * @param sStgInvLocation - The staging area location
   * @param platsInWiz
   * @param oConflictsTable The table in which the list of conflicting entries from stage area
   *                        are populated for each component in given set of components.
   *            The key is the component and value is a vecoter of OiiiStageCompInvEntry.
   * @param oReplaceTable The vector in which entries to be replaced from the stage area
   *                      are populated.
   *            The key is the component and value is a vecoter of OiiiStageCompInvEntry.
   * @exception OiscuTextException
   * @exception OiscuNoSuchObjectException
   */

  public static void getMatchingEntriesFromStageArea(OiscuUniqueVector vComps, String sStgInvLocation,
                                                   int[] platsInWiz,
                                                    Hashtable oConflictsTable,
                                                    Hashtable oReplaceTable)
                                        throws OiscuTextException, OiscuNoSuchObjectException {
    // If any argument is null or the staging area does not exist, the method returns without
    // touching either table.
    if(vComps != null && sStgInvLocation != null
       && oConflictsTable != null && oReplaceTable != null) {
      if(!exists(sStgInvLocation)) {
         return; // Nothing to match if the staging area does not exist
      }
      OiiiStageAreaControl oStageControl = null;

      sStgInvLocation = OiscgStagerOps.formatPath(sStgInvLocation);
      try {
      OiiiSourceAccess oSrcAccess = OiscgReadBack.getSourceAccess(sStgInvLocation);
      OiiiStageInventory oStageInventory = oSrcAccess.getStageInventory();
      int nComps = vComps.size();
      OiscsInstallUnit oComponent = null;
      for(int i = 0; i < nComps; i++){
        oComponent = (OiscsInstallUnit)vComps.elementAt(i);
        OiiiStageCompInvEntry oStageCompInvEntry = null;
        // Patch sets are probed with no languages and an empty platform list. Other components are
        // probed with their own languages and the platforms from computeSupportedPlats.
        if(oComponent.isPatchSet()) {
           OiiiPatchSetInstallID psID = (OiiiPatchSetInstallID)oComponent.getID();
           OiiiCompInstallID compID = oComponent.getID();
           Vector langVect = null;
           Vector vSupportedPlats = new Vector();
           oStageCompInvEntry = new OiiiStageCompInvEntry(psID, sStgInvLocation,
                                                          ".", langVect, vSupportedPlats, ".");
        } // end if oComponent.isPatchSet()
        else{
          OiiiCompInstallID compID = oComponent.getID();
          Vector vSupportedPlats = computeSupportedPlats((OiscsInstallComponent)oComponent, platsInWiz);
          OiscuUniqueVector uvLanguages = oComponent.getLanguages();
          Vector langVect = uvLanguages.toVector();
          oStageCompInvEntry = new OiiiStageCompInvEntry(compID, sStgInvLocation,
                                                         ".", langVect,
                                                         vSupportedPlats, ".");
        }
        Vector vConflicts = oStageInventory.getConflCompEntries(oStageCompInvEntry);
        Vector vEntriesToReplace = oStageInventory.getReplTagCompEntries(oStageCompInvEntry);
        // Both tables get a value for every component, keyed by the component itself, and any
        // earlier value for the same key is overwritten.
        oConflictsTable.put(oComponent, vConflicts);
        oReplaceTable.put(oComponent, vEntriesToReplace);
      }
      } catch (NullPointerException e) {
        OiscuDebug.log(e);
        throw new OiscuTextException("S_STAGE_AREA_CORRUPT");
      }
    }
  }

  /**
   * API to list Platforms for given components from staging area
   * @param comps comps
   * @param sStgInvLocation sStgInvLocation
   *
   * @return Hashtable Key is corresp to the component and value is its staging platforms
   * @throws OiscuTextException
   */
  public static Hashtable getPlatformsFromStageArea(OiscuUniqueVector comps, String sStgInvLocation)
      throws OiscuTextException {
    Hashtable table = new Hashtable();
    // Null arguments return null, and a missing staging area returns an empty table. A component
    // without a staging entry maps to an empty Vector.
    if (comps != null && sStgInvLocation != null) {
      if (!exists(sStgInvLocation)) {
        return table; // Returns an empty table if the staging area does not exist
      }
      OiiiSourceAccess oSrcAccess = null;

      // Before proceeding, remove the file separator  at the end of the path, if any
      sStgInvLocation = OiscgStagerOps.formatPath(sStgInvLocation);
      oSrcAccess = OiscgReadBack.getSourceAccess(sStgInvLocation);
      OiiiStageInventory si = oSrcAccess.getStageInventory();

      Enumeration enumeration = comps.elements();
      while (enumeration.hasMoreElements()) {
        OiscsInstallComponent oComp = (OiscsInstallComponent)enumeration.nextElement();
        OiiiCompInstallID compID = oComp.getID();
        OiiiStageCompInvEntry scie = si.getStageCompInvEntry(compID);
        if (scie == null) {
          table.put(oComp, new Vector());
          continue;
        }

        table.put(oComp, scie.getPlatforms());
      }
      return table;
    }
    return null;
  }


  /**
   * Compare the array of integers in parameter list1 with parameter list2. If
   * both have the same length and every value in list1 is found in list2 then
   * return 0 (tie). Both the arrays are unsorted.
   * 
   * @param list1
   * @param list2
   * @return 1 if first list is longer, -1 if first list is shorter or a value
   * of the first list is missing in the second, 0 if tie
   * 
   */
  public static int compare( int[] list1, int[] list2 )
  {
    int nSize, i, j;
    
    if( list1.length > list2.length )
    {
      return 1;
    }
    if( list1.length < list2.length )
    {
      return -1;
    }
    
    nSize = list1.length;
    
    for( i = 0; i < nSize; i++ )
    {
      // Scans list2 for list1[i]; j reaching nSize means no match. Duplicates are not counted, so
      // {1,1,2} and {1,2,2} compare as 0, while {1,2,3} against {1,2,4} gives -1.
      for( j = 0; j < nSize && list2[j] != list1[i]; j++ ) ;
      if( j == nSize )
      {
        return -1;
      }
    }
    
    return 0;
    
  }
  
  /**
   * Compare the OiscuUniqueVector v1 with OiscuUniqueVector v2. If
   * both have the same size and every object in v1 is found in v2 then
   * return 0 (tie). Both the Vector are unsorted. Also check, whether the 
   * contents are of similar Class objects. If not, then an exception is
   * thrown.
   * 
   * @param v1
   * @param v2
   * @return 1 if first vector is bigger, -1 if first vector is smaller or an
   * object of the first vector is missing in the second, 0 if tie
   * 
   */
  public static int compare( OiscuUniqueVector v1 , OiscuUniqueVector v2 ) throws OiscuDiffObjMismatchException
  {
      
    String sClassName=null; 
      
    int nSize, i;
    
    sClassName=v1.getElementClassName();
    // Element class names are checked before sizes, so vectors of different element types throw
    // even when their sizes differ.
    if( !sClassName.equals( v2.getElementClassName() ) )
        throw new OiscuDiffObjMismatchException("Objects don't match. Expecting "+
              v1.getElementClassName()+" but got :"+v2.getElementClassName() );
    
    if( v1.size() > v2.size() )
    {
      return 1;
    }
    if( v1.size() < v2.size() )
    {
      return -1;
    }
    
    nSize = v1.size();
    
    for( i = 0; i < nSize; i++ )
    {
      // contains uses equals, so an equal but distinct object counts as found.
      if( !v2.contains( v1.elementAt(i) ))
      {
        return -1;
      }
    }    
    return 0;
  }  
  
  /**
   * Compare the Vector v1 with Vector v2. If
   * both have the same size and every object in v1 is found in v2 then
   * return 0 (tie). Both the Vector are unsorted.
   * 
   * @param v1
   * @param v2
   * @return 1 if first vector is bigger, -1 if first vector is smaller or an
   * object of the first vector is missing in the second, 0 if tie
   * 
   */
  public static int compare( Vector v1 , Vector v2 )
  {
      
    int nSize, i;
    
    if( v1.size() > v2.size() )
    {
      return 1;
    }
    if( v1.size() < v2.size() )
    {
      return -1;
    }
    
    nSize = v1.size();
    
    for( i = 0; i < nSize; i++ )
    {
      if( !v2.contains( v1.elementAt(i) ))
      {
        return -1;
      }
    }    
    return 0;
  }  
  
  public static Vector removeElementsNotFound( Vector v1 ,Vector v2 )
  {
      int i,nSize;
      
      // Ownership differs by path. With v1 empty, v1 is returned as is. With v2 empty, v1 itself
      // is cleared and returned. Otherwise v1 is left untouched and a new vector is returned,
      // holding the common elements in v1's order. Callers must not count on getting either the
      // same vector or a fresh one.
      if( v1.size() == 0 )
          return v1;
          
      if( v2.size() == 0 )
      {
          v1.removeAllElements();
          return v1;
      }
      
      nSize=v1.size();
      Vector v3 = new Vector(5,5);
          
      for( i=0;i<nSize; i++ )
          if( v2.contains( v1.elementAt(i) ))
              v3.addElement( v1.elementAt(i) );
              
      return v3;
      
  }
  
  public static String getPlatformsShortNamesinBracesWithComp( Vector platforms , OiscsInstallComponent oComponent )
  {
        String sPlatStr = getPlatformsShortNamesWithComp( platforms , oComponent );
        
        // A single name stays bare, while several names or a blank result are wrapped. "NT" stays
        // "NT", "NT,Solaris" becomes "{NT,Solaris}", and "" becomes "{}".
        if ( ((sPlatStr.indexOf(',') != -1) || (sPlatStr.trim().equals("")))) { 
        StringBuffer strBuf = new StringBuffer("{");
        strBuf.append(sPlatStr);
        strBuf.append("}");
        return strBuf.toString();
      }else
            return sPlatStr;
  }

  /**
   * With a null component the COMPONENT_PLATFORMS shortcut is skipped, and the ALL_PLATFORMS
   * shortcut never applies on this path.
   */
  public static String getPlatformsShortNamesWithComp( Vector platforms , OiscsInstallComponent oComponent )
  {
      Vector compplatforms = null;
      if( oComponent != null )
          compplatforms=intArrtoVector( oComponent.getPlatforms() );
        
      return getPlatformsShortNamesWithinAComponent( platforms , compplatforms );
        
  }
    
  /**
   * This method returns the formated Short name of the platforms, separated by commas. The result is
   * put in 'curly braces' when bOptBraces is set, when it holds several names or when it is empty.
   * 
   * @param platforms
   * @param compplatforms
   * @param bOptBraces
   * @return
   */
  public static String getPlatformsShortNamesinBraces( Vector platforms , Vector compplatforms,boolean bOptBraces)
  {
      
      String sPlatShortNames = getPlatformsShortNames( platforms , compplatforms );
      StringBuffer strBuf = new StringBuffer("{");
      strBuf.append( sPlatShortNames );
      strBuf.append("}");

    if (bOptBraces) {
      // return with the braces always
      return strBuf.toString();
    } else {
      // Without forced braces, the rule matches getPlatformsShortNamesinBracesWithComp: bare for a
      // single name, braced for several or none.
      if ((sPlatShortNames.indexOf(',') == -1)
          && (!sPlatShortNames.trim().equals(""))) {
        return sPlatShortNames;
      } else {
        return strBuf.toString();
      }
    }
      
  }
    
  public static String getPlatformsShortNamesinBraces( Vector platforms , Vector compplatforms)
  {
        return getPlatformsShortNamesinBraces( platforms , compplatforms,false);
  }
  
    
  /**
   * This method returns the formated Short name of the platforms given the vector of platforms
   * and component platforms.
   * 
   * @param platforms
   * @param compplatforms
   * @return
   */
  public static String getPlatformsShortNamesinBracesWithinComp( Vector platforms , Vector compplatforms)
  {
      // Always braced, and the ALL_PLATFORMS shortcut is not applied here.
      StringBuffer strBuf = new StringBuffer("{");
      strBuf.append(getPlatformsShortNamesWithinAComponent(platforms,compplatforms));
      strBuf.append("}");
      return strBuf.toString();

  }
   
  public static String getPlatformsShortNames(Vector platforms , Vector compplatforms)
  {
      String sPlatforms = "";
      Vector vAllPlatforms = OiscsPlatform.getPlatformsAsVect();
        
      // ALL_PLATFORMS is tested before COMPONENT_PLATFORMS, so a set covering every platform is
      // never shown as COMPONENT_PLATFORMS.
      if( containsPlatforms( platforms , vAllPlatforms ) )
      {
          sPlatforms = "ALL_PLATFORMS";    
          return sPlatforms;
      }
      
      return getPlatformsShortNamesWithinAComponent( platforms , compplatforms );
  }
  
  public static String getPlatformsShortNamesWithinAComponent(Vector platforms , Vector compplatforms)
  {
      String sPlatforms = "";
      
      if( compplatforms != null )
        if( containsPlatforms( platforms , compplatforms ) )
        {
          sPlatforms = "COMPONENT_PLATFORMS";    
          return sPlatforms;
        }
    
      int [] iGroups = OiixPlatform.getPlatGroups();
        
      // Each group adds "," plus its names, so the string starts with a comma, and groups with
      // nothing selected leave empty slots. removeExtraCommas below has to tidy these. Groups -10
      // and -3 are never listed.
      for(int i=0;i<iGroups.length;i++)
      {
          if( ( iGroups[i] != -10) && (iGroups[i] != -3))           
             sPlatforms = sPlatforms + ","+getGroupShortNamesForPlatforms( iGroups[i] , platforms );  
      }
            
      sPlatforms = removeExtraCommas( sPlatforms );
      return sPlatforms;
  }
  
  
  /**
   * Builds two strings in step. sGroup lists every member of the group (subgroup names, then
   * platform names), and sPlats lists what vPlats actually covers. They are compared as plain
   * strings, so both must be appended in the same order. If they match, the whole group collapses
   * to its own common name.
   */
  public static String getGroupShortNamesForPlatforms( int Groupid , Vector vPlats)
  {
     String sGroup="";
     String sPlats="";
     
     Vector vGroupsContained = OiscsPlatform.getPlatGroupsInGroup( Groupid );
     for(int i=0; i<vGroupsContained.size(); i++)
     {
        Integer igroup = (Integer) vGroupsContained.elementAt(i);
        sGroup=sGroup+OiscsPlatform.getPlatGroupCommonName( igroup.intValue() )+",";
        // A subgroup adds its own name here only when the recursive call found it fully covered.
        // So the parent can collapse only if every subgroup and every direct platform is selected.
        // Example: group G holding platforms A and B gives "G" for vPlats {A,B} and "A" for vPlats
        // {A}. The recursion ends only if no group contains itself, directly or through its
        // subgroups.
        sPlats=sPlats+getGroupShortNamesForPlatforms( igroup.intValue(),vPlats)+",";   
     }
     
     Vector vPlatsContained = OiscsPlatform.getPlatsInGroup( Groupid );
      
     for(int i=0; i<vPlatsContained.size(); i++)
     {
        Integer iPlat = (Integer)vPlatsContained.elementAt(i);
        int Platid = iPlat.intValue();
        sGroup=sGroup+OiscsPlatform.getPlatformCommonName( Platid )+",";
        if( vPlats.contains( iPlat ) ) 
            sPlats=sPlats+OiscsPlatform.getPlatformCommonName( Platid )+",";
     }
 
     // Now we should remove extra commas if any and should check the groupplats with the plats
        sGroup=          removeExtraCommas( sGroup );
        // An uncovered subgroup appends an empty result plus ",", so sPlats can hold runs of
        // commas. Both strings are tidied the same way before the comparison.
        sPlats=          removeExtraCommas( sPlats );

        if( sGroup.equals( sPlats ) )
          return OiscsPlatform.getPlatGroupCommonName( Groupid );
        else
          return sPlats;        
  }
  
  
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param sPlatformsName
   * @return
   */
  public static Vector getPlatformsfromShortNames( String sPlatformsName ) throws OiscuTextException
  {
       return getPlatformsfromShortNames( sPlatformsName , null );    
  }
    
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param sPlatformsName
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNames( String sPlatformsName, OiscsInstallUnit oComponent ) throws OiscuTextException
  {
        Vector vPlatforms;    
        vPlatforms = new Vector(0,1);
      
        // null or empty input gives an empty vector, never the full platform list.
        if ((sPlatformsName == null) || sPlatformsName.equals("")) {
          return vPlatforms;
        }

        if (sPlatformsName != null) {
          // strip off any quotes from the beginning and end
          sPlatformsName = stripQuotes(sPlatformsName);
          // strip off any braces from the beginning and end
          sPlatformsName = stripBraces(sPlatformsName);
        }

        // Keywords are matched ignoring case only when the whole value is a single keyword.
        // ALL_PLATFORMS with a component means that component's platforms, not every platform.
        if( sPlatformsName.equalsIgnoreCase("ALL_PLATFORMS") )
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
        }
      
        if( sPlatformsName.equalsIgnoreCase("COMPONENT_PLATFORMS") )
        {
            // COMPONENT_PLATFORMS without a component gives an empty vector here.
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
               return vPlatforms;
        }
      
        Vector vPlats = new Vector(0,1);
      
        if( sPlatformsName.indexOf(",") != -1 )
        {
            // Tokens are passed on as typed, neither trimmed nor upper-cased. So a keyword inside
            // a list such as "NT,all_platforms" is not recognised by the Vector overload.
            StringTokenizer st = new StringTokenizer( sPlatformsName, "," );
            while ( st.hasMoreTokens() )
              vPlats.addElement( st.nextToken() );            
        }
        else
            vPlats.addElement( sPlatformsName );
            
        return getPlatformsfromShortNames( vPlats , oComponent );    
        
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param vPlatStrings list of short names
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNames( Vector vPlatStrings ) throws OiscuTextException
  {
     return getPlatformsfromShortNames(vPlatStrings , null);    
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param vPlatStrings list of short names
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNames( Vector vPlatStrings, OiscsInstallUnit oComponent ) throws OiscuTextException
  {
        Vector vPlatforms;    
        String sCheck;

        vPlatforms = new Vector(0,1);
      
        if( vPlatStrings.size() == 0 )
            return vPlatforms;
        
        sCheck="ALL_PLATFORMS";
        
        // Keywords are matched with Vector.contains, so only exact upper-case entries count. A
        // keyword anywhere in the list wins over the other names: {NT,ALL_PLATFORMS} gives all
        // platforms. ALL_PLATFORMS with a component gives only that component's platforms.
        if( vPlatStrings.contains( sCheck ) )
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
        }
      
        sCheck="COMPONENT_PLATFORMS";
      
        // The else pairs with the inner if. A list holding COMPONENT_PLATFORMS returns the
        // component's platforms, or an empty vector when there is no component. Without the
        // keyword, control falls through to the conversion below.
        if( vPlatStrings.contains( sCheck ) )
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
               return vPlatforms;
            
        /* Vector would have atleast one string, containing one platform or more.
         * First, we check if any errors in Short name input.
         * */
        try
        {
            vPlatforms = OiscuHelper.convertPlatformStringToVector( vPlatStrings ).toVector();
        }
        catch( OiscuTextException oOTE )
        {
           // The cause's text is dropped and replaced by one generic message key.
           throw new OiscuTextException("S_TEXT_PLATFORMS_NOT_VALID_GENERIC");
        }
        
        if( vPlatforms.size() == 0 )
            return vPlatforms;

        if( oComponent != null )
        {
            // Narrows the parsed platforms to those the component supports. The result can be
            // empty even when the input named valid platforms.
            vPlatforms=OiscuHelper.removeElementsNotFound( vPlatforms , OiscuHelper.intArrtoVector(oComponent.getPlatforms()) );
            return vPlatforms;
        }
        else
            return vPlatforms;
                
  }

  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces. Default values contain all the platforms.
   * 
   * @param sPlatformsName
   * @return
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( String sPlatformsName ) throws OiscuTextException
  {
       return getPlatformsfromShortNamesWithDefaults( sPlatformsName , null );    
  }
    
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces. Vector would return with default values are ALL Platforms.
   * 
   * @param sPlatformsName A string of comma separated platforms in Braces. For example:- {nt, Solaris, Linux, HP-UX}
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( String sPlatformsName, OiscsInstallUnit oComponent ) throws OiscuTextException
  {
        Vector vPlatforms;    
        vPlatforms = new Vector(1,1);
      
        if ( sPlatformsName != null )
        {
          sPlatformsName = stripQuotes( sPlatformsName );
          sPlatformsName = stripBraces( sPlatformsName );
        }
        int iPlatID = OiixPlatform.getPlatformID( sPlatformsName );
        // A name that is not a platform (id 0) is looked up again as a group common name. An id of
        // -10 is then treated like ALL_PLATFORMS below.
        if( iPlatID == 0 )
          iPlatID = OiixPlatform.getPlatGroupIDFromCommonName( sPlatformsName );
          
        // null, empty and both keywords all fall back to the default: the component's platforms
        // when a component is given, otherwise every platform. Matching here ignores case.
        if( (sPlatformsName == null) || sPlatformsName.equals("") || sPlatformsName.equalsIgnoreCase("ALL_PLATFORMS") || sPlatformsName.equalsIgnoreCase("COMPONENT_PLATFORMS") || (iPlatID == -10))
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
            }
            else
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               
            return vPlatforms;
        }
          
        Vector vPlats = new Vector(0,1);
      
        if( sPlatformsName.indexOf(",") != -1 )
        {
            StringTokenizer st = new StringTokenizer( sPlatformsName, "," );
            // Tokens are upper-cased here, so keywords inside a list are recognised whatever their
            // case. The names handed on to the conversion are upper-case as well.
            while ( st.hasMoreTokens() )
                vPlats.addElement( st.nextToken().toUpperCase() );
        }
        else
            vPlats.addElement( sPlatformsName.toUpperCase() );
            
        return getPlatformsfromShortNamesWithDefaults( vPlats , oComponent );    
        
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param vPlatStrings list of short names
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( Vector vPlatStrings ) throws OiscuTextException
  {
     return getPlatformsfromShortNamesWithDefaults( vPlatStrings , null );    
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces. An empty list gives an empty vector; "COMPONENT_PLATFORMS" without a component
   * gives all platforms.
   * 
   * @param vPlatStrings list of short names
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( Vector vPlatStrings, OiscsInstallUnit oComponent )  throws OiscuTextException
  {
        Vector vPlatforms;    
        String sCheck;

        vPlatforms = new Vector(0,1);
      
        if( vPlatStrings.size() == 0 )
            return vPlatforms;
        
        sCheck="ALL_PLATFORMS";
        
        if( vPlatStrings.contains( sCheck ) )
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
        }
      
        sCheck="COMPONENT_PLATFORMS";
      
        // Unlike the variant without defaults, COMPONENT_PLATFORMS with no component yields every
        // platform rather than an empty vector.
        if( vPlatStrings.contains( sCheck ) )
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
            
        /* Vector would have atleast one string, containing one platform or more.
         * First, we check if any errors in Short name input.
         * */
        try
        {
            vPlatforms = OiscuHelper.convertPlatformStringToVector( vPlatStrings ).toVector();
        }
        catch( OiscuTextException oOTE )
        {
           // This variant reports S_TEXT_PLATFORMS_NOT_VALID, not the _GENERIC key used by the
           // variant without defaults.
           throw new OiscuTextException("S_TEXT_PLATFORMS_NOT_VALID");
        }
        
        if( vPlatforms.size() == 0 )
            return vPlatforms;

        if( oComponent != null )
        {
            vPlatforms=OiscuHelper.removeElementsNotFound( vPlatforms , OiscuHelper.intArrtoVector(oComponent.getPlatforms()) );
            return vPlatforms;
        }
        else
          return vPlatforms;
                
  }


  public static String getPlatformsString( OiscuUniqueVector platforms )
  {
    return getPlatformsString( platforms.toVector() );
  }
  
  public static String getPlatformsStringRaw( OiscuUniqueVector platforms )
  {
    return getPlatformsStringRaw( platforms.toVector() );
  }

  
  public static String getPlatformsString( Vector platforms )
  {
    // An empty vector gives "[  ]", with two spaces between the brackets.
    StringBuffer strBuf = new StringBuffer("[ ");
    strBuf.append( getPlatformsStringRaw( platforms ) );
    strBuf.append(" ]");
    return strBuf.toString();  
  }
 
  public static String getPlatformsStringRaw( Vector platforms )
  {

    int nSize, i;
    StringBuffer strBuf = new StringBuffer("");

    nSize = platforms.size();
    for( i = 0; i < nSize; i++)
    {
      strBuf.append( OiscsPlatform.getPlatformName( ((Integer)platforms.elementAt(i)).intValue() 
          ) );
      // The separator goes only between names: two platforms give "A, B". Elements must be
      // Integer.
      if( i != nSize - 1 ) strBuf.append(", ");
    }
    
    return strBuf.toString();
    
  }
  
  public static String getPlatformsString( int[] platforms )
  {
    StringBuffer strBuf = new StringBuffer("[ ");
    strBuf.append( getPlatformsStringRaw( platforms ) );
    strBuf.append(" ]");
    return strBuf.toString();  
  }

  public static String getPlatformsStringRaw( int[] platforms )
  {

    int i;
    StringBuffer strBuf = new StringBuffer("");
    
    for( i = 0; i < platforms.length; i++)
    {
      strBuf.append( OiscsPlatform.getPlatformName( platforms[i]
           ) );
      if( i != platforms.length - 1 ) strBuf.append(", ");
    }
    
    return strBuf.toString();
    
  }
  

  /**
   * This method converts the vector of platform ID's to platform common names
   * in the order.
   * 
   * @param vPlats - Vector of interger representing platforms to be converted to
   * common names
   * @return common names of platforms, separated by ", ". For example:
   *  DEC OSF, NT, Solaris
   */
  public static String getPlatformsCommonNames( Vector vPlats)
  {
    StringBuffer strBuf = new StringBuffer("");
    if (vPlats != null)
    {
      int isize = vPlats.size();
      if (isize > 0)
      {
        // The last name is appended outside the loop so no trailing ", " is left. null or empty
        // input gives "".
        for (int i = 0; i < isize-1; i++)
        {
          strBuf.append(
            OiscsPlatform.getPlatformCommonName(
              ((Integer)vPlats.elementAt(i)).intValue()));
          strBuf.append(", ");
        }
        strBuf.append(OiscsPlatform.getPlatformCommonName(
          ((Integer)vPlats.elementAt(isize-1)).intValue()));
      }
    }
    return strBuf.toString();
  }

  /** 
   * This takes the array of platform common names and converts to an array of 
   * integers representing the platforms, in the same order.
   * If input is NULL, returns an empty int[].
   * 
   * @param s - array of platform common names
   * @return array of integers (as required by the module)
   */
  public static int[] getPlatformsFromCommonNames(String[] s)
  {
    if (s == null)
    {
      return new int[0];
    }
    
    int slength = s.length;
    int[] out = new int[slength];
    for(int i =0 ; i < slength; i++){
      // Order and duplicates are kept one to one with the input.
      out[i] = OiscsPlatform.getPlatformIDFromCommonName(s[i]);
    }
    return out;   
  }

  /** 
   * This takes the vector of platform common names and converts to an array of 
   * integers representing the platforms.
   * 
   * @param v - vector of "String"s containing platform common names. 
   * Can have duplicates
   * @return array of integers
   */
  public static int[] getPlatformsFromCommonNames(Vector v)
  {
    if (v == null)
    {
      return new int[0];
    }
    
    int i;
    int vlength = v.size();
    int[] out = new int[vlength];
    for(i =0 ; i < vlength; i++){
      out[i] = OiscsPlatform.getPlatformIDFromCommonName((String)(v.elementAt(i)));
    }
    return out;   
  }

  /** 
   * This takes the vector of platform common names and converts to an vector of 
   * integers representing the platforms.
   * 
   * @param v - vector of "String"s containing platform common names. 
   * Can have duplicates
   * @return Vector of integers (as required by the module)
   */
  public static Vector getPlatsFromCommonNames(Vector v)
  {
    if (v == null)
    {
      return new Vector();
    }
    
    Integer plat;
    int i;
    int vlength = v.size();
    Vector out = new Vector(vlength);
    for(i =0 ; i < vlength; i++){
      plat = new Integer(OiscsPlatform.getPlatformIDFromCommonName((String)(v.elementAt(i))));
      out.addElement(plat);
    }
    return out;   
  }


  static Class class$java$lang$String, class$java$lang$Integer, class$java$lang$Boolean;

  /**
   * Convert the Java type (by class name) to internal type. For eg. if the
   * object type is string then return 1.
   * 
   * @param type pass in the type of the object using the "Object.getClass()" 
   * method
   * @return return the integer value of the corresponding internal type, if
   * it is not supported then return 0
   */
  public static int toAjantaVarType( Class type ){

    String[] s;
    
    // Classes are compared by identity, so only String, Integer, Boolean and String[] map to 1 to
    // 4. Every other type, including other array types, gives 0.
    if( type == String.class)
      return 1;

    else if ( type == Integer.class)
      return 2;

    else if ( type == Boolean.class)
      return 3;

    else if ( type == (s = new String[1]).getClass())
      return 4;

    return 0;
    
  }

  /**
   * This method returns String prefixes with [ and suffixes with ]. Helpful in 
   * displaying languages 
   * 
   * @param langs - list of objects of type Locale
   * @return displays the languages prefixing with [ and suffixing with ]
   */
  public static String getLanguagesString( OiscuUniqueVector langs )
  {
    StringBuffer strBuf = new StringBuffer("[ ");
    strBuf.append( getLanguagesStringRaw( langs ));
    strBuf.append(" ]");
    return strBuf.toString();  
  }

  
  /**
   * This method simply prints the languages seperated by comma
   * 
   * @param langs - list of objects of type Locale
   * @return langauges seperated by comma 
   */
  public static String getLanguagesStringRaw( OiscuUniqueVector langs )
  {
      
    int nSize, i;
    StringBuffer strBuf = new StringBuffer("");

    nSize = langs.size();
    for( i = 0; i < nSize; i++)
    {
      // getDisplayName renders in the default locale, so this text changes with the JVM's locale.
      // Elements must be Locale.
      strBuf.append( ((Locale)langs.elementAt(i)).getDisplayName() );
      if( i != nSize - 1 ) strBuf.append(", ");
    }
      
    return strBuf.toString();  

  }

  /**
   * This method displays in ISO format
   * 
   * @param langs - list of objects of type Locale
   * @return langauges seperated by comma in ISO format
   */
  public static String getLanguagesStringIso( OiscuUniqueVector langs )
  {
      
    int nSize, i;
    StringBuffer strBuf = new StringBuffer("");

    nSize = langs.size();
    for( i = 0; i < nSize; i++)
    {
      // Locale.toString gives the code form, e.g. "en_US".
      strBuf.append( ((Locale)langs.elementAt(i)).toString() );
      if( i != nSize - 1 ) strBuf.append(", ");
    }
    
    return strBuf.toString();  


  }

  public static boolean containsPlat( int platform, int[] plats1 )
  {
    int i;
    
    // A null array holds no platforms, so the answer is false.
    if( plats1 == null ) return false;
    
    for( i = 0; i < plats1.length; i++ )
        {
        if( plats1[i] == platform ) 
          return true;
    }
    
    return false;
  
  }

  public static OiscuUniqueVector getFiltersFromString( String sFilters, String sGrpName, String sSrc ) throws OiscuTextException
  {
      return getFiltersFromString( sFilters , sGrpName , sSrc , false );
  }
  
  public static OiscuUniqueVector getFiltersFromString( String sFilters, String sGrpName, String sSrc , boolean pre10_2 ) throws OiscuTextException
  {
      OiscuUniqueVector vFilters = new OiscuUniqueVector("java.lang.String");

      // null or empty gives an empty set, unlike a blank value, which gets the default filter
      // below.
      if( (sFilters == null) || (sFilters.equals("")) )
          return vFilters;
      
      if( sFilters != null )
      {
        // strip off any quotes from the beginning and end
        sFilters = stripQuotes( sFilters );
        sFilters = sFilters.trim();
      }

      // A value that is empty once quotes are stripped and it is trimmed, such as one of only
      // spaces, gets the single default filter "[.]*" instead of an empty set.
      if( sFilters.equals("") )
      {
          try
          {
              vFilters.addElement("[.]*");
          }
          catch( OiscuCannotAddException e )
          {
          }
          return vFilters;
      }
      
      // Throw exception if ; is found in filters passed as param
      if( sFilters.indexOf(";") != -1 )
              throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
              
      // Only the comma-split path trims each filter; a single filter is the whole trimmed string.
      if( sFilters.indexOf(",") != -1 )
      {
        StringTokenizer st = new StringTokenizer( sFilters, "," );
        
        // A value made only of commas, such as ",,,", has no tokens and is rejected.
        if( st.countTokens() == 0 )
          throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
        
        boolean bMultipleFiltersSpecified = false;
        /* Decide if a single filter has been specified. */
        if( st.countTokens() > 1 )
          bMultipleFiltersSpecified = true;
        
        Vector vDuplicateFilters = new Vector();
        
        while ( st.hasMoreTokens() )
        {
          String sFilter = st.nextToken();
          sFilter = sFilter.trim();
          try
          {
              // The filter is added before it is compiled, so when the add fails, the pattern
              // check is skipped for that token. With pre10_2 set, no filter is checked as a regex
              // at all.
              vFilters.addElement( sFilter );
              if( !pre10_2 )
                  Pattern.compile(sFilter);                  
          }
          catch( OiscuCannotAddException excep )
          {
              if( !vDuplicateFilters.contains( sFilter ) )
                vDuplicateFilters.addElement( sFilter );
          }
          catch(PatternSyntaxException pExcpn ) {
              throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
          }
        }
      }
      else
      {
        try
        {
            vFilters.addElement( sFilters );
            if( !pre10_2 )
                Pattern.compile(sFilters);                  
        }
        catch( OiscuCannotAddException e1)
        {  
        }
        catch(PatternSyntaxException pExcpn ) {
            throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
        }
      }
      
      return vFilters;
  }
  
  
    /**
     * Checks if the directory and its subdirectories are readable.
     * Every directory that cannot be read is added to the vector of unreadable directories.
     *
     * @param sDir,  directory to scan for readability
     * @param vUnreadableDirs, vector of directories that are non-readable;
     *                   non-readable directories found under sDir are added to this vector
     * @param vBooleanHolderNoFilesFound, holds a Boolean at index 0 that is set to false
     *                   once a file is found
     * @return Vector of Files (directories) that are non-readable
     */
    public static Vector validateSubDirs(File sDir, Vector vUnreadableDirs,
                                         Vector vBooleanHolderNoFilesFound)
    {
        // A null directory or null vector returns vUnreadableDirs unchanged; a file that is not a
        // directory adds nothing.
        if (sDir != null && vUnreadableDirs != null) {
            if (!sDir.isDirectory()) {
                return vUnreadableDirs;
            }
            if (!sDir.canRead()) {
                // A directory reached twice is recorded once. An unreadable directory's children
                // are not visited.
                if (!vUnreadableDirs.contains(sDir)) { vUnreadableDirs.addElement(sDir); }
                return vUnreadableDirs;
            }
            // vBooleanHolderNoFilesFound must hold a Boolean at index 0. Once it turns false,
            // files are no longer listed; the flag is never set back to true.
            if (((Boolean) vBooleanHolderNoFilesFound.elementAt(0)).booleanValue()) {
                File s_arr_files[];
                s_arr_files = sDir.listFiles();
                for(int t=0;t<s_arr_files.length; t++) {
                    if(s_arr_files[t].isFile()) { vBooleanHolderNoFilesFound.setElementAt(new Boolean(false), 0); }
                }
            }
            String[] s_arr_dirs;
            s_arr_dirs = sDir.list();
            if (s_arr_dirs != null && s_arr_dirs.length > 0) {
                for (int i = 0; i < s_arr_dirs.length; i++) {
                    File fTemp = new File(sDir, s_arr_dirs[i]);
                    if (fTemp.isDirectory()) {
                        // Depth-first: every readable subdirectory is checked, and the same vector
                        // is passed down and returned.
                        vUnreadableDirs = validateSubDirs(fTemp, vUnreadableDirs, vBooleanHolderNoFilesFound);
                    }
                }
            }
        }
        return vUnreadableDirs;
    }

    /**
     * Gets files from the specified directory that match the filters.
     *
     * @param sDir,        the directory to scan for files
     * @param filters,     the vector of regular-expression filters to use to search for files
     * @param bRecurse,    flag indicating if recursion should be used
     * @param vFileSources, the files found that match the filters
     * @return vFileSources, the vector to add the new files to
     */
    public static Vector getFileSourceLocations(File sDir,
                                                OiscuUniqueVector filters, boolean bRecurse, Vector vFileSources)
    {
        // Nothing is excluded and bVerify is false.
        return getFileSourceLocations(false, sDir, filters, new OiscuUniqueVector(
                "java.lang.String"), new OiscuUniqueVector("java.lang.String"),
                bRecurse, vFileSources);
    }

    public static Vector getFileSourceLocations(File sDir,
                                                OiscuUniqueVector filters, OiscuUniqueVector excludeFilters,
                                                OiscuUniqueVector excludeDir, boolean bRecurse, Vector vFileSources)
    {
        return getFileSourceLocations(false, sDir, filters, excludeFilters,
                excludeDir, bRecurse, vFileSources);
    }

    /**
     * Gets files from the specified directory that match the filters.
     *
     * @param bVerify,   if true, stop searching of a directory if at least one file
     *                   is found (hence, do not search the child directories)
     * @param sDir,        the directory to scan for files
     * @param filters,     the vector of regular-expression filters to use to search for files
     * @param bRecurse,    flag indicating if recursion should be used
     * @param vFileSources, the files found that match the filters
     * @return vFileSources, the vector to add the new files to
     */
    public static Vector getFileSourceLocations(boolean bVerify, File sDir,
                                                OiscuUniqueVector filters, OiscuUniqueVector excludeFilters,
                                                OiscuUniqueVector excludeDir, boolean bRecurse, Vector vFileSources)
    {
        if (sDir == null)
            return vFileSources;

        if (!sDir.exists())
            return vFileSources;

        if (!sDir.isDirectory())
            return vFileSources;

        if (!sDir.canRead())
            return vFileSources;

        // An empty directory is itself reported as a source when its name fully matches a filter
        // and no excludeDir pattern. Its path is added without a trailing separator, e.g. "/"
        // becomes "".
        if (sDir.list().length == 0) {
            String sDirPath = "";
            sDirPath = sDir.getAbsolutePath();
            if (sDirPath.endsWith("/") || sDirPath.endsWith("\\"))
                sDirPath = sDirPath.substring(0, sDirPath.length() - 1);

            if (!vFileSources.contains(sDirPath)) {
                int iSize = filters.size();
                for (int i = 0; i < iSize; i++) {
                    String sFilter = (String) (filters.elementAt(i));
                    Pattern p = Pattern.compile(sFilter);
                    Matcher m = p.matcher(sDir.getName());
                    boolean b = m.matches();
                    if (b) {
                        int iExcludeSz = excludeDir.size();
                        boolean bExclude = false;
                        for (int sz = 0; sz < iExcludeSz; sz++) {
                            String sExclFilter = (String) (excludeDir
                                    .elementAt(sz));
                            Pattern pExcl = Pattern.compile(sExclFilter);
                            Matcher mExcl = pExcl.matcher(sDir.getName());

                            if (mExcl.matches()) {
                                bExclude = true;
                                break;
                            }
                        }
                        if (!bExclude)
                            vFileSources.addElement(sDirPath);
                        // Returns after the first matching filter even when the directory was
                        // excluded, so later filters are not tried.
                        return vFileSources;
                    }
                }
            }
            return vFileSources;
        }

        if (bRecurse) {

            vFileSources = getFileSourcesFromDir(sDir, filters, excludeFilters,
                    vFileSources);
            // bVerify is honoured only at this level. The recursive call below uses the overload
            // that passes false, so child directories are always searched fully. A caller passing
            // a non-empty vFileSources also returns here without descending.
            if (bVerify && (!(vFileSources.isEmpty()))) {
                return vFileSources;
            }
            File[] f_arr = sDir.listFiles();
            for (int i = 0; i < f_arr.length; i++) {
                // Directories named ".ade_path", in any case, are never descended into, in
                // addition to those matching excludeDir.
                if (f_arr[i].isDirectory() && f_arr[i].isDirectory()
                        && !(f_arr[i].getName().equalsIgnoreCase(ADE_PATH))) {
                    int iExcludeDirSz = excludeDir.size();
                    boolean bExclude = false;
                    for (int sz = 0; sz < iExcludeDirSz; sz++) {
                        String sExclFilter = (String) (excludeDir.elementAt(sz));
                        Pattern pExcl = Pattern.compile(sExclFilter);
                        Matcher mExcl = pExcl.matcher(f_arr[i].getName());
                        if (mExcl.matches()) {
                            bExclude = true;
                            break;
                        }
                    }
                    if (!bExclude) {
                        vFileSources = getFileSourceLocations(f_arr[i],
                                filters, excludeFilters, excludeDir, bRecurse,
                                vFileSources);
                    }
                }
            }
        } else {
            // Without recursion only files directly in sDir are collected. The empty-directory
            // rule above still applies to sDir itself.
            vFileSources = getFileSourcesFromDir(sDir, filters, excludeFilters,
                    vFileSources);
        }

        return vFileSources;
    }

    /**
     * Gets files from a specified directory that match the filters and returns the vector of matches.
     *
     * @param sDir,        the directory to search for matching files
     * @param filters,     the vector of regular-expression filters
     * @param vFileSources, the vector to add the matching files to
     * @return vFileSources, the vector to add the matching files to
     */
    public static Vector getFileSourcesFromDir(File sDir,
                                               OiscuUniqueVector filters, OiscuUniqueVector excludeFilters,
                                               Vector vFileSources)
    {
        if (sDir == null)
            return vFileSources;

        if (!sDir.exists())
            return vFileSources;

        if (!sDir.isDirectory())
            return vFileSources;

        if (!sDir.canRead())
            return vFileSources;

        if (sDir.list().length == 0) {
            return vFileSources;
        }
        // With no filters nothing is collected, not everything.
        if (filters == null || filters.size() == 0) {
            return vFileSources;
        } else {
            File[] f_arr = sDir.listFiles();

            // check if the vector contains the all files filter

            boolean b_allFiles = false;
            String sExtn = "";

            for (int i = 0; i < filters.size(); i++) {
                // The literal "[.]*" is compared as a string and means all files. Used as a regex
                // it would match only names made of dots. Once it is seen, every other filter is
                // ignored, and the method returns at the b_allFiles check.
                if (filters.elementAt(i).equals("[.]*")) {
                    b_allFiles = true;
                    for (int j = 0; j < f_arr.length; j++) {
                        try {
                            // Skips entries whose canonical file does not exist, such as broken
                            // links, and unreadable ones. An IOException while resolving also
                            // skips the entry rather than failing the scan.
                            if ((!f_arr[j].getCanonicalFile().exists())
                                    || (!f_arr[j].canRead())) {
                                continue;
                            }
                        } catch (IOException e) {
                            continue;
                        }
                        if (f_arr[j].isFile()) {
                            String sPath = f_arr[j].getAbsolutePath();
                            int iExcludeSz = excludeFilters.size();
                            boolean bExclude = false;
                            for (int sz = 0; sz < iExcludeSz; sz++) {
                                String sExclFilter = (String) (excludeFilters
                                        .elementAt(sz));
                                Pattern pExcl = Pattern.compile(sExclFilter);
                                Matcher mExcl = pExcl.matcher(f_arr[j]
                                        .getName());

                                if (mExcl.matches()) {
                                    bExclude = true;
                                    break;
                                }
                            }
                            if (!bExclude) {
                                // The contains check keeps each path once, even when it matches
                                // several filters or the caller's vector already holds it.
                                if (!(vFileSources.contains(sPath))) {
                                    vFileSources.addElement(sPath);
                                }
                            }
                        }
                    }

                    break;
                }
            }

            if (b_allFiles) {
                return vFileSources;
            }

            // Filters form the outer loop, so results are grouped in filter order, not directory
            // order.
            for (int i = 0; i < filters.size(); i++) {
                String sFilter = (String) filters.elementAt(i);
                for (int j = 0; j < f_arr.length; j++) {
                    try {
                        if ((!f_arr[j].getCanonicalFile().exists())
                                || (!f_arr[j].canRead())) {
                            continue;
                        }
                    } catch (IOException e) {
                        continue;
                    }
                    if (f_arr[j].isFile()) {
                        String sPath = f_arr[j].getAbsolutePath();
                        // Filters are regular expressions matched against the whole file name,
                        // e.g. ".*\\.jar" matches "a.jar" but not "a.jar.bak". An invalid pattern
                        // throws PatternSyntaxException.
                        Pattern p = Pattern.compile(sFilter);
                        Matcher m = p.matcher(f_arr[j].getName());

                        boolean b = m.matches();
                        if (b) {
                            int iExcludeSz = excludeFilters.size();
                            boolean bExclude = false;
                            for (int sz = 0; sz < iExcludeSz; sz++) {
                                String sExclFilter = (String) (excludeFilters
                                        .elementAt(sz));
                                Pattern pExcl = Pattern.compile(sExclFilter);
                                Matcher mExcl = pExcl.matcher(f_arr[j]
                                        .getName());

                                if (mExcl.matches()) {
                                    bExclude = true;
                                }
                            }
                            if (!bExclude) {
                                if (!(vFileSources.contains(sPath))) {
                                    vFileSources.addElement(sPath);
                                }
                            }
                        }
                    }
                }
            }

            return vFileSources;

        }

    }

    /**
     * Checks if any of the source platforms are contained in the target platforms.
     *
     * @param plats1, the source platforms to match the target against
     * @param plats2, the target platforms to match with the source
     * @return true if both are null or the arrays share at least one platform
     */
    public static boolean containsAPlatform(int[] plats1, int[] plats2)
    {
        // Both null counts as a match and one null as no match. Two empty arrays give false.
        if (plats1 == null) {
            if (plats2 == null) {
                return true;
            } else {
                return false;
            }
        }

        if (plats2 == null) {
            return false;
        }

        for (int i = 0; i < plats1.length; i++) {
            for (int j = 0; j < plats2.length; j++) {
                if (plats1[i] == plats2[j]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gets the short names for the languages vector, enclosed in braces.
     *
     * @param languages,   the vector of languages to get the short names for
     * @param oComponent,  the install component the languages are needed for
     * @return               comma-separated string of short names for the languages, in braces
     */
    public static String getLanguagesShortNamesinBracesWithComp(
            OiscuUniqueVector languages, OiscsInstallUnit oComponent)
    {
        // Always adds braces, even for a single name or an empty string, unlike
        // getLanguagesShortNamesinBraces.
        StringBuffer strBuf = new StringBuffer("{");
        strBuf.append(getLanguagesShortNamesWithComp(languages, oComponent));
        strBuf.append("}");

        return strBuf.toString();
    }

    /**
     * Gets the short names for the languages vector.
     *
     * @param languages,   the vector of languages to get the short names for
     * @param oComponent,  the install component the languages are needed for
     * @return               comma-separated string of short names for the languages
     */
    public static String getLanguagesShortNamesWithComp(
            OiscuUniqueVector languages, OiscsInstallUnit oComponent)
    {
        OiscuUniqueVector complanguages = null;
        if (oComponent != null) {
            complanguages = oComponent.getLanguages();
        }
        return getLanguagesShortNames(languages, complanguages);
    }

    /**
     * Get the languages in braces, comma-seperated, short name forms.
     * A single non-empty name is returned without braces.
     *
     * @param languages,        list of languages to combine
     * @param complanguages,    The language of a component
     * @return                  the short names, in braces unless only one name is present
     */
    public static String getLanguagesShortNamesinBraces(
            OiscuUniqueVector languages, OiscuUniqueVector complanguages)
    {
        String sLangShortNm = getLanguagesShortNames(languages, complanguages);

        // If a single langugage is selected, braces should be omitted.
        if (sLangShortNm.indexOf(',') == -1 && !sLangShortNm.trim().equals(""))
            return sLangShortNm;

        StringBuffer strBuf = new StringBuffer("{");
        strBuf.append(sLangShortNm);
        strBuf.append("}");

        return strBuf.toString();
    }

    /**
     * Gets the short names for the languages vector.
     *
     * @param languages,     the vector of languages to get the short names for
     * @param complanguages, The language of a component
     * @return                 comma-separated string of short names for the languages
     */
    public static String getLanguagesShortNames(OiscuUniqueVector languages,
                                                OiscuUniqueVector complanguages)
    {
        String slanguages = "";

        OiscuUniqueVector vAlllanguages = LocaleArrtoVector(OiscsLanguage
                .getLanguages());
        try {
            // ALL_LANGUAGES is checked before COMPONENT_LANGUAGES, so a component whose languages
            // equal the full list still reports ALL_LANGUAGES. A mismatch exception is only logged
            // and falls through to the next check.
            if (OiscuHelper.compare(languages, vAlllanguages) == 0) {
                slanguages = "ALL_LANGUAGES";
                return slanguages;
            }
        } catch (OiscuDiffObjMismatchException te) {
            OiscuDebug.print("Mismatch in vectors");
        }

        // "COMPONENT_LANGUAGES" if the component specific languages are selected.
        try {
            if ((complanguages != null)
                    && (OiscuHelper.compare(languages, complanguages) == 0)) {
                slanguages = "COMPONENT_LANGUAGES";
                return slanguages;
            }
        } catch (OiscuDiffObjMismatchException te) {
            OiscuDebug.print("Mismatch in vectors");
        }

        return getLanguagesStringIso(languages);
    } // getLanguageShortNames

    /**
     * Converts the languages names to a vector of languages.
     *
     * @param sLanguagesName, the comma-separated string of languages to convert to a vector
     * @param oComponent,     the component the languages are needed for
     * @return                  vector of languages after converting them from short names
     */
    public static OiscuUniqueVector getLanguagesfromShortNames(
            String sLanguagesName, OiscsInstallUnit oComponent)
            throws OiscuParseException
    {
        OiscuUniqueVector
                vLanguages = new OiscuUniqueVector("java.util.locale");
        if (sLanguagesName == null || sLanguagesName.equals("")) {
            return vLanguages;
        }

        if (sLanguagesName != null) {
            sLanguagesName = stripQuotes(sLanguagesName);
            sLanguagesName = stripBraces(sLanguagesName);
        }

        // Keywords match case-insensitively. With a component, ALL_LANGUAGES yields the
        // component's languages, not every known language. COMPONENT_LANGUAGES without a component
        // yields an empty vector.
        if (sLanguagesName.equalsIgnoreCase("ALL_LANGUAGES")) {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return vLanguages;
            }

            vLanguages = LocaleArrtoVector(OiscsLanguage.getLanguages());
            return vLanguages;
        }

		else if (sLanguagesName.equalsIgnoreCase("COMPONENT_LANGUAGES")) {
			if (oComponent != null) {
				vLanguages = oComponent.getLanguages();
				return vLanguages;
			}
            return vLanguages;
        }

        //split and convert into Vector
        Vector vLangs = new Vector(0, 1);
        // Commas take precedence. When any comma is present, spaces are not separators and tokens
        // keep their spaces, e.g. "en, fr" yields "en" and " fr". Without a comma, "en fr" yields
        // "en" and "fr".
        if (sLanguagesName.indexOf(",") != -1) {
            StringTokenizer st = null;
            st = new StringTokenizer(sLanguagesName, ",");
            while (st.hasMoreTokens())
                vLangs.addElement(st.nextToken());
        } else {
            if (sLanguagesName.trim().indexOf(" ") != -1) {
                StringTokenizer st = null;
                st = new StringTokenizer(sLanguagesName, " ");
                while (st.hasMoreTokens())
                    vLangs.addElement(st.nextToken());
            } else {
                vLangs.addElement(sLanguagesName);
            }
        }
        return getLanguagesfromShortNames(vLangs, oComponent);
    }

    /**
     * Gets the language strings
     *
     * @param vLangStrings, vector containing language strings to convert to a vector of languages
     * @return                vector of languages after converting from short names
     */
    public static OiscuUniqueVector getLanguagesfromShortNames(
            Vector vLangStrings) throws OiscuParseException
    {
        return getLanguagesfromShortNames(vLangStrings, null);
    }

    /**
     * Converts the languages names to a vector of locales.
     *
     * @param vLangStrings,  Vector containing language strings
     * @param oComponent     The component Unit
     * @return                 vector of converted languages
     */
    public static OiscuUniqueVector getLanguagesfromShortNames(
            Vector vLangStrings, OiscsInstallUnit oComponent)
            throws OiscuParseException
    {
        OiscuUniqueVector vLanguages = new OiscuUniqueVector(
                "java.lang.String");
        if (vLangStrings.size() == 0) {
            return vLanguages;
        }

        String sCheck = "ALL_LANGUAGES";
        if (vLangStrings.size() == 1
                && ((String) vLangStrings.elementAt(0)).equalsIgnoreCase(sCheck)) {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return vLanguages;
            }
            vLanguages = LocaleArrtoVector(OiscsLanguage.getLanguages());
            return vLanguages;
        }

        sCheck = "COMPONENT_LANGUAGES";
        if (vLangStrings.size() == 1
                && ((String) vLangStrings.elementAt(0)).equalsIgnoreCase(sCheck)) {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return vLanguages;
            }
            return vLanguages;
        }

        // Both branches return the names parsed from vLangStrings, so the component does not
        // restrict the result. A text error is rethrown as a parse error with the same message.
        try {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return getLangFromISONames(vLangStrings);
            } else {
                return getLangFromISONames(vLangStrings);
            }
        } catch (OiscuTextException e) {
            throw new OiscuParseException(e.getMessage());
        }

    }

    /**
     * Converts the vector of String objects into a vector of Locale objects.
     *
     * @param       v           A vector of Strings containing language names represented
     *                          with ISO identifiers
     * @return                  A vector of Locales representing the languages listed in v
     */
    private static OiscuUniqueVector getLangFromISONames(Vector v)
            throws OiscuTextException, OiscuParseException
    {
        if (v == null)
            return new OiscuUniqueVector("java.util.Locale");

        int vlength = v.size();

        OiscuUniqueVector out = new OiscuUniqueVector("java.util.Locale");

        String lang = "";

        try {
            for (int i = 0; i < vlength; i++) {
                Locale langlocale;
                lang = (String) v.elementAt(i);
                langlocale = StringToLocale(lang);
                // Support is checked before the add, so an unsupported name is reported even if it
                // is also a duplicate. The first rejected add stops parsing and names that string.
                checkLanguageSupported(lang);
                out.addElement(langlocale);
            }
        } catch (OiscuCannotAddException e) {
            String[] args = {
                    lang
            };
            throw new OiscuParseException("S_TEXT_LANGUAGES_DUPLICATE", args);
        }


        return out;
    }

    /*
      Checks whether the language is supported.
    */
    public static void checkLanguageSupported(Locale langlocale)
            throws OiscuParseException
    {
        // A language counts as unsupported when its display name equals "S_LANGUAGE_" plus the
        // locale, ignoring case, e.g. key "S_LANGUAGE_fr" for locale fr. A null locale passes
        // without error.
        if (langlocale != null) {
            String sLangResource = new StringBuffer().append("S_LANGUAGE_")
                    .append(langlocale).toString();
            String sSupportedLang = OiscuLocale.getDisplayName(langlocale);
            if (sLangResource.equalsIgnoreCase(sSupportedLang)) { //No display name resource for this language
                Object[] data = {
                        langlocale.toString()
                };
                throw new OiscuParseException(
                        "S_TEXT_LANGUAGES_INVALID_GENERIC", data);
            }
        }
    }

    public static void checkLanguageSupported(String lang)
            throws OiscuParseException
    {
        try {
            Locale langlocale = StringToLocale(lang);
            if (langlocale != null) {
                String sLangResource = new StringBuffer().append(
                        "S_LANGUAGE_").append(langlocale).toString();
                String sSupportedLang = OiscuLocale.getDisplayName(langlocale);

                if (sLangResource.equalsIgnoreCase(sSupportedLang)) { //No display name resource for this language
                    Object[] data = {
                            lang
                    };
                    throw new OiscuParseException(
                            "S_TEXT_LANGUAGES_INVALID_GENERIC", data);
                }
            }
        } catch (OiscuTextException e) {
            throw new OiscuParseException(e.getMessage());
        }
    }

    public static OiscuUniqueVector getLangFromString(String uiString,
                                                      OiscsInstallComponent oComp) throws OiscuParseException
    {
        OiscuUniqueVector languages = null;

        // Unlike the other parsers, the ALL_LANGUAGES match here is case-sensitive. It yields null
        // when there is no component or it has no languages, and otherwise a clone rather than the
        // component's own vector.
        if (uiString.equals("ALL_LANGUAGES")) {
            if (oComp != null) {
                OiscuUniqueVector compLangs = oComp.getLanguages();
                if (compLangs != null) {
                    languages = (OiscuUniqueVector) compLangs.clone();
                }
            }
        } else {
            languages = new OiscuUniqueVector("java.util.Locale");
            StringTokenizer sToken = new StringTokenizer(uiString, ",");
            int i = 0;
            String langStr = "";
            while (sToken.hasMoreTokens()) {
                try {
                    langStr = sToken.nextToken();
                    langStr = langStr.trim();

                    Locale lang = StringToLocale(langStr);
                    languages.addElement(lang);
                } catch (OiscuTextException te) {
                    OiscuParseException pe = new OiscuParseException(
                            "S_PARSE_LANGUAGE_ERROR", null);
                    throw pe;
                } catch (OiscuCannotAddException e) {
                }
            }
        }
        return languages;
    }

    /**
     * Determines the common languages between two vector of languages.
     *
     * @param langs1, first vector to compare languages with
     * @param langs2, second vector to compare languages with
     * @return          languages common to the two vectors
     */
    public static Vector getSubsetLanguages(Vector langs1, Vector langs2)
    {
        // Each equal pair adds a clone of the locale, so duplicates in either vector repeat in the
        // result. Null or empty input gives a new empty vector.
        Vector commonLangs = new Vector(2, 2);
        if ((langs1 == null) || (langs2 == null) || (langs1.size() == 0)
                || (langs2.size() == 0)) {
            return new Vector();
        }

        int nLangs1 = langs1.size();
        int nLangs2 = langs2.size();

        Locale l1 = null;
        Locale l2 = null;
        for (int i = 0; i < nLangs1; i++) {
            l1 = (Locale) langs1.elementAt(i);
            for (int j = 0; j < nLangs2; j++) {
                l2 = (Locale) langs2.elementAt(j);
                if (l1.equals(l2)) {
                    commonLangs.addElement(l1.clone());
                }
            }
        }
        return commonLangs;
    }

    /**
     * Determines the common platforms between two arrays of platform IDs.
     *
     * @param       plats1,     an array of platform IDs to compare platforms to
     * @param       plats2,     an array of platform IDs to compare platforms
     * @return      an array of integers representing the common platform IDs,
     *              or an empty array if either platform array is empty.
     */
    public static int[] getSubsetPlatforms(int[] plats1, int[] plats2)
    {
        Vector commonPlats = new Vector(2, 2);

        // Both arrays must be non-null. Duplicates are kept per pair, e.g. {1,1} and {1} give
        // {1,1}.
        if ((plats1.length == 0) || (plats2.length == 0)) {
            return new int[0];
        }

        for (int i = 0; i < plats1.length; i++) {
            for (int j = 0; j < plats2.length; j++) {
                if (plats1[i] == plats2[j]) {
                    commonPlats.addElement(new Integer(plats1[i]));
                }
            }
        }
        int[] commonPlatArray = new int[commonPlats.size()];
        for (int i = 0; i < commonPlatArray.length; i++) {
            commonPlatArray[i] = ((Integer) commonPlats.elementAt(i))
                    .intValue();
        }
        return commonPlatArray;
    }

    /**
     * Logs the specified error/warning/info. Increments the count for the error type if the array of counts is not null and passes the message to the message listener.
     *
     * @param       oErr, the object containing the information to be logged
     * @param       ml, the message listener object
     * @param       aiFdbk, an array of feedback counts
     */
    public static void logError(OiscuErrorInformation oErr,
                                OiscgIMessageListener ml, int[] aiFdbk)
    {
        if (oErr == null)
            return;

        String sMsg;
        // Type 0 is tagged as an error, type 1 as a warning, and any other type is passed
        // untagged. The listener gets a new object, so oErr keeps its original message.
        if (oErr.getErrorType() == 0) {
            sMsg = new StringBuffer()
                    .append(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR"))
                    .append(oErr.getError()).toString();
        } else if (oErr.getErrorType() == 1) {
            sMsg = new StringBuffer()
                    .append(OisrbResourceLoader.getString("S_WARNING_TAG"))
                    .append(oErr.getError()).toString();
        } else {
            sMsg = oErr.getError();
        }

        OiscuErrorInformation oNewErrInfo = new OiscuErrorInformation(oErr
                .getObject(), oErr.getErrorType(), sMsg);

        if (ml != null) {
            ml.displayProgressMessage(oNewErrInfo);
        }

        int iErrType = oErr.getErrorType();

        // A type is counted only if it indexes aiFdbk, e.g. with length 3, type 2 is counted and
        // type 3 is not.
        if (aiFdbk != null && aiFdbk.length > iErrType) {
            aiFdbk[iErrType]++;
        }
    }

    /**
     * Filters the platform ids.
     *
     * @param srcArr1, the array containing the platform ids that need to be filtered
     * @param srcArr2, the array containing the platform ids that are kept
     * @return filtered array, or null if either array is null
     */
    public static int[] filterIntArr(int[] srcArr1, int[] srcArr2)
    {
        if (srcArr1 == null || srcArr2 == null)
            return null;

        OiscuUniqueVector vFilteredArrs = new OiscuUniqueVector(
                "java.lang.Integer", srcArr1.length, 2);

        // Keeps srcArr1 order and drops repeats; break stops at the first match. Example: {3,1,3}
        // and {1,3} give {3,1}.
        for (int i = 0; i < srcArr1.length; i++) {
            for (int j = 0; j < srcArr2.length; j++) {
                if (srcArr1[i] == srcArr2[j]) {
                    try {
                        vFilteredArrs.addElement(new Integer(srcArr1[i]));
                    } catch (OiscuCannotAddException e) {
                    }
                    break;
                }
            }
        }

        return VectortoInt(vFilteredArrs);
    }

    /**
     * Filters the platforms chosen for staging/copying with the platforms a install unit can support.
     * @param oComp
     * @param userChosenPlatsForStage
     * @return true if any chosen platform is supported by the unit
     */
    public static boolean platsToStageExist(OiscsInstallUnit oComp,
                                            int[] userChosenPlatsForStage)
    {
        int[] stagePlatsofComp = null;
        // Imported units are checked against staged platforms. If reading them fails the list
        // stays null, so the result is true only when userChosenPlatsForStage is also null. oComp
        // must be non-null.
        if (oComp.isImported()) {
            try {
                stagePlatsofComp = oComp.getStagedPlatforms();
            } catch (OiscuTextException expn) {
                OiscuDebug.log(expn);
            }
        } else {
            stagePlatsofComp = oComp.getPlatforms();
        }
        return containsAPlatform(userChosenPlatsForStage, stagePlatsofComp);
    }

	
	/**
	 * Turns a comma-separated list of platform or group names into unique platform IDs. Names are
	 * trimmed, and an empty string gives an empty vector.
	 */
	public static OiscuUniqueVector convertPlatformStringToVector(final String platString)
	throws  OiscuTextException {
		// Duplicates are rejected with OiscuCannotAddException, as the catches below show.
		OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");
        StringTokenizer sToken = new StringTokenizer(platString, ",");

	    OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");

        String platStr = "";
		while (sToken.hasMoreTokens()) {
            platStr = sToken.nextToken().trim();
            try {
                if (platStr.trim().
                    equalsIgnoreCase("ALL_PLATFORMS")) {
                    platforms =
                            toUniqueVector(OiscsPlatform.getPlatformsAsVect());
                    // "ALL_PLATFORMS" returns every platform at once, dropping what earlier tokens
                    // added and ignoring later ones. If building that list fails, the error is
                    // logged and the token falls through to the normal name lookup below.
                    return platforms;
                }
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            } catch (OiscuCannotAddException e) {
                OiscuDebug.log(e);
            }
            // Group names are tried before platform names, so a name that is both resolves as a
            // group.
            int platID =
                    OiscsPlatform.getPlatGroupIDFromCommonName(platStr);

        if (platID != 0) {
           OiscsPlatformGroup grp = new OiscsPlatformGroup(platID);
           groupOfPlatforms = IntArrtoOiscuUniqueVector(grp.getALLPlatforms());
           platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
		   continue;
           }

           platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);
     							
           // One unknown name fails the whole list, and nothing gathered so far is returned.
           if (platID == 0) {
				throw new OiscuTextException(
						"S_NO_PLATFORMS_FOR_COMPONENT");
      		}
            Integer intToAdd = new Integer(platID);
            try {
            	// A repeated platform makes the unique vector throw. It is logged, and the list
            	// keeps the one copy.
            	platforms.addElement(intToAdd);
            } catch (OiscuCannotAddException e) {
              OiscuCannotAddException e1 = new OiscuCannotAddException("PLATFORM_ALREADY_EXISTING");
              OiscuDebug.log(e1);
            }

      }
      
      return platforms;

    }
	

	/**
	 * Same as the String version, for a Vector of names, but with no "ALL_PLATFORMS" case: that
	 * name goes through the group and platform lookups like any other. Every element must be a
	 * non-null String.
	 */
	public static OiscuUniqueVector convertPlatformStringToVector(final Vector vPlatString)
	throws  OiscuTextException {
		  
		  OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");
		  OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");

		  String platStr = "";
		

		  for(int i = 0; i<vPlatString.size(); i++){
		  		platStr  = ((String)vPlatString.elementAt(i)).trim();	
	
		  		int platID = OiscsPlatform.getPlatGroupIDFromCommonName(platStr);

		  		if  (platID != 0){
		  		 	OiscsPlatformGroup grp = new OiscsPlatformGroup(platID);
		  	    	groupOfPlatforms = IntArrtoOiscuUniqueVector(grp.getALLPlatforms());
		  	    	platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
		  		}else{
		  			platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);
     							
         		   if (platID == 0) {
         		   		throw  new OiscuTextException("S_NO_PLATFORMS_FOR_COMPONENT");
         		   }

          			Integer intToAdd = new Integer(platID);
		
 	      			try {
      	      		    platforms.addElement(intToAdd);
      	      		} catch (OiscuCannotAddException e) {
      	      		   OiscuDebug.log(e);
      	      		 }
		  			}
		   }
		  
		  return platforms;
		  }
	
	
	/**
	 * Lenient form: unknown names are skipped, and a group that cannot be read is logged and
	 * skipped, so this never throws OiscuTextException. There is no "ALL_PLATFORMS" case.
	 */
	public static OiscuUniqueVector convertValidPlatformsToVector(final String platString) {
		OiscuUniqueVector  platforms = new OiscuUniqueVector ("java.lang.Integer");
        StringTokenizer sToken = new StringTokenizer(platString, ",");
       
        OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");
		
        String platStr = "";
		while (sToken.hasMoreTokens()) {
			platStr = sToken.nextToken().trim();

			int platID = OiscsPlatform.
			getPlatGroupIDFromCommonName(platStr);

	   if (platID != 0) {
		   try{
			   groupOfPlatforms = toUniqueVector(OiscsPlatform.getAllPlatsInGroup(platID));
		    platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
		   } catch (OiscuTextException e) {
	       OiscuDebug.log(e);
	       continue;
	   } catch (OiscuCannotAddException e) {
	       OiscuDebug.log(e);
	       continue;
	   }
	   
	       continue;
	   }

	   platID = OiscsPlatform.
	   getPlatformIDFromCommonName(platStr);

	   if (platID != 0) {
		   Integer intToAdd = new Integer(platID);
		   try {
		       platforms.addElement(intToAdd);
		   } catch (OiscuCannotAddException e) {
		       OiscuDebug.log(e);
		   }
	   }

	}      
				return platforms;
		}

	
	/**
	 * Like convertValidPlatformsToVector for a Vector, but names are not trimmed before lookup.
	 */
	public static OiscuUniqueVector convertValidStringsToPlatforms(final Vector  platStrings) {
		       OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");

       OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");

        String platStr = "";
        int nPlatStrings = platStrings.size();

        for(int i=0; i<nPlatStrings; i++) {
            platStr = (String)platStrings.elementAt(i);

            int platID =
                OiscsPlatform.getPlatGroupIDFromCommonName(platStr);

            if (platID != 0) {
                try {
                    groupOfPlatforms = toUniqueVector(OiscsPlatform.getAllPlatsInGroup(platID));
                    platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
                } catch (OiscuTextException e) {
                    OiscuDebug.log(e);
                    continue;
                } catch (OiscuCannotAddException e) {
                    OiscuDebug.log(e);
                    continue;
                }
                continue;
            }

            platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);

            if (platID != 0) {
                Integer intToAdd = new Integer(platID);
                try {
                    platforms.addElement(intToAdd);
                } catch (OiscuCannotAddException e) {
                    OiscuDebug.log(e);
                }
            }
        }

				
				return platforms;
				}


	public static boolean isRelativePath ( String sDirName ) throws OiscuTextException 
	{
		// Validates by default, so this overload can also throw.
		return isRelativePath(sDirName ,true) ;	
	}

	//
	// Method:           isRelativePath()
	// Description:      Checks if the supplied directory name is a relative file/directory name
	//
	//
	public static boolean isRelativePath ( String sDirName, boolean bValidatePath ) throws OiscuTextException 
	{

		// An empty name is relative and skips validation entirely.
		if ( sDirName.length() == 0 )
			return true ;
		
		if ( bValidatePath == true )
		{
			// Validation runs before the checks below and throws OiscuTextException for a bad path
			// rather than returning false.
			validatePath( sDirName );
		}
		// Directory name starts with "/", then it is an absolute path.
		if( sDirName.charAt(0) == '/' )
		{
			return false ;
		}
		else
		{
			// directory name starts with a Windows Drive name then it's an absolute path.
			if ( sDirName.length() > 2 )
			{
				// The length must exceed 2, so "C:" alone counts as relative, while "C:x" and
				// "C:/x" are absolute. Only a leading '/' or a letter and colon mark an absolute
				// path.
				if ( sDirName.charAt(1) == ':' && Character.isLetter(sDirName.charAt(0)) )
				{
					return false ;
				}
			}
		}
		return true;
	}

	public static void validatePath ( String sPath ) throws OiscuTextException 	{
		String path = sPath ; // To cut off prefixes from.

		int iTokenNum = 0 ;
		int iParentDirPathCount = 0 ; //To indicate the number of parentDirectories in the string.
		int iRegDirNameCount = 0 ;

		String subPath ; //A substring of path

		// A path starting with '/' is tokenized whole. Otherwise the text before the first '/' (or
		// the whole path, if there is none) is checked as a possible drive name.
		int i  = path.indexOf('/') ;
		
		// find the win NT drive name colon ':'.
		if ( ( i == 0 ) )
		{
			//This is a unix path, with something like '/' or '/abc'
		}
		else
		{
			// The first segment is counted as a regular name and cut off here, so the token loop
			// below sees only the part from the first '/' on. That segment gets only the colon
			// check.
			if ( i != -1 ) // '/' exists, but not at index 0
			{
				subPath = path.substring ( 0, i ) ;
				iRegDirNameCount ++ ; //Recording that the directory has already been parsed in
				path = sPath.substring ( i );
			}
			else
			{
				subPath = path ;
			}
			
			int iFindColon = subPath.indexOf(':');
			// A colon in the first segment is allowed only at index 1, after a single character.
			// "ab:c" throws S_INVALID_DRIVE_NAME.
			if( ((iFindColon != -1) && (iFindColon != 1)) )
				throw new OiscuTextException("S_INVALID_DRIVE_NAME");
			// Remove the drive name from the start of the path
			if( ( subPath == path ) && (iFindColon != -1) &&( iFindColon == 1 ) )
			{				
				path = path.substring(2);
			}
		}
				
		// Tokens are checked in order, and illegal characters are reported before the ".." balance
		// and the double-slash test.
		StringTokenizer stPath = new StringTokenizer ( path, "/" ) ;

		while ( stPath.hasMoreTokens() ) 
		{
			String sDirName  = stPath.nextToken() ;
			iTokenNum++;

			if ( containsIllegalChars ( sDirName ) )
			{

				throw new OiscuTextException("S_PATH_CONTAINS_ILLEGAL_CHARS");
			}
			if ( sDirName.equals( ".." ) ) 
			{				
				iParentDirPathCount ++ ; // parent path found.
			}
			else 
			{
				iRegDirNameCount++ ; // Regular directory name path element found.
			}
		}
		
		// Only the totals are compared, not their order: "a/.." and "../a" both pass with one of
		// each, while "a/../.." throws. A "." counts as a regular name.
		if ( iParentDirPathCount > iRegDirNameCount ) 
		{
			throw new OiscuTextException( "S_DIRECTORY_OUT_OF_BOUNDS" ) ;
		}
		// StringTokenizer skips empty tokens, so the loop above never sees the empty name between
		// two slashes and this check has to be made on the raw string.
		if( (sPath.lastIndexOf("//") > 0 ) )
		{
			throw new OiscuTextException( "S_DOUBLE_SLASHES_NOT_ALLOWED_IN_PATH" ) ;
		}		
				
	}

	/**
	 * Returns true at the first listed character. '/' never occurs in a token from validatePath,
	 * since it splits on '/'.
	 */
	private static boolean containsIllegalChars(String str)
	{
		for(int i=0;i<str.length();i++)
		{
			char temchar = str.charAt(i);
			if( (temchar == ':' ) || (temchar == '*') || (temchar == '?') ||
				(temchar == '\"') ||(temchar == '<') ||(temchar == '>') ||
				(temchar == '|') ||(temchar == '\\') ||(temchar == '/') ||
				(temchar == ';') || (temchar == '\'')|| (temchar == '`') || 
				(temchar == '&') || (temchar == '(') || (temchar == ')') || 
				(temchar == '=' )|| (temchar == '{') || (temchar == '}') || 
				(temchar == '[') || (temchar == ']')
			  )	
			  {
			    if(! ( (temchar == ':') && (i == 1) && (Character.isLetter(str.charAt(i))))  )
			    {
					return true;
			    }
			  }
		}
		return false;
	
	}
	
	
	//
	// Method:			addLocalToExpression()
	// Description:		adds an OiscfLocal object to an expression
	//
	//
	public static void addLocalToExpression(OiscuExpression expr,
										    int valType,
											int type,
										Object value){
		OiscfLocal local = new OiscfLocal();
		local.setValue(value);
		local.setType(valType, type);
		expr.addItem(local);
	}
	
    /*
      Purpose:   to pad the string you got with quotes
    */
    public static String padWithQuotes(String s){
		if (s==null) return null;
		
		String sTemp = s;
		// A lone '"' has length 1 and is always padded, giving three quotes. An empty string
		// becomes a pair of quotes.
		if (s.length() >= 2) {
			// Have some characters, check if the string is already quoted
			if ((s.charAt(0)!='"') || (s.charAt(s.length()-1)!='"')) {
				sTemp = "\"".concat(s).concat("\"");
			}
		}
		else {
			// either an empty string or single char string, just pad it.
			sTemp = "\"".concat(s).concat("\"");
		}
					
		return sTemp;
    }
    
    /*
      Purpose:	strip the leading/trailing quotes to for any strings already got
      Warning:	in case of single quote string, it will not be stripped
    */	
    public static String stripQuotes(String s){
		if (s==null) return null;
		
		String sTemp = s;
		if (s.length() >= 2) {
			// Only one pair is removed: ""x"" becomes "x", and "" becomes empty.
			if ((s.charAt(0)=='"') && (s.charAt(s.length()-1)=='"')) {
				sTemp = s.substring(1, s.length()-1);
			}
	    }
		return sTemp;
    }

	/*
	 * Warning:	This function does a brain-less cut off.
	 * 		Caller should be very careful when using this function.
	 */
	public static String stripTextualizedQuotes(String s){
		if (s==null) return null;

		String sTemp = s;
		int iLength = s.length();
		if (iLength > 2) {
			int i0 = s.indexOf("\"");
			int i1 = s.lastIndexOf("\"");
			// Needs a quote at index 1 and at the end, then drops two characters from each end
			// whatever they are. \"abc\" (7 chars) gives abc, but x"ab" gives a.
			if ((s.indexOf("\"") == 1) && (s.lastIndexOf("\"") == (iLength - 1))) {
				sTemp = s.substring(2, iLength-2);
			}
		}
		return sTemp;
	}

	/**
	 * Returns an empty vector for null, or for anything that is neither an OiscuExpression nor an
	 * OiscuFlow.
	 */
	public static Vector  getQueriesUsed(OiscpIEditable oEditable)
   {
      Vector vQueries = new Vector();
      if(oEditable != null)
      {
         if( oEditable instanceof OiscuExpression )
         {
            ((OiscuExpression)oEditable).getQueriesUsed(vQueries);
         }
         else if (oEditable instanceof OiscuFlow )
         {
            getQueriesUsedInMethod( vQueries,(OiscuFlow) oEditable);
          	}
      }

      return vQueries;
   }

   /**
    * Appends to the caller's vector. A null flow leaves it untouched.
    */
   public static void getQueriesUsedInMethod(Vector vqueriesused,
										     OiscuFlow omethod)
   {
      if(omethod == null )
         return;

      OiscuIterator iter = new OiscuIterator( omethod );
      OiscfIBlock oBlock = iter.getFirstBlock();
	  OiscuExpression exp = null;
      while( oBlock != null )
      {

      	 // Only the block types tested below are searched; any other type is passed over. Each
      	 // type code must match the class it is cast to, or the cast throws ClassCastException.
      	 // The other walkers in this class test the same set of types.
      	 if ( oBlock.getBlockType() == 10 )
         {
            OiscfLocal elem = (OiscfLocal) oBlock ;
            // Only a local of object type 0 whose value is an OiscuExpression is searched.
            if(elem.getObjectType() == OiscfLocal.VARIABLE )
            {
               if(elem.getValue() != null  &&
                  (elem.getValue() instanceof OiscuExpression))
               ((OiscuExpression) elem.getValue()).getQueriesUsed(vqueriesused);
            }
         }

         else if (oBlock.getBlockType() == 0)
         {
            OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
            if ( elem.getCondition() != null )
                    elem.getCondition().getQueriesUsed(vqueriesused);
          		}

          else if ( oBlock.getBlockType() == 6 )
       		{
          	  OiscfForWrapper elem = (OiscfForWrapper) oBlock;
          	  exp = elem.getForStartExp();
          	  if (exp != null)
              	 exp.getQueriesUsed(vqueriesused);
          	  exp = elem.getForEndExp();
          	  if (exp != null)
                  exp.getQueriesUsed(vqueriesused);
       		 }

           else if ( oBlock.getBlockType() == 12 )
       		 {
                OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
                exp =  elem.getExpression();
                if( exp != null )
                    exp.getQueriesUsed(vqueriesused);
              }
           else if ( oBlock.getBlockType() == 11)
       		 {
                 OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
                 elem.getQueriesUsed(vqueriesused);
             }
           else if ( oBlock.getBlockType() == 5 )
       		 {
                OiscfCalculation elem = (OiscfCalculation) oBlock;
                elem.getQueriesUsed(vqueriesused);
              }
             
                 
         oBlock = iter.getNextBlock();
      }

   }


    //
	// Method:		getFirstVar()
	// Description:	returns the string between a pair of %
	//				Used in the ActionBlock 
	//
	public static  String getFirstVar(final String sDest ) {
		if(sDest == null || sDest.trim().length() == 0)
			return "";
		int iFirstIndex, iNextIndex;
		String sSubStr = "";
		String sTempStr = sDest.trim();
		// The first '%' must be the first non-blank character. "  %HOME%/bin" gives "HOME", "a%b%"
		// and "%abc" give "", and "%%" gives an empty name.
		iFirstIndex = sTempStr.indexOf("%",0);
		if(iFirstIndex != 0)
			return "";
		iNextIndex = sTempStr.indexOf("%",iFirstIndex+1);
		if(iNextIndex == -1)
			return "";

		sSubStr = sTempStr.substring(iFirstIndex+1, iNextIndex);

		return sSubStr;

	}
		

	public static void getConstantsUsedInMethod( Vector vConstants, OiscuFlow omethod )
   	{
     	// A null result vector returns quietly instead of failing.
     	if(omethod == null || vConstants == null )
        	return;

      	OiscuIterator iter = new OiscuIterator( omethod );
      	OiscfIBlock oBlock = iter.getFirstBlock();
      	while( oBlock != null )
      	{
      	    int i = oBlock.getBlockType();
         	if ( i == 10 )
         	{
            	OiscfLocal elem = (OiscfLocal) oBlock ;
            	if(elem.getObjectType() == OiscfLocal.VARIABLE )
            	{
               	 	if(elem.getValue() != null  &&
                  	(elem.getValue() instanceof OiscuExpression))
               		((OiscuExpression) elem.getValue()).getConstantsUsed(vConstants);
            	}
         	}

         	else if (oBlock.getBlockType() == 0 )
         	{
            	OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
				// Here the condition, loop and return blocks are asked for their constants
				// directly, rather than through their expressions.
				elem.getConstantsUsed( vConstants);
          	}

          	else if( oBlock.getBlockType() == 6 )
       		{
          	  OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				elem.getConstantsUsed( vConstants );

       		 }

           else if ( oBlock.getBlockType() == 12 )
       		 {
                OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				elem.getConstantsUsed( vConstants );
              }
           else if ( oBlock.getBlockType() == 11)
       		 {
                 OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
                 elem.getConstantsUsed(vConstants);
             }
           else if ( oBlock.getBlockType() == 5 )
       		 {
                OiscfCalculation elem = (OiscfCalculation) oBlock;
                elem.getConstantsUsed(vConstants);
			}
              
                 
         oBlock = iter.getNextBlock();
      }

   }

	//
	// Method:			getExcepThrowablesUsed()
	// Description:		gets the queries used and the exceptions thrown(created)
	//					in the method and all its sub blocks.
	// Return Value:	Vector containing the queries and the OiscfActionWrappers
	//
	public static Vector  getExcepThrowablesUsed( OiscuFlow omethod )
	{
		// The result mixes query entries and OiscfActionWrapper objects in block order, so callers
		// must test each element's type.
		Vector vExcpnThrowables = new Vector( 5, 5);

		if( omethod == null )
		{
			return vExcpnThrowables;
		}

		OiscuIterator iter = new OiscuIterator( omethod );
		OiscfIBlock oBlock = iter.getFirstBlock();
		OiscuExpression exp = null;
		
		// Go through the blocks and check all types that can contain an expression
		while( oBlock != null )
		{

			if ( oBlock.getBlockType() == 10 )
			{
				OiscfLocal elem = (OiscfLocal) oBlock ;
				if( elem.getObjectType() == OiscfLocal.VARIABLE )
				{
					if(     elem.getValue() != null  &&
							( elem.getValue() instanceof OiscuExpression ))
					{
						( (OiscuExpression) elem.getValue() ).getQueriesUsed( vExcpnThrowables );
					}
				}
			}

			else if ( oBlock.getBlockType() == 0 )
			{
				OiscfConditionWrapper elem = (OiscfConditionWrapper) oBlock;
				if ( elem.getCondition() != null )
				{
					elem.getCondition( ).getQueriesUsed( vExcpnThrowables );
				}
			}

			else if( oBlock.getBlockType() == 6 )
			{
				OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				exp = elem.getForStartExp(); 
				if ( exp != null )
				{
					exp.getQueriesUsed( vExcpnThrowables );
				}
				exp = elem.getForEndExp();
				if (exp != null )
				{
					exp.getQueriesUsed( vExcpnThrowables );
				}
			}

			else if ( oBlock.getBlockType() == 12 )
			{
				OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				exp =  elem.getExpression() ;
				if( exp != null )
				{
					exp.getQueriesUsed(vExcpnThrowables);
				}
			}
			else if ( oBlock.getBlockType() == 11 )
			{
				OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
				elem.getQueriesUsed(vExcpnThrowables);
			}
			else if ( oBlock.getBlockType() == 5 )
			{
				OiscfCalculation elem = (OiscfCalculation) oBlock;
				elem.getQueriesUsed( vExcpnThrowables );
			}
			else if ( oBlock.getBlockType() == 1 )
			{
				// Action blocks are the only type added as themselves. They are not searched for
				// queries, and no other walker here looks at them.
				OiscfActionWrapper elem = (OiscfActionWrapper) oBlock;
				vExcpnThrowables.addElement( elem );
			}
			oBlock = iter.getNextBlock( );
		}
		return vExcpnThrowables;
	}
	
	/**
	 * Same walk as getFunctionsUsedInMethod, but into a new vector that is returned. A null flow
	 * gives an empty one.
	 */
	public static  Vector getFunctionsUsed( OiscuFlow omethod )
	{
		Vector vFunctions = new Vector( 5,
										5);

      	if(omethod == null )
      	{
			return vFunctions;
		}

		OiscuIterator iter = new OiscuIterator( omethod );
		OiscfIBlock oBlock = iter.getFirstBlock();
		OiscuExpression exp = null;
		while( oBlock != null )
		{
			if ( oBlock.getBlockType() == 10 )
			{
				OiscfLocal elem = (OiscfLocal) oBlock ;
				if(elem.getObjectType() == OiscfLocal.VARIABLE )
				{
					if(     elem.getValue() != null  &&
							( elem.getValue() instanceof OiscuExpression ))
					{
						( (OiscuExpression) elem.getValue() ).getFuncnsUsed( vFunctions);
					}
				}
			}

			else if ( oBlock.getBlockType()==0 )
			{
				OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
				if ( elem.getCondition() != null )
				{
					elem.getCondition().getFuncnsUsed(vFunctions );
				}
			}

			else if( oBlock.getBlockType( )==6 )
			{
				OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				exp = elem.getForStartExp();
				if ( exp != null )
				{
					exp.getFuncnsUsed( vFunctions );
				}
				exp = elem.getForEndExp();
				if (exp != null)
				{
					exp.getFuncnsUsed( vFunctions );
				}
			}

			else if ( oBlock.getBlockType() == 12 )
			{
				OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				exp =  elem.getExpression() ;
				if( exp != null )
				{
					exp.getFuncnsUsed(vFunctions);
				}
			}
			else if ( oBlock.getBlockType() == 11)
			{
				OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
				elem.getFunctionsUsed(vFunctions );
			}
			else if ( oBlock.getBlockType()== 5 )
			{
				OiscfCalculation elem = (OiscfCalculation) oBlock;
				elem.getFunctionsUsed( vFunctions );
			}
			oBlock = iter.getNextBlock();
		}
		return vFunctions;
	}

	//
	// Method:			getFunctionsUsedInMethod()
	// Description:		vFunctions is the vector in which to put the method descriptions
	//
	public static void getFunctionsUsedInMethod( final OiscuFlow omethod, Vector vFunctions )
	{
		if ( omethod == null )
		{
			return;
		}

		OiscuIterator iter = new OiscuIterator( omethod );
		OiscfIBlock oBlock = iter.getFirstBlock( );
		OiscuExpression exp = null;
		while( oBlock != null )
		{
			if ( oBlock.getBlockType() == 10 )
			{
				OiscfLocal elem = (OiscfLocal) oBlock ;
				if(elem.getObjectType() == OiscfLocal.VARIABLE )
				{
					if(     elem.getValue() != null  &&
							( elem.getValue() instanceof OiscuExpression ))
					{
						( (OiscuExpression) elem.getValue() ).getFuncnsUsed(vFunctions);
					}
				}
			}

			else if ( oBlock.getBlockType()==0 )
			{
				OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
				if ( elem.getCondition() != null )
				{
					elem.getCondition().getFuncnsUsed(vFunctions);
				}
			}

			else if( oBlock.getBlockType()==6 )
			{
				OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				exp = elem.getForStartExp();
				if (exp != null)
				{
					exp.getFuncnsUsed( vFunctions );
				}
				exp = elem.getForEndExp();
				if (exp != null)
				{
					exp.getFuncnsUsed( vFunctions );
				}
			}

			else if ( oBlock.getBlockType() == 12 )
			{
				OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				exp =  elem.getExpression() ;
				if( exp != null )
				{
					exp.getFuncnsUsed( vFunctions );
				}
			}
			else if ( oBlock.getBlockType() == 11 )
			{
				OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
				elem.getFunctionsUsed( vFunctions );
			}
			else if ( oBlock.getBlockType() == 5 )
			{
				OiscfCalculation elem = (OiscfCalculation) oBlock;
				elem.getFunctionsUsed( vFunctions );
			}
			oBlock = iter.getNextBlock( );
		}
	}


    /**
     * The only non-alphanumeric characters isValidFileFormat accepts in a file name.
     */
    public static char allowedChars[] = {
            '_', '.', '$', '~', '-', '!', '@', '#',
            '%', '^', '+', ','  };

    /**
     * Collects variables assigned by calculation elements of the flow. Only a left-hand side that
     * is an OiscsVariable counts. A null flow gives an empty vector, not null.
     */
    public static OiscuUniqueVector getVariablesModified(OiscuFlow omethod) {
        OiscuUniqueVector vVariables = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable", 5, 5);
        if (omethod == null) {
            return vVariables;
        }
        OiscuIterator iter = new OiscuIterator(omethod);
        OiscfIBlock oBlock;
        for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock()) {
            // block type 11 is a calculation element
            if (oBlock.getBlockType() == 11) {
                OiscfCalcElem elem = (OiscfCalcElem) oBlock;
                if (elem.getLhs() != null && elem.getLhs() instanceof OiscsVariable) {
                    OiscsVariable ov = (OiscsVariable) elem.getLhs();
                    try {
                        vVariables.addElement(ov);
                    } catch (OiscuCannotAddException oe) {}
                }
            }
        }
        return vVariables;
    }

    public static Vector getDialogsUsed(OiscuFlow omethod) {
        return getBlocksUsed(omethod, 2);
    }

    /**
     * Returns blocks of the given type in iteration order, or null for a null flow. Capacity
     * starts at the flow size and is trimmed afterwards.
     */
    public static Vector getBlocksUsed(OiscuFlow omethod, int iBlkType) {
        Vector vBlocks = null;
        if (omethod == null) {
            return vBlocks;
        }
        vBlocks = new Vector(omethod.getFlowSize(), 5);
        OiscuIterator iter = new OiscuIterator(omethod);
        OiscfIBlock oBlock;
        for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock()) {
            if (oBlock.getBlockType() == iBlkType) {
                vBlocks.addElement(oBlock);
            }
        }

        vBlocks.trimToSize();
        return vBlocks;
    }

    /**
     * Same as getBlocksUsed but collects into an OiscuUniqueVector; elements it refuses are
     * skipped. A null flow gives null.
     */
    public static OiscuUniqueVector getBlocksUsedRetUniqueVector(OiscuFlow omethod, int iBlkType) {
        OiscuUniqueVector vBlocks = null;
        if (omethod == null) {
            return vBlocks;
        }
        vBlocks = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfIBlock", omethod.getFlowSize(), 5);
        OiscuIterator iter = new OiscuIterator(omethod);
        OiscfIBlock oBlock;
        for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock()) {
            if (oBlock.getBlockType() == iBlkType) {
                try {
                    vBlocks.addElement(oBlock);
                } catch(OiscuCannotAddException cae) {}
            }
        }
        return vBlocks;
    }

    /**
     * Each path segment, after turning backslashes into '/', may hold at most 32 characters.
     * Characters must be letters, digits or one of allowedChars. A bad character throws
     * OiscuFatalException; a 33-character segment throws OiscuTextException. Spaces and ':' are
     * not allowed, so "my file" and "C:/x" both fail. Empty segments as in "a//b" pass. Null
     * returns without checking.
     */
    public static void isValidFileFormat(String sFileName) throws OiscuTextException, OiscuFatalException {
        if (sFileName == null || sFileName == "") {
            return;
        }
        String sFile = sFileName.replace('\\', '/');
        int iNameSize = 0;
        for (int i = 0; i < sFile.length(); i++) {
            char c = sFile.charAt(i);
            if (c == '/') {
                if (iNameSize > 32) {
                    throw new OiscuTextException("S_FILE_NAME_HAS_MORE_CHARS");
                }
                iNameSize = 0;
                continue;
            }
            boolean bFound = false;
            if (!Character.isLetterOrDigit(c)) {
                for (int j = 0; j < allowedChars.length; j++) {
                    if (allowedChars[j] != c) {
                        continue;
                    }
                    bFound = true;
                    break;
                }

                if (!bFound) {
                    throw new OiscuFatalException("S_FILE_NAME_INVALID");
                }
            }
            // The count resets at each '/', so the limit is per segment, not for the whole path.
            if (++iNameSize > 32) {
                throw new OiscuTextException("S_FILE_NAME_HAS_MORE_CHARS");
            }
        }

    }

    public static boolean exists(String file) {
        boolean flag = false;
        if (file == null) {
            return flag;
        }
        File f = new File(file);
        flag = f.exists();
        return flag;
    }

    /**
     * Trims the ends, then drops every ' ' inside; tabs and line breaks inside are kept. "  a b\tc
     * " gives "ab\tc".
     */
    public static String removeSpaces(String s1) {
        if (s1 == null) {
            return null;
        }
        int j = 0;
        String s2 = s1.trim();
        int len = s2.length();
        char c2[] = new char[len];
        for (int i = 0; i < len; i++) {
            char x = s2.charAt(i);
            if (x != ' ') {
                c2[j++] = x;
            }
        }
        return String.valueOf(c2, 0, j);
    }

    /**
     * Trims the ends, then replaces each tab, LF and CR with a space instead of removing it.
     * Length after trimming is kept: "a\tb\n c" gives "a b  c".
     */
    public static String removeSpecialCharacters(String s1) {
        if (s1 == null) {
            return null;
        }
        int j = 0;
        String s2 = s1.trim();
        int len = s2.length();
        char c2[] = new char[len];
        for (int i = 0; i < len; i++) {
            char x = s2.charAt(i);
            switch (x) {
                case 9: // '\t'
                case 10: // '\n'
                case 13: // '\r'
                case 32: // ' '
                    c2[j++] = ' ';
                    break;
            
                default:
                    c2[j++] = x;
                    break;
            }
        }

        return String.valueOf(c2, 0, j);
    }

    /**
     * Scans from the end and stops at the first separator, so a dot in a directory name is never
     * taken as an extension. "a/b.tar.gz" gives "a/b.tar", "dir.v2/file" stays unchanged, and
     * ".profile" gives "". The input is trimmed first.
     */
    public static String removeExtension(String sFileName) {
        int cnt = 0;
        if (sFileName == null) {
            return null;
        }
        sFileName = sFileName.trim();
        for (cnt = sFileName.length() - 1; cnt >= 0; cnt--) {
            char c = sFileName.charAt(cnt);
            if (c == '\\' || c == '/') {
                return sFileName;
            }
            if (c == '.') {
                return sFileName.substring(0, cnt);
            }
        }

        return sFileName;
    }

    /**
     * Unlike removeExtension, this neither trims nor stops at a separator: "dir.v2/file" gives
     * "v2/file". A null argument throws NullPointerException.
     */
    public static String getExtn(String file) {
        int i = file.lastIndexOf('.');
        if (i == -1) {
            return new String("");
        } else {
            return new String(file.substring(i + 1, file.length()));
        }
    }

    /**
     * Counterpart of getExtn with the same rules: "a.b.c" gives "a.b", and a name without a dot is
     * returned whole.
     */
    public static String getName(String file) {
        int i = file.lastIndexOf('.');
        if (i == -1) {
            return new String(file);
        } else {
            return new String(file.substring(0, i));
        }
    }

    /**
     * Block names of the whole flow are gathered and handed, with prefix and start, to the
     * overload that picks the suffix.
     */
    public static long getDefaultSuffix(OiscuFlow flow, String prefix, long start) {
        long suffix = start;
        OiscuUniqueVector list = new OiscuUniqueVector("java.lang.Object");
        OiscuIterator iter = new OiscuIterator(flow);
        OiscfIBlock oib;
        for (oib = iter.getFirstBlock(); oib != null; oib = iter.getNextBlock()) {
            try {
                list.addElement(oib.getBlockName());
            } catch (OiscuCannotAddException oisce) {}
        }

        suffix = getDefaultSuffix(list, prefix, suffix);
        return suffix;
    }

    /**
     * For every component and each of its first-level dependees, records the path from that
     * dependee back to the component. That is each cycle through the component, one per dependee.
     * The same cycle may appear once for each of its members.
     */
    public static Vector getAllCyclicPaths(OiscuUniqueVector allComps) {
        int totalComps = allComps.size();
        OiscuUniqueVector deps = null;
        OiscuUniqueVector cyclicPath = null;
        OiscuUniqueVector compsInCyclicPaths = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        Vector allCyclicPaths = new Vector();
        for (int i = 0; i < totalComps; i++) {
            OiscsInstallComponent comp = (OiscsInstallComponent) allComps.elementAt(i);
            deps = getFirstLevelOpenDeps(comp, allComps);
            int depsSize = deps.size();
            for (int j = 0; j < depsSize; j++) {
                cyclicPath = getPathToDependee((OiscsInstallComponent) deps.elementAt(j), comp, allComps);
                if (cyclicPath != null) {
                    allCyclicPaths.addElement(cyclicPath);
                    try {
                        compsInCyclicPaths = makeUnionOfComponents(compsInCyclicPaths, cyclicPath);
                    } catch (ClassCastException e) {
                        OiscuDebug.log(e);
                    }
                }
            }

        }

        return allCyclicPaths;
    }

    /**
     * Like getAllCyclicPaths, but keeps at most one cycle per component and skips any component
     * already found on an earlier cycle. The result depends on the order of allComps.
     */
    public static Vector getMinimumCyclicPaths(OiscuUniqueVector allComps) {
        int totalComps = allComps.size();
        OiscuUniqueVector deps = null;
        OiscuUniqueVector cyclicPath = null;
        OiscuUniqueVector compsInCyclicPaths = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        Vector allCyclicPaths = new Vector();
        for (int i = 0; i < totalComps; i++) {
            OiscsInstallComponent comp = (OiscsInstallComponent) allComps.elementAt(i);
            if (compsInCyclicPaths.contains(comp)) {
                continue;
            }
            deps = getFirstLevelOpenDeps(comp, allComps);
            int depsSize = deps.size();
            int j = 0;
            // Stops at the first dependee that leads back to comp.
            do {
                if (j >= depsSize) {
                    break;
                }
                cyclicPath = getPathToDependee((OiscsInstallComponent) deps.elementAt(j), comp, allComps);
                if (cyclicPath != null) {
                    allCyclicPaths.addElement(cyclicPath);
                    try {
                        compsInCyclicPaths = makeUnionOfComponents(compsInCyclicPaths, cyclicPath);
                    } catch (ClassCastException e) {
                        OiscuDebug.log(e);
                    }
                    break;
                }
                j++;
            } while (true);
        }

        return allCyclicPaths;
    }

    /**
     * Returns the first open component whose ID matches by equalsWithPlatInt, then the first such
     * patch. A component therefore takes precedence over a patch with a matching ID. Null ID gives
     * null.
     */
    public static OiscsInstallComponent getPlatformCompatibleComponent(OiiiCompInstallID compId) {
        OiscsInstallComponent tcomp = null;
        OiscuUniqueVector components = null;
        int numComps = 0;
        if (compId == null) {
            return null;
        }
        try {
            components = OiscmComponentManager.getComponentManager(null).getComponents();
        } catch (OiscuTextException oe) {}
        numComps = components.size();
        for (int i = 0; i < numComps; i++) {
            tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().equalsWithPlatInt(compId)) {
                return tcomp;
            }
        }

        components = OiscmPatchManager.getPatchManager(null).getPatches();
        numComps = components.size();
        for (int i = 0; i < numComps; i++) {
            tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().equalsWithPlatInt(compId)) {
                return tcomp;
            }
        }

        return null;
    }

    /**
     * A match counts only if the two components share at least one platform and checkDependeeHome
     * accepts it; a rejection there yields null.
     */
    public static OiscsInstallComponent getMatchingDependeeComponent(OiscsInstallComponent oDependent, OiiiCompInstallID compId) {
        OiscsInstallComponent oComp = getPlatformCompatibleComponent(compId);
        if (oComp != null) {
            if (OiixVectorOps.checkIntersection(oDependent.getID().getPlatforms(), oComp.getID().getPlatforms())) {
                try {
                    OiscsDependencies.checkDependeeHome(oDependent, oComp.getID());
                    return oComp;
                } catch (OiscuCannotAddException oExp) {

                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Dependees are resolved through getPlatformCompatibleComponent, which searches the open
     * components and patches. Dependee IDs that match nothing are skipped. Only an entry whose
     * isComponent() is true contributes dependees; any other yields an empty vector.
     */
    public static OiscuUniqueVector getFirstLevelOpenDeps(OiscsInstallComponent comp, OiscuUniqueVector allOpenComps) {
        OiscsDepRule depRule = null;
        OiscsInstallComponent dependee = null;
        OiscsDependencies dep = null;
        int numRules = 0;
        int numDepComps = 0;
        OiscuUniqueVector dependees = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        if (comp.isComponent()) {
            dep = comp.getDependencies();
            numRules = dep.getDepRulesSize();
            for (int i = 0; i < numRules; i++) {
                depRule = dep.getDepRuleAt(i);
                numDepComps = depRule.size();
                for (int j = 0; j < numDepComps; j++) {
                    OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
                    dependee = getPlatformCompatibleComponent(compId);
                    try {
                        if (dependee != null) {
                           dependees.addElement(dependee);
                        }
                    } catch (OiscuCannotAddException oEd) {
                    }
                }

            }

        }
        return dependees;
    }

    /**
     * Collects open components and patches compatible with oCompID in either direction, since
     * isCompatible is called both ways. Progress messages from the managers go to standard output.
     * Null ID gives null.
     */
    public static OiscuUniqueVector getOpenCompatibleComps(OiiiCompInstallID oCompID) {
        OiscuUniqueVector oCompatComps;
        OiscgIMessageListener oML;
        OiscmComponentManager oCompManager = null;
        OiscmPatchManager oPatchManager = null;
        OiscuUniqueVector oOpenComps;
        OiscuUniqueVector oOpenPatches;
        OiiiCompInstallID oComp;
        OiscsInstallComponent oOpenComp;
        int iSize;
        if (oCompID == null) {
            return null;
        }
        oComp = oCompID;
        // A patch ID (type 2) is reduced to its component ID so it is compared as a component. The
        // open patches get the same treatment below.
        if (oComp.getCompType() == 2) {
            OiiiPatchInstallID oPatchInstallID = (OiiiPatchInstallID)oComp;
            oComp = oPatchInstallID.getCompInstallID();
        }
        oCompatComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
        try {
            oCompManager = OiscmComponentManager.getComponentManager(oML);
        } catch (OiscuTextException oe) {
        }
        oPatchManager = OiscmPatchManager.getPatchManager(oML);
        if (oCompManager != null) {
            oOpenComps = oCompManager.getComponents();
            if (oOpenComps != null) {
                iSize = oOpenComps.size();
                for (int i = 0; i < iSize; i++) {
                    oOpenComp = (OiscsInstallComponent)oOpenComps.elementAt(i);
                    if (oComp != null) {
                        try {
                            if (oComp.isCompatible(oOpenComp.getID())) {
                                oCompatComps.addElement(oOpenComp);
                            } else
                            if (oOpenComp.getID().isCompatible(oComp)) {
                                oCompatComps.addElement(oOpenComp);
                            }
                        } catch (OiscuCannotAddException e) {
                            OiscuDebug.print(new StringBuffer().append("Could not add ").append(oOpenComp.getName()).append(" to Vector of open components ").toString());
                        }
                    }
                }
            }
        }
        if (oPatchManager != null) {
            oOpenPatches = oPatchManager.getPatches();
            if (oOpenPatches != null) {
                iSize = oOpenPatches.size();
                for (int i = 0; i < iSize; i++) {
                    oOpenComp = (OiscsInstallComponent)oOpenPatches.elementAt(i);
                    OiiiCompInstallID oOpenCompID = oOpenComp.getID();
                    if (oOpenCompID.getCompType() == 2) {
                        OiiiPatchInstallID oPatchInstallID = (OiiiPatchInstallID)oOpenCompID;
                        oOpenCompID = oPatchInstallID.getCompInstallID();
                    }
                    if (oComp != null) {
                        try {
                            if (oComp.isCompatible(oOpenCompID)) {
                                oCompatComps.addElement(oOpenComp);
                            } else
                            if (oOpenCompID.isCompatible(oComp)) {
                                oCompatComps.addElement(oOpenComp);
                            }
                        } catch (OiscuCannotAddException e) {
                            OiscuDebug.print(new StringBuffer().append("Could not add ").append(oOpenComp.getName()).append(" to Vector of open components ").toString());
                        }
                    }
                }

            }
        }
        return oCompatComps;
    }

    /**
     * Returns the path from parent to child as parent, ..., child, or null if child cannot be
     * reached. The search leaves more than the single pushed parent only when it found a path.
     * With parent equal to child, a path means the component depends on itself through its
     * dependencies.
     */
    public static OiscuUniqueVector getPathToDependee(OiscsInstallComponent parent, OiscsInstallComponent child, OiscuUniqueVector allOpenComps) {
        Stack stack = new Stack();
        stack.push(parent);
        getPathStackToDependee(stack, child, allOpenComps);
        OiscuUniqueVector path = null;
        if (stack.size() > 1) {
            path = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        }
        if (path != null) {
            for (int i = 0; i < stack.size(); i++) {
                try {
                    path.addElement(stack.elementAt(i));
                } catch (OiscuCannotAddException oisce) {
                    OiscuDebug.print(oisce.getMessage());
                }
            }

        }
        return path;
    }

    /**
     * Depth-first search for a dependency path to child, using the stack as the current path. On
     * return the top is child if a path was found; otherwise the stack is back to its state on
     * entry. Nothing is marked as visited across branches, so a shared dependee is searched again
     * on each path that reaches it.
     */
    public static void getPathStackToDependee(Stack stack, OiscsInstallComponent child, OiscuUniqueVector allOpenComps) {
        // If topComp already sits lower in the stack, the walk has looped without reaching child.
        // It is pushed back unchanged so the caller sees its own dependency on top and discards
        // it; without this, such loops would recurse without end.
        OiscsInstallComponent topComp = (OiscsInstallComponent) stack.pop();
        if (stack.search(topComp) != -1) {
            stack.push(topComp);
            return;
        }
        stack.push(topComp);
        OiscuUniqueVector topCompDeps = getFirstLevelOpenDeps(topComp, allOpenComps);
        for (int i = 0; i < topCompDeps.size(); i++) {
            // A direct dependency on child ends the search, leaving child on top of the stack.
            if (topCompDeps.elementAt(i).equals(child)) {
                stack.push(child);
                return;
            }
            stack.push(topCompDeps.elementAt(i));
            getPathStackToDependee(stack, child, allOpenComps);
            // Nothing below this dependency reached child, so it is dropped and the next one is
            // tried.
            if (((OiscsInstallComponent) stack.peek()).equals(topCompDeps.elementAt(i))) {
                stack.pop();
                continue;
            }
            // Child is on top, so a full path was found; leave the stack as it is for the caller.
            if (((OiscsInstallComponent) stack.peek()).equals(child)) {
                return;
            }
            // Otherwise unwind everything above this dependency, then the dependency itself.
            do {
                stack.pop();
            } while (!((OiscsInstallComponent) stack.peek()).equals(topCompDeps.elementAt(i)));
            stack.pop();
        }

    }

    public static OiscuUniqueVector getComponentsWithCircularDependencies(OiscuUniqueVector allOpenComps) {
        OiscuUniqueVector compsWithCircularDeps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        int totalComps = 0;
        if (allOpenComps == null) {
            return compsWithCircularDeps;
        }
        totalComps = allOpenComps.size();
        for (int i = 0; i < totalComps; i++) {
            OiscsInstallComponent comp = (OiscsInstallComponent) allOpenComps.elementAt(i);
            // Searching from comp back to comp detects a cycle through comp.
            OiscuUniqueVector circularPath = getPathToDependee(comp, comp, allOpenComps);
            if (circularPath != null && circularPath.size() > 1) {
                try {
                    compsWithCircularDeps.addElement(comp);
                } catch (OiscuCannotAddException oisce) {
                    OiscuDebug.print(oisce.getMessage());
                }
            }
        }

        return compsWithCircularDeps;
    }

    /**
     * Returns a new vector with v1's elements, then v2's. A null argument counts as empty, and
     * elements the result refuses are skipped silently.
     */
    public static OiscuUniqueVector makeUnionOfComponents(OiscuUniqueVector v1, OiscuUniqueVector v2) {
        OiscuUniqueVector v3 = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        int size1 = 0;
        int size2 = 0;
        if (v1 != null) {
            size1 = v1.size();
        }
        if (v2 != null) {
            size2 = v2.size();
        }
        for (int i = 0; i < size1; i++) {
            try {
                v3.addElement(v1.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        for (int i = 0; i < size2; i++) {
            try {
                v3.addElement(v2.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        return v3;
    }

    /**
     * Same as makeUnionOfComponents, for Integer elements.
     */
    public static OiscuUniqueVector makeUnionOfIntegers(OiscuUniqueVector v1, OiscuUniqueVector v2) {
        OiscuUniqueVector v3 = new OiscuUniqueVector("java.lang.Integer");
        int size1 = 0;
        int size2 = 0;
        if (v1 != null) {
            size1 = v1.size();
        }
        if (v2 != null) {
            size2 = v2.size();
        }
        for (int i = 0; i < size1; i++) {
            try {
                v3.addElement(v1.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        for (int i = 0; i < size2; i++) {
            try {
                v3.addElement(v2.elementAt(i));
            } catch (OiscuCannotAddException e) {
            }
        }

        return v3;
    }

    /**
     * A component counts as open if its ID matches by equalsWithPlatInt or by plain equals. Null
     * arguments give false.
     */
    public static boolean componentOpen(OiiiCompInstallID compID, OiscuUniqueVector components) {
        int numComps = 0;
        OiscsInstallComponent tcomp = null;
        if (components == null || compID == null) {
            return false;
        }
        numComps = components.size();
        for (int i = 0; i < numComps; i++) {
            tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().equalsWithPlatInt(compID)) {
                return true;
            }
            if (tcomp.getID().equals(compID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A key matching oNewCompID counts as open unless it equals oOldID. That way only an entry
     * other than oOldID makes the component open.
     */
    public static boolean componentOpen(OiiiCompInstallID oNewCompID, OiiiCompInstallID oOldID, Hashtable components) {
        if (components == null || oNewCompID == null) {
            return false;
        }
        for (Enumeration oKeys = components.keys(); oKeys.hasMoreElements(); ) {
            OiiiCompInstallID oKey = (OiiiCompInstallID) oKeys.nextElement();
            if (oKey.equalsWithPlatInt(oNewCompID)) {
                if (oOldID != null) {
                    if (oKey.equals(oOldID)) {
                        continue;
                    }
                    return true;
                }
                return true;
            }
            if (oKey.equals(oNewCompID)) {
                return true;
            }
        }

        return false;
    }

    public static boolean componentOpen(OiiiCompInstallID compID, Hashtable components) {
        return componentOpen(compID, null, components);
    }

    /**
     * Returns the first key matching by equalsWithPlatInt only, without the plain equals check.
     * Hashtable enumeration order is unspecified, so with several matches any one may be returned.
     */
    public static OiiiCompInstallID getCompatEntryKey(OiiiCompInstallID compID, Hashtable components) {
        if (components == null || compID == null) {
            return null;
        }
        for (Enumeration oKeys = components.keys(); oKeys.hasMoreElements(); ) {
            OiiiCompInstallID oKey = (OiiiCompInstallID) oKeys.nextElement();
            if (oKey.equalsWithPlatInt(compID)) {
                return oKey;
            }
        }

        return null;
    }

    /**
     * Null input gives null. Elements the target vector refuses are logged and left out.
     */
    public static OiscuUniqueVector vectorToUniqueVector(String sClassName, Vector vect) {
        OiscuUniqueVector uv = null;
        if (vect == null || sClassName == null) {
            return uv;
        }
        int cnt = vect.size();
        uv = new OiscuUniqueVector(sClassName, cnt, 2);
        for (int i = 0; i < cnt; i++) {
            try {
                uv.addElement(vect.elementAt(i));
            } catch (OiscuCannotAddException cae) {
                OiscuDebug.print(new StringBuffer().append("Error: ").append(cae.getMessage()).toString());
            }
        }

        return uv;
    }

    /**
     * True only if the system property osp.running.on equals "Java" in any case; an unset property
     * gives false.
     */
    public static boolean runningOnJava() {
        String sPropFileLocation = System.getProperty("osp.running.on");
        return "Java".equalsIgnoreCase(sPropFileLocation);
    }

  
  /**
   * Helper function used by components to get the default suffix of the object
   * to be added.
   *
   * If no object is contained this will return start,
   * otherwise will return next available suffix such that the name of the
   * object formed using the suffix does not conflict with any name of an
   * objects currently contained.
   *
   * Names are taken from getDisplayName() for OiscfIVisible objects, from
   * getAlias() for catalog items and from toString() otherwise.
   *
   * The children contained in list are searched in order to determine the next
   * available name
   *
   * @param list  The vector of objects that currently reside in the container
   * @param prefix  The name prefix of the object to add
   * @param start The name suffix to start out with
   * 
   * @return      The next available suffix such that the object name does not
   *              conflict with objects currently residing in the container
   */
  public static long getDefaultSuffix(OiscuUniqueVector list,String prefix,
                                      long start) 
  {
    long suffix = start;
  
    // A null or empty list leaves start as the result.
    if(list== null)
    {
      return suffix;  
    }
      
    int listSize = list.size();

    String[] names = new String[listSize];

    if ( (list != null) && (listSize != 0) )
    {
      // get next available suffix
      for (int i = 0; i < listSize; i++)
      {
        names[i] = new String();

        Object obj = list.elementAt(i);
        if (obj instanceof OiscfIVisible)
        {
          names[i] = ( (OiscfIVisible) obj).getDisplayName();
        }
        else if (obj instanceof OiscfComponentCatalogItem)
        { // need to check for aliases used in imported installer files
          // within import process
          names[i] = ( (OiscfComponentCatalogItem) obj).getAlias();
        }
        else
        {
          names[i] = obj.toString();
        }
      }
      suffix = getNextSuffix(names,prefix,suffix);
    }    
    return suffix;
  }

  /** 
   * Gets the next available number such that the name of the object formed
   * using the base name and the number does not conflict with an objects 
   * name currently available.
   *
   * @param names array of base names of the objects currently in the 
   *                container
   * @param lcPrefix prefix of the object to add
   * @param start number to start searching at
   * @return next available number such that the object name does not conflict
   *                with objects currently residing in the container
   */
  public static long getNextSuffix(String[] names,String lcPrefix,long start)
  {
    String remaining = new String();
    int nSize = Integer.MAX_VALUE;

    // Candidate suffixes are tried upward from start. The first one that no name "prefix + number"
    // uses is returned. For example, names {"Var1", "var2", "VarX"}, prefix "VAR" and start 1 give
    // 3.
    for (int i = (int)start;i<nSize;i++)
    {
      int j = 0;

      // With no names, every suffix is free, so start is returned.
      if(names== null)
      {
        // return next suffix
        return start;        
      }

      int nameLength = names.length;

      for (j = 0; j < nameLength; j++)
      {
        // The prefix match ignores case, so "VAR2" and "var2" both block suffix 2.
        if (names[j].toLowerCase().startsWith(lcPrefix.toLowerCase()))
        {
          remaining = names[j].substring(lcPrefix.length(),
                                         names[j].length());

          // get suffix
          try
          {
            // The rest of the name is compared by numeric value, so "Var01" also blocks suffix 1.
            // A name equal to the prefix leaves an empty rest, which fails to parse and blocks
            // nothing.
            if (Long.parseLong(remaining) == i)
            {
              // cannot use this name
              break;
            }
          }
          catch (NumberFormatException nfe)
          {
            // the rest of the name is not a number, so it does not conflict
          }

        }
      }

      // check to see if a search was performed and it completed with no match
      if (j >= names.length)
      {
        // return next suffix
        return i;
      }
    }
    // Reached only after every int candidate up to Integer.MAX_VALUE - 1 is taken.
    return 0;
  }
  
  /**
   * Replaces all occurrence of sOrig in source with sFinal and returns the
   * new string.
   * sSource is returned unchanged if sSource, sOrig or sFinal is null
   * or sOrig is empty.
   *
   * @param sSource the original string an instance of which occurs in the string
   * @param sOrig occurrences of this are removed
   * @param sFinal replaces sOrig
   * @return a new string resulting from the replacement
   */
  public static String replace(String sSource, String sOrig,
                               String sFinal) 
  {
    if(sSource != null && sOrig != null && sFinal != null && sOrig.length() != 0)
    {
      String source = new String(sSource);
      int origLength = sOrig.length();

      int index = source.indexOf(sOrig);

      while (index != -1)
      {
        String newSource = new StringBuffer().append(
                                               source.substring(0, index)).
            append(sFinal).append(source.substring(index + origLength)).
            toString();

        source = newSource;

        // continue after the inserted text so it is not replaced again
        index = source.indexOf(sOrig, index + sFinal.length());
      }

      return source;
    }
    else
    {
      return sSource;
    }
  }

  public static Vector tokenize(String sText)
    throws TokenMgrError
  {
    return tokenize(null, sText);
  }

  /**
   * Tokenizes a string.
   *
   * @param oLexicalAnalyser If null, a new lexical analyser is created and used.
   * @param sText string text to be tokenized
   */
  public static Vector tokenize(OiscpALTokenManager oLexicalAnalyser,String sText)
      throws TokenMgrError
  {
    // A null text gives an empty vector, so callers can iterate the result without a null check.
    if (sText != null)
    {
      if (oLexicalAnalyser == null)
      {
        // create a lexical analyser
        oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
      }

      // call the lexical analyser
      try
      {
      return oLexicalAnalyser.processData(sText);
      }
      catch (TokenMgrError err)
      {
        throw err;
      }
    }
    else
    {
      //make the lexical analyser return nothing
      return new Vector(0);
    }
  }
  
  /**
   * tokenizes the text of an expression or a variable value
   */
  public static Vector tokenize(OiscsInstallComponent oComp,
                                OiscpIEditable oEditable) 
      throws TokenMgrError
  {
    if (oEditable != null)
    {
      OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(new
          OiscpCharCollector());

      try
      {
      return oLexicalAnalyser.processData(new OiscpTokenizer().getEditableString(oEditable));
      }
      catch (TokenMgrError err)
      {
        throw err;
      }
    }
    else
    {
      //make the lexical analyser return nothing
      return new Vector(0);
    }
  }

  /**
   * Tokenizes sCode and replaces each identifier token equal to sOldName
   * (ignoring case) by sNewName; returns the rebuilt text, or null if sCode
   * is null.
   */
  public static String changingIdenName(String sCode, String sOldName,
                                        String sNewName, 
                                        OiscsIdentifier oIdentifier)
  {
    String sText = null;
    
    if ( sCode != null )
    {
      // Non-null code always gives a non-null result; empty code gives "".
      sText = "";
      // parse expression again
      Vector vTokens = tokenize(sCode);
      int iSize = vTokens.size();

      for (int i = 0; i < iSize; i++)
      {
        boolean bNameFound = false;
        OiscpToken o = (OiscpToken) vTokens.elementAt(i);
        if (o instanceof OiscpGenericToken)
        {
          OiscpGenericToken oTkn = (OiscpGenericToken) o;
          // Only identifier tokens are renamed. Other tokens, including literals that spell the
          // old name, are written back through textualize(), so the rest of the code keeps its
          // text.
          if (oTkn.kind == 103)
          {
            // it is a token
            String sValue = oTkn.image;
            if (sValue.equalsIgnoreCase(sOldName))
            {
              bNameFound = true;
            }
          }

        }
        if (bNameFound)
        {
          sText = sText + sNewName;
        } else
        {
          sText = sText + o.textualize();
        }
      }
    }
    return sText;
}

/**
 * Helper function used to determine if the specified component is open,
 * or used by another component used by this component.
 *
 * The component itself is skipped if it is contained in the containerComps
 * vector; only other components with a compatible ID count.  This is used
 * specifically for imports to avoid import of duplicate dependees.
 *
 * @param comp  The component whose openness is to be checked
 * @param containerComps  The vector of components used by this component
 * 
 * @return      true if another component contained within containerComps
 *              vector has an ID compatible to that of comp
 */
public static boolean componentOpen(OiscsInstallComponent comp,
                                    OiscuUniqueVector containerComps)
{

  if (containerComps == null || comp == null)
  {
    return false;
  }

  int numComps = containerComps.size();
  OiiiCompInstallID compID = comp.getID();

  for (int i = 0; i < numComps; i++)
  {
    OiscsInstallUnit tcomp = (OiscsInstallUnit) containerComps.
        elementAt(i);
    // This is a reference comparison, so only this same object is skipped. A distinct component
    // with an equal ID still counts as open.
    if (tcomp == comp)
    {
      // the component itself does not count
      continue;
    }
    if (tcomp.getID().isCompatible(compID))
    {
      return true;
    }
  }

  return false;
}

public static boolean isImportedComponentOpen(OiscsInstallComponent comp,OiscuUniqueVector components)
{

  if (components == null || comp == null)
  {
    return false;
  }

  int numComps = components.size();
  OiiiCompInstallID compID = comp.getID();

  for (int i = 0; i < numComps; i++)
  {
    OiscsInstallUnit tcomp = (OiscsInstallUnit) components.elementAt(i);

    // look for a component with an equal and compatible ID
    if (tcomp.getID().equals(compID) && tcomp.getID().isCompatible(compID))
    { 
      // if both components are imported, the component is only open when
      // their staged platforms are identical
      if(comp.isImported() && tcomp.isImported())
      {
        try
        {
          if(compare(comp.getStagedPlatforms(),tcomp.getStagedPlatforms())!=0)
          {
            return false;
          }
        }
        catch(OiscuTextException ex)
        {
          return true;
        }
      }
      return true;
    }
  }

  return false;
}


/**
 * This function will replace the component ID in the depInfo if it matches
 * compID with the given newCompID
 */
public static void replaceDepInfo(OiscsDependeeInfoObject depInfo,
                                  OiiiCompInstallID
                                  compID,OiiiCompInstallID newCompID)
    throws OiscuTextException
{
  // The match uses equalsWithPlatInt, so this is not plain equality. A dependee that does not
  // match is left unchanged.
  if(depInfo.getCompID().getID().equalsWithPlatInt(compID))
  {
    try
    {
      depInfo.getCompID().setID(newCompID);
    }
    catch(OiscuTextException oiscuEx)
    {
    // A failure is reported under this message key, and the original exception is not attached.
    throw new OiscuTextException("S_CANNOT_UPDATE_DEPENDEE_ID_FOR_VARIABLE");
    }
  }
}

/**
 * Make a valid variable internal name out of the given name
 */
public static String makeInternalName(String sName) 
{
  // find and replace all characters that are not digits or valid identifier starts (except $) with _
  if ( sName != null && sName.length() != 0 )
  {
    char[] acTarget = sName.toCharArray();
    char cTarget;
    int i;
    for ( i = 0; i < acTarget.length; i++ )
    {
      cTarget = acTarget[i];
      // Digits and identifier-start characters are kept, except '$', which is replaced like any
      // other character.
      if (!Character.isDigit(cTarget) && (!Character.isJavaIdentifierStart(cTarget) || cTarget == '$')) 
      {
        acTarget[i] = '_';
      }
    }
    // A leading digit gets an extra "_" prefix. For example, "1a-b$" becomes "_1a_b_".
    return ((acTarget.length > 0) && Character.isDigit(acTarget[0]))? ("_" + new String(acTarget)): new String(acTarget);
  }
  // A null or empty name is returned as given.
  return sName;
}


/**
 * utility method to for back conversion between cm string type and definition type
 * @param type - definition type
 * @return the corresponding cm string type, or -1 if there is none
 */
public static int mapToCMType (int type) 
{
  // Definition types without a case here give -1. Several definition types share one cm type, so
  // the mapping cannot be inverted.
  int retType = -1;
  switch (type)
  {
  case 0:
    retType = 6;
    break;
  case 1:
    retType = 5;
    break;
  case 2:
    retType = 3;
    break;
  case 3:
  case 4:
  case 6:
  case 14:
    retType = 7;
    break;
  case 8:
  case 9:
    retType = 9;
    break;
  case 11:
  case 12:
    retType = 1;
    break;
  case 13:
    retType = 4;
    break;
  case 20:
    retType = 6;
    break;
  case 21:
    retType = 5;
    break;
  default:
    break;
  }
  return retType;
}

    /**
     * map constant Component Definition file type to extensions used for text import of data
     */
    public static Vector getTextFileExtension (int cmType) 
    {
        // Unlisted types, such as 18, give an empty vector, not null.
        Vector vExts = new Vector(1,1);
        switch (cmType)
        {
            case 0:
                vExts.addElement(new String (".prp"));
                break;
            case 1:
            case 2:
                 vExts.addElement(new String(".dep"));
                 break;
            case 3:
                vExts.addElement(new String (".var"));
                break;
            case 4:
                vExts.addElement(new String (".map"));
                break;
            case 5:
                vExts.addElement(new String (".var"));
                break;
            case 6:
                vExts.addElement(new String (".var"));
                break;
            case 7:
                // Type 7 yields four extensions, in this order.
                vExts.addElement(new String(".ivw"));
                vExts.addElement(new String(".ip1"));
                vExts.addElement(new String(".ip2"));
                vExts.addElement(new String(".lkp"));
                break;
            case 8:
            case 9:
                vExts.addElement(new String(".cfg"));
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                vExts.addElement(new String(".prp"));
                break;
            case 14:
                vExts.addElement(new String(".ivw"));
                break;
            case 15:
                vExts.addElement(new String(".ip1"));
                break;
            case 16:
                vExts.addElement(new String(".lkp"));
                break;
            case 17:
                vExts.addElement(new String(".ip2"));
                break;
            case 19:
                vExts.addElement(new String(".prp"));
                break;
            default:
                break;
        }
        return vExts;
    }
    
    /**
     * map constant Component Definition file type to the entry names used in the binary component file
     */
    public static Vector getBinaryCompFileEntries (int cmType) 
    {
        // Unlisted types give an empty vector. Every key used must be present in m_oProps, because
        // a null value makes the String constructor throw NullPointerException.
        Vector vExts = new Vector(1,1);
        switch (cmType)
        {
            case 0:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 1:
            case 2:
                 vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                 break;
            case 3:
                vExts.addElement(new String ((String) OiscsComponentFileManager.m_oProps.get("CompVariables")));
                break;
            case 4:
                vExts.addElement(new String ((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 5:
                vExts.addElement(new String ((String) OiscsComponentFileManager.m_oProps.get("CompVariables")));
                break;
            case 6:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 7:
                // Type 7 yields all four flow phase entries, in phase order.
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase0")));
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase1")));
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase2")));
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase3")));
                break;
            case 9:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("ConfigTools")));
                break;
            case 10:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase0")));
                break;
            case 11:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 12:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 13:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 14:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase0")));
                break;
            case 15:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase1")));
                break;
            case 16:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase2")));
                break;
            case 17:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase3")));
                break;
            case 19:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("CompCatalog")));
                break;
            default:
                break;
        }
        return vExts;
    }
    
  /**
   * Reformats a comma separated list of quoted strings; a token starting
   * with a backslash is joined with the following token.
   */
  public static String formatStringList(String sIn)
  {
    // sIn must not be null.
    String sActualStr = sIn.trim();

    StringTokenizer st = new StringTokenizer(sActualStr, ",");
    int iTokenCount = st.countTokens();
    String sBeforeComma = new String();
    String sAfterComma = new String();
    boolean bCommaInString = false;
    String newStr = new String();
    StringBuffer sLocalBuff = new StringBuffer("");

    for (int ibegin = 0; ibegin < iTokenCount; ibegin++)
    {
      String s = new String();
      // A backslash-led token read in the previous pass is combined here with the token after it.
      // Each pass therefore still consumes exactly one token of the count, so the loop stays
      // within iTokenCount.
      if (!bCommaInString)
      {
        s = st.nextToken().trim();
      } else
      {
        s = new StringBuffer().append(sBeforeComma).append(sAfterComma).
            toString();
        sBeforeComma = null;
        sAfterComma = null;
        bCommaInString = false;
      }

      // Each token must be at least two characters long. A token qualifies when its second and
      // last characters are double quotes. Tokens that neither qualify nor start with a backslash
      // are dropped from the result.
      if ( ( (s.trim().charAt(1) == '"') && (s.trim().charAt(s.trim().length() -
          1) == '"'))
        )
      {
        newStr = new StringBuffer().append(s.trim().
                                           substring(1, s.trim().length() - 2)).
            append("\"").toString();

        // append a comma unless this is the last token
        if (ibegin < iTokenCount - 1)
        {
          newStr = new StringBuffer().append(newStr).append(",").toString();
        }
        sLocalBuff.append(newStr);
      }
      else
      if (s.trim().charAt(0)=='\\')
      {
        // The comma that StringTokenizer removed is put back between the two halves. A
        // backslash-led token must be followed by another token, because nextToken() is called
        // here without a check.
        sBeforeComma = new StringBuffer().append(s).append(",").toString();
        sAfterComma = st.nextToken().trim();
        bCommaInString = true;
      }      
    }

    String sFinalStr = sLocalBuff.toString();

    return sFinalStr;
  }

  /**
   * replace problem characters with escape sequences
   * currently handles ", \, newline and tabs; carriage returns are kept as they are
   */
  public static String replaceSpecialCharsForGeneration(String s)
  {
    String sInput = s;
    // s must not be null.
    int size = sInput.length();
    StringBuffer formatted = new StringBuffer("");
    for (int i=0; i<size; i++) {
      if (sInput.charAt(i) == '\\') {
        if (i+1<size) {
          // A backslash that already starts a recognised escape is copied as a pair. This keeps
          // already-escaped text from being escaped twice. Any other backslash is doubled, so
          // "a\"b\x" becomes "a\"b\\x".
          if (sInput.charAt(i+1) == 'n' || sInput.charAt(i+1) == 't' ||
              sInput.charAt(i+1) == '"' || sInput.charAt(i+1) == '\\' ||
              sInput.charAt(i+1) == 'r')  {
            formatted.append("\\");
            formatted.append(sInput.charAt(i+1));
            i++;
          } else
          formatted.append("\\\\");
        } else {
          formatted.append("\\\\");
        }
      } else if (sInput.charAt(i) == '"') {
        formatted.append("\\\"");
      } else if (sInput.charAt(i) == '\n') {
        formatted.append("\\n");
      } else if (sInput.charAt(i) == '\t') {
        formatted.append("\\t");
      } else if (sInput.charAt(i) == '\r') {
        formatted.append(sInput.charAt(i));
      } else {
        formatted.append(sInput.charAt(i));
      }
    }
    return formatted.toString();
  }
  

  /**
   * Returns the part before the first '.' of the first current value token
   * in the given text, or null if there is none.
   */
  public static String getAliasFromText(String sData)
  {
    String sAlias=null;

    Vector vTokens = tokenize(sData);

    int iSize = vTokens.size();
    for (int i = 0; i < iSize; i++)
    {
      OiscpToken tkn = (OiscpToken)vTokens.elementAt(i);
      // Only the first current value token is used. Its text must contain a '.', because indexOf
      // returning -1 makes substring throw StringIndexOutOfBoundsException. A null text gives no
      // tokens, and the result is then null.
      if (tkn.kind == 102)
      {
        String sValue = tkn.textualize();
        sAlias = sValue.substring(0, sValue.indexOf('.'));      
        break;
      }
    }
    return sAlias;
  }

  /**
   * replace problem characters with escape sequences
   * currently handles \, newline, carriage returns, and tabs
   */
  public static String replaceSpecialCharsForGenerationOfStringList(String s)
  {
    String sInput = s;
    // s must not be null.
    int size = sInput.length();
    StringBuffer formatted = new StringBuffer("");
    for (int i=0; i<size; i++) {
      if (sInput.charAt(i) == '\\') {
        if (i+1<size) {
          if (sInput.charAt(i+1) == 'n' || sInput.charAt(i+1) == 't' ||
              sInput.charAt(i+1) == '"' || sInput.charAt(i+1) == '\\' ||
              sInput.charAt(i+1) == 'r')  {
            formatted.append("\\");
            formatted.append(sInput.charAt(i+1));
            i++;
          } else
          formatted.append("\\\\");
        } else {
          formatted.append("\\\\");
        }
      } else if (sInput.charAt(i) == '\n') {
        formatted.append("\\n");
      } else if (sInput.charAt(i) == '\t') {
        formatted.append("\\t");
      } else if (sInput.charAt(i) == '\r') {
        // Carriage returns are escaped here, while replaceSpecialCharsForGeneration keeps them
        // raw.
        formatted.append("\\r");
      } else {
        formatted.append(sInput.charAt(i));
      }
    }
    return formatted.toString();
  }
  
  public static boolean containsSecuredVariables(OiscuExpression oExp, OiscsInstallComponent oComp)
  {
    OiscuUniqueVector uVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
    
    if ( oExp == null )
    {
      return false;
    }
    
    int       i;
    OiscsVariable   oVar;
    int       iSize;
    boolean   bRet;
    
    // getRefVars fills uVars with the variables that the expression references in oComp.
    oExp.getRefVars(oComp, uVars);
    
    iSize = uVars.size();

    if ( iSize == 0 )  return false;
    
    bRet = false;

    for (i = 0; i < iSize; i++)
    {
      oVar = (OiscsVariable) uVars.elementAt(i);
      // The loop stops at the first secured variable found.
      if ( oVar.isSecured() )
      {
        bRet = true;
        break;
      }
    }

    return bRet;
  }
  

  public static String removeNewLines(String szText)
  {
    // Null or empty input gives "", never null.
    if( szText == null || szText.length() == 0 )
    {
      return new String("");
    }
    String  szRet = new String("");
    String  szTmp;
    int     i;
    
    szRet = szText;
    i = 0;
    // At most one line-break character is removed from each end. For example, "\r\nabc\r\n"
    // becomes "\nabc\r".
    if( szRet.startsWith("\n") || szRet.startsWith("\r") )
    {
      if( szRet.length() > 0 )
      {
        i++;
        try
        {
          szTmp = szRet.substring(i);
          szRet = szTmp;
        }
        catch(Exception ex)
        {
          szRet = szText;
        }
      }
    }
    i = szRet.length();
    if( szRet.endsWith("\n") || szRet.endsWith("\r") )
    {
      if( szRet.length() > 0 )
      {
        i--;
        try
        {
          szTmp = szRet.substring(0, i);
          szRet = szTmp;
        }
        catch(Exception ex)
        {
          szRet = szText;
        }
      }
    }
    return szRet;
  }
  
  
  public static boolean validateBlockName(String sName)
  {
    if( sName == null || sName.length() == 0 )   return false;
    int   nLength;
    int   nIndex;

    // the first character needs to be a letter or an underscore
    boolean bRetVal = true;

    // The first character must be a letter or underscore, so a name cannot start with a digit.
    if (!Character.isLetter(sName.charAt(0)) &&
        !(sName.charAt(0) == '_'))
    {
      return false;
    }

    nLength = sName.length();

    // the next characters need to be letters, numbers or underscores
    for (nIndex = 1; nIndex < nLength; ++nIndex)
    {
      // Character.isLetterOrDigit accepts non-ASCII letters and digits as well.
      if (Character.isLetterOrDigit(sName.charAt(nIndex)) ||
          (sName.charAt(nIndex) == '_'))
      {
        continue;
      } else
      {
        bRetVal = false;
        break;
      }
    }

    return bRetVal;
  }
  
  /**
   * Removes all carriage return characters from the given text.
   */
  public static String clearBoxChars(String sData)
  {
    StringBuffer  szRet = new StringBuffer("");
    if( sData == null || sData.length() == 0 )    return szRet.toString();
    
    try
    {
      int     iLen;
      int     i;
      char    ch;

      iLen = sData.length();
      for(i = 0; i < iLen; i++)
      {
        ch = sData.charAt(i);
        // Only '\r' is removed. Newlines and all other characters are kept.
        if( ch != '\r' )
          szRet.append(ch);
      }
    }
    catch(Exception ex)
    {
      szRet = new StringBuffer(sData);
    }
    
    return szRet.toString();
  }

  /**
   * remove line separators and escape double quotes that are not yet escaped;
   * escaped \n and \r sequences are kept
   */
  public static String replaceLineSeparatorQuotes(String oldText)
  {

      StringBuffer sb = new StringBuffer();
      int strSz;

      // A null text gives an empty string.
      if(oldText == null)
      {
        return new String();
      }
      else
      {
        strSz = oldText.length();
      }
      for(int i=0; i< strSz; i++)
      {
        // A CR LF or LF CR pair is dropped as one line break.
        if(( ( oldText.charAt(i) == '\r' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\n') )
        || ( ( oldText.charAt(i) == '\n' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\r') ) )
        {
          sb.append("");
          i++;
        }
        else if(oldText.charAt(i) == '\n')
        {
          sb.append("");
        }
        else if(( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'n') )
        || ( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'r') ) )
        {
          sb.append(oldText.charAt(i) );
          sb.append(oldText.charAt(i+1) );
          i++;
        }
        else if(( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '"') ))
        {
          // A backslash that comes before an escaped quote is written once more. For example, \\"
          // becomes \\\", which leaves the quote escaped.
          if(i > 0 && oldText.charAt(i-1) == '\\'){
              sb.append(oldText.charAt(i-1) );
          }
          sb.append(oldText.charAt(i) );
          sb.append(oldText.charAt(i+1) );
          i++;
        }
        else if(oldText.charAt(i) == '"')
        {
              // A bare quote is escaped so it can be embedded in a quoted string.
              sb.append("\\\"");
        }
        else
        {
          sb.append(oldText.charAt(i) );
        }
      }

      return sb.toString();
  }

    /**
     * replace line separators with the platform specific line separator;
     * escaped \n and \r sequences are kept
     */
    public static String replaceLineSeparator(String oldText)
    {
        StringBuffer sb = new StringBuffer();
        int strSz;

        if(oldText == null)
        {
            return new String();
        }
        else
        {
            strSz = oldText.length();
        }

        for(int i=0; i< strSz; i++)
        {
            // A CR LF or LF CR pair becomes one platform line separator, not two.
            if(( ( oldText.charAt(i) == '\r' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\n') )
                || ( ( oldText.charAt(i) == '\n' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\r') ) )
            {
                sb.append(System.getProperty("line.separator"));
                i++;
            }
            else if(oldText.charAt(i) == '\n')
            {
                sb.append(System.getProperty("line.separator"));
            }
            else if(( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'n') )
                || ( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'r') ) )
            {
                sb.append(oldText.charAt(i) );
                sb.append(oldText.charAt(i+1) );
                i++;
            }
            else
            {
                sb.append(oldText.charAt(i) );
            }
        }
        return sb.toString();
    }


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
            String sItemName = (tempID.getCompInstallID()).getName();
            for (int i = 0; i < iSize; i++)
            {
                String str = (((OiiiStageCompInvEntry) vItems.elementAt(i)).getCompInstallID()).getName();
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
                vItems.insertElementAt(tempID, insertAtIndex);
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
        File[] files = fsDir.listFiles();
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
        File[] files = fDir.listFiles();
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
        oaw.setPhase(OiscsFlowManager.INSTALLATION_PHASE_1); //INSTALL phase1

        OiscfLocal locNm = new OiscfLocal();
        locNm.setValue(padWithQuotes(filegrpName));
        locNm.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);

        OiscuExpression exprnName = new OiscuExpression();
        exprnName.addItem(locNm);
        exprnName.setType(OiscsIdentifier.STRING);
        OiscfPropertyValue opv = oaw.getProperty(OisrbResourceLoader.
            getString("S_ACATALOG_ACTION_ARG_NAME1"));
        opv.setValue(exprnName);

        if(actionName.equals(OisrbResourceLoader.getString(
            "S_ACATALOG_ACTION_NAME1"))) {
            // Set the permissions arg.
            if(perm != null && !perm.equals("") && !perm.equals("USE_SOURCE_PERMS")) {
              OiscfLocal loc = new OiscfLocal();
              loc.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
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
		          text.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
		          text.setValue(Boolean.TRUE);
		          OiscuExpression exprn = new OiscuExpression();
		          exprn.setType(OiscsIdentifier.BOOL);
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
            alwaysCopy.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
            alwaysCopy.setValue(bAlwaysCopy);
            OiscuExpression exprn = new OiscuExpression();
            exprn.setType(OiscsIdentifier.BOOL);
            exprn.addItem(alwaysCopy);
            OiscfPropertyValue opvAlways = oaw.getProperty(
                OisrbResourceLoader.getString(
                    "S_ACATALOG_ACTION_ARG_NAME_ALWAYS"));
            opvAlways.setValue(exprn);

            OiscfLocal upgradeCopy = new OiscfLocal();
            upgradeCopy.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
            upgradeCopy.setValue(bUpgrade);
            OiscuExpression upexprn = new OiscuExpression();
            upexprn.setType(OiscsIdentifier.BOOL);
            upexprn.addItem(upgradeCopy);
            OiscfPropertyValue opvUpgr = oaw.getProperty(
                OisrbResourceLoader.getString(
                    "S_ACATALOG_ACTION_ARG_NAME_UPGRADE"));
            opvUpgr.setValue(upexprn);

            OiscfLocal downgradeCopy = new OiscfLocal();
            downgradeCopy.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
            downgradeCopy.setValue(bDowngrade);
            OiscuExpression dnexprn = new OiscuExpression();
            dnexprn.setType(OiscsIdentifier.BOOL);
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
                oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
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
