/*
 * Stand-in for the UI toolkit: a lightweight container. Without a layout given, children flow
 * in a row, as some callers add them without setting one.
 */
package oracle.ewt.lwAWT;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/**
 * A lightweight container.
 */
public class LWContainer extends LWComponent
{
    /**
     * Creates a container whose children flow in a row.
     */
    public LWContainer()
    {
        this(new FlowLayout());
    }

    /**
     * Creates a container that lays out its children with the given layout.
     */
    public LWContainer(LayoutManager oLayout)
    {
        setLayout(oLayout);
    }
}
