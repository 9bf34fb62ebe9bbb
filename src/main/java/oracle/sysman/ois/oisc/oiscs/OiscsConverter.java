/*
 * Rewrites a component's stored values into expression form, so that property values, calculation
 * right-hand sides, conditions and return values become OiscuExpression item lists. String
 * literals are quoted, and %NAME% segments become variable references joined by PLUS operators.
 * convertCompPropToFF drives the pass: it visits each variable's calc and validation methods, then
 * the four phase flows. Each walker stops early once a conversion call reports true, which happens
 * in lazy mode when it meets a value that already holds an expression. The two static flags are
 * shared by every call. Separately, convertToPortableFileMap upgrades file maps older than version
 * 1, after first normalising the component's locales through repairComponentLangauge.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Holds no instance state; every method is static, and the only shared state is the lazy and
 * verbose flags.
 */
public class OiscsConverter
{
    /**
     * When set, a conversion pass stops as soon as it meets a property
     * value that already holds an expression.
     */
    private static boolean s_bLazyConvert = true;

    /**
     * Process-wide switch: it changes the early-stop behaviour of every later conversion pass, not
     * just the next one.
     */
    public static void setLazyConvert(boolean bLazy) { s_bLazyConvert = bLazy; }

    public static boolean isLazyConverter() { return s_bLazyConvert; }

    
    /**
     * Package-visible; when true, verboseMsg writes each visited property value to standard error.
     * Nothing in this class sets it.
     */
    static boolean s_bVerbose = false;
    
    
    /**
     * Returns true only when the value already is an OiscuExpression and lazy mode is on; the
     * walkers treat that as a signal to stop. Converting a value, or meeting an OiscfObject,
     * returns false. A null or non-variable value on a property that is not LITERAL is left
     * untouched.
     */
    public static boolean convertPropertyValToExpresion(OiscsComponent comp, OiscfPropertyValue oPropVal){
        Object value = oPropVal.getValue();
        verboseMsg("\nFor prop : " + oPropVal);
        if(!(value instanceof OiscuExpression) && !(value instanceof OiscfObject)){
            // A variable is wrapped in a one-item expression that takes the variable's own type.
            if(value!=null && value instanceof OiscsVariable){
                OiscuExpression expr = new OiscuExpression();
                expr.setType(((OiscsVariable)value).getType());
                expr.addItem(((OiscsVariable)value));
                oPropVal.setValue(expr);
            }else {
                // Only literal values are rebuilt; any other property type with a non-expression
                // value keeps its value.
                if(oPropVal.getType() == OiscfPropertyValue.LITERAL){
                    OiscuExpression expr = new OiscuExpression();
                    switch(oPropVal.getValueType()){
                        case OiscsIdentifier.STRING:
                            expr.setType(OiscsIdentifier.STRING);
                            // Strings go through addStringToExpression so that %NAME% sections
                            // become variable references rather than text.
                            addStringToExpression(comp, expr, (String)value);
                            break;
                        case OiscsIdentifier.NUMBER:
                            expr.setType(OiscsIdentifier.NUMBER);
                            addLocalToExpression(expr,OiscsIdentifier.NUMBER,OiscfLocal.CONSTANT,value);
                            break;
                        case OiscsIdentifier.BOOL:
                            expr.setType(OiscsIdentifier.BOOL);
                            addLocalToExpression(expr,OiscsIdentifier.BOOL,OiscfLocal.CONSTANT,value);
                            break;
                        case OiscsIdentifier.STRINGLIST:
                            expr.setType(OiscsIdentifier.STRINGLIST);
                            addStringListToExpression(expr,(String[])value);
                            break;
                        default:
                            break;
                    }
                    // An unlisted value type still stores an empty expression. A later pass
                    // through this method then meets it as an expression and fills it with an
                    // empty quoted string constant.
                    oPropVal.setValue(expr);
                }
            }
            // Returning false after a conversion lets the walker go on to the next value.
            return false;
        }
        // Values already in expression form have their string constants requoted on every pass.
        if(value instanceof OiscuExpression )
            convertAllEmptyStringsToQoutedStrings((OiscuExpression)value);
        if(s_bLazyConvert)
        {
            // In lazy mode an existing expression means this part was converted before, so true
            // makes the caller stop walking.
            return value instanceof OiscuExpression;
        }
        else
            return false;
    }


