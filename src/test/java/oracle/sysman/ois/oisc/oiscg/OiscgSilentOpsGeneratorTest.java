/*
 * Drives OiscgSilentOpsGenerator.main in this JVM in two modes. One writes a silent spec for a
 * folder of component files; the other writes an HTML page for the actions of a library jar built
 * on the fly. A run with a bad switch must leave no output file. A further test writes the catalog
 * through Java serialization and reads it back before loading its library loaders.
 */
package oracle.sysman.ois.oisc.oiscg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ospGenSilentSpec: the spec file for a directory of components, and library information.
 */
public class OiscgSilentOpsGeneratorTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    @BeforeClass
    public static void noExit()
    {
        // Set once, before any test calls main. The bad-switch test checks the disk after main, so
        // main has to return to it.
        OiscgSilentOpsGenerator.setExitOnError(false);
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void mainWritesASpecForADirectoryOfComponents() throws Exception
    {
        File comps = m_oTmp.newFolder("comps");
        for (String s : new String[] {"demo.prp", "demo.dep"})
            Files.copy(getClass().getResourceAsStream("/demo/" + s), new File(comps, s).toPath());
        // The specs folder doesn't exist yet and the spec is read back, so main creates it; the
        // stage folder is only named.
        File spec = new File(m_oTmp.getRoot(), "specs/demo.rsp");
        File stage = new File(m_oTmp.getRoot(), "stage");

        // After the properties switch come the spec path, the component folder and the stage
        // location, in that order.
        OiscgSilentOpsGenerator.main(new String[] {"-propertiesFile", OiscmTestSettings.get(),
            spec.getPath(), comps.getPath(), stage.getPath()});

        String s = read(spec);
        // Each component line holds a key, the component's path, its internal name, a quoted
        // platform and a version, separated by two spaces.
        assertTrue(s, s.contains("\ncomp0  " + new File(comps, "demo.prp").getPath()
            + "  demo.server  \"LINUX\"  1.0.0.0.0\n"));
        assertTrue(s.contains("\ndep0  demo.rsf  1.0.0.0.0  1.0.0.0.0"));
        assertTrue(s.contains("\n[comp0]\n"));
        assertTrue(s.contains("\n#UPDATE_DEPENDENCY_REFS=\"dep0\"\n"));
        assertTrue(s.contains("\nVERIFY_STAGE=STAGE\n"));
        assertTrue(s.contains("\nSTAGE_LOCATION=" + stage.getPath() + "\n"));
    }

    /**
     * Writes a jar whose only entry is library.xml, declaring one library with one action,
     * copyFile, which takes one argument, source, marked not optional.
     */
    private File libJar() throws Exception
    {
        File jar = new File(m_oTmp.getRoot(), "demoActions.jar");
        ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(jar.toPath()));
        zos.putNextEntry(new ZipEntry("library.xml"));
        zos.write(("<LIBRARY NAME=\"demoActions\" VERSION=\"1.0\" REPLACE_VERSION=\"1.0\" INST_VERSION=\"2.3\""
            + " TYPE=\"ACTION\" PLATFORMS=\"46\"><ACTION NAME=\"copyFile\" INTERNAL_NAME=\"copyFile\""
            + " DESC=\"Copies a file\" RETURN_TYPE=\"Boolean\" PLATFORMS=\"46\" VISIBLE=\"T\"><ARG NAME=\"source\""
            + " INTERNAL_NAME=\"source\" TYPE=\"String\" DESC=\"The file to copy\" PLATFORMS=\"46\" OPTIONAL=\"F\""
            + " IMPLICIT=\"F\"/></ACTION></LIBRARY>").getBytes());
        zos.close();
        return jar;
    }

    @Test
    public void libinfoDescribesTheActionsOfALibraryJar() throws Exception
    {
        File html = new File(m_oTmp.getRoot(), "info.html");
        OiscgSilentOpsGenerator.main(new String[] {"-propertiesFile", OiscmTestSettings.get(),
            "-libinfo", "-action", "-libloc", libJar().getPath(), "-destination", html.getPath()});
        String s = read(html);
        // The library and its action each get an anchored heading.
        assertTrue(s.contains("<a NAME=demoActions></a>demoActions</h2>"));
        assertTrue(s.contains("<a NAME=copyFile></a>copyFile</h3>"));
        assertTrue(s.contains("<tr><td valign=top>source<br></td>"));
        // OPTIONAL="F" is shown as Mandatory.
        assertTrue(s.contains("<td valign=top>Mandatory<br></td>"));
        assertFalse(s.contains("NAME=Function"));
    }

    @Test
    public void catalogReadBackLoadsItsLibrariesWithOnlyOneRootSet() throws Exception
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ObjectOutputStream o = new ObjectOutputStream(b))
        {
            o.writeObject(OiscfCatalog.getCatalog());
        }
        OiscfCatalog c = (OiscfCatalog) new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())).readObject();
        c.setCatalogLocation(m_oTmp.getRoot().getPath(), 0);
        // The test passes if the read-back catalog takes a location and loads its library loaders
        // without throwing.
        c.loadLibraryLoaders();
    }

    @Test
    public void libinfoWithABadSwitchWritesNothing() throws Exception
    {
        File html = new File(m_oTmp.getRoot(), "info.html");
        OiscgSilentOpsGenerator.main(new String[] {"-propertiesFile", OiscmTestSettings.get(),
            "-libinfo", "-libloc", libJar().getPath(), "-bogus", "-destination", html.getPath()});
        // With -bogus among the switches, no HTML file may be created.
        assertFalse(html.exists());
    }
}
