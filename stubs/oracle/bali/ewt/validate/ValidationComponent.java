/* Stand-in for the Swing UI toolkit: a component together with the messages about its value. */
package oracle.bali.ewt.validate;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Joins a component and its message model. Its listeners hear of the
 * model's messages with this as the source, and of a new model (property
 * "validationModel").
 */
public class ValidationComponent implements ValidationMessageModelListener
{
  private Component m_oComponent;
  private ValidationMessageModel m_oModel;
  private Vector m_vListeners = new Vector();
  private PropertyChangeSupport m_oChanges = new PropertyChangeSupport(this);

  public ValidationComponent(Component component, ValidationMessageModel model)
  {
    m_oComponent = component;
    setValidationMessageModel(model);
  }

  public Component getComponent()
  {
    return m_oComponent;
  }

  public ValidationMessageModel getValidationMessageModel()
  {
    return m_oModel;
  }

  public void setValidationMessageModel(ValidationMessageModel model)
  {
    ValidationMessageModel old = m_oModel;
    if (old != null)
      old.removeValidationMessageModelListener(this);
    m_oModel = model;
    model.addValidationMessageModelListener(this);
    m_oChanges.firePropertyChange("validationModel", old, model);
  }

  public void addValidationMessageModelListener(ValidationMessageModelListener l)
  {
    m_vListeners.addElement(l);
  }

  public void removeValidationMessageModelListener(ValidationMessageModelListener l)
  {
    m_vListeners.removeElement(l);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    m_oChanges.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    m_oChanges.removePropertyChangeListener(l);
  }

  public void messageAdded(ValidationMessageModelEvent e)
  {
    ValidationMessageModelEvent f = new ValidationMessageModelEvent(this, e.getMessage());
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((ValidationMessageModelListener)l[i]).messageAdded(f);
  }

  public void messageRemoved(ValidationMessageModelEvent e)
  {
    ValidationMessageModelEvent f = new ValidationMessageModelEvent(this, e.getMessage());
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((ValidationMessageModelListener)l[i]).messageRemoved(f);
  }
}
