package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiis.OiisChildVarElem;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser161;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager161;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier161;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpLibUserToken;
import oracle.sysman.ois.oisc.oiscp.OiscpQueryToken161;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer161;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * OiscsVariable - This class represents a variable.
 * It can have a set of properties and has a lightweight container
 * associated with it.
 */
public class OiscsVariable extends OiscsIdentifier
	implements OiscsISerializable, OiscsIObserver, Cloneable, OiscsITextualize
{
	/* Serialversion UID, declared explicitly so that it does not depend on the compiler. */
	static final long serialVersionUID = -3045616456250321004L;

	//For Serialization
	 private String m_sName = null ;
     /**
      * Legacy fields kept only for serialization. initReadObject copies them into the base
      * identifier fields and resets them; -1 in m_nType means no legacy type was read.
      */
     public int m_nType = -1 ;
     private String m_sDescription = null ;
     private transient OiscsInstallComponent m_oComponent = null ;
	 
	/**
	 * Reference to all variables in the component
	 */
	private OiscuUniqueVector m_oVariables = null;

	/**
	 * Name of the internal variable used to trap
	 * any error returned by the user defined validation.
	 */
	public final static String S_ERRORMSGHOLDER = "s_errMsg";
	
	/**
	 * Default message to be displayed in case of error
	 * for a validation function.
	 */
	public final static String S_ERRORMSG_DEFAULT = "\"Error setting variable.\"";

	/**
	 * Flag for specifying a variable as read only.
	 */
	public boolean m_bReadOnly = false;

	/**
	 * Holds the value of the variable.
	 */
	protected Object m_oValue;

	/**
	 * Calculation method
	 */
	protected OiscuFlow m_oCalcMethod;

	/**
	 * Calculation method string
	 */
	protected String m_szCalculation;

	/**
	 * Validation method string
	 */
	protected String m_szValidation;

	/**
	 * This list is used while compiling calc and validation.
	 */
    protected Vector m_vDummyQueryWrappersList;
	/**
	 * Validation method
	 */
	protected OiscuFlow m_oValidationMethod;

	/**
	 * Flag to indicate if identifier has been modified.
	 */
	private boolean m_bIdentifierModified = false;

	/**
	 * Flag that indicates whether the variable
	 * is to be exported.
	 */
	protected boolean m_bExport = false;

	/**
	 * This is a flag for tracking if there was a xml 
	 * tag present to tell us whether this
	 * identifer is public or not. 
	 */

	private boolean m_bIsPublicNotSpecified = false;
	
	/**
	 * This is a flag for tracking if a Description was
	 * defined explicitly for the variable.
	 */
	private boolean m_bIsDescNotSpecified = false ;

	/**
	 * This is a flag for tracking if there was a xml 
	 * tag present to tell us whether this
	 * identifer has calculation specified. 
	 */
	private boolean m_bIsCalcUnspecified = false;

	/**
	 * This is a flag for tracking if there was a xml 
	 * tag present to tell us whether this
	 * identifer has validation specified. 
	 */
	private boolean m_bIsValidationUnspecified = false;

	/**
	 * This field tells whether a variable is to
	 * be forced to a new value or not.
	 */
	protected boolean m_bForced = false;



	/**
	 * Only createCopy reads or writes these fields in this class. Keep its copy list in step when
	 * adding fields.
	 */
	protected boolean m_bWithDialog;

	protected int m_nDialog;

	protected int m_nAction;

	protected OiscuUniqueVector m_oVariableAssocs;

	/**
	 * Contains unique variables referenced by this varible in its calc and valid methods
	 */
	protected OiscuUniqueVector m_vRefVariables;

	protected int m_nQuery;

	protected int m_nFunction;

	protected int m_nCalculation;

	protected int m_nDestination;

	/**
	 * Local variables defined in calc method
	 */
	protected OiscuUniqueVector m_oCalcLocalVariables;

	/**
	 * Local variables defined in validation method
	 */
	protected OiscuUniqueVector m_oValidLocalVariables;

	/**
	 * Stores the number of Blocks within which the validation
	 * method is defined.
	 */
	protected int m_nValidBlock = 0;

	/**
	 * Stores the number of Blocks within which the calc
	 * method is defined.
	 */
	protected int m_nCalcBlock = 0;

	/**
	 * Static array holding the messages for the variable
	 * under observation.
	 */
	public static final int[] s_aiObserve = new int[]{
		   600 };

	/**
	 * Defines a Translatable Description.
	 */
	 private OiscsConstant m_oTranslatableDesc ;
 
     /**
      * defines the description prefix in case the description exists by the format
     <identifier>_DESC
      */
     private final static String DESC_PREFIX = "_DESC" ;
     /**
      * defines the default description if an identifier is identified as Keep
      * and no description is defined for it.
      */
     private final static String VARIABLE_DESC = "VARIABLE" ;
     /**
     * Holds the current runnning count of any
     * default name constructed - like VARIABLE1, VARIABLE2.
     */
    private static int m_nRunningCount = 0 ;
    /**
     * The lowest suffix for generated names; a name equal to the bare prefix raises the suffix to
     * at least this.
     */
    private final static long STARTSUFFIX = 1 ;
	
     /**
	 * Flag to indicate if refername of referenced identifier has been changed.
	 */
    private transient boolean bRefIdNameChanged = false;
	
	/**
	 * Names of locals with compilation errors from the latest modifyObserversList pass. It stays
	 * null until the first registration, and changingIdenName does not rewrite the calculation
	 * while it is null.
	 */
	Vector vCompVarLocal ;
	
	/**
	 * This is a flag for tracking if security has
	 * been specified  
	 */
	 private boolean m_bSecured = false;
	/**
	 * This is a flag for tracking if there was a xml 
	 * tag present to tell us whether this
	 * identifer is Secured or not. 
	 */
	private boolean m_bIsSecuredNotSpecified = false;

	/**
	 * 	This is a flag for tracking if Forcetranslate has
	 * 	been specified
	 */
	 private boolean m_bForceTranslate = false;
	 	/**
		 * This is a flag for tracking if there was a xml 
		 * tag present to tell us whether this
		 * identifer Forcetranslate or not. 
		 */
		private boolean m_bIsForceTranslateNotSpecified = false;

		/**
		 * This is a transient instance variable to store the current
		 * component's identifier manager.
		 */
		private transient OiscsIdentifierManager m_oIM;
		
		/**
			 * This is a flag for tracking the specifications of <ComputeAtClone>
			 * tag in prp file. 
			 */
		private boolean m_bComputeAtClone = false;

		/**
		 * This is a flag for tracking if there was a xml 
		 * tag present to tell us whether this
		 * identifer is compute at clone or not. 
		 */
		private boolean m_bIsCloneNotspecified = false;
		
	/**
	 * Flag that indicates whether the variable
	 * has to be ignored during the verify process.
	 */
	 private boolean m_bIgnoreAtVerify = false ;
	 
    /**
	* OiscsVariable - Default Constructor.
	* Constructs an OiscsVariable objects
	* <p>Preconditions:</p>
	* <UL><LI> the variable must be added to a component via addVariable()
	* or <LI>setComponent()
	* </UL>
	* @param sName - Name to give to the variable
    * @exception OiscuTextException - , Object cantbe modified exception
*/
public OiscsVariable(String sName) throws OiscuTextException, OiscuCantModifyObjectExcpn
{
	// Flags are cleared after the chained constructor, whose setters may have marked properties
	// specified. They are cleared before setDefaultValues, which only fills properties not
	// specified.
	this(sName, (OiscsInstallComponent)null) ;
	setAllSpecifiedFlags(false) ;
	m_oCalcMethod = new OiscuFlow() ;
	setDefaultValues() ;
}

/**
 * OiscsVariable - Constructor used for constructing the OiscsVariable objects
 * @param sName - Name to give to the variable
 * @param oComponent - Component to which the variable has to be added
 * @exception OiscuTextException throws the text exception object for errors
 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
*/
	public OiscsVariable(String sName, OiscsInstallComponent oComponent) throws OiscuTextException, OiscuCantModifyObjectExcpn
{
	super(sName, oComponent);
	setExported(false);
	// Both component constructors set up the same defaults: an empty calculation, and the default
	// validation flow together with its text.
	m_vDummyQueryWrappersList = new Vector();
	m_oCalcMethod = new OiscuFlow() ;
	m_szCalculation = new String() ;
	m_oValidationMethod = OiscsVariable.createDefaultValidation() ;
	m_szValidation = getDefaultValidationText() ;
}


	/**
	 * OiscsVariable - Constructor used for constructing the OiscsVariable objects
	 * @param sName - Name to give to the variable
	 * @param oComponent - Component to which the variable has to be added
	 * @exception OiscuTextException throws the text exception object for errors
	 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
	*/
		public OiscsVariable(String sName, OiscsComponent oComponent) throws OiscuTextException, OiscuCantModifyObjectExcpn
	{
		super(sName, oComponent);
		setExported(false);
		m_vDummyQueryWrappersList = new Vector();
		m_oCalcMethod = new OiscuFlow() ;
		m_szCalculation = new String() ;
		m_oValidationMethod = OiscsVariable.createDefaultValidation() ;
		m_szValidation = getDefaultValidationText() ;
	}
	
/**
 * OiscsVariable - OUIG constructor.
 * Constructs the OiscsVariable objects from OIIS Objects.
 * @param oiV - OIIS Variable Object
 * @param oComponent - Install Component
 * @exception OiscuTextException throws the text exception object for errors
 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
*/
public OiscsVariable(OiisVariable oiV, OiscsInstallComponent oComponent)
	throws OiscuTextException, OiscuCantModifyObjectExcpn
{
	// Initialize the variable
	super(oiV, oComponent);
	m_vDummyQueryWrappersList = new Vector();
	m_oCalcMethod = new OiscuFlow() ;
	m_szCalculation = new String() ;
	m_oValidationMethod = OiscsVariable.createDefaultValidation() ;
	m_szValidation = getDefaultValidationText() ;
	setExported(oiV.getExported());
	setSecured(oiV.isSecure()) ;
	setForceTranslate(oiV.isForceTranslate()) ;
	setClone(oiV.isComputeAtClone()) ;
	
	// A GenerateRSP variable gets response type 1; any other gets 2.
	if(oiV.getGenerateRSP())
	{
		setResponseType(1) ;
	}
	else
	{
		setResponseType(2) ;
	}
	String descID = oiV.getDescriptionID() ;
	// The description constant is looked up in the component's identifier manager, so oComponent
	// must be non-null when a description ID is present.
	if(descID != null)
	{
		m_oTranslatableDesc = oComponent.
														getIdentifierManager().
														getConstant(descID) ;
		m_sIdentifierDescription = oiV.getDescription() ;
	}

	// Get the child variables from the oiVariable.
    Enumeration enumChildVar  = oiV.getChildVarElems();
	OiscsDependeeInfoObject oDepInfoObject = null;
    // Each child variable element becomes a type 0 dependee association. One that cannot be added
    // is logged and skipped.
    while (enumChildVar.hasMoreElements()) 
	{
    	OiisChildVarElem oChildVar = (OiisChildVarElem)enumChildVar.nextElement();
    	if (oChildVar != null) 
		{
    		try 
			{
    			OiscsCompIDWrapper oCompIdWrapper = new OiscsCompIDWrapper(oChildVar.getCompInstallID());
    			oDepInfoObject = new OiscsDependeeInfoObject(OiscsDependeeInfoObject.VARIABLE,
				oChildVar.getChildVarName(), oCompIdWrapper);
    			this.addDepAssocVariable(oDepInfoObject);
    		} 
			catch (OiscuCannotAddException e) 
			{
    			OiscuDebug.log(e);
    		}
    	}
    }
}

/**
 * getDefaultValue - Returns the default value for the property.
 * @param nProperty - Property for which the default has to be returned
 * @return the default value, or null if the property has none
 */

public Object getDefaultValue(int nProperty)
{
    switch(nProperty)
    {
	case 2:
	    return "";
	case 3:
            return new Boolean("false");
	case 62:
	    return "";
	case 63:
	    return getDefaultValidationText();
	case 76:
            return new Boolean("false");
	case 77:
            return new Boolean("false");
	case 78:
            return new Boolean("false");
	default:
	    return null;
    }
}

/**
 * setAllSpecifiedFlags - Enables or disables all flags.
 * @param bFlag - value
 */

private void setAllSpecifiedFlags(boolean bFlag)
{
    setIsPublicSpecified(bFlag);
    setIsDescriptionSpecified(bFlag);
    setIsCalcSpecified(bFlag);
    setIsValidationSpecified(bFlag);
    setIsSecuredSpecified(bFlag);
    setIsForceTranslateSpecified(bFlag);
}


/**
 * setDefaultValues - Sets the default values for the variable
 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
 */
public void setDefaultValues() throws OiscuCantModifyObjectExcpn
{
    // Each default is stored with specified set to false, so generateVariableText leaves these
    // properties out of the text. Properties with an explicit value are not touched.
    if(!isPublicSpecified())
    {
        boolean bDefVal =
            ((Boolean)getDefaultValue(3)).
            booleanValue();
        setExported(bDefVal, false);
    }
    if(!isDescriptionSpecified())
    {
        String sDefDesc = (String)getDefaultValue(
            2);
        setDescription(sDefDesc, false);
    }
    if(!isCalcSpecified())
    {
        setCalculationText(
            (String)getDefaultValue(62),
            false);
    }
    if(!isValidationSpecified())
    {
        setValidationText(
            (String)getDefaultValue(
            63), false);
    }
    if(!isSecuredSpecified())
    {
        boolean bDefVal =
            ((Boolean)getDefaultValue(76)).
            booleanValue();
        setSecured(bDefVal, false);
    }
    if(!isForceTranslateSpecified())
    {
        boolean bDefVal =
            ((Boolean)getDefaultValue(
            78)).
            booleanValue();
        setForceTranslate(bDefVal, false);
    }
	if(!isCloneSpecified())
    {
        boolean bDefVal =
            ((Boolean)getDefaultValue(77)).
            booleanValue();
        setClone(bDefVal, false);
    }
}

/**
* setExported - Sets the state of the component
* @param bExport True if the component should be marked exported
* @param bSpecified - specified
* @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
*/
public void setExported(boolean bExport, boolean bSpecified)
	throws OiscuCantModifyObjectExcpn
{
	// The one-argument setter marks the property specified when the value changes; bSpecified then
	// overrides that. The order must stay the same in every two-argument setter.
	setExported(bExport);
	setIsPublicSpecified(bSpecified);
}

/**
 * isPublicSpecified - Checks wether the component is specified as Public.
 * @return true if the component is specified as public else returns false
 */
public boolean isPublicSpecified()
{
    return !m_bIsPublicNotSpecified;
}

/**
 * setIsPublicSpecified - is public specified
 * @param bFlag - Flag specified
 */
public void setIsPublicSpecified(boolean bFlag)
{
    m_bIsPublicNotSpecified = !bFlag;
}

/**
 * isDescriptionSpecified - Checks whether Description Specified.
 * @return true if Description is specified else returns false
 */
public boolean isDescriptionSpecified()
{
    return !m_bIsDescNotSpecified;
}

/**
 * setIsDescriptionSpecified - Sets the Description Specified.
 * @param bFlag - Flag specified
 */
public void setIsDescriptionSpecified(boolean bFlag)
{
    m_bIsDescNotSpecified = !bFlag;
}

/**
 * isSecuredSpecified - Checks the wether Secure is Specified.
 * @return true if Secure is specified else returns false
 */
public boolean isSecuredSpecified()
{
    return !m_bIsSecuredNotSpecified;
}

/**
 * setIsSecuredSpecified - Secured Specified.
 * @param bFlag - Flag specified
 */
public void setIsSecuredSpecified(boolean bFlag)
{
    m_bIsSecuredNotSpecified = !bFlag;
}

/**
 * isSecured - Checks whether the variable is Secured
 * @return m_bSecured
 */
public boolean isSecured()
{
    return m_bSecured;
}

/**
 * setSecured - Secures the Variable.
 * @param bSecured - Boolean ot check Secured
 */
public void setSecured(boolean bSecured)
{

    // Setting the same value leaves the specified flag alone; any change marks it specified.
    // setForceTranslate and setClone follow the same rule.
    if(m_bSecured != bSecured)
    {
        m_bSecured = bSecured;
	setIsSecuredSpecified(true);
    }
}

/**
 * setSecured - Secures the variables
 * @param bSecured - Boolean to check for Secured Variables
 * @param bSpecified - Specification flag object
 */
public void setSecured(boolean bSecured, boolean bSpecified)
{
    // Same order as setExported(boolean, boolean): the value first, then the flag override.
    setSecured(bSecured);
    setIsSecuredSpecified(bSpecified);
}

/**
 * isForceTranslate - Sees whether the variable can be translated or not
 * @return m_bForceTranslate
 */
public boolean isForceTranslate()
{
    return m_bForceTranslate;
}

/**
 * setForceTranslate - checks whther the variable can be translated
 * @param bTranslate - boolean to check the translation of the variable
 */
public void setForceTranslate(boolean bTranslate)
{
    if(m_bForceTranslate != bTranslate)
    {
        m_bForceTranslate = bTranslate;
		setIsForceTranslateSpecified(true);
    }
}

/**
 * isForceTranslateSpecified - Checks wether Force Translate is specified
 * @return true if ForceTranslate is specified else return false
 */
public boolean isForceTranslateSpecified()
{
    return !m_bIsForceTranslateNotSpecified;
}

/**
 * setIsForceTranslateSpecified - Force Translate is specified
 * @param bSpecified - Boolean to check wether Force Translate is specified
 */
public void setIsForceTranslateSpecified(boolean bSpecified)
{
    m_bIsForceTranslateNotSpecified = !bSpecified;
}

/**
 * setForceTranslate- To force translation of the variable specified
 * @param bTranslate - bTranslate boolean object
 * @param bSpecified- bSpecified boolean object
 */
public void setForceTranslate(boolean bTranslate, boolean bSpecified)
{
    // Same order as setSecured(boolean, boolean).
    setForceTranslate(bTranslate);
    setIsForceTranslateSpecified(bSpecified);
}

/**
 * isCloned - Sees whether the variable is cloned or not
 * @return m_bComputeAtClone
 */
public boolean isCloned()
{
    return m_bComputeAtClone;
}

/**
 * setClone - Checks whether the variables are cloned and are compute at clone
 * 			  If they are not cloned yet those can be.
 * @param bComputeAtClone - boolean object
 */
public void setClone(boolean bComputeAtClone)
{
    if(m_bComputeAtClone != bComputeAtClone)
    {
      
        m_bComputeAtClone = bComputeAtClone;
        setIsCloneSpecified(true);
       
    }
}
	
/**
 * setClone - Checks for bComputeAtClone and bSpecified boolean 
 * @param bComputeAtClone - bComputeAtClone boolean object
 * @param bSpecified- bSpecified boolean object
 */
public void setClone(boolean bComputeAtClone, boolean bSpecified)
{
    // Same order as setSecured(boolean, boolean).
    setClone(bComputeAtClone);
    setIsCloneSpecified(bSpecified);
}

/**
 * isCloneSpecified - Checks wether Clone is specified or not
 * @return true if clone is specified else return false 
 */
public boolean isCloneSpecified()
{
    return !m_bIsCloneNotspecified;
}

/**
 * setIsCloneSpecified - Compute at clone needs to be specified
 * @param bFlag - boolean value 
 */
public void setIsCloneSpecified(boolean bFlag)
{
    m_bIsCloneNotspecified = !bFlag;
}	

/**
 * setDescription - Sets the description for the OiscsVariable object specified
 * @param sDesc - Description to be set for the object
 */
	public void setDescription(String sDesc)
	{		
		// Only a differing description marks it specified. The base setter runs either way.
		if(m_sIdentifierDescription == null || !m_sIdentifierDescription.equals(sDesc))
		{		 
		setIsDescriptionSpecified(true);
		}
		super.setDescription(sDesc) ;
	}

/**
 * setDescription - Sets the description for the OiscsVariable object specified
 * @param sDesc - Description to be set for the object
 * @param bSpecified - Specified description object
 */
public void setDescription(String sDesc, boolean bSpecified)
{
    sDesc = OiscuHelper.clearBoxChars(sDesc);
    // Same order as the other two-argument setters. clearBoxChars is applied before the value is
    // stored.
    setDescription(sDesc);
    setIsDescriptionSpecified(bSpecified) ;
}

/**
 * setCalculationText - Calculation needs to be specified for the text
 * @param szText - Calculation text to be set to the object
 * @param bSpecified - Specified boolean object 
 */
public void setCalculationText(String szText, boolean bSpecified)
{
    setCalculationText(szText);
    setIsCalcSpecified(bSpecified);
}

/**
 * isCalcSpecified - Checks whether the calculation is specified or not.
 * @return true if the calculation is specified else returns false
 */
public boolean isCalcSpecified()
{
    return !m_bIsCalcUnspecified;
}

/**
 * setIsCalcSpecified - Calculation specified object
 * @param bFlag - Flag to set the calculation
 */
public void setIsCalcSpecified(boolean bFlag)
{
    m_bIsCalcUnspecified = !bFlag;
}

/**
 * setValidationText - Validation Text needed to be specified
 * @param szText - Validation text to be specified 
 * @param bSpecified - Specified object
 */
public void setValidationText(String szText, boolean bSpecified)
{
    setValidationText(szText);
    setIsValidationSpecified(bSpecified);
}

/**
 * isValidationSpecified - Checks if validation is specified
 * @return true if specified else return false
 */
public boolean isValidationSpecified()
{
    return !m_bIsValidationUnspecified;
}

/**
 * setIsValidationSpecified - Sets to validate
 * @param bFlag - to validate the text
 */
public void setIsValidationSpecified(boolean bFlag)
{
    m_bIsValidationUnspecified = !bFlag;
}
/**
 * setValue - Set the value for the variable
 * @param oValue - Value to be set for the variable
 * @exception OiscuTextException throws the text exception object for errors
 */
public void setValue(Object oValue)
	throws OiscuTextException
{
    // OiscfObject values skip the type check and always mark the identifier modified, even when
    // unchanged.
    if(oValue instanceof OiscfObject)
    {
        m_oValue = oValue;
        identifierModified();
        return;
    }
	// Test whether value is of correct type
	if(m_iType == 2)
	{
		// Expecting Integer as the value
		if(!(oValue instanceof Integer))
		{
			// Each type check also rejects null: type 2 needs an Integer, 3 a Boolean, 1 a String
			// and 4 a String[]. Any other type accepts anything, null included.
			throw new OiscuTextException("S_VALUETYPE_MISMATCH");
		}
	}
	else if(m_iType == 3)
	{
		// Expecting Boolean as the value
		if(!(oValue instanceof Boolean))
		{
			throw new OiscuTextException("S_VALUETYPE_MISMATCH");
		}
	}
	else if(m_iType == 1)
	{
		// Expecting String Object as the value
		if(!(oValue instanceof String))
		{
			throw new OiscuTextException("S_VALUETYPE_MISMATCH");
		}
	}
	else if(m_iType == 4)
	{
		// Expecting String[] as the value
		if(!(oValue instanceof String[]))
		{
			throw new OiscuTextException("S_VALUETYPE_MISMATCH");
		}
	}
	// An equal value leaves both the field and the modified flag untouched.
	if(m_oValue == null || !m_oValue.equals(oValue))
	{
		m_oValue = oValue;
		// The identifier has been modified.
		identifierModified();
	}
}

/**
 * getValue - Get the value that has been set for the object
 * @return m_oValue - Object
 */

public Object getValue()
{
	return m_oValue;
}



/**
 * setName - Sets the name for the OiscsVariable object
 * @param sName - Name to be set for the Object
 * @exception OiscuTextException throws the text exception object for errors
 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
 */
public void setName(String sName)
	throws OiscuTextException, OiscuCantModifyObjectExcpn
{
	validateName(sName);
	// A null current name is treated as "" so the comparison below works. validateName has already
	// run before any state changes.
	if(m_sIdentifierName == null)
		m_sIdentifierName = new String("");
	if(!m_sIdentifierName.equals(sName))
	{
		// Observers hear of the new name before anything changes, so they still see the old one.
		// propertyChanging handles this code by rewriting calculation and validation text.
		notifyObservers(601, sName);
		String sOldName = m_sIdentifierName;
		if(m_oComp != null)
			registerObserver(m_oComp, false);
		m_sIdentifierName = new String(sName);
		if(m_oComp != null)
		{
            OiscsIdentifierManager oIdentifierManager =
                m_oComp.getIdentifierManager();
            // The old name comes from sOldName because the field already holds the new one.
            oIdentifierManager.changeIdentifierName(sOldName,
                m_sIdentifierName);
	    m_oLWContainer = getLWContainer() ;
	    updateLWContainer(m_oLWContainer) ;
		// Every observer is cast to OiscsLWContainer. Dialog, action and condition wrappers
		// observing this variable regenerate their text for the new name.
		if (m_vObserverList != null)
		{
			int isize = m_vObserverList.size() ;
			for(int i=0; i<isize; i++)
			{
				OiscsIObserver obsr = (OiscsIObserver) 
									 m_vObserverList.elementAt(i) ;
                 if (((OiscsLWContainer)obsr).isDialogWrapper()) 
				{
              
                    OiscfDialogWrapper odw = (OiscfDialogWrapper)((OiscsLWContainer)obsr).getHWRef();
                    odw.handleRefIdNameChange() ;
                  
                }
                 else if (((OiscsLWContainer)obsr).isActionWrapper()) 
				{
                 
                   		OiscfActionWrapper oaw = (OiscfActionWrapper)((OiscsLWContainer)obsr).getHWRef();
                    	oaw.handleRefIdNameChange() ; 
                   
                }
                else if (((OiscsLWContainer)obsr).isConditionWrapper()) 
				{
                 
                    OiscfConditionWrapper ocw = (OiscfConditionWrapper)((OiscsLWContainer)obsr).getHWRef();
                    ocw.handleRefIdNameChange() ;
                   
                }
			}
		}
			registerObserver(m_oComp, true);
            // Keeps the description constant's name in step with the variable name.
            if(m_oTranslatableDesc != null)
            {
                OiscsIdentifierManager.setDescriptionName(m_oTranslatableDesc,
                    sName);
            }
		}
		// The identifier has been modified.
		identifierModified();

	// Still inside the name-changed branch, so an unchanged name registers no component changes.
	if(m_oComp != null)
	{
	    // Notify the component that it has been modified.
		OiscsComponentChangeManager oCompChngMgr =
			m_oComp.getComponentChangeManager();
		if(oCompChngMgr != null)
		{
			try
			{
			    oCompChngMgr.registerChange(OiscsComponentChangeManager.CONFIG_TOOL,
								OiscsComponentChangeManager.MODIFIED);
			    oCompChngMgr.registerChange(OiscsComponentChangeManager.FILEMAP,
							      OiscsComponentChangeManager.MODIFIED);
			    oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS,
							  OiscsComponentChangeManager.MODIFIED);
			    oCompChngMgr.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
							 OiscsComponentChangeManager.MODIFIED);
			}
			catch(OiscuTextException oiex)
			{
				new Throwable().printStackTrace();
			}
		}
	}
	}
}


