package oracle.sysman.ois.oisu.oisur;

import oracle.sysman.ois.oisc.oiscg.OiscgIMesgStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsICompProperties;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisus.OisusCompStatusInfo;

// This class implements the Runnable interface and reports the
// progress of verification and staging in a results window.
// This class has a String which stores the most recent message
// for potential display. Access to this field is synchronized by
// updateMessageToDisplay() and updateResultsWindow().
public class OisurDisplayThread implements OiscgIMessageListener, OiscgIMesgStageStatusListener, Runnable
{

	private OiscsICompProperties m_oCurrentComp;
	private OisurResultsDlg m_oDialog;
	private OiscuUniqueVector m_oComponents;

	private OisurRHSResultsTab m_oTab;

	private boolean m_bFirstVerifiedMessage = true;
	private boolean m_bFirstStagedMessage = true;

	/**
	 * Index of the component being verified. Reset by event 0 and advanced by event 20, so
	 * verification results are recorded by position in m_oComponents.
	 */
	private int m_iCurCompIndex;

	// This field stores the most recent message available from the
	// OiscgInstaller.
	private String m_oMessageToDisplay =null;

	// This field determines whether or not there are any new messages
	// to display.
	private boolean m_bMessageToDisplayExists = false;

	// Set while the results display is active, cleared by stopThread().
	private boolean m_bCanContinue;

	/**
	 * These match the 0/1 values kept in m_aiCompStatus and the iType argument of
	 * displayVerifyStageSummary().
	 */
	static final int VERIFY = 0;
	static final int STAGE = 1;

	private boolean m_bStage = false;

	// For each component, whether its messages go to the verify (0)
	// or the stage (1) area.
	private int[] m_aiCompStatus = null;


	/* Constructor for OisurDisplayThread.
	 * This thread is created and run from the results tab dialog of the
	 * main window.
	 */

	public OisurDisplayThread(OisurResultsDlg dlg,
			OiscsICompProperties comp, OiscuUniqueVector comps)
	{
		int i = 0;
		int nComponents = 0;

		m_oDialog = dlg;
		m_oCurrentComp = comp;
		m_oComponents = comps;
		m_bMessageToDisplayExists = false;

		String [] initialStatus = null;

		if(m_oComponents != null)
		{	nComponents = m_oComponents.size();
			m_aiCompStatus = new int[nComponents];
			initialStatus = new String[nComponents];
		}

		// With a null component list nComponents stays 0, so the status table is created empty.
		for(i=0; i<nComponents; i++)
		{	m_aiCompStatus[i] = 0;
			initialStatus[i]= new String(OisusCompStatusInfo.m_sPending); 
		}

		OisusCompStatusInfo.CreateIntialStatus(nComponents,initialStatus);

		m_oDialog.setVisible(true);
		m_oDialog.requestFocus();

		m_bCanContinue = true;
	}

	/* Reinitializes this object to support multiple progress dialogs.
	 */

	public void reInitialize(OisurResultsDlg dlg,
			OiscsICompProperties comp, OiscuUniqueVector comps)
	{
		m_oDialog = dlg;
		m_oCurrentComp = comp;
		m_bMessageToDisplayExists = false;

		int nOldComponents=0;
		if(m_oComponents != null)
			nOldComponents = m_oComponents.size();

		int nComponents=0;
		m_oComponents = comps;
		if(m_oComponents != null)
			nComponents = m_oComponents.size();


		String [] initialStatus = null;
		// An equal count reuses the existing status array and m_aiCompStatus, only resetting every
		// entry to pending.
		if(nOldComponents == nComponents)
		{
			initialStatus = OisusCompStatusInfo.getStatus();
			for(int i=0; i<nComponents; i++)
			{	m_aiCompStatus[i] = 0;
				initialStatus[i]= new String(OisusCompStatusInfo.m_sPending); 
			}
			OisusCompStatusInfo.setStatus(initialStatus);
		}
		else
		{	
			// A different count needs new arrays sized to the new list, because the old ones would
			// be indexed out of range.
			m_aiCompStatus = new int[nComponents];
			initialStatus = new String[nComponents];

			for(int i=0; i<nComponents; i++)
			{	m_aiCompStatus[i] = 0;
				initialStatus[i]= new String(OisusCompStatusInfo.m_sPending); 
			}
			OisusCompStatusInfo.CreateIntialStatus(nComponents,initialStatus);
		}
		m_oDialog.setVisible(true);
		m_oDialog.requestFocus();
		m_bCanContinue = true;
	}

