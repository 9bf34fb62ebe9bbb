package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
* Class to display the file properties of a group
*/
public class OisugGroupFileProperties extends EwtContainer implements ItemListener
{
    private Frame                m_oFrame; // Parent frame
    private OiscsFileGroup       m_oFileGroup; // Group

    private LWLabel              m_staticTitle;

    private LWCheckboxGroup      m_oCheckBoxForPlatFroms;

    private LWCheckbox []        m_oCheckBoxOptions;

    private EwtContainer         m_oMainContainer;
    private EwtContainer         m_oPanelOfCheckBoxes;

    private boolean              m_bIsLanguageIndependent;
    private boolean              m_bIsPlatformIndependent;

    public OisugGroupFileProperties(Frame f, OiscsFileGroup filegroup)
    {
        m_oCheckBoxOptions = new LWCheckbox[2];

        m_bIsLanguageIndependent = true;
        m_bIsPlatformIndependent = true;

        m_oFrame = f;
        m_oFileGroup = filegroup;
        onCreatePage();
    }

    // Create this page and its contents.
    public void onCreatePage()
    {

        // this is where we will place these two checkboxes
        m_oPanelOfCheckBoxes = new EwtContainer();

        // create first checkbox (platform independent)
        String txt = OisruUIResourceLoader.getString("S_GROUP_PLATFORM_PROPERTY");
        // Both boxes always start checked, matching the flags set here. They are created without a
        // checkbox group, so they toggle independently.
        m_bIsPlatformIndependent = true;
        m_oCheckBoxOptions[0] = new LWCheckbox(txt, m_bIsPlatformIndependent);

        // create second checkbox (language independent)
        txt = OisruUIResourceLoader.getString("S_GROUP_LANGUAGE_PROPERTY");
        m_bIsLanguageIndependent = true;
        m_oCheckBoxOptions[1] = new LWCheckbox(txt, m_bIsLanguageIndependent);

        // set the layout
        final GridBagLayout gLayout = new GridBagLayout();
        m_oPanelOfCheckBoxes.setLayout(gLayout);

        // set up the coordinates
        final GridBagConstraints gc = new GridBagConstraints();
        // The same constraints object is reused for both checkboxes. GridBagLayout copies it in
        // setConstraints, so changing gridy later does not move the first box. NONE with WEST
        // keeps each box at natural size, aligned left.
        gc.weightx = 0.2;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.WEST;

        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridheight = 1;
        m_oCheckBoxOptions[0].addItemListener(this);
        gLayout.setConstraints(m_oCheckBoxOptions[0], gc);
        m_oPanelOfCheckBoxes.add(m_oCheckBoxOptions[0]);

        gc.gridx = 0;
        gc.gridy = 1;
        m_oCheckBoxOptions[1].addItemListener(this);
        gLayout.setConstraints(m_oCheckBoxOptions[1], gc);
        m_oPanelOfCheckBoxes.add(m_oCheckBoxOptions[1]);


        // this is the title label
        txt = OisruUIResourceLoader.getString("S_GROUP_PROPERTIES_PANEL");
        m_staticTitle = new LWLabel(txt);

        // this is the main panel
        m_oMainContainer = new EwtContainer();
        m_oMainContainer.setLayout(new BorderLayout());
        m_oMainContainer.add(BorderLayout.NORTH, m_staticTitle);
        m_oMainContainer.add(BorderLayout.CENTER, m_oPanelOfCheckBoxes);

        setLayout(new BorderLayout(10, 10));
        setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

        add(BorderLayout.NORTH, m_oMainContainer);
    }

    // Track the checkbox states in the corresponding flags
    public void itemStateChanged(ItemEvent e)
    {
        // ItemEvent defines only this ID, so the check just guards against other event kinds.
        if (e.getID() != ItemEvent.ITEM_STATE_CHANGED) {
            return;
        }

        // Index 0 is the platform checkbox and index 1 the language checkbox. These flags, not the
        // checkbox states, are what setValues writes to the group.
        if (e.getSource() == m_oCheckBoxOptions[0]) {
            m_bIsPlatformIndependent = m_oCheckBoxOptions[0].getState();
        } else if (e.getSource() == m_oCheckBoxOptions[1]) {
            m_bIsLanguageIndependent = m_oCheckBoxOptions[1].getState();
        }
    }

    // Set the values to the object
    // Return 0 if successful, -1 otherwise.
    public int setValues()
    {
        // validate the fields
        if (!validateFields()) {
            // With no group set, nothing is written and -1 is returned.
            return -1;
        }
        // the flags are kept up to date by the item listener

        m_oFileGroup.setPlatformIndependent(m_bIsPlatformIndependent);
        m_oFileGroup.setLanguageIndependent(m_bIsLanguageIndependent);
        // Everything is ok
        return 0;
    }

    // Set the object to be displayed and modified on the page.
    public void setObject(OiscsFileGroup filegroup)
    {

        // The flags, the checkboxes and the group reference are updated here; the group must not be null.
        m_bIsPlatformIndependent = filegroup.isPlatformIndependent();
        m_bIsLanguageIndependent = filegroup.isLanguageIndependent();
        m_oCheckBoxOptions[0].setState(m_bIsPlatformIndependent);
        m_oCheckBoxOptions[1].setState(m_bIsLanguageIndependent);

        m_oFileGroup = filegroup;
    }

    // Validate the fields on the page.
    public boolean validateFields()
    {
        if (m_oFileGroup == null) {
            if (OiscuDebug.s_debug) {
                OiscuDebug.log("Null group specified in GroupFileProperties");
            }
            return false;
        }

        return true;
    }

    public static void main(String[] args) throws Exception
    {
        // load the component
        OiscsInstallComponent oComponent = null;

        // An optional first argument names a file holding a serialized component to read.
        if (args.length >= 1) {
            ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
            oComponent = (OiscsInstallComponent) oStream.readObject();
            oStream.close();
        }

        // create a sample filegroup
        OiscsFileGroup group = new OiscsFileGroup("Group");
        group.setLanguageIndependent(false);
        group.setPlatformIndependent(false);

        // Create a frame and add component to it
        Frame f = new Frame();

        // Create a page to be displayed on to the frame
        OisugGroupFileProperties p = new OisugGroupFileProperties(f, group);

        f.add(p);
        f.setSize(300, 300);
        f.show();
    }

}
