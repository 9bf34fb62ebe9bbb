/*
 * Shows messages to the user as modal alerts owned by one frame, and remembers which button
 * answered the last one. Every displayProgressMessage overload goes through createAlert, which
 * releases the previous alert, then through runAlert. runAlert shows the new alert with the
 * default cursor and blocks until it is answered. The simpler overloads map onto the full one: a
 * plain string becomes an error with OK, and an error information picks its title from its type.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.alert.Alert;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
 * Shows messages in modal alerts owned by a frame. The alert types (0 error, 1 warning,
 * 2 information) and the button flags (1 OK or Yes, 2 No, 4 Cancel) are those of Alert;
 * getAlertStatus returns the flag of the button pressed in the last alert. As a message
 * listener it shows the messages of the managers as error alerts.
 */
public class OisuaAlerter implements OiscgIMessageListener
{
  private Frame m_oFrame;
  /**
   * The most recent alert, kept so that dispose() can release it; it is replaced by each new
   * alert.
   */
  private Alert m_oAlert;
  /**
   * Set only when runAlert returns, so it keeps the previous answer while an alert is still open.
   */
  private int m_iAlertStatus;

  /**
   * @param oFrame owner of the alerts, may be null
   */
  public OisuaAlerter(Frame oFrame)
  {
    m_oFrame = oFrame;
  }

  /**
   * Shows the message in an error alert with an OK button.
   * @param sMsg the message
   */
  public void displayProgressMessage(String sMsg)
  {
    // Type 0 and button flag 1 give an error alert with a single OK button.
    displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
  }

  /**
   * Shows an error, a warning or an information in an alert of that type with an OK button.
   * @param oErr the error information; null is ignored
   */
  public void displayProgressMessage(OiscuErrorInformation oErr)
  {
    if (oErr == null)
      return;
    String sTitle;
    // Only types 1 and 2 get their own title. Any other type is titled as an error but is still
    // passed on with its own number.
    switch (oErr.getErrorType())
    {
      case 1:
        sTitle = "S_WARNING";
        break;
      case 2:
        sTitle = "S_INFORMATION";
        break;
      default:
        sTitle = "S_ERROR";
    }
    displayProgressMessage(oErr.getError(), OisruUIResourceLoader.getString(sTitle),
                           oErr.getErrorType(), 1);
  }

  /**
   * Shows a modal alert and waits until it is answered.
   * @param sMsg the message
   * @param sTitle the title of the alert
   * @param iType the alert type
   * @param iButtons the button flags
   */
  public void displayProgressMessage(String sMsg, String sTitle, int iType, int iButtons)
  {
    runAlert(createAlert(sMsg, sTitle, iType, iButtons));
  }

  /**
   * Same as displayProgressMessage(sMsg, sTitle, iType, iButtons), with the button whose flag
   * is iDefaultButton as the default one.
   */
  public void displayProgressMessage(String sMsg, String sTitle, int iType, int iButtons,
                                     int iDefaultButton)
  {
    Alert oAlert = createAlert(sMsg, sTitle, iType, iButtons);
    oAlert.setDefaultButton(iDefaultButton);
    runAlert(oAlert);
  }

  /**
   * Same as displayProgressMessage(sMsg, sTitle, iType, iButtons), with the alert placed at
   * (iX, iY) on the screen instead of over the frame.
   */
  public void displayProgressMessage(String sMsg, String sTitle, int iType, int iButtons,
                                     final int iX, final int iY)
  {
    final Alert oAlert = createAlert(sMsg, sTitle, iType, iButtons);
    // The position is applied when the window opens, because runAlert does not return until the
    // alert has been answered, so it cannot be moved afterwards.
    oAlert.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e)
      {
        oAlert.setLocation(iX, iY);
      }
    });
    runAlert(oAlert);
  }

  /**
   * Returns the flag of the button that closed the last alert, 0 before any alert.
   */
  public int getAlertStatus()
  {
    return m_iAlertStatus;
  }

  /**
   * Releases the window of the last alert.
   */
  public void dispose()
  {
    if (m_oAlert != null)
    {
      m_oAlert.dispose();
      m_oAlert = null;
    }
  }

  private Alert createAlert(String sMsg, String sTitle, int iType, int iButtons)
  {
    // Only the last alert is kept for dispose().
    dispose();
    m_oAlert = new Alert(m_oFrame, sMsg, iType, iButtons);
    m_oAlert.setTitle(sTitle);
    return m_oAlert;
  }

  private void runAlert(Alert oAlert)
  {
    // The normal cursor is shown while the alert waits; the cursor manager does not exist yet
    // when an alert comes up during start-up.
    OisuaCursorManager oCm = OisuaCursorManager.getCursorManager();
    if (oCm != null)
      oCm.setCursor(Cursor.DEFAULT_CURSOR);
    // Blocks until the user answers; the returned flag is, for example, 2 when No closed a Yes/No
    // alert.
    m_iAlertStatus = oAlert.runAlert();
    // The check is repeated with the same reference, so a cursor is restored only if it was
    // changed above.
    if (oCm != null)
      oCm.restoreCursor();
  }
}
