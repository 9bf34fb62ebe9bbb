/*
 * Enumerates a container's child components in index order, one per nextElement call.
 */
package oracle.sysman.oiv.oivu;

import java.awt.Container;
import java.util.Enumeration;
import java.util.NoSuchElementException;

class OivuEnumeration implements Enumeration
{
   private int         _count;
   private int         _index;
   private Container   _target;

   public OivuEnumeration(Container target)
   {
      // The count is read once here, so components added or removed later are not reflected.
      _count = target.getComponentCount();
      _target = target;
   }

   public boolean hasMoreElements()
   {
      return _index < _count;
   }

   public Object nextElement()
     throws NoSuchElementException
   {
       if (_index < _count)
          return _target.getComponent(_index++);
       throw new NoSuchElementException();
   }
}
