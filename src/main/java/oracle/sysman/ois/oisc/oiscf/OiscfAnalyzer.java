/*
 * Checks that an indexed sequence of expression tokens forms a well-typed expression and returns
 * its result type, using a table-driven LALR shift/reduce parser. analyse accepts only
 * OiscuExpression input and passes it to analyseExpression. That method walks the tokens left to
 * right and classifies each through getTokenType. It then looks up the next action and its operand
 * in m_aiParsingTable through getAction and getValue. The parse stack and the divide flag are
 * instance fields that analyseExpression resets on each call; getTokenType updates the flag as a
 * side effect, and the loop reads it on the following token.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.util.Stack;

import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;

/**
 * This class is responsible for analysing expressions  viz. building expression trees, 
 * and checking if ordering is as per the specified grammar using an LALR parser.
 */
public class OiscfAnalyzer
{

    private static final int TOKENS_FOR_ALL = 0;

    /**
     * Terminal codes produced by getTokenType; each code is also a column-pair index into
     * m_aiParsingTable, so codes 0 to 12 must stay in step with the table layout.
     */
    private static final int BOOL = 0;
    private static final int STRING = 1;
    private static final int NUMBER = 2;
    private static final int STRINGLIST = 3;
    private static final int ADD = 4;
    private static final int SUB = 5;
    private static final int MULDIV = 6;
    private static final int OPEN_BRACE = 7;
    private static final int CLOSE_BRACE = 8;
    private static final int ANDOR = 9;
    private static final int NOT = 10;
    private static final int ROP = 11;
    private static final int END_OF_DATA = 12;

    /* 
     * Now for non terminals
     */
    private static final int EXPRN = 13;

    /* bool expr */
    private static final int BEXPRN = 14;

    /* string arithmetic expr */
    private static final int AEXPRNSTRING = 15;

    /* number arithmetic exr */
    private static final int AEXPRNNUM = 16;

    /* End of Program */
    private static final int EOP = 17;

    /* Token type for all functions */
    private static final int TOKEN_FOR_FNS = 18;

    /* Token type for boolean retuning functions */
    private static final int FNBOOL = 19;

    /* Token type for number retuning functions */
    private static final int FNNUMBER = 20;

    /* Token type for string retuning functions */
    private static final int FNSTRING = 21;

    /* Token type for stringlist returning functions */
    private static final int FNSTRINGLIST = 22;

    /* Token type for all queries */
    private static final int TOKEN_FOR_QUERIES = 22;

    /* Token type for boolean returning queries */
    private static final int QYBOOL = 23;

    /* Token type for number returning queries */
    private static final int QYNUMBER = 24;

    /* Token type for string returning queries */
    private static final int QYSTRING = 25;

    /* Token type for stringlist returning queries */
    private static final int QYSTRINGLIST = 26;

    /**
     * Returned by getTokenType for operator code 7 and for any token or type code it does not
     * recognise; analyseExpression rejects it with S_ERROR_20.
     */
    private static final int INVALID_TOKEN = -1;

    /**
     * Symbols 0 through 17 each own two columns in every table row, which is why rows hold 36
     * entries; getTokenType never produces the FN and QY codes.
     */
    private static final int MIN_SYMBOL = 0;

    private static final int MAX_SYMBOL = 17;

    /**
     * Action codes stored in the even column of a table pair; the odd column holds the target
     * state for SHIFT and GOTO, the rule number for REDUCE, or the message number appended to
     * S_ERROR_ for ERROR.
     */
    private static final int SHIFT = 1;

    private static final int REDUCE = 2;

    private static final int GOTO = 3;

    private static final int ERROR = 4;

    private static final int ACCEPT = 5;

    /* indicates whether we have already seen a divide i.e.{/} */
    private boolean m_bSeenDivide = false;/*false means not yet seen divide*/

    /* contains the lengths of the productions for rules for nt's */
    private int m_aiProdLength[] = {0,1,1,1,1,3,3,3,3,2,1,3,3,1,3,3,3,3,2,1,2,3};

    /* contains the appropriate non terminals for the productions */
    private int m_aiNonTerminal[] = {-1, 13, 13, 13, 14, 14, 14, 14, 14, 14, 
				     15, 15, 15, 16, 16, 16, 16, 16, 16, 13,
				     16, 14};
    
