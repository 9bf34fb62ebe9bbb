/*
 * Lets callers switch to a busy cursor and later restore the cursor.
 */
package oracle.sysman.ois.oisu.oisur;

public interface OisurICursorChangeable
{
    public void setBusyCursor();
    public void resetCursor();
}
