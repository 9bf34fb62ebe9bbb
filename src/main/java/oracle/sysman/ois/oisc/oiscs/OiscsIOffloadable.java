package oracle.sysman.ois.oisc.oiscs;

/**
 * Implemented by the objects of the data model that can drop the objects they hold, to free
 * memory once they are no longer needed.
 */
public interface OiscsIOffloadable
{
   /**
    * Drops the objects held.
    */
   public void offloadObjects();
}
