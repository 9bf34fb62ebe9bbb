package oracle.sysman.ois.oisu.oisur;

import java.awt.Container;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the components of a container.
 */

class OisurEnumeration implements Enumeration {

  /**
   * _index starts at 0, the first component.
   */
  private int _index, _count;
  private Container _target;

  /**
   * Constructs an OisurEnumeration with the specified target container.
   * This object is used to enumerate over the components contained within
   * the specified target container.
   */
  public OisurEnumeration(Container target) {
    // The count is fixed here. Components added afterwards are not enumerated, and removing some
    // can leave indexes past the end.
    _count = target.getComponentCount();
    _target = target;
  }

  /**
   * Tests if this enumeration contains more elements.
   */
  public boolean hasMoreElements() {
    return _index < _count;
  }

  /**
   * Returns the next element of this enumeration if this enumeration
   * object has at least one more element to provide.
   *
   * @exception NoSuchElementException  if no more element exists.
   */
  public Object nextElement() throws NoSuchElementException {
    if (_index < _count) {
      // Post-increment returns the current component and then advances.
      return _target.getComponent(_index++);
    } else {
      throw new NoSuchElementException();
    }
  }

}
