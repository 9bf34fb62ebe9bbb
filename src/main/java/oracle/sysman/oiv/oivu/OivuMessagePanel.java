package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiiz.OiizCallback;

/**
 * Class that implements a panel to display status messages.  It contains a 
 * text area to display output in it with a close button.
 * The class implements a callback that can be used by the interface layer
 * to push messages as it does its job.
 */

public class OivuMessagePanel extends LWContainer 
	    implements OiizCallback
{  
  private LWTextArea m_oMessages;
  private PushButton	m_btnClose;
  private Frame		m_oFrame=null;
  private ScrollBox sScrollBox;

  public OivuMessagePanel(Frame f)
  {
    m_oFrame = f;
    initPanel();
  }

  /** end constructor */
  private void 
  initPanel() {
       setLayout( new BorderLayout() );
       LWContainer p = new LWContainer();
       p.setLayout(new BorderLayout(5, 5));
       p.setBorderPainter(new FixedBorderPainter(10,10,10,10));
       m_oMessages = new LWTextArea();
       m_oMessages.setEditable(false);
       sScrollBox = new ScrollBox(m_oMessages, 0, 0);
       ButtonBar btnBar = new ButtonBar();
       String sLbl = OivuResourceBundle.getString("S_BUTTON_CLOSE");
       m_btnClose = new PushButton(sLbl);
       m_btnClose.setToolTipValue(sLbl);
       m_btnClose.setLeftmost(true);
       m_btnClose.setRightmost(true);
       m_btnClose.setMnemonicChar('C');
       btnBar.add(m_btnClose);
       p.add("Center", sScrollBox);
       p.add("South", btnBar);
       add("Center", p);
  }/** end initPanel method */

  /**
   * Returns a reference to the button, so that the caller can hook
   * up an event handler.
   */
  PushButton getCloseButton(){
    // The panel adds no listener to this button itself. Close does nothing until the caller hooks
    // up a handler.
    return m_btnClose;
  }/* end getCloseButton */

  /**
   * Switches the message scroll box's horizontal display policy. true selects policy 1 and false
   * selects policy 2.
   */
  public void setHScroll( boolean bFlag ) {
      if ( bFlag )
	  sScrollBox.setHDisplayPolicy( 1 );
      else
	  sScrollBox.setHDisplayPolicy( 2 );
  }
    
  /**
   * This control the close button greyed or not.
   * If progress is running, close button remains disabled.
   */
  void
  setProgressRunning (boolean bProgressRunning) {
    // The button is created in initPanel, which the constructor calls. The null check only matters
    // if this runs before that.
    if (m_btnClose != null)
      m_btnClose.setEnabled (!bProgressRunning);
  }/*end setProgressRunning*/

  /**
   * Resets status message window to empty string.
   */
  public void clearMessageWindow()
  {
   m_oMessages.clear();
  } /* end clearMessageWindow()*/

  /**
   * A callback method invoked by users of the class to append 
   * status messages.
   */
  public void appendToMessage(String sMsg)
  {
    // A newline is added only when missing, so every message ends on its own line without doubling
    // newlines. A null sMsg throws NullPointerException.
    if (!sMsg.endsWith("\n"))
    sMsg += "\n";
    
    m_oMessages.append(sMsg);
  }/* end appendToMessage method */

  public static void main(String[] argv)
  {
     Frame f = new Frame();
     OivuMessagePanel  n = new OivuMessagePanel(f);
     BufferedDialog dlg = new BufferedDialog(f);

     dlg.add( n );
     n.appendToMessage("Just trying it out");
     dlg.setSize( 480, 320 );
     dlg.show();
  } /* end main() */
}/* end OivuMessagePanel class */
