package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/** The class for showing a Text Message on the intro screen of a wizard
  */
public class OisurWizardIntroPage extends EwtContainer {
    LWCheckbox m_checkShowAgain;
    MultiLineLabel m_labelIntroText;

    private static final int _BORDER_INSET = 0;
    private static final int _MESSAGE_LEFT_BORDER = 0;
    private static final int _MESSAGE_BOTTOM_BORDER = 0;
    private static final int _MESSAGE_CHECK_DELTA = 0;

    public OisurWizardIntroPage(Frame frame, String message, boolean dontShowAgain) {
        EwtContainer messagePanel = new EwtContainer();
        this.setLayout(new BorderLayout());

        // With these constants at zero there is no gap between the text and the checkbox, and no
        // border around them.
        messagePanel.setLayout(new BorderLayout(0, _MESSAGE_CHECK_DELTA));
        messagePanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER,
                _MESSAGE_BOTTOM_BORDER, 0));

        // create a multi line label with the data text
        m_labelIntroText = new MultiLineLabel(WordWrapper.getTextWrapper(), message);

        messagePanel.add("Center", m_labelIntroText);

        // The checkbox starts checked when dontShowAgain is false.
        m_checkShowAgain = new LWCheckbox(OisruUIResourceLoader.getString("S_WIZ_INTRODUCTION"));
        messagePanel.add("South", m_checkShowAgain);
        m_checkShowAgain.setState(!dontShowAgain);

        add("Center", messagePanel);
    }

    /**Whether the intro page needs to be displayed again or not
       @return boolean value for showing the intro page again or not
    */
    public boolean isShowAgain() {
        // Returns the inverse of the checkbox state: true only while it is unchecked.
        return !m_checkShowAgain.getState();
    }
}
