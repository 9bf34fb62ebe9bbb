/*
 * Key for a hash map that pairs a source and a destination string, so that two keys are equal only
 * when both strings match.
 */
package oracle.sysman.ois.oisc.oiscg;

/**
 * OiscgFileEntryKey is used in OiscgFileMapGenerator to represent the key for HashMap to
 * prevent duplicate source/destination pair.
 */

class OiscgFileEntryKey
{
   public String m_sSource      = null;
   public String m_sDestination = null;

   /**
   *OiscgFileEntryKey constructor.
   */
   public OiscgFileEntryKey(String src, String dest)
   {
      m_sSource = src;
      m_sDestination = dest;
   }

   public int hashCode()
   {
      // Pairs can share a hash: source "a.b" with destination "c" and source "a" with destination
      // "b.c" both hash "a.b.c", but equals still tells them apart.
      String sHashCode = m_sSource + "." + m_sDestination;
      return sHashCode.hashCode();
   }

   public boolean equals(Object key)
   {
      if(this == key)
         return true;

      if(key instanceof OiscgFileEntryKey)
      {
         OiscgFileEntryKey oKey = (OiscgFileEntryKey)key;
         // Both fields of this key must be non-null here, or equals throws.
         return (m_sSource.equals(oKey.m_sSource) && m_sDestination.equals(oKey.m_sDestination));
      }

      return false;
   }

   public String toString()
   {
      return m_sSource + "." + m_sDestination;
   }
}
