/*
 * Stand-in for the UI toolkit: hears about messages of a validation model.
 */
package oracle.bali.ewt.validate;

import java.util.EventListener;

/**
 * Hears about messages added to and removed from a validation model.
 */
public interface ValidationMessageModelListener extends EventListener
{
    void messageAdded(ValidationMessageModelEvent e);

    void messageRemoved(ValidationMessageModelEvent e);
}
