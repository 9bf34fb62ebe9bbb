/*
 * Identifies a file group for one platform index and one language index, for use as a key in
 * hashed collections, while also carrying a jar name that is not part of its identity.
 */
package oracle.sysman.ois.oisc.oiscg;

import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;

class OiscgHashKey
{

   public OiscsFileGroup m_oGroup = null;
   public String m_sJarName = null;
   public int m_iPlatIndex = 0;
   public int m_iLangIndex = 0;

   /**
    * Arguments come language before platform, the reverse of the order in hashCode and toString.
    */
   public OiscgHashKey( OiscsFileGroup oGroup,
                        String sJarName,
                        int langIndex,
                        int platIndex)
   {
      m_oGroup = oGroup;
      m_sJarName = sJarName;
      m_iPlatIndex = platIndex;
      m_iLangIndex = langIndex;
   }

   public int hashCode()
   {
      // Built from the group name and both indices only, so keys differing only in jar name hash
      // alike.
      String sHashCode = m_oGroup.getName() + "." +
                         m_iPlatIndex + "." +
                         m_iLangIndex;
      return sHashCode.hashCode();
   }

  public boolean equals(Object key)
  {
      if ( this == key )
      {
         return true;
      }
      if (key instanceof OiscgHashKey)
      {
         OiscgHashKey oKey = (OiscgHashKey)key;
         // Compares the indices and the groups by equals, ignoring the jar name, so such keys are
         // also equal.
         return   ( (m_iPlatIndex == oKey.m_iPlatIndex) &&
                    (m_iLangIndex == oKey.m_iLangIndex) &&
                    (m_oGroup.equals(oKey.m_oGroup)));
      }
      return false;
  }

  public String toString()
  {
      // Same text the hash is built from, e.g. "G.3.1" for group G, platform 3, language 1.
      return m_oGroup.getName() + "." +
                         m_iPlatIndex + "." +
                         m_iLangIndex;
  }

  public String getJarName()
  {
      return m_sJarName;
  }
}
