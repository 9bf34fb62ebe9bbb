/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * The patches (OiiiPatchInstallID) a patch set contains.
 */
public class OiisPatchSetContents implements Serializable
{
   static final long serialVersionUID = 1L;

   private Vector m_vPatches;

   public OiisPatchSetContents(Vector vPatches)
   {
      m_vPatches = (vPatches == null) ? new Vector() : vPatches;
   }

   public Vector getContainedPatches()
   {
      return m_vPatches;
   }
}
