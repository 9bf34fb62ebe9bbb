/*
 * Turns the tokens read by the generated action-language parsers into a flow of blocks. Statements
 * reach the flow through addBlock, and expressions are built item by item by the add methods, each
 * of which returns the type of what it added. Errors are collected rather than thrown, so a parse
 * goes on after a fault. startParse must run before a parse and endCode after it. Between them,
 * openCondition, elseCondition and closeCondition, and openFor and closeFor, must pair up, because
 * they share the stacks of open blocks, branches and return states and the block level used to
 * index the scope vector.
 */
package oracle.sysman.ois.oisc.oiscp;

import java.util.Stack;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuBreakBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuContinueBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * The semantic actions that the parsers of the two forms of the action language share,
 * OiscpALParser and OiscpALParser161: what a statement adds to the flow being built, how an
 * expression is put together and typed, the scopes of locals, the branches of conditions and
 * loops, and the repair of a statement with a syntax error. The generated parsers supply the
 * tokens.
 *
 * @see OiscpALParserHelper
 */
public abstract class OiscpALParserBase extends OiscpALParserHelper
{
    /**
     * <code>m_bShowWarnings</code> when false, warnings are not reported.
     */
    protected boolean m_bShowWarnings = true;

    /**
     * <code>m_vDeclared</code> all the locals declared in the text parsed last.
     */
    protected OiscuUniqueVector m_vDeclared;

    /**
     * Returns a token of the input; 0 is the token read last, 1 the next one. The generated
     * parsers implement it.
     */
    public abstract Token getToken(int index);

    /**
     * Reads the next token of the input. The generated parsers implement it.
     */
    public abstract Token getNextToken();

    /**
     * Sets up the parser.
     *
     * @param oComp the component whose code is parsed
     * @param oCurVar the variable being edited, or null
     * @param bCurVarAllowed whether the variable being edited can be referenced
     * @param vLocals the locals of the enclosing scope, or null
     * @param iRetType the type of value returned by the code or expression, 0 for none
     * @param oTm the token supplier
     * @param ml the message listener, or null
     */
    protected void init(OiscsInstallComponent oComp, OiscsVariable oCurVar, boolean bCurVarAllowed,
                        OiscuUniqueVector vLocals, int iRetType, OiscpALTokenSupplier oTm,
                        OiscgIMessageListener ml)
    {
        m_oComponent = oComp;
        m_oCurVar = oCurVar;
        m_bCurVarAllowed = bCurVarAllowed;
        m_vLocalVars = vLocals;
        m_oTm = oTm;
        m_oMessageOutput = ml;
        m_vErrorMessages = new Vector();
        // Stored here rather than in startParse, so every parse with this parser uses the same
        // return type until init runs again.
        setReturnType(iRetType);
    }

    /**
     * Sets whether warnings are reported.
     *
     * @param bShowWarnings false to leave warnings out
     */
    public void setWarningFlag(boolean bShowWarnings)
    {
        m_bShowWarnings = bShowWarnings;
    }

    /**
     * Adds an error, or a warning when warnings are shown.
     */
    protected void addError(String err, boolean bError)
    {
        // A warning is dropped before it reaches the helper's addError when warnings are off; an
        // error always passes.
        if (bError || m_bShowWarnings)
        {
            super.addError(err, bError);
        }
    }

    /**
     * Prepares a new parse: no errors, an empty flow, the scopes of the component.
     *
     * @param iParseFor what is parsed, CODE_BLOCK, EXPRESSION ...
     * @param vNewConsts constants created but not yet in the component, or null
     */
    protected void startParse(int iParseFor, OiscuUniqueVector vNewConsts)
    {
        m_iParsingData = iParseFor;
        m_iErrors = 0;
        m_iWarnings = 0;
        m_vErrorMessages = new Vector();
        m_oFlow = new OiscuFlow();
        m_oPrevBlock = null;
        m_oIfsFors = new Stack();
        m_oIfForBranches = new Stack();
        m_vReturnSeen = new Stack();
        m_iReturnSeenCurBranch = RETURN_NOT_ENCOUNTERED;
        // A return is required exactly when one is allowed, so code with a return type must return
        // on its outer path; endCode checks this.
        m_bReturnRequired = isReturnAllowed();
        // Queries and functions start allowed and dialogs and actions do not; addFunction and
        // addQuery read the first two flags.
        m_bAllowQuery = true;
        m_bAllowFuncn = true;
        m_bAllowDialog = false;
        m_bAllowAction = false;
        m_bCopyGroupActionEncountered = false;
        // Gathers every local declared in this parse at any level; closeScope does not remove from
        // it.
        m_vDeclared = new OiscuUniqueVector(OiscfLocal.class.getName());
        setupCVs(vNewConsts);
        // locals of an enclosing scope keep their own level, the code's locals go below them
        m_iBlockLevel = (m_vLocalVars != null) ? 2 : 1;
        // Creates empty scope entries until the vector has at least m_iBlockLevel of them, so
        // declare has somewhere to put the first local.
        padScopes();
    }

