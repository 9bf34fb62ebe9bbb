package oracle.sysman.ois.oisc.oiscm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.Deflater;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiic.OiicInstaller;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarModifier;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixTeePrintStream;
import oracle.sysman.oii.oiix.OiixUtilityOps;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsOSPCurrentVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxLanguagesReader;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class performs the startup and shutdown of OSP
 */

class OiscmStartup
{
	/**
	 * Read from the osp.properties file only, and trimmed before matching, which ignores case.
	 */
	public static final String S_STAGER_ZIPLEVEL = "oracle.stager.ziplevel";

	// The possible values for the oracle.stager.ziplevel property.
	public static final String S_ZIPLEVEL_NONE = "none";
	public static final String S_ZIPLEVEL_FAST = "fast";
	public static final String S_ZIPLEVEL_DEFAULT = "default";
	public static final String S_ZIPLEVEL_BEST = "best";

	// Specifies whether the shiphome properties XML is checked during
	// stage verification.
	public static final String S_CHECK_SHIPHOME_PROP_XML = "checkSHPropXML";

	// Specifies whether the bug list XML is checked during
	// stage verification.
	public static final String S_CHECK_BUGLIST_PROP_XML = "checkBugListXML";

	// propertyName (osp.properties file) to get the location of the properties file
	private String m_sPropertiesFile = "osp.properties.file";

	// property name of the installer compatibility setting
	private String m_sCompatibility  = "oracle.installer.compatibility";
        
	/**
	 * Property name of the certified JDK version
	 */
	private String m_sJDKVersion = "oracle.installer.certified.jdkversion";

	// to read the OSP_Location property key
	private String m_sLocation ;

	// to read the OSP_Lib_Location property key
	private String m_sLibLocation ;

	// to read the OSP_Temp_Location property key
	private String  m_sScratchPath ;

	// String representation of the path identifies the Action loaders
	private String  m_sActionLibraryLocation ;

	// String representation of the path identifies the Query loaders
	private String  m_sQueryLibraryLocation ;

	// String representation of the path identifies the Dialog loaders
	private String  m_sDialogLibraryLocation ;

        /**
         * Holds the trimmed file properties with resolved paths and the derived locations. After
         * shutdown it is replaced by the system properties.
         */
        private Properties m_oProperties ;

	private OiscmComponentManager m_oComponentManager; 
	
	/**
	 * Indicates if OSP should startup (START_UP) or shutdown (SHUT_DOWN)
	 */
	static final int START_UP  = 0 ;
	static final int SHUT_DOWN = 1 ;
	
	/**
	 * The mode name used to indicate that new libraries should be loaded.
	 */
	static final String LOAD_NEW_LIBS = "Load_New_Libs" ;
	
	/**
	 * Parent directory of the osp.properties file, used to resolve
	 * relative paths. Computed on first use.
	 */
	private String BASE_DIR = null;

	/**
	 * Properties holding paths. Their values are converted to the standard
	 * form and resolved against the directory of the properties file, except
	 * New_Libs_Location, which is a comma separated list and kept as is.
	 * 
	 * If a property is not set, then it is skipped.
	 */
	private String[] m_saPathProps = { "OSP_Location", 
									   "New_Libs_Location", 
							   	       "OSP_Lib_Location",
									   "OSP_Log_Location",
									   "oracle.installer.library_loc",
									   "oracle.installer.oui_loc",
									   "Installer_Bootstrap_DLL_Location",
									   "OSP_Temp_Location",
									   "OSP_Dat",
									   "Config_XSD_Location",
									   "Config_Vars_Xml",
									   "OSP_Schema_Location",
									   "variable.properties",
									   "OSP_Scripts_Location"
									  }; 

	// Name of the installer library location property
	private final String INSTALLER_LIBRARY_LOC = "oracle.installer.library_loc";

	// Properties taking boolean values
	private String[] m_saBoolProps = { "Load_Last_Session_Files", 
		 							   "OSP_Delete_New_Libs", 
							   	     }; 

	/**
	 * Constructor for the OiscmStartup object
	 */
	public OiscmStartup( 
						 OiscmComponentManager cm,
						 int iMode ) throws IOException, OiscuTextException
	{
		// Assign component manager
		m_oComponentManager = cm;
		
		// Any mode other than START_UP, not only SHUT_DOWN, takes the shutdown path.
		if( iMode == START_UP )
		{
			// loadProperties runs first because redirection, the version checks and the locations
			// all read properties it publishes. checkVersion runs before redirection, so what it
			// prints to System.err is not in the err file.
			startup() ;
		}
		else
		{
			// Shutdown also needs loadProperties, which publishes the osp.properties entries as
			// system properties; shutdown reads OSP_Location from those. A missing or unreadable
			// file therefore aborts shutdown too.
			loadProperties();
			shutdown() ;
		}
	}

	/**
	 * This method is called when OSP is started up
	 */
	private void startup() throws OiscuTextException
	{
		// Load the properties
		loadProperties() ; 		

		// Check the JDK version
		checkVersion();

		// Setup redirection
		setupRedirection();

		// Validate OUI Version
		checkInstallerVersion();

		// Initialize all locations.
		initializeLocations() ;
		
		// Load the libraries
		loadLibraryCatalogs() ;

		// Check that the file action library is present
		isFileActionLibPresent();
		
		// Load language information
		loadWPTGinfo();
	}

