package oracle.sysman.ois.oisu.oisur;

import java.awt.Frame;

import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.WizardDialog;

/** Wizard dialog that skips one dismissal after an error has been reported.
 */
public class OisurWizardDialog extends WizardDialog {

    boolean m_bErrorOccured = false;

    public OisurWizardDialog(BaseWizard wizard, Frame parent) {
        super(wizard, parent);
    }

    /**
     * Setting true makes the next dismissDialog call only clear the flag. The dialog stays open
     * until a later call finds the flag false.
     */
    public void setErrorOccured(boolean errorOccured) {
        m_bErrorOccured = errorOccured;
    }

    // an error blocks the next dismissal and is then cleared
    public void dismissDialog(boolean cancelled) {
        if (!m_bErrorOccured)
            super.dismissDialog(cancelled);
        else
            m_bErrorOccured = false;
    }
}
