/*
 * Wraps a Vector so that it acts as an ordered set restricted to one named type. Every path that
 * adds or replaces an element first walks the element's class chain and all interfaces reachable
 * from it, looking for exactly the configured name. It then checks equality against the current
 * elements. Every public method synchronizes on the list itself, so the checks and the change
 * happen under one lock. toVector and clone duplicate the backing Vector but share the element
 * objects.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsIOrderedElement;

/**
 * A list that holds each element once, and only elements of the class (or interface) named in
 * its constructor. An element that is already present (by equals) or of another class is
 * refused with OiscuCannotAddException. toVector gives the elements as a plain Vector.
 */
public class OiscuUniqueVector implements Serializable, Cloneable
{
   /** The name of the class of the elements. */
   private String m_sClassName;

   /** The elements. */
   private Vector m_vElements;

   /**
    * Constructs an empty list.
    * @param sClassName the name of the class of the elements
    */
   public OiscuUniqueVector(String sClassName)
   {
      m_sClassName = sClassName;
      m_vElements = new Vector();
   }

   /**
    * Constructs an empty list with the given capacity.
    * @param sClassName the name of the class of the elements
    * @param iInitialCapacity the initial capacity
    * @param iCapacityIncrement the amount the capacity grows by
    */
   public OiscuUniqueVector(String sClassName, int iInitialCapacity, int iCapacityIncrement)
   {
      m_sClassName = sClassName;
      // Vector's own growth rules apply. An increment of zero or less makes the Vector double its
      // capacity when full.
      m_vElements = new Vector(iInitialCapacity, iCapacityIncrement);
   }

   /**
    * Constructs a list of the values of a table; values that cannot be added are left out.
    * @param sClassName the name of the class of the elements
    * @param hValues the table
    */
   public OiscuUniqueVector(String sClassName, Hashtable hValues)
   {
      // Unlike addElement, this constructor does not throw. A value of another class, or one equal
      // to a value already taken (two keys with equal values), is dropped silently. The resulting
      // order is the Hashtable's enumeration order, not insertion order.
      this(sClassName);
      Enumeration e = hValues.elements();
      while (e.hasMoreElements())
      {
         Object oElement = e.nextElement();
         if (canAdd(oElement))
            m_vElements.addElement(oElement);
      }
   }

   /**
    * Returns the name of the class of the elements.
    * @return the class name
    */
   public String getElementClassName()
   {
      return m_sClassName;
   }

   /**
    * Tells whether an object is of the class of the elements: its class, one of its superclasses
    * or one of their interfaces has that name.
    */
   private boolean isOfElementClass(Object oElement)
   {
      // Null counts as a wrong class. Adding null therefore raises S_INCOMPATIBLE_CLASS rather
      // than a NullPointerException.
      if (oElement == null)
         return false;
      // Names are compared in full as Class.getName gives them, for example "java.lang.String", so
      // the configured name must be fully qualified. Each superclass level also checks its
      // interfaces, because getInterfaces returns only those declared directly on that class.
      for (Class c = oElement.getClass(); c != null; c = c.getSuperclass())
      {
         if (c.getName().equals(m_sClassName) || implementsNamed(c))
            return true;
      }
      return false;
   }

   /** Tells whether a class implements, directly or through other interfaces, the named one. */
   private boolean implementsNamed(Class c)
   {
      Class[] aInterfaces = c.getInterfaces();
      for (int i = 0; i < aInterfaces.length; i++)
      {
         if (aInterfaces[i].getName().equals(m_sClassName) || implementsNamed(aInterfaces[i]))
            return true;
      }
      return false;
   }

   /** Tells whether an object may be added: of the element class and not present yet. */
   private boolean canAdd(Object oElement)
   {
      // Used only by the Hashtable constructor, where a refusal means skipping the value rather
      // than throwing.
      return isOfElementClass(oElement) && !m_vElements.contains(oElement);
   }

