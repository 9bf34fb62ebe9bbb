/*
 * Turns installer flows and expressions into a flat Vector of OiscpGenericToken161 tokens.
 * getEditableString concatenates the textual form of those tokens into editable script text. A
 * flow is walked block by block through OiscuIterator, and each block type is sent to a method
 * that emits indentation, keyword tokens, expression tokens and line ends. Expressions recurse
 * through identifiers, locals, operators, function calls and query calls; the last two share one
 * argument and exception-handler writer. Indentation lives in m_sTabs: blocks that open a body
 * widen it, and else and marker blocks narrow it before writing their closing token. m_oComponent,
 * m_iTab and m_sTabs all persist from one call to the next on the same instance.
 */
package oracle.sysman.ois.oisc.oiscp;

import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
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
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuBreakBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuContinueBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscu.OiscuUnknownBlock;

/**
 * Holds the tokenizing state for one component at a time. An instance can be reused, but
 * indentation and tab width carry over between calls, so callers sharing an instance share that
 * state.
 */
public class OiscpTokenizer161 {

	// *** DECLARATIONS OF LOCAL VARIABLES ***
	private OiscsInstallComponent m_oComponent;
	
	/**
	 * Grows by m_sSingleTab each time a body opens and shrinks by m_iTab characters each time one
	 * closes. No public tokenize method resets it, so a flow that leaves bodies open makes the
	 * next flow start indented.
	 */
	private String m_sTabs = ""; 		// Current indentation
	/**
	 * Also sets how many characters decrTabs strips; the tabspace overloads overwrite it for all
	 * later calls on this instance.
	 */
	private int    m_iTab = 4;			// # spaces in tabs (default 4)
	/**
	 * Built once in the constructor; with the default of 4 it is four spaces.
	 */
	private String m_sSingleTab;		// Single tab
	
	// *** CONSTRUCTORS AND DESTRUCTOR
	public OiscpTokenizer161(OiscsInstallComponent oComp) {
		super();
		
		// Kept for tokenizeQuery, which passes it to getSupportedArguments. Every public tokenize
		// overload replaces it before emitting anything.
		m_oComponent = oComp;
		
		// Generate one tab
		m_sSingleTab = "";
		// Runs while m_iTab holds its default of 4, giving a four-space unit; a later tabspace
		// value does not rebuild it.
		for (int i = 0; i < m_iTab; i++)
			m_sSingleTab = m_sSingleTab + " ";
	}

	// *** PUBLIC PRIMITIVE CLASS FUNCTIONS
	public Vector tokenize(OiscsInstallComponent oComp, OiscuFlow flow) {
		// Delegates with the current m_iTab, which is 4 unless an earlier tabspace overload on
		// this instance changed it.
		return tokenize(oComp, flow, m_iTab);
	}

	public Vector tokenize(OiscsInstallComponent oComp, OiscuFlow flow, int tabspace) {
		m_oComponent = oComp;
		m_iTab = tabspace;
		
		// Capacity starts at 2 and grows by 2. Token order in the vector is the text order that
		// getEditableString concatenates.
		Vector tokens = new Vector(2, 2);		
		OiscuIterator iter = new OiscuIterator( flow);
		
		OiscfIBlock oBlock;
		// Blocks arrive in flow order and bodies are not recursed into here. Body contents come as
		// further blocks, with else and marker blocks closing what condition and for blocks
		// opened.
		for (oBlock = iter.getFirstBlock(); oBlock != null; oBlock = iter.getNextBlock() ) {
			int iBlockType = oBlock.getBlockType();
			
			// Only the listed type codes emit tokens; any other code, for example 1, 2 or 5, is
			// passed over with no output.
			if (iBlockType == 0) {
				tokenizeCondition( (OiscfConditionWrapper)oBlock, tokens);
			}
			else if (iBlockType == 3) {
					tokenizeElseBlock( (OiscuElseBlock)oBlock, tokens);
			}
			else if (iBlockType == 4) {
					tokenizeMarkerBlock( (OiscuMarkerBlock)oBlock, tokens);
			}
			// Treat Calcelem as an assignment
			else if (iBlockType == 11) {
				tokenizeCalcElem( (OiscfCalcElem)oBlock, tokens);
			}
			else if (iBlockType == 6) {
				tokenizeFor( (OiscfForWrapper)oBlock, tokens);
			}
			else if (iBlockType == 7) {
				tokenizeBreakBlock( (OiscuBreakBlock)oBlock, tokens);
			}					
			else if (iBlockType == 8) {
				tokenizeContinueBlock( (OiscuContinueBlock)oBlock, tokens);
			}
			else if (iBlockType == 9) {
				tokenizeUnknownBlock( (OiscuUnknownBlock)oBlock, tokens);
			}								
			else if (iBlockType == 10) {
				tokenizeLocalDecl( (OiscfLocal)oBlock, tokens);
			}								
			else if (iBlockType == 12) {
				tokenizeReturnBlock( (OiscuReturnBlock)oBlock, tokens);
			}					
			else if (iBlockType == 13) {
				tokenizeCommentBlock( (OiscfCommentBlock)oBlock, tokens);
			}					
			
		}
		
		return tokens;
	}

