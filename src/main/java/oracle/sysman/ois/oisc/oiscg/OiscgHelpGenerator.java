package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oisct.OisctCompilerTool;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

// --------------------------------------------------------------------------
/**OiscgHelpGenerator
 * This class generates the helpset (.hs) and map (.map) files for the help
 * of a component and copies the help files next to them
 * <p>
 * @see  OiscsInstallComponent
 */

// --------------------------------------------------------------------------
class OiscgHelpGenerator extends OiscgGenerator
{
    // ======================================================================
    // STATIC VARIABLES
    // ======================================================================
    public static final String HS_EXTN = ".hs";    // help variables
    private static final String MAP_EXTN = ".map";

    private final static String      XML_TAG = "<?xml ?>";  // constants which are required for the HS and MAP File generation
    private final static String      HELPSET_TAG = "<helpset>";
    private final static String      HELPSET_END_TAG = "</helpset>";
    private final static String      TITLE_TAG = "<title>";
    private final static String      TITLE_END_TAG = "</title>";
    private final static String      MAPS_TAG = "<maps>";
    private final static String      MAPS_END_TAG = "</maps>";
    private final static String      LINKS_TAG = "<links>";
    private final static String      LINKS_END_TAG = "</links>";
    private final static String      MAP_TAG = "<map>";
    private final static String      MAP_END_TAG = "</map>";

    private final static String      HELP_JAR_NAME = "CompHelp.jar";    // Help Jar name
    static final String              HELP_CLASS_NAME = "compHlp";       // Help Class name


    // ======================================================================
    // INSTANCE VARIABLES
    // ======================================================================
    private int[]            m_aPlatsToStage;    // The Platform on which the component is being staged

    // ======================================================================
    // CONSTRUCTORS
    // ======================================================================
    public  OiscgHelpGenerator( int[] platsToStage, OiscgStager oStager )
                // Constructor, which creates a help generator 
    {
        // The array is kept as given, so later changes by the caller affect which platforms are
        // processed.
        m_aPlatsToStage = platsToStage;
        
        // Stager reference kept in the field inherited from OiscgGenerator.
        m_oStager = oStager;
    }

    // ======================================================================
    // PUBLIC METHODS
    // ======================================================================
    // ----------------------------------------------------------------------
    public Vector   generateScripts( OiscsInstallComponent oComponent, String sLocation )
                        throws IOException, OiscuTextException
    //
    // Purpose:
    // --------
    // This is the method invoked by the Stager to generate the
    // help files
    //
    // Input:
    // ------
    // (1) oComponent    This is the OiscsInstallComponent object for the component
    // (2) sLocation     This is the directory location to where the files are 
    //                   generated
    //
    // Output:
    // -------
    // The paths of the generated files are returned
    // ----------------------------------------------------------------------
    {
        Vector  helpList = new Vector(5,2);
        OiscuIterator   iterDlgs ;
        OiscfIBlock nextBlock;

        // get the help for modules
        helpList.addElement( oComponent.getHelp() );

        // dependencies module
        OiscsDependencies   oDep  = oComponent.getDependencies();
        // Dependencies are optional; a component without them adds no dependency help.
        if ( null!=oDep)
            helpList.addElement( oComponent.getDependencies().getHelp());

        // dialogs      
        iterDlgs = new OiscuIterator( oComponent.getFlowManager().getDialogs() );
        nextBlock = iterDlgs.getFirstBlock();

        while ( null!=nextBlock )
        {
            // Only dialog wrappers contribute help; other blocks in the flow are skipped.
            if ( nextBlock instanceof OiscfDialogWrapper )
            {
                helpList.addElement( ((OiscfDialogWrapper)nextBlock).getHelp());
            }

            nextBlock = iterDlgs.getNextBlock();
        }
        // Help entries are gathered in the order component, dependencies, then dialogs; the map
        // file lists them in that order.
        return jarHelpFiles( oComponent, helpList, sLocation );
    }


    // ======================================================================
    // PRIVATE METHODS
    // ======================================================================
        
    // ----------------------------------------------------------------------
    private String  getUniqueHelpFileEntry( Vector entryList,
                                            String helpFileName)
    //
    // Purpose:
    // --------
    // Returns  string for the helpFileName
    //
    // Input:
    // ------
    // (1) entryList - Vector of help file names
    // (2) helpFileName - string for which help file name is required
    //
    // Output:
    // -------
    // String of help file if it is unique else prefixes a number and 
    // returns corresponding string
    // ----------------------------------------------------------------------
    {
        // Counter for the search below; it is incremented once more after the last tested value,
        // hence the i-1 further down.
        int i = 0;

        // If helpfileEntry has not been appended to the Entry list simply return
        // This is done by checking if it exists in entry list
        if ( false == entryList.contains ( helpFileName ))
        {
            return helpFileName;
        }
        // if helpFileName already exists, find the first number, starting with 0,
        // which prefixed to it is not found in entry list

        while ( true == entryList.contains( (i++)+helpFileName))
        {
            ;
        }
        // Prefix the number found
        helpFileName = i-1+helpFileName;

        // Example: with "a.htm" in the list and "0a.htm" absent, the loop stops after testing 0, i
        // is then 1, and "0a.htm" is returned.
        return helpFileName;
    } // end getUniqueHelpFileEntry()


