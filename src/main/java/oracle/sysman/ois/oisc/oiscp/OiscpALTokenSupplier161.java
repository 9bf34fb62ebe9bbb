package oracle.sysman.ois.oisc.oiscp;

import java.util.Vector;

/**
 * Same walk as OiscpALTokenSupplier, using the 161 kinds: 58 ends the stream and is left out of
 * text, 38 and 39 are skipped when whitespace is ignored, 39 adds a line and 57 adds the newlines
 * in its image.
 */
public class OiscpALTokenSupplier161 implements TokenManager {
  // data to be parsed
    private Vector m_oGelTokens;
    private int m_iLineNumber = 1;

    private int m_iIndex = -1;
    private boolean m_bIgnoreWhiteSpace = true;

  /**
   * Constructor for the UI Language Token supplier
   * Uses the passed vector as the tokens
   */
    public OiscpALTokenSupplier161(Vector oGel) {
        m_oGelTokens = oGel;
        m_iIndex = 0;
        m_iLineNumber = 1;
    }

    //Function to get the text of the tokens between start and stop
    //in this token supplier; a stop of -1 means the current index.
    //This is used for error handling/ reporting
    public String getTextAt(int start, int stop) {
        // Stop is exclusive and clipped to the vector size, and -1 means the current index. A null
        // vector throws NullPointerException here, unlike getText.
        if (stop == -1) {
            stop = m_iIndex;
        }

        StringBuffer text = new StringBuffer("");

        for (int i = start; (i < m_oGelTokens.size()) && (i < stop); ++i) {
            OiscpToken tkn = (OiscpToken) m_oGelTokens.elementAt(i);

            if (tkn.kind != 58) {
                text.append(tkn.textualize());
            }
        }

        return text.toString();
    }

    //Function to get the text of the tokens parsed so far
    //This is used for error handling/ reporting
    public String getTextParsed() {

        return getTextAt(0, m_iIndex);
    }


    //Function to get how many token have been parsed till date
    //This is used for error handling/ reporting 
    public int getTokensParsed() {
        return m_iIndex;
    }

    //Function to get the text of all the tokens in this token supplier
    //This is used for error handling/ reporting
    public String getText() {
        if (null == m_oGelTokens) {
            return "";
        }

        String text = "";

        for (int i = 0; (i < m_oGelTokens.size());) {
            OiscpToken tkn = (OiscpToken) m_oGelTokens.elementAt(i);

            if (tkn.kind != 58) {
                text = text + tkn.textualize();
            }

            ++i;
        }

        return text;
    }

  /**
   * Gets if end of data has been reached, called by the parser
   * 
   * @return boolean - denotes if end of data has been reached
   */
    public boolean isEndOfDataReached() {
        // Throws NullPointerException when no vector is set.
        return m_iIndex < (m_oGelTokens.size() - 1);
    }


    public Token getAt(int i) {
        // Counted from the next unread token. There is no lower bound check, so a result below
        // zero throws from Vector.elementAt.
        if ((m_iIndex + i) >= m_oGelTokens.size()) {
            return null;
        }

        return (Token) m_oGelTokens.elementAt(m_iIndex + i);
    }

    public int getCurrentTokenIndex() {
        return m_iIndex;
    }

    /**
     *  Sets the current data to a Vector and resets the supplier
     *  @param Vector
     */
    public void setData(Vector oGel) {
        m_oGelTokens = oGel;
        // Also turns whitespace skipping back on and restarts line counting at 1.
        reset();
    }

    //Resets the token supplier
    public void reset() {
        m_iIndex = 0;
        m_iLineNumber = 1;
        m_bIgnoreWhiteSpace = true;
    }

    public void ignoreWhiteSpace(boolean bIgnore) {
        m_bIgnoreWhiteSpace = bIgnore;
    }

    //returns the next GEL token
    public Token getNextToken() {
        OiscpToken tkn;
        // A fresh terminator is returned when the data is null or exhausted, or when only skipped
        // tokens remain.
        OiscpGenericToken lasttkn = new OiscpGenericToken(58);


        if (null == m_oGelTokens) {
            return lasttkn;
        }

        if ((m_iIndex <= -1) || (m_iIndex >= (m_oGelTokens.size()))) {
            return lasttkn;
        }

        // The index advances past every token read. Lines from kind 39 and kind 57 are counted
        // even for tokens that are then skipped.
        do {
            tkn = ((OiscpToken) m_oGelTokens.elementAt(m_iIndex++));

            if (tkn.kind == 39) {
                ++m_iLineNumber;
            }
            else if (tkn.kind == 57) {
                m_iLineNumber += linesInComment(tkn.image);
            }
        } while ((((m_bIgnoreWhiteSpace) &&
                 ((tkn.kind == 38) ||
                     (tkn.kind == 39))) ||
                 ((OiscpALParser161TokenManager.UNKNOWN == tkn.kind) &&
                 (tkn.toString().equals("")))) &&
                 (m_iIndex < (m_oGelTokens.size())));

        // With skipping off, the last token read is returned as is, even an empty unknown one.
        if (!m_bIgnoreWhiteSpace) {
            return tkn;
        }

        // The loop can stop at the end of the vector on a token that should be skipped. That case
        // returns the terminator instead.
        if ((tkn.kind == 39) ||
            (tkn.kind == 38) ||
            ((OiscpALParser161TokenManager.UNKNOWN == tkn.kind) &&
            (tkn.toString().equals("")))) {
            return lasttkn;
        }
        else {
            return tkn;
        }
    }

    public int getLineNumber() {
        return m_iLineNumber;
    }

    public void initLineNumber() {
        m_iLineNumber = 1;
    }

    //Gets the number of lines (i.e. new lines) within a comment
    public int linesInComment(String szComment) {
        int lines = 0;

        // Only '\n' is counted, so "\r\n" counts as one line.
        if ((szComment == null) || (szComment.length() == 0)) {
            return 0;
        }
        else {
        	int iLen = szComment.length();
        	System.out.print("C170, LinesInComment \n" + szComment);
        	for (int i = 0; i < iLen; i++) {
        		char c = szComment.charAt(i);
        		if (c == '\n') {
        			lines++;
                }
        	}
            return lines;
        }
    }        
  
}
