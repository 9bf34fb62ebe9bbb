/*
 * Runs the menu generator, which rewrites the marked blocks of a Java source from a menu text
 * file. The first test copies both files into a temporary folder and runs the main twice. Each
 * expected line then appears exactly once, which shows that the second run replaces the blocks it
 * finds between the markers instead of adding to them. The second test shows that a source lacking
 * the constants markers is left byte for byte as it was.
 */
package oracle.sysman.ois.oisd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The menu generator: a menu text file rewritten into the marked blocks of a Java source.
 */
public class OisdMenuGeneratorTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private File copy(String sName) throws Exception
    {
        File f = new File(m_oTmp.getRoot(), sName);
        // Files.copy fails if the target exists; the fresh temporary folder of each test rules
        // that out.
        Files.copy(getClass().getResourceAsStream("/menu/" + sName), f.toPath());
        return f;
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()));
    }

    private static int count(String s, String sPart)
    {
        // The pattern is quoted so brackets and dots match literally, and limit -1 keeps trailing
        // pieces, so pieces minus one is the number of occurrences.
        return s.split(java.util.regex.Pattern.quote(sPart), -1).length - 1;
    }

    @Test
    public void mainRewritesTheMarkedBlocksAndKeepsTheMarkers() throws Exception
    {
        File menu = copy("menu.txt");
        File src = copy("Menus.java");
        String[] args = {menu.getPath(), src.getPath()};
        OisdMenuGenerator.main(args);
        OisdMenuGenerator.main(args); // the markers written the first time take the second run

        String s = read(src);
        assertTrue(s.startsWith("class Menus\n{\n"));
        assertTrue(s.trim().endsWith("}"));
        // Constants are numbered from 1 in menu order, and the item count of 3 covers the two
        // items and the separator.
        assertEquals(1, count(s, "public static final BitSet FILE_OPEN = getBitMask(1);"));
        assertEquals(1, count(s, "public static final BitSet FILE_EXIT = getBitMask(2);"));
        assertEquals(1, count(s, "private static final int s_nMenuItems = 3;"));
        assertEquals(1, count(s, "new OisuaMenuInfo(\"S_MENU_FILE\", 'F'),"));
        assertEquals(1, count(s, "new OisuaMenuInfo(\"S_MENU_OPEN\", \"FILE_OPEN\", InputEvent.CTRL_MASK, "
            + "KeyEvent.VK_O, 'O', OisruImg.open, FILE_OPEN),"));
        assertEquals(1, count(s, "new OisuaMenuInfo(\"S_MENU_EXIT\", \"FILE_EXIT\", "
            + "InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK, KeyEvent.VK_Q, 'X', \"\", FILE_EXIT),"));
        assertEquals(1, count(s, "new OisuaMenuInfo(OisuaMenuInfo.SEPARATOR),"));
        // The markers survive the rewrite, once each, so a later run can find them again.
        assertEquals(1, count(s, "//{{ OSP: MENU LIST"));
        assertEquals(1, count(s, "//}} OSP: MENU CONSTANTS"));
        // Neither the old block content nor the menu file's comments may remain.
        assertTrue(!s.contains("old") && !s.contains("a comment"));
    }

    @Test
    public void aSourceWithoutBothMarkersIsLeftAsItWas() throws Exception
    {
        File menu = copy("menu.txt");
        // Only the list markers are present and the constants markers are missing, so the
        // generator must write nothing.
        String sOrig = "class Menus\n{\n\t//{{ OSP: MENU LIST\n\t//}} OSP: MENU LIST\n}\n";
        File src = new File(m_oTmp.getRoot(), "Menus.java");
        Files.write(src.toPath(), sOrig.getBytes());
        OisdMenuGenerator.main(new String[] {menu.getPath(), src.getPath()});
        assertEquals(sOrig, read(src));
    }
}
