package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

/*
    DESCRIPTION
       This class serves as panel for the main panel of the offset tab. This
       houses the Destination offset grid which contains the destinations with
       with there respective offsets.

    PUBLIC FUNCTION(S)
         OisugDestinationOffsetPage(Frame frame, OiscsInstallComponent comp)
         void setTabPanelListener(TabPanelListener listener)
         void itemStateChanged(ItemEvent e)
         void actionPerformed(ActionEvent e)
         void columnResized(TableEvent e)
         void columnResizing(TableEvent e)
         void rowDeselected(TableEvent e)
         void rowDeselecting(TableEvent e)
         void rowResized(TableEvent e)
         void rowResizing(TableEvent e)
         void rowSelected(TableEvent e)
         void rowSelecting(TableEvent e)
         void onAddOffset()
         void onEditOffset()

    PRIVATE FUNCTION(S)
         void initControls()
*/


public class OisugDestinationOffsetPage extends OisurDetailPanel
        implements OisuaIRefreshable, ActionListener,
                   TableRowSelectListener, TableResizeListener, ItemListener
{

    private TabPanelListener m_oShiftListener;
    private PushButton m_btnAddDestnOffset;
    private PushButton m_btnEditDestnOffset;
    private PushButton m_btnRemoveDestnOffset;
    private PushButton m_btnRemoveAllDestnOffset;
    private int        m_aiColSize[] = {100, 100};
    private OisugDestinationOffsetGrid     m_oOffsetGrid;
    private OiscsInstallComponent          m_oComponent;
    private Frame                          m_oFrame;


/*
   The constructor called by other classes
    PUBLIC FUNCTION(S)
         OisugDestinationOffsetPage(Frame frame, OiscsInstallComponent comp)
*/
    public OisugDestinationOffsetPage(Frame f, OiscsInstallComponent oComp)
    {
        // The buttons are built before the grid receives this page, so none of the set...Button
        // methods meets a null field while the grid is being constructed.
        m_btnAddDestnOffset = new PushButton(OisruUIResourceLoader.getString(
                                           "S_OFFSET_ADD"));
        m_btnEditDestnOffset = new PushButton(OisruUIResourceLoader.getString(
                                             "S_OFFSET_EDIT"));
        m_btnRemoveDestnOffset = new PushButton(OisruUIResourceLoader.getString(
                                                "S_REMOVE_FILES"));
        m_btnRemoveAllDestnOffset = new PushButton(
                                             OisruUIResourceLoader.getString(
                                             "S_REMOVE_ALL_FILES"));

        m_oOffsetGrid = new OisugDestinationOffsetGrid(oComp, this);
        m_oComponent = oComp;
        m_oFrame = f;
        // initControls reads m_oComponent, so the component must be assigned before this call.
        this.initControls();
    }

    /*
    initializes the controls of the grid
    PRIVATE FUNCTION(S)
         void initControls()
    */
    private void initControls()
    {
        this.setLayout(new BorderLayout());
        EwtContainer topPnl = new EwtContainer(new BorderLayout());
        EwtContainer pnlButtonBar = new EwtContainer(new FlowLayout());
        EwtContainer pnlButtonBar1 = new EwtContainer(new FlowLayout());
        pnlButtonBar.add(m_btnAddDestnOffset);
        pnlButtonBar.add(m_btnEditDestnOffset);
        pnlButtonBar1.add(m_btnRemoveDestnOffset);
        pnlButtonBar1.add(m_btnRemoveAllDestnOffset);
        m_btnAddDestnOffset.addActionListener(this);
        m_btnEditDestnOffset.addActionListener(this);
        m_btnRemoveDestnOffset.addActionListener(this);
        m_btnRemoveAllDestnOffset.addActionListener(this);
        // The Edit button has two listeners: this page opens the edit dialog, and the grid also
        // handles the same click.
        m_btnEditDestnOffset.addActionListener(m_oOffsetGrid);
        m_btnAddDestnOffset.setLeftmost(true);
        m_btnEditDestnOffset.setRightmost(true);
        m_btnRemoveDestnOffset.setLeftmost(true);
        m_btnRemoveAllDestnOffset.setRightmost(true);
        // The button row sits under the grid, with Add and Edit on the left and the two remove
        // buttons on the right.
        topPnl.add("West", pnlButtonBar);
        topPnl.add("East", pnlButtonBar1);
        this.add("Center", m_oOffsetGrid);
        this.add("South", topPnl);

        // For an imported component all four buttons start disabled, so offsets cannot be added,
        // edited or removed from this page.
        if (m_oComponent.isImported())
        {
            setEditButton(false);
            setRemoveButton(false);
            setRemoveAllButton(false);
            setAddButton(false);
        }
    }


    /*
    public override function implementing OisuaIRefreshable interface
    PUBLIC FUNCTION(S)
        void refresh()
    */
    public void refresh()
    {
    }

    /*
    public override function implementing OisuaIRefreshable interface
    PUBLIC FUNCTION(S)
        void enableControls(boolean bFlag)
    */
    public void enableControls(boolean bFlag)
    {
    }


    /*
    This function returns the datasource of the grid
    PUBLIC FUNCTION(S)
        TwoDDataSource getDataSource()
    */
    public TwoDDataSource getDataSource()
    {
        return m_oOffsetGrid.getDataSource();
    }

    /*
     PUBLIC FUNCTION(S)
        void setTabPanelListener(TabPanelListener listener)
    */
    public void setTabPanelListener(TabPanelListener listener)
    {
        m_oShiftListener = listener;
    }

    /*
     PUBLIC FUNCTION(S)
         void itemStateChanged(ItemEvent e)
    */
    public void itemStateChanged(ItemEvent evt)
    {

    }


    /*
     PUBLIC FUNCTION(S)
         void setEditButton(boolean bFlag)
    */
    public void setEditButton(boolean bFlag)
    {
        m_btnEditDestnOffset.setEnabled(bFlag);
    }


    /*
     PUBLIC FUNCTION(S)
         void setRemoveButton(boolean bFlag)
    */
    public void setRemoveButton(boolean bFlag)
    {
        m_btnRemoveDestnOffset.setEnabled(bFlag);
    }


    /*
     PUBLIC FUNCTION(S)
        void setRemoveAllButton(boolean bFlag)
    */
    public void setRemoveAllButton(boolean bFlag)
    {
        m_btnRemoveAllDestnOffset.setEnabled(bFlag);
    }


    /*
     PUBLIC FUNCTION(S)
         void setAddButton(boolean bFlag)
    */
    public void setAddButton(boolean bFlag)
    {
        m_btnAddDestnOffset.setEnabled(bFlag);
    }

    /*
     PUBLIC FUNCTION(S)
         void columnResized(TableEvent e)
    */
    public void columnResized(TableEvent e)
    {

    }


    /*
     PUBLIC FUNCTION(S)
         void columnResizing(TableEvent e)
    */
    public void columnResizing(TableEvent e)
    {

    }

    /*
     PUBLIC FUNCTION(S)
         void rowDeselected(TableEvent e)
    */
    public void rowDeselected(TableEvent e)
    {
    }

    /*
     PUBLIC FUNCTION(S)
         void rowDeselecting(TableEvent e)
    */
    public void rowDeselecting(TableEvent e)
    {
    }

    /*
     PUBLIC FUNCTION(S)
         void rowResized(TableEvent e)
    */
    public void rowResized(TableEvent e)
    {

    }

    /*
     PUBLIC FUNCTION(S)
         void rowResizing(TableEvent e)
    */
    public void rowResizing(TableEvent e)
    {

    }

    /*
     PUBLIC FUNCTION(S)
         void rowSelected(TableEvent e)
    */
    public void rowSelected(TableEvent e)
    {

    }

    /*
     PUBLIC FUNCTION(S)
         void rowSelecting(TableEvent e)
    */
    public void rowSelecting(TableEvent e)
    {

    }


    /*
     PUBLIC FUNCTION(S)
         void actionPerformed(ActionEvent e)
    */
    public void actionPerformed(ActionEvent e)
    {

        // A single event source matches at most one of these independent checks.
        if (e.getSource() == m_btnAddDestnOffset)
            onAddOffset();
        if (e.getSource() == m_btnEditDestnOffset)
            onEditOffset();

        if (e.getSource() == m_btnRemoveDestnOffset)
        {
            removeOffset();
            // The file map is flagged dirty once removeOffset returns, whatever the user chose in
            // the confirmation.
            OiscsFileMap o = m_oComponent.getFileMap();
            o.setDirty();
        }

        if (e.getSource() == m_btnRemoveAllDestnOffset)
        {
            removeAllOffsets();
            // The same holds for Remove All: the map is flagged dirty even if the user declines.
            OiscsFileMap o = m_oComponent.getFileMap();
            o.setDirty();
        }

    }


   /*
        PUBLIC FUNCTION(S)
            void onEditOffset()
   */

    public void onEditOffset()
    {

        // A null selection opens no dialog, and neither does a selection of more than one row;
        // editing works on a single row.
        int[] selectedRows = m_oOffsetGrid.getGrid().getGridSelection().getSelectedRows();
        if (selectedRows == null)
            return;

        if (selectedRows != null) {
            if (selectedRows.length > 1)
                return;
        }

        // adding a dialog to modify the offset

        OisugAddOffsetDialog dlgOffset =
            new OisugAddOffsetDialog(m_oFrame, m_oComponent,
                                      m_oOffsetGrid.getDataSource(), true, selectedRows[0]);

        dlgOffset.show();
        dlgOffset.requestFocus();

    }

    /*
        PUBLIC FUNCTION(S)
            void removeOffset()
    */
    public void removeOffset()
    {
        int[] selectedRows = m_oOffsetGrid.getGrid().getGridSelection().getSelectedRows();
        if (selectedRows == null)
            return;

        // The message starts with the remove confirmation. When the component variables are not
        // loaded yet, a second string is appended to it.
        String msg = OisruUIResourceLoader.getString("S_DS_ALERT_REMOVE");

        if(!m_oComponent.getIdentifierManager().isCompVariablesLoaded())
        {

        msg = msg + OisruUIResourceLoader.getString("S_DS_ALERT_LOAD_VARS");

        }

        OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );

        oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString(
                                              "S_CONFIRMATION"), 0, 3, 1);
        // Status 1 removes the selected rows. Status 2 returns without touching buttons or focus.
        // Any other status skips the removal but still runs the refresh below.
        switch (oAlert.getAlertStatus()) {

        case 1:
            OisugDestinationOffsetGridDataSource dSrc1 =
                (OisugDestinationOffsetGridDataSource)m_oOffsetGrid.getDataSource();

        dSrc1.removeDestOffsets(selectedRows);
        break;

        case 2:
        return;
        }

        // After a removal, focus goes to the first cell if the table still has rows and columns.
        // An empty table gets no focus request.
        m_oOffsetGrid.enableButtons();
        OisugDestinationOffsetGridDataSource dSrc1 =
        (OisugDestinationOffsetGridDataSource)m_oOffsetGrid.getDataSource();
        if( dSrc1.getRowCount() > 0 && dSrc1.getColumnCount() > 0 )
            m_oOffsetGrid.getGrid().requestFocus( 0, 0, null );

    }
    /*
        PUBLIC FUNCTION(S)
            void removeAllOffsets()
    */
    public void removeAllOffsets()
    {

        OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString(
                                      "S_DS_ALERT_REMOVE_ALL"),
                                      OisruUIResourceLoader.getString(
                                          "S_CONFIRMATION"), 0, 3, 1);
        // Status 1 empties the table and disables Edit, Remove and Remove All, while Add stays
        // enabled. Every other status leaves the table and buttons unchanged.
        switch (oAlert.getAlertStatus()) {

        case 1:

            OisugDestinationOffsetGridDataSource dSrc1 =
                (OisugDestinationOffsetGridDataSource)m_oOffsetGrid.getDataSource();

        dSrc1.removeAllDestOffsets();
        setEditButton(false);
        setRemoveButton(false);
        setRemoveAllButton(false);
        break;

        case 2:
        break;

        default:
        return;
        }

    }

    /* PUBLIC   FUNCTION(S)
            void onAddOffset()
    */

    public void onAddOffset()
    {
        // adding a dialog to create a new offset
        OisugAddOffsetDialog dlgOffset =
            new OisugAddOffsetDialog(m_oFrame, m_oComponent,
                                      m_oOffsetGrid.getDataSource());
        dlgOffset.show();
        dlgOffset.requestFocus();
        // Runs once show() returns. Button states are refreshed, and focus moves to column 0 of
        // the last row; with 4 rows that is row index 3.
        m_oOffsetGrid.enableButtons();
        OisugDestinationOffsetGridDataSource dSrc1 =
        (OisugDestinationOffsetGridDataSource)m_oOffsetGrid.getDataSource();

        if( dSrc1.getRowCount() > 0 && dSrc1.getColumnCount() > 0 )
            m_oOffsetGrid.getGrid().requestFocus( 0, dSrc1.getRowCount() - 1, null );
    }
}
