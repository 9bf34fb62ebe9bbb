package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiStageArchiveInfo;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class is used for common operation
 * during staging ( by interfaces).
 */

public class OiscgStagerOps
{
  /** Returns true if the system property
    * osp.debug is set to "true"
    * @return true if the system property
    * osp.debug is set to "true"
    */
  public static boolean isDebug( )
  {
    String sDebug = System.getProperty( "osp.debug" , "kunj" );
    sDebug = sDebug.trim();

    // Surrounding whitespace and case are ignored. Any other value, including the default used
    // when the property is unset, gives false.
    return( sDebug.equalsIgnoreCase("true"));
  } // isDebug

    /**
    * Generate name of stage inventory file.
    * If products.xml under sLoc dir is found it is returned.
    * Otherwise, if the old stage inventory file is found under sLoc,
    * that one is returned; else the products.xml path is returned.
    */
 public static String getStageInvFileFullName(String sLoc)
  {
    // Get location of inventory file
    // In case this file is missing get it from old shiphome.
    String sSep = "/";
    // Backslashes become '/' and a trailing '/' is added. "C:\stage" gives
    // "C:/stage/products.xml".
    sLoc = sLoc.replace('\\', '/');
    if (!sLoc.endsWith( sSep ) )
    {
      sLoc = sLoc + sSep;
    }

    String sStgInvLocation = sLoc+"products.xml";

    // Get old inv file name
    File file = new File( sStgInvLocation );
    if (!file.exists()) 
    {
      String oldFile = sLoc + OisrbResourceLoader.getString( "S_OLD_STAGEINVENTORY_FILENAME" );
      File oldInvFile = new File( oldFile );
      if (oldInvFile.exists()) 
      {
        return oldFile;
      }
    }
    // products.xml wins when it exists. The old name is returned only if it exists and
    // products.xml does not. Otherwise the products.xml path is returned even if it is missing.
    return sStgInvLocation; 
  }
 /**
  * Tells whether the stage inventory found is the old one.
  *  @param sQuerySpace Lib query place
  *  @return true iff the old stage inventory file is used instead of products.xml
  *  */  
  public static boolean willRenameStgInvJar( String sQuerySpace )
  { 
     String inventoryLoc = OiscgStagerOps.getStageInvFileFullName(sQuerySpace);
     // True only when products.xml is absent and the old stage inventory file is present.
     return ( inventoryLoc.endsWith( OisrbResourceLoader.getString( "S_OLD_STAGEINVENTORY_FILENAME" ) ));
  }
  public static String getStageInvFileName()
  { 
    return "products.xml";
  }

