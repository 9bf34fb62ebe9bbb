package oracle.sysman.ois.oisu.oisuf;

import java.util.EventListener;

/**
 * OisufArrowComponent keeps at most one such listener; adding another replaces it.
 */
public interface OisufArrowEventListener extends EventListener
{
    /**
     * Implemented by a class that wishes to be notified of an arrow
     * component action.
     *
     * @see OisufArrowComponent
     * @see OisufArrowEvent
     */
    public void arrowActionPerformed(OisufArrowEvent event);
}
