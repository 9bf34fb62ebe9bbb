package oracle.sysman.ois.oisc.oiscu;

/**
 * Listener told when a long operation starts and when it is over.
 */
public interface OiscuIProgressListener
{
   /**
    * Called before the operation starts.
    */
   public void progressStarting();

   /**
    * Called once the operation is over.
    */
   public void progressOver();
}