    /**
     * Reports a missing return, then the counts of errors and warnings.
     */
    protected void endCode()
    {
        // At this point every condition and loop has restored the state it saved, so only a return
        // on the outer path, or in both branches of an if with else, counts; a return seen only
        // inside a loop or a single branch does not.
        if (m_bReturnRequired && (m_iReturnSeenCurBranch == RETURN_NOT_ENCOUNTERED))
        {
            String[] data = { Integer.toString(m_oTm.getLineNumber()),
                              typeToString(m_iReturnType) };
            addError(new OiscuParseException("S_RETURN_STATEMENT_MISSING", data).getMessage(), true);
        }
        // The summary is written only when something was reported.
        if ((m_iErrors + m_iWarnings) > 0)
        {
            summarizeErrors();
        }
    }

    /**
     * Records a syntax error, skips the rest of the statement and keeps its text in the flow as an
     * unknown block. The statement ends after a ';' or after its closing '}', or before a '}' or
     * the terminator that it does not own.
     *
     * @param e the syntax error
     * @param oStart the first token of the statement
     * @param iTerminator the kind of the terminating token
     */
    protected void recover(ParseException e, Token oStart, int iTerminator)
    {
        addError(e.getMessage(), true);
        // iDepth counts the kind-3 tokens consumed minus the kind-4 ones, so a nested block inside
        // the bad statement is skipped whole.
        int iDepth = 0;
        while (true)
        {
            // Looks ahead before consuming: the terminator, or a kind-4 token at depth 0, belongs
            // to the enclosing code and is left for the parser to read.
            Token oTkn = getToken(1);
            if ((oTkn.kind == iTerminator) || ((oTkn.kind == 4) && (iDepth == 0)))
            {
                break;
            }
            getNextToken();
            if (oTkn.kind == 3)
            {
                iDepth++;
            }
            else if (oTkn.kind == 4)
            {
                // A kind-4 token that brings the depth back to 0 closes the block the statement
                // opened; it is consumed and ends the statement. For example, kinds 3, 9, 4 take
                // the depth 1, 1, 0 and stop after the 4.
                if (--iDepth == 0)
                {
                    break;
                }
            }
            else if ((oTkn.kind == 7) && (iDepth == 0))
            {
                // A kind-7 token outside any nested block is consumed and ends the statement.
                break;
            }
        }
        // The text from the statement's first token to the last consumed token stays in the flow,
        // so the user's code is not lost; text that is only blanks adds nothing.
        String sText = getBlockText(oStart);
        if (sText.trim().length() > 0)
        {
            addUnknownBlock(sText);
        }
    }

    /**
     * Index of a token in the data of the token supplier; for a terminator handed out past the
     * end, the size of the data.
     */
    protected int indexOfToken(Token oTkn)
    {
        // Searches backward from the current index, so the latest match is found first; tokens are
        // compared by identity, not by image.
        int iCur = m_oTm.getCurrentTokenIndex();
        for (int i = iCur - 1; i >= 0; i--)
        {
            if (m_oTm.getTokenAt(i) == oTkn)
            {
                return i;
            }
        }
        // A token not found in the data, such as a terminator handed out past its end, maps to the
        // current index.
        return iCur;
    }

