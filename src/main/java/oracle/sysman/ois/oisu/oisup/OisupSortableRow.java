package oracle.sysman.ois.oisu.oisup;

import oracle.sysman.ois.oisu.oisur.OisurIGridData;

/**
 * Class containing a single row from the CommandFileLocation Grid.
 * This class is a representation of the data.
 */


 class OisupSortableRow implements OisurIGridData
 {
   // Object array containing this row's data
   private Object[] _data;

   /*
    * Constructor.  Creates, but doesn't populate, a new row.
    * @param columns The number of columns in the row.
    */
   public OisupSortableRow(final int columns) {
        // The column count is fixed here; any index outside 0 to columns-1 throws
        // ArrayIndexOutOfBoundsException.
        _data = new Object[columns];
   }

   /*
    * Sets a datum for this row. For column 2 the command of column 1
    * is stripped from the end of the given location.
    * @param column The column for which to set data
    * @param data The datum to set
    */
   public void setData(final int column,
                       final Object data)
   {
    // Column 1 must be set before column 2. The command and the one character before it are cut
    // off, for example "/opt/bin/run.sh" or "/opt/bin/run.sh/" with command "run.sh" both become
    // "/opt/bin".
    if (column == 2 && data instanceof String)
    {
       String command = (String)getData(1);
       String str = (String) data;
       if (str.equals(command)) {
          str = "";
       }  else if (str.endsWith(command)) {
          str = str.substring(0, str.lastIndexOf(command) - 1);
       }  else if (str.endsWith(command + "/")) {
          str = str.substring(0, str.lastIndexOf(command + "/") - 1);
       }  else if (str.endsWith(command + "\\")) {
          str = str.substring(0, str.lastIndexOf(command + "\\") - 1);
       }
       _data[column] = str;
    }  else
    {
       _data[column] = data;
    }
   }


   /*
    * Returns a specific datum for this row
    * @param column The column for which to obtain data
    * @return The data that was requested
    */
   public Object getData(final int column) {
        return _data[column];
   }

 }