    // ----------------------------------------------------------------------
    private Vector jarHelpFiles( OiscsInstallComponent  comp, 
                                 Vector                 oHelpObjectList,
                                 String                 sScriptLocation )
                throws IOException, OiscuTextException
    //
    // Purpose:
    // --------
    // Reads the help objects List, writes the hs and map files and copies
    // the help files into the script location.
    //
    // Input:
    // ------
    // (1) comp            This is the OiscsInstallComponent object for the component
    // (2) oHelpObjectList Vector of OiscuHelpEntity instances, which is used for generating
    //                     the hs and map files.
    // (3) sScriptLocation save the Help hs and Map file in this location.
    //
    // Output:
    // -------
    // The paths of the generated files are returned
    // ----------------------------------------------------------------------
    {
        OiscuHelpEntity      helpEntity;
        Vector               vGeneratedFiles;
        Vector               vEntries;
        Vector               vFilesToJar;

        String               helpFile;
        String               uniqueHelpFileEntry;
        String               helpFileEntry;
        String               helpID;
        String               id;
        String               sCompName;
        String               sJarFile;
        String               helpHSFileCreated;
        String               helpMAPFileCreated;
        String               toFile;
        String               tempDir;
        String[]             saFilesToJar;
        String[]             saFileEntries;
        int                  iNumFiles; 

        StringBuffer         hsFileContent;
        StringBuffer         mapFileContent;

        OiscuISLVizer        oSLVizer = comp.getSLVizer();
        OiiiVersion          v = null;

        sJarFile  = new String();
        sJarFile  = sScriptLocation + File.separator + HELP_JAR_NAME;

        // Used as the starting capacity; each entity can add one entry per staged platform.
        int nSize = oHelpObjectList.size();

        vFilesToJar = new Vector( nSize, 2);
        vEntries = new Vector( nSize, 2);

        // construct the String representing the HS file first
        hsFileContent = new StringBuffer();
        hsFileContent.append( XML_TAG + '\n' + '\n' );
        hsFileContent.append( HELPSET_TAG + '\n' + '\n');
        hsFileContent.append( TITLE_TAG + comp.getDisplayName() + TITLE_END_TAG + '\n' + '\n' );
        hsFileContent.append( MAPS_TAG + '\n' );
                // importing the map file generated by the help for the component
        hsFileContent.append( "   <mapref location=\"" + comp.getInternalName() + MAP_EXTN + "\"/>" + '\n');
        hsFileContent.append( MAPS_END_TAG + '\n'+'\n' );
        hsFileContent.append( LINKS_TAG + '\n');
        hsFileContent.append( LINKS_END_TAG + '\n'+'\n' );
        hsFileContent.append( HELPSET_END_TAG );

        // Now construct the string representing the MAP file
        mapFileContent = new StringBuffer();
        mapFileContent.append( XML_TAG + '\n'+'\n' );
        mapFileContent.append( MAP_TAG + '\n' );
        // loop through all the help entities
        for ( int i=0;i<nSize; i++)
        {
            helpEntity = (OiscuHelpEntity)oHelpObjectList.elementAt( i );
            // go through all platform
            for ( int j=0; j<m_aPlatsToStage.length; j++)
            {
                id = helpEntity.getID();
                helpID = "";

                // Depends only on the component, so it yields the same value on every iteration.
                v = OiiiVersion.getStandardForm(comp.getVersion());
                sCompName = comp.getInternalName();

                // An empty internal name falls back to the component name for the help id.
                if (sCompName.equals(""))
                        sCompName = comp.getName();

                // Ids starting with "_WCE_" lose that five-character prefix, which is put back in
                // front of the component name, and the platform number is appended directly. For
                // example, "_WCE_intro" for component "db" on platform 46 gives
                // "_WCE_db_<version>_intro46".
                if (id.startsWith( "_WCE_" ))
                {
                        id = id.substring(5,id.length());
                        helpID = "_WCE_" + sCompName + "_" + v.toString() + "_" + id + m_aPlatsToStage [j];
                }
                else
                {
                    // get the id for the help
                    helpID =  sCompName + "_" + v.toString() + "_" + helpEntity.getFileID( m_aPlatsToStage[j]);
                }

                // get the helpfile name that is expected to be at runtime it can be with some other
                // file name at compile time
                // get the interested information out of the help entity
                helpFileEntry = helpEntity.getFileName( m_aPlatsToStage[j] );
                if ( helpFileEntry!=null )
                    helpFileEntry = new String(helpFileEntry);

                // A platform without a file name for this entity contributes neither a mapid nor a
                // file to copy.
                if ( helpFileEntry!=null )
                {
                    // substitute the property
                    helpFileEntry = oSLVizer.getSubstitutedString(helpFileEntry);
                    // This is the full source path used for the copy, while helpFileEntry is the
                    // name the file is given at runtime.
                    helpFile =  new String(oSLVizer.getSubstitutedString( helpEntity.getFullFileName( m_aPlatsToStage[j] ) ) );
                
                    // A source file already queued for copying gets only another mapid entry here,
                    // so a file shared by several entities or platforms is copied once.
                    if ( vFilesToJar.contains( helpFile ))
                    {
                        // just put the map id
                        mapFileContent.append( "<mapid target=\"" + helpID + "\" url=\""+ vEntries.elementAt( vFilesToJar.indexOf( helpFile)) +"\" />" + '\n');
                    }
                    else
                    {
                        // get the filename from the help Jar entry
                        uniqueHelpFileEntry = OiscuHelper.extractFilename( helpFileEntry );
                        // Make helpEntry a uniquetarget for mapfile
                        uniqueHelpFileEntry = getUniqueHelpFileEntry( vEntries, uniqueHelpFileEntry);
                        // place everything in the Strings
                        mapFileContent.append("<mapid target=\""+  helpID + "\" url=\""+ uniqueHelpFileEntry +"\" />" + '\n');
                        // vEntries and vFilesToJar are always appended together, so index j in one
                        // names the destination of index j in the other; the copy loop below
                        // depends on this pairing.
                        vEntries.addElement( uniqueHelpFileEntry ) ;
                        vFilesToJar.addElement( helpFile);
                    }
                }
            }
        }

        mapFileContent.append( MAP_END_TAG );
        vGeneratedFiles = new Vector();

        // When no entity yields a file for any staged platform, no .hs, .map or css file is
        // written and an empty vector is returned.
        if ( vFilesToJar.size()>0)
        {
            tempDir = sScriptLocation + File.separator;
             
            // Both files are written to the script location under the internal name, replacing any
            // existing file of that name.
            helpHSFileCreated = getHelpHS_MAPFile( hsFileContent.toString() , comp.getInternalName(), sScriptLocation, HS_EXTN);
            helpMAPFileCreated = getHelpHS_MAPFile( mapFileContent.toString() , comp.getInternalName(), sScriptLocation, MAP_EXTN);
             
            // Returned order: the .hs file, the .map file, each copied help file, then the css
            // file.
            vGeneratedFiles.addElement( tempDir+helpHSFileCreated );
            vGeneratedFiles.addElement( tempDir+helpMAPFileCreated );

            iNumFiles = vFilesToJar.size();
            saFilesToJar = new String[vFilesToJar.size()];
            saFileEntries = new String[vFilesToJar.size()];

            for ( int j=0; j<iNumFiles;j++)
            {
                // replace with the absolute path of the destination and is also unique
                helpFile = (String)vFilesToJar.elementAt(j);
                // Same path as toFile below; the copy destination is what gets reported.
                helpFileEntry = tempDir+ (String)vEntries.elementAt(j);

                // copy the help Files to the destination    
                toFile = tempDir + (String)vEntries.elementAt(j);
                OiscuDebug.log ("Copying Help file from:  " + helpFile + " TO: " + toFile);
                OiscgStagerOps.copyFile( helpFile , toFile);
                if ( OiscuDebug.s_debug )
                {
                    OiscuDebug.print( "Copy file from:  "+ helpFile + " TO: " + toFile );
                }
                vGeneratedFiles.addElement (helpFileEntry);

            }
             
            // Place blafdoc.css in the temp storage
            toFile = tempDir + "blafdoc.css";
            // The stylesheet is copied only when at least one help file was copied.
            OiscgStagerOps.copyFile( OiscgStager.getCssFileLoc(), toFile);
            vGeneratedFiles.addElement( toFile );
        }
        return vGeneratedFiles;
    }    // jarHelpFiles


