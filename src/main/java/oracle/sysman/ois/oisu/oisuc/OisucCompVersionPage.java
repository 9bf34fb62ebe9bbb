/*
 * Lets the user enter a version string and pick a release for one OiscsInstallComponent. The
 * constructor builds the whole layout at once. setObject must be called before setValues, which
 * copies the typed version and the chosen release into that component. validateFields only checks
 * the typed text and needs no component. When focus leaves the version field, a valid entry is
 * rewritten in standard form, and validation errors appear as an alert over the frame given to the
 * constructor.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisucCompVersionPage extends EwtContainer implements ItemListener,FocusListener{

   private	MultiLineLabel m_labelVersionTitle;
   private	MultiLineLabel m_labelReleaseTitle;

   private	MultiLineLabel m_labelVersionText;
   private	MultiLineLabel m_labelReleaseText;

   private LWTextField m_editVersion;

   /**
    * Owner frame for the error alerts raised by setValues and validateFields.
    */
   private Frame 		  m_oFrame;
   /**
    * Component written by setValues; it is null until setObject is called, and while null
    * setValues returns false.
    */
   private OiscsInstallComponent    m_oComponent;

   LWChoice m_releaseList;

   private static final int _MESSAGE_LEFT_BORDER = 5;
   /**
    * Vertical gap between the title, text and version field rows of the upper panel.
    */
   private static final int _MESSAGE_BOTTOM_BORDER = 2;
   private static final int _MESSAGE_EDIT_DELTA = 2;

    public OisucCompVersionPage(Frame frame)
    {
     m_oFrame = frame;
     createPage();
    }


    /**
     * Builds an upper panel (version title, explanation, text field) and a lower panel (release
     * title, explanation, release choice), placed north and south of this container.
     */
    public void createPage()
    {
     setLayout(new BorderLayout());

     // Create the message/name panel
     EwtContainer messageNamePanel = new EwtContainer();
     messageNamePanel.setLayout(new BorderLayout(0,_MESSAGE_BOTTOM_BORDER));
     messageNamePanel.setBorderPainter(new FixedBorderPainter(0,5,2,0));

     String sTitle = OisruUIResourceLoader.getString("S_COMP_VERSION_TITLE");
	 m_labelVersionTitle = new MultiLineLabel(WordWrapper.getTextWrapper(),sTitle);
	 messageNamePanel.add("North",m_labelVersionTitle);

     String sMsg = OisruUIResourceLoader.getString("S_COMP_VERSION_TEXT");
     m_labelVersionText = new MultiLineLabel(WordWrapper.getTextWrapper(),sMsg);
     messageNamePanel.add("Center",m_labelVersionText);


     m_editVersion = new LWTextField();

     // The page listens to its own field so that focusLost can normalise what was typed.
     m_editVersion.addFocusListener(this);
     messageNamePanel.add("South",m_editVersion);

     add("North",messageNamePanel);

     // Create the message/release panel
     EwtContainer rel = new EwtContainer();
     rel.setLayout(new BorderLayout(0,0));
     rel.setBorderPainter(new FixedBorderPainter(0,5,2,0));

     String sRelease = OisruUIResourceLoader.getString("S_COMP_RELEASE_TITLE");
     m_labelReleaseTitle = new MultiLineLabel(WordWrapper.getTextWrapper(),sRelease);
     rel.add("North",m_labelReleaseTitle);

     String sMsgForRelease = OisruUIResourceLoader.getString("S_COMP_RELEASE_TEXT");
	 m_labelReleaseText = new MultiLineLabel(WordWrapper.getTextWrapper(),sMsgForRelease);
	 rel.add("Center",m_labelReleaseText);

     m_releaseList = new LWChoice();
	 m_releaseList.addItemListener(this);
	 // Release entries come from OiscsVersion.getAllStandardString and are added in the vector's
	 // order; an empty vector leaves the choice empty.
	 Vector vect = OiscsVersion.getAllStandardString();

	 for(int i = 0 ; i<vect.size();i++)
	 {
	  	m_releaseList.addItem((String) vect.elementAt(i));
	 }

	 rel.add(m_releaseList);
	 add("South",rel);

    }

    /**
    * Display values in the edit control
    */
    private void initPage() {

       // There is nothing to show until setObject has supplied a component.
       if (m_oComponent == null)
		return;

       m_editVersion.setText(m_oComponent.getVersion());
	   // Selects the release entry whose text equals the component's release string.
	   m_releaseList.select(m_oComponent.getRelease());

    }

    /**
    * Set the page object. Currently component
    */
    public void setObject(Object o) {
       // The cast throws ClassCastException for any object that is not an OiscsInstallComponent;
       // null is accepted and makes setValues return false.
       m_oComponent = (OiscsInstallComponent)o;

    }

    /**
    * Commit values to the component object
    */
    public boolean setValues()
    {
      if (m_oComponent == null)
       return false;

       try
       {
        // The version is written before the release, so if setRelease throws, the new version is
        // already stored on the component.
        m_oComponent.setVersion(m_editVersion.getText());
	    m_oComponent.setRelease(m_releaseList.getSelectedItem());
		return true;
	   }
	   catch ( OiscuTextException e)
	   {
	   	   // The message of either setter's OiscuTextException is shown in an alert titled with
	   	   // the error string; focus then returns to the version field, and false tells the caller
	   	   // to stay on the page.
	   	   Alert alert = new Alert(m_oFrame,e.getMessage(), 0,
				 			  1);
       	   alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
           alert.runAlert();
		   m_editVersion.requestFocus();
		   return false;
	   }

       }

    public void itemStateChanged(ItemEvent event) {

	   if (event.getID() != ItemEvent.ITEM_STATE_CHANGED )
	     return;

       if (event.getSource() == m_releaseList) {
          m_releaseList.getSelectedItem();
	   }

	}

    public void focusGained(FocusEvent event)
    {

	}

  public void focusLost(FocusEvent event)
  {

   String sVersion;
   String sUserVer = m_editVersion.getText();
   // Blank or whitespace-only input is left as typed; validateFields reports it when the page is
   // checked.
   if ( !sUserVer.trim().equals("") )
   {
   try
   {
	 //Convert the version to standard format only if valid.

	 OiscsInstallComponent.validateVersion(sUserVer);

   	 // Only reached when validation passed; an invalid entry throws before this line and stays
   	 // unchanged for validateFields to reject later.
   	 sVersion = OiiiVersion.getStandardForm(sUserVer).toString();

	 m_editVersion.setText(sVersion);
   }
   catch (OiscuTextException e)
   {
   	  //do nothing
   }
 }
}

   public boolean validateFields()
    {
	   try
	   {
       	 // Uses the static validateVersion, so this works before setObject; on failure it shows
       	 // the same alert as setValues and returns false.
       	 OiscsInstallComponent.validateVersion(m_editVersion.getText());
		 return true;
	   }
	   catch ( OiscuTextException e)
	   {
	   	   Alert alert = new Alert(m_oFrame,e.getMessage(), 0,
				 			  1);
       	   alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
           alert.runAlert();
		   m_editVersion.requestFocus();
		   return false;
	   }
    }
}
