/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The file map of a staged unit: its file groups, and the platform, language and destination
 * sets the files refer to by index.
 */
public class OiisFileMap implements Serializable
{
   static final long serialVersionUID = 1L;

   /** The index of the default set: the platform and language sets of files for all of them. */
   public static final int DEFAULT_SET = 0xDEF00000;

   private Vector m_vGroups;
   private Hashtable m_htGroups = new Hashtable();
   private OiisPlatIndexMapping m_oPlatIndexMapping;
   private OiisLangIndexMapping m_oLangIndexMapping;
   private OiisDestinationIndexMapping m_oDestIndexMapping;

   public OiisFileMap(int nGroups, OiisPlatIndexMapping oPlatMapping, OiisLangIndexMapping oLangMapping,
                      OiisDestinationIndexMapping oDestMapping)
   {
      m_vGroups = new Vector(Math.max(nGroups, 1));
      m_oPlatIndexMapping = oPlatMapping;
      m_oLangIndexMapping = oLangMapping;
      m_oDestIndexMapping = oDestMapping;
   }

   /** Adds a file group (or returns the one with that name). */
   public OiisFileGroup addFileGroup(String sName)
   {
      OiisFileGroup oGroup = getFileGroup(sName);
      if (oGroup == null)
      {
         oGroup = new OiisFileGroup(sName, this);
         m_vGroups.addElement(oGroup);
         m_htGroups.put(sName, oGroup);
      }
      return oGroup;
   }

   public OiisFileGroup getFileGroup(String sName)
   {
      return (OiisFileGroup) m_htGroups.get(sName);
   }

   public Enumeration getFileGroupNames()
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vGroups.size(); i++)
         v.addElement(((OiisFileGroup) m_vGroups.elementAt(i)).getName());
      return v.elements();
   }

   public Vector getFileGroupVector()
   {
      return m_vGroups;
   }

   public OiisDestinationIndexMapping getDestIndexMapping()
   {
      return m_oDestIndexMapping;
   }

   OiisPlatIndexMapping getPlatIndexMapping()
   {
      return m_oPlatIndexMapping;
   }

   OiisLangIndexMapping getLangIndexMapping()
   {
      return m_oLangIndexMapping;
   }

   /**
    * Computes the sizes of the files: per platform set, the bytes installed in each destination.
    */
   public OiisFileSizeInfo computeFileSizeInfo()
   {
      OiisFileSizeInfo oInfo = new OiisFileSizeInfo(m_oPlatIndexMapping, m_oLangIndexMapping, m_oDestIndexMapping);
      for (int i = 0; i < m_vGroups.size(); i++)
      {
         Vector vEntries = ((OiisFileGroup) m_vGroups.elementAt(i)).getEntries();
         for (int j = 0; j < vEntries.size(); j++)
         {
            OiisFileEntry oEntry = (OiisFileEntry) vEntries.elementAt(j);
            oInfo.addSize(oEntry.getPlatBitSetRefPos(), oEntry.m_iDestIndex, oEntry.getSizeEx());
         }
      }
      return oInfo;
   }
}
