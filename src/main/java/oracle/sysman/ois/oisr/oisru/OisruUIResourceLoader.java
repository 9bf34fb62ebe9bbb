/*
 * Looks up user interface strings by key in a bundle loaded once for the default locale,
 * optionally filling placeholders. A missing key never fails a screen: both lookups fall back to
 * the key text.
 */
package oracle.sysman.ois.oisr.oisru;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Title: OisruUIResourceLoader
 * Gives the strings of the user interface: labels, titles and messages, read by resource key
 * from the bundle OisruUIResource.
 */
public class OisruUIResourceLoader
{
    /**
     * The bundle, loaded once for the default locale.
     */
    private static ResourceBundle s_oBundle =
        ResourceBundle.getBundle("oracle.sysman.ois.oisr.oisru.OisruUIResource");

    /**
     * Returns the string of a key. A key that the bundle does not hold is returned as it is, so
     * the screen shows the key instead of failing.
     * @param sKey the resource key
     * @return the string, or the key itself
     */
    public static String getString(String sKey)
    {
        // Null in, null out, which avoids the NullPointerException ResourceBundle would raise.
        if (sKey == null)
            return null;
        try
        {
            return s_oBundle.getString(sKey);
        }
        catch (MissingResourceException e)
        {
            // The fallback is taken only for MissingResourceException; a non-String entry still
            // throws ClassCastException.
            return sKey;
        }
    }

    /**
     * Returns the string of a key with its placeholders ({0}, {1} ...) filled with the
     * arguments. A pattern that MessageFormat rejects is returned unfilled.
     * @param sKey the resource key
     * @param aoArgs the arguments of the string
     * @return the filled string
     */
    public static String getString(String sKey, Object[] aoArgs)
    {
        String sText = getString(sKey);
        // With no arguments the text is not parsed, so a single apostrophe survives; once
        // arguments are given it must be written twice in the bundle.
        if (sText == null || aoArgs == null)
            return sText;
        try
        {
            // For example, a pattern "{0} of {1}" with "2" and "5" gives "2 of 5".
            return MessageFormat.format(sText, aoArgs);
        }
        catch (IllegalArgumentException e)
        {
            return sText;
        }
    }
}
