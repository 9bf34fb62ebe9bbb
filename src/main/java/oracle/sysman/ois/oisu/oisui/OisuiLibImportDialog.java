/*
 * Modal dialog in which the user picks a library JAR of one library type and gives it an alias.
 * The constructor builds the layout through init: the path-and-Browse panel at the top, the alias
 * panel in the middle and the OK panel at the bottom. Browse opens a file dialog, opens the chosen
 * file as a zip, asks the catalog for a loader of this type, and fills in the path and the
 * catalog's default alias. The OK and Cancel handlers record m_bOk and dispose the dialog. Callers
 * then read isOK, getLibFile and getLibAlias.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

public class OisuiLibImportDialog extends BufferedDialog implements ActionListener {

    /**
     * Library type code, used both for the title suffix and for OiscfCatalog.getLibLoader when a
     * file is browsed.
     */
    private int m_oLibType;

    /**
     * Holds the path chosen with Browse; an empty value keeps the OK button disabled.
     */
    LWTextField m_editPath;
    LWTextField m_libAlias;
    private OisurOKPanel m_okPanel;
    PushButton m_btBrowse;

    private Frame m_oFrame;
    /**
     * Becomes true only in onClickOK; Cancel or any other close leaves it false.
     */
    private boolean m_bOk = false;

    public OisuiLibImportDialog(Frame frame, int libType) {
        // The title is the resource string followed directly by the name of the library type.
        super(frame, OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_IMPORT_DLG_TITLE") + OisuiLibMgmtDialog.getLibName(libType), true);
        m_oFrame = frame;
        m_oLibType = libType;
        // init must run before updateBtnState, because it creates m_okPanel and m_editPath that
        // updateBtnState reads; the path is empty here, so OK starts disabled.
        init();
        updateBtnState();
        setResizable(false);
    }

    EwtContainer getAliasPanel() {
        EwtContainer aliasPanel = new EwtContainer();
        aliasPanel.setLayout(new OisurSingleColumnLayout(3, 100));
        MultiLineLabel descLabel =
            new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_IMPORT_DLG_HINT_TEXT"));
        aliasPanel.add(descLabel);
        // Label for alias name field
        aliasPanel.add(new LWLabel(OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_IMPORT_DLG_ALIAS_LABEL_TEXT")));
        m_libAlias = new LWTextField();
        aliasPanel.add(m_libAlias);

        return aliasPanel;
    }

    private EwtContainer getImportPanel() {
        MultiLineLabel descLabel =
            new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_IMPORT_DLG_LIBRARY_HINT_TEXT"));

        EwtContainer importPanel = new EwtContainer();
        importPanel.setLayout(new OisurSingleColumnLayout(3, 100));
        importPanel.add(descLabel);
        importPanel.add(new LWLabel(OisruUIResourceLoader.getString("S_CATALOG_LIBRARY_IMPORT_DLG_LIB_JAR_LABEL_TEXT")));

        EwtContainer detailsPanel = new EwtContainer();
        m_editPath = new LWTextField();
        // Disabled so a path can only come from Browse, the only place besides the constructor
        // that calls updateBtnState.
        m_editPath.setEnabled(false);
        m_btBrowse =
            OisurUIWidgetFactory.getButton("S_CATALOG_LIBRARY_IMPORT_DLG_LIB_JAR_BROWSE_BTN_TEXT", OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        // -- layout the fields

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        detailsPanel.setLayout(gridbag);

        // Add the path field
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weighty = 1.0;
        // The path field gets weight 1.0 against 0.1 for the button, so most extra width goes to
        // the field, which HORIZONTAL fill then stretches.
        constraints.weightx = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(m_editPath, constraints);

        // Add the Browse button
        constraints.gridx = 1;
        constraints.weighty = 1.0;
        // The same constraints object is reused with gridy still 0, so the button shares the
        // field's row, ends it through REMAINDER and keeps its natural size through fill NONE.
        constraints.weightx = 0.1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(m_btBrowse, constraints);

        // The constraints were registered per component before adding, so the layout finds them
        // when these components are laid out.
        detailsPanel.add(m_editPath);
        detailsPanel.add(m_btBrowse);
        importPanel.add(detailsPanel);
        return importPanel;
    }

    private void init() {
        setLayout(new BorderLayout());
        // create the content panel
        EwtContainer p = new EwtContainer();
        p.setLayout(new BorderLayout(5, 5));
        p.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

        // The size is set before centering so the centering works from the final 480 by 320
        // dimensions.
        setSize(480, 320);
        WindowUtils.centerWindow(this, getParent());
        p.add("North", getImportPanel());
        p.add("Center", getAliasPanel());
        m_okPanel = new OisurOKPanel(this);
        p.add("South", m_okPanel);
        add("Center", p);
        addListeners();
    }

    private void addListeners() {
        m_btBrowse.addActionListener(this);
    }

    /**
     * Dispatches on the event source; only the Browse path shows the busy cursor, covering the
     * file dialog and the catalog lookup.
     */
    public void actionPerformed(ActionEvent evt) {
        // check which button was pressed
        if (evt.getSource() == m_okPanel.getOKButton()) {
            onClickOK();
        } else if (evt.getSource() == m_okPanel.getCancelButton()) {
            onClickCancel();
        } else if (evt.getSource() == m_okPanel.getHelpButton()) {
            onClickHelp();
        } else if (evt.getSource() == m_btBrowse) {
            OisuaUIHelper.setBusyCursor(this);
            onClickBrowse();
            OisuaUIHelper.resetCursor(this);
        }
    }

    void onClickBrowse() {
        OivuFileDialog dlg = new OivuFileDialog(m_oFrame);
        dlg.setDirectory(OisuaDefaultInfo.getCompOpenOrSaved());
        dlg.setFile("*.jar");
        dlg.show();
        String path = dlg.getDirectory();
        String sFile = dlg.getFile();

        // A null file name means the file dialog was cancelled, so the fields and button state
        // stay unchanged.
        if (sFile != null) {
            ZipFile zf = null;
            try {
                // Saved before validation, so the next browse reopens this directory even when the
                // file is then rejected.
                OisuaDefaultInfo.setCompOpenOrSaved(path); // Save off current directory
                // Joined by plain concatenation: directory "/opt/libs/" and file "a.jar" give
                // "/opt/libs/a.jar".
                sFile = path + sFile;
                // A file that is not in zip format throws ZipException here. That catch must stay
                // ahead of the IOException catch, since ZipException is a subclass of it.
                zf = new ZipFile(OiixPathOps.getNativeForm(sFile)); // check whether it is JAR file
                OiscfCatalog catalog = OiscfCatalog.getCatalog();
                OiisLibraryLoader oLibLoader = OiscfCatalog.getLibLoader(m_oLibType, sFile);
                // Overwrites any alias already typed with the catalog default for the library ID
                // from the loader's map.
                m_libAlias.setText(catalog.getDefaultAlias(oLibLoader.getLibraryMap().getLibraryID()));
                // The path is set before updateBtnState, so a successful browse enables OK.
                m_editPath.setText(sFile);
                updateBtnState();
                zf.close();
            } catch (OiscuTextException e) {
                // A catalog failure is shown as an error, and the fields keep their previous
                // values.
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            } catch (ZipException e) {
                // The message names only the file, without its directory.
                Object[] args = { dlg.getFile() };
                String sMsg = OisrbResourceLoader.getString("S_NOT_JAR_FILE", args);
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            } catch (IOException e) {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                String sMsg = dlg.getFile() + " :" + OisruUIResourceLoader.getString("S_IO_EXCEPTION");
                oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            }
        }
    }

    /*
       *  Callback that is activated when clicking on Cancel button
       */
    void onClickCancel() {
        // Records a cancel so that isOK returns false after the modal dialog closes.
        m_bOk = false;
        // destroy the dialog
        dispose();
    }

    /*
       *  Callback that is activated when clicking on OK button
       */
    void onClickOK() {
        // Once disposed, the modal dialog returns control to its caller, which checks isOK before
        // reading the path and alias.
        m_bOk = true;
        // leave the loop
        dispose();
    }

    /*
       *  Callback that is activated when clicking on Help button
       */
    void onClickHelp() {
        // The wait cursor covers showHelp, and the help book and topic are fixed names.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setHelpBook("Swpkg");
        setHelpTopic("OisuiLibImportDialog");
        showHelp();
        setCursor(Cursor.getDefaultCursor());
    }

    public String getLibFile() {
        // Returns the full path set by the last successful browse, or empty text if none
        // succeeded.
        return m_editPath.getText();
    }

    public String getLibAlias() {
        // Returns the catalog default unless the user edited it afterwards.
        return m_libAlias.getText();
    }

    private void updateBtnState() {
        String path = m_editPath.getText();
        // A null or empty path disables OK, so OK can only be pressed after a successful browse.
        if (path != null && path.length() != 0) {
            m_okPanel.getOKButton().setEnabled(true);
        } else {
            m_okPanel.getOKButton().setEnabled(false);
        }
    }

    public boolean isOK() {
        return m_bOk;
    }

    //
    // test driver 
    //    
    public static void main(String args[]) {
        Frame f = new Frame();
        // Test run with library type 0 and a bare frame as parent.
        OisuiLibImportDialog dlg = new OisuiLibImportDialog(f, 0);
        dlg.setSize(480, 320);
        dlg.show();
    }
}
