/*
 * Presents a panel for choosing an install component's home type and writes that choice into the
 * component's four home flags. The choices are an Oracle home (single or multiple), an APPLTOP
 * home, or no Oracle home. createPage builds two checkbox groups from the component's current
 * flags, itemStateChanged keeps the top-level choice and the Oracle-home sub-choice consistent
 * while the user clicks, and setValues commits the selection. Outside wizard mode, setValues also
 * checks whether the variables tied to the old home can be deleted, asks for confirmation, deletes
 * the old home variable, and rebuilds the page when the change is refused. After a commit the
 * component's installer variables are updated and the open-component table is re-keyed under the
 * component's new ID.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisui.OisuiVarValidation;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

/**
 * Detail panel that listens to every checkbox it creates. A component must be set through the
 * constructor or setObject before setValues runs, since setValues dereferences it without a null
 * check.
 */
public class OisucCompMOHOption extends OisurDetailPanel implements ItemListener
{

	private static final int _MESSAGE_LEFT_BORDER = 5;
	private static final int _MESSAGE_BOTTOM_BORDER = 2;
	private static final int _MESSAGE_EDIT_DELTA = 2;

	/**
	 * Component whose getSingleOH, getMOH, getApplTopH and getNoOH flags are read when the
	 * checkboxes are built and written when setValues commits; null gives the defaults for a new
	 * component.
	 */
	private OiscsInstallComponent m_oComponent;
	/**
	 * Owner frame for every confirmation and error alerter this panel opens.
	 */
	private Frame m_oFrame;

	/**
	 * Group for the three top-level choices, read through getSelectedCheckbox in setValues and
	 * getStatus.
	 */
	private LWCheckboxGroup m_oCheckBoxGroup;
	/**
	 * Group for the single/multiple sub-choice, which only matters while the top-level Oracle-home
	 * box is selected.
	 */
	private LWCheckboxGroup m_oCheckBoxGroupOH;
	/**
	 * Top-level boxes by index: 0 Oracle home, 1 APPLTOP home, 2 non-Oracle home. The slots are
	 * refilled with new objects on each createPage.
	 */
	private checkBox []m_oCheckBoxex = new checkBox[3];
	/**
	 * Sub-choice boxes by index: 0 single Oracle home, 1 multiple Oracle home.
	 */
	private checkBox []m_oCheckBoxesOH = new checkBox[2];

	/**
	 * Holds the three top-level boxes and the indented sub-choices; enableControls switches it
	 * together with the boxes.
	 */
	private EwtContainer mohpanel;	
	private EwtContainer contain;
	private OisuiVarValidation m_oVarCalcPanel;
	private OisuiVarValidation m_oVarValidPanel;
	/**
	 * When true, setValues only writes the flags and skips the dependency checks, dialogs,
	 * variable deletion and tree refresh.
	 */
	private boolean m_bInWizard;
	/**
	 * Open components keyed by component ID; setValues moves the entry to the new ID, because
	 * changing the home flags can change the ID.
	 */
	protected Hashtable m_oOpenComps = null;

	/**
	 * The page is built here, so the component and wizard flag are stored first for initCheckBoxex
	 * to read.
	 */
	public OisucCompMOHOption (Frame f, OiscsInstallComponent comp, boolean bInWizard)
	{
		m_oFrame = f;
		m_oComponent = comp;
		m_bInWizard = bInWizard;
		createPage ();
	}

	public OisucCompMOHOption (Frame f, OiscsInstallComponent comp)
	{
		this(f,comp,false);
	}

	/**
	 * With no component the page shows new-component defaults: Oracle home with multiple Oracle
	 * homes selected.
	 */
	public OisucCompMOHOption (Frame f)
	{
		this (f, null, false);
	}

	/**
	 * Creates the five checkboxes with initial states taken from the component, or fixed defaults
	 * when there is none. The top-level Oracle-home box is checked when either single or multiple
	 * is set; e.g. getMOH true gives box 0 and sub-box 1 checked and the other three unchecked.
	 */
	private void initCheckBoxex()
	{
		
		// Labels come from the UI resource bundle by key.
		String sOracle = OisruUIResourceLoader.getString("S_ORACLE_HOME");
		String sSingleOracle = OisruUIResourceLoader.getString("S_COMP_SINGLE_ORACLE_HOME");
		String sMultipleOracle = OisruUIResourceLoader.getString("S_COMP_MULTIPLE_ORACLE_HOME");
		String sNonOracle = OisruUIResourceLoader.getString("S_COMP_NON_ORACLE_HOME");
		String sApplTop = OisruUIResourceLoader.getString("S_APPL_TOP_HOME");
		
		if (m_oComponent != null)
		{
			// A component with none of the four flags set is changed on the spot to single Oracle
			// home, before any commit, so it opens as Oracle home / single.
			if(!m_oComponent.getSingleOH() && !m_oComponent.getMOH() && !m_oComponent.getNoOH() && !m_oComponent.getApplTopH())
				m_oComponent.setSingleOH(true);
			
			m_oCheckBoxex[0] = new checkBox(sOracle, m_oCheckBoxGroup, m_oComponent.getSingleOH() || m_oComponent.getMOH());
			m_oCheckBoxex[1] = new checkBox(sApplTop, m_oCheckBoxGroup, m_oComponent.getApplTopH());
			m_oCheckBoxex[2] = new checkBox(sNonOracle, m_oCheckBoxGroup, m_oComponent.getNoOH());
			m_oCheckBoxesOH[0] = new checkBox(sSingleOracle, m_oCheckBoxGroupOH, m_oComponent.getSingleOH());
			m_oCheckBoxesOH[1] = new checkBox(sMultipleOracle, m_oCheckBoxGroupOH, m_oComponent.getMOH());
		}
		else //for new component
		{
			m_oCheckBoxex[0] = new checkBox(sOracle, m_oCheckBoxGroup, true);
			m_oCheckBoxex[1] = new checkBox(sApplTop, m_oCheckBoxGroup,false);
			m_oCheckBoxex[2] = new checkBox(sNonOracle, m_oCheckBoxGroup, false);
			m_oCheckBoxesOH[0] = new checkBox(sSingleOracle, m_oCheckBoxGroupOH, false);
			m_oCheckBoxesOH[1] = new checkBox(sMultipleOracle, m_oCheckBoxGroupOH, true);
		}
	}

