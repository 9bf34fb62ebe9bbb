/*
 * Builds a wizard page that shows a patch's internal name and base version, lets the user edit its
 * external name, patch version and a file-map directory, and copies those edits back into the
 * patch object. The constructor only lays out the widgets; setObject must then supply the patch,
 * because the controls stay empty until initControls finds a non-null patch. A caller is expected
 * to run validateFields and then setValues, and each reports problems in an error alert owned by
 * the parent frame. Losing focus rewrites a valid version into standard form, and the browse
 * button fills the location field after checking the chosen directory.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Class to provide the panel for Name and Version of the Patch.
 */
public class OisuhNameVersionPanel extends EwtContainer implements FocusListener, ActionListener
{

   /**
    * Owner frame for every alert dialog and for the directory chooser.
    */
   private Frame m_oFrame;
   private LWLabel m_oInternalName;
   private LWTextField m_oExternalName;
   private LWLabel m_oCompVersion;    //Version of OMF
   private LWTextField m_oPatchVersion;    //Version of Patch


   private LWTextArea m_oDescription;

   private MultiLineLabel m_InternalNameLabel;
   private MultiLineLabel m_ExternalNameLabel;
   private MultiLineLabel m_CompVersionNameLabel;
   private MultiLineLabel m_PatchVersionNameLabel;
   private MultiLineLabel m_oDescLabel;

   private ScrollBox m_oScrollBox;
   /**
    * Patch being edited; null until setObject is called, so before then initControls does nothing
    * and validateFields returns false.
    */
   private OiscsPatch m_oPatch;
   private LWTextField m_editMapfileLoc;
   /**
    * Last file-map location, taken from the patch in initControls, from the chooser in
    * actionPerformed, or from the text field in setValues; getMapfileLocation returns whichever
    * was set last.
    */
   private String m_location;
   private PushButton m_btBrowse; 
   /**
    * Set by isCorrectPath: true when the checked path does not exist, false once it exists.
    */
   private boolean m_bcanCreate = false;
 
   
   /**
   * @param parent          Parent window.
   */
   public OisuhNameVersionPanel(Frame parent)
   {

      super();

      m_oFrame = parent;

      createControls();
   }

   /**
   * Creates all the controls required for this panel. Loads the localized strings
   * and sets in the labels.
   *
   */
   private void createControls()
   {


      // Internal name
      m_oInternalName  = new LWLabel();
      m_InternalNameLabel = new MultiLineLabel(OisruUIResourceLoader.getString("S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_INTERNALNAME_LABEL"));
      EwtContainer pTopIntName = new EwtContainer();
      // Four rows by two columns, but only six cells are filled (internal name row, a blank row,
      // component version row), so the fourth row stays empty.
      pTopIntName.setLayout(new GridLayout(4, 2));
      pTopIntName.add(m_InternalNameLabel);
      pTopIntName.add(m_oInternalName);
      pTopIntName.add(new LWLabel());
      pTopIntName.add(new LWLabel());

      // External name
      m_oExternalName  = new LWTextField();
      m_ExternalNameLabel = new MultiLineLabel(OisruUIResourceLoader.getString("S_PATCH_EXTERNAL_LABEL"));

      //Version of OMF
      m_oCompVersion = new LWLabel();

      // PatchVersion
      m_oPatchVersion = new LWTextField();
      // Losing focus here calls focusLost, which reformats a valid version.
      m_oPatchVersion.addFocusListener(this);

      //version Label 
      m_CompVersionNameLabel = new MultiLineLabel(OisruUIResourceLoader.getString("S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_COMPONENTVERSIONNAME_LABEL"));

      m_PatchVersionNameLabel = new MultiLineLabel(OisruUIResourceLoader.getString("S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_PATCHVERSIONNAME_LABEL"));

      //third Row 
      pTopIntName.add(m_CompVersionNameLabel);
      pTopIntName.add(m_oCompVersion);

      EwtContainer pDescPanel = new EwtContainer();
      // Six single-column rows hold five widgets, with a blank label separating the external name
      // pair from the patch version pair.
      pDescPanel.setLayout(new GridLayout(6,1));
      pDescPanel.add(m_ExternalNameLabel);
      pDescPanel.add(m_oExternalName);
      pDescPanel.add(new LWLabel());
      pDescPanel.add(m_PatchVersionNameLabel);
      pDescPanel.add(m_oPatchVersion);

      setLayout(new BorderLayout(5, 5));
      EwtContainer pTopPanel = new EwtContainer();
      pTopPanel.setLayout(new BorderLayout(5, 5));
      pTopPanel.add(BorderLayout.NORTH, pTopIntName);  
      pTopPanel.add(BorderLayout.SOUTH, pDescPanel);
      add(BorderLayout.NORTH, pTopPanel);
      // Built before initControls runs, so the location field already exists when the patch value
      // is written into it.
      add(BorderLayout.SOUTH,getMapfileLocPanel());
      // m_oPatch is still null during construction, so this call has no effect; the controls are
      // filled later through setObject.
      initControls();

   }
   /**
    * Builds the bottom section: a title, a word-wrapped explanatory text, and a row with the
    * location field stretched in the center and the browse button to its east, both reporting to
    * this panel as listener.
    */
   private EwtContainer getMapfileLocPanel() {
  
      m_editMapfileLoc = new LWTextField();
      // This field also calls focusLost, which only looks at the version field.
      m_editMapfileLoc.addFocusListener(this);
      
      EwtContainer mapfileNamePanel = new EwtContainer();
      mapfileNamePanel.setLayout(new BorderLayout());
      mapfileNamePanel.setBorderPainter(new FixedBorderPainter(0, 3, 3, 0));

      LWLabel mapfileText = new LWLabel (OisruUIResourceLoader.getString("S_COMP_MAPLOC_RHS_TITLE"));
      mapfileNamePanel.add("North", mapfileText);
            
      String sDummyText = OisruUIResourceLoader.getString("S_COMP_RELEASE_TEXT");
      MultiLineLabel m_dummyLabelText = new MultiLineLabel (WordWrapper.getTextWrapper(), sDummyText );
      mapfileNamePanel.add("Center" , m_dummyLabelText);

      EwtContainer locPanel = new EwtContainer();
      m_btBrowse = OisurUIWidgetFactory.getButton("S_COMP_LOCATION_BUTTON_LABEL", OisurUIWidgetFactory.BUTTON_RIGHTMOST); 
      m_btBrowse.addActionListener(this);
      
      locPanel.setLayout(new BorderLayout (5,5));
      locPanel.add("Center" , m_editMapfileLoc);
      locPanel.add("East", m_btBrowse);
      mapfileNamePanel.add( "South" , locPanel);
      
      return mapfileNamePanel;
   }
   