/**
 * setCalcMethod - Set the Calculation method for the object specified
 * @param oCalcMethod - Calculation Method to be set
 */
public void setCalcMethod(OiscuFlow oCalcMethod)
{
	setCalcMethod(oCalcMethod, null) ;
}

/**
 * setCalcMethod - Set the Calculation method for the object specified
 * @param oCalcMethod - Calculation method to be set for the object specified
 * @param sCalcText - Text for the Calculation
 */
public void setCalcMethod(OiscuFlow oCalcMethod, String sCalcText)
{
	if(m_oCalcMethod == null ||
	   !m_oCalcMethod.equals(oCalcMethod))
	{
		boolean bMarkDirty = false ;
		// The identifier is marked modified here only when a missing or empty flow becomes
		// non-empty. Swapping one non-empty flow for another relies on setCalculationText, when
		// text is given, to mark it.
		if((m_oCalcMethod == null ||
			m_oCalcMethod.size() == 0) &&
		    oCalcMethod != null &&
			oCalcMethod.size() > 0)
		{
			bMarkDirty = true;
		}
		// What this variable observes is derived from its current flows, so registration is
		// removed before the swap and rebuilt after it. Swapping first would leave the old flow's
		// observers attached.
		registerObserver(m_oComp, false) ;
		// Setting the text marks the identifier modified. The re-registration below then goes
		// through createFlowItems and may replace the flow just assigned with one compiled from
		// this text.
		if(sCalcText != null)
			setCalculationText(sCalcText) ;
		m_oCalcMethod = oCalcMethod;
		if(oCalcMethod != null)
		{
			Vector oNewConsts = new Vector(5, 5) ;
			OiscuHelper.getConstantsUsedInMethod(oNewConsts, oCalcMethod) ;
			// m_oComp must be set here. The constants used by the new flow are handed to the
			// identifier manager, and the query wrapper list is rebuilt from both flows.
			m_oComp.getIdentifierManager().updateConstantsList(oNewConsts) ;
			createDummyWrappersList() ;
		}
		registerObserver(m_oComp, true) ;
		if(bMarkDirty)
			identifierModified() ;
	}
}

/**
 * getCalcMethod - Gets the calculation method
 * @return m_oCalcMethod - Calculation method to be get 
 */
public OiscuFlow getCalcMethod()
{
    return m_oCalcMethod;
}

/**
 * setValidationMethod - Sets the validation class method
 * @param oValidationMethod - Validation method object
 */
public void setValidationMethod(OiscuFlow oValidationMethod)
{
	setValidationMethod(oValidationMethod, null) ;
}

/**
 * setValidationMethod - Set the validation class method
 * @param oValidationMethod - Validation method object
 * @param sValidationText - Text for validation
 */
public void setValidationMethod(OiscuFlow oValidationMethod, String sValidationText)
{
	if(m_oValidationMethod == null ||
	   !m_oValidationMethod.equals(oValidationMethod))
	{
		boolean bMarkDirty = false ;
		if((m_oValidationMethod == null ||
			m_oValidationMethod.size() == 0) &&
		    oValidationMethod != null &&
			oValidationMethod.size() > 0)
		{
			bMarkDirty = true;
		}
		// Same deregister, swap, register order as setCalcMethod. Here the flow is stored before
		// the text is set.
		registerObserver(m_oComp, false) ;
		m_oValidationMethod = oValidationMethod;
		if(sValidationText != null)
			setValidationText(sValidationText) ;
		if(oValidationMethod != null)
		{
			Vector oNewConsts = new Vector(5, 5) ;
			OiscuHelper.getConstantsUsedInMethod(oNewConsts, oValidationMethod) ;
			m_oComp.getIdentifierManager().updateConstantsList(oNewConsts) ;
			createDummyWrappersList() ;
		}
		registerObserver(m_oComp, true) ;
		if(bMarkDirty)
			identifierModified() ;
	}
}

/**
 * getValidationMethod - Gets the validation method for the object
 * @return m_oValidationMethod - Validation method object
 */
public OiscuFlow getValidationMethod()
{
    return m_oValidationMethod;
}

/**
 * setExported - Is set to export if the component is to be exported , if not it is not to be set
 * @param bExport - boolean object to be set
 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
 */
public void setExported(boolean bExport)
	throws OiscuCantModifyObjectExcpn
{
	// Observers are notified before the field changes, so they see the old value.
	if(m_bExport != bExport)
	{
		notifyObservers(603, new Boolean(bExport) );
		m_bExport = bExport;
		setIsPublicSpecified(true);
		// The identifier has been modified.
		identifierModified() ;
	}
}

/**
 * isExported - This variable is to be exported if set to true,if not it is set to false
 * @return m_bExport - To check whther the variable can be exported to being specified
 */
public boolean isExported()
{
	return m_bExport ;
}

/**
 * getReferencedVariablesList - Gets the referenced list of variables for the object specified
 * @return m_vRefVariables - Returns the list of variables that are referenced
 */
public OiscuUniqueVector getReferencedVariablesList()
{
    // Changed text is compiled first, so the list reflects the current calculation and validation.
    createFlowItems(m_oComp);
	setReferencedVariablesList() ;
    return m_vRefVariables;
}

/**
 * setReferencedVariablesList-Set the referenced variables for the object specified
 */
public void setReferencedVariablesList()
{
	// Rebuilt from scratch each time. Variables read and assignment targets both count; the
	// variable itself is removed.
	m_vRefVariables = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable") ;
	addRefVarsFromMethod(m_vRefVariables, m_oCalcMethod) ;
	addRefVarsFromMethod(m_vRefVariables, m_oValidationMethod) ;
	m_vRefVariables.removeElement(this) ;
}

/**
 * addRefVarsFromMethod - Add the logic for the Referenced variables from method
 * @param vrefvars - Referenced variables that needed to be added
 * @param omethod - OiscuFlow object or method object.
 */
protected void addRefVarsFromMethod(OiscuUniqueVector vrefvars, OiscuFlow omethod)
{
	if(omethod == null)
		return ;
	OiscuIterator iter = new OiscuIterator(omethod);
	Object o = iter.getFirstBlock();
	OiscuExpression oExprn = null ;
	while(o != null)
	{
		if(o instanceof OiscfLocal)
		{
			OiscfLocal loc = (OiscfLocal)o ;
			Object value = loc.getValue() ;
			if(loc.getObjectType() == OiscfLocal.VARIABLE &&
				value != null && value instanceof OiscuExpression)
			{
				oExprn = (OiscuExpression)value ;
			}
		}
		if(o instanceof OiscfConditionWrapper)
		{
			oExprn = ((OiscfConditionWrapper)o).getCondition() ;
		}
		else if(o instanceof OiscfCalcElem)
		{
			oExprn = ((OiscfCalcElem) o).getRhs();
			OiscfCalcElem oCalcElem = (OiscfCalcElem) o ;
			if(oCalcElem.getLhs() != null)
			{
				
                try
                {
					vrefvars.addElement(((OiscfCalcElem)o).getLhs());
				}
				catch(OiscuCannotAddException coe)
				{
					// Ignore. Could be added twice.
				}
			}
		}
		else if(o instanceof OiscuReturnBlock)
		{
			oExprn = ((OiscuReturnBlock)o).getExpression();
		}
		if(oExprn != null)
			oExprn.getRefVars(m_oComp, vrefvars);
		o = iter.getNextBlock();
	}
    
}

/**
 * getAllRefVarsList - Get all the Referenced variable list 
 * @param vRefVars - Variables that are referenced
 */
public void getAllRefVarsList(OiscuUniqueVector vRefVars)
{
	// Relies on each variable's cached m_vRefVariables, filled by setReferencedVariablesList. A
	// variable whose list was never built contributes no further references.
	if(vRefVars == null)
		vRefVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable", 5, 5) ;
	if(m_vRefVariables == null)
		return ;
	for(int i = 0 ; i < m_vRefVariables.size() ; i++)
	{
        OiscsVariable v;
		try
		{
			v = (OiscsVariable)m_vRefVariables.elementAt(i) ;
			// When addElement throws (as for an element already present), the recursive call is
			// skipped. That is what stops the walk from revisiting collected variables, including
			// cycles.
			vRefVars.addElement(v) ;
			v.getAllRefVarsList(vRefVars) ;
		}
		catch(OiscuCannotAddException oce)
		{
		}
	}
}

/**
 * getCanBeReferencedList - The list of variables that are to be referenced is returned
 * @return vCanBeRefList- Returns the list of all the referenced variables/fields
 */

