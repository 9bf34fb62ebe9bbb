/*
 * Starts the help manager's main as a user would, once for a topic ID and once for Contents, each
 * in a new JVM because the help is set up once per JVM. run launches this class's own main in the
 * child with a classpath made of the two code locations. That main calls the help manager, prints
 * the titles of the frames now showing and exits. The parent reads the child's output from a file
 * and checks it for the expected window title.
 */
package oracle.sysman.ois.oisc.oiscu;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The help manager's own start, java OiscuHelpManager Contents or a topic id, each run in a JVM
 * of its own as a user starts it (the help is set up once per JVM).
 */
public class OiscuHelpManagerTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /** In the child JVM: runs the help manager's main, then prints the titles of the windows shown. */
    public static void main(String[] args) throws Exception
    {
        try
        {
            OiscuHelpManager.main(args);
            // The empty task runs only after the events the help manager queued before it, so
            // windows it opened are showing when they are listed.
            EventQueue.invokeAndWait(() -> { });
            for (Frame f : Frame.getFrames())
                if (f.isShowing())
                    System.out.println("shown: " + f.getTitle());
        }
        finally
        {
            // Exiting in finally ends the child even if the main throws or AWT threads are still
            // alive.
            System.exit(0);
        }
    }

    private String run(String sArg) throws Exception
    {
        // The classpath joins the locations of the help manager and of this test class, so the
        // child finds both.
        String sCp = new File(OiscuHelpManager.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(OiscuHelpManagerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File out = m_oTmp.newFile();
        // Output goes to a file rather than a pipe, so the child cannot block on unread output.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", sCp,
                                       OiscuHelpManagerTest.class.getName(), sArg)
            .redirectErrorStream(true).redirectOutput(out).start();
        // waitFor returns false if the child is still running after 60 seconds, and the test then
        // fails.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return new String(Files.readAllBytes(out.toPath()));
    }

    @Test
    public void mainShowsTheTopicOrTheContents() throws Exception
    {
        String s = run("OisucCompWizard");
        assertTrue(s, s.contains("shown: Help Topics - New Component Wizard"));
        s = run("Contents");
        assertTrue(s, s.contains("shown: Help Topics - "));
    }
}