	/**
	 * This method checks that the JDK version contains the supported version
	 * and that the JDK tools are available
	 */
	private void checkVersion() throws OiscuTextException
	{
		String version = System.getProperty("java.version");
		
		String supportedVersion = OiscsOSPCurrentVersion.getJDKVersion();
		if( supportedVersion == null )
		{
		  System.err.println(OisrbResourceLoader.getString("S_NO_JDK_ENTRY"));
		  throw new OiscuTextException("S_NO_JDK_ENTRY");
		}
		// This is a substring match: a supported "1.4" accepts "1.4.2_08". A mismatch is only
		// reported with level 2 and logged, and startup continues. A missing entry, by contrast,
		// stops startup.
		if( version.indexOf( supportedVersion ) == -1 )
		{
		    String[] arg = { supportedVersion , version };
			m_oComponentManager.reportProblem(
					2,
					OisrbResourceLoader.getString( "S_NOT_JDK1.3" , arg ) );
			OiscuDebug.print( OisrbResourceLoader.getString( "S_NOT_JDK1.3_SILENT" , arg ) );
		}
		
		String toolsPath = System.getProperty("java.home");
		
		// The first "jre", matched ignoring case, decides the cut. Example: java.home
		// "/usr/java/jdk/jre" is cut to "/usr/java/jdk/", giving "/usr/java/jdk/lib/tools.jar".
		int jre = toolsPath.toLowerCase().indexOf("jre");
		if(jre != -1)
		{
			toolsPath = toolsPath.substring(0, jre);
			toolsPath = toolsPath + "lib" + System.getProperty("file.separator") + "tools.jar";
			if(!new File(toolsPath).exists())
			{
				String sError = OisrbResourceLoader.getString("S_TOOLSJAR_NOT_FOUND", new String[]{toolsPath});
				m_oComponentManager.reportProblem(
								1,
								sError);
				OiscuDebug.print(OisrbResourceLoader.getString("S_TOOLSJAR_NOT_FOUND_SILENT"));
				throw new OiscuTextException("S_TOOLSJAR_NOT_FOUND_SILENT");
			}
		}
		else
		{
			// Try to load com.sun.tools.javac.Main, the compiler OisctCompilerTool calls
			try
			{
				// Without "jre" in java.home the compiler class must already be on the class path.
				// This failure throws without reporting to the component manager.
				Class.forName("com.sun.tools.javac.Main");
			}
			catch(ClassNotFoundException ce)
			{
				OiscuDebug.print(OisrbResourceLoader.getString("S_TOOLSJAR_NOT_FOUND_SILENT"));
				throw new OiscuTextException("S_TOOLSJAR_NOT_FOUND_SILENT");
			}
		}
	}

	/**
	 * This method sets up redirection of System.out and System.err to the log files.
	 */
	private void setupRedirection()
	{
		String sProductName = "osp";
		boolean isOsnp = System.getProperty("osnp.startup", "false").equalsIgnoreCase("true");
		if (isOsnp)
                    sProductName = "osnp";

		// Initialize the System.out & System.err if the log and error location is set.
		String sOSPLogLoc = System.getProperty("OSP_Log_Location");
		// OSP_Log_Location has already been resolved against the osp.properties directory by
		// loadProperties.
		String sLogFile, sErrFile;

		// Without OSP_Log_Location the files are relative to the working directory, e.g. osp.log
		// and osp.err, or osnp.log and osnp.err when osnp.startup is true.
		if (sOSPLogLoc == null) {
		  sLogFile = (new StringBuffer().append(sProductName).append(".log")).toString();
		  sErrFile = (new StringBuffer().append(sProductName).append(".err")).toString();
		}
		else {
		  sOSPLogLoc = sOSPLogLoc.trim();
		  File fLog = new File(sOSPLogLoc);

		  if (!fLog.exists()) {
	            // mkdir creates only the last directory level. If it fails the method returns
	            // early: output stays on the console, oracle.installer.silent is not set and the
	            // version banner is not printed.
	            boolean bStatus = fLog.mkdir();
			if (!bStatus) {
	             	System.out.println( "Unable to create the log directory .\n" +
				    "Insufficient disk space or write permission not available.\n Using console for logging." );
	             	return;
	   	    }
		  }
                  // Joined with "/" on every platform, e.g. "/var/osplog/osp.log".
                  sLogFile = (new StringBuffer().append(sOSPLogLoc).append("/").append(sProductName).append(".log")).toString();
                  sErrFile = (new StringBuffer().append(sOSPLogLoc).append("/").append(sProductName).append(".err")).toString();
		}

		String GUI = System.getProperty("osp.gui");
		// Anything other than osp.gui=true counts as non-GUI. The log paths are announced on the
		// console and the installer is switched to silent.
		if (GUI == null || !GUI.equalsIgnoreCase("true")) {
		  System.out.println((new StringBuffer().append("Generating log file \"").append(sLogFile).append("\".")).toString());
		  System.out.println((new StringBuffer().append("Generating err file \"").append(sErrFile).append("\".")).toString());

		  System.setProperty("oracle.installer.silent", "true");
		}

		// Call the OiscuDebug.initialize() to set the static variable
		// OiscuDebug.s_debug.
		OiscuDebug.initialize();
		// OiscuDebug.initialize must run before s_debug is read. Outside debug mode System.out and
		// System.err are replaced by tee streams over the files. In debug mode the existing
		// streams get file tees instead. A file that cannot be opened leaves that stream
		// unchanged.
		if (!OiscuDebug.s_debug) {
			PrintStream ps;
            try {
                // Autoflush pushes each println through to the file at once.
                ps = new PrintStream(new FileOutputStream(sLogFile), true);
                OiixTeePrintStream oOutStream = new OiixTeePrintStream(ps);
                System.setOut(oOutStream);
            } catch (IOException e) {
                System.err.println(e.getMessage());
            }

            try {
                ps = new PrintStream(new FileOutputStream(sErrFile), true);
                OiixTeePrintStream oErrStream = new OiixTeePrintStream(ps);
                System.setErr(oErrStream);
            } catch (IOException e) {
                System.err.println(e.getMessage());
            }
                } else {
            try {
                OiixTeePrintStream.setOutputTee(sLogFile);
                OiixTeePrintStream.setErrorTee(sErrFile);
            } catch (IOException e) {
                System.err.println(e.getMessage());
            }
        }

		if(isOsnp) {
		  OiscuDebug.print( new StringBuffer()
		    .append( "Oracle Software Native Packager version: 0.1" )
			.append( System.getProperty( "line.separator" ) )
			.toString()
		  );
		} else {
		  OiscuDebug.print( new StringBuffer()
                    .append( "Oracle Software Packager version: " )
             	    .append( OiscsInstallUnit.getCurrentOSPVersion() )
             	    .append( System.getProperty( "line.separator" ) )
             	    .toString()
                  );
		}

		OiscuDebug.log( new StringBuffer()
					.append("System.err = ")
					.append(System.err).toString() ) ;
		OiscuDebug.log( new StringBuffer()
					.append("System.out = ")
					.append(System.out).toString() ); 
	}

