/*
 * Shows a summary string in a word-wrapped label inside a scroll pane. setSummaryText rebuilds the
 * whole page with the new text through the same createPage that the constructor uses.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisusWizardSummaryPage extends EwtContainer
{

  MultiLineLabel m_summaryText;

  private static final int _BORDER_INSET = 13;
  private static final int _MESSAGE_LEFT_BORDER = 10;
  private static final int _MESSAGE_BOTTOM_BORDER = 13;
  private static final int _MESSAGE_CHECK_DELTA = 20;


  public OisusWizardSummaryPage(Frame f, String summary )
  {  
    createPage(summary);
  }

  private void createPage(String summary)
  {
    // Clears earlier content so a rebuild from setSummaryText replaces the old scroll pane instead
    // of adding to it.
    removeAll();
    new EwtContainer();

    setLayout(new BorderLayout(0, _MESSAGE_CHECK_DELTA));
    setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));

    m_summaryText = new MultiLineLabel(WordWrapper.getTextWrapper(),summary);

        //Setup the scroll pane.
        LWScrollPane  scroll = new LWScrollPane();
        // Scroll steps come from the label via OisuaUIHelper, one per axis.
        scroll.getHAdjustable().
          setUnitIncrement(OisuaUIHelper.getHUnitIncrement(m_summaryText));
        scroll.getVAdjustable().
          setUnitIncrement(OisuaUIHelper.getVUnitIncrement(m_summaryText));

    scroll.addScrollComponent(m_summaryText);
    scroll.addScrollComponent(m_summaryText);

    add("Center", scroll);
  }
  public void setSummaryText(String str)
  {
    createPage(str);
  }
}