  /** 
    * Obtains the products.xml location required for the installation.
    * This is same as OiiiTargetAreaControl.genStageLocation but in addition
    * creates the stage directory. If products.xml is missing and the old
    * stage inventory file exists, the old file is renamed to products.xml.
    * @param productsQuerySpace query space
    * @return  Stage location  for the target 
    * @exception OiscuTextException  if the stage directory could not be created
    */
  public static String getStageInvLocation(String productsQuerySpace) throws OiscuTextException
  {
    // products.xml is always generated under the new location 
    String sStgInvDir = OiiiTargetAreaControl.genStageLocation(productsQuerySpace);
    // Creates the stage directory before the rename, so the new products.xml has an existing
    // parent.
    OiscgStagerOps.createDirectory(sStgInvDir, false);  
    String sStgInvLocation = sStgInvDir + "products.xml";

    // Get old inv file name
    // In case the old inv file is present, rename it as products.xml
    File invFile = new File( sStgInvLocation );
    if (!invFile.exists()) 
    {
     // productsQuerySpace is concatenated directly, so it must end with a separator.
     // getStageInvFileFullName adds one itself; this method does not.
     String oldFile = productsQuerySpace + OisrbResourceLoader.getString( "S_OLD_STAGEINVENTORY_FILENAME" );
     File oldInvFile = new File( oldFile );
     if (oldInvFile.exists()) 
     {
       // The returned path is products.xml whether or not the rename took place.
       oldInvFile.renameTo(new File( sStgInvLocation ));
     }
    }
    return sStgInvLocation; 
  }
  /** 
    * Generates the path of products.xml relative to the input location.
    * Unlike getStageInvLocation it does not detect old stage inventories
    * nor does it create or move files ( dirs ) 
    * @param productsQuerySpace query space
    * @return  Stage location  for the target 
    */
  public static String getProductsXMLLocation(String productsQuerySpace)
  {
    // products.xml is always generated under the new location 
    String sStgInvDir = OiiiTargetAreaControl.genStageLocation(productsQuerySpace);
    return sStgInvDir + "products.xml";
  }
  /**
   * It returns the supported platforms for the calling
   * component.
   * If part of the shipHome/Cd is staged for the component
   * then only those plats for which that component is staged
   * will be returned
   * @param  oComp Component for which platform list is required
   * @param  plats the list of platforms for which staging is required
   * @return Vector of supported platforms.
   */
  public static Vector  computeSupportedPlats(OiscsInstallComponent oComp, int[] plats)
  {
    /* Get all the supported platforms in shiphome*/
    int[] compPlats = null;
    try
    {
       // Falls back to all component platforms when the staged platforms cannot be obtained.
       compPlats = oComp.getStagedPlatforms();   
    } 
    catch ( OiscuTextException ouse )
    {
      compPlats = oComp.getPlatforms();
    }

    if ( plats == null )
    {
       // With no requested platforms, every platform of the component is returned.
       plats = compPlats;
    }
    else 
    {
      /*
       * This is done to get those platforms for which staging is done
       * as well as which are part of the shiphome
       */
      plats = OiscuHelper.getSubsetPlatforms( plats ,compPlats);
    }  

    return OiscuHelper.intArrtoVector( plats );
  }

  /**
   * This function is used to check if the previous archive option is 
   * same as the new option or not
   * @param oComponent
   * @param oPrevStageCompInvEntry
   * @param platsToStage
   * @param nArchiveOption Batchfile or property file arg
   * @return  false if the previous stage entry has archive info, true otherwise
   */
  public static boolean  isSameArchiveInfo( OiscsInstallComponent oComponent,
                                              OiiiStageCompInvEntry oPrevStageCompInvEntry,
                                              int[] platsToStage ,int nArchiveOption)
  {
    OiiiStageArchiveInfo oldArchiveOpt = oPrevStageCompInvEntry.getStageArchiveInfo();
    if ( oldArchiveOpt != null )
    {
       // Only the presence of archive info in the previous entry decides the result.
       return false;
    }
    return true;
  } //isSameArchiveInfo

 
  /** 
   * Checks whether any of the staging versions is prior to 1.6.0.0.0
   *  @param instVersionForStaging staging Version of the library
   *  @return true if a staging version is prior to 1.6.0.0.0, or none is given
   */         
  public static boolean isInstVersionPre16x( OiiiVersion[] instVersionForStaging ) 
  {
    OiiiVersion oVer16x = new OiiiVersion("1.6.0.0.0");
    return isInstVersionPreX( oVer16x , instVersionForStaging );
  } // isInstVersionPre16x
  /** 
   *  This function compares a passed in version with the staging versions of libs
   *  @param oVer Version to compare with
   *  @param instVersionForStaging staging Version of the library
   *  @return true if a staging version is PRIOR to oVer, or either argument is null
   */         
  public static boolean isInstVersionPreX( OiiiVersion oVer , OiiiVersion[] instVersionForStaging ) 
  {

    if ( instVersionForStaging != null )
    {
      int isize = instVersionForStaging.length;
      // With a non-null array, a null oVer gives true. An empty array gives false. A null array
      // gives true whatever oVer is.
      if ( oVer == null )
      {
        return true;
      }

      for (int i = 0 ; i < isize ; i++ )
      {
        OiiiVersion oOldVer = instVersionForStaging[i];
        // Returns true as soon as oVer is laterThan any entry. Later entries are not examined.
        if ( oVer.laterThan( oOldVer ))
        {
          return true;
        }
      }
      return false;
    }
    return true;
  } // isInstVersionPreX