    // ----------------------------------------------------------------------
    private String getHelpHS_MAPFile( String content, String compInternalName, String sScriptLocation, String sExtension)
                throws IOException
    //
    // Purpose:
    // --------
    // Writes the HS or MAP File and returns its basename
    //
    // Input:
    // ------
    // (1) content             The content of the file
    // (2) compInternalName    This is the InternalName for the component
    // (3) sScriptLocation     This is the directory location to where the file is 
    //                         generated.
    // (4) sExtension          Either OiscgHelpGenerator.HS_EXTN or OiscgHelpGenerator.MAP_EXTN
    //
    // Output:
    // -------
    // The basefile name is returned
    // ----------------------------------------------------------------------
    {
        // ISO-8859-1 is used for both the .hs and the .map file; characters outside that set are
        // replaced by the writer's default substitution.
        BufferedWriter  oStream;

        // Write the content in ISO-8859-1 encoding
        oStream = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(sScriptLocation + File.separator + compInternalName+ sExtension),"ISO-8859-1"));
        oStream.write( content,0,content.length() );
        // The returned value is only the base name; callers prefix the directory themselves.
        oStream.close();
        return compInternalName+sExtension;
    }

    // ----------------------------------------------------------------------
    public String getHelpJarClass( String className, String sScriptLocation)
                throws IOException, OiscuTextException
    //
    // Purpose:
    // --------
    // Generates an empty class className.java and compiles it
    //
    // Input:
    // ------
    // (1) className           The name of the class to generate
    // (2) sScriptLocation     This is the directory location to where the class is generated
    //
    // Output:
    // -------
    // The class file name is returned
    // ----------------------------------------------------------------------
    {
        BufferedWriter  oStream;

        String          javaFileName;
        StringBuffer    helpClassContent;
        helpClassContent = new StringBuffer();

        helpClassContent.append( getCopyrightNotice() );

        helpClassContent.append( tabs() );
        // The generated class is public and empty, so its name must match the className.java file
        // it is written to.
        helpClassContent.append( "public class " +className+"\n{\n}");

        javaFileName = sScriptLocation + File.separator + className;

        oStream = new BufferedWriter( new FileWriter(javaFileName+".java"));
        oStream.write( helpClassContent.toString(),0,helpClassContent.toString().length() );
        oStream.close();

        // The class file is compiled into the same directory as the source.
        compileGeneratedFile( javaFileName+".java", sScriptLocation );

        return className+".class";
    }

    // ----------------------------------------------------------------------
    // compileGeneratedFile
    // INPUT      saJavaFile - the java file to be compiled
    //            sOutputDirectory - the output directory for compiled class file
    // OUTPUT     None
    // THROWS     OiscuTextException if the file could not be compiled
    // NOTES:
    //            - If the property 'custom.compiler' is set, it should be a shell
    //              script/exe that invokes the compiler with the appropriate args.
    // ----------------------------------------------------------------------
    private void compileGeneratedFile( String saJavaFile, String sOutputDirectory )
                throws OiscuTextException
    {
            OisctCompilerTool  compiler = null;
        
            String sClasspath;
            String sJavaFile;
            String sCmdLine;
            String sShellCompiler;

            boolean bCompileResult;
            ByteArrayOutputStream   bStream;
        
            // When this property is unset, the built-in compiler tool is used; otherwise the named
            // script or executable is run.
            sShellCompiler = System.getProperty( "custom.compiler" );
        
            if (sShellCompiler == null)
            {
                    compiler = new OisctCompilerTool();
                    bCompileResult = compiler.compile( saJavaFile, sOutputDirectory );
                    if ( !bCompileResult )
                    {
                            // The built-in compiler reports failure by returning false, which
                            // becomes S_STAGE_COMPILEFAILED.
                            throw new OiscuTextException( "S_STAGE_COMPILEFAILED");
                    }
            }
            else
            {
                    // Form the classpath required by the compiler
                    sClasspath = System.getProperty( "java.class.path" );
                    // The output directory is added to the current classpath with ";" as the
                    // separator.
                    sClasspath = sClasspath + ";" + sOutputDirectory;

                    // Command shape: <compiler> "<classpath>" "<output dir>" "<java file>"; each
                    // argument is quoted so paths with spaces stay whole.
                    sCmdLine = sShellCompiler + " \"" + sClasspath + "\" \"" + sOutputDirectory;
                    sCmdLine = sCmdLine + "\" \"";

                    bStream = new ByteArrayOutputStream();

                    OiixSpawner  process = new OiixSpawner( System.out, bStream );
                    sJavaFile = sCmdLine +saJavaFile+"\"";

                    try
                    {
                        process.execute( sJavaFile );
                        // A non-zero exit code and a spawn failure both raise the same
                        // S_SPAWN_ERROR key.
                        if ( 0 != process.getResultCode() )
                            throw new OiscuTextException("S_SPAWN_ERROR");
                    }
                    catch( OiixSpawnException e )
                    {
                        throw new OiscuTextException("S_SPAWN_ERROR");
                    }
            }
    } // compileGeneratedFile

}    // OiscgHelpGenerator
