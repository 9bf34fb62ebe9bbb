/*
 * Builds and drives an editor panel that chooses how each exception of an OiscfIExcepThrowable is
 * handled. A grid on the left lists the exceptions. The right side shows a description label and
 * checkboxes for the handler codes 0, 1, 2 and 4, with a message sub-panel for code 0 and, for
 * code 4, option bits 1, 2, 4 and 8 plus their own message sub-panel. The constructor only stores
 * references, and initDialog must then be called: on its first call it builds the controls from
 * that handler set, and on every call it refills the grid and loads the selected exception. A grid
 * selection reaches actionPerformed, which writes the on-screen choices into the exception shown
 * so far and then loads the new one, while each checkbox change goes through itemStateChanged and
 * is saved at once through setProperties.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIExcepThrowable;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditorDlg;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Registers itself as item, action and focus listener on its own controls; the focus handlers for
 * the two message text fields do nothing.
 */
public class OisuiExcpnHndlrPanel
  extends EwtContainer
  implements ItemListener, FocusListener, ActionListener
{
  private Frame                   m_oFrame;
  /**
   * Handler set being edited; every save ends in its setExceptionHandlingInfo, and every load
   * starts from its getExceptionHandlerInfo.
   */
  private OiscfIExcepThrowable    m_oet;
  /**
   * Cleared by each initDialog, so the first grid event after it only records m_oet here and does
   * not save the previous selection.
   */
  private OiscfIExcepThrowable    m_oetCopy;
  private OiscsInstallComponent   m_oComponent;
  /**
   * Name of the exception whose settings the right side currently shows; itemStateChanged and
   * onExceptionChange write the controls back under this name.
   */
  private String                  m_sExcpnSel;
  private int                     m_iExcpnHndlrType = 4;
  /**
   * Bit mask of allow-user options (1, 2, 4, 8). It first holds the set offered by the handler
   * set, and later the set currently checked or loaded from the selected wrapper.
   */
  private int                     m_iAllowUsrOptions;
  private OisuiPropertyValueGrid  m_oPropPanel;
  private EwtContainer            m_pFailMsg;
  private EwtContainer            m_pExcpnTypes;
  private EwtContainer            m_pExcpnHndlrInfo;
  private EwtContainer            m_pAllowUserOptions;
  private EwtContainer            m_pAllowUsrMsg;
  private EwtContainer            m_pRhs, m_pTop, m_pLhs;
  private LWTextField             m_txtFailMsg;
  /**
   * Two radio buttons in one group, indexed by DEFAULT_MESSAGE and USER_MESSAGE.
   */
  private LWCheckbox[]            m_cbxFailMsgOptions;
  private LWCheckboxGroup         m_cbgFailMsgOptionsGroup;
  private PushButton              m_btnFailMsgSpecify;
  private LWTextField             m_txtAllowUsrMsg;
  /**
   * m_cbxAllowUsrOptions are independent checkboxes, not grouped, so several bits can be on
   * together; m_cbxAllowUsrMsgOptions is a grouped radio pair like the fail-message one.
   */
  private LWCheckbox[]            m_cbxAllowUsrOptions, m_cbxAllowUsrMsgOptions;
  private LWCheckboxGroup         m_cbgAllowUsrMsgOptionsGroup;
  private PushButton              m_btnAllowUsrMsgSpecify;
  private LWCheckboxGroup         m_cbgExcpnHndlrTypes;
  private LWCheckbox[]            m_cbExcpnHndlrTypes;
  private MultiLineLabel          m_lblExcpnDesc;
  /**
   * Handler codes in the order the handler set returns them; m_cbExcpnHndlrTypes keeps the
   * checkbox for each code at the same index.
   */
  private int[]                   m_aiExcpnHndlrTypes;
  /**
   * Bit value of each allow-user checkbox, at that checkbox's index in m_cbxAllowUsrOptions.
   */
  private int[]                   m_aiAllowUsrOption;
  /**
   * Set only after the matching sub-panel is built, so addListeners and setEnabled skip any
   * sub-panel that does not exist.
   */
  private boolean                 m_bFailFound = false, m_bAllowUsrFound = false;
  private boolean                 m_bAllowUsrPropFound = false;
  /**
   * Keeps initControls and addListeners to the first initDialog call, so later handler sets reuse
   * the checkboxes built for the first one.
   */
  private boolean                 m_bFirstTime = true;
  private boolean                 m_bInit = true;
  /**
   * Index of code 4 in m_aiExcpnHndlrTypes, used to place its checkbox last in m_pExcpnTypes.
   */
  private int                     m_iAllowUsrIndex = 0;
  /**
   * Indexes into the two-element radio arrays of both message sub-panels.
   */
  private int                     DEFAULT_MESSAGE = 0;
  private int                     USER_MESSAGE = 1;
  private OiscuExpression         m_oFailWithMesgExpression, m_oAllowUserMesgExpression;
  /**
   * Default message of the exception loaded last; the two setDefault…Mesg methods copy it into the
   * read-only text fields, or show blank text when it is null.
   */
  private String                  m_sDefaultErrorMesg;
  private String                  m_sHelpID;
  private ScrollBox               m_pFailMsgScrollPanel = null;
  private ScrollBox               m_pAllowMsgScrollPanel = null;

  /**
   * Stores the owner frame (used for alerts and the expression editor), the component and the help
   * ID; no controls exist until initDialog runs.
   */
  public OisuiExcpnHndlrPanel(Frame parent, OiscsInstallComponent comp, String sHelpID)
  {
    this.m_oFrame     = parent;
    this.m_oComponent = comp;
    this.m_sHelpID    = sHelpID;
  }

  /**
   * Must run after initControls, because it reaches the checkbox arrays and sub-panel controls
   * that initControls creates; the sub-panel listeners are added only when the matching found flag
   * is set.
   */
  private void addListeners()
  {
   this.m_oPropPanel.addActionListener(this);
   for(int i=0; i<this.m_cbExcpnHndlrTypes.length; i++)
      this.m_cbExcpnHndlrTypes[i].addItemListener(this);

   if(this.m_bFailFound)
   {
    this.m_txtFailMsg.addFocusListener(this);
    this.m_btnFailMsgSpecify.addActionListener(this);
    this.m_cbxFailMsgOptions[DEFAULT_MESSAGE].addItemListener(this);
    this.m_cbxFailMsgOptions[USER_MESSAGE].addItemListener(this);
   }

   if(this.m_bAllowUsrFound)
   {
    for(int i=0; i<this.m_cbxAllowUsrOptions.length; i++)
        this.m_cbxAllowUsrOptions[i].addItemListener(this);
    this.m_txtAllowUsrMsg.addFocusListener(this);
    this.m_btnAllowUsrMsgSpecify.addActionListener(this);
    this.m_cbxAllowUsrMsgOptions[DEFAULT_MESSAGE].addItemListener(this);
    this.m_cbxAllowUsrMsgOptions[USER_MESSAGE].addItemListener(this);
   }
  }

  public boolean isDataValid()
  {
   return true;
  }

  /**
   * Builds the left panel (the one-column exception grid) and the right panel (description label
   * over the handler area). With a null handler set, the type arrays stay null and no handler
   * checkboxes are made.
   */
  private void initControls()
  {
   /* First setup the left panel.  */
   this.m_pLhs = new EwtContainer();
   this.m_pLhs.setLayout(new BorderLayout(5,5));
   this.m_oPropPanel = new OisuiPropertyValueGrid(null, 1);
   this.m_oPropPanel.setColumnTitle(0,
    OisruUIResourceLoader.getString("S_EXCPN_WIZ_EXCEPTION"));
   this.m_pLhs.add("Center",this.m_oPropPanel);

   /* Next setup the right panel.  */
   this.m_pRhs = new EwtContainer();
   this.m_pRhs.setLayout(new BorderLayout(5,5));
   this.m_lblExcpnDesc = new MultiLineLabel();
   this.m_lblExcpnDesc.setTextWrapper(WordWrapper.getTextWrapper());
   this.m_lblExcpnDesc.setBackground(getBackground());
   this.m_pRhs.add("North", this.m_lblExcpnDesc);

   /* Now setup the panel the exception types.  */
   this.m_pExcpnHndlrInfo = new EwtContainer();
   this.m_pExcpnHndlrInfo.setLayout(new BorderLayout(5,5));

   this.m_cbgExcpnHndlrTypes = new LWCheckboxGroup();
   if(this.m_oet==null)
   {
      this.m_aiExcpnHndlrTypes = null;
      this.m_cbExcpnHndlrTypes = null;
   }
   else
   {
      this.m_aiExcpnHndlrTypes = this.m_oet.getExcpnHndlrList();
      this.m_cbExcpnHndlrTypes = new LWCheckbox[this.m_aiExcpnHndlrTypes.length];
      for(int i=0; i<this.m_aiExcpnHndlrTypes.length; i++)
      {
       // All code checkboxes share m_cbgExcpnHndlrTypes, so checking one unchecks the rest.
       if(this.m_aiExcpnHndlrTypes[i] == 0)
       {
        /* Exception type fail with message.  */
        this.m_pTop = new EwtContainer();
        this.m_pTop.setLayout(new GridLayout(2,1, 5, 5));
        this.m_cbExcpnHndlrTypes[i] =
         new LWCheckbox(OisruUIResourceLoader.getString(
         "S_EXCEP_WIZ_FAIL_WITH_MESSAGE"), this.m_cbgExcpnHndlrTypes, false);
        this.initFailMessageControls();
        this.m_pTop.add(this.m_cbExcpnHndlrTypes[i]);
        this.m_pTop.add(this.m_pFailMsg);
        this.m_pExcpnHndlrInfo.add("North", this.m_pTop);
       }
       else if(this.m_aiExcpnHndlrTypes[i] == 4)
       {
        /* Exception type allow user to.  */
        this.m_cbExcpnHndlrTypes[i] =
         new LWCheckbox(OisruUIResourceLoader.getString(
         "S_EXCEP_WIZ_ALLOW_USER_OPTION"), this.m_cbgExcpnHndlrTypes, false);
        // For code 4, the checkbox is made here but placed later. Its option row, a blank spacer
        // label and its message sub-panel are stacked in the South of the handler area.
        this.initAllowUsrControls();
        EwtContainer pDown = new EwtContainer();
        pDown.setLayout(new BorderLayout(5,0));
        EwtContainer  emptyContainer = new EwtContainer();
        emptyContainer.setLayout(new BorderLayout(5,0));
        emptyContainer.add(new MultiLineLabel(WordWrapper.getTextWrapper(),"   "));
        pDown.add("North",this.m_pAllowUserOptions);
        pDown.add("Center",emptyContainer);
        pDown.add("South", this.m_pAllowUsrMsg);
        this.m_pExcpnHndlrInfo.add("South", pDown);
       }
       else if(this.m_aiExcpnHndlrTypes[i] == 1)
       {
        /* Ignore the exceptions.  */
        this.m_cbExcpnHndlrTypes[i] =
         new LWCheckbox(OisruUIResourceLoader.getString(
         "S_EXCPN_WIZ_IGNORE"), this.m_cbgExcpnHndlrTypes, false);
       }
       else if(this.m_aiExcpnHndlrTypes[i] == 2)
       {
        /* Continue the exceptions.  */
        this.m_cbExcpnHndlrTypes[i] =
         new LWCheckbox(OisruUIResourceLoader.getString(
         "S_EXCPN_WIZ_CONTINUE"), this.m_cbgExcpnHndlrTypes, false);
       }

       /* Following things are going to be common among all the different exception types.  */
       this.m_cbExcpnHndlrTypes[i].setEnabled(true);
      }
      /* Now add following exception types to one contaner.  */
      this.m_pExcpnTypes = new EwtContainer();
      // The row count leaves out code 0, whose checkbox lives in m_pTop. For example, codes
      // {0,1,2,4} give 3 rows: code 1, code 2, then code 4.
      if(this.m_bFailFound)
         this.m_pExcpnTypes.setLayout(new GridLayout(this.m_aiExcpnHndlrTypes.length-1, 1, 5, 5));
      else
         this.m_pExcpnTypes.setLayout(new GridLayout(this.m_aiExcpnHndlrTypes.length, 1, 5, 5));
      int iAllowUsrIndex = 0;
      for(int i=0; i<this.m_aiExcpnHndlrTypes.length; i++)
      {
       if(this.m_aiExcpnHndlrTypes[i] != 0)
       {
        // Code 4 is held back and added after the loop, so it always comes last in the list.
        if(this.m_aiExcpnHndlrTypes[i] == 4)
         this.m_iAllowUsrIndex = i;
        else
         this.m_pExcpnTypes.add(this.m_cbExcpnHndlrTypes[i]);
       }
      }

      /* Adding allow user to at the end.  */
      if(this.m_bAllowUsrFound)
      {
       this.m_pExcpnTypes.add(this.m_cbExcpnHndlrTypes[this.m_iAllowUsrIndex]);
      }
      this.m_pExcpnHndlrInfo.add("Center", this.m_pExcpnTypes);
   }
   if(this.m_pExcpnHndlrInfo != null)
      this.m_pRhs.add("Center", this.m_pExcpnHndlrInfo);
  }

  public void checkForDisablity()
  {

  }

  /**
   * Enables or disables every allow-user option checkbox and every handler-type checkbox together.
   * On enabling, it reloads the selected exception through initFirstTime.
   */
  private void setAllControl(boolean flag)
  {
   if(this.m_cbxAllowUsrOptions!=null && this.m_cbxAllowUsrOptions.length > 0)
   {
    for(int i=0; i<this.m_cbxAllowUsrOptions.length; i++)
        this.m_cbxAllowUsrOptions[i].setEnabled(flag);
   }

   if(this.m_cbExcpnHndlrTypes!=null && this.m_cbExcpnHndlrTypes.length>0)
   {
    for(int i=0; i<this.m_cbExcpnHndlrTypes.length; i++)
      this.m_cbExcpnHndlrTypes[i].setEnabled(flag);
   }

   if(flag)
      this.initFirstTime();
  }

  /**
   * Lays out a 2x2 grid: the default-message radio, the disabled text field in a scroll box, the
   * user-message radio, and the specify button padded by blank labels.
   */
  private void initFailMessageControls()
  {
   this.m_txtFailMsg = new LWTextField();
   this.m_txtFailMsg.setEnabled(false);
   this.m_pFailMsg = new EwtContainer();
   this.m_pFailMsg.setBorderPainter(new FixedBorderPainter(0,15,0,0));
   this.m_cbgFailMsgOptionsGroup = new LWCheckboxGroup();
   this.m_cbxFailMsgOptions = new LWCheckbox[2];
   this.m_pFailMsg.setLayout(new GridLayout(2,2,5,5));
   // Default starts checked here, while both allow-user message radios start unchecked;
   // updateUIOnExceptionChange later sets either pair from the loaded wrapper.
   this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE] =
    new LWCheckbox(OisruUIResourceLoader.getString(
    "S_EXCPN_WIZ_DEFAULT_MSG"), this.m_cbgFailMsgOptionsGroup, true);
   this.m_cbxFailMsgOptions[this.USER_MESSAGE] =
    new LWCheckbox(OisruUIResourceLoader.getString(
    "S_EXCPN_WIZ_USER_MSG"), this.m_cbgFailMsgOptionsGroup, false);
   int iProperties = OisurUIWidgetFactory.BUTTON_LEFTMOST|OisurUIWidgetFactory.BUTTON_RIGHTMOST;
   this.m_btnFailMsgSpecify = OisurUIWidgetFactory.getButton("S_EXCPN_WIZ_USER_MESG_BUTTON",
    iProperties);
   this.m_pFailMsg.add(this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE]);
   this.m_pFailMsgScrollPanel = new ScrollBox(this.m_txtFailMsg,0,2);
   this.m_pFailMsg.add(this.m_pFailMsgScrollPanel);
   this.m_pFailMsg.add(this.m_cbxFailMsgOptions[this.USER_MESSAGE]);
   EwtContainer  emptyContainer = new EwtContainer();
   emptyContainer.setLayout(new BorderLayout(5,0));
   emptyContainer.add("North", new EwtContainer());
   emptyContainer.add("Center", this.m_btnFailMsgSpecify);
   emptyContainer.add("East", new MultiLineLabel(WordWrapper.getTextWrapper(),
    "       "));
   emptyContainer.add("West", new MultiLineLabel(WordWrapper.getTextWrapper(),
    "       "));
   this.m_pFailMsg.add(emptyContainer);
   // Marks the sub-panel as present for addListeners and setEnabled.
   this.m_bFailFound = true;
  }

  private void initAllowUsrControls()
  {
   // Makes one checkbox for each bit offered by getAllowUserOptionsList. For example, a mask of 9
   // (1|8) gives two checkboxes, with m_aiAllowUsrOption {1, 8}.
   this.m_iAllowUsrOptions = this.m_oet.getAllowUserOptionsList();

   int iOptions = 0;
   if((this.m_iAllowUsrOptions & 1) != 0)
    iOptions ++;
   if((this.m_iAllowUsrOptions & 2) != 0)
    iOptions ++;
   if((this.m_iAllowUsrOptions & 4) != 0)
    iOptions ++;
   if((this.m_iAllowUsrOptions & 8) != 0)
    iOptions ++;

   // With no bits offered, nothing is built and m_bAllowUsrFound stays false, so later code does
   // not touch these controls.
   if(iOptions != 0)
   {
    this.m_cbxAllowUsrOptions = new LWCheckbox[iOptions];

    this.m_pAllowUserOptions = new EwtContainer();
    this.m_pAllowUserOptions.setBorderPainter(new FixedBorderPainter(0,15,0,0));
    // Uses one column more than there are checkboxes, so the last grid cell stays empty.
    this.m_pAllowUserOptions.setLayout(new GridLayout(1,iOptions+1, 5, 5));

    this.m_aiAllowUsrOption  = new int[iOptions];
    int i = 0;

    // Checkboxes are always built in bit order 1, 2, 4, 8, whatever order the mask suggests.
    if((this.m_iAllowUsrOptions & 1) != 0)
    {
     this.m_aiAllowUsrOption[i] = 1;
     this.m_cbxAllowUsrOptions[i] = new LWCheckbox(OisruUIResourceLoader.getString(
      "S_EXCPN_WIZ_ALLOW_USER_RETRY"), true);
     this.m_pAllowUserOptions.add(this.m_cbxAllowUsrOptions[i]);
     i++;
    }
    if((this.m_iAllowUsrOptions & 2) != 0)
    {
     this.m_aiAllowUsrOption[i] = 2;
     this.m_cbxAllowUsrOptions[i] = new LWCheckbox(OisruUIResourceLoader.getString(
      "S_EXCPN_WIZ_ALLOW_USER_IGNORE"), true);
     this.m_pAllowUserOptions.add(this.m_cbxAllowUsrOptions[i]);
     i++;
    }
    if((this.m_iAllowUsrOptions & 4) != 0)
    {
     this.m_aiAllowUsrOption[i] = 4;
     this.m_cbxAllowUsrOptions[i] = new LWCheckbox(OisruUIResourceLoader.getString(
      "S_EXCPN_WIZ_ALLOW_USER_CONTINUE"), true);
     this.m_pAllowUserOptions.add(this.m_cbxAllowUsrOptions[i]);
     i++;
    }
    if((this.m_iAllowUsrOptions & 8) != 0)
    {
     this.m_aiAllowUsrOption[i] = 8;
     this.m_cbxAllowUsrOptions[i] = new LWCheckbox(OisruUIResourceLoader.getString(
      "S_EXCPN_WIZ_ALLOW_USER_PROPAGATE"), true);
     this.m_pAllowUserOptions.add(this.m_cbxAllowUsrOptions[i]);
     this.m_bAllowUsrPropFound = true;
     i++;
    }
    this.m_txtAllowUsrMsg = new LWTextField();
    this.m_txtAllowUsrMsg.setEnabled(false);
    this.m_pAllowUsrMsg = new EwtContainer();
    this.m_pAllowUsrMsg.setBorderPainter(new FixedBorderPainter(0,15,0,0));
    this.m_cbgAllowUsrMsgOptionsGroup = new LWCheckboxGroup();
    this.m_cbxAllowUsrMsgOptions = new LWCheckbox[2];
    this.m_pAllowUsrMsg.setLayout(new GridLayout(2,2, 5, 5));
    this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE] =
     new LWCheckbox(OisruUIResourceLoader.getString(
     "S_EXCPN_WIZ_DEFAULT_MSG"), this.m_cbgAllowUsrMsgOptionsGroup, false);
    this.m_cbxAllowUsrMsgOptions[this.USER_MESSAGE] =
     new LWCheckbox(OisruUIResourceLoader.getString(
     "S_EXCPN_WIZ_USER_MSG"), this.m_cbgAllowUsrMsgOptionsGroup, false);
    int iProperties = OisurUIWidgetFactory.BUTTON_LEFTMOST|OisurUIWidgetFactory.BUTTON_RIGHTMOST;
    this.m_btnAllowUsrMsgSpecify = OisurUIWidgetFactory.getButton(
     "S_EXCPN_WIZ_USER_MESG_BUTTON", iProperties);
    this.m_pAllowUsrMsg.add(this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE]);
    this.m_pAllowMsgScrollPanel =
     new ScrollBox(this.m_txtAllowUsrMsg,0,2);
    this.m_pAllowUsrMsg.add(this.m_pAllowMsgScrollPanel);
    this.m_pAllowUsrMsg.add(this.m_cbxAllowUsrMsgOptions[this.USER_MESSAGE]);
    EwtContainer  emptyContainer = new EwtContainer();
    emptyContainer.setLayout(new BorderLayout(5,0));
    emptyContainer.add("North", new EwtContainer());
    emptyContainer.add("Center", this.m_btnAllowUsrMsgSpecify);
    emptyContainer.add("East", new MultiLineLabel(WordWrapper.getTextWrapper(),
     "       "));
    emptyContainer.add("West", new MultiLineLabel(WordWrapper.getTextWrapper(),
     "       "));
    this.m_pAllowUsrMsg.add(emptyContainer);

    // Syncs each new checkbox with its bit in the offered mask.
    this.setAllowUsrOptions(this.m_iAllowUsrOptions);
    this.m_bAllowUsrFound = true;
   }
  }

  /**
   * Requires a non-null handler set, since initExcpnList calls it without a check. The layout is
   * set again and both panels are added again on each call, but the controls are built only the
   * first time.
   */
  public void initDialog(OiscsInstallComponent comp, OiscfIExcepThrowable oet)
  {
   this.m_oet = oet;
   // Forces the next grid event into the branch of onExceptionChange that records the new set,
   // rather than saving into it.
   this.m_oetCopy = null;
   this.m_oComponent = comp;
   setBorderPainter(new FixedBorderPainter(10,10,10,10));
   setLayout(new GridLayout(1,2, 5, 5));
   if(this.m_bFirstTime)
   {
    this.initControls();
    this.addListeners();
    this.m_bFirstTime = false;
   }
   this.initExcpnList();
   this.add(this.m_pLhs);
   this.add(this.m_pRhs);
   if(this.m_oet.getExceptionsSize() > 0)
    this.m_lblExcpnDesc.setText("");
   // Loads the selected exception's settings into the right panel so the checkboxes match the data
   // before any user event.
   this.initFirstTime();
  }

  /**
   * Copies the handler entries into a unique vector typed to OiscfPropertyValue and gives it to
   * the grid. An entry the vector refuses is logged and left out of the list.
   */
  private void initExcpnList()
  {
   this.m_oet.getExceptionsSize();
   OiscuUniqueVector vProps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
   Enumeration oExcpnList = this.m_oet.excpnHandlerElements();
   OiscfPropertyValue opv;

   while(oExcpnList.hasMoreElements())
   {
    opv = (OiscfPropertyValue)oExcpnList.nextElement();
    try
    {
     vProps.addElement(opv);
    }
    catch(OiscuCannotAddException e)
    {
     OiscuDebug.log("In OisuiPropertyTypeDataSource:Cannot add exception ");
     OiscuDebug.log(e);
    }
   }
   this.m_oPropPanel.setObject(vProps);
  }

  /**
   * Uses the grid's selected row to set m_sExcpnSel, then loads that exception. Nothing happens
   * when the handler set is null or empty.
   */
  void initFirstTime()
  {
   if(this.m_oet !=null && this.m_oet.getExceptionsSize() > 0)
   {
    OiscfPropertyValue v = this.m_oPropPanel.getSelectedProperty();
    OiscfExcpnHndlrWrapper oeh = (OiscfExcpnHndlrWrapper)v.getValue();
    this.m_sExcpnSel = oeh.getName();
    this.updateUIOnExceptionChange();
   }
  }

  private void setProperties()
  {
    this.setProperties(null);
  }

  /**
   * Returns the code of the first checked handler checkbox, or -1 when none is checked, for
   * example before any code was set.
   */
  private int findSelectedExcpnHndlrType()
  {
   int i;
   for(i=0; i<this.m_aiExcpnHndlrTypes.length; i++)
   {
    if(this.m_cbExcpnHndlrTypes[i].getState())
    {
     break;
    }
   }

   if(i>= this.m_aiExcpnHndlrTypes.length)
     return -1;
   return this.m_aiExcpnHndlrTypes[i];
  }

  /**
   * ORs the bits of the checked option checkboxes into flags and maps them to the wrapper. For
   * example, boxes for 1 and 4 checked give flags 5, so retry and continue are set and propagate
   * and ignore are cleared.
   */
  private void setUserOption(OiscfExcpnHndlrWrapper oehw)
  {
    int flags = 0;

    for(int i=0; i<this.m_aiAllowUsrOption.length; i++)
    {
      if(this.m_cbxAllowUsrOptions[i].getState())
      {
       flags |= this.m_aiAllowUsrOption[i];
      }
    }

    oehw.setRetry((flags & 1) != 0);
    oehw.setPropagate((flags & 8) != 0);
    oehw.setIgnore((flags & 2)   != 0);
    oehw.setContinue((flags & 4) != 0);
    // The message counts as user-specified unless the default radio is both checked and enabled.
    if(this.isDefaultAllowUserMesg())
      oehw.setUserSpecifiedErrorMesg(false);
    else
      oehw.setUserSpecifiedErrorMesg(true);
  }

  /**
   * Writes the right panel's state into a fresh wrapper for the exception named sExcpn, or for the
   * grid's selected row when the name is null. It returns without change if neither exists.
   */
  private void setProperties(String sExcpn)
  {
   String sPropName = sExcpn;
   OiscfPropertyValue opv = null;
   if(sPropName==null)
    opv = this.m_oPropPanel.getSelectedProperty();
   else
    opv = this.m_oet.getExceptionHandlerInfo(sPropName);

   if(opv == null)
     return;

   try
   {
    OiscfExcpnHndlrWrapper  oOldEhw = (OiscfExcpnHndlrWrapper) opv.getValue();
    OiscfExcpnHndlrWrapper oehw = new OiscfExcpnHndlrWrapper();
    oehw.setName(sExcpn);
    // Falls back to the stored type when no handler checkbox is checked, so an empty selection
    // does not overwrite the type.
    int type = this.findSelectedExcpnHndlrType();
    if(type==-1)
     type = ((OiscfExcpnHndlrWrapper)opv.getValue()).getType();
    oehw.setType(type);

    // The default message and the expression are carried over from the old wrapper. Because of
    // this, an expression set by the specify buttons survives the wrapper being replaced.
    String sDefaultMesg = oOldEhw.getDefaultErrorMesg();
    oehw.setDefaultErrorMesg(sDefaultMesg);

    oehw.setErrorMesgExpression(oOldEhw.getErrorMesgExpression());
    // Only codes 0 and 4 read their sub-panels; for codes 1 and 2 the user-specified flag is left
    // at whatever the new wrapper starts with.
    switch(type)
    {
     case 0:
      if(this.isDefaultFailWithMessage())
        oehw.setUserSpecifiedErrorMesg(false);
      else
        oehw.setUserSpecifiedErrorMesg(true);
      break;

     case 4:
      this.setUserOption(oehw);
    }
    // The new wrapper replaces the old value before the property is handed back to the handler
    // set.
    opv.setValue(oehw);
    this.m_oet.setExceptionHandlingInfo(opv);
   }
   catch(OiscuTextException ote)
   {
    OiscuDebug.log(ote);
   }
   catch(OiscuCannotAddException ocae)
   {
    OiscuDebug.log(ocae);
   }
  }

  public void focusGained(FocusEvent e)
  {
  }

  public void focusLost(FocusEvent event)
  {
   if(event.getID()==event.FOCUS_LOST)
   {
   }
  }

  /**
   * Sorts the event source into three kinds: a handler-type checkbox, an allow-user option
   * checkbox, or a message radio. It then saves through setProperties for the current exception.
   */
  public void itemStateChanged(ItemEvent e)
  {
   if(e.getID() != ItemEvent.ITEM_STATE_CHANGED)
    return;

   int i = 0;
   /* Loop to see which exception type has been selected.  */
   for(i=0; i<this.m_cbExcpnHndlrTypes.length; i++)
   {
    if(e.getSource() == this.m_cbExcpnHndlrTypes[i])
    {
     // These tests use positions in m_cbExcpnHndlrTypes, not handler codes. Position 0 reenables
     // and refills the fail-message default, and position 2 does the same for the allow-user one.
     if(i==0)
     {
      this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE].setEnabled(true);
      this.setDefaultFailMesg();
     }
     else if(i==2)
     {
      this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE].setEnabled(true);
      this.setDefaultUserMesg();
     }
     break;
    }
   }

   // Reached only when the source is not a handler-type checkbox.
   if(i >= this.m_cbExcpnHndlrTypes.length)
   {
    /* Loop to see which allowusr property was deseleted.  */
    int j = 0;
    for(j=0; this.m_cbxAllowUsrOptions != null && j<this.m_cbxAllowUsrOptions.length; j++)
      if(e.getSource() == this.m_cbxAllowUsrOptions[j])
        break;

    if(this.m_cbxAllowUsrOptions == null || j >= this.m_cbxAllowUsrOptions.length)
    {
     /* Loop to see which exception sub type has been selected.  */
     if(this.m_cbxFailMsgOptions != null && e.getSource()==this.m_cbxFailMsgOptions[this.USER_MESSAGE])
     {
      this.m_btnFailMsgSpecify.setEnabled(true);
     }
     else if(this.m_cbxFailMsgOptions != null && e.getSource()==this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE])
     {
      this.m_btnFailMsgSpecify.setEnabled(false);
      this.setDefaultFailMesg();
     }
     else if(e.getSource()==this.m_cbxAllowUsrMsgOptions[this.USER_MESSAGE])
     {
      this.m_btnAllowUsrMsgSpecify.setEnabled(true);
     }
     else if(e.getSource()==this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE])
     {
      this.m_btnAllowUsrMsgSpecify.setEnabled(false);
      this.setDefaultUserMesg();
     }
     else
     {
      //Nothing is selected.
      if(OiscuDebug.s_debug)
        OiscuDebug.log("Nothing is selected !!");
     }
    }
    else
    {
     // Rebuilds the mask from the checked boxes and asks the handler set whether that combination
     // is allowed.
     int temp = j;
     int lastCombn = this.m_iAllowUsrOptions;
     this.m_iAllowUsrOptions = 0;
     for(j=0; j<this.m_cbxAllowUsrOptions.length; j++)
     {
      if(this.m_cbxAllowUsrOptions[j].getState())
      {
       this.m_iAllowUsrOptions |= this.m_aiAllowUsrOption[j];
      }
     }
     // On rejection the old mask is restored. For example, if the mask was 3 and the box for 8 is
     // checked, giving 11, a refusal sets it back to 3 and setAllowUsrOptions unchecks the 8 box.
     if(!this.m_oet.isAllowUserCombnValid(this.m_iAllowUsrOptions))
     {
      /* Invalid combination: warn and restore the previous selection. */
      OisuaAlerter  oAlert = new OisuaAlerter(this.m_oFrame);
      oAlert.displayProgressMessage(
       OisruUIResourceLoader.getString("S_EXCPN_WIZ_INVALID_SEL"),
       OisruUIResourceLoader.getString("S_ERROR"),
       0,
       1);
      oAlert.dispose();
      this.m_iAllowUsrOptions = lastCombn;
     }
     this.setAllowUsrOptions(this.m_iAllowUsrOptions);
    }
   }
   else
   {
    // Codes 1 and 2 both disable both sub-panels. setExcpnHndlrType then leaves only the chosen
    // code checked before the save.
    if(this.m_aiExcpnHndlrTypes[i] == 0)
     this.onSelectFailWithMessage();
    if(this.m_aiExcpnHndlrTypes[i]== 1)
     this.onSelectIgnore();
    if(this.m_aiExcpnHndlrTypes[i]== 2)
     this.onSelectIgnore();
    if(this.m_aiExcpnHndlrTypes[i]== 4)
     this.onSelectAllowUserTo();
    this.setExcpnHndlrType(this.m_aiExcpnHndlrTypes[i]);
    this.setProperties(this.m_sExcpnSel);
   }
   // Runs for every accepted event, so a type change is saved twice and a message or option change
   // once.
   this.setProperties(this.m_sExcpnSel);
  }

  private void setDefaultFailMesg()
  {
   if(m_sDefaultErrorMesg != null)
    this.m_txtFailMsg.setText(m_sDefaultErrorMesg);
   else
    this.m_txtFailMsg.setText("");
  }

  private void setDefaultUserMesg()
  {
   if(m_sDefaultErrorMesg != null)
    this.m_txtAllowUsrMsg.setText(m_sDefaultErrorMesg);
   else
    this.m_txtAllowUsrMsg.setText("");
  }

  /**
   * Sets each option checkbox to whether its own bit is in options; bits without a checkbox are
   * ignored.
   */
  private void setAllowUsrOptions(int options)
  {
   for(int i=0; i<this.m_aiAllowUsrOption.length; i++)
   {
     if(this.m_aiAllowUsrOption[i]==1)
      this.m_cbxAllowUsrOptions[i].setState((options & 1)!=0);
     else if(this.m_aiAllowUsrOption[i]==2)
      this.m_cbxAllowUsrOptions[i].setState((options & 2)!=0);
     else if(this.m_aiAllowUsrOption[i]==8)
      this.m_cbxAllowUsrOptions[i].setState((options & 8)!=0);
     else if(this.m_aiAllowUsrOption[i]==4)
      this.m_cbxAllowUsrOptions[i].setState((options & 4)!=0);
   }
  }

  /**
   * Separate from the inherited one-argument setEnabled. The text fields are never enabled here,
   * and each specify button is enabled only when its sub-panel is on and its user-message radio is
   * checked.
   */
  private void setEnabled(boolean failmsg, boolean allowusr)
  {
   if(this.m_bFailFound)
   {
    this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE].setEnabled(failmsg);
    this.m_cbxFailMsgOptions[this.USER_MESSAGE].setEnabled(failmsg);
    this.m_btnFailMsgSpecify.setEnabled(failmsg && this.m_cbxFailMsgOptions[this.USER_MESSAGE].getState());
   }

   if(this.m_bAllowUsrFound)
   {
    for(int i=0; i<this.m_aiAllowUsrOption.length; i++)
     this.m_cbxAllowUsrOptions[i].setEnabled(allowusr);
    this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE].setEnabled(allowusr);
    this.m_cbxAllowUsrMsgOptions[this.USER_MESSAGE].setEnabled(allowusr);
    this.m_btnAllowUsrMsgSpecify.setEnabled(allowusr && this.m_cbxAllowUsrMsgOptions[this.USER_MESSAGE].getState());
   }
  }

  /**
   * Each handler code maps to a sub-panel pair: code 0 enables only the fail sub-panel, code 4
   * only the allow-user one, and the rest disable both.
   */
  private void onSelectFailWithMessage()
  {
   this.setEnabled(true,false);
  }

  private void onSelectIgnore()
  {
   this.setEnabled(false,false);
  }

  private void onSelectPropagateExcpn()
  {
   this.setEnabled(false,false);
  }

  private void onSelectAllowUserTo()
  {
   this.setEnabled(false, true);
  }

  /**
   * Grid events switch the shown exception. Each specify button opens the expression editor on the
   * selected wrapper's message expression.
   */
  public void actionPerformed(ActionEvent e)
  {
   if(e.getSource()==this.m_oPropPanel)
   {
    this.onExceptionChange(e);
   }
   else if(e.getSource()==this.m_btnFailMsgSpecify)
   {
    if(this.m_oet!= null && this.m_oet.getExceptionsSize() > 0)
    {
     OiscfPropertyValue v = this.m_oPropPanel.getSelectedProperty();
     OiscfExcpnHndlrWrapper oeh = (OiscfExcpnHndlrWrapper)v.getValue();
     OiscuExpression oExpr = oeh.getErrorMesgExpression();
     OisueExpressionEditorDlg  oEditorDlg = new OisueExpressionEditorDlg(this.m_oFrame, this.m_oComponent,
      oExpr, this.m_sHelpID);
     oEditorDlg.show();
     // isCommited is read as soon as show returns. On commit the expression and the user-specified
     // flag are set on the wrapper object itself, without a setProperties call.
     if(oEditorDlg.isCommited())
     {
      oExpr = oEditorDlg.getExpression();
      oeh.setUserSpecifiedErrorMesg(true);
      oeh.setErrorMesgExpression(oExpr);
     }
    }
   }
   else if(e.getSource()==this.m_btnAllowUsrMsgSpecify)
   {
    if(this.m_oet!= null && this.m_oet.getExceptionsSize() > 0)
    {
     OiscfPropertyValue v = this.m_oPropPanel.getSelectedProperty();
     OiscfExcpnHndlrWrapper oeh = (OiscfExcpnHndlrWrapper)v.getValue();
     OiscuExpression oExpr = oeh.getErrorMesgExpression();
     OisueExpressionEditorDlg  oEditorDlg = new OisueExpressionEditorDlg(this.m_oFrame,
      this.m_oComponent, oExpr, this.m_sHelpID);
     oEditorDlg.show();
     if(oEditorDlg.isCommited())
     {
      oExpr = oEditorDlg.getExpression();
      oeh.setUserSpecifiedErrorMesg(true);
      oeh.setErrorMesgExpression(oExpr);
     }
    }
   }
  }

  /**
   * Loads the wrapper stored under m_sExcpnSel into the controls: message text, radio states,
   * option bits, enabled states and the checked handler type. An unknown name leaves the panel
   * unchanged.
   */
  private void updateUIOnExceptionChange()
  {
   OiscfPropertyValue opv = null;
   opv = this.m_oet.getExceptionHandlerInfo(this.m_sExcpnSel);

   if(opv == null)
     return;

   this.m_lblExcpnDesc.setText("");
   OiscfExcpnHndlrWrapper  oehw = (OiscfExcpnHndlrWrapper)opv.getValue();
   this.m_sDefaultErrorMesg = oehw.getDefaultErrorMesg();

   boolean bUSerSpecifiedMesg;
   switch(oehw.getType())
   {
    case 0:
      /* If user specified message is not selected then set the text field
         with the default message value.  */
      if(!oehw.isUserSpecifiedErrorMesg())
      {
       if(this.m_sDefaultErrorMesg!=null)
         this.m_txtFailMsg.setText(this.m_sDefaultErrorMesg);
       else
         this.m_txtFailMsg.setText("");
      }
      else
       this.m_txtFailMsg.setText("");
      // The allow-user text field exists only when that sub-panel was built, hence the check.
      if(this.m_txtAllowUsrMsg != null)
        this.m_txtAllowUsrMsg.setText("");

      bUSerSpecifiedMesg = oehw.isUserSpecifiedErrorMesg();
      this.m_btnFailMsgSpecify.setEnabled(bUSerSpecifiedMesg);
      this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE].setState(!bUSerSpecifiedMesg);
      this.m_cbxFailMsgOptions[this.USER_MESSAGE].setState(bUSerSpecifiedMesg);
      this.setEnabled(true,false);
      break;

    case 1:
      this.m_txtFailMsg.setText("");
      this.m_txtAllowUsrMsg.setText("");
      this.setEnabled(false,false);
      break;

    case 2:
      this.m_txtFailMsg.setText("");
      this.m_txtAllowUsrMsg.setText("");
      this.setEnabled(false,false);
      break;

    case 4:
      this.m_txtFailMsg.setText("");
      /* If user specified message is not selected then set the text field
         with the default message value.  */
      if(!oehw.isUserSpecifiedErrorMesg())
      {
       if(this.m_sDefaultErrorMesg!=null)
         this.m_txtAllowUsrMsg.setText(this.m_sDefaultErrorMesg);
       else
         this.m_txtAllowUsrMsg.setText("");
      }
      else
       this.m_txtAllowUsrMsg.setText("");
      this.m_txtFailMsg.setText("");
      bUSerSpecifiedMesg = oehw.isUserSpecifiedErrorMesg();
      this.m_btnAllowUsrMsgSpecify.setEnabled(bUSerSpecifiedMesg);
      this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE].setState(!bUSerSpecifiedMesg);
      this.m_cbxAllowUsrMsgOptions[this.USER_MESSAGE].setState(bUSerSpecifiedMesg);

      /* Set the last settings.  */
      this.m_iAllowUsrOptions = 0;
      if(oehw.isRetry())
       this.m_iAllowUsrOptions |= 1;
      if(oehw.isPropagate())
       this.m_iAllowUsrOptions |= 8;
      if(oehw.isIgnore())
       this.m_iAllowUsrOptions |= 2;
      if(oehw.isContinue())
       this.m_iAllowUsrOptions |= 4;
      this.setAllowUsrOptions(this.m_iAllowUsrOptions);
      this.setEnabled(false, true);
   }
   // Checks the box for the stored type and clears the others.
   this.setExcpnHndlrType(oehw.getType());
  }

  /**
   * Must save before m_sExcpnSel is overwritten; otherwise the controls, still showing the old
   * exception, would be written under the new name.
   */
  private void onExceptionChange(ActionEvent e)
  {
    // m_oetCopy is null after initDialog, and equals against null is false by the Object.equals
    // contract. So the first event after each initDialog records the set rather than saving.
    if(!this.m_oet.equals(this.m_oetCopy))
    {
      if(!m_bInit)
      {
        this.setProperties();
        this.m_bInit = false;
      }
      m_oetCopy = this.m_oet;
    }
    else if(this.m_sExcpnSel != null)
    {
      // Saves under the previous name when it still exists, and otherwise under the grid's current
      // selection.
      if(this.m_oet.getExceptionHandlerInfo(this.m_sExcpnSel) != null)
        this.setProperties(this.m_sExcpnSel);
      else
        this.setProperties();
    }
    // The grid's action command is taken as the newly selected exception's name.
    this.m_sExcpnSel = e.getActionCommand();
    this.updateUIOnExceptionChange();
  }

  /**
   * Checks the handler checkbox whose code equals type and unchecks all others; an unknown code
   * leaves all unchecked.
   */
  private void setExcpnHndlrType(int type)
  {
   for(int i=0; i<this.m_aiExcpnHndlrTypes.length; i++)
   {
    if(this.m_aiExcpnHndlrTypes[i] == type)
     this.m_cbExcpnHndlrTypes[i].setState(true);
    else
     this.m_cbExcpnHndlrTypes[i].setState(false);
   }
  }

  /**
   * A disabled default radio does not count as the default choice, even when checked.
   */
  private boolean isDefaultFailWithMessage()
  {
   return (this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE].getState() &&
    this.m_cbxFailMsgOptions[this.DEFAULT_MESSAGE].isEnabled());
  }

  private boolean isDefaultAllowUserMesg()
  {
   return (this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE].getState() &&
        this.m_cbxAllowUsrMsgOptions[this.DEFAULT_MESSAGE].isEnabled());
  }

  private OiscuExpression getAllowUserMesgExpression()
  {
    return null;
  }

  private OiscuExpression getFailWithMesgExpression()
  {
   return null;
  }
}
