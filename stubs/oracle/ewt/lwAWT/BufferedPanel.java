/*
 * Stand-in for the UI toolkit: a panel painted through an off-screen buffer (Swing buffers all
 * its painting).
 */
package oracle.ewt.lwAWT;

/**
 * A buffered panel.
 */
public class BufferedPanel extends LWContainer
{
    public BufferedPanel()
    {
    }
}