	public Vector tokenize(OiscsInstallComponent oComp, OiscuExpression expression) {
		
		m_oComponent = oComp;
		
		// Expression mode leaves m_sTabs alone, except inside query and function argument lists,
		// which widen and then narrow it around their parentheses.
		Vector tokens = new Vector(2, 2);
		
		// Tokenize the Expression
		tokenizeExpression(expression, tokens);
		
		return tokens;
	}

	public Vector tokenize(OiscsInstallComponent oComp, OiscuExpression expression, int tabspace) {
		
		m_oComponent = oComp;
		// The width is stored for this call and every later call on the instance.
		m_iTab = tabspace;
		
		Vector tokens = new Vector(2, 2);
		
		// Tokenize the Expression
		tokenizeExpression(expression, tokens);
		
		return tokens;
	}

	/**
	 * Emits one statement line: indentation, the left-hand side when present, a spaced kind 40
	 * token, the right-hand side, kind 7 and a newline. Without a left-hand side only the
	 * right-hand expression is written before kind 7.
	 */
	private void tokenizeCalcElem(OiscfCalcElem calcelem, Vector tokens) {
		if (calcelem == null)
			return;
			
		OiscfIAnalyzable lhs = calcelem.getLhs();
		OiscuExpression rhs = calcelem.getRhs();
		
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
		
		// Is there a LHS of this assignment?
		if (lhs != null) {
			// Generate the LHS
			if ( (lhs instanceof OiscsIdentifier) ) {
				tokenizeIdentifier( (OiscsIdentifier)lhs, tokens);
			} 
			else if (lhs instanceof OiscfLocal) {
				tokenizeLocal( (OiscfLocal)lhs,	tokens);
			}
							
			// A left-hand side that is neither an identifier nor a local emits nothing itself, but
			// the surrounding spaces and the kind 40 token are still written.
			tokens.addElement( new OiscpGenericToken161(38, " "));
			
			tokens.addElement( new OiscpGenericToken161(40));

			tokens.addElement( new OiscpGenericToken161(38, " "));
		}
		
		// A null right-hand side gives the "@expression@" placeholder from tokenizeExpression
		// instead of being skipped.
		tokenizeExpression(rhs, tokens);
	
		// Finally the end of expression
		tokens.addElement( new OiscpGenericToken161(7));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}
	
	
	// Condition Block Token
	private void tokenizeCondition(OiscfConditionWrapper condn, Vector tokens) {
		// Writes the header with the condition spaced inside parentheses, then the opening brace
		// on its own line at the keyword's indentation. It then widens the indentation so that
		// blocks up to the matching marker or else block are nested one level. Example: at
		// indentation "", the if and its brace have no leading spaces and the body lines get four.
		if (condn == null)
			return;
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		// The if keyword
		tokens.addElement( new OiscpGenericToken161(20));
		
		// Open Parenthesis
		tokens.addElement( new OiscpGenericToken161(1));
		
		// Tokenize the expression
		tokens.addElement( new OiscpGenericToken161(38, " "));
		// A null condition still gives a complete header, with "@expression@" between the
		// parentheses.
		tokenizeExpression(condn.getCondition(), tokens);				
		tokens.addElement( new OiscpGenericToken161(38, " "));			
			
		// Close Parenthesis			
		tokens.addElement( new OiscpGenericToken161(2));			
			
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));				
	
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
	
		// The open curly brace too
		tokens.addElement( new OiscpGenericToken161(3));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
		
		// Increase the tabs since inside block body
		incrTabs();

		}
	
	/**
	 * Closes the if body and opens the else body. decrTabs runs first so the closing brace lines
	 * up with its if. The else keyword and the new brace then follow on separate lines at that
	 * level, and incrTabs widens again for the else body, which a later marker block closes.
	 */
	private void tokenizeElseBlock(OiscuElseBlock elseblk, Vector tokens) {
		if (elseblk == null)
			return;
			
		// Decrease tabs as we are tokenising end of block
		decrTabs();
		
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		// Close the previous block
		tokens.addElement( new OiscpGenericToken161(4));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
		
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
		
		// Add the Else condn
		tokens.addElement( new OiscpGenericToken161(17));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
		
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
		
		// Add the Curly brace
		tokens.addElement( new OiscpGenericToken161(3));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
		
		// Increase the tabs since inside block body
		incrTabs();

		}

	/**
	 * Emits keyword, loop variable, spaced kind 40, start expression, spaced kind 26 and end
	 * expression, plus an optional spaced kind 23 with the step. The brace line and widened
	 * indentation follow, with the same body layout as tokenizeCondition.
	 */
	private void tokenizeFor(OiscfForWrapper loop, Vector tokens) {
		if (loop == null)
			return;
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		// The for keyword
		tokens.addElement( new OiscpGenericToken161(19));

		// The loop variable goes to tokenizeLocal, which calls getObjectType on it first, so every
		// for block needs a non-null variable.
		tokens.addElement( new OiscpGenericToken161(38, " "));
		
		// The loop index variable
		tokenizeLocal(loop.getForVar(), tokens);	
		
		tokens.addElement( new OiscpGenericToken161(38, " "));
		tokens.addElement( new OiscpGenericToken161(40));
		tokens.addElement( new OiscpGenericToken161(38, " "));

		// Range
		tokenizeExpression(loop.getForStartExp(), tokens);	

		tokens.addElement( new OiscpGenericToken161(38, " "));
		tokens.addElement( new OiscpGenericToken161(26));
		tokens.addElement( new OiscpGenericToken161(38, " "));

		tokenizeExpression(loop.getForEndExp(), tokens);	
		
		// Optional step
		OiscuExpression exp = loop.getForIncExp();
		// Without a step, the header ends right after the end expression, with no trailing space.
		if (exp != null) {	
			tokens.addElement( new OiscpGenericToken161(38, " "));
			tokens.addElement( new OiscpGenericToken161(23));
			tokens.addElement( new OiscpGenericToken161(38, " "));
			tokenizeExpression(loop.getForIncExp(), tokens);			
		}
			
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));				
	
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
	
		// The open curly brace too
		tokens.addElement( new OiscpGenericToken161(3));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
		
		// Increase the tabs since inside block body
		incrTabs();

		}

	
	/**
	 * Break, continue and return share one line shape: indentation, keyword token, kind 7 and a
	 * newline. None of them changes the indentation.
	 */
	private void tokenizeBreakBlock(OiscuBreakBlock brkblk, Vector tokens) {
		if (brkblk == null)
			return;
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		tokens.addElement( new OiscpGenericToken161(15));
	
		// Add EOE
		tokens.addElement( new OiscpGenericToken161(7));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}

	private void tokenizeContinueBlock(OiscuContinueBlock contblk, Vector tokens) {
		if (contblk == null)
			return;
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		tokens.addElement( new OiscpGenericToken161(16));
	
		// Add EOE
		tokens.addElement( new OiscpGenericToken161(7));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}

	private void tokenizeReturnBlock(OiscuReturnBlock retblk, Vector tokens) {
		if (retblk == null)
			return;
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		tokens.addElement( new OiscpGenericToken161(22));
		
		tokens.addElement( new OiscpGenericToken161(38, " "));
	
		// Tokenize the expression
		tokenizeExpression(retblk.getExpression(), tokens);
		
		// Add EOE
		tokens.addElement( new OiscpGenericToken161(7));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}

	/**
	 * Unlike the other statements, no indentation token comes before the comment, so the comment
	 * text is written exactly as stored, starting at the line start.
	 */
	private void tokenizeCommentBlock(OiscfCommentBlock cmblk, Vector tokens) {
		if (cmblk == null)
			return;
			
		// Add the comment as a token
		tokens.addElement( new OiscpGenericToken161(57, cmblk.getCommentText()));
	
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}

	/**
	 * Ends whichever body the last condition, else or for block opened. decrTabs runs before the
	 * indentation token so the closing brace sits at the opener's level. Example: with the body at
	 * four spaces, m_sTabs becomes "" and the brace starts the line.
	 */
	private void tokenizeMarkerBlock(OiscuMarkerBlock markerblk, Vector tokens) {
		if (markerblk == null)
			return;
	
		// Decrease tabs as we are tokenising end of block
		decrTabs();
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
			
		// Close the previous block
		tokens.addElement( new OiscpGenericToken161(4));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}

	/**
	 * A null identifier, or one with an empty display name, becomes the "<identifier>"
	 * placeholder.
	 */
	private void tokenizeIdentifier(OiscsIdentifier identifier, Vector tokens) {
		if (identifier == null || identifier.getDisplayName().equals("") ) {
			tokens.addElement( new OiscpGenericToken161(31, "<identifier>"));
			return;
		}
		
		tokens.addElement( new OiscpGenericToken161(31, identifier.getDisplayName()));			

	}

	/**
	 * Emits a declaration statement: a keyword chosen by the local's type code, a space, the name
	 * via tokenizeLocal, an optional spaced kind 40 with the initial value, then kind 7 and a
	 * newline. Type codes outside 1 to 4 get no keyword, but the following space is still written.
	 */
	private void tokenizeLocalDecl(OiscfLocal local, Vector tokens) {
		if (local == null)
			return;
			
		// Add the tabs first
		tokens.addElement( new OiscpGenericToken161(38, m_sTabs));

		// Generate the keyword depending on the type
		switch( local.getType()) {
			case 1:
				tokens.addElement( new OiscpGenericToken161(24));
				break;

			case 2:
				tokens.addElement( new OiscpGenericToken161(21));
				break;

			case 3:
				tokens.addElement( new OiscpGenericToken161(14));
				break;
				
			case 4:
				tokens.addElement( new OiscpGenericToken161(25));
				break;

			default:
				break;
		}

		tokens.addElement( new OiscpGenericToken161(38, " "));

		// Tokenize the local
		tokenizeLocal(local, tokens);
		
		// Only if I am not null		
		if (local.getValue() != null) {				
			// For a value of a class not handled below, these three tokens are written with
			// nothing after them.
			tokens.addElement( new OiscpGenericToken161(38, " "));
			tokens.addElement( new OiscpGenericToken161(40));
			tokens.addElement( new OiscpGenericToken161(38, " "));

			// Local's value
			Object val = local.getValue();
			// If it is an OiscuExpression, use Tokenize Expression
			if (val instanceof OiscuExpression) {
				tokenizeExpression((OiscuExpression)val, tokens);
			}
			// Handle Strings
			else if (val instanceof String) {
				// Strings are written as given; no quotes are added here.
				tokens.addElement( new OiscpGenericToken161(29, (String)val));
			}

			// Handle Booleans
			else if (val instanceof Boolean) {
				// Create a temp local
				OiscfLocal tmp = new OiscfLocal();
				// Boolean and Integer values are wrapped in a temporary constant local inside a
				// one-item expression. That way they reach tokenizeLocal and come out as the same
				// literal tokens used everywhere else.
				tmp.setValue( val);
				tmp.setType( OiscsIdentifier.BOOL, OiscfLocal.CONSTANT);
				
				OiscuExpression exp = new OiscuExpression();
				exp.addItem(tmp);
				exp.setType(OiscsIdentifier.BOOL);

				tokenizeExpression(exp, tokens);
			}

			// Handle Integers
			else if (val instanceof Integer) {
				// Create a temp local
				OiscfLocal tmp = new OiscfLocal();
				tmp.setValue( val);
				tmp.setType( OiscsIdentifier.NUMBER, OiscfLocal.CONSTANT);
				
				OiscuExpression exp = new OiscuExpression();
				exp.addItem(tmp);
				exp.setType(OiscsIdentifier.NUMBER);

				tokenizeExpression(exp, tokens);
			}

			// Handle arrays of Strings
			else if (val instanceof String[] ) {
				// A string list is rebuilt as an expression of brace and comma operators around
				// string constants, and tokenizeOperator then spaces each operator. Example:
				// {"a","b"} becomes open brace, a, comma, b, close brace; an empty array gives
				// just the two braces.
				String strlist[] = (String[])val;
				
				OiscuExpression exp = new OiscuExpression();
				exp.setType(OiscsIdentifier.STRINGLIST);

				// Add the Group opener
				exp.addItem( new OiscfOperator(OiscfOperator.OPEN_BRACE));
				
				for (int i = 0; i < strlist.length; i++) {
					OiscfLocal tmp = new OiscfLocal();
					tmp.setType( OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
					tmp.setValue( strlist[i]);
					exp.addItem( tmp);
				
					// Were not at the end .. so add comma					
					if (i < (strlist.length-1))
						exp.addItem( new OiscfOperator(OiscfOperator.COMMA));
				}
				
				// Close the group
				exp.addItem( new OiscfOperator(OiscfOperator.CLOSE_BRACE));

				// Now tokenize the expression
				tokenizeExpression(exp, tokens);
			}
				
		}
	
		// Finally the end of expression
		tokens.addElement( new OiscpGenericToken161(7));
		// New Line
		tokens.addElement( new OiscpGenericToken161(39, "\n"));
	}
	
	private void tokenizeLocal(OiscfLocal local, Vector tokens) {
		int iTokenKind;
		String sTokenValue;
		
		switch( local.getObjectType()) {
			// OiscfLocal has an internal Expression
			case 0:
				if (local == null || local.getName() == null || local.getName().equals("") ) {
					tokens.addElement( new OiscpGenericToken161(35, "@expression@"));
					break;
				}
				
				tokens.addElement( new OiscpGenericToken161(31, local.toString()));			
				break;
				
			case 1:
				switch( local.getType()) {
					case 3:
						if (local == null || local.getValue() == null ) {
							tokens.addElement( new OiscpGenericToken161(27, "<boolean>"));
							break;
						}
						
						// True and false get different kinds, 27 and 18, each carrying the
						// Boolean's toString text. A value that is not a Boolean fails the cast.
						if (((Boolean)(local.getValue())).booleanValue() ==  true)
							iTokenKind = 27;
						else
							iTokenKind = 18;
				
						tokens.addElement( new OiscpGenericToken161(iTokenKind, ((Boolean)(local.getValue())).toString()));			
						break;

					case 2:
						if (local == null || local.getValue() == null ) {
							tokens.addElement( new OiscpGenericToken161(28, "<number>"));
							break;
						}

						// The value must be an Integer; its decimal form becomes the token text,
						// so 42 gives "42".
						tokens.addElement( new OiscpGenericToken161(28, ((Integer)(local.getValue())).toString()));			
						break;			
					
					case 1:
						if (local == null || local.getValue() == null ) {
							tokens.addElement( new OiscpGenericToken161(29, "<string>"));
							break;
						}
						
						// The string value is used unchanged as the literal text.
						sTokenValue = (String)local.getValue();
					
						tokens.addElement( new OiscpGenericToken161(29, sTokenValue));			
						break;			

				}
				break;
		}
	
	}

	/**
	 * Maps each operator code to a token kind. The comparison codes share kinds 53 and 48 and are
	 * told apart by the text they carry. Codes outside 1 to 21 become an UNKNOWN token holding the
	 * operator's toString text. Each non-null operator is padded with a space token on both sides,
	 * so a < b comes out as a, space, "<", space, b.
	 */
	private void tokenizeOperator(OiscfOperator opr, Vector tokens) {
		OiscpGenericToken161 tkn;
		
		// Nothing to do .. exit
		if (opr == null)
			return;
			
		switch( opr.getOperator()) {
			case 1:
				tkn = new OiscpGenericToken161( 44);
				break;

			case 2:
				tkn = new OiscpGenericToken161( 45);
				break;

			case 3:
				tkn = new OiscpGenericToken161( 46);
				break;

			case 4:
				tkn = new OiscpGenericToken161( 47);
				break;

			case 5:
				tkn = new OiscpGenericToken161( 53, "==");
				break;
			case 6:
				tkn = new OiscpGenericToken161( 53, "!=");
				break;
			case 7:
				tkn = new OiscpGenericToken161( 40);
				break;
			case 8:
				tkn = new OiscpGenericToken161( 48, "<");
				break;
			case 9:
				tkn = new OiscpGenericToken161( 48, ">");
				break;
			case 10:
				tkn = new OiscpGenericToken161( 41);
				break;
			case 11:
				tkn = new OiscpGenericToken161( 43);
				break;
			case 12:
				tkn = new OiscpGenericToken161( 42);
				break;
			case 13 :
				tkn = new OiscpGenericToken161( 48, "<=");
				break;
			case 14 :
				tkn = new OiscpGenericToken161( 48, ">=");
				break;

			case 15:				
				tkn = new OiscpGenericToken161( 1);
				break;

			case 16:				
				tkn = new OiscpGenericToken161( 2);
				break;

			case 17:				
				tkn = new OiscpGenericToken161( 5);
				break;

			case 18:				
				tkn = new OiscpGenericToken161( 6);
				break;

			case 19:				
				tkn = new OiscpGenericToken161( 3);
				break;

			case 20:				
				tkn = new OiscpGenericToken161( 4);
				break;

			case 21:				
				tkn = new OiscpGenericToken161( 8);
				break;

				
			default:
				tkn = new OiscpGenericToken161( OiscpALParser161TokenManager.UNKNOWN, opr.toString());
				break;
		}
		
		tokens.addElement( new OiscpGenericToken161(38, " "));
		tokens.addElement(tkn );
		tokens.addElement( new OiscpGenericToken161(38, " "));
	}	

	/**
	 * Writes the function name, then its arguments in parentheses through
	 * tokenizeArgumentsAndExceptions, with no return value and no exception handlers.
	 */
	public void tokenizeFunction(OiscfFunctionWrapper ofw, Vector tokens) {
		// Nothing to do .. exit
		if (ofw == null)
			return;
			
		// Generate Function Name
		tokens.addElement( new OiscpGenericToken161(31, ofw.getQueryName()));			
		
		
		// Copy only the arguments; no exception handlers are shown for functions
		OiscuUniqueVector argsList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		// Elements are copied one by one into a unique vector typed for OiscfPropertyValue, and
		// each must be of that class for the cast to succeed. An element the vector refuses is
		// logged and left out, and tokenization carries on.
		Enumeration fnArgList = ofw.elements();
		while(fnArgList.hasMoreElements()){
			OiscfPropertyValue opv = (OiscfPropertyValue)fnArgList.nextElement(); 
			try{
				argsList.addElement(opv);
			}catch(OiscuCannotAddException e){
				OiscuDebug.log("In OisuiPropertyTypeDataSource:Cannot add exception ");
			}
			
		}
		
		tokenizeArgumentsAndExceptions(argsList, null, null, tokens);		
	}

	public void tokenizeQuery(OiscfQueryWrapper oqw, Vector tokens) {
		// This token is created only for its textual form, which joins the alias and the block
		// name into one query name.
		OiscpGenericToken161 t = new OiscpGenericToken161(9);
		
		// Nothing to do .. exit
		if (oqw == null)
			return;

		// Generate Query Name
		StringBuffer qryName = new StringBuffer("");
		qryName.append(oqw.getAlias());
		qryName.append(t.textualize());
		qryName.append(oqw.getBlockName());
		
		// The query token carries the handler wrappers along with its name, and the same handlers
		// are then written as text after the arguments.
		tokens.addElement( new OiscpQueryToken161(30, qryName.toString(), oqw.getExcpnHndlrWrappers()));			
		
		// Arguments come from getSupportedArguments with m_oComponent. A direct call to
		// tokenizeQuery therefore uses whichever component the constructor or the last tokenize
		// call stored.
		tokenizeArgumentsAndExceptions(oqw.getSupportedArguments(m_oComponent, true), oqw.getReturnType(), oqw.getExcpnHndlrWrappers(), tokens);
	}

	/**
	 * Writes "(", an optional return value, each non-implicit argument, the handler list, then
	 * ")". Each item is followed by a kind 8 separator, and only the last one is removed
	 * afterwards. Indentation is widened for the whole list, so items after the first start on a
	 * new line one level deeper than the call, and it is narrowed again at the end.
	 */
	private void tokenizeArgumentsAndExceptions(OiscuUniqueVector uvArguments, OiscfPropertyValue ret, 
									OiscuUniqueVector uvExceptionHandlers, Vector tokens) {
		// Generate Arguments

		// Start with (
		incrTabs(); // Incr Tabs within ( )
		tokens.addElement( new OiscpGenericToken161(1));
		
		String strType;

		// If a return value is specified, tokenize it first
		int iSize = uvArguments.size();
		if(ret != null)
		{
		 	// An object return value is shown as a #type name# placeholder
		 	Object value = ret.getValue();
		 	// An OiscfObject return value has no written value, so its type and property name are
		 	// shown instead. Example: a type code 2 property "count" gives "#NUMBER count#".
		 	if (value instanceof OiscfObject) 
		 	{
		 		
		 		tokens.addElement( new OiscpGenericToken161(36, "#"
						+ typeToString(ret.getValueType()) + " "
						+ ret.getProperty() + "#"));
		 	}
		 	else
		 	{
				// Otherwise tokenize the value itself
                Object retVal = ret.getValue();
                // A return value of any other class emits nothing, but the separator below is
                // still added.
                if (retVal instanceof OiscuExpression) {		
                	tokenizeExpression((OiscuExpression)ret.getValue(),tokens);		 			
                }
		    	else if (retVal instanceof OiscsIdentifier) {
		       		 tokenizeIdentifier((OiscsIdentifier)ret.getValue(), tokens);	
		        }
	    		// Handle OiscfLocal
                else if (retVal instanceof OiscfLocal) { 
                	tokenizeLocal((OiscfLocal) ret.getValue(), tokens);
                }
		 	}
            
		 		
			// Because of this separator and the newline test below, the first argument always
			// starts on a new line when a return value exists.
			tokens.addElement( new OiscpGenericToken161(8));
			
		}
		
		for(int i=0;i<iSize;i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)uvArguments
						.elementAt(i);
			Object opvVal = opv.getValue();
			// Implicit arguments emit nothing, not even a separator.
			if (!opv.isImplicit())
			{	// Start every argument but the very first on a new line
                 // Only argument 0 of a call without a return value stays on the opening line. If
                 // argument 0 is implicit, argument 1 still gets a newline, since the test looks
                 // at the index, not at what was emitted.
                 if (i == 0 && ret == null) 
                 	;
                 else {
           			// New Line and tabs
           			tokens.addElement( new OiscpGenericToken161(39, "\n"));
           			tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
                 }
                 
				if (opvVal instanceof OiscfObject) 
				{
					// Placeholders for OiscfObjects that are not user specified null:
					// ?type name? if optional, #type name# if required
					if (opv.isOptional() && !((OiscfObject)opvVal).getUserSpecifiedNull()) {
						strType = "?" + typeToString(opv.getValueType())+ " "
								+ opv.getProperty() + "?";
						tokens.addElement( new OiscpGenericToken161(37, strType));
					} 
					if (!opv.isOptional() && !((OiscfObject)opvVal).getUserSpecifiedNull()) {
						strType = "#" + typeToString(opv.getValueType())+ " "
								+ opv.getProperty() + "#";
						tokens.addElement( new OiscpGenericToken161(36, strType));
					}
				} 
				else if (opvVal instanceof OiscuExpression) {		
		 			tokenizeExpression((OiscuExpression)opvVal, tokens);		 			
		 		}
				// Handle OiscsIdentifier
		    	else if (opvVal instanceof OiscsIdentifier) {
		         	tokenizeIdentifier((OiscsIdentifier)opvVal, tokens);		 			
         		}
		 		// handle OiscfLocal
         		else if (opvVal instanceof OiscfLocal) { 
		 			tokenizeLocal((OiscfLocal)opvVal, tokens);
		        }
				
				// Added after each non-implicit argument, whatever it emitted.
				tokens.addElement( new OiscpGenericToken161(8));
			}
		}
		
			
		// Drops one trailing separator. With no arguments and no return value the last token is
		// the opening parenthesis, so nothing is removed.
		if( ((OiscpToken)tokens.elementAt(tokens.size()-1)).kind == 8)
			tokens.removeElementAt(tokens.size()-1);
			

		if( uvExceptionHandlers!=null )
		{	
			// Handlers are written before the closing parenthesis, so they appear inside the
			// call's argument list.
			tokenizeExceptionHandlers(uvExceptionHandlers,tokens);			
		}		

		// Close with )
		tokens.addElement( new OiscpGenericToken161(2));

		decrTabs(); 	// Decr Tabs within ( )
	}

	/**
	 * Writes the non-default handlers as a group opened by kind 5 and closed by kind 6. Each
	 * handler sits in parentheses followed by a separator, and the last separator is removed after
	 * the loop. When no entry is written, no group tokens appear.
	 */
	private void tokenizeExceptionHandlers(OiscuUniqueVector uvExpnHandlrs, Vector tokens)
	{
		int nExcpnSize = uvExpnHandlrs.size();
		boolean bAnyExceptionsSeen = false;

		for(int i=0;i<nExcpnSize;i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)uvExpnHandlrs.elementAt(i);
			Object opvVal = opv.getValue();
			if( opvVal instanceof OiscfExcpnHndlrWrapper )
			{

				OiscfExcpnHndlrWrapper expnHndlr = (OiscfExcpnHndlrWrapper)opvVal;
				// Handlers equal to the default are skipped entirely, so they neither open the
				// group nor add a separator.
				if(OiscfQueryWrapper.isExpnHndlrSameAsDefault(expnHndlr)==true)
					continue;
					
				if(bAnyExceptionsSeen==false)
				{
					// The first written handler opens the group on a new line, one space past the
					// argument indentation. Later handlers start on their own lines at the
					// argument indentation.
					bAnyExceptionsSeen = true;

					// Open the exception handler list
					tokens.addElement( new OiscpGenericToken161(8));		// Comma after list of args

					// New Line again
		   			tokens.addElement( new OiscpGenericToken161(39, "\n"));

					tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
					tokens.addElement( new OiscpGenericToken161(38, " "));
					tokens.addElement( new OiscpGenericToken161(5));
					
				}
				else
				{
					// New line before each further handler
					tokens.addElement( new OiscpGenericToken161(39, "\n"));
		   			tokens.addElement( new OiscpGenericToken161(38, m_sTabs));
				}

				// (
				tokens.addElement( new OiscpGenericToken161(1));

				// Error Code
				tokens.addElement( new OiscpGenericToken161(29, OiscuHelper.padWithQuotes(expnHndlr.getName())));
				tokens.addElement( new OiscpGenericToken161(8));		// Comma after errCode

				//Space for each Excpn Type
				tokens.addElement( new OiscpGenericToken161(38, " "));

				String sExcpnTypeString = expnHndlr.getExcpnTypeString();
				// Handlers of type 4 write no type name token.
				if(expnHndlr.getType()!=4)
				{
					tokens.addElement( new OiscpGenericToken161(31, sExcpnTypeString));
				}

				// Flags are checked in the order retry, ignore, continue (written as
				// ALLOW_USER_PROCEED), propagate. sExcpnAction is read only through its length,
				// which decides whether a flag needs a spaced kind 56 token before it. Example:
				// with an empty type string and retry and ignore set, the output is
				// ALLOW_USER_RETRY, space, kind 56, space, ALLOW_USER_IGNORE.
				String sExcpnAction = new String(sExcpnTypeString);	// Modifications to String always create new String

				// Now go thru list of exception actions and enumerate all those where value is true
				if(expnHndlr.isRetry()==true)
				{
					if(sExcpnAction.length()!=0)
					{
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(56));
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_RETRY"));						
						sExcpnAction = sExcpnAction + " | ALLOW_USER_RETRY";
					}
					else
					{
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_RETRY"));						
						sExcpnAction = sExcpnAction + "ALLOW_USER_RETRY";
					}
				}

				if(expnHndlr.isIgnore()==true)
				{
					if(sExcpnAction.length()!=0)
					{	
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(56));
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_IGNORE"));						
						sExcpnAction = sExcpnAction + " | ALLOW_USER_IGNORE";
					}
					else
					{
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_IGNORE"));						
						sExcpnAction = sExcpnAction + "ALLOW_USER_IGNORE";
					}
				}

				if(expnHndlr.isContinue()==true)
				{
					if(sExcpnAction.length()!=0)
					{	
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(56));
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_PROCEED"));						
						sExcpnAction = sExcpnAction + " | ALLOW_USER_PROCEED";
					}
					else
					{
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_PROCEED"));						
						sExcpnAction = sExcpnAction + "ALLOW_USER_PROCEED";
					}
				}

				if(expnHndlr.isPropagate()==true)
				{
					if(sExcpnAction.length()!=0)
					{	
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(56));
						tokens.addElement( new OiscpGenericToken161(38, " "));
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_PROPAGATE"));						
						sExcpnAction = sExcpnAction + " | ALLOW_USER_PROPAGATE";
					}
					else
					{
						tokens.addElement( new OiscpGenericToken161(31, "ALLOW_USER_PROPAGATE"));						
						sExcpnAction = sExcpnAction + "ALLOW_USER_PROPAGATE";
					}
				}

				// If we have a user specified error message					
				if(expnHndlr.isUserSpecifiedErrorMesg()==true)
				{
					// Add comma
					tokens.addElement( new OiscpGenericToken161(8));
					tokens.addElement( new OiscpGenericToken161(38, " "));
					
					// A custom message is written as an expression after a separator; a null
					// message expression gives "@expression@".
					tokenizeExpression(expnHndlr.getErrorMesgExpression(),tokens);
				}

				// So we are all over with Excpn Settings .. close )
				tokens.addElement( new OiscpGenericToken161(2));
								
				// A separator follows every handler; only the final one is removed after the loop.
				tokens.addElement( new OiscpGenericToken161(8));
			}
			// User Specified Handling
			else
			if(opvVal instanceof String)
			{
				// Treat user specified handling as special string literal					
				String sExcpnInfo = (String)opvVal;

				// A string entry is written as a string literal in parentheses. When it opens the
				// group, the group starts on the current line with no newline or indentation,
				// unlike a wrapper handler.
				if(bAnyExceptionsSeen==false)
				{
					bAnyExceptionsSeen = true;

					// Open the exception handler list
					tokens.addElement( new OiscpGenericToken161(8));

					tokens.addElement( new OiscpGenericToken161(38, " "));
					tokens.addElement( new OiscpGenericToken161(5));
				}
				// (
				tokens.addElement( new OiscpGenericToken161(1));
				
				tokens.addElement( new OiscpGenericToken161(29, sExcpnInfo));
				// Close with )
				tokens.addElement( new OiscpGenericToken161(2));
				tokens.addElement( new OiscpGenericToken161(8));
			}
		}
	
		// Remove last Comma
		if( ((OiscpToken)tokens.elementAt(tokens.size()-1)).kind == 8)
			tokens.removeElementAt(tokens.size()-1);
						
		// The closing token is added only if something opened the group, so an empty group never
		// appears.
		if(bAnyExceptionsSeen==true)
		{
			// Close the exception handler list
			tokens.addElement( new OiscpGenericToken161(6));
		}				
	}
	
	
	/**
	 * Names the value types shown in the "#type name#" and "?type name?" placeholders; codes other
	 * than 1 to 4 give "NOTYPE".
	 */
	public static String typeToString(int type){
    	String strType;
		switch(type){
		    		case 1:
		    			strType = "STRING";
		    			break;
		    		case 4:
		    			strType = "STRINGLIST";
		    			break;
		    		case 2:
		    			strType = "NUMBER";
		    			break;
		    		case 3:
		    			strType = "BOOLEAN";
		    			break;
		    		default:
		       			strType = "NOTYPE";
		       			break;
		   		}	
    	return strType;
    }

	
	/**
	 * Walks the expression's items in order and sends each to the matching tokenizer. Items of any
	 * other class are skipped, and each item must be an OiscfIAnalyzable for the cast to succeed.
	 * Function and query items come back here through their argument lists, so nested calls are
	 * tokenized depth first.
	 */
	private void tokenizeExpression(OiscuExpression exp, Vector tokens) {
		// A missing expression gets a placeholder token
		
		if (exp == null || exp.getValue() == null) {
			// Generate the special token 	
			tokens.addElement( new OiscpGenericToken161(35, "@expression@"));
			return;	
		}
		
		Vector expunits = exp.getValue();
		int expitems = expunits.size();
		OiscfIAnalyzable obj;
		
		// Iterate and tokenize
		for (int i = 0; i < expitems; i++) {
			obj = (OiscfIAnalyzable) expunits.elementAt(i);
			if (obj instanceof OiscsIdentifier) {
				tokenizeIdentifier( (OiscsIdentifier)obj, tokens);
			}
			else if (obj instanceof OiscfLocal) {
				tokenizeLocal( (OiscfLocal)obj, tokens);
			}					
			else if (obj instanceof OiscfOperator) {
				tokenizeOperator( (OiscfOperator)obj, tokens);
			}					
			// Treat as call of a function
			else if (obj instanceof OiscfFunctionWrapper) {
				tokenizeFunction( (OiscfFunctionWrapper)obj, tokens);
			}					
			// Treat as call to Query
			else if (obj instanceof OiscfQueryWrapper) {
				tokenizeQuery( (OiscfQueryWrapper)obj, tokens);
			}					
		}
	}

	/**
	 * Passes the block's raw data through as one UNKNOWN token, with no indentation or newline
	 * added.
	 */
	private void tokenizeUnknownBlock(OiscuUnknownBlock unknown, Vector tokens) {
		// Pass the raw data through as an unknown token
		tokens.addElement( new OiscpGenericToken161( OiscpALParser161TokenManager.UNKNOWN, unknown.getData()));			
	}

	/**
	 * Appends the fixed unit built in the constructor.
	 */
	private void incrTabs() {
		m_sTabs = m_sTabs + m_sSingleTab;
	}
		
	private void decrTabs() {
		// An indentation shorter than m_iTab is left unchanged, so an extra closing block cannot
		// make substring fail and the indentation simply stays where it is. Example: "    " with
		// m_iTab 4 becomes "".
		if (m_sTabs.length() >= m_iTab) 
			m_sTabs = m_sTabs.substring(m_iTab);
	}

	/**
	 * Turns a flow or expression into text by tokenizing it and concatenating each token's textual
	 * form in order. Anything that is not an OiscuFlow is cast to OiscuExpression, so other
	 * editable types fail the cast. A null editable returns null.
	 */
	public String getEditableString(OiscsInstallComponent oComp, OiscpIEditable oEditable) {
		if (oEditable == null) 
			return null;
			
		StringBuffer sText = new StringBuffer("");
		
		// Get the tokens
		Vector vTkns;
		// Flows use the two-argument tokenize and so the current m_iTab; indentation left over
		// from earlier calls on this instance carries into the text.
		if (oEditable instanceof OiscuFlow)
			vTkns = tokenize(oComp, (OiscuFlow)oEditable);
		else
			vTkns = tokenize(oComp, (OiscuExpression)oEditable);
			
		OiscpToken oTkn;
		
		// Add all the textual representation of the tokens
		if (vTkns != null) {
			int nTkns = vTkns.size();
			for (int i = 0; i < nTkns; i++) {
				oTkn = (OiscpToken)vTkns.elementAt(i);
				sText.append( oTkn.textualize());
			}
		}
		
		return sText.toString();
	}
}
