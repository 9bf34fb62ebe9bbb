/*
 * Verifies translated resources for a list of staged components and, when asked, stages them back
 * into the jars of the staging area, all from run() on a worker thread. run fills a per-component
 * Object[5] table with the component location, translations-area location, properties bundle,
 * compiled class files and help files. verifyComponents then compiles the CompRes sources of each
 * selected locale, checks the bundles and collects help files, and stageComponents writes the
 * results into CompRes.jar, CompHelp jars, products.jar or the install jar. Old- and new-format
 * (8_2) components take parallel paths chosen by isNewStageFormat. A writer lock on the stage
 * inventory is taken before the first component is verified and released after verification
 * (verify-only), after staging, or during abort cleanup. Progress goes to one message listener and
 * a list of stage-status listeners, and m_oThreadStatus.canContinue is called between steps, where
 * it may throw OiscmAbortException to end the run.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixJarModifier;
import oracle.sysman.oii.oiix.OiixJarModifierPool;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oisct.OisctCompilerTool;
import oracle.sysman.ois.oisc.oisct.OisctFileNameFilter;
import oracle.sysman.ois.oisc.oisct.OisctJarTool;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Runnable so the whole job runs through run(); the synchronized suspend, resume and stop methods
 * at the end let another thread steer m_oThreadStatus while run is active.
 */
public class OiscgMesgVerifyStageController implements Runnable 
{
	/**
	 * Shared with the thread that calls suspendOperation, resumeOperation and stopOperation; each
	 * canContinue() call in verification, compilation and staging consults it and may throw
	 * OiscmAbortException, which run reports as an abort.
	 */
	private OiscmThreadStatus m_oThreadStatus;
	
	/**
	 * VERIFY and STAGE are also the values of run's iTaskInProgress, which decides whether a
	 * failure is reported as a verification abort or a staging abort.
	 */
	public static final int VERIFY = 0;
	public static final int STAGE = 1;
    public static final int SILENT_STAGE = 2;
    
    
	/**
	 * True only from the six-argument constructor; when false, run never calls stageComponents and
	 * verifyComponents cleans the translations directories and releases the writer lock itself.
	 */
	private boolean m_bStage ;
	/**
	 * Root of the translated sources; initializeCompLocations appends a per-component subpath to
	 * it and stores the result in the TRANSLATION_LOC slot.
	 */
	private String m_sTranslationsArea;
	/**
	 * The components to process; many methods cast its elements to OiscsStageCompIDWrapper, so
	 * every element must be of that type, and the same objects are the keys of m_oCompInvTable.
	 */
	private OiscuUniqueVector m_oSelectedComponents;
	private Vector m_oCompLocations;
	/**
	 * Directory of the stage inventory path, always ending with File.separator; component
	 * locations and jar names are appended to it directly.
	 */
	private String m_sStageLocation;
	/**
	 * When true only SUCCESS lets a component proceed to staging; when false any result other than
	 * FAILED does.
	 */
	private boolean m_bTreatWarningAsErrors ;
	private boolean m_bCreateTranslationsArea;
	/**
	 * When true, run suspends the thread between verification and staging so a caller can inspect
	 * the verification results first.
	 */
	private boolean m_bPauseBeforeStage;
	private boolean m_bProceedToStage;
	/**
	 * Locales to verify and stage; generateProperties and generateProperties_8_2 remove English
	 * from this vector in place, so every later step sees the list without it.
	 */
	private Vector m_vSelectedLangs;
	/**
	 * The single progress listener; several methods call it directly without a null check, so one
	 * must be registered before run starts.
	 */
	private OiscgIMessageListener m_oMessageListener;
	/**
	 * Created lazily by the first addMesgStageStatusListener call; stays null when no listener is
	 * added.
	 */
	private Vector m_oMsgStageStatusListeners;
    /**
     * Holds the writer lock between getWriterLock and releaseWriterLock; onAbortMesgVerifyStage
     * reuses it when set instead of opening a new control.
     */
    private OiiiStageAreaControl m_oStageAreaControl = null;
    /**
     * Maps each selected wrapper to an Object[MAX_SIZE] indexed by COMP_LOCATION through
     * HELP_FILES; built by initCompIDTable and read and written mainly through getData and
     * setData.
     */
    private Hashtable m_oCompInvTable;
    /**
     * Locale string to Integer SUCCESS or FAILED, written by compileResources_8_2 and read by
     * verifyCompResJar_8_2; entries are shared across components, so each new-format component
     * overwrites the values of the one before it.
     */
    private Hashtable m_hLocaleStatus = new Hashtable(1);
    /**
     * Cache of install jar path to Integer SUCCESS or FAILED, so each jar's existence is checked
     * on disk only once per controller.
     */
    private Hashtable checkedStageArea = new Hashtable();
    
    
	/**
	 * Slot indexes into each component's Object[]; MAX_SIZE must stay one more than the highest
	 * index (HELP_FILES 4, so 5), since getData and setData accept only 0 to MAX_SIZE-1.
	 */
	private static final int COMP_LOCATION = 0;
	private static final int TRANSLATION_LOC = 1;
	private static final int PROPERTIES = 2;
    private static final int CLASS_FILES = 3;
    private static final int HELP_FILES = 4;
    
	private static final int MAX_SIZE = 5;
	/**
	 * The stage inventory path exactly as passed in; used for the writer lock, while
	 * m_sStageLocation holds only its directory.
	 */
	private String m_sStgInvLocation = null;
   
	// Return status codes
	private static final int ABORTED = 0;
	/**
	 * Verify and stage steps return these codes; callers compare against FAILED and SUCCESS.
	 */
	private static final int FAILED = 1;
	private static final int SUCCESS = 2;
    private static final int WARNING = 3;
    
    /**
     * Wall-clock milliseconds recorded at the start of run.
     */
    private long startTime =0;
	
	/**
	 * Name of the system property that stageComponents reads to cap how many components go into
	 * one install jar update.
	 */
	private String m_sCommitFrequency = "oracle.stager.commit.frequency";
	/**
	 * External compiler command taken from the custom.compiler property; null means compileFiles
	 * uses the internal OisctCompilerTool.
	 */
	private String            m_sShellCompiler;
	
    /**
     * Staging constructor: verification is followed by staging, optionally with a pause in
     * between; the compiler is set up later by run.
     */
    public OiscgMesgVerifyStageController
															(
																OiscuUniqueVector oSelectedComponents,
																String sStageLocation,
																String sTranslationsArea,
																boolean bTreatWarningAsErrors,
																boolean bPauseBeforeStage,
																Vector vLangsToStage
															)
	{
		m_oSelectedComponents = oSelectedComponents;
		m_sStgInvLocation = sStageLocation;
        m_sStageLocation = OiscuHelper.extractFilePath(sStageLocation);
		// Component locations are appended straight onto this value, so it needs a trailing
		// separator; if extractFilePath yields "/a/b", it becomes "/a/b/".
		if( (m_sStageLocation.endsWith(File.separator)== false ) )
		{
				m_sStageLocation = m_sStageLocation + File.separator;
		}
		m_bTreatWarningAsErrors = bTreatWarningAsErrors;
		m_bPauseBeforeStage = bPauseBeforeStage;
		m_vSelectedLangs = vLangsToStage;
		m_sTranslationsArea = sTranslationsArea;
		
		m_bStage = true;
		m_oThreadStatus = new OiscmThreadStatus();
	}
	
    
    /**
     * Constructor used for verification only.
     *
     * @param oSelectedComponents
     * @param sStageLocation
     * @param sTranslationsArea
     * @param bTreatWarningAsErrors
     * @param vLangsToStage
     */
    public OiscgMesgVerifyStageController
                                                            (
                                                                    OiscuUniqueVector oSelectedComponents,
                                                                    String sStageLocation,
                                                                    String sTranslationsArea,
                                                                    boolean bTreatWarningAsErrors,
                                                                    Vector vLangsToStage
                                                            )
    {
        // Verification-only constructor; m_bPauseBeforeStage keeps its default false, and the
        // compiler settings are read here as well as again in run.
        m_oSelectedComponents = oSelectedComponents;
        m_sStgInvLocation = sStageLocation;
        m_sStageLocation = OiscuHelper.extractFilePath(sStageLocation);
        if( (m_sStageLocation.endsWith(File.separator)== false ) )
        {
                m_sStageLocation = m_sStageLocation + File.separator;
        }
        m_bTreatWarningAsErrors = bTreatWarningAsErrors;
        m_vSelectedLangs = vLangsToStage;
        m_sTranslationsArea = sTranslationsArea;

        m_bStage = false;	//just verify and no need to stage the translations
        initCompiler();
        m_oThreadStatus = new OiscmThreadStatus();
    }
    
    
    //implement listener registering and deregistering
	public synchronized void addMessageListener(OiscgIMessageListener ml)
	{
		m_oMessageListener = ml;
	}
	
	public synchronized void removeMessageListener()
	{
		m_oMessageListener = null;
	}
	
	/**
	 * Null listeners are ignored and nothing stops the same listener from being added twice, in
	 * which case it is notified twice.
	 */
	public synchronized void addMesgStageStatusListener(OiscgIMesgStageStatusListener mssl)
	{
		if(m_oMsgStageStatusListeners == null)
			m_oMsgStageStatusListeners = new Vector(5,5);
		if(mssl != null) m_oMsgStageStatusListeners.addElement(mssl);
	}
	
	/**
	 * Vector.removeElement uses equals and removes only the first match, so a listener added twice
	 * needs two calls.
	 */
	public synchronized void removeMesgStageStatusListener(OiscgIStageStatusListener ssl)
	{
		if(ssl != null && m_oMsgStageStatusListeners != null)
			m_oMsgStageStatusListeners.removeElement(ssl);
	}
	
	public synchronized void removeAllStageStatusListeners()
	{
		if(m_oMsgStageStatusListeners != null)
			m_oMsgStageStatusListeners.removeAllElements();
	}
	
	/**
	 * Listeners run on the worker thread while this object's monitor is held, so other threads
	 * calling the synchronized add, remove, suspend, resume or stop methods wait until every
	 * listener has returned.
	 */
	private synchronized void callStageStatusListeners(OiscgStageStatusEvent evt)
	{
		OiscgIMesgStageStatusListener oSsl;
		if(m_oMsgStageStatusListeners != null)
		{
			int nListeners = m_oMsgStageStatusListeners.size();
			for(int i = 0;i < nListeners;i++){
				oSsl = (OiscgIMesgStageStatusListener)m_oMsgStageStatusListeners.elementAt(i);
				oSsl.mesgStageStatusChanged(evt);
			}
		}
	}
	
	/**
	 * Null-safe, unlike the direct m_oMessageListener.displayProgressMessage calls elsewhere in
	 * this class.
	 */
	private synchronized void callMessageListeners(String sMsg)
	{
		if(m_oMessageListener != null) m_oMessageListener.displayProgressMessage(sMsg);
	}
	
	
	
	
	/**
     * Try to obtain a writer lock for the staging area.
     * @throws OiscuTextException
     */
	private void getWriterLock() throws OiscuTextException
    {
		try {
           
    		// Creating the control is what takes the writer lock; its failures arrive as
    		// IOException or OiitTargetLockNotAvailableException, and backslashes are turned into
    		// forward slashes first.
    		m_oStageAreaControl = new OiiiStageAreaControl(m_sStgInvLocation.replace('\\', '/'));
                
		 } catch(IOException e) {
            e.printStackTrace();
            // If the constructor throws, the field still holds any control from an earlier call,
            // and that control's lock is released before the message-ID exception is thrown.
            if(m_oStageAreaControl != null ){ m_oStageAreaControl.releaseWriterLock();}
            throw new OiscuTextException("S_STAGE_IO_EXCEPTION");
            
        } catch(OiitTargetLockNotAvailableException expo) {
            if(m_oStageAreaControl != null )m_oStageAreaControl.releaseWriterLock();
            throw new OiscuTextException("S_STAGE_LOCK_NOT_AVAILABLE");
		}
	}
	/**
	 *Release the obtained writer lock
	 */
    private void releaseWriterLock()
    {
        // Releases, disposes and clears the control, so a second call does nothing.
        if(m_oStageAreaControl!=null){
            m_oStageAreaControl.releaseWriterLock();
            m_oStageAreaControl.dispose();
            m_oStageAreaControl = null;
        }
    }
    
    
    //initializes the comp vs data table with null one-dim array 
	private void initCompIDTable()
	{
		// Builds a fresh table on every run; each slot starts as null and is filled by the
		// initialize and compile steps in run's order.
		int nComps = m_oSelectedComponents.size();
		m_oCompInvTable = new Hashtable();
		for(int i=0;i<nComps;i++) {
			m_oCompInvTable.put(
									(m_oSelectedComponents.elementAt(i)),
									((Object) new Object[MAX_SIZE])
								);
		}
	}

    
    /**
     * Records, for every selected component, its location in the staging area
     * and the matching location in the translations area.
     * @throws OiscuTextException
     */
    private void initializeCompLocations()throws OiscuTextException
	{
    
		Enumeration enumeration = m_oCompInvTable.keys();
		while (enumeration.hasMoreElements()) 
		{
			// Keys are cast to OiscsStageCompIDWrapper to reach the stage inventory entry that
			// supplies the install definition location.
			OiscsCompIDWrapper oCompIDWrapper = (OiscsCompIDWrapper)enumeration.nextElement();
			OiiiStageCompInvEntry oiCompToRead = ((OiscsStageCompIDWrapper)oCompIDWrapper).getStageCompInvEntry() ;
			// Enter component location into hashtable
			setData(COMP_LOCATION,oCompIDWrapper,new String(oiCompToRead.getInstallDefnLoc()));
			
			//Set the translations area for a target as given in the input 
			// modify it to look like ..../temp1/temp2/Components/A/B/
			String sLoc = new String(oiCompToRead.getInstallDefnLoc());
					
		
			String sTranslationsArea = m_sTranslationsArea ;
			// lastPos and penulPos find the last two '/' in sLoc; for "Components/A/B/" they are
			// 14 and 12, and substring(0,13) later gives "Components/A/", dropping the final
			// directory.
			int lastPos = sLoc.lastIndexOf('/');
			int penulPos = sLoc.lastIndexOf('/',lastPos-1);
			// sLoc uses '/' but the root uses File.separator; the separator is appended so the
			// component path joins cleanly.
			if((sTranslationsArea.endsWith(File.separator)== false ) )
			{
					sTranslationsArea += File.separator;
			}                
            // check for the staging format
            if(((OiscsStageCompIDWrapper)oCompIDWrapper).isNewStageFormat()){
                OiscsStageCompIDWrapper id = (OiscsStageCompIDWrapper)oCompIDWrapper;
                String transLoc = sTranslationsArea;
                transLoc+=id.getStageCompInvEntry().getLocation();
                if(new File(transLoc).exists()){
                    sTranslationsArea = transLoc;
                }else {                  
                    sTranslationsArea +=getComponentPathInTranslationsArea(((OiscsStageCompIDWrapper)oCompIDWrapper).getID()) ;                  
                }               
            }else if(new File(sTranslationsArea+sLoc).exists()){
                sTranslationsArea +=sLoc;
            }else {
                sTranslationsArea+=sLoc.substring(0,penulPos+1);
            }

			// Enter relative component path into hashtable		
			
			setData(TRANSLATION_LOC,oCompIDWrapper,sTranslationsArea);
		}						
	} // initializeCompLocations
	
     
    