    /**
     * Walks the expression's items and requotes its string constants. An expression with no items
     * gets a single empty-string constant, so it never stays empty.
     */
    private static void convertAllEmptyStringsToQoutedStrings(OiscuExpression exp)
    {
        Vector expList = exp.getValue();
        if(expList != null)
        {
            if(expList.size() > 0)
            {
                OiscfLocal localItem;
                for(int j = 0, nSize = expList.size(); j < nSize; j++)
                {
                    Object item = expList.elementAt(j);
                    // Only OiscfLocal items whose type is STRING and whose value is a String are
                    // touched; variables and operators pass through.
                    if(item instanceof OiscfLocal)
                    {
                        localItem = (OiscfLocal)item;
                        if(localItem.getType() == OiscsIdentifier.STRING &&
                            localItem.getValue() instanceof String)
                        {
                            String strVal = (String)localItem.getValue();
                            if(strVal == null)
                            {
                                localItem.setValue("\"NULL MAN\"");
                            }
                            else if(strVal != null && strVal.length() != 0)
                            {
                                // Whitespace-only text takes this branch, and
                                // getConvertedStringValue returns "" for it without quotes, so "
                                // " becomes an empty string, not a quoted pair.
                                localItem.setValue(getConvertedStringValue(strVal));
                            }
                            else
                            {
                                // An empty string becomes the two-character literal "" so that it
                                // still generates as a string.
                                localItem.setValue("\"\"");
                            }
                        }
                    }
                }
            }
            else
            {
                //handle the empty expression search case.
                addLocalToExpression(exp, OiscsIdentifier.STRING, OiscfLocal.CONSTANT, "\"\"");
            }
        }
    }
    
    /**
     * Appends the list as an OPEN_BRACE, the quoted items separated by COMMA, and a CLOSE_BRACE.
     * Two entries yield five items, and an empty array yields just the two braces. The array must
     * not be null.
     */
    private static void addStringListToExpression(OiscuExpression expr, String strList[])
    {
        expr.addItem(new OiscfOperator(OiscfOperator.OPEN_BRACE));
        for(int i =0; i<strList.length; i++)
        {
            addLocalToExpression(expr,OiscsIdentifier.STRING,OiscfLocal.CONSTANT,getConvertedStringValue(strList[i]));
            // A comma goes only between items, never after the last one.
            if(i!=strList.length -1)
                expr.addItem(new OiscfOperator(OiscfOperator.COMMA));
        }
        expr.addItem(new OiscfOperator(OiscfOperator.CLOSE_BRACE));
    }
    
    /**
     * Returns the first STRING-typed variable whose name matches case-insensitively, or null. A
     * non-string variable of the same name is never chosen.
     */
    private static OiscsVariable getVariable(OiscsComponent comp, String varName){
        OiscuUniqueVector vars = comp.getAllVariables();
        for(int j=0;j<vars.size();j++){
            OiscsVariable var = (OiscsVariable)vars.elementAt(j);
            if(var.getType() == OiscsIdentifier.STRING && varName.equalsIgnoreCase(var.getName()))
                return var;
        }
        return null;
    }
    
    private static String replaceSplChars(String str)
    {
        return OiscuHelper.replaceSpecialCharsForGeneration(str);
    }

    /**
     * Produces the generated form of one text constant: whitespace-only input gives "" (no
     * quotes), otherwise escaped outer quotes are removed, special characters are replaced, the
     * text is formatted, and it is wrapped in quotes unless it already reads as a concatenation.
     */
    public static String getConvertedStringValue(String strVal)
    {
        if (strVal.trim().length() == 0)
        {
            return "";
        }
        else
        {
            // Fires when the first quote is at index 1 and the text ends in a quote. For the seven
            // characters \"abc\" that is quote index 1 and last quote index 6, so substring(2, 5)
            // leaves abc.
            if(strVal.indexOf("\"")==1 &&
               strVal.lastIndexOf("\"")==strVal.length()-1 && strVal.length()>=2)
                strVal = strVal.substring(2, strVal.length()-2);
        }
        strVal = replaceSplChars(strVal);
        strVal = formatString(strVal);
        String finalStr;
        // Text such as "a" + X is returned unquoted so that it stays a concatenation; anything
        // else gets one pair of surrounding quotes.
        if (isExpContainsIdentifier(strVal))
            finalStr = strVal;
        else
            finalStr = "\"" + strVal + "\"";
        return finalStr;
    }
    
