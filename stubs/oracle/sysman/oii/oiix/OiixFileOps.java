/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

/**
 * File operations on real files.
 */
public class OiixFileOps
{
   /**
    * Copies a file.
    * @param sSource the file to copy
    * @param sDest the file to write
    * @param bOverwrite replace an existing destination; else an existing one is kept
    * @param bMakeDirs create the missing directories of the destination
    * @param bKeepTime give the copy the modification time of the source
    * @param bFollowLinks copy what a link points to; else a link is copied as a link
    * @param sPermissions octal permissions of the copy (such as "0644"), or null
    * @param sOwner owner to give the copy, or null
    * @param sGroup group to give the copy, or null
    * @param oListener told how much of the file is copied, or null
    * @param bAppend append to the destination instead of replacing it
    * @param bSkipIfSame leave the destination alone when it is the source itself
    */
   public static void copyFile(String sSource, String sDest, boolean bOverwrite, boolean bMakeDirs,
                               boolean bKeepTime, boolean bFollowLinks, String sPermissions,
                               String sOwner, String sGroup, OiixProgressListener oListener,
                               boolean bAppend, boolean bSkipIfSame)
      throws IOException, OiifbCancelException
   {
      File fSrc = new File(getNative(sSource));
      File fDest = new File(getNative(sDest));
      if (bSkipIfSame && fDest.exists() && fSrc.getCanonicalFile().equals(fDest.getCanonicalFile()))
         return;
      if (fDest.exists() && !bOverwrite && !bAppend)
         return;
      if (bMakeDirs && fDest.getAbsoluteFile().getParentFile() != null)
         fDest.getAbsoluteFile().getParentFile().mkdirs();
      if (!bFollowLinks && Files.isSymbolicLink(fSrc.toPath()) && !bAppend)
      {
         Files.deleteIfExists(fDest.toPath());
         Files.createSymbolicLink(fDest.toPath(), Files.readSymbolicLink(fSrc.toPath()));
         return;
      }
      if (oListener != null)
         oListener.setTotalBytes(fSrc.length());
      InputStream in = new FileInputStream(fSrc);
      try
      {
         OutputStream out = new FileOutputStream(fDest, bAppend);
         try
         {
            byte[] buf = new byte[65536];
            int n;
            while ((n = in.read(buf)) > 0)
            {
               out.write(buf, 0, n);
               if (oListener != null)
                  oListener.addBytes(n);
            }
         }
         finally
         {
            out.close();
         }
      }
      finally
      {
         in.close();
      }
      if (bKeepTime)
         fDest.setLastModified(fSrc.lastModified());
      if (sPermissions != null)
         setPermissions(fDest.getPath(), sPermissions);
      if (sOwner != null)
         Files.setOwner(fDest.toPath(), fDest.toPath().getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName(sOwner));
      if (sGroup != null)
         Files.getFileAttributeView(fDest.toPath(), java.nio.file.attribute.PosixFileAttributeView.class)
              .setGroup(fDest.toPath().getFileSystem().getUserPrincipalLookupService().lookupPrincipalByGroupName(sGroup));
   }

   private static String getNative(String sPath)
   {
      return OiixPathOps.getNativeForm(sPath);
   }

   /**
    * Returns the permission bits of a file (as in 0755), or 0 if they cannot be read.
    */
   public static int getPermission(String sFile)
   {
      try
      {
         Set oPerms = Files.getPosixFilePermissions(new File(getNative(sFile)).toPath());
         int iMode = 0;
         PosixFilePermission[] aBits = PosixFilePermission.values();
         for (int i = 0; i < aBits.length; i++)
         {
            if (oPerms.contains(aBits[i]))
               iMode |= 1 << (8 - i);
         }
         return iMode;
      }
      catch (IOException | UnsupportedOperationException e)
      {
         return 0;
      }
   }

   /**
    * Sets the permissions of a file from octal text such as "0644". Where the file system has no
    * such permissions, only the owner's and others' read, write and execute flags are set.
    * @throws IOException if the file does not exist
    */
   public static void setPermissions(String sFile, String sOctal) throws IOException
   {
      if (!new File(getNative(sFile)).exists())
         throw new java.io.FileNotFoundException(sFile);
      int iMode = Integer.parseInt(sOctal, 8);
      StringBuffer sb = new StringBuffer();
      String sLetters = "rwxrwxrwx";
      for (int i = 0; i < 9; i++)
         sb.append(((iMode >> (8 - i)) & 1) == 1 ? sLetters.charAt(i) : '-');
      try
      {
         Files.setPosixFilePermissions(new File(getNative(sFile)).toPath(),
                                       PosixFilePermissions.fromString(sb.toString()));
      }
      catch (IOException | UnsupportedOperationException e)
      {
         File f = new File(getNative(sFile));
         f.setReadable((iMode & 0444) != 0, (iMode & 044) == 0);
         f.setWritable((iMode & 0222) != 0, (iMode & 022) == 0);
         f.setExecutable((iMode & 0111) != 0, (iMode & 011) == 0);
      }
   }

   /** Creates the directory and its parents; true if it exists afterwards. */
   public static boolean mkdirs(File fDir)
   {
      return fDir.isDirectory() || fDir.mkdirs();
   }

   /** Deletes a file, or a directory with all it holds; true if nothing is left. */
   public static boolean recdelete(File f)
   {
      if (f.isDirectory() && !Files.isSymbolicLink(f.toPath()))
      {
         File[] aFiles = f.listFiles();
         for (int i = 0; aFiles != null && i < aFiles.length; i++)
            recdelete(aFiles[i]);
      }
      return f.delete() || !f.exists();
   }
}