   /** Throws if an object may not be added. */
   private void checkAdd(Object oElement) throws OiscuCannotAddException
   {
      // The class check runs first. An object that is both of a wrong class and equal to a held
      // element is reported as incompatible, not as a duplicate.
      if (!isOfElementClass(oElement))
         throw new OiscuCannotAddException("S_INCOMPATIBLE_CLASS");
      if (m_vElements.contains(oElement))
         throw new OiscuCannotAddException("S_TEXT_DUPLICATE_ENTRY", new Object[] {oElement});
   }

   /**
    * Adds an element at the end.
    * @param oElement the element
    * @exception OiscuCannotAddException if it is present already or of another class
    */
   public synchronized void addElement(Object oElement) throws OiscuCannotAddException
   {
      checkAdd(oElement);
      m_vElements.addElement(oElement);
   }

   /**
    * Adds the elements of another list that this one does not hold yet, in their order.
    * @param uvElements the other list
    * @exception OiscuCannotAddException if an element is of another class; the elements before
    * it are added
    */
   public synchronized void addElements(OiscuUniqueVector uvElements) throws OiscuCannotAddException
   {
      int iSize = uvElements.size();
      for (int i = 0; i < iSize; i++)
      {
         Object oElement = uvElements.elementAt(i);
         // Elements already held are skipped without error, so overlapping lists can be merged.
         // Whatever reaches addElement is new, so only a class mismatch can throw, and the
         // elements before it stay added.
         if (!m_vElements.contains(oElement))
            addElement(oElement);
      }
   }

   /**
    * Inserts an element at a position.
    * @param oElement the element
    * @param index the position
    * @exception OiscuCannotAddException if it is present already or of another class
    */
   public synchronized void insertElementAt(Object oElement, int index)
         throws OiscuCannotAddException
   {
      checkAdd(oElement);
      // The index follows Vector.insertElementAt and must be 0 to size(). Otherwise
      // ArrayIndexOutOfBoundsException is thrown after both checks have passed.
      m_vElements.insertElementAt(oElement, index);
   }

   /**
    * Inserts an element before the first element that comes after it, so that a list kept this
    * way stays in ascending order.
    * @param oElement the element
    * @exception OiscuCannotAddException if it is present already or of another class
    */
   public synchronized void addAscending(OiscsIOrderedElement oElement)
         throws OiscuCannotAddException
   {
      checkAdd(oElement);
      int iSize = m_vElements.size();
      int i = 0;
      // The scan stops at the first held element that oElement compares strictly below. Elements
      // that compare equal therefore keep insertion order. Example: for [1,3,3,5], a new element
      // comparing equal to 3 passes 1, 3 and 3 (each compareTo >= 0) and stops at 5, so it is
      // inserted at index 3. Every held element is cast to OiscsIOrderedElement. The list must
      // therefore hold only such elements, and stays sorted only if all inserts come through here.
      while (i < iSize
             && oElement.compareTo((OiscsIOrderedElement) m_vElements.elementAt(i)) >= 0)
         i++;
      m_vElements.insertElementAt(oElement, i);
   }

   /**
    * Replaces the element at a position.
    * @param oElement the new element
    * @param index the position
    * @exception OiscuCannotAddException if it is held at another position or of another class
    */
   public synchronized void setElementAt(Object oElement, int index) throws OiscuCannotAddException
   {
      if (!isOfElementClass(oElement))
         throw new OiscuCannotAddException("S_INCOMPATIBLE_CLASS");
      // Unlike checkAdd, an equal element at the same index is accepted, so an element can be
      // replaced by itself or by an equal one. It is refused only when it sits at another
      // position, where it would then appear twice.
      int iIndex = m_vElements.indexOf(oElement);
      if (iIndex != -1 && iIndex != index)
         throw new OiscuCannotAddException("S_TEXT_DUPLICATE_ENTRY", new Object[] {oElement});
      m_vElements.setElementAt(oElement, index);
   }

   /**
    * Returns the element at a position.
    * @param index the position
    * @return the element
    */
   public synchronized Object elementAt(int index)
   {
      return m_vElements.elementAt(index);
   }

