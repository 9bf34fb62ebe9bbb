/*
 * Reads and writes installable units (components, patches and patchsets) in one of two forms: a
 * zip archive holding one serialized object per entry, or, for a .prp target, a set of text files
 * that share one base name and use one extension per kind of section. saveComponent picks the
 * form, makes the unit load the parts that form needs, then calls saveText or saveBinaryxyz; parts
 * that were never loaded are copied from the previous archive or from its .bak backup. Text saves
 * can merge: each generate method reads the old file next to its writer, keeps its comments
 * through copyComments and regenerates only the sections it recognizes. s_asExtns and
 * s_bGenerateAll are static state set once per save and read by every generator. loadInstallUnit
 * and loadObject read archives back one entry at a time.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Every member is static; the public constructor makes an instance that carries no state, so all
 * work goes through the static save and load entry points.
 */
public class OiscsComponentFileManager
{
	
	/**
	 * Object-type codes passed to ensureObjectsLoaded and loadObject. loadObject turns each code
	 * into an archive entry name: most go through m_oProps, COMP_FILEGROUP builds "fg_" plus the
	 * group name, and COMP_READMES has no case there, so loadObject returns null for it.
	 */
	public static final int	COMP_PROPERTIES          = 0;
	public static final int	COMP_FILEMAP             = 1;
	public static final int	COMP_FILEGROUP           = 2;
	public static final int	COMP_READMES             = 3;
	public static final int	COMP_VARIABLES	         = 4;
	public static final int	COMP_CONFIGTOOLS         = 5;
	public static final int	COMP_FLOW		         = 6;
	public static final int	COMP_FLOWPHASE0		     = 7;
	public static final int	COMP_FLOWPHASE1		     = 8;
	public static final int	COMP_FLOWPHASE2		     = 9;
	public static final int	COMP_FLOWPHASE3		     = 10;
    /**
     * COMP_ENTRIES reads the entries table itself (files.ci). PATCHSET_PATCHES is looked up in
     * s_oPatchsetProperties rather than m_oProps. COMP_CATALOG reads compcatalog.ser.
     */
    public static final int COMP_ENTRIES             = 11;
    public static final int PATCHSET_PATCHES         = 12;
    public static final int COMP_CATALOG             = 13;

    
	/**
	 * Entries table for components. Besides mapping logical keys to archive entry names, it is
	 * written as the files.ci entry of every component archive. The loaders also take entry names
	 * from it, such as "Entries" and "BasicProperties", whatever the unit type, which works
	 * because all three tables share those two names.
	 */
	public static Properties m_oProps = new Properties();    
    public static Properties s_oPatchProps;
    public static Properties s_oPatchsetProperties;

    static { 
       // The static block runs once at class load, so every table carries the packager version
       // current at that moment. checkValidityOfInstallUnit reads the version from the archive's
       // own entries table, not from here.
       m_oProps.put("Version",OiscsInstallUnit.getCurrentOSPVersion());
       m_oProps.put("Entries","files.ci");
       m_oProps.put("BasicProperties","properties.ser");
       m_oProps.put("CompVariables", "compvariables.ser");
       m_oProps.put("Filemap","filemap.ser");
       m_oProps.put("ReadMes","readmes.ser");
       m_oProps.put("ConfigTools","configtools.ser");
       m_oProps.put("FlowPhase0","flowphase0.ser");
       m_oProps.put("FlowPhase1","flowphase1.ser");
       m_oProps.put("FlowPhase2","flowphase2.ser");
       m_oProps.put("FlowPhase3","flowphase3.ser");
       m_oProps.put("CompCatalog","compcatalog.ser");
       m_oProps.put("InstallUnitType","Component");
       
       // Patch table: the same entry names as for components; only InstallUnitType differs
       // ("Patch"), and getType maps that to code 2.
       s_oPatchProps = new Properties();
       s_oPatchProps.put("Version",OiscsInstallUnit.getCurrentOSPVersion());
       s_oPatchProps.put("Entries","files.ci");
       s_oPatchProps.put("BasicProperties","properties.ser");
       s_oPatchProps.put("CompVariables", "compvariables.ser");
       s_oPatchProps.put("Filemap","filemap.ser");
       s_oPatchProps.put("ReadMes","readmes.ser");
       s_oPatchProps.put("ConfigTools","configtools.ser");
       s_oPatchProps.put("FlowPhase0","flowphase0.ser");
       s_oPatchProps.put("FlowPhase1","flowphase1.ser");
       s_oPatchProps.put("FlowPhase2","flowphase2.ser");
       s_oPatchProps.put("FlowPhase3","flowphase3.ser");
       s_oPatchProps.put("CompCatalog","compcatalog.ser");
       s_oPatchProps.put("InstallUnitType","Patch");
       
       // Patchset table: only the entries table, the basic properties and patchset.ser are listed,
       // so checkValidityOfInstallUnit requires no other entries in a patchset archive.
       s_oPatchsetProperties = new Properties();
       s_oPatchsetProperties.put("Version", OiscsInstallUnit.getCurrentOSPVersion());
       s_oPatchsetProperties.put("Entries","files.ci");
       s_oPatchsetProperties.put("BasicProperties",  "properties.ser");       
       s_oPatchsetProperties.put("patches", "patchset.ser");
       s_oPatchsetProperties.put("InstallUnitType", "PatchSet");
       
      }
    
    
     private static final int SECTION = 0;
     private static final int BEGIN_COMMENT = 1;
     private static final int END_COMMENT = 2;
     private static final int OTHER = 3;
    
    /**
     * Text-file extensions of the unit being saved, taken from getTextExtensions at the start of
     * saveComponent. Generators index it by section kind: 0 properties, 1 dependencies, 3
     * identifiers, 4 to 7 the four flow phases, 8 config tools, and saveText copies index 10. It
     * must be set before any generator runs.
     */
    private static String[] s_asExtns;
    /**
     * True means each text file is written from scratch; false means it is merged with the
     * previous file. saveComponent sets it for each text save and saveText passes it to every
     * generator.
     */
    private static boolean  s_bGenerateAll = true; 
    
	/**
	 * Built and computed for every text-to-text save, before the merge decision is made.
	 */
	private static OiscsTextSaveData s_oTextData;    
    private static String s_sPrevLineRead;
    

	public OiscsComponentFileManager()
	{
	}

	/**
	 * Save object
	 * 
	 * @param oInstallUnit	a reference to an installable unit to be saved
	 * @param sFileToSave	name of file the unit is saved to
	 */
	public static void saveComponent(OiscsInstallUnit oInstallUnit, String sFileToSave)
	throws IOException, OiscuTextException
	{
		
		// The location the unit was loaded from, kept for the S_UNABLE_TO_SAVE_CAUSES message if
		// load errors block the save.
		String sOldLocation = oInstallUnit.getLocation();		
        // Stored in static state before anything else, because saveText and every generate method
        // index this array.
        s_asExtns = oInstallUnit.getTextExtensions();
		
		
		String sTargetFile = sFileToSave;
		String sPrevSaveLocation =  oInstallUnit.getPreviousSaveLocation();
		// The directory checks run only when the target has a path part; a bare file name skips
		// them and leaves failures to the writers.
		String sTargetDir = OiscuHelper.extractFilePath(sTargetFile);
		
		
		 // Check to see directory exists
		if(sTargetDir != null && sTargetDir.length() != 0)		
		{	
			 // Detect error where path for component does not exist
 		     File path = new File(sTargetDir);
 		     // The argument array is used only by the not-writable message; the missing-directory
 		     // message takes none.
 		     Object[] args = new Object[1]; args[0] = sTargetDir;
 		     if(!path.exists()) 
 		     {
 			     throw new OiscuTextException("S_LOCATION_DIRECTORY_UNSPECIFIED");
 		     }
 		     if(!path.canWrite()) 
 		     {
 			     throw new OiscuTextException("S_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY", args);
 		     }
		}
		
		
		
	    // bFileSaveType is true for a .prp target and bCurrFileType is true when the unit was read
	    // from text, which gives four cases: binary to text, text to text, text to binary, and
	    // binary to binary.
	    boolean bFileSaveType = getFileType(sFileToSave);
        boolean bCurrFileType = oInstallUnit.isTextInstallUnit();
        
        
        // Copy of the previous location for the binary writer; the text branch may null
        // sPrevSaveLocation without affecting it.
        String sPrevSaveBinLocation = sPrevSaveLocation;
        
        
        // A failure while writing text is held here instead of thrown at once, so the load-error
        // check below still runs and logs; it is rethrown as the final step.
        IOException eIOExpSavingText = null;
        if(bFileSaveType)
        {
            
            // A binary unit saved as text has no old text file to merge with, so everything is
            // generated and the previous location is dropped.
            if(!bCurrFileType)
            {
                s_bGenerateAll = true;
                sPrevSaveLocation = null;
            }
            else
            {
                                
                // Text-to-text save: the save data is computed first, then the code decides
                // between a full rewrite and a merge.
                s_oTextData = new OiscsTextSaveData(oInstallUnit);
                s_oTextData.computeTextSaveData();
                
                //
                // To see if complete file will be saved
                //

                s_bGenerateAll = false;                
                // A merge happens only when the text is saved back to the file it came from,
                // compared ignoring case: previous "a.prp" and target "A.PRP" merge, while target
                // "b.prp" forces a full rewrite. With no previous location the flag stays false,
                // so a merge is attempted.
                if(sPrevSaveLocation != null)                
                {                    
                    if(!sPrevSaveLocation.equalsIgnoreCase(sTargetFile))                    
                    {
                        s_bGenerateAll = true;  
                    }
                    else
                    {
                      s_bGenerateAll = false;
                    }
                }
                                
                
            }               
            
                    
            //
            // Ensure Objects are loaded
            //
            
            if(oInstallUnit.isPatchSet())
            {
                // A patchset needs only its properties and readmes to be written as text.
                int aiProps[] = new int[2];
                aiProps[0] = OiscsComponentFileManager.COMP_PROPERTIES;
                aiProps[1] = OiscsComponentFileManager.COMP_READMES;
                
                oInstallUnit.ensureObjectsLoaded(aiProps);
            }
            else if(!bCurrFileType)
            {
                // Converting a binary unit to text writes every section, so every part is loaded
                // first.
                int iProps[] = { COMP_FILEGROUP, COMP_READMES, COMP_FLOWPHASE1, COMP_VARIABLES, COMP_CONFIGTOOLS, COMP_FLOW, COMP_FLOWPHASE0, COMP_FILEGROUP, COMP_PROPERTIES, COMP_FILEMAP} ;
                oInstallUnit.ensureObjectsLoaded(iProps);           
            }
            else
            {                
                int iProps[] = {COMP_PROPERTIES};
                
                // A full rewrite of a text unit needs every part; a merge needs only the objects
                // the change manager reports, which keeps unchanged parts unloaded.
                if(s_bGenerateAll)
                {
                    int iPropsAll[] = {COMP_READMES, COMP_FLOWPHASE1, COMP_VARIABLES, COMP_CONFIGTOOLS, COMP_FLOW, COMP_FLOWPHASE0, COMP_FILEGROUP, COMP_PROPERTIES, COMP_FILEMAP};
                    iProps = iPropsAll;
                }
                else
                {
                    int iPropsRequired[] = oInstallUnit.getComponentChangeManager().getLatestTextObjects();
                    iProps = iPropsRequired;                
                }
                
                oInstallUnit.ensureObjectsLoaded(iProps);
            }
            
            

          
            //
            // Generate text component file
            //

            try
            {
                // The .prp target name is passed whole; saveText strips the extension and each
                // generator adds its own.
                saveText(oInstallUnit, sTargetFile, sPrevSaveLocation);
            }
            catch(IOException e)
            {
                // On failure the .o marker file is still written and the error is kept for the end
                // of the method.
                eIOExpSavingText = e;                
                String sFileName = OiscuHelper.removeExtension(sTargetFile);                
                generateOutPutFile(sFileName);              
            }
            catch(OiscuTextException e)
            {
               // The text exception is turned into an IOException carrying only its message, so
               // the method throws a single exception type at the end.
               eIOExpSavingText = new IOException(e.getMessage());               
               String sFileName = OiscuHelper.removeExtension(sTargetFile);               
               generateOutPutFile(sFileName);
            }

        }

      
        // Text to binary: the previous location is a text file, so the archive writer must not
        // read entries from it; clearing it makes saveBinaryxyz fall back to the .bak of the
        // target. Every part is loaded because none can be copied from an old archive.
        if(!bFileSaveType && bCurrFileType)
        {
            sPrevSaveBinLocation = null;
            
            if(oInstallUnit.isPatchSet())
            {
                int aiProps[] = new int[2];
                aiProps[0] = OiscsComponentFileManager.COMP_PROPERTIES;
                aiProps[1] = OiscsComponentFileManager.COMP_READMES;
                
                oInstallUnit.ensureObjectsLoaded(aiProps);
            }
            else
            {
                int iProps[] = {COMP_READMES, COMP_FLOWPHASE1, COMP_VARIABLES, COMP_CONFIGTOOLS, COMP_FLOW, COMP_FLOWPHASE0, COMP_FILEGROUP, COMP_PROPERTIES, COMP_FILEMAP};              
                oInstallUnit.ensureObjectsLoaded(iProps);           
            }
        }
        
       
        
        // A unit read from text is checked for parts that failed to parse. If any failed, no
        // archive is written and the error is logged; it is thrown only for a binary target,
        // because for a .prp target the text generators handle failed parts themselves.
        boolean bSaveBinary = true;
        if(bCurrFileType)
        {
            if(errorsDuringLoading(oInstallUnit))
            {
                bSaveBinary = false;
                
                Object[] errArgs = new Object[3];
                errArgs[0] = oInstallUnit.getDisplayName();
                errArgs[1] = sTargetFile;
                errArgs[2] = sOldLocation;
                OiscuTextException ote = new OiscuTextException("S_UNABLE_TO_SAVE_CAUSES", errArgs);
                OiscuDebug.log(ote);
                
                if(!bFileSaveType)
                    throw ote;
            }
        }
        
        // The archive is written only for a non-.prp target and only when the load-error check
        // allowed it.
        if(bSaveBinary && !bFileSaveType)
            saveBinaryxyz(oInstallUnit, sTargetFile, sPrevSaveBinLocation);
        
	    // The held text error surfaces last, after the marker file and the logging above.
	    if(eIOExpSavingText != null)
	        throw eIOExpSavingText;
	    
	}
	
	/**
	 * Returns true at the first part of a component or patch that failed to load. The checks run
	 * in order: library catalog, help, file map, then its groups and SLVs (only when the map is
	 * loaded), identifiers, component variables (only when identifiers are loaded), dependencies,
	 * config tools and the four flow phases. A patchset is not checked, so the result for it is
	 * false.
	 */
	public static boolean errorsDuringLoading(OiscsInstallUnit oInstallUnit)
	{	    
	    boolean bRetVal = false;

        if(!oInstallUnit.isPatchSet())
        {
            // Patches reach this cast too, so every non-patchset unit must be an
            // OiscsInstallComponent.
            OiscsInstallComponent oComp = (OiscsInstallComponent)oInstallUnit;
                    
            if(oComp.isErrorInLibCatalog())
                  return true;
            
            if(oComp.isErrorInHelp())
                  return true;
            
            if(oComp.isErrorInFilemap())
                  return true;
            
            // Group and SLV errors can only exist after the file map is loaded, so they are
            // checked only then.
            if(oComp.isFilemapLoaded())
            {
                if(oComp.getFileMap().isErrorInAnyFileGroupFiles())
                       return true;
                
                if(oComp.getFileMap().isErrorInSLVs())
                     return true;
            }        
            
            
            if(oComp.getIdentifierManager().isErrorInIdentifiers())
                 return true;
            
            // Variable errors are checked only once identifiers are loaded, the same pattern as
            // for the file map.
            if(oComp.getIdentifierManager().isIdentifiersLoaded() && 
             oComp.getIdentifierManager().isErrorInCompVariables())
                 return true;
            
            if(oComp.isErrorInDependencies())
                return true;
            
            
            if(oComp.getConfigToolManager().isErrorInConfigTools())
                return true;
            
            
            if(oComp.getFlowManager().isErrorInDialogs())
                return true;
            
            if(oComp.getFlowManager().isErrorInInstallPhaseI())
                return true;
            
            if(oComp.getFlowManager().isErrorInLinkPhase())
                return true;
                
            if(oComp.getFlowManager().isErrorInInstallPhaseII())
                return true;
        }        
	    
	    return bRetVal;
	}
	
	
	
	// Return true for text, false for binary 
	private static boolean getFileType(String sFileName)
	{
        // Compared ignoring case, so "unit.PRP" is saved as text; any other extension selects the
        // archive form.
        String sFileExtn = OiscuHelper.getExtn(sFileName);
        if(sFileExtn.equalsIgnoreCase("prp"))
        {
            return true;
        }
        
        return false;	    
	}
	