    /**
     * Text of a block or statement, from its first token to the token read last, with the blanks
     * and the line end after it.
     */
    protected String getBlockText(Token oStart)
    {
        // iEnd moves past the last token read, then over the blank tokens after it, up to and
        // including the first one holding a line break; a non-blank token or the end of data stops
        // it earlier. The kept text thus ends with its own line end but not the indent of the next
        // line.
        int iEnd = indexOfToken(getToken(0)) + 1;
        Token oTkn;
        while (((oTkn = m_oTm.getTokenAt(iEnd)) != null) && (oTkn.image.trim().length() == 0))
        {
            iEnd++;
            if ((oTkn.image.indexOf('\n') >= 0) || (oTkn.image.indexOf('\r') >= 0))
            {
                break;
            }
        }
        return m_oTm.getTextAt(indexOfToken(oStart), iEnd);
    }

    /**
     * Makes a syntax error for a token that is a word of the language but not one allowed here.
     */
    protected ParseException unexpected(Token oTkn)
    {
        // Only the token and its line are named; no expected tokens are listed.
        return new ParseException("Encountered \"" + oTkn.image + "\" at line "
                                  + oTkn.beginLine + ".");
    }

    //
    // Blocks of a flow
    //

    /**
     * Adds a block to the flow being built. A block after a return is reported once as never
     * reached. In an install flow the statements of code are code block items, which the flow
     * gathers into calculation blocks.
     *
     * @param oBlk the block
     * @param oStart the first token of its text, or null
     */
    protected void addBlock(OiscfIBlock oBlk, Token oStart)
    {
        // The reach check runs before the block joins the flow, so it sees the return state left
        // by the statements before it.
        reportIfDead();
        // Only a text block in an install flow gets the code-block-item mark and its own source
        // text; other parse kinds and block types are added as given.
        if ((m_iParsingData == INSTALL_FLOW) && (oBlk instanceof OiscuTextBlock))
        {
            OiscuTextBlock oTB = (OiscuTextBlock) oBlk;
            oTB.setCodeBlockItem(true);
            if (oStart != null)
            {
                oTB.setTextData(getBlockText(oStart));
            }
        }
        try
        {
            // A failure to add is reported rather than thrown, so parsing continues with the next
            // statement.
            addBlockToFlow(oBlk);
        }
        catch (OiscuParseException e)
        {
            addError(e.getMessage(), true);
        }
    }

    /**
     * Checks that an expression has the required type; a type 0 on either side is not checked.
     */
    protected void checkType(OiscuExpression oExp, int iType)
    {
        // Type 0 is what typeOf gives for an unknown name, a place holder or a function without a
        // return type; an unknown name has already been reported by findVariable, so checking it
        // would only add another error.
        if ((oExp == null) || (iType == 0) || (oExp.getType() == 0))
        {
            return;
        }
        try
        {
            checkExpressionType(oExp, iType);
        }
        catch (OiscuParseException e)
        {
            addError(e.getMessage(), true);
        }
    }

    /**
     * A local declaration, with or without its initial value.
     */
    protected void addLocalDecl(int iType, String sName, OiscuExpression oValue, Token oStart)
    {
        OiscfLocal oLocal = newLocal(sName, iType);
        oLocal.setValue(oValue);
        // The value is checked against the declared type, not the reverse; a value of type 0
        // passes.
        checkType(oValue, iType);
        // Declared before the block is added, so later statements find the local; a failed
        // declaration is reported by declare and the block is still added, keeping the text.
        declare(oLocal, iType);
        addBlock(oLocal, oStart);
    }

    /**
     * A local variable of the given name and type.
     */
    protected OiscfLocal newLocal(String sName, int iType)
    {
        OiscfLocal oLocal = new OiscfLocal();
        oLocal.setName(sName);
        // VARIABLE marks a named local, apart from the CONSTANT locals that addLiteral makes for
        // literal values.
        oLocal.setType(iType, OiscfLocal.VARIABLE);
        return oLocal;
    }

    /**
     * Adds a local to the current scope.
     */
    protected void declare(OiscfLocal oLocal, int iType)
    {
        try
        {
            // m_vDeclared gets the local only when updateVariableList does not throw.
            updateVariableList(oLocal, iType);
            m_vDeclared.addElement(oLocal);
        }
        catch (OiscuParseException e)
        {
            addError(e.getMessage(), true);
        }
        catch (OiscuCannotAddException e)
        {
            addError(e.getMessage(), true);
        }
    }

