/*
 * Drives a results dialog that shows verify and stage progress for each component. It listens for
 * stage status events and progress messages, tracks which component is current, and sends each
 * message to that component's tab in either the verify area or the stage area. State for each
 * component lives in m_aiCompStatus, indexed by position in m_oComponents, and in the status
 * strings held by OisusCompStatusInfo; the constructor and reInitialize reset both to pending.
 * stageStatusChanged is the main entry point: the event id decides which status entries change,
 * when the dialog is raised and when its buttons are enabled.
 */
package oracle.sysman.ois.oisu.oisua;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisus.OisusCompStatusInfo;
import oracle.sysman.ois.oisu.oisus.OisusRHSResultsTab;
import oracle.sysman.ois.oisu.oisus.OisusResultsDlg;

class OisuaDisplayThread
      implements OiscgIMessageListener, OiscgIStageStatusListener
{
   private OiscsInstallUnit m_oCurrentComp;
   private OisusResultsDlg  m_oDialog;
   private OiscuUniqueVector  m_oComponents;
   private OisusRHSResultsTab   m_oTab;
   /**
    * These first-message flags are reset by setCurrentComponent, so the first verify or stage
    * message for each new component also switches the dialog to that component and to the matching
    * tab.
    */
   private boolean                  m_bFirstVerifiedMessage = true;
   private boolean                  m_bFirstStagedMessage = true;
   /**
    * Event 0 sets this position to 0 and each event 20 advances it by one, so events 10 and 20
    * update status entries in arrival order, while events 100 and 110 look up the component's
    * index.
    */
   private int                      m_iCurCompIndex;
   private String                   m_oMessageToDisplay = null;
   private boolean                  m_bMessageToDisplayExists = false;
   static final int                 VERIFY = 0;
   static final int                 STAGE  = 1;
   /**
    * Taken from the status of event 0; while it is true, event 70 leaves the dialog and its
    * buttons alone.
    */
   private boolean                  m_bStage = false;
   /**
    * One entry per component, holding VERIFY (0) or STAGE (1); displayProgressMessage uses it to
    * choose the tab area for that component's messages.
    */
   private int[]                    m_aiCompStatus = null;

   public OisuaDisplayThread(OisusResultsDlg dlg, OiscsInstallComponent comp, OiscuUniqueVector comps)
   {
     this(dlg, (OiscsInstallUnit)comp, comps);
   }

   /**
    * With a null list the component count is 0, m_aiCompStatus stays null and an empty status set
    * is created. The dialog is then shown through start.
    */
   public OisuaDisplayThread(OisusResultsDlg dlg, OiscsInstallUnit comp, OiscuUniqueVector comps)
   {
      m_oDialog = dlg;
      m_oCurrentComp = comp;
      m_oComponents = comps;
      m_bMessageToDisplayExists = false;
      String[] initialStatus = null;
      int      nComponents = 0;

      if ( m_oComponents != null )
      {
         nComponents = m_oComponents.size();

         m_aiCompStatus = new int[nComponents];
         initialStatus = new String[nComponents];
      }
      for (int i = 0; i < nComponents; i++)
      {
         m_aiCompStatus[i] = 0;
         initialStatus[i] = new String(OisusCompStatusInfo.m_sPending);
      }
      OisusCompStatusInfo.CreateIntialStatus(nComponents, initialStatus);
      start();
   }

   public void reInitialize(OisusResultsDlg dlg,
                            OiscsInstallComponent comp,
                            OiscuUniqueVector comps)
   {
     reInitialize(dlg, (OiscsInstallUnit)comp, comps);
   }

   /**
    * When the new list has the same size as the old one, the existing m_aiCompStatus and the array
    * returned by OisusCompStatusInfo.getStatus are reset to pending in place; any other size gets
    * freshly allocated arrays. In both cases the component list itself is replaced.
    */
   public void reInitialize(OisusResultsDlg dlg,
                            OiscsInstallUnit comp,
                            OiscuUniqueVector comps)
   {
      m_oDialog = dlg;
      m_oCurrentComp = comp;
      m_bMessageToDisplayExists = false;

      int      nOldComponents = 0;

      // The old count has to be read here, before m_oComponents is replaced.
      if ( m_oComponents != null )
        nOldComponents = m_oComponents.size();

      int      nComponents = 0;

      m_oComponents = comps;

      if ( m_oComponents != null )
        nComponents = m_oComponents.size();

      String[] initialStatus = null;

      if ( nOldComponents == nComponents )
      {
        initialStatus = OisusCompStatusInfo.getStatus();

        for (int i = 0; i < nComponents; i++)
        {
           m_aiCompStatus[i] = 0;
           initialStatus[i] = new String(OisusCompStatusInfo.m_sPending);
        }

        OisusCompStatusInfo.setStatus( initialStatus );
      }
      else
      {
         m_aiCompStatus =  new int[nComponents];
         initialStatus =  new String[nComponents];

         for (int i = 0; i < nComponents; i++)
         {
           m_aiCompStatus[i] = 0;
           initialStatus[i] = new String(OisusCompStatusInfo.m_sPending);
         }

         OisusCompStatusInfo.CreateIntialStatus(nComponents, initialStatus);
      }

      start();
   }

   /**
    * Needs a non-null component list. A current component that is not in the list drops the
    * message; otherwise the entry in m_aiCompStatus sends it to the verify area (0) or the stage
    * area (1).
    */
   public void displayProgressMessage(String sMessageToDisplay)
   {
      int nIndex = m_oComponents.indexOf(m_oCurrentComp);

      if ( nIndex != -1 )
      {
         m_oTab = m_oDialog.getCurrentTab(nIndex);

         if (m_aiCompStatus[nIndex] == 0)
         {
            // A null message is logged with a stack trace, but it is still passed on to the tab.
            if (sMessageToDisplay == null)
            {
               OiscuDebug.log(new Throwable());
            }

            m_oTab.addMessageToVerify(sMessageToDisplay);

            // Only the first verify message after a component change selects that component and
            // the verify tab; later messages are just appended.
            if (m_bFirstVerifiedMessage)
            {
               m_oDialog.setCurrentComponent(m_oCurrentComp);
               m_oDialog.setVerifyTab(m_oCurrentComp);
               m_bFirstVerifiedMessage = false;
            }
         }
         else if (m_aiCompStatus[nIndex] == 1)
         {
            m_oTab.addMessageToStage(sMessageToDisplay);

            if (m_bFirstStagedMessage)
            {
               m_oDialog.setCurrentComponent(m_oCurrentComp);
               m_oDialog.setStageTab(m_oCurrentComp);
               m_bFirstStagedMessage = false;
            }
         }
      }
   }

   public void displayProgressMessage(OiscuErrorInformation oErr)
   {
      if (oErr != null)
      {
         displayProgressMessage(oErr.getError());
      }
   }

   /**
    * Resetting both flags makes the next message of either kind bring the dialog to this
    * component's tab again.
    */
   public void setCurrentComponent(OiscsInstallUnit comp)
   {
      m_bFirstStagedMessage = true;
      m_bFirstVerifiedMessage = true;

      m_oCurrentComp = comp;
      m_oDialog.setCurrentComponent(comp);
   }

   public OiscsInstallUnit getCurrentComponent()
   {
      return(m_oCurrentComp);
   }

   public void setMessageDisplayArea(OiscsInstallUnit oComp, int iStat)
   {
      // Any iStat other than VERIFY or STAGE is ignored.
      int nIndex = m_oComponents.indexOf(oComp);

      // A component that is not in the list is ignored.
      if ( nIndex == -1 )
         return;

      if ((iStat == VERIFY) || (iStat == STAGE))
      {
         m_aiCompStatus[nIndex] = iStat;
      }
   }

   public void start()
   {
      m_oDialog.setVisible(true);
      m_oDialog.requestFocus();
   }

   /**
    * Edits the array returned by getStatus and writes it back, so failed and in-progress entries
    * stay unchanged. Each entry must be non-null because equals is called on it.
    */
   private void setSucceededToPending()
   {
      String[] status = OisusCompStatusInfo.getStatus();
      for(int i=0; i < status.length; i++)
      {
        if(status[i].equals(OisusCompStatusInfo.m_sSucceeded))
          status[i] = OisusCompStatusInfo.m_sPending;
      }
      OisusCompStatusInfo.setStatus(status);
   }

   /**
    * For STAGE, the body is two labelled count lines, plus a reminder line when nSucceeded > 0.
    * For example, 3 and 1 give "\n    <succeeded>: 3\n    <failed>: 1\n<reminder>". Any other
    * iType shows the verification message instead. The alert is attached to the dialog's frame and
    * disposed after it is shown.
    */
   public void displayVerifyStageSummary(int nSucceeded, int nFailed, int iType)
   {
      StringBuffer oBuffer = new StringBuffer();
      String oTitle;

      if (iType == STAGE)
      {
         oBuffer.append( "\n    " + OisruUIResourceLoader.getString("S_STAGE_STATUS_SUCCEEDED"));
         oBuffer.append(": ").append(nSucceeded);
         oBuffer.append( "\n    " + OisruUIResourceLoader.getString("S_STAGE_STATUS_FAILED"));
         oBuffer.append(": ").append(nFailed);
         if (nSucceeded > 0)
         {
            oBuffer.append("\n");
            oBuffer.append(OisruUIResourceLoader.getString("S_STAGE_SUMMARY_VERIFICATION_REMINDER"));
         }
         oTitle = OisruUIResourceLoader.getString("S_STAGE_SUMMARY_TITLE");
      }
      else
      {
         oBuffer.append( "\n    " + OisruUIResourceLoader.getString("S_STAGE_VERIFICATION_MESSAGE"));
         oTitle = OisruUIResourceLoader.getString("S_STAGE_INTIMATION_TITLE");
      }

      OisuaAlerter oAlert = new OisuaAlerter(m_oDialog.getFrame());
      oAlert.displayProgressMessage(oBuffer.toString(), oTitle, 0, 1);
      oAlert.dispose();
   }

   /**
    * Synchronized and null-checked, because the event handler calls this at many points to raise
    * the dialog.
    */
   public synchronized void setResultsInfoToFront()
   {
      if( m_oDialog != null )
      {
         m_oDialog.toFront();
         m_oDialog.setVisible(true);
         m_oDialog.requestFocus();
      }
   }

   /**
    * Called whenever status information must be displayed. Components must be set on the status info event.
    */
   public void stageStatusChanged(OiscgStageStatusEvent evt)
   {
      Object        evtObject   =   evt.getSource();
      int           evtID       =   evt.getID();
      OiscsInstallUnit oComponent   =   null;
      int           index;

      // Only an OiscsInstallUnit source sets oComponent. Otherwise only ids 0, 70, 80, 90, 160 and
      // 170 go on, with oComponent left null, and every other id returns here.
      if (evtObject instanceof OiscsInstallUnit)
      {
         oComponent = (OiscsInstallUnit) evtObject;
      }
      // only these events may arrive without a component
      else if (evtID != 0
              && evtID != 70
              && evtID != 90
              && evtID != 160
              && evtID != 80
              && evtID != 170)
      {
         if( OiscuDebug.s_debug )
         {
            oracle.sysman.ois.oisc.oiscu.OiscuDebug.print("null component passed to stageStatusChanged in DisplayThread");
            (new Throwable()).printStackTrace();
         }

         return;
      }

      switch( evtID )
      {
         // Starts a new run: the positional index goes back to 0, the buttons are disabled until a
         // later event enables them, and the stage flag is recorded.
         case 0 : {

            m_iCurCompIndex = 0;
            m_oDialog.EnableButtons(false);
            m_bStage = evt.getStatus();

            setResultsInfoToFront();
            break;
         }

         // Marks the entry at the positional index as pending and sends this component's messages
         // to the verify area.
         case 10 : {

            setCurrentComponent(oComponent);
            OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sPending,
                                          m_iCurCompIndex);
            setMessageDisplayArea(oComponent, VERIFY);
            break;
         }

         // Records the result at the current position and then advances it. For example, after
         // three such events on a three-component list the index is 3.
         case 20 : {

            if (evt.getStatus())
            {
               OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sSucceeded,
                                             m_iCurCompIndex);
            }
            else
            {
               OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sFailed,
                                             m_iCurCompIndex);
            }

            setCurrentComponent(oComponent);
            m_iCurCompIndex++;

            break;
         }

         // Raises the dialog and enables its buttons only when event 0 did not set the stage flag.
         case 70 : {

            if (!m_bStage)
            {
               setResultsInfoToFront();
               m_oDialog.EnableButtons(true);
            }

            break;
         }

         case 80 : {

            setResultsInfoToFront();
            m_oDialog.EnableButtons(true);
            break;
         }

         // Only entries that succeeded are reset to pending; failed entries keep their status.
         case 90 : {

            // set the succeeded components back to pending
            setSucceededToPending();

            break;
         }

         // Unlike the verify events, the status index comes from looking up the component, so the
         // events can arrive in any order.
         case 100 : {

            setCurrentComponent(oComponent);
            setMessageDisplayArea(oComponent, STAGE);
            index = m_oComponents.indexOf(oComponent);
            OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sInProgress,
                                          index);
            break;
         }

         // Sets the looked-up entry to succeeded or failed according to the event status.
         case 110 : {

            setCurrentComponent(oComponent);
            index = m_oComponents.indexOf(oComponent);

            if (evt.getStatus())
            {
               OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sSucceeded,
                                             index);
            }
            else
            {
               OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sFailed,
                                             index);
            }

            break;
         }

         // Shows the stage summary built from the event's two counts, then raises the dialog and
         // enables its buttons.
         case 160 : {

            int nerrors = evt.getNumErrors();
            int nWarnings = evt.getNumWarnings();
            m_oComponents.size();

            displayVerifyStageSummary(nerrors, nWarnings, STAGE);
            setResultsInfoToFront();
            m_oDialog.EnableButtons(true);

            if( OiscuDebug.s_debug )
            {
               long lTime = System.currentTimeMillis();

               oracle.sysman.ois.oisc.oiscu.OiscuDebug.print("STAGE end time  : " + lTime);
            }
            break;
         }

         case 170 : {

            setResultsInfoToFront();
            m_oDialog.EnableButtons(true);

            break;
         }

         // Any other id is ignored, apart from a trace when debugging is on.
         default :  {
           if( OiscuDebug.s_debug )
           {
              oracle.sysman.ois.oisc.oiscu.OiscuDebug.print("Unhandled event " + evtID + " in OisuaDisplayThread");
              (new Throwable()).printStackTrace();
           }
         }
      }
   }
}
