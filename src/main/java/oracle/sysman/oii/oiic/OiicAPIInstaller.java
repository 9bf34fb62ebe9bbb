package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixUtilityOps;

/**
 * The OiicAPIInstaller class provides an interface to use for install and deinstall
 * operation of the OUI. It has methods to initialize the install environment and to 
 * initialize a session for the specified operation and also to do the desired install
 * related operation. It also provides methods to get the instance of the 
 * OiicIOUIAPISession for specified session operation. 
 *
 * The protocol is as follows.
 * <br>
 * <br>
 *     OiicAPIInstaller oAPIInstaller = OiicAPIInstaller.<code>getAPIInstallerInstance</code>();
 * <br>
 * <br>
 *     <code>initInstallEnvironment</code>(ouiProps, chainInstall, OiicAPIInstaller.INSTALL);    
 * <br>
 * <br>
 *     List oAPISessionDetailsList = ...;
 * <br>
 *     <code>registerInstallAPISession</code>(oAPISessionDetailsList);
 * <br>
 * <br>
 *     OiicIOUIAPISession oIOUISession = <code>initOUIAPISession</code>();
 * <br>
 * <br>
 *     oAPIInstaller.<code>prepareForInstallOperations</code>();
 * <br>
 **/
public class OiicAPIInstaller  extends OiicBaseApp 
{
    /**
     * initInstallEnvironment accepts only INSTALL, DEINSTALL and CLONE. Any other mode is rejected
     * with OUI-40001.
     */
    public static final int                                 INSTALL    = 1;
    public static final int                                 DEINSTALL  = 2;
    public static final int                                 CLONE      = 3;
    public static final int                                 ADDNODE    = 4;
    public static final int                                 LANG_ADDON = 5;
    public static final int                                 UPGRADE    = 6;
 
    /**
     * These are the values written to oracle.installer.sessionType.
     */
    public static final String                              STAGE_SESSION        = "Stage";
    public static final String                              INSTALL_SESSION      = "Install";
    public static final String                              DEINSTALL_SESSION    = "DeInstall";
    public static final String                              CLONE_SESSION        = "Clone";
    public static final String                              ADDNODE_SESSION      = "AddNode";
    public static final String                              LANGADDON_SESSION    = "LangAddon";
    public static final String                              UPGRADE_SESSION      = "Upgrade";
 
    /**
     * Return codes of initInstallEnvironment.
     */
    public static final int                                 INIT_ENV_INVENTORY_INIT_FAILURE = 1001;
    public static final int                                 INIT_ENV_SUCCESS = 9999;
 
    /**
     * These must stay distinct powers of two. validateSessionState finds the previous state by
     * shifting right one bit.
     */
    public static final int                                 STATE_CLEAN = 1;
    public static final int                                 STATE_INIT_ENV = 2;
    public static final int                                 STATE_INIT_SESSION = 4;
    public static final int                                 STATE_READY = 8;
    public static final int                                 STATE_DONE = 16;
 
    /**
     * Bit flags for doOperation, combined with |.
     */
    public static final int                                 INSTALL_COPY = 1;
    public static final int                                 INSTALL_LINK = 2;
    public static final int                                 INSTALL_SETUP = 4;
 
 
    private static Locale                                   s_systemLocale = Locale.getDefault();
    /**
     * Lazily created singleton. disposeInstance sets it back to null.
     */
    private static                                          OiicAPIInstaller m_oAPIInstaller = null;  
 
    private static final                                    String s_appName = "oui"; 

    /**
     * Static, so it is shared by every instance. disposeInstance resets it to STATE_CLEAN so that
     * the next instance starts from the beginning.
     */
    private static                                          int m_nState = STATE_CLEAN;

    /*
     *Session Interface Manager which will be created for the current operation 
     */
    private OiicSessionInterfaceManager                     m_oSessionInterfaceManager;
    /*
     * Type of session current operation
     */
    private int                                             m_nMode = OiicAPIInstaller.INSTALL;

    /* 
     * The parameter below determines whether this is chained installation
     * of the users previous program has executed any install operation,
     * in other words if not, this is the first time an install operation
     * is being initiated
     */    
    private boolean                                         m_bChainInstall = false;

    /* 
     * m_oSessionList to store the list of session objects for retrieving
     */
    private List                                            m_oSessionList;

    /*
     * m_oInstalledSessionList holds the session details whose operation has completed.
     */
    private List                                            m_oInstalledSessionList;
    /*
     * Current OiicAPISessionDetails object which is already initialized.
     */
    private OiicAPISessionDetails                           m_oCurSessionDetails;

    /*
     * The index of the current Session details
     */
    private int                                             m_iIndexOfCurrentSessionDetails;

    /*
     *m_oInstallAreaControl to do the install area related operations
     */
    private OiiiInstallAreaControl                          m_oInstallAreaControl;

    private OiiolTextLogger                                 m_oLogger;

    /**
     * Set only by suspendOperation and cleared only by resumeOperation.
     */
    private boolean                                         m_bSuspend = false;



    /**
     * Each must be present in the user properties, or as a non-empty system property, whenever the
     * user properties are non-empty.
     */
    private String[] m_sMandatoryProps = {"oracle.installer.oui_loc",
                                          "oracle.installer.scratchPath", 
                                          "oracle.installer.startup_location" };

    /*
     * m_oSession to access the session for the current operation
     * This session interface will have reference to the
     * session of corresponding mode, for eg., if the mode is INSTALL
     * the session being referenced by this interface will be OiicInstallAPISession
     */
    private OiicIOUIAPISession                              m_oSession;

    /**
     * The variable isDeinstallMode : 
     * true - if OUI invoked for deinstallOperation
     * false - if OUI invoked for install Operation.
     */
    private  boolean isDeinstallMode = false;

    /**
     * An array that stores the custom log dir, file and extension
     */
    private String[]                                        m_sCustomLogInfo = new String[3];


    /* the variables sResPropFile and sPropResBundle are used by the
     * getResourceProperties method overridden in this class
     */
    private String sResPropFile = null;
    private ResourceBundle sPropResBundle = null;
    
    private OiicAPIInstaller()
    {
        super( s_appName );

        m_oSessionInterfaceManager = null;
        // This is a JVM-wide flag, set once each time an instance is constructed.
        System.setProperty( "oracle.installer.ouiApiMode", "true" );
    }

