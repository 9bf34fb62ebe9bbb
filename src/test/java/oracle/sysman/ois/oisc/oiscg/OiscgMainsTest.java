/*
 * Runs two stager mains with System.out redirected by capture and compares what they print.
 */
package oracle.sysman.ois.oisc.oiscg;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The diagnostic mains of the stager: the check of a stage directory and the file name taken
 * from a path.
 */
public class OiscgMainsTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * Like Runnable but allowed to throw checked exceptions, so lambdas can call main methods that
     * declare them.
     */
    private interface Main
    {
        void run() throws Exception;
    }

    private static String capture(Main oMain) throws Exception
    {
        ByteArrayOutputStream oOut = new ByteArrayOutputStream();
        PrintStream oOld = System.out;
        System.setOut(new PrintStream(oOut, true));
        try
        {
            oMain.run();
        }
        finally
        {
            // Restoring System.out in finally keeps later tests printing to the console even if a
            // main throws.
            System.setOut(oOld);
        }
        return oOut.toString();
    }

    @Test
    public void stagerOpsMainAcceptsANewOrWritableDirectoryOnly() throws Exception
    {
        // The stage directory does not exist yet, so this covers the new-directory case.
        String sNew = new File(m_oTmp.getRoot(), "stage").getPath();
        assertEquals("validate : true\n", capture(() -> OiscgStagerOps.main(new String[] { sNew })));
    }

    @Test
    public void fileMapProcessorMainPrintsTheFileName() throws Exception
    {
        // The name printed is the part of the path after its last slash.
        assertEquals("a/b/c.txt : c.txt\n", capture(() -> OiscgFileMapProcessor.main(new String[] { "a/b/c.txt" })));
    }
}
