/*
 * Lets a user set when a component's configuration tool runs at deinstall: not at all, or in one
 * of three launch modes, the last of which depends on a chosen variable. The constructor builds
 * the widgets and then shows defaults, and setObject later binds a post-install tool and reloads
 * the controls from its stored settings. Each checkbox, radio or list change writes straight back
 * into that tool through checkRadio and checkAccessories, then tells the tab manager and the
 * parent wizard. The Add button opens a variable dialog and refills the list while keeping a
 * sensible selection.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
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
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisui.OisuiVariableManager;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Listens to its own widgets, so every state change goes through itemStateChanged or
 * actionPerformed and ends up in the bound post-install tool.
 */
public class OisupPreRequisiteForDeinstall extends OisurDetailPanel implements ItemListener, ActionListener
{
	private Frame                  m_oFrame;
	/**
	 * Optional; when set, it is told after every radio, list or un-check change so it can refresh
	 * page status.
	 */
	private OisupSelectedToolTab   tabMgr                       = null;
	/**
	 * Makes the three radios in m_cbLanches mutually exclusive; checkRadio reads the chosen mode
	 * from it.
	 */
	private LWCheckboxGroup        m_cbgGroup;
	/**
	 * Slots 0, 1 and 2 hold the launch radios built in onCreatePage, in the order that checkRadio
	 * maps to modes 5, 3 and 4.
	 */
	private LWCheckbox[]           m_cbLanches              = new LWCheckbox[4];
	private LWChoice               m_oVariableList;
	/**
	 * Inverted against the stored flag: checked means setInvokeAtDeinstall(false), unchecked means
	 * true.
	 */
	private LWCheckbox             m_cbInvokeAtDeinstall;
	private LWLabel                m_autoLaunchIfLabel;

	private int                    m_errData                 = 0;
	private ScrollBox              m_scrolldesc;

	/**
	 * Null until setObject; handlers that write to it assume setObject has run.
	 */
	private OiscsPostInstallTool   m_oPostInstall;
	private OiscsInstallComponent  m_oComponent              = null;

	private PushButton             m_btnAddVariable;

	private OisupConfigToolWiz	   m_oParentWiz	 			 = null;

	public OisupPreRequisiteForDeinstall(Frame frame, OiscsInstallComponent oComp)
	{
        m_oFrame                = frame;
		m_oComponent            = oComp;

		// Widgets must exist before initializePage touches them; with no post-install tool yet,
		// the first radio ends up selected and the variable list and button disabled.
		onCreatePage();
		initializePage();
	}

