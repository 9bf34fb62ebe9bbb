/*
 * Represents one operator or punctuation token of the script language by an integer code and the
 * symbol printed for it. The constructor maps each code to its symbol, and toString returns that
 * symbol, so an operator prints as the script text it stands for. main builds one operator for
 * each code from MIN_TYPE to MAX_TYPE and prints the code and symbol of each.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.Serializable;

public class OiscfOperator
        implements
            Serializable,
            OiscfIAnalyzable
{

    static final long     serialVersionUID = 1760375468952844967L;
    public static final int PLUS             = 1;
    public static final int MINUS            = 2;
    public static final int MULTIPLY         = 3;
    public static final int DIVIDE           = 4;
    public static final int EQUAL_TO         = 5;
    public static final int NOT_EQUAL_TO     = 6;
    public static final int ASSIGN           = 7;
    public static final int LESS_THAN        = 8;
    public static final int GREATER_THAN     = 9;
    public static final int NOT              = 10;
    public static final int AND              = 11;
    public static final int OR               = 12;
    public static final int LESS_THAN_EQUAL_TO    = 13;
    public static final int GREATER_THAN_EQUAL_TO = 14;

    public static final int OPEN_PAREN       = 15;
    public static final int CLOSE_PAREN      = 16;
    /**
     * Bracket codes 17 and 18 come before the brace codes 19 and 20, although the braces are
     * declared first.
     */
    public static final int OPEN_BRACE       = 19;
    public static final int CLOSE_BRACE      = 20;
    public static final int OPEN_BRACKET     = 17;
    public static final int CLOSE_BRACKET    = 18;
    public static final int COMMA            = 21;

    /**
     * Every code from 1 to 21 is used exactly once, so looping over this range reaches each
     * operator.
     */
    public static final int  MIN_TYPE        = 1;
    public static final int  MAX_TYPE        = 21;

    private int               m_type;
    private String             m_displayString;

    public OiscfOperator (int type)
        {
        switch (type)
            {
            case ASSIGN:
                m_displayString = "=";
                break;
            case EQUAL_TO:
                m_displayString = "==";
                break;
            case NOT_EQUAL_TO:
                m_displayString = "!=";
                break;
            case PLUS:
                m_displayString = "+";
                break;
            case MINUS:
                m_displayString = "-";
                break;
            case MULTIPLY:
                m_displayString = "*";
                break;
            case DIVIDE:
                m_displayString = "/";
                break;
            case AND:
                m_displayString = "&&";
                break;
            case OR:
                m_displayString = "||";
                break;
            case NOT:
                m_displayString = "!";
                break;
            case LESS_THAN:
                m_displayString = "<";
                break;
            case GREATER_THAN:
                m_displayString = ">";
                break;
            case LESS_THAN_EQUAL_TO:
                m_displayString = "<=";
                break;
            case GREATER_THAN_EQUAL_TO:
                m_displayString = ">=";
                break;
            case OPEN_PAREN:
                m_displayString = "(";
                break;
            case CLOSE_PAREN:
                m_displayString = ")";
                break;
            case OPEN_BRACE:
                m_displayString = "{";
                break;
            case CLOSE_BRACE:
                m_displayString = "}";
                break;
            case OPEN_BRACKET:
                m_displayString = "[";
                break;
            case CLOSE_BRACKET:
                m_displayString = "]";
                break;
            case COMMA:
                m_displayString = ",";
                break;
            // Any code outside the table, such as 0 or 22, becomes PLUS with "+", so the stored
            // code and the symbol always agree.
            default :
                m_displayString = "+";
                type = PLUS;
                break;
            }
        // The stored code is the possibly replaced value, so getOperator returns PLUS for an
        // unknown input.
        m_type = type;
        }

    public String getDisplayString()
        {
        return m_displayString;
        }

    public String toString()
        {
            return getDisplayString();
        }

    public int  getOperator()
        {
           return m_type;
        }


    // Main function
    public static void main(String args[])
    {
        OiscfOperator op;

        System.out.println("");
        // The upper bound is inclusive, so COMMA, code 21, is printed as well.
        for (int i = MIN_TYPE; i <= (MAX_TYPE); i++)
        {
            op = new OiscfOperator(i);

            System.out.println("Operator type "+ op.getOperator() + ": Contructed Display string is  " + op.getDisplayString());
        }
    }


}
