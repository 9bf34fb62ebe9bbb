/*
 * Runs patch sessions as separate java processes against a temporary home and checks the files,
 * inventory and lock file they leave behind. napply builds the command line from this JVM's java
 * binary and class path, optionally with extra entries in front, and returns the child's exit
 * code. copy lays down a folder tree before each session. The second test also compiles a changed
 * Rules class into a folder placed first on the child's class path, so the child loads it in place
 * of the usual one.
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
import javax.tools.ToolProvider;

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

    private static int napply(File fHome, String sPatches) throws Exception
    {
        return napply("", fHome, sPatches);
    }

    /**
     * sCpFirst is put in front of the class path as it is, so it must end with a path separator,
     * as the second test passes it, or it runs into the first entry. Its classes are found before
     * same-named classes later on the path.
     */
    private static int napply(String sCpFirst, File fHome, String sPatches) throws Exception
    {
        String sJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process oProc = new ProcessBuilder(sJava, "-cp", sCpFirst + System.getProperty("java.class.path"), NSession.class.getName(),
                                           "napply", fHome.getPath(), "-phBaseDir", sPatches, "-silent").inheritIO().start();
        // Blocks until the child ends and returns its exit code; inheritIO shares the child's
        // output with this process.
        return oProc.waitFor();
    }

    private static byte[] read(String sFile) throws Exception
    {
        return Files.readAllBytes(new File(sFile).toPath());
    }

    /**
     * Files.walk lists a folder before its contents, so Files.copy creates each folder before the
     * files inside it are copied. The root is skipped because fTo already exists, and Files.copy
     * throws when the target exists.
     */
    private static void copy(String sFrom, File fTo) throws Exception
    {
        Path oSrc = new File(sFrom).toPath();
        try (Stream<Path> st = Files.walk(oSrc))
        {
            // The cast lets the stream feed a for-each loop while try-with-resources still closes
            // it.
            for (Path p : (Iterable<Path>) st::iterator)
                if (!p.equals(oSrc))
                    Files.copy(p, fTo.toPath().resolve(oSrc.relativize(p).toString()));
        }
    }

    @Test
    public void aSessionAppliesItsPatchesAndAFailedOneRestoresTheHomeAndUnlocksIt() throws Exception
    {
        File fHome = m_oTmp.getRoot();
        copy("examples/napply/home", fHome);
        assertEquals(0, napply(fHome, "examples/napply/patches"));
        // The second session, over the resource patches, must end with exit code 2; the checks
        // below all concern what it left behind.
        assertEquals(2, napply(fHome, new File(getClass().getResource("/napply").getFile()).getPath()));

        assertArrayEquals(read("examples/napply/patches/111/files/bin/sampletool"), read(fHome + "/bin/sampletool"));
        assertArrayEquals(read("examples/napply/patches/333/files/lib/libsample.txt"), read(fHome + "/lib/libsample.txt"));
        // The file the second session adds is absent, so its changes were undone.
        assertFalse(new File(fHome, "bin/newtool").exists());
        String[] asApplied = new File(fHome, "inventory/oneoffs").list();
        // File.list gives no fixed order, so the names are sorted before comparing; 222 is not
        // recorded after these sessions.
        Arrays.sort(asApplied);
        assertEquals("[111.properties, 333.properties]", Arrays.toString(asApplied));
        assertFalse(new File(fHome, ".patch_storage/patch_locked").exists());
    }

    @Test
    public void withInventoryReadsOffPatchesWithoutConflictsAreApplied() throws Exception
    {
        // the stand-in's Rules with inventory reads off, ahead of it on the class path
        File fRules = m_oTmp.newFolder("rules"), fHome = m_oTmp.newFolder("home");
        // The capture keeps the text up to "return " and replaces only the true that follows it
        // with false.
        Files.write(new File(fRules, "Rules.java").toPath(), new String(read("stubs/oracle/opatch/Rules.java"))
                    .replaceFirst("(OUIRead_continue\\(\\)\\s*\\{\\s*return )true", "$1false").getBytes());
        // A compiler result of 0 means success; compiling against the test's own class path gives
        // Rules the same classes the child loads.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", fRules.getPath(), "-cp",
                     System.getProperty("java.class.path"), fRules + "/Rules.java"));
        copy("examples/napply/home", fHome);
        copy("examples/napply/patches/111", m_oTmp.newFolder("patches", "111"));
        copy("examples/napply/patches/222", m_oTmp.newFolder("patches", "222"));

        // Only 111 and 222 are in the patches folder, and the file checked afterwards must come
        // from 222.
        assertEquals(0, napply(fRules + File.pathSeparator, fHome, m_oTmp.getRoot() + "/patches"));
        assertArrayEquals(read("examples/napply/patches/222/files/lib/libsample.txt"), read(fHome + "/lib/libsample.txt"));
    }
}
