/* Stand-in for the Swing UI toolkit: a message added to or removed from a validation message model. */
package oracle.bali.ewt.validate;

import java.util.EventObject;

/**
 * A message added or removed; the source is the model, or the
 * ValidationComponent that passes the model's events on.
 */
public class ValidationMessageModelEvent extends EventObject
{
  private ValidationMessage m_oMessage;

  public ValidationMessageModelEvent(Object source, ValidationMessage message)
  {
    super(source);
    m_oMessage = message;
  }

  public ValidationMessage getMessage()
  {
    return m_oMessage;
  }
}
