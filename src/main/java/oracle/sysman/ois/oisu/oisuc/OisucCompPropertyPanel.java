/*
 * Builds and drives an editor panel for the properties of one OiscsInstallComponent: display name,
 * internal name, version, release level, replace-version choice, map file location and
 * description. setObject loads a component and the table of open components into the widgets
 * through initializePage, and makes the controls read-only when the component is imported. Item
 * and focus listeners keep the replace-version field's editability in step with the four grouped
 * checkboxes, store release changes in the component at once, and normalize typed versions.
 * setValues checks the widgets with validateFields and builds a candidate ID with getID. It then
 * reports an ID clash or asks for confirmation, writes the edits back and re-keys the component in
 * the open-components table.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;


/**
 * <p>The OisucCompPropertyPanel class is the Panel to handle the
 * component properties of an installcomponent.
 */
public class OisucCompPropertyPanel extends  OisurDetailPanel implements ItemListener, FocusListener
{

  // Error Data
  public final static int  INTERNAL_NAME = 0;
  /**
   * Codes 0 to 6 name the field that failed validation; setValues reads m_errData against them to
   * choose which widget gets focus.
   */
  public final static int  NAME = 1;
  public final static int  VERSION = 2;
  public final static int  REPLACEVERSION_ALL = 3;
  public final static int  REPLACEVERSION_NONE = 4;
  public final static int  REPLACEVERSION_LATER_THAN = 5;
  public final static int  DESCRIPTION_ERROR = 6;

  /**
   * Owner frame for every alert dialog; it is still null while the constructors run onCreatePage
   * and initializePage.
   */
  private Frame m_oFrame;
  private String m_sDefault = "";
  private EwtContainer    m_descPanel;
  private EwtContainer    m_mapfilePanel;

  // Set once the missing-component error has been shown, so it pops up only once.
  boolean m_bShowed = false;

  LWChoice m_releaseList;

  private LWCheckboxGroup m_cbgGroup;
  /**
   * Mutually exclusive choices sharing m_cbgGroup: index 0 is First Release, 1 is All, 2 is None,
   * and 3 is a specific starting version typed into m_editReplaceVersion. Indexes 0 and 1 map to
   * the same all-versions resource string, so only the component's first-release flag tells them
   * apart.
   */
  private LWCheckbox[] m_cbRepVerType = new LWCheckbox[4];  // Try to use Constants

  private LWTextField m_editReplaceVersion; 
  private LWTextField m_editVersion;
  /**
   * Error code from the constants above, written by validateFields: reset to 0 when validation
   * starts and set to the failing step's code only in its outer catch.
   */
  private int m_errData = 0;
  private LWContainer m_panel1;

  LWLabel     m_staticName;
  LWTextField m_editName;
  LWTextField m_mapfileName;

  LWLabel     m_statIName;
  LWTextField m_editInternalName;

  LWLabel     m_statVersion;
  LWLabel     m_statReplaceRange;
  LWLabel     m_statPlatform;
  LWLabel     m_statRelease;
  LWTextArea    m_desc;

  /**
   * Component being edited; null until setObject is called, and initializePage, setValues and
   * validateFields each test for that.
   */
  OiscsInstallComponent m_oComponent=null;

  /**
   * Open components keyed by OiiiCompInstallID; passed to OiscuHelper.componentOpen to detect ID
   * clashes and re-keyed in setValues after the ID changes.
   */
  private Hashtable m_oOpenComps = null;

  /** 
   *   Constructor.  The constructor accepts the Frame for the
   *   constructor.
   * 
   *   param f             Frame
   */
  public OisucCompPropertyPanel(Frame f) 
  {
   // onCreatePage must run first because initializePage uses the widgets it creates; with no
   // component yet, initializePage only clears the replace-version field and focuses the name
   // field.
   super(); 
   onCreatePage(); 
   initializePage();
   m_oFrame = f;
  }


  /** 
   *   Constructor.  The constructor accepts the Frame and default
   *   value for page.
   * 
   *   param f          Frame
   *   param sDef       Default Value
   */
  public OisucCompPropertyPanel(Frame f, String sDef) 
  {
  super(); 
  m_sDefault = sDef;
  onCreatePage(); 
  initializePage();
  m_oFrame = f;
  }


