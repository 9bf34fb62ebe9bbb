/*
 * Lets the user pick replacement versions for libraries offered by a set of install components.
 * setObject stores the components, and collectLibs merges each component's three per-type library
 * tables into this panel's three tables. createGrid then wraps those tables in an
 * OisuiLibReplacePanelGridDS and a sortable grid. layControls shows either that grid or a message
 * naming the components when no library was found. A registered progress listener hears
 * progressStarting before a fresh collection, and progressOver after every layout. refresh commits
 * a pending cell edit so that getReplaceLibs, which delegates to the data source, reflects what
 * the user chose.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.CheckPainter;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIProgressListener;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurDynamicChoiceInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurImageCellPainter;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisuiLibReplacePanel extends EwtContainer implements OisuaIRefreshable {

    private OiscuIProgressListener m_oProgListener;
    /**
     * Widths for the five grid columns, in the order of the column constants below.
     */
    private int[] m_aiColSize = {50, 75, 100, 50, 200};
    private OisurSpreadTable m_oGrid;
    private OisuiLibReplacePanelGridDS oLibReplaceDS;
    /**
     * One merged table per library type index 0 to 2, keyed by library ID; collectLibs clears and
     * refills them and the grid data source reads them.
     */
    private Hashtable[] m_oMultiLibsAvailableTable = new Hashtable[3];
    private Frame m_oFrame;
    private OiscuUniqueVector m_oComponents;

    public static final int MAX_COLUMNS = 5;
    public static final int LIB_TYPE = 0;
    public static final int LIBNAME = 1;
    public static final int CURRENT_VERSION = 2;
    public static final int UPGRADE_ATTRIB = 3;
    public static final int AVAILABLE_VERSIONS = 4;

    private MultiLineLabel m_oProgLabel;
    /**
     * Replaced by a MAX_COLUMNS-sized array in createGrid; refresh indexes it by column, which it
     * only does once a grid with rows exists.
     */
    private CellInputHandler[] inputHandlers = new CellInputHandler[3];
    /**
     * Only the Upgrade and version-choice columns are editable; the data source's setData likewise
     * stores only those two columns.
     */
    private static final boolean[] ENABLE_COLUMNS = {false, false, false, true, true};


    /**
     * Starts with the wait label in the centre; layControls later swaps it for the grid or for an
     * explanation.
     */
    public OisuiLibReplacePanel (Frame frame) {
        m_oFrame = frame;
        for (int i = 0; i < 3; i++) {
            m_oMultiLibsAvailableTable[i] = new Hashtable();
        }
        setLayout(new BorderLayout());
        m_oProgLabel = OisurUIWidgetFactory.getMultiLineLabel("S_LIB_UPGRADE_WAIT_TEXT");
        m_oProgLabel.setAlignment(3);
        this.add("Center", m_oProgLabel);
    }


    //should be supplied with a vector of OiscsInstallComponent
    public void setObject (OiscuUniqueVector oCompnents) {
        // When the same components come back, the data source is not rebuilt, so the user's
        // earlier grid choices survive and only the layout and progressOver run again. A first
        // call always collects because m_oComponents is still null.
        if (m_oComponents != null && OiscuHelper.equalUniqueVectors(m_oComponents, oCompnents)) {
            parsingOver();
            return;
        }
        else {
            m_oComponents = oCompnents;
            if (m_oProgListener != null) {
                m_oProgListener.progressStarting();
            }
            //Get the available libs from OiscsInstallComponent
            collectLibs();
            parsingOver();
        }
    }

    public void parsingOver () {
        layControls();
        //done, update UI if needed
        if (m_oProgListener != null) {
            m_oProgListener.progressOver();
        }
    }

    //only collect the libs from Selected components..
    synchronized public void collectLibs () {
        // Requires m_oComponents to be set, which setObject does before calling this.
        int nSize = m_oComponents.size();
        //Reset the table
        for (int i = 0; i < 3; i++) {
            m_oMultiLibsAvailableTable[i].clear();
        }
        if (nSize > 0) {
            for (int i = 0; i < nSize; i++) {
                for (int j = 0; j < 3; j++) {
                    Hashtable oMultiLibsAvailableTable =
                            ((OiscsInstallComponent)m_oComponents.elementAt(i)).getFlowManager().getMultiLibsAvailable(j);
                    Enumeration libs = oMultiLibsAvailableTable.keys();
                    while (libs.hasMoreElements()) {
                        Object key = libs.nextElement();
                        // For a key offered by several components under the same type, the entry
                        // from the earliest component in the vector is kept; e.g. components A
                        // then B both offering key X for type 0 leave A's entry. The same key
                        // under two different types still yields two rows.
                        if (!m_oMultiLibsAvailableTable[j].containsKey(key)) {
                            m_oMultiLibsAvailableTable[j].put(key, oMultiLibsAvailableTable.get(key));
                        }
                    }
                }
            }
        }
        // The grid and its data source are rebuilt on every collection, discarding earlier edits.
        createGrid();
    }

    public void setProgressListener (OiscuIProgressListener oProgListener) {
        m_oProgListener = oProgListener;
    }

    public void removeProgressListener () {
        m_oProgListener = null;
    }

    private void layControls () {
        // j stops at the first non-empty type table; reaching the array length means all three are
        // empty.
        int j = 0;
        for (j = 0; j < m_oMultiLibsAvailableTable.length; j++) {
            if (m_oMultiLibsAvailableTable[j].size() > 0) {
                break;
            }
        }
        if (j == m_oMultiLibsAvailableTable.length) {
            StringBuffer compNames = new StringBuffer();
            int nSize = m_oComponents.size();
            if (nSize > 0) {
                int i = 0;
                // Puts a comma after all but the last name, so three components A, B, C give "A,
                // B, C"; with none selected a resource message is used instead.
                for (; i < nSize - 1; i++) {
                    compNames.append(((OiscsInstallComponent)m_oComponents.elementAt(i)).getName() + ", ");
                }
                compNames.append(((OiscsInstallComponent)m_oComponents.elementAt(i)).getName());
            }
            else {
                compNames.append(OisruUIResourceLoader.getString("S_LIB_UPGRADE_NO_COMP_SEL"));
            }
            Object[] args = {(compNames.toString())};
            // The joined names fill the first placeholder of the no-library message.
            String sErr = MessageFormat.format(OisruUIResourceLoader.getString("S_LIB_UPGRADE_NO_LIB_TO_UPGRADE_TEXT"), args);
            m_oProgLabel.setText(sErr);
            this.removeAll();
            add("Center", m_oProgLabel);
        }
        else {
            this.removeAll();
            add("Center", m_oGrid);
        }
        // validate and repaint are needed after removeAll and add so the container lays out and
        // draws its new child.
        validate();
        repaint();
    }


    /**
     * Builds a fresh data source from the merged tables and, when it has rows, a grid whose
     * editors and painters are fitted to each column.
     */
    synchronized void createGrid () {

        EwtContainer pagePanel = new EwtContainer();
        pagePanel.setLayout(new BorderLayout());
        oLibReplaceDS = new OisuiLibReplacePanelGridDS(m_oFrame, m_oMultiLibsAvailableTable);
        // With no rows the previous m_oGrid is left untouched; layControls shows the label in that
        // case because every table is empty.
        if (oLibReplaceDS.getRowCount() == 0) {
            return;
        }
        // Columns 0 to 2 get a null handler and so cannot be edited; column 3 toggles a boolean
        // and column 4 offers a choice list.
        inputHandlers = new CellInputHandler[MAX_COLUMNS];
        inputHandlers[0] = NullInputHandler.getCellInputHandler();
        inputHandlers[1] = NullInputHandler.getCellInputHandler();
        inputHandlers[2] = NullInputHandler.getCellInputHandler();
        //for the Upgrade column
        inputHandlers[3] = BooleanInputHandler.getCellInputHandler();
        OisurDynamicChoiceInputHandler choiceHdlr = new OisurDynamicChoiceInputHandler();
        inputHandlers[4] = choiceHdlr;
        // Registering the data source lets it fill the choice list for the row being edited,
        // through selectionGained.
        choiceHdlr.addSelectListener(oLibReplaceDS);
        try {
            m_oGrid = new OisurSpreadTable(MAX_COLUMNS, getColumnHeaderDataSource(),
                                           null, oLibReplaceDS, inputHandlers, ENABLE_COLUMNS, m_aiColSize, "Click me to sort ", 7, true, true, false);
            // Three images for the lib type column, one per slot 0 to 2; that column's cells hold
            // the type index as an Integer.
            Image[] libImages = new Image[3];
            libImages[0] = OisuaApplication.getImage(this, "1620", true);
            libImages[2] = OisuaApplication.getImage(this, "1619", true);
            libImages[1] = OisuaApplication.getImage(this, "1736", true);

            //Set image painter for the lib type column
            m_oGrid.getGrid().setColumnCellPainter(LIB_TYPE, new OisurImageCellPainter(libImages));
            //Set checkBox painter for the upgrade column
            m_oGrid.setColumnPainter(UPGRADE_ATTRIB, CheckPainter.getPainter());
        }
        catch (OiscuTextException exception) {
            OiscuDebug.log(exception);
        }
        pagePanel.add("Center", m_oGrid);
        if (oLibReplaceDS != null && oLibReplaceDS.getRowCount() > 0) {
        }
    }

    /**
     * Filled by column constant, so header order follows the same indices as the data source
     * columns.
     */
    private OneDDataSource getColumnHeaderDataSource () {
        String[] items = new String[MAX_COLUMNS];
        items[LIB_TYPE] = OisruUIResourceLoader.getString("S_LIB_UPGRADE_HDR_LIB_TYPE");
        items[LIBNAME] = OisruUIResourceLoader.getString("S_LIB_UPGRADE_HDR_NAME");
        items[CURRENT_VERSION] = OisruUIResourceLoader.getString("S_LIB_UPGRADE_HDR_CURR_VER");
        items[UPGRADE_ATTRIB] = OisruUIResourceLoader.getString("S_LIB_UPGRADE_HDR_UPGRADE_Y_N");
        items[AVAILABLE_VERSIONS] = OisruUIResourceLoader.getString("S_LIB_UPGRADE_HDR_CHNG_TO_VER");
        return (new ArrayOneDDataSource(items));
    }

    public void actionPerformed (ActionEvent e) {
    }

    ///////////////TabPanel Listener methods//////////
    public void tabPanelSelectionChanged (TabPanelEvent e) {
    }

    // selection is changing
    public void tabPanelSelectionChanging (TabPanelEvent e) {
        // ignore events other than the selection-changing one
        if (e.getID() != 2000) {
            return;
        }
        //commit the pending cell edit
        refresh();
    }

    public void refresh () {
        // Nothing to commit before a grid with rows has been built.
        if (oLibReplaceDS != null && oLibReplaceDS.getRowCount() > 0) {
            Cell cell = m_oGrid.getGrid().getFocusCell();
            Object data = null;

            // Only the two editable columns have handlers that can hold an uncommitted value; the
            // focused cell's edit is committed and written back so getReplaceLibs sees it.
            if (cell.column == AVAILABLE_VERSIONS) {
                data = inputHandlers[AVAILABLE_VERSIONS].commitEdit(m_oGrid.getGrid(),
                                                                    cell.column, cell.row);
            }
            if (cell.column == UPGRADE_ATTRIB) {
                data = inputHandlers[UPGRADE_ATTRIB].commitEdit(m_oGrid.getGrid(),
                                                                cell.column, cell.row);
            }
            // A null result writes nothing, leaving the stored value as it was.
            if (data != null) {
                m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
            }
        }
    }

    void onClickHelp () {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Returns null until createGrid has built a data source; otherwise a map from each current
     * library ID to its chosen replacement.
     */
    public Hashtable getReplaceLibs () {
        if (oLibReplaceDS != null) {
            return oLibReplaceDS.getReplaceLibs();
        }
        else {
            return null;
        }
    }

    /**
     * Same as above, but restricted to one library type index, 0 to 2.
     */
    public Hashtable getReplaceLibs (int libType) {
        if (oLibReplaceDS != null) {
            return oLibReplaceDS.getReplaceLibs(libType);
        }
        else {
            return null;
        }
    }

    public static void main (String[] args) {
    }
}
