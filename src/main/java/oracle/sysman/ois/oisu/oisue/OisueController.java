/*
 * Keeps an editor's text as a grid of lexed tokens, one Vector of OiscpToken per line, with
 * parallel vectors of per-line dirty flags and cached character lengths that must grow and shrink
 * together. Compile methods lex raw text, feed the tokens to OiscpALParser through the token
 * supplier, store the resulting editable and rebuild the grid from it with setupData. Editing
 * methods map flat character offsets to line, token and character indexes with getGelPosition,
 * split and join token lines, and re-lex the lines they touch. Library aliases are tracked through
 * a lookup rebuilt from the query catalog. Two static tables of library IDs and query wrappers,
 * shared by every controller, are handed to the parser as recovery data before each parse.
 */
package oracle.sysman.ois.oisu.oisue;

import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALParserTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscp.OiscpLibUserToken;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;

/**
 * Holds one editing session: the editable, its component and variable context, the parser built
 * for that context, and the token grid derived from the editable.
 */
public class OisueController implements OisueIController {

	// The Lexical Analyser decides what the tokens are.
	private OiscpALTokenManager 	m_oLexicalAnalyser;

	// The token Supplier supplies tokens one by one to the parser.
	private OiscpALTokenSupplier 	m_oTokenSupplier;

	// The Parser
	private OiscpALParser 			m_oParser;

	// The editable in terms of tokens.
	// Each element in this vector corresponds to one line of text in the editor.
	// Each element in 'm_oGelState' will in turn be a Vector containing Tokens.
	private Vector 					m_oGelState = null;

	/**
	 * Token lines filled by cut and copy and replayed by paste; each element is a Vector of
	 * tokens, and an element whose last token is a newline makes paste start a new line after it.
	 */
	private Vector 					m_oClipBoard = null;

	// The Dirty Flags
	private Vector 					m_oDirtyFlags = null;

	// Mapping between the Vector of OiscpTokens and the Line Length.
	// Each element in this vector is an Integer.
	private Vector 					m_oLineLengths = null;

	// The editable being represented.
	private OiscpIEditable 			m_oEditable;

	// The Component within which we are working.
	private OiscsInstallComponent 	m_oComponent;

	// The current variable that this editable is being edited in.
	private OiscsVariable 			m_oCurrentVariable;

	// Used by the parser.
	private boolean 				m_bCurVarAllowed;

	// The editor being handled by the controller.
	private OisueIEditor 			m_oEditor;

	// Maps each query library alias in the catalog to its library ID
	private Hashtable				m_oAliasLookup = null;


	// The flag which indicates what kind of code is expected. Code, Expression, Query etc.
	private int 					m_nReturnType;
	/**
	 * Constants gathered across parses: every parser call receives this vector,
	 * updateConstantsList seeds it, and only setComponent replaces it with an empty one.
	 */
	protected OiscuUniqueVector 		m_oNewConstants;
	
	/**
	 * Parser message listener saved by calledFromInsert so that setMesgListener can put it back;
	 * it is null until calledFromInsert runs.
	 */
	OiscgIMessageListener 		m_tempMesgListener;
	

	// Constructor for scope in which there are no locals
	public OisueController(	OiscsInstallComponent	oComponent,
							OiscsVariable			oCurVar,
							boolean					bCurVarAllowed,
							OiscpIEditable			editable,
							int						nReturnType,
							OisueIEditor			editor, OiscgIMessageListener msglistner )
	{
		// Passing null locals and constants gives the parser no local scope, and
		// updateConstantsList then leaves the constant vector empty.
		this(oComponent,
			 oCurVar,
			 bCurVarAllowed,
			 null,
			 null,
			 editable,
			 nReturnType,
			 editor, msglistner);
	}

	// Constructor
	public OisueController(	OiscsInstallComponent	oComponent,
							OiscsVariable			oCurVar,
							boolean					bCurVarAllowed,
							OiscuUniqueVector		uvLocals,
							Vector					uvConsts,
							OiscpIEditable			editable,
							int						nReturnType,
							OisueIEditor			editor, OiscgIMessageListener msglistner )
	{
		// These tables are static, so each new controller empties the recovery data shared with
		// every other controller; they must exist before setupOldLibTable and setupData write to
		// them.
		s_oOldLibInfo = new Hashtable();
		m_oOldQueryInfoTable = new Hashtable();
		
		// Store the editing context
		m_oComponent = oComponent;
		m_oCurrentVariable = oCurVar;
		m_bCurVarAllowed = bCurVarAllowed;

		// Set Up the data
		m_oEditable = editable;
		m_oEditor = editor;
		m_nReturnType = nReturnType;

		// Set up the Lexical Analyser.
		m_oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());

		// Set up the token supplier.
		m_oTokenSupplier = new OiscpALTokenSupplier(null);

		// Set up the parser.
		m_oParser = new OiscpALParser(	m_oComponent,
										m_oCurrentVariable,
										m_bCurVarAllowed,
										uvLocals,
										nReturnType,
										m_oTokenSupplier, msglistner);

		// Set up the clip board as well.
		m_oClipBoard = new Vector(2, 2);
		// Constants and the old-library table are filled before setupData, because setupData may
		// reparse an expression and hands both of them to the parser.
		updateConstantsList(uvConsts);
		setupOldLibTable();		

		    // Set up the gel data from the editable.
        	setupData();


