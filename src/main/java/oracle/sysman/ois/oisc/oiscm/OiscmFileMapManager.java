/*
 * Loads a properties file, trims each value and copies it into the system properties, sends
 * console output to log files, and loads the language entries named by three of those properties.
 * One dummy install component is shared by a filemap builder and a reader that feeds that builder;
 * readFileMap parses a filemap through the reader and wraps the builder's result in a proxy.
 * Relative schema and macro file locations are then resolved against the filemap's directory.
 * setLangsPlats changes the same component that createEmptyFileMap passes to the new filemap's
 * defaults and back reference.
 */
package oracle.sysman.ois.oisc.oiscm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMapProxy;
import oracle.sysman.ois.oisc.oiscs.OiscsIncludeEntry;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscx.OiscxConstants;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapBuilder;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapReader;
import oracle.sysman.ois.oisc.oiscx.OiscxLanguagesReader;

public class OiscmFileMapManager
{
  /**
   * Dummy component shared by the builder and by createEmptyFileMap; setLangsPlats sets its
   * languages and platforms.
   */
  private OiscsInstallComponent m_oComp        = null;
  private OiscxFileMapBuilder   m_oBuilder     = null;
  /**
   * Bound to m_oBuilder, so each parse leaves its result in the builder for getFileMap to return.
   */
  private OiscxFileMapReader    m_oReader      = null;
  /**
   * Holds the loaded file with every value trimmed.
   */
  private Properties            m_oProperties;

  public OiscmFileMapManager(String sOspPropFileLoc) throws FileNotFoundException,
                                                            IOException
  {
    BufferedInputStream bis = null;
    bis = new BufferedInputStream(new FileInputStream(sOspPropFileLoc));
    m_oProperties = new Properties();
    m_oProperties.load(bis);

    // Copying runs before setupRedirection, so an OSP_Log_Location entry in the file decides where
    // the logs go.
    Properties sysProps = System.getProperties();
    //Copy properties into system properties
	Enumeration propNames = m_oProperties.propertyNames();
	while (propNames.hasMoreElements())
    {
      String propName = (String) propNames.nextElement();
      //Trim the leading spaces  
      m_oProperties.setProperty(propName, m_oProperties.get(propName).toString().trim());
      sysProps.put(propName, m_oProperties.get(propName));
    }
    // Set after the copy loop, so any osp.debug value in the file is overridden with "true".
    System.setProperty("osp.debug","true");
    setupRedirection();

    // A missing key gives null here, and that null is passed straight to the loader.
    OiscxLanguagesReader reader = OiscxLanguagesReader.getLanguagesReader();
    String sAdminLangLoc = m_oProperties.getProperty("Admin_Langs_Location");
    String sRuntimeLangLoc = m_oProperties.getProperty("Runtime_Langs_Location");
    String sNlsrtlMapLoc = m_oProperties.getProperty("NlsrtlMap_Location");

    try
    {
       // A fatal load error is only logged; construction still creates the builder and reader.
       reader.loadLanguageEntries(sAdminLangLoc, sRuntimeLangLoc, sNlsrtlMapLoc);
    }
    catch (OiscuFatalException e)
    {
      OiscuDebug.log(e);
    }

    // Create the builder and the reader.
    m_oComp    = new OiscsInstallComponent();
    m_oComp.markAsDummy();

    m_oBuilder  = new OiscxFileMapBuilder(m_oComp);
    // readFileMap depends on this pairing: the reader parses and the builder keeps the filemap.
    m_oReader   = new OiscxFileMapReader(m_oBuilder);
  }

  /**
   * Points System.out and System.err at osp.log and osp.err, in the working directory or in
   * OSP_Log_Location.
   */
  private void setupRedirection()
  {
    // Get the logs directory location
    String sOSPLogLoc  = System.getProperty( "OSP_Log_Location" );
    String sLogFile;
    String sErrFile;
    if (sOSPLogLoc == null)
    {
      // Use the default names
      sLogFile = "osp.log";
      sErrFile = "osp.err";
    }
    else
    {
      sOSPLogLoc = sOSPLogLoc.trim();

      // Check if the directory exits. If not create one
      boolean  bStatus = true;

      File  fLog  = new File(sOSPLogLoc);
      // mkdir creates only the last directory level, so the parent must already exist. If it
      // fails, the method returns before OiscuDebug.initialize and output stays on the console.
      if (!fLog.exists())
      {
        bStatus = fLog.mkdir();
        if (!bStatus)
        {
          System.out.println("Unable to create the log directory .\nInsufficient " +
                 "disk space or write permission not available.\n Using console for logging.");
          return;
        }
      }

      // Redirect the console output to the file
      sLogFile = sOSPLogLoc + "/osp.log";
      sErrFile = sOSPLogLoc + "/osp.err";
    }

    OiscuDebug.initialize();

    // Redirect System.out
    PrintStream  ps = null;
    try
    {
      // Autoflush is on, and FileOutputStream truncates any earlier log.
      ps = new PrintStream(new FileOutputStream( sLogFile ), true);
      System.setOut(ps);
    }
    catch( IOException  e )
    {
      // System.err is not redirected yet, so this message reaches the original error stream.
      System.err.println( e.getMessage() );
    }

    // Redirect System.err
    try
    {
      ps = new PrintStream(new FileOutputStream( sErrFile ), true);
      System.setErr(ps);
    }
    catch( IOException  e )
    {
      System.err.println( e.getMessage() );
    }
  } // End method : setupRedirection