	/**
	 * Despite its name this only stores the tab manager that gets status updates.
	 */
	public void  setRadioButtonListener(OisupSelectedToolTab tabMgr)
	{
		this.tabMgr = tabMgr;
	}
	/**
	 * Copies the stored tool settings into the widgets without writing anything back. If the
	 * stored mode is none of 3, 5 or 4, no radio is set and the group keeps whatever was selected
	 * before.
	 */
	protected void  initializePage()
	{
		if (m_oPostInstall != null)
		{
			fillListWithVars();

			// Selecting the last item gives a default, which mode 4 may override with the stored
			// variable.
			if (m_oVariableList.getItemCount() > 0)
				m_oVariableList.select(m_oVariableList.getItemCount() - 1);

			// A stored false checks the box and greys out everything else.
			if (!(m_oPostInstall.getInvokeAtDeinstall()))
			{
				m_cbInvokeAtDeinstall.setState(true);
				enableControls(false);
				m_oVariableList.setEnabled(false);
				m_btnAddVariable.setEnabled(false);
			}
			else
			{
				m_cbInvokeAtDeinstall.setState(false);
				enableControls(true);

				// Launch modes: 3 = always, 5 = once, 4 = if the chosen variable is true.
				if (m_oPostInstall.getAutoLaunchForDeinstall() == 3)
				{
					m_cbLanches[1].setState(true);
					m_oVariableList.setEnabled(false);
					m_btnAddVariable.setEnabled(false);
				}
				else if (m_oPostInstall.getAutoLaunchForDeinstall() == 5)
				{
					m_cbLanches[0].setState(true);
					m_oVariableList.setEnabled(false);
					m_btnAddVariable.setEnabled(false);
				}
				else if (m_oPostInstall.getAutoLaunchForDeinstall() == 4)
				{
					m_oVariableList.setEnabled(true);
					fillListWithVars();
					m_btnAddVariable.setEnabled(true);
					m_cbLanches[2].setState(true);

					// Selecting by name keeps the default from above if the stored variable is no
					// longer in the list.
					if (m_oPostInstall.getAutoLaunchDeinstallVariable() != null)
						m_oVariableList.select(m_oPostInstall.getAutoLaunchDeinstallVariable().getName());
				}
			}
		}
		else
		{
			m_cbLanches[0].setState(true);
			m_oVariableList.setEnabled(false);
			m_btnAddVariable.setEnabled(false);
		}
	}
	// Fill the list with variables.
	private void  fillListWithVars()
	{
		// Clear the list.
		m_oVariableList.removeAll();

		// With no component, as in main, the list stays empty.
		if (m_oComponent != null)
		{
			// Add the variables from the component.
			OiscuUniqueVector  vars = m_oComponent.getIdentifierManager().getAllVariables();
			for (int i = 0; i < vars.size(); i++)
			{
				// Add only variables of type 3.
				OiscsVariable  var = (OiscsVariable) vars.elementAt(i);
				if (var.getType() == 3)
				{
					m_oVariableList.addItem(var.getName());
				}
			}
		}
	}

