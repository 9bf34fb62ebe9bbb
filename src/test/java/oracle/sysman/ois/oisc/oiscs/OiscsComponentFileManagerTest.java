/*
 * Opens a text component copied from the resources, changes it, saves it to a new location and
 * reopens it, comparing the files it lists. files turns a component's file map into one string for
 * comparison. copySample lays down the five files of the sample and sets the properties file the
 * manager reads.
 */
package oracle.sysman.ois.oisc.oiscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saving a text component (the application of the test resources silent/, a file group of three
 * files) to a new location, as the programs do.
 */
public class OiscsComponentFileManagerTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * Gives the number of groups and a colon, then every file name across the groups in order,
     * each after a space, such as "1: a b".
     */
    private static String files(OiscsInstallComponent c)
    {
        String s = c.getFileMap().getGroups().size() + ":";
        for (int j = 0; j < c.getFileMap().getGroups().size(); j++)
        {
            OiscsFileGroup g = (OiscsFileGroup) c.getFileMap().getGroups().elementAt(j);
            for (int i = 0; i < g.getFiles().size(); i++)
                s += " " + ((OiscsFile) g.getFiles().elementAt(i)).getName();
        }
        return s;
    }

    /** copies the sample component demo.app into the temporary folder */
    private OiscmComponentManager copySample() throws Exception
    {
        Path src = Paths.get(getClass().getResource("/silent").toURI());
        for (String s : new String[] {"app.prp", "app.dep", "app.var", "app.ip1", "app.map.xml"})
            Files.copy(src.resolve(s), new File(m_oTmp.getRoot(), s).toPath());
        // Set before the manager is obtained.
        System.setProperty("osp.properties.file", OiscmTestSettings.get());
        return OiscmComponentManager.getComponentManager(null);
    }

    @Test
    public void saveWritesTheFileMapThatReopensWithItsFiles() throws Exception
    {
        OiscmComponentManager m = copySample();
        OiscsInstallComponent c = (OiscsInstallComponent) m.openInstallUnit(m_oTmp.getRoot() + "/app.prp");
        // an include entry in a group of its own, then files of two folders as the Add Files wizard adds them
        OiscsIncludeEntry e = new OiscsIncludeEntry("%SRC%/etc", "%ORACLE_HOME%/etc", true);
        e.setIncludeFile("c.txt");
        new OiscsFileMapProxy(c.getFileMap()).addIncludeEntry(e, true);
        // The files below are added to the group at index 1 of the map.
        OiscsFileGroup g = (OiscsFileGroup) c.getFileMap().getGroups().elementAt(1);
        for (String s : new String[] {"doc/readme.txt", "man/web.1"})
        {
            Files.createDirectories(m_oTmp.getRoot().toPath().resolve(s).getParent());
            Files.write(m_oTmp.getRoot().toPath().resolve(s), "x\n".getBytes());
            // Both paths start with a four-character folder, so for "doc/readme.txt" the folder is
            // R/doc/ and the name is readme.txt, where R is the temporary root.
            String sDir = m_oTmp.getRoot() + "/" + s.substring(0, 4);
            // addFilesToGroup returns a map, and its first value is taken as the one file added.
            g.addFile((OiscsFile) OisuaUIHelper.addFilesToGroup(sDir, s.substring(4), false, false, c).values().iterator().next());
        }
        // Points the component at a new folder, so save writes new files there and leaves the
        // originals as they were.
        c.setLocation(m_oTmp.getRoot() + "/out/app.prp");
        m.save(c);
        m.close(c);

        c = (OiscsInstallComponent) m.openInstallUnit(m_oTmp.getRoot() + "/out/app.prp");
        m.close(c);
        // The temporary root is replaced by R so the expected text holds no machine path; after
        // reopening, the map has four groups.
        assertEquals("4: %SRC%/bin/hello.sh %SRC%/bin/a.txt %SRC%/bin/b.txt %SRC%/etc/c.txt R/doc/readme.txt R/man/web.1",
                     files(c).replace(m_oTmp.getRoot().getPath(), "R"));
        // the wizard puts each file under the home, relative to the folder it was added from
        assertTrue(Files.readString(m_oTmp.getRoot().toPath().resolve("out/app.map.xml")).matches(
            "(?s).*<destination>%ORACLE_HOME%</destination>\\s*<include file=\"readme.txt\" stagedir=\"readme.txt\"/>.*"));
    }

    @Test
    public void saveToABinaryFileWritesAComponentThatReopens() throws Exception
    {
        OiscmComponentManager m = copySample();
        OiscsInstallComponent c = (OiscsInstallComponent) m.openInstallUnit(m_oTmp.getRoot() + "/app.prp");
        // Saved under a .cmp name, then reopened below from the same path.
        c.setLocation(m_oTmp.getRoot() + "/out/app.cmp");
        m.save(c);
        m.close(c);

        c = (OiscsInstallComponent) m.openInstallUnit(m_oTmp.getRoot() + "/out/app.cmp", true);
        assertEquals("demo.app 1: %SRC%/bin/hello.sh %SRC%/bin/a.txt %SRC%/bin/b.txt", c.getInternalName() + " " + files(c));
    }
}
