/*
 * Tokenizes action-language text with OiscpALTokenManager and parses it with OiscpALParser against
 * an empty component that declares the number variable COUNT. OiscpTokenizer turns the parsed flow
 * back into text. The tests cover round trips, named code and condition blocks, and how syntax and
 * type errors are counted by getErrors and listed by getErrorMessages.
 */
package oracle.sysman.ois.oisc.oiscp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;

import org.junit.Before;
import org.junit.Test;

/**
 * The action language: code written out by OiscpTokenizer parses back to the same code, and
 * syntax and type errors are counted and reported, not thrown.
 */
public class OiscpALParserTest
{
    private OiscsInstallComponent m_oComp;

    @Before
    public void createComponentWithNumberVariable() throws Exception
    {
        m_oComp = OiscsInstallComponent.createEmptyComponent();
        OiscsVariable oCount = new OiscsVariable("COUNT", m_oComp);
        // Type 2 is the number type, as the messages below about COUNT show.
        oCount.setType(2);
        m_oComp.getIdentifierManager().addIdentifier(oCount);
    }

    private OiscpALParser parser(String sText, int iRetType)
    {
        Vector vTokens = new OiscpALTokenManager(new OiscpCharCollector()).processData(sText);
        // iRetType is the result type the code must produce. With 2, the parser requires a number,
        // as the last test shows.
        return new OiscpALParser(m_oComp, null, false, iRetType, new OiscpALTokenSupplier(vTokens), null);
    }

    @Test
    public void codeWrittenByTheTokenizerParsesBackToTheSameCode() throws Exception
    {
        // At run time the literal holds c:\dir\ with single backslashes. The tokenizer writes them
        // doubled, as the first check expects.
        String sCode = "number i = 5;\n"
            + "string s = \"c:\\dir\\\" + ORACLE_HOME;\nnumber k;\n"
            + "if( i > 2 || !(COUNT == -1) )\n{\n    i = i * 2;\n}\nelse\n{\n"
            + "    for k = 1 to 10 step 2\n    {\n        i = i + k;\n    }\n}\n"
            + "/* a comment */\nCOUNT = i;\n";
        OiscpALParser oParser = parser(sCode, 0);
        // Code(null) parses the whole text into a flow. The error count is read after parsing.
        String sText = new OiscpTokenizer().getEditableString(oParser.Code(null));
        assertEquals(0, oParser.getErrors());
        assertTrue(sText, sText.startsWith("number i = 5;\nstring s = \"c:\\\\dir\\\\\" + ORACLE_HOME;\n"));
        assertTrue(sText, sText.contains("{\n    i = i * 2;\n}\nelse\n{\n    for k = 1 to 10 step 2\n"
                                         + "    {\n        i = i + k;\n    }\n}\n"));
        assertTrue(sText, sText.endsWith("/* a comment */\nCOUNT = i;\n"));

        // Parsing the writer's own output must give identical text, so the text is stable after
        // one round trip.
        OiscpALParser oAgain = parser(sText, 0);
        OiscuFlow oFlow = oAgain.Code(null);
        assertEquals(0, oAgain.getErrors());
        assertEquals(sText, new OiscpTokenizer().getEditableString(oFlow));
    }

    @Test
    public void namedCodeAndConditionBlocksParseBack() throws Exception
    {
        String sCode = "//codeblock:calc1\n{\nnumber i = 5;\nif( i > COUNT )\n{\n    COUNT = i;\n}\n}\n";
        // compileCode reads the //codeblock: header and returns an OiscfCalculation that carries
        // the block's name.
        OiscfCalculation oCalc = (OiscfCalculation) parser(sCode, 0).compileCode();
        String sText = new OiscpTokenizer().getEditableString(oCalc);
        OiscfCalculation oCalc2 = (OiscfCalculation) parser(sText, 0).compileCode();
        assertEquals("calc1", oCalc2.getDisplayName());
        assertEquals(sText, new OiscpTokenizer().getEditableString(oCalc2));

        // The leading spaces of the condition lines are dropped when it is written back, as the
        // expected text shows.
        String sCond = "//condition:cond1\n if( COUNT > 3 )\n {\n";
        OiscfConditionWrapper oCond = (OiscfConditionWrapper) parser(sCond, 0).compileCondition();
        sText = new OiscpTokenizer().getEditableString(oCond);
        assertEquals("//condition:cond1\nif( COUNT > 3 )\n{\n", sText);
        OiscfConditionWrapper oCond2 = (OiscfConditionWrapper) parser(sText, 0).compileCondition();
        assertEquals("cond1", oCond2.getDisplayName());
        assertEquals(3, oCond2.getCondition().getType());
    }

    @Test
    public void syntaxErrorIsCountedAndTheStatementKept() throws Exception
    {
        // The missing right-hand side counts as one error. Parsing goes on to COUNT = 3, and the
        // broken statement is still written back as typed.
        OiscpALParser oParser = parser("number i = ;\nCOUNT = 3;\n", 0);
        OiscuFlow oFlow = oParser.Code(null);
        assertEquals(1, oParser.getErrors());
        String sMsg = (String) oParser.getErrorMessages().elementAt(0);
        assertTrue(sMsg, sMsg.startsWith("Encountered \" \";\" \"; \"\" at line 1"));
        assertEquals("number i = ;\nCOUNT = 3;\n", new OiscpTokenizer().getEditableString(oFlow));

        // An error inside a named block is also counted rather than thrown.
        OiscpALParser oBlock = parser("//codeblock:bad\n{\nnumber i = ;\n}\n", 0);
        oBlock.compileCode();
        assertEquals(1, oBlock.getErrors());
    }

    @Test
    public void typeErrorsAreReported() throws Exception
    {
        // Three errors on three lines: j is undeclared, a string is assigned to the number COUNT,
        // and the loop variable m is undeclared.
        OiscpALParser oParser = parser("j = 3;\nCOUNT = \"x\";\nfor m = 1 to 2 {\n}\n", 0);
        oParser.Code(null);
        assertEquals(3, oParser.getErrors());
        assertEquals("Line 1: the variable j is not defined.", oParser.getErrorMessages().elementAt(0));
        assertEquals("Line 2: the expression \"x\" must be of type number.", oParser.getErrorMessages().elementAt(1));
        // a loop variable is declared by the user, as the generated loop declares none
        assertEquals("Line 3: the variable m is not defined.", oParser.getErrorMessages().elementAt(2));

        // With STEPS declared as a constant, both loops are still rejected, the one over STEPS and
        // the one over COUNT, one error each.
        m_oComp.getIdentifierManager().addIdentifier(new OiscsConstant("STEPS", 2, "3", m_oComp));
        OiscpALParser oFor = parser("for STEPS = 1 to 2 {\n}\nfor COUNT = 1 to 2 {\n}\n", 0);
        oFor.Code(null);
        assertEquals(2, oFor.getErrors());

        OiscpALParser oExp = parser("ORACLE_HOME", 2);
        // Expressions alone is parsed here under the number return type, and ORACLE_HOME is
        // rejected for not being a number.
        oExp.Expressions(true, true, null);
        assertEquals("Line 1: the expression ORACLE_HOME must be of type number.", oExp.getErrorMessages().elementAt(0));

        OiscpALParser oRet = parser("if (COUNT > 1) { return COUNT; }\n", 2);
        oRet.Code(null);
        assertEquals("Line 2: a return statement of type number is missing.", oRet.getErrorMessages().elementAt(0));
    }
}
