/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * A prerequisite of a patch: the component it depends on and, if that dependee was upgraded,
 * the version it now depends on.
 */
public class OiisPatchDepObj implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiCompInstallID m_oOrigDepId;
   private OiiiCompInstallID m_oCurDepId;

   public OiisPatchDepObj(OiiiCompInstallID oDepId)
   {
      m_oOrigDepId = oDepId;
   }

   public OiisPatchDepObj(OiiiCompInstallID oOrigDepId, OiiiCompInstallID oCurDepId)
   {
      m_oOrigDepId = oOrigDepId;
      m_oCurDepId = oCurDepId;
   }

   public OiiiCompInstallID getOrigDepId()
   {
      return m_oOrigDepId;
   }

   /** Returns the dependee now: the upgraded one, or the original one. */
   public OiiiCompInstallID getCurDepId()
   {
      return (m_oCurDepId == null) ? m_oOrigDepId : m_oCurDepId;
   }

   public boolean isVerUpgraded()
   {
      return m_oCurDepId != null;
   }
}
