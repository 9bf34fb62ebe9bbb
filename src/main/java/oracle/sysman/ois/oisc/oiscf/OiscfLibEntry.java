/*
 * Holds a library ID together with that library's stage-inventory entry as one value, so the two
 * can be passed and returned together. Both are set only by the constructor, with no null check,
 * and read back unchanged through the two getters.
 */
package oracle.sysman.ois.oisc.oiscf;

import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 * Pairs a library ID with the entry of the library in a stage inventory.
 */
public class OiscfLibEntry
{
   /** The library ID. */
   private OiiiLibraryID m_oLibraryID;

   /** The inventory entry of the library. */
   private OiiiLibInvEntry m_oLibInvEntry;

   /**
    * Constructs the pair.
    * @param oLibraryID the library ID
    * @param oLibInvEntry the inventory entry of the library
    */
   public OiscfLibEntry(OiiiLibraryID oLibraryID, OiiiLibInvEntry oLibInvEntry)
   {
      m_oLibraryID = oLibraryID;
      m_oLibInvEntry = oLibInvEntry;
   }

   /**
    * Returns the library ID.
    * @return the library ID
    */
   public OiiiLibraryID getLibraryID()
   {
      return m_oLibraryID;
   }

   /**
    * Returns the inventory entry of the library.
    * @return the entry
    */
   public OiiiLibInvEntry getLibInvEntry()
   {
      return m_oLibInvEntry;
   }
}
