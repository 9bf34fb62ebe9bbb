/*
 * Builds the two wizard pages for a file group: a platform page (an OisugGroupPlatformPanel) and a
 * language page that places a two-option checkbox group above a shuttle of language display names.
 * setObjects must run before initPage or any shuttle event, because those paths read m_oFileGroup
 * and m_oComponent without null checks. initPage records which page is active in m_PlatOrLang.
 * Each shuttle move or remove then goes through reflectChanges, which either copies the platform
 * panel's values or writes the shuttle's right-hand languages into the file group. The first
 * checkbox ties the group's languages to the component's and locks the shuttle; the second lets
 * the user pick them.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurShuttle;

/**
 * this class will be used as a container for groups platforms & languages.
 * It take the place in the wizard static page for adding platforms & languages
 * in that wizard.
 *
 */


public class OisugPlatLang extends EwtContainer implements ShuttleListener, ItemListener
{
    /**
     * Page codes passed to initPage and stored in m_PlatOrLang; reflectChanges compares against
     * them to route shuttle events.
     */
    public static final int PLATFORMS = 0;
    public static final int LANGUAGES = 1;
    private OiscsInstallComponent   m_oComponent;
    private OiscsFileGroup          m_oFileGroup;
    private boolean m_bShowPlatforms = true;
    private boolean m_bShowLanguages = true;
    private OisugGroupPlatformPanel m_oPlatForms;
    private EwtContainer m_oLanguages;
    private Vector          m_oListeners;
    private Frame                   m_oFrame;
    private LWCheckboxGroup m_oCheckBoxForLang; 

    /**
     * Index 0 is the option that reuses the component's languages, index 1 the option to choose
     * them; initPage and itemStateChanged select and compare the boxes by these positions.
     */
    private LWCheckbox      m_oCheckBoxOptionsForLang[];

    private EwtContainer    m_oContainrOfLang, m_oPanelOfLang;
    
    private OisurShuttle m_oShuttle;

    /**
     * Starts as PLATFORMS and changes only through initPage, which accepts just the two page
     * codes.
     */
    private int m_PlatOrLang;



    public  void finalize()
    {
        // Unregisters this panel from the shuttle before running the superclass finalizer; any
        // Throwable from that call is logged rather than propagated.
        m_oShuttle.removeListener(this);
	try
                {
                 super.finalize();
                }
        catch(Throwable exp)
                {
                 oracle.sysman.ois.oisc.oiscu.OiscuDebug.log(exp);
                }
    }
    public OisugPlatLang(Frame f) 
    {

        // Until initPage is called, shuttle events are treated as platform changes.
        m_PlatOrLang = this.PLATFORMS;
        m_oShuttle = new OisurShuttle(f);
        m_oShuttle.addListener(this);

	// The platform panel starts with no component or group; setObjects supplies them later.
	m_oPlatForms = new OisugGroupPlatformPanel(f, null, null);
	m_oLanguages = new EwtContainer();

        m_oLanguages.setLayout(new BorderLayout(5, 5));

        m_oPanelOfLang  = new EwtContainer();
        m_oCheckBoxForLang        = new LWCheckboxGroup();
        m_oCheckBoxOptionsForLang = new LWCheckbox[2];

        m_oCheckBoxOptionsForLang[0] = new LWCheckbox(OisruUIResourceLoader
                                              .getString("S_ADD_FILE_WIZARD_CHECK_BOX_LANGUAGE_TITLE_SAME"),
                                              m_oCheckBoxForLang,false);

        // This box is created selected, so the language page opens in choose-languages mode until
        // initPage or the user changes it.
        m_oCheckBoxOptionsForLang[1] = new LWCheckbox(OisruUIResourceLoader
                                              .getString("S_ADD_FILE_WIZARD_CHECK_BOX_LANGUAGE_TITLE_DIFF"),
                                              m_oCheckBoxForLang,true);

        m_oPanelOfLang.setLayout(new GridLayout(2,1,5,5));
        m_oPanelOfLang.add(m_oCheckBoxOptionsForLang[0]);
        m_oPanelOfLang.add(m_oCheckBoxOptionsForLang[1]);

        m_oCheckBoxOptionsForLang[0].addItemListener(this);
        m_oCheckBoxOptionsForLang[1].addItemListener(this);

        m_oContainrOfLang  = new EwtContainer();
        m_oContainrOfLang.setLayout(new BorderLayout(5,5));
        m_oContainrOfLang.add("North",m_oPanelOfLang);
        // The same shuttle instance is kept for the panel's lifetime; the language fill methods
        // rebuild the surrounding container around it.
        m_oContainrOfLang.add("Center",m_oShuttle);
        m_oLanguages.add("Center",m_oContainrOfLang);
    }

