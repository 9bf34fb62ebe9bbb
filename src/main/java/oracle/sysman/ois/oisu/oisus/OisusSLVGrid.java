/*
 * Shows the source location variables of the chosen install components in a three-column table of
 * variable name, component and value, where only the value column is editable. A choice list
 * narrows the table to one component or shows "All", and a button writes a browsed directory into
 * the selected rows. Edited values are gathered into m_oChangedValues as component, pair and value
 * triples when the filter changes or setObject runs, so values typed under one filter survive a
 * switch. OnFinish writes the gathered values back into each component's file map, then calls the
 * data source's own OnFinish. The constructor must create cds and ds before init, because init
 * hands both to the spread table.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderSelectListener;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableResizeAdapter;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Header selection events sort the data source, and rowSelected revalidates the layout; the other
 * row and cell callbacks do nothing.
 */
public class OisusSLVGrid extends EwtContainer implements OisuaIRefreshable, ActionListener, ItemListener, HeaderSelectListener, TableRowSelectListener, TableCellSelectListener
{
  /**
   * The components whose variables are listed; when null, init sets the layout and then builds
   * nothing.
   */
  private OiscuUniqueVector m_oSelectedComps;
  private CellInputHandler m_oSlvNameInputHandler = null;
  private CellInputHandler m_oSlvComponentInputHandler = null;
  private CellInputHandler m_oSlvValueInputHandler = null;

  /**
   * Pixel widths for the name, component and value columns; getColumnsWidth overwrites this array
   * in place and returns it.
   */
  private int[] colSize = { 100, 60, 150 };
  private OisurSpreadTable m_oGrid = null;

  private CellInputHandler[] m_oHandlers = null;
  /**
   * All three columns are enabled; whether a cell can be edited is decided by m_oHandlers, where
   * only the value column gets a text field handler.
   */
  private boolean[] enableColumns = { true, true, true };
  private OneDDataSource cds;
  private OneDDataSource rds;
  private OisusSLVGridDataSource ds;
  private PushButton m_assignDestBtn;
  private EwtContainer btnPanel;
  private EwtContainer gridPanel;
  private EwtContainer listPanel;
  private LWChoice m_componentList;
  /**
   * The subset now shown: either the whole selected vector or a new one-element vector for a
   * single component.
   */
  private OiscuUniqueVector chosenComponent;
  private MultipleRowSelection multiSelection;
  private OisusVerifyStageWizard m_oVerifyStageWizard;
  private Frame m_frame;
  private int m_iWidth = 0;
  private MultiLineLabel m_descLabel;
  private boolean m_bStageWizard;
  /**
   * Flips on each filter change so the wizard dialog grows by one pixel, then shrinks back the
   * next time.
   */
  private boolean toggle = true;
  /**
   * Column indices into the table and its data source, in the same order as the header titles.
   */
  private static final int SLVNAME = 0;
  private static final int SLVCOMPONENT = 1;
  private static final int SLVVALUE = 2;

  /**
   * Each element is a Vector of [component, SLV pair, String value]; a matching component and pair
   * is replaced in place, so each pair has at most one entry.
   */
  private Vector m_oChangedValues;

  public OisusSLVGrid(Frame frame, OiscuUniqueVector oVector)
  {
    this(frame, oVector, null);
  }

  /**
   * The wizard is stored after init, so it plays no part in the first build; it is only used
   * later, when the filter changes.
   */
  public OisusSLVGrid(Frame frame, OiscuUniqueVector oVector, OisusVerifyStageWizard oVerifyStageWizard)
  {
    this.m_oChangedValues = new Vector();

    this.m_oSelectedComps = oVector;
    this.cds = getColumnHeaderDataSource();
    this.m_frame = frame;
    this.ds = new OisusSLVGridDataSource(this.m_frame, this.m_oSelectedComps, true);
    init();
    this.m_oVerifyStageWizard = oVerifyStageWizard;
  }

