/*
 * Stand-in for the UI toolkit: the base of the look-and-feel delegates of a wizard.
 */
package oracle.bali.ewt.elaf;

import javax.swing.plaf.ComponentUI;

/**
 * The base of a wizard's look-and-feel delegate.
 */
public abstract class EWTWizardUI extends ComponentUI
{
}
