/*
 * Edits a patch's display name, version and description, and shows its internal name and file-map
 * location read-only. onCreatePage builds the widgets, setObject binds a patch, and initializePage
 * copies the patch's values into the fields. validateFields checks the typed text and already
 * stores the display name. setValues then writes version, name and description back, first asking
 * the user through alert dialogs when the new patch ID breaks compatibility or clashes with an
 * open patch. Controls are disabled for imported patches, and focusLost rewrites a valid version
 * in its standard form.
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
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;

/**
 * Patch property panel
 *
*/

public class OisuhPatchPropertyPanel extends OisurDetailPanel
        implements	ItemListener, FocusListener

{

	/**
	 * VERSION, DESCRIPTION_ERROR and NAME match the values 2, 6 and 1 that validateFields stores
	 * in errData while checking those fields.
	 */
	public static final int INTERNAL_NAME	= 0;
	public static final int NAME		 	= 1;
	public static final int VERSION			= 2;
	public static final int DESCRIPTION_ERROR   = 6;
	private Frame m_oFrame;
	private String m_sDefault;
    private EwtContainer m_descPanel;
    /**
     * Makes validateFields show the missing-patch alert only once; later calls without a patch
     * return 0 silently.
     */
    boolean m_bShowed = false;
	private LWTextField m_editVersion;
	/**
	 * Holds the errData stage at which the last validateFields call failed, and is reset to 0 when
	 * a check starts.
	 */
	private int m_errData = 0;

	LWTextField		m_externalName;
	LWTextField		m_mapFileName;
	LWLabel			m_internalName;
    LWTextArea	    m_desc;
    LWTextField     m_patchNumberTextField;


	OiscsPatch				m_oPatch = null;
	private OiscuUniqueVector	m_oOpenPatches = null;

	private OisuaPatchManager               m_patchMgr;

	/**
	 * onCreatePage must run before initializePage because it creates the fields initializePage
	 * touches; no patch is bound yet, so initializePage only focuses the version field.
	 */
	public OisuhPatchPropertyPanel(Frame f)
	{
		super();
		onCreatePage();
		initializePage();
		m_oFrame = f;
	}

	/**
	 * With no patch it only focuses the version field and leaves existing text alone. Otherwise it
	 * overwrites every field from the patch, discarding unsaved edits, which is why setValues
	 * calls it to reset the form.
	 */
	protected void initializePage()
	{
		requestFocus();     // Required: this gives the focus to the dialog

		String sValuePrompt = OisrbResourceLoader.getString( "S_REPLACEVERSION_SPECIFY" ) ;
        if(m_oPatch == null)
        {
            m_editVersion.requestFocus();
            return;
        }

	    m_internalName.setText(m_oPatch.getInternalName());

		m_internalName.
		      setToolTipValue(OisruUIResourceLoader.getString("S_PATCH_INTERNAL_NAME_TOOL_TIP"));

		m_externalName.setText(m_oPatch.getNameWithMnemonics());

		m_externalName.
		      setToolTipValue(OisruUIResourceLoader.getString("S_PATCH_EXTERNAL_NAME_TOOL_TIP"));

		m_editVersion.setText(m_oPatch.getVersion());
		m_editVersion.
		      setToolTipValue(OisruUIResourceLoader.getString("S_PATCH_VERSION_TOOL_TIP"));

		// The map-file field is always disabled, and its tooltip repeats the full location so a
		// long path can still be read.
		m_mapFileName.setText(m_oPatch.getFilemapLocation());
		m_mapFileName.setEnabled(false);
		m_mapFileName.setToolTipValue(m_oPatch.getFilemapLocation());

        m_desc.setText(m_oPatch.getDescription());
		m_desc.
		      setToolTipValue(OisruUIResourceLoader.getString("S_PATCH_DESCRIPTION_TOOL_TIP"));
	
	}

	 /**
	  * Builds a two-column grid: labels in column 0 (weight 0.1, left-aligned) and fields in
	  * column 1 (weight 0.5, filling horizontally). Rows are 0, 1, 3 and 4, leaving row 2 empty.
	  */
	 private EwtContainer getCompPropContainer()
	 {
		EwtContainer compPropPanel = new EwtContainer();
		GridBagLayout compPropGBLayout = new GridBagLayout();
		compPropPanel.setLayout(compPropGBLayout);

		// To lay out the components.
		GridBagConstraints gc = new GridBagConstraints();

		// Create all the components
		m_externalName    = new LWTextField();
		LWLabel externalNameLabel= new LWLabel(
		                   OisruUIResourceLoader.getString("S_PATCH_EXTERNAL_LABEL"));

		m_internalName    = new LWLabel();
		LWLabel internalNameText= new LWLabel(
						   OisruUIResourceLoader.getString("S_PATCH_INTERNAL_LABEL"));

		m_editVersion   = new LWTextField();
		LWLabel versionText = new LWLabel(
					   	   		OisruUIResourceLoader.getString("S_PATCH_VERSION_LABEL"));

		// The focus listener triggers focusLost, which normalises the version once the user leaves
		// the field.
		m_editVersion.addFocusListener(this);
		// Caps the typed version at 27 characters.
		m_editVersion.setMaximumChars(27);

		m_mapFileName	 = new LWTextField();
		LWLabel mapLocText = new LWLabel(
					   			OisruUIResourceLoader.getString("S_PATCH_MAPLOC_LABEL"));


		Vector vStandardVersions = OiscsVersion.getAllStandardString() ;

		gc.insets = new Insets( 5, 5, 5, 5);

		// Internal name label
		gc.anchor         = GridBagConstraints.WEST;
		gc.fill           = GridBagConstraints.NONE;
		gc.gridx          = 0;
		gc.gridy          = 0;
		gc.gridheight     = 1;
		gc.weightx        = 0.1;
		gc.gridwidth      = GridBagConstraints.RELATIVE;
		compPropGBLayout.setConstraints( internalNameText, gc);
		compPropPanel.add(internalNameText);

		// Internal name field
		gc.weightx        = 0.5;
		gc.anchor         = GridBagConstraints.CENTER;
		gc.fill           = GridBagConstraints.HORIZONTAL;
		gc.gridx          = 1;
		gc.gridy          = 0;
		gc.gridheight     = 1;
		gc.gridwidth      = GridBagConstraints.REMAINDER;
		compPropGBLayout.setConstraints( m_internalName, gc);
		compPropPanel.add( m_internalName );


			//Name Label
		gc.anchor         = GridBagConstraints.WEST;
		gc.fill           = GridBagConstraints.NONE;
		gc.gridx          = 0;
		gc.gridy          = 1;
		gc.gridheight     = 1;
		gc.weightx        = 0.1;
        gc.gridwidth      = GridBagConstraints.RELATIVE;
		compPropGBLayout.setConstraints( externalNameLabel, gc);
		compPropPanel.add(externalNameLabel);

	    // Name Field
		gc.weightx        = 0.5;
		gc.anchor         = GridBagConstraints.CENTER;
		gc.fill           = GridBagConstraints.HORIZONTAL;
		gc.gridx          = 1;
		gc.gridy          = 1;
		gc.gridheight     = 1;
		gc.gridwidth      = GridBagConstraints.REMAINDER;
		compPropGBLayout.setConstraints( m_externalName, gc);
		compPropPanel.add( m_externalName );
		
		gc.weightx        = 0.1;
		gc.anchor         = GridBagConstraints.WEST;
		gc.gridx          = 0;
		gc.gridy          = 3;
		gc.gridheight     = 1;
		gc.fill           = GridBagConstraints.NONE;
		gc.gridwidth      = GridBagConstraints.RELATIVE;
		compPropGBLayout.setConstraints( versionText, gc);
		compPropPanel.add(versionText);

	    // Version Field
		gc.weightx        = 0.5;
		gc.anchor         = GridBagConstraints.CENTER;
		gc.fill           = GridBagConstraints.HORIZONTAL;
		gc.gridx          = 1;
		gc.gridy          = 3;
		gc.gridheight     = 1;
		gc.gridwidth      = GridBagConstraints.REMAINDER;
		compPropGBLayout.setConstraints( m_editVersion, gc);
		compPropPanel.add( m_editVersion );

		gc.weightx        = 0.1;
		gc.anchor         = GridBagConstraints.WEST;
		gc.gridx          = 0;
		gc.gridy          = 4;
		gc.gridheight     = 1;
		gc.fill           = GridBagConstraints.NONE;
		gc.gridwidth      = GridBagConstraints.RELATIVE;
		compPropGBLayout.setConstraints( mapLocText, gc);
		compPropPanel.add(mapLocText);

	    // Map file Field
		gc.weightx        = 0.5;
		gc.anchor         = GridBagConstraints.CENTER;
		gc.fill           = GridBagConstraints.HORIZONTAL;
		gc.gridx          = 1;
		gc.gridy          = 4;
		gc.gridheight     = 1;
		gc.gridwidth      = GridBagConstraints.REMAINDER;
		compPropGBLayout.setConstraints( m_mapFileName, gc);
		compPropPanel.add( m_mapFileName );

		return compPropPanel;
	 }

	/**
	 * Places the property grid at the top and the description area below it. The description is
	 * wrapped in the NORTH slot of an inner BorderLayout panel so it keeps its preferred height of
	 * five rows instead of stretching.
	 */
	protected void onCreatePage()
	{
		setLayout( new BorderLayout());

		// Draws a fixed margin of 20 on every side of the panel.
		FixedBorderPainter tenPixelMargin = new FixedBorderPainter(20,20,20,20);

		EwtContainer mainPanel = new EwtContainer();
		mainPanel.setLayout( new OisurSingleColumnLayout(7, 150));

		//This is where the name, mapfile etc. are displayed
		mainPanel.add(getCompPropContainer());

        // Description
        m_descPanel = new EwtContainer();
        m_descPanel.setLayout(new BorderLayout());
        LWLabel descLabel = new LWLabel(OisruUIResourceLoader.getString("S_PATCH_DESC_LABEL"));
        m_descPanel.add(BorderLayout.NORTH, descLabel) ;
        m_desc  		  = new LWTextArea("");
        m_desc.setEditable(true);
        m_desc.setRows(5);
        m_desc.setTextWrapper( WordWrapper.getTextWrapper());
        ScrollBox m_scrolldesc = new ScrollBox(m_desc, 0, 0);
        OisuaUIHelper.setScrollIncrements(m_scrolldesc,m_desc,
                                          OisuaUIHelper.HORIZONTAL_UNIT_INCR );
        m_descPanel.add( BorderLayout.CENTER, m_scrolldesc);

		add(BorderLayout.NORTH, mainPanel);
		EwtContainer dummyPanel = new EwtContainer();

		// The description panel

	    dummyPanel.setLayout(new BorderLayout());
        dummyPanel.add( BorderLayout.NORTH, m_descPanel);
        add( BorderLayout.CENTER, dummyPanel);

		setBorderPainter( tenPixelMargin);

	}
	/**
	 * Stores the patch manager that setValues uses for open-patch checks, then reloads the fields.
	 * With a null patch the controls are enabled but keep their previous text.
	 */
	public void setObject(Object o, OisuaPatchManager pm)
	{
		m_oPatch = (OiscsPatch) o;
		m_patchMgr = pm;
		initializePage();
		if (m_oPatch != null && m_oPatch.isImported())
		{
			enableControls(false);
		}
		else
		{
			enableControls(true);
		}
	}

	/**
	 * Changes the bound patch without touching the patch manager; with bCall false the fields keep
	 * their current text even though the patch has changed.
	 */
	public void setObject(Object o, boolean bCall)
	{
		m_oPatch = (OiscsPatch)o;
		if (bCall)
		{
			initializePage();
		}

		if (m_oPatch != null && m_oPatch.isImported())
		{
			enableControls(false);
		}
		else
		{
			enableControls(true);
		}
	}

	/**
	 * Only the editable fields are toggled; the internal name is a label and the map-file field
	 * stays disabled from initializePage.
	 */
	public void enableControls(boolean bEnable)
	{
		m_editVersion.setEnabled(bEnable);
		m_externalName.setEnabled(bEnable);
        m_desc.setEnabled(bEnable);

	}

	/**
	 * Splits on '\n' and keeps empty pieces. For "a\nb\n": the break at 1 gives "a", the break at
	 * 3 gives "b", and then substring(4,4) gives "", so the result is {"a","b",""}. "" gives {""}.
	 * A '\r' stays in its piece.
	 */
	public static String[] getStringsFromAString(String str)
	{
		Vector retStr = new Vector();

		int iOld = 0;
		int iNew = 0;

		String temp = null;

		while (iNew != -1)
		{
			iNew = str.indexOf('\n',iOld) ;
			if (iNew != -1)
			{
				temp = str.substring(iOld,iNew);
				iOld = iNew+1;
			}
			else
			{
				temp = str.substring(iOld,str.length());
			}
			retStr.addElement(temp);
		}
		String []strArray = new String[retStr.size()];
		for(int i=0; i<strArray.length; i++)
		{
			strArray[i] = (String)retStr.elementAt(i);
		}
		return strArray;
	}

	public void itemStateChanged( ItemEvent event )
	{
		if(event.getID() != ItemEvent.ITEM_STATE_CHANGED)
			return;
	}


	public void focusGained( FocusEvent event)
	{}

    /**
     * For version text
     */

	public void focusLost( FocusEvent event)
	{
		/*Replaces a valid version string with its standard form.*/
		String sUserVer = m_editVersion.getText();
        // An empty or all-blank version, or having no patch, leaves the text exactly as typed.
        if (m_oPatch != null && !sUserVer.trim().equals(""))
		{
            try
            {
				// The standard form is written only if validation passes; an invalid version stays
				// as typed so that validateFields can report it.
				m_oPatch.validatePatchVersion(m_editVersion.getText());
                m_editVersion.setText(OiiiVersion.getStandardForm(sUserVer).toString());
            }
            catch (OiscuTextException e)
            {
            }
		}

	}



	/**
	 * Returns 0 when there is no patch, when nothing relevant changed, or after writing; returns
	 * -1 only when the user picks status 4 in a confirmation dialog. An edit that changes only the
	 * display name is not written here, because validateFields has already stored it.
	 */
	public int setValues()
	{
		// Starting at 1 means that when no dialog is needed, the values are written directly at
		// the end.
		int decide = 1;

		if (m_oPatch == null)
		{
			return 0;
		}

		// Built from the typed version, so comparing it with the stored ID shows whether the edit
		// would change the patch's identity.
		OiiiPatchInstallID compID = getID();
        OiiiPatchInstallID oCompIDBeforeChange = (OiiiPatchInstallID) m_oPatch.getID();

		boolean bChangedModifySel = false ;

		if (compID.equals(oCompIDBeforeChange))
		{
			String sReplaceVersion = null;
            if (!m_desc.getText().equals(m_oPatch.getDescription()) ||
                !m_editVersion.getText().equals(m_oPatch.getVersion()))
            {
				bChangedModifySel = false;
            }
			else
            {
				return 0;
            }
        }
		else
		{
			bChangedModifySel = true;
		}

		// If the new ID is incompatible, the user must confirm. Status 1 continues, unless an open
		// patch already has the new ID; then an error is shown and decide becomes 2 so nothing is
		// written. Status 2 resets the form, and status 4 aborts with -1.
		if (!compID.isCompatible(oCompIDBeforeChange))
		{
			// Version is not compatible; Warn the User

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

		    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_PATCH_COMPATIBILITY_BREAK"),
		    	OisruUIResourceLoader.getString("S_CONFIRMATION"),
			    1,
				7,
				2);

			decide = oAlert.getAlertStatus();
			switch (decide)
			{
				case 1 :
					if (m_patchMgr.isPatchOpen(compID))
					{
    	        		OisuaAlerter oAlert1 = new OisuaAlerter(m_oFrame);

						oAlert1.
				    		displayProgressMessage(OisruUIResourceLoader.
						    				    getString("S_COMPONENT_WITH_SAME_ID_EXISTS"),
							    				OisruUIResourceLoader.getString("S_ERROR"),
								    			0,
									    		1);

						oAlert1.dispose();
						decide = 2 ;
						initializePage();
    	    		}

					break;
				case 2 :
			    	// Reset the Version
					initializePage();
					break;
    			case 4 :
					return -1;
				default :
					break;
			}


			oAlert.dispose();
			requestFocus();
		}
		else if ( !bChangedModifySel && m_patchMgr.isPatchOpen(compID, oCompIDBeforeChange))
    	{
    		// Patches already exist with the same ID
			OisuaAlerter oAlerter = new OisuaAlerter(m_oFrame);

			oAlerter.
				displayProgressMessage(OisruUIResourceLoader.
				                       getString("S_COMPONENT_WITH_SAME_ID_EXISTS"),
				                       OisruUIResourceLoader.getString("S_ERROR"),
				                       0,
                                       1);

			oAlerter.dispose();
			decide = 2 ;
			initializePage();
			requestFocus();

		}
		else if (bChangedModifySel)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

			oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_PATCH_COMPATIBILITY_BREAK"),
			                              OisruUIResourceLoader.getString("S_CONFIRMATION"),
				    				      1,
					    			      7);

			decide = oAlert.getAlertStatus();

			switch (decide)
			{
				case 2 :
			    	// Reset the Version
					initializePage();
					break;
    			case 4 :
					return -1;
				default :
    	    		break;
			}


			oAlert.dispose();
			requestFocus();
		}

		// A failing setter shows the message and reloads the form from the patch, but the method
		// still returns 0.
		if (decide == 1)
		{
			try
			{
				m_oPatch.setVersion(m_editVersion.getText());
				m_oPatch.setName(m_externalName.getText());
                m_oPatch.setDescription(m_desc.getText());
			}
			catch (OiscuTextException e)
			{
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

			    oAlert.displayProgressMessage(e.getMessage(),
			                                  OisruUIResourceLoader.getString("S_ERROR"),
			                                  0,
				    					      1);

				oAlert.dispose() ;
				initializePage();
				requestFocus();
			}
		}

		return 0;
	}

	/**
	 * Returns 0 when the fields are acceptable and -1 after showing an error message. The version
	 * is checked, then whether the new version clashes with an open patch, then the description,
	 * then the name. The name is stored on the patch as soon as it passes.
	 */
	public int validateFields()
	{
		int errData = 0;
		if(m_oPatch == null && m_bShowed == false)
		{
			String sMsg = OisruUIResourceLoader.getString("S_APPINITERROR");
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

			oAlert.displayProgressMessage(sMsg,
										  OisruUIResourceLoader.getString("S_ERROR"),
									      0,
										  1);
			oAlert.dispose() ;
            m_bShowed = true;
			return 0;
		}

		if (m_oPatch == null)
			return 0;
		try
		{
			m_errData = errData;
			errData = 2;
			String sReplaceVersion = null;
			String sVersion = m_editVersion.getText();
			sVersion.trim();

			// Both versions being empty skips validation; clearing a version the patch already had
			// is still validated.
			if(!sVersion.equals("") || (sVersion.equals("")) &&
				(!m_oPatch.getVersion().equals("")))
			{
				try
				{
					m_oPatch.validatePatchVersion(m_editVersion.getText());
				}
				catch (OiscuTextException e)
				{
					OisuaAppContainer.showErrorMessage(e.getMessage());
					return -1;
				}
			}

			// The clash check uses the patch manager returned by
			// OiscmPatchManager.getPatchManager(null), not the one passed to setObject.
			OiscmPatchManager patchMgr =
					OiscmPatchManager.getPatchManager( null);

			// The lookup runs only when the typed version differs from the stored one both as text
			// and in standard form, so a rewritten but equivalent version is not reported as a
			// clash.
			if (!sVersion.equals(m_oPatch.getVersion()) &&
				!(OiiiVersion.getStandardForm(sVersion)).equals(
					(OiiiVersion.getStandardForm(m_oPatch.getVersion()))))
			{
				if (patchMgr.isPatchOpen(getID()))
				{
					Object[] args = { sVersion,
									  m_oPatch.getInternalName()};

					String msg =
							MessageFormat.format(
									OisruUIResourceLoader.
										getString("S_ALREADY_EXISTS_PATCH"), args);

					OisuaAppContainer.showErrorMessage(msg);
					return -1;
				}
			}
			errData = 6;
		    OiscsPatch.validateDescription(m_desc.getText());

			errData = 1;
        	OiscsPatch.validateName(m_externalName.getText());

		    m_oPatch.setName(m_externalName.getText());
		}
		catch (OiscuTextException e)
		{
			m_errData = errData;
			OisuaAppContainer.showErrorMessage(e.getMessage());
			return -1;
		}

		return 0;
	}

	/**
	 * Combines the patch's base ID, the version currently typed (not the saved one) and the
	 * patch's platforms boxed into a Vector of Integer; returns null when no patch is bound.
	 */
	private OiiiPatchInstallID getID()
	{
		OiiiPatchInstallID id = null;
		if ( m_oPatch != null)
		{
			//Platforms
			int[] plat = m_oPatch.getPlatforms();
			Vector oPlatforms = new Vector();

			for (int i =0; i < plat.length; i++)
			{
				oPlatforms.addElement(new Integer(plat[i]));
			}
			String sVersion = m_editVersion.getText();

			OiiiVersion v = new OiiiVersion(sVersion);

			id = new OiiiPatchInstallID(m_oPatch.
						getBaseID(), v, oPlatforms);
		}

		return id;
	}

}
