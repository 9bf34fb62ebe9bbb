/* Stand-in for the UI toolkit: compares the text of two objects with a collator. */
package oracle.bali.share.sort;

import java.text.Collator;

/**
 * Compares objects by their string form, with the given collator; null sorts first.
 */
public class StringComparator implements Comparator
{
  private Collator m_oCollator;

  public StringComparator(Collator collator)
  {
    m_oCollator = collator;
  }

  public int compare(Object o1, Object o2)
  {
    if (o1 == null || o2 == null)
      return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
    return m_oCollator.compare(o1.toString(), o2.toString());
  }
}
