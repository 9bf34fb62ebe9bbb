/*
 * Generates a sectioned silent-operations specification file from component files and staging
 * areas found under a directory, and its main method also dispatches a library-information mode
 * (-libinfo) and a translations-spec mode (-translations). In the spec path, start scans the
 * directory tree with getComponents, which fills the filename and staging-location vectors.
 * loadComponentsInfo and loadImportComponentsInfo then turn those into OiscgSilentCompProperties
 * objects. generateSpecFile writes them out last. Every properties object receives the same
 * library and dependency Hashtables, so loading must finish before writing, because the
 * DEPENDENCIES_TABLE is printed from the dependency table. A static flag decides whether each exit
 * point in main calls System.exit or just returns.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscq.OiscqMesgStgFileGenerator;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Holds the state for one spec-file generation. An instance is built from command-line style
 * arguments and then driven either by start() or by initializeInstallUnits(); the static members
 * serve main and the library-info mode.
 */
public class OiscgSilentOpsGenerator
{
    /**
     * Path of the specification file to write, taken from args[0]. The constructor checks that an
     * existing file is writable, or it creates the missing parent directory.
     */
    private String                 m_sSpecFile;
    /**
     * Directory searched for component files and staging areas, taken from args[1].
     * initializeInstallUnits also copies it into m_sStageDir.
     */
    private String                 m_sDir ;
    /**
     * Optional staging destination. When it is non-null, the ACTIONS section requests staging and
     * post-stage steps, OPTIONS gets a STAGE_LOCATION line, and MAKE_CD_STAGE gets default values.
     */
    private String                 m_sStageDir;
    /**
     * Component file paths collected by getComponents. A .prp text file replaces a binary
     * .cmp/.pat/.pst with the same base name.
     */
    private Vector                 m_vCmpFilenames;
    /**
     * Loaded component properties in load order. An element's index i becomes its key "comp"+i in
     * both COMPONENTS_TABLE and the [COMPONENTS] section headers.
     */
    private Vector                 m_vCompProperties ;
    /**
     * Top-level imported components. The vector is created on first use and is filled only by
     * loadImportComponentsInfo(String), so it stays null after start() unless generateSpecFile
     * takes the empty-table branch.
     */
    private Vector                 m_vTopCompProperties ;
    /**
     * Full paths of products.jar or products.xml files, one per staging area found during the
     * scan.
     */
    private Vector                 m_vStageLocs;
    /**
     * Install units to load when no component files were found. Starts empty and is replaced by
     * initializeInstallUnits.
     */
    private OiscuUniqueVector      m_oInstallUnits = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    /**
     * Platforms written to PLATFORMS. When null or empty, every platform from
     * OiscsPlatform.getPlatforms() is written instead.
     */
    private int[]                  m_oStagePlatforms;
    /**
     * Archive choice for the ARCHIVE_OPTION line: 1 writes FORCE_UNARCHIVE, 2 writes
     * FORCE_ARCHIVE, and any other value writes USE_DEFAULTS.
     */
    private int                    m_iArchiveOption = 0; //default
    /**
     * Shared with every OiscgSilentCompProperties created here. Each properties object receives
     * this same instance.
     */
    Hashtable                      m_oLibEntriesTable;
    /**
     * Maps each dependency entry string to an Integer id. It is filled while properties load and
     * is printed as "dep"+id lines in DEPENDENCIES_TABLE; components refer to the same ids in
     * UPDATE_DEPENDENCY_REFS.
     */
    Hashtable                      m_oDepEntriesTable;

    /**
     * Written as TREAT_WARNINGS_AS_ERRORS in OPTIONS. It can only be set through
     * initializeInstallUnits.
     */
    private boolean                m_bTreatWarnsAsErrors = false;

    private static final String    S_COMP               = "comp";
    private static final String    S_LIB                = "lib";
    private static final String    S_DEP                = "dep";
    /**
     * Separator between a table key and its entry, for example "comp0" + "  " + entry.
     */
    final static String            S_SPACE              = "  ";
    final static String            S_COMMA              = ",";
    /**
     * Component manager obtained in main and shut down by stop(). It is null until main assigns
     * it.
     */
    private static OiscmComponentManager m_oComponentManager;

    //Default behaviour to exit immediately
    private static boolean s_bExitOnError               = true ;

    /**
     * Expects args[0] as the spec file path and args[1] as the components directory, so fewer than
     * two elements fail with an array index exception; main checks the count first. Validation
     * happens here, so a bad path fails before any scanning.
     */
    public OiscgSilentOpsGenerator(String[] args) throws OiscuTextException
    {
	    super();

        //When using this constructor first argument is spec file and second argument is staging base
        m_sSpecFile = args[0];
        m_sDir = args[1];

        //m_sSpecFile can be a complete qualified filename or just a filename

        File f = new File(m_sSpecFile);

        // An existing spec file will be overwritten later, so it must be a writable regular file.
        if (f.exists())
        {
            //filename specified, is it file or directory
            if (f.isDirectory())
                throw new OiscuTextException("S_SILENT_SPEC_FILE_IS_DIR") ;

            //is file writable
            if (!f.canWrite())
                throw new OiscuTextException("S_SILENT_SPEC_FILE_NON_WRITABLE") ;
        }
        else
        {
            // getParent() is null for a bare filename such as "spec.txt", which has no directory
            // part.
            String specFileDirName = f.getParent() ;

            if (specFileDirName == null)
            {
                //no parent given: prefix a separator so that a parent directory can be checked
                String str = File.separatorChar + m_sSpecFile ;
                // Prefixing the separator turns "spec.txt" into "/spec.txt" on a '/' system, whose
                // parent "/" can then be checked for existence.
                f = new File(str);
            }

            // Recomputed because f may have been replaced above. A null result here still means no
            // usable directory, so the file counts as not writable.
            specFileDirName = f.getParent() ;
            if (specFileDirName == null)
                throw new OiscuTextException("S_SILENT_SPEC_FILE_NON_WRITABLE") ;

            File specFileDir = new File (specFileDirName) ;

            // mkdirs creates every missing ancestor. If it reports failure, the spec file cannot
            // be created and generation stops here.
            if (!specFileDir.exists())
            {
                //Create the directory for the spec file if dir does not exist
                if (specFileDir.mkdirs() == false)
                    throw new OiscuTextException("S_SILENT_SPEC_FILE_NON_WRITABLE") ;
            }

        }

        // A components directory that does not exist is accepted here. start() then skips the
        // scan, and loading falls back to the install-unit list.
        f = new File (m_sDir) ;

        // When the path exists, it must be a readable directory for list() in getComponents to
        // return entries.
        if (f.exists() && (!f.isDirectory() || !f.canRead()) )
            throw new OiscuTextException("S_SILENT_COMPONENTS_DIR_NON_EXIST");


        // A third argument switches the generated ACTIONS and OPTIONS to staging mode.
        if (args.length > 2)
        {
            m_sStageDir = args[2];
        }

        // m_vTopCompProperties is left null here and is created only when a top-level import is
        // found.
        m_vCmpFilenames = new Vector ();
        m_vCompProperties = new Vector ();
        m_vStageLocs  = new Vector ();
        m_oLibEntriesTable = new Hashtable () ;
        m_oDepEntriesTable = new Hashtable() ;
    }



