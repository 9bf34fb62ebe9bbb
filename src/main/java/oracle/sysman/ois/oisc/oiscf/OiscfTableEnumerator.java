package oracle.sysman.ois.oisc.oiscf;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Enumeration over the stored library items, returning the library map
 * of each item's loader.
 */
final class OiscfTableEnumerator implements Enumeration
{

  /**
   * A reference to all library items is held here.
   */
  Vector m_oLibItems;
  /**
   * Index of the next library item to return.
   */
  int count;

  /**
   * Constructor of the OiscfTableEnumerator class.
   * @param v The vector of Items to enumerate over.
   */

  OiscfTableEnumerator(Vector v)
  {
    // The caller's vector is held, not copied, so items added or removed later show through.
    m_oLibItems = v;
    count = 0;
  }

  /**
   * Checks if there are more libraries.
   * @return boolean True/False there are more libraries to be searched
   */
  public boolean hasMoreElements()
  {
    // This check is not synchronized, so another thread can shrink the vector before nextElement
    // is called; nextElement then throws.
    return (count < m_oLibItems.size());
  }

  /**
   * Retrieves the library map of the next item in the vector.
   * @return Object the library map of the next item's loader.
   * @throws NoSuchElementException Exception thrown if there is no such element.
   */
  public Object nextElement()
  {
    // Vector methods lock on the vector itself, so holding that lock makes the size check and
    // fetch atomic against other code using it.
    synchronized (m_oLibItems)
    {
      if (count < m_oLibItems.size())
      {
        OiscfCatalogItem item = (OiscfCatalogItem)m_oLibItems.elementAt(count++);
        // The item's loader library map is returned, not the catalog item.
        return item.getLoader().getLibraryMap();
      }
    }
    throw new NoSuchElementException("OiscfTableEnumerator");
  }
}
