/* Stand-in for the Swing UI toolkit: finds the ValidationComponent of a Swing component. */
package oracle.bali.ewt.validate;

import java.awt.Component;
import java.util.Hashtable;

/**
 * A lookup from components to their ValidationComponents.
 */
public class ValidationManager
{
  private Hashtable m_oMap = new Hashtable();

  public ValidationManager()
  {
  }

  /** Returns the component's ValidationComponent, or null. */
  public ValidationComponent getValidationComponent(Component c)
  {
    return (ValidationComponent)m_oMap.get(c);
  }

  /** Sets the component's ValidationComponent; null removes it. */
  public void putValidationComponent(Component c, ValidationComponent v)
  {
    if (v == null)
      m_oMap.remove(c);
    else
      m_oMap.put(c, v);
  }
}
