/*
 * Stand-in for the UI toolkit: the content of an alert, an icon for the alert type beside the
 * message, with room for one extra component below.
 */
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.UIManager;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * The content of an alert.
 */
public class AlertPane extends LWContainer
{
    private static final String[] ICONS = {
        "OptionPane.errorIcon", "OptionPane.warningIcon", "OptionPane.informationIcon" };

    private Component m_oExtra;

    /**
     * @param sMessage the message
     * @param iType 0 error, 1 warning, 2 information
     */
    AlertPane(String sMessage, int iType)
    {
        super(new BorderLayout(12, 12));
        setBorderPainter(new FixedBorderPainter(12, 12, 12, 12));
        if (iType >= 0 && iType < ICONS.length)
            add(new JLabel(UIManager.getIcon(ICONS[iType])), BorderLayout.WEST);
        MultiLineLabel oText = new MultiLineLabel(WordWrapper.getTextWrapper(), sMessage);
        oText.setWrapWidth(60);
        add(oText, BorderLayout.CENTER);
    }

    /**
     * Shows c below the message, in place of any earlier extra component.
     */
    public void setExtraComponent(Component c)
    {
        if (m_oExtra != null)
            remove(m_oExtra);
        m_oExtra = c;
        if (c != null)
            add(c, BorderLayout.SOUTH);
        revalidate();
    }
}
