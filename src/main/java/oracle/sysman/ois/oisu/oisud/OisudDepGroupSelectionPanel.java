package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

/**
 * Wizard page for choosing the dependency group. Type 0 offers a new name or an existing group;
 * type 1 asks only for a new name; any other type builds no controls, and later calls on the
 * missing controls would throw.
 */
public class OisudDepGroupSelectionPanel extends EwtContainer
                                         implements ItemListener, ActionListener
{
	// Type of wizard that instantiated this panel (0 = new group, 1 = new dependency)
	private int m_iWizardType;
	private OisudDependencyWizard m_oWizard;
	private OiscsInstallComponent m_oComponent;
	private Frame m_oFrame;

	/**
	 New group
	 */
	private LWTextField m_txtNewGroup;

	/**
	 Existing groups
	 */
	private LWChoice m_lstExistingGroup;

	/**
	 Show list of dependencies
	 */
	private PushButton m_btnShowContents;

	/**
	 The check box group
	 */
	private LWCheckboxGroup m_cbgOption;

	/**
	 Radio option.
	 If selected, a new group will be created assuming a valid group name.
	 */
	private LWCheckbox m_cbNewGroup;

	/**
	 Radio option.
	 If selected, an existing group is used.
	 */
	private LWCheckbox m_cbExistingGroup;

 private OiscsDepRule m_depRule;

	/**
	 Constructor. Builds the controls according to the wizard type.
	 */
	public OisudDepGroupSelectionPanel(Frame oFrame, OiscsInstallComponent ocomp,
	                                   OisudDependencyWizard oWiz, int wizType)
	{
		m_oComponent = ocomp;
		m_oFrame = oFrame;
		m_iWizardType = wizType;
		m_oWizard = oWiz;

		if (wizType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
			initGroupSelectionControls();
		else if (wizType == OisudDependencyWizard.ADD_DEPENDENCY_GROUP_WIZARD)
			initGroupSpecificationControls();
	}

	/**
	 Create the controls to choose between a new group and an existing group
	 */
	private void initGroupSelectionControls()
	{
		setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
		setLayout(new BorderLayout(5, 5));

		// Add explanatory label
		MultiLineLabel lblText = new MultiLineLabel(WordWrapper.getTextWrapper(),
		                                            OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_SEL_LABEL"));
		this.add("North", lblText);

		// Radio buttons for create new group and use existing
		createRadioButtons();

		// Create new group name field
		EwtContainer pNewGroupPanel = createNewGroupPanel();

		// Choice panel for existing group, its components
		EwtContainer pExistingGroupPanel = createExistingGroupPanel();

		// Options panel (New group, Existing group)
		EwtContainer pOptionsPanel = new EwtContainer();
		pOptionsPanel.setLayout(new BorderLayout());
		EwtContainer p = new EwtContainer();
		// Four rows: the new radio, the name field, the existing radio, then the choice and
		// contents button.
		p.setLayout(new GridLayout(4, 1, 5, 5));
		p.add(m_cbNewGroup);
		p.add(pNewGroupPanel);
		p.add(m_cbExistingGroup);
		p.add(pExistingGroupPanel);

		pOptionsPanel.add("North", p);

		// Enable or disable choice & button of existing group			
		m_lstExistingGroup.setEnabled(!m_cbNewGroup.getState());
		m_btnShowContents.setEnabled(!m_cbNewGroup.getState());
		m_txtNewGroup.setEnabled(m_cbNewGroup.getState());

		// Add options panel to wizard panel
		this.add("Center", pOptionsPanel);
	}
	
	/**
	 Create the new group / existing group radio buttons and their group
	 */
	private void createRadioButtons()
	{
		// Create radio button group
		m_cbgOption = new LWCheckboxGroup();
		// Create other radio buttons
		m_cbNewGroup = new LWCheckbox(OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_SEL_NEW"),m_cbgOption,false);
		m_cbNewGroup.addItemListener(this);
		// Select New Group
		m_cbNewGroup.setState(true);		
		m_cbExistingGroup = new LWCheckbox(OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_SEL_EXIST"),m_cbgOption,false);
		m_cbExistingGroup.addItemListener(this);	
	}

	private EwtContainer createNewGroupPanel()
	{
		EwtContainer p = new EwtContainer();
		// Type 0 uses a three-column grid to line up with the existing group row; type 1 has that
		// row absent and uses a flow layout.
		if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
			p.setLayout(new GridLayout(1, 3, 10, 10));
		else
			p.setLayout(new FlowLayout());
	
		LWLabel lbl = new LWLabel(OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_SEL_NEW_NAME"));
		p.add(lbl);
		m_txtNewGroup = new LWTextField(20);
		// Prefilled with a default name from the component, built from the localized default
		// prefix.
		m_txtNewGroup.setText(m_oComponent.getDefaultDependencyName(OisruUIResourceLoader.getString("S_DEPENDENCY_DEFAULT")));
		p.add(m_txtNewGroup);
		// Add an empty label to keep controls from growing (specs)
		p.add(new LWLabel("             "));
		return p;	
	}
	
	/**
	 Create the panel with the existing groups choice and the show contents button
	 */
	private EwtContainer createExistingGroupPanel()
	{
		EwtContainer p = new EwtContainer();
		p.setLayout(new GridLayout(1, 3, 10, 10));

		m_lstExistingGroup = new LWChoice();

		// Add button listener
		m_btnShowContents = new PushButton(OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_SEL_EXIST_GRP_CONTENT"));
		m_btnShowContents.addActionListener(this);

		// Add component with Label
		p.add(new LWLabel(OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_SEL_EXIST_NAME")));
		p.add(m_lstExistingGroup);
		p.add(m_btnShowContents);
		
		// Add existing groups to combobox
		addGroupsToList();
		
		return p;
	}
	
	/**
	 Create the controls to specify only a new group name
	 */
	private void initGroupSpecificationControls()
	{
		setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
		setLayout(new BorderLayout(5, 5));

		// Add explanatory label
		MultiLineLabel lblText = new MultiLineLabel(WordWrapper.getTextWrapper(),
		                                            OisruUIResourceLoader.getString("S_DEP_GRP_WIZ_GRP_SEL_LABEL"));
		this.add("North", lblText);

		// Create new group name field
		EwtContainer pNewGroupPanel = createNewGroupPanel();
		// Add controls panel & group to wizard panel
		this.add("Center", pNewGroupPanel);
	}

	/**
	 Fill the existing groups list with the rules of the selected group type
	 and enable the controls accordingly
	 */
	void addGroupsToList()
	{
		boolean bEnabledExisting = false;
		// With no component the list and radios are left as they are.
		if (m_oComponent == null) { return; }
		// Add existing groups to combobox		
		OiscsDependencies d = m_oComponent.getDependencies();
		if (d != null)
		{
			m_lstExistingGroup.removeAll();
			for (int i = 0; i < d.getDepRulesSize(); i++)
			{
				// Only rules whose type equals the mapped group type are listed, so the list must
				// be refilled after the group type panel changes.
				if (d.getDepRuleAt(i).getType() == getGroupType() )
				{
				 	m_lstExistingGroup.addItem(d.getDepRuleAt(i).getDisplayName());
				}
			}
		}
		// If no groups
		if (m_lstExistingGroup.getItemCount() == 0)
		{
		 	m_cbNewGroup.setState(true);	
		 	m_txtNewGroup.setEnabled(true);
		 	m_cbExistingGroup.setState(false);
		 	m_cbExistingGroup.setEnabled(false);
		 	m_lstExistingGroup.setEnabled(false);
		 	m_btnShowContents.setEnabled(false);
		}
		else
		{
		 	m_cbNewGroup.setState(false);
		 	m_txtNewGroup.setEnabled(false);
		 	m_cbExistingGroup.setState(true);
		 	m_cbExistingGroup.setEnabled(true);
		 	m_lstExistingGroup.setEnabled(true);
		 	m_btnShowContents.setEnabled(true);		
		}
	}

	void initPage()
	{
		// Add default name
		m_txtNewGroup.setText(m_oComponent.getDefaultDependencyName(OisruUIResourceLoader.getString("S_DEPENDENCY_DEFAULT")));
		
		// For type 0 the list is emptied and new group forced; it is filled again only by
		// addGroupsToList.
		if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
		{
			// clear existing groups			  
			m_lstExistingGroup.removeAll();
			// New group option is default
			m_cbNewGroup.setState(true);
			// Disable the widgets
			m_lstExistingGroup.setEnabled(!m_cbNewGroup.getState());
			m_btnShowContents.setEnabled(!m_cbNewGroup.getState());
			m_txtNewGroup.setEnabled(m_cbNewGroup.getState());
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Events from any other source are treated as choosing a new group.
		boolean bNewGroup = true;
		if (e.getSource().equals(m_cbNewGroup) == true)
		{
			bNewGroup = true;
		}
		else if (e.getSource().equals(m_cbExistingGroup) == true)
		{
			bNewGroup = false;
		}
		m_txtNewGroup.setEnabled(bNewGroup);
		m_lstExistingGroup.setEnabled(!bNewGroup);
		m_btnShowContents.setEnabled(!bNewGroup);			  
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(m_btnShowContents) == true)
		{
			// Show the list
			OisudDepCompListDialog dlg = new OisudDepCompListDialog(m_oFrame,
			                                                        m_oWizard,
			                                                        m_oComponent.getDependencies().
			                                                          getDepRule(m_lstExistingGroup.
			                                                          getSelectedItem())
			                                                       );
			dlg.setVisible(true);	 
		}
	}
	
	/**
	 Map the item selected in the group type panel to a dep.rule type
	 */
	public int getGroupType()
	{
		// Panel item to rule type: 0 gives 3, 1 gives 0, 2 gives 1, 3 gives 2, and any other value
		// gives 3. For example item 2 yields type 1.
		int iType = m_oWizard.m_oDepGroupTypePanel.getSelectedItem();
		switch (iType)
		{
			case OisudDepGroupTypePanel.REQUIRED:
			{
				return 3;
			}
			case OisudDepGroupTypePanel.OPTIONAL:
			{
				return 0;
			}
			case OisudDepGroupTypePanel.ATLEAST_ONE:
			{
				return 1;				
			}
			case OisudDepGroupTypePanel.EXACTLY_ONE:
			{
				return 2;
			}
		}
		return 3;
	}

	/**
	 Get the dependency rule object used in this wizard
	 @return Dependency rule object
	 */
 public OiscsDepRule createObject()
	{
		OiscsDepRule depRule = null;
		// Type 1 always builds a rule; type 0 only when the new group radio is selected.
		if (this.m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_GROUP_WIZARD ||
		    this.m_cbNewGroup.getState() == true)
		{
			OiscsDependencies deps = m_oComponent.getDependencies();
			try
			{
				// Create new OiscsDepRule object
				int ndepRuleType = getGroupType();
				// Types 0 to 2 create a rule with the next internal name and the trimmed text as
				// display name; type 3 reuses the component's ALL_OF rule instead of creating one.
				switch (ndepRuleType)
				{
					case 0:
					case 1:
					case 2:
					{
						m_depRule = new OiscsDepRule(deps.getNextRuleName(),
						                             ndepRuleType,
						                             m_txtNewGroup.getText().trim(),
						                             deps);

						// An empty message means the rule can be added; otherwise the message key
						// is shown in an error alert and null is returned.
						String errMsg = deps.canAddDepRule(m_depRule);
						if (errMsg.equals("") == false)
						{
							OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
							oAlert.displayProgressMessage(OisrbResourceLoader.getString(errMsg),
							                              OisruUIResourceLoader.getString("S_ERROR"),
							                              0,
							                              1);
							oAlert.dispose();
							return null;
						}
						break;
					}
					case 3:
					{
						m_depRule = deps.getALL_OFDependency();
						break;
					}
					default:
						break;
				}
			}
			catch (OiscuTextException e)
			{
				// Any text exception is shown as an error and null is returned.
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(e.getMessage(),
				                              OisruUIResourceLoader.getString("S_ERROR"),
				                              0,
				                              1);
				return null ;
			}
			// The result also stays in m_depRule, which is returned later when neither radio is
			// selected.
			return m_depRule;
		}
		else if (this.m_cbExistingGroup.getState() == true)
		{
			depRule = this.m_oComponent.getDependencies().
				getDepRule((String)this.m_lstExistingGroup.getSelectedItem());
		}
		else
		{
			depRule = this.m_depRule;
		}
		return depRule;
	}
	
	/**
	 Return true if a new group name is entered or an existing group is selected,
	 false otherwise
	 @return true or false
	 */
	boolean isDepGroupNameSpecified()
	{
		if (this.m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
		{
			// Type 0 needs a non-blank name with the new radio, or a selection with the existing
			// radio; other types need only a non-blank name.
			return (this.m_cbNewGroup.getState() == true &&
			        this.m_txtNewGroup.getText().trim().equals("") == false) ||
			       (this.m_cbExistingGroup.getState() == true &&
			        this.m_lstExistingGroup.getSelectedIndex() >= 0);
		}
		else
		{
			return this.m_txtNewGroup.getText().trim().equals("") == false;
		}
	}

	/**
	 Return the dep.rule name
	 @return The dep.rule name, or an empty string if none is specified
	 */
	String getDepGroupName()
	{
		if (this.m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_GROUP_WIZARD)
		{
			return (isDepGroupNameSpecified() == true)?
				this.m_txtNewGroup.getText().trim():"";
		}
		else if (this.m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
		{
			if (this.m_cbNewGroup.getState() == true)
			{
				return this.m_txtNewGroup.getText().trim();
			}
			else if (this.m_cbExistingGroup.getState() == true)
			{
				OiscsDepRule depRule =
					this.m_oComponent.getDependencies().getDepRule((String)this.m_lstExistingGroup.getSelectedItem());
				// For an existing group this returns the rule's internal name, not the display
				// text shown in the choice.
				return depRule.getName();
			}
		}
		return "";
	}
}