    /**
     * Walks oDir recursively. A directory holding products.jar or products.xml counts as a staging
     * area: only that file's path goes into m_vStageLocs, and nothing else in it, including
     * subdirectories, is examined. Otherwise it collects .cmp, .pat, .pst and .prp paths into
     * vCmpFilenames and prefers a .prp over a binary with the same base name.
     */
    public void getComponents(File oDir,Vector  vCmpFilenames) throws IOException
    {
        // list() returns null when oDir is not a directory or cannot be read. Nothing is added in
        // that case.
        String[] sListOfFiles = oDir.list();
        String sDirPath = oDir.getPath()+File.separator;
        String sNextFile;
        File oNextFile;
        String sTextFile;



        if (sListOfFiles != null)
        {
            int nFiles = sListOfFiles.length;

            //Determine if cmp dir is a staging area
            for (int i=0;i<nFiles;i++)
            {
                // A first full pass is needed because the staging-area check must win over every
                // other entry, whatever position the products file has in the listing.
                if (sListOfFiles[i].equalsIgnoreCase("products.jar") ||
                    sListOfFiles[i].equalsIgnoreCase("products.xml") )
                {
                    //Is a staging area
                    sNextFile = sDirPath +sListOfFiles[i];
                    //Add only the staging area file location and not the directory
                    m_vStageLocs.addElement(sNextFile);
                    // Returning here stops the scan of this directory only. Sibling directories
                    // are still visited by the caller's loop.
                    OiscuDebug.print("Found staging area \""+sNextFile+"\". Not recursing this directory further.");
                    return ;
                }
            }

            // Second pass, reached only for directories that are not staging areas.
            for (int i=0;i<nFiles;i++)
            {

                sNextFile = sDirPath+sListOfFiles[i];
                oNextFile = new File (sNextFile);

                if (oNextFile.isDirectory())
                {
                    // A subdirectory whose name equals OiscuHelper.ADE_PATH, ignoring case, is not
                    // descended into.
                    if (!oNextFile.getName().equalsIgnoreCase (OiscuHelper.ADE_PATH))
                    {
                        print("found directory ", sNextFile);
                        //Recurse into the subdirectory
                        getComponents(oNextFile,vCmpFilenames) ;
                    }
                }

                else if (sNextFile.endsWith(".cmp") || sNextFile.endsWith(".pat") || sNextFile.endsWith(".pst") )
                {
                    //For each binary file, check if there is a text equivalent present
                    // if not, add to list

                    sTextFile = OiscuHelper.removeExtension (sNextFile) +".prp";

                    //If the Vector does not have the text file already add the binary file
                    if (!vCmpFilenames.contains(sTextFile) )
                        vCmpFilenames.addElement(sNextFile);
                }

                //For each text file, locate and remove any cmp file in the list already
                else if (sNextFile.endsWith(".prp"))
                {
                    //For a text file corresponding to a binary already in list,
                    //remove the binary and add the text
                    //Get the index of the binary file
                    int iBinFileIndex = getBinFileIndex(sDirPath,sNextFile, vCmpFilenames,
                                        i,sListOfFiles);

                    // For listing [a.cmp, a.prp], a.cmp is added first, and here its index is
                    // found and removed so a.prp takes its place. For [a.prp, a.cmp], a.cmp was
                    // already skipped because the .prp was listed. The extension tests are
                    // case-sensitive, so "A.CMP" is not collected.
                    if (iBinFileIndex != -1)
                        vCmpFilenames.removeElementAt(iBinFileIndex);

                    // A .prp file is always added, whether or not a binary was replaced.
                    vCmpFilenames.addElement(sNextFile);
                }
            }
        }
    }

    /**
     * Looks only at listing entries before iEndIndex, the text file's own position, because a
     * binary listed later is handled when it is reached. Base names are compared ignoring case.
     * The result is the first matching binary's index in vCmpFilenames, or -1 when no binary
     * precedes it or when that binary was never added.
     */
    private int getBinFileIndex(String sDirPath,String sTextFile,Vector vCmpFilenames,int iEndIndex,String[] sListOfFiles)
    {
        String sBinBase = OiscuHelper.removeExtension(sTextFile);
        String sNextFile;
        String sNextFileBase;

        for (int i=0;i<iEndIndex;i++)
        {

            sNextFile = sDirPath+sListOfFiles[i];
            sNextFileBase = OiscuHelper.removeExtension(sNextFile);

            if (sBinBase.equalsIgnoreCase(sNextFileBase) && (sNextFile.endsWith(".cmp") || sNextFile.endsWith(".pat") || sNextFile.endsWith(".pst")) )
            {
                // indexOf gives -1 if the matching binary is not in the vector, and the caller
                // treats that as nothing to remove.
                return vCmpFilenames.indexOf(sNextFile);
            }
        }
        return -1;
    }

    //generate the specification file
    public void start() throws Exception
    {
        // The scan runs only for an existing directory. Otherwise m_vCmpFilenames stays empty and
        // loading uses the install-unit list.
        File oDir = new File(m_sDir);

        if (oDir.exists() && oDir.isDirectory())
            getComponents (oDir,m_vCmpFilenames);

        print("cmp files ", m_vCmpFilenames);
        // Printed before loading so the log shows the target file even if loading fails.
        OiscuDebug.print("\nGenerating specification file  \""+m_sSpecFile+"\" "+" for staging");

        // Open components load before imported ones, so they take the lower "comp" keys in the
        // spec file.
        loadComponentsInfo ();

        //load component properties from the staging areas found
        loadImportComponentsInfo ();

        //This generates the silent spec file
        generateSpecFile ();

    }

    /**
     * Shuts down the component manager that main created. A shutdown error is logged and not
     * rethrown, so the caller's exit path continues.
     */
    static private void stop()
    {
      if (m_oComponentManager != null)
      {
          try
          {
            m_oComponentManager.shutdown();
          }
          catch(OiscuTextException te)
          {
            OiscuDebug.log(te.getMessage());
          }
      }
    }


    //Load the components from Vector(filenames) and populate them
    private void loadComponentsInfo() throws Exception
    {
	    // Chooses one source. The scanned filenames are used when there are any, and the install
	    // units otherwise, never both.
	    int isize = m_vCmpFilenames.size();
	    OiscgSilentCompProperties oCompProperties=null;

		if (isize >0)
		 {
        	for (int i=0;i<isize;i++)
	        {
        		String sComponent = (String)m_vCmpFilenames.elementAt(i);

       			try
                {
    	            // The constructor receives the shared lib and dep tables, which the loaded
    	            // properties fill for use in generateSpecFile.
    	            oCompProperties = new OiscgSilentCompProperties(sComponent,m_oLibEntriesTable,m_oDepEntriesTable);
    	        }
    	        catch (Exception e)
        	    {
					OiscuDebug.print (e.getMessage());
					// A file whose properties object cannot be created is skipped with a message,
					// and the rest still load.
					continue;
    	        }

                //This object is new and not imported
                oCompProperties.setImported(false);

   		        //load tags from the found file
                try
                {
                   oCompProperties.loadProperties();
                   // Added only after loadProperties succeeds, so a component that fails to load
                   // gets no "comp" key.
                   m_vCompProperties.addElement(oCompProperties);
                }
                catch (OiscuTextException e)
                {
                    //log the error and continue if a cmp is not loaded properly
					OiscuDebug.log(e);
                }
            }
    	}
    	else
    	{
    		// Install-unit branch. Unlike the file branch, an exception from the constructor here
    		// is not caught and propagates to the caller.
    		isize = m_oInstallUnits.size() ;

    		for (int i=0;i<isize;i++)
    		{
    			OiscsInstallUnit oUnit = (OiscsInstallUnit)m_oInstallUnits.elementAt(i);

    			oCompProperties = new OiscgSilentCompProperties(oUnit,m_oLibEntriesTable,m_oDepEntriesTable);
                try
                {
                   oCompProperties.loadProperties();
                   m_vCompProperties.addElement(oCompProperties);

                }
                catch (OiscuTextException e)
                {
					OiscuDebug.log (e);
                }

    		}
    	}

    }

    /**
     * Returns true for a null vector or one with no elements. generateSpecFile uses this to pick
     * between the commented post-stage blocks and a live REGENERATE_CONFIG block.
     */
    public boolean isCompTableEmpty()
    {
    	if ( m_vCompProperties !=null)
    	{
    		if (m_vCompProperties.size()==0)
    			 return true;
    		else
    			 return false;
    	}
    	else
   			return true;
    }

