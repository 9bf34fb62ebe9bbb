/* Stand-in for the UI toolkit: the wizard panel (current page, Back/Next/Finish/Cancel/Help, events). */
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.sysman.emSDK.client.appContainer.WebApplication;

/**
 * Shows one page at a time with Back, Next, Finish, Cancel and Help buttons. Pages
 * that are disabled or hidden are skipped. Next and Finish first ask the
 * validate listeners of the page (event 2000), and stay on it when one
 * cancels; the wizard listeners hear of the new page (2001), of Finish (2002),
 * Cancel (2003) and Apply (2004). A WizardDialog that shows the wizard is
 * dismissed after Finish or Cancel, unless a listener cancelled the event.
 */
public class BaseWizard extends JPanel
{
  private Vector m_vPages = new Vector();
  private WizardPage m_oSelected;
  private Vector m_vListeners = new Vector();
  private boolean m_bMustFinish = true;
  private boolean m_bCanApply;
  private String m_sHelpBook;
  private String m_sHelpTopic;
  private JPanel m_oPageArea = new JPanel(new BorderLayout(10, 0));
  private JLabel m_oImage = new JLabel();
  private JButton m_oBack = new JButton("< Back");
  private JButton m_oNext = new JButton("Next >");
  private JButton m_oFinish = new JButton("Finish");
  private JButton m_oCancel = new JButton("Cancel");
  private JButton m_oApply = new JButton("Apply");
  private JButton m_oHelp = new JButton("Help");
  /** the dialog that shows this wizard */
  WizardDialog m_oDialog;

