/*
 * Staging-location page with a description, a path field preset from the stored staged-or-import
 * default, and a browse button. validatePath copies the field text into the shared location field
 * and checks it. getPath and CreateDirectory then work on that stored location, so validatePath or
 * a browse must run before them. isCorrectPath also records in m_bcanCreate whether the path was
 * missing, and setDirectoryShouldBeCreated keeps a separate create flag tied to the last path it
 * saw.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisusStageLocationPage extends EwtContainer
  implements ActionListener
{
  LWTextField   m_editPath;
  PushButton    m_btBrowse;
  private Frame m_oFrame;
  /**
   * Last path validated or picked by browsing; getPath and CreateDirectory read it.
   */
  String        location      = "";
  /**
   * Field text, with separator added, at the moment the create flag was last cleared; empty until
   * then.
   */
  String        m_prevLocation = "";
  String        m_sUILabel;
  String        m_sUIDescText;
  /**
   * Set to true after isCorrectPath finds the path missing, and to false after it finds the path
   * present.
   */
  private boolean  m_bcanCreate = false;
  private boolean  m_bDirectoryShouldBeCreated = false;

  public OisusStageLocationPage(Frame frame)
  {
    m_oFrame = frame;
    m_sUILabel = OisruUIResourceLoader.getString("S_STAGE_LOCATION_LABEL");
    m_sUIDescText = OisruUIResourceLoader.getString("S_STAGE_LOCATION");
    createPage();
  }

  private void createPage()
  {
    m_editPath = new LWTextField();
    setPath(OisuaDefaultInfo.getCompStagedOrImport());
    m_btBrowse = OisurUIWidgetFactory
        .getButton("S_STAGE_LOCATION_BUTTON_LABEL",
            OisurUIWidgetFactory.BUTTON_RIGHTMOST);

    MultiLineLabel m_descLabel = new MultiLineLabel(WordWrapper
        .getTextWrapper(), m_sUIDescText);
    m_descLabel.setPreferredAspectRatio(0.0f);
    EwtContainer namePanel = new EwtContainer();
    // Two equal grid rows; the blank label added last fills the second row, which keeps the
    // description and path row in the top half.
    setLayout(new GridLayout(2, 1, 5, 5));
    namePanel.setLayout(new BorderLayout(5, 5));
    EwtContainer detailsPanel = new EwtContainer();
    detailsPanel.setLayout(new BorderLayout(5, 5));
    detailsPanel.add("West", new LWLabel(m_sUILabel));
    detailsPanel.add("Center", m_editPath);
    detailsPanel.add("East", m_btBrowse);

    namePanel.add("Center", m_descLabel);
    namePanel.add("South", detailsPanel);
    add(namePanel);
    add(new LWLabel(""));
    m_btBrowse.addActionListener(this);
  }

  public boolean getCanCreate()
  {
    return m_bcanCreate;
  }  

  public void setEditFieldEnabled(boolean bEnable)
  {
    m_editPath.setEnabled(bEnable);    
  }

  public void setPath(String path)
  {
    // Make sure all the file seperators are proper
    path = path.replace('/',File.separatorChar);
    // Both slash kinds become the platform separator, so on Windows "C:/a/b" ends up as "C:\a\b\"
    // once the separator is appended.
    path = path.replace('\\',File.separatorChar);
    path = appendFileSeparator(path);
    m_editPath.setText(path);
  }

  public String getPath()
  {
    // Resolves the stored location, not the field text, so a relative entry such as "stage" is
    // made absolute against the working directory.
    File file = new File(location);
    return file.getAbsolutePath();
  }
  /**
   * Returns false only when the directory is missing; empty text throws, and any other check
   * failure is rethrown.
   */
  public boolean validatePath() throws OiscuTextException
  {
      location = m_editPath.getText();
      if ((location != null) && (location.length() > 0))
      {
        location = appendFileSeparator(location);
        // Writes the normalized text back so the field shows the trailing separator.
        m_editPath.setText(location);
        try
        {
          isCorrectPath(location);
        }
        catch (OiscuTextException exp)
        {
          String message = exp.getMessage().toString();
          // The missing-directory case is told apart by comparing the message with the loaded
          // resource text for that key.
          if (message.equals(OisrbResourceLoader.getString("S_LOCATION_DIRECTORY_DOESNT_EXIST")))
          { return false;  }
          else   throw exp; 
        }
        return true;
      }
      else   throw new OiscuTextException("S_MESG_STAGE_LOCATION_IS_EMPTY");

  }
  /**
   * Does nothing when location already exists; otherwise it creates the directory with any missing
   * parents and throws if that fails.
   */
  public void CreateDirectory() throws OiscuTextException
  { 
    File path = new File(location);
    if(!path.exists())
    {      
      // Drops one trailing separator before mkdirs, e.g. "/u01/stage/" becomes "/u01/stage"; a
      // lone "/" is kept.
      if(location != null && (location.endsWith("\\") || location.endsWith("/")) && location.length() > 1)
      {
        String location2 = location.substring(0,location.length() - 1);
        path = new File(location2);

      }
      if(path.mkdirs())
      {
        return;
      }
      throw new OiscuTextException("S_LOCATION_DIRECTORY_COULD_NOT_BE_CREATED"); 
    }
    
  }
  public void isCorrectPath(String loc) throws OiscuTextException
  {
      File path = new File(loc);
      Object[] args = { loc };
      if( !path.exists() )  
        { 
        m_bcanCreate = true;
        throw new OiscuTextException("S_LOCATION_DIRECTORY_DOESNT_EXIST"); 
        } 
      m_bcanCreate = false;
      if( !path.isDirectory() ) 
        throw new OiscuTextException("S_LOCATION_IS_NOT_DIRETORY");    
      if( !path.canWrite() )
        throw new OiscuTextException("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY", args);
          
  }
  //This function is used when there iscorrect path  but it is decided to be created explicitly
  public void  setDirectoryShouldBeCreated(boolean flag)
  {
    // A true argument always sets the flag. A false argument clears it only when the field path
    // differs from the one recorded at the last clear, so repeated false calls for an unchanged
    // path leave an earlier true in place.
    if (flag)
    { m_bDirectoryShouldBeCreated = flag;
      return;
    }
    else 
    {
      if (!m_prevLocation.equals(appendFileSeparator(m_editPath.getText())))
      {
        m_bDirectoryShouldBeCreated = flag;
        m_prevLocation = appendFileSeparator(m_editPath.getText());
      }
    }
  }
  private String  appendFileSeparator(String fileName)
  {
    // Null or empty input comes back unchanged, and a name ending in either slash keeps it;
    // otherwise the platform separator is added, e.g. "/tmp/x" becomes "/tmp/x/" on Unix.
    if ((fileName != null) && (fileName.length() > 0) && (!fileName.endsWith("/"))&&(!fileName.endsWith("\\")))
    {
      if(!fileName.endsWith("" +File.separatorChar))
      {
      fileName = fileName + File.separatorChar;
      }
        
    }
    return fileName;  
  }
  //returns if directory should be created
  public boolean ifDirectoryShouldBeCreated()
  {
     return m_bDirectoryShouldBeCreated;
  }

  public void actionPerformed(ActionEvent event)
  {
      if (event.getSource() == m_btBrowse)
      {
        m_btBrowse.setEnabled(false); 
        String sStr = OisruUIResourceLoader.getString("S_STAGE_TITLE");
  
        OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
        oCursorMgr.setBusyCursor();
        // The dialog starts from the field text, and its result overwrites location even when it
        // fails the checks below.
        location = OisuaUIHelper.getDirLocation(m_oFrame ,sStr, 
                     m_editPath.getText());
        oCursorMgr.restoreCursor();
        try
        {
            if( (location != null) && (location.length() > 0 ) )
            {
               isCorrectPath(location);
               // The field is updated only when the chosen path passes every check.
               m_editPath.setText(location);
            }
        }
        catch (OiscuTextException exp)
        {
        	String temp = OisrbResourceLoader.getString("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY");
        	// A chosen directory that fails only the write check is still saved as the
        	// staged-or-import default before the error is shown.
        	if (exp.getMessage().equals(temp)) OisuaDefaultInfo.setCompStagedOrImport(location);
        	OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(exp.getMessage(), 
                    OisruUIResourceLoader.getString("S_ERROR"), 0,
                    1);
            oAlert.dispose();
        }
        m_btBrowse.setEnabled(true); 
      }
  }
}
