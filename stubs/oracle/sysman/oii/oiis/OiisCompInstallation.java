/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * A staged unit as the installer installs it: its properties, from its stage inventory entry,
 * and what its install jar holds (its file map, identifiers and dependencies).
 */
public class OiisCompInstallation
{
   protected OiiiStageCompInvEntry m_oEntry;
   protected File m_fInstallJar;
   /** The context of the unit while the installer installs it. */
   protected OiisCompContext m_oContext;

   OiisCompInstallation(OiiiStageCompInvEntry oEntry, File fInstallJar)
   {
      m_oEntry = oEntry;
      m_fInstallJar = fInstallJar;
   }

   public OiisCompContext getContext()
   {
      return m_oContext;
   }

   /** Returns the properties of the unit; their ID is the entry's. */
   public OiisCompProperties getProperties()
   {
      OiisCompProperties oProps = m_oEntry.getCompProperties();
      if (oProps == null)
      {
         oProps = new OiisCompProperties(m_oEntry.getCompInstallID());
         m_oEntry.setCompProperties(oProps);
      }
      if (oProps.getCompInstallID() == null)
         oProps.setCompInstallID(m_oEntry.getCompInstallID());
      return oProps;
   }

   private OiisCompJarInfo getJarInfo() throws IOException
   {
      OiisCompJarInfo oInfo = getProperties().getCompJarInfo();
      if (oInfo == null)
         throw new IOException("No install jar information for " + m_oEntry.getCompInstallID());
      return oInfo;
   }

   /** Reads an entry of the install jar with java serialization. */
   private Object readObject(String sEntry) throws IOException
   {
      ZipFile zf = new ZipFile(m_fInstallJar);
      try
      {
         ZipEntry oEntry = (sEntry == null) ? null : zf.getEntry(sEntry);
         if (oEntry == null)
            throw new IOException(m_fInstallJar + " has no " + sEntry);
         ObjectInputStream in = new ObjectInputStream(zf.getInputStream(oEntry));
         try
         {
            return in.readObject();
         }
         catch (ClassNotFoundException e)
         {
            throw new IOException(sEntry + ": " + e.getMessage());
         }
         finally
         {
            in.close();
         }
      }
      finally
      {
         zf.close();
      }
   }

   /** Reads the file map of the unit from its install jar. */
   public OiisFileMap getFileMap() throws IOException
   {
      return (OiisFileMap) readObject(getJarInfo().getFileMapObj());
   }

   /** Returns the dependency information of the unit: this installation (see getDeps). */
   public OiisCompInstallation getDepInfo()
   {
      return this;
   }

   /**
    * Returns the dependencies of the unit: those of its entry, else those kept in deps.ser next
    * to its file map in the install jar, else none.
    */
   public OiisDeps getDeps()
   {
      if (m_oEntry.getDeps() != null)
         return m_oEntry.getDeps();
      try
      {
         String sFileMap = getJarInfo().getFileMapObj();
         String sDir = (sFileMap == null || sFileMap.lastIndexOf('/') < 0) ? ""
                       : sFileMap.substring(0, sFileMap.lastIndexOf('/') + 1);
         return (OiisDeps) readObject(sDir + "deps.ser");
      }
      catch (IOException e)
      {
         return new OiisDeps(null, null);
      }
   }

   /**
    * Reads the variables and constants of the unit from its identifiers file; with bResources
    * their texts are looked up in the unit's resource class in the install jar.
    * @throws ClassNotFoundException if the resource class is missing
    */
   public OiisCompContext loadCompContext(boolean bResources)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException, IOException
   {
      OiisCompJarInfo oInfo = getJarInfo();
      ResourceBundle oResources = null;
      if (bResources && oInfo.getResourcesClass() != null)
      {
         OiixJarClassLoader oLoader = OiixJarClassLoader.createLoader(m_fInstallJar.getPath());
         oResources = OiixJarResourceBundle.extractLanguageBundle(oLoader, oInfo.getResourceBundleClass(), null,
                                                                  oInfo.getResourcesClass());
      }
      ZipFile zf = new ZipFile(m_fInstallJar);
      try
      {
         ZipEntry oEntry = (oInfo.getIdentifiersXML() == null) ? null : zf.getEntry(oInfo.getIdentifiersXML());
         if (oEntry == null)
            throw new IOException(m_fInstallJar + " has no " + oInfo.getIdentifiersXML());
         InputStream in = zf.getInputStream(oEntry);
         try
         {
            return new OiisCompContext(in, oResources);
         }
         finally
         {
            in.close();
         }
      }
      finally
      {
         zf.close();
      }
   }
}
