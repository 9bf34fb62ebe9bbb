/* Stand-in for the UI toolkit: a page of a wizard, with its content, label and validate listeners. */
package oracle.ewt.wizard;

import java.awt.Component;
import java.util.Vector;

/**
 * A page of a wizard. A page that is disabled or hidden is skipped.
 */
public class WizardPage
{
  private Component m_oContent;
  private String m_sLabel;
  private boolean m_bEnabled = true;
  private boolean m_bVisible = true;
  private boolean m_bCanAdvance = true;
  private Component m_oInitialFocus;
  private Vector m_vValidateListeners = new Vector();
  /** the wizard that shows the page, set when it adds or reaches it */
  BaseWizard m_oWizard;

  public WizardPage(Component content, String label)
  {
    m_oContent = content;
    m_sLabel = label;
  }

  public Component getContent()
  {
    return m_oContent;
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public boolean isEnabled()
  {
    return m_bEnabled;
  }

  /** A disabled page is skipped by Next and Back. */
  public void setEnabled(boolean enabled)
  {
    m_bEnabled = enabled;
    _changed();
  }

  public boolean isVisible()
  {
    return m_bVisible;
  }

  /** A hidden page is skipped by Next and Back. */
  public void setVisible(boolean visible)
  {
    m_bVisible = visible;
    _changed();
  }

  /** Whether Next and Finish may be pressed on this page. */
  public void setCanAdvance(boolean canAdvance)
  {
    m_bCanAdvance = canAdvance;
    _changed();
  }

  boolean getCanAdvance()
  {
    return m_bCanAdvance;
  }

  /** The component that gets the focus when the page is shown. */
  public void setInitialFocus(Component c)
  {
    m_oInitialFocus = c;
  }

  Component getInitialFocus()
  {
    return m_oInitialFocus;
  }

  /**
   * Returns the position of the page among the pages of its wizard that are
   * shown (enabled and visible), from 0; -1 outside a wizard.
   */
  public int getIndex()
  {
    if (m_oWizard == null)
      return -1;
    WizardPage[] pages = m_oWizard.getPages();
    int index = 0;
    for (int i = 0; i < pages.length && pages[i] != this; i++)
      if (BaseWizard._isShown(pages[i]))
        index++;
    return index;
  }

  public void addWizardValidateListener(WizardValidateListener l)
  {
    m_vValidateListeners.addElement(l);
  }

  /** Asks the validate listeners; returns false when one vetoed. */
  boolean validatePage(WizardEvent e)
  {
    Object[] l = m_vValidateListeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((WizardValidateListener)l[i]).wizardValidatePage(e);
    return !e.isCancelled();
  }

  private void _changed()
  {
    if (m_oWizard != null)
      m_oWizard.enableButtons();
  }
}