    /**
     * True only when the text contains '+' and either some '+' is followed, after any spaces, by a
     * quote, or some quote is followed, after any spaces, by '+'. Once a flag becomes true, later
     * characters are no longer tested, so it stays true. For example, "a" + NAME is true through
     * the quote-then-plus scan, while a+b is false.
     */
    public static boolean isExpContainsIdentifier(String argValue){
        boolean flg = false;
        boolean flg1 = false;
        if(argValue.indexOf("+") != -1){
            for(int i = 0; i < argValue.length(); i++)
            {
                if(!flg)
                {
                    if(argValue.charAt(i) != '+')
                        continue;
                    int j;
                    for(j = i + 1; j < argValue.length(); j++){
                        if(argValue.charAt(j) != ' ')
                          break;
                    }

                    if(j < argValue.length())
                    {
                        if(argValue.charAt(j) == '"')
                            flg = true;
                        else
                            flg = false;
                    }
                }
            }

            // Second scan, the mirror image: it looks for a quote followed, after spaces, by a
            // plus.
            for(int i = 0; i < argValue.length(); i++){
                if(!flg1){
                    if(argValue.charAt(i) != '"')
                        continue;
                    int j;
                    for(j = i + 1; j < argValue.length(); j++){
                        if(argValue.charAt(j) != ' ')
                            break;
                    }

                    if(j < argValue.length())
                    {
                        if(argValue.charAt(j) == '+')
                          flg1 = true;
                        else
                          flg1 = false;
                    }
                }
            }
            if(flg || flg1)
                return true;
        }
        return false;
    }
    /**
     * Empty input is returned as is. Otherwise the result of OiscuHelper.stripQuotes has each
     * backslash-quote pair collapsed to a single quote, so a\"b becomes a"b. A backslash not
     * followed by a quote, including one at the end, is kept.
     */
    public static String formatString(String path){
        if(path.equals(""))
        {
            return path;
        } else
        {
            path = OiscuHelper.stripQuotes(path);
            StringBuffer finalBuf = new StringBuffer();
            for(int i = 0; i < path.length(); i++)
            {
                // The bounds test keeps a trailing backslash from reading past the end of the
                // string.
                if(path.charAt(i) == '\\' && i + 1 < path.length() && path.charAt(i + 1) == '"')
                {
                    finalBuf.append('"');
                    i++;
                } 
                else
                {
                    finalBuf.append(path.charAt(i));
                }
            }

            return finalBuf.toString();
        }
    }

    /**
     * Splits the text at pairs of % signs. Each %NAME% becomes a matching STRING variable, or a
     * named VARIABLE-kind local when none matches, and the text after a closing % becomes a
     * converted constant, with PLUS operators between them. For %HOME%/bin the result is HOME,
     * PLUS, and the converted constant for /bin. An empty string gives one "" constant, and a null
     * string is not accepted.
     */
    public static void addStringToExpression(OiscsComponent comp, OiscuExpression expr, String strVal){
        if(strVal.length()==0)
        {
            addLocalToExpression(expr,OiscsIdentifier.STRING,OiscfLocal.CONSTANT,"\"\"");
            return;
        }
        StringBuffer strBuf = new StringBuffer();
        int lastindex=0,index1=0,index2=0;

        // %NAME% sections become variable references joined by operator 1
        while(index1!=-1 && index2 != -1){
            // The search resumes from index2, which points just past the previous closing %.
            index1=strVal.indexOf('%',index2);
            if(index1!=-1){
                // Text between the previous closing % and this opening % becomes a constant,
                // preceded by PLUS.
                if (lastindex!=0 && (index1>lastindex))
                {
                    expr.addItem(new OiscfOperator(OiscfOperator.PLUS));
                    addLocalToExpression(expr,OiscsIdentifier.STRING,OiscfLocal.CONSTANT,getConvertedStringValue(strVal.substring(lastindex,index1)));
                }
                lastindex=index1;
                index2=strVal.indexOf('%',index1+1);
                // With no closing %, index2 is -1, so the loop condition ends the loop on this
                // continue.
                if (index2==-1)
                    continue;
                if(index1!=0)expr.addItem(new OiscfOperator(OiscfOperator.PLUS));
                String varName = strVal.substring(index1+1,index2);
                OiscsVariable var = getVariable(comp,varName);
                if(var != null)
                    expr.addItem(var);
                else{
                    // An unmatched name still becomes an operand: a STRING local of VARIABLE kind
                    // that carries the name and an empty value.
                    OiscfLocal local = new OiscfLocal();
                    local.setValue("");
                    local.setName(varName);
                    local.setType(OiscsIdentifier.STRING,OiscfLocal.VARIABLE);
                    expr.addItem(local);
                }
                // Moves past the closing % so that the next search and the next constant start
                // after it.
                index2++;
                lastindex=index2;
            }else{
                // Trailing text after the last variable is appended once; index1 is now -1, so the
                // loop then ends.
                if(lastindex<strVal.length()){
                    if(lastindex != 0)expr.addItem(new OiscfOperator(OiscfOperator.PLUS));
                    addLocalToExpression(expr,OiscsIdentifier.STRING,OiscfLocal.CONSTANT,getConvertedStringValue(strVal.substring(lastindex,strVal.length())));
                }
            }
        }
        
    }
    
