/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;

/**
 * Path operations. The standard form of a path uses '/', the native form the separator of this
 * machine.
 */
public class OiixPathOps
{
   public static String getStandardForm(String sPath)
   {
      return (sPath == null) ? null : sPath.replace('\\', '/');
   }

   public static String getNativeForm(String sPath)
   {
      return (sPath == null) ? null : sPath.replace('/', File.separatorChar).replace('\\', File.separatorChar);
   }

   /**
    * Joins two paths with exactly one '/' between them. A null or empty first part gives the
    * second one.
    */
   public static String concatPath(String sFirst, String sSecond)
   {
      if (sFirst == null || sFirst.length() == 0)
         return sSecond;
      if (sSecond == null || sSecond.length() == 0)
         return sFirst;
      boolean bEnds = sFirst.endsWith("/") || sFirst.endsWith("\\");
      boolean bStarts = sSecond.startsWith("/") || sSecond.startsWith("\\");
      if (bEnds && bStarts)
         return sFirst + sSecond.substring(1);
      if (bEnds || bStarts)
         return sFirst + sSecond;
      return sFirst + "/" + sSecond;
   }

   public static String getAbsolutePath(String sPath)
   {
      return new File(sPath).getAbsolutePath();
   }

   /** Returns the canonical path, or the absolute one if it cannot be resolved. */
   public static String getCanonicalPath(String sPath)
   {
      File f = new File(getNativeForm(sPath));
      try
      {
         return f.getCanonicalPath();
      }
      catch (IOException e)
      {
         return f.getAbsolutePath();
      }
   }

   public static String getStandardCanonicalPath(String sPath)
   {
      return getStandardForm(getCanonicalPath(sPath));
   }

   /**
    * Returns the absolute path with "." and ".." resolved, without following links.
    */
   public static String getUnexpandedCanonicalPath(String sPath)
   {
      return new File(getNativeForm(sPath)).toPath().toAbsolutePath().normalize().toString();
   }

   /** Returns the directory that holds the file or directory, or null if there is none. */
   public static String getParentDir(String sPath)
   {
      return new File(getNativeForm(sPath)).getAbsoluteFile().getParent();
   }
}
