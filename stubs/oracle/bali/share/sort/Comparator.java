/* Stand-in for the UI toolkit: the order of two objects, as the sort routine asks for it. */
package oracle.bali.share.sort;

/**
 * Compares two objects for sorting.
 */
public interface Comparator
{
  /**
   * Returns a negative number, zero or a positive number when the first
   * object sorts before, with or after the second.
   */
  public int compare(Object o1, Object o2);
}
