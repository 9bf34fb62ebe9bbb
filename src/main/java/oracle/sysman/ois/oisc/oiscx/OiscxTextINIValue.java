/*
 * Holds one value read from the text form, together with the line it came from, so that errors
 * about it can point at that line. A reader creates it unspecified with an expected kind. The
 * parser later calls setValue and the line setters. getErrorInfo turns the stored line into a
 * message suffix through the core resource loader.
 */
package oracle.sysman.ois.oisc.oiscx;

import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * One value of the text (INI-like) form of an install unit: the right hand side of a
 * "Key=Value" line, with the line it was read from. A reader registers an empty value of the
 * expected kind under each key of a section; the parser fills in the values it finds, so a value
 * the script did not set stays unspecified.
 * <P>
 * The value is kept as the parser read it: quotes and escapes stay in place, and the caller
 * removes them (OiscuParserOps.trimQoutes, OiscuHelper.stripQuotes) as the writer of the text form
 * put them in.
 */
public class OiscxTextINIValue
{
    /**
     * Kind of value expected: 0 a single string, 1 a list of strings (a Vector), 2 a list whose
     * entries are strings or lists themselves.
     */
    private int     m_iType;
    private Object  m_oValue      = null;
    /**
     * Becomes true only through setValue, so even setValue(null) counts as specified; nothing sets
     * it back to false.
     */
    private boolean m_bSpecified  = false;
    private int     m_iLineNumber = 0;
    private String  m_sLineText   = null;

    /**
     * Creates an unspecified value of the given kind.
     * @param iType 0 a single string, 1 a list, 2 a list of strings or lists
     */
    public OiscxTextINIValue(int iType)
    {
        m_iType = iType;
    }

    /**
     * Returns the kind of value expected: 0, 1 or 2 as given to the constructor.
     */
    public int getType()
    {
        return m_iType;
    }

    /**
     * Returns the value: a String, a Vector for a list, a Hashtable for values that differ by
     * platform, or null when not specified.
     */
    public Object getValue()
    {
        return m_oValue;
    }

    /**
     * Sets the value and marks it specified.
     * @param oValue a String, a Vector or a Hashtable
     */
    public void setValue(Object oValue)
    {
        m_oValue = oValue;
        m_bSpecified = true;
    }

    /**
     * Tells whether the script set this value.
     */
    public boolean isSpecified()
    {
        return m_bSpecified;
    }

    /**
     * Returns the number of the line the value was read from, or 0.
     */
    public int getLineNumber()
    {
        return m_iLineNumber;
    }

    /**
     * Sets the number of the line the value was read from.
     */
    public void setLineNumber(int iLineNumber)
    {
        m_iLineNumber = iLineNumber;
    }

    /**
     * Sets the text of the line the value was read from.
     */
    public void setLineText(String sLineText)
    {
        m_sLineText = sLineText;
    }

    /**
     * Returns the line number, and the line text when known, to append to an error message.
     */
    public String getErrorInfo()
    {
        // A missing line text becomes an empty argument rather than the word null, and the line is
        // trimmed: "  Key=Val " is passed as "Key=Val".
        Object[] aoArgs = { String.valueOf(m_iLineNumber),
                            (m_sLineText == null) ? "" : m_sLineText.trim() };
        // The number goes in as a String, so MessageFormat does not group its digits (1234 stays
        // 1234, not 1,234). A key absent from the bundle comes back as the key itself.
        return OisrbResourceLoader.getString("S_TEXT_VALUE_LINE_INFO", aoArgs);
    }
}
