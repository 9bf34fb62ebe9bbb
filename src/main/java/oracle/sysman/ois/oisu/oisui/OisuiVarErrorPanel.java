/*
 * Panel that shows and edits which of three failure actions an installer variable uses: remove,
 * unselect or fail with an error. setObject copies the variable's failure ID onto three check
 * boxes that share one group, and setValues writes the checked one back. setObject must therefore
 * run first, or setValues does nothing.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

/**
 * Error handling page of an installer variable whose calculation can fail (the prerequisite
 * condition): what the installer does when it fails. The component is removed from the
 * dependency tree, unselected in it, or the installation fails with an error message.
 */
public class OisuiVarErrorPanel extends OisurDetailPanel
{
    /**
     * The variable being edited; null until setObject receives a non-null variable, and while null
     * setValues writes nothing.
     */
    private OiscsInstallerVariable m_oVariable;
    private LWCheckboxGroup m_cbgFailure;
    private LWCheckbox m_cbRemove;
    private LWCheckbox m_cbUnselect;
    private LWCheckbox m_cbFail;

    public OisuiVarErrorPanel(Frame f)
    {
        initControls();
    }

    private void initControls()
    {
        setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        setLayout(new BorderLayout(10, 10));
        add(BorderLayout.NORTH, new MultiLineLabel(WordWrapper.getTextWrapper(),
            OisruUIResourceLoader.getString("S_PREREQ_VAR_ERROR_TEXT")));

        // UNSELECT is the variable's default failure.
        m_cbgFailure = new LWCheckboxGroup();
        // Sharing one group makes the three boxes act as radio buttons, so at most one is checked.
        m_cbRemove = new LWCheckbox(OisruUIResourceLoader.getString("S_PREREQ_VAR_ERROR_REMOVE"),
                                    m_cbgFailure, false);
        m_cbUnselect = new LWCheckbox(OisruUIResourceLoader.getString("S_PREREQ_VAR_ERROR_UNSELECT"),
                                      m_cbgFailure, true);
        m_cbFail = new LWCheckbox(OisruUIResourceLoader.getString("S_PREREQ_VAR_ERROR_FAIL_WITH_ERROR"),
                                  m_cbgFailure, false);

        EwtContainer pOptions = new EwtContainer();
        pOptions.setLayout(new GridLayout(3, 1, 10, 10));
        pOptions.add(m_cbRemove);
        pOptions.add(m_cbUnselect);
        pOptions.add(m_cbFail);
        EwtContainer pTop = new EwtContainer();
        pTop.setLayout(new BorderLayout());
        pTop.add(pOptions, BorderLayout.NORTH);
        add(BorderLayout.CENTER, pTop);
    }

    /**
     * Shows the failure choice of the variable.
     */
    public void setObject(OiscsInstallerVariable oVar)
    {
        m_oVariable = oVar;
        // A null variable leaves the boxes showing whatever was set last.
        if (m_oVariable == null)
            return;
        // Any failure ID other than REMOVE or FAIL is shown as UNSELECT; turning one box on relies
        // on the group to clear the others.
        switch (m_oVariable.getFailureID())
        {
            case OiscsInstallerVariable.REMOVE:
                m_cbRemove.setState(true);
                break;
            case OiscsInstallerVariable.FAIL:
                m_cbFail.setState(true);
                break;
            default:
                m_cbUnselect.setState(true);
        }
    }

    /**
     * Writes the chosen failure into the variable.
     * @return 0
     */
    public int setValues()
    {
        if (m_oVariable == null)
            return 0;
        // The boxes are tested in the order remove, then fail; when neither is checked, including
        // when none of the three is, UNSELECT is stored.
        if (m_cbRemove.getState())
            m_oVariable.setFailureID(OiscsInstallerVariable.REMOVE);
        else if (m_cbFail.getState())
            m_oVariable.setFailureID(OiscsInstallerVariable.FAIL);
        else
            m_oVariable.setFailureID(OiscsInstallerVariable.UNSELECT);
        // Always returns 0; each of the three choices is accepted by the variable.
        return 0;
    }

    /**
     * Only the three choices change state; the explanatory label stays as it is.
     */
    public void enableControls(boolean bEnable)
    {
        m_cbRemove.setEnabled(bEnable);
        m_cbUnselect.setEnabled(bEnable);
        m_cbFail.setEnabled(bEnable);
    }
}
