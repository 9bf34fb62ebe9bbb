/*
 * Generates Java source text, as strings, for the variable-related methods of an installer
 * component context class: variable initialization, per-variable calculation and validation
 * methods, name-based dispatchers to them, and setters for PROD_HOME and PRE_REQUISITE. init
 * stores the component and a sequenced list of its component variables, and the other generators
 * read that state, so init must run first. Calculation and validation bodies are built by walking
 * a variable's flow of blocks with OiscuIterator in insertMethodCode, turning each block into
 * statements while an OiscgExpCalcGenerator translates conditions, assignments and return
 * expressions. The dispatchers built by getVariableMethodCalls call the per-variable methods by
 * the names that getVariablesCode gives them.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariableDefnSequencer;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

class OiscgCVGenerator extends OiscgGenerator
{
    /**
     * Method-kind codes passed to insertMethodCode and getVariableMethodCalls; under VALIDATE a
     * return block becomes a check that throws OiisVarSettingException, under GETCALCULATEDVALUE
     * it becomes a return of the value wrapped for its type.
     */
    final static int VALIDATE                                      = 1;
    final static int GETCALCULATEDVALUE                            = 2;

    /**
     * Third method kind, passed only for the calculation method of the PRE_REQUISITE installer
     * variable: return blocks are wrapped as for GETCALCULATEDVALUE, but first set the failure ID
     * and failure message on the prerequisite variable, and an s_errMsg local may replace that
     * message.
     */
    private final static int GETCALCULATEDVALUE_WITH_ERROR_HANDLING = 3;

    private String m_sLocation;

    /**
     * Static, so one component is shared by every instance of this generator, and each call to
     * init replaces it for all of them.
     */
    private static OiscsInstallComponent m_oComponent;
    /**
     * Set anew by insertValidationMethod and, when a calc method is present, by
     * insertCalculationMethod; getCalcElemCode and insertMethodCode use whichever instance is
     * current and are only reached through those two methods.
     */
    private OiscgExpCalcGenerator m_expGen;
    private StringBuffer m_sImports;

    /**
     * Component variables in the order produced by OiscsVariableDefnSequencer; it stays null until
     * init runs.
     */
    private OiscuUniqueVector m_oVariables;

    public OiscgCVGenerator(OiscgStager oStager)
    {
        // m_oStager is inherited from OiscgGenerator and is handed to every OiscgExpCalcGenerator
        // this class creates.
        m_oStager = oStager;
    }

    public Vector generateScripts(OiscsInstallComponent oComponent, String sLocation)
        throws IOException, OiscuTextException
    {

        return new Vector(0);
    }

    void init(OiscsInstallComponent oComp)
    {
        m_oComponent = oComp;
        // The sequencer's order, not the identifier manager's, decides the order of the
        // component-variable assignments that getVariableInitialization emits.
        OiscsVariableDefnSequencer oVarSeq = new OiscsVariableDefnSequencer();
        m_oVariables = oVarSeq.setVariableDefnSequence(m_oComponent.getIdentifierManager()
                .getCompVariables());
    }

    void setLocation(String sLocation)
    {
        m_sLocation = sLocation;
    }

    /**
     * Returns the source of an initVariables method that assigns each installer variable (or, for
     * a patch, each base variable) and then each sequenced component variable from getVariable
     * under its own name, between logger entering and exiting calls; for example, variable FOO
     * yields the line FOO = getVariable ("FOO"); and a plain component also gets the setProdHome
     * override appended.
     */
    String getVariableInitialization(Vector files) throws OiscuTextException
    {

        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode
                .append("* creates a list of OiisVariables with the user specified properties and adds the same to the context\n");
        sCode.append(tabs());
        sCode.append("*/\n");
        sCode.append(tabs());        
        sCode.append("public void initVariables ()\n");        
        sCode.append(insertOpenBrace());
        sCode.append("\n");
        sCode.append(tabs());
        // The generated sMethodName local is what the emitted logger.entering and logger.exiting
        // calls report as the method name.
        sCode.append("String sMethodName = \"initVariables\";");
        sCode.append("\n");       
        sCode.append(tabs());
        sCode.append("logger.entering(this.getClass().getName(),sMethodName);");
        sCode.append("\n");

        OiscuUniqueVector oVariables;
        // A patch contributes only its base variables, while any other component contributes the
        // installer variables of its identifier manager; the cast depends on isPatch being true
        // only for OiscsPatch objects.
        if (m_oComponent.isPatch())
        {
            //only have to worry about baseVariables here
            OiscsPatch oPat = (OiscsPatch) m_oComponent;
            oVariables = oPat.getBaseVariables();
        }
        else
        {
            oVariables = m_oComponent.getIdentifierManager().getInstallerVariables();
        }
        int nSize = oVariables.size();

        sCode.append(tabs());
        sCode.append("//initializing installer variables\n");
        for (int i = 0; i < nSize; i++)
        {
            OiscsInstallerVariable v = (OiscsInstallerVariable) oVariables.elementAt(i);
            sCode.append(tabs());
            sCode.append(v.getName());
            sCode.append(" = getVariable (\"");
            sCode.append(v.getName());
            sCode.append("\");\n");
        }

        // Reads the list built in init, so init must have been called before this method or
        // m_oVariables is still null.
        if (m_oVariables.size()>0) {
            oVariables = m_oVariables;
            nSize = oVariables.size();
            for (int i = 0; i < nSize; i++)
            {
                OiscsVariable v = (OiscsVariable) oVariables.elementAt(i);
                sCode.append(tabs());
                sCode.append(v.getName());
                sCode.append(" = getVariable (\"");
                sCode.append(v.getName());
                sCode.append("\");\n");
            }
        }

        sCode.append("\n");      
       	sCode.append(tabs());
        sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
        sCode.append("\n");
        
        sCode.append(insertCloseBrace());
        sCode.append("\n");
        // Only when isComponent is true is the setProdHome override appended, and it follows the
        // closing brace of initVariables as a separate method.
        if (m_oComponent.isComponent())
        {
            String sProdHomeInit = getProdHomeInitialization();
            sCode.append(sProdHomeInit);
        }

        return sCode.toString();
    }

    /**
     * gets code for setting a component's prod_home variable to the context
     * @throws OiscuTextException
     */
    String getProdHomeInitialization() throws OiscuTextException
    {
        // The generated override passes the object to the superclass setProdHome first and only
        // afterwards reloads the PROD_HOME field through getVariable; its two body lines are
        // written without tabs() indentation.
        StringBuffer sCode = new StringBuffer("");
        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("* sets the value of PROD_HOME variable to the context\n");
        sCode.append(tabs());
        sCode.append("*/\n");
        sCode.append(tabs());
        sCode.append("public void setProdHome (OiisProdHomeVar ois_generated_oProdHome)\n");
        sCode.append(insertOpenBrace());
        sCode.append("super.setProdHome (ois_generated_oProdHome);\n");
        sCode.append("PROD_HOME = getVariable (\"PROD_HOME\");\n");

        sCode.append(insertCloseBrace());
        sCode.append("\n");
        return sCode.toString();
    }

    /**
     * Returns the calculation and validation methods for every component variable, with
     * PRE_REQUISITE and PROD_HOME appended for a component; each method name gets an underscore
     * and the variable name as suffix, so FOO produces getCalculatedValueObject_FOO and, when it
     * qualifies, validate_FOO, the names getVariableMethodCalls emits calls to.
     */
    String getVariablesCode() throws OiscuTextException
    {

        OiscuUniqueVector oVariables =
                m_oComponent.getIdentifierManager().getCompVariables();
        try
        {
            if (m_oComponent.isComponent())
            {
                // The two variables are added to the vector the identifier manager returned; if
                // the first addElement throws OiscuCannotAddException the second is skipped, and
                // the exception is swallowed so generation goes on with the vector as it stands.
                oVariables.addElement(m_oComponent.getIdentifierManager().getVariable("PRE_REQUISITE"));
                oVariables.addElement(m_oComponent.getIdentifierManager().getVariable("PROD_HOME"));
            }
        }
        catch (OiscuCannotAddException e)
        {

        }
        
        int nSize = oVariables.size();
        StringBuffer sCode = new StringBuffer("");

        for (int i = 0; i < nSize; i++)
        {
            OiscsVariable oVariable = (OiscsVariable) oVariables.elementAt(i);
            oVariable.getCalcMethod();
            // '_' plus getName() is a char plus a String, which Java evaluates as string
            // concatenation, giving "_FOO" for variable FOO.
            sCode.append(insertCalculationMethod(oVariable,
                    '_' + oVariable.getName()));
            boolean bGenerate = 
                shouldGenerateCode(oVariable.getValidationMethod());
            // A validate_ method is emitted only when the validation flow has at least one block,
            // is not the component's default validation and validation was specified;
            // getVariableMethodCalls applies the same three tests before emitting a validate_
            // call, so each call it emits has a matching method.
            if (bGenerate &&
                (OiscsVariable.isDefaultValidation(
                   m_oComponent, oVariable.getValidationMethod())
                 == false)
                && oVariable.isValidationSpecified())
            {            	
            	sCode.append(insertValidationMethod(oVariable, '_' + oVariable.getName()));
            }
        }
        return sCode.toString();
    }

    /**
     * gets the code of the method that dispatches, by variable name, to the
     * variables' validate or calculation methods.
     *
     * @param nMethodType OiscgCVGenerator.GETCALCULATEDVALUE for the getCalculatedValueObject method, any other value for the validate method
     * @return String containing the code for this method calls
     */
    String getVariableMethodCalls(int nMethodType)
    {

        // Adds PRE_REQUISITE and PROD_HOME by the same steps as getVariablesCode, so the
        // dispatcher tests the same set of variables whose methods that method emits.
        OiscuUniqueVector oVariables =
                  m_oComponent.getIdentifierManager().getCompVariables();
        try
        {
          if (m_oComponent.isComponent())
          {
              oVariables.addElement(m_oComponent.getIdentifierManager().getVariable("PRE_REQUISITE"));
              oVariables.addElement(m_oComponent.getIdentifierManager().getVariable("PROD_HOME"));
          }
        }
        catch (OiscuCannotAddException e)
        {

        }

        StringBuffer sCode = new StringBuffer("");

        if (nMethodType == GETCALCULATEDVALUE)
        {
            sCode.append(tabs());
            sCode.append("/**\n");
            sCode.append(tabs());
            sCode.append("* returns the calculated value for a specified variable\n");
            sCode.append(tabs());
            sCode.append("* @param ois_generated_varName the name of the variable for which the calculated value is expected\n");
            sCode.append(tabs());
            sCode.append("* @return the calculated value for this variable\n");
            sCode.append(tabs());
            sCode.append("* @throws OiisfbCancelException if a query in the code fails and users opts to cancel the operation\n");
            sCode.append(tabs()); 
            sCode.append
                ("* @throws OiisVarSettingException if a particular variable fails to validate a value assigned to it\n");
            sCode.append(tabs());
            sCode.append("* @throws OiixRetryException if a function used shows the retry button and the user clicks on it\n");
            sCode.append(tabs());
            sCode.append("*/\n");           
            sCode.append(tabs());
            // Both generated dispatcher signatures declare the same three exceptions as the
            // per-variable methods they call, so the calls compile without extra handling.
            sCode.append("public Object getCalculatedValueObject(String " +
                         "ois_generated_varName) throws OiisVarSettingException, OiifbCancelException, OiixRetryException\n");
        }
        else
        {
        	sCode.append(tabs());
            sCode.append("/**\n");
            sCode.append(tabs());
            sCode.append("* validates the value to be set for a given variable\n");
            sCode.append(tabs());
            sCode.append("* @param ois_generated_varName the name of the variable for which the calculated value is expected\n");
            sCode.append(tabs());
            sCode.append("* @param ois_generated_valueToBeSet the value to be set and validated for the variable\n");
            sCode.append(tabs());
            sCode.append("* @throws OiisfbCancelException if a query in the code fails and users opts to cancel the operation\n");
            sCode.append(tabs());
            sCode.append
                ("* @throws OiisVarSettingException if a particular variable fails to validate a value assigned to it\n");
            sCode.append(tabs());
            sCode.append("* @throws OiixRetryException if a function used shows the retry button and the user clicks on it\n");                      
            sCode.append(tabs());
            sCode.append("*/\n");
            sCode.append(tabs());
            sCode.append("public void validate (String ois_generated_varName, " +
                         "Object ois_generated_valueToBeSet) throws " +
                         "OiisVarSettingException, OiifbCancelException, OiixRetryException \n");
        }

        sCode.append(insertOpenBrace());
        int size = oVariables.size();
        // One if statement is emitted per variable and tested in vector order; the first matching
        // name returns, and a name matching none falls through to the final return.
        for (int i = 0; i < size; i++)
        {
            OiscsVariable v = (OiscsVariable) oVariables.elementAt(i);

            sCode.append(tabs());
            sCode.append("if (ois_generated_varName.equals(\"");
            sCode.append(v.getName());
            sCode.append("\"))\n");
            if (nMethodType == GETCALCULATEDVALUE)
            {
                sCode.append(tabs());
                sCode.append(tabs());
                sCode.append("return ");
                // Without a calc method the dispatcher returns the type's default constant; for
                // example a number variable N yields if (ois_generated_varName.equals("N"))
                // followed by return OiisVariable.NUMBER_DEFAULT;.
                if (!v.isCalcMethodPresent())
                    sCode.append(getDefaultReturnValue(v.getType()) + ";\n");
                else
                {
                    sCode.append("getCalculatedValueObject_");
                    sCode.append(v.getName());
                    sCode.append("();\n");
                }
            }
            else
            {
                // generate the code only if there is some code inside the validation method.
                // if not there is no point calling that method from here.
                boolean bGenerate = shouldGenerateCode(v.getValidationMethod());
                if(bGenerate)
                {
                    sCode.append(insertOpenBrace());
                    sCode.append(tabs());
                    // A default or unspecified validation still gets its own if block, but its
                    // body only returns, so a value for that name is accepted without any check.
                    if(OiscsVariable.isDefaultValidation(
                      m_oComponent, v.getValidationMethod()) || 
                         (v.isValidationSpecified() == false))
                    {
                        // add no code at all: just add return;
                        sCode.append("return;\n");
                        sCode.append(insertCloseBrace());
                    }
                    else
                    {
            	        // Calls the validate_ method built by getVariablesCode with the value
            	        // being set, then returns so the later name tests are not evaluated.
            	        sCode.append("validate_");
                        sCode.append(v.getName());
                        sCode.append(" (ois_generated_valueToBeSet);\n");
                        sCode.append(tabs());     
                        sCode.append("return;\n");
                        sCode.append(insertCloseBrace());
                    }                    
                }
                else
                {
                    // no code in the validate method. so no point generating anything.
                    sCode.append(tabs());
                    sCode.append(tabs());
                    sCode.append("return;\n");            	                	
                }
            }
        }
        // Reached only when no name matched: getCalculatedValueObject then returns null and
        // validate returns without checking anything.
        if(nMethodType == GETCALCULATEDVALUE)
        {
            sCode.append(tabs());
            sCode.append("return null;\n");
        }
        else
        {
            sCode.append(tabs());
            sCode.append("return;\n");
        }
        sCode.append(insertCloseBrace());
        sCode.append("\n");
        return sCode.toString();
    }
    
    // variable types: 1 string, 2 number, 3 boolean, 4 string list
    String getDefaultReturnValue(int type)
    {
        switch (type)
        {
            case 1:
                return "OiisVariable.STRING_DEFAULT";

            case 2:
                return "OiisVariable.NUMBER_DEFAULT";

            case 3:
                return "OiisVariable.BOOL_DEFAULT";

            case 4:
                return "OiisVariable.STRINGLIST_DEFAULT";
        }

        return "";

    }

    /**
     * Builds a setOwner override that casts the owner to OiisCompContext and stores it in
     * m_oCompContext before calling the superclass setOwner and initConstants, so the field is
     * already set while those calls run.
     */
    private String getSetOwnerMethod()
    {
        StringBuffer sCode = new StringBuffer(25);
        
        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("/* sets the context for this variable\n");
        sCode.append(tabs());
        sCode.append("/* @param context the owner\n");
        sCode.append(tabs());
        sCode.append(" */\n");
        sCode.append(tabs());
        sCode.append("public void setOwner (OiisVariableOwner context)\n");
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append("m_oCompContext = (OiisCompContext) context;\n");
        sCode.append(tabs());
        sCode.append("super.setOwner (context);\n");
        sCode.append(tabs());
        sCode.append("initConstants ();\n");
        sCode.append(insertCloseBrace());
        return sCode.toString();
    }

    /**
     * Declares a local, named after the variable, holding the incoming value cast to the
     * variable's Java type; because sType already begins with the indentation, the cast contains
     * it too, e.g. type 2 and N give Integer N = (<tabs>Integer ) ois_generated_val;. An unknown
     * type returns an empty string, so no local is declared.
     */
    private String getCurrentVarDeclare(OiscsVariable oVariable)
    {
        StringBuffer sCode = new StringBuffer();
        String sType;

        switch (oVariable.getType())
        {
            case 1:
                sType = tabs() + "String ";
                break;

            case 2:            	
                sType = tabs() + "Integer ";
                break;

            case 3:
                sType = tabs() + "Boolean ";
                break;

            case 4:
                sType = tabs() + "String[] ";
                break;

            default:
                return "";
        }

        sCode.append(sType + oVariable.getName() + " = " + "(" + sType +
                     ") ois_generated_val;");
        sCode.append("\n");

        return sCode.toString();
    }

    public String insertValidationMethod(OiscsVariable oVariable){
          return insertValidationMethod(oVariable, "");
    }

    /**
     * Returns a validate method, named validate plus methodName, whose body declares the
     * referenced variables, then a local holding the value to validate, then the statements of the
     * validation flow, and finally rewrites the variable's getValue() calls to that local; an
     * empty flow yields an empty string, although the expression generator has already been
     * replaced by then.
     */
    public String insertValidationMethod(OiscsVariable oVariable, String methodName)
    {
        m_expGen = new OiscgExpCalcGenerator(m_oComponent, 
                                             m_oStager);

        m_expGen.setTabCntr(2);

        StringBuffer sCode = new StringBuffer();
        
        if(shouldGenerateCode(oVariable.getValidationMethod())== false)
        {
            // return an empty string.
            return sCode.toString();
        }

        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("* @param ois_generated_val the value to be set to the variable\n");
        sCode.append(tabs());
        sCode.append("* @throws OiifbCancelException if a query in the code fails and the user cancels operation\n");
        sCode.append(tabs());
        sCode.append("* @throws OiisVarSettingException if a particular variable fails to validate a value assigned to it\n");
        sCode.append(tabs());
        sCode.append("* @throws OiixRetryException if a function used shows the retry button and the user clicks on it\n");                               
        sCode.append(tabs());
        sCode.append("*/\n");       
        sCode.append(tabs());
        sCode.append("public void ");
        sCode.append("validate" );
        sCode.append(methodName);
        sCode.append(" (Object ois_generated_val) ");
        sCode.append("throws OiisVarSettingException, OiifbCancelException, OiixRetryException \n");        
        sCode.append(insertOpenBrace());
        sCode.append("\n");
        sCode.append(tabs());
        sCode.append("String sMethodName = \"validate" + methodName + "\";");
        sCode.append("\n");
        sCode.append(tabs());
        sCode.append("logger.entering(this.getClass().getName(),sMethodName);");
        sCode.append("\n");
        if((oVariable instanceof OiscsInstallerVariable))
	{            
	}
        // Referenced variables are declared first, then the current-value local, and only then the
        // flow code, so statements generated from the flow can use both.
        sCode.append(insertVariableDefinitions(oVariable.
                            getReferencedVariablesList()));
        sCode.append(getCurrentVarDeclare(oVariable));
        // See, we want to generate code momentarily for showWarning
        m_expGen.setIgnoreShowWarningParm(false);
        
        sCode.append(insertMethodCode(oVariable, 
                                    oVariable.getValidationMethod(),
                                    OiscgCVGenerator.VALIDATE));

        // Set back to true right after the flow code, so only this validation body is generated
        // with the show-warning parameter handled and later generation sees the flag as true.
        m_expGen.setIgnoreShowWarningParm(true);
        
        // The rewrite below runs over the whole assembled text, including the javadoc lines and
        // the variable definitions, not just the flow code.
        String sTemp = new String(sCode.toString());        

        // inside the validate method the current variable is the local
        // holding the value to be set, so use it instead of its getValue()
        String firstHalf, secondHalf, 
               sCurVarSource = oVariable.getName() + ".getValue()",
               sCurVarReplace = oVariable.getName();
        // Each pass replaces the next occurrence not preceded by an identifier character, dropping
        // the 11 characters of ".getValue()", so the loop ends once none is left. For variable FOO,
        // FOO.getValue() becomes FOO.
        int pos = 0;
        
        while (sTemp.indexOf(sCurVarSource, pos) != -1) 
        {
            pos = sTemp.indexOf(sCurVarSource, pos);
            // For variable FOO, text such as XFOO.getValue() fails this test because X is an
            // identifier character, so it is left unchanged and the search resumes after it.
            if (pos > 0 && Character.isJavaIdentifierPart(sTemp.charAt(pos - 1)))
            {
                pos += sCurVarSource.length();
                continue;
            }
            firstHalf = sTemp.substring(0, pos);
            secondHalf = sTemp.substring(pos + sCurVarSource.length(), 
                                         sTemp.length());
    
            sTemp = firstHalf + sCurVarReplace + secondHalf;
            // Moving past the inserted name keeps the next search from starting inside the
            // replacement; in FOO.getValue() + FOO.getValue() the second match is found after the
            // first FOO.
            pos += sCurVarReplace.length();
	} 
        
        sCode = new StringBuffer(sTemp);
        sCode.append(insertCloseBrace());
        sCode.append("\n");
        return sCode.toString();
    }

    public String insertCalculationMethod(OiscsVariable oVariable)
    {
    	return insertCalculationMethod(oVariable, "");
    }

    /**
     * Returns a getCalculatedValueObject method, named with methodName as suffix, that declares
     * the referenced variables and runs the calculation flow, or an empty string when no calc
     * method is present or its flow has no blocks; the PRE_REQUISITE installer variable uses the
     * error-handling method kind with the show-warning parameter enabled for that code only, and
     * every other variable uses GETCALCULATEDVALUE.
     */
    public String insertCalculationMethod(OiscsVariable oVariable, String methodName)
    {           
    	if(oVariable.isCalcMethodPresent() == false)
        {                   
            return "";
        }
    	
        // Created only after the calc-method check, so a variable without a calc method leaves the
        // previous expression generator in place.
        m_expGen = new OiscgExpCalcGenerator(m_oComponent, 
                                             m_oStager);

        m_expGen.setTabCntr(2);

        StringBuffer sCode = new StringBuffer("");

        if(shouldGenerateCode(oVariable.getCalcMethod())== false)
        {
            return sCode.toString();
        }

        // set to tell the expr calc generator to write secure code for 
        // calculated variable expression code.
        m_expGen.setExpCalcSecure(oVariable.isSecured());

        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("* @return the calculated value for the variable\n");
        sCode.append(tabs());
        sCode.append("* @throws OiifbCancelException if a query in the code fails and the user cancels operation\n");
        sCode.append(tabs());
        sCode.append("* @throws OiisVarSettingException if a particular variable fails to validate a value assigned to it\n");
        sCode.append(tabs());
        sCode.append("* @throws OiixRetryException if a function used shows the retry button and the user clicks on it\n");                                              
        sCode.append(tabs());
        sCode.append("*/\n");
        
        sCode.append(tabs());
        sCode.append("public Object ");
        sCode.append("getCalculatedValueObject");
        sCode.append(methodName);
        sCode.append(" () ");
        sCode.append(
            "throws OiifbCancelException, OiisVarSettingException, OiixRetryException\n");        
        sCode.append(insertOpenBrace());
        sCode.append("\n");
        sCode.append(tabs());
        sCode.append("String sMethodName = \"getCalculatedValueObject" + methodName + "\";");
        sCode.append("\n");
        sCode.append(tabs());
        sCode.append("logger.entering(this.getClass().getName(),sMethodName);");
        sCode.append("\n");        
        sCode.append(insertVariableDefinitions(oVariable.
                                               getReferencedVariablesList()));
        // add failureID and failureMessage only if PRE_REQUISITE
        if(oVariable instanceof OiscsInstallerVariable &&
           oVariable.getName().equalsIgnoreCase(
             "PRE_REQUISITE") == true)
        {
            m_expGen.setIgnoreShowWarningParm(false);
            sCode.append(insertMethodCode(oVariable, 
                                          oVariable.getCalcMethod(), 
                                          OiscgCVGenerator.GETCALCULATEDVALUE_WITH_ERROR_HANDLING));
            m_expGen.setIgnoreShowWarningParm(true);
        }
        else
        {
            sCode.append(insertMethodCode(oVariable, 
                                          oVariable.getCalcMethod(), 
                                          OiscgCVGenerator.GETCALCULATEDVALUE));            	
        }
        
        sCode.append(insertCloseBrace());

        // reset secure expression calc flag
        m_expGen.setExpCalcSecure(false);

        return sCode.toString();        
    }

    /**
     * Builds setFailureID statements whose argument is the failure ID string exactly as returned,
     * without the ois_generated_oVar. prefix that insertMethodCode puts in front of it.
     */
    private String getErrorHandlingCode(OiscsInstallerVariable oVariable)
    {
        StringBuffer code = new StringBuffer("\n");

        String failureIDStr = oVariable.getFailureIDString();

        code.append(tabs());
        code.append("setFailureID(");
        code.append(failureIDStr);
        code.append(");\n");

        code.append(tabs() + "setFailureID(" + failureIDStr + ");\n");

        return code.toString();
    }

    /**
     * Emits, for each variable in vars, a local OiisVariable of the same name fetched from
     * m_oCompContext by that name, e.g. BAR gives OiisVariable BAR =
     * m_oCompContext.getVariable("BAR");, and then one blank line even when vars is empty.
     */
    private String insertVariableDefinitions(OiscuUniqueVector vars)
    {

        StringBuffer sCode = new StringBuffer("");
        int size = vars.size();
        for (int i = 0; i < size; i++)
        {
            OiscsVariable variable = (OiscsVariable) vars.elementAt(i);
           
            sCode.append(tabs());
            sCode.append("OiisVariable ");
            sCode.append(variable.getName());
            sCode.append(" = m_oCompContext.getVariable(\"" +
                         variable.getName() +
                         "\");\n");
        }
        sCode.append("\n");
        return sCode.toString();
    }

    /**
     * Turns one calculation element into code: generateExpression returns the statements needed to
     * compute the right side and puts the final expression text at index 0 of vExp, which is read
     * unguarded, so it must hold at least one element. A variable on the left is set with
     * setValue, a local gets a plain assignment, and with no left side the expression becomes a
     * statement of its own.
     */
    private String getCalcElemCode(OiscfCalcElem calc)
    {
        StringBuffer sCode = new StringBuffer("\r\n");
        Vector vExp = new Vector();
        String preCode = new String("\r\n");
        String assignCode = new String("\r\n");
        String expCode;
        if (calc.getLhs() != null)
        {
            if (calc.getLhs() instanceof OiscsVariable)
            {
                OiscsVariable ov = (OiscsVariable) calc.getLhs();
                assignCode = assignCode + tabs() + ov.getName() + ".setValue (";
                
                // compute if secure.
                boolean bCalcSecure = m_expGen.isExpCalcSecure();
                // The secure flag follows the assigned variable for this one expression; saving
                // and restoring the previous value keeps the setting made by
                // insertCalculationMethod for the blocks that follow.
                m_expGen.setExpCalcSecure(ov.isSecured());
                
                preCode = m_expGen.generateExpression(calc.getRhs(), vExp);

                // reset
                m_expGen.setExpCalcSecure(bCalcSecure);

                expCode = (String) vExp.elementAt(0);

                // do the conversion, so that the variables implicit conversions are handled
                if(ov.getType() == OiscsIdentifier.NUMBER)
                {
                    // Numbers are boxed with new Integer and booleans mapped to a Boolean
                    // constant, e.g. BOOL variable B with expression x>1 gives B.setValue
                    // ((x>1?Boolean.TRUE:Boolean.FALSE)); while other types pass the expression
                    // through.
                    assignCode += tabs() + "new Integer (" + expCode + "));\r\n";
                }
                else if(ov.getType() == OiscsIdentifier.BOOL)
                {
                    assignCode += ("(" + 
                                   expCode + 
                                   "?Boolean.TRUE:Boolean.FALSE));\r\n");
                }
                else
                {
                    assignCode += (expCode + ");\r\n");
                }

                sCode.append(preCode);
                sCode.append(assignCode);
            }
            else if (calc.getLhs() instanceof OiscfLocal)
            {
                OiscfLocal ol = (OiscfLocal) calc.getLhs();
                // A local gets a plain name = expression; assignment, and all three type branches
                // below append the same text.
                assignCode = assignCode + tabs() + ol.getName() + "=";
                preCode = m_expGen.generateExpression(calc.getRhs(), vExp);
                expCode = (String) vExp.elementAt(0);
                
                if(ol.getType() == OiscsIdentifier.NUMBER)
                {
                    assignCode += (expCode + ";\r\n");
                }
                else if(ol.getType() == OiscsIdentifier.BOOL)
                {
                    assignCode += (expCode + ";\r\n");                	                    
                }
                else
                {
                    assignCode += (expCode + ";\r\n");
                }

                sCode.append(preCode);
                sCode.append(assignCode);
            }
        }
        else
        {
            // With no left side, the right side's setup code is emitted and its expression text
            // follows as a statement ending in a semicolon.
            preCode = m_expGen.generateExpression(calc.getRhs(), vExp);
            expCode = (String) vExp.elementAt(0);
            assignCode = assignCode + expCode + ";\r\n";            
            sCode.append(preCode);
            sCode.append(assignCode);
        }
        
        return sCode.toString();
    }

    /**
     * returns the code corresponding to this code block of this subroutine
     * @param var the variable whose method this code corresponds to
     * @param flow the flow object
     * @param method the method to which code is to be inserted
     * @return string containing code corresponding to this flow
     */

    private String insertMethodCode(OiscsVariable var,
                                    OiscuFlow flow,
                                    int method)
    {

        StringBuffer sCode = new StringBuffer(50);

        // Blocks are handled in iterator order; brace balance in the output depends on the flow
        // pairing each condition, else and for block with a later marker block, since those open a
        // brace that only a marker block closes.
        OiscuIterator iter = new OiscuIterator(flow);

        OiscfIBlock block = iter.getFirstBlock();
        // Default text for the thrown exception or the failure message; an s_errMsg local declared
        // in the flow replaces it with that local's name for later return blocks.
        String sErrorMessage = (method ==OiscgCVGenerator.VALIDATE ? 
                    "\"Error setting variable.\"": "\"Prerequisite method failed\"");

        for (; block != null; block = iter.getNextBlock())
        {
            int blkType = block.getBlockType();

            // the source text of these blocks is written to the trace log
            if (blkType == 0 ||
               blkType == 10 ||
               blkType == 7 ||
               blkType == 8 ||
               blkType == 11 ||
               blkType == 12 ||
               blkType == 6)
            {                
                // The block's text is escaped by OiscuHelper.replaceLineSeparatorQuotes before
                // going inside the string literal passed to appendText, and this trace line is
                // emitted ahead of the block's own code; the cast requires every block of these
                // types to be an OiscuTextBlock.
                OiscuTextBlock oTextBlk = (OiscuTextBlock)block;
            	String expStm = oTextBlk.getTextData();
            	sCode.append("\n" + tabs());                   
                sCode.append("OiiolTextLogger.appendText(\"" + 
                             OiixResourceBundle.getString("S_EXPRESSION_USED_IN_OSP_CODE_BLOCK") );
                // handle CR/LF etc quotes
                expStm = OiscuHelper.replaceLineSeparatorQuotes(expStm);                             
                sCode.append(expStm + 
                             "\"," + 
                             "OiiolTextLogger.LOG_TRACE);\n");            	
            }

            // The tests below are tried in order and the first match decides; condition, marker,
            // else, calc, for and return blocks move on to the next block at once.
            if (block instanceof OiscfConditionWrapper)
            {
                String preCode = new String("\n");
                Vector vExp = new Vector();
                OiscfConditionWrapper condWrapper = (OiscfConditionWrapper) block;
                preCode = m_expGen.generateExpression(condWrapper.getCondition(), vExp);
                String expCode = (String) vExp.elementAt(0);
                sCode.append(preCode);
                sCode.append(tabs());
                // The if opens a brace that stays open until a marker block closes it, so the
                // blocks that follow form its body.
                sCode.append("if (" + expCode + ")\n");
                sCode.append(insertOpenBrace());
                continue;
            }
            else if (block instanceof OiscuMarkerBlock)
            {
                sCode.append(insertCloseBrace());
                continue;
            }
            else if (block instanceof OiscuElseBlock)
            {
                // An else block closes the preceding if body and opens the else body, which the
                // next marker block closes.
                sCode.append(insertCloseBrace());
                sCode.append(tabs() + "else\n");
                sCode.append(insertOpenBrace());
                continue;
            }
            else if (block instanceof OiscfCalcElem)
            {
                OiscfCalcElem calc = (OiscfCalcElem) block;

                sCode.append(getCalcElemCode(calc));
                continue;
            }
            else if (block.getBlockType() == 6)
            {
                // Insert the for loop code.
                sCode.append(m_expGen.getLoopCode((OiscfForWrapper) block));
                // The loop header from getLoopCode is followed by an opening brace that a later
                // marker block closes.
                sCode.append(insertOpenBrace());
                continue;
            }
            else if (block instanceof OiscuReturnBlock)
            {
                String preCode = new String("\n");
                Vector vExp = new Vector();
                OiscuReturnBlock ret = (OiscuReturnBlock) block;
                preCode = m_expGen.generateExpression(ret.getExpression(), vExp);
                String expCode = (String) vExp.elementAt(0);
                sCode.append(preCode);
                String sExp = "";
                // The method kind decides what a return block becomes: VALIDATE emits a check and
                // moves on, the two calculation kinds fall through to the type wrapping below, and
                // any other value writes the expression's toString after return.
                switch (method)
                {
                    // In a validation flow the returned expression is the verdict: if false the
                    // generated code logs the exit and throws OiisVarSettingException for this
                    // variable with the current message, if true it logs the exit and returns;
                    // return x > 0 becomes if (!(x > 0)) with the throw, then else with return.
                    case OiscgCVGenerator.VALIDATE:
                        sCode.append(tabs() + 
                                     "if (!(" +
                                     expCode + 
                                     ")" + 
                                     ")\n");
                        sCode.append(insertOpenBrace());
                        // insert exiting debug entry
                        sCode.append("\n");
                        sCode.append(tabs());
                        sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
                        sCode.append("\n");
                        sCode.append(tabs() +
                                   "throw new OiisVarSettingException ");
                        sCode.append(
                                "(m_oCompContext, m_oCompContext.getVariable(\"" +
                                var.getName() + "\"), " + 
                                sErrorMessage + " );\n");
                        sCode.append(insertCloseBrace());
                        sCode.append(tabs() + "else \n");
                        sCode.append(insertOpenBrace());
                        // insert exiting debug entry
                        sCode.append("\n");
                        sCode.append(tabs());
                        sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
                        sCode.append("\n");
                        sCode.append(tabs() + "return;\n");
                        sCode.append(insertCloseBrace());
                        continue;
                    case OiscgCVGenerator.GETCALCULATEDVALUE:
                        break;
                    case OiscgCVGenerator.GETCALCULATEDVALUE_WITH_ERROR_HANDLING:
                     
                        // For PRE_REQUISITE the generated code fetches the prerequisite variable
                        // from m_oCompContext, sets its failure ID to the member of that object
                        // named by getFailureIDString, and sets its failure message to
                        // sErrorMessage before the value is returned.
                        if ((var instanceof OiscsInstallerVariable) &&
                            (var.getName().equalsIgnoreCase("PRE_REQUISITE")))
                        {                        	
                        	OiscsInstallerVariable oiVar = (OiscsInstallerVariable) var;
                        	
                            // we have PRE_REQ_VAR
                            sCode.append(tabs());
                            sCode.append("OiisPreRequisiteVar " + "ois_generated_oVar = " + 
                                "(OiisPreRequisiteVar)" + 
                                "m_oCompContext.getVariable(\"" + 
                                var.getName() +
                                "\");\n");

                            String failureIDStr = oiVar.getFailureIDString();
                            sCode.append(tabs());
                            sCode.append("ois_generated_oVar.setFailureID(");
                            sCode.append("ois_generated_oVar." +
                                failureIDStr);
                            sCode.append(");\n");

                            sCode.append("ois_generated_oVar.setFailureMessage ( ");
                            sCode.append(sErrorMessage);
                            sCode.append(" );\n");                            
                        }
                        break;
                    default:
                        sCode.append("\n");
                        sCode.append(tabs());
                        sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
                        sCode.append("\n");
                        
                        sCode.append(tabs() + "return ");
                        sCode.append(ret.getExpression().toString());
                        continue;
                }

                // wrap the expression according to the returned type
                switch (ret.getExpression().getType())
                {
                    // Type 1 passes the expression through, with an empty expression replaced by
                    // new String() so the return statement still has a value.
                    case 1:                      
                        if (expCode.length() == 0)
                        	sExp = "new String()";
                        else
                            sExp = expCode;
                        break;
                    // Type 2 is boxed, so x+1 becomes new Integer (x+1).
                    case 2:
                        sExp = "new Integer (" + 
                               expCode + 
                               ")";
                        break;
                    // Type 3 maps to a Boolean constant, and this text already ends with a
                    // semicolon and newline, which the endsWith test below detects so no second
                    // semicolon is written.
                    case 3:
                        sExp = "(" + 
                               expCode + 
                               "?Boolean.TRUE:Boolean.FALSE);\n";
                        break;
                    case 4:
                        // An empty list literal becomes new String[0]; any other list expression
                        // is first stored in a String[] local whose name carries
                        // OiscsInstallComponent.getRunningCount(), for example _argStringList5,
                        // and that local is returned.
                        if (expCode.equals("{}"))
                            sExp = "new String[0]";
                        else
                        {
                            String slVar = "_argStringList" + 
                                OiscsInstallComponent.getRunningCount();

                            sCode.append(tabs());
                            sCode.append("String[] ");
                            sCode.append(slVar);
                            sCode.append(" = ");
                            sCode.append(expCode);
                            sCode.append(";\n");
                            sExp = slVar;
                        }
                        break;
                }
                sCode.append(tabs());
                sCode.append("\n");
                sCode.append(tabs());
                sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
                sCode.append("\n");
                // The return line is written without tabs() indentation, and a semicolon is added
                // only when the wrapped text does not already end with one.
                sCode.append("return " + sExp);                                
                if (sExp.endsWith(";\n") == false)
                {
                    sCode.append(";\n");
                }
                continue;
            }
            else if (block.getBlockType() == 10)
            {
                OiscfLocal local = (OiscfLocal) block;
                // An s_errMsg local of type STRING, matched ignoring case, switches the error
                // message to that local's name only in VALIDATE and error-handling modes; return
                // blocks before the declaration keep the previous message.
                if ((method == OiscgCVGenerator.VALIDATE || 
                     method == OiscgCVGenerator.GETCALCULATEDVALUE_WITH_ERROR_HANDLING) &&
                    (local.getName().equalsIgnoreCase("s_errMsg"))
                    && (local.getType() == OiscsIdentifier.STRING))
                {
                    sErrorMessage = local.getName();
                }
                
                sCode.append (tabs());
                // The cast requires type 10 blocks to be OiscfLocal objects; the declaration text
                // itself comes from the expression generator.
                sCode.append (m_expGen.getVarDeclarationBlock((OiscfLocal)block));
            }
            else if (block.getBlockType() == 7)
            {
                // Type 7 blocks emit break; and type 8 blocks emit continue; inside the generated
                // body.
                sCode.append(tabs() + "break;\r\n");
            }
            else if (block.getBlockType() == 8)
            {
                sCode.append(tabs() + "continue;\r\n");
            }
            else
            {
                // report any other block type except 13 when debugging
                if(block.getBlockType() != 13)
                	if (OiscuDebug.s_debug)
            	    OiscuDebug.print("Unknown block encountered " + block.toString());
            }            
        }
        return sCode.toString();

    }

    /**
     * checks if the flow contains any code, i.e. if a method has to be generated for it.
     * @param flow OiscuFlow object which is filled with the code.
     * @return true if the flow has at least one block
     */
    public static boolean shouldGenerateCode(OiscuFlow flow)
    {
        // Only the first block is fetched, so the answer costs one iterator step whatever the size
        // of the flow.
        OiscuIterator iter = new OiscuIterator(flow);
        OiscfIBlock block = iter.getFirstBlock();
        if(block == null)
        {
        	return false;
        }else{
            return true;
        }
    }        
    
    /**
     * Generate the prerequisite code
     */
    public String getPreReqCode()
    {
        // Emits a setPreRequisite override that calls the superclass first and then stores the
        // object in the generated PRE_REQUISITE field; the javadoc and signature lines are written
        // at column zero while the body lines use tabs().
        StringBuffer sCode = new StringBuffer();
        
        m_oComponent.getIdentifierManager().getVariable("PRE_REQUISITE");

        sCode.append("/**\n");
        sCode.append(" * Overrides OiisCompContext's setPreRequisite method\n");
        sCode.append(" * @param ois_generated_oPreReq The pre-requisite object to set\n");
        sCode.append(" */\n");
        sCode.append("public void setPreRequisite(OiisPreRequisiteVar ois_generated_oPreReq)\n");
        
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append("super.setPreRequisite(ois_generated_oPreReq);\n");

        sCode.append(tabs());
        sCode.append("PRE_REQUISITE = ois_generated_oPreReq;\n");
        
        sCode.append(insertCloseBrace());
        return sCode.toString();
    }
}
