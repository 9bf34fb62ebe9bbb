/*
 * Receives progress messages and routes each one to the verify or stage area of the results-dialog
 * tab for the current component. Components are looked up by their index in the supplied vector,
 * and a parallel status array records, for each component, whether its messages go to VERIFY or
 * STAGE. The first message after construction or after each setCurrentComponent call also selects
 * that component in the dialog and switches to the matching tab. The component vector must be
 * non-null before any message arrives.
 */
package oracle.sysman.ois.oisu.oisua;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisus.OisusRHSResultsTab;
import oracle.sysman.ois.oisu.oisus.OisusResultsDlg;

class OisuaCreateDisplayThread
                  implements OiscgIMessageListener
{
  //This class is used by an instance of OisusResultsDlg to display results to screen
  private OiscsInstallComponent m_oCurrentComp;

  private OisusResultsDlg m_oDialog;

  private OiscuUniqueVector m_oComponents;

  private OisusRHSResultsTab m_oTab;

  private boolean m_bFirstVerifiedMessage = true;

  private boolean m_bFirstStagedMessage = true;

  private boolean m_bSameComponent = false;

  static final int VERIFY = 0;

  static final int STAGE = 1;

  /**
   * Indexed in step with m_oComponents and sized once in the constructor.
   */
  private int[] m_aiCompStatus = null;  //one element for each component

  public OisuaCreateDisplayThread(OisusResultsDlg dlg,
                                  OiscsInstallComponent comp,
                                  OiscuUniqueVector comps)
  {
    m_oDialog = dlg;
    m_oCurrentComp = comp;
    m_oComponents = comps;
    if (m_oComponents != null)
    {
      // Zero equals VERIFY, so every component starts out routing its messages to the verify area.
      m_aiCompStatus = new int[m_oComponents.size()];

      //set all status codes to zero, which means verification
      for (int i = 0 ; i < m_aiCompStatus.length ; i++ )
        m_aiCompStatus[i] = 0;
    }

  }
  //OiscgIMessageListener implementation
  public void displayProgressMessage(String message)
  {
    // get the index of the current component
    int index = m_oComponents.indexOf(m_oCurrentComp);
    // A component that is not in the list has no tab, so the message is dropped.
    if (index == -1)
      return;

    // The tab is fetched by the same index used for the status array.
    m_oTab = m_oDialog.getCurrentTab(index);
    // Only VERIFY or STAGE can be stored here, because setMessageDisplayArea rejects other values.
    if (m_aiCompStatus[index] == VERIFY)
    {
      m_oTab.addMessageToVerify(message);
      // The flag limits the dialog switch to the first message per component rather than every
      // message; setCurrentComponent clears it again.
      if (m_bFirstVerifiedMessage)
      {
        m_oDialog.setCurrentComponent(m_oCurrentComp);
        m_oDialog.setVerifyTab(m_oCurrentComp);
        m_bFirstVerifiedMessage = false;
      }
    }
    else if (m_aiCompStatus[index] == STAGE)
    {
      m_oTab.addMessageToStage(message);
      if (m_bFirstStagedMessage)
      {
        m_oDialog.setCurrentComponent(m_oCurrentComp);
        m_oDialog.setStageTab(m_oCurrentComp);
        m_bFirstStagedMessage = false;
      }
    }
  }

  /**
   * A null error is ignored; otherwise the error text follows the same routing as a plain message.
   */
  public void displayProgressMessage(OiscuErrorInformation oErr)
  {
    if (oErr != null)
    displayProgressMessage(oErr.getError());
  }

  /**
   * m_oCurrentComp must be non-null here, or equals throws. Both first-message flags are reset
   * even when the component is unchanged, so the next message reselects its tab.
   */
  public void setCurrentComponent(OiscsInstallComponent comp)
  {
    if (m_oCurrentComp.equals(comp))
      m_bSameComponent = true;
    else
      m_bSameComponent = false;
    m_bFirstStagedMessage = true;
    m_bFirstVerifiedMessage = true;
    m_oCurrentComp = comp;
    m_oDialog.setCurrentComponent(comp);
  }

  public OiscsInstallComponent getCurrentComponent()
  {
    return m_oCurrentComp;
  }

  /**
   * Ignores the status array and always writes to the verify area.
   */
  public void setVerifyMessage(String message)
  {
    // get the index of the current component
    int index = m_oComponents.indexOf(m_oCurrentComp);
    if (index == -1)
      return;

    m_oTab = m_oDialog.getCurrentTab(index);

    m_oTab.addMessageToVerify(message);
    if (m_bFirstVerifiedMessage)
      {
        m_oDialog.setCurrentComponent(m_oCurrentComp);
        m_oDialog.setVerifyTab(m_oCurrentComp);
        m_bFirstVerifiedMessage = false;
      }
  }

  /**
   * Ignores the status array and always writes to the stage area.
   */
  public void setStageMessage(String message)
  {
    // get the index of the current component
    int index = m_oComponents.indexOf(m_oCurrentComp);
    if (index == -1)
      return;

    m_oTab = m_oDialog.getCurrentTab(index);

    m_oTab.addMessageToStage(message);
    if (m_bFirstStagedMessage)
      {
        m_oDialog.setCurrentComponent(m_oCurrentComp);
        m_oDialog.setStageTab(m_oCurrentComp);
        m_bFirstStagedMessage = false;
      }
  }

  /**
   * For example, a component at index 2 given STAGE sets status[2] to 1, so its later progress
   * messages go to the stage area; any other value, such as 5, leaves the status unchanged.
   */
  void setMessageDisplayArea(OiscsInstallComponent oComp,int iStat)
  {
    // get the index of the given component
    int index = m_oComponents.indexOf(oComp);
    if (index == -1)
      return;

    if (iStat == VERIFY || iStat == STAGE )
      m_aiCompStatus[index] = iStat;
  }
}
