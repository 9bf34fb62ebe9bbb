package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Expression editor panel will be shown as part of the selected tool tab
 */
public class OisupConfigToolPropPanel extends OisurDetailPanel
        implements TableResizeListener, TableRowSelectListener
{

    /**
     * All our states ....(context of panel's current state)
     */
    private int m_iMode = 1;

    /**
     * The container Frame.
     */
    private Frame m_oFrame;

    /**
     * The name of the argument being edited in the Grid.
     */
    private String m_sArgSel;

    /**
     * The PostInstallTool object, whose arguments we are editing.
     */
    private OiscsPostInstallTool m_oPostInstall;

    /**
     * The component being processed.
     */
    private OiscsInstallComponent m_oComponent;

    /**
     * The static label for the argument list.
     */
    private MultiLineLabel m_lblArgStatic;

    /**
     * The static label for description
     */
    private MultiLineLabel m_lblDescription;

    /**
     * The type of argument.
     */
    private int m_iArgType = 0;

    /**
     * Column header selection.
     */
    static final int ARGUMENT = -1;
    static final int NAME     = 0;
    static final int TYPE     = 1;
    static final int MAX_COLUMNS = 2;

    /**
     * The table with the list of arguments.
     */
    private OisurSpreadTable m_oArguments;

    /**
     * The layout containers.
     */
    private EwtContainer m_pRCen, m_pCenter, m_pRhs, m_pLhs;

    /**
     * The panel for arguments and their label.
     */
    private EwtContainer m_pArgData;

    /**
     * The static label for the expression editor.
     */
    private MultiLineLabel m_lblExpnEditor;

    /**
     * The expression editor single control
     */
    private OisueExpressionEditor m_pExpnEditor;

    /**
     * The controller for the expression editor.
     */
    private OisueController m_oController;

    /**
     * Vector of arguments supported by this Post Install Tool.
     */
    private Vector m_oSupportedArgsList;

    private OisupConfigToolPropDataSource m_twoDDataSource;

    /**
     * Flags telling which columns of the table are editable.
     */
    private static final  boolean   ENABLE_COLUMNS[] = {
        false        , false
    };

    /**
     * Array of values that stores widths of each column in the table.
     */
    private int m_aiColSize[] = new int[]
    {150, 100};

    /**
     * Boolean flag to indicate whether we have already initialized
     */
    private boolean bAlreadyInitialized = false;


    // Flag to indicate whether we want to show messagePopups on changing rows
    // first time we should not show that dialog, to show errors on close,
    // but from second row selection we should show it, if any errors encountered.
    private boolean m_bShowErrorsOnCompile = false;

    String m_sCurrProp = new String();

    /**
    * Property Dialog constructor.
    * Creates the shell dialog and controls based on the type and mode.
    *
    * @param parent The container Frame for the dialog.
    * @param comp The component to be processed.
    * @param mode The current mode.
    */
    public OisupConfigToolPropPanel(Frame parent, OiscsInstallComponent comp,
            int mode)
    {
        // The frame is kept as the parent for the expression editor built in initControls and for
        // the error alerts shown when an argument is saved.
        m_oFrame = parent;
        m_oComponent = comp;
        m_iMode = mode;
        // Initialize list of supported args
        m_oSupportedArgsList = new Vector();

        // initControls must run before addListeners, which registers on the argument table it
        // creates.
        initControls();
        addListeners();
    } // end constructor


    private void addListeners()
    {
        m_oArguments.addRowSelectListener(this);
        m_oArguments.addResizeListener(this);
    }

    /**
    * Initializes the controls.
    */
    private void initControls()
    {
        m_lblArgStatic =
                OisurUIWidgetFactory.getMultiLineLabel("S_ACTION_WIZ_ARGNAME");

        // If the table cannot be built, m_oArguments stays null; setGrid then skips filling it,
        // but addListeners and other table calls do not check.
        try
        {
            m_oArguments = new OisurSpreadTable();
        }
        catch (OiscuTextException te)
        {
        }

        m_lblDescription = OisurUIWidgetFactory.getMultiLineLabel();

        m_lblExpnEditor =
                OisurUIWidgetFactory.getMultiLineLabel("S_ACTION_WIZ_EDITORLABEL");
        // The controller and editor are linked both ways: the editor gets the controller, and the
        // controller gets the editor as its editor and message listener.
        m_oController = new OisueController(m_oComponent, null, false, null, 0,
                null, null);
        m_pExpnEditor =
                new OisueExpressionEditor(m_oFrame, true, false, m_oComponent,
                        m_oController, null, false, null, null);
        m_oController.setEditor(m_pExpnEditor);
        m_oController.setMessageListener(m_pExpnEditor);
    }

    // Intialize data - arg list
    private void initArgListControls()
    {

        m_pLhs = new EwtContainer();
        m_pLhs.setLayout(new BorderLayout(5, 5));
        m_pLhs.add("North", m_lblArgStatic);
        m_pLhs.add("Center", m_oArguments);
    }

    /**
    * Refreshes the dialog values from the new component.
    *
    * @param comp The new component.
    */
    public void initDialog(OiscsInstallComponent comp,
            OiscsPostInstallTool opit, int mode)
    {
        m_iMode = mode;
        m_oPostInstall = opit;
        m_oComponent = comp;
        // Resetting both flags means the first row selection after this call does not save into an
        // argument. The next selection saves without alerts, and only later selections show
        // compile errors.
        bAlreadyInitialized = false;
        m_bShowErrorsOnCompile = false;

        // The membership of controller to Expr Editor must be initialized
        // before using it anywhere.
        m_oController.setComponent(comp);
        m_pExpnEditor.setComponent(comp);

        if (opit != null && comp != null)
        {
            m_oSupportedArgsList = m_oPostInstall.getArguments(m_iMode);

        }

        // setGrid selects row 0 when there are arguments, and getSelectedProperty and
        // initFirstTime below rely on that.
        setGrid();

        // The label, table and editor widgets are reused across calls; this detaches them and
        // drops the old center container before new containers are built.
        removeAllControls();

        setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        setLayout(new BorderLayout(5, 5));

        m_pCenter = new EwtContainer();
        m_pCenter.setLayout(new GridLayout(1, 2, 5, 5));

        initArgListControls();

        initGeneralControls();

        m_pCenter.add(m_pLhs);
        m_pCenter.add(m_pRhs);

        add("Center", m_pCenter);

        initArgList();

        // With no arguments the editor is given a null editable and all its controls are disabled.
        if (m_oSupportedArgsList.size() > 0)
        {
            m_lblDescription.setText(getDescription(getSelectedProperty()));
            if(m_pExpnEditor != null)
            {
		m_pExpnEditor.setAllControl(true);
            }
        }
        else
        {
            if(m_pExpnEditor != null)
            {
                m_lblDescription.setText("");
		m_oController.setEditable(null);
		m_pExpnEditor.setAllControl(false);
            }
        }
        // This loads the value of row 0 into the editor without waiting for a row selection event.
        initFirstTime();
    }

    public void enableControls(boolean bEnable)
    {
        m_oArguments.setEnabled(bEnable);
        m_pExpnEditor.setEnabled(bEnable);
    }

    /**
    * Method to return the argument associated with the selected row.
    *
    * @return  the selected argument, or null if no row is selected.
    */
    private OiscsConfigArgElm getSelectedProperty()
    {
        OiscsConfigArgElm octae = null;
        if (m_oSupportedArgsList == null)
        {
            return null;
        }
        Grid grid = m_oArguments.getGrid();
        GridSelection gs = grid.getGridSelection();
        int[] selRows = gs.getSelectedRows();
        // The first selected row index is used directly as an index into m_oSupportedArgsList, so
        // table rows must stay in the same order as that vector.
        if (selRows != null && selRows.length > 0)
        {
            octae =
                    (OiscsConfigArgElm)m_oSupportedArgsList.elementAt(selRows[0]);
            return octae;
        }
        else
        {
            return null;
        }
    }

    private String getDescription(OiscsConfigArgElm octae)
    {
        String sArgType = "";
        if (octae != null)
        {
            // Mode types 0, 1 and 2 append the not applicable, mandatory or optional text to the
            // description; any other value leaves the resource key empty.
            switch (octae.getModeType(m_iMode))
            {
                case OiscsConfigArgElm.NOTAPPLICABLE:
                    sArgType = new String("S_ACTION_WIZ_PARAM_NOT_APPLICABLE");
                    break;
                case OiscsConfigArgElm.REQUIRED:
                    sArgType = new String("S_ACTION_WIZ_PARAM_MANDATORY");
                    break;
                case OiscsConfigArgElm.OPTIONAL:
                    sArgType = new String("S_ACTION_WIZ_PARAM_OPTIONAL");
                    break;
            }
            return (octae.getArgumentDescription() +
                    OisruUIResourceLoader.getString(sArgType));
        }
        else
        {
            return "";
        }

    }
    /**
    * Initializes the description and expression editor controls.
    */
    private void initGeneralControls()
    {

        m_pRhs = new EwtContainer();
        m_pRhs.setLayout(new BorderLayout(5, 5));
        m_pRhs.add("North", m_lblDescription);


        m_pRCen = new EwtContainer();
        m_pRCen.setLayout(new BorderLayout(5, 5));
        m_pRCen.add("North", m_lblExpnEditor);

        EwtContainer m_pEditor = new EwtContainer();
        m_pEditor.setLayout(new BorderLayout(5, 5));
        m_pEditor.add("North", m_pExpnEditor);

        m_pRCen.add("Center", m_pEditor);

        m_pRhs.add("Center", m_pRCen);

        m_pRhs.validate();

    }

    private void removeAllControls()
    {
        if (m_pLhs != null)
        {
            m_pLhs.remove(m_lblArgStatic);
            m_pLhs.remove(m_oArguments);

        }
        if (m_pRCen != null)
        {
            m_pRCen.remove(m_lblExpnEditor);
            m_pRCen.remove(m_pExpnEditor);
        }

        if (m_pRhs != null)
        {
            m_pRhs.remove(m_lblDescription);
            m_pRhs.remove(m_pRCen);
        }

        if (m_pCenter != null)
        {
            m_pCenter.remove(m_pLhs);
            m_pCenter.remove(m_pRhs);

        }
        if (m_pCenter != null)
            remove(m_pCenter);
    }

    private void initArgList()
    {

        // setGrid, called just below, replaces this data source with a new one built from the same
        // list.
        m_twoDDataSource =
                new OisupConfigToolPropDataSource(m_oSupportedArgsList, MAX_COLUMNS);

        // Set up the argument list.
        if (m_oSupportedArgsList != null)
        {
            setGrid();
        }
    }

    public void setObject(OiscsInstallComponent comp, Vector vProps)
    {
        m_oComponent = comp;
        if (comp != null)
        {
            m_oController.setComponent(m_oComponent);
            m_pExpnEditor.setComponent(m_oComponent);
        }
        initArgList();
    }

    private OneDDataSource getColumnHeaderDataSource()
    {
        String[] items = new String[MAX_COLUMNS];

        items[0] =
                OisruUIResourceLoader.getString("S_CONFIG_TOOL_ARGUMENT_HEADER_NAME");
        items[1] =
                OisruUIResourceLoader.getString("S_CONFIG_TOOL_ARGUMENT_HEADER_TYPE");

        return(new ArrayOneDDataSource(items));
    }

    private void setGrid()
    {
        m_twoDDataSource =
                new OisupConfigToolPropDataSource(m_oSupportedArgsList);

        if (m_oArguments == null)
            return;
        try
        {
            m_oArguments.initData(MAX_COLUMNS,
                    getColumnHeaderDataSource(),
                    null, m_twoDDataSource, null,
                    ENABLE_COLUMNS,
                    m_aiColSize, null,
                    7, true, true, false);
        }
        catch (OiscuTextException oe)
        {
            OiscuDebug.log(oe.getMessage());
        }

        // Selecting row 0 makes the first argument the current one for getSelectedProperty.
        if (m_twoDDataSource.getRowCount() > 0)
        {
            GridSelection gridSel = m_oArguments.getGrid().getGridSelection();
            gridSel.setRowSelected(0, true);

            String propName = (String)m_twoDDataSource.getData(0, 0);
        }
    }

    /**
    * Shows the value of the selected argument in the editor.
    */
    void initFirstTime()
    {
        if (m_oSupportedArgsList.size() > 0)
        {
            // Extract selected property
            OiscsConfigArgElm v = getSelectedProperty();
            if (v == null)
                return;
            // Set the description.
            m_lblDescription.setText(getDescription(v));

            // Set the type for the return type of the expression.
            m_oController.setReturnType(v.getType());

            Object o = getValue(v, m_iMode);

            // Set the current expression getValue
            Object oVal = o;
            // A stored String is not shown as raw text; it is wrapped in a one-item expression
            // whose local is named by that string and holds it as its value.
            if (oVal instanceof OiscuExpression)
            {
                m_oController.setEditable((OiscuExpression)oVal);
            }
            else if (oVal instanceof String)
            {
                // Expression does not exist.
                OiscuExpression exp = new OiscuExpression();
                OiscfLocal loc = new OiscfLocal();
                loc.setName((String)oVal);
                loc.setValue(oVal);
                loc.setType(1, 1);
                exp.addItem(loc);
                m_oController.setEditable(exp);
            }
            else
            {
                // Make the control not editable.
                m_oController.setEditable(null);
            }
        }

    }

    // Helper function to set the value "Object" in "arg", within the mode specified
    // ie. value of arg.getInteractiveInstallValue() = "val" ;
    private void setValue(OiscsConfigArgElm arg, int mode, Object val)
    {
        if(arg == null){
          return;
        }
        // set component, since configtool may not know its parant comp
        arg.setComponent(m_oComponent);

        // flag modification for component only if a configtool parameter was modified
        if (arg.isValueChanged(mode, val))
        {
            if (m_oPostInstall != null)
                m_oPostInstall.configToolModified();
        }

        // Modes 1 to 6 choose the interactive install, interactive deinstall, silent install,
        // silent deinstall, clone or cluster value.
        switch (mode)
        {
            case 1:
                arg.setInteractiveInstallValue(val);
                break;

            case 2:
                arg.setInteractiveDeinstallValue(val);
                break;

            case 3:
                arg.setSilentInstallValue(val);
                break;

            case 4:
                arg.setSilentDeinstallValue(val);
                break;

            case 5:
                arg.setCloneValue(val);
                break;
            case 6:
                arg.setClusterValue(val);
                break;
        }
    }

    // Helper function to return the corresponding Object depending on "mode"
    private Object getValue(OiscsConfigArgElm arg, int mode)
    {
        if(arg == null){
            return null;
        }
        switch (m_iMode)
        {
            case 1:
                return arg.getInteractiveInstallValue();

            case 2:
                return arg.getInteractiveDeinstallValue();

            case 3:
                return arg.getSilentInstallValue();

            case 4:
                return arg.getSilentDeinstallValue();

            case 5:
                return arg.getCloneValue();
            case 6:
                return arg.getClusterValue();
        }

        return null;
    }

    private OiscsConfigArgElm getProperty(String sPropName)
    {
        OiscsConfigArgElm arg = null;
        if (m_oSupportedArgsList != null)
        {
            int nArgs = m_oSupportedArgsList.size();

            for (int i = 0; i < nArgs; i++)
            {
                arg = (OiscsConfigArgElm)m_oSupportedArgsList.elementAt(i);
                if (arg.getArgumentName().equals(sPropName))
                {
                    return arg;
                }
            }
        }
        return null;
    }

    private void setProperties(String sArg)
    {
        setProperties(sArg, true);
    }

    /**
     * Saves the editor contents into the argument named sArg. When bShowErrors is false, compile
     * problems are still handled the same way but no alert is shown.
     */
    private void setProperties(String sArg, boolean bShowErrors)
    {
        String sPropName = sArg;
        OiscsConfigArgElm octae = getProperty(sPropName);
        // An unknown name returns before nonButtonCompile, so any pending edit is not compiled.
        if(octae == null){
            return;
        }

        // Compile any pending editable
        int nStatus = m_pExpnEditor.nonButtonCompile();
        OisuaAlerter oAlert;
        // Status 1 alerts but still falls through and stores the editable. Status 2 stores an
        // expression with an empty value string instead and returns.
        switch (nStatus)
        {
            case 1:
                // Display a message to the user.
                if(bShowErrors)
                {
                 oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),
                            OisruUIResourceLoader.getString("S_ERROR"), 0,
                            1);
                    oAlert.dispose();
                }
                break;

            case 2:
                // Display a message to the user.
                if(bShowErrors)
                {
                    oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"),
                            OisruUIResourceLoader.getString("S_ERROR"), 0,
                            1);
                    oAlert.dispose();
                }
                OiscuExpression oExp = new OiscuExpression();
                oExp.setValueString(new String(""));
                setValue(octae, m_iMode, oExp);
                return;
            default:
                // continue the processing.
        }

        // A null editable is stored as a new OiscfObject with setUserSpecifiedNull(false), not as
        // null.
        Object obj = m_oController.getEditable();

        // Set the argument value depending whether it is an Obj, Exp, Null.
        if (obj == null)
        {
            // Set as NULL.
            OiscfObject argval = new OiscfObject();
            argval.setUserSpecifiedNull(false);
            setValue(octae, m_iMode, argval);
        }
        else if (obj instanceof OiscuExpression)
        {
            OiscuExpression oExp = (OiscuExpression)obj;
            // The value string is refreshed from the editor text so the stored expression carries
            // what the user typed.
            oExp.setValueString(m_pExpnEditor.getText());
            setValue(octae, m_iMode, oExp);
        }
        else if(obj instanceof OiscfObject)
        {
            ((OiscfObject)obj).setUserSpecifiedNull(false);
            setValue(octae,m_iMode,obj);
        }
    }

    /**
    * Method to take the current expression value and set it as the
    * value of the current selected argument.
    */
    private void setProperties()
    {
        // Unlike the named overload, this uses the selected row and always shows errors through
        // OisuaAppContainer. If no row is selected, the compile still runs but setValue ignores
        // the null argument.
        OiscsConfigArgElm octae = getSelectedProperty();

        // Compile any pending editable
        int nStatus = m_pExpnEditor.nonButtonCompile();
        switch (nStatus)
        {
            case 1:
                // Display a message to the user.
                OisuaAppContainer.showErrorMessage(m_oFrame,
                        OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"));
                break;

            case 2:
                // Display a message to the user.
                OisuaAppContainer.showErrorMessage(m_oFrame,
                        OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"));
                OiscuExpression oExp = new OiscuExpression();
                oExp.setValueString(new String(""));
                setValue(octae, m_iMode, oExp);
                return;
            default:
                // continue the processing.
        }

        Object obj = m_oController.getEditable();


        // Set the argument value depending whether it is an Obj, Exp, Null.
        if (obj == null)
        {
            // Set as NULL.
            OiscfObject argval = new OiscfObject();
            argval.setUserSpecifiedNull(false);
            setValue(octae, m_iMode, argval);
        }
        else if (obj instanceof OiscuExpression)
        {
            OiscuExpression oExp = (OiscuExpression)obj;
            oExp.setValueString(m_pExpnEditor.getText());
            setValue(octae, m_iMode, oExp);
        }
        else if(obj instanceof OiscfObject)
        {
            ((OiscfObject)obj).setUserSpecifiedNull(false);
            setValue(octae, m_iMode, obj);
        }
    }

    /**
    * Listener method that handles events when the user
    * selects a new configuration tool argument from the list.
    *
    * @param e Event for the selection of this argument.
    */
    private void onArgumentChange(ActionEvent e)
    {
        boolean bContinue = true;

        // Store the value of the previously selected argument first
        if(m_sArgSel != null && bAlreadyInitialized)
        {
            setProperties(m_sArgSel, m_bShowErrorsOnCompile);
            // This is set after the save so that only the second and later saves since initDialog
            // show alerts.
            m_bShowErrorsOnCompile = true;
        }
        bAlreadyInitialized = true;

        // Get the object it is refering to
        m_sArgSel = e.getActionCommand();

        OiscsConfigArgElm octae =
                getProperty(m_sArgSel);

        // Get and set the description for the selected argument.
        String desc = getDescription(octae);
        if (desc != null)
        {
            m_lblDescription.setText(desc);
        }
        else
        {
            m_lblDescription.setText("");
        }

        // Set the type for the return type of the expression.
        m_oController.setReturnType(octae.getType());

        // Set the current expression getValue
        Object o = getValue(octae,m_iMode);

        Object oVal = o;
        if (oVal instanceof OiscuExpression)
        {
            m_oController.setEditable((OiscuExpression)oVal);
        }
        else if (oVal instanceof String)
        {
            // Expression does not exist.
            OiscuExpression exp = new OiscuExpression();
            OiscfLocal loc = new OiscfLocal();
            loc.setName((String)oVal);
            loc.setValue(oVal);
            loc.setType(1, 1);
            exp.addItem(loc);
            m_oController.setEditable(exp);
        }
        else
        {
            // Make the control not editable.
            m_oController.setEditable(null);
        }

    } // onArgumentChange

    /**
     * This always returns true because reportErrors does; errors are only reported by
     * setProperties while it saves.
     */
    public boolean isValidArgs()
    {
        setProperties();
        return(reportErrors());
    }

    private boolean reportErrors()
    {
        // All compilation has been done prior to calling this method,
        // so errors are not reported a second time here.
        boolean bContinue = true;

        return(bContinue);
    } // reportErrors()

    /**
     * Called after a row has been deselected; nothing to do.
     * <p>
     * @param  evt - gives the event generated by this row deselection
     */
    public void rowDeselected(TableEvent evt)
    {
    }

    /**
     * Called while a row is being deselected; nothing to do.
     * <p>
     * @param  event - gives the event generated by this row deselection
     */
    public void rowDeselecting(TableEvent event)
    {
    }

    /**
     * This method is to track the row selection event and
     * shows the selected argument in the editor.
     * <p>
     * @param  evt - gives the event generated by this row selection
     */
    public void rowSelected(TableEvent evt)
    {
        // The name from the data source is kept in m_sCurrProp for updateSelectedRow and passed to
        // onArgumentChange as the action command.
        if (m_oSupportedArgsList == null)
            return;
        // Get the property name
        String propName =
                (String)m_twoDDataSource.getData(0, evt.getRow());
        // Set the current property in the grid selection
        GridSelection gridSel =
                m_oArguments.getGrid().getGridSelection();
        gridSel.setRowSelected(evt.getRow(), true);
        m_sCurrProp = propName;
        onArgumentChange(new ActionEvent(m_oArguments, 0,
                propName));
    }

    public void updateSelectedRow()
    {
        // This saves into the argument last chosen through rowSelected, without alerts, whatever
        // row is selected now.
        setProperties(m_sCurrProp, false);
    }

    /**
     * Called while a row is being selected; nothing to do.
     * <p>
     * @param  evt - gives the event generated by this row selection
     */
    public void rowSelecting(TableEvent evt)
    {
    }

    /**
     * This method gives the resize column event and based on
     * that it updates the column size.
     * <p>
     * @param  event - gives the column resize event
     *
     * @see #columnResizing
     */
    public void columnResized(TableEvent event)
    {
        int iCol = event.getColumn();
        // ARGUMENT (-1) is skipped; any other column index must be below MAX_COLUMNS to fit
        // m_aiColSize.
        if (iCol != ARGUMENT)
            m_aiColSize[iCol] = m_oArguments.getGrid().getColumnWidth(iCol);
    }

    public void columnResizing(TableEvent event)
    {
    }

    public void rowResizing(TableEvent tableEvent)
    {
    }

    public void rowResized(TableEvent tableEvent)
    {
    }

    /**
     * Method to retrieve the current column widths
     * <p>
     * @return int[] - containing information regarding column width
     *
     */
    public int[] getColumnsWidth()
    {
        Grid grid = m_oArguments.getGrid();
        for (int i = 0; i < MAX_COLUMNS; i++)
            m_aiColSize[i] = grid.getColumnWidth(i);

        return(m_aiColSize);
    }

    /**
     * This always returns true; compile errors are only shown, never reported to the caller.
     */
    public boolean validateFields()
    {
        setProperties();
        return true;
    }

    /**
     * This method is for test purpose only.
     * It provides a Dialog and a Frame for showing the panel.
     * @param args    optional path of a serialized component to load
     * @throws Exception if the component cannot be read.
     */
    public static void main(String args[]) throws Exception
    {
        OiscsInstallComponent oComponent = null;
        // Without a path, the panel starts with a null component.
        if (args.length >= 1)
        {
            ObjectInputStream oStream =
                    new ObjectInputStream(new FileInputStream(args[0]));
            oComponent = (OiscsInstallComponent)oStream.readObject();
            oStream.close();
        }
        Frame f = new Frame("Expression Editor");
        Dialog dlg = new Dialog(f, "Expression Editor dialog", true);
        OisupConfigToolPropPanel props = new OisupConfigToolPropPanel(f, oComponent, 1);
        // With a null tool, no arguments are loaded, so the editor opens with its controls
        // disabled.
        props.initDialog(null, null, 1);
        dlg.setSize(640, 480);
        dlg.add(props);
        dlg.show();
    }


} // End of OisupConfigToolPropPanel
