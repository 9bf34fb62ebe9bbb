/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * The prerequisites (OiisPatchDepObj) of a patch.
 */
public class OiisPatchDeps implements Serializable
{
   static final long serialVersionUID = 1L;

   private Vector m_vDepObjs = new Vector();

   public void addDepObj(OiisPatchDepObj oDep)
   {
      m_vDepObjs.addElement(oDep);
   }

   public Vector getDepObjs()
   {
      return m_vDepObjs;
   }
}
