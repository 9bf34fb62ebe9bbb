package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

////////////////////////////////////////////////////////////////////////////////

/**
 * This object implements the UI page for a component's replace version
 * and filemap location
 */
public class OisucCompReplVersionPage extends EwtContainer
  implements ItemListener, FocusListener, ActionListener
{

  private MultiLineLabel m_labelReplaceVersionTitle;

  private MultiLineLabel m_labelReplaceVersion;
  private LWTextField m_editReplaceVersion;
  private LWTextField m_editMapfileLoc;

  private LWCheckboxGroup m_cbgGroup;

  private LWCheckbox m_cbRepVerType[] = new LWCheckbox[4];

  private String m_location = ".";
  private  PushButton m_btBrowse;

  private boolean m_bcanCreate = false;
  private boolean m_bDirectoryShouldBeCreated = false;

  private Frame         m_oFrame;
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Instance variable to hold a reference to the actual install component object
   */
  private OiscsInstallComponent m_oComponent;

  /**
   * Border and spacing sizes used when laying out the page
   */
  private static final int _MESSAGE_LEFT_BORDER   = 5;
  private static final int _MESSAGE_BOTTOM_BORDER = 2;
  private static final int _MESSAGE_EDIT_DELTA    = 2;

  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public OisucCompReplVersionPage(Frame f)
  {
    super();
    m_oFrame=f;

    createPage();
  }

  ////////////////////////////////////////////////////////////////////////////////

  /**
   * This method creates the UI for the edit/add dialog
   */
  public void createPage()
  {
    // create main panel
    setLayout(new BorderLayout());

    EwtContainer messageInternalNamePanel = new EwtContainer();
    messageInternalNamePanel.setLayout(new BorderLayout(0, _MESSAGE_BOTTOM_BORDER));
    messageInternalNamePanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));

    String sTitle = OisruUIResourceLoader.getString("S_COMP_RVERSION_TEXT");
    String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
    String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
    String sSpecifyMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_SPECIFY");
    String sFirstRelease = OisrbResourceLoader.getString("S_FIRST_RELEASE");


    EwtContainer replacePanel = new EwtContainer();

    GridBagLayout   gLayout = new GridBagLayout();
    replacePanel    . setLayout(gLayout);

    GridBagConstraints gc = new GridBagConstraints();

    m_labelReplaceVersionTitle = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
    messageInternalNamePanel.add("North", m_labelReplaceVersionTitle);


    m_cbgGroup = new LWCheckboxGroup();
    m_cbRepVerType[0] = new LWCheckbox(sFirstRelease, m_cbgGroup, false) ;
    // The all choice starts selected, which is why the version field below starts disabled.
    m_cbRepVerType[1] = new LWCheckbox(sAllMsg, m_cbgGroup, true) ;
    m_cbRepVerType[2] = new LWCheckbox(sNoneMsg, m_cbgGroup, false) ;
    m_cbRepVerType[3] = new LWCheckbox(sSpecifyMsg, m_cbgGroup, false) ;
    m_editReplaceVersion = new LWTextField();
    m_editReplaceVersion.addFocusListener(this);
    m_editMapfileLoc = new LWTextField();
    m_editMapfileLoc.setText(m_location);
    m_editMapfileLoc.addFocusListener(this);


    gc.weightx = 1;
    gc.anchor = GridBagConstraints.WEST;

    gc.gridx = 0;
    gc.gridy = 0;
    m_cbRepVerType[0].addItemListener(this);
    // GridBagConstraints.REMAINDER is 0, so REMAINDER - 1 is -1, the RELATIVE value. The checkbox
    // is placed next-to-last in its row, leaving the rest of the row to the component that
    // follows.
    gc.gridwidth = GridBagConstraints.REMAINDER - 1;
    gLayout.setConstraints(m_cbRepVerType[0],gc);
    replacePanel.add(m_cbRepVerType[0]);
    gc.gridx = 0;
    gc.gridy = 1;
    m_cbRepVerType[1].addItemListener(this);
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gLayout.setConstraints(m_cbRepVerType[1],gc);
    replacePanel.add(m_cbRepVerType[1]);
    gc.gridx = 0;
    gc.gridy = 2;
    m_cbRepVerType[2].addItemListener(this);
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gLayout.setConstraints(m_cbRepVerType[2],gc);
    replacePanel.add(m_cbRepVerType[2]);

    gc.gridx = 0;
    gc.gridy = 3;
    m_cbRepVerType[3].addItemListener(this);
    gc.gridwidth = GridBagConstraints.REMAINDER - 1;
    gLayout.setConstraints(m_cbRepVerType[3],gc);
    replacePanel.add(m_cbRepVerType[3]);
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gc.gridx = 1;
    gc.gridy = 3;
    gc.anchor = GridBagConstraints.EAST;
    gLayout.setConstraints(m_editReplaceVersion,gc);
    m_editReplaceVersion.setEditable(false);
    m_editReplaceVersion.setEnabled(false);
    replacePanel.add(m_editReplaceVersion);
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gc.gridx = 0;
    gc.gridy = 4;
    gc.anchor = GridBagConstraints.WEST;
    gLayout.setConstraints(m_editMapfileLoc,gc);
    replacePanel.add(m_editMapfileLoc);

    messageInternalNamePanel.add("Center", replacePanel);
    add("North", messageInternalNamePanel);
    // Creating new Panel
    LWLabel mapfileText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_MAPLOC_RHS_TITLE"));
    EwtContainer mapfileNamePanel = new EwtContainer();
    mapfileNamePanel.setLayout(new BorderLayout(0, 0));
    mapfileNamePanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));
    OisruUIResourceLoader.getString("S_COMP_RELEASE_TITLE");
    mapfileNamePanel.add("North", mapfileText);
    String sDummyText = OisruUIResourceLoader.getString("S_COMP_RELEASE_TEXT");
    MultiLineLabel m_dummyLabelText = new MultiLineLabel(WordWrapper.getTextWrapper(), sDummyText);
    mapfileNamePanel.add("Center", m_dummyLabelText);

    EwtContainer locPanel = new EwtContainer();
    m_btBrowse = OisurUIWidgetFactory.getButton("S_COMP_LOCATION_BUTTON_LABEL", OisurUIWidgetFactory.BUTTON_RIGHTMOST);

    locPanel.setLayout(new BorderLayout(5, 5));
    // An AWT component has only one parent, so this add moves the location field out of
    // replacePanel and places it beside the browse button.
    locPanel.add("Center", m_editMapfileLoc);
    locPanel.add("East", m_btBrowse);
    mapfileNamePanel.add("South", locPanel);
    add("South", mapfileNamePanel);

    m_btBrowse.addActionListener(this);

  }


 /**
  * Initialize location specified
  *
  * @param path
  */
 public void setPath(String path){
  // Precondition: path is not null. Both slash kinds become the platform separator before a
  // trailing one is added, so on Unix "a/b\c" becomes "a/b/c/". Only the text field changes;
  // m_location is updated later, by validateFields.
  path = path.replace('/', File.separatorChar);
  path = path.replace('\\', File.separatorChar);
  path = appendFileSeparator(path);
  m_editMapfileLoc.setText(path);
 }

  public void itemStateChanged(ItemEvent e)
  {
   // check what checkbox state has been changed.
   if (e.getSource() == m_cbRepVerType[0] || e.getSource() == m_cbRepVerType[1] ||
       e.getSource() == m_cbRepVerType[2] ||  e.getSource() == m_cbRepVerType[3])
    {
     // check if this one has something to do with the specified replace version field
     LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();

     // Only the specify choice makes the version field usable; any other selection disables it
     // again.
     if (cbSelected == m_cbRepVerType[3])
      {
       m_editReplaceVersion.setEditable(true);
       m_editReplaceVersion.setEnabled(true);
       m_editReplaceVersion.requestFocus();

      } else
      {
       m_editReplaceVersion.setEditable(false);
       m_editReplaceVersion.setEnabled(false);
      }

    }
  }

  ////////////////////////////////////////////////////////////////////////////////

  /**
   * This method sets the card contents based on the setting of the component
   */
  private void initPage()
  {
    // if we don't have a component, then there is nothing to initialize
    if (m_oComponent == null) {
      return;
    }

   OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
  }  // end initPage

  public void setObject(Object o)
  {
    m_oComponent = (OiscsInstallComponent)o;
  }


  ////////////////////////////////////////////////////////////////////////////////

  /**
   * This method sets the value of the appropriate fields in the
   * current component based on user interaction with the UI
   */
  public boolean setValues()
  {
    if (m_oComponent == null) { return false; }

    try
    {

     LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
     String sReplaceVersion = null;
     if (cbSelected == m_cbRepVerType[0] || cbSelected == m_cbRepVerType[1])
     {
      sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
     } else if (cbSelected == m_cbRepVerType[2])
     {
      sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
     } else if (cbSelected == m_cbRepVerType[3])
     {
      sReplaceVersion = m_editReplaceVersion.getText();
     }

     // Only a typed version is compared with the component's own version. If they are equal, the
     // user is alerted and nothing is written to the component.
     if (cbSelected == m_cbRepVerType[3])
     {
        // if the component version and replaceversion for current component
        // are same then throw error
        OiscsVersion m_oVersion = m_oComponent.getVersionObject();
        String sVer = m_oVersion.getVersionString();
        OiiiVersion oVer = new OiiiVersion(sVer);
        OiiiVersion oReplVer = new OiiiVersion(sReplaceVersion);

        if (oVer.equals(oReplVer))
        {
         OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
         oAlert.displayProgressMessage(OisrbResourceLoader.getString("S_RVERSION_SAME"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
         // after the error message goto the textfield
         m_editReplaceVersion.requestFocus();
         return false;
        }
      }
      m_oComponent.setStartReplaceVersion(sReplaceVersion);
      // Both the first-release and the all choices store the same replace version string; only the
      // first-release choice also sets the first-release flag.
      if (cbSelected == m_cbRepVerType[0])
        m_oComponent.setFirstRelease(true);
      else
       m_oComponent.setFirstRelease(false);

    } catch(OiscuTextException e)
    {
      // display it in the error alert dialog
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                    0, 1);
      return false;
    }

    //Here we are just setting the path which has been scanned before.
    m_oComponent.setFilemapLocation(m_location);

    return true;
  }
  public void focusGained(FocusEvent event) {

  }

  // if user enters version in some other format, convert it to the standard form in focusLost
  public void focusLost(FocusEvent event) {
    String sUserVer = m_editReplaceVersion.getText();
    if (!sUserVer.trim().equals("")){
  	  try{
  		  OiscsInstallComponent.validateVersion(sUserVer);
  		  m_editReplaceVersion.setText(OiiiVersion.getStandardForm(sUserVer).toString());
  	  }catch(OiscuTextException e){
  		  // if version is in wrong format, the validate method should catch it later
  	  }
    }

  }


  ////////////////////////////////////////////////////////////////////////////////

  /**
   * This method validates the contents of any of the user supplied fields
   */
  public boolean validateFields()
  {

    try
    {
    LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
    String sReplaceVersion = null;
    if (cbSelected == m_cbRepVerType[0] || cbSelected == m_cbRepVerType[1])
    {
     sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
    } else if (cbSelected == m_cbRepVerType[2])
    {
     sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
    } else if (cbSelected == m_cbRepVerType[3])
    {
     sReplaceVersion = m_editReplaceVersion.getText();
    }

     // The replace version is checked before the path, so a version error puts focus on the
     // version field and the path is not examined.
     OiscsInstallComponent.validateReplaceVersion(sReplaceVersion);

    }catch (OiscuTextException e)
    {
     OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
     oAlert.displayProgressMessage(e.getMessage(),
                                   OisruUIResourceLoader.getString("S_ERROR"),
                                   0, 1);

     // after the error message goto the textfield
     m_editReplaceVersion.requestFocus();
     return false;
    }

    // m_location is assigned before the path check, so it holds the typed text even when that text
    // fails validation.
    m_location = m_editMapfileLoc.getText();
    try
    {
     // validate the user provided path from the UI
     isCorrectPath(m_location);
    }
    catch (OiscuTextException e)
    {
     // display it in the error alert dialog
     OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
     oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                    0, 1);
     m_editMapfileLoc.requestFocus();
     return false;


    }



    return true;

  }

  public void actionPerformed(ActionEvent event)
  {
   // The button stays disabled while the directory dialog is open, so a second click cannot open
   // another dialog. It is enabled again on every path out of this block.
   if (event.getSource() == m_btBrowse)
   {
    m_btBrowse.setEnabled(false);

    String sTitleStr = OisruUIResourceLoader.getString("S_COMP_MAPLOC_RHS_TITLE");


    OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
    // enable wait mode while File Dialog is running
    oCursorMgr.setBusyCursor();


    String slocation = OisuaUIHelper.getDirLocation(m_oFrame, sTitleStr, m_editMapfileLoc.getText());
    // restore cursor after File Dialog it is closed
    oCursorMgr.restoreCursor();

    try
    {
     // A null or empty result means no directory was chosen, and the text field keeps its current
     // value.
     if (slocation != null && slocation.length() > 0)
     {

       // A rejected directory never reaches the text field; only a path that passed isCorrectPath
       // is shown.
       isCorrectPath(slocation);
       m_editMapfileLoc.setText(slocation);

     }

    }
    catch(OiscuTextException exp)
    {
     String temp = OisrbResourceLoader.getString("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY");
     // The not-writable case is found by comparing message text with the resource string. What
     // gets recorded is m_location, the last value taken by validateFields, not the directory just
     // browsed.
     if (exp.getMessage().equals(temp))
     {
      OisuaDefaultInfo.setCompStagedOrImport(m_location);
     }
     OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
     oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                    0, 1);
     oAlert.dispose();
    }

    m_btBrowse.setEnabled(true);
   }

  }

  ////////////////////////////////////////////////////////////////////////////////

  // Getters/Setters
  public String getPath()
  {
  // This resolves m_location, not the current text. The default "." becomes the working directory.
  File file = new File(m_location);
  return file.getAbsolutePath();
  }

