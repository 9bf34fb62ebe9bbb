package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiid.OiidVariableDef;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;

/**
 * An installer variable adds visibility, validation and calculation flags, failure handling and a
 * base class name to OiscsVariable. It can also write itself out as variable-file text.
 */
public class OiscsInstallerVariable
   extends OiscsVariable
   implements OiscsISerializable,
              OiscfIAnalyzable,
              Cloneable,
              OiscsITextualize {

  /**
   * The value carries its own double quotes, like the s_errMsg value, so it can be written into
   * generated text as a string literal.
   */
  public static final String S_PRE_REQUISITE_ERRORMSG_DEFAULT = "\"Prerequisite method failed\"";
  static final long serialVersionUID = 6555936894586619903L;

  public static final int FAIL = 2;
  public static final int UNSELECT = 1;
  public static final int REMOVE = 0; 

  private boolean
     m_bVisibleToUser = false,
     m_bValidRequired = false,
     m_bCalcRequired = false,
     m_errorHandlingRequired = false;
  private String m_errorMessage =  new String("");
 
  /**
   * Must match one of FAIL, UNSELECT or REMOVE. Any other value is reported as "UNSELECT" by
   * getFailureIDString.
   */
  private int m_failureID = UNSELECT;
  /**
   * Stored inverted, so a new variable counts as specified until setDefaultValues or
   * setDefaultPreReqFail clears it.
   */
  private boolean m_bIsPreReqFailUnspecifed = false;


  private String m_sExtendFrom = "OiisVariable";
  /**
   * Constructor.
   * @param sName the name of the variable.
   * @param oComp The parent component of the variable.
   * @throws OiscuTextException is thrown when a text parsing error occurs.
   * @throws OiscuCantModifyObjectExcpn is thrown when a variable name modification
   * is not possible.
   */
  public OiscsInstallerVariable(String sName, OiscsInstallComponent oComp)
  throws OiscuTextException, OiscuCantModifyObjectExcpn {
    super(sName, oComp);
  }

  public OiscsInstallerVariable(OiidVariableDef oiV,
                                OiscsInstallComponent oComp)
  throws OiscuTextException, OiscuCantModifyObjectExcpn, OiscuEnumException {
    super(oiV.getName(), oComp);
    setType(oiV.getType());
    enableReadOnly(oiV.isReadOnly());
    setVisibleToUser(oiV.isShownInTree());
    setValidationRequired(oiV.isValidationRequired());
    setCalculationRequired(oiV.isCalculationRequired());
    // Only this constructor gives PRE_REQUISITE its default calculation method and text. The
    // OiscsComponent constructor does not.
    if(oiV.getName().equalsIgnoreCase("PRE_REQUISITE"))
    {
      setPreRequisiteCalcMethod();  
    }

    m_errorHandlingRequired = oiV.isFailureHandled();
    setExtendFrom(oiV.getExtendsFrom());
    setDescription(oiV.getDescription());
    setExported(true);
    setIgnoreAtVerify(oiV.getIgnoreAtVerify());
  }

  public OiscsInstallerVariable(String sName, OiscsComponent oComp)
  throws OiscuTextException, OiscuCantModifyObjectExcpn {
    super(sName, oComp);
  }

  public OiscsInstallerVariable(OiidVariableDef oiV, OiscsComponent oComp)
  throws OiscuTextException, OiscuCantModifyObjectExcpn, OiscuEnumException {
    super(oiV.getName(), oComp);
    setType(oiV.getType());
    enableReadOnly(oiV.isReadOnly());
    setVisibleToUser(oiV.isShownInTree());
    setValidationRequired(oiV.isValidationRequired());
    setCalculationRequired(oiV.isCalculationRequired());
    m_errorHandlingRequired = oiV.isFailureHandled();
    setExtendFrom(oiV.getExtendsFrom());
    setDescription(oiV.getDescription());
    setExported(true);
    setIgnoreAtVerify(oiV.getIgnoreAtVerify());
  }


  /**
   * Only PRE_REQUISITE has defaults, and only member 72 gives "UNSELECT". Any other variable or
   * member gives null, which setFailureID(String) also turns into UNSELECT.
   */
  public Object getDefaultValue(int memberID) 
  {
    Object obj = null;
    if (getName().equalsIgnoreCase("PRE_REQUISITE")) {
      switch (memberID)
      {
        case 72 : // failure id property
          obj = (Object) "UNSELECT"; 
          break;

        default   : 
          obj = null;
          break;
      }
    }
    return obj;
  }

  public void setDefaultValues() 
  {
    
    // Applies only to PRE_REQUISITE when no failure type has been set. It resets the id to
    // UNSELECT and keeps the failure marked as unspecified.
    if (getName().equalsIgnoreCase("PRE_REQUISITE")) {  
      if(!isPreReqFailSpecified())  {
        setDefaultPreReqFail(false);
      }
    }   
  }

  /**
   * Is prereq fail specified
   *
   * @return boolean 
   *
   */
  public boolean isPreReqFailSpecified()
  {
    return !m_bIsPreReqFailUnspecifed;
  }

  /**
   * Set is prereq fail specified
   *
   * @param  bSpecified - is specified 
   *
   */
  public void setIsPreReqFailSpecified(boolean bSpecified)
  {
     m_bIsPreReqFailUnspecifed = !bSpecified;
  }


  /**
   * Set default prerequisite failure id which is "UNSELECT"
   *
   * @param  bSpecified - is specified 
   *
   */
  public void setDefaultPreReqFail(boolean bSpecified)
  {
     // Order matters here: setFailureID marks the failure as specified whenever the id changes,
     // and the next call then overwrites that flag with bSpecified. If the two calls were swapped,
     // a change of id would always leave the failure marked as specified.
     setFailureID((String) getDefaultValue(72));
     setIsPreReqFailSpecified(bSpecified);
  }

  /**
   * Find out whether the code is required for this variable.
   * @return true if validation or calculation is required.
   */
  public boolean isCodeRequired() {
    return m_bValidRequired || m_bCalcRequired;
  }

  /**
   * Returns the visible property of the variable.
   * @return true if the variable is visible in the tree.
   */
  public boolean isVisibleToUser() {
    return m_bVisibleToUser;
  }

  /**
   * Sets the visible property of the variable.
   * @param bShown the visible property.
   */
  private void setVisibleToUser(boolean bShown) {
    m_bVisibleToUser = bShown;
  }

  /**
   * Vetifies if the validation method is to be used.
   * @return true if the validation method is used.
   */
  public boolean isValidationRequired() {
    return m_bValidRequired;
  }

  /**
   * Sets the validation required value.
   * @param bValid the TRUE if the validation method is to be used.
   */
  private void setValidationRequired(boolean bValid) {
    // Acts only on a change. Switching validation off replaces the method with an empty flow,
    // while switching it on leaves the current method as it is.
    if (m_bValidRequired != bValid) {
      m_bValidRequired = bValid;
      if (!m_bValidRequired)
        setValidationMethod(new OiscuFlow());
    }
  }

  /**
   * Builds a flow equivalent to calcText below: the local s_errMsg first, then "return true". The
   * flow and the calculation text must be kept in step by hand.
   */
  private void setPreRequisiteCalcMethod()
  {
    OiscuFlow
       validMethod = new OiscuFlow();
    String
      val = new String("\"Error during pre-requisite calculation.\"");
    validMethod.getLastBlock();
    OiscfLocal
      sErrMsgHolder = new OiscfLocal();

    sErrMsgHolder.setName("s_errMsg");
    sErrMsgHolder.setValue(val);
    sErrMsgHolder.setType(OiscsIdentifier.STRING, OiscfLocal.VARIABLE); // string local

    // insert the error message local first
    try {
      validMethod.insertBlock(sErrMsgHolder, false, null);
    }
    catch (OiscuTextException e) {
      ; // can not occur
    }

    OiscuReturnBlock
      newLastBlock = new OiscuReturnBlock("return block");
    OiscuExpression
      exp = new OiscuExpression();
    newLastBlock.setExpression(exp);
    exp.setType(OiscsIdentifier.BOOL); // return type is boolean
    OiscfLocal
      defValue = new OiscfLocal();
    defValue.setValue(new Boolean(true));
    defValue.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT); // constant true to return
    exp.insertAt(defValue, 0);
    // insert it as the last block, after the error message local
    try {
      // Inserting after sErrMsgHolder makes the return the final block, so the local is declared
      // before it.
      validMethod.insertBlock(newLastBlock, false, sErrMsgHolder);
    }
    catch (OiscuTextException e) {
      ; // can not occur
    }
    setCalcMethod(validMethod);
    final String calcText =
      "String s_errMsg = \"Error during pre-requisite calculation.\";\n"
      + "return true;";
    setCalculationText(calcText);
  }

   /**
    * Builds the same flow as setPreRequisiteCalcMethod but sets no calculation text. Each call
    * returns a new flow.
    */
   public static OiscuFlow getDefaultPreRequisiteCalculation() 
  {
    OiscuFlow
       validMethod = new OiscuFlow();
    String
      val = new String("\"Error during pre-requisite calculation.\"");
    validMethod.getLastBlock();
    OiscfLocal
      sErrMsgHolder = new OiscfLocal();

    sErrMsgHolder.setName("s_errMsg");
    sErrMsgHolder.setValue(val);
    sErrMsgHolder.setType(OiscsIdentifier.STRING, OiscfLocal.VARIABLE); // string local

    // insert the error message local first
    try {
      validMethod.insertBlock(sErrMsgHolder, false, null);
    }
    catch (OiscuTextException e) {
      ; // can not occur
    }

    OiscuReturnBlock
      newLastBlock = new OiscuReturnBlock("return block");
    OiscuExpression
      exp = new OiscuExpression();
    newLastBlock.setExpression(exp);
    exp.setType(OiscsIdentifier.BOOL); // return type is boolean
    OiscfLocal
      defValue = new OiscfLocal();
    defValue.setValue(new Boolean(true));
    defValue.setType(OiscsIdentifier.BOOL, OiscfLocal.CONSTANT); // constant true to return
    exp.insertAt(defValue, 0);
    // insert it as the last block, after the error message local
    try {
      validMethod.insertBlock(newLastBlock, false, sErrMsgHolder);
    }
    catch (OiscuTextException e) {
      ; // can not occur
    }
    return validMethod;
  }

  /**
   * Can be called to check wether the calculation method is used for this variable or not.
   * @return the used calculation method status of the variable.
   */
  public boolean isCalculationRequired() {
     return m_bCalcRequired;
  }

  /**
   * Sets the calculation required value.
   * @param bCalc Is this a calculation required variable
   */
  private void setCalculationRequired(boolean bCalc) {
    // Acts only on a change. Switching calculation off replaces the method with an empty flow,
    // while switching it on leaves the current method as it is.
    if (m_bCalcRequired != bCalc) {
      m_bCalcRequired = bCalc;
      if (!m_bCalcRequired)
        setCalcMethod(new OiscuFlow());
    }
  }

  /**
   * Return the error handling property of the variable
   * @return the error handling status of the variable.
   */
  public boolean isErrorHandlingRequired() {
    return m_errorHandlingRequired;
  }

  /**
   * set the error handling property of the variable
   * @param bReqd is error handling required
   */
  public void setErrorHandlingRequired(boolean bReqd) {
    m_errorHandlingRequired = bReqd;
  }

  /**
   * sets the error message string.
   * @param msg the error message.
   */
  public void setErrorMessage(String msg) {
    m_errorMessage = msg;
  }

  /**
   * retrieves the error message string.
   * @return the error message.
   */
  public String getErrorMessage() {
    return m_errorMessage;
  }

  /**
   * sets the ID of the failure method.
   * @param id the failure method ID.
   */
  public void setFailureID(int id) {
    m_failureID = id;
  }

  /**
   * sets the ID of the failure method.
   * @param sFailType failure method as string; 
   */
  public void setFailureID(String sFailType) {
    // Matching is case-insensitive. Null and any unrecognized string both map to UNSELECT, so this
    // never fails. For example, "fail" gives 2 and "xyz" gives 1.
    int  iFailId;
    if(sFailType == null)
    {
      iFailId = UNSELECT;
    }
    else if(sFailType.equalsIgnoreCase("FAIL"))
    {
      iFailId = FAIL;
    }
    else if(sFailType.equalsIgnoreCase("UNSELECT"))
    {
      iFailId = UNSELECT;
    }
    else if(sFailType.equalsIgnoreCase("REMOVE"))
    {
      iFailId = REMOVE;
    }
    else
    { // default
      iFailId = UNSELECT;
    }

    // The failure counts as specified only when the id actually changes. On a fresh variable,
    // which already holds UNSELECT, loading "UNSELECT" leaves the flag untouched, while "FAIL" or
    // "REMOVE" sets it.
    if(m_failureID != iFailId)
    {
       setIsPreReqFailSpecified(true);
    }
    m_failureID = iFailId;
  }


  /**
   * retrieves the ID of the failure method.
   * @return the failure method ID.
   * @see #setFailureID(int)
   */
  public int getFailureID() {
    return m_failureID;
  }

  /**
   * retrieves the ID of the failure method as string.
   * @return the failure method ID string.
   * @see #setFailureID(String)
   */
  public String getFailureIDString() {
    switch (m_failureID)
    {
      case REMOVE:
      {
         return "REMOVE";

      }
      case UNSELECT:
      {
         return "UNSELECT";
      }
      case FAIL:
      {
         return "FAIL";
      }

      default:
      {
         return "UNSELECT";
      }
    }
  }


  /**
   * Return the extends from class name.
   * @return the extends from class name. 
   */
  public String getExtendsFrom() {
    return m_sExtendFrom;
  }

  /**
   * Set the extends from class name.
   * @param sClassName the extends class name.
   */
  private void setExtendFrom(String sClassName) {
    // sClassName must not be null, since new String(null) throws a NullPointerException.
    m_sExtendFrom = new String(sClassName);
  }

  /**
   * updates the properties using a OiidVariableDef object.
   * @param vardef the OiidVariableDef object which will be used to retrieve property values.
   * @throws OiscuTextException when works improperly.
   * @throws OiscuEnumException when works improperly.
   * @throws OiscuCantModifyObjectExcpn when works improperly.
   * @see OiidVariableDef
   */
  public void updateProperties(OiidVariableDef vardef)
  throws OiscuTextException, OiscuEnumException, OiscuCantModifyObjectExcpn {
    //If the name of the variable retrieved from client is same as this variable
    //set the properties here. Else raise an exception.
    if (vardef.getName().equalsIgnoreCase(getName())) {
      // The name match is case-insensitive. Unlike the constructors, this does not touch the
      // read-only, exported or ignore-at-verify settings.
      setType(vardef.getType());
      setVisibleToUser(vardef.isShownInTree());
      setValidationRequired(vardef.isValidationRequired());
      setCalculationRequired(vardef.isCalculationRequired());
      setErrorHandlingRequired(vardef.isFailureHandled());
      setExtendFrom(vardef.getExtendsFrom());
      setDescription(vardef.getDescription());

    } else
      throw new OiscuTextException("S_CANNOT_MODIFY_PROPERTIES");
  }

  /**
   * verifies the identifiers of the OiscsInstallerVariable object.
   * @param objects the object holding different tables.
   * @param platformIds the platform ids in which to verify the identifier.
   * @param ml the message listener object.
   * @param cutOff the cutoff value for what to report.
   * @param oThreadStatus thread status object.
   * @throws OiscmAbortException when asked by user to abort.
   */
  public void verify(Object objects, int[] platformIds, OiscgIMessageListener ml, int[] cutOff, OiscmThreadStatus oThreadStatus)
  throws OiscmAbortException {
    super.verifyInstallerVariable(objects, platformIds, ml, cutOff, oThreadStatus);
  }

  /**
   * Returns the string representation of the variable.
   * @return the string representation.
   */
  public String toString() {
    StringBuffer
       sBuff = new StringBuffer(super.toString());
    return sBuff.toString();
  }

  /**
   * Registers the modification of the identifier with the component change manager.
   */
  protected void identifierModified() {
    if (m_oComp != null) {
      OiscsComponentChangeManager
        oCompChngMgr = m_oComp.getComponentChangeManager();

      if (oCompChngMgr != null) {
        try {
          // Nothing is registered when there is no component or no change manager. A failure to
          // register is logged and not propagated.
          oCompChngMgr.registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e) {
          OiscuDebug.log(e);
        }
      }
    }
  }

  /**
   * Copy of object.
   * @throws CloneNotSupportedException when object is not cloneable.
   * @return a copy of this object.
   */
  public synchronized Object clone() throws CloneNotSupportedException {
    // super.clone copies the flags and the failure id. The error message is copied only when it is
    // not null, since setErrorMessage accepts null.
    OiscsInstallerVariable
      oInstVar = (OiscsInstallerVariable)super.clone();

    if (m_errorMessage != null)
      oInstVar.m_errorMessage = new String(m_errorMessage);
    return oInstVar;
  }


  /**
   * Creates and returns a copy of this object.
   *
   * @param oComp The copied component which will hold copied objects.
   * @param vNameTables a Vector consisting of Hash tables
   * containing old object name to new object name translations.
   * @param oThreadStatus the thread status object.
   * @param vMLs a Vector consisting of the message listener objects.
   * @return a copy of this object.
   * @throws OiscmAbortException when the thread abort is requested.
   */
  public OiscsICopiable createCopy(OiscsInstallComponent oComp,
                                   Vector                vNameTables,
                                   Vector                vMLs,
                                   OiscmThreadStatus     oThreadStatus)
  throws OiscmAbortException {
    // Takes the variable that already exists under the same name in the target component and
    // returns null if there is none. Index 3 of vNameTables holds the variable name table.
    OiscsInstallerVariable
      oVarCopy = (OiscsInstallerVariable)oComp.getIdentifierManager().getIdentifier(getName());
    Hashtable
      oVarTable = (Hashtable)vNameTables.elementAt(3); // variable name table
    String
      sNewName = (String)oVarTable.get(getName());

    if (oVarCopy != null) {

      // Only the calculation and validation flows, error message, failure id and base class name
      // are copied onto the target. The flag fields stay as they are on the target.
      oVarCopy.m_oCalcMethod = (OiscuFlow)m_oCalcMethod.createCopy(oComp, vNameTables, vMLs, oThreadStatus);
      oVarCopy.m_oValidationMethod = (OiscuFlow)m_oValidationMethod.createCopy(oComp, vNameTables, vMLs, oThreadStatus);
      if (m_errorMessage != null)
        oVarCopy.m_errorMessage = new String(m_errorMessage);

      oVarCopy.m_failureID =  m_failureID;
      oVarCopy.m_sExtendFrom =  new String(m_sExtendFrom);

    }

    return oVarCopy;
  }

  /**
   * updates the OiscsInstallerVariable using the text input
   * @param oVarSection the hashtable containing the text values
   * @throws OiscuEnumException when works improperly.
   * @throws OiscuCantModifyObjectExcpn when works improperly.
   */
    public void updateFromText(Hashtable oVarSection)
    throws OiscuEnumException, OiscuCantModifyObjectExcpn {
      // A null section is ignored entirely. FailureType is read only for PRE_REQUISITE, and a
      // missing key leaves the current failure id unchanged. The component must be set before the
      // flow is loaded.
      if(oVarSection!= null)
      {
        String sName = getName();
        if(sName != null && sName.equalsIgnoreCase("PRE_REQUISITE"))
        {
          OiscxTextINIValue oVal = (OiscxTextINIValue)oVarSection.get("FailureType");
          if(oVal != null)
          {
            String sVal = (String)oVal.getValue();
            setFailureID(sVal);
          }
        }
        OiscxTextManager
          oTM = m_oComp.getTextManager();
        oTM.loadVariableFlow(this, oVarSection);
      }
    }

  /**
   * generates the text for OiscsInstallerVariable
   * @param pWriter PrintWriter to write to.
   * @param iProperty int indicating the property to be set.
   * @throws OiscuTextException when property is not defined.
   */
  public void generateText(PrintWriter pWriter, int iProperty)
  throws OiscuTextException
  {
    switch(iProperty)
    {
     case 13: // variable file
     {
        generateVariableText(pWriter);
        break;
     }

     default:
     {
        break;
     }
    }
  }

  /**
   * generates the text for OiscsInstallerVariable
   * @param sLocation the filepath of the text file to be generated.
   * @throws OiscuTextException when property is not defined.
   * @throws IOException when works improperly.
   */
   public void generateText(String sLocation)
   throws IOException, OiscuTextException {

    PrintWriter
      pWriter = null;
    String
      sFileLocation = sLocation;

    // A trailing ".prp" is replaced, while any other name just gets ".var" appended. For example,
    // "dir/x.prp" becomes "dir/x.var" and "dir/x.txt" becomes "dir/x.txt.var".
    if(sFileLocation.endsWith(".prp"))
    {
      int lIndex = sFileLocation.lastIndexOf(".");
      if(lIndex != -1)
      {
        sFileLocation = sFileLocation.substring(0,lIndex);
      }
    }
    pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFileLocation + ".var"), 4096));
    // Property 13 is the only value that writes variable text. Any other property writes nothing.
    generateText(pWriter, 13);

    pWriter.flush();
    pWriter.close();
  }


  /**
   * Writes text for variable.
   * @param pWriter PrintWriter to write to.
   */
  private void generateVariableText(PrintWriter pWriter)
  throws OiscuTextException {
    String
      sProdHome = "PROD_HOME";
    OiscsIdentifierManager
        oIM = m_oComp.getIdentifierManager();

    OiscsInstallerVariable
      oInstProd = m_oComp.getIdentifierManager().getInstallerVariable(sProdHome),
      oInstPre = m_oComp.getIdentifierManager().getInstallerVariable("PRE_REQUISITE");


  	// Names are compared case-sensitively here, unlike elsewhere in this class. PROD_HOME is
  	// skipped when it is not specified in the identifier manager and has no calculation or
  	// validation. PRE_REQUISITE is skipped when it is not specified and has no calculation. The
  	// looked-up variables are dereferenced only after the name matches.
  	if(getName().equals("PROD_HOME") && !oIM.isProdHomeSpecified() && !oInstProd.isCalcSpecified() && !oInstProd.isValidationSpecified())
  	 return;
  	else if(getName().equals("PRE_REQUISITE") && !oIM.isPreReqSpecified() && !oInstPre.isCalcSpecified())
  	 return;

   // The base class writes its part first, and the type line follows it.
   super.generateText(pWriter, 12);
   pWriter.println("Type=" + getTypeInternalString(getType())); 


   String sPrint = "";
    // FailureType is written only when error handling is required, so only then can updateFromText
    // read it back.
    if(isErrorHandlingRequired())
    {
      pWriter.println("FailureType=" + getFailureIDString());
    }


      // A calculate() block is written only when calculation is both required and specified. Empty
      // or null text still produces the surrounding braces.
      if(isCalculationRequired() && isCalcSpecified())
      {
        pWriter.println(getTypeInternalString(getType()) + " calculate()");
        pWriter.println("{");
        String sVarCalc = getCalculationText();
        // Stored text is passed through replaceLineSeparator when the platform line separator is
        // not "\n".
        if (! (System.getProperty("line.separator").equals("\n")))
        {
          sVarCalc  = OiscuHelper.replaceLineSeparator(sVarCalc);
        }
        if(sVarCalc != null && !sVarCalc.equals(""))
        {
          pWriter.println(sVarCalc);
        }
        pWriter.println("}");
    }

    if(isValidationRequired() && isValidationSpecified())
    {
      // validate() is always declared with type 3, the same boolean return type used by the
      // default calculation flow, whatever the variable's own type is.
      pWriter.println(getTypeInternalString(3) + " validate()"); // boolean return type
      pWriter.println("{");
      String sVarValidate = getValidationText();
      if (! (System.getProperty("line.separator").equals("\n")))
      {
        sVarValidate  = OiscuHelper.replaceLineSeparator(sVarValidate);
      }
      if(sVarValidate != null && !sVarValidate.equals(""))
      {
        pWriter.println(sVarValidate);
      }
      pWriter.println("}");
    }
  }
}
