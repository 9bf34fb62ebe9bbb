/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

/**
 * Thrown for a version or build number that is not well formed.
 */
public class OiiiVersionFormatException extends Exception
{
   public OiiiVersionFormatException(String sMessage)
   {
      super(sMessage);
   }
}
