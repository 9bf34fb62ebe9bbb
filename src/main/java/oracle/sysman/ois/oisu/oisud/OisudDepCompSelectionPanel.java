/*
 * Builds the panel for choosing the dependee components of one dependency rule. The panel has a
 * label on top, a shuttle in the centre and New, Open and Import buttons below. Each button asks
 * the component manager for components and passes the results to the shuttle. Open and Import
 * first skip patch sets and null results, then ask the current component's dependencies whether
 * the current rule accepts each one. The rule is null until setObject or initPage sets it;
 * setValues then writes the shuttle's selection into that rule.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisudDepCompSelectionPanel extends EwtContainer 
	implements ActionListener
{
	int m_iWizardType;
	MultiLineLabel m_addCompsLabel;
    Frame m_parentFrame = null;
	OisudDepCompShuttle		m_shuttle;
	PushButton		m_btnNew;
	PushButton		m_btnOpen;
	PushButton		m_btnImport;
	private OisudDependencyWizard m_oWizard;

	OisuaComponentManager m_oComponentMgr;
    OiscsInstallComponent m_oCurComp = null;
	OiscuUniqueVector m_oComponents = null;
    String m_depRuleName = "";
	String m_sDepType = "";
	String m_compName = "";
    Vector m_oListeners;
	/**
	 * Action codes for callListeners; ADDED is also passed to the shuttle as the action when a
	 * component is added to its data source.
	 */
	public static final int ADDED = 0;
	public static final int DELETED = 1;
	OiscsDepRule m_depRule = null;
    /**
     * When true, setValues shows an error dialog and returns -1 on failure; when false, it ignores
     * the failure and returns 0.
     */
    public boolean m_wizard = true;

    /**
     * Calls itemAdded or itemDeleted on each registered listener in the order they were added,
     * passing the current component and rule; any other code calls nothing.
     */
    private void callListeners(int nAction) {
        if (m_oListeners == null)
            return;
        
        Enumeration e = m_oListeners.elements();
        while (e.hasMoreElements()) {
            OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
            switch (nAction) {
            case ADDED:
                l.itemAdded(m_oCurComp, m_depRule);
                break;
            case DELETED:
                l.itemDeleted(m_oCurComp, m_depRule);
                break;
            }
        }
    }
	/**
	 * The listener list is created on first use; adding the same listener twice makes it get
	 * called twice.
	 */
	public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
        if (m_oListeners == null)
            m_oListeners = new Vector();
        
        m_oListeners.addElement(l);
    }

    /**
     * Vector.removeElement drops only the first occurrence, so a listener added twice stays
     * registered once.
     */
    public void removePropertyChangeListener(OisuaPropertyChangeListener l) {
        if (m_oListeners == null)
            return;
        
        m_oListeners.removeElement(l);
    }
	public OisudDepCompSelectionPanel(Frame parentFrame, OisuaComponentManager cm,  
		OiscuUniqueVector oComponents, OiscsInstallComponent curComp, OisudDependencyWizard wiz, boolean wizard, 
            int wizType){
		
		m_parentFrame = parentFrame;
		m_oComponentMgr = cm;
		m_iWizardType = wizType;


		m_oComponents = oComponents;
		m_oCurComp = curComp;
        m_wizard = wizard;
		m_oWizard = wiz;


		setLayout(new BorderLayout(5, 5));

		// The shuttle starts with no rule; setObject or initPage gives it one later.
		m_shuttle = new OisudDepCompShuttle(m_parentFrame, oComponents, curComp, null, true);

		m_addCompsLabel = OisurUIWidgetFactory.getMultiLineLabel("S_DEPRULE_DEPENDEE_SHUTTLE");
		add("North", m_addCompsLabel);

		add("Center", m_shuttle);

		m_btnNew	= OisurUIWidgetFactory.getButton("S_DEP_WIZ_COMP_SEL_NEW");
		m_btnNew.addActionListener(this);
		
		m_btnOpen	= OisurUIWidgetFactory.getButton("S_DEP_WIZ_COMP_SEL_OPEN");
		m_btnOpen.addActionListener(this);

		m_btnImport	= OisurUIWidgetFactory.getButton("S_DEP_WIZ_COMP_SEL_IMPORT");
		m_btnImport.addActionListener(this);

		EwtContainer pButtons = new EwtContainer();
		pButtons.setLayout( new EqualRowLayout(5) );

		pButtons.add(m_btnNew);

		pButtons.add(m_btnOpen);

		pButtons.add(m_btnImport);

		add("South", pButtons);

		initControls();
	}
	private void initControls(){

	}
	/**
	 * o must be an OiscsInstallComponent, or the cast throws ClassCastException; the shuttle gets
	 * the same rule and component that this panel keeps.
	 */
	public void setObject(Object o, OiscsDepRule depRule, boolean wizard){
        m_oCurComp = (OiscsInstallComponent)o;
		m_depRule	= depRule;
        m_wizard = wizard;
		m_shuttle.setObject(depRule, m_oCurComp);
	}
	public void actionPerformed(ActionEvent e){
		if(e.getSource() == m_btnNew){
			// A new component is added and selected without the canAddComponentToRule check that
			// Open and Import use.
			OiscsInstallComponent comp = m_oComponentMgr.createNewComponent();
			if(comp != null){
				m_shuttle.addToComponentsDataSource(comp,ADDED, true);
					
			}
			m_shuttle.transferFocus();
		}
		else if(e.getSource() == m_btnOpen){
			OiscsInstallUnit comp = m_oComponentMgr.open();
			if(comp != null && !comp.isPatchSet())
			{
				OiscsDependencies deps = m_oCurComp.getDependencies();
				try {
					// If the rule refuses the component, this throws, an error is shown, and
					// nothing is added; the cast assumes any non-patch-set unit is a component.
					deps.canAddComponentToRule(m_depRule, (OiscsInstallComponent)comp);
					m_shuttle.addToComponentsDataSource(comp,ADDED, true);
				} catch (OiscuCannotAddException eA) {

					OisuaAppContainer.showErrorMessage(eA.getMessage());
				}
			}
			m_shuttle.transferFocus();
		}
		else if(e.getSource() == m_btnImport){
			Vector impComps = m_oComponentMgr.importComponent();
			int nComps = 0;
			if(impComps != null)
				nComps = impComps.size();
			//Finding the last component that is not a patch set
			int nLastCompPatch = 0;
			if(impComps != null && nComps >0){
				for(int i = nComps-1; i >= 0; i--){
					OiscsInstallUnit comp = (OiscsInstallUnit)impComps.elementAt(i);
					if(comp != null && !comp.isPatchSet())
					{
						nLastCompPatch = i;
						break;
					}
				}
				for(int i = 0; i < nComps; i++){
					OiscsInstallUnit comp = (OiscsInstallUnit)impComps.elementAt(i);
					if(comp != null && !comp.isPatchSet())
					{
						OiscsDependencies deps = m_oCurComp.getDependencies();
						try {
							deps.canAddComponentToRule(m_depRule, (OiscsInstallComponent)comp);

							// If the last non-patch-set component fails the check, no imported
							// component ends up selected.
							boolean bSelectComp = (i == nLastCompPatch) ? true  : false  ; 	
							m_shuttle.addToComponentsDataSource(comp,ADDED, bSelectComp);
						} catch (OiscuCannotAddException eA) {
							OisuaAppContainer.showErrorMessage(eA.getMessage());	
						}
					}
				}// end for
			}
			m_shuttle.transferFocus();
		}
		m_shuttle.requestFocus();
		requestFocus();
	}
	public int validateFields() {
       return 0;
	}


	public void setDepRuleName(String name){
		m_depRuleName =name;
	}
	public void setRuleTypeString(String name){
		m_sDepType =name;
	}
	
	/**
	 * Returns the first component in the full list whose name equals name, or null; the cast
	 * assumes every element is an OiscsInstallComponent.
	 */
	OiscsInstallComponent FindComponent(String name){
		OiscsInstallComponent comp = null;
		int compsize = m_oComponents.size();
		for(int i = 0; i< compsize; i++){
			comp = (OiscsInstallComponent)m_oComponents.elementAt(i);
			if (name.equals(comp.getName())){
				return comp;
			}
		}
		return null;
	}
	/**
	 * Returns 0 on success, or -1 after showing the error when the shuttle rejects the rule's new
	 * contents and m_wizard is true.
	 */
	public int setValues(){
        try {
            m_shuttle.setValues(m_depRule);
        }
        catch (OiscuCannotAddException e)
        {
            if (m_wizard) {
                OisuaAppContainer.showErrorMessage(e.getMessage());
                return(-1);
            }
        }
        catch (OiscuEnumException e)
        {
            if (m_wizard) {
                OisuaAppContainer.showErrorMessage(e.getMessage());
                return(-1);
            }
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            if (m_wizard) {
                OisuaAppContainer.showErrorMessage(e.getMessage());
                return(-1);
            }
        }
        return(0);
	}
	/**
	 * Depth-first search: true if comp names dependeeComponent directly, or if any dependee of any
	 * of its rules depends on it, directly or further down. Example: A depends on B and B on C;
	 * IsDependent(A, C) finds no direct C, resolves B, and IsDependent(B, C) returns true. A null
	 * comp, such as an unresolved ID, counts as not dependent.
	 */
	public boolean IsDependent(OiscsInstallComponent comp, OiscsInstallComponent dependeeComponent){
		if (comp == null) {
			return false;
		}
		OiscsDependencies dep = comp.getDependencies();
		// check if directly dependent
		if (dep.findDependeeComponent( dependeeComponent.getID()) == true) {
			return true;
		}
		
		int numRules = dep.getDepRulesSize();
		for (int i=0; i < numRules; i++) {
			OiscsDepRule depRule = dep.getDepRuleAt(i);
			int numDepComps = depRule.size();
			for (int j=0; j < numDepComps; j++) {
				OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
				OiscsInstallComponent oComp = getComponent(compId, depRule);
				// recursively check if any of the dependee is dependent on the dependeeComponent
				if (IsDependent(oComp, dependeeComponent) == true) {
					return true;
				}
			}
		}

		return false;

	}
    /**
     * Resolves the install ID to a platform-compatible component through OiscuHelper; depRule
     * plays no part.
     */
    OiscsInstallComponent getComponent(OiiiCompInstallID compId, OiscsDepRule depRule) {
        //Get the platform compatible component with given InstallId;
        //depRule is not used
	
        return OiscuHelper.getPlatformCompatibleComponent(compId);
    }
	/**
	 * Clears the current rule and resets the shuttle's data with no rule.
	 */
	void initPage() {
		m_depRule = null;
		m_shuttle.initData(m_depRule);
	}
}