    /**
     * Appends one new local whose value type and kind (CONSTANT or VARIABLE) are set together.
     */
    private static void addLocalToExpression(OiscuExpression expr, int valType, int type, Object value){
        OiscfLocal local = new OiscfLocal();
        local.setValue(value);
        local.setType(valType,type);
        expr.addItem(local);
    }

    /**
     * Converts the contents of one expression. Function and query wrappers have their argument
     * values, their return type and, at EXCEPTIONS_LEVEL or above, a query's exception-handler
     * values converted. String constants are requoted in place, and string-list constants are
     * expanded into brace lists. The constant handling continues over every item even after the
     * flag turns true; only further property conversions are skipped.
     */
    public static boolean callConvertOfObjectToExp(OiscsComponent comp, OiscuExpression item){
        Object val;
        boolean bAlreadyConverted = false;
        
        for(int k=0,nSize=item.getSize();k<nSize;k++){
            val = item.getAt(k);
            if(val instanceof OiscfFnQueryBaseWrapper){
              OiscfFnQueryBaseWrapper fnQWrapper = (OiscfFnQueryBaseWrapper)val;
              Enumeration args = fnQWrapper.elements();
              // Each argument is converted until one reports an existing expression in lazy mode.
              while(args.hasMoreElements() && !bAlreadyConverted)
                  bAlreadyConverted = convertPropertyValToExpresion(comp, (OiscfPropertyValue)args.nextElement());

              if(!bAlreadyConverted)
                  bAlreadyConverted = convertPropertyValToExpresion(comp, fnQWrapper.getReturnType());

              // Exception-handler values are converted only when the component's level reaches
              // EXCEPTIONS_LEVEL, and only for query wrappers.
              if(comp.getFFLevel() >= OiscsComponent.EXCEPTIONS_LEVEL)
              {
                  if(fnQWrapper instanceof OiscfQueryWrapper)
                  {
                      OiscuUniqueVector excpnHdlr = ((OiscfQueryWrapper)fnQWrapper).getExcpnHndlrWrappers();
                      if(excpnHdlr!=null && !bAlreadyConverted)
                      {
                          int nHdlrs=excpnHdlr.size();
                          for(int j=0;j<nHdlrs && !bAlreadyConverted;j++)
                              bAlreadyConverted = convertPropertyValToExpresion(comp, (OiscfPropertyValue)excpnHdlr.elementAt(j));
                      }
                  }
              }
            }
            if(val instanceof OiscfLocal){
                OiscfLocal localValue = (OiscfLocal)val;
                if(localValue.getObjectType() == OiscfLocal.CONSTANT){
                    OiscuExpression expr = new OiscuExpression();
                    switch(localValue.getType()){
                        case OiscsIdentifier.STRING:
                            // The constant's value must be a String. An empty one becomes "", and
                            // anything else goes through getConvertedStringValue.
                            String strVal = (String)localValue.getValue();
                            if(strVal.length() == 0)
                                strVal = "\"\"";
                            else
                              strVal = getConvertedStringValue(strVal);
                            localValue.setValue(strVal);
                            break;
                        case OiscsIdentifier.STRINGLIST:
                            addStringListToExpression(expr,(String[])localValue.getValue());
                            break;
                        default:
                            break;
                    }
                    // Only the STRINGLIST case fills expr; for the other types it stays empty and
                    // nothing is spliced.
                    Vector expList = expr.getValue();
                    if(expList!=null && expList.size()>0){
                        int nCount=expList.size();
                        for(int j=0;j<nCount;j++){
                            // Inserts the list items at k onward, which pushes the original list
                            // local to k+nCount, where it is then removed. For two entries, nCount
                            // is 5: k advances by 4 and nSize grows by 4, so the next iteration
                            // reaches the item that followed the list.
                            item.insertAt((OiscfIAnalyzable)expList.elementAt(j),k+j);
                        }
                        if(nCount > 0){
                            item.removeAt(k+nCount);
                            k = k + nCount-1;
                            nSize = nSize + nCount-1;
                        }
                    }
                }
            }
        }
        return bAlreadyConverted;
    }

