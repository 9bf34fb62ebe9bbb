/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A file group of a staged file map: its files (OiisFileEntry), the jar they are archived in and
 * where they are staged. Each file belongs to a platform set and a language set of the file
 * map; files under %ORACLE_HOME% that are for all staged platforms and all languages of a group
 * that may be defaultified go into the default set (OiisFileMap.DEFAULT_SET).
 */
public class OiisFileGroup implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private OiisFileMap m_oFileMap;
   private String m_sJarName;
   private String m_sGroupLocation;
   private boolean m_bArchived;
   private boolean m_bShouldDefaultify;
   private Vector m_vEntries = new Vector();
   private Vector m_vPlatforms = new Vector();
   private Vector m_vLanguages = new Vector();

   OiisFileGroup(String sName, OiisFileMap oFileMap)
   {
      m_sName = sName;
      m_oFileMap = oFileMap;
   }

   public String getName()
   {
      return m_sName;
   }

   public String getJarName()
   {
      return m_sJarName;
   }

   public void setJarName(String sJarName)
   {
      m_sJarName = sJarName;
   }

   public String getGroupLocation()
   {
      return m_sGroupLocation;
   }

   public void setGroupLocation(String sLocation)
   {
      m_sGroupLocation = sLocation;
   }

   public boolean isGroupArchived()
   {
      return m_bArchived;
   }

   public void setGroupArchived(boolean b)
   {
      m_bArchived = b;
   }

   /** Lets files of the group go into the default set. */
   public void setShouldDefaultify(boolean b)
   {
      m_bShouldDefaultify = b;
   }

   public OiisDestinationIndexMapping getDestIndexMapping()
   {
      return m_oFileMap.getDestIndexMapping();
   }

   /** Adds a file of the given languages and platforms. */
   public void addEntry(OiisFileEntry oEntry, Vector vLangs, Vector vPlats)
   {
      Vector vAllLangs = m_oFileMap.getLangIndexMapping().getLanguages();
      if (m_bShouldDefaultify && oEntry.isForAllStagedPlats() && vLangs != null && vLangs.containsAll(vAllLangs)
          && oEntry.getDestination() != null && oEntry.getDestination().startsWith("%ORACLE_HOME%/"))
      {
         addEntry(oEntry, null, OiisFileMap.DEFAULT_SET, null, OiisFileMap.DEFAULT_SET,
                  getDestIndexMapping().addDestination(oEntry.getTargetVolume()));
         return;
      }
      addEntry(oEntry, null, m_oFileMap.getPlatIndexMapping().indexOf(vPlats), null,
               m_oFileMap.getLangIndexMapping().indexOf(vLangs),
               getDestIndexMapping().addDestination(oEntry.getTargetVolume()));
   }

   /** Adds a file to known sets; the language and platform vectors are not used. */
   public void addEntry(OiisFileEntry oEntry, Vector vLangs, int iPlatSet, Vector vPlats, int iLangSet, int iDestIndex)
   {
      oEntry.m_iPlatSet = iPlatSet;
      oEntry.m_iLangSet = iLangSet;
      oEntry.m_iDestIndex = iDestIndex;
      oEntry.m_vPlatforms = m_oFileMap.getPlatIndexMapping().getPlatformVector(iPlatSet);
      oEntry.m_vLanguages = m_oFileMap.getLangIndexMapping().getLanguages(iLangSet);
      m_vEntries.addElement(oEntry);
      addAll(m_vPlatforms, oEntry.m_vPlatforms);
      addAll(m_vLanguages, oEntry.m_vLanguages);
   }

   private static void addAll(Vector vTo, Vector vFrom)
   {
      for (int i = 0; i < vFrom.size(); i++)
      {
         if (!vTo.contains(vFrom.elementAt(i)))
            vTo.addElement(vFrom.elementAt(i));
      }
   }

   /** Recomputes the platforms and languages of the group from its files. */
   public void updateFileGroupPlatLangInfo()
   {
      m_vPlatforms = new Vector();
      m_vLanguages = new Vector();
      for (int i = 0; i < m_vEntries.size(); i++)
      {
         OiisFileEntry oEntry = (OiisFileEntry) m_vEntries.elementAt(i);
         addAll(m_vPlatforms, oEntry.m_vPlatforms);
         addAll(m_vLanguages, oEntry.m_vLanguages);
      }
   }

   public Vector getEntries()
   {
      return m_vEntries;
   }

   public Vector getPlatforms()
   {
      return m_vPlatforms;
   }

   public Vector getLanguages()
   {
      return m_vLanguages;
   }

   /** Returns the files of a language set and a platform set. */
   public Vector getEntriesForLangPlatSet(int iLangSet, int iPlatSet)
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vEntries.size(); i++)
      {
         OiisFileEntry oEntry = (OiisFileEntry) m_vEntries.elementAt(i);
         if (oEntry.m_iLangSet == iLangSet && oEntry.m_iPlatSet == iPlatSet)
            v.addElement(oEntry);
      }
      return v;
   }

   /** Returns, for each destination, the files (Vector of OiisFileEntry) installed there. */
   public Hashtable getDestToEntriesMapping()
   {
      Hashtable ht = new Hashtable();
      for (int i = 0; i < m_vEntries.size(); i++)
      {
         OiisFileEntry oEntry = (OiisFileEntry) m_vEntries.elementAt(i);
         Vector v = (Vector) ht.get(oEntry.getDestination());
         if (v == null)
            ht.put(oEntry.getDestination(), v = new Vector());
         v.addElement(oEntry);
      }
      return ht;
   }

   /** Returns the platform sets (Integer) of the files for any of the platforms. */
   public Vector getRelevantPlatSetList(Vector vPlats)
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vEntries.size(); i++)
      {
         OiisFileEntry oEntry = (OiisFileEntry) m_vEntries.elementAt(i);
         Integer oSet = Integer.valueOf(oEntry.m_iPlatSet);
         if (!v.contains(oSet) && intersects(oEntry.m_vPlatforms, vPlats))
            v.addElement(oSet);
      }
      return v;
   }

   /** Returns the language sets (Integer) of the files in any of the languages. */
   public Vector getRelevantLangSetList(Vector vLangs)
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vEntries.size(); i++)
      {
         OiisFileEntry oEntry = (OiisFileEntry) m_vEntries.elementAt(i);
         Integer oSet = Integer.valueOf(oEntry.m_iLangSet);
         if (!v.contains(oSet) && intersects(oEntry.m_vLanguages, vLangs))
            v.addElement(oSet);
      }
      return v;
   }

   private static boolean intersects(Vector v1, Vector v2)
   {
      for (int i = 0; v2 != null && i < v2.size(); i++)
      {
         if (v1.contains(v2.elementAt(i)))
            return true;
      }
      return false;
   }
}
