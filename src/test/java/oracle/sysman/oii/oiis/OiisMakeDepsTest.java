/*
 * Runs OiisMakeDeps.main in relink mode on the makedeps resources, passing ORACLE_HOME and OUT as
 * make variables. The order in which the targets ran is then read from the file they append to.
 */
package oracle.sysman.oii.oiis;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The relink of src/test/resources/makedeps: its makefile lib/ins.mk includes the targets.mk
 * beside it, and each target appends its name to OUT.
 */
public class OiisMakeDepsTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    @Test
    public void relinkMakesTheRequestedTargetsInTheOrderOfTheDependencies() throws Exception
    {
        // The home is the resource directory that holds maketargets.xml, so the relative
        // lib/ins.mk and its targets.mk resolve inside it.
        File fHome = new File(getClass().getResource("/makedeps/maketargets.xml").getFile()).getParentFile();
        File fOut = new File(m_oTmp.getRoot(), "made.txt");
        OiisMakeDeps.main(new String[] {"-relink", "-maketargetsxml", new File(fHome, "maketargets.xml").getPath(),
                                        "-makedepsxml", new File(fHome, "makedeps.xml").getPath(),
                                        "ORACLE_HOME=" + fHome.getPath(), "OUT=" + fOut.getPath()});

        // second is written before first, the order the dependencies require.
        assertEquals("second\nfirst\n", new String(Files.readAllBytes(fOut.toPath())));
    }
}