public OiscuUniqueVector getCanBeReferencedList()
{
    Vector v = new Vector();
    OiscuUniqueVector vCanBeRefList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable", 5, 5) ;
    OiscsIdentifierManager idenMgr = m_oComp.getIdentifierManager();
    OiscuUniqueVector vAllVars = idenMgr.getAllVariables();
    OiscsVariable var ;
    // A read-only variable may only reference installer variables. Otherwise any variable may be
    // referenced except itself and those whose transitive reference list already contains this
    // variable, which would close a cycle. Example: if B references A, A's list excludes B.
    if(isReadOnly())
    {
	OiscuUniqueVector sysVars = idenMgr.getInstallerVariables();
	int nVarCount = sysVars.size();
	for(int i=0; i<nVarCount; i++)
	{
	    var = (OiscsVariable)sysVars.elementAt(i);
	    if(var != this)
	    {
		try
		{
		    vCanBeRefList.addElement(var);
		}
		catch(OiscuCannotAddException cva)
		{
		    //Ignore
		}
	    }
	}
    }
    else
    {
	int nVarCount =  vAllVars.size();
	for(int i=0;i<nVarCount;i++)
	    v.addElement(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable"));
	// Builds every variable's full reference closure, so the cost grows with the number of
	// variables times their reference depth.
	for(int i=0; i<nVarCount; i++)
	{
	    OiscuUniqueVector reflist = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable",5,5) ;
	    ((OiscsVariable)vAllVars.elementAt(i)).getAllRefVarsList(reflist);
	    v.setElementAt(reflist,i); 
	}
	for(int i=0;i<nVarCount;i++)
	{
	    OiscuUniqueVector temp = (OiscuUniqueVector)v.elementAt(i);
	    if(temp != null )
	    {
		// Skip variables that already reference this one, directly or indirectly
		if(vAllVars.elementAt(i) != this && !temp.contains(this))
                {
                    try
                    {
                        vCanBeRefList.addElement(vAllVars.elementAt(i));
                    }
                    catch(OiscuCannotAddException cve)
                    {
                        //Ignore
                    }
                }
	    }
	    else
	    {
		if(OiscuDebug.s_debug)
		    OiscuDebug.log("reference list is null");
	    }
	}
    }

    // PRE_REQUISITE may not reference PROD_HOME
    if(this instanceof OiscsInstallerVariable && getDisplayName().equals("PRE_REQUISITE"))
    {
    	OiscsVariable oProdHome = idenMgr.getVariable("PROD_HOME");
    	vCanBeRefList.removeElement(oProdHome);
	}

    return vCanBeRefList;
}

/**
 * getQueriesUsed - Gets the queries that are used for variables
 * @param vqueriesused - Queries used in the variable
 */
public void getQueriesUsed(Vector vqueriesused)
{
    if(vqueriesused == null)
	return ;
    // A null vector is ignored. Changed text is compiled first, so the queries reflect the current
    // flows.
    createFlowItems(m_oComp);
    OiscuHelper.getQueriesUsedInMethod(vqueriesused, m_oCalcMethod) ;
    OiscuHelper.getQueriesUsedInMethod(vqueriesused, m_oValidationMethod) ;
}

/**
 * getQueriesUsed - Gets method for the various queries used for variables.
 * @param vqueriesused - Queries used in the variable
 * @param comp - Component from which the query has to be reflected.
 */
public void getQueriesUsed(Vector vqueriesused, OiscsInstallComponent comp)
{
    if(vqueriesused == null)
	return ;
    createFlowItems(comp);
    OiscuHelper.getQueriesUsedInMethod(vqueriesused, m_oCalcMethod) ;
    OiscuHelper.getQueriesUsedInMethod(vqueriesused, m_oValidationMethod) ;
}

/**
 * getConstantsUsed - Gets the constants used for variable that are being referenced.
 * @param vConstants - Vector object
 */
public void getConstantsUsed(Vector vConstants)
{
	if(vConstants == null)
		return ;
    createFlowItems(m_oComp);
	OiscuHelper.getConstantsUsedInMethod(vConstants, m_oCalcMethod) ;
	OiscuHelper.getConstantsUsedInMethod(vConstants, m_oValidationMethod) ;
}

/**
 * getQueriesUsedInMethod - Gets the queries used in method in the variable
 * @param vqueriesused - queries used in the variable
 * @param omethod - OiscuFlow object
 */
protected void getQueriesUsedInMethod(Vector vqueriesused, OiscuFlow omethod)
{
    OiscuHelper.getQueriesUsedInMethod(vqueriesused, omethod);
}

/**
 * getValidBlockCount - Get the number of blocks that are valid for the current object we are checking
 * @return m_nValidBlock - Number of valid blocks or value of the validblock
 */
public int getValidBlockCount()
{
	return m_nValidBlock ;
}

/**
 * setValidBlockCount - Set the number of blocks that should be valid for the current object we are checking
 * @param nBlock - Number of blocks
 */
public void setValidBlockCount(int nBlock)
{
	m_nValidBlock = nBlock ;
}

/**
 * getCalcBlockCount- Get the number of blocks that are valid for the current object we are checking for claculations
 * @return m_nCalcBlock - Number of calculation blocks  returned
 */
public int getCalcBlockCount()
{
	return m_nCalcBlock ;
}

/**
 * setCalcBlockCount - Set the number of blocks that should be valid for the current object we are checking for calculations
 * @param nBlock - Number of Blocks
 */
public void setCalcBlockCount(int nBlock)
{
	m_nCalcBlock = nBlock ;
}

/**
 * equals - Two variables are equal if their names match, ignoring case
 * @param o - Object
 * @return true if o is a variable with the same name
 */
public boolean equals(Object o)
{
	if(o == null)
		return false ;
	if(!(o instanceof OiscsVariable))
		return false ;
	return (((OiscsVariable)o).getName().equalsIgnoreCase(getName())) ;
}

/**
 * verify - Verify Method for OiscsVariable object
 * @param oHint - Hint specified
 * @param plats - Internal Platform Ids
 * @param ml - Message Listener
 * @param aiFdbk - Number of errors and warnings found
 * @param oThreadStatus - Status of the thread.
 * @exception OiscmAbortException throw the error if the abort is not specified
 */
public void verify(Object oHint, int[] plats, OiscgIMessageListener ml,
		   int[] aiFdbk, OiscmThreadStatus oThreadStatus)
	throws OiscmAbortException
{
	oThreadStatus.canContinue();
	Object[] info = new Object[1];
	info[0] = getName();
	String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_VARIABLE"), info);
	OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, sInfo);
	OiscuHelper.logError(oInfo, ml, aiFdbk);
    //check for variable description length greater than 80
	String strDesc = getTranslatableDescription();
	boolean bFlag =false;
	if(strDesc != null)
	    bFlag = checkVarDescriptionLength(strDesc);
	if(bFlag)
	{
		// A description line is longer than 80 characters. Show a warning.
		Object[] info1 = new Object[1];
		info1[0] = getName();
		String sInfo1 = MessageFormat.format(OisrbResourceLoader.getString("S_VARIABLE_DESC_LENGTH"), info1);
    	OiscuErrorInformation err =  new OiscuErrorInformation(this, 1, sInfo1);
    	OiscuHelper.logError(err, ml, aiFdbk);
	}

	super.verify(oHint, plats, ml, aiFdbk, oThreadStatus) ;

	// The two checks below are exclusive. A public variable with no description constant, and one
	// whose description is blank, get the same error.
	if((m_bExport) && (getTranslatableDescription() == null))
	{
		// The identifier is public but has no description. Show an error.
		Object[] info1 = new Object[1];
		info1[0] = getName();
		String sInfo1 = MessageFormat.format(OisrbResourceLoader.getString("S_VARIABLE_NO_DESC_SPECIFIED"), info1);
		OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sInfo1);
		OiscuHelper.logError(err, ml, aiFdbk);
	}

	if((getTranslatableDescription() != null) && (m_bExport) && (getTranslatableDescription().trim().length() == 0))
	{
		// The identifier is public but its description is empty. Show an error.
		Object[] info1 = new Object[1];
		info1[0] = getName();
		String sInfo1 = MessageFormat.format(OisrbResourceLoader.getString("S_VARIABLE_NO_DESC_SPECIFIED"), info1);
		OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sInfo1);
		OiscuHelper.logError(err, ml, aiFdbk);
	}

	verifyCalcValidationMethods(oHint, plats, ml, aiFdbk, oThreadStatus) ;
}

/**
 * verifyInstallerVariable - Verify Listeners for variables and installer variables.
 * @param oHint - Hint specified
 * @param plats - Platform
 * @param ml - Message Listener
 * @param aiFdbk - Number of errors and warnings specified
 * @param oThreadStatus - Status of the thread.
 * @exception OiscmAbortException throws error when the exception happens
 */
public void verifyInstallerVariable(Object oHint, int[] plats, OiscgIMessageListener ml,
		   int[] aiFdbk, OiscmThreadStatus oThreadStatus)
	throws OiscmAbortException
{
	/**
	 * Variables marked to be ignored at verify are skipped.
	 */
	if(m_bIgnoreAtVerify)
		return ;
	oThreadStatus.canContinue();
	Object[] info = new Object[1];
	info[0] = getName();
	String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_VARIABLE"), info);
	OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, sInfo);
	OiscuHelper.logError(oInfo, ml, aiFdbk);
	super.verify(oHint, plats, ml, aiFdbk, oThreadStatus) ;
	verifyCalcValidationMethods(oHint, plats, ml, aiFdbk, oThreadStatus) ;
}


/**
 * toGenerate - A check for determining if the object needs to be generated or not.
 * @return true - if it needs to be generated else return false
 */
