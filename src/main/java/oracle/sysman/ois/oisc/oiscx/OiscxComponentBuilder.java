/*
 * Base for builders that receive file-map parse events. Subclasses implement init and the add
 * methods for includes, excludes, empty directories and macros, while this class keeps the state
 * they share: the document locator, the language reader and lists, and the macro table. Its helper
 * methods detect and expand the %o, %j and %J path wildcards and replace macro names in a path,
 * and substituteMacrosInString only sees what has already been put into m_macros.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public abstract class OiscxComponentBuilder
{
    public Locator m_locator = null;

    public OiscxLanguagesReader reader = null;

    public Map m_nlsMap = null;
    public String m_sDefaultLang = "";

    public Collection m_adminLangList;
    public Collection m_runtimeLangList;

	/**
	 * Set by createEmptyFilemap; nothing in this class resets it.
	 */
	protected boolean bFileMapEmpty = false;

	/**
	 * Maps macro names to values; substituteMacrosInString uses each key as a regular expression
	 * pattern.
	 */
	protected HashMap m_macros =
		new HashMap();

	protected boolean m_bImported;

	/**
	 * Store the document locator in this class
	 */
	public void  setDocumentLocator(Locator locator)
	{
		this.m_locator = locator;
	}

	public abstract void init(boolean langsWarningLogged);

	public void createEmptyFilemap()
	{
		bFileMapEmpty = true;
	}

	/**
	 * createNewGroup and addEntity do nothing here; subclasses override them when needed.
	 */
	public void createNewGroup(){};

	public abstract void addExclude(String toAdd);

	public abstract void addExcludeDir(String toAdd);

	public void addEntity(String name) throws SAXException {}

	public abstract void addEmptyDir(String dirPath, String stage)
		throws SAXException;

	public abstract void addInclude(OiscxIncludeData inc)
		throws SAXException;

	public abstract void addMacro(String name, String value);

  /**
   * Checks for %o wildcard.
   */
  public boolean containsNLSRTLWildcard( String  sInput )
  {
    boolean bWilCard = false;

    // %o counts only next to a slash, backslash or dot, or at the end, so lib/%o/msg matches but
    // a%ob does not; the test is case-sensitive, so %O never matches.
    if(sInput.indexOf("/%o") != -1 ||
       sInput.indexOf(".%o") != -1 ||
       sInput.indexOf("%o.") != -1 ||
       sInput.indexOf("%o/") != -1 ||
       sInput.indexOf("%o\\") != -1 ||
       sInput.endsWith("%o") ||
       sInput.indexOf("\\%o") != -1)
    {
       bWilCard = true;
    }

    return bWilCard;
  }


  /**

   * Checks for %j wildcard.
   */
  public boolean containsLocaleWildcard( String  sInput )
  {
    boolean bWilCard = false;
    // Lowercasing first lets the same checks find both %j and %J.
    String  temp = sInput.toLowerCase();

    if(temp.indexOf("/%j") != -1 ||
       temp.indexOf(".%j") != -1 ||
       temp.indexOf("%j.") != -1 ||
       temp.indexOf("%j/") != -1 ||
       temp.indexOf("%j\\") != -1 ||
       temp.endsWith("%j") ||
       temp.indexOf("\\%j") != -1)
    {
       bWilCard = true;
    }

    return bWilCard;
  }


  //---------------------------------------------------------------------------------------------
  // Expands a destination or source path which contains one of "%j"
  // or %J".

  public String substituteJavaLocaleWildcards(String  sPath, String  value )
  {

    // We can now replace the %j and %J tokens in the path string with the value
    String smalljValue = value;

    // %j gets an underscore before a non-empty value, while %J gets the bare value; e.g. value fr
    // turns msg%j.txt into msg_fr.txt and %J/x into fr/x, and an empty value simply removes %j.
    if(! value.equals(""))
      smalljValue = "_" + smalljValue;

    sPath = sPath.replaceAll("%j$", smalljValue);
    sPath = sPath.replaceAll("\\/%j", "/" + smalljValue);
    sPath = sPath.replaceAll("\\.%j", "." + smalljValue);
    sPath = sPath.replaceAll("%j\\.", smalljValue + ".");
    sPath = sPath.replaceAll("%j\\/", smalljValue + "/");
    // Doubled backslashes in both the pattern and the replacement stand for one literal backslash,
    // so a backslash before %j is kept ahead of the substituted value.
    sPath = sPath.replaceAll("\\\\%j", "\\\\" + smalljValue);
    sPath = sPath.replaceAll("%j\\\\", smalljValue + "\\\\");

    sPath = sPath.replaceAll("%J$", value);
    sPath = sPath.replaceAll("\\/%J", "/" + value);
    sPath = sPath.replaceAll("\\.%J", "." + value);
    sPath = sPath.replaceAll("%J\\.", value + ".");
    sPath = sPath.replaceAll("%J\\/", value + "/");
    sPath = sPath.replaceAll("\\\\%J", "\\\\" + value);
    sPath = sPath.replaceAll("%J\\\\", value + "\\\\");

    return sPath;
  }


  /**

   * Replaces %o wildcards - no support for uppercase %O though
   */
  public String substituteNLSRTLWildcards( String sPath, String  value )
  {
      sPath = sPath.replaceAll("%o$", value);
      sPath = sPath.replaceAll("\\/%o", "/" + value);
      sPath = sPath.replaceAll("\\.%o", "." + value);
      sPath = sPath.replaceAll("%o\\.", value + ".");
      sPath = sPath.replaceAll("%o\\/", value + "/");
      sPath = sPath.replaceAll("\\\\%o", "\\\\" + value);
      sPath = sPath.replaceAll("%o\\\\", value + "\\\\");

      return sPath;
  }

	public String substituteMacrosInString(String sPath)
	{
      Set entries = m_macros.entrySet();
      Iterator setIter = entries.iterator();
       String key = "";
       String val = "";

		while(setIter.hasNext())
		{
          Map.Entry ent = (Map.Entry)setIter.next();
          key = (String)ent.getKey();
          val = (String)ent.getValue();

          // Replacement happens only while the path contains ($; the value goes through
          // Matcher.quoteReplacement, so any $ or backslash in it is kept literally.
          if(sPath.indexOf("($") != -1)
          {
            sPath = sPath.replaceAll(key, Matcher.quoteReplacement(val));
         }
      }
      return sPath;
	}

}
