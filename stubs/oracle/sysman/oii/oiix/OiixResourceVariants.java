/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.util.Locale;
import java.util.Vector;
import java.util.Enumeration;

/**
 * The suffixes of localized resource names for the default locale, most specific first:
 * "_en_US", "_en", "".
 */
public class OiixResourceVariants
{
   public static Enumeration genResourceVariants()
   {
      Locale oLocale = Locale.getDefault();
      Vector v = new Vector();
      if (oLocale.getVariant().length() > 0)
         v.addElement("_" + oLocale.getLanguage() + "_" + oLocale.getCountry() + "_" + oLocale.getVariant());
      if (oLocale.getCountry().length() > 0)
         v.addElement("_" + oLocale.getLanguage() + "_" + oLocale.getCountry());
      if (oLocale.getLanguage().length() > 0)
         v.addElement("_" + oLocale.getLanguage());
      v.addElement("");
      return v.elements();
   }
}