	/**
	 * Builds the nested layout: the title on top, then the invoke checkbox, then three radio rows,
	 * each indented by a four-space label in the WEST slot with a 20-pixel gap.
	 */
	protected void  onCreatePage()
	{
		String  sLaunchOnInstall = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_ONINSTALL");
		String  sAlwaysLaunch = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_ALWAYS_LAUNCH");
		// The trailing space here and the leading space below let the radio text, the variable
		// list and the label read as one sentence in the flow row.
		String  sAutoLaunchIF = new StringBuffer()
			.append(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IF"))
			.append(" ")
			.toString();
		String  sAutoLaunchIF_TRUE = new StringBuffer()
			.append(" ")
			.append(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IS_TRUE"))
			.toString();
		String  sInvokeAtDeinstall = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_DEINSTALL_INVOKE");
//Increase margins
		setLayout(new BorderLayout(5, 5));
		FixedBorderPainter  tenPixelMargin = new FixedBorderPainter(10, 10, 10, 10);

		EwtContainer  controlsPanel = new EwtContainer();
		controlsPanel.setLayout(new BorderLayout(5, 5));

		EwtContainer  mainPanel = new EwtContainer();
		mainPanel.setLayout(new BorderLayout(5, 5));

		m_cbInvokeAtDeinstall = new LWCheckbox(sInvokeAtDeinstall);
		m_cbInvokeAtDeinstall.addItemListener(this);

		m_cbgGroup = new LWCheckboxGroup();

		m_cbLanches[0] = new LWCheckbox(sLaunchOnInstall, m_cbgGroup, true);
		m_cbLanches[1] = new LWCheckbox(sAlwaysLaunch, m_cbgGroup, false);
		m_cbLanches[2] = new LWCheckbox(sAutoLaunchIF, m_cbgGroup, false);

		m_cbLanches[0].addItemListener(this);
		m_cbLanches[1].addItemListener(this);
		m_cbLanches[2].addItemListener(this);

		m_btnAddVariable = OisurUIWidgetFactory.getButton("S_CONFIGURATION_TOOL_PRE_REQUISITE_BUTTON_LABEL", OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST);
		m_btnAddVariable.addActionListener(this);

		EwtContainer  pnlVarButton = new EwtContainer();
		pnlVarButton.setLayout(new FlowLayout(FlowLayout.LEFT, 30, 5));
		pnlVarButton.add(m_btnAddVariable);

		EwtContainer  buttonPanel = new EwtContainer();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add("North", pnlVarButton);

		m_oVariableList = new LWChoice();
		// Fills from the component passed to the constructor; setObject refills it later.
		fillListWithVars();
		m_oVariableList.addItemListener(this);

		EwtContainer  autoLaunchPanelIF = new EwtContainer();
		autoLaunchPanelIF.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));

		autoLaunchPanelIF.add(m_cbLanches[2]);
		autoLaunchPanelIF.add(m_oVariableList);
		m_autoLaunchIfLabel = new LWLabel(sAutoLaunchIF_TRUE);
		autoLaunchPanelIF.add(m_autoLaunchIfLabel);

		EwtContainer  autoLaunchPanelIFWithDonotShow = new EwtContainer();
		autoLaunchPanelIFWithDonotShow.setLayout(new BorderLayout());

		EwtContainer  dontShowPanel = new EwtContainer();
		dontShowPanel.setLayout(new BorderLayout(5, 5));

		autoLaunchPanelIFWithDonotShow.add(BorderLayout.NORTH, autoLaunchPanelIF);
		autoLaunchPanelIFWithDonotShow.add(BorderLayout.CENTER, dontShowPanel);

		// Spacer labels of four blanks give the radio rows their indent.
		EwtContainer  EmptyContainer = new EwtContainer();
		EmptyContainer.setLayout(new BorderLayout());
		EmptyContainer.add(new LWLabel("    "));

		EwtContainer  Exit_Option = new EwtContainer();

		Exit_Option.setLayout(new BorderLayout(20, 5));
		Exit_Option.add(BorderLayout.WEST, EmptyContainer);
		Exit_Option.add(BorderLayout.CENTER, m_cbLanches[0]);

		EwtContainer  EmptyContainer1 = new EwtContainer();
		EmptyContainer1.setLayout(new BorderLayout());
		EmptyContainer1.add(new LWLabel("    "));

		EwtContainer  Auto_Option = new EwtContainer();

		Auto_Option.setLayout(new BorderLayout(20, 5));
		Auto_Option.add(BorderLayout.WEST, EmptyContainer1);
		Auto_Option.add(BorderLayout.CENTER, m_cbLanches[1]);

		EwtContainer  EmptyContainer2 = new EwtContainer();
		EmptyContainer2.setLayout(new BorderLayout());
		EmptyContainer2.add(new LWLabel("    "));

		EwtContainer  cond_Option = new EwtContainer();

		cond_Option.setLayout(new BorderLayout(20, 5));
		cond_Option.add(BorderLayout.WEST, EmptyContainer2);
		cond_Option.add(BorderLayout.CENTER, autoLaunchPanelIFWithDonotShow);
		cond_Option.add(BorderLayout.SOUTH, buttonPanel);

		// The last row also carries the Add button below the conditional radio, since only that
		// mode uses variables.
		EwtContainer  Launch_Options = new EwtContainer();
		Launch_Options.setLayout(new BorderLayout(0, 0));
		Launch_Options.add(BorderLayout.NORTH, Exit_Option);
		Launch_Options.add(BorderLayout.CENTER, Auto_Option);
		Launch_Options.add(BorderLayout.SOUTH, cond_Option);

		EwtContainer  subPanel = new EwtContainer();
		subPanel.setLayout(new BorderLayout(0, 0));
		subPanel.add(BorderLayout.NORTH, m_cbInvokeAtDeinstall);
		subPanel.add(BorderLayout.SOUTH, Launch_Options);
		// Finish building

		controlsPanel.add(BorderLayout.NORTH, OisurUIWidgetFactory.getMultiLineLabel("S_CONFIGURATION_TOOL_PRE_REQUISITE_DEINSTALL_TITLE"));
		mainPanel.add(BorderLayout.NORTH, subPanel);
		controlsPanel.add(BorderLayout.CENTER, mainPanel);
		add(BorderLayout.NORTH, controlsPanel);
		setBorderPainter(tenPixelMargin);

		// Forces layout and repaint after all children are added.
		mainPanel.invalidate();
		validate();
		repaint();
	}

