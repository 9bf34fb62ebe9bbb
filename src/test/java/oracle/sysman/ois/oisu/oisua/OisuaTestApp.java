package oracle.sysman.ois.oisu.oisua;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandEvent;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * For tests: the GUI, started once per JVM the way the launcher starts it (the application's
 * init() and start()), on a temporary copy of the settings folder osp/ (system property
 * osp.properties.file) whose session file ospdat.properties turns the welcome dialog off.
 * Commands go through OisuaAppContainer.commandIssued, as from the menus; modal dialogs that a
 * command opens are driven from the test thread (commandLater, waitForWindow, press).
 * reset() closes what a test left open.
 */
public final class OisuaTestApp
{
    /** How long waitForWindow and the commands wait, in milliseconds. */
    public static final long TIMEOUT = 20000;

    private static OisuaTestApp s_oApp;

    private OisuaApplication m_oApp;
    private OisuaAppContainer m_oContainer;
    private File m_fOsp;

    private OisuaTestApp()
    {
    }

    /** Returns the running GUI, started on the first call. */
    public static synchronized OisuaTestApp get() throws IOException
    {
        if (s_oApp == null)
        {
            OisuaTestApp t = new OisuaTestApp();
            String sProps = OiscmTestSettings.get();
            t.m_fOsp = new File(sProps).getParentFile();
            try (Writer w = new FileWriter(new File(t.m_fOsp, "ospdat.properties")))
            {
                w.write("WELCOME_WIZARD=false\nCOMPONENT=\nPATCH=\nPATCHSET=\n");
            }
            System.setProperty("osp.properties.file", sProps);
            // the toolkit's own file dialog, the same on every machine (see chooseFile)
            System.setProperty("sun.awt.disableGtkFileDialogs", "true");
            t.m_oApp = new OisuaApplication();
            t.m_oApp.init();
            t.m_oApp.start();
            t.m_oContainer = _find(t.m_oApp, OisuaAppContainer.class, null);
            s_oApp = t;
        }
        return s_oApp;
    }

    public OisuaApplication getApp()
    {
        return m_oApp;
    }

    /** Returns the application component (tree, detail panel, managers, commands). */
    public OisuaAppContainer getContainer()
    {
        return m_oContainer;
    }

    public Frame getFrame()
    {
        return m_oApp.getFrame();
    }

    /**
     * Makes a component through File, New Component, as a user does: past the wizard's
     * introduction (when shown), with the name (also as internal name) and version 1.2, then
     * Finish. Returns it.
     */
    public OiscsInstallComponent newComponent(String sName) throws Exception
    {
        Future<?> f = commandLater("FILE_NEW_COMP");
        WizardDialog w = waitForWindow(WizardDialog.class);
        if (OisuaUISettings.m_bShowCompWizardIntro)
            press(w, "Next >");
        later(() ->
        {
            field(w, 0).setText(sName);
            field(w, 1).setText(sName);
        }).get();
        press(w, "Next >");
        later(() -> field(w, 0).setText("1.2")).get();
        press(w, "Finish");
        waitFor(f);
        return component(sName);
    }

    /** Returns the open component of that name, or null. */
    public OiscsInstallComponent component(String sName)
    {
        OiscuUniqueVector v = getContainer().getComponentManager().getComponents();
        for (int i = 0; v != null && i < v.size(); i++)
            if (sName.equals(((OiscsInstallComponent)v.elementAt(i)).getName()))
                return (OiscsInstallComponent)v.elementAt(i);
        return null;
    }

    /** Returns the settings folder (a temporary copy of osp/, with osp.properties). */
    public File getOspDir()
    {
        return m_fOsp;
    }

    /**
     * Issues the command (a command id of the menus, such as "FILE_SAVE") on the event thread, as
     * the menus do, and waits for it.
     */
    public void command(String sCommand) throws Exception
    {
        EventQueue.invokeAndWait(() -> getContainer().commandIssued(new CommandEvent(this, sCommand)));
    }

    /**
     * Issues the command on the event thread and returns at once, for a command that opens a
     * modal dialog; waitFor(the result) waits for the command to return.
     */
    public Future<?> commandLater(String sCommand)
    {
        return later(() -> getContainer().commandIssued(new CommandEvent(this, sCommand)));
    }

    /** Runs the code on the event thread and returns at once. */
    public static Future<?> later(Runnable r)
    {
        FutureTask<?> f = new FutureTask<Object>(r, null);
        EventQueue.invokeLater(f);
        return f;
    }

    /** Waits until a window of the class (or a subclass) is showing, and returns it. */
    public static <T extends Window> T waitForWindow(Class<T> c) throws InterruptedException
    {
        return waitForWindow(c, "");
    }

