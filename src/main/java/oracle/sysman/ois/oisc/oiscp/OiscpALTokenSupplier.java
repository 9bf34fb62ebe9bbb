package oracle.sysman.ois.oisc.oiscp;

import java.util.Vector;

/**
 * Hands out tokens from a prebuilt vector. It skips whitespace and empty unknown tokens and counts
 * lines as it goes. The vector is used as given and is not copied.
 */
public class OiscpALTokenSupplier implements TokenManager {
  // passed as stop index to mean the current token index
    public static final int CURRENT_TOKEN = -1;

  // data to be parsed
    private Vector m_oGelTokens;

    private int m_iLineNumber = 1;

    /**
     * The constructor and reset set this to 0. getNextToken treats a negative value like the end
     * of data.
     */
    private int m_iIndex = -1;

    private boolean m_bIgnoreWhiteSpace = true;

  /**
   * Constructor for the UI Language Token supplier
   * Uses the passed vector as the tokens
   */
    public OiscpALTokenSupplier(Vector oGel) {
        m_oGelTokens = oGel;
        m_iIndex = 0;
        m_iLineNumber = 1;
    }

    //Function to get the text of the tokens between start and stop
    //in this token supplier.
    //This is used for error handling/ reporting
    public String getTextAt(int start, int stop) {
        // Stop is exclusive and is clipped to the vector size. For example, getTextAt(2, 5) joins
        // tokens 2, 3 and 4. Kind-131 tokens add no text. A null vector throws
        // NullPointerException here, unlike getText.
        if (stop == CURRENT_TOKEN) {
            stop = m_iIndex;
        }

        StringBuffer text = new StringBuffer("");

        for (int i = start; (i < m_oGelTokens.size()) && (i < stop); ++i) {
            OiscpToken tkn = (OiscpToken) m_oGelTokens.elementAt(i);

            if (tkn.kind != 131) {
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

            if (tkn.kind != 131) {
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

  /**
   * Gets the token at a particular index
   * 
   * @param int - int which denote the index of the token
   * @return Token - the token at the int denoted index
   */
    public Token getTokenAt(int i) {
        // Only the upper bound is checked. A negative index throws from Vector.elementAt.
        if (i >= m_oGelTokens.size()) {
            return null;
        }

        return ((Token) m_oGelTokens.elementAt(i));
    }

    //Returns the token i positions ahead of the current index
    public Token getAt(int i) {
        // The offset is counted from the token getNextToken would read next, so getAt(0) is that
        // token. Past the end this returns null.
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
        // A fresh terminator is returned on each call when the data is null, exhausted, or ends in
        // tokens that are skipped.
        OiscpGenericToken lasttkn = new OiscpGenericToken(131);


        if (null == m_oGelTokens) {
            return lasttkn;
        }

        if ((m_iIndex <= -1) || (m_iIndex >= (m_oGelTokens.size()))) {
            return lasttkn;
        }

        // The index moves past every token read, including skipped ones. Lines are counted before
        // the skip test, so kind-112 tokens and newlines in kind-130 images are counted even when
        // not returned.
        do {
            tkn = ((OiscpToken) m_oGelTokens.elementAt(m_iIndex++));

            if (tkn.kind == 112) {
                ++m_iLineNumber;
            }
            else if (tkn.kind == 130) {
                m_iLineNumber += linesInComment(tkn.image);
            }

        } while ((((m_bIgnoreWhiteSpace) &&
                 ((tkn.kind == 111) || (tkn.kind == 112))) ||
                 ((OiscpALParserTokenManager.UNKNOWN == tkn.kind) &&
                 (tkn.toString().equals("")))) &&
                 (m_iIndex < (m_oGelTokens.size())));


        // With skipping off, the last token read is returned even if it is an empty unknown token
        // at the end of the vector.
        if (!m_bIgnoreWhiteSpace) {
            return tkn;
        }

        // The loop also stops at the end of the vector, so the last token may still be one that
        // should be skipped. In that case the terminator is returned instead.
        if ((tkn.kind == 112) || (tkn.kind == 111) ||
            ((OiscpALParserTokenManager.UNKNOWN == tkn.kind) &&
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
        int iLen;

        // Only '\n' is counted, so "\r\n" counts once and a lone '\r' counts zero.
        if ((szComment == null) || (szComment.length() == 0)) {
            return 0;
        }

        iLen = szComment.length();

        char c;
        int lines = 0;

        for (int i = 0; i < iLen; i++) {
            c = szComment.charAt(i);

            if (c == '\n') {
                lines++;
            }
        }

        return lines;
    }
}
