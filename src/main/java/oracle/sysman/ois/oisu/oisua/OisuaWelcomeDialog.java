package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/**
 * Welcome dialog that provides introductory instructions and lets the user choose how to start.
 *  
 */
public class OisuaWelcomeDialog extends BufferedDialog
  implements
    ActionListener,
    WindowListener,
    ItemListener
{
  /** 
   * return if new
   */
  public static final int NEW = 0;
  /** 
  * return if open 
  */
  public static final int OPEN = 1;
  /** 
  * return if tour 
  */
  public static final int TOUR = 2;
  /** 
  * return if cancel 
  */
  public static final int CANCEL = 3;
  /** 
  * return if help 
  */
  public static final int HELP = 4;

  /** 
  * return if import
  */
  public static final int IMPORT = 5;

  /**
   * reference to frame 
   */
  private Frame m_oFrame;

  /**
   * reference to ok panel
   */
  private OisurOKPanel m_oOKPanel;

  /**
   * new checkbox
   */
  private LWCheckbox cbNew;

  /**
  * open checkbox
  */
  private LWCheckbox cbOpen;

  /**
   * import checkbox
   */
  private LWCheckbox cbImport;

  /**
   * tour checkbox
   */
  private LWCheckbox cbTour;

  /**
     * checkbox for hiding the introduction
     */
  private LWCheckbox cbShowWizard;

  /**
   * checkbox group
   */
  private LWCheckboxGroup cbg;

  /**
   * return value
   */
  public int m_iSelection = 0;

  /**
   * reaction for cancel button 
   */
  void onClickCancel ()
  {
    // Also reached by closing the window. dispose ends the modal show, after which the caller
    // reads m_iSelection.
    m_iSelection = CANCEL;
    dispose();
  }

  /**
   * reaction for OK button
   */
  void onClickOK ()
  {
    // Options are told apart by label text, checked in the order new, open, tour, import. If no
    // label matches, m_iSelection keeps its previous value.
    LWCheckbox cbSelected = cbg.getSelectedCheckbox();

    if (cbSelected.getLabel().equals(cbNew.getLabel()))
    {
      m_iSelection = NEW;
    }
    else if (cbSelected.getLabel().equals(cbOpen.getLabel()))
    {
      m_iSelection = OPEN;
    }
    else if (cbSelected.getLabel().equals(cbTour.getLabel()))
    {
      m_iSelection = TOUR;
    }
    else if (cbSelected.getLabel().equals(cbImport.getLabel()))
    {
      m_iSelection = IMPORT;
    }
    dispose();
  }

  /**
   * reaction for help button
   */
  void onClickHelp ()
  {
    // Help does not dispose the dialog, so it stays open and a later OK or Cancel overwrites HELP.
    m_iSelection = HELP;

    // The wait cursor covers only the showHelp call and is reset right after it.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    this.setHelpBook("Swpkg");
    this.setHelpTopic("OisuaWelcomeDialog");
    this.showHelp();
    setCursor(Cursor.getDefaultCursor());
  }

  /**
   * constructor 
   * @param parent parent frame
   */
  public OisuaWelcomeDialog (Frame parent)
  {
    // Modal, so show blocks the caller until one of the buttons disposes the dialog.
    super(parent, true);
    //store ref
    m_oFrame = parent;
    //init stuff
    initControls();
  }

  /**
   * initialize settings
   */
  private void initControls ()
  {
    FixedBorderPainter tenPixelMargin = new FixedBorderPainter(10, 10, 10, 10);

    EwtContainer p = new EwtContainer();
    p.setBorderPainter(tenPixelMargin);
    p.setLayout(new BorderLayout(10, 10));
    this.add("North", p);
    this.add("South", new EwtContainer());

    // Checked means hide the welcome wizard. It starts unchecked whatever the current setting is.
    cbShowWizard = new LWCheckbox(OisruUIResourceLoader.getString("S_WIZ_INTRODUCTION"), false);

    cbShowWizard.addItemListener(this);

    EwtContainer pOpt = new EwtContainer();
    pOpt.setBorderPainter(UIManager.createGroupBoxPainter(OisruUIResourceLoader
      .getString("S_WELCOME_DLG_USER_ACTION")));
    pOpt.setLayout(new GridLayout(1, 1));
    EwtContainer pOptions = new EwtContainer();
    pOptions.setBorderPainter(new FixedBorderPainter(10, 10, 0, 10));
    //get object placement right
    pOptions.setLayout(new GridLayout(3, 1, 10, 10));

    //create checkbox group
    cbg = new LWCheckboxGroup();

    // New starts selected, so pressing OK without a change yields NEW, the same value as the
    // default m_iSelection of 0.
    cbNew = new LWCheckbox(OisruUIResourceLoader.getString("S_WELCOME_DLG_NEW"), cbg, true);
    cbOpen = new LWCheckbox(OisruUIResourceLoader.getString("S_WELCOME_DLG_OPEN"), cbg, false);
    cbTour = new LWCheckbox(OisruUIResourceLoader.getString("S_WELCOME_DLG_TOUR"), cbg, false);
    cbImport = new LWCheckbox(OisruUIResourceLoader.getString("S_WELCOME_DLG_IMPORT"), cbg, false);
    pOptions.add(cbNew);
    pOptions.add(cbOpen);
    pOptions.add(cbImport);
    pOpt.add(pOptions);

    //create OK and Cancel buttons
    m_oOKPanel = new OisurOKPanel(this);

    //make label with info message
    LWLabel label = new LWLabel(OisruUIResourceLoader.getString("S_WELCOME_DLG_GENERAL_INFO"));

    //display stuff
    p.add("Center", pOpt);
    p.add("South", cbShowWizard);
    p.add("North", label);
    this.add("Center", m_oOKPanel);
    // Pack must precede centering so the window's final size is used when centering it.
    this.pack();
    this.setResizable(false);
    this.addWindowListener(this);
    this.setTitle(OisruUIResourceLoader.getString("S_WELCOME_DLG_TITLE"));
    WindowUtils.centerWindow(this, this.getParent());
  }

  /**
   * windowActivated
   * @param e WindowEvent
   */

  public void windowActivated (WindowEvent e)
  {
  }

  /**
   * windowOpened
   * @param e WindowEvent
   */

  public void windowOpened (WindowEvent e)
  {
  }

  /**
   * windowClosing
   * @param e WindowEvent
   */

  public void windowClosing (WindowEvent e)
  {
    onClickCancel();
  }

  /**
   * windowClosed
   * @param e WindowEvent
   */

  public void windowClosed (WindowEvent e)
  {
  }

  /**
   * windowDeactivated
   * @param e WindowEvent
   */

  public void windowDeactivated (WindowEvent e)
  {
  }

  /**
   * windowIconified
   * @param e WindowEvent
   */

  public void windowIconified (WindowEvent e)
  {
  }

  /**
   * windowDeiconified
   * @param e WindowEvent
   */

  public void windowDeiconified (WindowEvent e)
  {
  }

  /**
   * listener for actions from Ok panel
   * @param e action event
   */
  public void actionPerformed (ActionEvent e)
  {
    if (e.getSource() == m_oOKPanel.getOKButton())
    {
      onClickOK();
    }
    else if (e.getSource() == m_oOKPanel.getCancelButton())
    {
      onClickCancel();
    }
    else if (e.getSource() == m_oOKPanel.getHelpButton())
    {
      onClickHelp();
    }
  }

  /**
   * action for checkbox
   * @param e item action
   */
  public void itemStateChanged (ItemEvent e)
  {
    // The static setting changes at once, even if the user then cancels.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      //set show state in local instance of preferences
      OisuaUISettings.m_bShowWelcomeWizard = false;

    }
    else
    {
      //set show state in local instance of preferences
      OisuaUISettings.m_bShowWelcomeWizard = true;

    }

  }

  /**
   * main for init and testing only 
   * @param args args [] - not used
   */

  public static void main (String args[])
  {
    Frame f = new Frame();
    OisuaWelcomeDialog dlg = new OisuaWelcomeDialog(f);
    dlg.show();
  }

}
