/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * A library staged into a stage area: its ID and the location of its jar, relative to the
 * stage directory.
 */
public class OiiiLibInvEntry implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiLibraryID m_oLibraryID;
   private String m_sLocation;

   public OiiiLibInvEntry(OiiiLibraryID oLibraryID, String sLocation)
   {
      m_oLibraryID = oLibraryID;
      m_sLocation = sLocation;
   }

   public OiiiLibraryID getLibraryID()
   {
      return m_oLibraryID;
   }

   public String getLocation()
   {
      return m_sLocation;
   }
}