    /**
     * Walks a method flow block by block, converting calc right-hand sides, nested calculation
     * flows (through convertToFF), conditions and the expression of blocks whose type is 12. It
     * stops after the first block that reports true.
     */
    public static boolean callConvertOfObjectToExp(OiscsComponent comp, OiscuFlow flow){
        OiscfIBlock nextBlock;
        boolean bAlreadyConverted = false;
        
        OiscuIterator iterMethod = new OiscuIterator(flow);
        nextBlock=iterMethod.getFirstBlock();
        
        while(!bAlreadyConverted && nextBlock!=null){
            if(nextBlock instanceof OiscfCalcElem){
                bAlreadyConverted = callConvertOfObjectToExp(comp, ((OiscfCalcElem)nextBlock).getRhs());
            }
            if(nextBlock instanceof OiscfCalculation)
            {
                OiscfCalculation calc = (OiscfCalculation)nextBlock;
                    bAlreadyConverted = convertToFF(comp, calc.getFlow());
            }
            if(nextBlock instanceof OiscfConditionWrapper){
                OiscfConditionWrapper cond = (OiscfConditionWrapper)nextBlock;
                bAlreadyConverted = callConvertOfObjectToExp(comp, cond.getCondition());
            }
            // Blocks of type 12 are cast to OiscuReturnBlock and their expression is converted
            // like a calc right-hand side.
            if(nextBlock.getBlockType() == 12)
                bAlreadyConverted = callConvertOfObjectToExp(comp, ((OiscuReturnBlock)nextBlock).getExpression());

            nextBlock=iterMethod.getNextBlock();
        }
        return bAlreadyConverted;
    }
    
    /**
     * Visits only comp.getVariables(). The validation method runs even when the calc method of the
     * same variable reported true; only the following variables are skipped after that.
     */
    private static void convertVariableMethods(OiscsComponent comp){
        OiscuUniqueVector vars = comp.getVariables();
        if(vars!=null)
        {
            boolean bAlreadyConverted = false;
            for(int i=0;i<vars.size() && !bAlreadyConverted;i++){
                OiscsVariable var = (OiscsVariable)vars.elementAt(i);
                if(var.getCalcMethod()!=null && var.getCalcMethod().getFlowSize() !=0)
                    bAlreadyConverted = callConvertOfObjectToExp(comp,var.getCalcMethod());

                if(var.getValidationMethod()!=null && var.getValidationMethod().getFlowSize() !=0)
                    bAlreadyConverted = callConvertOfObjectToExp(comp,var.getValidationMethod());
            }
        }
    }

