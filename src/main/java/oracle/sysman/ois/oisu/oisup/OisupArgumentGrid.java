/*
 * Displays a post-install tool's arguments in a read-only grid with required flag, name and type
 * columns, and beside it lets the user bind the selected row's argument to a variable or to a
 * typed constant. setObject builds a fresh OisupArgumentGridDataSource for one page number, then
 * selects row 0. Selecting a row fills the side controls from that row's stored value. Leaving a
 * row, changing a control, or calling onNext writes the controls back through updateValue into the
 * row held in m_iCurrentRow. onNext then reports required arguments that still hold a value the
 * data source flags.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

public class OisupArgumentGrid extends EwtContainer implements
  OisuaIRefreshable, ActionListener, ItemListener, TableRowSelectListener
{

  private OiscuUniqueVector       m_oFiles;
  private CellInputHandler        m_oSrcCellInputHandler;
  private CellInputHandler        m_oDestCellInputHandler;
  private OiscsFileGroup          m_oGroupOfFiles;
  /**
   * One cell input handler per grid column; the constructor gives all three columns a
   * NullInputHandler.
   */
  private CellInputHandler[]      inputHandlers    = new CellInputHandler[3];
  /**
   * Initial column widths, passed to the grid by initData; getColumnsWidth overwrites them in
   * place, so a later rebuild reuses the widths the user last set.
   */
  private int[]                   m_aiColSize      = new int[] {50, 100, 50};
  private OisurSpreadTable        m_oGrid          = null;
  private OneDDataSource          cds              = null;
  private OneDDataSource          rds              = null;
  private OisupArgumentGridDataSource m_oArgumentGridDS;
  private PushButton              m_btnAddVars;
  private Frame                   m_oFrame;
  private OiscsInstallComponent   m_oComponent;
  public static final int         REQUIRED         = 0;
  public static final int         ARGUMENT         = 1;
  public static final int         TYPE             = 2;
  public static final int         SIZE             = 3;
  public static final int         MAX_COLUMNS      = 3;
  /**
   * No column is enabled for editing, so grid cells are display-only and values are edited only
   * through the side controls.
   */
  private final static boolean[]  ENABLE_COLUMNS   = new boolean[] {false,
                                                                    false,
                                                                    false};
  private OiscsPostInstallTool    m_oPostInstall;
  private MultiLineLabel          m_oArgDesc;
  private LWCheckboxGroup         m_cbgGroup;
  /**
   * Index 0 is the Variable choice and index 1 the Constant choice; both share m_cbgGroup, so only
   * one is selected at a time, starting with Variable.
   */
  private LWCheckbox[]            m_cbVarOrConst   = new LWCheckbox[2];
  private LWChoice                m_oVariableList;
  private LWTextField             m_oConst;
  /**
   * Row whose value the side controls show and write back to; updateValue always targets this row,
   * so it must be set before initializePage reads it.
   */
  int                             m_iCurrentRow;
  
  
  /**
   * Page number handed to the data source (0 to 3), kept so onAddFile can rebuild the same page.
   */
  int                             m_oNumber;

  public OisupArgumentGrid(Frame frame_a, OiscsInstallComponent comp_a)
  {
    super();
    m_oComponent = comp_a;
    m_oFrame = frame_a;
    // Each column gets the same handler instance from getCellInputHandler.
    inputHandlers[REQUIRED] = NullInputHandler.getCellInputHandler();
    inputHandlers[ARGUMENT] = NullInputHandler.getCellInputHandler();
    inputHandlers[TYPE] = NullInputHandler.getCellInputHandler();
    initControls();
  }

  /**
   * Replaces the data source on every call, discarding the previous rows, then pushes it into the
   * grid with the column settings; if the grid was never created only the data source is replaced.
   */
  public void initData(int num_a)
  {
    m_oArgumentGridDS = new OisupArgumentGridDataSource(m_oFrame,m_oComponent, m_oPostInstall,num_a);

    if (m_oGrid == null)
    {
      return;
    }

    try
    {
      // Three columns, the header source, no row headers, the new rows, the handlers, all-false
      // enable flags and the current widths stored in m_aiColSize.
      m_oGrid.initData(MAX_COLUMNS, // numbers of columns 
        getColumnHeaderDataSource(), // column headers 
        null, // row headers 
        m_oArgumentGridDS, // data
        inputHandlers, // cellInputHandler
        ENABLE_COLUMNS, // enableFlags for columns
        m_aiColSize, // initial column width for each column
        "Click me to sort ", // sort ascending label
        7, 
        true,
        true,
        false);
    } catch (OiscuTextException e)
    {
      OiscuDebug.log(e.getMessage());
    }

    // The grid and its inner Grid are revalidated so the new rows and widths are laid out before
    // repainting.
    m_oGrid.validate();
    m_oGrid.repaint();

    m_oGrid.getGrid().validate();
    repaint();

  }

  /**
   * Builds the grid and the Add Variable button; the grid sits in the North area inside the main
   * container and the button panel takes the Center area.
   */
  private void initControls()
  {
    try
    {
      m_oGrid = new OisurSpreadTable();
    } catch (OiscuTextException exception)
    {
      OiscuDebug.log(exception);
    }

    // Row selection events drive the side controls through rowSelected and rowDeselecting.
    m_oGrid.addRowSelectListener(this);

    m_btnAddVars = new PushButton("Add Variable");
    m_btnAddVars.addActionListener(this);

    EwtContainer btnPanel = new EwtContainer();
    btnPanel.setLayout(new OisurSingleColumnLayout(7,
                                       150));
    btnPanel.add(m_btnAddVars);
    setLayout(new BorderLayout());
    add("North", this.getMainContainer());
    add("Center", btnPanel);
    if( m_oArgumentGridDS != null && m_oArgumentGridDS.getRowCount() > 0)
    m_oGrid.setRowSelected(0, true);
  }

  /**
   * Lays out the scrollable grid on the left, spanning two columns and five rows, and stacks the
   * description, Variable choice, variable list, Constant choice and constant field in rows 0 to 4
   * of the third column.
   */
  private LWContainer getMainContainer()
  {
    LWScrollPane         sScrollPanel;
    LWContainer             mainPanel;

    sScrollPanel = new LWScrollPane(0);
    sScrollPanel.getHAdjustable().setUnitIncrement(
        OisuaUIHelper.getHUnitIncrement(m_oGrid));
    sScrollPanel.getVAdjustable().setUnitIncrement(
        OisuaUIHelper.getVUnitIncrement(m_oGrid));
    sScrollPanel.addScrollComponent(m_oGrid);

    m_oArgDesc = new MultiLineLabel(WordWrapper.getTextWrapper(),"");

    m_cbgGroup = new LWCheckboxGroup();
    
    m_cbVarOrConst[0] = new LWCheckbox("Variable", m_cbgGroup, true);
    m_cbVarOrConst[1] = new LWCheckbox("Constant", m_cbgGroup, false);
    
    m_oVariableList = new LWChoice();
    
    m_oVariableList.addItemListener(this);

    m_oConst = new LWTextField();

    mainPanel = new LWContainer();
    GridBagLayout gLayout = new GridBagLayout();
    mainPanel.setLayout(gLayout);
    
    GridBagConstraints gc = new GridBagConstraints();

    // The same constraints object is reused for every component, so weightx 1.0, the 5-pixel
    // insets and WEST anchor carry over to all of them; only the fields reset below change.
    gc.weightx = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridx = 0;
    gc.gridy = 0;
    gc.insets = new Insets(5,5,5,5);
    // The grid spans five rows so the five controls on the right line up beside it.
    gc.gridheight = 5;
    gc.gridwidth = 2;
    gLayout.setConstraints(sScrollPanel,gc);
    mainPanel.add(sScrollPanel);
    
    gc.fill = GridBagConstraints.BOTH;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridx = 2;
    gc.gridy = 0;
    gc.gridheight = 1;
    gc.gridwidth = 1;
    gLayout.setConstraints(m_oArgDesc,gc);
    mainPanel.add(m_oArgDesc);
    
    // From here on gridwidth stays 1 from the previous component and only gridy and fill vary.
    gc.gridx = 2;
    gc.gridy = 1;
    gc.gridheight = 1;
    gc.fill = GridBagConstraints.NONE;
    m_cbVarOrConst[0].addItemListener(this);
    gLayout.setConstraints(m_cbVarOrConst[0],gc);
    mainPanel.add(m_cbVarOrConst[0]);
    
    gc.gridx = 2;
    gc.gridy = 2;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gLayout.setConstraints(m_oVariableList,gc);
    mainPanel.add(m_oVariableList);
    
    gc.gridx = 2;
    gc.gridy = 3;
    m_cbVarOrConst[1].addItemListener(this);
    gc.fill = GridBagConstraints.NONE;
    gLayout.setConstraints(m_cbVarOrConst[1],gc);
    mainPanel.add(m_cbVarOrConst[1]);

    m_oConst.addActionListener(this);

    gc.gridx = 2;
    gc.gridy = 4;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gLayout.setConstraints(m_oConst,gc);
    mainPanel.add(m_oConst);
    

    return mainPanel;
  }

  /**
   * Stores the component, tool and page number, rebuilds the rows, and when the tool has at least
   * one shown argument shows row 0 in the side controls.
   */
  public void setObject(OiscsInstallComponent comp_a, OiscsPostInstallTool tool_a, int num_a)

  {
    m_oComponent = comp_a;
    m_oPostInstall = tool_a;
    m_oNumber = num_a;
    initData(num_a);
    checkForDisablity();
    if( m_oPostInstall != null && m_oArgumentGridDS != null && m_oArgumentGridDS.getRowCount() > 0 )
    {
      m_oGrid.setRowSelected(0, true);
      // The list is filled for row 0's argument type before initializePage, so selecting a
      // variable by name can find it in the list.
      fillListWithVars(m_oArgumentGridDS.getType(0));
      
      m_iCurrentRow = 0;
      initializePage();
      
    }

  }

  /**
   * Shows or hides the Add Variable button, then does the same work as the three-argument
   * setObject.
   */
  public void setObject(OiscsInstallComponent comp_a, OiscsPostInstallTool tool_a, int num_a, boolean add_a)
  {
    m_btnAddVars.setVisible(add_a);
    setObject(comp_a,tool_a,num_a);
  }

  /**
   * Clears the list and adds the names of only those variables whose type equals nType_a; for an
   * argument of type 2 only type-2 variables are offered.
   */
  private void fillListWithVars(int nType_a)
  {
    m_oVariableList.removeAll();
    OiscuUniqueVector vAll = m_oComponent.getIdentifierManager().getAllVariables();
    for( int i = 0; i < vAll.size(); i++)
    {
      OiscsVariable var = (OiscsVariable)vAll.elementAt(i);
      if( var.getType() == nType_a )
      m_oVariableList.addItem(var.getName());
    }
  }

  /**
   * Handles the two choices and the variable list; events other than SELECTED return at once, so a
   * deselection never changes the stored value.
   */
  public void itemStateChanged(ItemEvent evt_a)
  {
    int id = evt_a.getID();
    switch (id)
    {
      case ItemEvent.SELECTED :
        break;

      default :
        return;
    }

    if( evt_a.getSource() == m_cbVarOrConst[0] || 
        evt_a.getSource() == m_cbVarOrConst[1] ||
        evt_a.getSource() == m_oVariableList  )
    {
      
      // The group's current selection decides which control is active: Variable enables the list
      // and disables the field, Constant does the reverse.
      LWCheckbox cb = m_cbgGroup.getSelectedCheckbox();
      if( cb == m_cbVarOrConst[0])
      {
        m_oVariableList.setEnabled(true);
        m_oConst.setEnabled(false);
      }
      else if( cb == m_cbVarOrConst[1])
      {
        m_oVariableList.setEnabled(false);
        m_oConst.setEnabled(true);
      }

      // Picking a list entry stores the variable with that name on the current row; a name with no
      // matching variable stores nothing.
      if( m_oVariableList.isEnabled() && evt_a.getSource() == m_oVariableList )
      {
        String strVar = m_oVariableList.getSelectedItem();
        OiscuUniqueVector vAll = m_oComponent.getIdentifierManager().getAllVariables();
        for( int i = 0; i < vAll.size(); i++)
        {
          OiscsVariable var = (OiscsVariable)vAll.elementAt(i);
          if( var.getName().equals(strVar))
          {
            m_oArgumentGridDS.setValue(m_iCurrentRow,var);
            break;
          }
        }
      }
      // Writes back whichever control is now active, so switching to Constant stores the field's
      // text at once.
      updateValue();
    }
    
  }
  /**
   * Saves the current controls, then collects required arguments the data source flags; if any
   * exist, shows an error alert and returns true, otherwise returns false.
   */
  public boolean onNext()
  {
    updateValue();

    
    Vector unsetReqArgs = m_oArgumentGridDS.getAllArgsSet();
    if (unsetReqArgs.size() > 0)
    {


    StringBuffer args = new StringBuffer();


    int nSize = unsetReqArgs.size();

    int j;

    for (j = 0; j < nSize - 1; j++)
    {

        args.append((String) unsetReqArgs.elementAt(j) + ", ");


    }

    // After the loop j equals nSize - 1, so the last name is appended without a trailing comma;
    // with names A and B the text becomes "A, B".
    args.append((String) unsetReqArgs.elementAt(j));

    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_VALUE_NOT_SPECIFIED_FOR_ARGS"),
                                  OisruUIResourceLoader.getString("S_ERROR"),
                                  0,
                                  1);

      return true;

    }

    return false;
  }

  /**
   * Shows the value of the current row's argument in the
   * variable/constant controls.
   */
  protected void initializePage()
  {
      // Without a tool there is no stored value, so the controls fall back to Constant mode with
      // an empty field.
      if( m_oPostInstall != null )
      {
        Object obj = m_oArgumentGridDS.getValue(m_iCurrentRow);
        // A variable value selects Variable mode and picks its name in the list; a String selects
        // Constant mode and shows the text.
        if( obj instanceof OiscsVariable)
        {
          m_cbVarOrConst[0].setState(true);
          m_oVariableList.setEnabled(true);
          m_cbVarOrConst[1].setState(false);
          m_oConst.setEnabled(false);
          m_oVariableList.select(((OiscsVariable)obj).getName());
        }
        else
        if( obj instanceof String )
        {
          m_cbVarOrConst[0].setState(false);
          m_oVariableList.setEnabled(false);
          m_cbVarOrConst[1].setState(true);
          m_oConst.setEnabled(true);
          m_oConst.setText((String)obj);
        }
        else
        {
          // Any other value, including null, is shown as Constant mode with an empty field.
          m_cbVarOrConst[0].setState(false);
          m_oVariableList.setEnabled(false);
          m_cbVarOrConst[1].setState(true);
          m_oConst.setEnabled(true);
          m_oConst.setText(new String());
        }
      }
      else
      {
        m_cbVarOrConst[0].setState(false);
        m_oVariableList.setEnabled(false);
        m_cbVarOrConst[1].setState(true);
        m_oConst.setEnabled(true);
        m_oConst.setText(new String());
      }
  }

 




  /**
   * No action is taken before a selection change; the old row is saved in rowDeselecting.
   */
  public void rowSelecting(TableEvent e)
  {}

  /**
   * Shows the argument's description and offers only variables of its type, then sets the current
   * row before initializePage so the controls show this row's value.
   */
  public void rowSelected(TableEvent e)
  {
    showDescription(m_oArgumentGridDS.getDescription(e.getRow()));
    fillListWithVars(m_oArgumentGridDS.getType(e.getRow()));
    m_iCurrentRow = e.getRow();
    initializePage();
    
  }

  /**
   * Copies the active control into the current row: in Variable mode the list's selected name is
   * looked up among all variables, and in Constant mode the field's text is stored as is, even
   * when empty.
   */
  void updateValue()
  {
    LWCheckbox cb = m_cbgGroup.getSelectedCheckbox();
    if( cb == m_cbVarOrConst[0])
    {
        String strVar = m_oVariableList.getSelectedItem();
        OiscuUniqueVector vAll = m_oComponent.getIdentifierManager().getAllVariables();
        for( int i = 0; i < vAll.size(); i++)
        {
          OiscsVariable var = (OiscsVariable)vAll.elementAt(i);
          // An empty list or a name with no matching variable leaves the stored value unchanged.
          if( var.getName().equals(strVar))
          {
            m_oArgumentGridDS.setValue(m_iCurrentRow,var);
            break;
          }
        }
    }
    else if( cb == m_cbVarOrConst[1])
    {
      String strVal = m_oConst.getText();
      m_oArgumentGridDS.setValue(m_iCurrentRow,strVal);
    }
  }

  /**
   * Runs while m_iCurrentRow still names the row being left, so its edits are saved before
   * rowSelected moves to the new row.
   */
  public void rowDeselecting(TableEvent e)
  {
    updateValue();
  }

  public void rowDeselected(TableEvent e)
  {}

  public void showDescription(String strDesc_a)
  {
    m_oArgDesc.setText(strDesc_a);
  }

  private void checkForDisablity()
  {
  }

  private void setAllControl(boolean bEnable_a)
  {
    m_oGrid.setEnabled(bEnable_a);
    m_btnAddVars.setEnabled(bEnable_a);
  }
  private OneDDataSource getColumnHeaderDataSource()
  {
    String[] items = new String[3];

    items[REQUIRED] = "Required";
    items[ARGUMENT] = "Argument Name";
    items[TYPE] = "Argument Type";
    return new ArrayOneDDataSource(items);
  }

  /**
   * Only the Add Variable button is acted on; the constant field is also registered here, but its
   * events fail the source test and do nothing.
   */
  public void actionPerformed(ActionEvent evt_a)
  {
    if( evt_a.getSource() == m_btnAddVars)
      onAddFile();
  }
  private void onAddFile()
  {
    CommandEvent cE = new CommandEvent("ADD_VARIABLE", "ADD_VARIABLE");
    
    // Re-applies the same component, tool and page, which rebuilds the rows and returns the
    // selection to row 0.
    setObject(m_oComponent,m_oPostInstall,m_oNumber);
  }

  /**
   * Reads the grid's current width for each of the three columns into m_aiColSize and returns that
   * same array.
   */
  public int[] getColumnsWidth()
  {
    Grid oInstallGrid = m_oGrid.getGrid();
    for (int i = 0; i < MAX_COLUMNS; i++)
    {
      m_aiColSize[i] = oInstallGrid.getColumnWidth(i);
    }
    return m_aiColSize;
  }

  /**
   * Saves the column widths, and with a tool set commits any edit in the focused cell and writes
   * the result back to the grid's data source.
   */
  public void refresh()
  {
    getColumnsWidth();
    if (m_oPostInstall == null)
    {
      return;
    }
    Object oCellContent = null;

    // The focused cell's column picks which handler commits the edit; a column outside 0 to 2
    // leaves the content null and nothing is written.
    Cell oFocusCell = m_oGrid.getGrid().getFocusCell();

    if (oFocusCell.column == REQUIRED)
    {
      oCellContent = inputHandlers[REQUIRED].
        commitEdit(m_oGrid.getGrid(), oFocusCell.column, oFocusCell.row);
    }

    if (oFocusCell.column == ARGUMENT)
    {
      oCellContent = inputHandlers[ARGUMENT].
        commitEdit(m_oGrid.getGrid(), oFocusCell.column, oFocusCell.row);
    }

    if (oFocusCell.column == TYPE)
    {
      oCellContent = inputHandlers[TYPE].
        commitEdit(m_oGrid.getGrid(), oFocusCell.column, oFocusCell.row);
    }

    if (oCellContent != null)
    {
      m_oGrid.getGrid().getDataSource().setData(oFocusCell.column,
                                                oFocusCell.row,
                                                oCellContent);
    }

  }


  /**
   * Standalone launch that shows the grid in a 300 by 400 frame with no component or tool.
   */
  public static void main(String args[])
  {
    Frame f = new Frame("Hi Grid");
    OisupArgumentGrid grid = new OisupArgumentGrid(f,null);
    f.setSize(300, 400);
    f.add(grid);
    f.setVisible(true);
  }
}
