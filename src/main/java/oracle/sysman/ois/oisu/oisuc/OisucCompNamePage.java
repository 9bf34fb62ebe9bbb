/*
 * Builds a page with two titled text fields, one for a component's display name and one for its
 * internal name, both first filled with the default name passed in. setObject attaches the
 * component. validateFields checks both texts with OiscsInstallComponent's static validators and,
 * on the first failure, shows an alert and focuses that field. setValues writes the texts into the
 * component without checking them, so validation happens only through validateFields.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OisucCompNamePage extends EwtContainer {

    private MultiLineLabel m_labelNameTitle;
    private MultiLineLabel m_labelNameText;
    private LWTextField m_editName;

    private MultiLineLabel m_labelInternalNameTitle;
    private MultiLineLabel m_labelInternalNameText;
    private LWTextField m_editInternalName;

    private java.awt.Frame m_oFrame;
    private String m_sDefName;
    private OiscsInstallComponent m_oComponent;

    /**
     * Left and bottom insets passed to each panel's FixedBorderPainter.
     */
    private static final int _MESSAGE_LEFT_BORDER = 3;
    private static final int _MESSAGE_BOTTOM_BORDER = 3;
    private static final int _MESSAGE_EDIT_DELTA = 5;
    
    public OisucCompNamePage(java.awt.Frame f, String sDefName) {
    	super();
    	m_oFrame = f;
    	m_sDefName = sDefName;
    	// The widgets are built here, so m_sDefName has to be set before this call to become the
    	// fields' starting text.
    	createPage();
    }
    
    public void createPage()
    {
        setLayout( new BorderLayout() );
        
        EwtContainer t = new EwtContainer();
        t.setLayout(new BorderLayout());
        // The name panel keeps its preferred height at the top, and the internal-name panel takes
        // the remaining space.
        t.add("North", getNamePanel());
        t.add("Center", getInternalNamePanel());
        add( "Center", t);
    }
    
    private EwtContainer getInternalNamePanel()
    {
    		EwtContainer messageInternalNamePanel = new EwtContainer();
    		messageInternalNamePanel.setLayout(new BorderLayout());
    		messageInternalNamePanel.setBorderPainter(new FixedBorderPainter(0, OisucCompNamePage._MESSAGE_LEFT_BORDER, OisucCompNamePage._MESSAGE_BOTTOM_BORDER, 0));
    		String sTitle = OisruUIResourceLoader.getString("S_COMP_INAME_TITLE");
        m_labelInternalNameTitle = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
    		messageInternalNamePanel.add("North", m_labelInternalNameTitle);
    		String sMsg = OisruUIResourceLoader.getString("S_COMP_INAME_TEXT");
        m_labelInternalNameText = new MultiLineLabel(WordWrapper.getTextWrapper(), sMsg);
        // The field starts with the default name and is 20 columns wide.
        m_editInternalName = new LWTextField(m_sDefName, 20);
        EwtContainer dummyPanel = new EwtContainer();
        dummyPanel.setLayout(new BorderLayout());
        // Placing the field North, with an empty filler in Center, keeps it at its preferred
        // height instead of stretching to fill the panel.
        dummyPanel.add("North", m_editInternalName);
        dummyPanel.add("Center", new EwtContainer());
        messageInternalNamePanel.add("Center", dummyPanel);
        return messageInternalNamePanel;
    }
   
    private EwtContainer getNamePanel()
    {
        EwtContainer messageNamePanel = new EwtContainer();
        messageNamePanel.setLayout(new BorderLayout());
        messageNamePanel.setBorderPainter(new FixedBorderPainter(0, OisucCompNamePage._MESSAGE_LEFT_BORDER, OisucCompNamePage._MESSAGE_BOTTOM_BORDER, 0));
        String sTitle = OisruUIResourceLoader.getString("S_COMP_NAME_TITLE");
        m_labelNameTitle = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
        messageNamePanel.add("North", m_labelNameTitle);
        String sMsg = OisruUIResourceLoader.getString("S_COMP_NAME_TEXT");
        m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(), sMsg);
        m_editName = new LWTextField(m_sDefName, 20);
        EwtContainer dummyPanel = new EwtContainer();
        dummyPanel.setLayout(new BorderLayout());
        dummyPanel.add("North", m_editName);
        dummyPanel.add("Center", new EwtContainer());
        messageNamePanel.add("Center", dummyPanel);
        return messageNamePanel;
    }
    
    private void initPage()
    {
  	  // Replaces the default text with the attached component's names; with no component the
  	  // fields keep the default.
  	  if (m_oComponent == null)
  	  	return;
  	  m_editName.setText(m_oComponent.getName());
  	  m_editInternalName.setText(m_oComponent.getInternalName());
    }
    
    public void setObject(Object o) {
    	// Any non-component object throws ClassCastException here, and the fields are not
    	// refreshed.
    	m_oComponent = (OiscsInstallComponent)o;
    }

    
    public boolean setValues()
    {
      if (m_oComponent == null)
		return false;
      
      // The internal name is set before the name; any exception is caught, so a failure in
      // setInternalName skips setName and true is still returned.
      try {
          m_oComponent.setInternalName(m_editInternalName.getText());
          m_oComponent.setName(m_editName.getText());
      }
      catch(Exception e) {}
      return true;
    }
    
    public boolean validateFields()
    {
       try {
          // The name is checked first, so when both fields fail only the name error is shown and
          // the internal name is left unchecked.
          OiscsInstallComponent.validateName(m_editName.getText()); 
       }
       catch (OiscuTextException e) {
    	  OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    	  oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
    	  m_editName.requestFocus();    	  
    	  return false;
       }
       
       try {
          OiscsInstallComponent.validateInternalName(m_editInternalName.getText()); 
       }
       catch (OiscuTextException e) {
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
          m_editInternalName.requestFocus();        
          return false;
       }
       return true;
    }
    
}