    public static OiicAPIInstaller getAPIInstallerInstance()
    {
        // Created on first use. Later calls return the same instance until disposeInstance clears
        // it.
        if( m_oAPIInstaller == null )
        {
            m_oAPIInstaller = new OiicAPIInstaller();
        }
        return m_oAPIInstaller;
    }

    /**
     * Unlike getAPIInstallerInstance, this never creates an instance. It returns null before the
     * first creation and after disposeInstance.
     */
    public static OiicAPIInstaller getHandleToAPIInstaller()
    {
        return m_oAPIInstaller;
    }

    /**
     * Init method to initialize the install environment.
     * This method has to be the first one to be called. 
     * This method will do the following operations.
     * <br>
     * <br>
     *     1. Process the command line properties `ouiProps'.
     * <br>
     *     2. Set the session type
     * <br>
     *     3. Initialize the Install inventory and Audit log manager.
     * <br>
     *     4. Update the state machine 
     *        OiicAPIInstaller.<code>m_nState</code> to
     *        OiicAPIInstaller.<code>STATE_INIT_ENV</code> 
     * <br>
     * <br>
     *
     * @param ouiProps
     *           The properties which has installer properties.   
     *
     * @param bChainInstall
     *            Used to indicate that the current install session 
     *            is is continuation of the previous session, i.e this 
     *            install session is not the first one to run in the process.
     *
     * @param nMode
     *            The mode of install to be run , ie it indicates nMode type of install 
     *            session to run.This can be one of the following mentioned
     *            OiicAPIInstaller.<code>INSTALL</code>, 
     *            OiicAPIInstaller.<code>DEINSTALL</code> or
     *            OiicAPIInstaller.<code>CLONE</code>.
     *
     *
     * @return  The status of installing the environment. Right now will be 
     *           either 1001 or INIT_ENV_SUCCESS 9999.  
     * <br>
     * <br>
     * @throws OiicIllegalStateException
     *           Thrown if the operation is attempted at an invalid state
 *
     * @throws OiicInstallAPIException
     *           Thrown if the input to the method is invalid 
     */
     public int initInstallEnvironment( Properties ouiProps,
                                        boolean bChainInstall,
                                        int nMode ) throws OiicIllegalStateException, 
                                                           OiicInstallAPIException 
    {
        System.setProperty( "oracle.installer.timestamp", OiixUtilityOps.getTimeStamp() );
        int iRetVal = INIT_ENV_SUCCESS;
        // The mode, the timestamp and the mode property below are set before any validation. A
        // call rejected for its properties or its state still leaves them changed.
        m_nMode = nMode;
        /*
         * If the user provided mode is invalid, throw OiicInstallAPIException
         */
        if( m_nMode != INSTALL && 
            m_nMode != DEINSTALL &&
            m_nMode != CLONE )
        {
            String sMsg =  OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                        "OUI-40001" );
            throw new OiicInstallAPIException( sMsg );
        } 
        /*
         * Do the required Model specific settings.
         */
        System.setProperty( "oracle.installer.deinstall", "false" );
        switch( m_nMode )
        {
            case OiicAPIInstaller.INSTALL:
                break;                                                                                    
            case OiicAPIInstaller.DEINSTALL:
            {
                System.setProperty( "oracle.installer.deinstall", "true" );
                break;
            }
            case OiicAPIInstaller.CLONE:
            {
                System.setProperty( "oracle.installer.clone", "true" );
                break;
            }
            case OiicAPIInstaller.ADDNODE:
            {
                System.setProperty( "oracle.installer.addNode", "true" );
                break;
            }
        }
        validateRequiredProperties( ouiProps );
        // Accepted from CLEAN, DONE or INIT_SESSION. A second call while in INIT_ENV is rejected.
        validateSessionState( STATE_INIT_ENV );
       
        // Must follow the mode switch. processOUIProperties derives oracle.installer.sessionType
        // from the deinstall and clone properties set above.
        processOUIProperties( ouiProps );
        /*
         *Passing null here since there is no cmd-line arguments and it is not a peer-install.
         */
        try
        {
            OiicPullSession.createDuplicateStreams( null );
        }
        catch (OiifbEndIterateException ee )
        {
            throw new OiicInstallAPIException( ee.getLocalizedMessage() );
        }

        try
        {
            OiiolTextLogger.appendText(  "Initializing the OiiiInstallAreaControl" );
            OiiiInstallAreaControl.initAreaControl( 1 );
            m_oInstallAreaControl =  OiiiInstallAreaControl.getInstallAreaControl();
            OiiolTextLogger.appendText( "Logs dir " + m_oInstallAreaControl.getLogsLoc() );
        }
        catch( OiiiInventoryDoesNotExistException e )
        {
            // An inventory failure is not thrown. The method returns
            // INIT_ENV_INVENTORY_INIT_FAILURE and leaves the state unchanged, and
            // m_oInstallAreaControl stays null unless an earlier call set it.
            OiiolTextLogger.appendException( e );
            iRetVal = INIT_ENV_INVENTORY_INIT_FAILURE;

        }
        catch( IOException e )
        {
            OiiolTextLogger.appendException( e );
            iRetVal = INIT_ENV_INVENTORY_INIT_FAILURE;
        }
        
        // Runs even when inventory setup failed.
        setJREScratchDirectories();
        
        m_bChainInstall = bChainInstall;

