package oracle.sysman.ois.oisc.oiscf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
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
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpLibUserToken;
import oracle.sysman.ois.oisc.oiscp.OiscpQueryToken161;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer161;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscfCalculation extends OiscuTextBlock implements OiscsISerializable , OiscfIVisible,OiscsIObserver,OiscsIVerifiable,OiscdICompareDiffable

{

    private int m_iVersion = 180;

    // kept only for reading old serialized data
    private Vector m_vCalcElem;
    private transient boolean m_bCompleteDefn = true;
    static final long serialVersionUID = 8662330165526978664L;
    private String m_sName; //name of calculation element
    private boolean m_bIsCodeNameUnspecified = false;
    private transient boolean m_bCodeInBrace = true;
    private int m_nBlockCount = 0; //index of this block
    private String m_sClassName = "";
    private int m_nID; //unique ID for the block
    private OiscuFlow m_oCode; //the actual flow (which is converted to a source code at the end)
    private transient OiscsInstallComponent m_oComp;
    public static final int s_aiObserve[] = {};
	private boolean m_bRegistered = false;
    private transient OiscsLWContainer m_oLWContainer;

	private String m_szCode;
	private Vector m_vDummyQueryWrappersList;
	private transient boolean		bRefIdNameChanged = false;
	private transient boolean m_bLexicalErrorOccured = false;
    private transient boolean m_bLinkPhaseFlow = false;
	protected int m_iPhase = -1;
	Vector vCompVarLocal;

	public OiscfCalculation() {
        m_oCode = new OiscuFlow();
		m_szCode = "";
		m_vDummyQueryWrappersList = new Vector();
		// retreive a unique id and pass it to the block
		m_nID = OiscsInstallComponent.getRunningCount();
		m_bRegistered = false;
	}

	public int getPhase() {
		return m_iPhase;
	}
	public void setPhase(int iPhase) {
		// Also pushes the phase into the container, creating the container if needed.
		m_iPhase = iPhase;
		getLWContainer().setPhase(m_iPhase);
	}

    /**
     * Only member ID 65 has a default. Without a component or flow manager, or for any other ID,
     * this returns null.
     */
    public Object getDefaultValue(int memberID) {
        if ( m_oComp == null)  return null;
        OiscsFlowManager flowMgr = m_oComp.getFlowManager();
        if ( flowMgr == null) return null;
        switch (memberID){
            case 65:
                return flowMgr.getDefaultName("FLOW_OBJECT");
        }
        return null;
    }

    //----------------------------------------------------------
    // METHOD NAME -> public boolean isCodeBlockDefnComplete()
    // DESCRIPTION -> Defines if code block is completely defined or not.
    // INPUTS      -> NULL
    // RETURN      -> boolean.
    //----------------------------------------------------------
    public boolean isCodeBlockDefnComplete(){
        return m_bCompleteDefn;
    }
     public void setCodeBlockDefnComplete(boolean bComplete){
        m_bCompleteDefn = bComplete;
    }
    //------------------------------------------------
    // METHOD NAME -> public void setDefaultValues()
    // DESCRIPTION -> Sets default values for Code Block.
    // INPUTS      -> none.
    // RETURN      ->none.
    //-------------------------------------------------
    public void setDefaultValues(){
        // The default name counts as unspecified, so updateText writes no name header for it. It
        // may be null.
        setBlockName((String)getDefaultValue(65),false);
	}
    //------------------------------------------
    // METHOD NAME -> public void setBlockName()
    // DESCRIPTION -> Sets the name of code block
    // INPUTS      -> sName
    ///RETURN      -> none.
    //------------------------------------------
    public void setBlockName(String sName){
        setBlockName(sName,true);
    }
	// Method  -> public void setName(String sName, boolean bSpecified)
	// Desc	   -> Sets the name and whether it was specified.
	// Input   -> sName, bSpecified.
	// Return  -> none.
	public void setName(String sName, boolean bSpecified)
		throws OiscuTextException
	{
		setName(sName);
		setIsCodeNameSpecified(bSpecified);
	}
	public boolean isCodeNameSpecified()
	{
		// Stored inverted, so a new block, with the field false, counts as named.
		return !m_bIsCodeNameUnspecified;
	}
	public void setIsCodeNameSpecified(boolean bSpecified)
	{
		m_bIsCodeNameUnspecified = !bSpecified;
	}
    public boolean isCodeInBrace()
    {
		return m_bCodeInBrace;
	}
    public void setCodeInBrace(boolean bSpecified){
        // Code is always true.
		m_bCodeInBrace = true;
	}
	public int getVersion()
    {
		return m_iVersion;
	}

	public void setComponent(OiscsInstallComponent oComp)
    {
		m_oComp = oComp;
	}


	// Purpose: This method returns the unique ID for a component
	public int getID()
    {
		return m_nID;
	}

	// Purpose: This method sets the unique ID for a component
	public void setID(int id)
    {
		m_nID = id;
	}

	// Purpose: This method returns the data in the flow object for the component
	public OiscuFlow getFlow()
    {
		// Purpose: this will return the flow for the flow object
        // The flow may be empty at this time. So validate it to get the Flow
        validate();
		return m_oCode;
	}

	// Purpose: This method sets the data in the flow object for the component
	public void setFlow(OiscuFlow flow)
	{
		// A null flow is stored as an empty one, so m_oCode is not null after this.
		if(flow == null)
        {
			m_oCode = new OiscuFlow();
		}
		else
        {
			m_oCode = flow;
		}

		// Keeps the dummy wrapper list in step with the new flow.
		createDummyQueryWrappersList();
	}

	// Purpose: This method returns the count of data in the flow object for the component
	public int getCount()
    throws NullPointerException
    {
        validate();
		return m_oCode.size();
	}

	// Purpose: This method returns the name of the calculation object
	public String getName(){
		return m_sName;
	}

	// Purpose: This method sets the name of the calculation object
	// Input(s): Name which is to be set
	public void setName(String sName) throws OiscuTextException
    {
		// A null or empty name is rejected here; setBlockName has no such check.
		if ((sName == null) || (sName.length() == 0))
        {
			throw new OiscuTextException("S_CALCNAME_EMPTY");
		}
		else if ((sName != null) && (m_sName != null) && (m_sName.equals(sName)))
        {
			// An unchanged name returns here without marking the name as specified.
			return;
		}
        //if we have a component
		if (m_oComp != null)
        {
			// Call this so that the block knows of the name change
			// so that it can remove itself from the hash.
			registerObserver(m_oComp, false);
		}

		//Now safe to give our new name.
		m_sName = sName;
		//
		m_oLWContainer = getLWContainer();
		m_oLWContainer.setName(m_sName);

        //Register the object (with its new name) with component again.
		if (m_oComp != null)
        {
			registerObserver(m_oComp, true);
		}
		// Every rename through this method marks the name as specified, so a later updateText
		// writes the name header.
		setIsCodeNameSpecified(true);
	}

    //Sets the count of blocks.
    public void setBlockCount(int nCount)
    {
        m_nBlockCount = nCount;
    }
    public int getBlockCount()
    {
        return m_nBlockCount;
    }

    //-------------------------------------
    // Method  -> public String getBlockName()
    // Desc	   -> Gives name of a block.
    // Input   -> None.
    // Return  -> Name of the block.
    //-------------------------------------
    public String getBlockName()
    {
        return m_sName;
    }
    //-------------------------------------------------
    // Method  -> public void setBlockName(String sBlockName, boolean bSpecified)
    // Desc    -> Sets the name of code block.
    // input   -> sBlockName, bSpecified
    // Return  -> none.
    //-------------------------------------------------
    public void setBlockName(String sBlockName,boolean bSpecified)
    {
        if ((sBlockName != null) && (m_sName != null) && (m_sName.equals(sBlockName)))
        {
			return;
		}
        //if we have a component
		if (m_oComp != null)
        {
			// Call this so that the block knows of the name change
			// so that it can remove itself from the hash.
            m_bRegistered = true;//Force removal
			registerObserver(m_oComp, false);
            m_bRegistered = false;
		}
		//Now safe to give our new name.
		m_sName = sBlockName;
		//
		m_oLWContainer = getLWContainer();
		m_oLWContainer.setName(m_sName);

        //Register the object (with its new name) with component again.
		if (m_oComp != null)
        {
			registerObserver(m_oComp, true);
		}
		// Unlike setName, the specified flag follows the caller, and the block text is rebuilt at
		// once.
		setIsCodeNameSpecified(bSpecified);
        updateText();
    }

    //-------------------------------------------------
    // Method  -> public int getBlockType()
    // Desc    -> Gives the type of block.
    // input   -> None.
    // Return  -> Block types.
    //-------------------------------------------------
    public int getBlockType()
    {
        return 5;
    }
	public String getDisplayName()
    {
		return m_sName;
	}

	public void verify(Object oComponent,
					   int aiComponent[],
					   OiscgIMessageListener oMsgListener,
					   int aiFdbk[],
					   OiscmThreadStatus oThreadStatus)
			throws OiscmAbortException
	{
		OiscuErrorInformation oInfo;
		OiscuErrorInformation oErr;
		String sErrorMsg;
		String sInfo;

        oThreadStatus.canContinue();
		validate();

        //insert verify information
		Object info[] = { getDisplayName() };
		sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_CODE_BLOCK"), info);
		oInfo = new OiscuErrorInformation(this, 2, sInfo);
		OiscuHelper.logError(oInfo, oMsgListener, aiFdbk);

        if ( OiscuHelper.validateBlockName(getBlockName()) == false ) {
            sErrorMsg = OisrbResourceLoader.getString("S_INVALID_BLOCKNAME");
            oErr = new OiscuErrorInformation(this, 0, sErrorMsg);
            OiscuHelper.logError(oErr, oMsgListener, aiFdbk);
        }
		/*calculation flow present in link phase?*/
		OiscsFlowManager flowMgr = m_oComp.getFlowManager();
		if(flowMgr != null && flowMgr.isObjectPresentInLinkPhase(getDisplayName(), getBlockType())){
			m_bLinkPhaseFlow = true;
		}else{
			m_bLinkPhaseFlow = false;
		}

		OiscsInstallComponent comp = (OiscsInstallComponent) oComponent;
		/*create dummy wrappers list*/
		/*Catalog item may be obsolete and catalog alias may be discrepant*/
		createDummyQueryWrappersList(comp);
        // The block is unregistered before compiling and registered again afterwards whatever the
        // compile result, so observers follow the flow rebuilt from the text.
        if ((m_szCode != null) && (m_szCode.trim().length() > 0 )){
            //try compiling the code block
            //Register the observer to remove the block.
            registerObserver(comp, false);
            try{
                verifyCodeText(comp, oMsgListener, aiFdbk);
            //Check the given text for any lexical errors.
            } catch (TokenMgrError e) {
				e.printStackTrace();
				OiscuErrorInformation err = new OiscuErrorInformation(this, 0, m_sName +" : "+e.getMessage());
				OiscuHelper.logError(err, oMsgListener, aiFdbk);
			} catch (OiscuFatalException e) {
				OiscuErrorInformation err = new OiscuErrorInformation(this, 0, m_sName +" : "+e.getMessage());
				OiscuHelper.logError(err, oMsgListener, aiFdbk);
			} catch (ParseException e) {
				OiscuErrorInformation err = new OiscuErrorInformation(this, 0, m_sName +" : "+e.getMessage());
				OiscuHelper.logError(err, oMsgListener, aiFdbk);
			}
            // restore old observers.
            registerObserver(comp, true);

        }
	}

	private void verifyCodeText(OiscsInstallComponent comp, OiscgIMessageListener oMsgListener, int[] aiFdbk)
											throws TokenMgrError, ParseException, OiscuFatalException{
		compileCodeTextAndLogErrors(comp,oMsgListener,aiFdbk);
	}

	/**
	 * Replaces m_oCode with the flow parsed from m_szCode and adds the parser's counts into
	 * aiFdbk: errors into slot 0, warnings into slot 1. A non-null aiFdbk therefore needs at least
	 * two entries. For example {1, 0} with 2 errors and 1 warning becomes {3, 1}. When an error is
	 * thrown, nothing is added and m_oCode keeps its previous flow.
	 */
	private void compileCodeTextAndLogErrors(OiscsInstallComponent comp, OiscgIMessageListener oMsgListener, int[] aiFdbk)
													throws TokenMgrError, ParseException, OiscuFatalException {
		/*recreate and compile flow from text */
		OiscpALTokenManager 	oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
		OiscpALTokenSupplier 	supplier = new OiscpALTokenSupplier(null);
		OiscpALParser 			parser = new OiscpALParser(comp, null, false, null ,0,supplier, oMsgListener);
		parser.setIsLinkPhaseFlow(m_bLinkPhaseFlow);
        try{
			//Create the lexical tokens using Lexical analyzer.
    		Vector tokens = oLexicalAnalyser.processData(m_szCode);
            //Create a token supplier using the tokens.
			supplier.setData(tokens);
			/*values should be compile with the correct libs(Alias and LibraryID)*/
			if((m_vDummyQueryWrappersList != null) && (m_vDummyQueryWrappersList.size() > 0)){
				/*Discraprent Alias case*/
				Hashtable oOldLibInfo = getOldLibInfo();
				parser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappersList.elements());
			}
			//Parse the code block generated by the parser.
			m_oCode = parser.Code(null);

		} catch (TokenMgrError e) {
			//Re-throw token manager error.
			throw e;
		} catch (OiscuFatalException e) {
			throw e;
		} catch (ParseException e) {
            throw e;
		}
        int iErrors = parser.getErrors();
        int iWarnings = parser.getWarnings ();
        if (aiFdbk != null)
        {
            if (iErrors > 0)
                aiFdbk[0] += iErrors;
            if (iWarnings > 0)
                aiFdbk[1] += iWarnings;
        }
	}

	public void cleanup()
    {
	}

	public String toString()
    {
		return getDisplayName();
	}

	// Purpose: This method sets the class name
	public void setClassName(String s)
    {
		m_sClassName = s;
	}


	// Purpose: This method gets the class name
	public String getClassName()
    {
		return m_sClassName;
	}

	//----------------------------------------------------------------------
  	// METHOD NAME -> compile()
	// DESCRIPTION -> compiles the text in the calculation block
	// INPUTS      -> NULL
	// RETURN      -> NULL
    //----------------------------------------------------------------------
	public void compile()
	{
		// Reset here and set again only when tokenizing fails; clone() reads this flag. Other
		// parse failures leave the block as it was. A compiled result is copied in without
		// rebuilding the text.
		m_bLexicalErrorOccured = false;
		try{
			OiscpALTokenSupplier 	supplier;
			OiscpALParser			parser;
			//Get the tokenized text.
			Vector tokens = tokenize();
			//Create a token supplier using the tokens.
			supplier = new OiscpALTokenSupplier(tokens);
			parser = new OiscpALParser(m_oComp, null, false , 0 , supplier,null);
			parser.setIsLinkPhaseFlow(m_bLinkPhaseFlow);
			OiscfCalculation oCalc = null;
			try{
				//Parse the code block generated by the parser.
				oCalc = (OiscfCalculation) parser.compileCode();
				if(oCalc != null){
					setProcessedDataValid(true);
					//copy data from above code block into this code block.
					copyFrom(m_oComp, oCalc, false);
				}
			}catch (OiscuFatalException e) {
		        e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (TokenMgrError e) {
			//Set error flag if LexicalException occurs.
			m_bLexicalErrorOccured = true;
		}
	}


    //----------------------------------------------------------------------
  	// METHOD NAME -> public void getConstantsUsed(Vector vConstants)
	// DESCRIPTION -> gets the constants used  in the calculation flow (which are in turn used in the component)
	// INPUTS      -> OUT: vConstants
	// RETURN      -> void
    //----------------------------------------------------------------------
	public void getConstantsUsed(Vector vConstants)
	{
		validate();
		//Get the caclulation flow.
		OiscuHelper.getConstantsUsedInMethod(vConstants,m_oCode);
	}

	public void getConstantsUsed(Vector vConstants, OiscsInstallComponent comp){
		validate();
		//Get the caclulation flow.
		/*Calculation block may have Lib alias of non default lib*/

		/*Call createCalculationFlow with comp as a parameter because query alias may be non-default*/
		createCalculationFlow(comp);
		OiscuHelper.getConstantsUsedInMethod(vConstants,m_oCode);
	}

    //----------------------------------------------------------------------
  	// METHOD NAME -> public void getQueriesUsed(Vector vWrappers)
	// DESCRIPTION -> returns the queries used in the calc elements (which are in turn used in the component)
	// INPUTS      -> vWrappers - Vector  (which will be retuned with queries)
	// RETURN      -> NULL
    //----------------------------------------------------------------------
	public void getQueriesUsed(Vector vWrappers)
	{
		validate();
		//Get the caclulation flow.
		OiscuHelper.getQueriesUsedInMethod(vWrappers,m_oCode);
	}
	public void getQueriesUsed(Vector vWrappers, OiscsInstallComponent comp){
		validate();
		//Get the caclulation flow.

		/*Call createCalculationFlow with comp as a parameter because query alias may be non-default*/
		createCalculationFlow(comp);
		OiscuHelper.getQueriesUsedInMethod(vWrappers,m_oCode);
	}

    //------------------------------------------------------------------------
  	// METHOD NAME -> public void getFunctionsUsed(Vector vWrappers)
	// DESCRIPTION -> gets the Functions used in the calc elements (which are in turn used in the comp)
	// INPUTS      -> OUT: vWrappers - Vector with functions.
	// RETURN      -> void
    //------------------------------------------------------------------------
	public void getFunctionsUsed(Vector vWrappers)
	{
			validate();
			//Get flow for this text block.
			OiscuHelper.getFunctionsUsedInMethod(m_oCode,vWrappers);
	}
	public void getFunctionsUsed(Vector vWrappers, OiscsInstallComponent comp){
		validate();

		/*Call createCalculationFlow with comp as a parameter because query alias may be non-default*/
		createCalculationFlow(comp);
		OiscuHelper.getFunctionsUsedInMethod(m_oCode,vWrappers);
	}
	// Purpose: This method copies data from src to dest obj
	// Input(s): oComp component, source calculation from which data is copied
	// Output(s): None
	public void copyFrom(OiscsInstallComponent oComp,OiscfCalculation source)
	{
        copyFrom(oComp,source,true);
    }

	/**
	 * Unregisters first and registers again last. The final registerObserver recompiles the flow
	 * from the copied code text when that text is non-blank. The flow is cloned, but the dummy
	 * wrapper list object is shared with source. With bUpdateText false, the block text is left as
	 * it was. With a null oComp the final registerObserver is skipped.
	 */
	public void copyFrom(OiscsInstallComponent oComp,OiscfCalculation source, boolean bUpdateText)
    {
        registerObserver(oComp, false);
        setProcessedDataValid(true);
        // Copy simple values.
        m_sName = source.m_sName;
		m_oLWContainer = getLWContainer();
		m_oLWContainer.setName(m_sName);
        m_nBlockCount = source.getBlockCount();
        m_sClassName = source.m_sClassName;
        OiscuFlow oSrcCode = source.getFlow();
        if(oSrcCode != null)
        {
            m_oCode = (OiscuFlow)oSrcCode.clone();
        }
        else
        {
            m_oCode = new OiscuFlow();
        }

        m_nID = source.m_nID;
        m_bCodeInBrace = source.m_bCodeInBrace;
		setPhase(source.getPhase());//do not set its phase directly. use this func
		setDummyQueryWrappersList(source.getDummyQueryWrappersList());
		m_szCode = source.m_szCode;

        //Register change to the component.
		if(oComp != null){
			OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
			if(oCompChngMgr != null)
			{
				try{
					oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
				}catch (OiscuTextException e) {
					OiscuDebug.log(e);
				}
			}
		}
        if( bUpdateText == true )
        {
			/*Updates the text of the block from the code text. */
	        updateText();
        }
        if(oComp != null){
            registerObserver(oComp, true);
        }
    }

	// Purpose: This method should clone a calculation object
	// Input(s): None
	// Output(s): Object
	public synchronized Object clone()
	{
		OiscfCalculation newCalc = null;
        validate();
		// When compile() last hit a lexical error, the clone takes its code text from the braced
		// part of the block text instead, and the flag is cleared on this object.
		newCalc = (OiscfCalculation)super.clone();
		//If there was an error during lexical analysis, take the code text from the block text.
		if (m_bLexicalErrorOccured)
		{
			//
			m_bLexicalErrorOccured = false;
			String szCalcText = getCalcTextFromBlock();
			newCalc.setCodeText(szCalcText);
		}
		if(m_oCode != null)
		{
			// setFlow also rebuilds the clone's dummy wrapper list from the copied flow.
			newCalc.setFlow((OiscuFlow)m_oCode.clone());
		}
		else
		{
			newCalc.setFlow(new OiscuFlow());
		}
		// Cleared before setPhase, so the clone's setPhase creates a container of its own through
		// getLWContainer, named after the clone and carrying its phase.
		newCalc.m_oLWContainer = null;
		newCalc.setPhase(getPhase());
		return newCalc;
	}

	/**
	 * getCalcTextFromBlock
	 *
	 * Retrieves the text in between the first { and the last }, excluding the braces.
	 */
	private String getCalcTextFromBlock()
	{
		// Reads m_sTextData. For "calc\n{\nx = 1;\n}" it returns "\nx = 1;\n". The last '}' must
		// come after the first '{', otherwise substring throws.
		int iFirst = m_sTextData.indexOf("{");
		int iLast = m_sTextData.lastIndexOf("}");
		if (iFirst != -1 && iLast != -1)
		{
			return m_sTextData.substring(iFirst+1,iLast);
		}
		else
		{
			return "";
		}
	}
	public String getCalcTextFromBlock(String sTextData){
		// Null gives an empty string; otherwise the same rule as the private overload.
		if(sTextData == null ){
			return new String("");
		}
		int iFirst = sTextData.indexOf("{");
		int iLast = sTextData.lastIndexOf("}");
		if (iFirst != -1 && iLast != -1)
		{
			return sTextData.substring(iFirst+1,iLast);
		}
		else
		{
			return "";
		}
	}

	public void initReadObject(Object oHint)
    {
        switch(m_iVersion)
        {

            case 180:
            {
                //invalidate the block so the data is loaded freshly.
                invalidate();
				// The name was written as null by writeObject, so it is rebuilt here.
				m_sName = updateBlockName("codeblock");
                break;
            }
            default:
            {
                if(m_oCode == null)
                {
                    OiscfIBlock oPrev = null;
                    m_oCode = new OiscuFlow();
                    if(m_vCalcElem != null)
                    {
                        int calcelems = m_vCalcElem.size();
                        for(int i = 0; i < calcelems; i++)
                        {
                            OiscfCalcElem elem = (OiscfCalcElem) m_vCalcElem.elementAt(i);
                            try
                            {
                                // oPrev moves on only after a successful insert. An element that
                                // fails is logged and skipped, and the next element goes after the
                                // last one that went in, so stream order is kept.
                                m_oCode.insertBlock(elem, false, oPrev);
                                oPrev = elem;
                            }
                            catch(OiscuTextException e)
                            {
                                OiscuDebug.log(e);
                            }
                        }
                    }
                }
                break;
            }
        } // switch
    }

	/**
	 * After defaultReadObject, a null or empty flow is replaced by a new empty one before
	 * initReadObject runs. Transient fields are not restored: m_bCodeInBrace and m_bCompleteDefn
	 * come back false, and m_oComp and m_oLWContainer come back null until set again.
	 * m_bRegistered is not transient and keeps its written value.
	 */
	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException
    {
        // Restore all fields.
        s.defaultReadObject();
        if(m_oCode == null || m_oCode.size() == 0)
        {
            m_oCode = new OiscuFlow();
        }
        initReadObject(null);
    }

	/**
	 * The fields holding the block's content are set to null while defaultWriteObject runs and put
	 * back in the finally block. The stream therefore never carries the name, class name, flow,
	 * code text or dummy wrapper list, and this live object keeps all of them. An IOException is
	 * thrown again only after the fields are restored.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
    {
        IOException ioExcpn = null;
        // Get ready for writing the object.
        // Save all fields and make them null.
        Vector vCalcElem =  m_vCalcElem;
        String sName = m_sName;
        String sClassName = m_sClassName;
        OiscuFlow oCode = m_oCode;
		Vector vDummyQueryWrappersList = m_vDummyQueryWrappersList;
		String szCode = m_szCode;
        m_vCalcElem =  null;
        m_sName = null;
        m_sClassName = null;
        m_oCode = null;
		m_vDummyQueryWrappersList = null;
		m_szCode = null;
        // The version is always written as 180, so every object read back from a stream written
        // here takes the 180 branch of initReadObject.
        m_iVersion = 180;
        try
        {
            // write and restore.
            out.defaultWriteObject();
        }
        catch(IOException e)
        {
            ioExcpn = e;
        }
        finally
        {
            m_vCalcElem =  vCalcElem;
            m_sName = sName ;
            m_sClassName = sClassName ;
            m_oCode = oCode;
			m_vDummyQueryWrappersList = vDummyQueryWrappersList  ;
			m_szCode = szCode;
            if ( ioExcpn != null ) {
                throw ioExcpn;
            }
        }

    }
	public void propertyChanging(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
		// Property 601 passes the identifier and its new name, and property 800 the old and new
		// alias. Other properties are ignored.
		switch (propname)
        {
            case 601:{
                validate();
                changingIdenName((OiscsIdentifier)old, (String)newValue);
                break;
            }
            case 800:{
                validate();
                changingAliasName((String)old, (String)newValue);
                break;
            }
            default:
            {}
        }
    }
	/**
	 * Re-lexes the code text. Every library token whose library name equals oldAlias, ignoring
	 * case, is replaced by one spelled newAlias.name; all other tokens keep their text. For
	 * example with oldAlias q1 and newAlias q2, Q1.exists becomes q2.exists. When the lexer
	 * returns no tokens, this returns without touching m_szCode or the block text. oldAlias must
	 * not be null.
	 */
	public void changingAliasName(String oldAlias, String newAlias) throws OiscuCantChngPropExcpn{
    	Vector vTkns = new Vector();
        OiscpALTokenManager oLexicalAnalyzer = new OiscpALTokenManager(new OiscpCharCollector());
		vTkns = oLexicalAnalyzer.processData(m_szCode);
        int iSize = vTkns.size();
        if( iSize == 0 ) // Nothing in there.
			return;
        Vector newTkns = new Vector();
        for (int i=0 ; i < iSize; i++){
            boolean bAliasFound = false;
            OiscpLibUserToken repTkn = new OiscpLibUserToken(102,"");
            Object o = vTkns.elementAt(i);
            if ( o instanceof OiscpLibUserToken ){
                OiscpLibUserToken oTkn = (OiscpLibUserToken) o;
                String szLibraryName = oTkn.getLibraryName();
    		    String szName = oTkn.getName();
                if(oldAlias.equalsIgnoreCase(szLibraryName)){
                    repTkn = new OiscpLibUserToken(102, newAlias+"."+szName);
                    bAliasFound = true;
                }
            }
            if(bAliasFound)
            {
                newTkns.addElement(repTkn);
            }
            else
            {
			    newTkns.addElement(vTkns.elementAt(i));
            }
		}
        String sText = new String("");
	    for (int j = 0 ; j < iSize; j++)
		{
            sText = sText + (((OiscpToken)newTkns.elementAt(j)).textualize());
		}
        m_szCode = sText;
        updateText();
    }

	/**
	 * A rename applies only to non-blank code text, and only once registerObserver has filled
	 * vCompVarLocal. A name recorded there is left alone. An applied rename marks the component as
	 * changed.
	 */
	private void changingIdenName(OiscsIdentifier v, String name) throws OiscuCantChngPropExcpn{
		if( (m_szCode != null) && (m_szCode.trim().length() > 0 ) && (vCompVarLocal != null && vCompVarLocal.contains(v.getName())==false)){
        	m_szCode = OiscuHelper.changingIdenName(m_szCode,v.getName(),name,v);
            updateText();
            setDirty();
        }
	}

	private void setDirty(){
		if(m_oComp != null){
			OiscsComponentChangeManager oCompChngMgr = m_oComp.getComponentChangeManager();
			if(oCompChngMgr != null)
			{
				try{
					oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
				}catch (OiscuTextException e) {
					OiscuDebug.log(e);
				}
			}
		}
	}

    public boolean isRefIdNameChanged(){
        return bRefIdNameChanged;
    }
    /**
     * Regenerates m_szCode from a non-empty flow; the block text is not rebuilt here. The flag is
     * cleared either way.
     */
    public void handleRefIdNameChange(){
        validate();
        if ( (m_oCode != null) && (m_oCode.size() > 0) ){
    		m_szCode = convertFlowToString(m_oCode,m_oComp);
        }
		bRefIdNameChanged = false;
    }
    public boolean isExternal(){
        return false;
    }
    public int[] getObservedList(){
        return s_aiObserve;
    }
    /**
     * m_bRegistered makes add and remove idempotent: adding while registered removes first, and
     * removing while unregistered does nothing. Each call recompiles the flow from m_szCode with
     * oComp before walking it. If any calc element or local expression has compilation errors, no
     * expression in the flow is registered or unregistered. Catalog items are still processed in
     * that case, and m_bRegistered is still set to bAdd. m_oComp changes only on add.
     */
    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd){
        if ( m_bRegistered == true && bAdd == true ){
            //If asked to register again without remving, remove and register.
            registerObserver(oComp, false);
        }
        if ( m_bRegistered == false && bAdd == false ){
            //Nothing to remove if not registered.
            return;
        }
        //Register ourself with the OiscsComponent, so that if any variable changes
        //we get a call back.
        validate();
        boolean errors = false;
        createCalculationFlow(oComp);
        // A null flow returns before anything is registered or unregistered, and m_bRegistered
        // keeps its old value.
        if(m_oCode == null)
            return;
        m_oLWContainer = getLWContainer();
		boolean bLoadedFromText = false;
        boolean bTextComp = oComp.isTextInstallUnit();
        // Reset on every call. It ends up holding at most the one local whose expression stopped
        // the first walk, and changingIdenName reads it.
        if(vCompVarLocal != null)
            vCompVarLocal.removeAllElements();
        else
            vCompVarLocal = new Vector();
        // For a text install unit the flow walk is skipped until its component variables are
        // loaded; catalog items are handled either way.
        if(bTextComp == false || (bTextComp == true && (oComp.getIdentifierManager()).isCompVariablesLoaded() == true)){
		OiscuIterator iter = new OiscuIterator(m_oCode);
		for (OiscfIBlock oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock())
        {
			if(oBlock.getBlockType() == 11 )
            {
                OiscfCalcElem calc = (OiscfCalcElem)oBlock;
                OiscuExpression oExp = calc.getRhs();
                if ( oExp.areCompilationErrorsPresent() == true ) {
                    errors = true;
                    break;
                }
            }
			if(oBlock.getBlockType() == 10 )
            {
                OiscfLocal local = (OiscfLocal)oBlock;
				if(local.getObjectType() == OiscfLocal.VARIABLE){
                    if(local.getValue() != null && (local.getValue() instanceof OiscuExpression)){
		                OiscuExpression oExp = (OiscuExpression)local.getValue();
                        if(oExp.areCompilationErrorsPresent() == true){
                            vCompVarLocal.addElement(local.getName());
                            errors = true;
                            break;
                        }
                    }
                }
            }
        }
		if ( errors == false ) {
		for (OiscfIBlock oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock())
        {
			switch (oBlock.getBlockType())
            {
				case 11:
                {
                    OiscfCalcElem calc = (OiscfCalcElem)oBlock;
                    OiscuExpression oExp = calc.getRhs();
                    oExp.setLWContainer(m_oLWContainer);
                    oExp.registerObserver(oComp,bAdd);
                    OiscfIAnalyzable obj = calc.getLhs();
                    if (obj != null && obj instanceof OiscsIdentifier)
                    {
                        if ( bAdd == true && errors == false ) {
                            ((OiscsIdentifier)obj).addObserver(m_oLWContainer);
                        }
                        else{
                            ((OiscsIdentifier)obj).removeObserver(m_oLWContainer);
                        }
                    }
					break;
                }
                case 0:
                {
					OiscfConditionWrapper condn = (OiscfConditionWrapper)oBlock;
					condn.setLWContainer(m_oLWContainer);
					condn.registerObserver(oComp,bAdd);
                    break;
                }
				case 10:
				{
                    OiscfLocal local = (OiscfLocal)oBlock;
					if(local.getObjectType() == OiscfLocal.VARIABLE){
                        if(local.getValue() != null && (local.getValue() instanceof OiscuExpression)){
			                OiscuExpression oExp = (OiscuExpression)local.getValue();
                            if(oExp.areCompilationErrorsPresent() == true){
                                errors = true;
                                break;
                            }
		                    oExp.setLWContainer(m_oLWContainer);
        		            oExp.registerObserver(oComp,bAdd);
                        }
                    }
					break;
				}
				case 6:
                {
					OiscfForWrapper loop = (OiscfForWrapper)oBlock;
					OiscuExpression oExpInFor = loop.getForStartExp();
					oExpInFor.setLWContainer(m_oLWContainer);
					oExpInFor.registerObserver(oComp,bAdd);
					oExpInFor = loop.getForEndExp();
					oExpInFor.setLWContainer(m_oLWContainer);
					oExpInFor.registerObserver(oComp,bAdd);
					oExpInFor = loop.getForIncExp();
					oExpInFor.setLWContainer(m_oLWContainer);
					oExpInFor.registerObserver(oComp,bAdd);
                    break;
                }
                default:
                {}
            } // switch
			if ( errors == true )
            {
                break;
            }
        } //for block over.
		}
        }
		registerCatalogItems(oComp, bAdd);
		if(bAdd)
			m_oComp = oComp;
		m_bRegistered = bAdd;
	}
    /**
     * Recompiles the flow with oComp to list its queries, then attaches the container to, or
     * detaches it from, each matching catalog item. A missing item is added to the catalog on both
     * add and remove, but only when its alias is non-empty and its library ID non-null.
     */
    private void registerCatalogItems(OiscsInstallComponent oComp, boolean bAdd){
		OiscfComponentCatalog occ = oComp.getComponentCatalog();
		Vector vQueries = new Vector();
		getQueriesUsed(vQueries, oComp);
		if(vQueries != null)
		{
			int iSize = vQueries.size();
			for(int i=0; i < iSize; i++)
			{
				OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt(i);
            	OiscfComponentCatalogItem occi = occ.getCatalogItem(1, oqw.getAlias(), oqw.getLibraryID());
				if(occi == null)
                {
					// Assuming caclulation blocks can use only query wrapper.
					String szAlias = oqw.getAlias();
					OiiiLibraryID olid = oqw.getLibraryID();
					if(	(szAlias != null && szAlias.length() != 0) &&
						(olid != null) )
					{
						occi= new OiscfComponentCatalogItem(1, oqw.getAlias(), oqw.getLibraryID());
						try{
							occ.addLibrary(1, occi);
						}catch (OiscuTextException e) {
							OiscuDebug.log(e);
						}
					}
                }
			    if ( bAdd == false )
                {
                    if(occi != null)
		            {
            		    occi.removeObserver(getLWContainer());
		            }
                }
                else
                {
                    if(occi != null)
		            {
            		    occi.addObserver(getLWContainer());
		            }
                }
			}
		}
    }
    /**
     * Created on first use with the block name, type 14 and the current phase. Later renames reach
     * it through setName, setBlockName and copyFrom.
     */
    public OiscsLWContainer getLWContainer(){
        if(m_oLWContainer != null)
            return m_oLWContainer;
        String sName = getBlockName();
        int iContainerType = 14;
        m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
		m_oLWContainer.setPhase(m_iPhase);
        return m_oLWContainer;
    }
    public void updateLWContainer(OiscsLWContainer oLWContainer){
        oLWContainer.setName(getBlockName());
		oLWContainer.setPhase(getPhase());
    }
	// Copy Dialog Panel.
	public OiscsICopiable createCopy(OiscsInstallComponent oComp,
                                     Vector vNameTables, //table containing mappings for names.
                                     Vector vMLs,
                                     OiscmThreadStatus oThreadStatus)
    throws OiscmAbortException{

        OiscfCalculation newCalc = new OiscfCalculation();
        String sNewName;
	  // Set for calculation flow name
      Hashtable oCalcTable = (Hashtable) vNameTables.elementAt(10);
      // Falls back to the current name when no table maps it. Element 10 of vNameTables is always
      // read; elements 13 and 16 are read only on a miss.
      if(oCalcTable.containsKey(getDisplayName())){
          sNewName = (String)oCalcTable.get(getDisplayName());
      }else{
          // If not, then check for the dialog name (the name may be same as that of flowname)
          oCalcTable = (Hashtable) vNameTables.elementAt(13);
          if(oCalcTable.containsKey(getDisplayName())){
              sNewName = (String)oCalcTable.get(getDisplayName());
          }else{
              // If not, then try for function name (the name may be same as that of flow name)
  		      oCalcTable = (Hashtable) vNameTables.elementAt(16);
              if(oCalcTable.containsKey(getDisplayName())){
                  sNewName = (String)oCalcTable.get(getDisplayName());
              }else{
  		          oCalcTable = (Hashtable) vNameTables.elementAt(13);
                  if(oCalcTable.containsKey(getDisplayName())){
                      sNewName = (String)oCalcTable.get(getDisplayName());
                  }else{
                   sNewName = getDisplayName();
                  }
              }
          }
      }
	  // A name rejected by setName leaves the copy without a name.
	  if(sNewName != null){
	  try{
	      newCalc.setName(sNewName);
	  }catch (OiscuTextException e) {
	  }
	 }
     newCalc.setBlockCount(m_nBlockCount);

        if (m_sClassName != null)
        {
            newCalc.setClassName(m_sClassName);
        }

        if(m_oCode != null)
        {
            newCalc.setFlow((OiscuFlow)m_oCode.createCopy(oComp,vNameTables,vMLs,oThreadStatus));
        }
        else
        {
            newCalc.setFlow(new OiscuFlow());
        }

        newCalc.setID(m_nID);
		newCalc.setCodeText(m_szCode);
		// Set after setFlow, so the copy holds this block's list object rather than one built from
		// the copied flow.
		newCalc.setDummyQueryWrappersList(m_vDummyQueryWrappersList);
		newCalc.bRefIdNameChanged = bRefIdNameChanged;
		newCalc.setPhase(getPhase());

		return newCalc;
    }

	public String getFlowString(OiscuFlow flow)
	{
		OiscpTokenizer ot = new OiscpTokenizer();
		String sText = ot.getEditableString(flow);
		return sText;
	}

	/**
	 * Orders by name ignoring case, and both names must be non-null. Any other type throws.
	 */
	public int compareTo(OiscuIComparable otherObject) throws OiscuDiffObjMismatchException
	{
        if (otherObject  instanceof OiscfCalculation )
        {
			return m_sName.toLowerCase().compareTo(((OiscfCalculation)otherObject).m_sName.toLowerCase());
		}
		throw new OiscuDiffObjMismatchException("Objects don't match. Expecting " +  this.getClass() + " but got :" + otherObject.getClass());
	}


	// Purpose: This method returns codetext associated with code-object.
	public String getCodeText()
	{
		 // this will return the code text of the calculation object
         validate();
         return m_szCode;
	}

	// Purpose: this method will set code text
	public void setCodeText(String szCode){
		this.m_szCode = szCode;
	}

    /* creates dummy wrappers list
     * iterates through existing flow and references each query wrapper object
     * pushes references to dummy wrappers list
     */
    private void createDummyQueryWrappersList(){
        // Rebuilt from the current flow on every call. A wrapper already in the list, by equals,
        // is not added twice, and an empty flow gives an empty list.
        m_vDummyQueryWrappersList = new Vector(5, 5);
        if((m_oCode != null) && (m_oCode.size() > 0)){
			Vector vWrappers = new Vector();
			OiscuHelper.getQueriesUsedInMethod(vWrappers,m_oCode);
			int iSize = vWrappers.size();
			for(int i=0 ; i < iSize ; i++){
				OiscfQueryWrapper oqw = (OiscfQueryWrapper)(vWrappers.elementAt(i));
				if((oqw != null) && (m_vDummyQueryWrappersList.contains(oqw) == false)){
					m_vDummyQueryWrappersList.addElement(oqw);
				}
			}
		}
    }

	/**
	 * An empty flow with non-blank text is compiled first. If that fails, the error is only logged
	 * and the list keeps its old contents.
	 */
	private void createDummyQueryWrappersList(OiscsInstallComponent comp){
		if((m_oCode != null) && (m_oCode.size() > 0)){
			createDummyQueryWrappersList();
		}else{
			if( (m_szCode != null) && (m_szCode.trim().length() > 0) ){
				try{
					compileCodeText(comp,null);
					createDummyQueryWrappersList();
				}  catch (TokenMgrError e) {
					OiscuDebug.log(e);
				} catch (OiscuFatalException e) {
					OiscuDebug.log(e);
				} catch (ParseException e) {
					OiscuDebug.log(e);
				}
			}
		}
	}
	private void compileCodeText(OiscsInstallComponent comp, OiscgIMessageListener oMsgListener) throws TokenMgrError, ParseException, OiscuFatalException {
		/*recreate and compile flow from text */
		OiscpALTokenManager 	oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
		OiscpALTokenSupplier 	supplier = new OiscpALTokenSupplier(null);
		OiscpALParser 			parser = new OiscpALParser(comp, null, false, null ,0,supplier,oMsgListener);
		parser.setIsLinkPhaseFlow(m_bLinkPhaseFlow);
        try{
			//Create the lexical tokens using Lexical analyzer.
    		Vector tokens = oLexicalAnalyser.processData(m_szCode);
            //Create a token supplier using the tokens.
			supplier.setData(tokens);
			/*values should be compile with the correct libs(Alias and LibraryID)*/
			if((m_vDummyQueryWrappersList != null) && (m_vDummyQueryWrappersList.size() > 0)){
				/*Discraprent Alias case*/
				Hashtable oOldLibInfo = getOldLibInfo();
				parser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappersList.elements());
			}
			//Parse the code block generated by the parser.
			m_oCode = parser.Code(null);
		} catch (TokenMgrError e) {
			//Re-throw token manager error.
			throw e;
		} catch (OiscuFatalException e) {
			throw e;
		} catch (ParseException e) {
            throw e;
		}
	}

	/**
	 * Maps each wrapper's alias to its library ID for the parser's recovery. Wrappers with a null
	 * alias or ID are left out, as Hashtable accepts no null key or value. When two wrappers share
	 * an alias, the later one wins.
	 */
	private Hashtable getOldLibInfo(){
		Hashtable oOldLibInfo = new Hashtable();
		int iLen = m_vDummyQueryWrappersList.size();
		for(int i=0; i < iLen ; i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)(m_vDummyQueryWrappersList.elementAt(i));
			if(oqw != null){
				OiiiLibraryID oLibID = oqw.getLibraryID();
				/*Get the alias from file instance*/
				String sAlias = oqw.getAlias();
				/*Set alias again as it may be specific to its file instance*/
				oqw.setAlias(sAlias);
				if((sAlias != null) && (oLibID != null)){
					oOldLibInfo.put(sAlias, oLibID);
				}
			}
		}
		return oOldLibInfo;
	}
	/**
	 * Same as getOldLibInfo, but keyed by the catalog's default alias for each library. That
	 * default alias is also written back into the wrapper, so the wrappers in the list are
	 * changed.
	 */
	private Hashtable getOldLibInfo161(){
		Hashtable oOldLibInfo = new Hashtable();
		int iLen = m_vDummyQueryWrappersList.size();
		for(int i=0; i < iLen ; i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)(m_vDummyQueryWrappersList.elementAt(i));
			if(oqw != null){
				OiiiLibraryID oLibID = oqw.getLibraryID();
				/*Get the default alias of the library from the catalog*/
				String sAlias = OiscfCatalog.getCatalog().getDefaultAlias(oLibID);
				/*Set alias again as it may be specific to its file instance*/
				oqw.setAlias(sAlias);
				if((sAlias != null) && (oLibID != null)){
					oOldLibInfo.put(sAlias, oLibID);
				}
			}
		}
		return oOldLibInfo;
	}

	/**
	 * Recompiles from the text when it is non-blank. Any lexical or parse failure is dropped, and
	 * m_oCode keeps its previous flow.
	 */
	private void createCalculationFlow(OiscsInstallComponent oComp){
            //compile the text data if we have tokenized it.
            if( (m_szCode != null) && (m_szCode.trim().length() > 0) ){
            	try{
	                compileCodeText(oComp, null);
	                } catch (TokenMgrError e) {
	            } catch (OiscuFatalException e) {
	            } catch (ParseException e) {
	            }
            }
    }
	public Vector getDummyQueryWrappersList(){
		return m_vDummyQueryWrappersList;
	}
	public void setDummyQueryWrappersList(Vector vWrappers){
		m_vDummyQueryWrappersList = vWrappers;
	}
	/**
	 * Text and dummy list are regenerated only from a non-empty flow, and the list is never left
	 * null.
	 */
	public void convertToText(OiscsInstallComponent comp){
		/*First set the block in m_ocode and then set the text data.*/
		if((m_oCode != null) && (m_oCode.size() > 0)){
			m_szCode = convertFlowToString(m_oCode,comp);
			createDummyQueryWrappersList();
		}
		if(m_vDummyQueryWrappersList == null){
			m_vDummyQueryWrappersList  = new Vector();
		}
	}
	private void printDummyWrappersDetails(){
		int iLen = m_vDummyQueryWrappersList.size();
		for(int i=0; i < iLen ; i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)(m_vDummyQueryWrappersList.elementAt(i));
			if(oqw != null){
				String sAlias = oqw.getAlias();
                OiiiLibraryID oLibID = oqw.getLibraryID();

			}
		}
	}

	/**
	 * True when some wrapper's alias differs, ignoring case, from the catalog default alias of its
	 * library. Wrappers with a null alias or library ID never count, and a null or empty list
	 * gives false.
	 */
	public boolean isDummyWrapperListDiscrepant(){
		if(m_vDummyQueryWrappersList == null ){
			return false;
		}
		int iLen = m_vDummyQueryWrappersList.size();
		if(iLen== 0){
			return false;
		}
		for(int i=0; i < iLen ; i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)(m_vDummyQueryWrappersList.elementAt(i));
			if(oqw != null){
				String sAlias = oqw.getAlias();
                OiiiLibraryID oLibID = oqw.getLibraryID();
                if(oLibID != null){
                    String sIDAlias = OiscfCatalog.getCatalog().getDefaultAlias(oLibID);
                    if(sAlias != null && sAlias.equalsIgnoreCase(sIDAlias) == false){
                    	return true;
                    }
                }
			}
		}
        return false;
	}
    /**
     * Same test as isDummyWrapperListDiscrepant, collecting the matching wrappers instead. The
     * list must not be null here.
     */
    public Vector getDiscrepantQueries(){
        Vector vQueries = new Vector();
		int iLen = m_vDummyQueryWrappersList.size();
		for(int i=0; i < iLen ; i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)(m_vDummyQueryWrappersList.elementAt(i));
			if(oqw != null){
				String sAlias = oqw.getAlias();
                OiiiLibraryID oLibID = oqw.getLibraryID();
                if(oLibID != null){
                    String sIDAlias = OiscfCatalog.getCatalog().getDefaultAlias(oLibID);
                    if(sAlias != null && sAlias.equalsIgnoreCase(sIDAlias) == false){
                        vQueries.addElement(oqw);
                    }
                }
			}
        }
        return vQueries;
    }
    /**
     * Rewrites each query token whose library alias matches a discrepant wrapper, ignoring case
     * with the first match winning, to use the library's default alias. For example a token
     * q1.exists, where wrapper alias q1 has default alias lib2, becomes lib2.exists. The text is
     * rebuilt from tokens only if something changed. Otherwise, or on a lexical error, the input
     * string is returned as is. Null gives an empty string.
     */
    public String correctFlowText(String szText){
        if(szText == null)
            return new String();
        boolean bConverted = false;
        Vector vTkns = new Vector();
        String sNewText = new String();
        OiscuFlow oFlow = new OiscuFlow();
        OiscpALTokenManager161 oLexicalAnalyser = new OiscpALTokenManager161(new OiscpCharCollector(8182));
        OiscpALTokenSupplier161 supplier = new OiscpALTokenSupplier161(null);
        Vector vNewTokens = null;
        try{
            vNewTokens = oLexicalAnalyser.processData(szText);
        } catch (TokenMgrError e) {
            //Leave the text unchanged if a lexical error occurs.
            return szText;
        }
        int iSize = vNewTokens.size();
        Vector vDQueries = getDiscrepantQueries();
        OiscpToken oTkn;
        for ( int i=0 ; i < iSize; i++){
            oTkn = ( OiscpToken ) vNewTokens.elementAt(i);
            if ( oTkn instanceof OiscpQueryToken161 ) {
                String szAlias = ((OiscpQueryToken161)oTkn).getLibraryName();
            	OiscfQueryWrapper oqw, odqw = null;
            	for ( int j=0; j < vDQueries.size(); j++ ){
                	oqw = (OiscfQueryWrapper) vDQueries.elementAt( j );
                	if(szAlias.equalsIgnoreCase(oqw.getAlias()) ) {
                    	odqw = oqw;
                    	break;
                    }
    			}
                if(odqw != null ) {
					OiiiLibraryID oLid = odqw.getLibraryID();
                    if (oLid != null ) {
                       	/* Replace the alias in the token image with the default alias. */
                        String sImage = OiscfCatalog.getCatalog().getDefaultAlias(oLid);
                        sImage = sImage + "." + ((OiscpQueryToken161)oTkn).getQueryName();
                        oTkn.image = sImage;
    					odqw = null;
                        bConverted = true;
                    }
                }
            }
	        vTkns.addElement( oTkn );
        }

        if(bConverted){
            //iterate through the list and convert each token to String and add them up.
            int ntokens = vTkns.size();
			sNewText = new String();
            for (int i = 0 ; i < ntokens; i++){
                sNewText = sNewText + (((OiscpToken)vTkns.elementAt(i)).textualize());
            }
            return sNewText;
        }
        return szText;
    }

	 /**
	  * Order matters. Aliases in the text are corrected first, then the text is parsed with the
	  * 161 parser using default-alias recovery info, then the text is regenerated from the
	  * resulting flow. Lexical or parse errors are only logged and leave the flow as it was.
	  */
	 public void convert170(OiscsInstallComponent comp){
        if( isDummyWrapperListDiscrepant() ){
            /*correct the flow text before compiling */
        	m_szCode = correctFlowText(m_szCode);
            Hashtable oOldLibInfo = getOldLibInfo161();
        }
		//compile the text data if we have tokenized it.
		if( (m_szCode != null) && (m_szCode.trim().length() > 0 ) ){
			//Get a tokenized version of the code block.
			OiscpALTokenManager161 	oLexicalAnalyser = new OiscpALTokenManager161(new OiscpCharCollector());
			OiscpALTokenSupplier161 	supplier = new OiscpALTokenSupplier161(null);
			OiscpALParser161 			parser = new OiscpALParser161(comp, null, false, null ,0,supplier,null);
			try{
                //Create the lexical tokens using Lexical analyzer.
			    Vector tokens = oLexicalAnalyser.processData(m_szCode);
                //Create a token supplier using the tokens.
    			supplier.setData(tokens);
                if((m_vDummyQueryWrappersList != null) && (m_vDummyQueryWrappersList.size() > 0)){
                    /*Discraprent Alias case*/
                    Hashtable oOldLibInfo = getOldLibInfo161();
                    parser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappersList.elements());
                }
			    //Parse the code block generated by the parser.
			    m_oCode = parser.Code(null);
                if(m_oCode != null){
                    //generate text for the flow.
                    m_szCode = convertFlowToString(m_oCode,comp);
                }else{
                    // A null parse result becomes an empty flow, and the text stays as corrected
                    // above.
                    m_oCode = new OiscuFlow();
                }
            } catch (TokenMgrError e) {
				OiscuDebug.log(e.getMessage());
			} catch (ParseException e) {
                OiscuDebug.log(e.getMessage());
			}
		}
		m_bRegistered = true;
        setBlockName(OiscuHelper.makeInternalName(getBlockName()));
               //By default the block is displayed in {}
        m_bCodeInBrace = true;
        // setBlockName either rebuilt the text before m_bCodeInBrace was set or returned early for
        // an unchanged name, so the text is built again here.
        updateText();
	}
	/**
	 * Same as convertToText, using the 161 tokenizer.
	 */
	public void convert161(OiscsInstallComponent comp){
		/*First set the block in m_ocode and then set the text data.*/
		if((m_oCode != null) && (m_oCode.size() > 0)){
			m_szCode = convertFlowToString161(m_oCode,comp);
			createDummyQueryWrappersList();
		}
		if(m_vDummyQueryWrappersList == null){
			m_vDummyQueryWrappersList  = new Vector();
		}
	}
	public String convertFlowToString(OiscuFlow flow, OiscsInstallComponent comp){
		OiscpTokenizer ot = new OiscpTokenizer();
    	String szCode = ot.getEditableString(flow);
		return szCode;
	}
	public String convertFlowToString161(OiscuFlow flow, OiscsInstallComponent comp){
		OiscpTokenizer161 ot = new OiscpTokenizer161(comp);
    	String szCode = ot.getEditableString(comp, flow);
		return szCode;
	}
	/**
	 * Rebuilds the block text in this order: an optional name header, a generic token of type 3
	 * when m_bCodeInBrace is set, a newline, the code, a newline, and a token of type 4 when
	 * m_bCodeInBrace is set. A null m_szCode becomes an empty string here.
	 */
	public void updateText(){
		StringBuffer sText = new StringBuffer("");
		OiscpToken oTkn;
		// The header is written only when the name counts as specified; a name set through
		// setDefaultValues is not written.
		if(isCodeNameSpecified()){
			oTkn = new OiscpGenericToken(15);
			sText.append(oTkn.textualize());
			oTkn = new OiscpGenericToken(23);
			sText.append(oTkn.textualize());
			oTkn = new OiscpGenericToken(8);
			sText.append(oTkn.textualize());
			oTkn = new OiscpGenericToken(103,getDisplayName());
			sText.append(oTkn.textualize());
			oTkn = new OiscpGenericToken(112,"\n");
			sText.append(oTkn.textualize());
		}


		if(m_bCodeInBrace){
			oTkn = new OiscpGenericToken(3);
			sText.append(oTkn.textualize());
		}
		oTkn = new OiscpGenericToken(112,"\n");
		sText.append(oTkn.textualize());
		// removeNewLines() strips one '\r' or '\n' from the beginning and from the end
		// of the text, so that the newlines added around it here do not pile up.
		m_szCode = removeNewLines(m_szCode);
		sText.append(m_szCode);

		oTkn = new OiscpGenericToken(112,"\n");
		sText.append(oTkn.textualize());
		if(m_bCodeInBrace){
			oTkn = new OiscpGenericToken(4);
			sText.append(oTkn.textualize());
		}
		setTextData(sText.toString());
	}

	/**
	 * Removes at most one character at each end. For example "\r\nx\n" becomes "\nx", because only
	 * the \r of a leading \r\n goes. Null or empty gives an empty string.
	 */
	public String removeNewLines(String szText){
		if((szText == null) || (szText.length() == 0)){
			return new String("");
		}
		String szRet = new String("");
		szRet = szText;
		int i = 0;
		if( ((szRet.startsWith("\n") == true) || (szRet.startsWith("\r") == true)) &&
			(szRet.length() > 0) ){
			i++;
			try{
				szRet = szRet.substring(i);
			}catch(Exception e){
				szRet = szText;
			}
		}
		i = szRet.length();
		if( ((szRet.endsWith("\n") == true) || (szRet.endsWith("\r") == true)) &&
			(szRet.length() > 0) ){
			i--;
			try{
				szRet = szRet.substring(0,i);
			}catch(Exception e){
				szRet = szText;
			}
		}
		return szRet;
	}

    public static void main(String args[]) throws Exception
    {
		// Unit test for query wrappers.
        OiscsInstallComponent oComponent = null;
		ObjectInputStream oStream;
		String code = "";
        if(args.length >= 1)
        {
			// With a file argument, a serialized OiscsInstallComponent is read from it; otherwise
			// the parser gets a null component.
			oStream = new ObjectInputStream(new FileInputStream(args[0]));
			oComponent = (OiscsInstallComponent) oStream.readObject();
		    oStream.close();
        }
		OiscfCalculation oCalc = new OiscfCalculation();
		oCalc.setID(10);
		try{
			oCalc.setName("MyCalcElem");
		}catch(OiscuTextException e){
			OiscuDebug.print("ERROR: Setting Name of calc "+e.getMessage());
		}

		//Set up Catalog for it.
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		catalog.setCatalogLocation( "f:\\ajantasdk2\\application\\actions",0);
        catalog.setCatalogLocation( "f:\\ajantasdk2\\application\\dialogs",2);
        catalog.setCatalogLocation( "f:\\ajantasdk2\\application\\queries",1);
        catalog.loadDefaultLibraries();

        //Query Expressions.
        code = "number i1 = 5;\nboolean b1 = fileQueries1_0.exists (true, \"f:\\\\ajantasdk2\\\\application\\\\components\\\\untitled0.cmp\");\nif (b1)\n{\n    i1 = strlength (\"abc\");\n    b1 = strLength (\"abc\") > 0;\n}\nelse\n{\n    i1 = strlength (\"abc\");\n    b1 = fileQueries1_0.exists (true, \"f:\\\\ajantasdk2\\\\application\\\\components\\\\untitled0.cmp\");\n}\n";

		OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
		Vector vNewTokens = oLexicalAnalyser.processData(code);
		OiscpALTokenSupplier oTokenSupplier = new OiscpALTokenSupplier(vNewTokens);
		OiscpALParser oParser = new OiscpALParser(oComponent, null, false , 0 , oTokenSupplier,null);

		oCalc.setFlow(oParser.Code(null));

 		OiscuFlow oFlow = oCalc.getFlow();
		OiscuIterator iter = new OiscuIterator(oFlow);
		for (OiscfIBlock oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock())	{
		}

		Vector qUsed = new Vector();
		oCalc.getQueriesUsed(qUsed);

		OiscfCalculation newCalc = (OiscfCalculation) oCalc.clone();


		oFlow = newCalc.getFlow();
		iter = new OiscuIterator(oFlow);
		for (OiscfIBlock oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock())	{
		}
		newCalc.setFlow(new OiscuFlow());
		iter = new OiscuIterator(oFlow);
		for (OiscfIBlock oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock())	{
		}

		newCalc.copyFrom(oComponent,oCalc);

		oFlow = newCalc.getFlow();
		iter = new OiscuIterator(oFlow);
		for (OiscfIBlock oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock())	{
		}
	}
}
