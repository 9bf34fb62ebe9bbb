/*
 * Stand-in for the UI toolkit: an event whose change a listener may veto.
 */
package oracle.ewt.event;

/**
 * An event whose announced change a listener may veto.
 */
public interface Cancelable
{
    /**
     * Vetoes the change that the event announces.
     */
    void cancel();
}
