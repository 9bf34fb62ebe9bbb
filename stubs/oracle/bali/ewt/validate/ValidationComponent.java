/*
 * Stand-in for the UI toolkit: a component whose value is validated, with its messages.
 */
package oracle.bali.ewt.validate;

import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * A validated component and its messages. A new model is announced as the property
 * "validationModel".
 */
public interface ValidationComponent
{
    Component getComponent();

    ValidationMessageModel getValidationMessageModel();

    void addPropertyChangeListener(PropertyChangeListener l);

    void removePropertyChangeListener(PropertyChangeListener l);

    void addValidationMessageModelListener(ValidationMessageModelListener l);

    void removeValidationMessageModelListener(ValidationMessageModelListener l);
}
