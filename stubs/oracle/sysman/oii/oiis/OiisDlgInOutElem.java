/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

/**
 * A value given to a dialog and read back from it into a variable.
 */
public class OiisDlgInOutElem extends OiisDlgInElem
{
   private String m_sVarName;

   /** A property, the variable its value is read back into, and its default value. */
   public OiisDlgInOutElem(String sName, String sVarName, Object oValue)
   {
      this(sName, sVarName, oValue, false);
   }

   /** As above, with a value that is not to be shown in logs when secure. */
   public OiisDlgInOutElem(String sName, String sVarName, Object oValue, boolean bSecure)
   {
      super(sName, true, oValue, bSecure);
      m_sVarName = sVarName;
   }
}