   /**
   * Intializes the controls with the values read from object.
   *
   */
   private void initControls()
   {
      if (m_oPatch != null)
      {      
		m_location = m_oPatch.getFilemapLocation();
		m_editMapfileLoc.setText(m_location);
		
         m_oCompVersion.setText(m_oPatch.getBaseVersion());  //display version to be sure its not empty
         m_oPatchVersion.setText(m_oPatch.getVersion());  
         m_oInternalName.setText(m_oPatch.getInternalName());
         // With no external name yet, the default name is both shown and stored in the patch; a
         // rejection of that default is swallowed, so the field still shows it.
         if (m_oPatch.getName() == null)
         {
            m_oExternalName.setText(m_oPatch.getDefaultName());
            try
            {
               m_oPatch.setName(m_oPatch.getDefaultName());
            }catch(OiscuTextException oTE){}

         }
         else          
         {
            m_oExternalName.setText(m_oPatch.getName());
         }
         
      }
   }

   /**
   * This method sets the reference to the object. This method is called by the
   * caller of the page before the page is put on panel. The controls on the page
   * initialized according to the values in the object.
   *
   * @param oObject      Object that is set to the page.
   */
   public void setObject(OiscsPatch oObject)
   {
      m_oPatch = oObject;
      initControls();
   }

   /**
   * This method validates the values of all the controls of page and
   * if there is an error a message is displayed to user.
   *
   */
   public boolean validateFields()
   {
      boolean bValidate = true;
      String errMsgs = new String();
      // Without a patch there is nothing to check, so false is returned without any dialog.
      if(this.m_oPatch == null)
      {
         return false;
      }
      //validate Version here
      String version = m_oPatchVersion.getText();

      // An empty version passes validation here; setValues stores a fresh OiscsVersion for it
      // instead of parsing text.
      if (version.length() > 0)
      {
         try
         {
            m_oPatch.validatePatchVersion(version);
            bValidate = true;      
         }
         catch(OiscuTextException oTE)
         {
            // The version error ends with a blank line so a name error can follow; if both fail
            // the dialog shows "versionMsg\n\nnameMsg".
            errMsgs = new StringBuffer().append(oTE.getMessage()).append("\n\n").toString();
            bValidate = false;
         }
      }

      // Validate ExternalName
      String externalName = m_oExternalName.getText();
      try
      {
         // The external name is checked even when empty, through the static validator rather than
         // the patch instance.
         OiscsPatch.validateName(externalName);
      }
      catch(OiscuTextException oTE)
      {
         errMsgs = new StringBuffer().append(errMsgs).append(oTE.getMessage()).toString();
         bValidate = false;
      }
      // All collected messages are shown together in one error alert.
      if (!bValidate)
      {
         // display dialog here
         OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
         oAlert.displayProgressMessage(errMsgs,
                  OisruUIResourceLoader.getString("S_ERROR"),
                  0,
                  1);
         return false;
      }
      return true;
   }

