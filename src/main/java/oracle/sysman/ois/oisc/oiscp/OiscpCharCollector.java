/*
 * Holds the whole text in memory, with a line and column for each character, so the token manager
 * can back up any distance and ask where a token begins and ends. put appends text and records
 * positions as it goes, while readChar, BeginToken and backup only move indexes through the
 * buffer; positions are looked up from the parallel arrays, not tracked while reading. Reading
 * past the text throws IOException, the way a CharStream signals the end of input.
 */
package oracle.sysman.ois.oisc.oiscp;

import java.io.IOException;

/**
 * Character stream read by the token managers of the action language. The text to scan is put in
 * with put, and Clear empties the collector for the next text. Each character keeps the line and
 * column it has in the text, counted from 1; "\r\n", "\n" and "\r" each end a line.
 *
 * @see OiscpALTokenManager
 */
public class OiscpCharCollector implements CharStream
{
    /**
     * The characters put in since the last Clear.
     */
    private char[] m_acBuffer;

    /**
     * Line and column of each character of m_acBuffer.
     */
    private int[] m_aiLine;
    private int[] m_aiColumn;

    /**
     * Number of characters held.
     */
    private int m_iSize = 0;

    /**
     * Index of the next character readChar returns.
     */
    private int m_iPos = 0;

    /**
     * Index of the first character of the current token.
     */
    private int m_iTokenBegin = 0;

    /**
     * Line and column that the next character put in gets.
     */
    private int m_iNextLine = 1;
    private int m_iNextColumn = 1;

    /**
     * True when the last character put in was a '\r', so that a following '\n' ends no new line.
     */
    private boolean m_bAfterCR = false;

    /**
     * Columns a tab advances; with the default 1 a tab counts as one column.
     */
    private int m_iTabSize = 1;
    private boolean m_bTrackLineColumn = true;

    /**
     * Constructor with room for 1024 characters; the collector grows as text is put in.
     */
    public OiscpCharCollector()
    {
        this(1024);
    }

    /**
     * Constructor
     *
     * @param iInitialSize number of characters the collector has room for at first
     */
    public OiscpCharCollector(int iInitialSize)
    {
        if (iInitialSize < 1)
        {
            iInitialSize = 1;
        }
        m_acBuffer = new char[iInitialSize];
        m_aiLine = new int[iInitialSize];
        m_aiColumn = new int[iInitialSize];
    }

    /**
     * Adds text after the characters already held.
     *
     * @param sText the text to add
     */
    public void put(String sText)
    {
        int nChars = sText.length();
        if (m_iSize + nChars > m_acBuffer.length)
        {
            // Grows to twice the length or to what the text needs, whichever is more; for example,
            // 1024 held plus 3000 new gives 4024.
            int nNew = Math.max(m_acBuffer.length * 2, m_iSize + nChars);
            char[] acBuffer = new char[nNew];
            int[] aiLine = new int[nNew];
            int[] aiColumn = new int[nNew];
            System.arraycopy(m_acBuffer, 0, acBuffer, 0, m_iSize);
            System.arraycopy(m_aiLine, 0, aiLine, 0, m_iSize);
            System.arraycopy(m_aiColumn, 0, aiColumn, 0, m_iSize);
            m_acBuffer = acBuffer;
            m_aiLine = aiLine;
            m_aiColumn = aiColumn;
        }
        for (int i = 0; i < nChars; i++)
        {
            char c = sText.charAt(i);
            if ((c == '\n') && m_bAfterCR)
            {
                // the '\n' of a "\r\n" stays on the line the '\r' ended
                m_iNextLine--;
                m_iNextColumn = m_aiColumn[m_iSize - 1] + 1;
            }
            m_acBuffer[m_iSize] = c;
            m_aiLine[m_iSize] = m_iNextLine;
            m_aiColumn[m_iSize] = m_iNextColumn;
            m_iSize++;
            if ((c == '\n') || (c == '\r'))
            {
                m_iNextLine++;
                m_iNextColumn = 1;
            }
            else
            {
                m_iNextColumn += (c == '\t') ? m_iTabSize : 1;
            }
            // The flag carries over to the next put, so a "\r" at the end of one text and a "\n"
            // at the start of the next still count as one line end.
            m_bAfterCR = (c == '\r');
        }
    }

    /**
     * Empties the collector: the next text put in starts again at line 1.
     */
    public void Clear()
    {
        // The arrays and the tab size are kept; only the counts and positions start again.
        m_iSize = 0;
        m_iPos = 0;
        m_iTokenBegin = 0;
        m_iNextLine = 1;
        m_iNextColumn = 1;
        m_bAfterCR = false;
    }

    /**
     * Returns the line of the last character read, or 1 before any was read.
     *
     * @return the current line
     */
    public int getLine()
    {
        return getEndLine();
    }

    public int getColumn()
    {
        return getEndColumn();
    }

    public char readChar() throws IOException
    {
        if (m_iPos >= m_iSize)
        {
            throw new IOException("end of text");
        }
        return m_acBuffer[m_iPos++];
    }

    public char BeginToken() throws IOException
    {
        m_iTokenBegin = m_iPos;
        return readChar();
    }

    public void backup(int amount)
    {
        // Nothing stops the read index from moving back over characters of earlier tokens, since
        // the whole text stays in the buffer.
        m_iPos -= amount;
    }

    public String GetImage()
    {
        // The characters from the token's start up to the read index, so a backup shortens the
        // image.
        return new String(m_acBuffer, m_iTokenBegin, m_iPos - m_iTokenBegin);
    }

    public char[] GetSuffix(int len)
    {
        char[] acSuffix = new char[len];
        // The last len characters read, ending at the read index.
        System.arraycopy(m_acBuffer, m_iPos - len, acSuffix, 0, len);
        return acSuffix;
    }

    public void Done()
    {
    }

    public int getBeginLine()
    {
        return lineAt(m_iTokenBegin);
    }

    public int getBeginColumn()
    {
        return columnAt(m_iTokenBegin);
    }

    public int getEndLine()
    {
        return lineAt(m_iPos - 1);
    }

    public int getEndColumn()
    {
        return columnAt(m_iPos - 1);
    }

    public void setTabSize(int i)
    {
        m_iTabSize = i;
    }

    public int getTabSize()
    {
        return m_iTabSize;
    }

    public boolean getTrackLineColumn()
    {
        return m_bTrackLineColumn;
    }

    public void setTrackLineColumn(boolean trackLineColumn)
    {
        m_bTrackLineColumn = trackLineColumn;
    }

    /**
     * Line of the character at index i; past the end, the line a next character would get.
     */
    private int lineAt(int i)
    {
        if (i < 0)
        {
            return 1;
        }
        // An index at or past m_iSize gets the position a next character would get, from the
        // counters put keeps.
        return (i < m_iSize) ? m_aiLine[i] : m_iNextLine;
    }

    private int columnAt(int i)
    {
        if (i < 0)
        {
            return 1;
        }
        return (i < m_iSize) ? m_aiColumn[i] : m_iNextColumn;
    }
}
