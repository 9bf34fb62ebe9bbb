/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiif.oiifb;

import java.util.Vector;

import oracle.sysman.oii.oiis.OiisCompContext;

/**
 * A condition or code block of a component's wizard chain, with the variables it uses.
 */
public class OiifbCompWizChainCondElem extends OiifbWizChainCondElem
{
   private String m_sName;
   private OiisCompContext m_oCompContext;
   private Vector m_vVarsUsed = new Vector();

   /** The block of that name of the chain of a component's context. */
   public OiifbCompWizChainCondElem(String sName, OiisCompContext oCompContext)
   {
      m_sName = sName;
      m_oCompContext = oCompContext;
   }

   public String getName()
   {
      return m_sName;
   }

   /** Records a variable that the block uses. */
   public void addVarUsed(String sVarName)
   {
      m_vVarsUsed.addElement(sVarName);
   }
}