	/** This method is called by the actual Oiscg Installer object
	 * to report progress of an ongoing job.
	 */
	public void displayProgressMessage(String message)
	{
		updateMessageToDisplay(message);
	}

	/** This method is called by the actual Oiscg Installer object
	 * to report progress of an ongoing job.
	 */
	public void displayProgressMessage(OiscuErrorInformation oErr)
	{
		if(oErr != null)
			displayProgressMessage(oErr.getError()); 
	}

	// Synchronizes with updateResultsWindow(). A message that comes in
	// while another one is still pending is dropped.
	private synchronized void updateMessageToDisplay(String message )
	{
		// The flag is cleared before updateResultsWindow() returns, so a message is refused only
		// while the previous one is still being shown.
		if(m_bMessageToDisplayExists)
		{	return;
		}
		m_oMessageToDisplay = message;
		m_bMessageToDisplayExists = true;
		updateResultsWindow();

	}

	// Synchronizes with other copies of itself and updateMessageToDisplay().
	private synchronized void updateResultsWindow()
	{
		if(m_bMessageToDisplayExists)
		{
			// Messages always go to the current component's tab. If it is not in the list the
			// message is discarded, but the flag is still cleared so later messages are accepted.
			int index = m_oComponents.indexOf(m_oCurrentComp);

			if (index == -1)						// -1 means not found
			{
				m_bMessageToDisplayExists = false;
				return;
			}
			// Fetched before branching because the stage branch uses m_oTab without fetching it
			// again.
			m_oTab = m_oDialog.getCurrentTab(index);

			if (m_aiCompStatus[index] == 0)
			{
				m_oTab = m_oDialog.getCurrentTab(index);
				m_oTab.addMessageToVerify(m_oMessageToDisplay);

				// The first message after setCurrentComponent() switches the dialog to this
				// component and its verify tab. Later messages only append.
				if(m_bFirstVerifiedMessage)
				{	m_oDialog.setCurrentComponent(m_oCurrentComp);
					m_oDialog.setVerifyTab(m_oCurrentComp);
					m_bFirstVerifiedMessage = false;
				}

			}

			else if(m_aiCompStatus[index] == 1)
			{	m_oTab.addMessageToStage(m_oMessageToDisplay);

			if(m_bFirstStagedMessage)
			{	m_oDialog.setCurrentComponent(m_oCurrentComp);
				m_oDialog.setStageTab(m_oCurrentComp);
				m_bFirstStagedMessage = false;	
			}

			}	

			// Cleared even when the status is neither 0 nor 1. setMessageDisplayArea() only stores
			// 0 or 1.
			m_bMessageToDisplayExists = false;
		}
	}

	/**
	 * Resetting both flags makes the next verify or stage message switch the dialog to the new
	 * component.
	 */
	public synchronized void setCurrentComponent(
			OiscsICompProperties comp)
	{	m_bFirstStagedMessage = true;
	m_bFirstVerifiedMessage = true;
	m_oCurrentComp = comp;
	m_oDialog.setCurrentComponent(comp);
	}

	public synchronized OiscsICompProperties getCurrentComponent()
	{	return m_oCurrentComp;
	}

