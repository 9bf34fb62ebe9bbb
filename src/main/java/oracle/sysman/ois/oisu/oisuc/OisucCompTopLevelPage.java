package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

//////////////////////////////////////////////////////////////////////////////

/**
 * This object implements the UI page for a component's top level and
 * clonable attributes
 */
public class OisucCompTopLevelPage extends OisurDetailPanel
{

  /**
   * Top level attribute variables
   */
  private LWCheckbox          m_yesTopLevelAttribute;
  private LWCheckbox          m_noTopLevelAttribute;
  private LWCheckboxGroup     m_topLevelAttributeGroup;
  private MultiLineLabel      m_labelTopLevelText;

  private Frame               m_oFrame;

  /**
   *  the component being edited
   *
   */
  private OiscsInstallComponent m_oComponent;

  /**
   * Clonable attribute variables
   */
  private LWCheckbox          m_yesClonableAttribute;
  private LWCheckbox          m_noClonableAttribute;
  private LWCheckboxGroup     m_clonableAttributeGroup;
  private MultiLineLabel      m_labelClonableText;

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Border and spacing sizes used when laying out the page
   */
  private static final int _MESSAGE_LEFT_BORDER   = 3;
  private static final int _MESSAGE_BOTTOM_BORDER = 3;
  private static final int _MESSAGE_EDIT_DELTA    = 7;

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   *
   * @param f The parent frame
   */
  public OisucCompTopLevelPage(Frame f)
  {
    super();
    m_oFrame=f;

    // Create the page
     createPage();
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method creates the UI for the edit/add dialog
   */
  public void createPage()
  {
    // create main panel
    setLayout(new BorderLayout());

    EwtContainer t = new EwtContainer();
    t.setLayout(new BorderLayout());

    t.add("North",getTopLevelAttribPanel()) ;
    t.add("Center",getClonableAttribPanel()) ;

    add("Center", t);

    // This must run after both panel builders, which create the groups. It sets the defaults: not
    // top level, clonable.
    m_topLevelAttributeGroup.setSelectedCheckbox(m_noTopLevelAttribute);
    m_clonableAttributeGroup.setSelectedCheckbox(m_yesClonableAttribute);

  }

  private EwtContainer getClonableAttribPanel()
  {
    EwtContainer testPanel = new EwtContainer();
    testPanel.setLayout (new BorderLayout()) ;
    EwtContainer clonableAttribPanel = new EwtContainer();
    clonableAttribPanel.setLayout(new BorderLayout());

    clonableAttribPanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, 0, 50));

    // create a textitem
    String sText = OisruUIResourceLoader.getString("S_COMP_CLONABLE_TEXT");
    String sTitle = OisruUIResourceLoader.getString("S_COMP_CLONABLE_TITLE");
    m_labelClonableText = new MultiLineLabel(WordWrapper.getTextWrapper(), sText+"\n"+sTitle);
    clonableAttribPanel.add("North", m_labelClonableText);


    //create Yes/No checkboxes
    m_clonableAttributeGroup = new LWCheckboxGroup();
    m_yesClonableAttribute = new LWCheckbox((OisruUIResourceLoader.getString("S_YES")), m_clonableAttributeGroup, false);
    m_noClonableAttribute = new LWCheckbox((OisruUIResourceLoader.getString("S_NO")), m_clonableAttributeGroup, false);