	/**
	 * Rebinds the page to another component and tool, then reloads every widget from the tool.
	 */
	public void  setObject(OiscsInstallComponent oComp, OiscsPostInstallTool postInstall)
	{
		m_oPostInstall = postInstall;
		m_oComponent = oComp;
		initializePage();
	}
	public void  setObject(OiscsInstallComponent oComp, OiscsPostInstallTool postInstall, boolean bEnableButton)
	{
		// Set before initializing so the button's visibility is settled when the controls are
		// loaded.
		m_btnAddVariable.setVisible(bEnableButton);
		setObject(oComp, postInstall);
	}
	/**
	 * Touches only the radios and the label; callers enable or disable the variable list and Add
	 * button themselves.
	 */
	public void  enableControls(boolean bEnable)
	{
		m_cbLanches[0].setEnabled(bEnable);
		m_cbLanches[1].setEnabled(bEnable);
		m_cbLanches[2].setEnabled(bEnable);
		m_autoLaunchIfLabel.setEnabled(bEnable);
	}
	public OiscsPostInstallTool  getPostInstallObject()
	{
		return m_oPostInstall;
	}
	public void itemStateChanged(ItemEvent event)
	{
		// Any other event id is ignored.
		if (event.getID() != ItemEvent.ITEM_STATE_CHANGED)
			return;

		if (event.getSource() == m_cbInvokeAtDeinstall)
		{
			// Checking the box stores false and locks the radios; unchecking stores true and
			// reapplies the current radio through checkRadio.
			if (m_cbInvokeAtDeinstall.getState())
			{
				m_oPostInstall.setInvokeAtDeinstall(false);
				enableControls(false);
				m_oVariableList.setEnabled(false);
				m_btnAddVariable.setEnabled(false);
			}
			else
			{
				m_oPostInstall.setInvokeAtDeinstall(true);
				enableControls(true);
				checkRadio();

				if (tabMgr != null)
				{
					tabMgr.updatePostRequPageStatus();
				}
			}
		}

		// A change of variable in the list also lands here, so checkRadio and checkAccessories
		// store the newly chosen variable.
		if (event.getSource() == m_cbLanches[0] || event.getSource() == m_cbLanches[1] || event.getSource() == m_cbLanches[2] || event.getSource() == m_oVariableList)
		{
			checkRadio();
			if (tabMgr != null)
			{
				tabMgr.updatePostRequPageStatus();
			}
		}

	}

	/**
	 * Turns the selected radio into the stored launch mode, toggles the variable controls to match
	 * and tells the parent wizard. Only the first radio also calls checkForPagesEnabled(false). It
	 * always finishes with checkAccessories, so the stored variable stays in step with the list's
	 * enabled state.
	 */
	private void  checkRadio()
	{
		LWCheckbox  cbSelected = m_cbgGroup.getSelectedCheckbox();
		if (cbSelected == m_cbLanches[0])
		{
			m_oPostInstall.setAutoLaunchForDeinstall(5);
			m_oVariableList.setEnabled(false);
			m_btnAddVariable.setEnabled(false);

			if (m_oParentWiz != null)
			{
				m_oParentWiz.enablePostInstallPage(false);
				m_oParentWiz.checkForPagesEnabled(false);
			}
		}
		else if (cbSelected == m_cbLanches[1])
		{
			m_oPostInstall.setAutoLaunchForDeinstall(3);
			m_oVariableList.setEnabled(false);
			m_btnAddVariable.setEnabled(false);

			if (m_oParentWiz != null)
			{
				m_oParentWiz.enablePostInstallPage(true);
			}
		}
		else if (cbSelected == m_cbLanches[2])
		{
			m_oPostInstall.setAutoLaunchForDeinstall(4);
			m_oVariableList.setEnabled(true);
			m_btnAddVariable.setEnabled(true);

			if (m_oParentWiz != null)
			{
				m_oParentWiz.enablePostInstallPage(true);
			}
		}

		checkAccessories();
	}
	/**
	 * Returns true only when the conditional radio is selected and the chosen list item matches no
	 * variable name in the component, or there is no component. For example, if the list shows a
	 * variable that was later removed, no name matches and the result is true. A checked invoke
	 * box returns false at once without writing a mode.
	 */
	public boolean onNext()
	{
		if (m_cbInvokeAtDeinstall.getState())
		{
			enableControls(false);
			m_oVariableList.setEnabled(false);
			m_btnAddVariable.setEnabled(false);
			return false;
		}

		// Writes the current radio and variable into the tool before the check.
		checkRadio();
		LWCheckbox  cbSelected = m_cbgGroup.getSelectedCheckbox();
		if (cbSelected == m_cbLanches[2])
		{
			// Check if the variable in the choice is still in the component.
			String  selectedItem = m_oVariableList.getSelectedItem();
			if (m_oComponent != null)
			{
				OiscuUniqueVector  vars = m_oComponent.getIdentifierManager().getAllVariables();
				for (int i = 0; i < vars.size(); i++)
				{
					OiscsVariable  var = (OiscsVariable) vars.elementAt(i);
					if (var.getName().equals(selectedItem))
						return false;
				}
			}
			return true;
		}
		return false;
	}

