package oracle.bali.ewt.validate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * Component to display all <code>ValidationMessages</code> for a set
 * of added <code>ValidationComponents</code>.
 * <p>The <code>ValidationMessages</code> are displayed in a list.  Selecting
 * a specific message while the list has focus highlights the background of
 * the ValidationComponent whose message was selected.</p>
 * <p>Additionally, it implements property change support for the following
 * properties:
 * <ul>
 * <li><code>PANE_EMPTY</code>
 * </ul>
 */
public class ValidationMessagePane extends LWComponent
{
  /**
   * PropertyChange property fired when the pane transisions from
   * not empty to empty or vice versa.
   */
  public static final String PANE_EMPTY = new String("paneEmpty");

  /**
   * The listener is created at field initialisation, which runs before the constructor body, so it
   * already exists when _createUI registers it on the list and the model.
   */
  private Listener _listener = new Listener();

  // display components
  private JList _list;                  // we display via a list.
  /**
   * Each added component owns one contiguous block of rows in this model. The blocks follow the
   * order of _comps, and _indexMap holds where each block starts.
   */
  private DefaultListModel _model;      // model for list.
  private JLabel _messageLabel;         // label which owns the list.

  // model components
  private ArrayList _comps;             // ValidationComponents that
                                        //  have been added.

  private HashMap _indexMap;            // maintains the starting
                                        //  position in the list data
                                        //  model for each validation
                                        //  component.

  private ValidationManager _manager;   // validation component lookup

  /**
   * This is the component currently painted with a severity colour. It is non-null only while the
   * list has focus and a message is selected.
   */
  private Component _selectedComp;      // component associated with selected
                                        //  validation message.
  private Color _originalBg;            // original background color of
                                        // _selectedComp before we whack it

  //cache whether or not list is empty.  Cache seems silly, should be private
  //property that we can query, but don't want user to have to listen to
  //ListDataListener to receive property change.
  private boolean _isEmpty;

  // constants
  private static final String _LABELED_BY_PROPERTY = "labeledBy";
  // label corresponding to a component

  private static final String _BUNDLE =
    "oracle.bali.ewt.resource.JEWTBundle";
  // jewtbundle

  private static final String _MESSAGE_KEY = "VALIDATION.MESSAGES";
  // key in the JEWT bundle for the message list label

  // icon representation of a validation message.
  private static final Icon[] _ICONS = new Icon[2];

  private static final Border _MSG_TEXT_BORDER = new EmptyBorder(1, 1, 1, 1);
  // JLabel text border for a list cell

  private static final Border _MSG_ICON_BORDER = new EmptyBorder(0, 3, 0, 0);
  // JLabel icon border for a list cell

  private static final Color _ERROR_BG = new Color(0xff, 0xcc, 0xcc);
  // background color for error messages

  private static final Color _WARN_BG = new Color(0xff, 0xff, 0xcc);
  // background color for warning messages.

  private static final String[] _ICON_NAME = {
                   "icons/error.png", // index zero == error
                   "icons/warning.png"
                                             };
  // icon for the <code>ValidationMessage</code> item. One for
  // error one for the warning.

  /**
   * Empty constructor.  Creates list with no <code>ValidationComponents</code>
   * @see #addValidationComponent
   */
  public ValidationMessagePane()
  {
    // _createUI also attaches listeners to the list model. The model starts empty, which matches
    // _isEmpty being true.
    _createUI();
    _comps = new ArrayList();
    _indexMap = new HashMap();
    _manager = new ValidationManager();
    _isEmpty = true;
  }

