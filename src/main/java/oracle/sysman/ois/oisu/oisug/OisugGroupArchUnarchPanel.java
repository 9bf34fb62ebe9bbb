/*
 * Shows and edits whether a file group is archived and, for unarchived groups, the relative stage
 * directory it unpacks into. The constructor builds the controls and lays them out. The caller
 * then binds a group with setObject, which fills the field and picks a checkbox through initPage.
 * The checkbox listener writes the archived flag into the group at once. apply or validateFields
 * check the typed path later, and only apply stores it. reInitialize clears the group, the cached
 * location and the field so that the next group starts blank.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

/**
* Displays the archive/unarchive settings of a group.
*/

public class OisugGroupArchUnarchPanel
    extends OisurDetailPanel
    implements ItemListener, FocusListener
{
    /**
     * Stays null until setObject; while null, checkbox changes are not written anywhere, and apply
     * must not reach setGroupLocation.
     */
    private OiscsFileGroup       m_oGroup             = null;

    private Frame                m_oFrame;

    private LWTextField          m_txtUnarchivedStageDir;
    private LWLabel              m_lblUnarchiveDir;

    /**
     * Holds both checkboxes, so selecting one deselects the other and exactly one option is shown
     * as chosen.
     */
    private LWCheckboxGroup      m_cbgOption;
    private LWCheckbox           m_cbArchivedGroup;
    private LWCheckbox           m_cbUnarchivedGroup;

    /**
     * Caches the location found for a group when the field is blank. getUnarchiveLocation only
     * refills it while it is empty, so it keeps the first value until a null group or reInitialize
     * resets it.
     */
    private String               m_sUnarchiveLoc      = "";

    public OisugGroupArchUnarchPanel(Frame f)
    {
        m_oFrame = f;
        // initControls must run first, because layoutControls and createUnarchiveDirPanel add the
        // checkboxes, label and text field it creates.
        initControls();
        layoutControls();
    }

    // Layout controls
    private void layoutControls()
    {
        setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        setLayout(new BorderLayout(5, 5));
        add(BorderLayout.NORTH,
                new MultiLineLabel(WordWrapper.getTextWrapper(),
                        OisruUIResourceLoader.getString("S_GROUP_ARCHIVE_UNARCHIVE_DESCRIPTION")));

        //  create the directory panel
        final EwtContainer pUnarchiveDirPanel = createUnarchiveDirPanel();

        // create another container to hold the remaining controls
        EwtContainer p = new EwtContainer();
        p.setLayout(new BorderLayout(5, 5));

        final EwtContainer pControls = new EwtContainer();
        // The three rows are the two option checkboxes and the directory row.
        pControls.setLayout(new GridLayout(3, 1, 5, 5));

        pControls.add(m_cbArchivedGroup);
        pControls.add(m_cbUnarchivedGroup);
        pControls.add(pUnarchiveDirPanel);

        // Placing the grid in NORTH keeps its rows at their preferred height instead of stretching
        // them over the free space that CENTER would give.
        p.add(BorderLayout.NORTH, pControls);

        add(BorderLayout.CENTER, p);
    }

    // Initialize controls
    private void initControls()
    {
        m_cbgOption = new LWCheckboxGroup();
        m_cbArchivedGroup = new LWCheckbox(OisruUIResourceLoader.getString("S_GROUP_ARCHIVE"), m_cbgOption, false);
        m_cbArchivedGroup.addItemListener(this);
        // Makes archived the default choice before any group exists; the listener returns early
        // here because m_oGroup is still null.
        m_cbArchivedGroup.setState(true);

        m_cbUnarchivedGroup = new LWCheckbox(OisruUIResourceLoader.getString("S_GROUP_UNARCHIVE"), m_cbgOption, false);
        m_cbUnarchivedGroup.addItemListener(this);

        //  label and edit for the unarchive stage location
        m_lblUnarchiveDir = new LWLabel(OisruUIResourceLoader.getString("S_GROUP_UNARCHIVE_DIRECTORY"));
        m_txtUnarchivedStageDir = new LWTextField(20);
        m_txtUnarchivedStageDir.addFocusListener(this);
        // The field must exist before this call, since getUnarchiveLocation reads its text first.
        // With no group bound yet, this resolves to an empty string.
        m_txtUnarchivedStageDir.setText(getUnarchiveLocation(m_oGroup));

    }

    //  If the user has entered text, then use it, otherwise use the group location, finally use the default value
    private String getUnarchiveLocation(OiscsFileGroup oGr)
    {
        // Text the user typed wins over everything. For example, "  stage/a " is not blank after
        // trim, so it is returned untrimmed.
        final String sUserText = m_txtUnarchivedStageDir.getText();

        if ((sUserText == null) || sUserText.trim().equals("")) {
            // With no group, the cache is reset so that a location from an earlier group cannot
            // leak into the field.
            if (oGr == null) {
                m_sUnarchiveLoc = "";
            } else {
                if ((m_sUnarchiveLoc == null) || m_sUnarchiveLoc.equals("")) {
                    m_sUnarchiveLoc = oGr.getGroupLocation();
                    if (m_sUnarchiveLoc == null) {
                        // Used only when the group has no location of its own.
                        m_sUnarchiveLoc = (String) oGr.getDefaultValue(61);
                    }
                }
            }
            return (m_sUnarchiveLoc);
        }

        return (sUserText);
    }

    private EwtContainer createUnarchiveDirPanel()
    {
        EwtContainer p = new EwtContainer();
        p.setLayout(new BorderLayout(5, 5));

        final EwtContainer pTextControls = new EwtContainer();
        pTextControls.add(m_lblUnarchiveDir);
        m_txtUnarchivedStageDir.setText(getUnarchiveLocation(m_oGroup));
        pTextControls.add(m_txtUnarchivedStageDir);
        // A blank label used as padding to the right of the text field.
        pTextControls.add(new LWLabel("             "));
        p.add(BorderLayout.WEST, pTextControls);

        return (p);

    }

    // Initialize the fields on the page.
    void initPage()
    {
        // A non-blank field keeps its text here, so for a different group, call reInitialize
        // before setObject or the old path stays.
        m_txtUnarchivedStageDir.setText(getUnarchiveLocation(m_oGroup));

        if (m_oGroup == null) {
            // Without a group, archived is shown as the default, matching initControls.
            m_cbgOption.setSelectedCheckbox(m_cbArchivedGroup);
        } else {
            if (m_oGroup.isArchived()) {
                m_cbgOption.setSelectedCheckbox(m_cbArchivedGroup);
            } else {
                m_cbgOption.setSelectedCheckbox(m_cbUnarchivedGroup);
            }
        }
    }

    // Reinitialize the contents of this dialog
    public void reInitialize()
    {
        m_oGroup = null;
        m_sUnarchiveLoc = "";
        m_txtUnarchivedStageDir.setText("");
    }

    // Set the object to be displayed on the page.
    public void setObject(OiscsFileGroup oGr)
    {
        m_oGroup = oGr;
        initPage();
    }

    public void setObject(OiscsFileGroup oGr, OiscsInstallComponent oComp)
    {
        m_oGroup = oGr;
        // Unlike the one-argument setObject, this one also sets the enabled state. Controls are
        // disabled only for an imported component, and a null component leaves them editable.
        initPage();

        if (oComp != null) {
            if (oComp.isImported()) {
                enableControls(false);
            } else {
                enableControls(true);
            }
        } else {
            enableControls(true);
        }
    }

    // Enable/disable controls
    public void enableControls(boolean flag)
    {
        m_txtUnarchivedStageDir.setEnabled(flag);

        m_cbArchivedGroup.setEnabled(flag);

        m_cbUnarchivedGroup.setEnabled(flag);
    }

    // Get the values from the screen to the object
    public int apply()
    {
        // Returns 0 when the page may be accepted and -1 when it may not.
        int retVal = -1;

        // get the path entered by the user
        String path = m_txtUnarchivedStageDir.getText().replace('\\', '/');

        try
        {
            // relative path required
            if (OiscuHelper.isRelativePath(path)) {
                // check whether it is a valid stage location
                try {
                    // If this throws, the next line is skipped, so the group location is stored
                    // only for a path that passes validation.
                    OiscsFileGroup.validateStageLocation(path);
                    m_oGroup.setGroupLocation(new String(path));
                    retVal = 0;
                } catch(OiscuTextException e1) {
                    OisuaAppContainer.showErrorMessage(e1.getMessage(),
                            OisruUIResourceLoader.getString("S_WARNING"),
                            0);
                    // A text exception is only shown as a warning: apply still returns 0, but the
                    // path is not stored.
                    retVal = 0;
                } catch(OiscuFatalException e2) {
                    OisuaAppContainer.showErrorMessage(e2.getMessage());
                    retVal = -1;
                }
            } else {
                String s;
                s = OisruUIResourceLoader.getString("S_UNARCHIVED_STAGE_LOCATION_NOT_RELATIVE");
                OisuaAppContainer.showErrorMessage(s);
                retVal = -1;
            }
        } catch (OiscuTextException e) {
            OisuaAppContainer.showErrorMessage(e.getMessage());
            retVal = -1;
        }

        return retVal;
    }

    // Validate the fields on the page.
    public boolean validateFields()
    {
        // get the path entered by the user
        String path = m_txtUnarchivedStageDir.getText().replace('\\', '/');

        try
        {
            // relative path required
            if (OiscuHelper.isRelativePath(path)) {
                // check whether it is a valid stage location
                try {
                    OiscsFileGroup.validateStageLocation(path);
                } catch(OiscuTextException e1) {
                    OisuaAppContainer.showErrorMessage(e1.getMessage(),
                            OisruUIResourceLoader.getString("S_WARNING"),
                            0);
                } catch(OiscuFatalException e2) {
                    OisuaAppContainer.showErrorMessage(e2.getMessage());
                    return false;
                }
            } else {
                String s;
                s = OisruUIResourceLoader.getString("S_UNARCHIVED_STAGE_LOCATION_NOT_RELATIVE");
                OisuaAppContainer.showErrorMessage(s);
                return false;
            }
        } catch (OiscuTextException e) {
            OisuaAppContainer.showErrorMessage(e.getMessage());
            return false;
        }

        return true;
    }

    // FocusListener implementation
    public void focusGained(FocusEvent e)
    { }

    public void focusLost(FocusEvent e)
    {

    }

    /**
     * Both checkboxes share one group, so the selected one decides the archived flag. Without a
     * group the selection is not recorded.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (m_oGroup == null) {
            return;
        }
        if (m_cbgOption.getSelectedCheckbox() == m_cbUnarchivedGroup) {
            m_oGroup.setArchived(false);
        } else {
            m_oGroup.setArchived(true);
        }
    }

    public static void main(String args[]) throws Exception
    {
        final Frame f = new Frame();
        final Dialog dlg = new Dialog(f, "Archive/ unarchive dialog", true);

        // The dialog is modal, so dlg.show below blocks until it is closed. The panel has no
        // group, so checkbox changes are only shown, not recorded.
        dlg.setSize(480, 320);

        // Create a new form
        final OisugGroupArchUnarchPanel Src = new OisugGroupArchUnarchPanel(f);

        // Add the panel to the dialog
        dlg.add(Src);

        // Show both the frame and the dialog
        f.show();
        // The frame is shown first so the modal dialog has a visible owner.
        dlg.show();
    }

}
