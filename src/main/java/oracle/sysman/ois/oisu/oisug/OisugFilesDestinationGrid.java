/*
 * Shows a grid of file destinations with destination, platforms and languages columns, plus Add
 * and Remove buttons beneath it. The file vector is wrapped in an
 * OisugFilesDestinationGridDataSource by initData, which runs on every setObject, and that source
 * feeds the spread table. A button click first commits the pending destination edit with refresh
 * and writes the grid back through setToDSOnActionPerformed. It then adds or removes a destination
 * and reselects rows. validateFields checks every destination row and reports its findings in a
 * single message box.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisugFilesDestinationGrid extends EwtContainer implements OisuaIRefreshable, ActionListener {

    /*
     * private member variable
     */
    private OiscuUniqueVector m_oFiles;
    private CellInputHandler m_oSrcCellInputHandler;
    private CellInputHandler m_oDestCellInputHandler;
    private OiscsFileGroup m_oGroupOfFiles;
    /**
     * One handler per column, in the order DESTINATION, PLATFORMS, LANGUAGES; the same array is
     * handed to the grid by every initData call.
     */
    private CellInputHandler inputHandlers[] = new CellInputHandler[3];
    /**
     * Starting column widths for the grid; getColumnsWidth overwrites these entries with the live
     * widths, so a later initData reuses whatever widths the user set.
     */
    private int m_aiColSize[] = { 150, 100, 150 };
    private OisurSpreadTable m_oGrid = null;
    private OneDDataSource cds = null;
    private OneDDataSource rds = null;
    private OisugFilesDestinationGridDataSource ds;
    private PushButton m_btnAddFiles;
    private PushButton m_btnRemoveFiles;
    private Frame m_oFrame;
    private OiscsInstallComponent m_oComponent;

    /*
     * Constants are defined here
     */

    public static final int DESTINATION = 0;
    public static final int PLATFORMS = 1;
    public static final int LANGUAGES = 2;
    public static final int SIZE = 3;
    public static final int MAX_COLUMNS = 3;
    /**
     * Per-column flags passed to the grid in column order, with the languages column switched off.
     */
    private static final boolean ENABLE_COLUMNS[] = { true, true, false };

    private String m_oPath;
    private String m_oFileName;

    /**
     * Constructor
     * 
     */
    public OisugFilesDestinationGrid(Frame m_oFrame1, OiscuUniqueVector oFiles, OiscsFileGroup oGroupOfFiles) {
        m_oFiles = oFiles;
        m_oFrame = m_oFrame1;
        m_oGroupOfFiles = oGroupOfFiles;
        // The handlers must be filled before initControls runs, because initControls calls
        // initData, which passes this array to the grid.
        inputHandlers[0] = TextFieldInputHandler.getCellInputHandler();
        inputHandlers[1] = NullInputHandler.getCellInputHandler();
        inputHandlers[2] = NullInputHandler.getCellInputHandler();
        initControls();
    }

    /**
     * Sets the data
     * 
     * @param oFiles -
     *            the files whose destinations are shown
     */
    public void initData(OiscuUniqueVector oFiles) {
        // The data source is replaced before the null check, so getDataSource returns the new
        // source even when the spread table could not be created.
        ds = new OisugFilesDestinationGridDataSource(m_oFrame, oFiles, this, m_oGroupOfFiles);
        if (m_oGrid == null) {
            return;
        }
        try {
            // A failure to load the grid is only logged, and the old grid contents remain on
            // screen.
            m_oGrid.initData(MAX_COLUMNS, getColumnHeaderDataSource(), null, ds, inputHandlers, ENABLE_COLUMNS, m_aiColSize, "Click me to sort ", 7, true, true, false);
        }
        catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }
        // Both the table and its inner grid are validated so that a changed row count is laid out
        // and painted.
        m_oGrid.validate();
        m_oGrid.repaint();
        m_oGrid.getGrid().validate();
        this.repaint();
        doLayout();
    }

    private void initControls() {

        // Initialize Layout
        setLayout(new BorderLayout(10, 10));

        try {
            // If construction throws, the error is only logged and m_oGrid stays null, which
            // initData then checks for.
            m_oGrid = new OisurSpreadTable();
        }
        catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }

        EwtContainer pnlButtons;
        GridBagLayout gbl;
        GridBagConstraints btnCons;

        gbl = new GridBagLayout();
        btnCons = new GridBagConstraints();
        btnCons.weightx = 1.;
        btnCons.weighty = 1.;

        // Initialize UI controls
        // Add files button
        btnCons.anchor = GridBagConstraints.WEST;
        m_btnAddFiles = OisurUIWidgetFactory.getButton("S_FILE_DESTINATION_ADD",
                OisurUIWidgetFactory.BUTTON_LEFTMOST);
        gbl.setConstraints(m_btnAddFiles, btnCons);

        // Remove files button
        btnCons.anchor = GridBagConstraints.WEST;
        m_btnRemoveFiles = OisurUIWidgetFactory.getButton("S_FILE_DESTINATION_REMOVE",
                OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        gbl.setConstraints(m_btnRemoveFiles, btnCons);

        // Layout controls
        pnlButtons = new EwtContainer();
        pnlButtons.add(m_btnAddFiles);
        pnlButtons.add(m_btnRemoveFiles);
        // The panel listens to both buttons, and actionPerformed tells them apart by comparing the
        // event source.
        m_btnAddFiles.addActionListener(this);
        m_btnRemoveFiles.addActionListener(this);
        add("Center", m_oGrid);
        add("South", pnlButtons);

        // The first fill of the grid happens here, after both buttons exist, because the Remove
        // state set below depends on the row count.
        initData(m_oFiles);
        if (m_oFiles != null) {
            if (m_oFiles.size() > 0) {
                m_oGrid.getGrid().getFocusCell();
            }
            if (ds != null) {
                if (ds.getRowCount() > 0) {
                    // row selector
                    m_oGrid.setRowSelected(0, true);
                }

                // With one row Remove is disabled and with two it is enabled, so the last
                // destination cannot be removed through the button.
                if (ds.getRowCount() > 1) {
                    m_btnRemoveFiles.setEnabled(true);
                }
                else {
                    m_btnRemoveFiles.setEnabled(false);
                }
            }
        }
    }

    /**
     * Sets the component and the files shown in the grid.
     */
    public void setObject(final OiscsInstallComponent oComponent, final Object oObject) {
        // Any non-null object other than an OiscuUniqueVector throws ClassCastException, while
        // null passes the cast. The stored component is reused by onRemoveDestination when it
        // rebuilds the grid. Unlike the one-argument form, this form leaves the row selection and
        // the Remove state as they are.
        m_oFiles = (OiscuUniqueVector) oObject;
        m_oComponent = oComponent;
        initData(m_oFiles);
        checkForDisablity();
    }

    /**
     * Sets the files shown in the grid.
     */
    public void setObject(final Object oObject) {
        // Keeps the previously stored component and repeats the selection and Remove-button setup
        // done in initControls.
        m_oFiles = (OiscuUniqueVector) oObject;
        initData(m_oFiles);
        if (m_oFiles != null) {
            if (m_oFiles.size() > 0) {
                m_oGrid.getGrid().getFocusCell();
            }
            // ds cannot be null here, since initData has just assigned it.
            if (ds.getRowCount() > 0) {
                // row selector
                m_oGrid.setRowSelected(0, true);
            }

            if (ds.getRowCount() > 1) {
                m_btnRemoveFiles.setEnabled(true);
            }
            else {
                m_btnRemoveFiles.setEnabled(false);
            }
        }
    }

    private void checkForDisablity() {
    }

    private void setAllControl(final boolean bOn) {
        // Switches the grid and both buttons on or off together.
        m_oGrid.setEnabled(bOn);
        m_btnAddFiles.setEnabled(bOn);
        m_btnRemoveFiles.setEnabled(bOn);
    }

    /**
     * Returns Column Header DataSource
     */
    private OneDDataSource getColumnHeaderDataSource() {
        // The header texts are placed by the column constants, so the header order always matches
        // the data columns.
        String[] items = new String[MAX_COLUMNS];

        items[DESTINATION] = "Destination";
        items[PLATFORMS] = "Platforms";
        items[LANGUAGES] = "Languages";

        return new ArrayOneDDataSource(items);
    }

    /*
     * actionPerformed
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
        // The Add path commits the pending edit and validates. When validation passes it clears
        // row 0 and moves focus. The new destination is added in either case.
        if (evt.getSource() == m_btnAddFiles) {
            setToDSOnActionPerformed();
            if (validateFields()) {
                m_oGrid.setRowSelected(0, false);
                this.transferFocus();
            }
            onAddDestination();
            // The focus cell is read after the add, and the row it names is reselected below if
            // the data source still has that many rows; for example, with focus on row 2 and three
            // rows, row 2 is selected again.
            Cell cell = m_oGrid.getGrid().getFocusCell();

            if (ds.getRowCount() > 0) {
                m_oGrid.setRowSelected(0, true);
                m_oGrid.getGrid().startCellEdit(1, 0);
                if (ds.getRowCount() > cell.row) {
                    // row selector
                    m_oGrid.setRowSelected(cell.row, true);
                }
            }
        }
        else if (evt.getSource() == m_btnRemoveFiles) {
            // The focus cell is captured before the removal so that the same row index can be
            // reselected once the grid is rebuilt.
            Cell cell = m_oGrid.getGrid().getFocusCell();
            // An empty selection produces an error box, but onRemoveDestination still runs; it
            // does nothing when no row is selected.
            boolean m_bResult = setToDSOnActionPerformed();
            if (!m_bResult) {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NO_FILES_SELECTED"),
                        OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            }
            onRemoveDestination();
            if (ds.getRowCount() > 0) {
                m_oGrid.setRowSelected(0, true);
                m_oGrid.getGrid().startCellEdit(1, 0);
                if (ds.getRowCount() > cell.row) {
                    m_oGrid.setRowSelected(cell.row, true);
                }
                // After a removal, Remove stays enabled only while more than one file remains.
                if (m_oFiles.size() == 1) {
                    m_btnRemoveFiles.setEnabled(false);
                }
                else {
                    m_btnRemoveFiles.setEnabled(true);
                }
            }
        }
    }

    /**
     * Commits the pending edit, writes the grid values back to the data source and returns whether a row is
     * selected (true also when there is no selection object).
     */
    private boolean setToDSOnActionPerformed() {
        // the selection is read before refresh() starts a new cell edit
        GridSelection sel = m_oGrid.getSelection();
        // refresh commits the text of the focused destination cell before ds.setValues copies the
        // grid values back.
        refresh();
        boolean bResult;
        if (sel != null) {
            if (sel.getSelectedRows() != null) {
                if (sel.getSelectedRows().length > 0) {
                    bResult = true;
                }
                else {
                    bResult = false;
                }
            }
            else {
                bResult = false;
            }
        }
        else {
            // A missing selection object counts as a selection, so the caller shows no error box.
            bResult = true;
        }
        try {
            // Failures from setValues are ignored, so the returned flag reflects only the
            // selection and not whether the write succeeded.
            ds.setValues();
        }
        catch (OiscuTextException exce) {
            // ignored
        }
        return bResult;
    }

    /**
     * Returns the file of the first selected row, or null if nothing is selected.
     */
    public OiscsFile getSelectedFile() {
        GridSelection sel = m_oGrid.getSelection();
        if (sel != null) {
            if (sel.getSelectedRows() != null) {
                if (sel.getSelectedRows().length > 0) {
                    // Only the first entry of the selected-row array is mapped to a file through
                    // the data source.
                    int index = sel.getSelectedRows()[0];
                    return ds.getCurrentFile(index);
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }

    }

    private void onAddDestination() {
        ds.addDestination();
        // Remove is enabled when the file vector holds more than one entry after the add.
        if (m_oFiles.size() > 1) {
            m_btnRemoveFiles.setEnabled(true);
        }
        else {
            m_btnRemoveFiles.setEnabled(false);
        }
    }

    private void onRemoveDestination() {
        try {
            GridSelection sel = m_oGrid.getSelection();
            if (sel != null) {
                int[] selectedRows = sel.getSelectedRows();
                if (selectedRows != null && selectedRows.length > 0) {
                    // Removal only happens while more than one file exists. With exactly two
                    // files, Remove is disabled before the removal because one will remain; with
                    // three or more it stays enabled.
                    if (m_oFiles.size() > 1) {
                        if (m_oFiles.size() > 2) {
                            m_btnRemoveFiles.setEnabled(true);
                        } // if
                        else {
                            m_btnRemoveFiles.setEnabled(false);
                        }
                        // Only the first selected row is removed. setObject then rebuilds the data
                        // source and the grid from m_oFiles, keeping the stored component.
                        ds.removeDestination(selectedRows[0]);
                        setObject(m_oComponent, m_oFiles);
                    }
                    else {
                        m_btnRemoveFiles.setEnabled(false);
                    }
                }
            }

        }
        catch (OiscuCantModifyObjectExcpn e) {
            // A refused removal is reported in an error box showing the exception's own message,
            // and the grid is left unrebuilt.
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        }

    }

    /*
     * This method returns array containing column widths of grid.
     */
    public int[] getColumnsWidth() {
        Grid grid = m_oGrid.getGrid();
        // The live widths are copied into the field, and the field array itself is returned, so a
        // caller that changes it also changes the widths the next initData uses.
        for (int i = 0; i < SIZE; i++) {
            m_aiColSize[i] = grid.getColumnWidth(i);
        }
        return m_aiColSize;
    }

    @Override
    public void refresh() {

        // With no files there is no cell to commit.
        if (m_oFiles == null || m_oFiles.size() == 0) {
            return;
        }

        // The focus cell is read before startCellEdit(0, 0) moves editing, so the commit targets
        // the cell the user was actually in.
        Cell cell = m_oGrid.getGrid().getFocusCell();
        Object data = null;
        LWTextField f = null;

        m_oGrid.getGrid().startCellEdit(0, 0);

        // Only the destination column has a text editor, so a focus cell in any other column
        // commits nothing.
        if (cell.column == DESTINATION) {
            data = inputHandlers[0].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
            f = ((TextFieldInputHandler) inputHandlers[0]).getLWTextField();
        }
        // The committed text is written back only when the editor's text field currently has
        // graphics, meaning it has been displayed.
        if (data != null && f != null && f.getGraphics() != null) {
            m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
        }
    }

    /**
     * The source is replaced on each initData, so a reference taken earlier goes stale after the
     * next rebuild.
     */
    public OisugFilesDestinationGridDataSource getDataSource() {
        return ds;
    }

    /**
     * Checks every destination row and shows one message box. Odd variable delimiters return false
     * at once. Otherwise the messages of all rows are shown together, and the result is false if
     * any of them is an error (a duplicate), true if all are warnings.
     */
    public boolean validateFields() {

        boolean bResult = true;

        m_oGrid.getSelection();

        String sDest = null;
        String sErrMsg = null;

        String sErrType = null;
        String sDestName = null;
        String s1 = null; // Directory Name //
        String s2 = null; // Pathname //
        // Each row is brought to standard path form and then split at its first '/': s1 takes the
        // part before it and s2 the rest. For "%ORACLE_HOME%/bin/a.txt" that gives s1
        // "%ORACLE_HOME%" and s2 "bin/a.txt". A row with no '/' leaves s1 and s2 holding the
        // previous row's values.
        for (int i = 0; i < ds.getRowCount(); i++) {
            sDest = (String) ds.getData(OisugFilesDestinationGrid.DESTINATION, i);

            sDest = OiixPathOps.getStandardForm(sDest);

            int m_index = sDest.trim().indexOf("/");
            if (m_index != -1) {
                s1 = sDest.substring(0, sDest.indexOf("/"));
                s2 = sDest.substring(sDest.indexOf("/") + 1, sDest.length());
            } // if
            String sPath = OisugFilesDestinationGridDataSource.extractFilePath(sDest);
            String sFileName = OisugFilesDestinationGridDataSource.extractFile(sDest);
            // Only the segment before the first '/' is scanned for variable delimiters.
            String check = sDest;
            if (check.indexOf("/") != -1)
                check = check.substring(0, check.indexOf("/"));
            else
                check = sDest;
            if (check.trim().length() > 0) {
                String sMess = null;
                int nStartPos = 0;
                // From each position the scan looks for an end delimiter. If a search finds none,
                // a warning box appears and the method returns false at once. Take a 10-character
                // segment with a start delimiter at 0: an end at 9 gives 9+1 = 10, which equals
                // the length, so the scan stops and the row passes. With the end at 5 instead, the
                // search resumes from 7, and with no further end delimiter the method returns
                // false.
                nStartPos = check.indexOf(OiscsFile.s_cDesVarDelimiterStart, nStartPos);

                while (nStartPos != -1) {

                    if (nStartPos != -1) {
                        nStartPos = check.indexOf(OiscsFile.s_cDesVarDelimiterEnd, nStartPos + 1);
                        if (nStartPos == -1) {
                            sMess = OisrbResourceLoader.getString("S_FILE_DESTINATION_ODD_VAR_SEPARATORS");
                            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                            oAlert.displayProgressMessage(sMess, OisruUIResourceLoader.getString("S_WARNING"),
                                    0, 1);
                            requestFocus();
                            oAlert.dispose();
                            bResult = false;
                            return false;
                        }
                        else {
                            nStartPos += 1;
                            if (nStartPos == check.length())
                                break;

                        }

                    } // if
                }
            } // if

            // In directory mode a row passes only when it has a path, a '/', a non-blank part
            // after the '/' and a path starting with '%'. Every other row adds an empty-path
            // warning.
            if (ds.m_bIsDirectory) {
                if (sPath != null && s2.trim().length() != 0) {
                    if (m_index == -1 || !sPath.startsWith("%")) {
                        Object[] args = { new Integer(i + 1).toString() };
                        String sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_DEST_PATH_EMPTY"),
                                args);
                        sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation....
                        // inside a forloop
                        sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
                    }
                }
                else {
                    Object[] args = { new Integer(i + 1).toString() };
                    String sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_DEST_PATH_EMPTY"), args);
                    // Each warning is appended to the collected message, as duplicate messages
                    // further down are, and leaves an earlier error's type in place.
                    sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation....
                    // inside a forloop
                    sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
                }
            }
            else if (!ds.m_bIsDirectory) {
                // In file mode a bare %ORACLE_HOME% with no path warns that the path name is
                // empty. A blank directory part before the '/' gets its own warning. Otherwise a
                // missing '/' and an empty or '/'-ending file part can each add a warning for the
                // same row.
                if (sPath != null || sFileName.equals("%ORACLE_HOME%")) {
                    if (sFileName.equals("%ORACLE_HOME%") && sPath == null) {
                        Object[] args = { new Integer(i + 1).toString() };
                        String sMsg = MessageFormat.format(OisruUIResourceLoader
                                .getString("S_DEST_PATHNAME_EMPTY"), args);
                        sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation....
                        // inside a forloop
                        sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
                    }
                    else if (s1.trim().length() == 0) {

                        Object[] args = { new Integer(i + 1).toString() };
                        String sMsg = MessageFormat.format(OisruUIResourceLoader
                                .getString("S_DEST_DIR_EMPTY_FOR_FILE"), args);
                        sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation....
                        // inside a forloop
                        sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
                    }
                    else {
                        if (m_index == -1) {
                            Object[] args = { new Integer(i + 1).toString() };
                            String sMsg = MessageFormat.format(OisruUIResourceLoader
                                    .getString("S_DEST_PATH_EMPTY"), args);
                            sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation....
                            // inside a forloop
                            sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;

                        }
                        if (s2 == null || s2.length() == 0 || s2.endsWith("/")) {

                            Object[] args = { new Integer(i + 1).toString() };
                            String sMsg = MessageFormat.format(OisruUIResourceLoader
                                    .getString("S_DEST_PATHNAME_EMPTY"), args);
                            sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation....
                            // inside a forloop
                            sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
                        }
                    }
                }
                else {
                    Object[] args = { new Integer(i + 1).toString() };
                    String sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_DEST_PATH_EMPTY"), args);
                    sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();// string concatenation......
                    // inside a forloop
                    sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
                }
            }

            // A non-blank destination is compared with every later row, using the later row's raw
            // cell value. Each matching pair is reported once under the earlier row's 1-based
            // number, so rows 1 and 3 being equal gives a message for "1". Any duplicate forces
            // the type to error.
            if (sDest != null && !(sDest.trim().equals(""))) {
                for (int j = i + 1; j < ds.getRowCount(); j++) {

                    if (sDest.equals((String) ds.getData(OisugFilesDestinationGrid.DESTINATION, j))) {
                        Object[] args = { new Integer(i + 1).toString() };
                        String sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_DEST_PATH_DUPLICATE"),
                                args);
                        if (sErrMsg == null) {
                            sErrMsg = new StringBuffer().append(sMsg).append("\n").toString();// string concatenation..
                            // inside a forloop
                        }
                        else {
                            sErrMsg = new StringBuffer().append(sErrMsg).append(sMsg).append("\n").toString();
                        }
                        sErrType = OisruUIResourceLoader.getString("S_ERROR");
                    }

                }
            }
            else {
                // A blank destination adds an empty-path warning, which can come on top of one
                // already added above for the same row.
                Object[] args = { new Integer(i + 1).toString() };
                String sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_DEST_PATH_EMPTY"), args);

                sErrMsg = new StringBuffer().append(sErrMsg == null ? "" : sErrMsg).append(sMsg).append("\n").toString();
                sErrType = (sErrType == null) ? OisruUIResourceLoader.getString("S_WARNING") : sErrType;
            }

        }
        // Warnings alone give true and any duplicate gives false. After the box, the grid is
        // rebuilt from m_oFiles through initData.
        if (sErrMsg != null) {
            String sTitle = null;
            // The type is matched against the same resource texts it was set from.
            if (sErrType.equals(OisruUIResourceLoader.getString("S_WARNING"))) {

                sTitle = sErrType;
                bResult = true;
            }
            else if (sErrType.equals(OisruUIResourceLoader.getString("S_ERROR"))) {
                sTitle = sErrType;
                bResult = false;
            }

            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(sErrMsg, sTitle, 0, 1);
            requestFocus();
            initData(m_oFiles);
            return bResult;
        }
        // With no messages collected, every row passed and the result is true.
        return bResult;
    }

    private void enableEditFileBtn() {
        GridSelection gridSelection = m_oGrid.getSelection();
        if (gridSelection.isSomethingSelected()) {
            gridSelection.getSelectedRows();
        }
    }

    public static void main(String args[]) {
    } // main

}
