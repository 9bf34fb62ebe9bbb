/*
 * Captures what OiscfOperator.main prints and checks that each line names an operator type,
 * numbered from 1, with its expected display string.
 */
package oracle.sysman.ois.oisc.oiscf;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The operator listing of the action language, as its main prints it.
 */
public class OiscfOperatorTest
{
    @Test
    public void mainListsEveryOperatorWithItsDisplayString()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush is on so that every println reaches the buffer. The old stream is restored in
        // finally even if main throws.
        System.setOut(new PrintStream(out, true));
        try
        {
            OiscfOperator.main(new String[0]);
        }
        finally
        {
            System.setOut(old);
        }
        // \R matches any line break, so the split works with both \n and \r\n. trim drops the
        // final newline so that no empty last line is counted.
        String[] lines = out.toString().trim().split("\\R");
        String[] display = {"+", "-", "*", "/", "==", "!=", "=", "<", ">", "!", "&&", "||",
                            "<=", ">=", "(", ")", "[", "]", "{", "}", ","};
        assertEquals(display.length, lines.length);
        // Each line must match exactly, including its spelling and the double space before the
        // display string.
        for (int i = 0; i < display.length; i++)
            assertEquals("Operator type " + (i + 1) + ": Contructed Display string is  " + display[i],
                         lines[i]);
    }
}
