package oracle.sysman.ois.oisc.oiscs;

/**
 * Implemented by the elements kept in ascending order, such as identifiers sorted by name.
 */
public interface OiscsIOrderedElement
{
   /**
    * Compares this element with another one.
    * @param oOtherElement the other element
    * @return a negative value, zero or a positive value when this element comes before, with or
    * after the other one
    */
   public int compareTo(OiscsIOrderedElement oOtherElement);
}