    /**
     * Entry point used instead of start(): it records the options, uses the given install units,
     * and writes the spec without scanning a directory. Because m_vCmpFilenames is still empty,
     * loadComponentsInfo takes the install-unit branch. Setting m_sStageDir to m_sDir makes the
     * generated ACTIONS request staging at that location.
     */
    public void initializeInstallUnits (OiscuUniqueVector oComponents, int iArchiveOption, boolean bTreatWarnsAsErrors, int[] oPlatforms )
    		throws Exception
    {
   		m_iArchiveOption = iArchiveOption;
   		m_bTreatWarnsAsErrors = bTreatWarnsAsErrors;
   		m_oStagePlatforms = oPlatforms;
    	m_oInstallUnits = oComponents;
    	m_sStageDir = m_sDir;
    	loadComponentsInfo ();
    	generateSpecFile();
    }


    //Extract the import components information from the staging areas found
 	private void loadImportComponentsInfo ()
	{
		// Each path found during the scan is a products.jar or products.xml file. One failing
		// staging area is logged and the next is still processed.
		int isize = m_vStageLocs.size();

		for (int j=0;j<isize;j++)
		{
			String sImportLoc = (String)m_vStageLocs.elementAt(j);
      // Created but not used again in this method.
      OiscgReadBack readBack = new OiscgReadBack();
			OiiiStageInventory oStageInventory = null;
      OiiiSourceAccess oSrcAcc = null;

			try
			{
        //Read the stage inventory of the staging area
				oSrcAcc = OiscgReadBack.getSourceAccess(sImportLoc);
				if(oSrcAcc!=null)
          oStageInventory = oSrcAcc.getStageInventory();

        OiiiStageCompInvEntry[] oCompIDs =
          OiscgReadBack.getAllComponentInventory(sImportLoc,oStageInventory);

				if (oCompIDs != null)
				{
					int iCompSize = oCompIDs.length;
					for (int i=0; i<iCompSize; i++)
					{
						// The wrapper supplies the install ID that gives the component's name and
						// version.
						OiscsStageCompIDWrapper osciw = new OiscsStageCompIDWrapper (oCompIDs[i]);
						OiiiCompInstallID compID= osciw.getID();
						String strFlag = null;

						     // Flags are kept as the strings "TRUE" or "FALSE" because the spec
						     // file writes them as text, as in "#SET_TOP_LEVEL=TRUE".
						     if(oCompIDs[i].isTopLevel())
						     {
						          strFlag = "TRUE";
						     }
						     else
						     {
						          strFlag = "FALSE";
						     }

						String strClonable = null;
						     if(oCompIDs[i].isClonable())
						     {
						          strClonable = "TRUE";
						     }
						     else
						     {
						          strClonable = "FALSE";
						     }

							// Unlike the String overload, this path passes the clonable flag and
							// does not collect top-level components into m_vTopCompProperties.
							OiscgSilentCompProperties oCompProperties =
								new OiscgSilentCompProperties (oCompIDs[i].getPlatforms(),compID.getName(),compID.getVersion().toString(),sImportLoc,strFlag,strClonable,compID.getVersion().getBuildNumber());

							// Marked imported after loading, which makes the [COMPONENTS] section
							// print its SET_TOP_LEVEL and SET_CLONABLE hints.
							oCompProperties.loadImportProperties();
							oCompProperties.setImported (true);
							m_vCompProperties.addElement(oCompProperties);

                            osciw = null;
                            compID = null;
                            oCompProperties = null;
					}
				}
        oCompIDs = null;
        oStageInventory = null;
        readBack = null;
			}
			catch (OiscuTextException e)
			{
				OiscuDebug.log(e);
			}
		    finally
		    {
			    // Disposed in finally so each staging area's source access is released even when
			    // reading its inventory throws.
			    if(oSrcAcc!=null)
				    oSrcAcc.dispose();
		    }
		}
	}


    //Extract the import components information from a staging area
 	private void loadImportComponentsInfo (String strStgLocation)
	{
		// Reads one staging directory rather than a scanned products-file path. It is used by
		// generateSpecFile when no components were loaded. A null location loads nothing.
		if (strStgLocation == null)
			return;
		File oDir = new File(strStgLocation);
		boolean bJar = false;
    // products.xml is preferred. products.jar is tried only when no products.xml exists.
    String sDirPath = oDir.getPath()+File.separator+"products.xml";
    File f = new File(sDirPath);
    if(!f.exists())
    {
      sDirPath = oDir.getPath()+File.separator+"products.jar";
      f = new File(sDirPath);
      if(!f.exists())
      {
        // Neither file exists, so the location is not a staging area and nothing is loaded.
        OiscuDebug.print("Warning:There is no products.jar or products.xml present at :"+strStgLocation);
        return;
      }
    }
    OiscgReadBack readBack = new OiscgReadBack();
		OiiiStageInventory oStageInventory = null;
    OiiiSourceAccess oSrcAcc = null;
		try
		{
  		//Read the stage inventory of the staging area
      oSrcAcc = OiscgReadBack.getSourceAccess(strStgLocation);
      if(oSrcAcc!=null)
        oStageInventory = oSrcAcc.getStageInventory();
      OiiiStageCompInvEntry[] oCompIDs =
        OiscgReadBack.getAllComponentInventory(sDirPath,oStageInventory);

			if (oCompIDs != null)
			{
				int iCompSize = oCompIDs.length;
				for (int i=0; i<iCompSize; i++)
				{
					String strFlag = null;
					if(oCompIDs[i].isTopLevel())
						strFlag = "TRUE";
					else
						strFlag = "FALSE";

					// This constructor call has no clonable argument.
					OiscgSilentCompProperties oCompProperties =
									    new OiscgSilentCompProperties (oCompIDs[i].getPlatforms(),oCompIDs[i].getName(),oCompIDs[i].getVersion().toString(),strStgLocation,strFlag,oCompIDs[i].getVersion().getBuildNumber());

					oCompProperties.loadImportProperties();
					oCompProperties.setImported (true);
					m_vCompProperties.addElement(oCompProperties);
					// Top-level imports are collected separately so the ARRANGE_TOP_LEVEL,
					// REGENERATE_CONFIG and UPDATE_CONFIG blocks can list only them.
					if(oCompProperties.isTopLevel())
          {
              if(m_vTopCompProperties==null)
              m_vTopCompProperties = new Vector();
              m_vTopCompProperties.addElement(oCompProperties);
          }
					oCompProperties=null;
				}
			}
      oCompIDs = null;
      oStageInventory = null;
      readBack = null;
		}
		catch (OiscuTextException e)
		{
			// The finally block below still disposes the source access after this return.
			OiscuDebug.log(e);
      return;
		}
    finally
    {
      if(oSrcAcc!=null)
        oSrcAcc.dispose();
    }
	}

