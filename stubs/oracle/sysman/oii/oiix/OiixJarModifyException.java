/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

/**
 * Thrown by the installer framework's JarModifyException operations.
 */
public class OiixJarModifyException extends Exception
{
   public OiixJarModifyException(String sMessage)
   {
      super(sMessage);
   }
}
