/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiif.oiifb;

/**
 * The iteration over the elements of a wizard chain.
 */
public class OiifbCondIterator
{
   /** The index of the next element when the chain is done: no element follows. */
   public static final int DONE = -1;
}
