/*
 * Builds and runs a modal wizard that adds files to one file group of an install component, using
 * either an existing group or a new one. The pages sit in three sequences: introduction and group
 * selection, then the new-group setup pages in a dynamic sequence, then file selection, platform
 * and language classification, and a summary. Every page edits a working copy of the group, and
 * the panels are bound to that copy when the user leaves group selection. wizardFinished copies
 * the working group into the real group, and a new group is also added to the component's file
 * map. Callers construct the wizard, call runWizard, then read getObject, which is null unless the
 * wizard finished.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.awt.Image;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.ewt.wizard.dWizard.SequenceSeries;
import oracle.ewt.wizard.dWizard.WizardSequence;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;
import oracle.sysman.ois.oisu.oisur.OisurWizardSummaryPage;

/**
 * Registers itself as the wizard listener and as the validate listener on nearly every page, so
 * all navigation logic lives in the callbacks below.
 */
public class OisugAddFilesWizard extends LWContainer implements WizardListener, WizardValidateListener
{

   private OiscsInstallComponent   m_oComponent;
   private OiscsFileGroup 	   m_oFileGroup 	= null;
   /**
    * Working copy that all pages edit. For an existing group it becomes a clone, and for a new
    * group this placeholder is renamed and emptied during group selection.
    */
   private OiscsFileGroup 	   m_oFileGroupCopy 	= null;
   private OiscuUniqueVector 	   m_files 		= null;
   private boolean 		   languageGrp		= false;
   private boolean 		   newGrp		= true;	

   private WizardDialog 	   m_dlg;
   private DWizard 		   m_Wizard;
   private OisurWizardIntroPage    m_oIntroPage;
   private OisugGroupSelection     m_oGroupSelection;
   private OisugGroupArchUnarchPanel m_oGroupArchive;
   private OisugPlatLang	   m_oGroupPlatformsLanguages;
   private OisugGroupFileProperties m_oGroupFileProperties;
   private OisugFileSelection	   m_oFileSelection;
   private OisugFilePlatClassification m_oPlatClassification;
   private OisugFileLangClassification m_oLangClassification;
   private OisurWizardSummaryPage  m_oSummaryPage;
   private Frame 		   m_oFrame;
   private WizardPage[] 	   m_wizarr;  
   private WizardSequence[] 	   WizSequence;
   private WizardPage      	   m_oLangClassPage;
   private WizardPage      	   m_oPlatClassPage;

   /**
    * Set only in wizardFinished; getObject and getGroupSelection return null until it is true.
    */
   private boolean                 m_bFinished=false;
   /**
    * Static, so it is shared by every instance. It is set to true when the user picks a new group
    * and false for an existing one, and read through shouldShowPlatLangPage.
    */
   public  static boolean	   m_bShowLangPlatPage = false;

   /**
   Constructs the wizard. </P>
   */
   public OisugAddFilesWizard(Frame f, OiscsInstallComponent oComponent)
   {
     // Delegates with an empty current-group name.
     this(f, oComponent, "");
   }

