/*
 * Modal dialog that asks the user how to deal with a dependee component that could not be found,
 * and records the answer in public fields. The first constructor builds a short Locate / Remove /
 * Cancel form. The second builds a richer form with three choices: open a .prp file, import a
 * products.jar or products.xml, or don't open. It prefills the matching path from the dependee and
 * dependent locations. itemStateChanged keeps each path row's enabled state in line with the
 * checked radio button, and actionPerformed runs the file browsers, checks the OK choice and sets
 * the outcome flags, m_fileName and sOpenImportMsg before disposing. The static
 * m_bPrevSelectionImport is shared by every instance.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.text.MessageFormat;

import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuPathConverter;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * The same instance listens to its own buttons, radio buttons and window, so each handler tells
 * sources apart by comparing references.
 */
public class OisudLocateDependeeDlg extends BufferedDialog implements ActionListener,
        ItemListener,
        WindowListener {
    /**
     * Word-wrapped text built from a resource pattern in either constructor, naming the component
     * and its dependee.
     */
    private MultiLineLabel label;

    /**
     * The first three buttons are created only by the first constructor and the other five only by
     * the second, so the unused set stays null and the reference comparisons in actionPerformed
     * never match it.
     */
    private PushButton m_locateBtn, m_removeBtn,
            m_cancelBtn, m_OKBtn, m_CancelBtn, m_HelpBtn,
            m_browseBtn, m_browseBtnImport;

    private LWCheckboxGroup m_CBGroup;

    /**
     * Open, Import and don't-open share m_CBGroup, while the don't-open-all box sits outside the
     * group and is enabled only while don't-open is checked.
     */
    private LWCheckbox m_OpenCompRadioBtn, m_ImportCompRadioBtn,
            m_noOpenRadioBtn, m_noOpenAllRadioBtn;

    private LWTextField m_pathFieldOpen, m_pathFieldImport;

    /**
     * The outcome flags start false and are set by the handlers below before the dialog is
     * disposed.
     */
    public boolean m_bRemove = false;

    public boolean m_bCancel = false;

    public boolean m_bCancelAll = false;

    public boolean m_bLocate = false;

    /**
     * Holds the path picked by a browse dialog, or the text of the active field when OK is
     * pressed; it is empty until then.
     */
    public String m_fileName = "";

    /**
     * Formatted error text, set only when OK finds an Open path without the .prp suffix or an
     * Import file not named products.jar or products.xml; it stays null otherwise.
     */
    public String sOpenImportMsg;

    /**
     * Static, so one value is shared by every instance: true after the Import radio button last
     * changed state, cleared by the other radio buttons and by Cancel.
     */
    public static boolean m_bPrevSelectionImport = false;

    /**
     * Parent frame, used as the owner of the file dialogs opened by both browse buttons.
     */
    Frame m_frame;
    /**
     * Raw dependee and dependent locations, set only by the second constructor; the Open browse
     * handler works out its start directory from them again.
     */
    String m_sDependeeLocation, m_sDependentLocation;

    /***
     * OisudLocateDependeeDlg creates a dialog with "Locate", "Remove", "Cancel"
     * buttons.
     * @param frame The calling app frame
     * @param compName The name of the component
     * @param compInfo The OiscsComponentPathInfo
     *
     **************************************************************************/
    public OisudLocateDependeeDlg(Frame frame, String compName,
            OiscsComponentPathInfo compInfo) {
        // The true argument makes the dialog modal, so showing it blocks until a handler calls
        // dispose.
        super(frame, OisruUIResourceLoader.getString("S_LOCATEDEP_DLG_TITLE"), true);
        setLayout(new FlowLayout(FlowLayout.CENTER));

        m_frame = frame;

        // the label names the component, the dependee and its definition file
        MessageFormat msgMessageFormat = new MessageFormat(
                OisruUIResourceLoader.getString("S_LOCATEDLG_TEXT"));
        // The pattern receives {0} the component name, {1} the dependee's external name and {2}
        // the dependee's location.
        String[] param = { compName, compInfo.getDepExtName(),
                compInfo.getDepLocation() };
        String labelText = msgMessageFormat.format(param);
        label = new MultiLineLabel(WordWrapper.getTextWrapper(), labelText);
        m_locateBtn = new PushButton(OisruUIResourceLoader
                .getString("S_LOCATE_LOCATEDLG"));
        m_removeBtn = new PushButton(OisruUIResourceLoader
                .getString("S_REMOVE_LOCATEDLG"));
        m_cancelBtn = new PushButton(OisruUIResourceLoader
            .getString("S_CANCEL"));
        EwtContainer btnPanel = new EwtContainer();
        EwtContainer mainPanel = new EwtContainer();

        // add the buttons to the btnPanel
        btnPanel.add(m_locateBtn);
        btnPanel.add(m_removeBtn);
        btnPanel.add(m_cancelBtn);

        // add the label and the panel of buttons to the mainPanel
        btnPanel.setLayout(new EqualRowLayout(10));
        // The label goes north and the button row south with 10-pixel gaps, and the border painter
        // adds insets around the whole panel.
        mainPanel.setLayout(new BorderLayout(10, 10));
        mainPanel.add("North", label);
        mainPanel.add("South", btnPanel);
        mainPanel.setBorderPainter(new FixedBorderPainter(10, 10, 20, 10));
        // adding the content pane
        add(mainPanel);

        // add action listener to the button
        m_locateBtn.addActionListener(this);
        m_removeBtn.addActionListener(this);
        m_cancelBtn.addActionListener(this);

        // set the size of the dialog
        setSize(470, 435);

        // set the background of the dialog
        setBackground(Color.lightGray);
        // center it on the parent
        WindowUtils.centerWindow(this, getParent());
    }

    public OisudLocateDependeeDlg(Frame frame,
            OiscsInstallComponent dependentComp, OiscsComponentPathInfo compInfo) {
        super(frame, OisruUIResourceLoader.getString("S_LOCATEDEP_DLG_TITLE"), true);

        // For a patch, a different message pattern is used and its display name replaces getName
        // in the label.
        boolean bIsPatch = false;
        if (dependentComp.isPatch())
            bIsPatch = true;

        m_frame = frame;

        // the label names the dependent component (or patch), the dependee
        // and the dependee's definition file
        MessageFormat msgMessageFormat = new MessageFormat(
                OisruUIResourceLoader.getString("S_LOCATEDLG_MESG"));

        String sDependentName = dependentComp.getName();

        if (bIsPatch) {
            msgMessageFormat = new MessageFormat(OisruUIResourceLoader
                    .getString("S_LOCATEDLG_MESG_FOR_PATCH"));
            sDependentName = ((OiscsPatch) dependentComp).getDisplayName();
        }

        // Kept in fields because the Open browse handler works out its start directory from the
        // same two locations.
        m_sDependeeLocation = compInfo.getDepLocation();
        m_sDependentLocation = dependentComp.getLocation();

        String[] param = { sDependentName, compInfo.getDepExtName(),
                compInfo.getDepLocation() };
        String labelText = msgMessageFormat.format(param);
        label = new MultiLineLabel(WordWrapper.getTextWrapper(), labelText);
        label.setWrapWidth(20);
        m_OKBtn = new PushButton(OisruUIResourceLoader.getString("S_OK"));

        m_CancelBtn = new PushButton(OisruUIResourceLoader
            .getString("S_CANCEL"));
        m_HelpBtn = new PushButton(OisruUIResourceLoader
            .getString("S_HELP"));
        m_browseBtn = new PushButton(OisruUIResourceLoader
                .getString("S_TOOLWIZ_LOCATION_PAGE_BROWS_BTN_TEXT"));
        m_browseBtnImport = new PushButton(OisruUIResourceLoader
                .getString("S_TOOLWIZ_LOCATION_PAGE_BROWS_BTN_TEXT"));

        // Open starts checked, so its field and browse button begin enabled while Import's pair
        // begins disabled.
        m_CBGroup = new LWCheckboxGroup();
        m_OpenCompRadioBtn = new LWCheckbox(OisruUIResourceLoader
                .getString("S_OPEN_COMP"), m_CBGroup, true);
        m_ImportCompRadioBtn = new LWCheckbox(OisruUIResourceLoader
                .getString("S_IMPORT_COMP"), m_CBGroup, false);
        m_noOpenRadioBtn = new LWCheckbox(OisruUIResourceLoader
                .getString("S_DONT_OPEN_DEPENDEE"), m_CBGroup, false);
        // Created without a group, so it toggles on its own instead of excluding the three radio
        // buttons.
        m_noOpenAllRadioBtn = new LWCheckbox(OisruUIResourceLoader
                .getString("S_DONT_OPEN_ALL_DEPENDEES"));

        m_pathFieldOpen = new LWTextField(180);

        m_pathFieldImport = new LWTextField(180);

        MultiLineLabel s_Note = new MultiLineLabel(WordWrapper
                .getTextWrapper(), OisruUIResourceLoader
                .getString("S_LOCATEDLG_NOTE"));

        EwtContainer btnPanelOpen = new EwtContainer();
        EwtContainer btnPanelImport = new EwtContainer();
        EwtContainer btnPanelBtns = new EwtContainer();
        EwtComponent mainPanel = new EwtComponent();
        setLayout(new GridLayout(1, 1));
        mainPanel
                .setBorderPainter(new FixedBorderPainter(30, 30, 30, 30));

        // add the label and the panel of buttons to the mainPanel        
        mainPanel.setLayout(new GridLayout(9, 1));

        mainPanel.add(label);

        mainPanel.add(m_OpenCompRadioBtn);

        // With absolute positioning, the 230-pixel field at x 0 and the 90-pixel browse button at
        // x 240 leave a 10-pixel gap, and the same bounds are used for the Import row.
        btnPanelOpen.setLayout(null);

        m_pathFieldOpen.setBounds(0, 0, 230, 30);
        m_browseBtn.setBounds(240, 0, 90, 30);

        m_pathFieldOpen.setEnabled(true);

        btnPanelOpen.add(m_pathFieldOpen);

        m_browseBtn.setRightmost(true);
        btnPanelOpen.add(m_browseBtn);

        btnPanelOpen.add(new LWLabel());
        mainPanel.add(btnPanelOpen);

        mainPanel.add(m_ImportCompRadioBtn);

        btnPanelImport.setLayout(null);

        m_pathFieldImport.setBounds(0, 0, 230, 30);
        m_browseBtnImport.setBounds(240, 0, 90, 30);

        btnPanelImport.add(m_pathFieldImport);
        btnPanelImport.add(m_browseBtnImport);

        // Import's field and browse button start disabled to match the initial Open selection.
        m_pathFieldImport.setEnabled(false);
        m_browseBtnImport.setEnabled(false);

        m_browseBtnImport.setRightmost(true);
        btnPanelImport.add(new LWLabel());

        mainPanel.add(btnPanelImport);

        mainPanel.add(m_noOpenRadioBtn);

        mainPanel.add(s_Note);

        // Stays disabled until itemStateChanged sees don't-open checked.
        m_noOpenAllRadioBtn.setEnabled(false);

        mainPanel.add(m_noOpenAllRadioBtn);

        btnPanelBtns.setBorderPainter(new FixedBorderPainter(5, 5,
                5, 5));
        EqualRowLayout eq2 = new EqualRowLayout(10);

        eq2.setLayoutAlignment(0);
        btnPanelBtns.setLayout(eq2);

        mainPanel.add(btnPanelBtns);

        //adding the content pane
        add(mainPanel);

        // Two empty labels take the first slots of the equal-width row, so OK, Cancel and Help
        // fill the slots after them.
        btnPanelBtns.add(new LWLabel());
        btnPanelBtns.add(new LWLabel());
        btnPanelBtns.add(m_OKBtn);
        btnPanelBtns.add(m_CancelBtn);
        btnPanelBtns.add(m_HelpBtn);

        m_OKBtn.setEnabled(true);
        m_OKBtn.setDefault(true);
        m_OKBtn.setLeftmost(true);
        m_HelpBtn.setRightmost(true);

        // add action listener to the button
        m_OKBtn.addActionListener(this);
        m_HelpBtn.addActionListener(this);
        m_CancelBtn.addActionListener(this);

        m_OpenCompRadioBtn.addItemListener(this);

        m_browseBtn.addActionListener(this);
        m_browseBtnImport.addActionListener(this);

        m_OpenCompRadioBtn.addItemListener(this);
        m_ImportCompRadioBtn.addItemListener(this);
        m_noOpenRadioBtn.addItemListener(this);
        m_noOpenAllRadioBtn.addItemListener(this);

        // Closing the window goes to windowClosing, which records a cancel.
        addWindowListener(this);
        // set the size of the dialog
        setSize(470, 435);

        // set the background of the dialog
        setBackground(Color.lightGray);

        // center it on the parent
        WindowUtils.centerWindow(this, getParent());

        // get the dependee component's path and extract the path
        String sDependeeDir = OiscuHelper
                .extractFilePath(new String(m_sDependeeLocation));
        // get the dependent component's path and extract the path
        String sDependentDir = OiscuHelper
                .extractFilePath(new String(m_sDependentLocation));

        // An empty extracted path means no directory was given. "Specified" and "exists" are
        // tracked apart so that a named but missing dependee directory can still be resolved
        // against the dependent's directory.
        boolean bDependeeDirExists = false;
        boolean bDependentDirExists = false;
        boolean bDependeeDirSpecified = false;
        boolean bDependentDirSpecified = false;

        // check if the sDependeeDir exists on the system
        if (!sDependeeDir.equals(new String())) {
            bDependeeDirSpecified = true;
            if (OiscuHelper.isPathExisting(sDependeeDir))
                bDependeeDirExists = true;
        }

        // check if the sDependentDir exists on the system
        if (!sDependentDir.equals(new String())) {
            bDependentDirSpecified = true;
            if (OiscuHelper.isPathExisting(sDependentDir))
                bDependentDirExists = true;
        }

        // Stays empty unless a branch below finds a directory; the result prefills either the Open
        // field or, through enableImport, the Import field.
        String compLoc = new String();

        // dependee path exists.        
        if (bDependeeDirExists)
            compLoc = OiscuHelper.extractFilePath(new String(compInfo
                    .getDepLocation()));
        else {
            // dependee path doesn't exist but dependeePath is specified
            if (bDependeeDirSpecified) {
                if (bDependentDirSpecified) {
                    // check resolved absolute path for dependee
                    // exists
                    String sAbsDependeePath = "";
                    // Joined only when the dependee directory starts with .. or isRelativePath
                    // returns 0; for example, dependent dir /opt/a and dependee dir ../b give
                    // /opt/a/../b where the separator is /.
                    if ((sDependeeDir.startsWith("..")) ||
                             (OiscuPathConverter.isRelativePath(sDependeeDir) == 0)) {
                        sAbsDependeePath = sDependentDir + File.separator +
                                sDependeeDir;
                    }

                    // The joined path is used only if it exists, so an unjoined or missing path
                    // leaves compLoc empty.
                    if (!(sAbsDependeePath.equals(""))
                            && OiscuHelper.isPathExisting(sAbsDependeePath))
                        compLoc = sAbsDependeePath;
                }
                // dependee not specified, so look in the dependent dir
            } else
                compLoc = sDependentDir;
        }
        // always put the focus on the first radio btn
        m_OpenCompRadioBtn.requestFocus();

        // endsWith is case-sensitive and tests the whole location: a dependee ending in
        // products.jar or products.xml switches to Import with compLoc prefilled, and any other
        // location goes into the Open field.
        if (!(m_sDependeeLocation.endsWith("products.jar")) &&
                !(m_sDependeeLocation.endsWith("products.xml")))
            m_pathFieldOpen.setText(compLoc);
        else
            enableImport(compLoc);

    } // end of OisudLocateDependeeDlg(...)

    /**
     * Each branch matches the enabled state of the path fields and browse buttons to the radio
     * button that fired, and records whether Import was the last one touched.
     */
    public void itemStateChanged(ItemEvent evt) {
        // a radio btn is clicked
        if (evt.getSource() == m_OpenCompRadioBtn) {
            m_bPrevSelectionImport = false;
            if (m_OpenCompRadioBtn.getState()) {
                m_pathFieldOpen.setEnabled(true);
                m_browseBtn.setEnabled(true);
                // Import is unchecked and its row disabled here directly, so only Open's field and
                // button stay usable.
                m_ImportCompRadioBtn.setState(false);
                m_pathFieldImport.setEnabled(false);
                m_browseBtnImport.setEnabled(false);
            } else { // disable the path field
                m_pathFieldOpen.setEnabled(false);
                m_browseBtn.setEnabled(false);
            }
        }

        if (evt.getSource() == m_ImportCompRadioBtn) {
            m_bPrevSelectionImport = true;
            if (m_ImportCompRadioBtn.getState()) {
                m_pathFieldImport.setEnabled(true);
                m_browseBtnImport.setEnabled(true);
                // enforce mutual exclusion of Open/Import
                m_OpenCompRadioBtn.setState(false);
                m_pathFieldOpen.setEnabled(false);
                m_browseBtn.setEnabled(false);
            } else {
                m_pathFieldImport.setEnabled(false);
                m_browseBtnImport.setEnabled(false);
            }
        }

        // While don't-open is checked, both path rows are disabled but both radio buttons stay
        // enabled so the user can switch back.
        if (evt.getSource() == m_noOpenRadioBtn) {
            // disable the path fields and browse buttons
            m_bPrevSelectionImport = false;
            if (m_noOpenRadioBtn.getState()) {
                m_noOpenAllRadioBtn.setEnabled(true);
                
                m_OpenCompRadioBtn.setEnabled(true);
                m_pathFieldOpen.setEnabled(false);
                m_browseBtn.setEnabled(false);
                
                m_ImportCompRadioBtn.setEnabled(true);
                m_pathFieldImport.setEnabled(false);
                m_browseBtnImport.setEnabled(false);
            } else {
                // On leaving don't-open, the path row of whichever radio button is now checked is
                // enabled again; if neither is checked, only the two radio buttons are enabled.
                m_noOpenAllRadioBtn.setEnabled(false);
                
                if (m_OpenCompRadioBtn.getState()) {
                    m_OpenCompRadioBtn.setEnabled(true);
                    m_pathFieldOpen.setEnabled(true);
                    m_browseBtn.setEnabled(true);

                    m_ImportCompRadioBtn.setEnabled(true);
                    m_pathFieldImport.setEnabled(false);
                    m_browseBtnImport.setEnabled(false);
                } else if (m_ImportCompRadioBtn.getState()) {
                    m_ImportCompRadioBtn.setEnabled(true);
                    m_pathFieldImport.setEnabled(true);
                    m_browseBtnImport.setEnabled(true);
                    
                    m_OpenCompRadioBtn.setEnabled(true);                    
                    m_pathFieldOpen.setEnabled(false);
                    m_browseBtn.setEnabled(false);
                } else {
                    m_OpenCompRadioBtn.setEnabled(true);
                    m_ImportCompRadioBtn.setEnabled(true);
               }
            }
        }
        if (evt.getSource() == m_noOpenAllRadioBtn) {
        	m_bPrevSelectionImport = false;
        	// Follows the box's state, so unchecking it clears the flag again; OK also sets it
        	// when don't-open and this box are both checked.
        	m_bCancelAll = m_noOpenAllRadioBtn.getState();
        }

    }

    /**
     * @see java.awt.event.WindowListener.windowActivated
     */
    public void windowActivated(WindowEvent e) {
    }

    /**
     * @see java.awt.event.WindowListener.windowOpened
     */
    public void windowOpened(WindowEvent e) {
    }

    /**
     * @see java.awt.event.WindowListener.windowClosing
     */
    public void windowClosing(WindowEvent e) {
        // Closing the window counts as a cancel.
        m_bCancel = true;
        dispose();
    }

    /**
     * @see java.awt.event.WindowListener.windowClosed
     */
    public void windowClosed(WindowEvent e) {
    }

    /**
     * @see java.awt.event.WindowListener.windowDeactivated
     */
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * @see java.awt.event.WindowListener.windowIconified
     */
    public void windowIconified(WindowEvent e) {
    }

    /**
     * @see java.awt.event.WindowListener.windowDeiconified
     */
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * The constructor calls this for products.jar or products.xml locations. It checks Import,
     * disables Open's row, moves focus to Import's browse button, puts sFilename in the Import
     * field (empty for null) and clears the Open field.
     */
    public void enableImport(String sFilename) {
        // autoselect Import, used when location is products.jar or products.xml
        m_ImportCompRadioBtn.requestFocus();
        m_ImportCompRadioBtn.setState(true);
        
        m_pathFieldImport.setEnabled(true);
        m_browseBtnImport.setEnabled(true);

        m_OpenCompRadioBtn.setState(false);
        m_pathFieldOpen.setEnabled(false);
        m_browseBtn.setEnabled(false);
        
        m_browseBtnImport.requestFocus();
        
        if (sFilename != null) {
        	m_pathFieldImport.setText(sFilename);
        }
        else   
            m_pathFieldImport.setText("");
        m_pathFieldOpen.setText("");
    }
    
    /**
     * Sets the outcome for the clicked source; every source except the Help button reaches the
     * dispose call at the end.
     */
    public void actionPerformed(ActionEvent evt) {

        // These three buttons exist only with the first constructor, and each one sets just its
        // own flag.
        if (evt.getSource() == m_locateBtn)
            m_bLocate = true;
        if (evt.getSource() == m_removeBtn)
            m_bRemove = true;
        if (evt.getSource() == m_cancelBtn)
            m_bCancel = true;

        // browse for a filename
        if (evt.getSource() == m_browseBtn) {
            OivuFileDialog fileDlg = new OivuFileDialog(m_frame,
                OisruUIResourceLoader.getString("S_LOCATEDEP_DLG_TITLE"));
            // Last directory used for opening, kept as the fallback start directory.
            String sFile = OisuaDefaultInfo.getCompOpenOrSaved();

            // get the dependee component's path and extract the path
            String sDependeeDir = OiscuHelper
                    .extractFilePath(new String(m_sDependeeLocation));
            // get the dependent component's path and extract the path
            String sDependentDir = OiscuHelper
                    .extractFilePath(new String(m_sDependentLocation));

            // Saved before sFile may be overwritten below, so the fallback check can still restore
            // it.
            String sPrevVisitedDir = sFile;
            
            boolean bDependeeDirExists = false;
            boolean bDependeeDirSpecified = false;
            boolean bDependentDirExists = false;
            boolean bDependentDirSpecified = false;

            // check if the sDependeeDir exists on the system
            if (!sDependeeDir.equals(new String())) {
                bDependeeDirSpecified = true;
                if (OiscuHelper.isPathExisting(sDependeeDir))
                    bDependeeDirExists = true;
            }

            // check if the sDependentDir exists on the system
            if (!sDependentDir.equals(new String())) {
                bDependentDirSpecified = true;
                if (OiscuHelper.isPathExisting(sDependentDir))
                    bDependentDirExists = true;
            }

            // if dependeePath is specified and exists
            if (bDependeeDirExists)
                sFile = sDependeeDir;
            else {
                // dependee path doesn't exist but dependeePath is specified
                if (bDependeeDirSpecified) {
                    // Unlike the constructor, only a dependee directory starting with .. is joined
                    // to the dependent directory here.
                    if (bDependentDirSpecified) {
                        // check relative path if specified for dependee
                        String sAbsDependeePath = "";
                        if ((sDependeeDir.startsWith(".."))) {
                            sAbsDependeePath = sDependentDir + File.separator +
                                    sDependeeDir;
                        }

                        if (!(sAbsDependeePath.equals("")) &&
                                OiscuHelper.isPathExisting(sAbsDependeePath))
                            sFile = sAbsDependeePath;
                    }
                    // dependee not specified, so look in the dependent dir
                } else
                    sFile = sDependentDir;
            }

            // fall back to the previously visited directory when neither
            // directory is known or the dependee is a products.jar/products.xml
            String sDepFile = OiscuHelper
                    .extractFilename(m_sDependeeLocation);
            // This fallback overrides any choice above: when both directories are empty, or the
            // dependee file is named products.jar or products.xml in any case, the dialog opens in
            // the previously visited directory.
            if (((sDependeeDir.equals("")) && (sDependentDir.equals(""))) || (sDepFile
                    .equalsIgnoreCase("products.jar")) || (sDepFile
                    .equalsIgnoreCase("products.xml")))
            sFile = sPrevVisitedDir;

            fileDlg.setDirectory(sFile);
            // Preselects the *.prp pattern, the only suffix OK accepts for Open.
            fileDlg.setFile("*.prp");

            fileDlg.show();

            // A null file name leaves m_fileName and the field unchanged.
            if (fileDlg.getFile() != null) {
                // remember the chosen file
                m_fileName = fileDlg.getDirectory() + fileDlg.getFile();
                // show it in the path field
                m_pathFieldOpen.setText(m_fileName);
                // Directory and file are joined directly; for example, /opt/comps/ and x.prp give
                // /opt/comps/x.prp, whose parent /opt/comps becomes the next start directory.
                if (!m_fileName.equals(".")) {
                    File f = new File(m_fileName);
                    OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
                }
            }
            
        }

        if (evt.getSource() == m_browseBtnImport) {
            OivuFileDialog fileDlg = new OivuFileDialog(m_frame,
                OisruUIResourceLoader.getString("S_LOCATEDEP_DLG_TITLE"));
            // Import browsing starts from its own remembered directory, preselects products.xml
            // and does not look at the dependee or dependent locations.
            String sFile = OisuaDefaultInfo.getCompImported();
            fileDlg.setDirectory(sFile);
            fileDlg.setFile("products.xml");
            fileDlg.show();

            if (fileDlg.getFile() != null) {
                // remember the chosen file
                m_fileName = fileDlg.getDirectory() + fileDlg.getFile();
                // show it in the path field
                m_pathFieldImport.setText(m_fileName);
                if (!m_fileName.equals(".")) {
                    File f = new File(m_fileName);
                    OisuaDefaultInfo.setCompImported(f.getParent());
                }
            }
        }

        // OK reads the checked radio button; if none of the three is checked, no flag is set and
        // the dialog simply closes.
        if (evt.getSource() == m_OKBtn) {
            if (m_noOpenRadioBtn.getState()) {
                m_bCancel = true;
                if (m_noOpenAllRadioBtn.getState())
                    m_bCancelAll = true;
            } else if (m_OpenCompRadioBtn.getState()) {
                // if the open file is a .prp file
                m_fileName = m_pathFieldOpen.getText();
                // The suffix test is case-sensitive: /x/a.prp sets m_bLocate, while /x/a.PRP sets
                // m_bCancel and a message naming the path.
                if (m_fileName.endsWith(".prp"))
                    m_bLocate = true;
                else {
                    m_bCancel = true;
                    String[] params = { m_fileName };
                    MessageFormat msgFmt = new MessageFormat(
                            OisruUIResourceLoader
                                    .getString("S_DESUPPORTED_FORMAT_NOT_PRP"));
                    sOpenImportMsg = msgFmt.format(params);
                }
            } else if (m_ImportCompRadioBtn.getState()) {
                m_fileName = m_pathFieldImport.getText();
                // Only the file name is compared, ignoring case: /d/Products.XML is accepted,
                // while /d/other.xml sets m_bCancel with a message.
                String sFileName = OiscuHelper.extractFilename(new String(m_fileName));
                if (!sFileName.equalsIgnoreCase("products.jar") && 
                		!sFileName.equalsIgnoreCase("products.xml")) {

                    m_bCancel = true;
                    String[] params1 = { m_fileName };
                    MessageFormat msgFmt1 = new MessageFormat(
                            OisruUIResourceLoader
                                    .getString("S_ILLEGAL_COMP_LOCATION_SPECIFIED"));
                    sOpenImportMsg = msgFmt1.format(params1);
                } else {
                    m_bLocate = true;
                }
            }
        }

        if (evt.getSource() == m_CancelBtn) {
            m_bCancel = true;
            // Cancel also clears the shared Import-last flag.
            if (m_bPrevSelectionImport) {
                m_bPrevSelectionImport = false;
            }
        }

        if (evt.getSource() == m_HelpBtn) {
            // show the help topic for this dialog; the dialog stays open
            OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();

            // The busy cursor is restored once showHelp returns, and the early return keeps the
            // dialog open.
            oCM.setBusyCursor();
            setHelpBook("Swpkg");
            setHelpTopic("OisudLocateDependeeDlg");
            showHelp();
            oCM.restoreCursor();
            return;
        }
        // Disposing ends the modal show, and the flags and fields set above stay readable
        // afterwards.
        dispose();
    }
    
}
