/*
 * Builds a detail panel that shows one patchset's external name, internal name, version, patch
 * count and description in editable fields, and writes edits back to that patchset. The
 * constructor lays out the widgets through onCreatePage and getPatchSetPropContainer. setObject
 * then stores the patchset (and patch manager), and initializePage copies its values into the
 * fields; imported patchsets get disabled controls. setValues runs validateFields first, then
 * compares the id built from the edited internal name and version with the patchset's current id.
 * That comparison decides whether to apply the edits or report a clash with another open patchset.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;

public class OisuhPatchSetPropertyPanel extends OisurDetailPanel implements ItemListener, FocusListener
{

    /**
     * Codes that validateFields stores in m_errData to tell setValues which control to focus;
     * validateFields stores 0 after either name check fails.
     */
    public static final int INTERNAL_NAME = 0;
    /**
     * External Name
     */
    public static final int EXTERNAL_NAME = 1;
    /**
     * Version
     */
    public static final int VERSION = 2;
    /**
     * Description
     */
    public static final int DESCRIPTION_ERROR = 3;
    /**
     * Owner frame passed to each OisuaAlerter this panel opens.
     */
    private Frame m_oFrame;
    private String m_sDefault;

    private EwtContainer m_descPanel;

    /**
     * Set once validateFields has shown the initialization error for a missing patchset, so that
     * alert appears only once for the panel's lifetime.
     */
    boolean m_bShowed = false;

    private LWLabel m_staticName;
    private LWTextField m_editExternalName;
    private LWLabel m_statIName;
    private LWTextField m_editInternalName;
    private LWLabel m_statVersion;
    private LWTextField m_editVersion;
    LWTextArea m_desc;
    LWLabel m_patchNumberLabel;

    /**
     * Patch manager from the two-argument setObject; setValues and doesSamePatchsetExist ask it
     * whether another open patchset has a compatible id.
     */
    OisuaPatchManager m_oPatchManager;

    /**
     * Patchset being shown; null until setObject supplies one, in which case initializePage leaves
     * the fields as they are and setValues does nothing.
     */
    OiscsPatchset m_oPatchset = null;
    /**
     * Field code from the last failed validateFields, read by setValues to choose which control
     * gets focus.
     */
    int m_errData = 0;

    public OisuhPatchSetPropertyPanel(Frame f)
    {
        this(f, "");
    }

    /**
     * Widgets are built before initializePage, which reads them; at construction m_oPatchset is
     * still null, so initializePage only moves focus to the external name field.
     */
    public OisuhPatchSetPropertyPanel(Frame f, String sDef)
    {
        m_sDefault = sDef;
        onCreatePage();
        initializePage();
        m_oFrame = f;
    }

    /**
     * initializes the OisuhPatchSetPropertyPanel to display the PatchSet name
     * and the description
     */
    protected void initializePage()
    {
        requestFocus();

        // With no patchset the fields keep whatever text they held before.
        if (m_oPatchset == null)
        {
            m_editExternalName.requestFocus();
            return;
        }
        m_editInternalName.setText(m_oPatchset.getInternalName());
        m_editVersion.setText(m_oPatchset.getVersion());
        // Registers focusLost, which rewrites the version in standard form when the user leaves
        // the field.
        m_editVersion.addFocusListener(this);
        m_desc.setText(m_oPatchset.getDescription());
        m_editExternalName.setText(m_oPatchset.getNameWithMnemonics());

        // Shows the patch count after a separator, so 3 patches gives " :  3".
        m_patchNumberLabel.setText(" :  " + m_oPatchset.getNumPatches());

    }

    /**
     * the method to get the basic PatchSet information
     */
    private EwtContainer getPatchSetPropContainer()
    {
        // Two-column grid: labels in column 0 with weight 0.1 and fields in column 1 with weight
        // 0.5, so extra width is split 1:5, e.g. 60 spare pixels give 10 to the labels and 50 to
        // the fields.
        EwtContainer oPropPanel = new EwtContainer();
        GridBagLayout oGBLayout = new GridBagLayout();
        oPropPanel.setLayout (oGBLayout);
        GridBagConstraints gc = new GridBagConstraints();

        m_editExternalName = new LWTextField();
        LWLabel externalNameLabel = new LWLabel(OisruUIResourceLoader.getString("S_PATCH_SET_EXTERNAL_RHS_LABEL"));

        m_editInternalName = new LWTextField();
        LWLabel internalNameText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_INAME_RHS_TITLE"));

        m_editVersion = new LWTextField();
        LWLabel versionText = new LWLabel(OisruUIResourceLoader.getString("S_COMP_VERSION_RHS_TITLE"));
        m_editVersion.setMaximumChars(27);

        m_patchNumberLabel = new LWLabel();
        LWLabel m_patchNumberLabelText = new LWLabel(OisruUIResourceLoader.getString("S_PATCH_SET_NUMBER_OF_PATCHES_LABEL"));

        OiscsVersion.getAllStandardString();
        new LWLabel(OisruUIResourceLoader.getString("S_COMP_RELEASE_RHS_TITLE"));

        gc.insets = new Insets (5, 0, 5, 0);
        // NAME: Text and Text Field
        //-----------------------------------------------------------
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridheight = 1;
        gc.weightx = 0.1;
        gc.gridwidth = GridBagConstraints.RELATIVE; // next to last in its row
        oGBLayout.setConstraints (externalNameLabel,gc);
        oPropPanel.add(externalNameLabel);

        gc.weightx = 0.5;
        gc.anchor = GridBagConstraints.CENTER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1;
        gc.gridy = 0;
        gc.gridheight = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER; // end row
        oGBLayout.setConstraints(m_editExternalName, gc);
        oPropPanel.add(m_editExternalName);

        // Internal Name: Text and Text Field
        //-----------------------------------------------------------
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 0;
        gc.gridy = 1;
        gc.gridheight = 1;
        gc.weightx = 0.1;
        gc.gridwidth = GridBagConstraints.RELATIVE; // next to last in its row
        oGBLayout.setConstraints (internalNameText,gc);
        oPropPanel.add(internalNameText);

        gc.weightx = 0.5;
        gc.anchor = GridBagConstraints.CENTER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1;
        gc.gridy = 1;
        gc.gridheight = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER; // end row
        oGBLayout.setConstraints(m_editInternalName, gc);
        oPropPanel.add(m_editInternalName);

        // Version: Text and Text Field
        //----------------------------------------------------------

        gc.weightx = 0.1;
        gc.anchor = GridBagConstraints.WEST;
        gc.gridx = 0;
        // Rows jump from 1 to 3; row 2 holds no component and so takes no height, leaving the
        // version row directly below the internal name row.
        gc.gridy = 3;
        gc.gridheight = 1;
        gc.fill = GridBagConstraints.NONE;
        gc.gridwidth = GridBagConstraints.RELATIVE; // next to last in its row
        oGBLayout.setConstraints(versionText, gc);
        oPropPanel.add(versionText);

        gc.weightx = 0.5;
        gc.anchor = GridBagConstraints.CENTER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1;
        gc.gridy = 3;
        gc.gridheight = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER; // end row
        oGBLayout.setConstraints (m_editVersion, gc);
        oPropPanel.add (m_editVersion);

        // Patch Number: Label and description
        //----------------------------------------------------------

        gc.weightx = 0.1;
        gc.anchor = GridBagConstraints.WEST;
        gc.gridx = 0;
        gc.gridy = 4;
        gc.gridheight = 1;
        gc.fill = GridBagConstraints.NONE;
        gc.gridwidth = GridBagConstraints.RELATIVE; // next to last in its row
        oGBLayout.setConstraints(m_patchNumberLabelText, gc);
        oPropPanel.add(m_patchNumberLabelText);

        gc.weightx = 0.5;
        gc.anchor = GridBagConstraints.CENTER;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1;
        gc.gridy = 4;
        gc.gridheight = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER; // end row
        oGBLayout.setConstraints (m_patchNumberLabel, gc);
        oPropPanel.add (m_patchNumberLabel);

        return oPropPanel;
    }

    /**
     * the method to set up the basic interface
     */
    protected void onCreatePage()
    {
        // deciding the layout of the entire panel
      setLayout(new BorderLayout());

        // assigning a 20 pixel border to the panel
        FixedBorderPainter tenPixelMargin = new FixedBorderPainter(20, 20, 20, 20);

        // create the main panel
        EwtContainer mainPanel = new EwtContainer();
        // set a single column layout for adding the panels
        mainPanel.setLayout(new OisurSingleColumnLayout(7, 150));

        // The property grid is the first entry in the single-column main panel, which goes to the
        // NORTH of this panel.
        mainPanel.add(getPatchSetPropContainer());


        // description panel with a scrolling text area
        m_descPanel = new EwtContainer();
        m_descPanel.setLayout(new BorderLayout());
        LWLabel descLabel = new LWLabel(OisruUIResourceLoader.getString("S_COMP_DESCRIPTION_LABEL"));
        m_descPanel.add(BorderLayout.NORTH, descLabel);
        m_desc = new LWTextArea("");
        m_desc.setEditable(true);
        m_desc.setRows(5);
        m_desc.setTextWrapper(WordWrapper.getTextWrapper());

        // Wrapping the five-row, word-wrapped description area in a scroll box lets long
        // descriptions scroll instead of growing the panel.
        ScrollBox m_scrolldesc = new ScrollBox(m_desc, 0, 0);
        OisuaUIHelper.setScrollIncrements(m_scrolldesc, m_desc, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
        m_descPanel.add(BorderLayout.CENTER, m_scrolldesc);

        // adding the mainPanel to the north of this container
        add(BorderLayout.NORTH, mainPanel);

        EwtContainer dummyPanel = new EwtContainer();
        dummyPanel.setLayout(new BorderLayout());

        // Placing the description panel NORTH inside a container that fills CENTER keeps it at its
        // preferred height instead of stretching it over the remaining space.
        dummyPanel.add(BorderLayout.NORTH, m_descPanel);

        // adding the dummyPanel to this container in the center of this container
        add(BorderLayout.CENTER, dummyPanel);

        setBorderPainter(tenPixelMargin);
    }

    /**
     * Stores the patchset and the patch manager
     *
     * @param o the stored obj
     * @param oPatchManager    PatchManager
     */
    public void setObject(Object o, OisuaPatchManager oPatchManager)
    {
        // A non-null object that is not an OiscsPatchset throws ClassCastException here; null is
        // accepted and leaves the fields unchanged.
        m_oPatchset = (OiscsPatchset) o;
        m_oPatchManager = oPatchManager;
        initializePage();
        // Imported patchsets are shown read-only; every other case, including null, enables the
        // editable controls.
        if (m_oPatchset != null && m_oPatchset.isImported())
        {
            enableControls(false);
        } else
            enableControls(true);
    }

    /**
     * Stores the patchset
     *
     * @param o the stored obj
     */
    public void setObject(Object o, boolean bCall)
    {
        // Unlike the other overload, this one keeps the previously stored patch manager and
        // refreshes the fields only when bCall is true.
        m_oPatchset = (OiscsPatchset) o;
        if (bCall) {
            initializePage();
        }

        if (m_oPatchset != null && m_oPatchset.isImported())
        {
            enableControls(false);
        } else
            enableControls(true);
    }

    /**
     * Method to enable the controls of the panel
     */
    public void enableControls(boolean bEnable)
    {
        // Covers the four editable controls; the patch count label is display-only.
        m_editInternalName.setEnabled(bEnable);
        m_editExternalName.setEnabled(bEnable);
        m_editVersion.setEnabled(bEnable);
        m_desc.setEnabled(bEnable);
    }

    /**
     * Splits str on newline characters, keeping empty pieces: "a\nb" gives [a, b]; "a\n" gives [a,
     * ""] because the second search from index 2 finds nothing and adds substring(2, 2); an empty
     * string gives [""].
     */
    public static String[] getStringsFromAString(String str)
    {
        Vector<String> retStr = new Vector<String> ();

        int fromIndex = 0;
        int index;

        do
        {

            index = str.indexOf('\n', fromIndex);

            retStr.addElement(str.substring(fromIndex, index != -1 ? index : str.length()));

            // When index is -1 this sets fromIndex to 0, but the loop ends on that same condition,
            // so the value is not used.
            fromIndex = index + 1;
        } while (index != -1);

        String strArray[] = new String[retStr.size()];

        for (int i = 0; i < strArray.length; i++)
            strArray[i] = retStr.elementAt(i);

        return strArray;
    }

    public void itemStateChanged(ItemEvent e)
    {

        if (e.getID() != ItemEvent.ITEM_STATE_CHANGED)
            return;
    }

    /**
     * Method that is called to set the values given by the user to the in-memory
     * data structures
     */
    public void setValues()
    {
        // Nothing to write back when no patchset is shown.
        if (m_oPatchset == null)
            return;
        boolean bChangedNameOrDesc = false;
        int decide = 1;

        // setting up the name, description in the oPatchset object

        if (validateFields() == -1)
        {
            // validateFields has already shown the error; the stored code picks the control to
            // focus, with code 0 going to the internal name field.
            switch (m_errData)
            {
                case INTERNAL_NAME:
                    m_editInternalName.requestFocus();
                    break;
                case VERSION:
                    m_editVersion.requestFocus();
                    break;
                case DESCRIPTION_ERROR:
                    m_desc.requestFocus();
                    break;
            }
            return;
        }
        // get the comp Id of the selected patchset
        OiiiPatchSetInstallID compID = getID();

        // The id from the edited internal name and version is compared with the patchset's stored
        // id: equal ids update in place, while different ids first check for another open patchset
        // with a compatible id.
        OiiiPatchSetInstallID oCompIDBeforeChange = (OiiiPatchSetInstallID) m_oPatchset.getID();

        // same id: store only what has changed
        if (compID.equals(oCompIDBeforeChange))
        {
            String sNewName = m_editInternalName.getText();
            String sName = oCompIDBeforeChange.getName();
            // On the equal-id path, a new internal name that differs from the old one only in
            // letter case, e.g. abc to ABC, is written to the patchset here.
            if (sNewName.equalsIgnoreCase(sName) && !sNewName.equals(sName))
            {
                try
                {
                    m_oPatchset.setInternalName(sNewName);
                }
                catch (OiscuTextException e)
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                    oAlert.dispose();
                    initializePage();
                    requestFocus();
                }
            }
            // If description, external name and version all match the patchset, the method returns
            // without further writes.
            if (m_desc.getText().equals(m_oPatchset.getDescription())
                    && m_editExternalName.getText().equals(m_oPatchset.getName())
                    && m_editVersion.getText().equals(m_oPatchset.getVersion()))
                return;
            bChangedNameOrDesc = true;
            try
            {
                m_oPatchset.setVersion(m_editVersion.getText());
                m_oPatchset.setName(m_editExternalName.getText());
                m_oPatchset.setDescription(m_desc.getText());
            }
            catch (OiscuTextException e)
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                initializePage();
                requestFocus();
            }
        } else
        {
            // if compatible compId is open, then error is shown
            if (m_oPatchManager.isCompatiblePatchSetOpen(compID, oCompIDBeforeChange))
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_PATCHSET_WITH_SAME_ID_EXISTS"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                // decide 2 skips the final write, so the patchset keeps its old values when a
                // compatible patchset is already open.
                decide = 2;
            }

            requestFocus();
        }

        // decide stays 1 on both paths unless a clash was found, so after the equal-id updates
        // above all four fields are written again here.
        if (decide == 1)
        {
            try
            {
                m_oPatchset.setInternalName(m_editInternalName.getText());
                m_oPatchset.setVersion(m_editVersion.getText());
                m_oPatchset.setName(m_editExternalName.getText());
                m_oPatchset.setDescription(m_desc.getText());
            }
            catch (OiscuTextException e)
            {
                // A rejected value alerts the user and reloads the fields from the patchset,
                // discarding unsaved edits; setters that ran before the failing one keep their new
                // values.
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                initializePage();
                requestFocus();

            }
        }
    }

    /**
     * Method to validate the fields
     * @return 0 if the validation success else -1
     */
    public int validateFields()
    {
        // Reports failure as -1 rather than throwing; by then the error has already been shown to
        // the user.
        int errData = 0;

        // With no patchset the initialization error is shown only on the first call; that call and
        // every later one report success.
        if (this.m_oPatchset == null && !m_bShowed)
        {
            String sMsg = OisruUIResourceLoader.getString("S_APPINITERROR");

            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            oAlert.dispose();
            m_bShowed = true;
            return 0;
        }
        if (this.m_oPatchset == null)
            return 0;
        try
        {
            // The stored code is reset to 0 before checking; errData then tracks the running check
            // so the catch blocks record it: 0 for either name, 2 for the version, 3 for the
            // description.
            m_errData = errData;
            // validation for internal name
            errData = 0;
            OiscsPatchset.validateInternalName(m_editInternalName.getText());
            // validation for external name
            OiscsInstallUnit.validateName(m_editExternalName.getText());
            errData = 2;
            try
            {
                // A version failure records code 2 and returns before the description is checked.
                OiscsPatchset.validateVersion(m_editVersion.getText());
            }
            catch (OiscuTextException e)
            {
                m_errData = errData;
                OisuaAppContainer.showErrorMessage(e.getMessage());
                return -1;
            }
            errData = 3;
            OiscsPatchset.validateDescription(m_desc.getText());
            // A valid description is written to the patchset here, before the duplicate check, and
            // stays written even if that check fails.
            m_oPatchset.setDescription(m_desc.getText());
        }
        catch (OiscuTextException e)
        {
            m_errData = errData;
            OisuaAppContainer.showErrorMessage(e.getMessage());
            return -1;
        }
        // The duplicate check runs only after every field has passed its own check.
        if (doesSamePatchsetExist())
            return -1;
        return 0;
    }

    /**
     * checks whether same Patchset exists or not
     *
     * @return true if same patchset exists else false
     */
    private boolean doesSamePatchsetExist()
    {
        // get the comp Id of the selected patchset
        OiiiPatchSetInstallID compID = getID();

        // True when the patch manager reports another open patchset compatible with the id built
        // from the edited fields; the alert is shown before returning.
        OiiiPatchSetInstallID oCompIDBeforeChange = (OiiiPatchSetInstallID) m_oPatchset.getID();

        // if compatible compId is open, then error is shown
        if (m_oPatchManager.isCompatiblePatchSetOpen(compID, oCompIDBeforeChange))
        {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_PATCHSET_WITH_SAME_ID_EXISTS"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            oAlert.dispose();
            return true;
        }
        else
            return false;
    }

    /**
     * To get the OiiiPatchSetInstallID for the selected patch set
     *
     * @return OiiiPatchSetInstallID the patchset id
     */
    private OiiiPatchSetInstallID getID()
    {
        // Built from the current field text, not from the stored patchset, so it reflects unsaved
        // edits.
        String sVersion = m_editVersion.getText();
        OiiiVersion oVersion = new OiiiVersion(sVersion);
        return new OiiiPatchSetInstallID(m_editInternalName.getText(), oVersion);
    }

    public void focusGained(FocusEvent event)
    {
    }

    public void focusLost(FocusEvent event)
    {
        // Blank text is left alone; text that passes validation is replaced by its standard form
        // from OiiiVersion.getStandardForm.
        String sUserVer = m_editVersion.getText();
        if (!sUserVer.trim().equals(""))
        {
            try
            {
                OiscsPatchset.validateVersion(sUserVer);
                m_editVersion.setText(OiiiVersion.getStandardForm(sUserVer).toString());
            }
            catch (OiscuTextException e)
            {
                // an invalid version is left as typed
            }
        }
    }

} // End of class OisuhPatchSetPropertyPanel definition
