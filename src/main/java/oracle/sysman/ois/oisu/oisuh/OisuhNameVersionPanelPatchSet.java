package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

/**
 * Class to provide the panel for Name and Version of the patchset.
 */
public class OisuhNameVersionPanelPatchSet extends EwtContainer implements FocusListener
{

   private Frame m_oFrame;
   private LWTextField  m_oInternalName;
   private LWTextField  m_oExternalName;
   private LWTextField m_oPatchsetVersion;    //Version of Patchset

   private MultiLineLabel m_InternalNameLabel;
   private MultiLineLabel m_ExternalNameLabel;
   private MultiLineLabel m_PatchsetVersionNameLabel;

   private OiscsPatchset m_oPatchset;


   /**
   * @param parent          Parent window.
   */
   public OisuhNameVersionPanelPatchSet(Frame parent)
   {

      super();

      m_oFrame = parent;

      // createControls builds the fields through the get*Panel methods. These must exist before
      // setObject, because initControls writes into them.
      createControls();
   }


   /**
   * Intializes the controls with the values read from object.
   *
   */
   private void initControls()
   {
      if (m_oPatchset != null)
      {
         m_oPatchsetVersion.setText(m_oPatchset.getVersion());  //display version to be sure its not empty

         m_oInternalName.setText(m_oPatchset.getInternalName());
         m_oExternalName.setText(m_oPatchset.getDisplayName());
      }
   }

   /**
   * This method sets the reference to the object. This method is called by the
   * caller of the page before the page is put on panel. The controls on the page
   * initialized according to the values in the object.
   *
   * @param oObject      Object that is set to the page.
   */
   public void setObject(OiscsPatchset oObject)
   {
      m_oPatchset = oObject;
      initControls();
   }

   /**
   * This method validates the values of all the controls of page and
   * if there is an error a message is displayed to user.
   *
   */
   public boolean validateFields()
   {
      // With no patchset, this returns false without showing any dialog.
      if(this.m_oPatchset == null)
      {
         return false;
      }

      String sVersion = m_oPatchsetVersion.getText();
      String sIntName = m_oInternalName.getText();
      String sExtName = m_oExternalName.getText();
      try
      {
         // Validation stops at the first rejected value, so only one message is shown, checked in
         // order: version, internal name, then external name.
         OiscsPatchset.validateVersion(sVersion);
         OiscsPatchset.validateInternalName(sIntName);
         OiscsPatchset.validateName(sExtName);
         return true;
      }
      catch (OiscuTextException oTE)
      {
         OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
         oAlert.displayProgressMessage(oTE.getMessage(),
                  OisruUIResourceLoader.getString("S_ERROR"),
                  0,
                  1);
         return false;
      }
   }