  /** 
   * Collects the queries used by all variables of the component.
   * @param oComp    install component
   * @param qUsed    name of used queries is added 
   */
  public static void  getQueriesUsedInVariables( OiscsInstallComponent oComp , Vector qUsed) 
  {
    //  Get all the Component variables
    OiscuUniqueVector vars = oComp.getIdentifierManager().getAllVariables();
    int size = vars.size(); 
    for ( int i = 0 ; i < size ; i++)
    {
      OiscsVariable ov = (OiscsVariable)vars.elementAt(i); 
      ov.getQueriesUsed( qUsed );   
    }
  } // getQueriesUsedInVariables

  private static int  getReturnCount( OiscuFlow flow )
  {
    OiscuIterator iter = new OiscuIterator( flow );
    OiscfIBlock oBlock = iter.getFirstBlock();
    int cntReturn = 0;

    while ( oBlock!= null )
    {
      // 12 is the block type of a return block
      if (oBlock.getBlockType() == 12)
      {
        cntReturn++;
      }
      oBlock = iter.getNextBlock(); 
    }
    return cntReturn;
  }
  
  private static OiscuReturnBlock getReturnBlock( OiscuFlow flow )
  {
    OiscuIterator iter = new OiscuIterator( flow );
    OiscfIBlock oBlock = iter.getFirstBlock();      
    while ( oBlock!= null )
    {
      // 12 is the block type of a return block
      if (oBlock.getBlockType() == 12)
      {
        // Assumes every block of type 12 is an OiscuReturnBlock. Only the first one in iteration
        // order is returned.
        return (OiscuReturnBlock)oBlock;
      }
      oBlock = iter.getNextBlock();
    }
    return null;
  }
  
