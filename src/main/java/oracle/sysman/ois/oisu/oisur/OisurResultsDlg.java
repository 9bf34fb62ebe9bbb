package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsICompProperties;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpManager;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.oiv.oivu.OivuFileDialog;

// Results window for staging and verification. The left side of the splitter
// holds the grid of components; the right side holds, for the selected
// component, a tab control with the verification messages (page 0) and the
// staging messages (page 1).

public class OisurResultsDlg
        extends BufferedFrame implements ActionListener, OisurIResultsListener {
  private EwtContainer m_grpFilePanel;
  private OisurOKPanel m_oOkPanel;
  private PushButton m_oCloseStaging;
  private PushButton m_oReturnToStagingWizard;
  private PushButton m_btnHelp;
  private PushButton m_btnSave;
  private PushButton m_btnSaveAll;
  private Frame m_frame;
  private OisurResultsGrid m_oResultsGrid;
  private boolean m_bForced = false;
  private boolean m_bOk = false;
  private OiscuUniqueVector m_oComponents = new OiscuUniqueVector(
          "oracle.sysman.ois.oisc.oiscs.OiscsICompProperties");
  private Vector m_oListeners;
  private Splitter m_oSplit;
  private OisurRHSResultsTab[] m_aoRhsTabs;
  private EwtContainer p;
  private boolean m_bVerify = false;
  private int m_iwid = 500, m_ihigh = 300;
  private int m_iposition;
  private int m_iSplitterPosWhileChangingComponent = 200;
  private LWList m_oMessagesList;
  private int m_iCurrentRow;
  private OiscsICompProperties m_oCurrentComponent;
  private ActionListener m_oActionListener;
  private boolean[] stageTab;

  /**
   * Constructor
   * 
   * Builds dialog and adds components to it.
   * 
   * @param frame Frame This dialog is created with. Is used as parent when creating modal sub dialogs.
   * @param comps Vector: components staged
   * @param dim Dimension: size of the window
   * @param pos int: splitter position
   * @param acl ActionListener notified when the close or return to wizard buttons are clicked
   */
  public OisurResultsDlg(Frame frame, OiscuUniqueVector comps, Dimension dim,
          int pos, ActionListener acl) {
    super(OisruUIResourceLoader.getString("S_STAGE_RESULTS_WINDOWS_TITLE"));
    this.setIconImage(OisuaApplication.getImage(this, "1500"));
    m_frame = frame;
    m_oComponents = comps;
    this.stageTab = new boolean[comps.size()];
    m_iwid = dim.width;
    m_ihigh = dim.height;
    m_iposition = pos;
    m_oActionListener = acl;
    init();
  }

  /**
   * Constructor
   * 
   * @param frame Frame This dialog is created with. Is used as parent when creating modal sub dialogs.
   * @param comps Vector: components staged
   * @param cmdHandler Object: not used
   * @param flag boolean verificationRunning
   * @param dim Dimension: size of the window
   * @param pos int: splitter position
   * @param acl ActionListener notified when the close or return to wizard buttons are clicked
   */
  public OisurResultsDlg(Frame frame, OiscuUniqueVector comps,
          Object cmdHandler, boolean flag, Dimension dim, int pos,
          ActionListener acl) {
    super(OisruUIResourceLoader.getString("S_STAGE_RESULTS_WINDOWS_TITLE"));
    this.setIconImage(OisuaApplication.getImage(this, "1500"));
    m_frame = frame;
    m_oComponents = comps;
    this.stageTab = new boolean[comps.size()];
    // m_bVerify must be set before init(), because createTabControls passes it to every tab it
    // creates.
    m_bVerify = flag;
    m_iwid = dim.width;
    m_ihigh = dim.height;
    m_iposition = pos;
    m_oActionListener = acl;
    init();
  }

  public void setSelectedComponent(OiscuUniqueVector comps) {

    m_oSplit.setSplitterPosition(m_oSplit.getSplitterPosition());
    // Position and size are captured before the panel is rebuilt, so init(int) can restore the
    // same layout.
    m_iposition = m_oSplit.getSplitterPosition();
    Dimension dim = this.getSize();
    m_iwid = dim.width;
    m_ihigh = dim.height;
    m_oComponents = comps;
    m_oResultsGrid.setObject(comps);
    // init() creates a new grid and registers this dialog on it, so the old grid is detached
    // first.
    m_oResultsGrid.removeResultsListener(this);
    // init() adds a fresh panel at "Center", so the old one is removed to avoid showing both.
    this.remove(p);
    init(m_iposition);
  }

  /**
   * creates tabs for each component, used as RHS views
   */
  public void createTabControls() {
    // Tab i belongs to component i, and that pairing is what setRHStab, the save code and the tab
    // setters rely on. Each call builds a new array, so tabs made earlier are no longer reachable
    // from this dialog.
    m_aoRhsTabs = new OisurRHSResultsTab[this.m_oComponents.size()];

    for (int i = 0; i < this.m_oComponents.size(); i++) {
      m_aoRhsTabs[i] = new OisurRHSResultsTab(this, m_bVerify);
    }
  }

  /**
   * selects a tab
   * 
   * @param row int
   */
  public void setRHStab(int row) {

    // Negative rows are ignored. Rows at or above the component count are not checked here and
    // fail in elementAt.
    if (row < 0) {
      if (OiscuDebug.s_debug) {
        OiscuDebug.print("Results dialog: Invalid component index : " + row
                + "in setRHStab");
      }

      return;
    }

    this.m_iCurrentRow = row;
    m_oCurrentComponent = (OiscsICompProperties) this.m_oComponents
            .elementAt(row);

    int splitPos = m_oSplit.getSplitterPosition();

    // A position of -1 is not stored, so the field keeps the last other value it held.
    if (splitPos != -1) {
      m_iSplitterPosWhileChangingComponent = splitPos;
    }

    try {
      // In verify mode only the verification count decides whether the tab is enabled, and its
      // pages are left as they are. Otherwise the tab is enabled if either count is nonzero, and
      // page 1 (staging) and page 0 (verification) are each enabled only when they have messages.
      Thread.currentThread().sleep(2000l);
    } catch (InterruptedException ie) {
      OiscuDebug.log(ie.getMessage());
    }

    if (m_bVerify) {
      if (m_aoRhsTabs[row].getTotalMsgVerify() == 0) {
        m_aoRhsTabs[row].setEnabled(false);
      } else {
        m_aoRhsTabs[row].setEnabled(true);
      }
    } else {
      if ((m_aoRhsTabs[row].getTotalMsgStage() == 0)
              && (m_aoRhsTabs[row].getTotalMsgVerify() == 0)) {
        m_aoRhsTabs[row].setEnabled(false);
      } else {
        m_aoRhsTabs[row].setEnabled(true);
      }

      if (m_aoRhsTabs[row].getTotalMsgStage() == 0) {
        m_aoRhsTabs[row].getPage(1).setEnabled(false);
      } else {
        m_aoRhsTabs[row].getPage(1).setEnabled(true);
      }

      if (m_aoRhsTabs[row].getTotalMsgVerify() == 0) {
        m_aoRhsTabs[row].getPage(0).setEnabled(false);
      } else {
        m_aoRhsTabs[row].getPage(0).setEnabled(true);
      }
    }

    // replace the view on the right with the tab of the selected component
    if (m_oSplit.getComponentCount() == 2) {
      m_oSplit.remove(1);
      m_oSplit.add(m_aoRhsTabs[row], 1);
    }

    m_oSplit.repaint();
  }

  public void setStageTab(OiscsICompProperties comp) {

    if (comp == null) {
      return;
    }

    int row = -1;

    // A component not in the list leaves the current row and component unchanged.
    if ((row = m_oComponents.indexOf(comp)) < 0) {
      return;
    }

    // Page 1 is the staging page.
    m_aoRhsTabs[row].getPage(1).setSelected(true);
    this.m_iCurrentRow = row;
    m_oCurrentComponent = comp;
  }

  public void setVerifyTab(OiscsICompProperties comp) {

    if (comp == null) {
      return;
    }

    int row = -1;

    if ((row = m_oComponents.indexOf(comp)) < 0) {
      return;
    }

    // Page 0 is the verification page.
    m_aoRhsTabs[row].getPage(0).setSelected(true);
    this.m_iCurrentRow = row;
    m_oCurrentComponent = comp;
  }

  /**
   * index is not range-checked and must be below the component count of the latest
   * createTabControls call.
   */
  public synchronized OisurRHSResultsTab getCurrentTab(int index) {
    return (m_aoRhsTabs[index]);
  }

  public void setCurrentComponent(OiscsICompProperties comp) {

    // get the comp index, and set that as currently selected
    if (comp != null && m_oComponents.contains(comp)) {
      setRHStab(this.m_oComponents.indexOf(comp));
      m_oResultsGrid.setCurrentRow(this.m_oComponents.indexOf(comp), false);
      int row = this.m_oComponents.indexOf(comp);
    }
  }

  public Frame getFrame() {
    return m_frame;
  }

  /**
   * initialize the dialog
   * 
   * @param pos int: splitter position
   */
  private void init(int pos) {
    init();
    setSize(m_iwid, m_ihigh);
    // The splitter position is applied only after init() has created the splitter and set the size
    // again.
    m_oSplit.setSplitterPosition(pos);
  }

  /**
   * initialize the dialog
   */
  private int init() {
    setLayout(new BorderLayout(5, 5));
    p = new EwtContainer();

    p.setLayout(new BorderLayout(5, 5));

    p.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

    createTabControls();

    // the buttons
    ButtonBar buttons = new ButtonBar();
    m_oCloseStaging = OisurUIWidgetFactory
            .getButton(
                    "S_MESG_STAGE_RESULTS_WINDOWS_CLOSE_BUTTON_TITLE",
                    OisurUIWidgetFactory.BUTTON_LEFTMOST);
    m_oReturnToStagingWizard = OisurUIWidgetFactory
            .getButton(
                    "S_MESG_STAGE_RESULTS_WINDOWS_RETURN_TO_WIZARD_BUTTON_TITLE",
                    OisurUIWidgetFactory.BUTTON_NONE);

    m_btnSave = OisurUIWidgetFactory.getButton("S_SAVE_RESULTS_BUTTON",
            OisurUIWidgetFactory.BUTTON_NONE);
    m_btnHelp = OisurUIWidgetFactory.getButton("S_HELP",
            OisurUIWidgetFactory.BUTTON_RIGHTMOST);

    // These stay disabled until EnableButtons(true). While either is disabled,
    // MessageWindowHandler also ignores closing from the title bar.
    m_oCloseStaging.setEnabled(false);
    m_oReturnToStagingWizard.setEnabled(false);

    // Add the buttons on to the dialog
    buttons.add(m_oCloseStaging);
    buttons.add(m_oReturnToStagingWizard);
    buttons.add(m_btnSave);

    buttons.add(m_btnHelp);

    // Add the listeners for the buttons
    m_oCloseStaging.addActionListener(m_oActionListener);
    m_oReturnToStagingWizard.addActionListener(m_oActionListener);

    m_btnHelp.addActionListener(this);
    m_btnSave.addActionListener(this);
    setSize(m_iwid, m_ihigh);
    WindowUtils.centerWindow(this, this.getParent());

    m_oResultsGrid = new OisurResultsGrid(m_frame, m_oComponents);

    m_oSplit = new Splitter(false);

    m_oSplit.add(m_oResultsGrid, 0);
    // The right-hand side starts with the first component's tab, so the component vector must not
    // be empty when init() runs.
    m_oSplit.add(m_aoRhsTabs[0], 1);
    p.add("Center", m_oSplit);

    p.add("South", buttons);
    validate();
    add("Center", p);

    setVisible(true);

    m_oResultsGrid.addResultsListener(this);
    m_oResultsGrid.validate();
    m_oResultsGrid.repaint();
    addWindowListener(new MessageWindowHandler());
    return m_oSplit.getSplitterPosition();
  }

  /**
   * reloads list of components
   * 
   * @param oComponents Vector used as new data source for the grid
   */
  public void reInitialize(OiscuUniqueVector oComponents) {
    // Unlike setSelectedComponent, this keeps the existing grid and splitter and only replaces
    // their data and children.
    m_iposition = m_oSplit.getSplitterPosition();

    Dimension dim = this.getSize();
    m_iwid = dim.width;
    m_ihigh = dim.height;
    m_oComponents = oComponents;
    m_oResultsGrid.setObject(oComponents);
    createTabControls();

    // grid on the left, tab of the first component on the right
    if (m_oSplit.getComponentCount() == 2) {
      // After remove(0) and add at 0, index 1 still holds the old tab, so it is removed next.
      m_oSplit.remove(0);
      m_oSplit.add(m_oResultsGrid, 0);
      m_oSplit.remove(1);
      m_oSplit.add(m_aoRhsTabs[0], 1);
    }

    // Disable the close and return to wizard buttons.
    m_oCloseStaging.setEnabled(false);
    m_oReturnToStagingWizard.setEnabled(false);
  }

  /**
   * Enables or disables the close, return to wizard and save buttons.
   * 
   * @param flag boolean to enable or disable close, return to wizard and save buttons
   */
  public void EnableButtons(boolean flag) {

    // The save button follows the same state as close and return-to-wizard.
    if (flag == true) {
      m_oCloseStaging.setEnabled(true);
      m_oReturnToStagingWizard.setEnabled(true);
      m_btnSave.setEnabled(true);
    } else {
      m_oCloseStaging.setEnabled(false);
      m_oReturnToStagingWizard.setEnabled(false);
      m_btnSave.setEnabled(false);
    }
  }

  /**
   * Decides whether the window may be closed from the title bar.
   */
  private class MessageWindowHandler
          extends WindowAdapter {

    public void windowClosing(WindowEvent e) {

      // The window is only closed when both the close and the return to
      // wizard buttons are enabled; otherwise closing is ignored.
      if (m_oCloseStaging.isEnabled() && m_oReturnToStagingWizard.isEnabled()) {
        dispose();
        return;

      }
    }
  }

  /**
   * the help button was hit - bring up help topic
   */
  void onClickHelp() {
    // The wait cursor is shown during the help lookup and restored once showHelp returns.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    OiscuHelpManager.displayHelp("OisusResultsDlg");
    setHelpBook("Swpkg");
    setHelpTopic("OisusResultsDlg");
    showHelp();
    setCursor(Cursor.getDefaultCursor());
  }

  /**
   * the save button was hit - displays file save dialog and writes messages to file
   */
  private void onClickSaveAll() {

    OivuFileDialog dlg;
    String path, sFile;
    dlg = new OivuFileDialog(m_frame, OisruUIResourceLoader
            .getString("S_STAGE_MESSAGE_SAVE"),
            1);
    dlg.setDirectory(OisuaDefaultInfo.getCompStagedOrImport());
    dlg.setFile("stage.log"); // default file name
    dlg.show();

    path = dlg.getDirectory();
    sFile = dlg.getFile();

    // A null file name ends the save without writing anything.
    if (sFile == null) {
      sFile = "stage.log";
      return;
    }

    // A blank name shows an error and reopens the dialog, and this repeats until a non-blank name
    // or null comes back.
    if (sFile.trim().length() == 0) {
      sFile = "stage.log";

      OisuaAlerter oAlert = new OisuaAlerter(m_frame);
      oAlert.displayProgressMessage(OisruUIResourceLoader
              .getString("SAVE_EMPTY_FILE_NAME"),
              OisruUIResourceLoader.getString("S_ERROR"),
              0,
              1);
      oAlert.dispose();
      onClickSaveAll();

      return;
    }

    if (sFile != null && sFile.trim().length() > 0) {
      // The name is joined to the directory with no separator added, so the directory string must
      // already end with one.
      sFile = path + sFile;

      FileWriter wrfile;
      try {
        wrfile = new FileWriter(sFile);
        String sNewLine = OisuaUIHelper.getNewLine();
        String sSeparator = ">>>>>>>>>>>>>>>>>>>>>>>" + sNewLine + sNewLine
                + sNewLine;
        int sNewLinelen = sNewLine.length();

        // The file holds the verification blocks for all components first, then, when not in
        // verify mode, the staging blocks. Each block is a "name::" line followed by one line per
        // message with the same prefix, then the separator. For component "db" with message "ok"
        // this writes "db::" and then "db::ok".
        for (int i = 0; i < this.m_oComponents.size(); i++) {
          OiscsICompProperties comp = (OiscsICompProperties) this.m_oComponents
                  .elementAt(i);
          String name = comp.getName() + "::";
          int nameLen = name.length();
          wrfile.write(name, 0, nameLen);
          wrfile.write(sNewLine, 0, sNewLinelen);

          String[] verifyList = m_aoRhsTabs[i].getVerificationMessages()
                  .getItems();

          for (int j = 0; j < verifyList.length; j++) {
            // The length passed covers the whole concatenated string, so every line is written in
            // full.
            wrfile.write(name + verifyList[j] + sNewLine, 0, nameLen
                    + verifyList[j].length() + sNewLinelen);
          }

          wrfile.write(sSeparator, 0, sSeparator.length());
        }

        if (!m_bVerify) {
          for (int i = 0; i < this.m_oComponents.size(); i++) {
            OiscsICompProperties comp = (OiscsICompProperties) this.m_oComponents
                    .elementAt(i);
            String name = comp.getName() + "::";
            int nameLen = name.length();
            wrfile.write(name, 0, nameLen);
            wrfile.write(sNewLine, 0, sNewLinelen);

            String[] stageList = m_aoRhsTabs[i].getStagingMessages()
                    .getItems();

            for (int j = 0; j < stageList.length; j++) {
              wrfile.write(name + stageList[j] + sNewLine, 0, nameLen
                      + stageList[j].length() + sNewLinelen);
            }

            wrfile.write(sSeparator, 0, sSeparator.length());
          }
        }

        wrfile.close();
      }

      catch (FileNotFoundException expn) {
        Object[] args = { sFile };
        OisuaAlerter oAlert = new OisuaAlerter(m_frame);
        String sMesg = MessageFormat.format(OisrbResourceLoader
                .getString("S_UNABLE_TO_SAVE_FILE"), args);
        oAlert.displayProgressMessage(sMesg, OisruUIResourceLoader
                .getString("S_ERROR"),
                0,
                1);
        oAlert.dispose();
      } catch (IOException expn) {
        Object[] args = { sFile };
        String sMesg = MessageFormat.format(OisrbResourceLoader
                .getString("S_UNABLE_TO_SAVE_FILE"), args);
        OisuaAlerter oAlert = new OisuaAlerter(m_frame);
        oAlert.displayProgressMessage(sMesg, OisruUIResourceLoader
                .getString("S_ERROR"),
                0,
                1);
        oAlert.dispose();
      }
    } else if (sFile != null) {
      Object[] args = { sFile };
      String sMesg = MessageFormat.format(OisrbResourceLoader
              .getString("S_INVALID_FILENAME_SPECIFIED"), args);
      OisuaAlerter oAlert = new OisuaAlerter(m_frame);
      oAlert.displayProgressMessage(sMesg, OisruUIResourceLoader
              .getString("S_ERROR"),
              0,
              1);
      oAlert.dispose();
    }
  }

  private void onClickSave() {
    String[] verifyList;

    if (!m_bVerify) {
      verifyList = m_aoRhsTabs[m_iCurrentRow].getVerificationMessages()
              .getItems();

      String[] stageList = m_aoRhsTabs[m_iCurrentRow].getStagingMessages()
              .getItems();
    } else {
      verifyList = m_aoRhsTabs[m_iCurrentRow].getVerificationMessages()
              .getItems();
    }
  }

  /**
   * handles action events from clicking buttons
   * 
   * @param evt ActionEvent representing the button pressed
   */
  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == m_btnHelp) {
      onClickHelp();
    }

    else if (evt.getSource() == m_btnSave) {
      // The save button writes the messages of every component, not only the selected one.
      onClickSaveAll();
    }
  }

}
