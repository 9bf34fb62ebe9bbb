/*
 * Builds a panel of mutually exclusive operation choices that all share one checkbox group. Two
 * choices carry nested sub-choices: the size update (default or never fastcopy) and configuration
 * regeneration (default or user-defined order numbers); the user-defined option adds a
 * properties-file path with a Browse button. itemStateChanged enables, disables and resets the
 * sub-choices and path controls as the main choice changes. actionPerformed runs a file dialog and
 * then validatePath on the picked file. getSelectedValue maps the current choice, refined by its
 * sub-choice, to one of the public integer codes.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OivuSelectionPanel extends EwtContainer implements ItemListener, ActionListener
{
	/**
	 * Operation codes returned by getSelectedValue. Codes 0 to 5, 8, 9 and 12 also index
	 * m_cbRepVerType; codes 6, 7, 10 and 11 are only returned for sub-choices.
	 */
	public static final int UPDATE_SIZE = 0;
	public static final int ARRANGE_TOPLEVEL = 1; // Arrange top level...
	public static final int DELETE = 2;
	public static final int RESPONSE_FILE = 3;
	public static final int MAKE_TEMPLATE = 12;
	public static final int MERGE = 4;
	public static final int UPDATE_LIBRARIES = 5;

	private MultiLineLabel m_labelReplaceVersionTitle;
	private MultiLineLabel m_labelReplaceVersion;
	private LWTextField m_editReplaceVersion;
	private LWCheckboxGroup m_cbgGroup;
	/**
	 * Sized 13 so MAKE_TEMPLATE (12) fits as an index; slots 6, 7, 10 and 11 stay null because
	 * those codes belong to the sub-choice arrays.
	 */
	private LWCheckbox[] m_cbRepVerType = new LWCheckbox[13];
	public static final int REGENERATE_CONFIG = 8;
	public static final int UPDATE_CONFIG = 9;
    public static final int DEFAULT_GENERATE_FASTCOPY = 6;
    public static final int NEVER_GENERATE_FASTCOPY = 7;
    private LWCheckboxGroup m_cbgFastcopy;
    /**
     * Index 0 is the default-fastcopy choice and index 1 the never-fastcopy choice;
     * getSelectedValue compares the selected checkbox against these two slots.
     */
    private LWCheckbox[] m_cbFastcopy = new LWCheckbox[2];
	public static final int DEFAULT_ORDER_NUMBERS = 10;
	public static final int USERDEFINED_ORDER_NUMBERS = 11;
    private LWCheckboxGroup m_cbgRegenerate;
    /**
     * Index 0 is the default order-number choice and index 1 the user-defined choice; only index 1
     * unlocks the path field and Browse button.
     */
    private LWCheckbox[] m_cbRegenerate = new LWCheckbox[2];
	private LWTextField m_editPath = null;
	private LWButton m_btBrowse = null;
	private EwtContainer m_BrowseContainer = null;
	private EwtContainer m_UserDefinedContainer = null;
	/**
	 * Owner frame for the error alert and the file dialog, kept from the constructor.
	 */
	private Frame m_oFrame;
	/**
	 * Pixel insets for the left and bottom of the outer message panel border.
	 */
	private static final int _MESSAGE_LEFT_BORDER = 5;
	private static final int _MESSAGE_BOTTOM_BORDER = 2;
	private static final int _MESSAGE_EDIT_DELTA = 2;

	public OivuSelectionPanel(Frame f)
	{
		super();
		// The frame is stored before createPage runs, so it is available to every dialog opened
		// later.
		m_oFrame = f;
		createPage();

	}

	public void createPage()
	{

        // Set before the nested builders run; createUserDefinedConfig later replaces this layout
        // on the same panel, before anything is added to it.
        setLayout(new BorderLayout());
		EwtContainer messageInternalNamePanel = new EwtContainer();
		messageInternalNamePanel.setLayout( new BorderLayout(0,0) );
		messageInternalNamePanel.setBorderPainter( new FixedBorderPainter(
					0,
					OivuSelectionPanel._MESSAGE_LEFT_BORDER,
					OivuSelectionPanel._MESSAGE_BOTTOM_BORDER, 0 ) );
		// Each label text is fetched by key; a missing key shows the key text itself.
		String sTitle = OivuResourceBundle.getString("S_MAIN_DLG_DESC");
        String sAllMsg =  OivuResourceBundle.getString("S_CHOICE_SIZE");
        String sSpecifyMsg =  OivuResourceBundle.getString("S_CHOICE_TOPLEVEL");
        String sDeleteMsg =  OivuResourceBundle.getString("S_CHOICE_DELETE");
		String sResponseMsg =  OivuResourceBundle.getString("S_CHOICE_RESPONSE");
		String sMakeXMLMsg = OivuResourceBundle.getString("S_CHOICE_MAKE_TEMPLATE");
		String sMerge = OivuResourceBundle.getString("S_CHOICE_MERGE");
        String sUpdateLib = OivuResourceBundle.getString("S_CHOICE_UPDATE_LIBRARIES");

        String sRegenerateConfig =  OivuResourceBundle.getString("S_CHOICE_GENERATE_MASTER");
        String sUpdateConfig =  OivuResourceBundle.getString("S_CHOICE_UPDATE_MASTER");
		EwtContainer replacePanel = new EwtContainer();
		GridBagLayout gLayout = new GridBagLayout();

		replacePanel.setLayout(gLayout);
		replacePanel.setBorderPainter( new FixedBorderPainter(0,0,0,0) );
		GridBagConstraints	gc = new GridBagConstraints();

		  m_labelReplaceVersionTitle = new MultiLineLabel(
			  WordWrapper.getTextWrapper(), sTitle);
		messageInternalNamePanel.add("North", m_labelReplaceVersionTitle);

        m_cbgGroup = new LWCheckboxGroup();
        // Only UPDATE_SIZE starts selected, which matches the default-fastcopy sub-choice below
        // starting as true.
        m_cbRepVerType[UPDATE_SIZE] = new LWCheckbox(sAllMsg, m_cbgGroup, true);
        m_cbRepVerType[UPDATE_LIBRARIES] = new LWCheckbox(sUpdateLib, m_cbgGroup, false);
        m_cbRepVerType[ARRANGE_TOPLEVEL] = new LWCheckbox(sSpecifyMsg, m_cbgGroup, false);
        m_cbRepVerType[DELETE] = new LWCheckbox(sDeleteMsg,  m_cbgGroup, false);
		m_cbRepVerType[RESPONSE_FILE] = new LWCheckbox(sResponseMsg,  m_cbgGroup, false);
		m_cbRepVerType[MAKE_TEMPLATE] = new LWCheckbox(sMakeXMLMsg,  m_cbgGroup, false);
		m_cbRepVerType[MERGE] = new LWCheckbox(sMerge,  m_cbgGroup, false);
        m_cbgFastcopy = new LWCheckboxGroup();
        // Fastcopy sub-choices form their own group, so selecting one never clears the main
        // operation choice.
        m_cbFastcopy[0] = new LWCheckbox(OivuResourceBundle.getString("S_DEFAULT_FASTCOPY"), m_cbgFastcopy, true);
        m_cbFastcopy[1] = new LWCheckbox(OivuResourceBundle.getString("S_NEVER_FASTCOPY"), m_cbgFastcopy,false);

		// Registering these lets itemStateChanged reset the sub-choices; the two configuration
		// choices register inside createConfig.
		m_cbRepVerType[UPDATE_SIZE].addItemListener(this );
		m_cbRepVerType[ARRANGE_TOPLEVEL].addItemListener(this );
        m_cbRepVerType[DELETE].addItemListener(this );
        m_cbRepVerType[RESPONSE_FILE].addItemListener(this );
        m_cbRepVerType[MAKE_TEMPLATE].addItemListener(this );
		m_cbRepVerType[MERGE].addItemListener(this );
        m_cbRepVerType[UPDATE_LIBRARIES].addItemListener(this );

        m_editReplaceVersion =	new LWTextField();
		m_editReplaceVersion.setMaximumChars(32);

		// gc is reused for every row, so this weight and WEST anchor apply to all options added
		// below.
		gc.weightx = 1;
		gc.anchor = GridBagConstraints.WEST;
// Indent the fastcopy radio buttons with a blank label
        EwtContainer emptyContainer = new EwtContainer();
        emptyContainer.setLayout(new BorderLayout(0,2));
        emptyContainer.add( new LWLabel("    " ) );

        EwtContainer default_container = new EwtContainer();
        default_container.setLayout(new BorderLayout(0,2));
        default_container.add("West", emptyContainer);
        default_container.add("Center", m_cbFastcopy[0]);

        EwtContainer emptyContainer2 = new EwtContainer();
        emptyContainer2.setLayout(new BorderLayout(0,2));
        emptyContainer2.add( new LWLabel("    " ) );

        EwtContainer never_container = new EwtContainer();
        never_container.setLayout(new BorderLayout(0,2));
        never_container.add("West", emptyContainer2);
        never_container.add("Center", m_cbFastcopy[1]);

        // Stacks the indented default choice above the indented never choice, so both sit under
        // the update-size checkbox.
        EwtContainer fastcopy_options = new EwtContainer();
        fastcopy_options.setLayout(new BorderLayout(0,2));
        fastcopy_options.add("Center", default_container);
        fastcopy_options.add("South", never_container);

        EwtContainer emptyContainer3 = new EwtContainer();
        emptyContainer3.setLayout(new BorderLayout(0,2));
        emptyContainer3.add( new LWLabel("    " ) );

        // Groups the update-size checkbox with its fastcopy options, so they occupy a single grid
        // row together.
        EwtContainer updateSizes_panel = new EwtContainer();
        updateSizes_panel.setLayout(new BorderLayout(0,2));
        updateSizes_panel.add("North", m_cbRepVerType[UPDATE_SIZE]);
        updateSizes_panel.add("Center", fastcopy_options);

        gc.gridx = 0;
        gc.gridy = 0;
        // REMAINDER makes each option end its row, which gives one option per row from gridy 0 to
        // 8.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(updateSizes_panel, gc);
        replacePanel.add(updateSizes_panel);

        gc.gridx = 0;
        gc.gridy = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(m_cbRepVerType[UPDATE_LIBRARIES], gc);
        replacePanel.add(m_cbRepVerType[UPDATE_LIBRARIES]);

        gc.gridx = 0;
        gc.gridy = 2;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(m_cbRepVerType[ARRANGE_TOPLEVEL], gc);
        replacePanel.add(m_cbRepVerType[ARRANGE_TOPLEVEL]);

        gc.gridx = 0;
        gc.gridy = 3;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(m_cbRepVerType[DELETE], gc);
        replacePanel.add(m_cbRepVerType[DELETE]);

        gc.gridx = 0;
        gc.gridy = 4;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(m_cbRepVerType[RESPONSE_FILE], gc);
        replacePanel.add(m_cbRepVerType[RESPONSE_FILE]);

        gc.gridx = 0;
        gc.gridy = 5;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(m_cbRepVerType[MAKE_TEMPLATE], gc);
        replacePanel.add(m_cbRepVerType[MAKE_TEMPLATE]);

        gc.gridx = 0;
        gc.gridy = 6;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gLayout.setConstraints(m_cbRepVerType[MERGE], gc);
        replacePanel.add(m_cbRepVerType[MERGE]);

// Regenerate
        EwtContainer regenerate_panel = new EwtContainer();
        regenerate_panel.setLayout(new BorderLayout());
        // createConfig adds REGENERATE_CONFIG and UPDATE_CONFIG to m_cbgGroup, so m_cbgGroup must
        // already exist at this call.
        regenerate_panel.add("North",createConfig());

      // Now add regenerate_panel
        gc.gridx = 0;
        gc.gridy = 7;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        LWLabel sLable = new LWLabel("  ");
        gLayout.setConstraints(sLable,gc);

        replacePanel.add(new LWLabel(" "));

        gc.gridx = 0;
        gc.gridy = 8;
        gc.gridwidth = GridBagConstraints.REMAINDER ;
        // The Configuration group box goes in the last row, below all the other operations.
        gLayout.setConstraints(regenerate_panel, gc);
        replacePanel.add(regenerate_panel);

        messageInternalNamePanel.add("Center", replacePanel);
        // Title and options are placed at the top of this panel, so extra height stays empty below
        // them.
        add("North", messageInternalNamePanel);

	}

	private EwtContainer createConfig()
	{
		// Group box titled with the S_CONFIGURATION text; its GridLayout of one cell fills it with
		// the single regenerate panel.
		m_BrowseContainer = new EwtContainer();
		m_BrowseContainer.setBorderPainter(UIManager.createGroupBoxPainter(OivuResourceBundle.getString("S_CONFIGURATION")));
		m_BrowseContainer.setLayout(new GridLayout(1,1));

        String sRegenerateConfig =  OivuResourceBundle.getString("S_CHOICE_GENERATE_MASTER");
        String sUpdateConfig =  OivuResourceBundle.getString("S_CHOICE_UPDATE_MASTER");
        // Joins the main group, so regenerating is exclusive with every other operation.
        m_cbRepVerType[REGENERATE_CONFIG] = new LWCheckbox(sRegenerateConfig, m_cbgGroup, false);

        m_cbgRegenerate = new LWCheckboxGroup();
        // Both order-number choices start unselected; itemStateChanged selects the default one
        // when REGENERATE_CONFIG is chosen.
        m_cbRegenerate[0] = new LWCheckbox(OivuResourceBundle.getString("S_DEFAULT_ORDER_NUMBERS"),m_cbgRegenerate, false);
        m_cbRegenerate[1] = new LWCheckbox(OivuResourceBundle.getString("S_USERDEFINED_ORDER_NUMBERS"), m_cbgRegenerate,false);

        m_cbRepVerType[UPDATE_CONFIG] = new LWCheckbox(sUpdateConfig, m_cbgGroup, false);
		m_cbRepVerType[UPDATE_CONFIG].addItemListener(this );
		m_cbRepVerType[REGENERATE_CONFIG].addItemListener(this );
        // Listening on the order-number choices lets itemStateChanged enable the path controls
        // only while the user-defined one is selected.
        m_cbRegenerate[1].addItemListener(this );
        m_cbRegenerate[0].addItemListener(this );

 // Put em all together

        EwtContainer regContainer1 = new EwtContainer();
        regContainer1.setLayout(new BorderLayout());
        regContainer1.add( new LWLabel("    " ));

        EwtContainer reg_def_container = new EwtContainer();
        reg_def_container.setLayout(new BorderLayout());
        reg_def_container.add("West", regContainer1);
        reg_def_container.add("Center", m_cbRegenerate[0]);

        EwtContainer regContainer2 = new EwtContainer();
        regContainer2.setLayout(new BorderLayout());
        regContainer2.add( new LWLabel("    " ) );

        EwtContainer reg_never_container = new EwtContainer();
        reg_never_container.setLayout(new BorderLayout(0,2));
        reg_never_container.add("West", regContainer2);
        reg_never_container.add("Center", m_cbRegenerate[1]);
        // The path controls sit directly beneath the user-defined choice, which they depend on.
        reg_never_container.add("South", createUserDefinedConfig());

        EwtContainer regenerate_options = new EwtContainer();
        regenerate_options.setLayout(new BorderLayout(0, 2));
        regenerate_options.add("North", reg_def_container);
        regenerate_options.add("Center", reg_never_container);

 // Add it all up to one

        EwtContainer regenerate_panel = new EwtContainer();
        regenerate_panel.setLayout(new BorderLayout(0, 2));
        // Insets of 10, 10, 0 and 50 pixels around the configuration choices inside the group box.
        regenerate_panel.setBorderPainter( new FixedBorderPainter(10, 10, 0, 50) );
        regenerate_panel.add("North",m_cbRepVerType[REGENERATE_CONFIG]);
        regenerate_panel.add("Center",regenerate_options);
        regenerate_panel.add("South",m_cbRepVerType[UPDATE_CONFIG]);

// Disable as default settings

        m_cbRegenerate[0].setEnabled(false);
        m_cbRegenerate[1].setEnabled(false);

        m_BrowseContainer.add(regenerate_panel);

           return m_BrowseContainer;
	}

	private EwtContainer createUserDefinedConfig()
	{
		// Builds the label, path field and Browse button used by the user-defined order-number
		// option.
		m_editPath = new LWTextField();
		m_btBrowse = new LWButton(
				OivuResourceBundle.getString("S_BUTTON_BROWSE"));
        m_btBrowse.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_BROWSE"));
		m_UserDefinedContainer = new EwtContainer();
		 m_UserDefinedContainer.setLayout(new OivuSingleColumnLayout(3, 50));
        m_UserDefinedContainer.setBorderPainter( new FixedBorderPainter(10, 0, 5,0) );
		LWLabel lbl=new LWLabel(OivuResourceBundle.getString("S_CONFIIG_PROP_FILE_LABEL"));
		m_UserDefinedContainer.add(lbl);
		// Ties the label to the path field so the field is identified by the label text.
		lbl.setLabelFor(m_editPath);
		EwtContainer detailsPanel = new EwtContainer();
		GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

		detailsPanel.setLayout(gridbag);
       constraints.gridx = 0;
        constraints.gridy = 0;
		constraints.weighty = 1.0;
        constraints.weightx = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
		// The path field fills horizontally with weight 1, while the button weighs 0.1 and keeps
		// its natural size.
		constraints.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(m_editPath, constraints);

        constraints.gridx = 1;
		constraints.weighty = 1.0;
		constraints.weightx = 0.1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(m_btBrowse, constraints);

		detailsPanel.add(m_editPath);
		detailsPanel.add(m_btBrowse);
		m_UserDefinedContainer.add(detailsPanel);
		 // This runs inside createPage before any component is added to this panel, so it only
		 // changes the outer layout's vertical gap to 10.
		 setLayout(new BorderLayout(0, 10));
		m_btBrowse.addActionListener(this);
		m_UserDefinedContainer.setVisible(true);
		// The path controls start disabled and read-only, because the user-defined option is not
		// selected at first.
		m_UserDefinedContainer.setEnabled(false);
		m_editPath.setEditable(false);
		m_editPath.setEnabled(false);
		m_btBrowse.setEnabled(false);
		return m_UserDefinedContainer;
	}

	public void setPath(String path)
	{
		// Text is stored as given; no check runs until the user browses.
		m_editPath.setText(path);
    }

	public String getPath()
	{
		 // Relative text resolves against the working directory, e.g. "x.properties" becomes that
		 // directory plus x.properties; empty text yields the working directory itself.
		 String location = m_editPath.getText();
         File file = new File(location);
		 return file.getAbsolutePath();
	}

	public boolean validatePath(String sLocation)
	{
		// Checks run in order: non-empty name, existing non-directory file, then the .properties
		// suffix. The first failure is shown in an alert and the method returns false.
		sLocation = sLocation.trim();
		String[] sArgs = new String[1];
		sArgs[0] = sLocation;
		try
		{
			File fPath = new File(sLocation.trim());
			// An empty or blank string, or a bare root, has an empty name and is rejected first,
			// with the location passed into the message.
			if (fPath.getName().length() == 0)
			{
				throw new IOException(
					OivuResourceBundle.getString("S_CONFIG_PROP_FILE_EMPTY", sArgs));
			}
			if(!fPath.exists() ||fPath.isDirectory())
			throw new IOException(OivuResourceBundle.getString("S_CONFIG_PROP_FILE_LOC_ERROR"));

			// The suffix test is case-sensitive on the trimmed text, so "a.PROPERTIES" is rejected
			// even when the file exists.
			if( !sLocation.endsWith(".properties") )
			{
				throw new IOException(
					OivuResourceBundle.getString("S_INVALID_FILE_EXTN", sArgs));
			}

		}catch (IOException exp )
		{
			// Every failure path ends here with the thrown message under the error title; the
			// alerter is disposed before returning false.
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(
				exp.getMessage(),
				OivuResourceBundle.getString("S_ERROR_TITLE"),
				0,
				1);
			oAlert.dispose();
			return false;
		}
		return true;

    }




	private String getALocation(String sLocation)
	{
		// Opens a file dialog that starts in the nearest existing directory of the current path,
		// and returns the chosen file or null.
		OivuFileDialog dlg = new OivuFileDialog(m_oFrame);
		String sStr = OivuResourceBundle.getString("S_USER_CONFIGDEP_PROP_LOC");

		dlg.setTitle(sStr);

		// The path is put into standard form and then native form before File objects are built
		// from it.
		sLocation = OiixPathOps.getStandardForm(sLocation);
		sLocation = OiixPathOps.getNativeForm(sLocation);
		File file = new File(sLocation);
		String sDir = sLocation;
		// Walks up the parent chain, e.g. for /a/b/c.properties where only /a exists it tries the
		// file, then /a/b, then /a; if none exists the dialog keeps its own default directory.
		do {
			if (file.exists() && file.isDirectory()) {
				dlg.setDirectory(sDir);
				break;
			}
			sDir = file.getParent();
			if (sDir != null) {
				file = new File(sDir);
			}
		} while (sDir != null && !sDir.equals(""));

		dlg.show();

		String path = dlg.getDirectory();
		String sFile = dlg.getFile();
		// No chosen file is treated as cancellation, and the caller leaves the path unchanged.
		if (sFile == null) {
			return null;
		}
		// Directory and file name are joined as they are, without adding a separator.
		path = path + sFile;
		return path;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Only the Browse button is handled; the original text is kept so a rejected choice can be
		// restored.
		if (event.getSource() == m_btBrowse)
		{
			String sLoc = m_editPath.getText();
			String sLocation = getALocation(sLoc);
			if (sLocation != null)
			{
				// The chosen path is shown first, then reverted to the earlier text if
				// validatePath rejects it.
				m_editPath.setText(sLocation);
				if ( !validatePath(sLocation) )
				{
					m_editPath.setText(sLoc);
				}
			}
		}
	}


	// --- returns the operation code of the selected option

	public int getSelectedValue()
	{
		// Compares the group's selected checkbox by identity. REGENERATE_CONFIG and UPDATE_SIZE
		// are refined by their sub-groups, e.g. regenerate with user-defined returns 11 and update
		// size with never-fastcopy returns 7. A selection that matches no branch falls through to
		// UPDATE_SIZE.
		LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
		String sReplaceVersion = null;

		if (cbSelected == m_cbRepVerType[DELETE] )
			return DELETE;

		if (cbSelected == m_cbRepVerType[ARRANGE_TOPLEVEL] )
			return ARRANGE_TOPLEVEL;

		if (cbSelected == m_cbRepVerType[RESPONSE_FILE] )
			return RESPONSE_FILE;

		if (cbSelected == m_cbRepVerType[MAKE_TEMPLATE] )
			return MAKE_TEMPLATE;

		if (cbSelected == m_cbRepVerType[MERGE] )
			return MERGE;

		if (cbSelected == m_cbRepVerType[UPDATE_LIBRARIES] )
			return UPDATE_LIBRARIES;

        if (cbSelected == m_cbRepVerType[REGENERATE_CONFIG]){
            LWCheckbox cbUpdateConfigSelected = m_cbgRegenerate.getSelectedCheckbox();
            if (cbUpdateConfigSelected == m_cbRegenerate[0])
                return DEFAULT_ORDER_NUMBERS;
            else
            if (cbUpdateConfigSelected == m_cbRegenerate[1])
                return USERDEFINED_ORDER_NUMBERS;
        }

        if (cbSelected == m_cbRepVerType[UPDATE_CONFIG])
            return UPDATE_CONFIG;

        if (cbSelected == m_cbRepVerType[UPDATE_SIZE]) {
            LWCheckbox cbFastcopySelected = m_cbgFastcopy.getSelectedCheckbox();
            if (cbFastcopySelected == m_cbFastcopy[0])
                return DEFAULT_GENERATE_FASTCOPY;
            else
            if (cbFastcopySelected == m_cbFastcopy[1])
                return NEVER_GENERATE_FASTCOPY;
        }

		return UPDATE_SIZE;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Only selection events are handled; the matching deselection events of the other choices
		// are ignored.
		if ( e.getStateChange() == ItemEvent.SELECTED)
		{
			if (e.getSource() == m_cbRepVerType[UPDATE_SIZE])
		{
            // Choosing update size restores the default fastcopy choice and clears and disables
            // the order-number choices and the path controls.
            m_cbFastcopy[0].setState(true);
			m_cbFastcopy[0].setEnabled(true);
            m_cbFastcopy[1].setEnabled(true);
			m_cbRegenerate[0].setState(false);
			m_cbRegenerate[1].setState(false);
            m_cbRegenerate[0].setEnabled(false);
            m_cbRegenerate[1].setEnabled(false);
            m_cbRepVerType[UPDATE_CONFIG].setState(false);
            m_cbRepVerType[REGENERATE_CONFIG].setState(false);
            m_cbRepVerType[UPDATE_CONFIG].setState(false);
			m_editPath.setEditable(false);
			m_editPath.setEnabled(false);
			m_btBrowse.setEnabled(false);
		}

		  else if (e.getSource() == m_cbRepVerType[REGENERATE_CONFIG])
		{
            // Choosing regenerate clears and disables fastcopy, selects default order numbers,
            // enables both order-number choices and keeps the path controls off until user-defined
            // is picked.
            m_cbRepVerType[UPDATE_SIZE].setState(false);
            m_cbFastcopy[0].setState(false);
			m_cbFastcopy[1].setState(false);
            m_cbFastcopy[0].setEnabled(false);
            m_cbFastcopy[1].setEnabled(false);
			m_cbRegenerate[0].setState(true);
			m_cbRegenerate[1].setState(false);
            m_cbRegenerate[0].setEnabled(true);
            m_cbRegenerate[1].setEnabled(true);
			m_editPath.setEditable(false);
			m_editPath.setEnabled(false);
			m_btBrowse.setEnabled(false);
		}
		else if (e.getSource() == m_cbRegenerate[1])
		{
			// The user-defined order numbers need a properties file, so the path field and Browse
			// become usable.
			m_editPath.setEditable(true);
			m_editPath.setEnabled(true);
			m_btBrowse.setEnabled(true);
		}
		else if (e.getSource() == m_cbRegenerate[0])
		{
			// With default order numbers no file is needed, so the path controls are locked again.
			m_editPath.setEditable(false);
			m_editPath.setEnabled(false);
			m_btBrowse.setEnabled(false);
		}
		else
		{
            // Any other main choice, including UPDATE_CONFIG, clears and disables every sub-choice
            // and the path controls.
            m_cbRepVerType[UPDATE_SIZE].setState(false);
            m_cbFastcopy[0].setState(false);
			m_cbFastcopy[1].setState(false);
            m_cbFastcopy[0].setEnabled(false);
            m_cbFastcopy[1].setEnabled(false);
			m_cbRegenerate[0].setState(false);
			m_cbRegenerate[1].setState(false);
            m_cbRegenerate[0].setEnabled(false);
            m_cbRegenerate[1].setEnabled(false);
			m_editPath.setEditable(false);
			m_editPath.setEnabled(false);
			m_btBrowse.setEnabled(false);
		}
			   }
	}

	public static void main(String[] argv)
	{
		// Shows the panel alone in a 480 by 320 dialog on an unshown frame.
		Frame f = new Frame();
		OivuSelectionPanel n = new OivuSelectionPanel(f);
		BufferedDialog dlg = new BufferedDialog(f);
		dlg.add(n);
		dlg.setSize(480,320);
		dlg.show();
	}


}
