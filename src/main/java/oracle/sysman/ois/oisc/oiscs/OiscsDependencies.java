package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDepRuleComp;
import oracle.sysman.oii.oiis.OiisDepRuleProperty;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscq.OiscqDepCompProperties;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuInconsistentStateException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchPropertyException;
import oracle.sysman.ois.oisc.oiscu.OiscuPathConverter;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Holds a component's dependency rules (groups), its dependency modes (install types) and one
 * path-info entry per distinct dependee. Most mutators below keep one invariant: every mode holds
 * one rule property per rule, in the same order as m_depRules, and each property holds one rule
 * comp per dependee, in the same order as its rule. Position lookups in the modes rely on this;
 * checkConsistency tests it and rectify restores it.
 */
public class OiscsDependencies
  implements  OiscsISerializable
			, OiscfIVisible
			, OiscsIVerifiable
			, OiscsICopiable
			, Cloneable
			, OiscsITextualize
{		
	/** 
	* Vector of dependency rules which defines the structure of the dependency
    * for this component.
	*/
	private OiscuUniqueVector m_depRules;

    /** The dependency modes (install types) for this component.
	*/
	private OiscuUniqueVector m_depModes;

    private static final String COMP_INSTALL_TYPE_HELP_ID = "CompInstallTypeHelp";
    private OiscuHelpEntity  m_oInstallTypeHelp = new OiscuHelpEntity(COMP_INSTALL_TYPE_HELP_ID);
    
	/**
	 * One entry per distinct dependee, each named dependeeN. The text output and the conflict
	 * messages read dependee names from here.
	 */
	public OiscuUniqueVector m_depCompInfo;
	static final String MINIMUM =   "Minimum";
	static final String MAXIMUM =   "Complete";
	static final String CUSTOM =    "Custom";
	static final String TYPICAL =   "Typical";	
	static final String SELECTED =  "selected";
	static final String DESELECTED ="deselected";

    /**
     * Slot indexes in the array returned by checkAskUserInRules.
     */
    final static int S_REQUIRED_ASKUSER=0;
    final static int S_CUSTOM_ASKUSER=1;
	
	/** Parent component
	*/
	private transient OiscsInstallComponent m_oComponent;
	
	/** Version ID for serialization. 
	*/
	static final long serialVersionUID = -1230826458838491586L;
	
	/**
	* Hashtable containing the list of configVariables to be made available at dependent level.
	*/
	private Hashtable m_hConfigVarAssociation = new Hashtable();

	/**
	 * The given component is not used. The parent stays null until setComponent is called, so
	 * debug output and change registration are skipped until then.
	 */
	public OiscsDependencies(OiscsComponent oComponent) {
		this(null,true);
	}
	
	/**
	 * The vectors must exist before the default modes are added, because getNewDepMode passes
	 * m_depRules to each mode and canAddDepMode searches m_depModes. A failed default mode is only
	 * logged, leaving fewer modes.
	 */
	public OiscsDependencies(OiscsInstallComponent oComponent, boolean bCreateDefaultModes) {
		m_oComponent = oComponent;
		m_depRules=new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRule");
		m_depModes=new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepMode");
		m_depCompInfo = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo");
		if (bCreateDefaultModes) {
			try {
				addDepMode(MINIMUM);
				addDepMode(MAXIMUM);
				addDepMode(CUSTOM);
				addDepMode(TYPICAL);
			} catch(OiscuTextException e) {
				OiscuDebug.log(e);
			} catch(OiscuCannotAddException e) {
				OiscuDebug.log(e);
			}
		}
	}
	
	public OiscsDependencies(OiscsInstallComponent oComponent)
	{
		this(oComponent,true);
	}

	/**
	* Build the dependencies from the given OiisDeps rules and modes.
	*/
	public OiscsDependencies(OiscsInstallComponent oComponent, OiisDeps oDeps, boolean createConstant)
	throws OiscuCannotAddException {
		Vector depRules = oDeps.getDepRules();
		Vector depModes = oDeps.getDepModes();
		m_oComponent = oComponent;
		m_depRules=new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRule");
		m_depModes=new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepMode");
		m_depCompInfo = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo");
		if( depRules != null ) {
			int ruleSize = depRules.size();
			for( int i=0; i<ruleSize; i++ ) {
				OiscsDepRule depRule = new OiscsDepRule((OiisDepRule)depRules.elementAt(i), this, createConstant);
				m_depRules.addElement(depRule);
			}
		}
		if( depModes != null ) {
			int modeSize = depModes.size();
			for( int i=0; i<modeSize; i++ ) {
				OiscsDepMode depMode = new OiscsDepMode((OiisDepMode)depModes.elementAt(i), m_depRules, this,
						createConstant);
				m_depModes.addElement(depMode);
			}
		}
	}
	
	public void setHelpFileFor( int platform, String sHelpFile ) throws OiscuTextException {
		m_oInstallTypeHelp.setHelpFor( platform, sHelpFile );	
	}

	/**
	 * Drops any per-platform help files set before.
	 */
	public void createInstallTypeHelp() {
        m_oInstallTypeHelp = new OiscuHelpEntity( COMP_INSTALL_TYPE_HELP_ID );
    }

	/** Help file associated with dependencies (install types)
	*/
	public String getHelpFileNameFor( int platform ) {
		return m_oInstallTypeHelp.getHelpFileNameFor( platform );	
	}
	
    public OiscuHelpEntity getHelp() {
        return m_oInstallTypeHelp;
    }
    /** Parent component
     * @param oComp Component to associate this dependencies
     */
    void setComponent(OiscsInstallComponent oComp){
    	if(oComp.equals(m_oComponent))
	    	return; // do nothing
    	m_oComponent = oComp; 
    }
    /** Return the parent component
    * @return parent component
    */
    OiscsInstallComponent getComponent() {
		return m_oComponent;
	}
    
	/**
	 * Needs a parent component.
	 */
	public OiiiCompInstallID getComponentId() {
		return m_oComponent.getID();
	}
	
	/**
	* Add the Dependency group to the list
	* @param depRule		Dependency Rule to add
	* @return 				OiscsDepRule
	* @exception OiscuCannotAddException				
	*/
	public OiscsDepRule addDepRule(OiscsDepRule depRule)throws OiscuCannotAddException {
		String canAdd = canAddDepRule(depRule);
		if(!canAdd.equals(""))
			throw new OiscuCannotAddException(canAdd);
			
		if(m_oComponent != null && m_oComponent.getName() != null)
			OiscuDebug.print("Adding Dependency group " + depRule.getName() + " to component " 
					+ m_oComponent.getName());
		          
		m_depRules.addElement(depRule);		
		// register rule as an obsever of the component
		depRule.registerObserver(m_oComponent, true);		

		int numDepModes = m_depModes.size();
		for(int i = 0; i < numDepModes; i++) {
			OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
			mode.addDepRuleProperty(depRule);
		}
		
		/* Adding depCompInfo object for each dependee of the rule */
		Vector tempDepIds = depRule.getDepCompIds();
		for(int idCount=0; idCount< tempDepIds.size(); idCount++){
			OiiiCompInstallID tempID = (OiiiCompInstallID)tempDepIds.elementAt(idCount);
			OiscsComponentPathInfo compInfo = new OiscsComponentPathInfo(tempID.getName(),".",tempID);
			try {
				// A dependee that already has path info makes addElement throw, and that is
				// ignored. The internal name is therefore only assigned to entries that were
				// really added, which keeps one entry and one name per dependee.
				m_depCompInfo.addElement(compInfo);
				// Give a DepName to the dependee.
				String sIntName = getNextDependeeInternalName();
				compInfo.setDepIntName(sIntName);
			} catch( OiscuCannotAddException e ) {
				// This is not an exception. We have same destinationID for multiple DepCompIDs.
			}
		} 
		
		dependenciesModified();
		
		return depRule;
	}
	/**
	* Add a component to the Dependency Rule added.
	* @param depRuleName	Rule Name 
	* @param comp			Component
	* @exception OiscuCannotAddException		
	*/
	
	public void addComponentToRule(String depRuleName, OiscsInstallComponent comp) throws OiscuCannotAddException, OiscuEnumException, OiscuCantModifyObjectExcpn {

		OiscsDepRule depRule = getDepRule(depRuleName);
	
		if(depRule == null) 
			throw new OiscuCannotAddException("S_DEPRULE_UNDEFINED");
	
		addComponentToRule(depRule,comp);
	}
		
	/**
	 * canAddComponentToRule throws on the first rule it breaks, before anything is changed. The
	 * rule is updated first and the modes after it. If the rule is not held by this object, only
	 * the rule itself receives the dependee.
	 */
	public void addComponentToRule(OiscsDepRule depRule, OiscsInstallComponent comp) throws OiscuCannotAddException, OiscuEnumException, OiscuCantModifyObjectExcpn 
	{
		String sDepLocPath;
		OiiiCompInstallID compId = comp.getID();
		canAddComponentToRule(depRule, comp);
		
		assignPlatforms(comp);
		depRule.addDependeeComponent(compId);
		// makes sure the rule is still present
		if (getDepRule(depRule.getName()) == null) 
			return;
		
		dependenciesModified(); 
		        
		// Keep the dep modes in sync with the rule.
    		int numModes = m_depModes.size();
			for(int i = 0; i < numModes; i++) {
				OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
				mode.addDepRuleComp(depRule, compId);
			}
         
        // Imported components use their staged location. The stored path is relative to this
        // component's location.
        sDepLocPath = comp.getLocation();
        if( comp.isImported() ){
            sDepLocPath = comp.getStagedLocation();    
        }
        
        OiscsComponentPathInfo compInfo = new OiscsComponentPathInfo(comp.getName(),
        			OiscuPathConverter.getRelativePath( m_oComponent.getLocation(), sDepLocPath ),compId);
			try {
				// If the dependee already has path info, the add throws and is only logged, so the
				// existing entry keeps its path and internal name.
				m_depCompInfo.addElement(compInfo);
				// Give a DepName to the dependee.
				String sIntName = getNextDependeeInternalName();
				compInfo.setDepIntName(sIntName);
			} catch( OiscuCannotAddException e ) {
				OiscuDebug.log("Unexpected exception occurred when addein component");
			}
		for(int i=0; i< m_depCompInfo.size(); i++){
			OiscsComponentPathInfo oCompInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt(i);
			OiscuDebug.log("DepInfo: element "+i+": " + oCompInfo.getDepID().getName()+", "+oCompInfo.getDepInternalName());
		}
		for(int i=0; i< m_depRules.size(); i++){
			OiscsDepRule oTempDepRule = (OiscsDepRule)m_depRules.elementAt(i);
		}	
	}
	/**
	* Remove the Dependency group at the given position
	* @param nPos	Position of the Rule to remove
	*/
	
	public void removeDepRuleAt(int nPos) throws ArrayIndexOutOfBoundsException {
		int nDepRules=m_depRules.size();
		if(nPos < 0 || nPos >= nDepRules)
			return;
		OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(nPos);
			
		if(m_oComponent != null && m_oComponent.getName() != null)
			OiscuDebug.print("Deleting Dependency group " + depRule.getName() 
				+ " from component " + m_oComponent.getName());		
		int numDependees = depRule.size();
		String depRuleName = depRule.getName();
		for(int i = 0; i < numDependees; i++) {
			try {
				removeComponentFromRuleAt(depRuleName, 0);
			} 
			catch(OiscuTextException e) {
				OiscuDebug.log(e);
			}
		}
		
		// the rule is removed only after its dependees so that they can still be found by the rule name
		m_depRules.removeElementAt(nPos);
		// unregister rule as an obsever of the component
		depRule.registerObserver(m_oComponent, false);
		
		// removing constants associated with this rule must be cleaned up
		depRule.removeConstants(m_oComponent);
		
		int numModes = m_depModes.size();
		for(int i = 0; i < numModes; i++) {
			OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
			// Mode properties are positional, so the property at nPos belongs to this rule only
			// while the rule and mode invariant holds.
			depMode.removeDepRulePropAt(nPos);
		}
		dependenciesModified();
		return;
	}
	private void updateDepRuleAt(int nPos, String newIntName) throws ArrayIndexOutOfBoundsException {
		OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(nPos);
		int numModes = m_depModes.size();
		for(int i = 0; i < numModes; i++) {
			OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
			depMode.updateDepRulePropAt(nPos,newIntName);
		}
		dependenciesModified();
	}
	/**
	* Remove the Dependency group from the list
	* @param depRule		Rule to remove
	*/
	
	public void removeDepRule(OiscsDepRule depRule) throws ArrayIndexOutOfBoundsException {
		removeDepRuleAt(m_depRules.indexOf(depRule));		
	}
	
	public void updateDepRuleInternalName(OiscsDepRule depRule, String newIntName) throws ArrayIndexOutOfBoundsException {
		updateDepRuleAt(m_depRules.indexOf(depRule), newIntName);		
	}

	public void removeComponentFromRule(String depRuleName, OiiiCompInstallID compId)throws OiscuTextException, ArrayIndexOutOfBoundsException {
		
		OiscsDepRule depRule=getDepRule(depRuleName);
		if(depRule == null)
			throw new OiscuTextException("S_DEPRULE_UNDEFINED");
		
		int nPos = depRule.findDependeeComponent(compId);
		removeComponentFromRuleAt(depRuleName, nPos);	
	}
		
	/**
	* Remove the component at the given position of the rule.
	* @param depRuleName	Name of the Rule	
	* @param nPos			Position of the component to delete
	* @exception OiscuTextException, ArrayIndexOutOfBoundsException			
	*/
	public void removeComponentFromRuleAt(String depRuleName, int nPos)throws OiscuTextException, ArrayIndexOutOfBoundsException {
		OiscsDepRule depRule=getDepRule(depRuleName);
		if(depRule == null)
			throw new OiscuTextException("S_DEPRULE_UNDEFINED");
		OiiiCompInstallID compId = depRule.getDependeeComponentAt(nPos);
		depRule.removeDependeeComponentAt(nPos);

		int numModes = m_depModes.size();
		for(int i = 0; i < numModes; i++) {
			OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
			depMode.removeDepRuleCompAt(depRule.getInternalName(), nPos);
		}
		
		// When the dependee is in no rule anymore, drop its variable associations, suppressed config tools and path info.
		if(!findDependeeComponent(compId))
		{
			removeDepVariables(compId);
			int iInfoIndex = findInfoComponent(compId);
			if( iInfoIndex != -1) {
				m_depCompInfo.removeElementAt(iInfoIndex);
			}
		}
		dependenciesModified();
	}
	
	/**
	 * Only the rule changes. The modes and path info are left as they are, so the caller must keep
	 * the per-mode rule comps in step.
	 */
	public void insertComponentToRuleAt(String depRuleName, OiiiCompInstallID comp, int nPos) 
	throws OiscuTextException, ArrayIndexOutOfBoundsException, OiscuCannotAddException {
		OiscsDepRule depRule=getDepRule(depRuleName);
		if(depRule == null)
			throw new OiscuTextException("S_DEPRULE_UNDEFINED");
		depRule.insertDependeeComponentAt(comp, nPos);
		dependenciesModified();
	}
	
	/**
	* Remove and delete all Dependees for a give Rule Name
	* @param depRuleName	Name of the Rule					
	*/
	public void removeAllDependees(String depRuleName) {
		OiscsDepRule depRule = getDepRule(depRuleName); 
        int numRules = depRule.size();
		for(int i = 0; i < numRules; i++) {
			try {
				removeComponentFromRuleAt(depRuleName, 0);
			}
			catch(OiscuTextException e) {}
		}
		dependenciesModified();
	}
	
	/**
	* Remove the variable associations and suppressed config tools for a dependee that is no longer used.
	*/
	private void removeDepVariables(OiiiCompInstallID compId) {
		
		if(findDependeeComponent(compId))
			return;
		
		OiscsIdentifierManager oIM=m_oComponent.getIdentifierManager();
		boolean bText = m_oComponent.isTextInstallUnit();
		
		if(!bText || ( bText && oIM.isCompVariablesLoaded()) ) {
		
			OiscuUniqueVector variables = oIM.getVariables();
			int numVars=variables.size();
			for(int i = 0; i < numVars; i++) {
				OiscsVariable variable = (OiscsVariable)variables.elementAt(i);
				variable.removeAllDepAssocs(compId);
			}
		}	
		m_oComponent.getConfigToolManager().removeAllConfigToolToSuppress(compId);
	}
	
	/** 
	* Given the Dependency Group Name, get the dependency group object
	* @param name 		Name of the rule
	* @return 			the rule object
	*/
	public OiscsDepRule getDepRule(String name) {
		OiscsDepRule depRule = null;
		boolean bFound = false;

		int nDeps=m_depRules.size();

		for(int i = 0; i < nDeps && !bFound; i++) {
			depRule = (OiscsDepRule)m_depRules.elementAt(i);
			if(name.equalsIgnoreCase(depRule.getName())) {
				bFound = true;
				return depRule;
			}
		}
		return null;
	}

	/**
	 * The internal name must match exactly, including case.
	 */
	public OiscsDepRule getDepRuleFromInternalName(String sDepRuleIntName) {
		OiscsDepRule depRule = null;
		boolean bFound = false;

		int nDeps = m_depRules.size();

		for (int i = 0; i < nDeps && !bFound; i++) {
			depRule = (OiscsDepRule)m_depRules.elementAt(i);
			if (sDepRuleIntName.equals(depRule.getInternalName())) {
				bFound = true;
				return depRule;
			}
		}
		return null;
	}
	

	/**
	* Given the name id of a Dependency Group, get the dependency group object
	* @param sRuleNameID 	Name id of the rule
	* @return 				the rule object
	*/
	public  OiscsDepRule  getDepRuleFromNameID( String sRuleNameID)
     {
	    OiscsDepRule depRule=null;
 	    boolean bFound=false;
	    int nDeps=m_depRules.size();
	    for(int i=0;i<nDeps && !bFound;i++)
	    {
		    depRule=(OiscsDepRule)m_depRules.elementAt(i);
			OiscsConstant nameID = depRule.getNameID();
				if( nameID != null )
			{
				if(sRuleNameID.equalsIgnoreCase(nameID.getName())){
				bFound=true;
				return depRule;
				}
			}
		}
		return null;
	} 
	

		
	/**
	 * An out-of-range index gives null instead of an exception.
	 */
	public OiscsDepRule getDepRuleAt(int nPos) {
		OiscsDepRule depRule = null;
		int nSize=m_depRules.size();
		if(nPos < 0 || nPos >= nSize)
			return depRule;
		depRule = (OiscsDepRule) m_depRules.elementAt(nPos);	
		return depRule;
	}
	
	/**
	 * Mode properties are not touched here, so they must be kept in step by the caller or by
	 * rectify.
	 */
	public void insertDepRuleAt(OiscsDepRule depRule, int nPos)throws OiscuCannotAddException {
		m_depRules.insertElementAt(depRule, nPos);
		dependenciesModified();		
	}
	
	public int getDepRulesSize() {
		return m_depRules.size();
	}
	/** 
	* Get the total number of dependees from all the Dependency groups
	* @return 			Count of the dependees
	*/
	public int getDependeeCount() {
		int nDepCount=0;
		int nSize=m_depRules.size(); 
		for(int i=0;i<nSize;i++) {
			nDepCount+=((OiscsDepRule)m_depRules.elementAt(i)).size();
		}
		return nDepCount;
	}
	/** 
	* Return the ALLOF DepRule, making a new one if none is present.
	* @return 			the ALLOF Rule
	* The new rule gets the next free rule internal name and a display name
	* that is not used by another rule.
	*/
	public OiscsDepRule getALL_OFDependency() throws OiscuTextException{

		OiscsDepRule oAllofDep=null;
		boolean bFound=false;

		int nDeps=m_depRules.size();

		for(int i=0;i<nDeps && !bFound;i++) 
		{
			OiscsDepRule depRule=(OiscsDepRule)m_depRules.elementAt(i);
			if(depRule.getType() == 3) {
				oAllofDep=depRule;
				bFound=true;
			}
		}
		if(!bFound) {

			String sFirstDefault = OisrbResourceLoader.getString("S_DEP_REQUIRED");
			String sDefault = sFirstDefault;
			int count = 0;
			while (getDepRule(sDefault) != null) {
				count++;
				sDefault = sFirstDefault + count;
			}
			try {
				oAllofDep = new OiscsDepRule(getNextRuleName(), 3, sDefault, this);
				dependenciesModified();
			}
			catch(OiscuTextException e){
				OiscuDebug.log(e);
				throw e;
			}
		}	
		return oAllofDep;
	}
	
	public OiscsDepRule findDepRule(int type){
		
		OiscsDepRule oAllofDep=null;
		
		int nDeps=m_depRules.size();
		for(int i=0;i<nDeps;i++) {
			OiscsDepRule depRule=(OiscsDepRule)m_depRules.elementAt(i);
		
			if(depRule.getType() == type) {
				oAllofDep=depRule;
				return oAllofDep;
			}
		}
		return null;
	}
	
	
	public boolean findDependeeComponent(OiiiCompInstallID compId) {
		int numDepRules = m_depRules.size();
		for(int i = 0; i < numDepRules; i++) {
			OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
			if(depRule.findDependeeComponent(compId) != -1)
				return true;
		}
		return false;
	}
	
	public boolean findDepCompforCircularDeps( OiiiCompInstallID compId ){
		
		int numDepRules = m_depRules.size();
		for(int i = 0; i < numDepRules; i++) {
			OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
			if(depRule.findDepCompforCircularDeps(compId) != -1)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the position inside the first rule that holds a compatible dependee, without saying
	 * which rule, or -1.
	 */
	public int findCompatibleDependeeComponent(OiiiCompInstallID compId) {
		int numDepRules = m_depRules.size();
		int nPos = -1;
		for(int i = 0; i < numDepRules; i++) {
			OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
			nPos = depRule.findCompatibleDependeeComponent(compId);
			if(nPos != -1)
				break;
		}
		return nPos;
	}
	
	/**
	 * Dependees that do not resolve to a component are left out, and duplicates are dropped by the
	 * unique vector.
	 */
	public OiscuUniqueVector getDependeeComponents(OiscuUniqueVector oComponents) {
		OiscuUniqueVector depComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
		int numDepRules = m_depRules.size();
		for(int i = 0; i < numDepRules; i++) {
			OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
			int numDepComps = depRule.size();
			for(int j = 0; j < numDepComps; j++) {
				OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
				OiscsInstallComponent comp = getComponent(compId, oComponents);
				if(comp != null){
					try {
						depComponents.addElement(comp);
					} catch( OiscuCannotAddException e ) {
					}
				}
			}
		}
		return depComponents;
	}
	
	/**
	* Add a new Dependency Mode with the given name.
	**/
	public void addDepMode(String depModeName) throws OiscuCannotAddException, OiscuTextException{
		addDepMode(getNewDepMode(depModeName));
	}
	/**
	 * The four standard names map case-insensitively to their fixed internal names, so "custom"
	 * becomes "Custom". Any other name gets the next install_type_N. The mode is built but not
	 * added, and the call throws when its internal or display name is already in use.
	 */
	public OiscsDepMode getNewDepMode(String depModeName) throws OiscuCannotAddException, OiscuTextException{

		String sDepModeIntName;

			if(depModeName.equalsIgnoreCase(MINIMUM)){
					sDepModeIntName = MINIMUM;
			}
			else if(depModeName.equalsIgnoreCase(MAXIMUM)){
					sDepModeIntName = MAXIMUM;
			}
			else if(depModeName.equalsIgnoreCase(TYPICAL)){
					sDepModeIntName = TYPICAL;
			}
			else if(depModeName.equalsIgnoreCase(CUSTOM)){
					sDepModeIntName = CUSTOM;
			}
			else {
				sDepModeIntName = getNextModeName();
			}
			OiscsDepMode depMode=new OiscsDepMode(sDepModeIntName, depModeName, m_depRules,this);
	
			String canAdd = canAddDepMode(depMode);
			if(!canAdd.equals(""))
				throw new OiscuCannotAddException(canAdd);
		return depMode;
	}
    
	/** Add the Dependency Mode to the list
	* @param depMode		Dependnecy Mode
	* @exception OiscuCannotAddException
	*/
	public void addDepMode(OiscsDepMode depMode) throws OiscuCannotAddException {
		String canAdd = canAddDepMode(depMode);
		if(!canAdd.equals(""))
			throw new OiscuCannotAddException(canAdd);
		
		m_depModes.addElement(depMode);
 		try {
			depMode.addGeneratedConstants();
 		} catch ( OiscuTextException exp) { 
 			throw new OiscuCannotAddException(exp.getMessage()); 
 		}
 		
		// register depmode as an obsever of the component
		depMode.registerObserver(m_oComponent, true);

        dependenciesModified();
        if(m_oComponent != null && m_oComponent.getName() != null)
			OiscuDebug.log("Adding install-type " + depMode.getName() 
				+ " to component " + m_oComponent.getName());
	}
    
	/** Remove the Dependency Mode specified by the index
	* @param nPos		Index of the Dependency Mode
	*/
	public void removeDepModeAt( int nPos) throws ArrayIndexOutOfBoundsException {
		removeDepMode((OiscsDepMode)m_depModes.elementAt(nPos));
	}
	
	/** Remove the Dependency Mode from the list
	* @param depMode		Dependency Mode
	*/
	public void removeDepMode(OiscsDepMode depMode) throws ArrayIndexOutOfBoundsException {
		if(m_oComponent != null && m_oComponent.getName() != null)
			OiscuDebug.log("Deleting install-type " + depMode.getName()
				+ " from component " + m_oComponent.getName());
		m_depModes.removeElement(depMode);
		// unregister depMode as an obsever of the component
		depMode.registerObserver(m_oComponent, false);
		
		// removing constants associated with this mode. this must be done
		depMode.removeConstants(m_oComponent);

		dependenciesModified();      
	}
    
	/** 
	* Given a Dependency mode,find the corresponding index from the list of modes
	* @param name 	Name of the Mode
	* @return 		index where the name was located
	*/
	public int findDepMode(String name) {
		OiscsDepMode depMode = null;
		boolean bFound = false;

		int nDeps = m_depModes.size();

		for(int i = 0; i < nDeps && !bFound; i++) {
			depMode = (OiscsDepMode)m_depModes.elementAt(i);
			if(name.equalsIgnoreCase(depMode.getName())) {
				bFound = true;
				return i;
			}
		}
		return -1;
	}
	
	/** 
	* Given a Dependency mode internal name,find the corresponding index from the list of modes
	* @param sDepModeIntName 	Internal name of the Mode
	* @return 		index where the name was located
	*/
	public int findDepModeFromIntName(String sDepModeIntName) {
		OiscsDepMode depMode = null;
		boolean bFound = false;
		int nDeps = m_depModes.size();
		for(int i = 0; i < nDeps && !bFound; i++) {
			depMode = (OiscsDepMode)m_depModes.elementAt(i);
			if(sDepModeIntName.equals(depMode.getInternalName())) {
				bFound = true;
				return i;
			}
		}
		return -1;
	}
	
	/** 
	* Given a Dependency mode,find the corresponding Mode object from the list
	* @param name 	Name of the Mode
	* @return 		Mode object
	*/
	public OiscsDepMode getDepMode(String name) {
		return getDepModeAt(findDepMode(name));
	}
	
	/** 
	* Given a Dependency mode internal name,find the corresponding Mode object from the list
	* @param sDepModeIntName 	Internal name of the Mode
	* @return 		Mode object
	*/
	public OiscsDepMode getDepModeFromIntName(String sDepModeIntName) {
		return getDepModeAt(findDepModeFromIntName(sDepModeIntName));
	}
	public OiscsDepMode getDepModeFromNameID(String sModeNameID) {
		
		OiscsDepMode depMode = null;
		boolean bFound = false;
		
		int nDeps = m_depModes.size();

		for(int i = 0; i < nDeps && !bFound; i++) {
			depMode = (OiscsDepMode)m_depModes.elementAt(i);
			OiscsConstant nameID = depMode.getNameID();
			if( nameID != null )
			if(sModeNameID.equalsIgnoreCase( nameID.getName()) ) {
				bFound = true;
				return depMode;
			}
		}
		return null;
	}
    
	/** 
	* Given an index position, return the depModes object at that location
	* @param nPos 	Index where the depModes object is to be returned
	* @return 		Mode object
	*/
	public OiscsDepMode getDepModeAt(int nPos) {
		OiscsDepMode depMode = null;
		int nSize = m_depModes.size();
		if(nPos < 0 || nPos >= nSize)
			return depMode;
		depMode = (OiscsDepMode) m_depModes.elementAt(nPos);
		return depMode;	
	}
	
    /**
     * Does not call canAddDepMode, so the caller must make sure both names are free.
     */
    public void insertDepModeAt(OiscsDepMode depMode, int nPos)throws OiscuCannotAddException {
    	m_depModes.insertElementAt(depMode, nPos);
		try {
			depMode.addGeneratedConstants();
		} catch ( OiscuTextException exp) { 
			throw new OiscuCannotAddException(exp.getMessage()); 
		}
		// register depmode as an obsever of the component
		depMode.registerObserver(m_oComponent, true);
 		dependenciesModified();      
    }
    
	/** Return the current size of the Dependency mode list
	* @return 		Size of the list
	*/
	public int getDepModesSize()	{
		return m_depModes.size();
	}

	/**
	* Method: 	moveDependeeUp
	* Purpose:  This is to move a particular dependee in a dep rule up by 1 position. 
	* 			This also moves the depRuleComp object correspoding to that dependee in the dep modes.
	* @param 	depRule, the dependency rule whose dependee is to be moved.
	*			index,   the index at which that dependee is present.
	* @throws	OiscuInconsistentStateException if the dep modes do not match the rule
	*/
	public void moveDependeeUp( OiscsDepRule depRule, int index) throws OiscuInconsistentStateException {
		
		if( depRule == null )
			return;
		if((index==0) || index >=depRule.size())
			return;
		OiiiCompInstallID compID = depRule.getDependeeComponentAt(index);
		String depRuleIntName = depRule.getInternalName();
		depRule.removeDependeeComponentAt(index);
		try {
			depRule.insertDependeeComponentAt(compID, index-1);
		} catch( OiscuCannotAddException e ) {
			OiscuDebug.log(e);
		}

		// Modifying the dep mode's OiisDepRule object
     	int modeSize = m_depModes.size();
     	for( int i=0; i<modeSize; i++ ) {
         	OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
         	OiisDepRuleComp ruleComp = depMode.getDepRuleCompAt( depRuleIntName , index );
         	
         	if((ruleComp == null) || (!ruleComp.getComp().equals(compID))){
         		throw new OiscuInconsistentStateException("S_DEPRULES_INCONSISTENT_WITH_MODES");
         	}
         	depMode.removeDepRuleCompAt(depRuleIntName, index);
         	depMode.insertDepRuleCompAt( depRuleIntName, ruleComp, index-1);
     	}
		dependenciesModified();
		return;
	}
	/**
	* Method: 	moveDependeeDown
	* Purpose:  This is to move a particular dependee in a dep rule down by 1 position. 
	* 			This also moves the depRuleComp object correspoding to that dependee in the dep modes.
	* @param 	depRule, the dependency rule whose dependee is to be moved.
	*			index,   the index at which that dependee is present.
	* @throws	OiscuInconsistentStateException if the dep modes do not match the rule
	*/
	public void moveDependeeDown( OiscsDepRule depRule, int index) throws OiscuInconsistentStateException {
		
		if( depRule == null )
			return;
		if((index < 0) || index >= (depRule.size() - 1))
			return;
		OiiiCompInstallID compID = depRule.getDependeeComponentAt(index);
		String depRuleIntName = depRule.getInternalName();
		depRule.removeDependeeComponentAt(index);
		try {
			depRule.insertDependeeComponentAt(compID, index+1);
		} catch( OiscuCannotAddException e ) {
			OiscuDebug.log(e);
		}

		// Modifying the dep mode's OiisDepRule object
     	int modeSize = m_depModes.size();
     	for( int i=0; i<modeSize; i++ ) {
         	OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
         	OiisDepRuleComp ruleComp = depMode.getDepRuleCompAt( depRuleIntName , index );

         	if((ruleComp == null) || (!ruleComp.getComp().equals(compID)))
         	{
         		throw new OiscuInconsistentStateException("S_DEPRULES_INCONSISTENT_WITH_MODES");
         	}
         	depMode.removeDepRuleCompAt(depRuleIntName, index);
         	depMode.insertDepRuleCompAt( depRuleIntName, ruleComp, index+1);
     	}
		dependenciesModified();
		return;
	}
	/**
	* Method: 	moveDepRuleUp
	* Purpose:  This is to move a particular dep rule up by 1 position. 
	* 			This also moves the DepRuleProperty object correspoding to that deprule in the dep modes.
	* @param 	index, the index of the dep rule to be moved.
	* @throws	OiscuInconsistentStateException if the dep modes do not match the rules
	*/

	public void moveDepRuleUp(int index) throws OiscuInconsistentStateException {
		if((index==0) || index >=m_depRules.size())
			return;
		OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(index);		
		m_depRules.removeElementAt(index);
		try {
			m_depRules.insertElementAt(depRule, index-1);
		} 
		catch( OiscuCannotAddException e ) {
			OiscuDebug.log(e);
		}
		// Modifying/moving the DepRuleProperty object.
     	int modeSize = m_depModes.size();
     	for( int i=0; i<modeSize; i++ ) {
         	OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
         	OiisDepRuleProperty ruleProp = depMode.getDepRulePropertyAt(index);
         	if((ruleProp == null) || (!ruleProp.getRuleName().equals(depRule.getInternalName()))){
         		throw new OiscuInconsistentStateException("S_DEPRULES_INCONSISTENT_WITH_MODES");
         	}
         	depMode.removeDepRulePropAt(index);
         	depMode.insertDepRulePropertyAt(ruleProp, index-1);
     	}
		dependenciesModified();
		return;
	}

	/**
	* Method: 	moveDepRuleDown
	* Purpose:  This is to move a particular dep rule down by 1 position. 
	* 			This also moves the DepRuleProperty object correspoding to that deprule in the dep modes.
	* @param 	index, the index of the dep rule to be moved.
	* @throws	OiscuInconsistentStateException if the dep modes do not match the rules
	*/

	public void moveDepRuleDown(int index) throws OiscuInconsistentStateException {
		if((index < 0) || index >= (m_depRules.size() - 1))
			return;
		OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(index);		
		m_depRules.removeElementAt(index);
		try {
			m_depRules.insertElementAt(depRule, index+1);
		} 
		catch( OiscuCannotAddException e ) {
			OiscuDebug.log(e);
		}
		// Modifying/moving the DepRuleProperty object.
     	int modeSize = m_depModes.size();
     	for( int i=0; i<modeSize; i++ ) {
         	OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
         	OiisDepRuleProperty ruleProp = depMode.getDepRulePropertyAt(index);
         	if((ruleProp == null) || (!ruleProp.getRuleName().equals(depRule.getInternalName())))
         	{
         		throw new OiscuInconsistentStateException("S_DEPRULES_INCONSISTENT_WITH_MODES");
         	}         	
         	depMode.removeDepRulePropAt(index);
         	depMode.insertDepRulePropertyAt(ruleProp, index+1);
     	}
		dependenciesModified();
		return;
	}

	/**
	 * The returned OiisDeps holds the same rule and mode objects as this instance, not copies.
	 * Each rule's dependee ids are reset before its rule object is taken.
	 */
	public OiisDeps getOiisDeps(){
		
		Vector depRules = new Vector(2,2);
		Vector depModes = new Vector(2,2);
		if( m_depRules != null ) {
			int ruleSize = m_depRules.size();
			for( int i=0; i<ruleSize; i++ ) {
				((OiscsDepRule)m_depRules.elementAt( i )).resetDepCompIDs();
				depRules.addElement( ((OiscsDepRule)m_depRules.elementAt( i )).m_depRule );
				OiisDepRule tempRule = ((OiscsDepRule)m_depRules.elementAt( i )).m_depRule;
			}
		}
		if( m_depModes != null ) {
		int modeSize = m_depModes.size();
		     for( int i=0; i<modeSize; i++ ) { 
		     	depModes.addElement( ((OiscsDepMode)m_depModes.elementAt( i )).m_depMode );
		    	OiisDepMode tempMode = ((OiscsDepMode)m_depModes.elementAt( i )).m_depMode;
		     }
		}
		
		OiisDeps deps = new OiisDeps(depRules,depModes);
		return deps;
	}
	
	/**
	 * Writes to sLocation exactly as given. I/O errors are only logged, so the caller cannot tell
	 * a failed save from a good one.
	 */
	public void save(String sLocation) {
		OiisDeps deps = getOiisDeps();
		try {
			ObjectOutputStream oStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(sLocation)));
			oStream.writeObject(deps);
			oStream.close();
		}
		catch(IOException e) {
			OiscuDebug.log("Serialisation Error : ");
			OiscuDebug.log(e);
		}
	}
	
	/**
	 * Reads the file deps.ser inside the given directory, unlike save, which writes to the path as
	 * given. Example: "/a" opens "/a/deps.ser". Returns null after any read or class error.
	 */
	public OiisDeps read(String sLocation)
	{
		sLocation=sLocation+File.separator+"deps.ser";
		OiisDeps oDeps = null;
		try {
			ObjectInputStream oStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(sLocation)));
			oDeps = (OiisDeps)(oStream.readObject());
			oStream.close();
		}
		catch(IOException e)
		{
			OiscuDebug.log("Read Error : ");
			OiscuDebug.log(e);
		}
		catch(ClassNotFoundException e)
		{
			OiscuDebug.log("Read Error : ");
			OiscuDebug.log(e);
		}
		return oDeps;
	}
	
	// Returns an empty string if the depRule can be added, otherwise the error key.
	// an 'ALLOF' rule can be added only if none is present, other rules only if no rule has the same name.
	
	public String canAddDepRule(OiscsDepRule dependency) {
	
		int type = dependency.getType();
		if( type == 3 ) {
			if( findDepRule(type) != null ){
				return "S_ALLOF_DEPRULE_ALREADY_PRESENT";
			}
		}else {
			if(getDepRule(dependency.getName()) != null) {
				return "S_DEPRULE_ALREADY_PRESENT";
			}
		}
		return "";
	}

	// used to find out if the component can be added to the given rule.
	// uses arePlatformsCompatible to find if they are compatible. 
	
	public void canAddComponentToRule(OiscsDepRule depRule, OiscsInstallComponent comp)throws OiscuCannotAddException {
			
		if(comp == null)
			throw new OiscuCannotAddException("S_COMPONENT_NULL");

		OiiiCompInstallID compId = comp.getID();
		
		if( depRule != null )
			depRule.canAddDependee( compId );
		else
			checkDependeeHome( m_oComponent, compId );
			
		if(m_oComponent.getID().equals(compId))
			throw new OiscuCannotAddException("S_COMPONENT_SELFDEPENDENT");
	
		if( m_oComponent.getInternalName().equalsIgnoreCase(compId.getName()) )
			throw new OiscuCannotAddException("S_COMPONENT_SELFDEPENDENT");

		String errMsg = arePlatformsCompatible(compId);
		if(!errMsg.equals(""))
			throw new OiscuCannotAddException(errMsg);

		// if the selected deprule is of type ALLOF then the dependee must not be in another group.
		if( depRule != null && depRule.getType() == 3 && findDependeeComponent(compId) ) 
		{
			Object[] args={compId.getName()};
			throw new OiscuCannotAddException("S_PARTOF_ANOTHER_RULE",args); 
		}
		// make sure that the dependee is not present in the ALLOF Rule.
		OiscsDepRule oAllofDep = findDepRule(3);
		if(oAllofDep != null) {
			if( oAllofDep.findDependeeComponent(compId) != -1)
			throw new OiscuCannotAddException("S_PARTOF_ALLOF_DEPRULE");
		}
	}
	
	/**
	 * Nothing is checked if either argument is null. A dependent using single OH or MOH cannot
	 * take a dependee of home type 3.
	 */
	public static void checkDependeeHome( OiscsInstallComponent oDependent, OiiiCompInstallID oDependee ) throws OiscuCannotAddException {
		
		if( oDependent == null || oDependee == null )
			return;
		if( ( oDependent.getSingleOH() || oDependent.getMOH() ) && oDependee.getHomeType() == 3 )
			throw new OiscuCannotAddException("S_DEPENDEE_APPLTOP"); 
	}
	
	// compare the internal name in the depmode object with all of the existind dep modes. 
	// an if no error compace the external name with DepMode object external name.
		
	private String canAddDepMode(OiscsDepMode depMode) {
		if(findDepModeFromIntName(depMode.getInternalName()) == -1 && findDepMode(depMode.getName()) == -1 )
			return "";
		else
			return "S_DEPMODE_ALLREADY_PRESENT";
	}
	/**
	 *	This method iterates over all the dep modes and gets a unique int name.
     * The criteria is we will add one after the largest number that was found in        
     * the current deps during a restrictive search.    
     */
    protected String getNextModeName() {
        
        String sPreFix = "INSTALL_TYPE_";
        
        sPreFix = sPreFix.toLowerCase();
        long iSuffix = 1;        
        for (int i = 0; i < m_depModes.size();i++) {
            OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
            String sModeIntName = depMode.getInternalName();
            sModeIntName = sModeIntName.toLowerCase();
            if (sModeIntName.startsWith(sPreFix)) {
                String sRemaining = sModeIntName.substring(sPreFix.length());                
                if (sRemaining != null && !sRemaining.equals("")) {                    
                    try {
                        iSuffix = Math.max(Long.parseLong(sRemaining) + 1, iSuffix);
                    } catch( NumberFormatException e ) {
                    	OiscuDebug.log(e.getMessage());
                    } 
                }
                else {                   
                    iSuffix = Math.max(1, iSuffix);
                }
            }
        }	
		String sSuffix = String.valueOf(iSuffix);
		String nextModeName = sPreFix + sSuffix;
		
		// Make sure you don't have 2 identifiers with the same name and different case in the component.
		if (m_oComponent != null) {
			OiscsIdentifierManager mgr = m_oComponent.getIdentifierManager();
			if (mgr != null) {
				// The suffix is raised until neither the name nor the same name followed by _DESC
				// is an identifier of the component.
				while (mgr.getLWIdentifier(nextModeName) != null || mgr.getLWIdentifier(nextModeName+"_DESC") != null) {
					iSuffix++;
					nextModeName = sPreFix + String.valueOf(iSuffix);
				}
			}
			else
				return nextModeName;
		}
		else
			return nextModeName;	
			
		return nextModeName;
    }	
    
	/**
	 * sRuleIntName must name an existing rule. The rule is changed first, then each mode.
	 */
	public void updateCompatibleDependee(String sRuleIntName, OiiiCompInstallID compID) throws OiscuTextException {
		OiscsDepRule rule = getDepRuleFromInternalName(sRuleIntName);

		rule.replaceCompatibleDependee(compID);	
		int nDepModes = m_depModes.size();
		for (int i = 0; i < nDepModes; i++) {
			OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
			mode.replaceCompatibleDependee(sRuleIntName, compID);
		}
		dependenciesModified();
	}
	
	/**
     * updateDependees updates this comp's dependees to the target versions.
     * @param vDependees (Vector of OiscqDepCompProperties depComponentProperties)
     * @param ml  listener for the progress messages
     */
    public void updateDependees(Vector vDependees, OiscgIMessageListener ml){
        boolean bDependenciesModified = false;
        boolean bFoundMatchingDependee = false;

        if(vDependees != null) {
            int isize = vDependees.size();
            for(int i=0; i<isize; i++) {
                bFoundMatchingDependee = false;
                OiscqDepCompProperties oDependeeProperties =  (OiscqDepCompProperties)vDependees.elementAt(i);
                String sDependeeInternalName = oDependeeProperties.getInternalName();
                OiiiVersion oCurrentVer = oDependeeProperties.getCurrentVersionObject();
                OiiiVersion oTargetVer = oDependeeProperties.getUpdateToVersionObject();

                if(m_depRules!=null) {
                    int ruleSize = m_depRules.size();
                    for(int iRule=0; iRule<ruleSize; iRule++) {
                        OiscsDepRule oDepRule = (OiscsDepRule)m_depRules.elementAt(iRule);
                        Vector oDependeeIDs = oDepRule.getDepCompIds();
                        if(oDependeeIDs != null) {
                            int nDependees = oDependeeIDs.size();
                            for(int j=0; j<nDependees; j++) {
                                OiiiCompInstallID oCompID = (OiiiCompInstallID)oDependeeIDs.elementAt(j);
                                if(oCompID.getName().equals(sDependeeInternalName))
                                    if (oCompID.getVersion().equals(oCurrentVer)) {
                                        ml.displayProgressMessage("Updating dependee "+oCompID.getName());
                                        try {
                                            // Do the replace here
                                            updateDependeeVersion(oDepRule, oCompID, oTargetVer);
                                            bDependenciesModified = true;
                                            bFoundMatchingDependee = true;
                                        } catch (OiscuTextException e) {                                    
                                            ml.displayProgressMessage("Exception updating dependee : "+ e.getMessage());                                           
                                        } catch(OiscuCannotAddException e) {
                                            ml.displayProgressMessage("Exception updating dependee : "+ e.getMessage());                                            
                                        }
                                    }
                            }            
                        }
                    }
                }
                if(!bFoundMatchingDependee) {
                    String sMesg = null;
                    Object[] args={oDependeeProperties.getKey()};
                    sMesg = OisrbResourceLoader.getString("S_SILENT_DEPENDEE_NOT_FOUND",args);
                    ml.displayProgressMessage(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR")+sMesg);
                }
            }
        }
        if(!bDependenciesModified) {
            String sMesg = null;
            sMesg = OisrbResourceLoader.getString("S_SILENT_FAILED_NO_DEPENDEES_UPDATE");
            ml.displayProgressMessage(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR")+sMesg);
        }
    }

	/**
	 * Returns compID unchanged, and changes nothing, when the version already matches. The old id
	 * is replaced in the rule, the path info, every mode, the variables and the config tools, in
	 * that order. All of them look up the old id, so the replacement has to reach every one of
	 * them.
	 */
	public OiiiCompInstallID updateDependeeVersion(OiscsDepRule rule, OiiiCompInstallID compID, OiiiVersion version)
		throws OiscuTextException, OiscuCannotAddException {

		if( compID == null || rule == null ) {
			throw new OiscuTextException("S_REPLACE_DEPENDEE_NOT_FOUND");
		}
		
		if( compID.getVersion().equals(version) ) {
			return compID;	
		}

		// The new id copies every field of the old one except the version and the fifth argument.
		OiiiCompInstallID newCompID = new OiiiCompInstallID(compID.getName(), version, compID.getPlatforms(), compID.getReplaceVersion(),
			1, compID.getHomeType(), compID.getReleaseLevel() );
		
		// make sure that new component is not already in the rule.
		if( rule.findDependeeComponent(newCompID) != -1 ) {
			String[] args={newCompID.getName()};
			throw new OiscuCannotAddException("S_DEPENDEE_ALREADY_PRESENT",args);
		}
		//	Replace the component in the rule
		rule.replaceDependee( compID, newCompID );

		updateComponentPathInfo(compID, newCompID);
		
		//	Get all the dep Modes and do the same
		int nDepModes = m_depModes.size();
		for (int i = 0; i < nDepModes; i++) {
			OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
			mode.replaceDependee(rule.getInternalName(), compID, newCompID);
		}
				
		//  Go to each identifier and do the same
		updateDependeesInVariables(compID, newCompID);
		
		m_oComponent.getConfigToolManager().updateDependeesInConfigToolsToSupress(compID, newCompID);
		
		dependenciesModified();
		return newCompID;
	}
	
	private void updateDependeesInVariables(OiiiCompInstallID compID, OiiiCompInstallID newCompID)
	throws OiscuTextException {
		OiscuUniqueVector oVars = m_oComponent.getIdentifierManager().getVariables();			
		int numVars = oVars.size();
		for(int i = 0; i < numVars; i++) {
			OiscsVariable oVar = (OiscsVariable)oVars.elementAt(i);
			oVar.updateDependeeInfo(compID, newCompID);
		}
	}

	/**
	 * Without path info for the old id, a new entry is made with "." as location and the next
	 * dependee name. Otherwise only the id is swapped, so the entry keeps its name and location.
	 */
	private void updateComponentPathInfo( OiiiCompInstallID compID, OiiiCompInstallID newCompID ) {
		
		OiscsComponentPathInfo pathInfo = getInfoComponent(compID);
		if( pathInfo == null ) {
			pathInfo = new OiscsComponentPathInfo(newCompID.getName(),".",newCompID);
			try {
				m_depCompInfo.addElement(pathInfo);
				// Give a DepName to the dependee.
				String sIntName = getNextDependeeInternalName();
				pathInfo.setDepIntName(sIntName);
			} catch( OiscuCannotAddException e ) {
				OiscuDebug.log(e);
			}
		} else {
			pathInfo.setDepID(newCompID);	
		}
	}
	
	/** 
	* To check if the two platforms in a dependency comparison are compatible.
	* <p>The dependee must have platforms assigned and share at least one
	* platform with the dependent component.</p>
	* @param oCompId	the dependee
	* @return String	empty if they are compatible, otherwise the error key.
	*/
	public String arePlatformsCompatible(OiiiCompInstallID oCompId) {
		
		boolean bCompatible = false;
		String errMsg = "";
		Vector dependeePlatforms = oCompId.getPlatforms();
		Vector dependentPlatforms = m_oComponent.getID().getPlatforms();
		int nDependentPlatforms = dependentPlatforms.size();
		
		if(dependeePlatforms.size() == 0 ) {
			return "S_DEP_PLATFORMS_NOT_ASSIGNED";
		}

		for(int i = 0; i < nDependentPlatforms; i++) 
		{
			if(dependeePlatforms.contains(dependentPlatforms.elementAt(i))) {
				bCompatible = true;
				break;
			}
		}
		if(bCompatible)
		 	return "";
		 else
			return "S_PLATFORMS_INCOMPATIBLE";
	}		
	/** 
	* The dependency comparison can be done and is true only if languages supported by the dependeeComponent match the languages
	* selected by the dependentComponent. The dependentComponent selectedlanguages is a subset or equal to the DependableComonent supported languages.
	* @param oComp	the dependee component
	* @return boolean	true if they are compatible.
	*/
	public boolean areLanguagesCompatible( OiscsInstallComponent oComp ) {

		boolean bCompatible = false;
		OiscuUniqueVector dependeeLanguages = oComp.getLanguages();
		OiscuUniqueVector dependentLanguages = m_oComponent.getLanguages();
		int nDependentLanguages = dependentLanguages.size();
		int nDependeeLanguages = dependeeLanguages.size();

		if( nDependeeLanguages == 0 )
			return false;
		
		if( nDependentLanguages <= nDependeeLanguages ) {
			bCompatible = true;
			for( int i=0; i<nDependentLanguages && bCompatible; i++ ) {
				if( !dependeeLanguages.contains( dependentLanguages.elementAt(i) ) ) {
					bCompatible = false;
				}
			}
		}else {
			bCompatible = false;
		}
		return bCompatible;
	}
	
	/** 
	* During add component to rule  add the platforms for the dependent one it they are unassigned
	* @param dependeeComp
	*/
	public void assignPlatforms(OiscsInstallComponent dependeeComp) throws OiscuEnumException, OiscuCantModifyObjectExcpn {
		if(m_oComponent.getPlatforms().length == 0) {
			m_oComponent.setPlatforms(dependeeComp.getPlatforms());
		}
	}
	
	/** 
	* Assign the languages for the this component which is being made dependent and add to it the languages of the dependeeComp.
	* @param dependeeComp
	*/
	public void assignLanguages(OiscsInstallComponent dependeeComp) {
		// Adds into this component's own language list. A failed add stops the copying of the
		// rest.
		OiscuUniqueVector depLanguages = dependeeComp.getLanguages();		
		OiscuUniqueVector compLanguages = m_oComponent.getLanguages();
		
		// only when this component has no languages yet
		if (compLanguages != null && compLanguages.size() == 0) {
			int numLang = depLanguages.size();
			try {
				for(int i = 0; i < numLang; i++) {
					compLanguages.addElement(depLanguages.elementAt(i));
				}
			} catch(OiscuCannotAddException e) {}
		}
	}
	
	/**
	* Verify the component's dependencies
	* @param objHint the open components to verify against
	* @exception OiscmAbortException Thead aborted
	*/
	public void verify(Object objHint, int[] plats, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus)
    throws OiscmAbortException {

		oThreadStatus.canContinue();
		// if the objHint passed is oUniqueVector then we assume its of OiscsInstallComponents.
		if(objHint instanceof OiscuUniqueVector) 
		{	
			OiscuUniqueVector openComps = (OiscuUniqueVector)objHint;
			int numRules = m_depRules.size();
			for(int i = 0; i < numRules; i++) {
				OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
				int numDepComps = depRule.size();
				// if there are no dependees in the given rule an error.
				if(numDepComps == 0){
					Object[] arg = { depRule.getName() };
					String sMsg = MessageFormat.format( OisrbResourceLoader.getString( "S_DEPRULE_EMPTY" ), arg );
					OiscuErrorInformation err = new OiscuErrorInformation( this, 1 , sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
				}
				for(int j = 0; j < numDepComps; j++) {
					OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
					OiscsInstallComponent component = getComponent(compId, openComps);
					boolean bValidDependee = true;
					if(component == null || !compId.isCompatible(component.getID())) {
						bValidDependee = false;
					} else {
						// if the dependees don't have the platform of the dependent then error.
						if(!OiscuHelper.containsAPlatform(component.getPlatforms(), m_oComponent.getPlatforms()))
							bValidDependee = false;
						if(bValidDependee && plats != null && !OiscuHelper.containsAPlatform(component.getPlatforms(), plats))
							bValidDependee = false;
					try {
						checkDependeeHome( m_oComponent, component.getID() );
					} catch( OiscuCannotAddException oExp ) {
						bValidDependee = false;
					}
					}
					if(!bValidDependee) {
						Object[] arg = { compId.getName() };
						String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DEPENDEE_COMPONENT_NOT_FOUND"), arg);
						OiscuErrorInformation err = new OiscuErrorInformation(
								this, 1 , sMsg);
						OiscuHelper.logError(err, ml, aiFdbk);
					}
				}
				
				// report dependees of the rule that resolve to components compatible with each other.
				if( numDepComps > 0 ) {
					// Every pair of dependees in one rule is compared once. Example: three
					// dependees that resolve to mutually compatible components give three reports.
					OiiiCompInstallID oCompID = null, oCompIDComplete = null, oCompIDTmp = null, oCompIDCompleteTmp = null;
					for ( int a= 0; a<numDepComps; a++ ) {
						oCompID = depRule.getDependeeComponentAt(a);
						OiscsInstallComponent component = getComponent(oCompID, openComps);
						if( component != null ) {
							oCompIDComplete = component.getID();
							for( int j=a+1; j< numDepComps; j++ ) {
								oCompIDTmp = depRule.getDependeeComponentAt(j);
								OiscsInstallComponent componentTmp = getComponent(oCompIDTmp, openComps);
								if( componentTmp != null ) {
									oCompIDCompleteTmp = componentTmp.getID();
									if(oCompIDComplete != null && oCompIDCompleteTmp != null)
										if( oCompIDComplete.isCompatible( oCompIDCompleteTmp ) || oCompIDCompleteTmp.isCompatible(oCompIDComplete) ){
										Object[] arg = { oCompIDComplete.getName(), depRule.getName() };
										String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_MULTIPLE_DEPENDEE_COMPONENT_FOUND"), arg);
										OiscuErrorInformation err = new OiscuErrorInformation(this, 0 , sMsg);
										OiscuHelper.logError(err, ml, aiFdbk);
									}
								}
							}
						}
					}
				}
			}
			// Abort checkpoint again before the mode checks.
			oThreadStatus.canContinue();
			int nDepModes = m_depModes.size();
			Vector depRules = new Vector();
			int iRuleSize = m_depRules.size();
			for(int i=0; i<iRuleSize; i++){
				depRules.addElement(getDepRuleAt(i).getOiisDepRule());
			}

			for(int i = 0; i < nDepModes; i++) 
			{
				OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
			}
			verifyDepRules(openComps, ml, aiFdbk, oThreadStatus);
			verifyDepVariables(openComps, ml, aiFdbk, oThreadStatus);
		}
	}
	
	/**
	 * Each line of a mode's message becomes a separate logged error. In addition, every dependee
	 * in the path info must share at least one platform with this component.
	 */
	private void verifyDepRules(OiscuUniqueVector oAvailableComponents, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus)
	throws OiscmAbortException {
		String msg;
      	oThreadStatus.canContinue();
		Vector iErrors = new Vector();
		int iNumModes = getDepModesSize();
	
		//iterate thru' all the dependency modes and check their rules.
		for(int i = 0; i < iNumModes; i++) 
		{
			OiscsDepMode oDepMode = getDepModeAt(i);

			msg = verifyDepRulesForDepMode(oAvailableComponents, oDepMode);
			
			//if there are some errors in this depMode, then log them.
			if(msg!=null)
			{
				StringTokenizer st = new StringTokenizer(msg, "\n");
				while(st.hasMoreTokens())
				{
					OiscuErrorInformation err = new OiscuErrorInformation(
									oDepMode, 1 , st.nextToken());
					OiscuHelper.logError(err, ml, aiFdbk);
				}
			}
		}
		
		// report the dependees whose platforms do not intersect with those of this component.
		if( ( m_oComponent != null ) && ( m_depCompInfo != null ) && ( m_depCompInfo.size() > 0 ) ){
			for( int i = 0; i < m_depCompInfo.size(); i++ ){
				OiiiCompInstallID oCompID = ((OiscsComponentPathInfo)m_depCompInfo.elementAt( i )).getDepID();
				if( !OiixVectorOps.checkIntersection( m_oComponent.getID().getPlatforms(), oCompID.getPlatforms() ) ){
					msg = oCompID.getName() + " " + OisrbResourceLoader.getString( "S_PLATFORMS_INCOMPATIBLE" );
					OiscuErrorInformation err = new OiscuErrorInformation( m_oComponent, 0 , msg );
					OiscuHelper.logError(err, ml, aiFdbk);
				}
			}
		}
	}

	/**
	 * Returns null when the mode has no problems. Otherwise it returns one line per problem kind,
	 * each starting with a newline. Calling it has a side effect: checkAskUserInRules clears the
	 * ask-user flag on required groups in the mode.
	 */
	public synchronized String verifyDepRulesForDepMode(OiscuUniqueVector oAvailableComponents, OiscsDepMode oDepMode)
	{
		String errMsg = null;	
		OiscsDepRule oDepRule = null;

		//get depRules composed of all the groups.
		Vector depRules = new Vector();
		Vector depGroups = new Vector();
		int iRuleSize = getDepRulesSize();
		for(int i=0; i<iRuleSize; i++){
			depRules.addElement(getDepRuleAt(i).getOiisDepRule());
			depGroups.addElement(getDepRuleAt(i));
		}

		Vector[] probSels = checkAskUserInRules(oDepMode, depGroups);
		int ArrLength1 = probSels.length;

		for(int iArr=0; iArr < ArrLength1; iArr++)
		{
			String buf = new String();
			int iArrSize = probSels[iArr].size();
			//if there is no error for that type, then don't bother merging anything in the errMsg
			if(iArrSize > 0)
			{
				if(errMsg==null)
					errMsg = "";
				String sRuleName;
				Object[] args = {oDepMode.getName()};
				
				// Only the S_REQUIRED_ASKUSER slot is ever filled by checkAskUserInRules.
				switch(iArr)
				{
					case S_REQUIRED_ASKUSER:
						errMsg = errMsg + "\n" + OisrbResourceLoader.getString("S_INSTALLATION_TYPE_REQUIRED_ASKUSER_ERROR", args );
						for(int j=0;j<iArrSize;j++){
							sRuleName = (String)probSels[iArr].elementAt(j);		
							buf = buf + ", " + sRuleName;
						}
						break;
				}

				// Turns ", G1, G2" into " G1, G2". Only the comma is cut, so the leading space
				// stays.
				if(buf.startsWith(","))
					buf = buf.substring(1);
				
				errMsg = errMsg + buf;					
				buf = "";					
				
			}
		}
		//let's check for the particular selections.
		Vector[] probComps = OiisDepMode.checkErrorInSelections(oDepMode.getOiisDepMode(), depRules);
				
		int ArrLength = probComps.length;

		for(int iArr=0; iArr < ArrLength; iArr++)
		{
			String buf = new String();
			int iArrSize = probComps[iArr].size();
			//if there is no error for that type, then don't bother merging anything in the errMsg
			if(iArrSize > 0)
			{
				if(errMsg==null)
					errMsg = "";
				OiiiCompInstallID compID;
				String sRuleName;
				Object[] args = {oDepMode.getName()};
				
				switch(iArr)
				{
					case 0:
						errMsg = errMsg + "\n" 
							+ OisrbResourceLoader.getString("S_INSTALLATION_TYPE_VALIDATE_REQUIRED_ERROR");
						for(int j=0;j<iArrSize;j++){
							sRuleName = (String)probComps[iArr].elementAt(j);
							buf = buf + ", " + sRuleName;
						}
						break;
					case 1:
						//every one of these groups must select at least one component
						errMsg = errMsg + "\n" 
							+ OisrbResourceLoader.getString("S_INSTALLATION_TYPE_VALIDATE_ONEORMORE_ERROR", args );
						for(int j=0;j<iArrSize;j++)
						{
							sRuleName = (String)probComps[iArr].elementAt(j);		
							buf = buf + ", " + sRuleName;
						}
						break;
					case 2:
						errMsg = errMsg + "\n" 
							+ OisrbResourceLoader.getString("S_INSTALLATION_TYPE_VALIDATE_CONFLICT_ERROR", args );
						OiscsComponentPathInfo infoComp;
						for(int j=0;j<iArrSize;j++){
							compID = (OiiiCompInstallID)probComps[iArr].elementAt(j);
							// Every id reported in slot 2 must have a path-info entry, since its
							// external name is read from it.
							infoComp = getInfoComponent(compID);
							buf = buf + ", " + infoComp.getDepExtName();
						}
						break;
				}

				if(buf.startsWith(","))
					buf = buf.substring(1);
				
				errMsg = errMsg + buf;
				buf = "";					
			}		
		}
		return errMsg;
	}
	
		/**
		* Turn off the ask user field of the required (ALLOF) groups in the given mode
		* and return the names of those groups.
		*/
	public Vector[] checkAskUserInRules(OiscsDepMode oDepMode, Vector vDepRules)
	{
        /* first element is a vector of names of required rules that had ask user set */
		Vector[] vErrors = {new Vector(), new Vector()};
		
		int iSize = vDepRules.size();
		for(int i=0; i<iSize; i++)
		{
			OiscsDepRule oDepRule = (OiscsDepRule)vDepRules.elementAt(i);
			if(oDepRule!=null)
			{
				String sDepModeIntName = oDepMode.getInternalName();
				String sGroupIntName = oDepRule.getInternalName();
				boolean bAskUser = oDepMode.shouldAskDepRuleProperty(sGroupIntName);
				int iRuleType = oDepRule.getType();
				
				//if the ALLOF rule says it has askUser field then something is wrong. Straightaway diselect it.
				if(iRuleType == 3 && bAskUser)
				{
					oDepMode.setAskDepRuleProperty(sGroupIntName, false);
					vErrors[0].addElement(oDepRule.getName());
				}
			}
		}
		return vErrors;
	}
	
	/**
	 * Only dependees that are open and resolve to a component are checked. Each association is
	 * reported at most once, for the first failing check in this order: the variable is missing,
	 * its type differs, or it is not exported.
	 */
	private void verifyDepVariables(OiscuUniqueVector oAvailableComponents, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) {
		Vector vErrorVars = new Vector();
		OiscuUniqueVector variables = m_oComponent.getIdentifierManager().getVariables();
		OiscsVariable variable;
		OiscsDependeeInfoObject oDepVar;
		String sMsg; 
		OiscsInstallComponent comp;
		int nVars=variables.size();
		for(int j=0;j<nVars;j++) {
			variable = (OiscsVariable)variables.elementAt(j);
			Enumeration oDepAssocVars = variable.getDepAssocVariables(); 		
			while(oDepAssocVars.hasMoreElements()) {
				oDepVar = (OiscsDependeeInfoObject)oDepAssocVars.nextElement();
				OiiiCompInstallID compID = oDepVar.getCompID().getID();
				if( !OiscuHelper.componentOpen( compID, oAvailableComponents ) )
					continue;
				comp = getComponent( compID, oAvailableComponents );
				if( comp == null ) 
					continue;

				OiscsVariable oDepVariable = comp.getIdentifierManager().getVariable(oDepVar.getInternalName());
				if(oDepVariable == null) {
					Object[] arg={oDepVar.getInternalName(), comp.getInternalName()};
					sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DEPENDEE_VARIABLE_NOT_FOUND"), arg);
					OiscuErrorInformation err = new OiscuErrorInformation(
							variable, 0 , sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
				}else if(oDepVariable.getType() != variable.getType()){
					Object[] arg={oDepVar.getInternalName(), OiscsIdentifier.getTypeInternalString( oDepVariable.getType() ),
							comp.getInternalName()};
					sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_VARIABLE_DEPENDEE_TYPE_MISMATCH"), arg);
					OiscuErrorInformation err = new OiscuErrorInformation(
							variable, 0 , sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
				}else if(!oDepVariable.isExported()){
					Object[] arg={ oDepVar.getInternalName(), comp.getInternalName() };
					sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DEPENDEE_VARIABLE_NOT_PUBLIC"), arg);
					OiscuErrorInformation err = new OiscuErrorInformation(
							variable, 0 , sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
				}
			}
		}
	}	
			
	/**
	* Checks that every dep mode has a property for each rule and a comp for each dependee, in the same order.
	*/
	public boolean checkConsistency() {

		int nDepRules = m_depRules.size();
		int nDepModes = m_depModes.size();

		for (int i = 0; i < nDepModes; i++) {

			OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
			int depRulePropSize = depMode.size();
			if (depRulePropSize != nDepRules)
				return false;
            
			for (int j = 0; j < depRulePropSize; j++) {

				OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(j);
            OiisDepRuleProperty depRuleProp = depMode.getDepRulePropertyAt(j);
            Vector depRulePropComps = depRuleProp.getDepRuleComps();
				int ruleCompSize = depRulePropComps.size();
				int ruleSize = depRule.size();

				if (ruleSize != ruleCompSize)
					return false;
            
				for (int k = 0; k < ruleSize;k++) {

					OiiiCompInstallID compID = depRule.getDependeeComponentAt(k);
               OiisDepRuleComp ruleComp = (OiisDepRuleComp)depRulePropComps.elementAt(k);
					if (!compID.equals(ruleComp.getComp()))
						return false;
				}
			}
		}
		return true;
	}

	/**
	* Rectifying the dep modes so that they match the DepRules.
	*/
	public void rectify() {

		int nDepRules = m_depRules.size();
		int nDepModes = m_depModes.size();

		for (int i = 0; i < nDepModes; i++) {

			OiscsDepMode depMode = (OiscsDepMode)m_depModes.elementAt(i);
			if( depMode != null ) {

				int depRulePropSize = depMode.size();
				for (int j = 0; j < nDepRules; j++) {

					OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(j);
					if( depRule != null ) {

						String ruleName = depRule.getInternalName();
						if (!depMode.contains(ruleName)) {
							depMode.insertDepRulePropertyAt(depRule, j);
							dependenciesModified();
						}
						else {
							//Needed when the depRuleProp at this position(in depMode) has a different internalName than depRuleProp at this position(in depRule)
							OiisDepRuleProperty depRuleProp = depMode.getDepRulePropertyAt(j);
							if(!ruleName.equals(depRuleProp.getRuleName())) {
								depRuleProp = depMode.getDepRuleProperty(ruleName);
								depMode.removeDepRuleProperty(depRuleProp);
								depMode.insertDepRulePropertyAt(depRuleProp, j);
								dependenciesModified();
							}
						}
					}
				}
				depRulePropSize = depMode.size();
				int diff = depRulePropSize - nDepRules;
				if (diff > 0) {
					for (int j = 0; j < diff; j++) {
						// Always removes at index nDepRules, because each removal shifts the next
						// surplus property into that slot.
						depMode.removeDepRulePropAt(nDepRules);
					dependenciesModified();
					}
				}

				for (int j = 0; j < nDepRules; j++) {

					OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(j);
					if( depRule != null ) {

						OiisDepRuleProperty depRuleProp = depMode.getDepRulePropertyAt(j);
						Vector depRuleComps = depRuleProp.getDepRuleComps();
						int ruleCompSize = depRuleComps.size();
						int ruleSize = depRule.size();
						for (int k = 0; k < ruleSize;k++) {

							OiiiCompInstallID compID = depRule.getDependeeComponentAt(k);
							if (!depMode.contains(depRule.getInternalName(), compID)) {
								try {
									depMode.insertDepRuleCompAt(depRule, compID, k);
									dependenciesModified();
								}
								catch(OiscuCannotAddException e) {
									String sMsg = "";
									sMsg = e.getMessage();
								}
							}
							else {
								OiisDepRuleComp ruleComp = (OiisDepRuleComp)depRuleComps.elementAt(k);
								// Position is checked with isCompatible here, while
								// checkConsistency uses exact equals.
								if(!compID.isCompatible(ruleComp.getComp())) {
									String ruleName = depRule.getInternalName();
									ruleComp = depMode.getDepRuleComp(ruleName, compID);
									depMode.removeDepRuleComp(ruleName, ruleComp);
									depMode.insertDepRuleCompAt(ruleName, ruleComp, k);
									dependenciesModified();
								}
							}
						}
						// The size is read again because the inserts above can have grown the comp
						// list since it was first read.
						ruleCompSize = depRuleComps.size();
						diff = ruleCompSize - ruleSize;
						if (diff > 0) {
							for (int l = 0; l < diff; l++) {
								// Trims the property's comp vector directly, from the end, until
								// it is as long as the rule.
								depRuleComps.removeElementAt(ruleSize);
							}
							dependenciesModified();
						}
					}
				}
			}
		}
	}

	public void cleanup() {
	}

	public String getDisplayName() {
		return m_oComponent.getName();
	}
			
	// index of the path info for the given dependee
	private int findInfoComponent(OiiiCompInstallID compId) {
		int num = m_depCompInfo.size();
	
		for(int i = 0; i < num; i++) {
			OiscsComponentPathInfo compInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt(i);
			if(compInfo.getDepID().equalsWithPlatInt(compId))
				return i;
		}
		return -1;
	}
	// return the InfoComponent for Dependents Located Dirs
	public OiscsComponentPathInfo getInfoComponent(OiiiCompInstallID compId) {
		int nPos = findInfoComponent(compId);
		if(nPos == -1)
			return null;
		return (OiscsComponentPathInfo)m_depCompInfo.elementAt(nPos);
	}
	/**
	 * Open components are searched first, then the patches held by the patch manager. Both
	 * searches use equalsWithPlatInt. Returns null if neither has a match.
	 */
	public static OiscsInstallComponent getComponent(OiiiCompInstallID compId, OiscuUniqueVector openComps) {
		int numDepComps = openComps.size();
		for(int i = 0; i < numDepComps; i++) {
			OiscsInstallComponent comp = (OiscsInstallComponent)openComps.elementAt(i);
			if(compId.equalsWithPlatInt(comp.getID()))
				return comp;
		}
		// if not found in 'open comps'. search thru the patches added to the 'patchmanager'
		OiscuUniqueVector components = OiscmPatchManager.getPatchManager(null).getPatches();
		int numComps = components.size();
		OiscsInstallComponent tcomp;
		for(int i = 0; i < numComps; i++) {
			tcomp = (OiscsInstallComponent)components.elementAt(i);
			if( tcomp.getID().equalsWithPlatInt( compId ) ) {
				return tcomp;
			}
		}
		return null;
	}
    
	// returns the lowest rule id not yet used, or the number of rules if all are used.
	public int getNextRuleID() { 
		
		Vector existingRuleIDs = new Vector();
		int numRules = m_depRules.size();
		for(int i = 0; i < numRules; i++) { 
			OiscsDepRule dRule = (OiscsDepRule)m_depRules.elementAt(i);
			existingRuleIDs.addElement(new Integer(dRule.getID()));
		}
		int chosenID = numRules; 
		for(int i = 0; i < numRules; i++) {
			if(!existingRuleIDs.contains(new Integer(i))) {
				chosenID = i; 
				break;
			}
		}
		return chosenID;
	}
	
	/**
	 *	This method iterates over all the rules and gets a unique int name.
     * The criteria is we will add one after the largest number that was found in        
     * the current deps during a restrictive search.    
     */
    public String getNextRuleName() {
        String sPreFix = "Group";
        
        sPreFix = sPreFix.toLowerCase();
        long iSuffix = 1;
        
        for (int i = 0; i < m_depRules.size();i++) {
            OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
            String sRuleIntName = depRule.getInternalName();            
            
            sRuleIntName = sRuleIntName.toLowerCase();
            
            if (sRuleIntName.startsWith(sPreFix)) {
                String sRemaining = sRuleIntName.substring(sPreFix.length());

                if (sRemaining != null && !sRemaining.equals("")) {

                    try {
                        iSuffix = Math.max(Long.parseLong(sRemaining) + 1, iSuffix);

                    } catch( NumberFormatException e ) {
                        // Could not compose a number from what was left.
                        // Ignore this.
                        OiscuDebug.log(e);
                    }
                }
                else {
                    iSuffix = Math.max(1, iSuffix);
                }
            }
        }

		String sSuffix = String.valueOf(iSuffix);
		String nextRuleName = sPreFix + sSuffix;
		
		if (m_oComponent != null) {
			OiscsIdentifierManager mgr = m_oComponent.getIdentifierManager();
			if (mgr != null) {
				while (mgr.getLWIdentifier(nextRuleName) != null) {
					iSuffix++;
					nextRuleName = sPreFix + String.valueOf(iSuffix);
				}
				return nextRuleName;
			}
			else
				return nextRuleName;
		}
		else
			return nextRuleName;	
    }
	/**
	 * Example: dependee1 and dependee3 give dependee4, and an empty list gives dependee1. Entries
	 * without a name are skipped. Identifiers are not checked here.
	 */
	private String getNextDependeeInternalName() {
		String sPreFix = "Dependee";
        
        sPreFix = sPreFix.toLowerCase();
        long iSuffix = 1;
        
        for (int i = 0; i < m_depCompInfo.size();i++) {
        	OiscsComponentPathInfo depInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt(i);
            String sDepIntName = depInfo.getDepInternalName();

            if( sDepIntName != null )
            	sDepIntName = sDepIntName.toLowerCase();
            	    
            if ( (sDepIntName != null ) && sDepIntName.startsWith(sPreFix)) {
                String sRemaining = sDepIntName.substring(sPreFix.length());

                if (sRemaining != null && !sRemaining.equals("")) {

                    try {
                        iSuffix = Math.max(Long.parseLong(sRemaining) + 1, iSuffix);

                    } catch( NumberFormatException e ) {
                        // Could not compose a number from what was left.
                        // Ignore this.
                        OiscuDebug.log(e);
                    } 
                }
                else {
                    iSuffix = Math.max(1, iSuffix);
                }
            }
	    }

		String sSuffix = String.valueOf(iSuffix);
		return sPreFix + sSuffix;
	}

	/**
	 * Rebuilds m_depCompInfo so that it holds exactly one entry per distinct dependee id found in
	 * the rules, in rule order. Existing entries are reused when their id is exactly equal, so
	 * names and locations survive. Entries for ids no longer in any rule are dropped, and new ids
	 * get "." as location.
	 */
	public void setDependeeInternalNames() {

		Vector vDepComps = new Vector( 3, 3 );
		for( int i=0; i<m_depCompInfo.size(); i++ ) {
				OiscsComponentPathInfo oCompInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt(i);	
				vDepComps.addElement( oCompInfo );
			}
		m_depCompInfo = null;
		
		m_depCompInfo = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo");

		OiscuUniqueVector vDependeeIDs = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
		OiscuUniqueVector vDepRuleVector = getDepRules();
		for(int ruleCount=0; ruleCount< vDepRuleVector.size(); ruleCount++){
    		OiscsDepRule tempRule = (OiscsDepRule)vDepRuleVector.elementAt(ruleCount);
    		Vector tempDepIds = tempRule.getOiisDepRule().getDepCompIds();
    		for(int idCount=0; idCount< tempDepIds.size(); idCount++){
    			OiiiCompInstallID tempID = (OiiiCompInstallID)tempDepIds.elementAt(idCount);
    			try {
    				vDependeeIDs.addElement(tempID);
    			} catch(OiscuCannotAddException e) {}
    		}
    	}
		for( int i=0; i<vDependeeIDs.size(); i++ ) {
			OiiiCompInstallID tempDepID = (OiiiCompInstallID)vDependeeIDs.elementAt(i);
			boolean bDepCompFound = false;
			for( int j=0; j<vDepComps.size(); j++ ) {
				OiscsComponentPathInfo tempInfo = (OiscsComponentPathInfo)vDepComps.elementAt(j);
				if( tempInfo.getDepID().equals( tempDepID ) ) {
					bDepCompFound = true;
					try {
						m_depCompInfo.addElement(tempInfo);
					} catch( OiscuCannotAddException e ) {
							// Two old entries with the same id: only the first is kept.
							System.out.println("found duplicates:" + tempInfo.getDepID());
			 		} 
				}	
			}
			if( !bDepCompFound ) {
				OiscsComponentPathInfo tempInfo = new OiscsComponentPathInfo(tempDepID.getName(),".",tempDepID);
				try {
					m_depCompInfo.addElement(tempInfo);
				} catch( OiscuCannotAddException e ) {}
			}
		}
		
		// Missing names are given only after the list is complete, so the numbering counts every
		// name that survived.
		for( int i=0; i<m_depCompInfo.size(); i++ ) {
			OiscsComponentPathInfo oCompInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt(i);	
			String sIntName = oCompInfo.getDepInternalName();
			if( ( sIntName == null ) || sIntName.equals("") ) {
				sIntName = getNextDependeeInternalName();
				oCompInfo.setDepIntName(sIntName);
			}
		}
	}
	
	/**
	*	Sets the default selection of the given rule in every depMode
	*	of this component.
	*/
	public void setDefDepModeSelection(OiscsDepRule depRule) {
		int numDepModes = m_depModes.size();
		for(int i = 0; i < numDepModes; i++) {	
			OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
			mode.setDefDepModeSelection(depRule);
			dependenciesModified();
		}
	}
	
	/* methods to access the internal data members of this class */	
	public OiscuUniqueVector getDepRules() {
			return m_depRules;
	}
	public OiscuUniqueVector getDepModeVector() {
			return m_depModes;
	}
	/**
	 * Distinct ids in rule order. Null ids are skipped.
	 */
	public OiscuUniqueVector getDependeeIDs() {
		OiscuUniqueVector depIDs = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
		int numDepRules = m_depRules.size();
		for(int i = 0; i < numDepRules; i++) {
			OiscsDepRule depRule = (OiscsDepRule)m_depRules.elementAt(i);
			int numDepIDs = depRule.size();
			for(int j = 0; j < numDepIDs; j++) {
				OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
				if(compId != null)
					try {
						depIDs.addElement(compId);
					} catch(OiscuCannotAddException e) {}
			}
		}
		return depIDs;
	}

	/**
	 * The open components compatible with comp are checked first, then comp's own rules, then each
	 * resolved dependee recursively. A dependee that resolves to null ends its branch with false.
	 */
	public static boolean IsDependent(OiscsInstallComponent comp, OiscsInstallComponent dependeeComponent) {
		if(dependeeComponent == null)
			return false;
		return IsDependent(comp, dependeeComponent.getID());
	}

	// check whether comp depends, directly or through its dependees, on the dependee component
	public static boolean IsDependent(OiscsInstallComponent comp, OiiiCompInstallID dependeeComponent)  {
		if( comp == null || dependeeComponent == null )
			return false;

		if( CheckAllOpenComps( comp, dependeeComponent ) )
			return true;
		
		if(comp.isComponent()) {
			OiscsDependencies dep = comp.getDependencies();
			if(dep == null) // no deps means we don't have to search.
				return false;

			// check if we are dependent on the component	
			if(dep.findDepCompforCircularDeps(dependeeComponent))
				return true;
			
			int numRules = dep.getDepRulesSize();		
			for(int i = 0; i < numRules; i++) {
				OiscsDepRule depRule = dep.getDepRuleAt(i);
				int numDepComps = depRule.size();
				for(int j = 0; j < numDepComps; j++) {
					OiiiCompInstallID compId = depRule.getDependeeComponentAt(j);
					OiscsInstallComponent oComp = OiscuHelper.getMatchingDependeeComponent(comp,compId);
					if(IsDependent(oComp, dependeeComponent))
						return true;
				}
			}
		} else if(comp.isPatch()) {
			OiscsPatchDependencies dep = ((OiscsPatch)comp).getPatchDependencies();
			if(dep == null) // no deps means we don't have to search.
				return false;
			if(dep.getPatchDependeeInfo(dependeeComponent) != null)
				return true;
			int size = dep.getSize();
			for(int i = 0; i < size; i++) {
				OiscsPatchDependeeInfo depInfo = dep.getDependencyAt(i);
				OiiiCompInstallID compId = depInfo.getDependeeID();
				OiscsInstallComponent oComp = OiscuHelper.getMatchingDependeeComponent(comp,compId);
				if(IsDependent(oComp, dependeeComponent))
					return true;
			}
		}
		return false;
	}
	
	/** 
	 * CheckAllOpenComps checks whether one of the open comps compatible with comp
	 * depends, directly or recursively, on the dependee comp.
	 * @param comp depenent comp
	 * @param dependeeComponent dependee comp
	 */
	private static boolean CheckAllOpenComps(OiscsInstallComponent comp, OiiiCompInstallID dependeeComponent) {
		// get all compatible comps
		OiscuUniqueVector oCompatComps = OiscuHelper.getOpenCompatibleComps(comp.getID());
		if(oCompatComps != null) {
			int iSize = oCompatComps.size();
			for(int i=0; i<iSize; i++) {
				OiscsInstallComponent oComp = (OiscsInstallComponent)oCompatComps.elementAt(i);
				if(oComp != null) {
					OiscsDependencies oDeps = oComp.getDependencies();
					if(oDeps==null) 
					{
						continue;
					}
					if(oDeps.findDepCompRecursive(dependeeComponent))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * The listener writing to standard output is only needed to get the component manager. Without
	 * a manager the list of open components stays empty, and only direct dependees are checked.
	 */
	public boolean findDepCompRecursive(OiiiCompInstallID dependeeComponent) {
		OiscgIMessageListener oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
		OiscmComponentManager oCompManager = null;
		try {
			oCompManager = OiscmComponentManager.getComponentManager(oML);
		} catch(OiscuTextException e) {}
			OiscuUniqueVector oOpenComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
	   	if(oCompManager != null) 
			oOpenComps = oCompManager.getComponents();
		
		OiscuUniqueVector oDepIDs = getDependeeIDs();
		if(oDepIDs != null) {
			int iSize = oDepIDs.size();
			for (int i=0; i<iSize; i++) {
				OiiiCompInstallID oDepID = (OiiiCompInstallID)oDepIDs.elementAt(i);
				if (oDepID!=null) {
					if(dependeeComponent.equalsWithPlatInt(oDepID)) 
						return true;
					// loop through recursively 
					if(oOpenComps != null) {
						OiscsInstallComponent oComp = getComponent(oDepID, oOpenComps);
						if(oComp!=null) {
							OiscsDependencies oDeps = oComp.getDependencies();
							if(oDeps==null) 
							{
								continue;
							}
							if(oDeps.findDepCompRecursive(dependeeComponent))
								return true;
						}
					}
				}
			}
		}
		return false;
	}
	
//  automatically called when reserialized.
	public void initReadObject(Object oHint) {
        if (m_oInstallTypeHelp == null)
            m_oInstallTypeHelp = new OiscuHelpEntity(COMP_INSTALL_TYPE_HELP_ID);
        	
		int numDepModes = m_depModes.size();
		for(int i = 0; i < numDepModes; i++) { 
			OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
			mode.setBackRef(this);
		}
		
		int numDepRules = m_depRules.size();
		for(int i = 0; i < numDepRules; i++) {
			OiscsDepRule rule = (OiscsDepRule)m_depRules.elementAt(i);
			rule.setBackRef(this);
		}
	}
	
     /**
      * The copy is built without default modes, so only the source's modes appear in it. Path info
      * is cloned before the rules are added. addDepRule then fails to add path info for dependees
      * already present and ignores that failure, so the source's dependee internal names survive.
      */
     public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException {
         
        OiscsDependencies oDepCopy = new OiscsDependencies(oComp, false); 
        oComp.setDependencies(oDepCopy);
        oDepCopy.m_depCompInfo = (OiscuUniqueVector)m_depCompInfo.clone();

        int nDepRules = m_depRules.size();
        for(int i = 0; i < nDepRules; i++) {
            OiscsDepRule oDepRule = (OiscsDepRule)m_depRules.elementAt(i);
            OiscsDepRule oDepRuleCopy = (OiscsDepRule)oDepRule.createCopy(oComp, vNameTables, vMLs,oThreadStatus);
            if(oDepRuleCopy != null) {
                try {
                    oDepCopy.addDepRule(oDepRuleCopy);
                } catch(OiscuCannotAddException e) {}
            }
        }
        
        // Modes are added after all rules. Each copied mode carries its own rule properties, and
        // addDepRule only appends properties to modes already in the list, so this order avoids
        // giving a copied mode a second property for each rule.
        int nDepModes = m_depModes.size();
        for(int i = 0; i < nDepModes; i++) {
            OiscsDepMode oDepMode = (OiscsDepMode)m_depModes.elementAt(i);
            OiscsDepMode oDepModeCopy = (OiscsDepMode)oDepMode.createCopy(oComp, vNameTables, vMLs,oThreadStatus);
            if(oDepModeCopy != null) {
                try {
                    oDepCopy.addDepMode(oDepModeCopy);
                } catch(OiscuCannotAddException e) {}
            }
        }
        return oDepCopy;
    }

	/**
	 * Errors from the default read are only logged, and initReadObject runs in every case.
	 */
	private void readObject(ObjectInputStream s)
	throws ClassNotFoundException, IOException {
		// default read
		try {
			s.defaultReadObject();
		} catch ( StreamCorruptedException exp ) {
			OiscuDebug.log( exp );
		} catch ( IOException exp ) {
			OiscuDebug.log( exp );
		}

		initReadObject(null);
	}	
		
	/** Signals that the dependency object for this component has been changed
	* by registering the change with the component's change manager.
	*/
	void dependenciesModified() {
		if(m_oComponent != null)
		{
			OiscsComponentChangeManager oCompChngMgr = m_oComponent.getComponentChangeManager();
			if (oCompChngMgr != null) {
				try {
					oCompChngMgr.registerChange(OiscsComponentChangeManager.DEPENDENCIES,OiscsComponentChangeManager.MODIFIED);
				} catch (OiscuTextException e) {
					OiscuDebug.log(e);
				}
			}
		}
	}
	
	/**
	 * The help entity and the config association table are still shared with the original after
	 * the shallow copy. The clone has no parent until setComponent is called.
	 */
	public Object clone() throws CloneNotSupportedException {

//		 super.clone makes a shallow copy; the vectors are cloned separately.

		OiscsDependencies oCloneDep = (OiscsDependencies)super.clone();

		if( m_depCompInfo != null )
			oCloneDep.m_depCompInfo = (OiscuUniqueVector)m_depCompInfo.clone();
		if( m_depRules != null )
			oCloneDep.m_depRules = (OiscuUniqueVector)m_depRules.clone();
		if( m_depModes != null )
			oCloneDep.m_depModes = (OiscuUniqueVector)m_depModes.clone();

		oCloneDep.m_oComponent = null;

		return oCloneDep;
	}

	/**
	* Get the list of all DepComponent Internal Names for this component.
	*/
	public Vector getDependeeInternalNames()
	{
		Vector vDependees = null;

		if ( m_depCompInfo != null )
		{
			 int nDependees = m_depCompInfo.size();
			 vDependees = new Vector(nDependees);

			 for ( int i = 0; i < nDependees; i++ )
			 {
				 OiscsComponentPathInfo oDepInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt(i);
				 String sIntName = oDepInfo.getDepInternalName();
				 vDependees.addElement(sIntName);
			 }
		}
		return vDependees;
	}

	/**
	* Get DepComponentInfo Object for the given DepComponent's IntenalName
	*/
	public OiscsComponentPathInfo getDepComponentInfo(String sIntName)
	{
			int nDependees = m_depCompInfo.size();
			for (int i = 0; i < nDependees; i++)
			{
				OiscsComponentPathInfo oDepInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt ( i );
				String sIntNameMatch = oDepInfo.getDepInternalName();
				if (sIntNameMatch.equals(sIntName))
					return oDepInfo;
			 }
			 return null;
	}

	/* To delete the dependees in the rule directly. Used while text import when we are removing all the deps present.
	*/
	public void deleteTextDependees() {

		if( m_depCompInfo != null ) {
			int nDependees = m_depCompInfo.size();

			for ( int i = 0; i < nDependees; i++ )
			{
				OiscsComponentPathInfo oDepInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt ( i );
				OiiiCompInstallID oDependee = oDepInfo.getDepID();
				if ( m_depRules != null ) {
					int nDepRules = m_depRules.size();
					for ( int j=0; j<nDepRules; j++ ) {
						OiscsDepRule oRule = (OiscsDepRule)m_depRules.elementAt ( j );
						int depIndex = oRule.findDependeeComponent(oDependee);
						if ( depIndex >= 0 ) {
							oRule.removeDependeeComponentAt(depIndex);
						}
					}
				}
			}
			m_depCompInfo.removeAllElements();
		}
	}

	/*
	*  To delete all the depRules, and the corresponding depModes properties too through the internal functions.
	*/
	public void deleteTextDepRules() {

		if ( m_depRules != null ) {
			int nDepRules = m_depRules.size();
			// from the end, since each removal shifts the remaining rules
			for ( int i = nDepRules - 1; i >= 0; i-- ) {
				OiscsDepRule oDepRule = (OiscsDepRule)m_depRules.elementAt ( i );
				removeDepRule ( oDepRule );
			}
		}
	}

	/* To delete all the depModes. Called during the text import.
	*/
	public void deleteTextDepModes() {

		if ( m_depModes != null ) {
			int nDepModes = m_depModes.size();
			// from the end, since each removal shifts the remaining modes
			for ( int i = nDepModes - 1; i >= 0; i-- ) {
				OiscsDepMode oDepMode = (OiscsDepMode)m_depModes.elementAt ( i );
				removeDepMode ( oDepMode );
			}
		}
	}

	/* Text import version of addComponentToRule.
	* This also takes in the OiscsComponentPathInfo as one of its arguments, because we have an
	* internal name corresponding to depCompIDs in the depCompInfo.
	*/
	public void addComponentToRuleFromText(OiscsDepRule depRule, OiscsComponentPathInfo oDepInfo)
	 throws OiscuCannotAddException, OiscuEnumException, OiscuCantModifyObjectExcpn {

		OiiiCompInstallID compId = oDepInfo.getDepID();
		assignDependeePlatformsFromText(compId);
		depRule.addDependeeComponent(compId);
		dependenciesModified();

		int numModes = m_depModes.size();
		for(int i = 0; i < numModes; i++) {
			OiscsDepMode mode = (OiscsDepMode)m_depModes.elementAt(i);
			mode.addDepRuleComp(depRule, compId);
		}

		try {
			m_depCompInfo.addElement(oDepInfo);
		}
		catch( OiscuCannotAddException e ) {
			OiscuDebug.log("Unexpected exception occurred when adding component.");
		}
	}

	public void assignDependeePlatformsFromText(OiiiCompInstallID dependeeComp) throws OiscuEnumException, OiscuCantModifyObjectExcpn {

		if(m_oComponent.getPlatforms().length == 0) {

			int [] plats = OiscuHelper.vectortoInt(dependeeComp.getPlatforms());
			m_oComponent.setPlatforms(plats);
		}
	}

	/**
	 * Type is read case-insensitively: Required gives 3, optional gives 0 and atLeastOne gives 1.
	 * A missing or unknown type stays 0, and a missing Name gives an empty display name. The rule
	 * is added before its dependees, so addDepRule finds no dependees to make path info for, and
	 * the path info from the text is used instead.
	 */
	public void addDepRuleFromText(String sIntName, Hashtable oNewGroup, Hashtable oTextDependeeInfos )
	throws OiscuCannotAddException, OiscuTextException, OiscuEnumException, OiscuCantModifyObjectExcpn {
		OiscxTextINIValue oVal;
		String sExtName = "";
        int iType = 0;

		oVal = (OiscxTextINIValue)oNewGroup.get("Name");
		if (oVal != null)
			sExtName = (String)oVal.getValue();

        oVal = (OiscxTextINIValue)oNewGroup.get("Type");
		if (oVal != null) {
			String sType = (String)oVal.getValue();
			if (sType.equalsIgnoreCase("Required"))
				iType = 3;
			else if (sType.equalsIgnoreCase("optional") )
			    iType = 0;
			else if ( sType.equalsIgnoreCase("atLeastOne") )
			    iType = 1;
		}

		OiscsDepRule oDepRule = new OiscsDepRule(sIntName, iType, sExtName, this);
		oDepRule.addGeneratedConstant();
		addDepRule(oDepRule);

		oVal = (OiscxTextINIValue)oNewGroup.get("Dependees");
		if(oVal !=null) {
			Vector vDependees = (Vector)oVal.getValue();

			int nDependees = vDependees.size();
			for(int j=0; j<nDependees; j++) {

				String sDependee = (String)vDependees.elementAt(j);
				//get the depcompInfo object from dependeeinfohashtable, and add the comp in Rule.
				OiscsComponentPathInfo oTextDepInfo =(OiscsComponentPathInfo)(oTextDependeeInfos.get(sDependee));
				// Each dependee named by the group must have an entry in oTextDependeeInfos.
				addComponentToRuleFromText(oDepRule, oTextDepInfo);
			}
		}
	}
	
	/**
	 * Adds the given config variable associations to the ones of this component.
	 */
	public void updateConfigVariableAssocations(OiscsInstallComponent oComponent, Hashtable hConfigVars) {	
		Enumeration eKeys = hConfigVars.keys();
		while (eKeys.hasMoreElements()) {
			String eKey = (String)eKeys.nextElement();			
			m_hConfigVarAssociation.put(eKey, (String)hConfigVars.get(eKey));
		}
	}
	
	/**
	 * A table returned earlier by getConfigVariableAssociations keeps its old content.
	 */
	public void removeConfigVariableAssociations() {
		m_hConfigVarAssociation = null;
		m_hConfigVarAssociation = new Hashtable();
	}

	public Hashtable getConfigVariableAssociations() {
		return m_hConfigVarAssociation;
	}

	/**
	* Updates the depModes of a component from its text source.
	* <p>
	* Check all depModes. Get the information for each depMode from that section of the imports file.
	* Now, go thru' all the depGroups. For each of them, get its details from its section of the imports file.
	* For each of them, get the 'Selection'/'Expand' value from that section of the depMode, and set the corresponding property to it.
	* For each of the dependees, see if it is selected in the depRule depComp in the oisdeps of the depMode.
	* </p>
	* */
	public void updateDepModesFromText(OiscsInstallComponent oComponent, Hashtable oAllSections, Vector vCommonDepModes,
	Vector vDepGroups, Hashtable oDependeeInfoTable) throws OiscuTextException, OiscuCannotAddException, OiscuFatalException {
		OiscxTextINIValue oVal;
		String sSel, sExtName;
		String sGroupForMode;
		String sExpanded;
		String sDependeeIntName;
		Vector vSel = null;
		String sDepModeIntName, sDepGroupIntName;
		String sDependeeDepMode;
		boolean bExpanded = false;
		boolean bAskUser = false;
		boolean bDependeeSelected = false;
		boolean bRequiredDepGroup = false;
		boolean bCustomInstallType = false;

		int nDepModes = vCommonDepModes.size();
		int nDepGroups = vDepGroups.size();
		boolean bDependenciesModified = false;

		for(int i=0; i<nDepModes; i++) {			// Check all depModes.

			sDepModeIntName = (String) vCommonDepModes.elementAt(i);
			Hashtable oDepModeTable = (Hashtable)oAllSections.get(sDepModeIntName);

			oVal = (OiscxTextINIValue) oDepModeTable.get("Name");
			sExtName = (String)oVal.getValue();
			OiscsDepMode oDepMode = new OiscsDepMode(sDepModeIntName, sExtName, m_depRules, this);
			String canAdd = canAddDepMode(oDepMode);
			if (canAdd.equals(""))
				addDepMode(oDepMode);
			else if (findDepModeFromIntName(sDepModeIntName) != -1)
				oDepMode = getDepModeFromIntName(sDepModeIntName);
			else
				oDepMode = getDepMode(sExtName);

			/* Get description also into each depMode. */
			oVal = (OiscxTextINIValue) oDepModeTable.get("Description");
			if (oVal!=null) {
				sExtName = (String)oVal.getValue();
				sExtName=OiscuHelper.clearBoxChars(sExtName);
				oDepMode.setDescription(sExtName);
			}

			bCustomInstallType = false;
			if (sDepModeIntName.equalsIgnoreCase("Custom")) {
				bCustomInstallType = true;
			}
		    for(int j=0; j<nDepGroups; j++) {   // get each of the groups 'selection'/'Expand'.

		    	sDepGroupIntName = (String) vDepGroups.elementAt(j);
		    	sGroupForMode = sDepModeIntName + "." + sDepGroupIntName;

		    	bRequiredDepGroup = false;
		    	OiscsDepRule oDepRule = getDepRuleFromInternalName(sDepGroupIntName);
		    	if( (oDepRule != null) && oDepRule.getType() == 3 )
		    		bRequiredDepGroup = true;

				Hashtable oGroupTable = (Hashtable)oAllSections.get(sGroupForMode);
				OiisDepRuleProperty oDepRuleProp = oDepMode.getDepRuleProperty(sDepGroupIntName);
				bAskUser = false;
				bExpanded = false;
				if (oGroupTable != null) {
					oVal = (OiscxTextINIValue) oGroupTable.get("Selection");
					sSel = (String)oVal.getValue();
					if (sSel.equalsIgnoreCase("askUser")) {
						bAskUser = true;
					}
					// Required groups never ask the user. The error is logged and the flag is
					// cleared.
					if(bRequiredDepGroup && bAskUser) {
						Object[] args={sDepModeIntName};
						OiscxTextManager.logErr("S_TEXT_REQUIRED_GROUP_ASK_USER_INVALID", args, 1, true );
						bAskUser = false;
					}
					oVal = (OiscxTextINIValue) oGroupTable.get("Expanded");
					sExpanded = (String)oVal.getValue();
					if (sExpanded.equalsIgnoreCase("True"))
						bExpanded = true;
				}
				// updating DepRule fields of OiisDepRuleProperty objects.
				if( oDepRuleProp != null ) {
					if (oDepRuleProp.isOpen() != bExpanded) {
						oDepRuleProp.setOpen(bExpanded);
						bDependenciesModified = true;
					}
					if (oDepRuleProp.shouldAsk() != bAskUser) {
						oDepRuleProp.setAsk(bAskUser);
						bDependenciesModified = true;
					}
				}

				Hashtable oDepGroupDetails = (Hashtable)oAllSections.get(sDepGroupIntName);
				oVal = (OiscxTextINIValue) oDepGroupDetails.get("Dependees");

				if (oVal != null) {
					// get the dependees of this depgroup now, and set them according to the selection in the group.
					Vector vDependees = (Vector)oVal.getValue();

					int nDependees = vDependees.size();
					for(int k=0; (k<nDependees); k++) {

						sDependeeIntName = (String) vDependees.elementAt(k);
						OiscsComponentPathInfo odependeInfo = (OiscsComponentPathInfo)oDependeeInfoTable.get(sDependeeIntName);
						OiiiCompInstallID oDependeeID = odependeInfo.getDepID();

						if (oDepRuleProp != null) {
							OiisDepRuleComp oDepRuleComp = oDepRuleProp.getDepRuleComp(oDependeeID);

							sDependeeDepMode = "Custom";
							bDependeeSelected = false;
							if (oGroupTable != null) {
								oVal = (OiscxTextINIValue)oGroupTable.get(sDependeeIntName);
							}
							// oVal is only trusted together with oGroupTable. Without a group
							// table, oVal still holds the group's Dependees value.
							if (oVal != null && oGroupTable != null) {
								vSel = (Vector)oVal.getValue();
								sSel = "deselected";
								if (vSel.size() == 0) {
									if( bRequiredDepGroup ) {
										sSel = "selected";
										bDependeeSelected = true;
									}
									Object[] args={sDependeeIntName,sGroupForMode,sSel};
									OiscxTextManager.logErr("S_TEXT_DEPENDEE_SELECTION_EMPTY", args, 1, true );
								}
								else {
									// The first element is the selection. The optional second
									// element is the dependee's mode name, which defaults to
									// "Custom".
									sSel = (String)vSel.elementAt(0);
									if (sSel.equalsIgnoreCase("selected"))
										bDependeeSelected = true;
								}

								if ( bRequiredDepGroup ) {
									if ( !bDependeeSelected ) {
										Object[] args={sDependeeIntName,sGroupForMode,sSel};
										OiscxTextManager.logErr("S_TEXT_REQUIRED_DEPENDEE_SELECTION_INVALID", args, 1, true );
										bDependeeSelected = true;
									}
								}else {
									if (!sSel.equalsIgnoreCase("selected") && !sSel.equalsIgnoreCase("deselected")) {
										Object[] args={sDependeeIntName,sGroupForMode,sSel};
										OiscxTextManager.logErr("S_TEXT_DEPENDEE_SELECTION_INVALID", args, 1, true );
									}
								}

								// With fewer than two elements no mode name is given, and the
								// "Custom" default stays.
								if (vSel.size() <= 1) {
									Object[] args={sDependeeIntName,sGroupForMode};
									OiscxTextManager.logErr("S_TEXT_DEPENDEE_DEPMODE_EMPTY", args, 1, true );
								}else {
									sDependeeDepMode = (String) vSel.elementAt(1);
								}
							}
							else if( bRequiredDepGroup ) {
								bDependeeSelected = true;
							}

								if( oDepRuleComp.getSelected() != bDependeeSelected ) {
									oDepRuleComp.setSelected( bDependeeSelected );
									bDependenciesModified = true;
								}
								String sOldDepModeName = oDepRuleComp.getDepModeName();
								if( sOldDepModeName == null || !sOldDepModeName.equals( sDependeeDepMode ) ) {
									oDepRuleComp.setDepModeName(sDependeeDepMode);
									bDependenciesModified = true;
								}
						}
					}
				}
			}
		}

		if( bDependenciesModified )
			dependenciesModified();
	}

	/**
	 * Used while text importing a variable; updates the dependee associations of the variable in every dependee info.
	 */
	public void updateDepVarAssocFromText(OiscsVariable oVar) {

		if( oVar != null ) {
			String sVarName = oVar.getName();
			if( m_depCompInfo != null ) {
				int nDependees = m_depCompInfo.size();
				for (int i = 0; i < nDependees; i++)
				{
					OiscsComponentPathInfo oDepInfo = (OiscsComponentPathInfo)m_depCompInfo.elementAt ( i );
					oDepInfo.updateDepAssocForVar(oVar);
				}
			 }
		}
	}

	/**
	* generate the text representation of this object onto the given writer
	*/
	public void generateText( PrintWriter pw, int iProperty ) throws OiscuTextException {

		PrintWriter pWriter = pw;
		switch ( iProperty ) {
			case 0:
				generateNames( pWriter );
				generateDependees( pWriter );
				generateDepGroups( pWriter );
				generateDepModes( pWriter );
				generateDepModeDepGroups( pWriter );
			break;
			case 4:
				generateNames( pWriter );
			break;
			case 5:
				generateDependees( pWriter );
			break;
			case 6:
				generateDepGroups( pWriter );
			break;
			case 7:
				generateDepModes( pWriter );
			break;
			case 8:
				generateDepModeDepGroups( pWriter );
			break;
			case 28:
				m_oInstallTypeHelp.generateText( pWriter, 28 );
			break;
			default:
			break;
		}

	}

	/**
	* Write the text representation of the dependencies to a ".dep" file next to the given location.
	*/
	public void generateText(String sLocation)throws IOException, OiscuTextException {

		String sFileLocation = sLocation;
		if( sFileLocation.endsWith(".prp") ) {
			int lIndex = sFileLocation.lastIndexOf(".");
			if( lIndex != -1 ) {
				sFileLocation = sFileLocation.substring( 0, lIndex );
			}
		}
		PrintWriter pWriter = new PrintWriter( new BufferedWriter( new FileWriter( sFileLocation+".dep" ), 4096 ));
		generateText(pWriter, 0 );
		pWriter.flush();
		pWriter.close();
	}

	/*
	* Writer should add the dependee informations to itself.
	* For each of the depCompInfo print out
	* 1) internal name of dependees
	* 2) Dep components name
	* 3) dep  components version
	* 4) dep component platforms
	* 5) Location, if specified
	* 6) Code used to associateVariables with the dependees
	* 7) config Tools to suppress for the dependee.
	*/
	private void generateDependees(PrintWriter pWriter) throws OiscuTextException {
		OiscuUniqueVector vDependees = getDependeeInfos();

		if( vDependees != null && vDependees.size() > 0 ) {
			for( int i = 0; i < vDependees.size(); i++ ) {
				pWriter.println("");
				OiscsComponentPathInfo compInfo = (OiscsComponentPathInfo)vDependees.elementAt( i );

//			1) internal name of dependees
				pWriter.println("["+compInfo.getDepInternalName()+"]");
//			2)	Dep components name
				pWriter.println("Name="+compInfo.getDepID().getName() );
//			3)	dep components version
				String sPrint =compInfo.getDepID().getVersion().toString();
				if( ( sPrint == null ) || ( sPrint.length() == 0 ) )
					sPrint = "\"\"";
				pWriter.println("Version="+sPrint);
//			4)	dep component platforms
				pWriter.println("Platforms="+OiscuHelper.getPlatformsShortNamesinBraces(compInfo.getDepID().getPlatforms(), null));
//			5)	location
				if( compInfo.isDepLocationSpecified() ) {
					pWriter.println("Location="+OiscuHelper.getTextPath(compInfo.getDepLocation()));
				}
//			6)	get the dependent variables associated with this dependee.

				String sVarAssoc = m_oComponent.getIdentifierManager().getAssocVariablesString(compInfo.getDepID());
				if( !sVarAssoc.equals("{}")){
					pWriter.println("VariableAssociation="+sVarAssoc);
				}

//			7)	get the config tools to suppress for this dependee.
				String sTools = "";
				OiscuUniqueVector suppressedTools = m_oComponent.getConfigToolManager().getConfigToolsToSuppress( compInfo.getDepID() );
    			if(suppressedTools!=null && suppressedTools.size()>0) {
    				sTools = "cfgToSuppress={";
    				for(int j=0; j<suppressedTools.size();j++) {
    					OiscsDependeeInfoObject osuppressedTool = (OiscsDependeeInfoObject)suppressedTools.elementAt(j);
    						sTools=sTools+osuppressedTool.getInternalName() + ",";
    				}
    				if(sTools.endsWith(",") ) {
    					int iLength=sTools.length();
    					sTools = sTools.substring(0,iLength-1);
    				}
    				sTools = sTools + "}";
    				pWriter.println(sTools);
    			}
			}
		}
	}
	
	/**
	 * Unlike generateDependees, this falls back to the association string kept in the path info
	 * when the component's variables are not loaded.
	 */
	public void generateDependee(PrintWriter pWriter, String sInternalName) throws OiscuTextException {

		if(sInternalName == null) return;
		OiscsComponentPathInfo compInfo = getDepComponentInfo(sInternalName);
		if(compInfo == null) return;

//			1) internal name of dependees
		pWriter.println("["+compInfo.getDepInternalName()+"]");
//			2)	Dep components name
		pWriter.println("Name="+compInfo.getDepID().getName() );
//			3)	dep components version
			String sPrint =compInfo.getDepID().getVersion().toString();
			if( ( sPrint == null ) || ( sPrint.length() == 0 ) )
				sPrint = "\"\"";
			pWriter.println("Version="+sPrint);
//			4)	dep component platforms
		pWriter.println("Platforms="+OiscuHelper.getPlatformsShortNamesinBraces(compInfo.getDepID().getPlatforms(), null));
//			5)	location
		if( compInfo.isDepLocationSpecified() ) {
			pWriter.println("Location="+OiscuHelper.getTextPath(compInfo.getDepLocation()));
		}
//			6)	get the dependent variables associated with this dependee.
		generateTextDepVarAssoc(pWriter, sInternalName, compInfo);
//			7)	get the config tools to suppress for this dependee.
		String sTools = "";
		OiscuUniqueVector suppressedTools = m_oComponent.getConfigToolManager().getConfigToolsToSuppress( compInfo.getDepID() );
		if(suppressedTools!=null && suppressedTools.size()>0) {
			sTools = "cfgToSuppress={";
			for(int j=0; j<suppressedTools.size();j++) {
				OiscsDependeeInfoObject osuppressedTool = (OiscsDependeeInfoObject)suppressedTools.elementAt(j);
					sTools=sTools+osuppressedTool.getInternalName() + ",";
			}
			if(sTools.endsWith(",") ) {
				int iLength=sTools.length();
				sTools = sTools.substring(0,iLength-1);
			}
			sTools = sTools + "}";
			pWriter.println(sTools);
		}

	}

	private void generateTextDepVarAssoc(PrintWriter pWriter, String sInternalName, OiscsComponentPathInfo compInfo) {

		OiscsIdentifierManager oIM = m_oComponent.getIdentifierManager();
		String sVarAssoc = null;

		if(oIM.isCompVariablesLoaded())  {
			sVarAssoc = oIM.getAssocVariablesString(compInfo.getDepID());
		}else {
			sVarAssoc = compInfo.getAssocVariablesString();
		}
		if( sVarAssoc != null && !sVarAssoc.equals("{}")) {
			pWriter.println("VariableAssociation="+sVarAssoc);
		}
	}
	
	/**
	 *	Writes the config variable associations in the format
	 *    [ConfigParams]
	 *		ConfigVarAssociation={<varInternalname>=<compInternalname>,<varInternalname>=<compInternalname>,.......}
	 *	The associations are only written for a top level component.
	 */
	private void generateConfigDepVarAssoc(PrintWriter pWriter) {

		pWriter.println("[ConfigParams]");

		pWriter.print("ConfigVarAssociation={");

		String sToWrite = "";

		if( null != m_oComponent
				&& m_oComponent.isTopLevel()
				&& null != m_hConfigVarAssociation
				&& !m_hConfigVarAssociation.isEmpty() )
		{
			Enumeration configKeys = m_hConfigVarAssociation.keys();
			while ( configKeys.hasMoreElements() ){
				String sLHS = (String)configKeys.nextElement() ;
				String sRHS = (String)m_hConfigVarAssociation.get(sLHS);

				sToWrite = sToWrite+sLHS+"="+sRHS+",";
			}

			if( sToWrite.compareToIgnoreCase("") != 0 && sToWrite.endsWith( "," ) ){
				sToWrite = sToWrite.substring( 0, sToWrite.length()-1 );

			}
		}
		pWriter.println(sToWrite+"}");

	}


	private void generateDepGroups(PrintWriter pWriter) throws OiscuTextException {
		OiscuUniqueVector vDepRules = getDepRules();
		OiscsDepRule oDepRule;
		if( vDepRules != null && vDepRules.size() > 0 ) {
			for( int i = 0; i < vDepRules.size(); i++ ) {
				oDepRule = (OiscsDepRule)vDepRules.elementAt( i );
				oDepRule.generateText(pWriter, 6);
			}
		}
	}

	private void generateDepModes(PrintWriter pWriter) throws OiscuTextException {
		OiscuUniqueVector vDepModes = getDepModeVector();
		OiscsDepMode oDepMode;
		if( vDepModes != null && vDepModes.size() > 0 ) {
			for( int i = 0; i < vDepModes.size(); i++ ) {
				oDepMode = (OiscsDepMode)vDepModes.elementAt( i );
				oDepMode.generateText( pWriter, 7 );
			}
		}
	}

	private void generateDepModeDepGroups(PrintWriter pWriter) throws OiscuTextException {
		OiscuUniqueVector vDepModes = getDepModeVector();
		OiscsDepMode oDepMode;
		if( vDepModes != null && vDepModes.size() > 0 ) {
			for( int i = 0; i < vDepModes.size(); i++ ) {
				oDepMode = (OiscsDepMode)vDepModes.elementAt( i );
				oDepMode.generateText( pWriter, 8 );
			}
		}
	}

	/**
	* Writes the [DEPENDENCIES] section listing the dependees, dep groups and install types
	* of this component, followed by the config variable associations.
	*/
	private void generateNames(PrintWriter pWriter) throws OiscuTextException {

		pWriter.println("[DEPENDENCIES]");
		OiscuUniqueVector vDependees = getDependeeInfos();
		String sDependees = "dependees={";

		if( vDependees != null && vDependees.size() > 0 ) {
			for( int i = 0; i < vDependees.size(); i++ ) {
				OiscsComponentPathInfo compInfo = (OiscsComponentPathInfo)vDependees.elementAt( i );
			sDependees = sDependees + compInfo.getDepInternalName() + ",";
			}
			if( sDependees.endsWith(",") ) {
				int iLength = sDependees.length();
				sDependees = sDependees.substring( 0 , iLength-1 );
			}
		}
		sDependees = sDependees + "}";
		pWriter.println(sDependees);

		OiscuUniqueVector vDepRules = getDepRules();
		String sDepGroups = "depgroups={";
		if( vDepRules != null && vDepRules.size() > 0 ) {
			for( int i = 0; i < vDepRules.size(); i++ ) {
				try {
				OiscsDepRule oDepRule = (OiscsDepRule)vDepRules.elementAt( i );
				sDepGroups = sDepGroups + oDepRule.getPropertyValueAsString( OiscsDepRule.ID ) + ",";
				} catch( OiscuNoSuchPropertyException e ) {
					OiscuDebug.print("No such property : "+e.getMessage());
				}
			}
			if( sDepGroups.endsWith(",") ) {
				int iLength = sDepGroups.length();
				sDepGroups = sDepGroups.substring( 0 , iLength-1 );
			}
		}
		sDepGroups = sDepGroups + "}";
		pWriter.println(sDepGroups);

		OiscuUniqueVector vDepModes = getDepModeVector();
		String sDepModes = "installtypes={";
		OiscsDepMode oDepMode;

		if( vDepModes != null && vDepModes.size() > 0 ) {
			for( int i = 0; i < vDepModes.size(); i++ ) {
				try {
				oDepMode = (OiscsDepMode)vDepModes.elementAt( i );
				sDepModes = sDepModes + oDepMode.getPropertyValueAsString( OiscsDepMode.ID ) + ",";
				} catch( OiscuNoSuchPropertyException e ) {
					OiscuDebug.print("No such property : "+e.getMessage());
				}
			}
			if( sDepModes.endsWith(",") ) {
				int iLength = sDepModes.length();
				sDepModes = sDepModes.substring( 0 , iLength-1 );
			}
		}
		sDepModes = sDepModes + "}";
		pWriter.println(sDepModes);

		generateConfigDepVarAssoc(pWriter);

	}

	private OiscuUniqueVector getDependeeInfos() {
		return m_depCompInfo;
	}

	/**
	 * Common names separated by commas. A null array gives "".
	 */
	private String getPlatformsString(int[] plats) {
		String sPlatforms = "";

		if(plats == null) return sPlatforms;
		for(int i = 0; i < plats.length; i++) {
			sPlatforms = sPlatforms + OiscsPlatform.getPlatformCommonName( plats[i] );
			if( i<plats.length-1 )
				sPlatforms = sPlatforms+",";
		
		}

		return sPlatforms;
		}

	/**
	 * Errors are ignored for each mode or rule separately, so one failure does not stop the rest.
	 */
	public void convert170120() {
	// adds the generated constants of all dep modes and dep rules.

		OiscuUniqueVector vDepModes = getDepModeVector();
		if( vDepModes != null ) {
			int isize=vDepModes.size();
			for( int i = 0; i < isize; i++ ) {
				OiscsDepMode oDepMode = (OiscsDepMode)vDepModes.elementAt(i);
				try {
				oDepMode.addGeneratedConstants();
				} catch( OiscuTextException e) {}
			}
		}
		OiscuUniqueVector vDepRules = getDepRules();
		if( vDepRules != null ) {
			int isize=vDepRules.size();
			for( int i = 0; i < isize; i++ ) {
				OiscsDepRule oDepRule = (OiscsDepRule)vDepRules.elementAt(i);
				try {
				oDepRule.addGeneratedConstant();
				} catch( OiscuTextException e) {}
			}
		}
		
	}

	public static final void main(String[] args){
	}
}