	/**
	 * Imported components are always disabled, whatever bEnable says. mohpanel must already exist,
	 * so createPage has to have run first.
	 */
	public void enableControls(boolean bEnable)
	{
		if(m_oComponent != null && m_oComponent.isImported())
			bEnable = false;
		this.m_oCheckBoxex[0].setEnabled(bEnable);
		this.m_oCheckBoxex[1].setEnabled(bEnable);
		this.m_oCheckBoxex[2].setEnabled(bEnable);
		this.m_oCheckBoxesOH[0].setEnabled(bEnable);
		this.m_oCheckBoxesOH[1].setEnabled(bEnable);
		mohpanel.setEnabled(bEnable);
	}
	
	/**
	 * Builds the whole widget tree. Each call creates new groups and new checkbox objects, so
	 * references to earlier boxes, such as a selection read before a rebuild, no longer match the
	 * arrays. Callers that rebuild call removeAll first so the old tree is dropped, then call
	 * validate and repaint.
	 */
	public void createPage()
	{
		setLayout (new BorderLayout ());
		
		EwtContainer contain = new EwtContainer ();
		contain.setLayout(new BorderLayout ());
		
		mohpanel = new EwtContainer();
		mohpanel.setLayout(new BorderLayout (0,0));

		// The groups must exist before initCheckBoxex, which passes them to each checkbox
		// constructor.
		m_oCheckBoxGroup = new LWCheckboxGroup();
		m_oCheckBoxGroupOH = new LWCheckboxGroup();
		
		initCheckBoxex();

		// Listeners are attached after the boxes get their initial states, so building the page
		// does not run itemStateChanged.
		m_oCheckBoxex[0].addItemListener(this);
		m_oCheckBoxex[1].addItemListener(this);
		m_oCheckBoxex[2].addItemListener(this);
		
		m_oCheckBoxesOH[0].addItemListener(this);
		m_oCheckBoxesOH[1].addItemListener(this);
	
		// A blank label in the West slot indents each sub-choice under the Oracle-home box. The
		// BorderLayout gaps of 20 and 5 space it horizontally and vertically.
		EwtContainer EmptyContainer = new EwtContainer ();
		EmptyContainer.setLayout(new BorderLayout ());
		EmptyContainer.add((new LWLabel("    ")));
		
		EwtContainer SOH_Option = new EwtContainer ();
		SOH_Option.setLayout(new BorderLayout (20,5));
		SOH_Option.add("West", EmptyContainer);
		SOH_Option.add("Center", m_oCheckBoxesOH[0]);
		
		EwtContainer EmptyContainer1 = new EwtContainer ();
		EmptyContainer1.setLayout(new BorderLayout ());
		EmptyContainer1.add((new LWLabel("    ")));
		
		EwtContainer MOH_Option = new EwtContainer ();
		MOH_Option.setLayout(new BorderLayout (20,5));
		MOH_Option.add("West", EmptyContainer1);
		MOH_Option.add("Center", m_oCheckBoxesOH[1]);
		
		// Single sits above multiple, and both sit under the Oracle-home box in OH_panel.
		EwtContainer OH_Options = new EwtContainer ();
		OH_Options.setLayout(new BorderLayout (0,0));
		OH_Options.add("North",SOH_Option);
		OH_Options.add("South",MOH_Option);
		
		EwtContainer OH_panel = new EwtContainer ();
		OH_panel.setLayout(new BorderLayout (0,0));
		OH_panel.add("North", m_oCheckBoxex[0]);
		OH_panel.add("South", OH_Options);
		
		// Vertical order: Oracle home with its sub-choices, then APPLTOP, then non-Oracle home.
		mohpanel.add("North", OH_panel);
		mohpanel.add("Center", m_oCheckBoxex[1]);
		mohpanel.add("South", m_oCheckBoxex[2]);
	
		// Word-wrapped description text placed above the choices.
		MultiLineLabel multi = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_COMP_ORACLE_HOME_DESCRIPTION"));
		contain.add("North",multi);
		contain.add("Center",mohpanel);
        // Only the North slot of this panel is used, so the choices keep their preferred height at
        // the top.
        add("North", contain);		
	}

