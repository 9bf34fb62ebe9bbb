/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiiz;

/**
 * Shown the messages of the stage area tools.
 */
public interface OiizCallback
{
   public void appendToMessage(String sMsg);
}