   /**
    * This method sets the values for Name and Version.
    */
   public int setValues()
   {

      String sVersion = m_oPatchsetVersion.getText();
      String sIntName = m_oInternalName.getText();
      String sExtName = m_oExternalName.getText();

      try
      {
         // The setters run in the same order. If a later one throws, the values already set stay
         // on the patchset.
         m_oPatchset.setVersion(sVersion);
         m_oPatchset.setInternalName(sIntName);
         m_oPatchset.setName(sExtName);
         // Returns 0 when every value is accepted and -1 after alerting on the first rejected
         // value. The patchset must already be set.
         return 0;
      }
      catch (OiscuTextException oTE)
      {
         //display status to user
         OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame, oTE.getMessage());
         alert.start();
         return -1;
      }
   }

   /**
    * This method is invoked automatically whenever focus is gained on any of the text fields.
    *
    * @param event FocusEvent to be processed.
    */
   public void focusGained(FocusEvent event)
   {

   }
   /**
	 * This method is invoked automatically if focus is lost on any of the text fields;
     * displays the version based on Standard Form
	 * @param event FocusEvent to be processed.
	 */
   public void focusLost(FocusEvent event)
   {
      // This is registered on all three text fields, but only the version field is ever
      // reformatted. It uses the static validator, so it works even before setObject.
      String sUserVer = m_oPatchsetVersion.getText();

      if( !sUserVer.trim().equals("") )
      {
         try
         {
            OiscsPatchset.validateVersion(sUserVer);
            // A version that fails validation stays as typed, and the exception is dropped.
            m_oPatchsetVersion.setText(OiiiVersion.getStandardForm(sUserVer).toString());
         }
         catch (OiscuTextException oTE){}
      }
   }


   public EwtContainer getExternalPanel()
   {
      // Each of the three get*Panel methods creates a new text field and makes it the one read by
      // validateFields, setValues and initControls. Calling one again after construction rebinds
      // that field.
      EwtContainer  messageNamePanel = new EwtContainer();
      messageNamePanel.setLayout(new BorderLayout());	
      messageNamePanel.setBorderPainter(new FixedBorderPainter(0,3,3,0));

      String sTitle = OisruUIResourceLoader.getString("S_PATCH_SET_EXTERNAL_LABEL");
      m_ExternalNameLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
      messageNamePanel.add("North", m_ExternalNameLabel);
      m_oExternalName = new LWTextField();
      m_oExternalName.addFocusListener(this);
      EwtContainer  dummyPanel = new EwtContainer();
      dummyPanel.setLayout(new BorderLayout());
      dummyPanel.add("North" , m_oExternalName);
      // An empty container in Center takes the spare height, so the field in North keeps its
      // preferred height at the top.
      dummyPanel.add("Center" , new EwtContainer());
      messageNamePanel.add("Center", dummyPanel);
      return messageNamePanel ;
   }

   public EwtContainer getInternalPanel()
   {
      EwtContainer  messageNamePanel = new EwtContainer();
      messageNamePanel.setLayout(new BorderLayout());	
      messageNamePanel.setBorderPainter(new FixedBorderPainter(0,3,30,0));
      String sTitle = OisruUIResourceLoader.getString("S_PATCH_SET_INTERNAL_LABEL");
      m_InternalNameLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
      messageNamePanel.add("North", m_InternalNameLabel);
      m_oInternalName = new LWTextField();
      m_oInternalName.addFocusListener(this);
      EwtContainer  dummyPanel = new EwtContainer();
      dummyPanel.setLayout(new BorderLayout());
      dummyPanel.add("North" , m_oInternalName);
      dummyPanel.add("Center" , new EwtContainer());
      messageNamePanel.add("Center", dummyPanel);
      return messageNamePanel ;
   }

   public EwtContainer getVersionPanel()
   {
      EwtContainer  messageNamePanel = new EwtContainer();
      messageNamePanel.setLayout(new BorderLayout());	
      messageNamePanel.setBorderPainter(new FixedBorderPainter(0,3,3,0));
      String sTitle = OisruUIResourceLoader.getString("S_PATCH_SET_VERSION_LABEL");
      m_PatchsetVersionNameLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
      messageNamePanel.add("North", m_PatchsetVersionNameLabel);
      m_oPatchsetVersion = new LWTextField();
      m_oPatchsetVersion.addFocusListener(this);
      EwtContainer  dummyPanel = new EwtContainer();
      dummyPanel.setLayout(new BorderLayout());
      dummyPanel.add("North" , m_oPatchsetVersion);
      dummyPanel.add("Center" , new EwtContainer());
      messageNamePanel.add("Center", dummyPanel);
      return messageNamePanel ;
   }

   private void createControls()
   {

      setLayout (new BorderLayout ());

      EwtContainer t = new EwtContainer ();
      t.setLayout(new BorderLayout());
      t.add("North", getExternalPanel() );
      t.add("Center", getInternalPanel() );
      t.add("South", getVersionPanel() );
      add( "Center" , t);

      // initialize the page with the object.
      initControls();
      // Lays out the newly added panels once all of them are in place.
      validate();

   }
}