	/**
	 * This method reports a problem if the file action library is not in the catalog.
	 */
	private void isFileActionLibPresent()
	{
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		OiiiLibraryID lid = catalog.getLibraryID( OisrbResourceLoader.getString( "S_ACATALOG_LIBNAME" ) ); //$NON-NLS-1$
		// A missing action library is reported with level 1, and startup still completes.
		if ( lid == null ) {
            m_oComponentManager.reportProblem( 1, 
				OisrbResourceLoader.getString( "S_ACTION_LIB_MISSING_INIT" ) ); //$NON-NLS-1$ 
		}
	}

	/**
	 * This method is called when OSP is shutdown
	 */
	private void shutdown() throws IOException
	{
		// Shutdown swaps the file properties for the system properties, which loadProperties has
		// already filled from osp.properties.
		OiscuDebug.print("Exiting OSP") ;

		//Assign the system properties.
		m_oProperties = System.getProperties() ;

		// Get the OSP location
		m_sLocation = (String)m_oProperties.get("OSP_Location") ;

        // Cleanup.
		cleanup() ;

	}

	/**
	 * This method is used to do some cleanup.
	 */
	private void cleanup() 
 	{
		// Delete Temporary Files.
		m_sScratchPath = System.getProperty("SCRATCH_PATH_LOCATION") ;
		// SCRATCH_PATH_LOCATION is set by initializeLocations, not by loadProperties. In shutdown
		// mode this removes something only if an earlier startup in the same JVM, or other code,
		// set that system property. A null, empty or missing path is skipped.
		if (m_sScratchPath != null && !m_sScratchPath.equals(""))
		{
			if (OiscuHelper.isPathExisting(m_sScratchPath))
				OiscuHelper.removeDirectory(m_sScratchPath) ;
		}
	}
	
	/**
	 * This method is used to retrieve the properties required by the Installer
	 */
	Properties getProperties()
	{
		// Returns the same object this class keeps modifying, not a copy. It is null until
		// loadProperties runs, and after shutdown it is the system properties object.
		return m_oProperties;
	}


