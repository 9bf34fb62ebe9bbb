/*
 * Supplies the rows of a three-column grid that shows, for each file in a shared vector, its
 * destination path, its platform names and its language names. The constructor builds one
 * OisugSortableRow per file, and getData reads the path from that row but rebuilds the platform
 * and language text from the file on every call. Destination edits go to the row through setData,
 * and setValues later asks every row to commit its full path. Removal deletes the same index from
 * both the file vector and the row array so the two stay aligned.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.io.File;
import java.util.Locale;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisugFilesDestinationGridDataSource extends OisurTwoDDataSource {
    //Data Members
    private ListenerManager _manager;
    private OisugSortableRow[] _data;
    public boolean m_bIsDirectory = false;
    private OiscuUniqueVector m_oFiles;
    private OiscuUniqueVector m_oFileData;
    private OisugFilesDestinationGrid parent;
    private Frame m_oFrame;
    private OiscsFileGroup m_oGroup;
    private OisugDialogForEditing edit;


    //Constructor
    public OisugFilesDestinationGridDataSource(Frame oFrame_,
                                              OiscuUniqueVector oFiles,
                                              OisugFilesDestinationGrid grid_,
                                              OiscsFileGroup oGroup_) {
        // The column count of 3 matches the indices 0 to 2 that the constructor fills below.
        super(oFrame_, 3);

        parent = grid_;
        m_oGroup = oGroup_;
        m_oFiles = oFiles;
        m_oFrame = oFrame_;

        // With a null vector, _data stays null, and getRowCount later reports 0 from the null
        // check.
        if (oFiles == null)
            return;
        m_nRows = m_oFiles.size();
        _data = new OisugSortableRow[m_oFiles.size()];
        for (int i = 0; i < m_nRows; i++) {
            _data[i] = new OisugSortableRow(getColumnCount(), (OiscsFile)
                oFiles.elementAt(i));
            OiscsFile oFile = (OiscsFile) m_oFiles.elementAt(i);
            // The flag is overwritten on each pass, so after construction it reflects only the
            // last file in the vector.
            if (oFile.isDirectoryEntry()) {
                m_bIsDirectory = true;
            } else {
                m_bIsDirectory = false;
            }
            // Column 0 holds the destination, 1 the platform text and 2 the language text; the
            // platform and language cells are only initial values because getData recomputes them.
            _data[i].setData(0, oFile.getDestination());
            _data[i].setData(1, getPalts(oFile));
            _data[i].setData(2, getLangs(oFile));
        }
    } //end of Constructor

    //*Method:  getRowCount
    public int getRowCount() {
        // The count is re-read from the vector on each call, so rows removed through removeFiles
        // or removeDestination are reflected at once.
        if (m_oFiles == null)
            m_nRows = 0;
        else
            m_nRows = m_oFiles.size();
        return m_nRows;
    } //end of getRowCount method

    //*Method:  setData
    public void setData(int column, int row, Object newValue) {
        if (column == OisugFilesDestinationGrid.DESTINATION) {
            // Only the destination column is stored; values for the other columns are ignored, and
            // the text is trimmed, so "  out/lib " becomes "out/lib".
            _data[row].setPath(((String)newValue).trim());
        }
    } //end of setData method

    //*Method:  getCurrentFile
    public OiscsFile getCurrentFile(int row) {
        return _data[row].getFile();
    } //end of getCurrentFile method

    //*Method:  setDataArray
    protected void setDataArray(Object[ ] obj) {
        for (int i = 0; i < obj.length; i++) {
            _data[i] = (OisugSortableRow) obj[i];
        }
    } //end of setDataArray method

    //*Method:  selectionGained
    public void selectionGained(ChoiceInputHandler editor,
                                int column,
                                int row) {}

    //*Method:  getDataArray
    protected Object[ ] getDataArray() {
        return _data;
    } //end of getDataArray method

    //*Method:  getData
    public Object getData(int column, int row) {
        // An out-of-range row returns null before the column is checked, while a column past the
        // count throws.
        if ((row < 0) || (row >= m_oFiles.size()))
            return null;
        if (column >= this.getColumnCount() || (row >= this.getRowCount()))
            throw new IllegalArgumentException();

        Object value = null;
        OiscsFile oFile = _data[row].getFile();
        // A column below the count that matches none of the three constants yields null.
        if (column == OisugFilesDestinationGrid.DESTINATION) {
            value = _data[row].getPath();
        } else if (column == OisugFilesDestinationGrid.PLATFORMS) {
            value = getPalts(oFile);
        } else if (column == OisugFilesDestinationGrid.LANGUAGES) {
            value = getLangs(oFile);
        }
        return value;
    } //end of getData method

    //*Method:  getPalts
    public String getPalts(OiscsFile oFile) {
        // Platform names are joined with commas and no spaces, so two platforms give "A,B", one
        // gives "A" and an empty array gives "".
        String plats = new String();
        int[] tmp = oFile.getPlatforms();
        plats = "";
        int limit = tmp.length;
        if (limit > 0) {
            plats += OiscsPlatform.getPlatformName(tmp[0]);
            int i = 1;
            while (i < limit) {
                plats += "," + OiscsPlatform.getPlatformName(tmp[i]);
                i++;
            }
        }
        return plats;
    } //end of getPalts method

    //*Method:  getLangs
    public String getLangs(OiscsFile oFile) {
        String langs = new String();
        // Locale display names are joined the same way, and an empty language vector yields "".
        OiscuUniqueVector tmp = oFile.getLanguages();
        langs = "";
        int limit = tmp.size();
        if (limit > 0) {
            langs += OiscuLocale.getDisplayName((Locale) tmp.elementAt(0));
            int i = 1;
            while (i < limit) {
                langs += "," +
                    OiscuLocale.getDisplayName((Locale) tmp.elementAt(i));
                i++;
            }
        }

        return langs;
    } //end of getLangs method

    //*Method:  setValues
    public boolean setValues() throws OiscuTextException {
        boolean retValue = true;
        // The first row whose setCompletePath throws stops the loop, leaving later rows
        // uncommitted; otherwise the result is always true.
        for (int i = 0; i < _data.length; i++) {
            try {
                _data[i].setCompletePath();
            } catch (OiscuTextException exce) {
                throw exce;
            }
        }
        return retValue;
    } //end of setValues method

    public static String extractFilePath(String filePathAndName) {
        String filePath = new String();
        // Both slash kinds become the platform separator only for searching, and because the
        // replacement keeps the length, the indices found still apply to the unmodified input.
        String cleanFilePathAndName = filePathAndName.replace('/',
            File.separatorChar);
        cleanFilePathAndName = cleanFilePathAndName.replace('\\',
            File.separatorChar);

        int idx1 = cleanFilePathAndName.lastIndexOf(File.separator);
        // A '>' also counts as a separator when it comes later, so "a/b>c" yields "a/b",
        // "a/b/c.txt" yields "a/b", and input with no separator yields null.
        int idx2 = cleanFilePathAndName.lastIndexOf('>');
        if (idx2 > idx1)
            idx1 = idx2;

        if (idx1 == -1) {
            return null;
        } else {
            filePath = new String(filePathAndName.substring(0, idx1));
        }
        return filePath;
    }

    public static String extractFile(String filePathAndName) {
        String fileName = new String();
        String cleanFilePathAndName = filePathAndName.replace('/',
            File.separatorChar);
        cleanFilePathAndName = cleanFilePathAndName.replace('\\',
            File.separatorChar);

        int idx1 = cleanFilePathAndName.lastIndexOf(File.separator);
        int idx2 = cleanFilePathAndName.lastIndexOf('>');
        if (idx2 > idx1)
            idx1 = idx2;

        // Without any separator the whole input is the name, so "c.txt" stays "c.txt", while
        // "a\b\c.txt" gives "c.txt".
        if (idx1 == -1) {
            fileName = filePathAndName;
        } else {
            fileName = new String(filePathAndName.substring(idx1 + 1));
        }
        return fileName;
    }

    public void removeFiles(int[] rows) {
        if ((rows == null) || (rows.length == 0) || (m_oFiles == null))
            return;

        int start = rows[0];
        int limit = rows[rows.length - 1];

        // Rows must be in ascending order; each earlier removal shifts later entries down by one,
        // so for rows {2, 5} index 2 is removed and then original row 5 is removed at index 4.
        for (int i = 0; i < rows.length; i++) {
            m_oFiles.removeElementAt(rows[i] - i);
            removeRow(rows[i] - i);
        }
    }

    private void removeRow(int index) {
        // An index outside the array is ignored, so a null or stale index leaves the rows
        // unchanged.
        if ((_data == null) || (index < 0) || (index >= _data.length))
            return;
        OisugSortableRow[] tmp = new OisugSortableRow[_data.length - 1];
        // The new array is one shorter and copies the rows before and after index, so index 1 of
        // four rows keeps rows 0, 2 and 3.
        System.arraycopy(_data, 0, tmp, 0, index);
        System.arraycopy(_data, index + 1, tmp, index, _data.length - index - 1);
        _data = tmp;
    }

    public void addDestination() {
        // The dialog receives the same file vector and current row array, so any changes it makes
        // act on the data this source shows.
        OisugDialogForEditing edit = new OisugDialogForEditing( m_oFrame, m_oFiles, parent, m_oGroup, _data);
        edit.requestFocus();
        edit.toFront();
        edit.show();
    }

    public void removeDestination(int curRow) throws OiscuCantModifyObjectExcpn {
        try {
            OiscsFile testFile = (OiscsFile) m_oFiles.elementAt(curRow);
            // The file leaves the vector and the row array only if canDelete returns normally; if
            // it throws, both are left untouched and the exception is rethrown to the caller.
            testFile.canDelete();
            m_oFiles.removeElementAt(curRow);
            removeRow(curRow);
        } catch (OiscuCantModifyObjectExcpn e) {
            throw e;
        }
    }
}
