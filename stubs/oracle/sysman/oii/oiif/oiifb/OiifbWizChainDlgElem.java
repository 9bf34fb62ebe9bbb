/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiif.oiifb;

/**
 * A dialog of a wizard chain.
 */
public abstract class OiifbWizChainDlgElem implements OiifbCondWizOperation
{
}
