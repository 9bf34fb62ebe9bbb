/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Loads classes and resources from a jar file. Loaders are kept per jar so that a jar is opened
 * once.
 */
public class OiixJarClassLoader extends URLClassLoader
{
   private static Hashtable s_htLoaders = new Hashtable();

   private OiixJarClassLoader(File fJar) throws IOException
   {
      super(new URL[] {fJar.toURI().toURL()}, OiixJarClassLoader.class.getClassLoader());
   }

   private static String key(String sJar)
   {
      return new File(OiixPathOps.getNativeForm(sJar)).getAbsolutePath();
   }

   /** Returns the loader of a jar, reusing the one already made for it. */
   public static OiixJarClassLoader createLoader(String sJar) throws IOException
   {
      return createLoader(sJar, true);
   }

   /**
    * Returns the loader of a jar; with bReuse false a new loader is made (the jar may have
    * changed) and replaces the one kept.
    * @throws FileNotFoundException if the jar does not exist
    */
   public static synchronized OiixJarClassLoader createLoader(String sJar, boolean bReuse) throws IOException
   {
      String sKey = key(sJar);
      OiixJarClassLoader oLoader = (OiixJarClassLoader) s_htLoaders.get(sKey);
      if (oLoader != null && bReuse)
         return oLoader;
      File fJar = new File(sKey);
      if (!fJar.isFile())
         throw new FileNotFoundException(sJar);
      if (oLoader != null)
         oLoader.close();
      oLoader = new OiixJarClassLoader(fJar);
      s_htLoaders.put(sKey, oLoader);
      return oLoader;
   }

   /** Closes and forgets the loader of a jar. */
   public static synchronized void forgetLoader(String sJar)
   {
      OiixJarClassLoader oLoader = (OiixJarClassLoader) s_htLoaders.remove(key(sJar));
      if (oLoader != null)
      {
         try
         {
            oLoader.close();
         }
         catch (IOException e)
         {
            // the loader is dropped anyway
         }
      }
   }

   /** Closes and forgets all loaders. */
   public static synchronized void clearLoaderList()
   {
      for (Enumeration e = s_htLoaders.keys(); e.hasMoreElements();)
         forgetLoader((String) e.nextElement());
   }
}