  public BaseWizard()
  {
    super(new BorderLayout());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton[] b = { m_oBack, m_oNext, m_oFinish, m_oCancel, m_oApply, m_oHelp };
    ActionListener l = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _action(e.getSource());
      }
    };
    for (int i = 0; i < b.length; i++)
    {
      b[i].addActionListener(l);
      buttons.add(b[i]);
    }
    m_oPageArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    add(m_oPageArea, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    enableButtons();
  }

  /** Adds a page at the end. */
  public WizardPage addPage(WizardPage page)
  {
    return insertPage(page, null);
  }

  /** Adds a page before another one (at the end when that is null). */
  protected WizardPage insertPage(WizardPage page, WizardPage before)
  {
    int i = m_vPages.indexOf(before);
    m_vPages.insertElementAt(page, (i < 0) ? m_vPages.size() : i);
    page.m_oWizard = this;
    if (m_oSelected == null && _isShown(page))
      _select(page);
    enableButtons();
    return page;
  }

  /** Returns the pages in wizard order. */
  protected WizardPage[] getPages()
  {
    WizardPage[] p = new WizardPage[m_vPages.size()];
    m_vPages.copyInto(p);
    return p;
  }

  /** Marks the pages as pages of this wizard and returns them. */
  protected WizardPage[] ownPages(WizardPage[] pages)
  {
    for (int i = 0; i < pages.length; i++)
      pages[i].m_oWizard = this;
    return pages;
  }

  public int getPageCount()
  {
    return getPages().length;
  }

  public WizardPage getSelectedPage()
  {
    return m_oSelected;
  }

  /** Shows the page (without validating the current one). */
  public void selectPage(WizardPage page)
  {
    if (page != null)
      _select(page);
  }

  public void addWizardListener(WizardListener l)
  {
    m_vListeners.addElement(l);
  }

  /** Sets the help book (the base name the application registered it under) of the wizard. */
  public void setHelpBook(String book)
  {
    m_sHelpBook = book;
  }

  /** Sets the help topic of the wizard, which its Help button shows. */
  public void setHelpTopic(String topic)
  {
    m_sHelpTopic = topic;
  }

  /** Shows the wizard's help topic from the application's help book. */
  public void showHelp()
  {
    WebApplication.showHelpTopic(m_sHelpBook, m_sHelpTopic);
  }

  /** Whether the Apply button is offered. */
  public void setCanApply(boolean canApply)
  {
    m_bCanApply = canApply;
    enableButtons();
  }

  /**
   * When true, Finish is only enabled on the last page; when false, on every
   * page (true at first).
   */
  public void setMustFinish(boolean mustFinish)
  {
    m_bMustFinish = mustFinish;
    enableButtons();
  }

  /** Enables Back, Next and Finish according to the current page. */
  public void enableButtons()
  {
    WizardPage p = m_oSelected;
    boolean advance = p != null && p.getCanAdvance();
    boolean last = p == null || _next(p) == null;
    m_oBack.setEnabled(p != null && _previous(p) != null);
    m_oNext.setEnabled(advance && !last);
    m_oFinish.setEnabled(advance && (last || !m_bMustFinish));
    m_oApply.setVisible(m_bCanApply);
  }

  public void addNotify()
  {
    super.addNotify();
    // start on the first page shown, past pages disabled or hidden since
    if (m_oSelected == null || !_isShown(m_oSelected))
    {
      WizardPage[] pages = getPages();
      int i = _indexOf(pages, m_oSelected);
      WizardPage first = null;
      for (int j = Math.max(i, 0); j < pages.length && first == null; j++)
        if (_isShown(pages[j]))
          first = pages[j];
      if (first != null)
        _select(first);
    }
  }

  private void _action(Object src)
  {
    if (src == m_oBack)
      _select(_previous(m_oSelected));
    else if (src == m_oNext)
      nextPage();
    else if (src == m_oFinish && validatePage())
      _end(2002, false);
    else if (src == m_oApply && validatePage())
      _fire(2004);
    else if (src == m_oCancel)
      cancel();
    else if (src == m_oHelp)
      showHelp();
  }

  /** Validates the current page and moves to the next page shown. */
  protected void nextPage()
  {
    WizardPage next = _next(m_oSelected);
    if (next != null && validatePage())
      _select(_next(m_oSelected));
  }

  /** Asks the current page's validate listeners; false when one vetoed. */
  protected boolean validatePage()
  {
    return m_oSelected == null
      || m_oSelected.validatePage(new WizardEvent(this, 2000, m_oSelected));
  }

  /** Cancels the wizard (Cancel button, or the dialog closed). */
  void cancel()
  {
    _end(2003, true);
  }

  /** Returns the next page shown after the page, or null. */
  protected WizardPage _next(WizardPage page)
  {
    WizardPage[] pages = getPages();
    for (int i = _indexOf(pages, page) + 1; i < pages.length; i++)
      if (_isShown(pages[i]))
        return pages[i];
    return null;
  }

  /** Returns the page shown before the page, or null. */
  protected WizardPage _previous(WizardPage page)
  {
    WizardPage[] pages = getPages();
    for (int i = _indexOf(pages, page) - 1; i >= 0; i--)
      if (_isShown(pages[i]))
        return pages[i];
    return null;
  }

  /** Shows the page and tells the listeners. */
  protected void _select(WizardPage page)
  {
    if (page == null)
      return;
    m_oSelected = page;
    page.m_oWizard = this;
    m_oPageArea.removeAll();
    java.awt.Image image = (page instanceof ImageWizardPage) ?
                           ((ImageWizardPage)page).getImage() : null;
    if (image != null)
    {
      m_oImage.setIcon(new ImageIcon(image));
      m_oPageArea.add(m_oImage, BorderLayout.WEST);
    }
    if (page.getContent() != null)
      m_oPageArea.add(page.getContent(), BorderLayout.CENTER);
    m_oPageArea.revalidate();
    m_oPageArea.repaint();
    enableButtons();
    _fire(2001);
    Component focus = page.getInitialFocus();
    if (focus != null)
      focus.requestFocus();
  }

  static boolean _isShown(WizardPage page)
  {
    return page.isEnabled() && page.isVisible();
  }

  private static int _indexOf(WizardPage[] pages, WizardPage page)
  {
    for (int i = 0; i < pages.length; i++)
      if (pages[i] == page)
        return i;
    return -1;
  }

  private void _end(int id, boolean cancelled)
  {
    if (_fire(id) && m_oDialog != null)
      m_oDialog.dismissDialog(cancelled);
  }

  /** Tells the listeners; false when one of them cancelled the event. */
  private boolean _fire(int id)
  {
    WizardEvent e = new WizardEvent(this, id, m_oSelected);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      WizardListener wl = (WizardListener)l[i];
      switch (id)
      {
        case 2001: wl.wizardSelectionChanged(e); break;
        case 2002: wl.wizardFinished(e); break;
        case 2003: wl.wizardCanceled(e); break;
        default: wl.wizardApplyState(e); break;
      }
    }
    return !e.isCancelled();
  }
}