	/**
     * Read all the CompID.properties files for all the selected components.
     * The method {@link #extractPropertyResources} returns a Hashtable of the
     * ResourceBundles thus read.
	 */
    private void initializePropertyResources()
	{
		
		// If extractPropertyResources throws, every PROPERTIES slot stays null, so
		// verifyProperties later reports FAILED for each old-format component.
		int nComps = m_oSelectedComponents.size();
        Hashtable vResourceBundles;
        try {
            vResourceBundles = extractPropertyResources(m_sStgInvLocation,m_oSelectedComponents);
        
            for(int i=0;i<nComps;i++) {
                OiscsCompIDWrapper oComp = (OiscsCompIDWrapper)m_oSelectedComponents.elementAt(i);
                // A null bundle, or one missing from the table, is stored as null by setData.
                setData(PROPERTIES, oComp, ((ResourceBundle)(vResourceBundles.get(oComp))));
            }
        } catch (OiscuTextException e){/*Do Nothing - message already been displayed*/ }
		
	}
        
    
	/**
     * Reads the resource bundles of the given components, keyed by their
     * component wrappers.
     *
     * @param invLoc
     * @param oCompIDs
     * @return
     */
    public Hashtable extractPropertyResources(String invLoc,OiscuUniqueVector oCompIDs) throws OiscuTextException{
        
        new String(OiixPathOps.getNativeForm(invLoc));
        // Results are keyed by the same wrapper objects used in m_oCompInvTable, so
        // initializePropertyResources can look them up directly.
        Hashtable vResourceBundles = new Hashtable(2,2.0f);
        int nComps = 0;
        // A null vector yields an empty table, because the loop below is guarded by the null
        // check.
        if(oCompIDs == null) nComps = -1;
        else	nComps = oCompIDs.size();
        
        if(oCompIDs != null)	{
            for(int i=0;i<nComps;i++){
                OiscsStageCompIDWrapper idWrapper = (OiscsStageCompIDWrapper)oCompIDs.elementAt(i);
                OiiiCompInvEntry ocie = idWrapper.getStageCompInvEntry();               
                // Hashtable rejects null values, so an entry whose getResourceBundle returns null
                // makes the put below throw NullPointerException.
                ResourceBundle rb =ocie.getResourceBundle();
                vResourceBundles.put(idWrapper, rb);
            }
        }
        return vResourceBundles;
    }

    
    
	
	//checks that the component has a properties ResourceBundle
	private int verifyProperties(OiscsCompIDWrapper oCompIDWrapper ){
		//get the authoritative properties from install
		ResourceBundle oProperties = (ResourceBundle)getData(PROPERTIES, oCompIDWrapper);		
		// Returns only SUCCESS or FAILED; a bundle that is present is enough, and its keys are not
		// inspected here.
		int iRet = SUCCESS;
		if (oProperties == null ){
			callMessageListeners("Error in CompID.properties");
			return FAILED;
		}
				
		return iRet ;
	}
	
	
    
	/**
	 * Generates the localized CompID properties files of a component
	 * and adds them to products.jar.
	 */
	private void generateProperties(OiscsCompIDWrapper oCompIDWrapper) throws 
                                                                                    IOException,OiscuTextException,
																					OiixJarModifyException
    {
		// For each non-English selected locale, builds CompID_<locale>.properties in the
		// translations area from the stage-area CompRes.jar bundles, then inserts all of them into
		// products.jar in one update.
		String compLoc = (String)getData(COMP_LOCATION, oCompIDWrapper);
		int lastPos = compLoc.lastIndexOf('/');
		int penulPos= compLoc.lastIndexOf('/',lastPos-1);
		String sTranslationsArea = (String)getData(TRANSLATION_LOC, oCompIDWrapper);
		ResourceBundle oProperties = (ResourceBundle)
		getData(PROPERTIES, oCompIDWrapper);
        //add the CompID file here
        if(m_vSelectedLangs.contains(OiixLanguage.ENGLISH))m_vSelectedLangs.removeElement(OiixLanguage.ENGLISH);
        
        int nLocales = m_vSelectedLangs.size();
        
        String name = oProperties.getString("NameID");
        
        String desc = oProperties.getString("DescriptionID");
        
        // Old-format resource jar, for example m_sStageLocation + "Components/A/B/" +
        // "resources/CompRes.jar"; the method fails with S_MESG_COMPRESJAR_NOT_FOUND when that
        // file is absent.
        String CompResJar = m_sStageLocation+ compLoc + "resources/CompRes.jar";
        CompResJar = OiscgStagerOps.formatPath(CompResJar);
        File CompResJarFile = new File(CompResJar);
        if(!CompResJarFile.exists()){
            Object[] args = {CompResJar};
            throw new OiscuTextException("S_MESG_COMPRESJAR_NOT_FOUND",args);
        }
        OiixJarClassLoader jcl = OiixJarClassLoader.createLoader(CompResJar, false);
        // The arrays are sized for every locale, but a locale whose bundle cannot be loaded is
        // skipped with continue, leaving null slots that addFilesToJar passes over.
        String vPropertyFileLocations[]  = new String[nLocales];
        String vPropertyFileEntries[]  = new String[nLocales];
        
		for(int i=0;i<nLocales;i++) {
            String localeStr;
            ResourceBundle lrb;
            try{
                //English has already been removed from the list
                Locale l = (Locale)m_vSelectedLangs.elementAt(i);
                localeStr = l.toString();
                lrb = OiixJarResourceBundle.extractLanguageBundle(jcl, l);
            }catch(ClassNotFoundException e){
                OiscuDebug.log(e);
                continue;
            }catch(InstantiationException e){
                OiscuDebug.log(e);
                continue; 
            }catch(IllegalAccessException e){
                OiscuDebug.log(e);
                continue; 
            }
			
            // For Locale "fr" the name is "CompID_fr.properties"; for a locale with a country,
            // such as fr_CA, it becomes "CompID_fr_CA.properties".
            String sFileName = new StringBuffer().append("CompID_").append(localeStr).append(".properties").toString();
            callMessageListeners("Generating " + sFileName);
			String sFileLocation = sTranslationsArea+File.separator+sFileName;
            sFileLocation = OiscgStagerOps.formatPath(sFileLocation);
			ResourceBundle rb = (ResourceBundle)getData(PROPERTIES, oCompIDWrapper);
			
            String NameID = rb.getString("NameID");
			String DescriptionID = rb.getString("DescriptionID");
			
			Properties oProps = new Properties();
            // Name and Description are translated by looking up the formDefaultName of the English
            // NameID and DescriptionID values in the locale bundle; getString throws
            // MissingResourceException when the key is absent, and stageComponent turns that into
            // FAILED.
            oProps.put("Name", lrb.getString(OiisGenericConstant.formDefaultName(NameID)));
            oProps.put("Description", lrb.getString(OiisGenericConstant.formDefaultName(DescriptionID)));
			oProps.put("NameID", NameID );
			oProps.put("DescriptionID", DescriptionID );		
			//put in the other properties, 
			Enumeration en = oProperties.getKeys();
			while(en.hasMoreElements()){
				String oKey = (String)en.nextElement();
				if(oKey.equals("Name") || oKey.equals("Description") ||
					oKey.equals("DescriptionID") || oKey.equals("NameID")){continue;}
                Object sVal = lrb.getObject(OiisGenericConstant.formDefaultName(oKey));
				oProps.put(oKey,sVal);
			}
            
            OutputStream fp = null;
			try{
				fp = new BufferedOutputStream(new FileOutputStream(sFileLocation));
				// Properties.store writes a comment line, a date line and escaped key=value pairs
				// in ISO 8859-1.
				oProps.store(fp,"");
				fp.close();
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}finally{
                if(fp!=null){
				    fp.close();
                }
			}
			//add the locale properties file here
			//use the modifier to add it to the products.jar
			vPropertyFileLocations[i] = sFileLocation;
            // The entry mirrors the stage layout, for example
            // "Components/A/B/resources/CompID_fr.properties" inside products.jar.
            String sEntry = compLoc + "resources/"+sFileName;
			sEntry.replace('\\','/');
			vPropertyFileEntries[i] = sEntry;
				
		}
		
        // update the jarfile that is already there.
		callMessageListeners("Updating products.jar");
		addFilesToJar( m_sStageLocation+"products.jar", vPropertyFileLocations, vPropertyFileEntries );
        // Releases the class loader made for this jar path once products.jar has been updated.
        OiixJarClassLoader.forgetLoader(CompResJar);
	}
	
	/**
	 * New-format variant of generateProperties: bundles come from the component's install jar,
	 * loaded through the unit's resource bundle class and the base name <resources
	 * package>.CompRes; the files are still written to the translations area and inserted into
	 * products.jar under compLoc + "resources/".
	 */
	private void generateProperties_8_2(OiscsCompIDWrapper oCompIDWrapper) throws 
    IOException,OiscuTextException,
	OiixJarModifyException
	{
        String sResBundleClassName = getResourceBundleClass(oCompIDWrapper);
        OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
		String compLoc = (String)getData(COMP_LOCATION, oCompIDWrapper);
		int lastPos = compLoc.lastIndexOf('/');
		int penulPos= compLoc.lastIndexOf('/',lastPos-1);
		String sTranslationsArea = (String)getData(TRANSLATION_LOC, oCompIDWrapper);
		ResourceBundle oProperties = (ResourceBundle)
		getData(PROPERTIES, oCompIDWrapper);
        //add the CompID file here
        if(m_vSelectedLangs.contains(OiixLanguage.ENGLISH))m_vSelectedLangs.removeElement(OiixLanguage.ENGLISH);
        
        int nLocales = m_vSelectedLangs.size();
        
        String name = oProperties.getString("NameID");
        
        String desc = oProperties.getString("DescriptionID");
        
        // New format keeps the resources in the install jar named by the wrapper, directly under
        // the stage directory.
        String CompResJar = OiscgStagerOps.formatPath(m_sStageLocation+oSCIW.getJarName());
        File CompResJarFile = new File(CompResJar);
        if(!CompResJarFile.exists()){
            Object[] args = {CompResJar};
            throw new OiscuTextException("S_MESG_COMPRESJAR_NOT_FOUND",args);
        }
        OiixJarClassLoader jcl = OiixJarClassLoader.createLoader(CompResJar, false);
        String vPropertyFileLocations[]  = new String[nLocales];
        String vPropertyFileEntries[]  = new String[nLocales];
		for(int i=0;i<nLocales;i++) {
            String localeStr;
            ResourceBundle lrb;
            try{
                //English has already been removed from the list
                Locale l = (Locale)m_vSelectedLangs.elementAt(i);
                localeStr = l.toString();
                // Passes the bundle class from the component's jar info and the package-qualified
                // base name, so the loader can locate CompRes_<locale> inside the unit's resources
                // package.
                lrb = OiixJarResourceBundle.extractLanguageBundle(jcl,sResBundleClassName, l, getResourcesPackageName(oSCIW.getID())+".CompRes");
            }catch(ClassNotFoundException e){
                OiscuDebug.log(e);
                continue;
            }catch(InstantiationException e){
                OiscuDebug.log(e);
                continue; 
            }catch(IllegalAccessException e){
                OiscuDebug.log(e);
                continue; 
            }
			
            String sFileName = new StringBuffer().append("CompID_").append(localeStr).append(".properties").toString();
            callMessageListeners("Generating " + sFileName);
			String sFileLocation = sTranslationsArea+File.separator+sFileName;
            sFileLocation = OiscgStagerOps.formatPath(sFileLocation);
			ResourceBundle rb = (ResourceBundle)getData(PROPERTIES, oCompIDWrapper);
			
            String NameID = rb.getString("NameID");
			String DescriptionID = rb.getString("DescriptionID");
			
			Properties oProps = new Properties();
            oProps.put("Name", lrb.getString(OiisGenericConstant.formDefaultName(NameID)));
            oProps.put("Description", lrb.getString(OiisGenericConstant.formDefaultName(DescriptionID)));
			oProps.put("NameID", NameID );
			oProps.put("DescriptionID", DescriptionID );		
			//put in the other properties, 
			Enumeration en = oProperties.getKeys();
			while(en.hasMoreElements()){
				String oKey = (String)en.nextElement();
				if(oKey.equals("Name") || oKey.equals("Description") ||
					oKey.equals("DescriptionID") || oKey.equals("NameID")){continue;}
                Object sVal = lrb.getObject(OiisGenericConstant.formDefaultName(oKey));
				oProps.put(oKey,sVal);
			}
            
            OutputStream fp = null;
			try{
				fp = new BufferedOutputStream(new FileOutputStream(sFileLocation));
				oProps.store(fp,"");
				fp.close();
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}finally{
                if(fp!=null){
				    fp.close();
                }
			}
			//add the locale properties file here
			//use the modifier to add it to the products.jar
			vPropertyFileLocations[i] = sFileLocation;
            String sEntry = compLoc + "resources/"+sFileName;
			sEntry.replace('\\','/');
			vPropertyFileEntries[i] = sEntry;
				
		}
		
        // update the jarfile that is already there.
		callMessageListeners("Updating products.jar");
		addFilesToJar( m_sStageLocation+"products.jar", vPropertyFileLocations, vPropertyFileEntries );
        OiixJarClassLoader.forgetLoader(CompResJar);
	}
    
    
	/**
	* To get the relavant data from the CompVs data Hashtable
	*/
	private Object getData(int iDataType,OiscsCompIDWrapper oCompIDWrapper)
	{
		// Returns null when the wrapper is not in the table or the index is outside 0 to
		// MAX_SIZE-1.
		Object[] data = (Object[]) m_oCompInvTable.get(oCompIDWrapper);
		if(data != null)
			if(iDataType >= 0 && iDataType < MAX_SIZE) return data[iDataType];
		return null;
	}
	
