/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

import java.util.Vector;

/**
 * The constants of a component, by name.
 */
public class OiisCompConstants
{
   private Vector m_vConstants;

   OiisCompConstants(Vector vConstants)
   {
      m_vConstants = vConstants;
   }

   /** Returns the constant of that name, or null. */
   public OiisGenericConstant getConstant(String sName)
   {
      for (int i = 0; i < m_vConstants.size(); i++)
      {
         OiisGenericConstant oConst = (OiisGenericConstant) m_vConstants.elementAt(i);
         if (oConst.getName().equals(sName))
            return oConst;
      }
      return null;
   }
}
