/*
 * Runs a wizard that creates a new configuration tool definition for an install component, or
 * edits an existing one, over name, location and parameter pages plus an intro page for new tools.
 * The constructor builds and prefills the pages and picks the wizard type by mode; runWizard shows
 * the dialog. As the user leaves each page, wizardValidatePage copies that page's input into
 * m_oConfigToolCopy. If a setter throws, it shows an alert and cancels the move. On finish the
 * tool is registered with the component and getObject returns it. Both finish and cancel notify
 * the OisuaPropertyChangeListeners added through addPropertyChangeListener.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.ReentrantWizard;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

public class OisupConfigToolWizard extends LWContainer
         implements WizardListener, WizardValidateListener {

   /**
    * Fixed slots in m_wizArr; m_MAX_PAGE is its length, so all four slots are always filled.
    */
   private int m_MAX_PAGE = 4;
   private int       m_INTRO_PAGE         = 0;
   private int       m_NAME_PAGE          = 1;
   private int       m_LOCATION_PAGE      = 2;
   private int       m_PARAMETER_PAGE     = 3;

   private OiscsInstallComponent m_oComponent;
   /**
    * In edit mode both fields point to the same object, so validated pages change the caller's
    * tool in place. For a new tool the copy is created on the name page and becomes the original
    * only at finish.
    */
   private OiscsConfigToolDetails m_oConfigToolCopy = null;
   private OiscsConfigToolDetails m_oConfigToolOriginal = null;

  /** Top level dialog representing the wizard */

   private WizardDialog               m_dlg;

  /** The wizard and its pages */

   private BaseWizard                 m_Wizard;

   private OisurWizardIntroPage        m_oIntroPage;
   private OisupToolsWizNamePage      m_oToolNamePanel;
   private OisupToolsWizPathPage      m_oToolPathPanel;
   private OisupToolsWizParametersPage   m_oToolsParametersPanel;

   /**
    * Gates getObject, so callers get a tool only after a finished run.
    */
   private boolean                    m_bFinished       = false;
   private Frame                      m_oFrame;
   private String                     m_sTitle;

   WizardPage                        m_wizArr[];
   private Vector                     m_oListeners;
   /**
    * True when an existing tool was passed in; this selects the three-page ReentrantWizard.
    */
   boolean 							  m_bEditMode = false;

   public OisupConfigToolWizard(Frame f, OiscsInstallComponent oComponent,
   							OiscuUniqueVector oComponents) {
   	// A null tool means create mode.
   	this(null, f ,oComponent, oComponents);
   }
   /**
    * Creates a wizard that edits an existing tool
	* @param tool the OiscsConfigToolDetails that needs to edited
	* @param f the Frame
	* @param oComponent the install component.
	* @param oComponents is not used 
	*/
   public OisupConfigToolWizard(OiscsConfigToolDetails tool, Frame f,
								OiscsInstallComponent oComponent,
								OiscuUniqueVector oComponents) {
		m_oConfigToolOriginal = tool;
		m_oConfigToolCopy = m_oConfigToolOriginal;
		 // to generate default config tool name
   		OiscsConfigToolsManager configMgr = oComponent.getConfigToolManager();
   		m_oToolNamePanel = new OisupToolsWizNamePage(f,
   					"S_TOOLWIZ_NAME_DESC_TEXT", "S_TOOLWIZ_NAME_EDIT_NAME_LABEL",
   				   "S_TOOLWIZ_NAME_EDIT_DESCRIPTION_LABEL",
		   			configMgr.getDefaultConfigToolName(OisruUIResourceLoader.getString("S_CONFIG_TOOL_DEFAULT")), "");
		m_oToolPathPanel  = new OisupToolsWizPathPage(f, oComponent, false);
		m_oToolsParametersPanel = new OisupToolsWizParametersPage(
									"S_TOOLWIZ_PARAMETER_PAGE_DESC_TEXT",
									"S_TOOLWIZ_PARAMETER_PAGE_EDIT_LABEL");
		if ( m_oConfigToolOriginal != null ) {
			m_bEditMode = true;
			m_oToolNamePanel.setName(m_oConfigToolCopy.getExternalName());
			m_oToolNamePanel.setDescription(m_oConfigToolCopy.getDescription());
			m_oToolPathPanel.setPath(m_oConfigToolCopy.getLocation());
			m_oToolsParametersPanel.setParameters(m_oConfigToolCopy.getParameters());
		}
      Font dFont = new Font("Dialog", Font.PLAIN, 11);
      m_oToolNamePanel.setFont(dFont);
      m_oToolPathPanel.setFont(dFont);
      m_oToolsParametersPanel.setFont(dFont);

      m_wizArr = new WizardPage[m_MAX_PAGE];
      Image img = OisuaApplication.getImage(this, "1940");
      m_oIntroPage = new OisurWizardIntroPage(
            f, OisruUIResourceLoader.getString("S_TOOLWIZ_TEXT"),
              OisuaUISettings.m_bShowConfigToolWizardIntro);
      m_wizArr[m_INTRO_PAGE] = new ImageWizardPage(m_oIntroPage, img,
            OisruUIResourceLoader.getString("S_TOOLWIZ_INTRO_PAGE"));
      // The intro page is enabled according to the saved show-again setting. Disabled pages are
      // left out of the step count in titles.
      m_wizArr[m_INTRO_PAGE].setEnabled(m_oIntroPage.isShowAgain());

      img = OisuaApplication.getImage(this, "1941");
		m_wizArr[m_NAME_PAGE] = new ImageWizardPage(m_oToolNamePanel, img,
      					new String(OisruUIResourceLoader.getString(
								"S_TOOLWIZ_NAME_PAGE_TITLE")));

      img = OisuaApplication.getImage(this, "1942");
		m_wizArr[m_LOCATION_PAGE] = new ImageWizardPage(m_oToolPathPanel, img,
	 					new String(OisruUIResourceLoader.getString(
							 "S_TOOLWIZ_LOCATION_PAGE_TITLE")));

  	    img = OisuaApplication.getImage(this, "1943");
      		m_wizArr[m_PARAMETER_PAGE] = new ImageWizardPage(m_oToolsParametersPanel, img,
	 			new String(OisruUIResourceLoader.getString(
				 "S_TOOLWIZ_PARAMETER_PAGE_TITLE")));

       if ( m_bEditMode ) {
			// Edit mode leaves out the intro page and turns off Apply, so the steps are name,
			// location and parameters, and the count reads 3.
			m_Wizard = new ReentrantWizard();
			m_wizArr[m_INTRO_PAGE].setEnabled(false);
			m_Wizard.addPage(m_wizArr[m_NAME_PAGE]);
			m_Wizard.addPage(m_wizArr[m_LOCATION_PAGE]);
			m_Wizard.addPage(m_wizArr[m_PARAMETER_PAGE]);
			m_Wizard.setCanApply(false);
		}
		else {
			// Create mode steps through all four array entries in slot order.
			m_Wizard = new DWizard(new ArraySequence(m_wizArr));
		}

	// Add validation for the pages.
      m_wizArr[m_INTRO_PAGE].addWizardValidateListener(this);
      m_wizArr[m_NAME_PAGE].addWizardValidateListener(this);
      m_wizArr[m_LOCATION_PAGE].addWizardValidateListener(this);
      m_wizArr[m_PARAMETER_PAGE].addWizardValidateListener(this);
      m_oToolNamePanel.setVisible(true);
      m_oToolPathPanel.setVisible(true);
      m_oToolsParametersPanel.setVisible(true);

      m_Wizard.addWizardListener(this);

      // set help properties.

      m_Wizard.setHelpBook("Swpkg");
      m_Wizard.setHelpTopic("OisupConfigToolWizard");

	  m_dlg = new WizardDialog(m_Wizard,  f);
      m_sTitle = OisruUIResourceLoader.getString("S_TOOLWIZ_TITLE");

       // The first title names whichever page opens the wizard.
       if (m_wizArr[m_INTRO_PAGE].isEnabled())
           setTitle( m_wizArr[m_INTRO_PAGE] );
        else
           setTitle( m_wizArr[m_NAME_PAGE] );

       m_oFrame = f;
	   // Set last, but the validation and finish handlers read it later, after the dialog runs.
	   m_oComponent = oComponent;
   }

   /**
    * Uses the same 480 by 320 size as the spec panel's test dialog; the dialog is disposed once
    * runDialog returns, and the frame is brought forward again.
    */
   public void runWizard()
   {
     m_dlg.setPreferredSize(480, 320);
     m_dlg.runDialog();
     m_dlg.dispose();
     m_oFrame.toFront();
   }

   public OiscsConfigToolDetails getObject() {
   		if (m_bFinished) {
			return m_oConfigToolOriginal;
		}
		else
			return null;
   }
   public void wizardApplyState(WizardEvent e) {
   }
   /**
    * Cancel still notifies listeners. In edit mode, changes that validated pages already made to
    * the shared tool stay in place.
    */
   public void wizardCanceled(WizardEvent e) {
		callListeners();
   	}
   public void wizardFinished(WizardEvent e)
   {
       m_bFinished = true;
	   // Create mode: the copy built on the name page becomes the result.
	   if (m_oConfigToolOriginal == null ) {
	   	m_oConfigToolOriginal = m_oConfigToolCopy;
	   }
	   m_oConfigToolOriginal.registerObserver(m_oComponent, true);
	   if ( m_bEditMode ) {
		}
      // finish the wizard
       callListeners();
   }
   public void wizardSelectionChanged(WizardEvent evt)
   {
      WizardPage page = m_Wizard.getSelectedPage();
      setTitle( page );
   }
   /**
    * Example: with the intro page enabled and the name page at index 1, the title reads "<title>,
    * Step 2 of 4: <page label>".
    */
   void setTitle(WizardPage page)
   {
      m_dlg.setTitle( m_sTitle + ", Step " + getPageIndex( page ) +
                      " of " + getPageCount() +  ": " + page.getLabel());
   }
   /**
    * Counts enabled slots in the whole array, whether or not the wizard holds that page.
    */
   int getPageCount()
   {
      int nPage = 0;
      for( int i = 0; i < m_wizArr.length; i++ )
         if( m_wizArr[i].isEnabled() )
            nPage++;

      return nPage;
   }
   int getPageIndex(WizardPage p)
   {
      return p.getIndex() + 1;
   }
   /**
    * The page is identified by comparing its label with resource strings, so page titles must stay
    * distinct. Each branch returns on success; on an OiscuTextException it falls through, and the
    * later label checks do not match.
    */
   public void wizardValidatePage(WizardEvent evt)
    {
		// Return if the event is not canceable
		if (evt.getID() != 2000) {
			return;
		}

	    WizardPage page = m_Wizard.getSelectedPage();

        if( page.getLabel().equals( OisruUIResourceLoader.getString(
									"S_TOOLWIZ_INTRO_PAGE" ) ) )
		{
           ( (DWizard) m_Wizard ).setMustFinish(true);
		   OisuaUISettings.m_bShowConfigToolWizardIntro = m_oIntroPage.isShowAgain();
        }
		if( page.getLabel().equals( OisruUIResourceLoader.getString(
									"S_TOOLWIZ_NAME_PAGE_TITLE" ) ) )
		{
            try {
            	String sToolName = m_oToolNamePanel.getName();
				if (m_oConfigToolCopy == null )
					m_oConfigToolCopy = new OiscsConfigToolDetails(sToolName, m_oComponent);
				m_oConfigToolCopy.setDescription(m_oToolNamePanel.getDescription());
				m_oConfigToolCopy.setExternalName(sToolName);
				return;
			}
			catch (OiscuTextException e) {
				OisuaAlerter oAlert = new
								OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(e.getMessage(),
						OisruUIResourceLoader.getString("S_ERROR"),
						0, 1);
				((Cancelable)evt).cancel();
				m_oToolNamePanel.requestFocus();
			}
		}
		if( page.getLabel().equals( OisruUIResourceLoader.getString(
									"S_TOOLWIZ_LOCATION_PAGE_TITLE" ) ) )
		{
			try {
				// Relies on the name page, which comes earlier, having already set
				// m_oConfigToolCopy.
				m_oConfigToolCopy.setLocation(m_oToolPathPanel.getPath(),
									m_oToolPathPanel.getSrcLoc(),
									m_oToolPathPanel.getGroupName(),
									m_oToolPathPanel.getLanguage());
				setVisible(false);
				return;
			}
						catch (OiscuTextException e) {
				OisuaAlerter oAlert = new
							OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(e.getMessage(),
						OisruUIResourceLoader.getString("S_ERROR"),
						0, 1);
				((Cancelable)evt).cancel();
				m_oToolPathPanel.requestFocus();
			}
		}
		if( page.getLabel().equals( OisruUIResourceLoader.getString(
									"S_TOOLWIZ_PARAMETER_PAGE_TITLE" ) ) )
		{
			// Parameters are copied without an error path; this page has no cancel case.
			m_oConfigToolCopy.setParameters(m_oToolsParametersPanel.getParameters());
			setVisible(false);
			return;
		}

    }
	/**
	 * For each listener, reports the first group of the component's file map as added when there
	 * is one, then reports a label change for the tool copy; after an early cancel in create mode
	 * that copy is still null.
	 */
	private void callListeners() {
		if (m_oListeners == null)
			return;
		Enumeration e = m_oListeners.elements();
		while(e.hasMoreElements()) {
			OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
			OiscsFileMap m = m_oComponent.getFileMap();
			OiscuUniqueVector v = m.getGroups();
			if (v.size() > 0)
				l.itemAdded(m_oComponent, v.elementAt(0));
			l.labelChanged(m_oComponent, m_oConfigToolCopy);
			}
	}
	public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
		if (m_oListeners == null)
    		m_oListeners = new Vector();
    	m_oListeners.addElement(l);
		// The path page also gets the listener, so it can notify it directly.
		m_oToolPathPanel.addPropertyChangeListener(l);
    }
    public void removePropertyChangeListener(OisuaPropertyChangeListener l) {
		// Removal from the path page happens even when this wizard holds no listener list.
		m_oToolPathPanel.removePropertyChangeListener(l);
		if (m_oListeners == null)
			return;
		m_oListeners.removeElement(l);
    }
}
