package oracle.sysman.ois.oisc.oiscm;

/**
 * Implemented by the objects that keep things they can build again, and drop them to free
 * memory.
 */
public interface OiscmMemoryManager
{
   /**
    * Drops what can be built again.
    */
   public void freeMemory();
}
