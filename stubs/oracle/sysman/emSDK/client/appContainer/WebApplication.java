/*
 * Stand-in for the application framework: the application window (menus, tool bar area, status
 * line) that hosts the application components, written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.appContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.help.Help;
import oracle.help.library.Book;
import oracle.help.library.helpset.HelpSet;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;

/**
 * An application: a subclass overrides init() (calling super.init() first, which makes the frame
 * with its File (Exit), View (Show Toolbar, Show Statusbar) and Help menus, tool bar area and
 * status line) and start() (calling super.start(), which shows the frame). The application is
 * the frame's content. Exit (the menu item or closing the window) asks every component
 * isExitAllowed(), then calls destroy() on each and exit().
 */
public class WebApplication extends JPanel
{
  private static Hashtable s_htBooks = new Hashtable();
  private static Help s_oHelp;

  private String[] m_asArgs = new String[0];
  private JFrame m_oFrame;
  private JMenuBar m_oMenuBar;
  private LWMenu m_oFileMenu;
  private LWMenu m_oViewMenu;
  private LWMenu m_oHelpMenu;
  private JPanel m_oToolBars = new JPanel(new BorderLayout());
  private JLabel m_oStatus = new JLabel(" ");
  private JPanel m_oComponents = new JPanel(new BorderLayout());
  private Vector m_vComponents = new Vector();
  private boolean m_bShowProgress = true;
  private JDialog m_oProgress;

  public WebApplication()
  {
    super(new BorderLayout());
  }

  /**
   * Starts an application: java ...WebApplication ApplicationClass [arguments]. Makes the
   * class's object, gives it the arguments, and runs init() and start().
   */
  public static void main(String[] args) throws Exception
  {
    WebApplication app = (WebApplication)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    app.m_asArgs = new String[args.length - 1];
    System.arraycopy(args, 1, app.m_asArgs, 0, args.length - 1);
    app.init();
    app.start();
  }

