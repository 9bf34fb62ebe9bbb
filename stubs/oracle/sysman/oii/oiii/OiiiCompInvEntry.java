/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * An inventory entry for an installable unit.
 */
public abstract class OiiiCompInvEntry implements Serializable
{
   static final long serialVersionUID = 1L;

   protected OiiiCompInstallID m_oCompInstallID;

   protected OiiiCompInvEntry(OiiiCompInstallID oCompInstallID)
   {
      m_oCompInstallID = oCompInstallID;
   }

   public OiiiCompInstallID getCompInstallID()
   {
      return m_oCompInstallID;
   }

   /** Returns the resource bundle of the unit, or null if it cannot be loaded. */
   public abstract ResourceBundle getResourceBundle();
}
