/*
 * Wizard panel that lets the user mark a post-install tool as required or not, through two boxes
 * in one group: the first, selected initially, means required and the second means not required.
 * setObject binds the tool and sets the boxes from it. It must run before any box change, onNext
 * or enableControls call, since each of these reads or writes the bound tool. Every box change is
 * written back to the tool at once, and onNext writes the current selection again.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisupConfigToolPostReq extends OisurDetailPanel implements ItemListener
{
  private OiscsInstallComponent m_oComp;

  private EwtContainer m_oPlatForms;

  private Frame m_oFrame;

  private OiscsPostInstallTool m_oPostInstall;

  private LWCheckboxGroup m_oCheckBoxForPlatFroms;

  /**
   * Index 0 sets the tool required and index 1 sets it not required; both share
   * m_oCheckBoxForPlatFroms.
   */
  private LWCheckbox m_oCheckBoxOptionsForPlatFroms[] = new LWCheckbox[2];

  private EwtContainer m_pnlPostReqOptions;

  private EwtContainer m_pnlPostReqOptionsMain;

  /**
   * Panel for choosing selecting properties for Add Config Tool.
   */
  public OisupConfigToolPostReq(Frame f, Object oComp)
  {
    m_oFrame = f;
    m_oComp = (OiscsInstallComponent) oComp;

    setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
    setLayout(new BorderLayout(5, 5));

    m_pnlPostReqOptionsMain = new EwtContainer();
    m_pnlPostReqOptionsMain.setLayout(new BorderLayout(5, 5));

    m_pnlPostReqOptions = new EwtContainer();
    m_pnlPostReqOptions.setLayout(new GridLayout(2, 1, 5, 5));

    m_oCheckBoxForPlatFroms = new LWCheckboxGroup();
    m_oCheckBoxOptionsForPlatFroms[0] = new LWCheckbox(OisruUIResourceLoader
        .getString("S_CONFIG_POST_REQ_FAIL"), m_oCheckBoxForPlatFroms, true);
    m_oCheckBoxOptionsForPlatFroms[1] = new LWCheckbox(OisruUIResourceLoader
        .getString("S_CONFIG_POST_REQ_CONTINUE"), m_oCheckBoxForPlatFroms, false);

    MultiLineLabel m_description = OisurUIWidgetFactory.getMultiLineLabel("S_CONFIG_POST_REQ_DESC");

    add(BorderLayout.NORTH, m_description);

    m_pnlPostReqOptions.add(m_oCheckBoxOptionsForPlatFroms[0]);
    m_pnlPostReqOptions.add(m_oCheckBoxOptionsForPlatFroms[1]);

    // Placing the two-row grid at the north of an inner border layout keeps the boxes at their
    // preferred height instead of stretching them over the centre area.
    m_pnlPostReqOptionsMain.add(BorderLayout.NORTH, m_pnlPostReqOptions);
    add(BorderLayout.CENTER, m_pnlPostReqOptionsMain);
    m_oCheckBoxOptionsForPlatFroms[0].addItemListener(this);
    m_oCheckBoxOptionsForPlatFroms[1].addItemListener(this);
  }

  public void onNext()
  {
    LWCheckbox cbSelected = m_oCheckBoxForPlatFroms.getSelectedCheckbox();

    // If the group reports neither box as selected, the tool's required flag is left as it was.
    if (cbSelected == m_oCheckBoxOptionsForPlatFroms[0])
    {
      m_oPostInstall.setRequired(true);
    }
    else if (cbSelected == m_oCheckBoxOptionsForPlatFroms[1])
    {
      m_oPostInstall.setRequired(false);
    }
  }

  public void setObject(Object oComp, OiscsPostInstallTool tool)
  {
    m_oComp = (OiscsInstallComponent) oComp;
    m_oPostInstall = tool;
    if (m_oPostInstall.isRequired())
    {
      m_oCheckBoxOptionsForPlatFroms[0].setState(true);
      m_oCheckBoxOptionsForPlatFroms[1].setState(false);
    }
    else
    {
      m_oCheckBoxOptionsForPlatFroms[0].setState(false);
      m_oCheckBoxOptionsForPlatFroms[1].setState(true);
    }
  }

  public void enableControls(boolean bEnable)
  {
    if (bEnable)
    {
      enablePlatformOptions();
    }
    else
    {
      // Disabling only clears both boxes and leaves the tool's flag as it is; enabling restores
      // the boxes from that flag through enablePlatformOptions.
      m_oCheckBoxOptionsForPlatFroms[0].setState(false);
      m_oCheckBoxOptionsForPlatFroms[1].setState(false);
    }

  }

  private void enablePlatformOptions()
  {
    if (m_oPostInstall.isRequired())
    {
      m_oCheckBoxOptionsForPlatFroms[0].setState(true);
      m_oCheckBoxOptionsForPlatFroms[1].setState(false);
    }
    else
    {
      m_oCheckBoxOptionsForPlatFroms[0].setState(false);
      m_oCheckBoxOptionsForPlatFroms[1].setState(true);
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Only state-change events from the two boxes reach the write-back, and the tool's flag
    // follows the group's current selection.
    if (e.getID() != ItemEvent.ITEM_STATE_CHANGED)
    {
      return;
    }

    else if ((e.getSource() == m_oCheckBoxOptionsForPlatFroms[0])
        || (e.getSource() == m_oCheckBoxOptionsForPlatFroms[1]))
    {
      LWCheckbox cbSelected = m_oCheckBoxForPlatFroms.getSelectedCheckbox();

      if (cbSelected == m_oCheckBoxOptionsForPlatFroms[0])
      {
        m_oPostInstall.setRequired(true);
      }
      else if (cbSelected == m_oCheckBoxOptionsForPlatFroms[1])
      {
        m_oPostInstall.setRequired(false);
      }
    }
  }

  public static void main(String argv[])
  {
    // Shows the panel alone in a 480 by 320 frame, with no component or tool bound.
    Frame f = new Frame();
    OisupConfigToolPostReq t = new OisupConfigToolPostReq(f, null);
    f.add(t);
    f.setSize(480, 320);
    f.show();
  }
}
