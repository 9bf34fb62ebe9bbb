/*
 * Runs NSession napply twice in child JVMs on a temporary home copied from examples/napply/home.
 * The first session uses a patch directory that succeeds and the second uses the test resources,
 * where one patch fails. Afterwards the test checks the home's files, its applied-patch records
 * and the lock file.
 */
package oracle.opatch.opatchutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Patch sessions as the README runs them, each in its own JVM (NSession ends with System.exit):
 * the patches of examples/napply applied to a copy of its home, then those of
 * src/test/resources/napply, where 444 adds a file and 555 can't be copied.
 */
public class NApplyTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * The child runs with the current JVM's java binary and class path, so NSession and the test
     * resources are found. inheritIO sends the child's output to the test console, and waitFor
     * returns its exit status.
     */
    private static int napply(File fHome, String sPatches) throws Exception
    {
        String sJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process oProc = new ProcessBuilder(sJava, "-cp", System.getProperty("java.class.path"), NSession.class.getName(),
                                           "napply", fHome.getPath(), "-phBaseDir", sPatches, "-silent").inheritIO().start();
        return oProc.waitFor();
    }

    private static byte[] read(String sFile) throws Exception
    {
        return Files.readAllBytes(new File(sFile).toPath());
    }

    @Test
    public void aSessionAppliesItsPatchesAndAFailedOneRestoresTheHomeAndUnlocksIt() throws Exception
    {
        File fHome = m_oTmp.getRoot();
        Path oSrc = new File("examples/napply/home").toPath();
        // Files.walk lists parents before children, so each directory is copied before the files
        // under it. The source root is skipped because the temporary root already exists.
        try (Stream<Path> st = Files.walk(oSrc))
        {
            for (Path p : (Iterable<Path>) st::iterator)
                if (!p.equals(oSrc))
                    Files.copy(p, fHome.toPath().resolve(oSrc.relativize(p).toString()));
        }
        assertEquals(0, napply(fHome, "examples/napply/patches"));
        // The second session must end with status 2. Its patch directory is the napply test
        // resource, turned into a path through URL.getFile.
        assertEquals(2, napply(fHome, new File(getClass().getResource("/napply").getFile()).getPath()));

        assertArrayEquals(read("examples/napply/patches/111/files/bin/sampletool"), read(fHome + "/bin/sampletool"));
        assertArrayEquals(read("examples/napply/patches/333/files/lib/libsample.txt"), read(fHome + "/lib/libsample.txt"));
        // A file left by the failed session must not remain in the home.
        assertFalse(new File(fHome, "bin/newtool").exists());
        String[] asApplied = new File(fHome, "inventory/oneoffs").list();
        // File.list returns names in no fixed order, so they are sorted before the comparison.
        Arrays.sort(asApplied);
        assertEquals("[111.properties, 333.properties]", Arrays.toString(asApplied));
        // The lock must be gone after the failed session so that a later session can start.
        assertFalse(new File(fHome, ".patch_storage/patch_locked").exists());
    }
}
