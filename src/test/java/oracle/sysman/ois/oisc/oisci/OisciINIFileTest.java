/*
 * Runs OisciINIFile.main on INI files from the coremains resources and captures System.out. The
 * absolute path in the output is replaced with the bare name, so the expected text does not depend
 * on where the checkout lives.
 */
package oracle.sysman.ois.oisc.oisci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The main of the INI file: it prints the sections of a file, or the parse error of a bad one.
 */
public class OisciINIFileTest
{
    private static String run(String sName)
    {
        String sPath = new File(OisciINIFileTest.class.getResource("/coremains/" + sName).getFile()).getPath();
        ByteArrayOutputStream oOut = new ByteArrayOutputStream();
        PrintStream oOld = System.out;
        System.setOut(new PrintStream(oOut, true));
        try
        {
            OisciINIFile.main(new String[] { sPath });
        }
        finally
        {
            System.setOut(oOld);
        }
        return oOut.toString().replace(sPath, sName);
    }

    @Test
    public void mainPrintsEachSection()
    {
        // Each section prints its header, then its key=value lines, then a blank line, in the
        // file's order.
        assertEquals("File: tool.ini\n[General]\nName=Demo Configuration Tool\nType=JAVA\n\n"
                     + "[Command]\nJAVA=demo.tools.ConfigTool\n\n", run("tool.ini"));
    }

    @Test
    public void mainPrintsTheParseErrorOfALineWithoutEquals()
    {
        String sOut = run("bad.ini");
        // The error names the whole third line, read as one literal including its trailing space,
        // at column 1.
        assertTrue(sOut, sOut.contains("Encountered \" <VARIABLE_LITERAL> \"no equals here \"\" at line 3, column 1."));
    }
}