  /**
   *  Initialize the data on the Panel.  Sets the initial values on the
   *  panel.  
   */
  protected void initializePage()
  {
    // Reloads every widget from m_oComponent. It runs from setObject, and setValues calls it again
    // after failed or reverted edits to discard what the user typed.
    requestFocus();
    m_editReplaceVersion.setText("");
    m_editReplaceVersion.setToolTipValue(OisruUIResourceLoader.getString("S_REPLACEVERSION_MAX_TOOL_TIP"));

    // These resource strings are compared below with the component's stored start-replace-version
    // string to decide which checkbox to select.
    String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
    String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
    String sVerMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_SPECIFY");

    // Without a component only the replace-version field is cleared; the other widgets keep their
    // previous contents.
    if (m_oComponent == null)
    {
      m_editName.requestFocus();
      return;
    }

    m_editName.setText(m_oComponent.getNameWithMnemonics());
    m_editName.setToolTipValue(OisruUIResourceLoader.getString("S_COMP_NAME_TOOL_TIP"));

    m_editInternalName.setText(m_oComponent.getInternalName());
    m_editInternalName.setToolTipValue(OisruUIResourceLoader.getString("S_COMP_INAME_TOOL_TIP"));
    m_editVersion.setText(m_oComponent.getVersion());
    m_editVersion.setToolTipValue(OisruUIResourceLoader.getString("S_COMP_VERSION_TOOL_TIP"));
    m_mapfileName.setText(m_oComponent.getFilemapLocation());
    m_mapfileName.setToolTipValue(OisruUIResourceLoader.getString("S_COMP_MAPLOC_TOOL_TIP"));
    m_mapfileName.setEnabled(false);  // The map file location is read-only

    // Selects by string among the entries that getCompPropContainer loaded from
    // OiscsVersion.getAllStandardString.
    m_releaseList.select(m_oComponent.getRelease()); 
    m_releaseList.setToolTipValue(OisruUIResourceLoader.getString("S_COMP_RELEASE_TOOL_TIP"));

    m_desc.setText(m_oComponent.getDescription());
    m_desc.setToolTipValue(OisruUIResourceLoader.getString("S_COMP_DESCRIPTION_TOOL_TIP"));

    String sReplaceVersion = m_oComponent.getStartReplaceVersionString();

    // Select the replace-version choice matching the component
    m_editReplaceVersion.setEditable(false);
    // The field starts locked; only the specific-version branch below unlocks it.
    m_editReplaceVersion.setEnabled(false);
    // The first-release flag takes precedence, because the All and None tests require it to be
    // false. Example: a component that is not a first release and stores the None string selects
    // checkbox 2. Any other string, such as "8.1.7", selects checkbox 3 and copies the string into
    // the unlocked field.
    if (sAllMsg.equals(sReplaceVersion) && m_oComponent.isFirstRelease() != true)
      m_cbRepVerType[1].setState(true);
    else if (sNoneMsg.equals(sReplaceVersion) && m_oComponent.isFirstRelease() != true){
      m_cbRepVerType[2].setState(true);
    }else if (m_oComponent.isFirstRelease()== true) {
      m_cbRepVerType[0].setState(true);
    }
    else {
      m_cbRepVerType[3].setState(true); 
      m_editReplaceVersion.setEditable(true);
      m_editReplaceVersion.setEnabled(true);
      m_editReplaceVersion.requestFocus();
      m_editReplaceVersion.setText(sReplaceVersion);
    }
  }

  /*
     Creates a container with a row for each of name, internal name,
     version and release level: a label on the left and its input
     field (or choice list) on the right.

     Resource ID names used for
       S_COMP_NAME_RHS_TITLE
       S_COMP_INAME_RHS_TITLE
       S_COMP_VERSION_RHS_TITLE
       S_COMP_RELEASE_RHS_TITLE
   */
  private EwtContainer getCompPropContainer()
  {
    // Two-column GridBagLayout: labels sit in column 0 with RELATIVE width and low weight, and
    // fields sit in column 1 with REMAINDER width, so each pair ends its row.
    EwtContainer compPropPanel = new EwtContainer();
    GridBagLayout compPropGBLayout=new GridBagLayout();
    compPropPanel.setLayout(compPropGBLayout);
    GridBagConstraints gc = new GridBagConstraints();

    m_editName = new LWTextField();
    LWLabel editText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_NAME_RHS_TITLE"));

    m_editInternalName = new LWTextField();
    LWLabel internalNameText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_INAME_RHS_TITLE"));

    m_editVersion = new LWTextField();
    LWLabel versionText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_VERSION_RHS_TITLE"));
    m_editVersion.addFocusListener(this);

    // Created here but added to m_mapfilePanel in onCreatePage, so this method must run before
    // that panel is built.
    m_mapfileName = new LWTextField();
    m_mapfileName.addFocusListener(this);

    m_releaseList = new LWChoice();
    // Release choices come from OiscsVersion's standard list; itemStateChanged stores a new
    // selection in the component straight away.
    Vector  vect = OiscsVersion.getAllStandardString();
    for(int i=0; i < vect.size(); i++){
      m_releaseList.addItem((String)vect.elementAt(i));
    }
    m_releaseList.addItemListener(this);
    LWLabel releaseLevelText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_RELEASE_RHS_TITLE"));

    // One constraints object is reused for every cell, so each block below resets every property
    // it relies on before setConstraints copies it.
    gc.insets = new Insets(5,0,5,0);

    gc.anchor = GridBagConstraints.WEST;
    gc.fill = GridBagConstraints.NONE;
    gc.gridx = 0;
    gc.gridy = 0;
    gc.gridheight = 1;
    gc.weightx = 0.1;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    compPropGBLayout.setConstraints(editText, gc);
    compPropPanel.add(editText);

    gc.weightx = 0.5;
    gc.anchor = GridBagConstraints.CENTER;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridx = 1;
    gc.gridy = 0;
    gc.gridheight = 1;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    compPropGBLayout.setConstraints(m_editName, gc);
    compPropPanel.add(m_editName);

    gc.weightx = 0.1;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridx = 0;
    // Rows 0, 2, 4 and 8 leave gaps, but empty GridBagLayout rows take no height, so only their
    // order matters.
    gc.gridy = 2;
    gc.gridheight = 1;
    gc.fill = GridBagConstraints.NONE;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    compPropGBLayout.setConstraints(internalNameText, gc);
    compPropPanel.add(internalNameText);

    gc.weightx = 0.5;
    gc.anchor = GridBagConstraints.CENTER;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridx = 1;
    gc.gridy = 2;
    gc.gridheight = 1;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    compPropGBLayout.setConstraints(m_editInternalName, gc);
    compPropPanel.add(m_editInternalName);

    gc.weightx = 0.1;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridx = 0;
    gc.gridy = 4;
    gc.gridheight = 1;
    gc.fill = GridBagConstraints.NONE;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    compPropGBLayout.setConstraints(versionText, gc);
    compPropPanel.add(versionText);

    gc.weightx = 0.5;
    gc.anchor = GridBagConstraints.CENTER;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridx = 1;
    gc.gridy = 4;
    gc.gridheight = 1;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    compPropGBLayout.setConstraints(m_editVersion, gc);
    compPropPanel.add(m_editVersion);

    gc.weightx = 0.1;
    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridx = 0;
    gc.gridy = 8;
    gc.gridheight = 1;
    gc.gridwidth= GridBagConstraints.RELATIVE;
    compPropGBLayout.setConstraints(releaseLevelText, gc);
    compPropPanel.add(releaseLevelText);

    // Fill and anchor carry over from the version field's block, so the choice list also stretches
    // horizontally.
    gc.weightx = 0.5;
    gc.gridx = 1;
    gc.gridy = 8;
    gc.gridheight = 1;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    compPropGBLayout.setConstraints(m_releaseList, gc);
    compPropPanel.add(m_releaseList);

    return compPropPanel;
  }


