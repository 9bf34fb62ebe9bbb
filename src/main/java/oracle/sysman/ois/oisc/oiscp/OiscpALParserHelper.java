package oracle.sysman.ois.oisc.oiscp;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIExcepThrowable;
import oracle.sysman.ois.oisc.oiscf.OiscfILibrary;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscu.OiscuUnknownBlock;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 *  The <code>OiscpALParserHelper</code> provides all the utility methods used
 *  by the sub component parsers.
 *
 *
 */
public class OiscpALParserHelper
{
    /**
     * <code>CODE_BLOCK</code> constant is used to indicate code block data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int CODE_BLOCK = 0;

    /**
     * <code>EXPRESSION</code> constant is used to indicate expression data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int EXPRESSION = 1;

    /**
     * <code>DECLARATIONS</code> constant is used to indicate declaration data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int DECLARATIONS = 2;

    /**
     * <code>FUNCTION_QUERY</code> constant is used to indicate function or query
     * data is parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int FUNCTION_QUERY = 3;

    /**
     * <code>INSTALL_FLOW</code> constant is used to indicate install flow data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int INSTALL_FLOW = 4;

    /**
     * <code>DIALOG</code> constant is used to indicate Dialog data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int DIALOG = 5;

  /**
     * <code>ACTION</code> constant is used to indicate action data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int ACTION = 6;

    /**
     * <code>COMMENT</code> constant is used to indicate comment data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int COMMENT = 7;

    /**
     * <code>CONDITION</code> constant is used to indicate condition data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int CONDITION = 8;

    /**
     * <code>CALCULATION</code> constant is used to indicate calculation data
     * is parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int CALCULATION = 9;


    /**
     * <code>MIN_PARSE_SETTING</code> constant denotes the lowest possible
     * setting for the parsing context
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int MIN_PARSE_SETTING = CODE_BLOCK;

    /**
     * <code>MAX_PARSE_SETTING</code> constant denotes the highest possible
     * setting for the parsing context
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int MAX_PARSE_SETTING = COMMENT;

    /**
     * <code>DEFAULT_BRANCH</code> constant is used to indicate add to default
     * branch data is parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int DEFAULT_BRANCH = 0;

    /**
     * <code>TRUE_BRANCH</code> constant is used to indicate add to true branch data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int TRUE_BRANCH = 1;

    /**
     * <code>FALSE_BRANCH</code> constant is used to indicate add to false branch data is
     * parsed.
     *
     * @see #setParse(int iParseFor)
     */
    protected static final int FALSE_BRANCH = 2;

    /**
     * Execute option to indicate when the option is not specified
     */
    static final int UNKNOWN_EXECUTE_OPTION = -1;

    /**
     * Execute option to indicate this action will be executed during an
     * installation.
     */
    static final int EXECUTE_INSTALL = 0;

    /**
     * Execute option to indicate this action will be executed during a
     * deinstallation.
     */
    static final int EXECUTE_DEINSTALL = 1;

    /**
     * Execute option to indicate this action will be executed during an upgrade.
     */
    static final int EXECUTE_UPGRADE = 2;


    /**
     * Execute option to indicate this action will be executed during a
     * data deinstallation.
     */
    static final int EXECUTE_DATA_DEINSTALL = 3;


    /**
     * The maximum number of execute options
     */
    static final int MAX_EXECUTE_OPTIONS = 4;


    /**
     * Block counter.
     */
    protected int m_iBlockCounter = 0;

    /**
     * <code>m_oComponent</code> is the instance of the <code>OiscsInstallComponent</code>
     * currently being parsed.
     */
    protected OiscsInstallComponent m_oComponent;

    /**
     * <code>m_oCatalog</code> is the instance of the <code>OiscfCatalog</code>
     * which is used to get the action information.
     */
    protected OiscfCatalog m_oCatalog;

    /**
     * <code>m_oTm</code> is the instance of the <code>OiscpALTokenSupplier</code>
     * which tokenizes the input script.
     */
    protected OiscpALTokenSupplier m_oTm;

    /**
     * <code>m_oMessageOutput</code> is the instance of <code>OiscgIMessageListener</code>
     * which is used to write messages to the progress window or output destination
     * provided.
     */
    protected OiscgIMessageListener m_oMessageOutput;

    /**
     * <code>m_oVariableScope</code> is used to keep track of variables in the
     * current scope from other environments.
     */
    protected Vector m_oVariableScope;

    /**
     * <code>m_oCanBeReferencedVariables</code> contains all the local and global
     * variables that will be referenced in the current scope.
     */
    protected OiscuUniqueVector m_oCanBeReferencedVariables;

    /**
     * <code>m_oNewConstants</code> contains the list of the new constants that
     * have been created by the parser.
     */
    protected OiscuUniqueVector m_oNewConstants;

    /**
     * <code>m_vLocalVars</code> contains all the local variables by everyone higher
     * up than you in the scope.
     */
    protected OiscuUniqueVector m_vLocalVars;

    /**
     * <code>m_bReturnAllowed</code> contains the flag which indicates if return
     * keyword is allowed.
     */
    protected boolean m_bReturnAllowed = true;

    /**
     * <code>m_iReturnType</code> contains the type of the return clause allowed.
     */
    protected int m_iReturnType;

    /**
     * <code>m_oEditable</code> contains the Editable to add exception throwing
     * information to the concrete object.
     */
    protected OiscpIEditable m_oEditable;

    /**
     * <code>m_oOldLibInfo</code> contains the library info from the prev run.
     * Created when loading the config file.
     */
    protected Hashtable m_oOldLibInfo;

    /**
     * <code>m_vOldQueries</code> the queries in the prev.
     * used to determine if a query needs to be parsed.
     * Created when loading the config file, if it has changed.
     */
    protected Vector m_vOldQueries;

    /**
     * <code>m_oFlow</code> the <code>OiscuFlow</code> to add the blocks that
     * are encountered. Will be uninitialized for all other types of lexer.
     */
    protected OiscuFlow m_oFlow;

    /**
     * <code>m_oIfsFors</code> Stack to keep track of the conditions and for
     * loop in the current scope
     */
    protected Stack m_oIfsFors;

    /**
     * <code>m_oNestedObjectsWithArgs</code> Stack to keep track of the objects that
     * have arguments discovered while parsing the arguments of an object.
     * Example:
     * <code>
     *      MinFn(alpha, beta, gamma(delta))
     * </code>
     * When reading the arg(delta) for gamma,   the gamma object is added to this stack.
     * Helps in determining the object we are currently trying to parse
     * arguments of.
     */
    protected Stack m_oNestedObjectsWithArgs;

    /**
     * <code>m_oIfForBranches</code> Stack to keep track of the branches
     * currently being added to within the conditions and for
     * loops in the stack
     */
    protected Stack m_oIfForBranches;

    /**
     * <code>m_iAddBlockTo</code> indicates which branch the block is getting
     * added to if the previous block was an if block
     */
    protected int m_iAddBlockTo;

    /**
     * <code>m_oPrevBlock</code> keeps track of the last block encountered
     */
    protected OiscfIBlock m_oPrevBlock;

    /**
     * <code>m_oExpression</code> keeps track of the expression being parsed
     */
    protected OiscuExpression m_oExpression;

    /**
     * <code>m_oCurVar</code> is the instance of the <code>OiscsVariable</code>
     * that is being edited.
     */
    protected OiscsVariable m_oCurVar;

    /**
     * <code>m_bCurVarAllowed</code> indicates if current variable can also be
     * indicated
     */
    protected boolean m_bCurVarAllowed;

    /**
     * <code>m_iErrors</code> keeps track of the errors that have been encountered
     */
    protected int m_iErrors;

    /**
     * <code>m_iWarnings</code> keeps track of the warnings that have been encountered
     */
    protected int m_iWarnings;

    /**
     * <code>m_vErrorMessages</code> contains all the error messages encountered
     * during parsing. The number of errors & warnings encountered are appended
     * to the list at the end
     */
    protected Vector m_vErrorMessages;

    /**
     * <code>m_iBlockLevel</code> keeps track of the current block depth.
     * At global level this is 1. All variables created at global level are stored
     * in scope 1 of the variable scope, local variables inside a loop are in scope 2
     */
    protected int m_iBlockLevel = 1;

    /**
     * <code>m_bAllowQuery</code> Allow the use of queries by calling external
     * libraries during the execution of the program.
     */
    protected boolean m_bAllowQuery = true;

    /**
     * <code>m_bAllowFuncn</code> Allow the use of intrinsic functions during the
     * execution of the program.
     */
    protected boolean m_bAllowFuncn = true;

  /**
     * <code>m_bAllowDialog</code> Allow the use/creation of a dialog snippet during the
     * execution of the program.
     */
    protected boolean m_bAllowDialog;

  /**
     * <code>m_bAllowAction</code> Allow the use/creation of an action snippet during the
     * execution of the program.
     */
    protected boolean m_bAllowAction;

    /**
     * <code>m_iParsingData</code> indicates what kind of data is being parsed,
     * for example <code>CODE_BLOCK</code>, <code>EXPRESSION</code> or
     * <code>INSTALL_FLOW</code>.
     *
     * @see #CODE_BLOCK
     * @see #EXPRESSION
     */
    protected int m_iParsingData;

    /**
     * <code>m_bReturnRequired</code> indicates a return is required in the block
     * in execution.
     */
    protected boolean m_bReturnRequired;

    /**
     * <code>m_iReturnSeenCurBranch</code> indicates a return was seen in the branch
     * in execution.
     */
    protected int m_iReturnSeenCurBranch;

    /**
     * <code>m_vReturnSeen</code> contains an vector indicating if return was seen
     * in the previous branches.
     */
    protected Stack m_vReturnSeen;

    /**
     * <code>RETURN_NOT_ENCOUNTERED</code> return not encountered
     */
    protected static final int RETURN_NOT_ENCOUNTERED = 0;

    /**
     * <code>RETURN_ENCOUNTERED</code> return encountered
     */
    protected static final int RETURN_ENCOUNTERED = 1;

    /**
     * <code>ERROR_REPORTED</code> error reported on return
     */
    protected static final int ERROR_REPORTED = 2;

    /**
     * <code>m_iMarker</code> An integer we can set and compare to keep track of scope while parsing
     */
     protected int m_iMarker;

     /**
     * <code>CHECK_CLONE_CONDITION</code> The condition for a CLONE assignment
     */
     public static int CHECK_CLONE_CONDITION = 1;


     /**
     * <code>m_bCopyGroupActionEncountered</code> Flag set when CopyGroup/
     * CopyDLLGroup action needs to be flagged specially inorder to handle
     * variables/calculations specified as arguments
     */
    protected boolean  m_bCopyGroupActionEncountered = false;

    /**
     * <code>m_bCompileInstallFlow</code> Flag set when initCompInstall is
     * compiled.We will need this set for modifying the InitCompInstall
     * BLOCK before it is added to the component.
     */
    protected boolean m_bCompileInstallFlow = false;

    /**
     * <code>m_bLinkPhaseFlow</code> Flag set when the build is for
     *         link phase
     */
    protected boolean m_bLinkPhaseFlow = false;

    /**
     * <code>m_bTextLoading</code> Flag indicating text loading.
     */
    public boolean m_bTextLoading = false;
    
    /**
     * Null when no token supplier is attached.
     */
    public String getTextParsed()
    {
        String sText = null;
        
        if (m_oTm != null)
        {
            sText = m_oTm.getTextParsed();    
        }
        return sText;
    }
    
    /**
     * 0 when no token supplier is attached.
     */
    public int getTokensParsed()
    {
        if (m_oTm != null)
        {
            return m_oTm.getTokensParsed();    
        }
        else
        {
            return 0;
        }
    }
            
