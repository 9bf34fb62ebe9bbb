/* Stand-in for the Swing UI toolkit: a page of a wizard, a component that the wizard holds. */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.bali.ewt.LWComponent;

/**
 * A page of a wizard, holding its content. Its property "canAdvance" (and
 * "enabled") is announced to property change listeners; a hidden page is
 * left out.
 */
public class WizardPage extends LWComponent
{
  private String m_sLabel;
  private boolean m_bBranching;
  private boolean m_bCanAdvance = true;
  private boolean m_bCanGoBack = true;
  /** set by the wizard */
  boolean m_bSelected;
  boolean m_bVisited;

  public WizardPage(Component content, String label)
  {
    m_sLabel = label;
    setLayout(new BorderLayout());
    if (content != null)
      add(content, BorderLayout.CENTER);
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  /** Whether the path through the wizard may fork at this page. */
  public boolean isBranching()
  {
    return m_bBranching;
  }

  public boolean getCanAdvance()
  {
    return m_bCanAdvance;
  }

  public void setCanAdvance(boolean canAdvance)
  {
    boolean old = m_bCanAdvance;
    m_bCanAdvance = canAdvance;
    firePropertyChange("canAdvance", old, canAdvance);
  }

  public boolean getCanGoBack()
  {
    return m_bCanGoBack;
  }

  /** Whether the wizard shows this page now. */
  public boolean isSelected()
  {
    return m_bSelected;
  }

  /** Whether the wizard has shown this page since it was last reset. */
  public boolean isVisited()
  {
    return m_bVisited;
  }
}
