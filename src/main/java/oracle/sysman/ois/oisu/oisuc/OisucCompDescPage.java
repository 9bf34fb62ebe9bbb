/*
 * Shows an editable, word-wrapped description of an install component under a title label, and
 * copies that text back to the component when asked. setObject binds the component and, by
 * default, refills the text area from it. Before writing back, validateFields checks the text with
 * the component class's static rule and raises an alert on failure. setValues then stores the text
 * into the bound component.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

public class OisucCompDescPage extends OisurDetailPanel
{
  private MultiLineLabel    m_labelDescTitle;
  private LWTextArea         m_descText;
    private Frame m_oFrame;
    private OiscsInstallComponent m_oComponent;
    private static final int _MESSAGE_LEFT_BORDER=3;
    private static final int _MESSAGE_BOTTOM_BORDER=3;
    private static final int _MESSAGE_EDIT_DELTA=5;
    
  /**
   * The frame is kept as the owner for the alert that validateFields raises; the widgets are built
   * at once, before any component is bound.
   */
  public OisucCompDescPage(Frame f)
   {
    m_oFrame=f;
    createPage();
  }

  public void createPage()
  {
    setLayout(new BorderLayout());
    add("North",     getDescriptionPanel ());
  }

  private EwtContainer getDescriptionPanel()
  {
    EwtContainer messageNamePanel = new EwtContainer();
    messageNamePanel.setLayout(new BorderLayout());
    messageNamePanel.setBorderPainter(new FixedBorderPainter(0,3,3,0));

    String sTitle = OisruUIResourceLoader.getString("S_COMP_DESCRIPTION_TEXT");
    // The title wraps at word boundaries, so a long resource string spans lines rather than
    // widening the panel.
    m_labelDescTitle    = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
    messageNamePanel.add("North", m_labelDescTitle);

    m_descText   = new LWTextArea();
    m_descText.setEditable(true);
    m_descText.setRows(8);
    m_descText.setTextWrapper( WordWrapper.getTextWrapper());
    // The text area shows eight rows and is wrapped in a scroll box, so longer descriptions scroll
    // instead of growing the page.
    ScrollBox scrolldesc = new ScrollBox( m_descText,0,0);

    messageNamePanel.add("South", scrolldesc);

    return messageNamePanel;
  }

  private void initPage()
  {
    // The text is cleared first, so an unbound page or a component with a null description shows
    // blank rather than the previous component's text.
    m_descText.setText("");
    // to prevent empty page faults
    if (m_oComponent==null)
        return;

    if (m_oComponent.getDescription() != null)
      m_descText.setText(m_oComponent.getDescription());
  }

  public void setObject(Object o)
  {setObject(o,true);
  }
  /**
   * Passing false binds the new component but leaves the text area as it is; setObject(o) always
   * passes true.
   */
  public void setObject(Object o,boolean bRedraw)
  { 
  m_oComponent = (OiscsInstallComponent) o; 
  if(bRedraw)initPage();
}
  
  public void enableControls(boolean bEnable)
  {
  m_descText.setEnabled(bEnable);
  }

  public boolean setValues()
  {
      // Returns false only when no component is bound; otherwise it returns true, whatever
      // setDescription throws, since the catch below discards it.
      if(m_oComponent==null)
            return false;
    try
    {
    m_oComponent.setDescription(m_descText.getText());
    }
    catch(Exception e)
    {}
    return true;
  }

  public boolean validateFields()
  {
    try 
    {
      // Succeeds by returning normally; an OiscuTextException carries the message shown to the
      // user.
      OiscsInstallComponent.validateDescription(m_descText.getText());
      return true;
    }
    catch(OiscuTextException e)
    {
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      // The exception message becomes the alert text, titled with the S_ERROR resource string.
      oAlert.displayProgressMessage
        (e.getMessage(),  /* Error msg for component description */
         OisruUIResourceLoader.getString("S_ERROR"),
         0,
         1 );
      oAlert.dispose();
      // Focus goes back to the description so the user can correct it before validating again.
      m_descText.requestFocus();
      return false;
    }
  }
  public static void main(String[] args)
 {
 // A standalone launch builds the page with a fresh frame and no component, so the text area
 // starts empty.
 Frame f=new Frame();
   OisucCompDescPage page= new OisucCompDescPage(f);
   page.setSize(100,200);
   page.setVisible(true);
  }
} // End class OisucCompDescPage