    /**
     * Finds the variable or local assigned to; a read only variable or a constant is reported.
     * A name not found is reported and stands as an untyped local.
     */
    protected OiscfIAnalyzable findTarget(String sName)
    {
        // Only component identifiers are checked for being read only; locals, including the
        // untyped one made for an unknown name, are assigned without a check.
        OiscfIAnalyzable oVar = findVariable(sName);
        if (oVar instanceof OiscsIdentifier)
        {
            try
            {
                isReadOnlyIdentifier((OiscsIdentifier) oVar);
            }
            catch (OiscuParseException e)
            {
                addError(e.getMessage(), true);
            }
        }
        // The target is returned even when read only, so the assignment is still built and its
        // text kept.
        return oVar;
    }

    /**
     * Finds a variable, constant or local by name. A name not found is reported and stands as an
     * untyped local, so the text of the code is kept.
     */
    protected OiscfIAnalyzable findVariable(String sName)
    {
        try
        {
            return findAnalyzable(sName);
        }
        catch (OiscuParseException e)
        {
            addError(e.getMessage(), true);
            // A new local of type 0 with the unknown name keeps the expression whole and, through
            // its type 0, turns off type checks that involve it.
            return newLocal(sName, 0);
        }
    }

    /**
     * An assignment, or an expression evaluated for its effect when oLhs is null.
     */
    protected void addCalcElem(OiscfIAnalyzable oLhs, OiscuExpression oRhs, Token oStart)
    {
        // An empty name marks an expression evaluated for its effect; there is then no target to
        // check the type against.
        String sName = "";
        if (oLhs != null)
        {
            // For example, assigning to a local of type 2 checks the right side against 2; a
            // target of type 0 gives no check.
            checkType(oRhs, typeOf(oLhs));
            sName = oLhs.toString();
        }
        addBlock(new OiscfCalcElem(sName, oRhs, oLhs), oStart);
    }

    /**
     * A return statement: allowed only when the code returns a value of the type set.
     */
    protected void addReturn(OiscuExpression oExp, Token oStart)
    {
        // A misplaced return is reported but still added to the flow, and it still counts as a
        // return of the current branch.
        if (!isReturnAllowed())
        {
            String[] data = { Integer.toString(m_oTm.getLineNumber()) };
            addError(new OiscuParseException("S_RETURN_NOT_ALLOWED", data).getMessage(), true);
        }
        else
        {
            checkType(oExp, m_iReturnType);
        }
        addBlock(new OiscuReturnBlock("return", oExp), oStart);
        // Only the not-encountered state is changed, so another state already recorded for the
        // branch is kept.
        if (m_iReturnSeenCurBranch == RETURN_NOT_ENCOUNTERED)
        {
            m_iReturnSeenCurBranch = RETURN_ENCOUNTERED;
        }
    }

    protected void addBreak(Token oStart)
    {
        addBlock(new OiscuBreakBlock(), oStart);
    }

    protected void addContinue(Token oStart)
    {
        addBlock(new OiscuContinueBlock(), oStart);
    }

    /**
     * A comment block; without a name the block gets a default one.
     */
    protected void addComment(String sName, String sComment, Token oStart)
    {
        addBlock(newComment(sName, sComment), oStart);
    }

    protected OiscfCommentBlock newComment(String sName, String sComment)
    {
        OiscfCommentBlock oComment = new OiscfCommentBlock(sName, sComment);
        oComment.setComponent(m_oComponent);
        // The component is set on the block before setDefaultValues runs.
        if (sName == null)
        {
            oComment.setDefaultValues();
        }
        return oComment;
    }

    /**
     * Opens the first branch of a condition or loop added to the flow, after its '{'.
     */
    protected void openCondition(OiscfConditionWrapper oCond)
    {
        // The condition is already in the flow; it becomes the open block, its branch starts as
        // the true one, and the caller's return state is saved so that the branch starts with
        // none.
        m_oIfsFors.push(oCond);
        m_oIfForBranches.push(new Integer(TRUE_BRANCH));
        m_vReturnSeen.push(new Integer(m_iReturnSeenCurBranch));
        m_iReturnSeenCurBranch = RETURN_NOT_ENCOUNTERED;
        // Locals declared inside the braces go out of scope again when the branch closes.
        openScope();
    }

