/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The inventory of a stage area: the units (OiiiStageCompInvEntry) and the libraries
 * (OiiiLibInvEntry, one list per library type) staged into it. It is kept in the stage
 * inventory file by java serialization.
 */
public class OiiiStageInventory implements Serializable
{
   static final long serialVersionUID = 1L;

   private Vector m_vComps = new Vector();
   private Vector[] m_avLibs = {new Vector(), new Vector(), new Vector()};
   private boolean m_bLibrariesCopied;

   /**
    * Reads the inventory kept in a file and tells its entries where the stage directory is.
    */
   static OiiiStageInventory read(File fInventory) throws IOException
   {
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(fInventory));
      try
      {
         OiiiStageInventory oInv = (OiiiStageInventory) in.readObject();
         oInv.m_bLibrariesCopied = false;
         oInv.setStageDir(fInventory.getAbsoluteFile().getParent());
         return oInv;
      }
      catch (ClassNotFoundException e)
      {
         throw new IOException("Not a stage inventory: " + fInventory, e);
      }
      catch (ClassCastException e)
      {
         throw new IOException("Not a stage inventory: " + fInventory, e);
      }
      finally
      {
         in.close();
      }
   }

   /** Writes the inventory to a file. */
   void write(File fInventory) throws IOException
   {
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fInventory));
      try
      {
         out.writeObject(this);
      }
      finally
      {
         out.close();
      }
   }

   void setStageDir(String sStageDir)
   {
      for (int i = 0; i < m_vComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vComps.elementAt(i);
         oEntry.setStageDir(sStageDir);
         OiiiCompIDPool.getInstance().intern(oEntry.getCompInstallID());
      }
      for (int t = 0; t < m_avLibs.length; t++)
      {
         for (int i = 0; i < m_avLibs[t].size(); i++)
            OiiiLibraryIDPool.getInstance().intern(((OiiiLibInvEntry) m_avLibs[t].elementAt(i)).getLibraryID());
      }
   }

   private static boolean ofType(OiiiStageCompInvEntry oEntry, int iType)
   {
      return iType == 0 || oEntry.getCompInstallID().getCompType() == iType;
   }

   /** Returns the entries of a unit type (1, 2, 4; 0 for all). */
   public Vector getAllCompsVect(int iType)
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vComps.elementAt(i);
         if (ofType(oEntry, iType))
            v.addElement(oEntry);
      }
      return v;
   }

   public Enumeration getAllComps(int iType)
   {
      return getAllCompsVect(iType).elements();
   }

   /** Returns the entries of a type with the given name. */
   public Vector getCompInvEntries(String sName, int iType)
   {
      Vector v = new Vector();
      for (Enumeration e = getAllComps(iType); e.hasMoreElements();)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) e.nextElement();
         if (oEntry.getCompInstallID().getName().equals(sName))
            v.addElement(oEntry);
      }
      return v;
   }

   /** Returns the entries whose unit can stand in for the given one. */
   public Vector getCompatCompEntries(OiiiCompInstallID oID)
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vComps.elementAt(i);
         if (oEntry.getCompInstallID().isCompatible(oID))
            v.addElement(oEntry);
      }
      return v;
   }

   /** Returns the entry of the unit with the same name, version and type, or null. */
   public OiiiStageCompInvEntry getStageCompInvEntry(OiiiCompInstallID oID)
   {
      return getStageCompInvEntry(oID, null);
   }

   /**
    * Returns the entry of the unit with the same name, version and type staged for one of the
    * platforms (any platform when vPlatforms is null), or null.
    */
   public OiiiStageCompInvEntry getStageCompInvEntry(OiiiCompInstallID oID, Vector vPlatforms)
   {
      for (int i = 0; i < m_vComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vComps.elementAt(i);
         OiiiCompInstallID oEntryID = oEntry.getCompInstallID();
         if (oEntryID.sameName(oID) && oEntryID.getVersion().equals(oID.getVersion())
             && oEntryID.getCompType() == oID.getCompType()
             && (vPlatforms == null || intersect(oEntry.getPlatforms(), vPlatforms)))
            return oEntry;
      }
      return null;
   }

   private static boolean intersect(Vector v1, Vector v2)
   {
      for (int i = 0; i < v2.size(); i++)
      {
         if (v1.contains(v2.elementAt(i)))
            return true;
      }
      return false;
   }

   /** Returns the entries the given entry conflicts with, on its platforms. */
   public Vector getConflCompEntries(OiiiStageCompInvEntry oNew)
   {
      return getConflCompEntries(oNew, true);
   }

   /**
    * Returns the entries that the given entry conflicts with: the same unit (name, version,
    * type), staged for a platform of the entry when bCheckPlatforms is set.
    */
   public Vector getConflCompEntries(OiiiStageCompInvEntry oNew, boolean bCheckPlatforms)
   {
      Vector v = new Vector();
      OiiiCompInstallID oID = oNew.getCompInstallID();
      for (int i = 0; i < m_vComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vComps.elementAt(i);
         OiiiCompInstallID oEntryID = oEntry.getCompInstallID();
         if (oEntry != oNew && oEntryID.sameName(oID) && oEntryID.getVersion().equals(oID.getVersion())
             && oEntryID.getCompType() == oID.getCompType()
             && (!bCheckPlatforms || intersect(oEntry.getPlatforms(), oNew.getPlatforms())))
            v.addElement(oEntry);
      }
      return v;
   }

   /** Returns the entries the given entry replaces, on its platforms. */
   public Vector getReplTagCompEntries(OiiiStageCompInvEntry oNew)
   {
      return getReplTagCompEntries(oNew, true);
   }

   /**
    * Returns the entries that the given entry replaces: other versions of the same unit within
    * its replace range (from its replace version up to its version), staged for a platform of
    * the entry when bCheckPlatforms is set.
    */
   public Vector getReplTagCompEntries(OiiiStageCompInvEntry oNew, boolean bCheckPlatforms)
   {
      Vector v = new Vector();
      OiiiCompInstallID oID = oNew.getCompInstallID();
      for (int i = 0; i < m_vComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vComps.elementAt(i);
         OiiiCompInstallID oEntryID = oEntry.getCompInstallID();
         OiiiVersion oVer = oEntryID.getVersion();
         if (oEntry != oNew && oEntryID.sameName(oID) && oEntryID.getCompType() == oID.getCompType()
             && oID.getVersion().laterThan(oVer) && !oID.getReplaceVersion().laterThan(oVer)
             && (!bCheckPlatforms || intersect(oEntry.getPlatforms(), oNew.getPlatforms())))
            v.addElement(oEntry);
      }
      return v;
   }

   /** Adds the entry of a staged unit. */
   public void addCompInvEntry(OiiiStageCompInvEntry oEntry)
   {
      m_vComps.addElement(oEntry);
   }

   /** Removes the entry of a unit; returns false if it was not in the inventory. */
   public boolean removeCompInvEntry(OiiiStageCompInvEntry oEntry)
   {
      return m_vComps.removeElement(oEntry);
   }

   /** Adds a staged library of a type, replacing an entry with an equal ID. */
   public void addLibInvEntry(OiiiLibInvEntry oEntry, int iLibType)
   {
      OiiiLibInvEntry oOld = getLibInvEntry(oEntry.getLibraryID(), iLibType);
      if (oOld != null)
         m_avLibs[iLibType].removeElement(oOld);
      m_avLibs[iLibType].addElement(oEntry);
   }

   /** Returns the staged libraries of a type. */
   public Vector getAllLibsVect(int iLibType)
   {
      return (Vector) m_avLibs[iLibType].clone();
   }

   /** Returns the library of a type with the same name and version, or null. */
   public OiiiLibInvEntry getLibInvEntry(OiiiLibraryID oLibID, int iLibType)
   {
      for (int i = 0; i < m_avLibs[iLibType].size(); i++)
      {
         OiiiLibInvEntry oEntry = (OiiiLibInvEntry) m_avLibs[iLibType].elementAt(i);
         OiiiLibraryID oID = oEntry.getLibraryID();
         if (oID.getName().equals(oLibID.getName()) && oID.getVersion().equals(oLibID.getVersion()))
            return oEntry;
      }
      return null;
   }

   /**
    * Returns the latest library of a type that can stand in for the given one and needs no
    * installer later than oInstVer (any installer when null), or null.
    */
   public OiiiLibInvEntry getCompatLibEntry(OiiiLibraryID oLibID, int iLibType, OiiiVersion oInstVer)
   {
      OiiiLibInvEntry oBest = null;
      for (int i = 0; i < m_avLibs[iLibType].size(); i++)
      {
         OiiiLibInvEntry oEntry = (OiiiLibInvEntry) m_avLibs[iLibType].elementAt(i);
         OiiiLibraryID oID = oEntry.getLibraryID();
         if (oID.isCompatible(oLibID) && (oInstVer == null || !oID.getInstVer().laterThan(oInstVer))
             && (oBest == null || oID.getVersion().laterThan(oBest.getLibraryID().getVersion())))
            oBest = oEntry;
      }
      return oBest;
   }

   /** Tells whether the libraries of the catalog were copied into the stage area in this run. */
   public boolean isLibrariesCopied()
   {
      return m_bLibrariesCopied;
   }

   public void setLibrariesCopied(boolean b)
   {
      m_bLibrariesCopied = b;
   }
}