   public OisugAddFilesWizard(Frame f, OiscsInstallComponent oComponent, String sCurGroup)
   {
     f.pack();
     f.validate();
     WizardPage[] m_aIntroGrpSelArray ;
     WizardPage[] m_aFileSpecClass    ;
     m_oComponent  	= oComponent;
     m_files 	= new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
     // Placeholder working copy tied to the component. It is replaced by a clone or renamed before
     // any file page uses it.
     m_oFileGroupCopy = new OiscsFileGroup("junk",oComponent);

     //create pages
     String introStr       	= OisruUIResourceLoader.getString("S_ADD_FILES_INTRODUCTION");
     m_oIntroPage  	 	= new OisurWizardIntroPage(f, introStr, OisuaUISettings.m_bShowAddFilesWizardIntro);
     m_oGroupSelection	 	= new OisugGroupSelection(f, m_oComponent, false,sCurGroup);
     m_oGroupArchive		= new OisugGroupArchUnarchPanel(f);
     m_oGroupPlatformsLanguages = new OisugPlatLang(f);
     m_oGroupFileProperties	= new OisugGroupFileProperties(f,null);
     m_oFileSelection	= new OisugFileSelection(f, m_oComponent, null, true);
     m_oPlatClassification = new OisugFilePlatClassification(f, m_oComponent);
     m_oLangClassification = new OisugFileLangClassification(f, m_oComponent);
     String sSummary      	= OisruUIResourceLoader.getString("S_SUMMARY_ADD_FILES");
     m_oSummaryPage	 	= new OisurWizardSummaryPage(f,sSummary);
     WizSequence	= new WizardSequence[3] ;   

     // create wizards
     
     m_aIntroGrpSelArray = new WizardPage[2] ; 
     Image img;
     String title;

     img = OisuaApplication.getImage(this,"1840");
     title = OisruUIResourceLoader.getString("S_INTRODUCTION");
     m_aIntroGrpSelArray[0] =  new ImageWizardPage(m_oIntroPage, img,title);
     // The intro page is disabled when the stored setting says not to show it again.
     m_aIntroGrpSelArray[0].setEnabled(m_oIntroPage.isShowAgain());
     
     m_aIntroGrpSelArray[0].addWizardValidateListener(this);

     img = OisuaApplication.getImage(this,"1842");
     title = OisruUIResourceLoader.getString("S_GROUP_SELECTION");
     m_aIntroGrpSelArray[1] =  new ImageWizardPage(m_oGroupSelection, img, title);
     m_aIntroGrpSelArray[1].addWizardValidateListener(this);

     WizSequence[0]= new ArraySequence(m_aIntroGrpSelArray) ;

     
     WizardPage[] m_aNewGroupWizardArray = new WizardPage[4];

     //pages for new file group wizard
     title = OisruUIResourceLoader.getString("S_GROUP_PLATFORM");
     m_aNewGroupWizardArray[0] = new WizardPage(m_oGroupPlatformsLanguages.getPlatFormContainer(), title);
     m_aNewGroupWizardArray[0].addWizardValidateListener(this);

     title = OisruUIResourceLoader.getString("S_GROUP_LANGUAGE");
     m_aNewGroupWizardArray[1] = new WizardPage(m_oGroupPlatformsLanguages.getLanguageContainer(), title);
     m_aNewGroupWizardArray[1].addWizardValidateListener(this);
     
     title = OisruUIResourceLoader.getString("S_GROUP_PROPERTY");
     m_aNewGroupWizardArray[2] =  new WizardPage(m_oGroupFileProperties, title);
     m_aNewGroupWizardArray[2].addWizardValidateListener(this);
     
     title = OisruUIResourceLoader.getString("S_GROUP_STAGE_LOCATION");
     m_aNewGroupWizardArray[3] =  new WizardPage(m_oGroupArchive,title);
     m_aNewGroupWizardArray[3].addWizardValidateListener(this);

     // The new-group pages are wrapped in a dynamic sequence. Its rechooseSequence is called each
     // time group selection validates, so the path can follow the new-or-existing choice.
     WizSequence[1] =  new OisugAddFilesWizDynSeq(new ArraySequence(m_aNewGroupWizardArray));
	
     m_aFileSpecClass = new WizardPage[4];  

     img = OisuaApplication.getImage(this,"1841");
     title = OisruUIResourceLoader.getString("S_FILE_SELECTION");
     m_aFileSpecClass[0] = new ImageWizardPage(m_oFileSelection, img ,title);
     m_aFileSpecClass[0].addWizardValidateListener(this);


     title = OisruUIResourceLoader.getString("S_GROUP_PLATFORM_CLASSIFICATION");
     m_aFileSpecClass[1] = new WizardPage(m_oPlatClassification, title);
     // Page references are kept so that validation can enable or disable the classification pages.
     m_oPlatClassPage = m_aFileSpecClass[1];
     m_aFileSpecClass[1].addWizardValidateListener(this);

     title = OisruUIResourceLoader.getString("S_GROUP_LANGUAGE_CLASSIFICATION");
     m_aFileSpecClass[2] = new WizardPage(m_oLangClassification, title);
     m_oLangClassPage = m_aFileSpecClass[2];
     m_aFileSpecClass[2].addWizardValidateListener(this);

     img = OisuaApplication.getImage(this,"1846");
     title = OisruUIResourceLoader.getString("S_SUMMARY");   
     // The summary page gets no validate listener, so nothing is checked when leaving it.
     m_aFileSpecClass[3] = new ImageWizardPage(m_oSummaryPage, img ,title);

     WizSequence[2] = new ArraySequence(m_aFileSpecClass);

     // insert pages to the wizards
     m_Wizard = new DWizard(new SequenceSeries(WizSequence));
     // Must-finish starts off when the intro is hidden. Later it is turned on when the intro page
     // is selected and off again once the intro validates.
     if(!m_oIntroPage.isShowAgain())
       m_Wizard.setMustFinish(false);
     
     //fill the pages
     
     m_oIntroPage			.setVisible(true) ;
     m_oGroupSelection			.setVisible(true) ;
     m_oGroupPlatformsLanguages	.setVisible(true) ;
     m_oGroupFileProperties		.setVisible(true) ;
     m_oFileSelection			.setVisible(true) ;
     m_oPlatClassification		.setVisible(true) ;
     m_oGroupArchive                    .setVisible(true) ;
     m_oLangClassification		.setVisible(true) ;
     m_oSummaryPage			.setVisible(true) ;

     // add listeners
     m_Wizard.addWizardListener(this);
     m_Wizard.setHelpBook("Swpkg");
     m_Wizard.setHelpTopic( "OisugAddFilesWizard");
   
     // Create wizard dialog with appropriate title
     m_dlg = new WizardDialog(m_Wizard, f);
     m_dlg.setTitle(OisruUIResourceLoader.getString("S_ADD_FILES_WIZARD_TITLE"));
     m_oFrame = f;
     m_oComponent = oComponent;
     // The file selection panel gets the dialog reference.
     m_oFileSelection.setWizDialog(m_dlg);
   }
	/**
	 * Reports the flag set during group-selection validation, true after a new group was chosen.
	 */
	public static boolean shouldShowPlatLangPage()
	{
		return m_bShowLangPlatPage;
	}

/*

        STEP 1 :  Is Standard introduction page
	STEP 2 :  Is GroupSelectionPanel page a  user can  select
	          an existing group or create  a new group 
	STEP 3 : if a new group is created then it goes through the additional
	         group pages

*/

