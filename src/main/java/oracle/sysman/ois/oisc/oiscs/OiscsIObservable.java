package oracle.sysman.ois.oisc.oiscs;

/**
 * Implemented by the objects that others observe, such as variables and file groups.
 */
public interface OiscsIObservable
{
   /**
    * Adds an observer.
    * @param obs the observer
    */
   public void addObserver(OiscsIObserver obs);

   /**
    * Removes an observer.
    * @param obs the observer
    */
   public void removeObserver(OiscsIObserver obs);
}