    /**
     * Moves to the else branch of the condition open last.
     */
    protected void elseCondition()
    {
        // Locals of the true branch are dropped before the else branch starts.
        closeScope();
        m_oIfForBranches.pop();
        m_oIfForBranches.push(new Integer(FALSE_BRANCH));
        // The true branch's return state is pushed above the saved outer state; closeCondition
        // pops them in that order.
        m_vReturnSeen.push(new Integer(m_iReturnSeenCurBranch));
        m_iReturnSeenCurBranch = RETURN_NOT_ENCOUNTERED;
        // The condition, not the last block of the true branch, is the previous block when the
        // else branch starts.
        m_oPrevBlock = (OiscfIBlock) m_oIfsFors.peek();
        openScope();
    }

    /**
     * Closes the condition open last; blocks after it follow the whole condition. Code after a
     * condition whose branches all return is never reached.
     */
    protected void closeCondition(boolean bElse)
    {
        closeScope();
        OiscfConditionWrapper oCond = (OiscfConditionWrapper) m_oIfsFors.pop();
        m_oIfForBranches.pop();
        // Without else only the outer state is on the stack, so a return in the single branch
        // never counts. With else, iFirst is the true branch's state; for example, a return in
        // both branches of a non-loop block makes bAllReturn true, the outer branch becomes
        // encountered, and endCode reports no missing return.
        boolean bAllReturn = false;
        if (bElse)
        {
            int iFirst = ((Integer) m_vReturnSeen.pop()).intValue();
            bAllReturn = (iFirst != RETURN_NOT_ENCOUNTERED)
                         && (m_iReturnSeenCurBranch != RETURN_NOT_ENCOUNTERED)
                         && !oCond.isLoopBlock();
        }
        // The outer state comes back; a return the outer branch already had is kept.
        m_iReturnSeenCurBranch = ((Integer) m_vReturnSeen.pop()).intValue();
        if (bAllReturn && (m_iReturnSeenCurBranch == RETURN_NOT_ENCOUNTERED))
        {
            m_iReturnSeenCurBranch = RETURN_ENCOUNTERED;
        }
        // The next block follows the whole condition, not the last block of a branch.
        m_oPrevBlock = oCond;
    }

    /**
     * Opens the body of a for loop, after its '{'. A loop without a step steps by 1. A loop
     * variable that is not a declared local is reported, and declared in the scope of the loop
     * so that its body is still checked.
     */
    protected void openFor(String sVar, OiscuExpression oStartExp, OiscuExpression oEndExp,
                           OiscuExpression oIncExp, Token oStart)
    {
        // A missing step becomes the literal 1 of type 2; addLiteral returns the type it added,
        // which becomes the expression's type.
        if (oIncExp == null)
        {
            oIncExp = new OiscuExpression();
            oIncExp.setType(addLiteral(oIncExp, 2, new Integer(1)));
        }
        checkType(oStartExp, 2);
        checkType(oEndExp, 2);
        checkType(oIncExp, 2);
        OiscfLocal oVar = null;
        try
        {
            // oVar is set only when the name is a local; a type mismatch found by
            // checkAnalyzableType is reported, and the local is still used.
            OiscfIAnalyzable oFound = findAnalyzable(sVar);
            if (oFound instanceof OiscfLocal)
            {
                oVar = (OiscfLocal) oFound;
                checkAnalyzableType(oVar, 2);
            }
            else if (!(oFound instanceof OiscsVariable)) // a variable is reported by declare below
            {
                addError(new ParseException("Encountered \"" + sVar + "\" at line "
                                            + m_oTm.getLineNumber()
                                            + "; a for loop variable must be a local.").getMessage(), true);
            }
        }
        catch (OiscuParseException e)
        {
            addError(e.getMessage(), true);
        }
        // The loop is built with a null variable when the name was not a local; the local declared
        // below is set into it once the scope is open.
        OiscfForWrapper oFor = new OiscfForWrapper(oVar, oStartExp, oEndExp, oIncExp);
        addBlock(oFor, oStart);
        m_oIfsFors.push(oFor);
        // The loop is pushed with its own branch kind and the caller's return state saved, but the
        // current state is not reset, so a return earlier on the same path still counts inside the
        // body.
        m_oIfForBranches.push(new Integer(DEFAULT_BRANCH));
        m_vReturnSeen.push(new Integer(m_iReturnSeenCurBranch));
        openScope();
        // Declared after openScope, so the new local exists only in the loop's scope.
        if (oVar == null)
        {
            oVar = newLocal(sVar, 2);
            declare(oVar, 2);
            oFor.setForVar(oVar);
        }
    }

