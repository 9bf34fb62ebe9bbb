/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * Identifies a configuration tool: its internal name and the ID of the component that owns it.
 */
public class OiiiConfigToolID implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sInternalName;
   private OiiiCompInstallID m_oCompID;

   public OiiiConfigToolID(String sInternalName, OiiiCompInstallID oCompID)
   {
      m_sInternalName = sInternalName;
      m_oCompID = oCompID;
   }

   public String getInternalName()
   {
      return m_sInternalName;
   }

   public OiiiCompInstallID getCompID()
   {
      return m_oCompID;
   }

   /** Same internal name and the same component. */
   public boolean equals(Object o)
   {
      if (!(o instanceof OiiiConfigToolID))
         return false;
      OiiiConfigToolID oOther = (OiiiConfigToolID) o;
      return String.valueOf(m_sInternalName).equals(String.valueOf(oOther.m_sInternalName))
             && ((m_oCompID == null) ? oOther.m_oCompID == null : m_oCompID.equals(oOther.m_oCompID));
   }

   public int hashCode()
   {
      return String.valueOf(m_sInternalName).hashCode();
   }

   public String toString()
   {
      return m_sInternalName + " (" + m_oCompID + ")";
   }
}
