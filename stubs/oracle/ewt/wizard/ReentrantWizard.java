/* Stand-in for the UI toolkit: a wizard whose pages can be opened in any order (editing an object). */
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A wizard for editing: the pages shown are listed at the left and any of
 * them can be opened (after the current page validates); Finish is enabled on
 * every page and Apply is offered.
 */
public class ReentrantWizard extends BaseWizard
{
  private JList m_oList = new JList();
  private boolean m_bListing;

  public ReentrantWizard()
  {
    m_oList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane sp = new JScrollPane(m_oList);
    sp.setPreferredSize(new Dimension(140, 100));
    add(sp, BorderLayout.WEST);
    m_oList.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        Object item = m_oList.getSelectedValue();
        if (m_bListing || e.getValueIsAdjusting() || item == null)
          return;
        WizardPage page = ((Item)item).m_oPage;
        if (page != getSelectedPage() && validatePage())
          selectPage(page);
        else
          enableButtons();
      }
    });
    setCanApply(true);
    setMustFinish(false);
  }

  /** Adds a page before another one (at the end when that is null). */
  public WizardPage addPage(WizardPage page, WizardPage before)
  {
    return insertPage(page, before);
  }

  /** Also lists the pages shown, with the current one selected. */
  public void enableButtons()
  {
    super.enableButtons();
    if (m_oList == null)
      return;
    m_bListing = true;
    WizardPage[] pages = getPages();
    Vector items = new Vector();
    int sel = -1;
    for (int i = 0; i < pages.length; i++)
      if (_isShown(pages[i]))
      {
        if (pages[i] == getSelectedPage())
          sel = items.size();
        items.addElement(new Item(pages[i]));
      }
    m_oList.setListData(items);
    m_oList.setSelectedIndex(sel);
    m_bListing = false;
  }

  private static class Item
  {
    WizardPage m_oPage;

    Item(WizardPage page)
    {
      m_oPage = page;
    }

    public String toString()
    {
      return m_oPage.getLabel();
    }
  }
}
