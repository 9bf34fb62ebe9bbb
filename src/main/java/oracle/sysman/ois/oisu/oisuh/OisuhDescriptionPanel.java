package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

/**
 * This is a class to present description for a Patch set
 */
public class OisuhDescriptionPanel extends EwtContainer {
    private Frame m_oFrame;
    private LWTextArea m_oDescription;
    private ScrollBox m_oScrollBox;
    private MultiLineLabel m_oDescLabel;

    /**
     * Null until setObject; setValues and validateFields treat null differently.
     */
    private OiscsPatchset m_oPatchset;

    /**
     * Constructor
     *
     * @param oFrame Frame object
     */
    public OisuhDescriptionPanel(Frame oFrame) {
        m_oFrame = oFrame;

        // createControls also calls initControls, which fills nothing yet because no patch set is
        // known.
        createControls();
    }

    /**
     * This method creates the controls of the panel.
     */
    private void createControls() {
        setLayout(new BorderLayout());

        // Create the text area.
        m_oDescription = new LWTextArea();
        m_oDescription.setRows(5);
        m_oDescription.setEditable(true);
        m_oDescription.setTextWrapper(WordWrapper.getTextWrapper());

        // Create the scroll box.
        m_oScrollBox = new ScrollBox(m_oDescription, 0, 0);

        OisuaUIHelper.setScrollIncrements(m_oScrollBox, m_oDescription,
                OisuaUIHelper.HORIZONTAL_UNIT_INCR);

        m_oDescLabel = new MultiLineLabel(OisruUIResourceLoader.getString(
                "S_PATCH_SET_DESCRIPTION_LABEL"));

        EwtContainer pTopDescName = new EwtContainer();
        pTopDescName.setLayout(new BorderLayout(2, 2));
        pTopDescName.add("North", m_oDescLabel);
        pTopDescName.add("South", m_oScrollBox);

        // In the North region the panel keeps its preferred height of five text rows rather than
        // filling the container.
        add("North", pTopDescName);

        initControls();
    }

    /**
     * This method populates the initial data in the controls.
     */
    private void initControls() {
        // A null patch set leaves whatever text is already shown.
        if (m_oPatchset != null) {
            m_oDescription.setText(m_oPatchset.getDescription());
        }
    }

    /**
     * This sets the Patch set object
     *
     * @param oObject The patch set object
     */
    public void setObject(OiscsPatchset oObject) {
        m_oPatchset = oObject;
        initControls();
    }

    /**
     * This sets the values of the object
     *
     * @return 0 on success, -1 on error
     */
    public int setValues() {
        // With no patch set nothing is saved and 0 is returned.
        if (m_oPatchset != null) {
            try {
                m_oPatchset.setDescription(m_oDescription.getText());
            }
            catch (OiscuTextException e) {
                OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
                        e.getMessage());
                alert.start();
                return -1;
            }
        }
        return 0;
    }

    /**
     * Checks the text without storing it; false with no patch set, or after the validation message
     * is shown.
     */
    public boolean validateFields() {
        if (m_oPatchset == null) {
            return false;
        }

        try {
            OiscsPatchset.validateDescription(m_oDescription.getText());
        }
        catch (OiscuTextException ex) {
            OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
                    ex.getMessage());
            alert.start();
            return false;
        }
        return true;
    }

}
