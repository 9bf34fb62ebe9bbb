/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.util.Hashtable;

/**
 * Shares one object among equal IDs read back from stage inventories. Cleared before a stage
 * area is read afresh.
 */
public class OiiiLibraryIDPool
{
   private static OiiiLibraryIDPool s_oInstance = new OiiiLibraryIDPool();

   private Hashtable m_htIDs = new Hashtable();

   public static OiiiLibraryIDPool getInstance()
   {
      return s_oInstance;
   }

   public synchronized void clearPool()
   {
      m_htIDs.clear();
   }

   /** Returns the pooled ID equal to the given one, pooling it if there is none. */
   synchronized OiiiLibraryID intern(OiiiLibraryID oID)
   {
      if (oID == null)
         return null;
      OiiiLibraryID oPooled = (OiiiLibraryID) m_htIDs.get(oID);
      if (oPooled != null)
         return oPooled;
      m_htIDs.put(oID, oID);
      return oID;
   }
}
