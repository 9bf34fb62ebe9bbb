package oracle.sysman.ois.oisc.oiscu;

/**
 * Implemented by the objects of the data model that can be compared with another object of
 * their own class.
 */
public interface OiscuIComparable
{
   /**
    * Compares this object with another one of the same class.
    * @param otherObject the object to compare with
    * @return 0 when both are equal, another value when they differ
    * @exception OiscuDiffObjMismatchException if the other object is of another class
    */
   public int compareTo(OiscuIComparable otherObject) throws OiscuDiffObjMismatchException;
}