    /** Same as waitForWindow(c), for a window (a Frame or Dialog) whose title holds the text. */
    public static <T extends Window> T waitForWindow(Class<T> c, String sTitle) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + TIMEOUT; System.currentTimeMillis() < end; Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (c.isInstance(w) && w.isShowing() && (sTitle.length() == 0 || _title(w).contains(sTitle)))
                    return c.cast(w);
        throw new AssertionError("no " + c.getName() + " " + sTitle + " shown");
    }

    private static String _title(Window w)
    {
        String s = (w instanceof Frame) ? ((Frame)w).getTitle() : (w instanceof Dialog) ? ((Dialog)w).getTitle() : null;
        return (s == null) ? "" : s;
    }

    /** Waits until the code (see later) has run; rethrows what it threw. */
    public static void waitFor(Future<?> f) throws Exception
    {
        try
        {
            f.get(TIMEOUT, TimeUnit.MILLISECONDS);
        }
        catch (ExecutionException e)
        {
            throw (e.getCause() instanceof Exception) ? (Exception)e.getCause() : e;
        }
    }

    /**
     * Waits for a file dialog and answers it with the file (or cancels it, for null), as if
     * chosen by the user; returns once it is closed.
     */
    public static void chooseFile(File f) throws InterruptedException
    {
        FileDialog d = waitForWindow(FileDialog.class);
        String sDir = (f == null) ? null : f.getAbsoluteFile().getParent() + File.separator;
        String sFile = (f == null) ? null : f.getName();
        EventQueue.invokeLater(() ->
        {
            // set before and after closing, as some dialogs reset them when closed
            d.setDirectory(sDir);
            d.setFile(sFile);
            d.setVisible(false);
            d.setDirectory(sDir);
            d.setFile(sFile);
        });
        for (long end = System.currentTimeMillis() + TIMEOUT; d.isShowing(); Thread.sleep(20))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("file dialog still open");
    }

    /** Returns the showing button with the label (the first found, in the order of the children). */
    public static AbstractButton button(Container c, String sLabel)
    {
        AbstractButton b = _find(c, AbstractButton.class, sLabel);
        if (b == null)
            throw new AssertionError("no button " + sLabel + " in " + c);
        return b;
    }

    /** Returns the first showing component of the class in the container (in the order of the children). */
    public static <T> T find(Container c, Class<T> type)
    {
        return _find(c, type, null);
    }

    /** Presses the button (see button) on the event thread, without waiting for what it does. */
    public static void press(Container c, String sLabel)
    {
        EventQueue.invokeLater(button(c, sLabel)::doClick);
    }

    /** Returns the menu item reached by the labels from the menu bar ("File", "New", "New Component"). */
    public AbstractButton menuItem(String... asLabels)
    {
        Container c = ((JFrame)getFrame()).getJMenuBar();
        AbstractButton b = null;
        for (String s : asLabels)
        {
            if (b != null)
                c = ((LWMenu)b).getSubMenu().getContent();
            b = null;
            for (Component x : c.getComponents())
                if (x instanceof AbstractButton && s.equals(((AbstractButton)x).getText()))
                    b = (AbstractButton)x;
            if (b == null)
                throw new AssertionError("no menu item " + s);
        }
        return b;
    }

    /** Returns the i-th text field (or area) showing in the container, in the order of its children. */
    public static JTextComponent field(Container c, int i)
    {
        List<JTextComponent> l = new ArrayList<JTextComponent>();
        _collect(c, l);
        return l.get(i);
    }

    /**
     * Selects the tree node reached by the labels, from the top ("Components", a component's name,
     * ...), expanding the nodes on the way, and returns it.
     */
    public TreeItem select(String... asLabels) throws Exception
    {
        DataDrivenTree tree = getContainer().getTreeMaster().getTree();
        TreeItem[] item = new TreeItem[1];
        EventQueue.invokeAndWait(() ->
        {
            DTreeItem node = tree.getRoot();
            for (String s : asLabels)
            {
                node.setExpanded(true);
                DTreeItem next = null;
                for (int i = 0; next == null && i < node.getItemCount(); i++)
                    if (s.equals(node.getItem(i).getLabel()))
                        next = node.getItem(i);
                if (next == null)
                    throw new AssertionError("no tree node " + s + " under " + node.getLabel());
                node = next;
            }
            OisuaUIHelper.selectTreeItem(tree, node);
            item[0] = (TreeItem)node;
        });
        return item[0];
    }

    /**
     * Closes what a test left open: every window but the main frame, then every component, patch
     * and patch set (Close All, answering No to the save questions); selects Components.
     */
    public void reset() throws Exception
    {
        closeWindows();
        select("Components");
        Future<?> done = commandLater("FILE_CLOSEALL");
        for (long end = System.currentTimeMillis() + TIMEOUT; !done.isDone(); Thread.sleep(50))
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("Close All still running");
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && _find(w, AbstractButton.class, "No") != null)
                    press(w, "No");
        }
        waitFor(done);
        closeWindows();
        select("Components");
    }

    /** Disposes every window but the main frame. */
    public void closeWindows() throws Exception
    {
        EventQueue.invokeAndWait(() ->
        {
            for (Window w : Window.getWindows())
                if (w != getFrame() && w.isDisplayable())
                    w.dispose();
        });
    }

    private static void _collect(Container c, List<JTextComponent> l)
    {
        for (Component x : c.getComponents())
            if (x instanceof JTextComponent && x.isShowing())
                l.add((JTextComponent)x);
            else if (x instanceof Container)
                _collect((Container)x, l);
    }

    private static <T> T _find(Container c, Class<T> type, String sLabel)
    {
        for (Component x : c.getComponents())
        {
            if (type.isInstance(x) && x.isShowing()
                && (sLabel == null || sLabel.equals(((AbstractButton)x).getText())))
                return type.cast(x);
            if (x instanceof Container)
            {
                T t = _find((Container)x, type, sLabel);
                if (t != null)
                    return t;
            }
        }
        return null;
    }
}
