/*
 * Converts the silent app's component files to text form twice: from the originals into one/, then
 * from one/ into two/. The test checks chosen contents, and that the second pass reproduces the
 * first exactly for all four files. A second test checks that an escaped ampersand in a file map
 * source stays escaped in the written XML. Both call main in this JVM with exit on error switched
 * off.
 */
package oracle.sysman.ois.oisc.oiscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The conversion of a component (the application of the test resources silent/) to its text form.
 */
public class OiscqTextBinaryConverterTest
{
    /**
     * Rule, not ClassRule, so each test gets a fresh folder.
     */
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private String read(String sFile) throws Exception
    {
        return new String(Files.readAllBytes(new File(m_oTmp.getRoot(), sFile).toPath()));
    }

    @Test
    public void mainWritesTheTextFormThatReadsBackTheSame() throws Exception
    {
        Path src = Paths.get(getClass().getResource("/silent").toURI());
        for (String s : new String[] {"app.prp", "app.dep", "app.var", "app.ip1"})
            Files.copy(src.resolve(s), new File(m_oTmp.getRoot(), s).toPath());
        OiscqTextBinaryConverter.setExitOnError(false);
        OiscqTextBinaryConverter.main(new String[] {"-propertiesFile", OiscmTestSettings.get(), "-t",
            m_oTmp.getRoot() + "/app.prp", m_oTmp.getRoot() + "/one/app.prp"});
        // The second conversion reads the text the first one wrote; equal output file by file
        // shows the text form reads back unchanged.
        OiscqTextBinaryConverter.main(new String[] {"-propertiesFile", OiscmTestSettings.get(), "-t",
            m_oTmp.getRoot() + "/one/app.prp", m_oTmp.getRoot() + "/two/app.prp"});

        String sDep = read("one/app.dep");
        assertTrue(sDep, sDep.contains("dependees={lib}") && sDep.contains("[lib]\nName=demo.lib\n"));
        String sVar = read("one/app.var");
        assertTrue(sVar, sVar.contains("UserDefinedVarList={GREETING}")
                         && sVar.contains("return \"hello from \" + ORACLE_HOME;"));
        // The code block keeps its name marker line and its body statements.
        assertTrue(read("one/app.ip1").contains("//codeblock:setGreeting\n{\nstring s = \"hi\";\nGREETING = s + \" there\";\n}"));
        for (String s : new String[] {"prp", "dep", "var", "ip1"})
            assertEquals(s, read("one/app." + s), read("two/app." + s));
    }

    @Test
    public void aFileMapWithAnAmpersandInItsSourceIsWrittenAsXml() throws Exception
    {
        Path src = Paths.get(getClass().getResource("/silent").toURI());
        for (String s : new String[] {"app.prp", "app.dep", "app.var", "app.ip1"})
            Files.copy(src.resolve(s), new File(m_oTmp.getRoot(), s).toPath());
        // The source path is given an &amp; so the written map must show &amp; again, not a bare
        // ampersand.
        Files.write(new File(m_oTmp.getRoot(), "app.map.xml").toPath(), new String(Files.readAllBytes(
            src.resolve("app.map.xml"))).replace("%SRC%/bin", "%SRC%/r&amp;d").getBytes());
        OiscqTextBinaryConverter.setExitOnError(false);
        OiscqTextBinaryConverter.main(new String[] {"-propertiesFile", OiscmTestSettings.get(), "-t",
            m_oTmp.getRoot() + "/app.prp", m_oTmp.getRoot() + "/one/app.prp"});
        String sMap = read("one/app.map.xml");
        assertTrue(sMap, sMap.contains("<source>%SRC%/r&amp;d</source>"));
    }
}
