/*
 * Turns the parsed expression and flow structures of an install component into Java source text,
 * which is returned as strings rather than written to files. Expression tokens are walked left to
 * right, and each token is mapped to Java text. The methods follow one pattern: they return setup
 * statements ("pre-code") as a String and put the final expression text into a caller-supplied
 * Vector, which is then read at index 0. Query tokens become a group of statements that build
 * platform, argument and exception-handler arrays and then call doQuery into a fresh variable.
 * Flow blocks become if/else/for/break/continue statements and assignments. Shared state is a
 * static name counter, a query-used flag, a showWarning option and a secure flag that
 * getCalcElemCode saves and restores around each right-hand side.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Builds code strings for expressions and flow blocks, and produces no script files. It uses the
 * inherited tabs(), insertOpenBrace() and insertCloseBrace() for indentation and braces, and sets
 * the inherited m_oStager in the constructor.
 */
class OiscgExpCalcGenerator extends OiscgGenerator
{
  /**
   * Static, so every instance shares it. getUniqueVarName increments it, which keeps generated
   * query-result names distinct across all generators in the same run.
   */
  private static int m_nCount = 0;
  /**
   * Component that the containsSecuredVariables checks run against when building query arguments
   * and default values.
   */
  private OiscsInstallComponent m_oComponent;
  private String m_sLocation;
  private String m_sClassName;
  private String m_sFileName;
  /**
   * Set by generateDoQuery and read through isQueryUsed. No shown code resets it, so it stays true
   * once any query has been generated.
   */
  private boolean m_bQueryUsed = false;
  /**
   * While true, getFunctionCode leaves the "arg2" property out of generated showWarning calls.
   */
  private boolean m_bIgnoreShowWarning = true;
  /**
   * True while the right-hand side of a calc whose left-hand variable is secured is being
   * generated. getDoQuery combines it into the secure argument of doQuery.
   */
  private boolean bLHSVarSecure = false;

  void setExpCalcSecure(boolean secure){
      bLHSVarSecure = secure;
  }

  boolean isExpCalcSecure(){
      return bLHSVarSecure;
  }

  public OiscgExpCalcGenerator(OiscsInstallComponent comp, OiscgStager oStager)
  {
    m_oComponent = comp;
    m_oStager = oStager;
  }

  /**
   * Builds the expression and then wraps it so the result is an object or a named array. Type 2
   * becomes "new Integer (...)" and type 3 becomes a Boolean ternary. Type 4 is moved into a
   * declared String[] temporary, and that temporary's name is returned. Other types pass through
   * unchanged. vRets is used only when bSplitExp is true, and it must then be non-null. Example:
   * int expression text "a+1" gives "new Integer (a+1)" in sExp.
   */
  public String generateExpressionObject(OiscuExpression exp, Vector sExp, boolean bSplitExp, Vector vRets)
  {
    StringBuffer sCode = new StringBuffer();
    Vector sexprn = new Vector(1);

    // The splitting overload also records each token in vRets, for later use by
    // getLogValue(Vector, int).
    if(bSplitExp) {
      sCode.append(generateExpression(exp, sexprn, vRets));
    } else {
      sCode.append(generateExpression(exp, sexprn));
    }

    // Both generateExpression overloads add exactly one element, so index 0 holds the raw
    // expression text.
    String sTemp = (String)sexprn.elementAt(0);

    switch(exp.getType())
    {
      case 2:
        sTemp = new StringBuffer("new Integer (").append(sTemp).append(")").toString();
        break;

      case 3:
        // Example: "x>1" becomes "(x>1?Boolean.TRUE:Boolean.FALSE)".
        sTemp = new StringBuffer("(").append(sTemp).append("?Boolean.TRUE:Boolean.FALSE)").toString();
        break;

      case 4:
        // The suffix comes from the component's running count. Example: count 7 gives the name
        // listArgToFunc_7.
        String argName = new StringBuffer("listArgToFunc_").append(OiscsInstallComponent.getRunningCount()).toString();
        StringBuffer sPreCode = new StringBuffer();

        sPreCode.append(tabs());
        sPreCode.append("String [] ");
        sPreCode.append(argName);
        sPreCode.append(" = ");
        // The raw list text becomes the initializer, e.g. "String [] listArgToFunc_7 = new
        // String[] {...};". This goes into the returned pre-code so it is emitted before the
        // statement that uses the name.
        sPreCode.append((String)sexprn.elementAt(0));

        sCode.append(sPreCode);
        sCode.append(";\r\n");

        sTemp = argName;
        break;

      default:
        // Other types are used as they are
        break;
    }
    sExp.addElement(sTemp);
    return sCode.toString();
  }

  /**
   * Non-splitting form, with no token list kept.
   */
  public String generateExpressionObject(OiscuExpression exp, Vector sExp)
  {
    return generateExpressionObject(exp, sExp, false, null);
  }