    //Create the spec file and populate the various values,tables and already loaded
    //components information
    private void generateSpecFile() throws IOException
    {
    	// Writes the sections in a fixed order: version, IMPORT_LIBRARIES, COMPONENTS_TABLE,
    	// DEPENDENCIES_TABLE, ACTIONS, OPTIONS, post-stage hints, MAKE_CD_STAGE, then one section
    	// per component. Nothing is written unless m_vCompProperties is non-null.
    	if (m_vCompProperties != null)
    	{
		    int isize = m_vCompProperties.size();

		    // An empty component list still produces a complete file with empty tables.
		    if (isize == 0)
		    	OiscuDebug.print("Warning: No component or staging area is found under \""+ m_sDir+"\". Generating an empty components table.");

		    // FileWriter replaces any existing content of the spec file.
		    PrintWriter printer = new PrintWriter (new BufferedWriter (new FileWriter (m_sSpecFile),4096));

		  	printer.println("#");
		  	printer.println("#The version of the silent spec format.");
		   	printer.println("#");
		   	// The format version is written through OiiiVersion, so the text comes from
		   	// getVerString rather than the literal.
		   	OiiiVersion oVer = new OiiiVersion("2.3");
            String strVer = oVer.getVerString();
		   	printer.println("Ver="+strVer);
		   	printer.println("");

		   	printer.println("# This section allows the user to specify the list of libraries to be imported.");
		   	printer.println("# The format of each library to be imported is as follows:");
		   	printer.println("# LIB_NAME <path extended directory name>");
		   	printer.println("#");
		   	printer.println("[IMPORT_LIBRARIES]");
		   	printer.println("");

		   	printer.println("# The COMPONENTS_TABLE section allows the user to specify the list of components that need to be opened");
		   	printer.println("# during silent operations. Each component/patch/patchset can be open or imported.");
		   	printer.println("# In case of the imported objects, the location should be the location of the staging area to import from");
			printer.println("# and the list of platforms specified should be the staged platforms.");
		   	printer.println("# The format is:");
		   	printer.println("# comp_key comp_location comp_internal_name comp_platforms comp_version");
		   	printer.println("#");

		   	printer.println("[COMPONENTS_TABLE]");

			//Write out all the comp entries
		   	for (int i=0; i<isize; i++)
		   	{
		   		// The loop index doubles as the key, so the third component is written as "comp2
		   		// " followed by its entry, and [comp2] below refers to it.
		   		OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vCompProperties.elementAt(i);
		   		String sCompEntry = oCompProperties.getComponentEntry();

              printer.println(S_COMP+i+S_SPACE+sCompEntry);
			   }

			printer.println("");

			printer.println("# The DEPENDENCIES_TABLE section of the specification file lists all of the dependees to be updated for the");
			printer.println("# components listed in the Components section. Each dependee listed has the following format:");
			printer.println("# dependee_key internal_name source_version target_version");
			printer.println("#");

			printer.println("[DEPENDENCIES_TABLE]");


			// Hashtable key order is unspecified, so dependency lines may not appear in id order.
			// Each line's key comes from the id stored with that entry, for example "dep3  " plus
			// the entry text.
			Enumeration en = m_oDepEntriesTable.keys ();

			while (en.hasMoreElements ())
			{
				String sDepEntry = (String)en.nextElement ();
				Integer oId = (Integer)m_oDepEntriesTable.get(sDepEntry);
				printer.println(S_DEP+oId+S_SPACE+sDepEntry);
			}

			printer.println("");
			printer.println("# The Actions section lists the actions applicable across all platforms. These actions can be overridden" );
			printer.println("# when specifying individual components in the Components section of the specification file.");
			printer.println("# Actions are provided to verify and stage components and update libraries.");
			printer.println("# These actions are as follows:");
			printer.println("# 1.VERIFY_STAGE=VERIFY | STAGE | NONE - Default is NONE");
			printer.println("# 2.VERIFY_CMP_OPTS = ALL|INSTALL_FLOW|DATA_FILES|COMP_PROP| MSG_FILES - Default is ALL");
			printer.println("# 3.STAGE_CMP_OPTS = ALL|INSTALL_FLOW|DATA_FILES|COMP_PROP| MSG_FILES - Default is ALL");

            printer.println("# 4.POST_STAGE = DELETE_COMPS | ARRANGE_TOP_LEVEL | CDMAKER | UPDATE_SIZE | GENERATE_RESPONSE_FILE | MERGE_STAGE | MAKE_TEMPLATE | REGENERATE_CONFIG|UPDATE_CONFIG|UPDATE_LIBRARIES - Default is NONE");

			printer.println("# 5.GENERATE_TRANSLATIONS=TRUE|FALSE ");
			printer.println("# 6.GENERATE_FASTCOPY=DEFAULT | NEVER - Default behaviour is to create fastcopy information if top level components are staged for single platform ");

		    printer.println("[ACTIONS]");

		    // A stage directory turns on staging and the full post-stage list. Without one, only a
		    // file with no verify or stage action is produced.
		    if (m_sStageDir != null)
		    {
		  		printer.println ("VERIFY_STAGE=STAGE");
				printer.println ("STAGE_CMP_OPTS=ALL");
				printer.println ("#GENERATE_TRANSLATIONS=TRUE");

				printer.println ("POST_STAGE=\"DELETE_COMPS | ARRANGE_TOP_LEVEL | CDMAKER | UPDATE_SIZE | GENERATE_RESPONSE_FILE| REGENERATE_CONFIG|UPDATE_CONFIG|UPDATE_LIBRARIES\"");
		    }
		    else {
				    printer.println ("VERIFY_STAGE=NONE");
				    printer.println ("POST_STAGE = \"NONE\"");
		    }

	           printer.println ("GENERATE_FASTCOPY=\"DEFAULT\"");
               printer.println("");
               printer.println("# The Options sections lists the component options applicable across all components. These options can be");
               printer.println("# overridden when specifying individual components in the Components section of the specification file.");
               printer.println("# These options are as follows:");
               printer.println("# 1.TREAT_WARNINGS_AS_ERRORS = TRUE | FALSE - Default is FALSE");
               printer.println("# 2.OUTPUT_LOG_FILE=<path extended filename>");
               printer.println("# 3.CONFIG_PROP_FILE=<Fully qualified path of <COMP>.<VER>_dep.properties");
               printer.println("# 4.PLATFORMS=<list of platforms for staging>");
               printer.println("# 5.ARCHIVE_OPTION=USE_DEFAULTS|FORCE_ARCHIVE|FORCE_UNARCHIVE");
               printer.println("# 6.STAGE_LOCATION=<path extended directory name>");
               printer.println("# 7.MAPFILE_LOCATION=<path extended directory name>");
               printer.println("#");


	           printer.println("[OPTIONS]");
              String sTreat = "FALSE";

	           // TRUE only when initializeInstallUnits set the flag. After start() it is always
	           // FALSE.
	           if (m_bTreatWarnsAsErrors)
		           sTreat = "TRUE";
	           printer.println ("TREAT_WARNINGS_AS_ERRORS="+sTreat);

			printer.println ("OUTPUT_LOG_FILE=\"\"");
	          printer.println ("CONFIG_PROP_FILE=\"\"");

	           // Quoting is done only when the path contains a space. Other paths are written as
	           // given.
	           if (m_sStageDir != null)
	           {
	           	if (m_sStageDir.indexOf(" ") == -1)
	           		printer.println ("STAGE_LOCATION="+m_sStageDir);
	           	else
	           		printer.println ("STAGE_LOCATION="+OiscuHelper.padWithQuotes(m_sStageDir));
	           }

	           // Platform ids are turned into common names through OiscuHelper, using the
	           // configured list or else the full platform list.
	           String sAllPlats = "";
	           if (m_oStagePlatforms != null && m_oStagePlatforms.length > 0)
	           	sAllPlats = OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(m_oStagePlatforms));
	           else
	           	sAllPlats = OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(OiscsPlatform.getPlatforms()));
	           printer.println ("PLATFORMS=\""+sAllPlats+"\"");

	           // For example, an archive option of 2 writes ARCHIVE_OPTION=FORCE_ARCHIVE, while 0
	           // or any unlisted value writes USE_DEFAULTS.
	           String sArchiveOpt = "USE_DEFAULTS";
	           if (m_iArchiveOption == 1)
	           	sArchiveOpt = "FORCE_UNARCHIVE";
	           else if (m_iArchiveOption ==2)
	           	sArchiveOpt = "FORCE_ARCHIVE";

	           printer.println ("ARCHIVE_OPTION="+sArchiveOpt);


