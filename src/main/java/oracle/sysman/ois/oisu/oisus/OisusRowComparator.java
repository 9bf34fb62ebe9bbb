package oracle.sysman.ois.oisu.oisus;

import oracle.bali.share.sort.Comparator;

public class OisusRowComparator implements Comparator {
    private boolean _ascending;
    private Comparator _compare;
    private int _column;

    /**
     * Both arguments must be OisusSortableRow, and setComparisonData must have been called first.
     * Descending order swaps the arguments instead of negating the result.
     */
    public int compare(Object o1, Object o2) {
        OisusSortableRow row1 = (OisusSortableRow)o1;
        OisusSortableRow row2 = (OisusSortableRow)o2;
        Object data1 = row1.getData(_column);
        Object data2 = row2.getData(_column);

        if (_ascending) {
            return _compare.compare(data1, data2);
        } else {
            return _compare.compare(data2, data1);
        }
    }

    /**
     * Sets the column to be used for comparison, the object which is to be
     * uesd for comparison, and whether the comparison is to maintain
     * ascending or descending order
     *
     * @param column the column to sort on
     * @param c the Comparator for performing comparison of objects
     * @param ascending ascending or descending order
     */
    public void setComparisonData(int column, Comparator c, boolean ascending) {
        _column = column;
        _compare = c;
        _ascending = ascending;
    }

}
