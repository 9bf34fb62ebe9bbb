/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * The dependencies of a component: its dependency rules (OiisDepRule) and its install types
 * (OiisDepMode).
 */
public class OiisDeps implements Serializable
{
   static final long serialVersionUID = 1L;

   private Vector m_vDepRules;
   private Vector m_vDepModes;

   public OiisDeps(Vector vDepRules, Vector vDepModes)
   {
      m_vDepRules = (vDepRules == null) ? new Vector() : vDepRules;
      m_vDepModes = (vDepModes == null) ? new Vector() : vDepModes;
   }

   public Vector getDepRules()
   {
      return m_vDepRules;
   }

   public Vector getDepModes()
   {
      return m_vDepModes;
   }
}
