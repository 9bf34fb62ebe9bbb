/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A resource bundle class loaded from a jar: the bundles of a unit's resources (CompRes and its
 * translations CompRes_&lt;locale&gt;).
 */
public class OiixJarResourceBundle extends ResourceBundle
{
   private ResourceBundle m_oBundle;

   public OiixJarResourceBundle(ResourceBundle oBundle)
   {
      m_oBundle = oBundle;
   }

   protected Object handleGetObject(String sKey)
   {
      return m_oBundle.containsKey(sKey) ? m_oBundle.getObject(sKey) : null;
   }

   public Enumeration getKeys()
   {
      return m_oBundle.getKeys();
   }

   /**
    * Instantiates a class of the loader; returns null if it is not a resource bundle.
    */
   private static ResourceBundle load(ClassLoader oLoader, String sClass)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException
   {
      Object o;
      try
      {
         o = oLoader.loadClass(sClass).getDeclaredConstructor().newInstance();
      }
      catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e)
      {
         throw new InstantiationException(sClass + ": " + e);
      }
      return (o instanceof ResourceBundle) ? (ResourceBundle) o : null;
   }

   /** Loads the bundle CompRes_&lt;locale&gt; of a jar. */
   public static ResourceBundle extractLanguageBundle(OiixJarClassLoader oLoader, Locale oLocale)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException
   {
      return load(oLoader, "CompRes_" + oLocale);
   }

   /**
    * Loads the bundle class sClassName (for a locale, sClassName_&lt;locale&gt;; for null, the class
    * itself) of a jar. The bundle must be a sResBundleClassName when that class can be loaded.
    */
   public static ResourceBundle extractLanguageBundle(OiixJarClassLoader oLoader, String sResBundleClassName,
                                                      Locale oLocale, String sClassName)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException
   {
      ResourceBundle oBundle = load(oLoader, (oLocale == null) ? sClassName : sClassName + "_" + oLocale);
      if (oBundle != null && sResBundleClassName != null)
      {
         try
         {
            if (!oLoader.loadClass(sResBundleClassName).isInstance(oBundle))
               return null;
         }
         catch (ClassNotFoundException e)
         {
            // no such base class to check against
         }
      }
      return oBundle;
   }

   /** Loads the bundle CompRes of a jar. */
   public static ResourceBundle extractCompResBundle(String sJar)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException, IOException
   {
      return load(OiixJarClassLoader.createLoader(sJar, false), "CompRes");
   }
}
