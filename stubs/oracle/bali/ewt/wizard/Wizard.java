/* Stand-in for the Swing UI toolkit: a wizard with Back, Next, Finish and Cancel buttons and an optional road map. */
package oracle.bali.ewt.wizard;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.share.nls.StringUtils;

/**
 * Shows the selected page above a row of Back, Next, Finish and Cancel
 * buttons (texts from the toolkit's bundle), with the road map of the pages at the left when it is
 * visible. Finish and Cancel are announced to the wizard listeners.
 */
public class Wizard extends BaseWizard
{
  private static final String _BUNDLE = "oracle.bali.ewt.resource.JEWTBundle";
  private JButton m_oBack = new JButton();
  private JButton m_oNext = new JButton();
  private JButton m_oFinish = new JButton();
  private JButton m_oCancel = new JButton();
  private JComponent m_oRoadMap;

  public Wizard()
  {
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    _label(m_oBack, "WIZARD.PREV", "&Back");
    _label(m_oNext, "WIZARD.NEXT", "&Next");
    _label(m_oFinish, "WIZARD.FINISH", "&Finish");
    _label(m_oCancel, "WIZARD.CANCEL", "Cancel");
    ActionListener l = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Object src = e.getSource();
        if (src == m_oBack)
          doPrevious();
        else if (src == m_oNext)
          doNext();
        else
          fire(src == m_oFinish ? 2002 : 2003);
      }
    };
    JButton[] b = { m_oBack, m_oNext, m_oFinish, m_oCancel };
    for (int i = 0; i < b.length; i++)
    {
      b[i].addActionListener(l);
      buttons.add(b[i]);
    }
    m_oSouth = buttons;
    add(buttons);
    enableButtons();
  }

  /** Shows the next page, if the selected one allows it. */
  public void doNext()
  {
    if (getCanAdvance())
      selectPage(getNextPage(getSelectedPage()), true);
  }

  /** Shows the previous page, if the selected one allows it. */
  public void doPrevious()
  {
    if (getCanGoBack())
      selectPage(getPreviousPage(getSelectedPage()), true);
  }

  public void enableButtons()
  {
    if (m_oFinish == null)
      return;
    m_oBack.setEnabled(getCanGoBack());
    m_oNext.setEnabled(getCanAdvance());
    m_oFinish.setEnabled(getSelectedPage() != null);
  }

  /** Returns the index of the selected page among the pages, -1 for none. */
  public int getCurrentPageIndex()
  {
    return __getPageIndex(getSelectedPage());
  }

  public int getPageCount()
  {
    return __getActualPageCount();
  }

  /** Returns the page at the index; throws ArrayIndexOutOfBoundsException past the pages. */
  public WizardPage getPageAt(int index)
  {
    return __getPageAt(index);
  }

  public boolean isRoadmapVisible()
  {
    return m_oWest != null;
  }

  public void setRoadmapVisible(boolean visible)
  {
    if (visible == isRoadmapVisible())
      return;
    if (visible)
    {
      if (m_oRoadMap == null)
        m_oRoadMap = (JComponent)_roadMap("new");
      if (m_oRoadMap == null)
        return;
      m_oWest = m_oRoadMap;
      add(m_oRoadMap);
    }
    else
    {
      remove(m_oRoadMap);
      m_oWest = null;
    }
    revalidate();
    repaint();
  }

  /** Forgets the selection and which pages were visited. */
  public void reset()
  {
    WizardPage[] pages = __getAllPages();
    for (int i = 0; i < pages.length; i++)
    {
      pages[i].m_bVisited = false;
      pages[i].m_bSelected = false;
    }
    m_oSelected = null;
    revalidate();
    enableButtons();
  }

  /** Drops the road map and the pages. */
  public void dispose()
  {
    if (m_oRoadMap != null)
      _roadMap("dispose");
    m_oRoadMap = null;
    m_oWest = null;
    removeAllPages();
  }

  private void _label(JButton b, String key, String text)
  {
    try
    {
      text = ResourceBundle.getBundle(_BUNDLE, LocaleUtils.getDefaultableLocale(this)).getString(key);
    }
    catch (MissingResourceException e)
    {
    }
    b.setText(StringUtils.stripMnemonic(text));
    b.setMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  /**
   * Makes the road map ("new") or disposes of it ("dispose"). The road map
   * is the toolkit's own class among the main sources, found by name so that
   * the stand-ins build without it; null when it is not there.
   */
  private Object _roadMap(String what)
  {
    try
    {
      Class c = Class.forName("oracle.bali.ewt.wizard.WizardRoadMap");
      if (what.equals("new"))
        return c.getConstructor(BaseWizard.class).newInstance(this);
      return c.getMethod(what).invoke(m_oRoadMap);
    }
    catch (Exception e)
    {
      return null;
    }
  }
}