	/**
	 * Writes the archive for a component or patch, or hands a patchset to savePatchset. Loaded
	 * parts are serialized fresh and the names of unloaded ones are queued in vOldEntries; after
	 * the in-memory parts, each queued entry is copied byte for byte from the previous archive or
	 * from the .bak made at the start.
	 */
	private static void saveBinaryxyz(OiscsInstallUnit oInstallUnit, String sJarFile, String sPrevSaveLocation)
	throws IOException
	{
	    
        // The backup must exist before the FileOutputStream below truncates the target, because
        // unloaded entries are later copied from it. A failed backup, for example on a first save
        // with no existing file, is only logged.
        try
        {
            // Create a backup of the file
            OiscuHelper.createFileBackup(sJarFile, sJarFile.concat(".bak"));
        }
        catch(Exception e)
        {
            OiscuDebug.log(e);
        }
	    
	    
	    // Type codes as used by getType: 1 component, 2 patch, 4 patchset. A patchset returns
	    // straight away; the finally block then has nothing open to close.
	    int iInstallUnitType = oInstallUnit.getInstallUnitType();
	    OiscsCompProperties oBasicProperties = null;
	    Properties oProps = null;	   	   
	   
		ZipOutputStream zos = null;
		ZipFile oOldZipFile = null;
		
		try 
		{
		    // Names of entries to copy from the old archive instead of writing from memory;
		    // saveFileMap adds unloaded group entries to the same list.
		    Vector vOldEntries = new Vector(5,5);
		    Vector vGroupsNotLoaded = new Vector(5,5);

		    
			switch(iInstallUnitType)
			{
			  case 1:
			    oBasicProperties = new OiscsCompProperties((OiscsInstallComponent)oInstallUnit);
			    oProps = m_oProps;
			    break;
			    
			  case 2:
			    oBasicProperties = new OiscsPatchProperties((OiscsPatch)oInstallUnit);
			    oProps = s_oPatchProps;
			    break;
			    
			  case 4:
			    savePatchset((OiscsPatchset)oInstallUnit, sJarFile);
			    return;
			    
			  // For any other type both objects stay null; writeEntryToJar skips null objects, so
			  // no entries table or properties entry is written.
			  default:
			      break;
			}
		    			
			// Opening the stream truncates the target, which is why the backup came first.
			// DEFLATED compresses every entry.
			zos = new ZipOutputStream(new FileOutputStream(sJarFile));
			zos.setMethod(ZipOutputStream.DEFLATED);

						
			// Now we are ready to write the objects into the jar file.
			
			// First get the entries object and store it. 
			// If any entries are missing from this, they would be
			// taken from the existing zip file.
			
			writeEntryToJar(zos, oProps, "files.ci");
			
			// Properties are always written from the in-memory unit and never copied, so changed
			// basic properties are always saved.
			writeEntryToJar(zos, oBasicProperties, "properties.ser");
			
			// Patches pass through here as well, so they too must be OiscsInstallComponent
			// instances for this cast.
			OiscsInstallComponent oComp = (OiscsInstallComponent)oInstallUnit;
			
			
			// If any of the objects are not loaded, we would get what is
			// available from the previous file itself.
			
			// Libcatalog
			
			if(oComp.isLibCatalogLoaded())
			{
			    // The pattern for each part: write it when it is loaded, otherwise queue its entry
			    // name so the old bytes are copied unchanged.
			    OiscfComponentCatalog oCatalog = oComp.getComponentCatalog();
                writeEntryToJar(zos, oCatalog, "compcatalog.ser");
			}
			else
			{
			    vOldEntries.addElement("compcatalog.ser");
			}
		    
			
		   	   
		   
		    //Identifier Manager - Variables
		    
		    if(oComp.getIdentifierManager().isCompVariablesLoaded())
            {
                OiscuUniqueVector vVars = oComp.getIdentifierManager().getVariables();
                // Variables are stored as an array rather than a vector; a null vector yields
                // null, and writeEntryToJar then writes no entry.
                OiscsVariable[] aVars = getArrayofVariables(vVars);
                writeEntryToJar(zos, aVars, "compvariables.ser");
            }
		    else
		    {
		        vOldEntries.addElement("compvariables.ser");
		    }
		    
		    // FileMap related
		    
		    if(oComp.isFilemapLoaded())
		    {
		        // saveFileMap writes each loaded group as "fg_" plus its name, queues unloaded
		        // groups into vOldEntries, then writes filemap.ser.
		        saveFileMap(oComp, zos, vOldEntries);
		    }
		    else
		    {
		        vOldEntries.addElement("filemap.ser");
		    }
		    
		    
		    // ConfigTools
		    
		    if(oComp.getConfigToolManager().isConfigToolsLoaded())
		    {
		        OiscuUniqueVector oConfigTools = oComp.getConfigToolManager().getConfigTools();
		        writeEntryToJar(zos, oConfigTools, "configtools.ser");
		    }
		    else
		    {
		        vOldEntries.addElement("configtools.ser");
		    }
		    
		    // ReadMes: a component of this version holds none, but the reader requires the entry
		    writeEntryToJar(zos, new Vector(), "readmes.ser");
		    
		    
		    
		    // Flow related
		    OiscuFlow oFlow = null;
            
		    // The four flow phases map to flowphase0 to flowphase3 in the order dialogs, install
		    // phase I, link phase, install phase II.
		    if(oComp.getFlowManager().isDialogsLoaded())
		    {
		       oFlow = oComp.getFlowManager().getDialogs();
		       writeEntryToJar(zos, oFlow, "flowphase0.ser");
		    }
		    else
		    {
		        vOldEntries.addElement("flowphase0.ser");
		    }
		    
		    
		    if(oComp.getFlowManager().isInstallPhaseILoaded())
		    {
		       oFlow = oComp.getFlowManager().getInstallPhaseI();
		       writeEntryToJar(zos, oFlow, "flowphase1.ser");
		    }
		    else
		    {
		        vOldEntries.addElement("flowphase1.ser");
		    }
		    if(oComp.getFlowManager().isLinkPhaseLoaded())
		    {
		       oFlow = oComp.getFlowManager().getLinkPhase();
		       writeEntryToJar(zos, oFlow, "flowphase2.ser");
		    }
		    else
		    {
		        vOldEntries.addElement("flowphase2.ser");
		    }
		    if(oComp.getFlowManager().isInstallPhaseIILoaded())
		    {
		       oFlow = oComp.getFlowManager().getInstallPhaseII();
		       writeEntryToJar(zos, oFlow, "flowphase3.ser");
		    }
		    else
		    {
		        vOldEntries.addElement("flowphase3.ser");
		    }
		    
		    
		    // Before closing, copy all old entries from existing zip file
		    // to this file.
		    
		    
		    int nOld = vOldEntries.size();
		    if(nOld > 0)
		    {
		        // Source of the copied entries: the previous location when it exists and is a
		        // different file; otherwise the .bak made above. Loaded from a.jar and saved as
		        // b.jar, entries come from a.jar; saved back to a.jar, they come from a.jar.bak,
		        // because a.jar was just truncated.
		        boolean bUseBakFile = true;
		        
		        if(sPrevSaveLocation != null)
		        {
		            File fPrev = new File(sPrevSaveLocation);
		            File fCurrent = new File(sJarFile);
		            
		            if(fPrev.exists() && !fPrev.equals(fCurrent))
		                bUseBakFile = false;
		            else
		                bUseBakFile = true;
		        }
		        
		        if(bUseBakFile)
		            sPrevSaveLocation = sJarFile.concat(".bak");
                
                // Opening the old archive fails with an IOException if neither source exists,
                // which the catch below rethrows.
                oOldZipFile = new ZipFile(sPrevSaveLocation);
                for(int i=0; i<nOld; i++)
                {                    
                    String sEntry = (String)vOldEntries.elementAt(i);
                    ZipEntry zeOld = oOldZipFile.getEntry(sEntry);                    
                    // A queued entry that the old archive lacks is only logged, so the new archive
                    // goes without it.
                    if(zeOld != null)
                    {
                        InputStream is = oOldZipFile.getInputStream(zeOld);
                        // The recorded uncompressed size bounds the copy; insertZipEntryFromStream
                        // reads no more than that many bytes.
                        insertZipEntryFromStream(is, zos, sEntry, (int)zeOld.getSize());
                        is.close();
                    }
                    else
                    {
                                               
                        OiscuDebug.log(sEntry + " not found sPrevSaveLocation");
                    }
                }               
                
                // if any of the filegroups is not loaded
                
                if(vOldEntries.contains("filemap.ser"))
                {
                    // When the whole file map was not loaded no group was enumerated, so every
                    // "fg_" entry of the old archive is copied.
                    Enumeration en = oOldZipFile.entries();    
                    while(en.hasMoreElements())
                    {
                        ZipEntry zeOld = (ZipEntry)en.nextElement();
                        String sEntry = zeOld.getName();
                        if(sEntry.startsWith("fg_"))
                        {
                            InputStream is = oOldZipFile.getInputStream(zeOld);
                            insertZipEntryFromStream(is, zos, sEntry, (int)zeOld.getSize());
                            is.close();
                        }
                    }
                }                
                
                
                oOldZipFile.close();
                    
            }
                      		    
		} 
		catch (IOException e)
		{
			// IOExceptions are rethrown after printing; any other exception is only logged, and
			// the finally block closes the archive with whatever was written so far.
			OiscuDebug.print("Error saving component in saveBinary(), IO Exception " + e.getMessage());
			throw e;
		} 
		catch (Exception e)
		{
		    OiscuDebug.log(e);
			OiscuDebug.print("Error saving component in saveBinary(), Exception " + e.getMessage());
		} 
		finally
		{
			// Closing the zip stream writes the archive's central directory; both handles are
			// closed on every path.
			if (zos != null)
				zos.close();
				
			if(oOldZipFile != null)
				oOldZipFile.close();
			
		}		    
	
	}
	
