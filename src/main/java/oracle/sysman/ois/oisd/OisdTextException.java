package oracle.sysman.ois.oisd;

/**
 * Exception indicating a problem in text manipulation operation
 */
class OisdTextException extends Exception
{
    /**
     * Thrown by replaceSubstring when either marker is missing from the text.
     */
    OisdTextException(String msg)
    {
        super(msg);
    }
}
