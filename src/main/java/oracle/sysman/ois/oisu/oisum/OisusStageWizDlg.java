/*
 * Wizard dialog tied to a parent frame; its window-event override only forwards each event to
 * WizardDialog, so it behaves as the base dialog does.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.WizardDialog;

class OisusStageWizDlg extends WizardDialog
{
    public OisusStageWizDlg(BaseWizard wizard, Frame parent)
    {
        super(wizard, parent);
    }

    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
    }
}
