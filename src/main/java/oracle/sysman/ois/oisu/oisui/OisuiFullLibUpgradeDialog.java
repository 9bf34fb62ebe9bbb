/*
 * Provides a modal dialog in which the user picks install components and upgrades each one's
 * action, query and dialog libraries to the highest versions available. The constructor builds a
 * selection page plus an Upgrade button. Clicking Upgrade runs each selected component's flow
 * manager and merges the returned replacement entries into a table that callers read through
 * getReplaceLibs and isOK. If any component reports messages, the dialog is rebuilt in place as a
 * results view: a component list on the left and per-library-type tabs on the right, driven by two
 * parallel vectors. Otherwise the dialog closes and a summary alert is shown.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuList;

public class OisuiFullLibUpgradeDialog extends BufferedDialog implements ActionListener, ItemListener
{
  private OisuiLibUpgradeCompSelectionPage m_oCompSelection;
  private PushButton                       btnUpgrade;
  private Frame                            m_oFrame;
  private OiscsInstallComponent            m_oComponent;
  private OisurOKPanel                     m_okPanel;
  private boolean                          m_bOk  = false;
  private TabPanel                         m_oLibPages;
  private OivuList                         m_oCompList;
  /**
   * Parallel to m_oErrMsgs: the component at index i owns the Vector[3] message array at the same
   * index, and selectComp relies on that pairing when the user picks a list row.
   */
  Vector                                   m_oErrComps;
  Vector                                   m_oErrMsgs;
  /**
   * Collects the replacement entries from every upgrade run and is never cleared, so repeated
   * Upgrade clicks add to it; if two components return the same key, the later value wins.
   */
  Hashtable                                m_oReplaceIDTable    = new Hashtable(3);

  /**
   * Constructor. Creates a modal dialog that lets the user select components and upgrade their
   * libraries to the highest available versions.
   * 
   * @param f
   *          the parent frame
   */
  public OisuiFullLibUpgradeDialog(Frame f, OiscuUniqueVector oComponents, OisuaComponentManager oCompMgr)
  {
    super(f, OisruUIResourceLoader.getString("S_FULL_LIB_UPGRADE_DLG_TITLE"), true);
    m_oFrame = f;

    // The dialog is sized inside createPage before centerWindow runs, so centering uses the
    // 600x400 size.
    createPage(oComponents, oCompMgr);
    WindowUtils.centerWindow(this, getParent());
  }

  private void createPage(OiscuUniqueVector oComponents, OisuaComponentManager oCompMgr)
  {
    setSize(600, 400);
    EwtContainer m_pnlMain = new EwtContainer();
    m_pnlMain.setLayout(new BorderLayout(5, 5));
    m_pnlMain.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

    // add the component selection panel
    OiscsInstallComponent oComponent = oComponents.size() > 0 ? (OiscsInstallComponent) oComponents.elementAt(0)
        : null;

    // The trailing flags and the component manager are passed straight to the selection page,
    // whose button panel then receives the Upgrade button below.
    m_oCompSelection = new OisuiLibUpgradeCompSelectionPage(m_oFrame, m_oComponent,
        oComponents, true, oCompMgr, false);
    m_oCompSelection.setDescText(OisruUIResourceLoader.getString("S_LIB_UPGRADE_DESC_TEXT"));

    btnUpgrade = OisurUIWidgetFactory.getButton("S_FULL_LIB_UPGRADE_DLG_UPGRADE_BTN",
        OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    btnUpgrade.addActionListener(this);
    btnUpgrade.setDefault(true);
    // Upgrade is the default button, so Enter triggers it when no other control consumes the key.
    btnUpgrade.requestFocus();
    m_oCompSelection.getButtonPanel().add(btnUpgrade);

    m_okPanel = new OisurOKPanel(this, 12L);
    setLayout(new BorderLayout(5, 5));

    m_pnlMain.add("Center", m_oCompSelection);
    m_pnlMain.add("South", m_okPanel);

    add(m_pnlMain);
  }

  public void actionPerformed(ActionEvent evt)
  {

    if (evt.getSource() == btnUpgrade)
    {
      // A return of -1 means nothing was selected; the selection page stays in place, so focus
      // goes back to it.
      if (onClickUpgrade() == -1) m_oCompSelection.requestFocus();
    }

    // This check is not chained to the Upgrade check, but a single event source cannot match both.
    // After a results view is built, m_okPanel refers to the new panel, so these comparisons
    // follow it.
    if (evt.getSource() == m_okPanel.getOKButton())
    {
      onClickOK();
    }
    else if (evt.getSource() == m_okPanel.getCancelButton())
    {
      onClickCancel();
    }
    else if (evt.getSource() == m_okPanel.getHelpButton())
    {
      onClickHelp();
    }
  }

  public void itemStateChanged(ItemEvent evt)
  {
    if (evt.getSource() == m_oCompList)
    {
      selectComp(m_oCompList.getSelectedIndex());
    }
  }

  public Hashtable getReplaceLibs()
  {
    return m_oReplaceIDTable;
  }

  /**
   * Returns -1 only when no component is selected and 0 otherwise. The wait cursor is restored on
   * both paths.
   */
  int onClickUpgrade()
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Resets the error vectors for each run, so a results view shows only the latest run, while
    // m_oReplaceIDTable keeps accumulating.
    m_oErrComps = new Vector(2, 2);
    m_oErrMsgs = new Vector(2, 2);

    OiscuUniqueVector oSelectedComponents = m_oCompSelection.getSelectedComponents();

    int nSize = oSelectedComponents.size();
    if (nSize == 0)
    {
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(OisruUIResourceLoader
          .getString("S_LIB_UPGRADE_WIZ_ATLEAST_ONE_COMP_SEL"), OisruUIResourceLoader
          .getString("S_ERROR"), 0, 1);
      oAlert.dispose();
      setCursor(Cursor.getDefaultCursor());
      return -1;
    }
    Hashtable oTable = null;
    if (nSize > 0)
    {
      // Clears the dialog's contents before the upgrades run; either placeResultsPage refills it
      // or the dialog is disposed below.
      removeAll();
      for (int i = 0; i < nSize; i++)
      {
        // one message list per library type: action, query, dialog
        Vector[] errMsgList = new Vector[3];
        for (int j = 0; j < 3; j++)
        {
          errMsgList[j] = new Vector(2, 2);
        }
        
        OiscsInstallUnit currUnit = (OiscsInstallUnit)oSelectedComponents.elementAt(i);
        // Patch sets are skipped entirely: they add no replacements, no errors, and do not change
        // oTable.
        if (!currUnit.isPatchSet())
        {
          OiscsInstallComponent currComp = (OiscsInstallComponent) oSelectedComponents.elementAt(i);
          Hashtable table = currComp.getFlowManager().upgradeToHeighestVersionLibs(errMsgList);
          // oTable keeps only the table of the last non-patch-set component handled, and the
          // success message below is based on that one table alone.
          oTable = table;
  
          if (table != null)
          {
          Enumeration libs = table.keys();
          while (libs.hasMoreElements())
          {
            Object key = libs.nextElement();
            m_oReplaceIDTable.put(key, table.get(key));
          }
          }
          // A component is recorded once if any of its three lists is non-empty; the break stops
          // the loop from adding it again. For example, with two components where only the first
          // has one action message, m_oErrComps ends with one entry.
          for (int k = 0; k < 3; k++)
          {
            if (errMsgList[k].size() > 0)
            {
              m_oErrComps.addElement(currComp);
              m_oErrMsgs.addElement(errMsgList);
              break;
            }
          }
        } // isPatchSet
      }
    }
    // Results page to be displayed.
    if (m_oErrMsgs.size() > 0)
    {
      placeResultsPage();
    }
    else
    // success case.
    {
      String msg = "";
      dispose();
      // If every selected unit was a patch set, oTable stays null and the dialog closes with no
      // alert.
      if (oTable != null)
      {
        if (oTable.size() == 0) // no new version available
        {
          msg = OisruUIResourceLoader.getString("S_NO_LIBS_TO_UPGRADE_DLG_TITLE");
        }
        else
        // lower version libs were replaced by higher version libs.
        {
          msg = OisruUIResourceLoader.getString("S_LIB_UPGRADE_DONE_SUCESSFULLY_TEXT");
        }
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(msg, OisruUIResourceLoader
            .getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"), 2, 1);
        oAlert.dispose();
      }
    }
    setCursor(Cursor.getDefaultCursor());
    return 0;
  }

  private void selectComp(int index)
  {
    // Keeps the list highlight in step with the tabs when this is called from code rather than by
    // a click.
    m_oCompList.select(index);
    Vector errMsgList[] = (Vector[]) m_oErrMsgs.elementAt(index);
    // The tabs are rebuilt from scratch, and only non-empty message lists get a tab, so a
    // component shows one to three tabs.
    m_oLibPages.removeAllPages();
    for (int i = 0; i < 3; i++)
    {
      addLibResultPage(i, errMsgList[i]);
    }
  }

  private void placeResultsPage()
  {
    setSize(400, 200);
    // Create needed components.
    m_oCompList = new OivuList();
    m_oCompList.addItemListener(this);
    m_oLibPages = new TabPanel();

    EwtContainer compListPanel = new EwtContainer();
    compListPanel.setLayout(new BorderLayout());
    compListPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    compListPanel.add("North", new LWLabel("Components:", 1));
    compListPanel.add("Center", m_oCompList);
    
    int nSize = m_oErrComps.size();
    
    // Add components to the list.
    for (int i = 0; i < nSize; i++)
    {
      m_oCompList.add(((OiscsInstallComponent) m_oErrComps.elementAt(i)).getName());
    }
    // Called only when m_oErrMsgs is non-empty, so index 0 always exists. This fills the tabs
    // before the layout is assembled.
    selectComp(0);

    // Setting the layout.
    removeAll();

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    EwtContainer mainPanel = new EwtContainer();

    mainPanel.setLayout(gridbag);
    Insets insets = new Insets(0, 0, 0, 10);
    constraints.gridx = 0;
    constraints.gridy = 0;
    // The list column gets weight 0.3 and the tab column 1.0, so most extra space goes to the
    // tabs; the right inset of 10 separates the two.
    constraints.weighty = 0.3;
    constraints.weightx = 0.3;
    constraints.insets = insets;
    constraints.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints(compListPanel, constraints);
    constraints.gridx = 1;
    constraints.weighty = 1.0;
    constraints.weightx = 1.0;
    gridbag.setConstraints(m_oLibPages, constraints);
    mainPanel.add(compListPanel);
    mainPanel.add(m_oLibPages);
    setLayout(new BorderLayout());
    add("Center", mainPanel);
    // Replaces the original OK panel, so actionPerformed now compares events against this panel's
    // buttons.
    m_okPanel = new OisurOKPanel(this, 2L);
    add("South", m_okPanel);
    setTitle(OisruUIResourceLoader.getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"));
    validate();
    repaint();
  }

  /**
   * Maps the message index used in onClickUpgrade to a tab title; any other value adds no page.
   */
  private void addPage(int libType, EwtContainer pagePanel)
  {
    switch (libType)
    {
    case 0: // action libraries
      m_oLibPages.addPage(OisruUIResourceLoader.getString("S_ACTION_LIB_UPGRADE_TITLE"),
          pagePanel);
      break;
    case 1: // query libraries
      m_oLibPages.addPage(OisruUIResourceLoader.getString("S_QUERY_LIB_UPGRADE_TITLE"),
          pagePanel);
      break;
    case 2: // dialog libraries
      m_oLibPages.addPage(OisruUIResourceLoader.getString("S_DIALOG_LIB_UPGRADE_TITLE"),
          pagePanel);
      break;
    default:
      break;
    }
  }

  private void addLibResultPage(int libType, Vector resMsg)
  {
    if (resMsg.size() > 0)
    {

      EwtContainer pagePanel = new EwtContainer();
      pagePanel.setLayout(new BorderLayout());
      OivuList oResList = new OivuList();
      int nSize = resMsg.size();
      for (int i = 0; i < nSize; i++)
      {
        // Each message is cast to String, so the flow manager is expected to fill these lists with
        // strings only.
        oResList.add((String) resMsg.elementAt(i));
      }
      ScrollBox sScrollBox = new ScrollBox(oResList, 0, 0);
      pagePanel.add("Center", sScrollBox);
      addPage(libType, pagePanel);
    }
  }

  /**
   * Handles the Cancel button. Closes the dialog.
   */
  void onClickCancel()
  {
    dispose();
  }

  /**
   * Handles the OK button. Closes the dialog.
   */
  void onClickOK()
  {
    dispose();
  }

  /**
   * Handles the Help button. Displays a help window for the page
   */
  void onClickHelp()
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    setHelpBook("Swpkg");
    setHelpTopic("OisuiFullLibUpgradeDialog");
    showHelp();
    setCursor(Cursor.getDefaultCursor());
  }

  /**
   * True once any run has recorded at least one replacement, even if later runs reported errors.
   */
  public boolean isOK()
  {
    return (m_oReplaceIDTable.size() > 0);
  }

  /**
   * A standalone harness that points the catalog at action (0), dialog (2) and query (1) library
   * folders, loads each library type, then opens the dialog for one serialized component.
   */
  public static void main(String[] args) throws Exception
  {

    try
    {
      OiscfCatalog catalog = OiscfCatalog.getCatalog();
      catalog.setCatalogLocation("d:\\ajantamove\\application\\actions", 0);
      catalog.setCatalogLocation("d:\\ajantamove\\application\\dialogs", 2);
      catalog.setCatalogLocation("d:\\ajantamove\\application\\queries", 1);
      catalog.loadDefaultLibraries(0);
      catalog.loadDefaultLibraries(2);
      catalog.loadDefaultLibraries(1);

      // Without exactly one argument the catalog is loaded but no dialog is shown.
      if (args.length == 1)
      {
        OiscsInstallComponent oComponent = null;
        ObjectInputStream oStream = null;

        oStream = new ObjectInputStream(new FileInputStream(args[0]));

        try
        {
          // A ClassNotFoundException or ClassCastException is only logged, leaving oComponent null
          // while it is still added to the vector and shown.
          oComponent = (OiscsInstallComponent) oStream.readObject();
        }
        catch (ClassNotFoundException e)
        {
          OiscuDebug.log("Class of a serialized object cannot be found.");
        }
        catch (ClassCastException e)
        {
          OiscuDebug.log("Incorrect object read.");
        }

        if (oStream != null)
        {
          oStream.close();
        }

        Frame f = new Frame("Hi Grid");
        int libType = 0;
        OiscuUniqueVector oComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        oComponents.addElement(oComponent);

        // A null component manager is handed on to the selection page.
        OisuiFullLibUpgradeDialog dlg = new OisuiFullLibUpgradeDialog(f, oComponents, null);

        dlg.show();

      }
    }
    catch (Exception e)
    {
      // Failures in catalog loading, file opening or dialog creation end the harness here with
      // only a log entry.
      OiscuDebug.log(e);
    }
  }
}
