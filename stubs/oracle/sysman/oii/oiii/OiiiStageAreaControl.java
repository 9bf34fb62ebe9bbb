/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.Vector;

import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarModifyException;

/**
 * Write access to a stage area: holds the writer lock of the stage inventory file, the
 * inventory being changed, and the layout of the stage directory:
 * &lt;Components|Patches|PatchSets&gt;/&lt;name&gt;/&lt;version&gt;/&lt;platforms&gt;/ per unit,
 * &lt;Actions|Queries|Dialogs&gt;/&lt;name&gt;/&lt;version&gt;/ per library, and the scratch
 * directory "inventory/Scripts/" for generated sources.
 */
public class OiiiStageAreaControl
{
   private static final String[] s_saUnitDirs = {"", "Components", "Patches", "", "PatchSets"};
   private static final String[] s_saLibDirs = {"Actions", "Queries", "Dialogs"};

   private File m_fInventory;
   private File m_fStageDir;
   private OiiiStageInventory m_oInventory;
   private RandomAccessFile m_oLockFile;
   private FileLock m_oLock;

   /**
    * Takes the writer lock of the stage inventory file and reads the inventory (an empty one if
    * the file does not exist yet).
    * @throws OiitTargetLockNotAvailableException if another writer holds the lock
    */
   public OiiiStageAreaControl(String sStgInvLocation)
      throws IOException, OiitTargetLockNotAvailableException
   {
      m_fInventory = new File(sStgInvLocation).getAbsoluteFile();
      m_fStageDir = m_fInventory.getParentFile();
      m_fStageDir.mkdirs();
      m_oLockFile = new RandomAccessFile(new File(m_fStageDir, m_fInventory.getName() + ".lck"), "rw");
      try
      {
         m_oLock = m_oLockFile.getChannel().tryLock();
      }
      catch (OverlappingFileLockException e)
      {
         m_oLock = null;
      }
      if (m_oLock == null)
      {
         m_oLockFile.close();
         throw new OiitTargetLockNotAvailableException(sStgInvLocation);
      }
      if (m_fInventory.exists() && m_fInventory.length() > 0)
         m_oInventory = OiiiStageInventory.read(m_fInventory);
      else
         m_oInventory = new OiiiStageInventory();
      m_oInventory.setStageDir(m_fStageDir.getPath());
   }

   public OiiiStageInventory getStageInventory()
   {
      return m_oInventory;
   }

   /**
    * Writes the inventory back to the stage inventory file: to a new file first, which then
    * replaces the old one.
    * @throws OiixJarModifyException if the old file cannot be replaced
    */
   public void updateInventory() throws IOException, OiixJarModifyException, OiifbCancelException
   {
      m_oInventory.setStageDir(m_fStageDir.getPath());
      File fNew = new File(m_fInventory.getPath() + ".new");
      m_oInventory.write(fNew);
      try
      {
         java.nio.file.Files.move(fNew.toPath(), m_fInventory.toPath(),
                                  java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e)
      {
         throw new OiixJarModifyException("Cannot replace " + m_fInventory + ": " + e.getMessage());
      }
   }

   /** Releases the writer lock. */
   public void releaseWriterLock()
   {
      try
      {
         if (m_oLock != null)
            m_oLock.release();
         if (m_oLockFile != null)
            m_oLockFile.close();
      }
      catch (IOException e)
      {
         // the lock goes with the closed file anyway
      }
      m_oLock = null;
      m_oLockFile = null;
      new File(m_fStageDir, m_fInventory.getName() + ".lck").delete();
   }

   /** Releases the lock and forgets the inventory. */
   public void dispose()
   {
      releaseWriterLock();
      m_oInventory = null;
   }

   /** Deletes the scratch directory of generated sources. */
   public void cleanUpInvDir()
   {
      OiixFileOps.recdelete(new File(m_fStageDir, "inventory"));
   }

   /**
    * Returns the locations of a unit in the stage area, relative to the stage directory:
    * 0 the unit directory, 1 its install jar, 2 the package of its generated classes,
    * 3 the scratch directory of its generated sources, 4 and 5 its data files directory,
    * 6 the directory of its unarchived files.
    */
   public String[] genCompLocations(OiiiCompInstallID oID, Vector vPlatforms)
   {
      int iType = oID.getCompType();
      String sDir = (iType >= 0 && iType < s_saUnitDirs.length && s_saUnitDirs[iType].length() > 0)
                    ? s_saUnitDirs[iType] : "Components";
      String sBase = sDir + "/" + oID.getName() + "/" + oID.getVersion() + "/" + platformDir(vPlatforms);
      String sDataFiles = sBase + "DataFiles/";
      return new String[] {sBase, sBase + "compIns.jar", OiiiTargetAreaControl.genPackageName(oID),
                           "inventory/Scripts/" + sBase, sDataFiles, sDataFiles,
                           sDataFiles + "Expanded/"};
   }

   private static String platformDir(Vector vPlatforms)
   {
      if (vPlatforms == null || vPlatforms.isEmpty())
         return "";
      Vector vSorted = new Vector(vPlatforms);
      Collections.sort(vSorted, (a, b) -> Integer.compare(((Number) a).intValue(), ((Number) b).intValue()));
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < vSorted.size(); i++)
         sb.append((i > 0) ? "_" : "").append(vSorted.elementAt(i));
      return sb.append('/').toString();
   }

   /** Returns the directory of a library of a type, relative to the stage directory. */
   public String genLibLocation(OiiiLibraryID oLibID, int iLibType)
   {
      return s_saLibDirs[iLibType] + "/" + oLibID.getName() + "/" + oLibID.getVersion() + "/";
   }

   /**
    * Returns the disk a unit is staged on: that of its entry staged for one of the platforms,
    * else 1.
    */
   public int getDiskNumber(OiiiCompInstallID oID, Vector vPlatforms)
   {
      OiiiStageCompInvEntry oEntry = m_oInventory.getStageCompInvEntry(oID,
         (vPlatforms == null || vPlatforms.isEmpty()) ? null : vPlatforms);
      return (oEntry == null) ? 1 : oEntry.getDiskNumber();
   }

   /**
    * Returns the stage directory of another disk of a multi-disk stage area: the Disk&lt;n&gt;
    * part of the staged location becomes Disk&lt;iDisk&gt;; a stage directory not in such a part
    * gets a sibling Disk&lt;iDisk&gt;/stage.
    */
   public static String getDefaultDiskLocation(String sStagedLocation, int iDisk)
   {
      String sLoc = sStagedLocation.replace('\\', '/');
      if (sLoc.matches("(?i).*Disk\\d+/stage/?"))
         sLoc = sLoc.replaceFirst("(?i)Disk\\d+(/stage/?)$", "Disk" + iDisk + "$1");
      else
         sLoc = new File(sLoc).getAbsoluteFile().getParent().replace('\\', '/') + "/Disk" + iDisk + "/stage/";
      return sLoc.endsWith("/") ? sLoc : sLoc + "/";
   }
}