			// With nothing loaded, components are imported from m_sStageDir now, a null value
			// loading nothing. isize was taken before this load, so these components appear only
			// in the commented blocks below, not in the tables or the [COMPONENTS] section.
			if(isCompTableEmpty())
			{
                      loadImportComponentsInfo (m_sStageDir);
                      if(m_vTopCompProperties!=null && m_vTopCompProperties.size()!=0)
                      {
          			     printer.println("#ARRANGE_TOP_LEVEL={");
                      int iSize=m_vTopCompProperties.size();

                      for (int i=0;i<iSize;i++)
                      {
                          OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vTopCompProperties.elementAt(i);
                          String sCompEntry;

                          // getCompPropertiesForPostStage receives true only for the last entry of
                          // the block and false for the others.
                          if(i==(iSize-1))
                             sCompEntry = oCompProperties.getCompPropertiesForPostStage(true);
                          else
                             sCompEntry = oCompProperties.getCompPropertiesForPostStage(false);

                          // The exact-case "TRUE" test decides which collected entries are
                          // printed.
                          if( (oCompProperties.getTopLevel()).equals("TRUE"))
                              printer.println(sCompEntry);
                      }
           		       printer.println("#            }" );
                      }

                   // DELETE_COMPS lists every loaded component, not only top-level ones.
                   if(m_vCompProperties!=null && m_vCompProperties.size()!=0)
                   {
                   printer.println("#DELETE_COMPS={");
                   int iDelSize=m_vCompProperties.size();

                   for (int i=0;i<iDelSize;i++)
                   {
                       OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vCompProperties.elementAt(i);
                       String sCompEntry;

                       if(i==(iDelSize-1))
                          sCompEntry = oCompProperties.getCompPropertiesForPostStage(true);
                       else
                          sCompEntry = oCompProperties.getCompPropertiesForPostStage(false);

                           printer.println(sCompEntry);
                   }
           		       printer.println("#            }" );
                   }


                   if(m_vTopCompProperties!=null && m_vTopCompProperties.size()!=0)
                   {
                   // Same top-level-only listing as ARRANGE_TOP_LEVEL, written as a commented
                   // REGENERATE_CONFIG hint.
                   printer.println("#REGENERATE_CONFIG={");
                   int iSize2=m_vTopCompProperties.size();

                   for (int i=0;i<iSize2;i++)
                   {
                       OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vTopCompProperties.elementAt(i);
                       String sCompEntry;

                       if(i==(iSize2-1))
                          sCompEntry = oCompProperties.getCompPropertiesForPostStage(true);
                       else
                          sCompEntry = oCompProperties.getCompPropertiesForPostStage(false);

                       if( (oCompProperties.getTopLevel()).equals("TRUE"))
                           printer.println(sCompEntry);
                   }
           		       printer.println("#            }" );
                   }

                   if(m_vTopCompProperties!=null && m_vTopCompProperties.size()!=0)
                   {
                   // Same listing again, written as a commented UPDATE_CONFIG hint.
                   printer.println("#UPDATE_CONFIG={");
                   int iSize3=m_vTopCompProperties.size();

                   for (int i=0;i<iSize3;i++)
                   {
                       OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vTopCompProperties.elementAt(i);
                       String sCompEntry;

                       if(i==(iSize3-1))
                          sCompEntry = oCompProperties.getCompPropertiesForPostStage(true);
                       else
                          sCompEntry = oCompProperties.getCompPropertiesForPostStage(false);

                       if( (oCompProperties.getTopLevel()).equals("TRUE"))
                           printer.println(sCompEntry);
                   }
           		       printer.println("#            }" );

                       printer.println("");
                   }
			}
      else
      {
          // With components loaded, REGENERATE_CONFIG is written live, not commented, from entries
          // whose top-level flag equals "TRUE" ignoring case.
          StringBuffer sRegCf = new StringBuffer();
          sRegCf.append("");
          for (int i=0; i<isize; i++)
		    {
			    OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vCompProperties.elementAt(i);
          if ( null !=  oCompProperties && null != oCompProperties.getTopLevel() && ( oCompProperties.getTopLevel()).compareToIgnoreCase("TRUE") == 0 )
          {
    		    String sCompEntry = oCompProperties.getComponentEntryForConfigFw();
            // Every entry gets a trailing comma, and the last one is removed below. For entries A
            // and B the buffer holds "A,B," and the block becomes "REGENERATE_CONFIG={ \nA,B"
            // followed by "}".
            sCompEntry = sCompEntry + ",";
              sRegCf.append(sCompEntry);
          }
		    }
        String sRegConfig = sRegCf.toString();
        // No top-level component means an empty buffer, and then no REGENERATE_CONFIG block is
        // written.
        if ( sRegConfig.trim().length() > 0 )
        {
            sRegConfig = "REGENERATE_CONFIG={ \n" + sRegConfig.substring(0, sRegConfig.length() - 1);
            printer.println( sRegConfig);
            printer.println( "}" );
        }
        printer.println("");
    }

    printer.println("#MAPFILE_LOCATION=\".\"");
    printer.println("# Global value for Build Number in the staging area.");
    printer.println("# BUILD_NUMBER=10");
    printer.println("");
    printer.println("# The MAKE_CD_Stage section lists the values to stage the component to multiple CDs.");
    printer.println("# This option is used if MAKE_CD_STAGE was specified as a POST_STAGE action.");
    printer.println("#");
    printer.println("[MAKE_CD_STAGE]");

    // CD-staging defaults are written only when staging was requested. Otherwise the section
    // header stands empty.
    if (m_sStageDir != null)
    {
        printer.println("LABEL=\"LABEL1\"");
        printer.println("DISKSPACE=600");
        printer.println("RESERVESPACE=0");
    }
    printer.println("");
    printer.println("# The Component section lists an individual section for each component. Each component listed in the" );
    printer.println("# COMPONENTS_TABLE must have a specification area with its component-key as the section header." );
    printer.println("#");
    printer.println("# The Component section contains two variables previously defined in the Actions section," );
    printer.println("# VERIFY_CMP_OPTS and STAGE_CMP_OPTS. The additional variables needed to fully define" );
    printer.println("# a component are as follows:" );
    printer.println("# 1.IMPORT_FILEMAP=<location of text filemap>  Allows you to import the text filemap containing the files and filegroups." );
    printer.println("# 2.UPDATE_DEPENDENCY_REFS=<list of dependee-keys> Specifies which dependencies are to be upgraded." );
    printer.println("# 3.<SLV_BEGIN> slv-name=slv-valuee:/program files/oracle/osp.<SLV_END> Specifies source location variables, if any." );
    printer.println("#" );
    printer.println("[COMPONENTS]" );
    printer.println("");

    //Write out the components
    for (int i=0; i<isize; i++)
    {
			OiscgSilentCompProperties oCompProperties = (OiscgSilentCompProperties) m_vCompProperties.elementAt(i);
			// The section name repeats the COMPONENTS_TABLE key so each component's section
			// matches its table row.
			printer.println("["+S_COMP+i+"]");
      // Only imported components get the commented top-level and clonable hints.
      if(oCompProperties.isImported())
      {
          printer.println("#SET_TOP_LEVEL="+oCompProperties.getTopLevel());
          printer.println("#SET_CLONABLE="+oCompProperties.getClonable());
      }
		printer.println("# Value for Build Number in the staging area, applicable to this component only.");
		printer.println("# This value will override the value specified in the OPTIONS section.");
        printer.println("# Build Number can not be set for imported install units, it will be ignored if specified.");
		printer.println("# BUILD_NUMBER= "+oCompProperties.getBuildNumber());
		//print dep entries if any
		Vector oDepEntries = oCompProperties.getDepEntries ();

		// Dependency entries are Integer ids from the shared dep table. Ids 1 and 4 produce
		// #UPDATE_DEPENDENCY_REFS="dep1,dep4", with the comma added after every id except the
		// last.
		if (oDepEntries != null )
		{
			int nDeps = oDepEntries.size ();

			if (nDeps >0)
			{
				String sUpdateDependencyRefs = "#UPDATE_DEPENDENCY_REFS=\"";
				for (int j=0;j<nDeps-1;j++)
				{
					Integer dep = (Integer) oDepEntries.elementAt(j);
					sUpdateDependencyRefs = sUpdateDependencyRefs + "dep"+dep+",";
				}


				Integer dep = (Integer) oDepEntries.elementAt(nDeps-1);
				sUpdateDependencyRefs = sUpdateDependencyRefs + "dep"+dep ;

				sUpdateDependencyRefs = sUpdateDependencyRefs + "\"";


				printer.println(sUpdateDependencyRefs);

			}

			// The filemap and SLV hints are written whenever the dependency vector is non-null,
			// even when it is empty.
			printer.println ("#IMPORT_FILEMAP=");
			printer.println("        #<SLV_BEGIN>");
			printer.println("        #<SLV_END>");

		}
			printer.println("# DEFAULTIFY_FILEGROUPS=<true | false> Specifies if component or patch needs to have fastcopy mode turned ON." );
			printer.println("# DEFAULTIFY_FILEGROUPS=true");
			printer.println("#MAPFILE_LOCATION=\".\"");

			printer.println("");

		}