  /* 
     Builds the whole panel: the property rows, the replace-version
     choices (First Release, All, None, Starting at: [ ]), and below
     them the map file location and the description area.
  */
  
  protected void onCreatePage()
  {
    // The property rows and the replace-version panel are stacked in mainPanel at the top. The
    // map-file and description block goes in the center, wrapped in dummyPanel's North slot so it
    // keeps its preferred height instead of filling the remaining space.
    setLayout(new BorderLayout());

    FixedBorderPainter tenPixelMargin = new FixedBorderPainter(20, 20, 20, 20);

    // Container for Basic page
    EwtContainer mainPanel = new EwtContainer();
    mainPanel.setLayout(new OisurSingleColumnLayout(7, 150));
    // This call constructs m_mapfileName, so it has to come before that field is added further
    // down.
    mainPanel.add(getCompPropContainer());

    String sStr = OisruUIResourceLoader.getString("S_COMP_RVERSION_RHS_TITLE");
    m_statReplaceRange = new LWLabel(sStr);
    mainPanel.add(m_statReplaceRange);

    String sAllMsg      = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
    String sNoneMsg     = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
    String sSpecifyMsg  = OisrbResourceLoader.getString("S_REPLACEVERSION_SPECIFY");
    String sFirstRelease = OisrbResourceLoader.getString("S_FIRST_RELEASE");

    EwtContainer replacePanel = new EwtContainer();
    GridBagLayout gLayout = new  GridBagLayout();
    replacePanel.setLayout(gLayout);
    GridBagConstraints gc = new GridBagConstraints(); 

    m_cbgGroup = new LWCheckboxGroup();
    // Checkbox 1 (All) starts selected, which is what a fresh panel shows until initializePage
    // picks a choice from a component.
    m_cbRepVerType[0] = new LWCheckbox(sFirstRelease, m_cbgGroup, false);
    m_cbRepVerType[1] = new LWCheckbox(sAllMsg, m_cbgGroup, true);
    m_cbRepVerType[2] = new LWCheckbox(sNoneMsg, m_cbgGroup, false);
    m_cbRepVerType[3] = new LWCheckbox(sSpecifyMsg, m_cbgGroup, false);
    m_editReplaceVersion = new LWTextField();
    m_editReplaceVersion.addFocusListener(this);

    gc.weightx = 0.2;
    gc.fill    = GridBagConstraints.NONE;
    gc.anchor  = GridBagConstraints.WEST;

    gc.gridx = 0; gc.gridy = 0; gc.gridheight = 1;
    // Each checkbox reports to itemStateChanged, which unlocks m_editReplaceVersion only while
    // checkbox 3 is the group's selection.
    m_cbRepVerType[0].addItemListener(this);
    gLayout.setConstraints(m_cbRepVerType[0], gc);
    replacePanel.add(m_cbRepVerType[0]);

    gc.gridx = 0; gc.gridy = 1; 
    m_cbRepVerType[1].addItemListener(this);
    gLayout.setConstraints(m_cbRepVerType[1], gc);
    replacePanel.add(m_cbRepVerType[1]);

    gc.gridx = 0; gc.gridy = 2; 
    m_cbRepVerType[2].addItemListener(this);
    gLayout.setConstraints(m_cbRepVerType[2], gc);
    replacePanel.add(m_cbRepVerType[2]);

    gc.gridx = 0; gc.gridy = 3; 
    m_cbRepVerType[3].addItemListener(this);
    gLayout.setConstraints(m_cbRepVerType[3], gc);
    replacePanel.add(m_cbRepVerType[3]);

    // The text field sits in column 1 of the same row as checkbox 3, beside its label.
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gc.gridx = 1; gc.gridy = 3; 
    gc.anchor  = GridBagConstraints.WEST;
    gc.weightx = 0.5;
    gLayout.setConstraints(m_editReplaceVersion, gc);
    // Locked at first because checkbox 3 is not selected initially.
    m_editReplaceVersion.setEditable(false);
    m_editReplaceVersion.setEnabled(false);
    replacePanel.add(m_editReplaceVersion);
    mainPanel.add(replacePanel);

    m_descPanel = new EwtContainer();
    m_descPanel.setLayout(new BorderLayout());

    m_mapfilePanel = new EwtContainer();
    m_mapfilePanel.setLayout(new BorderLayout());
    LWLabel mapfileText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_MAPLOC_RHS_TITLE"));

    EwtContainer descLabelPanel = new EwtContainer();
    LWLabel descLabel = new LWLabel(OisruUIResourceLoader.getString("S_COMP_DESCRIPTION_LABEL"));

    EwtContainer dummyspacePanel = new EwtContainer();

    descLabelPanel.setLayout(new BorderLayout());
    descLabelPanel.add("North", dummyspacePanel);
    descLabelPanel.add("Center", descLabel);

    // The description's label is placed as the South part of the map-file block, so it appears
    // directly above the scrolling text area.
    m_mapfilePanel.add("North", mapfileText);
    m_mapfilePanel.add("Center", m_mapfileName);
    m_mapfilePanel.add("South", descLabelPanel);

    m_descPanel.add("North", m_mapfilePanel);

    // Editable, word-wrapped and scrollable five-row description; validateFields and setValues
    // check its text and store it in the component.
    m_desc = new LWTextArea("");
    m_desc.setEditable(true);
    m_desc.setRows(5);
    m_desc.setTextWrapper(WordWrapper.getTextWrapper());
    ScrollBox m_scrolldesc = new ScrollBox(m_desc, 0, 0);
    OisuaUIHelper.setScrollIncrements(m_scrolldesc, m_desc, OisuaUIHelper.HORIZONTAL_UNIT_INCR);

    m_descPanel.add("Center", m_scrolldesc);

    add("North", mainPanel);
    EwtContainer dummyPanel = new EwtContainer();
    dummyPanel.setLayout(new BorderLayout());
    dummyPanel.add("North", m_descPanel);

    add("Center",dummyPanel);

    setBorderPainter(tenPixelMargin);
  }


