package oracle.sysman.ois.oisu.oisue;

/**
 * Description A class to store position related information
 * like line, token and character index in multiline text
 * box (OisueGEL)
 */
class OisueGelPos
{
    /**
     * The fields are public and never validated. Any value can be stored, including negative ones.
     */
    public    int m_iLineIndex;
    public    int m_iTokenIndex;
    public    int m_iCharacterIndex;

    /** Constructor, which takes no parameters */
    public OisueGelPos()
    {
        // Starts at line 0, token 0, character 0.
        this(0, 0, 0);
    }

    /** Constructor taking the line, token and character index */
    public OisueGelPos(int line, int token, int character)
    {
        m_iLineIndex       = line;
        m_iTokenIndex      = token;
        m_iCharacterIndex  = character;
    }

    /** Get String representation of the object */
    public String toString()
    {
        // Joins the three indices with semicolons. For example, line 2, token 5, character 17
        // gives "2;5;17".
        return new StringBuffer().append(m_iLineIndex).
               append(";").append(m_iTokenIndex).
               append(";").append(m_iCharacterIndex).toString();
    }
}