  /**
   * Language short names become a language vector; platform short names go to common names and
   * then to platform objects. A parse or enum error is only logged and skips the steps after it,
   * so a bad language list also leaves the platforms unset.
   */
  public void setLangsPlats(String sLangs, String sPlats) throws OiscuTextException
  {
     try
     {
       m_oComp.setLanguages(OiscuHelper.getLanguagesfromShortNames(sLangs,null).toVector());
       Vector v = OiscuHelper.getPlatformsfromShortNames(sPlats);
       m_oComp.setPlatforms(OiscuHelper.getPlatformsFromCommonNames(v));
    }
    catch(OiscuCantModifyObjectExcpn e)
    {
      // A refused change on the component is rethrown as a text exception carrying the same
      // message.
      OiscuTextException eText = new OiscuTextException(e.getMessage());
      throw eText;
    }
    catch(OiscuParseException e)
    {
      OiscuDebug.log(e);
    }
    catch(OiscuEnumException e)
    {
      OiscuDebug.log(e);
    }
  } // End method : setLangsPlats


  public OiscsFileMapProxy readFileMap(String sFileMapLoc) throws IOException
  {
    // The existence check adds the ".map.xml" suffix, but the parser is given the location without
    // it.
    File file = new File(sFileMapLoc + ".map.xml");
    if(!file.exists())
      throw new IOException("File Not Found");

    OiscsFileMap filemap;
    try
    {
      // Read the filemap
      m_oReader.parse(null, sFileMapLoc);

      // Get the filemap
      filemap = m_oBuilder.getFileMap();
    }
    catch (OiscuFatalException e)
    {
      OiscuDebug.log(e);
      // A fatal parse error is logged and turned into an IOException with an empty message.
      throw new IOException("");
    }

    OiscsFileMapProxy    proxy  = new OiscsFileMapProxy(filemap);

    // SchemaLoc is a JVM-wide property, so each call rewrites it relative to the filemap just
    // read.
    String sLoc = System.getProperty( "SchemaLoc" );
    if( sLoc != null )
    {
      // Convert to absolute path
      String  str  = getAbsolutePath( sFileMapLoc, sLoc );
      // Set the new location
      System.setProperty("SchemaLoc", str);
    }
    // Convert to absolute path
    sLoc  = filemap.getMacroFileLoc();
    // The macro location is rewritten inside the filemap itself; an absolute path comes back
    // unchanged.
    if( sLoc != null )
    {
      // Convert to absolute path
      String  str  = getAbsolutePath( sFileMapLoc, sLoc );
      // Set the new location
      filemap.setMacroFileLoc(str);
    }

    return proxy;
  }


  /**
   * Uses the shared component for defaults and back reference, so a later setLangsPlats call also
   * changes what this filemap points to.
   */
  public OiscsFileMapProxy createEmptyFileMap()
  {
    OiscsFileMap  oFileMap  = new OiscsFileMap();
    oFileMap.setDefaultValues(m_oComp);
    oFileMap.setBackRef(m_oComp);
    return new OiscsFileMapProxy(oFileMap);
  }


  // Convert the relative path to absolute path
  private static String getAbsolutePath( String  sLoc, String  sRelativePath )
  {
    // A relative path is appended to OiscuHelper.extractFilePath of the filemap location and
    // canonicalized, so ".." segments are resolved.
    try
    {
      // Check if the name is a relative path
      if( !OiscuHelper.isRelativePath( sRelativePath ) )
        // This is already an absolute path
        return sRelativePath;

      // Get the location of the dir where the filemap resides
      File  file  = new File( OiscuHelper.extractFilePath( sLoc ) + "/" +
                              sRelativePath );
      // Return the absolute path
      return file.getCanonicalPath();
    }
    catch( Exception e )
    {
      // Log the exception and return the original string
      OiscuDebug.log(e);
      // Any failure is logged and the input path is returned as it was.
      return sRelativePath;
    }
  }

  /**
   * Sample run: loads properties, reads a filemap, adds two include entries, finds and removes
   * one, then saves.
   */
  public static void main(String[] s)
  {
    String     sOspLoc = "/scratch/jdoe/view_storage/jdoe_osp_test/osp/osp.properties";
    try
    {
      OiscmFileMapManager    manager = new OiscmFileMapManager(sOspLoc);

      OiscsFileMapProxy   filemap =  manager.readFileMap("/scratch/jdoe/view_storage/jdoe_osp_test/osp/oracle.swd.osp");

      OiscsIncludeEntry oInclude = new OiscsIncludeEntry("%RUN_FILES_LOC%", "%PROD_HOME%", true);
      try
      {
        oInclude.setIncludeFile("1.html");
        filemap.addIncludeEntry(oInclude, true);
        oInclude.setSource("%ORA_HOME%");
        oInclude = new OiscsIncludeEntry("%RUN_FILES_LOC%", "%PROD_HOME%", false);
        oInclude.setIncludePattern("[.]*");
        oInclude.setPlatformDependency(OiscxConstants.PLATFORMGROUP_SPECIFIC);
        filemap.addIncludeEntry(oInclude, true);
        oInclude.setSource("%ORA_HOME%");
        filemap.getIncludeEntries();

        oInclude = new OiscsIncludeEntry("%RUN_FILES_LOC%", "%PROD_HOME%", true);
        oInclude.setIncludeFile("1.html");
        oInclude.setSource("%ORA_HOME%");
        // A new entry with the same fields serves as a probe, and findEntry returns the stored
        // entry that is then removed.
        oInclude = filemap.findEntry(oInclude);
        filemap.removeEntry(oInclude);
      }
      catch (Exception e)
      {
        // Errors in the entry edits are logged, and the save below still runs.
        OiscuDebug.log(e);
      }

      filemap.save("/home/jdoe/test/test2");
   }
   catch(IOException e)
   {
      OiscuDebug.log(e);
   }
  }
} // end class OiscmFileMapManager
