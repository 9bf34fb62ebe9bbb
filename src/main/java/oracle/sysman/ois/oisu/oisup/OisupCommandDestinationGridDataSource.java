/*
 * Table model for the command grid, with one row per platform the post-install tool supports,
 * holding the platform name, command and location. The constructor copies each command and
 * location from the tool. It also builds each row's list of candidate destinations from the files
 * in the component's file map that match that command, and destinationLists stays index-aligned
 * with _data. setData writes command and location edits back onto the tool, keyed by platform ID.
 * selectionGained hands a row's list to the location combo box, and updateDestinationLists
 * rebuilds the lists after files change.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ComboBoxInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisupCommandDestinationGridDataSource extends OisurTwoDDataSource
{
	private ListenerManager     _manager;
	/**
	 * One row object per platform; the base class reads and replaces them through getDataArray and
	 * setDataArray.
	 */
	private OisupSortableRow[]  _data;
    private OiscsPostInstallTool m_oPostInstall;
    private Frame                m_oFrame;
    private OiscsInstallComponent m_oComponent;
    /**
     * Element i is the String[] of destination choices for row i; it may be empty but is never
     * null, so selectionGained can use it directly.
     */
    private Vector               destinationLists = new Vector();
    /**
     * Platform IDs from the tool in row order; null when the tool is null.
     */
    private int []               m_aPlatformArray;


    public OisupCommandDestinationGridDataSource  (Frame          frame,
                                                   OiscsInstallComponent comp,
                                                   OiscsPostInstallTool  tool)
    {
        super(frame, OisupCommandDestinationGrid.MAX_COLUMNS);
        m_oPostInstall = tool;
        m_oFrame = frame;
        m_oComponent = comp;
        // With no tool the source has no rows, and _data and m_aPlatformArray stay null.
        if (m_oPostInstall == null)
            return;

        m_aPlatformArray = m_oPostInstall.getSupportedPlatArray();
        m_nRows = m_aPlatformArray.length;

        _data = new OisupSortableRow[m_nRows];

        for (int i = 0; i < m_nRows; i++)
        {
            int plat = m_aPlatformArray[i];
            _data[i] = new OisupSortableRow(this.getColumnCount());

            //Palts
            _data[i].setData(OisupCommandDestinationGrid.PLATFORM, getPalts(plat));

            //Command
            String command = m_oPostInstall.getPlatformCommand(plat);

            // A missing command is stored as an empty string so that areCommandsSpecified can call
            // length on it.
            if(command == null)
                command = "";

            _data[i].setData(OisupCommandDestinationGrid.COMMAND,command);
            // The location below comes from the tool's location if it is non-empty, otherwise the
            // first destination, otherwise an empty string. Example: an empty tool location with
            // destinations {"/bin","/lib"} gives "/bin".
            String[] str = getDestinations(plat);
            // A null list, or one whose first slot is null, means no destinations; an empty array
            // is stored so the indexes stay aligned.
            if(str != null && str[0] != null)
            {
                destinationLists.addElement(str);
            }
            else
            {
                destinationLists.addElement(new String[] {});
            }

            //Location
            if (m_oPostInstall.getPlatformLocation(plat) != null &&
                  !m_oPostInstall.getPlatformLocation(plat).equals(""))
                _data[i].setData(OisupCommandDestinationGrid.LOCATION, m_oPostInstall.getPlatformLocation(plat));
            else if (str != null && str[0] != null)
                _data[i].setData(OisupCommandDestinationGrid.LOCATION,str[0]);
            else
                _data[i].setData(OisupCommandDestinationGrid.LOCATION, new String());

        }
    }

    public void updateDestinationLists()
    {
            // Clears and refills the lists in row order and resets each row's location to the
            // first new destination or an empty string. This changes the row only; the tool is
            // updated later by setData or onNext.
            destinationLists.removeAllElements();
            for (int i = 0; i < m_nRows; i++)
            {
                int plat = m_aPlatformArray[i];
                String[] str = getDestinations(plat);
                if(str != null && str[0] != null)
                {
                    _data[i].setData(OisupCommandDestinationGrid.LOCATION,str[0]);
                    destinationLists.addElement(str);
                }
                else
                {
                    _data[i].setData(OisupCommandDestinationGrid.LOCATION,new String());
                    destinationLists.addElement(new String[] {});
                }
            }
    }

    public boolean areAllArgsSet()
    {
        // Only Java tools need a location on every row; native tools always pass. The getRowCount
        // call refreshes m_nRows from the platform array.
        if (m_oPostInstall.isJavaTooltype())
        {
            getRowCount();
            for (int i = 0; i < m_nRows; i++)
            {
                String data = (String)_data[i].getData(OisupCommandDestinationGrid.LOCATION);
                if (data.length() == 0)
                    return false;
            }
        }
        return true;
    }

    public boolean areCommandsSpecified()
    {
        // Return with true if Java ConfigTool Type
        if (m_oPostInstall.isJavaTooltype())
        {
            return true;
        }

        // Requires a non-null tool; any row with an empty command fails the check.
        for (int i = 0; i < m_nRows; i++)
        {
            String data = (String)_data[i].getData(OisupCommandDestinationGrid.COMMAND);
            if (data.length() == 0)
                return false;
        }
        return true;
    }
    void onNext()
    {
        for(int i=0;i < getRowCount();i++)
        {
            // Writing each location back through setData copies it onto the tool even if it was
            // never edited, such as a default taken from the destination list.
            setData(OisupCommandDestinationGrid.LOCATION,i,getData(OisupCommandDestinationGrid.LOCATION,i));
        }
    }

    /**
     * @return The number of rows for data
     */
    public int getRowCount()
    {
        // The count is computed on every call from the tool's platform array rather than cached.
        if (m_oPostInstall == null)
        {
            m_nRows = 0;
        }
        else
            // One row per platform supported by the config tool.
            m_nRows = m_aPlatformArray.length;

        return m_nRows;
    }


    public void setData(int columnIndex, int rowIndex, Object data)
    {

        // Only the command and location columns are stored; a write to the platform column is
        // ignored. The row's platform name is turned back into an ID to choose which platform
        // entry on the tool to update.
        if (columnIndex == OisupCommandDestinationGrid.LOCATION)
        {
            _data[rowIndex].setData(OisupCommandDestinationGrid.LOCATION,(String)data);
            m_oPostInstall.setPlatformLocation(OiscsPlatform.getPlatformID((String)_data[rowIndex].getData(OisupCommandDestinationGrid.PLATFORM)), (String)_data[rowIndex].getData(OisupCommandDestinationGrid.LOCATION));
        }
        if (columnIndex == OisupCommandDestinationGrid.COMMAND)
        {
            _data[rowIndex].setData(OisupCommandDestinationGrid.COMMAND,(String)data);
            m_oPostInstall.setPlatformCommand(OiscsPlatform.getPlatformID((String)_data[rowIndex].getData(OisupCommandDestinationGrid.PLATFORM)), (String)_data[rowIndex].getData(OisupCommandDestinationGrid.COMMAND));
        }
    }

    protected void setDataArray(Object[] obj)
    {
        for(int i = 0; i < obj.length; i++)
        {
            _data[i] = (OisupSortableRow)obj[i];
        }
    }

    protected Object[] getDataArray()
    {
        return _data;
    }



    /**
     * @param columnIndex index of the column for which the requested data is for.
     * @param rowIndex index of the row for which the requested data is for.
     * @return A reference to an object that represents the requested instance.
     */
    public Object getData(int columnIndex, int rowIndex)
    {
        // Rows outside the platform array return null instead of throwing; refresh relies on this
        // to skip the write.
        if (rowIndex < 0 || rowIndex >= m_aPlatformArray.length) {
            return null;
        }
        // A column index past the last column throws.
        if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
        {
             throw new IllegalArgumentException();
        }
        Object obj = null;
        if(columnIndex == OisupCommandDestinationGrid.PLATFORM) {
            obj = _data[rowIndex].getData(columnIndex);
        }

        else if(columnIndex == OisupCommandDestinationGrid.COMMAND) {
            obj = _data[rowIndex].getData(columnIndex);
        }
        else if (columnIndex == OisupCommandDestinationGrid.LOCATION)
        {
            obj = _data[rowIndex].getData(columnIndex);
        }


        return obj;
    }

    /*BEGIN : Method to convert platform Ids to Names */
    public String getPalts(int obj)
    {
        String str = new String();
        str = OiscsPlatform.getPlatformName(obj);
        return str;
    }
    /*END : Method to convert platform Ids to Names */


    /**
     * get an array of all unique file destinations for the platform's command
     */
    String[] getDestinations(int plat)
    {
        // Builds the combo box choices: the destinations of all files the file map matches to this
        // platform's command, without duplicates. The tool's current location is put first when no
        // matched file already has it as its destination. Returns null when the component is null,
        // or when nothing matches and the tool has no location.
        String cmd = m_oPostInstall.getPlatformCommand(plat);
	if(cmd == null)
	  cmd = "";
        if (m_oComponent!= null)
        {
            Vector locsFound = new Vector();
            // An empty command skips the lookup and leaves the list empty.
            if(cmd != null && !cmd.equals(""))
                locsFound = m_oComponent.getFileMap().findFileinFileMap(cmd);
            String cmdLocation = m_oPostInstall.getPlatformLocation(plat);
            boolean bCmdLocExists = false;
            if(cmdLocation != null && cmdLocation.length() != 0)
            {
                int nSize = locsFound.size();
                int i;
                for(i=0; i<nSize; i++)
                {
                    OiscsFile oFTemp = (OiscsFile)locsFound.elementAt(i);
                    if(oFTemp.getDestination().equals(cmdLocation))
                        break;
                }
                // i reaches nSize only when no matched file has the tool's location as its
                // destination, and only then is the flag set and that location prepended.
                if ( i == nSize)
                    bCmdLocExists = true;
            }
            if (locsFound.size() > 0)
            {
                String [] str = null;
                int i = 0;
                OiscuUniqueVector uniqueDests = new OiscuUniqueVector("java.lang.String");
                if(bCmdLocExists)
                {
                    // One extra slot holds the prepended location.
                    str = new String[locsFound.size() + 1];
                    try
                    {
                        uniqueDests.addElement(cmdLocation);
                        str[i++] = cmdLocation;
                    }
                    catch(OiscuCannotAddException e)
                    {
                    }
                }
                else
                {
                    str = new String[locsFound.size()];
                }
                int nSize = locsFound.size();
                for (int j = 0; j < nSize; j++)
                {
                    String dest = ((OiscsFile)(locsFound.elementAt(j))).getDestination();
                    // An add that throws OiscuCannotAddException skips the entry and does not
                    // advance i, which leaves a null slot at the end of str.
                    try{
                        uniqueDests.addElement(dest);
                        str[i++] = dest;
                    }
                    catch(OiscuCannotAddException e)
                    {
                    }

                }
                // When entries were skipped, the array is rebuilt at the exact size from
                // uniqueDests. Example: destinations "/a", "/a", "/b" with the second "/a"
                // rejected give str {"/a","/b",null}; sizes 2 and 3 differ, so {"/a","/b"} is
                // returned.
                if(uniqueDests.size() == str.length)
                    return str;
                else
                {
                    nSize = uniqueDests.size();
                    str = new String[nSize];
                    for(int j=0; j<nSize; j++)
                    {
                        str[j] = (String)uniqueDests.elementAt(j);
                    }
                    return str;
                }
            }
            else
            {
                if(bCmdLocExists)
                {
                    String[] str = new String[1];
                    str[0] = cmdLocation;
                    return str;
                }
            }
        }
        return null;
    }



    /**
     * Combo box selection callback: fills the combo box with the destinations for the row.
     */
    public void selectionGained(ComboBoxInputHandler oChoiceHandler,int nRow, int nColumn)
    {
            // With no command, the combo box gets one item equal to that command (empty or null),
            // and the destination list is not used.
            String cmd = (String)_data[nRow].getData(OisupCommandDestinationGrid.COMMAND);

            if(cmd == null || cmd.equals(""))
            {
                String [] temp = new String[1];
                temp[0] = cmd;
                oChoiceHandler.setItems(temp);

                return;
            }
            if (m_oComponent != null )
            {
                // The list was built for row nRow when this source was created or last updated;
                // nRow must be a valid row index.
                String[] newItems = (String[])destinationLists.elementAt(nRow);
                oChoiceHandler.setItems(newItems);
            }

        }
}
