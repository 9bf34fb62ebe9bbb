package oracle.sysman.ois.oisc.oiscu;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This class contains static methods for path conversions.
 */

public class
OiscuPathConverter
{
   /**
    * Shared by all static methods, and every call to getRelativePath, getAbsolutePath or
    * isRelativePath overwrites it, so its value is only meaningful inside the running call.
    */
   static StringBuffer absolutePath;
   static StringBuffer relativePath;

    /**
     * This method converts the platform separator and all backward slashes
     * to forward slashes.
     * @param sSource path
     * @return String converted path
     */
    private static String
    converSeparatorToFwSlashes(String sSource)
    {
        // Both the platform separator and backslashes become '/', so Windows and Unix forms
        // tokenize the same way.
        String newPath = sSource.replace(File.separatorChar, '/');
        return newPath.replace('\\', '/');
    }


    /**
     * Converts forward slashes to the platform separator; backslashes are left as they are.
     */
    public static String
    converSeparatorToCurrentSeparator(String sSource)
    {
        return(sSource.replace('/', java.io.File.separatorChar));
    }
    /**
     * This method is used to convert Absolute path into relative path.This takes two file paths as the arguments
     * Absolute path and respective relative path. It returns the equewlent relative path.
     * @param srcPath Absolute path
     * @return String respective relative path
     */

    public static String
   getRelativePath(String srcPath, String destPath)
   {
      // A null argument returns destPath unchanged, which may itself be null.
      if(srcPath == null || destPath == null)
      {
            return(destPath);
      }
      // Paths shorter than two characters return destPath unchanged; this also keeps the charAt(1)
      // check below in range.
      if(srcPath.length()<2 || destPath.length() < 2)
      {
         return(destPath);
      }
      absolutePath = new StringBuffer(converSeparatorToFwSlashes(srcPath));
      relativePath = new StringBuffer(converSeparatorToFwSlashes(destPath));
      StringBuffer returnPath = new StringBuffer();
      try
      {
            // Any of : * ? " < > | makes this call return "." instead of a path, except a colon at
            // index 1.
            validatePath(absolutePath);
            validatePath(relativePath);
      }
      catch(Exception e)
      {
            OiscuDebug.log ("ERROR: Illegal path elements");
            return new String(".");
      }
      StringTokenizer stAbs = new StringTokenizer(absolutePath.toString(), "/");
      StringTokenizer stRel = new StringTokenizer(relativePath.toString(), "/");
      String abspathElement = new String();
      String relpathElement = new String();
      abspathElement = stAbs.nextToken();
      relpathElement = stRel.nextToken();
      // Different first elements on a drive-letter path mean different drives, so the destination
      // is returned, converted to forward slashes; other paths are compared again from their first
      // element.
      if(abspathElement.compareTo(relpathElement)!=0)
      {
            if (absolutePath.charAt(1)== ':')
           {//windows
               return(relativePath.toString());
           }
           stAbs = new StringTokenizer(absolutePath.toString(), "/");
           stRel = new StringTokenizer(relativePath.toString(), "/");
      }
      String temp = new String();
      // Counted after a matching first token was consumed (or from the start after the reset
      // above), so this is the number of source elements left to compare.
      int maxAbs = stAbs.countTokens();
      for(int i=0 ;i < maxAbs && stAbs.hasMoreElements(); i++)
      {
        abspathElement = stAbs.nextToken();
        if(stRel.hasMoreElements())
        {
          relpathElement = stRel.nextToken();
        }
        else
        {
          relpathElement = "";
        }
        // At the first mismatch, one "../" is added per source element after the mismatching one,
        // then the rest of the destination follows. Example: "/a/b/c" against "/a/x/y" gives
        // "../x/y".
        if(abspathElement.compareTo(relpathElement)!=0)
       {
           temp = new String();
           while (stAbs.hasMoreElements())
           {
               returnPath.append("../");
               temp = stAbs.nextToken();
           }
           returnPath.append(relpathElement);
           if (stRel.hasMoreElements())
              returnPath.append("/");
           while (stRel.hasMoreElements())
           {
              relpathElement = stRel.nextToken();
              returnPath.append(relpathElement);
              if (stRel.hasMoreElements())
                 returnPath.append("/");
           }
       }
      }
      // Reached when every source element matched and the destination is longer. Example: "/a/b"
      // against "/a/b/c/d" gives "./c/d". Identical paths give "".
      if (stRel.hasMoreElements())
      {
         returnPath.append("./");
         while(stRel.hasMoreElements())
         {
            relpathElement = stRel.nextToken();
            returnPath.append(relpathElement);
            if (stRel.hasMoreElements())
               returnPath.append("/");
         }
     }
      return (returnPath.toString());
   }



    public static String getAbsolutePath(String srcPath, String destPath)
    {
    // Here srcPath is the relative path and destPath the base. Paths shorter than two characters
    // return srcPath unchanged.
    if(srcPath.length()< 2 || destPath.length() < 2)
    {
        return(srcPath);
    }
    absolutePath = new StringBuffer(converSeparatorToFwSlashes(destPath));
    relativePath = new StringBuffer(converSeparatorToFwSlashes(srcPath));
    try
    {
        validatePath(absolutePath);
        validatePath(relativePath);
    }
    catch(Exception e)
    {
        // A validation failure returns "", whereas getRelativePath returns "." in the same case.
        OiscuDebug.log ("ERROR: Illegal path elements");
        return new String();
    }
/* the given path is already absolute */
    if(relativePath.length() > 1)
    {
        // A leading '/' or a drive colon means the path is already absolute; it is returned with
        // forward slashes.
        if(relativePath.charAt(0) == '/' || relativePath.charAt(1) == ':')
        {
            return(relativePath.toString());
        }
    }

    StringBuffer returnPath = new StringBuffer();

    StringTokenizer stAbs = new StringTokenizer(absolutePath.toString(), "/");
    StringTokenizer stRel = new StringTokenizer(relativePath.toString(), "/");
    String abspathElement = new String();
    String relpathElement = new String();
        String temString = new String();
    try
    {
        int flag = 0;
        relpathElement = stRel.nextToken();
        abspathElement = stAbs.nextToken();
        // Base elements are copied until one equals the first relative element, and the relative
        // path is then appended from there. Example: base "/u01/app/oracle" with "app/bin" gives
        // "/u01/app/bin". The last base element is never compared, so with no match "/u01/app" and
        // "x/y" give "/u01/x/y".
        while (stAbs.hasMoreElements())
        {
            if(abspathElement.compareTo(relpathElement)==0)
            {
               flag = 1;
               break;
            }
            else
            {
                returnPath.append("/");
                returnPath.append(abspathElement);
                abspathElement = stAbs.nextToken();
            }
        }
        returnPath.append("/");
        returnPath.append(relpathElement);
        while (stRel.hasMoreElements())
        {
            relpathElement = stRel.nextToken();
            returnPath.append("/");
            returnPath.append(relpathElement);
        }
        //Windows part
        if (absolutePath.charAt(1) == ':') {
            // The result starts with '/'; on a drive-letter base that slash is blanked and
            // trimmed. Example: "C:/app/oracle" with "app/bin" gives "C:/app/bin".
            returnPath.setCharAt(0,' ');
            temString = returnPath.toString();
            return temString.trim() ;
        }
        return (returnPath.toString());
    }
    catch(Exception e)
    {
       // Reached when nextToken finds no element, as with a path made only of slashes; "." is
       // returned.
       OiscuDebug.log ("ERROR: Common path element is required between absolute path and relative path");
       return new String(".");
    }
    }
    /**
     * Throws for any of : * ? " < > |, except a colon at index 1 (drive letter). Otherwise it
     * always returns 0.
     */
    public static int validatePath(StringBuffer str) throws Exception
    {
       for(int i = 0;i < str.length(); i++)
       {
           char temchar = str.charAt(i);
           if(((temchar == ':')|| (temchar == '*')|| (temchar == '?')|| (temchar == '"') || (temchar == '<') || (temchar == '>') || (temchar == '|')))
           {
            if( !( temchar == ':' && i == 1 ) )
                    throw (new Exception());
           }
       }
       return (0);
   }

   /* This method returs 0 if the supplied path is a relative path and it returns -1 if the supplied path is an absolute or invalid path */
   public static int isRelativePath(String srcPath)
   {
       // Only '/' separates elements here; backslashes are not converted.
       relativePath = new StringBuffer(srcPath);
       String pathElement = new String();
       int countPath = 0;
       try
       {
           validatePath(relativePath);
 /* check either it starts with / or : */
           if(relativePath.charAt(0) == '/' || relativePath.charAt(1) == ':')
           {  /* The string represents a absolute path */
              throw (new Exception());
           }
/* Checks whether the relative path tries to go beyound the scope of the src path */
           if(relativePath.charAt(0) == '.' && relativePath.charAt(1) == '.')
           {
              throw(new Exception());
           }
       }
       catch(Exception e)
       {
           OiscuDebug.log ("ERROR: Illegal path element");
           return (-1);
       }
       StringTokenizer stRel = new StringTokenizer(relativePath.toString(), "/");

       while(stRel.hasMoreElements())
       {
              pathElement = stRel.nextToken();
              if((pathElement.compareTo(".")) == 0)
                continue;
              try
              {
                 // countPath tracks depth below the starting directory. A ".." that takes it below
                 // 0 returns -1. Example: "a/.." gives 0, and "./.." gives -1.
                 if((pathElement.compareTo("..")) == 0)
                 {
                     countPath--;
                     if(countPath < 0)
                        throw(new Exception());
                 }
                else
                {
                    countPath++;
                }
              }
              catch(Exception e)
              {
                  OiscuDebug.log ("ERROR: Outside the scope of given path");
                  return (-1);
              }
       }
       return 0;
   }
    public static void main(String args[])
    {
   /* Sample driver for this class */
       if(args.length !=2 )
       {
          System.out.println("Usage : OiscuPathConverter <src> <dest>");
          return;
       }

      String sRelative = getRelativePath(args[0], args[1]);
      System.out.println("sRelativePath = " + sRelative);
    }
}
