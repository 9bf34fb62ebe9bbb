/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

/**
 * A value given to a dialog: the dialog's property and its value.
 */
public class OiisDlgInElem
{
   private String m_sName;
   private boolean m_bInOut;
   private Object m_oValue;
   private boolean m_bSecure;

   /** A property given no value (null) or a value. */
   public OiisDlgInElem(String sName, Object oValue)
   {
      this(sName, false, oValue);
   }

   /** A property and its value; bInOut tells whether the dialog also gives a value back. */
   public OiisDlgInElem(String sName, boolean bInOut, Object oValue)
   {
      this(sName, bInOut, oValue, false);
   }

   /** A property and its value, which is not to be shown in logs when secure. */
   public OiisDlgInElem(String sName, boolean bInOut, Object oValue, boolean bSecure)
   {
      m_sName = sName;
      m_bInOut = bInOut;
      m_oValue = oValue;
      m_bSecure = bSecure;
   }
}