	/**
	 * Keeps the two levels consistent on each selection and ignores deselection events. Only
	 * checkbox states and enablement change here; the component's flags change only in setValues.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)  
		{  
           
			// Picking a sub-choice forces the Oracle-home box on, clears the other sub-choice, and
			// clears APPLTOP and non-Oracle home.
			if (e.getSource() == m_oCheckBoxesOH[0])
			{   
				m_oCheckBoxesOH[0].setState(true);
				m_oCheckBoxex[0].setState(true);
				m_oCheckBoxesOH[1].setState(false);
				m_oCheckBoxex[1].setState(false);
				m_oCheckBoxex[2].setState(false);
				
				
			}
			else if (e.getSource() == m_oCheckBoxesOH[1])
			{
				m_oCheckBoxesOH[0].setState(false);
				m_oCheckBoxesOH[1].setState(true);
				m_oCheckBoxex[0].setState(true);
				m_oCheckBoxex[1].setState(false);
				m_oCheckBoxex[2].setState(false);				
				
			}
			else if (e.getSource() == m_oCheckBoxex[0])
			{
				m_oCheckBoxesOH[0].setState(false);
				m_oCheckBoxesOH[1].setState(true);
				m_oCheckBoxex[0].setState(true);
				m_oCheckBoxex[1].setState(false);
				m_oCheckBoxex[2].setState(false);
				m_oCheckBoxesOH[0].setEnabled(true);
				m_oCheckBoxesOH[1].setEnabled(true);
			}
			else if (e.getSource() == m_oCheckBoxex[1])
			{
				m_oCheckBoxex[0].setState(false);
				m_oCheckBoxesOH[0].setState(false);
				m_oCheckBoxesOH[1].setState(false);
				m_oCheckBoxex[1].setState(true);
				m_oCheckBoxex[2].setState(false);
				m_oCheckBoxesOH[0].setEnabled(false);
				m_oCheckBoxesOH[1].setEnabled(false);
			}
			else if (e.getSource() == m_oCheckBoxex[2])
			{
				m_oCheckBoxex[2].setState(true);
				m_oCheckBoxex[0].setState(false);
				m_oCheckBoxex[1].setState(false);
				m_oCheckBoxesOH[0].setState(false);
				m_oCheckBoxesOH[1].setState(false);
				m_oCheckBoxesOH[0].setEnabled(false);
				m_oCheckBoxesOH[1].setEnabled(false);
			}
		}
	}

	/**
	 * Commits the checkbox selection into the component's home flags and returns 0 on each path.
	 * Imported components are left untouched. The four flags are captured first so later branches
	 * can tell which conversion is taking place; e.g. isAppltopSet true with the Oracle-home box
	 * now selected means APPLTOP is becoming an Oracle home.
	 */
	public int setValues()
	{
		if (m_oComponent.isImported())
			return 0;

		OiiiCompInstallID oNewCompID = null;
		OiiiCompInstallID oCompIDBeforeChange = m_oComponent.getID();
		int iRetVal = 0;
		
		OiscsIdentifierManager idenMgr = m_oComponent.getIdentifierManager();
		boolean isSOHSet =  m_oComponent.getSingleOH();
		boolean isMOHSet =  m_oComponent.getMOH();
		boolean isAppltopSet =  m_oComponent.getApplTopH();
		boolean isNoOHSet =  m_oComponent.getNoOH();
	
		
		// Both selections are read once here. A rebuild inside a branch replaces the checkboxes,
		// but these locals keep the old objects.
		oracle.sysman.ois.oisu.oisuc.OisucCompMOHOption.checkBox cbSelected = (oracle.sysman.ois.oisu.oisuc.OisucCompMOHOption.checkBox) m_oCheckBoxGroup.getSelectedCheckbox();
		oracle.sysman.ois.oisu.oisuc.OisucCompMOHOption.checkBox cbSelected1 = (oracle.sysman.ois.oisu.oisuc.OisucCompMOHOption.checkBox) m_oCheckBoxGroupOH.getSelectedCheckbox();
		
		if(cbSelected != null)
		{
			// Oracle-home branch: the flags follow the sub-choice, and addOracleHome runs for
			// either single or multiple before any conversion check. If neither sub-box is
			// selected, the flags stay as they were.
			if (cbSelected == m_oCheckBoxex[0])
			{
				m_oCheckBoxesOH[0].setEnabled(true);
				m_oCheckBoxesOH[1].setEnabled(true);

				if(cbSelected1 == m_oCheckBoxesOH[0])
				{
					m_oComponent.setSingleOH(true);
					m_oComponent.setMOH(false);
					m_oComponent.setNoOH(false);
					m_oComponent.setApplTopH(false);	
					idenMgr.addOracleHome(); 
				}
				else if(cbSelected1 == m_oCheckBoxesOH[1])
				{
					m_oComponent.setSingleOH(false);
					m_oComponent.setMOH(true);
					m_oComponent.setNoOH(false);
					m_oComponent.setApplTopH(false);
					idenMgr.addOracleHome(); 
				}

				// Conversion handling runs only outside the wizard, and only when a sub-choice is
				// selected.
				if((cbSelected1 == m_oCheckBoxesOH[0] || cbSelected1 == m_oCheckBoxesOH[1]) && !m_bInWizard)
				{			
//					 changed MOH to Single OH
					if(isMOHSet && cbSelected1 == m_oCheckBoxesOH[0])
					{
						m_oComponent.setSingleOH(true);
						m_oComponent.setMOH(false);
						m_oComponent.setNoOH(false);
						m_oComponent.setApplTopH(false);
					}	
									
					// APPLTOP to Oracle home: the APPLTOP and APPLTOP_NAME variables must both be
					// deletable before APPLTOP is removed.
					if(isAppltopSet)
					{
						m_oCheckBoxesOH[0].setEnabled(false);
						m_oCheckBoxesOH[1].setEnabled(false);
						OiscsVariable oVar = idenMgr.getInstallerVariable("APPLTOP");
						OiscsIdentifier iden = oVar;
						
						// PROD_HOME's calculation and validation texts are saved, then blanked,
						// and its methods are replaced by empty flows while the checks and
						// deletion run. The saved texts are put back afterwards.
						OiscsVariable oProdHome = null;
						oProdHome = idenMgr.getInstallerVariable("PROD_HOME");
						String strErrormsg = "";
						String sProdHomeCalcText = "";
						String sProdHomeValidationText = "";
						if (oProdHome != null)
						{
							sProdHomeCalcText = oProdHome.getCalculationText();
							sProdHomeValidationText = oProdHome.getValidationText();
							oProdHome.setCalculationText(new String(""));
							oProdHome.setValidationText(new String (""));
							oProdHome.setCalcMethod(new OiscuFlow(), null);
							oProdHome.setValidationMethod(new OiscuFlow(), null);
						}

						String strError = new String();

						String vars[] = 
						{
							"APPLTOP", "APPLTOP_NAME" 
						};

						// canDelete reports blockers by throwing. Every error from every listed
						// variable is appended, one per line, into one message; absent variables
						// are skipped.
						for (int i=0;i<vars.length; i++)
						{
							OiscsVariable oApplTopDependentVar = idenMgr.getInstallerVariable(vars[i]);
							if (oApplTopDependentVar != null)
							{
								try
								{
									oApplTopDependentVar.canDelete();
								}
								catch (OiscuCantModifyObjectExcpn exp)
								{
									Vector v_Error = exp.getErrors();
									int iSize = v_Error.size();
									for (int j = 0; j < iSize; j++)
									{
										OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(j);
										strError += oei.getError() + "\n";
									}
								}
							}
						}

						// Any collected error cancels the change: the flags go back to APPLTOP and
						// the page is rebuilt from them, which re-selects APPLTOP.
						if ( (strError != null) && (!strError.trim().equals("")) )
						{
							Object[] args =	{ strError	};
							String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_DELETE_ATOP"), args);
							OisuaAppContainer.showErrorMessage(msg);
							m_oComponent.setSingleOH(false);
							m_oComponent.setMOH(false);
							m_oComponent.setNoOH(false);
							m_oComponent.setApplTopH(true);
							m_oCheckBoxesOH[0].setEnabled(false);
							m_oCheckBoxesOH[1].setEnabled(false);
							removeAll ();
							createPage ();
							validate ();
							repaint();
						}
						else
						{
							try
							{
								// Without an APPLTOP variable nothing is deleted and no dialog
								// appears, so the Oracle-home flags set above stand.
								if (oVar != null)
								{
									OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
									oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_APPLTOP_HOME_ARE_YOU_SURE_QUERY"), OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 3);
									int iAlertStatus = oAlert.getAlertStatus();
									// 1: confirmed, 2: declined
									switch (iAlertStatus)
									{
										// Confirmed: the flags are set again from the sub-choice
										// and both sub-boxes are enabled.
										case 1:
											{
												if (cbSelected == m_oCheckBoxex[0])
												{// ORACLE_HOME
													if(cbSelected1 == m_oCheckBoxesOH[0])
													{
														m_oCheckBoxesOH[0].setEnabled(true);
														m_oCheckBoxesOH[1].setEnabled(true);
														m_oComponent.setSingleOH(true);
														m_oComponent.setMOH(false);
														m_oComponent.setNoOH(false);
														m_oComponent.setApplTopH(false);
													}
													else if(cbSelected1 == m_oCheckBoxesOH[1])
													{
														m_oCheckBoxesOH[0].setEnabled(true);
														m_oCheckBoxesOH[1].setEnabled(true);
														m_oComponent.setSingleOH(false);
														m_oComponent.setMOH(true);
														m_oComponent.setNoOH(false);
														m_oComponent.setApplTopH(false);
													}			
												}
											}
											break;
										// Declined: the page is rebuilt from flags already
										// switched to Oracle home, so the flags and checkbox
										// states are then forced back to APPLTOP explicitly.
										case 2:
											{
												removeAll ();
												createPage ();
												validate ();
												repaint();
												m_oComponent.setSingleOH(false);
												m_oComponent.setMOH(false);
												m_oComponent.setNoOH(false);
												m_oComponent.setApplTopH(true);
												m_oCheckBoxex[0].setState(false);
												m_oCheckBoxesOH[0].setState(false);
												m_oCheckBoxesOH[1].setState(false);
												m_oCheckBoxex[1].setState(true);
												m_oCheckBoxex[2].setState(false);
												m_oCheckBoxesOH[0].setEnabled(false);
												m_oCheckBoxesOH[1].setEnabled(false);
											}
											break;
									}
									oAlert.dispose();
									// The variable is deleted for every status other than
									// declined.
									if (iAlertStatus != 2)
										oVar.delete();
									if (oProdHome != null)
									{
										oProdHome.setCalculationText(sProdHomeCalcText);
										oProdHome.setValidationText(sProdHomeValidationText);
									}
								}
							}
							catch (OiscuCantModifyObjectExcpn exp)
							{
								Vector v_Error = exp.getErrors();
								strError = new String();
								int iSize = v_Error.size();
								for (int i = 0; i < iSize; i++)
								{
									OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(i);
									strError += oei.getError() + "\n";
								}

								Object[] args =	{ strError	};
								String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_DELETE_ATOP"), args);
								OisuaAppContainer.showErrorMessage(msg);
								m_oComponent.setSingleOH(false);
								m_oComponent.setMOH(false);
								m_oComponent.setNoOH(false);
								m_oComponent.setApplTopH(true);
								m_oCheckBoxesOH[0].setEnabled(false);
								m_oCheckBoxesOH[1].setEnabled(false);
								removeAll ();
								createPage ();
								validate ();
								repaint();
									
							}
						}
						// Restores PROD_HOME's texts also on paths where the inner restore did not
						// run, such as the error paths and a missing APPLTOP variable.
						if (oProdHome != null)
						{
							oProdHome.setCalculationText(sProdHomeCalcText);
							oProdHome.setValidationText(sProdHomeValidationText);
						}
					}
					
					// Non-Oracle home to Oracle home only asks for confirmation and deletes
					// nothing. Declining rebuilds the page and then forces the flags and states
					// back to non-Oracle home.
					if(isNoOHSet)
					{
						OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
						oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NOH_TO_OH_REFERENCE"), OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 3);
						int iAlertStatus = oAlert.getAlertStatus();
						switch (iAlertStatus)
						{
							case 1:
								{
									m_oCheckBoxesOH[0].setEnabled(true);
									m_oCheckBoxesOH[1].setEnabled(true);				
								}
								break;
							case 2:
								{
									removeAll ();
									createPage ();
									validate ();
									repaint();	
									m_oComponent.setSingleOH(false);
									m_oComponent.setMOH(false);
									m_oComponent.setApplTopH(false);
									m_oComponent.setNoOH(true);
									m_oCheckBoxex[0].setState(false);
									m_oCheckBoxesOH[0].setState(false);
									m_oCheckBoxesOH[1].setState(false);
									m_oCheckBoxex[1].setState(false);
									m_oCheckBoxex[2].setState(true);
									m_oCheckBoxesOH[0].setEnabled(false);
									m_oCheckBoxesOH[1].setEnabled(false);							
								
								}
								break;
						}
						oAlert.dispose();
					}
				}
			}	
			
			// Non-Oracle-home branch: the flags are written first, so any later restore on refusal
			// relies on the snapshots taken at the start.
			if (cbSelected == m_oCheckBoxex[2])
			{ /*Non-Oracle Home selected*/	
				m_oComponent.setSingleOH(false);
				m_oComponent.setMOH(false);
				m_oComponent.setNoOH(true);
				m_oComponent.setApplTopH(false);
				if(!m_bInWizard)
				{
					// Oracle home to non-Oracle home: ORACLE_HOME and its four companion variables
					// must all be deletable.
					if(isSOHSet || isMOHSet )
					{
						OiscsVariable oVar = idenMgr.getInstallerVariable("ORACLE_HOME");
						OiscsIdentifier iden = oVar;
						
						OiscsVariable oProdHome = null;
						oProdHome = idenMgr.getInstallerVariable("PROD_HOME");
						String strErrormsg = "";
						String sProdHomeCalcText = "";
						String sProdHomeValidationText = "";
						if (oProdHome != null)
						{
							sProdHomeCalcText = oProdHome.getCalculationText();
							sProdHomeValidationText = oProdHome.getValidationText();
							oProdHome.setCalculationText(new String(""));
							oProdHome.setValidationText(new String (""));
							oProdHome.setCalcMethod(new OiscuFlow(), null);
							oProdHome.setValidationMethod(new OiscuFlow(), null);
						}

						// Check for ORACLE_HOME dependencies
						String strError = new String();

						String vars[] = 
						{
							"ORACLE_HOME", "ORACLE_HOME_FOLDER", "ORACLE_HOME_KEY", "ORACLE_HOME_NAME", "ORACLE_HOME_SERVICE" 
						};

						for (int i=0;i<vars.length; i++)
						{
							OiscsVariable oOracleHomeDependentVar = idenMgr.getInstallerVariable(vars[i]);
							if (oOracleHomeDependentVar != null)
							{
								try
								{
									oOracleHomeDependentVar.canDelete();
								}
								catch (OiscuCantModifyObjectExcpn exp)
								{
									Vector v_Error = exp.getErrors();
									int iSize = v_Error.size();
									for (int j = 0; j < iSize; j++)
									{
										OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(j);
										strError += oei.getError() + "\n";
									}
								}
							}
						}

						// On errors, the single or multiple flag is restored from the snapshot and
						// the page is rebuilt to match.
						if ( (strError != null) && (!strError.trim().equals("")) )
						{
							Object[] args =	{ strError	};
							String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_DELETE_OH"), args);
							OisuaAppContainer.showErrorMessage(msg);
							if(isSOHSet)
							{
								m_oComponent.setSingleOH(true);
								m_oComponent.setMOH(false);
								m_oComponent.setNoOH(false);
								m_oComponent.setApplTopH(false);
							}
							if(isMOHSet)
							{
								m_oComponent.setSingleOH(false);
								m_oComponent.setMOH(true);
								m_oComponent.setNoOH(false);
								m_oComponent.setApplTopH(false);
							}														
							removeAll ();
							createPage ();
							validate ();
							repaint();
						}
						else
						{
							try
							{
								if (oVar != null)
								{
									OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
									oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ORACLE_HOME_ARE_YOU_SURE_QUERY"), OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 3);
									int iAlertStatus = oAlert.getAlertStatus();
									switch (iAlertStatus)
									{
										// Confirmed: the flags stay non-Oracle home and
										// ORACLE_HOME is deleted below.
										case 1:
											{
												m_oComponent.setSingleOH(false);
												m_oComponent.setMOH(false);
												m_oComponent.setNoOH(true);
												m_oComponent.setApplTopH(false);

											}
											break;
										// Declined: after the rebuild, the flags and checkbox
										// states are forced back to whichever Oracle-home kind was
										// set before.
										case 2:
											{
												removeAll ();
												createPage ();
												validate ();
												repaint();
												if(isSOHSet)
												{
													m_oComponent.setSingleOH(true);
													m_oComponent.setMOH(false);
													m_oComponent.setNoOH(false);
													m_oComponent.setApplTopH(false);
													m_oCheckBoxex[0].setState(true);
													m_oCheckBoxesOH[0].setState(true);
													m_oCheckBoxesOH[1].setState(false);
													m_oCheckBoxex[1].setState(false);
													m_oCheckBoxex[2].setState(false);	
													m_oCheckBoxesOH[0].setEnabled(true);
													m_oCheckBoxesOH[1].setEnabled(true);																								
												}
											    if(isMOHSet)
												{
													m_oComponent.setSingleOH(false);
													m_oComponent.setMOH(true);
													m_oComponent.setNoOH(false);
													m_oComponent.setApplTopH(false);
													m_oCheckBoxex[0].setState(true);
													m_oCheckBoxesOH[0].setState(false);
													m_oCheckBoxesOH[1].setState(true);
													m_oCheckBoxex[1].setState(false);
													m_oCheckBoxex[2].setState(false);	
													m_oCheckBoxesOH[0].setEnabled(true);
													m_oCheckBoxesOH[1].setEnabled(true);												
												}
											}
											break;
									}
									oAlert.dispose();
									if (iAlertStatus != 2)
										oVar.delete();
									if (oProdHome != null)
									{
										oProdHome.setCalculationText(sProdHomeCalcText);
										oProdHome.setValidationText(sProdHomeValidationText);
									}
								}
							}
							catch (OiscuCantModifyObjectExcpn exp)
							{
								// Errors are appended to strError, which is empty here because the
								// earlier canDelete checks found none.
								Vector v_Error = exp.getErrors();
								int iSize = v_Error.size();
								for (int i = 0; i < iSize; i++)
								{
									OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(i);
									strError += oei.getError() + "\n";
								}

								Object[] args =	{ strError	};
								String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_DELETE_OH"), args);
								OisuaAppContainer.showErrorMessage(msg);
								if(isSOHSet)
								{
									m_oComponent.setSingleOH(true);
									m_oComponent.setMOH(false);
									m_oComponent.setNoOH(false);
									m_oComponent.setApplTopH(false);
								}
								if(isMOHSet)
								{
									m_oComponent.setSingleOH(false);
									m_oComponent.setMOH(true);
									m_oComponent.setNoOH(false);
									m_oComponent.setApplTopH(false);
								}	
								removeAll ();
								createPage ();
								validate ();
								repaint();								
							}
						}
						if (oProdHome != null)
						{
							oProdHome.setCalculationText(sProdHomeCalcText);
							oProdHome.setValidationText(sProdHomeValidationText);
						}
					}
					// APPLTOP to non-Oracle home checks the APPLTOP variables and the Oracle-home
					// variables separately so that each group gets its own message. Errors in
					// either group keep the component as APPLTOP; on confirmation only the APPLTOP
					// variable is deleted.
					if(isAppltopSet)
					{
						m_oCheckBoxesOH[0].setEnabled(false);
						m_oCheckBoxesOH[1].setEnabled(false);
						OiscsVariable oVar = idenMgr.getInstallerVariable("APPLTOP");
						OiscsIdentifier iden = oVar;
						
						OiscsVariable oProdHome = null;
						oProdHome = idenMgr.getInstallerVariable("PROD_HOME");
						String strErrormsg = "";
						String sProdHomeCalcText = "";
						String sProdHomeValidationText = "";
						if (oProdHome != null)
						{
							sProdHomeCalcText = oProdHome.getCalculationText();
							sProdHomeValidationText = oProdHome.getValidationText();
							oProdHome.setCalculationText(new String(""));
							oProdHome.setValidationText(new String (""));
							oProdHome.setCalcMethod(new OiscuFlow(), null);
							oProdHome.setValidationMethod(new OiscuFlow(), null);
						}

						String strError = new String();
						String strApplTopErr = new String();

						String appltopVars[] = 
						{
							"APPLTOP", "APPLTOP_NAME" 
						};

						for (int i=0;i<appltopVars.length; i++)
						{
							OiscsVariable oApplTopDependentVar = idenMgr.getInstallerVariable(appltopVars[i]);
							if (oApplTopDependentVar != null)
							{
								try
								{
									oApplTopDependentVar.canDelete();
								}
								catch (OiscuCantModifyObjectExcpn exp)
								{
									Vector v_Error = exp.getErrors();
									int iSize = v_Error.size();
									for (int j = 0; j < iSize; j++)
									{
										OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(j);
										strApplTopErr += oei.getError() + "\n";
									}
								}
							}
						}

						String vars[] = 
						{
							"ORACLE_HOME", "ORACLE_HOME_FOLDER", "ORACLE_HOME_KEY", "ORACLE_HOME_NAME", "ORACLE_HOME_SERVICE" 
						};

						for (int i=0;i<vars.length; i++)
						{
							OiscsVariable oOracleHomeDependentVar = idenMgr.getInstallerVariable(vars[i]);
							if (oOracleHomeDependentVar != null)
							{
								try
								{
									oOracleHomeDependentVar.canDelete();
								}
								catch (OiscuCantModifyObjectExcpn exp)
								{
									Vector v_Error = exp.getErrors();
									int iSize = v_Error.size();
									for (int j = 0; j < iSize; j++)
									{
										OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(j);
										strError += oei.getError() + "\n";
									}
								}
							}
						}

						// The two messages are joined; e.g. errors only from Oracle-home variables
						// give a newline followed by the formatted S_CANT_DELETE_OH text.
						String errMsg = new String ();

						if ((strApplTopErr != null) && (!strApplTopErr.trim().equals("")))
						{
							Object[] args =	{ strApplTopErr	};
							errMsg += MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_CONVERT_ATOP_TO_NOH"), args);
						}

						if ((strError != null) && (!strError.trim().equals("")))
						{
							Object[] args =	{ strError	};
							errMsg += "\n" + MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_DELETE_OH"), args);
						}

						if ( (errMsg != null) && (!errMsg.trim().equals("")) )
						{
							OisuaAppContainer.showErrorMessage(errMsg);
							m_oComponent.setSingleOH(false);
							m_oComponent.setMOH(false);
							m_oComponent.setNoOH(false);
							m_oComponent.setApplTopH(true);
							removeAll ();
							createPage ();
							validate ();
							repaint();
						}
						else
						{
							try
							{
								if (oVar != null)
								{
									OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
									oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_APPL_TOP_TONOH_ARE_YOU_SURE_QUERY"), OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 3);
									int iAlertStatus = oAlert.getAlertStatus();
									switch (iAlertStatus)
									{
										case 1:
											{								
											
												m_oComponent.setSingleOH(false);
												m_oComponent.setMOH(false);
												m_oComponent.setApplTopH(false);
												m_oComponent.setNoOH(true);
											}
											break;
										case 2:
											{
												removeAll ();
												createPage ();
												validate ();
												repaint();
												m_oComponent.setSingleOH(false);
												m_oComponent.setMOH(false);
												m_oComponent.setApplTopH(true);
												m_oComponent.setNoOH(false);
												m_oCheckBoxex[0].setState(false);
												m_oCheckBoxesOH[0].setState(false);
												m_oCheckBoxesOH[1].setState(false);
												m_oCheckBoxex[1].setState(true);
												m_oCheckBoxex[2].setState(false);
												m_oCheckBoxesOH[0].setEnabled(false);
												m_oCheckBoxesOH[1].setEnabled(false);
											}
											break;
									}
									oAlert.dispose();
									if (iAlertStatus != 2)
										oVar.delete();
									if (oProdHome != null)
									{
										oProdHome.setCalculationText(sProdHomeCalcText);
										oProdHome.setValidationText(sProdHomeValidationText);
									}
								}
							}
							catch (OiscuCantModifyObjectExcpn exp)
							{
								// This exception's errors replace the earlier text, and the
								// message uses the APPLTOP-to-non-Oracle-home wording.
								Vector v_Error = exp.getErrors();
								strError = new String();
								int iSize = v_Error.size();
								for (int i = 0; i < iSize; i++)
								{
									OiscuErrorInformation oei = (OiscuErrorInformation)v_Error.elementAt(i);
									strError += oei.getError() + "\n";
								}

								Object[] args =	{ strError	};
								String msg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANT_CONVERT_ATOP_TO_NOH"), args);
								OisuaAppContainer.showErrorMessage(msg);
								m_oComponent.setSingleOH(false);
								m_oComponent.setMOH(false);
								m_oComponent.setNoOH(false);
								m_oComponent.setApplTopH(true);						
								removeAll ();
								createPage ();
								validate ();
								repaint();								
							}
						}
						if (oProdHome != null)
						{
							oProdHome.setCalculationText(sProdHomeCalcText);
							oProdHome.setValidationText(sProdHomeValidationText);
						}
					}
				}
			}
			else if(cbSelected == m_oCheckBoxex[1])
			{ /*AppTop selected*/	
				// APPLTOP branch: the flags are set to APPLTOP before any dialog, and no variable
				// is checked or deleted here.
				m_oComponent.setSingleOH(false);
				m_oComponent.setMOH(false);
				m_oComponent.setNoOH(false);
				m_oComponent.setApplTopH(true);
				m_oCheckBoxesOH[0].setEnabled(false);
				m_oCheckBoxesOH[1].setEnabled(false);
				if(!m_bInWizard)
				{
					m_oCheckBoxesOH[0].setEnabled(false);
					m_oCheckBoxesOH[1].setEnabled(false);	
					if(isSOHSet || isMOHSet)
					{
						// The warning handles only the declined status. Any other status keeps
						// APPLTOP; declining rebuilds the page and restores the previous single or
						// multiple flags and states.
						OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
						oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_OH_HOME_LOCATION_REFERNCE"), OisruUIResourceLoader.getString("S_WARNING"), 0, 3);
						int iAlertStatus = oAlert.getAlertStatus();
						switch (iAlertStatus)
						{
							case 2:
								{
									removeAll ();
									createPage ();
									validate ();
									repaint();
									if(isSOHSet)
									{
										m_oComponent.setSingleOH(true);
										m_oComponent.setMOH(false);
										m_oComponent.setNoOH(false);
										m_oComponent.setApplTopH(false);
										m_oCheckBoxex[0].setState(true);
										m_oCheckBoxesOH[0].setState(true);
										m_oCheckBoxesOH[1].setState(false);
										m_oCheckBoxex[1].setState(false);
										m_oCheckBoxex[2].setState(false);
										m_oCheckBoxesOH[0].setEnabled(true);
										m_oCheckBoxesOH[1].setEnabled(true);
									}
									if(isMOHSet)
									{
										m_oComponent.setSingleOH(false);
										m_oComponent.setMOH(true);
										m_oComponent.setNoOH(false);
										m_oComponent.setApplTopH(false);
										m_oCheckBoxex[0].setState(true);
										m_oCheckBoxesOH[0].setState(false);
										m_oCheckBoxesOH[1].setState(true);
										m_oCheckBoxex[1].setState(false);
										m_oCheckBoxex[2].setState(false);
										m_oCheckBoxesOH[0].setEnabled(true);
										m_oCheckBoxesOH[1].setEnabled(true);
									}													
								}
								break;		
						}
						oAlert.dispose();
					}
					// From non-Oracle home, declining the warning rebuilds the page and restores
					// the non-Oracle-home flags and states.
					if(isNoOHSet)
					{
						m_oCheckBoxesOH[0].setEnabled(false);
						m_oCheckBoxesOH[1].setEnabled(false);
						OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
						oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NOH_INVENTORY_LOCATION_REFERNCE"), OisruUIResourceLoader.getString("S_WARNING"), 0, 3);
						int iAlertStatus = oAlert.getAlertStatus();
						switch (iAlertStatus)
						{
							case 2:
								{
									removeAll ();
									createPage ();
									validate ();
									repaint();
									m_oComponent.setSingleOH(false);
									m_oComponent.setMOH(false);
									m_oComponent.setApplTopH(false);
									m_oComponent.setNoOH(true);
									m_oCheckBoxex[0].setState(false);
									m_oCheckBoxesOH[0].setState(false);
									m_oCheckBoxesOH[1].setState(false);
									m_oCheckBoxex[1].setState(false);
									m_oCheckBoxex[2].setState(true);
									m_oCheckBoxesOH[0].setEnabled(false);
									m_oCheckBoxesOH[1].setEnabled(false);
								}
								break;
						}
						oAlert.dispose();
					}		
				}
			} 			
			
			
			

			// Moves the table entry stored under the old ID to the ID computed from the new flags.
			// The old ID must be present, because Hashtable.put rejects a null value with
			// NullPointerException.
			if (m_oOpenComps != null && !m_oComponent.isImported())
			{ // Re-key the open component under its possibly changed ID
				OiscsInstallComponent oComp = (OiscsInstallComponent)m_oOpenComps.get(oCompIDBeforeChange);
				m_oOpenComps.remove(oCompIDBeforeChange);
				oNewCompID = m_oComponent.getID();
				m_oOpenComps.put(oNewCompID, oComp);

		   }
		
		}
				
		// Also runs when no top-level box is selected, so the installer variables are updated from
		// whatever the flags currently are.
		OiscsIdentifierManager oIdentifierMgr = m_oComponent.getIdentifierManager();
		try
		{
			//Need to update the installer Variables for this component	
			oIdentifierMgr.updateInstallerVariables(m_oComponent);

			if (!m_bInWizard)
			{
				OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
				oTreeMgr.refreshNodeForCurrCompIfExpanded("instVar");	
						
			}
		}
		catch (OiscuEnumException e1)
		{
			// Failures are printed only; the return value does not reflect them.
			e1.printStackTrace();
		}
		catch (OiscuCantModifyObjectExcpn e2)
		{
			e2.printStackTrace();
		}

		isSOHSet =  m_oComponent.getSingleOH();
		isMOHSet =  m_oComponent.getMOH();
		isAppltopSet =  m_oComponent.getApplTopH();
		isNoOHSet =  m_oComponent.getNoOH();
	
	return iRetVal;
		
	}