   /**
    * Returns the first element.
    * @return the first element
    * @exception java.util.NoSuchElementException if the list is empty
    */
   public synchronized Object firstElement()
   {
      return m_vElements.firstElement();
   }

   /**
    * Returns the number of elements.
    * @return the size
    */
   public synchronized int size()
   {
      return m_vElements.size();
   }

   /**
    * Tells whether the list is empty.
    * @return true if it holds no element
    */
   public synchronized boolean isEmpty()
   {
      return m_vElements.isEmpty();
   }

   /**
    * Returns the elements.
    * @return Enumeration of the elements
    */
   public synchronized Enumeration elements()
   {
      // The Enumeration reads the live backing Vector, not a copy. Once this method returns it is
      // no longer covered by this list's lock, and it reflects later changes.
      return m_vElements.elements();
   }

   /**
    * Tells whether an element is present.
    * @param oElement the element
    * @return true if it is present
    */
   public synchronized boolean contains(Object oElement)
   {
      return m_vElements.contains(oElement);
   }

   /**
    * Tells whether every element of another list is held by this one.
    * @param uvElements the other list
    * @return true if all its elements are present
    */
   public synchronized boolean containsUniqueVector(OiscuUniqueVector uvElements)
   {
      // Only this list's lock is held across the loop; the other list locks itself on each call.
      // An empty other list gives true.
      int iSize = uvElements.size();
      for (int i = 0; i < iSize; i++)
      {
         if (!m_vElements.contains(uvElements.elementAt(i)))
            return false;
      }
      return true;
   }

   /**
    * Returns the position of an element.
    * @param oElement the element
    * @return the position, or -1
    */
   public synchronized int indexOf(Object oElement)
   {
      return m_vElements.indexOf(oElement);
   }

   /**
    * Removes an element.
    * @param oElement the element
    * @return true if it was present
    */
   public synchronized boolean removeElement(Object oElement)
   {
      return m_vElements.removeElement(oElement);
   }

   /**
    * Removes the element at a position.
    * @param index the position
    */
   public synchronized void removeElementAt(int index)
   {
      m_vElements.removeElementAt(index);
   }

   /**
    * Removes all elements.
    */
   public synchronized void removeAllElements()
   {
      m_vElements.removeAllElements();
   }

   /**
    * Returns the elements as a new Vector.
    * @return the Vector
    */
   public synchronized Vector toVector()
   {
      // A shallow copy: the caller may change the returned Vector without affecting this list, but
      // the element objects are shared.
      return (Vector) m_vElements.clone();
   }

   /**
    * Returns a copy of the list, with the same elements.
    * @return the copy
    */
   public synchronized Object clone()
   {
      try
      {
         // super.clone copies m_sClassName and the reference to m_vElements. Giving the copy its
         // own cloned Vector keeps its adds and removes from changing this list.
         OiscuUniqueVector oCopy = (OiscuUniqueVector) super.clone();
         oCopy.m_vElements = (Vector) m_vElements.clone();
         return oCopy;
      }
      catch (CloneNotSupportedException e)
      {
         // Not reachable in practice, since the class implements Cloneable.
         throw new InternalError();
      }
   }

   /**
    * Tells whether another list holds equal elements in the same order.
    * @param oOther the other object
    * @return true if it is such a list
    */
   public synchronized boolean equals(Object oOther)
   {
      if (this == oOther)
         return true;
      if (!(oOther instanceof OiscuUniqueVector))
         return false;
      // Order matters, and the element class name is not compared. Two empty lists of different
      // element classes are therefore equal.
      return m_vElements.equals(((OiscuUniqueVector) oOther).m_vElements);
   }

   /**
    * Returns a hash code made from the elements.
    */
   public synchronized int hashCode()
   {
      // Built from the backing Vector only, like equals, so equal lists get equal hash codes.
      return m_vElements.hashCode();
   }

   /**
    * Returns the elements as text.
    */
   public synchronized String toString()
   {
      return m_vElements.toString();
   }
}
