/*
 * Wraps the options panel in a modal dialog with OK, Cancel and Help buttons and reports whether
 * the user accepted. A caller seeds values through the set methods, then calls runDialog, which
 * blocks until the dialog is hidden. On a true result the caller reads the values back through the
 * get methods, all of which forward to the panel. OK hides the dialog only after the panel's
 * validation passes, and that validation is timed by the shared time logger; Cancel and the window
 * close box hide it without accepting. Help topics come from a book and a context stored
 * statically by initHelp and shared by every instance.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.help.Help;
import oracle.help.library.Book;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;

public class OivuCDStageDialog extends BufferedDialog implements ActionListener, WindowListener
{

   private Frame m_oFrame;

   final private int             CONTENT_GAP = 3;
   final private int             WIDTH       = 305;
   final private int             HEIGHT      = 250;

   /**
    * Reset to false at the start of each runDialog and set true only by OK with valid input;
    * runDialog returns it once the modal dialog is hidden.
    */
   private boolean               m_bOK;
  private OivuCDOptionsPanel       m_oCdOptionsPanel;

   private PushButton            btnOK;
   private PushButton            btnCancel;
   private PushButton            btnHelp;
   /**
    * Static, so help set up through any instance's initHelp applies to all instances and to the
    * static displayHelp.
    */
   private static Book           s_helpBook = null;
   private static Help           s_helpContext = null;

   private static final String   m_helpKey = "OivuCDStageDialog" ;



   public OivuCDStageDialog( Frame f )
   {
      super(f, OivuResourceBundle.getString("S_CDOPT_TITLE"), true);


      m_oFrame = f;

      setLayout(new BorderLayout(10,10));

      // Initialize the controls that go on the dialog
      //

      m_oCdOptionsPanel = new OivuCDOptionsPanel(m_oFrame);
      add(m_oCdOptionsPanel, BorderLayout.CENTER);

      LWContainer buttonPanel = createButtonPanel();
      add(buttonPanel, BorderLayout.SOUTH);

      addWindowListener(this);
   }

   private LWContainer createButtonPanel()
   {
      LWContainer  c = new LWContainer();
      c.setBorderPainter( new FixedBorderPainter( 0, 10, 10, 10) );
      c.setLayout(new EqualRowLayout(5));

      btnOK = new PushButton(OivuResourceBundle.getString("S_BUTTON_OK"));
      btnOK.setDefault(true);
      btnOK.setLeftmost(true);
      btnOK.setMnemonicChar('O');
      btnOK.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_OK"));
      btnOK.addActionListener(this);
      c.add(btnOK);

      btnCancel = new PushButton(OivuResourceBundle.getString("S_BUTTON_CANCEL"));
      btnCancel.addActionListener(this);
      btnCancel.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_CANCEL"));
      btnCancel.setMnemonicChar('C');
      c.add(btnCancel);

      btnHelp = new PushButton(OivuResourceBundle.getString("S_BUTTON_HELP"));
      btnHelp.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_HELP"));
      btnHelp.addActionListener(this);
      btnHelp.setRightmost(true);
      btnHelp.setMnemonicChar('H');
      c.add(btnHelp);


      return c;
   }

   /**
    * Because the dialog is modal, setVisible(true) blocks until actionPerformed or windowClosing
    * hides it, so the return reads the final m_bOK. Centering runs after pack, so it uses the
    * packed size.
    */
   public boolean runDialog()
   {
   m_bOK = false;
   validate();
   setSize (WIDTH, HEIGHT);
   pack();
   WindowUtils.centerWindow(this, m_oFrame);
   requestFocus();
   setVisible(true);

   return m_bOK;
   }

  /**
   * Although this is an instance method, it writes the static help fields.
   */
  public void initHelp (Help help, Book book)
  {
    s_helpBook = book;
    s_helpContext = help;
  }

  /**
   * Prints a warning to standard error instead of showing help when initHelp has not supplied both
   * objects, or when the topic lookup throws.
   */
  public static void displayHelp (String key)
  {
    if (s_helpBook != null && s_helpContext != null)
    {
      try
      {
        s_helpContext.showTopic(s_helpBook, key);
      }
      catch (Exception e)
      {
        // Help Topic can't be found. Generate a warning and go on.
       System.err.println("Help Topic not found for: " + key);
      }

    } // if s_helpContext and s_helpBook
    else
       System.err.println("HELP::WARNING: Make CD Stage help not available.");

    return;
  } // DisplayHelp()

   /**
    * For OK with invalid input nothing happens here: the panel has already shown the error and the
    * dialog stays open. After an accepted OK, the later checks do not match btnOK, so no further
    * branch runs.
    */
   public void actionPerformed( ActionEvent e)
   {
      if ( (e.getSource() == btnOK) && validateInputs() ) {
              // Focus goes back to the owner frame before the dialog hides.
              m_oFrame.requestFocus();
              m_oFrame.toFront();
              m_bOK = true;
              setVisible(false);
        }

      if ( (e.getSource() == btnCancel) ) {
        m_oFrame.requestFocus();
        m_oFrame.toFront();
        setVisible(false);
        return;
      }

      if (e.getSource() == btnHelp)
      {
         displayHelp(m_helpKey);
         return;
      }
   }

   public float getDiskSize() {
     return m_oCdOptionsPanel.getDiskSize();
   }

   /**
    * Passes the value through unchanged; the panel treats 0 as its 600 default.
    */
   public void setDiskSize(float bytes)
   {
     m_oCdOptionsPanel.setDiskSize(bytes);
   }

   public float getReservedSize()
   {
     return m_oCdOptionsPanel.getReservedSize();
   }

   public void setReservedSize(float bytes)
   {
     m_oCdOptionsPanel.setReservedSize(bytes);
   }

   public void setDiskLabel( String sLabel )
   {
     m_oCdOptionsPanel.setDiskLabel( sLabel );
   }

   public String getDiskLabel()
   {
     return m_oCdOptionsPanel.getDiskLabel();
   }

   public int  getFastcopyOption()
   {
     return m_oCdOptionsPanel.getFastcopyOption();
   }

  /**
   * Brackets the panel's validation with START and STOP entries under MULTI_CD_VALIDATE; the
   * result is the panel's own, unchanged.
   */
  public boolean validateInputs()
  {
      boolean bValid = true;

    // start the timer
    OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD_VALIDATE, OiscuTimeLogger.START);

      bValid = m_oCdOptionsPanel.validateInputs();

    // stop the timer
    OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD_VALIDATE, OiscuTimeLogger.STOP);

      return bValid;
  }

   public void windowOpened(WindowEvent e) {
   }

   /**
    * Closing through the window control hides the dialog without setting m_bOK, so runDialog
    * returns false, just as with Cancel.
    */
   public void windowClosing(WindowEvent e) {
      setVisible(false);
   }

   /**
    * Returns focus to the owner frame once the dialog has been disposed.
    */
   public void windowClosed(WindowEvent e) {
    m_oFrame.requestFocus();
    m_oFrame.toFront();
   }

   public void windowIconified(WindowEvent e) {
   }

   public void windowDeiconified(WindowEvent e) {
   }

   public void windowActivated(WindowEvent e) {
   }

   public void windowDeactivated(WindowEvent e) {
   }



   /**
    * Standalone preview: runs the dialog once over a frame that is never made visible, then exits
    * the process.
    */
   public static void main(String[] argv) {

      Frame f = new Frame();
      OivuCDStageDialog panel = new OivuCDStageDialog(f);
      panel.runDialog();
      System.exit(0);

   }


}
