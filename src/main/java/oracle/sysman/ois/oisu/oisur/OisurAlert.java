package oracle.sysman.ois.oisu.oisur;

import java.awt.Dialog;
import java.awt.Frame;

import oracle.ewt.alert.Alert;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

/**
 *
 * This class represents alert service
 */
public final class OisurAlert extends Alert {

	/**
	 * When message is non-null it is shown read-only in a five-row scrolling text area below the
	 * label; a null message gives a plain alert with no extra component.
	 */
	public OisurAlert(Dialog parent, String title, String label,
			String message, int alertType, int buttons) {
		super(parent, label, alertType, buttons);
		setTitle(title);

		if (message != null) {
			m_MessageArea = new LWTextArea(message);
			m_MessageArea.setRows(5);
			m_MessageArea.setEditable(false);
			m_ScrollBox = new ScrollBox(m_MessageArea, 0, 0);

			// has to call whenever you change a ScrollBox viewing component
			// otherwise undefined
			// behavior will result when user scrolls
			OisuaUIHelper.setScrollIncrements(m_ScrollBox, m_MessageArea,
					OisuaUIHelper.HORIZONTAL_UNIT_INCR);

			AlertPane alertPane = getAlertPane();
			alertPane.setExtraComponent(m_ScrollBox);
		}

	}

	/**
	 * Same as the Dialog-owned constructor, but owned by a Frame.
	 */
	public OisurAlert(Frame parent, String title, String label, String message,
			int alertType, int buttons) {
		super(parent, label, alertType, buttons);
		setTitle(title);

		if (message != null) {
			m_MessageArea = new LWTextArea(message);
			m_MessageArea.setRows(5);
			m_MessageArea.setEditable(false);
			m_ScrollBox = new ScrollBox(m_MessageArea, 0, 0);

			// has to call whenever you change a ScrollBox viewing component
			// otherwise undefined
			// behavior will result when user scrolls
			OisuaUIHelper.setScrollIncrements(m_ScrollBox, m_MessageArea,
					OisuaUIHelper.HORIZONTAL_UNIT_INCR);

			AlertPane alertPane = getAlertPane();
			alertPane.setExtraComponent(m_ScrollBox);
		}
	}

	/**
	 * Disposes the window once the user has answered, then returns the value from
	 * Alert.runAlert().
	 */
	public int runAlert() {
		int returnVal = super.runAlert();
		this.dispose();
		return returnVal;
	}

	private ScrollBox m_ScrollBox;
	private LWTextArea m_MessageArea;
}
