/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Records, per platform, whether the file groups of a staged unit were archived into jars.
 */
public class OiiiStageArchiveInfo implements Serializable
{
   static final long serialVersionUID = 1L;

   private Hashtable m_htArchived = new Hashtable();

   public void addPlatStageArchiveInfo(int iPlatform, boolean bArchived)
   {
      m_htArchived.put(Integer.valueOf(iPlatform), Boolean.valueOf(bArchived));
   }

   public boolean equals(Object o)
   {
      return (o instanceof OiiiStageArchiveInfo) && m_htArchived.equals(((OiiiStageArchiveInfo) o).m_htArchived);
   }

   public int hashCode()
   {
      return m_htArchived.hashCode();
   }
}
