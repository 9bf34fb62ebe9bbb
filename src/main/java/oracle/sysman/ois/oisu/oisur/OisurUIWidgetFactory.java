package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/** A utility class to get the widgets following our ui standards.
 */
public class OisurUIWidgetFactory {
    /** Indicates that the button should be neither right-most nor left-most */
    public static int BUTTON_NONE = 0x0;
    /** Indicates that the button should be right-most. */
    public static int BUTTON_RIGHTMOST = 0x01;
    /** Indicates that the button should be left-most. */
    public static int BUTTON_LEFTMOST = 0x02;

    /**
     * The label ID also serves as the tooltip ID, and neither edge flag is set.
     */
    public static PushButton getButton(String sLabelID) {
        return getButton(sLabelID, sLabelID, BUTTON_NONE);
    }

    /** Returns a button with the sLabelID as label and tool tip text
     * @param sLabelID label id.
     * @param iProperty indicates a rightmost or leftmost button
     */
    public static PushButton getButton(String sLabelID, int iProperty) {
        return getButton(sLabelID, sLabelID, iProperty);
    }

    /** Returns a button with the sLabelID as label and sTooltipID as tooltip text.
     * @param sLabelID label id.
     * @param sTooltipID tooltip id.
     * @param iProperty property of the button
     */
    public static PushButton getButton(String sLabelID, String sToolTipID, int iProperty) {
        // A null label ID gives an empty label instead of a resource lookup.
        String sLabel = null;
        if (sLabelID == null)
            sLabel = "";
        else
            sLabel = OisruUIResourceLoader.getString(sLabelID);

        // With no tooltip ID the tooltip repeats the resolved label text, so null for both IDs
        // gives an empty tooltip.
        String sToolTip = null;
        if (sToolTipID == null)
            sToolTip = new String(sLabel);
        else
            sToolTip = OisruUIResourceLoader.getString(sToolTipID);

        PushButton btn = new PushButton(sLabel);
        btn.setToolTipValue(sToolTip);
        // The property is a bit set: BUTTON_RIGHTMOST | BUTTON_LEFTMOST sets both flags, and
        // BUTTON_NONE sets neither.
        if ((iProperty & BUTTON_RIGHTMOST) != 0)
            btn.setRightmost(true);
        if ((iProperty & BUTTON_LEFTMOST) != 0)
            btn.setLeftmost(true);

        return btn;
    }

    /** Get a multi line label following UI standards
     * @param sLabelID the key in to resource bundle
     * @return the label.
     */
    public static MultiLineLabel getMultiLineLabel(String sLabelID) {
        MultiLineLabel oMll = new MultiLineLabel(WordWrapper.getTextWrapper(),
                OisruUIResourceLoader.getString(sLabelID));
        oMll.setPreferredAspectRatio(0);

        return oMll;
    }

    /** Get an empty multi line label following UI standards
     * @return the label.
     */
    public static MultiLineLabel getMultiLineLabel() {
        MultiLineLabel oMll = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
        oMll.setPreferredAspectRatio(0);

        return oMll;
    }

    /** Place the component in a panel to get the ideal optimal component
     * @param oComponent the component to optimize.
     * @return the optimal panel view.
     */
    public static LWContainer getOptimalComponent(LWComponent oComponent) {
        if (oComponent == null)  // we can't optimize a null component.
            return null;

        // In the North region the component keeps its preferred height while the panel stretches
        // around it, with 5 pixel gaps.
        LWContainer pnl = new LWContainer();
        pnl.setLayout(new BorderLayout(5, 5));
        pnl.add("North", oComponent);

        return pnl;
    }

    /**
     * A driver to test this
     */
    public static void main(String[] args) throws Exception
            {
        // Manual check of the edge flags, including one button with both set. The label and
        // tooltip strings are passed as resource IDs.
        Frame f = new Frame("UI Widget Factory dialog");
        Dialog dlg = new Dialog(f, "UI Widget Factory dialog", true);
        dlg.setSize(550, 400);

        dlg.setLayout(new FlowLayout());

        PushButton btn = getButton("Hi there1", "No here1", BUTTON_RIGHTMOST | BUTTON_LEFTMOST);
        dlg.add(btn);

        btn = getButton("Hi there2", "No here2", BUTTON_LEFTMOST);
        dlg.add(btn);
        btn = getButton("Hi there3", "No here3", BUTTON_RIGHTMOST);
        dlg.add(btn);

        dlg.show();
    }
}
