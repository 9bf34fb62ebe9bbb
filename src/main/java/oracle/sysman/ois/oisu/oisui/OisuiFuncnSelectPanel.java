/*
 * Builds a wizard panel where the user picks one function from a tree of categories loaded from
 * the functions list, with a label above the tree showing the chosen function's name and
 * description. Construction lays out the controls, then fills the tree, then may select the last
 * category by default. The tree's selection listener records the chosen function and its category,
 * refreshes the label and tells the wizard how many pages to show from the function's argument
 * count. isDataValid refuses to go on with no function chosen, and select(name) picks a function
 * by its internal name.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeSingleSelection;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiid.OiidFunctionsList;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisuiFuncnSelectPanel extends EwtContainer
        implements DTreeSelectionListener,
                   DTreeExpansionListener {

  private boolean m_bOK;
  private OiscfCatalog m_oCatalog = OiscfCatalog.getCatalog();
  private String       m_oSelectedLib;
  private OiilActionInfo       m_oSelectedFuncn;
  private Frame        m_oFrame;

  /**
   * Tree item last handled by dTreeSelectionChanged; a repeated event for the same focused item is
   * ignored by comparing against it.
   */
  private DTreeItem oCurItem;

  private Image funcnImage   = OisuaApplication.getImage(this, "1748");
  private Image funcnOImage   = OisuaApplication.getImage(this, "1602");

  /**
   * While false when the tree is filled, the last category is selected and expanded by default,
   * and fillTreeFromCatalog then sets it true. The three-argument constructor sets it before
   * filling, so passing true skips the default selection.
   */
  boolean m_bFuncnDblClcked = false;

  private MultiLineLabel m_lblFuncnNameDesc;

  private EwtContainer m_pFuncnNameDesc;
  private DTree      m_treeCatalog;
  private DTreeSimpleRoot         m_oRoot;
  private ScrollBox sB;

  private OisuiFuncnWizard m_oWizard;

  /**
   * Takes the item from the tree's focus rather than from the event. A function item stores its
   * action and the category name given as its top-level object when the tree was filled, and the
   * wizard's page count follows the argument count, so a function with two arguments calls
   * setPages(2). Category nodes are plain DTreeSimpleParent items, so selecting one only blanks
   * the label and keeps the previous function and library.
   */
  public void dTreeSelectionChanged(DTreeSelectionEvent e) {
    if (e.getID() != 2006) {
      return;
    }
    DTreeItem selected = m_treeCatalog.getFocusedItem ();
    if (selected != null) {
      if (oCurItem == selected)
        return;
      oCurItem = selected;
      // Blank out the label when the selection changes.
      m_lblFuncnNameDesc.setText(createFuncnNameDesc(
                                   "",
                                   ""));
      if(selected instanceof OisuiFuncnTreeItem ) {
        OisuiFuncnTreeItem oisItem = (OisuiFuncnTreeItem)selected;
        if(oisItem.getObject() instanceof OiilActionInfo) {
          OiilActionInfo ofi = (OiilActionInfo)oisItem.getObject();
          m_oSelectedFuncn = ofi;
          String parent = (String)oisItem.getTopLevelObject();
          m_oSelectedLib = parent;
          m_lblFuncnNameDesc.setText(createFuncnNameDesc(
                                    ofi.getName(),
                                    ofi.getDescription()
                                    ));
          m_oWizard.setPages(ofi.getNumberOfArguments());
        }
        // A String payload clears both selections; fillTreeFromCatalog itself only creates items
        // holding an OiilActionInfo.
        if(oisItem.getObject() instanceof String) {
          m_oSelectedLib = null;
          m_oSelectedFuncn = null;
          m_lblFuncnNameDesc.setText(createFuncnNameDesc("",""));
        }
      }
    }
  }

  public void dTreeSelectionChanging(DTreeSelectionEvent e) {}


  public boolean isOK() {
    return(m_bOK);
  }

  public String getSelectedLibrary() {
    return(m_oSelectedLib);
  }

   public OiilActionInfo getSelectedFuncn() {
    return(m_oSelectedFuncn);
  }

  /**
   * With no function chosen, shows the S_FUNCN_WIZ_FUNCN_EMPTY message in an alert owned by the
   * parent frame, disposes the alert and returns false; otherwise returns true.
   */
  public boolean isDataValid() {
    if (m_oSelectedFuncn == null) {
      String sErrString = null;

        sErrString = OisruUIResourceLoader.getString(
          "S_FUNCN_WIZ_FUNCN_EMPTY");
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(sErrString,
                                    OisruUIResourceLoader.getString("S_ERROR"),
                                    0, 1);
      oAlert.dispose();


      return(false);
    }
    return(true);
  }

  public void dTreeItemExpanding(DTreeItemEvent evt) {
    if(oCurItem != null) {
    }
  }
  public void dTreeItemExpanded(DTreeItemEvent evt) {
    if(oCurItem != null) {
    }
  }
  public void dTreeItemCollapsing(DTreeItemEvent evt) {
  }
  public void dTreeItemCollapsed(DTreeItemEvent evt) {
    if (evt.getID() != 2003) {
          return;
      }
  }

  /**
   * initControls must run before fillTreeFromCatalog, because filling adds items to the root and
   * selects through the tree and scroll box that initControls creates. The flag keeps its false
   * default here, so a default category is selected.
   */
  public OisuiFuncnSelectPanel(Frame parent,
                               OisuiFuncnWizard wiz)
  {
    m_bOK    = false;
    m_oFrame = parent;
    m_oWizard = wiz;
    m_oSelectedLib  = null;
    m_oSelectedFuncn = null;

    initControls();
    fillTreeFromCatalog();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Creates the panel with an initial value for m_bFuncnDblClcked. When it
   * is true, no default selection is made in the tree.
   *
   * @param parent
   * @param wiz
   * @param bWiz
   */
  public OisuiFuncnSelectPanel(Frame parent,
                               OisuiFuncnWizard wiz,
                               boolean bWiz)
  {
    m_bOK    = false;
    m_oFrame = parent;
    m_oWizard = wiz;
    m_bFuncnDblClcked = bWiz;
    m_oSelectedLib  = null;
    m_oSelectedFuncn = null;
    initControls();
    fillTreeFromCatalog();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Builds the label text as name, two newlines, description, then three newlines, so its lines
   * line up with the static captions from createFuncnNameDescLabel shown beside it. Called with
   * two empty strings it yields five newlines, which keeps the label's height when nothing is
   * selected.
   */
  private String createFuncnNameDesc(String name, String desc) {
    return(new String( name
                       + OisruUIResourceLoader.getString("S_NEWLINE")
                       + OisruUIResourceLoader.getString("S_NEWLINE")
                       + desc
                       + OisruUIResourceLoader.getString("S_NEWLINE")
                       + OisruUIResourceLoader.getString("S_NEWLINE")
                       + OisruUIResourceLoader.getString("S_NEWLINE")
                       ));


  }

  private String createFuncnNameDescLabel() {
    return(new String (
                        OisruUIResourceLoader.getString("S_FUNCN_WIZ_FUNCN_NAME")
                        + OisruUIResourceLoader.getString("S_NEWLINE")
                        + OisruUIResourceLoader.getString("S_NEWLINE")
                        + OisruUIResourceLoader.getString("S_FUNCN_WIZ_FUNCN_DESC")
                        ));
  }


  /**
   * Puts the description area in NORTH, with the static captions in WEST and the changing text in
   * CENTER, and the tree in CENTER inside a scroll box within a titled group box. The tree uses
   * single selection and this panel as both its selection and expansion listener.
   */
  private void initControls() {
    FixedBorderPainter fbp = new FixedBorderPainter(10, 10, 10, 10);

    setLayout(new BorderLayout(5, 5));

    m_lblFuncnNameDesc = new MultiLineLabel();
    m_lblFuncnNameDesc.setText(createFuncnNameDesc("",""));

    MultiLineLabel lblFuncnStatic = new MultiLineLabel();
    lblFuncnStatic.setText(createFuncnNameDescLabel());

    m_pFuncnNameDesc = new EwtContainer();
    m_pFuncnNameDesc.setLayout(new BorderLayout(5,5));
    m_pFuncnNameDesc.add(m_lblFuncnNameDesc, BorderLayout.CENTER) ;
    m_pFuncnNameDesc.add(lblFuncnStatic, BorderLayout.WEST) ;


    add(BorderLayout.NORTH, m_pFuncnNameDesc);

    EwtContainer pSelect = new EwtContainer();
    pSelect.setLayout(new GridLayout(1, 1));

    EwtContainer pSelectOuter = new EwtContainer();
    pSelectOuter.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
    pSelectOuter.setLayout(new BorderLayout(5, 5));

    EwtContainer pSelectInner = new EwtContainer();
    pSelectInner.setBorderPainter(UIManager.createGroupBoxPainter(
      OisruUIResourceLoader.getString("S_FUNCN_WIZ_SELECT_FUNCN")));

    pSelectInner.setLayout(new GridLayout(1, 1));

    m_treeCatalog = new DTree();
    m_oRoot = new DTreeSimpleRoot();
    m_treeCatalog.setRoot(m_oRoot);
    m_treeCatalog.setSelection(new DTreeSingleSelection());
    m_treeCatalog.addSelectionListener(this);
    m_treeCatalog.addExpansionListener(this);
    sB = new ScrollBox(m_treeCatalog);
    pSelectInner.add(sB);

    pSelectOuter.add(pSelectInner, BorderLayout.CENTER);
    pSelect.add(pSelectOuter);
    add(pSelect, BorderLayout.CENTER);
  }

  /**
   * Adds one parent node per category under the root, holding an OisuiFuncnTreeItem for each
   * visible action; hidden actions are skipped but their category node is still added. libItem
   * ends up as the last category added, which is the one the default selection picks.
   */
  private void fillTreeFromCatalog() {
    OiidFunctionsList fList = new OiidFunctionsList();
    fList = OiidFunctionsList.getFunctionsList();
    DTreeSimpleRoot topMost = new DTreeSimpleRoot();
    topMost = m_oRoot;

    DTreeSimpleParent libItem = new DTreeSimpleParent(null,null);

    topMost.setExpanded(true);

    for (Enumeration categories = fList.getCategories();
       categories.hasMoreElements() ; ) {

        String catName = (String)categories.nextElement();
        OiilActionTable table = fList.getFnsOfCategory(catName);

        libItem = new DTreeSimpleParent(catName,funcnImage);
        topMost.addItem(libItem);

        OiilActionInfo aInfo;
        for (Enumeration action = table.getAllActionElements();
             action.hasMoreElements() ; ) {

               aInfo = (OiilActionInfo)action.nextElement();
               if (aInfo.isVisible()) {
                 libItem.addItem(new OisuiFuncnTreeItem
                             (aInfo,
                              aInfo.getName(),
                              catName,
                              funcnImage,
                              funcnOImage));
                              }
        }

    }
    if (m_bFuncnDblClcked == false) {
         //Set up the default selection.
        selectTreeItem(m_treeCatalog,libItem,true);
        sB.validate();
        m_treeCatalog.setDropHighlightItem(libItem);
        m_bFuncnDblClcked = true;
      } // if m_bFuncnDblClcked
  }

  /**
   * Returns at once if either argument is null; otherwise focuses, selects, scrolls to and expands
   * or collapses the item. dTreeSelectionChanged reads the focused item, so focus is set before
   * the selection.
   */
  public static void selectTreeItem(DTree oDTree, DTreeItem oDTreeItem, boolean expanded)
  {
      if((oDTree == null) || (oDTreeItem == null))
        return;
      oDTree.setFocusedItem(oDTreeItem);
      oDTree.getSelection().selectItem(oDTreeItem);
      oDTree.makeVisible(oDTreeItem);
      oDTreeItem.setExpanded(expanded);
  }

  /**
   * Depth-first search by internal name. Children are scanned from the highest index down, so the
   * last matching item in tree order is returned. OisuiFuncnTreeItem children are compared through
   * their action's getInternalName and not descended into; any other child, such as a category
   * node, is searched recursively. Returns null when nothing matches or either argument is null.
   */
  private DTreeItem find(DTreeItem oItem, String name) {
    if((oItem == null) || (name == null))
      return null;

    int nItemCount = oItem.getItemCount();
    DTreeItem oFoundItem = null;

    for(int i = nItemCount - 1; i >= 0; i--) {
          DTreeItem oCurItem = oItem.getItem(i);
          if (oCurItem instanceof OisuiFuncnTreeItem) {
            OisuiFuncnTreeItem oFuncnTreeItem = (OisuiFuncnTreeItem) oCurItem;
            Object oData = oFuncnTreeItem.getObject();
            if (oData instanceof OiilActionInfo) {
              OiilActionInfo aInfo = (OiilActionInfo) oData;
              if (aInfo.getInternalName().equals(name))
                oFoundItem = oCurItem;
              else
                oFoundItem = null;
            }
            else
              oFoundItem = null;
          }
          else
            oFoundItem = find(oCurItem, name);

          if(oFoundItem != null)
            return oFoundItem;
      }
    return oFoundItem;

  }

  /**
   * This method is used to select the function specified in the tree, from
   * in the OisuiFuncnSelectPanel, based on the name specified.
   *
   * @param name
   */
  public void select(String name)
  {
    // An unknown name leaves the tree and fields unchanged. When found, the item is selected
    // through OisuaUIHelper and, if it holds an action, that action becomes the selected function;
    // m_oSelectedLib is not set here.
    DTreeItem oCurItem = m_treeCatalog.getRoot();
    DTreeItem oSelectedItem = find(oCurItem, name);
    if (oSelectedItem != null) {
      OisuaUIHelper.selectTreeItem(m_treeCatalog, oSelectedItem);
      if(oSelectedItem instanceof OisuiFuncnTreeItem) {
        OisuiFuncnTreeItem oFuncnTreeItem = (OisuiFuncnTreeItem)oSelectedItem;
        Object oData = oFuncnTreeItem.getObject();
        if(oData instanceof OiilActionInfo)
          m_oSelectedFuncn = (OiilActionInfo)oData;
      }
    }
  } // select method

  /**
   * Only opens an empty 800 by 600 frame; it does not create this panel.
   */
  public static void main(String[] args) {
    Frame f = new Frame();
    f.setVisible(true);
    f.setSize(800,600);
  }

}