  /**
   * Adds the specified <code>ValidationComponent</code> to the list.
   * Adding a component whose component is not a <code>JComponent</code>
   * results in no label/name
   * being associated with the component.  Whose name is used for displaying
   * messages.
   */
  public void addValidationComponent(ValidationComponent comp)
  {
    // A component that is already present is ignored, so its messages never appear twice.
    if (!_comps.contains(comp))
    {
      Component swingComp = comp.getComponent();
      // The new block is appended after all existing rows. Its start is stored before the messages
      // are added because _addValidationMessageModel reads it. With 4 rows already shown, the new
      // component's block starts at 4.
      _comps.add(comp);
      // add it to the validation lookup.
      _putValidationComponent(swingComp, comp);
      // Lets associate a fixed sized location for theses starting with the
      // current size and continuing for the number of messages in model.
      _indexMap.put(comp, IntegerUtils.getInteger(_model.getSize()));


      // add messages for component to the list.
      _addValidationMessageModel(comp, comp.getValidationMessageModel());

      // listen to model for messages coming/going and component property
      // change.
      comp.addValidationMessageModelListener(_listener);
      comp.addPropertyChangeListener(_listener);

      // so we can restore the color and focus state of the component.
      swingComp.addFocusListener(_listener);
    }
  }

  /**
   * Removes <code>ValidationComponent</code> from list.  If comp was added,
   * any messages associated with that component will be removed from the
   * message view.
   */
  public void removeValidationComponent(ValidationComponent comp)
  {
    // Components that were never added are ignored.
    if (_comps.contains(comp))
    {
      Component swingComp;
      ValidationMessageModel model;

      swingComp = comp.getComponent();
      // remove from lookup.
      _putValidationComponent(swingComp, null);

      // The count is read from the model whose rows are being removed. It sets both the range to
      // drop and the shift applied to later blocks.
      model = comp.getValidationMessageModel();
      // remove from model the messages it holds.
      _removeValidationMessageModel(comp,
                                    comp.getValidationMessageModel());

      // now updated all index to the ValidationComponent[] array.
      _updateIndex(comp, -(model.getMessageCount()));
      // The component must still be in _comps while _updateIndex runs, because _updateIndex finds
      // its position with indexOf and does nothing if it is absent.
      _comps.remove(comp);
      _indexMap.remove(comp);

      // remove all listeners
      comp.removeValidationMessageModelListener(_listener);
      comp.removePropertyChangeListener(_listener);
      swingComp.removeFocusListener(_listener);
    }
  }

  /**
   * Removes all components from the pane.
   */
  public void removeAllValidationComponents()
  {
    int size;
    ValidationComponent currentComp;
    Component swingComp;

    size = _comps.size();
    for (int i = 0; i < size; ++i)
    {
      // Walk through valid comp array and remove all listeners
      // then clear out all messages by clearing valid comp array
      // and _model.
      currentComp = (ValidationComponent)_comps.get(i);
      currentComp.removeValidationMessageModelListener(_listener);
      currentComp.removePropertyChangeListener(_listener);
      swingComp = currentComp.getComponent();
      swingComp.removeFocusListener(_listener);
    }
    // Clearing the model reports an interval removal when rows existed, and that updates
    // PANE_EMPTY.
    _model.removeAllElements();
    _comps.clear();
    _indexMap.clear();
 }


  /**
   * Returns the number of messages contained in the list.
   */
  public int getMessageCount()
  {
    // This counts the rows of every added component together.
    return _model.size();
  }

  /**
   * Returns whether or not the list is empty.
   * @see #PANE_EMPTY
   */
  public boolean isEmpty()
  {
    // The cached flag is updated only by list data events, through _checkPaneIsEmpty.
    return _isEmpty;
  }

  /**
   * Dispose pane.  All listeners are removed.  Validation components are
   * removed.
   */
  public void dispose()
  {
    // remove all validation components, thereby removing all listeners.
    removeAllValidationComponents();

    // and all listeners attached to the list.
    _list.removeListSelectionListener(_listener);
    _list.removeFocusListener(_listener);
    _model.removeListDataListener(_listener);

    // review - don't set these to null, programmer should still
    // be able to call things like getMessageCount --> returns 0
    _listener = null;
    _comps = null;
    _manager = null;
    _indexMap = null;
    _messageLabel = null;

    _model = null;
    _list = null;
  }

