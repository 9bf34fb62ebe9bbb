/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * A variable of another component that a variable is associated with.
 */
public class OiisChildVarElem implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiCompInstallID m_oCompInstallID;
   private String m_sChildVarName;

   public OiisChildVarElem(OiiiCompInstallID oCompInstallID, String sChildVarName)
   {
      m_oCompInstallID = oCompInstallID;
      m_sChildVarName = sChildVarName;
   }

   public OiiiCompInstallID getCompInstallID()
   {
      return m_oCompInstallID;
   }

   public String getChildVarName()
   {
      return m_sChildVarName;
   }
}
