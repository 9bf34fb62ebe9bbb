/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiif.oiifb;

/**
 * An element of a component's wizard chain: a dialog, condition or code block.
 */
public interface OiifbCondWizOperation
{
   /** Returns the name of the element in the chain, for example Dialog0 or Condition3. */
   String getName();
}