  /**
   * Method to set the Object or data on the Panel.
   *
   * param o                         The Object.
   *
   * return void
   */
  public void setObject(Object o, Hashtable oOpenComps)
  {
    // Any object that is not an OiscsInstallComponent fails the cast with ClassCastException. null
    // is accepted and leaves the widgets largely unchanged.
    m_oComponent = (OiscsInstallComponent)o;
    m_oOpenComps = oOpenComps;
    initializePage();
    // Imported components are shown read-only; all others, and null, get editable controls.
    if ((m_oComponent != null) && (m_oComponent.isImported())) 
    {
      enableControls(false);
    }
    else 
    {
      enableControls(true);
    }
  }

  /**
   * Method to set the Object or data on the Panel.
   *
   * param o                         The Object.
   * param bCall                     Boolean to call init
   *
   * return void
   */
  public void setObject(Object o, boolean bCall)
  {
    m_oComponent = (OiscsInstallComponent)o;
    // With bCall false the component is swapped without reloading the widgets, so their current
    // text stays and setValues later applies it to the new component. Unlike the other overload,
    // this one leaves m_oOpenComps as it was.
    if(bCall == true) {
      initializePage();
    }
    if ((m_oComponent != null) && (m_oComponent.isImported())) 
    {
      enableControls(false);
    }
    else 
    {
      enableControls(true);
    }
  }


  /**
   * enableControls: 
   *    Enables or disables the Name, Internal Name, Version, Release,
   *    Replace Version and Description controls.
   *
   * param boolean bEnable
   */
  public void enableControls(boolean bEnable)
  {
    // The map-file field is not in this set; initializePage keeps it disabled.
    m_editName.setEnabled(bEnable);
    m_editInternalName.setEnabled(bEnable);
    m_editVersion.setEnabled(bEnable);
    m_releaseList.setEnabled(bEnable);
    m_editReplaceVersion.setEnabled(bEnable);
    m_desc.setEnabled(bEnable);

    for(int i=0; i<m_cbRepVerType.length; i++) {
      m_cbRepVerType[i].setEnabled(bEnable);
    }
  }



