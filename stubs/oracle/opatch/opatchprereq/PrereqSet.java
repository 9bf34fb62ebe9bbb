/* Stand-in for the patch tool: a set of patches (by id) that the prerequisite checks work on. */
package oracle.opatch.opatchprereq;

import java.util.Vector;

import oracle.opatch.OneOffEntry;

/**
 * An ordered set of patches; two entries with the same id are the same patch.
 */
public class PrereqSet
{
  private Vector m_vEntries = new Vector();

  public PrereqSet()
  {
  }

  public PrereqSet(OneOffEntry[] aEntries)
  {
    for (int i = 0; aEntries != null && i < aEntries.length; i++)
    {
      if (indexOf(aEntries[i].getID()) < 0)
        m_vEntries.addElement(aEntries[i]);
    }
  }

  private int indexOf(String sID)
  {
    for (int i = 0; i < m_vEntries.size(); i++)
    {
      if (getElement(i).getID().equals(sID))
        return i;
    }
    return -1;
  }

  public int size()
  {
    return m_vEntries.size();
  }

  public OneOffEntry getElement(int i)
  {
    return (OneOffEntry) m_vEntries.elementAt(i);
  }

  public OneOffEntry[] getAllElements()
  {
    return (OneOffEntry[]) m_vEntries.toArray(new OneOffEntry[m_vEntries.size()]);
  }

  /**
   * @return a new set: these patches, then the other set's that aren't here
   */
  public PrereqSet add(PrereqSet oOther)
  {
    PrereqSet oSum = new PrereqSet(getAllElements());
    for (int i = 0; i < oOther.size(); i++)
    {
      if (oSum.indexOf(oOther.getElement(i).getID()) < 0)
        oSum.m_vEntries.addElement(oOther.getElement(i));
    }
    return oSum;
  }

  /**
   * @return a new set: these patches without the other set's
   */
  public PrereqSet delete(PrereqSet oOther)
  {
    PrereqSet oRest = new PrereqSet();
    for (int i = 0; i < size(); i++)
    {
      if (oOther.indexOf(getElement(i).getID()) < 0)
        oRest.m_vEntries.addElement(getElement(i));
    }
    return oRest;
  }
}
