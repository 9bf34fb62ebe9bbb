/*
 * Lets the user pick a configuration tool specification file and loads it as an
 * OiscsPostInstallTool for the current install component. The file comes from the browse button's
 * file dialog or from text typed into the source field. Either way, onBrowse builds the tool and
 * runs checkConsistency. On success it shows the tool's description and fills in the field; on
 * failure it shows an error. validateFields checks the panel before moving on: it reloads the file
 * when the user has typed and re-checks the tool against the current component. getPostObject
 * hands the loaded tool to callers.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.ois.oisc.oisci.ParseException;
import oracle.sysman.ois.oisc.oisci.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

//-----------------------------------------------------------------------------
// class OisupConfigToolSpec
//-----------------------------------------------------------------------------

/**
 * Provides method that will browse for file from file system.
 * <p>
 */


public class OisupConfigToolSpec extends OisurDetailPanel
          implements ActionListener, KeyListener {
	private LWTextField m_tfSource;
    private PushButton       m_btBrowseButton;
	private MultiLineLabel m_description;
	private OiscsInstallComponent m_oComponent;
	private Frame m_oFrame;
	/**
	 * Set by any key release in the source field and cleared only after validateFields reloads
	 * from the typed text, so a typed path is reloaded rather than trusting the tool loaded
	 * earlier.
	 */
	private boolean m_bTextEntered = false;
	/**
	 * Null until a load succeeds; onBrowse resets it to null on each load failure it catches, and
	 * validateFields reads that null as "load failed".
	 */
	private OiscsPostInstallTool m_oPostInstall;
	// internal name of the config tool, passed on when loading the spec file
	private String m_sConfigToolInternalName = null;

    /**
     * The tool stays null here until setObject or a successful browse; the frame is kept only as
     * the parent of the file dialog.
     */
    public  OisupConfigToolSpec(Frame frame, OiscsInstallComponent comp) {
		super();
		m_oComponent = comp;
		m_oFrame = frame;
    	createControls();
	}
	/**
	 * Set the install component and post install tool
	 * @param comp prtInstall component
	 * @param tool post install tool
	 */
	public void setObject(OiscsInstallComponent comp, OiscsPostInstallTool tool) {
		m_oComponent = comp;
		m_oPostInstall = tool;
		showDescription();
	}
	/**
	 * Read when a spec file is loaded, so it must be set before browsing or validating for the
	 * name to reach the new tool.
	 */
	public void setConfigToolInternalName(String sConfigToolInternalName) {
		m_sConfigToolInternalName = sConfigToolInternalName;
	}
    //-----------------------------------------------------------------------------
    // Construction
    //-----------------------------------------------------------------------------

    private void createControls() {
		MultiLineLabel headingLabel   =
			OisurUIWidgetFactory.getMultiLineLabel("S_CONFIG_SPEC_HEADING");
		// All content goes into one container added at North, so it keeps its preferred height
		// instead of stretching to fill the panel.
		setLayout(new BorderLayout(5, 5));

    LWLabel descLabel      = new LWLabel(OisruUIResourceLoader.
		getString("S_CONFIG_SPEC_FILE"));
    m_btBrowseButton       = OisurUIWidgetFactory.getButton(
		"S_TOOLWIZ_LOCATION_PAGE_BROWS_BTN_TEXT", OisurUIWidgetFactory.BUTTON_RIGHTMOST);
    m_btBrowseButton.addActionListener(this);
    m_tfSource             = new LWTextField();
	// Pressing Enter in the field reaches actionPerformed, but only the browse button triggers
	// work there.
	m_tfSource.addActionListener(this);
	m_tfSource.addKeyListener(this);
	m_description = OisurUIWidgetFactory.getMultiLineLabel();


 		// adjacent panel for source file controls
	LWContainer pnlSpecFileCntrls = new LWContainer();
  	pnlSpecFileCntrls.setLayout(new BorderLayout(5,5));

    // panel for source fields
    LWContainer pnlSpecFile = new LWContainer();
  	pnlSpecFile.setLayout(new BorderLayout(5, 5));

  	// The label sits West, the button East, and the text field in Center takes the remaining
  	// width.
  	pnlSpecFile.add("West", descLabel);
  	pnlSpecFile.add("East", m_btBrowseButton);
  	pnlSpecFile.add("Center", m_tfSource);

    pnlSpecFileCntrls.add("North", pnlSpecFile);
  	pnlSpecFileCntrls.add ("Center", m_description);

  // top level panel
  // add the controls to the control panel

    EwtContainer p = new EwtContainer();

    p.setLayout (new BorderLayout (5,5));
    p.add ("North", headingLabel);
    p.add ("Center", pnlSpecFileCntrls);

    add ("North", p);
	}

    public void enableControls(boolean bEnable) {
		m_btBrowseButton.setEnabled(bEnable);
		m_tfSource.setEnabled(bEnable);
	}
	/**
	 * A cancelled file dialog yields null, which onBrowse ignores.
	 */
	public void actionPerformed(ActionEvent e) {
		String sPkg = new String();
		if (e.getSource() == m_btBrowseButton) {
			onBrowse(getSpecFileName());
		}
	}
	/**
	 * Any key, even an arrow key, marks the text as entered; the text is not compared with the
	 * loaded path.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == m_tfSource) {
			m_bTextEntered = true;
		}
	}
	public void keyPressed(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
    //-----------------------------------------------------------------------------
    // Control event handlers
    //-----------------------------------------------------------------------------

    private void onBrowse(String sFileName) {
	if( sFileName == null)
		return;

	try {
			// The constructor reads and parses the file; failures come out as IOException,
			// OiscuTextException, ParseException or TokenMgrError.
			m_oPostInstall = new OiscsPostInstallTool(sFileName, m_oComponent, m_sConfigToolInternalName);
	 		try {
				// The field text is updated only after the check passes. If the check throws, the
				// message is shown, the new tool stays assigned and the field keeps its old text.
				m_oPostInstall.checkConsistency();
				showDescription();
				m_tfSource.setText(sFileName);
			}
			catch (OiscuTextException exp) {
				OisuaAppContainer.showErrorMessage(exp.getMessage());
			}
		}
		catch (IOException ioExp) {
			// The message depends on the path: an existing regular file gets the I/O message;
			// anything else, such as a directory or a missing path, gets the not-found message.
			String errMsg = OisruUIResourceLoader.getString("S_CONFIGSPEC_FILE_NOT_FOUND");
			File specFile = new File(sFileName);
			if (specFile.exists() && specFile.isFile()){
				errMsg = OisruUIResourceLoader.getString("S_IO_CONFIGSPEC_EXCEPTION");
				OisuaAppContainer.showErrorMessage(errMsg+ioExp.getMessage());
			}
			else OisuaAppContainer.showErrorMessage(errMsg.trim()+ioExp.getMessage().trim());
			m_oPostInstall = null;
		}
		catch (OiscuTextException textExp) {
			OisuaAppContainer.showErrorMessage(textExp.getMessage());
			m_oPostInstall = null;
		}
		// catch a ParseException
		catch (ParseException e) {
			// Parse errors and token errors both map to the same invalid-tool-name message.
			OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_TOOLNAME_INVALID"));
			m_oPostInstall = null;
		}
		//catch the TokenMgrError
		catch (TokenMgrError e) {
			OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_TOOLNAME_INVALID"));
			m_oPostInstall = null;
		}

    }
	/**
	 * Returns the directory and file name joined as they are, or null on cancel; the start
	 * directory is remembered only when a file was chosen.
	 */
	private String getSpecFileName() {
		OivuFileDialog fdialog = new OivuFileDialog(m_oFrame,
											 "Specification file", FileDialog.LOAD);
		fdialog.setDirectory(OisuaDefaultInfo.getConfigSpecLocation());
		fdialog.show();
		m_btBrowseButton.requestFocus();
		String path = fdialog.getDirectory();
		String sFile = fdialog.getFile();
		if (sFile != null) {
			OisuaDefaultInfo.setConfigSpecLocation(path);
			return path + sFile;
		}
		return null;
	}
	/**
	 * Stores nothing and always returns 0.
	 */
	public int setValues() {
		return 0;
	}
	/**
	 * Validate the fields
	 */
	public boolean validateFields() {
		// An empty field is rejected before any load is tried.
		if (m_tfSource.getText().equals("")) {
			OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_SPECFILE_NOT_SPECIFIED"));
			return false;
		}
		// if the tool is already loaded, reload it when the text was entered by user.
		if (m_oPostInstall != null) {
			// A failed reload leaves the tool null and stops here. If the reload only fails its
			// consistency check, the tool is kept and the re-check below reports the error.
			if (m_bTextEntered) {
				onBrowse(m_tfSource.getText());
				m_bTextEntered = false;
				if (m_oPostInstall == null)
					return false;
			}
			try {
				// The component is set again before the check, so the tool is validated against
				// the current component.
				m_oPostInstall.setComponent(m_oComponent);
				m_oPostInstall.checkConsistency();
				showDescription();
			}
			catch (OiscuTextException exp) {
				OisuaAppContainer.showErrorMessage(exp.getMessage());
				return false;
			}
		}
		else {
			// No tool loaded yet, so the typed path is loaded as if it had been browsed.
			onBrowse(m_tfSource.getText());
			if (m_oPostInstall == null)
				return false;
		}
		return true;
	}
	/**
	 * Null while nothing is loaded or after the last load failed.
	 */
	public OiscsPostInstallTool getPostObject() {
		return m_oPostInstall;
	}
	/**
	 * validate before repaint lets the layout take in the new size of the multi-line label.
	 */
	private void showDescription() {
		m_description.setText(m_oPostInstall.getConfigToolDescription());
		validate();
		repaint();
	}
	/**
	 * Standalone harness: an optional first argument names a file holding a serialized install
	 * component; with no argument the component is null.
	 */
	public static void main(String [] args)throws Exception  {
		OiscsInstallComponent oComponent = null;
		if (args.length >= 1) {
			ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
			oComponent = (OiscsInstallComponent)oStream.readObject();
			oStream.close();
		}
		Frame f   = new Frame();
		Dialog dlg = new Dialog(f, "Expression Editor dialog", true);
		dlg.setSize(480, 320);
		OisupConfigToolSpec Src = new OisupConfigToolSpec(f, oComponent);
		dlg.add(Src);
		dlg.show();
	}
}
