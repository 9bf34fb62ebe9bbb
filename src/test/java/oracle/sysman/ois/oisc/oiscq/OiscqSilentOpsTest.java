/*
 * Runs ospSilent end to end. A demo folder is copied into the class-wide temporary folder and its
 * files or spec are adjusted as text. OiscqSilentOps is then run in a child JVM through run, and
 * the test checks the log it wrote, the staged files, the compIns.jar entries or the inventory
 * read back by staged. The setup stages the silent demo once, and a test that needs a changed demo
 * or stage copies it under a new name first, so s_fDemo stays as staged. Only
 * badSwitchPrintsItsError calls main in this JVM.
 */
package oracle.sysman.ois.oisc.oiscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ospSilent as a user runs it, each run in a JVM of its own (main ends with System.exit and keeps
 * its switches in static fields), in a copy of the demo of the test resources silent/: an
 * application with a file group, a variable, a code block and a dependency on a library. The
 * demo's stage.spec is staged once for all tests.
 */
public class OiscqSilentOpsTest
{
    /**
     * Every copy made by copy lands in this one folder, so each test must use a folder name of its
     * own.
     */
    @ClassRule
    public static TemporaryFolder s_oTmp = new TemporaryFolder();

    /**
     * The silent demo as staged by the setup; its stage/ folder is the baseline that several tests
     * read or copy.
     */
    private static File s_fDemo;
    /**
     * Log of the setup's staging run, checked by mainStagesTheComponentsOfTheSpec.
     */
    private static String s_sStageLog;

    @BeforeClass
    public static void stageTheDemo() throws Exception
    {
        s_fDemo = copy(Paths.get(OiscqSilentOpsTest.class.getResource("/silent").toURI()), "demo");
        // The log name is the last argument, which is what run reads back.
        s_sStageLog = run(s_fDemo, "stage.spec", "-output_log_file", "stage.log");
    }

    private static File copy(Path src, String sName) throws Exception
    {
        // The destination must not exist: Files.walk lists src itself first, and copying it
        // creates dst. Each folder is then created before its contents. Without REPLACE_EXISTING,
        // any target that already exists throws.
        Path dst = new File(s_oTmp.getRoot(), sName).toPath();
        try (Stream<Path> st = Files.walk(src))
        {
            for (Path p : (Iterable<Path>) st::iterator)
                Files.copy(p, dst.resolve(src.relativize(p).toString()));
        }
        return dst.toFile();
    }

    /** Runs ospSilent in the folder with the tests' settings; returns its -output_log_file. */
    private static String run(File dir, String... asArgs) throws Exception
    {
        return run(OiscmTestSettings.get(), dir, asArgs);
    }

