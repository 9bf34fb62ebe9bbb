package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;

/** The class for showing a Summary Message on the last screen of a wizard
  */
public class OisurWizardSummaryPage extends EwtContainer {
    MultiLineLabel m_summaryText;

    private static final int _BORDER_INSET = 13;
    private static final int _MESSAGE_LEFT_BORDER = 10;
    private static final int _MESSAGE_BOTTOM_BORDER = 13;
    private static final int _MESSAGE_CHECK_DELTA = 20;

    public OisurWizardSummaryPage(Frame frame, String summary) {
        EwtContainer messagePanel = new EwtContainer();
        // Only the Center region is filled, so the vertical gap from _MESSAGE_CHECK_DELTA leaves
        // no visible space. The border uses the 10 and 13 pixel constants.
        this.setLayout(new BorderLayout(0, _MESSAGE_CHECK_DELTA));
        this.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER,
                _MESSAGE_BOTTOM_BORDER, 0));

        // create a multi line label with the summary text
        m_summaryText = new MultiLineLabel(WordWrapper.getTextWrapper(), summary);

        this.add("Center", m_summaryText);
    }
}
