/*
 * Runs a nine-page wizard that fills in one new OiscsInstallComponent and hands it back only if
 * the user finishes without an ID clash. The constructor creates the component with English as its
 * language and the platforms of the current platform's group. It then builds the page panels
 * around that shared component and registers this object as validate listener on the pages and as
 * listener on the wizard. As the user leaves each page, wizardValidatePage checks that page's
 * fields, cancels the move on failure and otherwise copies the values into the component. At
 * finish the ID is compared against the existing components and product-home settings are checked,
 * after which getObject returns the component.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.ewt.wizard.dWizard.WizardSequence;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisui.OisuiVarValidation;
import oracle.sysman.ois.oisu.oisur.OisurWizardDialog;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
* The wizard to prompt user for component data.
*/
public class OisucCompWizard extends LWContainer implements WizardListener,
			  WizardValidateListener {

    // Private members
    private OisuiVarValidation m_oVarValidPanel;
    private OisuiVarValidation m_oVarCalcPanel;
    private OiscsVariable     m_oVariable;
	/**
	 * The single component every page writes into; it is created in the constructor and returned
	 * by getObject after a successful finish.
	 */
	private OiscsInstallComponent    m_oComponent;
    /**
     * Components already defined; componentExists compares the new component's ID with each of
     * them.
     */
    private OiscuUniqueVector m_oComponents; //The existing components vector

    // Wizard dialog
    private OisurWizardDialog m_dlg;
    private DWizard           m_Wizard;

    // Wizard pages
    private OisucPlatformsPanel m_oPlatformPanel;
    private OisucCompNamePage   m_oNamePagePanel;
    private OisucCompVersionPage m_oVersionPagePanel;
    private OisucLanguagesPanel m_oLanguagePanel;
    private OisurWizardIntroPage m_oIntroPage;
    private OisucCompReplVersionPage m_oReplVerPagePanel;
    private OisucCompTopLevelPage  m_oTopLevelPage;
    private OisucCompDescPage  m_oDescriptionPage;
    private OisucCompMOHOption m_oOHPage;

    /**
     * Set only at the end of a successful wizardFinished; while it is false, getObject returns
     * null.
     */
    private boolean m_bWizardFinished = false;

    private Frame m_oFrame;
    /**
     * Base dialog title that setTitle extends with the step number and page label.
     */
    private String m_sTitle;

    public void wizardApplyState(WizardEvent e)
    {
    }

    public void wizardCanceled(WizardEvent e)
    {
     	//Do nothing
    }

    /**
     * If a matching ID already exists, the dialog is flagged with an error and the method returns
     * before m_bWizardFinished is set, so getObject keeps returning null.
     */
    public void wizardFinished(WizardEvent e)
    {
      m_Wizard.getSelectedPage();

	  // Check the components vector and return if
	  // the component exists.
      if (componentExists())
      {
       m_dlg.setErrorOccured(true);
       return;
      }
	  setBusyCursor();

	  // When getMOH or getSingleOH is true, the product home check runs. Otherwise a no-home or
	  // APPLTOP component gets the no-home check with the matching location key. When none of the
	  // four flags is set, no check is made.
	  if (m_oComponent.getMOH() || (m_oComponent.getSingleOH()))
	  {
		m_oComponent.checkIfProdHomeInitalized();
	  }
      else
	  {
	   if ((m_oComponent.getNoOH()) || (m_oComponent.getApplTopH()))
	   {
	    String sLocation;

		if (m_oComponent.getNoOH())
		{
		 sLocation = "INVENTORY_LOCATION";
		}
		else
		{
         sLocation = "APPLTOP";
		}

		m_oComponent.checkIfNOHProdHomeInitalized(sLocation);	   	
	   }
	  }
	  // The top-level choice is read from its page again at finish, after any home check.
	  m_oComponent.setTopLevel(m_oTopLevelPage.getTopLevel());
	  m_bWizardFinished = true;
    }

    public void wizardSelectionChanged(WizardEvent e)
    {
     WizardPage page = m_Wizard.getSelectedPage();
     setBusyCursor();

     setTitle(page);
     // mustFinish is set to true while the introduction page is shown; validating that page sets
     // it back to false.
     if ( page.getLabel().equals("Introduction") )
      m_Wizard.setMustFinish(true);

     resetCursor();
    }
    public void wizardValidatePage(WizardEvent e)
    {
    	WizardPage page;
        String sPageLabel;

    	// Only validate events with ID 2000 are handled; any other ID returns before the cursor
    	// changes.
    	if (e.getID() != 2000)
	      return;

        setBusyCursor();

    	page = m_Wizard.getSelectedPage();
        sPageLabel = page.getLabel();

	    // Pages are told apart by label: some are compared with fixed English text, the others
	    // with their resource strings.
	    if (sPageLabel.equals("Introduction")) {
	       // Stores the show-again choice in the shared UI settings, which the next wizard's
	       // constructor reads to enable or skip this page.
	       OisuaUISettings.m_bShowCompWizardIntro =
                   m_oIntroPage.isShowAgain();
               m_Wizard.setMustFinish(false);
	    } else if (sPageLabel.equals("Name")) {
	       // Each branch follows the same pattern. A failed validateFields cancels the event so
	       // the page stays shown, puts focus on the page and resets the cursor. Otherwise the
	       // page is bound to the component and its values are committed.
	       if (! m_oNamePagePanel.validateFields()) {
		  ((Cancelable)e).cancel();
		  m_oNamePagePanel.requestFocus();
		  resetCursor();
		  return;
	       }
	       m_oNamePagePanel.setObject(m_oComponent);
	       m_oNamePagePanel.setValues();
	    } else if (sPageLabel.equals("Version")) {
	       if (! m_oVersionPagePanel.validateFields()) {
		  ((Cancelable)e).cancel();
		  m_oVersionPagePanel.requestFocus();
		  resetCursor();
		  return;
	       }
	       m_oVersionPagePanel.setObject(m_oComponent);
	       // A failed commit also cancels the move; the cursor is reset by the shared call at the
	       // end of the method.
	       if (! m_oVersionPagePanel.setValues()) {
		  ((Cancelable)e).cancel();
		  m_oVersionPagePanel.requestFocus();
	       }
       } else if (sPageLabel.equals("Replace Version")) {
	       boolean setVal = true;
	       if (!m_oReplVerPagePanel.validateFields())
		   {
		     ((Cancelable)e).cancel();
		     m_oReplVerPagePanel.requestFocus();
		     resetCursor();
		     return;
		   	
		   }
		   else
		   {
			 m_oReplVerPagePanel.setObject(m_oComponent);
		     if (!(setVal = m_oReplVerPagePanel.setValues()))
		     {
		     	((Cancelable)e).cancel();
		     	m_oReplVerPagePanel.requestFocus();
		     }		   	
		   }
       }
       else if ( sPageLabel.equals(OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_TOP_LEVEL"))) {
	       if (! m_oTopLevelPage.validateFields()) {
		  ((Cancelable)e).cancel();
		  m_oTopLevelPage.requestFocus();
		  resetCursor();
		  return;
	       }
	       m_oTopLevelPage.setObject(m_oComponent,false);
	       if (! m_oTopLevelPage.setValues()) {
		  ((Cancelable)e).cancel();
		  m_oTopLevelPage.requestFocus();
	       }
       }else if (sPageLabel.equals(OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_DESCRIPTION"))) {
	       if (! m_oDescriptionPage.validateFields()) {
		  ((Cancelable)e).cancel();
		  m_oDescriptionPage.requestFocus();
		  resetCursor();
		  return;
	       }
	       m_oDescriptionPage.setObject(m_oComponent,false);
	       if (! m_oDescriptionPage.setValues()) {
		  ((Cancelable)e).cancel();
		  m_oDescriptionPage.requestFocus();
	       }
       } else if (sPageLabel.equals("Platforms")) {
			// The platforms page reports failure as -1 rather than as false.
			int validateResult = m_oPlatformPanel.validateFields();

			if (validateResult == -1) {
				((Cancelable)e).cancel();
				m_oPlatformPanel.requestFocus();
				resetCursor();
			    return;

			}
			m_oPlatformPanel.setObject(m_oComponent,null,false);
			m_oPlatformPanel.setValues();
		    // The duplicate check runs right after platforms are committed to the component.
		    // componentExists shows the message, and focus goes to the name page so the clash can
		    // be resolved there.
		    if (componentExists())
		    {
			 ((Cancelable)e).cancel();
		     m_oNamePagePanel.requestFocus();
			 resetCursor();
			 return;
			}

	    } else if (sPageLabel.equals("Languages")) {
			// This should be a go, language is pre-filled. Just to be sure..
			int validateResult = m_oLanguagePanel.validateFields();

			if (validateResult == -1)
			{
			    ((Cancelable)e).cancel();
				m_oLanguagePanel.requestFocus();
                resetCursor();
				return;
				}
			m_oLanguagePanel.setObject(m_oComponent,false);
			m_oLanguagePanel.setValues();

       }else if (sPageLabel.equals(OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_MOH_OPTIONS"))) {

	        // The home options page has no validation step; its values are committed directly.
	        m_oOHPage.setValues();
	   }

     resetCursor();

     }



    /**
     * For example, with base title T, a page at index 2 and all nine pages enabled, the title
     * reads "T, Step 3 of 9: " followed by the page label.
     */
    void setTitle(WizardPage page) {
        m_dlg.setTitle(m_sTitle + ", Step "
	   + getPageIndex(page) + " of " + getPageCount()
	   + ": " + page.getLabel());
    }

    WizardSequence m_wSeq;

    WizardPage wizarr[];


    /**
     * Counts only enabled pages, so with the introduction disabled the total is 8.
     */
    int getPageCount() {
        int nPage = 0;

        for (int i = 0; i < wizarr.length; ++i)
	    if (wizarr[i].isEnabled())
	       ++nPage;
        return nPage;
    }



    int getPageIndex(WizardPage page) {
        return page.getIndex() + 1;
    }



    public OisucCompWizard(Frame frame, String sDef,
			   OiscuUniqueVector oComponents) {
	//At the start of the comp wizard, the pages panel requires the component
	//to be set. The prod home not initialized is checked when the wizard finishes.
        m_oComponents = oComponents;
        // The component starts with "." and the default name passed in, so pages can be bound to
        // it before the user enters anything.
        m_oComponent = new OiscsInstallComponent (".", sDef);

		try{
			Vector vLangs = new Vector(2,2);
			// English is preset so that the languages page already holds a valid selection.
			vLangs.addElement(OiscsLanguage.ENGLISH);
            m_oComponent.setLanguages(vLangs);

		int platID = OiscsPlatform.getCurrentPlatform();
		int nSelectedPlatforms[];
		int platGrps [];
		int platGroupID = 0;

		platGrps = OiscsPlatform.getPlatGroups();

	     // Takes the first group that contains the current platform; if no group does, platGroupID
	     // stays 0.
	     for (int i=0;i<platGrps.length;i++)  {

		    if (OiscsPlatform.isPlatInGroup(platGrps[i],platID))  {
		     platGroupID = platGrps[i];
		     break;
		    }
	     }

	     // A current platform ID of 0 uses the full list from getPlatforms instead of one group's
	     // platforms.
	     if (platID != 0) {
	      Vector plats = OiscsPlatform.getAllPlatsInGroup(platGroupID);

	      nSelectedPlatforms = OiscuHelper.vectortoInt(plats);
         m_oComponent.setPlatforms(nSelectedPlatforms);
	     } else {
	      nSelectedPlatforms = OiscsPlatform.getPlatforms();
         m_oComponent.setPlatforms(nSelectedPlatforms);
         }
		} catch ( OiscuEnumException e) {
			//do nothing
		}catch ( OiscuCantModifyObjectExcpn e) {
			//do nothing
		}


		m_oIntroPage = new OisurWizardIntroPage(frame,
						       OisruUIResourceLoader.getString("S_COMPONENT_WIZ_INTRODUCTION"),
						       OisuaUISettings.m_bShowCompWizardIntro);

	    m_oNamePagePanel = new OisucCompNamePage(frame,sDef);
	    m_oVersionPagePanel = new OisucCompVersionPage(frame);
	    m_oPlatformPanel = new OisucPlatformsPanel(frame,false);
		// The platforms and languages panels are bound to the component now, so they open showing
		// the preset values; the other pages are bound as they are validated.
		m_oPlatformPanel.setObject(m_oComponent,null);
	    m_oLanguagePanel = new OisucLanguagesPanel(frame);
		m_oLanguagePanel.setObject(m_oComponent);
	    m_oReplVerPagePanel = new OisucCompReplVersionPage(frame);
	    m_oOHPage = new OisucCompMOHOption(frame,m_oComponent,true);
	    m_oOHPage.setObject(m_oComponent);
	    m_oTopLevelPage = new OisucCompTopLevelPage(frame);
	    m_oDescriptionPage = new OisucCompDescPage(frame);

        Font dFont = new Font("Dialog",Font.PLAIN,11);
	    m_oIntroPage.setFont(dFont);
        m_oNamePagePanel.setFont(dFont);
	    m_oVersionPagePanel.setFont(dFont);
    	m_oPlatformPanel.setFont(dFont);
    	m_oLanguagePanel.setFont(dFont);
	    m_oReplVerPagePanel.setFont(dFont);
	    m_oOHPage.setFont(dFont);
    	m_oTopLevelPage.setFont(dFont);
  		m_oDescriptionPage.setFont(dFont);


	    Image img = OisuaApplication.getImage(this, "1800");
	    // The array order is the page order of the sequence; getPageCount and the step titles read
	    // this array.
	    wizarr = new WizardPage[9];
	    WizardPage oIntroPage = wizarr[0] =
	       new ImageWizardPage(m_oIntroPage, img,OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_INTRO"));
	    // The introduction page is enabled only when the saved setting asks for it.
	    oIntroPage.setEnabled(OisuaUISettings.m_bShowCompWizardIntro);

	    img = OisuaApplication.getImage(this, "1801");
	    WizardPage oPropPage = wizarr[1] =
            new ImageWizardPage(m_oNamePagePanel, img, OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_NAME"));

	    img = OisuaApplication.getImage(this, "1802");
	    WizardPage oVersionPage = wizarr[2] =
            new ImageWizardPage(m_oVersionPagePanel, img, OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_VERSION"));

	    img = OisuaApplication.getImage(this, "1803");
	    WizardPage oReplVersionPage = wizarr[3] =
                new ImageWizardPage(m_oReplVerPagePanel, img,
	        		    OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_REPLVER"));
	    img = OisuaApplication.getImage(this, "1806");
	    WizardPage oDescPag = wizarr[4] =
                new ImageWizardPage(m_oDescriptionPage, img,
	        		    new String(OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_DESCRIPTION")));
	    img = OisuaApplication.getImage(this, "1804");
	    WizardPage oPlatPage = wizarr[5] =
                new ImageWizardPage(m_oPlatformPanel, img,
	        		    OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_PLATFORMS"));
	    img = OisuaApplication.getImage(this, "1805");
	    WizardPage oLanguagePage = wizarr[6] =
                new ImageWizardPage(m_oLanguagePanel, img,
	        		    OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_LANGS"));
	    img = OisuaApplication.getImage(this, "1807");
            WizardPage oDefProdHomePag = wizarr[7] =
                new ImageWizardPage(m_oOHPage, img,
	        		    new String(OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_MOH_OPTIONS")));

	    img = OisuaApplication.getImage(this, "1808");
            WizardPage oTopLevelPag = wizarr[8] =
                new ImageWizardPage(m_oTopLevelPage, img,
	        		        new String(OisruUIResourceLoader.getString("S_COMP_WIZ_PAGE_TITLE_TOP_LEVEL")));

		// The wizard is built over the fixed array, then this object is registered on the pages so
		// that wizardValidatePage sees each page change.
		m_wSeq = new ArraySequence(wizarr);
        	m_Wizard = new DWizard(m_wSeq);
			oIntroPage.addWizardValidateListener(this);
			oPropPage.addWizardValidateListener(this);
			oVersionPage.addWizardValidateListener(this);
			oDefProdHomePag.addWizardValidateListener(this);
			oTopLevelPag.addWizardValidateListener(this);
			oDescPag.addWizardValidateListener(this);
			wizarr[8].addWizardValidateListener(this);
			oReplVersionPage.addWizardValidateListener(this);
			oPlatPage.addWizardValidateListener(this);
			oLanguagePage.addWizardValidateListener(this);
			m_Wizard.addWizardListener(this);
			// Making online help work
			m_Wizard.setHelpBook("Swpkg");
			m_Wizard.setHelpTopic("OisucCompWizard");

	//
	// Create the dialog for the Wizard
	//
	m_dlg = new OisurWizardDialog(m_Wizard,
				    frame);
	m_sTitle = OisruUIResourceLoader.getString("S_COMPONENT_WIZ_TITLE");
	// The first title matches the first page shown; when the introduction is skipped, mustFinish
	// is turned off here rather than in wizardValidatePage.
	if (OisuaUISettings.m_bShowCompWizardIntro)
	    setTitle(wizarr[0]);
	else {
	    setTitle(wizarr[1]);
	    m_Wizard.setMustFinish(false);
	}

	// Used by the duplicate-ID alert and by runWizard to bring the owner frame back to the front.
	m_oFrame = frame;
    }

    /**
     * Run the components wizard
     */
    public void runWizard()
    {
        // Shows the dialog, disposes it once runDialog returns, and then raises the owner frame.
        m_dlg.setPreferredSize(630, 400);
        m_dlg.runDialog();
        m_dlg.dispose();
        m_oFrame.toFront();
    }

    /**
     *  return the component with all setting user did at the wizard
     */

	 public OiscsInstallComponent getObject()
	 {
	  // Null after a cancel or after a finish blocked by a duplicate ID.
	  if ( m_bWizardFinished )
	   return m_oComponent;
	  else
	   return null;
	 }


        protected void setBusyCursor()
        {

                Cursor newCursor      = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
                Cursor oldCursor = m_dlg.getCursor();

                // The cursor is replaced only when it differs from the wait cursor.
                if( oldCursor != newCursor )
                  {
            	   m_dlg.setCursor(newCursor);
	          }
        }

        protected void resetCursor()
        {
                Cursor newCursor      = Cursor.getDefaultCursor();
                Cursor oldCursor = m_dlg.getCursor();

               if( oldCursor != newCursor )
                {
                  m_dlg.setCursor(newCursor);
                }
        }

		protected boolean componentExists()
		{
			// An empty vector gives false. The first existing component whose ID matches by
			// equalsWithPlatInt or by equals triggers an error message and a return of true; later
			// components are not checked.
			int  numComponents = m_oComponents.size();

			for( int i = 0; i < numComponents; i++)
			{
				OiscsInstallComponent   comp = (OiscsInstallComponent) m_oComponents.elementAt(i);
				if((comp.getID().equalsWithPlatInt(m_oComponent.getID())) ||
					(comp.getID().equals(m_oComponent.getID())))
				{
					OisuaAlerter  oAlert = new OisuaAlerter(m_oFrame);
          			oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_COMPONENT_WITH_SAME_ID_EXISTS"),
          											OisruUIResourceLoader.getString("S_ERROR"),
          											0,
          											1);
          			return true;
				}
			}
			return false;
		}

}
