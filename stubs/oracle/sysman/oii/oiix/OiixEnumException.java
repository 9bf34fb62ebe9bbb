/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

/**
 * Thrown by the installer framework's EnumException operations.
 */
public class OiixEnumException extends Exception
{
   public OiixEnumException(String sMessage)
   {
      super(sMessage);
   }
}
