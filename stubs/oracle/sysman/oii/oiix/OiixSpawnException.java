/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

/**
 * Thrown by the installer framework's SpawnException operations.
 */
public class OiixSpawnException extends Exception
{
   public OiixSpawnException(String sMessage)
   {
      super(sMessage);
   }
}
