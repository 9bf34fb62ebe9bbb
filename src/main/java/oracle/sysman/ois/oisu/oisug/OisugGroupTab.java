/*
 * Edits one install component's file group through a tab panel with General, Language and Files
 * pages, and also holds a platform panel and a stage-location panel. setObjects must run first: it
 * loads the component and group that every page handler reads, and page handlers that run before
 * it dereference null fields. Switching pages re-fills the newly shown page from the group. A
 * selection-changing event with ID 2000 runs apply, which saves the selected page, can veto the
 * switch by returning -1, then notifies the registered property-change listeners. Language
 * checkbox changes write the group's generic-languages flag directly, and most updates end by
 * dispatching a ComponentEvent with ID 101 to the application container.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;
import oracle.sysman.oiv.oivu.OivuList;

public class OisugGroupTab extends OisurTabPanel 
implements TabPanelListener, ShuttleListener,ItemListener {
    
    
    /**
     * Supplies the WebApplication that receives the ComponentEvent after platform or language
     * updates, so it must be non-null whenever those updates run.
     */
    OisuaAppContainer m_oAppContainer;

    private OiscsInstallComponent m_oComponent;
    private OiscsFileGroup        m_oFileGroup;
    /**
     * Stored inverted from the platSpec flag given to setObjects, and passed on to the files grid
     * together with m_bShowLanguages.
     */
    private boolean               m_bShowPlatforms = true;
    private boolean               m_bShowLanguages = true;
    
    private OisugGroupGeneral     m_oGeneralPropsPage;
    OisugGroupPlatformPanel m_oPlatForms;
    private EwtContainer m_oLanguages;
    private OisugFilesGrid              			 m_oFilesGrid;
    private OisugGroupArchUnarchPanel   m_oArchUnarchPanel;
    
    /**
     * Created on the first addPropertyChangeListener, so null means no listener has ever been
     * added.
     */
    private Vector                m_oListeners;
    private Frame                 m_oFrame;
	
	/**
	 * Page that was selected at the most recent apply; tabPanelSelectionChanging reads it on the
	 * next page switch.
	 */
	private TabPanelPage		  prev = null;
	
	private	LWCheckboxGroup    	  m_oCheckBoxForPlatFroms;
	private LWCheckbox			  m_oCheckBoxOptionsForPlatFroms[]= new LWCheckbox[2];
	private	EwtContainer		  m_oContainrOfPaltFroms;
	private	EwtContainer		  m_oPanelOfPlatFroms;

	private	LWCheckboxGroup    	  m_oCheckBoxForLang;
	/**
	 * Index 0 is the "same" choice, which matches a generic-languages group; index 1 is the
	 * "different" choice. Both belong to m_oCheckBoxForLang, so selecting one clears the other.
	 */
	private LWCheckbox			  m_oCheckBoxOptionsForLang[]= new LWCheckbox[2];
	private	EwtContainer		  m_oContainrOfLang;
	private	EwtContainer		  m_oPanelOfLang;
	/**
	 * Shows every component language when the group is generic, otherwise only the group's own
	 * languages.
	 */
	private OivuList		  m_oGrpLangsList;
	private LWLabel				  m_oLanguagesLabel;
	

	private static final int	GENERAL         = 0;
	private static final int	STAGE_PROPERTY	= 1;
	private static final int 	PLATFORMS	 	= 2;	
	private static final int	LANGUAGES		= 3;
	private static final int	FILES		 	= 4;

	//**************************************************************************
    // Method:  tabPanelSelectionChanged

    public void     tabPanelSelectionChanged(TabPanelEvent e)
    {
		// Pages are told apart by their localized labels, so each comparison must use the same
		// resource key that was passed to addTabPage; a page whose label matches none of them gets
		// no refresh.
		if(e.getPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_PLATFORM_PAGE_TITLE")))
		{
        	setPlatformPanelData();
		}
		else if(e.getPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_LANGUAGE_PAGE_TITLE")))
		{
        	setLanguagePanelData();
		}
		else if(e.getPage().getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_TFILES"))) {
			// The grid is reloaded from the group's current files each time the Files page is
			// shown, so edits made elsewhere appear here.
			m_oFilesGrid.initData(m_oFileGroup.getFiles());
		}
		else if(e.getPage().getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_TGEN"))) {
			m_oGeneralPropsPage.onInitPage();
		}
    
		
    }


    
    //**************************************************************************
    // Method:  tabPanelSelectionChanging

    public void     tabPanelSelectionChanging(TabPanelEvent e)
    {
		if(prev != null)
		{
			String msg = OisruUIResourceLoader.getString("S_RHS_PLATFORM_PAGE_TITLE");
		
			if((prev.getLabel().equals(msg)) && (!(((Object)e.getPage()).equals(msg))))
			{
	
			}
		
			msg = OisruUIResourceLoader.getString("S_RHS_LANGUAGE_PAGE_TITLE");
			if((prev.getLabel().equals(msg)) &&  (!(((Object)e.getPage()).equals(msg))))
			{

			}

		}

		// if not going to another page, all is fine
        if (e.getID() != 2000)
        {
            return;
        }

        // at this point, we know that the wizard panel is saving
        // it data

        //	Apply the changes made
        if (apply() == -1)
        {
            ((Cancelable) e).cancel();
        }
    }



    //**************************************************************************
    // Method:  callListeners

    private void callListeners()
    {
        // Returns quietly when no listener has ever been registered.
        if (m_oListeners == null) return;
        
        Enumeration e = m_oListeners.elements();
        while (e.hasMoreElements())
        {
            OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
            
            // Every listener gets labelChanged; itemAdded follows only when the general page
            // reports a change for status index 0, so one listener can receive two calls per
            // apply.
            l.labelChanged(m_oComponent, m_oFileGroup);
            
            if (m_oGeneralPropsPage.getStatusChanged(0))
            {
                l.itemAdded(m_oComponent, m_oFileGroup);
            }
        }
    }

    
    //**************************************************************************
    // Method:  addPropertyChangeListener

    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_oListeners == null)
        {
            m_oListeners = new Vector();
        }
        // Vector accepts duplicates, so a listener added twice is notified twice per apply, and
        // removeElement drops only its first copy.
        m_oListeners.addElement(l);
    }

    
    //**************************************************************************
    // Method:  removePropertyChangeListener

    public void removePropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_oListeners == null) return;

        m_oListeners.removeElement(l);
    }
    

    
    //***********************************************************************
    // Method:  finalize

    public void finalize()
    {
        try
        {
            // Throwables from the superclass finalizer are logged, not propagated.
            super.finalize();
        }
        catch(Throwable exp)
        {
            OiscuDebug.log(exp);
        }
    }


	//***********************************************************************
	//Constructor
    public OisugGroupTab(Frame f, OisuaAppContainer oAppContainer)
    {
        // init our fields
        m_oAppContainer = oAppContainer;
		
		//Get the different panels
		m_oGeneralPropsPage = new OisugGroupGeneral(f);
		// The grid starts with no component or group; setObjects supplies them later through
		// setObject.
		m_oFilesGrid = new OisugFilesGrid( f, null, null, null,m_oAppContainer);
		m_oArchUnarchPanel = new OisugGroupArchUnarchPanel(f);
		
		m_oPlatForms = new OisugGroupPlatformPanel(f, null, null);
		
		//Create Language Panel
		m_oLanguages = new EwtContainer();
		m_oLanguages.setLayout(new BorderLayout(5, 5));
		m_oGrpLangsList = new OivuList(5, true);
		m_oPanelOfLang = new EwtContainer();

		//Add the checkboxes
		m_oCheckBoxForLang = new LWCheckboxGroup();
		m_oCheckBoxOptionsForLang[0] = new LWCheckbox (OisruUIResourceLoader.getString("S_RHS_CHECK_BOX_LANGUAGE_TITLE_SAME"), m_oCheckBoxForLang, false);
		m_oCheckBoxOptionsForLang[1] = new LWCheckbox (OisruUIResourceLoader.getString("S_RHS_CHECK_BOX_LANGUAGE_TITLE_DIFF"), m_oCheckBoxForLang, true);
		
		//Add items to the panels
		m_oPanelOfLang.setLayout(new GridLayout(2 , 1, 5, 5));
		//Add the checkboxes for the Language panel
		m_oPanelOfLang.add(m_oCheckBoxOptionsForLang[0]);
		m_oPanelOfLang.add(m_oCheckBoxOptionsForLang[1]);
		// Both language choices start disabled; their selection is set from the group's
		// generic-languages flag in setLanguagePanelData and apply.
		m_oCheckBoxOptionsForLang[0].setEnabled(false);
	    m_oCheckBoxOptionsForLang[1].setEnabled(false);
		
		//Create Container
		m_oContainrOfLang= new EwtContainer();
		m_oContainrOfLang.setLayout(new BorderLayout(5,5));
		//Top panel has checkboxes
		m_oContainrOfLang.add("North", m_oPanelOfLang);
		//Center panel has list of items	
		m_oContainrOfLang.add("Center", m_oGrpLangsList);

		m_oLanguagesLabel = new LWLabel();

		//Add items to m_oLanguages		
		m_oLanguages.add("Center", m_oContainrOfLang);


        // create the tab panels
        
		//Add General Property page
        String sMsg = OisruUIResourceLoader.getString("S_GROUP_TGEN");
		addTabPage(sMsg, m_oGeneralPropsPage);

		//Add Language page
		addTabPage(OisruUIResourceLoader.getString("S_RHS_LANGUAGE_PAGE_TITLE"),
				m_oLanguages,false);

		//Add File Grid
		sMsg = OisruUIResourceLoader.getString("S_GROUP_TFILES");
		addTabPage(sMsg,m_oFilesGrid,false);
		// Registered only after all page fields are built; the handlers still need setObjects
		// before they can read the group.
		addTabPanelListener(this);

        // save
        m_oFrame = f;
    }

    
    //**************************************************************************
    // Method:  setObjects: sets the reqd component into the group tab 

    public void     setObjects(Object oComp, Object oGroup, 
                               OiscuUniqueVector vect, boolean platSpec, boolean langSpec,
                               int plat, Locale lang)
    {
    	// save the objects first
    	m_oComponent      = (OiscsInstallComponent) oComp;
        // Unchecked casts: a component or group of another type throws ClassCastException here,
        // before any page is touched.
        m_oFileGroup      = (OiscsFileGroup) oGroup;
        // platSpec true gives m_bShowPlatforms false, and langSpec true likewise gives
        // m_bShowLanguages false.
        m_bShowPlatforms  = !platSpec;
        m_bShowLanguages  = !langSpec;
    	
        // next, update the fields
        m_oGeneralPropsPage.setObject        (oComp, oGroup, vect);
        
        // plat and lang are handed straight to the files grid and not kept in this class.
        m_oFilesGrid.setObject(m_oComponent, m_oFileGroup, vect, m_bShowPlatforms,
                                           m_bShowLanguages, plat, lang);
		// The language page is refreshed even while hidden so its list and checkbox match the new
		// group; the next check runs the same refresh again when that page is selected.
		setLanguagePanelData();
		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_LANGUAGE_PAGE_TITLE")))
		{
			setLanguagePanelData();
		}
		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_TFILES")))
		{
			// When the Files page is showing, the grid is loaded from the group's files.
			m_oFilesGrid.initData(m_oFileGroup.getFiles());	
		}
		return;	
    }

    
    
    // Method:  setPlatformPanelData

    private void     setPlatformPanelData()
    {
		// Copies the group's generic-platforms flag into the platform panel, true or false.
		if(m_oFileGroup.isGenericPlatforms()){
			m_oPlatForms.setGenericPlatforms(true);
		}
		else {
			m_oPlatForms.setGenericPlatforms(false);	
		}
		// notify the container that a value has changed
		WebApplication oApplication;
		oApplication = m_oAppContainer.getContainer();
        // Same notification as on the language paths: a ComponentEvent with ID 101 whose source is
        // the application itself.
        oApplication.dispatchEvent(new ComponentEvent(oApplication,
                            101));
		}
	
	//**************************************************************************
  	// Method:  setLanguagePanelData

   	private void     setLanguagePanelData()
   	{
		String sMsg = "";
		sMsg = OisruUIResourceLoader.getString("S_GROUP_LANGUAGES_SELECT");
		m_oLanguagesLabel.setText(sMsg);
		// Example: component languages French and English. A generic group lists both and selects
		// the first checkbox; a non-generic group holding only French lists French and selects the
		// second.
		if(m_oFileGroup.isGenericLanguages()){

			fillRHSOfLanguagePage();
			//Selection of radio button

			m_oCheckBoxForLang.setSelectedCheckbox(m_oCheckBoxOptionsForLang[0]);

		}
		else {

			//Fill in the usual list here
			this.initLanguagePage();
			m_oCheckBoxForLang.setSelectedCheckbox(m_oCheckBoxOptionsForLang[1]);
			if(m_oComponent!=null && !m_oComponent.isImported()){
			}
		}
		// An imported component always ends with both choices disabled, whatever the flag.
		if(m_oComponent!=null && m_oComponent.isImported())
		{
			m_oCheckBoxOptionsForLang[0].setEnabled(false);
    		m_oCheckBoxOptionsForLang[1].setEnabled(false);			
		}
		WebApplication oApplication;
		oApplication = m_oAppContainer.getContainer();
        oApplication.dispatchEvent(new ComponentEvent(oApplication,
                            101));
    }

	
    //**************************************************************************
    // Method:  getComponent: Component itself
	public OiscsInstallComponent    getComponent() {
    	return m_oComponent;
 	}

    
    //**************************************************************************
    // Method:  apply

    public int     apply()
    {
        String sMsg = OisruUIResourceLoader.getString("S_GROUP_TGEN");
		
	// Recorded before any check, so prev changes even when apply later returns -1.
	prev=getSelectedPage();
	//	Get all the values that are being changed
        if (getSelectedPage().getLabel().equals(sMsg))
        {
            // A -1 from the General page aborts at once: the other pages, the listeners and
            // initStateChange are skipped, and tabPanelSelectionChanging then cancels the switch.
            if (m_oGeneralPropsPage.setValues() == -1) return -1;
        }

		sMsg = OisruUIResourceLoader.getString("S_GROUP_TFILES");
		if(getSelectedPage().getLabel().equals(sMsg))
		{
			m_oFilesGrid.refresh();
		}
		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_PLATFORM_PAGE_TITLE")))
		{
			setPlatformPanelData();
		}
		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_LANGUAGE_PAGE_TITLE")))
		{
			// Re-syncs the checkbox with the group flag; the list is refilled only in the generic
			// case.
			if(m_oFileGroup.isGenericLanguages()){
				fillRHSOfLanguagePage();
				//Selection of radio button
				m_oCheckBoxForLang.setSelectedCheckbox(m_oCheckBoxOptionsForLang[0]);
			}
			else {
				m_oCheckBoxForLang.setSelectedCheckbox(m_oCheckBoxOptionsForLang[1]);
				if(m_oComponent!=null && !m_oComponent.isImported()){
				}
			}
			WebApplication oApplication;
			oApplication = m_oAppContainer.getContainer();
		    oApplication.dispatchEvent(new ComponentEvent(oApplication,
                        101));
	
		}

		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_STAGE_LOCATION")))
		{
			// A -1 from the stage-location panel also aborts before any listener runs.
			if(m_oArchUnarchPanel.apply()==-1)
				return -1;
		}

		// Listeners run before initStateChange, so callListeners sees the general page's status
		// from this edit.
		callListeners();
		m_oGeneralPropsPage.initStateChange();
            
        // 0 signals success; only -1 makes tabPanelSelectionChanging cancel the page switch.
        return 0;
    }

			
	//**************************************************************************
  	// Method:  changePlatForms

	public void     changePlatForms()
	{
		//Set all values
		m_oPlatForms.setValues();
	}


	//**************************************************************************
    // Method: shuttleItemsMoved

    public void     shuttleItemsMoved(ShuttleEvent e)
    {
		// Moves and removals are handled alike through reflectChanges; reorders trigger nothing.
		reflectChanges();
    }


	//**************************************************************************
    // Method: shuttleItemsRemoved

     public void     shuttleItemsRemoved(ShuttleEvent e)
     {
     	reflectChanges();
	}

	//**************************************************************************
    // Method: shuttleItemsReordered

    public void     shuttleItemsReordered(ShuttleEvent e)
    {
	}

	//**************************************************************************
    // Method: reflectChanges

    private void    reflectChanges()
    {
		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_LANGUAGE_PAGE_TITLE")))
		{
		}
		if(getSelectedPage().getLabel().equals(OisruUIResourceLoader.getString("S_RHS_PLATFORM_PAGE_TITLE")))
		{
			// Shuttle changes reach the platform panel only while the Platform page is selected.
			changePlatForms();
		}
	}
	

	//**************************************************************************
    // Method: initLanguagePage

    public void     initLanguagePage()
    {
		// Needs m_oComponent and m_oFileGroup set by setObjects; a null component throws here.
		OiscuUniqueVector plats = m_oComponent.getLanguages();
		
		String[] list1 = new String[plats.size()];

		for(int i=0;i<plats.size();i++){
			list1[i]=OiscuLocale.getDisplayName((Locale)plats.elementAt(i));	
		}
		// Only the group's languages reach the list; each element is cast to Locale for
		// OiscuLocale.getDisplayName, so any other element type throws ClassCastException.
		OiscuUniqueVector platsupported = m_oFileGroup.getLanguages();
		
		String[] list2 = new String[platsupported.size()];

		for(int i=0;i<platsupported.size();i++){
			list2[i]=OiscuLocale.getDisplayName((Locale)platsupported.elementAt(i));	
		}
		

		//Set this for RHS list
		setLangList(list2);

    }


    //**************************************************************************
    // Method: Helper Method for setting languages

    private void    setLangList(String []names)
    {
		// Repaints are frozen around the clear and refill so the list redraws once, not per item;
		// an empty array leaves the list empty.
		m_oGrpLangsList.freezeRepaints();
		m_oGrpLangsList.removeAll();
		for(int i=0;i<names.length;i++)
			m_oGrpLangsList.addItem(names[i]);
		m_oGrpLangsList.unfreezeRepaints();	
    }
    //**************************************************************************
    // Method: Fill RHS Panel for Languages

    public void     fillRHSOfLanguagePage()
    {
		// A generic group covers every language of the component, so the list is filled from the
		// component, not from the group.
		OiscuUniqueVector plats = m_oComponent.getLanguages();
		
		String[] list1 = new String[plats.size()];

		for(int i=0;i<plats.size();i++){
			list1[i]=OiscuLocale.getDisplayName((Locale)plats.elementAt(i));	
		}
		String[] list2 = new String[0];

		//Set this for RHS list
		setLangList(list1);
		
    }
    
    
	//**********************************************************************
	// Method: itemStateChanged

	public void itemStateChanged(ItemEvent e)
	{
			//Apply the generic Setting

		if(e.getID()!= ItemEvent.ITEM_STATE_CHANGED){
			// Any item event other than ITEM_STATE_CHANGED only notifies the container and
			// returns.
			WebApplication oApplication;
			oApplication = m_oAppContainer.getContainer();
	        oApplication.dispatchEvent(new ComponentEvent(oApplication,
                        101));
			return;
		}

		// Only the two language choices change the model; events from other sources just lead to
		// the notification below.
		if(e.getSource()==m_oCheckBoxOptionsForLang[0] || e.getSource()== m_oCheckBoxOptionsForLang[1])
		{
			LWCheckbox cbSelected = m_oCheckBoxForLang.getSelectedCheckbox();
			if(cbSelected == m_oCheckBoxOptionsForLang[0])
			{
				// "Same" marks the group generic and refills the list with all component
				// languages.
				m_oFileGroup.setGenericLanguages(true); 
				fillRHSOfLanguagePage();
			}
			else if(cbSelected == m_oCheckBoxOptionsForLang[1])
			{
				if(m_oComponent!=null && !m_oComponent.isImported()){
				}
				// "Different" clears the flag but leaves the list unchanged until the next
				// setLanguagePanelData.
				m_oFileGroup.setGenericLanguages(false); 
			}
		}
		WebApplication oApplication;
		oApplication = m_oAppContainer.getContainer();
        oApplication.dispatchEvent(new ComponentEvent(oApplication,
                        101));
	}
	
    //*******************************************************************
    //  main: static test routine

    public static void     main(String argv[])
    {
    	// Standalone harness: a frame showing the tab for a component given French and US English,
    	// a group named LanguageGr1 and a null app container.
    	Frame f = new Frame();

	    OisugGroupTab t = new OisugGroupTab(f, null);
		OiscsFileGroup langGr1 = new OiscsFileGroup("LanguageGr1");
		OiscsFile file1 = null;
		OiscsFile file2 = null;
		OiscsFile file3 = null;
		
 		OiscsInstallComponent o = new OiscsInstallComponent(".");
		OiscuUniqueVector v = o.getLanguages();    	        	
		// Exceptions from adding the languages are swallowed so the harness still goes on to show
		// the frame.
		try{
			v.addElement(OiscsLanguage.FR_FRENCH);
			v.addElement(OiscsLanguage.US_ENGLISH);
		}
		catch(Exception e){

		}
	    // platSpec and langSpec are false, so both show flags end up true.
	    t.setObjects(o, langGr1, null, false, false, 0, null);
		f.add(t);
		f.setSize(480,320);
		f.show();
    }
}
