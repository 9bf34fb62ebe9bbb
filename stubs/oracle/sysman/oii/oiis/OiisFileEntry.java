/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

/**
 * A file of a staged file group: where it is in the staged data (source), where it is installed
 * (destination, starting with a destination variable such as %ORACLE_HOME%), its permissions and
 * size, and the platform and language sets it belongs to.
 */
public class OiisFileEntry implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sSource;
   private String m_sDestination;
   private String m_sPermissions;
   private long m_lSize;
   private boolean m_bAppended;
   private boolean m_bOverwrite;
   private boolean m_bInstantiatable;
   private boolean m_bDirectory;
   private boolean m_bForAllStagedPlats;
   int m_iPlatSet = -1;
   int m_iLangSet = -1;
   int m_iDestIndex = -1;
   Vector m_vPlatforms = new Vector();
   Vector m_vLanguages = new Vector();

   public OiisFileEntry(String sSource, String sDestination, String sPermissions, int iSize, boolean bAppended)
   {
      this(sSource, sDestination, sPermissions, iSize, bAppended, true, false);
   }

   /**
    * @param bOverwrite whether the installed file replaces an existing one
    * @param bInstantiatable whether variables in the file are replaced by their values
    */
   public OiisFileEntry(String sSource, String sDestination, String sPermissions, long lSize,
                        boolean bAppended, boolean bOverwrite, boolean bInstantiatable)
   {
      m_sSource = sSource;
      m_sDestination = sDestination;
      m_sPermissions = sPermissions;
      m_lSize = lSize;
      m_bAppended = bAppended;
      m_bOverwrite = bOverwrite;
      m_bInstantiatable = bInstantiatable;
   }

   public String getSource()
   {
      return m_sSource;
   }

   public String getDestination()
   {
      return m_sDestination;
   }

   /** Returns the destination variable the file goes under, such as %ORACLE_HOME%; "" if none. */
   public String getTargetVolume()
   {
      if (m_sDestination != null && m_sDestination.startsWith("%"))
      {
         int iEnd = m_sDestination.indexOf('%', 1);
         if (iEnd > 0)
            return m_sDestination.substring(0, iEnd + 1);
      }
      return "";
   }

   public String getPermissions()
   {
      return m_sPermissions;
   }

   public long getSizeEx()
   {
      return m_lSize;
   }

   public boolean isAppended()
   {
      return m_bAppended;
   }

   public boolean isInstantiatable()
   {
      return m_bInstantiatable;
   }

   public boolean isDirectoryEntry()
   {
      return m_bDirectory;
   }

   public void setAsDirectoryEntry(boolean b)
   {
      m_bDirectory = b;
   }

   public void setForAllStagedPlats(boolean b)
   {
      m_bForAllStagedPlats = b;
   }

   boolean isForAllStagedPlats()
   {
      return m_bForAllStagedPlats;
   }

   public int getPlatBitSetRefPos()
   {
      return m_iPlatSet;
   }

   public int getLangBitSetRefPos()
   {
      return m_iLangSet;
   }

   /** Returns the platforms of the file. */
   public int[] getPlatforms()
   {
      int[] ai = new int[m_vPlatforms.size()];
      for (int i = 0; i < ai.length; i++)
         ai[i] = ((Number) m_vPlatforms.elementAt(i)).intValue();
      return ai;
   }

   /** Returns the languages of the file. */
   public Locale[] getLanguages()
   {
      Locale[] ao = new Locale[m_vLanguages.size()];
      m_vLanguages.copyInto(ao);
      return ao;
   }

   /**
    * Returns the entry of the list with the same source, else the first one with a platform in
    * common, else the first one.
    */
   public OiisFileEntry findMatchingEntry(Vector vEntries)
   {
      OiisFileEntry oPlatMatch = null;
      for (int i = 0; i < vEntries.size(); i++)
      {
         OiisFileEntry oEntry = (OiisFileEntry) vEntries.elementAt(i);
         if (oEntry.getSource().equals(m_sSource))
            return oEntry;
         if (oPlatMatch == null)
         {
            for (int j = 0; j < m_vPlatforms.size(); j++)
            {
               if (oEntry.m_vPlatforms.contains(m_vPlatforms.elementAt(j)))
                  oPlatMatch = oEntry;
            }
         }
      }
      return (oPlatMatch != null) ? oPlatMatch : (vEntries.isEmpty() ? null : (OiisFileEntry) vEntries.elementAt(0));
   }
}
