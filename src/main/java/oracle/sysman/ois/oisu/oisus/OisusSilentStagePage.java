/*
 * Shows a panel where ticking a checkbox enables a text field and a Browse button for choosing a
 * file path, under a heading picked by the stageTranslations flag. The checkbox drives everything.
 * While it is clear, the fields stay disabled, getObject returns null, and validateFields and
 * setValues accept without checks. When it is ticked, validateFields checks the path through
 * validatePath and bIsCorrectPath and offers to create a missing parent directory with createFile.
 * A path chosen in the file dialog is also stored as the default spec location.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

public class OisusSilentStagePage extends LWContainer
        implements ActionListener, ItemListener
{
    private LWTextField m_tfSource;
    private PushButton m_btBrowseButton;
    private LWCheckbox m_cbCheck;
    Frame m_oFrame;
    /**
     * Chooses the heading text; it is read only inside createControls, so it must be set before
     * that runs.
     */
    private boolean stageTranslations = false;

    public OisusSilentStagePage(Frame frame)
    {
        // Without the flag the heading uses the non-translation text.
        createControls();
        m_oFrame = frame;
    }

    public OisusSilentStagePage(Frame frame, boolean stage)
    {
        // Assigned before createControls because the heading is chosen there.
        stageTranslations = stage;
        createControls();
        m_oFrame = frame;
    }

    public void setObject()
    {
        populateControls();
    }

    private void createControls()
    {
        MultiLineLabel headingLabel = null;
        if (stageTranslations)
        {
            headingLabel =
                    new MultiLineLabel(WordWrapper.getTextWrapper(),
                                       OisruUIResourceLoader.getString("S_STAGE_TRANSLATIONS_SILENT_TEXT"));
        }
        else
        {
            headingLabel =
                    new MultiLineLabel(WordWrapper.getTextWrapper(),
                                       OisruUIResourceLoader.getString("S_STAGE_SILENT_TEXT"));
        }

        setLayout(new BorderLayout(5, 5));

        // Initialise controls
        LWLabel descLabel =
                new LWLabel(OisruUIResourceLoader.getString("S_EDIT_FILE_DESCRIPTION"));

        m_btBrowseButton =
                OisurUIWidgetFactory.getButton("S_BUTTONPANEL_BROWSE",
                                               OisurUIWidgetFactory.
                                               BUTTON_RIGHTMOST);

        m_tfSource = new LWTextField();

        String checkboxStr =
                OisruUIResourceLoader.getString("S_STAGE_SILENT_OPTION");

        m_cbCheck = new LWCheckbox(checkboxStr, false);

        // Both start disabled to match the unticked checkbox.
        m_btBrowseButton.setEnabled(false);
        m_tfSource.setEnabled(false);

        // Add listeners
        m_cbCheck.addItemListener(this);
        m_btBrowseButton.addActionListener(this);

        EwtContainer p = new EwtContainer();    // main panel
        p.setLayout(new BorderLayout(5, 5));

        // Checkbox on top, then the label, text field and Browse button on one row, all placed
        // under the heading.
        p.add("North", m_cbCheck);
        p.add("West", descLabel);
        p.add("East", m_btBrowseButton);
        p.add("Center", m_tfSource);

        EwtContainer p2 = new EwtContainer();
        p2.setLayout(new BorderLayout(5, 5));

        p2.add("North", headingLabel);
        p2.add("Center", p);

        add("North", p2);
    }

    private void populateControls()
    {}

    // Listener
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_btBrowseButton)
        {
            invokeFileDialog();
            return;
        }
    }

    // ItemListener
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource() == m_cbCheck)
        {
            // Keeps the text field and Browse button enabled exactly while the box is ticked.
            boolean required = m_cbCheck.getState();
            if (required)
            {
                m_btBrowseButton.setEnabled(true);
                m_tfSource.setEnabled(true);
            }
            else
            {
                m_btBrowseButton.setEnabled(false);
                m_tfSource.setEnabled(false);
            }
        }
    }

    private void invokeFileDialog()
    {
        OivuFileDialog fdialog = new OivuFileDialog(m_oFrame, "Choose file", 1);
        // The dialog starts at the stored default spec location unless the text field holds
        // non-blank text, which then takes over.
        String filename = OisuaDefaultInfo.getSpecLocation();

        new File(filename);
        if (!m_tfSource.getText().trim().equals(""))
        {
            filename = m_tfSource.getText();
        }
        String dir = OiscuHelper.extractFilePath(filename);

        fdialog.setDirectory(dir);
        fdialog.setFile(OiscuHelper.extractFilename(filename));

        fdialog.show();
        filename = fdialog.getFile();
        String directory = fdialog.getDirectory();
        // The chosen path is used only when the dialog reports both a directory and a file, and it
        // is formed by joining the two strings directly.
        if ((directory != null) && (filename != null))
        {
            filename = directory.concat(filename);
            m_tfSource.setText(filename);

            //Store the spec file location
            OisuaDefaultInfo.setSpecLocation(filename);
        }

    }


    public int setValues()
    {
        // Returns -1 after showing an error only when the box is ticked and the field text is
        // null; an empty string still returns 0, leaving empty-path checks to validateFields.
        if (m_cbCheck.getState())
        {
            String filename = m_tfSource.getText();
            if (filename == null)
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                return -1;
            }
            else
            {
                return 0;
            }
        }
        else
        {
            return 0;
        }
        
    }

    public boolean validateFields()
    {
        // An unticked box always passes.
        if (m_cbCheck.getState())
        {
            try
            {
                validatePath();
            }
            catch (OiscuTextException exp)
            {
                String tempStr = exp.getMessage();
                // The missing-directory case is told apart by comparing the message with the
                // loaded text for that key; any other failure is just shown in an error alert.
                if (tempStr.equals(OisrbResourceLoader.getString("S_LOCATION_DIRECTORY_DOESNT_EXIST")))
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(OisrbResourceLoader.getString("S_LOCATION_DIRECTORY_DOESNT_EXIST"), OisruUIResourceLoader.getString("S_ERROR"), 0, 3);
                    // An alert status of 1 leads to creating the parent directory, and a failure
                    // there is shown in a second alert. Either way false is returned, so the page
                    // has to be validated again after the directory is made.
                    switch (oAlert.getAlertStatus())
                    {
                    case 1:
                        try
                        {
                            createFile();
                        }
                        catch (OiscuTextException exception)
                        {
                            OisuaAlerter oAlerter = new OisuaAlerter(m_oFrame);
                            oAlerter.displayProgressMessage(exception.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 3);
                            oAlerter.dispose();
                        }
                    }
                    oAlert.dispose();
                    return false;
                }
                else
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 3);
                    oAlert.dispose();
                    return false;
                }
            }
        }
        return true; 
    }

    public String getObject()
    {
        // Null signals that no file was requested, whatever the text field holds.
        if (m_cbCheck.getState())
            return m_tfSource.getText();
        else
            return null;
    }


    public boolean getGenerationRequired()
    {
        return m_cbCheck.getState();
    }


    /**
     * Returns the field text even when the checkbox is clear.
     */
    public String getSpecFilename()
    {
        return m_tfSource.getText();
    }


    public void validatePath()
            throws OiscuTextException
    {
        String location = m_tfSource.getText();
        if ((location == null) || (location.length() <= 0))
        {
            throw new OiscuTextException("S_LOCATION_LOCATION_IS_EMPTY");
        }
        else
        {

            File f = new File(location);
            // An existing directory is rejected here; an existing file passes, and only its parent
            // directory is checked next.
            if (f.exists() && f.isDirectory())
                throw new OiscuTextException("S_SILENT_SPEC_FILE_IS_DIR");
            bIsCorrectPath(location);
            return ;
        }
    }


    public void createFile()
            throws OiscuTextException
    {
        // Creates only the directories above the file named in the field; whenever mkdirs returns
        // false, for any reason, the error is raised.
        String dir = OiscuHelper.extractFilePath(m_tfSource.getText());
        File path = new File(dir);
        if (!path.mkdirs())
            throw new OiscuTextException("S_LOCATION_DIRECTORY_COULD_NOT_BE_CREATED");
    }

    //check if the selected path is correct
    // Returns true if the directory of the filepath parameter exists
    // and is writable, otherwise throws an exception.
    public boolean bIsCorrectPath(String loc)
            throws OiscuTextException
    {
        String dir = OiscuHelper.extractFilePath(loc);
        // When the extracted directory is empty, no check is made and the path is accepted.
        if (dir.length() != 0)
        {
            File path = new File(dir);
            Object[] args =
            {(Object)loc};
            // The missing directory is checked before writability, so validateFields can offer to
            // create it.
            if (!path.exists())
            {
                throw new OiscuTextException("S_LOCATION_DIRECTORY_DOESNT_EXIST");
            }
            if (!path.canWrite())
            {
                throw new OiscuTextException("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY", args);
            }
        }
        return true;
    }
    public static void main(String[] args)
            throws Exception
    {
        // Opens an empty 500 by 500 modal dialog over a new frame; show on the modal dialog blocks
        // until it is closed.
        Frame f = new Frame();
        Dialog dlg = new Dialog(f, "Expression Editor dialog",
                                true);
        dlg.setSize(500, 500);
        f.show();
        dlg.show();

    }
}
