/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * The platform sets of a staged file map, by index: each set is a sorted Vector of platform IDs.
 */
public class OiisPlatIndexMapping implements Serializable
{
   static final long serialVersionUID = 1L;

   private int[] m_aiStagedPlats;
   private Vector m_vSets = new Vector();

   public OiisPlatIndexMapping(int[] aiStagedPlats)
   {
      m_aiStagedPlats = (aiStagedPlats == null) ? new int[0] : aiStagedPlats;
   }

   /** Tells whether a platform bit set (one bit per platform) holds every platform. */
   public static boolean isPlatAllBitSet(BitSet oPlats)
   {
      return oPlats != null && oPlats.cardinality() >= OiixPlatform.getPlatforms().length;
   }

   /** Returns the index of a platform set, adding the set if it is new. */
   int indexOf(Vector vPlats)
   {
      Vector v = new Vector((vPlats == null) ? new Vector() : vPlats);
      Collections.sort(v);
      int i = m_vSets.indexOf(v);
      if (i < 0)
      {
         m_vSets.addElement(v);
         i = m_vSets.size() - 1;
      }
      return i;
   }

   /** Returns the platforms of a set; those staged for the default set. */
   int[] getPlatforms(int iIndex)
   {
      if (iIndex < 0 || iIndex >= m_vSets.size())
         return (int[]) m_aiStagedPlats.clone();
      Vector v = (Vector) m_vSets.elementAt(iIndex);
      int[] ai = new int[v.size()];
      for (int i = 0; i < ai.length; i++)
         ai[i] = ((Integer) v.elementAt(i)).intValue();
      return ai;
   }

   Vector getPlatformVector(int iIndex)
   {
      int[] ai = getPlatforms(iIndex);
      Vector v = new Vector();
      for (int i = 0; i < ai.length; i++)
         v.addElement(Integer.valueOf(ai[i]));
      return v;
   }
}
