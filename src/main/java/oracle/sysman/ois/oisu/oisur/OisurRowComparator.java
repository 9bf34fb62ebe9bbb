package oracle.sysman.ois.oisu.oisur;

import oracle.bali.share.sort.Comparator;

/**
 * This is a Comparator that will be used by the Sort class used
 * in Results page. The items are always compared on the
 * basis of the column number
 */
public class OisurRowComparator implements Comparator
{
    private boolean m_bAscending;    // Sorting order
    private Comparator m_oCompare;   // Underlying comparator
    private int m_iColumn;           // Column number

    /**
     * Compare the two passed-in objects.  The column set through
     * setComparisonData is used. All items are always compared on the
     * basis of the column number
     * @param o1 - The first object
     * @param o2 - The second object
     * @return int, less than 0 - o1 < o2, 0 - o1 = o2, greater than 0 - o1 > o2
     */
    public int compare( Object o1, Object o2 )
    {
        // Both rows must be OisurIGridData, or the cast throws ClassCastException.
        OisurIGridData row1 = (OisurIGridData)o1;
        OisurIGridData row2 = (OisurIGridData)o2;

        Object data1, data2;

        // Get the data for the items from the columns
        // which have to be compared
        data1 = row1.getData(m_iColumn);
        // Uses the column set by setComparisonData, which must be called first to supply
        // m_oCompare. Until then the column is 0 and the order is descending.
        data2 = row2.getData(m_iColumn);

        // Return the comparison value
        if( m_bAscending )
             return m_oCompare.compare(data1, data2);

        else
            return m_oCompare.compare(data2, data1);
    }


    /**
     * Set the comparison data. The data comprises of the column number
     * , the comparator and the order
     * @param column - The column number
     * @param c - The comparator
     * @param ascending - Sorting order
     */
    public void setComparisonData(int column, Comparator c, boolean ascending)
    {
        m_iColumn = column;
        m_oCompare = c;
        m_bAscending = ascending;
    }
}
