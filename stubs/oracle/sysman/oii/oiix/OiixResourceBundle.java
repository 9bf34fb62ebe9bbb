/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the installer framework, looked up in resource bundles by name. A message that
 * cannot be found is given as its key.
 */
public class OiixResourceBundle
{
   /** The bundle of the framework's runtime messages. */
   private static final String RUNTIME_BUNDLE = "oracle.sysman.oii.oiir.OiirRuntimeRes";

   /** Returns a message of the runtime messages. */
   public static String getString(String sKey)
   {
      return getString(RUNTIME_BUNDLE, sKey);
   }

   public static String getString(String sBundle, String sKey)
   {
      try
      {
         return ResourceBundle.getBundle(sBundle).getString(sKey);
      }
      catch (MissingResourceException e)
      {
         return sKey;
      }
   }

   /** Returns a message with its {n} parts filled from the arguments. */
   public static String getString(String sBundle, String sKey, Object[] aoArgs)
   {
      return MessageFormat.format(getString(sBundle, sKey), aoArgs);
   }

   public static String getString(String sBundle, String sKey, String[] asArgs)
   {
      return getString(sBundle, sKey, (Object[]) asArgs);
   }
}