  public void itemDeselected(HeaderEvent e) {
  }

  public void itemDeselecting(HeaderEvent e) {
  }

  /**
   * Only header events with id 2002 sort, by the clicked header item with the flag true.
   */
  public void itemSelected(HeaderEvent e) {
    if (e.getID() != 2002) {
      return;
    }
    this.ds.sort(e.getHeaderItem(), true);
  }

  public void itemSelecting(HeaderEvent e) {
  }

  /**
   * On a rebuild, such as from setObject, the old label and panels are removed first so each
   * BorderLayout region holds only the new component.
   */
  private void init() {
    setLayout(new BorderLayout(10, 10));
    if (this.m_oGrid != null) {
      remove(this.m_descLabel);
      remove(this.listPanel);
      remove(this.btnPanel);
    }

    if (this.m_oSelectedComps == null)
      return;

    this.m_oSlvNameInputHandler = NullInputHandler.getCellInputHandler();
    this.m_oSlvComponentInputHandler = NullInputHandler.getCellInputHandler();
    this.m_oSlvValueInputHandler = TextFieldInputHandler.createTextFieldInputHandler();
    this.m_oHandlers = new CellInputHandler[3];
    this.m_oHandlers[0] = this.m_oSlvNameInputHandler;
    this.m_oHandlers[1] = this.m_oSlvComponentInputHandler;
    this.m_oHandlers[2] = this.m_oSlvValueInputHandler;
    try
    {
      this.m_oGrid = new OisurSpreadTable(3, this.cds, null, this.ds, this.m_oHandlers, this.enableColumns, this.colSize, null, this.colSize[1], true, true, true);
    }
    catch (OiscuTextException ote) {
    }
    this.btnPanel = new EwtContainer();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints btnCons = new GridBagConstraints();
    this.btnPanel.setLayout(gbl);
    btnCons.weightx = 1.0D;
    btnCons.weighty = 1.0D;
    btnCons.gridy = 0;
    btnCons.anchor = GridBagConstraints.NORTHWEST;
    btnCons.gridwidth = GridBagConstraints.RELATIVE;
    btnCons.gridx = 1;
    // The single button is given both the leftmost and rightmost flags.
    this.m_assignDestBtn = OisurUIWidgetFactory.getButton("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_SET_VALUE_BUTTON", OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    gbl.setConstraints(this.m_assignDestBtn, btnCons);
    this.btnPanel.add(this.m_assignDestBtn);
    this.m_assignDestBtn.addActionListener(this);

    this.listPanel = new EwtContainer();
    this.listPanel.setLayout(new BorderLayout(5, 5));
    this.m_componentList = new LWChoice();
    // With one component, its name is selected but the list is hidden; otherwise "All" plus every
    // name is shown with "All" selected. The selection is made before the item listener is added,
    // so it does not fire itemStateChanged.
    if (this.m_oSelectedComps.size() == 1) {
      Enumeration e = this.m_oSelectedComps.elements();
      while (e.hasMoreElements())
        this.m_componentList.addItem(((OiscsInstallComponent)e.nextElement()).getName());
      this.m_componentList.select(0);
      this.m_componentList.setVisible(false);
    }
    else {
      fillComponents();
      this.m_componentList.select("All");
      this.m_componentList.setVisible(true);
    }
    this.listPanel.add("North", this.m_componentList);
    this.listPanel.add("Center", this.m_oGrid);

    this.m_componentList.addItemListener(this);
    this.m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_TOP_MESSAGE"));
    this.m_descLabel.setPreferredAspectRatio(0.0F);

    add("North", this.m_descLabel);
    add("Center", this.listPanel);
    add("South", this.btnPanel);

    if (this.m_oSelectedComps.size() > 0)
      this.m_oGrid.getGrid().getFocusCell();
    // Row 0 is selected and the button is enabled only when the data source has rows;
    // multiSelection is set only when rows exist.
    if (this.ds.getRowCount() > 0) {
      this.multiSelection = ((MultipleRowSelection)this.m_oGrid.getGrid().getGridSelection());
      this.multiSelection.setRowSelected(0, true);
      this.m_assignDestBtn.setEnabled(true);
    }
    else {
      this.m_assignDestBtn.setEnabled(false);
    }

    validate();
  }

  public void resizing(WizardDialog dlg, ComponentEvent e)
  {
    if (e.getID() == ComponentEvent.COMPONENT_RESIZED);
  }

  /**
   * "All" is added first, so it sits at index 0 ahead of the component names.
   */
  private void fillComponents() {
    this.m_componentList.addItem("All");
    Enumeration e = this.m_oSelectedComps.elements();
    while (e.hasMoreElements()) {
      OiscsInstallComponent comp = (OiscsInstallComponent)e.nextElement();
      this.m_componentList.addItem(comp.getName());
    }
  }

  public void rowSelecting(TableEvent e) {
  }

  public void rowSelected(TableEvent e) {
    this.m_oGrid.validate();
    validate();
  }

  public void rowDeselecting(TableEvent e)
  {
  }

  public void rowDeselected(TableEvent e) {
  }

  public void cellSelecting(TableEvent e) {
  }

  public void cellSelected(TableEvent e) {
  }

  public void cellDeselecting(TableEvent e) {
  }

  public void cellDeselected(TableEvent e) {
  }

  /**
   * Current edits are saved by setDataVectorOfDS before the subset changes, then sendDataToDS
   * reloads the table. If no component name matches the selection, chosenComponent keeps its
   * previous value.
   */
  public void itemStateChanged(ItemEvent e) {
    // Other item events are ignored.
    if (e.getID() != ItemEvent.ITEM_STATE_CHANGED) {
      return;
    }
    if (e.getSource() == this.m_componentList) {
      setDataVectorOfDS();
      String sData = this.m_componentList.getSelectedItem();
      if (sData.equals("All")) {
        this.chosenComponent = this.m_oSelectedComps;
      }
      else {
        Enumeration enumeration = this.m_oSelectedComps.elements();

        while (enumeration.hasMoreElements()) {
          OiscsInstallComponent comp = (OiscsInstallComponent)enumeration.nextElement();
          if (comp.getName().equals(sData))
          {
            // The vector is typed by the component class name; a failed add is ignored and leaves
            // the vector empty.
            OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
            try {
              vect.addElement(comp);
            }
            catch (OiscuCannotAddException exp)
            {
            }
            this.chosenComponent = vect;
            break;
          }
        }
      }
      sendDataToDS(this.chosenComponent);
      // After a reload, the first row is selected and focus is requested at (1, 0), but only when
      // the new data has rows.
      if (this.m_oGrid.getGrid().getDataSource().getRowCount() > 0) {
        this.multiSelection = ((MultipleRowSelection)this.m_oGrid.getGrid().getGridSelection());
        this.multiSelection.setRowSelected(0, true);
        this.m_oGrid.getGrid().getFocusCell();
        this.m_oGrid.getGrid().requestFocus(1, 0, null);
      }
      // Alternating the size changes the dialog by one pixel each time, for example 500x400 to
      // 501x401 and then back to 500x400 on the next change.
      if (this.m_oVerifyStageWizard != null) {
        // Alternately grow and shrink the dialog by one pixel to force a relayout
        Dimension dim = this.m_oVerifyStageWizard.getDialogObject().getSize();
        if (this.toggle) {
          dim.width += 1;
          dim.height += 1;
          this.toggle = false;
        } else {
          dim.width -= 1;
          dim.height -= 1;
          this.toggle = true;
        }

        this.m_oVerifyStageWizard.getDialogObject().setSize(dim);
      }
    }
  }

  /**
   * Only triples gathered by the last setDataVectorOfDS or sendDataToDS call are applied. A triple
   * is skipped when its pair is no longer in the component's file map, or when its value already
   * equals the map's entry.
   */
  public void OnFinish()
  {
    for (int i = 0; i < this.m_oChangedValues.size(); i++)
    {
      Vector vector = (Vector)this.m_oChangedValues.elementAt(i);
      OiscsInstallComponent comp = (OiscsInstallComponent)vector.elementAt(0);
      OiscsSrcLocVarValPair slv = (OiscsSrcLocVarValPair)vector.elementAt(1);
      String data = (String)vector.elementAt(2);

      OiscsFileMap filemap = comp.getFileMap();
      OiscuUniqueVector vect = filemap.getSourceLocationVarValueList();

      if (vect.contains(slv))
      {
        // On Solaris, spaces are removed before the comparison, so a value that differs only by
        // spaces is not written back.
        if (System.getProperty("os.name").equalsIgnoreCase("Solaris"))
          data = OiscuHelper.removeSpaces(data);
        int index = vect.indexOf(slv);
        if ((index > -1) && (index < vect.size()))
        {
          OiscsSrcLocVarValPair fileSLV = (OiscsSrcLocVarValPair)vect.elementAt(index);
          if (!fileSLV.getSrcLocationValue().equals(data))
          {
            // The gathered pair object is updated, then removed from and re-added to the file map
            // so the map holds the pair with its new value.
            slv.setSrcLocationValue(data);

            filemap.removeSLVpair(slv);
            filemap.addSLVpair(slv);
          }
        }
      }
    }

    this.ds.OnFinish();
  }

  private void sendDataToDS(OiscuUniqueVector chosenComponent)
  {
    // Each value-column cell is read and written back through the grid's data source before the
    // row objects are taken from ds.
    for (int i = 0; i < this.ds.getRowCount(); i++) {
      Object data = this.m_oGrid.getGrid().getDataSource().getData(SLVVALUE, i);
      this.m_oGrid.getGrid().getDataSource().setData(SLVVALUE, i, data);
    }
    OisusSortableRow[] _data = this.ds.getRowDatas();
    for (int i = 0; i < _data.length; i++)
    {
    }
    // Merges every current row into m_oChangedValues. For example, if row A/X now holds "d1" and
    // an entry A/X holds "old", that entry is replaced; a row with no matching entry is appended.
    if ((_data != null) && (_data.length > 0))
      for (int i = 0; i < _data.length; i++)
      {
        Vector temp = new Vector();
        temp.addElement(_data[i].getComponent());
        temp.addElement(_data[i].getSLVPair());
        temp.addElement(_data[i].getData(2));

        boolean did = false;
        for (int j = 0; j < this.m_oChangedValues.size(); j++) {
          Vector vector = (Vector)this.m_oChangedValues.elementAt(j);

          if ((((OiscsInstallComponent)vector.elementAt(0)).equals(_data[i].getComponent())) && (((OiscsSrcLocVarValPair)vector.elementAt(1)).equals(_data[i].getSLVPair())))
          {
            this.m_oChangedValues.setElementAt(temp, j);
            did = true;
            break;
          }
        }

        if (!did) {
          this.m_oChangedValues.addElement(temp);
        }

      }
    // With recorded edits, the data source is reloaded with both the subset and the edits, so
    // saved values appear again in the new rows; otherwise it is loaded from the components alone.
    if ((this.m_oChangedValues != null) && (this.m_oChangedValues.size() > 0)) {
      this.ds.setObject(chosenComponent, this.m_oChangedValues);
      this.m_oGrid.validate();
      validate();
    }
    else {
      this.ds.setObject(chosenComponent);
      this.m_oGrid.validate();
      validate();
    }
  }

  /**
   * Does the same merge as sendDataToDS but does not reload the data source, so the values of the
   * subset being left are recorded before the filter switches.
   */
  private void setDataVectorOfDS()
  {
    for (int i = 0; i < this.ds.getRowCount(); i++) {
      Object data = this.m_oGrid.getGrid().getDataSource().getData(SLVVALUE, i);
      this.m_oGrid.getGrid().getDataSource().setData(SLVVALUE, i, data);
    }
    OisusSortableRow[] _data = this.ds.getRowDatas();
    for (int i = 0; i < _data.length; i++)
    {
    }
    if ((_data != null) && (_data.length > 0))
      for (int i = 0; i < _data.length; i++)
      {
        Vector temp = new Vector();
        temp.addElement(_data[i].getComponent());
        temp.addElement(_data[i].getSLVPair());
        temp.addElement(_data[i].getData(2));

        boolean did = false;
        for (int j = 0; j < this.m_oChangedValues.size(); j++) {
          Vector vector = (Vector)this.m_oChangedValues.elementAt(j);

          if ((((OiscsInstallComponent)vector.elementAt(0)).equals(_data[i].getComponent())) && (((OiscsSrcLocVarValPair)vector.elementAt(1)).equals(_data[i].getSLVPair())))
          {
            this.m_oChangedValues.setElementAt(temp, j);
            did = true;
            break;
          }
        }

        if (!did)
        {
          this.m_oChangedValues.addElement(temp);
        }
      }
  }

  /**
   * Rows still shown are merged into m_oChangedValues and the data source is reloaded with the new
   * components before init rebuilds the panel around the same ds.
   */
  public void setObject(OiscuUniqueVector oObject)
  {
    this.m_oSelectedComps = oObject;
    sendDataToDS(this.m_oSelectedComps);
    init();
  }

  /**
   * Returns one message for each row whose entered value is an empty string, built from the
   * variable name and the component name; it returns an empty vector when there are no components
   * or no data source.
   */
  public Vector validateSLV()
  {
    Vector vect = new Vector();

    if ((this.m_oSelectedComps.size() <= 0) || (this.ds == null)) {
      return vect;
    }
    OisusSortableRow[] _data = this.ds.getRowDatas();
    if ((_data != null) && (_data.length > 0)) {
      for (int i = 0; i < _data.length; i++)
      {
        OiscsInstallComponent comp = _data[i].getComponent();
        if (!(comp instanceof OiscsInstallComponent)) {
          continue;
        }
        if (comp == null)
          continue;
        OiscsSrcLocVarValPair slv = _data[i].getSLVPair();

        String eneteredData = (String)_data[i].getData(2);

        if (eneteredData.length() <= 0) {
          String[] asElems = { slv.getSrcLocationVar(), comp.getName() };
          String sErr = OisruUIResourceLoader.getString("S_STAGE_SLV_VALUE_NOT_DEFINED_FOR_STAGE", asElems);
          vect.addElement(sErr);
        }

      }
    }

    return vect;
  }

  /**
   * Checks run in order: existence, then directory, then readability. The first failure throws its
   * message key, so an existing plain file fails with the not-a-directory key.
   */
  public void validatePath(String loc)
    throws OiscuTextException
  {
    File path = new File(loc);
    if (!path.exists())
    {
      throw new OiscuTextException("S_LOCATION_DIRECTORY_DOESNT_EXIST_BUT_PLEASEDONT_ASK_FOR_CREATION");
    }

    if (!path.isDirectory())
    {
      throw new OiscuTextException("S_LOCATION_IS_NOT_DIRETORY");
    }
    if (!path.canRead())
    {
      throw new OiscuTextException("S_LOCATION_CAN_NOT_READ_INTO_DIRETORY");
    }
  }

  private void setComplexAppearance(Grid grid)
  {
  }

  /**
   * One painter draws both the horizontal and the vertical separators.
   */
  private void setSeparators(Grid grid, Painter painter)
  {
    grid.setHorizontalSeparatorPainter(painter);
    grid.setVerticalSeparatorPainter(painter);
  }

  /**
   * Fixed English header titles, in SLVNAME, SLVCOMPONENT, SLVVALUE order.
   */
  private OneDDataSource getColumnHeaderDataSource() {
    String[] items = new String[3];
    items[0] = "Source Variable Name";
    items[1] = "Component Name";
    items[2] = "Variable Value";
    return new ArrayOneDDataSource(items);
  }

  /**
   * The button stays disabled with a busy cursor while the dialog is open. With no selected rows,
   * it is enabled again only if the grid has rows. The open cell edit is committed before the
   * dialog opens; the dialog starts at the last saved location, a chosen path is stored for next
   * time, and a cancel (null) leaves the rows unchanged.
   */
  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == this.m_assignDestBtn) {
      this.m_assignDestBtn.setEnabled(false);
      OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
      oCursorMgr.setBusyCursor();
      int[] nSelItems = this.multiSelection.getSelectedRows();
      if (nSelItems == null) {
        oCursorMgr.restoreCursor();
        if (this.m_oGrid.getGrid().getRowCount() != 0)
          this.m_assignDestBtn.setEnabled(true);
        return;
      }
      this.m_oGrid.getGrid().commitCellEdit();
      String dest = OisuaUIHelper.getDirLocation(this.m_frame, OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_DIRECTORY_BROWSE_DIALOG_HEADER"), OisuaDefaultInfo.getSLVLocation());
      if (dest != null) {
        this.ds.assignDestination(nSelItems, dest);
        OisuaDefaultInfo.setSLVLocation(dest);
      }
      oCursorMgr.restoreCursor();
      this.m_assignDestBtn.setEnabled(true);
    }
  }