    /**
     * Closes the body of the for loop open last with an end marker.
     */
    protected void closeFor(Token oStart)
    {
        closeScope();
        m_oIfsFors.pop();
        m_oIfForBranches.pop();
        // Restores the state saved by openFor, so a return inside the loop body never counts as a
        // return of the enclosing path.
        m_iReturnSeenCurBranch = ((Integer) m_vReturnSeen.pop()).intValue();
        // The end marker is added only after the loop is taken off the stacks and its scope
        // closed.
        addBlock(new OiscuMarkerBlock(), oStart);
    }

    protected void openScope()
    {
        m_iBlockLevel++;
        // The new level gets empty scope entries if the vector is shorter than it.
        padScopes();
    }

    protected void closeScope()
    {
        // Removes the entry at index m_iBlockLevel only if the vector is that long, then drops the
        // level; for example, at level 3 with four entries, entry 3 goes and the level becomes 2.
        if (m_oVariableScope.size() > m_iBlockLevel)
        {
            m_oVariableScope.removeElementAt(m_iBlockLevel);
        }
        m_iBlockLevel--;
    }

    /**
     * Makes sure the scopes above the current block level exist, so a local of the level can
     * be added.
     */
    private void padScopes()
    {
        // Appends empty local vectors until the vector has at least m_iBlockLevel entries; for
        // example, level 2 with one entry gets one more.
        while (m_oVariableScope.size() < m_iBlockLevel)
        {
            m_oVariableScope.addElement(new OiscuUniqueVector(OiscfLocal.class.getName()));
        }
    }

    //
    // Expressions
    //

    /**
     * Type of a variable, local, function or query; 0 when unknown.
     */
    protected static int typeOf(Object oItem)
    {
        if (oItem instanceof OiscfLocal)
        {
            return ((OiscfLocal) oItem).getType();
        }
        if (oItem instanceof OiscsIdentifier)
        {
            return ((OiscsIdentifier) oItem).getType();
        }
        // A function or query without a return type gives 0, so it is never type-checked.
        if ((oItem instanceof OiscfFnQueryBaseWrapper)
            && (((OiscfFnQueryBaseWrapper) oItem).getReturnType() != null))
        {
            return ((OiscfFnQueryBaseWrapper) oItem).getType();
        }
        return 0;
    }

    /**
     * Type of the result of a binary operator: '+' joins strings and string lists and adds
     * numbers, the other arithmetic operators give numbers, comparisons and logical operators
     * booleans.
     */
    protected static int binaryType(int iOp, int iLeft, int iRight)
    {
        switch (iOp)
        {
            case OiscfOperator.PLUS:
                // Type 1 on either side wins, then type 4: 1 + 2 gives 1, 4 + 2 gives 4, 1 + 4
                // gives 1 and 2 + 2 gives 2.
                if ((iLeft == 1) || (iRight == 1))
                {
                    return 1;
                }
                return ((iLeft == 4) || (iRight == 4)) ? 4 : 2;
            case OiscfOperator.MINUS:
            case OiscfOperator.MULTIPLY:
            case OiscfOperator.DIVIDE:
                return 2;
            // Every other operator gives type 3, whatever the operand types.
            default:
                return 3;
        }
    }

    /**
     * Operator of an image of a relational or equality token.
     */
    protected static int operatorOf(String sImage)
    {
        if (sImage.equals("<"))
        {
            return OiscfOperator.LESS_THAN;
        }
        if (sImage.equals(">"))
        {
            return OiscfOperator.GREATER_THAN;
        }
        if (sImage.equals("<="))
        {
            return OiscfOperator.LESS_THAN_EQUAL_TO;
        }
        if (sImage.equals(">="))
        {
            return OiscfOperator.GREATER_THAN_EQUAL_TO;
        }
        // Any image not matched above, not only "!=", becomes NOT_EQUAL_TO, so callers must pass
        // only relational or equality images.
        return sImage.equals("==") ? OiscfOperator.EQUAL_TO : OiscfOperator.NOT_EQUAL_TO;
    }

    protected static void addOperator(OiscuExpression oExp, int iOp)
    {
        oExp.addItem(new OiscfOperator(iOp));
    }

