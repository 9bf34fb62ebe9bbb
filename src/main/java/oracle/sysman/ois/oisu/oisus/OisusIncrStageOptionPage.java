/*
 * Builds a wizard page where the user chooses between full restaging and incremental restaging
 * and, for incremental, one of three sub-options. The sub-option radios stay disabled until the
 * incremental radio is selected, and itemStateChanged keeps this in step. The is* query methods
 * read the two checkbox groups directly when the choice is asked for. The constructor's boolean
 * selects stage or verify resource keys for every text. validateFields checks the replace-version
 * setting and raises an alert on the parent frame when it is rejected.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

/**
 * class to compose the incremental staging option page. This page consists of two
 * radio buttons (full restaging and incremental restaging), three radio buttons
 * for the incremental options and some text areas to display some message.
 *
 */
public  class OisusIncrStageOptionPage extends EwtContainer
                                       implements ItemListener
{
  /**
   * Radio group for the top-level choice: index 0 is full restage and index 1 is incremental,
   * matching FULL_RESTAGE and INCR_STAGE.
   */
  private LWCheckboxGroup m_cbgStageOptionGroup;
  private static final int FULL_RESTAGE = 0;
  private static final int INCR_STAGE = 1;
  private LWCheckbox[] m_cbgStageOptionType = new LWCheckbox[2];
  
  /**
   * Radio group for the incremental sub-options; RESTAGE, UPDT_ALL_COMP and UPDT_PER_COMP are the
   * indexes into m_cbgIncrStageOptionType that isIncrStage uses.
   */
  private LWCheckboxGroup m_cbgIncrStageOptionGroup;
  private static final int RESTAGE = 0;
  private static final int UPDT_ALL_COMP = 1;
  private static final int UPDT_PER_COMP = 2;
  private LWCheckbox[] m_cbgIncrStageOptionType = new LWCheckbox[3];
  
  
  /* parent frame, used by the alerter */
  private Frame m_oFrame;

  /* Indicates whether it is be called from Media stage or Verify operation */
  private boolean m_bStageOnly = true;
  
  /**
   * Pixel values used as the left and bottom insets of the border painters and as the vertical gap
   * of the BorderLayouts.
   */
  private static final int _MESSAGE_LEFT_BORDER   = 15;
  private static final int _MESSAGE_BOTTOM_BORDER = 2;
  private static final int _MESSAGE_EDIT_DELTA    = 2;

  //------------------
  public OisusIncrStageOptionPage(final Frame f, final boolean bStageOnly)
  //-------------------
  {
    // m_bStageOnly must be assigned before createPage, because createPage reads it to choose
    // between stage and verify resource keys.
    m_bStageOnly = bStageOnly;
    m_oFrame = f;
    createPage();
  }
  //------------------
  

  //---------------
  public void createPage()
  //---------------
  {
    // Nesting: this container holds pageMainPanel at North. pageMainPanel has the title at North
    // and contentPanel1 at Center. contentPanel1 has the hint at North and the radio grid at
    // Center.
    setLayout(new BorderLayout());
    EwtContainer pageMainPanel = new EwtContainer();
    pageMainPanel.setLayout(new BorderLayout(0, _MESSAGE_EDIT_DELTA));
    pageMainPanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));
                                                  
    EwtContainer contentPanel1 = new EwtContainer();
    contentPanel1.setLayout(new BorderLayout(0, _MESSAGE_EDIT_DELTA));

    String strTitle     = "S_STAGE_WIZARD_INCR_STG_OPT_PAGE_TITLE";
    String strHint      = "S_STAGE_WIZARD_INCR_STG_OPT_HINT";
    String strFull      = "S_STAGE_WIZARD_INCR_STG_OPT_FULL_RESTG";
    String strPartial   = "S_STAGE_WIZARD_INCR_STG_OPT_INCR_RESTG";
    String strPartialOpt1 = "S_STAGE_WIZARD_INCR_STG_OPT_RESTG";
    String strPartialOpt2 = "S_STAGE_WIZARD_INCR_STG_OPT_UDT_MOD";
    String strPartialOpt3 = "S_STAGE_WIZARD_INCR_STG_OPT_UDT_PER_COMP";
    
    // Verify mode swaps every key to its S_VERIFY_ counterpart; the defaults above are the stage
    // keys.
    if (!m_bStageOnly)
    {
      strTitle      = "S_VERIFY_WIZARD_INCR_STG_OPT_PAGE_TITLE";
      strHint       = "S_VERIFY_WIZARD_INCR_STG_OPT_HINT";
      strFull       = "S_VERIFY_WIZARD_INCR_STG_OPT_FULL_RESTG";
      strPartial    = "S_VERIFY_WIZARD_INCR_STG_OPT_INCR_RESTG";
      strPartialOpt1 = "S_VERIFY_WIZARD_INCR_STG_OPT_RESTG";
      strPartialOpt2 = "S_VERIFY_WIZARD_INCR_STG_OPT_UDT_MOD";
      strPartialOpt3 = "S_VERIFY_WIZARD_INCR_STG_OPT_UDT_PER_COMP";
    } 
    
    MultiLineLabel labelIncrPageTitle  =  new MultiLineLabel (       
                   WordWrapper.getTextWrapper(), 
                   OisruUIResourceLoader.getString(strTitle));
                   
    MultiLineLabel labelIncrHintText  =  new MultiLineLabel (       
                   WordWrapper.getTextWrapper(), 
                   OisruUIResourceLoader.getString(strHint));
                   
    //top panel for title text 
    pageMainPanel.add("North", labelIncrPageTitle);
    //content for hint text
    contentPanel1.add("North", labelIncrHintText);
    
    //create stage full/partial option
    m_cbgStageOptionGroup = new LWCheckboxGroup();    
    // Full restage starts selected, so the page opens in full-restage mode.
    m_cbgStageOptionType[0] = new LWCheckbox(OisruUIResourceLoader.getString(strFull), m_cbgStageOptionGroup, true);
    m_cbgStageOptionType[1] = new LWCheckbox(OisruUIResourceLoader.getString(strPartial), m_cbgStageOptionGroup, false);
    
    //create detail check box group for partial stage
    m_cbgIncrStageOptionGroup = new LWCheckboxGroup();
    // The first sub-option starts selected, so a sub-option is already chosen when the user
    // switches to incremental.
    m_cbgIncrStageOptionType[0] = new LWCheckbox(OisruUIResourceLoader.getString(strPartialOpt1), m_cbgIncrStageOptionGroup, true);
    m_cbgIncrStageOptionType[1] = new LWCheckbox(OisruUIResourceLoader.getString(strPartialOpt2), m_cbgIncrStageOptionGroup, false);
    m_cbgIncrStageOptionType[2] = new LWCheckbox(OisruUIResourceLoader.getString(strPartialOpt3), m_cbgIncrStageOptionGroup, false);
    
    // The sub-options start disabled to match the initial full-restage selection, and
    // itemStateChanged keeps them in step afterwards.
    setEnabledIncrStage(false);
    
    EwtContainer contentPanel2 = new EwtContainer();

    //create layout manager
    GridBagLayout gLayout = new GridBagLayout();            
    contentPanel2.setLayout(gLayout);

    GridBagConstraints gc = new GridBagConstraints();              
    // weightx 1 with WEST anchoring keeps every row left-aligned across the page width.
    gc.weightx = 1.0;
    gc.anchor = GridBagConstraints.WEST;
    
    gc.gridx = 0;
    gc.gridy = 0;
    // The listener is registered after the initial selection was made in the constructor, so that
    // selection produces no callback here.
    m_cbgStageOptionType[0].addItemListener (this);    
    gc.gridwidth = GridBagConstraints.RELATIVE;
    gLayout.setConstraints (m_cbgStageOptionType[0], gc);
    //add staging option to panel
    contentPanel2.add (m_cbgStageOptionType[0]);

    //add Row 1
    gc.gridx = 0;
    gc.gridy = 1;
    m_cbgStageOptionType[1].addItemListener (this);    
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gLayout.setConstraints (m_cbgStageOptionType[1], gc);
    contentPanel2.add (m_cbgStageOptionType[1]);

    EwtContainer contentPanel3 = new EwtContainer();    
    contentPanel3.setLayout(new BorderLayout(0, _MESSAGE_EDIT_DELTA));
    // The same left inset indents the sub-option radios under the incremental radio.
    contentPanel3.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));

    // Sub-option events reach itemStateChanged but fall through with no effect; only the top-level
    // radios change enabling.
    m_cbgIncrStageOptionType[0].addItemListener (this);
    m_cbgIncrStageOptionType[1].addItemListener (this);
    m_cbgIncrStageOptionType[2].addItemListener (this);
    contentPanel3.add("North", m_cbgIncrStageOptionType[0]);
    contentPanel3.add("Center", m_cbgIncrStageOptionType[1]);
    contentPanel3.add("South", m_cbgIncrStageOptionType[2]);
    
    //Row 2
    gc.gridx = 0;    
    // Row 2 holds the indented sub-option panel directly beneath the incremental radio in row 1.
    gc.gridy = 2;
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gLayout.setConstraints (contentPanel3, gc);
    contentPanel2.add (contentPanel3);
    
    
    
    
    //options below the hint text       
    contentPanel1.add("Center", contentPanel2);               
    
    //content below the title   
    pageMainPanel.add("Center", contentPanel1);                  
    
    //add everything to main panel
    add ("North", pageMainPanel);
    
  }
  //---------------
  

  //---------------------------------------
  public void itemStateChanged(ItemEvent e) {
  //---------------------------------------    
    
    if (e.getSource() == m_cbgStageOptionType[0] || e.getSource() == m_cbgStageOptionType[1])
    {
      // Decides from the group's current selection rather than from the event's select or deselect
      // flag, so the deselect and select events from one switch lead to the same result.
      if (m_cbgStageOptionGroup.getSelectedCheckbox() == m_cbgStageOptionType[0])
      {        
        setEnabledIncrStage(false);
      }
      else
      {
        setEnabledIncrStage(true);
      }
    }
    
    return;
  }
  //end itemStateChanged(...) method
  

  //-----------------------------
  private void setEnabledIncrStage(boolean bFlag)
  //-----------------------------
  {
    m_cbgIncrStageOptionType[0].setEnabled (bFlag);
    m_cbgIncrStageOptionType[1].setEnabled (bFlag);
    m_cbgIncrStageOptionType[2].setEnabled (bFlag);
    
    return;
  }
  //end setEnabledIncrStage(...) method
  
  
  //--------------------------------
  public boolean isFullRestage( )
  //--------------------------------
  {
    if (m_cbgStageOptionGroup.getSelectedCheckbox() == m_cbgStageOptionType[0]) {
      return true;
    }
    return false;
    
  }
  //end isFullRestage(...) method
  

  //-------------------------------------------------
  private boolean isIncrStage(final int type)
  //-------------------------------------------------
  {
    // A full restage overrides the sub-options: even with a sub-option selected in its group, it
    // counts only when incremental is chosen.
    if (isFullRestage()) {
      return false;
    }
    
    // type must be 0 to 2, the indexes of m_cbgIncrStageOptionType.
    if (m_cbgIncrStageOptionGroup.getSelectedCheckbox() == m_cbgIncrStageOptionType[type]) {
      return true;
    }
    return false;
    
  }
  //end isIncrStage(...) method
  

  //--------------------------------
  public boolean isRestage( )
  //--------------------------------
  {
    // For example, with incremental chosen and the first sub-option selected, this returns true
    // while isUpdateAllComp and isUpdatePerComp return false.
    return isIncrStage(RESTAGE);
    
  }
  //end isRestage(...) method
    

  //-------------------------------------------------
  public boolean isUpdateAllComp( )
  //-------------------------------------------------
  {
    return isIncrStage(UPDT_ALL_COMP);
  } 
  //end isUpdateAllComp(...) method
  

  //--------------------------------
  public boolean isUpdatePerComp( )
  //--------------------------------
  {
    return isIncrStage(UPDT_PER_COMP);
  }
  //end isUpdatePerComp() method
  
  
  //------------------------
  private void initPage()
  //-----------------------
  {
    
    String strReplaceVersion = OisrbResourceLoader.getString( "S_REPLACEVERSION_ALL" );

    
  } /* initPage() */
  


  //--------------------------------------------------
  public void setObject(final Object o)
  //--------------------------------------------------
  {
  }
  //---------------------------------------------------

  //Nothing to set on this page.
  //---------------------------------------------------
  public boolean setValues()
  //---------------------------------------------------
  {
    return true;
  }


  //-----------------------------------------------
  public boolean validateFields()
  //-----------------------------------------------
  {
    try {      
      // Selecting either top-level radio maps to the S_REPLACEVERSION_ALL setting, which is then
      // passed to OiscsInstallComponent.validateReplaceVersion.
      LWCheckbox cbSelected = m_cbgStageOptionGroup.getSelectedCheckbox();
      String sReplaceVersion = null;
      if (cbSelected == m_cbgStageOptionType[0] || cbSelected == m_cbgStageOptionType[1]) {        
        sReplaceVersion = OisrbResourceLoader.getString( "S_REPLACEVERSION_ALL" );
      }
      else if (cbSelected == m_cbgStageOptionType[2])
      {
        sReplaceVersion = OisrbResourceLoader.getString( "S_REPLACEVERSION_NONE" );
      }
      else if (cbSelected == m_cbgStageOptionType[3])
      {
      }
     
      // The method returns true only when this validation raises no OiscuTextException.
      OiscsInstallComponent.validateReplaceVersion(sReplaceVersion);
      return true;
    } catch (OiscuTextException e)
    {
      // On rejection the exception message is shown in an error alert over the parent frame, and
      // the method then falls through to return false.
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString( "S_ERROR" ), 0, 1);            
    }
    
    return false;
    
    
  }
  //-----------------------------------------------
  
  
 
  //-------------------------------------------------------------
  public static void main(String[] args)
  {
    // Standalone harness that shows the page in stage mode inside a 200 by 300 frame.
    Frame fr = new Frame();
    fr.add (new OisusIncrStageOptionPage(fr,true));
    
    fr.setSize(200, 300);
    fr.setVisible (true);
  }
}
