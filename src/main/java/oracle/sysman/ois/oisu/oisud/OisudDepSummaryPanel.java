/*
 * Builds the summary page of the dependency wizard, where the user chooses between exiting and
 * continuing. The choice is a pair of mutually exclusive checkboxes whose labels come from UI
 * resource keys. A "GRP_" infix in some keys lets the group wizard use its own texts. Each
 * selection change records EXIT or CONTINUE, and toggles the enabled state of the wizard page
 * stored at wizPageArray3[m_iDummy].
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisudDepSummaryPanel extends EwtContainer implements ItemListener
{
    // Global private members
    private int m_iWizardType;
    private OisudDependencyWizard m_oWizard;
    private LWCheckboxGroup m_cbgOptions;
    private LWCheckbox       m_cbExit, m_cbContinue;
    private Frame            m_oFrame;
    /**
     * Always holds EXIT or CONTINUE and is what getSelection returns; initControls, initPage and
     * itemStateChanged keep it in step with the checked box.
     */
    private int m_iSelection = 0;  // EXIT by default

    public final static int EXIT = 0;
    public final static int CONTINUE = 1;

    public OisudDepSummaryPanel( Frame f, OisudDependencyWizard wiz,
                                  int wizType)
    {
        super();
        m_oFrame = f;
        m_oWizard = wiz;
        m_iWizardType = wizType;
        initControls();
    }

    private void initControls()
    {
        setBorderPainter(new FixedBorderPainter( 10, 10, 10, 10));

        setLayout(new BorderLayout(10,10));

        // Wizard type 0 is the dependency wizard, 1 the dependency group wizard
        String filler = new String("");
        // The infix is spliced into the label and continue keys. For example, the group wizard
        // reads "S_DEP_GRP_WIZ_SUM_LABEL". Any other wizard type keeps "" and reads
        // "S_DEP_WIZ_SUM_LABEL".
        if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
        {
            filler = "";
        }
        else if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_GROUP_WIZARD)
        {
            filler = "GRP_";
        }

        add(BorderLayout.NORTH,
           new MultiLineLabel(WordWrapper.getTextWrapper(),
           OisruUIResourceLoader.getString("S_DEP_"+filler+"WIZ_SUM_LABEL")));

        //Exit/Continue
        m_cbgOptions = new LWCheckboxGroup();
        // Both boxes join m_cbgOptions, so checking one unchecks the other. Exit starts checked to
        // match m_iSelection. Its key has no infix, so both wizards share the exit text.
        m_cbExit = new LWCheckbox(OisruUIResourceLoader.getString("S_DEP_WIZ_SUM_EXIT"),
                                                    m_cbgOptions, true);
        m_cbExit.addItemListener(this);
        m_iSelection = EXIT;


        m_cbContinue = new LWCheckbox(OisruUIResourceLoader.getString("S_DEP_"+filler+"WIZ_SUM_CONTINUE"),
                                                    m_cbgOptions, false);
        m_cbContinue.addItemListener(this);

        EwtContainer pOptions = new EwtContainer();
        pOptions.setLayout(new GridLayout(2,1,10,10));

        pOptions.add(m_cbExit);
        pOptions.add(m_cbContinue);

        add(BorderLayout.CENTER, pOptions);
    }

    public int getSelection() {
        return m_iSelection;
    }

    /**
     * Resets the page to Exit each time it is prepared. It needs m_oWizard to be non-null, with
     * wizPageArray3 filled at index m_iDummy.
     */
    void initPage() {
        // By default Exit
        m_cbExit.setState(true);
        m_iSelection = EXIT;
        // Disable the next button
        m_oWizard.wizPageArray3[m_oWizard.m_iDummy].setEnabled(false);
        m_oWizard.m_DWizard.setMustFinish(true);
    }

    /**
     * Events from any other source are ignored. Both branches call setMustFinish(true); they
     * differ only in the recorded selection and whether the page at m_iDummy is enabled.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == m_cbExit) {
            m_iSelection = EXIT;
            // Disable the next button
            m_oWizard.wizPageArray3[m_oWizard.m_iDummy].setEnabled(false);
            m_oWizard.m_DWizard.setMustFinish(true);
        } else if (e.getSource() == m_cbContinue) {
            m_iSelection = CONTINUE;
            // Enable the next button
            m_oWizard.wizPageArray3[m_oWizard.m_iDummy].setEnabled(true);
            m_oWizard.m_DWizard.setMustFinish(true);
        }
    }

}
