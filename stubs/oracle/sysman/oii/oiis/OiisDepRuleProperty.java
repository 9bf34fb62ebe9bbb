/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * How an install type handles a dependency rule: the components it selects (OiisDepRuleComp)
 * and whether the user is asked to choose.
 */
public class OiisDepRuleProperty implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sRuleName;
   private int m_iRuleID = -1;
   private boolean m_bAsk;
   private Vector m_vDepRuleComps;
   private boolean m_bOpen;

   public OiisDepRuleProperty(String sRuleName, boolean bAsk, Vector vDepRuleComps)
   {
      m_sRuleName = sRuleName;
      m_bAsk = bAsk;
      m_vDepRuleComps = (vDepRuleComps == null) ? new Vector() : vDepRuleComps;
   }

   /** Returns the internal name of the rule. */
   public String getRuleName()
   {
      return m_sRuleName;
   }

   public void setRuleName(String sName)
   {
      m_sRuleName = sName;
   }

   public int getRuleID()
   {
      return m_iRuleID;
   }

   public void setRuleID(int iID)
   {
      m_iRuleID = iID;
   }

   public boolean shouldAsk()
   {
      return m_bAsk;
   }

   public void setAsk(boolean bAsk)
   {
      m_bAsk = bAsk;
   }

   public boolean isOpen()
   {
      return m_bOpen;
   }

   public void setOpen(boolean bOpen)
   {
      m_bOpen = bOpen;
   }

   public Vector getDepRuleComps()
   {
      return m_vDepRuleComps;
   }

   /** Returns the entry of a component, or null. */
   public OiisDepRuleComp getDepRuleComp(OiiiCompInstallID oComp)
   {
      for (int i = 0; i < m_vDepRuleComps.size(); i++)
      {
         OiisDepRuleComp oRuleComp = (OiisDepRuleComp) m_vDepRuleComps.elementAt(i);
         if (oRuleComp.getComp() != null && oRuleComp.getComp().equals(oComp))
            return oRuleComp;
      }
      return null;
   }
}
