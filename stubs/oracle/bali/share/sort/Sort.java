/* Stand-in for the UI toolkit: sorts the start of an array in place with a Comparator. */
package oracle.bali.share.sort;

/**
 * Sorting of object arrays.
 */
public class Sort
{
  private Sort()
  {
  }

  /**
   * Sorts the first count entries of data in place, by quicksort, in the order
   * that the comparator gives.
   */
  public static void qSort(Object[] data, int count, Comparator c)
  {
    _qSort(data, 0, Math.min(count, data.length) - 1, c);
  }

  private static void _qSort(Object[] a, int lo, int hi, Comparator c)
  {
    while (lo < hi)
    {
      Object pivot = a[(lo + hi) >>> 1];
      int i = lo, j = hi;
      while (i <= j)
      {
        while (c.compare(a[i], pivot) < 0) i++;
        while (c.compare(a[j], pivot) > 0) j--;
        if (i <= j)
        {
          Object t = a[i]; a[i] = a[j]; a[j] = t;
          i++; j--;
        }
      }
      // recurse into the smaller half, loop on the larger
      if (j - lo < hi - i) { _qSort(a, lo, j, c); lo = i; }
      else { _qSort(a, i, hi, c); hi = j; }
    }
  }
}