    /**
     * This util fn check if the queries supports this plat or not.
     */
    protected boolean isActionQuerySupported( OiilActionInfo oai,
                                              int []aiPlats)
    {
        // Actions supported on all platforms pass without looking at aiPlats. Otherwise a null
        // list passes, an empty list fails, and a single supported platform is enough; for
        // example, {a, b} passes when only b is supported.
        if(!oai.isActionSupportedOnAllPlatforms())
        {
            if(aiPlats == null) return true;
            for(int i=0; i<aiPlats.length; i++)
            {
                if(oai.isActionSupportedOnPlatform(aiPlats[i]))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * This flag turns on the link-phase checks in the wrapper factories and must be set before
     * parsing.
     */
    public void setIsLinkPhaseFlow(boolean bVal) {
      m_bLinkPhaseFlow = bVal;
    }

    /**
     * This function checks if the given action query is used in appropriate link phase.
     * If the is used during a non-link phase then always true is also returned since it is
     * not the concern of this function.
     * This method is a replica of "isActionQuerySupported" method and is introduced to check
     * both the plaform and link phase restrictions
     */
   protected boolean isActionQuerySupportedLinkPhase(OiilActionInfo oai) {
      int []aiPlats = oai.getPlatforms();
      // Outside the link phase, or for actions supported everywhere, the result is always true.
      // Otherwise one platform accepted by isPlatInGroup with group argument -1 is enough, and an
      // empty platform list fails.
      if(m_bLinkPhaseFlow && (!oai.isActionSupportedOnAllPlatforms())) {
         for(int i=0; i<aiPlats.length; i++)  {
            if (OiscsPlatform.isPlatInGroup(-1,aiPlats[i])) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

    /**
     * Sets the type of parse, whether parsing is for expressions or for
     * code block.
     *
     * @param iParseFor type of parse
     *
     * @see #CODE_BLOCK
     * @see #EXPRESSION
     */
    public void setParse
    (
        int iParseFor
    )
        throws OiscuTextException
    {
        // Only CODE_BLOCK through COMMENT (0 to 7) are accepted. CONDITION (8) and CALCULATION (9)
        // lie above MAX_PARSE_SETTING and are rejected with OiscuTextException, which leaves the
        // previous setting in place.
        if ((iParseFor < MIN_PARSE_SETTING) || (iParseFor > MAX_PARSE_SETTING))
        {
            throw new OiscuTextException("S_ILLEGAL_PARSE_SETTING"); //$NON-NLS-1$
        }
        m_iParsingData = iParseFor;
    }


    /**
     * Sets the component for the sets of the parse trees is being built.
     *
     * @param oComp the <code>OiscsInstallComponent</code> object that is being parsed
     */
    public void setComponent
    (
        OiscsInstallComponent oComp
    )
    {
        m_oComponent = oComp;
        // A new component drops the variable being edited and starts an empty constants list, so
        // constants from a previous component are not visible.
        m_oCurVar = null;
        setupCVs(new OiscuUniqueVector(OiscsConstant.class.getName()));
    }

    /**
     * Sets the info for old data information to compare if it is modified or not
     * if not it can simply use the dummy wrapper to save time.
     *
     * @param oOldLibInfo the library IDs of the previous run, keyed by alias
     * @param oQueries the queries of the previous run
     */
    public void setRecoveryInfo
    (
        Hashtable oOldLibInfo,
        Enumeration oQueries
    )
    {
       // The library table is kept as passed. The queries are copied into a new vector, which
       // consumes the enumeration; a null enumeration throws NullPointerException. The vector
       // starts with room for 10 and grows by 10.
       m_oOldLibInfo = oOldLibInfo;
       m_vOldQueries = new Vector(10,10);
       while (oQueries.hasMoreElements())
              m_vOldQueries.addElement(oQueries.nextElement());
    }


    /**
     * Returns all the identifiers applicable to the current component with new
     * identifiers.
     *
     */

    protected OiscuUniqueVector getAvblIdentifiers()
    {
        // GET ALL THE AVAILABLE IDENTIFIERS
        OiscuUniqueVector vIdentifiers =
                (OiscuUniqueVector) m_oComponent.getIdentifierManager().getAllIdentifiers().clone();
        // The work is done on a clone, so adding the parser's new constants leaves the identifier
        // manager's list unchanged. A constant refused by the unique vector is skipped without
        // notice.
        if (m_oNewConstants != null)
        {
        int nConsts = m_oNewConstants.size();
        for(int i=0; i<nConsts; i++)
        {
            try
            {
            vIdentifiers.addElement(m_oNewConstants.elementAt(i));
                }
            catch (OiscuCannotAddException e)
            {
            }
        }
        }
        return vIdentifiers;
    }


    /**
     * Sets the Variable that is currently being edited.
     *
     * @param v the <code>OiscsVariable</code> currently being edited
     */
    public void setVariable
    (
        OiscsVariable v
    )
    {
        m_oCurVar = v;
        // The scope and the referencable list are rebuilt for the new variable. Passing null keeps
        // the current constants.
        setupCVs(null);
    }


    /**
     * Sets the flag to indicate the current variable being edited can be
     * referenced.
     * @param bAllow  flag indicating if current variable can be referenced
     */
    public void setAllowCurrentVariable
    (
        boolean bAllow
    )
    {
        m_bCurVarAllowed = bAllow;
        // The referencable list is rebuilt so the flag takes effect at once. Passing null keeps
        // the current constants.
        setupCVs(null);
    }


    /**
     * Sets the List of Global and Local variables that can be referenced in the
     * current scope.
     *
     * @param oNewConsts        globally available constants
     */
    protected void setupCVs
    (
        OiscuUniqueVector oNewConsts
    )
    {
        // A Variable Scope is a Store of variables
        // 0: all identifiers of the component,
        // 1-n: Environments with local variables

        m_oVariableScope = new Vector(2, 1);
        if(m_oVariableScope.size() == 0)
        m_oVariableScope.addElement(new OiscuUniqueVector(OiscsVariable.class.getName()));

        // Without a component the scope is left empty. getLocals then returns nothing, and
        // findAnalyzable can only find new constants or the variable being edited.
        if (m_oComponent == null)
        {
            m_oVariableScope = new Vector(2, 1);
        }
        else
        {
        OiscsIdentifierManager idenMgr =  m_oComponent.getIdentifierManager();

            if (m_oVariableScope.size() == 0)
            {
                m_oVariableScope.addElement(idenMgr.getAllIdentifiers());
                if (m_vLocalVars != null)
                {
                    m_oVariableScope.addElement(m_vLocalVars);
                }
            }
            else
            {
                 // update the variable scope with all local and global
                // variables

                m_oVariableScope.setElementAt(idenMgr.getAllIdentifiers(), 0);
                // Enclosing locals go at index 1, ahead of any block scopes added later.
                // findAnalyzable searches from the highest index down, so it finds block locals
                // first, then these, then the component identifiers at index 0.
                if (m_vLocalVars != null)
                {
                    m_oVariableScope.insertElementAt(m_vLocalVars, 1);
                }
            }
        }

        // LIST OF VARIABLES THAT CAN BE REFERENCED IN THIS SCOPE
      
        if (m_oCurVar == null)
        {      
            if (m_oComponent != null)
            {                
               OiscsIdentifierManager idenMgr =  m_oComponent.getIdentifierManager();
               m_oCanBeReferencedVariables = idenMgr.getAllVariables();
             }
             else
             {
               // No component: use an empty vector to avoid a null pointer
               // exception.
               m_oCanBeReferencedVariables = new OiscuUniqueVector(OiscsVariable.class.getName());
             }
        }
        else
        {
             m_oCanBeReferencedVariables =
                                    m_oCurVar.getCanBeReferencedList();
             // The variable being edited is added to its own referencable list only when
             // m_bCurVarAllowed is set. A duplicate refused by the unique vector is ignored.
             if (m_bCurVarAllowed)
             {
                try
                {
                    m_oCanBeReferencedVariables.addElement(m_oCurVar);
                }
                catch (OiscuCannotAddException e)
                {
                }
             }
        }

        // LIST OF CONSTANTS THAT ARE AVAILABLE IN THIS SCOPE

        if (oNewConsts != null)
        {
            // A non-null argument replaces the constants list. Null keeps the current list and
            // creates an empty one only when none exists yet.
            m_oNewConstants = oNewConsts;
        }
        else if (m_oNewConstants == null)
        {
            m_oNewConstants = new OiscuUniqueVector(OiscsConstant.class.getName());
        }
    }


    /**
     * Sets the output messaging stream for the parser.
     *
     * @param ml    Output Writer to which feedback is provided.
     */
    public void setMessageListener
    (
        OiscgIMessageListener ml
    )
    {
        m_oMessageOutput = ml;
    }


    /**
     * Returns the message listener assigned
     *
     * @return oiscgIMessageListener current message listener attached
     */
    public OiscgIMessageListener getMessageListener()
    {
        return m_oMessageOutput;
    }


    /**
     * Returns the Editable paired with the tokensupplier.
     *
     * @return the <code>OiscpIEditable</code>
     */
    public OiscpIEditable getData()
    {
        // Always null in this class.
        return null;
    }


    /**
     * Sets the type of return allowed.
     *
     * @param iRetType the Type of value retuned by the return statement
     */
    public void setReturnType
    (
        int iRetType
    )
    {
        // An invalid type code is treated as 0, which turns return off. isReturnAllowed also
        // requires a non-zero type.
        try
        {
            OiscsIdentifier.validateType(iRetType);
        }
        catch (OiscuEnumException e)
        {
            iRetType = 0;
        }
        m_bReturnAllowed = (iRetType != 0);
        m_iReturnType = iRetType;
    }


    /**
     * Indicates if return statement is allowed or not.
     *
     * @return <code>true</code> if return is allowed,<code>false</code> otherwise.
     */
    public boolean isReturnAllowed()
    {
        return m_bReturnAllowed && (m_iReturnType != 0);
    }


    /**
     * Returns the type of the return statement.
     *
     * @return an <code>int</code> which is set to one of the enumerated data type specifiers
     * @see OiscsIdentifier
     */
    public int getReturnType()
    {
        return m_iReturnType;
    }


    /**
     * Adds the given error message to the general error report and the display
     * output as an error to the output.
     *
     * @param err the error message to be added
     * @param bError indicates if error otherwise add as warning
     */
    protected void addError(String err,boolean bError)
    {
        // m_vErrorMessages must exist before the first call. The message is stored before its
        // error or warning tag is added, so the list holds untagged text while the listener shows
        // tagged text. The counts feed summarizeErrors.
        m_vErrorMessages .addElement(err);
        if(bError)
        {
            err = OisrbResourceLoader.getString("S_LOG_ALERT_ERROR")+err; //$NON-NLS-1$
            m_iErrors++;
        }
        else
        {
            err = OisrbResourceLoader.getString("S_WARNING_TAG")+err; //$NON-NLS-1$
            m_iWarnings++;
        }
        if (m_oMessageOutput != null)
        {
            m_oMessageOutput.displayProgressMessage(err);
        }
    }


    /**
     * Adds the information message to the output.
     *
     * @param sMessage  Message to be displayed.
     */

    protected void displayInformation
    (
        String sMessage
    )
    {
         if (m_oMessageOutput != null)
         {
            m_oMessageOutput.displayProgressMessage(sMessage);
         }

    }


    /**
     * Returns an list of all the local variables in the environment besides the
     * current block.
     *
     * @return  a Vector of variables of the type <code>OiscfLocal</code>
     * @see     OiscfLocal
     */
    protected OiscuUniqueVector getLocals()
    {
        // Index 0, the component identifiers, is skipped, and all later scopes are merged. Entries
        // refused by the unique vector are dropped.
        OiscuUniqueVector vLoc =
                     new OiscuUniqueVector(OiscfLocal.class.getName());
        if (m_oVariableScope != null)
        {
            int nVarScope = m_oVariableScope.size();
            if (nVarScope > 1)
            {
                for (int i = 1; i < nVarScope; i++)
                {
                    OiscuUniqueVector vCurScope =
                                        (OiscuUniqueVector)m_oVariableScope.elementAt(i);
                    if (vCurScope != null)
                    {
                        int nCurScopeVars = vCurScope.size();
                        for (int j = 0; j < nCurScopeVars; j++)
                        {
                        try
                        {
                                vLoc.addElement(vCurScope.elementAt(j));
                        }
                           catch (OiscuCannotAddException e)
                        {
                           }
                        }
                    }
               }
            }
        }
        return vLoc;
    }


    /**
     * Function adds an error if a statement is never reached
     * and returns true if the next block is never
     * reached becuase of a preceding return or false otherwise.
     * If reports an error it sets the return seen flag to indicate
     * this so that it is not further reported.
     *
     * @return true if return is seen
     */

    protected boolean reportIfDead()
    {
        // Only the first statement after a return is reported. The state then becomes
        // ERROR_REPORTED, so later statements in the same branch return true without another
        // message.
        if (m_iReturnSeenCurBranch == RETURN_ENCOUNTERED)
                       {
            String[] data =
              {
                 Integer.toString(m_oTm.getLineNumber())
              };
        OiscuParseException e =
              new OiscuParseException ("S_CODE_NEVER_REACHED", data); //$NON-NLS-1$
        addError(e.getMessage(),true);
        m_iReturnSeenCurBranch = ERROR_REPORTED;
        }
        return (m_iReturnSeenCurBranch == ERROR_REPORTED);
    }

    /**
     * Utility function to append the items from one expression to another
     * required as part of the repair mechanism
     * @param e1 OiscuExpression to append to
     * @param e2 OiscuExpression whose elements need to be appended
     */
    protected void appendExpression(OiscuExpression e1, OiscuExpression e2)
    {
           // If either expression is null, e1 is left as it is. Otherwise e2's items are added in
           // order at the end of e1.
           if((e1 == null)||(e2 == null))
           return;
          for(int i = 0;i < e2.getSize(); i++)
          {
        e1.addItem(e2.getAt(i));
     }
    }

    /**
     * Summarizes the errors to the output.
     */
    protected void summarizeErrors()
    {
        // The summary is appended as the last list entry, for example "Errors: 2; Warnings: 1".
        // Each call adds another one.
        String err =
            ("Errors: " + m_iErrors + "; Warnings: " + m_iWarnings); //$NON-NLS-1$ //$NON-NLS-2$
        m_vErrorMessages.addElement(err);
        if (m_oMessageOutput != null)
        {
            m_oMessageOutput.displayProgressMessage(err);
        }
    }


    /**
     * Returns all the error messages.
     *
     * @return Vector of error messages collected during parsing
     */
    public Vector getErrorMessages()
    {
        return m_vErrorMessages;
    }


    /**
     * Returns the error count.
     *
     * @return number of errors encountered during the parse
     */
    public int getErrors()
    {
        return m_iErrors;
    }


    /**
     * Returns the warning count.
     *
     * @return number of warnings encountered during the parse
     */
    public int getWarnings()
    {
        return m_iWarnings;
    }


    /**
     * Updates the variable vector with new local variables. The variable vector
     * contains the distinct variables from the current scope of execution.
     *
     * @param type Data type of the variable.
     * @param locvar Local variable being added.
     *
     * @exception OiscuParseException on redeclaration of the same variable in the same scope
     * @exception OiscuCannotAddException
     * @see OiscsIdentifier
     * @see OiscuUniqueVector
     * @see OiscuParseException
     * @see OiscuCannotAddException
     */
    protected void updateVariableList
    (
        OiscfLocal locvar,
        int type
    )
        throws OiscuParseException, OiscuCannotAddException
    {
        // An untyped local (type 0) takes the declared type. A local that already has a different
        // type is set to the declared type anyway before the mismatch is thrown, and the message
        // names the type it had before.
        if(locvar.getType() == OiscsIdentifier.NOTYPE)
            locvar.setType(type, OiscfLocal.VARIABLE);
        if (type != locvar.getType())
        {
            int tempType = locvar.getType();
            locvar.setType(type, OiscfLocal.VARIABLE);
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    locvar.getName(),
                    OiscpALParserHelper.typeToString(tempType)
                };
            throw (new OiscuParseException("S_TYPE_DECL_MISMATCH", data)); //$NON-NLS-1$
        }

        // Checking on the vectors to avoid duplicate variables
        OiscuUniqueVector vars;
        // Component variables are checked first, so a local can never reuse a component variable's
        // name, compared without case. A clash with another local is checked next, against the
        // current block scope only.
        vars = m_oComponent.getIdentifierManager().getAllVariables();

        if (canBeAdded(vars, locvar) == false)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    locvar.getName(),
                    OiscpALParserHelper.typeToString(type)
                };
            throw (new OiscuParseException("S_COMPONENT_VARIABLE_EXISTS", data)); //$NON-NLS-1$
        }

        // Adding the new local variable to the current variable scope vector
        vars = getCurScopeVars();

        // A local with the same name in an outer block scope is not found here, so such a
        // declaration is accepted and shadows the outer one.
        if (canBeAdded(vars, locvar) == true)
        {
            vars.addElement(locvar);
        }
        else
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    locvar.getName(),
                    OiscpALParserHelper.typeToString(type)
                };
            throw (new OiscuParseException("S_DUPLICATE_VAR_DECL", data)); //$NON-NLS-1$
        }
    }


    /**
     * Creates the vector for storing new local variables for the
     * block and adds the created variable to the vector
     *
     * @param loc Local variable being added.
     *
     * @see OiscfLocal
     */
    protected void createNewLocal
    (
        OiscfLocal loc
    )
    {
        // With no variable scope set, the local is not stored anywhere.
        if(m_oVariableScope != null)
        {
            OiscuUniqueVector vars = null;

            // Locals always go to index 1. With only the identifier entry present, a new locals
            // vector is appended at index 1. With an empty scope, a placeholder vector is first
            // added at index 0 so that the locals still land at index 1.
            if ((m_oVariableScope.size()) <= 1)
            {
                // Create a new vector at the end.
                if ((m_oVariableScope.size()) == 1)
                {
                    vars = new OiscuUniqueVector(OiscfLocal.class.getName());
                    m_oVariableScope.addElement(vars);
                }
                else
                {
                    vars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscsVariable");
                    m_oVariableScope.addElement(vars);
                    vars = new OiscuUniqueVector(OiscfLocal.class.getName());
                    m_oVariableScope.addElement(vars);
                }
            }
            else
            {
                // Retrieve the vector containing local variables.
                vars = (OiscuUniqueVector) m_oVariableScope.elementAt(1);
            }
            try
            {
                // Add the created local variable to the vector.
                vars.addElement(loc);
            }
            catch (OiscuCannotAddException e)
            {
            }
        }

    }


    /**
     * Adds the passed Lex block object to the install flow at the current
     * place -- according to the branch to add the block to and the type of the block
     *
     * @param blk <code>OiscfIBlock</code>object to be added to the flow.
     *
     *
     * @exception OiscuParseException when unable to add the block to flow
     * @see OiscfIBlock
     * @see OiscfConditionWrapper
     * @see OiscuFlow
     */
    protected void addBlockToInstallFlow(OiscfIBlock blk)
                throws OiscuParseException, OiscuFatalException
                {
                    // Duplicate block names are checked only while parsing an install flow. The
                    // check runs against both the component's flow manager and the flow being
                    // built, where -1 from nameExists means no match. A duplicate is recorded as
                    // an error and thrown as fatal; without a flow manager the block is added
                    // unchecked.
                    if (m_iParsingData == INSTALL_FLOW)
                    {
                OiscsFlowManager oFM = m_oComponent.getFlowManager();

                if (oFM != null)
                {
                    // flow manager may be null

                    if ((oFM.nameExists(blk.getBlockName(),
                                                         blk.getBlockType()) != -1)
                                                  ||
                                                  (OiscsFlowManager.nameExists(m_oFlow,
                                                  blk.getBlockName(),
                        blk.getBlockType()) != -1))
                {
                String[] data = { Integer.toString(m_oTm.getLineNumber()),
                                  blk.getBlockName() };

                OiscuFatalException e =
                        new OiscuFatalException("S_DUPLICATE_BLOCK_DEFINED",
                                                                 data);
                addError(e.getMessage(), true);
                    throw e;
                }
            }

        }
        addBlockToFlow(blk);
    }


    /**
     * Adds the passed Lex block object to the flow at the current
     * place -- according to the branch to add the block to and the type of the block
     *
     * @param blk <code>OiscfIBlock</code>object to be added to the flow.
     *
     *
     * @exception OiscuParseException when unable to add the block to flow
     * @see OiscfIBlock
     * @see OiscfConditionWrapper
     * @see OiscuFlow
     */
    protected void addBlockToFlow(OiscfIBlock blk)
            throws OiscuParseException
    {
        //
        // After parsing/adding each block to the flow, we have to
        // record what kind of block we added. We have to record if
        // we are adding to true, false or after block here.
        //
        boolean bIsCondn;

        // The branch comes from m_oIfForBranches only when the previous block is the condition on
        // top of m_oIfsFors, which means the new block is the first one inside that condition's
        // current branch. In every other case it follows the previous block on the default path.
        // m_oIfsFors must be non-empty whenever m_oIfForBranches is.
        if ((m_oPrevBlock != null)
            && (m_oPrevBlock instanceof OiscfConditionWrapper)
            && (!m_oIfForBranches.isEmpty()))
        {
            if (m_oPrevBlock == (OiscfIBlock)m_oIfsFors.peek())
            {
                m_iAddBlockTo = ((Integer)(m_oIfForBranches.peek())).intValue();
            }
            else
            {
                // The previous block added was a condn, but not the
                // condn of the current block.
                m_iAddBlockTo = DEFAULT_BRANCH;
            }
        }
        else
        {
            m_iAddBlockTo = DEFAULT_BRANCH;
        }

        bIsCondn = (blk instanceof OiscfConditionWrapper);
        switch (m_iAddBlockTo)
        {
            case DEFAULT_BRANCH:
                OiscfIBlock prevblk = m_oPrevBlock;
                try
                {
                    m_oFlow.insertBlock(blk,bIsCondn,m_oPrevBlock);
                    // m_oPrevBlock moves to the new block only after a successful insert. A failed
                    // insert leaves the insertion point unchanged and is rethrown as a parse error
                    // carrying the current line.
                    m_oPrevBlock = blk;
                }
                catch (OiscuTextException e)
                {
                    String[] data =
                            {
                                Integer.toString(m_oTm.getLineNumber())
                            };
                    throw new OiscuParseException("S_UNABLE_TO_ADD_BLOCK", //$NON-NLS-1$
                                              data);
                }
                break;
            case FALSE_BRANCH:
            case TRUE_BRANCH:
                prevblk = m_oPrevBlock;
                try
                {
                     m_oFlow.insertBlock(blk, bIsCondn, m_oPrevBlock, m_iAddBlockTo == TRUE_BRANCH);
                     m_oPrevBlock = blk;
                }
                catch (OiscuTextException e)
                {
                    String[] data =
                            {
                                Integer.toString(m_oTm.getLineNumber())
                            };
                    throw new OiscuParseException("S_UNABLE_TO_ADD_BLOCK", //$NON-NLS-1$
                                                  data);
                }
                break;
        }
    }


    /**
     * Retrieves the list of local variables that have been defined in the current scope block.
     *
     * @return a Vector of variables of the type <code>OiscfLocal</code> which represent
     * the current scope block.
     *
     *
     * @see OiscuUniqueVector
     * @see OiscfLocal
     */
    protected OiscuUniqueVector getCurScopeVars()
    {
        OiscuUniqueVector vars = null;

        // m_iBlockLevel is the scope index of the current block. For example, at level 1 with
        // scope [identifiers], a new vector is inserted at index 1. A null slot is also filled by
        // inserting, which shifts later scopes up by one. The scope must already hold at least
        // m_iBlockLevel entries, since insertElementAt does not pad.
        if (m_oVariableScope.size() > m_iBlockLevel)
        {
            vars = (OiscuUniqueVector) m_oVariableScope.elementAt(m_iBlockLevel);
        }
        if (vars == null)
        {
            vars = new OiscuUniqueVector(OiscfLocal.class.getName());
            m_oVariableScope.insertElementAt(vars,m_iBlockLevel);
        }
        return vars;
    }


    /**
     * Checks to see if a local variable is already declared in the current
     * scope block.
     *
     * @param vars Vector of all the previously declared variables.
     * @param locvar A local variable that is to be added to the current block.
     *
     * @return true if there is no other variable with the same name in the current vars
     *         false if there exists other variable with the same name already.
     * @see OiscuUniqueVector
     * @see OiscfLocal
     */
    protected boolean canBeAdded
    (
        OiscuUniqueVector vars,
        OiscfLocal locvar
    )
    {
        boolean bVarNotFound = true;

        // A null list refuses every add. Entries that are neither OiscfLocal nor OiscsVariable
        // never block a name. The scan stops at the first case-insensitive match.
        if (vars == null)
        return false;

        String varName = locvar.getName();
        int varCount = vars.size();
        for (int i = 0; bVarNotFound && i < varCount; i++)
        {
            OiscfIAnalyzable var = (OiscfIAnalyzable)vars.elementAt(i);
            if (var instanceof OiscfLocal)
            {
                OiscfLocal l = (OiscfLocal) vars.elementAt(i);
                bVarNotFound = ! (l.getName().equalsIgnoreCase(varName));
                        }
            else if (var instanceof OiscsVariable)
                                {
                OiscsVariable v = (OiscsVariable) vars.elementAt(i);
                bVarNotFound = ! (v.getName().equalsIgnoreCase(varName));
            }
        }

        return bVarNotFound;
    }


    /**
     * Throws an exception if the variable is not of the required type.
     *
     * @param var An instance of <code>OiscfIAnalyzable</code>
     * @param type An integer representing the type
     *
     * @exception OiscuParseException Thrown when there is a type mismatch.
     * @see OiscsIdentifier
     * @see OiscfIAnalyzable
     * @see OiscuParseException
     */
    protected void checkAnalyzableType
    (
        OiscfIAnalyzable var,
        int type
    )
        throws OiscuParseException
    {
        // Only locals and identifiers are type-checked; other analyzables always pass. The message
        // carries the name and the required type.
        if (((var instanceof OiscfLocal)
            && (((OiscfLocal) var).getType() != type))
            || ((var instanceof OiscsIdentifier)
                && (((OiscsIdentifier) var).getType() != type)))
        {
            String varName = ""; //$NON-NLS-1$
            int varType = type;
            if (var instanceof OiscfLocal)
            {
                varName = ((OiscfLocal) var).getName();
                varType = ((OiscfLocal) var).getType();
            }
            if (var instanceof OiscsIdentifier)
            {
                varName = ((OiscsIdentifier) var).getName();
                varType = ((OiscsIdentifier) var).getType();
            }

            String[] data =
                    {
                        Integer.toString(m_oTm.getLineNumber()),
                        varName,
                        OiscpALParserHelper.typeToString(type)
                    };
            throw (new OiscuParseException("S_TYPE_MISMATCH", data)); //$NON-NLS-1$
        }
    }


    /**
     * Finds the newly created constant in the current block.
     *
     * @param constName Name of the constant.
     *
     * @return An instance of newly defined <code>OiscsConstant</code>.
     * @see OiscsConstant
     */
    protected OiscfIAnalyzable findNewConstant
    (
        String constName
    )
    {
        OiscfIAnalyzable oNewConstant = null;
        // The first case-insensitive match is returned, or null when none matches. m_oNewConstants
        // must already exist, which setupCVs guarantees.
        int nNewConsts = m_oNewConstants.size();
        for (int i = 0; i < nNewConsts; i++)
        {
            OiscsConstant oNewConst =
                (OiscsConstant) m_oNewConstants.elementAt(i);
            if (oNewConst.getName().equalsIgnoreCase(constName))
            {
                oNewConstant = (OiscfIAnalyzable) oNewConst;
                break;
            }
        }

        return oNewConstant;
    }


    /**
     * Finds either the variables or the locals among the currect scope of
     * variables in the script.
     *
     * @param varName Name of the variable or constant.
     *
     * @return An instance of either <code>OiscfILocal</code> or <code>OiscsIdentifier</code>.
     * @exception OiscuParseException will be thrown if the variable or the constant is
     * not declared in the current scope of the script.
     * @see OiscfIAnalyzable
     * @see OiscfLocal
     * @see OiscsIdentifier
     * @see OiscuParseException
     */
    protected OiscfIAnalyzable findAnalyzable
    (
        String varName
    )
        throws OiscuParseException
    {
        // The scope is searched from the last index down to index 0, then the parser's new
        // constants, then the variable being edited. A local in an inner scope therefore shadows a
        // component identifier of the same name. All name comparisons ignore case, so "Count"
        // finds "COUNT".
        int nLevels = m_oVariableScope.size();
        OiscfIAnalyzable var = null;

        // Start searching from the deepest scope.
        for (int i = nLevels; i > 0; i--)
        {
            OiscuUniqueVector curVars =
                (OiscuUniqueVector) m_oVariableScope.elementAt(i - 1);

            int nVars = curVars.size();
            for (int j = 0; j < nVars; j++)
            {
                var = (OiscfIAnalyzable) curVars.elementAt(j);

                if (((var instanceof OiscfLocal)
                     && ((OiscfLocal) var).getName().equalsIgnoreCase(varName))
                    || ((var instanceof OiscsIdentifier)
                        && ((OiscsIdentifier) var).getName().equalsIgnoreCase(varName)))
                {
                    return var;
                }
            }
        }

        var = findNewConstant(varName);
        if (var != null)
        {
            return var;
        }

        if ((m_oCurVar != null)
            && (varName.equalsIgnoreCase(m_oCurVar.getName())))
        {
            return m_oCurVar;
        }

        // A name found nowhere is reported with the current line of the token supplier and the
        // name as written.
        String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    varName
                };
        throw new OiscuParseException("S_VARIABLE_NOT_DEFINED",
                                          data);
    }


