/*
 * Builds a wizard panel that lists components in a two-column, read-only grid (display name,
 * version) and lets the user add more with Open and Import buttons. The constructor takes the
 * component manager's current components and wraps them in an OisuhPatchesGridDataSource, then
 * init lays out the widgets: the description label at the north, the button bar at the south and
 * the grid in the centre. After each button action, actionPerformed enables the wizard page's
 * advance flag only if the data source has at least one row. validateFields shows an alert when no
 * row is selected. setValues turns the first selected row's component into an OiscsPatch, which
 * getObject then returns.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.wizard.WizardPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 *      This class is used in the Deploy Solution Wizard for adding patches.
 */

public class OisuhPatchesGrid extends EwtContainer implements OisuaIRefreshable,
        ActionListener
{
    /*
     *Members
     */
    private PushButton                 m_btnSelectAll,
                                       m_btnDeselectAll;
    /**
     * Owner frame for the alert dialogs, also handed to every data source this class creates.
     */
    private Frame                      m_oFrame;
    private PushButton                 m_oOpenButton,
                                       m_oImportButton;
    private ScrollBox                  m_oScrollBox = null;
    /**
     * Components given to the data source at construction and replaced by setObject.
     */
    private OiscuUniqueVector          m_oComponents,
                                       m_oSelectedComps;


    private OisuaComponentManager      m_oComponentManager;
    private OisurSpreadTable           m_oGrid = null;

    /**
     * One handler per column, indexed by NAME and VERSION; refresh uses only the NAME entry.
     */
    private CellInputHandler[]         m_oCellInputHandlers;
    MultiLineLabel m_descLabel;
    private String                     m_sDescText = " ",
                                       m_sBorderText = " ";

    /**
     * Passed on to each data source created in the constructor and in setObject.
     */
    private boolean                    m_bAllCompsSelect = false;
    private Vector                     comps;

    /**
     * Row model the grid reads from; setObject replaces it with a new instance before init
     * rebuilds the grid around it.
     */
    private OisuhPatchesGridDataSource m_dataSource;
    private OneDDataSource             m_colds;


    /**
     * for wizardFw
     */
    private WizardPage                 m_wizardPage;


    /**
     * Result of the last successful setValues; stays null until then.
     */
    private OiscsPatch                 m_oPatch;
    String[] arr;
    /**
     * Column sizes handed to the spread table, name column first, then version.
     */
    private int[]                      colSize = { 250, 100 };

    /**
     * Column indexes; they follow the header order from getColumnHeaderDataSource and the data
     * source's own NAME and VERSION constants.
     */
    private static final int           NAME = 0;
    private static final int           VERSION = 1;
    private static final int           NCOLS = 2;

    /**
     *      Constructor
     *
     *      @param parent Parent Frame
     *      @param allComps whether all components may be selected
     *      @param cm component manager supplying the components
     */
    public OisuhPatchesGrid(Frame parent, boolean allComps,
            OisuaComponentManager cm)
    {
        super();

        int i = 0;

        m_oFrame = parent;
        m_oComponentManager = cm;
        m_oComponents = m_oComponentManager.getComponents();
        m_bAllCompsSelect = allComps;
        // The true argument is the data source's editable flag; the cells still cannot be edited,
        // because init gives both columns a NullInputHandler.
        m_dataSource = new OisuhPatchesGridDataSource(parent, m_oComponents,
                true, allComps);
        // Headers must exist before init, because init passes them straight to the spread table.
        m_colds = getColumnHeaderDataSource();

        init();
    }


    public void setBorderText(String text)
    {
        m_sBorderText = text;
    }


    public void setDescText(String text)
    {
        m_sDescText = text;
        // Relies on init having created m_descLabel, which the constructor guarantees. A later
        // init, for example through setObject, resets the text to the resource string.
        m_descLabel.setText(m_sDescText);
    }


    private void init()
    {
        setBorderPainter(UIManager
                .createGroupBoxPainter(OisruUIResourceLoader
                        .getString("S_AVALIABLE_COMP_FOR_PATCH")));
        setLayout(new BorderLayout(3, 3));

        // When init runs again from setObject, the old grid is removed first so the centre of the
        // BorderLayout holds only the new one.
        if (m_oGrid != null)
        {
            remove(m_oGrid);
            m_oGrid = null;
        }

        // Both columns get a null input handler, so grid cells cannot be typed into.
        m_oCellInputHandlers = new CellInputHandler[2];
        m_oCellInputHandlers[0] = NullInputHandler.getCellInputHandler();
        m_oCellInputHandlers[1] = NullInputHandler.getCellInputHandler();
        
        m_sDescText = OisruUIResourceLoader
                .getString("S_COMPONENT_SELECTION_PATCH");
        m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                m_sDescText);
        add("North", m_descLabel);
        
        m_oOpenButton = OisurUIWidgetFactory.getButton("S_DEP_WIZ_COMP_SEL_OPEN");
        m_oImportButton = OisurUIWidgetFactory
                .getButton("S_DEP_WIZ_COMP_SEL_IMPORT");
        // This object listens to both buttons; actionPerformed tells them apart by comparing the
        // event source.
        m_oOpenButton.addActionListener(this);
        m_oImportButton.addActionListener(this);
        ButtonBar pButtons = new ButtonBar();
        pButtons.add(m_oOpenButton);
        pButtons.add(m_oImportButton);

        add("South", pButtons);
        if (m_bAllCompsSelect)
            ;

        // Neither column is enabled for editing in the spread table.
        boolean enableCols[] =
            { false, false };

        try
        {
            m_oGrid = new OisurSpreadTable(NCOLS, m_colds, null, m_dataSource,
                    null, enableCols, colSize, null, 80, true, true, false);
            // Preselects the first row so that setValues and getSelectedComponent find a selection
            // without a click. The cast assumes the table uses single-row selection.
            SingleRowSelection gridSel = (SingleRowSelection) m_oGrid
                    .getSelection();
            gridSel.setRowSelected(0, true);

        }
        catch (OiscuTextException e)
        {
            // A failure to build the table is only logged; no alert is shown.
            OiscuDebug.log(e);
        }
        add("Center", m_oGrid);
    }


    public void setWizardPage(WizardPage page)
    {
        // Only turns advancing off, and only when the grid is empty. With one or more rows, the
        // page's current state is left as it is.
        m_wizardPage = page;
        // enable wizard Next button accordingly
        if (m_dataSource.getRowCount() > 0)
        {
            // Base components are present
        }
        else
        {
            if (m_wizardPage != null)
            {
                // Base components are not present, so disable the "Next"
                // button
                m_wizardPage.setCanAdvance(false);
            }
        }
    }


    public void actionPerformed(ActionEvent e)
    {
        // The busy cursor is restored at the very end of this method.
        OisuaCursorManager cm = OisuaCursorManager.getCursorManager();
        cm.setBusyCursor();

        // Both buttons and the Next action stay disabled while the manager call runs. Next is
        // re-enabled below only if rows exist.
        m_oOpenButton.setEnabled(false);
        m_oImportButton.setEnabled(false);
        // deactivate wizard Next button until user selects a component
        if (m_wizardPage != null)
            m_wizardPage.setCanAdvance(false);

        if (e.getSource() == m_oOpenButton)
        {
            // A null from openComponent adds nothing, because addComponent returns early on null.
            m_dataSource
                    .addComponent(this.m_oComponentManager.openComponent());
        }
        else if (e.getSource() == m_oImportButton)
        {
            // Each returned element is cast to OiscsInstallComponent and added on its own; the
            // unique vector silently drops any element it rejects.
            Vector oComps = m_oComponentManager
                    .importInstallUnit(0);

            if (oComps != null)
            {
                int n = oComps.size();

                for (int i = 0; i < n; i++)
                {
                    m_dataSource.addComponent((OiscsInstallComponent) oComps
                            .elementAt(i));
                }
            }
        }

        m_oOpenButton.setEnabled(true);
        m_oImportButton.setEnabled(true);

        // With an empty grid, Next stays disabled from the step above.
        if (m_dataSource.getRowCount() > 0)
        {
            // activate wizard Next button
            if (m_wizardPage != null)
                m_wizardPage.setCanAdvance(true);
        }

        // request focus
        requestFocus();
        // Selection always goes back to row 0, not to the row that was just added.
        m_oGrid.setRowSelected(0, true);
        cm.restoreCursor();
    }


    // Dummy implementation of  OisuaIRefreshable interface.
    public boolean validateComps()
    {
        // Always returns false.
        return false;
    }


    /**
     *      Creates the patch from the selected component.
     *
     *      @return 0 on success, -1 otherwise
     */
    public int setValues()
    {
        int oSelRow[];

        // get grid selection
        SingleRowSelection gridSel = (SingleRowSelection) m_oGrid
                .getSelection();
        // No selection, or an empty one, gives -1 and leaves m_oPatch unchanged.
        oSelRow = gridSel.getSelectedRows();

        if (oSelRow == null || oSelRow.length == 0)
            return -1;
        else
        {
            // Only the first selected index is used; a null component from an out-of-range index
            // also gives -1.
            OiscsInstallComponent oComp = m_dataSource
                    .getComponentAt(oSelRow[0]);

            if (oComp != null)
            {
                try
                {
                    // The patch is built from the component's property set. If construction fails,
                    // the message is shown in an error alert and the previous patch is kept.
                    m_oPatch = new OiscsPatch(oComp.getCompProperties());
                }
                catch (OiscuTextException e)
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.
                            getString("S_ERROR"), 0, 1);
                    
                    return -1;
                }
            
            }
            else
                return -1;
        }
        
        return 0;
    }


    /**
     * Does the same selection lookup as setValues but builds no patch; returns null when nothing
     * is selected.
     */
    public OiscsInstallComponent getSelectedComponent()
    {
        // get grid selection
        SingleRowSelection gridSel = (SingleRowSelection) m_oGrid
                .getSelection();
        int oSelRow[] = gridSel.getSelectedRows();

        if (oSelRow == null || oSelRow.length == 0)
            return null;
        else
        {
            OiscsInstallComponent oComp = m_dataSource
                    .getComponentAt(oSelRow[0]);
            return oComp;
        }
    }


    public boolean validateFields()
    {
        // get grid selection
        SingleRowSelection gridSel = (SingleRowSelection) m_oGrid
                .getSelection();
        // Reports a missing selection to the user, whereas setValues and getSelectedComponent only
        // return a failure value.
        int oSelRow[] = gridSel.getSelectedRows();

        if (oSelRow == null || oSelRow.length == 0)
        {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert
                    .displayProgressMessage(OisruUIResourceLoader
                            .getString("S_NO_COMP_SELECTED"),
                            OisruUIResourceLoader.getString("S_ERROR"),
                            0, 1);
            return false;
        }
        return true;
    }


    public OiscsPatch getObject()
    {
        // Null until setValues has returned 0 at least once.
        return m_oPatch;
    }


    public void setObject(Object oObject)
    {
        // The object must be an OiscuUniqueVector, or the cast throws ClassCastException.
        m_oComponents = (OiscuUniqueVector) oObject;
        m_dataSource = new OisuhPatchesGridDataSource(m_oFrame, m_oComponents,
                true, m_bAllCompsSelect);
        // Rebuilds the layout around the new data source; this also resets the description text to
        // the resource string.
        init();
    }


    private OneDDataSource getColumnHeaderDataSource()
    {
        // Header labels are literal strings, in NAME, VERSION order.
        String[] items = { "Component",
                           "Version"};
        return new ArrayOneDDataSource(items);
    }


    /**
     * Commits a pending edit only when the focus cell is in the NAME column. A non-null result is
     * written back through the grid's data source at the same cell.
     */
    public void refresh()
    {
        // get focus cell
        Cell cell = m_oGrid.getGrid().getFocusCell();
        Object data = null;

        if (cell.column == NAME)
            data = m_oCellInputHandlers[NAME].commitEdit(m_oGrid.getGrid(),
                    cell.column, cell.row);

        if (data != null)
        {
            m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row,
                    data);
        }
    }
}
