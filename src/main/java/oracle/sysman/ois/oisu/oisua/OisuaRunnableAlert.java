package oracle.sysman.ois.oisu.oisua;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import oracle.ewt.alert.Alert;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
 * Abstraction of alert executions that capscupulates actions needed to run
 * an alert on the AWT thread
 *
 */
public class OisuaRunnableAlert implements Runnable
{
  private Frame m_oFrame;
  private Dialog m_oDialog;
  private String m_sMessage;
  private String m_sTitle = "";
  private int m_iType;
  /**
   * Stays 1 until run() completes, so getResult() called before the alert has run returns 1.
   */
  private int m_iResult = 1;
  private Window m_oWindow;
  private int m_iButton;


  /**
   * create a runnable object that when executed, will display a simple alert
   * titled with the error string
   * @param f parent frame of the alert
   * @param message text of the message
   */
  public OisuaRunnableAlert(
      Frame f,
      String message) {
    m_oWindow = f;
    m_oFrame = f;
    m_sMessage = message;
    // Only this constructor sets a title. The others keep the empty default unless setTitle is
    // called before run().
    m_sTitle = OisruUIResourceLoader.getString("S_ERROR");
    m_iType = 0;
  }

  /**
   * create a RunnableAlert object that can be persuaded to run on the AWT thread
   * @param f parent frame of the alert
   * @param msg text of the message
   * @param type alert type
   * @param button alert buttons
   */
  public OisuaRunnableAlert(
      Frame f,
      String msg,
      int type,
      int button)
  {
    m_oWindow = f;
    m_oFrame = f;
    m_sMessage = msg;
    m_iType = type;
    m_iButton = button;
  }

  /**
   * create a RunnableAlert object that can be persuaded to run on the AWT thread
   * @param f parent dialog of the alert
   * @param msg text of the message
   * @param type alert type
   * @param button alert buttons
   */
  public OisuaRunnableAlert(
      Dialog f,
      String msg,
      int type,
      int button)
  {
    m_oWindow = f;
    m_oDialog = f;
    m_sMessage = msg;
    m_iType = type;
    m_iButton = button;
  }

  public void setTitle(String sTitle)
  {
    m_sTitle = sTitle;
  }

  /**
   * support for EventQueue.invoke
   * Displays the requested alertbox
   */
  public void run()
  {
    Alert alert = null;

    // the alert is owned by the window it was created for
    if( m_oWindow instanceof Frame )
    {
      alert = new Alert( m_oFrame, m_sMessage, m_iType, m_iButton);
    }
    else if(m_oWindow instanceof Dialog)
    {
      alert = new Alert( m_oDialog, m_sMessage, m_iType, m_iButton);
    }

    // Alert titles are internationalizable, but are presented by OisuaRunnableAlert as Strings
    alert.setTitle(m_sTitle);

    OisuaCursorManager oCm = null;
    oCm = OisuaCursorManager.getCursorManager();
    // The normal cursor is shown while the modal alert waits for input, and the previous cursor is
    // put back afterwards.
    oCm.setCursor( Cursor.DEFAULT_CURSOR );

    m_iResult = alert.runAlert( );

    // runAlert will not return until the alert is closed
    oCm.restoreCursor();

    // The result has already been stored, so the alert's window resources can be released.
    alert.dispose();
  }

  /**
   * get the int value of the pressed button, as detailed by the Alert constants
   */
  public int getResult()
  {
    return m_iResult;
  }
}
