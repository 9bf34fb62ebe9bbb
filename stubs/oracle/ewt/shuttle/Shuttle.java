/* Stand-in for the UI toolkit: two lists with buttons that move items from the left one to the right one and back. */
package oracle.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows a left (from) and a right (to) picker with buttons between them:
 * &gt; moves the selected items across, &lt; moves them back, &gt;&gt; and
 * &lt;&lt; all items (when allowed), and Up and Down reorder the right side
 * (when allowed). A double click (action) on a side moves its selection
 * across. The listeners hear of each move.
 */
public class Shuttle extends LWComponent
{
  private ToMultiItemPicker m_oFrom;
  private ToMultiItemPicker m_oTo;
  private Component m_oFromHeader;
  private Component m_oToHeader;
  private boolean m_bReordering;
  private boolean m_bMoveAll;
  private boolean m_bHorizontal = true;
  private JButton m_oMove = new JButton(">");
  private JButton m_oMoveAll = new JButton(">>");
  private JButton m_oRemove = new JButton("<");
  private JButton m_oRemoveAll = new JButton("<<");
  private JButton m_oUp = new JButton("Up");
  private JButton m_oDown = new JButton("Down");
  private Vector m_vListeners = new Vector();
  private Listener m_oListener = new Listener();

  public Shuttle()
  {
    JButton[] b = { m_oMove, m_oMoveAll, m_oRemove, m_oRemoveAll, m_oUp, m_oDown };
    for (int i = 0; i < b.length; i++)
    {
      b[i].addActionListener(m_oListener);
      b[i].setMargin(new Insets(2, 6, 2, 6));
    }
    _build();
  }

  public void setFromPicker(ToMultiItemPicker picker)
  {
    _listen(m_oFrom, picker);
    m_oFrom = picker;
    _build();
  }

  public ToMultiItemPicker getFromPicker()
  {
    return m_oFrom;
  }

  public void setToPicker(ToMultiItemPicker picker)
  {
    _listen(m_oTo, picker);
    m_oTo = picker;
    _build();
  }

  public ToMultiItemPicker getToPicker()
  {
    return m_oTo;
  }

  /** Sets the title above the left side. */
  public void setFromHeader(Component header)
  {
    m_oFromHeader = header;
    _build();
  }

  /** Sets the title above the right side. */
  public void setToHeader(Component header)
  {
    m_oToHeader = header;
    _build();
  }

  /** Whether Up and Down are offered for the right side. */
  public void setReorderingAllowed(boolean allowed)
  {
    m_bReordering = allowed;
    _build();
  }

  /** Whether &gt;&gt; and &lt;&lt; are offered. */
  public void setMoveAllAllowed(boolean allowed)
  {
    m_bMoveAll = allowed;
    _build();
  }

  /** Side by side (true) or one above the other (false). */
  public void setHorizontalLayout(boolean horizontal)
  {
    m_bHorizontal = horizontal;
    _build();
  }

  /** Mode 0, the one the callers use, moves the items (they leave their side). */
  public void setMode(int mode)
  {
  }

  /** Enables the buttons again after the sides were changed by the program. */
  public void forceButtonRefresh()
  {
    boolean on = isEnabled() && m_oFrom != null && m_oTo != null;
    m_oMove.setEnabled(on && m_oFrom.isItemSelected()
                       && m_oTo.canAcceptFlavors(m_oFrom.getSupportedDataFlavors()));
    m_oMoveAll.setEnabled(on && m_oFrom.isSelectableItemPresent());
    m_oRemove.setEnabled(on && m_oTo.isItemSelected()
                         && m_oFrom.canAcceptFlavors(m_oTo.getSupportedDataFlavors()));
    m_oRemoveAll.setEnabled(on && m_oTo.isSelectableItemPresent());
    m_oUp.setEnabled(on && m_oTo.isReorderable() && m_oTo.isSelectionUpwardlyMobile());
    m_oDown.setEnabled(on && m_oTo.isReorderable() && m_oTo.isSelectionDownwardlyMobile());
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (m_oFrom != null)
      m_oFrom.getComponent().setEnabled(enabled);
    if (m_oTo != null)
      m_oTo.getComponent().setEnabled(enabled);
    forceButtonRefresh();
  }

  public void addShuttleListener(ShuttleListener l)
  {
    m_vListeners.addElement(l);
  }

  public void removeShuttleListener(ShuttleListener l)
  {
    m_vListeners.removeElement(l);
  }

