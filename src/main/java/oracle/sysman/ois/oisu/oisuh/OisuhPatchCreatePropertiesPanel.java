/*
 * A modal dialog that creates a new patch from the properties of the given component, which
 * initControls treats as a patch. It shows the internal name, the base component version, the
 * patch version and a platform shuttle. The shuttle starts with the component's platforms selected
 * and offers every platform from OiscsPlatform. On OK, setValues builds a fresh install component
 * from the fields plus the stored external name and languages. It wraps that component in
 * OiscsCompProperties and an OiscsPatch and passes the result to the patch manager's
 * createNewPatch, and the dialog closes only if that call returns a component. Leaving either
 * version field rewrites a valid version into OiiiVersion standard form.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsCompProperties;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurPlatformShuttle;

public class OisuhPatchCreatePropertiesPanel extends BufferedDialog implements ActionListener, FocusListener
{

	private Frame 			m_oFrame;
	private LWTextField 	m_compInternalName = null;
	private LWTextField 	m_compExternalName = null;
	private LWTextField 	m_compVersion 	= null;
	private LWTextField 	m_patchVersion 	= null;	

	private MultiLineLabel m_InternalNameLabel 			= null;
	private MultiLineLabel m_ExternalNameLabel 			= null;
	private MultiLineLabel m_CompVersionNameLabel 		= null;
	private MultiLineLabel m_PatchVersionNameLabel 		= null;	
	private OiscsCompProperties 		 m_oCmpProp;
	private OisurOKPanel	  		 m_oOKPanel;
	private OiscsInstallComponent 	 m_oComp;
	private OisuaPatchManager	 	 m_oPatchManager;
	private OisurPlatformShuttle	 m_shuttle;
	private OiscsPatch				 m_oPatch;
	private OiscuUniqueVector m_uvLanguages;
	/**
	 * Kept from initControls and copied into the new component by setValues; no field shows it.
	 */
	String m_sCmpExternalName;

	// To pass the Component detail to this panel.
	public OisuhPatchCreatePropertiesPanel (Frame parent, OiscsInstallComponent oComp, OisuaPatchManager m_oPatchManager
													 )
	{
		// The true argument makes the dialog modal.
		super(parent, true);
		m_oComp = oComp;
		m_oFrame = parent;
		this.m_oPatchManager = m_oPatchManager;
		// These platform codes are preselected in the shuttle. A null component gives an empty
		// array, so nothing starts selected.
		int defaultPlats[];
		if (m_oComp != null)
			defaultPlats = m_oComp.getPlatforms();
		else
			defaultPlats = new int[0];
		
		int[] lAllPlats = OiscsPlatform.getPlatforms();			
		m_shuttle = new OisurPlatformShuttle(parent, lAllPlats, defaultPlats);
		// createControls must follow the shuttle's creation because getPatchVersionPanel places
		// m_shuttle in the layout.
		createControls();
	}

	private void initControls ()
	{
		// The component passed in must be an OiscsPatch. Its external name and languages are not
		// shown in this dialog; they are kept here for setValues. With no component the fields
		// start blank, as the shuttle starts with no platform preselected.
		if (m_oComp == null)
			return;
		m_oPatch = (OiscsPatch)m_oComp;			
		m_sCmpExternalName = m_oPatch.getCmpExternalName();
		m_compInternalName.setText(m_oPatch.getInternalName());
		m_compVersion.setText(m_oPatch.getBaseVersion());
		m_uvLanguages = m_oPatch.getLanguages();
	}

	public EwtContainer getInternalPanel ()
	{
		// Panels nest three deep. Each one puts its label North and a container holding its field
		// and the next panel Center, so the internal name, component version and patch version
		// stack top to bottom with the shuttle at the bottom.
		EwtContainer messageNamePanel = new EwtContainer();
		BorderLayout layout = new BorderLayout();		
		layout.setVgap(0);		
		messageNamePanel.setLayout(layout);

		String sTitle = OisruUIResourceLoader.getString ("S_PATCH_PROPERTY_INTERNAL_NAME");
		m_InternalNameLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);		
		messageNamePanel.add("North", m_InternalNameLabel);

		m_compInternalName = new LWTextField();
		// Only the two version fields get this dialog as focus listener; the internal name is
		// never normalized.
		m_compInternalName.setFocusable(true);

		EwtContainer dummyPanel = new EwtContainer();
		dummyPanel.setLayout(new BorderLayout());		
		dummyPanel.add("North", m_compInternalName);
		dummyPanel.add("Center", getCmpVersionPanel());		
		messageNamePanel.add("Center", dummyPanel);

		return messageNamePanel;
	}

	public EwtContainer getCmpVersionPanel ()
	{		
		EwtContainer messageNamePanel = new EwtContainer();
		messageNamePanel.setLayout(new BorderLayout());		
		messageNamePanel.setBorderPainter(new FixedBorderPainter(0, 3, 70, 0));

		String sTitle = OisruUIResourceLoader.getString ("S_PATCH_PROPERTY_COMPONENT_VERSION");
		m_CompVersionNameLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
		messageNamePanel.add("North", m_CompVersionNameLabel);

		m_compVersion = new LWTextField();
		// focusLost on this field normalizes both version fields.
		m_compVersion.addFocusListener(this);		

		EwtContainer dummyPanel = new EwtContainer();
		dummyPanel.setLayout(new BorderLayout());		
		dummyPanel.add("North", m_compVersion);
		dummyPanel.add("Center", getPatchVersionPanel());		
		messageNamePanel.add("Center", dummyPanel);

		return messageNamePanel;
	}

		public EwtContainer getPatchVersionPanel ()
	{		
		EwtContainer messageNamePanel = new EwtContainer();
		messageNamePanel.setLayout(new BorderLayout());		
		messageNamePanel.setBorderPainter(new FixedBorderPainter(0, 0, 0, 0));

		String sTitle = OisruUIResourceLoader.getString ("S_PATCH_PROPERTY_PATCH_VERSION");
		m_PatchVersionNameLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle);
		messageNamePanel.add("North", m_PatchVersionNameLabel);

		m_patchVersion = new LWTextField();
		m_patchVersion.addFocusListener(this);		

		EwtContainer dummyPanel = new EwtContainer();
		dummyPanel.setLayout(new BorderLayout());
	    dummyPanel.setBorderPainter(new FixedBorderPainter(0, 0, 0, 0));
		dummyPanel.add("North", m_patchVersion);
		
		// This label text is literal, unlike the other labels, which come from resources.
		MultiLineLabel cmp = new MultiLineLabel("Component Platforms");
		EwtContainer dp = new EwtContainer();
		dp.setLayout(new BorderLayout());
	    dp.setBorderPainter(new FixedBorderPainter(0, 0, 0, 0));
		dp.add("North", cmp);
	    dummyPanel.add("Center", dp);

	    EwtContainer dummyPanel1 = new EwtContainer();
		dummyPanel1.setLayout(new BorderLayout());
	    dummyPanel1.setBorderPainter(new FixedBorderPainter(0, 0, 0, 0));
		dummyPanel1.add("Center", m_shuttle);
		
		messageNamePanel.add("Center", dummyPanel);		
		// South gives the shuttle the bottom of the panel, below the patch version field.
		messageNamePanel.add("South", dummyPanel1);
	
		return messageNamePanel;
	}

	private void createControls()
	{
		// actionPerformed matches event sources against this panel's OK, Cancel and Help buttons.
		m_oOKPanel = new OisurOKPanel(this);

		setLayout(new BorderLayout());
		EwtContainer t=new EwtContainer();
		t.setBorderPainter(new FixedBorderPainter(5, 5, 5, 10));
		t.setLayout(new BorderLayout());
		t.add("North", getInternalPanel());

		add("Center", t);
		EwtContainer dummyPanel1 = new EwtContainer();
		dummyPanel1.setLayout(new BorderLayout());
	    dummyPanel1.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
		dummyPanel1.add("South", m_oOKPanel);
		add("South", dummyPanel1);
		setSize(450, 600);
		// initControls must run here, after getInternalPanel has created the text fields it writes
		// to.
		initControls();
		validate();

		addWindowListener(new DlgWindowAdapter());
		setTitle(OisruUIResourceLoader.getString ("S_PATCH_PROPERTY_TITLE"));
		// Centers over the parent only after the size is set, so the final dimensions are used.
		WindowUtils.centerWindow(this, getParent());
	}


	/**
	 * Closing the window disposes the dialog without calling setValues, which has the same effect
	 * as Cancel.
	 */
	class DlgWindowAdapter extends WindowAdapter
	{
		public void windowClosing (WindowEvent e)
		{
			((BufferedDialog)e.getSource()).dispose();
		}
	}

	/*
	 * @see ActionListener#actionPerformed
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Sources are matched by identity, and events from any other source are ignored.
		if ( e.getSource() == m_oOKPanel.getOKButton())
			okClicked();
		else if ( e.getSource() == m_oOKPanel.getCancelButton())
			cancelClicked();
		else if ( e.getSource() == m_oOKPanel.getHelpButton() )
			helpClicked();
	}

	private void okClicked()
	{
		// On -1 the dialog stays open so the user can correct the input; setValues has already
		// shown the alert.
		int i = setValues();
			if(i != -1)
				dispose();
	}

	private void cancelClicked()
	{
		dispose();
	}

	private void helpClicked()
	{
		// A wait cursor is shown while the help opens and is reset afterwards.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		setHelpBook("Swpkg");
		setHelpTopic("OisuhPatchCreatePropertiesPanel");
		showHelp();

		this.setCursor(Cursor.getDefaultCursor());
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		// Both fields are handled whichever one lost focus. Blank text is skipped, and text that
		// fails validation is left as typed because the exception is swallowed.
		String sPatchVer = m_patchVersion.getText();
		String sCmpVer = m_compVersion.getText();
		if (!sPatchVer.trim().equals("")) 
		{
			try { 
				// The patch version is checked by the patch instance, while the component version
				// uses the static OiscsInstallUnit.validateVersion.
				m_oPatch.validatePatchVersion(sPatchVer);
				m_patchVersion.setText(OiiiVersion.getStandardForm(sPatchVer).toString());
			}
			catch(OiscuTextException ee) { }
		}
		if (!sCmpVer.trim().equals(""))
		{
			try { 
				OiscsInstallUnit.validateVersion(sCmpVer);
				m_compVersion.setText(OiiiVersion.getStandardForm(sCmpVer).toString());
			}
			catch(OiscuTextException ee) { }
		}
	}

	/**
	 * Returns 1 when createNewPatch yields a component. It returns -1 when createNewPatch yields
	 * null or when any of the three exceptions is caught, each after an error alert.
	 */
	public int setValues()
	{
		String sInternalName = m_compInternalName.getText();
		String sVersion = m_compVersion.getText(); 
		try
		{
			OiscsInstallComponent oCmp = new OiscsInstallComponent (".");
			oCmp.setName (m_sCmpExternalName);        
			oCmp.setInternalName (sInternalName);
			oCmp.setVersion (sVersion);
			oCmp.setPlatforms(m_shuttle.getSelectedPlatforms());
			oCmp.setLanguages(m_uvLanguages.toVector());
			OiscsCompProperties cmpProp = new OiscsCompProperties (oCmp);
			OiscsPatch oPatch = new OiscsPatch(cmpProp);
			String sPatchVersion = m_patchVersion.getText();
			// A blank patch version leaves the new patch's version as OiscsPatch sets it by
			// default.
			if ((sPatchVersion.trim()).length() != 0)
				oPatch.setVersion(sPatchVersion);
			// Only whether the result is null matters here.
			oCmp = m_oPatchManager.createNewPatch(oPatch);
			if (oCmp != null)
				return 1;
			else
				return -1;
		}
		catch (OiscuTextException e)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(
				e.getMessage(), 
				OisruUIResourceLoader.getString ("S_ERROR"), 
				Cursor.DEFAULT_CURSOR, 
				1);
			oAlert.dispose();
			// After a text error, focus moves to the patch version field.
			m_patchVersion.requestFocus();
			return -1;
		}
		catch (OiscuEnumException e)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(
				e.getMessage(), 
				OisruUIResourceLoader.getString ("S_ERROR"), 
				Cursor.DEFAULT_CURSOR, 
				1);
			oAlert.dispose();
			return -1;
		}
		catch (OiscuCantModifyObjectExcpn e)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(
				e.getMessage(), 
				OisruUIResourceLoader.getString ("S_ERROR"), 
				Cursor.DEFAULT_CURSOR, 
				1);
			oAlert.dispose();

			return -1;
		}
	} // setValues
}
