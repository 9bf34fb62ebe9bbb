/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.util.Locale;
import java.util.Vector;

/**
 * The languages an installable unit can be translated into. The OLD_ names stand for the same
 * locales as the current ones.
 */
public class OiixLanguage
{
   public static final Locale ENGLISH = new Locale("en", "");
   public static final Locale US_ENGLISH = new Locale("en", "US");
   public static final Locale OLD_US_ENGLISH = US_ENGLISH;
   /** The locale the packager runs in. */
   public static final Locale DEFAULT_LOCALE = US_ENGLISH;
   public static final Locale FRENCH = new Locale("fr", "");
   public static final Locale FR_FRENCH = new Locale("fr", "FR");
   public static final Locale OLD_FR_FRENCH = FR_FRENCH;
   public static final Locale ARABIC = new Locale("ar", "");
   public static final Locale IN_BENGALI = new Locale("bn", "IN");
   public static final Locale BR_PORTUGUESE = new Locale("pt", "BR");
   public static final Locale BULGARIAN = new Locale("bg", "");
   public static final Locale OLD_BULGARIAN = BULGARIAN;
   public static final Locale CA_FRENCH = new Locale("fr", "CA");
   public static final Locale CATALAN = new Locale("ca", "");
   public static final Locale CROATIAN = new Locale("hr", "");
   public static final Locale OLD_CROATIAN = CROATIAN;
   public static final Locale CZEH = new Locale("cs", "");
   public static final Locale DANISH = new Locale("da", "");
   public static final Locale DUTCH = new Locale("nl", "");
   public static final Locale EGYPTIAN = new Locale("ar", "EG");
   public static final Locale GB_ENGLISH = new Locale("en", "GB");
   public static final Locale ESTONIAN = new Locale("et", "");
   public static final Locale FINNISH = new Locale("fi", "");
   public static final Locale GERMAN = new Locale("de", "");
   public static final Locale GREEK = new Locale("el", "");
   public static final Locale HEBREW = new Locale("iw", "");
   public static final Locale HUNGARIAN = new Locale("hu", "");
   public static final Locale ICELANDIC = new Locale("is", "");
   public static final Locale INDONESIAN = new Locale("in", "");
   public static final Locale ITALIAN = new Locale("it", "");
   public static final Locale JAPANESE = new Locale("ja", "");
   public static final Locale KOREAN = new Locale("ko", "");
   public static final Locale AR_SPANISH = new Locale("es", "AR");
   public static final Locale LATVIAN = new Locale("lv", "");
   public static final Locale LITHUANIAN = new Locale("lt", "");
   public static final Locale MALAY = new Locale("ms", "");
   public static final Locale MX_SPANISH = new Locale("es", "MX");
   public static final Locale NORWEGIAN = new Locale("no", "");
   public static final Locale POLISH = new Locale("pl", "");
   public static final Locale PORTUGUESE = new Locale("pt", "");
   public static final Locale ROMANIAN = new Locale("ro", "");
   public static final Locale RUSSIAN = new Locale("ru", "");
   public static final Locale SMP_CHIN = new Locale("zh", "CN");
   public static final Locale SLOVAK = new Locale("sk", "");
   public static final Locale SLOVENIAN = new Locale("sl", "");
   public static final Locale SPANISH = new Locale("es", "");
   public static final Locale SWEDISH = new Locale("sv", "");
   public static final Locale TAMIL = new Locale("ta", "");
   public static final Locale THAI = new Locale("th", "");
   public static final Locale TR_CHIN = new Locale("zh", "TW");
   public static final Locale TURKISH = new Locale("tr", "");
   public static final Locale UKRANINAN = new Locale("uk", "");
   public static final Locale VIETNAMESE = new Locale("vi", "");

   private static final Locale[] s_aoLanguages =
      {US_ENGLISH, ENGLISH, FR_FRENCH, FRENCH, ARABIC, IN_BENGALI, BR_PORTUGUESE, BULGARIAN,
       CA_FRENCH, CATALAN, CROATIAN, CZEH, DANISH, DUTCH, EGYPTIAN, GB_ENGLISH, ESTONIAN, FINNISH,
       GERMAN, GREEK, HEBREW, HUNGARIAN, ICELANDIC, INDONESIAN, ITALIAN, JAPANESE, KOREAN,
       AR_SPANISH, LATVIAN, LITHUANIAN, MALAY, MX_SPANISH, NORWEGIAN, POLISH, PORTUGUESE,
       ROMANIAN, RUSSIAN, SMP_CHIN, SLOVAK, SLOVENIAN, SPANISH, SWEDISH, TAMIL, THAI, TR_CHIN,
       TURKISH, UKRANINAN, VIETNAMESE};

   /** Returns every supported language once. */
   public static Locale[] getLanguages()
   {
      return (Locale[]) s_aoLanguages.clone();
   }

   /** Returns the languages the installer supports; the same as getLanguages. */
   public static Locale[] getSupportedLanguages()
   {
      return getLanguages();
   }

   /** Returns the supported language equal to the locale, or the locale itself. */
   public static Locale getLocaleInstance(Locale oLocale)
   {
      for (int i = 0; i < s_aoLanguages.length; i++)
      {
         if (s_aoLanguages[i].equals(oLocale))
            return s_aoLanguages[i];
      }
      return oLocale;
   }

   /** Returns the name of the language, in English. */
   public static String getDisplayName(Locale oLocale)
   {
      return oLocale.getDisplayName(Locale.ENGLISH);
   }

   /** Returns the supported language with that display name (any case), or null. */
   public static Locale getLocaleFromDisplayName(String sName)
   {
      for (int i = 0; i < s_aoLanguages.length; i++)
      {
         if (getDisplayName(s_aoLanguages[i]).equalsIgnoreCase(sName))
            return s_aoLanguages[i];
      }
      return null;
   }
}