  /**
   * Reads the live width of each of the three columns into colSize, so later reads of colSize
   * return the user's resized widths.
   */
  public int[] getColumnsWidth()
  {
    Grid grid = this.m_oGrid.getGrid();
    for (int i = 0; i < 3; i++)
    {
      this.colSize[i] = grid.getColumnWidth(i);
    }
    return this.colSize;
  }

  /**
   * The handler for the focused cell's column commits its edit; the value column commits nothing
   * here. A non-null result is written back to the data source at that cell.
   */
  public void refresh()
  {
    // Widths are saved even when there are no components, once the grid has been built.
    if (this.m_oGrid != null)
      getColumnsWidth();
    if ((this.m_oSelectedComps == null) || (this.m_oSelectedComps.size() == 0)) {
      return;
    }
    Cell cell = this.m_oGrid.getGrid().getFocusCell();
    Object data = null;
    if (cell.column == SLVNAME)
    {
      data = this.m_oSlvNameInputHandler.commitEdit(this.m_oGrid.getGrid(), cell.column, cell.row);
    }
    if (cell.column == SLVCOMPONENT)
    {
      data = this.m_oSlvComponentInputHandler.commitEdit(this.m_oGrid.getGrid(), cell.column, cell.row);
    }
    if (cell.column == SLVVALUE);
    if (data != null)
      this.m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
  }

  /**
   * The button is enabled only when the selection reports something selected and returns at least
   * one row index.
   */
  private void enableAssignDestBtn()
  {
    if (!this.multiSelection.isSomethingSelected()) {
      this.m_assignDestBtn.setEnabled(false);
    } else {
      int[] selRows = this.multiSelection.getSelectedRows();
      if ((selRows != null) && (selRows.length > 0))
        this.m_assignDestBtn.setEnabled(true);
      else
        this.m_assignDestBtn.setEnabled(false);
    }
  }

  /**
   * Keeps a table and a container; its column-resize callback does nothing.
   */
  private class sizer extends TableResizeAdapter
  {
    private SpreadTable table = null;
    private EwtContainer container = null;

    public sizer(EwtContainer cont, SpreadTable tableJi) {
      this.table = tableJi;
      this.container = cont;
    }

    public void columnResized(TableEvent e)
    {
    }
  }
}
