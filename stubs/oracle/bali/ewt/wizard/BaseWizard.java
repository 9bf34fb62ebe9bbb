/* Stand-in for the Swing UI toolkit: the pages of a wizard, the selected page and the listeners. */
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import oracle.bali.ewt.LWComponent;

/**
 * Holds the pages (as children, of which only the selected one is laid out)
 * in order. Pages are visited in sequence: the next and previous pages are
 * the nearest visible, enabled ones. Adding and removing pages is announced
 * as the properties "pageAdded" and "pageRemoved", selecting one to the
 * wizard listeners (2001).
 */
public class BaseWizard extends LWComponent
{
  private Vector m_vPages = new Vector();
  /** the page shown */
  WizardPage m_oSelected;
  private Vector m_vListeners = new Vector();
  private PropertyChangeListener m_oPageListener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      enableButtons();
    }
  };
  /** the components laid out below and left of the page, set by subclasses */
  Component m_oSouth;
  Component m_oWest;

  public BaseWizard()
  {
    setLayout(new Layout());
  }

  /** Adds a page at the end. */
  public void addPage(WizardPage page)
  {
    addPage(page, null);
  }

  /**
   * Adds a page before another one (at the end when that is null or not a
   * page); the first page that can be shown is selected.
   */
  public void addPage(WizardPage page, WizardPage before)
  {
    int i = m_vPages.indexOf(before);
    m_vPages.insertElementAt(page, (i < 0) ? m_vPages.size() : i);
    add(page);
    page.addPropertyChangeListener(m_oPageListener);
    firePropertyChange("pageAdded", null, page);
    if (m_oSelected == null)
      selectPage(page, true);
    enableButtons();
    revalidate();
  }

  public void removePage(WizardPage page)
  {
    if (page == null || !m_vPages.removeElement(page))
      return;
    if (page == m_oSelected)
      m_oSelected = null;
    page.m_bSelected = false;
    page.removePropertyChangeListener(m_oPageListener);
    remove(page);
    firePropertyChange("pageRemoved", null, page);
    enableButtons();
    revalidate();
    repaint();
  }

  public void removeAllPages()
  {
    while (!m_vPages.isEmpty())
      removePage((WizardPage)m_vPages.lastElement());
  }

  public WizardPage getSelectedPage()
  {
    return m_oSelected;
  }

  /**
   * Shows the page and tells the listeners; a page that cannot be shown is
   * refused, with a beep unless quiet is true.
   */
  protected void selectPage(WizardPage page, boolean quiet)
  {
    if (page == m_oSelected)
      return;
    if (page == null || !m_vPages.contains(page) || !isEnabled(page) || !page.isVisible())
    {
      if (!quiet)
        Toolkit.getDefaultToolkit().beep();
      return;
    }
    if (m_oSelected != null)
      m_oSelected.m_bSelected = false;
    m_oSelected = page;
    page.m_bSelected = true;
    page.m_bVisited = true;
    revalidate();
    repaint();
    enableButtons();
    fire(2001);
  }

  /** Returns the next visible, enabled page after the page, or null. */
  public WizardPage getNextPage(WizardPage page)
  {
    for (int i = m_vPages.indexOf(page) + 1; i > 0 && i < m_vPages.size(); i++)
      if (_shown((WizardPage)m_vPages.elementAt(i)))
        return (WizardPage)m_vPages.elementAt(i);
    return null;
  }

  /** Returns the previous visible, enabled page before the page, or null. */
  public WizardPage getPreviousPage(WizardPage page)
  {
    for (int i = m_vPages.indexOf(page) - 1; i >= 0; i--)
      if (_shown((WizardPage)m_vPages.elementAt(i)))
        return (WizardPage)m_vPages.elementAt(i);
    return null;
  }

  /** Whether the page may be shown. */
  public boolean isEnabled(WizardPage page)
  {
    return page.isEnabled();
  }

  /** Whether the selected page allows Next and there is a next page. */
  public boolean getCanAdvance()
  {
    return m_oSelected != null && m_oSelected.getCanAdvance() && getNextPage(m_oSelected) != null;
  }

  /** Whether the selected page allows Back and there is a previous page. */
  public boolean getCanGoBack()
  {
    return m_oSelected != null && m_oSelected.getCanGoBack()
      && getPreviousPage(m_oSelected) != null;
  }

  /** Returns the size class of the wizard: 0 small, 1 large. */
  public int getDefaultWizardSize()
  {
    return 0;
  }

  public void addWizardListener(WizardListener l)
  {
    m_vListeners.addElement(l);
  }

  public void removeWizardListener(WizardListener l)
  {
    m_vListeners.removeElement(l);
  }

  /** Sets the buttons' states; see Wizard. */
  protected void enableButtons()
  {
  }

  /** Tells the listeners: 2001 selection changed, 2002 finished, 2003 canceled. */
  protected void fire(int id)
  {
    WizardEvent e = new WizardEvent(this, id, m_oSelected);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      WizardListener wl = (WizardListener)l[i];
      if (id == 2001)
        wl.wizardSelectionChanged(e);
      else if (id == 2002)
        wl.wizardFinished(e);
      else
        wl.wizardCanceled(e);
    }
  }

  /** Pages are visited in order. */
  boolean __isSequential()
  {
    return true;
  }

  int __getActualPageCount()
  {
    return m_vPages.size();
  }

  WizardPage[] __getAllPages()
  {
    WizardPage[] p = new WizardPage[m_vPages.size()];
    m_vPages.copyInto(p);
    return p;
  }

  WizardPage __getPageAt(int index)
  {
    return (WizardPage)m_vPages.elementAt(index);
  }

  int __getPageIndex(WizardPage page)
  {
    return m_vPages.indexOf(page);
  }

  private boolean _shown(WizardPage page)
  {
    return page.isVisible() && isEnabled(page);
  }

  /** The selected page in the middle, m_oWest at the left, m_oSouth below; other pages get no room. */
  private class Layout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component c)
    {
    }

    public void removeLayoutComponent(Component c)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Dimension d = new Dimension(300, 200);
      for (int i = 0; i < m_vPages.size(); i++)
      {
        Dimension p = ((Component)m_vPages.elementAt(i)).getPreferredSize();
        d.width = Math.max(d.width, p.width);
        d.height = Math.max(d.height, p.height);
      }
      if (m_oWest != null && m_oWest.getParent() == parent)
        d.width += m_oWest.getPreferredSize().width;
      if (m_oSouth != null && m_oSouth.getParent() == parent)
        d.height += m_oSouth.getPreferredSize().height;
      Insets in = getInsets();
      d.width += in.left + in.right;
      d.height += in.top + in.bottom;
      return d;
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return new Dimension(200, 150);
    }

    public void layoutContainer(Container parent)
    {
      Insets in = getInsets();
      int x = in.left;
      int y = in.top;
      int w = getWidth() - in.left - in.right;
      int h = getHeight() - in.top - in.bottom;
      if (m_oSouth != null && m_oSouth.getParent() == parent)
      {
        int sh = m_oSouth.getPreferredSize().height;
        m_oSouth.setBounds(x, y + h - sh, w, sh);
        h -= sh;
      }
      if (m_oWest != null && m_oWest.getParent() == parent)
      {
        int ww = m_oWest.getPreferredSize().width;
        m_oWest.setBounds(x, y, ww, h);
        x += ww;
        w -= ww;
      }
      for (int i = 0; i < m_vPages.size(); i++)
      {
        Component p = (Component)m_vPages.elementAt(i);
        if (p == m_oSelected)
          p.setBounds(x, y, w, h);
        else
          p.setBounds(0, 0, 0, 0);
      }
    }
  }
}
