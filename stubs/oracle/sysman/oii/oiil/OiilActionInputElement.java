/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiil;

/**
 * An argument given to a library action: its name and value.
 */
public class OiilActionInputElement
{
   private String m_sName;
   private Object m_oValue;

   public OiilActionInputElement(String sName, Object oValue)
   {
      m_sName = sName;
      m_oValue = oValue;
   }

   /** An argument whose value is shown as sDisplay; bSecure hides it. */
   public OiilActionInputElement(String sName, Object oValue, boolean bSecure, String sDisplay)
   {
      this(sName, oValue);
   }
}
