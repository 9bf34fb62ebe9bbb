/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;

/**
 * Reads the resources of a unit from its install jar: the class CompRes (in any package) that
 * the jar holds.
 */
public class OiisCompJarLoader
{
   private String m_sJar;
   private ResourceBundle m_oResources;

   public OiisCompJarLoader(String sJar)
   {
      m_sJar = sJar;
   }

   /**
    * Loads the resource class of the jar.
    * @throws IOException if the jar cannot be read or holds no usable CompRes class
    */
   public OiixJarResourceBundle loadCompResources() throws IOException
   {
      if (m_oResources == null)
      {
         String sClass = null;
         ZipFile zf = new ZipFile(m_sJar);
         try
         {
            for (Enumeration e = zf.entries(); e.hasMoreElements() && sClass == null;)
            {
               String sName = ((ZipEntry) e.nextElement()).getName();
               if (sName.equals("CompRes.class") || sName.endsWith("/CompRes.class"))
                  sClass = sName.substring(0, sName.length() - ".class".length()).replace('/', '.');
            }
         }
         finally
         {
            zf.close();
         }
         if (sClass == null)
            throw new IOException("No CompRes class in " + m_sJar);
         try
         {
            m_oResources = OiixJarResourceBundle.extractLanguageBundle(OiixJarClassLoader.createLoader(m_sJar),
                                                                       null, null, sClass);
         }
         catch (ClassNotFoundException | InstantiationException | IllegalAccessException e)
         {
            throw new IOException(sClass + ": " + e);
         }
         if (m_oResources == null)
            throw new IOException(sClass + " is not a resource bundle");
      }
      return new OiixJarResourceBundle(m_oResources);
   }

   /** Returns a resource of the unit, or null if there is none. */
   public String getCompResString(String sKey) throws IOException
   {
      try
      {
         return loadCompResources().getString(sKey);
      }
      catch (MissingResourceException e)
      {
         return null;
      }
   }
}
