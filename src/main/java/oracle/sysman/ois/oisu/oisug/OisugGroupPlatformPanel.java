package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurPlatformShuttle;

/**
 * This class displays the panel to select group specific platforms.
 * It maintains a notion of generic/specific and all/specific platforms(only for specific)
 * If the notion of generic is set, we make the default platf selection for group as those from
 * the component. Also the selections are disabled. If not set, we allow user to select 
 * the plfs he compatible with.
 */


public class OisugGroupPlatformPanel extends OisurDetailPanel
                                     implements ItemListener
{

  private Frame                    m_oFrame;
  private EwtContainer             m_oPlatformContainer;
  private EwtContainer             m_oCheckBoxPanel;
  private OisurPlatformShuttle     m_oShuttle;
  private LWCheckboxGroup          m_oCheckBoxGroup;
  private LWCheckbox[]             m_oCheckBoxOptions  = new LWCheckbox[2];
  private OiscsFileGroup           m_oFileGroup;
  private OiscsInstallComponent    m_oComponent;



  /**
   * Builds the checkbox pair and the shuttle. The shuttle always offers every platform of the
   * component, and what starts selected depends on the file group's generic flag. A null component
   * gives empty lists, and a null file group is left untouched.
   */
  public OisugGroupPlatformPanel(Frame f,OiscsFileGroup piGroup, OiscsInstallComponent piComp)
  {
    // save the object reference
    m_oFileGroup = piGroup;
    m_oComponent = piComp;

    setLayout(new BorderLayout(5,5));

    // shuttle panel - OisurShuttle
    m_oShuttle           = new OisurPlatformShuttle(f);

    m_oCheckBoxPanel = new EwtContainer();
     m_oCheckBoxGroup = new LWCheckboxGroup();
     m_oCheckBoxOptions[0] =  new LWCheckbox(OisruUIResourceLoader.getString("S_RHS_CHECK_BOX_PLATFORM_TITLE_SAME"),
                                             m_oCheckBoxGroup, true);
     m_oCheckBoxOptions[1] =  new LWCheckbox(OisruUIResourceLoader.getString("S_RHS_CHECK_BOX_PLATFORM_TITLE_DIFF"),
                                             m_oCheckBoxGroup, false);
     m_oCheckBoxPanel.setLayout(new GridLayout(2,1,5,5));
     m_oCheckBoxPanel.add(m_oCheckBoxOptions[0]);
     m_oCheckBoxPanel.add(m_oCheckBoxOptions[1]);

     m_oCheckBoxOptions[0].addItemListener(this);
     m_oCheckBoxOptions[1].addItemListener(this);

    int[]  defaultPlats;
    int[]  lAllPlats;
    if(m_oComponent != null)
    {
      defaultPlats = m_oComponent.getPlatforms();
      lAllPlats    = m_oComponent.getPlatforms();
    }
    else
    {
      defaultPlats = new int[0];
      lAllPlats    = new int[0];
    }
    if(m_oFileGroup != null)
    {
      // A specific group keeps its own selection. A generic group is overwritten with the
      // component's full list, so the group and the shuttle agree.
      if(!m_oFileGroup.isGenericPlatforms())
        defaultPlats = m_oFileGroup.getPlatforms();
      else // update discarding illegal ones
        m_oFileGroup.setPlatforms(defaultPlats);
      
    }
    m_oShuttle   = new OisurPlatformShuttle(f,lAllPlats,defaultPlats);
    m_oPlatformContainer = new EwtContainer();
    m_oPlatformContainer.setLayout(new BorderLayout(5,5));
    m_oPlatformContainer.add("North",m_oCheckBoxPanel);
    m_oPlatformContainer.add("Center",m_oShuttle);
    add("Center",m_oPlatformContainer);

    // save the frame reference
    m_oFrame = f;
  }

/**
 * Changes the data in the shuttle.
 * Obtains the defaultValues from the component passed in
 * and sets it into the shuttles.
 */
  public void setObject(OiscsInstallComponent piComp, OiscsFileGroup piGroup)
  {


      m_oComponent = piComp;
      m_oFileGroup = piGroup;

      int[]  defaultPlats = new int[0];
      int[]  lAllPlats    = new int[0];
       if(m_oComponent != null)
       {
         defaultPlats = m_oComponent.getPlatforms();
         lAllPlats    = m_oComponent.getPlatforms();
       }
       if(m_oFileGroup != null)
       {
         // Generic groups mirror the component. They are rewritten only when the arrays differ, so
         // an unchanged component causes no write.
         if(!m_oFileGroup.isGenericPlatforms())
           defaultPlats = m_oFileGroup.getPlatforms();
         else // may have changed due to platforms of component changing
           if(!OiscuHelper.equalIntArrays(defaultPlats,m_oFileGroup.getPlatforms()))
             m_oFileGroup.setPlatforms(defaultPlats);
         
       }

     // set the values 
     m_oShuttle.setObject(lAllPlats,defaultPlats);

    // enable/disable based on whether the component is imported
     if(m_oComponent != null && m_oComponent.isImported())
      enableControls(false);
     else 
      enableControls(true);
  }


/**
 * initializes the shuttle's control 
 */

  public void initControls()
  {
    // initialize the shuttles items
    m_oCheckBoxGroup.setSelectedCheckbox(m_oCheckBoxOptions[0]);
    // Always returns to the first option with a locked shuttle. A null file group leaves the
    // shuttle's current selection as it is.
    if(m_oFileGroup != null)
      m_oShuttle.setSelectedPlatforms(m_oFileGroup.getPlatforms());
    m_oShuttle.initControls();
    m_oShuttle.enableControls(false);

    m_oShuttle.validate();
    m_oShuttle.repaint();
  }
/**
 *  This sets the generic nature
 */

  public void setGenericPlatforms(boolean piFlag)
  {
    // Generic reloads from the component and relocks the shuttle. Specific first stores the
    // shuttle selection in the file group, then unlocks the shuttle only for a non-null component
    // that is not imported. The specific path needs a non-null file group.
    if(piFlag)// generic
    {
      // simply set it on component as defaults
      setObject(m_oComponent,m_oFileGroup);
      initControls();
    }
    else // specific
    {
      // select the specific checkbox
      m_oCheckBoxGroup.setSelectedCheckbox(m_oCheckBoxOptions[1]); 
      setValues(); // just in case we changed stuff from within
   
      if (m_oComponent != null && !m_oComponent.isImported())
        m_oShuttle.enableControls(true);
    }
      m_oShuttle.validate();
      m_oShuttle.repaint();

  }

/**
 * Reads the shuttle selection and passes it to the file group
 */
  public int setValues()
  {
    // Reads the selection, writes it back to the shuttle, then stores it in the file group. Always
    // returns 0 and needs a non-null file group.
    int[] selectedPlats =  m_oShuttle.getSelectedPlatforms();
    m_oShuttle.setSelectedPlatforms(selectedPlats);
    m_oFileGroup.setPlatforms(selectedPlats);
    return 0;
  }

/**
 * routine to disable/enable all the controls of the panel
 */
  public void enableControls(boolean flag)
  {
    m_oCheckBoxOptions[0].setEnabled(flag);
    m_oCheckBoxOptions[1].setEnabled(flag);

    m_oShuttle.enableControls(flag);
    // Disables the panel itself as well as its checkboxes and shuttle.
    super.setEnabled(flag);
  }
/**
 * checks which of the checkboxes is selected and changes the backing information
 */
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getSource() == m_oCheckBoxOptions[0] || e.getSource() == m_oCheckBoxOptions[1])
    {
      LWCheckbox cbSelected = m_oCheckBoxGroup.getSelectedCheckbox();

      // The group's flag must be set before setGenericPlatforms, because setObject reads
      // isGenericPlatforms to decide whether to overwrite the group's platforms with the
      // component's.
      if (cbSelected == m_oCheckBoxOptions[0])
      {
        m_oFileGroup.setGenericPlatforms(true);
        setGenericPlatforms(true);

      }
      else if (cbSelected == m_oCheckBoxOptions[1])
      {
        m_oFileGroup.setGenericPlatforms(false);           
        setGenericPlatforms(false);
      }
    }
  }


}/* class OisugGroupPlatformPanel ends */