  private static boolean isReturnBlockTrue(OiscuReturnBlock block)
  {
    if (block == null )
    {
      return false;
    }
    OiscuExpression exp = block.getExpression();
    if ( exp == null )
    {
      return false;
    }
    Vector expLocals = exp.getValue();
    if ( expLocals == null)
    {
      return false;
    }
    int nSize = expLocals.size();
    // True only for a single OiscfLocal holding Boolean true. A nested expression or several
    // values always count as false.
    if ( nSize == 1)
    {
      if ( expLocals.elementAt(0) instanceof OiscfLocal )
      {
        OiscfLocal locale = (OiscfLocal) ( expLocals.elementAt(0)) ;
        if ( locale.getValue() instanceof OiscuExpression )
        {
          return false;
        }
        else
        {
          // A value that is neither an OiscuExpression nor a Boolean throws ClassCastException
          // here. A null value falls through to false.
          Boolean boolObj = (Boolean)( locale.getValue() ); 
          if ( boolObj!= null && boolObj.booleanValue() )
          {
            return true;
          }  
        }
      }
    }
    return false;
  }
  /**
   * This method is used for finding out whether
   * no product specific pre reqs are added by the
   * components or not. Returns true if the PRE_REQUISITE
   * calculation is empty, consists of a single return of true,
   * or equals the default calculation; false otherwise.
   */
  public static boolean isNoPreReqAvailable(OiscsInstallComponent oComponent )
  {
    // oInstVar is dereferenced right below, so PRE_REQUISITE must be defined for the component.
    OiscsInstallerVariable oInstVar =(OiscsInstallerVariable)( oComponent.getIdentifierManager().
                                                        getVariable( "PRE_REQUISITE" ) );
    
    boolean bFlag = false;
    // Get the value of the pre req.
    OiscuFlow oCalcInst = oInstVar.getCalcMethod();
    if ( oCalcInst != null && oCalcInst.size() != 0 )
    {
      // More than one return makes the result false. Exactly one return decides by its value
      // alone, without comparing against the default.
      int nRetCnt = getReturnCount( oCalcInst );
      if ( nRetCnt > 1 )
      {
        OiscuDebug.log( "Multiple return statements present in PRE_REQUISITE calculation method, returning false from OiscgStagerOps.isNoPreReqAvailable()" );
        return false;
      }
      else if ( nRetCnt == 1 )
      {
        OiscuReturnBlock blk = getReturnBlock( oCalcInst); 
        if ( isReturnBlockTrue( blk))
        {
          OiscuDebug.log( "Single return statement,returning true, present in PRE_REQUISITE calculation method, returning true from OiscgStagerOps.isNoPreReqAvailable()" );
          return true;
        }
        OiscuDebug.log( "Single return statement,returning false, present in PRE_REQUISITE calculation method, returning false from OiscgStagerOps.isNoPreReqAvailable()" );
        return false;
      }
    }
    else
    {
      // empty
      return true;
    }

    if ( oInstVar != null )
    {
       OiscuFlow oCalcFlow = oInstVar.getCalcMethod();
       if ( oCalcFlow != null && oCalcFlow.size() != 0 )
       {
         String sCalc = ( new OiscpTokenizer( ) ).getEditableString( oCalcFlow );
         OiscuFlow oDefFlow = OiscsInstallerVariable.getDefaultPreRequisiteCalculation();
         String sDefCalc = ( new OiscpTokenizer( ) ).getEditableString( oDefFlow );
         // Reached only when the calculation has blocks but no return block. The editable text
         // forms are compared ignoring case, so a calculation equal to the default counts as no
         // product specific pre req.
         bFlag = ( sCalc.equalsIgnoreCase( sDefCalc ) );
       }
       else
       {
         bFlag = true;
       }
    }
  
    return bFlag;
  }
  /**
   * This method is used for finding out whether
   * no product specific prod home calculation is added by the
   * components or not. Returns true if the PROD_HOME calculation
   * and validation are empty or equal the defaults, or if the
   * component itself is the only observer of PROD_HOME.
   */
  public static boolean isNoProdHomeAvailable( OiscsInstallComponent oComponent )
  {
    OiscsInstallerVariable oInstVar =(OiscsInstallerVariable)( oComponent.
                                    getIdentifierManager().getVariable( "PROD_HOME" ));

    if ( oInstVar != null )
    {
      boolean bFlag = false;
      OiscuFlow oCalcFlow = oInstVar.getCalcMethod();
      OiscuFlow oValidFlow = oInstVar.getValidationMethod();
      if ( oCalcFlow != null && oCalcFlow.size() != 0 )
      {
           String sCalc = ( new OiscpTokenizer( ) ).getEditableString( oCalcFlow );
           OiscuFlow oDefFlow = new OiscuFlow();
           // The default calculation is a single return of the component's initial PROD_HOME
           // value, keyed by its internal name.
           OiscuReturnBlock defRet = new OiscuReturnBlock("Def Prod Home",oComponent.getInitProdHomeValue( oComponent.getInternalName()));
           try
           {
             // If the insert fails, only a message is printed. The comparison then goes on with
             // whatever oDefFlow holds.
             oDefFlow.insertBlock(defRet,false,null);
           }
           catch(OiscuTextException text)
           {
              OiscuDebug.print("Exception while creating default value of PROD_HOME");
           }
           String sDefCalc = ( new OiscpTokenizer( ) ).getEditableString( oDefFlow );
           bFlag = ( sCalc.equalsIgnoreCase( sDefCalc ) );
      }
      else
      {
           bFlag = true;
      }
      if ( bFlag )
      {
        if ( oValidFlow != null && oValidFlow.size()  != 0 )
        {
             String sValid = ( new OiscpTokenizer()).getEditableString( oValidFlow );
             OiscuFlow oDefFlow = OiscsVariable.createDefaultValidation();
             String sDefValid = ( new OiscpTokenizer()).getEditableString( oDefFlow );
             bFlag = ( sValid.equalsIgnoreCase( sDefValid ));
        }
        else
        {
             bFlag = true;
        }
      }
      if ( !bFlag )
      {
        Vector vObservers = oInstVar.getObservers();
        // Only a single observer that is an install component turns a non-default PROD_HOME into
        // true. Zero observers or several observers give false.
        if ( vObservers.size() == 1 )
        {
          // Assumes observers of PROD_HOME are OiscsLWContainer instances.
          OiscsLWContainer lwObserver = (OiscsLWContainer)vObservers.elementAt( 0 );
          if ( lwObserver.getHWRef() instanceof OiscsInstallComponent )
          {
            OiscuDebug.log("No observers for PROD_HOME, returning true from OiscgStagerOps.isNoProdHomeAvailable()");
            bFlag = true;
          }
        }
        else
        {
          OiscuDebug.log("PROD_HOME used in the component, returning false from OiscgStagerOps.isNoProdHomeAvailable()");
          bFlag = false;
        }
      }
      return bFlag;
    }
    // A component without a PROD_HOME variable gives false.
    return false;
  }