   /**
    * This method sets the values for Version, Name and mapfileLocation.
    */
   public int setValues()
   {
      // Returns 0 when every value was stored and -1 when the version or name was rejected; the
      // steps run independently, so a bad version does not stop the name or location from being
      // set.
      int retVal = 0;
      String errMsgs = new String("");
      String version = m_oPatchVersion.getText();     

      if (version.length() > 0)
      {
         try
         {
            m_oPatch.setVersion(version);    //sets Standardform also
            retVal = 0;
         }
         catch(OiscuTextException oTE)
         {
            retVal = -1;
            errMsgs = new StringBuffer().append(oTE.getMessage()).append("\n\n").toString();
         }
      }
      else
      {
         // Stores a default version object so the patch holds a version even when none was typed.
         OiscsVersion oVer = new OiscsVersion();
         m_oPatch.setVersionObject(oVer);  // by passing version check.
      }


      // ExternalName
      try
      {
         m_oPatch.setName(m_oExternalName.getText());
      }
      catch(OiscuTextException oTE)
      {
         retVal = -1;
         errMsgs = new StringBuffer().append(errMsgs).append(oTE.getMessage()).toString();
      }
	
		// The location is copied from the field regardless of earlier errors and without a path
		// check; isCorrectPath runs only for a browse selection.
		m_location = m_editMapfileLoc.getText();
		m_oPatch.setFilemapLocation(m_location);

      if (retVal == -1)
      {
         // display dialog here
         OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
         oAlert.displayProgressMessage(errMsgs,
                  OisruUIResourceLoader.getString("S_ERROR"),
                  0,
                  1);
         retVal = -1;
      }

      return retVal;
   }

   /**
    * This method is invoked automatically whenever focus is gained to either m_oPatchVersion
    *
    * @param event FocusEvent to be processed.
    */
   public void focusGained(FocusEvent event)
   {

   }
   /**
	 * This method is invoked automatically if focus is lost on either m_oPatchVersion
     * display the value based on Standard Form
	 * @param event FocusEvent to be processed.
	 */
   public void focusLost(FocusEvent event)
   {
      // Reads the version field whichever listened field lost focus, so leaving the location field
      // reformats the version too.
      String sUserVer = m_oPatchVersion.getText();

      // Blank or whitespace-only text is left untouched.
      if( !sUserVer.trim().equals("") )
      {
         try
         {
            // Invalid text throws before the rewrite and stays as typed, with no message shown;
            // valid text is replaced by the standard form of the untrimmed original.
            m_oPatch.validatePatchVersion(m_oPatchVersion.getText());
            m_oPatchVersion.setText(OiiiVersion.getStandardForm(sUserVer).toString());
         }
         catch(OiscuTextException oTE)
         {
         } 
      }
   }   
	  public String getMapfileLocation(){
     
     return m_location;
   }

   public void actionPerformed(ActionEvent event)
   {
      if (event.getSource() == m_btBrowse)
      {
         // The button stays disabled while the chooser is open, so a second click cannot open
         // another; it is enabled again once the selection has been handled.
         m_btBrowse.setEnabled(false);
		  String sTitleStr = OisruUIResourceLoader.getString("S_COMP_MAPLOC_RHS_TITLE");
         
         OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
         oCursorMgr.setBusyCursor();
		 // The current field text seeds the chooser; the result overwrites m_location even when it
		 // is null, empty or later rejected, while the text field changes only for an accepted
		 // path.
		 m_location = OisuaUIHelper.getDirLocation(m_oFrame, sTitleStr , m_editMapfileLoc.getText() );
         oCursorMgr.restoreCursor();
		 try
            {
		 // A cancelled or empty choice skips the check and leaves the field as it was.
		 if ( (m_location != null) && (m_location.length() > 0 )   ) {
            isCorrectPath(m_location);
			m_editMapfileLoc.setText(m_location);
		          }
            }
            catch(OiscuTextException ste)
            {
            String temp = OisrbResourceLoader.getString("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY");
            
            // Only the not-writable failure records the location through OisuaDefaultInfo; every
            // failure shows its message in an error alert that is disposed afterwards.
            if (ste.getMessage().equals(temp))
            OisuaDefaultInfo.setCompStagedOrImport(m_location);
            
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage( ste.getMessage(),
                                           OisruUIResourceLoader.getString("S_ERROR"),
                                           0,
                                           1);                                              
            oAlert.dispose();
            }
         m_btBrowse.setEnabled(true); 
      }
   }
   
   /**
    * Checks in order that the path exists, is a directory, and is writable, throwing
    * OiscuTextException for the first condition that fails; only the not-writable case passes the
    * location as an argument.
    */
   public void isCorrectPath(String loc) throws OiscuTextException
   {
      File path = new File(loc);
      Object[] args = { loc };
      
      // A missing path sets m_bcanCreate to true before throwing; any existing path resets it to
      // false, even if a later check fails.
      if ( ! path.exists() )
      {
         m_bcanCreate = true;
		 throw new OiscuTextException("S_LOCATION_DIRECTORY_DOESNT_EXIST");
      }
      
      m_bcanCreate = false;
      
      if (! path.isDirectory() )
         throw new OiscuTextException("S_LOCATION_IS_NOT_DIRETORY");
      
      if ( ! path.canWrite() )
         throw new OiscuTextException("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY", args );
   }	 

}
