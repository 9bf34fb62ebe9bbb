/*
 * Stand-in for the UI toolkit: locale helpers for components.
 */
package oracle.bali.share.nls;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

/**
 * Locale helpers for components.
 */
public class LocaleUtils
{
    private LocaleUtils()
    {
    }

    /**
     * Returns the component's locale, or the default locale when the component has none yet.
     */
    public static Locale getDefaultableLocale(Component c)
    {
        try
        {
            if (c != null)
                return c.getLocale();
        }
        catch (IllegalComponentStateException e)
        {
            // not yet in a hierarchy that has a locale
        }
        return Locale.getDefault();
    }

    /**
     * Returns 1 for a left-to-right locale and 2 for a right-to-left one.
     */
    public static int getReadingDirectionForLocale(Locale locale)
    {
        if (locale == null)
            locale = Locale.getDefault();
        return ComponentOrientation.getOrientation(locale).isLeftToRight() ? 1 : 2;
    }
}
