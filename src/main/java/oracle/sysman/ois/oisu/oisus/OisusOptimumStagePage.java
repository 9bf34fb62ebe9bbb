/*
 * Panel showing a caller-supplied, word-wrapped message above a checkbox whose label comes from
 * resources. The caller sets the checkbox's starting state and later reads it back through
 * isOptimumStage.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
 * Panel showing a message and a checkbox to choose optimum staging.
 *
 */
public class OisusOptimumStagePage extends EwtContainer
{
    LWCheckbox m_cbOptimum;
    MultiLineLabel m_labelOptimumText;

    /**
     * Every spacing constant derives from this zero inset, so the border painter adds no margin
     * and the layout leaves no gap between the message and the checkbox.
     */
    private static final int _BORDER_INSET          = 0;
    private static final int _MESSAGE_LEFT_BORDER   = _BORDER_INSET;    
    private static final int _MESSAGE_BOTTOM_BORDER = _BORDER_INSET;    
    private static final int _MESSAGE_CHECK_DELTA   = _BORDER_INSET;    
    


  //---------------------------------------------------
  public OisusOptimumStagePage(final Frame f, final String sOptimumMsg, final boolean bSelect)
  //---------------------------------------------------
  {
    
    EwtContainer  messagePanel   = new EwtContainer();
    
    setLayout(new BorderLayout());
 
    messagePanel.setLayout(new BorderLayout(0, _MESSAGE_CHECK_DELTA));
    messagePanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));
            
    // WordWrapper wraps the message text to the label's width.
    m_labelOptimumText = new MultiLineLabel (       
                           WordWrapper.getTextWrapper(), 
                           sOptimumMsg);
          
    messagePanel.add("North", m_labelOptimumText);
    
    m_cbOptimum = new LWCheckbox (new String(
                                             OisruUIResourceLoader.getString("S_STAGE_OPTIMUM_STAGE_CHECKBOX_MSG")
                                            ));
    messagePanel.add("Center", m_cbOptimum);
    
    // bSelect only sets the initial tick; the user can change it before isOptimumStage is read.
    m_cbOptimum.setState(bSelect);
    
    
    add("Center", messagePanel);
  }
  //---------------------------------------------------------

  //------------------------------
  public boolean isOptimumStage()
  //------------------------------
    {
      // Reads the checkbox at call time, so it reflects any change the user made since
      // construction.
      return m_cbOptimum.getState();
    }
  //-----------------------------

}
//==============================
