/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * The language sets of a staged file map, by index: each set is a Vector of Locale.
 */
public class OiisLangIndexMapping implements Serializable
{
   static final long serialVersionUID = 1L;

   private Vector m_vLanguages;
   private Vector m_vSets = new Vector();

   /** Creates the mapping for the languages a component is staged in. */
   public OiisLangIndexMapping(Vector vLanguages)
   {
      m_vLanguages = (vLanguages == null) ? new Vector() : vLanguages;
   }

   Vector getLanguages()
   {
      return m_vLanguages;
   }

   /** Returns the index of a language set, adding the set if it is new. */
   int indexOf(Vector vLangs)
   {
      Vector v = (vLangs == null) ? new Vector() : vLangs;
      for (int i = 0; i < m_vSets.size(); i++)
      {
         Vector vSet = (Vector) m_vSets.elementAt(i);
         if (vSet.containsAll(v) && v.containsAll(vSet))
            return i;
      }
      m_vSets.addElement(new Vector(v));
      return m_vSets.size() - 1;
   }

   /** Returns the languages of a set; all languages for the default set. */
   Vector getLanguages(int iIndex)
   {
      if (iIndex < 0 || iIndex >= m_vSets.size())
         return m_vLanguages;
      return (Vector) m_vSets.elementAt(iIndex);
   }
}
