/*
 * Carries a query token whose unquoted image has the form Lib.Query, plus optional
 * exception-handling information. m_iDefault records whether that information was supplied: the
 * three-argument constructor and setExceptionHandlingInfo with a non-null list set USER_DEFINED,
 * and the other cases set DEFAULT.
 */
package oracle.sysman.ois.oisc.oiscp;

import java.util.Enumeration;

import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OiscpQueryToken161 extends OiscpToken implements Cloneable {

    public static final int DEFAULT = 0;
    public static final int USER_DEFINED = 1;
    private OiscuUniqueVector m_vExceptionHandlingInfo = null;
    private int m_iDefault = DEFAULT;

    public OiscpQueryToken161(int tokenkind, String value) {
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

    public OiscpQueryToken161(int tokenkind, String value,
			OiscuUniqueVector oExcpnInfo) {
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
     * Returns true when m_iDefault is USER_DEFINED, the opposite of isDefaultExcepnHandling below.
     */
    public boolean isDefaultExcpnHandling() {
        return (m_iDefault == USER_DEFINED);
    }

    public String getLibraryName() {
        // Splits at the first '.', so a.b.c gives a; with no '.', substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return textualize().substring(0, textualize().indexOf('.'));
    }

    public String getQueryName() {
        // With no '.', indexOf gives -1 and the whole text is returned; a.b.c gives b.c.
        return textualize().substring(textualize().indexOf('.') + 1);
    }

    public String textualize() {
        String result = "";
        String orig = toString();

        // Drops every double quote, not just the outer ones, so "Lib"."Q" becomes Lib.Q.
        for (int i = 0; i < orig.length(); i++)
            if (orig.charAt(i) != '"')
                result = result + orig.charAt(i);
        return result;
    }

    public boolean isDefaultExcepnHandling() {
        return (m_iDefault == DEFAULT);
    }

    public OiscuUniqueVector getExceptionHandlingInfo() {
        return m_vExceptionHandlingInfo;
    }

    public Enumeration excpnHandlerElements() {
        // This and getExceptionsSize throw NullPointerException while no information is set, as
        // after the two-argument constructor.
        return m_vExceptionHandlingInfo.toVector().elements();
    }

    public int getExceptionsSize() {
        return m_vExceptionHandlingInfo.size();
    }

    public void setExceptionHandlingInfo(OiscuUniqueVector excpnlist) {
	if (excpnlist == null) {
	    m_iDefault = DEFAULT;
	}
	else {
	    m_iDefault = USER_DEFINED;
	}
        m_vExceptionHandlingInfo = excpnlist;
    }


    public Object clone() {
        OiscuUniqueVector excpnClone = (m_vExceptionHandlingInfo == null)
            ? null : (OiscuUniqueVector) m_vExceptionHandlingInfo.clone();
        OiscpQueryToken161 theClone = new OiscpQueryToken161(kind, image,
					excpnClone);
        theClone.beginLine = beginLine;
        theClone.endLine = endLine;
        theClone.beginColumn = beginColumn;
        theClone.endColumn = endColumn;
        theClone.next = next;
        theClone.specialToken = specialToken;
	// The three-argument constructor always sets USER_DEFINED, so the source's flag is copied back
	// to keep a DEFAULT token DEFAULT.
	theClone.m_iDefault = m_iDefault;

        return theClone;
    }

}