    /**
     * Adds a literal value: a string with its quotes, an Integer or a Boolean.
     */
    protected static int addLiteral(OiscuExpression oExp, int iType, Object oValue)
    {
        // A literal is a CONSTANT local holding the value; returning the type lets a caller write
        // oExp.setType(addLiteral(...)), as openFor does.
        OiscfLocal oLocal = new OiscfLocal();
        oLocal.setType(iType, OiscfLocal.CONSTANT);
        oLocal.setValue(oValue);
        oExp.addItem(oLocal);
        return iType;
    }

    /**
     * Adds a number literal; one too large for an int is reported.
     */
    protected int addNumber(OiscuExpression oExp, String sImage)
    {
        Integer oValue;
        try
        {
            // Integer.valueOf fails for a value beyond the int range, such as 2147483648, and for
            // any image that is not a decimal int; the literal then becomes 0 so the expression
            // stays complete.
            oValue = Integer.valueOf(sImage);
        }
        catch (NumberFormatException e)
        {
            String[] data = { Integer.toString(m_oTm.getLineNumber()), sImage };
            addError(new OiscuParseException("S_NUMBER_OUT_OF_RANGE", data).getMessage(), true);
            oValue = new Integer(0);
        }
        return addLiteral(oExp, 2, oValue);
    }

    /**
     * Adds the place of an expression not filled in yet.
     */
    protected static int addPlaceHolder(OiscuExpression oExp)
    {
        // An empty local of type 0, which checkType skips.
        oExp.addItem(new OiscfLocal());
        return 0;
    }

    /**
     * Adds a reference to a variable, constant or local.
     */
    protected int addVariable(OiscuExpression oExp, String sName)
    {
        OiscfIAnalyzable oVar = findVariable(sName);
        // References to component identifiers are checked by canReferenceIdentifier only while a
        // variable is being edited; locals are never checked.
        if ((oVar instanceof OiscsIdentifier) && (m_oCurVar != null))
        {
            try
            {
                canReferenceIdentifier((OiscsIdentifier) oVar);
            }
            catch (OiscuParseException e)
            {
                addError(e.getMessage(), true);
            }
        }
        oExp.addItem(oVar);
        return typeOf(oVar);
    }

    /**
     * Adds a call of a built-in function. Exception handlers given to it are reported.
     */
    protected int addFunction(OiscuExpression oExp, String sName, Vector vArgs, Vector vExcpns)
    {
        // A call where functions are not allowed is reported but still built, so its text is kept.
        if (!m_bAllowFuncn)
        {
            String[] data = { Integer.toString(m_oTm.getLineNumber()), sName };
            addError(new OiscuParseException("S_FUNCTION_NOT_ALLOWED", data).getMessage(), true);
        }
        // The handlers go in a second vector only when there are any; otherwise a single vector is
        // passed.
        Vector[] args = ((vExcpns == null) || (vExcpns.size() == 0))
                        ? new Vector[] { vArgs } : new Vector[] { vArgs, vExcpns };
        OiscfFunctionWrapper oFn = createFunctionWrapper(sName, args);
        oExp.addItem(oFn);
        return typeOf(oFn);
    }

    /**
     * Adds a query of a library. The first argument is the value returned when the query fails.
     */
    protected int addQuery(OiscuExpression oExp, Token oTkn, Vector vArgs, Vector vExcpns)
    {
        OiscpLibUserToken oQuery = libUserToken(oTkn);
        if (!m_bAllowQuery)
        {
            String[] data = { Integer.toString(m_oTm.getLineNumber()), oQuery.textualize() };
            addError(new OiscuParseException("S_QUERY_NOT_ALLOWED", data).getMessage(), true);
        }
        // With no arguments, an empty OiscfObject fills the first position, the value on failure;
        // this changes the caller's vector.
        if (vArgs.size() == 0)
        {
            vArgs.addElement(new OiscfObject());
        }
        Vector[] args = ((vExcpns == null) || (vExcpns.size() == 0))
                        ? new Vector[] { vArgs } : new Vector[] { vArgs, vExcpns };
        OiscfFnQueryBaseWrapper oQry = createQueryWrapper(oQuery, args);
        oExp.addItem(oQry);
        return typeOf(oQry);
    }

