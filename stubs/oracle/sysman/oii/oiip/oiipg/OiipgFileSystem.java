/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.io.IOException;

import oracle.ewt.dialog.directory.DirectoryDrive;

/**
 * Queries of the file system of this platform.
 */
public class OiipgFileSystem
{
   /** Returns the drives (file system roots) of the platform. */
   public DirectoryDrive[] getDirectoryDrives()
   {
      File[] afRoots = File.listRoots();
      DirectoryDrive[] aoDrives = new DirectoryDrive[(afRoots == null) ? 0 : afRoots.length];
      for (int i = 0; i < aoDrives.length; i++)
         aoDrives[i] = new DirectoryDrive(afRoots[i].getPath());
      return aoDrives;
   }

   /**
    * Tells whether two paths name the same file: compared in canonical form, ignoring case
    * where the platform does (Windows). Two null paths are equal.
    */
   public static boolean equalPathStrs(String sPath1, String sPath2)
   {
      if (sPath1 == null || sPath2 == null)
         return sPath1 == sPath2;
      String s1 = canonical(sPath1);
      String s2 = canonical(sPath2);
      return (File.separatorChar == '\\') ? s1.equalsIgnoreCase(s2) : s1.equals(s2);
   }

   private static String canonical(String sPath)
   {
      File f = new File(sPath.replace('/', File.separatorChar).replace('\\', File.separatorChar));
      try
      {
         return f.getCanonicalPath();
      }
      catch (IOException e)
      {
         return f.getAbsolutePath();
      }
   }
}