  /**
   * It will update the latest install version whose
   * value will be less than to the version present
   * in the inventory.
   * @param libSuppPlats      Supported Plats of the library
   * @param platsToStage      Plats for which staging is to be done
   * @param libType           Library Type
   * @param libID             Library ID
   * @param latestInstVersionsPerPlats  Array of versions per platforms
   */
  public static void  updateInstVersionForLib( int[] libSuppPlats,
                                         int[] platsToStage,
                                         int libType, 
                                         OiiiLibraryID libID,
                                         OiiiVersion[] latestInstVersionsPerPlats)
  {
    // The compatible catalog item is dereferenced directly, so the library must be present in the
    // catalog.
    OiiiVersion instLibVer = (OiscfCatalog.getCatalog().getCompatibleCatalogItem(libID,libType)).getInstVerObject();
    updateInstVersionForLib( instLibVer ,libSuppPlats,platsToStage,
                             latestInstVersionsPerPlats); 
  } // updateInstVersionForLib
  public static void  updateInstVersionForLib( OiiiVersion instLibVer,
                                         int[] libSuppPlats,
                                         int[] platsToStage,
                                         OiiiVersion[] latestInstVersionsPerPlats)
  {
    for (int k=0;k< platsToStage.length;k++)
    {
     // Platforms not supported by the library leave their slot untouched.
     int[] values = libSuppPlats;

      if ( OiscuHelper.containsPlat( platsToStage[k], values) ) 
      { 
        // Replaces the entry when it is not later than instLibVer, so ties are overwritten too.
        // latestInstVersionsPerPlats is indexed in parallel with platsToStage, must be at least as
        // long, and must hold no null entries.
        if ( !(latestInstVersionsPerPlats[k].laterThan( instLibVer )) )   
        {
          latestInstVersionsPerPlats[k] = instLibVer;  
        }  
      }
    }
  }
  /** 
   * Updates the different install libs by calling above function
   * @param libType type
   * @param libID id
   * @param latestInstVersionsPerPlats the latest version
   */     
  public static void updateInstVersionForLib( int libType, OiiiLibraryID libID, OiiiVersion[] latestInstVersionsPerPlats )
  {
     OiiiVersion instLibVer = (OiscfCatalog.getCatalog().getCompatibleCatalogItem(libID,libType)).getInstVerObject();
     updateInstVersionForLib( instLibVer , latestInstVersionsPerPlats ); 
 } //updateInstVersionForLib
  /** 
   * Raises each version in the array to instLibVer if it is not later
   * @param instLibVer install version of the library
   * @param latestInstVersionsPerPlats the latest version
   */     
  public static void updateInstVersionForLib( OiiiVersion instLibVer , OiiiVersion[] latestInstVersionsPerPlats )
  {
    for (int k=0;k< latestInstVersionsPerPlats.length;k++)
    {
      if ( !(latestInstVersionsPerPlats[k].laterThan( instLibVer )) )   
      {
        latestInstVersionsPerPlats[k] = instLibVer;  
      }  
    }  
  } // updateInstVersionForLib
  /**
  * Method to copy files from <fromDir> to <toDir>
  * @param  fromDir String source location
  * @param  toDir   String destination location
  * @exception OiscuTextException If there is an error while copying the resources
  */
  public static void copyDirs(String fromDir, String toDir) throws OiscuTextException
  {
    File     fromDirFile, toDirFile, fromPathFile;
    String   fromPath, toPath, filesInDir[];

    // convert the separators to the platform form ( both  from and to)
    fromDirFile = new File( fromDir.replace( '/' , File.separatorChar) );
    toDirFile = new File( toDir.replace( '/' , File.separatorChar) );
    if ( ! fromDirFile.exists()) 
    {
      // A missing source directory is silently skipped, not reported.
      return;
    }
    if ( ! toDirFile.exists()) 
    {
      // mkdir creates only the last level, so the parent of toDir must already exist.
      toDirFile.mkdir();
    }
    filesInDir = fromDirFile.list();

    for (int i=0 ; i < filesInDir.length ; i++ )
    {
      // Names are appended directly to fromDir and toDir, so both must end with '/'. The recursive
      // call passes a trailing '/' for that reason. "a/" plus entry "b" gives "a/b/".
      fromPath = fromDir + filesInDir[i] + '/'; // Need '/' to recursively copy sub directories
      toPath = toDir + filesInDir[i] + '/';
      fromPathFile = new File( fromPath.replace( '/', File.separatorChar ));
      if ( fromPathFile.isDirectory()) 
      {
        copyDirs(fromPath, toPath);
      }  
      else 
      {
        // Drops the trailing '/' added above, so files are copied under their plain names.
        fromPath = fromPath.substring( 0, fromPath.length() - 1);
        toPath = toPath.substring( 0, toPath.length() - 1);
        copyFile(fromPath, toPath); 
      } 
    } // end for
  } // end copyDirs()