	/**
	 * This method is used to load the properties file of the application
	 */
	private void loadProperties() throws OiscuTextException
	{
		// get the location of the properties file
		// and then get properties from the file
		String sPropFileLocation = System.getProperty(m_sPropertiesFile);
		
		// Without osp.properties.file nothing can be located, so this is reported with level 0 and
		// startup or shutdown stops.
		if (sPropFileLocation == null)
		{
			m_oComponentManager.reportProblem( 0,
										OisrbResourceLoader.getString("S_AJANTA_NOT_INSTALLED_PROPERLY")) ;
			throw new OiscuTextException("S_AJANTA_NOT_INSTALLED_PROPERLY") ;
		}
		
		BufferedInputStream bis = null ;
		
		try
		{
			bis = new BufferedInputStream(new FileInputStream(sPropFileLocation)) ;
			m_oProperties = new Properties() ;
			m_oProperties.load( bis ) ;
		} 
		catch( IOException e )
		{
			m_oComponentManager.reportProblem( 
				0,
										OisrbResourceLoader.getString("S_AJANTA_NOT_INSTALLED_PROPERLY")) ;
			OiscuDebug.print(OisrbResourceLoader.getString("S_AJANTA_NOT_INSTALLED_PROPERLY")) ;
			throw new OiscuTextException("S_AJANTA_NOT_INSTALLED_PROPERLY") ;
		}
		finally
		{
			if(bis != null)
			{
				try 
				{
					bis.close() ;
				} 
				catch (IOException e) 
				{
					OiscuDebug.log(e) ;
				}
			}
		}

		// Add the trimmed properties defined in the properties file into
		// Java's system properties so that child objects can access them.
		// A variable.properties given as a system property takes precedence
		// over the one in the properties file.
		Properties sysProps = System.getProperties();
		Enumeration propNames = m_oProperties.propertyNames();

        while (propNames.hasMoreElements())
        {
			String propName = (String)propNames.nextElement();
			// A variable.properties already set as a system property wins over the file's value,
			// and the trim and copy below write that winning value back into the system
			// properties. For every other key the file value replaces any system property of the
			// same name.
			if( propName.equals("variable.properties") &&
				sysProps.get( propName ) != null )
			{
				m_oProperties.setProperty( propName, sysProps.get( propName ).toString().trim() );
			}
			m_oProperties.setProperty(propName, m_oProperties.get(propName).toString().trim());
            sysProps.put(propName, m_oProperties.get(propName));
        }
		
		
		// Convert the path properties to their standard form and resolve
		// relative paths against the directory of the properties file.
		boolean bLibLocSet = false;

		// Each listed property present in the file is resolved with computePath and written to
		// both property sets. Properties absent from the file are left alone, even when they are
		// set as system properties.
		for (int i=0; i< m_saPathProps.length; i++)
		{
			String sPath = m_oProperties.getProperty( m_saPathProps[i] ) ;
			
			if(sPath != null)
			{
				// New_Libs_Location stays a raw comma separated list. Each entry is trimmed and
				// resolved later in getHighestCompatibleLibraryJars.
				if (m_saPathProps[i].equals("New_Libs_Location"))
				{
					// Do not do any changes to this property.
					m_oProperties.setProperty( m_saPathProps[i], sPath ) ;
					sysProps.setProperty( m_saPathProps[i] , sPath );
					OiscuDebug.log("Setting " + m_saPathProps[i] + " to " + sPath ) ;
				}
				else
				{
					String sComputedPath = computePath( OiixPathOps.getStandardForm(sPath) ) ;

					if(sComputedPath != null)
					{
						if( m_saPathProps[i].equals( "oracle.installer.library_loc" ) )
						{
							bLibLocSet = true;
						}
						m_oProperties.setProperty( m_saPathProps[i], sComputedPath ) ;	
						sysProps.setProperty( m_saPathProps[i] , sComputedPath );
						OiscuDebug.log("Setting " + m_saPathProps[i] + " to " + sComputedPath ) ;
					}
				}
			}
		}

		// Only a library_loc read from the osp.properties file counts here. One set only as a
		// system property is overwritten when oui_loc exists. Example: oui_loc "/oui" gives
		// "/oui/lib" joined with the current platform directory name. oui_loc was already resolved
		// by the loop above.
		if( !bLibLocSet )
		{
			// Setting the library path location to 
			// "oracle.installer.oui_loc" + /lib/+platform directory name
			String sOUILoc = sysProps.getProperty( "oracle.installer.oui_loc" );
			if( sOUILoc != null )
			{
				String sLibraryLoc = OiixPathOps.concatPath( sOUILoc , "lib" );
				sLibraryLoc = OiixPathOps.concatPath( sLibraryLoc , OiixPlatform.getCurrentPlatformDirectoryName() );
				m_oProperties.setProperty ( "oracle.installer.library_loc" , sLibraryLoc );
				sysProps.setProperty( "oracle.installer.library_loc" , sLibraryLoc ); 
				OiscuDebug.log("Setting oracle.installer.library_loc to " + sLibraryLoc ) ;
			}
		}

        // use the default XSD location if none is set
        String xsdLocPresent = sysProps.getProperty("Config_XSD_Location");
        // This check reads the system properties, so a value set outside the file also counts. The
        // default file name is resolved by computePath against the osp.properties directory.
        if(null == xsdLocPresent || xsdLocPresent.length() <= 0) {
          sysProps.put("Config_XSD_Location", computePath(OiixPathOps.getStandardForm("config_aggregate.xsd")));
          m_oProperties.put("Config_XSD_Location", computePath(OiixPathOps.getStandardForm("config_aggregate.xsd")));
        }

        String cfgvaXml = sysProps.getProperty("Config_Vars_Xml");
        if (null == cfgvaXml || cfgvaXml.length() <= 0)
        {
          sysProps.put("Config_Vars_Xml", computePath(OiixPathOps.getStandardForm("OuiConfigVariables.xml")));
          m_oProperties.put("Config_Vars_Xml", computePath(OiixPathOps.getStandardForm("OuiConfigVariables.xml")));
        }

		// Read from the file properties only. An unset value leaves the zip level alone. Any other
		// value, including one that is empty after trimming, is reported and stops startup.
		String sZipLev = m_oProperties.getProperty(S_STAGER_ZIPLEVEL) ;
		if(sZipLev != null)
		{
			sZipLev = sZipLev.trim() ;

			try
			{
				if(sZipLev.equalsIgnoreCase(S_ZIPLEVEL_NONE))
				{
					OiixJarModifier.setZipLevel(Deflater.NO_COMPRESSION) ;				
				}
				else if(sZipLev.equalsIgnoreCase(S_ZIPLEVEL_FAST))
				{
					OiixJarModifier.setZipLevel(Deflater.BEST_SPEED) ;
				}
				else if(sZipLev.equalsIgnoreCase(S_ZIPLEVEL_DEFAULT))
				{
					OiixJarModifier.setZipLevel(Deflater.DEFAULT_COMPRESSION) ;
				}
				else if(sZipLev.equalsIgnoreCase(S_ZIPLEVEL_BEST))
				{
					OiixJarModifier.setZipLevel(Deflater.BEST_COMPRESSION) ;
				}
				else
				{
					Object[] oaArgs = new Object[]{sZipLev, sPropFileLocation} ;
					String sMsg = MessageFormat.format( OisrbResourceLoader.getString("S_INCORRECT_ZIPLEVEL_VALUE"), oaArgs ) ;

					m_oComponentManager.reportProblem( 1, sMsg) ;
					throw new OiscuTextException(sMsg) ;
				}
			} 
			catch(OiixJarModifyException e)
			{
				throw new OiscuTextException(e.toString()) ;
			}
		}

		// Whether the shiphome properties XML is checked during stage verification.
		String sCheckSHPropXML = m_oProperties.getProperty( S_CHECK_SHIPHOME_PROP_XML ) ;
		// Any value other than "true", ignoring case, turns the check off. An absent key leaves
		// the verifier's setting untouched.
		if( sCheckSHPropXML != null )
		{
			sCheckSHPropXML = sCheckSHPropXML.trim() ;
			if ( sCheckSHPropXML.equalsIgnoreCase( "true" ) )
				OiizStageVerifier.setSHPropXMLCheck(true);
			else
				OiizStageVerifier.setSHPropXMLCheck(false);
		}

		// Whether the bug list XML is checked during stage verification.
		String sCheckBugListXML = m_oProperties.getProperty( S_CHECK_BUGLIST_PROP_XML ) ;
		if( sCheckBugListXML != null )
		{
			sCheckBugListXML = sCheckBugListXML.trim() ;
			if ( sCheckBugListXML.equalsIgnoreCase( "true" ) )
				OiizStageVerifier.setBugListXMLCheck(true);
			else
				OiizStageVerifier.setBugListXMLCheck(false);
		}

		// set system property
		sysProps.setProperty("OSPVersion",OiscsInstallUnit.getCurrentOSPVersion());
		m_oProperties.setProperty("OSPVersion",OiscsInstallUnit.getCurrentOSPVersion());

	}
	