  /** Makes the frame, its menus, tool bar area and status line. */
  public void init()
  {
    m_oFrame = new JFrame();
    m_oFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    m_oFrame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _exitIfAllowed();
      }
    });
    m_oFileMenu = new LWMenu("File", new LWPopupMenu());
    m_oFileMenu.setMnemonicChar('F');
    LWMenuItem exit = new LWMenuItem("Exit");
    exit.addActionListener(e -> _exitIfAllowed());
    m_oFileMenu.getSubMenu().add(exit);
    m_oViewMenu = new LWMenu("View", new LWPopupMenu());
    m_oViewMenu.setMnemonicChar('V');
    m_oViewMenu.getSubMenu().add(_toggle("Show Toolbar", m_oToolBars));
    m_oViewMenu.getSubMenu().add(_toggle("Show Statusbar", m_oStatus));
    m_oHelpMenu = new LWMenu("Help", new LWPopupMenu());
    m_oHelpMenu.setMnemonicChar('H');
    m_oMenuBar = new JMenuBar();
    m_oMenuBar.add(m_oFileMenu);
    m_oMenuBar.add(m_oViewMenu);
    m_oMenuBar.add(m_oHelpMenu);
    m_oFrame.setJMenuBar(m_oMenuBar);
    m_oStatus.setBorder(new EmptyBorder(2, 6, 2, 6));
    add(m_oToolBars, BorderLayout.NORTH);
    add(m_oComponents, BorderLayout.CENTER);
    add(m_oStatus, BorderLayout.SOUTH);
    m_oFrame.setContentPane(this);
    m_oFrame.setSize(800, 600);
  }

  /** Once shown, the application keeps its size when its frame is packed. */
  public Dimension getPreferredSize()
  {
    return isShowing() ? getSize() : super.getPreferredSize();
  }

  /** Shows the frame. */
  public void start()
  {
    showProgressDialog(false);
    m_oFrame.validate();
    m_oFrame.setVisible(true);
  }

  /** Returns the application's frame (made by init()). */
  public Frame getFrame()
  {
    return m_oFrame;
  }

  /** Returns the arguments given after the application's class name. */
  public String[] getCommandLineArgs()
  {
    return m_asArgs;
  }

  /** Sets the frame's title. */
  public void setApplicationName(String name)
  {
    m_oFrame.setTitle(name);
  }

  public void setFrameSize(int width, int height)
  {
    m_oFrame.setSize(width, height);
  }

  /** Shows the text in the status line (and in the progress dialog while it is on). */
  public void showStatus(String text)
  {
    m_oStatus.setText(text == null || text.length() == 0 ? " " : text);
    if (m_bShowProgress && !m_oFrame.isShowing())
    {
      if (m_oProgress == null)
      {
        m_oProgress = new JDialog(m_oFrame, "Loading");
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        bar.setStringPainted(true);
        m_oProgress.getContentPane().add(bar);
        m_oProgress.setSize(300, 60);
        m_oProgress.setLocationRelativeTo(null);
        m_oProgress.setVisible(true);
      }
      ((JProgressBar)m_oProgress.getContentPane().getComponent(0)).setString(text);
    }
  }

  /**
   * Switches the progress dialog, which shows the status messages until the frame is shown,
   * on or off (it is on at first).
   */
  public void showProgressDialog(boolean show)
  {
    m_bShowProgress = show;
    if (!show && m_oProgress != null)
    {
      m_oProgress.dispose();
      m_oProgress = null;
    }
  }

  /** Puts the component into the frame and lets it set itself up (its initClient()). */
  public void addApplicationComponent(TreeDetailAppComponent component)
  {
    m_vComponents.addElement(component);
    m_oComponents.add(component, BorderLayout.CENTER);
    component.startClient();
    m_oComponents.revalidate();
  }

  public LWMenu getFileMenu()
  {
    return m_oFileMenu;
  }

  public LWMenu getViewMenu()
  {
    return m_oViewMenu;
  }

  public LWMenu getHelpMenu()
  {
    return m_oHelpMenu;
  }

  /** Adds a menu to the menu bar, before View and Help (nothing if it is there already). */
  public void addMenu(LWMenu menu)
  {
    for (int i = 0; i < m_oMenuBar.getMenuCount(); i++)
      if (m_oMenuBar.getMenu(i) == menu)
        return;
    m_oMenuBar.add(menu, m_oMenuBar.getComponentIndex(m_oViewMenu));
    m_oMenuBar.revalidate();
  }

  /** Puts a tool bar into the tool bar area. */
  public void addToolBar(java.awt.Component toolBar)
  {
    m_oToolBars.add(toolBar, BorderLayout.CENTER);
    m_oToolBars.revalidate();
  }

  /**
   * Registers a help book: the book baseName.hs is looked for under pathPattern, whose {0} is
   * replaced by "_language_COUNTRY", "_language" or "" (the first found is taken), with the
   * resource class's loader. The Help menu gets an item, with the title, that shows the book's
   * contents. Toolkit help (setHelpBook(baseName)/setHelpTopic) reaches it through showHelpTopic.
   */
  public void addHelpBook(String resourceClass, String pathPattern, String baseName, String title)
  {
    Class c = WebApplication.class;
    try
    {
      c = Class.forName(resourceClass);
    }
    catch (ClassNotFoundException e)
    {
    }
    Locale l = Locale.getDefault();
    String[] variants = { "_" + l.getLanguage() + "_" + l.getCountry(), "_" + l.getLanguage(), "" };
    for (int i = 0; i < variants.length; i++)
    {
      String path = MessageFormat.format(pathPattern, new Object[] { variants[i] }) + "/" + baseName + ".hs";
      URL url = c.getResource(path);
      if (url != null)
      {
        Book book = new HelpSet(c, path);
        s_htBooks.put(baseName, book);
        _help().addBook(book);
        LWMenuItem item = new LWMenuItem(title);
        item.addActionListener(e -> _help().showNavigatorWindow());
        m_oHelpMenu.getSubMenu().add(item, 0);
        return;
      }
    }
    System.err.println("Help book not found: " + pathPattern + "/" + baseName + ".hs");
  }

  /**
   * Shows the topic of the help book registered under the base name (addHelpBook); for the
   * toolkit's help. Returns false, with a message on System.err, when the book or topic is unknown.
   */
  public static boolean showHelpTopic(String baseName, String topic)
  {
    Book book = (baseName == null) ? null : (Book)s_htBooks.get(baseName);
    try
    {
      if (book == null)
        throw new Exception("no help book " + baseName);
      _help().showTopic(book, topic);
      return true;
    }
    catch (Exception e)
    {
      System.err.println("Help not shown: " + e.getMessage());
      return false;
    }
  }

  /** Ends the application. */
  public void exit()
  {
    if (m_oFrame != null)
      m_oFrame.dispose();
    System.exit(0);
  }

  private void _exitIfAllowed()
  {
    for (int i = 0; i < m_vComponents.size(); i++)
      if (!((TreeDetailAppComponent)m_vComponents.elementAt(i)).isExitAllowed())
        return;
    for (int i = 0; i < m_vComponents.size(); i++)
      ((TreeDetailAppComponent)m_vComponents.elementAt(i)).destroy();
    exit();
  }

  private static Help _help()
  {
    if (s_oHelp == null)
      s_oHelp = new Help();
    return s_oHelp;
  }

  private static JCheckBoxMenuItem _toggle(String label, final java.awt.Component target)
  {
    final JCheckBoxMenuItem item = new JCheckBoxMenuItem(label, true);
    item.addActionListener(e ->
    {
      target.setVisible(item.isSelected());
      target.getParent().validate();
    });
    return item;
  }
}
