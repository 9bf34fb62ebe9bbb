/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * The installer version a staged unit needs on a platform.
 */
public class OiisInstVer implements Serializable
{
   static final long serialVersionUID = 1L;

   private int m_iPlatform;
   private OiiiVersion m_oVersion;

   public OiisInstVer(int iPlatform, OiiiVersion oVersion)
   {
      m_iPlatform = iPlatform;
      m_oVersion = oVersion;
   }

   public int getPlatform()
   {
      return m_iPlatform;
   }

   public OiiiVersion getVersion()
   {
      return m_oVersion;
   }
}