    /**
     * Checks whether a variable can be referenced in the
     * current scope or not.
     *
     * @param var An instance of <code>OiscsIdentifier</code>.
     *
     * @exception OiscuParseException This exception is thrown when
     * variable cannot be referenced inside a block.
     * @see OiscsIdentifier
     * @see OiscuParseException
     */
    protected void canReferenceIdentifier
    (
        OiscsIdentifier var
    )
        throws OiscuParseException
    {
        // Constants can always be referenced. Variables must be equal to an entry of the
        // referencable list built by setupCVs.
        if (var instanceof OiscsConstant)
        {
            return;
        }

        for (int i = 0; i < m_oCanBeReferencedVariables.size(); i++)
        {
            OiscsVariable refvar =
                (OiscsVariable) m_oCanBeReferencedVariables.elementAt(i);
            if (var.equals(refvar))
            {
                return;
            }
        }
        String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()), var.getName()
                };
        // While editing PRE_REQUISITE or PROD_HOME, a refused reference gets a message specific to
        // that variable. These names are compared with case, unlike identifier lookups. m_oCurVar
        // must be set whenever this point is reached.
        if(((!(m_oCurVar.getName().equals("PRE_REQUISITE"))) &&
            (!(m_oCurVar.getName().equals("PROD_HOME")))))
        {
        throw new OiscuParseException("S_VARIABLE_CANNOT_BE_REFERENCED",
                                      data);
        }
        else
        {
            if(m_oCurVar.getName().equals("PROD_HOME"))
            {
        throw new OiscuParseException("S_VARIABLE_CANNOT_FOR_PRODHOME_VAL",
                                      data);
            }
            else
            {
        if(m_oCurVar.getName().equals("PRE_REQUISITE"))
        {
        throw new OiscuParseException("S_VARIABLE_CANNOT_FOR_PREREQ_CAL",
                                      data);
        }
            }
        }
    }


    /**
     * Checks whether a value can be assigned to the identifier.
     *
     * @param var An instance of <code>OiscsIdentifier</code>.
     *
     * @exception OiscuParseException This exception is thrown when
     *            the identifier is a read only variable or a constant.
     * @see OiscsIdentifier
     * @see OiscuParseException
     */
    protected void isReadOnlyIdentifier
    (
        OiscsIdentifier var
    )
        throws OiscuParseException
    {
        // A null identifier is only logged in debug mode. Both type checks below then fail, and
        // the method returns without throwing.
        if (var == null)
        {
         if(OiscuDebug.s_debug)
            OiscuDebug.print("Variable is null!!");
        }
        if (var instanceof OiscsVariable)
        {
        if (((OiscsVariable)var).isReadOnly())
        {
                String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()), var.getName()
                };

                throw new OiscuParseException("S_VARIABLE_CANNOT_BE_ASSIGNED_VALUE", //$NON-NLS-1$
                                              data);

        }

    }
            // Constants can never be assigned, whatever their read-only flag.
            if (var instanceof OiscsConstant)
            {
            String[] data = {
                                    Integer.toString(m_oTm.getLineNumber()),
                                    var.getName()
                                };
                throw new OiscuParseException("S_CONSTANT_CANNOT_BE_ASSIGNED_VALUE", //$NON-NLS-1$
                                              data);
            }
    }


    /**
     * Utility function to check the expression resolves to the required
     * type and also set the compilation error to TRUE if the data type is NOTYPE
     * i.e. we are not able to figure out the data type at the time of parsing.
     *
     * @param exp expression to check
     * @param reqType required data type
     * @exception OiscuParseException for data type mismatch
     */
    protected void checkExpressionType(OiscuExpression exp,
                                       int reqType)
                                       throws OiscuParseException
    {
        // Line breaks in the expression text are turned into spaces so the message stays on one
        // line. The expression is marked with compilation errors before the throw, so the mark
        // stays even when a caller catches the exception and only records it.
        if(exp.getType() != reqType)
    {
        String msg = exp.toString();
        msg = msg.replace('\n',' ');
        msg = msg.replace('\r',' ');
        String[] data =
            {
                Integer.toString(m_oTm.getLineNumber()),
                                  msg,
                                  OiscpALParserHelper.typeToString(reqType)
            };
            exp.setCompilationErrors(true);
            throw new OiscuParseException("S_EXPN_TYPE_MISMATCH",
                                          data);
    }
    }


    /**
     * This function sets the textloading flag to the
     * received value.
     * @param bTextLoading the new value of the text loading flag
     */

    public void setTextLoading(boolean bTextLoading)
{
       // This flag controls the copy-group refusal in createActionWrapper.
       m_bTextLoading = bTextLoading;
   }


    /**
     * This function create an OiscfActionWrapper by looking up OiilActionInfo for action
     * based on library alias and library version specified in the macro
     * @param action Action defintion from the lexical token stream
     * @return an <code>OiscfActionWrapper</code> for the action
     */

    protected OiscfActionWrapper createActionWrapper(String sName, OiscpLibUserToken action)
                                        throws OiscuFatalException
    {
        // Initialize the wrapper
        OiscfActionWrapper oaw = null;

        // Get the catalog
        OiscfCatalog catalog = OiscfCatalog.getCatalog();

        // Get the library alias and the action name
        String alias = action.getLibraryName();
        String name = action.getName();

         // Get the OiscComponentCatalog
        OiscfComponentCatalog oCompCatalog =
                m_oComponent.getComponentCatalog();

       // During text loading, the copy-group and copy-DLL-group actions of the library named by
       // S_ACATALOG_LIBNAME are refused. The refusal is recorded as an error and thrown as fatal.
       // Alias and name are compared with case against the localized resource strings.
       if(m_bTextLoading)
        {
        String actionLibResourceID = "S_ACATALOG_ACTION_NAME1";
        String actionName = OisrbResourceLoader.getString(actionLibResourceID);
        String copyDll = OisrbResourceLoader.getString("S_ACATALOG_COPY_DLL_ACTION_NAME");
        String libName = OisrbResourceLoader.getString("S_ACATALOG_LIBNAME");
        if((alias.equals(libName)) && ((name.equals(actionName)) || (name.equals(copyDll))) )
        {
            String[] data =
            {
                Integer.toString(m_oTm.getLineNumber())
            };

            OiscuParseException e =
                     new OiscuParseException("S_COPYGROUP_NOT_ALLOWED",
                                                  data);
            addError(e.getMessage(), true);
            throw new OiscuFatalException(e);
        }

        }

        OiiiLibraryID lid = null;

        try
        {
            // The library is looked up first in the component catalog with type 0, the same type
            // checkAllActionArgsAvlbl gives isLibExisting for actions. If that fails, the global
            // catalog is searched by alias.
            lid = oCompCatalog.getLibraryID(0,alias);
        }
        catch (OiscuNoSuchObjectException e)
        {
            try
            {
                lid = catalog.getLibID(alias);
            }
            catch (OiscuNoSuchObjectException e1)
            {
              if (lid == null)
              {
                  // In an install flow, an unresolved library still yields an invalidated wrapper
                  // so parsing can continue. Everywhere else it is fatal.
                  addError(alias+": "+e1.getMessage(),true); //$NON-NLS-1$

                  if (m_iParsingData == INSTALL_FLOW)
            {
                      boolean blockNameSpecified = true;
                      // A null or blank block name is replaced by one generated from the action
                      // name, and the wrapper is told the name was not user-specified.
                      if((sName == null) || (sName.trim().length() <= 0))
                      {
                          sName = m_oComponent.getFlowManager().getDefaultName(name, m_oFlow);
                          blockNameSpecified = false;
                      }

                      oaw = new OiscfActionWrapper(name, sName);
                      oaw.setBlockName(sName,blockNameSpecified);
                      oaw.invalidate();
                      return oaw;
                  }
                  else
                  {
                      throw new OiscuFatalException(e1);
                  }
                }
            }
        }
        OiilActionInfo oai = null;

        try
        {
            oai = OiscfActionWrapper.findAction(alias,name,m_oComponent);

            boolean bLinkPhaseAQNotSupported = false;

            // An action not supported on any of the component's platforms is an error, but the
            // wrapper is still built.
            if (!isActionQuerySupported(oai, m_oComponent.getPlatforms()))
            {
                String[] data =
                {
                        Integer.toString(m_oTm.getLineNumber()) ,
                        lid.getName(), alias, name
            };
                OiscuParseException excpn =
                    new OiscuParseException("S_PARSER_ACTION_NOT_SUPPORTED", data);
                addError(excpn.getMessage(),true);
            }
            else
            {
                // check if the action can be used in the link phase
                if (m_bLinkPhaseFlow && (! isActionQuerySupportedLinkPhase(oai)))
                {
                    String[] data =
                    {
                        Integer.toString(m_oTm.getLineNumber()),
                        lid.getName(), alias, name
                    };
                    OiscuParseException excpn  =
                        new OiscuParseException("S_PARSER_ACTION_NOT_SUPPORTED_LNKPHASE", data);
                    addError(excpn.getMessage(), false);
                bLinkPhaseAQNotSupported = true;
                }

                if (oai != null && !bLinkPhaseAQNotSupported)
                {
                   String sActionInternalName = oai.getInternalName();
                   if (sActionInternalName != null &&
                       (sActionInternalName.equalsIgnoreCase("copyGroup") ||
                            sActionInternalName.equalsIgnoreCase("copyDllGroup")))
            {
                       // Once set, this flag makes setWrapperProperties rewrite argument index 1
                       // of later wrappers as a name string.
                       m_bCopyGroupActionEncountered = true;
                }
            }
            }

        }
        catch (OiscuNoSuchObjectException e)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
                };
            OiscuParseException excpn =
                new OiscuParseException("S_UNDEFINED_ACTION", data);
            addError(excpn.getMessage(),true);

            // An undefined action is handled the same way as an unresolved library: an invalidated
            // placeholder in an install flow, a fatal error anywhere else.
            if (m_iParsingData == INSTALL_FLOW)
            {
                boolean blockNameSpecified = true;

                if((sName == null) || (sName.trim().length() <= 0))
                {
                    sName = m_oComponent.getFlowManager().getDefaultName(name,m_oFlow);
                    blockNameSpecified = false;
                }

                oaw = new OiscfActionWrapper(name, sName);
                oaw.setBlockName(sName,blockNameSpecified);
                oaw.invalidate();
                return oaw;
            }
            else
            {

                throw new OiscuFatalException(e);
            }
        }


        OiscuUniqueVector vAvblIdentifiers = null;
        oaw = OiscfActionWrapper.createActionWrapper
                (lid,
                 oai,
                 name,
                 m_oComponent);

        // A user-given block name is kept as it is. Otherwise the flow manager generates one, and
        // it is flagged as not user-specified.
        if ((sName != null) && (sName.trim().length() > 0))
        {
            oaw.setBlockName(sName);
        }
        else
        {
            oaw.setBlockName(m_oComponent.getFlowManager()
                                    .getDefaultName(sName, m_oFlow), false);
        }

       return oaw;
    }



    /**
     * Sets the execute options, the argument list and the exception
     * handlers of an action wrapper.
     * @param oaw Action of type the action
     * @param abExecuteOptions Execute options of wrapper
     * @param args List of wrapper arguments and exception handlers
     */

    protected void setActionProperties(OiscfActionWrapper oaw, boolean[] abExecuteOptions,
                                                                    Vector[] args)
    {
       Vector vArgs = null ;
       Vector vExcpns = null;

       // One vector means arguments only. Two vectors mean arguments, then exception handlers. Any
       // other length leaves both null, so no properties or handlers are set.
       if (args.length == 1)
       {
           vArgs = args[0] ;
       }
       if (args.length == 2)
       {
               vArgs = args[0] ;
               vExcpns = args[1];
       }

       // Execute options are applied before the arguments because setWrapperProperties reads the
       // deinstall option of an action wrapper. Only when that option is on does it test each
       // argument expression for secured variables.
       setExecuteOptions(oaw, abExecuteOptions);
       setWrapperProperties(oaw,vArgs);
      setWrapperExcpns(oaw,vExcpns, true);
    }


    /**
     * This function create an OiscfActionWrapper by looking up OiilActionInfo for action
     * based on library alias and library version specified in the macro. Also set the
     * actionwrapper argument list and execute options.
     * @param action Action defintion from the lexical token stream
     * @param abExecuteOptions Execute options of wrapper
     * @param args List of wrapper arguments and exception handlers
     * @return an <code>OiscfActionWrapper</code> for the action
     */

    protected OiscfActionWrapper createActionWrapper(String sName, OiscpLibUserToken action,
                                                     boolean[] abExecuteOptions, Vector[] args)
                                        throws OiscuFatalException
    {
        // Variables holding argument info from the string
        Vector vArgs = null ;
        Vector vExcpns = null;

            // Initialize the wrapper
        OiscfActionWrapper oaw = null;

            // Get the catalog
        OiscfCatalog catalog = OiscfCatalog.getCatalog();

        // Get the library alias and the action name
        String alias = action.getLibraryName();
        String name = action.getName();

         // Get the OiscComponentCatalog
        OiscfComponentCatalog oCompCatalog =
                m_oComponent.getComponentCatalog();

        OiiiLibraryID lid = null;

            // This overload has no text-loading refusal and never sets the copy-group flag. The
            // library lookup order matches the overload above.
            try {
            lid = oCompCatalog.getLibraryID(0,alias);
            }
        catch (OiscuNoSuchObjectException e)
        {
            try
            {
                lid = catalog.getLibID(alias);
            }
            catch (OiscuNoSuchObjectException e1)
            {
              if (lid == null)
              {
                  addError(alias+": "+e1.getMessage(),true); //$NON-NLS-1$
                if (m_iParsingData == INSTALL_FLOW)
            {
                      boolean blockNameSpecified = true;

                      if((sName == null) || (sName.trim().length() <= 0))
                      {
                          sName = m_oComponent.getFlowManager().getDefaultName(name, m_oFlow);
                          blockNameSpecified=false;
                      }

                    oaw = new OiscfActionWrapper(name, sName);
                      oaw.setBlockName(sName,blockNameSpecified);
                    oaw.invalidate();
                    return oaw;
                  }
                else
                {
                    throw new OiscuFatalException(e1);
                }
                }
            }
        }

        OiilActionInfo oai = null;

        try
        {
            oai = OiscfActionWrapper.findAction(alias,name,m_oComponent);

            if (!isActionQuerySupported(oai, m_oComponent.getPlatforms()))
            {
                String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
            };
                OiscuParseException excpn  =
                    new OiscuParseException("S_PARSER_ACTION_NOT_SUPPORTED", data);
                addError(excpn.getMessage(), true);
            }
            // check if the action can be used in the link phase
            else if (m_bLinkPhaseFlow && (! isActionQuerySupportedLinkPhase(oai)))
            {
                String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
                };
                OiscuParseException excpn  =
                    new OiscuParseException("S_PARSER_ACTION_NOT_SUPPORTED_LNKPHASE", data);
                addError(excpn.getMessage(), false);
            }

        }
        catch (OiscuNoSuchObjectException e)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
                };
            OiscuParseException excpn  =
                new OiscuParseException("S_UNDEFINED_ACTION", data);
            addError(excpn.getMessage(), true);
            if (m_iParsingData == INSTALL_FLOW)
            {
                boolean blockNameSpecified = true;

                if((sName == null) || (sName.trim().length() <= 0))
                {
                    sName = m_oComponent.getFlowManager().getDefaultName(name, m_oFlow);
                    blockNameSpecified = false;
                }

                oaw = new OiscfActionWrapper(name, sName);
                oaw.setBlockName(sName,blockNameSpecified);
                oaw.invalidate();
                return oaw;
            }
            else
            {
                throw new OiscuFatalException(e);
            }
        }

        OiscuUniqueVector vAvblIdentifiers = null;
        oaw = OiscfActionWrapper.createActionWrapper(lid,oai,name,m_oComponent);

        if ((sName != null) && (sName.trim().length() > 0))
        {
            oaw.setBlockName(sName);
        }
        else
        {
            oaw.setBlockName(m_oComponent.getFlowManager()
                                    .getDefaultName(sName, m_oFlow), false);
        }

            // The argument vectors follow the same layout as in setActionProperties: arguments
            // first, then exception handlers.
            if(args.length == 1)
            {
                vArgs = args[0] ;
            }
            if(args.length == 2)
            {
                    vArgs = args[0] ;
                    vExcpns = args[1];
            }
            setWrapperProperties(oaw,vArgs);
            setWrapperExcpns(oaw,vExcpns, true);
        setExecuteOptions(oaw, abExecuteOptions);

       return oaw;
    }


    /**
     * Sets the execute options
     * @param oaw Actionwrapper
     * @param abExecuteOptions Execute options of wrapper
     */
    protected void setExecuteOptions (OiscfActionWrapper oaw, boolean[] abExecuteOptions)
    {
       // abExecuteOptions must hold at least MAX_EXECUTE_OPTIONS (4) entries, indexed by the
       // EXECUTE_* constants.
       oaw.setInstallExecuteOption   (abExecuteOptions[EXECUTE_INSTALL]);
       oaw.setDeinstallExecuteOption (abExecuteOptions[EXECUTE_DEINSTALL]);
       oaw.setUpgradeExecuteOption   (abExecuteOptions[EXECUTE_UPGRADE]);
       oaw.setDataDeinstallExecuteOption (abExecuteOptions[EXECUTE_DATA_DEINSTALL]);
    }


    /**
     * Validatation continued for DIALOG.
     *
     */
     protected void validateDialog()
            throws OiscuFatalException
    {
        // An install flow gets a phase-specific message. In both cases an error is recorded and a
        // fatal exception is thrown.
        if(!m_bAllowDialog)
        {
            if(m_iParsingData == INSTALL_FLOW)
            {
                    String[] data =
                        { Integer.toString(m_oTm.getLineNumber()) };
                OiscuParseException e =
                    new OiscuParseException("S_DIALOG_NOT_ALLOWED_IN_PHASE",data); //$NON-NLS-1$
                addError(e.getMessage(),true);
                throw new OiscuFatalException(e);
            }
            else
            {
                String[] data =
                        { Integer.toString(m_oTm.getLineNumber()) };
                OiscuParseException e =
                        new OiscuParseException("S_DIALOG_NOT_ALLOWED",data); //$NON-NLS-1$
                addError(e.getMessage(),true);
                throw new OiscuFatalException(e);
            }
        }

        return;
    }

    /**
     * Validatation continued for Action.
     *
     */
   protected void validateAction()
            throws OiscuFatalException
    {
        // An install flow gets a phase-specific message. In both cases an error is recorded and a
        // fatal exception is thrown.
        if(!m_bAllowAction)
        {
            if(m_iParsingData == INSTALL_FLOW)
            {
                String[] data =
                        {  Integer.toString(m_oTm.getLineNumber()) };
                OiscuParseException e  =
                        new OiscuParseException("S_ACTION_NOT_ALLOWED_IN_PHASE",data); //$NON-NLS-1$
                addError(e.getMessage(),true);
                throw new OiscuFatalException(e);
            }
            else
            {
        String[] data = { Integer.toString(m_oTm.getLineNumber()) };
        OiscuParseException e =
                new OiscuParseException("S_ACTION_NOT_ALLOWED",data); //$NON-NLS-1$
        addError(e.getMessage(),true);
        throw new OiscuFatalException(e);
    }
        }
        return;

   }

   /**
     * Checks that all mandatory arguments of an action are set in the
     * action wrapper.
     *
     * @param oaw the <code>OiscfActionWrapper</code> which is a wrapper for action which has its arg set
     *
     * @param  action Action defintion from the lexical token stream
     */

   public void checkAllActionArgsAvlbl(OiscfActionWrapper oaw, OiscpLibUserToken action)
    {
        String sLibName =  action.getLibraryName();

        // When the library cannot be found, nothing is checked and no message is added here.
        if (!isLibExisting(sLibName,0))
        {
            return;
        }
        String sAlias = oaw.getAlias();
        String sName  = oaw.getActionName();

        OiilActionInfo oai;

        try
        {
        oai = OiscfActionWrapper.findAction(sAlias,sName, m_oComponent);
    }
        catch (OiscuNoSuchObjectException e)
        {
            OiscuDebug.print("Cannot find library related to Action "+sLibName); //$NON-NLS-1$
            return;
        }

        // The empty vector is replaced right away by the wrapper's own arguments. A null result is
        // treated as empty by checkAllMandatoryArgsAvlbl.
        OiscuUniqueVector vArgs = new OiscuUniqueVector(OiscfPropertyValue.class.getName());
        vArgs = oaw.getArguments();
        checkAllMandatoryArgsAvlbl(oai,vArgs);
    }



    /**
     * Checks that all mandatory arguments of a query are set in the
     * query wrapper.
     *
     * @param oqw the <code>OiscfQueryWrapper</code> which is a wrapper for query which has its arg set
     *       during parsing
     * @param query Query defintion from the lexical token stream
     *
     */
    public void checkAllQueryArgsAvlbl(OiscfQueryWrapper oqw, OiscpLibUserToken query)
    {
        String sLibName =  query.getLibraryName();

        if (!isLibExisting(sLibName,1))
        {
            return;
        }
        String sAlias   = oqw.getAlias();
        // The query is looked up using the wrapper's block name as the query name.
        String sName    = oqw.getBlockName();
        OiilActionInfo oqi;
        try
        {
             oqi = OiscfQueryWrapper.findQuery(sAlias,sName, m_oComponent);

        }
        catch (OiscuNoSuchObjectException e)
        {
            OiscuDebug.print("Cannot find library related to query "+sLibName); //$NON-NLS-1$
            return;
        }

        OiscuUniqueVector vArgs = new OiscuUniqueVector(OiscfPropertyValue.class.getName());
        vArgs = oqw.getArguments();
        checkAllMandatoryArgsAvlbl(oqi,vArgs);
    }

    /**
     * Checks that all mandatory arguments of a function are set in the
     * function wrapper.
     *
     * @param ofw the <code>OiscfFunctionWrapper</code> which is a wrapper for function which
     *              has its arg set
     * @param ofi Function information
     *
     */
       public void checkAllFncArgsAvlbl(OiscfFunctionWrapper ofw, OiilActionInfo ofi)
    {
        OiscuUniqueVector vArgs = new OiscuUniqueVector(OiscfPropertyValue.class.getName());
        vArgs = ofw.getArguments();
        checkAllMandatoryArgsAvlbl(ofi,vArgs);
    }

    /**
     * This function checks if a library is present or not by seaching for it in
     * OiscfComponentCatalog and if not found in Catalog as well
     *
     * @param sLibName Name of library to be searched for
     * @param iType Type of library to be searched for
     * @return false  if not found at all otherwise true
     */
   public boolean isLibExisting (String sLibName, int iType)
   {
    boolean bLibExists = false;

    // Get the Catalog object
    OiscfCatalog catalog = OiscfCatalog.getCatalog();

    // Get the OiscComponentCatalog
    OiscfComponentCatalog oCompCatalog =
                m_oComponent.getComponentCatalog();

         OiiiLibraryID lid = null;
            try {
            // A library found in the component catalog counts only if the global catalog also
            // holds a library with the same name and version. A library found only in the global
            // catalog, by alias, counts as existing.
            lid = oCompCatalog.getLibraryID(iType,sLibName);

                Vector vLibs = catalog.getMultipleLibs(iType,
                    lid.getName(),
                    lid.getVersion().toString());

                if (vLibs != null && vLibs.size() != 0)
                {
                    bLibExists = true;
                }
                else
                {
                    OiscuDebug.log("Cannot find library for "+sLibName); //$NON-NLS-1$
        bLibExists = false;
    }
            }
        catch (OiscuNoSuchObjectException e)
        {
            try
            {
                lid = catalog.getLibID(sLibName);
                bLibExists = true;
        }
            catch (OiscuNoSuchObjectException e1)
            {
                OiscuDebug.print("Cannot find library for "+sLibName); //$NON-NLS-1$
                bLibExists = false;
        }
        }
        return bLibExists;
    }


   /**
    *   This function checks if the arguments which are against a wrapper
    *   during the parsing of the lex token are mandatory for that wrapper
    *    or not
    *
    * @param oai OiilActionInfo containing the information about action to be searched for
    * @param vArgs Args found during parsing
    */
     protected void checkAllMandatoryArgsAvlbl
       (OiilActionInfo oai,OiscuUniqueVector vArgs)
    {
        // Null arguments act as an empty list, so every mandatory argument is then reported.
        if (vArgs == null)
        {
            vArgs = new OiscuUniqueVector(OiscfPropertyValue.class.getName());
        }

        int iNumArgs = vArgs.size();
        // Null info checks nothing. createFunctionWrapper passes null after an undefined function.
        if(oai != null)
        {
            if(oai.getNumberOfArguments() == 0) return;
            Enumeration enumArgs =  oai.getAllArguments();
            OiilActionArg oaa = null;
        boolean bFilegroup = false;
            while (enumArgs.hasMoreElements())
            {
                oaa = (OiilActionArg) enumArgs.nextElement();
                if (oaa != null)
                {

                    // Implicit and optional arguments are never required.
                    if(!(oaa.isImplicit()))
                    {
                        if (!oaa.isOptional())
                        {
                            String sArgName = oaa.getInternalName();
                                    String sArgExtName = oaa.getName();
                                    // Properties are matched to the argument's external name,
                                    // falling back to its internal name, without case.
                                    if (sArgExtName == null)
                                        sArgExtName = sArgName;
                            boolean bFound = false;
                    boolean filegroup = false;
                    // For an argument whose internal name is copyGroup or copyDllGroup, a matching
                    // property named exactly like the S_ACTION_WIZ_PARAM_VARVAL resource counts as
                    // not found. The flag is cleared only on that match, so otherwise it carries
                    // over to later arguments.
                    if ((sArgName.equalsIgnoreCase("copyDllGroup")) || (sArgName.equalsIgnoreCase("copyGroup"))) bFilegroup = true;
                        for (int i = 0; i < iNumArgs; i++)
                            {
                                           OiscfPropertyValue opv = (OiscfPropertyValue) vArgs.elementAt(i);
                                if (opv.getProperty().equalsIgnoreCase(sArgExtName) )
                                {
                    if(bFilegroup && opv.getProperty().equals(OisrbResourceLoader.getString("S_ACTION_WIZ_PARAM_VARVAL"))) //$NON-NLS-1$
                    {
                    bFound = false;
                    bFilegroup = false;
                    break;
                    }

                        // A match whose value is empty does not count, and the search goes on
                        // through later entries.
                        if ( ! (opv.isValueEmpty()))
                                        {
                                    bFound = true;
                                    break;
                                }
                                           }

                            }
                            if (bFound == false)
                            {
                                // Using the external name of the argument to
                                // report errors

                        String[] data =
                                    {
                                            Integer.toString(m_oTm.getLineNumber()),
                                            sArgExtName
                        };
                        // Each absent mandatory argument gets its own error, formatted from the
                        // resource text with the line and the external name.
                        String sObjectType =
                                    MessageFormat.format(OisrbResourceLoader.getString("S_MANDATORY_ARG_NOT_SPECIFIED"), data); //$NON-NLS-1$

                        addError(sObjectType, true);
                        }
                            }

                    }
                }
            }
        }
    }


    /**
     * Creates a dialog wrapper object based on the library
     * alias, library version and dialog name specified in dialog definition.
     *
     * @param sName is the dialog block name
     * @param dialog Dialog information discovered during parsing
     * @param args Vector containing the arguments for the Dialog wrapper
     * @return A <code>OiscfDialogWrapper</code> object
     */
    protected OiscfDialogWrapper createDialogWrapper(String sName, OiscpLibUserToken dialog,
                                                     Vector[] args)
                    throws OiscuFatalException
    {
        Vector vArgs = null;
        Vector vInOutArgs = null;
        Vector vDefaults = null;

        // Initialize the wrapper
        OiscfDialogWrapper odw = null;

        // Get the catalog
        OiscfCatalog catalog = OiscfCatalog.getCatalog();

        // Get the library alias and the dialog name
        String alias = dialog.getLibraryName();
        String name  = dialog.getName();

        // Get the OiscComponentCatalog
        OiscfComponentCatalog oCompCatalog =
            m_oComponent.getComponentCatalog();

        OiiiLibraryID lid = null;

        try
        {
            // Dialog libraries are looked up in the component catalog with type 2 before trying
            // the global catalog.
            lid = oCompCatalog.getLibraryID(2,alias);
        }
        catch (OiscuNoSuchObjectException e)
        {
            try
            {
                lid = catalog.getLibID(alias);
            }
            catch (OiscuNoSuchObjectException e1)
            {
                addError(alias+": "+e1.getMessage(),true); //$NON-NLS-1$
                if (m_iParsingData == INSTALL_FLOW)
                {
                    // The placeholder dialog wrapper carries only the block name. A generated name
                    // is flagged as not user-specified.
                    if ((sName == null) || (sName.trim().length() <= 0))
                    {
                        sName = m_oComponent.getFlowManager()
                                            .getDefaultName(name, m_oFlow);
                        odw = new OiscfDialogWrapper(sName);
                        odw.setBlockName(sName, false);
                    }
                    else
                    {
                        odw = new OiscfDialogWrapper(sName);
                        return odw;
                    }
                    return odw;
                }
                else
                {
                    throw new OiscuFatalException(e1);
                }
            }

            // A library found only in the global catalog must also be compatible with those
            // already in the component. A conflict is an error, but the wrapper is still built.
            if ((lid != null) &&
                (oCompCatalog.canLibraryBeAdded(2,lid)
                == false))
            {
                addError("Incompatible Dialog : "+alias+" in use ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                         true);
            }
        }

        OiilDialogInfo odi = null;

        try
        {
            odi = OiscfDialogWrapper.findDialog(alias,name, m_oComponent);
        }
        catch (OiscuNoSuchObjectException e)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
                };
            OiscuParseException excpn  =
                new OiscuParseException("S_UNDEFINED_DIALOG", data);
            addError(excpn.getMessage(), true);
            if (m_iParsingData == INSTALL_FLOW)
            {
                if ((sName == null) || (sName.trim().length() <= 0))
                {
                    sName = m_oComponent.getFlowManager()
                                        .getDefaultName(name, m_oFlow);
                    odw = new OiscfDialogWrapper(sName);
                    odw.setBlockName(sName, false);
                }
                else
                {
                    odw = new OiscfDialogWrapper(sName);
                    return odw;
                }
                return odw;
            }
            else
            {
                throw new OiscuFatalException(e);
            }
        }

        OiscuUniqueVector vAvblIdentifiers = null;
        odw = OiscfDialogWrapper.createDialogWrapper(lid,odi,name,m_oComponent);

        if ((sName != null) && (sName.trim().length() > 0))
        {
            odw.setBlockName(sName);
        }
        else
        {
            odw.setBlockName(m_oComponent.getFlowManager()
                                         .getDefaultName(sName, m_oFlow), false);
        }

        // One vector holds the inputs. Three vectors hold inputs, in/out values and defaults. Any
        // other length leaves the arguments null, so no properties are set.
        if (args.length == 1)
        {
            vArgs = args[0];
        }
        if (args.length == 3)
        {
            vArgs = args[0];
            vInOutArgs = args[1];
            vDefaults = args[2];

            int nTotalInArgs = odw.getInputArguments().size();

            if (vArgs == null)
            {
                vArgs = new Vector();
            }

            int nInArgsGot = vArgs.size();

            // Pad the missing input arguments before the in/out arguments
            for (int i = nInArgsGot; i < nTotalInArgs; i++)
            {
                vArgs.addElement(new OiscfObject());
            }

            int nInOutArgs = vInOutArgs.size();
            for (int i = 0; i < nInOutArgs; i++)
            {
                vArgs.addElement(vInOutArgs.elementAt(i));
            }
        }
        setWrapperProperties(odw, vArgs, vDefaults);
        odw.setAlias(alias);
         return odw;
    }


    /**
     * This sets the properties of the Action Wrapper with the property declaration defined in
     * the macro arguments  and checks for agruments type mismatch against the Wrapper type
     * @param oWrapper Action wrapper which is to be set with properties
     * @param args Vector containing the set of properties of the wrapper found during
     *     parsing
     *
     */
    protected void setWrapperProperties
    (
        OiscfILibrary oWrapper,
        Vector args
    )
    {
        setWrapperProperties(oWrapper, args, null);
    }
    /**
     * This sets the properties of the Action Wrapper with the property declaration defined in
     * the macro arguments  and checks for argument type mismatch against the Wrapper type
     * @param oWrapper Action wrapper which is to be set with properties
     * @param args Vector containing the set of properties of the wrapper found during
     *     parsing
     * @param vDefaults Vector containing the set of default properties of the wrapper found during
     *     parsing
     *
     */
    protected void setWrapperProperties
    (
        OiscfILibrary oWrapper,
        Vector args, Vector vDefaults
    )
    {
        Enumeration enumArgs = oWrapper.elements();
        int iCurDefault = 0; // For dialog defaults

        // A wrapper with no properties that is given exactly one empty OiscfObject argument has
        // that placeholder removed for function and action wrappers. The count check below then
        // sees zero arguments against zero properties and reports nothing. Dialog and query
        // wrappers keep the placeholder, so for them it counts as one argument.
        if (!enumArgs.hasMoreElements() &&
                args != null &&
                args.size() == 1 &&
                args.elementAt(0) instanceof OiscfObject
           )
                {

                    if (oWrapper instanceof OiscfFunctionWrapper)
                        args.removeElementAt(0); // for functions

                        if (oWrapper instanceof OiscfActionWrapper)
                        args.removeElementAt(0); // for actions
           }

        if (args == null)
        {
            return;
        }

        if (args.size() == 0)
        {
            return;
        }
        int i = 0;
        // Arguments are matched to properties by position, skipping implicit properties without
        // using up an argument. For example, properties [implicit A, B, C] with arguments [x, y]
        // give B = x and C = y.
        while (enumArgs.hasMoreElements())
        {
            // The loop stops once the arguments run out, before the next property is taken. That
            // property therefore stays in the enumeration for the argument-count check below.
            if (i >= args.size())
            {
                break;
            }
            OiscfPropertyValue opv = (OiscfPropertyValue) enumArgs.nextElement();
            if (opv.isImplicit())
            {
                continue; // Implicit ARgs auto loaded
            }
            Object arg = args.elementAt(i);
            // An OiscfObject argument stands for an omitted value and is stored with type -1.
            // Anything else must be an OiscuExpression; a type mismatch is reported, but the
            // expression is still stored.
            if (arg instanceof OiscfObject)
            {
                if ((!opv.isOptional()) ||
                    ((opv.isOptional()) && (opv.getInOut())))
                {
                    if (((OiscfObject)arg).getUserSpecifiedNull())
                    {
                        String[] data =
                            {
                                Integer.toString(m_oTm.getLineNumber()),
                                opv.getProperty()
                            };

                        OiscuParseException e =
                            new OiscuParseException("S_ARGUMENT_NOT_SPECIFIED", //$NON-NLS-1$
                                                    data);
                        addError(e.getMessage(),true);
            }
        }
                try
                {
                    opv.setType(OiscfPropertyValue.NULL);
        }
        catch (OiscuTextException e)
        {
            OiscuDebug.log(e);
        }
        opv.setValue(arg);
    }
            else
            {
                OiscuExpression exp = (OiscuExpression) arg;
                try
                {
                    checkExpressionType(exp,opv.getValueType());
                }
                catch (OiscuParseException e)
                {
                    addError(e.getMessage(),true);
                }
                // For dialog wrappers, an argument that contains a secured variable is reported as
                // a warning only. The value is still set.
                if(oWrapper instanceof OiscfDialogWrapper)
                {
                   
                    // check if the value contains a secured variable.
            if (OiscuHelper.containsSecuredVariables(exp, m_oComponent))
                    {
                    // has a secured variable
                    // if so add an error message
                     String[] prop = new String[1];
                     prop[0] = opv.getProperty();
                     OiscuParseException e =
                    new OiscuParseException("S_DLG_ARG_HAS_SECUREVAR", prop);//$NON-NLS-1$
                    addError (e.getMessage() ,false);
                }
               }
                else if (oWrapper instanceof OiscfActionWrapper)
                {

                    // For action wrappers run at deinstall, a failed isAssignmentSecure check
                    // becomes a warning keyed by the failure's message text, with the property
                    // name as data.
                    if (((OiscfActionWrapper)oWrapper).getDeinstallExecuteOption())
                         {

                    try  // check if the value contains a secured variable.
            {
                        OiscuHelper.isAssignmentSecure(exp,null,m_oComponent);
            }
                    catch(OiscuTextException e)
            {
                        String[] data =
                                {
                        opv.getProperty()
                                };

                                    OiscuParseException expn =
                                        new OiscuParseException
                        (e.getMessage(), data);
                        addError (expn.getMessage(),false);

            }
        }

             }

         // While a copy-group action is being parsed, argument index 1 whose expression starts
         // with an identifier is swapped for a one-item expression holding a local. That local is
         // typed 1, which typeToString calls "string", and its value is the identifier's name, so
         // the action receives the name as text rather than the identifier itself. Other
         // expressions at index 1, and all other indexes, are stored as written.
         if(( m_bCopyGroupActionEncountered ) &&  ( i == 1 ))
         {
                if(exp.getSize() > 0 && (exp.getAt(0))  instanceof OiscfIAnalyzable)
                {
                   OiscfIAnalyzable oa = exp.getAt(0);

                   if(oa instanceof OiscsIdentifier)
                   {
                       // Pass the identifier name as a string value
                       OiscsIdentifier oi = (OiscsIdentifier)oa;
                       OiscfLocal local = new OiscfLocal();
                       local.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
                       local.setValue(oi.getName());
                       oa   = (OiscfIAnalyzable)local;
                       OiscuExpression oExp = new OiscuExpression();
                       oExp.addItem(oa);
                       opv.setValue(oExp);
                       exp.setType(((OiscfLocal)oa).getType());
                   }
                   else
                       opv.setValue(exp);
 	        }
	        else
	           opv.setValue(exp);
         }
         else
                opv.setValue(exp);

         try
                    {
                    opv.setType(OiscfPropertyValue.EXPRESSION);
                }
                catch(OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
        }
            // Defaults are used in order, one per in/out property reached by the loop. vDefaults
            // must hold at least that many entries. Expression defaults are type-checked, and a
            // mismatch is reported but the default is still kept.
            if (vDefaults != null && opv.getInOut())
            {
                Object oDef = vDefaults.elementAt(iCurDefault);
                if (oDef instanceof OiscuExpression)
                {
                    OiscuExpression exp = (OiscuExpression)oDef;
                    try
                {
                        checkExpressionType
                                (exp,opv.getValueType());
            }
            catch (OiscuParseException e)
            {
                        addError(e.getMessage(),true);
            }
                    opv.setDefaultValue(exp);
        }
                else
        {
                    opv.setDefaultValue(oDef);
            }
                iCurDefault++;
        }
            // Properties are stored without validation, and add failures are only logged, so a
            // rejected property gives no parse error.
            try
            {
                oWrapper.setPropertyWithoutValidate(opv);
    }
            catch (OiscuTextException e)
            {
                OiscuDebug.log(e);
        }
            catch (OiscuCannotAddException e)
            {
                OiscuDebug.log(e);
    }
            // i advances only for non-implicit properties, so it always equals the number of
            // arguments used so far.
            i++;
        }

        // Report an argument count mismatch unless all the remaining
        // arguments of the wrapper are optional or implicit.
        if ((i != args.size()) || enumArgs.hasMoreElements())
        {
            // Leftover properties are an error unless each one is implicit or optional. Optional
            // leftovers get an empty OiscfObject with type -1. Extra arguments with no property
            // left are always an error. For example, properties [A, optional B] with arguments [x]
            // give no error, while properties [A, B] with arguments [x, y, z] report a wrong
            // number of arguments.
            boolean isError = true;

            if ( enumArgs.hasMoreElements() )
            {
            while ( enumArgs.hasMoreElements() )
            {
                    OiscfPropertyValue opv =
                        (OiscfPropertyValue) enumArgs.nextElement();

                    if ((opv.isImplicit()))
                    {
                    isError = false;
                    continue;
            }
                if (!opv.isOptional())
            {
                    isError = true;
                    break;
            }
                    try
                    {
                        opv.setType(OiscfPropertyValue.NULL);
                    isError = false;
            }
            catch (OiscuTextException e)
            {
                        OiscuDebug.log(e);
            }
                    opv.setValue(new OiscfObject());
            }
        }
        else
        {
                    isError = true;
        }

            if (isError)
            {
                String[] data =
                    {
                        Integer.toString(m_oTm.getLineNumber()),
                        oWrapper.toString()
                    };

                OiscuParseException e =
                                new OiscuParseException("S_WRONG_NUMBER_OF_ARGUMENTS",
                                              data);
                addError(e.getMessage(),true);
            }
        }
    }


    /**
     * This sets the exceptions found during parsing with the macro and checks
     * if the exceptions can be thrown by the Query
     * @param oExcpnThrowable <code>OiscfIExcepThrowable</code> is the wrapper against
     *     which the exception needs to be set
     * @param excpns exception information collected for the wrapper during parsing
     * @param bInAction specifies if the wrapper for which information is set is Action or Query
     */
    protected void setWrapperExcpns
    (
        OiscfIExcepThrowable oExcpnThrowable,
        Vector excpns,
        boolean bInAction
    )
    {
        OiscfPropertyValue opv = null;
        String sExcpn = ""; //$NON-NLS-1$
        // Each entry is either a handler wrapper or a String[] of {name, value}. The name is
        // looked up as given, then again with its quotes stripped.
        for (int i = 0; excpns != null && (i < excpns.size()); i++)
        {
            Object o = excpns.elementAt(i);

            if (o instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper excpn = (OiscfExcpnHndlrWrapper) o;
                sExcpn = excpn.getName();
                opv = oExcpnThrowable.getExceptionHandlerInfo(sExcpn);
                if (opv == null)
                {
                    sExcpn = OiscuHelper.stripQuotes(excpn.getName());
                    opv = oExcpnThrowable.getExceptionHandlerInfo(sExcpn);
        }
            }
            if (o instanceof String[])
        {
                String[] aExcpn = (String [])o;
                sExcpn = aExcpn[0];
                opv = oExcpnThrowable.getExceptionHandlerInfo(sExcpn);
                if (opv == null)
            {
                    sExcpn =  OiscuHelper.stripQuotes(sExcpn);
                    opv = oExcpnThrowable.getExceptionHandlerInfo(sExcpn);
                }
            }
            // A handler the wrapper never throws is reported as an error, worded for an action or
            // a query according to bInAction.
            if (opv == null)
        {
                opv = new OiscfPropertyValue(sExcpn);
                 String[] data = {
                                    Integer.toString(m_oTm.getLineNumber()),
                                    sExcpn,
                                    oExcpnThrowable.toString()
                                };
                String sMsg = "S_EXCEPTION_NEVER_THROWN_BY_QUERY"; //$NON-NLS-1$
                if(bInAction)
                    sMsg = "S_EXCEPTION_NEVER_THROWN_BY_ACTION"; //$NON-NLS-1$

                OiscuParseException e =
                                    new OiscuParseException(sMsg,
                                                             data);
                addError(e.getMessage(),true);
            }
            else
            {
                if (o instanceof String[])
            {
                    String[] aExcpn = (String [])o;
                    sExcpn = aExcpn[1];
                    opv.setValue(sExcpn);
                    // Both forms store their value with value type -1 before the handler is set
                    // without validation.
                    opv.setValueType(-1);
                }
                else if (o instanceof OiscfExcpnHndlrWrapper)
                {
                    OiscfExcpnHndlrWrapper excpn = (OiscfExcpnHndlrWrapper) o;
                     opv.setValue(excpn);
                    opv.setValueType(-1);
                }
                try
                {
                    oExcpnThrowable.setExceptionHandlingInfoWithoutValidate(opv);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
                catch (OiscuCannotAddException e)
                {
                    OiscuDebug.log(e);
                }
            }
        }
    }


    /**
     * This sets the default return value in the Wrapper of query. The default value
     * can be an objects of  OiscfObject( if default return value not specified by
     * user) or an expression.
     * @param oqw  query wrapper in which default return value needs to be set.
     * @param retVal Object specified as default return value
     */
    protected void setDefaultReturn(OiscfQueryWrapper oqw, Object retVal)
    {
        OiscfPropertyValue retType = oqw.getReturnType();
        // An OiscfObject means no default return value was written. This is reported as an error,
        // but the placeholder is still stored so the wrapper has a return value.
        if (retVal instanceof OiscfObject)
    {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber())
                };
            OiscuParseException e =
                new OiscuParseException("S_DEFAULT_RETURN_VALUE_NOT_SPECIFIED", data);
            addError(e.getMessage(),true);
        retType.setValue (retVal);
        try
        {
            retType.setType(OiscfPropertyValue.NULL);
        }
        catch (OiscuTextException excpn)
        {
            OiscuDebug.log(e);
        }
    }
    else
    {
            OiscuExpression exp = (OiscuExpression) retVal;
            try
            {
                // A default return of the wrong type is reported but still stored with type 2.
                checkExpressionType(exp,retType.getValueType());
            }
            catch (OiscuParseException e)
            {
                addError(e.getMessage(),true);
            }

            retType.setValue(exp);
            try
            {
                retType.setType(OiscfPropertyValue.EXPRESSION);
            }
            catch (OiscuTextException e)
            {
                OiscuDebug.log(e);
            }
        }
        oqw.setReturnType(retType);
    }


    /**
     * This function creates an <code>OiscfQueryWrapper</code> by looking up an <code>OiilActionInfo</code>
     * for query based on library alias and library version specified in the macro and the <code>Query</code>
     * name
     * @param query
     * @param  args Vector of objects containing arguments,list of exceptions and default value ,
     *         if any were found exception
     * @return the query wrapper
     *
     */
    protected  OiscfFnQueryBaseWrapper createQueryWrapper(OiscpLibUserToken query, Vector[] args)
    {
        // Variables holding argument info from the string
        Vector vArgs = null ;
        Vector vExcpns = null;

        // Initialize the wrapper
        OiscfQueryWrapper oaw = null;

        // Get the catalog
        OiscfCatalog catalog = OiscfCatalog.getCatalog();

        // Get the library alias and the query name
        String alias = query.getLibraryName();
        String name = query.getName();

        // Get the OiscComponentCatalog
        OiscfComponentCatalog oCompCatalog =
                m_oComponent.getComponentCatalog();

         OiiiLibraryID lid = null;


        try
        {
            // Query libraries use type 1, the same type checkAllQueryArgsAvlbl gives
            // isLibExisting.
            lid = oCompCatalog.getLibraryID(1,alias);
        }
        catch (OiscuNoSuchObjectException e)
        {
            try
            {
                lid = catalog.getLibID(alias);
            }
            catch (OiscuNoSuchObjectException e1)
        {
                addError(alias+": "+e1.getMessage(),true); //$NON-NLS-1$
                 // An unresolved library, an undefined query, or query info without a return type
                 // all fall back to createDummyQueryWrapper, so parsing continues with the written
                 // arguments.
                 return createDummyQueryWrapper( alias, name, args);

            }
            if((lid != null) &&
               (!oCompCatalog.canLibraryBeAdded(1,lid)))
                addError("Incompatible Query : "+alias+" in use ",true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        OiilActionInfo oqi = null;

        try
        {
            oqi = OiscfQueryWrapper.findQuery(alias,name,m_oComponent);

            if (!isActionQuerySupported(oqi, m_oComponent.getPlatforms()))
            {
                String[] data =
                {
                        Integer.toString(m_oTm.getLineNumber()) ,
                        lid.getName(), alias, name
            };
                OiscuParseException excpn =
                    new OiscuParseException("S_PARSER_QUERY_NOT_SUPPORTED", data);
                addError(excpn.getMessage(),true);
            }
            // check if the query can be used in the link phase
            else if (m_bLinkPhaseFlow && (! isActionQuerySupportedLinkPhase(oqi)))
            {
                String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
                };
                OiscuParseException excpn  =
                    new OiscuParseException("S_PARSER_QUERY_NOT_SUPPORTED_LNKPHASE", data);
                addError(excpn.getMessage(), false);
            }

        }
        catch (OiscuNoSuchObjectException e)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber()),
                    lid.getName(), alias, name
                };
            OiscuParseException excpn  =
                new OiscuParseException("S_UNDEFINED_QUERY", data);
            addError(excpn.getMessage(),true);
            return createDummyQueryWrapper( alias, name, args);
            }


        if(oqi.getReturnType() == null)
        {
            String[] data = { oqi.getName() };
            OiscuParseException excpn = new OiscuParseException
                            ("S_USERDEFINED_LIBRARY_SET_RETURN_TYPE_ERROR", data);
            addError (excpn.getMessage() ,true);
            return createDummyQueryWrapper( alias, name, args);
        }


        OiscuUniqueVector vAvblIdentifiers = null;
        oaw = OiscfQueryWrapper.createQueryWrapper
        (lid,
         oqi,
         name,
         m_oComponent,
         vAvblIdentifiers);


        if(args != null && args.length != 0)
        {
        if(args.length == 1)
        {
            vArgs = args[0] ;
        }
        if(args.length == 2)
        {
            vArgs = args[0] ;
            vExcpns = args[1];
        }
        }

        // The first element is the default return value
        Object ret = vArgs.elementAt(0);
        vArgs.removeElementAt(0);
         oaw.setAlias(alias);
        // Order matters: properties, then exception handlers, then the default return. The
        // mandatory-argument check runs last, on the properties just set.
        setWrapperProperties(oaw,vArgs);
        setWrapperExcpns(oaw,vExcpns, false);
        setDefaultReturn(oaw, ret);

        checkAllQueryArgsAvlbl(oaw, query);
        return oaw;
    }

    /**
     * This method mimics the creation of a Querywrapper, but does not
     * validate it. Needed for checking semantics without analyzing
     * the dependant queries.
     */

    protected OiscfQueryWrapper createDummyQueryWrapper( String sAlias, String fName,
                                                            Vector[] args)
    {
      // Variables holding argument info from the string
      Vector vArgs = null;
      Vector vExcpns = null;

      // Initialize the wrapper
      OiscfQueryWrapper oqw = null;
      Object obj = null;
      OiiiLibraryID lid = null;
      OiscfPropertyValue opv;

      OiscfCatalog catalog = OiscfCatalog.getCatalog();
      OiscfComponentCatalog oCompCatalog =
                m_oComponent.getComponentCatalog();

      try
      {
              lid = oCompCatalog.getLibraryID(1,sAlias);
      }
      catch (OiscuNoSuchObjectException e)
      {
              // When neither catalog knows the alias, the library ID kept by setInfoTable or
              // setRecoveryInfo is reused. A stored query of that library with the same name is
              // cloned and then filled through the regular path below.
              try
              {
                  lid = catalog.getLibID(sAlias);
              }
              catch (OiscuNoSuchObjectException e1)
              {
                  // try and reuse the old one !
                  if (m_oOldLibInfo!=null)
                  {
                      lid = (OiiiLibraryID)m_oOldLibInfo.get(sAlias);
                      oqw = getOldQuery(lid, fName);
                  }
              }
              if((lid != null) &&
                 (!oCompCatalog.canLibraryBeAdded(1,lid)))
                  addError("Incompatible Query : "+sAlias+" in use ",true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }

      if(args!= null)
    {
     if (args.length >= 1)
           vArgs = args[0];
       if (args.length >= 2)
           vExcpns = args[1];
    }


      int size = vArgs.size();

    // Without a stored query, the wrapper is built by position. Element 0 becomes ReturnType, and
    // later elements become arg1, arg2 and so on. For example, [ret, x, y] gives ReturnType, arg1
    // and arg2. OiscfObject entries get value type 0 and type -1; expressions keep their own type
    // and get type 2.
    if (oqw == null)
    {
      oqw  =  new OiscfQueryWrapper
                       (sAlias,lid,fName);
      // Any exception while filling is swallowed, and the partly filled wrapper is returned.
      try
      {
          if (vArgs != null && vArgs.size() >0)
          {
                 opv = new OiscfPropertyValue("ReturnType",false);
                 int type;
                 obj = vArgs.elementAt(0);
                 if (obj instanceof OiscfObject)
            {
                  type =  OiscfPropertyValue.NULL;
                  opv.setValueType(OiscsIdentifier.NOTYPE);
          }
          else
          {
                  type =   OiscfPropertyValue.EXPRESSION;
                  opv.setValueType(((OiscuExpression)obj).getType());
            }
                  opv.setValue(obj);
                  opv.setType(type);
                  opv.setDescription("");    //$NON-NLS-1$
                  opv.setInternalName("ReturnType"); //$NON-NLS-1$
                  opv.setImplicit(false);
                  opv.setPlatforms(m_oComponent.getPlatforms());
                  oqw.setReturnType(opv);
         }
         else
         {
                 opv = new OiscfPropertyValue("ReturnType",false);
                 opv.setValue(new OiscfObject());
         opv.setValueType(OiscsIdentifier.NOTYPE);
                 opv.setType(OiscfPropertyValue.NULL);
                 opv.setDescription("");  //$NON-NLS-1$
                 opv.setInternalName("ReturnType"); //$NON-NLS-1$
                 opv.setImplicit(false);
                 opv.setPlatforms(m_oComponent.getPlatforms());
                 oqw.setReturnType(opv);
         }

       for (int i = 1; i < vArgs.size(); i++)
       {
                 opv = new OiscfPropertyValue("arg"+i,false); //$NON-NLS-1$
                 int type;
                 obj = vArgs.elementAt(i);
                 if (obj instanceof OiscfObject)
            {
                  type =  OiscfPropertyValue.NULL;
                  opv.setValueType(OiscsIdentifier.NOTYPE);
        }
        else
                 {
                  type =   OiscfPropertyValue.EXPRESSION;
                  opv.setValueType(((OiscuExpression)obj).getType());
                    }
                  opv.setValue(obj);
                  opv.setType(type);
                  opv.setDescription("");    //$NON-NLS-1$
                  opv.setInternalName("arg"+i); //$NON-NLS-1$
                  opv.setImplicit(false);
                  opv.setPlatforms(m_oComponent.getPlatforms());
                  oqw.setPropertyWithoutValidate(opv);
                }

        // Every handler entry must be an OiscfExcpnHndlrWrapper. Each becomes excpn0, excpn1 and
        // so on, with the handler's name as its internal name.
        if(vExcpns != null)
            {
               size = vExcpns.size();

           for (int i = 0; i < size; i++)
               {
               Object o = vExcpns.elementAt(i);
               OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper) o;
               opv = new OiscfPropertyValue("excpn"+i,false); //$NON-NLS-1$
               opv.setValue(oehw);
             opv.setInternalName(oehw.getName());
               try
               {
                  oqw.setExceptionHandlingInfoWithoutValidate(opv);
               }
               catch (OiscuTextException e)
               {
                  OiscuDebug.log(e);
               }
            }
        }
      }
      catch (Exception e)
      {
      }
      }
      else
      {
          // For a stored query, the same order as in createQueryWrapper applies: the return value
          // is removed, then properties, handlers and the default return are set.
          Object ret = vArgs.elementAt(0);
          vArgs.removeElementAt(0);
          setWrapperProperties(oqw,vArgs);
          setWrapperExcpns(oqw,vExcpns, false);
          setDefaultReturn(oqw, ret);
       }
      return oqw;
}

    /**
     *  Returns a copy of the old query wrapper for a query defined in a
     *  given library.
     */

    protected OiscfQueryWrapper getOldQuery( OiiiLibraryID lid,
                                             String sQuery)
    {
    OiscfQueryWrapper oqw = null;
    // A match needs an equal library ID and a query name equal with case. The clone, not the
    // stored wrapper, is returned.
    if ((lid!=null) && (sQuery != null) && (m_vOldQueries!=null))
    {
        int nQueries = m_vOldQueries.size();
        for (int i=0;i<nQueries;i++)
       {
        oqw = (OiscfQueryWrapper)m_vOldQueries.elementAt(i);
        if (lid.equals(oqw.getLibraryID()) &&
            oqw.getQueryName().equals(sQuery))
        {
           return (OiscfQueryWrapper)oqw.clone();
        }
       }
    }
    return null;
    }


    /**
     * A dummy helper class which mimcs a function wrapper
     * but does not validate it.
     * Currently queries do not validate inner queries
     * and Dialogs do not validate inner dialogs libararies.
     * Note that this may end up creating  the right function info
     * the first time around, but maybe wrong info the second
     * time around, like wrong args count or types.
     * Note also we do not do a return type incompatibility check yet.
     */
    protected OiscfFunctionWrapper  createDummyFunctionWrapper(String fName,
                                                               Vector[] args)
    {
    // Variables holding argument info from the string
      Vector vArgs = null;
      Vector vExcpns = null;

      // Initialize the wrapper
      OiscfFunctionWrapper ofw = null;
      Object obj = null;
      OiscfPropertyValue opv;

        try
        {
      ofw  =  new OiscfFunctionWrapper(fName);

         if(args != null)
    {
     if (args.length >= 1)
           vArgs = args[0];
       if (args.length >= 2)
           vExcpns = args[1];
         }

      int nArgs = vArgs.size();

       // Function arguments are numbered from arg0. There is no return slot in the argument list,
       // unlike the dummy query.
       for (int i = 0; i < vArgs.size(); i++)
       {
                 opv = new OiscfPropertyValue("arg"+i,false); //$NON-NLS-1$
                 int type;
                 obj = vArgs.elementAt(i);
                 if (obj instanceof OiscfObject)
            {
                  type =  OiscfPropertyValue.NULL;
        }
        else
                 {
                  type =   OiscfPropertyValue.EXPRESSION;
                    }
                  opv.setValue(obj);
            opv.setValueType(((OiscuExpression)obj).getType());
                  opv.setType(type);
                  opv.setDescription("");    //$NON-NLS-1$
                  opv.setInternalName("arg"+i); //$NON-NLS-1$
                  opv.setImplicit(false);
                  ofw.setPropertyWithoutValidate(opv);
                }

            // make up an exception property and set the
            // string representation
            opv =  new OiscfPropertyValue("excpn",false); //$NON-NLS-1$
            int type = OiscfPropertyValue.EXPRESSION;
            String sExcpnInfo = ""; //$NON-NLS-1$
            if(vExcpns != null)
            {
               int iExcpns = vExcpns.size();

            if(iExcpns > 0) sExcpnInfo += "[ "; //$NON-NLS-1$
            for(int i=0; i<iExcpns; i++)
            {
                obj = vExcpns.elementAt(i);
                sExcpnInfo += "("; //$NON-NLS-1$
                if( obj instanceof String)
                {
                    sExcpnInfo += (String)obj;
                }
                else if(obj instanceof OiscfExcpnHndlrWrapper)
                {
                    OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper)obj;
                    sExcpnInfo += oehw.getName();
                    sExcpnInfo += ", "; //$NON-NLS-1$
                    sExcpnInfo += oehw.getExcpnTypeString();
                    if(oehw.getErrorMessage() != null)
                    {
                        sExcpnInfo +=", "; //$NON-NLS-1$
                        sExcpnInfo += oehw.getErrorMessage();
                    }
                }
                sExcpnInfo += ")"; //$NON-NLS-1$
                if(i != iExcpns-1) sExcpnInfo += ", "; //$NON-NLS-1$
            }
            sExcpnInfo += " ]"; //$NON-NLS-1$

            // setting it as default
            opv.setValue(sExcpnInfo);
                opv.setValueType(OiscsIdentifier.STRING);
            opv.setType (type);
                opv.setDescription("");    //$NON-NLS-1$
            opv.setInternalName("excpn"); //$NON-NLS-1$
                opv.setImplicit(false);
            ofw.setPropertyWithoutValidate(opv);
            }
         }
      catch (Exception e)
      {
      }
      // there is no explicit return in functions
      OiscfPropertyValue retType = new OiscfPropertyValue("ReturnType"); //$NON-NLS-1$
     retType.setValue (new OiscfObject());
     retType.setValueType(2);
     try
     {
         retType.setType(OiscfPropertyValue.NULL);
     }
     catch(OiscuTextException e)
     {
     }
      ofw.setReturnType (retType);
      return ofw;
    }

     /**
     * This function creates an OiscfFunctionWrapper by looking up OiilActionInfo for Function
     * by its name. Also sets the function wrapper argument list.
     * @param fnName Function name to be looked up and validated
     * @param args Args of function found during pasing
     * @return an <code>OiscfFunctionWrapper</code>
     */
    protected OiscfFunctionWrapper  createFunctionWrapper(String fnName, Vector[] args)
    {

        OiscfFunctionWrapper ofw = null;
        OiilActionInfo ofi = null;

       boolean isDummy = false;

        try
        {
            ofi = OiscfFunctionWrapper.findFunction(fnName);
        }
        catch (OiscuNoSuchObjectException e)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber())
                };
            OiscuParseException excpn  =
                new OiscuParseException("S_UNDEFINED_FUNCTION", data);
            addError(excpn.getMessage(),true);
            isDummy = true;

        }

        // Functions take exactly one argument vector. Any other length is reported as functions
        // throwing exceptions and forces the dummy wrapper.
        if(args != null && args.length != 1)
        {
            String[] data =
                {
                    Integer.toString(m_oTm.getLineNumber())
                };
            OiscuParseException excpn  =
                new OiscuParseException("S_FUNCTIONS_DO_NOT_THROW_EXCEPTIONS", data);
            addError(excpn.getMessage(),true);
        isDummy = true;
        }

       // The dummy wrapper keeps the written arguments without validation. A real wrapper gets
       // positional matching through setWrapperProperties.
       if (isDummy)
           ofw = createDummyFunctionWrapper(fnName, args);
        else
           ofw = OiscfFunctionWrapper.createFunctionWrapper(ofi.getName(),ofi);

       if(!isDummy)
           setWrapperProperties(ofw,args[0]);

     // After an undefined function, ofi is null and the mandatory-argument check does nothing.
     checkAllFncArgsAvlbl(ofw, ofi);
       return ofw;
    }

    /**
     * Used by all the derived classes of the helper to convert types to a
     * descriptive string.
     *
     * @param type The data type
     * @return <code>String</code> interpretation of the datatype
     * @see OiscsIdentifier
     */
    public static String typeToString
    (
        int type
    )
    {
        // Codes map as 1 string, 2 number, 3 boolean and 4 stringlist. Any other code, including
        // 0, gives "notype".
        String res = "notype"; //$NON-NLS-1$
        switch (type)
        {
        case 1:
            res = "string"; //$NON-NLS-1$
            break;

        case 2:
            res = "number"; //$NON-NLS-1$
            break;

        case 3:
            res = "boolean"; //$NON-NLS-1$
            break;

        case 4:
            res = "stringlist";//$NON-NLS-1$
            break;
        }
        return res;
    }
    /**
     * Helper method to add the unknown block
     * @param str
     */
    protected void addUnknownBlock( String str )
    {
            // Set up for unknown block.
        OiscuUnknownBlock unknown = new OiscuUnknownBlock( str );
        // A failed add is recorded as an error rather than thrown, and m_oPrevBlock stays where it
        // was.
        try
        {
            addBlockToFlow( unknown );
        }
        catch( OiscuParseException e )
        {
            addError( e.getMessage(), true );
        }
    }
    /**
     * Marks the code block items of the install flow as non code block items
     */
    protected void markInstallFlowItems()
    {
        OiscuTextBlock oBlk;
        if(m_oIfsFors != null)
        {
            int nStackSize = m_oIfsFors.size();
            // The walk goes from the innermost open block outward, clearing the code-block flag on
            // conditions only. It stops at the first block already not marked, leaving outer
            // blocks as they are. Every entry must be an OiscuTextBlock.
            for(int i=nStackSize-1; i>=0; i--)
            {
                oBlk = (OiscuTextBlock)m_oIfsFors.elementAt(i);
                if(oBlk.isCodeBlockItem() == false)
                {
                    return;
                }
                if (oBlk instanceof OiscfConditionWrapper)
                {
                    oBlk.setCodeBlockItem(false);
				}
           }
        }
    }
    /**
     *  Set some library info from a previous text form of the component
     *  This is used so that the parser can use the correct queries without
     *  loading the package and libraries
     */

    public void setInfoTable (Vector vQueries)
    {
        // Null leaves earlier recovery data as it is. Otherwise both tables are replaced.
        if (vQueries!=null)
        {
            m_vOldQueries = new Vector(vQueries.size());
            m_oOldLibInfo = new Hashtable();
        }
        int nQueries =  (vQueries != null) ? vQueries.size() : 0;
        for (int i=0;i<nQueries;i++)
        {
            OiscfQueryWrapper oqw =
                (OiscfQueryWrapper)vQueries.elementAt(i);

            // create old wrapper but store the dummy
            oqw = oqw.createDummyWrapper();
            // Only dummy copies of the queries are kept. A later query with the same alias
            // overwrites the earlier library ID.
            m_vOldQueries.addElement(oqw);
            String sAlias = oqw.getAlias();
            OiiiLibraryID oLibID = oqw.getLibraryID();
            if((sAlias != null) && (oLibID != null))
            {
                m_oOldLibInfo.put(sAlias, oLibID);
            }
    }
    }
}
