package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
 * This panel is the wrapper of OisurEntityHelpPanel class.
 */
public class OisurCompHelpPanel extends OisurDetailPanel implements
		ItemListener, OisurEnableDetailListener {

	public OisurCompHelpPanel(Frame frame) {
		this(frame, null);
	}

	public OisurCompHelpPanel(Frame frame, OiscsInstallComponent comp) {
		m_oFrame = frame;
		m_oComponent = comp;
		// createPage() must run first because setObject() fills the list and entity panel that it
		// creates.
		createPage();
		// Set the component.
		setObject(m_oComponent);
	}

	/**
	 * Imported components are shown with all controls disabled. A null component leaves the
	 * previous list entries in place and enables the controls.
	 */
	public void setObject(OiscsInstallComponent comp) {
		m_oComponent = comp;
		updateHelpItems();
		if (m_oComponent != null && m_oComponent.isImported()) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}
	}

	/**
	 * Get the help items from the component.
	 *
	 */
	private void updateHelpItems() {

		// m_oHelpItems and the list rows stay in step, because row i selects vector element i in
		// setHelpEntity(). The order is top-level help, then install-type help (only with
		// dependencies), then one entry per dialog wrapper.
		if (m_oComponent != null) {
			// Create a Vector to store help item objects.
			m_oHelpItems = new Vector(5, 2);

			m_oHelpItemList.removeAll();
			// Add top-level component help.
			m_oHelpItems.addElement(m_oComponent.getHelp());
			// Add a help item to display in the list.
			m_oHelpItemList.add(OisruUIResourceLoader
					.getString("S_COMP_TOP_LEVEL_HELP"));

			// Add component install type help only if dependencies exist.
			if (m_oComponent.getDependencies() != null) {
				m_oHelpItems.addElement(m_oComponent.getDependencies()
						.getHelp());
				// Add a help item to display in the list.
				m_oHelpItemList.add(OisruUIResourceLoader
						.getString("S_COMP_INSTALLTYPE_HELP"));
			}

			// Get dialogs for this component.
			OiscuIterator iterDlgs = new OiscuIterator(m_oComponent
					.getFlowManager().getDialogs());

			// Iterate through the list of dialog blocks.
			OiscfDialogWrapper dlg;
			for (OiscfIBlock nextBlock = iterDlgs.getFirstBlock(); nextBlock != null; nextBlock = iterDlgs
					.getNextBlock()) {
				// Only add help items for OiscfDialogWrapper blocks.
				if (nextBlock instanceof OiscfDialogWrapper) {
					dlg = (OiscfDialogWrapper) nextBlock;
					m_oHelpItems.addElement(dlg.getHelp());
					// Add a help item to display in the list.
					m_oHelpItemList.add(dlg.getDisplayName());

				}
			}
			// Set the first help item, then the others can be done by following
			// item selection.
			setHelpEntity(0);
			// the SLVizer must be set here
			m_oHelpEntityPanel.setSLVizer(m_oComponent.getSLVizer());
		}

	}

	/**
	 * Apply the changes.
	 */
	public int apply() {
		// -1 means invalid data. In that case no change is registered and the changed flag is left
		// as it is.
		int retVal = m_oHelpEntityPanel.apply();
		if (retVal == -1)
			return retVal;
		// Check whether the help has changed.
		boolean bHelpChanged = m_oHelpEntityPanel.isHelpChanged();

		// Register change if help has changed
		if (bHelpChanged && m_oComponent != null) {
			OiscsComponentChangeManager oCompChngMgr = m_oComponent
					.getComponentChangeManager();
			if (oCompChngMgr != null) {
				try {
					// A failed registration is only logged; apply still returns the entity panel's
					// result.
					oCompChngMgr.registerChange(12, 1);
				} catch (OiscuTextException e) {
					OiscuDebug.log(e.getMessage());
				}
			}
		}
		// Cleared so the same edit is not registered again by the next apply.
		m_oHelpEntityPanel.setHelpChanged(false);
		return retVal;
	}

	private void setHelpEntity(int index) {
		// Explicitly set the selection.
		m_oHelpItemList.select(index);
		// Bring up the corresponding help entity panel.
		m_oHelpEntityPanel.setObject(m_oComponent.getPlatforms(),
				(OiscuHelpEntity) m_oHelpItems.elementAt(index), m_bEnable);
		nCurIndex = index;
	}

	/**
	 * Create the component help panel.
	 *
	 */
	private void createPage() {
		// Create the items list.
		m_oHelpItemList = new LWList();
		m_oHelpItemList.addItemListener(this);

		// Create the help items text.
		MultiLineLabel helpItemText = new MultiLineLabel(WordWrapper
				.getTextWrapper(), OisruUIResourceLoader
				.getString("S_HELP_ITEMS_TEXT"));

		// Create the entity help panel.
		if (m_oComponent != null) {
			m_oHelpEntityPanel = new OisurEntityHelpPanel(m_oFrame, m_oComponent.getSLVizer());
		} else {
			m_oHelpEntityPanel = new OisurEntityHelpPanel(m_oFrame, null);

		}

		// Create the container for the item list with text.
		EwtContainer ctrlPanel = new EwtContainer();
		ctrlPanel.setLayout(new BorderLayout());
		ctrlPanel.add(BorderLayout.NORTH, helpItemText);
		ctrlPanel.add(BorderLayout.CENTER, m_oHelpItemList);

		// Add items and help entity panel to page.
		setLayout(new BorderLayout(9, 9));
		add(BorderLayout.WEST, ctrlPanel);
		add(BorderLayout.CENTER, m_oHelpEntityPanel);

		// Set border painter for this page.
		FixedBorderPainter margin = new FixedBorderPainter(5, 10, 5, 10);
		setBorderPainter(margin);
	}

	/*
	 * Event handler for the help item list.
	 */
	public void itemStateChanged(ItemEvent evt) {
		// If the current entity fails validation, the list selection reverts to nCurIndex so the
		// list and the shown entity stay matched.
		if (evt.getStateChange() == ItemEvent.SELECTED
				&& evt.getSource() == m_oHelpItemList) {
			// display the selected help item.
			if (m_oHelpEntityPanel.validateData() == -1) {
				m_oHelpItemList.select(nCurIndex);
				return;
			} else
				setHelpEntity(m_oHelpItemList.getSelectedIndex());
		}
	}

	public void enableControls(boolean flag) {
		m_oHelpItemList.setEnabled(flag);
		m_oHelpEntityPanel.setAllControl(flag);
		// Stored so help entities shown later get the same enabled state.
		m_bEnable = flag;
	}

	/**
	 * Routes enabling through enableControls so the list and entity panel follow this panel.
	 */
	public void setEnabled(boolean bEnable) {
		enableControls(bEnable);
	}

	public OiscsInstallComponent getComponent() {
		return m_oComponent;
	}

	/**
	 * Stand-alone viewer: args[0] is a file holding a serialized OiscsInstallComponent. Any
	 * failure, including a missing argument, is only logged.
	 */
	public static void main(String args[]) {
		Frame frame = new Frame();

		try {
			FileInputStream fStream = new FileInputStream(args[0]);

			// buffer the input
			BufferedInputStream bStream = new BufferedInputStream(fStream);

			// Construct a new ObjectInputStream filter from bStream.
			ObjectInputStream oStream = new ObjectInputStream(bStream);

			OiscsInstallComponent oComponent = (OiscsInstallComponent) oStream
					.readObject();
			oStream.close();
			EwtContainer panel = new OisurCompHelpPanel(frame, oComponent);
			BufferedDialog dlg = new BufferedDialog(frame);
			PushButton btOK = new PushButton("OK");

			class OKListener implements ActionListener {
				public OKListener(PushButton btnOK, BufferedDialog dlg) {
					m_btOK = btnOK;
					m_dlg = dlg;
				}

				public void actionPerformed(ActionEvent evt) {
					if (evt.getSource() == m_btOK) {

						m_dlg.setVisible(false);
						m_dlg.dispose();
					}
				}

				private PushButton m_btOK;
				private BufferedDialog m_dlg;
				private OiscuHelpEntity m_help;
			}

			OKListener list = new OKListener(btOK, dlg);
			btOK.addActionListener(list);
			dlg.setLayout(new BorderLayout());
			dlg.add("Center", panel);
			dlg.setSize(420, 380);
			dlg.setVisible(true);
		} catch (Exception e) {
			OiscuDebug.log(e.getMessage());
		}

	}

	private Frame m_oFrame;
	private OiscsInstallComponent m_oComponent;
	private OisurEntityHelpPanel m_oHelpEntityPanel;
	private LWList m_oHelpItemList;
	private Vector m_oHelpItems;
	private boolean m_bEnable = true;
	private int nCurIndex=0;
}
