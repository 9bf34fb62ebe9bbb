/*
 * Declares a single callback for objects that can redraw their contents.
 */
package oracle.sysman.ois.oisu.oisua;

public interface OisuaIRefreshable
{
    public void refresh();
}
