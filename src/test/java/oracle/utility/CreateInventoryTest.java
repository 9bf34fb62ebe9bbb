/*
 * Runs CreateInventory.main and XMLGenerator.main in-process on the sample components file and
 * checks the comps.xml they write under a per-test home. The checks search the raw text for
 * substrings. The components path is resolved against the working folder, so the tests run from
 * the project root.
 */
package oracle.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The inventory programs on examples/inventory/components.xml (sample.top and sample.tools):
 * the home's inventory/ContentsXML/comps.xml they write.
 */
public class CreateInventoryTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * Resolved once when the class loads, against the working folder at that time.
     */
    private static final String COMPONENTS = new File("examples/inventory/components.xml").getAbsolutePath();

    private String compsXml(File fHome) throws Exception
    {
        return new String(Files.readAllBytes(new File(fHome, "inventory/ContentsXML/comps.xml").toPath()));
    }

    @Test
    public void createInventoryWritesTheFirstComponentAsTopLevelWithTheOthersBelowIt() throws Exception
    {
        File fHome = m_oTmp.getRoot();
        CreateInventory.main(new String[] {"-t", fHome.getPath(), COMPONENTS});

        String s = compsXml(fHome);
        // Cuts from the opening tag up to the closing tag; if either tag is absent, indexOf gives
        // -1 and substring throws.
        String sTop = s.substring(s.indexOf("<TL_LIST>"), s.indexOf("</TL_LIST>"));
        String sSub = s.substring(s.indexOf("<COMP_LIST>"), s.indexOf("</COMP_LIST>"));
        assertTrue(sTop, sTop.contains("<COMP NAME=\"sample.top\" VER=\"1.0.0.0.0\" BUILD_NUMBER=\"97\""));
        assertTrue(sTop, sTop.contains("<DEP NAME=\"sample.tools\" VER=\"1.0.0.0.0\" DEP_GRP_NAME=\"Optional\""));
        assertTrue(sSub, sSub.contains("<COMP NAME=\"sample.tools\"") && sSub.contains("LANGS=\"en,de\""));
        assertTrue(sSub, sSub.contains("Command-line tools of the sample suite"));
        // Components below the top level are recorded at the home folder given with -t.
        assertTrue(sSub, sSub.contains("INST_LOC=\"" + fHome.getPath() + "\""));
    }

    @Test
    public void createInventoryDeletingInTopLevelModeWritesWellFormedEmptyLists() throws Exception
    {
        File fHome = m_oTmp.getRoot();
        // The folder the inventory is written to is created first.
        new File(fHome, "inventory/ContentsXML").mkdirs();
        CreateInventory.main(new String[] {"-d", "-t", fHome.getPath(), COMPONENTS});

        // Parsing throws if the written file is not well-formed XML.
        javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(fHome, "inventory/ContentsXML/comps.xml"));
        String s = compsXml(fHome);
        assertTrue(s, !s.contains("<COMP "));
    }

    @Test
    public void xmlGeneratorWritesEveryComponentAsTopLevel() throws Exception
    {
        File fHome = m_oTmp.getRoot();
        XMLGenerator.main(new String[] {COMPONENTS, fHome.getPath()});

        String s = compsXml(fHome);
        String sTop = s.substring(s.indexOf("<TL_LIST>"), s.indexOf("</TL_LIST>"));
        // Splitting gives one piece more than there are matches, so two components make three
        // pieces and the count 2.
        assertEquals(2, sTop.split("<COMP NAME=").length - 1);
        assertTrue(sTop, sTop.contains("<REF NAME=\"sample.tools\""));
    }
}
