/*
 * Shows a detail panel for a component and one of its dependees: a grid of variables with Name,
 * Type, Public and Variables columns, or, when the dependee is not a loaded install component or
 * patch, a message with a Locate button. setObjects stores the component, dependee and rule and
 * calls init, which tears down whatever was shown and builds one of the two layouts. Pending edits
 * in the Variables choice are committed to the grid's data source by refresh (on focus loss) or
 * setValues (on apply), and changes to associated variables are reported by
 * cleanAssociatedVariable. The Locate button reads or imports the dependee file and then rebuilds
 * the panel.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuPathConverter;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurDynamicChoiceInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.ois.oisu.oisur.OisurYesNoCellPainter;

public class OisudDepVariablesGrid extends OisurDetailPanel implements
  OisuaIRefreshable, ActionListener, FocusListener,
  OisurEnableDetailListener {
  private OiscsInstallComponent m_oComponent;

  private Object m_oDepComp;

  private SpreadTable m_oGrid = null;

  private TableScrollBox m_sScrollPanel = null;

  private EwtContainer m_GridPanel = null;

  private EwtContainer m_textPanel = null;

  private TwoDDataSource ds;

  private OneDDataSource cds;

  private PushButton m_locateBtn;

  private OiscsDepRule m_depRule = null;

  /**
   * Column indexes into the grid; they must match the header order built in
   * getColumnHeaderDataSource and the index order of colexpSize.
   */
  private int NAME = 0;

  private int TYPE = 1;

  private int EXPORTED = 2;

  private int VARIABLE = 3;

  /**
   * Widths for the four columns in index order; getColumnsWidth overwrites them with the live grid
   * widths, so a later init rebuild keeps the user's column sizes.
   */
  private int[] colexpSize = { 80, 80, 50, 80 };

  private OiscuUniqueVector m_oComponents;

  private boolean m_bEditable = false;

  private OisurDynamicChoiceInputHandler m_choiceHandler;

  private Frame m_frame;

  Vector m_oListeners;

  private OisuaComponentManager m_oComponentMgr;

  public OisudDepVariablesGrid(Frame frame, OiscsInstallComponent o,
    boolean editable, OiscuUniqueVector oComponents,
    OisuaComponentManager cm) {
    super();
    m_oComponent = o;
    m_bEditable = editable;
    m_oComponents = oComponents;
    m_oComponentMgr = cm;
    m_frame = frame;
    init();
  }

  /**
   * Rebuilds the panel from scratch, so it can be called repeatedly: each earlier child is removed
   * first so layouts never stack on top of each other.
   */
  private void init() {
    setLayout(new BorderLayout(10, 10));
    if (m_oGrid != null) {
      remove(m_oGrid);
    }
    if (m_sScrollPanel != null) {
      remove(m_sScrollPanel);
    }
    if (m_GridPanel != null) {
      remove(m_GridPanel);
    }
    if (m_textPanel != null) {
      remove(m_textPanel);
    }
    // Dropped before any re-registration so that repeated init calls do not register this panel as
    // a focus listener more than once.
    removeFocusListener(this);
    // A loaded dependee gets the editable grid; anything else, including null, gets the "not
    // available" text and the Locate button.
    if (m_oDepComp != null
      && (m_oDepComp instanceof OiscsInstallComponent || m_oDepComp instanceof OiscsPatch)) {
      m_textPanel = null;
      Component cGrid;

      cds = getColumnHeaderDataSource();
      // The data source is built from the current editable flag, so setEditable only takes effect
      // on the next init.
      ds = new OisudDepVariablesGridDataSource(m_oComponent, m_bEditable,
        (OiscsInstallComponent) m_oDepComp);
      m_oGrid = new SpreadTable(ds, cds, null);
      cGrid = m_oGrid;
      m_sScrollPanel = new TableScrollBox(cGrid, 0, 0);

      m_oGrid.setDefaultColumnWidth(80);
      m_oGrid.addFocusListener(this);
      this.addFocusListener(this);
      m_oGrid.setHorizontalSeparatorsVisible(false);
      m_oGrid.setVerticalSeparatorsVisible(false);

      Grid grid = m_oGrid.getGrid();

      grid.addFocusListener(this);
      // Applying the saved widths here is what carries column sizes across rebuilds.
      m_oGrid.setColumnWidth(NAME, colexpSize[NAME]);
      m_oGrid.setColumnWidth(TYPE, colexpSize[TYPE]);
      m_oGrid.setColumnWidth(EXPORTED, colexpSize[EXPORTED]);
      m_oGrid.setColumnWidth(VARIABLE, colexpSize[VARIABLE]);

      // Text editing is the default; Name and Type are made read-only, Public edits as a boolean
      // and Variables uses the dynamic choice below.
      grid.setDefaultInputHandler(TextFieldInputHandler.getCellInputHandler());
      grid.setColumnCellInputHandler(NAME, NullInputHandler
        .getCellInputHandler());
      grid.setColumnCellInputHandler(TYPE, NullInputHandler
        .getCellInputHandler());

      grid.setColumnCellInputHandler(EXPORTED, BooleanInputHandler
        .getCellInputHandler());
      m_choiceHandler = new OisurDynamicChoiceInputHandler();
      // The data source is cast to a select listener, so it must implement OisurSelectListener to
      // receive choice selections.
      m_choiceHandler.addSelectListener((OisurSelectListener) ds);
      grid.setColumnCellInputHandler(VARIABLE, m_choiceHandler);
      grid.setColumnCellPainter(EXPORTED, OisurYesNoCellPainter
        .getCellPainter());

      m_GridPanel = new EwtContainer();
      m_GridPanel.setLayout(new BorderLayout(5, 5));
      m_GridPanel.add("Center", m_sScrollPanel);

      setLayout(new BorderLayout(10, 10));
      add("Center", m_GridPanel);

      m_oGrid.getGrid().getFocusCell();

      // An imported component is shown read-only; setEnabled here routes to enableControls, which
      // disables the grid.
      if (m_oComponent != null && m_oComponent.isImported()) {
        setEnabled(false);
      } else {
        setEnabled(true);
      }
    } else {
      // With no grid, refresh and setValues return early and enableControls acts on the Locate
      // button instead.
      m_oGrid = null;
      m_textPanel = new EwtContainer();
      m_textPanel.setLayout(new BorderLayout(200, 200));

      MultiLineLabel text = OisurUIWidgetFactory
        .getMultiLineLabel("S_COMPONENT_NOT_AVAILABLE");

      m_locateBtn = new PushButton(OisruUIResourceLoader.getString("S_LOCATE"));
      m_textPanel.add("North", text);

      EwtContainer buttonPanel = new EwtContainer();

      FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER);
      buttonLayout.preferredLayoutSize(buttonPanel);

      buttonPanel.setLayout(buttonLayout);
      m_locateBtn.setLeftmost(true);
      m_locateBtn.setRightmost(true);
      buttonPanel.add(m_locateBtn);
      m_textPanel.add("West", buttonPanel);
      add(m_textPanel);
      // Clicks reach actionPerformed, which runs locateDependee and then rebuilds the panel.
      m_locateBtn.addActionListener(this);
      validate();
    }
  }

  /**
   * oObject must be an OiscsInstallComponent or the cast throws ClassCastException; init then
   * rebuilds the panel for the new pair.
   */
  public void setObjects(Object oObject, Object oDepComp,
    OiscsDepRule depRule)

  {
    m_oComponent = (OiscsInstallComponent) oObject;
    m_oDepComp = oDepComp;
    m_depRule = depRule;
    init();
  }

  public void setEditable(boolean editable) {
    m_bEditable = editable;
  }

  private void setComplexAppearance(Grid grid) {
    boolean[] abEnableColumns = new boolean[4];
    abEnableColumns[NAME] = false;
    abEnableColumns[TYPE] = false;
    abEnableColumns[EXPORTED] = false;
    abEnableColumns[VARIABLE] = true;
  }

  private void setSeparators(Grid grid, Painter painter) {
    grid.setHorizontalSeparatorPainter(painter);
    grid.setVerticalSeparatorPainter(painter);
  }

  /**
   * Header labels are fixed strings in column index order.
   */
  private OneDDataSource getColumnHeaderDataSource() {
    String items[] = new String[4];
    items[0] = "Name";
    items[1] = "Type";
    items[2] = "Public";
    items[3] = "Variables";
    return new ArrayOneDDataSource(items);
  }

  /**
   * Stores the current grid widths into colexpSize and returns that same array, so a caller
   * changing the result also changes the saved widths.
   */
  public int[] getColumnsWidth() {
    Grid grid = m_oGrid.getGrid();
    for (int i = 0; i < colexpSize.length; i++) {
      colexpSize[i] = grid.getColumnWidth(i);
    }
    return colexpSize;
  }

  /**
   * If the focused cell has an open choice editor, commits it, writes the selected item into the
   * data source at that cell, then cleans associated variables; without an open editor nothing is
   * written.
   */
  public void refresh() {
    if (m_oGrid == null) {
      return;
    }

    LWChoice choice = null;
    getColumnsWidth();

    // Column widths are saved above before anything else, even when no edit is pending.
    Cell cell = m_oGrid.getGrid().getFocusCell();

    if (m_choiceHandler != null && cell != null) {
      choice = (LWChoice) m_choiceHandler.getEditControl(m_oGrid.getGrid(),
        cell.column, cell.row);
      if (choice != null) {
        m_choiceHandler.commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
        ds.setData(cell.column, cell.row, choice.getSelectedItem());
        cleanAssociatedVariable();
      }
      return;
    }
  }

  /**
   * init runs after every locate attempt, including ones that stopped early or failed.
   */
  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == m_locateBtn) {
      locateDependee();
      init();
    }

  }

  public void focusGained(FocusEvent e) {

  }

  /**
   * The grid, its inner Grid and the panel all report focus here, but only the inner Grid losing
   * focus commits a pending edit.
   */
  public void focusLost(FocusEvent e) {
    if (e.getSource() == m_oGrid.getGrid()) {
      refresh();
    }

  }

  /**
   * Only one of the grid or the Locate button exists at a time, so exactly one control is toggled.
   */
  public void enableControls(boolean bEnable) {
    if (m_oGrid != null) {
      m_oGrid.setEnabled(bEnable);
    } else
      m_locateBtn.setEnabled(bEnable);
  }

  /**
   * Goes only to the grid or the Locate button; the panel's own enabled state is not changed here.
   */
  public void setEnabled(boolean b)

  {
    enableControls(b);
  }

  /**
   * Always reports 0 after saving values.
   */
  public int apply() {
    setValues();
    return 0;
  }

  /**
   * Unlike refresh, cleanup of associated variables runs first, and it runs even when there is no
   * grid.
   */
  public void setValues() {
    cleanAssociatedVariable();
    LWChoice choice = null;
    if (m_oGrid == null) {
      return;
    }

    getColumnsWidth();

    Cell cell = m_oGrid.getGrid().getFocusCell();

    if (m_choiceHandler != null && cell != null) {
      choice = (LWChoice) m_choiceHandler.getEditControl(m_oGrid.getGrid(),
        cell.column, cell.row);
      if (choice != null) {
        m_choiceHandler.commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
        ds.setData(cell.column, cell.row, choice.getSelectedItem());
      }
      return;
    }

  }

  public OiscsInstallComponent getComponent() {
    return m_oComponent;
  }

  /**
   * Finds the dependee's path info, asks the user for a file, loads or imports it, and checks that
   * it matches the expected ID; failures end in an error message.
   */
  private void locateDependee() {
    OiscsDependencies deps = null;
    OiscsPatchDependencies patchDeps = null;
    OiscsComponentPathInfo compInfo = null;
    // m_oDepComp is expected to hold an OiiiCompInstallID here, not a loaded component.
    OiiiCompInstallID compId = (OiiiCompInstallID) m_oDepComp;
    if (m_oComponent.isComponent()) {
      deps = m_oComponent.getDependencies();
      compInfo = deps.getInfoComponent(compId);

    } else if (m_oComponent.isPatch()) {
      patchDeps = ((OiscsPatch) m_oComponent).getPatchDependencies();
      OiscsPatchDependeeInfo depInfo = patchDeps
        .getPatchDependeeInfo(compId);
      if (depInfo != null) {
        compInfo = depInfo.getDependee();
      }
      if (compInfo != null && compInfo.getDepLocation() == null) {
        compInfo.setDepLocation(".");
      }
    }

    String compPath = null;
    if (compInfo == null) // not available in the dependencies, so create a new one
    {
      // The new path info uses the ID's name, the current directory "." as location, and the ID
      // itself.
      compInfo = new OiscsComponentPathInfo(compId.getName(), ".", compId);
    }
    int locate = 1;
    if (compInfo != null) {
      try {
        StringBuffer compPathBuffer = new StringBuffer("");
        // The helper writes the chosen path into compPathBuffer; if it throws, compPath stays null
        // and the check below returns early.
        locate = OisuaUIHelper.locateDependee(m_frame, m_oComponent,
          m_depRule, compInfo, compPathBuffer);
        compPath = compPathBuffer.toString();
      } catch (OiscuTextException e) {
        OisuaAppContainer.showErrorMessage(e.getMessage());
      }
    }
    if (compInfo != null) {
      if (compPath == null || compPath.equals("")) // no path was chosen
        return;
    }
    OiscsInstallComponent comp = null;
    boolean bLocated = false;
    String sCompPath = compPath;
    OiiiCompInstallID[] aoCompIDs = { compId };
    // Jar and xml files go through the component manager's import; any other path is inspected and
    // read directly.
    if (!(sCompPath.endsWith(".jar") || sCompPath.endsWith(".xml")))
     {
      int iInstallUnitType = -1;
      try {
        iInstallUnitType = OiscsComponentFileManager
          .getInstallUnitType(sCompPath);
      } catch (IOException e) {
        // An unreadable file is treated as unit type 1, so it is read as an install component
        // below.
        iInstallUnitType = 1;
      } catch (OiscuFatalException e1) {
        OisuaAppContainer.showErrorMessage(e1.getMessage());
        return;
      }
      // Unit type 4 is rejected as not a dependee; comp stays null.
      if (iInstallUnitType == 4) {
        OisuaAppContainer.showErrorMessage(OisruUIResourceLoader
          .getString("S_NOT_DEPENDEE_COMPONENT"));
      } else {
        try {
          // Type 1 is read as an install component; every other type except 4 is read as a patch.
          if (iInstallUnitType == 1)

          {
            comp = OiscsInstallComponent.read(sCompPath);

          }

          else {
            comp = OiscsPatch.read(sCompPath);
          }

        } catch (IOException e) {
          String ErrMsg = new String(new StringBuffer().append(
            OisruUIResourceLoader.getString("S_INVALID_DEPENDEE"))
            .append(" ").append(e.getMessage()).toString());
          OisuaAppContainer.showErrorMessage(ErrMsg);
          return;
        } catch (ClassNotFoundException e) {
          String ErrMsg = new String(new StringBuffer().append(compInfo).append(
            " ").append(compId.getVersion()).append("\n").append(
            OisruUIResourceLoader
              .getString("S_CLASSNOTFOUND_EXCEPTION")).append(" ")
            .append(e.getMessage()).toString());
          OisuaAppContainer.showErrorMessage(ErrMsg);
          return;
        }

      }
    } else {
      // The import is limited to the expected ID; null means nothing was imported and bLocated
      // stays false.
      Vector impComps = m_oComponentMgr.importComponent(sCompPath, null,
        aoCompIDs);
      if (impComps != null) {
        {
          // An exact ID match counts as located; otherwise any imported component whose ID is
          // compatible counts.
          if (impComps.indexOf(compId) == -1) {
            // lets check compatibility then.
            int importedSize = impComps.size();
            for (int i = 0; i < importedSize; i++) {
              OiscsInstallComponent oImportedComp = (OiscsInstallComponent) impComps
                .elementAt(i);
              if (oImportedComp.getID().isCompatible(compId)) {
                bLocated = true;
                break;
              }
            }
            if (bLocated == false) // unable to find any compatible. Lets
            // check compatibility with associated
            // dependee TID
            {
              m_oComponentMgr.getAppContainer().getPatchManager().getPatches();
              OiscsInstallComponent matchingComp = null;
              // As a last resort OiscuHelper looks for a dependee of the component matching the
              // ID; a non-null result counts as located.
              if (m_oComponent != null)

              {
                matchingComp = OiscuHelper
                  .getMatchingDependeeComponent(m_oComponent,
                    compId);
              }
              if (matchingComp != null) {
                bLocated = true;
              }
            }
          } else {
            bLocated = true;
          }
        }
      }

    }
    // Applies only to a directly read file: its ID must equal the expected ID under
    // equalsWithPlatInt and share at least one platform with the component.
    if ((comp != null)
      && compId.equalsWithPlatInt(comp.getID())
      && OiixVectorOps.checkIntersection(comp.getID().getPlatforms(),
        m_oComponent.getID().getPlatforms())) {
      try {
        OiscsDependencies
          .checkDependeeHome(m_oComponent, comp.getID());
        // After opening the file, the dependee location is stored relative to the component's
        // location; the import path does not update it.
        m_oComponentMgr.open(sCompPath);
        if (compInfo != null) {
          String sTempPath = OiscuPathConverter.getRelativePath(
            m_oComponent.getLocation(), compPath);
          compInfo.setDepLocation(sTempPath);
        }
        bLocated = true;
      } catch (OiscuCannotAddException oExp) {
      }

    }

    if (bLocated == false) {
      OisuaAppContainer.showErrorMessage(OisruUIResourceLoader
        .getString("S_NOT_DEPENDEE_COMPONENT"));
    }

  }

  /*
   * On change of dependee component this method cleans all associated
   * variable of dependee component which are no more available in dependee
   * and displays alert at the end
   */
  private void cleanAssociatedVariable() {
    // Only a dependee that is an OiscsInstallComponent can be cleaned against; anything else
    // returns without changes.
    if (!(m_oDepComp instanceof OiscsInstallComponent)) {
      return;
    }
    OiscuUniqueVector vars = m_oComponent.getIdentifierManager()
      .getVariables();

    Vector vDepVars = new Vector();
    Vector vDepVarsTemp = new Vector();
    if (vars == null) {
      return;
    }
    OiscsVariable v;
    int n = vars.size();
    int i;
    // Each variable cleans its associations against the dependee and returns a vector of names, or
    // null; names are merged without duplicates.
    for (i = 0; i < n; i++) {
      v = (OiscsVariable) vars.elementAt(i);
      vDepVarsTemp = v
        .cleanAssociatedVariables((OiscsInstallComponent) m_oDepComp);
      if (vDepVarsTemp != null) {
        int size = vDepVarsTemp.size();
        for (int j = 0; j < size; j++) {
          String varName = (String) vDepVarsTemp.elementAt(j);
          if (!vDepVars.contains(varName)) {
            vDepVars.addElement(varName);
          }
        }
      }
    }
    String sMsg = "";
    n = vDepVars.size();
    if (vDepVars != null) {
      n = vDepVars.size();
      if (n > 0) {
        // Joins names with ", ": for A, B, C the loop appends "A, " and "B, ", leaves i at 2, and
        // the last line appends "C".
        for (i = 0; i < n - 1; i++) {
          sMsg += vDepVars.elementAt(i) + ", ";
        }
        sMsg += vDepVars.elementAt(i);
      }
    }
    // An empty list means nothing was cleaned, so no alert is shown.
    if (!sMsg.equals("")) {
      // The format arguments are the joined names first, then the dependee's name.
      Object[] args = { sMsg,
        ((OiscsInstallComponent) m_oDepComp).getName() };
      String sResultMsg = MessageFormat.format(OisruUIResourceLoader
        .getString("S_DEPENDEE_VARS_NOT_FOUND"), args);
      // A new alerter is made for each warning and disposed right after it is shown.
      OisuaAlerter oAlert = new OisuaAlerter(m_frame);

      oAlert.displayProgressMessage(sResultMsg, OisruUIResourceLoader
        .getString("S_WARNING"), 0, 1);
      oAlert.dispose();
    }
  }

}
