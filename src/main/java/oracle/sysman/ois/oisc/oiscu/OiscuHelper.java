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

/**
  * Common routines to all OIS classes.
  */

@SuppressWarnings({"unchecked"})
public final class OiscuHelper
{
  public static char       allowedChars[] = {'_','.','$','~','-','!','@','#','%','^','+',','};
  public static String          ADE_PATH = ".ade_path";
  public static String    ALWAYS_COPY = "alwayscopy";
  public static String    UPGRADE_ON_COPY = "upgrade";
  public static String    DOWNGRADE_ON_COPY = "downgrade";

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
    String sLineSep = System.getProperty("line.separator", "\r\n");
    return sLineSep;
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
}