    /**
     * Entry point of the expression pass: variable methods first, then the dialogs, install phase
     * I, link phase and install phase II flows, in that order. Each flow's result is ignored, so
     * an early stop in one phase does not skip the next.
     */
    public static void convertCompPropToFF(OiscsComponent comp){
        convertVariableMethods(comp);
        
        OiscuIterator[] iterActions = new OiscuIterator[4];
        OiscuFlow oInterviewPhase = comp.getDialogs();
        OiscuFlow oInstallPhaseI = comp.getInstallPhaseI();
        OiscuFlow oLinkPhase = comp.getLinkPhase();
        OiscuFlow oInstallPhaseII = comp.getInstallPhaseII();
        OiscuFlow flowSections[] = {oInterviewPhase,oInstallPhaseI,oLinkPhase,oInstallPhaseII};

        for(int i=0;i<flowSections.length;i++)
          convertToFF(comp, flowSections[i]);
    }
    /**
     * Walks a phase flow. It handles the same blocks as the method-flow walker except return
     * blocks, and it also converts the argument values of dialogs and actions, plus action
     * exception-handler values at EXCEPTIONS_LEVEL or above. Nested calculation flows are walked
     * recursively, and the walk ends after the first block that reports true.
     */
    private static boolean convertToFF(OiscsComponent comp,  OiscuFlow flow){
        OiscuIterator iterFlow=new OiscuIterator(flow);
        OiscfIBlock nextBlock=iterFlow.getFirstBlock();
        boolean bAlreadyConverted = false;
        
        while(!bAlreadyConverted && nextBlock!=null){
            if(nextBlock instanceof OiscfCalcElem){
                bAlreadyConverted = callConvertOfObjectToExp(comp, ((OiscfCalcElem)nextBlock).getRhs());
            }
            if(nextBlock instanceof OiscfCalculation)
            {
                OiscfCalculation calc = (OiscfCalculation)nextBlock;
                bAlreadyConverted = convertToFF(comp, calc.getFlow());
            }
            if(nextBlock instanceof OiscfDialogWrapper){
                OiscfDialogWrapper dlg = (OiscfDialogWrapper)nextBlock;
                Enumeration args = dlg.elements();
                while(args.hasMoreElements() && !bAlreadyConverted)
                    bAlreadyConverted = convertPropertyValToExpresion(comp, (OiscfPropertyValue)args.nextElement());

            }
            if(nextBlock instanceof OiscfActionWrapper){
              OiscfActionWrapper action = (OiscfActionWrapper)nextBlock;
              Enumeration args = action.elements();
              while(args.hasMoreElements() && !bAlreadyConverted)
                  bAlreadyConverted = convertPropertyValToExpresion(comp, (OiscfPropertyValue)args.nextElement());
              // The handlers are fetched for every action, but they are converted only at
              // EXCEPTIONS_LEVEL or above and while the flag is still false.
              OiscuUniqueVector excpnHdlr = action.getExcpnHndlrWrappers();
              if(comp.getFFLevel() >= OiscsComponent.EXCEPTIONS_LEVEL)
              {
                  if(excpnHdlr!=null && !bAlreadyConverted)
                  {
                      for(int j=0,nSize=excpnHdlr.size();j<nSize && !bAlreadyConverted;j++)
                          bAlreadyConverted = convertPropertyValToExpresion(comp, (OiscfPropertyValue)excpnHdlr.elementAt(j));
                  }
              }
            }
            if(nextBlock instanceof OiscfConditionWrapper){
                OiscfConditionWrapper cond = (OiscfConditionWrapper)nextBlock;
                bAlreadyConverted = callConvertOfObjectToExp(comp, cond.getCondition());
            }

            nextBlock=iterFlow.getNextBlock();
        }
        return bAlreadyConverted;
    }

    
    private static void verboseMsg(String str){
        if(s_bVerbose)
          System.err.println(str);
    }
   /**
    * Converts a file map older than version 1:
    *  1. Plain file groups get the component's platforms and languages and
    *     are marked platform and language independent.
    *  2. Each language group becomes a plain group holding the files of its
    *     per-language groups; every file is tagged with its group's language.
    */
    public static void convertToPortableFileMap(OiscsComponent oComp)
    {
        // A null component is ignored. The locale repair then runs on every call, even when the
        // file map needs no conversion.
        if(oComp == null)
            return;
       repairComponentLangauge(oComp);
       OiscsFileMap fm = oComp.getFileMap();
       // Maps at version 1 or above are left alone, and the version is set to 1 at the end, so a
       // second call only repeats the locale repair.
       if((fm != null) && (fm.getVersion() < 1))
       {
           OiscuUniqueVector oGroups = fm.getGroups();
           if(oGroups != null)
           {
               int size = oGroups.size();
               for(int i = 0; i < size; i++)
               {
                   OiscsFileGroup oGroup = (OiscsFileGroup)oGroups.elementAt(i);
                   // Existing groups receive the component's platform and language collections and
                   // are marked generic and independent of both.
                   oGroup.setPlatforms(oComp.getPlatforms());
                   oGroup.setLanguages(oComp.getLanguages());
                   oGroup.setGenericPlatforms(true);
                   oGroup.setGenericLanguages(true);
                   oGroup.setPlatformIndependent(true);
                   oGroup.setLanguageIndependent(true);
               }

           }
           OiscuUniqueVector oLangGroups = fm.getLangGroups();
           if(oLangGroups != null)
           {
               int size = oLangGroups.size();
               for(int i = 0; i < size; i++)
               {
                   OiscsLanguageGroup lg = (OiscsLanguageGroup)oLangGroups.elementAt(i);
                   OiscsFileGroup oGroup = null;
                   // The replacement group takes the language group's display name and is marked
                   // language-dependent, since its files are tied to single languages.
                   oGroup = new OiscsFileGroup(lg.getDisplayName());
                   oGroup.setPlatforms(oComp.getPlatforms());
                   oGroup.setLanguages(oComp.getLanguages());
                   oGroup.setGenericPlatforms(true);
                   oGroup.setGenericLanguages(true);
                   oGroup.setPlatformIndependent(true);
                   oGroup.setLanguageIndependent(false);
                   OiscuUniqueVector grps = lg.getGroups();
                   // A language group without sub-groups ends the whole method, leaving the
                   // version unchanged and later language groups unconverted.
                   if(grps == null)
                       return;
                   int nlangs = grps.size();
                   for(int j = 0; j < nlangs; j++)
                   {
                       OiscsFileGroup grp = (OiscsFileGroup)grps.elementAt(j);
                       // Files are read through the pre-1.6.1 accessor, the storage used by maps
                       // older than version 1.
                       OiscuUniqueVector files = grp.getFilesPre161();
                       
                       // A fresh locale vector for each per-language group holds only that group's
                       // language and is shared by all of its files. If the add fails, the vector
                       // is left empty.
                       OiscuUniqueVector langs = new OiscuUniqueVector("java.util.Locale",oComp.getLanguages().size(),1);
                      
                       try {
                        langs.addElement(grp.getLanguage());
                       } catch(OiscuCannotAddException _ex) { }
                       
                       for(int k = 0; k < files.size(); k++)
                       {
                           OiscsFile file = (OiscsFile)files.elementAt(k);
                           file.setPlatforms(oComp.getPlatforms());
                           file.setLanguages(langs);
                           file.setPlatformIndependent(true);
                           file.setLanguageIndependent(false);
                           try
                           {
                               // A file that cannot be added is silently left out of the new
                               // group.
                               oGroup.addFile(file);
                           }
                           catch(OiscuCannotAddException e)
                           {
                           }
                       }
                   }
                   try
                   {
                       // After a successful removal, i and size are both decremented, so the next
                       // pass reads index i again. If removal throws, they stay as they were, and
                       // the converted copy is still added below.
                       fm.removeLangGroup(lg);
                       i--;
                       size--;
                   }
                   catch(OiscuNoSuchObjectException e)
                   {
                   }
                   try {
                   fm.addGroup(oGroup);
                   } catch(OiscuCannotAddException _ex) { }
               }

           }
           fm.setVersion(1);
       }
    }
    /**
     * Replaces, in place, a locale whose language_country text is us_EN with Locale.US, and one
     * whose text is fr_FR with Locale.FRANCE; other locales are untouched. The component must have
     * a non-null language vector, and a failed replacement is ignored.
     */
    public static void repairComponentLangauge(OiscsComponent oComp)
    {
        final OiscuUniqueVector uvLanguages = oComp.getLanguages();
        final int numLangs = uvLanguages.size();
        for(int i = 0; i < numLangs; i++)
        {
            
            final Locale loc = (Locale)uvLanguages.elementAt(i);
            String sLocale = loc.getLanguage() + "_" + loc.getCountry();
            try{
                if(sLocale.equals("us_EN"))
                {
                    uvLanguages.setElementAt(Locale.US, i);
                } else
                if(sLocale.equals("fr_FR"))
                {
                    uvLanguages.setElementAt(Locale.FRANCE, i);
                }
            }
            catch(OiscuCannotAddException koile){}
        }
    }
    /**
     * Same lookup as the OiscsComponent version, but it reads the variables through the
     * component's identifier manager.
     */
    private static OiscsVariable getVariable(OiscsInstallComponent comp, String varName){
        OiscuUniqueVector vars = comp.getIdentifierManager().getAllVariables();
        for(int j=0;j<vars.size();j++){
            OiscsVariable var = (OiscsVariable)vars.elementAt(j);
            if (var.getType() == OiscsIdentifier.STRING && varName.equalsIgnoreCase(var.getName()))
                return var;
        }
        return null;
    }
    /**
     * Same %NAME% splitting as the OiscsComponent version, except that trailing text is appended
     * only when it starts before the last character. For %A%x, lastindex is 3 and the length minus
     * 1 is 3, so the single x is not added.
     */
    public static void addStringToExpression(OiscsInstallComponent comp, OiscuExpression expr, String strVal)
    {
        if(strVal.length() == 0)
        {
            addLocalToExpression(expr, OiscsIdentifier.STRING, OiscfLocal.CONSTANT, "\"\"");
            return;
        }
        StringBuffer strBuf = new StringBuffer();
        int lastindex = 0;
        int index1 = 0;
        int index2 = 0;
        while(index1 != -1 && index2 != -1) 
        {
            index1 = strVal.indexOf('%', index2);
            if(index1 != -1)
            {
                if(lastindex != 0 && index1 > lastindex)
                {
                    expr.addItem(new OiscfOperator(OiscfOperator.PLUS));
                    addLocalToExpression(expr, OiscsIdentifier.STRING, OiscfLocal.CONSTANT, getConvertedStringValue(strVal.substring(lastindex, index1)));
                }
                lastindex = index1;
                index2 = strVal.indexOf('%', index1 + 1);
                if(index2 == -1)
                {
                    continue;
                }
                if(index1 != 0)
                    expr.addItem(new OiscfOperator(OiscfOperator.PLUS));
                String varName = strVal.substring(index1 + 1, index2);
                OiscsVariable var = getVariable(comp, varName);
                if(var != null)
                    expr.addItem(var);
                else
                {
                    OiscfLocal local = new OiscfLocal();
                    local.setValue("");
                    local.setName(varName);
                    local.setType(OiscsIdentifier.STRING, OiscfLocal.VARIABLE);
                    expr.addItem(local);
                }
                // Points both the next search and the next constant just past the closing %, then
                // restarts the loop.
                lastindex = ++index2;
                continue;
            }
            if(lastindex < strVal.length() - 1)
            {
                if(lastindex != 0)
                    expr.addItem(new OiscfOperator(OiscfOperator.PLUS));
                addLocalToExpression(expr, OiscsIdentifier.STRING, OiscfLocal.CONSTANT, getConvertedStringValue(strVal.substring(lastindex, strVal.length())));
            }
        }
    }


