/*
 * Stand-in for the UI toolkit: a list of listeners that can be walked while it changes.
 */
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps the listeners of an event source.
 */
public class ListenerManager
{
    private final Vector m_vListeners = new Vector();

    /**
     * Adds a listener; null is ignored.
     */
    public synchronized void addListener(Object oListener)
    {
        if (oListener != null)
            m_vListeners.addElement(oListener);
    }

    /**
     * Removes a listener that was added before.
     */
    public synchronized void removeListener(Object oListener)
    {
        m_vListeners.removeElement(oListener);
    }

    /**
     * Returns the listeners as they are now; later changes do not affect the enumeration.
     */
    public synchronized Enumeration getListeners()
    {
        return ((Vector) m_vListeners.clone()).elements();
    }
}