	/**
	 * Writes each text file of the unit under one base name. Properties come first, after
	 * removeLibSection has reset library aliases and cleared the save-lib-sections flag that
	 * generateProperties reads; then dependencies, file map, identifiers, flow phases and
	 * post-install. The change-manager stamps and the .o marker are written last.
	 */
	private static void saveText(OiscsInstallUnit oInstallUnit, String sTextFile, String sPrevSaveLocation)
	throws IOException, OiscuTextException
	{
	    // Both names lose their extension because each generator appends its own from s_asExtns.
	    String sFileName = OiscuHelper.removeExtension(sTextFile);	    
	    String sPrevFileName = OiscuHelper.removeExtension(sPrevSaveLocation);
	    
	    
	    // The target is checked with the unit's extensions before any file is touched.
	    if(!OiscuHelper.isWritable(sTextFile, s_asExtns))
	    {
	      Object[] args = new Object[1];
	      args[0] = sTextFile;
	      throw new OiscuTextException("S_COMPONENT_NOT_WRITABLE", args);
	    }

	    
	    if(!oInstallUnit.isPatchSet())
	    {
	        // Must run before generateProperties, since it decides whether library sections are
	        // written at all.
	        removeLibSection((OiscsInstallComponent)oInstallUnit,sTextFile);
	    }
	    // The merge flag is the static one set by saveComponent; the last argument is unused by
	    // the generators.
	    generateProperties(oInstallUnit, sFileName, s_bGenerateAll, sPrevFileName, null);	    
	   
	    if(!oInstallUnit.isPatchSet())
	    {
            // Components and patches use different dependency writers; any other unit kind only
            // logs.
            if(oInstallUnit.isComponent())
            	generateDependencies((OiscsInstallComponent)oInstallUnit, sFileName, s_bGenerateAll, sPrevFileName, null);
            else if(oInstallUnit.isPatch())
            	generatePatchDependencies((OiscsPatch)oInstallUnit, sFileName, s_bGenerateAll, sPrevFileName, null);
            else
            {
                OiscuDebug.print("Error: unexpected install unit found");
            }            	
            
            // The file map, in the XML form that loadFileMap reads; a map never loaded stays as it is
            OiscsInstallComponent oComp = (OiscsInstallComponent)oInstallUnit;
            // The file map is written through the proxy to the map's own location with its last
            // two extensions removed.
            if(oComp.isFilemapLoaded())
                new OiscsFileMapProxy(oComp.getFileMap()).save(OiscuHelper.removeExtension(OiscuHelper.removeExtension(oComp.getFileMapAbsLocation())));
                      
            generateIdentifiers((OiscsInstallComponent)oInstallUnit, sFileName, s_bGenerateAll, sPrevFileName, null);
            
        	// Generate flow
            generateFlow((OiscsInstallComponent)oInstallUnit, sFileName, s_bGenerateAll, sPrevFileName, null);
            
            // Config tools not held in XML get the post-install text file, but only when a tool
            // vector exists and the tools came from a CFG source.
            if( ! ((OiscsInstallComponent)oInstallUnit).getConfigToolManager().isConfigToolinXML())
            {
            	Vector vCfgTools = ((OiscsInstallComponent)oInstallUnit).getConfigToolManager().getConfigToolsVector();
            	if (null != vCfgTools &&  ((OiscsInstallComponent)oInstallUnit).getConfigToolManager().isConfigToolFromCFG())
            	{
            		generatePostInstall((OiscsInstallComponent)oInstallUnit, sFileName, s_bGenerateAll, sPrevFileName, null);
            	}
            }
            else
            {
                // For XML-held tools nothing is generated here; on a full save to a new base name
                // the file at extension index 10 is copied from the previous base, provided the
                // config tools loaded cleanly.
                if(! ((OiscsInstallComponent)oInstallUnit).getConfigToolManager().isErrorInConfigTools() &&
                   s_bGenerateAll && sPrevFileName != null && !sFileName.equalsIgnoreCase(sPrevFileName))                
                {
                    //
                    // Copy Read Mes, who may not be loaded
                    //
                    copyTextFileContents(10, sPrevFileName, sFileName);
                }
            }
	    }
        
        // Stamps are updated only after every file has been written, so a failed generator leaves
        // the old stamps.
        oInstallUnit.getComponentChangeManager().updateAllTextFileStamps(sFileName);        
        // The marker file is rewritten on each successful save; saveComponent also writes it after
        // a failure.
        generateOutPutFile(sFileName);
	        
	}
		
	
	/**
	 * Writes "<base>.o" with two fixed lines, replacing any existing file; a null base does
	 * nothing.
	 */
	private static void generateOutPutFile(String sFileName) throws IOException
	{
	    if(sFileName == null)
	        return;
	    
	    String sCompleteFileName = sFileName.concat(".o");
   	    PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sCompleteFileName) ) );
   	    
   	    pw.println("Oracle Software Packager generated file.");
        pw.println("Do not modify this file");
   	    pw.close();
	}
	
	
	/**
	 * Writes the main text file (extension index 0): properties and, for components, libraries,
	 * SLVs, offset lists and help; for patchsets, the patches. In merge mode the old file drives
	 * the order: its comments are kept, known sections are regenerated where they stand, and
	 * missing ones are appended. In full mode sections are written in a fixed order.
	 */
	private static void generateProperties(OiscsInstallUnit oInstallUnit, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{
	    boolean bEOFReached = false;
	    if(sFileName == null)
	        return;
	    	    
	    
	    // Built before sPrevFile is changed below; it names the previous properties file, read
	    // only to copy library or help sections that failed to load.
	    String sPrevFileName =  sPrevFile + s_asExtns[0];
	    String sCompleteFileName = sFileName.concat(s_asExtns[0]);
	    

        // First backup the previous file as sFileName.bak    
        
        try
        {
            // After the backup the target's own .bak becomes the merge source, because the writer
            // below truncates the target. If the backup fails, a full rewrite is forced.
            OiscuHelper.createFileBackup(sCompleteFileName, sCompleteFileName.concat(".bak"));            
            sPrevFile = sCompleteFileName.concat(".bak");
        }
        catch(Exception e)
        {
           OiscuDebug.log(e);
           bGenerateAll = true;
        }
	    
	    
	    PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sCompleteFileName) ) );
	    
	    BufferedReader br = null;
	    // Merge source opened only for a merge; a missing file falls back to full generation.
	    if(!bGenerateAll  && sPrevFile != null)	    
	    {
	     	try 
	     	{
		    	br = new BufferedReader(new FileReader(sPrevFile));	    	
	     	}
	     	catch(FileNotFoundException e)
	     	{
	     	    bGenerateAll = true;
	     	    bEOFReached = true;	     	    	     	    
	     	}
        }	     	
        
	    
	    // First, write properties
	    // If generate all is set, or if sPrevFile is null, then write
	    // sections which we have and finally other sections
	    
	    
        if(!bGenerateAll)
        {
            try
            {
                // copyComments copies comments up to the next section header and returns that
                // header line, or null at end of file. Each generated block replaces the old
                // section the reader is in; the next call skips that section's old body.
                String sNextLine = copyComments(br, pw, true,false);
                oInstallUnit.generateText(pw, 1);                
                              
                sNextLine = copyComments(br, pw, true,false);
                oInstallUnit.generateText(pw, 2);
                
                sNextLine = copyComments(br, pw, true,false);
            	
                
                // Patchset merge: after block 3, each old section whose header names a known patch
                // is regenerated in place.
                if(oInstallUnit.isPatchSet())
                {                
                    OiscsPatchset oPatchset = (OiscsPatchset)oInstallUnit;
                    oPatchset.generateText(pw, 3);                
                    
                    sNextLine = copyComments(br, pw, true,false);
                    
                    // For a header that names no known patch, bPatchBoolean becomes true and is
                    // passed as bIgnoreSpace, so that section's blank lines are dropped together
                    // with its body. Old [p1] and [p2] with patches p1 and p3: p1 is rewritten in
                    // place, p2 disappears, and p3 is appended by the loop below.
                    if(oPatchset.isPatchesLoaded())
                    {
                        int nGeneratedPatches = 0;
                        Vector vPatches = oPatchset.getPatchInfoInternalNames();
                        int nPatches = vPatches.size();
                        boolean bPatchBoolean = false;
                        Vector vGeneratedPatches = new Vector(nPatches);
                        
                        while(sNextLine != null)
                        {                        
                            String sHeader = OiscuParserOps.getHeaderName(sNextLine);
                            bPatchBoolean = false;
                            if(sHeader != null)
                            {
                                if(vPatches.contains(sHeader))
                                {                                
                                    oPatchset.generatePatch(pw, sHeader);
                                    ++nGeneratedPatches;
                                    vGeneratedPatches.addElement(sHeader);
                                }
                                else
                                    bPatchBoolean = true;
                             }
                            sNextLine = copyComments(br, pw, true,false, bPatchBoolean);
                        }
                        
                        // If there are any extra patches, which haven't been
                        // generated, generate them now 
                        
                        if(nGeneratedPatches < nPatches)
                        {
                            // Patches absent from the old file are appended at the end, each
                            // followed by a blank line.
                            for(int i=0; i<nPatches; i++)
                            {
                                String sPatchName = (String)vPatches.elementAt(i);
                                if(vGeneratedPatches.contains(sPatchName))
                                    continue;
                                oPatchset.generatePatch(pw, sPatchName);
                                pw.println("");
                            }
                        }
                        
                    }
                    else
                    {
                        // Patches not loaded: the rest of the old file is copied line by line,
                        // starting with the current header.
                        while (sNextLine != null)
                        {
                            pw.println(sNextLine);
                            sNextLine = br.readLine();
                        }
                    }
                }
                else
                {
                	OiscsInstallComponent oComp = (OiscsInstallComponent)oInstallUnit;
                	boolean bDLVHdrFound = false;
         		   	// The known section names come from the text manager; the bit set records
         		   	// which are already written. GENERAL and PROPERTIES are marked first, so old
         		   	// sections with those headers only have their bodies skipped and the final
         		   	// pass never appends them.
         		   	Vector vSections = OiscxTextManager.getSectionsInFile(0, 1, null);
         		   
         		   	int iSectionNo = vSections.size();
         		   	BitSet bitSectionsGot = new BitSet(iSectionNo);
         		   	int iIndex = vSections.indexOf("GENERAL");
         		   	bitSectionsGot.set(iIndex);
         		   	iIndex = vSections.indexOf("PROPERTIES");
         		   	bitSectionsGot.set(iIndex);
         		   	
         		   	
                	while(sNextLine != null)
                    {                        
                        String sHeader = OiscuParserOps.getHeaderName(sNextLine);
                        
                        // A section already written is skipped
                        boolean seenSection = false;
                        // A DESTINATION_LOCATION_VARIABLES header is handled as FILE_COPY_OFFSET,
                        // so it takes that section's slot and generator.
                        if(sHeader.equalsIgnoreCase("DESTINATION_LOCATION_VARIABLES"))
                        {
                        	sHeader = "FILE_COPY_OFFSET";
                        }
                        // Lookup is by upper-cased name. An unknown header (index -1) is neither
                        // marked nor skipped; generateTextSection copies it through its final
                        // branch.
                        iIndex = vSections.indexOf(sHeader.toUpperCase());
                        if(iIndex != -1)
                        {
                        	if(bitSectionsGot.get(iIndex))
                        		seenSection = true;
                        	else
                        		seenSection = false;
                        	
      					    bitSectionsGot.set(iIndex);
                        }
                        
         					
                        // A section seen a second time is not written again; copyComments skips
                        // its body and keeps only the comments that lead into the next header.
                        if(seenSection)
         				{
         					sNextLine = copyComments(br, pw, true, false);
         				}
         				else
         				{
                            sNextLine = generateTextSection(oComp, br, pw, sHeader, sNextLine);
         				}
                    }
                	
                	// Write the sections which were not in the previous file
                	for(int i=0; i<iSectionNo; i++)
                	{
                		// Sections never met in the old file are generated after it ends;
                		// sNextLine is null there, which each branch of generateTextSection treats
                		// as "end of file" and may write nothing for an empty list.
                		if(!bitSectionsGot.get(i))
                		{
                			String sHeader = (String)vSections.elementAt(i);
                			pw.println();
                			generateTextSection(oComp, br, pw, sHeader, sNextLine);
                		}
                	}
                }
                }                
            catch(IOException e)
            {                
                // PrintWriter records write failures instead of throwing, so checkError tells a
                // writer failure (rethrown) from a reader failure, which just ends the merge with
                // the file as written so far.
                if(pw.checkError())
                    throw new IOException();
                
                bEOFReached = true;                
            }
        }
        
        // Full generation, also reached when the merge source could not be opened.
        if(bGenerateAll)
        {
           oInstallUnit.generateText(pw, 1);
           pw.println("");
           oInstallUnit.generateText(pw, 2);
           
           // PATCHSET
           
           if(oInstallUnit.isPatchSet())
           {
                // The patchset writes block 3 and then every patch in the order given by
                // getPatchInfoInternalNames, each after a blank line.
                OiscsPatchset oPatchset = (OiscsPatchset)oInstallUnit;
                
                
                pw.println("");
                oPatchset.generateText(pw, 3);
                
                
                Vector oPatches = oPatchset.getPatchInfoInternalNames();
                int nPatches = oPatches.size();
                for(int i=0; i<nPatches; i++)
                {
                    String sPatchName = (String)oPatches.elementAt(i);
                    pw.println("");
                    oPatchset.generatePatch(pw, sPatchName);
                
                }
            }
            else       
            {
                OiscsInstallComponent oComp = (OiscsInstallComponent)oInstallUnit;
                OiscfComponentCatalog oCompCatalog = oComp.getComponentCatalog();
                // When the library catalog failed to load, its sections are taken from the
                // previous file: lines are skipped up to the first library header, then copied
                // until one of the headers that follow the library sections.
                if(oComp.isErrorInLibCatalog())
                {
                    if(br != null)
                        br.close();
                    
                    try
                    {
                        // If the previous file is missing, br stays null and no library sections
                        // are written.
                        br = new BufferedReader(new FileReader(sPrevFileName));
                    }
                    catch(FileNotFoundException e)
                    {
                        bGenerateAll = true;
                        bEOFReached = true;
                                            
                    }
                    
                    if(br != null)
                    {
                        
                        pw.println("");
                        String sNextLine = br.readLine();
                        
                        // From "[DIALOG_LIBRARIES] / a / [ACTION_LIBRARIES] / b / [SLVs]" this
                        // copies everything from [DIALOG_LIBRARIES] to b and stops before [SLVs];
                        // header matches ignore case.
                        while (sNextLine != null)
                        {
                            if(sNextLine.equalsIgnoreCase("[DIALOG_LIBRARIES]"))
                               break;
                            else if(sNextLine.equalsIgnoreCase("[ACTION_LIBRARIES]"))
                               break;
                            else if(sNextLine.equalsIgnoreCase("[QUERY_LIBRARIES]"))
                               break;
                           
                            sNextLine = br.readLine();
                        }
                                                
                        
                        while (sNextLine != null)
                        {
                            pw.println(sNextLine);
                            sNextLine = br.readLine();
                            
                            if(sNextLine == null)
                                break;
                            else if(sNextLine.equalsIgnoreCase("[SLVs]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[DESTINATION_LOCATION_VARIABLES]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[FILE_COPY_OFFSET]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[POST_INSTALL_OFFSET]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[TEMP_SPACE_OFFSET]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[HELP]"))
                                break;
                        }
                        
                        br.close();
                        br = null;
                        
                     }                                         
                    
                }
                else
                {    
                    // Library sections are written only when the flag is set; removeLibSection
                    // clears it unless an alias fails validation.
                    if(oComp.getSaveLibSections())
                    {                    
                        if(oCompCatalog != null)
                        {            
                            // The catalog writes its three library blocks in the order 32, 30, 31;
                            // without a catalog the three empty headers are written instead.
                            oCompCatalog.generateText(pw, 32);
                            pw.println("");
                            oCompCatalog.generateText(pw, 30);
                            pw.println("");
                            oCompCatalog.generateText(pw, 31);
                        }
                        else
                        {
                            pw.println("[DIALOG_LIBRARIES]");
                            pw.println();
                            pw.println("[ACTION_LIBRARIES]");
                            pw.println();
                            pw.println("[QUERY_LIBRARIES]");
                            pw.println();
                        }
                        
                    }
                }
                
            	// File Map related
            	
            	// SLVs
            	
                OiscsFileMap fm = oComp.getFileMap();
                // Each of the SLV and three offset sections is written by the file map when its
                // list exists; otherwise an empty header is written, so the file always carries
                // all four headers.
                if(fm != null && fm.getSourceLocationVarValueList() != null)
                {
                    pw.println("");
                    fm.generateText(pw, 26);                
                }
                else
                {
                    pw.println("[SLVs]");
                    pw.println();
                }
                
                
                // DLV Offset List
                
                if(fm != null && fm.getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.DEST_OFFSET)!= null)
                {
                    pw.println("");
                    fm.generateText(pw, 34);
                }
                else
                {
                    pw.println("[FILE_COPY_OFFSET]");
                    pw.println();                    
                }
                
                // Non install offsets
                
                if(fm != null && fm.getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET)!= null)
                {
                    pw.println("");
                    fm.generateText(pw, 35);
                }
                else
                {
                    pw.println("[POST_INSTALL_OFFSET]");
                    pw.println();                    
                }
                
                if(fm != null && fm.getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.TEMP_OFFSET)!= null)
                {
                    pw.println("");
                    fm.generateText(pw, 36);
                }
                else
                {
                    pw.println("[TEMP_SPACE_OFFSET]");
                    pw.println();                    
                }
                
              
            
                // When help failed to load, the previous file's HELP section is copied as far as
                // the next recognized header.
                if(oComp.isErrorInHelp())
                {
                    if(br != null)
                        br.close();
                    
                    try
                    {
                        br = new BufferedReader(new FileReader(sPrevFileName));
                    }
                    catch(FileNotFoundException e)
                    {
                        bGenerateAll = true;
                        bEOFReached = true;
                        
                    }
                    if(br != null)
                    {
                        
                        pw.println("");
                        String sNextLine = br.readLine();
                                                
                        while (sNextLine != null)
                        {
                            if(sNextLine.equalsIgnoreCase("[HELP]"))
                                break;
                            sNextLine = br.readLine();
                        }
                        // Copying stops at any of the listed headers, compared ignoring case, and
                        // the stopping header itself is not written.
                        while(sNextLine != null)
                        {
                            if(sNextLine.equalsIgnoreCase("[SLVs]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[DESTINATION_LOCATION_VARIABLES]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[FILE_COPY_OFFSET]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[POST_INSTALL_OFFSET]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[TEMP_SPACE_OFFSET]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[ACTION_LIBRARIES]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[QUERY_LIBRARIES]"))
                                break;
                            else if(sNextLine.equalsIgnoreCase("[DIALOG_LIBRARIES]"))
                                break;
                            pw.println(sNextLine);
                            sNextLine = br.readLine();
                                
                        }
                        
                        br.close();
                        
                    }
                }                
                else
                {            
                    // Help is assembled from component help (27), dependency help for components
                    // only (28) and flow help (29), under one HELP header.
                    pw.println("");
                    pw.println("[HELP]");
                    oComp.generateText(pw, 27);
                                           
                    if(oComp.isComponent())
                    {                       
                        OiscsDependencies oDeps = oComp.getDependencies();
                        oDeps.generateText(pw, 28);
                    }
                    
                    OiscsFlowManager oFM = oComp.getFlowManager();
                    oFM.generateText(pw, 29);
                     
                    pw.println();
                }
            }             
        }
              
	    // The writer has swallowed any I/O failure; checkError turns it into
	    // S_UNABLE_TO_SAVE_COMPONENT before the file is closed.
	    if(pw.checkError())            
            throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
	    
	    pw.close();
	    
	    if(br != null)
	        br.close();
	   
	   
	}
	
	// Processes a section and also copies to the writer all the 
	// comments till the next section is hit
	
	private static String generateTextSection(OiscsInstallComponent oComp, BufferedReader br, PrintWriter pw, String sHeader, String sNextLine)
	throws OiscuTextException, IOException
	{
		// Dispatches one section of the old properties file by header name, ignoring case, and
		// returns the next header line or null at end of file. Library types are 0 action, 1 query
		// and 2 dialog, the same codes isAliasModified uses.
		if(sHeader.equalsIgnoreCase("ACTION_LIBRARIES"))
     	{        	     	    
     		sNextLine = generateLibrariesText(oComp, br, pw, 0, sNextLine);
     	}
     	else if(sHeader.equalsIgnoreCase("DIALOG_LIBRARIES"))
     	{
     	    sNextLine = generateLibrariesText(oComp, br, pw, 2, sNextLine);                                  
     	}
     	else if(sHeader.equalsIgnoreCase("QUERY_LIBRARIES"))
     	{
     	    sNextLine = generateLibrariesText(oComp, br, pw, 1, sNextLine);
     	}     	     	      
	    else if(sHeader.equalsIgnoreCase("SLVs"))
	    {
             // The pattern for the file-map sections: when the part is loaded the section is
             // regenerated and its old body skipped; when not loaded the old header and whole body
             // are copied unchanged, so unloaded data survives a merge.
             if(oComp.isFilemapLoaded())
             {

                 OiscsFileMap fm = oComp.getFileMap();
                 if(fm != null && fm.isSLVsLoaded())
                 {                            

                 	// At end of file (appending a missing section) an empty SLV list writes
                 	// nothing, so no empty header is added.
                 	if(sNextLine == null && fm.getSourceLocationVarValueList().size() == 0)
                 	{
                 		return sNextLine;
                 	}
                     fm.generateText(pw, 26);
                     sNextLine = copyComments(br, pw, true,false);
                 }                         
                 else
                 {
                 	// Full-section mode in copyComments writes every old line, not only comments.
                 	if(sNextLine != null)
                 	{
	                   pw.println(sNextLine);
	                   sNextLine = copyComments(br, pw, true,true);
                 	}
                 }
             }
             else
          	 {
              	if(sNextLine != null)
                {
               		pw.println(sNextLine);
                	sNextLine = copyComments(br, pw, true,true);
                }  
             }
	    }
	    
	    
	    else if(sHeader.equalsIgnoreCase("FILE_COPY_OFFSET"))
	    {
             if(oComp.isFilemapLoaded())
             {
                 OiscsFileMap fm = oComp.getFileMap();
                 if(fm != null && fm.isDestLocVarsLoaded())
                 {     
                 	// A null next line occurs only at end of file; an absent or empty offset list
                 	// then writes nothing.
                 	if(sNextLine == null)
                 	{
                 		OiscuUniqueVector vOffsets = fm.getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.DEST_OFFSET);
                 		if(vOffsets == null || vOffsets.size() == 0)
                 			return sNextLine;
                 	}
                     fm.generateText(pw, 34);
                     sNextLine = copyComments(br, pw, true,false);
                 }                         
                 else
                 {
                 	if(sNextLine != null)
                 	{
	                   pw.println(sNextLine);
	                   sNextLine = copyComments(br, pw, true,true);
                 	}
                 }
             }
             else
           	 {
               	if(sNextLine != null)
                 {
                	pw.println(sNextLine);
                 	sNextLine = copyComments(br, pw, true,true);
                 }
             }
	    }
	    
	    
	    else if(sHeader.equalsIgnoreCase("POST_INSTALL_OFFSET"))
	    {
             // Same handling as FILE_COPY_OFFSET, using the non-install offset list and block 35.
             if(oComp.isFilemapLoaded())
             {
                 OiscsFileMap fm = oComp.getFileMap();
                 if(fm != null && fm.isDestLocVarsLoaded())
                 {       
                 	if(sNextLine == null)
                 	{
                 		OiscuUniqueVector vOffsets = fm.getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET);
                 		if(vOffsets == null || vOffsets.size() == 0)
                 			return sNextLine;
                 	}
                     fm.generateText(pw, 35);
                     sNextLine = copyComments(br, pw, true,false);
                 }                         
                 else
                 {
                 	if(sNextLine != null)
                 	{
	                   pw.println(sNextLine);
	                   sNextLine = copyComments(br, pw, true,true);                
                 	}
                 }
             }
             else
          	 {
              	if(sNextLine != null)
                {
               		pw.println(sNextLine);
                	sNextLine = copyComments(br, pw, true,true);
                }
             }
	    }
	    
	    
	    else if(sHeader.equalsIgnoreCase("TEMP_SPACE_OFFSET"))
	    {
             // Same handling again, with the temp offset list and block 36.
             if(oComp.isFilemapLoaded())
             {
                 OiscsFileMap fm = oComp.getFileMap();
                 if(fm != null && fm.isDestLocVarsLoaded())
                 {      
                 	if(sNextLine == null)
                 	{
                 		OiscuUniqueVector vOffsets = fm.getDestLocVarOffsetList(OiscsDestLocVarOffsetPair.TEMP_OFFSET);
                 		if(vOffsets == null || vOffsets.size() == 0)
                 			return sNextLine;
                 	}
                     fm.generateText(pw, 36);
                     sNextLine = copyComments(br, pw, true,false);
                 }                         
                 else
                 {
                 	if(sNextLine != null)
                 	{
	                   pw.println(sNextLine);
	                   sNextLine = copyComments(br, pw, true,true);                
                   }
                 }
             }
             else
           	 {
              	 if(sNextLine != null)
                 {
                	pw.println(sNextLine);
              		sNextLine = copyComments(br, pw, true,true);
                 }              
             }
	    }
	  	    
	    else if(sHeader.equalsIgnoreCase("HELP"))
	    {
		
             // Help that failed to load is copied from the old file as it stands.
             if(oComp.isErrorInHelp())
             {
            if(sNextLine != null)
            {
                pw.println(sNextLine);
                sNextLine = copyComments(br, pw, true,true);
            }
             }
             else
             {
             
                // At end of file the help section is appended only if dialog, component or install
                // help changed; otherwise nothing is written.
                if(sNextLine == null && 
                ! oComp.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.DLG_HELP) &&
                ! oComp.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.COMP_HELP) && 
                ! oComp.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.INSTALL_HELP))
                {
                        return sNextLine;
                }
		  
                // The old header line is kept as written; an appended section gets a fresh [HELP]
                // header.
                if(sNextLine != null)
                   pw.println(sNextLine);
                else
                   pw.println("[HELP]");
                 
                 
                oComp.generateText(pw, 27);
                 
                if(oComp.isComponent())
                {                                      
                    OiscsDependencies oDeps = oComp.getDependencies();                                    
                    oDeps.generateText(pw, 28);
                }
                 
                OiscsFlowManager oFM = oComp.getFlowManager();
                // Dialog help comes from the flow manager when dialogs are loaded; otherwise it is
                // rebuilt from the text file, so unloaded dialogs keep their help.
                if(oFM.isDialogsLoaded())
                  oFM.generateText(pw, 29);
                else
                  generateDialogsHelp(oComp, br, pw);
				  
                  pw.flush();
                  sNextLine = copyComments(br, pw, true,false);        	     	         	  
             }
	    }
	    
	    
	    else
	    {
	        // An unrecognized section: the lines after its header are copied in full-section mode
	        // up to the next header.
	        sNextLine = copyComments(br, pw, true,true);
	    }
	    
	    return sNextLine;
	}
	
	
	/**
	 * Handles one library section during a merge; iLibType is 0 action, 1 query or 2 dialog.
	 * Returns the next header line, or null.
	 */
	private static String generateLibrariesText(OiscsInstallComponent oComp, BufferedReader br, PrintWriter pw, int iLibType, String sNextLine)
	throws OiscuTextException, IOException
	{		
		// With library sections switched off, the old section is dropped: its body is skipped and
		// only comments leading into the next header are kept.
		if(!oComp.getSaveLibSections())
		{
			if(sNextLine != null)			
				sNextLine = copyComments(br, pw, true,false);			
			
			
			return sNextLine;
		}

		if(oComp.isLibCatalogLoaded())
     	{			
		    OiscfComponentCatalog oCompCatalog = oComp.getComponentCatalog();

		    // At the end of the file the libraries section is written
		    // only if an alias name differs from its library name
		    if (sNextLine == null) 
		    {
		    	// At end of file a missing library section is appended only when an alias differs
		    	// from its library name.
		    	if(isAliasModified(oCompCatalog, iLibType)) 
		    		oCompCatalog.generateLibrariesText(pw, iLibType);
		    	
		    	return sNextLine;
		    }


		    // Regenerated in place, after which the old body is skipped.
		    oCompCatalog.generateLibrariesText(pw, iLibType);

		    if (sNextLine != null)
		    	sNextLine = copyComments(br, pw, true,false);
     	}
     	else
     	{
     	    // Catalog not loaded: the old section is copied unchanged.
     	    if(sNextLine != null)
     	    {
                pw.println(sNextLine);
                sNextLine = copyComments(br, pw, true,true);
     	    }
     	    
     	    
     	}
		
		return sNextLine;
	}
	
	/**
	 * Returns true as soon as any library of the given type has an alias that differs from its
	 * name, ignoring case. Alias "util" for "UTIL" gives false; alias "u" for "util" gives true;
	 * an empty list gives false.
	 */
	public static boolean isAliasModified(OiscfComponentCatalog oCompCatalog, int iLibType) 
	{
		OiscuUniqueVector uVec=null;
		// Types 0, 1 and 2 select action, query and dialog libraries, as in generateTextSection.
		switch (iLibType) 
		{
		     case 0:
		    	 uVec = oCompCatalog.getActionLibs();
		    	 break;
		     case 1:
		    	 uVec = oCompCatalog.getQueryLibs();
		    	 break;
		     case 2:
		    	 uVec = oCompCatalog.getDialogLibs();
		    	 break;
		     default:
		    	 break;
		}

		boolean aliasChanged = false;
		for (int i = 0; i < uVec.size(); i++) 
		{
			OiscfComponentCatalogItem oItem = (OiscfComponentCatalogItem) uVec.elementAt(i);
			String alias = oItem.getAlias();
			String libName = oItem.getName();
			if (! alias.equalsIgnoreCase(libName)) 
			{
				aliasChanged = true;
				break;
			} 
			else 
			{
				aliasChanged = false;
			}
		} // eof for each element of uniqueVector
		return aliasChanged;
	}
	
	
	/**
	 * Rebuilds dialog help from the raw text when dialogs are not loaded. Each help-table key
	 * other than component_help and installtype_help is treated as a dialog; its value maps
	 * platform short-name strings to help file names. The map is inverted so that platforms
	 * sharing a help file are listed together under that file.
	 */
	private static void generateDialogsHelp(OiscsInstallComponent oComp, BufferedReader br, PrintWriter pw)
	{
	    OiscxTextManager oTM = oComp.getTextManager();
	    Hashtable oHelpTable = null;
	    
	    try
        {
            // Any parse or load exception is printed and leaves the table null, so no dialog help
            // is written.
            oHelpTable = oTM.getHelp();
        }
        catch (OiscuFatalException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (OiscmAbortException e)
        {
            e.printStackTrace();
        }
        catch (OiscuParseException e)
        {
            e.printStackTrace();
        }
        catch (oracle.sysman.ois.oisc.oiscx.ParseException e)
        {
            e.printStackTrace();
        }
	    
	    if(oHelpTable != null)
	    {
	        Enumeration en = oHelpTable.keys();
	        while(en.hasMoreElements())
	        {	
	            String sKey = (String)en.nextElement();
	            if(!sKey.equalsIgnoreCase("component_help") && ! sKey.equalsIgnoreCase("installtype_help"))
	            {	        
	                OiscxTextINIValue oVal = (OiscxTextINIValue)oHelpTable.get(sKey);
	                if(oVal != null)
	                {
	                    Hashtable oDlgTable = (Hashtable)oVal.getValue();
	                    if(oDlgTable != null)
	                    {
	                        // Keyed by help file name; each value collects the platform numbers
	                        // that point at that file.
	                        Hashtable oGenTable = new Hashtable(oDlgTable.size() + 1);
	                        Enumeration enDlg = oDlgTable.keys();
	                        while(enDlg.hasMoreElements())
	                        {
	                            String sPlat = (String)enDlg.nextElement();

	                            Vector vPlats = null;
	                            int nSize = 0;
	                            try
                                {
                                    // If the short names cannot be resolved, the failure is logged
                                    // and nSize stays 0, so the file is still listed but with no
                                    // platforms.
                                    vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
                                    nSize = vPlats.size();
                                }
                                catch (OiscuTextException e)
                                {
                                    OiscuDebug.log("Error while reading platform specific Help for Component_Help");
                                }

	                            
	                            
	                            String sHelpFileName = (String)oDlgTable.get(sPlat);
	                            // Two platform keys whose values name the same file end up as one
	                            // entry whose vector holds both keys' platforms, in the order met.
	                            Vector vPlatsListForHelpFile = (Vector)oGenTable.get(sHelpFileName);
	                            if(vPlatsListForHelpFile == null)                            
	                            {
	                                vPlatsListForHelpFile = new Vector(2, 2);
	                                for(int i=0; i<nSize; i++)
	                                {
	                                    Integer oPlat = (Integer)vPlats.elementAt(i);
	                                    vPlatsListForHelpFile.addElement(oPlat);
	                                }                                    
	                                oGenTable.put(sHelpFileName, vPlatsListForHelpFile);
	                            }
	                            else
	                            {
	                              for(int i=0; i<nSize; i++)
	                              {
	                                  Integer oPlat = (Integer)vPlats.elementAt(i);
	                                  vPlatsListForHelpFile.addElement(oPlat);
	                              }                                  
	                            }
	                        }
	                        // Each dialog is written as "<key>= " followed by its help section.
	                        pw.println();
	                        pw.println(sKey + "= ");
	                        
	                        OiscuHelpEntity.generateTextHelpSection(oGenTable, pw);	                        
	                    }
	                }
	            }
	        }
	    }
	    
	}
	
	private static void generateFilemap(OiscsInstallComponent oComp, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{		
	    boolean bEOFReached = false;
	    
	    if(sFileName == null)
	        return;
	    	    
	    
	    if(oComp.isErrorInFilemap() || oComp.getFileMap().isErrorInAnyFileGroupFiles())
	    {
	        // The file map could not be loaded, so copy it from the previous file
	        
	        if(bGenerateAll && sPrevFile != null && ! sFileName.equalsIgnoreCase(sPrevFile))
	        {	            
	            copyTextFileContents(2, sPrevFile, sFileName);
	        }	        
	    }
	    else
	    {
	        sFileName = sFileName.concat(s_asExtns[2]);
	    
	        OiscsFileMap fm = oComp.getFileMap();
	        
	        if(!bGenerateAll && fm != null)
	        {
	            File oldFile = new File(sFileName);

	            if(! oldFile.exists())
	            {
	                OiscuUniqueVector grps = fm.getGroups();
	                if(grps == null)
	                    return;
	                if(grps.size() == 0)
	                    return;
	            }
	        }         
	    
	        String sOldFile = null;
	         // First backup the previous file as sFileName.bak    
            
            try
            {
                OiscuHelper.createFileBackup(sFileName, sFileName.concat(".bak"));            
	            sOldFile = sFileName.concat(".bak");
	            sPrevFile = sOldFile;
            }
            catch(Exception e)
            {
                OiscuDebug.log(e);
                
            }
	                
           PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sFileName) ) ); 
	    
	    
	    
	        BufferedReader br = null;
	        if(!bGenerateAll && sPrevFile != null)	    
	        {
	            try 
	            {
	                br = new BufferedReader(new FileReader(sPrevFile));	    	
	            }
	            catch(FileNotFoundException e)
	            {
	                bGenerateAll = true;
	                bEOFReached = true;	     	    	     	    
	            }
            }
        	    
	        	        
	        if(fm != null)
	        {
	            if(!bGenerateAll)
	            {
	                // Make a list of all groups not yet written
	                
	                Hashtable oAllGroups = fm.getGroupsTable();
	                int nTotalGroups = oAllGroups.size();
	                
	                Hashtable oGeneratedGroupProps = new Hashtable(nTotalGroups + 1);
	                int nGroupPropertiesGenerated = 0;
	                int nFroupFilesSectionsGenerated = 0;
	                
	                try 
	                {
	                    String sNextLine = copyComments(br, pw, true,false);
	                    fm.generateText(pw, 9);
	                    
	                    sNextLine = copyComments(br, pw, true,false);
	                        
	                    while(sNextLine != null)
	                    {
	                        String sHeader = OiscuParserOps.getHeaderName(sNextLine);
	                        if(sHeader != null)
	                        {
	                            int iFilesIndx = sHeader.lastIndexOf(".files");
	                            if(iFilesIndx == -1)
	                            {
	                                // This is a grp prop header
	                                OiscsFileGroup oGroup = (OiscsFileGroup)oAllGroups.get(sHeader);
	                                if(oGroup != null)
	                                {
	                                    oGroup.generateText(pw, 10);
	                                    sNextLine = copyComments(br, pw, true,false);
	                                    oGeneratedGroupProps.put(sHeader, new Integer(10));
	                                    ++nGroupPropertiesGenerated;
	                                }
	                                else
	                                {
	                                    sNextLine = copyComments(br, pw, true,false);
	                                }
	                            }
	                            else
	                            {
	                                if(nGroupPropertiesGenerated != nTotalGroups)
	                                {
	                                    generateNewFileGroupsProperties(pw, oAllGroups, oGeneratedGroupProps);
	                                    nGroupPropertiesGenerated = nTotalGroups;                                                
	                                }
	                                
	                                sHeader = sHeader.substring(0, iFilesIndx);
	                                if(oAllGroups.containsKey(sHeader))
	                                {
	                                    OiscsFileGroup oGroup = (OiscsFileGroup)oAllGroups.get(sHeader);
	                                    if(oGroup.isFilesLoaded())
	                                    {
	                                        oGroup.generateText(pw, 11);
	                                        sNextLine = copyComments(br, pw, true,false);
	                                    }
	                                    else
	                                    {
	                                        pw.println(sNextLine);
	                                        sNextLine = copyComments(br, pw, true,true);
	                                    }
	                                    oGeneratedGroupProps.put(sHeader, new Integer(11));
	                                    ++nFroupFilesSectionsGenerated;
	                                }
	                                else
	                                    sNextLine = copyComments(br, pw, true,false);
	                            }
	                        }
	                    }
	                    
	                    // Now in any case if some of the groups have not been written
	                    // do it now
	                    
	                    
	                    if(nGroupPropertiesGenerated != nTotalGroups)
	                    {
	                        generateNewFileGroupsProperties(pw, oAllGroups, oGeneratedGroupProps);
	                    }
	                                    
	                    
	                    
	                    if(nFroupFilesSectionsGenerated != nTotalGroups)
	                    {
	                        generateNewFileGroupsFiles(pw, oAllGroups, oGeneratedGroupProps);
	                    }
	                    
	                    
	                }
	                catch(IOException e)
	                {
	                    
	                    bEOFReached = true;
	                    
	                    
	                }
	                
	            }
	            
	            
	            
	            if(bGenerateAll)
	            {
	                fm.generateText(pw, 0);
	            }
	            
	                            
	        }
	        else
	        {
                pw.println("[FILEMAP]");
            }
            
            pw.flush();
            
            if(pw.checkError())            
                    throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
            
            pw.close();
            
            if(br != null)
                br.close();

	    }
	 	    
	}
	
	private static void generateNewFileGroupsProperties(PrintWriter pw, Hashtable oAllGroups, Hashtable oGeneratedGroupProps)
	throws OiscuTextException
	{
		Enumeration en = oAllGroups.keys();	         
	     while(en.hasMoreElements())
	     {
	     	String sGrpName = (String)en.nextElement();
	        if(!oGeneratedGroupProps.containsKey(sGrpName))
	        {
	         	OiscsFileGroup oGrp = (OiscsFileGroup)oAllGroups.get(sGrpName);
	            
	         	pw.println("");
	           	oGrp.generateText(pw, 10);
	            	oGeneratedGroupProps.put(sGrpName, new Integer(10));
	        }
	    }	    
	}
	
	private static void generateNewFileGroupsFiles(PrintWriter pw, Hashtable oAllGroups, Hashtable oGeneratedGroupProps)
	throws OiscuTextException
	{
	    Enumeration en = oAllGroups.keys();         
	     while(en.hasMoreElements())
	     {
	        String sGrpName = (String)en.nextElement();
	        Integer oStatus = (Integer)oGeneratedGroupProps.get(sGrpName);
	        int iStatus = 10;
	        if(oStatus != null)
	           iStatus = oStatus.intValue();
	         
	        // Only groups whose files section is not yet written
	        if(oStatus == null || iStatus == 10)
            {
                OiscsFileGroup oGrp = (OiscsFileGroup)oAllGroups.get(sGrpName);
                
                pw.println("");
               oGrp.generateText(pw, 11);
                oGeneratedGroupProps.put(sGrpName, new Integer(11));
            }
        }        
	}
	    
	
	/**
	 * Writes the dependencies file (extension index 1) of a component: a header block, then
	 * dependee, dependency-rule and dependency-mode sections. A merge rewrites the sections where
	 * they stand in the old file and appends new ones; a full save writes dependees, then rules,
	 * then modes.
	 */
	private static void generateDependencies(OiscsInstallComponent oComp, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{
	    
		boolean bEOFReached = false;
	    
	    if(sFileName == null)
	        return;
	    
	    // Dependencies that failed to load are never regenerated: on a full save to a different
	    // base name the old file is copied across, otherwise the existing file is left as it is.
	    if(oComp.isErrorInDependencies())
	    {
	        // Need to copy dependencies section from previous file
	        if(bGenerateAll && sPrevFile != null && ! sFileName.equalsIgnoreCase(sPrevFile))
	        {
	            copyTextFileContents(1, sPrevFile, sFileName);
	        }
	        
	        return;
	    }
	     
		sFileName = sFileName.concat(s_asExtns[1]);
	    
	    if(!bGenerateAll)
	    {
	        File oldFile = new File(sFileName);
	        
	        // A merge creates no file for a component that had none and whose dependencies did not
	        // change.
	        if(! oldFile.exists() && ! oComp.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.DEPENDENCIES))
	        {
	            return;
	        }            
	        
	    }         
            
	    String sOldFile = null;
        // First backup the previous file as sFileName.bak    
        
        try
        {
            // The same backup step as the other generators: the target's .bak becomes the merge
            // source before the writer truncates the target.
            OiscuHelper.createFileBackup(sFileName, sFileName.concat(".bak"));            
            sOldFile = sFileName.concat(".bak");
            sPrevFile = sOldFile;
        }
        catch(Exception e)
        {
            OiscuDebug.log(e);
            
        }
            
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sFileName) ) ); 
	    
	    
	    
        BufferedReader br = null;
        if(!bGenerateAll && sPrevFile != null)	    
        {
            try 
            {
                br = new BufferedReader(new FileReader(sPrevFile));	    	
            }
            catch(FileNotFoundException e)
            {
                bGenerateAll = true;
                bEOFReached = true;	     	    	     	    
            }
        }
        
	    // Each kind keeps a count and a list of names written so far; a kind is no longer searched
	    // once its count reaches its total.
	    OiscsDependencies oDeps = oComp.getDependencies();
	    
	    if(!bGenerateAll)
        {
	        Vector oDependees = oDeps.getDependeeInternalNames();
	        int nDependees = oDependees.size();
	        
	        Vector vGeneratedDependees = new Vector(nDependees); 
	        int nGeneratedDependees = 0;
	        
	        
	        OiscuUniqueVector oDepRules = oDeps.getDepRules();
	        int nDepRules = oDepRules.size();
	        Vector vGeneratedDepRules = new Vector(nDepRules);
	        int nGeneratedDepRules = 0;
	        
	        OiscuUniqueVector oDepModes = oDeps.getDepModeVector();
	        int nDepModes = oDepModes.size();
	        Vector vGeneratedDepModes = new Vector(nDepModes);
	        int nGeneratedDepModes = 0;
	       
	        try
            {
                // Leading comments of the old file, then the generated header block 4, then the
                // comments that lead to the first section.
                String sNextLine = copyComments(br, pw, true, false);
                oDeps.generateText(pw, 4);
                sNextLine = copyComments(br, pw, true,false);
                
                while(sNextLine != null)
                {                        
                    boolean bFoundMatch = false;
                    
                    String sHeader = OiscuParserOps.getHeaderName(sNextLine);
                    if(sHeader != null)
                    {
                        // A header is matched first as a dependee, then as a rule, then as a mode;
                        // the first match wins.
                        if(nGeneratedDependees < nDependees && oDependees.contains(sHeader))
                        {
                            bFoundMatch = true;
                            
                            oDeps.generateDependee(pw, sHeader);                                
                            sNextLine = copyComments(br, pw, true, false);
                            
                            vGeneratedDependees.addElement(sHeader);
                            ++nGeneratedDependees;
                        }
                        
                        if(!bFoundMatch && nGeneratedDepRules < nDepRules)
                        {
                            OiscsDepRule oDepRule = oDeps.getDepRuleFromInternalName(sHeader);
                            if(oDepRule != null)
                            {
                                bFoundMatch = true;
                                
                                oDepRule.generateText(pw, 6);
                                sNextLine = copyComments(br, pw, true, false);
                                
                                vGeneratedDepRules.addElement(sHeader);
                                ++nGeneratedDepRules;
                            }
                        }
                        
                        if(!bFoundMatch && nGeneratedDepModes < nDepModes)
                        {
                            OiscsDepMode oDepMode = oDeps.getDepModeFromIntName(sHeader);
                            if(oDepMode != null)
                            {
                                bFoundMatch = true;
                                
                                oDepMode.generateText(pw, 7);
                                sNextLine = copyComments(br, pw, true, false);
                                
                                vGeneratedDepModes.addElement(sHeader);
                                ++nGeneratedDepModes;
                            }
                        }
                        
                        
                        // An unmatched header with a dot is split at its last dot into a mode name
                        // and a rule name: "typical.ruleA" makes mode "typical" write its block
                        // for "ruleA". Without a matching mode the old section is dropped.
                        if(!bFoundMatch)
                        {
                            // Might be a dep mode def
                            
                            int iDepGrpIndx = sHeader.lastIndexOf(".");                        
                            if(iDepGrpIndx != -1)
                            {                    
                                String sInstallType = sHeader.substring(0, iDepGrpIndx);
                                String sDepRule = sHeader.substring(iDepGrpIndx+1);
                                
                                OiscsDepMode oDepMode = oDeps.getDepModeFromIntName(sInstallType);
                                if(oDepMode != null)                            
                                    oDepMode.generateText(pw, sDepRule);
                             
                                sNextLine = copyComments(br, pw, true,false);
                            }
                            else
                            {                                
                                sNextLine = copyComments(br, pw, true,false);
                            }                        
                        }
                        
                        
                    }
                }
                
                // Now write all entries not yet generated, if any
                
                if(nGeneratedDependees < nDependees)
                {
                    // Dependees missing from the old file are appended, each after a blank line.
                    for(int i=0; i<nDependees; i++)
                    {
                        String sDependeeInternalName = (String)oDependees.elementAt(i);
                        
                        if(!vGeneratedDependees.contains(sDependeeInternalName))
                        {
                            pw.println("");
                            oDeps.generateDependee(pw, sDependeeInternalName);
                        }
                    }
                }
                
                if(nGeneratedDepRules < nDepRules)
                {
                    // New rules are appended; for each one, the rule's per-mode block is also
                    // written for every mode already matched in the old file.
                    for(int i=0; i<nDepRules; i++)
                    {
                        OiscsDepRule oDepRule = (OiscsDepRule)oDepRules.elementAt(i);
                        String sDepRuleInternalName = oDepRule.getInternalName();
                        if(!vGeneratedDepRules.contains(sDepRuleInternalName))
                        {
                            pw.println("");
                            oDepRule.generateText(pw, 6);
                            
                            // Generate all dep mode sections                        
                        
                            for(int j=0; j<nGeneratedDepModes; j++)
                            {
                                String sDepModeInternalName = (String)vGeneratedDepModes.elementAt(j);
                                OiscsDepMode oDepMode = oDeps.getDepModeFromIntName(sDepModeInternalName);
                                pw.println("");
                                oDepMode.generateText(pw, sDepRuleInternalName);
                            }
                        }
                    }
                }
                
                if(nGeneratedDepModes < nDepModes)
                {
                    // Modes missing from the old file get both their blocks, 7 and 8.
                    for(int i=0; i<nDepModes; i++)
                    {
                        OiscsDepMode oDepMode = (OiscsDepMode)oDepModes.elementAt(i);
                        String sDepModeInternalName = oDepMode.getInternalName();
                        if(!vGeneratedDepModes.contains(sDepModeInternalName))
                        {
                            pw.println("");
                            oDepMode.generateText(pw, 7);
                            oDepMode.generateText(pw, 8);
                        }
                    }
                }
                
                
            }
            catch(IOException e)
            {                
                bEOFReached = true;
                
            }
            
        }
        
        // Full generation writes all three kinds in list order, each section after a blank line.
        if(bGenerateAll)
        {
            oDeps.generateText(pw, 4);
            
            Vector oDependees = oDeps.getDependeeInternalNames();
            int nDependees = oDependees.size();
            
            for(int i=0; i<nDependees; i++)
            {
                String sDepName = (String)oDependees.elementAt(i);
                pw.println("");
                oDeps.generateDependee(pw, sDepName);
            }
            
            OiscuUniqueVector oDepRules = oDeps.getDepRules();
            int nDepRules = oDepRules.size();
            for(int i=0; i<nDepRules; i++)
            {
                OiscsDepRule oDepRule = (OiscsDepRule)oDepRules.elementAt(i);
                pw.println("");
                oDepRule.generateText(pw, 6);
            }
            
            OiscuUniqueVector oDepModes = oDeps.getDepModeVector();
            int nDepModes = oDepModes.size();
            for(int i=0; i<nDepModes; i++)
            {
                OiscsDepMode oDepMode = (OiscsDepMode)oDepModes.elementAt(i);
                pw.println("");
                oDepMode.generateText(pw, 7);
                oDepMode.generateText(pw, 8);
            }
            
        }
        
        
        // The flush pushes buffered text to the file so that checkError reflects every write
        // before the file is closed.
        pw.flush();
        
        if(pw.checkError())            
            throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
        
        pw.close();
        
        if(br != null)
            br.close();
        
	    
	}
	
	
	/**
	 * Writes the dependencies file of a patch. A merge rewrites only dependee sections found in
	 * the old file; other old sections lose their bodies, and dependees absent from the old file
	 * are not added in that mode. A full save writes the header block and every dependee.
	 */
	private static void generatePatchDependencies(OiscsPatch oPatch, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{
	    
		boolean bEOFReached = false;
	    
	    if(sFileName == null)
	        return;
	    
	    
	    // Unlike the component version, the existence test runs before the loaded test, and uses
	    // the base name plus extension index 1.
	    if(!bGenerateAll)
	    {
	        File oldFile = new File(sFileName.concat(s_asExtns[1]));
	        
	        if(! oldFile.exists() && ! oPatch.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.DEPENDENCIES))
	        {
	            return;
	        }            
	        
	    }
	    
	    
	    // When patch dependencies are not loaded, a full save to a different base copies the old
	    // file; otherwise nothing is written.
	    if(!oPatch.isPatchDependenciesLoaded())
	    {
	        // Need to copy dependencies section from previous file
	        if(bGenerateAll && sPrevFile != null && ! sFileName.equalsIgnoreCase(sPrevFile))
	        {
	            copyTextFileContents(1, sPrevFile, sFileName);
	        }
	        
	        return;
	    }
	     
		sFileName = sFileName.concat(s_asExtns[1]);
	    
            
	    String sOldFile = null;
        // First backup the previous file as sFileName.bak    
        
        try
        {
            OiscuHelper.createFileBackup(sFileName, sFileName.concat(".bak"));            
            sOldFile = sFileName.concat(".bak");
            sPrevFile = sOldFile;
        }
        catch(Exception e)
        {
            OiscuDebug.log(e);
            
        }
            
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sFileName) ) ); 
	    
	    
	    
        BufferedReader br = null;
        if(!bGenerateAll && sPrevFile != null)	    
        {
            try 
            {
                br = new BufferedReader(new FileReader(sPrevFile));	    	
            }
            catch(FileNotFoundException e)
            {
                bGenerateAll = true;
                bEOFReached = true;	     	    	     	    
            }
        }
        
	    OiscsPatchDependencies oDeps = oPatch.getPatchDependencies();
	    
	    Vector oDependees = oDeps.getDependeeInternalNames();
        int nDependees = oDependees.size();
	    
	    if(!bGenerateAll)
        {
	        
	       
	        try
            {
                String sNextLine = copyComments(br, pw, true, false);
                oDeps.generateText(pw, 4);
                sNextLine = copyComments(br, pw, true,false);
                
                while(sNextLine != null)
                {                        
                    
                    String sHeader = OiscuParserOps.getHeaderName(sNextLine);
                    if(sHeader != null)
                    {
                        // A known dependee is rewritten in place; copyComments then skips the old
                        // section's body.
                        if(oDependees.contains(sHeader))
                        {                            
                            oDeps.generateDependee(pw, sHeader);                                
                            
                        }
                        sNextLine = copyComments(br, pw, true, false);
                    }
                }
		    }
            catch(IOException e)
            {                
                bEOFReached = true;                
            }
            
        }
        
        // Full generation: header block, then every dependee in list order.
        if(bGenerateAll)
        {
            oDeps.generateText(pw, 4);
            
                        
            for(int i=0; i<nDependees; i++)
            {
                String sDepName = (String)oDependees.elementAt(i);
                pw.println("");
                oDeps.generateDependee(pw, sDepName);
            }
                        
        }
        
        
        
        if(pw.checkError())            
            throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
        
        pw.close();
        
        if(br != null)
            br.close();
        
	    
	}
	
	
	/**
	 * Writes the identifiers file (extension index 3): header block 14, constants, then installer
	 * variables and component variables under block 13. A merge walks the old file through
	 * generateConstants, generateInstVars and generateUserVars, in that order, all sharing the
	 * same reader.
	 */
	private static void generateIdentifiers(OiscsInstallComponent oComp, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{
	    boolean bEOFReached = false;
	    if(sFileName == null)
	        return;
	    
	    // Identifiers that failed to load are copied from the previous file only on a full save to
	    // a different base name.
	    if(oComp.getIdentifierManager().isErrorInIdentifiers())
	    {
	        // Need to copy identifiers section from previous file
	        if(bGenerateAll && sPrevFile != null && ! sFileName.equalsIgnoreCase(sPrevFile))
	        {    
	            
	            copyTextFileContents(3, sPrevFile, sFileName);
	        }
	        	        
	        return;
	    }
	    
	    
	    sFileName = sFileName.concat(s_asExtns[3]);
	    
	    if(!bGenerateAll)
	    {
	        File oldFile = new File(sFileName);
	        
	        // A merge makes no new file when there is nothing to put in it: no component
	        // variables, no constants, and, for components, neither a prerequisite nor a product
	        // home specified.
	        if(! oldFile.exists())
	        {
	            OiscsIdentifierManager oIM = oComp.getIdentifierManager();
	            int sz = 0;
	            Vector vec = oIM.getLWCompVariablesVector();
	            if(vec != null)
	                sz += vec.size();
	            vec = oIM.getConstantsVector(false, true);
	            if(vec != null)
	                sz += vec.size();
	            if(oComp.isComponent())
	            {
	                if(oIM.isPreReqSpecified() || oIM.isProdHomeSpecified())
	                    sz += 1;
	            }
	            
	            if(sz == 0)
	                return;
	        }         
	    }
	    
	    String sOldFile = null;
        // First backup the previous file as sFileName.bak    
        
        try
        {
            OiscuHelper.createFileBackup(sFileName, sFileName.concat(".bak"));            
            sOldFile = sFileName.concat(".bak");
            sPrevFile = sOldFile;
        }
        catch(Exception e)
        {
            OiscuDebug.log(e);
            
        }
            
        
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sFileName) ) ); 
	    
	    
	    
        BufferedReader br = null;
        if(!bGenerateAll && sPrevFile != null)	    
        {
            try 
            {
                br = new BufferedReader(new FileReader(sPrevFile));	    	
            }
            catch(FileNotFoundException e)
            {
                bGenerateAll = true;
                bEOFReached = true;	     	    	     	    
            }
        }
        
        if(!bGenerateAll)
        {
            try
            {
                String sNextLine = copyComments(br, pw, true, false);
                
                OiscsIdentifierManager oIM = oComp.getIdentifierManager();
                // The generated header block replaces the old file's first section.
                oIM.generateText(pw, 14);
           
                // generateConstants reads up to the VARIABLES header; generateInstVars continues
                // from there on the same reader.
                generateConstants(oIM, br, pw, sNextLine);
                
                // The header line returned by generateInstVars is the first user-variable section,
                // handed straight to generateUserVars.
                sNextLine = generateInstVars(oComp, oIM, br, pw);
                generateUserVars(oComp, oIM, br, pw, sNextLine);
            }
            catch(IOException e)
            {
                bEOFReached = true;                
            }
        }
        
        if(bGenerateAll)
        {
           OiscsIdentifierManager oIM = oComp.getIdentifierManager();
		   oIM.generateText(pw, 14);
            
			OiscuUniqueVector oConsts = oIM.getConstants();
			int nConsts = oConsts.size();
			for(int i=0; i<nConsts; i++)
			{
			    OiscsConstant oConst = (OiscsConstant)oConsts.elementAt(i);
				
			    // Constants marked always translatable are left out of the file.
			    if(!oConst.isAlwaysTranslatable()) {
			    pw.println("");
				oConst.generateText(pw, 14);
			    }
			}
            
			pw.println("");
            oIM.generateText(pw, 13);
            
			// Components always get PROD_HOME and PRE_REQUISITE sections, before the component
			// variables.
			if(oComp.isComponent())
			{
				OiscsInstallerVariable oVar = oIM.getInstallerVariable("PROD_HOME");
			    pw.println("");
				oVar.generateText(pw, 13);                
                
				OiscsInstallerVariable oInstVar = oIM.getInstallerVariable("PRE_REQUISITE");
				pw.println("");
				oInstVar.generateText(pw, 13);
				
			}
			
			OiscuUniqueVector oVars = oIM.getCompVariables();
			int nVars = oVars.size();
			for(int i=0; i<nVars; i++)
			{
			    OiscsVariable oVar = (OiscsVariable)oVars.elementAt(i);
				pw.println("");
				oVar.generateText(pw, 13);
			}                                                
		}
		
        
		if(pw.checkError())            
		    throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
		
		pw.close();
        
        if(br != null)
	        br.close();
		
	}
	
	/**
	 * Regenerates the constant sections that come before the VARIABLES header in the old file;
	 * constants that were never matched are appended before that header is reached. sNextLine is
	 * the header the caller last read.
	 */
	private static void generateConstants(OiscsIdentifierManager oIM, BufferedReader br, PrintWriter pw, String sNextLine)
	throws OiscuTextException, IOException
	{
	    int nGeneratedConstants = 0;	    
	    // The same constant list, with the same arguments, that generateIdentifiers counts to
	    // decide whether a file is needed.
	    Vector vConstants = oIM.getConstantsVector(false, true);
	    
	    int nConstants = vConstants.size();
	    
	    Hashtable oGeneratedConstants = new Hashtable(nConstants+1);
	    
	    boolean bVariablesHeaderFound = false;
	    
	    String sHeader = "";
	    
	    // With no next line, sHeader stays "" and cannot match VARIABLES.
	    if(sNextLine != null)
	    sHeader = OiscuParserOps.getHeaderName(sNextLine);
	    if(sHeader.equalsIgnoreCase("VARIABLES"))
	    {
	        bVariablesHeaderFound = true;
	    }
	    
	    // Each pass reads the next header; a name that is both a known identifier and a constant
	    // is regenerated in place.
	    while(sNextLine != null && ! bVariablesHeaderFound)
	    {
	        
	        sNextLine = copyComments(br, pw, true, false);
	        if(sNextLine != null)
	        sHeader = OiscuParserOps.getHeaderName(sNextLine);
	        
	        if(sHeader.equalsIgnoreCase("VARIABLES"))
	        {
	            bVariablesHeaderFound = true;
	            break;
	        }
	        
	        boolean bExistsIdentifier = oIM.containsIdentifier(sHeader);
	        if(bExistsIdentifier)
	        {
	            if(oIM.containsConstant(sHeader))
	            {
                    OiscsConstant oConst = oIM.getConstant(sHeader);
                    oConst.generateText(pw, 14);
                    
                    oGeneratedConstants.put(sHeader, oConst);
                    ++nGeneratedConstants;
	            }
	        }
	    }
	    
	    // Unmatched constants are appended, each followed by a blank line.
	    if(nGeneratedConstants < nConstants)
	    {
	        for(int i=0; i<nConstants; i++)
	        {
	            OiscsConstant oConst = (OiscsConstant)vConstants.elementAt(i);
	            String sName = oConst.getName();
	            
	            if(!oGeneratedConstants.containsKey(sName))
	            {
	                oConst.generateText(pw, 14);
	                pw.println("");
	            }
	        }
	    }
	    
	    if(!bVariablesHeaderFound)
	        if(sNextLine != null)
	            sNextLine = copyComments(br, pw, true, false);
	}

	/**
	 * Writes block 13 and, for components, the PROD_HOME and PRE_REQUISITE sections. Either may
	 * appear first among the next two old sections, in either order; one not found there is
	 * generated afterwards. For other units only comments are copied. Returns the next header line
	 * for generateUserVars.
	 */
	public static String generateInstVars(OiscsInstallComponent oComp,OiscsIdentifierManager oIM, BufferedReader br, PrintWriter pw)
  	throws OiscuTextException, IOException
  	{
	    oIM.generateText(pw, 13);
	    
	    String sNextLine ="";
		String sHeader = "";
	    
	    if(oComp.isComponent())
	    {
        	sNextLine = copyComments(br, pw, true, false);
        	
            boolean bFoundProdHome = false;
            boolean bFoundPreReq = false;

            // At end of file both installer variables are generated.
            if(sNextLine == null) 
            {
                String strInstVar = "PROD_HOME";
                OiscsInstallerVariable oVar = oIM.getInstallerVariable(strInstVar);            
                oVar.generateText(pw, 13);
                
                strInstVar = "PRE_REQUISITE";
				oVar = oIM.getInstallerVariable(strInstVar);
                //If user has specified pre-req condition, it would already
                // be present.  That case is handled below.
                oVar.generateText(pw, 13);
            }
            
            if(sNextLine != null) 
            {
                String strInstVar = null;
                sHeader = OiscuParserOps.getHeaderName(sNextLine);
                // Up to two leading sections are checked, so the order PRE_REQUISITE then
                // PROD_HOME is kept as found.
                if(sHeader.equalsIgnoreCase("PROD_HOME") || sHeader.equalsIgnoreCase("PRE_REQUISITE"))
                {
                    if(sHeader.equalsIgnoreCase("PROD_HOME"))
                        bFoundProdHome = true;
                    else
                        bFoundPreReq = true;
                
					OiscsInstallerVariable oVar = oIM.getInstallerVariable(sHeader); 
                    oVar.generateText(pw, 13);
                    sNextLine = copyComments(br, pw, true, false);
                    if(sNextLine != null) 
                    {
                        sHeader = OiscuParserOps.getHeaderName(sNextLine);
                        if(sHeader.equalsIgnoreCase("PROD_HOME") || sHeader.equalsIgnoreCase("PRE_REQUISITE"))
                        {
                            if(sHeader.equalsIgnoreCase("PROD_HOME"))
                                bFoundProdHome = true;
                            else
                                bFoundPreReq = true;
                                
							oVar = oIM.getInstallerVariable(sHeader);
                            oVar.generateText(pw, 13);
                            sNextLine = copyComments(br, pw, true, false);
                        }
                    }
                }
                        
                // A missing installer variable is generated after those found, and copyComments is
                // called again, so the reader moves to the following header.
                if(! bFoundProdHome)
                {
                    OiscsInstallerVariable oVar = oIM.getInstallerVariable("PROD_HOME");            
                    oVar.generateText(pw, 13);
                    sNextLine = copyComments(br, pw, true, false);
                }
                
                if(! bFoundPreReq)
                {
                    strInstVar = "PRE_REQUISITE";					
                    OiscsInstallerVariable oVar = oIM.getInstallerVariable(strInstVar);
					oVar = oIM.getInstallerVariable(strInstVar);
                    oVar.generateText(pw, 13);
                    sNextLine = copyComments(br, pw, true, false);
                }
            }
	    }
	    else
	        sNextLine = copyComments(br, pw, true, false);
	    return sNextLine;
	}

	/**
	 * Regenerates component-variable sections found in the old file and appends the rest. The walk
	 * stops once every variable has been handled, so later old sections are not read here.
	 */
	public static void generateUserVars(OiscsInstallComponent oComp,OiscsIdentifierManager oIM, BufferedReader br, PrintWriter pw,String sNextLine)
  	throws OiscuTextException, IOException
  	{
	    String sHeader = "";
        int nGeneratedCompVars = 0;	    
	    Vector vCompVars = oIM.getLWCompVariablesVector();
	    int nCompVars = vCompVars.size();
	    
	    Hashtable oGeneratedCompVars = new Hashtable(nCompVars+1);
	    
	    // When variables are not loaded, their old sections are copied unchanged instead of
	    // regenerated.
	    boolean bCompVarsLoaded = oIM.isCompVariablesLoaded();
	    
	    
	    while(sNextLine != null && nGeneratedCompVars < nCompVars)
	    {	        
	        sHeader = OiscuParserOps.getHeaderName(sNextLine);					
			if(oIM.containsCompVariable(sHeader))
	        {
	            if(bCompVarsLoaded)
	            {
				OiscsVariable oVar = (OiscsVariable)oIM.getIdentifier(sHeader);
				oVar.generateText(pw, 13);
				
				oGeneratedCompVars.put(sHeader, oVar);
				
				// Called with bPrintAllComments false, copyComments returns at the first line that
				// is neither blank nor a comment.
				sNextLine = copyComments(br, pw, false, false);
	            }
	            else
	            {
	                // Header and body copied verbatim; the variable is recorded only if the
	                // identifier manager returns it.
	                pw.println(sNextLine);
	                //copy any comments if followed by user var
	                sNextLine = copyComments(br, pw, true,true);
	                OiscsVariable oVar = (OiscsVariable)oIM.getIdentifier(sHeader);
	                if(oVar != null)
	                oGeneratedCompVars.put(sHeader, oVar);
	            }
	            // Counted whichever way it was written, so the loop ends after nCompVars matches.
	            ++nGeneratedCompVars;	        					
	        }	        
	        else
	        {                                
                sNextLine = copyComments(br, pw, true,false);                                        
	        }	
						
		}
	    
		
	    if(nGeneratedCompVars < nCompVars)
	    {
	        for(int i=0; i<nCompVars; i++)
	        {
	            OiscsLWContainer oLW = (OiscsLWContainer)vCompVars.elementAt(i);	            
	            String sName = oLW.getName();
	            
	            if(!oGeneratedCompVars.containsKey(sName))
	            {
	                
	                // Appended variables are written through the heavyweight object behind each
	                // lightweight entry.
	                OiscsVariable oVar = (OiscsVariable)oLW.getHWRef();
	                pw.println("");
	                oVar.generateText(pw, 13);
	            }
	        }
	    }
	    
	}

	
	/**
	 * Writes the four flow-phase files, extension indexes 4 to 7, one per phase. Each file is
	 * written whole by the flow manager with codes 15 to 18; only header comments of the old file
	 * are kept, and only when saving in place.
	 */
	private static void generateFlow(OiscsInstallComponent oComp, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{
	    // i selects the phase: 0 dialogs, 1 install phase I, 2 link phase, 3 install phase II.
	    for (int i=0; i<4; i++)
	    {
	        boolean bEOFReached = false;
	        if(sFileName == null)
	        {
	            return;
	        }
	        // A phase that failed to load is copied from the previous base only on a full save to
	        // a different file; otherwise its file is left as it is.
	        if(oComp.getFlowManager().checkErrorInFlow(i) == -1)           
	        {
	            // Phase i could not be loaded, so copy it from the previous file
	            if(bGenerateAll && sPrevFile != null && ! sFileName.equalsIgnoreCase(sPrevFile))
	            {	                
	                copyTextFileContents(4 + i, sPrevFile, sFileName);
	            }	            
	        }
	        else
	        {
	        	String sCompleteFileName = sFileName.concat(s_asExtns[4+i]);
	        	// A merge creates no file for an empty phase that had none; continue moves on to
	        	// the next phase.
	        	if(!bGenerateAll)
	        	{
	        		File oldFile = new File(sCompleteFileName);
	        		if(! oldFile.exists())
	        		{
	        			OiscuFlow oFlow = null;
	        			switch(i)
	        			{
	        				case 0:
	        					oFlow = oComp.getFlowManager().getDialogs();
	        					break;
	        				case 1:
	        					oFlow = oComp.getFlowManager().getInstallPhaseI();
	        					break;
	        				case 2:
	        					oFlow = oComp.getFlowManager().getLinkPhase();
	        					break;
	        				case 3:
	        					oFlow = oComp.getFlowManager().getInstallPhaseII();
	        					break;
	        				default:
	        					break;			            			
	        			}
	        			int sz = oFlow.size();
        				if(sz == 0)
	        				continue;
	        		}	        		
	        	}	            
	        	        
	            try
	            {
	            	OiscsFlowManager oFM = oComp.getFlowManager();
	            	boolean bPatchSetEarlierVersion = oComp.isUnixGroup();
	            	
	            	// The link phase is written only for unix group components
	            	// or when the whole file is generated
	            	
	            	boolean bNotLinkPhase = !(i+4 == 6);
	            	
	            	if( bPatchSetEarlierVersion || bNotLinkPhase || bGenerateAll)
	            	{	            
	           			// Only loaded phases are written. For i equal to 2, the i+4 == 6 test
	           			// makes bNotLinkPhase false, so that phase is written only for isUnixGroup
	           			// components or a full save.
	           			if( oFM.isPhaseLoaded(i))
	            		{
	           						    					
	           				// The backup is made first because the header comments are read from
	           				// the .bak once the writer has truncated the target.
	           				OiscuHelper.createFileBackup(sCompleteFileName,sCompleteFileName.concat(".bak"));
	           				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sCompleteFileName)));
	           				
	                
	           				String sHeader = "";
	                
	           				// Copy header comments
                
	           				String sBackFileForComments = "";
	                
	          				// Header comments are kept only when saving in place (no previous
	          				// base, or the same base name).
	          				if(sPrevFile == null || sFileName.equals(sPrevFile))
	           				{
	           					sBackFileForComments = sCompleteFileName.concat(".bak");
	           					try 
	           					{
	           						BufferedReader br = new BufferedReader(new FileReader(sBackFileForComments));
	           						// The leading comments are copied and the first old header
	           						// name is passed to the flow manager.
	           						String sNextLine = copyComments(br, pw, true, false);
	           						if(sNextLine != null)
	           							sHeader = OiscuParserOps.getHeaderName(sNextLine);
	           						else
	           						{
	           							// If the .bak has no section header, copyComments has
	           							// written nothing, so the file is reopened and its leading
	           							// comment block is copied by copyFlowHeaderComments
	           							// instead.
	           							br.close();
	           							br = null;
	           							br = new BufferedReader(new FileReader(sBackFileForComments));              
	           							copyFlowHeaderComments(br, pw);
	           						} 
	           						br.close();                                                   
	           					} 
	           					catch(FileNotFoundException e) 
	           					{
                    
	           					}
	           				}
        			
	          				// Codes 15 to 18 follow the phase index.
	          				oFM.generateText(pw, 15 + i, sHeader);
					
	           				if(pw.checkError())            
	           					throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
					
	           				pw.close();
	           			} 
	            	}
	        	}
	            catch (Exception e)
	            {
	                // Any failure is logged; IOExceptions are rethrown as they are and anything
	                // else is wrapped in OiscuTextException, which stops the remaining phases.
	                OiscuDebug.log(e);
	                if(e instanceof IOException)
	                    throw (IOException)e;
	                throw new OiscuTextException(e);
	                
	            }
	        }
	    }
	}
	
	/**
	 * Writes the post-install file (extension index 8) for config tools. A merge runs
	 * generateConfigTools on the old file; a full save writes header block 21 and then, for each
	 * tool, its blocks 19 and 20, its arguments other than COMMAND, and its record section when
	 * one is set.
	 */
	private static void generatePostInstall(OiscsInstallComponent oComp, String sFileName, boolean bGenerateAll, String sPrevFile, Hashtable oObjectTable)
	throws IOException, OiscuTextException
	{
	    boolean bEOFReached = false;
	    if(sFileName == null)
	        return;
	    
	    OiscsConfigToolsManager oCTM = oComp.getConfigToolManager();
	    String sPrevFileName = sPrevFile + s_asExtns[8];
	    
		// Config tools that failed to load are copied from the previous file only on a full save
		// to a different base.
		if(oCTM.isErrorInConfigTools())
        {
           // Need to copy config tools from previous file
           if(bGenerateAll && sPrevFile != null && ! sFileName.equalsIgnoreCase(sPrevFile))
           {
               copyTextFileContents(8, sPrevFile, sFileName);
           }

           return;
        }
        
        sFileName = sFileName.concat(s_asExtns[8]);
        // A merge writes no new file when no tools are loaded or the tool list is empty.
        if(!bGenerateAll)
        {
            File oldFile = new File(sFileName);
            if(! oldFile.exists())
            {
                int sz = 0;
                if(oCTM.isConfigToolsLoaded())
                {
                    OiscuUniqueVector oConfigTools = oCTM.getConfigTools();                    
                    sz += oConfigTools.size();
                }
                if(sz == 0)
                    return;
            }
        }
        String sOldFile = null;
        // First backup the previous file as sFileName.bak    
        
        try
        {
            // The usual backup step, making the .bak the merge source.
            OiscuHelper.createFileBackup(sFileName, sFileName.concat(".bak"));            
            sOldFile = sFileName.concat(".bak");
            sPrevFile = sOldFile;
        }
        catch(Exception e)
        {
            OiscuDebug.log(e);
            
        }
        
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(sFileName) ) ); 
        
        
        
        BufferedReader br = null;
        if(!bGenerateAll && sPrevFile != null)	    
        {
            try 
            {
                br = new BufferedReader(new FileReader(sPrevFile));	    	
            }
            catch(FileNotFoundException e)
            {
                bGenerateAll = true;
                bEOFReached = true;
            }
        }
        
        if(!bGenerateAll)
        {
            try
            {
                // A reader failure during the merge ends it; the writer is still checked and
                // closed below.
                generateConfigTools(oComp, br, pw);
            }
            catch(IOException e)
            {

                bEOFReached = true;
                br.close();
             }
            
            
        }

        if(bGenerateAll)
        {
            if(oCTM.isErrorInConfigTools())
            {
                try
                {
                    br = new BufferedReader(new FileReader(sPrevFileName));
                }
                catch(FileNotFoundException e)
                {
                    bGenerateAll = true;
                    bEOFReached = true;                        
                }
                
                if(br != null)
                {
                    // Copy the previous sections as they are
                    copyTillReadMesStart(br, pw);
                    br.close();                                          
                    br = null;
                }
            }
            else
            {
                // This full-save branch writes from memory; the error case returned near the top
                // of the method.
                oCTM.generateText(pw, 21);
                
                OiscuUniqueVector oConfigTools = oCTM.getConfigTools();
                int nConfigTools = oConfigTools.size();
                
                for(int i=0; i<nConfigTools; i++)
                {
                    OiscsConfigToolDetails oTool = (OiscsConfigToolDetails)oConfigTools.elementAt(i);
                    pw.println();
                    oTool.generateText(pw, 19);
                    pw.println();
                    oTool.generateText(pw, 20);
                    
                    OiscsPostInstallTool oPT = oTool.getPostInstallTool();
                    String sIntName = oTool.getInternalName();
                    
                    Vector oArgs = oPT.getArguments();
                    int nArgs = oArgs.size();
                    // COMMAND is skipped because block 20 already writes it.
                    for(int j=0; j<nArgs; j++)
                    {
                        OiscsConfigArgElm ocae = (OiscsConfigArgElm)oArgs.elementAt(j);
                        if(!ocae.getInternalName().equalsIgnoreCase("COMMAND"))
                        {
                            pw.println();
                            oPT.generateArguments(pw, ocae.getInternalName(), sIntName);
                        }
                    }
                    
                    // A record section needs both the mode and a non-null switch.
                    if(oPT.isRecordModeSpecified() && oPT.getRecordModeSwitch() != null)
                    {
                        oPT.generateRecordSection(pw, sIntName);
                    }
                }
            }
        }
        
        if(pw.checkError())            
            throw new OiscuTextException("S_UNABLE_TO_SAVE_COMPONENT", null);
        
        pw.close();
	    
        if(br != null)
            br.close();
	    
        
        
    }
    
    /**
     * Merges config-tool sections for tools not held in XML. Each tool header gets block 19, then
     * its "tool.section" headers: COMMAND writes block 20, RECORD writes the record section, any
     * other name writes that argument. Arguments and tools missing from the old file are appended,
     * and a RELNOTES header ends the walk.
     */
    private static void generateConfigTools(OiscsInstallComponent oComp, BufferedReader br, PrintWriter pw)
	throws IOException
	{
	    OiscsConfigToolsManager oCTM = oComp.getConfigToolManager();
	    
		if (!oCTM.isConfigToolinXML())
		{
			// When tools are not loaded, the old sections are copied unchanged up to RELNOTES by
			// the else branch below.
			if(oCTM.isConfigToolsLoaded())
	    {
	       String sNextLine = copyComments(br, pw, true,false);
	       oCTM.generateText(pw, 21);
	       
	       OiscuUniqueVector oConfigTools = oCTM.getConfigTools();
	       int nConfigTools = oConfigTools.size();
	       
	       int nGeneratedConfigTools = 0;
	       
	       Hashtable oGeneratedTools = new Hashtable(3);
	       
	       sNextLine = copyComments(br, pw, true,false);
	       boolean bRecordModeGen = false;           
	       while(sNextLine != null)
	       {
	           String sHeader = OiscuParserOps.getHeaderName(sNextLine);
	           boolean bFoundTool = false;
	           // Code 9 looks a tool up by internal name; an unknown header gives null and is
	           // written as nothing.
	           OiscsConfigToolDetails oTool = (OiscsConfigToolDetails)oCTM.getConfigToolItem(9, sHeader);
		
	           if(oTool != null)
	           {
	               oTool.generateText(pw, 19);                    
	               ++nGeneratedConfigTools;
	               
	               oGeneratedTools.put(sHeader, oTool);
	               
	               bFoundTool = true;
	           }
	           
	           // RELNOTES ends the merge; the readme part after it is not copied here.
	           if(sHeader.equalsIgnoreCase("RELNOTES"))
	       	   {
	               // Section has completed
	               // No arguments for this
	       		   break;
	           }
	           
	           int nGenArgs = 0;
	           
	           // Arguments
	           
	           sNextLine = copyComments(br,pw, true,false);
	           // Argument headers have the form "tool.section"; the first header without a dot
	           // ends this tool's arguments.
	           while(sNextLine != null)
	           {
	               sHeader = OiscuParserOps.getHeaderName(sNextLine);
                               
                   
	               // Split at the last dot: "[T1.ARG2]" gives tool "T1" and argument "ARG2".
	               int iIndex = sHeader.lastIndexOf(".");
	               if(iIndex == -1)
	               {
	           			break;
	               }
	               else
	               {
	                   String sToolInternalName = sHeader.substring(0, iIndex);
	                   oTool = (OiscsConfigToolDetails)oCTM.getConfigToolItem(9, sToolInternalName);
	                   if(oTool != null)                    
	                   {
	                       OiscsPostInstallTool oPT = oTool.getPostInstallTool();
	                       String sSection = sHeader.substring(iIndex+1);
	                       // COMMAND counts as a generated argument, so nGenArgs may include it
	                       // when compared with the argument count.
	                       if(sSection.equalsIgnoreCase("COMMAND") 
	                       || sSection.equalsIgnoreCase("RECORD"))
	                       {
	                           if(sSection.equalsIgnoreCase("COMMAND"))
	                           {                            
	                               oTool.generateText(pw, 20);
	                               ++ nGenArgs;
	                           }
	                           // bRecordModeGen is set once any tool's record section is written
	                           // in place.
	                           if(sSection.equalsIgnoreCase("RECORD") && oPT.isRecordModeSpecified())
	                           {
	                               bRecordModeGen = true;
	                               oPT.generateRecordSection(pw, sToolInternalName);
	                           }
	                       }
	                       else
	                       {   
	                           // Argument keys are stored as "tool.arg", the same form the
	                           // appending loop below builds.
	                           OiscsConfigArgElm oArg = oPT.getArgWithInternalName(sSection);
	                           if(oArg != null)
	                           {
	                           		oPT.generateArguments(pw, oArg.getInternalName(), sToolInternalName);
	                           		++nGenArgs;
	                           		oGeneratedTools.put(sHeader, oArg);
	                           }
	                       }
									
	                   }
	               }
                               
	               sNextLine = copyComments(br,pw, true,false);
			}
                   
                   
	           if(bFoundTool)
	           {
	               // Print all other arguments not yet printed, followed by Record Mode Section
	               
	               OiscsPostInstallTool oPT = oTool.getPostInstallTool();
	               Vector vArgs = oPT.getArguments();
	               int nArg = vArgs.size();
	               
	               String sInternalName = oTool.getInternalName();
	               
	               // Arguments of a matched tool that the old file lacked are appended, each
	               // followed by a blank line.
	               if(nGenArgs < nArg)
	               {
	                   for(int i=0; i<nArg; i++)
	                   {
	                       OiscsConfigArgElm oArg = (OiscsConfigArgElm)vArgs.elementAt(i);
	                       String sArgName = sInternalName + "." + oArg.getInternalName();
	                       if(!oGeneratedTools.containsKey(sArgName))
	                       {
	                           oPT.generateArguments(pw, oArg.getInternalName(), sInternalName);
	                           pw.println();
	                       }
	                   }
	               }

	               // The record section is appended only if none was written in place.
	               if(bFoundTool && !bRecordModeGen)
	               {
	                   if(oPT.isRecordModeSpecified())
	                       oPT.generateRecordSection(pw, sInternalName);
	               }
	                   
			   }
		   }
	           
	       // Tools absent from the old file are appended whole, in the same layout as a full save.
	       if(nGeneratedConfigTools < nConfigTools)
	       {
	           for(int i=0; i<nConfigTools; i++)
	           {
	               OiscsConfigToolDetails oTool = (OiscsConfigToolDetails)oConfigTools.elementAt(i);
	               String sInternalName = oTool.getInternalName();
	               if(!oGeneratedTools.containsKey(sInternalName))
	               {
	                    oTool.generateText(pw, 19);                    
	                    pw.println();
	                    oTool.generateText(pw, 20);
                                
	                    
	                    OiscsPostInstallTool oPT = oTool.getPostInstallTool();
	                    String sIntName = oTool.getInternalName();
	
	                    Vector oArgs = oPT.getArguments();
	                    int nArgs = oArgs.size();
	                    for(int j=0; j<nArgs; j++)
	                    {
	                        OiscsConfigArgElm ocae = (OiscsConfigArgElm)oArgs.elementAt(j);
	                        if(!ocae.getInternalName().equalsIgnoreCase("COMMAND"))
	                        {
	                            pw.println();
	                            oPT.generateArguments(pw, ocae.getInternalName(), sIntName);
	                        }
	                    }
	
	                    if(oPT.isRecordModeSpecified())
	                    {
	                        oPT.generateRecordSection(pw, sIntName);
	                    }
	               }
	           }
	           pw.println();
	       }
	           
	    }
	    else
	    	{
	           copyTillReadMesStart(br, pw);
	    	}
		}
	}
         
	 
	 
	/**
	 * Copies the old file section by section: copyComments in full-section mode writes each body,
	 * then the returned header is printed. It stops at a RELNOTES header, which is left unwritten.
	 */
	private static void copyTillReadMesStart(BufferedReader br, PrintWriter pw)
	throws IOException
	{        
	    String sNextLine = "";	           
	    while(sNextLine != null)
	    {
	        sNextLine = copyComments(br, pw, true,true);
	        String sHeader = OiscuParserOps.getHeaderName(sNextLine);                                                
	        if(sHeader.equalsIgnoreCase("RELNOTES")) 
	        break;
	        pw.println(sNextLine);        
			
	    }
	}
	                  
	
	
    /**
     * Copies one text file whole from the previous base to the new one; iType picks the extension
     * from s_asExtns. With iType 1, bases "old" and "new" copy old plus extension 1 onto new plus
     * extension 1.
     */
    private static void copyTextFileContents(int iType, String sPrevFile, String sFileName)
    throws IOException, OiscuTextException
    {
        sPrevFile = sPrevFile.concat(s_asExtns[iType]);
        sFileName = sFileName.concat(s_asExtns[iType]);
        
        try
        {
            // A backup failure is turned into an OiscuTextException carrying the file name and the
            // cause, and nothing is copied.
            OiscuHelper.createFileBackup(sFileName, sFileName.concat(".bak"));
        }
        catch(IOException e)
        {
            Object aoData[] = new Object[2];
            aoData[0] = sFileName;
            aoData[1] = e;
            
            throw new OiscuTextException("Unable to backup ", aoData);
        }
        
        OiscgStagerOps.copyFile(sPrevFile, sFileName);
    }
  

	
	private static void copyWhiteSpace(String sLine, PrintWriter oWriter, boolean bPrintAllComments, boolean bPrintFullSection)
	{
		oWriter.println(sLine);
    }
    
    
    /**
     * Only an empty string counts as blank; a line of spaces or tabs does not, and null does not.
     */
    public static boolean isSpace(String sLine)
	{
		if(sLine == null)
			return false;
	    if(sLine.length() == 0)
			return true;

		return false;
	}

	/**
	 * Shorthand that keeps blank lines.
	 */
	private static String copyComments(BufferedReader oReader, PrintWriter oWriter, boolean bPrintAllComments, boolean bPrintFullSection)
	throws IOException
	{
		return copyComments(oReader, oWriter, bPrintAllComments, bPrintFullSection, false);
	}
	
	private static String copyComments(BufferedReader oReader, PrintWriter oWriter, boolean bPrintAllComments, boolean bPrintFullSection, boolean bIgnoreSpace)
	throws IOException
	{

		String sLine = null;
		Vector vComments = new Vector();
                                
		String NEW_LINE = System.getProperty("line.separator");
									
		int S_NO_COMMENTS = 0;
        int S_SINGLE_LINE_COMMENT = 1;
		int S_MULTI_LINE_COMMENT = 2;
		
		int iCommentType = S_NO_COMMENTS;
									
		sLine = oReader.readLine();
									
		while (sLine!= null)
		{
		 
			// Running out of input during blank lines returns null at once and the queued comments
			// are not written.
			while(isSpace(sLine))
			{
			    if(! bIgnoreSpace)
					vComments.addElement("");
				
				sLine = oReader.readLine();
				if(sLine == null)
				    return null;
			}
		
			// Section-header brackets are located here, before comment handling, for the header
			// test below.
			int iBeginMarker = sLine.indexOf("/*");
                    									
			int iBeginINISectionHeaderMark = sLine.indexOf("[");									              
			int iEndINISectionHeaderMark = sLine.indexOf("]");
			
			
			
									
			if(iBeginMarker != -1)
			{	    
			    if(iCommentType == S_NO_COMMENTS)
					iCommentType = S_MULTI_LINE_COMMENT;											
			}
			
									
			if(iCommentType == S_NO_COMMENTS)
			{
			    
				// check for valid section header
			    
				if(checkSectionHeaderGot(iBeginINISectionHeaderMark, iEndINISectionHeaderMark, sLine))
				{
				   // Queued comments are written only when a header arrives; entries that
				   // getComment reduces to empty are skipped.
				   for(int i=0; i<vComments.size(); i++)
				   {
					   String cmt =getComment((String)vComments.elementAt(i), bPrintAllComments, bPrintFullSection);
					   if(cmt.length() > 0)
						   oWriter.println(cmt);
				   }
				   
					return sLine;
				}
				
			   
										
				if(bPrintFullSection)
				{
					oWriter.println(sLine);
					sLine = oReader.readLine();
				}
				else
				{
									
					// A body line ends any pending comment block, so only comments right before
					// the next header survive.
					vComments.removeAllElements();
					
					if(bPrintAllComments)
					    sLine = oReader.readLine();
					else
					    return sLine;
				}
			} 
			else if (iCommentType == S_MULTI_LINE_COMMENT)
			{
										
				String sComments = "";
									
				// A comment that opens and closes on one line is queued whole; with both flags
				// false the method returns the line after it.
				int iEndMarker = sLine.indexOf("*/");
				
				if(iEndMarker != -1)
				{                                            
				    if(bPrintAllComments)
						sComments = sLine; //No need to add newline etc as sLine itself can contain all comments
											                                            
				    sLine = oReader.readLine();
					
				    if(bPrintFullSection || bPrintAllComments )
					{
				    	vComments.addElement(sComments);
						iCommentType = S_NO_COMMENTS;
					}
					else
						return sLine;
										
				}
				else
				{									
					while(sLine != null && sLine.indexOf("*/") == -1)
					{
					    if(bPrintAllComments)
							sComments = sComments + sLine +NEW_LINE;                                           
						
						sLine = oReader.readLine();
					}
									
					if(sLine != null)
					{
					    if(bPrintAllComments)
							sComments = sComments + sLine;
						
						sLine = oReader.readLine();  // Gets the line with the name of the section
											
						if(bPrintFullSection || bPrintAllComments)
						{                                            
						    vComments.add(sComments);                                                                                   
							iCommentType = S_NO_COMMENTS;
						}
						else
							return sLine;
					}
				}
			}
		}        
	
		// Reached at end of file with comments still queued, which are not written; a writer
		// failure becomes an IOException here.
		if(oWriter.checkError())            
			throw new IOException();    
	
		return sLine;
	}

	private static void copyFlowHeaderComments(BufferedReader oReader, PrintWriter oWriter)
	throws IOException
	{
	    String sLine = null;
	    int S_NO_COMMENTS = 0;
        int S_SINGLE_LINE_COMMENT = 1;
		int S_MULTI_LINE_COMMENT = 2;
		
		int iCommentType = S_NO_COMMENTS;
									
		sLine = oReader.readLine();

		Vector vComments = new Vector();
                    									
		String NEW_LINE = System.getProperty("line.separator");
                                        
		
		while(sLine!= null)
		{
	
			// A file that ends during blank lines writes nothing.
			while(isSpace(sLine))
			{
				vComments.addElement("");
				
				sLine = oReader.readLine();
				if(sLine == null)
				    return;
			}
		
			int iBeginMarker = sLine.indexOf("/*");
			
			if(iBeginMarker != -1)
			{
                if(iCommentType == S_NO_COMMENTS)
					iCommentType = S_MULTI_LINE_COMMENT;
			
				if(iCommentType == S_MULTI_LINE_COMMENT)
				{
					String sComments = "";
		
					int iEndMarker = sLine.indexOf("*/");
				
					if(iEndMarker != -1)
					{
						vComments.addElement(sLine);
						sLine = oReader.readLine();
						iCommentType = S_NO_COMMENTS;
					}
					else
					{	
						
						while(sLine != null && sLine.indexOf("*/") == -1)
						{
							sComments = sComments + sLine +NEW_LINE;
							sLine = oReader.readLine();
						}
		
						if(sLine != null)
						{
                            sComments = sComments + sLine;
							
							vComments.addElement(sComments);
							sLine = oReader.readLine();  // Gets the line with the name of the section
												
							iCommentType = S_NO_COMMENTS;
							
						}
					}
				}	
			}
			else
			{
				// Header comments end at the first non comment line

				boolean commentFound = false;
				
				 // Trailing blanks are dropped from the end of the list only, so blank lines
				 // between comments stay.
				 for(int i=vComments.size()-1; i>=0; i--)
				 {
				 	if(vComments.elementAt(i).toString().trim().length() == 0)
				 		vComments.removeElementAt(i);
				 	else
				 		break;
				 }
				 
				 		
				for(int i=0; i<vComments.size(); i++)
				{
					oWriter.println(getComment((String)vComments.elementAt(i), true, false));
				}
				return;
			}
		}	
	    
	}

	
	/**
	 * A header is a line that starts with "[" and whose first "]" is its last character, with no
	 * space, double quote or colon in it. "[HELP]" passes; "[HELP] ", "[A B]", "[a:b]" and "[a]b]"
	 * do not.
	 */
	private static boolean checkSectionHeaderGot(int iBegin, int iEnd, String sLine)
	{
		if(sLine == null)
		return false;
	                    
		if(iBegin == 0 && iEnd == (sLine.length()-1))
		{									
		   if(sLine.indexOf(" ") == -1 && sLine.indexOf("\"") == -1 
        	  && sLine.indexOf(":") == -1
		   )
			 
           return true;
		}
		return false;
	}
											

	/*
		Insert all Entries in the vector into the new jar file
	*/
	private static void insertEntriesFromJar(String sPrevSaveLocation, Vector vOldEntries, ZipOutputStream zos)
	throws IOException
	{
	    
		ZipFile oOldZipFile = null;
		int nOld = vOldEntries.size();
		if(nOld > 0)
		{
					    
		   try
		   {
		       File oPrevFile = new File(sPrevSaveLocation);
		       if (oPrevFile.exists())
		        	OiscuDebug.print("File exists : " + sPrevSaveLocation);
		       else
			     	OiscuDebug.print("File does not exist : " + sPrevSaveLocation);
				            
			   oOldZipFile = new ZipFile(sPrevSaveLocation);
			   
			   for(int i=0; i<nOld; i++)
			   {
			       String sEntry = (String)vOldEntries.elementAt(i);
			       ZipEntry zeOld = oOldZipFile.getEntry(sEntry);
			       InputStream is = oOldZipFile.getInputStream(zeOld);
			       insertZipEntryFromStream(is, zos, sEntry, (int)zeOld.getSize());
			       is.close();
			   }
			    
			   oOldZipFile.close();
					                        
		   }
		   catch (IOException e)
		   {
		       OiscuDebug.log(e);
			   OiscuDebug.print("Error saving component " + e.getMessage());
			   
		   }
		   finally
		   {
		      if(oOldZipFile != null)
			      oOldZipFile.close();
		   }
		}
	    		
	}

	
	/**
	 * Writes each loaded group's file list as "fg_" plus the group name and queues the entry names
	 * of unloaded groups into the given list for copying; filemap.ser is written after the groups.
	 * With no group list only filemap.ser is written.
	 */
	private static void saveFileMap(OiscsInstallComponent oComp, ZipOutputStream zos, Vector vGroupsNotLoaded)
	throws IOException
	{
	   OiscsFileMap oFileMap = oComp.getFileMap();
	   OiscuUniqueVector oGroups = oFileMap.getGroups();
	   
	   String sEntry;
	   
	   if(oGroups != null)
	   {
	       
	       int nGrps = oGroups.size();
	       
		   for(int i=0; i<nGrps; i++)
		   {
		       OiscsFileGroup oGroup = (OiscsFileGroup)oGroups.elementAt(i);
		       String sGrpName = oGroup.getName();
			   sEntry = "fg_" + sGrpName;
	           if(oGroup.isFilesLoaded())
	           {
	                OiscuUniqueVector oFiles = oGroup.getFiles();
				   	writeEntryToJar(zos, oFiles, sEntry);
	           }
	           else
	           {
				   vGroupsNotLoaded.addElement(sEntry);	           
	           }
			   
		   }		   	       
   	   }
	   
	   writeEntryToJar(zos, oFileMap, "filemap.ser");
	}
	
	/**
	 * Serializes one object into a new entry; a null object writes no entry at all. A fresh
	 * ObjectOutputStream is made for each entry, so every entry starts with its own stream header
	 * and loadObject can read it alone.
	 */
	private static void writeEntryToJar(ZipOutputStream zos, Object obj, String sEntryName)
	throws IOException
	{
	    if(obj != null)
	    {
	        try
	        {
		        ZipEntry ze = new ZipEntry(sEntryName);
				zos.putNextEntry(ze);
				
				ObjectOutputStream os = new ObjectOutputStream(new BufferedOutputStream(zos));
		
				os.writeObject(obj);
				
				// Flushed, not closed, because closing would also close the shared zip stream; the
				// flush pushes the buffered bytes into the entry before closeEntry.
				os.flush();
				
				zos.closeEntry();
	        }
	        catch(IOException e)
	        {
	            e.printStackTrace();
	            throw e;
	        }
    	}
	    
	}
	       	
	
	/**
	 * Copies at most oldEntrySize bytes from the stream into a new entry of the same name, in
	 * chunks of 8*64 = 512 bytes. A 1300-byte entry is read as 512, 512 and 276. A size of zero or
	 * less copies nothing and leaves an empty entry.
	 */
	private static void insertZipEntryFromStream(InputStream is, ZipOutputStream zos, String sEntry, int oldEntrySize)
	throws IOException
	{
	    ZipEntry nze = new ZipEntry(sEntry);
	    zos.putNextEntry(nze);
	    
	    int bufferSize = 8*64;
	   
	    byte[] buffer = new byte[bufferSize];
	    BufferedInputStream bis = new BufferedInputStream(is, bufferSize);
	    BufferedOutputStream bos = new BufferedOutputStream(zos, bufferSize);
	    int byteRead;
	    
            int remaining = oldEntrySize; 
            while(remaining > 0 && ((byteRead = bis.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) )
			{
			    bos.write(buffer,0, byteRead);
				remaining -= byteRead;
			}
			
			// Flushed rather than closed, so the zip stream stays open for the next entry.
			bos.flush();
			zos.closeEntry();
	}
	
        
    /**
     * Copies the vector into an array in the same order; a null vector gives null, which
     * writeEntryToJar then skips.
     */
    private static OiscsVariable[] getArrayofVariables(OiscuUniqueVector vVars)
    {
       if(vVars != null)
       {
          int isize = vVars.size();
          OiscsVariable[] aVars = new OiscsVariable[isize];
          for(int i=0; i<isize; i++)
          {
            aVars[i] = (OiscsVariable)vVars.elementAt(i);
          }
          return aVars;
       }
       else 
         return null;
    }
	
	/**
	 * Maps the stored name, ignoring case: "Component" to 1, "Patch" to 2, "PatchSet" to 4; any
	 * other name or null gives -1.
	 */
	private static int getType(String sInstallUnitType)
	{
	    if(sInstallUnitType != null)
	    {
	        int iInstallUnitType = -1;
	        if(sInstallUnitType.equalsIgnoreCase("Component"))
	            return 1;
	        else if(sInstallUnitType.equalsIgnoreCase("Patch"))
	        	return 2;
	        else if(sInstallUnitType.equalsIgnoreCase("PatchSet"))
				return 4;
			else
				return -1;
			
	    	
	    }
	    else
	        return -1;
	}
	
	/**
	 * Works out the unit type without building the unit. A name ending in ".prp" (case-sensitive)
	 * is asked of the text manager, where an abort gives -1 and a fatal error is rethrown. For an
	 * archive the entries table is read; if it has no InstallUnitType, the type comes from the
	 * class of the stored properties object.
	 */
	public static int getInstallUnitType(String sComponentJar)
	throws IOException, OiscuFatalException
	{
	   	
	       if (sComponentJar.endsWith(".prp"))
	       {
	           try
               {
                   return OiscxTextManager.getTextInstallUnitType(sComponentJar);
               }
               catch (OiscmAbortException e)
               {
                   OiscuDebug.log("Caught AbortException in opening text");
                   return -1;
               }
               catch (OiscuFatalException e)
               {
                   OiscuDebug.log("Caught FatalException in opening text");
                   throw e;                   
               } 
	       }
	       
	       Properties oProps = null;
		   try 
		   {
		   	// A class missing while deserializing is printed and gives -1.
		   	oProps = (Properties)loadObject( null, sComponentJar, OiscsComponentFileManager.COMP_ENTRIES );
		   } 
		   catch(ClassNotFoundException e) 
		   {
			e.printStackTrace();
			return -1;
		   } 
		
		   String sInstallUnitType = (String)(oProps.get("InstallUnitType"));
		   if(sInstallUnitType != null)
		   {
			   return getType(sInstallUnitType);
		   } 
		   else 
		   {
			    Object o = null;
				 try 
				 {
				 	o = loadObject(null, sComponentJar, OiscsComponentFileManager.COMP_PROPERTIES );				    
                            	 } 
				 catch(ClassNotFoundException e) 
				 {
				 	 e.printStackTrace();
			 	 	 return -1;
				 } 
			 	if (o != null) 
				{ 
				    // A component-properties object gives its own type code, which covers patches;
				    // a patchset-properties object gives 4.
				    if(o instanceof OiscsCompProperties) 
				    {
				       return ((OiscsCompProperties)o).getInstallUnitType();
				    }
				    else if(o instanceof OiscsPatchsetProperties)
				    {  
				     return 4;
				    }
				    else
				    	return -1;
				}
				 else 
				{
			 		 return -1;
				}
		}
    }

	 
	/**
	 * Loads a unit from a path. ".prp" files go to the text loader. For archives the entries table
	 * names the type and the typed overload does the work; an archive without a type name is built
	 * straight from its properties object, without the validity check.
	 */
	public static OiscsInstallUnit loadInstallUnit(String sComponentJar) 
	throws OiscuTextException, IOException
	{
		if (sComponentJar.endsWith(".prp")) 
		{
	  	    return loadTextInstallUnit(sComponentJar);
		} 
		else 
		{
	  	ObjectInputStream ois = null;
	  	InputStream zis = null;
	  	ZipFile zf = null;

	  	try { 
	  	    zf = new ZipFile(sComponentJar);
	  	    ZipEntry ze = zf.getEntry((String)m_oProps.get("Entries"));
	  	    zis = zf.getInputStream(ze);
	  	    ois = new ObjectInputStream(new BufferedInputStream(zis));
	  	    Properties oProps = new Properties();
	  	    // The type name is then looked up under the InstallUnitType key.
	  	    oProps.load(ois);
	  	    String sInstallUnitType = (String)(oProps.get("InstallUnitType"));
	  	    if(sInstallUnitType != null) 
	  	    {
	  		    int iInstallUnitType = -1;
		  		if(sInstallUnitType.equalsIgnoreCase("Component")) 
		  		{
			   		return loadInstallUnit(sComponentJar, 1);
				}
				else if(sInstallUnitType.equalsIgnoreCase("Patch")) 
				{
					return loadInstallUnit(sComponentJar, 2);
				}
				else if(sInstallUnitType.equalsIgnoreCase("PatchSet")) 
				{
					return loadInstallUnit(sComponentJar, 4);
				}
				else 
				{
		  			// A type name other than the three known ones fails with
		  			// S_SERIALISATION_ERROR.
		  			Object[] args = new Object[1]; args[0] = sComponentJar;
					throw new OiscuTextException("S_SERIALISATION_ERROR", args);
				}
	  	    } 
	  	    else 
	  	    {
				ze = zf.getEntry((String)m_oProps.get("BasicProperties"));
		        zis = zf.getInputStream(ze);
                ois = new ObjectInputStream(new BufferedInputStream(zis));
                Object o = null;
                try 
                {
                    o = ois.readObject();
                } 
                catch(ClassNotFoundException e2) 
                {
					e2.printStackTrace();
                    return null;
                }
            		
                OiscsCompProperties oCompProps = null;
				OiscsPatchsetProperties oPatchsetProperties = null;
                int iInstallUnitType = -1;
            		
				// The stored class decides the type when the entries table lacks it; the location
				// is set on the properties object before the unit is built.
				if (o instanceof OiscsCompProperties) 
				{
					oCompProps = (OiscsCompProperties)o;
					iInstallUnitType = oCompProps.getInstallUnitType();
					oCompProps.setLocation(sComponentJar);
				} 
				else if(o instanceof OiscsPatchsetProperties) 
				{
					oPatchsetProperties = (OiscsPatchsetProperties)o;
					iInstallUnitType = 4;
					oPatchsetProperties.setLocation(sComponentJar);
				}
				else 
				{
					Object[] args = new Object[1]; 
					args[0] = sComponentJar;
					throw new OiscuTextException("S_SERIALISATION_ERROR", args);
				}                
           
            		
                ois.close(); 
                zis.close();
                zf.close();
				// Patch properties are read as component properties above, so code 2 casts them
				// back to patch properties for the OiscsPatch constructor.
				switch (iInstallUnitType)
				{
					case 1:
						OiscsInstallComponent oComp = new OiscsInstallComponent(oCompProps);
              	 	return oComp;
						
					case 2:	 
						OiscsPatch oPatch =  new OiscsPatch((OiscsPatchProperties)oCompProps);
						return oPatch;
						
					case 4:	 
						OiscsPatchset oPatchSet =  new OiscsPatchset(oPatchsetProperties);
						return oPatchSet;
						
					default:
						OiscuDebug.print("Error reading Properties from " + sComponentJar + "cannot determine InstallUnit type " + iInstallUnitType);
						Object[] params = new Object[1];
						params[0] = new Integer(iInstallUnitType);
						throw new OiscuTextException("S_INVALID_INSTALLUNIT_TYPE", params);
						
				}
            
	    }
		} 
		catch (IOException e) 
		{
			// An IOException is only printed, so the caller receives null; the finally block still
			// closes every stream, including after a return from inside the try.
			OiscuDebug.print("Error reading " + sComponentJar);
		} 
		finally 
		{
	    	if (ois != null)
	        	ois.close();
		  	if (zis != null)
		    	zis.close();
		  	if (zf != null)
		    	zf.close();
		}
	}
		return null;
    }

    
    /**
     * Loads an archive whose type is already known. checkValidityOfInstallUnit runs first, so an
     * archive missing any required entry fails with one message listing them all, before anything
     * is deserialized.
     */
    public static OiscsInstallUnit loadInstallUnit(String sComponentJar, int iInstallUnitType)
	throws OiscuTextException, IOException 
	{
		if (sComponentJar.endsWith(".prp")) 
		{
	    	return loadTextInstallUnit(sComponentJar);
		} 
		else 
		{
			ObjectInputStream ois = null;
			InputStream zis = null;
			ZipFile zf = null;
			try 
			{
				checkValidityOfInstallUnit(sComponentJar, iInstallUnitType);
			
                zf = new ZipFile(sComponentJar);
            	// Only the basic properties are read now; other parts load later through
            	// loadObject.
            	ZipEntry ze = zf.getEntry((String)m_oProps.get("BasicProperties"));
            	zis = zf.getInputStream(ze);
            	ois = new ObjectInputStream(new BufferedInputStream(zis));
				Object o = null;
				try 
				{
					o = ois.readObject();
				} 
				catch(ClassNotFoundException e) 
				{
					e.printStackTrace();
					return null;
				}
				// Streams are closed before the unit is built, and the finally block closes them
				// again.
				ois.close(); 
				zis.close();
                zf.close();
              
                       
                switch (iInstallUnitType)
                {
                   case 1:
                       OiscsInstallComponent oComp = new OiscsInstallComponent((OiscsCompProperties)o);
                       oComp.setLocation(sComponentJar);
                       // The previous save location is cleared, so the first binary save copies
                       // unloaded entries from the .bak of its own target.
                       oComp.setPreviousSaveLocation(null);
 						return oComp;
					case 2:	
						OiscsPatch oPatch =  new OiscsPatch((OiscsPatchProperties)o);
						oPatch.setLocation(sComponentJar);
						oPatch.setPreviousSaveLocation(null);
 						return oPatch;
						
					case 4:	
 						OiscsPatchset oPatchSet =  new OiscsPatchset((OiscsPatchsetProperties)o);
						oPatchSet.setLocation(sComponentJar);
						oPatchSet.setPreviousSaveLocation(null);
 						return oPatchSet;
						
					default:
						OiscuDebug.print("Error reading Properties from " + sComponentJar + "cannot determine InstallUnit type " + iInstallUnitType);
						Object[] params = new Object[1];
						params[0] = new Integer(iInstallUnitType);
						throw new OiscuTextException("S_INVALID_INSTALLUNIT_TYPE", params);
                }
			} 
			catch (IOException e) 
			{
				// Unlike the untyped overload, read errors here are logged and rethrown.
				OiscuDebug.log("Error reading " + sComponentJar);
				throw e;
			} 
			finally 
			{
				if (ois != null)
					ois.close();
				if (zis != null)
					zis.close();
				if (zf != null)
					zf.close();
			}
		}
    }

    
    /**
     * Parses a .prp unit with the text manager. For components and patches, the identifier manager
     * is then updated from the text. Each parser or abort exception is wrapped in
     * OiscuTextException; a null unit from the parser gives null.
     */
    public static OiscsInstallUnit loadTextInstallUnit(String sTextComponentFile)
	throws OiscuTextException, IOException 
	{
		Exception ee = null;
		try 
		{
	    	OiscxTextManager oTM = new OiscxTextManager(sTextComponentFile);
				
	    	OiscsInstallUnit oTextInstallUnit = oTM.getTextInstallUnit();
            if(oTextInstallUnit != null) 
			{
			    if (oTextInstallUnit.isComponent() || oTextInstallUnit.isPatch())
             	{               
                   	OiscsIdentifierManager oIDM = ((OiscsInstallComponent)oTextInstallUnit).getIdentifierManager();
               		oIDM.updateIdentifiersFromText();                    
	       		}            
 	       		return oTextInstallUnit;
	       	}            
            else 
			{
                return null;
			}
		} 
		catch (OiscuFatalException e) 
		{
	    	ee = e;
		} 
		catch (OiscmAbortException e) 
		{
	  		ee = e;
		} 
		catch (OiscuParseException e) 
		{
	    	ee = e;
		} 
		catch (oracle.sysman.ois.oisc.oiscx.ParseException e) 
		{
	    	ee = e;
		}
		throw new OiscuTextException(ee);
 	}

    
    /**
     * Builds a unit from the basic properties entry only, with no validity check and no
     * entries-table lookup; the class of the stored object decides the type.
     */
    public static OiscsInstallUnit loadComponent(String sComponentJar)
	throws OiscuTextException, IOException 
	{
        ObjectInputStream ois = null;
        InputStream zis = null;
        ZipFile zf = null;

        try 
		{
            zf = new ZipFile(sComponentJar);
            ZipEntry ze = zf.getEntry((String)m_oProps.get("BasicProperties"));
            zis = zf.getInputStream(ze);
            ois = new ObjectInputStream(new BufferedInputStream(zis));
            Object o = null;
         
			try 
			{
               	o = ois.readObject();
            } 
			catch(ClassNotFoundException e) 
			{
				e.printStackTrace();
				return null;
            }
				
            OiscsCompProperties oCompProps = null;
			OiscsPatchsetProperties oPatchsetProperties = null;
            int iInstallUnitType = -1;
            		
			// Only the two properties classes are accepted; anything else fails with
			// S_SERIALISATION_ERROR.
			if (o instanceof OiscsCompProperties) 
			{
               	oCompProps = (OiscsCompProperties)o;
               	iInstallUnitType = oCompProps.getInstallUnitType();
               	oCompProps.setLocation(sComponentJar);
			} 
			else if(o instanceof OiscsPatchsetProperties) 
			{
               	oPatchsetProperties = (OiscsPatchsetProperties)o;
               	iInstallUnitType = 4;
               	oPatchsetProperties.setLocation(sComponentJar);
			}
			else 
			{
			   	Object[] args = new Object[1]; 
				args[0] = sComponentJar;
               	throw new OiscuTextException("S_SERIALISATION_ERROR", args);
			}
             
            		
            ois.close(); 
           	zis.close();
           	zf.close();
            switch (iInstallUnitType)
            {
              	case 1:                       
                   	OiscsInstallComponent oComp = new OiscsInstallComponent(oCompProps);
                   	return oComp;
                       
                case 2:	 
                   	OiscsPatch oPatch =  new OiscsPatch((OiscsPatchProperties)oCompProps);
                   	return oPatch;

			    case 4:	 
                   	OiscsPatchset oPatchSet =  new OiscsPatchset(oPatchsetProperties);
                   	return oPatchSet;
                       
                default:
				{
					OiscuDebug.print("Error reading Properties from " + sComponentJar + "cannot determine InstallUnit type " + iInstallUnitType);
					Object[] params = new Object[1];
					params[0] = new Integer(iInstallUnitType);
					throw new OiscuTextException("S_INVALID_INSTALLUNIT_TYPE", params);
				}
			}
		} 
		catch (IOException e) 
		{
			// Read errors are printed and turned into a null result.
			OiscuDebug.print("Error reading " + sComponentJar);
		} 
		finally 
		{
			if (ois != null)
			   ois.close();

			if (zis != null)
			   zis.close();

			if (zf != null)
			   zf.close();
		}
        return null;
    }

	/**
	 * Load an object from an entry of the jar file, using the readObject of an object input stream.
	 * Returns null if the jar name is null or the object type is unknown.
	 * @param	oParent	the file group, used for file group entries
	 * @param	sJarName	name of the zip file
	 * @param	objectType	type of the object to load
	 */
	public static Object loadObject(Object oParent, String sJarName, int objectType)
	throws ClassNotFoundException, IOException
	{    
	    // A null name is logged and gives null rather than an exception.
	    if(sJarName == null)
	    {
	        OiscuDebug.log("null jar name in loadObject");
	        return null;
	    }
			
		String sEntry = null;
	    
		switch(objectType)
		{
	  	case COMP_PROPERTIES:
	    	sEntry = (String)m_oProps.get("BasicProperties");
			break;

	  	case COMP_FILEMAP:
	    	sEntry = (String)m_oProps.get("Filemap");
			break;

      
	  	// Group entries are named "fg_" plus the group name, the same form saveFileMap writes, so
	  	// oParent must be the OiscsFileGroup whose files are wanted.
	  	case COMP_FILEGROUP:
	    	OiscsFileGroup oGroup = (OiscsFileGroup)oParent;
		    String sGroupName = oGroup.getName();
		    sEntry = "fg_" + sGroupName;
			break;

		    
	  	case COMP_VARIABLES:
	    	sEntry = (String)m_oProps.get("CompVariables");
			break;
	    

		
	  	case COMP_CONFIGTOOLS:
	    	sEntry = (String)m_oProps.get("ConfigTools");
			break;
	 	    
	  	case COMP_FLOW:
	    	sEntry = (String)m_oProps.get("Flow");
			break;
	  	 	   
        case COMP_FLOWPHASE0:
                sEntry = (String)m_oProps.get("FlowPhase0");
                break;
        case COMP_FLOWPHASE1:
                sEntry = (String)m_oProps.get("FlowPhase1");
                break;
        case COMP_FLOWPHASE2:
                sEntry = (String)m_oProps.get("FlowPhase2");
                break;
        case COMP_FLOWPHASE3:
                sEntry = (String)m_oProps.get("FlowPhase3");
                break;
					
        case COMP_ENTRIES:
        	sEntry = (String)m_oProps.get("Entries");
        	break;
        	
        case PATCHSET_PATCHES:        	
        	sEntry = (String)s_oPatchsetProperties.get("patches");
        	break;
        	
        case COMP_CATALOG:
        	sEntry = (String)m_oProps.get("CompCatalog");
        	break;
        	
		default:
			sEntry = null;
			break;
		}		
			
		ObjectInputStream ois = null;
		ZipFile zf = null;
		InputStream zis = null;
		try
		{
	    	if (sEntry != null)
	    	{	
				// A file that is not a zip archive, or a zip archive with no entries, fails here
				// with "Not a ZipFile".
				if(isZipFile(sJarName))
				{
					zf = new ZipFile(sJarName);
		    		ZipEntry ze = zf.getEntry(sEntry);
					// A missing entry is an error rather than null, naming the entry in the
					// message.
					if(ze == null)
					 	throw new IOException("Not a valid cmp: " + sEntry+" is missing");

					zis = zf.getInputStream(ze);
		    
		    		ois = new ObjectInputStream(new BufferedInputStream(zis));
		    		// Each entry holds one object written by its own ObjectOutputStream, so one
		    		// readObject call returns it.
		    		Object oRead = ois.readObject();
		    		
					return oRead;
				}
				else
				{
					throw new IOException("Not a ZipFile");
				}			
	    	}
	    	return null;
		}
		catch(IOException e)
		{
	    	OiscuDebug.print("IOException in loadObject for cmp : " + sJarName + " entry : " + sEntry);
	    	throw e; 
		}
		finally
		{
	    	// Close failures are printed and rethrown, and then replace any result or exception
	    	// from the try block.
	    	try
	    	{
		    	if(ois != null)
		        	ois.close();
		    	if(zis != null)
		        	zis.close();
		 		if(zf != null)
		    		zf.close();
	      	}
	    	catch(IOException e)
	    	{
				e.printStackTrace();
				throw e;  
	    	}
		}
   	}
    
    /**
     * Returns true only when a first zip entry can be read from the file, so an archive with no
     * entries gives false. A ZipException gives false; other IOExceptions, such as a missing file,
     * reach the caller.
     */
    public static boolean isZipFile(String ZipfileName) 
    throws IOException 
	{
		ZipInputStream zf = null;
		ZipEntry  ze = null;
		boolean zip = true; 
		try 
		{
			zf = new ZipInputStream(new FileInputStream(ZipfileName));
			ze = zf.getNextEntry();
			if(ze == null)
			zip = false;
			zf.close();
			zf = null;
			ze = null;
			return zip;
		}
		catch(ZipException ie)
		{
			zip = false;
			if(zf != null) zf.close();
			zf = null;
			ze = null;
			return zip;
		}
		
    }
      
    
    /**
     * Checks that an archive holds every entry its type requires before anything is loaded. The
     * entries table must exist; the version stored in it decides whether the catalog entry is
     * needed; every table key except Version, Flow and InstallUnitType must then name an existing
     * entry. Missing names are gathered into one message.
     */
    private static void checkValidityOfInstallUnit(String sComponentJar, int iInstallUnitType)
    throws IOException
    {
        if(sComponentJar == null)
        {
            throw new IOException("null jar name in checkValidityOfInstallUnit");
        }
        
        Properties oProps = null;
        // Type codes 1, 2 and 4 pick the component, patch or patchset table; any other code fails
        // at once.
        switch(iInstallUnitType)
        {
            case 1:
                oProps = OiscsComponentFileManager.m_oProps;
                break;
			case 2:
				oProps = OiscsComponentFileManager.s_oPatchProps;
				break;
				
     		case 4:
				oProps = OiscsComponentFileManager.s_oPatchsetProperties;
				break;
		
			default:
                oProps = null;
                break;
        }
                
        
        if(oProps == null)
        {
                throw new IOException("Invalid installUnitType: " + iInstallUnitType);
        }
        
        String sInstallUnitType = (String)oProps.get("InstallUnitType");
        
        String sCompVersion = (String)oProps.get("Version");
		
        
        ZipFile zf = null;
        ZipEntry ze = null;
        
        String sEntry = null;
        
        String sErrMsg = null;
        String sFinalMsg = null;
        
 	    boolean bDontCheckCompCatalog = false;
      
	    
        try
        {
            try
            {
                zf = new ZipFile(sComponentJar);
            }
			catch (ZipException zee)
			{            	            	
				// An archive that cannot be opened as a zip is reported as an invalid component
				// file.
				throw new IOException(OisrbResourceLoader.getString("S_INVALID_COMPONENT_FILE"));
            }
            
            // Without the entries table the archive is reported as corrupt and nothing else is
            // checked.
            sEntry = oProps.getProperty("Entries");
            ze = zf.getEntry(sEntry);
            if(ze == null)
            {
            	String[] args = new String[1];
            	args[0] = sEntry;
            	throw new IOException(OisrbResourceLoader.getString("S_CORRUPT_COMPONENT_FILE"));
            }      
			else
            {
	            try
	            {
	            	// The version is taken from the archive's own entries table, replacing the
	            	// current packager version read above.
	            	Properties compProps = (Properties)OiscsComponentFileManager.loadObject(null, sComponentJar, COMP_ENTRIES);
	            	sCompVersion = compProps.getProperty("Version");
	            }
	            catch(ClassNotFoundException e)
	            {
	            	e.printStackTrace();
	            	throw new IOException(e.getMessage());
	            }
            }  
            

            // An archive whose version string contains "1.6.1" is not required to hold the
            // component catalog.
            if(sCompVersion.indexOf("1.6.1") != -1)
            {
                bDontCheckCompCatalog = true;
            }

            // Property names come back in no fixed order, so the order of names in the message is
            // not fixed either.
            Enumeration en = oProps.propertyNames();
            while(en.hasMoreElements())
            {
                String sKey = (String)en.nextElement();
                if(!sKey.equals("Version")
                   && !sKey.equals("Flow")
                   && !sKey.equals("InstallUnitType")
				   && !(bDontCheckCompCatalog && sKey.equals("CompCatalog"))
                )
                {
                                        
                    sEntry = oProps.getProperty(sKey);
                    ze = zf.getEntry(sEntry);
                    if(ze == null)
                    {
                        // Missing entries are joined with ",  ": missing readmes.ser and
                        // flowphase2.ser gives "readmes.ser,  flowphase2.ser", formatted into
                        // S_ENTRY_MISSING_ERROR with the unit type.
                        if(sErrMsg == null)
                            sErrMsg = sEntry;
                        else
                            sErrMsg = sErrMsg + ",  " + sEntry;
                    }
                }                                
                
            }
            
        }
        catch (IOException e)
        {
            OiscuDebug.print("IOException in checkValidity for cmp : " + sComponentJar + " entry : " + sEntry);
            throw e; 
        }
        finally
        {
            try
            {
                // The archive is closed before the missing-entry error is raised.
                if(zf != null)
                	zf.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
                throw e;  
            }
        }
        
        if(sErrMsg != null)
        {
        	String[] args = new String[2];
        	args[0] = sErrMsg;
        	args[1] = sInstallUnitType;
        	
        	sFinalMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ENTRY_MISSING_ERROR"), args);
        	
            throw new IOException(sFinalMsg);
        }
        
        return;
		
    }
    
    /**
	 * Save a patchset
	 * 
	 * @param oPatchset	the patchset to be saved
	 * @param sJarFile	name of file the patchset is saved to
	 */
	private static void savePatchset(OiscsPatchset oPatchset, String sJarFile)
	throws IOException
	{	    
		ZipOutputStream zos = null;
		ZipFile oOldZipFile = null;
		
		
		try 
		{
		    
	        // saveBinaryxyz made the .bak of the target before delegating here, and this method
	        // copies from it when patches are not loaded.
	        zos = new ZipOutputStream(new FileOutputStream(sJarFile));
	        zos.setMethod(ZipOutputStream.DEFLATED);
			
	        // Entry names come from the patchset table, which is written as the entries entry.
	        String sEntryName = (String)s_oPatchsetProperties.get("Entries");
	        writeEntryToJar(zos, s_oPatchsetProperties, sEntryName);
	        
	        //BasicProperties
	        sEntryName = (String)s_oPatchsetProperties.get("BasicProperties");	        
	        OiscsPatchsetProperties oPatchsetProperties = new OiscsPatchsetProperties(oPatchset);
	        writeEntryToJar(zos, oPatchsetProperties, sEntryName);
	        
	        // Patches        
	        sEntryName = (String)s_oPatchsetProperties.get("patches");	        
	        // Loaded patches are serialized; otherwise patchset.ser is copied byte for byte from
	        // an older archive.
	        if(oPatchset.isPatchesLoaded())
	        {
	        	OiscuUniqueVector oPatches = oPatchset.getPatches();
	        	writeEntryToJar(zos, oPatches, sEntryName);
	        }
	        else
	        {
	            // Patches not yet loaded. So we copy paches entry from previous 
	        	// jar file.
	            
		        Vector vOldEntries = new Vector(1);
		        vOldEntries.addElement(sEntryName);
			    int nOld = vOldEntries.size();
			    
			    String sPrevSaveLocation = oPatchset.getPreviousSaveLocation();
			    
			    if(nOld > 0)
			    {
			        // Source choice as in saveBinaryxyz: the previous location when it exists and
			        // is a different file, otherwise the .bak of the target.
			        boolean bUseBakFile = true;
			        
			        if(sPrevSaveLocation != null)
			        {
			            File fPrev = new File(sPrevSaveLocation);
			            File fCurrent = new File(sJarFile);
			            
			            if(fPrev.exists() && !fPrev.equals(fCurrent))
			                bUseBakFile = false;
			            else
			            {
			                OiscuDebug.log("sPrevLocation = " + sPrevSaveLocation + " same as current save loc = " + sJarFile);
			            	bUseBakFile = true;
			            }
			        }
			        
			        if(bUseBakFile)
			            sPrevSaveLocation = sJarFile.concat(".bak");
	                
	                oOldZipFile = new ZipFile(sPrevSaveLocation);
	                
	                for(int i=0; i<nOld; i++)
	                {                    
	                    String sEntry = (String)vOldEntries.elementAt(i);
	                    ZipEntry zeOld = oOldZipFile.getEntry(sEntry);
	                    
	                    InputStream is = oOldZipFile.getInputStream(zeOld);
	                    insertZipEntryFromStream(is, zos, sEntry, (int)zeOld.getSize());
	                    is.close();
	                }               	                                    
	            }
	        }	        
	    } 
		catch (IOException e)
		{
		    OiscuDebug.print("Error saving component in savePatchSet(), IO Exception " + e.getMessage());
		    throw e;
		} 
		catch (Exception e)
		{
		    // Non-I/O failures are only logged; the archive is closed with whatever was written.
		    OiscuDebug.log(e);
			OiscuDebug.print("Error saving PatchSet " + e.getMessage());
		} 
		finally
		{
			if (zos != null)
				zos.close();
				
			if(oOldZipFile != null)
				oOldZipFile.close();
			
		}		    
	}
    
	
	
	
	/*
	 comments support preservation of comments
	 */
	
	private static int getLineType(String sText)
	{
	    String sLine = sText.trim();
	    if(sLine.endsWith("*/"))
	        return END_COMMENT;
	    else if(sLine.startsWith("/*"))
	        return BEGIN_COMMENT;
	    else if(sLine.startsWith("[") && sLine.endsWith("]"))
	        return SECTION;
	    
	    return OTHER;
	}
	
	private static void copyComment(PrintWriter pw, BufferedReader br)
	throws IOException
	{
	    int iType;
	    do
	    {
	        String sLine = br.readLine();
			iType = getLineType(sLine);
	        pw.println(sLine);	        
	    }
	    while(iType != END_COMMENT);
	}

	private static void updateSection(PrintWriter pw, BufferedReader br, int iAction)
	throws IOException
	{
		int iType;
		do 
		{
	    	if (iAction == -2)
	        	pw.println(s_sPrevLineRead);
			s_sPrevLineRead = br.readLine();
			iType = getLineType(s_sPrevLineRead);
		} while(iType != SECTION);
	}

	private static void processSection(PrintWriter pw, BufferedReader br, int iSection, int iAction, String sLineRead)
	{
		switch (iAction) 
		{
	  		case -3:
				try 
				{
		    		updateSection(pw, br, iAction);
				} 
				catch (IOException e) 
				{
		    		OiscuDebug.log(e);
				}
				break;
          
	  		case -2:
				pw.println(sLineRead);
				try 
				{
		    		updateSection(pw, br, iAction);
				} 
				catch (IOException e) 
				{
		    		OiscuDebug.log(e);
				}
				break; 
			case -1:
				generateSection();
				break;

		  	default:
		  		break;
		}
    }

    private static void generateSection()
    {
		OiscuDebug.print("generateSection is getting used without being filled");
    }


	
	private static String getSectionName(String sText)
	{
	    sText.trim();
	    return sText.substring(1, sText.length() -1).trim();
	}
	
   private static String getComment(String sLine, boolean bPrintAllComments, boolean bPrintFullSection)
   {
	   if(sLine == null)
		return sLine;
	   if(sLine.trim().equals(""))
	      return sLine;
	   
	   String sComment = "";
	   int iBeginComment = sLine.indexOf("/*");
	   int iEndComment = sLine.indexOf("*/");
	   
	   int BEGIN_COMMENT_MARKER = 1;
	   int END_COMMENT_MARKER = 2;
	   int BOTH_MARKERS = 3;
	   
	   int iState = 0;
	   iState |= (iBeginComment == -1) ? 0 : BEGIN_COMMENT_MARKER;
	   iState |= (iEndComment == -1) ? 0 : END_COMMENT_MARKER;
	   
	   if((iState & BEGIN_COMMENT_MARKER) != 0)
	   {
		   String sPreComment = "";
		   if(iBeginComment > 0)
			sPreComment = sLine.substring(0, iBeginComment);
		   else
			sPreComment = "";
		   if(sPreComment.trim().equals("") || bPrintFullSection)
		   {
			  sComment = sPreComment;			   
		   }
		   
		 
	   }
	   
	   switch(iState)
	   {

		case 1:
			sComment = sComment + sLine.substring(iBeginComment);
			break;
			
		case 2:
			sComment = sComment + sLine.substring(0, iEndComment+2);
			break;
			
		case 3:
			sComment = sComment + sLine.substring(iBeginComment, iEndComment+2);
			break;
		default:
			break;
		  
		 
	   }
	   
	   // Only blank trailing text is appended, so code after a comment on the same line is
	   // dropped.
	   if( (iState & END_COMMENT_MARKER) != 0)
	   {
		   String sPostComment = "";
		   sPostComment = sLine.substring((iEndComment+2));
		   if(sPostComment.trim().equals(""))
		   {
		       sComment = sComment + sPostComment; 		   
		   }
		   
		   
	   }
	   
	   return sComment;
   }
	
    /**
     * Command-line entry point for one copyComments pass: args[0] input file, args[1] output file,
     * args[2] print-all-comments flag, args[3] full-section flag ("true" in any case means set).
     * It writes what copyComments would write before the first section header. Four arguments are
     * required.
     */
    public static void main(String[] args)
	throws Exception
	{
	    String sInputFilename = args[0];
	    String sOutputFile = args[1];
		boolean bPrintFullSection = args[3].equalsIgnoreCase("true");
		boolean bPrintAllComments = args[2].equalsIgnoreCase("true");
		
		BufferedReader oReader = new BufferedReader(new FileReader(sInputFilename));
		PrintWriter oWriter = new PrintWriter(new BufferedOutputStream(new FileOutputStream(sOutputFile)));
		
		copyComments(oReader, oWriter, bPrintAllComments, bPrintFullSection);
		
		oWriter.flush();
		oWriter.close();

	}
    /**
     * Upgrades the unit's libraries and makes each library alias equal its library name, passing
     * old and new alias to the variables and flow blocks that refer to it. Library sections are
     * then switched off for the save unless a new alias fails validation. Only components and
     * patches are processed.
     */
    public static void removeLibSection(OiscsInstallComponent oInstallUnit,String sTextFile)
	{
		if (oInstallUnit == null || !(oInstallUnit.isComponent() || oInstallUnit.isPatch()))
		{
			return;
		}
		
		
		// Three error lists are filled by the upgrade call and each message is only logged;
		// nothing here stops the save.
		Vector[] errMsgList = new Vector[3];
		for (int l = 0; l < 3; l++)
		{
			errMsgList[l] = new Vector(2, 2);
		}

		oInstallUnit.getFlowManager().upgradeToHeighestVersionLibs(errMsgList);
		for (int l = 0; l < 3; l++)
		{
			Vector vErrors = errMsgList[l];
			int iErrSiz = vErrors.size();
			if (iErrSiz > 0)
			{
				for( int i=0; i < iErrSiz; i++)
				{
					OiscuDebug.log((String)vErrors.elementAt(i));
				}
			}
		}

		// Cleared before renaming; a validation failure below sets it back, so the library
		// sections are then still written.
		oInstallUnit.setSaveLibSections(false);

		OiscfComponentCatalog oCompCatalog = oInstallUnit.getComponentCatalog();

		OiscuUniqueVector vQueryLibs = oCompCatalog.getQueryLibs();
		OiscuUniqueVector vActionLibs = oCompCatalog.getActionLibs();
		OiscuUniqueVector vDialogLibs = oCompCatalog.getDialogLibs();
		// All variables are fetched once, for the alias renaming below.
		OiscuUniqueVector vIden = oInstallUnit.getIdentifierManager().getAllVariables();

		OiscuFlow oFlw1 = oInstallUnit.getFlowManager().getDialogs();
		OiscuFlow oFlw2 = oInstallUnit.getFlowManager().getInstallPhaseI();
		OiscuFlow oFlw3 = oInstallUnit.getFlowManager().getLinkPhase();
		OiscuFlow oFlw4 = oInstallUnit.getFlowManager().getInstallPhaseII();
		OiscuFlow oFlow = oFlw1;


		// Lists are added in the order query, action, dialog, skipping null ones, so index 0 is
		// the query list whenever that list exists.
		Vector vAllLibs = new Vector(3);
		if (vQueryLibs != null)
			vAllLibs.addElement(vQueryLibs);

		if (vActionLibs != null)
			vAllLibs.addElement(vActionLibs);

		if (vDialogLibs != null)
			vAllLibs.addElement(vDialogLibs);


		for (int i = 0; i < vAllLibs.size(); i++)
		{
			OiscuUniqueVector libs = (OiscuUniqueVector)vAllLibs.elementAt(i);
			for( int j=0; j<libs.size(); j++)
			{

				OiscfComponentCatalogItem catalogItem = (OiscfComponentCatalogItem)libs.elementAt(j);
				String alias = catalogItem.getAlias();
				String oldAlias = alias;
				String libName = catalogItem.getName();
				// Compared case-sensitively here, unlike isAliasModified, so alias "util" for name
				// "UTIL" is renamed.
				if (!alias.equals(libName))
				{
					alias = libName;
					try
					{
						// Validation runs before any change, so a rejected name leaves the item
						// and all references untouched.
						OiscfComponentCatalog.validateAliasName(alias);
							catalogItem.setAlias(alias);
							// Variables are updated only for the first list in vAllLibs.
							if( i == 0 )
							{
								for( int m=0; m<vIden.size(); m++)
								{
									OiscsVariable var = (OiscsVariable)vIden.elementAt(m);
									var.changingAliasName(oldAlias,alias);
								}
							}
							for (int iPhase = 0; iPhase < 4; iPhase++)
							{
								if (iPhase == 0)
								{
									oFlow = oFlw1;
								}
								else if (iPhase == 1)
								{
									oFlow = oFlw2;
								}
								else if (iPhase == 2)
								{
									oFlow = oFlw3;
								}
								else
								{
									oFlow = oFlw4;
								}

								if( oFlow != null)
								{
									// Block types 5, 2, 0 and 1 are cast to calculation, dialog,
									// condition and action wrappers; any other type is passed
									// over. The loop takes oFlow.size() steps from the first
									// block.
									OiscuIterator iterActions = new OiscuIterator(oFlow);
									if(oFlow.size()>0)
									{
										OiscfIBlock cBlock = iterActions.getFirstBlock();						
										
										for (int b = 0; b < oFlow.size(); b++)
										{
											int iBlockType = cBlock.getBlockType();
											if( iBlockType == 5) 
											{
												OiscfCalculation oWrapper = (OiscfCalculation)cBlock;
												oWrapper.changingAliasName( oldAlias, alias ) ;
											}
											else if( iBlockType == 2)
											{
												OiscfDialogWrapper oDlgWrapper = (OiscfDialogWrapper)cBlock;
												oDlgWrapper.changingAliasName( oldAlias, alias ) ;
											}
											else if( iBlockType == 0)
											{
												OiscfConditionWrapper oWrapper = (OiscfConditionWrapper)cBlock;
												oWrapper.changingAliasName( oldAlias, alias ) ;
											}
											else if( iBlockType == 1)
											{
												OiscfActionWrapper oAction = (OiscfActionWrapper)cBlock;
												oAction.changingAliasName( oldAlias, alias ) ;
											}
											cBlock = iterActions.getNextBlock();
										}
									}
								}
							}


					}
					catch (OiscuTextException e)
					{
						// A failed validation re-enables library sections so the old aliases are
						// still written, and logs S_ALIAS_GEN_ERROR_CONVERT with the file name.
						oInstallUnit.setSaveLibSections(true);
						String[] arg = new String[1];
						arg[0] = sTextFile;
						String errMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ALIAS_GEN_ERROR_CONVERT"),arg);
						OiscuDebug.log(errMsg);
					}
					catch (OiscuCantModifyObjectExcpn ce)
					{
					}
					catch (OiscuCantChngPropExcpn ce)
					{
					}
				}
				} // end of for each element of uniqueVector
			} // end of for each uniqueVector
	}

	

} // OiscsComponentFileManager
