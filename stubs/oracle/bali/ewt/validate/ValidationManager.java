/*
 * Stand-in for the UI toolkit: finds the validation component of a Swing component.
 */
package oracle.bali.ewt.validate;

import java.awt.Component;
import java.util.HashMap;

/**
 * Maps components to their validation components.
 */
public class ValidationManager
{
    private final HashMap m_oMap = new HashMap();

    public ValidationManager()
    {
    }

    /** Records the validation component of c; null forgets it. */
    public void putValidationComponent(Component c, ValidationComponent v)
    {
        if (v == null)
            m_oMap.remove(c);
        else
            m_oMap.put(c, v);
    }

    /** Returns the validation component of c, or null. */
    public ValidationComponent getValidationComponent(Component c)
    {
        return (ValidationComponent) m_oMap.get(c);
    }
}