    /** Runs ospSilent in the folder with the given settings; returns its -output_log_file. */
    private static String run(String sSettings, File dir, String... asArgs) throws Exception
    {
        // The child's classpath holds only the code sources of OiscqSilentOps and
        // HTTPClient.HTTPConnection.
        String sCp = new File(OiscqSilentOps.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(HTTPClient.HTTPConnection.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Uses the JVM that runs the tests and the given settings, followed by the caller's
        // arguments in order; a fresh JVM gives the static switches of ospSilent a fresh start.
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", sCp,
            OiscqSilentOps.class.getName(), "-propertiesFile", sSettings));
        cmd.addAll(Arrays.asList(asArgs));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "console.txt")).start();
        // Any nonzero exit fails the test; console.txt in the folder holds the child's output.
        assertEquals(0, p.waitFor());
        // The last argument must be the log name, relative to the folder. Example: run(dir,
        // "stage.spec", "-output_log_file", "stage.log") returns the text of dir/stage.log.
        return new String(Files.readAllBytes(new File(dir, asArgs[asArgs.length - 1]).toPath()));
    }

    /** Returns the internal names of the components in the inventory of a stage area. */
    private static List<String> staged(File stage) throws Exception
    {
        // Opens the products.xml under Disk1/stage of the given stage folder; dispose is called
        // once the names are read.
        OiiiStageAreaControl oCtl = new OiiiStageAreaControl(new File(stage, "Disk1/stage/products.xml").getPath());
        List<String> names = new ArrayList<String>();
        // A raw Vector, cast entry by entry; names keep its order, which the asserts compare with
        // ordered lists.
        Vector v = oCtl.getStageInventory().getAllCompsVect(0);
        for (int i = 0; i < v.size(); i++)
            names.add(((OiiiStageCompInvEntry) v.elementAt(i)).getCompInstallID().getName());
        oCtl.dispose();
        return names;
    }

    @Test
    public void mainStagesTheComponentsOfTheSpec() throws Exception
    {
        assertTrue(s_sStageLog, s_sStageLog.contains("Components staged: 2"));
        // The app and the library it depends on are both staged.
        assertEquals(Arrays.asList("demo.app", "demo.lib"), staged(new File(s_fDemo, "stage")));
        File app = new File(s_fDemo, "stage/Disk1/stage/Components/demo.app/1.0.0.0.0/46/");
        // Each file of filegroup1 is expanded under DataFiles/Expanded of the component's version
        // folder.
        for (String s : new String[] {"hello.sh", "a.txt", "b.txt"})
            assertTrue(s, new File(app, "DataFiles/Expanded/filegroup1/" + s).isFile());
        assertTrue(new File(s_fDemo, "stage/Disk1/stage/Components/demo.lib/1.0.0.0.0/46/DataFiles/Expanded/filegroup1/lib.txt").isFile());
        // The action library that the file group uses is copied into the stage as well.
        assertTrue(new File(s_fDemo, "stage/Disk1/stage/Actions/fileActions/4.1.0.0.0/fileActions.jar").isFile());
        try (ZipFile jar = new ZipFile(new File(app, "compIns.jar")))
        {
            // the code block and the variable, compiled
            assertNotNull(jar.getEntry("demo_app/v1_0_0_0_0/CompInstallPhase1.class"));
            assertNotNull(jar.getEntry("demo_app/v1_0_0_0_0/CompContext.class"));
        }
        // the POST_STAGE of the spec
        assertTrue(new File(s_fDemo, "stage/Disk1/stage/demo.app.1_0_0_0_0.xml").isFile());
    }

    /**
     * The component of the test resources allparts/ has each kind of part: two file groups,
     * variables with and without a calculation, constants, install types, a dependency, dialogs of
     * two libraries (one whose dialog's name is not its class), a query, actions in each install
     * phase, code blocks with conditions and loops, a configuration tool and help. Its libraries
     * are made from their library.xml into the libraries folder of a settings copy.
     */
    @Test
    public void mainStagesEachKindOfPartToClassesThatLoad() throws Exception
    {
        File dir = copy(Paths.get(OiscqSilentOpsTest.class.getResource("/allparts").toURI()), "allparts");
        // The settings folder is copied so that the library jars made below go into the copy only.
        File osp = copy(new File(OiscmTestSettings.get()).getParentFile().toPath(), "allparts-osp");
        for (File lib : new File(dir, "libs").listFiles())
        {
            // Each folder under libs becomes libs/<name>.jar in the settings copy, holding just
            // its library.xml at the jar root.
            try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(osp, "libs/" + lib.getName() + ".jar"))))
            {
                jar.putNextEntry(new JarEntry("library.xml"));
                jar.write(Files.readAllBytes(new File(lib, "library.xml").toPath()));
            }
        }
        // Staged with the copy's osp.properties, which sees those libraries, instead of the shared
        // settings.
        String sLog = run(new File(osp, "osp.properties").getPath(), dir, "stage.spec", "-output_log_file", "stage.log");
        assertTrue(sLog, sLog.contains("Components staged: 2"));
        File comp = new File(dir, "stage/Disk1/stage/Components/demo.parts/1.0.0.0.0/46");
        assertTrue(new File(comp, "DataFiles/Expanded/filegroup1/run.sh").isFile());
        assertTrue(new File(comp, "DataFiles/Expanded/filegroup2/parts.conf").isFile());
        try (ZipFile jar = new ZipFile(new File(comp, "compIns.jar")))
        {
            // the help, and the make target of the link phase, under the package with one slash
            for (String s : new String[] {"help/parts.html", "help/types.html", "makedeps2.xml", "identifiers.xml"})
                assertNotNull(s, jar.getEntry("demo_parts/v1_0_0_0_0/" + s));
        }
        // The parent is the test's own loader, so classes that the jar refers to resolve; forName
        // with initialize true runs static initializers, so each class must load and link.
        URLClassLoader oLoader = new URLClassLoader(new URL[] {new File(comp, "compIns.jar").toURI().toURL()},
                                                    getClass().getClassLoader());
        for (String s : new String[] {"CompActions", "CompInstallPhase1", "CompInstallPhase2", "CompLinkPhase",
                                      "PostInstallTool0", "resources.CompRes"})
            Class.forName("demo_parts.v1_0_0_0_0." + s, true, oLoader);
        // the interview phase: two dialogs, a code block, then a condition with a dialog
        OiisCompContext oContext = (OiisCompContext) oLoader.loadClass("demo_parts.v1_0_0_0_0.CompContext")
            .getDeclaredConstructor().newInstance();
        // After initChainElements, getWCEIndex gives positions in the interview chain: dialogs at
        // 0 and 1, the code block Calculation2 at 2, the condition at 3 and Dialog4 at 4.
        oContext.getClass().getMethod("initChainElements").invoke(oContext);
        assertEquals(4, oContext.getWCEIndex("Dialog4"));
        assertEquals(2, oContext.getWCEIndex("Calculation2"));
    }

    @Test
    public void actionSwitchRunsItsPostStageActionInsteadOfTheSpecs() throws Exception
    {
        // Works on a copy, so the shared staged demo keeps both of its components.
        File stage = copy(new File(s_fDemo, "stage").toPath(), "stage2");
        String sLog = run(s_fDemo, "stage.spec", "-action", "DELETE_COMPS|UPDATE_LIBRARIES|REGENERATE_CONFIG", "-stage_location",
                          stage.getPath(), "-output_log_file", "delete.log");
        assertTrue(sLog, sLog.contains("Deleted Demo Lib 1.0.0.0.0") && sLog.contains("Updating the action libraries."));
        assertTrue(sLog.contains("(Re) Generating Top Level Components Configuration Aggregate"));
        assertFalse(sLog.contains("Staging the component") || sLog.contains("SEVERE"));
        // The delete leaves only demo.app in the copy's inventory.
        assertEquals(Arrays.asList("demo.app"), staged(stage));
    }

    @Test
    public void verificationReportsAMissingFileAnUndefinedVariableAConstantWithoutValueAndAnUnmetDependency() throws Exception
    {
        File dir = copy(Paths.get(OiscqSilentOpsTest.class.getResource("/silent").toURI()), "bad");
        Path map = new File(dir, "app.map.xml").toPath();
        // Three breakages made by text replacement: a mapped file renamed to one that does not
        // exist, a code block assigning an undefined variable, and a number constant PORT with an
        // empty Value.
        Files.write(map, new String(Files.readAllBytes(map)).replace("b.txt", "missing.txt").getBytes());
        Path code = new File(dir, "app.ip1").toPath();
        Files.write(code, new String(Files.readAllBytes(code)).replace("GREETING =", "NOSUCHVAR =").getBytes());
        Path var = new File(dir, "app.var").toPath();
        Files.write(var, new String(Files.readAllBytes(var)).replace("constants={}", "constants={PORT}\n\n[PORT]\nType=Number\nValue=\n").getBytes());
        // The spec names only demo.app, so its dependee demo.lib is absent; that comes out as a
        // WARNING, not a SEVERE.
        Files.write(new File(dir, "verify.spec").toPath(), ("Ver=2.3\n[COMPONENTS_TABLE]\n"
            + "comp0  app.prp  demo.app  \"Linux\"  1.0.0.0.0\n[ACTIONS]\nVERIFY_STAGE=VERIFY\n"
            + "[OPTIONS]\nSTAGE_LOCATION=stage\nPLATFORMS=\"Linux\"\n[COMPONENTS]\n[comp0]\n").getBytes());
        String sLog = run(dir, "verify.spec", "-output_log_file", "verify.log");
        assertTrue(sLog, sLog.contains("SEVERE: The file does not exist: src/bin/missing.txt"));
        assertTrue(sLog.contains("SEVERE: Line 3: the variable NOSUCHVAR is not defined."));
        assertTrue(sLog.contains("WARNING: The dependee component demo.lib is not found."));
        assertTrue(sLog.contains("SEVERE: The constant PORT has no value; a number or boolean constant needs one."));
        // All findings belong to the one component, which is counted once.
        assertTrue(sLog.contains("Components that failed verification: 1"));
    }

    @Test(timeout = 120000)
    public void verifiesMoreComponentsIncrementallyThanItStages() throws Exception
    {
        File dir = copy(Paths.get(OiscqSilentOpsTest.class.getResource("/silent").toURI()), "offload");
        // demo.lib2 is a renamed copy of the library with the same file map content.
        Files.write(new File(dir, "lib2.prp").toPath(),
                    new String(Files.readAllBytes(new File(dir, "lib.prp").toPath())).replace("demo.lib", "demo.lib2").getBytes());
        Files.copy(new File(dir, "lib.map.xml").toPath(), new File(dir, "lib2.map.xml").toPath());
        // comp0 and comp1 take the spec-wide VERIFY; comp2 overrides it with VERIFY_STAGE=STAGE in
        // its own section. So two components are verified, one is staged, and only demo.lib2 ends
        // up in the stage.
        Files.write(new File(dir, "offload.spec").toPath(), ("Ver=2.3\n[COMPONENTS_TABLE]\n"
            + "comp0  app.prp  demo.app  \"Linux\"  1.0.0.0.0\ncomp1  lib.prp  demo.lib  \"Linux\"  1.0.0.0.0\n"
            + "comp2  lib2.prp  demo.lib2  \"Linux\"  1.0.0.0.0\n[ACTIONS]\nVERIFY_STAGE=VERIFY\nVERIFY_CMP_OPTS=DATA_FILES\n"
            + "[OPTIONS]\nSTAGE_LOCATION=stage\nPLATFORMS=\"Linux\"\n[COMPONENTS]\n[comp0]\n[comp1]\n[comp2]\nVERIFY_STAGE=STAGE\n").getBytes());
        String sLog = run(dir, "offload.spec", "-output_log_file", "offload.log");
        assertTrue(sLog, sLog.contains("Components verified: 2") && sLog.contains("Components staged: 1"));
        assertEquals(Arrays.asList("demo.lib2"), staged(new File(dir, "stage")));
    }

    @Test
    public void helpFilesOfOneNameAreStagedUnderUniqueNames() throws Exception
    {
        File dir = copy(Paths.get(OiscqSilentOpsTest.class.getResource("/silent").toURI()), "help");
        // Three help files that share the name x.html, each in its own folder, each holding its
        // folder's name so it can be told apart once staged.
        for (String s : new String[] {"h1", "h2", "h3"})
        {
            new File(dir, "src/" + s).mkdir();
            Files.write(new File(dir, "src/" + s + "/x.html").toPath(), s.getBytes());
        }
        Path prp = new File(dir, "app.prp").toPath();
        // Adds Solaris as a platform and a HELP section. Component help is h1 on Linux and h2 on
        // Solaris, and install type help is h3 on Linux and h2 on Solaris, so h2 is used twice.
        Files.write(prp, (new String(Files.readAllBytes(prp)).replace("{Linux}", "{Linux,Solaris}")
            + "\n[HELP]\n\nComponent_Help=\n\t[{LINUX} : %SRC%/h1/x.html,\n\t{SOLARIS} : %SRC%/h2/x.html]\n\n"
            + "InstallType_Help=\n\t[{LINUX} : %SRC%/h3/x.html,\n\t{SOLARIS} : %SRC%/h2/x.html]\n").getBytes());
        Files.write(new File(dir, "help.spec").toPath(), ("Ver=2.3\n[COMPONENTS_TABLE]\n"
            + "comp0  app.prp  demo.app  \"Linux,Solaris\"  1.0.0.0.0\n[ACTIONS]\nVERIFY_STAGE=STAGE\n"
            + "[OPTIONS]\nSTAGE_LOCATION=stage\nPLATFORMS=\"Linux,Solaris\"\n[COMPONENTS]\n[comp0]\n").getBytes());
        assertTrue(run(dir, "help.spec", "-output_log_file", "help.log").contains("Components staged: 1"));
        // With both platforms the component's folder is 46_453 instead of 46.
        try (ZipFile jar = new ZipFile(new File(dir, "stage/Disk1/stage/Components/demo.app/1.0.0.0.0/46_453/compIns.jar")))
        {
            String sHelp = "demo_app/v1_0_0_0_0/help/";
            // The h3 file is staged as 1x.html, and the map sends CompInstallTypeHelp453 to
            // 0x.html, so same-named files get distinct prefixed names.
            assertEquals("h3", new String(jar.getInputStream(jar.getEntry(sHelp + "1x.html")).readAllBytes()));
            String sMap = new String(jar.getInputStream(jar.getEntry(sHelp + "demo.app.map")).readAllBytes());
            assertTrue(sMap, sMap.contains("CompInstallTypeHelp453\" url=\"0x.html\""));
        }
    }

    @Test
    public void startsWithSettingsThatNameNoNewLibrariesFolder() throws Exception
    {
        File osp = copy(new File(OiscmTestSettings.get()).getParentFile().toPath(), "nolibs-osp");
        Path props = new File(osp, "osp.properties").toPath();
        // replaceAll removes the whole New_Libs_Location line; the dot does not match the newline,
        // and the newline is part of the match.
        Files.write(props, new String(Files.readAllBytes(props)).replaceAll("New_Libs_Location=.*\n", "").getBytes());
        File dir = copy(Paths.get(OiscqSilentOpsTest.class.getResource("/silent").toURI()), "nolibs");
        Path spec = new File(dir, "stage.spec").toPath();
        // VERIFY only, so startup and the missing-library report are checked without staging.
        Files.write(spec, new String(Files.readAllBytes(spec)).replace("VERIFY_STAGE=STAGE", "VERIFY_STAGE=VERIFY").getBytes());
        String sLog = run(props.toString(), dir, "stage.spec", "-output_log_file", "verify.log");
        assertTrue(sLog, sLog.contains("finished startup") && sLog.contains("The library \"fileActions\" is missing"));
    }

    @Test
    public void badSwitchPrintsItsError() throws Exception
    {
        // This is the one in-process call of main, so exit on error is switched off and System.err
        // is captured.
        OiscqSilentOps.setExitOnError(false);
        PrintStream old = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try
        {
            OiscqSilentOps.main(new String[] {"stage.spec", "-bogus", "x"});
        }
        finally
        {
            System.setErr(old);
        }
        // Carriage returns are dropped so the exact single line matches with either line ending.
        assertEquals("Command line error: Unknown option: -bogus\n", err.toString().replace("\r", ""));
    }
}
