/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * A component of a dependency rule as an install type selects it.
 */
public class OiisDepRuleComp implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiCompInstallID m_oComp;
   private boolean m_bSelected;
   private String m_sDepModeName;

   public OiisDepRuleComp(OiiiCompInstallID oComp, boolean bSelected, String sDepModeName)
   {
      m_oComp = oComp;
      m_bSelected = bSelected;
      m_sDepModeName = sDepModeName;
   }

   public OiiiCompInstallID getComp()
   {
      return m_oComp;
   }

   public void setComp(OiiiCompInstallID oComp)
   {
      m_oComp = oComp;
   }

   public boolean getSelected()
   {
      return m_bSelected;
   }

   public void setSelected(boolean bSelected)
   {
      m_bSelected = bSelected;
   }

   /** Returns the internal name of the install type. */
   public String getDepModeName()
   {
      return m_sDepModeName;
   }

   public void setDepModeName(String sName)
   {
      m_sDepModeName = sName;
   }

   /** Returns the ID of the install type (see OiisDepMode.getInternalNameForID). */
   public int getDepModeId()
   {
      return OiisDepMode.getIDForInternalName(m_sDepModeName);
   }
}
