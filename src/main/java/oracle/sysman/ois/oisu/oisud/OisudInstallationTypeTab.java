/*
 * Groups three pages for one install component and one dependency mode: a name page, a details
 * page and the expand-group panel. setObject hands the same component and mode to every page and
 * enables them unless the component is imported. When the user leaves a page,
 * tabPanelSelectionChanging calls apply. apply picks a handler by comparing the selected page's
 * label to the resource titles used when the pages were added. A -1 result cancels the page
 * change, and a successful name change is announced to registered property listeners.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

/**
 * OisudInstallationTypeTab is a tab panel for editing an installation type:
 * its name, its details and the expand state of its dependency groups.
 * 
 */
public class OisudInstallationTypeTab extends OisurTabPanel implements
		TabPanelListener {
	OiscsInstallComponent m_oComponent;

	OiscsDepMode m_oMode = null;

	private OisudNewDepModeDlg m_oDepModeNamePanel;

	private OisudDepModeDetail m_oDepModeDetail;
	
	private OisudExpandGroupPanel m_oExpandGroupPanel;

	/**
	 * Created on the first addPropertyChangeListener call; null means nobody has registered.
	 */
	Vector m_oListeners; // listeners interested in any of the models of this
							// class.

	Frame m_oFrame;

	public void tabPanelSelectionChanged(TabPanelEvent oEvent) {
	}

	public void tabPanelSelectionChanging(TabPanelEvent oEvent) {
		// only the validation event is handled; a failed apply vetoes the page change
		if (oEvent.getID() != 2000) {
			return;
		} else {
			if (apply() == -1)
				((Cancelable) oEvent).cancel();
		}

	}

	/**
	 * Notifies each listener with the current component and mode. While no mode is set, the
	 * listeners are still iterated but none is called.
	 */
	private void callListeners() {
		if (m_oListeners == null)
			return;
		Enumeration e = m_oListeners.elements();
		while (e.hasMoreElements()) {
			OisuaPropertyChangeListener oListener = (OisuaPropertyChangeListener) e
					.nextElement();
			if (m_oMode != null)
				oListener.labelChanged(m_oComponent, m_oMode);
		}
	}

	/**
	 * handle any objects that wants to be added to the model of this class that
	 * is listened to.
	 * 
	 * @param oListener
	 *            listener requesting to be notified of property changes.
	 */
	public void addPropertyChangeListener(OisuaPropertyChangeListener oListener) {
		// A listener added twice is stored twice and notified twice per change, and removeElement
		// drops only one copy.
		if (m_oListeners == null) {
			m_oListeners = new Vector();
		}
		m_oListeners.addElement(oListener);
	}

	public void removePropertyChangeListener(
			OisuaPropertyChangeListener oListener) {
		if (m_oListeners == null)
			return;
		m_oListeners.removeElement(oListener);
	}

	/**
	 * oComps must be an OiscuUniqueVector, or the cast throws ClassCastException. The pages are
	 * built with no component or mode, so they stay empty until setObject; the expand panel gets
	 * false, which selects its non-wizard layout.
	 */
	public OisudInstallationTypeTab(Frame oFrame, Object oComps) {
		// create the individual panels
		m_oDepModeNamePanel = new OisudNewDepModeDlg(oFrame, null, false);
		m_oDepModeDetail = new OisudDepModeDetail(null, null,
				(OiscuUniqueVector) oComps, false);
		m_oExpandGroupPanel = new OisudExpandGroupPanel(oFrame,null,null,false);
		addTabPage(OisruUIResourceLoader.getString("S_DEP_MODE_NAME_TTITLE"),
				m_oDepModeNamePanel);
		addTabPage(
				OisruUIResourceLoader.getString("S_DEP_MODE_DETAIL_TTITLE"),
				m_oDepModeDetail);
		addTabPage(
				OisruUIResourceLoader.getString("S_DEP_MODE_EXPAND_TTITLE"),
				m_oExpandGroupPanel);
		// be a listener for the page change.
		addTabPanelListener(this);
		m_oFrame = oFrame;
	}

	public void setObject(Object oComp, Object oMode) {
		// Arguments of other types, including null, are ignored entirely, because instanceof is
		// false for null.
		if (oMode instanceof OiscsDepMode && oComp instanceof OiscsInstallComponent) {
			m_oComponent = (OiscsInstallComponent)oComp;
			m_oMode = (OiscsDepMode) oMode;
			m_oDepModeNamePanel.setObject(oComp, oMode);
			m_oDepModeDetail.setObject(oComp, oMode);
			m_oExpandGroupPanel.setObject(m_oComponent, m_oMode);
			if (m_oComponent == null)
			  return;
			// For an imported component, the pages' enabled state is left untouched.
			if (m_oComponent.isImported())
			 return;

			m_oDepModeNamePanel.setEnabled(true);
			m_oDepModeDetail.setPanelEnabled(true);
			m_oExpandGroupPanel.setEnabled(true);
		}

	}

	public OiscsInstallComponent getComponent()
	{
	  return m_oComponent;
	}

	/**
	 * Labels are compared with the same resource strings passed to addTabPage, so the titles must
	 * match in both places. The expand page and any unmatched page return 0, and a selected page
	 * is assumed to exist.
	 */
	public int apply() {
		TabPanelPage page = getSelectedPage();
		if (page.getLabel().equals(
				OisruUIResourceLoader.getString("S_DEP_MODE_DETAIL_TTITLE"))) {
			return applyDetails();
		} else if (page.getLabel().equals(
				OisruUIResourceLoader.getString("S_DEP_MODE_NAME_TTITLE"))) {
			return applyName();
		}
		else if (page.getLabel().equals(
				OisruUIResourceLoader.getString("S_DEP_MODE_EXPAND_TTITLE"))) {
			applyExpand();
	}
		return 0;
	}

	/**
	 * Replaces the mode's contents with the name page's new mode. Both exception types show their
	 * message in an error alert, move focus back to the name page and return -1 so the page change
	 * is vetoed; listeners are called only on success.
	 */
	private int applyName() {
		try {

			m_oMode.copyFrom(m_oDepModeNamePanel.getNewDepMode());

			callListeners();
			return 0;
		} catch (OiscuTextException e) {
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader
					.getString("S_ERROR"), 0,
					1);
			m_oDepModeNamePanel.requestFocus();
			return -1;

		} catch (OiscuCannotAddException e) {
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader
					.getString("S_ERROR"), 0,
					1);
			m_oDepModeNamePanel.requestFocus();
			return -1;
		}

	}

	/**
	 * validateValues returns null when the details are acceptable; otherwise its message is shown
	 * in an error alert.
	 */
	private int applyDetails() {
		String msg;
		msg = m_oDepModeDetail.validateValues();
		if (msg != null) {
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(msg, OisruUIResourceLoader
					.getString("S_ERROR"), 0,
					1);
			m_oDepModeNamePanel.requestFocus();
		}
		return 0;
	}
	
	/**
	 * Writes the checkbox state into the mode through the panel's setValues, and this path never
	 * vetoes the page change.
	 */
	private void applyExpand()
	{
		m_oExpandGroupPanel.setValues();
	}
}