  /**
   * Looks only at the top-level tokens. A query nested inside a function argument is not inside
   * this vector, so it is not found.
   */
  public static boolean expressionContainsQuery(OiscuExpression exp)
  {
    Vector expVector = exp.getValue();
    int size = expVector.size();

    for(int i = 0; i < size; i++)
    {
      OiscfIAnalyzable item = (OiscfIAnalyzable)expVector.elementAt(i);

      if(item instanceof OiscfQueryWrapper)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a log placeholder for an expression that consists of a single
   * secured variable, otherwise null.
   */
  public static String getLogValue(Object oExp, OiscsInstallComponent m_oComp)
  {
    if(oExp instanceof OiscuExpression)
    {
      OiscuExpression exp = (OiscuExpression)oExp;
      Vector expVector = exp.getValue();

      // Only a one-token expression qualifies. Example: a lone secured variable PWD returns the
      // literal text "\"%PWD%\"" to embed in generated code.
      if(expVector.size()==1 && OiscuHelper.containsSecuredVariables(exp, m_oComp) ){
        Object oElem = expVector.elementAt(0);
        if(oElem instanceof OiscsVariable){
          return new StringBuffer("\"%").append(((OiscsVariable)oElem).getName()).append("%\"").toString();
        }
      } 
    } 
    return null;
  }

  /**
   * Builds log text from the tokens that generateExpression(exp, sExp, vRets) recorded.
   * Identifiers become "%name%" placeholders and other tokens use toString. Any String token,
   * function or query makes the result null. Worked example: type 2 with vRets [variable N] builds
   * "\"%N%\"". The quotes are then stripped to %N% and the whole value is requoted as "\"%N%\"".
   */
  static String getLogValue(Vector vRets, int iType)
  {
    String retStr = "";
    boolean bLog;

    // Nothing recorded means there is no log text, and null tells the caller so.
    if(vRets == null || vRets.size() == 0){
      return null;
    }
    // An int expression is loggable only when it is a single token.
    if(iType == 2)
    {
      if(vRets.size() != 1) 
      {
        //Do not know how to handle more than 1 item for int exp type
        return null;
      }
    }
    
    bLog = true;
    for(int i=0;i<vRets.size();i++)
    {
      Object item = vRets.elementAt(i);
      if(item instanceof OiscsIdentifier)
      {
        OiscsIdentifier oVar = (OiscsIdentifier)item;
        String sVar = oVar.getName();
        retStr = new StringBuffer(retStr).append("\"%").append(sVar).append("%\"").toString();
      }
      else
      {
        // generateExpression records function-call text and query-result variable names as
        // Strings. Any such token means the value is only known at run time, so no placeholder
        // text is produced.
        if(item instanceof String || item instanceof OiscfFunctionWrapper ||
           item instanceof OiscfQueryWrapper)
        {
          bLog = false;
          break;
        }
        // A string expression (type 1) accepts every operator. A list expression (type 4) accepts
        // only operators 19, 20 and 21. Every other type rejects any operator.
        if(iType != 1)
        {
          if(item instanceof OiscfOperator)
          {
            if(iType != 4)
            {
              bLog = false;
              break;
            }
            else
            {
              // for the list case only a few list operators are accepted
              int operator = ((OiscfOperator)item).getOperator();
              if(operator!=19&&operator!=20
                 &&operator!=21)
              {
                bLog = false;
                break;
              }  
            }  
          }
        }
          
        // Constants, locals and accepted operators add their toString text as-is.
        retStr = new StringBuffer(retStr).append(item.toString()).toString();
      }
    }

    if(bLog == false)
    {
      return null;
    }
    else
    {
      if(iType != 1)
      {
        /*
         *Since we are building a string Expression by joining elements, there may be
         *multiple pairs of " one set for each element. eg "abc"+"efg". 
         *So we remove the additional double quotes first.
         */
        retStr = retStr.replaceAll("\"", ""); 
        // A type 1 result is returned as a plain concatenation and keeps its inner quotes.
        retStr = new StringBuffer("\"").append(retStr).append("\"").toString();
      }
      return retStr;
    }
  }

  /**
   * Same translation as the two-argument overload, but it also appends each token to vRets in
   * order. Function calls and queries are stored as their generated String text; operators,
   * constants, variables and locals are stored as the token objects. Unknown tokens are added to
   * the code but not to vRets.
   */
  public String generateExpression(OiscuExpression exp, Vector sExp, Vector vRets)
  {
    // The pre-code buffer collects the statements that function arguments and queries need. These
    // must run before the expression text returned in sExp.
    StringBuffer sCode = new StringBuffer("\r\n");
    Vector expVector = exp.getValue();
    int size = expVector.size();

    String qResult = new String("");
    String expCode = new String("");
    String strRemovedTemp = new String();
    strRemovedTemp = null;


    for(int i = 0; i < size; i++)
    {
      OiscfIAnalyzable item = (OiscfIAnalyzable)expVector.elementAt(i);
      if(item instanceof OiscfFunctionWrapper)
      {
        OiscfFunctionWrapper funcItem = (OiscfFunctionWrapper)item;
        Vector sexprn = new Vector(1);
        sCode.append(getFunctionCode(funcItem, sexprn));
        expCode = new StringBuffer(expCode).append(sexprn.elementAt(0)).toString();
        // Records the call text, a String, which getLogValue treats as not loggable.
        vRets.addElement(sexprn.elementAt(0));
      }
      else if(item instanceof OiscfQueryWrapper)
      {
        // Each query token gets its own new variable. generateDoQuery declares and fills that
        // variable in the pre-code, and the expression then refers to it by name.
        qResult = new String(getUniqueVarName());
        sCode.append(generateDoQuery((OiscfQueryWrapper)item, qResult));
        expCode = new StringBuffer(expCode).append(qResult).toString();
        vRets.addElement(qResult);

      }
      else if(item instanceof OiscfOperator)
      {
        expCode = new StringBuffer(expCode).append(getOperatorCode((OiscfOperator)item)).toString();
        vRets.addElement((OiscfOperator)item);
      }
      else if(item instanceof OiscsConstant)
      {
        expCode = new StringBuffer(expCode).append(getConstantCode((OiscsConstant)item)).toString();
        vRets.addElement((OiscsConstant)item);
      }
      else if(item instanceof OiscsVariable)
      {
        expCode = new StringBuffer(expCode).append(getVariableCode((OiscsVariable)item)).toString();
        vRets.addElement((OiscsVariable)item);

      }
      else if(item instanceof OiscfLocal)
      {
        expCode =new StringBuffer(expCode).append(getLocalCode((OiscfLocal)item)).toString();
        vRets.addElement((OiscfLocal)item);

      }
      else
      {
        // Unknown token kinds print a stack trace only in debug mode, and their toString text is
        // used as the Java text.
        if(OiscuDebug.s_debug)
        {
          new Throwable().printStackTrace();
        }
        expCode = new StringBuffer(expCode).append(item.toString()).toString();

      }
    }
    sExp.addElement(expCode);
    return sCode.toString();
  }


  /**
   * Concatenates each token's Java text with no added separators, because operators bring their
   * own symbols. Example: [variable X, operator 11, local] gives getVariableCode(X) + "&&" +
   * getLocalCode(local).
   */
  public String generateExpression(OiscuExpression exp, Vector sExp)
  {
    StringBuffer sCode = new StringBuffer("\r\n");
    Vector expVector = exp.getValue();
    int size = expVector.size();

    String qResult = new String("");
    String expCode = new String("");
    String strRemovedTemp = new String();
    strRemovedTemp = null;


    for(int i = 0; i < size; i++)
    {
      OiscfIAnalyzable item = (OiscfIAnalyzable)expVector.elementAt(i);
      if(item instanceof OiscfFunctionWrapper)
      {
        OiscfFunctionWrapper funcItem = (OiscfFunctionWrapper)item;
        Vector sexprn = new Vector(1);
        sCode.append(getFunctionCode(funcItem, sexprn));
        expCode = new StringBuffer(expCode).append(sexprn.elementAt(0)).toString();

      }
      else if(item instanceof OiscfQueryWrapper)
      {
        qResult = new String(getUniqueVarName());
        sCode.append(generateDoQuery((OiscfQueryWrapper)item, qResult));
        expCode = new StringBuffer(expCode).append(qResult).toString();

      }
      else if(item instanceof OiscfOperator)
      {
        expCode = new StringBuffer(expCode).append(getOperatorCode((OiscfOperator)item)).toString();
      }
      else if(item instanceof OiscsConstant)
      {
        expCode = new StringBuffer(expCode).append(getConstantCode((OiscsConstant)item)).toString();
      }
      else if(item instanceof OiscsVariable)
      {
        expCode = new StringBuffer(expCode).append(getVariableCode((OiscsVariable)item)).toString();
      }
      else if(item instanceof OiscfLocal)
      {
        expCode =new StringBuffer(expCode).append(getLocalCode((OiscfLocal)item)).toString();
      }
      else
      {
        if(OiscuDebug.s_debug)
        {
          new Throwable().printStackTrace();
        }
        expCode = new StringBuffer(expCode).append(item.toString()).toString();

      }
    }
    sExp.addElement(expCode);
    return sCode.toString();
  }


  /**
   * The counter is incremented before use, so the first name is ois_generated_var_1, the next
   * ois_generated_var_2, and so on.
   */
  private String getUniqueVarName()
  {
    m_nCount++;
    return new StringBuffer("ois_generated_var_").append(m_nCount).toString();
  }

  public boolean isQueryUsed()
  {
    return m_bQueryUsed;
  }

  /**
   * Declares the query-result variable with a starting value: 1 gives String with no initializer,
   * 2 gives int 0, 3 gives boolean true, and 4 gives an empty String[]. Any other type returns an
   * empty string, so no declaration is emitted.
   */
  private String getUniqueDeclare(String qResult, int type)
  {
    String temp;

    switch(type)
    {
      case 1:
        temp = new StringBuffer("String ").append(qResult).append(";\r\n").toString();
        break;

      case 2:
        temp = new StringBuffer("int ").append(qResult).append(" = 0").append(";\r\n").toString();
        break;

      case 3:
        temp = new StringBuffer("boolean ").append(qResult).append(" = true;\r\n").toString();
        break;

      case 4:
        temp = new StringBuffer("String[] ").append(qResult).append(" = new String[0];\r\n").toString();
        break;

      default:
        if(OiscuDebug.s_debug)
        {
          OiscuDebug.print(new StringBuffer("Unknown identifier type ").append(type).toString());
        }
        temp = new String("");
        break;
    }

    return temp;
  }

  /**
   * Example: {"a","b"} gives the text {"a", "b"}, and an empty array gives {}. Element text is
   * inserted without escaping.
   */
  private String getStringArrayCode(String[] sobjValue)
  {
    String sArray = new String();

    for(int j = 0; j < sobjValue.length; j++)
    {
      sArray = new StringBuffer(sArray).append("\"").append(sobjValue[j]).append("\"").toString();

      if(j < sobjValue.length - 1)
      {
        sArray = new StringBuffer(sArray).append(", ").toString();

      }
    }
    return new StringBuffer("{").append(sArray).append("}").toString();
  }

  /**
   * The declaration has to come before getDoQuery's statements, because those assign to qResult.
   */
  public String generateDoQuery(OiscfQueryWrapper oQueryBlock, String qResult)
  {
    StringBuffer sCode = new StringBuffer("\r\n");

    m_bQueryUsed = true;
    sCode.append(getUniqueDeclare(qResult, oQueryBlock.getType()));
    sCode.append(getDoQuery(oQueryBlock, qResult));

    return sCode.toString();
  }

  /**
   * Emits, in order: a Vector of platform Integers, a Vector of OiilActionInputElement arguments,
   * the exception-handler array, any pre-code for the default value, then a libID assignment and
   * the cast doQuery call stored into qResult. The generated text uses libID and m_oCompContext
   * without declaring them, so both must already exist where the code is placed.
   */
  public String getDoQuery(OiscfQueryWrapper oQueryBlock, String qResult)
  {
    StringBuffer sCode = new StringBuffer("\r\n");
    boolean bSecure = false;

    // get available library 
    OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
    OiiiLibraryID lid = oQueryBlock.getLibraryID();
    // The catalog's chosen library supplies the name, versions and platforms written into the
    // generated OiiiLibraryID.
    lid = oCatalog.getAvailableLibrary(lid, 1);

    // Platforms Array Vector used for the OiiiLibraryID
    int nRunCount = OiscsInstallComponent.getRunningCount();
    String platArrayName = new StringBuffer("ois_generated_platforms").append(nRunCount).toString();
    String exceptionTypeName = new StringBuffer("_exp").append(nRunCount).toString();
    int i;

    sCode.append(tabs());
    sCode.append("Vector ");
    sCode.append(platArrayName);
    Vector vPlatforms = lid.getPlatforms();
    int iPlatformsize = vPlatforms.size();
    // The Vector capacity equals the platform count, and each platform is then added boxed as an
    // Integer.
    sCode.append(new StringBuffer(" = new Vector(").append(iPlatformsize).append(");\r\n").toString());
    for(i=0; i<iPlatformsize; i++)
    {
      sCode.append(tabs());
      sCode.append(platArrayName);
      sCode.append(".addElement(new Integer(");
      sCode.append(new StringBuffer().append(vPlatforms.elementAt(i)).append("));\r\n").toString());
    }
    sCode.append("\r\n");

    // Arguments Array Vector used for the Query
    String argArrayName = new StringBuffer("ois_generated_arguments").append(nRunCount).toString();
    sCode.append(tabs());
    sCode.append("Vector ");
    sCode.append(argArrayName);
    OiscuUniqueVector uvArguments = oQueryBlock.getArguments(true);
    int iSize = uvArguments.size();
    sCode.append(new StringBuffer(" = new Vector(").append(iSize).append(");\r\n").toString());
    for(i=0; i<iSize; i++)
    {
      // Each argument takes the first matching branch: implicit, unset optional, or expression. An
      // argument that matches none of them adds no element.
      OiscfPropertyValue opv = (OiscfPropertyValue)uvArguments.elementAt(i);
      // Implicit properties are passed by name only
      if (opv.isImplicit())
      {
        sCode.append(tabs());
        sCode.append(argArrayName);
        sCode.append(".addElement(new OiilActionInputElement(\"");
        sCode.append(opv.getInternalName());
        sCode.append("\"));\r\n");
      }
      // Optional Arguments that are not set by the user are passed as null
      else if (opv.isOptional() && (opv.getValue() instanceof OiscfObject))
      {
        sCode.append(tabs());
        sCode.append(argArrayName);
        sCode.append(".addElement(new OiilActionInputElement");
        sCode.append("(\"");
        sCode.append(opv.getInternalName());
        sCode.append("\",");
        sCode.append("null");
        sCode.append("));\r\n");
      }
      else if (opv.getType() == OiscfPropertyValue.EXPRESSION)
      {
        OiscuExpression exp = (OiscuExpression)opv.getValue();
        // This per-argument flag becomes the third constructor argument of its input element.
        bSecure = OiscuHelper.containsSecuredVariables(exp, m_oComponent);
        Vector sExp = new Vector(1);
        // Pre-code for the argument expression is appended before the addElement line, so any
        // temporaries it declares exist first.
        sCode.append(generateExpressionObject(exp, sExp));
        String sTemp = (String)sExp.elementAt(0);

        sCode.append(tabs());
        sCode.append(argArrayName);
        sCode.append(".addElement(new OiilActionInputElement");
        sCode.append("(\"");
        sCode.append(opv.getInternalName());
        sCode.append("\",");
        sCode.append(sTemp);
        sCode.append(new StringBuffer(",").append(bSecure).toString());
        sCode.append("));\r\n");
      }
    }

    // Exception handler array for the query
    String sExcepHndlrArr = new StringBuffer("ois_generated_").append(oQueryBlock.getQueryName())
                             .append(nRunCount).append("ExceptionList").toString();
    sCode.append(getExceptionHandlingCode(oQueryBlock, sExcepHndlrArr));
    String sDefValue = new String("");
    boolean bDefSecure = false;

      // An OiscfObject return value means there is no default, so "null" is passed. An expression
      // is generated here, and its pre-code comes before the doQuery call.
      Object o = oQueryBlock.getReturnType().getValue();
      // default value for the query
      if (o instanceof OiscfObject){
          sDefValue = "null";
      }else if(o instanceof OiscuExpression){
          OiscuExpression exp = (OiscuExpression)o;
          Vector sExp = new Vector(1);
          sCode.append(generateExpressionObject(exp, sExp));
          sDefValue = (String)sExp.elementAt(0);
          bDefSecure = OiscuHelper.containsSecuredVariables(exp, m_oComponent) ||
              isExpCalcSecure();
         
      }
      else if(OiscuDebug.s_debug){
          new Throwable().printStackTrace();
      }
      // From here on bSecure is the calc's secure flag combined with the default-value expression's
      // flag. The value it got from the argument expressions is replaced.
      bSecure = bDefSecure || isExpCalcSecure();

    // Types 1 and 4 assign the cast result directly. Types 2 and 3 first receive a boxed Integer
    // or Boolean and then unbox it into qResult. For any other type, the vectors and handlers are
    // emitted but no doQuery call is made.
    switch(oQueryBlock.getType())
    {
      case 1:
      case 4:

        // Now add the query processing code
        sCode.append(tabs());
        sCode.append("libID = new OiiiLibraryID(\"");
        sCode.append(lid.getName());
        sCode.append("\",");

        sCode.append("new OiiiVersion(\"");
        sCode.append(lid.getVersion().toString());
        sCode.append("\"),");

        sCode.append(platArrayName);

        sCode.append(",new OiiiVersion(\"");
        sCode.append(lid.getReplaceVersion().toString());
        sCode.append("\"));\n");

        sCode.append(tabs());
        sCode.append(qResult);
        sCode.append(" = ");
        sCode.append(getCast(oQueryBlock.getType()));
        sCode.append("m_oCompContext.doQuery(libID, \"");
        sCode.append(oQueryBlock.getQueryName());
        sCode.append("\",");
        sCode.append(argArrayName);
        sCode.append(",");
        sCode.append(sDefValue);
        sCode.append(",");
        sCode.append(sExcepHndlrArr);
        sCode.append(","); 
        // The negation is written, so an unsecured query passes true here.
        sCode.append(!bSecure);
        sCode.append(");\r\n");
        break;

      case 2:

        // Now add the query processing code
        sCode.append(tabs());
        sCode.append("libID = new OiiiLibraryID(\"");
        sCode.append(lid.getName());
        sCode.append("\",");

        sCode.append("new OiiiVersion(\"");
        sCode.append(lid.getVersion().toString());
        sCode.append("\"),");

        sCode.append(platArrayName);

        sCode.append(",new OiiiVersion(\"");
        sCode.append(lid.getReplaceVersion().toString());
        sCode.append("\"));\n");

        sCode.append(tabs());
        // Example: qResult ois_generated_var_3 gives "Integer ois_generated_var_3_int =
        // (Integer)m_oCompContext.doQuery(...)". It is followed by "ois_generated_var_3 =
        // ois_generated_var_3_int.intValue();".
        sCode.append("Integer ");
        sCode.append(qResult);
        sCode.append("_int = ");
        sCode.append(getCast(oQueryBlock.getType()));
        sCode.append("m_oCompContext.doQuery(libID, \"");
        sCode.append(oQueryBlock.getQueryName());
        sCode.append("\",");
        sCode.append(argArrayName);
        sCode.append(",");
        sCode.append(sDefValue);
        sCode.append(",");
        sCode.append(sExcepHndlrArr);
        sCode.append(","); 
        sCode.append(!bSecure);
        sCode.append(");\r\n");

        sCode.append(tabs());
        sCode.append(qResult);
        sCode.append(" = ");
        sCode.append(qResult);
        sCode.append("_int.intValue();\r\n");
        break;

      case 3:

        // Now add the query processing code
        sCode.append(tabs());
        sCode.append("libID = new OiiiLibraryID(\"");
        sCode.append(lid.getName());
        sCode.append("\",");

        sCode.append("new OiiiVersion(\"");
        sCode.append(lid.getVersion().toString());
        sCode.append("\"),");

        sCode.append(platArrayName);

        sCode.append(",new OiiiVersion(\"");
        sCode.append(lid.getReplaceVersion().toString());
        sCode.append("\"));\n");

        sCode.append(tabs());
        // The boolean variant stores into a "_bool" Boolean and then unboxes it with
        // booleanValue().
        sCode.append(new StringBuffer("Boolean ").append(qResult).append("_bool").toString());
        sCode.append(" = ");
        sCode.append(getCast(oQueryBlock.getType()));
        sCode.append("m_oCompContext.doQuery(libID, \"");
        sCode.append(oQueryBlock.getQueryName());
        sCode.append("\",");
        sCode.append(argArrayName);
        sCode.append(",");
        sCode.append(sDefValue);
        sCode.append(",");
        sCode.append(sExcepHndlrArr);
        sCode.append(","); 
        sCode.append(!bSecure);
        sCode.append(");\r\n");

        sCode.append(tabs());
        sCode.append(qResult);
        sCode.append(" = ");
        sCode.append(qResult);
        sCode.append("_bool.booleanValue();\r\n");
        break;
    }

    return sCode.toString();
  }

  /**
   * Declares the handler array with getExceptionsSize() slots and fills slot i for each handler in
   * enumeration order. A handler type other than 0, 2 or 4 still advances i, and its slot keeps
   * Java's default null. The message text is the user expression, "\"\"" for a user message with
   * an empty expression, or "null" when no user message is set.
   */
  private String getExceptionHandlingCode(OiscfQueryWrapper oQueryBlock, String sExcepHndlrArr)
  {

    Enumeration e = oQueryBlock.excpnHandlerElements();
    StringBuffer sExcepCode = new StringBuffer("\r\n");
    int i = 0;


    sExcepCode.append(tabs());
    sExcepCode.append("OiilExceptionHandler []"); 	
    sExcepCode.append(sExcepHndlrArr);
    sExcepCode.append(" = ");

    sExcepCode.append("new OiilExceptionHandler [");
    sExcepCode.append(oQueryBlock.getExceptionsSize());
    sExcepCode.append("];\r\n");

    String sExceptionMsg = null;

    while(e.hasMoreElements())
    {
      Object t = e.nextElement();
      OiscfPropertyValue opv = (OiscfPropertyValue)t;
      OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper)opv.getValue();
      String exceptionName = new String(opv.getInternalName());
      // The name is written back inside quotes, so one surrounding quote is removed from each end.
      // Example: "\"NotFound\"" becomes NotFound and is emitted as "NotFound".
      exceptionName = exceptionName.trim();
      if (exceptionName.startsWith("\""))
         exceptionName = exceptionName.substring(1);
      if (exceptionName.endsWith("\""))
         exceptionName = exceptionName.substring(0, exceptionName.length() - 1);

      if(oehw.isUserSpecifiedErrorMesg())
      {

        OiscuExpression exp = oehw.getErrorMesgExpression();

        if(exp != null && exp.getSize() != 0)
        {
          Vector sexprn = new Vector(1);
          // Message pre-code is placed ahead of this handler's assignment line, and sExceptionMsg
          // is then reassigned for each handler.
          sExcepCode.append(generateExpressionObject(exp, sexprn));
          sExceptionMsg = (String)sexprn.elementAt(0);
        }
        else
        {
          sExceptionMsg = "\"\"";
        }
      }
      else
      {
        sExceptionMsg = "null";
      }

      switch(oehw.getType())
      {
        // Type 0 emits a failure handler with name and message, type 2 a continue handler with the
        // name only, and type 4 a dialog handler. The dialog handler is then cast back to call
        // setRetry and setContinue.
        case 0:
          sExcepCode.append(tabs());
          sExcepCode.append(sExcepHndlrArr);
          sExcepCode.append(new StringBuffer("[").append(i).append("] = ").toString());
          sExcepCode.append("new OiilExceptionFailure (");
          sExcepCode.append(new StringBuffer("\"").append(exceptionName).append("\",").toString());
          sExcepCode.append(sExceptionMsg);
          sExcepCode.append(");\r\n");

          break;

        case 2:
          sExcepCode.append(tabs());
          sExcepCode.append(sExcepHndlrArr);
          sExcepCode.append(new StringBuffer("[").append(i).append("] = ").toString());

          sExcepCode.append("new OiilExceptionContinue (");

          sExcepCode.append(new StringBuffer("\"").append(exceptionName).append("\"").toString());
          sExcepCode.append(");\r\n");
          break;

        case 4:
          sExcepCode.append(tabs());
          sExcepCode.append(sExcepHndlrArr);
          sExcepCode.append(new StringBuffer("[").append(i).append("] = ").toString());

          sExcepCode.append("new OiilExceptionDlg (");
          sExcepCode.append("\"");
          sExcepCode.append(exceptionName);
          sExcepCode.append("\"");
          sExcepCode.append(",");
          sExcepCode.append(sExceptionMsg);
          sExcepCode.append(");\r\n");

          sExcepCode.append(tabs());
          sExcepCode.append("((OiilExceptionDlg)");
          sExcepCode.append(sExcepHndlrArr);
          sExcepCode.append(new StringBuffer("[").append(i).append("]).setRetry (").toString());

          sExcepCode.append(new Boolean(oehw.isRetry()).toString());
          sExcepCode.append(");\r\n");

          sExcepCode.append(tabs());
          sExcepCode.append("((OiilExceptionDlg)");
          sExcepCode.append(sExcepHndlrArr);
          sExcepCode.append(new StringBuffer("[").append(i).append("]).setContinue (").toString());

          sExcepCode.append(new Boolean(oehw.isContinue()).toString());
          sExcepCode.append(");\r\n");

          break;
      }
      sExcepCode.append("\r\n");
      i++;
    }

    return sExcepCode.toString();
  }

  /**
   * Gives the cast for doQuery's result using the same type codes as getUniqueDeclare: 1 String, 2
   * Integer, 3 Boolean, 4 String[].
   */
  private String getCast(int type)
  {
    switch(type)
    {
      case 4:
        return "(String[])";

      case 1:
        return "(String)";

      case 3:
        return "(Boolean)";

      case 2:
        return "(Integer)";

      default:
        return null;
    }
  }

  // No scripts are generated by this generator
  public Vector generateScripts(OiscsInstallComponent oComponent, String sLocation)
    throws IOException, OiscuTextException
  {
    return new Vector(0);
  }

  /**
   * Generate the flow code.
   */
  public String generateFlowCode(OiscuFlow oFlow)
  {
    StringBuffer sCode = new StringBuffer("\r\n");

    OiscuIterator oIterator = new OiscuIterator(oFlow);

    for (OiscfIBlock oBlock = oIterator.getFirstBlock(); oBlock != null; oBlock = oIterator.getNextBlock())
    {
      // Log the text of these blocks at trace level
      int blkType = oBlock.getBlockType();
      // Every block type in this list is cast to OiscuTextBlock, so each must implement it. Its
      // source text is logged at trace level when the generated code runs.
      if ((blkType == 0) || (blkType == 10) ||
          (blkType == 7) || (blkType == 8) ||
          (blkType == 11) || (blkType == 12) ||
          (blkType == 6)) {
          OiscuTextBlock oTextBlk = (OiscuTextBlock)oBlock;
          String expStm = oTextBlk.getTextData();
          sCode.append("\r\n");
          sCode.append(tabs());
          sCode.append("OiiolTextLogger.appendText(\"");
          // The resource message and the block's text are joined into one string literal passed to
          // appendText.
          sCode.append(OiixResourceBundle.getString("S_EXPRESSION_USED_IN_OSP_CODE_BLOCK"));
          expStm = OiscuHelper.replaceLineSeparatorQuotes(expStm); //Replacing quotes around line separators with single quote
          sCode.append(expStm);
          sCode.append("\",OiiolTextLogger.LOG_TRACE);\r\n");
      }

      if(oBlock.getBlockType() == 0)
      {
        OiscfConditionWrapper oConditionBlock = (OiscfConditionWrapper)oBlock;
        String preCode = new String("\r\n");
        Vector vExp = new Vector();
        // Pre-code for function arguments and queries in the condition comes before the if, so
        // their values are set before the test.
        preCode = generateExpression(oConditionBlock.getCondition(), vExp);
        String expCode = (String)vExp.elementAt(0);
        sCode.append(preCode);                       // Pre Condition
        sCode.append(tabs());
        sCode.append("if(");
        sCode.append(expCode);                       // Condition
        sCode.append(")\r\n");
        sCode.append(insertOpenBrace());
      }
      else if(oBlock.getBlockType() == 10)
      {
        sCode.append(tabs());
        sCode.append(getVarDeclarationBlock((OiscfLocal)oBlock));
      }
      else if(oBlock.getBlockType() == 3)
      {
        sCode.append(insertCloseBrace());
        sCode.append(tabs());
        sCode.append("else\r\n");
        sCode.append(insertOpenBrace());
      }
      else if(oBlock.getBlockType() == 7)
      {
        sCode.append(tabs());
        sCode.append("break ;\r\n");
      }
      else if(oBlock.getBlockType() == 8)
      {
        sCode.append(tabs());
        sCode.append("continue ;\r\n");
      }
      else if(oBlock.getBlockType() == 4)
      {
        sCode.append(insertCloseBrace());
        sCode.append("\r\n");
      }
      else if(oBlock.getBlockType() == 11)
      {
        sCode.append(getCalcElemCode((OiscfCalcElem)oBlock));
      }
      else if(oBlock.getBlockType() == 12)
      {
        // no code is generated for this block type
      }
      else if(oBlock.getBlockType() == 6)
      {
        // Emits only the for header and the opening brace. The closing brace comes from a later
        // type 4 block.
        sCode.append(getLoopCode((OiscfForWrapper)oBlock));
        sCode.append(insertOpenBrace());
      }
    }
    return sCode.toString();
  }


  /**
   * Generates the declaration of a local variable with its initializer.
   */

  public String getVarDeclarationBlock(OiscfLocal localVarBlock)
  {
    // Picks the initializer in this order: expression text, whose pre-code is emitted first; then
    // a scalar default for non-String types without an expression. When the result is empty, the
    // code falls back to "=\"\";". Example: NUMBER local n with no expression gives "int n= 0 ;".
    StringBuffer sCode = new StringBuffer("\r\n");
    Vector sExp = new Vector();
    String sExpCode = new String();
    Object oVal = localVarBlock.getValue();

    if (oVal instanceof OiscuExpression)
    {

      OiscuExpression expression = (OiscuExpression)localVarBlock.getValue();
      if(expression != null)
      {
        String preCode;
        preCode = generateExpression(expression, sExp);
        sExpCode = (String)sExp.firstElement();
        sCode.append(tabs());
        sCode.append(preCode);
      }
    }
    else if (localVarBlock.getType() != OiscsIdentifier.STRING) {
        // For Scalar types we initialize them
        sExpCode = getDefaultVarInitializer(localVarBlock.getType());
    }
    if (localVarBlock.getType() == OiscsIdentifier.STRING)
    {

      sCode.append(tabs());
      sCode.append("String ");
      sCode.append(localVarBlock.getName());
    }
    else if (localVarBlock.getType() == OiscsIdentifier.NUMBER)
    {
      sCode.append(tabs());
      sCode.append("int ");
      sCode.append(localVarBlock.getName());
    }
    else if (localVarBlock.getType() == OiscsIdentifier.BOOL)
    {
      sCode.append(tabs());
      sCode.append("boolean ");
      sCode.append(localVarBlock.getName());
    }
    else if (localVarBlock.getType() == OiscsIdentifier.STRINGLIST)
    {
      sCode.append(tabs());
      sCode.append("String[] ");
      sCode.append(localVarBlock.getName());
    }
    else if(OiscuDebug.s_debug)
    {
      OiscuDebug.print("Unknown local variable type");
    }

    // An empty initializer includes a String local with no value and an expression that produced
    // no text. Both get an empty string literal.
    if (sExpCode.length()!= 0)
      sCode.append(new StringBuffer("=").append(sExpCode).append(";").toString());
    else
      sCode.append("=\"\";");
 return sCode.toString();
  }

  /**
   * Returns the default initializer code for a local variable of the given type.
   */
  public static String getDefaultVarInitializer(int type)
  {
    // The returned text is padded with spaces because it is pasted directly after "=".
    if(type == OiscsIdentifier.STRING)
  {
    return " new String() ";
  }
    else if(type == OiscsIdentifier.NUMBER){
    return " 0 ";
  }
    else if(type == OiscsIdentifier.BOOL){
        return " false ";
  }
    else if(type == OiscsIdentifier.STRINGLIST){
        return " new String[1] ";
  }
    else if(OiscuDebug.s_debug)
  {
      new Throwable("Unreachable code").printStackTrace();
  }
    return "";
  }

  /**
   *  The loop code is generated
   *
   */
  public String getLoopCode(OiscfForWrapper oLoop)
  {
    // All three parts are generated into one pre-code string that comes before the loop. sExp is
    // cleared between parts so firstElement reads each part's own text.
    StringBuffer sCode = new StringBuffer("\r\n");
    Vector sExp = new Vector();

    String preCode = generateExpression(oLoop.getForStartExp(), sExp);
    String sStartExp = (String)sExp.firstElement();
    sExp.removeAllElements();

    preCode = new StringBuffer(preCode).append(generateExpression(oLoop.getForEndExp(), sExp)).toString();
    String sEndExp = (String)sExp.firstElement();
    sExp.removeAllElements();

    preCode = new StringBuffer(preCode).append(generateExpression(oLoop.getForIncExp(), sExp)).toString();
    String sStepExp = (String)sExp.firstElement();

    // An empty step defaults to 1. Example: var i, start 1, end n, empty step gives "for(i=1 ;i <=
    // n ;i+= (1) )". The end bound is inclusive, and the loop variable is not declared here.
    if(sStepExp.trim().equals(""))
    {
      sStepExp = "1";
    }

    sCode.append(new StringBuffer(preCode).append("\r\n").toString());
    sCode.append(tabs());
    sCode.append("for(");
    sCode.append(oLoop.getForVar().getName());
    sCode.append("=");
    sCode.append(sStartExp);
    sCode.append(" ;");
    sCode.append(oLoop.getForVar().getName());
    sCode.append(" <= ");

    sCode.append(sEndExp);
    sCode.append(" ;");
    sCode.append(oLoop.getForVar().getName());
    sCode.append("+= (");
    sCode.append(sStepExp);
    sCode.append(") )");
    sCode.append("\r\n");

    return sCode.toString();

  }

  /**
   * Calculator elements can be local variables or object variables.
   * And code segregation is provided for it.
   */

  private String getCalcElemCode(OiscfCalcElem calc)
  {
    // assignCode starts as indentation plus a line break, and every branch appends to it. Pre-code
    // for the right-hand side always comes before the assignment.
    StringBuffer sCode = new StringBuffer("\r\n");
    Vector vExp = new Vector();
    String preCode = new String("\r\n");
    String assignCode = new  String(new StringBuffer(tabs()).append("\r\n").toString());

    if(calc.getLhs() != null)
    {
      if(calc.getLhs() instanceof OiscsVariable)
      {
        OiscsVariable ov = (OiscsVariable)calc.getLhs();
        // Mark the calc as secure when the left-hand variable is secured, so any query generated
        // for the right-hand side passes that state on to doQuery. The flag is restored right
        // after, so later queries get the enclosing calc's state.
        boolean bCalcSecure = isExpCalcSecure();
        setExpCalcSecure(ov.isSecured());

        assignCode = new StringBuffer(assignCode).append(tabs()).append(ov.getName()).append(".setValue").append(" (").toString();

        preCode = generateExpression(calc.getRhs(), vExp);

        setExpCalcSecure(bCalcSecure);

        String expCode =(String)vExp.elementAt(0);


        // The variable's setValue takes an object, so numbers are boxed and booleans go through a
        // Boolean ternary. Example: NUMBER variable count with rhs a+1 gives "count.setValue (new
        // Integer (a+1));".
        if(ov.getType() == OiscsIdentifier.NUMBER)
          assignCode = new StringBuffer(assignCode).append(tabs()).append("new Integer (").append(expCode).append("));\r\n").toString();
        else if(ov.getType() == OiscsIdentifier.BOOL)
          assignCode = new StringBuffer(assignCode).append(tabs()).append("(").append(expCode).append("?Boolean.TRUE:Boolean.FALSE));\r\n").toString();
        else
        assignCode=new StringBuffer(assignCode).append(expCode).append(");\r\n").toString();

        sCode.append(preCode);
        sCode.append(assignCode);
      }
      else if(calc.getLhs() instanceof OiscfLocal)
      {
        OiscfLocal ol = (OiscfLocal)calc.getLhs();
        // A local is assigned directly with "=", without boxing.
        assignCode = new StringBuffer(assignCode).append(tabs()).append(ol.getName()).append("=").toString();
        preCode = generateExpression(calc.getRhs(), vExp);
        String expCode = (String)vExp.elementAt(0);
        assignCode = new StringBuffer(assignCode).append(expCode).append(";\r\n").toString();
        sCode.append(preCode);
        sCode.append(assignCode);

      }
      else if(calc.getLhs() instanceof OiscfObject)
      {
        // For an object on the left, and for a calc with no left side, the right-hand side is
        // emitted as a bare statement with no assignment.
        preCode = generateExpression(calc.getRhs(), vExp);
        String expCode =(String)vExp.elementAt(0);
        assignCode=new StringBuffer(assignCode).append(expCode).append(";\r\n").toString();
        sCode.append(preCode);
        sCode.append(assignCode);
      }
    }
    else
    {
      preCode = generateExpression(calc.getRhs(), vExp);
      String expCode = (String)vExp.elementAt(0);
      assignCode = new StringBuffer(assignCode).append(expCode).append(";\r\n").toString();
      sCode.append(preCode);
      sCode.append(assignCode);
    }
    return sCode.toString();
  }

  /**
   * Maps the logical operators, and the brace that opens a string list, to their Java form; all
   * other operators use their display string.
   */
  protected String getOperatorCode(OiscfOperator oper)
  {
    String javaString = "";

    // A null operator yields an empty string.
    if(oper != null) {
      switch(oper.getOperator()) {
        case 10:
          javaString = "!";
          break;

        case 11:
          javaString = "&&";
          break;

        case 12:
          javaString = "||";
          break;

        case 19:
          javaString = "new String[] {";
          break;

        default:
          javaString = oper.getDisplayString();
          break;
      }
    }

    return javaString;
  }

  /**
   * Translates a local token. For a constant, strings are quoted, Integer and Boolean values use
   * toString, and any other value is cast to String[]. A VARIABLE yields its name and an ERROR
   * yields its value's toString. A null token yields "".
   */
  private String getLocalCode(OiscfLocal loc)
  {
    String sTempValue = new String("");

    if(loc != null)
    {
      if(loc.getObjectType() == OiscfLocal.CONSTANT)
      {
        Object value = loc.getValue();

        if(value instanceof String)
        {
           boolean addQuote = false;
           sTempValue = (String)value;
           // An empty constant becomes the empty literal "\"\"" right away.
           if (sTempValue.length()==0)
           {

             sTempValue = "\"\"";
             return sTempValue;
           }

           // Surrounding quotes are stripped before requoting so they are not doubled. Example:
           // "\"abc\"" becomes abc and then "\"abc\"". The length check keeps a lone quote
           // character from being treated as a quoted pair.
           if (   sTempValue.startsWith("\"")
               && sTempValue.endsWith("\"")
               && sTempValue.length() >= 2)
           {
              sTempValue = sTempValue.substring(1);
              sTempValue = sTempValue.substring(0, sTempValue.length() - 1);
              addQuote = true;
           }

           sTempValue = new StringBuffer("\"").append(sTempValue).append("\"").toString();

           return sTempValue;

        }
        else if (value instanceof Integer)
        {
           sTempValue = new StringBuffer(sTempValue).append(((Integer)value).toString()).toString();
           return sTempValue;
         }
         else if (value instanceof Boolean)
         {
           sTempValue = new StringBuffer(sTempValue).append(((Boolean)value).toString()).toString();
           return sTempValue;
         }
         else
         {
            String sArray = new String();
            String [] tempValue = (String[] )value;
            for (int j=0; j < tempValue.length; j++)
            {
              // Array elements pass through replaceSpecialChars and are joined as {"a", "b"}.
              // Single string constants do not pass through it.
              sArray = new StringBuffer(sArray).append("\"").append(OiscuHelper.replaceSpecialChars(tempValue[j])).append("\"").toString();

              if(j < tempValue.length-1)
                sArray = new StringBuffer(sArray).append(", ").toString();
            }
            return new StringBuffer("{").append(sArray).append("}").toString();
         }
      }
      else if (loc.getObjectType() == OiscfLocal.VARIABLE)
        return  loc.getName();
      else if (loc.getObjectType() == OiscfLocal.ERROR)
        return loc.getValue().toString();
      else
        return OiscuHelper.replaceSpecialChars(this.toString());
    }
    return "";
  }

    public void setIgnoreShowWarningParm(boolean b){
        m_bIgnoreShowWarning = b;
    }
  /**
   * Builds "OiixFunctionOps.name(arg1 , arg2 ) " and returns all argument pre-code. BOOL and
   * NUMBER functions get booleanValue() and intValue() added to unbox the result. Example: NUMBER
   * function f with args x, y gives "OiixFunctionOps.f(x , y ) .intValue()".
   */
  private String getFunctionCode(OiscfFunctionWrapper ofw, Vector sExp)
  {
    StringBuffer sCode = new StringBuffer();

    String str = new String("");
    String sFnName = ofw.getFunctionName();
    str = new StringBuffer(str).append("OiixFunctionOps.").append(sFnName).append("(").toString();

    OiscfPropertyValue ow = null;
    
    // For showWarning, "arg2" is removed before the arguments are enumerated so it is left out of
    // the call. ow is kept whenever arg2 exists, even when m_bIgnoreShowWarning is false.
    if(sFnName!=null && sFnName.equalsIgnoreCase("showWarning"))
    {
      ow =  ofw.getProperty("arg2");
      if(ow!=null && m_bIgnoreShowWarning)
      {
        ofw.removeProperty(ow);
      }
    }  

    for(Enumeration enumeration = ofw.elements(); enumeration.hasMoreElements();)
    {
      OiscfPropertyValue arg = (OiscfPropertyValue)enumeration.nextElement();

      if(arg.getType() == OiscfPropertyValue.EXPRESSION)
      {
        OiscuExpression exp = (OiscuExpression)arg.getValue();
        Vector sexprn = new Vector(1);
        sCode.append(generateExpressionObject(exp, sexprn));
        String sTemp = (String)sexprn.elementAt(0);
        str = new StringBuffer(str).append(sTemp).toString();
      }
      else if(OiscuDebug.s_debug)
      {
        new Throwable().printStackTrace();
      }

      // The separator goes only between arguments, and the loop breaks before adding one after the
      // last argument.
      if(enumeration.hasMoreElements()==false)
      {
        break;
      }
      str  = new StringBuffer(str).append(" , ").toString();
    }


    str = new StringBuffer(str).append(" ) ").toString();

    if(ofw.getType() == OiscsIdentifier.BOOL)
    {
      str = new StringBuffer(str).append(".booleanValue()").toString();
    }
    else if(ofw.getType() == OiscsIdentifier.NUMBER)
    {
      str = new StringBuffer(str).append(".intValue()").toString();
    }
    // The removed "arg2" property is put back after generation so the function wrapper keeps it.
    // Any exception from setProperty is ignored.
    if(ow!=null)
    {
      try{
        ofw.setProperty(ow);
      }
      catch(OiscuCannotAddException caex) {
        // should never get this exception
      }
      catch(OiscuTextException oiscutextexception) {
        // could not set the property back
      }
    }
    sExp.addElement(str);
    return sCode.toString();
  }

}