	/**
	 *To set the relevant data to the CompVs data hashtable
	 */
	
	private void setData(int iDataType,OiscsCompIDWrapper oCompIDWrapper,Object oData)
	{
		// Each slot accepts only its expected type (String, ResourceBundle, Vector, Hashtable); a
		// value of any other type, including null, is stored as null, which callers treat as
		// absent. A wrapper not in the table is ignored.
		Object oDataToSet = oData;
		Object[] data = (Object[]) m_oCompInvTable.get(oCompIDWrapper);
		if(data != null) {
			switch (iDataType) {
				case (COMP_LOCATION):
				case (TRANSLATION_LOC): if (!(oData instanceof String)) oDataToSet = null;
				break;
				case (PROPERTIES): if (!(oData instanceof ResourceBundle)) oDataToSet = null;
				break;				
                case (CLASS_FILES) : if (!(oData instanceof Vector)) oDataToSet = null;
                break;
                case (HELP_FILES) : if (!(oData instanceof Hashtable)) oDataToSet = null;
                break;
			}
			data[iDataType] = oDataToSet;
		}
	}
	
	public void run()
	{
		int iTaskInProgress = VERIFY;
		try 
		{
			// Start time in milliseconds for this run.
			startTime = (new Date()).getTime();
			// Repeated here so the staging constructor, which does not read the compiler setting,
			// also picks up custom.compiler.
			this.initCompiler();
			// Order matters: the table must exist before locations are set, and locations must
			// exist before verification builds paths from TRANSLATION_LOC.
			initCompIDTable();
			initializeCompLocations();
			initializePropertyResources();
			{
				try 
				{
					iTaskInProgress = VERIFY;
					Vector vCompsToStage = verifyComponents();
					// Set once verification finishes without an abort.
					m_bProceedToStage = true;
					if (m_bStage )
					{
						if (m_bPauseBeforeStage)
						{
							// Pauses the worker thread before staging; canContinue below then
							// observes any stop issued meanwhile, and an abort there is reported
							// as a verification abort because iTaskInProgress is still VERIFY.
							suspendOperation();
						}
						m_oThreadStatus.canContinue();
						iTaskInProgress = STAGE;
						stageComponents(vCompsToStage);
					}
				} 
				catch(OiscmAbortException e)
				{
					// Stage-status codes 80 and 170 tell listeners whether verification or staging
					// was aborted.
					if (iTaskInProgress == VERIFY)
					{
						OiscuDebug.log(e);
						callMessageListeners(e.getMessage());
						OiscuDebug.log("VERIFICATION_ABORTED");
						callMessageListeners("Verification aborted.");
						callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_ABORTED", 80));
					}
					else
						if (iTaskInProgress == STAGE )
						{
							OiscuDebug.log(e);
							callMessageListeners(e.getMessage());
							OiscuDebug.log("STAGE_ABORTED");
							callMessageListeners("Staging translations aborted.");
							callStageStatusListeners(new OiscgStageStatusEvent("STAGE_ABORTED", 170));
						}
					// Removes the stage inventory work directory and releases the writer lock
					// after any abort.
					onAbortMesgVerifyStage();
				}
			}
		} catch (OiscuTextException e)
		{
			// display the error message here and exit.
			// need to release locks held if any.
			if (iTaskInProgress == VERIFY)
			{
				OiscuDebug.log(e);
				callMessageListeners(e.getMessage());
				OiscuDebug.log("VERIFICATION_ABORTED");
				callMessageListeners("Verification aborted.");
				callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_ABORTED", 80));
			}
			else
				if (iTaskInProgress == STAGE)
				{
					OiscuDebug.log(e);
					callMessageListeners(e.getMessage());
					OiscuDebug.log("STAGE_ABORTED");
					callMessageListeners("Staging translations aborted.");
					callStageStatusListeners(new OiscgStageStatusEvent("STAGE_ABORTED", 170));
				}
			onAbortMesgVerifyStage();
		}
	}
    
    
	private void cleanupDirectories()
	{
		// For each component, deletes the Components, Patches and PatchSets directories directly
		// under its translations location; with TRANSLATION_LOC "/t/X/" the targets are
		// "/t/X/Components", "/t/X/Patches" and "/t/X/PatchSets".
		int nSelComps = m_oSelectedComponents.size();
		for (int j = 0; j < nSelComps; j++)
		{
			OiscsCompIDWrapper oCompIDWrapper = (OiscsCompIDWrapper) m_oSelectedComponents.elementAt(j);
			String sTranslationsCleanupComponentsDir = (String) getData(TRANSLATION_LOC, oCompIDWrapper) + "Components";
			String sTranslationsCleanupPatchesDir = (String) getData(TRANSLATION_LOC, oCompIDWrapper) + "Patches";
			String sTranslationsCleanupPatchsetsDir = (String) getData(TRANSLATION_LOC, oCompIDWrapper) + "PatchSets";
			File fComp = new File(sTranslationsCleanupComponentsDir);
			File fPatch = new File(sTranslationsCleanupPatchesDir);
			File fPst = new File(sTranslationsCleanupPatchsetsDir);
			if (fComp.exists())
			{
				OiixFileOps.recdelete(fComp);
			}
			if (fPatch.exists())
			{
				OiixFileOps.recdelete(fPatch);  
			}
			if (fPst.exists())
			{
				OiixFileOps.recdelete(fPst);
			}
		}
	}
    
	//onAbort cleans up the stage inventory directory and releases the writer lock
	private void onAbortMesgVerifyStage()
	{
        
		// Reuses the control that holds the lock when there is one; otherwise constructing a new
		// control on the stage inventory file tries to take the lock first.
		OiiiStageAreaControl stageAreaControl = null;
		try 
		{
			String sStgInvLocation = m_sStageLocation + OisrbResourceLoader.getString("S_NEW_STAGEINVENTORY_FILENAME");
			sStgInvLocation = sStgInvLocation.replace('\\', '/');
			if (m_oStageAreaControl != null)
			{
				stageAreaControl = m_oStageAreaControl;
				
			}
			else
			{
				stageAreaControl = new OiiiStageAreaControl(sStgInvLocation);
			}
			// Cleans the inventory work directory before releasing the lock; if the lock cannot be
			// obtained, only the exception message is printed and nothing is cleaned.
			stageAreaControl.cleanUpInvDir();
			stageAreaControl.releaseWriterLock();
			// Clearing the local skips the finally release, which therefore runs only when
			// cleanUpInvDir or releaseWriterLock threw.
			stageAreaControl = null;
		} 
		catch(IOException e)
		{
			OiscuDebug.print("Exception : " + e.getMessage());
		}
		catch(OiitTargetLockNotAvailableException expo)
		{
			OiscuDebug.print("Exception : " + expo.getMessage());
		} finally
		{
			if (stageAreaControl != null)
			{
				stageAreaControl.releaseWriterLock();
			}
		}
	}

