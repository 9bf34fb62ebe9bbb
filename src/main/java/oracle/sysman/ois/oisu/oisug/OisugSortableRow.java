package oracle.sysman.ois.oisu.oisug;

import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisu.oisur.OisurIGridData;

/**
*  OisugSortableRow class. Implements OisurIGridData interface and an Object[] 
*  to represent a data row in the grid. It keeps cross-platform data in the 
*  object vector in the order that is defined by the owning grid and has 
*  explicit accessors for the file name and path. 
*
*/ 

class OisugSortableRow implements OisurIGridData
{
// 
// the file represented by this row:
// 
private OiscsFile  m_oFile;
    /**
     * m_oFileName never holds data, because getFileName always returns "".
     */
    String m_oPath = new String();
    String m_oFileName = new String();


// 
// vector to hold all the column data:
// 
private Object[] _data;
/**
 * Constructor ...
 *
*/
         
public OisugSortableRow(int      columns,
                        OiscsFile file
                       )
{
    // The column count is fixed here. setData and getData throw ArrayIndexOutOfBoundsException for
    // a column outside 0..columns-1.
    _data = new Object[columns];
    
    this.m_oFile = file;
    
    // file must be non-null. The path starts as the file's destination.
    m_oPath = m_oFile.getDestination();

} // OisugSortableRow

/**
 * set the cell data for the given column ...
 *
*/

public void setData(int    column,
                    Object data
                   )
{
  _data[column] = data;
}//setData


/**
 * get the data for the cell ...
 *
*/

public Object getData(int     column
                     ) 
{
    return _data[column];
}//getData



/**
 * methods for file ...
 *
*/

public OiscsFile getFile () 
{
    return m_oFile;
}//getFile

/*
 * The file name is not kept separately from the path.
 */
public void setFileName (String fileName) {
}//setFileName

public String getFileName () {
    return "";
}//getFileName

/*
 * Set path. 
 */
public void setPath (String Path) {
    // Changes only this row. The file's destination is updated only by setCompletePath.
    m_oPath = Path;
}//setPath


/*
 * Get path. 
 */
public String getPath () 
{
    return m_oPath;
}//getPath

/*
 * Get the complete name, which is the path field. 
 */
public String getCompletePath () 
{
    return m_oPath;
}//getCompletePath

/*
 * Set the complete path as the destination of the file, appending '/'
 * for directory entries if necessary. 
 */
public void setCompletePath () throws OiscuTextException
{
    try 
    {
        String newString = getCompletePath();
        // Directory entries get a trailing "/", for example "bin" becomes "bin/". A path that
        // already ends in "/" is left as it is.
        if ((m_oFile.isDirectoryEntry ()) && 
            (newString.endsWith("/") == false)) newString = newString + "/";
        // A refusal to modify the file is ignored and the destination keeps its old value.
        // OiscuTextException is passed on to the caller.
        m_oFile.setDestination(newString);
    } 
    catch (OiscuCantModifyObjectExcpn exp) 
    {
        // ignored
    } 
    catch (OiscuTextException exp) 
    {
        throw exp;
    }

}//setCompletePath

}  // OisugSortableRow
