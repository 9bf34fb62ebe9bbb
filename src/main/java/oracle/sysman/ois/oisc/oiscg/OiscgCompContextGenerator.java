/*
 * Generates the Java source of a CompContext class for one install component and writes it to
 * CompContext.java in a given directory. generateScripts stores the component and directory in
 * fields, because every helper reads them, and then builds the file section by section in one
 * StringBuffer, writing and clearing it after each section. The sections are the header and class
 * line, the data members, constants, variables and constructor, the init method with constant
 * setup and per-phase action counts, the addChainElement and getWCCNext methods, the wizard-chain
 * flow scripts, the variable code and the closing brace. The superclass and one import are chosen
 * by whether the component is a patch. The three sub-generators share the stager given to the
 * constructor, and the flow and variable generators write straight into the same open writer.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

class OiscgCompContextGenerator extends OiscgGenerator
{

	//Data Members
	private String m_sLocation;

	/**
	 * Component being generated, set by generateScripts before any helper runs. Every get* helper
	 * reads it, so calling a helper before generateScripts would meet a null component.
	 */
	private OiscsInstallComponent m_oComponent;

	private static final boolean CALCULATION = true;

	private static final boolean VALIDATION = false;

	/**
	 * Produces variable initialization, the calculated-value and validate dispatch code, variable
	 * classes and prerequisite checks, all used in getVariableMethods.
	 */
	private OiscgCVGenerator m_oCVGenerator;

	/**
	 * Wizard-chain generator that writes the flow scripts directly into the open file. The dialog
	 * and condition generators below are obtained from it in the constructor, not built
	 * separately.
	 */
	private OiscgWCGenerator m_oWCGenerator;

	private OiscgWCDialogGenerator m_oWCDialogGenerator;

	private OiscgWCConditionGenerator m_oWCConditionGenerator;


	//Methods

	public OiscgCompContextGenerator(OiscgStager oStager)
	{

		// The stager must be set first, because both sub-generators below are constructed with it.
		m_oStager = oStager;
		m_sGeneratorType = "COMPCONTEXT";
		m_oWCGenerator = new OiscgWCGenerator(m_oStager);
		m_oCVGenerator = new OiscgCVGenerator(m_oStager);
		// The dialog and condition generators are taken from the wizard-chain generator, so they
		// are the same instances it uses itself.
		m_oWCDialogGenerator = m_oWCGenerator.getWCDialogGenerator();
		m_oWCConditionGenerator = m_oWCGenerator.getWCConditionGenerator();
	}


	/**
	 * Writes CompContext.java under sLocation and returns a vector holding that path. The same
	 * vector is passed to the variable generator's initialization step, which receives it while
	 * the file is being written. A new call overwrites the component and location fields, so calls
	 * must not overlap on one instance.
	 */
	public Vector generateScripts(OiscsInstallComponent oComponent,String sLocation)
	    throws IOException, OiscuTextException
	{

		// Capacity of one, since this method itself adds only the CompContext.java path.
		Vector files = new Vector(1);
		m_sLocation = sLocation;
		m_oComponent = oComponent;
		// Joins the directory and file name with "/". For example, location "out/comp" gives
		// "out/comp/CompContext.java".
		String sFileLocation = new StringBuffer().append(m_sLocation).append("/").append("CompContext.java").toString();

		// FileOutputStream truncates any existing file at this path. The writer uses the platform
		// default encoding.
		BufferedWriter fp =
		    new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sFileLocation)));

		// The capacity is only a starting size; the buffer grows to hold the header and each later
		// section.
		StringBuffer sCode = new StringBuffer(100);
		sCode.append(getCopyrightNotice()); //appending the copyright notice
		sCode.append(getPackageName(m_oComponent)); //generating the package name
		sCode.append("\n\n");
		sCode.append(getImports()); //generating the import statement
		// The class line names CompContext as the subclass of OiisCompContext, or of
		// OiisPatchContext for a patch, so the generated class's members can build on that base.
		sCode.append("\n\npublic class CompContext extends ");
		sCode.append(getBaseContext());
		sCode.append("\n");
		sCode.append(insertOpenBrace());
		sCode.append("\n");
		
		// Member declarations are emitted before the constructor, which assigns the logger
		// declared here and passes the variable and constant counts to super.
		sCode.append(getDataMembers()); //generating datamembers, constants, variables and constructor
                sCode.append(getConstantDeclaration(m_oComponent));
	        sCode.append(getVariableDeclaration(m_oComponent));
		sCode.append(getConstructor());
		// Each section is written and the buffer emptied before the next is built, so the buffer
		// holds one section at a time and the sections land in the file in append order.
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length()); //deleting the contents of sCode in order to do next part of
		// generation
		sCode.append(getInitMethod());
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length());
		

		sCode.append(getaddChainElementMethod());
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length());

		// Marker comment written into the generated source ahead of the wizard-chain methods.
		sCode.append("//WCDE Generation Code\n\n");
		sCode.append(getGetWCCNextMethod());
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length());

		// The flow generator writes straight to fp, so it must run after getWCCNext has been
		// flushed and before the variable code. Any text still buffered would otherwise land out
		// of order.
		m_oWCGenerator.getFlowScripts(m_oComponent, fp);
		// Writes the variable sections to fp in their own fixed order and passes the files vector
		// on to the variable generator.
		getVariableMethods(files, fp);
		

		// Closes the class body. Closing the writer flushes the buffered text to disk.
		sCode.append(insertCloseBrace());
		fp.write(sCode.toString(), 0, sCode.length());
		fp.close();
		sCode = null;
		// The path is recorded only after the file has been written and closed.
		files.addElement(new String(sFileLocation));

		return files;
	}


	/**
	 * Patch components extend OiisPatchContext and all others extend OiisCompContext. getImports
	 * tests the same condition, so the chosen superclass is always imported.
	 */
	private String getBaseContext()
	{

		if(m_oComponent instanceof OiscsPatch)
		{
			return "OiisPatchContext";
		}

		return "OiisCompContext";
	}


	/**
	 * Returns the fixed import block for the generated class, plus the OiisPatchContext import
	 * when the component is a patch.
	 */
	private String getImports()
	{

		StringBuffer sCode = new StringBuffer(
"""
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiic.OiicPullSession;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCompWizChainCondElem;
import oracle.sysman.oii.oiif.oiifb.OiifbCompWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbCondIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainCondElem;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifb.OiifbCompWizChainCondElem;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilExceptionHandler ;
import oracle.sysman.oii.oiil.OiilExceptionFailure ;
import oracle.sysman.oii.oiil.OiilExceptionContinue ;
import oracle.sysman.oii.oiil.OiilExceptionDlg ;
import oracle.sysman.oii.oiil.OiilQueryException;

import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisDialogLoadingException;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisCompConstants;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisPlatformSpecificConstant;
import oracle.sysman.oii.oiis.OiisConstantException;
import oracle.sysman.oii.oiis.OiisDlgInElem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisPreRequisiteVar;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiis.OiisProdHomeVar;

import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixRetryException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiiol.OiiolLogger;
import java.util.logging.Logger;
""");

	// Mirrors the test in getBaseContext, so the import and the extends clause always agree.
	if(m_oComponent instanceof OiscsPatch){
		sCode.append("import oracle.sysman.oii.oiis.OiisPatchContext;\n");
	}
		return sCode.toString();
	}

	private String getFlowInitMethod()
	{
		StringBuffer sCode = new StringBuffer(100);
		int		ip1 = 0,ip2 = 0,lkp = 0;
		OiscfIBlock 	nextObj;
   		OiscuFlow	flow = m_oComponent.getFlowManager().getInstallPhaseI();
		OiscuIterator 	iter = new OiscuIterator(flow);
		
		nextObj = iter.getFirstBlock();

		// The do-while tests the first block before advancing. The null check lets a flow whose
		// first block is null fall through to getNextBlock without counting.
		do{
      			if ((nextObj != null ) && (nextObj instanceof OiscfActionWrapper))
				ip1++;
	   	}while ((nextObj = iter.getNextBlock()) != null);

		// A fresh iterator is made for each phase, so the counts never mix.
		iter = new OiscuIterator(m_oComponent.getFlowManager().getInstallPhaseII());
		   	
		nextObj = iter.getFirstBlock();

		do{
      			if ((nextObj != null ) && (nextObj instanceof OiscfActionWrapper))	
				ip2++;
	   	}while ((nextObj = iter.getNextBlock()) != null);

		iter = new OiscuIterator(m_oComponent.getFlowManager().getLinkPhase());

		nextObj = iter.getFirstBlock();

		do{
      			if ((nextObj != null ) && (nextObj instanceof OiscfActionWrapper))	
				lkp++;
	   	}while ((nextObj = iter.getNextBlock()) != null);


		sCode.append(tabs());
		sCode.append("public void initActionsPerPhase()\n");
		sCode.append(insertOpenBrace());
		// A zero count emits no call, so a component without actions gets an empty
		// initActionsPerPhase body.
		if(ip1 > 0){
			sCode.append(tabs());
			sCode.append(new StringBuffer().append("setIP1FlowCount( ").append(ip1).append(" );\n").toString() );
		}
		if(ip2 > 0){
			sCode.append(tabs());
			sCode.append(new StringBuffer().append("setIP2FlowCount( ").append(ip2).append(" );\n").toString() );
		}
		if(lkp > 0){
			sCode.append(tabs());
			sCode.append(new StringBuffer().append("setLKPFlowCount( ").append(lkp).append(" );\n").toString() );
		}
		sCode.append(insertCloseBrace());
		return sCode.toString();
	}

	
	/**
	 * Declares a self reference as OiisCompContext, a library ID starting as null, and the logger.
	 * The logger is assigned in the generated constructor, and both the generated init and
	 * getWCCNext call it.
	 */
	private String getDataMembers()
	{

		return new String(new StringBuffer().append(tabs()).append(
		    "private OiisCompContext m_oCompContext = this;\n").append(tabs()).append(
		    "private OiiiLibraryID libID = null;\n").append(tabs()).append(
		    "private Logger logger;\n").toString());
	}

	

	/**
	 * The generated constructor passes three counts to super: all variables, the size of the
	 * dialog flow, and all constants. For example, 5 variables, 3 dialog items and 2 constants
	 * produce super(5,3,2);.
	 */
	private String getConstructor()
	{

		StringBuffer sCode = new StringBuffer(25);
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode.append("/*Constructor\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append("public CompContext()\n");
		sCode.append(insertOpenBrace());
		int nElems = m_oComponent.getIdentifierManager().getAllVariables().size();
		//number of all variables
		sCode.append(tabs());
		// The super call is assembled over three appends, and nElems is reused for each count. The
		// commas and the closing ");" depend on this order.
		sCode.append(new StringBuffer().append("super(").append(nElems).append(",").toString());
		nElems = m_oComponent.getFlowManager().getDialogs().getFlowSize();
		sCode.append(new StringBuffer().append(nElems).append(",").toString());
		//number of items in the dialog flow

		nElems = m_oComponent.getIdentifierManager().getConstants().size();
		//number of all constants
		sCode.append(new StringBuffer().append(nElems).append(");\n").toString());
		// The logger is assigned after super, which Java requires to be the first statement of a
		// constructor.
		sCode
		    .append(tabs())
		    .append("logger = OiiolLogger.getOiiolLogger(\"OUI\", null);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}


	/**Generates the init method, which calls the functions that initialize
	 * variables, constants and actions per phase, followed by the constants
	 * init code and the flow init method.
	**/

	private String getInitMethod()
	{
		// The generated init logs entry, calls super.init with the install ID and session, then
		// initVariables, initConstants and initActionsPerPhase, and logs exit. The constant
		// initialization and initActionsPerPhase methods are appended after init's closing brace
		// as sibling methods.
		StringBuffer sCode = new StringBuffer(25);
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append(" *  This function is called by the Session object to initilize this\n");
		sCode.append(tabs());
		sCode
		    .append(" *  object with the CompInstall ID and the Session.  This function\n");
		sCode.append(tabs());
		sCode
		    .append(" *  calls initChainElements() which should contain Ajantha generated code\n");
		sCode.append(tabs());
		sCode
		    .append(" *  to set up the different WCE's\n");
		sCode.append(tabs());
		sCode.append(" */\n");
		sCode.append(tabs());
		sCode.append(
		    "public void init(OiiiCompInstallID ois_generated_cid, OiicPullSession ois_generated_pullSession)\n");
		sCode.append(insertOpenBrace());
		sCode.append("\n");
		sCode.append(tabs());
		// The local sMethodName gives the same method name to the entering and exiting log calls.
		sCode.append("String sMethodName = \"init\";");
		sCode.append("\n");
		sCode.append(tabs());
sCode.append("logger.entering(this.getClass().getName(),sMethodName);");
sCode.append("\n");
sCode.append(tabs());
		// super.init runs before the variables, constants and action counts are set up, so the
		// base context already holds the install ID and session when they run.
		sCode
		    .append("super.init (ois_generated_cid, ois_generated_pullSession);\n");
		sCode.append(tabs());
		sCode.append("// create variables if not created already\n");
		sCode.append(tabs());
		sCode.append("initVariables();\n");
		sCode.append(tabs());
		sCode.append("initConstants();\n");
		sCode.append(tabs());
		sCode.append("initActionsPerPhase();\n");
		sCode.append("\n");
		sCode.append("\n");
sCode.append(tabs());
  sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
sCode.append("\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		// Appended after init's closing brace, so the constant setup code becomes its own member
		// of the generated class.
		sCode.append(getConstantInitialization(m_oComponent));
		// generates the constants init code.
		sCode.append(getFlowInitMethod());
		
		// generates the flowinit code.
		return sCode.toString();
	}

	
	private String getVariableCalcMethod()
	{

		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append("/*computes the advised value for the specified variable\n");
		sCode.append(tabs());
		sCode.append("/*@param varName the name of the variable\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*@throws OiifbCancelException if a query failed and the user cancelled the operation\n");
		sCode.append(tabs());
		sCode
		    .append("/*@throws OiisVarSettingException if a variable validation fails\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append(
		    "public OiisAdvisedValue getCalculatedValue (String varName) ");
		sCode.append(
		    "throws OiifbCancelException, OiisVarSettingException\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append(
		    "return m_oCompVariables.getCalculatedValue (varName);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}

	private String getVariableValidationMethod()
	{

		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*validates whether it is legal to assign the specifed value to the variable\n");
		sCode.append(tabs());
		sCode.append("/*@param varName the name of the variable\n");
		sCode.append(tabs());
		sCode
		    .append("/*@param oValueToBeSet the value to be set\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*@throws OiifbCancelException if a query failed and the user cancelled the operation\n");
		sCode.append(tabs());
		sCode
		    .append("/*@throws OiisVarSettingException if a variable validation fails\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append(
		    "public void validate (String varName, Object oValueToBeSet) ");
		sCode.append(
		    "throws OiifbCancelException, OiisVarSettingException\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append(
		    "m_oCompVariables.validate (varName, oValueToBeSet);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}

	private String getInitializeDialogMethod()
	{
		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*initializes the specified dialog\n");
		sCode.append(tabs());
		sCode
		    .append("/*@param ois_generated_dialogName the name of the dialog\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*@throws OiifbCancelException if a query failed and the user cancelled the operation\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append(
		    "public void initializeDialog (String ois_generated_dialogName) throws OiifbCancelException,OiisDialogLoadingException\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("if(m_oCompDialogs == null)\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("m_oCompDialogs = new CompDialogs(this);\n");	
		sCode.append(insertCloseBrace());
		sCode.append(tabs());
		sCode.append (
		    "m_oCompDialogs.initializeDialog (ois_generated_dialogName);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}

	/**
	 * Emits getWCCNext, which logs entry, writes a trace line naming the flow item, logs exit and
	 * then returns getNextCondition for that item. The exit is logged before the returned call
	 * runs.
	 */
	private String getGetWCCNextMethod()
	{
		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append("/*@return index of the next flow item in the wizad chain\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append("public int getWCCNext(String ois_generated_flowItemName)\n");
		sCode.append(insertOpenBrace());
		sCode.append("\n");
		sCode.append(tabs());
		sCode.append("String sMethodName = \"getWCCNext\";");
		sCode.append("\n");
		sCode.append(tabs());
sCode.append("logger.entering(this.getClass().getName(),sMethodName);");
sCode.append("\n");
sCode.append(tabs());
sCode.append("OiiolTextLogger.appendText(\"Next Flow Item: \" + ois_generated_flowItemName");sCode.append(",OiiolTextLogger.LOG_TRACE);\r\n");

sCode.append("\n");
sCode.append(tabs());
  sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
		sCode.append("\n");
sCode.append(tabs());
	sCode.append("//calling compcondition's getNext() which has been moved here\n");
	// The returned index comes from getNextCondition for the same flow item name, with no local
	// handling in getWCCNext.
	sCode.append("return getNextCondition (ois_generated_flowItemName);\n");	
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}

	private String getGetNextDialogMethod()
	{
		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append("/*@return index of the next flow item in the wizad chain\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append("public int getNextDialog (String ois_generated_dialogName)\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("if(m_oCompDialogs == null)\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("m_oCompDialogs = new CompDialogs(this);\n");	
		sCode.append(insertCloseBrace());
		sCode.append(tabs());
		sCode.append (
		    "return m_oCompDialogs.getNext (ois_generated_dialogName);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}

	private String getDoCalculationMethod()
	{
		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append("/*computes the code/expression for the specifed calculation/condition block\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*@param ois_generated_flowItemName the name of the condition / calculation block\n");
		sCode.append(tabs());
		sCode
		    .append(
		        "/*@throws OiifbCancelException if a query in the code fails and users opt to cancel the operation\n");
		sCode.append(tabs());
		sCode
		    .append("/*@throws OiisVarSettingException if a validation method of a particular variable fails\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append(
		    "public void doCalculation(String ois_generated_flowItemName) throws OiifbCancelException, OiisVarSettingException\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("if(m_oCompConditions == null)\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("m_oCompConditions = new CompConditions(this);\n");	
		sCode.append(insertCloseBrace());
		sCode.append(tabs()); 
		sCode.append (
		    "m_oCompConditions.doCalculation (ois_generated_flowItemName);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}



	/**
	 * Generates the initChainElements method, which adds the dialog,
	 * condition and calculation blocks to the wizard chain.
	 **/
	private String getInitChainElements_1_7_1()
	{
		StringBuffer sCode = new StringBuffer("");
		int iBlockCount = 0;

		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append("/*Initialize the wizard chain\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append("public void initChainElements()\n");
		sCode.append(insertOpenBrace());

		OiscuFlow oDlgFlow = m_oComponent.getFlowManager().getDialogs();

		OiscuIterator oDlgIterator = new OiscuIterator(oDlgFlow);

		if(oDlgFlow != null)
		{

			sCode.append(tabs());
			sCode.append(
			    "OiifbCompWizChainDlgElem chainDlgElem = null;\n");
			sCode.append(tabs());
			sCode.append(
			    "OiifbCompWizChainCondElem chainCondElem = null;\n\n");

			OiscfIBlock oBlock = oDlgIterator.getFirstBlock();
			while(oBlock != null)
			{
				String initString = null;
				String contextList = null;
				String elemName = null;
				String sClassName = null;

				if(oBlock instanceof OiscfDialogWrapper)
				{
					OiscfDialogWrapper oDlgWrapper = (OiscfDialogWrapper) oBlock;
					sClassName = oDlgWrapper.getClassName();
					initString = "OiifbCompWizChainDlgElem";
					contextList = "";
					elemName = "chainDlgElem";
				}
				else if(oBlock instanceof OiscfConditionWrapper)
				{
					OiscfConditionWrapper oWrapper = (OiscfConditionWrapper) oBlock;
					sClassName = oWrapper.getClassName();
					initString = "OiifbCompWizChainCondElem";
					contextList = "";
					elemName = "chainCondElem";
				}
				else if(oBlock instanceof OiscfCalculation)
				{
					OiscfCalculation oWrapper = (OiscfCalculation) oBlock;
					sClassName = oWrapper.getClassName();
					initString = "OiifbCompWizChainCondElem";
					elemName = "chainCondElem";
					contextList = getContextVariablesCode(oWrapper, elemName);
				}
				else
				{
					oBlock = oDlgIterator.getNextBlock();
					continue;
				}

				sCode.append(tabs());
				sCode.append(elemName);
				sCode.append(" = new ");
				sCode.append(initString);
				sCode.append("(\"");
				sCode.append(sClassName);
				sCode.append("\",this);\n");
				sCode.append(contextList);
				sCode.append(tabs());
				sCode.append("addChainElement(");
				sCode.append(elemName);
				sCode.append(");\n\n");
				
				iBlockCount++;

				oBlock = oDlgIterator.getNextBlock();
			}
		}
		sCode.append(insertCloseBrace());
		return sCode.toString();
	}


	/**
	 * Emits one addVarUsed line on the given element for each variable that the calculation's flow
	 * modifies. For example, with name "chainCondElem" and modified variables A and B it emits
	 * chainCondElem.addVarUsed("A"); and chainCondElem.addVarUsed("B");. When nothing is modified
	 * it returns an empty string.
	 */
	public String getContextVariablesCode(OiscfCalculation oCalc, String name)
	{

		StringBuffer sb = new StringBuffer("");
		OiscuUniqueVector ouv = OiscuHelper.getVariablesModified(
		    oCalc.getFlow());
		if(ouv.isEmpty())
			return sb.toString();

		for(int i = 0; i < ouv.size(); i++)
		{
			// Each element of the vector is cast to OiscsVariable, so a vector holding any other
			// type fails here with a ClassCastException.
			OiscsVariable ov = (OiscsVariable) ouv.elementAt(i);

			String varName = ov.getName();

			sb.append(tabs());
			sb.append(name);
			sb.append(".addVarUsed(\"");
			sb.append(varName);
			sb.append("\");\n");
		}
		return sb.toString();
	}

	/**
	 * Emits a public addChainElement that forwards its argument to the superclass method.
	 * generateScripts writes it right after the init section.
	 */
	public String getaddChainElementMethod()
	{
		StringBuffer sCode = new StringBuffer("");
		sCode.append(tabs());
		sCode.append("/**\n");
		sCode.append(tabs());
		sCode
		    .append("* adds an element (dialog/condition/code block) to the wizard chain\n");
		sCode.append(tabs());
		sCode
		    .append("* through a call to the super's method\n");
		sCode.append(tabs());
		    sCode.append("* As super's method is protected, and this method should be called from CompDialogs,\n");
		 sCode.append(tabs());
		    sCode.append("* added a public method here which will call super's protected method\n");
		sCode.append(tabs());
		sCode.append("* @param ois_generated_oElem the flow item\n");
		sCode.append(tabs());
		sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append(
		    "public void addChainElement (OiifbCondWizOperation ois_generated_oElem)\n");
		sCode.append(insertOpenBrace());
		sCode.append(tabs());
		sCode.append("super.addChainElement (ois_generated_oElem);\n");
		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}

	/**
	 * Generates the code to initialize variables objects and
	 * variable chains.
	 **/
	void getVariableMethods(Vector files,BufferedWriter fp) throws OiscuTextException,
	    IOException
	{

		StringBuffer sCode = new StringBuffer(25);
		// The component and location are passed to the variable generator before any of its
		// code-producing calls. Each generateScripts call repeats this for its own component.
		m_oCVGenerator.init(m_oComponent);
		m_oCVGenerator.setLocation(m_sLocation);
		// Each part is written and the buffer emptied before the next. The parts appear in the
		// file in this order: variable initialization, method calls for GETCALCULATEDVALUE, then for
		// VALIDATE, variables code, pre-requisite code.
		sCode.append(m_oCVGenerator.getVariableInitialization(files)); //generates the variable initialization code
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length()); //deleting the contents of sCode in order to do next part of
		// generation
		sCode.append(
		    m_oCVGenerator.getVariableMethodCalls(OiscgCVGenerator.GETCALCULATEDVALUE));
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length());
		sCode.append(
		    m_oCVGenerator.getVariableMethodCalls(OiscgCVGenerator.VALIDATE));
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length());
		sCode.append(m_oCVGenerator.getVariablesCode());
		fp.write(sCode.toString(), 0, sCode.length());
		sCode.delete(0, sCode.length());

		// The prerequisite section is written last. The buffer is not cleared afterwards because
		// it is dropped when the method returns.
		sCode.append(m_oCVGenerator.getPreReqCode());
		// To generate the Pre-Requisite checks code.
		fp.write(sCode.toString(), 0, sCode.length());
	}


	public final static void main(String args[])
	{
		// message listener that prints progress messages to standard output
		class Output implements OiscgIMessageListener
		{
			public void displayProgressMessage(String sMsg)
			{
				System.out.println(sMsg);
			}

			public void displayProgressMessage(OiscuErrorInformation oErr)
			{
				if(oErr != null)
					displayProgressMessage(oErr.getError());
			}
		}
	}

}
