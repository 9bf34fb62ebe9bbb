/*
 * Stand-in for the UI toolkit: a horizontal bar showing progress through a range.
 */
package oracle.ewt.meter;

import javax.swing.JProgressBar;

/**
 * A progress bar.
 */
public class ProgressBar extends JProgressBar
{
    public ProgressBar()
    {
    }

    /** Paints the bar now, for callers that keep the event thread busy. */
    public void paintImmediate()
    {
        paintImmediately(0, 0, getWidth(), getHeight());
    }
}