    // create panel containing the 2 check boxes
    EwtContainer clonableAttributePanel = new EwtContainer();
    // GridLayout ignores the "North" and "Center" strings and fills cells in add order, so Yes
    // sits above No.
    clonableAttributePanel.setLayout(new GridLayout(2, 1));
    clonableAttributePanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_EDIT_DELTA, _MESSAGE_EDIT_DELTA, 0));
    clonableAttributePanel.add("North", m_yesClonableAttribute);
    clonableAttributePanel.add("Center", m_noClonableAttribute);

    EwtContainer atribPanel = new EwtContainer();
    atribPanel.setLayout( new BorderLayout());
    atribPanel.add("North" ,clonableAttributePanel);
    // The empty Center container takes the extra height, keeping the checkboxes at their preferred
    // size at the top.
    atribPanel.add("Center",new EwtContainer());


    // add the atribPanel to the main panel
    clonableAttribPanel.add("Center", atribPanel);
    testPanel.add(clonableAttribPanel) ;
    return testPanel;
  }

  private EwtContainer getTopLevelAttribPanel()
  {
    EwtContainer testPanel = new EwtContainer();
    testPanel.setLayout (new BorderLayout()) ;
    EwtContainer messageTopLevelAttribPanel = new EwtContainer();
    messageTopLevelAttribPanel.setLayout(new BorderLayout());

    messageTopLevelAttribPanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, 0, 50));

    // create a textitem
    String sText = OisruUIResourceLoader.getString("S_COMP_TOP_LEVEL_TEXT");
    String sTitle = OisruUIResourceLoader.getString("S_COMP_TOP_LEVEL_TITLE");
    m_labelTopLevelText = new MultiLineLabel(WordWrapper.getTextWrapper(), sText+"\n"+sTitle);
    messageTopLevelAttribPanel.add("North", m_labelTopLevelText);


    //create Yes/No checkboxes
    m_topLevelAttributeGroup = new LWCheckboxGroup();
    m_yesTopLevelAttribute = new LWCheckbox((OisruUIResourceLoader.getString("S_YES")), m_topLevelAttributeGroup, false);
    m_noTopLevelAttribute = new LWCheckbox((OisruUIResourceLoader.getString("S_NO")), m_topLevelAttributeGroup, false);

    // create panel containing the 2 check boxes
    EwtContainer topLevelAttributePanel = new EwtContainer();
    topLevelAttributePanel.setLayout(new GridLayout(2, 1));
    topLevelAttributePanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_EDIT_DELTA, _MESSAGE_EDIT_DELTA, 0));
    topLevelAttributePanel.add("North", m_yesTopLevelAttribute);
    topLevelAttributePanel.add("Center", m_noTopLevelAttribute);

    EwtContainer atribPanel = new EwtContainer();
    atribPanel.setLayout( new BorderLayout());
    atribPanel.add("North" ,topLevelAttributePanel);
    atribPanel.add("Center",new EwtContainer());

	// add the atribPanel to the main panel

    messageTopLevelAttribPanel.add("Center", atribPanel);
    testPanel.add(messageTopLevelAttribPanel) ;
    return testPanel;
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method sets the card contents based on the setting of the component
   */
  private void initPage()
  {
    // if we don't have a component, then there is nothing to initialize
    if (m_oComponent == null) {
      return;
    }


    // First check the Top Level attribute
    if (m_oComponent.isTopLevel())
    {
      m_topLevelAttributeGroup.setSelectedCheckbox(m_yesTopLevelAttribute);
    }
    else
    {
      m_topLevelAttributeGroup.setSelectedCheckbox(m_noTopLevelAttribute);
    }
    // now Check the Clonable attribute
    if (m_oComponent.isClonable())
    {
      m_clonableAttributeGroup.setSelectedCheckbox(m_yesClonableAttribute);
    }
    else
    {
      m_clonableAttributeGroup.setSelectedCheckbox(m_noClonableAttribute);
    }
  }  // end initPage

  public void setObject(Object o)
  {
    m_oComponent = (OiscsInstallComponent)o;
    initPage();

  }
  /**
   * With bRedraw false the component changes but the checkboxes keep their old selection, and
   * setValues would write that selection into the new component.
   */
  public void setObject(Object o, boolean bRedraw)
  {
    m_oComponent= (OiscsInstallComponent)o;
    if (bRedraw == true)
    {
      initPage();
    }
  }

  /**
   * Precondition: a component has been set, since isImported is called on it. For imported
   * components the enabled state is left unchanged.
   */
  public void enableControls(boolean flag)
  {
    // controls of imported components are left unchanged
    if (!m_oComponent.isImported())
      {
        m_noTopLevelAttribute.setEnabled(flag) ;
        m_yesTopLevelAttribute.setEnabled(flag) ;
        m_yesClonableAttribute.setEnabled(flag) ;
        m_noClonableAttribute.setEnabled(flag) ;
      }


  }

  public boolean getTopLevel()
  {
    // Any state other than No, including no selection, counts as top level.
    if (m_topLevelAttributeGroup.getSelectedCheckbox()==m_noTopLevelAttribute)
    {
      return false;
    }
    else
    {
      return true;
    }

  }

  public boolean getClonable()
  {
    // Any state other than No, including no selection, counts as clonable.
    if (m_clonableAttributeGroup.getSelectedCheckbox()==m_noClonableAttribute)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method sets the value of the appropriate fields in the
   * current component based on user interaction with the UI
   */
  public boolean setValues()
  {
    if (m_oComponent == null) { return false; }
    // Exceptions from the setters are swallowed, and a failure in setTopLevel skips setClonable.
    // The method still returns true once a component is set.
    try
    {
      if (m_topLevelAttributeGroup.getSelectedCheckbox()==m_noTopLevelAttribute)
      {
        m_oComponent.setTopLevel(false);
      }
      else
      {
        m_oComponent.setTopLevel(true);
      }
      if (m_clonableAttributeGroup.getSelectedCheckbox()==m_noClonableAttribute)
      {
        m_oComponent.setClonable(false);
      }
      else
      {
        m_oComponent.setClonable(true);
      }
    }
    catch (Exception e)
    {
    }
    return true;
  }
  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method validates the contents of any of the user supplied fields
   */
  public boolean validateFields()
  {
    // There are no free-form fields here, so every selection is valid.
    return true;
  }


  /**
   * This shows the page alone in a 100 by 200 frame with no component, so the defaults from
   * createPage are displayed.
   */
  public static void main(String[] args) {

    Frame f = new Frame();
    OisucCompTopLevelPage page = new OisucCompTopLevelPage(f);

    f.setSize(100, 200);

    f.add(page);
    f.setVisible(true);
  } // end main()


}  // end OisucCompTopLevelPage class
