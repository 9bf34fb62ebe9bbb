package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/**
 * This class provides the dialog allowing the user to select the options
 * for adding files from a directory: which file types to add and whether
 * or not to recurse into subdirectories.
 */

public class OisugAddDirOptionsDialog
  implements ActionListener, FocusListener,
             WindowListener
{
  // Constant value (1) for recursing for selected file type
  public static final int RECURSE_FOR_SELECTED_FILE_TYPE = 1;
  // Set if the user cancels the dialog
  public static boolean CANCEL = false;
  // Stores the return value if OK is clicked
  public static final int okClicked = 2;

  // Stores return value if cancel is clicked
  public static final int cancelClicked = 3;

  // stores the return value if Help is clicked
  public static final int helpClicked = 4;

  // directory the files are added from
  private String m_sDir;

  // OK / Cancel / Help buttons
  OisurOKPanel m_pOKCancelHelp;

  // parent frame
  private Frame m_oFrame;

  // the window
  private BufferedDialog m_oDlg = null;

  // combo box for file extension options
  private ComboBox m_cbxFileTypes;

  // checkbox for recurse option
  private LWCheckbox m_cbRecurse;

  // file types the user has selected
  public String m_sFileType;

  // all filters that user has selected
  private OiscuUniqueVector m_oFilters = new OiscuUniqueVector(
    "java.lang.String");

  // options for file extensions
  public String[] m_saFileExtns;

  // comma separated list of file extension options
  public String m_sFileExtns = OisruUIResourceLoader.getString(
    "S_ADD_ALL_FILTERS");

  /**
   * Set to 1 when OK is accepted with recursion checked, and to 0 when accepted without it.
   * Cancelling leaves it unchanged.
   */
  public int m_iSelection;

  /**
   * When user clicks the Cancel Button, this method is called.
   */
  private void onClickCancel()
  {
    // CANCEL is static, so it is shared by every instance of this dialog. Once set here, only an
    // OK click clears it again.
    m_oDlg.dispose();
    CANCEL = true;
  } // end of onClickCancel

  /**
   * When user clicks the OK Button, this method is called.
   */
  private void onClickOK()
  {
    // Wait cursor while the filter text is checked; it is restored once the filters are set,
    // and before each early return.
    OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
    oCursorMgr.setCursor(Cursor.WAIT_CURSOR);
    OiscuUniqueVector filter = new OiscuUniqueVector("java.lang.String");
    // With a blank entry, the user is warned. Status 1 falls back to the "*" filter. Status 4
    // returns to the combo box and leaves the dialog open.
    if (m_cbxFileTypes.getSelectedItem().trim().length() == 0) { // user has not selected any
                                                  //filter
      String msg = OisruUIResourceLoader.getString("S_ADD_DIR_NO_FILTER");
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(msg,
                                OisruUIResourceLoader.getString("S_WARNING"),
                                0,
                                5,
                                1);

      switch (oAlert.getAlertStatus()) {
        case 1:
          try {
            // A failed add is ignored, so the filter can stay empty.
            filter.addElement("*"); // default i.e. all filters
          }
          catch (OiscuCannotAddException oceX) {
          }

          setFilters(filter);
          oAlert.dispose();
          oCursorMgr.restoreCursor();
          break;
        case 4:
          oAlert.dispose();
          oCursorMgr.restoreCursor();
          m_cbxFileTypes.requestFocus();
          // Returning before dispose keeps the dialog open for another try.
          return;
        default:
          break;
      } // end switch
    } // end if no filter is selected
    else {
      OiscuUniqueVector uv = null;
      try {
        uv = OiscuHelper.getFiltersFromStringForGUI(m_cbxFileTypes.
          getSelectedItem());
        setFilters(uv);
        oCursorMgr.restoreCursor();
      }
      catch (OiscuTextException e1) {
        // This message ID means the text only partly parsed. If the user proceeds, only the "*"
        // and "*.*" tokens between ";" are kept. Example: "*.txt;*" keeps just "*".
        if (e1.getMessageID().equals("S_ADD_DIR_DEFAULT_FILTER")) { // user has
                                                        //selected something... but not valid
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(e1.getMessage(),
                                        OisruUIResourceLoader.getString("S_WARNING"),
                                        0,
                                        5, 1);
          switch (oAlert.getAlertStatus()) {
            case 1:
              filter.removeAllElements();
              try {
                StringTokenizer sToken = new StringTokenizer(m_cbxFileTypes.
                  getSelectedItem(), ";");
                while (sToken.hasMoreTokens()) {
                  String token = sToken.nextToken();
                  if (token.equals("*")) {
                    filter.addElement("*");
                  }
                  else if (token.equals("*.*")) {
                    filter.addElement("*.*");
                  }
                }
              }
              catch (OiscuCannotAddException ex) {

              }
              setFilters(filter);
              oAlert.dispose();
              oCursorMgr.restoreCursor();

              break;

            case 4:
              m_cbxFileTypes.requestFocus();
              oAlert.dispose();
              oCursorMgr.restoreCursor();
              return;
            default:
              break;
          } //End switch
        } //End of check for default filter
        else { //something other than default filter exception
          // Any other parse error is shown as an error, and the dialog stays open for correction.
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(e1.getMessage(),
                                        OisruUIResourceLoader.getString("S_ERROR"),
                                        0,
                                        1,
                                        1);
          m_cbxFileTypes.requestFocus();
          oAlert.dispose();
          oCursorMgr.restoreCursor();

          return;
        } //End of handling all other kinds of exceptions.
      } //End of OiscuTextException catch.
    } //End of filter selected part
    // check if user wants recurse add op or not.
    m_cbRecurse.getState();
    // Recursion is read only after the filters have been accepted.
    if (m_cbRecurse.getState() == true) { // user selects this op.
      m_iSelection = RECURSE_FOR_SELECTED_FILE_TYPE;
    }
    else {
      m_iSelection = 0; // default do nothing.
    }
    m_oDlg.dispose();

  }

  /**
   * Called when the user presses the Help button.
   */
  private void onClickHelp()
  {
    // Wait cursor while the help opens, then reset to the default.
    m_oDlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    m_oDlg.setHelpBook("Swpkg");

    m_oDlg.setHelpTopic("S_ADDDIROPTIONSDIALOG");

    m_oDlg.showHelp();
    m_oDlg.setCursor(Cursor.getDefaultCursor());
  }

  private void initControls(String directory)
  {
    // setting the title and the text in the frame..
    StringTokenizer sToken = new StringTokenizer(m_sFileExtns, ",");
    int iSize = sToken.countTokens();
    m_saFileExtns = new String[iSize];
    int j = 0;
    while (sToken.hasMoreTokens()) { // creating an array of file extns
      m_saFileExtns[j] = sToken.nextToken();
      j++;
    } //end while

    m_oDlg = new BufferedDialog(m_oFrame, true);

    m_oDlg.setTitle(OisruUIResourceLoader.getString("S_ADD_FILES_TITLE3") +
                    directory + OisruUIResourceLoader.getString(
      "S_ADD_FILES_TITLE2"));

    m_cbxFileTypes = new ComboBox(true);
    m_cbxFileTypes.requestFocus();
    for (int i = 0; i < m_saFileExtns.length; i++) {
      m_cbxFileTypes.addItem(m_saFileExtns[i]);
    }

    // "*" is preselected.
    m_cbxFileTypes.select("*");
    m_cbxFileTypes.setEnabled(true);

    m_cbRecurse = new LWCheckbox(OisruUIResourceLoader.getString(
      "S_ADD_FILES_RECURSE"));
    m_cbRecurse.requestFocus();
    m_cbRecurse.setEnabled(true);

    m_pOKCancelHelp = new OisurOKPanel(this);
    PushButton okb = m_pOKCancelHelp.getOKButton();
    okb.requestFocus();
    placeControls();
    m_oDlg.setSize(450, 350);

    m_oDlg.setResizable(false);
    // Positions the dialog over its parent and then shows it. runDialog reads CANCEL as soon as
    // this method returns.
    this.setVisible(true);
    WindowUtils.centerWindow(m_oDlg, m_oDlg.getParent());

  }

  private void placeControls()
  {
    EwtContainer mainPanel = new EwtContainer();
    mainPanel.setBorderPainter(new FixedBorderPainter(10, 10, 5, 10));

    mainPanel.setLayout(new BorderLayout(5, 5));
    // subpanel to manage options
    EwtContainer subPanel = new EwtContainer();
    subPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

    subPanel.setLayout(new BorderLayout(5, 5));
    EwtContainer p = new EwtContainer();
    p.setBorderPainter(new FixedBorderPainter(0, 0, 0, 0));
    p.setLayout(new BorderLayout(5, 5));
    EwtContainer pOptions = new EwtContainer();

    // Three rows are reserved, but only two are filled.
    pOptions.setLayout(new GridLayout(3, 1, 5, 5));
    pOptions.setBorderPainter(UIManager.createGroupBoxPainter("Options"));

    EwtContainer dropdown = new EwtContainer();
    dropdown.setLayout(new GridLayout(1, 3, 0, 5));
    dropdown.setBorderPainter(new FixedBorderPainter(0, 15, 0, 0));

    EwtContainer subdropdown = new EwtContainer();
    subdropdown.setLayout(new BorderLayout());

    subdropdown.add(m_cbxFileTypes, BorderLayout.NORTH);
    dropdown.add(new LWLabel(OisruUIResourceLoader.getString("S_FILTER")));
    dropdown.add(subdropdown);
    pOptions.add(dropdown);
    EwtContainer custom = new EwtContainer();
    custom.setLayout(new GridLayout(1, 1, 5, 5));
    custom.setBorderPainter(new FixedBorderPainter(0, 15, 15, 0));
    custom.add(m_cbRecurse);
    pOptions.add(custom);
    // Placing the components.

    p.add(BorderLayout.NORTH,
          new MultiLineLabel(WordWrapper.getTextWrapper(),
                             OisruUIResourceLoader.getString(
                                 "S_ADD_DIR_GENERAL_INFO")));
    subPanel.add(pOptions);
    p.add(BorderLayout.CENTER, subPanel);
    mainPanel.add(p, BorderLayout.NORTH);
    mainPanel.add(BorderLayout.CENTER, m_pOKCancelHelp);
    m_oDlg.add(mainPanel);
    m_oDlg.requestFocus();
    // Closing the window goes through windowClosing and counts as Cancel.
    m_oDlg.addWindowListener(this);
  }

  /**
   * Class constructor
   *
   * @param parent the Frame that is to be the parent of this dialog
   * @param directory the directory the files are added from
   */
  public OisugAddDirOptionsDialog(Frame parent, String directory)
  {
    m_oFrame = parent;
    m_sDir = directory;
  }

  /**
   * Shows the dialog; returns false if the user cancelled it.
   */
  public boolean runDialog()
  {
    // Returns false while the static CANCEL is set. Cancelling or closing sets it; only OK clears
    // it.
    initControls(m_sDir);
    if (CANCEL) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Any focus gained is passed on to the combo box.
   */
  public void focusGained(FocusEvent e)
  {
    m_cbxFileTypes.requestFocus();
  }

  public void focusLost(FocusEvent e)
  {
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_pOKCancelHelp.getOKButton()) {
      onClickOK();
      // Cleared even when onClickOK returned early and the dialog is still open.
      CANCEL = false;
    }
    else if (e.getSource() == m_pOKCancelHelp.getCancelButton()) {
      onClickCancel();
    }
    else if (e.getSource() == m_pOKCancelHelp.getHelpButton()) {
      onClickHelp();
    }
  } // end actionPerformed

  public void setFilters(OiscuUniqueVector filters)
  {
    // Stores the given vector itself. A later change to it shows through getFilters.
    m_oFilters = filters;
  }

  public OiscuUniqueVector getFilters()
  {
    return m_oFilters;
  }

  public void windowClosed(WindowEvent e)
  {
  } // we ignore this event

  public void windowClosing(WindowEvent e)
  {
    onClickCancel();
  }

  public void windowIconified(WindowEvent e)
  {
  } // we ignore this event

  public void windowDeiconified(WindowEvent e)
  {
  } // we ignore this event

  public void windowOpened(WindowEvent e)
  {
  } // we ignore this event

  public void windowActivated(WindowEvent e)
  {
  } // we ignore this event

  public void windowDeactivated(WindowEvent e)
  {
  } // we ignore this event

  public synchronized void setVisible(boolean b)
  {
    // center the dialog over its parent
    Rectangle bounds = m_oDlg.getParent().getBounds();
    Rectangle abounds = m_oDlg.getBounds();

    // Example: parent at x 100 with width 800 and dialog width 450 give x = 100 + 175 = 275.
    m_oDlg.setLocation(bounds.x + (bounds.width - abounds.width) / 2,
                       bounds.y + (bounds.height - abounds.height) / 2);

    m_oDlg.setVisible(b);
  } // end setVisible

  /* Test */
  public static void main(String[] args)
  {
    Frame f = new Frame();
    // Expects the directory in args[0].
    new OisugAddDirOptionsDialog(f, args[0]);
    System.exit(1);
  }

}
