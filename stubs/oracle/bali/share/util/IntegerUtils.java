/*
 * Stand-in for the UI toolkit: integer helpers.
 */
package oracle.bali.share.util;

/**
 * Integer helpers.
 */
public class IntegerUtils
{
    private IntegerUtils()
    {
    }

    /**
     * Returns the Integer for the value, shared for small values.
     */
    public static Integer getInteger(int i)
    {
        return Integer.valueOf(i);
    }
}