	/**
     * Performing verification of translations for all the components sent
     * by the OIS
     *
     * @return
     * @throws OiscmAbortException
     */
	private Vector verifyComponents() throws OiscmAbortException, OiscuTextException
	{
			
		OiscuDebug.log("VERIFICATION_BEGINNING");
		// Code 0 marks the start of verification; m_bStage tells listeners whether staging will
		// follow.
		callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_BEGINNING", 0, m_bStage));
		int nSelComps = m_oSelectedComponents.size() ;
		Vector vSuccessfulComponents = new Vector(nSelComps);
        
        boolean writerLockGot = false;
		for(int j=0;j<nSelComps;j++)
		{
			OiscsCompIDWrapper oCompIDWrapper =(OiscsCompIDWrapper) m_oSelectedComponents.elementAt(j);
            if(oCompIDWrapper != null)
            {
                callStageStatusListeners(new OiscgStageStatusEvent(oCompIDWrapper, 10));
            }

            
			
            // The lock is taken once, before the first component, so an empty selection never
            // takes it; a lock failure throws OiscuTextException out to run.
            if(!writerLockGot){
                callMessageListeners("Getting writer lock...");
                getWriterLock();
                writerLockGot = true;
            }
            int iRet;

            // verification of components with new format
            if(((OiscsStageCompIDWrapper)oCompIDWrapper).isNewStageFormat()){
                iRet = verifyComponent_8_2(oCompIDWrapper);
            }else {
                iRet = verifyComponent(oCompIDWrapper);
            }
                                
			// Acceptance rule: with m_bTreatWarningAsErrors true only SUCCESS (2) passes; with it
			// false WARNING (3) also passes, and only FAILED (1) is rejected.
			if((m_bTreatWarningAsErrors && iRet==SUCCESS)||!m_bTreatWarningAsErrors && (iRet!=FAILED))
			{	
				vSuccessfulComponents.addElement(oCompIDWrapper);
                callMessageListeners("Verification done");
			}else
			{
				// Error condition reached do not move the component to successful components
                callMessageListeners("Verification failed");
			}
		}
        
        // In verify-only mode this is the end of the job, so the translations directories are
        // removed and the lock released here instead of in stageComponents.
        if(! m_bStage ){
            cleanupDirectories();
            releaseWriterLock();
        }

		// Code 70 carries the pass and fail counts; with 5 selected and 3 accepted, the event
		// holds 3 and 2.
		callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_OVER", 70,m_bPauseBeforeStage,vSuccessfulComponents.size(),nSelComps-vSuccessfulComponents.size() ));

		return vSuccessfulComponents;
	}
	
    
	/**
     * fetches from the data set associated with the OiscsCompIDWrapper and 
     * obtains the correct translations area of the component
     *
     * @param oCompIDWrapper
     * @return
     */
	private String getTranslationsArea(OiscsCompIDWrapper oCompIDWrapper)
	{
		// Returns the parent of the component location, for example "Components/A/" for
		// "Components/A/B/", or "" for a wrapper not in the table.
		Object[] data = (Object[]) m_oCompInvTable.get(oCompIDWrapper);
		if(data != null)
		{
			String sLoc = (String) data[COMP_LOCATION];
			int lastPos = sLoc.lastIndexOf('/');
			int penulPos= sLoc.lastIndexOf('/',lastPos-1);
			String sTranslationsArea = sLoc.substring(0,penulPos+1);
			return sTranslationsArea;
		}
		return "";
		
	}
    
    
	/**
     * This is the responsibility of this method to do the actual verification of 
     * components. 
     * The steps followed by this are
     *   1. verify if compres resource class exists in staging area.
     *   2. compile all the java files for particular product.
     *   3. compute help files for all the languages.
     *   4. verify compres and get updated compres resource bundle file.
     *   5. verify help files for the product
	 * Return values are 1-failed;2-success
     * @param oCompIDWrapper
     * @return
     * @throws OiscmAbortException
     */
	private int verifyComponent(OiscsCompIDWrapper oCompIDWrapper) throws OiscmAbortException
	{
		int iVerifyResult = SUCCESS;
		// Checkpoints like this between steps let a stop request end verification with
		// OiscmAbortException.
		m_oThreadStatus.canContinue();
        
		if(oCompIDWrapper != null){
            String headerMesg="";
            OiiiCompInstallID oCompID = oCompIDWrapper.getID();
            // Type codes 1, 2 and 4 pick the header message; any other type leaves the header
            // empty.
            switch (oCompID.getCompType()) {
                case 1:{ // component
                    headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY");
                    break;
                }
                case 2:{ // patch
                    headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY_PATCH");
                    break;
                }
                case 4:{ // patch set
                    headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY_PATCHSET");
                    break;
                }

            }
           
			callMessageListeners(headerMesg+"\""+oCompIDWrapper.getName()+"\"");
			m_oThreadStatus.canContinue();
			//      1. verify if stage area has the CompRes.jar
			iVerifyResult = this.verifyStagingArea(oCompIDWrapper);
			if (iVerifyResult == FAILED)
			{
				callMessageListeners(OisrbResourceLoader.getString("S_VERIFY_MESG_COMPRESJAR_NOTFOUND"));
			}
			
			callMessageListeners("Verifying Properties");
			iVerifyResult = this.verifyProperties(oCompIDWrapper);
			if(iVerifyResult == SUCCESS)
			{
				// Compile the CompRes files
				OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_COMPILE_COMPRES,OiscuTimeLogger.START);
				compileResources(oCompIDWrapper);
				OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_COMPILE_COMPRES,OiscuTimeLogger.STOP);
				// compileFiles returns null when no CompRes source exists for any selected locale,
				// or when compilation throws, which leaves this slot null and fails the component.
				if(getData(CLASS_FILES,oCompIDWrapper) == null)
				{
					m_oMessageListener.displayProgressMessage("Error : No classes to compile for selected languages. Compilation failed.");
					iVerifyResult = FAILED;
				}
				m_oThreadStatus.canContinue();
                // Compute the help files
                computeHelpFiles(oCompIDWrapper);
				m_oThreadStatus.canContinue();
				if (iVerifyResult == SUCCESS)
				{
                    try{
                        
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_COMPRES,OiscuTimeLogger.START);
                        // Returns FAILED only when the translations-area jar cannot be built;
                        // locales whose bundles cannot be read are dropped from CLASS_FILES
                        // instead.
                        iVerifyResult = verifyCompResJar(oCompIDWrapper);
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_COMPRES,OiscuTimeLogger.STOP);
                    }catch(OiscuTextException e){
                        m_oMessageListener.displayProgressMessage("Verifying classes failed");
                        OiscuDebug.print("Verifying classes failed" +oCompIDWrapper.getName() + e.getMessage());
                        iVerifyResult = FAILED;
                    }
                    try{
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_HELP,OiscuTimeLogger.START);
                        verifyHelpFiles(oCompIDWrapper);
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_HELP,OiscuTimeLogger.STOP);
                    }catch(OiscuTextException e){
                        m_oMessageListener.displayProgressMessage("Verifying help failed");
                        OiscuDebug.print("Verifying classes failed" +oCompIDWrapper.getName() + e.getMessage());
                        iVerifyResult = FAILED;
                    }
				}
				m_oThreadStatus.canContinue();
			}
		}
		
        // Code 20 reports per-component verification with a success flag.
        callStageStatusListeners(new OiscgStageStatusEvent(oCompIDWrapper, 20,iVerifyResult==SUCCESS));
		return iVerifyResult;
	}
    
    
    
    
    /**
     * For components with staging format 8_2, this method performs the verification
     * usually performed during verification of products. 
     * Compilation of CompRes class is also taken care of in this method.
     * Unlike older format, translations area and staging area are for different 
     * purposes here. So we are copying all the relevant translation files to 
     * translations area and working with them.
     *
     * @param oCompIDWrapper
     * @return
     * @throws OiscmAbortException
     */
    private int verifyComponent_8_2(OiscsCompIDWrapper oCompIDWrapper) throws OiscmAbortException{
      
  
		int iVerifyResult = SUCCESS;
		m_oThreadStatus.canContinue();
        
		if(oCompIDWrapper != null){
            String headerMesg="";
            OiiiCompInstallID oCompID = oCompIDWrapper.getID();
            switch (oCompID.getCompType()) {
                case 1:{ // component
                    headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY");
                    break;
                }
                case 2:{ // patch
                    headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY_PATCH");
                    break;
                }
                case 4:{ // patch set
                    headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY_PATCHSET");
                    break;
                }

            }
           
			callMessageListeners(headerMesg+"\""+oCompIDWrapper.getName()+"\"");
			m_oThreadStatus.canContinue();
			//      1. verify if stage area has the install jar
			iVerifyResult = this.verifyStagingArea_8_2(oCompIDWrapper);
			if (iVerifyResult == FAILED)
			{
				callMessageListeners(OisrbResourceLoader.getString("S_VERIFY_MESG_COMPRESJAR_NOTFOUND"));
			}
			
			if(iVerifyResult == SUCCESS)
			{
				// Compile the CompRes files
				OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_COMPILE_COMPRES,OiscuTimeLogger.START);
				// Also records per-locale source status in m_hLocaleStatus, which
				// verifyCompResJar_8_2 uses to skip locales that were never compiled.
				compileResources_8_2(oCompIDWrapper);
				OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_COMPILE_COMPRES,OiscuTimeLogger.STOP);
				if(getData(CLASS_FILES,oCompIDWrapper) == null)
				{
					m_oMessageListener.displayProgressMessage("Error : No classes to compile for selected languages. Compilation failed.");
					iVerifyResult = FAILED;
				}
				m_oThreadStatus.canContinue();
                //      copy the oht files here
                String sExtn=".oht";
                // The copies must exist before computeHelpFiles lists each locale directory, so
                // they are included in HELP_FILES and later inserted into the install jar.
                copyHelpOhtORHsMapFiles(oCompIDWrapper, sExtn);
                
                sExtn=".hs";
                copyHelpOhtORHsMapFiles(oCompIDWrapper, sExtn);

                sExtn=".map";
                copyHelpOhtORHsMapFiles(oCompIDWrapper, sExtn);
                
                // Compute the help files
                computeHelpFiles(oCompIDWrapper);
				m_oThreadStatus.canContinue();
				if (iVerifyResult == SUCCESS)
				{
                    try{
                        
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_COMPRES,OiscuTimeLogger.START);
                        iVerifyResult = verifyCompResJar_8_2(oCompIDWrapper);
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_COMPRES,OiscuTimeLogger.STOP);
                        // In verify-only mode the copied help files are deleted now; when staging,
                        // updateResource(Vector) deletes them after they have been jarred.
                        if(!this.m_bStage){
                            cleanUpOHTOrHSMAPFiles(oCompIDWrapper);
                        }
                    }catch(OiscuTextException e){
                        m_oMessageListener.displayProgressMessage("Verifying classes failed");
                        OiscuDebug.print("Verifying classes failed" +oCompIDWrapper.getName() + e.getMessage());
                        iVerifyResult = FAILED;
                    }
                    try{
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_HELP,OiscuTimeLogger.START);
                        int iVerifyHelpResult = verifyHelpFiles(oCompIDWrapper);
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_VERIFY_HELP,OiscuTimeLogger.STOP);
                        // The help result only replaces a SUCCESS, so an earlier FAILED is kept.
                        if (iVerifyResult == SUCCESS)
                            iVerifyResult = iVerifyHelpResult;
                    }catch(OiscuTextException e){
                        m_oMessageListener.displayProgressMessage("Verifying help failed");
                        OiscuDebug.print("Verifying classes failed" +oCompIDWrapper.getName() + e.getMessage());
                        iVerifyResult = FAILED;
                    }
				}
				m_oThreadStatus.canContinue();
			}
		}
		
        callStageStatusListeners(new OiscgStageStatusEvent(oCompIDWrapper, 20,iVerifyResult==SUCCESS));
		return iVerifyResult;
	}
    
    
	/**
     * Just verify if CompRes.jar is available in staging area
     *
     * @param oCompIDWrapper
     * @return
     */
	public int verifyStagingArea(OiscsCompIDWrapper oCompIDWrapper)
	{
		// Old-format check, for example m_sStageLocation + "Components/A/B/" +
		// "resources/CompRes.jar"; returns SUCCESS or FAILED.
		String stageAreaCompResJar = m_sStageLocation + (String) getData(COMP_LOCATION, oCompIDWrapper) +"resources/CompRes.jar";		
		if(fileExists(stageAreaCompResJar))
		{
			return SUCCESS;
		}
		return FAILED;
	}
    
    
    /**
     * verifies the staging area of the components whether it has the needed resource
     * files.
     * This method checks whether the install jar is available in the staging area. The
     * result of the check is cached per jar, so a jar that has already been checked is
     * answered from the Hashtable.
     *
     * @param oCompIDWrapper
     * @return
     */
    public int verifyStagingArea_8_2(OiscsCompIDWrapper oCompIDWrapper){
        getResourcesPackagePath(oCompIDWrapper.getID());
        OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
        String stageAreaInstallJar = m_sStageLocation + oSCIW.getJarName();
        //check the hastable to see whether we had verified the staging capabilties already
        if(checkedStageArea.get(stageAreaInstallJar)!=null){
            if(checkedStageArea.get(stageAreaInstallJar).equals(new Integer(SUCCESS))){
                return SUCCESS;
            }
            return FAILED;
        }
        if(fileExists(stageAreaInstallJar)){
            checkedStageArea.put(stageAreaInstallJar, new Integer(SUCCESS));
            return SUCCESS;
        }
        checkedStageArea.put(stageAreaInstallJar, new Integer(FAILED));
        return FAILED;
        
    }
    
    
	/**
     * returns if the file exists or not
     * @param sFileName
     * @return
     */
	private boolean fileExists(String sFileName)
	{
		// Null-safe; returns true for directories as well as files.
		if(sFileName == null) return false;
		File f = new File(sFileName);
		return f.exists();
	}
	
	/**
     * returns if the directory exists or not
     * @param sFileName
     * @return
     */
	private boolean directoryExists(String sFileName)
	{
		// True only when the path exists and is a directory.
		if(sFileName == null) return false;
		File f = new File(sFileName);
		return (f.exists() && f.isDirectory());
	}

    
    /**
     * Copies the help files with the given extension for this product to the
     * respective translations area for further product verification steps
     *
     * @param oCompIDWrapper
     * @param sExtn
     */
    public void copyHelpOhtORHsMapFiles(OiscsCompIDWrapper oCompIDWrapper, String sExtn){
        
        OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
		String sTranslationsHelpArea = (String) getData(TRANSLATION_LOC, oCompIDWrapper) + "help" + File.separator ;
        // For a component named "A" and extension ".hs", the file is "A.hs", extracted from <help
        // package path>/A.hs in the install jar into help/en/ under the translations location.
        String sOHTFileName = oCompIDWrapper.getName()+sExtn;
		String sHelpEnArea = sTranslationsHelpArea + "en" + File.separator ;
        String sOhtSource = sHelpEnArea + sOHTFileName;
        
        String sStageJarLoc = m_sStageLocation + oSCIW.getJarName();
        String sOhtEntry = getHelpPackagePath(oSCIW.getID()) + "/" + sOHTFileName;
        OisctJarTool.extractFileFromJar(sStageJarLoc, sOhtEntry,sOhtSource);
        
        File fOht = new File(sOhtSource);
        if(fOht.exists()){
            // Copies the extracted file into help/<locale>/ only for locales whose directory
            // already exists; copy errors are ignored, and when the locale's directory is help/en
            // the source and target are equal, so the copy is skipped.
            int iSize = m_vSelectedLangs.size();	
            for(int i=0;i<iSize;i++){
                Locale l = (Locale)m_vSelectedLangs.elementAt(i);
                String helpLoc = sTranslationsHelpArea + l.toString() + File.separator;
                File fHelpLoc = new File(helpLoc);
                if(fHelpLoc.exists()){
                    String helpOht = helpLoc+sOHTFileName;
                    if(! (sOhtSource.equals(helpOht)) ){
                        try{
                                OiscgStagerOps.copyFile(sOhtSource, helpOht);
                        } catch(OiscuTextException ote){
                        }
                    }
                }
            }
        }
    }
    
	/**
     * Collects the help files of every selected language from the translations area.
     *
     * @param oCompIDWrapper
     * @throws OiscmAbortException
     */
	private void computeHelpFiles(OiscsCompIDWrapper oCompIDWrapper) throws OiscmAbortException
	{
		String sTranslationsArea = (String) getData(TRANSLATION_LOC, oCompIDWrapper) + "help" + File.separator ;
		Hashtable langHelpFilesTable = new Hashtable();
		for(int i=0;i<m_vSelectedLangs.size();i++)
		{
			Locale l = (Locale) m_vSelectedLangs.elementAt(i);
			
			// One directory per locale, for example help/fr under the component's translations
			// location; locales without a directory get no entry in the table.
			String helpLoc = OiscgStagerOps.formatPath(sTranslationsArea + l.toString());
			if(directoryExists(helpLoc))
			{
                // An optional per-locale stylesheet, blafdoc_<locale>.css under
                // OSP_Location/templates/help, is copied into the help directory as blafdoc.css.
                String sCssLoc = System.getProperty("OSP_Location") + File.separator +"templates"+File.separator +
                "help"+File.separator + "blafdoc_"+l.toString()+".css";
                File fExists = new File(sCssLoc);
        
				helpLoc = helpLoc + File.separator ;
				File dirname = new File(helpLoc);
				String[] list = dirname.list(new OisctFileNameFilter("*",true,false));
				if(list != null && list.length > 0)
				{
                    
                    if (fExists.exists()) {
                        try{
                            OiscgStagerOps.copyFile(sCssLoc,helpLoc + "blafdoc.css");
                            OiixFileOps.setPermissions(helpLoc + "blafdoc.css","0644");
                            // After the stylesheet copy, the directory is listed again without the
                            // filter so blafdoc.css is among the files that get jarred.
                            list = dirname.list();
                        }catch (OiscuTextException e){
                            m_oMessageListener.displayProgressMessage(e.getMessage());
                        }catch (IOException e){
                            m_oMessageListener.displayProgressMessage(e.getMessage());
                        }
                    }                    
					// Names become absolute paths, which later steps use both to read the files
					// and to derive jar entry names.
					for(int j=0; j < list.length;j++)
					{
						list[j] = helpLoc + list[j];
					}
					// A locale whose directory has no matching files gets no entry, so
					// stageComponent adds no help for it.
					langHelpFilesTable.put(l,list);	
				}			
			}
		}	
		// Now langHelpFilesTable contains arrays of strings representing absolute names of help files in the translations area.
		setData(HELP_FILES,oCompIDWrapper,langHelpFilesTable);
	}

	
    
	/**
     * Compiles all the relevant CompRes files 
	 * @param oCompIDWrapper
	 * @throws OiscmAbortException
	 */
    private void compileResources(OiscsCompIDWrapper oCompIDWrapper) throws OiscmAbortException
	{
		String sTranslationsArea = (String) getData(TRANSLATION_LOC, oCompIDWrapper);
		Vector vJavaFiles = new Vector(m_vSelectedLangs.size());
		
		for(int i=0;i<m_vSelectedLangs.size();i++)
		{
			Locale l = (Locale)m_vSelectedLangs.elementAt(i);	
			String sCompResFile = null;
			// English compiles CompRes.java and other locales CompRes_<locale>.java, for example
			// CompRes_fr_FR.java for Locale.FRANCE.
			if(l.equals(OiixLanguage.ENGLISH) )
				sCompResFile = sTranslationsArea + "CompRes.java";
			else
				 sCompResFile = sTranslationsArea + "CompRes_"+l.toString()+".java";
			if(sCompResFile!=null){
				File fJavaFile = new File(sCompResFile);
				if(fJavaFile.exists() && !fJavaFile.isDirectory()){
					vJavaFiles.addElement(sCompResFile);
				}else
				{
					// Missing sources only warn; the component fails later only when no source at
					// all is found.
					callMessageListeners(
                                                        "Warning: " + sCompResFile + " not found for selected language " +
                                                        OiscuLocale.getDisplayName(l)
					);
				}
			}
		}
        
		String[] saJavaFiles = new String[vJavaFiles.size()];
		vJavaFiles.copyInto(saJavaFiles);
        Vector vClassFiles = null;
		try
		{
			// Classes are written next to their sources in the translations area; the null wrapper
			// tells compileFiles to expect them there rather than under a package path.
			vClassFiles = compileFiles(saJavaFiles,sTranslationsArea,m_oMessageListener,null);
		
	
		} catch (OiscuTextException e)
		{
			String mID = e.getMessageID();
			String s = OisrbResourceLoader.getString(mID);
			OiscuDebug.print(s);
			// A stopped thread becomes OiscmAbortException so run reports an abort; any other
			// compile error is shown, and the slot is left null.
			if(mID.equals("S_STAGE_THREAD_STOPPED")) 
				throw new OiscmAbortException(e.getMessageID());
			callMessageListeners(e.getMessage());
			e.printStackTrace();
		}
	
		setData(CLASS_FILES,oCompIDWrapper, vClassFiles);
	}

    
    
    /**
     * Compiles all the relevant CompRes files w.r.t the new staging format
     * and records per locale whether its source file was found.
     * 
     * @param oCompIDWrapper
     * @throws OiscmAbortException
     */
	private void compileResources_8_2(OiscsCompIDWrapper oCompIDWrapper) throws OiscmAbortException{
        
        
		String sTranslationsArea = (String) getData(TRANSLATION_LOC, oCompIDWrapper);
		Vector vJavaFiles = new Vector(m_vSelectedLangs.size());
		
        for(int i=0;i<m_vSelectedLangs.size();i++)
		{
			Locale l = (Locale)m_vSelectedLangs.elementAt(i);	
			String sCompResFile = null;
			if(l.equals(OiixLanguage.ENGLISH) )
				sCompResFile = sTranslationsArea + "CompRes.java";
			else
				 sCompResFile = sTranslationsArea + "CompRes_"+l.toString()+".java";
			if(sCompResFile!=null){
				File fJavaFile = new File(sCompResFile);
				if(fJavaFile.exists() && !fJavaFile.isDirectory()){
					vJavaFiles.addElement(sCompResFile);
                    // Records whether each locale had a source, keyed by the locale string, for
                    // example "fr".
                    m_hLocaleStatus.put(l.toString(),new Integer(SUCCESS));
				}else
				{
                    m_hLocaleStatus.put(l.toString(),new Integer(FAILED));
					callMessageListeners(
                                                        "Warning: " + sCompResFile + " not found for selected language " +
                                                        OiscuLocale.getDisplayName(l)
					);
				}
			}
		}
        
		String[] saJavaFiles = new String[vJavaFiles.size()];
		vJavaFiles.copyInto(saJavaFiles);
        Vector vClassFiles = null;
        
		try
		{
			// Passing the wrapper makes compileFiles look for classes under <translations
			// location>/<package path>/resources/.
			vClassFiles = compileFiles(saJavaFiles,sTranslationsArea, m_oMessageListener,oCompIDWrapper );
		
	
		} catch (OiscuTextException e)
		{
			String mID = e.getMessageID();
			String s = OisrbResourceLoader.getString(mID);
			OiscuDebug.print(s);
			if(mID.equals("S_STAGE_THREAD_STOPPED")) 
				throw new OiscmAbortException(e.getMessageID());
			callMessageListeners(e.getMessage());
			e.printStackTrace();
		}
        
		setData(CLASS_FILES,oCompIDWrapper, vClassFiles);
	}
    
	/**
	 * Verify the CompRes.jar
	 * Builds a CompRes.jar in the translations area from the compiled classes and
	 * checks every selected locale's bundle against the keys of the stage area CompRes.
	 * Classes of locales that cannot be read are dropped from the class file list.
	 */
	private int verifyCompResJar(OiscsCompIDWrapper oCompIDWrapper) throws OiscuTextException {
      	int iRet = SUCCESS;
      	// Copies a template CompRes.jar from OSP_Location/oiMiscFiles/resources into the
      	// translations location, for example "/t/X/CompRes.jar", then fills it with the compiled
      	// non-English classes.
      	String src = System.getProperty("OSP_Location"); 
      	if(!src.endsWith("/"))src +="/";
      	src = src+"oiMiscFiles/resources/CompRes.jar"; 
      	String dest = (String)getData(TRANSLATION_LOC, oCompIDWrapper)+"CompRes.jar" ;
      	OiscgStagerOps.copyFile(src,dest);
        String stageAreaCompResJar = m_sStageLocation + (String) getData(COMP_LOCATION, oCompIDWrapper) +"resources/CompRes.jar";		
        
        String transAreaCompResJar = dest;
		// Adds the classes at the jar root (old format); this call also removes the English
		// CompRes.class from CLASS_FILES, so English is never staged.
		int jarFileStatus = updateResource(oCompIDWrapper,dest, false);
	    
		if(jarFileStatus==FAILED){
            callMessageListeners("Failed to create " +dest);
            return FAILED;
        }
        
        // this is the classloader that will be used when trying to get the resource bundles
        OiixJarClassLoader jclTranslations;
        ResourceBundle rbCompRes; 
        try{
            jclTranslations = OiixJarClassLoader.createLoader(transAreaCompResJar,false);
            rbCompRes = null;
        }catch(IOException e){
            OiscuDebug.log(e);
            Object[] args = { e.getMessage()};
            throw new OiscuTextException("S_MESG_COMPRESJAR_LOAD",args);
        }
        try{
            rbCompRes = OiixJarResourceBundle.extractCompResBundle(stageAreaCompResJar);
        }catch(ClassNotFoundException e){
            OiscuDebug.print("Error loading stage area CompRes" + e.getMessage());
            Object[] args =  { e.getMessage()};
            throw new OiscuTextException("S_MESG_COMPRESJAR_LOAD",args);
        }catch(InstantiationException e2){
            OiscuDebug.print("Error loading stage area CompRes" +e2.getMessage());
        }catch(IllegalAccessException e1){
            OiscuDebug.print("Error loading stage area CompRes" + e1.getMessage());
            Object[] args = { e1.getMessage()};
            throw new OiscuTextException("S_MESG_COMPRESJAR_LOAD",args);
        }catch(IOException e){
            OiscuDebug.print("Error loading stage area CompRes" + e.getMessage());
            Object[] args = { e.getMessage()};
            throw new OiscuTextException("S_MESG_COMPRESJAR_LOAD",args);
        }
        // Keys of the stage-area English bundle are the reference list every locale bundle is
        // checked against.
        Vector vAllCompResKeys = new Vector(5,5);
        if(rbCompRes!=null){
            Enumeration keys = rbCompRes.getKeys();
            while(keys.hasMoreElements()){
                String key =(String)keys.nextElement();
                vAllCompResKeys.addElement(key);
            }
        }
        
       Vector vClassFiles = (Vector)getData(CLASS_FILES,oCompIDWrapper);
       int nLocales = m_vSelectedLangs.size();
       if(vClassFiles !=null || nLocales > 0 )
       {
       		for(int i=0;i<nLocales;i++){
           		ResourceBundle lrb = null;
           		Locale l = (Locale)m_vSelectedLangs.elementAt(i);
           		String localeStr = l.toString();
        		// English is not verified
        		if(l.equals(OiixLanguage.ENGLISH)) continue;
               
           		try{
               		if(l.equals(OiixLanguage.ENGLISH)){
                   		lrb = OiixJarResourceBundle.extractCompResBundle(transAreaCompResJar);
                   		callMessageListeners("Verifying  CompRes.class");
               		} 
               		else{
                  		// Loads the locale's class from the translations jar just built, so it
                  		// tests the newly compiled class rather than the staged one.
                  		lrb = OiixJarResourceBundle.extractLanguageBundle(jclTranslations,l);
                   		callMessageListeners("Verifying  CompRes_" +l+".class" );
               		}
           		}catch(ClassNotFoundException e){
               		OiscuDebug.log(e);
               		iRet = FAILED;
           		}catch(InstantiationException e1){
               		OiscuDebug.log(e1);
               		iRet = FAILED;
           		}catch(IllegalAccessException e2){
               		OiscuDebug.log(e2);
               		iRet = FAILED;
           		}catch(MissingResourceException e3){
               		OiscuDebug.log(e3);
               		iRet = FAILED;
           		}catch(IOException e4){
               		OiscuDebug.log(e4);
               		iRet = FAILED;
           		}
           		// Any load failure removes that locale's class from CLASS_FILES, which keeps it
           		// out of staging, then resets iRet so the method still returns SUCCESS.
           		if(iRet==FAILED){
               		// add the name of the class file to be excluded from complist
               		// later
               		callMessageListeners("Warning : Failed to read resources for " + OiscuLocale.getDisplayName(l));
               		String className ;
               		if(l.equals(OiixLanguage.ENGLISH))
                   		className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+ "CompRes.class";
               		else className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+ "CompRes_"+ l + ".class";
               
               		if(vClassFiles!=null)
                   		vClassFiles.removeElement(className);
               		iRet = SUCCESS;
               		continue;
           		}

           		int vAllCompResKeysSize = vAllCompResKeys.size();
           		for(int k=0; k < vAllCompResKeysSize; k++){
               		String sEnglishKey = (String)vAllCompResKeys.elementAt(k);
               		String lrbValue =null;
               		try{
                   		lrbValue = lrb.getString(sEnglishKey); 
               		}catch(MissingResourceException e){
                		OiscuDebug.log(e); 
                   		lrbValue = null;
               		}
               		// Missing keys only produce warnings; the class stays in CLASS_FILES and is
               		// staged.
               		if(lrbValue==null) { 
                   		if(l.equals(OiixLanguage.ENGLISH))
                       		callMessageListeners("Warning : Key not set in CompRes.class : "+sEnglishKey);
                   		else callMessageListeners("Warning : Key not set in CompRes_"+
                       		l+".class : "+sEnglishKey);
               		}
           		}

           		if(iRet == FAILED){
                   String className ;
                   if(l.equals(OiixLanguage.ENGLISH))
                       className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+ "CompRes.class";
                   else className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+"CompRes_"+l+".class";
                   if(vClassFiles!=null)
                       vClassFiles.removeElement(className);
                   iRet = SUCCESS;
           		}
         	} // end of for
       } // end of if ...nLocales > 0  
       // Ends as SUCCESS whenever the loop runs, because every failure path resets iRet before
       // continuing.
       return iRet;
	}
    
    
	/**
     * verifies the compres resources for the selected locales
     * @param oCompIDWrapper
     * @return
     * @throws OiscuTextException
     */
    private int verifyCompResJar_8_2(OiscsCompIDWrapper oCompIDWrapper) throws OiscuTextException {
      	OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
        String sResBundleClassName = getResourceBundleClass(oCompIDWrapper);
        int iVerifyReturn = SUCCESS;
      	String src = System.getProperty("OSP_Location"); 
      	if(!src.endsWith("/"))src +="/";
      	src = src+"oiMiscFiles/resources/CompRes.jar"; 
      	String dest = (String)getData(TRANSLATION_LOC, oCompIDWrapper)+"CompRes.jar" ;
      	OiscgStagerOps.copyFile(src,dest);
        
        String transAreaCompResJar = dest;
        // Adds classes under the unit's resources package path and removes the English class from
        // CLASS_FILES.
        int jarFileStatus = updateResource(oCompIDWrapper,dest,true);
	    
		if(jarFileStatus==FAILED){
            callMessageListeners("Failed to create " +dest);
            return FAILED;
        }
        
        // this is the classloader that will be used when trying to get the resource bundles
        OiixJarClassLoader jclTranslations;
        try{
            jclTranslations = OiixJarClassLoader.createLoader(transAreaCompResJar,false);
        }catch(IOException e){
            OiscuDebug.log(e);
            Object[] args = { e.getMessage()};
            throw new OiscuTextException("S_MESG_COMPRESJAR_LOAD",args);
        }
        ResourceBundle rbCompRes = null; 
        // The reference key list comes from the wrapper's own bundle; a null bundle ends
        // verification with S_MESG_COMPRESJAR_LOAD and an empty argument.
        rbCompRes = oSCIW.getResourceBundle();
        
        if(rbCompRes==null){
            OiscuDebug.print("Error loading stage area CompRes");
            Object[] args = { ""};
            throw new OiscuTextException("S_MESG_COMPRESJAR_LOAD",args);
        }
        Vector vAllCompResKeys = new Vector(5,5);
        if(rbCompRes!=null){
            Enumeration keys = rbCompRes.getKeys();
            while(keys.hasMoreElements()){
                String key =(String)keys.nextElement();
                vAllCompResKeys.addElement(key);
            }
        }
        
       Vector vClassFiles = (Vector)getData(CLASS_FILES,oCompIDWrapper);
       int nLocales = m_vSelectedLangs.size();
       if(vClassFiles !=null || nLocales > 0 )
       {
       		for(int i=0;i<nLocales;i++){
           		ResourceBundle lrb = null;
                int iRet=SUCCESS;
           		Locale l = (Locale)m_vSelectedLangs.elementAt(i);
           		String localeStr = l.toString();
        		// English is not verified
        		if(l.equals(OiixLanguage.ENGLISH)) continue;
                else{
                    // skip locales whose CompRes source was not found
                    Object oStatus = m_hLocaleStatus.get(localeStr);
                    // Locales whose source was missing, as recorded by compileResources_8_2, are
                    // skipped; locales with no record are checked.
                    if(oStatus!=null){
                        int iStatus = ((Integer)oStatus).intValue();
                        if(iStatus != SUCCESS) continue;
                    }
                }
                if(iRet!=FAILED){
           		    try{
                        String sClassName = getResourcesPackageName(oSCIW.getID())+".CompRes";
                        if(l.equals(OiixLanguage.ENGLISH)){
                            lrb = OiixJarResourceBundle.extractLanguageBundle(jclTranslations,sResBundleClassName,null, sClassName);
                   		    callMessageListeners("Verifying  CompRes.class");
                            
               		    } 
               		    else{
                  		    lrb = OiixJarResourceBundle.extractLanguageBundle(jclTranslations,sResBundleClassName,l, sClassName);
                   		    callMessageListeners("Verifying  CompRes_" +l+".class" );
               		    }
                        if(lrb == null){
                            System.err.println("Format in resource not proper. Check class name, syntax/lexical errors, package structure in the locale java file.");
                            iRet=FAILED;
                        }else{
                            // Detects a fallback bundle: for locale "ja" the bundle's toString
                            // must contain "<resources package>.CompRes_ja", otherwise the base
                            // bundle was returned and the locale fails.
                            String sBundleGot = lrb.toString();
                            StringBuffer localeName = new StringBuffer(sClassName).append("_").append(l.toString());
                            if(sBundleGot.indexOf(localeName.toString())==-1){
                                System.err.println("Resource class not found. Default resource bundle returned. Check class name, syntax/lexical errors, package structure in the locale java file.");
                                iRet = FAILED;
                            }
                        }
           		    }catch(ClassNotFoundException e){
               		    OiscuDebug.log(e);
               		    iRet = FAILED;
           		    }catch(InstantiationException e1){
               		    OiscuDebug.log(e1);
               		    iRet = FAILED;
           		    }catch(IllegalAccessException e2){
               		    OiscuDebug.log(e2);
               		    iRet = FAILED;
           		    }catch(MissingResourceException e3){
               		    OiscuDebug.log(e3);
               		    iRet = FAILED;
           		    }
                }
           		if(iRet==FAILED){
               		// add the name of the class file to be excluded from complist
               		// later
               		callMessageListeners("Warning : Failed to read resources for " + OiscuLocale.getDisplayName(l));
               		String className ;
               		if(l.equals(OiixLanguage.ENGLISH))
                   		className = (String)getData(TRANSLATION_LOC,oCompIDWrapper) + getResourcesPackagePath(oSCIW.getID()) +"/" + "CompRes.class";
               		else className = (String)getData(TRANSLATION_LOC,oCompIDWrapper) + getResourcesPackagePath(oSCIW.getID()) + "/" +"CompRes_"+ l + ".class";
               
               		if(vClassFiles!=null)
                   		vClassFiles.removeElement(className);
               		continue;
           		}

           		int vAllCompResKeysSize = vAllCompResKeys.size();
           		for(int k=0; k < vAllCompResKeysSize; k++){
               		String sEnglishKey = (String)vAllCompResKeys.elementAt(k);
               		String lrbValue =null;
               		try{
                   		lrbValue = lrb.getString(sEnglishKey); 
               		}catch(MissingResourceException e){
                		OiscuDebug.log(e); 
                   		lrbValue = null;
               		}
               		if(lrbValue==null) { 
                   		if(l.equals(OiixLanguage.ENGLISH))
                       		callMessageListeners("Warning : Key not set in "+getResourcesPackagePath(oSCIW.getID())+"/CompRes.class : "+sEnglishKey);
                   		else callMessageListeners("Warning : Key not set in "+getResourcesPackagePath(oSCIW.getID())+"/CompRes_"+
                       		l+".class : "+sEnglishKey);
               		}
           		}

           		if(iRet == FAILED){
                   String className ;
                   if(l.equals(OiixLanguage.ENGLISH))
                       className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+ getResourcesPackagePath(oSCIW.getID())+"/"+"CompRes.class";
                   else className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+getResourcesPackagePath(oSCIW.getID())+"/"+"CompRes_"+l+".class";
                   if(vClassFiles!=null)
                       vClassFiles.removeElement(className);
           		}
         	} // end of for
       } // end of if ...nLocales > 0  
       // Stays SUCCESS unless the jar build failed; locale problems show up only as warnings and
       // removed class files.
       return iVerifyReturn;
	}
    
    
    /**
     * Gets the resource bundle class name from the Unit Properties
     *
     * @param oCompIDWrapper
     * @return
     */
    private String getResourceBundleClass(OiscsCompIDWrapper oCompIDWrapper) {
        String resourceBundleClassName = null;
        // Walks wrapper, stage entry, component properties and jar info; returns null as soon as
        // any step is null.
        if(oCompIDWrapper!=null){
            OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
            OiiiStageCompInvEntry scie = oSCIW.getStageCompInvEntry();
            if(scie!=null){
                OiisCompProperties oCompProps = scie.getCompProperties();
                if(oCompProps!=null){
                    OiisCompJarInfo oCompJarInfo = oCompProps.getCompJarInfo();
                    if(oCompJarInfo!=null){
                        resourceBundleClassName = oCompJarInfo.getResourceBundleClass();
                    }
                }
            }
            
        }
        return resourceBundleClassName;
    }
    
	/**
     *  Help files are not checked; always reports success.
     */ 
	private int verifyHelpFiles(OiscsCompIDWrapper oCompIDWrapper) throws OiscuTextException
	{
		// Returns SUCCESS regardless of input; the throws clause only lets callers keep their
		// catch blocks.
		return SUCCESS;
	}
	private Vector getJarEntries(String sJarLocation) throws IOException
	{
		Vector vJarEntries = new Vector(5,5);
		// Lists every entry name of the zip or jar in enumeration order and closes the file
		// afterwards.
		ZipFile ozf = new ZipFile(sJarLocation);
		Enumeration en = ozf.entries();
		while(en.hasMoreElements()){
			ZipEntry ze = (ZipEntry)en.nextElement();
			vJarEntries.addElement(ze.getName());
		}
		ozf.close();
		return vJarEntries;
	}
	
    
	/**
     * Stages the verified components and returns the number of components
     * staged successfully.
     * @param vVerificationSuccessComps - vector of OiscsCompIDWrapper
     */
    private int stageComponents(Vector vVerificationSuccessComps) throws OiscmAbortException
	{

				callStageStatusListeners(new OiscgStageStatusEvent("STAGE_BEGINNING", 90));	
				
			int nVerificationSuccessComps = vVerificationSuccessComps.size();
			// Starts at the verified count and is reduced on each failure; the final event
			// measures it against all selected components, so those that failed verification count
			// as not staged.
			int nStageSuccessComps = nVerificationSuccessComps;
			int result = SUCCESS;
			String sTranslationsArea = null;
			OiscsCompIDWrapper oComp;
			Vector vSameJarComps = new Vector();
			
					String installJarName = "";
					String prevJarName = "";
                    //at most these many components are committed to the stage in one update
					int nCommitFreq = nVerificationSuccessComps;
					int nCompStaged = 0;
					String sComFreq = System.getProperty(m_sCommitFrequency);
                    int nStagedComps = 0;
					boolean bStaged = false;
                    //If the commit frequency is less than 1, all verified messages
                    // will be staged at one shot.
					if(sComFreq !=null)
					{
						// A non-numeric property value makes Integer parsing throw
						// NumberFormatException, which run does not catch; values below 1 fall
						// back to one batch.
						nCommitFreq = new Integer(sComFreq).intValue(); 
						if(nCommitFreq < 1){nCommitFreq = nVerificationSuccessComps;}
					}
            //loop through the verified list and try to stage
						for(int j=0; j< nVerificationSuccessComps  ; j++) 
						{
                            oComp = (OiscsCompIDWrapper) vVerificationSuccessComps.elementAt(j);
                            OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper) oComp;
                            installJarName = oSCIW.getJarName(); 
                            
                            // New-format components are batched: consecutive components in the
                            // same install jar are collected until the limit, then written in one
                            // updateResource(Vector) call. With limit 3 and 7 components in one
                            // jar, the batches are 3, 3 and 1.
                            if(((OiscsStageCompIDWrapper)oComp).isNewStageFormat()){
                                try{
                                    m_oThreadStatus.canContinue();
                                }catch(OiscmAbortException abex){
                                    // Writes the pending batch before rethrowing the abort, so
                                    // components already gathered still reach their jar.
                                    if(vSameJarComps.size()>0){
                                    result = updateResource(vSameJarComps);
                                    }
                                    throw abex; 
                                }
                                OiiiCompInstallID oCompID = oComp.getID();
								callStageStatusListeners(new OiscgStageStatusEvent(oComp, 100));	
								String sStr = "";
								switch (oCompID.getCompType()) {
									case 1: // component
										sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE"); 
										break;
									case 2: // patch
										sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE_PATCH"); 
										break;
									case 4: // patch set
										sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE_PATCHSET"); 
										break;
								}
								m_oMessageListener.displayProgressMessage(sStr+"\""+oComp.getName()+"\"");
                                // The first new-format component, or the first one after an
                                // old-format component, starts a new batch.
                                if(prevJarName.length()==0){
                                    prevJarName = installJarName;
                                }
                                
                                // A different jar name or a full batch writes the current batch
                                // and starts a new one with this component.
                                if(installJarName.equals(prevJarName) && vSameJarComps.size()<nCommitFreq){
                                    vSameJarComps.addElement(oComp);
                                }
                                else {
                                    if(vSameJarComps.size()>0){
                                        nStagedComps = vSameJarComps.size();
                                        result = updateResource(vSameJarComps);
                                        vSameJarComps.removeAllElements();
                                    }
                                    prevJarName = installJarName;
                                    vSameJarComps.addElement(oComp);
                                }
                                
                                // if last component and code selected some comps, update.
                                if (j == nVerificationSuccessComps - 1){
                                    // call updateRes on the comps selected so far.
                                    nStagedComps = vSameJarComps.size();
                                    if(nStagedComps==0) {}
                                    else{
                                       OiscuTimeLogger.getTimeLogger().logTime( oComp,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_RESOURCES,OiscuTimeLogger.START);
                                       result = updateResource(vSameJarComps);
                                       OiscuTimeLogger.getTimeLogger().logTime( oComp,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_RESOURCES,OiscuTimeLogger.STOP);
                                    }
                                }
                            }
                            else{
                                // Old-format components are staged one at a time; any pending
                                // new-format batch is written first so order across jars is kept.
                                if(vSameJarComps.size()>0){
                                    nStagedComps = vSameJarComps.size();
                                    result = updateResource(vSameJarComps);
                                    vSameJarComps.removeAllElements();
									if((result == FAILED))
                                    {
                                        nStageSuccessComps = nStageSuccessComps-nStagedComps;
                                        callMessageListeners("Staging failed for "+ nStagedComps + "components.");
									    result = SUCCESS;
                                    }
                                    else{
                                        callMessageListeners("Staging done.");
                                    }
                                    callStageStatusListeners(new OiscgStageStatusEvent(oComp, 110, result==SUCCESS));
                                }
                                // Resetting the name makes the next new-format component start a
                                // fresh batch.
                                prevJarName = ""; 
                                //old stable format.
                                result = stageComponent(oComp);
                            }
                            // Subtracts nStagedComps, which is the size of the batch written in
                            // this iteration, or 0 when none was written.
                            if(result ==FAILED)
						{
							nStageSuccessComps = nStageSuccessComps-nStagedComps;
                            callMessageListeners("Staging failed for "+ nStagedComps + "components.");
							result = SUCCESS;
						}else
                        {
							callMessageListeners("Staging done.");
						}
                        callStageStatusListeners(new OiscgStageStatusEvent(oComp, 110, result==SUCCESS));
                        // Reset so a batch is counted only in the iteration that wrote it.
                        nStagedComps = 0;
			}/*End of for (staging components) */
            // Staging is finished, so the translations directories are removed and the writer lock
            // released.
            cleanupDirectories();
            releaseWriterLock();
			// Code 160 closes staging; success is true only when every selected component was
			// staged.
			callStageStatusListeners(
                                                        new OiscgStageStatusEvent(
                                                                                                    "STAGE_OVER",160,m_oSelectedComponents.size() ==nStageSuccessComps,nStageSuccessComps,
                                                                                                    m_oSelectedComponents.size() - nStageSuccessComps
                                                                                                )
                                                    );
			return nStageSuccessComps;
	}
	
	
    /**
     * Populates the translations in the staging area
     * @throws OiscmAbortException
     */
    private int stageComponent(OiscsCompIDWrapper oCompIDWrapper) throws OiscmAbortException{
                int iStageResult = SUCCESS;
					String sStr = "";
					OiiiCompInstallID oCompID = oCompIDWrapper.getID();
					switch (oCompID.getCompType()) {
						case 1: // component
							sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE"); 
							break;
						case 2: // patch
							sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE_PATCH"); 
							break;
						case 4: // patch set
							sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE_PATCHSET"); 
							break;
					}
					// Old-format staging in three steps: classes into CompRes.jar, help into
					// per-locale CompHelp jars, CompID properties into products.jar.
					m_oMessageListener.displayProgressMessage(sStr+"\""+oCompIDWrapper.getName()+"\"");
                    if(iStageResult==SUCCESS){
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_RESOURCES,OiscuTimeLogger.START);
                        // The return value is not consulted, so a failed class update leaves
                        // iStageResult at SUCCESS.
                        updateResource(oCompIDWrapper, false);
                        OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_RESOURCES,OiscuTimeLogger.STOP);
						try {
                            OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_HELP,OiscuTimeLogger.START);
							updateHelp(oCompIDWrapper);
                            OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_HELP,OiscuTimeLogger.STOP);
						}
                        catch(IOException e) 
                        {
							m_oMessageListener.displayProgressMessage(e.getMessage());   
						}catch(OiscuTextException e)
						{
							m_oMessageListener.displayProgressMessage(e.getMessage());
						}
                        //generate appropriate table here
						try{
                            OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_JAR,OiscuTimeLogger.START);
                            generateProperties(oCompIDWrapper);
                            OiscuTimeLogger.getTimeLogger().logTime( oCompIDWrapper,OiscuTimeLogger.STAGE_TRANSLATIONS_UPDATE_JAR,OiscuTimeLogger.STOP);
						}
                        catch(IOException e) {
							OiscuDebug.log(e);  
						}catch(OiixJarModifyException e)
						{
							OiscuDebug.log(e);
						}catch(OiscuTextException e)
						{
							OiscuDebug.log(e);
						}
						catch(MissingResourceException e)
						{
							OiscuDebug.log(e);
							e.printStackTrace();
							iStageResult = FAILED;
							m_oMessageListener.displayProgressMessage(e.getMessage());
						}
 					}
                    callStageStatusListeners(new OiscgStageStatusEvent(oCompIDWrapper, 110, iStageResult==SUCCESS));
                    return iStageResult;
    }
	
    
	/**
     * Adds the help files of every language to the language specific CompHelp jar.
     * @param oCompIDWrapper
     * @throws IOException
     * @throws OiscuTextException
     */
    private int updateHelp(OiscsCompIDWrapper oCompIDWrapper) throws IOException,
																						OiscuTextException
	{
        int iStageResult =SUCCESS;
		Hashtable oHelpFiles = (Hashtable)getData(HELP_FILES,oCompIDWrapper);
		// Expects HELP_FILES to be set, which computeHelpFiles always does during verification.
		Enumeration enumeration = oHelpFiles.keys();
		while(enumeration .hasMoreElements())
		{
			Locale l = (Locale)enumeration.nextElement();
			String[] saHelpFiles = (String[])oHelpFiles.get(l);
			String sCompHelpLoc = m_sStageLocation + (String) getData(COMP_LOCATION, oCompIDWrapper) + "help" + File.separator + "CompHelp_" + l.toString() +".jar";
			String sOrigCompHelpLoc = m_sStageLocation + (String) getData(COMP_LOCATION, oCompIDWrapper) + "help" + File.separator + "CompHelp.jar";

			// Each run starts the locale jar from a fresh copy of CompHelp.jar, for example
			// CompHelp_fr.jar, so its earlier contents are replaced; a copy failure propagates to
			// stageComponent.
			OiscgStagerOps.copyFile(sOrigCompHelpLoc,sCompHelpLoc);
			try {
				String[] saEntries = new String[saHelpFiles.length];
				for(int j=0; j < saHelpFiles.length ; j++) {
					// Entries are bare file names at the jar root, for example
					// "/t/X/help/fr/index.html" becomes "index.html".
					saEntries[j] = OiscuHelper.extractFilename(saHelpFiles[j]).replace(File.separatorChar,'/');
				}
                callMessageListeners("Adding help files for "+l.getDisplayName());
				addFilesToJar(sCompHelpLoc, saHelpFiles, saEntries);
			}
            catch(OiscuTextException exp) {
                m_oMessageListener.displayProgressMessage(exp.getMessage());
                iStageResult = FAILED;   
            }
            catch(IOException exp1) {
                if( exp1 != null)
                m_oMessageListener.displayProgressMessage(exp1.getMessage());
                else 
                {
                    OiscuDebug.print("IOException while staging .. ");
                    new Throwable().printStackTrace();  
                }
                iStageResult = FAILED;
            }
            catch(OiixJarModifyException exp1) {
                if( exp1 != null)
                m_oMessageListener.displayProgressMessage(exp1.getMessage());
                else 
                {
                    OiscuDebug.print("IOException while staging .. ");
                    new Throwable().printStackTrace();
                }
                iStageResult = FAILED;
            }

		}
       return iStageResult;			
	}

    
    /**
     * Adds the compiled resource classes and help files of all the given components
     * to their install jar in a single update.
     *
     * @param oCompIDWrappers
     */
    private int updateResource(Vector oCompIDWrappers){
        Vector vClassFiles = new Vector();	
        int nElems = oCompIDWrappers.size();
        int iStageResult = SUCCESS;
        String jarName=null;
        Vector vEntries = new Vector();Vector wrappers=new Vector();
        for(int i=0;i<nElems;i++){
            OiscsCompIDWrapper oCompIDWrapper = (OiscsCompIDWrapper)oCompIDWrappers.elementAt(i);
            OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
            // The batch is written into the first component's jar; stageComponents only batches
            // components with the same jar name.
            if(jarName==null)jarName = oSCIW.getJarName();
                wrappers = (Vector)getData( CLASS_FILES, oCompIDWrapper);              
            int n = wrappers.size();
            for(int j=0;j<n;j++){
                vClassFiles.addElement(wrappers.elementAt(j));
                // Class files go under <package path>/resources/, for example
                // "/t/X/CompRes_fr.class" becomes "<package path>/resources/CompRes_fr.class".
                vEntries.addElement(getResourcesPackagePath(oSCIW.getID())+"/"+OiscuHelper.extractFilename((String)wrappers.elementAt(j)).replace(File.separatorChar,'/'));
            }
            // Empties the shared CLASS_FILES vector, so a second call for the same component adds
            // no classes.
            wrappers.removeAllElements();
                
            //Now the help files
            Hashtable oHelpFiles = (Hashtable)getData(HELP_FILES,oCompIDWrapper);
            Enumeration enumeration = oHelpFiles.keys();
            while(enumeration .hasMoreElements()){
                Locale l = (Locale)enumeration.nextElement();
                String[] saHelpFiles = (String[])oHelpFiles.get(l);
		int nHelpFiles = saHelpFiles.length;	
                for(int j=0;j<nHelpFiles;j++){
                    vClassFiles.addElement(saHelpFiles[j]);
                    // Help files go under <package path>/help/<locale>/, for example
                    // "/t/X/help/fr/A.hs" becomes "<package path>/help/fr/A.hs".
                    vEntries.addElement(getHelpPackagePath(oSCIW.getID())+"/" + l.toString()+"/"+OiscuHelper.extractFilename(saHelpFiles[j]).replace(File.separatorChar,'/'));
                }
            }
        }
    
       if(vClassFiles != null )
        {
            String sCompResLoc = m_sStageLocation + jarName;
         
            String[] saFilesToJar = new String[vClassFiles.size()];
            vClassFiles.copyInto(saFilesToJar);
            String[] saEntries = new String[saFilesToJar.length];
            vEntries.copyInto(saEntries);
            callMessageListeners("Updating " + sCompResLoc );
            try
            {
                // One jar update for the whole batch keeps the number of jar rewrites to one per
                // batch.
                addFilesToJar(sCompResLoc, saFilesToJar, saEntries);
			}
            catch(OiscuTextException exp)
            {
                m_oMessageListener.displayProgressMessage(exp.getMessage());
                iStageResult = FAILED;
            }
            catch(IOException exp1) 
            {
                if( exp1 != null)
                m_oMessageListener.displayProgressMessage(exp1.getMessage());
                else 
                {
                    OiscuDebug.print("IOException while staging .. ");
                    exp1.printStackTrace();
                }
                iStageResult = FAILED;
            }
            catch(OiixJarModifyException exp1) 
            {
                if( exp1 != null)
                m_oMessageListener.displayProgressMessage(exp1.getMessage());
                else 
                {
                    OiscuDebug.print("IOException while staging .. ");
                    new Throwable().printStackTrace();
                }
                iStageResult = FAILED;
            }
        }

    
        //cleanup oht and hs,map files from the relevant translations area.
        for(int i=0;i<nElems;i++){
            // Deletes the copied .oht, .hs and .map files for every component in the batch,
            // whether or not the jar update succeeded.
            OiscsCompIDWrapper oCompIDWrapper = (OiscsCompIDWrapper)oCompIDWrappers.elementAt(i);
            cleanUpOHTOrHSMAPFiles(oCompIDWrapper);
        }
        
        return  iStageResult;

    }
    
    
    /**
     * Adds the compiled resource classes of one component to its CompRes.jar
     * (old format) or to its install jar (new format).
     *
     * @param oCompIDWrapper
     * @param bNewFormat
     */
    private int updateResource(OiscsCompIDWrapper oCompIDWrapper, boolean bNewFormat){
        OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
        
        int iStageResult = SUCCESS;
        Vector vClassFiles = (Vector)getData(CLASS_FILES,oCompIDWrapper);
       if(vClassFiles != null )
        {
            String sCompResLoc = null;
            // Old format writes into the component's resources/CompRes.jar; new format writes into
            // the install jar; both place entries under the resources package path.
            if(!bNewFormat){
                sCompResLoc = m_sStageLocation + (String) getData(COMP_LOCATION, oCompIDWrapper) + "resources"+File.separator+"CompRes.jar";
            }else{
                sCompResLoc = m_sStageLocation + oSCIW.getJarName();
            }
            
                String[] saFilesToJar = new String[vClassFiles.size()];
                vClassFiles.copyInto(saFilesToJar);
            
                try
                {
                    String[] saEntries = new String[saFilesToJar.length];
                    for(int j=0; j < saFilesToJar.length ; j++) {
                        saEntries[j] = getResourcesPackagePath(oSCIW.getID())+"/"+OiscuHelper.extractFilename(saFilesToJar[j]).replace(File.separatorChar,'/');
                    }			
                    callMessageListeners("Updating  sCompResLoc.");
                    addFilesToJar(sCompResLoc, saFilesToJar, saEntries);
				}
                catch(OiscuTextException exp){
                    m_oMessageListener.displayProgressMessage(exp.getMessage());
                    iStageResult = FAILED;
                }catch(IOException exp1) {
                    if( exp1 != null)
                    m_oMessageListener.displayProgressMessage(exp1.getMessage());
                    else 
                    {
                        OiscuDebug.print("IOException while staging .. ");
                        new Throwable().printStackTrace();
                    }
                    iStageResult = FAILED;
                }catch(OiixJarModifyException exp1) {
                    if( exp1 != null)
                    m_oMessageListener.displayProgressMessage(exp1.getMessage());
                    else 
                    {
                        OiscuDebug.print("IOException while staging .. ");
                        new Throwable().printStackTrace();
                    }
                    iStageResult = FAILED;
                }
                
            
        }
        return  iStageResult;
    } 
    
    
    /**
     * Adds the compiled resource classes of one component, except the English
     * CompRes class, to the given jar.
     *
     * @param oCompIDWrapper
     * @param sJarLocation
     * @param bNewFormat
     */
    private int updateResource(OiscsCompIDWrapper oCompIDWrapper, String sJarLocation, boolean bNewFormat){
        int iResult = SUCCESS;
        // Works on the shared CLASS_FILES vector, so removing the English class here also keeps it
        // out of later staging.
        Vector vClassFiles = (Vector)getData(CLASS_FILES,oCompIDWrapper);
        
       if(vClassFiles != null )
        {
            String className = null;
            // Old format compiles English to <translations location>CompRes.class; new format
            // places it under the resources package path.
            if(!bNewFormat ){
                className = (String)getData(TRANSLATION_LOC,oCompIDWrapper)+ "CompRes.class";  
            }else {
                className = (String)getData(TRANSLATION_LOC,oCompIDWrapper) + getResourcesPackagePath(oCompIDWrapper.getID())+"/"+ "CompRes.class";
            }
            
            if(vClassFiles.contains(className))vClassFiles.removeElement(className);

            
            String[] saFilesToJar = new String[vClassFiles.size()];
            vClassFiles.copyInto(saFilesToJar);
                
            try
                {
                    String[] saEntries = new String[saFilesToJar.length];
                    // New format puts classes under the package path; old format puts them at the
                    // root of the translations-area jar.
                    if(bNewFormat){
                        for(int j=0; j < saFilesToJar.length ; j++) {                      
                            saEntries[j] = getResourcesPackagePath(oCompIDWrapper.getID())+"/"+OiscuHelper.extractFilename(saFilesToJar[j]).replace(File.separatorChar,'/');                      
                        }			
                    }else {
                        for(int j=0; j < saFilesToJar.length ; j++) {                      
                            saEntries[j] = OiscuHelper.extractFilename(saFilesToJar[j]).replace(File.separatorChar,'/');                      
                        } 
                    }
                    addFilesToJar(sJarLocation, saFilesToJar, saEntries);
                }catch(OiscuTextException exp){
                    m_oMessageListener.displayProgressMessage(exp.getMessage());
                    iResult = FAILED;
                }catch(IOException exp1){
                    if( exp1 != null)
                        m_oMessageListener.displayProgressMessage(exp1.getMessage());
                    else {
                        OiscuDebug.print("IOException while staging .. ");
                        new Throwable().printStackTrace();
                    }
                    iResult = FAILED;
                }catch(OiixJarModifyException exp1){
                    if( exp1 != null)
                        m_oMessageListener.displayProgressMessage(exp1.getMessage());
                    else {
                        OiscuDebug.print("IOException while staging .. ");
                        new Throwable().printStackTrace();
                    }
                    iResult = FAILED;
                }
                
        }  
        return iResult;
    }
    
    
    /**
     * This method is to remove the relevant oht/map/hs files after moving them to the jar
     *
     * @param oCompIDWrapper
     */
    private void cleanUpOHTOrHSMAPFiles(OiscsCompIDWrapper oCompIDWrapper) {
        
        Object[] data = (Object[]) m_oCompInvTable.get(oCompIDWrapper);
        if(data != null) {
            Hashtable hHelpFiles = (Hashtable)data[HELP_FILES];
            if(hHelpFiles==null)return;
            Enumeration elems = hHelpFiles.elements();
            while(elems.hasMoreElements()){
        		String[] sHelpFiles = (String[] )elems.nextElement();
        		if(sHelpFiles == null )continue;
        		int iLength = sHelpFiles.length;
        		for(int i=0;i<iLength;i++){
        			String sHelpFile = sHelpFiles[i];
                    if( sHelpFile.endsWith(".oht") || sHelpFile.endsWith(".hs") || sHelpFile.endsWith(".map") ){
                        File ohtFile = new File(sHelpFile);
    			     	if(ohtFile.exists())ohtFile.delete();
                    }
                }
            }
        }
        
        
        OiscsStageCompIDWrapper oSCIW = (OiscsStageCompIDWrapper)oCompIDWrapper;
        String sTranslationsHelpArea =  (String) getData(TRANSLATION_LOC, oCompIDWrapper) + "help"+File.separator;
        
        String sOHTFileName = oCompIDWrapper.getName()+".oht";
        String sHSFileName = oCompIDWrapper.getName()+".hs";
        String sMAPFileName = oCompIDWrapper.getName()+".map";
        
		String sHelpEnArea = sTranslationsHelpArea + "en" + File.separator ;
        
        String sOhtSource = sHelpEnArea + sOHTFileName;
        File ohtFile = new File(sOhtSource);
        if(ohtFile.exists()) ohtFile.delete();
        
        String sHsSource = sHelpEnArea + sHSFileName;
        File hsFile = new File(sHsSource);
        if(hsFile.exists()) hsFile.delete();
        
        String sMapSource = sHelpEnArea + sMAPFileName;
        File mapFile = new File(sMapSource);
        if(mapFile.exists()) mapFile.delete();
    }

    
    
	public synchronized void suspendOperation(){m_oThreadStatus.suspendThread();}
	public synchronized void resumeOperation(){m_oThreadStatus.resumeThread();}
	public synchronized void stopOperation(){m_oThreadStatus.stopThread();}
	
	private void addFilesToJar(String sJarFile, String[] saFilesToJar, String[] saFileEntries)
								       throws IOException,OiscuTextException,OiixJarModifyException
	{
		// Uses a shared modifier pool for this jar; the state changes below commit and release the
		// jar, and clearPool drops all pool references, including any left from earlier calls.
		OiixJarModifierPool oJarModifierPool = OiixJarModifierPool.getJarModifierPool();
		oJarModifierPool.setState(1);
		OiixJarModifier oJarModifier = oJarModifierPool.get(sJarFile);
		//inserts entry if not already present else replaces the entry
		int numOfFiles = saFilesToJar.length;
		try
		{
			// Files are paired with entries by index, so saFileEntries must be at least as long;
			// null or non-existent files are skipped silently.
			for (int i = 0; i < numOfFiles; i++)
			{
				//copy the file from saFiles to the jar
				if (saFilesToJar[i] == null) continue;
				File f = new File(saFilesToJar[i]);
				if (f.exists())
				{
				oJarModifier.insertEntryFromStream(f,saFileEntries[i]);
				}
			}
			oJarModifierPool.setState(2);
			//make the pool release the locks on the jars and commit changes if any to the jar
			oJarModifierPool.setState(4);
			//clear the pool so that no reference to the jar is held
			oJarModifierPool.clearPool();
		} catch (OiifbCancelException e)
		{
			System.err.println(e.getMessage());
			e.printStackTrace();
			// A cancel becomes OiscuTextException so callers handle it like other staging errors.
			throw new OiscuTextException(e.getMessage());
		}

	}
	
	/**
     * Initialize compiler
     */
	private void initCompiler() 
	{	
		m_sShellCompiler = System.getProperty("custom.compiler");
		// An empty property counts as unset, which selects the internal compiler.
		if (m_sShellCompiler != null && m_sShellCompiler.equals("")) 
		{
			m_sShellCompiler = null;
		}
	}
	
	private Vector compileFiles(String[] saJavaFiles,String sOutputDirectory,
			OiscgIMessageListener ml,OiscsCompIDWrapper oCompIDWrapper)
			throws OiscuTextException,OiscmAbortException
	{
	  //	compile all the java files directly in the directory
		if(saJavaFiles == null || saJavaFiles.length == 0) return null;
		Vector vCompiledFiles = new Vector(saJavaFiles.length,5);
	
		for(int i=0;i < saJavaFiles.length;i++)
		{
			// Stale classes are deleted first, so a class found after compiling came from this
			// compile. Name mapping: "/t/CompRes_fr.java" drops "java" to "/t/CompRes_fr." and
			// adds "class".
			String saClassFile = saJavaFiles[i].substring(0,saJavaFiles[i].length()-"java".length());
			saClassFile = saClassFile.concat("class");
			if(oCompIDWrapper != null)
				saClassFile = sOutputDirectory + getResourcesPackagePath(oCompIDWrapper.getID()) + "/" + OiscuHelper.extractFilename(saClassFile);
			File fClassFile = new File(saClassFile);
			if(fClassFile.exists()) 
			{
				fClassFile.delete();
			}
		}
		boolean bRetryCompile = true;
		if (m_sShellCompiler == null) 
		{
			// Use our internal compiler
			m_oThreadStatus.canContinue();
			String listOfJavaFiles = OiscuHelper.concatStrings(saJavaFiles," ");
			ml.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_COMPILING_FILE") + listOfJavaFiles);
			OisctCompilerTool compiler = new OisctCompilerTool();
                      
			if(bRetryCompile)
			{
				m_oThreadStatus.canContinue();
				// A failed compile only shows a message; the result list is still built from
				// whichever classes exist.
				if(!compiler.compile(saJavaFiles, sOutputDirectory)) 
				{
					ml.displayProgressMessage(OisrbResourceLoader.getString("S_STAGETRANS_COMPILE_FAILED"));
				}
				else {
					OiscuDebug.log("Compilation successful ");	
				}
			}
		}
        else
        {
					
					
            String sClasspath = System.getProperty("java.class.path");
			sClasspath += File.pathSeparator+sOutputDirectory;
            // Command shape: <compiler> "<classpath>" "<output dir>" "a.java" "b.java"; the output
            // directory is appended to the classpath so already compiled classes resolve.
            String toCompile = m_sShellCompiler+" \""+sClasspath+"\""+" \""+sOutputDirectory+ "\" \"";

            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            OiixSpawner process = new OiixSpawner(System.out,bStream);
		
            m_oThreadStatus.canContinue();
            ml.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_COMPILING_FILE"));
			try 
			{   
				// With a shell compiler, the spawner runs it with the classpath, the output folder
				// and the source files. On a non-zero exit code the text captured in bStream is
				// shown. Spawn failures become S_SPAWN_ERROR.
				process.execute(toCompile + OiscuHelper.concatStrings(saJavaFiles, "\" \"") + "\"");
				// A non-zero exit shows the captured error output; the class list below still
				// decides what was produced.
				if(process.getResultCode() != 0)
				{
					ml.displayProgressMessage(
									OisrbResourceLoader.getString("S_STAGETRANS_COMPILE_FAILED")
								);
					ml.displayProgressMessage(bStream.toString());
				}
			} catch (OiixSpawnException e) 
			{
				throw new OiscuTextException("S_SPAWN_ERROR");
			}
			// Prints a dot to standard output as a progress mark.
			System.out.print(".");

        }
		
		//find the array of compiled files and return it
		if(oCompIDWrapper == null)
		{
			// Without a wrapper, classes are looked for beside their sources.
			for(int i=0;i < saJavaFiles.length;i++)
			{
				String saClassFile = saJavaFiles[i].substring(0,saJavaFiles[i].length()-"java".length());
				saClassFile = saClassFile.concat("class");
				File fClassFile = new File(saClassFile);
				if(fClassFile.exists()) 
				{
					vCompiledFiles.addElement(saClassFile);
				}
			}
		} else 
		{
			 for(int i=0;i < saJavaFiles.length;i++)
                {
                String sJavaFileName = saJavaFiles[i];
			String sParent = OiscuHelper.extractFilePath(sJavaFileName);
			String sName = OiscuHelper.extractFilename(sJavaFileName);
			String saClassFile = sName.substring(0,sName.length()-"java".length());

			// With a wrapper, "/t/X/CompRes_fr.java" maps to "/t/X" + "/" + "<package
			// path>/resources" + "/CompRes_fr.class".
			saClassFile = 
			sParent + "/" +
			getResourcesPackagePath(oCompIDWrapper.getID())+
			"/"+ saClassFile;
			saClassFile = saClassFile.concat("class");

			File fClassFile = new File(saClassFile);
			if(fClassFile.exists())
                {
                vCompiledFiles.addElement(saClassFile);
                }
                }
		}

        return vCompiledFiles;
		
	}
	
    
    /**
     * Returns the package name generated for the unit.
     *
     * @param oUnit
     * @return
     */
	String getPackageNameStructure(OiiiCompInstallID oUnit)
	{
		String sPackage = "";
		// The unit's package name comes from OiiiTargetAreaControl.genPackageName.
		sPackage = OiiiTargetAreaControl.genPackageName(oUnit);
		return sPackage;
	}
	
	String getResourcesPackageName(OiiiCompInstallID oUnit)
	{
		String sPackage = "";
		sPackage = OiiiTargetAreaControl.genPackageName(oUnit);
		// Adds ".resources"; generateProperties_8_2 and verifyCompResJar_8_2 append ".CompRes" to
		// it to form the bundle base name.
		sPackage = sPackage + ".resources";
		return sPackage;
	}
	String getPackagePath(OiiiCompInstallID oUnit)
	{
		String sPackage = "";
		sPackage = getPackageNameStructure(oUnit);
		// Turns the dotted package name into a slash path, for example "a.b" becomes "a/b".
		sPackage = sPackage.replace('.','/');

		return sPackage;
	}
	
	String getResourcesPackagePath(OiiiCompInstallID oUnit)
	{
		// For "a.b" the result is "a/b/resources", the jar and output folder for compiled CompRes
		// classes.
		return getPackagePath(oUnit)+"/resources";
	}
	
	String getHelpPackagePath(OiiiCompInstallID oUnit)
	{
		// For "a.b" the result is "a/b/help", the jar folder for per-locale help files.
		return getPackagePath(oUnit)+"/help";
	}
    
    
    /**
     * This path is with respect to the new staging format 8.2
     * Returns <Components|Patches|PatchSets>/<name>/<version>/
     * @param oUnit
     * @return
     */
    String getComponentPathInTranslationsArea(OiiiCompInstallID oUnit){
        String sPath= new String("");
        // Type codes 1, 2 and 4 select the top folder; any other type leaves it empty, giving
        // "/<name>/<version>/".
        if(oUnit.getCompType()==1) // component
		{
			sPath = sPath + "Components";
        }else if(oUnit.getCompType()==2) // patch
		{
			sPath = sPath + "Patches";
		}else if(oUnit.getCompType()==4) // patch set
		{
			sPath = sPath + "PatchSets";
		}
        // For a component named "X" with version "1.0" the result is "Components/X/1.0/".
        sPath +="/"+oUnit.getName()+"/"+oUnit.getVersion()+"/";
        return sPath;
    }
 }
