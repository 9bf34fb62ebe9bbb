/*
 * Tests the translation spec generator and the message stager against one staged copy of the demo
 * component. The class setup copies the demo resources into a shared temporary folder and stages
 * them by running OiscqSilentOps in a child JVM. It then writes a French CompRes_fr.java next to
 * the English CompRes.java in the Translations area. Every test reads or rewrites that shared
 * stage, so a test that alters the French source puts it back in a finally block. Specs are built
 * as text by mesgSpec, and mesgStage runs the stager's main in this JVM while capturing
 * System.out.
 */
package oracle.sysman.ois.oisc.oiscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import oracle.sysman.ois.oisc.oiscg.OiscgSilentOpsGenerator;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Staging translations: the spec that ospGenSilentSpec -translations writes for a stage area,
 * and the message stager that compiles the translated messages into the staged install jar.
 * The demo component of the test resources demo/ is staged once for all by its stage.spec.
 */
public class OiscqMesgSilentStageTest
{
    /**
     * ClassRule, so one folder lives for the whole class and the stage built in the setup is
     * shared by every test.
     */
    @ClassRule
    public static TemporaryFolder s_oTmp = new TemporaryFolder();

    /**
     * Root of the temporary folder: the demo copy, the staging output under stage/, console.txt
     * and every spec the tests write.
     */
    private static File s_fDir;
    /**
     * The staged Disk1/stage folder; mesgSpec points STAGE_LOCATION at the products.xml inside it.
     */
    private static File s_fStage;
    /**
     * Path of the demo component below both the stage and the Translations area; the trailing
     * slash lets file names be appended directly.
     */
    private static final String COMP = "Components/demo.server/1.0.0.0.0/46/";

