/*
 * Stand-in for the application framework: an application component with a navigator tree on the
 * left and a detail panel on the right, written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.appComponent;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeRootNode;

/**
 * A splitter with the tree (getTreeMaster()) on the left and the detail panel (getTreeDetail())
 * on the right. Subclasses set themselves up in initClient() (the application calls it when the
 * component is added), and may refuse to exit (isExitAllowed()), clean up (destroy()) and give
 * the Help menu's About item (getAboutMenuText(), showAboutBox()).
 */
public class TreeDetailAppComponent extends LWComponent
{
  private WebApplication m_oApp;
  private TreeMaster m_oTreeMaster = new TreeMaster(this);
  private TreeDetailPanel m_oDetail = new TreeDetailPanel();
  private TreeSplitter m_oSplitter = new TreeSplitter(m_oTreeMaster, m_oDetail);
  private boolean m_bStarted;

  public TreeDetailAppComponent(WebApplication app)
  {
    m_oApp = app;
    setLayout(new BorderLayout());
    add(m_oSplitter, BorderLayout.CENTER);
  }

  /** Returns the application that hosts the component. */
  public WebApplication getContainer()
  {
    return m_oApp;
  }

  public TreeSplitter getSplitter()
  {
    return m_oSplitter;
  }

  public TreeMaster getTreeMaster()
  {
    return m_oTreeMaster;
  }

  public TreeDetailPanel getTreeDetail()
  {
    return m_oDetail;
  }

  /** Adds a menu to the application's menu bar. */
  public void addMenu(LWMenu menu)
  {
    m_oApp.addMenu(menu);
  }

  /** Returns the application's View menu. */
  public LWMenu getDefaultViewMenu()
  {
    return m_oApp.getViewMenu();
  }

  /** Paints the component now. */
  public void paintImmediate()
  {
    paintImmediately(0, 0, getWidth(), getHeight());
  }

  /** Runs initClient() once; called by the application when it adds the component. */
  public void startClient()
  {
    if (!m_bStarted)
    {
      m_bStarted = true;
      initClient();
    }
  }

  /** Sets the component up; the base adds the About item to the Help menu. */
  protected void initClient()
  {
    LWMenuItem about = new LWMenuItem(getAboutMenuText());
    about.addActionListener(e -> showAboutBox());
    if (m_oApp.getHelpMenu().getSubMenu().getContent().getComponentCount() > 0)
      m_oApp.getHelpMenu().getSubMenu().add(new LWMenuSeparator());
    m_oApp.getHelpMenu().getSubMenu().add(about);
  }

  /** Whether the application may exit; yes by default. */
  public boolean isExitAllowed()
  {
    return true;
  }

  /** Cleans up when the application exits; nothing by default. */
  public void destroy()
  {
  }

  /** Shows the About box; by default a message with the application's title. */
  protected void showAboutBox()
  {
    JOptionPane.showMessageDialog(m_oApp.getFrame(), m_oApp.getFrame().getTitle(), getAboutMenuText(),
                                  JOptionPane.INFORMATION_MESSAGE);
  }

  /** Returns the label of the About item. */
  protected String getAboutMenuText()
  {
    return "About...";
  }

  /** The left side: the navigator tree in a scroll pane. */
  public static class TreeMaster extends JScrollPane
  {
    private DataDrivenTree m_oTree;

    TreeMaster(TreeDetailAppComponent app)
    {
      m_oTree = new DataDrivenTree(app);
      setViewportView(m_oTree);
    }

    public DataDrivenTree getTree()
    {
      return m_oTree;
    }

    /** Shows the root's children as the tree's top rows. */
    public void setTreeRoot(TreeRootNode root)
    {
      m_oTree.setRoot(root);
    }
  }

  /** The splitter between tree and detail. */
  public static class TreeSplitter extends JSplitPane
  {
    private double m_dRatio = -1;

    TreeSplitter(java.awt.Component left, java.awt.Component right)
    {
      super(HORIZONTAL_SPLIT, left, right);
    }

    /** Gives the left side this part of the width, now and when the splitter is resized. */
    public void setSizeRatio(double ratio)
    {
      m_dRatio = ratio;
      setResizeWeight(ratio);
      revalidate();
    }

    public void doLayout()
    {
      if (m_dRatio >= 0 && getWidth() > 0)
      {
        setDividerLocation((int)(m_dRatio * (getWidth() - getDividerSize())));
        m_dRatio = -1;
      }
      super.doLayout();
    }
  }
}
