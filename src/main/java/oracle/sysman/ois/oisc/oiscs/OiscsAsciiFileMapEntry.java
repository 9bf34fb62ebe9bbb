/*
 * Holds one file-map entry: a group name, source path, destination, staging location, append flag,
 * and unique vectors of Integer platform ids and Locales. The group-only constructor leaves the
 * paths null and creates empty vectors. The Locale constructor seeds the language vector with that
 * one locale. The Locale constructor and the vector constructor both take the staging location
 * from OiscuHelper.extractFilename applied to the source. getDest fills in a default destination
 * the first time it is read while none is set.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.util.Locale;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

class OiscsAsciiFileMapEntry
{
   String m_sGroup = null;
   String m_sSrc = null;
   String m_sDest = null;
   String m_sStageLoc = null;

   boolean m_bAppend = false;

   // This is a list of Integer platform ids.
   OiscuUniqueVector m_aPlatforms = null;

   // This is a list of Locales; we use a OiscuUniqueVector to combine 
   // objects and avoid duplicating a new one if we already have it 
   OiscuUniqueVector m_aLanguages = null;

   public OiscsAsciiFileMapEntry(String groupName)
   {
      m_sGroup = groupName;
      // Each vector is told the class name of the elements it is meant to hold.
      m_aPlatforms = new OiscuUniqueVector("java.lang.Integer");
      m_aLanguages = new OiscuUniqueVector("java.util.Locale");
   }

   public OiscsAsciiFileMapEntry(String groupName, Locale sLang, String sSrc, String sDest, boolean bAppend)
   {
      m_sGroup = groupName;
      m_sSrc = sSrc;
      m_sDest = sDest;
      m_bAppend = bAppend;
      m_aPlatforms = new OiscuUniqueVector("java.lang.Integer");
      m_aLanguages = new OiscuUniqueVector("java.util.Locale");
      // If the vector refuses the locale, the exception is dropped and the language list stays
      // empty.
      try { m_aLanguages.addElement(sLang); } catch (OiscuCannotAddException e) {}
      // The staging location is computed once here, so a later setSrc leaves it unchanged.
      m_sStageLoc = OiscuHelper.extractFilename(m_sSrc);
   }
   public OiscsAsciiFileMapEntry(String groupName, String sSrc, String sDest, OiscuUniqueVector plat, OiscuUniqueVector lang)
   {
      m_sGroup = groupName;
      m_sSrc = sSrc;
      m_sDest = sDest;
      // The caller's vectors are stored as references, so changes the caller makes to them show up
      // in this entry.
      m_aPlatforms = plat;
      m_bAppend = false;
      m_aLanguages = lang;
      m_sStageLoc = OiscuHelper.extractFilename(m_sSrc);
   }

   public String getGroupName()
   {
      return m_sGroup;
   }

   public OiscuUniqueVector getLanguages()
   {
      return m_aLanguages;
   }

   public String getSrc()
   {
      return m_sSrc;
   }

   public String getStageLoc()
   {
      return m_sStageLoc;
   }

   /**
    * Example: with source "lib/a.jar" and no destination set, the first call returns and stores
    * "/%PROD_HOME%/lib/a.jar"; with a null source too, string concatenation gives
    * "/%PROD_HOME%/null".
    */
   public String getDest()
   {
      // A null destination is replaced by the source under /%PROD_HOME%/ and stored, so later
      // calls and toString see that value.
      m_sDest = (m_sDest == null) ? "/%PROD_HOME%/" + m_sSrc : m_sDest;
      return m_sDest;
   }

   public boolean isAppended()
   {
      return m_bAppend;
   }

   public OiscuUniqueVector getPlatforms()
   {
      return m_aPlatforms;
   }

   public void setGroupName(String gr)
   {
      m_sGroup = gr;
   }
   /**
    * Replaces the whole language vector rather than adding to it.
    */
   public void setLanguage(OiscuUniqueVector lang)
   {
      m_aLanguages = lang;
   }
   public void setSrc(String src)
   {
      m_sSrc = src;
   }
   public void setStageLoc(String loc)
   {
      m_sStageLoc = loc;
   }
   public void setDest(String dest)
   {
      m_sDest = dest;
   }

   public void setAppended(boolean bAppended)
   {
      m_bAppend = bAppended;
   }

   public void setPlatforms(OiscuUniqueVector aPlats)
   {
      m_aPlatforms = aPlats;
   }

   public String toString()
   {
      // Fields are separated by " ; " with a line break before the two vectors; a null language or
      // platform vector makes this throw NullPointerException.
      return (new StringBuffer()).append(m_sGroup).append(" ; ").append(m_sSrc).append(" ; ").append(m_sDest).append(" ; ").append(m_bAppend).append("\n").append(m_aLanguages.toString()).append(" ; ").append(m_aPlatforms.toString()).append(" ; ").toString();
   }
}
