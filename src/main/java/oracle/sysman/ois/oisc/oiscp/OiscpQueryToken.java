package oracle.sysman.ois.oisc.oiscp;

import java.util.Enumeration;

import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Query token whose image is Library.Query. It may carry a list of exception-handling entries.
 * m_iDefault records whether such a list was supplied.
 */
public class OiscpQueryToken extends OiscpToken implements Cloneable {

    public static final int DEFAULT = 0;
    public static final int USER_DEFINED = 1;
    private OiscuUniqueVector m_vExceptionHandlingInfo = null;
    private int m_iDefault = DEFAULT;

    /**
     * Constructor
     * 
     * @param tokenkind   Token Kind
     * @param value       The Value of the Token
     */
    public OiscpQueryToken(int tokenkind, String value) {
        kind = tokenkind;
        image = value;

        beginColumn = 0;
        endLine = 0;
        beginLine = 0;
        endColumn = value.length();
        next = null;
        specialToken = null;
	m_vExceptionHandlingInfo = null;
	m_iDefault = DEFAULT;
    }

    /**
     * Constructor
     * 
     * @param tokenkind   Token Kind
     * @param value       The Value of the Token
     * @param oExcpnInfo  The Exception Handling Information
     * @see OiscpQueryToken
     */
    public OiscpQueryToken(int tokenkind, String value, OiscuUniqueVector oExcpnInfo) {
        // This constructor always marks the token USER_DEFINED, even when oExcpnInfo is null.
        kind = tokenkind;
        image = value;

        beginColumn = 0;
        endLine = 0;
        beginLine = 0;
        endColumn = value.length();
        next = null;
        specialToken = null;
	m_vExceptionHandlingInfo = oExcpnInfo;
	m_iDefault = USER_DEFINED;
    }

    /**
     * Function to check whether user defined Exception Handling has been
     * specified
     * 
     * @return  Boolean
     *        True : If exception handling information has been specifed
     *        False : If no exception handling information has been specified
     * @see OiscpQueryToken
     */
    public boolean isDefaultExcpnHandling() {
        // True for USER_DEFINED. isDefaultExcepnHandling always returns the opposite.
        return (m_iDefault == USER_DEFINED);
    }

    /**
     * Gets the Library name of the token
     * 
     * @return String the Library name
     */
    public String getLibraryName() {
        // Splits at the first '.' of the unquoted text. Without a '.', substring(0, -1) throws.
        return textualize().substring(0, textualize().indexOf('.'));
    }

    /**
     * Gets the query name of the token
     * 
     * @return String the query name
     * @see OiscpQueryToken
     */
    public String getQueryName() {
        return textualize().substring(textualize().indexOf('.') + 1);
    }

    /**
     * Gets the textual equivalent of the token
     *
     * @return the textualized value of the token
     * @see OiscpQueryToken
     */
    public String textualize() {
        // Removes every double quote anywhere in the text.
        String result = "";
        String orig = toString();

        for (int i = 0; i < orig.length(); i++) {
            if (orig.charAt(i) != '"') {
                result = result + orig.charAt(i);
            }
        }

        return result;
    }

    /**
     * Function to check whether default Exception Handling is used
     *
     * @return  Boolean
     *        True : If no exception handling information has been specifed
     *        False : If exception handling information has been specified
     * @see OiscpQueryToken
     */
    public boolean isDefaultExcepnHandling() {
        return (m_iDefault == DEFAULT);
    }

    /**
     * Gets the Exception Handling Information
     * 
     * @return OiscuUniqueVector
     * @see OiscpQueryToken
     */
    public OiscuUniqueVector getExceptionHandlingInfo() {
        return m_vExceptionHandlingInfo;
    }

    /**
     * Get Exception Handling Elements
     * @return Enumeration
     * @see OiscpQueryToken
     */
    public Enumeration excpnHandlerElements() {
        // Throws NullPointerException when no exception list is set.
        return m_vExceptionHandlingInfo.toVector().elements();
    }

    /**
     * @return Int
     * @see OiscpQueryToken
     */
    public int getExceptionsSize() {
        return m_vExceptionHandlingInfo.size();
    }

    /**
     *
     * @param OiscuUniqueVector
     * @return None
     * @see OiscpQueryToken
     */
    public void setExceptionHandlingInfo(OiscuUniqueVector excpnlist) {
	// A null list puts the token back to DEFAULT and a non-null list makes it USER_DEFINED, so the
	// flag always matches the list here.
	if (excpnlist == null) {
	    m_iDefault = DEFAULT;
	}
	else {
	    m_iDefault = USER_DEFINED;
	}

        m_vExceptionHandlingInfo = excpnlist;
    }

    /**
     * Clones the token
     *
     * @return Object the new cloned token
     * @see OiscpQueryToken
     */
    public Object clone() {
        // The list is cloned when present, and null stays null.
        OiscuUniqueVector excpnClone = (m_vExceptionHandlingInfo == null)
            ? null : (OiscuUniqueVector) m_vExceptionHandlingInfo.clone();
        OiscpQueryToken theClone = new OiscpQueryToken(kind, image, excpnClone);
        theClone.beginLine = beginLine;
        theClone.endLine = endLine;
        theClone.beginColumn = beginColumn;
        theClone.endColumn = endColumn;
        theClone.next = next;
        theClone.specialToken = specialToken;
	// Needed because the three-argument constructor always sets USER_DEFINED. Without this, a
	// token with no list would be copied as user defined.
	theClone.m_iDefault = m_iDefault;

        return theClone;
    }

}