  /**
  * Copies a file from <from> to <to>  
  * @param  from source file
  * @param  to destination file
  * @exception OiscuTextException If there is an error while copying the resources
  */

  public static void copyFile(String from, String to) throws OiscuTextException
  {
    try 
    {
      // Copied files get mode "0644".
      OiixFileOps.copyFile( from, to, true, true, true, true, "0644", null, null, null, false, true );
    }
    catch ( IOException e )
    {
      OiscuDebug.print("IOException occured while copying "+from+" to "+to );
      OiscuDebug.log( e );
      Object[] param = {from, to};
      // IO errors and cancellation both surface as the same S_COPY_FILE_ERROR, carrying the source
      // and destination.
      throw new OiscuTextException("S_COPY_FILE_ERROR", param );
    }
    catch ( OiifbCancelException e )
    {
      OiscuDebug.print( "OiifbCancelException occured while copying "+from+" to "+to );
      OiscuDebug.log( e );
      Object[] param = {from, to};
      throw new OiscuTextException("S_COPY_FILE_ERROR", param );
    }
  } // end copyFile()


  public static String formatPath( String filename)
  {
    // Both '/' and '\' become the platform separator, one char for one char, so the length never
    // changes.
    String sFile = filename.replace('/',File.separatorChar);
    sFile = sFile.replace( '\\', File.separatorChar);
    return sFile;
  }

  /**
  * Copies a file from <oldLoc> to <newLoc> resolved relative to the jar location
  * @param  jarLoc path to jar file
  * @param  oldLoc source library
  * @param  newLoc destination path
  * @exception OiscuTextException If there is an error while copying the resources
  */
  public static void copyLib( String jarLoc , String oldLoc, String newLoc ) throws OiscuTextException
  {
    String destLoc = getAbsPath( jarLoc , newLoc );
    if ( destLoc != null )
    {
      if ( oldLoc != null )
      {
        // Nothing is copied when oldLoc is null. The destination is resolved against the directory
        // holding the jar.
        copyFile( oldLoc, getAbsPath( jarLoc , newLoc ) );
      }
    }
  }

