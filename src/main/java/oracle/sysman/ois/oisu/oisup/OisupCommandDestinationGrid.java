/*
 * Builds the page where a user edits the command and install location of a post-install tool for
 * each platform it supports, and chooses whether that command is given as an array. The
 * constructor only lays out the controls. setObject must supply the component and tool, and
 * initData then rebuilds the grid's data source from them. Cell edits go through cellEdited and
 * refresh into the data source, which stores them on the tool. onNext checks the commands, writes
 * the locations, and records the array choice on the tool. The Add Files button runs a file wizard
 * and then reloads the page so the location combo box can offer the new destinations.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupManager;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurDynamicComboBoxInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Grid page for the per-platform command and location of a config tool
 */
public class OisupCommandDestinationGrid extends OisurDetailPanel
    implements OisuaIRefreshable, ActionListener, TableEditListener
{
    // file arrays
    private OiscuUniqueVector   m_oFiles;
    private CellInputHandler    m_oSrcCellInputHandler;
    private CellInputHandler    m_oDestCellInputHandler;
    private OiscsFileGroup      m_oGroupOfFiles;
    /**
     * One input handler per column, indexed by PLATFORM, COMMAND and LOCATION, so its size
     * MAX_COLUMNS must match the column count.
     */
    private CellInputHandler[]  inputHandlers = new CellInputHandler[MAX_COLUMNS];
    /**
     * Starting pixel widths for the three columns, passed to the grid in initData; getColumnsWidth
     * overwrites them in place with the live widths.
     */
    private int[]               m_aiColSize = { 75, 100, 200 };
    private OisurSpreadTable    m_oGrid = null;
    private OneDDataSource      cds = null;
    private OneDDataSource      rds = null;
    /**
     * Rebuilt on every initData call, so it holds the rows for the tool last given to setObject;
     * it is null until then.
     */
    private OisupCommandDestinationGridDataSource ds;

    private PushButton          m_btnAddFiles;
    private Frame               m_oFrame;
    private OiscsInstallComponent m_oComponent;
    /**
     * Column indexes shared with the data source and used to index inputHandlers, ENABLE_COLUMNS
     * and each row's cells.
     */
    public static final int PLATFORM = 0;
    public static final int COMMAND = 1;
    public static final int LOCATION = 2;
    public static final int SIZE = 3;
    public static final int MAX_COLUMNS = 3;
    /**
     * Editable flags in column order: the platform column is read-only, while command and location
     * can be edited.
     */
    private static final boolean [] ENABLE_COLUMNS = new boolean [] {false,true,true};

    private OisurDynamicComboBoxInputHandler m_oComboBox;
    private OiscsPostInstallTool m_oPostInstall;
    private boolean isCommandStringValid = true;
    /**
     * The group keeps the two checkboxes mutually exclusive; index 0 means the command array is
     * not specified and index 1 means it is.
     */
    private  LWCheckboxGroup m_oCheckBoxForCommandArray;
    private  LWCheckbox []   m_oCheckBoxOptionsForCommandArray = new LWCheckbox[2];
    private  LWLabel         m_configType;
    private  EwtContainer    pnlAddFiles;
    /**
     * Command destination grid page
     * @param frame Frame
     * @param comp OiscsInstallComponent
     */
    public OisupCommandDestinationGrid(Frame frame, OiscsInstallComponent comp)
    {
        m_oComponent = comp;
        m_oFrame = frame;
        // Platform cells take no input and command cells take free text. Location cells use a
        // combo box whose items the data source fills for each row.
        inputHandlers[PLATFORM] = NullInputHandler.getCellInputHandler();
       	inputHandlers[COMMAND] = TextFieldInputHandler.getCellInputHandler();
       	m_oComboBox = new OisurDynamicComboBoxInputHandler();
    	inputHandlers[LOCATION] =m_oComboBox;

        // Builds the layout only; the grid has no data until setObject supplies a tool.
        initControls();
    }

	public void initData()
	{

        // The new data source reads the current component and tool; with a null tool it has no
        // rows.
        ds = new OisupCommandDestinationGridDataSource(m_oFrame, m_oComponent, m_oPostInstall);
        // The data source listens to the location combo box so that selectionGained can load that
        // row's destination list as the box's items.
        m_oComboBox.addSelectListener(ds);
        // m_oGrid is null only if creating it in initControls failed.
        if (m_oGrid == null)
            return;

		try
		{
    		// Gives the grid the column count, headers, data source, handlers, editable flags and
    		// widths. If this throws, the error is only logged and the relayout below still runs.
    		m_oGrid.initData(MAX_COLUMNS,
					    	 getColumnHeaderDataSource(),
					    	 null,
    					     ds,
    					     inputHandlers,
    		                 ENABLE_COLUMNS,  //to make cells non editable in the table
                             m_aiColSize,
                             "Click me to sort ",
                    		 7,
                    		 true,
                                 true,
                                 false);
		}
		catch (OiscuTextException e)
		{
			OiscuDebug.log(e.getMessage());
		}
		// Both the table wrapper and its inner grid are laid out again so the new rows appear.
		m_oGrid.validate();
		m_oGrid.repaint();
		m_oGrid.getGrid().validate();
		this.repaint();


	}

	private void initControls()
	{
		setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
		setLayout(new BorderLayout(5, 5));


		try
		{

            // If creation throws, the error is only logged and m_oGrid stays null.
            m_oGrid = new OisurSpreadTable();
		}
		catch (OiscuTextException exception)
		{
    		OiscuDebug.log(exception);
		}
		pnlAddFiles = new EwtContainer();
		pnlAddFiles.setLayout(new BorderLayout(5,5));

        //Create a 'Add Files...' button
        m_btnAddFiles = OisurUIWidgetFactory.getButton("S_MENU_ADD_FILES_TO_GROUP",
                                                       OisurUIWidgetFactory.BUTTON_LEFTMOST |
                                                       OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        //Add actionlistener to this button
       	m_btnAddFiles.addActionListener(this);
   	// Registers this page so that cellEdited can push each finished edit into the data source.
   	m_oGrid.addEditListener(this);
//Create a panel for the button
        EwtContainer m_pnlButtonContainer = new EwtContainer();
        m_pnlButtonContainer.setLayout(new BorderLayout(5, 5));

        m_pnlButtonContainer.add(BorderLayout.NORTH, m_btnAddFiles);
        // The grid sits at the top of this panel with the button to its left; updateConfigToolType
        // hides the whole panel for Java tools.
        pnlAddFiles.add(BorderLayout.NORTH, m_oGrid);
        pnlAddFiles.add(BorderLayout.WEST, m_pnlButtonContainer);
        EwtContainer m_pnlCommandOptions = new EwtContainer ();
        // Four rows: the tool type label, the description, then the two checkboxes.
        m_pnlCommandOptions.setLayout (new GridLayout (4, 1, 0, 0));
        m_oCheckBoxForCommandArray = new LWCheckboxGroup ();
        // The "not specified" option starts selected; setObject then sets both states from the
        // tool.
        m_oCheckBoxOptionsForCommandArray[0] =  new LWCheckbox (OisruUIResourceLoader.getString("S_CONFIG_COMMAND_ARRAY_NOTSPECIFIED"),
                                                                 m_oCheckBoxForCommandArray , true);
        m_oCheckBoxOptionsForCommandArray[1] =  new LWCheckbox (OisruUIResourceLoader.getString("S_CONFIG_COMMAND_ARRAY_SPECIFIED"),
                                                                m_oCheckBoxForCommandArray , false);

        m_configType = new LWLabel ();
        LWLabel m_description           = new LWLabel (OisruUIResourceLoader.getString("S_CONFIG_COMMAND_ARRAY_DESC"));
                 m_pnlCommandOptions.add(m_configType);
                 m_pnlCommandOptions.add(m_description);
                 m_pnlCommandOptions.add (m_oCheckBoxOptionsForCommandArray [0]);
                 m_pnlCommandOptions.add (m_oCheckBoxOptionsForCommandArray [1]);

        this.add(BorderLayout.NORTH, m_pnlCommandOptions);
	    this.add(BorderLayout.CENTER, pnlAddFiles);

        // Select the first row.
        if (ds != null && ds.getRowCount() > 0)
        {
            m_oGrid.setRowSelected(0, true);
        }
    }
    /**
     * Stores the component and tool, then rebuilds the grid data. It must run before onNext or Add
     * Files, which use the tool and the data source. tool must not be null, because
     * isCommandArraySupported is called on it.
     */
    public void setObject(OiscsInstallComponent comp, OiscsPostInstallTool tool)
    {
        m_oComponent = comp;
        m_oPostInstall = tool;
        // re-init
        initData();
        // Select the first row.
        if (m_oPostInstall !=null && ds != null && ds.getRowCount() > 0)
        {
            m_oGrid.setRowSelected(0, true);
        }
        // Copies the tool's command-array flag onto the checkboxes, leaving exactly one of them
        // selected.
        if (tool.isCommandArraySupported())
        {
            m_oCheckBoxOptionsForCommandArray[1].setState(true);
            m_oCheckBoxOptionsForCommandArray[0].setState(false);
        }
        else
        {
            m_oCheckBoxOptionsForCommandArray[1].setState(false);
            m_oCheckBoxOptionsForCommandArray[0].setState(true);
        }

    }

    /**
     * Same as setObject(comp, tool), but hides the 'Add Files' button.
     */
    public void setObject(OiscsInstallComponent comp, OiscsPostInstallTool tool, boolean modify)
    {
        // The button is hidden before the reload; the modify flag itself is never read.
        m_btnAddFiles.setVisible(false);
        setObject(comp, tool);
    }


    /**
     * @return true if the page cannot be left because commands are missing
     */
    public boolean onNext()
    {
	// refresh first pushes the focused cell's value into the data source, so an edit still on
	// screen is counted by the check.
	refresh();
	// For native tools every row needs a non-empty command; Java tools always pass this check.
	if (!ds.areCommandsSpecified())
	{
	    OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_COMMAND_VALUES_NOT_SPECIFIED"));
	    // Returning true keeps the user on this page.
	    return true;
	}

        // Writes every row's location onto the tool before the command-array choice is recorded.
        ds.onNext();

        // The selected checkbox is stored on the tool as the string "false" for index 0 or "true"
        // otherwise.
        LWCheckbox cbSelected = m_oCheckBoxForCommandArray.getSelectedCheckbox();

        if (cbSelected == m_oCheckBoxOptionsForCommandArray[0])
        {
            m_oPostInstall.setCommandArraySupported("false");
        }
        else
        {
            m_oPostInstall.setCommandArraySupported("true");
        }
        return false;
    }

	public void enableControls(boolean b)
	{
        m_oGrid.setEnabled(b);
        m_btnAddFiles.setEnabled(b);
	}

    /**
     * @return OneDDataSource
     */
    private OneDDataSource getColumnHeaderDataSource()
    {
        // Header labels in column order, which must stay aligned with PLATFORM, COMMAND and
        // LOCATION.
        String[] items =
        {
            "Platform",
            "Command",
            "Location",

        };
        return new ArrayOneDDataSource(items);
    }

	/**
 	* @param evt ActionEvent
 	*/
	public void actionPerformed(ActionEvent evt)
	{
    	if (evt.getSource() == m_btnAddFiles)
    	{
            onAddFile();
    	}
	}

	private void onAddFile()
	{
	    // The busy cursor stays on through the wizard and the reload, and is restored at the end.
	    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
	    oCM.setBusyCursor();
	    OisugFileGroupManager oFGM = new OisugFileGroupManager(m_oFrame);
	    // The wizard may add files to the component, which changes the destinations found for each
	    // command.
	    oFGM.onAddFilesWizard(m_oComponent);
        requestFocus();
        // Rebuilds the data source from the updated component. updateDestinationLists then sets
        // each row's location cell to the first entry of its new list, on the row only and not on
        // the tool.
        this.setObject(m_oComponent, m_oPostInstall);
        this.ds.updateDestinationLists();
	    oCM.restoreCursor();
	}

    public int[] getColumnsWidth()
    {
    // Reads the live widths into m_aiColSize and returns that same array, so later initData calls
    // keep the user's column sizes.
    Grid grid   = m_oGrid.getGrid();
    for (int i = 0; i < m_aiColSize.length; i++)
        m_aiColSize[i] = grid.getColumnWidth(i);

        return m_aiColSize;
    }
    public  void refresh()
    {
        // Does nothing until setObject has supplied a tool, or if the grid was never built.
        if (m_oPostInstall == null || inputHandlers == null || m_oGrid == null || m_oGrid.getGrid() == null)
            return;

        Cell cell = m_oGrid.getGrid().getFocusCell();
        Object data = null;
        // Set the focused cell's data explicitly in the grid's data source again.
        if (cell.column == LOCATION) //Destination column
        data =  ds.getData(cell.column, cell.row);
        if (cell.column == COMMAND) //Command column
        data = ds.getData(cell.column, cell.row);
        if (data != null && m_oGrid.getGrid().getDataSource() != null)
        m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);

    }

    public void updateConfigToolType (OiscsPostInstallTool tool)
    {
        // Java tools need no command (areCommandsSpecified passes them), so the grid and the Add
        // Files button are hidden for them.
        if (tool.isJavaTooltype ())
        {
            m_configType.setText (OisruUIResourceLoader.getString ("S_CONFIG_TYPE_JAVA"));
            pnlAddFiles.setVisible (false);
        }
        else
        {
            m_configType.setText (OisruUIResourceLoader.getString ("S_CONFIG_TYPE_NATIVE"));
            pnlAddFiles.setVisible (true);
        }
    }
    /**
     * @param args String[]
     */
    public static void main(String[] args)
    {
        Frame f = new Frame("Hi Grid");
        int [] plats = {912,453};
        OiscuUniqueVector files= new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
        try {
        files.addElement(new OiscsFile("c:\\first", "c:\\firstDest",
                                        plats,
                                        null));
        files.addElement(new OiscsFile("c:\\second", "c:\\secondDest",
                                       plats,
                                       null));
        }catch (OiscuCannotAddException exp) {}

        // Shows the page with a null component and no tool, so the grid stays empty.
        OisupCommandDestinationGrid grid = new OisupCommandDestinationGrid(f,
                (OiscsInstallComponent)null);
        f.add(grid);
        f.setSize(480, 320);
        f.show();
    }

    public void cellEditing(TableEvent e) {

    }
/**
 * Commits each finished cell edit at once, so the tool holds the value before any other action
 * reads it.
 */
public void cellEdited(TableEvent e) {
       refresh ();

}
}