/*
   isCorrectPath() method validates the user provided path. If a
   directory specified does not exist it throws the OiscuTextException
   with the error message : S_LOCATION_DIRECTORY_DOESNT_EXIST and
   sets m_bcanCreate to TRUE, else m_bcanCreate is set to FALSE.
*/
  public void isCorrectPath(String loc) throws OiscuTextException
  {
    File path = new File(loc);
    Object[] args = { loc } ;

    // Checks run in order: exists, is a directory, is writable. m_bcanCreate is true only after
    // the first check fails and false after the others. Only the not-writable error carries loc as
    // an argument.
    if (!path.exists())
    {
      m_bcanCreate = true;
      throw new OiscuTextException("S_LOCATION_DIRECTORY_DOESNT_EXIST") ;
    }
    else
    {
      m_bcanCreate = false;
      if (!path.isDirectory())
      {
        throw new OiscuTextException ("S_LOCATION_IS_NOT_DIRETORY") ;
      }
      if (!path.canWrite())
      {
        throw new OiscuTextException ("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY", args) ;
       }
    }

   }

  /**
   * This function appends a file separation character to the input string only
   * it does not already have a file separation character at the end of the string
   */
  private String appendFileSeparator(String fileName)
  {
    // Null or empty input is returned unchanged. "dir" gets a separator added, while "dir/" and
    // "dir\" are returned as they are.
    if(
       (fileName != null)
       && (fileName.length() > 0)
       && (
           (!fileName.endsWith("/")
            && (!fileName.endsWith("\\"))
            && (!fileName.endsWith("" + File.separatorChar)))
          )
      )
      {
        fileName += File.separatorChar;
      }
    return fileName;
  }

}  // end OisucCompReplVersionPage class
