/*
 * Wraps a Locale and resolves a readable name for it through one static Hashtable shared by all
 * instances. The constructor fills that cache, so the instance getDisplayName() only reads it. The
 * static getDisplayName(Locale) looks the name up, or computes and stores it. getOisDisplayName
 * does the computing, preferring OiscsLanguage and falling back to the JDK.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.util.Hashtable;
import java.util.Locale;

import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;

/**
 *
 *	This class encapsulates a Java locale object and caches its display name.
 */
public class OiscuLocale implements OiscfIVisible
	{

	public Locale m_locale;

	/**
	 * Created by whichever of the constructor or the static getDisplayName runs first; entries are
	 * never removed, and a Hashtable rejects null keys, so the locale must not be null.
	 */
	private static Hashtable m_oLocaleLibrary = null;

	public OiscuLocale (Locale locale)
		{
		if (null == m_oLocaleLibrary)
				m_oLocaleLibrary = new Hashtable();

		m_locale = locale;

		if (!m_oLocaleLibrary.containsKey(locale))
				m_oLocaleLibrary.put(locale, getDisplayName(locale));

		}
	/**
	 * Returns a nice display name for the language/country
	*/
	public String getDisplayName ()
		{
		return (String)m_oLocaleLibrary.get(this.m_locale);
		}

	/**
	 * Returns a nice display name for the language/country
	*/
	public static String getDisplayName (Locale locale)
		{
		if (null == m_oLocaleLibrary)
			{
			m_oLocaleLibrary = new Hashtable();
			String lang = getOisDisplayName(locale);
			m_oLocaleLibrary.put(locale, lang);
			return lang;
			}

		if (m_oLocaleLibrary.containsKey(locale))
			return (String)m_oLocaleLibrary.get(locale);

		String lang = getOisDisplayName(locale);
		m_oLocaleLibrary.put(locale, lang);

		return lang;
		}

	public static String getOisDisplayName (Locale locale)
		{
		String name = null;
		
		name = OiscsLanguage.getDisplayName(locale);
		if (name != null)
			{
			return  name;
			}
		
		// Display strings are requested for a locale with "_" codes; if the language or country
		// string is empty, the code form is returned instead, e.g. new Locale("fr", "") has an
		// empty country, so the result is "fr".
		Locale defaultLocale = new Locale ("_", "_");
		
		String langString = locale.getDisplayLanguage(defaultLocale);
		boolean bExists = true;
		
		if (langString == null || langString.length() <= 0)
			bExists = false;
		else 
			{
			langString = locale.getDisplayCountry(defaultLocale);
			if (langString == null || langString.length() <= 0)
				bExists = false;
			}

		if (bExists)
			return locale.getDisplayName();
		else
			return locale.toString();
		}
	
		/**
	 * OiscfIVisible boilerplate
	*/
	public void cleanup ()
		{
		}


		public static void main (String args[])
			{
			// Reads the arguments two at a time as language then country, printing the cached
			// display name for each pair.
			for(int i = 0 ; i < args.length;)
				{
				Locale locale = new Locale(args[i++], args[i++]);
				Locale defaultLocale = new Locale ("_", "_");
				Locale lang = new Locale (args[i-2], "_");
				Locale country = new Locale ("_", args[i-1]);

				System.out.println("Lang :"+args[i-2]+"_"+args[i-1]+" Display Name :"+getDisplayName(locale));
				}

			}

	}