  /**
   * Overriden <code>addNotify</code> to allow for component to be localized
   * and update message label.
   */
  public void addNotify()
  {
    // The locale can be resolved from the parent once the pane is in a hierarchy, so the label is
    // reloaded here.
    super.addNotify();
    _updateMessageLabel();
  }

  /**
   * Overridden setLocale to allow JLabel of list to be relocalized.
   */
  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    _updateMessageLabel();
  }

  /**
   * Get name of the component.  By default uses the text of the label set
   * as client property if it's a Swing JComponent, otherwise it uses
   * getName().  Subclasses can override this to return other meaningful
   * names.
   * @param component - component to get label of
   * @return name of label.  may return null.
   */
  protected String getComponentName(ValidationComponent component)
  {
    Component comp;

    comp = component.getComponent();
    if (comp instanceof JComponent)
    {
      JLabel label;
      // JLabel.setLabelFor stores the label under the "labeledBy" client property of its target. A
      // value of any other type makes this cast throw.
      label = (JLabel)((JComponent)comp).getClientProperty(
        _LABELED_BY_PROPERTY);
      if (label != null)
      {
        // and it better be a label!
        return label.getText();
      }
    }
    // if we don't find a label fallback to using the components name
    return comp.getName();
  }


  /**
   * This must run before anything reads _model or _list.
   */
  private void _createUI()
  {
    _model = new DefaultListModel();
    _list = new JList(_model);
    _list.setVisibleRowCount(3);
    // Interval mode lets a focused validation component select its whole block of messages.
    // focusGained narrows it to single selection while the list itself has focus.
    _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    _list.setCellRenderer(new CellRenderer(this));
    _list.addListSelectionListener(_listener);
    _list.addFocusListener(_listener);
    _model.addListDataListener(_listener);


    // label for the component.  Allows mnemonic to focus list
    _messageLabel = new JLabel();
    // The label's mnemonic then moves focus to the list.
    _messageLabel.setLabelFor(_list);
    // wrap list in a scroll pane.
    JScrollPane pane = new JScrollPane(
                                    _list,
                                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);


    setLayout(new BorderLayout(0, 5));
    add(_messageLabel, BorderLayout.NORTH);
    add(pane, BorderLayout.CENTER);
  }

  /**
   * Resets _messageLabel's text using current locale.
   */
  private void _updateMessageLabel()
  {
    ResourceBundle rb;
    String label;

    // This is called from addNotify and setLocale, so the text follows the locale currently in
    // effect. A missing bundle or key throws.
    rb = ResourceBundle.getBundle(_BUNDLE, LocaleUtils.
      getDefaultableLocale(this));
    label = rb.getString(_MESSAGE_KEY);
    // The stored text carries a mnemonic marker. It is shown without the marker, and the marked
    // key becomes the displayed mnemonic.
    _messageLabel.setText(StringUtils.stripMnemonic(label));
    _messageLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(label));
  }

  /**
   * Requires the component's start to be in _indexMap already. The shift of later blocks is left
   * to the caller.
   */
  private void _addValidationMessageModel(ValidationComponent validComp,
                                          ValidationMessageModel model)
  {
    if (!model.isEmpty())
    {
      int start;
      ValidationMessage[] messages;

      start = ((Integer)_indexMap.get(validComp)).intValue();
      messages = model.getValidationMessages();
      for (int i = 0; i < messages.length; ++i)
      {
        // Each message is inserted after the previous one, so the rows keep the order of the
        // array.
        _model.add(start + i, new ListItem(validComp, messages[i]));
      }
    }
  }

  /**
   * The model passed in must still hold exactly the messages that are shown. Its count defines the
   * range to drop.
   */
  private void _removeValidationMessageModel(ValidationComponent validComp,
                                             ValidationMessageModel model)
  {
    if (!model.isEmpty())
    {
      int start;
      // With start 4 and 2 messages, rows 4 and 5 are removed.
      start = ((Integer)_indexMap.get(validComp)).intValue();
      // using inclusive index below to match end points in add method.
      // Otherwise could use up to but not-including end point for ranges.
      _model.removeRange(start, start+model.getMessageCount()-1);
    }
  }

  /**
   * As messages are added and removed from the list the index into
   * the list of data (HashMap _indexMap) changes for each ValidationComponent.
   * This shifts by diff the index values of the components which were
   * added after comp.  Nothing is updated if comp is not in the list.
   */
  private void _updateIndex(ValidationComponent comp, int diff)
  {
    // Shifts the start of every block that comes after comp in _comps. If comp starts at 4 and
    // loses 2 messages, a later block starting at 7 moves to 5.
    ValidationComponent currentComp;  // walk through array
    int size;
    int index;
    int startIndex;
    size = _comps.size();
    startIndex = _comps.indexOf(comp);
    if (startIndex != -1)
    {
      for (int i = startIndex + 1; i < size; ++i)
      {
        currentComp = (ValidationComponent)_comps.get(i);
        index = ((Integer)_indexMap.get(currentComp)).intValue();
        _indexMap.put(currentComp, IntegerUtils.getInteger(index+diff));
      }
    }
  }

  /**
   * Fires only on a change between empty and non-empty. After the update, the old value is the
   * negation of the new one.
   */
  private void _checkPaneIsEmpty()
  {
    boolean isEmpty = _model.getSize() == 0;
    if (isEmpty != _isEmpty)
    {
      _isEmpty = isEmpty;
      firePropertyChange(PANE_EMPTY, !_isEmpty, _isEmpty);
    }
  }

  private void _putValidationComponent(Component key,
                                       ValidationComponent value)
  {
    _manager.putValidationComponent(key, value);
  }

  private ValidationComponent _getValidationComponent(Component key)
  {
    return _manager.getValidationComponent(key);
  }



  /**
   * This listener is shared by the list, the list model, every validation component and every
   * wrapped Swing component. Each callback tells them apart by the event's component or source.
   */
  private class Listener implements FocusListener,                 // components
                        ListDataListener,                          // pane's list
                        ListSelectionListener,                     // pane's list
                        PropertyChangeListener,                    // ValidationComponents
                        ValidationMessageModelListener             // ValidationComponents
  {

    /**
     * This listens to focus lost on _list as well as the swing component
     * associated with the _list.  On loss of focus the we de-select the
     * <code>ValidationMessage</code> and set it's associated component
     * background to _originalBg.
     */
    public void focusLost(FocusEvent evt)
    {
     // if losing focus of list
     if (evt.getComponent() == _list)
     {
       // then reset the selection mode to single interval selection.
       _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

       // remove highlighting of messaged component.
       if (_selectedComp != null)
       {
         // This puts back the colour saved when the highlight was applied.
         _restoreBackground(_selectedComp);
         // once highlighting is restored, we no longer have a current component
         // whose background will need adjusting.
         _selectedComp = null;
       }
     }
     else
     {
       // review - do we care?
       // clear any selection, the pane has focus loss
       _list.clearSelection();

       // When a validation component loses focus, the block of messages selected for it is
       // cleared.
       _list.repaint();    // currently not repainting on a clear.
     }
    }

    /**
     * If the message pane is gaining focus (of if-gaining focus of a component
     * with messages associated with it) then we select(highlight) all messages
     * associated with the component gaining focus.
     * If a message list selection exists the selected message's associated
     * component has it's background set to the appropriate severity highlight
     * value.
     */
    public void focusGained(FocusEvent evt)
    {
      Component focusComp;
      Component swingComp;
      ValidationComponent validComp;
      focusComp = evt.getComponent();
      // Single selection while focused means only one message, and so one component, is
      // highlighted at a time.
      if (focusComp == _list)
      {
        // then set selection mode so we select a single message.
        _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // get selected item and it's associated component
        ListItem selected = (ListItem)_list.getSelectedValue();
        if (selected == null)
        {
          // If there is no selection then select the first message if
          // it exists.
          if (_list.getModel().getSize() > 0)
          {
            // Highlighting of this new selection is left to valueChanged.
            _list.setSelectedIndex(0);
          }
        }
        else
        {
          // Highlight validation message selected.
          swingComp = selected.getValidationComponent().getComponent();
          // The background is saved before it is overwritten, so focusLost or valueChanged can
          // restore it.
          _selectedComp = swingComp;
          // _original bg is watched when message selection changes.
          _originalBg = _selectedComp.getBackground();

          // and set the background according to the severity (1 == error).
          if (selected.getMessage().getSeverity() == 1)
          {
            _selectedComp.setBackground(_ERROR_BG);
          }
          else
          {
            _selectedComp.setBackground(_WARN_BG);
          }
        }
      }
      else   // component gaining focus to be associated with messages.
      {
        // Resolved through the lookup filled in by addValidationComponent.
        validComp = _getValidationComponent(focusComp);
        if (validComp != null)   // be paranoid, should not be null
        {
          // Get # of messages associated with this component and
          // Get it's index into _model.
          int count = validComp.getValidationMessageModel().getMessageCount();
          if (count > 0)
          {
            int index = ((Integer)_indexMap.get(validComp)).intValue();
            // With start 4 and 3 messages, rows 4 to 6 are selected. The list lacks focus here, so
            // valueChanged recolours nothing.
            _list.setSelectionInterval(index, index+count-1);
            _list.repaint(); // review - probably not necessary
                             // do to selection changed
          }
        }
      }
    }

    /**
     * This highlights the ValidationComponent whose message has been
     * selected.  It's background is set to one of the message severity
     * highlight colors.  Previous messages with their back ground
     * restored.
     */
    public void valueChanged(ListSelectionEvent evt)
    {
      // Components are highlighted only while the list has focus. Selections made from focusGained
      // on a validation component leave backgrounds alone.
      if (_list.hasFocus())
      {
        // If value changes and the list has focus, restore background (if
        // necessary and highlight.
        ListItem selected = (ListItem)_list.getSelectedValue();

        if (selected != null)
        {
          Component nowSelectedComp =
            selected.getValidationComponent().getComponent();
          // if new component, restore _original bg and set _original bg and
          // _selectedComponent properly.
          if (nowSelectedComp != _selectedComp)
          {
            // The previous component is restored before the new background is saved. Otherwise the
            // highlight colour could be stored as the original.
            if (_selectedComp != null)
            {
              _restoreBackground(_selectedComp);
            }
            // update so we don't restore wrong background.
            _selectedComp = nowSelectedComp;
            _originalBg = _selectedComp.getBackground();
          }

          // set background color to appropriate layer (1 == error).

          if (selected.getMessage().getSeverity() == 1)
          {
            _selectedComp.setBackground(_ERROR_BG);
          }
          else
          {
            _selectedComp.setBackground(_WARN_BG);
          }
        }
        else if (_selectedComp != null)
        {
          // nothing selected anymore so restore background and null comp.
          _restoreBackground(_selectedComp);
          _selectedComp = null;
        }
      }
    }

    /**
     * Watches ValidationComponents for updates to validation model.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      ValidationComponent validComp =
        (ValidationComponent)evt.getSource();
      // When the whole model is replaced, the old rows are removed first, while the block start
      // still applies. The new rows are then added at the same start.
      if ("validationModel".equals(evt.getPropertyName()))
      {
        ValidationMessageModel valueAdded;
        ValidationMessageModel valueRemoved;

        valueRemoved = (ValidationMessageModel)evt.getOldValue();
        _removeValidationMessageModel(validComp, valueRemoved);

        valueAdded = (ValidationMessageModel)evt.getNewValue();
        _addValidationMessageModel(validComp, valueAdded);

        // Later blocks shift by the change in count. Going from 3 messages to 1 moves them up by
        // 2.
        _updateIndex(validComp, valueAdded.getMessageCount() -
          valueRemoved.getMessageCount());
      }
    }

    /**
     * When a ValidationComponent's ValidationMessageModel has messages added,
     * we add it to the list at the correct position.
     */
    public void messageAdded(ValidationMessageModelEvent evt)
    {
      ValidationComponent validComp = (ValidationComponent)evt.getSource();
      ValidationMessage addedMessage = evt.getMessage();
      ValidationMessageModel model = validComp.getValidationMessageModel();

      // we need to put this message after the start index + any
      // error in order to handle warnings and errors.
      int index = ((Integer)_indexMap.get(validComp)).intValue();
      // Errors stay above warnings within the component's block.
      ListItem listItem = new ListItem(validComp, addedMessage);

      // add error at top of messages.  Add warnings at bottom.
      if (addedMessage.getSeverity() == 1)
      {
        // The formula subtracts 1 from the error count, as the new message is counted. With start
        // 4 and an error count of 2, the error goes to row 5.
        _model.add(index + model.getMessageCount(1) - 1,
                   listItem);
      }
      else   // warning
      {
        // With start 4 and 3 messages in total, the warning goes to row 6, the end of the block.
        _model.add(index + model.getMessageCount() - 1, listItem);
      }

      // The one new row pushes every later block down by one.
      _updateIndex(validComp, 1);
    }

    /**
     * When a ValidationComponent's ValidationmessageModel has messages removed
     * this removes the messages from the list and updating the indexing into
     * the list.
     */
    public void messageRemoved(ValidationMessageModelEvent evt)
    {
      ValidationComponent validComp = (ValidationComponent)evt.getSource();
      validComp.getValidationMessageModel();
      ValidationMessage removedMessage = evt.getMessage();
      // A fresh item is enough to find the stored row because ListItem.equals compares the
      // component and the message. The first equal row is removed.
      ListItem listItem = new ListItem(validComp, removedMessage);

      if (removedMessage.getSeverity() == 1)
      {
        _model.removeElement(listItem);
      }
      else
      {
        _model.removeElement(listItem);
      }

      _updateIndex(validComp, -1);
    }


    /**
     * Any insertion or removal in the list model may change whether the pane is empty.
     */
    public void intervalAdded(ListDataEvent evt)
    {
      _checkPaneIsEmpty();
    }

    public void intervalRemoved(ListDataEvent evt)
    {
      _checkPaneIsEmpty();
    }
    public void contentsChanged(ListDataEvent evt){}

    private void _restoreBackground(Component comp)
    {
      comp.setBackground(_originalBg);
    }

  }  // end inner class Listener

  /**
   * A single panel is returned for every cell, so all of its state is reset on each call.
   */
  private static class CellRenderer extends JPanel implements ListCellRenderer
  {
    private JLabel _iconLabel;        // icon for message
    private JLabel _textLabel;        // messages display text

    // cached class used to load the icon resources.
    static Class _validationMessagePaneClass;

    /**
     * The pane supplies the component names, so a subclass's getComponentName shows up in the
     * list.
     */
    private final ValidationMessagePane _pane;  // supplies the component
    // names for the messages.


    public CellRenderer(final ValidationMessagePane pane)
    {
       _pane = pane;
       this.setOpaque(true);

       // setup icon label
       _iconLabel = new JLabel();
       _iconLabel.setOpaque(true);
       _iconLabel.setBorder(_MSG_ICON_BORDER);

       // setup text label
       _textLabel = new JLabel();
       _textLabel.setOpaque(true);
       _textLabel.setBorder(_MSG_TEXT_BORDER);

       setLayout(new BorderLayout(3, 0));
       add(_iconLabel, BorderLayout.WEST);
       add(_textLabel, BorderLayout.CENTER);
     }

     public Component getListCellRendererComponent(JList list,
                                                   Object value,
                                                   int index,
                                                   boolean isSelected,
                                                   boolean cellHasFocus)
     {

       // setup message icon and text to display.
       ListItem item = (ListItem)value;
       ValidationMessage message = item.getMessage();

       // Severity 1 selects the error icon. Every other value selects the warning icon.
       _iconLabel.setIcon(_getIcon(message.getSeverity()));

       String name = _pane.getComponentName(item.getValidationComponent());
       // if name exists prepend name before message text.
       String displayString;
       // Null and empty names are treated alike. A name is joined to the message text with no
       // separator.
       if (name != null && !"".equals(name))
       {
         displayString = name + message.getMessage();
       }
       else
       {
         displayString = message.getMessage();
       }
       _textLabel.setText(displayString);

       // enabled state and font follow the list; the text border shows
       // the focused cell.
       boolean isEnabled = list.isEnabled();
       _textLabel.setEnabled(isEnabled);
       _iconLabel.setEnabled(isEnabled);
       _textLabel.setFont(list.getFont());

       Border textBorder = null;
       if (cellHasFocus)
       {
         if (isSelected)
         {
           textBorder = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
         }
         if (textBorder == null)
         {
           // The look and feel may not define a border for a selected cell that has focus. The
           // plain focus border is used then.
           textBorder = UIManager.getBorder("List.focusCellHighlightBorder");
         }
       }
       else
       {
         textBorder = _MSG_TEXT_BORDER;
       }
       // Unfocused cells use the fixed 1-pixel empty border.
       _textLabel.setBorder(textBorder);
       // set the text label's background and foreground color.
       if (isSelected)
       {
         _textLabel.setBackground(list.getSelectionBackground());
         _textLabel.setForeground(list.getSelectionForeground());
       }
       else
       {
         _textLabel.setBackground(list.getBackground());
         _textLabel.setForeground(list.getForeground());
       }

       // The icon renderer always uses the regular list background
       Color listBackground = list.getBackground();
       // Only the text area shows the selection colour. The icon and the panel keep the list
       // background.
       _iconLabel.setBackground(listBackground);
       setBackground(listBackground);
       return this;
     }

     /**
      * Icons are loaded on first use and cached in the static array, so every pane shares them.
      */
     private Icon _getIcon(int severity)
     {
       int index;                   // index into _ICON/_ICON_NAMES arrays of
                                    // icon to use.
       Icon icon;                   // local ref to _ICONS[index].

       // establish index (severity 1 == error)
       index = severity == 1 ? 0 : 1;
       icon = _ICONS[index];
       // If it hasn't been initialized then do so now.
       if (_ICONS[index] == null)
       {
         // The class used to locate the image resource is looked up once by name and then reused.
         _ICONS[index] = new ImageIcon(ImageUtils.getImageResource(
           _validationMessagePaneClass == null ?
           (_validationMessagePaneClass = loadClass("oracle.bali.ewt.validate.ValidationMessagePane")) :
           _validationMessagePaneClass, _ICON_NAME[index]));
       }

       return _ICONS[index];
    }
    /**
     * Load a class for static initialization.  Turns a ClassNotFoundException
     * into a NoClassDefFoundError.
     */
    private static Class loadClass(String name)
    {
      // A failed lookup becomes an Error, so rendering stops instead of continuing without icons.
      try
      {
        return Class.forName(name);

      }
      catch (ClassNotFoundException e)
      {
        // if we don't load the class, we should not continue
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
  } // end inner class CellRenderer


  // Pairs a validation message with the validation component it
  // belongs to.
  private class ListItem
  {
    public ListItem(ValidationComponent conn, ValidationMessage message)
    {
      _component = conn;
      _message = message;
    }

    public ValidationComponent getValidationComponent()
    {
      return _component;
    }

    public ValidationMessage getMessage()
    {
      return _message;
    }

    /**
     * Need implementation to ensure expected behavior of removeElement,
     * removeElementAt, get, etc for list model.
     */
    public boolean equals(Object obj)
    {
      // DefaultListModel.removeElement relies on this to match a freshly built item with the
      // stored one. Any other type is never equal.
      if (obj instanceof ListItem)
      {
        ListItem item = (ListItem)obj;
        return getValidationComponent().equals(item.getValidationComponent()) &&
          getMessage().equals(item.getMessage());
      }
      return false;
    }

    private ValidationComponent _component;
    private ValidationMessage _message;
  }
}
