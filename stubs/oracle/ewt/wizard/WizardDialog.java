/* Stand-in for the UI toolkit: the modal dialog that runs a wizard until Finish or Cancel. */
package oracle.ewt.wizard;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * A modal dialog around a wizard. runDialog shows it and returns when the
 * wizard is finished or canceled (closing the window cancels it).
 */
public class WizardDialog extends JDialog
{
  private BaseWizard m_oWizard;
  private boolean m_bFinished;

  public WizardDialog(BaseWizard wizard, Frame parent)
  {
    super(parent, true);
    m_oWizard = wizard;
    wizard.m_oDialog = this;
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    getContentPane().add(wizard);
  }

  /** Sets the size the dialog opens with. */
  public void setPreferredSize(int width, int height)
  {
    setPreferredSize(new Dimension(width, height));
  }

  /**
   * Shows the dialog and waits until it is dismissed; returns true when the
   * wizard was finished.
   */
  public boolean runDialog()
  {
    m_bFinished = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return m_bFinished;
  }

  /** Ends runDialog; called after the wizard is finished or canceled. */
  public void dismissDialog(boolean cancelled)
  {
    m_bFinished = !cancelled;
    setVisible(false);
  }

  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      m_oWizard.cancel();
  }
}