   public void wizardApplyState(WizardEvent e)
   {
     // NOOP
   }
 
   // Nothing to do upon wizard cancellation
   public void wizardCanceled(WizardEvent e) 
   {
     // NOOP
   }

   // Set result variables.
   public void wizardFinished(WizardEvent e) 
   {
       // Commits the file selection panel's values into the working copy it was bound to, before
       // that copy is transferred.
       m_oFileSelection.setValues();
        
       if(m_oGroupSelection.isNewGroup())
       {
	  
	    // A new group is built fresh and filled from the working copy, then added to the file map
	    // and registered as an observer of the component.
	    m_oFileGroup = new OiscsFileGroup("junk");
            m_oFileGroup.copyFrom(m_oComponent,m_oFileGroupCopy);	     

          try
          {
            OiscsFileMap filemap = m_oComponent.getFileMap();
            filemap.addGroup(m_oFileGroup);
            m_oFileGroup.registerObserver(m_oComponent,true);
          }
          catch(OiscuCannotAddException exp)
          {

            // If the file map refuses the group, an error is shown, but m_bFinished is still set
            // below, so getObject returns the group that was not added.
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(exp.getMessage(),  OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
          }
      }
    else
    {
    	// For an existing group, edits reach the original only here. Cancelling leaves it
    	// untouched because the pages only changed the clone.
    	m_oFileGroup.copyFrom(m_oComponent,m_oFileGroupCopy);	     
    }
	
      m_bFinished=true;
    }

    public void wizardSelectionChanged(WizardEvent evt)
    {
        // Only events with ID 2001 are handled; all others return at once.
        if (!(evt.getID() == 2001)) return;

      WizardPage page = m_Wizard.getSelectedPage();
      
        // Pages are identified by comparing their label with the resource string for each title,
        // so two pages sharing a title would take the same branch.
        if(page.getLabel().equals(OisruUIResourceLoader.getString("S_INTRODUCTION")))
      {
      
        m_Wizard.setMustFinish(true);
      } 
      if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_PLATFORM")))
      {
         // The shared platform/language panel is initialised with index 0 for the platform page
         // and 1 for the language page.
         m_oGroupPlatformsLanguages.initPage(0);
      }
      else if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_LANGUAGE")))
      {
         m_oGroupPlatformsLanguages.initPage(1);
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_PLATFORM_CLASSIFICATION")))
      {
           //this code will fetch the files that are selected by the user in the file selection page
           m_oPlatClassification.setObject(m_oFileGroupCopy,m_oFileSelection.getFiles());
      } 
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_LANGUAGE_CLASSIFICATION")))
      {
           //this code will fetch the files that are selected by the user in the file selection page
           m_oLangClassification.setObject(m_oFileGroupCopy,m_oFileSelection.getFiles());
      }
    }


   public void wizardValidatePage(WizardEvent evt) 
   {


     // Only events with ID 2000 are validated. Cancelling the event keeps the user on the current
     // page.
     if (!(evt.getID() == 2000)) return;
     // Get the current page
     WizardPage page = m_Wizard.getSelectedPage();
   
      
     //introduction screen 
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_INTRODUCTION")))
     {
		// Stores the intro's show-again choice in the shared UI settings.
		OisuaUISettings.m_bShowAddFilesWizardIntro = m_oIntroPage.isShowAgain();
		m_Wizard.setMustFinish(false);
     }

     
     //group selection processing
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_SELECTION")))
     {

 	  // Failed field validation cancels the move and returns focus to the group selection panel.
 	  if(!m_oGroupSelection.validateFields())
          {
	     //groupselection page  validation failed
             ((Cancelable) evt).cancel();
	     m_oGroupSelection.requestFocus();
          }
	   else
	   {
	   if(m_oGroupSelection.isNewGroup())
           {
	        m_bShowLangPlatPage=true;
	      //in case of new group selection then set the newly cerated 
	      //file group name and discard all the file in to it 
	      String sName; 

              try
              {
			// The working copy takes the new group's name and is emptied. A text or modify
			// exception shows an error and keeps the user on this page.
			sName = m_oGroupSelection.getName();
                	m_oFileGroupCopy.setName(sName);
              		m_oFileGroupCopy.removeAll();
              }
	      catch(OiscuTextException e)
              {
                  OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                  oAlert.displayProgressMessage(e.getMessage(),  OisruUIResourceLoader.getString("S_ERROR"), 2, 1);
                  oAlert.dispose();
                  ((Cancelable) evt).cancel();
              }
	      catch(OiscuCantModifyObjectExcpn e)
              {
                  OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                  oAlert.displayProgressMessage(e.getMessage(),  OisruUIResourceLoader.getString("S_ERROR"), 2, 1);
                  oAlert.dispose();
                  ((Cancelable) evt).cancel();

              }

	   }
	   else
           {
		m_bShowLangPlatPage=false;
	       // An existing group is cloned so that nothing touches it before finish. If getGroup
	       // returns null, the previous working copy is kept.
	       m_oFileGroup = (OiscsFileGroup) m_oGroupSelection.getGroup();
               if (m_oFileGroup != null)
               {
                   m_oFileGroupCopy = (OiscsFileGroup)m_oFileGroup.clone();
               }
           }
           //attach workers
	  ((OisugAddFilesWizDynSeq) WizSequence[1]).rechooseSequence();
	   
           // All panels are bound to the same working copy, so each edit is visible to later
           // pages.
           m_oGroupPlatformsLanguages.setObjects(m_oComponent, m_oFileGroupCopy);
           m_oGroupFileProperties.setObject(m_oFileGroupCopy);
           m_oFileSelection.setObject(m_oFileGroupCopy);
           m_oGroupArchive.setObject(m_oFileGroupCopy);
           m_oPlatClassification.setObject(m_oFileGroupCopy, m_oFileSelection.getFiles());
           m_oLangClassification.setObject(m_oFileGroupCopy, m_oFileSelection.getFiles());
               
	   int nPlatforms = m_oFileGroupCopy.getPlatforms().length;
	   int nLanguages = m_oFileGroupCopy.getLanguages().size();
           // The platform classification page is enabled only for a platform-dependent group; the
           // next block does the same for languages.
           if(m_oFileGroupCopy.isPlatformIndependent())
           {
              m_oPlatClassPage.setEnabled(false);
           }
           else
           {
              m_oPlatClassPage.setEnabled(true);
           }
           if(m_oFileGroupCopy.isLanguageIndependent())
           {
	      m_oLangClassPage.setEnabled(false);
           }
           else
           {
              m_oLangClassPage.setEnabled(true);
           }
       }
     }
   
      
     //group platform selection
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_PLATFORM")))
     {
             // Applies the platform choices from the platform page to the working copy.
             m_oGroupPlatformsLanguages.changePlatForms();
     }
     //group language selection
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_LANGUAGE")))
     {
     }
       //file group properties
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_PROPERTY")))
     {
	   // A result of -1 cancels the move, yet enablement is still recomputed below from the copy's
	   // current state.
	   if(m_oGroupFileProperties.setValues() == -1)
 	   {
	       ((Cancelable) evt).cancel();
	      m_oGroupFileProperties.requestFocus();
 	   }   

	   // Recomputed because the properties page may have changed the group's platform or language
	   // independence.
	   int nPlatforms = m_oFileGroupCopy.getPlatforms().length;
	   int nLanguages = m_oFileGroupCopy.getLanguages().size();
           if(m_oFileGroupCopy.isPlatformIndependent())
           {
              m_oPlatClassPage.setEnabled(false);
           }
           else
           {
              m_oPlatClassPage.setEnabled(true);
           }
           if(m_oFileGroupCopy.isLanguageIndependent())
           {
	      m_oLangClassPage.setEnabled(false);
           }
           else
           {
              m_oLangClassPage.setEnabled(true);
           }
     }

     //file selection page
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_FILE_SELECTION")))
     {
 	   // With no files, both classification pages are disabled. With files, each page is enabled
 	   // only if the group depends on that dimension, otherwise it keeps its previous state. For
 	   // example, 3 files in a language-independent group enable only the platform page.
 	   if(m_oFileSelection.getFiles().size() > 0)
 	   {
	      if(!m_oFileGroupCopy.isPlatformIndependent())
	         m_oPlatClassPage.setEnabled(true);
	      if(!m_oFileGroupCopy.isLanguageIndependent())
	         m_oLangClassPage.setEnabled(true);
	   }
           else
	   {
	      m_oPlatClassPage.setEnabled(false);
	      m_oLangClassPage.setEnabled(false);
	   }
     }

    //file group platform classification
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_PLATFORM_CLASSIFICATION")))
     {
         // A false result means the classification was not accepted, so the move is cancelled.
         if (!m_oPlatClassification.setValues())
         {
              ((Cancelable) evt).cancel();
              m_oPlatClassification.requestFocus();
         }
     }


    //file group language classification
     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_LANGUAGE_CLASSIFICATION")))
     {
         if (!m_oLangClassification.setValues())
         {
            ((Cancelable) evt).cancel();
            m_oLangClassification.requestFocus();
         }

     }

     if(page.getLabel().equals(OisruUIResourceLoader.getString("S_GROUP_STAGE_LOCATION")))
     {
         // A result of -1 from the archive panel cancels the move.
         if(m_oGroupArchive.apply() == -1)
	 {
            ((Cancelable) evt).cancel();
            m_oGroupArchive.requestFocus();
	 }
      }
   }


    
   // run the dialog.
    public void runWizard()
    {


     // Start dialog
       m_dlg.setPreferredSize(480, 320);
       // The dialog is disposed once runDialog returns, then the owner frame is brought to the
       // front.
       m_dlg.runDialog();  // show page
       m_dlg.dispose();
 
     m_oFrame.toFront();
    }


   public Object getObject()
   {
      if(m_bFinished)
      {
      	  return m_oFileGroup;
      }
      //wizard was not finished
      return null;
   }
   
   /**
    * Returns the selection panel only after finish, so callers can read the final choice.
    */
   public OisugGroupSelection getGroupSelection()
   {
      if(m_bFinished)
      {
      	  return m_oGroupSelection;
      }
      return null;
   }
   
    public boolean isNewGroup()
    {
        return m_oGroupSelection.isNewGroup();
    }
    
    private void createGroup()
    {
       if(m_oGroupSelection.isNewGroup())
       		m_oFileGroup = new OiscsFileGroup(m_oGroupSelection.getName(), m_oComponent);
       else
		m_oFileGroup = (OiscsFileGroup) m_oGroupSelection.getGroup();
	       
       m_oFileSelection.setObject(m_oFileGroup);
       m_oFileSelection.setValues();
    }
   /**
    * Reads a serialized install component from the file named by the first argument. It exits with
    * status 1 when no argument is given or nothing was read, then runs the wizard on a new frame.
    */
   public static void main(String[] args) throws Exception
   {
		OiscsInstallComponent oComponent = null;
		if(args.length >= 1)
		{
			ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
			oComponent = (OiscsInstallComponent) oStream.readObject();
			oStream.close();
		}
		if(oComponent == null)
		{
			System.out.println("Unable to open component. Quitting...");
			System.exit(1);
		}

		Frame f = new Frame("fjdklfj"); 
	     OisugAddFilesWizard wiz = new OisugAddFilesWizard(f, oComponent, "");
		wiz.runWizard();
   }
}
