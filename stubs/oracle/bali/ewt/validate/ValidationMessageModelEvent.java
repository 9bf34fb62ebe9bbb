/*
 * Stand-in for the UI toolkit: a message added to or removed from a validation model. The
 * source is the validation component.
 */
package oracle.bali.ewt.validate;

import java.util.EventObject;

/**
 * A message added to or removed from a validation model.
 */
public class ValidationMessageModelEvent extends EventObject
{
    private final ValidationMessage m_oMessage;

    public ValidationMessageModelEvent(Object oSource, ValidationMessage oMessage)
    {
        super(oSource);
        m_oMessage = oMessage;
    }

    public ValidationMessage getMessage()
    {
        return m_oMessage;
    }
}