	public synchronized void setVerifyMessage(String message)
	{
		int index = m_oComponents.indexOf(m_oCurrentComp);

		if(index == -1)
			return;						// -1 means not found

		m_oTab = m_oDialog.getCurrentTab(index);
		m_oTab.addMessageToVerify(message);

		if(m_bFirstVerifiedMessage)
		{	m_oDialog.setCurrentComponent(m_oCurrentComp);
			m_oDialog.setVerifyTab(m_oCurrentComp);
			m_bFirstVerifiedMessage = false;
		}
	}

	public synchronized void setStageMessage(String message)
	{
		int index = m_oComponents.indexOf(m_oCurrentComp);

		if (index == -1)
			return;						// -1 means not found

		m_oTab = m_oDialog.getCurrentTab(index);
		m_oTab.addMessageToStage(message);

		if(m_bFirstStagedMessage)
		{	m_oDialog.setCurrentComponent(m_oCurrentComp);
			m_oDialog.setStageTab(m_oCurrentComp);
			m_bFirstStagedMessage = false;	
		}
	}

	public synchronized void setMessageDisplayArea(OiscsICompProperties oComp, int iStat)
	{

		// Values of iStat other than 0 or 1 are ignored.
		int index = m_oComponents.indexOf(oComp);

		if(index == -1)
			return;

		if(iStat == 0 || iStat == 1)
			m_aiCompStatus[index] = iStat;      

	}

	/**
	 * Runs once without looping. It shows the dialog and flushes any message still pending.
	 */
	public void run()
	{
		m_oDialog.setVisible(true);
		m_oDialog.requestFocus();
		m_bCanContinue = true;
		updateResultsWindow();
	}

	public synchronized void stopThread()
	{
		m_bCanContinue = false;
		// notifyAll() requires holding this object's monitor, which the synchronized method
		// provides.
		this.notifyAll();
	}

	/**
	 * Only succeeded entries go back to pending. Failed entries keep their status.
	 */
	private void setSucceededToPending()
	{
		String [] status = OisusCompStatusInfo.getStatus();
		for(int i=0; i<status.length; i++)
		{
			if(status[i].equals(OisusCompStatusInfo.m_sSucceeded))
				status[i] = OisusCompStatusInfo.m_sPending;
		}
		OisusCompStatusInfo.setStatus(status);
	}

	public void displayVerifyStageSummary(int nSucceeded, int nFailed, int iType)
	{
		StringBuffer summary = new StringBuffer();
		String title;

		if (iType == STAGE)
		{
			summary.append("\n    ").append(OisruUIResourceLoader.getString("S_STAGE_STATUS_SUCCEEDED"))
			.append(": ").append(nSucceeded);
			summary.append("\n    ").append(OisruUIResourceLoader.getString("S_STAGE_STATUS_FAILED"))  
			.append(": ").append(nFailed);

			// The verification reminder is shown only when at least one component succeeded.
			if(nSucceeded > 0)
				summary.append("\n").append(OisruUIResourceLoader.getString("S_STAGE_SUMMARY_VERIFICATION_REMINDER"));

			title = OisruUIResourceLoader.getString("S_STAGE_SUMMARY_TITLE");
		}
		else
		{
			summary.append("\n    ").append(OisruUIResourceLoader.getString("S_STAGE_VERIFICATION_MESSAGE"));
			title = OisruUIResourceLoader.getString("S_STAGE_INTIMATION_TITLE");
		}

		OisuaAlerter oAlert = new OisuaAlerter(m_oDialog.getFrame());
		oAlert.displayProgressMessage(summary.toString(), title, 0, 1);
		oAlert.dispose();
	}

	public void setResultsInfoToFront()
	{
		if (m_oDialog != null)
		{
			m_oDialog.toFront();
			m_oDialog.setVisible(true);
			m_oDialog.requestFocus();
		}
	}


