/* Stand-in for the Swing UI toolkit: told when messages are added to or removed from a model. */
package oracle.bali.ewt.validate;

import java.util.EventListener;

/**
 * Listener of a validation message model.
 */
public interface ValidationMessageModelListener extends EventListener
{
  /** A message was added (the model already counts it). */
  public void messageAdded(ValidationMessageModelEvent e);

  /** A message was removed. */
  public void messageRemoved(ValidationMessageModelEvent e);
}
