/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiit;

/**
 * Thrown when the writer lock of a target, such as a stage area, is held by another writer.
 */
public class OiitTargetLockNotAvailableException extends Exception
{
   public OiitTargetLockNotAvailableException(String sTarget)
   {
      super("The lock of " + sTarget + " is held by another process");
   }
}
