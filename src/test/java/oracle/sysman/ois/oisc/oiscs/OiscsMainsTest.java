/*
 * Runs the diagnostic main methods of the data-model classes, most in a child JVM through runMain,
 * which returns their merged output and checks their exit code. writeSerialized reads the text
 * component, loads its dependencies and configuration tools, and writes it with Java
 * serialization; that file is what the mains take as arguments, several of them twice. captureMain
 * instead calls OiscsComponentChangeManager.main in this JVM with System.out redirected. Other
 * tests call model methods directly: suppression lists, identifier arrays and file-map group
 * removal.
 */
package oracle.sysman.ois.oisc.oiscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The diagnostic mains of the data model and some of its parts, on the small text component of
 * src/test/resources/coremains (a variable, a dependency group, an install type, a
 * configuration tool) and on that component serialized whole, the input the mains read.
 */
public class OiscsMainsTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private static String demoComponent()
    {
        // Resolves the component's path on disk from its class-path URL.
        return new File(OiscsMainsTest.class.getResource("/coremains/demo.prp").getFile()).getPath();
    }

    /** Runs a main in its own JVM, as these end with System.exit; returns what it printed. */
    private static String runMain(Class oMain, int iExit, String... asArgs) throws Exception
    {
        // Four fixed entries come first (the java binary, -cp, this JVM's class path and the main
        // class), then the arguments.
        String[] asCmd = new String[asArgs.length + 4];
        asCmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        asCmd[1] = "-cp";
        asCmd[2] = System.getProperty("java.class.path");
        asCmd[3] = oMain.getName();
        System.arraycopy(asArgs, 0, asCmd, 4, asArgs.length);
        // Error output is merged, so messages printed there are part of the returned text.
        Process oProc = new ProcessBuilder(asCmd).redirectErrorStream(true).start();
        // Read to the end before waitFor, so the child never blocks on a full pipe.
        String sOut = new String(oProc.getInputStream().readAllBytes());
        // The exit code is compared with the expected one, with the output as the failure message.
        assertEquals(sOut, iExit, oProc.waitFor());
        return sOut;
    }

    private static String captureMain(String[] asArgs) throws Exception
    {
        ByteArrayOutputStream oOut = new ByteArrayOutputStream();
        PrintStream oOld = System.out;
        // Autoflush is on, so everything printed is in the buffer when it is read.
        System.setOut(new PrintStream(oOut, true));
        try
        {
            OiscsComponentChangeManager.main(asArgs);
        }
        finally
        {
            // Restored even when main throws, so later tests print normally.
            System.setOut(oOld);
        }
        return oOut.toString();
    }

    /** The component read from its text form, its parts loaded, written whole as a binary unit. */
    private OiscsInstallComponent writeSerialized(File oFile) throws Exception
    {
        OiscsInstallComponent oComp = OiscsInstallComponent.read(demoComponent());
        // The results are unused; the calls load these parts so writeObject includes them.
        oComp.getDependencies();
        oComp.getConfigToolManager().getConfigTools();
        // in memory, not tied to its text files any more
        oComp.setTextInstallUnit(false);
        try (ObjectOutputStream oOut = new ObjectOutputStream(new FileOutputStream(oFile)))
        {
            oOut.writeObject(oComp);
        }
        return oComp;
    }

    @Test
    public void depRuleMainPrintsTheFirstGroupOfEachComponent() throws Exception
    {
        String sSer = m_oTmp.newFile("demo.ser").getPath();
        writeSerialized(new File(sSer));
        // Given the same file twice, the main prints one entry per argument, Rule1 then Rule2, and
        // exits with 1.
        String sOut = runMain(OiscsDepRule.class, 1, sSer, sSer);
        assertTrue(sOut, sOut.startsWith("~~~ Rule1: Needs base ,0 ,Required\n[demo.base 1.0.0.0.0 [46, 453]\n]"));
        assertTrue(sOut, sOut.contains("~~~ Rule2: Needs base ,0 ,Required\n"));
    }

    @Test
    public void depModeMainPrintsTheFirstInstallTypeOfEachComponent() throws Exception
    {
        String sSer = m_oTmp.newFile("demo.ser").getPath();
        writeSerialized(new File(sSer));
        // The same pattern: one Mode entry per argument, and exit code 1.
        String sOut = runMain(OiscsDepMode.class, 1, sSer, sSer);
        assertTrue(sOut, sOut.startsWith("~~~ Mode1: Typical, Typical::\nneedsBase, false\n"
                                         + " demo.base 1.0.0.0.0 [46, 453], Typical, true\n"));
        assertTrue(sOut, sOut.contains("~~~ Mode2: Typical, Typical::\n"));
    }

    @Test
    public void configToolAndCalculationMainsFindTheToolsAndCatalogOfTheComponentReadWhole() throws Exception
    {
        String sSer = m_oTmp.newFile("demo.ser").getPath();
        writeSerialized(new File(sSer));
        String sOut = runMain(OiscsConfigToolDetails.class, 1, sSer, sSer);
        assertTrue(sOut, sOut.contains("~~~ Config tool1: Demo configuration: null, demoTool, Demo Tool, null ,\nSets up the demo\n"));
        assertTrue(sOut, sOut.contains("~~~ Config tool2: Demo configuration: "));
        // For the calculation main only the exit code 0 is checked.
        runMain(oracle.sysman.ois.oisc.oiscf.OiscfCalculation.class, 0, sSer);
    }

    @Test
    public void componentMainListsConfigToolsAndVersion() throws Exception
    {
        OiscsInstallComponent oComp = writeSerialized(m_oTmp.newFile("demo.ser"));
        // A component in a new file in the temporary folder, given one tool taken from the
        // serialized component and then saved, so the main has a real file to open.
        OiscsComponent oOld = new OiscsComponent(new File(m_oTmp.getRoot(), "old.cmp").getPath());
        oOld.setInternalName("demo.old");
        oOld.addConfigTool((OiscsConfigToolDetails) oComp.getConfigToolManager().getConfigTools().elementAt(0));
        oOld.save();

        String sOut = runMain(OiscsComponent.class, 0, oOld.getLocation());
        // The whole output is fixed: the argument count, two progress lines and the internal name
        // of the one tool at index 0.
        assertEquals("args.length = 1\nOpening file...\nOpened file...\noCT.getInternalName () [0] = demoTool\n", sOut);
        sOut = runMain(OiscsComponent.class, 0, "-version", oOld.getLocation());
        // With -version, the output ends with the version string of the class.
        assertTrue(sOut, sOut.endsWith("version " + OiscsComponent.s_sOSPVersionString + "\n"));
    }

    @Test
    public void removeAllConfigToolsToSupressEmptiesTheSuppressionList() throws Exception
    {
        OiscsComponent oOld = new OiscsComponent(new File(m_oTmp.getRoot(), "old.cmp").getPath());
        oOld.setInternalName("demo.old");
        oOld.addConfigToolToSuppress(new OiscsDependeeInfoObject(OiscsDependeeInfoObject.CONFIG_TOOL, "demoTool",
                                                                 new OiscsCompIDWrapper(oOld.getID())));
        // The list is read as a collection through getConfigToolsToSupress, and after removal as
        // an array through getConfigToolsToSuppress.
        assertEquals(1, oOld.getConfigToolsToSupress().size());
        oOld.removeAllConfigToolsToSupress();
        assertEquals(0, oOld.getConfigToolsToSuppress().length);
    }

    @Test
    public void identifierArraysAreFilledWithTheIdentifiersOfTheComponent() throws Exception
    {
        OiscsIdentifierManager ids = OiscsInstallComponent.read(demoComponent()).getIdentifierManager();
        // Each array is sized from the manager's own count before getIdentifierArrays fills it.
        OiscsLWIdentifier[] aVars = new OiscsLWIdentifier[ids.getCompVariables().size()];
        OiscsConstant[] aConsts = new OiscsConstant[ids.getConstants().size()];
        OiscsInstallerVariable[] aInstVars = new OiscsInstallerVariable[ids.getInstallerVariables().size()];
        ids.getIdentifierArrays(aVars, aConsts, aInstVars);
        // PORT must be at index 0.
        assertEquals(ids.getLWIdentifier("PORT"), aVars[0]);
        assertTrue(Arrays.asList(aConsts).containsAll(ids.getConstants().toVector()));
        assertTrue(Arrays.asList(aInstVars).containsAll(ids.getInstallerVariables().toVector()));
    }

    @Test
    public void fileMapMainReadsTwoComponentsSilentlyOrSaysWhichFileIsMissing() throws Exception
    {
        String sSer = m_oTmp.newFile("demo.ser").getPath();
        writeSerialized(new File(sSer));
        // Both files are read and nothing is printed, yet the exit code is 1.
        assertEquals("", runMain(OiscsFileMap.class, 1, sSer, sSer));
        String sMissing = new File(m_oTmp.getRoot(), "none.ser").getPath();
        // A missing first file is named, followed by the system's reason in parentheses.
        assertEquals("File not found " + sMissing + " (No such file or directory)\n",
                     runMain(OiscsFileMap.class, 1, sMissing, sSer));
    }

    @Test(expected = OiscuNoSuchObjectException.class)
    public void removeLangGroupOnANewFileMapSaysTheGroupIsNotThere() throws Exception
    {
        // A new file map holds no language group, so removal throws.
        new OiscsFileMap().removeLangGroup(new OiscsLanguageGroup("fr"));
    }

    @Test
    public void instVariablesListMainPrintsTheInstallerVariables() throws Exception
    {
        String sOut = runMain(OiscsInstVariablesList.class, 0);
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // the occurrences. For example, "Variable: a Variable: b" gives three parts, which is two
        // occurrences; four are expected here.
        assertEquals(sOut, 4, sOut.split("Variable: ", -1).length - 1);
        assertTrue(sOut, sOut.startsWith("Variable: Name : ORACLE_HOME Desc : Location of the home the component is installed into"
                                         + " Type : 1 Valid : true Calc : false Shown : true\n"));
        assertTrue(sOut, sOut.contains("Variable: Name : PRE_REQUISITE Desc : Result of the prerequisite checks of the component"
                                       + " Type : 3 Valid : true Calc : true Shown : true\n"));
    }

    @Test
    public void fileMainPrintsTheDestinationWithForwardSlashes() throws Exception
    {
        // Run with no arguments; the path is printed with forward slashes.
        assertEquals("testing platforms and languages...\nDestination is :%ORACLE_HOME%/sample\n",
                     runMain(OiscsFile.class, 0));
    }

    @Test
    public void changeManagerMainPrintsTheFlagsOfAComponentJustRead() throws Exception
    {
        // Runs in this JVM, so the main must return rather than exit.
        String sOut = captureMain(new String[] { demoComponent() });
        assertTrue(sOut, sOut.contains("\nverify Flags :: {0, 3,"));
        assertTrue(sOut, sOut.contains("\nMax Archive length = 10\nCurrent Archive length = 0\n"));
    }

    @Test
    public void componentFileManagerMainCopiesTheLeadingComments() throws Exception
    {
        File oOut = new File(m_oTmp.getRoot(), "comments.txt");
        // The output file must hold exactly the two-line comment block that opens the component's
        // text.
        OiscsComponentFileManager.main(new String[] { demoComponent(), oOut.getPath(), "true", "false" });
        assertEquals("/* A small component for the core's diagnostic mains:\n"
                     + "   a variable, a dependency group, an install type and a configuration tool */\n",
                     new String(Files.readAllBytes(oOut.toPath())));
    }
}