	/**
	 * This method validates the version of the installer for catalog validation
	 */
	private void checkInstallerVersion() throws OiscuTextException
	{
		// specify message format
		Object[] params  = null ;
		String   msg = "" ;
		
		// A null installer version, or one equal to the minimum, skips the check. A newer
		// installer passes without any report.
		OiiiVersion oInstallerVersion = OiicInstaller.getInstallerVersion();
		OiiiVersion minInstVersion = OiicInstVersion.getCompatibleInstallerVersion() ;
		
		// Any value of this property, not its content, turns the older-installer failure into a
		// level 2 report. The value itself is never compared.
		String sMinInstVer =  System.getProperty( m_sCompatibility ) ;
		
		// only check when the installer version differs from the min version
		if ( oInstallerVersion != null  && !minInstVersion.equals( oInstallerVersion ) )
		{
			params = new Object[] {
				oInstallerVersion.toString(),
				minInstVersion.toString()
			};
			
			// the installer is older than the min
			if ( minInstVersion.laterThan( oInstallerVersion ) )
			{
				// Without a compatibility setting, back out
				if( sMinInstVer == null )
				{
					msg = MessageFormat.format( 
						OisrbResourceLoader.getString("S_OLDER_INSTALLER_DETECTED"), params ) ;
						m_oComponentManager.reportProblem( 1, msg ) ;
					throw new OiscuTextException("S_OLDER_INSTALLER_DETECTED");
				}
				else
				{
					msg = MessageFormat.format( 
						OisrbResourceLoader.getString("S_INCOMPATIBLE_INSTALLER_DETECTED"), params ) ;
					m_oComponentManager.reportProblem( 2, msg ) ;
				}
			}
		}
	}
	/**
	 * This method initializes the locations of the OSP directory
	 */
	private void initializeLocations()
	{
		// Now get the install location
		m_sLocation = (String)m_oProperties.get("OSP_Location") ;

		// Get the lib location.
		m_sLibLocation = (String)m_oProperties.get("OSP_Lib_Location") ;

		// The trailing separators let "actions", "queries", "dialogs", "components" and "stage" be
		// appended directly, e.g. OSP_Lib_Location "/osp/lib" gives "/osp/lib/actions". An empty
		// OSP_Lib_Location falls back to OSP_Location.
		String sLocationDir = ( new StringBuffer()
					.append(m_sLocation)
					.append(File.separator)
					.toString() ) ;
		if ((m_sLibLocation != null) && !m_sLibLocation.equals(""))
			m_sLibLocation = ( new StringBuffer()
					.append(m_sLibLocation)
					.append(File.separator)
					.toString() ) ;
		else
			m_sLibLocation = ( new StringBuffer()
					.append(m_sLocation)
					.append(File.separator)
					.toString() ) ;

		OiscuDebug.log("Setting lib loc to :" + m_sLibLocation);

		///////////////////////////////////////////////////////////////////
		//        OSP TEMP LOCATION
		///////////////////////////////////////////////////////////////////
		m_sScratchPath = (String) m_oProperties.get( "OSP_Temp_Location" );
		if ((m_sScratchPath == null) || (m_sScratchPath.equals("")) )
		{
			OiscuDebug.log( "Cannot write to specified temp location "+
							m_sScratchPath );
			// An unset or empty temp location falls back to OSP_Location joined with
			// ospTemp<timestamp>, as the missing and unwritable cases below also do.
			m_sScratchPath = OiixPathOps.concatPath( m_sLocation , getTempDir() );
		}
		else
		{
			if (!OiscuHelper.isPathExisting(m_sScratchPath))
			{
				String sStr ;
				Object[] args = { m_sScratchPath  }; 
				sStr = MessageFormat.format( 
					OisrbResourceLoader.getString("S_TEMP_LOC_EXISTS_NOT"), args ) ; 
				OiscuDebug.print(sStr);
				m_sScratchPath = OiixPathOps.concatPath( m_sLocation , getTempDir() );
			}
			else
			{
				File cmpFile = new File( m_sScratchPath );
				if ( ! cmpFile.canWrite() )
				{
					String sStr;
					Object[] args = { m_sScratchPath  }; 
					sStr = MessageFormat.format( 
						OisrbResourceLoader.getString( "S_TEMP_LOC_NOT_WRITABLE" ), args ) ; 
					OiscuDebug.print(sStr);
					m_sScratchPath = OiixPathOps.concatPath( m_sLocation , getTempDir() );
				}
				else
				{
					// A writable configured temp location gets a fresh ospTemp<timestamp>
					// subdirectory. Cleanup at shutdown then removes only that session directory
					// and never the configured parent.
					m_sScratchPath = OiixPathOps.concatPath( m_sScratchPath , getTempDir() );
				}
			}
		}
		
		OiscuDebug.print( "Setting the temporary folder to "+
						  "\""+m_sScratchPath+"\"." );
		// A failure to create the temp directory is only logged, and startup continues.
		if( ! OiixFileOps.mkdirs( new File( m_sScratchPath ) ) )
			OiscuDebug.print( "Cannot create Temp directory "+m_sScratchPath );

		///////////////////////////////////////////////////////////////////
		//        LIBRARY LOCATIONS
		///////////////////////////////////////////////////////////////////
        m_sActionLibraryLocation = new StringBuffer()
							.append(m_sLibLocation)
							.append("actions")
							.toString() ;
        m_sQueryLibraryLocation = new StringBuffer()
							.append(m_sLibLocation)
							.append("queries")
							.toString() ;
        m_sDialogLibraryLocation = new StringBuffer()
							.append(m_sLibLocation)
							.append("dialogs")
							.toString() ;

        // Now store the locations in the properties for future reference
		m_oProperties.put("ACTION_LIBS", m_sActionLibraryLocation) ;
		m_oProperties.put("DIALOG_LIBS", m_sDialogLibraryLocation) ;
		m_oProperties.put("QUERY_LIBS" , m_sQueryLibraryLocation ) ;
		m_oProperties.put("COMPONENT_LOCATION", 
						   new StringBuffer()
						   .append(sLocationDir)
						   .append("components")
						   .toString());
		m_oProperties.put("STAGE_LOCATION", 
						   new StringBuffer()
						   .append(sLocationDir)
						   .append("stage")
						   .toString());
		m_oProperties.put("SCRATCH_PATH_LOCATION", m_sScratchPath ) ;
		// Cleanup reads this system property at shutdown to find the directory to remove.
		System.setProperty( "SCRATCH_PATH_LOCATION", m_sScratchPath ) ;
		System.setProperty( "oracle.installer.scratchPath", m_sScratchPath ) ;
	}
	
    /**
     * This method loads the new libraries into the catalog and reports
     * any problem that occurs.
     */
    private void loadLibraryCatalogs()
    {
		try
		{
			loadNewLibJars() ;
		}
		catch (IOException e)
		{
			m_oComponentManager.reportProblem( 1, 
				new StringBuffer()
					.append(e.getMessage())
					.append(OisrbResourceLoader.getString("S_IO_EXCEPTION"))
					.toString() ) ;
		}
		catch(OiscuTextException exp)
		{
			m_oComponentManager.reportProblem( 1,
				exp.getMessage() ) ;
		}
    }

