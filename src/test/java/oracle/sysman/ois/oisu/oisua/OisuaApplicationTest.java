package oracle.sysman.ois.oisu.oisua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import oracle.ewt.alert.Alert;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisup.OisupConfigurationToolTab;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start (the launcher's init() and start()), the welcome dialog, the Help menu, and the exit
 * with its session file ospdat.properties.
 */
public class OisuaApplicationTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private static OisuaTestApp s_oApp;

    @BeforeClass
    public static void start() throws Exception
    {
        s_oApp = OisuaTestApp.get();
    }

    @After
    public void reset() throws Exception
    {
        System.clearProperty("Load_Last_Session_Files");
        OisuaUISettings.m_bShowWelcomeWizard = false;
        OisuaApplication.m_bState = false;
        s_oApp.reset();
    }

    @Test
    public void startShowsTheMainWindowWithTheTreeMenusAndStatus() throws Exception
    {
        Frame f = s_oApp.getFrame();
        assertTrue(f.isShowing());
        assertTrue(f.getTitle().startsWith(OisruUIResourceLoader.getString("S_PRODUCT_TITLE")));
        DTreeItem root = s_oApp.getContainer().getTreeMaster().getTree().getRoot();
        assertEquals(3, root.getItemCount());
        assertEquals("Components", root.getItem(0).getLabel());
        assertEquals("Patches", root.getItem(1).getLabel());
        // the table's File items join the framework's File menu, before its Exit
        Container file = s_oApp.getApp().getFileMenu().getSubMenu().getContent();
        assertEquals("New", ((AbstractButton)file.getComponent(0)).getText());
        assertEquals("Exit", ((AbstractButton)file.getComponent(file.getComponentCount() - 1)).getText());
        assertEquals(OisruUIResourceLoader.getString("S_READY"), status());
        // the splash screen is gone, and no welcome dialog came (the session file said so)
        for (Window w : Window.getWindows())
            assertFalse(w.toString(), w.isShowing() && (w instanceof OisuaSplashScreen || w instanceof OisuaWelcomeDialog));
    }

    /**
     * In a JVM of its own (see the next test): starts the GUI with the launcher, with no session
     * file, picks the welcome dialog's default choice (New) and prints the title of the window
     * that comes.
     */
    public static void main(String[] args) throws Exception
    {
        PrintStream out = System.out;
        try
        {
            System.setProperty("osp.properties.file", OiscmTestSettings.get());
            new Thread(() ->
            {
                try
                {
                    WebApplication.main(new String[] { OisuaApplication.class.getName() });
                }
                catch (Exception e)
                {
                    e.printStackTrace(out);
                }
            }).start();
            OisuaTestApp.press(OisuaTestApp.waitForWindow(OisuaWelcomeDialog.class), "OK");
            out.println("shown: " + OisuaTestApp.waitForWindow(WizardDialog.class).getTitle());
        }
        finally
        {
            System.exit(0);
        }
    }

    @Test
    public void launcherShowsTheWelcomeDialogWhoseNewStartsTheComponentWizard() throws Exception
    {
        String sCp = new File(OisuaApplication.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(OisuaApplicationTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File out = m_oTmp.newFile();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", sCp,
                                       OisuaApplicationTest.class.getName())
            .redirectErrorStream(true).redirectOutput(out).start();
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        String s = new String(Files.readAllBytes(out.toPath()));
        assertTrue(s, s.contains("shown: " + OisruUIResourceLoader.getString("S_COMPONENT_WIZ_TITLE")));
    }

    private static String status()
    {
        return ((JLabel)s_oApp.getApp().getComponent(2)).getText();
    }

    @Test
    public void welcomeDialogReportsTheChoiceAndShowsItsHelp() throws Exception
    {
        OisuaWelcomeDialog d = welcome();
        OisuaTestApp.press(d, OisruUIResourceLoader.getString("S_WELCOME_DLG_IMPORT"));
        OisuaTestApp.press(d, "Help");
        // the help window, on the dialog's topic
        OisuaTestApp.waitForWindow(Frame.class, " - Welcome");
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(m_fShown);
        assertEquals(OisuaWelcomeDialog.IMPORT, d.m_iSelection);
    }

    private Future<?> m_fShown;

    private OisuaWelcomeDialog welcome() throws Exception
    {
        OisuaWelcomeDialog[] d = new OisuaWelcomeDialog[1];
        OisuaTestApp.later(() -> d[0] = new OisuaWelcomeDialog(s_oApp.getFrame())).get();
        m_fShown = OisuaTestApp.later(() -> d[0].setVisible(true));
        return OisuaTestApp.waitForWindow(OisuaWelcomeDialog.class);
    }

    @Test
    public void aboutBoxOpensFromTheHelpMenu() throws Exception
    {
        Container help = s_oApp.getApp().getHelpMenu().getSubMenu().getContent();
        LWMenuItem about = (LWMenuItem)help.getComponent(help.getComponentCount() - 1);
        assertEquals(OisruUIResourceLoader.getString("S_MENU_ABOUT"), about.getLabel());
        OisuaTestApp.later(about::doClick);
        OisuaAboutDialog d = OisuaTestApp.waitForWindow(OisuaAboutDialog.class);
        assertEquals(OisruUIResourceLoader.getString("S_ABOUT_TITLE"), d.getTitle());
        OisuaTestApp.press(d, "OK");
    }

    @Test
    public void configToolSummaryTabIsItsOwnBesideTheXMLSummaryTab() throws Exception
    {
        s_oApp.newComponent("tooled");
        // the node shows the XML summary tab (order, variable association, suppress)
        s_oApp.select("Components", "tooled", "Configuration Tools");
        OisupConfigurationToolTab[] t = new OisupConfigurationToolTab[1];
        EventQueue.invokeAndWait(() -> t[0] = (OisupConfigurationToolTab)s_oApp.getContainer()
            .getRhsObject(OisuaAppContainer.CONFIG_TOOL_SUMMARY_PANEL));
        // the plain summary tab: order and suppress
        assertEquals(2, t[0].getPageCount());
    }

    @Test
    public void exitAsksThenWritesTheSessionThatTheNextStartRestores() throws Exception
    {
        s_oApp.newComponent("sessioned");
        // a changed component: Cancel keeps the application open
        assertFalse(exitAllowed("Cancel"));
        File prp = new File(m_oTmp.getRoot(), "sessioned.prp");
        s_oApp.select("Components", "sessioned");
        Future<?> done = s_oApp.commandLater("FILE_SAVE");
        OisuaTestApp.chooseFile(prp);
        OisuaTestApp.waitFor(done);
        // nothing changed: No keeps it open, Yes writes the session file
        assertFalse(exitAllowed("No"));
        // the welcome dialog, asked not to show again
        OisuaUISettings.m_bShowWelcomeWizard = true;
        OisuaWelcomeDialog d = welcome();
        OisuaTestApp.press(d, OisruUIResourceLoader.getString("S_WIZ_INTRODUCTION"));
        OisuaTestApp.press(d, "Cancel");
        OisuaTestApp.waitFor(m_fShown);
        String sScratch = System.getProperty("SCRATCH_PATH_LOCATION");
        try
        {
            assertTrue(exitAllowed("Yes"));
        }
        finally
        {
            // the exit's clean-up removed the scratch folder, which the other tests still use
            new File(sScratch).mkdirs();
        }
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(s_oApp.getOspDir(), "ospdat.properties")))
        {
            p.load(in);
        }
        assertEquals(prp.getPath(), p.getProperty("COMPONENT"));
        assertEquals(prp.getPath(), p.getProperty("Comp0"));
        assertEquals("false", p.getProperty("WELCOME_WIZARD"));

        // the next start: the welcome dialog stays off, the last session's components reopen
        s_oApp.reset();
        OisuaApplication.m_bState = true;
        System.setProperty("Load_Last_Session_Files", "true");
        OisuaTestApp.waitFor(OisuaTestApp.later(s_oApp.getContainer()::restoreStatus));
        assertFalse(OisuaApplication.m_bState);
        assertNotNull(s_oApp.component("sessioned"));
    }

    /** Asks the application whether it may exit, answering its question with the button. */
    private static boolean exitAllowed(String sAnswer) throws Exception
    {
        boolean[] b = new boolean[1];
        Future<?> f = OisuaTestApp.later(() -> b[0] = s_oApp.getContainer().isExitAllowed());
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), sAnswer);
        OisuaTestApp.waitFor(f);
        return b[0];
    }
}
