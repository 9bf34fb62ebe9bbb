/*
 * Builds a small jar in a temporary folder and runs the jar tool's main on it. The arguments are
 * the jar, an output directory that does not exist yet, and an entry prefix. The test then checks
 * that only the .html and .htm pages under that prefix were written, with their content.
 */
package oracle.sysman.ois.oisc.oisct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jar tool's main: the help pages of one directory of a jar extracted into a new directory.
 */
public class OisctJarToolTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    @Test
    public void mainExtractsTheHtmlPagesOfOneDirectory() throws Exception
    {
        File jar = new File(m_oTmp.getRoot(), "help.jar");
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(jar));
        // Holds a directory entry with no data, two pages, a text file under the same prefix, and
        // a page under another prefix; only the two pages should be extracted.
        String[][] entries = {{"help/en/", ""}, {"help/en/index.html", "<html>en</html>"},
                              {"help/en/topic.htm", "topic"}, {"help/en/notes.txt", "notes"},
                              {"help/fr/index.html", "<html>fr</html>"}};
        for (String[] e : entries)
        {
            zos.putNextEntry(new ZipEntry(e[0]));
            zos.write(e[1].getBytes());
            zos.closeEntry();
        }
        zos.close();

        File out = new File(m_oTmp.getRoot(), "out/help");
        OisctJarTool.main(new String[] {jar.getPath(), out.getPath(), "help/en/"});

        String[] names = out.list();
        // File.list gives no order, so the names are sorted before comparison.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"index.html", "topic.htm"}, names);
        // The content check confirms that the bytes of the entry were copied, not just its name.
        assertEquals("<html>en</html>", new String(Files.readAllBytes(new File(out, "index.html").toPath())));
    }
}
