/*
 * Stand-in for the UI toolkit: the container that panels and pages are built on.
 */
package oracle.ewt;

import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;

/**
 * A lightweight container for panels and pages.
 */
public class EwtContainer extends LWContainer
{
    /**
     * Creates a container whose children flow in a row.
     */
    public EwtContainer()
    {
    }

    /**
     * Creates a container that lays out its children with the given layout.
     */
    public EwtContainer(LayoutManager oLayout)
    {
        super(oLayout);
    }
}