    /**
     * Same behaviour as the OiscsComponent version, with the already-converted check done first.
     * It has no default case, so an unlisted value type still stores an empty expression.
     */
    public static boolean convertPropertyValToExpresion(OiscsInstallComponent comp, OiscfPropertyValue oPropVal)
{
    Object value = oPropVal.getValue();
    verboseMsg((new StringBuffer()).append("\nFor prop : ").append(oPropVal).toString());
    if(value instanceof OiscuExpression || (value instanceof OiscfObject))
    {
        if(value instanceof OiscuExpression)
            convertAllEmptyStringsToQoutedStrings((OiscuExpression)value);
        if(s_bLazyConvert)
            return value instanceof OiscuExpression;
        else
            return false;
    }
    // A variable is wrapped in a one-item expression of the variable's type, exactly as in the
    // OiscsComponent version.
    if(value != null && (value instanceof OiscsVariable))
    {
        OiscuExpression expr = new OiscuExpression();
        expr.setType(((OiscsVariable)value).getType());
        expr.addItem((OiscsVariable)value);
        oPropVal.setValue(expr);
    } else
    if(oPropVal.getType() == OiscfPropertyValue.LITERAL)
    {
        OiscuExpression expr = new OiscuExpression();
        switch(oPropVal.getValueType())
        {
        case OiscsIdentifier.STRING:
            expr.setType(OiscsIdentifier.STRING);
            addStringToExpression(comp, expr, (String)value);
            break;

        case OiscsIdentifier.NUMBER:
            expr.setType(OiscsIdentifier.NUMBER);
            addLocalToExpression(expr, OiscsIdentifier.NUMBER, OiscfLocal.CONSTANT, value);
            break;

        case OiscsIdentifier.BOOL:
            expr.setType(OiscsIdentifier.BOOL);
            addLocalToExpression(expr, OiscsIdentifier.BOOL, OiscfLocal.CONSTANT, value);
            break;

        case OiscsIdentifier.STRINGLIST:
            expr.setType(OiscsIdentifier.STRINGLIST);
            addStringListToExpression(expr, (String[])value);
            break;
        }
        oPropVal.setValue(expr);
    }
    return false;
}
}
