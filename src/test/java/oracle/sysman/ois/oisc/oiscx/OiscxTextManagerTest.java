/*
 * Reads the demo components from the resources into a temporary folder, sometimes with text
 * replaced, and checks what OiscxTextManager.main writes or how OiscsInstallComponent.read takes
 * older or extended entries. copy rewrites one resource into a given file with a single
 * replacement. Three tests rewrite all four files of the coremains component in the same way
 * before reading it, and they set the properties file first.
 */
package oracle.sysman.ois.oisc.oiscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The text manager's main: a component's .prp text applied over a source component and saved
 * at the destination.
 */
public class OiscxTextManagerTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * Creates the parent folders, then writes the resource text with every occurrence of sFrom
     * replaced by sTo.
     */
    private File copy(String sRes, File f, String sFrom, String sTo) throws Exception
    {
        f.getParentFile().mkdirs();
        String s = new String(getClass().getResourceAsStream("/demo/" + sRes).readAllBytes());
        Files.write(f.toPath(), s.replace(sFrom, sTo).getBytes());
        return f;
    }

    @Test
    public void mainSavesTheComponentOfTheTextAtTheDestination() throws Exception
    {
        File src = copy("demo.prp", new File(m_oTmp.getRoot(), "src/demo.prp"), "", "");
        // The text copy differs from the source only in its description, which is the value
        // checked in the output.
        File text = copy("demo.prp", new File(m_oTmp.getRoot(), "text/demo.prp"),
                         "The demo server.", "The demo server, new text.");
        // The dependency file sits only next to the text copy; the dependency file written at the
        // destination is checked below.
        copy("demo.dep", new File(text.getParentFile(), "demo.dep"), "", "");
        File dest = new File(m_oTmp.newFolder("out"), "demo.prp");
        System.setProperty("osp.properties.file", OiscmTestSettings.get());
        try
        {
            // The arguments are the text component, the source component and the destination, in
            // that order.
            OiscxTextManager.main(new String[] {text.getPath(), src.getPath(), dest.getPath()});
        }
        finally
        {
            // main also logs to a fixed Windows path, here a file of that name in the working folder
            new File("E:\\testarea\\text\\components\\textParser.log").delete();
            // Folders are deleted deepest first because File.delete removes only empty folders. It
            // returns false rather than throwing when a path is not there.
            for (String s : new String[] {"E:/testarea/text/components", "E:/testarea/text", "E:/testarea", "E:"})
                new File(s).delete();
        }
        String s = new String(Files.readAllBytes(dest.toPath()));
        assertTrue(s, s.contains("\nInternalName=demo.server\n"));
        // The description comes from the text copy.
        assertTrue(s.contains("\nDescription=\"The demo server, new text.\"\n"));
        String sDep = new String(Files.readAllBytes(new File(dest.getParentFile(), "demo.dep").toPath()));
        assertTrue(sDep, sDep.contains("\nName=demo.rsf\n"));
        assertTrue(sDep.contains("\nDependees={rsf}\n"));
    }

    @Test
    public void aTwoTwoTextComponentKeepsItsDestinationOffsetsWhateverItsProductVersion() throws Exception
    {
        for (String sExt : new String[] {"prp", "dep", "var", "cfg"})
        {
            String s = new String(getClass().getResourceAsStream("/coremains/demo." + sExt).readAllBytes());
            // Each replace acts on every occurrence in each of the four files. The three offset
            // sections become one DESTINATION_LOCATION_VARIABLES section with PROD_HOME=512.
            s = s.replace("OSPVersion=2.3", "OSPVersion=2.2").replace("Version=1.0.0.0.0", "Version=10.0.0.0.0")
                 .replace("[FILE_COPY_OFFSET]\n\n[POST_INSTALL_OFFSET]\n\n[TEMP_SPACE_OFFSET]", "[DESTINATION_LOCATION_VARIABLES]\nPROD_HOME=512");
            Files.write(new File(m_oTmp.getRoot(), "demo." + sExt).toPath(), s.getBytes());
        }
        System.setProperty("osp.properties.file", OiscmTestSettings.get());
        OiscsInstallComponent c = OiscsInstallComponent.read(m_oTmp.getRoot() + "/demo.prp");
        // The offset from the rewritten section is kept as read.
        assertEquals("[PROD_HOME=512]", c.getFileMap().getDestLocVarOffsetList().toString());
    }

    @Test
    public void aConfigToolNotInvokedAtDeinstallStaysSoWhenRead() throws Exception
    {
        for (String sExt : new String[] {"prp", "dep", "var", "cfg"})
        {
            String s = new String(getClass().getResourceAsStream("/coremains/demo." + sExt).readAllBytes());
            // A file without the matched text is written back unchanged. In the others, the tool
            // gets an empty argument list, and a deinstall section with InvokeAtDeinstall=false is
            // placed before RELNOTES.
            s = s.replace("Platforms={Linux,Solaris}\n", "Platforms={Linux,Solaris}\nArguments={}\n")
                 .replace("[RELNOTES]", "[demoTool.DEINSTALL]\nSwitch=-deinstall\nPlatforms=ALL_PLATFORMS\nInvokeAtDeinstall=false\n\n[RELNOTES]");
            Files.write(new File(m_oTmp.getRoot(), "demo." + sExt).toPath(), s.getBytes());
        }
        System.setProperty("osp.properties.file", OiscmTestSettings.get());
        OiscsInstallComponent c = OiscsInstallComponent.read(m_oTmp.getRoot() + "/demo.prp");
        OiscsPostInstallTool t = ((OiscsConfigToolDetails) c.getConfigToolManager().getConfigTools().elementAt(0)).getPostInstallTool();
        assertTrue(t.isDeinstallSupported());
        // The deinstall section exists, yet the flag read from it stays false.
        assertFalse(t.getInvokeAtDeinstall());
    }

    @Test
    public void anArgumentOptionalInSilentModeIsSavedSo() throws Exception
    {
        for (String sExt : new String[] {"prp", "dep", "var", "cfg"})
        {
            String s = new String(getClass().getResourceAsStream("/coremains/demo." + sExt).readAllBytes());
            // The tool gets one argument, port, whose section sets both Install_Session and
            // Deinstall_Session to OS.
            s = s.replace("Platforms={Linux,Solaris}\n", "Platforms={Linux,Solaris}\nArguments={port}\n")
                 .replace("[RELNOTES]", "[demoTool.DEINSTALL]\nSwitch=-deinstall\nPlatforms=ALL_PLATFORMS\n\n[demoTool.port]\n"
                          + "Name=Port\nDescription=Port\nType=NUMBER\nSwitch=-port\nPlatforms=ALL_PLATFORMS\nInstall_Session=OS\nDeinstall_Session=OS\n"
                          + "Interactive_Install_value=1\nInteractive_Deinstall_value=1\n\n[RELNOTES]");
            Files.write(new File(m_oTmp.getRoot(), "demo." + sExt).toPath(), s.getBytes());
        }
        System.setProperty("osp.properties.file", OiscmTestSettings.get());
        OiscsInstallComponent c = OiscsInstallComponent.read(m_oTmp.getRoot() + "/demo.prp");
        // the tools are loaded, as when they are shown, so that the save writes them anew
        assertEquals(1, c.getConfigToolManager().getConfigTools().size());
        // A new folder, so the save writes fresh files rather than changing the inputs.
        c.setLocation(m_oTmp.newFolder("out") + "/demo.prp");
        c.save();
        String s = Files.readString(new File(m_oTmp.getRoot(), "out/demo.cfg").toPath());
        // Both session lines must come back in the saved configuration file.
        assertTrue(s, s.contains("\nInstall_Session=OS\nDeinstall_Session=OS\n"));
    }
}