  /** 
   * Get abs path to <newLoc> 
   * @param String sJarLoc path to jar file
   * @param String sEntryPath path to the new library
   * @return  String : abs path to new library
   */
  public static String  getAbsPath( String sJarLoc, String sEntryPath )
  {
     // Extract the parent dir from the canonical rep of jar file
     String stgCanonPath = null;
     try
     {
       stgCanonPath = (new File(sJarLoc)).getCanonicalPath();
     }
     catch ( IOException ie )
     {
       // If canonicalization fails, sEntryPath itself becomes the base, so its own directory part
       // is prefixed to it.
       stgCanonPath = sEntryPath; 
     }
     stgCanonPath = stgCanonPath.replace('\\','/');
     // Keeps everything up to and including the last '/'. A jar "/stage/x/a.jar" with entry
     // "lib/b.jar" yields "/stage/x/lib/b.jar". A base without any '/' gives an empty prefix, so
     // the result is just the entry path.
     String stgCanonDir = stgCanonPath.substring( 0, stgCanonPath.lastIndexOf('/') + 1);
     String retPath = stgCanonDir+sEntryPath.replace('\\','/');
     return ( retPath );
  } // getAbsPath
    /** 
   * Generate the name of the datafiles dir
   * @param String compLoc  Loc of the comp dir
   * @return  String : path to new datafile dir
   */
  public static String genDataFileLoc(String compLoc )
  {
    // compLoc must end with a separator, otherwise "DataFiles" is glued onto the last name.
    String dataLoc = compLoc+"DataFiles";
    return( dataLoc );
  }
  /**
  * Returns the name of the component based on the component specific interface
  * present in the library path.
  * @param sPath  Name of the component interface Jar file.
  * @return Name of the component
  */
  public static String extractName(String sPath)
  {
    if (sPath == null)
    {
      return null;
    }

    String sFileName = OiscuHelper.extractFilename( sPath);
    // A null path yields null.
    return OiscuHelper.getName( sFileName );    
  }
  /**
   * This function will return a String Array of files
   * filtered by a string.
   * @param saList File list
   * @param sFilter a string or part of a string without * character. '.' is NOT a star character
   * @param shouldMatch - do we want files that matches sFilter or DOES NOT matches sFilter 
   * @return array of files that match the filter string.
   * <br> For eg to get all files w/ .txt ext use it as below.
   * <li>  filterStringArray( saList, ".txt" , true ) <br>
   */
  public static String[] filterStringArray(String[] saList, String sFilter, boolean shouldMatch )
  {
    sFilter.length();
  
    Vector vFiles = new Vector( 2 ,2 );
    for( int i = 0 ; i < saList.length ; i++ )
    {
       // Matching is a case-sensitive suffix test, and shouldMatch false inverts it. An empty
       // filter matches every name. For {"a.txt","b.log"} with ".txt", true gives {"a.txt"} and
       // false gives {"b.log"}.
       if ( ( saList[i].endsWith( sFilter )) == shouldMatch )
       {
          vFiles.addElement( saList[i] );
       }
    }
    String[] saFiles = new String[vFiles.size()];
    vFiles.copyInto( saFiles );
    return( saFiles );
  }
  /*
  * This function will return the filename from the path.
  * <br> It works for both directories and files.
  * @param sFilePath : Path to the file or dir
  * @return filename or dir name
  * <br> Eg. input /foo/bar/zed3
  * <li>     output is zed3
  */  
  public static String extractFilename( String sFilePath) 
  {
    String sFilename = formatPath( sFilePath);
    // The separator is searched in the formatted copy but the substring is cut from sFilePath.
    // Both strings have the same length because formatPath swaps one char for one char, so the
    // offset applies to either. On UNIX, "/foo/bar/zed3" gives "zed3".
    int offset = sFilename.lastIndexOf( File.separator);

    // If file separator ("/","\") not found in the path string, return it as-it is.
    if ( offset == -1)
    {
      sFilename = sFilePath;
    }
    else
    {
      sFilename = new String( sFilePath.substring( offset + 1) );
    }
    return( sFilename );
  }
    /*
  * This function will return the dir name from the path.
  * <br> It works for both directories and files.
  * @param sFilePath : Path to the file or dir
  * @return filename or dir name
  * <br> Eg. input /foo/bar/zed3
  * <li>     output is /foo/bar/
  */  
  public static String extractFilepath( String sFilePath) 
  {
    String sFilename = formatPath( sFilePath);
    int offset = sFilename.lastIndexOf( File.separator);

    // If file separator ("/","\") not found in the path string, return it as-it is.
    if ( offset == -1)
    {
      sFilename = sFilePath;
    }
    else
    {
      // Keeps the trailing separator in its original form. On Windows, "a/b\c" gives "a/b\".
      sFilename = new String( sFilePath.substring( 0,offset + 1) );
    }
    return( sFilename );
  }
  /**
   * Create the directory for storing script files,
   * in the stage area defined for each HOST
   * @param sAbsPath Absolute path of the directory
   * @parm  bRecreate Folders have to be deleted and created?
   * /WARNING::if parent dir doesnt exist a parent dir will be created.
   */
  public static void createDirectory(String sAbsPath,boolean bRecreate) throws OiscuTextException
  {
    sAbsPath = formatPath( sAbsPath);

    // Strip off trailing slash in case it exists.
    if ( sAbsPath.endsWith( File.separator ) )
    {
      // Strips one trailing separator so the File refers to the directory itself.
      sAbsPath = sAbsPath.substring(0, sAbsPath.length() - 1 );
    }

    // Create the script folder, if it doesn't exist
    File fScriptLocation = new File( sAbsPath );
    
    if ( bRecreate ) // we are to recreat the dir if it exists ?
    { 
      if ( fScriptLocation.exists() )
      {
        // With bRecreate, the whole existing tree is deleted before it is created again.
        OiixFileOps.recdelete( fScriptLocation );
      }
    }
    // check is recreate was ordered if recreate happened dir wont exist.
    if ( !fScriptLocation.exists() )
    {
      // mkdirs also creates missing parents. Failure is detected by the existence check below,
      // because mkdirs reports it only through its return value.
      fScriptLocation.mkdirs();

      if (!fScriptLocation.exists())
      {
        throw new OiscuTextException("S_STAGE_COULD_NOT_CREATE_DIR");
      }
    }
  }

