/*
 * Looks up core messages by key in a bundle loaded once for the default locale, and can fill their
 * placeholders with MessageFormat. The one-argument lookup falls back to the key itself, and the
 * two-argument form builds on it, so neither throws for a missing key.
 */
package oracle.sysman.ois.oisr.oisrb;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Title: OisrbResourceLoader
 * Gives the messages of the core classes: errors, warnings and progress texts, read by resource
 * key from the bundle OisrbResource. The exceptions of the tool read their messages here too.
 */
public class OisrbResourceLoader
{
    /**
     * The bundle, loaded once for the default locale.
     */
    private static ResourceBundle s_oBundle =
        ResourceBundle.getBundle("oracle.sysman.ois.oisr.oisrb.OisrbResource");

    /**
     * Returns the message of a key. A key that the bundle does not hold is returned as it is, so
     * a text passed in place of a key comes back unchanged.
     * @param sKey the resource key
     * @return the message, or the key itself
     */
    public static String getString(String sKey)
    {
        // A null key yields null instead of the NullPointerException that ResourceBundle.getString
        // throws for it.
        if (sKey == null)
            return null;
        try
        {
            return s_oBundle.getString(sKey);
        }
        catch (MissingResourceException e)
        {
            // Only a missing key is caught; an entry whose value is not a String raises
            // ClassCastException, which passes through to the caller.
            return sKey;
        }
    }

    /**
     * Returns the message of a key with its placeholders ({0}, {1} ...) filled with the
     * arguments. A pattern that MessageFormat rejects is returned unfilled.
     * @param sKey the resource key
     * @param aoArgs the arguments of the message
     * @return the filled message
     */
    public static String getString(String sKey, Object[] aoArgs)
    {
        String sText = getString(sKey);
        // Without arguments the text is returned raw, so its quotes and braces are not read as
        // MessageFormat syntax. With arguments, a single quote must be doubled to show: "it''s
        // {0}" with "x" gives "it's x".
        if (sText == null || aoArgs == null)
            return sText;
        try
        {
            return MessageFormat.format(sText, aoArgs);
        }
        catch (IllegalArgumentException e)
        {
            return sText;
        }
    }
}