    public EwtContainer getPlatFormContainer()
    {
	return m_oPlatForms;
    }
    public EwtContainer getLanguageContainer()
    {
	return m_oLanguages;
    }
    public void setObjects(Object oComp, Object oGroup)
    {
        this.m_oComponent = (OiscsInstallComponent) oComp;
        this.m_oFileGroup = (OiscsFileGroup)oGroup;
        // oGroup must be non-null, since isGenericPlatforms is called on it right after this line.
        this.m_oPlatForms.setObject((OiscsInstallComponent)oComp, (OiscsFileGroup)oGroup);
	//
	// The following is to set the display type for platform panel
	//
	if (this.m_oFileGroup.isGenericPlatforms() == true)
	  this.m_oPlatForms.setGenericPlatforms(true);
	else
	  this.m_oPlatForms.setGenericPlatforms(false);
    }
    /* reInitializes the page with changes from other page */
   public int initPage(int active)
   {
     // Any other value, e.g. initPage(2), returns -1 and leaves the current page and its controls
     // unchanged.
     if((active != this.PLATFORMS) && (active != this.LANGUAGES))
        return -1;
     m_PlatOrLang = active;

     if (active == this.PLATFORMS)
     {
	//
	// The following is to set the display type for platform panel
	//
	if (this.m_oFileGroup.isGenericPlatforms() == true)
	  this.m_oPlatForms.setGenericPlatforms(true);
	else
	  this.m_oPlatForms.setGenericPlatforms(false);  
     }
     if (active == this.LANGUAGES)
     {
	//
	// In case of languages, how the page have to behave depends
	// upon the mode for language that is selected
	//
	if (this.m_oFileGroup.isGenericLanguages() == true)
	{
        	// Generic mode: every component language goes to the right-hand list, the first box is
        	// selected and the shuttle is disabled.
        	fillRHSOfLangFromPage();
		m_oCheckBoxForLang.setSelectedCheckbox(m_oCheckBoxOptionsForLang[0]);
		m_oShuttle.setEnabled(false);
		m_oShuttle.validate();
		m_oShuttle.repaint();
        }
	else
	{
        	// Specific mode: the left list gets the component languages not already in the group,
        	// and the right list gets the group's current languages.
        	initLangFromPage();
		m_oCheckBoxForLang.setSelectedCheckbox(m_oCheckBoxOptionsForLang[1]);
		m_oShuttle.setEnabled(true);
		m_oShuttle.validate();
		m_oShuttle.repaint();
	}
     }
     return 0;
   }
   public void changePlatForms()
    {
	m_oPlatForms.setValues();
    }
    public void changeLangForms()
    {
    // In this class false names the right-hand list, matching the RHS header set with false in the
    // fill methods.
    String [] selectedItems = m_oShuttle.getItemOfList(false);
    // A unique vector typed to Locale; any addElement failure below is logged and that language is
    // skipped.
    OiscuUniqueVector oSelectedLanguages = new OiscuUniqueVector("java.util.Locale");

    if (selectedItems.length > 0)
    {
        Locale [] nAllLanguages = OiscsLanguage.getLanguages();
        String sPlat;
        // Names are matched against OiscsLanguage.getLanguages, so the stored order follows that
        // table, not the shuttle. For example, if the table lists German before French and the
        // shuttle shows French then German, the vector holds German then French. A name with no
        // match in the table is dropped.
        for (int i = 0; i < nAllLanguages.length; i++) 
        {
            sPlat = OiscuLocale.getDisplayName(nAllLanguages[i]);
        
            for (int j = 0; j < selectedItems.length; j++)
                if (sPlat.equals(selectedItems[j]))
                {
		    try { oSelectedLanguages.addElement(nAllLanguages[i]); }
		    catch (OiscuCannotAddException expception)
                    {oracle.sysman.ois.oisc.oiscu.OiscuDebug.log(expception.getMessage());
                    }
                }
        }
    }

    // Replaces the group's languages even when the right-hand list is empty, leaving the group
    // with no languages.
    this.m_oFileGroup.setLanguages(oSelectedLanguages);
}

