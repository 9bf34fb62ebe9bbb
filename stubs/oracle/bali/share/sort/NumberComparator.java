/* Stand-in for the UI toolkit: compares two numbers by value. */
package oracle.bali.share.sort;

/**
 * Compares Numbers (or the numbers their text holds) by value; null sorts first.
 */
public class NumberComparator implements Comparator
{
  private static NumberComparator s_oComparator = new NumberComparator();

  /** Returns the shared instance. */
  public static Comparator getComparator()
  {
    return s_oComparator;
  }

  public int compare(Object o1, Object o2)
  {
    if (o1 == null || o2 == null)
      return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
    return Double.compare(_value(o1), _value(o2));
  }

  private static double _value(Object o)
  {
    return (o instanceof Number) ? ((Number)o).doubleValue()
                                 : Double.parseDouble(o.toString().trim());
  }
}