			// Flushing before close pushes the buffered 4096-character writer to disk.
			printer.flush();
			printer.close();

			OiscuDebug.print("Generated specification file:"+m_sSpecFile);
    }

}

	/**
	 * Writes only when OiscuDebug.s_debug is set. A Vector is printed one element per line after
	 * the label, and a null object prints the label followed by null.
	 */
	public static void print(String sLabel,Object o)
	{
		if (!OiscuDebug.s_debug)
			return ;

		if (o!= null)
		{
			OiscuDebug.print("Log : "+sLabel);

			if (o instanceof Vector)
			{
				Vector v = (Vector)o;
				int isize = v.size();

				for (int i=0;i<isize;i++)
					OiscuDebug.print (v.elementAt(i).toString());
			}
			else
				OiscuDebug.print ( o.toString());
		}
		else
			OiscuDebug.print ("Log message : "+sLabel+" null");

	}

    /**
     * Returns OSP_Location + separator + "library.catalog" from the properties file named by the
     * osp.properties.file system property. If that catalog file does not exist, the
     * New_Libs_Location value is returned instead. A null result and a blank result each raise
     * their own OiscuTextException, and an IOException is wrapped.
     */
    public static String getCatalogLoc() throws OiscuTextException
    {
        // This notice goes to standard error on every call, before any lookup.
        System.err.println("Library location would be taken from the properties file as the libloc is not specified/libloc is empty");
        String ospPropLoc = null;
        String sLibLoc = null;
        ospPropLoc = System.getProperty("osp.properties.file");
        try
        {
            FileInputStream iStream = new FileInputStream(ospPropLoc);
            Properties prop = new Properties();
            prop.load( iStream);
            sLibLoc = prop.getProperty("OSP_Location");
            sLibLoc = sLibLoc+File.separator+"library.catalog";
            File f = new File(sLibLoc);
            if(!f.exists())
            {
                sLibLoc = prop.getProperty("New_Libs_Location");
            }
            if(sLibLoc==null)
                throw new OiscuTextException("S_SILENT_SPEC_FILE_INVALID");
            else if(sLibLoc.trim().length()==0)
                throw new OiscuTextException("S_SILENT_INVALID_NEW_LIB_LOC");

            return (sLibLoc) ;
        }
        catch(IOException e)
        {
            throw new OiscuTextException(e);
        }
    }


    /**
     * Builds the default destination <OSP_Location>/bin/LibraryInfo.html, so a base of "base"
     * gives "base/bin/LibraryInfo.html" on a '/' system. An existing file is moved to
     * LibraryInfo.html.bak, replacing an older backup, and an empty file is created in its place.
     */
    public static String getDestLoc() throws OiscuTextException
    {
        try
        {
            FileInputStream iStream = new FileInputStream(System.getProperty("osp.properties.file"));
            Properties prop = new Properties();
            prop.load( iStream);
            String ospLoc = prop.getProperty("OSP_Location");

            // A missing or blank OSP_Location cannot give a destination, so each case throws with
            // its own message.
            if(ospLoc==null)
                throw new OiscuTextException("S_SILENT_SPEC_FILE_INVALID");
            else if(ospLoc.trim().length()==0)
                throw new OiscuTextException("S_SILENT_INVALID_OSP_LOC");

            File f = new File(ospLoc+File.separator+"bin") ;
            String sFileName = f.getPath() + File.separator +"LibraryInfo.html";

            f = new File(sFileName);

            // A file that does not exist is returned as-is, to be created by the library-info
            // generator.
            if (!f.exists())
            {
                return sFileName ;
            }
            File fBak = new File (sFileName+".bak") ;
            if (fBak.exists())
                fBak.delete() ;

            f.renameTo(fBak) ;
            f.createNewFile();
            return (f.getPath()) ;
        }
        catch(IOException e)
        {
            throw new OiscuTextException(e);
        }
    }

    /**
     * Dispatches on the first processed argument: -libinfo generates library information,
     * -translations writes a translations spec, any other flag prints usage, and anything else
     * generates a silent spec. Every error path prints a message and then either returns or exits
     * with 1, depending on getExitOnError().
     */
    public static void main(String argv[]) throws Exception
    {
		// Checked before the flag-masking step so that an empty command line gets the full usage
		// text.
		if (argv== null || argv.length < 2)
		{
			System.err.println("Usage for generating a silent mode specifications file for verifying/staging :");
			System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] <specification_filename> <directory_with_open_cmps | stage_directory_of_imported_cmps > [<stage_directory>]\n");
			System.err.println("Usage for generating a specifications file for staging translations :");
			System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]\n");
			System.err.println("Usage for generating library information :");
		    System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
			if (!getExitOnError())
				return;
			System.exit (1);
		}

        //Validate the argument so as to mask the osp specific flag
        String[] args = null;

        try
        {
            args = OiscuHelper.checkCommandLineArguments(argv);
        }
        catch (OiscuTextException e)
        {
            System.err.println (e.getMessage());
            if (!getExitOnError())
                return;
			System.exit (1);
        }
		// Processing may leave no arguments, for example when only the masked flag was given.
		if (args==null || args.length==0)
		{
			System.err.println("Usage for generating a silent mode specifications file for verifying/staging :");
			System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] <specification_filename> <directory_with_open_cmps | stage_directory_of_imported_cmps > [<stage_directory>]\n");
			System.err.println("Usage for generating a specifications file for staging translations :");
			System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]\n");
			System.err.println("Usage for generating library information :");
		    System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
			if (!getExitOnError())
				return;
			System.exit (1);
		}
		// Debug output is initialized before any mode runs so later OiscuDebug calls can print.
		OiscuDebug.initialize();

		try
		{
		    // Failure here exits or returns without printing a message.
		    m_oComponentManager = OiscmComponentManager.getComponentManager(null);
		}
		catch (OiscuTextException exp)
		{
			if (!getExitOnError())
				return;
			System.exit (1);
		}



        //For generating library related information
        if(args[0].equalsIgnoreCase("-libinfo"))
        {
            // -libinfo with nothing after it cannot name a destination.
            if(args==null || args.length < 2)
            {
                System.err.println("Usage for generating library information :");
                System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
                if (!getExitOnError())
                    return;
                System.exit (1);
            }
            OiscgLibInfoGenerator libInfo=null;
            String sFileName = null;
            String sDest = null;
            // Stays "all" unless one of -action, -dialog, -query or -function appears. Only the
            // first such flag counts, because the test below runs only while the value is still
            // "all".
            String switchType = "all";
            File f = null;

            int nArgs = args.length;
            Vector vArgument = new Vector(nArgs);
            Vector vValidArgument = new Vector();
            // Every argument after args[0] is copied, so a vArgument index is the args index minus
            // one, which the position checks below depend on.
            for(int i=1;i<nArgs;i++)
            {
                if(switchType.equals("all"))
                {
                    if(args[i].equalsIgnoreCase("-action"))
                        switchType="action";
                    else if(args[i].equalsIgnoreCase("-dialog"))
                        switchType="dialog";
                    else if(args[i].equalsIgnoreCase("-query"))
                        switchType="query";
                    else if(args[i].equalsIgnoreCase("-function"))
                        switchType="function";

                }
                vArgument.addElement(args[i]);
            }

            // Accepted flags, in lower case, because each argument is lowercased before the
            // membership test.
            vValidArgument.addElement("-libinfo");
            vValidArgument.addElement("-libloc");
            vValidArgument.addElement("-destination");
            vValidArgument.addElement("-action");
            vValidArgument.addElement("-dialog");
            vValidArgument.addElement("-query");
            vValidArgument.addElement("-function");

            //checking the invalid flags(which starts with "-")
            String argument = null;

            // Any argument that starts with "-" and is not in the accepted list stops the run with
            // usage.
            for(int i = 0; i<vArgument.size();i++)
            {
                argument = vArgument.elementAt(i).toString();
                //if flag is invalid
                if(argument.startsWith("-") && !vValidArgument.contains(argument.toLowerCase()))
                {
                    System.err.println("\nInvalid flag specified : "+argument+"\n");
                    System.err.println("Usage for generating library information :");
                    System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
                    if (!getExitOnError())
                        return;
                    System.exit(1);
                }

            }

            // The lookup is exact-case, so a flag accepted above in another case is not found here
            // and leads to usage.
            if(vArgument.contains("-destination"))
            {
                int index = vArgument.indexOf("-destination");


                // True when -destination is the last argument. For args [-libinfo, -destination],
                // nArgs is 2, vArgument is [-destination] with index 0, and 1 == 1 selects the
                // default destination from getDestLoc.
                if((nArgs-1)==(index+1))
                {
                    try
                    {
                        sDest = getDestLoc();
                    }
                    catch(OiscuTextException e)
                    {
                        System.err.println(e.getMessage());
                        if (!getExitOnError())
                            return;
                        System.exit(1);
                    }
                    System.err.println("Destination is empty,LibInfo would be generated under "+sDest);
                }
                else if(nArgs>(index+1))
                {
                    sFileName = vArgument.elementAt(index+1).toString();
                    //if no argument specified for -destination,then the next argument provided is a new switch
                    if(sFileName.startsWith("-"))
                    {
                        try
                        {
                            sDest = getDestLoc();
                        }
                        catch(OiscuTextException e)
                        {
                            System.err.println(e.getMessage());
                            if (!getExitOnError())
                                return;
                            System.exit(1);
                        }
                        System.err.println("Destination is empty,LibInfo would be generated under "+sDest);

                    }
                    else
                    {
                        f = new File(sFileName);
                        // A writable directory gets the file LibraryInfo.html inside it. A
                        // read-only directory stops the run.
                        if(f.isDirectory())
                        {
                            if (!f.canWrite())
                            {
                                System.err.println(sFileName+" : Read only directory ,please provide a valid directory");
                                if (!getExitOnError())
                                    return;
                                System.exit(1);

                            }
                            else
                            {
                                System.err.println("The library info would be generated in a file named LibraryInfo.html under "+sFileName+" as filename was not specified");
                                sFileName = f.getPath() + File.separator +"LibraryInfo.html";
                                f = new File (sFileName) ;
                            }

                        }
                        // An existing destination must be writable and end in .html or .htm. It is
                        // then moved to a .bak backup and recreated empty before generation.
                        if(f.exists())
                        {
                            if (!f.canWrite())
                            {
                                System.err.println(sFileName+" : Read only file,please provide a valid file");
                                if (!getExitOnError())
                                    return;
                                System.exit(1);
                            }
                            else
                            {
                                //Check for .html or .htm file; if yes than rename the existing file and create a new file,else quit
                                if(sFileName.endsWith(".html") || sFileName.endsWith(".htm"))
                                {
                                    File fBak = new File (sFileName+".bak") ;
                                    if (fBak.exists())
                                        fBak.delete() ;

                                    f.renameTo(fBak) ;
                                    f.createNewFile();
                                    sDest=f.getPath();
                                }
                                else
                                {
                                    System.err.println("Please provide a file with .html or .htm format");
                                    if (!getExitOnError())
                                        return;
                                    System.exit(1);
                                }
                            }
                        }
                        else
                        {
                            // A path that does not exist and ends in a separator names a missing
                            // directory, so the run stops.
                            if(sFileName.endsWith("/") || sFileName.endsWith("\\"))
                            {
                                System.err.println(sFileName+" (The system cannot find the path specified )");
                                if (!getExitOnError())
                                    return;
                                System.exit(1);
                            }
                            else if(sFileName.endsWith(".html") || sFileName.endsWith(".htm"))
                            {
                                // A new .html or .htm path is used as given.
                                sDest= sFileName;

                            }
                            else
                            {
                                System.err.println("Please provide a file with .html or .htm format");
                                if (!getExitOnError())
                                    return;
                                System.exit(1);
                            }
                        }
                    }
                }
                else
                {
                    System.err.println("Usage for generating library information :");
                    System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
                    if (!getExitOnError())
                        return;
                    System.exit(1);
                }
            }
            else
            {
                System.err.println("Usage for generating library information :");
                System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
                if (!getExitOnError())
                    return;
                System.exit(1);
            }

            try
            {
                // The generator is created once the destination is settled and is then fed library
                // sources according to -libloc.
                libInfo = new OiscgLibInfoGenerator(sDest);
            }
            catch(OiscuTextException e)
            {
                System.err.println(e.getMessage());
                if (!getExitOnError())
                    return;
                System.exit(1);
            }



            //if libloc is specified
            if(vArgument.contains("-libloc"))
            {
                // -libloc may be last, may be followed by another flag, or may be followed by a
                // location. The first two cases fall back to the catalog location.
                int libIndex = vArgument.indexOf("-libloc");

                //if in command line,-libloc is the last element
                if((nArgs-1)==(libIndex+1))
                {
                    // Function mode gets its data without a library location, so getLibJar is
                    // called with the switch type only.
                    if(!(switchType.equalsIgnoreCase("function")))
                    {
                        try
                        {
                            libInfo.getLibJar(getCatalogLoc(),switchType);
                            libInfo.generateLibInfo();
                        }
                        catch(OiscuTextException e)
                        {
                            System.err.println(e.getMessage());
                            if (!getExitOnError())
                                return;
                            System.exit(1);
                        }
                    }
                    else
                    {
                        System.err.println("Note : -libloc is not required for generating function information");
                        System.err.println("Generating Function information ..........");
                        libInfo.getLibJar(switchType);
                        try
                        {
                            libInfo.generateLibInfo();
                        }
                        catch(OiscuTextException e)
                        {
                            System.err.println(e.getMessage());
                            if (!getExitOnError())
                                return;
                            System.exit(1);
                        }
                    }
                }
                else if(nArgs>(libIndex+1))
                {
                    // A following argument that starts with "-" is another flag, not a location.
                    String inputLoc = vArgument.elementAt(libIndex+1).toString();
                    if(inputLoc.startsWith("-"))
                    {
                        if(!switchType.equals("function"))
                        {
                            try
                            {
                                libInfo.getLibJar(getCatalogLoc(),switchType);
                            }
                            catch(OiscuTextException e)
                            {
                                System.err.println(e.getMessage());
                                if (!getExitOnError())
                                    return;
                                System.exit(1);
                            }
                        }
                        else
                        {
                            System.err.println("Note : -libloc is not required for generating function information");
                            System.err.println("Generating Function information ..........");
                            libInfo.getLibJar(switchType);
                        }
                    }
                    else
                    {
                        f = new File(inputLoc);

                        //Check for jar file or directory
                        if(inputLoc.endsWith("jar") || f.isDirectory() )
                        {
                            //Jar file or directory: pass it to the library info generator
                            try
                            {
                                libInfo.getLibJar(inputLoc,switchType);
                            }
                            catch(OiscuTextException e)
                            {
                                System.err.println(e.getMessage());
                                if (!getExitOnError())
                                return;
                                System.exit(1);
                            }

                        }
                        else
                        {
                            System.err.println(inputLoc+" Invalid file specified");
                            if (!getExitOnError())
                            return;
                            System.exit(1);
                        }
                    }
                    // Generation runs once for every -libloc variant that has an argument after
                    // it, after the source was chosen above.
                    try
                    {
                        libInfo.generateLibInfo();
                    }
                    catch(OiscuTextException e)
                    {
                        System.err.println(e.getMessage());
                        if (!getExitOnError())
                            return;
                        System.exit(1);
                    }
                }
            }
            //No libloc is specified at command line. Extract the jars from the catalog file.
            else
            {
                if(!(switchType.equalsIgnoreCase("function")))
                {
                    try
                    {
                        libInfo.getLibJar(getCatalogLoc(),switchType);
                        libInfo.generateLibInfo();
                    }
                    catch(OiscuTextException e)
                    {
                        System.err.println(e.getMessage());
                        if (!getExitOnError())
                            return;
                        System.exit(1);
                    }
                }
                else
                {
                    System.out.println("Note : -libloc is not required for generating function information");
                    System.out.println("Generating Function information ..........");
                    libInfo.getLibJar(switchType);
                    try
                    {
                        libInfo.generateLibInfo();
                    }
                    catch(OiscuTextException e)
                    {
                        System.err.println(e.getMessage());
                        if (!getExitOnError())
                            return;
                        System.exit(1);
                    }
                }

            }

            // The library-info mode ends here with status 0, so control never reaches the
            // spec-generation code below.
            if (!getExitOnError())
            return;
            System.exit(0);

        }

        if(args[0].equalsIgnoreCase("-translations"))
        {
            //If command line does not have minimum 3 arguments, it is not valid
            if (args==null || args.length<3)
            {
                System.err.println("Usage for generating a specifications file for staging translations :");
                System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]");
                if (!getExitOnError())
                    return;
                System.exit (1);
            }

            OiscqMesgStgFileGenerator oSpec = null;
            try
            {
                String strSpecFileName = null;
                // A blank name, or one made only of quote characters, cannot be a file name.
                if(args[1].trim().length()==0 || args[1].equals("'") || args[1].equals("''"))
                {
                    OiscuDebug.print("Error : Invalid specification filename");
                    if (!getExitOnError())
                        return;
                    System.exit (1);
                }
                else
                    strSpecFileName = args[1];

                String strStgArea = args[2];

                String strTransArea = null;
                String strLangSwitch = null;
                String strLangList = null;


                //If command line does not have minimum 3 arguments, it is not valid
                if (args.length<3)
                {
                    System.err.println("Usage for generating a specifications file for staging translations :");
                    System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]");
                    if (!getExitOnError())
                        return;
                    System.exit (1);
                }
                else if(args.length==4)
                {
                    if(args[3].equalsIgnoreCase("-languages"))
                    {
                        System.err.println("Error in command line:No language is specified for the spec file.");
                        if (!getExitOnError())
                            return;
                        System.exit (1);
                    }
                    if(args[3].startsWith("-languages"))
                    {
                        System.err.println("Usage for generating a specifications file for staging translations :");
                        System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]");
                        if (!getExitOnError())
                            return;
                        System.exit (1);

                    }
                    else
                    {
                        strTransArea = args[3].trim();
                    }
                }
                else if (args.length>4)
                {
                    // Five arguments ending in -languages leave the language list empty.
                    if((args.length==5) && (args[4].equalsIgnoreCase("-languages")))
                    {
                        System.err.println("Error in command line:No language is specified for the spec file.");
                        if (!getExitOnError())
                            return;
                        System.exit (1);
                    }

                    if(args[3].equalsIgnoreCase("-languages"))
                    {
                        strLangSwitch = args[3].trim();
                        strLangList = "";
                        for(int i=4;i<args.length;i++)
                        {
                            strLangList += args[i].trim();
                        }
                    }
                    else if(args[4].equalsIgnoreCase("-languages"))
                    {
                        strTransArea = args[3].trim();
                        strLangSwitch = args[4].trim();
                        strLangList = "";
                        for(int i=5;i<args.length;i++)
                        {
                            strLangList += args[i].trim();
                        }
                    }
                    else
                    {
                        System.err.println("Usage for generating a specifications file for staging translations :");
                        System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]");
                        if (!getExitOnError())
                            return;
                        System.exit (1);
                    }

                }
                else if (args.length==3)
                {
                    //this option is allowed.
                }
                else
                {
                    System.err.println("Usage for generating a specifications file for staging translations :");
                    System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]");
                    if (!getExitOnError())
                        return;
                    System.exit (1);
                }
                // Parts that were not given stay null and are passed to the generator that way.
                oSpec = new OiscqMesgStgFileGenerator (strSpecFileName,strStgArea,strTransArea,strLangSwitch,strLangList);
            }
            catch (OiscuTextException e)
            {
                // The message goes through OiscuDebug, then the run exits or returns.
                String s = e.getMessage();
                OiscuDebug.print("Error:"+e.getMessage());
                OiscuDebug.print(".....Exiting");

                if (!getExitOnError())
                    return;
                System.exit (1);

            }

            // The generator runs only after its arguments parsed. stop() then shuts down the
            // component manager before exit.
            oSpec.run ();
            stop();
            if (!getExitOnError())
                return;
            System.exit (0);
        }
        else if (args[0].startsWith("-"))
        {
                  // Any other leading flag is not a known mode.
                  System.err.println("Usage for generating a silent mode specifications file for verifying/staging :");
         System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] <specification_filename> <directory_with_open_cmps | stage_directory_of_imported_cmps > [<stage_directory>]\n");
         System.err.println("Usage for generating a specifications file for staging translations :");
         System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -translations <spec file name> <staging_area> [translations_directory] [-languages {<lang1>,<lang2>,....<langN>}]\n");
         System.err.println("Usage for generating library information :");
         System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] -libinfo  [-libloc <lib_jar_loc>|<directory_containing_jar_files>] [-action|dialog|query|function] -destination <destination_file_loc>");
         if (!getExitOnError())
             return;
         System.exit (1);

        }


		//If command line does not have minimum 2 arguments, it is not valid
		if (args==null || args.length<2)
		{
			// The spec mode needs a spec file and a components directory after masking.
			System.err.println("Usage for generating a silent mode specifications file for verifying/staging :");
			System.err.println("ospGenSilentSpec [-propertiesFile <osp.properties>] <specification_filename> <directory_with_open_cmps | stage_directory_of_imported_cmps > [<stage_directory>]");
			if (!getExitOnError())
				return;
			System.exit (1);
		}

		try
		{
                  // stop() runs only when generation succeeds. The listed exceptions are logged
                  // without calling it, and other exceptions propagate out of main.
                  OiscgSilentOpsGenerator oGenerator = new OiscgSilentOpsGenerator (args);
			oGenerator.start();
			stop();
        	}
        	catch (OiscuTextException e)
        	{
        		OiscuDebug.log(e);
        	}
        	catch (FileNotFoundException e)
        	{
        		OiscuDebug.log(e);
        	}
        	catch (StreamCorruptedException e)
        	{
        		OiscuDebug.log(e);
        	}

    }

    /**
     * When false, every exit point in main returns instead of calling System.exit, so a caller in
     * the same JVM keeps running.
     */
    public static boolean getExitOnError ()
    {
    	return s_bExitOnError;
    }

    /**
     * Static and shared by all callers, so it should be set before main is invoked.
     */
    public static void setExitOnError (boolean bNewStatus)
    {
    	s_bExitOnError = bNewStatus;
    }
}
