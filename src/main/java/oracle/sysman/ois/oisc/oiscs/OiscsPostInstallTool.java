package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oisci.OisciINIFile;
import oracle.sysman.ois.oisc.oisci.OisciINISection;
import oracle.sysman.ois.oisc.oisci.OisciINIVarValuePair;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
* A configuration tool run after the installation of a component. It is
* built either from a spec file or from the text model, and holds the
* launch settings, the platform commands and the arguments of the tool.
*/
public class OiscsPostInstallTool
	implements OiscsISerializable, Cloneable, OiscsIObserver, OiscsICopiable
{
	/**
	 * One index per tool setting, numbered 0 to 13 in declaration order from the install launch
	 * mode to the description.
	 */
	public static final int DIFF_AUTO_LAUNCH = 0;

	public static final int DIFF_AUTO_LAUNCH_VAR = 1;
	public static final int DIFF_VISIBLE = 2;
    public static final int DIFF_REQUIRED = 3;
	public static final int DIFF_JAVA_TOOL_TYPE = 4;
	public static final int DIFF_PLATFORM = 5;
	public static final int DIFF_JAVA_TOOL_CLASSNAME = 6;
	public static final int DIFF_ARGUMENTS = 7;
	public static final int DIFF_DEINSTALL_SUPPORTED = 8;
	public static final int DIFF_SILENT_SUPPORTED  = 9;
	public static final int DIFF_LANGUAGE_SUPPORTED = 10;
	public static final int DIFF_COMMAND_ENCOUNTERED = 11;
	public static final int DIFF_NAME = 12;
	public static final int DIFF_DESCRIPTION = 13;

	/**
	 * Internal names of the special arguments built from their own spec sections.
	 * getArguments(int) and createArgumentsFromValue match them with case-sensitive equals, while
	 * checkConsistency, init and verify use equalsIgnoreCase.
	 */
	public static final String S_SILENT = "SILENT";
	public static final String S_DEINSTALL  = "DEINSTALL";
	public static final String S_COMPUTEATCLONE = "CLONE";	
	public static final String S_CLUSTER = "ADDNODE";

    /**
     * True after registerObserver(..., true) and false after a removal pass. A second add first
     * runs a removal pass, so observers are not added twice.
     */
    private boolean m_bRegistered = false;
    /**
     * Owning component, transient so it is null after deserialization and after the two-string
     * constructor until setComponent or setBackRef runs. While it is null, configToolModified
     * records nothing, and getComponent falls back to the container's component.
     */
    private transient OiscsInstallComponent m_oComponent;

	/**
	 * Install launch mode, one of ALWAYS_AUTOLAUNCH, NEVER_AUTOLAUNCH or CHECK_VARIABLE, set by
	 * setLaunch from the Launch value. As an int field it starts at 0, which equals
	 * ALWAYS_AUTOLAUNCH.
	 */
	private int m_nAutoLaunch;

	/**
	 * Deinstall launch mode, one of ALWAYS_DEINSTALL_AUTOLAUNCH, CHECK_VARIABLE_FOR_DEINSTALL or
	 * INSTALL_LAUNCH once a Launch entry is read. It starts at 0, and generateArguments writes
	 * "auto" for every value other than the conditional and install modes.
	 */
	private int m_nAutoLaunchForDeinstall;

	public static final int ALWAYS_AUTOLAUNCH = 0;

	public static final int NEVER_AUTOLAUNCH = 1;

	/**
	 * Launch depends on the boolean variable held in m_oLaunchVariable; setAutoLaunchVariable
	 * stores a variable only while the mode is already this value.
	 */
	public static final int CHECK_VARIABLE = 2;	

	/**
	 * Deinstall counterpart of ALWAYS_AUTOLAUNCH, set from a deinstall Launch value of "auto" in
	 * both the spec and the text path.
	 */
	public static final int ALWAYS_DEINSTALL_AUTOLAUNCH = 3;

	/**
	 * Deinstall launch depends on m_oLaunchDeinstallVariable; setAutoLaunchDeinstallVariable
	 * stores a variable only while the deinstall mode is this value.
	 */
	public static final int CHECK_VARIABLE_FOR_DEINSTALL = 4;
	
	/**
	 * Set only from a deinstall Launch value of "install" read in the text path; generateArguments
	 * writes it back as "install".
	 */
	public static final int INSTALL_LAUNCH = 5;
	
	/**
	 * Condition variables for conditional launch. The setters add and remove the container as
	 * observer, so assigning these public fields directly skips that registration.
	 */
	public OiscsVariable m_oLaunchDeinstallVariable = null;
	public OiscsVariable m_oLaunchVariable = null;

	private boolean m_bVisible;
    private boolean m_bRequired;
	private boolean m_bJavaTooltype;
	/**
	 * Supported platform IDs as Integers. addElement throws OiscuCannotAddException, which the
	 * callers in this class log or print rather than propagate.
	 */
	private OiscuUniqueVector m_vSupportedPlats = new OiscuUniqueVector("java.lang.Integer");
	/**
	 * Maps an Integer platform ID to a String[2] whose index 0 is the command and index 1 is the
	 * location. The setters create a missing pair as two empty strings and then fill one slot.
	 */
	private Hashtable m_htPlatformCommand = new Hashtable();
	/**
	 * Class run for a Java tool, taken from the cmd_JAVA key of the Command section or, when that
	 * value is empty, from JAVA.
	 */
	private String javaToolClassName;
	/**
	 * All argument elements, including the special SILENT, DEINSTALL, CLONE, ADDNODE, COMMAND and
	 * LANGUAGE ones. Most loops skip the special ones by internal name.
	 */
	private OiscuUniqueVector m_vConfigArgVect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm"); 
	private boolean m_bDeinstallSupported = false;	
	private boolean m_bSilentModeSupported = false;
	private boolean m_bLanguageSupported = false;
	/**
	 * Set when the Arguments list names COMMAND, or when the text path adds a COMMAND argument.
	 * checkConsistency rejects it for a native tool.
	 */
	private boolean m_bCOMMANDEncountered = false;
	/**
	 * When true, the name, description and argument names are literal text. When false they are
	 * keys into m_oLocaleResource. fillFromGeneralSection sets it true whenever Version is
	 * non-empty.
	 */
	private boolean m_bVersion17 = true;
	private String m_sConfigToolName;
	private String m_sDescription;
	/**
	 * Spec path, transient. createResObjectFromValue resolves a relative MSGS file against its
	 * directory, so it must be set before init runs.
	 */
	private transient String m_sSpecFilename;
	/**
	 * Platform group IDs collected from group names in Platforms entries. fillFromCommandSection
	 * reads one command per group already listed here when it runs.
	 */
	private transient Vector m_platformGroups = new Vector();

    /**
    * Serial version UID of the OiscsPostInstallTool class
    */
    static final long serialVersionUID = -7782469585914500520L;

    /**
    * Mode value for an interactive install
    */
    public static final int INTERACTIVE_INSTALL = 1;

    /**
    * Mode value for an interactive deinstall
    */
    public static final int INTERACTIVE_DEINSTALL = 2;

    /**
    * Mode value for a silent install
    */
    public static final int SILENT_INSTALL = 3;

    /**
    * Mode value for a silent deinstall
    */
    public static final int SILENT_DEINSTALL = 4;

	/**
	 * Mode values for getArguments(int) that continue the numbering of the four session modes
	 * above; they select the clone and add-node requirement codes.
	 */
	public static final int CLONE_VALUE = 5;
	public static final int CLUSTER_VALUE = 6;


    /**
     * Observed in registerObserver. When set, its value replaces the Name entry in the
     * launch-variable error messages logged by setLaunch and updateSpecialArgumentFromText.
     */
    OiscsConstant m_oTranslatableName;

    OiscsConstant m_oTranslatableDesc;

    private static final String NAME_PREFIX  = "CONFIG_TOOL_NAME_";
    private static final String DESC_PREFIX  = "CONFIG_TOOL_DESC_";

    /**
     * Property codes returned by getObservedList. 600 is also one of the two codes that
     * propertyChanging turns into a veto when the old value is a variable or a constant.
     */
    public static final int s_aiObserve[] = {
        600
        };

	/**
	 * Name given to the lightweight container that getLWContainer creates. Setting it after the
	 * container exists does not rename that container.
	 */
	private String m_sInternalName = null;

	/**
	* Construct an instance of the OiscsPostInstallTool class with the given
	* name and description.
	* @param sNameKey <CODE>String</CODE> containing the name of the tool
	* @param sDescriptionKey <CODE>String</CODE> containing the description of the tool
	*/
	public OiscsPostInstallTool(String sNameKey,String sDescriptionKey)
	{
		// Leaves every flag at its field default and parses nothing. clone and createCopy start
		// from this constructor and copy the remaining state through setters.
		m_sConfigToolName = sNameKey;
		m_sDescription = sDescriptionKey;
	}

	/**
	* Construct and initialize an instance of the OiscsPostInstallTool class
	* from a spec file. Calls init() below with the result of parsing the spec file.
	* @param sFileName <CODE>String</CODE> containing the name of the spec file
	* @exception IOException if IO errors are encountered in here.
	* @exception ParseException if parsing errors are encountered in here.
	* @exception TokenMgrError if the spec file cannot be tokenized.
	* @exception OiscuTextException if the spec file content is invalid.
	*/
	public OiscsPostInstallTool(String sFileName)
		throws IOException,
		oracle.sysman.ois.oisc.oisci.ParseException,
		oracle.sysman.ois.oisc.oisci.TokenMgrError,
		OiscuTextException
	{
		// The OisciINIFile constructor parses the file. m_sSpecFilename is stored before init so
		// createResObjectFromValue can resolve the MSGS path.
		OisciINIFile specFile = null;
		m_sSpecFilename = sFileName;
		specFile = new OisciINIFile(sFileName);
		init(specFile); // initialize the classes
	}

	/**
	* Construct and initialize an instance of the OiscsPostInstallTool class
	* from a spec file. Calls init() below with the result of parsing the spec file.
	* @param sFileName <CODE>String</CODE> containing the name of the spec file
	* @param oInstallComponent <CODE>OiscsInstallComponent</CODE> owning this
	* post install tool
	* @exception IOException if IO errors are encountered in here.
	* @exception ParseException if parsing errors are encountered in here.
	* @exception TokenMgrError if the spec file cannot be tokenized.
	* @exception OiscuTextException if the spec file content is invalid.
	*/
	public OiscsPostInstallTool(String sFileName, OiscsInstallComponent oInstallComponent)
		throws IOException,
		oracle.sysman.ois.oisc.oisci.ParseException,
		oracle.sysman.ois.oisc.oisci.TokenMgrError,
		OiscuTextException
	{
		// The component is stored before init so that setters run during parsing record changes on
		// it, and so the conditional deinstall launch can look up its variable through the
		// component's identifier manager.
		OisciINIFile specFile = null;
		m_sSpecFilename = sFileName;
		specFile = new OisciINIFile(sFileName);
		m_oComponent = oInstallComponent;
		init(specFile); // initialize the classes
	}


	/**
	 * Construct and initialize an instance of the OiscsPostInstallTool class
	 * from a spec file. Calls init() below.
	 * @param sFileName <CODE>String</CODE> containing the name of the spec file
	 * @param oInstallComponent <CODE>OiscsInstallComponent</CODE>
	 * @param sInternalName <CODE>String</CODE> containing internal name of the tool
	  */
	public OiscsPostInstallTool(String sFileName, OiscsInstallComponent oInstallComponent,
							String sInternalName)
		throws IOException,
		oracle.sysman.ois.oisc.oisci.ParseException,
		oracle.sysman.ois.oisc.oisci.TokenMgrError,
		OiscuTextException
	{
		// The internal name is also stored before init, so the container created by
		// createArgumentsFromValue through getLWContainer is named with it. The other spec
		// constructors leave that name null at that point.
		OisciINIFile specFile = null;
		m_sSpecFilename = sFileName;
		specFile = new OisciINIFile(sFileName);
		m_oComponent = oInstallComponent;
		m_sInternalName = sInternalName;
		init(specFile); // initialize the classes		
	}

	/**
	 * Returns null unless the three-argument spec constructor or setInternalName supplied a name.
	 */
	public String getInternalName() {
		return m_sInternalName;
	}

	/**
	 * Only affects a container created afterwards, because getLWContainer caches the first one it
	 * builds.
	 */
	public void setInternalName(String internalName) {
		m_sInternalName = internalName;
	}

	/**
	* Get the name of this configuration tool
	* @return String name of this post install tool
	*/
	public String getConfigToolName()
	{
		// In literal mode the stored name is returned as is; otherwise it is looked up as a key in
		// the resource properties, giving null when the key is absent.
		if(m_bVersion17)
			return m_sConfigToolName;
		else
		{
			Properties pResources = m_oLocaleResource.getProperty(); 
			return  pResources.getProperty(m_sConfigToolName);
		}
	}

	/**
	* Set the name of this configuration tool
	* @param name 
	*/
	public void setConfigToolName(String name)
	{
		m_sConfigToolName = name;
	}

	/**
	* Get the record mode switch
	* @return String 
	*/

	public String getRecordModeSwitch()
	{
		// Holds the Switch value of the RECORD section; it stays null when the section is absent.
		return m_sRecordSwitch;
	}
	
	/**
	* Set the record mode switch
	* @param sSwitch String value of the record mode switch
	*/
	
	public void setRecordModeSwitch(String sSwitch){
		// Stored without a change record. generateRecordSection writes the switch only when
		// isRecordModeSpecified is also true.
		m_sRecordSwitch = sSwitch;
	}

	/**
	* Get whether record mode is specified.
	* @return boolean flag telling whether a record section was given
	*/
	public boolean isRecordModeSpecified()
	{
		// Set by init from the presence of a RECORD section. In verify it lowers the missing
		// response-file variable message to code 0 instead of 1.
		return m_bRecordModeSpecified;
	}

	/**
	* Set whether record mode is specified.
	* @param bRecord
	*/
	
	public void setRecordModeSpecified(boolean bRecord){
		// Plain assignment with no change record; init sets it true or false on every spec parse.
		m_bRecordModeSpecified = bRecord;
	}


	/**
	* Get the description of this configuration tool
	* @return String description of this tool
	*/
	public String getConfigToolDescription()
	{
		// Resolves like getConfigToolName: literal text in literal mode, otherwise a lookup in the
		// resource properties that yields null for a missing key.
		if(m_bVersion17)
			return m_sDescription;
		else
		{
			Properties pResources = m_oLocaleResource.getProperty(); 
			return  pResources.getProperty(m_sDescription);
		}
	}

	/**
	* Set the description of this configuration tool
	* @param desc 
	*/
	public void setConfigToolDescription(String desc)
	{
		// The comparison uses the unstripped argument. A quoted value such as "\"Tool\"" against a
		// stored Tool therefore counts as a change and is recorded, although the stripped result
		// is the same.
		if(m_sDescription == null || !m_sDescription.equals(desc))
		{
			m_sDescription = desc;
			m_sDescription = OiscuHelper.stripQuotes(m_sDescription);
			configToolModified( );
		}
	}

	/**
	* Set the auto launch type.
	* @param nLaunchType - whether to auto launch or not and the kind of launch.
	*/
	public void setAutoLaunch(int nLaunchType)
	{
		// A change is recorded only when the mode differs. Set the mode before
		// setAutoLaunchVariable, because that setter stores the variable only in CHECK_VARIABLE
		// mode.
		if(m_nAutoLaunch != nLaunchType)
		{
			m_nAutoLaunch = nLaunchType;
			configToolModified( );
		}
	}

	/**
	* Get the auto launch type.
	* @return int .
	*/
	public int getAutoLaunch()
	{
		return m_nAutoLaunch;
	}
	
	/**
	 * Both default to true, so a spec without InvokeAtInstall, or a DEINSTALL section without
	 * InvokeAtDeinstall, keeps the tool launchable in that phase.
	 */
	private boolean m_bInvokeAtInstall = true;
	private boolean m_bInvokeAtDeinstall = true;
	

	/**
	 * No change record. fillFromGeneralSection calls this before reading Launch, and a false value
	 * makes it skip the Launch entries entirely.
	 */
	public void setInvokeAtInstall(boolean bInvokeAtInstall){
		m_bInvokeAtInstall = bInvokeAtInstall;
	}
	
	public boolean getInvokeAtInstall(){
		return m_bInvokeAtInstall;
	}	
	
	/**
	 * No change record. When false, generateArguments writes InvokeAtDeinstall=false and omits the
	 * Launch lines of the DEINSTALL section.
	 */
	public void setInvokeAtDeinstall(boolean bInvokeAtDeinstall){
		m_bInvokeAtDeinstall = bInvokeAtDeinstall;
	}	
	
	public boolean getInvokeAtDeinstall(){
		return m_bInvokeAtDeinstall;
	}	

	/**
	 * Records a change only when the mode differs. Callers set CHECK_VARIABLE_FOR_DEINSTALL before
	 * passing the variable, because the variable setter depends on that mode.
	 */
	public void setAutoLaunchForDeinstall(int nLaunchType)
	{
		if(m_nAutoLaunchForDeinstall != nLaunchType)
		{
			m_nAutoLaunchForDeinstall = nLaunchType;
			configToolModified( );
		}
	}

	/**
	 * Returns 0 when no Launch entry for deinstall has been read, and generateArguments writes
	 * that value as auto.
	 */
	public int getAutoLaunchForDeinstall()
	{
		return m_nAutoLaunchForDeinstall;
	}

	/**
	* Get the auto launch variable for deinstall.
	* @return OiscsVarible .
	*/
	public OiscsVariable getAutoLaunchDeinstallVariable()
	{
		// Null unless a conditional deinstall launch resolved a variable of the expected type, or
		// clone or createCopy passed one on.
		return m_oLaunchDeinstallVariable;
	}

	/**
	* Set the auto launch variable for deinstall.
	* @param oVariable , the conditional variable.
	*/
	public void setAutoLaunchDeinstallVariable(OiscsVariable oVariable)
	{
		// A different variable first unregisters the old one from the container and clears the
		// field. The last step stores and registers the new variable only in
		// CHECK_VARIABLE_FOR_DEINSTALL mode, so in any other mode the field ends up null. Passing
		// the variable already held changes nothing and records nothing.
		if( m_oLaunchDeinstallVariable != null && !m_oLaunchDeinstallVariable.equals(oVariable) )
		{
			m_oLaunchDeinstallVariable.removeObserver( getLWContainer() );
			m_oLaunchDeinstallVariable = null;
		}

		if( m_oLaunchDeinstallVariable != null && oVariable == null )
		{
			m_oLaunchDeinstallVariable.removeObserver( getLWContainer() );
			m_oLaunchDeinstallVariable = null;
		}


		// Stores the variable and adds the container as its observer, so renames and type changes
		// of the variable reach this tool through propertyChanging.
		if( getAutoLaunchForDeinstall( ) == CHECK_VARIABLE_FOR_DEINSTALL && (m_oLaunchDeinstallVariable == null || !m_oLaunchDeinstallVariable.equals(oVariable)) )
		{
			m_oLaunchDeinstallVariable = oVariable;
			m_oLaunchDeinstallVariable.addObserver( getLWContainer() );
			configToolModified();
		}
	}



	/**
	* Get the auto launch variable.
	* @return OiscsVarible .
	*/
	public OiscsVariable getAutoLaunchVariable()
	{
		// Null until setAutoLaunchVariable runs in CHECK_VARIABLE mode. verify reports a null
		// value in that mode as an unspecified variable.
		return m_oLaunchVariable;
	}

	/**
	* Set the auto launch variable.
	* @param oVariable , the conditional variable.
	*/
	public void setAutoLaunchVariable(OiscsVariable oVariable)
	{
		// Same three steps as the deinstall setter: drop a different old variable with its
		// observer, then store and observe the new one only when getAutoLaunch is CHECK_VARIABLE.
		if( m_oLaunchVariable != null && !m_oLaunchVariable.equals(oVariable) )
		{
			m_oLaunchVariable.removeObserver( getLWContainer() );
			m_oLaunchVariable = null;
		}

		if( m_oLaunchVariable != null && oVariable == null )
		{
			m_oLaunchVariable.removeObserver( getLWContainer() );
			m_oLaunchVariable = null;
		}


		// Example: in CHECK_VARIABLE mode with V1 held, passing V2 unregisters V1, stores V2, adds
		// the container as V2's observer and records one change.
		if( getAutoLaunch( ) == CHECK_VARIABLE && (m_oLaunchVariable == null || !m_oLaunchVariable.equals(oVariable)) )
		{
			m_oLaunchVariable = oVariable;
			m_oLaunchVariable.addObserver( getLWContainer() );
			configToolModified();
		}
	}



	/**
	* Set the owner component in which this tool will be invoked.
	* @param oComponent
	*/
	public void setComponent(OiscsInstallComponent oComponent)
	{
		// Stores the owner without a change record. configToolModified and every identifier lookup
		// through m_oComponent depend on it.
		m_oComponent = oComponent;
	}

	/**
	* Sets a pointer to the component of which this tool is a part.
	* @param oComponent <CODE>OiscsInstallComponent</CODE>. 
	*/
	public void setBackRef(OiscsInstallComponent oComponent)
	{
		// Same assignment as setComponent, under the name used when a component restores its back
		// references.
		m_oComponent = oComponent;
	}

	/**
	* Get the component that owns this post install tool
	* @return OiscsInstallComponent.
	*/
	public OiscsInstallComponent getComponent()
	{
		// With no owner stored, the owner is taken from this tool's container, which
		// getLWContainer creates on demand. So this call can create the container as a side
		// effect.
		if( m_oComponent == null && getLWContainer() != null )
			return getLWContainer().getComponent();

		return m_oComponent;
	}

	/** 
	* Is this tool visible (on the palette)?
	* @return boolean 
	*/
	public boolean isVisible()
	{
		return m_bVisible;
	}

	/** 
	* Set the visibility of this tool
	* @param bVisible 
	*/
	public void setVisible(boolean bVisible)
	{
		// Records a change only on a real change. setLaunch drives this from the AddToPallete
		// value.
		if (m_bVisible != bVisible)
		{
			m_bVisible = bVisible;
			configToolModified( );
		}
	}

    /**
     * Plain assignment with no change record. fillFromGeneralSection sets it true only for the
     * exact text "true" in ToolRecommended.
     */
    public void setRequired(boolean bReq) {
        m_bRequired = bReq;
    }

    public boolean isRequired() {
        return m_bRequired;
    }

	/** 
	* Add a platform on which this tool can be invoked
	* @param nPlatform int representing the platform
	*/
	public void addSupportedPlats(int nPlatform) throws OiscuCannotAddException
	{
		// The change is recorded only after the unique vector accepts the boxed ID; a rejected add
		// throws before that.
		m_vSupportedPlats.addElement(new Integer(nPlatform));
		configToolModified( );
	}

	public void addSupportedPlats(Vector platforms) throws OiscuCannotAddException
	{
		// Each element must be an Integer. A non-Integer throws OiscuCannotAddException with an
		// empty message after the earlier elements were already added, and each accepted element
		// records its own change. A null vector does nothing.
		boolean bModified = false;
		int platsize, i;
		if( platforms != null )
		{
			platsize = platforms.size();
			for(i=0;i<platsize;i++)
			{
				if( !(platforms.elementAt(i) instanceof Integer) )
					throw new OiscuCannotAddException("");

				Integer plat = (Integer)platforms.elementAt(i);
				m_vSupportedPlats.addElement(plat);
				configToolModified();
			}
				
		}
	}
	/** 
	* Get the platforms on which this tool can be invoked
	* @return Vector containing the platforms on which this tool can be invoked.
	*/
	public Vector getSupportedPlats()
	{
		// Built with toVector of the unique vector, in insertion order.
		return m_vSupportedPlats.toVector( );
	}

	/** 
	* Get the platforms on which this tool can be invoked as an int array
	* @return int[] containing the platforms on which this tool can be invoked.
	*/
	public int[] getSupportedPlatArray()
	{
		// Unboxes in insertion order; for example, stored IDs 453 then 912 give the array {453,
		// 912}, and an empty vector gives a zero-length array.
		int nSize = m_vSupportedPlats.size( );
		int platsArray[] = new int[nSize];
		for(int i=0; i<nSize; i++)
		{
			platsArray[i] = ((Integer)(m_vSupportedPlats.elementAt( i ))).intValue(  );
		}
	
		return platsArray;
	}

	public OiscuUniqueVector getSupportedPlatsVector()
	{
		// Returns the field itself, so additions made through it bypass configToolModified.
		return m_vSupportedPlats;
	}

	public int[] getPlatformsInt( )
	{
		// Conversion is done by the helper over the same unique vector that getSupportedPlatArray
		// walks.
		return OiscuHelper.VectortoInt( m_vSupportedPlats );
	}

	/** 
	* Set the type of tool this corresponds to. 
	* @param bJavaTooltype if the tool type is Java. 
	*/
	public void setJavaTooltype(boolean bJavaTooltype)
	{
		// Changing the type after the Command section was read does not refill commands or the
		// class name.
		if (m_bJavaTooltype != bJavaTooltype)
		{
			m_bJavaTooltype = bJavaTooltype;
			configToolModified( );
		}
	}

	/** 
	* Is this post install tool a Java tool
	* @return boolean 
	*/
	public boolean isJavaTooltype()
	{
		return m_bJavaTooltype;
	}

	/**
	* Set the location for a platform
	* @param nPlatform 
	* @param sLocation 
	*/
	public void setPlatformLocation(int nPlatform, String sLocation)
	{
		// An existing pair is changed in place and put back; a missing one is created as two empty
		// strings first. Example: setPlatformCommand(453, "run.sh") then setPlatformLocation(453,
		// "bin") leaves {"run.sh", "bin"}.
		Integer oPlat =  new Integer(nPlatform);
		String sCommandLocation[] = (String[])m_htPlatformCommand.get(oPlat);	
		if( sCommandLocation == null )
		{
			sCommandLocation = new String[2];
			sCommandLocation[0] = "";
			sCommandLocation[1] = "";
		}
		sCommandLocation[1] = sLocation;

		m_htPlatformCommand.put(oPlat, sCommandLocation); 
		configToolModified( );	
	}


	/**
	* Get the command path (post install tool) for a platform
	* @param nPlatform 
	* @return String 
	*/
	public String getPlatformLocation(int nPlatform)
	{
		// Returns null when the platform has no pair, and the empty string when only a command was
		// set.
		if( m_htPlatformCommand.get( new Integer(nPlatform) ) == null )
			return null;

		String sCommandLocation[] = (String[]) m_htPlatformCommand.get( new Integer(nPlatform) );
		return sCommandLocation[1];
	}

	/**
	* Set the command for a platform
	* @param nPlatform 
	* @param sCommand 
	*/
	public void setPlatformCommand(int nPlatform, String sCommand)
	{
		// Mirrors setPlatformLocation but fills slot 0, keeping any location already stored for
		// the platform.
		Integer oPlat =  new Integer(nPlatform);
		String sCommandLocation[] = (String[])m_htPlatformCommand.get(oPlat);	
		if( sCommandLocation == null )
		{
			sCommandLocation = new String[2];
			sCommandLocation[0] = "";
			sCommandLocation[1] = "";
		}
		sCommandLocation[0] = sCommand;

		m_htPlatformCommand.put(oPlat, sCommandLocation); 
		configToolModified( );	
	}


	/**
	* Get the command for a platform
	* @param nPlatform 
	* @return String 
	*/
	public String getPlatformCommand(int nPlatform)
	{
		// Returns null for a platform with no pair. fillFromCommandSection uses that to keep a
		// group command when the platform's own key gives an empty value.
		if( m_htPlatformCommand.get( new Integer(nPlatform) ) == null )
			return null;

		String sCommandLocation[] = (String[]) m_htPlatformCommand.get( new Integer(nPlatform) );
		return sCommandLocation[0];
	}

	/**
	* Set the class name of a java tool
	* @param className <CODE>String</CODE> containing the class name of the Java post install tool
	*/
	public void setJavaToolClassName(String className)
	{
		// Accepts null and records a change only when the name differs. verify reports both null
		// and empty names for a Java tool.
		if(javaToolClassName == null || !javaToolClassName.equals(className))
		{
			javaToolClassName = className;
			configToolModified( );
		}
	}

	/**
	* Get the class name of a java tool
	* @return String 
	*/
	public String getJavaToolClassName()
	{
		return javaToolClassName;
	}

	/** 
	* Set whether silent install is supported for this tool
	* @param bSilentInstall 
	*/
	public void setSilentModeSupported(boolean bSilentInstall)
	{
		// The flag also decides, in setArgumentInstall and setArgumentDeinstall, whether an "R"
		// argument becomes required in silent mode, so it must be set before argument sections are
		// read.
		if( m_bSilentModeSupported != bSilentInstall )
		{
			m_bSilentModeSupported = bSilentInstall;
			configToolModified( );
		}
	}

	/** 
	* Is silent install supported for this post install tool
	* @return boolean 
	*/
	public boolean isSilentModeSupported()
	{
		return m_bSilentModeSupported;
	}

	/**
	* Set whether deinstallation is supported 
	* @param bDeinstallSupported 
	*/
	public void setDeinstallSupported(boolean bDeinstallSupported)
	{
		// init sets this from the presence of a DEINSTALL section before filling it, which enables
		// the InvokeAtDeinstall and Launch parsing in fillArgumentsForSilentAndDeinstall.
		if( m_bDeinstallSupported != bDeinstallSupported )
		{
			m_bDeinstallSupported = bDeinstallSupported;
			configToolModified( );
		}
	}

	/**
	* Is deinstallation supported?
	* @return boolean 
	*/
	public boolean isDeinstallSupported()
	{
		return m_bDeinstallSupported;
	}

	/**
	* Set whether language is supported 
	* @param bLanguageSupported 
	*/
	public void setLanguageSupported(boolean bLanguageSupported)
	{
		// Set when the Arguments list names LANGUAGE. The LANGUAGE argument itself has no section
		// of its own and is skipped by generateArguments.
		if( m_bLanguageSupported != bLanguageSupported )
		{
			m_bLanguageSupported = bLanguageSupported;
			configToolModified( );
		}
	}

	/**
	* Is language supported?
	* @return boolean 
	*/
	public boolean isLanguageSupported()
	{
		return m_bLanguageSupported;
	}

	/**
	* Set whether the COMMAND argument was encountered
	* @param bValue 
	*/
	public void setCOMMANDEncountered(boolean bValue)
	{
		// Records a change only on a real change. checkConsistency throws
		// S_COMMANDENCOUNTERED_FORNATIVE_TOOL when this is true for a native tool.
		if( m_bCOMMANDEncountered != bValue )
		{
			m_bCOMMANDEncountered = bValue;
			configToolModified( );
		}
	}

	/**
	* Was the COMMAND argument encountered?
	* @return boolean 
	*/
	public boolean isCOMMANDEncountered()
	{
		return m_bCOMMANDEncountered;
	}

	/**
	 * Message properties used when m_bVersion17 is false; the name, description and argument keys
	 * are looked up in its properties.
	 */
	private OiscsConfigToolRes m_oLocaleResource;
	/**
	* Set options for storing resources from the message file.
	*/

	public void setResourceObject(OiscsConfigToolRes res)
	{
		// The value is stored, with a change record, only when no resource is held yet or the
		// current one equals res; in every other case the call leaves the field as it is.
		if(m_oLocaleResource == null || m_oLocaleResource.equals(res) )
		{
			m_oLocaleResource = res;
			configToolModified( );
		}
	}
	/**
	* Get options for storing resources from the message file.
	*/

	public OiscsConfigToolRes getResourceObject()
	{
		return m_oLocaleResource;
	}	

	 /**
	* Check the consistency of the post install tool object. Checks internal fields
	* and external variable references.
	*/
	public void checkConsistency() throws OiscuTextException
	{
		// Stops at the first rule broken, in this order: name and description, COMMAND on a native
		// tool, platforms or class name, duplicate argument names, then per-argument mode and
		// resource rules.
		Properties pResources = null;
		
		if(!m_bVersion17)
		{
			pResources = m_oLocaleResource.getProperty();
			if(pResources.getProperty(m_sConfigToolName) == null)
				throw new OiscuTextException("S_TOOLNAME_RESOURCENOTFOUND");
	
			if(pResources.getProperty(m_sDescription) == null)
				throw new OiscuTextException("S_TOOLDESCRIPTION_RESOURCENOTFOUND");
		}
		else
		{
			if(m_sConfigToolName == null)
				throw new OiscuTextException("S_TOOLNAME_RESOURCENOTFOUND");
	
			if(m_sDescription == null)
				throw new OiscuTextException("S_TOOLDESCRIPTION_RESOURCENOTFOUND");
		}

		// COMMAND as an argument is accepted only for a Java tool.
		if (!m_bJavaTooltype && m_bCOMMANDEncountered)
		{
			throw new OiscuTextException("S_COMMANDENCOUNTERED_FORNATIVE_TOOL");
		}

		if( !m_bJavaTooltype )
		{
			// A native tool must share at least one platform with m_oComponent, so the owning
			// component has to be set before this check runs.
			OiscuHelper.IntArrtoOiscuUniqueVector( m_oComponent.getPlatforms( ) );
			checkPlatforms( );
		}
		else 
		{
			// An empty class name is rejected. The name is compared with equals, so it has to be
			// non-null here.
			if( javaToolClassName.equals("") )
				throw new OiscuTextException("S_JAVA_CLASSNAME_NOTSPECIFIED");
		}

		// Check for Duplicate argument names for same config tool.
		// Two arguments in same configuration tool can't have
		// same names
		int nArgs = m_vConfigArgVect.size();
		// Compares every pair once (i against each later j), so n arguments take n(n-1)/2 checks.
		// Pairs where either display name is null are skipped. Example: internal names A and B
		// both named Port throw S_SAME_ARGNAME_FOR_CONFIG with Port, A, B and the tool name.
		String sArgName = null;
		for(int i = 0; i < nArgs; i++)
		{
			OiscsConfigArgElm oArg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
			sArgName = oArg.getArgumentName();
			for(int j = i+1; j < nArgs; j++)
			{
				OiscsConfigArgElm oTempArg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(j);
				String sTempArgName = oTempArg.getArgumentName();
				if(sArgName != null && sTempArgName != null)
				{
					if(sArgName.equals(sTempArgName))
					{
						Object[] args = {sArgName, oArg.getInternalName(), oTempArg.getInternalName(), m_sConfigToolName};
						throw new OiscuTextException("S_SAME_ARGNAME_FOR_CONFIG", args);
					}
				}
			}
		}

		// The special arguments are skipped case-insensitively, so only ordinary arguments reach
		// the mode and resource rules.
		for(int i = 0; i < nArgs; i++)
		{
			OiscsConfigArgElm arg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
			String argName = arg.getInternalName();

			if (!argName.equalsIgnoreCase( "COMMAND") &&
				!argName.equalsIgnoreCase( "LANGUAGE") &&
				!argName.equalsIgnoreCase( OiscsPostInstallTool.S_SILENT) &&
				!argName.equalsIgnoreCase( OiscsPostInstallTool.S_DEINSTALL) &&
				!argName.equalsIgnoreCase( OiscsPostInstallTool.S_COMPUTEATCLONE ) &&
				!argName.equalsIgnoreCase( OiscsPostInstallTool.S_CLUSTER ) )
			{

				// Check the setup file consistency

				if(!m_bSilentModeSupported && arg.getSilentInstall()==OiscsConfigArgElm.REQUIRED && arg.getInteractiveInstall()==OiscsConfigArgElm.OPTIONAL )
				{
					// Reached when the tool has no SILENT section but the argument is required in
					// silent install and optional in interactive install.
					Object[] args = {arg.getInternalName()};
                   	throw new OiscuTextException("S_ARG_CANNOT_SUPPORT_SILENT",args);
				}

				// Without a DEINSTALL section, both deinstall codes of every ordinary argument
				// must be NOTAPPLICABLE. With one, the silent rule is applied to the deinstall
				// codes instead.
				if(!isDeinstallSupported())
				{
					if(arg.getSilentDeinstall() != OiscsConfigArgElm.NOTAPPLICABLE || arg.getInteractiveDeinstall() != OiscsConfigArgElm.NOTAPPLICABLE)
					{
						Object[] args = {arg.getInternalName()};
	                   	throw new OiscuTextException("S_ARG_CANNOT_SUPPORT_DEINSTALL",args);
					}
				}else if(!m_bSilentModeSupported && arg.getSilentDeinstall()==OiscsConfigArgElm.REQUIRED && arg.getInteractiveDeinstall()==OiscsConfigArgElm.OPTIONAL)
		        {
					Object[] args = {arg.getInternalName()};
                   	throw new OiscuTextException("S_ARG_CANNOT_SUPPORT_SILENT",args);
				}

				// Compute-at-clone mode checking
				if((!m_bCloneModeSupported) && ( arg.getClone()==OiscsConfigArgElm.REQUIRED))
				{
					// A clone-required argument needs a CLONE section, and likewise an
					// add-node-required argument needs an ADDNODE section.
					Object[] args = {arg.getInternalName()};
					throw new OiscuTextException("S_ARG_CANNOT_SUPPORT_CLONE",args);
				}
				
				// Cluster mode checking
				if((!m_bClusterModeSupported) && ( arg.getCluster()==OiscsConfigArgElm.REQUIRED))
				{
					Object[] args = {arg.getInternalName()};
					throw new OiscuTextException("S_ARG_CANNOT_SUPPORT_CLUSTER",args);
				}

				// In key mode both argument keys must exist in the properties read at the top; in
				// literal mode they only need to be non-null.
				if(!m_bVersion17)
				{
					if(pResources.getProperty(arg.getArgumentNameKey()) == null)
					{
						Object[] args = {arg.getInternalName()};
						throw new OiscuTextException("S_ARGNAME_RESOURCENOTFOUND",args);
					}
			
					if(pResources.getProperty(arg.getArgumentDescriptionKey()) == null)
					{
						Object[] args = {arg.getInternalName()};
						throw new OiscuTextException("S_ARGDESCRIPTION_RESOURCENOTFOUND",args);
					}
				}
				else
				{
					if(arg.getArgumentNameKey( ) == null)
					{
						Object[] args = {arg.getInternalName()};
						throw new OiscuTextException("S_ARGNAME_RESOURCENOTFOUND",args);
					}

					if(arg.getArgumentDescriptionKey( ) == null)
					{
						Object[] args = {arg.getInternalName()};
						throw new OiscuTextException("S_ARGDESCRIPTION_RESOURCENOTFOUND",args);
					}
				}


			}
		}
	}

	/**
	* verify that at least one platform of the component is supported by the tool
	*/

	 private void checkPlatforms() throws OiscuTextException
	 {
		// Scans the component's platform IDs in order and stops at the first one the tool
		// supports. An empty component array leaves the flag true and throws
		// S_COMPONENTTOOL_PLATFORM_MISMATCH.
		int platsize;
		boolean bNotAtleastOnePlatsPresent = true;
			
		int[] oCompPlatArray;
		
		oCompPlatArray = m_oComponent.getPlatforms();
			
		for(platsize=0; platsize< oCompPlatArray.length; platsize++)
		{
			if(m_vSupportedPlats.contains(new Integer(oCompPlatArray[platsize])))
			{
				bNotAtleastOnePlatsPresent = false;
				break;
			}
		}
		
		if(bNotAtleastOnePlatsPresent)
		{
			throw new OiscuTextException("S_COMPONENTTOOL_PLATFORM_MISMATCH");
		}
	}

    	/**
	* add an argument to this configuration tool
	* @param elm<CODE>OiscsConfigArgElm</CODE>.
	*/
	public void addArgument(OiscsConfigArgElm elm) throws OiscuCannotAddException
	{
		// The element receives the current version flag and resource object before it is stored,
		// so arguments added before fillFromGeneralSection has run would carry the defaults.
		elm.setVersion17(m_bVersion17);
		elm.setResourceObject(m_oLocaleResource);
		m_vConfigArgVect.addElement(elm);
		configToolModified( );
	}

	public Vector getArguments()
	{
		// Includes the special arguments; use getArguments(int) for the list filtered by mode.
		return m_vConfigArgVect.toVector( );
	}

	public Vector getArguments( int nMode )
	{
		// Special arguments are skipped by exact name. For the others, the code for the chosen
		// mode is compared with 0. Example: SILENT_INSTALL over A with silent code 2 and B with
		// code 0 returns only A. An unknown mode returns an empty vector.
		int nSize = m_vConfigArgVect.size( );
		int na = 0;
		
		OiscsConfigArgElm arg;
		Vector vArgs = new Vector( nSize );
		for(int i=0; i< nSize; i++)
		{
			arg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt( i );
			
			if( arg.getInternalName( ).equals(OiscsPostInstallTool.S_SILENT) ||
				arg.getInternalName( ).equals(OiscsPostInstallTool.S_DEINSTALL)  || 
				arg.getInternalName( ).equals(OiscsPostInstallTool.S_COMPUTEATCLONE) || 
				arg.getInternalName( ).equals(OiscsPostInstallTool.S_CLUSTER) )			 
				 continue;

			switch(nMode)
			{
				case OiscsPostInstallTool.INTERACTIVE_INSTALL:
					if( arg.getInteractiveInstall( ) != na )
						vArgs.addElement( arg );
					break;

				case OiscsPostInstallTool.INTERACTIVE_DEINSTALL:
					if( arg.getInteractiveDeinstall( ) != na )
						vArgs.addElement( arg );
					break;

				case OiscsPostInstallTool.SILENT_INSTALL:
					if( arg.getSilentInstall( ) != na )
						vArgs.addElement( arg );
					break;

				case OiscsPostInstallTool.SILENT_DEINSTALL:
					if( arg.getSilentDeinstall( ) != na )
						vArgs.addElement( arg );
					break;

				case OiscsPostInstallTool.CLONE_VALUE:
					if( arg.getClone( ) != na )
						vArgs.addElement( arg );
					break;

				case OiscsPostInstallTool.CLUSTER_VALUE:
					if( arg.getCluster( ) != na )
						vArgs.addElement( arg );
					break;

				default:
					break;
			}
		}


		return vArgs;
	}	

	/**
	* get the configuration arguments for the tool
	* @return OiscuUniqueVector
	*/

	public OiscuUniqueVector getArgumentsVector()
	{
		// Returns the live vector, so changes made through it bypass configToolModified.
		return this.m_vConfigArgVect;
	}


	/**
	* Initializes the OiscsPostInstallTool object from the parsed spec file.
	* @param specFile OisciINIFile
	*/
	private void init(OisciINIFile specFile)
		throws OiscuTextException
	{
		// A null file leaves the object as the field defaults set it, with no error.
		if( specFile == null )
		{
			return;
		}

		/* get general section */
		OisciINISection general = specFile.getSection("General");
		if (general == null)
			throw new OiscuTextException("S_SPECFILE_GENERAL_NOT_FOUND");

		// General must come first: Command reads the tool type, the supported platforms and the
		// platform groups that General sets.
		fillFromGeneralSection(general);


		OisciINISection command = specFile.getSection("Command");
		if (command == null)
			throw new OiscuTextException("S_SPECFILE_COMMAND_NOT_FOUND");

		// A Command section is required even for a Java tool, where it supplies the class name.
		fillFromCommandSection(command);

		// The special sections are read before the ordinary argument sections because
		// setArgumentInstall and setArgumentDeinstall read the silent flag. SILENT is filled while
		// deinstall is still unsupported, so only the DEINSTALL section's InvokeAtDeinstall and
		// Launch entries are parsed.
		String s_SilentOrDeInst = S_SILENT;
		OisciINISection argSilorDeInstSection = specFile.getSection(s_SilentOrDeInst);
		if (argSilorDeInstSection == null)
			this.setSilentModeSupported(false);
		else
		{
			this.setSilentModeSupported(true);
			OiscsConfigArgElm argElem = new OiscsConfigArgElm(s_SilentOrDeInst);
			try
			{
				// The element is added before it is filled. If adding fails, only a debug line is
				// printed, the fill is skipped and the silent flag stays true.
				this.addArgument(argElem);
				fillArgumentsForSilentAndDeinstall(argSilorDeInstSection, argElem, s_SilentOrDeInst);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Cannot add argument " + e.getMessage());
			}
		}

		s_SilentOrDeInst = S_DEINSTALL;
		argSilorDeInstSection = specFile.getSection(s_SilentOrDeInst);
		if (argSilorDeInstSection == null)
			this.setDeinstallSupported(false);
		else
		{
			// The flag is set before the fill so the deinstall launch entries in this section are
			// read.
			this.setDeinstallSupported(true);
			OiscsConfigArgElm argElem = new OiscsConfigArgElm(s_SilentOrDeInst);
			try
			{
				addArgument(argElem);
				fillArgumentsForSilentAndDeinstall(argSilorDeInstSection, argElem, s_SilentOrDeInst);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Cannot add argument " + e.getMessage());
			}
		}

		s_SilentOrDeInst = S_COMPUTEATCLONE;
		argSilorDeInstSection = specFile.getSection(s_SilentOrDeInst);
		if(argSilorDeInstSection == null)
			this.setCloneModeSupported(false);
		else
		{
			// Clone and add-node support follow only from the presence of their sections; their
			// elements are filled by fillArgumentsForClone and fillArgumentsForCluster.
			this.setCloneModeSupported(true);
			OiscsConfigArgElm argElem = new OiscsConfigArgElm(s_SilentOrDeInst);
			try
			{
				addArgument(argElem);
				fillArgumentsForClone(argSilorDeInstSection, argElem, s_SilentOrDeInst);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Cannot add argument " + e.getMessage());
			}
		}

		s_SilentOrDeInst = S_CLUSTER;
		argSilorDeInstSection = specFile.getSection(s_SilentOrDeInst);
		if(argSilorDeInstSection == null)
			this.setClusterModeSupported(false);
		else
		{
			this.setClusterModeSupported(true);
			OiscsConfigArgElm argElem = new OiscsConfigArgElm(s_SilentOrDeInst);
			try
			{
				addArgument(argElem);
				fillArgumentsForCluster(argSilorDeInstSection, argElem, s_SilentOrDeInst);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Cannot add argument " + e.getMessage());
			}
		}

		// Every pair of section names is compared with case-sensitive equals. For example, names
		// General, Command, PORT, PORT throw S_DUPLICATE_SECTION_FOR_SPEC with PORT.
		Vector vSectionNames = specFile.getSectionNames( );
		int numArgs = vSectionNames.size();
		String sArg;
		String sArgNext;
		
		for(int k=0; k< numArgs; k++)
		{
			sArg = (String)vSectionNames.elementAt(k);
			for(int l=k+1; l< numArgs; l++)
			{
				sArgNext = (String)vSectionNames.elementAt(l);
				if(sArg.equals(sArgNext))
				{
					String[] asElems = { sArg };
					throw new OiscuTextException("S_DUPLICATE_SECTION_FOR_SPEC", asElems);
				}
			}
		}

		OiscsConfigArgElm argElem;
		String argName;
		// Each ordinary argument from the Arguments list needs a section named by its internal
		// name; a missing one throws S_SPECFILE_ARGSECTION_NOT_FOUND.
		numArgs = m_vConfigArgVect.size();
		for(int i=0; i < numArgs; i++)
		{
			argElem = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
			argName = argElem.getInternalName();
			// The special arguments are not filled from an argument section here.
			if (argName.equalsIgnoreCase("COMMAND")  ||
				argName.equalsIgnoreCase("LANGUAGE") ||
				argName.equalsIgnoreCase(OiscsPostInstallTool.S_SILENT )  ||
				argName.equalsIgnoreCase(OiscsPostInstallTool.S_DEINSTALL) ||
				argName.equalsIgnoreCase(OiscsPostInstallTool.S_COMPUTEATCLONE) ||
				argName.equalsIgnoreCase(OiscsPostInstallTool.S_CLUSTER) )
					continue;

			OisciINISection argSection = specFile.getSection(argName);
			if (argSection == null)
				throw new OiscuTextException("S_SPECFILE_ARGSECTION_NOT_FOUND");

			fillArgument(argSection, argElem);
		}

		// RECORD is optional. Without it the switch stays as it was and record mode is marked
		// unspecified.
		OisciINISection record = specFile.getSection("RECORD");
		if(record != null)
		{
			setRecordModeSwitch(record.getValue( "Switch" ));
			setRecordModeSpecified(true);
		}
		else
		{
			setRecordModeSpecified(false);
		}

	}

    	/**
	*  Fill the data structures corresponding to the General section of the spec file.
	* @param general 
	*/

	private void fillFromGeneralSection(OisciINISection general) throws OiscuTextException
	{
		OisciINIVarValuePair varValue = null;

		// Any non-empty Version value is accepted; an absent or empty one throws. The rest of this
		// method therefore runs with m_bVersion17 true, reading Name and Description and skipping
		// MSGS.
		varValue = general.getVarValue("Version");
		if( varValue != null && !varValue.value.equals(""))
		{
			m_bVersion17 = true;
		}
		else
		{
			m_bVersion17 = false;
			throw new OiscuTextException("S_SPECFILE_UNSUPPORTED_VERSION");
		}

		if(m_bVersion17)
			varValue = general.getVarValue("Name");
		else
			varValue = general.getVarValue("NameKey");

		// The name must be present and non-empty; surrounding quotes are stripped after the
		// emptiness check.
		if (varValue == null || varValue.value.equals(""))
			throw new OiscuTextException("S_SPECFILE_NAME_NOT_FOUND");
		m_sConfigToolName = new String(varValue.value);

		m_sConfigToolName = OiscuHelper.stripQuotes(m_sConfigToolName);


		if(m_bVersion17)
			varValue = general.getVarValue("Description");
		else
			varValue = general.getVarValue("DescKey");

		// Description must be present but may be empty. It goes through the setter, which strips
		// quotes and records a change.
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_DESCKEY_NOT_FOUND");
		setConfigToolDescription(new String(varValue.value));

		if(!m_bVersion17)
		{
			varValue = general.getVarValue("MSGS");
			if (varValue == null)
				throw new OiscuTextException("S_SPECFILE_MSGS_ENTRY_NOT_FOUND");
			setResourceObject(createResObjectFromValue(varValue.value));
		}
		else
		{
			// Literal mode uses no message file. setResourceObject stores null here only while no
			// resource is held.
			setResourceObject(null);
		}

		varValue = general.getVarValue("Type");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_TYPE_ENTRY_NOT_FOUND");

		// Type is matched case-insensitively to Java or Native; any other value throws
		// S_SPECFILE_INVALID_TYPE.
		if(varValue.value.equalsIgnoreCase( "Java"))
			setJavaTooltype(true);
		else if(varValue.value.equalsIgnoreCase( "Native"))
			setJavaTooltype(false);
		else
			throw new OiscuTextException("S_SPECFILE_INVALID_TYPE");

		varValue = general.getVarValue("Platforms");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_PLATFORM_ENTRY_NOT_FOUND");
		// Fills m_vSupportedPlats and m_platformGroups, which fillFromCommandSection and
		// ALL_PLATFORMS arguments read later.
		createPlatformsFromValue(varValue.value);

		varValue = general.getVarValue("Arguments");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARGUMENT_ENTRY_NOT_FOUND");
		// Creates the ordinary, COMMAND and LANGUAGE argument elements; their sections are read
		// later in init.
		createArgumentsFromValue(varValue.value);

		// An absent entry stores false; only true or false, in any case, is accepted, and anything
		// else throws.
		varValue = general.getVarValue("UseCommandArray");
		if (varValue == null)
			setCommandArraySupported( null );
		else if( varValue.value.equalsIgnoreCase("true") ||
			varValue.value.equalsIgnoreCase("false") )
			setCommandArraySupported( varValue.value );
		else
			throw new OiscuTextException("S_SPECFILE_INVALID_COMMANDARRAYOPTION");

		// Defaults to true when absent; only true or false in any case is accepted, parsed with
		// Boolean.valueOf.
		varValue = general.getVarValue("InvokeAtInstall");
		if (varValue == null)
			setInvokeAtInstall(true);
		else if( varValue.value.equalsIgnoreCase("true") ||
			varValue.value.equalsIgnoreCase("false") )
			setInvokeAtInstall(Boolean.valueOf(varValue.value).booleanValue());
		else			
			throw new OiscuTextException("S_SPECFILE_INVALID_INVOKEATINSTALL");
		
		{		
			
		
		// The entries are copied into OiscxTextINIValue objects in a table so setLaunch can serve
		// both this path and the text model. A missing Launch entry, or InvokeAtInstall=false,
		// leaves the launch mode and visibility unchanged.
		Hashtable ohLaunchSettings = new Hashtable();
		boolean bCorruptedLHS = false;
		
		varValue = general.getVarValue("Launch");
		if (varValue == null) 
			bCorruptedLHS = true;
		else
		{		
			if( getInvokeAtInstall() )
			{	
			// A conditional launch needs both LaunchCondition and AddToPallete. If either is
			// absent, setLaunch is not called, so the mode stays as before and visibility is not
			// set.
			if( varValue.value.equalsIgnoreCase( "conditional" ) )
				{
				OiscxTextINIValue  oVal = new OiscxTextINIValue(0);
				oVal.setValue(varValue.value);
				ohLaunchSettings.put("Launch",oVal);
				
				varValue = general.getVarValue("LaunchCondition");
				if (varValue == null) bCorruptedLHS = true;
				else
				{
					OiscxTextINIValue oVal1 = new OiscxTextINIValue(0);
				 	oVal1.setValue(varValue.value);
					ohLaunchSettings.put("LaunchCondition",oVal1);
				}

				varValue = general.getVarValue("AddToPallete");
				if (varValue == null) bCorruptedLHS = true;
				else
				{
					OiscxTextINIValue oVal2 = new OiscxTextINIValue(0);
				 	oVal2.setValue(varValue.value);
					ohLaunchSettings.put("AddToPallete",oVal2);
				}

				if ( ! bCorruptedLHS) 
				{
					setLaunch(ohLaunchSettings);
				}

				}
			else if ( (varValue.value.equalsIgnoreCase("askUser")) || (varValue.value.equalsIgnoreCase("onExit")) ||
				(varValue.value.equalsIgnoreCase("auto")))
			{
				// askUser, onExit and auto carry only the Launch value. Any other Launch value is
				// ignored here without an error.
				OiscxTextINIValue  oVal = new OiscxTextINIValue(0);
				oVal.setValue(varValue.value);
				ohLaunchSettings.put("Launch",oVal);
				setLaunch(ohLaunchSettings);
			}
			}
		}
		}
		

		// Only the exact, case-sensitive text "true" marks the tool required; any other value
		// clears it, and an absent entry keeps the default false.
		varValue = general.getVarValue("ToolRecommended");
		if (varValue != null)
		{
			if (varValue.value.equals("true"))
			{
				this.setRequired(true);
			}
			else {
				this.setRequired(false);
			}
		}

	}

	private OiscsConfigToolRes createResObjectFromValue(String value) throws OiscuTextException
	{
		// The MSGS value is joined to the spec file's directory when that directory is non-empty.
		// Example: spec dir/tool.ini with MSGS=msgs.properties loads dir, the separator, then
		// msgs.properties. Missing files and read errors both throw
		// S_SPECFILE_MESSAGE_FILE_NOT_FOUND, and the stream is closed in finally.
		Properties propFile = new Properties();
		BufferedInputStream             file = null;
		OiscsConfigToolRes toolRes;
		try
		{
			File specFile = new File(m_sSpecFilename);
			String specPath = OiscuHelper.extractFilePath(specFile.getCanonicalPath());
			if(!specPath.equals(""))
			{
				value = specPath + File.separator + value;
			}
			file = new BufferedInputStream(new FileInputStream( value));
			propFile.load(file);
			toolRes = new OiscsConfigToolRes(propFile,Locale.US);
			return toolRes;
		}
		catch(FileNotFoundException e)
		{
			throw new OiscuTextException("S_SPECFILE_MESSAGE_FILE_NOT_FOUND");
		}
		catch(IOException e)
		{
			throw new OiscuTextException("S_SPECFILE_MESSAGE_FILE_NOT_FOUND");
		}
		finally
		{
             try {
                  if(file!=null)
                      file.close();
             } catch(IOException e)
			 {
				OiscuDebug.print(e.getMessage());
			}
		}
	}

    	/**
	*  Fill the supported platforms from the Platforms entry of the General section.
	* @param value <CODE>String</CODE> .
	*/
	private void createPlatformsFromValue(String value) throws OiscuTextException
	{
		int platID;
		// Entries are comma-separated and trimmed. A group name (nonzero group ID) records the
		// group and adds all its platforms. Otherwise the entry must be a platform common name,
		// and an ID of 0 throws S_SPECFILE_UNSUPPORTED_PLATFORM. Rejected adds are only logged.
		StringTokenizer sToken = new StringTokenizer( value, ",");
		String platStr;
		Vector platforms = null;

		while(sToken.hasMoreTokens( ) == true)
		{
			platStr = sToken.nextToken( ).trim(  );

			platID = OiscsPlatform.getPlatGroupIDFromCommonName( platStr );
			if( platID != 0 )
			{
				m_platformGroups.addElement( new Integer(platID) );
				try
				{
					platforms = OiscsPlatform.getAllPlatsInGroup( platID );
					if( platforms != null )
						this.addSupportedPlats( platforms );
				}
				catch( OiscuCannotAddException e )
				{
					OiscuDebug.log( e );
				}

				continue;
			}


			platID = OiscsPlatform.getPlatformIDFromCommonName( platStr);

			if (platID == 0 )
				throw new OiscuTextException("S_SPECFILE_UNSUPPORTED_PLATFORM");

			try
			{
				this.addSupportedPlats( platID );
			}
			catch( OiscuCannotAddException e )
			{
				OiscuDebug.log( e );
			}
		}
	}

	/**
	*  Create the arguments from the Arguments entry of the General section
	* @param value <CODE>String</CODE>.
	*/
	private void createArgumentsFromValue(String value) throws OiscuTextException
	{
		// The four special names are skipped by exact case because init builds them from their own
		// sections. COMMAND and LANGUAGE become elements and also set their flags. A refused add
		// throws S_SAME_ARG_FOR_CONFIG with the argument and tool names.
		StringTokenizer sToken = new StringTokenizer( value, ",");

		String argStr;

		while(sToken.hasMoreTokens( ) == true)
		{
			argStr = sToken.nextToken( ).trim(  );

			if( argStr.equals(OiscsPostInstallTool.S_DEINSTALL) ||
				argStr.equals(OiscsPostInstallTool.S_SILENT) ||
				argStr.equals(OiscsPostInstallTool.S_COMPUTEATCLONE) ||
				argStr.equals(OiscsPostInstallTool.S_CLUSTER) )				
				continue;

			try
			{
				OiscsConfigArgElm argElem = new OiscsConfigArgElm( argStr );
				// Hands the element this tool's container, creating the container on first use and
				// naming it with the internal name known at this point.
				argElem.setLWContainer( getLWContainer( ) );
				this.addArgument( argElem );

				if(argStr.equals("LANGUAGE"))
					setLanguageSupported(true);
				
				if(argStr.equals("COMMAND"))
					setCOMMANDEncountered(true);				
	
			}
			catch( OiscuCannotAddException e )
			{
				Object[] args = {argStr, m_sConfigToolName};
				throw new OiscuTextException("S_SAME_ARG_FOR_CONFIG", args);
			}
		}
	}

    	/**
	* Fill the data structures corresponding to the Command section of the spec file.
	* @param command 
	*/

	private void fillFromCommandSection(OisciINISection command)
	{
		String cmd = null;

		// A Java tool takes only the class name from this section, falling back from cmd_JAVA to
		// JAVA when the first value is empty; platform commands are not read.
		if (this.isJavaTooltype())
		{
			cmd = command.getValue("cmd_JAVA");
			if (cmd.equals(""))
				cmd = command.getValue("JAVA");

			this.setJavaToolClassName(cmd);
		}
		else
		{
			int platsize, grpID, group, grpsize, platID;	
			String groupStr;
			int numGroups = m_platformGroups.size( );

			Vector platformsInGroup;
			// Each platform group recorded from General gives its command, with backslashes turned
			// into slashes, to every platform in the group. For example, bin\run.bat becomes
			// bin/run.bat.
			for(group=0; group< numGroups; group++)
			{
				grpID = ((Integer)m_platformGroups.elementAt( group )).intValue(  );				
				groupStr = OiscsPlatform.getPlatGroupCommonName( grpID );

				cmd = command.getValue(groupStr);
				platformsInGroup = OiscsPlatform.getPlatsInGroup( grpID );
				if( platformsInGroup != null )
				{
					grpsize = platformsInGroup.size(  );
					for(platsize=0; platsize< grpsize; platsize++)
					{
						platID = ((Integer)platformsInGroup.elementAt( platsize )).intValue(  );
						cmd = cmd.replace('\\','/');
						this.setPlatformCommand(platID, cmd);
					}
				}
			}

			// Runs after the group pass, so a non-empty platform key overrides the group command,
			// while an empty one keeps the group command already stored. Every supported platform
			// ends with a pair, possibly with an empty command.
			int numPlats = m_vSupportedPlats.size();
			for (platsize = 0; platsize < numPlats; platsize++)
			{
				cmd = "";
				int nPlat = ((Integer) m_vSupportedPlats.elementAt(platsize)).intValue();
				String platStr = OiscsPlatform.getPlatformCommonName( nPlat );
				if(!this.m_bVersion17)
				{
					// Only in key mode: IDs 615, 453 and 912 first try the keys cmd_W95,
					// cmd_SOLARIS and cmd_NT, then fall back to the platform's common name.
					switch(nPlat)
					{
						case 615:
							cmd = command.getValue("cmd_W95");
							break;
						case 453:
							cmd = command.getValue("cmd_SOLARIS");
							break;
						case 912:
							cmd = command.getValue("cmd_NT");
							break;
						default:
							break;
					}

					if( cmd.equals("") )
						cmd = command.getValue( platStr );					

				}			
				else
				{
					cmd = command.getValue( platStr );
				}
				cmd = cmd.replace('\\','/');
				if(cmd.equals(""))				
				{
					String sCmdPlat = getPlatformCommand( nPlat );
					if( sCmdPlat != null )
						cmd = sCmdPlat;
				}
				setPlatformCommand(nPlat,cmd);
			}
		}
	}

    	/**
	*  Fill the data structures corresponding to an argument in the spec file.
	* @param argSection, OisciINISection          
	* @param argElem, OiscsConfigArgElm          
	*/

	private void fillArgument(OisciINISection argSection, OiscsConfigArgElm argElem)
		throws OiscuTextException
	{
		// Name, Description, Switch, Platforms, Install_Session and Type are required, with Name
		// and Description read from their key variants in key mode. The Deinstall, Clone and
		// AddNode sessions and the six value entries are optional.
		OisciINIVarValuePair varValue = null;
		String param[] = { argElem.getInternalName() };
		
		if(m_bVersion17)
			varValue = argSection.getVarValue("Name");
		else
			varValue = argSection.getVarValue("NameKey");


		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_NAME_NOT_FOUND", param);

		String sName = OiscuHelper.stripQuotes(varValue.value);
		argElem.setArgumentName(new String(sName));

		if(m_bVersion17)
			varValue = argSection.getVarValue("Description");
		else
			varValue = argSection.getVarValue("DescKey");

		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_DESC_ENTRY_NOT_FOUND", param);

		String sName1 = OiscuHelper.stripQuotes(varValue.value);
		argElem.setArgumentDescription(new String(sName1));

		varValue = argSection.getVarValue("Switch");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_SWITCH_ENTRY_NOT_FOUND", param);
		argElem.setSwitch(new String(varValue.value));

		varValue = argSection.getVarValue("Platforms");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_PLATFORM_ENTRY_NOT_FOUND", param);

		// ALL_PLATFORMS, matched exactly, copies the tool's platforms as they are now, which is
		// why General's Platforms must be read first.
		if (varValue.value.equals("ALL_PLATFORMS"))
			addAllToolPlatformsToArgument(argElem);
		else
			addPlatformsToArgument(varValue.value, argElem);

		varValue = argSection.getVarValue("Install_Session");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_INSTALLSESSION_ENTRY_NOT_FOUND", param);
		// Reads the silent flag set earlier in init: "R" makes the argument silent-required only
		// when a SILENT section exists.
		setArgumentInstall(varValue.value, argElem);

		varValue = argSection.getVarValue("Deinstall_Session");
		if (varValue != null)
			setArgumentDeinstall(varValue.value, argElem);

		varValue = argSection.getVarValue("Clone_Session");
		if (varValue != null)
			setArgumentClone(varValue.value, argElem);
		
		varValue = argSection.getVarValue("AddNode_Session");
		if (varValue != null)
			setArgumentCluster(varValue.value, argElem);

		varValue = argSection.getVarValue("Type");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_TYPE_ENTRY_NOT_FOUND", param);
		setArgumentType(varValue.value, argElem);


		varValue = argSection.getVarValue("Interactive_Install_value");
		if(varValue != null)
		{
			// Each value is kept as an expression holding the raw string; verify later converts
			// and parses it through verifyArgumentValue.
			OiscuExpression exp = new OiscuExpression();
			exp.setValueString(varValue.value);
			argElem.setInteractiveInstallValue(exp);
		}

		varValue = argSection.getVarValue("Interactive_Deinstall_value");
		if(varValue != null)
		{
			OiscuExpression exp = new OiscuExpression();
			exp.setValueString(varValue.value);
			argElem.setInteractiveDeinstallValue(exp);
		}

		varValue = argSection.getVarValue("Silent_Install_value");
		if(varValue != null)
		{
			OiscuExpression exp = new OiscuExpression();
			exp.setValueString(varValue.value);
			argElem.setSilentInstallValue(exp);
		}

		varValue = argSection.getVarValue("Silent_Deinstall_value");
		if(varValue != null)
		{
			OiscuExpression exp = new OiscuExpression();
			exp.setValueString(varValue.value);
			argElem.setSilentDeinstallValue(exp);
		}

		varValue = argSection.getVarValue("Clone_value");
		if(varValue != null)
		{
			OiscuExpression exp = new OiscuExpression();
			exp.setValueString(varValue.value);
			argElem.setCloneValue(exp);
		}
		
		varValue = argSection.getVarValue("AddNode_value");
		if(varValue != null)
		{
			OiscuExpression exp = new OiscuExpression();
			exp.setValueString(varValue.value);
			argElem.setClusterValue(exp);
		}
	}

	/**
	 * Shared by the SILENT and DEINSTALL sections. Both need Switch and Platforms, and both mark
	 * the element required for silent deinstall. SILENT also marks silent install and DEINSTALL
	 * also marks interactive deinstall.
	 */
	private void fillArgumentsForSilentAndDeinstall(OisciINISection argSection, OiscsConfigArgElm argElem, String argName)
		throws OiscuTextException
	{
		OisciINIVarValuePair varValue = null;
		String param[] = { argElem.getInternalName() };

		varValue = argSection.getVarValue("Switch");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_SWITCH_ENTRY_NOT_FOUND", param);
		argElem.setSwitch(new String(varValue.value));

		varValue = argSection.getVarValue("Platforms");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_PLATFORM_ENTRY_NOT_FOUND", param);

		if (varValue.value.equals("ALL_PLATFORMS"))
			addAllToolPlatformsToArgument(argElem);
		else
			addPlatformsToArgument(varValue.value, argElem);


		argElem.setSilentDeinstall(OiscsConfigArgElm.REQUIRED);

		if (argName.equalsIgnoreCase(S_SILENT))
			argElem.setSilentInstall(OiscsConfigArgElm.REQUIRED);
		else
			argElem.setInteractiveDeinstall(OiscsConfigArgElm.REQUIRED);


		// Runs only after init has marked deinstall as supported, which happens for the DEINSTALL
		// section and not for SILENT.
		if( this.isDeinstallSupported() )
		{
			varValue = argSection.getVarValue("InvokeAtDeinstall");
			if (varValue == null)
				setInvokeAtDeinstall(true);
			else if( varValue.value.equalsIgnoreCase("true") ||
				varValue.value.equalsIgnoreCase("false") )
				setInvokeAtDeinstall(Boolean.valueOf(varValue.value).booleanValue());
			else
			{
				// An invalid value resets the flag to true before throwing
				// S_SPECFILE_INVALID_INVOKEATDEINSTALL.
				setInvokeAtDeinstall(true);
				throw new OiscuTextException("S_SPECFILE_INVALID_INVOKEATDEINSTALL");
			}

			Hashtable ohLaunchSettings = new Hashtable();
			boolean bCorruptedLHS = false;

			// A missing Launch entry, or InvokeAtDeinstall=false, leaves the deinstall mode
			// unchanged. Values other than conditional and auto are ignored; "install" is accepted
			// only in the text path.
			varValue = argSection.getVarValue("Launch");
            if (varValue == null) bCorruptedLHS = true;
			else
			{
				if( getInvokeAtDeinstall() )
				{
					if( varValue.value.equalsIgnoreCase( "conditional" ) )
					{
						OiscxTextINIValue  oVal = new OiscxTextINIValue(0);
						oVal.setValue(varValue.value);
						ohLaunchSettings.put("Launch",oVal);

						varValue = argSection.getVarValue("LaunchCondition");
						if (varValue == null) bCorruptedLHS = true;
						else
						{
							OiscxTextINIValue oVal1 = new OiscxTextINIValue(0);
							oVal1.setValue(varValue.value);
							ohLaunchSettings.put("LaunchCondition",oVal1);
						}

						varValue = argSection.getVarValue("AddToPallete");
						if (varValue == null) bCorruptedLHS = true;
						else
						{
							OiscxTextINIValue oVal2 = new OiscxTextINIValue(0);
							oVal2.setValue(varValue.value);
							ohLaunchSettings.put("AddToPallete",oVal2);
						}
	
						if ( ! bCorruptedLHS) 
						{
							// The mode is set before the variable, because
							// setAutoLaunchDeinstallVariable stores only in this mode. The
							// condition is resolved through m_oComponent, and anything but a BOOL
							// variable leaves the mode conditional with no variable.
							setAutoLaunchForDeinstall(CHECK_VARIABLE_FOR_DEINSTALL);
							OiscsIdentifier oIdentifier = m_oComponent.getIdentifierManager().getIdentifier(argSection.getVarValue("LaunchCondition").value);
							if (oIdentifier instanceof OiscsVariable && ((OiscsVariable)oIdentifier).getType() == OiscsIdentifier.BOOL)
								setAutoLaunchDeinstallVariable((OiscsVariable)oIdentifier);
						}
	
					}
				else if ( varValue.value.equalsIgnoreCase("auto") )
					{
						OiscxTextINIValue  oVal = new OiscxTextINIValue(0);
						oVal.setValue(varValue.value);
						ohLaunchSettings.put("Launch",oVal);
						setAutoLaunchForDeinstall(ALWAYS_DEINSTALL_AUTOLAUNCH);
					}
				}
			}
		}
	}

    	/**
	*  Give the argument all platforms supported by the tool.
	* @param argElem, OiscsConfigArgElm          
	*/

	private void addAllToolPlatformsToArgument(OiscsConfigArgElm argElem)
	{
		// Copies the tool's platform set at call time, so later changes to the tool's platforms do
		// not reach the argument. Failures are printed, not thrown.
		try
		{
			OiscuUniqueVector platforms = OiscuHelper.cloneIntegerUniqueVector( m_vSupportedPlats );
			argElem.setPlatforms(platforms);
		}
		catch(OiscuTextException e)
		{
			OiscuDebug.print(e.getMessage());
		}
		catch(OiscuCannotAddException e)
		{
			OiscuDebug.print(e.getMessage());
		}
	}

    	/**
	*  Fill the data structures corresponding to an argument in the spec file.
	* @param value <CODE>String</CODE>  .
	* @param argElem, OiscsConfigArgElm          
	*/

	private void addPlatformsToArgument(String value, OiscsConfigArgElm argElem) throws OiscuTextException
	{
		// Uses the same tokens as the tool-level Platforms entry, but groups are merged by union
		// and a refused single platform throws S_SPECFILE_DUPLICATE_PLATFORM. Groups found here
		// are appended to m_platformGroups after init has already read the Command section.
		int platID;
		StringTokenizer sToken = new StringTokenizer( value, ",");
		String platStr;
		OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");
		Vector group;


		while(sToken.hasMoreTokens( ) == true)
		{
			platStr = sToken.nextToken( ).trim(  );

			platID = OiscsPlatform.getPlatGroupIDFromCommonName( platStr );
			if( platID != 0 )
			{
				m_platformGroups.addElement( new Integer( platID ) );
				group = OiscsPlatform.getAllPlatsInGroup( platID );
				if( group != null )
				{
					try
					{
						platforms = OiscuHelper.makeUnionOfIntegers( platforms, OiscuHelper.toUniqueVector( group ) );
					}
					catch( OiscuTextException e )
					{
						OiscuDebug.log( e );
					}
					catch( OiscuCannotAddException e )
					{
						OiscuDebug.log( e );
					}
				}
				continue;
			}


			platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);
			if(platID == 0)
				throw new OiscuTextException("S_SPECFILE_UNSUPPORTED_PLATFORM");

			try
			{
				platforms.addElement(new Integer(platID));
			}
			catch(OiscuCannotAddException e)
			{
				throw new OiscuTextException("S_SPECFILE_DUPLICATE_PLATFORM");
			}

		}
		try
		{
			argElem.setPlatforms(platforms);
		}
		catch(OiscuCannotAddException e)
		{
		}
	}


    	/**
	*  Set the type of the argument in the config tool
	* @param value <CODE>String</CODE> .
	* @param argElem, OiscsConfigArgElm          
	*/


	private void setArgumentType(String value, OiscsConfigArgElm argElem) throws OiscuTextException
	{
		// Matched case-insensitively; any other value throws S_SPECFILE_UNSUPPORTED_ARGUMENTTYPE.
		// Both the spec path and the text path pass through here.
		if(value.equalsIgnoreCase("STRING"))
			argElem.setType(OiscsIdentifier.STRING);
		else if(value.equalsIgnoreCase("NUMBER"))
			argElem.setType(OiscsIdentifier.NUMBER);
		else if(value.equalsIgnoreCase("BOOLEAN"))
			argElem.setType(OiscsIdentifier.BOOL);
		else
			throw new OiscuTextException("S_SPECFILE_UNSUPPORTED_ARGUMENTTYPE");
	}

    /**
	* Set up Supported Interactive/Silent install modes from the line in the
	* spec file specifying the same.
	* @param value String  mode as in spec
	* @param argElem OiscsConfigArgElm
	*/
	private void setArgumentInstall(String value, OiscsConfigArgElm argElem)
		throws OiscuTextException
	{
		// Case-sensitive codes: R gives interactive REQUIRED and silent REQUIRED or NOTAPPLICABLE
		// depending on the SILENT section. RS gives OPTIONAL and REQUIRED, OS gives REQUIRED and
		// OPTIONAL, O gives OPTIONAL for both, and NA gives NOTAPPLICABLE for both. Anything else
		// throws.
		if(value.equals("R"))
		{
			argElem.setInteractiveInstall(OiscsConfigArgElm.REQUIRED);
			if (this.m_bSilentModeSupported)
				argElem.setSilentInstall(OiscsConfigArgElm.REQUIRED);
			else
				argElem.setSilentInstall(OiscsConfigArgElm.NOTAPPLICABLE);
		}
		else if(value.equals("RS"))
		{
			argElem.setInteractiveInstall(OiscsConfigArgElm.OPTIONAL);
			argElem.setSilentInstall(OiscsConfigArgElm.REQUIRED);
		}
		else if(value.equals("OS"))
		{
			argElem.setInteractiveInstall(OiscsConfigArgElm.REQUIRED);
			argElem.setSilentInstall(OiscsConfigArgElm.OPTIONAL);
		}
		else if(value.equals("O"))
		{
			argElem.setInteractiveInstall(OiscsConfigArgElm.OPTIONAL);
			argElem.setSilentInstall(OiscsConfigArgElm.OPTIONAL);
		}
		/*Treat the NA value for the install session as NA*/
		else if(value.equals("NA"))
		{
			argElem.setInteractiveInstall(OiscsConfigArgElm.NOTAPPLICABLE);
			argElem.setSilentInstall(OiscsConfigArgElm.NOTAPPLICABLE);
		}
		else
		{
			throw new OiscuTextException("S_SPECFILE_INVALID_INSTALL_DEINSTALL_PARAMETER");
		}
	}

    /**
	* Set up Supported Interactive/Silent deinstall modes from the line in the
	* spec file specifying the same.
	* @param value String  mode as in spec
	* @param argElem OiscsConfigArgElm
	*/
	private void setArgumentDeinstall(String value, OiscsConfigArgElm argElem)
		throws OiscuTextException
	{
		// Same code table as setArgumentInstall, applied to the two deinstall codes; with no
		// SILENT section, R leaves silent deinstall NOTAPPLICABLE.
		if(value.equals("R"))
		{
			argElem.setInteractiveDeinstall(OiscsConfigArgElm.REQUIRED);
			if (this.m_bSilentModeSupported)
				argElem.setSilentDeinstall(OiscsConfigArgElm.REQUIRED);
			else
				argElem.setSilentDeinstall(OiscsConfigArgElm.NOTAPPLICABLE);
		}
		else if(value.equals("RS"))
		{
			argElem.setInteractiveDeinstall(OiscsConfigArgElm.OPTIONAL);
			argElem.setSilentDeinstall(OiscsConfigArgElm.REQUIRED);
		}
		else if(value.equals("OS"))
		{
			argElem.setInteractiveDeinstall(OiscsConfigArgElm.REQUIRED);
			argElem.setSilentDeinstall(OiscsConfigArgElm.OPTIONAL);
		}
		else if(value.equals("O"))
		{
			argElem.setInteractiveDeinstall(OiscsConfigArgElm.OPTIONAL);
			argElem.setSilentDeinstall(OiscsConfigArgElm.OPTIONAL);
		}
		/*Treat the NA value for the deinstall session as NA*/
		else if(value.equals("NA"))
		{
			argElem.setInteractiveDeinstall(OiscsConfigArgElm.NOTAPPLICABLE);
			argElem.setSilentDeinstall(OiscsConfigArgElm.NOTAPPLICABLE);
		}
		else
		{
			throw new OiscuTextException("S_SPECFILE_INVALID_INSTALL_DEINSTALL_PARAMETER");
		}
	}
	
	private void setArgumentClone(String value, OiscsConfigArgElm argElem)
		throws OiscuTextException
	{
		// Only R, O and NA are accepted, case-sensitively; there is no silent split for clone.
		if(value.equals("R"))
			argElem.setClone(OiscsConfigArgElm.REQUIRED);
		else if(value.equals("O"))
			argElem.setClone(OiscsConfigArgElm.OPTIONAL);
		else if(value.equals("NA"))
			argElem.setClone(OiscsConfigArgElm.NOTAPPLICABLE);
		else
		{
			throw new OiscuTextException("S_SPECFILE_INVALID_CLONE_PARAMETER");
		}
	}

	/**
	 * Collects messages into errMsgs and does not throw. The identifier list is taken from the
	 * owning component, replacing whatever the caller passes as vVars. Observers are removed
	 * before the argument checks and added again at the end.
	 */
	public void verify( OiscsInstallComponent comp,
						String sToolExternalName,
						Vector vVars,
						int[] plats,
						Vector errMsgs )
	{
		boolean bFound;
		int nIndex;
		vVars = m_oComponent.getIdentifierManager( ).getAllIdentifiers( ).toVector( );
		// In conditional mode, the variable must be set, must appear among the component's
		// identifiers (matched with indexOf), and must have type code 3. Each failure adds a
		// message with code 0.
		if( getAutoLaunch( ) == CHECK_VARIABLE )
		{			
			if( m_oLaunchVariable == null )
			{
				Object args[] = { sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_NOTSPECIFIED"), args );
				errMsgs.addElement( new OiscuErrorInformation(this, 0, msgFmt) );
				
			}
			else if( vVars.indexOf( m_oLaunchVariable) == -1 )
			{
				Object[] args = { m_oLaunchVariable.getName( ), sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_NOTFOUND"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );				
			}
			else
			{
				nIndex = vVars.indexOf( m_oLaunchVariable );
				OiscsIdentifier oCompVar = (OiscsIdentifier)vVars.elementAt( nIndex );
				if( oCompVar.getType( ) != 3 )
				{
					Object args[] = { m_oLaunchVariable.getName( ), sToolExternalName };
					String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_ILLEGALTYPE"), args );
					errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
				}
			}
		}
		// A Java tool is checked only for a null or empty class name. A native tool runs the
		// platform, location and command checks in one try, so a platform mismatch skips the other
		// two and is added with code 1.
		if( isJavaTooltype( ) )
		{
			if( javaToolClassName == null )
			{
				Object[] args = {  sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_JAVA_CLASSNAME_NOTSPECIFIED"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
				
			}
			else if( javaToolClassName.length() == 0 )
			{
				Object[] args = {  sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_JAVA_CLASSNAME_NOTSPECIFIED"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
			}
		}
		else
		{
			try
			{
				checkPlatforms( );
				checkCommandLocation( errMsgs );
				checkCommandSpecified( plats, errMsgs );
			}
			catch( OiscuTextException e )
			{
				errMsgs.addElement( new OiscuErrorInformation( this, 1, e.getMessage( ) + " :" + getConfigToolName( )));
			}
		}
		// Removal pass before the checks; the closing call to registerObserver with true restores
		// the registrations.
		registerObserver( comp, false );

		// DEINSTALL, SILENT, COMMAND, ADDNODE and CLONE are skipped case-insensitively; LANGUAGE
		// is checked like an ordinary argument.
		for( int i=0; i< m_vConfigArgVect.size( ); i++ )
		{
			OiscsConfigArgElm toolArg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt( i );
			if(toolArg.getInternalName().equalsIgnoreCase(S_DEINSTALL) ||
				toolArg.getInternalName().equalsIgnoreCase(S_SILENT) ||
				toolArg.getInternalName().equalsIgnoreCase("COMMAND") ||
				toolArg.getInternalName().equalsIgnoreCase(S_CLUSTER) ||
				toolArg.getInternalName().equalsIgnoreCase(S_COMPUTEATCLONE))
					continue;
									
			int nInteractiveInstall = toolArg.getInteractiveInstall( );
			int nSilentInstall = toolArg.getSilentInstall( );
			int nInteractiveDeinstall = toolArg.getInteractiveDeinstall( );
			int nSilentDeinstall = toolArg.getSilentDeinstall( );
			Object oInteractiveInstallValue = toolArg.getInteractiveInstallValue( );
			Object oSilentInstallValue = toolArg.getSilentInstallValue( );
			Object oInteractiveDeinstallValue = toolArg.getInteractiveDeinstallValue( );
			Object oSilentDeinstallValue = toolArg.getSilentDeinstallValue( );

			// An argument whose mode code is 1 but whose value is an OiscfObject is reported as an
			// empty required argument for that mode, with code 0.
			if( nInteractiveInstall == 1 &&
				oInteractiveInstallValue instanceof OiscfObject )
			{
				Object[] args = { toolArg.getArgumentName( ),
								OisrbResourceLoader.getString("S_TOOLMODE_INTERACTIVEINSTALL"),
								sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_REQDARGUMENT_EMPTY"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
			}

			if( nSilentInstall == 1 &&
				oSilentInstallValue instanceof OiscfObject )
			{
				Object[] args = { toolArg.getArgumentName( ),
								OisrbResourceLoader.getString("S_TOOLMODE_SILENTINSTALL"),
								sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_REQDARGUMENT_EMPTY"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
			}

			if( nInteractiveDeinstall == 1 &&
				oInteractiveDeinstallValue instanceof OiscfObject )
			{
				Object[] args = { toolArg.getArgumentName( ),
								OisrbResourceLoader.getString("S_TOOLMODE_INTERACTIVEDEINSTALL"),
								sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_REQDARGUMENT_EMPTY"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
			}

			if( nSilentDeinstall == 1 &&
				oSilentDeinstallValue instanceof OiscfObject )
			{
				Object[] args = { toolArg.getArgumentName( ),
								OisrbResourceLoader.getString("S_TOOLMODE_SILENTDEINSTALL"),
								sToolExternalName };
				String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_REQDARGUMENT_EMPTY"), args );
				errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
			}
			
			// The value's kind selects the check: an identifier must exist in the component and
			// match the argument type, an expression is parsed, and a String is wrapped in an
			// expression first. The same three-way check repeats for the other three session
			// values; clone and add-node values are not checked here.
			if( oInteractiveInstallValue instanceof OiscsIdentifier )
			{
					if( (nIndex = vVars.indexOf( oInteractiveInstallValue ) ) == -1 )
					{
						Object[] args = { ((OiscsIdentifier)oInteractiveInstallValue).getName( ),
										toolArg.getArgumentName( ),
										OisrbResourceLoader.getString("S_TOOLMODE_INTERACTIVEINSTALL"),
										sToolExternalName };
						String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_VARIABLE_NOTFOUND"), args );
						errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
					}
					else
					{
						OiscsIdentifier oCompVar = (OiscsIdentifier)vVars.elementAt( nIndex );
						if( (oCompVar.getType( ) != toolArg.getType( )) )
						{
							Object args[] = { ((OiscsIdentifier)oInteractiveInstallValue).getName( ),
											toolArg.getArgumentName( ),
											OisrbResourceLoader.getString("S_TOOLMODE_INTERACTIVEINSTALL"),
											sToolExternalName,
											OiscsVariable.getTypeString( toolArg.getType( ) ) };
							String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_ILLEGALTYPE"), args );
							errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
						}
					}
			}
			else if( oInteractiveInstallValue instanceof OiscuExpression )
			{
				verifyArgumentValue( comp,
								(OiscuExpression)oInteractiveInstallValue,
								INTERACTIVE_INSTALL,
								toolArg,
								errMsgs );
			}
			else if( oInteractiveInstallValue instanceof String )
			{
				OiscuExpression oExp = new OiscuExpression();
				oExp.setValueString( (String) oInteractiveInstallValue );
				verifyArgumentValue( comp,
								oExp,
								INTERACTIVE_INSTALL,
								toolArg,
								errMsgs );
			}

			if( oSilentInstallValue instanceof OiscsIdentifier )
			{
					if( (nIndex = vVars.indexOf( oSilentInstallValue ) ) == -1 )
					{
						Object[] args = { ((OiscsIdentifier)oSilentInstallValue).getName( ),
										toolArg.getArgumentName( ),
										OisrbResourceLoader.getString("S_TOOLMODE_SILENTINSTALL"),
										sToolExternalName };
						String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_VARIABLE_NOTFOUND"), args );
						errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
					}
					else
					{
						OiscsIdentifier oCompVar = (OiscsIdentifier)vVars.elementAt( nIndex );
						if( (oCompVar.getType( ) != toolArg.getType( )) )
						{
							Object args[] = { ((OiscsIdentifier)oSilentInstallValue).getName( ),
											toolArg.getArgumentName( ),
											OisrbResourceLoader.getString("S_TOOLMODE_SILENTINSTALL"),
											sToolExternalName,
											OiscsVariable.getTypeString( toolArg.getType( ) ) };
							String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_ILLEGALTYPE"), args );
							errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
						}
					}
			}
			else if( oSilentInstallValue instanceof OiscuExpression )
			{
				verifyArgumentValue( comp,
								(OiscuExpression)oSilentInstallValue,
								SILENT_INSTALL,
								toolArg,
								errMsgs );
			}
			else if( oSilentInstallValue instanceof String )
			{
				OiscuExpression oExp = new OiscuExpression();
				oExp.setValueString( (String) oSilentInstallValue );
				verifyArgumentValue( comp,
								oExp,
								SILENT_INSTALL,
								toolArg,
								errMsgs );
			}


			if( oInteractiveDeinstallValue instanceof OiscsIdentifier )
			{
				if( (nIndex = vVars.indexOf( oInteractiveDeinstallValue ) ) == -1 )
				{
					Object[] args = { ((OiscsIdentifier)oInteractiveDeinstallValue).getName( ),
									toolArg.getArgumentName( ),
									OisrbResourceLoader.getString("S_TOOLMODE_INTERACTIVEDEINSTALL"),
									sToolExternalName };
					String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_VARIABLE_NOTFOUND"), args );
					errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
				}
				else
				{
					OiscsIdentifier oCompVar = (OiscsIdentifier)vVars.elementAt( nIndex );
					if( (oCompVar.getType( ) != toolArg.getType( )) )
					{
						Object args[] = { ((OiscsIdentifier)oInteractiveDeinstallValue).getName( ),
										toolArg.getArgumentName( ),
										OisrbResourceLoader.getString("S_TOOLMODE_INTERACTIVEDEINSTALL"),
										sToolExternalName,
										OiscsVariable.getTypeString( toolArg.getType( ) ) };
						String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_ILLEGALTYPE"), args );
						errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
					}
				}
			}
			else if( oInteractiveDeinstallValue instanceof OiscuExpression )
			{
				verifyArgumentValue( comp,
								(OiscuExpression)oInteractiveDeinstallValue,
								INTERACTIVE_DEINSTALL,
								toolArg,
								errMsgs );
			}
			else if( oInteractiveDeinstallValue instanceof String )
			{
				OiscuExpression oExp = new OiscuExpression();
				oExp.setValueString( (String) oInteractiveDeinstallValue );
				verifyArgumentValue( comp,
								oExp,
								INTERACTIVE_DEINSTALL,
								toolArg,
								errMsgs );
			}


			if( oSilentDeinstallValue instanceof OiscsIdentifier )
			{
				if( (nIndex = vVars.indexOf( oSilentDeinstallValue ) ) == -1 )
				{
					Object[] args = { ((OiscsIdentifier)oSilentDeinstallValue).getName( ),
									toolArg.getArgumentName( ),
									OisrbResourceLoader.getString("S_TOOLMODE_SILENTDEINSTALL"),
									sToolExternalName };
					String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_VARIABLE_NOTFOUND"), args );
					errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
				}
				else
				{
					OiscsIdentifier oCompVar = (OiscsIdentifier)vVars.elementAt( nIndex );
					if( (oCompVar.getType( ) != toolArg.getType( )) )
					{
						Object args[] = { ((OiscsIdentifier)oSilentDeinstallValue).getName( ),
										toolArg.getArgumentName( ),
										OisrbResourceLoader.getString("S_TOOLMODE_SILENTDEINSTALL"),
										sToolExternalName,
										OiscsVariable.getTypeString( toolArg.getType( ) ) };
						String msgFmt = MessageFormat.format( OisrbResourceLoader.getString("S_VRF_AUTOLAUNCHVAR_ILLEGALTYPE"), args );
						errMsgs.addElement( new OiscuErrorInformation( this, 0, msgFmt ) );
					}
				}
			}
			else if( oSilentDeinstallValue instanceof OiscuExpression )
			{
				verifyArgumentValue( comp,
								(OiscuExpression)oSilentDeinstallValue,
								SILENT_DEINSTALL,
								toolArg,
								errMsgs );
			}
			else if( oSilentDeinstallValue instanceof String )
			{
				OiscuExpression oExp = new OiscuExpression();
				oExp.setValueString( (String) oSilentDeinstallValue );
				verifyArgumentValue( comp,
								oExp,
								SILENT_DEINSTALL,
								toolArg,
								errMsgs );
			}

		}

		/* Silent mode needs an exported string variable holding the response file name. */
		if( isSilentModeSupported( ) )
		{			
			
			
			String sReqVarName;			
							
			Object oVar;

			// The required variable's name is built from the tool name; for a tool named MyTool it
			// is s_MyTool_responseFileName. It must be a plain OiscsVariable, not an
			// OiscsInstallerVariable, with type code 1, and exported.
			sReqVarName	= "s_" + m_sConfigToolName + "_responseFileName";	

			int nSize = vVars.size( );
			bFound = false;
			if ( ( oVar = m_oComponent.getIdentifierManager( ).getVariable( sReqVarName ) ) != null )
			{
				if( oVar instanceof OiscsVariable && !( oVar instanceof OiscsInstallerVariable ) )
				{
					OiscsVariable vVar = (OiscsVariable) oVar;
					if( vVar.getType( ) == 1  )
					{
						if( vVar.isExported( ) )
							bFound = true;
					}
				}
			}			
		
			if( bFound == false )
			{	
				String[] args = { m_sConfigToolName, sReqVarName };
				int errType;
				String msgFmt;
					
				// With a RECORD section the missing-variable message uses code 0 and key
				// S_SILENT_VAR_NOT_FOUND_2; without one it uses code 1 and
				// S_SILENT_VAR_NOT_FOUND_1.
				if(isRecordModeSpecified())
				{
					errType = 0;
					msgFmt = MessageFormat.format( OisrbResourceLoader.getString( "S_SILENT_VAR_NOT_FOUND_2" ), args );
				}
				else
				{
					errType = 1;
					msgFmt = MessageFormat.format( OisrbResourceLoader.getString( "S_SILENT_VAR_NOT_FOUND_1" ), args );
				}
				errMsgs.addElement( new OiscuErrorInformation( this, errType, msgFmt ) );
			}	
		}

		// A tool that runs neither at install nor at deinstall gets a code 1 message.
		if( getInvokeAtInstall()==false && getInvokeAtDeinstall()==false)
		{
			String[] args = { m_sConfigToolName };
			int errType;
			String msgFmt;				
			errType = 1;
			msgFmt = MessageFormat.format( OisrbResourceLoader.getString( "S_CONFIG_NOT_LAUNCHED_AT_INSTALL_AND_DEINSTALL" ), args );
			errMsgs.addElement( new OiscuErrorInformation( this, errType, msgFmt ) );
				

		}
		
		registerObserver( comp, true );
	}

	/**
	 * Checks only platforms present both in the tool and in platsToVerify. Each needs a pair with
	 * a non-blank command; all failing platform names are gathered, each after a space, into one
	 * S_COMMANDS_NOTPRESENT message.
	 */
	private void checkCommandSpecified( int[] platsToVerify, Vector errMsgs )
	{

		Vector vPlats;
		Vector vPlatsToStage = OiscuHelper.intArrtoVector( platsToVerify );
		// Example: supported {453, 912} and platsToVerify {453} leave only 453 to check, so a
		// blank command for 912 is not reported.
		vPlats = OiixVectorOps.intersect( m_vSupportedPlats.toVector( ), vPlatsToStage );		
		
		int nPlatforms = vPlats.size( );
		Integer oPlatform;
		String[] saCommandLocation;
		boolean bError = false;
		StringBuffer sPlatforms = new StringBuffer();

		for( int i=0; i< nPlatforms; i++ )
		{
			oPlatform = (Integer)vPlats.elementAt( i );

			if( m_htPlatformCommand.get( oPlatform ) == null )
			{
				bError = true;
				sPlatforms.append(" " + OiscsPlatform.getPlatformName( oPlatform.intValue( ) ) );
			}
			else
			{
				saCommandLocation = (String[])m_htPlatformCommand.get( oPlatform );

				if( saCommandLocation.length < 2 )
				{
					bError = true;
					sPlatforms.append(" " + OiscsPlatform.getPlatformName( oPlatform.intValue( ) ) );
				}
				else
				{
					if( saCommandLocation[0] == null )
					{
						bError = true;
						sPlatforms.append(" " + OiscsPlatform.getPlatformName( oPlatform.intValue( ) ) );
					}
					else
					{
						if( saCommandLocation[0].trim( ).equals( "" ) )
						{
							bError = true;
							sPlatforms.append(" " + OiscsPlatform.getPlatformName( oPlatform.intValue( ) ) );
						}
					}
				}
			}
		}
		if( bError )
		{
			Object[] args = { sPlatforms.toString( ) };
			String sMsg = MessageFormat.format( OisrbResourceLoader.getString("S_COMMANDS_NOTPRESENT"), args );
			OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg );
			errMsgs.addElement( err );
		}
			
	}

	/**
	 * For each supported platform with a pair, the location is scanned, or the command when the
	 * location is empty. Every identifier name found must match a component identifier
	 * case-insensitively and have type code 1; otherwise an S_CMD_VAR_NOTFOUND or
	 * S_CMD_VAR_NO_STRING_TYPE message is added.
	 */
	private void checkCommandLocation(Vector errMsgs)
	{
		int nPlatforms = m_vSupportedPlats.size( );
		String[] saCommandLocation;
		Integer oPlatform;
		Vector vIdentifiers, sIdentNames;

		for( int i=0; i< nPlatforms; i++ )
		{
			// The identifier list is fetched again on every platform iteration, so it reflects the
			// component's identifiers at that moment.
			vIdentifiers = m_oComponent.getIdentifierManager( ).getAllIdentifiers( ).toVector( );
			
			oPlatform = (Integer)m_vSupportedPlats.elementAt( i );

			if( m_htPlatformCommand.get( oPlatform ) == null )
				continue;

			saCommandLocation = (String[])m_htPlatformCommand.get( oPlatform );
			String sDest = saCommandLocation[1];

			if( sDest.equals( "" ) )
				sDest = saCommandLocation[0];
					
			if( sDest.equals( "" ) )
				continue;
				
			sIdentNames = OiscsConfigToolDetails.getLocationIdentifiers( sDest );
			int iSize = sIdentNames.size();

			for( int j=0; j< iSize; j++ )
			{
				String sIdentName = (String)sIdentNames.elementAt( j );
				OiscsIdentifier ident = null;

				int iIdentSize = vIdentifiers.size();
				for( int nVar=0; nVar<iIdentSize; nVar++ )
				{
					OiscsIdentifier oIdentifier = (OiscsIdentifier)vIdentifiers.elementAt( nVar );
					if( oIdentifier.getName( ).equalsIgnoreCase( sIdentName ) )
					{
						ident = oIdentifier;
						break;
					}
				}
				if( ident == null )
				{
					Object args[] = { sIdentName, OiscsPlatform.getPlatformCommonName( oPlatform ) };
					String sMsg = MessageFormat.format( OisrbResourceLoader.getString("S_CMD_VAR_NOTFOUND"), args );
					OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg );
					errMsgs.addElement( err );
				}
				else
				{
					if( ident.getType( ) != 1 )
					{
						Object args[] = { sIdentName, OiscsPlatform.getPlatformCommonName( oPlatform ) };
						String sMsg = MessageFormat.format( OisrbResourceLoader.getString("S_CMD_VAR_NO_STRING_TYPE"), args );
						OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg );
						errMsgs.addElement( err );
					}
				}
	
			}
		}
	}

    /**
     * Tokenizes and parses one argument value, adding code 0 messages for errors and code 1
     * messages for warnings. The lexical message is picked by mode, and CLONE_VALUE or
     * CLUSTER_VALUE leave it empty. The value is first converted to text against comp, which
     * changes the expression passed in.
     */
    public void verifyArgumentValue( OiscsInstallComponent comp,
                            OiscuExpression value,
                            int type,
                            OiscsConfigArgElm toolArg,
                            Vector errMsgs )
    {
        String lexicalErrorString = new String( );

        if( type == INTERACTIVE_INSTALL )
            lexicalErrorString = OisrbResourceLoader.getString("S_LEXICAL_ERROR_INTERACTIVE_INSTALL");
        else if( type == INTERACTIVE_DEINSTALL )
            lexicalErrorString = OisrbResourceLoader.getString("S_LEXICAL_ERROR_INTERACTIVE_DEINSTALL");
        else if( type == SILENT_INSTALL )
            lexicalErrorString = OisrbResourceLoader.getString("S_LEXICAL_ERROR_SILENT_INSTALL");
        else if( type == SILENT_DEINSTALL )
            lexicalErrorString = OisrbResourceLoader.getString("S_LEXICAL_ERROR_SILENT_DEINSTALL");

		value.convertToText( comp );
        Vector tokens = new Vector( );
		String sMsg;
        try
        {
            OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager( new OiscpCharCollector( ) );
            try
            {
                // If tokenizing fails inside, a message is added and parsing still runs over the
                // empty token vector created above.
                tokens = oLexicalAnalyser.processData(value.getStringValue());
            }
            catch( TokenMgrError e )
            {
                Object args[] = { toolArg.getArgumentName( ) };
                String sMsg1 = MessageFormat.format( lexicalErrorString, args );       
                OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg1 );
                errMsgs.addElement( new OiscuErrorInformation( this, 0,err.getError() ) );
            }

            OiscpALTokenSupplier supplier = new OiscpALTokenSupplier( tokens );
            // The parser is built with the argument's type, so the expression is checked against
            // it. The info table lists the queries that the value uses.
            OiscpALParser parser = new OiscpALParser( comp, null, false, toolArg.getType( ), supplier, null );

			parser.setInfoTable( OiscuHelper.getQueriesUsed( value ) );
            try
            {
                parser.Expressions( false,false, null);
                int nErrors = parser.getErrors( );
                int nWarnings = parser.getWarnings( ); 
                  
                // Each parser message is formatted with the argument name as {0} and prefixed with
                // it. Example: "{0} is invalid" for argument PORT becomes "PORT : PORT is
                // invalid".
                if( nErrors > 0 )
                {
                    Object args[] = { toolArg.getArgumentName( ) };
					Vector errorMsgs = parser.getErrorMessages( );
					String eMsg=new String();
					int eSize = errorMsgs.size();
					for (int iMsg=0; iMsg<eSize;  iMsg++)
					{
						 eMsg = (String) errorMsgs.elementAt(iMsg);
                         sMsg = toolArg.getArgumentName( ) + " : " + MessageFormat.format( eMsg, args );
						 OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg );
                         errMsgs.addElement( new OiscuErrorInformation( this, 0, err.getError() ));
                    }
                }

                if( nWarnings > 0 )
                {
                    Object args[] = { toolArg.getArgumentName( ) };
					Vector errorMsgs = parser.getErrorMessages( );
					String eMsg=new String();
					int eSize = errorMsgs.size();
					for (int iMsg=0; iMsg<eSize;  iMsg++)
					{
						 eMsg = (String) errorMsgs.elementAt(iMsg);
                         sMsg = toolArg.getArgumentName( ) + " : " + MessageFormat.format( eMsg, args );
						 OiscuErrorInformation err = new OiscuErrorInformation( this, 1, sMsg );
                         errMsgs.addElement( new OiscuErrorInformation( this, 1, err.getError() ) );
					}
                }
            }
            catch( oracle.sysman.ois.oisc.oiscp.ParseException e )
            {
                OiscuErrorInformation err = new OiscuErrorInformation( this, 0, e.getMessage()  );
                errMsgs.addElement( new OiscuErrorInformation( this, 0,err.getError() ));
            }
        }
        catch( oracle.sysman.ois.oisc.oiscp.TokenMgrError e )
        {
            Object args[] = { toolArg.getArgumentName( ) };
            sMsg = MessageFormat.format( lexicalErrorString, args );
            OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg );
            errMsgs.addElement( new OiscuErrorInformation( this, 0,err.getError() ));
        }
    }


	/**
	 * Restores nothing after reading; transient fields such as the component and container stay
	 * null until set again.
	 */
	public void initReadObject(Object obj)
	{
	}

	public String toString()
	{
		// Example output: a tool named MyTool with one argument prints MyTool followed by the
		// argument vector's text in brackets.
		return m_sConfigToolName + "[" + m_vConfigArgVect.toVector( ) + "]";
	}

	public Object clone( )
	{
		// Rebuilds the tool through setters. Launch modes are copied before their variables
		// because each variable setter stores only in the conditional mode. No owner is set until
		// setComponent, so the earlier setters record no changes, and the deinstall settings are
		// copied only when deinstall is supported.
		String sToolName = null;
		String sDesc = null;
		if( m_sConfigToolName != null )
			sToolName = new String( m_sConfigToolName );

		if( m_sDescription != null )
			sDesc = new String( m_sDescription );

		OiscsPostInstallTool oPit = new OiscsPostInstallTool( sToolName, sDesc );
		oPit.setInvokeAtInstall(m_bInvokeAtInstall);
		oPit.setAutoLaunch( m_nAutoLaunch );
		oPit.setAutoLaunchVariable( m_oLaunchVariable );
		oPit.setComponent( m_oComponent );
		oPit.setVisible( m_bVisible );
        oPit.setRequired( m_bRequired );
		oPit.m_vSupportedPlats = (OiscuUniqueVector)m_vSupportedPlats.clone( );
		oPit.setJavaTooltype( m_bJavaTooltype );
		// Hashtable.clone is shallow, so both tools hold the same String[2] pairs, and a platform
		// setter on an existing platform changes the pair seen by both.
		oPit.m_htPlatformCommand = (Hashtable)m_htPlatformCommand.clone( );
		oPit.setJavaToolClassName( javaToolClassName );
		oPit.setSilentModeSupported( m_bSilentModeSupported );
		oPit.setCloneModeSupported( m_bCloneModeSupported );
		oPit.setClusterModeSupported( m_bClusterModeSupported );
		oPit.setDeinstallSupported( m_bDeinstallSupported );

		if( m_bDeinstallSupported )
		{
			oPit.setInvokeAtDeinstall(m_bInvokeAtDeinstall);
			oPit.setAutoLaunchForDeinstall( m_nAutoLaunchForDeinstall );
			oPit.setAutoLaunchDeinstallVariable( m_oLaunchDeinstallVariable );
		}

		oPit.setLanguageSupported( m_bLanguageSupported );
		oPit.setCOMMANDEncountered( m_bCOMMANDEncountered );
		oPit.setResourceObject( (m_oLocaleResource == null ? null : (OiscsConfigToolRes)m_oLocaleResource.clone( )) );

		if( m_sSpecFilename != null )
			oPit.m_sSpecFilename = m_sSpecFilename;

		oPit.m_vConfigArgVect = (OiscuUniqueVector)m_vConfigArgVect.clone( );

		return oPit;
	}

    public void propertyChanging( int propname, Object old, Object newValue)
        throws OiscuCantChngPropExcpn
    {
        // Codes 600 and 699 are vetoed with an OiscuCantChngPropExcpn when the old value is a
        // variable or a constant. 601 passes a rename to changingIdenName and 602 a type change to
        // changingIdenType; other codes are ignored.
        switch( propname )
        {
            case 600:
            case 699:
                if( old instanceof OiscsVariable )
                    throw new OiscuCantChngPropExcpn( getConfigToolName( ) + ": " + OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED") );
                else if( old instanceof OiscsConstant )
                    throw new OiscuCantChngPropExcpn( getConfigToolName( ) + ": " + OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED") );
            break;

            case 601:
                changingIdenName( (OiscsIdentifier)old, (String)newValue );
            break;

            case 602:
                changingIdenType( (OiscsIdentifier)old, ((Integer)newValue).intValue() );
            break;

            default:
            break;
        }
    }


    /**
     * Forwards the rename to every argument. For a native tool, each platform whose location names
     * the identifier (matched case-insensitively) gets a new pair of its old command and the new
     * name; commands themselves are not scanned.
     */
    public void changingIdenName( OiscsIdentifier v, String name )
        throws OiscuCantChngPropExcpn
    {
		if(m_vConfigArgVect != null)
		{
			int nConfigArgVect = m_vConfigArgVect.size();
			for(int i = 0; i < nConfigArgVect; i++)
			{
				OiscsConfigArgElm ocae = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
				ocae.changingIdenName(v, name);
			}
		}

		if(!m_bJavaTooltype)
		{
			int nPlatforms = m_vSupportedPlats.size( );
			String sIdentName;
	
			for( int i=0; i< nPlatforms; i++ )
			{
				boolean bError = false;
				Integer oPlatform = (Integer)m_vSupportedPlats.elementAt( i );
	
				if( m_htPlatformCommand.get( oPlatform ) == null )
					continue;
	
				String[] saCommandLocation = (String[])m_htPlatformCommand.get( oPlatform );
				String sDest = saCommandLocation[1];
	
				if( sDest.equals( "" ) )
					continue;
					
				Vector sIdentNames = OiscsConfigToolDetails.getLocationIdentifiers( sDest );
	
				for( int j=0; j< sIdentNames.size( ); j++ )
				{
					sIdentName = (String)sIdentNames.elementAt( j );
					if( v.getName( ).equalsIgnoreCase( sIdentName ) )
					{
						String[] saCmdLoc = { saCommandLocation[0], name };
						m_htPlatformCommand.put( oPlatform, saCmdLoc );
						configToolModified( );
					}
				}
			}
		}		

    }

    /**
     * Returns without error when there is no install launch variable, or when deinstall is
     * supported and no deinstall variable is held. Otherwise it throws for any identifier passed,
     * with an empty message when v is neither variable nor constant.
     */
    private void changingIdenType( OiscsIdentifier v, int type )
      throws OiscuCantChngPropExcpn
    {
   		if( m_oLaunchVariable == null )
            return ;

		if( isDeinstallSupported( ) && m_oLaunchDeinstallVariable == null )
			return;

        String error = "";

        if( v instanceof OiscsVariable )
            error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
        else if( v instanceof OiscsConstant )
            error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");

        throw new OiscuCantChngPropExcpn( error );
    }

	public boolean isExternal( )
	{
		// Always false for this class.
		return false;
	}

    public int[] getObservedList()
    {
        // Returns the shared static array, not a copy.
        return s_aiObserve;
    }


	/**
	 * A repeated add first runs a removal pass. For a text-model component, launch variables and
	 * the translatable name are registered only once its variables are loaded. Arguments always
	 * receive the container and register themselves, then identifiers named in commands follow,
	 * and the flag ends equal to bAdd.
	 */
	public void registerObserver(OiscsInstallComponent oComp, boolean bAdd )
	{
		if( m_bRegistered == true && bAdd == true )
		{
			registerObserver( oComp, false );
		}
		
		// Caches the container, creating it if needed, so every registration in this pass uses the
		// same observer object.
		m_oLWContainer = getLWContainer( );

		boolean bLoadedFromText = false;

        boolean bTextComp = oComp.isTextInstallUnit();
		if( bTextComp && oComp.getComponentChangeManager().isTextObjectLatest( OiscsComponentChangeManager.CONFIG_TOOL ) )
			bLoadedFromText = true;

		if( !bTextComp || (bTextComp && oComp.getIdentifierManager().isCompVariablesLoaded( ) ) )
        {
			if( m_oLaunchVariable != null )              
	        {
				if( bAdd )
					m_oLaunchVariable.addObserver( m_oLWContainer );
				else
					m_oLaunchVariable.removeObserver( m_oLWContainer );
			}
			
			if( isDeinstallSupported( ) )
			{
				if( m_oLaunchDeinstallVariable != null )              
		        {
					if( bAdd )
						m_oLaunchDeinstallVariable.addObserver( m_oLWContainer );
					else
						m_oLaunchDeinstallVariable.removeObserver( m_oLWContainer );
				}
			}

	        if( m_oTranslatableName != null )
	        {
				if( bAdd )
					m_oTranslatableName.addObserver( m_oLWContainer );
		        else
			        m_oTranslatableName.removeObserver( m_oLWContainer );
			}
        }

		if( m_vConfigArgVect != null )
		{
			int nConfigArgVect = m_vConfigArgVect.size();
			for(int i = 0; i < nConfigArgVect; i ++)
			{
				OiscsConfigArgElm oConfigArgElem = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);

				oConfigArgElem.setLWContainer(m_oLWContainer);
				oConfigArgElem.registerObserver(oComp, bAdd);
			}
		}
		

		// A native tool registers identifiers named in each platform's location and command,
		// skipping pairs where both are empty. A Java tool scans its class name instead. Each name
		// matches only the first identifier with that name, compared case-insensitively.
		if(!m_bJavaTooltype)
		{
			int nPlatforms = m_vSupportedPlats.size( );
			String sIdentName;
	
			for( int i=0; i< nPlatforms; i++ )
			{
				boolean bError = false;
				Integer oPlatform = (Integer)m_vSupportedPlats.elementAt( i );
	
				if( m_htPlatformCommand.get( oPlatform ) == null )
					continue;
	
				String[] saCommandLocation = (String[])m_htPlatformCommand.get( oPlatform );
				String sDest = saCommandLocation[1];
				String sCommand = saCommandLocation[0];
	
	
				if( sDest.equals( "" ) && sCommand.equals( "" ) )
					continue;
					
				Vector sIdentNames = OiscsConfigToolDetails.getLocationIdentifiers( sDest );
				sIdentNames.addAll( OiscsConfigToolDetails.getLocationIdentifiers( sCommand ) );
	
				Vector vIdentifiers = m_oComponent.getIdentifierManager( ).getAllIdentifiers( ).toVector( );
				for( int j=0; j< sIdentNames.size( ); j++ )
				{
					sIdentName = (String)sIdentNames.elementAt( j );
					for( int nVar=0; nVar< vIdentifiers.size( ); nVar++ )
					{
						OiscsIdentifier oIdentifier = (OiscsIdentifier)vIdentifiers.elementAt( nVar );
						if( oIdentifier.getName( ).equalsIgnoreCase( sIdentName ) )
						{
							if( bAdd )
								oIdentifier.addObserver( m_oLWContainer );
							else
								oIdentifier.removeObserver( m_oLWContainer );
							break;
						}
					}
				}
			}
		}
		else
		{
			String sCommand = getJavaToolClassName( );
			Vector sIdentNames = OiscsConfigToolDetails.getLocationIdentifiers( sCommand );
			String sIdentName;
	
			Vector vIdentifiers = m_oComponent.getIdentifierManager( ).getAllIdentifiers( ).toVector( );
			if( !sCommand.equals( "" )  )
			{
				for( int j=0; j< sIdentNames.size( ); j++ )
				{
					sIdentName = (String)sIdentNames.elementAt( j );
					for( int nVar=0; nVar< vIdentifiers.size( ); nVar++ )
					{
						OiscsIdentifier oIdentifier = (OiscsIdentifier)vIdentifiers.elementAt( nVar );
						if( oIdentifier.getName( ).equalsIgnoreCase( sIdentName ) )
						{
							if( bAdd )
								oIdentifier.addObserver( m_oLWContainer );
							else
								oIdentifier.removeObserver( m_oLWContainer );
							break;
						}
					}
				}
			}
		}

		m_bRegistered = bAdd;
	}



    /**
     * Creates the container once and caches it. It is named by getInternalName, which replaces the
     * tool name read just before, and uses container type 9.
     */
    public OiscsLWContainer getLWContainer()
    {
        if( m_oLWContainer !=null )
            return m_oLWContainer;

		String sName = getConfigToolName( );
		sName = getInternalName( );

        int iContainerType = 9;
        m_oLWContainer = new OiscsLWContainer( sName, iContainerType, this);
        return m_oLWContainer;
    }

    private transient OiscsLWContainer m_oLWContainer;


    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
    }

	/**
	 * Replaces the cached container; registrations made later use this one, while observers added
	 * earlier stay on the old container.
	 */
	public void setLWContainer(OiscsLWContainer oLWContainer)
	{
		m_oLWContainer = oLWContainer;
	}




	/**
	 * Records a MODIFIED change of kind CONFIG_TOOL. With no owner or change manager it does
	 * nothing, and a failure to record is only logged.
	 */
	public void configToolModified( )
	{
		if( m_oComponent != null )
		{
			OiscsComponentChangeManager oCompChngMgr = m_oComponent.getComponentChangeManager( );

			if( oCompChngMgr != null )
			{
				try
				{
					oCompChngMgr.registerChange( OiscsComponentChangeManager.CONFIG_TOOL, OiscsComponentChangeManager.MODIFIED );
				}
				catch ( OiscuTextException e )
				{
					OiscuDebug.log( e );
				}
			}
		}		
	}

	/**
	 * Works like clone, but for a different owner. Launch variables are remapped by display name
	 * through the table at index 4 of vNameTables and resolved in oComp, and every argument is
	 * copied through its own createCopy. Setters called after setComponent record changes on
	 * oComp.
	 */
	public OiscsICopiable createCopy( OiscsInstallComponent oComp,
									Vector vNameTables,
									Vector vMLs,
									OiscmThreadStatus oThreadStatus )
									throws OiscmAbortException
	{
		String sToolName = null;
		String sDesc = null;
		if( m_sConfigToolName != null )
			sToolName = new String( m_sConfigToolName );

		if( m_sDescription != null )
			sDesc = new String( m_sDescription );

		OiscsPostInstallTool oPitCopy = new OiscsPostInstallTool( sToolName, sDesc );
		oPitCopy.setInvokeAtInstall(m_bInvokeAtInstall);
		oPitCopy.setAutoLaunch( m_nAutoLaunch );
		if( m_oLaunchVariable != null )      
		{
			Hashtable oVarTable = (Hashtable)vNameTables.elementAt( 4 );
			String sNewName = (String) oVarTable.get( m_oLaunchVariable.getDisplayName( ) );
			OiscsVariable oVar = (OiscsVariable)oComp.getIdentifierManager( ).getIdentifier( sNewName );
			oPitCopy.setAutoLaunchVariable( oVar );
		}			
		oPitCopy.setComponent( oComp );
		oPitCopy.setVisible( m_bVisible );
        oPitCopy.setRequired( m_bRequired );
		oPitCopy.m_vSupportedPlats = (OiscuUniqueVector)m_vSupportedPlats.clone( );
		oPitCopy.setJavaTooltype( m_bJavaTooltype );
		oPitCopy.m_htPlatformCommand = (( m_htPlatformCommand != null ) ? (Hashtable)m_htPlatformCommand.clone( ) : null );
		oPitCopy.setJavaToolClassName( javaToolClassName );
		oPitCopy.setSilentModeSupported( m_bSilentModeSupported );
		oPitCopy.setCloneModeSupported( m_bCloneModeSupported );
		oPitCopy.setClusterModeSupported( m_bClusterModeSupported );
		oPitCopy.setDeinstallSupported( m_bDeinstallSupported );

		if( m_bDeinstallSupported )
		{
			oPitCopy.setInvokeAtDeinstall(m_bInvokeAtDeinstall);
			oPitCopy.setAutoLaunchForDeinstall( m_nAutoLaunchForDeinstall );
			if( m_oLaunchDeinstallVariable != null )      
			{
				Hashtable oVarTable = (Hashtable)vNameTables.elementAt( 4 );
				String sNewName = (String) oVarTable.get( m_oLaunchDeinstallVariable.getDisplayName( ) );
				OiscsVariable oVar = (OiscsVariable)oComp.getIdentifierManager( ).getIdentifier( sNewName );
				oPitCopy.setAutoLaunchDeinstallVariable( oVar );
			}			
		}

		oPitCopy.setLanguageSupported( m_bLanguageSupported );
		oPitCopy.setCOMMANDEncountered( m_bCOMMANDEncountered );
		oPitCopy.setResourceObject( (m_oLocaleResource == null ? null : (OiscsConfigToolRes)m_oLocaleResource.clone( )) );
		oPitCopy.m_sSpecFilename = m_sSpecFilename;
		OiscuUniqueVector vConfigArgVect = null;

		if(m_vConfigArgVect != null)
		{
			int nConfigArgVect = m_vConfigArgVect.size();
			// Starts with capacity for every source argument and a growth step of 5; an argument
			// copy the vector refuses is printed and left out.
			vConfigArgVect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm", nConfigArgVect, 5);

			for(int i = 0; i < nConfigArgVect; i++)
			{
				OiscsConfigArgElm ocae = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
				OiscsConfigArgElm ocaeCopy = (OiscsConfigArgElm)ocae.createCopy(oComp,vNameTables,vMLs,oThreadStatus);

				try
				{
					vConfigArgVect.addElement(ocaeCopy);
				}
				catch(OiscuCannotAddException e)
				{
					OiscuDebug.print(e.getMessage());
				}
			}
		}
		oPitCopy.m_vConfigArgVect = vConfigArgVect;

		return oPitCopy;
	}


    	/**
	* Update the argument data-members from the data read in the text file.
	* @param sToolInternalName internal name of this tool
	* @param vTextArgs this tool's argument names from the text file
	* @param oAllSections hashtable of the sections read from the text file
	*/
    public void updateArgumentsFromText( String sToolInternalName, Vector vTextArgs, Hashtable oAllSections )
									throws OiscuTextException, OiscuCannotAddException
    {
		// First drops arguments whose internal names are absent from vTextArgs, stepping the index
		// back after each removal. Then it updates each listed argument by kind, or adds it when
		// new. Example: current A, B, SILENT and text B, C leave B updated and C added.
		int nTextArgs = vTextArgs.size();

		if(m_vConfigArgVect != null)
		{
			int nArgs = m_vConfigArgVect.size();
			for(int i=0; i<nArgs; i++)
			{
				OiscsConfigArgElm oArg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
				String sArgIntName = oArg.getInternalName();
				if(!vTextArgs.contains(sArgIntName))
				{
					m_vConfigArgVect.removeElementAt(i);
					i--; nArgs--;
				}
			}
		}

		for(int i=0; i<nTextArgs; i++)
		{
			String sArgInternalName = (String)vTextArgs.elementAt(i);
			OiscsConfigArgElm oOldArg = getArgWithInternalName(sArgInternalName);
			if(oOldArg == null)
			{
				addArgumentFromText(sToolInternalName, sArgInternalName, oAllSections);
			}
			else
			{
				oOldArg.setVersion17(true);
				// Sections are keyed by tool and argument internal names joined by a dot, for
				// example tool1.PORT. An existing COMMAND argument is left untouched.
				Hashtable oArgTable = (Hashtable)(oAllSections.get(sToolInternalName + "." + sArgInternalName));

				if(sArgInternalName.equalsIgnoreCase(S_SILENT ) || sArgInternalName.equalsIgnoreCase(S_DEINSTALL))
				{
					updateSpecialArgumentFromText(oOldArg, oArgTable);
				}
				else if(sArgInternalName.equalsIgnoreCase(S_COMPUTEATCLONE ))
				{
					updateCloneArgumentFromText(oOldArg, oArgTable);
				}
				else if(sArgInternalName.equalsIgnoreCase(S_CLUSTER ))
				{
					updateClusterArgumentFromText(oOldArg, oArgTable);
				}
				else if(!sArgInternalName.equalsIgnoreCase("COMMAND"))
					updateArgumentFromText(oOldArg, oArgTable);
			}
		}
    }

	/**
	 * Creates and adds an argument read from the text file.
	 * <p/>
	 * @param sToolInternalName: internal name of the tool
	 * @param sArgInternalName: internal name of the argument
	 * @param oAllSections: hashtable of sections, keyed by tool and argument name
	 * @throws OiscuTextException
	 *
	 */
    private void addArgumentFromText(String sToolInternalName, String sArgInternalName, Hashtable oAllSections)
									throws OiscuTextException, OiscuCannotAddException
    {
		// Nothing is added when the section table is missing. A Name entry makes an ordinary
		// argument whatever its internal name; otherwise only the special names build an element,
		// and COMMAND also sets its flag.
		Hashtable oArgTable = (Hashtable)(oAllSections.get(sToolInternalName + "." + sArgInternalName));
		if(oArgTable != null)
		{
			OiscxTextINIValue oVal = (OiscxTextINIValue)oArgTable.get("Name");
			if(oVal != null)
			{
				String sVal = (String)oVal.getValue();
				OiscsConfigArgElm oArg = new OiscsConfigArgElm(sArgInternalName);
				updateArgumentFromText(oArg, oArgTable);
				this.addArgument(oArg);
			}
			else	// could not find name field, check for string SILENT
				if(sArgInternalName.equalsIgnoreCase(S_SILENT ))
				{
					OiscsConfigArgElm oArg = new OiscsConfigArgElm(sArgInternalName);
					updateSpecialArgumentFromText(oArg, oArgTable);
					this.addArgument(oArg);
				}
				else	// not Silent check for DEINSTALL
					if(sArgInternalName.equalsIgnoreCase(S_DEINSTALL))
					{
						OiscsConfigArgElm oArg = new OiscsConfigArgElm(sArgInternalName);
						updateSpecialArgumentFromText(oArg, oArgTable);
						this.addArgument(oArg);
					}
					else if(sArgInternalName.equalsIgnoreCase(S_COMPUTEATCLONE))
					{
						OiscsConfigArgElm oArg = new OiscsConfigArgElm(sArgInternalName);
						updateCloneArgumentFromText(oArg, oArgTable);
						this.addArgument(oArg);
					}
					else if(sArgInternalName.equalsIgnoreCase(S_CLUSTER))
					{
						OiscsConfigArgElm oArg = new OiscsConfigArgElm(sArgInternalName);
						updateClusterArgumentFromText(oArg, oArgTable);
						this.addArgument(oArg);
					}
					else if(sArgInternalName.equalsIgnoreCase("COMMAND"))
					{
						OiscsConfigArgElm oArg = new OiscsConfigArgElm(sArgInternalName);
						this.addArgument(oArg);
						setCOMMANDEncountered(true);
					}

		}
    }
    	/**
	* Retrieve the argument with the internal name stored.
	* @param sArg internal name of the arg
	* @return OiscsConfigArgElm argument reference
	*/

	public OiscsConfigArgElm getArgWithInternalName(String sArg)
	{
		// Exact, case-sensitive match on the internal name; the first match is returned, and null
		// when none is found.
		if(m_vConfigArgVect != null)
		{
			int nArgs = m_vConfigArgVect.size();
			for(int i=0; i<nArgs; i++)
			{
				OiscsConfigArgElm oArg = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(i);
				String sArgIntName = oArg.getInternalName();
				if(sArg.equals(sArgIntName))
					return oArg;
			}
		}
		else
			return null;

		return null;
	}

	/**
	* Update the platforms on which this tool is supposed to execute from the
	* supplied Vector.
	* @param vPlats <CODE>Vector</CODE> of Integers representing the platform.
	*/
    public void updateSupportedPlats(Vector vPlats)
    {
        // A null list changes nothing. Platforms missing from vPlats are removed first, then all
        // of vPlats is added, with refused adds only printed. A change is recorded when either
        // phase changes the size. Example: [1, 2, 3] with vPlats [2, 4] first shrinks to [2], then
        // grows to [2, 4].
        if(vPlats != null)
        {
            if(m_vSupportedPlats == null)
            {
                try
                {
                    this.addSupportedPlats(vPlats);
                }
                catch(OiscuCannotAddException e)
                {
                    OiscuDebug.print(e.getMessage());
                }
            }
            else
            {
				int nCurPlats = m_vSupportedPlats.size();
				int nPlatsBefore = nCurPlats;
				boolean bModified = false;
                for(int i = 0; i < nCurPlats; i++)
                {
                    Integer oPlat = (Integer)m_vSupportedPlats.elementAt(i);
                    if(!vPlats.contains(oPlat))
					{
                        m_vSupportedPlats.removeElementAt(i);
						i--; nCurPlats--;
					}
                }
				int nPlatsNow = m_vSupportedPlats.size();
				if(nPlatsBefore != nPlatsNow)
					bModified = true;
				nPlatsBefore = nPlatsNow;
				int nPlats = vPlats.size();
				for(int i=0; i<nPlats; i++)
				{
					Integer oPlat = (Integer)vPlats.elementAt(i);
					try
					{
						m_vSupportedPlats.addElement(oPlat);
					}
					catch(OiscuCannotAddException e)
					{
						OiscuDebug.print(e.getMessage());
					}
				}
				nPlatsNow = m_vSupportedPlats.size();
				if(nPlatsBefore != nPlatsNow)
					bModified = true;
				if(bModified)
					configToolModified();
            }
        }
    }


	/**
	* Update the SILENT or DEINSTALL argument
	* from the data stored in HashTable.
	* @param oArg OiscsConfigArgElm tool argument reference
	* @param oArgTable Hashtable HashTable containing the data
	*/
	public void updateSpecialArgumentFromText(OiscsConfigArgElm oArg, Hashtable oArgTable) throws OiscuTextException
	{
		// Text-model counterpart of fillArgumentsForSilentAndDeinstall, with every entry optional.
		// Switch and platforms are copied when present, the same requirement codes are set, and
		// the deinstall launch entries are read only when InvokeAtDeinstall is present.
		OiscxTextINIValue oVal;
		
		oVal = (OiscxTextINIValue)oArgTable.get("Switch");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			oArg.setSwitch(sVal);
		}
		Vector vPlats;

	    vPlats = OiscsConfigToolDetails.getPlatsFromText(oArgTable);
		if(vPlats != null)
		{
			try
			{
				oArg.setPlatforms(vPlats);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Error adding platforms to configtool argumrnt");
			}
		}	
	
		oArg.setSilentDeinstall(OiscsConfigArgElm.REQUIRED);

		if (oArg.getInternalName().equalsIgnoreCase(S_SILENT))
			oArg.setSilentInstall(OiscsConfigArgElm.REQUIRED);
		else
			oArg.setInteractiveDeinstall(OiscsConfigArgElm.REQUIRED);
		
				
		oVal = (OiscxTextINIValue)oArgTable.get("InvokeAtDeinstall");
		if (oVal != null)
			{
			// Boolean.valueOf gives true only for "true" in any case; for example "yes" gives
			// false.
			setInvokeAtDeinstall(Boolean.valueOf((String)oVal.getValue()).booleanValue());
			oVal = (OiscxTextINIValue)oArgTable.get("Launch");
			boolean bConditionalLaunch = false;
			if(oVal != null)
			{
				String sVal = (String)oVal.getValue();			
				if (sVal != null)
				{
					if (sVal.equalsIgnoreCase("conditional") )
					{
						// The mode is set before the lookup so setAutoLaunchDeinstallVariable
						// accepts the variable. Only a variable of type code 3 is kept; anything
						// else is logged with the entry's line number and the tool's name.
						setAutoLaunchForDeinstall(CHECK_VARIABLE_FOR_DEINSTALL);
						oVal = (OiscxTextINIValue)oArgTable.get("LaunchCondition");
						if(oVal != null)
						{
							 //
							 // Set the variable for the launch -
							 // also ensure that it is boolean type.
							 //
							sVal = (String)oVal.getValue();
							boolean bValidVariable = false;

							OiscsIdentifier oIdentifier = m_oComponent.getIdentifierManager().getIdentifier(sVal);
							if (oIdentifier != null && oIdentifier instanceof OiscsVariable)
							{
								OiscsVariable oVar = (OiscsVariable)oIdentifier;
								int iVarType = oVar.getType();
								if (iVarType == 3)
								{
									setAutoLaunchDeinstallVariable(oVar);
									bValidVariable = true;
								}
							}

							if (!bValidVariable)
							{

								String sName = "";
								OiscxTextINIValue oNameVal = (OiscxTextINIValue)oArgTable.get("Name");
								if(oNameVal != null)
								{
									sName = (String)oNameVal.getValue();
								}
								if (this.m_oTranslatableName != null)
								{
									sName = m_oTranslatableName.getValue();
								}
										

								Object[] asElems = new Object[3];
								asElems[0] = String.valueOf(oVal.getLineNumber());
								asElems[1] = oVal.getValue();
								asElems[2] = sName;
	
								OiscxTextManager.logErr("S_TEXT_CONFIGTOOL_LAUNCH_VARIABLE_INVALID", asElems, 0, true);
								asElems = null;
							}
						}
					}
					else if (sVal.equalsIgnoreCase( "install" ))
					{
						// Accepted only in this text path; install maps to INSTALL_LAUNCH and auto
						// to ALWAYS_DEINSTALL_AUTOLAUNCH, while other values leave the mode as it
						// was.
						setAutoLaunchForDeinstall(INSTALL_LAUNCH);
					}
					else if (sVal.equalsIgnoreCase( "auto" ))
					{
						setAutoLaunchForDeinstall(ALWAYS_DEINSTALL_AUTOLAUNCH);
					}
				}
			}
		}
	
	}

    public void updateCloneArgumentFromText( OiscsConfigArgElm oArg, Hashtable oArgTable )
    								throws OiscuTextException
	{
		// Copies Switch and platforms when present, then marks the element clone-required,
		// matching what fillArgumentsForClone does for a spec.
		OiscxTextINIValue oVal;
		
		oVal = (OiscxTextINIValue)oArgTable.get("Switch");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			oArg.setSwitch(sVal);
		}
		Vector vPlats;

        vPlats = OiscsConfigToolDetails.getPlatsFromText(oArgTable);
		if(vPlats != null)
		{
			try
			{
				oArg.setPlatforms(vPlats);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Error adding platforms to configtool argumrnt");
			}
		}

		oArg.setClone(OiscsConfigArgElm.REQUIRED);
  }    
  
    public void updateClusterArgumentFromText( OiscsConfigArgElm oArg, Hashtable oArgTable )
    								throws OiscuTextException
	{
		// Copies Switch and platforms when present, then marks the element required for add-node,
		// matching fillArgumentsForCluster.
		OiscxTextINIValue oVal;
		
		oVal = (OiscxTextINIValue)oArgTable.get("Switch");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			oArg.setSwitch(sVal);
		}
		Vector vPlats;

        vPlats = OiscsConfigToolDetails.getPlatsFromText(oArgTable);
		if(vPlats != null)
		{
			try
			{
				oArg.setPlatforms(vPlats);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Error adding platforms to configtool argumrnt");
			}
		}

		oArg.setCluster(OiscsConfigArgElm.REQUIRED);
  } 

	/**
	* Update the argument with pre-existing tool arguments
	* from the data stored in HashTable.
	* @param oArg OiscsConfigArgElm tool argument reference
	* @param oArgTable Hashtable HashTable containing the data
	*/
    public void updateArgumentFromText(OiscsConfigArgElm oArg, Hashtable oArgTable) throws OiscuTextException
    {
		// Each entry is optional. Type is set before the values because convertToExpression reads
		// it. The sessions are set before setArgumentValue because a value is read only for modes
		// with a nonzero code.
		OiscxTextINIValue oVal;
		
		oVal = (OiscxTextINIValue)oArgTable.get("Name");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			sVal = OiscuHelper.stripQuotes(sVal);
			oArg.setArgumentName(sVal);
		}
		
		oVal = (OiscxTextINIValue)oArgTable.get("Description");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			sVal = OiscuHelper.stripQuotes(sVal);
			oArg.setArgumentDescription(sVal);
		}
		
		oVal = (OiscxTextINIValue)oArgTable.get("Type");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			setArgumentType(sVal, oArg);
		}
		
		oVal = (OiscxTextINIValue)oArgTable.get("Switch");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			oArg.setSwitch(sVal);
		}
		
		Vector vPlats;
        vPlats = OiscsConfigToolDetails.getPlatsFromText(oArgTable);
		if(vPlats != null)
		{
			try
			{
				oArg.setPlatforms(vPlats);
			}
			catch(OiscuCannotAddException e)
			{
				OiscuDebug.print("Error adding platforms to configtool argumrnt");
			}
		}
		
		oVal = (OiscxTextINIValue)oArgTable.get("Install_Session");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			setArgumentInstall(sVal, oArg);
		}
		else
		{
			// A missing session entry counts as NA, so the argument gets no value read for that
			// mode.
			setArgumentInstall("NA", oArg);
		}
		
		oVal = (OiscxTextINIValue)oArgTable.get("Deinstall_Session");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			setArgumentDeinstall(sVal, oArg);
		}
		else
		{
			setArgumentDeinstall("NA", oArg);
		}
		
		oVal = (OiscxTextINIValue)oArgTable.get("Clone_Session");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			setArgumentClone(sVal, oArg);
		}
		else
		{
			setArgumentClone("NA", oArg);
		}
				
		oVal = (OiscxTextINIValue)oArgTable.get("AddNode_Session");
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			setArgumentCluster(sVal, oArg);
		}
		else
		{
			setArgumentCluster("NA", oArg);
		}  

        setArgumentValue( oArgTable, oArg );
       
    }

	private void setArgumentValue( Hashtable oArgTable, OiscsConfigArgElm oArg )
	{
		int iSupportedType;
		Object oVal;

		// For each of the six modes, the mode code gates the lookup, and a null result leaves the
		// argument's existing value unchanged.
		iSupportedType = oArg.getInteractiveInstall( );
		oVal = getValueFromText( "Interactive_Install_value",
								  oArg,
								  iSupportedType,
								  oArgTable );
		if( oVal != null )
			oArg.setInteractiveInstallValue( oVal );

		iSupportedType = oArg.getInteractiveDeinstall( );
		oVal = getValueFromText( "Interactive_Deinstall_value",
								  oArg,
								  iSupportedType,
								  oArgTable );
		if( oVal != null )
			oArg.setInteractiveDeinstallValue( oVal );

		iSupportedType = oArg.getSilentInstall( );
		oVal = getValueFromText( "Silent_Install_value",
								  oArg,
								  iSupportedType,
								  oArgTable );
		if( oVal != null )
			oArg.setSilentInstallValue( oVal );

		iSupportedType = oArg.getSilentDeinstall( );
		oVal = getValueFromText( "Silent_Deinstall_value",
								  oArg,
								  iSupportedType,
								  oArgTable );
		if( oVal != null )
			oArg.setSilentDeinstallValue( oVal );
		
		iSupportedType = oArg.getClone( );
		oVal = getValueFromText( "Clone_value",
								  oArg,
								  iSupportedType,
								  oArgTable );
		if( oVal != null )
			oArg.setCloneValue( oVal );
			
		iSupportedType = oArg.getCluster( );
		oVal = getValueFromText( "AddNode_value",
								  oArg,
								  iSupportedType,
								  oArgTable );
		if( oVal != null )
			oArg.setClusterValue( oVal );

	}

	private Object getValueFromText( String sValueKey,
									 OiscsConfigArgElm oArg,
									 int iSupportedType,
									 Hashtable oArgTable )
	{
		OiscxTextINIValue oVal;

		// Code 0 skips the lookup. A missing key with code 1 logs
		// S_TEXT_MISSING_MANDATORY_FIELD_IN_CONFIG with the key, argument and tool names, then
		// returns null. A present value is converted, and its value string is reset from the
		// expression flow.
		if( iSupportedType != 0 )
		{
			oVal = (OiscxTextINIValue)oArgTable.get(sValueKey);
			if(oVal == null)
			{
				if( iSupportedType == 1 )
				{
					String[] mesg = new String[]{
						sValueKey,
						oArg.getInternalName(),
						m_sConfigToolName
						};
					OiscxTextManager.logErr("S_TEXT_MISSING_MANDATORY_FIELD_IN_CONFIG", mesg, 0, true);
					mesg = null;
				}
				return null;
			}
			
			String sVal = (String)oVal.getValue();
			int iArgType = oArg.getType( );

			OiscuExpression oExp = convertToExpression( sVal, iArgType );
			oExp.setValueString ( oExp.convertFlowToText( null ) );
			return oExp;
		}
		else
			return null;
	}

	/**
	 * Strips quotes, then tries the text as an identifier name first; a match becomes an
	 * expression holding that identifier. Otherwise it uses the type code: 1 builds a converted
	 * string flow, 2 parses an Integer and 3 a Boolean. Any exception falls back to a string
	 * constant, and other codes return an empty expression.
	 */
	private OiscuExpression convertToExpression(String sVal, int iType)
	{
		OiscuExpression oExp = null;
		OiscfLocal oLoc = new OiscfLocal();
		if (sVal == null) return null;
		sVal = OiscuHelper.stripQuotes(sVal);
		oExp = new OiscuExpression();
		OiscsIdentifier oIdentifier = null;
		
		try
		{
			oIdentifier = m_oComponent.getIdentifierManager().getIdentifier(sVal);
		}
		catch( Exception e )
		{
			OiscuDebug.print( "Null pointer exception in OiscsPostInstallTool.java Fn : convertToExpression" );			
		}
		if (oIdentifier != null)
		{
			oExp.addItem(oIdentifier);
			oExp.setType(iType);
		}
		else
		{
			try
			{
				switch(iType)
				{
					case 1:
						sVal = OiscuHelper.stripQuotes(sVal);
						oExp.setValueString(OiscsConverter.getConvertedStringValue(sVal.substring(0, sVal.length())));
						oExp.createExpressionFlow(m_oComponent);
						OiscsConverter.addStringToExpression(m_oComponent,oExp, sVal);
						break;
					case 2:
 						// Example: "8080" becomes a number constant 8080, while "80a" throws
 						// NumberFormatException and ends as the string constant "80a".
 						oLoc.setValue(Integer.valueOf(sVal));
						oLoc.setType(OiscsIdentifier.NUMBER,OiscfLocal.CONSTANT);
						oExp.addItem(oLoc);
						oExp.setType(oLoc.getType());
						break;
					case 3:
						// Boolean.valueOf does not throw on text, so for example "abc" becomes the
						// constant false rather than falling back to a string.
						oLoc.setValue(Boolean.valueOf(sVal));
						oLoc.setType(OiscsIdentifier.BOOL,OiscfLocal.CONSTANT);
						oExp.addItem(oLoc);
						oExp.setType(oLoc.getType());
						break;
					default:
						break;
				}
			}
			catch(java.lang.Exception e)
			{
				OiscuDebug.print(e.getMessage());
				oLoc.setValue(sVal);
				oLoc.setType(OiscsIdentifier.STRING,OiscfLocal.CONSTANT);
				oExp.addItem(oLoc);
				oExp.setType(oLoc.getType());
			}
		}

		return oExp;
	}

    public void setLaunch( Hashtable oToolSection)
	{
		OiscxTextINIValue oVal;	
		oVal = (OiscxTextINIValue)oToolSection.get("Launch");
		boolean bConditionalLaunch = false;
		if(oVal != null)
		{
			String sVal = (String)oVal.getValue();
			if (sVal != null)
			{				
				if (sVal.equalsIgnoreCase("conditional") )
				{
					// The mode is set before the variable because setAutoLaunchVariable stores a
					// variable only in CHECK_VARIABLE mode.
					setAutoLaunch(CHECK_VARIABLE);
					oVal = (OiscxTextINIValue)oToolSection.get("LaunchCondition");
					if(oVal != null)
					{
                         /*
                         * Set the variable for the launch -
                         * also ensure that it is boolean type.
                         */
						sVal = (String)oVal.getValue();
						boolean bValidVariable = false;

						// Resolving needs the owning component; without one the variable stays
						// unresolved. A condition that is not a variable of type
						// 3, the BOOLEAN code, is logged with its line number. The mode then stays
						// CHECK_VARIABLE with no variable, which verify() reports.
						OiscsIdentifier oIdentifier = (m_oComponent == null) ? null : m_oComponent.getIdentifierManager().getIdentifier(sVal);
						if (oIdentifier != null && oIdentifier instanceof OiscsVariable)
						{
							OiscsVariable oVar = (OiscsVariable)oIdentifier;
							int iVarType = oVar.getType();
							if (iVarType == 3)
							{
								setAutoLaunchVariable(oVar);
								bValidVariable = true;
							}
						}

						if (!bValidVariable)
						{

							String sName = "";
							OiscxTextINIValue oNameVal = (OiscxTextINIValue)oToolSection.get("Name");
							if(oNameVal != null)
							{
								sName = (String)oNameVal.getValue();
							}
							if (this.m_oTranslatableName != null)
							{
								sName = m_oTranslatableName.getValue();
							}
									

							Object[] asElems = new Object[3];
							asElems[0] = String.valueOf(oVal.getLineNumber());
							asElems[1] = oVal.getValue();
							asElems[2] = sName;

							OiscxTextManager.logErr("S_TEXT_CONFIGTOOL_LAUNCH_VARIABLE_INVALID", asElems, 0, true);
							asElems = null;
						}
					}
				}
				else if (sVal.equalsIgnoreCase("askUser") || sVal.equalsIgnoreCase("onExit") )
				{
					setAutoLaunch(NEVER_AUTOLAUNCH);
				}
				else if (sVal.equalsIgnoreCase("auto"))
				{
					setAutoLaunch(ALWAYS_AUTOLAUNCH);
				}
			}
		}
		
		// AddToPallete equal to "true" in any case shows the tool, any other value hides it, and
		// an absent entry keeps the current visibility.
		oVal = (OiscxTextINIValue)oToolSection.get("AddToPallete");
		if (oVal != null)
		{				

			String sVal = (String)oVal.getValue();
			if (sVal.equalsIgnoreCase("true"))
			{
				setVisible( true );
			}
			else
			{
				setVisible( false );
			}
		}
	}

	/**
		* generate the arguments.
		*/
	public void generateArguments(PrintWriter pw, String sInternalNameOfArg, String sInternalNameOfTool, boolean bSpecGeneration)
	{
		// The spec-generation flag holds only for this one call and is cleared afterwards, so
		// later calls write text-model headers again.
		m_bSpecGeneration = bSpecGeneration;
		generateArguments(pw, sInternalNameOfArg, sInternalNameOfTool);
		m_bSpecGeneration = false;
	}

	private transient boolean m_bSpecGeneration = false;
	private String m_sRecordSwitch = null;
	private boolean m_bRecordModeSpecified;

	/**
	 * This methods generates the record mode switch
	 * @param pw <CODE>PrintWriter</CODE>.
	 * @param sToolInternalName <CODE>String</CODE> 
	 */
	public void generateRecordSection( PrintWriter pw, String sToolInternalName )
	{
		// Writes nothing unless record mode is marked and a switch is held. Otherwise it prints a
		// blank line, a header such as [tool1.RECORD], the Switch line and another blank line.
		if(isRecordModeSpecified()&&getRecordModeSwitch()!=null)
		{
			pw.println( );
			String contents = "[" + sToolInternalName + "." + "RECORD" + "]";
			pw.println( contents );
			contents = "Switch=" + getRecordModeSwitch( );
			pw.println( contents );
			pw.println( );
		}
	}

    	/**
	* generate the arguments.
	*/
	public void generateArguments( PrintWriter pw, String sInternalNameOfArg, String sInternalNameOfTool )
	{

		String sConfigToolArg;

		// COMMAND and LANGUAGE produce no section. The header is [tool.arg] for the text model and
		// [arg] for spec generation.
		if (sInternalNameOfArg.equalsIgnoreCase( "COMMAND" ) || sInternalNameOfArg.equalsIgnoreCase( "LANGUAGE"))
			return;

		sConfigToolArg = "[" + sInternalNameOfTool + "." + sInternalNameOfArg + "]";
		if( m_bSpecGeneration )
			sConfigToolArg = "[" + sInternalNameOfArg + "]";

		pw.println(  sConfigToolArg );

		// A probe element built from the internal name is used with indexOf to find the stored
		// one. When none is found, only the header line is written.
		OiscsConfigArgElm argElm = new OiscsConfigArgElm(sInternalNameOfArg);

		int nIndex = m_vConfigArgVect.indexOf(argElm);
		if (nIndex != -1)
		{
			argElm = (OiscsConfigArgElm)m_vConfigArgVect.elementAt(nIndex);


			boolean bDeInstOrSilent = false, bClone = false, bCluster = false;
			// Special sections write only the Switch line, using a quoted empty string when no
			// switch is set, followed by the Platforms line; DEINSTALL also gets its launch lines.
			if(sInternalNameOfArg.equalsIgnoreCase( S_DEINSTALL ) || sInternalNameOfArg.equalsIgnoreCase( S_SILENT ))
			{
				bDeInstOrSilent = true;
				String sSwitch = argElm.getSwitch();
				if(sSwitch != null && !sSwitch.equals(""))
					sConfigToolArg = "Switch=" +  sSwitch;
				else
					sConfigToolArg = "Switch=" + OiscuHelper.padWithQuotes("");			
				pw.println(sConfigToolArg);
			}
			else if(sInternalNameOfArg.equalsIgnoreCase( S_COMPUTEATCLONE ))
			{
				bClone = true;
				String sSwitch = argElm.getSwitch();
				if(sSwitch != null && !sSwitch.equals(""))
					sConfigToolArg = "Switch=" + sSwitch;
				else
					sConfigToolArg = "Switch=" + OiscuHelper.padWithQuotes(""); 
				pw.println( sConfigToolArg );
			}	
		
			else if(sInternalNameOfArg.equalsIgnoreCase( S_CLUSTER ))
			{
				bCluster = true;
				String sSwitch = argElm.getSwitch();
				if(sSwitch != null && !sSwitch.equals(""))
					sConfigToolArg = "Switch=" +  sSwitch;
				else
					sConfigToolArg = "Switch=" + OiscuHelper.padWithQuotes("");
				pw.println( sConfigToolArg );
			}			
			else
			{	
				/**** The name parameter of the argument *******/
				sConfigToolArg = "Name=" + OiscuHelper.getTextString(argElm.getArgumentName());
				pw.println( sConfigToolArg );

				/**** The description parameter *****/
				String sRaw = argElm.getArgumentDescription();
				sRaw = OiscuHelper.replaceLineSeparator( OiscuHelper.getTextString( sRaw ) ); 				
				sConfigToolArg = "Description=" +
								OiscuHelper.padWithQuotesIfNewLineFound( sRaw );
				pw.println( sConfigToolArg );

				/******** The type of value *******/
				sConfigToolArg = "Type=";
				String szArgType = new String("STRING");
				if (argElm.getType() == OiscsIdentifier.STRING)
					szArgType = new String("STRING");
				else if (argElm.getType() == OiscsIdentifier.NUMBER)
					szArgType = new String("NUMBER");
				else if (argElm.getType() == OiscsIdentifier.BOOL)
					szArgType = new String("BOOLEAN");

				sConfigToolArg += szArgType;
				pw.println( sConfigToolArg );

				/********* The switch to use while running from commandline *****/
				String sSwitch = argElm.getSwitch();
				if(!sSwitch.equals(""))
				{
					sConfigToolArg = "Switch=" +  sSwitch;
					pw.println( sConfigToolArg );
				}
				else if( m_bSpecGeneration )
				{
					sConfigToolArg = "Switch=";
					pw.println( sConfigToolArg );
				}

				
			}


			if( sInternalNameOfArg.equalsIgnoreCase( S_DEINSTALL ) )
			{
				String sConfigTool = "";
				sConfigTool = "InvokeAtDeinstall=";
				boolean bInvokeAtDeinstall = getInvokeAtDeinstall();
				if (bInvokeAtDeinstall)
					sConfigTool += "true";
				else
					sConfigTool += "false";			
				pw.println( sConfigTool );
				
				// Launch lines appear only when the tool runs at deinstall. LaunchCondition is
				// written only for a held variable with a name and type code 3, so a conditional
				// launch without one is written without its condition.
				if(bInvokeAtDeinstall)
				{
					sConfigTool = "Launch=";

					int iAutoLaunch = getAutoLaunchForDeinstall();
										
					if (iAutoLaunch == OiscsPostInstallTool.CHECK_VARIABLE_FOR_DEINSTALL)
						sConfigTool += "conditional";
					else if (iAutoLaunch == OiscsPostInstallTool.INSTALL_LAUNCH)
						sConfigTool += "install";
					else					
						sConfigTool += "auto";

					pw.println( sConfigTool );
				
				
					if (iAutoLaunch == OiscsPostInstallTool.CHECK_VARIABLE_FOR_DEINSTALL)
					{
						sConfigTool = "LaunchCondition=";
						OiscsVariable oVar = getAutoLaunchDeinstallVariable();
						if (oVar != null)
						{
							String sVarName = oVar.getName();
							int iVarType = oVar.getType();
							if (sVarName != null && iVarType == 3)
							{
								sConfigTool += sVarName;
								pw.println(sConfigTool);
							}
						}
					}
				}	
			}
			// ALL_PLATFORMS is written when the argument has no platform set or the same set as
			// the tool. Example: tool {453, 912} and argument {453, 912} give ALL_PLATFORMS, while
			// argument {453} gives the short names in braces.
			sConfigToolArg = "Platforms=";
			OiscuUniqueVector argElmPlatVector = argElm.getPlatformsVector();

			if (argElmPlatVector == null)
				sConfigToolArg += "ALL_PLATFORMS";
			else if(OiscuHelper.equalUniqueVectors(m_vSupportedPlats, argElmPlatVector))
				sConfigToolArg += "ALL_PLATFORMS";
			else
				sConfigToolArg += OiscuHelper.getPlatformsShortNamesinBraces( argElmPlatVector.toVector( ), null );

			pw.println(sConfigToolArg );

			if (!bDeInstOrSilent && ! bClone && ! bCluster)
			{ 
				/********* Type of Session (Install) *********/

				boolean bConfigArgNAInst = false;
				sConfigToolArg = "Install_Session=";
				int iInteractInst = argElm.getInteractiveInstall();
				int iSilentInst = argElm.getSilentInstall();

				// Checks run in order: interactive 1 writes R unless the silent code is 2; (2, 1)
				// writes RS; (2, 2) writes O; interactive 0 writes NA; every other pair, as (1, 2),
				// writes OS.
				if (iInteractInst == 1 && iSilentInst != 2)
					sConfigToolArg += "R";
				else if (iInteractInst == 2 &&
						iSilentInst == 1)
					sConfigToolArg += "RS";
				else if (iInteractInst == 2 &&
						iSilentInst == 2)
					sConfigToolArg += "O";
				else if (iInteractInst == 0)				
				{
					// NA is printed at once, and the flag suppresses the second print and both
					// install value lines below.
					sConfigToolArg += "NA";
					pw.println( sConfigToolArg );
					bConfigArgNAInst = true;
				}
				else
					sConfigToolArg += "OS";

				if (!bConfigArgNAInst)
					pw.println( sConfigToolArg );

				/********* Type of Session (Deinstall) ********/
				boolean bConfigArgNADeInst = false;
				sConfigToolArg = "Deinstall_Session=";
				int iInteractDeInst = argElm.getInteractiveDeinstall();
				int iSilentDeInst = argElm.getSilentDeinstall();
				if (iInteractDeInst == 1 && iSilentDeInst != 2)
					sConfigToolArg += "R";
				else if (iInteractDeInst == 2 &&
						iSilentDeInst == 1)
					sConfigToolArg += "RS";
				else if (iInteractDeInst == 2 &&
						iSilentDeInst == 2)
					sConfigToolArg += "O";
				else if (iInteractDeInst == 0)				
				{
					sConfigToolArg += "NA";
					pw.println( sConfigToolArg );
					bConfigArgNADeInst = true;
				}
				else
					sConfigToolArg += "OS";

				if (!bConfigArgNADeInst)
					pw.println( sConfigToolArg );

				/********* Type of Session (Clone) ********/
				boolean bConfigArgNAClone = false;
				// Codes 1, 2 and 0 write R, O and NA; any other code prints the bare
				// Clone_Session= line.
				sConfigToolArg = "Clone_Session=";
				int iClone = argElm.getClone();
				
				if (iClone == 1)
					sConfigToolArg += "R";
				else if (iClone == 2)
					sConfigToolArg += "O";
				else if (iClone == 0)
				{
					sConfigToolArg += "NA";
					pw.println( sConfigToolArg );
					bConfigArgNAClone = true;
				}
				
				if (!bConfigArgNAClone)
					pw.println( sConfigToolArg );

				/********* Type of Session (Cluster) ********/
				boolean bConfigArgNACluster = false;
				sConfigToolArg = "AddNode_Session=";
				int iCluster = argElm.getCluster();
				
				// Same mapping as the clone session, written under the AddNode_Session key.
				if (iCluster == 1)
					sConfigToolArg += "R";
				else if (iCluster == 2)
					sConfigToolArg += "O";
				else if (iCluster == 0)
				{					
					sConfigToolArg += "NA";
					pw.println( sConfigToolArg );
					bConfigArgNACluster = true;
				}
				
				if (!bConfigArgNACluster)
					pw.println( sConfigToolArg );

				/********* Writing out the values of the parameters ********/

				String sArgVal = argElm.getInteractiveInstallValue().toString();
				
				// Both install values are written unless the install session is NA, and both
				// deinstall values unless the deinstall session is NA. The clone and add-node
				// values follow their own sessions, each passed through getTextString.
				if (!bConfigArgNAInst)
				{
					sConfigToolArg = "Interactive_Install_value="
					+ OiscuHelper.getTextString(sArgVal);
					pw.println( sConfigToolArg );
				}
				if (!bConfigArgNADeInst)
				{
					sArgVal = argElm.getInteractiveDeinstallValue().toString();
					sConfigToolArg = "Interactive_Deinstall_value="
					+ OiscuHelper.getTextString(sArgVal);
					pw.println( sConfigToolArg );
				}
				if (!bConfigArgNAInst)
				{
					sArgVal = argElm.getSilentInstallValue().toString();
					sConfigToolArg = "Silent_Install_value="
					+ OiscuHelper.getTextString(sArgVal);
					pw.println( sConfigToolArg );
				}
				if (!bConfigArgNADeInst)
				{
					sArgVal = argElm.getSilentDeinstallValue().toString();
					sConfigToolArg = "Silent_Deinstall_value="
					+ OiscuHelper.getTextString(sArgVal);
					pw.println( sConfigToolArg );
				}
				
				if (!bConfigArgNAClone)
				{
					sArgVal = argElm.getCloneValue().toString();
					sConfigToolArg = "Clone_value="
					+ OiscuHelper.getTextString(sArgVal);
					pw.println( sConfigToolArg );
				}
			
				if (!bConfigArgNACluster)
				{
					sArgVal = argElm.getClusterValue().toString();
					sConfigToolArg = "AddNode_value="
					+ OiscuHelper.getTextString(sArgVal);
					pw.println( sConfigToolArg );
				}
			}		
		}
	}
    

	
    /**
     * Set from the presence of a CLONE section. checkConsistency rejects clone-required arguments
     * while it is false.
     */
    public void setCloneModeSupported(boolean bCloneInstall)
    {
	    if( m_bCloneModeSupported != bCloneInstall )
	    {
		    m_bCloneModeSupported = bCloneInstall;
		    configToolModified( );
	    }
    }
    /*Return whether clone mode supported or not */
    public boolean isCloneModeSupported()
    {
	    return m_bCloneModeSupported;
    }
    /*Exclusively for clone mode fill the corresponding data structure*/
    private void fillArgumentsForClone(OisciINISection argSection, OiscsConfigArgElm argElem, String argName)
		    throws OiscuTextException
    {
	    // Switch and Platforms are required as for the other special sections; the element is then
	    // marked required for clone.
	    OisciINIVarValuePair varValue = null;
	    String param[] = { argElem.getInternalName() };

	    varValue = argSection.getVarValue("Switch");
	    if (varValue == null)
		    throw new OiscuTextException("S_SPECFILE_ARG_SWITCH_ENTRY_NOT_FOUND", param);
	    argElem.setSwitch(new String(varValue.value));

	    varValue = argSection.getVarValue("Platforms");
	    if (varValue == null)
		    throw new OiscuTextException("S_SPECFILE_ARG_PLATFORM_ENTRY_NOT_FOUND", param);

	    if (varValue.value.equals("ALL_PLATFORMS"))
		    addAllToolPlatformsToArgument(argElem);
	    else
		    addPlatformsToArgument(varValue.value, argElem);

	    argElem.setClone(OiscsConfigArgElm.REQUIRED);	
    }

    /**
     * Set from the optional UseCommandArray entry of the General section through
     * setCommandArraySupported.
     */
    private boolean m_bUseCommandArray;

    public void setCommandArraySupported( String sUseCommandArray )
    {
		// Only "true" in any case gives true; null, "false" or any other text gives false, for
		// example "TRUE" gives true and "yes" gives false.
		if( sUseCommandArray != null &&
			sUseCommandArray.equalsIgnoreCase( "true" ) )
			m_bUseCommandArray = true;
		else
			m_bUseCommandArray = false;
	}

    public boolean isCommandArraySupported()
    {
	    return m_bUseCommandArray;
    }
	
	/* Code for Cluster */
	private boolean m_bCloneModeSupported = false;	
	/**
	 * Both flags default to false and are set by init from the presence of the CLONE and ADDNODE
	 * sections; clone and createCopy copy them through their setters.
	 */
	private boolean m_bClusterModeSupported = false;
	
	/**
	 * Records a change only on a real change. checkConsistency rejects add-node-required arguments
	 * while it is false.
	 */
	public void setClusterModeSupported(boolean bClusterInstall)
	{
		if( m_bClusterModeSupported != bClusterInstall )
		{
			m_bClusterModeSupported = bClusterInstall;
			configToolModified( );
		}
	}
	
	public boolean isClusterModeSupported()
	{
		return m_bClusterModeSupported;
	}
	
	/*Exclusively for cluster mode fill the corresponding data structure*/
    private void fillArgumentsForCluster(OisciINISection argSection, OiscsConfigArgElm argElem, String argName)
			throws OiscuTextException
	{
		// Switch and Platforms are required; the element is then marked required for add-node,
		// which checkConsistency accepts only with an ADDNODE section.
		OisciINIVarValuePair varValue = null;
		String param[] = { argElem.getInternalName() };
	
		varValue = argSection.getVarValue("Switch");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_SWITCH_ENTRY_NOT_FOUND", param);
		
		argElem.setSwitch(new String(varValue.value));
	
		varValue = argSection.getVarValue("Platforms");
		if (varValue == null)
			throw new OiscuTextException("S_SPECFILE_ARG_PLATFORM_ENTRY_NOT_FOUND", param);
	
		if (varValue.value.equals("ALL_PLATFORMS"))
			addAllToolPlatformsToArgument(argElem);
		else
			addPlatformsToArgument(varValue.value, argElem);
	
		argElem.setCluster(OiscsConfigArgElm.REQUIRED);	
	}
	
	/**
	* Set up the Cluster from the line in the
	* spec file specifying the same.
	* @param value String  mode as in spec
	* @param argElem OiscsConfigArgElm
	*/
	private void setArgumentCluster(String value, OiscsConfigArgElm argElem)
		throws OiscuTextException
	{
		// Only R, O and NA are accepted, case-sensitively; any other value throws
		// S_SPECFILE_INVALID_CLUSTER_PARAMETER.
		if(value.equals("R"))
			argElem.setCluster(OiscsConfigArgElm.REQUIRED);
		else if(value.equals("O"))
			argElem.setCluster(OiscsConfigArgElm.OPTIONAL);
		else if(value.equals("NA"))
			argElem.setCluster(OiscsConfigArgElm.NOTAPPLICABLE);
		else
			throw new OiscuTextException("S_SPECFILE_INVALID_CLUSTER_PARAMETER");
	}
}