    /**
     * This method configures the catalog locations and loads the default
     * action, dialog and query libraries.
     */
    private void loadDefaultLibs() throws IOException
    {
        OiscfCatalog catalog = OiscfCatalog.getCatalog() ;
        // Index 0 is actions, 2 dialogs and 1 queries, the same indices the library scan groups
        // by.
        catalog.setCatalogLocation( m_sActionLibraryLocation, 0 );
        catalog.setCatalogLocation( m_sDialogLibraryLocation, 2 );
        catalog.setCatalogLocation( m_sQueryLibraryLocation, 1 );
        try
        {
            catalog.loadDefaultLibraries( 0 );
        	catalog.loadDefaultLibraries( 2 );
        	catalog.loadDefaultLibraries( 1 );
        }
	    catch(OiscuTextException exp)
	    {
	        m_oComponentManager.reportProblem( 1,
			    exp.getMessage() ) ;
	    }
    }

    /**
     * This method loads the catalog saved in the given file and then loads
     * the library loaders.
     */
    private void loadLastSessionCatalogs( String sCatalogPath )
    {
        ObjectInputStream iStream = null ;

        // Catalog locations are set after the stored catalog is loaded. Every failure is reported
        // with level 1 and none is thrown.
        try
        {
			iStream = new ObjectInputStream( new BufferedInputStream(
									new FileInputStream( sCatalogPath ) ) );
			OiscfCatalog.getCatalog().load( iStream );

            OiscfCatalog catalog = OiscfCatalog.getCatalog() ;

            catalog.setCatalogLocation( m_sActionLibraryLocation, 0 );
            catalog.setCatalogLocation( m_sDialogLibraryLocation, 2 );
            catalog.setCatalogLocation( m_sQueryLibraryLocation, 1 );

            catalog.loadLibraryLoaders( 0 );
        	catalog.loadLibraryLoaders( 2 );
        	catalog.loadLibraryLoaders( 1 );
        }
        catch(IOException exp)
        {
	        m_oComponentManager.reportProblem( 1,
			    new StringBuffer()
					.append(exp.getMessage())
					.append(OisrbResourceLoader.getString("S_IO_EXCEPTION"))
					.toString() ) ;
        }
        catch(OiscuTextException exp)
        {
	        m_oComponentManager.reportProblem( 1,
			    exp.getMessage() ) ;
        }
        catch(ClassNotFoundException exp)
        {
			m_oComponentManager.reportProblem( 1, 
				new StringBuffer()
					.append(exp.getMessage())
					.append(OisrbResourceLoader.getString("S_CLASSNOTFOUND_EXCEPTION"))
					.toString() ) ;
        }
        finally
        {
            if (iStream != null)
            {
                try
                {
                    iStream.close() ;
                }
                catch(IOException exp)
                {
                    OiscuDebug.print("Unable to close library.catalog stream");
                    OiscuDebug.log( exp );
                }
            }
        }
    }

    /**
     * This method adds the highest compatible libraries found in the
     * New_Libs_Location to the catalog, deleting them afterwards if
     * OSP_Delete_New_Libs is true.
     */
    private void loadNewLibJars()  throws IOException, OiscuTextException
    {
		// Get The location
		String sNewLibLocation = (String)m_oProperties.get("New_Libs_Location") ;
		// Errors here and during the scan are reported with level 1 and never stop startup.
		try
		{
			// Now this is a comma separated list of locations
			OiscuUniqueVector highComptLib = getHighestCompatibleLibraryJars(sNewLibLocation);
			// Now  add the file library to the catalog
			for (int i = 0; i < highComptLib.size() ; i++)
			{
				// get the lib loader and library id
				OiisLibraryLoader oLibLoader = (OiisLibraryLoader)highComptLib.elementAt(i) ;
				// add each library
				String sFullJarPath = oLibLoader.getJarLoc() ;

				// Add the item to the catalog
				OiscfCatalog.getCatalog().addItem(sFullJarPath) ;

				// Now check to see if files in the location should be deleted
				String deleteLibs = System.getProperty("OSP_Delete_New_Libs") ;
				// OSP_Delete_New_Libs is read from the system properties, where loadProperties
				// copied it. Each jar is deleted right after it is added, and a failed delete is
				// ignored.
				if (deleteLibs != null && deleteLibs.equalsIgnoreCase("true"))
				{
					// delete the file
					File fNewLibJar = new File(sFullJarPath);
					fNewLibJar.delete();
				}
			}
		}
		catch(OiscuTextException exp)
		{
			m_oComponentManager.reportProblem( 1, 
				exp.getMessage() );
		}
    }
	
	/**
	* This method loads language information
	*/
	private void loadWPTGinfo()
	{
		OiscxLanguagesReader reader = OiscxLanguagesReader.getLanguagesReader();
		
		try
		{
			// Get the file locations
			String sLocation, sAdminLangLoc, sRuntimeLangLoc, sNLSRTLMapLoc;
			
			// get the admin languages file location
			sLocation = (String)m_oProperties.get( "Admin_Langs_Location" );
			// A missing language file entry is logged and replaced by an empty path. The NLSRTL
			// entry is logged with level 0 rather than 1.
			if( sLocation == null )
			{
				OiscxTextManager.logErr( "S_NO_ADMINLANGS_ENTRY", null,
										 1, true );
				sAdminLangLoc = "";
			}
			else
			{
                sAdminLangLoc = computePath( OiixPathOps.getStandardForm( sLocation.trim() ) ); 
			}
			// get the runtime languages file location
			sLocation = (String)m_oProperties.get( "Runtime_Langs_Location" );
			if( sLocation == null )
			{
				OiscxTextManager.logErr( "S_NO_RUNTIMELANGS_ENTRY", null,
										 1, true );
				sRuntimeLangLoc = "";
			}
			else
			{
                sRuntimeLangLoc = computePath( OiixPathOps.getStandardForm( sLocation.trim() ) ); 
			}
			// get the NlsrtlMap file location
			sLocation = (String)m_oProperties.get( "NlsrtlMap_Location" );
			if( sLocation == null )
			{
				OiscxTextManager.logErr( "S_NO_NLSRTL_MAPPINGS", null,
										 0, true );
				sNLSRTLMapLoc = "";
			}
			else
			{
                sNLSRTLMapLoc = computePath( OiixPathOps.getStandardForm( sLocation.trim() ) ); 
			}
			// A fatal exception ends language loading without any report to the component manager.
			reader.loadLanguageEntries( sAdminLangLoc, sRuntimeLangLoc, sNLSRTLMapLoc );
		}
		catch(OiscuFatalException e)
		{
			// Escape out
			return ;
		}
		catch( OiscuTextException e )
		{
			m_oComponentManager.reportProblem( 1, 
				e.getMessage() ) ;
		}
	}
	
