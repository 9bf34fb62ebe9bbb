/*
 * Runs an alert runnable on a new thread, so the alert appears once start() is called and the
 * caller need not wait for it.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Frame;

/**
 * Shows an error message in an alert on a thread of its own, so that the caller goes on at
 * once; start() shows it.
 */
public class OisuaAlertMessage extends Thread
{
  /**
   * @param f parent frame of the alert
   * @param sMessage text of the message
   */
  public OisuaAlertMessage(Frame f, String sMessage)
  {
    super(new OisuaRunnableAlert(f, sMessage));
  }
}