	public void  setParentWizard(OisupConfigToolWiz wiz)
	{
		m_oParentWiz = wiz;
	}

	/**
	 * While the list is enabled, stores the component variable whose name equals the selected
	 * item. If no name matches, the previously stored variable stays. A disabled list clears the
	 * stored variable.
	 */
	private void  checkAccessories()
	{
		if (m_oVariableList.isEnabled())
		{
			String  selectedItem = m_oVariableList.getSelectedItem();
			if (m_oComponent != null)
			{
				OiscuUniqueVector  vars = m_oComponent.getIdentifierManager().getAllVariables();
				for (int i = 0; i < vars.size(); i++)
				{
					OiscsVariable  var = (OiscsVariable) vars.elementAt(i);
					if (var.getName().equals(selectedItem))
					{
						m_oPostInstall.setAutoLaunchDeinstallVariable(var);
						break;
					}
				}
			}
		}
		else
		{
			m_oPostInstall.setAutoLaunchDeinstallVariable(null);
		}
	}
	// Callback to handle buttons.
	public void  actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_btnAddVariable)
		{
			// The old index and name are read before the refill, because removeAll discards the
			// selection.
			int  index = m_oVariableList.getSelectedIndex();
			String  sSelectedItem = m_oVariableList.getSelectedItem();
			fillListWithVars();

			// The count is taken after a fresh refill, so if the dialog adds one variable the list
			// grows by exactly one, for example from 3 to 4.
			int  counter = m_oVariableList.getItemCount();

			OisuiVariableManager  oVM = new OisuiVariableManager(m_oFrame);
			OiscsVariable  oVar = oVM.onAddVariable(m_oComponent, 3);

			fillListWithVars();

			// Restore a selection after the list has been refilled.
			if (m_oVariableList.getItemCount() == counter + 1)
			{
				// With the conditional radio on, the new variable is selected; otherwise the
				// earlier name is restored. If the count did not grow by one, the old index is
				// reselected.
				if (m_cbgGroup.getSelectedCheckbox() == m_cbLanches[2])
					m_oVariableList.select(oVar.getName());
				else if (sSelectedItem != null && sSelectedItem.length() > 0)
					m_oVariableList.select(sSelectedItem);
			}
			else if (index >= 0)
				m_oVariableList.select(index);
		}
	}
	/**
	 * Shows the page alone in a 300 by 400 frame with no component and no tool, so only the
	 * defaults from the constructor appear.
	 */
	public static void  main(String[] args)
	{
		Frame  fr = new Frame();
		OisupPreRequisiteForDeinstall  reqPage = new OisupPreRequisiteForDeinstall(fr, null);
		fr.add(reqPage);
		fr.setSize(300, 400);
		fr.show();
	}
}
