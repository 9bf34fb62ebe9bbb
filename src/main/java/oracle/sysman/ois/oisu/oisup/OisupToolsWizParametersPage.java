/*
 * Builds a wizard page with a multi-line description above a single labeled text field for a
 * tool's parameters, and lets callers read, set or lock that field. The constructor stores both
 * resource IDs before createPage runs, because createPage resolves them into label text.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/*
** This class is used to define the Tools Wiz Parameters Page for Tools Dlg
*/
public class OisupToolsWizParametersPage extends OisurDetailPanel
{
  LWTextField m_editParameter;

  String m_descTextID;
  String m_editParamTextID;

  public OisupToolsWizParametersPage(String strDescText, String strEditParamID)
  {
    m_descTextID = strDescText;
    m_editParamTextID = strEditParamID;
    createPage();
  }

  private void createPage()
  {

    MultiLineLabel m_descLabel = OisurUIWidgetFactory.getMultiLineLabel(m_descTextID);
    m_editParameter = new LWTextField();
    EwtContainer paramPanel = new EwtContainer();
    paramPanel.setLayout(new BorderLayout(5,5));
    LWLabel lblParamText = new LWLabel(OisruUIResourceLoader.getString(m_editParamTextID));
    paramPanel.add("West", lblParamText);
    // The field goes through the widget factory's optimal-size helper. The row is then placed
    // North in an inner panel, so it keeps its preferred height and does not stretch down the
    // page.
    paramPanel.add("Center",OisurUIWidgetFactory.getOptimalComponent(m_editParameter));

    EwtContainer newPanel = new EwtContainer();
    newPanel.setLayout(new BorderLayout(5, 5));
    newPanel.add("North", paramPanel);

    setLayout(new BorderLayout(5, 5));
    add("North", m_descLabel);
    add("Center", newPanel);

  }

  public String getParameters()
  {
    return m_editParameter.getText();  
  }
  
  public void setParameters(String param)
  {
    m_editParameter.setText(param);    
  }

  /**
   * A null component leaves the field's enabled state unchanged. An imported component locks the
   * field, and any other component enables it. The second argument is not used here.
   */
  public void setObjects(Object oComp, Object oRelNote)
  {
    if( oComp == null)
      return;

    OiscsInstallComponent oComponent = (OiscsInstallComponent)oComp;
    if(oComponent != null && oComponent.isImported())
    {
      enableControls(false);
    }
    else
    {
      enableControls(true);
    }
  }
  
  public void enableControls(boolean flag)
  {
    m_editParameter.setEnabled(flag);
  }

  static public void main( String argv[] )
  {
    // Demo entry point; the two literal strings are passed where resource IDs are expected.
    EwtContainer panel = new OisupToolsWizParametersPage("Desc", "Parameters");
    Dialog dlg = new Dialog( new Frame() );
    dlg.add(panel);
    dlg.setSize(420,380);
    dlg.setVisible(true);
  }
  
}