  /**
   * Method to split a String into its lines.
   *
   * param str                        A String to get separated
   *
   * return String[]                  Returns the String[] instance of the object.
   */
  public static String[] getStringsFromAString(String str)
  {
    // Splits on '\n' only, with a trailing empty piece after a final newline. Example: "a\nb\n"
    // finds index 1 and adds "a", then finds index 3 and adds "b", then gets -1 and adds
    // substring(4,4) = "", which gives ["a","b",""]. An empty string gives [""].
    int index;
    Vector retStr = new Vector();
    int fromIndex = 0;

    do {
      index = str.indexOf('\n', fromIndex);  
      retStr.addElement(str.substring(fromIndex, (index != -1)  ?  index : str.length()));
      fromIndex = index + 1;
    } while(index != -1);
    String[] strArray = new String[retStr.size()];

    for(int i = 0; i < strArray.length; i++){
      strArray[i] = (String)retStr.elementAt(i);
    }
    return strArray;
  }

  /**
   * Method to handle the item state changes.  This method provides functionality
   * so that when the user selects the release level of component, it gets
   * updated in component properties.
   *
   * param e                 
   *
   * return void                  
   */
  public void itemStateChanged(ItemEvent e)
  {
    // The group's current selection decides the field state, not the event's item. Deselect and
    // select events therefore lead to the same result.
    if ((e.getSource() == m_cbRepVerType[0]) || (e.getSource() == m_cbRepVerType[1]) ||
        (e.getSource() == m_cbRepVerType[2]) || (e.getSource() == m_cbRepVerType[3]) )
    {
      LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
      if (cbSelected == m_cbRepVerType[3])
      {
         m_editReplaceVersion.setEditable(true);
         m_editReplaceVersion.setEnabled(true);
         m_editReplaceVersion.requestFocus();
      } else {
         m_editReplaceVersion.setEditable(false);
         m_editReplaceVersion.setEnabled(false);
      }
    }

    // ITEM_STATE_CHANGED is the only id ItemEvent defines, so every item event passes on to the
    // release-list test.
    int nStateChange = e.getID();
    if (nStateChange  != ItemEvent.ITEM_STATE_CHANGED)
      return;
    if (e.getSource() == m_releaseList) 
    {
      String sData = m_releaseList.getSelectedItem();
      try 
      {
        // Unlike other fields, whose changes wait for setValues, a release change goes straight
        // into the component. A rejected value raises OiscuTextException, and focus moves to the
        // version field.
        m_oComponent.setRelease(sData);
      } catch (OiscuTextException exp) 
	{
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1); 
        m_editVersion.requestFocus();
	}
    }
  }

  public void focusGained(FocusEvent event)
  {
  }

  /**
   * This listener is shared by the version, replace-version and map-file fields, so leaving any
   * one of them normalizes both version fields.
   */
  public void focusLost(FocusEvent event)
  {
    /** 
     *  Converts the entered versions to their standard form.
     */
    try {
      String sUserVer      = m_editVersion.getText(); 
      String sUserReplVer  = m_editReplaceVersion.getText(); 
      String sMapfileLoc = m_mapfileName.getText();

      if (!sUserVer.trim().equals(""))
      {
        // Validation runs before the text is replaced, so an invalid entry throws and stays as
        // typed. A failure on the version also skips normalizing the replace version.
        OiscsInstallComponent.validateVersion(sUserVer);
        m_editVersion.setText(OiiiVersion.getStandardForm(sUserVer).toString());
      }

      if(!sUserReplVer.trim().equals(""))
      {
        OiscsInstallComponent.validateVersion(sUserReplVer);
        m_editReplaceVersion.setText(OiiiVersion.getStandardForm(sUserReplVer).toString());
      }

      if(!sMapfileLoc.trim().equals("")) {
      }
    }catch(OiscuTextException e) {
      // Invalid versions are left as entered
    }
  }

  /**
   * Writes the panel back into m_oComponent. It returns 0 when the edits are applied or nothing
   * needs applying. It returns -1 when there is no component, validation fails, an ID clash is
   * reported or the confirmation status is 4.
   */
  public int setValues()
  {
    // decide holds the alert outcome: only 1 lets the final write-back run, 2 marks a clash or a
    // reload, and other confirmation statuses skip the write-back too.
    int decide = 1;
    int iRetVal = 0;
    if (m_oComponent == null)
    {
      return -1;
    }
    if (validateFields() == -1)
    {
      // m_errData picks the widget to focus; for the all-versions code, the checkbox matching the
      // component's first-release flag gets focus.
      switch (m_errData)
      {
        case INTERNAL_NAME:
                  m_editInternalName.requestFocus();
                  break;
        case NAME:
                  m_editName.requestFocus();
                  break;
        case VERSION:
                  m_editVersion.requestFocus();
                  break;
        case REPLACEVERSION_ALL:
                  if (m_oComponent.isFirstRelease()){ 
                    m_cbRepVerType[0].requestFocus();
                  } else {
                    m_cbRepVerType[1].requestFocus();
                  }
                  break;
        case REPLACEVERSION_NONE:
                  m_cbRepVerType[2].requestFocus();
                  break;
        case REPLACEVERSION_LATER_THAN:
                  m_editReplaceVersion.requestFocus();
                  break;
        case DESCRIPTION_ERROR:
                  m_desc.requestFocus();
      }
      return -1;
    }

    // If the widgets still give the same ID, name, description and version edits are applied here.
    // This is the only write-back when the replace version is unchanged, because that case returns
    // early below.
    boolean bNonIDChanges = false;
    if (getID().equals(m_oComponent.getID()))
    {
      if (!m_editName.getText().equals(m_oComponent.getNameWithMnemonics()) || 
          !m_desc.getText().equals(m_oComponent.getDescription()) || 
          !m_editVersion.getText().equals(m_oComponent.getVersion()))
        bNonIDChanges = true;
    }
    if (bNonIDChanges)
    {
      try 
      {
        m_oComponent.setName(m_editName.getText());
        m_oComponent.setDescription(m_desc.getText());
        m_oComponent.setVersion(m_editVersion.getText());
      } catch (OiscuTextException e)
      {
        OiscuDebug.print(new StringBuffer().append("Caught OiscuTextException ").append(e.getMessage()).toString());
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1); 
        oAlert.dispose();
        // A rejected value reloads the widgets from the component, which discards the user's
        // edits, and execution continues.
        initializePage();
        requestFocus(); 
      }
    }
    // compID reflects the current widgets; oCompIDBeforeChange is the component's stored ID and
    // the key used to find it in m_oOpenComps.
    OiiiCompInstallID compID = getID();
    OiiiCompInstallID oCompIDBeforeChange = m_oComponent.getID();

    boolean bChangedReplaceVersion = false;
    if (compID.equals(oCompIDBeforeChange))
    {
      String sNewName = m_editInternalName.getText();
      String sName = oCompIDBeforeChange.getName();
      // This branch runs only when the two IDs compared equal, so an internal name that differs
      // only in letter case, such as "Db" to "DB", is applied here.
      if (sNewName.equalsIgnoreCase(sName) && (!sNewName.equals(sName)))
	  {
        try 
        {
          m_oComponent.setInternalName(sNewName);
        } catch (OiscuTextException e)
        {
          OiscuDebug.print(new StringBuffer().append("Caught OiscuTextException ").append(e.getMessage()).toString());
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1); 
          oAlert.dispose();
          initializePage();
          requestFocus(); 
	    }
      }
      LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();

      // Maps the selected checkbox to the string compared with getStartReplaceVersionString; both
      // 0 and 1 give the all-versions resource string.
      String sReplaceVersion = null;
      if ((cbSelected == m_cbRepVerType[0]) || (cbSelected == m_cbRepVerType[1])) {
        sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
      } else if (cbSelected == m_cbRepVerType[2]) {
        sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
      }else if (cbSelected == m_cbRepVerType[3]) {
        sReplaceVersion = m_editReplaceVersion.getText();
      }

      // Nothing to do if the replace version is unchanged
      if(m_oComponent.isFirstRelease() && cbSelected == m_cbRepVerType[0]) {
        return iRetVal;
      }else if (!m_oComponent.isFirstRelease() && !m_cbRepVerType[0].getState() && m_oComponent.getStartReplaceVersionString().equals(sReplaceVersion)){
        return iRetVal;
      }else {
        bChangedReplaceVersion = true;
      }
    }

    // For an incompatible ID there are two outcomes. If it clashes with an open component, an
    // error is shown, nothing is applied and the method returns -1. Otherwise confirmation is
    // requested: status 2 reloads the widgets and skips the write-back, and status 4 returns -1.
    if (!compID.isCompatible(oCompIDBeforeChange))
    {
      // The new component ID is not compatible with the old one
      if (OiscuHelper.componentOpen(compID, oCompIDBeforeChange, m_oOpenComps))
      {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_COMPONENT_WITH_SAME_ID_EXISTS"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        oAlert.dispose();
        decide = 2;
        iRetVal = -1;
      } else {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_COMPONENT_COMPATIBILITY_BREAK"), OisruUIResourceLoader.getString("S_CONFIRMATION"), 1, 7, 2);
        decide = oAlert.getAlertStatus();
        switch(decide) { 
          case 2:
               initializePage();
               break;
          case 4:
               iRetVal = -1;
                break;
        }
        oAlert.dispose();
        requestFocus(); 
      }
    } else {
      // With a compatible ID and an unchanged replace version, an open component holding the
      // candidate ID blocks the edit; otherwise confirmation is requested. When only the replace
      // version changed, both checks are skipped and decide stays 1.
      if (!bChangedReplaceVersion && OiscuHelper.componentOpen(compID, oCompIDBeforeChange, m_oOpenComps))
      {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_COMPONENT_WITH_SAME_ID_EXISTS"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        oAlert.dispose();
        decide = 2;
        requestFocus();
          iRetVal = -1;
      }

      if (!bChangedReplaceVersion && !OiscuHelper.componentOpen(compID, oCompIDBeforeChange, m_oOpenComps)){
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_COMPONENT_COMPATIBILITY_BREAK"), OisruUIResourceLoader.getString("S_CONFIRMATION"), 1, 7);
        decide = oAlert.getAlertStatus();
        if (decide == 4)
          iRetVal = -1;
        oAlert.dispose();
        requestFocus(); 
        if (decide == 2)
        {
          initializePage();
        }
      }
    }
    // Order matters here: the ID after the change is read from the component only once every
    // setter has run, and is then used to re-key m_oOpenComps.
    if (decide == 1)
    {
      try 
      {
        if (!m_oComponent.getInternalName().equals(m_editInternalName.getText()))
        {
          OiscuDebug.print(new StringBuffer().append("Changing Component's Internal Name from ").append(m_oComponent.getInternalName()).append(" to ").append(m_editInternalName.getText()).toString());
        }
        m_oComponent.setInternalName(m_editInternalName.getText());
        if (!m_oComponent.getName().equals(m_editName.getText()))
          OiscuDebug.print(new StringBuffer().append("Changing Component's External Name from ").append(m_oComponent.getName()).append(" to ").append(m_editName.getText()).toString());
        m_oComponent.setName(m_editName.getText());

        LWCheckbox cbSelected       = m_cbgGroup.getSelectedCheckbox();

        String sReplaceVersion = null;
        if ((cbSelected == m_cbRepVerType[0]) || (cbSelected == m_cbRepVerType[1])) {
          sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
        } else if (cbSelected == m_cbRepVerType[2]) {
          sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
        } else if (cbSelected == m_cbRepVerType[3]) {
          sReplaceVersion = m_editReplaceVersion.getText();
        }

        // Uses the same checkbox-to-string mapping as above, and passes version and replace
        // version in one call.
        m_oComponent.setVersionReplaceVersion(m_editVersion.getText(), sReplaceVersion);

        // Only checkbox 0 marks a first release; All, None and a specific version clear the flag.
        if (cbSelected == m_cbRepVerType[0]){
          m_oComponent.setFirstRelease(true);
        }else {
          m_oComponent.setFirstRelease(false);
        }

        m_oComponent.setDescription(m_desc.getText());
        OiiiCompInstallID oCompIDAfterChange = m_oComponent.getID();
        if (!oCompIDBeforeChange.getVersion().equals(oCompIDAfterChange.getVersion()))
        {
          OiscuDebug.print(new StringBuffer().append("Changing version of component ").append(oCompIDAfterChange.getName()).append(" from ").append(oCompIDBeforeChange.getVersion().getVerString()).append(" to ").append(oCompIDAfterChange.getVersion().getVerString()).toString());
        }
        OiscuDebug.print("ComponentProperty changed:(CompID= <int-name>, <version>, <replace-range>, <platforms>, <OracleHome>)");
        OiscuDebug.print(new StringBuffer().append("CompID Before Change = ").append(oCompIDBeforeChange).toString());
        OiscuDebug.print(new StringBuffer().append("CompID After Change = ").append(oCompIDAfterChange).toString());
        // The object stored under the old ID is moved under the new ID, so the table stays keyed
        // by the component's current ID.
        OiscsInstallComponent oComponent = (OiscsInstallComponent)m_oOpenComps.get(oCompIDBeforeChange);
        m_oOpenComps.remove(oCompIDBeforeChange);
        m_oOpenComps.put(oCompIDAfterChange, oComponent);
      } catch (OiscuTextException e)
      {
        OiscuDebug.print(new StringBuffer().append("Caught OiscuTextException ").append(e.getMessage()).toString());
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1); 
        oAlert.dispose();
        // If a setter fails part way, the changes made by earlier setters stay on the component.
        // The widgets are then reloaded from it, and the method still returns iRetVal.
        initializePage();
        requestFocus(); 
      }
    }
    return iRetVal;
  }

  /**
   * Validates the entries at UI.
   * 
   * return int, 0 on success, -1 on failure
   */
  public int validateFields()
  {
    // Returns 0 or -1. The checks run in order, and the first failure stops the rest.
    int errData = 0; 
    // The first call without a component shows an alert and returns 0, then sets m_bShowed so
    // later calls skip the alert.
    if ((m_oComponent == null) && (m_bShowed != true))
    {
      String sMsg = OisruUIResourceLoader.getString("S_APPINITERROR");
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
      oAlert.dispose();
      m_bShowed = true;
      return 0;
    }

    try 
    {
      m_errData = errData;
      // errData follows the step being attempted, so the outer catch records which field failed.
      errData = INTERNAL_NAME;
      OiscsInstallComponent.validateInternalName(m_editInternalName.getText());
      errData = NAME;
      OiscsInstallComponent.validateName(m_editName.getText());
      errData = VERSION;
      LWCheckbox cbSelected       = m_cbgGroup.getSelectedCheckbox();

      String sReplaceVersion      = null;
      if ((cbSelected == m_cbRepVerType[0]) || (cbSelected == m_cbRepVerType[1])) {
        errData = REPLACEVERSION_ALL;
        sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
      } else if (cbSelected == m_cbRepVerType[2]) {
        errData = REPLACEVERSION_NONE;
        sReplaceVersion = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
      } else if (cbSelected == m_cbRepVerType[3]) {
        errData = REPLACEVERSION_LATER_THAN;
        sReplaceVersion = m_editReplaceVersion.getText();
        String sVer = m_editVersion.getText();
        OiiiVersion oVer = new OiiiVersion(sVer);
        OiiiVersion oReplVer = new OiiiVersion(sReplaceVersion);
        // When a specific version is chosen, a non-imported component may not use its own version
        // as the start, for example version "2.0" with start "2.0"; the alert is shown and -1
        // returned.
        if (m_oComponent != null && !m_oComponent.isImported() && oVer.equals(oReplVer))
        {
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(OisrbResourceLoader.getString("S_RVERSION_SAME"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1); 
          return -1;
        }
      }

      // These two checks report their own errors and return without reaching the outer catch, so
      // m_errData keeps the value set at the start.
      try {
        OiscsInstallComponent.validateVersion(m_editVersion.getText());
      }catch(OiscuTextException e){
        OisuaAppContainer.showErrorMessage(e.getMessage());
        return -1;
      }
      try {
        OiscsVersion.validateVersionReplaceVersion(m_editVersion.getText(), sReplaceVersion);
      }catch(OiscuTextException e){
        OisuaAppContainer.showErrorMessage(e.getMessage());
        OiscuDebug.print(new StringBuffer().append("Error validating replace version ").append(sReplaceVersion).toString());
        return -1;
      }
      errData = DESCRIPTION_ERROR;
      OiscsInstallComponent.validateDescription(m_desc.getText());
      // Passing validation also stores the description on the component.
      m_oComponent.setDescription(m_desc.getText());
    } catch (OiscuTextException e)
    {
      m_errData = errData;
      OisuaAppContainer.showErrorMessage(e.getMessage());
      return -1;
    }
    return 0;
  }


  /**
   * Builds the ID the widgets would produce: the current internal name and version text, the
   * component's platforms, a replace version from the selected checkbox, the home type and the
   * release level. Example: version "3.1" with None selected gives replace version "3.1"; All or
   * First Release gives "0.0".
   */
  private OiiiCompInstallID getID()
  {
    OiiiCompInstallID id = null;
    // Platform ints are boxed into a Vector for the OiiiCompInstallID constructor.
    int[] plat = m_oComponent.getPlatforms();
    Vector oPlatforms = new Vector();
    for (int i=0; i<plat.length; i++)
      oPlatforms.addElement(new Integer(plat[i]));
    String version = m_editVersion.getText();
    LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
    String sReplaceVersion = null;
    if ((cbSelected == m_cbRepVerType[0]) || (cbSelected == m_cbRepVerType[1])){
      sReplaceVersion = "0.0";
    } else if (cbSelected == m_cbRepVerType[2]) {
      sReplaceVersion = version;
    } else if (cbSelected == m_cbRepVerType[3]) {
      sReplaceVersion = m_editReplaceVersion.getText();
    }

    // No selected checkbox and an empty typed value both become the empty string.
    if ((sReplaceVersion == null) || (sReplaceVersion.length() == 0)){
      sReplaceVersion = "";
    }
    if (version.length() == 0) {
      // The version may be empty while a replace-version choice is selected,
      // so the replace version is cleared as well.
          version = "";
          sReplaceVersion = "";
    }
    int oracleHome = 2;  // 2 == Oracle Multiple Home
    // The flags are tested in this order, so a component that reports several takes the first
    // match.
    if (m_oComponent.getSingleOH()) {
      oracleHome = 1;  // 1 == Single oracle Home
    }else if (m_oComponent.getNoOH()) {
      oracleHome = 0;  // 0 == No Oracle Home
    }else if (m_oComponent.getApplTopH()) {
      oracleHome = 3; // 3 == Application Top
    }else {
      oracleHome = 2;  // 2 == Oracle Multiple Home
    }

    // The level is read from the component, not the release list; itemStateChanged stores each
    // list change in the component at once. Matching ignores case, and any other string gives 0.
    String sReleaseLevel = m_oComponent.getRelease();
    int releaseLevel = 0; // default: production
    if(sReleaseLevel.equalsIgnoreCase("BETA")){
      releaseLevel = 1;
    } else if (sReleaseLevel.equalsIgnoreCase("ALPHA")) {
      releaseLevel = 2;
    }else if (sReleaseLevel.equalsIgnoreCase("DEVELOPMENT")) {
      releaseLevel = 3;
    }
    id = new OiiiCompInstallID(m_editInternalName.getText(), new OiiiVersion(version), oPlatforms, new OiiiVersion(sReplaceVersion),1,oracleHome, releaseLevel);
    return id;
  }
}
