/*
 * Stand-in for the UI toolkit: a lightweight component that may hold children.
 */
package oracle.ewt;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A lightweight component that may hold children.
 */
public class EwtComponent extends LWComponent
{
    public EwtComponent()
    {
    }
}