  /** Follows the new side instead of the old one. */
  private void _listen(ToMultiItemPicker old, ToMultiItemPicker picker)
  {
    if (old != null)
    {
      old.removeItemListener(m_oListener);
      old.removeActionListener(m_oListener);
    }
    if (picker != null)
    {
      picker.addItemListener(m_oListener);
      picker.addActionListener(m_oListener);
    }
  }

  /** Moves the items of one side to the other and tells the listeners (id). */
  private void _transfer(ToMultiItemPicker src, ToMultiItemPicker dst, boolean all, int id)
  {
    if (src == null || dst == null || !dst.canAcceptFlavors(src.getSupportedDataFlavors()))
      return;
    Transferable[] items = all ? src.getAllSelectableItems() : src.getSelectedItems();
    if (items == null || items.length == 0 || !dst.addSelectedItems(items))
      return;
    if (all)
      src.removeAllSelectableItems();
    else
      src.removeSelectedItems();
    _fire(id);
  }

  private void _fire(int id)
  {
    ShuttleEvent e = new ShuttleEvent(this, id);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      ShuttleListener sl = (ShuttleListener)l[i];
      if (id <= 2001)
        sl.shuttleItemsMoved(e);
      else if (id <= 2005)
        sl.shuttleItemsRemoved(e);
      else
        sl.shuttleItemsReordered(e);
    }
    forceButtonRefresh();
  }

  /** Lays out the headers, the sides and the buttons. */
  private void _build()
  {
    removeAll();
    setLayout(new GridBagLayout());
    JPanel buttons = new JPanel(new GridLayout(0, m_bHorizontal ? 1 : 4, 4, 4));
    buttons.setOpaque(false);
    buttons.add(m_oMove);
    if (m_bMoveAll)
      buttons.add(m_oMoveAll);
    buttons.add(m_oRemove);
    if (m_bMoveAll)
      buttons.add(m_oRemoveAll);
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = c.weighty = 1;
    add(_side(m_oFromHeader, m_oFrom), c);
    c.weightx = c.weighty = 0;
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.CENTER;
    _next(c);
    add(buttons, c);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = c.weighty = 1;
    _next(c);
    add(_side(m_oToHeader, m_oTo), c);
    if (m_bReordering)
    {
      JPanel order = new JPanel(new GridLayout(0, m_bHorizontal ? 1 : 2, 4, 4));
      order.setOpaque(false);
      order.add(m_oUp);
      order.add(m_oDown);
      c.weightx = c.weighty = 0;
      c.fill = GridBagConstraints.NONE;
      _next(c);
      add(order, c);
    }
    forceButtonRefresh();
    revalidate();
    repaint();
  }

  private void _next(GridBagConstraints c)
  {
    if (m_bHorizontal)
      c.gridx = (c.gridx == GridBagConstraints.RELATIVE) ? 1 : c.gridx + 1;
    else
    {
      c.gridx = 0;
      c.gridy = (c.gridy == GridBagConstraints.RELATIVE) ? 1 : c.gridy + 1;
    }
  }

  private static Component _side(Component header, ToMultiItemPicker picker)
  {
    JPanel p = new JPanel(new BorderLayout(0, 2));
    p.setOpaque(false);
    if (header != null)
      p.add(header, BorderLayout.NORTH);
    if (picker != null)
      p.add(picker.getComponent(), BorderLayout.CENTER);
    return p;
  }

  /** Follows the buttons, the sides' selections and their double clicks. */
  private class Listener implements ActionListener, ItemListener
  {
    public void actionPerformed(ActionEvent e)
    {
      Object src = e.getSource();
      if (src == m_oMove || src == m_oFrom)
        _transfer(m_oFrom, m_oTo, false, 2000);
      else if (src == m_oMoveAll)
        _transfer(m_oFrom, m_oTo, true, 2001);
      else if (src == m_oRemove || src == m_oTo)
        _transfer(m_oTo, m_oFrom, false, 2004);
      else if (src == m_oRemoveAll)
        _transfer(m_oTo, m_oFrom, true, 2005);
      else if (src == m_oUp || src == m_oDown)
      {
        if (src == m_oUp)
          m_oTo.moveSelectionUp();
        else
          m_oTo.moveSelectionDown();
        _fire(src == m_oUp ? 2006 : 2007);
      }
      else if (m_oFrom != null && src == m_oFrom.getComponent())
        _transfer(m_oFrom, m_oTo, false, 2000);
      else if (m_oTo != null && src == m_oTo.getComponent())
        _transfer(m_oTo, m_oFrom, false, 2004);
    }

    public void itemStateChanged(ItemEvent e)
    {
      forceButtonRefresh();
    }
  }
}