	//Returns the state of the checkboxes
	//true => AppTop
	//false => OracleHome/Non-OracleHome
	public boolean getStatus()
	{
		// Reads the live group rather than the component flags, so it reflects clicks not yet
		// committed by setValues.
		oracle.sysman.ois.oisu.oisuc.OisucCompMOHOption.checkBox cbSelected = (oracle.sysman.ois.oisu.oisuc.OisucCompMOHOption.checkBox) m_oCheckBoxGroup.getSelectedCheckbox();
		boolean flag = false;
	
		if(cbSelected != null)
		{
			if (cbSelected == m_oCheckBoxex[0])
			{
				flag = false; 
			}
			else if (cbSelected == m_oCheckBoxex[1])
			{
				flag = true;
			}
			else if (cbSelected == m_oCheckBoxex[2])
			{
				flag = false; 
			}	
		}
		return flag;
	}
	
	/**
	 * Turns the component into a non-Oracle home by deleting ORACLE_HOME and calling
	 * removeOracleHome. PROD_HOME is blanked during the deletion and restored in finally whether
	 * or not deletion succeeds. The flags become non-Oracle home when ORACLE_HOME is absent or
	 * deleted; on refusal an error alerter is shown and the page is rebuilt from the unchanged
	 * flags.
	 */
	private void makeNonOHComp()
	{
		OiscsIdentifierManager idenMgr = m_oComponent.getIdentifierManager();
		OiscsVariable oVar = idenMgr.getInstallerVariable("ORACLE_HOME");

		m_oCheckBoxesOH[0].setEnabled(false);
		m_oCheckBoxesOH[1].setEnabled(false);
		try
		{
			if (oVar != null)
			{
				OiscsVariable oProdHome = null;
				oProdHome = idenMgr.getInstallerVariable("PROD_HOME");
				String sProdHomeCalcText = "";
				String sProdHomeValidationText = "";
				if (oProdHome != null)
				{
					sProdHomeCalcText = oProdHome.getCalculationText();
					sProdHomeValidationText = oProdHome.getValidationText();
					oProdHome.setCalculationText(new String(""));
					oProdHome.setValidationText(new String (""));
					oProdHome.setCalcMethod(new OiscuFlow(), null);
					oProdHome.setValidationMethod(new OiscuFlow(), null);
				}
				try
				{
					// A throwing canDelete skips both delete and removeOracleHome.
					oVar.canDelete();
					oVar.delete();
					idenMgr.removeOracleHome();
				}
				finally
				{
					if (oProdHome != null)
					{
						oProdHome.setCalculationText(sProdHomeCalcText);
						oProdHome.setValidationText(sProdHomeValidationText);
					}
				}
			}
			m_oComponent.setSingleOH(false);
			m_oComponent.setMOH(false);
			m_oComponent.setNoOH(true);
			m_oComponent.setApplTopH(false);
		}
		catch (OiscuCantModifyObjectExcpn exp)
		{

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ORACLE_HOME_ALREADY_USED_MESSAGE"),
										  OisruUIResourceLoader.getString("S_REFERENCING_ERROR"),
										  0, 1);
			oAlert.dispose();
			removeAll ();
			createPage ();
			validate ();
			repaint();

		}
	}

	/**
	 * Switches the panel to another component and rebuilds the page from its flags. A null
	 * component returns early, leaving the old widgets but clearing m_oComponent. The
	 * open-component table is stored last and may be null, which turns off re-keying in setValues.
	 */
	public void setObject(OiscsInstallComponent o, Hashtable oOpenComponents)
	{
		m_oComponent = o;
		if (m_oComponent == null)
			return;

		removeAll ();
		createPage ();
		
		// The rebuilt boxes mirror the new component's flags. Non-Oracle home with a PROD_HOME
		// variable present triggers makeNonOHComp to remove the Oracle-home variable.
		if (m_oCheckBoxex[2].getState())
		{
			OiscsVariable var = m_oComponent.getIdentifierManager().getInstallerVariable("PROD_HOME");
			if(var != null)
				makeNonOHComp();
			
		}
		else if(m_oCheckBoxex[1].getState())
		{
			// APPLTOP has no sub-choice, so both sub-boxes are disabled.
			m_oCheckBoxesOH[0].setEnabled(false);
			m_oCheckBoxesOH[1].setEnabled(false);
		}
		
		// Needed after every rebuild, since createPage does not disable any box itself.
		if(m_oComponent != null && m_oComponent.isImported())
			enableControls(false);
		m_oOpenComps = oOpenComponents;
	}
	
	public void setObject(OiscsInstallComponent o)
	{
		setObject (o, null);
	}

	/**
	 * Re-applies the component's flags to four boxes. The top-level Oracle-home box is not set
	 * here.
	 */
	public void initPage()
	{
		if(m_oComponent != null)
		{
			this.m_oCheckBoxesOH[0].setState(m_oComponent.getSingleOH());
			this.m_oCheckBoxesOH[1].setState(m_oComponent.getMOH());
			this.m_oCheckBoxex[1].setState(m_oComponent.getApplTopH());
			this.m_oCheckBoxex[2].setState(m_oComponent.getNoOH());
		}
	}


	/**
	 * Checkbox type used for all five boxes; the casts in setValues and getStatus rely on the
	 * groups holding only these. It adds a consume flag, false by default, with a getter and a
	 * setter.
	 */
	private class checkBox extends LWCheckbox
	{
		private boolean m_bConsume = false;

		public checkBox(String sLabel, LWCheckboxGroup group, boolean state)
		{
			super(sLabel, group, state);
		}
		public boolean getConsume()
		{
			return m_bConsume;
		}
		public void setConsume(boolean flag)
		{
			m_bConsume = flag;
		}
   	}
}
