/*
 * Stand-in for the UI toolkit: insets that do not change once made.
 */
package oracle.ewt.util;

/**
 * Insets that do not change once made.
 */
public class ImmInsets
{
    /** The widths on each side. */
    public final int top, left, bottom, right;

    /**
     * Creates insets in the order top, left, bottom, right.
     */
    public ImmInsets(int iTop, int iLeft, int iBottom, int iRight)
    {
        top = iTop;
        left = iLeft;
        bottom = iBottom;
        right = iRight;
    }
}
