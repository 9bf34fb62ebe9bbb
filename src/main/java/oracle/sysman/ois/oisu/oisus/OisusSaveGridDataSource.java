/*
 * Backs a two-column grid of install units, showing each unit's display name and the file it will
 * be saved to, and collects edited save locations in a table keyed by unit. Rows come from the
 * unit vector given at construction or through setObject. getData reads names from the unit and
 * reads locations through makeDotToDefault, which prefers the table and otherwise builds a default
 * path for units whose own location is ".". setData and assignDestination write into the same
 * table and notify registered grid listeners, and OnFinish then copies each table entry back onto
 * its unit with setLocation. The static validatePath and isCorrectPath check a chosen file path on
 * their own.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;

class OisusSaveGridDataSource
        implements TwoDDataSource
{
    //manager for listeners
    private ListenerManager _manager;
    //number of columns
    private int _columns;
    //number of rows
    private int _rows;
    //can edit the cells
    private boolean _editable;
    //other data
    private Vector _other;
    //Vector that will contain objects of type OiscsInstallUnit
    private OiscuUniqueVector m_oComponents;
    /**
     * Frame passed to init; setObject reuses it when it reinitializes the source with a new
     * vector.
     */
    private Frame m_frame;
    /**
     * Maps each install unit to its chosen save location as a String. The save-panel constructor
     * replaces it with the caller's table, so edits show up in that same object. getData also
     * fills it lazily for units whose location is ".".
     */
    private Hashtable m_oCompLocationTable = new Hashtable();
    /**
     * Column indexes used by getData and setData: column 0 holds the name and column 1 the
     * location.
     */
    final static int COMPONENTNAME = 0;
    final static int COMPONENTLOCATION = 1;

    //Constructor
    public OisusSaveGridDataSource(Frame frame, OiscuUniqueVector comps,
                                   boolean editable)
    {
        // A null vector leaves the source with zero rows and zero columns.
        init(frame, comps, editable);
    }

    //Constructor
    public OisusSaveGridDataSource(Frame frame, OiscsInstallUnit comp,
                                   boolean editable)
    {

        //create a uniquevector with the given component
        OiscuUniqueVector vect =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");

        // If the unit cannot be added, the failure is only logged and the source is built over
        // whatever the vector holds, possibly no rows.
        try
        {
            vect.addElement(comp);
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.log("OisusSaveGridDataSource param OiscsInstallComponent constuructor" +
                           e);
        }

        init(frame, vect, editable);

    }

    //Constructor for save panel
    public OisusSaveGridDataSource(Frame frame, OiscuUniqueVector comps,
                                   boolean editable, Hashtable table)
    {

        // Set before init so the first getData calls already look up locations in the caller's
        // table.
        m_oCompLocationTable = table;
        init(frame, comps, editable);

    }


    //initialise
    private void init(Frame frame, OiscuUniqueVector comps, boolean editable)
    {
        // With a null vector every field keeps its previous value; on first construction that
        // means 0 columns and 0 rows.
        if (comps == null)
        {
            return;
        }

        m_oComponents = comps;
        _editable = editable;
        _columns = 2;
        // The row count is captured here, so getRowCount reflects the vector size only as of the
        // last init.
        _rows = m_oComponents.size();
        m_frame = frame;
    }

    private void init(OiscuUniqueVector vect)
    {
        // Keeps the frame and editable flag from the last init; the location table is not cleared.
        init(m_frame, vect, _editable);
    }

    //Set the object in case of a new vector
    public void setObject(Object obj)
    {
        if (obj != null)
        {
            // Only a unique vector replaces the rows; any other object is ignored and, with
            // debugging on, logged.
            if (obj instanceof OiscuUniqueVector)
            {
                init((OiscuUniqueVector)obj);
            }
            else
            {
                if (OiscuDebug.s_debug)
                  OiscuDebug.log("Wrong Object passed in set object :: Use unique vector of comps");
            }
        }
    }

    //get the column count
    public int getColumnCount()
    {
        return _columns;
    }

    //get the row count
    public int getRowCount()
    {
        return _rows;
    }

    //get the data for the table
    public Object getData(int columnIndex, int rowIndex)
    {

        // Only the upper bounds are checked against the counts; a source built from a null vector
        // has 0 rows, so every call throws here.
        if ((columnIndex >= getColumnCount()) || (rowIndex >= getRowCount()))
        {
            throw new IllegalArgumentException();
        }

        Object data = null;

        OiscsInstallUnit comp =
                (OiscsInstallUnit)m_oComponents.elementAt(rowIndex);

        // Name column: the text comes from getName for components and from getDisplayName for
        // patches and patchsets; a unit that is none of these yields null.
        if (columnIndex == COMPONENTNAME)
        {
            if (comp.isComponent())
            {
                data = ((OiscsInstallComponent)comp).getName();
            }
            else
            {
                if (comp.isPatch())
                {
                    OiscsPatch oPatch = (OiscsPatch)comp;
                    data = oPatch.getDisplayName();
                }
                else
                {
                    if (comp.isPatchSet())
                    {
                        OiscsPatchset oPatchset = (OiscsPatchset)comp;
                        data = oPatchset.getDisplayName();
                    }
                }
            }
        }
        else if (columnIndex == COMPONENTLOCATION)
        {
            //Return the location of the current component of
            //this row
            data = makeDotToDefault(comp);
        }

        return data;
    }


    //Set the data for table
    public void setData(int columnIndex, int rowIndex, Object data)
    {
        // When the source is not editable the edit is ignored entirely, including the listener
        // notification.
        if (_editable)
        {
            OiscsInstallUnit comp =
                    (OiscsInstallUnit)m_oComponents.elementAt(rowIndex);
            // Only the location column is stored; a value set on the name column changes nothing
            // but still triggers cell invalidation below.
            if (columnIndex == COMPONENTLOCATION)
            {
                String sLocation = (String)data;

                //
                //append the default .prp extension if it is missing
                //
                int iLenFileExt = sLocation.lastIndexOf(".");
                final String sFileDefExtn = ".prp";

                // Appends ".prp" unless the text already ends in an extension matching it
                // case-insensitively; a lone "." is kept as is. For example "out/comp" becomes
                // "out/comp.prp", "out/comp.txt" becomes "out/comp.txt.prp" and "out/comp.PRP"
                // stays unchanged. The extension is whatever follows the last dot, so
                // "my.dir/comp" has ".dir/comp" and becomes "my.dir/comp.prp".
                if ((iLenFileExt == -1) || (sLocation.trim().equals(".")))
                {
                    if (!sLocation.trim().equals("."))
                    {
                        sLocation = sLocation + sFileDefExtn;
                    }
                }
                else
                {
                    String sFileExt =
                            sLocation.substring(iLenFileExt, sLocation.length());
                    if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
                    {
                        sLocation = sLocation + sFileDefExtn;
                    }
                }
                boolean did = false;
                // Looks for an equal key using equals; removing it before put makes the row's own
                // unit object the key, so OnFinish calls setLocation on that object rather than on
                // an earlier equal one.
                Enumeration enumeration = m_oCompLocationTable.keys();

                while (enumeration.hasMoreElements())
                {
                    OiscsInstallUnit component =
                            (OiscsInstallUnit)enumeration.nextElement();
                    if (component.equals(comp))
                    {
                        m_oCompLocationTable.remove(component);
                        m_oCompLocationTable.put(comp, sLocation);
                        did = true;
                        break;
                    }
                }

                // No equal unit was in the table, so this is the first location recorded for the
                // row.
                if (!did)
                {
                    m_oCompLocationTable.put(comp, sLocation);
                }

            }

            // Listeners are notified only once at least one has been registered, since the manager
            // is created lazily.
            if (_manager != null)
            {
                _invalidateCell(columnIndex, rowIndex);
            }
        }

    }


    //Returns the Table containing the comp and location
    public Hashtable getCompLocationTable()
    {
        // Returns the live table, not a copy, so callers see and share later edits.
        return m_oCompLocationTable;
    }


    //return the location stored in the hashtable for the component;
    //otherwise, if the component location is ".", store and return the
    //default save location, else return the component location
    //
    private String makeDotToDefault(OiscsInstallUnit comp)
    {

        String location = comp.getLocation();

        // Walks keys and values side by side; both enumerations of the same unmodified Hashtable
        // visit entries in the same order, so each value belongs to the key read with it.
        Enumeration enm = m_oCompLocationTable.elements();
        Enumeration enumeration = m_oCompLocationTable.keys();
        while (enumeration.hasMoreElements())
        {
            OiscsInstallUnit component =
                    (OiscsInstallUnit)enumeration.nextElement();
            String loc = (String)enm.nextElement();

            // A table entry, whether edited or defaulted earlier, wins over the unit's own
            // location.
            if (component.equals(comp))
            {
                return loc;
            }
        }

        //
        //component not in the hashtable and location is . :
        //use the default location
        //
        if (location.equals("."))
        {

            String tempName = new String();
            tempName = getDefaultSaveLoc(comp);
            String mid = new String();
            mid = "";
            String sCompLocation = OisuaDefaultInfo.getCompOpenOrSaved();

            // Adds a "/" only when the default directory has no trailing separator of either kind.
            // For a directory "/tmp/out" and default name "x.prp" the result is "/tmp/out/x.prp",
            // while "C:\out\" gives "C:\out\x.prp".
            if ((!sCompLocation.endsWith("/")) &&
                (!sCompLocation.endsWith("\\")))
            {
                mid = "/";
            }

            String changeDotToDir =
                    OisuaDefaultInfo.getCompOpenOrSaved() + mid + tempName;
            // Caches the default so later reads return the same path and OnFinish writes it to the
            // unit even if the row is never edited.
            m_oCompLocationTable.put(comp, changeDotToDir);
            return changeDotToDir;
        }

        // dot's been edited
        return location;
    }


    //
    //writes the locations from the table back to the components
    //
    public void OnFinish()
    {
        // Same paired walk of keys and values as in makeDotToDefault; only units present in the
        // table are updated, including defaults cached when their rows were displayed.
        Enumeration enm = m_oCompLocationTable.elements();
        Enumeration enumeration = m_oCompLocationTable.keys();
        while (enumeration.hasMoreElements())
        {
            OiscsInstallUnit comp =
                    (OiscsInstallUnit)enumeration.nextElement();

            String location = (String)enm.nextElement();
            comp.setLocation(location);
        }
    }

    /**
     * Rejects a null or empty location before the file-system checks in isCorrectPath.
     */
    public static void validatePath(String location) throws OiscuTextException,
            Exception
    {
        if ((location == null) || (location.length() <= 0))
        {
            throw new OiscuTextException("S_LOCATION_LOCATION_IS_EMPTY");
        }
        isCorrectPath(location);
    }


    //check if the selected path is correct
    public static void isCorrectPath(String loc)
            throws OiscuTextException
    {
        File path = new File(loc);
        Object[] args =
        { loc};

        // Returns normally only when nothing exists at the path. An existing path always throws:
        // first the not-writable key, then the directory key, and for a writable file the key
        // asking to confirm replacement.
        if (path.exists())
        {
            //check writable

            if (!path.canWrite())
            {
                throw new OiscuTextException("S_LOCATION_CAN_NOT_WRITE_INTO_DIRECTORY_1");
            }

            //check if this is a directory

            if (path.isDirectory())
            {
                throw new OiscuTextException("S_FILE_LOCATION_IS_DIRECTORY");
            }

            throw new OiscuTextException("S_LOCATION_CONFIRM_REPLACE_FILE");

        }

    }

    //Add listener
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        // The listener manager is created on first registration; until then setData sends no
        // notifications.
        if (_manager == null)
        {
            _manager = new ListenerManager();
        }

        _manager.addListener(listener);

    }


    //remove the listener
    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        // Removing a listener before any was added does nothing.
        if (_manager != null)
        {
            _manager.removeListener(listener);
        }
    }


    public void assignDestination(int[] selRows, String destn)
    {

        if (selRows == null)
        {
            return;
        }

        if (m_oComponents == null)
        {
            return;
        }


        // Each selected row gets the same location through setData, so the .prp extension rule,
        // the editable flag and listener notification all apply. An empty destination, or one
        // ending in the platform separator, leaves every row unchanged.
        for (int i = 0; i < selRows.length; i++)
        {
            if (destn.length() != 0)
            {
                if (!destn.endsWith(File.separator))
                {
                    setData(OisusSaveGridDataSource.COMPONENTLOCATION,
                            selRows[i], destn);
                }

            }
        }
    }

    public String getSelectedDestination(int[] selItems)
    {

        if ((selItems == null) || selItems.length == 0)
        {
            return "";
        }

        String dest = "";
        // Only the first selected row is used; getData here may store a default location in the
        // table as a side effect.
        dest = (String)getData(OisusSaveGridDataSource.COMPONENTLOCATION,
                               selItems[0]);

        // An empty location falls back to the unit's own location with a separator appended.
        if (dest.equals(""))
        {
            OiscsInstallUnit comp = (OiscsInstallUnit)m_oComponents.
                    elementAt(selItems[0]);
            dest = comp.getLocation();
            dest = dest + File.separator;
        }

        // Both slash kinds become the platform separator, so on Windows "C:/out/x.prp" is returned
        // as "C:\out\x.prp".
        dest = dest.replace('/', File.separatorChar);
        dest = dest.replace('\\', File.separatorChar);
        return dest;
    }


    public String getSelectedComponent(int[] selItems)
    {

        if ((selItems == null) || selItems.length == 0)
        {
            return "";
        }

        String dest = "";

        OiscsInstallUnit comp =
                (OiscsInstallUnit)m_oComponents.elementAt(selItems[0]);

        // Returns the default file name of the first selected row's unit, not its location.
        dest = getDefaultSaveLoc(comp);

        return dest;
    }

    private void _invalidateCell(int column, int row)
    {
        Enumeration e = _manager.getListeners();
        if (e == null)
        {
            return;
        }

        // The event covers one column and one row starting at the given cell; every listener
        // registered at this point receives the same event object.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                2007,
                column, 1,
                row, 1);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener =
                    (TwoDDataSourceListener)e.nextElement();
            listener.invalidateCells(event);
        }

    }

    //private methods
    private String extractFilePath(String sFilePath)
    {
        String sFilename = new String();

        // extract directory part from absolute file name
        String sNewPath = sFilePath.replace('/', File.separatorChar);
        sNewPath = sNewPath.replace('\\', File.separatorChar);
        // Separators are normalized only to find the last one; the substring is taken from the
        // original text, which has the same length. For "a/b/c.prp" this gives "a/b"; with no
        // separator the whole input is returned.
        int offset = sNewPath.lastIndexOf(File.separator);
        if (offset == -1)
        {
            sFilename = sFilePath;
        }
        else
        {
            sFilename = new String(sFilePath.substring(0, offset));
        }
        return sFilename;

    }

    private String extractFile(String sFilePath)
    {

        String sFilename = new String();

        // extract file name from absolute file name
        String sNewPath = sFilePath.replace('/', File.separatorChar);
        sNewPath = sNewPath.replace('\\', File.separatorChar);
        // For "a/b/c.prp" this gives "c.prp"; with no separator the whole input is returned.
        int offset = sNewPath.lastIndexOf(File.separator);

        if (offset == -1)
        {
            sFilename = sFilePath;
        }
        else
        {
            sFilename = new String(sFilePath.substring(offset + 1));
        }

        return sFilename;


    }

    private String getDefaultSaveLoc(OiscsInstallUnit oComp)
    {

        String dest = "";
        // The default name is whatever text the unit supplies through getDefualtFileNameText.
        dest = oComp.getDefualtFileNameText();
        return dest;
    }

}
