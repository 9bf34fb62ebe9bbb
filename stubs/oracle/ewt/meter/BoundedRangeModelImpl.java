/*
 * Stand-in for the UI toolkit: the range and value of a meter.
 */
package oracle.ewt.meter;

import javax.swing.DefaultBoundedRangeModel;

/**
 * A value between a minimum and a maximum.
 */
public class BoundedRangeModelImpl extends DefaultBoundedRangeModel
{
    /**
     * @param iMin the minimum
     * @param iMax the maximum
     * @param iValue the value
     */
    public BoundedRangeModelImpl(int iMin, int iMax, int iValue)
    {
        super(iValue, 0, iMin, iMax);
    }
}