    /**
     * The token of a library name and function as an OiscpLibUserToken.
     */
    protected static OiscpLibUserToken libUserToken(Token oTkn)
    {
        if (oTkn instanceof OiscpLibUserToken)
        {
            return (OiscpLibUserToken) oTkn;
        }
        // A plain token is wrapped in a new OiscpLibUserToken of kind 102 with the same image.
        return new OiscpLibUserToken(102, oTkn.image);
    }

    /**
     * The value of an argument left empty by the user.
     */
    protected static OiscfObject nullArgument()
    {
        OiscfObject oArg = new OiscfObject();
        // The flag sets an argument the user left empty apart from the unflagged OiscfObject that
        // addQuery inserts.
        oArg.setUserSpecifiedNull(true);
        return oArg;
    }

    //
    // Exception handlers
    //

    /**
     * An exception handler of the given type name: fail, ignore, proceed, propagate or
     * userProcess, in any case. Null for another name.
     */
    protected static OiscfExcpnHndlrWrapper newHandler(String sName, String sType)
    {
        // The index in this array is passed to the handler as its type code, so the order matters:
        // fail 0, ignore 1, proceed 2, propagate 3, userProcess 4; for example, "IGNORE" matches
        // at 1.
        String[] asTypes = { "fail", "ignore", "proceed", "propagate", "userProcess" };
        for (int i = 0; i < asTypes.length; i++)
        {
            if (asTypes[i].equalsIgnoreCase(sType))
            {
                // The handler gets the exception name without its quotes.
                return new OiscfExcpnHndlrWrapper(OiscuHelper.stripQuotes(sName), i, 0, (String) null);
            }
        }
        return null;
    }

    /**
     * Sets a handling the user is allowed: RETRY, IGNORE, ALLOW_USER_RETRY, ALLOW_USER_IGNORE,
     * ALLOW_USER_PROCEED or ALLOW_USER_PROPAGATE. False for another name.
     */
    protected static boolean setHandling(OiscfExcpnHndlrWrapper oHandler, String sFlag)
    {
        // RETRY and ALLOW_USER_RETRY set the same flag, as do IGNORE and ALLOW_USER_IGNORE; there
        // is no plain PROCEED or PROPAGATE, so "PROCEED" returns false.
        if (sFlag.equalsIgnoreCase("RETRY") || sFlag.equalsIgnoreCase("ALLOW_USER_RETRY"))
        {
            oHandler.setRetry(true);
        }
        else if (sFlag.equalsIgnoreCase("IGNORE") || sFlag.equalsIgnoreCase("ALLOW_USER_IGNORE"))
        {
            oHandler.setIgnore(true);
        }
        else if (sFlag.equalsIgnoreCase("ALLOW_USER_PROCEED"))
        {
            oHandler.setContinue(true);
        }
        else if (sFlag.equalsIgnoreCase("ALLOW_USER_PROPAGATE"))
        {
            oHandler.setPropagate(true);
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Whether a token is the name of a handling the user is allowed.
     */
    protected static boolean isHandling(Token oTkn)
    {
        // Tests the image on a new handler that is then dropped, so the names accepted are exactly
        // those of setHandling.
        return setHandling(new OiscfExcpnHndlrWrapper(), oTkn.image);
    }

    /**
     * Adds a handler for each of the exceptions named; they share its handling.
     */
    protected static void addHandlers(Vector vExcpns, Vector vNames, OiscfExcpnHndlrWrapper oHandler)
    {
        for (int i = 0; i < vNames.size(); i++)
        {
            // Each name gets its own clone, so all share the handling set on oHandler while each
            // keeps its own name; an empty name vector adds nothing.
            OiscfExcpnHndlrWrapper oNamed = (OiscfExcpnHndlrWrapper) oHandler.clone();
            oNamed.setName(OiscuHelper.stripQuotes((String) vNames.elementAt(i)));
            vExcpns.addElement(oNamed);
        }
    }

    /**
     * Sets the message that a handler shows.
     */
    protected void setHandlerMessage(OiscfExcpnHndlrWrapper oHandler, OiscuExpression oMsg)
    {
        // The message expression must be of type 1, and the handler is marked as having a message
        // from the user.
        checkType(oMsg, 1);
        oHandler.setErrorMesgExpression(oMsg);
        oHandler.setUserSpecifiedErrorMesg(true);
    }
}