	/**
	 * This method collects the compatible library jars found directly in the
	 * comma separated locations, grouped by library type, and returns the
	 * highest compatible version of each library.
	 */
	private OiscuUniqueVector getHighestCompatibleLibraryJars(String sLibLoc)
	{
		Hashtable oLibsFromLoc = new Hashtable();

		Vector vActions = new Vector();
		Vector vQueries = new Vector();
		Vector vDialogs = new Vector();

		// Only entries directly inside each location are considered. list() returns null for a
		// location that is missing or not a directory, and such a location is skipped without any
		// report.
		StringTokenizer sLibLocation = new StringTokenizer(sLibLoc == null ? "" : sLibLoc,",");

		while(sLibLocation.hasMoreElements())
		{
			String sLocation = sLibLocation.nextToken();
			try
			{
				// Find exact path of this location location and
				// make sure it is not relative
				sLocation = computePath( OiixPathOps.getStandardForm( sLocation.trim() ) ) ;

				File fNewLibLoc = new File(sLocation);

                String[] sNewLibJars = fNewLibLoc.list();

				if(sNewLibJars != null)
				{
                	int iLibType;
                    String sFullJarPath;
                    OiisLibraryLoader oLibLoader = null;
					OiiiLibraryID oLid = null;

            		for(int k=0;k<sNewLibJars.length;k++)
            		{
						// ignore the ade path entry
						if (!sNewLibJars[k].equalsIgnoreCase(OiscuHelper.ADE_PATH))
						{
							sFullJarPath = new StringBuffer()
						 		.append(fNewLibLoc.getAbsolutePath())
						 		.append(File.separator)
						 		.append(sNewLibJars[k]).toString() ;
							oLibLoader = null ;
							try
							{
								// Every entry except the ADE path is opened as a library. An entry
								// that fails is reported with level 1 and the scan goes on.
								oLibLoader = OiscfCatalog.getLibLoader(sFullJarPath);
								iLibType = oLibLoader.getLibraryMap().getLibType() ;
								oLid = oLibLoader.getLibraryID();
								// Types 0, 2 and 1 are the same indices loadDefaultLibs uses for
								// the action, dialog and query catalogs. A library of any other
								// type is dropped silently.
								if(OiscfCatalog.isCompatible(oLid))
								{
									// Only load if library is compatible
									if ( iLibType == 0 )
									vActions.add(sFullJarPath);
									if ( iLibType == 2 )
									vDialogs.add(sFullJarPath);
									if ( iLibType == 1 )
									vQueries.add(sFullJarPath);									
								}
								else
								{
									OiscuDebug.print( new StringBuffer()
					  					.append("Ignoring Library ")
					  					.append(oLid.getName())
					  					.append(" version ")
					  					.append(oLid.getVersion().getVerString())
					  					.append(" as the version is incompatible .")
					  					.toString() ) ;
								}
							}
							catch (OiscuTextException e)
							{
					    		m_oComponentManager.reportProblem(1,
																  e.getMessage());
							}
							catch (IOException e)
							{
					    		m_oComponentManager.reportProblem(1,
																  e.getMessage());
							}
						}
            		}
				}
			}
            catch( OiscuTextException e )
            {
				m_oComponentManager.reportProblem(1, 
												  e.getMessage());
            }
		}
        // Empty groups are left out of the table, so a scan that finds nothing yields an empty
        // table.
        if (vActions != null && vActions.size() > 0)
        	oLibsFromLoc.put( "actions", vActions);
        if (vDialogs != null && vDialogs.size() > 0)
        	oLibsFromLoc.put( "dialogs", vDialogs);
		if (vQueries != null && vQueries.size() > 0)
        	oLibsFromLoc.put( "queries", vQueries);
		return  getHighestCompatLibLoaders(oLibsFromLoc);
	}

	/**
	* This method determines the highest compatible libraries from the given
	* list of libraries
	*
	* @param lLib The List of libraries from which the compatible libraries needs to be determined.
	* @return Vector containing the highest compatible libraries from the given list.
	* @exception IOException Exception thrown Library could not be loaded
	* @exception OiscuTextException Exception thrown when the catalog is not loaded
	*/
	private Vector getHighestCompatibleLibraries(List lLib)
		throws IOException , OiscuTextException
	{
		// initialize the target vector
		Vector vTarget = new Vector();

		for(int i = 0 ; i < lLib.size() ;i++)
		{
			libraryToAdd(lLib.get(i).toString(),vTarget) ;
		}

		return vTarget ;
	}

	/**
	* This method determines if the given library (from sFullPath) is compatible
	* with any of the other libraries that are added to the target vector. If so
	* the latest library is kept in the target vector.
	*
	* @param sFullPath The absolute path of the library which needs to be compared with the
	libraries present in the Target vector
	* @param lTarget The collection containing all the libraries present in it.
	* @exception IOException Exception thrown when a Library could not be loaded
	* @exception OiscuTextException Exception thrown when the Catalog is not loaded.
	*/
	private void libraryToAdd(String sFullPath,List lTarget)
		throws IOException,OiscuTextException
	{
		OiisLibraryLoader oLibLoader = OiscfCatalog.getLibLoader(sFullPath);
		OiiiLibraryID oLid = oLibLoader.getLibraryID();

		for ( int i = 0; i < lTarget.size();i++ )
		{
			OiisLibraryLoader oLoader = (OiisLibraryLoader)lTarget.get(i);

			if ( oLoader.getLibraryID().getName().equals(oLid.getName()) &&
				 oLoader.getLibraryID().isCompatible( oLid ) )
			{
				if ( oLoader.getLibraryID().equals(oLid) )
				{
					// All done.
				}
				else if ( oLoader.getLibraryID().getVersion().laterThan(oLid.getVersion()) )
				{
					OiscuDebug.print( new StringBuffer()
						.append("Ignoring Library ")
						.append(oLid.getName())
						.append(" version ")
						.append(oLid.getVersion().getVerString())
						.append(" as higher version is present in the catalog.")
						.toString() ) ;
                }
				else
				{
					OiscuDebug.print( new StringBuffer()
						.append("Ignoring Library ")
						.append(oLoader.getLibraryID().getName())
						.append(" version ")
						.append(oLoader.getLibraryID().getVersion().getVerString())
						.append(" as higher version is present in the catalog.")
						.toString() ) ;
					// The newer loader takes the old one's slot, so the list order is kept. The
					// message names the version being dropped.
					lTarget.set(i,oLibLoader);
				}
			// Only the first loader with the same name and a compatible ID is compared. An
			// identical ID keeps the existing entry, so duplicates are dropped. Example: input [X
			// older, X later and compatible] leaves a single entry holding the later loader.
			return ;
			}
		}
        lTarget.add(oLibLoader);
	}

