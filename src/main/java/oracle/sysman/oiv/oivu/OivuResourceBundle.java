/*
 * Looks up localized UI text in one shared static resource bundle. When an entry is missing, each
 * lookup returns either the key itself or a default the caller supplies. setLocale replaces the
 * shared bundle, so every later lookup in any caller uses the new locale.
 */
package oracle.sysman.oiv.oivu;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OivuResourceBundle
{
  private static ResourceBundle s_rb = ResourceBundle.getBundle("oracle.sysman.oiv.oivr.oivru.OivruUIRes");


  public synchronized static String getString(String key)
     {
      try {
          return s_rb.getString(key);
        }
      catch(MissingResourceException e)
        {
            // A missing key returns the key itself, so the interface shows the key text instead of
            // failing.
            return key;
        }
     }

  public synchronized static Object getObject(String key)
      {
        try
          {
            return s_rb.getObject( key );
          }
        catch( MissingResourceException e )
        {
            return key;
        }
      }

  public synchronized static Object getObject(String key, Object defVal)
      {
		try
			{
				return s_rb.getObject(key);
			}
		catch ( MissingResourceException e )
			{
				return defVal;
			}
      }

  public static String getString(String key, String defVal)
      {
		return (String) getObject(key, defVal);
      }

  public synchronized static String getString(String key, Object[] args)
     {
      String str;
      try{
          // The pattern comes from getString(key), so a missing key is formatted as its own
          // pattern, e.g. pattern "File {0}" with args {"a.txt"} gives "File a.txt"; a malformed
          // pattern yields the bare key.
          str = MessageFormat.format(getString(key), args);
        }
      catch(IllegalArgumentException e)
        {
          str = key;
        }

      return str;
     }

  public static ResourceBundle getBundle()
  {
      return s_rb;
  }

  public static void setLocale(Locale loc)
  {
      s_rb = ResourceBundle.getBundle("oracle.sysman.oiv.oivr.oivru.OivruUIRes",loc);
  }

}
