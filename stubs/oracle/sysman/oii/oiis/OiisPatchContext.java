/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code (the code it generates for a patch).
 */
package oracle.sysman.oii.oiis;

/**
 * The context of a patch: the base class of the context code generated for a patch, which keeps
 * its variables, dialog flow items and constants as a component's context does.
 */
public class OiisPatchContext extends OiisCompContext
{
   protected OiisPatchContext(int iVariables, int iDialogs, int iConstants)
   {
      super(iVariables, iDialogs, iConstants);
   }
}
