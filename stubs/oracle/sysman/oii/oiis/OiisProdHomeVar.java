/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

/**
 * The PROD_HOME variable of a component.
 */
public class OiisProdHomeVar extends OiisVariable
{
   public OiisProdHomeVar()
   {
      super("PROD_HOME");
   }
}