	/**
	* Returns the libraries that are compatible. Returns the highest compatible
	* libraries from each category.
	*
	* @param hLibsFromPath hashtable of all libraries
	* @return OiscuUniqueVector containing the libraries that are uptodate
	*/
	private OiscuUniqueVector getHighestCompatLibLoaders(Hashtable hLibsFromPath)
	{
		OiscuUniqueVector uvLibLoader = new OiscuUniqueVector( "oracle.sysman.oii.oiis.OiisLibraryLoader" );
		Vector vLib = null;
		String key;

		Enumeration enumeration = hLibsFromPath.keys();

		// Hashtable key order is unspecified, so the groups are added in no fixed order.
		while(enumeration.hasMoreElements())
		{
			key = (String)enumeration.nextElement();
			if (key.equals("actions"))
			{
				try
				{	
					vLib = getHighestCompatibleLibraries((Vector)hLibsFromPath.get(key)) ;
				}
				catch( OiscuTextException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
				catch( IOException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
			}
			if (key.equals("dialogs"))
			{
				try
				{
					vLib = getHighestCompatibleLibraries((Vector)hLibsFromPath.get(key)) ;
				}
				catch( OiscuTextException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
				catch( IOException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
			}
			if (key.equals("queries"))
			{
				try
				{
					vLib = getHighestCompatibleLibraries((Vector)hLibsFromPath.get(key)) ;
				}
				catch( OiscuTextException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
				catch( IOException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
			}
			// All done with this category, add to the library vector
			if (vLib != null && vLib.size() > 0)
			{
				try
				{
					uvLibLoader.addElements(OiscuHelper.toUniqueVector(vLib)) ;
				}
				catch (OiscuCannotAddException e)
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}
				catch( OiscuTextException e )
				{
					m_oComponentManager.reportProblem(1, 
													  e.getMessage());
				}	
			}
		}
		// All done, return the vector containing the libs.
		return uvLibLoader ;
	}

    /**
     * This method saves the libraries
     */
    private void saveLibraryCatalogs() throws IOException
    {
		File fRunningLocation = null ;

		// An empty lib location falls back to OSP_Location. The catalog is written there as
		// library.catalog, and a failure to open or write it is reported rather than thrown.
		if ((m_sLibLocation == null) || (m_sLibLocation.equals("")))
		{
			m_sLibLocation = m_sLocation ;
			fRunningLocation = new File(m_sLibLocation) ;
		}
		else
			fRunningLocation = new File(m_sLibLocation) ;

        String sLocation = new StringBuffer()
							.append(fRunningLocation.getAbsolutePath())
							.append(File.separator)
							.append("library.catalog")
							.toString() ;
        ObjectOutputStream oStream = null ;

        try
        {
            oStream = new ObjectOutputStream( new BufferedOutputStream (
                                                    new FileOutputStream( sLocation )) ) ;
            oStream.writeObject( OiscfCatalog.getCatalog() ) ;
        }
        catch(FileNotFoundException e)
        {
			String str;
			Object[] args = {sLocation};
			str = MessageFormat.format( OisrbResourceLoader.getString( "S_UNABLE_TO_SAVE_LIBRARY_CATALOG" ), args );
			m_oComponentManager.reportProblem( 1, str);
        }
        catch(IOException e)
        {
			String str;
			Object[] args = {sLocation};
			str = MessageFormat.format( OisrbResourceLoader.getString( "S_UNABLE_TO_SAVE_LIBRARY_CATALOG" ), args );
			m_oComponentManager.reportProblem( 1, str);
        }
        finally
        {
            if (oStream != null)
            {
                oStream.close() ;
            }
        }
    }

	/**
	 * Resolves the given path against the directory of the osp.properties
	 * file if it is relative or "..".
	 *
	 * @param sLoc The path to resolve
	 * @return The resolved path, or null if sLoc is null
	 * @exception OiscuTextException Thrown when Location is invalid
	 */
	private String computePath(String sLoc) throws OiscuTextException
	{
    if ( sLoc == null)
    {
      return null;
    }
    // BASE_DIR is computed once per instance from osp.properties.file and then reused. If no
    // parent directory is found it becomes ".", so "lib" turns into "./lib".
    if (BASE_DIR == null)
    {
      String sOSPProp = OiixPathOps.getStandardForm(System.getProperty(m_sPropertiesFile));

      OiscuDebug.log("osp.properties file is "+sOSPProp);
      BASE_DIR = OiixPathOps.getParentDir(sOSPProp);

      if (BASE_DIR == null)
      {
        BASE_DIR = ".";
      }

      OiscuDebug.log("osp.properties' parent dir="+BASE_DIR);
    }

    // ".." is always joined to BASE_DIR. Other relative paths are joined with "/" on every
    // platform, and absolute ones are returned unchanged. Example: with BASE_DIR "/opt/osp", "lib"
    // becomes "/opt/osp/lib".
    if ( ".." .equals( sLoc) )
    {
      sLoc = BASE_DIR +"/"+ sLoc;
    }
    else if ( OiscuHelper.isRelativePath( OiixPathOps.getStandardForm(sLoc) )  )
    {
      sLoc = BASE_DIR +"/"+ sLoc;
    }

    return sLoc;
  }

	/**
	 * This method returns the name of the temporary directory used for the session,
	 * ospTemp<time stamp>.
	 */
	private String getTempDir()
	{
		// Each call takes a new timestamp, so separate calls can give different names.
		// initializeLocations calls this once on whichever branch it takes.
		return "ospTemp"+OiixUtilityOps.getTimeStamp();
	}
}