    /**
     * Keeps the page data in step with the items moved in the shuttle.
     */
    public void shuttleItemsMoved(ShuttleEvent e)
    {
        reflectChanges();
    }
    public void shuttleItemsRemoved(ShuttleEvent e)
    {
        reflectChanges();
    }
    public void shuttleItemsReordered(ShuttleEvent e)
    {
    }
    /**
     * Only the page chosen by the last valid initPage call is written back to the model.
     */
    private void reflectChanges()
    { 
        if (this.m_PlatOrLang == this.PLATFORMS)   changePlatForms();
	if (this.m_PlatOrLang == this.LANGUAGES)   changeLangForms();
    }
    public void initLangFromPage()
     {
        m_oLanguages.validate();
        m_oLanguages.repaint();
        /*
         * FIRST SOURCE LIST, CONTAINING AVAILABLE LANG
         */
        OiscuUniqueVector plats = m_oComponent.getLanguages();
        // Candidate source names, one for each language of the component.
        String[] list1 = new String[plats.size()];
        for (int i=0; i<plats.size(); i++) 
        {
            list1[i] = OiscuLocale.getDisplayName((Locale) plats.elementAt(i));
        }
        /*
         * SECOND DESTINATION LIST, CONTAINS LAN FOR FILEGROUP
         */
        OiscuUniqueVector platsupported = m_oFileGroup.getLanguages();
        String[] list2 = new String[platsupported.size()];
        for (int i=0; i<platsupported.size(); i++) 
        {
            list2[i] = OiscuLocale.getDisplayName((Locale) platsupported.elementAt(i));
        }
        /*
            first remove the element not to be included in first list 
            then send first and second list to the shuttle
        */
         OisurShuttle shuttle = m_oShuttle;
         shuttle.addListener(this);
         Vector vectlist1 = new Vector();
         /* now copy the available languages in the vector */
         for(int i=0; i < list1.length;i++)
             vectlist1.addElement(list1[i]);
         /* Now take the values for the destination containing list and remove */
         /* those from the source list which are with the destination list too */
         for(int i =0; i <list2.length;i++)
         {
             // Drops from the source any name already in the group's list, so a language is meant
             // to appear on one side only.
             for(int j=0; j<vectlist1.size(); j++)
             {
                 if(vectlist1.elementAt(j).equals(list2[i])==true)
                 {
                     vectlist1.removeElementAt(j);
                 }
             }
         }

         list1 = new String[vectlist1.size()];
         for (int i=0; i< vectlist1.size(); i++) 
         {
             list1[i] = (String)vectlist1.elementAt(i);
         }
         // Neither list can be reordered, and both allow multiple selection; true addresses the
         // left list and false the right.
         shuttle.isOrderable(false);
         shuttle.setMultiSelectable(true,true);
         shuttle.setMultiSelectable(false,true);
         shuttle.setHeaderText(true,OisruUIResourceLoader.getString("S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_LHS_TITLE"));
         shuttle.setHeaderText(false,OisruUIResourceLoader.getString("S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_RHS_TITLE"));
         shuttle.setListOfShuttle(true,list1);
         shuttle.setListOfShuttle(false,list2);
         shuttle.setDescription(OisruUIResourceLoader.getString("S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_DESCRIPTION"));

         // Clears the language page and rebuilds its container around the checkbox panel and
         // shuttle, then validate and repaint so the new layout takes effect.
         m_oLanguages.removeAll();
         m_oContainrOfLang  = new EwtContainer();
         m_oContainrOfLang.setLayout(new BorderLayout(5,5));
         m_oContainrOfLang.add("North",m_oPanelOfLang);
         m_oContainrOfLang.add("Center",m_oShuttle);
         m_oLanguages.add("Center",m_oContainrOfLang);
         m_oLanguages.validate();
         m_oLanguages.repaint(); 
         
    }
    public void fillRHSOfLangFromPage()
    {
        m_oLanguages.validate();
        m_oLanguages.repaint();
        /*
         * the component's languages all go to the destination list
         */
        OiscuUniqueVector plats = m_oComponent.getLanguages();
        String[] list1 = new String[plats.size()];
        for (int i=0; i<plats.size(); i++) 
        {
            list1[i] = OiscuLocale.getDisplayName((Locale) plats.elementAt(i));
        }
         OisurShuttle shuttle = m_oShuttle;
         shuttle.setEnabled(false);
         shuttle.addListener(this);
         // In generic mode nothing is offered on the left.
         String [] list2 = new String[0];
         
         shuttle.isOrderable(false);
         shuttle.setMultiSelectable(true,true);
         shuttle.setMultiSelectable(false,true);
         shuttle.setHeaderText(true,OisruUIResourceLoader.getString("S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_LHS_TITLE"));
         shuttle.setHeaderText(false,OisruUIResourceLoader.getString("S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_RHS_TITLE"));
         shuttle.setListOfShuttle(true,list2);
         shuttle.setListOfShuttle(false,list1);
         shuttle.setDescription(OisruUIResourceLoader.getString("S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_DESCRIPTION"));

         m_oLanguages.removeAll();
         // Writes the right-hand list, which now holds all component languages, straight into the
         // file group. This does not go through reflectChanges, so it works whichever page code is
         // stored.
         changeLangForms();
         m_oContainrOfLang  = new EwtContainer();
         m_oContainrOfLang.setLayout(new BorderLayout(5,5));
         m_oContainrOfLang.add("North",m_oPanelOfLang);
         m_oContainrOfLang.add("Center",m_oShuttle);
         m_oLanguages.add("Center",m_oContainrOfLang);
         m_oLanguages.validate();
         m_oLanguages.repaint(); 
    }
    public void itemStateChanged(ItemEvent e)
    {
        // Ignores any item event that is not a state change.
        if(e.getID() != ItemEvent.ITEM_STATE_CHANGED)
            return;

        if((e.getSource() == m_oCheckBoxOptionsForLang[0]) ||
            (e.getSource() == m_oCheckBoxOptionsForLang[1]))
    
        {

            // Reads the group's current selection rather than the event's item, so both the
            // deselect and the select events from one click lead to the same branch.
            LWCheckbox cbSelected = m_oCheckBoxForLang.getSelectedCheckbox();
            if (cbSelected == m_oCheckBoxOptionsForLang[0])
            {
                // if the first option is chosen then disable the shuttle
                m_oShuttle.setEnabled(false);
                m_oFileGroup.setGenericLanguages(true);
            
                //
                // The following is to take consitent values in Languages attribute with
                // component.
                //
                m_oFileGroup.setLanguages((OiscuUniqueVector)(m_oComponent.getLanguages()).clone());
                fillRHSOfLangFromPage();

            }else if(cbSelected == m_oCheckBoxOptionsForLang[1])
            {
                m_oShuttle.setEnabled(true);
                m_oFileGroup.setGenericLanguages(false);
                // Switching to choose mode re-enables the shuttle and rebuilds both lists from the
                // component and the group's current languages.
                initLangFromPage();
            }
        }

    }

}