  /**
   * Delete the directory for a given absolute path
   * @param sAbsPath Absolute path of the directory
   */
  public static void deleteDirectory(String sAbsPath)
  {
    sAbsPath = formatPath( sAbsPath);

    // Strip off trailing slash in case it exists.
    if ( sAbsPath.endsWith( File.separator ) )
    {
      sAbsPath = sAbsPath.substring(0, sAbsPath.length() - 1 );
    }

    // Delete the folder, if it exists
    File fScriptLocation = new File( sAbsPath );

    if ( fScriptLocation.exists() )
    {
      OiixFileOps.recdelete( fScriptLocation );
    }
  }
  public static void setPermissions( String sFile, String sPermissions ) throws OiscmAbortException
  {
    File f = new File( sFile );
    // A missing file is skipped without error.
    if ( f != null && f.exists() )
    {
      setPermissions( f, sPermissions );
    }
  }
  public static void setPermissions( File f, String sPermissions ) throws OiscmAbortException
  {
    // On non-UNIX platforms this does nothing.
    if ( OiscuHelper.isCurrentPlatformUNIX() ) 
    {
      try
      {
        String sDirName = f.getCanonicalPath();
        // The chmod process is started but not waited on, so the permissions may not be applied
        // yet when this returns. Its exit status is not checked.
        Runtime.getRuntime().exec( new String[] { "chmod", "-R", sPermissions, sDirName } );
      }
      catch( IOException e)
      {
        OiscuDebug.print("Error : Unable to chmod to " + sPermissions + " for " + f  );
        throw new OiscmAbortException( e );
      }
    }
  }
  /**
   * Checks that the stage directory is usable: it either does not
   * exist yet or is a writable directory.
   */
  public static boolean validateStageDirectory( String sStageDir)
  {
    if (sStageDir != null) 
    {
      String sTrim = sStageDir.trim();

      // A whitespace-only name is rejected, but the File is built from the untrimmed string.
      if (sTrim != null && sTrim.length() > 0 )
      {
        File f = new File( sStageDir );

        // A directory that does not exist yet is accepted. An existing path must be a writable
        // directory.
        if ( !f.exists() || (f.isDirectory() && f.canWrite()) )
        { 
          return true;
        }
      }
    }
    return false;
  }

  public static void main( String[] args)
  {
    // Expects the directory as the first argument. Running without arguments throws
    // ArrayIndexOutOfBoundsException.
    System.out.println("validate : "+OiscgStagerOps.validateStageDirectory(args[0]));
  }
} // class OiscgStagerOps