    @BeforeClass
    public static void stageTheDemoComponent() throws Exception
    {
        s_fDir = s_oTmp.getRoot();
        Path src = Paths.get(OiscqMesgSilentStageTest.class.getResource("/demo").toURI());
        try (Stream<Path> st = Files.walk(src))
        {
            // Files.walk lists each folder before its contents, so parents exist before their
            // files are copied; REPLACE_EXISTING is needed because the first path, src itself,
            // maps onto the temporary root, which already exists.
            for (Path p : (Iterable<Path>) st::iterator)
                Files.copy(p, s_fDir.toPath().resolve(src.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // ospSilent keeps its switches in static fields: it stages in a JVM of its own
        String sCp = new File(OiscqSilentOps.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(HTTPClient.HTTPConnection.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The child's classpath holds only the code sources of OiscqSilentOps and
        // HTTPClient.HTTPConnection. It runs in the demo copy so that stage.spec resolves there,
        // and its merged output goes to a file rather than an undrained pipe.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", sCp,
            OiscqSilentOps.class.getName(), "-propertiesFile", OiscmTestSettings.get(), "stage.spec")
            .directory(s_fDir).redirectErrorStream(true).redirectOutput(new File(s_fDir, "console.txt")).start();
        // A nonzero exit of the staging JVM fails every test of the class; console.txt holds what
        // it printed.
        assertEquals(0, p.waitFor());
        s_fStage = new File(s_fDir, "stage/Disk1/stage");
        // Staging leaves the English message source under stage/Translations, at the same
        // component path as in the stage.
        File trans = new File(s_fDir, "stage/Translations/" + COMP);
        assertTrue(new File(s_fStage, "products.xml").isFile());
        // a translator's French messages, next to the English ones that staging left there
        String sEn = new String(Files.readAllBytes(new File(trans, "CompRes.java").toPath()));
        // Renames the class and translates its one message, so the file compiles as CompRes_fr;
        // the space after the name keeps the replacement to the declaration.
        Files.write(new File(trans, "CompRes_fr.java").toPath(), sEn.replace("class CompRes ", "class CompRes_fr ")
            .replace("\"The demo server.\"", "\"Le serveur de demo.\"").getBytes());
        // Both programs are run through main in this JVM by the tests, so their exit on error is
        // switched off once, before any test.
        OiscqMesgSilentStage.setExitOnError(false);
        OiscgSilentOpsGenerator.setExitOnError(false);
    }

    private static File write(String sName, String sText) throws Exception
    {
        File f = new File(s_fDir, sName);
        Files.write(f.toPath(), sText.getBytes());
        return f;
    }

    /**
     * Example: mesgSpec("fr") yields VERIFY_ONLY=FALSE, the stage's products.xml, the Translations
     * folder with its trailing slash, LANGUAGES="fr", and one COMPONENTS line giving name, version
     * and platform.
     */
    private static String mesgSpec(String sLangs)
    {
        return "Ver=1.0\nVERIFY_ONLY=FALSE\nSTAGE_LOCATION=\"" + s_fStage + "/products.xml\"\nTRANSLATIONS_AREA=\""
            + s_fDir + "/stage/Translations/\"\nLANGUAGES=\"" + sLangs + "\"\n[COMPONENTS]\n"
            + "demo.server \"1.0.0.0.0\" \"LINUX\"\n";
    }

    /** Runs the message stager on a spec and returns what it printed (it closes its output). */
    private static String mesgStage(File spec) throws Exception
    {
        // The finally restores the old stream even if main throws, so the rest of the run still
        // prints.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            OiscqMesgSilentStage.main(new String[] {"-propertiesFile", OiscmTestSettings.get(), spec.getPath()});
        }
        finally
        {
            System.setOut(old);
        }
        // Read after main returns; closing the PrintStream does not discard what the byte buffer
        // holds.
        return out.toString();
    }

    @Test
    public void translationsSpecNamesTheStagedComponentsAndTheLanguages() throws Exception
    {
        File spec = new File(s_fDir, "gen.spec");
        // The generator reads the staged products.xml and writes the same lines mesgSpec builds by
        // hand, with the braces of {fr} dropped.
        OiscgSilentOpsGenerator.main(new String[] {"-propertiesFile", OiscmTestSettings.get(),
            "-translations", spec.getPath(), s_fStage.getPath(), "-languages", "{fr}"});
        String s = new String(Files.readAllBytes(spec.toPath()));
        assertTrue(s, s.contains("\nSTAGE_LOCATION=\"" + s_fStage + "/products.xml\"\n"));
        assertTrue(s.contains("\nTRANSLATIONS_AREA=\"" + s_fDir + "/stage/Translations/\"\n"));
        assertTrue(s.contains("\nLANGUAGES=\"fr\"\n"));
        assertTrue(s.contains("\n[COMPONENTS]\ndemo.server \"1.0.0.0.0\" \"LINUX\"\n"));

        File bad = new File(s_fDir, "bad.spec");
        // -languages is last and has no value, and no bad.spec file may be written.
        OiscgSilentOpsGenerator.main(new String[] {"-propertiesFile", OiscmTestSettings.get(),
            "-translations", bad.getPath(), s_fStage.getPath(), "-languages"});
        assertFalse(bad.exists());
    }

    @Test(timeout = 60000)
    public void mainCompilesTheTranslatedMessagesIntoTheInstallJar() throws Exception
    {
        File spec = write("fr.spec", mesgSpec("fr"));
        String sOut = mesgStage(spec);
        assertTrue(sOut, sOut.contains("Components staged: 1"));
        // The French class ends up under the component's package folder demo_server/v1_0_0_0_0, in
        // its resources subfolder.
        try (ZipFile jar = new ZipFile(new File(s_fStage, COMP + "compIns.jar")))
        {
            assertNotNull(jar.getEntry("demo_server/v1_0_0_0_0/resources/CompRes_fr.class"));
        }
    }

    /** Returns the bytes of the French class in the staged install jar. */
    private static byte[] stagedFrench() throws Exception
    {
        try (ZipFile jar = new ZipFile(new File(s_fStage, COMP + "compIns.jar")))
        {
            // The entry is read fully before the try-with-resources closes the jar, which also
            // closes its entry streams.
            return jar.getInputStream(jar.getEntry("demo_server/v1_0_0_0_0/resources/CompRes_fr.class")).readAllBytes();
        }
    }

    @Test(timeout = 60000)
    public void translationThatFailsIsNotStagedNorItsOldClassKept() throws Exception
    {
        File spec = write("bad.spec", mesgSpec("fr"));
        // This run puts a good French class into the jar whatever order the tests run in, giving a
        // baseline.
        assertTrue(mesgStage(spec).contains("Components staged: 1"));
        // Kept so the failing run can be shown to leave the staged class the same byte for byte.
        byte[] abStaged = stagedFrench();
        File trans = new File(s_fDir, "stage/Translations/" + COMP);
        Path fr = new File(trans, "CompRes_fr.java").toPath();
        byte[] ab = Files.readAllBytes(fr);
        try
        {
            // compiles, but its bundle can't be read: the staged class stays as it was
            Files.write(fr, new String(ab).replace("public class", "public abstract class").getBytes());
            String sOut = mesgStage(spec);
            assertTrue(sOut, sOut.contains("Warning : Failed to read resources for French"));
            assertTrue(Arrays.equals(abStaged, stagedFrench()));
            // A trailing plus with no right operand makes javac itself fail this time.
            Files.write(fr, new String(ab).replace("\"Le serveur de demo.\"", "\"Le serveur de demo.\" +").getBytes());
            sOut = mesgStage(spec);
            assertTrue(sOut, sOut.contains("Compiling the translations failed.")
                       && sOut.contains("Warning : Failed to read resources for French"));
            // No class from the broken source may be left in the Translations area.
            assertFalse(new File(trans, "demo_server/v1_0_0_0_0/resources/CompRes_fr.class").exists());
        }
        finally
        {
            // Restores the good source for the tests that share this stage.
            Files.write(fr, ab);
        }
    }

    @Test(timeout = 60000)
    public void customCompilerGetsTheClasspathTheOutputFolderAndTheSources() throws Exception
    {
        // shift 2 drops the classpath and output folder, so $@ holds only the source files; the
        // script needs a shell and javac on the PATH.
        File cc = write("cc.sh", "#!/bin/sh\ncp=\"$1\"; out=\"$2\"; shift 2\nexec javac -nowarn -cp \"$cp\" -d \"$out\" \"$@\"\n");
        cc.setExecutable(true);
        // A system property of this JVM, so finally must clear it or later in-process runs would
        // still use the script.
        System.setProperty("custom.compiler", cc.getPath());
        try
        {
            String sOut = mesgStage(write("cc.spec", mesgSpec("fr")));
            assertTrue(sOut, sOut.contains("Components staged: 1") && !sOut.contains("Warning"));
        }
        finally
        {
            System.clearProperty("custom.compiler");
        }
    }

    @Test(timeout = 60000)
    public void verifyOnlyLeavesTheInstallJarAsItWas() throws Exception
    {
        File spec = write("verify.spec", mesgSpec("fr").replace("VERIFY_ONLY=FALSE", "VERIFY_ONLY=TRUE"));
        Path jar = new File(s_fStage, COMP + "compIns.jar").toPath();
        byte[] ab = Files.readAllBytes(jar);
        String sOut = mesgStage(spec);
        assertTrue(sOut, sOut.contains("Verification done"));
        assertFalse(sOut.contains("Staging the component"));
        // With VERIFY_ONLY=TRUE the jar is compared byte for byte with the copy read before the
        // run.
        assertTrue(Arrays.equals(ab, Files.readAllBytes(jar)));
    }
}
