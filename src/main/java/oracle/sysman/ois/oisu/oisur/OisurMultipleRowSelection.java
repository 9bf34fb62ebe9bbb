package oracle.sysman.ois.oisu.oisur;

import oracle.ewt.grid.MultipleRowSelection;

/**
 * Selection queries on this class never throw an Exception. Callers get false instead.
 */
public class OisurMultipleRowSelection extends MultipleRowSelection
{
    /*
      * Constructor of OisurMultipleRowSelection
      *
     */

    public OisurMultipleRowSelection()
    {
        super();
    }
	
	/*
	 * Reports the column as not selected if the base lookup fails
    */

    public boolean isColumnSelected(int column)
    {
		// Only Exception subclasses are caught. Errors still propagate.
		try {        
		    return super.isColumnSelected(column);
		} catch(Exception e) {
			return false;
		}
    }
	
	/*
	 * Reports the row as not selected if the base lookup fails
    */

    public boolean isRowSelected(int row)
    {
		try {        
		    return super.isRowSelected(row);
		} catch(Exception e) {
			return false;
		}
    }
	
	/*
	 * Reports the cell as not selected if the base lookup fails
    */

    public boolean isCellSelected(int column, int row)
    {
		try {        
		    return super.isCellSelected(column, row);
		} catch(Exception e) {
			return false;
		}
    }
	
}
