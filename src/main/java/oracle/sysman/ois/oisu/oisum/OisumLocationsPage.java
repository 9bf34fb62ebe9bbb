/*
 * Builds a panel where the user picks a stage directory and a translations directory, each with a
 * text field and a browse button, seeded from the last-used locations. Choosing a directory
 * through a browse button checks it and, when a matching directory exists beside it, fills the
 * other field with it. validatePaths copies both fields into locationStage and
 * locationTranslations and checks them. getStagePath and getTranslationsPath return absolute forms
 * of those copies, so they give null until validatePaths or a browse has set them.
 * getRelativeTransArea derives an existing Translations directory from a stage location.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
*
* The Locations Page
*
*/

public class OisumLocationsPage extends EwtContainer
                                implements ActionListener{
    /**
     * Editable path fields; their text is the input read by validatePaths and rewritten by the
     * browse handlers.
     */
    LWTextField      m_editPathStage;
    LWTextField      m_editPathTranslations;
    PushButton       m_btBrowseStage, m_btBrowseTranslations;

    /**
     * Owner frame for the directory chooser and the error alerts.
     */
    private Frame     m_oFrame;
    /**
     * Copies of the paths taken by validatePaths or a browse; null until set, and read by
     * getStagePath and getTranslationsPath.
     */
    String locationStage;
    String locationTranslations;

    /**
     * Localized label and description texts, loaded in the constructor before createPage uses
     * them.
     */
    String m_sUILabelStage;
    String m_sUILabelTranslations;
    String m_sUIDescText;

    public OisumLocationsPage(Frame frame)
    {
        m_oFrame = frame;

        m_sUILabelStage = OisruUIResourceLoader.getString("S_MESG_LOCATIONS_LABEL_STAGE");
        m_sUILabelTranslations = OisruUIResourceLoader.getString("S_MESG_LOCATIONS_LABEL_TRANSLATIONS");
        m_sUIDescText = OisruUIResourceLoader.getString("S_MESG_LOCATIONS_DESCRIPTION");
        // Must run after the strings above are loaded, since the labels and the description are
        // built from them.
        createPage();
    }

    ////Create the Locations Page
    private void createPage()
    {
        //Create UI comps
        m_editPathStage = new LWTextField();
        String previousPath = OisuaDefaultInfo.getLastTranslationsStageArea();
        setStagePath(previousPath);

        previousPath = OisuaDefaultInfo.getLastTranslationsArea();
        // Created before setTranslationsPath, which writes into it.
        m_editPathTranslations = new LWTextField();
        setTranslationsPath(previousPath);

        //get buttons
        m_btBrowseStage = OisurUIWidgetFactory.getButton("S_STAGE_LOCATION_BUTTON_LABEL",OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        m_btBrowseTranslations = OisurUIWidgetFactory.getButton("S_STAGE_LOCATION_BUTTON_LABEL",OisurUIWidgetFactory.BUTTON_RIGHTMOST);

        MultiLineLabel m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),m_sUIDescText);
        m_descLabel.setPreferredAspectRatio(0.0f);

        EwtContainer namePanel = new EwtContainer();
        // Page layout: the description across the top and the two path rows in the center.
        setLayout(new BorderLayout(5,5));

        // Two rows of equal height, one per location, with 5-pixel gaps.
        namePanel.setLayout(new GridLayout(2,1,5,5));

        EwtContainer detailsPanelStage = new EwtContainer();
        // Each row puts its label on the left, lets the text field take the spare width and keeps
        // the browse button on the right.
        detailsPanelStage.setLayout(new BorderLayout(5,5));
        detailsPanelStage.add("West",new LWLabel(m_sUILabelStage));
        detailsPanelStage.add("Center",m_editPathStage);
        detailsPanelStage.add("East",m_btBrowseStage);


        EwtContainer detailsPanelTrans = new EwtContainer();
        detailsPanelTrans.setLayout(new BorderLayout(5,5));
        detailsPanelTrans.add("West",new LWLabel(m_sUILabelTranslations));
        detailsPanelTrans.add("Center",m_editPathTranslations);
        detailsPanelTrans.add("East",m_btBrowseTranslations);

        namePanel.add(detailsPanelStage);
        namePanel.add(detailsPanelTrans);

        add("North",m_descLabel);
        add("Center",OisurUIWidgetFactory.getOptimalComponent(namePanel));

        // This page handles both buttons' clicks itself.
        m_btBrowseStage.addActionListener(this);
        m_btBrowseTranslations.addActionListener(this);
    }

    /**
     * Turns both '/' and '\' into the platform separator: on Windows 'C:/a/b' becomes 'C:\a\b', on
     * Unix 'a\b' becomes 'a/b'. A null path throws NullPointerException from replace. Only the
     * text field changes, not locationStage.
     */
    public void setStagePath(String path)
    {
        path = path.replace('/',File.separatorChar);
        path = path.replace('\\',File.separatorChar);
        m_editPathStage.setText(path);
    }

    /**
     * Same separator normalization as setStagePath, applied to the translations field.
     */
    public void setTranslationsPath(String path)
    {
        path = path.replace('/',File.separatorChar);
        path = path.replace('\\',File.separatorChar);
        m_editPathTranslations.setText(path);
    }

    /**
     * Resolves the stored copy, not the text field, against the working directory; 'stage' run
     * from /home/u gives /home/u/stage. Returns null while locationStage is unset.
     */
    public String getStagePath()
    {
        if (locationStage != null)
        {
            File file = new File(locationStage);
            String absolutePath = file.getAbsolutePath();
            return absolutePath;
        }
        return null;
    }

    /**
     * Same as getStagePath, for the translations location.
     */
    public String getTranslationsPath()
    {
        if (locationTranslations != null)
        {
            File file = new File(locationTranslations);
            String absolutePath = file.getAbsolutePath();
            return absolutePath;
        }
        return null;
    }

    /**
     * Returns the candidate Translations directory only if it exists on disk, otherwise null. For
     * the directory /a/Disk1/stage the candidate is /a/Disk1/Translations. For the file
     * /a/Disk1/stage/products.xml it climbs one more level and gives the same
     * /a/Disk1/Translations. A null input, a missing parent, or any other non-directory path also
     * yields null.
     */
    public String getRelativeTransArea(String stagePath)
    {
        String TArea = null;
        if (stagePath != null)
        {
            File stageFile = new File(stagePath);
            if (stageFile.isDirectory())
            {
                String s = stageFile.getParent();
                if (s != null)
                {
                    TArea = new StringBuffer().append(s).append(File.separator).append("Translations").toString();
                }
            }
            else if(stagePath.endsWith("products.jar") || stagePath.endsWith("products.xml"))
            {
                // Reached for non-directories, including paths that do not exist, whose name ends
                // in products.jar or products.xml; the grandparent becomes the root.
                String s = stageFile.getParent();
                if (s != null)
                {
                    File stageDir = new File(s);
                    String rootStr = stageDir.getParent();
                    if (rootStr != null)
                    {
                        TArea = new StringBuffer().append(rootStr).append(File.separator).append("Translations").toString();
                    }
                }
            }
            // The candidate is built from strings only, so its existence is checked before it is
            // returned.
            if (TArea != null)
            {
                File f = new File(TArea);
                if (f.exists())
                {
                    return TArea;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Checks the stage first and reads the translations field only after the stage passes. An
     * empty field throws with its own message key. A failing check lets the exception from
     * isCorrectPath propagate, with locationStage already updated from the field.
     */
    public void validatePaths() throws OiscuTextException
    {
        locationStage = m_editPathStage.getText();
        if (locationStage != null && locationStage.length() > 0)
        {
            isCorrectPath(locationStage, true);
            locationTranslations = m_editPathTranslations.getText();
            if (locationTranslations != null && locationTranslations.length() > 0)
            {
                isCorrectPath(locationTranslations, false);
                return;
            }
            else
            {
                throw new OiscuTextException("S_MESG_TRANSLATIONS_AREA_IS_EMPTY");
            }
        }
        else
        {
            throw new OiscuTextException("S_MESG_STAGE_LOCATION_IS_EMPTY");
        }
    }

    /**
     * Throws on the first failed check, in this order: existence, being a directory, then
     * writability for the stage only. The message key names which location failed. Returns
     * normally when all checks pass, so a translations directory need not be writable.
     */
    public void isCorrectPath(String loc, boolean stageLoc) throws OiscuTextException {
        File path = new File(loc);
        if (!path.exists())
        {
            if (!stageLoc)
            {
               throw new OiscuTextException("S_MESG_TRANS_DIRECTORY_DOESNT_EXIST");
            }
            throw new OiscuTextException("S_MESG_STAGE_DIRECTORY_DOESNT_EXIST");
        }
        else if (!path.isDirectory())
        {
            if (!stageLoc)
            {
                throw new OiscuTextException("S_MESG_IS_NOT_TRANS_DIRECTORY");
            }
            throw new OiscuTextException("S_MESG_IS_NOT_STAGE_DIRECTORY");
        }

        else if (stageLoc && !path.canWrite())
        {
            throw new OiscuTextException("S_MESG_CANNOT_WRITE_INTO_DIRECTORY");
        }
    }

        // action listener for the browse buttons

    public void actionPerformed(ActionEvent event)
    {
        // The button stays disabled while the chooser is open and is re-enabled afterwards, also
        // when validation fails, so a second click cannot open another chooser.
        if(event.getSource() == m_btBrowseStage)
        {
            m_btBrowseStage.setEnabled(false);
            String sStr = OisruUIResourceLoader.getString("S_STAGE_TITLE");
            OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
            // The busy cursor covers only the chooser call and is restored before validation.
            oCursorMgr.setBusyCursor();
            // The chooser result replaces locationStage even when it is null or empty; in that
            // case the fields stay unchanged.
            locationStage = OisuaUIHelper.getDirLocation(m_oFrame,sStr,m_editPathStage.getText());
            oCursorMgr.restoreCursor();

            try
            {
                if (locationStage != null && locationStage.length() > 0)
                {
                    isCorrectPath(locationStage,true);
                    m_editPathStage.setText(locationStage);
                    String sLocTrans = m_editPathTranslations.getText();
                    // The candidate appends '..', a separator, '..', a separator and
                    // 'Translations' to the chosen text. For a chosen '/a/Disk1/stage/' this gives
                    // '/a/Disk1/stage/../../Translations', which canonicalizes to
                    // '/a/Translations'.
                    String sCorrespondingTransLoc = new StringBuffer().append(locationStage).append("..").append(File.separator).append("..").append(File.separator).append("Translations").toString();
                    // The translations field changes only when the candidate exists.
                    // getCanonicalPath resolves the '..' parts, and an IOException there is logged
                    // and leaves the field as it was.
                    if (!sLocTrans.equals(sCorrespondingTransLoc))
                    {
                        File f = new File(sCorrespondingTransLoc);
                        if (f.exists())
                        {
                            try
                            {
                                sLocTrans = f.getCanonicalPath();
                                m_editPathTranslations.setText(sLocTrans);
                            }
                            catch (IOException e)
                            {
                                OiscuDebug.log(e);
                            }
                        }
                    }
                }
            }
            catch (OiscuTextException exp)
            {
                // Shows the exception message under the localized error title, then disposes the
                // alert once display returns.
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader.getString("S_ERROR")
                                            ,0,1);
                oAlert.dispose();
            }
            m_btBrowseStage.setEnabled(true);
        }
        else if(event.getSource() == m_btBrowseTranslations)
        {
            // Mirrors the stage branch for the translations button, with the roles of the two
            // fields swapped.
            m_btBrowseTranslations.setEnabled(false);
            String sStr = OisruUIResourceLoader.getString("S_MESG_TRANS_TITLE");
            OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
            oCursorMgr.setBusyCursor();
            locationTranslations = OisuaUIHelper.getDirLocation(m_oFrame,sStr, m_editPathTranslations.getText());
            oCursorMgr.restoreCursor();

            try
            {
                if (locationTranslations != null && locationTranslations.length() > 0)
                {
                    isCorrectPath(locationTranslations,false);
                    m_editPathTranslations.setText(locationTranslations);
                    String sLocStage = m_editPathStage.getText();
                    // The candidate stage path appends '..', 'Disk1' and 'stage' to the chosen
                    // text, each followed by a separator. For '/a/Translations/' this gives
                    // '/a/Translations/../Disk1/stage/', canonically '/a/Disk1/stage'.
                    String correspondingStageLoc = new StringBuffer().append(locationTranslations).append("..").append(File.separator).append("Disk1").append(File.separator).append("stage").append(File.separator).toString();
                    if (!sLocStage.equals(correspondingStageLoc))
                    {
                        File f = new File(correspondingStageLoc);
                        if (f.exists())
                        {
                            try
                            {
                                sLocStage = f.getCanonicalPath();
                                m_editPathStage.setText(sLocStage);
                            }
                            catch (IOException e)
                            {
                                OiscuDebug.log(e);
                            }
                        }
                    }
    
                }
            }
            catch (OiscuTextException exp)
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader.getString("S_ERROR")
                                            ,0,1);
                oAlert.dispose();
            }
            m_btBrowseTranslations.setEnabled(true);
        }
    }
}