    /* Anal Table */
    private static int m_aiParsingTable[][] = {
	{1, 5, 1, 8, 1, 9, 1, 33, 1, 34, 1, 10, 4, 5, 1, 6, 4, 5, 4, 5, 1, 
	     7, 4, 5, 4, 6, 3, 1, 3, 2, 3, 3, 3, 4, 4, 5},
	{4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 
	     7, 5, 0, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7},
	{4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 
	     7, 2, 1, 4, 7, 4, 7, 4, 7, 4, 7, 1, 11},
	{4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 
	     21, 2, 2, 4, 8, 4, 8, 4, 8, 4, 8, 4, 21},
	{4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 4, 8, 1, 
	     12, 2, 3, 4, 8, 4, 8, 4, 8, 4, 8, 1, 35},
	{4, 9, 4, 9, 4, 9, 4, 9, 4, 9, 4, 9, 4, 9, 4, 9, 2, 4, 1, 13, 4, 9, 4,
	     9, 2, 4, 4, 9, 4, 9, 4, 9, 4, 9, 2, 4},
	{1, 5, 1, 8, 1, 9, 4, 10, 1, 34, 1, 10, 4, 5, 1, 6, 4, 5, 4, 5, 1, 7,
	     4, 5, 4, 6, 4, 0, 3, 14, 3, 15, 3, 16, 4, 5},
	{1, 5, 1, 8, 1, 9, 4, 10, 1, 34, 1, 10, 4, 5, 1, 6, 4, 5, 4, 5, 1, 7,
	     4, 5, 4, 6, 4, 0, 3, 17, 3, 3, 3, 4, 4, 5},
	{4, 22, 4, 22, 4, 22, 4, 22, 1, 18, 4, 22, 4, 22, 4, 22, 2, 10, 4, 22,
	     4, 22, 4, 21, 2, 10, 4, 22, 4, 22, 4, 22, 4, 22, 2, 10},
	{4, 12, 4, 12, 4, 12, 4, 12, 1, 19, 1, 20, 1, 21, 4, 12, 2, 13, 4, 12,
	     4, 12, 2, 13, 2, 13, 4, 12, 4, 12, 4, 12, 4, 12, 2, 13},
	{4, 13, 4, 13, 1, 9, 4, 13, 4, 13, 1, 10, 4, 13, 1, 6, 4, 13, 4, 13,
	     1, 7, 4, 13, 4, 6, 4, 13, 4, 13, 4, 13, 3, 32, 4, 13},
	{1, 5, 4, 20, 1, 9, 4, 20, 1, 34, 1, 10, 4, 20, 1, 6, 4, 20, 4, 20, 1,
	     7, 4, 20, 4, 20, 4, 20, 3, 22, 4, 20, 3, 4, 4, 20},
	{4, 13, 4, 13, 1, 9, 4, 13, 1, 34, 1, 10, 4, 13, 1, 6, 4, 13, 4, 13, 
	     1, 7, 4, 13, 4, 6, 4, 13, 4, 13, 4, 13, 3, 23, 4, 13},
	{1, 5, 1, 8, 1, 9, 4, 15, 1, 34, 1, 10, 4, 5, 1, 6, 4, 5, 4, 5, 1, 7,
	     4, 5, 4, 6, 4, 0, 3, 24, 3, 3, 3, 4, 4, 5},
	{4, 16, 4, 16, 4, 16, 4, 16, 4, 16, 4, 16, 4, 16, 4, 16, 1, 25, 4, 16,
	     4, 16, 4, 16, 4, 6, 4, 16, 4, 16, 4, 16, 4, 16, 1, 11},
	{4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 1, 26, 4, 17,
	     4, 17, 4, 21, 4, 6, 4, 17, 4, 17, 4, 17, 4, 17, 4, 21},
	{4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 4, 17, 1, 27, 4, 17,
	     4, 17, 1, 12, 4, 6, 4, 17, 4, 17, 4, 17, 4, 17, 1, 35},
	{4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 9, 4, 18,
	     4, 18, 4, 18, 2, 9, 4, 18, 4, 18, 4, 18, 4, 18, 1, 11},
	{4, 14, 1, 8, 4, 14, 4, 14, 4, 14, 4, 14, 4, 14, 1, 6, 4, 14, 4, 14, 
	     4, 14, 4, 14, 4, 6, 4, 14, 4, 14, 3, 28, 4, 14, 4, 14},
	{4, 13, 4, 13, 1, 9, 4, 13, 4, 13, 4, 20, 4, 13, 1, 6, 4, 13, 4, 13, 
	     4, 13, 4, 13, 4, 6, 4, 13, 4, 13, 4, 13, 3, 29, 4, 13},
	{4, 13, 4, 13, 1, 9, 4, 13, 4, 13, 4, 20, 4, 13, 1, 6, 4, 13, 4, 13, 
	     4, 13, 4, 13, 4, 6, 4, 13, 4, 13, 4, 13, 3, 30, 4, 13},
	{4, 13, 4, 13, 1, 9, 4, 13, 1, 34, 1, 10, 4, 13, 1, 6, 4, 13, 4, 13, 
	     4, 13, 4, 13, 4, 6, 4, 13, 4, 13, 4, 13, 3, 31, 4, 13},
	{4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 6, 4, 18,
	     4, 18, 4, 18, 2, 6, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18},
	{4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 7, 4, 18,
	     4, 18, 4, 18, 2, 7, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18},
	{4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 5, 4, 18,
	     4, 18, 4, 18, 2, 5, 4, 18, 4, 18, 4, 18, 4, 18, 2, 5},
	{4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 8, 4, 18,
	     4, 18, 4, 18, 2, 8, 4, 18, 4, 18, 4, 18, 4, 18, 2, 8},
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 12, 4, 
	     19, 4, 19, 2, 12, 2, 12, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19},
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 17, 4, 
	     19, 4, 19, 2, 17, 2, 17, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19},
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 11, 4, 
	     19, 4, 19, 2, 11, 2, 11, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19},
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 14, 4, 
	     19, 4, 19, 2, 14, 2, 14, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19},
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 15, 4, 
	     19, 4, 19, 2, 15, 2, 15, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19},
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 16, 4, 
	     19, 4, 19, 2, 16, 2, 16, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19},            
        {4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 2, 18, 4, 
	     19, 4, 19, 2, 18, 2, 18, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19}, 
	{4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7, 4, 
	     7, 4, 7, 2, 19, 4, 7, 4, 7, 4, 7, 4, 7, 4, 7},  
	{4, 23, 4, 23, 1, 9, 4, 23, 4, 23, 4, 23, 4, 23, 1, 6, 4, 23, 4, 23,
	     4, 23, 4, 23, 2, 19, 4, 23, 4, 23, 4, 23, 3, 37, 4, 23},
	{4, 24, 4, 24, 1, 9, 4, 24, 1, 34, 1, 10, 4, 24, 1, 6, 4, 24, 4, 24,
	     4, 24, 4, 24, 2, 19, 4, 24, 4, 24, 4, 24, 3, 36, 4, 24},
	{4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 21, 4, 
	     18, 4, 18, 2, 18, 2, 21, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18}, 
        {4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18, 2, 20, 4, 
	     18, 4, 18, 2, 18, 2, 20, 4, 18, 4, 18, 4, 18, 4, 18, 4, 18}  
    };


    /**
     * Analyses the data obj being passed in
     * @param oData is the data to be analysed.
     * @return int indicates the type of the analysed data.
     * @exception OiscfAnalyzerException
     */
    public int analyse(OiscfIAnalyzable oData) throws OiscfAnalyzerException
    {
	// Only expressions can be analysed; any other analysable object, including null, fails with
	// S_ERROR_0.
	if(oData instanceof OiscuExpression)
        {
            return(analyseExpression((OiscuExpression)oData));
        }
	else
	   throw new OiscfAnalyzerException("S_ERROR_0");
    }

    /**
     * Analyse the expression passed in.
     * @param oExpr is the expr to be analysed.
     * @return int indicates the type of expr passed in.
     * @exception OiscfAnalyzerException
     */
   private int analyseExpression(OiscuExpression oExpr) 
     throws OiscfAnalyzerException
    {
	// The stack holds alternating symbol and state Integers with the current state on top, above a
	// single bottom entry for state 0; it and the divide flag are reset so nothing carries over
	// from an earlier call.
	m_oStack = new Stack();
	m_bSeenDivide = false;
	// iretval starts at 4, the stringlist type code, and stays 4 when no reduction reaches goto
	// state 2, 3 or 4; a lone STRINGLIST token, for example, shifts to state 33, reduces by rule
	// 19 straight to EXPRN and is accepted with 4.
	int itodo=4, idata=0, iretval=4, iState=0, itokentype=0, intnonterm=0;
	iState = 0;
	int i =0;
	OiscfIAnalyzable oInput = new OiscfLocal();

	if (oExpr == null)
	{
 	    throw new OiscfAnalyzerException("S_ERROR_0");
	}
	Integer oTmp = new Integer(iState);
	m_oStack.push(oTmp);
	// An empty expression is rejected here rather than feeding END_OF_DATA to state 0, where the
	// table would report S_ERROR_6.
	if(oExpr.getSize() == 0)
	    throw new OiscfAnalyzerException("S_ERROR_0");
	do 
	{
	    iState = ((Integer)m_oStack.peek()).intValue();
	    // Once every token is consumed, END_OF_DATA is fed repeatedly without advancing i until
	    // the pending reductions finish and the table yields ACCEPT or ERROR.
	    if(i == oExpr.getSize())
	    {
		itokentype = END_OF_DATA;
	    }
	    else
	    {
		if( i>= oExpr.getSize())
		    throw new OiscfAnalyzerException("S_ERROR_6");
		// The flag is sampled before getTokenType runs, because classifying an operator overwrites
		// it while operands leave it untouched, so bPrevToken is true when the previous token was
		// a divide operator. A literal Integer zero right after it, as in 8 / 0, is rejected with
		// S_ERROR_25 before the table is consulted.
		boolean bPrevToken = m_bSeenDivide;
		oInput =  oExpr.getAt(i);
		itokentype = getTokenType(oInput);
		if (itokentype == INVALID_TOKEN)
		{
		    throw new OiscfAnalyzerException("S_ERROR_20", oInput.toString());
		}
		else if(bPrevToken && itokentype == NUMBER && 
			oInput instanceof OiscfLocal &&
			((OiscfLocal)oInput).getValue().equals(new Integer(0)))
		    throw new OiscfAnalyzerException("S_ERROR_25", "");
	    }
	    // Example: for the single literal 5, state 0 with NUMBER gives SHIFT to state 9. At
	    // END_OF_DATA, state 9 reduces by rule 13 to AEXPRNNUM, whose goto from state 0 is state 4
	    // and sets iretval to 2. State 4 then reduces by rule 3 to EXPRN and goes to state 1,
	    // where END_OF_DATA gives ACCEPT, so 2 is returned.
	    itodo = getAction(iState, itokentype);
	    idata = getValue(iState, itokentype);
	    switch(itodo)
	    {
		// Shifting pushes the token's symbol and then the new state, keeping the state on top for
		// the next peek; only this case advances to the next token.
		case SHIFT:
		    oTmp = new Integer(itokentype);
		    m_oStack.push(oTmp);
		    oTmp = new Integer(idata);
		    m_oStack.push(oTmp);
		    i = i+1;
		    break;
		case REDUCE:
		{
		    // Each symbol on the rule's right side occupies two stack entries, so pop removes that
		    // many pairs and exposes the state the goto is taken from; rule length and left-hand
		    // non-terminal are both indexed by the rule number the table supplied.
		    pop(m_aiProdLength[idata]);
		    iState = ((Integer)m_oStack.peek()).intValue();
		    intnonterm = m_aiNonTerminal[idata];
		    itodo = getAction(iState, m_aiNonTerminal[idata]);
		    idata = getValue(iState,intnonterm);
		    if (itodo == GOTO)
		    {
			oTmp = new Integer(intnonterm);
			m_oStack.push(oTmp);
			oTmp = new Integer(idata);
			m_oStack.push(oTmp);
			// Goto states 2, 3 and 4 are entered from state 0 on BEXPRN, AEXPRNSTRING and
			// AEXPRNNUM, and map to the operand type codes 3 for bool, 1 for string and 2 for
			// number that getTokenType reads.
			switch(idata)
			{
			case 2:
			    iretval = 3;
			    break;
			case 3:
			    iretval = 1;
			    break;
			case 4:
			    iretval = 2;
			    break;
			}
		    }
		    break;
		}
		// The table value picks the message; the attached text is the most recently read token,
		// which at END_OF_DATA is still the last token of the expression.
		case ERROR:
		    throw new OiscfAnalyzerException("S_ERROR_"+idata, oInput.toString());
		// The table holds ACCEPT only in state 1 for END_OF_DATA.
		case ACCEPT:
		    return iretval;
	    }
	}while(itodo != ACCEPT);
	return iretval;
    }

    /**
     * Broadly 3 token types are possible {const, var, op}
     * exr = exrn OP exrn
     * @param oToken is the token for which
     * the tokentype needs to be determined
     * @return int indicating the token type of the input token
     */
    private int getTokenType(OiscfIAnalyzable oToken)
    {
	// Stays -1, INVALID_TOKEN, for any operand type code outside 1 to 4 and any operator code the
	// switch does not list.
	int	iTokenType = -1;
	
	// Literals, function wrappers, query wrappers and variables are classified alike by their type
	// code: 1 string, 2 number, 3 bool, 4 stringlist, so their result type, not their kind,
	// decides the terminal.
	if (oToken instanceof OiscfLocal)
	{
	    switch (((OiscfLocal)oToken).getType())
	    {
	    case 3:
		iTokenType = BOOL;
		break;
	    case 2:
		iTokenType = NUMBER;
		break;
	    case 1:
		iTokenType = STRING;
		break;
	    case 4:
		
		iTokenType = STRINGLIST;
		break;
	    }

	}
	else if (oToken instanceof OiscfFunctionWrapper)
	{
	    switch (((OiscfFunctionWrapper)oToken).getType())
	    {
	    case 3:
		iTokenType = BOOL;
		break;
	    case 2:
		iTokenType = NUMBER;
		break;
	    case 1:
		iTokenType = STRING;
		break;
	    case 4:
		
		iTokenType = STRINGLIST;
		break;
	    }
	}

	else if (oToken instanceof OiscfQueryWrapper)
	{
	    switch (((OiscfQueryWrapper)oToken).getType())
	    {
	    case 3:
		iTokenType = BOOL;
		break;
	    case 2:
		iTokenType = NUMBER;
		break;
	    case 1:
		iTokenType = STRING;
		break;
	    case 4:
		
		iTokenType = STRINGLIST;
		break;
	    }
	}
	else if (oToken instanceof OiscsVariable)
	{
	    switch(((OiscsVariable)oToken).getType())
	    {
	    case 3:
		iTokenType = BOOL;
		break;
	    case 2:
		iTokenType = NUMBER;
		break;
	    case 1:
		iTokenType = STRING;
		break;
	    case 4:
		
		iTokenType = STRINGLIST;
		break;
	    }
	}
	else if (oToken instanceof OiscfOperator)
	{
	    // Every listed operator code also sets or clears m_bSeenDivide, which analyseExpression
	    // samples when it reads the next token; unlisted codes leave the flag as it was.
	    switch (((OiscfOperator)oToken).getOperator())
	    {
		case 1:
		    iTokenType = ADD;
		    m_bSeenDivide = false;
		    break;
		case 2:
		    iTokenType = SUB;
		    m_bSeenDivide = false;
		    break;
		case 3:
		    iTokenType = MULDIV;
		    m_bSeenDivide = false;
		    break;
		// Codes 3 and 4 share the MULDIV terminal, so the grammar treats them alike; only code 4
		// raises the flag used for the zero-divisor check.
		case 4:
		    iTokenType = MULDIV;
		    m_bSeenDivide = true;
		    break;
		case 5:
		case 6:
		    iTokenType = EOP;
		    m_bSeenDivide = false;
		    break;
		case 7:
		    iTokenType = INVALID_TOKEN;
		    m_bSeenDivide = false;
		    break;
		case 8:
		case 9:
		case 13:
		case 14:
		    iTokenType = ROP;
		    m_bSeenDivide = false;
		    break;
		case 10:
		    iTokenType = NOT;
		    m_bSeenDivide = false;
		    break;
		case 11:
		case 12:
		    iTokenType = ANDOR;
		    m_bSeenDivide = false;
		    break;
		case 15:
		    iTokenType = OPEN_BRACE;
		    m_bSeenDivide = false;
		    break;
		case 16:
		    iTokenType = CLOSE_BRACE;
		    m_bSeenDivide = false;
		    break;
	    }
	}

	return iTokenType;
    }
    /**
     * Reads the action half of a state and symbol pair; the symbol must be 0 to 17 and the state a
     * valid row, otherwise the array access throws.
     */
    private int getAction(int istate, int iinput)
    {
	return m_aiParsingTable[istate][2*iinput];
    }

    /**
     * Reads the operand half of the same pair: a state, a rule number or a message number,
     * depending on the action.
     */
    private int getValue(int istate, int iinput)
    {
	return m_aiParsingTable[istate][2*iinput+1];
    }

    /**
     * Removes iPopSize symbol and state pairs; the stack must hold at least that many pairs above
     * the bottom state.
     */
    private void pop(int iPopSize)
    {
	while (iPopSize > 0)
	{
	    m_oStack.pop();
	    m_oStack.pop();
	    iPopSize--;
	}
    }

    /**
     * A stack needs to be used for parsing the input.
     */
    private Stack m_oStack;
}