        /* If everything is successfcul till now, then make the 
         * transition to the next state
         */
        if( iRetVal == INIT_ENV_SUCCESS )
        {
            OiiolTextLogger.appendText( "Update the state machine to STATE_INIT_ENV" );
            // Reached only on success. After a failure the caller is still in the previous state
            // and may call this method again.
            m_nState = STATE_INIT_ENV;
        }
        return iRetVal;
    }

    public String getDefaultLogLoc()
    {
        String sLogLoc = null;
        // Null when inventory setup failed, or after disposeInstance.
        if( null != m_oInstallAreaControl )
        {
            sLogLoc = m_oInstallAreaControl.getLogsLoc();
        }
        return sLogLoc;
    }

    /**
     * This method is used to make a call to BaseApp.parseCmdLineEx
     * But prior to the call , we need to know what resPropFile is (if the user wants to use )
     * so it is stored for use by getResourceProperties.
     * @param sPropFile
     * @param args
     * @throws OiicInvalidCmdLineException
     *
     */
    public void processCommandLine( String sPropFile, String[] args ) 
                                                throws OiicInvalidCmdLineException
    {
        // Each overload clears the other source, so getResourceProperties uses only the one
        // supplied most recently. It is set before parseCmdLineEx so that the overridden
        // getResourceProperties sees it if parsing consults it.
        sResPropFile = sPropFile;
        sPropResBundle = null;
        Properties cmdProps = parseCmdLineEx(args);
        // Parsed properties are applied before the invalid argument check, so they stay in effect
        // even when the exception is thrown.
        setSystemProperties( cmdProps );
        if ( anyInvalidArgsFound() )
        {
            throw new OiicInvalidCmdLineException( formatInvalidArgsMsg() );
        }
    }

    /**
     * To be made use, if the user wants to use his own resource file
     *
     * @param sPropRes
     * @param args
     * @throws OiicInvalidCmdLineException
     *
     */

    public void processCommandLine( ResourceBundle sPropRes, String[] args ) 
                                                throws OiicInvalidCmdLineException
    {
        sPropResBundle = sPropRes;
        sResPropFile = null;
        Properties cmdProps = parseCmdLineEx(args);
        setSystemProperties( cmdProps );
        if ( anyInvalidArgsFound() )
        {
            throw new OiicInvalidCmdLineException( formatInvalidArgsMsg() );
        }
    }

    /**
     * This is overridden since the User can use his own resource (or) a property file
     *
     * @throws OiicInvalidCmdLineException
     * @see oracle.sysman.oii.oiic.OiicBaseApp#getResourceProperties()
     */
    protected Properties getResourceProperties() throws OiicInvalidCmdLineException
    {
        Properties props = new Properties();
        // A property file takes precedence over a resource bundle. If neither is set, the base
        // class supplies the properties.
        if ( null != sResPropFile )
        {
            Properties aProperties = new Properties();
            try
            {
                InputStream is = new FileInputStream(new File( sResPropFile ));
                if (is == null)
                {
                    System.out.println("Unable to resolve the resource to an input stream");
                    aProperties = null;
                }
                else
                {
                    aProperties.load(is);
                    System.out.println("  This is a value from the properties file name = <" + aProperties.getProperty("a.value") + ">");
                }
            }
            catch (MissingResourceException e)
            {
                e.printStackTrace();
                aProperties = null;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                aProperties = null;
            }
            if ( aProperties == null )
            {
                // Any load failure sets the exit code to -1. The file name is formatted into
                // OUI-25009, and that message in turn is formatted into OUI-25008.
                OiicExitCode.setExitCode(-1);
                String args[] = { sResPropFile} ;
                String sErrMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", 
                                                               "OUI-25009", args ); 
                args[0] = sErrMsg;
                sErrMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", 
                                                                   "OUI-25008", args ); 
                throw new OiicInvalidCmdLineException( sErrMsg );
            }
            Enumeration en = aProperties.keys();
            while( en.hasMoreElements() )
            {
                String propName = (String) en.nextElement();
                props.setProperty( propName, aProperties.getProperty( propName ) );
            }
        }
        else
        {
            //this is if sPropFile is null
            if( null == sPropResBundle )
            {
                return super.getResourceProperties();
            }
            else
            {
                //This is the case if Resource Bundle is present
                try
                {
                    Enumeration en = sPropResBundle.getKeys();
                    while( en.hasMoreElements() )
                    {
                        String propName = (String) en.nextElement();
                        props.setProperty( propName, sPropResBundle.getString( propName ) );
                    }
                    
                }
                catch (MissingResourceException me )
                {
                // On failure, the properties copied before the failing key are still returned.
                me.printStackTrace();
                }
            }
        }
        return props;
    }

    /**
     * API to init any custom log file values. If this method is not called, then the default values
     * specified in the properties ( jar/OUI_Home/inventory/XML file ) will be taken into
     * account.
     * 
     * @param sLogDir ( The absolute path location where all the logs are stored )
     * @param sLogFile ( The log file name where the messages will be logged )
     * @param sExtension ( The extn which will be used with file sLogFile ), NULL to use the default value.
     * 
     *@param bDefault - If set to false, sLogDir and sLogFile and the extn will be
     *used. Else the defaults will be used.
     * @throws IOException
     */
    public void initLogLoc( String sLogDir, 
                                    String sLogFile, 
                                    String sExtension,
                                    boolean bDefault ) 
                            throws IOException
    {
        // Passing true leaves any values stored by an earlier call in place. The getters return
        // null for entries that were never set.
        if( !bDefault )
        {
            OiiolTextLogger.appendText( "Setting the Log location to " + sLogDir 
                                        + " to the file " + sLogFile + " with extension " 
                                        + sExtension );
            m_sCustomLogInfo[0] = sLogDir;
            m_sCustomLogInfo[1] = sLogFile;
            m_sCustomLogInfo[2] = sExtension;
        }
    }


    /**
     * Register the list of OiicAPISessionDetails Object which has all the necessaary data for
     * doing the particular operation.
     * This method should be called only if the mode of 
     * operation is install or deinstall or clone.
     * 
     *
     * @param oSessionDetails
     *           This provides the details of the sessions which are needed by the OiicAPIInstaller
     *           to initialize the session.
     */
    public void registerInstallAPISession( List oSessionDetails )
    {
        // The list is kept by reference. doOperation removes completed entries from it, so the
        // caller's list shrinks as operations succeed.
        m_oSessionList = oSessionDetails;
    }

    /**
     * Init method to initialize OUI API session according to the mode of operation
     * which was provided during the initialization of install environment
     *
     * @return OiicIOUIAPISession object which is of type INSTALL OR DEINSTALL OR CLONE 
     *                              which ever specifited during the initialization of the 
     *                              install environment.
     * @throws OiicInstallAPIException
     * @throws OiicIllegalStateException
     */
    public OiicIOUIAPISession initOUIAPISession() throws OiicInstallAPIException, 
                                                          OiicIllegalStateException
    {
        //check that moving to STATE_INIT_SESSION is allowed from the current state
        validateSessionState( STATE_INIT_SESSION );
        // Validation allows this from CLEAN, INIT_ENV, READY or DONE.
        if( null != m_oSession )
        {
            // disposeSession puts the state back to INIT_ENV before a new session is built.
            disposeSession();
        }
        /*
         * Add the scratch path for deletion later
         */
        String sTempLoc = System.getProperty( "oracle.installer.scratchPath" );
        if( null != sTempLoc )
        {
            String sCleanLoc = OiixPathOps.getNativeForm( sTempLoc ); 
            OiiolTextLogger.appendText("Registering the dir " + 
                                        sCleanLoc + 
                                        " with the ExitOps to be cleanedup, " +
                                        "when ExitOps's doExitOperations or exit is called" );

            // Registered again on each call.
            OiicExitOps.getExitOps().addDelDir( sCleanLoc );            
        }

        /*
         * Switch for the mode of operation
         *      1. if install
         *      2. if deinstall
         *      3. if clone
         */
        switch( m_nMode )
        {
            case OiicAPIInstaller.INSTALL:
            {
                OiiolTextLogger.appendText( "Initializing the Session for INSTALL" );
                initInstallSession();
                break;
            }
            case OiicAPIInstaller.DEINSTALL:
            {
                OiiolTextLogger.appendText(  "Initializing the Session for DEINSTALL" );
                initDeinstallSession();
                break;
            }
            case OiicAPIInstaller.CLONE:
            {
                OiiolTextLogger.appendText(  "Initializing the Session for CLONE" );
                initCloneSession();
                break;
            }
        }
        
        // m_oSession is null only if the mode is not one of the three handled above. The cast
        // requires every session class used here to extend OiicInstallTimeSession.
        if( null != m_oSession )
        {
            OiiolTextLogger.appendText(  "Creating & Initializing the Session Interface Manager" );
            m_oSessionInterfaceManager = OiicAPISessionInterfaceManager.getInterfaceManager();
            m_oSessionInterfaceManager.setSession( (OiicInstallTimeSession) m_oSession );
            m_oSessionInterfaceManager.initialize();
            
        }
        return m_oSession;
    }

    /**
     * Validate the state to see if the current operation is proper 
     * and then populate the UI related information into the session.
     */
    public void prepareForInstallOperations() throws OiicInstallAPIException,
                                                     OiicIllegalStateException
    {
        // Accepted from INIT_SESSION, and from DONE, so a finished operation can be prepared
        // again. Only the install session has preparation work; deinstall and clone just move to
        // READY.
        validateSessionState( STATE_READY );
        switch( m_nMode )
        {
            case OiicAPIInstaller.INSTALL:
            {
                OiiolTextLogger.appendText(  "Calling OiicInstallAPISession's " + 
                                                 "prepareForInstallOperations" );
	            ((OiicInstallAPISession)m_oSession).prepareForInstallOperations();
                break;
            }
        }

        //Update the state
            OiiolTextLogger.appendText( "Update the state machine to STATE_READY" );
            m_nState = STATE_READY;
    }

    public void cancelOperation()
    {
        // Set without validation, so doOperation may be called again after a cancel. m_oSession
        // must be non-null for the cast below.
        m_nState = STATE_READY;
        switch( m_nMode )
        {
            case OiicAPIInstaller.INSTALL:
            {
                OiiolTextLogger.appendText(  "Calling OiicInstallAPISession's " + 
                                                 "cancel Operation" );
	            ((OiicInstallAPISession)m_oSession).cancelOperation();
                break;
            }
            case OiicAPIInstaller.DEINSTALL:
            {
                OiiolTextLogger.appendText(  "Calling OiicDeinstallAPISession's " + 
                                                 "cancel Operation" );
                ((OiicDeinstallAPISession) m_oSession).cancelOperation();
                break;
            }
            case OiicAPIInstaller.CLONE:
            {
                OiiolTextLogger.appendText(  "Calling OiicCloneAPISession's " +
                                                 "cancel Operation" );
                ((OiicCloneAPISession) m_oSession).cancelOperation();
                break;
            }
        }
        
    }

    public void suspendOperation()
    {
        // Acts only while an operation is in state DONE. In every other case it only writes the
        // log line below.
        if( !m_bSuspend && 
             m_nState == STATE_DONE )
        {
            m_bSuspend = true;
            switch( m_nMode )
            {
                case OiicAPIInstaller.INSTALL:
                {
                    OiiolTextLogger.appendText(  "Calling OiicInstallAPISession's " + 
                                                 "suspend Operation" );
	                ((OiicInstallAPISession)m_oSession).suspend();
                    break;
                }
                case OiicAPIInstaller.DEINSTALL:
                {
                    OiiolTextLogger.appendText(  "Calling OiicDeinstallAPISession's " + 
                                                 "suspend Operation" );
                    ((OiicDeinstallAPISession) m_oSession).suspend();
                    break;
                }
                case OiicAPIInstaller.CLONE:
                {
                    OiiolTextLogger.appendText(  "Calling OiicCloneAPISession's " +
                                                 "suspend Operation" );
                    ((OiicCloneAPISession) m_oSession).suspend();
                    break;
                }
            }
        }
        else
        {
            OiiolTextLogger.appendText( "Operation already suspended" );
        }
        
    }

    public void resumeOperation()
    {
        // Depends only on m_bSuspend, not on the state.
        if( m_bSuspend )
        {
            m_bSuspend = false;
            switch( m_nMode )
            {
                case OiicAPIInstaller.INSTALL:
                {
                    OiiolTextLogger.appendText(  "Calling OiicInstallAPISession's " + 
                                                 "resume Operation" );
	                ((OiicInstallAPISession)m_oSession).resume();
                    break;
                }
                case OiicAPIInstaller.DEINSTALL:
                {
                    OiiolTextLogger.appendText(  "Calling OiicDeinstallAPISession's " + 
                                                 "resume Operation" );
                    ((OiicDeinstallAPISession) m_oSession).resume();
                    break;
                }
                case OiicAPIInstaller.CLONE:
                {
                    OiiolTextLogger.appendText(  "Calling OiicCloneAPISession's " +
                                                 "resume Operation" );
                    ((OiicCloneAPISession) m_oSession).resume();
                    break;
                }
            }
        }
        else
        {
            OiiolTextLogger.appendText( "Operation not suspended to resume" );
        }

    }

    /**
     * Method to start the installation with copy, link and setup all enabled.
     * The operation passed on is the combination of the 
     * following bit map constants :
     *   0x00000001 OiicAPIInstaller.<code>INSTALL_COPY</code>
     *   0x00000002 OiicAPIInstaller.<code>INSTALL_LINK</code>
     *   0x00000004 OiicAPIInstaller.<code>INSTALL_SETUP</code> .
     *
     * @throws OiicIllegalStateException
     * @throws OiicInstallAPIException
     */
    public void doOperation() throws OiicIllegalStateException,
                                     OiicInstallAPIException
    {
        // 1 | 2 | 4 = 7, so copy, link and setup all run.
        doOperation( OiicAPIInstaller.INSTALL_COPY | OiicAPIInstaller.INSTALL_LINK | 
                     OiicAPIInstaller.INSTALL_SETUP );
    }

    /**
     * Method to do the desired install operation and the parameter specifies whether
     * copy, link and setup to be done.      
     *   
     *
     * @param iOperation  
     *           This determines what installation operation to be done. 
     *
     * @throws OiicIllegalStateException
     * @throws OiicInstallAPIException
     */
    public void doOperation( int iOperation ) throws OiicIllegalStateException,
                                                     OiicInstallAPIException
    {
        validateSessionState( STATE_DONE );
        try
        {
            // This class never clears the property once it is set, so later operations in the same
            // JVM also see it.
            if( m_bChainInstall )
            {
                OiiolTextLogger.appendText(  "Setting the chain install property to true" );
                System.setProperty( "oracle.installer.ouiApiChainInstall", "true" );
            }
            //Update the state
            OiiolTextLogger.appendText( "Update the state machine to STATE_DONE" );
            // The state becomes DONE before the session runs. DONE is the only state in which
            // suspendOperation acts, so a suspend can reach a running operation.
            m_nState = STATE_DONE;

            // Only the install session receives iOperation. The deinstall and clone sessions are
            // called without it, so the copy, link and setup bits have no effect in those modes.
            switch( m_nMode )
            {
                case OiicAPIInstaller.INSTALL:
                {
                    OiiolTextLogger.appendText(  "Calling OiicInstallAPISession's " + 
                                                 "doOperation" );
	                ((OiicInstallAPISession)m_oSession).doOperation( iOperation, false );
                    break;
                }
                case OiicAPIInstaller.DEINSTALL:
                {
                    OiiolTextLogger.appendText(  "Calling OiicDeinstallAPISession's " + 
                                                 "doOperation" );
                    ((OiicDeinstallAPISession) m_oSession).doOperation( false );
                    break;
                }
                case OiicAPIInstaller.CLONE:
                {
                    OiiolTextLogger.appendText(  "Calling OiicCloneAPISession's " +
                                                 "doOperation" );
                    ((OiicCloneAPISession) m_oSession).doOperation( false );
                    break;
                }
            }
            /*
             * Since the above was successful,
             * move the current OiicAPISessionDetails to the installed list.
             */
            if( null == m_oInstalledSessionList )
            {
                m_oInstalledSessionList = new ArrayList( 1 );
            }
            //Now Move this object to the new list.
            OiiolTextLogger.appendText(  "Since operation was successful, move " + 
                                                 "the current OiicAPISessionDetails to installed list" );
            // Reached only if the session operation did not throw. The removal below uses the int
            // index captured by updateSessionDetails, so it removes by position and not by object.
            // It edits the caller's registered list directly, because registerInstallAPISession
            // kept that same reference.
            m_oInstalledSessionList.add( m_oCurSessionDetails );
            //Remove the object from original list 
            m_oSessionList.remove( m_iIndexOfCurrentSessionDetails );
            // Clearing this makes the next updateSessionDetails pick the first entry still in the
            // list.
            m_oCurSessionDetails = null;
        }
        catch( OiifbEndIterateException e )
        {
            OiiolTextLogger.appendException( e );
            //Update the state
            OiiolTextLogger.appendText( "Update the state machine to STATE_READY" );
            // Going back to READY allows doOperation to be called again, because READY to DONE is
            // a permitted move. Other unchecked exceptions leave the state at DONE.
            m_nState = STATE_READY;
            throw new OiicInstallAPIException( e.getLocalizedMessage() );
        }
    }

    /**
     * Method to dispose the session which was initialized.
     * This should be used to safely dispose the current session before initilializing a new session.
     *
     */
    public void disposeInstance()
    {
        if( null != m_oSession )
        {
            OiiolTextLogger.appendText(  "Dispose the current Session instance" );
            ((OiifbWizOperation)m_oSession).dispose();
        }

        OiiolTextLogger.appendText(  "Dispose the install area control object" );
        if( null != m_oInstallAreaControl )
        {
			// The install area control is disposed through a static call. The field is cleared
			// whether or not it was set.
			OiiiInstallAreaControl.dispose();
        }
		m_oInstallAreaControl = null;

        OiiolTextLogger.appendText(  "Update the state machine to STATE_CLEAN" );
        m_nState = STATE_CLEAN;
		m_oSession = null;
        // After this, getHandleToAPIInstaller returns null, and getAPIInstallerInstance builds a
        // new instance.
        m_oAPIInstaller = null;
    }

    public OiicIOUIAPISession getOUIAPISession()
    {
        return m_oSession;
    }

    /**
     * API to query the custom log directory that is set
     * return dir name
     */
    String getCustomLogDir()
    {
        return m_sCustomLogInfo[0];
    }
    
    /**
     * API to query the custom log file name that is set
     * return file name
     */
    String getCustomLogFileName()
    {
        return m_sCustomLogInfo[1];
    }
    
    /**
     * API to query the custom extension set for the log file name
     * return file extension
     */
    String getCustomLogFileExtn()
    {
        return m_sCustomLogInfo[2];
    }


    void disposeSession()
    {
        if( null != m_oSessionInterfaceManager )
        {
            m_oSessionInterfaceManager.dispose();
        }
        m_oSession = null;
        m_oSessionInterfaceManager = null;
        // Moves back to INIT_ENV whatever the previous state was, so a new session can be
        // initialized.
        m_nState = STATE_INIT_ENV;
    }

    /**
     * Query the type of session and returns the corresponding sessionContext.
     */
    private OiicSessionContext getSessionContext()
    {
        /*
         * Switch on the type of session
         */
        switch( m_nMode )
        {
            case OiicAPIInstaller.INSTALL:
            {
                return ((OiicInstallAPISession)m_oSession).getSessionContext();
            }
            case OiicAPIInstaller.DEINSTALL:
            {
                return ((OiicDeinstallAPISession) m_oSession).getSessionContext();
            }
            case OiicAPIInstaller.CLONE:
            {
                return ((OiicCloneAPISession) m_oSession).getSessionContext();
            }
        }
        
        // Reached only for modes other than the three above. Callers in updateSessionVars
        // dereference the result without a null check.
        return null;
    }

    /*
     * Get all the variables from the sessionContext, match for its name as the Entries in the 
     * given hashmap and then set the corresponding value.
     * 
     */
    private void updateSessionVars( OiicAPISessionDetails oSessionDetails )
    {
        OiiolTextLogger.appendText( "Resetting the Command line arguments table before adding " +
                                    "the contents of the OiicAPISessionDetails to it" );
        // Cleared first so that values from previously applied session details do not stay in the
        // table.
        resetCommandLineArgsTable();
        
        OiiolTextLogger.appendText(  "Updating the user provided variables to session vars and component vars" );
        if( null != oSessionDetails )
        {
            /*
             * Get the Oracle Home Details from the given OiicAPISessionDetails and set it to the session var.
             */
            String sOracleHome = oSessionDetails.getOHLoc();
            String sOracleHomeName = oSessionDetails.getOHName();
            if( null != sOracleHome )
            {
                OiisVariable oVar = null;
                oVar = getSessionContext().getVariable("ORACLE_HOME");
                if( null != oVar )
                {
                    try
                    {
                        OiiolTextLogger.appendText(  "Setting the value " + sOracleHome + 
                                                     " for ORACLE_HOME variable" );
                        oVar.setValueForAPIMode( sOracleHome );
                        // Added to the table only after the variable accepted the value. A missing
                        // variable or a failed set skips both, and the failure is only logged.
                        addToCommandLineTable( "ORACLE_HOME", sOracleHome );
                    }
                    catch( OiifbCancelException e )
                    {
                        OiiolTextLogger.appendException( e );
                    }
                    catch( OiisVarSettingException e )
                    {
                        OiiolTextLogger.appendException( e );
                    }

                }

            }
            if( null != sOracleHomeName )
            {
                OiisVariable oVar = null;
                oVar = getSessionContext().getVariable("ORACLE_HOME_NAME");
                if( null != oVar )
                {
                    try
                    {
                        OiiolTextLogger.appendText(  "Setting the value " + sOracleHomeName + 
                                                     " for ORACLE_HOME_NAME variable" );
                        oVar.setValueForAPIMode( sOracleHomeName );
                        addToCommandLineTable( "ORACLE_HOME_NAME", sOracleHomeName );
                    }
                    catch( OiifbCancelException e )
                    {
                        OiiolTextLogger.appendException( e );
                    }
                    catch( OiisVarSettingException e )
                    {
                        OiiolTextLogger.appendException( e );
                    }
                }
            }
            /*
             * Get the value of the global var as a property string and  set the property
             * accordingly
             */
            String sGlobalVarXML = oSessionDetails.getGlobalVarLoc();
            if( null != sGlobalVarXML)
            {
                OiiolTextLogger.appendText(  "Setting the global Var property to the value : " +
                                             sGlobalVarXML );
                System.setProperty( "oracle.installer.globalvarxml", 
                                    sGlobalVarXML );
            }
            else
            {
                OiiolTextLogger.appendText(  "Setting the global Var property to empty string"  );
                // Always written, so a global variable file from earlier session details never
                // carries over to this one.
                System.setProperty( "oracle.installer.globalvarxml", 
                                    "" );
            }

            /*
             * Get the variables as a HashMap and check all the entries in it
             * with the variables present in the variable context
             */
            OiiolTextLogger.appendText(  "Setting the entries of Variable HashMap provided " +
                                             "in OiicAPISessionDetails"  );

            HashMap hVarMap = oSessionDetails.getVariableMap();        
            if( null != hVarMap && !hVarMap.isEmpty() )
            {
                Iterator sVarNameIterator = hVarMap.keySet().iterator();
                while( sVarNameIterator.hasNext() )
                {
                    String sVarName = (String)sVarNameIterator.next();
                    Object obj = null;
                    String sVarValue = "";
                    // A non-String value, including null, is passed to the variable as it is, but
                    // the command line table receives an empty string for it.
                    if( hVarMap.get( sVarName ) instanceof String )
                    {
                        sVarValue = (String)hVarMap.get( sVarName );
                        obj = sVarValue;
                    }
                    else
                    {
                        obj = hVarMap.get( sVarName );
                    }
                    /*
                     * get the corresponding key and set the value to the varibale
                     */
                    OiisVariable oVar = null;
                    oVar = getSessionContext().getVariable(sVarName);
                    if( null != oVar )
                    {
                        try
                        {
                            OiiolTextLogger.appendText(  "Setting the value " + 
                                                         " for " + sVarName + 
                                                         " variable" );
                            oVar.setValueForAPIMode( obj );
                        }
                        catch( OiifbCancelException e )
                        {
                            OiiolTextLogger.appendException( e );
                        }
                        catch( OiisVarSettingException e )
                        {
                            OiiolTextLogger.appendException( e );
                        }
                    }
                    OiiolTextLogger.appendText(  "adding the variable " + sVarName + 
                                                 " to command line args table " + 
                                                 "with value " + sVarValue );
                    // Every map entry is added to the table, even when no session variable has
                    // that name or the set failed.
                    addToCommandLineTable( sVarName, sVarValue );
                }
            }
        }
    }



    /*
     * Validate if the necessary properties are given or not.
     */
    private void validateRequiredProperties( Properties ouiProps ) throws OiicInstallAPIException
    {
        if( null != ouiProps )
        {
            // A null or empty ouiProps skips all mandatory checks.
            if( ouiProps.size() > 0)
            {
                for( int i = 0 ; i < m_sMandatoryProps.length ; i++ )
                {
                    if( !( ouiProps.containsKey( m_sMandatoryProps[i] ) ) )
                    {
                        System.out.println( "The user provided properties object doesnt have the entry for " +
                                    m_sMandatoryProps[i] +". Checking if the value has been set in the System environment" );
                        String sPropVal = System.getProperty( m_sMandatoryProps[i]  );
                        // A key present in ouiProps passes whatever its value. A missing key falls
                        // back to the system property, where null or an empty string both count as
                        // missing.
                        if( ( null == sPropVal ) || 
                                ( null != sPropVal && sPropVal.length() <= 0 ) )
                        {
                            Object[] msgParams = { m_sMandatoryProps[i] };
                            String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                                       "OUI-40003", msgParams ); 
                            throw new OiicInstallAPIException( sMsg );
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks that moving to nState is allowed from the current static m_nState, and throws
     * OiicIllegalStateException otherwise. The states are single bits, so m_nState >> 1 is the
     * state just before the current one, and asking for that state is always accepted. Otherwise
     * the allowed moves are CLEAN or DONE to INIT_ENV or INIT_SESSION, INIT_ENV to INIT_SESSION,
     * INIT_SESSION to READY, and READY to DONE.
     */
    private boolean validateSessionState( int nState ) throws OiicIllegalStateException
    {
        boolean bRet = false;
        String[] msgparams = null;
        String sMsg = null;
        /*
         * If the user provided state is the one preceding the current state,
         * just return true.
         */
        if( nState == ( m_nState >> 1 ) )
        {
            // Example: with m_nState READY (8), a request for INIT_SESSION (8 >> 1 = 4) passes, so
            // initOUIAPISession may run again. With m_nState DONE (16), a request for READY (8)
            // passes, so prepareForInstallOperations may run again. CLEAN (1) >> 1 is 0, which
            // matches no state.
            return true;
        }
        else if( m_nState == STATE_CLEAN || m_nState == STATE_DONE )
        {
            /*
             * From a clean or done state only init_env or init_session
             * may follow
             */
            if( nState != STATE_INIT_ENV &&
                nState != STATE_INIT_SESSION )
            {
                msgparams = new String[] { "STATE_CLEAN/STATE_DONE", "STATE_INIT_ENV/STATE_INIT_SESSION" };
                sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                                   "OUI-40002", msgparams ) ; 
                throw new OiicIllegalStateException( sMsg );
            }
            else
            {
                return true;
            }
        }
        else if( m_nState == STATE_INIT_ENV )
        {
            if( nState != STATE_INIT_SESSION )
            {
                msgparams = new String[] { "STATE_INIT_ENV", "STATE_INIT_SESSION" };
                sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                                   "OUI-40002", msgparams ) ; 
                throw new OiicIllegalStateException( sMsg );
            }
            else
            {
                return true;
            }
        }
        else if( m_nState == STATE_INIT_SESSION )
        {
            if( nState != STATE_READY )
            {
                msgparams = new String[] { "STATE_INIT_SESSION", "STATE_READY" };
                sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                                   "OUI-40002", msgparams ) ; 
                throw new OiicIllegalStateException( sMsg );
            }
            else
            {
                return true;
            }
        }
        else if( m_nState == STATE_READY )
        {
            if( nState != STATE_DONE )
            {
                msgparams = new String[] { "STATE_READY", "STATE_DONE" };
                sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                                   "OUI-40002", msgparams ) ; 
                throw new OiicIllegalStateException( sMsg );
            }
            else
            {
                return true;
            }
        }
        // Reached only when m_nState holds a value outside the five states. No caller in this
        // class reads the result.
        return bRet;
    }

    /**
     * Put the properties parsed from command line into the system properties.
     */
    private void putCmdArgsIntoSystemProperty()
    {
        Properties props = getCmdProps();
        Properties defProps = getDefaultsOverriden();
        Properties sysProps = System.getProperties();
        Enumeration propNames = props.propertyNames();
        while ( propNames.hasMoreElements() ) 
        {
            String propName = (String) propNames.nextElement();
            // Command line values overwrite existing system properties with the same name.
            sysProps.put(propName, props.get(propName));
            //Remove if its there in the DefaultsOverriden
            defProps.remove( propName );
        }
    }

    /**
     * overriding for the API Mode
     * @return Returns the system property prefix.
     */
    protected String getSystemPropertyPrefix()
    {
        // Every system property this class sets or reads uses this prefix.
        return "oracle.installer.";
    }

    /*
     * Set the real system properties depending upon the
     * properties that we got either from properties file,
     * passed as a properties object from the user program,
     * and existing system properties.  These are in an
     * order of descending precedence.
     * 
     * Similar to what is done in OIIBaseApp.setSystemProperties
     * except the first part is not done because the properties 
     * in the object passed as an argument does not contain
     * command-line options. The user program cannot give these as
     * there is no API method to populate that data structure
     * and not defeat the purpose of this class
     */
    private void processOUIProperties( Properties ouiProps )
    {
        /*
         * 1. set user properties, overriding existing properties
         */
        if( null != ouiProps )
        {
            /*
             * all the properties defined in command line;
             * should override properties from properties file/user properties
             */
            processCmdLineWithProps( ouiProps );
            // The order sets precedence. User properties are written first, and the install
            // properties file loaded below does not override them.
            putCmdArgsIntoSystemProperty();
        }
        /*
         * 2. if the installprops location is set, read properties from that file.
         * Do not override any values of already existing properties
         */

        String location = System.getProperty( "oracle.installer.installprops" );

        // A blank or whitespace-only location is ignored.
        if (location != null) 
        {
            location = location.trim();
            if (location.length() != 0) 
            {
                if (loadInstallPropertiesFile(location)) 
                {
                    // user defined this file, so log a message
                    altInstallProps = true;
                }
            }
        }


        setAdditionalProperties();
        
        // This value is always replaced below.
        String sessionType = System.getProperty( "oracle.installer.sessionType" );
        //If the deinstall property is set, then set the session type to 'deinstall'
        boolean bDeinstall = Boolean.getBoolean( "oracle.installer.deinstall" );
        boolean bClone = Boolean.getBoolean( "oracle.installer.clone" );
        boolean bAddNode = Boolean.getBoolean( "oracle.installer.addNode" );
        boolean bLangAddon = Boolean.getBoolean( "oracle.installer.addLangs" );

        // If more than one flag is "true", the first match wins, in the order deinstall, clone,
        // addNode, addLangs. With none set, the type is Install.
        if( bDeinstall )
        {
            sessionType = OiicAPIInstaller.DEINSTALL_SESSION;
        }
        else if( bClone )
        {
            sessionType = OiicAPIInstaller.CLONE_SESSION;
        }
        else if( bAddNode )
        {
            sessionType = OiicAPIInstaller.ADDNODE_SESSION;
        }
        else if( bLangAddon )
        {
            sessionType = OiicAPIInstaller.LANGADDON_SESSION;
        }
        else
        {
            sessionType = OiicAPIInstaller.INSTALL_SESSION;
        }
        System.setProperty( "oracle.installer.sessionType", sessionType );

    }


    /**
     * Api to init the deinstall session. This does the following things.
     * <br>1. Initialize the OiicDeinstallAPISession
     * <br>2. Update the session variables from the next registered OiicAPISessionDetails.
     * <br>3. Update the state machine to STATE_INIT_SESSION.
     */
    private void initDeinstallSession() throws OiicInstallAPIException, 
                                               OiicIllegalStateException
    {
        // Every exception, including OiicIllegalStateException, is wrapped into
        // OiicInstallAPIException. Its message may be null.
        try
        {
            isDeinstallMode = true;
            OiiolTextLogger.appendText(  "Create the OiicDeinstallAPISession" );
            // Unlike the install and clone sessions, this one is built with null instead of this
            // installer.
            m_oSession = new OiicDeinstallAPISession( null );
            OiiolTextLogger.appendText(  "Initialize the OiicDeinstallAPISession" );
            ((OiicDeinstallAPISession) m_oSession).initialize( false );

            OiiolTextLogger.appendText(  "Update the necessary details for OiicDeinstallAPISession" );
            updateSessionDetails();

            //Update the State machine to STATE_INIT_SESSION
            OiiolTextLogger.appendText( "Update the State machine to STATE_INIT_SESSION" );
            m_nState = STATE_INIT_SESSION;
        }
        catch( Exception e )
        {
            //Throw OiicInstallAPIException
            throw new OiicInstallAPIException( e.getMessage() );
        }
    }

    /**
     * Update the next available OiicAPISessionDetails to the SessionVars in the sessionContext
     *
     */
    private void updateSessionDetails()
    {
        OiiolTextLogger.appendText(  "Select the OiicAPISessionDetail object from the given list" );
        OiicAPISessionDetails oSessionDetails;
        // m_oSessionList must be non-null here. The install and clone paths check this first. On
        // the deinstall path the resulting exception is wrapped by initDeinstallSession.
        int iSessionDetailsSize = m_oSessionList.size();
        // Picks the first entry that is not equal to m_oCurSessionDetails. Example: with list [A,
        // B] and nothing current, A is chosen at index 0. After a successful run A is removed, the
        // list is [B], and B is chosen at index 0. If the run on A failed, A stays current, so the
        // next call skips it and chooses B at index 1.
        for( int i = 0 ; i < iSessionDetailsSize ; i++ )
        {
            oSessionDetails = (OiicAPISessionDetails)m_oSessionList.get( i );
            if( null != m_oCurSessionDetails  &&
                 m_oCurSessionDetails.equals( oSessionDetails ) )
            {
                OiiolTextLogger.appendText(  "A OiicAPISession Details object has been "  +
                                            "initialized but not installed." );
            }
            else
            {
                if( null == m_oCurSessionDetails )
                {
                    OiiolTextLogger.appendText(  "There is currently no OiicAPISessionDetails " + 
                                                 "object that has been initialized. So Initializing " +
                                                 "the object " + ( i + 1 ) + " from the list" );    
                    m_oCurSessionDetails = oSessionDetails;
                    m_iIndexOfCurrentSessionDetails = i;
                    break;
                }
                else if( null != m_oCurSessionDetails && !m_oCurSessionDetails.equals( oSessionDetails ))
                {
                    OiiolTextLogger.appendText(  "Initializing the " + (i+1) + "st object from the list" );
                    m_oCurSessionDetails = oSessionDetails;
                    m_iIndexOfCurrentSessionDetails = i;
                    break;
                }
            }
        }
        // If the list is empty, or holds only the current entry, m_oCurSessionDetails is unchanged
        // and may be null. updateSessionVars then only resets the command line table.
        OiiolTextLogger.appendText(  "OiicAPISessionDetails object selected for initialization \n" +  
                                                       m_oCurSessionDetails );
        updateSessionVars( m_oCurSessionDetails );
        
    }

    /**
     * Init api for clone session
     * @throws OiicInstallAPIException
     * @throws OiicIllegalStateException
     */
    private void initCloneSession() throws OiicInstallAPIException,
                                           OiicIllegalStateException
    {
        try
        {
            OiiolTextLogger.appendText(  "Creating a new OiicCloneAPISession" );
            // The session is created before the list check. If the check throws, m_oSession
            // already refers to this uninitialized session, and the next initOUIAPISession drops
            // it through disposeSession.
            m_oSession = new OiicCloneAPISession( this );
            OiiolTextLogger.appendText(  "Initializing the OiicCloneAPISession" );

            OiiolTextLogger.appendText(  "Checking if there are any OiicAPISessionDetails object registered" );
            if( null == m_oSessionList || 
                ( null != m_oSessionList && m_oSessionList.size() <= 0 ) )
            {
                OiiolTextLogger.appendText(  "No registered OiicAPISessionDetails Object, hence cannot continue" );
                throw new OiicInstallAPIException( OiixResourceBundle.getString( 
                                                       "S_OUIAPI_SESSION_DETAILS_NOT_REGISTERED" ));
            }

            // Here the details are applied before initialize. The install path initializes first.
            updateSessionDetails();

            ((OiicCloneAPISession) m_oSession).initialize();

            OiiolTextLogger.appendText( "Update the State machine to STATE_INIT_SESSION" );
            m_nState = STATE_INIT_SESSION;
        }
        catch( OiifbEndIterateException e )
        {
            throw new OiicInstallAPIException( e.getLocalizedMessage() );
        }
    }

    /**
     * This does the following
     * <br> 1. Initialize the OiicInstallAPISession
     * <br> 2. Populate the install variables from the install object registered.
     * <br> 3. Update the state machine to STATE_INIT_SESSION.
     *
     */
    private void initInstallSession() throws OiicInstallAPIException,
                                             OiicIllegalStateException
    {
        try
        {
            OiiolTextLogger.appendText(  "Creating a new OiicInstallAPISession" );
            // The session is assigned and initialized before the registered list is checked. On an
            // exception the state is not advanced.
            m_oSession = new OiicInstallAPISession( this );
            OiiolTextLogger.appendText(  "Initializing the OiicInstallAPISession" );
            ((OiicInstallAPISession)m_oSession).initialize();


            OiiolTextLogger.appendText(  "Checking if there are any OiicAPISessionDetails object registered" );
            if( null == m_oSessionList || 
                ( null != m_oSessionList && m_oSessionList.size() <= 0 ) )
            {
                OiiolTextLogger.appendText(  "No registered OiicAPISessionDetails Object, hence cannot continue" );
                throw new OiicInstallAPIException( OiixResourceBundle.getString( 
                                                       "S_OUIAPI_SESSION_DETAILS_NOT_REGISTERED" ));
            }


            updateSessionDetails();
            //Update the State machine to STATE_INIT_SESSION
            OiiolTextLogger.appendText( "Update the State machine to STATE_INIT_SESSION" );
            m_nState = STATE_INIT_SESSION;
        }
        catch( OiifbEndIterateException e )
        {
            throw new OiicInstallAPIException( e.getLocalizedMessage() );
        }
    }
}
