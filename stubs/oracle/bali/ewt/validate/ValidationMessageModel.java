/* Stand-in for the Swing UI toolkit: the errors and warnings about one component. */
package oracle.bali.ewt.validate;

import java.util.Vector;

/**
 * The messages about a component, errors first; listeners hear of each
 * message added or removed.
 */
public class ValidationMessageModel
{
  private Vector m_vMessages = new Vector();
  private Vector m_vListeners = new Vector();

  public ValidationMessageModel()
  {
  }

  /** Adds a message (an error after the other errors, a warning at the end). */
  public void addMessage(ValidationMessage message)
  {
    m_vMessages.insertElementAt(message, (message.getSeverity() == 1) ? getMessageCount(1)
                                                                      : m_vMessages.size());
    _fire(message, true);
  }

  public void removeMessage(ValidationMessage message)
  {
    if (m_vMessages.removeElement(message))
      _fire(message, false);
  }

  public int getMessageCount()
  {
    return m_vMessages.size();
  }

  /** Returns the number of messages of the severity. */
  public int getMessageCount(int severity)
  {
    int n = 0;
    for (int i = 0; i < m_vMessages.size(); i++)
      if (((ValidationMessage)m_vMessages.elementAt(i)).getSeverity() == severity)
        n++;
    return n;
  }

  public boolean isEmpty()
  {
    return m_vMessages.isEmpty();
  }

  public ValidationMessage[] getValidationMessages()
  {
    ValidationMessage[] m = new ValidationMessage[m_vMessages.size()];
    m_vMessages.copyInto(m);
    return m;
  }

  public void addValidationMessageModelListener(ValidationMessageModelListener l)
  {
    m_vListeners.addElement(l);
  }

  public void removeValidationMessageModelListener(ValidationMessageModelListener l)
  {
    m_vListeners.removeElement(l);
  }

  private void _fire(ValidationMessage message, boolean added)
  {
    ValidationMessageModelEvent e = new ValidationMessageModelEvent(this, message);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      if (added)
        ((ValidationMessageModelListener)l[i]).messageAdded(e);
      else
        ((ValidationMessageModelListener)l[i]).messageRemoved(e);
  }
}
