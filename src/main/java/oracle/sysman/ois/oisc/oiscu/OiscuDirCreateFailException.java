/*
 * Takes no arguments: the message key is fixed, so the text never names the directory that failed.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when a directory cannot be created.
 */
public class OiscuDirCreateFailException extends OiscuException
{
   /**
    * Constructs the exception; its message is the text of S_LOCATION_DIRECTORY_COULD_NOT_BE_CREATED.
    */
   public OiscuDirCreateFailException()
   {
      super("S_LOCATION_DIRECTORY_COULD_NOT_BE_CREATED");
   }
}