public boolean toGenerate()
{
        // Only exported variables qualify. The result is true when a dialog wrapper observing this
        // variable has an in/out property whose expression contains a variable with this name,
        // ignoring case. Expression values are cast to OiscsVariable.
        boolean bFlag = false;
        if(isExported())
        {
            int iSize=0;
            if(m_vObserverList != null)
            {
                iSize = m_vObserverList.size();
            }
            for(int i=0; i<iSize; i++)
            {
                OiscsLWContainer oLWCont =
                    (OiscsLWContainer)m_vObserverList.
                    elementAt(i);
                if(oLWCont.isDialogWrapper())
                {
                    Object oHWRef = oLWCont.getHWRef();
                    OiscfDialogWrapper oDlgWrapper =
                        (OiscfDialogWrapper)oHWRef;
                    int kSize = oDlgWrapper.getSize();
                    for(int k=0; k<kSize; k++)
                    {
                        OiscfPropertyValue oPV =
                            oDlgWrapper.getProperty(k);
                        if(oPV.getInOut() == true)
                        {
                            OiscuExpression oExp =
                                (OiscuExpression)oPV.getValue();
                            if(oExp != null)
                            {
                                Vector vVect = oExp.getValue();
                                if(vVect != null)
                                {

                                    for(int idx=0; idx<vVect.size(); idx++)
                                    {
                                        OiscsVariable oVar =
                                            (OiscsVariable)vVect.
                                            elementAt(idx);
                                        if(oVar.getName().
                                            equalsIgnoreCase(getName()))
                                        {
                                            bFlag = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return bFlag;
}

private String removeNewLineString(String sValue)
{
  {
    /**
        Replaces escape sequences such as \n with the actual characters and real line breaks with escapes
     */
    if(null == sValue)
      return sValue ;
    // Only strings containing a written escape (backslash followed by n, r or t) are changed. In
    // one pass, escapes become real characters and real line breaks become escapes. Example: a,
    // backslash, n, b becomes a, line break, b. A string with real line breaks but no escapes
    // comes back unchanged. A lone trailing backslash is kept.
    if(sValue.indexOf("\\n") != -1 || sValue.indexOf("\\r") != -1 || sValue.indexOf("\\t") != -1)
    {
      int n = sValue.length() ;
      StringBuffer formattedValue = new StringBuffer(n) ;
      char c = ' ' ;
      for(int i = 0 ; i < n ; i++)
      {
        if((c = sValue.charAt(i)) == '\n')
        {
          formattedValue.append("\\n") ;
        }
        else if(sValue.charAt(i) == '\r')
        {
          formattedValue.append("\\r") ;
        }
        else if(sValue.charAt(i) == '\\' && i + 1 < n && sValue.charAt(i + 1) == 'n')
          {
            formattedValue.append("\n") ;
            ++i ;
          }
          else if(sValue.charAt(i) == '\\' && i + 1 < n && sValue.charAt(i + 1) == 'r')
            {
              formattedValue.append("\r") ;
              ++i ;
            }
          else if(sValue.charAt(i) == '\\' && i + 1 < n && sValue.charAt(i + 1) == 't')
            {
              formattedValue.append("\t") ;
              ++i ;
            }
          else
        {
              formattedValue.append(c) ;
            }
        }
      sValue = formattedValue.toString() ;
    }
    return sValue ;
  }
}

/**
 * Each line split at "\n" may be at most 80 characters. StringTokenizer skips empty lines, and a
 * trailing "\r" counts toward the length. Example: "ab\n" followed by 81 characters returns true.
 */
private boolean checkVarDescriptionLength(String strVarDesc)
{
    /**
        to check if the string has \n in between any sentences
        if it has check each sentence; if any sentence is longer than 80 characters report it
     */
    boolean bFlag =false;

    if(strVarDesc.indexOf("\n")!=-1)
    {
		    StringTokenizer strTk = new StringTokenizer(strVarDesc,"\n");
		    String str;

            while(strTk.hasMoreElements())
            {
            	 str = strTk.nextToken();
             if(str.length()>80)
             {
             	bFlag =true;
                break;
             }
	      	}
		}
		else if(strVarDesc.length()>80)
		{
			bFlag =true;
	    }
	 
	return bFlag;
}




/**
 * verifyCalcValidationMethods - Verifier method for verifying calculation and validation methods
 * @param oHint - oHint specified
 * @param plats - Internal platform Ids
 * @param ml - Message Listener
 * @param aiFdbk - Number of errors and Warnings found
 * @param oThreadStatus - Status of the thread
 * @exception OiscmAbortException throws the error if the abort is not specified
 */

protected void verifyCalcValidationMethods(Object oHint, int[] plats, OiscgIMessageListener ml,
		int[] aiFdbk, OiscmThreadStatus oThreadStatus)
	throws OiscmAbortException
{
	oThreadStatus.canContinue();
	Object[] info = new Object[1];
	info[0] = getName();
	// oHint must be the OiscsInstallComponent. Blank text is skipped, so an empty calculation is
	// never parsed.
	OiscsInstallComponent comp = (OiscsInstallComponent)oHint ;
	
	if((m_szCalculation != null) && (m_szCalculation.trim().length() > 0))
	{
		String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_VARIABLE_CALCULATION"), info);
		OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, sInfo);
		OiscuHelper.logError(oInfo, ml, aiFdbk);
		verifyFlowString(comp, 4, ml, aiFdbk) ;
	}
	if((m_szValidation != null) && (m_szValidation.trim().length() > 0))
	{
		String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_VARIABLE_VALIDATION"), info);
		OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, sInfo);
		OiscuHelper.logError(oInfo, ml, aiFdbk);
		verifyFlowString(comp, 5, ml, aiFdbk) ;
	}
}

/**
 * verifyFlowString - Logic for verification of the FlowString
 * @param comp - Component to be verified
 * @param flowType - Type of the Flow
 * @param ml - MessageListener
 * @param aiFdbk - Number of errors and warnings specified
 */
private void verifyFlowString(OiscsInstallComponent comp, int flowType, OiscgIMessageListener ml, int[] aiFdbk)
{
	OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(
							      new OiscpCharCollector());
	OiscpALTokenSupplier supplier = new OiscpALTokenSupplier(null);
	// Calculation flows return the variable's type, validation flows return a boolean
	OiscpALParser parser = new OiscpALParser(comp, this,
				 flowType != 4, null, 
				 (flowType == 4) ? getType(): 3, supplier, ml);
	// Lexer and parser failures become error messages prefixed with the variable name. The flow is
	// then left as it was, because the setter below is not reached.
	try
	{
		Vector tokens = oLexicalAnalyser.processData(
					    (flowType == 4)
					 ? m_szCalculation : m_szValidation);
		supplier.setData(tokens);
		if(m_vDummyQueryWrappersList != null &&
		   m_vDummyQueryWrappersList.size() > 0)
		{
			Hashtable oOldLibInfo = getOldLibInfo();
			parser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappersList.elements());
		}
		if(flowType == 4)
			setCalcMethod(parser.Code(null));
		else
		{
			// Validation of an ordinary variable may read the variable's own value. Installer
			// variables do not get this.
			if(!(this instanceof OiscsInstallerVariable))
			{
				parser.setVariable(this);
				parser.setAllowCurrentVariable(true);
			}
            setValidationMethod(parser.Code(null));
		}
	}
	catch(OiscuFatalException e)
	{
		String sMsg = m_sIdentifierName + " : " + e.getMessage();
		OiscuErrorInformation err = new OiscuErrorInformation(this,
					    0, sMsg);
		OiscuHelper.logError(err, ml, aiFdbk);
	}
	catch (oracle.sysman.ois.oisc.oiscp.ParseException e)
	{
		String sMsg = m_sIdentifierName + " : " + e.getMessage();
		OiscuErrorInformation err = new OiscuErrorInformation(this,
					    0, sMsg);
		OiscuHelper.logError(err, ml, aiFdbk);
	}
	catch (oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
	{
		String sMsg = m_sIdentifierName + " : " + e.getMessage();
		OiscuErrorInformation err = new OiscuErrorInformation(this,
					    0, sMsg);
		OiscuHelper.logError(err, ml, aiFdbk);
	}
	// aiFdbk is updated only when it has exactly two slots: [0] gets the parser's errors and [1]
	// its warnings.
	if(aiFdbk != null && aiFdbk.length == 2)
	{
		aiFdbk[0] += parser.getErrors();
		aiFdbk[1] += parser.getWarnings();
	}
	// The modified flag is cleared even when parsing failed, so createFlowItems will not recompile
	// this text until it changes again.
	m_bIdentifierModified = false ;
}


/**
* cleanup
*/
public void cleanup()
{
}

/**
 * getCalcLocalVariables - Returns the local variables of the calc method, creating the list if needed
 */
public OiscuUniqueVector getCalcLocalVariables()
{
	if(m_oCalcLocalVariables == null)
	{
		m_oCalcLocalVariables = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfLocal");
	}
	return m_oCalcLocalVariables;
}

/**
 * enableReadOnly - Read only to be enabled for the variables
 * @param bRO - Read only Enabled
 */
public void enableReadOnly(boolean bRO)
{
    // Keeps both flags in step. getLWIdentifier must not return null.
    m_bReadOnly = bRO;
    OiscsLWIdentifier m_oLWIdentifier = getLWIdentifier();
    m_oLWIdentifier.setRHSOnly(bRO);
}

/**
 * isReadOnly - If the variable is to be read only or not
 * @return true if it is read only else returns false
 */
public boolean isReadOnly()
{
// True when either this flag or the lightweight identifier's RHS-only flag is set.
return (m_bReadOnly || getLWIdentifier().isRHSOnly());
}

/**
 * isDefaultValidation - Checks if the flow is the default validation
 * @param oComp - Installation component
 * @param oFlow - OiscuFlow object
 * @return true - if it is the default validation else returns false
 */
public static boolean isDefaultValidation(OiscsInstallComponent oComp, OiscuFlow oFlow)
{
	// Compares the editable text of the flow with that of createDefaultValidation, ignoring case.
	// A null flow is never the default.
	if(oFlow == null)
		return false ;
	String sText = new OiscpTokenizer().getEditableString(oFlow) ;
	OiscuFlow oDefFlow = createDefaultValidation() ;
	String sDefText = new OiscpTokenizer().getEditableString(oDefFlow) ;
	return sText.equalsIgnoreCase(sDefText) ;
}

/**
 * getDefaultValidationText - Gets the default tex tfor the Validation.
 * @return - Text for the Validation
 */
public static String getDefaultValidationText()
{
	// This is the text form of createDefaultValidation's flow. The two must change together,
	// because constructors store both and isDefaultValidation compares against the flow.
	String sMsg = new String() ;
	sMsg = "String s_errMsg = \"Error setting variable.\";\n" ;
	sMsg += "return true;" ;
	return sMsg ;
}

/**
 * getDefaultCalculationText - Method for getting the default Calculation Text for Variables
 * @param argComponent - Argument or Install components
 * @return - String
 */
public static String getDefaultCalculationText(OiscsInstallComponent argComponent)
{
    // The text is ORACLE_HOME plus "/" and the component's internal name, passed through
    // padWithQuotes. The NOH and ApplTop variants differ only in the base variable.
    String strCalcText = "return ORACLE_HOME + ";
    strCalcText += OiscuHelper.padWithQuotes("/" +
        argComponent.getInternalName());
    strCalcText += ";" ;
    return strCalcText ;
}

/**
 * getDefaultCalculationNOHText - Gets the default Calculation Text for Install Driver Variables
 * @param argComponent - Argument or Install components
 * @return - String
 */
public static String getDefaultCalculationNOHText(OiscsInstallComponent argComponent)
{
    String strCalcText = "return INVENTORY_LOCATION + ";
    strCalcText += OiscuHelper.padWithQuotes("/" +
        argComponent.getInternalName());
    strCalcText += ";" ;
    return strCalcText ;
}


/**
 * getDefaultCalculationApplTopText - Gets the default Calculation Text for APPLTOP Install Driver Variables
 * @param argComponent - Argument or Install components
 * @return - String
 */
public static String getDefaultCalculationApplTopText
(OiscsInstallComponent argComponent)
{
    String strCalcText = "return APPLTOP + ";
    strCalcText += OiscuHelper.padWithQuotes("/" +
        argComponent.getInternalName());
    strCalcText += ";" ;
    return strCalcText ;
}
/**
 * getDefaultPreReqCalculationText - Gets the default Prerequisite calculation Text
 * @return - String
 */
public static String getDefaultPreReqCalculationText()
{
    // This is the default value of the pre-requisite variable
    String strCalcText = "String s_errMsg = \"Error during pre-requisite calculation.\";\nreturn true;" ;
    return strCalcText ;
}



/**
 * createDefaultValidation - Method for getting the default Validate text
 * @return validMethod - OiscuFlow Object
 */
public static OiscuFlow createDefaultValidation()
{

	// Builds local s_errMsg holding S_ERRORMSG_DEFAULT, followed by a return of true. An insertion
	// failure is ignored and leaves that block out.
	OiscuFlow validMethod = new OiscuFlow();
	validMethod.getLastBlock() ;

	OiscfLocal sErrMsgHolder = new OiscfLocal();
	sErrMsgHolder.setName(S_ERRORMSGHOLDER);
	sErrMsgHolder.setValue(S_ERRORMSG_DEFAULT);
	sErrMsgHolder.setType(OiscsIdentifier.STRING, OiscfLocal.VARIABLE);

	try
	{
		validMethod.insertBlock(sErrMsgHolder, false, null);
	}
	catch(OiscuTextException ote)
	{
		// Ignored.
	}
	OiscuReturnBlock newLastBlock =
	    new OiscuReturnBlock("return block");

	OiscuExpression exp = new OiscuExpression();
	newLastBlock.setExpression(exp);
	exp.setType(OiscsIdentifier.BOOL);

	OiscfLocal defValue = new OiscfLocal();
	defValue.setValue(new Boolean(true));
	defValue.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
	exp.insertAt(defValue, 0);
	try
	{

	  validMethod.insertBlock(newLastBlock,
				  false, sErrMsgHolder);

	}
	catch(OiscuTextException oex)
	{
	}
	return validMethod;
}


/**
 * createDefaultReturn - Creates the return as a default
 * @exception OiscuTextException throws the text exception object for errors
 */
public void createDefaultReturn() throws OiscuTextException
{
    OiscuFlow calcMethod = getCalcMethod();

    if(calcMethod == null)
        calcMethod = new OiscuFlow();

    // Only an empty flow gets a default return: "" for type 1, 0 for type 2, true for type 3 and
    // an empty array for type 4. Other types get nothing.
    if(calcMethod.getFlowSize() > 0)
        return;

    OiscfIBlock lastBlock = calcMethod.getLastBlock();
    if(lastBlock instanceof OiscuReturnBlock)
        return;
	OiscuReturnBlock newLastBlock =
	    new OiscuReturnBlock("return block");

	OiscuExpression exp = new OiscuExpression();
	newLastBlock.setExpression(exp);
	exp.setType(getType());

	OiscfLocal defValue = new OiscfLocal();
    switch(getType())
    {
        case 1:
            defValue.setValue(new String());
            defValue.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
            break;
        case 2:
            defValue.setValue(new Integer(0));
            defValue.setType(OiscsIdentifier.NUMBER, OiscfLocal.CONSTANT);
            break;
        case 3:
            defValue.setValue(new Boolean(true));
            defValue.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
            break;
        case 4:
            defValue.setValue(new String[0]);
            defValue.setType(OiscsIdentifier.STRINGLIST, OiscfLocal.CONSTANT);
            break;
        default:
            return;
    }
	exp.insertAt(defValue, 0);

	calcMethod.insertBlock(newLastBlock, false, null);
}



/**
 * canDelete - Method that is needed to check the Delete.
 * @exception OiscuCantModifyObjectExcpn throw the exception while trying to modify object
 */
public void canDelete()
	throws OiscuCantModifyObjectExcpn
{
	// Check to see whether the variable is referenced by another variable
	// belonging to a child component

	if((m_oVariableAssocs != null) && (m_oVariableAssocs.size() > 0))
	{
		Vector vErrorList = new Vector(1, 1) ;
		OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(this,
			0,
			OisrbResourceLoader.getString("S_CHILD_CMP_VARIABLES_REFERENCED"));
		vErrorList.addElement(oErrorInfo) ;
		throw new OiscuCantModifyObjectExcpn(vErrorList);
	}
    // Associations from child components block deletion outright. Otherwise observers are notified
    // with 600; propertyChanging shows an observing variable throwing for that code when the
    // object is a variable or constant.
    notifyObservers(600, null); 
}

/**
 * propertyChanging - Tells the property of what to be taken care while notifying
 * @param propname - Property name
 * @param old - Old object
 * @param newValue - New object
 * @exception OiscuCantChngPropExcpn throw the exception cannot change property
 */
public void propertyChanging(int propname,
							 Object old,
							 Object newValue) throws OiscuCantChngPropExcpn
{
	switch(propname)
	{
		case 600:
        case 699:
			// For 600 and 699 the change is refused when the changed object is a variable or a
			// constant. It is also refused when the object is this variable's description constant
			// while the variable is still in the identifier manager.
			if(old instanceof OiscsVariable)
			{
			    throw new OiscuCantChngPropExcpn(getDisplayName() +
                       ": " +
                       OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
			}
			else if(old instanceof OiscsConstant)
			{
				// A constant being observed is being renamed,updated or deleted
				throw new OiscuCantChngPropExcpn(getDisplayName() +
							     ": " +
						   OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
			}
            else if(old == m_oTranslatableDesc &&
                m_oComp.getIdentifierManager().containsIdentifier(this))
            {
                throw new OiscuCantChngPropExcpn(getDisplayName() +
                       ": " +
                       OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
            }
			break;

		case 601:
			// On a rename, the calculation and validation text are rewritten to the new name.
			changingIdenName((OiscsIdentifier)old, (String)newValue);
			break;

		case 602:
			changingIdenType((OiscsIdentifier)old, ((Integer)newValue).intValue());
			break;

		case 800:
			changingAliasName((String)old, (String)newValue) ;
			break;
		default:
			break;
	}
}

/**
 * changingAliasName - Seek the change in the alias name for the Variables
 * @param oldAlias - Old Alias Name that needed to be set
 * @param newAlias - New Alias Name that needed to be set
 * @exception OiscuCantChngPropExcpn Object cant be modified on seeking
 */
public void changingAliasName(String oldAlias, String newAlias)
    throws OiscuCantChngPropExcpn
{
	// Only the text is rewritten, not the flows. The setters mark the identifier modified, so the
	// flows are recompiled from the new text later.
	String szCalc = changeAliasNameInText(getCalculationText(), oldAlias, newAlias) ;
	String szValid = changeAliasNameInText(getValidationText(), oldAlias, newAlias) ;

	setCalculationText(szCalc) ;
	setValidationText(szValid) ;
}

/**
 * changeAliasNameInText - Change in the Alias name in the Text
 * @param szText - Text Specified
 * @param oldAlias - Old Alias specified
 * @param newAlias - New Alias specified
 * @return  Changed Text in that format
 * @exception OiscuCantChngPropExcpn Object cant be modified on seeking
 */
public String changeAliasNameInText(String szText, String oldAlias, String newAlias)
	throws OiscuCantChngPropExcpn
{
	if(szText == null)
		return szText ;
	Vector vTkns = new Vector() ;
	OiscpALTokenManager oLexicalAnalyzer = new OiscpALTokenManager(new OiscpCharCollector());
	vTkns = oLexicalAnalyzer.processData(szText) ;
	int iSize = vTkns.size() ;
	if(iSize == 0)
		return szText ;
	Vector newTkns = new Vector();

	for(int i = 0; i < iSize; i++)
	{
		boolean bAliasFound = false ;
		OiscpLibUserToken repTkn = new OiscpLibUserToken(102, "") ;
		Object o = vTkns.elementAt(i);
		if(o instanceof OiscpLibUserToken)
		{
			OiscpLibUserToken oTkn = (OiscpLibUserToken) o;
			String szLibraryName = oTkn.getLibraryName();
			String szName = oTkn.getName();
			// Library aliases match ignoring case; for example, oldAlias "lib" turns a token for
			// "LIB.q" into newAlias + ".q". The text is always rebuilt from the tokens. Null or
			// token-less text is returned unchanged.
			if(oldAlias.equalsIgnoreCase(szLibraryName))
			{
				repTkn = new OiscpLibUserToken(102, newAlias + "." + szName) ;
				bAliasFound = true ;
			}
		}

		if(bAliasFound)
			newTkns.addElement(repTkn);
		else
			newTkns.addElement(vTkns.elementAt(i));
	}
	String sText = new String("") ;
	for(int j = 0; j < iSize; j++)
	{
		sText += ((OiscpToken)newTkns.elementAt(j)).textualize() ;
	}
	return sText ;
}

/**
 * changingIdenName - Change in the identifier name
 * @param v - OiscsIdentifier
 * @param name - Name to be Changed
 * @exception OiscuCantChngPropExcpn - Exception if Object cant be modified
 */
protected void changingIdenName(OiscsIdentifier v, String name)
	throws OiscuCantChngPropExcpn
{
	// The calculation text is rewritten only once vCompVarLocal exists and does not list v's name
	// as a local with compilation errors. The validation text is rewritten whenever it is
	// non-blank. Each rewritten text is marked specified.
	if((m_szCalculation != null) &&
	   (m_szCalculation.trim().length() > 0)&&
	   (vCompVarLocal != null && !vCompVarLocal.contains(v.getName())))
	{
		m_szCalculation = OiscuHelper.changingIdenName(m_szCalculation,
		 v.getName(), name, v) ;
        setIsCalcSpecified(true);
	}
	if((m_szValidation != null) && (m_szValidation.trim().length() > 0))
	{
		m_szValidation = OiscuHelper.changingIdenName(m_szValidation,
		 v.getName(), name, v) ;
        setIsValidationSpecified(true);
	}
	identifierModified();
}

/**
 * isRefIdNameChanged - Returns the status of the identifier name that has been referenced.
 * @return bRefIdNameChanged - If the identifier name is referenced then it returns its status
 */
public boolean isRefIdNameChanged()
{
	return bRefIdNameChanged;
}
/**
 * handleRefIdNameChange - Handles the change in the identifier name present.
 */
public void handleRefIdNameChange()
{
    // Text is regenerated from the flows, which point to the identifier objects themselves, so the
    // text picks up a renamed identifier.
    if(m_oCalcMethod != null && m_oCalcMethod.size() > 0)
    {
                setCalculationText(getTextFromFlow(m_oCalcMethod));
    }
    if(m_oValidationMethod != null &&  m_oValidationMethod.size() > 0)
    {
                setValidationText(getTextFromFlow(m_oValidationMethod));
    }

	bRefIdNameChanged = false ;

}

/**
 * changingIdenType - Checks for the change in the type of the identifier
 * @param v -OiscsIdentifier
 * @param type - Type to be specified
 * @exception OiscuCantChngPropExcpn Exception if Obect cant be modified
 */
protected void changingIdenType(OiscsIdentifier v, int type)
	throws OiscuCantChngPropExcpn
{
	// Refuses whenever either flow exists, whether or not it uses v. An identifier that is neither
	// a variable nor a constant gets an empty message.
	if((m_oCalcMethod == null) && (m_oValidationMethod == null))
	{
		return;
	}

	String error = "";

	if(v instanceof OiscsVariable)
	{
		error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
	}
	else if(v instanceof OiscsConstant)
	{
		error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
    }
    throw new OiscuCantChngPropExcpn(error);
}

/**
 * isExternal - It tells whether the object is external or not. 
 * @return - False
 */
public boolean isExternal()
{
	return false;
}

/**
 * getObservedList - List of static array of s_aiObserved variable.
 * @return s_aiObserve - static array of s_aiObserved
 */
public int[] getObservedList()
{
        return s_aiObserve;
}


/**
 * deRegisterObservers- Deregister observers variables
 */
public void deRegisterObservers()
{
    registerObserver(m_oComp, false);
}

/**
 * registerObserver - Register observers for variable
 * @param oComp - Install Component for which the observers need to be deregistered.
 * @param bAdd - Boolean object
 */
public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
{
	// Adding while already registered first removes the old registration, so repeated calls do not
	// attach observers twice.
	if (m_bRegistered && bAdd)
	{
		registerObserver(oComp, false);
	}
    if(bAdd && m_vObserverList == null)
    {
	m_vObserverList = new Vector(1, 1);
    }

    // oComp must not be null: the text-unit check, the file map and the component container are
    // all read from it.
    m_oLWContainer = getLWContainer() ;
	OiscuUniqueVector refvars = getReferencedVariablesList();
    if(refvars != null)
    {
            for(int i=0; i<refvars.size(); i++)
            {
                if(bAdd)
                {
                    OiscsIdentifier v = (OiscsIdentifier)refvars.elementAt(i);
                    if(v == this)
                        v.addObserver(m_oLWContainer);
                }
                else
                {
                    OiscsIdentifier v = (OiscsIdentifier)refvars.elementAt(i);
                    if(v == this)
                        v.removeObserver(m_oLWContainer);
                }
            }
    }
    modifyObserversList(oComp, bAdd);

	boolean bLoadedFromText = false;

	// For text based units the filemap is only used once it has been loaded.
	boolean bTextComp = oComp.isTextInstallUnit();
	if(bTextComp)
	{
		OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
		if(oCompChngMgr.isTextObjectLatest(OiscsComponentChangeManager.COMP_VARIABLE))
		{
			bLoadedFromText = true;
		}
	}
    OiscsFileMap oFilemap = null;

	if(bTextComp)
	{
		if(oComp.isFilemapLoaded())
    	{
			oFilemap = oComp.getFileMap();
    	}
	}
	else
	{
		oFilemap = oComp.getFileMap();
	}
    if(oFilemap != null)
    {
            OiscuUniqueVector grps = oFilemap.getGroups();
            if(grps != null)
            {
                int i=0;
                while(i<grps.size())
                {
                    OiscsFileGroup g = (OiscsFileGroup)grps.elementAt(i);
                    OiscsLWContainer oLWGroup = g.getLWContainer();
                    if(bAdd)
                        addObserver(oLWGroup);
                    else
                        removeObserver(oLWGroup);
                    i++;
                }
            }
    }
    OiscsLWContainer oLWComp = oComp.getLWContainer() ;
	if(bAdd)
	{
        if(m_oTranslatableDesc != null)
        {
        	m_oTranslatableDesc.addObserver(m_oLWContainer);
        }
        addObserver(oLWComp) ;
	}
	else
	{
        if(m_oTranslatableDesc != null)
        {
        	m_oTranslatableDesc.removeObserver(m_oLWContainer);
        }
        removeObserver(oLWComp) ;
    }
	// Observe all the libraries being referenced by this variable
	registerCatalogItems(oComp, bAdd);

	// Records the last direction, so a later add knows it must deregister first.
	m_bRegistered = bAdd;
}

/**
 * registerCatalogItems - The items in the catalog are registered
 * @param oComp - Installation Component
 * @param bAdd - Boolean Object
 */
public void registerCatalogItems(OiscsInstallComponent oComp, boolean bAdd)
{
	// Every query the flows use gets a catalog item, created if missing. A query with a null or
	// empty alias, or a null library ID, is skipped entirely.
	OiscfComponentCatalog occ = oComp.getComponentCatalog();
    Vector vQueries = new Vector();
    getQueriesUsed(vQueries, oComp);
    if(vQueries != null)
    {
        int iSize = vQueries.size();
        for(int i=0; i<iSize; i++)
        {
            OiscfQueryWrapper oqw = (OiscfQueryWrapper)
									vQueries.elementAt(i);
            OiscfComponentCatalogItem occi = occ.getCatalogItem(
            1, oqw.getAlias(), oqw.getLibraryID());
            if(occi == null)
            {
				String szAlias = oqw.getAlias() ;
				OiiiLibraryID olid = oqw.getLibraryID() ;
				if(szAlias == null || szAlias.length() == 0 || olid == null)
					continue;
                occi = new OiscfComponentCatalogItem(1, oqw.getAlias(),
					       oqw.getLibraryID());
                try
                {
                    occ.addLibrary(1, occi);
                }
                catch(OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
            }
            if(!bAdd)
            {
                if(occi != null)
                    occi.removeObserver(getLWContainer());
            }
            else
            {
                if(occi != null)
                    occi.addObserver(getLWContainer());
            }
        }
    }
}
/**
 * modifyObserversList - Adds modifications to the observers list 
 * @param oComp - Installation Component
 * @param bAdd - Adds the component wrapper to the list
 */
protected void modifyObserversList(OiscsInstallComponent oComp, boolean bAdd)
{
	OiscuFlow[] omethod = new OiscuFlow[2] ;

	// Create the flow items which need to be registered as dependents for this identifier.
	createFlowItems(m_oComp);
	omethod[0] = m_oCalcMethod;
	omethod[1] = m_oValidationMethod ;

	// Register/deregister the dependents with/from the lightweight container of the variable.
	m_oLWContainer = getLWContainer() ;
	// vCompVarLocal is rebuilt on every call. It only lists locals with compilation errors from
	// the latest pass; changingIdenName reads it.
	if(vCompVarLocal != null)
	vCompVarLocal.removeAllElements();
	else vCompVarLocal = new Vector();
	for(int i = 0; i < 2; i++)
	{
		if(omethod[i] != null)
		{
			OiscuIterator iter = new OiscuIterator(omethod[i]);
			Object o = iter.getFirstBlock();
			OiscuExpression oExprn = null ;
			boolean errors = false ;

			/*
			 * Determine if there are any compilation errors in this method;
			 * if there are, its expressions are not registered.
			 */
			while(o != null)
			{
				// A flow with a compilation error in a calc element, a return or a local
				// expression is neither registered nor deregistered. Only the first erroneous
				// local is recorded, because the scan stops there.
				if(o instanceof OiscfCalcElem)
				{
					oExprn = ((OiscfCalcElem) o).getRhs();
					if(oExprn.areCompilationErrorsPresent())
					{
						errors = true ;
						break ;
					}
				}
				if(o instanceof OiscuReturnBlock)
				{
					oExprn = ((OiscuReturnBlock)o).getExpression();
					if(oExprn.areCompilationErrorsPresent())
					{
						errors = true ;
						break;
					}
				}
                if(o instanceof OiscfIBlock)
	            {
	                OiscfIBlock oBlock = (OiscfIBlock)o;
	                if(oBlock.getBlockType() == 10)
	                {
	    				
	                	OiscfLocal local = (OiscfLocal)oBlock;
	    				if(local.getObjectType() == OiscfLocal.VARIABLE &&
	    					local.getValue() != null && local.getValue() instanceof OiscuExpression)
	    				{
	    				
	    					OiscuExpression oExp = (OiscuExpression)local.getValue();
	    					if(oExp.areCompilationErrorsPresent())
	    					{
	    						vCompVarLocal.addElement(local.getName());
	    						errors = true ;
	    						break ;
	    					}
	    				}
	                }	               
	            }
                o = iter.getNextBlock();
			}
			if(!errors)
			{
			    o = iter.getFirstBlock();
			    while(o != null)
			    {
				if(o instanceof OiscfForWrapper)
				{
					OiscfForWrapper oLoop = (OiscfForWrapper)o;
					 OiscuExpression oStart = oLoop.getForStartExp();
					if(oStart != null)
					    oStart.setLWContainer(m_oLWContainer);
					OiscuExpression oEnd = oLoop.getForEndExp();
					if(oEnd != null)
					    oEnd.setLWContainer(m_oLWContainer);
					OiscuExpression oInc = oLoop.getForIncExp();
					if(oInc != null)
					    oInc.setLWContainer(m_oLWContainer);
					if(oStart != null)
					    oStart.registerObserver(oComp, bAdd);
					if(oEnd != null)
					    oEnd.registerObserver(oComp, bAdd);
					if(oInc != null)
					    oInc.registerObserver(oComp, bAdd);
				}
				else if(o instanceof OiscfLocal)
				{
					OiscfLocal loc = (OiscfLocal)o ;
					Object val = loc.getValue() ;
					if(val != null &&
					   val instanceof OiscuExpression)
					{
					    OiscuExpression exp = (OiscuExpression)val ;
					    exp.setLWContainer(m_oLWContainer);
					    exp.registerObserver(oComp, bAdd);
					}
				}
				else if(o instanceof OiscfConditionWrapper)
				{
					OiscfConditionWrapper ocw = (OiscfConditionWrapper)o ;
					ocw.setLWContainer(m_oLWContainer);
					oExprn = ((OiscfConditionWrapper)o).getCondition() ;
					oExprn.setLWContainer(m_oLWContainer);
					((OiscfConditionWrapper)o).registerObserver(oComp, bAdd);
				}
				else if(o instanceof OiscfCalcElem)
				{
					oExprn = ((OiscfCalcElem) o).getRhs();
					oExprn.setLWContainer(m_oLWContainer);
					OiscfCalcElem oCalcElem = (OiscfCalcElem) o ;
					if(oCalcElem.getLhs() != null &&
					   (((OiscfCalcElem)o).getLhs() instanceof OiscsIdentifier))
					{
						OiscsIdentifier v = (OiscsIdentifier)
											((OiscfCalcElem)o).getLhs() ;
						// An assignment target is observed only when adding and its right-hand
						// side compiled cleanly. Every other case removes the observer.
						if(bAdd && !oExprn.areCompilationErrorsPresent())
							v.addObserver(m_oLWContainer);
						else
							v.removeObserver(m_oLWContainer);
					}
					oExprn.registerObserver(oComp, bAdd);
				}
				else if(o instanceof OiscuReturnBlock)
				{
					oExprn = ((OiscuReturnBlock)o).getExpression();
					if(oExprn != null && oExprn.getValue() != null
					   )
					{
					    oExprn.setLWContainer(m_oLWContainer);
						oExprn.registerObserver(oComp, bAdd);
					}
				}
				if(bAdd && m_oValidationMethod == omethod[i] && oExprn != null)
				{
					/*
					 * For validation method all the referenced expressions of current
					 * variable needs to be deregistered with self.
					 */
					Vector vExprns = new Vector(2, 2) ;
					vExprns.addElement(oExprn) ;
					oExprn.getRefExprns(m_oComp, vExprns) ;
					int nExprns = vExprns.size() ;
					for(int k = 0 ; k < nExprns ; k++)
					{
						OiscuExpression exp = (OiscuExpression) vExprns.elementAt(k) ;
						int iSize = exp.getSize() ;
						for(int j = 0 ; j < iSize ; j++)
						{
							if(equals(exp.getAt(j)))
							{
								/*
								 * We have to deregister them.
								 */
								removeObserver(exp) ;
							}
						}
					}
				}
				o = iter.getNextBlock();
			    }
			}
	    }
	}

}

/**
 * isUsed - If the reference count is not zero, it is used
 * @return true if it is being used else returns false
 */
public boolean isUsed()
{
    return (getReferenceCount() != 0);
}

/**
 * initReadObject - Reads the object for initialization of the data.
 * @param oHint - Hint Specified
 */
public void initReadObject(Object oHint)
{
	// Moves each legacy field into the base identifier field and resets it to its empty marker
	// (null, or -1 for the type). A second call therefore does not overwrite later changes.
	// m_oComponent is transient, so it is always null straight after deserialization.
	if(m_sName != null)
	{
		m_sIdentifierName = m_sName ;
		m_sName = null ;
	}
	if(m_nType != -1)
	{
		m_iType = m_nType ;
		m_nType = -1 ;
	}
	if(m_sDescription != null)
	{
		m_sIdentifierDescription = m_sDescription ;
		m_sDescription = null ;
	}
	if(m_oComponent != null)
	{
		m_oComp = m_oComponent ;
		m_oComponent = null ;
	}

}

/**
 * readObject - Reads the object
 * @param s - Input Stream
 * @exception ClassNotFoundException Throws error saying that the class is not found
 * @exception IOException Error in input/output stream
 */

private void readObject(ObjectInputStream s)
    throws ClassNotFoundException, IOException
{
    s.defaultReadObject();

	// Fix up state.
	initReadObject(null);
    // Flows are never written (see writeObject), so after reading both are empty placeholders
    // until they are compiled again from m_szCalculation and m_szValidation.
    if(m_oCalcMethod == null)
        m_oCalcMethod = new OiscuFlow();
    if(m_oValidationMethod == null)
        m_oValidationMethod = new OiscuFlow();
}


/**
* This method returns the calculation string for a given variable
* @return	m_szCalculation	    the calculation string for the specified variable
*/

public String getCalculationText()
{
	return m_szCalculation;
}

/**
* This method returns the validation string for a given variable
* @return	m_szValidation	the validation string for the specified variable
*/

public String getValidationText()
{
	return m_szValidation;
}

/**
 * Sets the identifier manager of the current component
 * @param oIM IdentifierManager
 */
public void setIdentifierManager(OiscsIdentifierManager oIM){
	m_oIM = oIM;
}

private OiscsIdentifierManager getIdentifierManager(){
	return m_oIM;
}

/**
 * This method sets the calculation string for a given variable
 * @param	szText	    the calculation string to be set
 */

public void setCalculationText(String szText)
{
	// The comparison ignores case, so a change only in letter case is not stored. A stored change
	// marks the calculation specified and the identifier modified, which makes createFlowItems
	// recompile it. The manager set through setIdentifierManager is told when PROD_HOME or
	// PRE_REQUISITE gets calculation text.
	if(m_szCalculation == null || !m_szCalculation.equalsIgnoreCase(szText))
	{
        setIsCalcSpecified(true);
		m_szCalculation = szText;

		identifierModified();

		String name = getName();
    	OiscsIdentifierManager oIM = getIdentifierManager();
    	if(oIM != null)
    	{
            if(name.equals("PROD_HOME"))
                oIM.setIsProdHomeSpecified(true);
            if(name.equals("PRE_REQUISITE"))
                oIM.setIsPreReqSpecified(true);
    	}
	}
}

/**
 * setValidationText
 * @param	szText	the validation string to be set
 */

public void setValidationText(String szText)
{
	// Same case-insensitive rule as setCalculationText. Only PROD_HOME is reported to the manager
	// here.
	if(m_szValidation == null || !m_szValidation.equalsIgnoreCase(szText))
	{
        setIsValidationSpecified(true);
		m_szValidation = szText;

		identifierModified();

		String name = getName();
		OiscsIdentifierManager oIM = getIdentifierManager();
		if((oIM != null) && name.equals("PROD_HOME"))
			oIM.setIsProdHomeSpecified(true);
	}
}

/**
 * Converts a flow to its text using the 161 tokenizer
 * @param oFlow	    - flow representing calculation or validation
 * @return String   - the calculation / validation text corresponding to the flow
 */

public String getTextFromFlow161(OiscuFlow oFlow)
{
	OiscpTokenizer161 oTokenizer = new OiscpTokenizer161(m_oComp);
	Vector vTkns = oTokenizer.tokenize(m_oComp, oFlow);
	int ntokens = vTkns.size();
	String sText = new String();

    for(int j=0; j<ntokens; j++)
		sText += ((OiscpToken)vTkns.elementAt(j)).
			textualize();
	return sText;
}

/**
 * This method is used to convert the OiscuFlow object representing var which calculation
 * and validation flows to its textual string representation using the OiscpTokenizer
 * class
 * @param oFlow	    - flow representing calculation or validation
 * @return String   - return the calculation / validation string corresponding to the flow object
 */

public String getTextFromFlow(OiscuFlow oFlow)
{
	OiscpTokenizer oTokenizer = new OiscpTokenizer();
	Vector vTkns = oTokenizer.tokenize(oFlow);
	int ntokens = vTkns.size();
	String sText = new String();

    for(int j=0; j<ntokens; j++)
		sText += ((OiscpToken)vTkns.elementAt(j)).
			textualize();
	return sText;
}

public OiscuFlow getFlowFromText(String sValue, OiscsInstallComponent oComp, int flowType)
throws oracle.sysman.ois.oisc.oiscp.TokenMgrError, oracle.sysman.ois.oisc.oiscp.ParseException
{
	// Never returns null. On a parse error, or any other exception from the parser, the empty flow
	// created here is returned. Only lexer errors (TokenMgrError) reach the caller.
	OiscuFlow oFlow = new OiscuFlow();
    OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
    OiscpALTokenSupplier oTokenSupplier = new OiscpALTokenSupplier(null);
    OiscpALParser oParser = new OiscpALParser(oComp, null, false, null,
		(flowType == 4) ? getType(): 3,
		oTokenSupplier, null);
    Vector vNewTokens;
    try
    {
   		vNewTokens = oLexicalAnalyser.processData(sValue);
    }
    catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
   		throw e;
    }

    oTokenSupplier.setData(vNewTokens);
    try
    {
		// Recovery info is passed only when earlier flows contained query wrappers. It maps each
		// wrapper's alias to its library ID (see getOldLibInfo).
		if(m_vDummyQueryWrappersList != null &&
	           m_vDummyQueryWrappersList.size() > 0)
		{
			//wrappers exist.
			//set recovery info.
			Hashtable oOldLibInfo = getOldLibInfo();
			oParser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappersList.elements());
		}
    	oFlow = oParser.Code(null);
	}
    catch (oracle.sysman.ois.oisc.oiscp.ParseException e)
    {
		OiscuDebug.log(e.getMessage());
    }
    catch (Exception e)
    {
		OiscuDebug.log(e.getMessage());
    }
 	return oFlow;
}

private Hashtable getOldLibInfo()
{
	Hashtable oOldLibInfo = new Hashtable();
	int iLen = m_vDummyQueryWrappersList.size();
	for(int i = 0; i < iLen; i++)
	{
		OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappersList.elementAt(i);
		if(oqw != null)
		{
			String sAlias = oqw.getAlias();
			OiiiLibraryID oLibID = oqw.getLibraryID();
			// Entries without an alias or library ID are skipped. A repeated alias keeps the last
			// library ID.
			if(sAlias == null ||  oLibID == null)
				continue;	
			oOldLibInfo.put(sAlias, oLibID);
		}
	}
	return oOldLibInfo;
}

private Hashtable getOldLibInfo161()
{
	Hashtable oOldLibInfo = new Hashtable();
	int iLen = m_vDummyQueryWrappersList.size();
	for(int i = 0; i < iLen; i++)
	{
		OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappersList.elementAt(i);
		if(oqw != null)
		{
			// Unlike getOldLibInfo, this rewrites each wrapper's alias to the catalog default
			// before mapping, which changes the wrappers held in m_vDummyQueryWrappersList.
			OiiiLibraryID oLibID = oqw.getLibraryID();
			// Reset the alias to the catalog's default alias for the library
			OiscfCatalog oCat = OiscfCatalog.getCatalog();
			String sAlias = oCat.getDefaultAlias(oLibID);
			oqw.setAlias(sAlias);
			if(sAlias == null ||  oLibID == null)
				continue;	
			oOldLibInfo.put(sAlias, oLibID);
			
		}
	}
	return oOldLibInfo;
}
/**
 * writeObject - Writes the object
 * @param out - Output Stream
 * @exception IOException Error in input/output stream
 */
private void writeObject(ObjectOutputStream out)
	throws IOException
{
    // Flows are left out of the serialized form. They are nulled for defaultWriteObject and put
    // back straight after, so only the calculation and validation text travels. readObject
    // replaces the missing flows with empty ones, and they have to be rebuilt from the text.
    OiscuFlow oCalc = m_oCalcMethod;
    OiscuFlow oValid = m_oValidationMethod;
    m_oCalcMethod = null;
    m_oValidationMethod = null;
	out.defaultWriteObject();
    m_oCalcMethod = oCalc;
    m_oValidationMethod = oValid;
}

/**
 * compareTo - Method for comparing this object instance which implements the interface with another object's members which takes the interface as input.
 * @param otherObject - Objects that needed to be compared
 * @return returns integer number gotten
 * @exception OiscuDiffObjMismatchException This exception is thrown if there is a difference in the object types during change.
 */
public int compareTo(OiscuIComparable otherObject)
    throws OiscuDiffObjMismatchException
{
    // Orders by the exact, case-sensitive identifier name. Any other comparable type is rejected.
    if(otherObject instanceof OiscsVariable)
    {
        // Just compare the names.
        return m_sIdentifierName.compareTo(((OiscsVariable)otherObject).m_sIdentifierName);
    }
    else
    {
        throw new OiscuDiffObjMismatchException(
	    "Objects don't match. Expecting " +
	    getClass() + " but got :" +
	    otherObject.getClass());
    }
}

/**
 * getFlowString - This method returns the flow converted to a string (text)
 * @param flow - Method or Flow for which string needs to be generated.
 * @return strBuf - String Buffer object
 */
public String getFlowString(OiscuFlow flow)
{
	Vector flowTokens = new OiscpTokenizer().tokenize(flow);
	int ntokens = flowTokens.size();
	StringBuffer strBuf = new StringBuffer("");
	for(int j=0; j<ntokens; j++)
	{
		strBuf.append(((OiscpToken)flowTokens.
					       elementAt(j)).textualize());

	}

	return strBuf.toString();
}

/**
 * getDepAssocVariables - Returns the enumeration of the AssociatedVariables.
 * @return vector of elements
 */
public Enumeration getDepAssocVariables()
{
	if(m_oVariableAssocs == null)
	{
		m_oVariableAssocs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
	}
	return m_oVariableAssocs.toVector().elements();
}

/**
 * addDepAssocVariable - Adds the Associated Variables
 * @param oDIO - OiscsDependeeInfoObject
 * @exception OiscuCannotAddException Throws the exception if cannot add the Variable to the list
 */
public void addDepAssocVariable(OiscsDependeeInfoObject oDIO)
	throws OiscuCannotAddException
{
	// A null argument is ignored and an info type other than 0 is rejected. A duplicate is dropped
	// silently and gets no observer. Unlike the variable overload, this one does not mark the
	// identifier modified.
	if(oDIO == null)
	{
		return;
	}
	if(oDIO.getInfoType() != OiscsDependeeInfoObject.VARIABLE)
	{
		throw new OiscuCannotAddException("S_INCORRECT_VARIABLE_ASSOCIATION");
	}
	if(m_oVariableAssocs == null)
	{
		m_oVariableAssocs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
	}

	try
	{
		m_oVariableAssocs.addElement(oDIO);
        addObserver(oDIO.getLWContainer());
	}
	catch(oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException e)
	{
	}
}

/**
 * addDepAssocVariable - Adds the Associated Variable
 * @param oVar - OiscsVariable Specified
 */
public void addDepAssocVariable(OiscsVariable oVar)
{
	if(oVar == null)
	{
		return;
	}
	if(m_oVariableAssocs == null)
	{
		m_oVariableAssocs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
	}
	OiscsDependeeInfoObject oDepInfoObject = createDepVariable(oVar);
	try
	{
		m_oVariableAssocs.addElement(oDepInfoObject);
		addObserver(oDepInfoObject.getLWContainer());
		identifierModified();
	}
	catch(oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException e)
	{
	}
}

/**
 * createDepVariable - Creates the Associated Variables
 * @param oVar - OiscsVariable Specified
 * @return oDepInfoObject creates the Dependency of the associated variables
 */
protected OiscsDependeeInfoObject createDepVariable(OiscsVariable oVar)
{
	if(oVar == null)
	{
		return null;
	}
	OiscsInstallComponent oComp = oVar.getComponent();
	// Falls back to the old display name and description when the current ones are null. Returns
	// null when the association cannot be built.
	OiscsCompIDWrapper oCompIDWrapper = new OiscsCompIDWrapper(oComp.getID());
	String displayName = oComp.getDisplayName();
	if(displayName == null)
	{
		displayName = oComp.getOldDisplayName();
	}
	String description = oComp.getDescription();
	if(description == null)
	{
		description = oComp.getOldDescription();
	}
	oCompIDWrapper.setDisplayName(displayName);
	oCompIDWrapper.setDescription(description);
	OiscsDependeeInfoObject oDepInfoObject = null;
	try
	{
		oDepInfoObject = new OiscsDependeeInfoObject(OiscsDependeeInfoObject.VARIABLE, oVar.getName(), oCompIDWrapper);
	}
	catch(OiscuTextException e)
	{
		OiscuDebug.log(e);
	}
	return oDepInfoObject;
}

/**
 * removeAllDepAssocs - Removes all the AssociatedVariables
 * @param oCompId CompInstallId Specified
 */
public void removeAllDepAssocs(OiiiCompInstallID oCompId)
{
	if( (m_oVariableAssocs == null) || (oCompId == null))
	{
		return;
	}
	int i = 0;
	// i only advances past kept entries, because a removal shifts the next entry into slot i, so i
	// ends as the number kept. Example: 5 entries with 2 matching leaves i at 3, below 5, and the
	// identifier is marked modified.
	int nVariableAssocsBeforeRemove = m_oVariableAssocs.size();
	while(i < m_oVariableAssocs.size())
	{
		OiscsDependeeInfoObject oDepVar = (OiscsDependeeInfoObject)m_oVariableAssocs.elementAt(i);
		if(oCompId.equalsWithPlatInt(oDepVar.getCompID().getID()))
		{
			OiscsDependeeInfoObject odepObj = (OiscsDependeeInfoObject) m_oVariableAssocs.elementAt(i);
			removeObserver(odepObj.getLWContainer());
			m_oVariableAssocs.removeElementAt(i);
		}
		else
		{
			i++;
		}
	}
	if(i < nVariableAssocsBeforeRemove)
	{
		identifierModified();
	}
}

/**
 * removeDepAssocVariable -Removes the specified Associated Variable
 * @param oVar - Variable
 * @exception OiscuNoSuchObjectException Throws the exception saying that the object is not available
 */
public void removeDepAssocVariable(OiscsVariable oVar)
	throws OiscuNoSuchObjectException
{
	if(oVar == null)
	{
		return;
	}
	if(m_oVariableAssocs == null)
	{
		return;
	}
	// findDependeeVariable throws when nothing matches, so a missing association surfaces as
	// OiscuNoSuchObjectException.
	OiscsDependeeInfoObject oDepInfoObject = findDependeeVariable(oVar);
	boolean bRemoveSuccess = m_oVariableAssocs.removeElement(oDepInfoObject);
	if(bRemoveSuccess)
	{
        removeObserver(oDepInfoObject.getLWContainer());
		identifierModified();
	}
}

/**
 * removeDepAssocVariable - Removes the associated variables of the specified DependcyObject
 * @param oDepInfoObject - oDepInfoObject
 * @exception OiscuNoSuchObjectException Throws the exception saying that the object is not available
 */
public void removeDepAssocVariable(OiscsDependeeInfoObject oDepInfoObject)
	throws OiscuNoSuchObjectException
{
	if(oDepInfoObject == null)
	{
		return;
	}
	if(m_oVariableAssocs == null)
	{
		return;
	}
	boolean bRemoveSuccess = m_oVariableAssocs.removeElement(oDepInfoObject);
	if(bRemoveSuccess)
	{
        removeObserver(oDepInfoObject.getLWContainer());
		identifierModified();
	}
}

/**
 * removeDepAssocVariable - Removes the associated variables of the specified name
 * @param varName - the name of the variable to be specifed
 * @exception OiscuNoSuchObjectException Throws the exception saying that the object is not available
 */
public void removeDepAssocVariable(String varName)
	throws OiscuNoSuchObjectException
{
	if(m_oVariableAssocs == null)
	{
		return;
	}
	int nPos = findDependeeVariable(varName);
	if(nPos != -1)
	{
		m_oVariableAssocs.removeElementAt(nPos);
		identifierModified();
	}
}

/**
 * getDepAssocs - Returns the associated variable depdendent on the Install ID specified
 * @param oCompId InstallId of the component specified.
 * @return null if there are no associations or the id is null, else the matching associations
 */
public OiscuUniqueVector getDepAssocs(OiiiCompInstallID oCompId)
{
	if((m_oVariableAssocs == null) || (oCompId == null))
	{
		return null;
	}
	OiscuUniqueVector vDepAssocs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
	for(int i = 0; i < m_oVariableAssocs.size(); i++)
	{
		OiscsDependeeInfoObject oDepVar = (OiscsDependeeInfoObject)m_oVariableAssocs.elementAt(i);
		try
		{
			if(oCompId.equalsWithPlatInt(oDepVar.getCompID().getID()))
			{
				vDepAssocs.addElement(oDepVar);
			}
		}
		catch(OiscuCannotAddException e)
		{
			OiscuDebug.print("should not happen " + e.getMessage());
		}
	}
	return vDepAssocs;
}

/**
 * cleanAssociatedVariables - Cleans associated variables specified as a parameter
 * @param oDepComp - Install Component Specified
 */
public Vector cleanAssociatedVariables(OiscsInstallComponent oDepComp)
{
	// Drops associations whose variable no longer exists in oDepComp, or whose type differs from
	// this variable's. Returns the dropped names, or null when there are no associations. The loop
	// runs over a separate vector, so removing inside it does not skip entries.
	Vector depVars = getDependeeVariables(oDepComp.getID());
	Vector vDepVars = new Vector();
	if(depVars == null)
	{
		return null;
	}
	int n = depVars.size();
	for (int i=0; i<n; i++)
	{
		OiscsDependeeInfoObject o = (OiscsDependeeInfoObject)depVars.elementAt(i);
		String varName = o.getInternalName();
		OiscsVariable oVar = oDepComp.getIdentifierManager().getVariable(varName);
		if((oVar == null) || (oVar.getType() != getType()))
		{
			try
			{
				removeDepAssocVariable(o);
				vDepVars.addElement(varName);
			}
			catch(OiscuNoSuchObjectException e)
			{
			}
		}
	}
	return vDepVars;
}

/**
 * updateDependeeInfo - Updates information on the dependent comps specified
 * @param compID - InstallId of the component specified
 * @param newCompID - InstallId of the new component specified
 * @exception OiscuTextException Throws the exception if it is not a proper format or the object is not there
 */
public void updateDependeeInfo(OiiiCompInstallID compID, OiiiCompInstallID newCompID)
throws OiscuTextException
{
	// Null or identical IDs do nothing. Matching uses equalsWithPlatInt, and IDs are changed in
	// place on the stored objects. The identifier is marked modified even when nothing matched.
	if((compID == null) || (newCompID == null) || compID.equals(newCompID))
	{
		return;
	}
	Enumeration assoVars = getDepAssocVariables();
	while(assoVars.hasMoreElements())
	{
		OiscsDependeeInfoObject depInfo = (OiscsDependeeInfoObject)assoVars.nextElement();
		if(depInfo.getCompID().getID().equalsWithPlatInt(compID))
		{
			try
			{
				depInfo.getCompID().setID(newCompID);
			}
			catch(OiscuTextException e)
			{
				throw new OiscuTextException("S_CANNOT_UPDATE_DEPENDEE_ID_FOR_VARIABLE");
			}
		}
	}
	identifierModified();
}

/**
 * findDependeeVariable - Finds the Dependent Variable .
 * @param oVar - Variable Specified
 * @return depinfoobject depdency information of the object.
 * @exception OiscuNoSuchObjectException - Thrown exception if the object is not available. 
 */
public OiscsDependeeInfoObject findDependeeVariable(OiscsVariable oVar)
	throws OiscuNoSuchObjectException
{
	if(oVar != null)
	{
		// Builds a temporary association for oVar and compares with equalsWithPlatInt. A null
		// variable, or no match, throws.
		OiscsDependeeInfoObject oDepInfoObject = createDepVariable(oVar);
		if(m_oVariableAssocs != null)
		{
			int nVarAssocs = m_oVariableAssocs.size();
			for(int i=0; i<nVarAssocs; i++)
			{
				OiscsDependeeInfoObject depinfoobject =
					(OiscsDependeeInfoObject)m_oVariableAssocs. elementAt(i);
				if(oDepInfoObject.equalsWithPlatInt(depinfoobject))
				{
					return depinfoobject;
				}
			}
		}
	}
	throw new OiscuNoSuchObjectException("S_DEP_VARIABLE_NOT_FOUND", this, oVar);
}

/**
 * findDependeeVariable - Finds the Dependent Variable .
 * @param varName - Name of the Variable
 * @return the position of the association, or -1 if not found
 */
public int findDependeeVariable(String varName)
{
	if(m_oVariableAssocs == null)
	{
		return -1;
	}
	Vector vDepVars = new Vector(1, 1);
	int n = m_oVariableAssocs.size();
	for (int i=0; i<n; i++)
	{
		OiscsDependeeInfoObject o = (OiscsDependeeInfoObject)m_oVariableAssocs.elementAt(i);
		// The name comparison is case-sensitive and the first match wins.
		if (o.getInternalName().equals(varName))
		{
			return i;
		}
	}
	return -1;
}


/**
 * findDependeeInfoObject- Gets the Information associated to the variable name
 * @param varName - OiscuVariable Object
 * @return the matching association, or null if not found
 */
public OiscsDependeeInfoObject findDependeeInfoObject(String varName)
{
	if( m_oVariableAssocs == null )
		return null;

	Vector vDepVars = new Vector(1, 1);
	int n = m_oVariableAssocs.size();
	for (int i=0; i<n; i++)
	{
		OiscsDependeeInfoObject o = (OiscsDependeeInfoObject)m_oVariableAssocs.elementAt(i);
		if (o.getInternalName().equals(varName))
		{
				return o;
		}
	}
	return null;
}
/**
 * getDependeeVariables - Returns the Dependency Variable for the DependeeComp specified
 * @param oDepComp - Dependee Component Specified
 * @return depVars - Returns the dep variable info
 */
protected Vector getDependeeVariables(OiiiCompInstallID oDepComp)
{
	if(m_oVariableAssocs == null)
	{
		return null;
	}
	Vector depVars = new Vector(1, 1);
	int n = m_oVariableAssocs.size();
	for (int i=0; i<n; i++)
	{
		OiscsDependeeInfoObject o = (OiscsDependeeInfoObject)m_oVariableAssocs.elementAt(i);
		if (o.getCompID().getID().equalsWithPlatInt(oDepComp))
		{
			depVars.addElement(o);
		}
	}
	return depVars;
}

/**
 * identifierModified - Identifers that needed to be modifed are specified by this method
 */
protected void identifierModified()
{
	// Allow identifier modification only when the parent component has been set.
	if(m_oComp != null)
	{
	    // The identifier has been modified:
	    m_bIdentifierModified = true;
	    OiscsComponentChangeManager oCompChngMgr =
		m_oComp.getComponentChangeManager();
	    if(oCompChngMgr != null)
	    {
		try
		{
		    // Without a component nothing is recorded, not even the local flag. Text set before
		    // the component is attached is therefore not recompiled by createFlowItems.
		    oCompChngMgr.registerChange(OiscsComponentChangeManager.COMP_VARIABLE,
						OiscsComponentChangeManager.MODIFIED);
		}
		catch(OiscuTextException oe)
		{
		    OiscuDebug.log(oe);
		}
	    }
	}
}

/**
 * createCopy - This method creates the copy of the specified method oscICopiable, comp and vector.
 * @param oComp - Install Component
 * @param vNameTables- vNameTables vector Object
 * @param vMLs - VectorMessage Listners
 * @param oThreadStatus - OiscmThreadStatus
 * @return oVarCopy - Returns the variable copy
 * @exception OiscmAbortException - Throws error if needs to be aborted
 */
public OiscsICopiable createCopy(OiscsInstallComponent oComp,
			 Vector vNameTables,
			 Vector vMLs, OiscmThreadStatus oThreadStatus)
	throws OiscmAbortException
{
    OiscsVariable oVarCopy = null;
    // Element 4 of vNameTables maps old variable names to new ones, and element 5 maps description
    // constant display names to new names. Flows are copied with createCopy so renamed identifiers
    // follow. Associations are a shallow clone and m_oValue is shared. Errors are only logged, so
    // the result may be null or partly filled.
    Hashtable oVarTable = (Hashtable)vNameTables.elementAt(4);
    String sNewName = (String)oVarTable.get(getName());
    try
    {
		oVarCopy = new OiscsVariable(sNewName, oComp);
	}
	catch(OiscuTextException e)
	{
	    OiscuDebug.log("Error in createCopy for constant : " + e.getMessage());
	}
	catch(OiscuCantModifyObjectExcpn e)
	{
	    OiscuDebug.log("Error in createCopy for constant : " + e.getMessage());
	}
	if(oVarCopy != null)
	{
		try
		{
            if(m_oTranslatableDesc != null)
            {
                Hashtable oConstTable = (Hashtable)vNameTables.elementAt(5);
                String sNewDescName = (String)oConstTable.
                    get(m_oTranslatableDesc.getDisplayName());
                oVarCopy.m_oTranslatableDesc = (OiscsConstant)
                    oComp.getIdentifierManager().getIdentifier(sNewDescName);
            }
			oVarCopy.setType(getType());
			oVarCopy.m_bReadOnly = m_bReadOnly;
	    	oVarCopy.m_bExport = m_bExport;
	    	oVarCopy.m_bForced = m_bForced;
	    	oVarCopy.m_oCalcMethod = (OiscuFlow)m_oCalcMethod.createCopy(
							oComp, vNameTables, vMLs, oThreadStatus);
	    	oVarCopy.m_oValidationMethod = (OiscuFlow)m_oValidationMethod.createCopy(
							oComp, vNameTables, vMLs, oThreadStatus);
	    	if(m_oVariableAssocs != null)
				oVarCopy.m_oVariableAssocs = (OiscuUniqueVector)m_oVariableAssocs.clone();
		  	oVarCopy.m_oValue = m_oValue;
	      	oVarCopy.m_bWithDialog = m_bWithDialog;
	      	oVarCopy.m_nDialog = m_nDialog;
	      	oVarCopy.m_nAction = m_nAction;
	      	oVarCopy.m_nQuery = m_nQuery;
	      	oVarCopy.m_nFunction = m_nFunction;
	      	oVarCopy.m_nCalculation = m_nCalculation;
	      	oVarCopy.m_nDestination = m_nDestination;
	      	oVarCopy.m_nValidBlock = m_nValidBlock;
	      	oVarCopy.m_nCalcBlock = m_nCalcBlock;
			// The text is set last, which marks the copy's calculation and validation specified
			// and the copy modified.
			oVarCopy.setCalculationText(m_szCalculation);
			oVarCopy.setValidationText(m_szValidation);
            oVarCopy.setDummyQueryWrappersList(m_vDummyQueryWrappersList);
		}
		catch(OiscuEnumException e)
		{
	    	OiscuDebug.log("Error in createCopy for constant : " + e.getMessage());
		}
		catch(OiscuCantModifyObjectExcpn e)
        {
            OiscuDebug.log("Error in createCopy for constant : " + e.getMessage());
		}
	}
	return oVarCopy;
}


/**
 * This is a hook. Each identifier might have sub-identifiers and this
 * is how those can be reflected.
 * @return the sub-component variables, created empty if not set
 */
public OiscuUniqueVector getSubComponentVariables()
{
    if(m_oVariables == null)
	m_oVariables =
	    new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
    return  m_oVariables;
}

/**
 * This is a hook. Each identifier might have sub-identifiers and this
 * is how those can be set.
 * @param oVariables - OiscuUniqueVector Object
 */
public void setSubComponentVariables(OiscuUniqueVector oVariables)
{
   m_oVariables = oVariables;
}

/**
 * Sets the description.
 * @param sDescription - Gets for the description
 */
public void setTranslatableDescription(String sDescription)
{
    try
    {
        // A new constant comes from generateConstant and gets its value through
        // removeNewLineString. An existing one is only updated when its value differs. On
        // OiscuTextException nothing is marked specified.
        sDescription = OiscuHelper.clearBoxChars(sDescription);
        // First try to see if we have a constant already defined.
        if(m_oTranslatableDesc == null)
        {
            m_oTranslatableDesc = generateConstant(sDescription, DESC_PREFIX);
            m_oTranslatableDesc.setValue(removeNewLineString(sDescription));
        }
        else
            if(!m_oTranslatableDesc.getValue().equals(sDescription))
                m_oTranslatableDesc.setValue(sDescription);

        setIsDescriptionSpecified(true);
    }
    catch(OiscuTextException oe)
    {
    }
}

/**
 * Adds the description constant to the identifier manager if it is not there yet
 */
public void addTranslatableConstant()
{
    try
    {
        OiscuUniqueVector identifiers = m_oComp.
            getIdentifierManager().getAllIdentifiers();
        if(!identifiers.contains(m_oTranslatableDesc))
        {
            m_oComp.getIdentifierManager().
                addIdentifier(m_oTranslatableDesc);
        }
    }
    catch(OiscuCannotAddException oe)
    {
        OiscuDebug.log("Unable to add constant!! " + oe.getMessage());
    }
}
/**
 * Returns the reference to the description constant
 * @return  m_oTranslatableDesc - A translatable Description constant
 */
public OiscsConstant getTranslatableConstant()
{
    return m_oTranslatableDesc;
}
/**
 * This is a hook to generate a constant. It is used with the
 * 'keep' function.
 * @param name - Name of the constant
 * @param prefix - Prefix of the name
 * @return oConstant - Returns the constant
 * @exception OiscuTextException - Throws the exception saying that its an invalid name
 */
public OiscsConstant generateConstant(String name, String prefix)
    throws OiscuTextException
{
    // The constant is named after the variable plus the prefix; for example V with "_DESC" gives
    // V_DESC. When the manager already has that name, getDefaultVariableName supplies a numbered
    // one. m_oComp must be set.
    String defaultName = getName() + prefix;
    String constantName = getName() + prefix;
    // If the name is already taken, build a unique one with a numeric suffix
    OiscsIdentifierManager Mgr = m_oComp.getIdentifierManager() ;
    if(Mgr != null)
    {
		if(Mgr.getLWIdentifier(defaultName) != null)
		{
			constantName = getDefaultVariableName(defaultName) ;
		}
    }
    try
    {
        OiscsConstant oConstant = new OiscsConstant(constantName,
            name, false, true, m_oComp);
        return oConstant;
    }
    catch(OiscuTextException oce)
    {
       throw oce ;
    }
    catch(OiscuCantModifyObjectExcpn ocmoe)
    {
        throw new OiscuTextException("S_NAME_INVALID");
    }
}



/**
 * Gets the name of the constant representing the translatable description.
 * @return the constant's name, or null if there is none
 */
public String getTranslatableDescriptionID()
{
    if(m_oTranslatableDesc != null)
        return m_oTranslatableDesc.getName();
    return null;
}

/**
 * Gets the value of the constant for this variable.
 * @return the description text, or null if there is no description constant
 */
public String getTranslatableDescription()
{
    if(m_oTranslatableDesc != null)
        return m_oTranslatableDesc.getValue();
    return null;
}

/**
 * getRunningCount - Gets the Count on how many times its running
 * @return m_nRunningCount - Running Count for the Variables
 */
 
public static int getRunningCount()
{
	// Static and shared by every variable. It increments before returning, so the first call gives
	// 1.
	m_nRunningCount++ ;
	return m_nRunningCount ;
}
/**
 * isCalcMethodPresent - To check if the Calculation Method for the Variable is present or not
 * @return true if the Calulation method is present else return false
 */
public boolean isCalcMethodPresent()
{
	if(getCalcMethod() != null && getCalcMethod().getFlowSize() > 0)
	{
		/*
		 * CalcMethod is present.
		 */
		return true ;
	}
	return false ;
}

/**
 * setIgnoreAtVerify - This is for making the variable to be ignored in case of the
 * given input.
 * @param b_ignore - Boolean object for the ignore details
 */
protected void setIgnoreAtVerify(boolean b_ignore)
{
	m_bIgnoreAtVerify = b_ignore ;
}


/**
 * getDefaultVariableName - Gets the default name for the Variables
 * @return the prefix, followed by a suffix if one is needed
 */
 
public String getDefaultVariableName(String prefix)
{
	/* build the default name now */
	long lSuffix = 0 ;
	String sPrefix ;
	// A null or empty prefix falls back to "OCPIdentifier". A suffix of 0 returns the bare prefix;
	// otherwise it is appended, so "V_DESC" with 2 gives "V_DESC2".
	if(prefix == null || prefix.equals(""))
		sPrefix = new String("OCPIdentifier") ;
	else
		sPrefix = prefix ;
	lSuffix = OiscuHelper.getDefaultSuffix(m_oComp.
						   getIdentifierManager().getAllIdentifiers(),
						   sPrefix, STARTSUFFIX) ;

	if(lSuffix == 0)
		return sPrefix ;
	else
		return (sPrefix + lSuffix) ;
}

/**
 * getDefaultSuffix - Gets the default suffix
 * @param list - OiscuUniqueVector for the default suffix of named objects
 * @param prefix- Prefix of the default name
 * @param start - Then the suffix of the named Objects.
 * @return suffix - returns the suffix
 */
private long getDefaultSuffix(OiscuUniqueVector list, String prefix, long start)
{
	long suffix = start ;

	// An empty or null list returns start. Otherwise the result is the largest candidate over all
	// display names.
	if(list == null || list.size() == 0)
		return suffix ;

	for(int i = 0 ; i < list.size() ; i++)
	{
		suffix = getNextSuffix(((OiscfIVisible)list.elementAt(i)).getDisplayName(), prefix, suffix) ;
	}
	return suffix ;
}

private long getDefaultSuffix(OiscuFlow flow, String prefix, long start)
{
	long suffix = start ;
	OiscuIterator iter = new OiscuIterator(flow);
	OiscfIBlock oib = iter.getFirstBlock() ;
	while(oib != null)
	{
		suffix = getNextSuffix(oib.getBlockName(), prefix, suffix) ;
		oib = iter.getNextBlock() ;
	}
	return suffix ;
}

private long getNextSuffix(String name, String prefix, long suffix)
{
	String lcName = new String(name) ;
	String lcPrefix = new String(prefix) ;
	lcName = lcName.toLowerCase() ;
	lcPrefix = lcPrefix.toLowerCase() ;
	// The prefix match ignores case and the larger candidate is kept. Example with prefix "X": "x"
	// raises the suffix to at least 1 and "x4" to at least 5. "xa" is logged and ignored, and "y3"
	// does not match.
	if(lcName.startsWith(lcPrefix))
	{
		String remaining = lcName.substring(lcPrefix.length(),
						    lcName.length()) ;
		if(remaining == null || remaining.equals(""))
		{
			suffix = java.lang.Math.max(STARTSUFFIX, suffix) ;
		}
		else
		{
			try
			{
				suffix = java.lang.Math.max(java.lang.Long.parseLong(remaining) + 1, suffix) ;
			}
			catch(NumberFormatException nfe)
			{
				OiscuDebug.log(nfe.getMessage()) ;
			}
		}
	}
	return suffix ;
}

/**
 * createDummyWrappersList - Creates the dummy wrapper list
 */
public void createDummyWrappersList()
{
	m_vDummyQueryWrappersList = new Vector();
	// Rebuilt from scratch: unique query wrappers of the calculation flow first, then those of the
	// validation flow. The parsers use the list as recovery info when text is recompiled.
	if(m_oCalcMethod != null &&
	   m_oCalcMethod.size() > 0)
	{
		Vector vWrappers = new Vector();
                OiscuHelper.getQueriesUsedInMethod(vWrappers, m_oCalcMethod);
		int iSize = vWrappers.size();
		for(int i = 0; i < iSize; i++)
		{
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)vWrappers.elementAt(i);
			if((oqw != null) && !m_vDummyQueryWrappersList.contains(oqw))
				m_vDummyQueryWrappersList.addElement(oqw);
		}
	}
	if(m_oValidationMethod != null &&
	   m_oValidationMethod.size() > 0)
	{
		Vector vWrappers = new Vector();
		OiscuHelper.getQueriesUsedInMethod(vWrappers, m_oValidationMethod);
		int iSize = vWrappers.size();
		for(int i = 0; i < iSize; i++)
		{
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)vWrappers.elementAt(i);
			if((oqw != null) && !m_vDummyQueryWrappersList.contains(oqw))
				m_vDummyQueryWrappersList.addElement(oqw);
		}
	}
}

/**
 * createDummyWrappersList - Creates the dummy wrapper list
 * @param comp - Installation Components
 */
public void createDummyWrappersList(OiscsInstallComponent comp)
{
	// When both flows are empty they are compiled from text first, so a variable read from text
	// still gets its wrappers. A lexer error leaves flows and list as they were.
	if((m_oCalcMethod != null && m_oCalcMethod.size() > 0) ||
		 (m_oValidationMethod != null && m_oValidationMethod.size() > 0))
	{
		//Some flow present. Its fine.
        	createDummyWrappersList();
	}
	else
	{
		OiscuFlow oCalc = null;
		OiscuFlow oValid = null;
		try
		{
			if(m_szCalculation != null && m_szCalculation.trim().
							       length() > 0)
			{
				oCalc = getFlowFromText(m_szCalculation, comp, 4);
			}
			if(m_szValidation != null && m_szValidation.trim().
						 length() > 0)
			{
				oValid = getFlowFromText(m_szValidation, comp, 5);
			}
			if(oCalc != null || oValid != null)
			{
				if(oCalc != null)
					m_oCalcMethod = oCalc;
				if(oValid != null)
					m_oValidationMethod = oValid;
				//Flows created. Create Wrapper List now.
	        		createDummyWrappersList();
			}
		}
		catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
		{
			//Don't print
		}
		catch(oracle.sysman.ois.oisc.oiscp.ParseException e)
		{
			//Don't print
		}
	}
}

/**
 * createFlowItems - This creates all the flow or methods of needing to be present.
 * @param comp Install Components needing to be created.
 */
public void createFlowItems(OiscsInstallComponent comp)
{
	OiscuFlow oCalc = null;
    OiscuFlow oValid = null;

    try
    {
	// Flows are rebuilt from text only while the identifier is marked modified; otherwise the
	// current flows stay. getFlowFromText never returns null, so a text that fails to parse
	// replaces the flow with an empty one.
	if(m_bIdentifierModified)
	{
          OiscuDebug.log("--Generating flow for variable : " +this.getName() + " of component "+comp.getInternalName());
	    if(m_szCalculation != null && m_szCalculation.trim().
		 length() > 0)
	    {
		oCalc = getFlowFromText(m_szCalculation, comp,
		    4);
		if(oCalc != null)
		    m_oCalcMethod = oCalc;
	    }
	}
    }
	catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
	{
		OiscuDebug.log("Error during Compiling calc flow " + e.getMessage());
	}
	catch(oracle.sysman.ois.oisc.oiscp.ParseException e)
	{
		OiscuDebug.log("Error during Compiling calc flow " + e.getMessage());
	}
    try
    {
	if(m_bIdentifierModified && m_szValidation != null &&
	 m_szValidation.trim().length() > 0)
	{
	    oValid = getFlowFromText( m_szValidation, comp,
		5);
	    if(oValid != null)
		m_oValidationMethod = oValid;
	}
	// The flag is cleared only when this block completes, so a lexer error in the validation text
	// leaves it set and the next call tries again. A failure in the calculation step above does
	// not stop this step.
	m_bIdentifierModified = false;
    }
	catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
	{
		OiscuDebug.log("Error during Compiling Validation flow " + e.getMessage());
	}
	catch(oracle.sysman.ois.oisc.oiscp.ParseException e)
	{
		OiscuDebug.log("Error during Compiling Validation flow " + e.getMessage());
	}
}

/**
 * getDummyQueryWrappersList - Gets the Summary of the DummyWrappers list that is used for the compilation of the calculation and validation flow.
 * @return m_vDummyQueryWrappersList as the list to be got
 * 
 */
public Vector getDummyQueryWrappersList()
{
	return m_vDummyQueryWrappersList;
}

public void setDummyQueryWrappersList(Vector vWrappers)
{
	m_vDummyQueryWrappersList = vWrappers;
}

/**
 * convertToText- Converts the string currently present in this format back to text
 * @param comp - Comp given as a specified
 */
public void convertToText(OiscsInstallComponent comp)
{
	boolean bCalc = false;
	boolean bValid = false;
	OiscuFlow oCalc = getCalcMethod();
	if(oCalc != null && oCalc.size() > 0)
	{
		setCalculationText(getTextFromFlow(oCalc));
		bCalc = true;
	}
	OiscuFlow oVal = getValidationMethod();
	if(oVal != null && oVal.size() > 0)
	{
		setValidationText(getTextFromFlow(oVal));
		bValid = true;
	}
	if(bCalc || bValid)
	{
		//Create.
		createDummyWrappersList();
	}
	if(m_vDummyQueryWrappersList == null)
	{
		//During generation dummy wrappers cannot be null.
		m_vDummyQueryWrappersList = new Vector();
	}
}

public OiscuFlow getFlowFromText161(String sValue, OiscsInstallComponent oComp, int flowType)
throws oracle.sysman.ois.oisc.oiscp.TokenMgrError, oracle.sysman.ois.oisc.oiscp.ParseException
{
	OiscuFlow oFlow = new OiscuFlow();
    OiscpALTokenManager161 oLexicalAnalyser = new OiscpALTokenManager161(new OiscpCharCollector(8182));
    OiscpALTokenSupplier161 oTokenSupplier = new OiscpALTokenSupplier161(null);
    OiscpALParser161 oParser = new OiscpALParser161(oComp, null, false, null,
		(flowType == 4) ? getType(): 3,
		oTokenSupplier, null);
    Vector vNewTokens;
    try
    {
   		vNewTokens = oLexicalAnalyser.processData(sValue);
    }
    catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
   		throw e;
    }

    oTokenSupplier.setData(vNewTokens);
    try
    {
		if(m_vDummyQueryWrappersList != null &&
	           m_vDummyQueryWrappersList.size() > 0)
		{
			//wrappers exist.
			//set recovery info.
			Hashtable oOldLibInfo = getOldLibInfo161();
			oParser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappersList.elements());
		}
    	oFlow = oParser.Code(null);
	}
    catch (oracle.sysman.ois.oisc.oiscp.ParseException e)
    {
		OiscuDebug.print("\n\nParseException encountered in Variable\n\n ");
		OiscuDebug.log(e.getMessage());
    }
    catch (Exception e)
    {
		OiscuDebug.log(e.getMessage());
    }
	
 return oFlow;
}

private void printDummyWrappersDetails()
{
	int iLen = m_vDummyQueryWrappersList.size();
	for(int i = 0; i < iLen; i++)
	{
		OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappersList.elementAt(i);
		if(oqw != null)
		{
			oqw.getAlias();
			oqw.getLibraryID();
		}
	}
}

public boolean isDummyWrapperListDiscrepant()
{
	// A wrapper is discrepant when it has a library ID and a non-null alias that differs, ignoring
	// case, from the catalog's default alias for that library. A null or empty list has none.
	if(m_vDummyQueryWrappersList == null)
		return false;
	int iLen = m_vDummyQueryWrappersList.size();
	if(iLen == 0)
		return false;
	for(int i = 0; i < iLen; i++)
	{
		OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappersList.elementAt(i);
		if(oqw != null)
		{
			String sAlias = oqw.getAlias();
			OiiiLibraryID oLibID = oqw.getLibraryID();
			/* only queries that belong to a query library are checked */
			if(oLibID != null)
			{
				String sIDAlias = OiscfCatalog.getCatalog().getDefaultAlias(oLibID);
				if(sAlias !=  null && !sAlias.equalsIgnoreCase(sIDAlias))
					return true;
			}
		}
	}
	return false;
}

public Vector getDiscrepantQueries()
{
	// Uses the same test as isDummyWrapperListDiscrepant. The list must not be null here.
	Vector vQueries = new Vector();
	int iLen = m_vDummyQueryWrappersList.size();
	for(int i = 0; i < iLen; i++)
	{
		OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappersList.elementAt(i);
		if(oqw != null)
		{
			String sAlias = oqw.getAlias();
			OiiiLibraryID oLibID = oqw.getLibraryID();
			/* only queries that belong to a query library are checked */
			if(oLibID != null)
			{
				String sIDAlias = OiscfCatalog.getCatalog().getDefaultAlias(oLibID);
				if(sAlias !=  null && !sAlias.equalsIgnoreCase(sIDAlias))
					vQueries.addElement(oqw);
			}
		}
	}
	return vQueries;
}

/**
 * Corrects the flow text by replacing discrepant query aliases
 * with the catalog's default alias for the query's library.
 */
public String correctFlowText(String szText)
{
	if(szText == null)
		return new String();
	boolean bConverted = false;
 
	Vector vTkns = new Vector() ;
	String sText = new String();
	OiscuFlow oFlow = new OiscuFlow();
    OiscpALTokenManager161 oLexicalAnalyser = new OiscpALTokenManager161(new OiscpCharCollector(8182));
    OiscpALTokenSupplier161 oTokenSupplier = new OiscpALTokenSupplier161(null);
    Vector vNewTokens;
    try
    {
   		vNewTokens = oLexicalAnalyser.processData(szText);
    }
    catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
   		return szText;
    }

	int iSize = vNewTokens.size() ;

	Vector vDQueries = getDiscrepantQueries();

	for(int i = 0; i < iSize; i++)
	{
		OiscpToken oTkn = (OiscpToken)vNewTokens.elementAt(i);
		// A query token whose alias matches a discrepant wrapper gets the default alias, ".", and
		// the query name as its image. For example, alias q1 whose library default is lib makes
		// the image "lib.find". Text is rebuilt only when something changed. A lexer error returns
		// the text as given, and null returns "".
		if(oTkn instanceof OiscpQueryToken161)
		{
			String szAlias = ((OiscpQueryToken161)oTkn).getLibraryName();
			OiscfQueryWrapper odqw = null;
			for(int j = 0; j < vDQueries.size(); j++)
			{
				OiscfQueryWrapper oqw = (OiscfQueryWrapper)vDQueries.elementAt(j);
				if(szAlias.equalsIgnoreCase(oqw.getAlias()))
				{
					odqw = oqw;
					break;
				}
			}
			if(odqw != null)
			{
				//This discrepant query, find new details and alias.
				OiiiLibraryID oLid = odqw.getLibraryID();
				if(oLid != null)
				{
					String sImage = OiscfCatalog.getCatalog()
					.getDefaultAlias(oLid) + "." + ((OiscpQueryToken161)oTkn).getQueryName();
					oTkn.image = sImage;
					odqw = null;
					bConverted = true;
				}
			}
	
		}
		vTkns.addElement(oTkn) ;
	}

	if(bConverted)
	{
		 int ntokens = vTkns.size();
		 String sText1 = new String();

		 for(int j=0; j<ntokens; j++)
			sText1 += ((OiscpToken)vTkns.elementAt(j)).
				textualize();
        	return sText1;
	}
	else
		return szText;
}

/**
 *	Recompiles the calculation and validation text with the 161 parser,
 *	correcting discrepant query aliases first.
 */

public void convert170(OiscsInstallComponent comp)
{
	OiscuDebug.log("!!!!!!!CONVERT170 Variable " + getName());
	
	// Aliases are corrected in the text first. getOldLibInfo161 then resets each wrapper's alias
	// to the catalog default, so the wrappers match the corrected text before it is recompiled.
	// After a successful parse, the text is regenerated with the current tokenizer.
	if(isDummyWrapperListDiscrepant())
	{
		if(OiscuDebug.s_debug) OiscuDebug.log(m_szCalculation);
		m_szCalculation = correctFlowText(m_szCalculation);
		 if(OiscuDebug.s_debug)OiscuDebug.log(m_szCalculation);

		m_szValidation = correctFlowText(m_szValidation);
		getOldLibInfo161();
	}
		OiscuFlow oCalc = null;
		OiscuFlow oValid = null;
		try
		{
			if(m_szCalculation != null && m_szCalculation.trim().
							       length() > 0)
			{
				oCalc = getFlowFromText161(m_szCalculation, comp, 4);
				if(oCalc != null)
					{
						m_oCalcMethod = oCalc;
						m_szCalculation = getTextFromFlow(oCalc);
					}
				else
					m_oCalcMethod = new OiscuFlow();
			}
			
		}
		catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
		{
			OiscuDebug.log("Error during Converting(170) Variable calc flow " + e.getMessage());
		}
		catch(oracle.sysman.ois.oisc.oiscp.ParseException e)
		{
			OiscuDebug.log("Error during Converting(170) Variable  flow " + e.getMessage());
		}
		try
		{
			if(m_szValidation != null && m_szValidation.trim().
						 length() > 0)
			{
				oValid = getFlowFromText161(m_szValidation, comp, 5);
				if(oValid != null)
				{
					m_oValidationMethod = oValid;
					m_szValidation = getTextFromFlow(oValid);
				}
			}
		}
		catch(oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
		{
			OiscuDebug.log("Error during Converting(170) Variable Validation flow " + e.getMessage());
		}
		catch(oracle.sysman.ois.oisc.oiscp.ParseException e)
		{
			OiscuDebug.log("Error during Converting(170) Variable Validation flow " + e.getMessage());
		}

}

/**
 *	Converts the calculation and validation flows to text using the 161 tokenizer.
 */

public void convert161(OiscsInstallComponent comp)
{
	boolean bCalc = false;
	boolean bValid = false;
	OiscuFlow oCalc = getCalcMethod();
	if(oCalc != null && oCalc.size() > 0)
	{
		setCalculationText(getTextFromFlow161(oCalc));
		bCalc = true;
	}
	OiscuFlow oVal = getValidationMethod();
	if(oVal != null && oVal.size() > 0)
	{
		setValidationText(getTextFromFlow161(oVal));
		bValid = true;
	}
	if(bCalc || bValid)
	{
		//Create.
		createDummyWrappersList();
	}
	if(m_vDummyQueryWrappersList == null)
	{
		//During generation dummy wrappers cannot be null.
		m_vDummyQueryWrappersList = new Vector();
	}
		
}
	
			
public synchronized Object clone()
throws CloneNotSupportedException
{
	// Flows, text, the wrapper list, associations and the description constant get their own
	// copies, so replacing them in the clone does not touch this variable. The vectors are
	// shallow, so their elements are shared. The legacy description and the sub-component list are
	// cleared in the clone.
	OiscsVariable oVar = (OiscsVariable)super.clone();
	oVar.m_sDescription = null;
	oVar.m_oVariables = null;
	if(m_oCalcMethod != null)
		oVar.m_oCalcMethod = (OiscuFlow) m_oCalcMethod.clone();
	if(m_szCalculation != null)
		oVar.m_szCalculation = new String(m_szCalculation);
	if(m_szValidation != null)
		oVar.m_szValidation = new String(m_szValidation);
	if(m_vDummyQueryWrappersList != null)
		oVar.m_vDummyQueryWrappersList = (Vector) m_vDummyQueryWrappersList.clone();

	if(m_oValidationMethod != null)
		oVar.m_oValidationMethod = (OiscuFlow) m_oValidationMethod.clone();
	if(m_oVariableAssocs != null)
		oVar.m_oVariableAssocs = (OiscuUniqueVector) m_oVariableAssocs.clone();
	if(m_oTranslatableDesc != null)
        oVar.m_oTranslatableDesc = (OiscsConstant)m_oTranslatableDesc.clone();
	return oVar;
}

public void updateFromText(Hashtable oVarSection)
throws OiscuEnumException, OiscuCantModifyObjectExcpn
{
	// Reads the keys generateVariableText writes: Type, Description, Public, Secure and
	// ForceTranslate. A missing flag yields false and is stored as not specified. A present flag
	// is true only for "true", in any case.
	if(oVarSection != null)
	{
		boolean bSpecified = false;

		// Get the type.
		OiscxTextINIValue oVal = (OiscxTextINIValue) oVarSection.get("Type");
		if(oVal != null)
		{
			String sVal = (String) oVal.getValue();
			int iType = getTypeFromInternalString(sVal);
			setType(iType);
		}

		// Handle description.
		bSpecified = false;
		String sVal = "";
		oVal = (OiscxTextINIValue) oVarSection.get("Description");
		if(oVal != null)
		{
			sVal = (String) oVal.getValue();

			bSpecified = true;
		}
        // setTranslatableDescription marks the description specified. The flag is reset right
        // after, so a missing key stays unspecified even though an empty description is stored.
        setTranslatableDescription(sVal);
        setIsDescriptionSpecified(bSpecified);

		// Handle 'Public' flag.
		bSpecified = false;
		boolean bPublic = false;
		oVal = (OiscxTextINIValue) oVarSection.get("Public");
		if(oVal != null)
		{
			String sPublic = (String) oVal.getValue();
			bSpecified = true;
			if(sPublic.equalsIgnoreCase("true"))
			{
				bPublic = true;
			}
		}
		setExported(bPublic, bSpecified);

		// Handle 'Secure' flag.
		bSpecified = false;
		boolean bSecure = false;
		oVal = (OiscxTextINIValue) oVarSection.get("Secure");
		if(oVal != null)
		{
			String sSecure = (String) oVal.getValue();
			bSpecified = true;
			if(sSecure.equalsIgnoreCase("true"))
			{
				bSecure = true;
			}
		}
		setSecured(bSecure, bSpecified);

		// Handle 'ForceTranslate' flag.
		bSpecified = false;
		boolean bForceTranslate = false;
		oVal = (OiscxTextINIValue) oVarSection.get("ForceTranslate");
		if(oVal != null)
		{
			String sForceTranslate = (String)oVal.getValue();
			bSpecified = true;
			if(sForceTranslate.equalsIgnoreCase("true"))
			{
				bForceTranslate = true;
			}
		}
		setForceTranslate(bForceTranslate, bSpecified);
	}

}

public void generateText(PrintWriter pw, int iProperty)
	throws OiscuTextException
{
	PrintWriter pWriter = pw;
	switch(iProperty)
	{
	case 12:
		super.generateText(pWriter, 12);
		break;
	case 13:
		generateVariableText(pWriter);
		break;
	default:
		break;
	}
}

public void generateText(String sLocation) throws IOException, OiscuTextException
{
	String sFileLocation = sLocation;
	// A trailing ".prp" is replaced: "a/b.prp" writes "a/b.var", while "a/b.txt" writes
	// "a/b.txt.var". FileWriter overwrites an existing file.
	if(sFileLocation.endsWith(".prp"))
	{
		int lIndex = sFileLocation.lastIndexOf(".");
		if(lIndex != -1)
		{
			sFileLocation = sFileLocation.substring(0, lIndex);
		}
	}
	PrintWriter pWriter = new PrintWriter (
			      new BufferedWriter (
			      new FileWriter(sFileLocation +".var"), 4096));
	generateText(pWriter,13);
	pWriter.flush();
	pWriter.close();
}

private void generateVariableText(PrintWriter pWriter)
	throws OiscuTextException
{
	String sName = getName();
	super.generateText(pWriter,12);
	pWriter.println("Type=" + getTypeInternalString(getType()));
	pWriter.println("addToResponseFile=" + getResponseStringForVarFile(getResponseType()));
	String sPrint = "";
	// Public, Secure, ForceTranslate and Description lines are written only when specified.
	// ComputeAtClone is always written.
	if(isPublicSpecified())
	{
		sPrint = "Public=";
		if(isExported())
		{
			sPrint += "true";
		}
		else
		{
			sPrint += "false";
		}
	    pWriter.println(sPrint);
	}
	if(isSecuredSpecified())
	{
		sPrint = "Secure=";
		if(isSecured())
		{
			sPrint += "true";
		}
		else
		{
			sPrint += "false";
		}
		pWriter.println(sPrint);
	}
	if(isForceTranslateSpecified())
	{
		sPrint = "ForceTranslate=";
		if(isForceTranslate())
		{
			sPrint += "true";
		}
		else
		{
			sPrint += "false";
		}
		pWriter.println(sPrint);
	}
	sPrint = "ComputeAtClone=";
	if(isCloned())
	{
		sPrint += "true";
	}
	else
	{
		sPrint += "false";
	}
	pWriter.println(sPrint);
	if(isDescriptionSpecified())
	{
		sPrint =  "Description=";
		String sDesc = OiscuHelper.replaceLineSeparator(OiscuHelper.getTextString(getTranslatableDescription()));
		sDesc = OiscuHelper.padWithQuotesIfNewLineFound(sDesc);
		sPrint += sDesc;
		pWriter.println(sPrint);
	}
	if(isCalcSpecified())
	{
		pWriter.println( getTypeInternalString( getType()) + " calculate()");
		pWriter.println("{");
		String sVarCalc = getCalculationText();
		// On platforms whose line separator is not "\n", replaceLineSeparator is applied before
		// writing. Empty text gives an empty block.
		if(!System.getProperty("line.separator").equals("\n"))
			sVarCalc = OiscuHelper.replaceLineSeparator(sVarCalc);
		if(sVarCalc != null && !sVarCalc.equals(""))
			pWriter.println(sVarCalc);
		pWriter.println("}");
	}
	if(isValidationSpecified())
	{
		// The validate block always uses type 3, whatever the variable's type, matching the return
		// type the parser gets for validation flows.
		pWriter.println( getTypeInternalString( 3) + " validate()");
		pWriter.println("{");
		//Obtain the validation text.
		String sVarValidate = getValidationText();
		if(!System.getProperty("line.separator").equals("\n"))
			sVarValidate = OiscuHelper.replaceLineSeparator(sVarValidate);
		if(sVarValidate != null && !sVarValidate.equals(""))
			pWriter.println(sVarValidate);
		pWriter.println("}");
	}
}

public String removeNewLines(String szText)
{
	if(szText == null || szText.length() == 0)
		return new String("");
	String szRet = new String("");
	szRet = szText;
	int i = 0;
	// Strips at most one leading and one trailing line break: "\r\n", "\n\r", or a single "\n" or
	// "\r". Example: "\r\nabc\n" gives "abc" and "\n\nabc" gives "\nabc". Null or empty input
	// gives "".
	if(szRet.startsWith("\r\n") || szRet.startsWith("\n\r"))
	{
		if(szRet.length() > 1)
		{
			i = i + 2;
			try
			{
				szRet = szRet.substring(i);
			}
			catch(Exception e)
			{
				szRet = szText;
			}
		}
	}
	else if(szRet.startsWith("\n") || szRet.startsWith("\r"))
	{
		if(szRet.length() > 0)
		{
			i++;
			try
			{
				szRet = szRet.substring(i);
			}
			catch(Exception e)
			{
				szRet = szText;
			}
		}
	}
	i = szRet.length();
	if(szRet.endsWith("\r\n") || szRet.endsWith("\n\r"))
	{
		if(szRet.length() > 1)
		{
			i = i - 2;
			try
			{
				szRet = szRet.substring(0, i);
			}
			catch(Exception e)
			{
				szRet = szText;
			}
		}
	}
	else if(szRet.endsWith("\n") || szRet.endsWith("\r"))
	{
		if(szRet.length() > 0)
		{
			i--;
			try
			{
				szRet = szRet.substring(0, i);
			}
			catch(Exception e)
			{
				szRet = szText;
			}
		}
	}
	return szRet;
}


/**
 * For a variable loaded from text, get the translatable desc
 * constant available in the component identifier manager.
 */
public void synchronizeImplicitConstants(OiscsInstallComponent oComp)
{
	// Replaces the description constant with the manager's constant of the same case-sensitive
	// name, so both refer to one object. propertyChanging compares the description constant by
	// identity. No match leaves it unchanged.
	OiscsIdentifierManager oim = oComp.getIdentifierManager();
	OiscuUniqueVector oConstants = oim.getConstants();
	if(m_oTranslatableDesc == null)
		return;
	if(oConstants != null)
	{
		int iSize = oConstants.size();
		String sName = m_oTranslatableDesc.getName();
		if(sName == null || sName.length() == 0)
			return;
		for(int i = 0; i < iSize; i++)
		{
			OiscsConstant oC = (OiscsConstant)oConstants.elementAt(i);
			if(sName.equals(oC.getName()))
			{
				// This is the desc generated constant.
				// assign this to this variable.
				m_oTranslatableDesc = oC;
				return;
			}
		}
	}
}

/**
 * Nulls out all objects that occupy space.
 */
public void offloadObjects()
{
	super.offloadObjects();
	m_oVariables = null;
	m_oCalcMethod = null;
	m_oValidationMethod = null;
	m_szCalculation = null;
	m_szValidation = null;
	m_vRefVariables = null;
	m_oCalcLocalVariables = null;
	m_oValidLocalVariables = null;
	m_oComponent = null;
}

/**
 * Helper function to check if this variable is used by 
 * any silent config tool.
 */
public boolean isVarUsedBySilentConfigTool(OiscsInstallComponent comp)
{
	OiscuUniqueVector allConfigTools = comp.getConfigToolManager().
												getConfigTools();
	for(int i = 0; i< allConfigTools.size(); i++)
	{
	OiscsConfigToolDetails configTool  = (OiscsConfigToolDetails) allConfigTools.elementAt(i);
		if(!configTool.isXMLFormat())
		{
			OiscsPostInstallTool postInstallTool = configTool.getPostInstallTool();
			if(postInstallTool.isSilentModeSupported())
			{
				// Example: a non-XML tool named abc that supports silent mode matches a variable
				// named s_abc_responseFileName, ignoring case.
				String varName = "s_" + postInstallTool.getConfigToolName() + "_responseFileName";
				if(varName.equalsIgnoreCase(getDisplayName()))
					return true;
			}
		}
	}
	return false;
}
}
