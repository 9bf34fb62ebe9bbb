/*
 * Builds a wizard page where the user types or browses for a file location for a tool or, in
 * readme mode, a readme. It keeps the source location, group name and language picked in the
 * browse dialog. The readMe flag chosen at construction selects the resource IDs for the
 * description, the field label and the browse dialog title. A browse click opens the files dialog
 * on the current component, copies its results into the fields on OK, and tells each registered
 * listener about the first group of the component's file map. It then writes the stored path back
 * into the text field.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisupToolsWizPathPage extends OisurDetailPanel implements ActionListener
{
  LWTextField m_editPath;
  PushButton m_btBrowse;

  private OiscsInstallComponent  m_oComponent;
  private Frame m_oFrame;

  OisupBrowseFilesDlg m_browseDlg;
  /**
   * Field initializers give the readme IDs, which the no-argument constructor keeps. m_sUILabelID
   * feeds the multi-line description and m_sUIDescTextID feeds the label beside the field.
   */
  String m_sUILabelID = "S_README_WIZ_LOCATION_PAGE_PATH_DESC_TEXT";
  String m_sUIDescTextID = "S_README_WIZ_LOCATION_PAGE_PATH_LABEL";

  String m_sPath;
  String m_srcLoc;
  String m_grName;
  Locale m_lang;

  boolean m_bReadMe;
  
  /**
   * Created on the first addPropertyChangeListener call, so it stays null while no listener has
   * been registered.
   */
  private Vector m_oListeners;

  public OisupToolsWizPathPage(Frame frame, OiscsInstallComponent comp, boolean readMe)
  {
    m_oComponent   = comp;
    m_bReadMe = readMe;
    if(readMe)
    {
      m_sUILabelID = "S_README_WIZ_LOCATION_PAGE_PATH_DESC_TEXT";
      m_sUIDescTextID = "S_README_WIZ_LOCATION_PAGE_PATH_LABEL";      
    }
    else
    { m_sUILabelID = "S_TOOLWIZ_LOCATION_PAGE_PATH_DESC_TEXT";
      m_sUIDescTextID = "S_TOOLWIZ_LOCATION_PAGE_PATH_LABEL";
    }
    
    m_oFrame = frame;
    createPage();
  }
  

  /**
   * Leaves the frame and component null; main uses it for a stand-alone preview.
   */
  public OisupToolsWizPathPage()
  {
    createPage();
  }
  
  /**
   * This order is required: the controls must exist before layout places them and before the
   * browse button gets its listener.
   */
  private void createPage()
  {
    createCtrls();
    layoutCtrls();
    addListenersToCtrls();
  }

  public void setEditFieldEnabled(boolean bEnable)
  {
    m_editPath.setEnabled(bEnable);
  }

  private void createCtrls()
  {
    m_editPath = new LWTextField();
    m_btBrowse = OisurUIWidgetFactory.getButton("S_TOOLWIZ_LOCATION_PAGE_BROWS_BTN_TEXT",
                         OisurUIWidgetFactory.BUTTON_RIGHTMOST);
  }

  private void layoutCtrls()
  {
    MultiLineLabel m_descLabel = OisurUIWidgetFactory.getMultiLineLabel(m_sUILabelID);

    EwtContainer namePanel = new EwtContainer();
    namePanel.setLayout(new BorderLayout(5,5));
    
    EwtContainer detailsPanel = new EwtContainer();
    detailsPanel.setLayout(new BorderLayout(5,5));
    detailsPanel.add("West", new LWLabel(OisruUIResourceLoader.getString(m_sUIDescTextID)));
    detailsPanel.add("Center", m_editPath);
    detailsPanel.add("East", m_btBrowse);
    
    namePanel.add("North", detailsPanel);    
    
    setLayout(new BorderLayout(5, 5));
    add("North", m_descLabel);
    add("Center", namePanel);
  }

  private void addListenersToCtrls()
  {
    m_btBrowse.addActionListener(this);
  }

  public void setPath(String path)
  {
    m_editPath.setText(path);
    m_sPath = path;
  }

  public void setSrcLoc(String srcLoc)
  {
    m_srcLoc = srcLoc;
  }

  public void setGroupName(String grName)
  {
    m_grName = grName;
  }

  public void setLanguage(Locale lang)
  {
    m_lang = lang;
  }


  /**
   * A null argument is ignored entirely. Otherwise the component is stored for later browsing, and
   * the controls are locked when it is imported and unlocked when it is not.
   */
  public void setObjects(Object oComp, Object oRelNote)
  {
    if( oComp == null)
      return;

    OiscsInstallComponent oComponent = (OiscsInstallComponent)oComp;
    setComponent(oComponent);
    if(oComponent != null && oComponent.isImported())
    {
      enableControls(false);
    }
    else
    {
      enableControls(true);
    }
  }

  /**
   * Reads the text field, not m_sPath, so a path typed by hand is returned as well as one picked
   * by browsing.
   */
  public String getPath()
  {
    return m_editPath.getText();
  }

  public String getSrcLoc()
  {
    return m_srcLoc;
  }

  public String getGroupName()
  {
    return m_grName;
  }

  public Locale getLanguage()
  {
    return m_lang;
  }
  
  public void setComponent(OiscsInstallComponent oComponent)
  {
    m_oComponent = oComponent;
  }
  
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == m_btBrowse)
    {
      String sDlgTitle;
      if(m_bReadMe)
      {
        sDlgTitle = OisruUIResourceLoader.getString("S_README_WIZ_BROWSE_DLG_TITLE");  
      }
      else
      {
        sDlgTitle = OisruUIResourceLoader.getString("S_TOOLWIZ_BROWSE_DLG_TITLE");
      }
      
      m_browseDlg = new OisupBrowseFilesDlg(m_oFrame, 
                                     m_oComponent, 
                                     sDlgTitle,
                                     true);
      m_browseDlg.show();
      // When the dialog is not confirmed, the four stored values stay as they were. Listeners are
      // still called, and the field is reset to the previous m_sPath, which replaces any
      // hand-typed text.
      if(m_browseDlg.isOk())
      {
        m_sPath = m_browseDlg.getFileDest();
        m_srcLoc = m_browseDlg.getSrcLoc();
        m_grName = m_browseDlg.getGroupName();
        m_lang = m_browseDlg.getLanguage();
      }

      callListeners();

      m_editPath.setText(m_sPath);
    }

  }

  /**
   * For every listener, re-reads the component's file map groups and reports only the first one
   * through itemAdded; with no groups, nothing is sent. It dereferences m_oComponent, so listeners
   * need a component to be set before a browse click.
   */
  private void callListeners()
  {
    if(m_oListeners == null)
      return;
    
    Enumeration e = m_oListeners.elements();
    while (e.hasMoreElements())
    {
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
      OiscsFileMap m = m_oComponent.getFileMap();
      OiscuUniqueVector v = m.getGroups();
      if(v.size() > 0)
        l.itemAdded(m_oComponent, v.elementAt(0));
    }    
  }

  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if(m_oListeners == null)
      m_oListeners = new Vector();

    m_oListeners.addElement(l);
  }

  public void removePropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if(m_oListeners == null)
      return;

    m_oListeners.removeElement(l);
  }

  public void enableControls(boolean flag)
  {
    m_editPath.setEnabled(flag);
    m_btBrowse.setEnabled(flag);
  }

  static public void main( String argv[] )
  {
    EwtContainer panel = new OisupToolsWizPathPage();
    Dialog dlg = new Dialog( new Frame() );
    dlg.add(panel);
    dlg.setSize(420,380);
    dlg.setVisible(true);
  }
  
}