		// Build the alias lookup from the Query catalog.
		createLookup();
	}

	/**
	 * Switches to another component and resets the session: with the editable cleared, setupData
	 * leaves the grid empty and also replaces the static query table with an empty one, and the
	 * constant vector starts over.
	 */
	public void setComponent(OiscsInstallComponent	oComponent)
	{
		m_oComponent = oComponent;
		m_oCurrentVariable = null;
		m_oEditable = null;
		m_nReturnType = 0;
		m_oNewConstants = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConstant");
		setupData();
		m_oParser.setComponent(oComponent);
	}

	/**
	 * Keeps the controller's copy and the parser's copy of the variable in step; the next two
	 * setters follow the same pattern for the return type and the current-variable flag.
	 */
	public void setCurrentVariable(OiscsVariable oVariable)
	{
		m_oCurrentVariable = oVariable;
		m_oParser.setVariable(m_oCurrentVariable);
	}

	public void setReturnType(int nReturnType)
	{
		m_nReturnType = nReturnType;
		m_oParser.setReturnType(nReturnType);
	}

	public void setAllowCurrentVariable(boolean bAllow)
	{
		m_bCurVarAllowed = bAllow;
		m_oParser.setAllowCurrentVariable(bAllow);
	}

	/**
	 * Rebuilds the dirty-flag, token-line and line-length vectors from m_oEditable. A flow is
	 * tokenized as it is. An expression whose parsed value is empty but whose string value has
	 * non-blank text is first lexed and parsed, and a parsed OiscuExpression replaces m_oEditable
	 * before tokenizing. Any other editable type, or none, leaves the grid empty.
	 */
	private void setupData()
	{
		// Initialise the dirty flags vector to empty.
		m_oDirtyFlags = new Vector(2, 2);

		// The tokens by line number are stored in this data member.
		m_oGelState = new Vector(2, 2);

		// Initialize the table for line index to line length
		m_oLineLengths = new Vector(2, 2);

		if(m_oEditable != null)
		{
			OiscpTokenizer oTokenizer = new OiscpTokenizer();

			// Tokenize the flow.
			if(m_oEditable instanceof OiscuFlow)
			{
				Vector vTkns = oTokenizer.tokenize((OiscuFlow)m_oEditable);

				// Consume the unprocessed info that was stored
				// in this container and use it to initialise the
				// Gel state.
				initData(vTkns);
			}
			else if(m_oEditable instanceof OiscuExpression)
			{
				// Parse the expression
				OiscuExpression oExp = (OiscuExpression)m_oEditable;
				// An empty value vector means the expression carries only raw text, so it has to
				// be parsed before it can be tokenized.
				if (oExp.getValue().size() == 0)
				{
					// The expression's own dummy query wrappers are recorded first so that the
					// recovery data given to the parser below knows their libraries.
					setupQueryInfo(oExp.getDummyQueryWrappers());
					if (oExp.getStringValue() != null && oExp.getStringValue().trim().length() != 0)
					{
						Vector vNewTokens;
						try
						{
							// Uses the lexer as it stands; unlike the compile methods, this path
							// does not call reInitLexicalAnalyser first.
							vNewTokens = m_oLexicalAnalyser.processData(oExp.getStringValue());
						}
						catch(TokenMgrError e)
						{
							// Lexing errors escape setupData and propagate to whichever method
							// called it, including the constructor and setEditable.
							throw e;
						}
						m_oTokenSupplier.setData(vNewTokens);
						try
						{
							// Recovery data is set before every parser call; each parse in this
							// class repeats this step.
							m_oParser.setRecoveryInfo(s_oOldLibInfo, m_oOldQueryInfoTable.elements());
							OiscpIEditable oExpression = m_oParser.Expressions(true, true, m_oNewConstants);
							if ((oExpression != null) && (oExpression instanceof OiscuExpression))
								m_oEditable = oExpression;
						}
						catch (ParseException e) {
							// A parse failure is only printed, and the original unparsed
							// expression stays in m_oEditable to be tokenized below.
							OiscuDebug.print( e.getMessage() );
						}
					}
				}

				// Consume the unprocessed info that was stored
				// in this container and use it to initialise the
				// Gel state.
				initData(oTokenizer.tokenize((OiscuExpression)m_oEditable));
			}
		}
		// Runs even when there is no editable, in which case the static query table is replaced by
		// an empty one.
		createQueryInfoTable();
	}

	
	/**
	 * 
	 * This method creates a table of unique (unique as a combination of query name and library ID)
	 * dummy query wrappers from all the query wrappers present in the editable.
	 * This method is called from setupData.
	 * 
	 */
	private void createQueryInfoTable()
	{
		Vector vQueries = new Vector();
		if (m_oEditable != null)
		{
			vQueries = OiscuHelper.getQueriesUsed(m_oEditable);
			int nQueries = vQueries.size();
			for (int i = 0 ; i < nQueries; i++)
			{
				OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt(i);
				oqw = oqw.createDummyWrapper();
				String sQueryName = oqw.getQueryName();
				OiiiLibraryID oLid = oqw.getLibraryID();
				if (oLid != null && sQueryName != null)
				{
					OisueLIDQueryHashKey key = new OisueLIDQueryHashKey(oLid, sQueryName);
					// The first wrapper seen for a key wins and existing entries are never cleared
					// here, so the table accumulates across calls until it is replaced.
					if (!m_oOldQueryInfoTable.containsKey(key))
						m_oOldQueryInfoTable.put(key,oqw);
				}
			}
		}
		else
			m_oOldQueryInfoTable = new Hashtable();
	}

	private void initData( Vector tokens )
	{
		// A null stream leaves the vectors as setupData left them, which is empty.
		if ( tokens == null )
		{
			return;
		}

	/* debug */
		for ( int i = 0; i < tokens.size(); i++ )
		{
			OiscpToken t = (OiscpToken) tokens.elementAt(i);
		}

		int 	numtokens = tokens.size();

		Vector 	vCurTokenLine = new Vector(2, 2);
		int		nLineLength	= 0;

		boolean	bNewLineJustSeen = false;

		for ( int i = 0; i < numtokens; i++ )
		{
			OiscpToken curtoken = (OiscpToken) tokens.elementAt(i);
			vCurTokenLine.addElement(curtoken);
			nLineLength += curtoken.textualize().length();

			// 112 is the newline token kind
			if ( curtoken.kind == 112 )
			{
				m_oGelState.addElement(vCurTokenLine);
				m_oDirtyFlags.addElement(new Boolean(false));
				m_oLineLengths.addElement(new Integer(nLineLength));
				vCurTokenLine = new Vector(2, 2);
				nLineLength	= 0;
				bNewLineJustSeen = true;
			}
			else
			{
				bNewLineJustSeen = false;
			}
		}

		// A stream ending in a newline adds no empty final line, while an empty stream still
		// yields one empty line of length 0.
		if ( ! bNewLineJustSeen )
		{
			m_oGelState.addElement(vCurTokenLine);
			m_oDirtyFlags.addElement(new Boolean(false));
			m_oLineLengths.addElement(new Integer(nLineLength));
		}
	}

	/**
	 * Concatenates the text of every token in order; newlines are tokens themselves, so no
	 * separator is added, and an empty grid gives an empty string.
	 */
	public String getText()
	{
		int 	nlines = m_oGelState.size();
		String 	sText = "";

		for ( int i = 0; i < nlines; i++ )
		{
			Vector	vCurTokenLine	= (Vector) m_oGelState.elementAt(i);
			int		ntokens 		= vCurTokenLine.size();

			for ( int j = 0; j < ntokens; j++ )
			{
				sText = sText + ((OiscpToken) vCurTokenLine.elementAt(j)).textualize();
			}
		}
		return sText;
	}

	/**
	 * Returns the whole text of the line that holds textPosition, not the text from that point on.
	 */
	private String getTextAt(int textPosition)
				throws OiscuNoSuchObjectException
	{
		OisueGelPos pos = getGelPosition(textPosition);
		return getTextAt(pos);
	}

	/**
	 * Only the line index of pos is used; the token and character indexes are ignored.
	 */
	private String getTextAt(OisueGelPos pos)
				throws OiscuNoSuchObjectException
	{
		String str = new String("");

		Vector vCurLine = (Vector) m_oGelState.elementAt(pos.m_iLineIndex);
		int ntokens 	= vCurLine.size();
		for (int i = 0; i < ntokens; i++ )
			str = str + ((OiscpToken) vCurLine.elementAt(i)).textualize();

		return str;
	}

	/**
	 * Marks the line containing curPos as needing a re-lex; offsets the mapping rejects throw, and
	 * a line beyond the flag vector is left unmarked.
	 */
	public void setDirtyForPosition(int curPos)
				throws OiscuNoSuchObjectException
	{
		OisueGelPos pos = getGelPosition(curPos);
		if (	(m_oDirtyFlags != null)
				&& (pos.m_iLineIndex < m_oDirtyFlags.size())
		   )
			m_oDirtyFlags.setElementAt(new Boolean(true), pos.m_iLineIndex);
	}

	/**
	 * Returns the kind of the token that ends at or after position; at a token boundary that is
	 * the earlier token, because getGelPosition maps a boundary to the end of the preceding token,
	 * and position 0 gives the first token.
	 */
	public int getTokenKindAt(int position)
				throws OiscuNoSuchObjectException
	{
		OisueGelPos pos = getGelPosition(position);
		Vector vTokenLine = (Vector) m_oGelState.elementAt(pos.m_iLineIndex);
		return  ((OiscpToken)vTokenLine.elementAt(pos.m_iTokenIndex)).kind;
	}

	/**
	 * Finds the function or query call that starts at the token under position in sText and
	 * reports its extent in textRange. Leading tokens are discarded, the parser compiles from the
	 * first remaining token, and textRange.y becomes textRange.x plus the length of text parsed.
	 * An empty remainder, a result that is not a wrapper, or a parse error all end in
	 * OiscuNoSuchObjectException.
	 */
	public OiscfFnQueryBaseWrapper getFnQueryAt(String sText, int position, Point textRange)
		throws OiscuNoSuchObjectException, TokenMgrError
	{
		reInitLexicalAnalyser();
		Vector vNewTokens;
		try
		{
			vNewTokens = m_oLexicalAnalyser.processData(sText);
		}
		catch(TokenMgrError e)
		{
			throw e;
		}
		// iCurPos is the end offset of the front token. For tokens abc, a dot and def with
		// position 5 the ends are 3, 4 and 7, so the first two are dropped and textRange.x becomes
		// 7 - 3 = 4. A position equal to a token's end keeps that token and leaves textRange.x as
		// the caller set it.
		int iCurPos = 0;
		int iCurToken = 0;
		while (vNewTokens.size() > 0 )
		{
			OiscpToken tkn = null;
			tkn = (OiscpToken)vNewTokens.elementAt(0);
			iCurPos += tkn.textualize().length();
			if (position > iCurPos)
				vNewTokens.removeElementAt(0);
			else if (position < iCurPos)
			{
				if (tkn != null)
					textRange.x = iCurPos - tkn.textualize().length();
				break;
			}
			else
				break;
		}
		m_oTokenSupplier.setData(vNewTokens);
		if (vNewTokens.size() == 0)
			throw new OiscuNoSuchObjectException("S_ERROR", "", "");
			
		try
		{
			m_oParser.setRecoveryInfo(s_oOldLibInfo, m_oOldQueryInfoTable.elements());
			Object o = m_oParser.compileFnQuery(true, true, m_oNewConstants);
			if (o instanceof OiscfFnQueryBaseWrapper)
				{
					textRange.y = textRange.x + m_oParser.getTextParsed().length();
					return (OiscfFnQueryBaseWrapper)o;
				}
			else
				throw new OiscuNoSuchObjectException("S_ERROR", "", "");
		}
		catch (ParseException e)
		{
			OiscuDebug.log(e.getMessage());
			throw new OiscuNoSuchObjectException("S_ERROR", "", "");
		}			
	}

	public void compileFuncnQuery(OisueGelPos position)
	{
	}

	/**
	 * Lexes text with a fresh lexer, parses it as expressions and stores the result as the
	 * editable, then rebuilds the grid from that editable, so the grid shows the parsed form
	 * rather than the typed text. On a parse error the old editable is kept; error and warning
	 * counts stay readable through getErrors, getWarnings and getErrorMessages.
	 */
	public void compileExpression(String text, boolean bAllowQueries, boolean bAllowFns)
		throws TokenMgrError
	{
		reInitLexicalAnalyser();

		Vector vNewTokens;
		try
		{
			vNewTokens = m_oLexicalAnalyser.processData(text);
		}
		catch(TokenMgrError e)
		{
			throw e;
		}

		m_oTokenSupplier.setData(vNewTokens);

		try
		{
			m_oParser.setRecoveryInfo(s_oOldLibInfo, m_oOldQueryInfoTable.elements());
			m_oEditable = m_oParser.Expressions(bAllowQueries, bAllowFns, m_oNewConstants);
		}
		catch (ParseException e) {
			OiscuDebug.print( e.getMessage() );
		}

		setupData();
	}

	/**
	 * Same flow as compileExpression but parses full code, with the parser's warning setting taken
	 * from the component manager's static flag first; fatal and parse exceptions are printed and
	 * leave the old editable in place.
	 */
	public void compileCode(String text)
		throws TokenMgrError
	{
		m_oParser.setWarningFlag(OisuaComponentManager.m_bShowWarnings);
		reInitLexicalAnalyser();

		Vector vNewTokens;
		try
		{
			vNewTokens = m_oLexicalAnalyser.processData(text);
		}
		catch(TokenMgrError e)
		{
			throw e;
		}

		m_oTokenSupplier.setData(vNewTokens);

		try
		{
			m_oParser.setRecoveryInfo(s_oOldLibInfo, m_oOldQueryInfoTable.elements());
			m_oEditable = m_oParser.Code(m_oNewConstants);
		}
		catch (OiscuFatalException e) {
			OiscuDebug.print( e.getMessage() );
		}
		catch (ParseException e) {
			OiscuDebug.print( e.getMessage() );
		}

		setupData();
	}

	/**
	 * A new token manager and character collector per call, so each lex starts on a new collector
	 * instead of the one used for earlier input.
	 */
	private void reInitLexicalAnalyser()
	{
		m_oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
	}

	/**
	 * Parses text only for its declarations and returns them, or null after a parse error; neither
	 * the editable nor the grid changes.
	 */
	public OiscuUniqueVector getLocals(String text)
		throws TokenMgrError
	{
		reInitLexicalAnalyser();

		Vector vNewTokens;
		try
		{
			vNewTokens = m_oLexicalAnalyser.processData(text);
		}
		catch(TokenMgrError e)
		{
			throw e;
		}

		m_oTokenSupplier.setData(vNewTokens);

		try
		{
			m_oParser.setRecoveryInfo(s_oOldLibInfo, m_oOldQueryInfoTable.elements());
			return m_oParser.getDeclarations(m_oNewConstants);
		}
		catch (ParseException e) {
			OiscuDebug.print( e.getMessage() );
		}

		return ((OiscuUniqueVector)null);

	}

	private Vector linearizeGel()
	{
		int nTokens = 0;
		int nLines = m_oGelState.size();
		for (int i = 0 ; i < nLines ; i++ )
			nTokens += ((Vector)m_oGelState.elementAt(i)).size();

		Vector tokens = new Vector(nTokens);

		for ( int i = 0; i < nLines; i++ )
		{
			Vector	vCurLine	= (Vector) m_oGelState.elementAt(i);
			int		ntokens 	= vCurLine.size();

			for ( int j = 0; j < ntokens; j++ )
			{
				tokens.addElement(vCurLine.elementAt(j));
			}
		}
		return tokens;
	}

	/**
	 * Maps a flat character offset to a line index, a token index and a character index within
	 * that token by walking the cached line lengths and then the token texts. The character index
	 * runs from 1 to the token's length, so an offset at a boundary lands at the end of the
	 * earlier token. With lines x, =, 1, newline (length 4) and y, +, 2 (length 3), offset 5 gives
	 * (1, 0, 1) and offset 4 gives (0, 3, 1), just past the newline.
	 */
	private OisueGelPos getGelPosition(int textPosition)
		throws OiscuNoSuchObjectException
	{
		OisueGelPos pos = new OisueGelPos();
		int nline = 0;
		int ntoken = 0;
		int nchar = 0;
		OiscpToken token = null;
		int maxLines = m_oLineLengths.size();
		int maxTokens = 0;

		// Offset 0 or less skips the search and stays at (0, 0, 0); the check further down then
		// rejects negative offsets and an empty grid.
		if ((maxLines <= 0) || (textPosition <= 0))
			;
		else
		{
			// First find the line
			int cumLength = 0;
			int curLineLength = 0;
			// Stops at the first line whose cumulative end reaches the offset, so an offset equal
			// to a line's end stays on that line rather than moving to the next.
			while( (nline < maxLines) && (textPosition > cumLength) )
			{
				curLineLength =  ((Integer)m_oLineLengths.elementAt(nline)).intValue();
				cumLength += curLineLength;
				nline++;
			}
			// Offsets past the total text length throw.
			if(textPosition > cumLength)
				throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
														null,
														null);
			else
				nline--;

			// Extract the remaining length
			cumLength -= curLineLength;

			// Now We have to linearly search for the token
			Vector vCurLine = (Vector) m_oGelState.elementAt(nline);
			// cumLength now holds the line's start offset, and the token walk below repeats the
			// same search one level down.
			maxTokens = vCurLine.size();
			while( (ntoken < maxTokens) && (textPosition > cumLength) )
			{
				token =  (OiscpToken)vCurLine.elementAt(ntoken);
				cumLength +=  token.textualize().length();
				ntoken++;
			}

			// Reached only when the tokens of the line add up to less than its cached length.
			if ((ntoken >= maxTokens) && (textPosition > cumLength))
				throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
														null,
														null);
			else
				ntoken--;

			// Extract the remaining length
			cumLength -= token.textualize().length();

			// and now we can simply set the character position
			if (token.textualize().length() < (textPosition - cumLength))
				throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
														null,
														null);
			else
				nchar = textPosition - cumLength;
		}

		// An empty grid throws here even for offset 0.
		if ((maxLines <= 0) || (textPosition < 0))
			throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
													null,
													null);
		pos.m_iLineIndex = nline;
		pos.m_iTokenIndex = ntoken;
		pos.m_iCharacterIndex = nchar;
		return pos;
	}

	public Vector getErrorMessages()
	{
		return m_oParser.getErrorMessages();
	}

	public int getErrors()
	{
		return m_oParser.getErrors();
	}

	public int getWarnings()
	{
		return m_oParser.getWarnings();
	}
	
	/**
	 * Inverse of getGelPosition: sums the lengths of earlier lines, the texts of earlier tokens on
	 * the line and the character index, so (1, 0, 1) from the example above gives 4 + 0 + 1 = 5. A
	 * token index equal to the line's token count means the end of the line and ignores the
	 * character index.
	 */
	private int getTextPosition(OisueGelPos gelpos)
		throws OiscuNoSuchObjectException
	{
		int nTextPos = 0;
		if (gelpos.m_iLineIndex > m_oGelState.size())
			throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
													null,
													null);
		for (int i = 0; i < gelpos.m_iLineIndex; i++)
			nTextPos +=((Integer)m_oLineLengths.elementAt(i)).intValue();

		Vector vTokens = (Vector)m_oGelState.elementAt(gelpos.m_iLineIndex);
		for (int i = 0; i < gelpos.m_iTokenIndex; i++)
		{
			OiscpToken token = (OiscpToken)vTokens.elementAt(i);
			nTextPos += token.textualize().length();
		}

		if (vTokens.size() < gelpos.m_iTokenIndex)
			throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
													null,
													null);

		else if (vTokens.size() == gelpos.m_iTokenIndex)
			return nTextPos++;
		else
		{
			OiscpToken token = (OiscpToken)vTokens.elementAt(gelpos.m_iTokenIndex);
			if (token.textualize().length() < gelpos.m_iCharacterIndex)
				throw new OiscuNoSuchObjectException(	OisruUIResourceLoader.getString("S_ERROR"),
														null,
														null);
			nTextPos += gelpos.m_iCharacterIndex;
		}
		return nTextPos;
	}


	/**
	 * Cuts the line at pos and returns the tokens after the cut, leaving the head in the grid with
	 * its length recomputed; the caller must put the returned tokens back with concatLine or drop
	 * them. A nonzero character index splits that token into two UNKNOWN-kind tokens: for tokens
	 * abc, + and d with pos (0, 0, 2) the line keeps ab and the result is c, +, d. A character
	 * index equal to the token length leaves an empty token at the front of the result.
	 */
	private Vector splitLineAt(OisueGelPos pos)
	{
		OiscpToken token = getTokenAt(pos);
		OiscpGenericToken token1 = null;
		OiscpGenericToken token2 = null;
		String data = token.textualize();

		// With character index 0 the whole token at pos moves to the result, so the cut falls
		// before it.
		boolean bTokenSplit = (pos.m_iCharacterIndex != 0);
		int nTokenIndex;

		if (bTokenSplit)
		{
			token1 = new OiscpGenericToken(
					OiscpALParserTokenManager.UNKNOWN,
					data.substring(0,pos.m_iCharacterIndex));
			token2 = new OiscpGenericToken(
					OiscpALParserTokenManager.UNKNOWN,
					data.substring((pos.m_iCharacterIndex)));
			nTokenIndex = pos.m_iTokenIndex;
		}
		else
			nTokenIndex = pos.m_iTokenIndex - 1;

		Vector vTokenLine = (Vector) m_oGelState.elementAt(pos.m_iLineIndex);
		int nTokens= vTokenLine.size();

		Vector vRemainingTokens = new Vector((nTokens - pos.m_iTokenIndex), 2);

		// Each pass takes the element just past nTokenIndex, because removing it shifts the next
		// one into that slot.
		for ( int i = nTokenIndex + 1; i < nTokens; i++ )
		{
			vRemainingTokens.addElement(vTokenLine.elementAt(nTokenIndex + 1));
			vTokenLine.removeElementAt(nTokenIndex + 1);
		}

		if (bTokenSplit)
		{
			vRemainingTokens.insertElementAt(token2, 0);
			// The token being split is now the last one on the line, so it is swapped for its head
			// piece.
			vTokenLine.removeElementAt(pos.m_iTokenIndex);
			vTokenLine.addElement(token1);
		}

		updateLineLength(pos.m_iLineIndex);
		return vRemainingTokens;
	}

	/**
	 * Appends the tokens of vLineToAdd to line nLine by reference and recomputes that line's
	 * length; vLineToAdd itself is not emptied.
	 */
	private void concatLine(int nLine, Vector vLineToAdd)
	{
		if ( (nLine < 0) || (nLine > m_oGelState.size()) ) return;
		
		Vector src = (Vector)m_oGelState.elementAt(nLine);
		int nTokensToAdd = vLineToAdd.size();
		for(int i = 0; i < nTokensToAdd; i++)
		{
			src.addElement(vLineToAdd.elementAt(i));
		}
		updateLineLength(nLine);
	}

	/**
	 * Inserts text at curPos. The line is first re-lexed from textBeforeInsert and the position
	 * recomputed, since re-lexing can move token boundaries; the line is then split, each
	 * newline-terminated piece is appended and its line re-lexed before a new empty line is
	 * opened, and the split-off tail is joined to the last line, which is re-lexed too. Returns
	 * getTextPosition for the last line with the token index set before that final re-lex, or 0 if
	 * it no longer maps.
	 */
	public int insertText(  String    textBeforeInsert,
							String    text,
							int       curPos,
							String    processedData,
							Vector    errors          )
	{
		if (errors == null)
			errors = new Vector(2, 2);
		boolean errorsInParse = false;
		String dataToInsert = new String(text);
		OisueGelPos pos = getGelPosToInsert(curPos);
		processedData = parseLine(textBeforeInsert, pos.m_iLineIndex, processedData, errors);
		pos = getGelPosToInsert(curPos);

		Vector vTokenLine = (Vector)m_oGelState.elementAt(pos.m_iLineIndex);
		Vector vRemainingLine = splitLineAt(pos);
		String remainingData = dataToInsert;

		while(  remainingData.length() > 0 )
		{
			int index = remainingData.indexOf('\n');
			if( index == -1 )
			{
				dataToInsert = remainingData;
				remainingData = "";
				vTokenLine.addElement(new OiscpGenericToken(
									OiscpALParserTokenManager.UNKNOWN,
									dataToInsert));
			}
			else
			{
				// For ab, newline, cd the first piece is ab plus its newline as one token and cd
				// remains; for ab followed by a newline alone, the newline is the last character,
				// so ab and a separate newline token (kind 112) are added and the loop ends.
				if( index < (remainingData.length() - 1) )
				{
					dataToInsert = remainingData.substring(0, index + 1);
					remainingData = remainingData.substring(index + 1);
					OiscpGenericToken tmptoken = new OiscpGenericToken(
										OiscpALParserTokenManager.UNKNOWN,
										dataToInsert);
					vTokenLine.addElement(tmptoken);
				}
				else
				{
					dataToInsert = remainingData.substring(0, index);
					remainingData = "";
					OiscpGenericToken tmptoken = new OiscpGenericToken(
										OiscpALParserTokenManager.UNKNOWN,
										dataToInsert);
					vTokenLine.addElement(tmptoken);
					vTokenLine.addElement(new OiscpGenericToken(112, "\n"));
				}

				int nLineLength = 0;
				int nNumTokens = vTokenLine.size();
				updateLineLength(pos.m_iLineIndex);
				// The line is flagged dirty while it is re-lexed; parseLine already clears the
				// flag, and the reset below also covers the case where parseLine is skipped.
				m_oDirtyFlags.setElementAt(new Boolean(true), pos.m_iLineIndex);
				
				try
				{
					String textToParse = getTextAt(pos);
					processedData = parseLine(textToParse, pos.m_iLineIndex, processedData, errors);
				}
				catch(OiscuNoSuchObjectException e)
				{
				}
				m_oDirtyFlags.setElementAt(new Boolean(false), pos.m_iLineIndex);

				vTokenLine = new Vector(2, 2);
				pos.m_iLineIndex++;
				// Line tokens, lengths and dirty flags grow together, so an index names the same
				// line in all three vectors.
				if(pos.m_iLineIndex >= m_oGelState.size())
				{
					m_oGelState.addElement(vTokenLine);
					m_oLineLengths.addElement(new Integer(0));
					m_oDirtyFlags.addElement(new Boolean(false));
					pos.m_iLineIndex = m_oGelState.size() - 1;
				}
				else
				{
					m_oGelState.insertElementAt(vTokenLine, pos.m_iLineIndex);
					m_oLineLengths.insertElementAt(new Integer(0), pos.m_iLineIndex);
					m_oDirtyFlags.insertElementAt(new Boolean(false), pos.m_iLineIndex);
				}
			}
		}
		// The tokens that followed curPos end up after the inserted text on the last line.
		concatLine(pos.m_iLineIndex, vRemainingLine);
		pos.m_iTokenIndex = ((Vector)m_oGelState.elementAt(pos.m_iLineIndex)).size() - 1;
		try
		{
			processedData = parseLine(getTextAt(pos), pos.m_iLineIndex, processedData, errors);
		}
		catch(OiscuNoSuchObjectException e)
		{
			OiscuDebug.log(e);
		}
		try
		{
			return getTextPosition(pos);
		}
		catch(OiscuNoSuchObjectException e)
		{
			return 0;
		}
	}

	/**
	 * Splices the tokens of a function or query wrapper into the line at curPos, padded by one
	 * whitespace token (kind 111) on each side, then reattaches the rest of the line and marks it
	 * dirty; the line is not re-lexed here, and the method returns false in every case.
	 */
	public boolean insertFnQuery(	String    textBeforeInsert,
									OiscfFnQueryBaseWrapper ofqw,
									int       curPos,
									String    processedData,
									Vector    errors          )
	{
		boolean errorsInParse = false;
		if (errors == null)
			errors = new Vector(2, 2);

		OisueGelPos pos = getGelPosToInsert(curPos);
		Vector vTokenLine = (Vector)m_oGelState.elementAt(pos.m_iLineIndex);
		Vector vRemainingLine = splitLineAt(pos);

		// Wrapping ofqw as the only element of an expression lets the expression tokenizer produce
		// its tokens.
		OiscuExpression exp = new OiscuExpression();
		exp.setAt(ofqw, 0);
		OiscpTokenizer tokenizer = new OiscpTokenizer();
		Vector tkns = tokenizer.tokenize(exp);

		int nTokens = tkns.size();

		// 111 is the whitespace token kind
		vTokenLine.addElement(new OiscpGenericToken(111, " "));
		for (int i = 0; i < nTokens; i++)
			vTokenLine.addElement(tkns.elementAt(i));
		vTokenLine.addElement(new OiscpGenericToken(111, " "));
		concatLine(pos.m_iLineIndex, vRemainingLine);
		m_oDirtyFlags.setElementAt(new Boolean(true), pos.m_iLineIndex);

		return errorsInParse;
	}

	/**
	 * No range check; an index outside the grid makes Vector.elementAt throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private OiscpToken getTokenAt(OisueGelPos gelPos)
	{
		Vector vLineTokens = (Vector) m_oGelState.elementAt(gelPos.m_iLineIndex);
		return (OiscpToken) vLineTokens.elementAt(gelPos.m_iTokenIndex);
	}

	/**
	 * True only when the character index falls strictly inside the token: for a three-character
	 * token, indexes 1 and 2 split it, while 0 and 3 do not.
	 */
	private boolean doesSplitToken(OisueGelPos gelPos)
	{
		boolean bSplitsToken = true;

		if ( gelPos.m_iCharacterIndex == 0 )
		{
			bSplitsToken = false;
		}
		else
		{
			OiscpToken token = getTokenAt(gelPos);
			bSplitsToken = (gelPos.m_iCharacterIndex < token.textualize().length());
		}
		return bSplitsToken;
	}

	/**
	 * Rebuilds the alias-to-library-ID map from the query catalog. storeRemovedLibIDs must run
	 * first, while m_oAliasLookup still holds the previous aliases, so that libraries no longer in
	 * the catalog are saved into s_oOldLibInfo before the old map is dropped.
	 */
	private void createLookup()
	{
		OiscfCatalog	oCatalog = OiscfCatalog.getCatalog();

		storeRemovedLibIDs();

		if (oCatalog.getQueryCatalogSize() == 0) {
			m_oAliasLookup = new Hashtable();
		} else {
			m_oAliasLookup = new Hashtable(oCatalog.getQueryCatalogSize());
		}

		Enumeration	oQryEnm = oCatalog.getQueryLibs();

		while(oQryEnm.hasMoreElements())
		{
			// Get the Query Library
			OiilActionTable oLibTable = (OiilActionTable) oQryEnm.nextElement();

			// Get the corresponding ID
			OiiiLibraryID lid = oLibTable.getLibraryID();
			
			try
			{
				// A library whose alias cannot be resolved is logged and left out of the map.
				m_oAliasLookup.put(oCatalog.getAlias(lid), lid);
			}
			catch(OiscuNoSuchObjectException e)
			{
				OiscuDebug.log(e);
			}
		}
	}

	/**
	 * Rewrites every library-user token in the grid to the catalog's current alias for its
	 * library, found through the token's old alias in m_oAliasLookup, and recomputes each line's
	 * length, since a token renamed from alias A to alias BB gains one character. The lookup is
	 * rebuilt only afterwards, because the rewrite needs the old aliases as keys.
	 */
	public void updateAliases()
	{
		int maxLines = m_oGelState.size();
		Vector vTokenLine = null;
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		for (int i = 0; i < maxLines; i++)
		{
			int nLineLength = 0;
			vTokenLine = (Vector)m_oGelState.elementAt(i);
			int maxTokens = vTokenLine.size();
			for (int j = 0; j < maxTokens; j++)
			{
				OiscpToken token = (OiscpToken)vTokenLine.elementAt(j);
				if (token instanceof OiscpLibUserToken)
				{
					OiscpLibUserToken qt = (OiscpLibUserToken)token;
					String alias = qt.getLibraryName();
					OiiiLibraryID lid = (OiiiLibraryID)m_oAliasLookup.get(alias);
					// If the catalog cannot resolve the library, the token keeps its old text.
					try
					{
						qt.image = catalog.getAlias(lid) + "." + qt.getName();
					}
					catch(OiscuNoSuchObjectException e)
					{
						
					}
				}
				
				nLineLength += token.textualize().length();
			}
			m_oLineLengths.setElementAt(new Integer(nLineLength), i);
		}
		
		// Rebuild the alias lookup from the Query catalog.
		createLookup();
	}

	/**
	 * Same rewrite as the other overload, applied to freshly lexed text and returned as a string;
	 * the grid is not touched, and the lexer is used without being reinitialised.
	 */
	public String updateAliases(String sText)
		throws TokenMgrError
	{
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		StringBuffer sTextBuff = new StringBuffer("");
		Vector vNewTokens;
		int nTokens;
		
		try
		{
			vNewTokens = m_oLexicalAnalyser.processData(sText);
		}
		catch(TokenMgrError e)
		{
			throw e;
		}
				
		nTokens = vNewTokens.size();
		for (int i = 0; i < nTokens; i++)
		{
			OiscpToken token = (OiscpToken)vNewTokens.elementAt(i);
			if (token instanceof OiscpLibUserToken)
			{
				OiscpLibUserToken qt = (OiscpLibUserToken)token;
				String alias = qt.getLibraryName();
				OiiiLibraryID lid = (OiiiLibraryID)m_oAliasLookup.get(alias);
				try
				{
					qt.image = catalog.getAlias(lid) + "." + qt.getName();
				}
				catch(OiscuNoSuchObjectException e)
				{
					
				}
			}
			sTextBuff.append(token.textualize());
		}
		// Rebuild the alias lookup from the Query catalog.
		createLookup();
		return sTextBuff.toString();
	}
	
	/**
	 * Alias-to-library-ID pairs for libraries the catalog may no longer resolve, handed to the
	 * parser as recovery data and used by updateLibrary as a fallback; static, so every controller
	 * shares it.
	 */
	private static transient Hashtable s_oOldLibInfo = null;

	/**
	 * Dummy query wrappers keyed by library ID and query name, also given to the parser as
	 * recovery data; static despite its member prefix, so every controller shares it.
	 */
	private static transient Hashtable m_oOldQueryInfoTable = null;
	
	/**
	 * Records into s_oOldLibInfo each alias, from the current lookup and from the editable's
	 * queries, whose library ID the catalog no longer resolves; entries are only added here, never
	 * removed, and the table must already exist, which the constructor ensures.
	 */
	private void storeRemovedLibIDs()
	{
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		if (m_oAliasLookup != null)
		{			
			Enumeration enumLookup = m_oAliasLookup.keys();
			while (enumLookup.hasMoreElements())
			{
				String alias = (String)enumLookup.nextElement();
				OiiiLibraryID lid = (OiiiLibraryID)m_oAliasLookup.get(alias);
				try
				{
					catalog.getAlias(lid);
				}
				catch(OiscuNoSuchObjectException e)
				{
					if	(	(alias != null)
						&&	(lid != null)
						)
						s_oOldLibInfo.put(alias, lid);
				}
			}
		}
		if (m_oEditable != null)
		{
			Vector vQueries = OiscuHelper.getQueriesUsed(m_oEditable);
			int nQueries = vQueries.size();
			for (int i = 0; i < nQueries; i++)
			{
				OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt(i);
				String alias = oqw.getAlias();
				OiiiLibraryID lid = oqw.getLibraryID();
				try
				{
					catalog.getAlias(lid);
				}
				catch(OiscuNoSuchObjectException e)
				{
					if	(	(alias != null)
						&&	(lid != null)
						)
						s_oOldLibInfo.put(alias, lid);
				}
			}
		}		
	}
	
	/**
	 * Re-targets function and query calls in sText to other libraries, with libTable mapping old
	 * library IDs to new ones. Each call whose library resolves, through the current aliases or
	 * else s_oOldLibInfo, is compiled, given its mapped library, or its own when libTable has no
	 * entry, and tokenized again; all other tokens are copied unchanged. Tokens are consumed from
	 * the front of vNewTokens, so every branch removes at least one token for the loop to end.
	 */
	public String updateLibrary(Hashtable libTable, String sText)
	{
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		StringBuffer sTextBuff = new StringBuffer("");
		Vector vNewTokens;
		int nTokens;

		try
		{
			vNewTokens = m_oLexicalAnalyser.processData(sText);
		}
		catch(TokenMgrError e)
		{
			throw e;
		}

		nTokens = vNewTokens.size();

		while (vNewTokens.size() > 0)
		{
			OiscpToken token = (OiscpToken)vNewTokens.elementAt(0);
			if (token instanceof OiscpLibUserToken)
			{
				OiscpLibUserToken qt = (OiscpLibUserToken)token;
				String alias = qt.getLibraryName();
				OiiiLibraryID lid = (OiiiLibraryID)m_oAliasLookup.get(alias);
				if (lid == null)
					lid = (OiiiLibraryID)s_oOldLibInfo.get(alias);
				
				// An alias known in neither table is copied as plain text.
				if (lid == null)
				{
					vNewTokens.removeElementAt(0);
					sTextBuff.append(token.textualize());
					continue;
				}
				
				if ((libTable != null)  && (libTable.containsKey(lid)))
					{
						lid = (OiiiLibraryID)libTable.get(lid);
						try
						{
							alias = catalog.getAlias(lid);
						}
						catch(OiscuNoSuchObjectException e)
						{
						
						}
					}					

				// The parser reads from the current front of vNewTokens, so the call starting at
				// this token is what gets compiled.
				m_oTokenSupplier.setData(vNewTokens);
				if (vNewTokens.size() > 0)
				{				
					OiscfQueryWrapper oqw = null;
					try
					{
						m_oParser.setRecoveryInfo(s_oOldLibInfo, m_oOldQueryInfoTable.elements());
						Object o = m_oParser.compileFnQuery(true, true, m_oNewConstants);
						if (o instanceof OiscfFnQueryBaseWrapper)
						{
							oqw = (OiscfQueryWrapper)o;
							// Tokens the parser consumed are removed, and the regenerated tokens
							// of the wrapper take their place at the front.
							int i = m_oParser.getTokensParsed();
							for (int j = 0; j < i; j++)
							{
								if (vNewTokens.size() > 0)
									vNewTokens.removeElementAt(0);
								else
									break;
							}
							oqw.setLibraryID(lid, m_oComponent);
							Vector qryTokens = new Vector();
							OiscpTokenizer tokenizer = new OiscpTokenizer();
							tokenizer.tokenizeQuery(oqw, qryTokens);
							int nTkns = qryTokens.size();
							if (nTkns > 0)
							{
								for (int j = 0; j < nTkns; j++)
									vNewTokens.insertElementAt(qryTokens.elementAt(j), j);
							}
							// Only the first regenerated token is emitted here; the rest stay at
							// the front and are handled by later passes of the loop.
							token = (OiscpToken)vNewTokens.elementAt(0);
							vNewTokens.removeElementAt(0);
							sTextBuff.append(token.textualize());
						}
						else
						{
							vNewTokens.removeElementAt(0);
							sTextBuff.append(token.textualize());
						}
					}
					catch (OiscuTextException e)
					{
						// Each failure copies the current token as it is and moves on by one
						// token.
						OiscuDebug.log(e);
						vNewTokens.removeElementAt(0);					
						sTextBuff.append(token.textualize());					
					}
					catch (OiscuNoSuchObjectException e)
					{
						OiscuDebug.log(e);
						vNewTokens.removeElementAt(0);					
						sTextBuff.append(token.textualize());					
					}
					catch (OiscuCannotAddException e)
					{
						OiscuDebug.log(e);
						vNewTokens.removeElementAt(0);					
						sTextBuff.append(token.textualize());
					}
					catch (ParseException e) {
						OiscuDebug.print( e.getMessage() );
						vNewTokens.removeElementAt(0);
						sTextBuff.append(token.textualize());
					}
				}
			}
			else
			{
				vNewTokens.removeElementAt(0);
				sTextBuff.append(token.textualize());
			}
				
		}
		// Rebuild the alias lookup from the Query catalog.
		createLookup();
		return sTextBuff.toString();
	}

	/**
	 * Like getGelPosition but never throws: an offset it cannot map, such as any offset on an
	 * empty grid, goes to the end of the last line. An empty grid first gets one line marked
	 * dirty, and an empty UNKNOWN token is appended so that the position names a real token with
	 * character index 0; for an empty grid and offset 0 the result is (0, 0, 0).
	 */
	private OisueGelPos getGelPosToInsert(int curPos)
	{
		OisueGelPos pos = new OisueGelPos();
		Vector vLineTokens;
		try
		{
			pos = getGelPosition(curPos);
		}
		catch (OiscuNoSuchObjectException e)
		{
			if (m_oLineLengths.size() == 0)
			{
				m_oGelState.addElement(new Vector(2, 2));
				m_oDirtyFlags.addElement(new Boolean(true));
				m_oLineLengths.addElement(new Integer(0));
			}
			pos.m_iLineIndex = m_oLineLengths.size() - 1;
			vLineTokens = (Vector)m_oGelState.elementAt(pos.m_iLineIndex);
			pos.m_iTokenIndex = vLineTokens.size();
			pos.m_iCharacterIndex = 0;
			vLineTokens.addElement(new OiscpGenericToken(OiscpALParserTokenManager.UNKNOWN, ""));
		}
		return pos;
	}

	/**
	 * Adds constants to m_oNewConstants, creating it on first use; elements refused with
	 * OiscuCannotAddException are skipped, and a null argument adds nothing.
	 */
	void updateConstantsList(Vector oNewConsts)
	{
		if (m_oNewConstants == null)
			m_oNewConstants = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConstant");
		if (oNewConsts == null)
			return;
		int nNewConsts = oNewConsts.size();
		for (int i = 0; i < nNewConsts; i++)
		{
			try {
				m_oNewConstants.addElement(oNewConsts.elementAt(i));
			} catch (OiscuCannotAddException e) {
				continue;
			}
		}
	}

	OiscuUniqueVector getNewConstants() {
		return m_oNewConstants;
	}

	/**
	 * Re-lexes text and makes the tokens the new content of the given line, clearing its dirty
	 * flag and recomputing its length, then returns that line's text. Reassigning processedData
	 * does not reach the caller, so only the return value carries the text.
	 */
	private String parseLine(  String    text,
							   int       line,
							   String    processedData,
							   Vector    errors          )
	{
		Vector vNewTokens = m_oLexicalAnalyser.processData(text);
		// A line index at or past the end appends the tokens as a new last line instead of
		// replacing one.
		if (line >= m_oGelState.size())
			{
				m_oGelState.addElement(vNewTokens);
				m_oDirtyFlags.addElement(new Boolean(false));
				updateLineLength(line);
			}
		else
		{
			Vector vOldTokens = (Vector)m_oGelState.elementAt(line);
			int nNewTokens = vNewTokens.size();
			int nOldTokens = vOldTokens.size();
			for (int i = 0; i < nOldTokens; i++)
			{
				OiscpToken oldToken = (OiscpToken)vOldTokens.elementAt(i);
				if ((oldToken instanceof OiscpLibUserToken))
				{
					for (int j = 0; j < nNewTokens; j++)
					{
						OiscpToken newToken = (OiscpToken)vNewTokens.elementAt(j);
						if ((newToken instanceof OiscpLibUserToken) && (newToken.textualize().equalsIgnoreCase(oldToken.textualize())))
						{
							OiscpLibUserToken t = (OiscpLibUserToken)newToken;
							break;
						}
					}
				}
			}
			m_oGelState.setElementAt(vNewTokens, line);
			m_oDirtyFlags.setElementAt(new Boolean(false), line);
			updateLineLength(line);
		}
		try
		{
			processedData = getTextAt(new OisueGelPos(line, 0, 0));
		}
		catch (OiscuNoSuchObjectException e)
		{
			processedData = "";
		}
		return processedData;
	}

	/**
	 * Re-lexes text into the line at curPos and, when bAddNewLine is set, ends that line with a
	 * newline token and opens a line after it: an empty line at the end of the grid, or elsewhere
	 * a line holding just a newline token of length 1. The returned line text is taken before the
	 * newline is added.
	 */
	public String processText(  String    text,
								int       curPos,
								String    processedData,
								Vector    errors,
								 boolean    bAddNewLine    )
	{
		OisueGelPos pos = null;
		pos = getGelPosToInsert(curPos);
		processedData = parseLine(text, pos.m_iLineIndex, processedData, errors);
		if (bAddNewLine)
		{
			Vector vCurTokenLine = (Vector)m_oGelState.elementAt(pos.m_iLineIndex);
			vCurTokenLine.addElement(new OiscpGenericToken(112, "\n"));
			updateLineLength(pos.m_iLineIndex);
			if (pos.m_iLineIndex + 1 == m_oGelState.size())
			{
				m_oGelState.addElement(new Vector(2, 2));
				m_oLineLengths.addElement(new Integer(0));
				m_oDirtyFlags.addElement(new Boolean(false));
			}
			else
			{
				Vector vToken = new Vector(2, 2);
				vToken.addElement(new OiscpGenericToken(112, "\n"));
				m_oGelState.insertElementAt(vToken, pos.m_iLineIndex + 1);
				m_oLineLengths.insertElementAt(new Integer(1), pos.m_iLineIndex + 1);
				m_oDirtyFlags.insertElementAt(new Boolean(false), pos.m_iLineIndex + 1);
			}
		}
		return processedData;
	}

	/**
	 * Builds a new line vector of token clones, so splitting the original line afterwards does not
	 * alter the copy.
	 */
	private Vector duplicateLine(int line)
	{
		Vector vSrc = (Vector)m_oGelState.elementAt(line);
		int nTokens = vSrc.size();
		Vector vCopy = new Vector(nTokens, 1);
		for (int i = 0; i < nTokens; i++)
			vCopy.addElement(((OiscpToken)vSrc.elementAt(i)).clone());
		return vCopy;
	}

	/**
	 * Sums the text lengths of the line's tokens into m_oLineLengths, the cache that
	 * getGelPosition and getTextPosition rely on; any change to a line's tokens needs this call
	 * afterwards.
	 */
	private void updateLineLength(int line)
	{
		OiscpToken tkn = null;
		Vector vTokenLine = (Vector)m_oGelState.elementAt(line);
		int nTokens = vTokenLine.size();
		int nLineLength = 0;
		for (int i = 0; i < nTokens; i++)
		{
			tkn = (OiscpToken)vTokenLine.elementAt(i);
			nLineLength += tkn.textualize().length();
		}
		if (m_oLineLengths.size() < line)
			m_oLineLengths.addElement(new Integer(nLineLength));
		else
			m_oLineLengths.setElementAt(new Integer(nLineLength), line);
	}

	/**
	 * Replaces the editable, rebuilds the alias lookup after saving removed libraries for the new
	 * editable's queries, rebuilds the grid, and pushes its text into the editor when one is set.
	 */
	public void setEditable(OiscpIEditable editable)
	{
		// Store the Editable
		m_oEditable = editable;
		
		createLookup();

		// Set up the gel data from the editable.
		setupData();

		// Update the editor's text
		if (m_oEditor != null)
			m_oEditor.setText(getText());
	}

	/**
	 * Seeds s_oOldLibInfo from the editable's queries: each library ID is stored under its current
	 * catalog alias, or under the wrapper's own alias when the catalog cannot resolve it; queries
	 * without a library ID are skipped.
	 */
	private void setupOldLibTable()
	{
		if (m_oEditable == null)
			return;
		if (s_oOldLibInfo == null)
			s_oOldLibInfo = new Hashtable();
		Vector vQueriesUsed = OiscuHelper.getQueriesUsed(m_oEditable);
		int nQueries = vQueriesUsed.size();
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		for (int i = 0; i < nQueries; i++)
		{
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueriesUsed.elementAt(i);
			OiiiLibraryID lid = oqw.getLibraryID();
			if (lid == null)
				continue;
			String sAlias;
			try {
				sAlias = catalog.getAlias(lid);
				if	(	(lid != null)
					&&	(sAlias != null)
					)
					s_oOldLibInfo.put(sAlias, lid);
			} catch (OiscuNoSuchObjectException e) {
				sAlias = oqw.getAlias();
				if	(	(lid != null)
					&&	(sAlias != null)
					){
					s_oOldLibInfo.put(sAlias, lid);
				}
			}
		}
	}
	
	/**
	 * Does the same for an explicit list of wrappers and also adds their dummy copies to the
	 * static query table under library ID and query name keys, keeping the first wrapper for each
	 * key.
	 */
	public void setupQueryInfo(Vector vWrappers)
	{
		if(vWrappers == null || vWrappers.size() == 0)
			return;

		if (s_oOldLibInfo == null)
			s_oOldLibInfo = new Hashtable();
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		int nQueries = vWrappers.size();
		for (int i = 0; i < nQueries; i++)
		{
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)vWrappers.elementAt(i);
			OiiiLibraryID lid = oqw.getLibraryID();
			if (lid == null)
				continue;
			String sAlias;
			try {
				sAlias = catalog.getAlias(lid);
				if	(	(lid != null)
					&&	(sAlias != null)
					)
					s_oOldLibInfo.put(sAlias, lid);
			} catch (OiscuNoSuchObjectException e) {
				sAlias = oqw.getAlias();
				if	(	(lid != null)
					&&	(sAlias != null)
					){
					s_oOldLibInfo.put(sAlias, lid);
				}
			}
		}
		if(m_oOldQueryInfoTable == null)
		{
			m_oOldQueryInfoTable = new Hashtable();
			return;
		}
		nQueries = vWrappers.size();
		for (int i = 0 ; i < nQueries; i++)
		{
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)vWrappers.elementAt(i);
			oqw = oqw.createDummyWrapper();
			String sQueryName = oqw.getQueryName();
			OiiiLibraryID oLid = oqw.getLibraryID();
			if (oLid != null && sQueryName != null)
			{
				OisueLIDQueryHashKey key = new OisueLIDQueryHashKey(oLid, sQueryName);
				if (!m_oOldQueryInfoTable.containsKey(key))
					m_oOldQueryInfoTable.put(key,oqw);
			}
		}	
	}

	public OiscpIEditable getEditable()
	{
		return m_oEditable;
	}

	/**
	 *  set the editor
	 *  @param editor editor
	 */
	public void setEditor(OisueIEditor editor)
	{
		m_oEditor = editor;

		// Update the editor's text
		if (m_oEditor != null)
			m_oEditor.setText(getText());
	}

	/**
	 * Only the parser holds the listener; the controller keeps no copy of it.
	 */
	public void setMessageListener(OiscgIMessageListener msgListnr)
	{
		m_oParser.setMessageListener(msgListnr);
	}

	public String processText(String text, int curPos, String processedData,
			Vector errors) {
		return processText(text, curPos, processedData, errors, false); 
	}

	public void delete(int startPos, int endPos) {
		Vector vRemainingToBeAdded;
		Vector vToCut;
		OisueGelPos start = null, end = null;
		start = getGelPosToInsert(startPos);
		end = getGelPosToInsert(endPos);
		int i;
		if (start.m_iLineIndex == end.m_iLineIndex) {
			OisueGelPos pos = new OisueGelPos(end.m_iLineIndex,
					end.m_iTokenIndex, end.m_iCharacterIndex);
			OiscpToken tkn = getTokenAt(pos);
			// When the end falls on a newline token, the general path below runs instead, with no
			// lines between to remove.
			if (tkn.kind != 112) {
				vRemainingToBeAdded = splitLineAt(end);
				vToCut = splitLineAt(start);
				concatLine(start.m_iLineIndex, vRemainingToBeAdded);
				return;
			}
		}
		vRemainingToBeAdded = splitLineAt(end);
		vToCut = splitLineAt(start);
		int nLinesToCut = end.m_iLineIndex - start.m_iLineIndex;
		m_oClipBoard = new Vector(nLinesToCut + 1, 1);
		m_oClipBoard.addElement(vToCut);
		for (i = 0; i < nLinesToCut; i++) {
			vToCut = (Vector) m_oGelState.elementAt(start.m_iLineIndex + 1);
			m_oGelState.removeElementAt(start.m_iLineIndex + 1);
			m_oLineLengths.removeElementAt(start.m_iLineIndex + 1);
			m_oDirtyFlags.removeElementAt(start.m_iLineIndex + 1);
		}
		concatLine(start.m_iLineIndex, vRemainingToBeAdded);
	}

	/**
	 * Works like delete but keeps what it removes: the clipboard receives the cut tokens of the
	 * start line, then each removed line in order, the last being the head of the end line.
	 */
	public void cut(int startPos, int endPos) {
		Vector vRemainingToBeAdded;
		Vector vToCut;
		OisueGelPos start = null, end = null;
		start = getGelPosToInsert(startPos);
		end = getGelPosToInsert(endPos);
		int i;
		if (start.m_iLineIndex == end.m_iLineIndex) {
			OisueGelPos pos = new OisueGelPos(end.m_iLineIndex,
					end.m_iTokenIndex, end.m_iCharacterIndex);
			OiscpToken tkn = getTokenAt(pos);
			if (tkn.kind != 112) {
				vRemainingToBeAdded = splitLineAt(end);
				vToCut = splitLineAt(start);
				m_oClipBoard = new Vector(1, 1);
				m_oClipBoard.addElement(vToCut);				
				concatLine(start.m_iLineIndex, vRemainingToBeAdded);
				return;
			}
		}
		vRemainingToBeAdded = splitLineAt(end);
		vToCut = splitLineAt(start);
		int nLinesToCut = end.m_iLineIndex - start.m_iLineIndex;
		m_oClipBoard = new Vector(nLinesToCut + 1, 1);
		m_oClipBoard.addElement(vToCut);
		for (i = 0; i < nLinesToCut; i++) {
			vToCut = (Vector) m_oGelState.elementAt(start.m_iLineIndex + 1);
			m_oClipBoard.addElement(vToCut);
			m_oGelState.removeElementAt(start.m_iLineIndex + 1);
			m_oLineLengths.removeElementAt(start.m_iLineIndex + 1);
			m_oDirtyFlags.removeElementAt(start.m_iLineIndex + 1);
		}
		concatLine(start.m_iLineIndex, vRemainingToBeAdded);
	}

	/**
	 * Fills the clipboard as cut would, then restores the grid: the start and end lines are cloned
	 * before splitting and put back afterwards with their lengths recomputed, and the lines
	 * between are only cloned, so the text is unchanged.
	 */
	public void copy(int startPos, int endPos) {
		Vector vRemainingToBeAdded;
		Vector vStartLine;
		Vector vEndLine;
		Vector vToCopy;
		OisueGelPos start = null, end = null;
		start = getGelPosToInsert(startPos);
		end = getGelPosToInsert(endPos);
		int i;
		if (start.m_iLineIndex == end.m_iLineIndex) {
			OisueGelPos pos = new OisueGelPos(end.m_iLineIndex,
					end.m_iTokenIndex, end.m_iCharacterIndex);
			OiscpToken tkn = getTokenAt(pos);
			if (tkn.kind != 112) {
				// The single-line case extracts the middle tokens and restores the line from its
				// clone, and then also runs the general path below, which rebuilds the same
				// clipboard.
				Vector vCurrentLine = duplicateLine(start.m_iLineIndex);
				vRemainingToBeAdded = splitLineAt(end);
				vToCopy = splitLineAt(start);
				m_oClipBoard = new Vector(1, 1);
				m_oClipBoard.addElement(vToCopy);				
				m_oGelState.setElementAt(vCurrentLine, start.m_iLineIndex);
				updateLineLength(start.m_iLineIndex);
			}
		}
		vStartLine = duplicateLine(start.m_iLineIndex);
		vEndLine = duplicateLine(end.m_iLineIndex);
		vRemainingToBeAdded = splitLineAt(end);
		vToCopy = splitLineAt(start);
		int nLinesToCopy = end.m_iLineIndex - start.m_iLineIndex;
		m_oClipBoard = new Vector(nLinesToCopy + 1, 1);
		m_oClipBoard.addElement(vToCopy);
		for (i = 0; i < nLinesToCopy; i++)
		{
			// New line vectors of cloned tokens go to the clipboard, so later changes to the
			// grid's line vectors do not change it.
			vToCopy = duplicateLine(start.m_iLineIndex + 1 + i);
			m_oClipBoard.addElement(vToCopy);
		}
		m_oGelState.setElementAt(vStartLine, start.m_iLineIndex);
		updateLineLength(start.m_iLineIndex);
		m_oGelState.setElementAt(vEndLine, end.m_iLineIndex);
		updateLineLength(end.m_iLineIndex);
	}

	/**
	 * Replaces the selection with the clipboard: requires a non-empty clipboard, deletes the
	 * range, then pastes at startPos.
	 */
	public void paste(int startPos, int endPos)
			throws OiscuNoSuchObjectException {
		if ((m_oClipBoard == null) || (m_oClipBoard.isEmpty()))
			throw new OiscuNoSuchObjectException(
					OisruUIResourceLoader.getString("S_ERROR"), null, null);
		delete(startPos, endPos);
		paste(startPos);
	}

	// These methods silence the parser's message listener while content changes
	// reach the parser, and restore it afterwards.
	public void calledFromInsert()
	{
		// Must run before setMesgListener; a second call without the restore in between would save
		// the silent listener and lose the real one.
		m_tempMesgListener = m_oParser.getMessageListener();
		// A listener whose methods do nothing, so every progress message is dropped until
		// setMesgListener runs.
		m_oParser.setMessageListener(new OiscgIMessageListener() {
			public void displayProgressMessage(String sMsg) {
			}
			public void displayProgressMessage(OiscuErrorInformation oErrInfo) {
			}
		});
	}
	
	public void setMesgListener()
	{
		m_oParser.setMessageListener(m_tempMesgListener);
	}
	

	/**
	 * Inserts the clipboard lines at curPos. The line is split there, each clipboard line is
	 * appended to the current line, and a new line is opened whenever the appended tokens end in a
	 * newline; the split-off tail goes on the last line, and only the first and last touched lines
	 * are re-lexed. Tokens are added by reference, so repeated pastes share token objects. With a
	 * line ad split after a and clipboard lines (b, newline) and (c), the result is ab, newline,
	 * then cd.
	 */
	public void paste(int curPos) throws OiscuNoSuchObjectException {
		if ((m_oClipBoard == null) || (m_oClipBoard.isEmpty()))
			throw new OiscuNoSuchObjectException(
					OisruUIResourceLoader.getString("S_ERROR"), null, null);
		OisueGelPos pos = getGelPosToInsert(curPos);
		Vector vRemains = splitLineAt(pos);
		Vector vCurLine;
		OiscpToken tkn;
		int nLinesToInsert = m_oClipBoard.size();
		int startLine = pos.m_iLineIndex;
		int curLine = pos.m_iLineIndex;
		for (int i = 0; i < nLinesToInsert; i++) {
			vCurLine = (Vector) m_oClipBoard.elementAt(i);
			concatLine(curLine, vCurLine);
			Vector vTokenLine = (Vector) m_oGelState.elementAt(curLine);
			tkn = (OiscpToken) vTokenLine.elementAt(vTokenLine.size() - 1);
			// A trailing newline token (kind 112) means the next clipboard line starts on a line
			// of its own.
			if (tkn.kind == 112) {
				curLine++;
				m_oGelState.insertElementAt(new Vector(1, 1), curLine);
				m_oLineLengths.insertElementAt(new Integer(0), curLine);
				m_oDirtyFlags.insertElementAt(new Boolean(false), curLine);
			}
		}
		concatLine(curLine, vRemains);
		int endLine = curLine;
		String text = getTextAt(new OisueGelPos(startLine, 0, 0));
		String processedData = new String();
		Vector errors = new Vector();
		parseLine(text, startLine, processedData, errors);
		text = getTextAt(new OisueGelPos(endLine, 0, 0));
		processedData = new String();
		parseLine(text, endLine, processedData, errors);
	}
}
