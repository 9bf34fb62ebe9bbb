/*
 * Builds a panel where the user either types a name for a new file group or picks an existing
 * group from the component's file map, then reports that choice. The constructor lays out the
 * widgets, picks the starting mode from the current group name and calls init to set enablement
 * and fill the group list. itemStateChanged keeps the newGrp flag in step with the two grouped
 * checkboxes, and isNewGroup, getName, getGroup and validateFields read that flag to decide which
 * widget to consult. In group-wizard mode only the name field is added, so the existing-group list
 * is never shown or filled.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OisugGroupSelection extends EwtContainer implements ItemListener
{
  private MultiLineLabel        m_grpSelectionText;
  private LWCheckboxGroup       m_groupTypeGroup;
  private LWCheckbox[]          m_groupType      = new LWCheckbox[2];
  private LWTextField           m_newGrpName;
  private LWChoice              m_grpName;
  private OiscsInstallComponent m_component;
  private LWLabel               m_newGrpNameLabel;
  /**
   * True while the new-group option is in effect; cleared in the constructor when a current group
   * name is given, and after that changed only by itemStateChanged.
   */
  private boolean               newGrp           = true;
  private boolean               m_bGroupWizard   = true;
  private Frame                 m_frame;
  private Object                m_grp = null;

  public OisugGroupSelection(Frame            parentFrame,
                             OiscsInstallComponent comp, 
                             boolean bGrpWizard, String sCurGroup)
  {
    m_component = comp;
    m_bGroupWizard = bGrpWizard;
    m_frame = parentFrame;

    String newGrpLabel      = OisruUIResourceLoader.getString("S_NEW_GRP_LABEL");
    String existingGrpLabel = OisruUIResourceLoader.getString("S_EXISTING_GRP_LABEL");
    
    // create all the components
    m_grpSelectionText = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                            OisruUIResourceLoader.getString("S_GRP_SELECTION_TEXT"));
    boolean bNewGroup = true;
    
    // Default is New group when there is no current group, else select current group
    if (!sCurGroup.equals(""))
    {
      bNewGroup = false;
      newGrp = false;
    }
    
    m_groupTypeGroup = new LWCheckboxGroup();
    m_groupType[0]   = new LWCheckbox(newGrpLabel, m_groupTypeGroup, bNewGroup);
    m_groupType[1]   = new LWCheckbox(existingGrpLabel, m_groupTypeGroup, !bNewGroup);
    
    // here we suggest a name for the group
    m_newGrpName              = new LWTextField(comp.getDefaultFileGroupName(OisruUIResourceLoader.getString("S_FILEGROUP_DEFAULT")));
    m_newGrpName.setMaximumChars(20);
    m_grpName                 = new LWChoice();
    m_newGrpNameLabel         = new LWLabel(OisruUIResourceLoader.getString("S_GRP_NAME_LABEL"));
    
    EwtContainer newGrpPanel = new EwtContainer();
    newGrpPanel.setLayout(new BorderLayout());
    // In the wizard the plain label stands in for the new-group checkbox, so the user cannot
    // switch to an existing group.
    if(m_bGroupWizard)
      newGrpPanel.add("North", m_newGrpNameLabel);
    else
      newGrpPanel.add("North", m_groupType[0]);
    newGrpPanel.add("Center", m_newGrpName);
        
    EwtContainer existGrpPanel = new EwtContainer();
    existGrpPanel.setLayout(new BorderLayout());
    existGrpPanel.add("North", m_groupType[1]);
    existGrpPanel.add("Center", m_grpName);
        
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    // Each of the three rows below gets gridwidth REMAINDER, so the text, new-group panel and
    // existing-group panel stack in rows 0, 1 and 2 and stretch horizontally.
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.gridy = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    gridbag.setConstraints(m_grpSelectionText,constraints);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridy = 1;
    gridbag.setConstraints(newGrpPanel, constraints);
    constraints.gridy = 2;
    gridbag.setConstraints(existGrpPanel, constraints);

    this.setLayout(gridbag);
    this.add(m_grpSelectionText);

    this.add(newGrpPanel);
    if(!m_bGroupWizard)
      this.add(existGrpPanel);

    m_groupType[0].addItemListener(this);
    m_groupType[1].addItemListener(this);

    m_grpName.setEnabled(!bNewGroup);

    init(sCurGroup);
  }

  private void init(String sCurGroup)
  {
    boolean bExistingGrp = true;
    
    // New group is the default when there is no current group
    if (sCurGroup.equals(""))
      bExistingGrp = false;
    
    // With no current group the existing option starts disabled; it is enabled again further down
    // if the file map holds at least one group.
    m_groupType[1].setEnabled(bExistingGrp);
    m_grpName.setEnabled(bExistingGrp);

    m_newGrpName.setEditable(!bExistingGrp);
    m_newGrpName.setEnabled(!bExistingGrp);
    
    // The wizard shows no existing-group list, so there is nothing to populate.
    if(m_bGroupWizard)
      return;

    // populate list of unique file groups from the file map
    if(m_component == null)
      return;
    OiscsFileMap fileMap = m_component.getFileMap();
    if (fileMap == null)
    {
      return;
    }
    OiscuUniqueVector grps = fileMap.getGroups();
    int size = 0;
    if (grps == null)
      bExistingGrp = false;

    if (grps != null)
    {
      // From here bExistingGrp means the current group name was found among the map's groups, so a
      // stale name is not selected.
      bExistingGrp = false;
      int grpSize = grps.size();
      for (int i=0; i<grpSize; i++)
      {
        OiscsFileGroup fileGrp = (OiscsFileGroup)grps.elementAt(i);
        String grpName = fileGrp.getName();
        m_grpName.addItem(grpName);
        // Example: groups "a" and "b" with current group "b" add both names and mark "b" as found,
        // so it is selected below; with current group "c" nothing is found and the choice keeps
        // its own default.
        if (!bExistingGrp && grpName.equals(sCurGroup))
          bExistingGrp = true;
      }

      size = grpSize;
    }
    // enable only if we have some groups
    if (size > 0)
      m_groupType[1].setEnabled(true);

    if (bExistingGrp)
      m_grpName.select(sCurGroup);
    
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Only the two group-type checkboxes drive the mode; the group keeps them mutually exclusive,
    // so the selected one decides.
    if (e.getSource() == m_groupType[0] || e.getSource() == m_groupType[1])
    {
      LWCheckbox cbSelected = m_groupTypeGroup.getSelectedCheckbox();

      if (cbSelected == m_groupType[0])
      {
        m_newGrpName.setEditable(true);
        m_newGrpName.setEnabled(true);
        // Focus moves to whichever field is now active so the user can type or choose at once.
        m_newGrpName.requestFocus();
        m_grpName.setEnabled(false);
        
        newGrp = true;
      }
      else
      {
        m_newGrpName.setEditable(false);
        m_newGrpName.setEnabled(false);
        m_grpName.setEnabled(true);
        m_grpName.requestFocus();
        newGrp = false;
      }
    }
  }

  public boolean isNewGroup()
  {
    return newGrp;
  }
  
  /**
   * Returns null in new-group mode, when there is no component or file map, or when the selected
   * name is not found and findGroup throws OiscuNoSuchObjectException.
   */
  public Object getGroup()
  {
    Object grp = null;
    if (newGrp)
      return null;
    
    if (m_component == null)
      return null;
    OiscsFileMap fileMap = m_component.getFileMap();
    if (fileMap == null)
      return null;

    String grpName = m_grpName.getSelectedItem();

    try
    {
      grp = fileMap.findGroup(grpName);

      return grp;
    }
    catch (OiscuNoSuchObjectException e)
    {
    }
    
    return null;

  }

  public boolean validateFields()
  {
    // For an existing group the only check is that a non-empty name is selected.
    if (!newGrp)
    {
      // The current group must be selected
      if (m_grpName.getSelectedItem().equals(""))
        return false;
      else
        return true;
    }
   
    OiscsFileMap fileMap = m_component.getFileMap();
    String name = m_newGrpName.getText();
    
    // canAddGroup returns an empty string when the name is acceptable, otherwise a resource key
    // for the error text; the component must be non-null here.
    String errmsg = fileMap.canAddGroup(name);
    if (errmsg.equals(""))
    {
      try
      {
        // validateName signals a bad name by throwing OiscuTextException, whose message is shown
        // in an error dialog before returning false.
        OiscsFileGroup.validateName(name);
      }
      catch(OiscuTextException e)
      {
        OisuaAlerter oAlert = new OisuaAlerter(m_frame);
        oAlert.displayProgressMessage(e.getMessage(), 
                                      OisruUIResourceLoader.getString("S_ERROR"),
                                      0,1);
        oAlert.dispose();
        return false;
      }
    }
    else
    {
      // The returned key is looked up so the dialog shows readable text.
      errmsg = OisrbResourceLoader.getString(errmsg);
      OisuaAlerter oAlert = new OisuaAlerter(m_frame);
      oAlert.displayProgressMessage(errmsg, 
                                    OisruUIResourceLoader.getString("S_ERROR"),
                                    0,1);
      oAlert.dispose();
      return false;
    }
    
    // Reached only when the file map accepts the name and validateName does not throw.
    return true;
  }

  public String getName()
  {
    // Gives the typed name in new-group mode and the selected list entry otherwise.
    if (newGrp)
      return m_newGrpName.getText();
    else
      return m_grpName.getSelectedItem();
  }
}
