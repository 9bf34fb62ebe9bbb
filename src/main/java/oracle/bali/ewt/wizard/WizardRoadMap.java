/*
 * Shows the wizard's visible pages as a scrollable list of steps, kept in wizard order, and keeps
 * the list selection and the wizard's selected page matched in both directions. One Listener is
 * registered on the wizard, on each added page and on the list. It reacts to pages being added or
 * removed, to visibility and display property changes, and to selection changes. RoadMapList
 * limits keyboard movement to steps that _isEnabled accepts, and its SelectionModel refuses any
 * other selection. CellRenderer draws each step with an icon from lazily loaded strips, picked by
 * position, branching, validity, visited and selected state. dispose unregisters from the wizard
 * and the list, and must be the last call.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.graphics.IconStrip;
import oracle.bali.ewt.graphics.ImageUtils;

class WizardRoadMap
  extends LWComponent
{  
  /**
   * Fills the model and selects the wizard's current page before any listener is attached, so that
   * initial selection does not call back into selectPage.
   */
  public WizardRoadMap(
    BaseWizard wizard
    )
  {
    _wizard = wizard;
    _listener = new Listener();
    _model = new DefaultListModel();
  
    // The list gets this roadmap so its selection model and renderer can call _isEnabled and read
    // _model.
    _list = new RoadMapList(this, _model);
    JScrollPane scroller = new JScrollPane(_list);
  
    setLayout(new BorderLayout());
    add(scroller, BorderLayout.CENTER);
    
    WizardPage [] pages = _wizard.__getAllPages();
    
    for (int i = 0; i < pages.length; i++ )
    {
      // Pages arrive in wizard order, so _getNextVisiblePage finds no later page in the model yet
      // and each visible page is appended.
      addPage(pages[i]);
    }
    
    // This passes through SelectionModel.setSelectionInterval, so the page is highlighted only if
    // _isEnabled accepts it; true scrolls it into view.
    _list.setSelectedValue(_wizard.getSelectedPage(), true);
    
    _wizard.addWizardListener(_listener);
    _wizard.addPropertyChangeListener(_listener);
  
    _list.addListSelectionListener(_listener);
  }
  
  /**
   * Null is ignored. The listener is attached even to hidden pages, so a later "visible" change
   * can insert them; _addPage skips pages that are not visible.
   */
  public void addPage(
    WizardPage page
    )
  {
    if (page != null)
    {
      page.addPropertyChangeListener(_listener);
      
      _addPage(page);
    }
  }
  
  public void removePage(
    WizardPage page
    )
  {
    if (page != null)
    {
      page.removePropertyChangeListener(_listener);

      _removePage(page);
    }
  }
  
  /**
   * Field references are nulled here, so getPreferredSize, hasFocus and listener callbacks must
   * not run afterwards.
   */
  public void dispose()
  {
    _wizard.removeWizardListener(_listener);
    _wizard.removePropertyChangeListener(_listener);
    
    _wizard = null;
    
    _list.removeListSelectionListener(_listener);
    
    _model       = null;
    _list        = null;
    _listener    = null;
    
    removeAll();
  }
  
  public void setEnabled(
    boolean value
    )
  {
    boolean oldValue = isEnabled();
    
    super.setEnabled(value);
    // Children are updated only on a real change; the only direct child added here is the scroll
    // pane.
    if (oldValue != value)
    {
      int count = getComponentCount();
      
      for (int i = 0; i < count; i++)
      {
        getComponent(i).setEnabled(value);
      }
    }
  }
 
  public Dimension getPreferredSize()
  {
    int level = _wizard.getDefaultWizardSize();
    // Level 1 gives the large navigation size of 200x485; any other level gives 150x374.
    return WizardSize.getNavigationPanelSize(level);
  }
  
  public boolean hasFocus()
  {
    // Focus lives in the inner list, not in this container.
    return _list.hasFocus();
  }
  
  
  // add the page to the model in the proper order.
  private void _addPage(
    WizardPage page
    )
  {
    // Inserts before the first later wizard page already listed, so model order matches wizard
    // order. Example: the model holds wizard pages 0 and 3; showing page 2 finds page 3 at model
    // position 1 and inserts there, giving 0, 2, 3.
    if (page.isVisible())
    {    
      WizardPage nextPage = _getNextVisiblePage(page);
    
      // if we have no nextOne then this is the last one
      if (nextPage == null)
      {
        _model.addElement(page);
      }
      else
      {
        _model.add(_model.indexOf(nextPage), page);
      }
    }
  }
  
  private void _removePage(
    WizardPage page
    )
  {
    // Removes the first occurrence, and does nothing if the page is not listed.
    _model.removeElement(page);
  }

  /**
   * Rules are checked on each call against the wizard's current state, so rendering and selection
   * follow the current page. A null page is never enabled.
   */
  private boolean _isEnabled(
    WizardPage page,
    int        index
    )
  {
    // we must be a valid member of the model and the page must say it's ok
    if (page != null && _wizard.isEnabled(page))
    {
      // if the wizard is not sequential then all pages are enabled.  Otherwise
      // only the selected page, the Next page and the Previous page (if we can
      // go back) are enabled

      if (!_wizard.__isSequential())
      {
        return true;
      }
      
      WizardPage selPage = _wizard.getSelectedPage();
      
      // the currently selected page is enabled
      if (page == selPage)
      {
        return true;
      }
      
      // are we the next page, and the wizard will allow it
      if (page == _wizard.getNextPage(selPage) && _wizard.getCanAdvance())
      {
        return true;
      }

      // are we the previous page and the wizard will allow it
      if (page == _wizard.getPreviousPage(selPage) && _wizard.getCanGoBack())
      {
        return true;
      }
    }

    return false;
  }
  
  /**
   * "Visible" here means already in the model. Returns null when no later wizard page is listed,
   * which makes _addPage append.
   */
  private WizardPage _getNextVisiblePage(
    WizardPage page
    )
  {
    if (page == null)
    {
      return null;
    }
    
    int index     = _wizard.__getPageIndex(page);
    int pageCount = _wizard.__getActualPageCount();
    
    // step till the next page and stop when we have a match
    while(++index < pageCount)
    {
      WizardPage next = _wizard.__getPageAt(index);
      
      if (next != null && _model.contains(next))
      {
        return next;
      }
    }

    return null;
  }
  
  /**
   * A single instance serves wizard events, property changes from the wizard and its pages, and
   * list selection.
   */
  private class Listener 
    extends WizardAdapter
    implements PropertyChangeListener,
               ListSelectionListener
  {
    public void wizardSelectionChanged(
      WizardEvent event
      )
    {
      WizardPage page = event.getPage();
      
      // indexOf gives -1 for an unlisted page; SelectionModel ignores -1, so the old highlight
      // stays.
      _list.setSelectedIndex(_model.indexOf(page));
      
      // Which neighbours are enabled depends on the selected page, so every cell may change.
      repaint();
    }
    
    public void propertyChange(
      PropertyChangeEvent event
      )
    {
      Object source       = event.getSource();
      String propertyName = event.getPropertyName();
      Object newValue     = event.getNewValue();
      
      if (source == _wizard)
      {
        // The public methods are used so the page listener is attached or detached along with the
        // model change.
        if ("pageAdded".equals(propertyName))
        {          
          WizardPage page = (WizardPage)newValue;
          
          addPage(page);
        }
        else if ("pageRemoved".equals(propertyName))
        {          
          WizardPage page = (WizardPage)newValue;
          
          removePage(page);
        }
        
        return;
      }      
      if (source instanceof WizardPage)
      {
        WizardPage page = (WizardPage)source;
  
        // These properties affect only how steps are drawn or whether they are enabled, so a
        // repaint is enough.
        if ("enabled".equals(propertyName) ||
            "label".equals(propertyName) ||
            "canAdvance".equals(propertyName) ||
            "canGoBack".equals(propertyName) ||
            "branching".equals(propertyName) ||
            "valid".equals(propertyName))
        {
          repaint();
        }
        else if (propertyName.equals("visible"))
        {
          // Only the model changes here; the page keeps its listener so it can reappear. A null or
          // non-Boolean value counts as hidden.
          if (Boolean.TRUE.equals(newValue))
          {
            _addPage(page);
          }
          else
          {
            _removePage(page);
          }
        }
        
        return;
      }
    }
    
    public void valueChanged(
      ListSelectionEvent event
      )
    {
      WizardPage newPage = (WizardPage)_list.getSelectedValue();
      WizardPage selPage = _wizard.getSelectedPage();
  
      // Only list changes that differ from the wizard's page go to the wizard, which stops an echo
      // from wizardSelectionChanged.
      if (newPage != selPage)
      {
        boolean doForward = true;
        
        if (_wizard.__isSequential())
        {      
          int newIndex = _model.indexOf(newPage);
          int curIndex = _model.indexOf(selPage);
          
          // Example: the current step is at model position 2 and the user picks position 1, so
          // doForward is false.
          doForward = newIndex >= curIndex;
        }
  
        _wizard.selectPage(newPage, doForward);
        
        // did we actually change the page
        WizardPage page = _wizard.getSelectedPage();
        
        if (newPage != page)
        {
          // The wizard refused or redirected the move, so the list is reset to the wizard's page.
          // The resulting valueChanged sees matching pages and stops.
          _list.setSelectedIndex(_model.indexOf(page));
        }
      }
    }
  }

  /**
   * A JList whose selection model, renderer and keyboard handling all go through the owning
   * roadmap's _isEnabled.
   */
  private static class RoadMapList 
    extends JList
  {
    public RoadMapList(
      WizardRoadMap roadMap,
      ListModel     model
      )
    {
      // localize for access from inside this
      this.roadMap = roadMap;
      
      setModel(model);
      
      setCellRenderer(new CellRenderer(this));
  
      setSelectionModel(new SelectionModel(this));
      
      setBorder(_LIST_BORDER);
    }
    
    public int getNextMatch(
      String        prefix,
      int           startIndex,
      Position.Bias bias
      )
    {
      // Returning -1 turns off type-ahead matching of step labels.
      return -1;
    }
    
    protected void processComponentKeyEvent(
      KeyEvent event
      )
    {
      // skip if we've been disabled
      if (event.getID() != KeyEvent.KEY_PRESSED ||
        !isEnabled())
      {
        return;
      }
      
      // get the values
      int     lead   = getLeadSelectionIndex();
      // Control without Shift moves only the lead, which the renderer shows as the focus border,
      // without selecting.
      boolean ctlDwn = event.isControlDown() && !event.isShiftDown();
      int size = getModel().getSize();
      int index = -1;
      
      // determine what to do
      switch(event.getKeyCode())
      {
        // consume but do nothing
        case KeyEvent.VK_END:
        case KeyEvent.VK_HOME:
        case KeyEvent.VK_PAGE_DOWN:
        case KeyEvent.VK_PAGE_UP:
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_RIGHT:
          // Consuming these keys below keeps JList's key bindings from acting on them. Keys
          // reaching the default case return unconsumed and keep normal handling.
          break;
        
        // move to the next enabled step in the key's direction
        case KeyEvent.VK_DOWN:
          // fall through
        case KeyEvent.VK_UP:
          // Skips disabled steps in the key's direction.
          index = _getNextIndex(
            event.getKeyCode() == KeyEvent.VK_DOWN,
            lead,
            size);
          break;
        case KeyEvent.VK_SPACE:
          // select the step at the lead index
          index = lead;
          // Space always selects, even with Control held.
          ctlDwn = false;
          
          break;

        default:
          return;
      }
      
      // ok, we will take care of this
      event.consume();
      
      // index stays -1 for the consume-only keys.
      if (index != -1)
      {
        // if the control key is down then just move the cursor to the next page
        if (ctlDwn && index != lead)
        {
          getSelectionModel().setLeadSelectionIndex(index); 
        }
        else if (!isSelectedIndex(index))
        {
          // An already selected step is left alone, so no redundant selection event fires.
          setSelectedIndex(index); 
        }
      }
    }
    
    protected void processMouseMotionEvent(
      MouseEvent event
      )
    {
      // mark left-button drags as consumed while enabled
      if (event.getID() == MouseEvent.MOUSE_DRAGGED &&
        SwingUtilities.isLeftMouseButton(event) &&
        isEnabled())
      {
        // The drag is marked consumed before it is passed on, so handlers that check isConsumed
        // can ignore it.
        event.consume();
      }
      
      super.processMouseMotionEvent(event);
    }
    
    private int _getNextIndex(
      boolean fwd,
      int lead,
      int size
      )
    {
      // With no lead, moving up starts just past the end, so the search begins at the last step;
      // moving down from -1 begins at 0.
      if (lead == -1 && !fwd)
      {
        lead = size;
      }
      
      int index = _getNextEnabledIndex(fwd, lead, size);
      
      // If no enabled step lies that way, the lead is kept. Example: size 4, lead 1, down, step 2
      // disabled and step 3 enabled gives 3.
      if (index == -1)
      {
        return lead;
      }
      
      return index;
    }
    
    /**
     * Recurses once per skipped disabled step and returns -1 on stepping past either end.
     */
    private int _getNextEnabledIndex(
      boolean fwd,
      int start,
      int size
      )
    {
      // get the step directly after our lead index
      int index = fwd ? start + 1 : start - 1;
      
      if (index < 0 || index >= size)
      {
        return -1;
      }
      
      WizardPage page = (WizardPage)roadMap._model.get(index);
      
      if (roadMap._isEnabled(page, index))
      {
        return index;
      }
      
      // keep looking
      return _getNextEnabledIndex(fwd, index, size);
    }
    
    /**
     * Single selection, and every selection attempt goes through _isEnabled.
     */
    private static class SelectionModel 
      extends DefaultListSelectionModel
    {
      public SelectionModel(
        RoadMapList list
        )
      {
        // keep the list for checking which pages are enabled
        this.list = list;
        
        setSelectionMode(SINGLE_SELECTION);
      }
      
      public void setSelectionInterval(
        int index0,
        int index1
        )
      {
        // -1 arrives from indexOf on an unlisted page and is ignored.
        if (index0 == -1 || index1 == -1)
        {
          return;    
        }
    
        // cannot select an disabled page
        WizardPage page = (WizardPage)list.getModel().getElementAt(index1);
        
        if (!list.roadMap._isEnabled(page, index1))
        {
          return;
        }
        
        // Only index1 is used, so any range collapses to one row.
        super.setSelectionInterval(index1, index1);
      }
      
      public void removeSelectionInterval(
        int index0, 
        int index1
        )
      {
        // Removal is ignored, so Control-click cannot deselect the current step.
        return;
      }
      
      public void clearSelection()
      {
        // Clearing is ignored, so a selection, once made, stays.
        return;
      }
      
      private final RoadMapList list;
    }
    
    /**
     * One shared label is reconfigured for every cell it paints.
     */
    private static class CellRenderer
      extends JLabel
      implements ListCellRenderer
    {
      public CellRenderer(
        RoadMapList list
        )
      {
        this.list = list;
        
        _border = new StepBorder();
        
        setBorder(_border);
      }

      
      public Component getListCellRendererComponent(
        JList list,
        Object value,
        int    index,
        boolean isSelected,
        boolean cellHasFocus
        )
      {
        WizardPage page = (WizardPage)value;
        
        String text       = page.getLabel();
        boolean  selected = page.isSelected();
        boolean  enabled  = this.list.roadMap._isEnabled(page, index);
        boolean visited   = page.isVisited();
        // Unvisited, unselected pages count as valid, so they never show the error style.
        boolean valid     = (visited || selected) ? page.isValid() : true;
        
        // we must set this first to skip some logic
        setEnabled(enabled);
        
        // Enabled steps other than the current one are underlined through HTML text.
        setText(enabled && !selected ? "<HTML><u>" + text + "</u>" : text);
        
        // Branching strips sit 3 places after the matching simple strips in _STRIP_IMAGES.
        int offset = page.isBranching() ? 3 : 0;
        int sindex = 0;
        
        // A lone step counts as first. Example: in 4 steps, a branching step at index 2 gets strip
        // 1 + 3 = 4, "branch-middle".
        if (index == 0)
        {
          sindex = _SIMPLE_FIRST;
        }
        else if (index != this.list.roadMap._model.size() - 1)
        {
          sindex = _SIMPLE_MIDDLE;
        }
        else
        {
          sindex = _SIMPLE_LAST;
        }
        
        sindex += offset;
        
        if (enabled)
        {          
          // Icon index within a strip: 0 visited and valid, 2 unvisited, 4 invalid, plus 1 when
          // selected. Example: a selected invalid step uses 5.
          int iindex = 0;
          
  
          if (!valid)
          {
            iindex = 4;
          }
          else if (!visited)
          {
            iindex = 2;
          }

          // if this is the current selection use the different index
          if (selected)
          {
            iindex++;
          }
          
          setIcon(_getIcon(sindex, iindex));
        }
        else
        {
          // Disabled steps use index 6 as the disabled icon, which JLabel paints because
          // setEnabled(false) was called above.
          setDisabledIcon(_getIcon(sindex, 6));
        }
        
        // Bold marks the current step and any invalid step, but only when enabled.
        setFont(enabled && (selected || !valid) ? 
          list.getFont().deriveFont(Font.BOLD) :
          list.getFont());
        
        // Foreground is left unchanged for disabled steps, which JLabel paints in the look and
        // feel's disabled style.
        if (enabled)
        {
          setForeground(valid ? 
            (visited ? _VISITED_STEP_COLOR : _UNVISITED_STEP_COLOR) :
            _ERROR_STEP_COLOR);
        }
        
        setBackground(list.getBackground());
        
        // set the border as empty if no focus
        
        _border.setEmpty(!cellHasFocus);
        
        return this;
      }
      
      /**
       * Strips and icons load on first use into static caches shared by every roadmap; the image
       * resource is found relative to WizardRoadMap.
       */
      private Icon _getIcon(
        int strip,
        int index
        )
      {
        // if we don't have the image then load it
        
        if (_ICON_STRIPS[strip] == null)
        {
          Class       c = WizardRoadMap.class;
          Image       i = ImageUtils.getImageResource(c, _STRIP_IMAGES[strip]);
          IconStrip is = new IconStrip(i, 7, false);
  
          _ICON_STRIPS[strip] = is;
        }
        
        if (_ICONS[strip][index] == null)
        {
          _ICONS[strip][index] = _ICON_STRIPS[strip].getIcon(index);
        }
        
        return _ICONS[strip][index];
      }

      /**
       * Draws top and bottom lines in the focus color unless empty. The insets are the same either
       * way, so text does not shift when focus moves.
       */
      private class StepBorder
        implements Border
      {
        public void paintBorder(
          Component g,
          Graphics c, 
          int x,
          int y,
          int width,
          int height
          )
        {
          if (!_isEmpty)
          {
            c.setColor(_FOCUSSTEP_BORDER_COLOR);
            
            // top
            c.drawLine(x, y, x + width - 1, y);
    
            // bottom      
            c.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
          }
        }
        
        public Insets getBorderInsets(
          Component component
          )
        {
          return _INSET;
        }
        
        public boolean isBorderOpaque()
        {
          // Opaque only while it draws its lines.
          return !_isEmpty;
        }
        
        public void setEmpty(
          boolean value
          )
        {
          _isEmpty = value;
        }
        
        private boolean _isEmpty;
      }
      
      private StepBorder _border;
      
      private final RoadMapList list;
    }
  
    private final WizardRoadMap roadMap;
  } 
  
  /**
   * Six strips of seven icons each, indexed the same way as _STRIP_IMAGES.
   */
  private static final IconStrip [] _ICON_STRIPS = new IconStrip[6];
  private static final Icon [][] _ICONS = new Icon[6][7];
  
  /**
   * Order must match the _SIMPLE_* values, with branching strips at those values plus 3.
   */
  private static final String [] _STRIP_IMAGES =
  {
    "icons/simple-first.png",
    "icons/simple-middle.png",
    "icons/simple-last.png",
    "icons/branch-first.png",
    "icons/branch-middle.png",
    "icons/branch-last.png"
  };

  private static final int _SIMPLE_FIRST  = 0;
  private static final int _SIMPLE_MIDDLE = 1;
  private static final int _SIMPLE_LAST   = 2;
  
  /**
   * Space of 6 on the left and 4 on the right around each step's icon and text.
   */
  private static final Insets _INSET = new Insets(0, 6, 0, 4);
  
  /**
   * Padding of 13 above the first step and 6 below the last.
   */
  private static final Border _LIST_BORDER =
    new EmptyBorder(13, 0, 6, 0);
  
  /**
   * Colors for visited, unvisited and invalid step text, and for the focus lines.
   */
  private static final Color _VISITED_STEP_COLOR   = new Color(0x72007C);
  private static final Color _UNVISITED_STEP_COLOR = new Color(0x003399);
  private static final Color _ERROR_STEP_COLOR     = new Color(0xff0033);
  private static final Color _FOCUSSTEP_BORDER_COLOR = new Color(0x9DABC2);
  
  /**
   * This field and the three after it are nulled by dispose.
   */
  private BaseWizard _wizard;
  private Listener  _listener;
  private JList        _list;
  private DefaultListModel _model;
}
