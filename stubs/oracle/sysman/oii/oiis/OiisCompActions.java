/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilExceptionHandler;

/**
 * The actions of a component, which the installer runs in its install phases.
 */
public class OiisCompActions
{
   /** The installation of the component whose actions these are. */
   protected OiisCompInstallation m_myCompInstall;

   /**
    * Runs an action of a library. Only the installer runs actions.
    * @throws OiilActionException always, from this stand-in
    */
   public void doAction(OiiiLibraryID oLibID, String sActionName, Vector vInputs, OiilExceptionHandler[] aoHandlers,
                        boolean bInstall, boolean bDeinstall, boolean bClone)
      throws OiifbCancelException, OiilActionException
   {
      throw new OiilActionException(sActionName, "Actions run only in the installer.", 1);
   }
}
