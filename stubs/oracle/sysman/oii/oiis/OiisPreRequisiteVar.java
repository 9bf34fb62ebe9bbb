/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

/**
 * The PRE_REQUISITE variable of a component, with what happens when the check fails.
 */
public class OiisPreRequisiteVar extends OiisVariable
{
   /** On failure the component is unselected. */
   public static final int UNSELECT = 1;

   private int m_iFailureID = UNSELECT;
   private String m_sFailureMessage;

   public OiisPreRequisiteVar()
   {
      super("PRE_REQUISITE");
   }

   public void setFailureID(int iFailureID)
   {
      m_iFailureID = iFailureID;
   }

   public void setFailureMessage(String sMessage)
   {
      m_sFailureMessage = sMessage;
   }
}
