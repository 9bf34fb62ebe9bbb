package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

/**
 *  Base panel that shows the files in a spread table next to a
 *  shuttle for classifying them.
 */
public abstract class OisugFileClassificationPanel extends EwtContainer
        implements ShuttleListener,
                       GridRowSelectListener {

    // Components of the Panel
    /**
     *  Header label of the right side of the shuttle
     */
    protected LWLabel m_labelRHSShuttle;
    /**
     * initControls hands these labels to the shuttle and the panel. Subclasses must assign them
     * before calling it, because this class never creates them.
     */
    protected LWLabel m_labelLHSShuttle;
    protected MultiLineLabel m_labelNameText;

    // Remaining components
    /**
     *  List on the right side of the shuttle.
     */
    protected LWList m_listRHSShuttle;

    /**
     * List on the left side of the shuttle.
     */
    protected LWList m_listLHSShuttle;
    protected ListPicker m_allListPicker;
    protected ListPicker m_selectedListPicker;
    protected OisurSpreadTable m_filesList;
    protected ScrollBox m_sbList;
    protected Shuttle m_shuttle;

    protected OiscsFileGroup m_oFileGroup = null;
    protected OiscsInstallComponent m_oComponent;
    protected Frame m_oFrame;

    protected OiscuUniqueVector m_oFiles;
    protected OiscuUniqueVector m_shuttleRHSData;
    protected OiscuUniqueVector m_shuttleLHSData;
    protected OisugFilesClassfnDataSource m_fileDataSource;

    /**
     * The widths are indexed by PLAT_SPECIFIED, LANG_SPECIFIED and SOURCE, so the array length
     * must equal MAX_COLUMNS.
     */
    protected int[] m_aiColSize = new int[]{10, 10, 200};

    /**
     * These indices place the column headers and the widths. They must run from 0 to MAX_COLUMNS -
     * 1.
     */
    public static final int PLAT_SPECIFIED = 0;
    public static final int LANG_SPECIFIED = 1;
    public static final int SOURCE = 2;

    public static final int MAX_COLUMNS = 3;

    /**
     * The arguments are not stored. Subclasses set m_oFrame, m_oComponent and the labels
     * themselves.
     */
    public OisugFileClassificationPanel(Frame f, OiscsInstallComponent oComp) {

    }

    /**
     * Method to initialise the controls of the panel.
     */
    protected void initControls() {
        setLayout(new BorderLayout());
        LWContainer gridPanel = new LWContainer();
        gridPanel.setLayout(new GridLayout(1, 2, 5, 5));

        m_shuttle = new Shuttle();
        m_listLHSShuttle = new LWList(5, true);
        m_listRHSShuttle = new LWList(5, true);
        m_allListPicker = new ListPicker(m_listLHSShuttle);
        m_selectedListPicker = new ListPicker(m_listRHSShuttle);
        m_shuttle.setFromPicker(m_allListPicker);
        m_shuttle.setToPicker(m_selectedListPicker);
        m_shuttle.setFromHeader(m_labelLHSShuttle);
        m_shuttle.setToHeader(m_labelRHSShuttle);
        m_shuttle.addShuttleListener(this);
        // Reordering is off, so the shuttle lists keep the order they were filled in.
        m_shuttle.setReorderingAllowed(false);

        String sMsg = OisruUIResourceLoader.getString("S_FILE_ALL");
        LWLabel labelFilesList = new LWLabel(sMsg);

        try {

            m_filesList = new OisurSpreadTable(
                    MAX_COLUMNS, // Number of columns
                    getColumnHeaderDataSource(), // Column header data source
                    null,
                    null,
                    null,
                    null,
                    m_aiColSize, // Desired column size
                    null,
                    10, // The number of rows to display
                    true,
                    true,
                    true);

        } catch (OiscuTextException e) {
            // A failure here is only logged, which leaves m_filesList null for the getGrid call
            // that follows.
            OiscuDebug.log(e);
        }

        Grid grid = m_filesList.getGrid();
        grid.addRowSelectListener(this);

        LWContainer listPanel = new LWContainer();
        listPanel.setLayout(new BorderLayout());

        listPanel.add("North", labelFilesList);
        listPanel.add("Center", m_filesList);

        gridPanel.add(listPanel);
        gridPanel.add(m_shuttle);

        add("North", m_labelNameText);
        add("Center", gridPanel);

    }

    /**
     * Method to initialise the data in the panels.
     */
    protected void initData() {
        Grid grid = m_filesList.getGrid();

        // The first row is selected only when the grid has rows. An empty grid is left with no
        // selection.
        if (grid != null && grid.getRowCount() > 0) {
            GridSelection sel = grid.getGridSelection();
            sel.setRowSelected(0, true);
        }
    }

    /**
     * returns the DataSource to be used for the column header in
     * the files spread table.
     *
     * @return The <code>OneDDataSource</code> that contains the
     * column headers.
     */
    protected OneDDataSource getColumnHeaderDataSource() {
        String[] items = new String[MAX_COLUMNS];

        // The two narrow flag columns are headed by "*".
        items[PLAT_SPECIFIED] = "*";
        items[LANG_SPECIFIED] = "*";
        items[SOURCE] = "Source";

        return new ArrayOneDDataSource(items);
    }

    /**
     * Set the object to be used to display the data.
     *
     * @param fileGroup The file group.
     *
     * @param files The files belonging to this file group and component
     * that will be used to derive the view to be displayed.
     */
    public abstract void setObject(OiscsFileGroup fileGroup, OiscuUniqueVector files);

    /**
     * This method takes care of setting the values of the panel.
     *
     * @return boolean true if set is properly
     */
    public abstract boolean setValues();

    /**
     * Method validate fields.
     */
    public abstract boolean validateFields();

    public static void main(String[] args) throws Exception {
        OiscsInstallComponent oComponent = null;
    }
}