	public void mesgStageStatusChanged(OiscgStageStatusEvent evt)
	{
		Object evtObject = evt.getSource();
		int evtID = evt.getID();

		OiscsICompProperties oComponent = null;

		// Only events 0, 70, 80, 90, 160 and 170 may arrive without a component. Any other such
		// event is ignored.
		if (evtObject instanceof OiscsICompProperties)
		{
			oComponent = (OiscsICompProperties)evtObject;
		}
		// these events are handled without a component
		else if( !(evtID == 0 ||
				evtID == 70 ||
				evtID == 90 ||
				evtID == 160 ||
				evtID == 80 || 
				evtID == 170))
		{
			if (OiscuDebug.s_debug)
				OiscuDebug.print("null component passed to stageStatusChanged in DisplayThread");
			return;
		}

		int index;

		switch(evtID)
		{
		case 0:		// verification start
		{
			if (OiscuDebug.s_debug)
				OiscuDebug.print("VERIFICATION beginning time : " + System.currentTimeMillis());
			m_iCurCompIndex = 0;
			m_oDialog.EnableButtons(false);
			// The start event's status says whether staging follows. Event 70 reads it to decide
			// whether to close out the run.
			m_bStage = evt.getStatus();
			setResultsInfoToFront();
			break;
		}

		case 10:	// component verification start
		{
			setCurrentComponent(oComponent);
			// Uses the counter before event 20 advances it. This assumes components are verified
			// in list order.
			OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sPending, m_iCurCompIndex);
			setMessageDisplayArea(oComponent,0);
			break;
		}
		case 20:	// component verification end
		{

			if(evt.getStatus())
				OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sSucceeded, m_iCurCompIndex);
			else
				OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sFailed, m_iCurCompIndex);

			setCurrentComponent(oComponent);
			// Advanced only after the result is stored, so the start and end of one component
			// share the same index.
			m_iCurCompIndex++;
			break;
		}

		case 70:	// verification end
		{
			// When staging follows, the dialog stays busy and its buttons stay disabled until
			// staging ends.
			if (!m_bStage)
			{
				setResultsInfoToFront();
				stopThread();
				m_oDialog.EnableButtons(true);
			}
			if (OiscuDebug.s_debug)
				OiscuDebug.print("VERIFICATION finished time  : " + System.currentTimeMillis());
			break;
		}
		case 80 :
		{
			setResultsInfoToFront();
			stopThread();
			m_oDialog.EnableButtons(true);
			break;
		}
		case 90 :
		{
			setSucceededToPending();
			break;
		}
		case 100 :	// component staging start
		{
			m_oDialog.setStageTab(oComponent);
			setCurrentComponent(oComponent);
			setMessageDisplayArea(oComponent,1);
			// Staging finds the status index by lookup rather than by the verification counter.
			index  = m_oComponents.indexOf(oComponent);
			OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sInProgress, index);
			break;
		}
		case 110 :	// component staging end
		{
			setCurrentComponent(oComponent);
			index = m_oComponents.indexOf(oComponent);

			if(evt.getStatus())
				OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sSucceeded, index);
			else
				OisusCompStatusInfo.setStatus(OisusCompStatusInfo.m_sFailed, index);
			break;
		}
		case 160 :	// staging end
		{
			int nerrors = evt.getNumErrors();
			int nWarnings = evt.getNumWarnings();
			m_oComponents.size();
			displayVerifyStageSummary(nerrors, nWarnings, STAGE);
			setResultsInfoToFront();
			stopThread();
			m_oDialog.EnableButtons(true);

			if (OiscuDebug.s_debug)
				OiscuDebug.print("STAGE end time  : " + System.currentTimeMillis());

			break;
		}
		case 170 :
		{
			setResultsInfoToFront();
			stopThread();
			m_oDialog.EnableButtons(true);
			break;
		}

		default:
			if (OiscuDebug.s_debug)
				OiscuDebug.print("Unhandled event " + evtID + " in OisuaDisplayThread");
			break;
		}
	}
}
