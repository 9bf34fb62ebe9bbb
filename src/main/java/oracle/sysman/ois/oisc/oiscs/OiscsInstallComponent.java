/*
 * Models one installable component, which owns a file map, a dependency set, a component catalog
 * and three managers for identifiers, flows and config tools. The map, dependencies and catalog
 * are loaded lazily on first access. For a text component each of them is parsed once through the
 * text manager or the file map reader, and the outcome is kept in an int status (0 not tried, 1
 * loaded, -1 failed). Other components load them from their saved location through
 * OiscsComponentFileManager, or from the staged inventory entry when imported. Edits are recorded
 * in the component change manager, verify() checks every part in turn, and generateProperties
 * writes the component's text property block.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiConfigToolID;
import oracle.sysman.oii.oiii.OiiiStageArchiveInfo;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapBuilder;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapReader;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscsInstallComponent extends OiscsInstallUnit implements OiscsICopiable
{
  /**
   * Holds the name and description constants as well as the installer variables; setName,
   * setDescription and the PROD_HOME helpers all work through it.
   */
  protected OiscsIdentifierManager m_oIdentifierManager;
  protected OiscsFileMap m_oFileMap;
  /**
   * A value of "." means the file map sits beside the component's text file; getFileMapAbsLocation
   * and loadFileMap treat "." by using the text location itself.
   */
  protected String m_sFileMapLocation = ".";
  protected boolean m_bFileMapLocationSpecified = false;
  protected OiscxFileMapReader m_oFileMapReader = null;
  protected OiscxFileMapBuilder m_oMapBuilder = null;
  /**
   * The status is set to 1 before the text parse starts, and only offloadObjects sets it back to
   * 0, so each text parse is attempted at most once per load cycle.
   */
  protected transient int m_iTextFileMapLoaded = 0;  // 0 - not loaded, 1 - loaded, -1 error
  protected transient int m_iXMLFileMapLoaded = 0;
  /**
   * For non-text components this flag alone answers isFilemapLoaded; getSize, getSLVizer,
   * getFileGroup and getDefaultFileGroupName test it before touching m_oFileMap.
   */
  protected transient boolean m_bFileMapLoaded = false;
  /**
   * Starts true and turns false only after a text file map has been parsed, or when offloadObjects
   * runs.
   */
  protected transient boolean m_bFileMapLoadedFromBinary = true;
  protected OiscsDependencies m_oDependencies = null;
  /**
   * Consulted only for non-text components; within this class it starts true and only
   * offloadObjects changes it, to false.
   */
  protected transient boolean m_bDependenciesLoaded = true;
  protected transient int m_iTextDependenciesLoaded = 0;  // 0 - not loaded, 1 - loaded, -1 error
  /**
   * As with the file map, loadComponentCatalog sets this to 1 before asking the text manager for
   * the catalog, so a failed text catalog is not parsed again.
   */
  protected transient int m_iTextCatalogLoaded = 0;  // 0 - not loaded, 1 - loaded, -1 error
  protected OiscsFlowManager m_oFlowManager;
  protected OiscsConfigToolsManager m_oConfigToolManager;
  protected transient OiiiStageArchiveInfo m_oStageArchiveInfo;
  protected OiscfComponentCatalog m_oCatalog;
  /**
   * Every constructor path that creates a catalog object sets this to true; loadComponentCatalog
   * reads the binary catalog only while it is false.
   */
  protected transient boolean m_bCatalogLoaded = false;
  /**
   * Guards createInstallTypeHelp and updateInstallTypeHelp in getDependencies so the install-type
   * help is built at most once.
   */
  protected transient boolean m_bCreatedInstallTypeHelp = false;
  /**
   * getTextExtensions returns this array itself, so callers share it; final fixes only the
   * reference, and its eleven entries can still be changed in place.
   */
  protected final String[] s_asExtns = { ".prp", 
                                         ".dep", 
                                         ".map",
                                         ".var",
                                         ".ivw",
                                         ".ip1",
                                         ".lkp",
                                         ".ip2",
                                         ".cfg",
                                         ".o",
                                         ".xml" };

  // whether the component is clonable or not
  protected boolean m_bClonable = true;
  // true when the clonable flag has not been explicitly specified
  protected boolean m_bIsClonableUnspecified = false;
  /**
   * Backs setSaveLibSections and getSaveLibSections; defaults to true and is not consulted
   * elsewhere in this class.
   */
  protected boolean m_bLibSectionsOptional = true;
  /**
   * Set only by markAsDummy and never cleared again.
   */
  private boolean isDummyComponent = false;

  /**
   * Builds a non-text component with no text manager by going through the boolean/text-manager
   * constructor.
   */
  public OiscsInstallComponent()
  {
    this(false, null);
  }

  /**
   * Delegates with location "." and bAddDescription true, then marks several properties
   * unspecified so generateProperties omits their lines until a caller sets them.
   */
  public OiscsInstallComponent(boolean bText, OiscxTextManager oTextManager)
  {
    this(".", true, bText, oTextManager);
    setIsReplRangeSpecified(false);
    setIsRelLevelSpecified(false);
    setIsLanguageSpecified(false);
    setIsDescriptionSpecified(false);
    setIsTopLevelSpecified(false);
    setIsOracleHomeSpecified(false);

    // Marked specified so that generateProperties writes a Clonable line for a freshly built
    // component even though the value is only the default true.
    setIsClonableSpecified(true);
    
    setDefaultValues();
    // initContents, reached through the delegated constructor, normally creates the catalog
    // already; this keeps a catalog present if none exists after setDefaultValues.
    if(m_oCatalog == null)
    {  
      m_oCatalog = new OiscfComponentCatalog();
      m_oCatalog.setBackRef(this);
      m_bCatalogLoaded = true;
    }
  }

  public OiscsInstallComponent(String sLocation, boolean bAddDescription)
  {
    this(sLocation, bAddDescription, false, null);
  }
  
  /**
   * The reader is built around the builder, which is bound to this component, so a text parse in
   * loadFileMap fills the builder and its resulting map is read back from it.
   */
  public OiscsInstallComponent(String sLocation, boolean bAddDescription, boolean bText, OiscxTextManager oTextManager)
  {
    super(sLocation, bAddDescription, oTextManager);
    m_sFileMapLocation = ".";
    m_oMapBuilder = new OiscxFileMapBuilder(this);
    m_oFileMapReader = new OiscxFileMapReader(m_oMapBuilder);

    // The text flag must be set before initContents; with bText true, the file map, dependencies
    // and flow manager start as not loaded, so the first access parses them from text.
    setTextInstallUnit(bText);
    initContents(bAddDescription, bText);
  }

  public OiscsInstallComponent(String sLocation)
  {
    this(sLocation, true);
  }
  
  /**
   * sUnused is ignored; this behaves exactly like the single-location constructor.
   */
  public OiscsInstallComponent(String sLocation, String sUnused)
  {
    this(sLocation);
  }

  /** constructor for initializing OiscsInstallComponent with Properties from the staged
   *  inventory entry and using the serialized binary data.
   */
  public OiscsInstallComponent(OiisCompProperties oicp, String sStagedLoc, OiiiStageCompInvEntry oScie)
    throws OiscuCantModifyObjectExcpn
  {
    // Builds the component from staged inventory properties; the clonable flag and the suppressed
    // config tools are taken from the staged data rather than from defaults.
    super(oicp, sStagedLoc, oScie);
    
    // Read the clonable attribute from the staged inventory entry
    m_bClonable=oScie.isClonable();
    // A fresh empty catalog is marked loaded, so getComponentCatalog never tries to load one for
    // this component.
    m_oCatalog = new OiscfComponentCatalog();
    m_oCatalog.setBackRef(this);
    m_bCatalogLoaded = true;

    // update all the config tools to be suppressed 
    // which were read from the binaries.
    Vector vConfigTools = new Vector();
    // Each suppressed tool ID is wrapped in an OiscsDependeeInfoObject, and the manager receives
    // them as a unique vector only when at least one exists, leaving an empty suppression list
    // untouched.
    Vector vConfigToolsToSuppress = oicp.getConfigToolsToSuppress();

    // An OiscuTextException from the vector conversion is only printed to standard error;
    // construction still completes, without the suppressed tools being set.
    try {
      for(int i = 0; i < vConfigToolsToSuppress.size(); i++)
      {
        OiscsDependeeInfoObject oDepInfo = new OiscsDependeeInfoObject((OiiiConfigToolID)vConfigToolsToSuppress.elementAt(i));
        vConfigTools.addElement(oDepInfo);
      }
      if( vConfigTools.size() > 0 ) {
        m_oConfigToolManager.setConfigToolsToSuppress(OiscuHelper.convertVectortoUniqueVector(vConfigTools, "oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject"));
      }
    } catch (OiscuTextException e) {
      System.err.println("Error: OiscuTextException caught. Unable to display the suppressed Config Tools information. Other services are available");
    }

  }


  /** Copy constructor */
  public OiscsInstallComponent(OiscsComponent oComp)
  {
    // Copy constructor: fresh managers are created as fully loaded and then filled from oComp, and
    // each manager is marked all-loaded afterwards so none tries to load from disk.
    super(oComp);
    initAllManagers(true);
    setIdentifierManager(oComp);
    m_oIdentifierManager.setAllObjectsLoaded(true);

    //update all configtools
    setConfigToolManager(oComp);
    m_oConfigToolManager.setAllObjectsLoaded(true);

    //update all flows
    setFlowManager(oComp);
    m_oFlowManager.setAllObjectsLoaded(true);

    // Takes the dependency and file map objects returned by oComp and re-points their back
    // references to this component; the catalog, by contrast, starts new and empty.
    m_oDependencies = oComp.getDependencies();
    m_oDependencies.setComponent(this);

    m_oFileMap = oComp.getFileMap();
    m_oFileMap.setBackRef(this);
    m_bFileMapLoaded = true;
    
    m_oCatalog = new OiscfComponentCatalog();
    m_oCatalog.setBackRef(this);
    m_bCatalogLoaded = true;
  }

  public OiscsInstallComponent(OiscsCompProperties oProps)
  {
    this(oProps, false);
  }

  /**
   * bInitialize is passed both to the new managers as their loaded flag and to setIdentifiers.
   */
  public OiscsInstallComponent(OiscsCompProperties oProps, boolean bInitialize)
  {
    super(oProps);
    initAllManagers(bInitialize);
    m_oDependencies = oProps.getDependencies();
		
    Hashtable oIdentifiersTable = oProps.getIdentifiersTable(this);
    m_oIdentifierManager.setIdentifiers(oIdentifiersTable, bInitialize);

    // set the config tools to suppress as read from the properties
    OiscuUniqueVector oConfigToolsToSuppress = oProps.getConfigToolsToSuppress();
    m_oConfigToolManager.setConfigToolsToSuppress(oConfigToolsToSuppress);

    // Observers created by the superclass constructor still point at no component or an older one;
    // they are pointed at this one only after all managers exist.
    if(m_vObserverList != null)
    {
      // Now that all managers are initialized propagate the new Component down to the
      // Observer Lists.
      int nObserverList = m_vObserverList.size();
      for(int i = 0; i < nObserverList; i++)
      {
        OiscsLWContainer obsr = (OiscsLWContainer) m_vObserverList.elementAt(i);
        obsr.setComponent(this);
      }
    }
  }

  /**
   * For an imported component the staged inventory entry is the source of truth and m_bClonable is
   * ignored.
   */
  public boolean isClonable() {
	  
	  if(this.m_bImported && this.m_oStageCompInvEntry != null)
	  {
		  return this.m_oStageCompInvEntry.isClonable();
	  }
	  else
	  {
		  return m_bClonable;
	  }	  
  }

  public void setClonable(boolean bClonable) {
	  
	  // On an imported component the value goes straight to the staged entry; no change is
	  // registered and the specified flag is not touched. Without an entry the call does nothing.
	  if(this.m_bImported)
	  {
		  if(this.m_oStageCompInvEntry != null)
		  {
			  this.m_oStageCompInvEntry.setClonable(bClonable);
		  }
	  }
	  else
	  {
		  // A call with the current value changes nothing, neither the specified flag nor the
		  // change manager.
		  if(m_bClonable != bClonable)
		  {
			  // set the value before registering the change
			  m_bClonable = bClonable;
			  setIsClonableSpecified(true);
			  try
			  {
				  m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
			  } catch(OiscuTextException e)
			  {
				  OiscuDebug.log(e);
			  }
		  }
	  }
  }

  /**
   * Sets the clonable flag and then the actual specified status of this flag.
   * @param bClonable Clonable Flag
   * @param bFlagSpecified Actual status of this flag
   */
  public void setClonable(boolean bClonable, boolean bFlagSpecified) { 
	  // The second call decides the final specified flag, overriding the true set inside
	  // setClonable; for example setClonable(false, false) flips the value and registers a change,
	  // but generateProperties still omits the Clonable line.
	  setClonable(bClonable);
	  setIsClonableSpecified(bFlagSpecified);
  }

  /** Is m_bClonable value set intentionally or not */
  public boolean isClonableSpecified() {
    // The field stores the inverted flag, so its default of false means "specified".
    return !m_bIsClonableUnspecified;
  }

  public void setIsClonableSpecified(boolean bFlag)
  {
    m_bIsClonableUnspecified = !bFlag;
  }

  /**
   * Returns the absolute path of location where FileMap will be saved
   */

  public String getFileMapAbsLocation()
  {
    // Resolves the map path from the configured location: "." gives the text location itself; a
    // relative value such as "maps" joins the text file's directory D with "maps" and then the
    // text file name N, giving D/maps/N; an absolute value A gives A/N. The same resolution is
    // used by loadFileMap, except for the suffix added below.
    String sFileMapLoc = getFilemapLocation();
    String sTextLoc = getTextLocation();
    String sFileName = OiscuHelper.extractFilename(sTextLoc);
    try
    {
      // Any exception from the path helpers is swallowed, and sFileMapLoc keeps whatever value it
      // had reached, which still receives the suffix.
      if(sFileMapLoc.equals("."))
      {
        sFileMapLoc = sTextLoc;
      }
      else if(OiscuHelper.isRelativePath(sFileMapLoc, false))
      {
        sTextLoc = OiscuHelper.extractFilePath(sTextLoc);
        sFileMapLoc = OiixPathOps.concatPath(sTextLoc, sFileMapLoc);
        sFileMapLoc = OiixPathOps.concatPath(sFileMapLoc, sFileName);
      }
      else
      {
        sFileMapLoc = OiixPathOps.concatPath(sFileMapLoc, sFileName);
      }

    }
    catch(Exception e)
    {        
    }
    // If the filemap location is given without an extension then append the filemap extension
    // to the filemap location.
    if(!sFileMapLoc.endsWith(".map.xml"))
    {
      // For example D/maps/N becomes D/maps/N.map.xml, while a path already ending in .map.xml is
      // returned unchanged.
      sFileMapLoc = new StringBuffer().append(sFileMapLoc).append(".map.xml").toString();
    }
    return sFileMapLoc;
  }

  /**
   * Sets the location of the filemap for this component.
   */

  public void setFilemapLocation(String sLoc)
  {
    // On a change the location is stored and marked specified, so generateFilemapLocation writes a
    // MapLocation line, and a basic-properties change is recorded.
    if(m_sFileMapLocation != sLoc)
    {
      // set the value before invoking the registerChange
      m_sFileMapLocation = sLoc;
      setFilemapLocationSpecified(true);
      try
      {
        // register a change in the overall general properties
        // since that is where the filemap location is stored
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
      }
      catch(OiscuTextException e)
      {
        OiscuDebug.log(e);
      }
    }
  }

  /**
   * Returns the location of the filemap for this component.
   */
  public String getFilemapLocation()
  {
    return m_sFileMapLocation;
  }
  
  /**
   * Rewrites a "." or relative map location into one based on the component's directory, so that
   * it still resolves after the component moves to sNewCompLocation; absolute locations are left
   * unchanged.
   */
  public void recalculateFilemapLocation(String sNewCompLocation)
  {
    String currLoc = getLocation();
    String currFilemapLoc = getFilemapLocation();
    
    boolean bRelative = false;
    // If the relative-path test fails, bRelative stays false, so only a location of exactly "." is
    // rewritten.
    try {
		bRelative = OiscuHelper.isRelativePath(currFilemapLoc, false);
	} catch (OiscuTextException textExcpn) {
	}
    
    if( currFilemapLoc.equals(".") || bRelative )
    {
  	  currLoc = OiscuHelper.extractFilePath(currLoc);
  	  
  	  // A current location without a directory part falls back to the directory of the new
  	  // location.
  	  if( currLoc.length()== 0 )
  		  currLoc = OiscuHelper.extractFilePath(sNewCompLocation);
  		
  	  String sNewMapLoc = currLoc; 
  	  // With directory D, "." becomes D and a relative "maps" becomes D + separator + "maps";
  	  // setFilemapLocation then also marks the location as specified.
  	  if( !currFilemapLoc.equals(".") )
  		  sNewMapLoc = new StringBuffer().append(currLoc).append(File.separator).append(currFilemapLoc).toString();
  	  else
  		  sNewMapLoc = currLoc;

  	  setFilemapLocation(sNewMapLoc);
    }

  }

  /**
   * Used internally during readback to store whether the filemap location had been specified.
   */
  public void setFilemapLocationSpecified(boolean bFlag)
  {
    m_bFileMapLocationSpecified = bFlag;
  }

  /**
   * Returns true once the filemap location has been specified, false by default.
   */
  public boolean isFilemapLocationSpecified()
  {
    return m_bFileMapLocationSpecified;
  }

  protected String[] getTextExtensions()
  {
    return s_asExtns;
  }

  public void setSaveLibSections(boolean save)
  {
    m_bLibSectionsOptional = save;
  }

  public boolean getSaveLibSections()
  {
    return m_bLibSectionsOptional;
  }

  public void setStageArchiveInfo(OiiiStageArchiveInfo oStageArchiveInfo)
  {
    // Ignored unless the component was imported; the field is transient, so it is not kept when
    // the component is serialized.
    if(m_bImported)
    {
      m_oStageArchiveInfo = oStageArchiveInfo;
    }
  }

  public OiiiStageArchiveInfo getStageArchiveInfo()
  {
    return m_oStageArchiveInfo;
  }

  /**
   * Builds a name-to-lightweight-identifier table from oComp's identifiers and then its system
   * variables, re-pointing each one at this component and resetting its patch base type to -1
   * before handing the table to the identifier manager.
   */
  public void setIdentifierManager(OiscsComponent oComp)
  {
    Hashtable oIdentifiersTable = new Hashtable();
    OiscuUniqueVector vars = oComp.getIdentifiers();
			
    if(vars != null)
    {
      int isize = vars.size();
			
      for (int i = 0; i < isize; i++)
      {
        OiscsIdentifier oIdent = (OiscsIdentifier) vars.elementAt(i);
        oIdent.setBackRef(this);
        oIdent.setPatchBaseIdentifierType(-1);
        String sKey = oIdent.getName();
        OiscsLWIdentifier oID = oIdent.getLWIdentifier();
        oIdentifiersTable.put(sKey, oID);
      }
    }
    // Because the table is keyed by name, a system variable with the same name as an identifier
    // replaces the identifier's entry.
    OiscuUniqueVector sysVars = oComp.getSysVariables();
    if(sysVars != null)
    {
      int nInstallerVariables = sysVars.size();

      for(int i = 0; i < nInstallerVariables; i++)
      {
        OiscsIdentifier oIdent = (OiscsIdentifier) sysVars.elementAt(i);
        oIdent.setBackRef(this);
        oIdent.setPatchBaseIdentifierType(-1);
        OiscsLWIdentifier oID = oIdent.getLWIdentifier();
        String sKey = oIdent.getName();
        // We need to use put, just adding will cause this to be available twice and there will be
        // duplicates.
        oIdentifiersTable.put(sKey, oID);
      }                            
    }
    m_oIdentifierManager.setIdentifiers(oIdentifiersTable, true);
  }

  /**
   * Only non-null flows are copied, so a missing flow in oComp leaves the manager's current one in
   * place.
   */
  public void setFlowManager(OiscsComponent oComp)
  {
    OiscuFlow oFlow = oComp.getDialogs();

    if(oFlow != null)
    {
      m_oFlowManager.setDialogs(oFlow);
    }

    oFlow = oComp.getInstallPhaseI();
    if(oFlow != null)
    {
      m_oFlowManager.setInstallPhaseI(oFlow);
    }

    oFlow = oComp.getInstallPhaseII();
    if(oFlow != null)
    {
      m_oFlowManager.setInstallPhaseII(oFlow);
    }

    oFlow = oComp.getLinkPhase();
    if(oFlow != null)
    {
      m_oFlowManager.setLinkPhase(oFlow);
    }

    // The three library dependency vectors, at indexes 0, 2 and 1, are passed on even when null;
    // the order of the calls does not depend on the values.
    Vector libDeps[] = new Vector[3];
    libDeps[0] = oComp.getLibraryDependencies(0);
    libDeps[2] = oComp.getLibraryDependencies(2);
    libDeps[1] = oComp.getLibraryDependencies(1);

    m_oFlowManager.setLibraryDependencies(libDeps[0], 0);
    m_oFlowManager.setLibraryDependencies(libDeps[2], 2);
    m_oFlowManager.setLibraryDependencies(libDeps[1], 1);

    // Back references are set up only once all flows and library dependencies are in place.
    m_oFlowManager.setupBackRefs();
  }

  /**
   * Passes oComp's suppressed tools and tool list to the manager, then points every non-null tool
   * back at this component; a null or empty list skips the loop.
   */
  public void setConfigToolManager(OiscsComponent oComp)
  {
    OiscuUniqueVector ouvCTs = oComp.getConfigTools();
    m_oConfigToolManager.setConfigToolsToSuppress(oComp.getUVConfigToolsToSuppress());
    m_oConfigToolManager.setConfigTools(oComp.getConfigTools());
    int iSize = (ouvCTs != null) ? ouvCTs.size() : 0;
    if(ouvCTs != null && iSize > 0)
    {      
      for(int i = 0; i < iSize; i++)
      {
        OiscsConfigToolDetails oct = (OiscsConfigToolDetails) ouvCTs.elementAt(i);
        if(oct != null)
        {
          oct.setBackRef(this);
        }
      }
    }
  }

  /**
   * Builds a non-text component at "." without a description and gives it a fresh dependency set;
   * createCopy starts from this shell.
   */
  public static OiscsInstallComponent createEmptyComponent()
  {
    OiscsInstallComponent oComp = new OiscsInstallComponent(".", false);
    OiscsDependencies oDeps = new OiscsDependencies(oComp, false);
    oComp.setDependencies(oDeps);
    return oComp;
  }

  /**
   * Initializes the identifier manager, config tool manager and flow manager.
   */
  protected void initAllManagers(boolean bAllObjectsLoaded)
  {
    // The flag tells each manager whether its objects count as already loaded, which stops later
    // lazy loads.
    m_oIdentifierManager = new OiscsIdentifierManager(this, bAllObjectsLoaded);
    m_oConfigToolManager = new OiscsConfigToolsManager(this, bAllObjectsLoaded);
    m_oFlowManager = new OiscsFlowManager(this, bAllObjectsLoaded);
  }
  
  /**
   * Prepares the component for readback: every manager starts fully loaded and the file map starts
   * empty.
   */
  protected void initContentsReadBack()
  {
    super.initContentsReadBack();
    m_oIdentifierManager = new OiscsIdentifierManager(this, true);
    m_oFlowManager = new OiscsFlowManager(this, true);
    m_oConfigToolManager = new OiscsConfigToolsManager(this, true);

    // If the empty map cannot be created the exception is only logged, and m_oFileMap keeps its
    // previous value.
    try
   {  m_oFileMap = new OiscsFileMap(null);}
   catch(OiscuCannotAddException e)
   { OiscuDebug.log(e); }
   // A catalog read back with the component is kept; a fresh one is created only when none exists.
   if(m_oCatalog == null) {
	   m_oCatalog = new OiscfComponentCatalog();
	   m_oCatalog.setBackRef(this);
	   m_bCatalogLoaded = true;
   }
  }
  
  protected void initContents()
  {
    initContents(true, true);
  }

  /**
   * bText decides whether the file map, dependencies and flow manager start as loaded; the
   * identifier and config tool managers always start loaded.
   */
  protected void initContents(boolean bAddDescription, boolean bText)
  {
    m_oFileMap = new OiscsFileMap();
    m_oFileMap.setBackRef(this);
    m_bFileMapLoaded = !bText;
    // An identifier manager created earlier, for example by setDescription, is kept together with
    // the constants it already holds.
    if(m_oIdentifierManager == null)
    {
      m_oIdentifierManager = new OiscsIdentifierManager(this, true);
    }
    m_oDependencies = new OiscsDependencies(this, !bText);
    m_oFlowManager = new OiscsFlowManager(this, !bText);
    m_oConfigToolManager = new OiscsConfigToolsManager(this, true);
    if(m_oCatalog == null)
    {
      m_oCatalog = new OiscfComponentCatalog();
      m_oCatalog.setBackRef(this);
      m_bCatalogLoaded = true;
    }

    try
    {
      // Installer variables are filled in and a change is registered; enum and modify failures are
      // logged only, leaving the variables as far as they got.
      m_oIdentifierManager.updateInstallerVariables(this);

      // Marking the installer variables has changed, the first time this is set.
      try
      {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED);
      } catch(OiscuTextException e)
      {
        OiscuDebug.log(e); 
      }
    } catch(OiscuEnumException e)
    {  OiscuDebug.log(e); } catch(OiscuCantModifyObjectExcpn e)
    {  OiscuDebug.log(e); }
    
  }

  public String toString()
  {
    // Returns the display name, so lists and debug output show components by name.
    return getName();
  }

//--------------------------------------------
//--------------------------------------------
// Catalog 
  public boolean isLibCatalogLoaded()
  {
    // For text units only a successful parse (status 1) counts; a failed parse (-1) reports not
    // loaded even though an empty catalog object exists.
    if(isTextInstallUnit())
    {
      if(m_iTextCatalogLoaded==1)
      {
 	      return true;
      }
      return false;
    }
    
	  return m_bCatalogLoaded;
  }

  public boolean isErrorInLibCatalog()
  {
    // Binary components never report a catalog error, because binary load failures are only
    // logged.
    if(isTextInstallUnit())
    {
      if(m_iTextCatalogLoaded == -1)
      {
	  return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Ensures a catalog object exists, then loads text content once, or binary content while not yet
   * loaded.
   */
  public void loadComponentCatalog(boolean bIgnoreTextCatalog)
  {
    if(m_oCatalog == null)
    {
      m_oCatalog = new OiscfComponentCatalog();
      m_oCatalog.setBackRef(this);
    }
    // The text branch always returns, so a text unit never falls through to the binary load; with
    // bIgnoreTextCatalog true the binary condition is also false for it, and only the empty
    // catalog is ensured.
    if(isTextInstallUnit() && !bIgnoreTextCatalog && m_iTextCatalogLoaded ==0)
    {
      try
      {
   	    // The status becomes 1 before the call, so any of the caught exceptions turns it into -1
   	    // and no later call parses again.
   	    m_iTextCatalogLoaded = 1;
        m_oTextManager.getComponentCatalog(this);
      }
      catch(OiscuFatalException e)
      {
        m_iTextCatalogLoaded = -1;
        OiscuDebug.log(e.getMessage());
      }
      catch(OiscmAbortException e)
      {
        m_iTextCatalogLoaded = -1;
        OiscuDebug.log(e.getMessage());
      }
      catch(OiscuParseException e)
      {
        m_iTextCatalogLoaded = -1;
        OiscuDebug.log(e.getMessage());
      }
      catch(oracle.sysman.ois.oisc.oiscx.ParseException e1)
      {
        m_iTextCatalogLoaded = -1;            
        OiscuDebug.log(e1.getMessage());
      }
      catch( FileNotFoundException e)
      {
 	    m_iTextCatalogLoaded = -1;
        OiscuDebug.log(e.getMessage());
      }
      return;
    }
    
    // Any exception here is logged, m_bCatalogLoaded stays false, and m_oCatalog keeps the value
    // it had before.
    try
    {
      // A failed binary load leaves m_bCatalogLoaded false, so the next access retries. A component
      // read whole has no location and keeps its catalog.
      if(!isTextInstallUnit() && !m_bCatalogLoaded && m_sLocation != null)
      {
	      m_oCatalog = (OiscfComponentCatalog) OiscsComponentFileManager.loadObject(this, this.m_sLocation, 13);
        m_oCatalog.setBackRef(this);
        m_bCatalogLoaded = true;
      }

    } catch(Exception e)
    {
      OiscuDebug.log("Exception loading Comp Catalog " + e.getMessage());
    }
  }

  public OiscfComponentCatalog getComponentCatalog()
  {
    return getComponentCatalog(false);
  }

  /**
   * Imported components never load a catalog here; they get whatever catalog object they hold,
   * which may be empty.
   */
  public OiscfComponentCatalog getComponentCatalog(boolean bIgnoreTextCatalog)
  {
    if(!isLibCatalogLoaded() && !m_bImported)
    {
      loadComponentCatalog(bIgnoreTextCatalog);
    }
    return m_oCatalog;
  }

  /**
   * oCatalog must not be null: the field is overwritten first, and setBackRef would then fail on
   * null.
   */
  public void setCatalog(OiscfComponentCatalog oCatalog)
  {

    m_oCatalog = oCatalog;
    m_oCatalog.setBackRef(this);
    m_bCatalogLoaded = true;
  }

  // end catalog code
//--------------------------------------------

//--------------------------------------------
//--------------------------------------------
// Edit code

  /**
   * Only another OiscsInstallComponent can be equal; the comparison itself is done by the superclass.
   */
  public boolean equals(Object oComp)
  {
    if(oComp instanceof OiscsInstallComponent)
    {
      return super.equals(oComp);
    }
    return false;
  }
  
  /**
   * The component is unregistered as observer before the rename and registered again afterwards,
   * also when the rename fails, in which case the exception is rethrown.
   */
  public void setInternalName(String sName) throws OiscuTextException
  {
    // The old name decides below whether PROD_HOME references are rewritten; a first naming, from
    // a null or empty name, leaves them alone.
    String sOldInternalName = getInternalName();
    
    registerObserver(this, false);
    try
    {
 	    super.setInternalName(sName);
    }
    catch (OiscuTextException e)
    {
      registerObserver(this, true);
      throw e;
    }
	
    // The lightweight container keeps the name it was created with, so it must be renamed here to
    // follow the new internal name.
    m_oLWContainer = getLWContainer();
    m_oLWContainer.setName(getInternalName());
    registerObserver(this, true);

    // Update the prod home references to reflect the change in the internal name
    if( sOldInternalName != null && sOldInternalName.length() > 0 )
    {
       changeInternalNameInProdHome( sName );
    }
  }


  /**
   * Updates the references to the internal name in PROD_HOME.
   * @param newInternalName the new internal name
   */
  public void changeInternalNameInProdHome(String newInternalName)
  {
    // The identifier manager updates every PROD_HOME reference that uses the internal name.
    m_oIdentifierManager.changeInternalNameInProdHome(newInternalName);
  }

  /**
   * Returns the prefix of the constant holding the component name.
   */
  
  public String getNameConstantPrefix()
  {
    // Prefix for the name constant created in setName; getDescConstantPrefix plays the same role
    // for the description.
    return "COMPONENT_NAME";
  }

  /**
   * This constant is created when the component information is created.
   * However since the user could have already set this constant via the 
   * identifier manager etc. we should check for existence before creating
   * a constant.
   */
  public void setName(String sName) throws OiscuTextException
  {
	  // Validation runs first, so an invalid name throws before any state changes.
	  validateName(sName);
    // The first call creates the name constant, registers it with the identifier manager and lets
    // the container observe it; later calls only update its value when it differs.
    if(m_oTranslatableName == null)
	  {
 	    try
		  {
		    m_oTranslatableName = new OiscsConstant(getNameConstantPrefix(), sName, false, true, this);
 	    }
      catch (OiscuTextException e)
      {
        throw e;
      } catch (OiscuCantModifyObjectExcpn e)
      {
        throw new OiscuTextException("S_NAME_INVALID");
      }
 
      // If the identifier manager refuses the constant, the failure is only logged, yet
      // m_oTranslatableName still refers to the new constant.
      try
      {
 	      m_oIdentifierManager.addIdentifier(m_oTranslatableName);
 	      m_oLWContainer = getLWContainer();
 	      m_oTranslatableName.addObserver(m_oLWContainer);
 	      try
        {
          m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
 		    } catch(OiscuTextException e)
        { OiscuDebug.log(e);}
      }catch(OiscuCannotAddException e)
      {
        OiscuDebug.log("Unable to add constant for component!!" + e.getMessage());
 	    }
	  }
	  else if(!m_oTranslatableName.getValue().equals(sName))
    {
 	    // Unlike setDescription, changing an existing name does not touch any specified flag.
 	    m_oTranslatableName.setValue(sName);
 	
 	    try 
      { m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED); }
      catch(OiscuTextException e)
      { OiscuDebug.log(e); }

	  }
  }

  // Creates the top level help entity of the component
  public void createComponentHelp()
  {
     // Replaces any existing top-level help entity with a new, empty one.
     m_oCompHelp = new OiscuHelpEntity("CompTopLevelHelp");
  }
  
  /**
   * Method to update platform specific Help entities with platform info.
   * since it is read from the text file, when the component is read from text file.
   */
  protected void updateHelpEntities()
  {
    // Adds the platform information to the help of the dependencies and of every dialog used in
    // the dialog flow, on top of what the superclass updates.
    super.updateHelpEntities();
    if( m_oDependencies != null )
    {
      OiscuHelpEntity oHelp = m_oDependencies.getHelp();
      if(oHelp != null)
      {
        oHelp.updatePlatformInfo(this);
      }
    }
    // For a text component the dialogs are visited only when already loaded, so this method does
    // not itself trigger a dialog parse.
    if(!isTextInstallUnit() || (isTextInstallUnit() && m_oFlowManager.isDialogsLoaded() ))
    {

      Vector vDialogs = OiscuHelper.getBlocksUsed(m_oFlowManager.getDialogs(), 2);
      if(vDialogs != null)
      {
        int nDlgs = vDialogs.size();
        for(int i = 0; i < nDlgs; i++)
        {
          OiscfDialogWrapper oDlg = (OiscfDialogWrapper) vDialogs.elementAt(i);
          if(oDlg != null)
          {
            OiscuHelpEntity oHelp = oDlg.getHelp();
            if(oHelp != null)
            {
              oHelp.updatePlatformInfo(this);
            }
          }
        }
      }
    }
  }

  /**
   * Box-drawing characters are cleared before validation, so validation and storage both see the
   * cleaned text.
   */
  public void setDescription(String sDescription) throws OiscuTextException
  {
    sDescription = OiscuHelper.clearBoxChars(sDescription);
    validateDescription(sDescription);

    if(m_oIdentifierManager == null)
    {
	    m_oIdentifierManager = new OiscsIdentifierManager(this, true);
    }

    // Creating the constant for the first time does not mark the description specified here; only
    // changing an existing value below does.
    if(m_oTranslatableDesc == null)
    {
 	    try
		  {
		    m_oTranslatableDesc = new OiscsConstant(getDescConstantPrefix(), sDescription, true, true, this);
 	    }
      catch (OiscuTextException e)
      {
        throw e;
      } catch (OiscuCantModifyObjectExcpn e)
      {
        throw new OiscuTextException("S_NAME_INVALID");
      }
 
      try
      {
 	      m_oIdentifierManager.addIdentifier(m_oTranslatableDesc);
 	      m_oLWContainer = getLWContainer();
 	      m_oTranslatableDesc.addObserver(m_oLWContainer);
 	      try { m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED); }
        catch(OiscuTextException e){ OiscuDebug.log(e);}
      }catch(OiscuCannotAddException e)
      {
        OiscuDebug.log("Unable to add constant!! " + e.getMessage() );
 	    }
	   }
	
    else if(! m_oTranslatableDesc.getValue().equals(sDescription))
    {
      // Marking the description specified makes generateProperties write the Description line.
      m_oTranslatableDesc.setValue(sDescription);
      setIsDescriptionSpecified(true);
      try { m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);}
      catch(OiscuTextException e){ OiscuDebug.log(e);}
    }
  }
   
  public String getDescConstantPrefix()
  {
    return "COMPONENT_DESC";
  }

  public String getDescription()
  {
    // Returns null until a description constant exists.
    if(m_oTranslatableDesc != null)
      return m_oTranslatableDesc.getValue();
    else
      return null;
  }

  // end Edit code
//--------------------------------------------

//--------------------------------------------
//--------------------------------------------
// FileMap code
  public int getSize()
  {
    // Loads the map first when needed; the size is cast to int.
    if(!m_bFileMapLoaded)
    {
      loadFileMap();
    }
    return (int) m_oFileMap.size();
  }

  /**
   * Replaces the map, marks it loaded and records a file map change; for a text component the text
   * status read by isFilemapLoaded is left unchanged.
   */
  public void setFileMap(OiscsFileMap oFileMap)
  {
    m_oFileMap = oFileMap;
    m_oFileMap.setBackRef(this);
    m_bFileMapLoaded = true;

    try { m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FILEMAP, OiscsComponentChangeManager.MODIFIED); }
        catch(OiscuTextException e){ OiscuDebug.log(e);}
  }

  /**
   * Imported components always go through importFileMap; others prefer the text map.
   */
  public void loadFileMap()
  {
    if(isImported()) {
	    importFileMap();
	    return;
    }
    loadFileMap(false);  //text filemap preferred
  }


  /**
   * Ensures a map object exists, then parses the text map once, or loads the binary map while it
   * is not yet loaded.
   */
  public void loadFileMap(boolean bIgnoreTextFilemap)
  {

   
    if(m_oFileMap == null)
    {
 	    m_oFileMap = new OiscsFileMap();
	    m_oFileMap.setBackRef(this);
    }
    // Only a text component whose text map was never tried parses here; with bIgnoreTextFilemap
    // true a text component gets only the empty placeholder.
    if(isTextInstallUnit() && !bIgnoreTextFilemap && m_iTextFileMapLoaded==0)
    {
      try
      {
   	    m_iTextFileMapLoaded = 1;
        // Both flags are set before parsing, so the binary branch never runs for this component
        // afterwards and callers that test m_bFileMapLoaded do not enter again.
        m_bFileMapLoaded = true;
        // Same path resolution as getFileMapAbsLocation, but without appending the .map.xml
        // suffix.
        String sFileMapLoc = getFilemapLocation();
        String sTextLoc = getTextLocation();
        String sFileName = OiscuHelper.extractFilename(sTextLoc);
        if(sFileMapLoc.equals(".")) {
      	  sFileMapLoc = sTextLoc;
        } else if(OiscuHelper.isRelativePath(sFileMapLoc, false)) {
      	  sTextLoc = OiscuHelper.extractFilePath(sTextLoc);
      	  sFileMapLoc = OiixPathOps.concatPath(sTextLoc, sFileMapLoc);
      	  sFileMapLoc = OiixPathOps.concatPath(sFileMapLoc, sFileName);
        } else {
      	  sFileMapLoc = OiixPathOps.concatPath(sFileMapLoc, sFileName);
        }
        // The status is already 1 before parsing starts, so a failed parse is never retried. A
        // fatal error or an OiscuTextException turns the status into -1, leaving the empty map
        // created above.
        m_oFileMapReader.parse(null, sFileMapLoc);
        // The reader filled the builder, whose map now replaces the empty placeholder.
        m_oFileMap = m_oMapBuilder.getFileMap();
        m_bFileMapLoadedFromBinary = false;

      }catch(OiscuFatalException e)
      {
        m_iTextFileMapLoaded = -1;
        OiscuDebug.log(e.getMessage());
      }catch(OiscuTextException te)
      {
        m_iTextFileMapLoaded = -1;
        OiscuDebug.log(te.getMessage());
        
      }
      return;
    }


    try
    {
      // A failed binary load leaves m_bFileMapLoaded false, so the next access tries again;
      // m_oFileMap keeps the empty placeholder.
      if(!isTextInstallUnit() && !m_bFileMapLoaded)
      {
  	    m_oFileMap = (OiscsFileMap) OiscsComponentFileManager.loadObject(this, this.m_sLocation, 1);
	      m_oFileMap.setBackRef(this);
        m_bFileMapLoaded = true;
      }
    } catch(Exception e)
    {
      
      OiscuDebug.log("Exception loading filemap " + e.getMessage());
    }
      
  }
  /**
   * False only after a successful text parse, or after offloadObjects.
   */
  public boolean isFilemapLoadedFromBinary()
  {
    return m_bFileMapLoadedFromBinary;
  }

  /**
   * Fills the existing map from the staged inventory, limited to the component's languages and
   * platforms.
   */
  public void importFileMap()
  {
    // Any exception is logged and m_bFileMapLoaded stays false, so the next getFileMap call
    // imports again.
    try
    {
      OiisFileMap oStagedFileMap = OiscgReadBack.getFileMap(m_oStageCompInvEntry, m_sStagedLocation);
      // The platform int array is converted to Integer objects for the import; no platforms gives
      // an empty vector.
      OiscuUniqueVector vPlats = new OiscuUniqueVector("java.lang.Integer");
      if(m_oPlatforms != null)
      {
        int iLen = m_oPlatforms.length;
        for(int i = 0; i < iLen; i++)
        {
          vPlats.addElement(new Integer(m_oPlatforms[i]));
        }
      }

      // This verification should help when the File Map has already been loaded by the user. (important when
      // the staged location is different and the file is loaded via the absolute path.
      if(!m_bFileMapLoaded)
      {
        // The import runs only into a map that is not yet loaded, so a map the user already loaded
        // is not overwritten.
        m_oFileMap.importFileMap(oStagedFileMap, getLanguages(), vPlats);
      }
      m_oFileMap.setBackRef(this);
      m_bFileMapLoaded = true;
    }
    catch(Exception e)
    {
      OiscuDebug.log("Exception loading filemap " + e.getMessage());
    }
  }
  public OiscsFileMap getFileMap()
  {
    return getFileMap(false);
  }

  /**
   * For text components isFilemapLoaded depends on the text status, so after a failed parse (-1)
   * this calls loadFileMap again, which then does nothing and returns the empty map.
   */
  public OiscsFileMap getFileMap(boolean bIgnoreTextFilemap)
  {
	if(!isFilemapLoaded()) {
	  if (isImported()) {
	    importFileMap();
	  } else {
	    loadFileMap(bIgnoreTextFilemap);  //text filemap preferred
	  }
    }
    return m_oFileMap;
  }
  
  /**
   * A text component counts as loaded only after its text map is parsed.
   */
  public boolean isFilemapLoaded()
  {
    if(!isTextInstallUnit())
    {
	    return m_bFileMapLoaded;
    }
    if(m_iTextFileMapLoaded == 1)
    {
	    return true;
    }
    return false;
  }
  /**
   * The text status is set to -1 whatever bError is, so isErrorInFilemap reports true for text
   * components and loadFileMap will not parse the text map afterwards.
   */
  public void setErrorinFilemap(boolean bError)
  {
    m_iTextFileMapLoaded = -1;
  }

  /**
   * Non-text components never report a file map error.
   */
  public boolean isErrorInFilemap()
  {
    if(!isTextInstallUnit())
    {
	    return false;
    }
    if(m_iTextFileMapLoaded == -1)
    {
	    return true;
    }
    return false;
  }

  // end filemap code
//--------------------------------------------

//--------------------------------------------
//--------------------------------------------
// Executable code

  public OiscuISLVizer getSLVizer()
  {
    // The file map itself serves as the source-location-variable visualizer; it is loaded first if
    // the loaded flag is false.
    if(!m_bFileMapLoaded)
    {
      loadFileMap();
    }
    return m_oFileMap;
  }


  /**
   * Non-text components always report help as loaded and never as failed; text components ask the
   * text manager.
   */
  public boolean isHelpLoaded()
  {
    if ( !isTextInstallUnit() )
    {
	    return true;
    }

    return m_oTextManager.isHelpLoaded();
  } 

  public boolean isErrorInHelp()
  {
    if(!isTextInstallUnit())
    {
	    return false;
    }

    return m_oTextManager.isErrorInHelp();
  }
  // end executable code
//--------------------------------------------

//--------------------------------------------
//--------------------------------------------
// Dependency code

  public boolean isDependenciesLoaded()
  {
    // Text components count as loaded only after a successful text parse; others use
    // m_bDependenciesLoaded.
    if(!isTextInstallUnit())
    {
	    return m_bDependenciesLoaded;
    }
    if(m_iTextDependenciesLoaded == 1)
    {
	    return true;
    }
    return false;
  }

  public boolean isErrorInDependencies()
  {
    // As with the catalog and file map, only text components can report a dependency error.
    if(!isTextInstallUnit())
    {
	    return false;
    }
    if(m_iTextDependenciesLoaded == -1)
    {
	    return true;
    }
    return false;
  }

 /*
  * Set the dependencies for a component.
  */
  public void setDependencies(OiscsDependencies oDependencies)
  {
    // The back reference is not set here; getDependencies sets it the first time it finds it
    // missing.
    m_oDependencies = oDependencies;
    
    try
    {
      m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.DEPENDENCIES, OiscsComponentChangeManager.MODIFIED);
    }
    catch(OiscuTextException e)
    {
      OiscuDebug.log(e); 
    }
  }

 /*
  * Get the dependencies for a component.
  */
  public OiscsDependencies getDependencies()
  {
    return getDependencies(false);
  }
  
  /**
   * Parses text dependencies once, then builds the install-type help; binary and imported
   * components just get the current object.
   */
  public OiscsDependencies getDependencies(boolean bIgnoreTextDependency)
  {
    // Dependencies may not have their back reference pointing to this component yet.
    if( m_oDependencies != null && m_oDependencies.getComponent() == null )
      m_oDependencies.setComponent(this);

    if(isTextInstallUnit() && !bIgnoreTextDependency && m_iTextDependenciesLoaded == 0)
    {
      try
      {
        // Unlike the catalog and file map, the status is set to 1 only after the parse succeeds;
        // every failure sets -1 and informs the text manager with object code 11.
        m_oTextManager.getDependencies(this);
  	    m_iTextDependenciesLoaded = 1;
      }
      catch(OiscuFatalException e)
      {
	      m_iTextDependenciesLoaded = -1;
        m_oTextManager.updateObjectsOnError(11, this);
        OiscuDebug.log(e.getMessage());
      }
      catch(FileNotFoundException e)
      {
	      m_iTextDependenciesLoaded = -1;
        m_oTextManager.updateObjectsOnError(11, this);
        OiscuDebug.log(e.getMessage());
      }
      catch(OiscmAbortException e)
      {
        m_iTextDependenciesLoaded = -1;
        m_oTextManager.updateObjectsOnError(11, this);
        OiscuDebug.log(e.getMessage());
      }
      catch(OiscuParseException e)
      {
  	    m_iTextDependenciesLoaded = -1;
        m_oTextManager.updateObjectsOnError(11, this);
        OiscuDebug.log(e.getMessage());
      }
      catch(oracle.sysman.ois.oisc.oiscx.ParseException e1)
      {
        m_iTextDependenciesLoaded = -1;
        m_oTextManager.updateObjectsOnError(11, this);
        OiscuDebug.log(e1.getMessage());
      }
      // The help is built even after a failed parse, as long as a dependency object exists.
      if(m_oDependencies != null && !m_bCreatedInstallTypeHelp)
	    {
        m_oDependencies.createInstallTypeHelp();
        
        // Now update each of the platform specific help files....
        updateInstallTypeHelp();
        
        m_bCreatedInstallTypeHelp = true;
      }

      return m_oDependencies;
    }
    return m_oDependencies;

  }
  
  /**
   * Takes the text manager's InstallType_Help table, keyed by platform short names with help file
   * names as values, and sets each file on the matching platforms in the dependencies.
   */
  private void updateInstallTypeHelp()
  {
    OiscxTextManager otm = getTextManager();
    Hashtable hITHelp = otm.getHelp("InstallType_Help");
    if(hITHelp != null)
    {
      Enumeration eValues = hITHelp.elements();
      Enumeration eValKeys = hITHelp.keys();
      if(eValues != null && eValKeys != null)
      {
        // Keys and values are read side by side, one pair per pass.
        while(eValues.hasMoreElements() && eValKeys.hasMoreElements())
        {
          String sPlat = (String) eValKeys.nextElement();
          Vector vPlats = null;
          int nSize = 0;
          try
          {
            // If the short names cannot be resolved, nSize stays 0, but the value below is still
            // consumed so the two enumerations stay in step.
            vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat, this);
            nSize = vPlats.size();
          }
          catch(OiscuTextException e)
          {
            OiscuDebug.log("Error while reading platform specific Help for InstallType_Help");
          }
          // Quotes are removed from the file name before it is used; a single key naming several
          // platforms assigns the same file to each of them.
          String szFile = (String) eValues.nextElement();
          szFile = OiscuHelper.stripQuotes(szFile);
          for(int i = 0; i < nSize ; i++ )
          {
            try
            {
              int platID = ((Integer)vPlats.elementAt(i)).intValue();
              m_oDependencies.setHelpFileFor(platID , szFile);
            }
            catch(OiscuTextException e)
            {
              OiscuDebug.log("Error while setting platform specific Help for InstallType_Help");              
            }
          }
        }
      }
    }
  }

  /**
   * Checks every part of the component in turn and reports problems through ml, counting them in
   * aiFdbk.
   */
  public void verify(Object o, int[] plats, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    super.verify(o, plats, ml, aiFdbk, oThreadStatus);
    boolean bVerifyFailed = false;
    
    oThreadStatus.canContinue();

    // Only platforms that the component supports are kept; this filtered list is used for the file
    // map and help checks, while the managers and verifyOffsets receive the unfiltered plats.
    int [] platsToVerify = OiscuHelper.filterIntArr(plats, getPlatforms());



    // Obtain the incr staging option from the Object parameter 'o'
    Integer iArchiveOption = new Integer(1);
    // Defaults for a plain call: archive option 1 and full staging. When o is a Vector it must
    // hold an Integer, a Boolean and an OiscsIncrStageOptHolder at indexes 0 to 2.
    boolean bFullStage = true;
    OiscsIncrStageOptHolder oAttribs = null;

    if(o instanceof Vector)
    {
      Vector v = (Vector) o;
      iArchiveOption = (Integer) v.elementAt(0);
      bFullStage = ((Boolean) v.elementAt(1)).booleanValue();
      oAttribs = (OiscsIncrStageOptHolder) v.elementAt(2);
    }
    
    bVerifyFailed = false;

    // Verify & load the SLVs and the DestLocVar offsets
    OiscsFileMap oFileMap = getFileMap();
    
    // Obtain the SourceLocationVars variable list and check if SLV's
    // are loaded from file.
    if(oFileMap!= null && !oFileMap.isSLVsLoaded())
    {
      // Source location variables are loaded on demand; a load error is reported as one fatal text
      // error under the label "SLVs".
      oFileMap.updateSourceLocationVarValueList(platsToVerify, this);
      if(oFileMap.isErrorInSLVs())
      {
        Object[] info = {"SLVs"};
        String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
        OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
        OiscuHelper.logError(oInfo, ml, aiFdbk);
      }
    }

    // Destination location variable offsets are loaded in the same way, and their error status
    // later decides whether verifyOffsets runs.
    if(oFileMap != null && !oFileMap.isDestLocVarsLoaded())
    {
      oFileMap.getDestLocVarOffsetList();
      if(oFileMap.isErrorInDestLocVars())
      {
        Object[] info = {OisrbResourceLoader.getString("S_DEST_LOC_VARIABLES")};
        String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
        OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
        OiscuHelper.logError(oInfo, ml, aiFdbk);
      }
    }


    // Index 0 counts errors and index 1 warnings; the snapshot shows whether the file map check
    // added any.
    int iPreviousWarnings= aiFdbk[1];
    int iPreviousErrors = aiFdbk[0];
    
    try
    {
      OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_FILEMAP, 
                                              OiscuTimeLogger.START);

      // The file map is verified on full staging, when incremental options enable data files, or
      // when the map changed since the last verification.
      if(bFullStage || ( oAttribs!=null && oAttribs.isEnabled( OiscsComponentChangeManager.DATA_FILES )) || 
         m_oComponentChangeManager.isObjectChanged(OiscsComponentChangeManager.FILEMAP, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION))
      {
        // The file map's verify receives the component and the archive option as its hints.
        Vector vHints = new Vector(2);
        vHints.addElement(this);
        vHints.addElement(iArchiveOption);
        getFileMap().verify(vHints, platsToVerify, ml, aiFdbk, oThreadStatus);
     
        // The change bit is cleared only when the check adds no new errors or warnings, so a map
        // with problems is checked again next time.
        if(aiFdbk[1] > iPreviousWarnings || aiFdbk[0] > iPreviousErrors)
        {
          if(OiscuDebug.s_debug)
            OiscuDebug.print("Filemap verify failed with warnings or errors");
        }
        else
        {
          //reset the filemap change bit
          m_oComponentChangeManager.setVerified(OiscsComponentChangeManager.FILEMAP);
        }
      }
      OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_FILEMAP, 
                                              OiscuTimeLogger.STOP);

    }catch(OiscuTextException e){
       OiscuDebug.log(e);
    }

    // Verify if the catalog has been successfully loaded
    if(!isLibCatalogLoaded())
    {
      // Fetching the catalog here triggers its load, so a failed text parse is reported just
      // below.
      getComponentCatalog();
    }
    if(isErrorInLibCatalog())
    {
      Object[] info = {"Catalog"};
        String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
        OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
        OiscuHelper.logError(oInfo, ml, aiFdbk);
    }

    // This snapshot is taken before the flow check, so errors from the flow check as well as from
    // the identifier check count as variable errors below.
    iPreviousWarnings= aiFdbk[1];
    iPreviousErrors = aiFdbk[0];   
    
    try
    {
      // The flows are verified under the same rule as the file map: full staging, enabled
      // install-flow option, or a change since the last verification.
      if(bFullStage || ( oAttribs!=null && oAttribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW)) ||
         m_oComponentChangeManager.isPropertyChanged(OiscsComponentChangeManager.INSTALL_FLOW, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION)) {
        OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_FLOW, 
                                                OiscuTimeLogger.START);
        m_oFlowManager.verify(o, plats, ml, aiFdbk, oThreadStatus);
        OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_FLOW, 
                                                OiscuTimeLogger.STOP);
      } 
    }catch(OiscuTextException e)
    {
       OiscuDebug.log(e);
    }
    try
    {
      oThreadStatus.canContinue();

      OiscsComponentChangeManager oComponentChangeManager = getComponentChangeManager();
      // If the identifier check throws, the catch below skips restoring these bits, and the
      // component can stay marked as unsaved.
      BitSet oSaveBits = (BitSet) oComponentChangeManager.getCurrentUnsavedChanges().clone();
    
      // Store the unsaved changes information of the component and set it back
      // after the variables are verified, since verifying the PROD_HOME variable
      // marks the component properties as unsaved.
    
      OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_VAR_CONST, 
                                              OiscuTimeLogger.START);
      m_oIdentifierManager.verify(o, plats, ml, aiFdbk, oThreadStatus);
      oComponentChangeManager.setSaveStatusBits(oSaveBits);

      OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_VAR_CONST, 
                                              OiscuTimeLogger.STOP);
    } catch(Exception e)
    {
       OiscuDebug.log("Exception in OiscsInstallComponent.verify " + e.getMessage());
    }

    //aiFdbk obtained will be modified iff there are errors. Hence the following way
    //is the apt one to check if the variables are okay or not.
    boolean bErrorsInVars = (iPreviousErrors < aiFdbk[0])? true: false;

    // Verify if all the config tools are correct
    oThreadStatus.canContinue();
    OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_CONFIG_TOOL, 
                                            OiscuTimeLogger.START);
    m_oConfigToolManager.verify(o, plats, ml, aiFdbk, oThreadStatus);
    OiscuTimeLogger.getTimeLogger().logTime(this, OiscuTimeLogger.VERIFY_CONFIG_TOOL, 
                                            OiscuTimeLogger.STOP);

    oThreadStatus.canContinue();
    // Variable initialization and offsets are checked only if errors did not grow since the
    // snapshot; for example, with 2 errors before the flow check and 3 after the identifier check,
    // both checks are skipped and only a log line is written.
    if(!bErrorsInVars)
    {
      // Verify if all the variables are initialized
      ml.displayProgressMessage(OisrbResourceLoader.getString("S_VERIFYING_VARIABLE_INITIALIZATION"));
      // Each message returned by the variable verifier is logged as a separate error.
      OiscsVarVerifier flowVerifier = new OiscsVarVerifier(this);
      Vector sMsgs = flowVerifier.verify();
      if( sMsgs != null ) {
        int iMsgCount = sMsgs.size();
        for( int i = 0; i < iMsgCount; i++ ) {
          OiscuErrorInformation err = (OiscuErrorInformation) sMsgs.elementAt(i);
          OiscuHelper.logError(err, ml, aiFdbk);
        }
      }
      // Verify the offsets only when there is no error in the destination location variables
      if(! oFileMap.isErrorInDestLocVars())
      {
		oThreadStatus.canContinue();
        getFileMap().verifyOffsets(this, plats, ml, aiFdbk, oThreadStatus);
	  }
    } else {
      OiscuDebug.log("Cannot verify whether all variables are initialized before use since there are errors in the variables");
    }

    oThreadStatus.canContinue();
    // Verify if the help is correct
    ml.displayProgressMessage(OisrbResourceLoader.getString("S_VERIFYING_HELP"));
    // A help load failure is reported once as a fatal text error, and the help entities are still
    // verified afterwards.
    if(isErrorInHelp())
    {
      Object[] info = {"Help"};
      String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
      OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
      OiscuHelper.logError(oInfo, ml, aiFdbk);
    }

   // Component help, and then dependency help when dependencies exist, is checked against the
   // source location variables of the filtered platforms.
   OiscuHelpEntity oCompHelp = getHelp();
   oCompHelp.verify(getSLVizer(), platsToVerify, ml, aiFdbk, oThreadStatus);

   oThreadStatus.canContinue();
   if(m_oDependencies != null)
   {
     m_oDependencies.getHelp().verify(getSLVizer(), platsToVerify, ml, aiFdbk, oThreadStatus);
   }
  }
  
  /**
   * Passes null as the selected platforms.
   */
  public void verifyDependencies(OiscuUniqueVector openComps, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    verifyDependencies(openComps, null, ml, aiFdbk, oThreadStatus);
  }
  
  public void verifyDependencies(OiscuUniqueVector openComps, int[] aiSelectedPlats, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    // A failed text dependency load is reported once and stops here, without verifying a partly
    // loaded set.
    if(isErrorInDependencies()) 
    {
        Object[] info = {"Dependencies"};
        String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
        OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
        OiscuHelper.logError(oInfo, ml, aiFdbk);
        return;
    }
    // No dependency object means there is nothing to check and nothing is reported.
    if(m_oDependencies != null)
    {
      m_oDependencies.verify(openComps, aiSelectedPlats,  ml, aiFdbk, oThreadStatus);
    }
    
  }
  
  /** There are no windows that need to be closed.
   */
  public void cleanup()
  {
  }
                                
  /**
   * Registers or unregisters (bSetReset) this component as observer on its identifiers, flows,
   * file groups, config tools, dependency rules and modes, and finally on itself.
   */
  public void setupObservers(boolean bSetReset)
  {
    boolean bAlreadyConverted = false;
    m_oIdentifierManager.setupObservers(bSetReset);
    m_oFlowManager.setupObservers( bSetReset );
    // Reads m_oFileMap directly without loading it, so the map must already exist when this runs.
    OiscuUniqueVector fgrps = m_oFileMap.getGroups();
    if(fgrps != null)
     for(int i = 0; i < fgrps.size(); i++)
     {
      OiscsFileGroup g  = (OiscsFileGroup) fgrps.elementAt(i);       
      g.registerObserver(this, bSetReset);
     }

    m_oConfigToolManager.setupObservers(bSetReset);

    // Rules and modes are walked by index through the dependency object, which must stay unchanged
    // while this runs.
    if(m_oDependencies != null)
    {
      // Registering all Dep Rules
      int rN = m_oDependencies.getDepRulesSize();     
      for( int i = 0; i< rN; i++)
      {
	    OiscsDepRule r = m_oDependencies.getDepRuleAt(i);
        r.registerObserver(this, bSetReset);
      }

      // Registering all DepModes
      int iN = m_oDependencies.getDepModesSize();
      for( int i = 0; i < iN; i ++)
      {
        OiscsDepMode r = m_oDependencies.getDepModeAt(i);
        r.registerObserver(this, bSetReset);
      }
    }

    registerObserver(this, bSetReset);
  }

  
  //--------------------------------------------
  //--------------------------------------------
  // Binary Read code

   public static OiscsInstallComponent readText(String sComponentJar) throws ClassNotFoundException, IOException
   {
   // readText and readBinary both call read.
   return read(sComponentJar);

   }

   public static OiscsInstallComponent readBinary(String sComponentJar) throws ClassNotFoundException, IOException
   {
      return read(sComponentJar);
   }

   /**
    * Returns null when nothing is loaded or the unit is not a component; text errors surface as
    * IOException with the same message.
    */
   public static OiscsInstallComponent read(String sComponentJar) throws ClassNotFoundException, IOException
   {
     OiscsInstallComponent oComp;
     try
     {
    
       OiscsInstallUnit oInstallUnit = OiscsComponentFileManager.loadInstallUnit(sComponentJar, 1);
   
       if(oInstallUnit == null)
         return null;
       if(!oInstallUnit.isComponent())
       {
         OiscuDebug.log("Read object of type " + oInstallUnit.getInstallUnitType() + " expecting type OiscsInstallComponent\n");
         return null;
       }
       oComp = (OiscsInstallComponent) oInstallUnit;
     }catch(OiscuTextException e)
     {
       throw new IOException(e.getMessage());
     }
     // The component ID is computed only after a successful load and cast, before the component is
     // returned.
     oComp.computeCompID();
     return oComp;
   }

  // --------------------------------------------
  // --------------------------------------------
  // Adding routines
  
 /*
  * get default dependency name for component/patch
  * The format is OCPDependency## where ## represents numbers
  * The default is "OCPDependency"
  */
  public String getDefaultDependencyName(String prefix)
  {

    String sPrefix;
    long lSuffix = 1;
    // A null or empty prefix falls back to the default prefix.
    if (prefix != null && !prefix.equals(""))
      sPrefix = prefix;
    else
      sPrefix = new String("OCPDependency");
      
    // Without dependencies the bare prefix is returned with no number.
    if ( m_oDependencies == null ) return sPrefix;
    // Rules that the unique vector refuses are skipped silently, so duplicates take part only once
    // in the suffix search.
    OiscuUniqueVector oDepRules = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRule");
    for ( int i =0; i < m_oDependencies.getDepRulesSize(); i++ )
    {
       try { oDepRules.addElement( m_oDependencies.getDepRuleAt(i) ); }
       catch( OiscuCannotAddException e ) { }
    }
    // A helper result of 0 gives the bare prefix; any other value is appended, for example 3 gives
    // OCPDependency3.
    lSuffix = OiscuHelper.getDefaultSuffix(oDepRules, sPrefix, lSuffix);
    if (lSuffix == 0)
      return sPrefix;
    else
      return sPrefix + lSuffix;
   }

  /*
  * get default install type name for component/patch
  * The format is OCPInstallType## where ## represents numbers
  * The default is "OCPInstallType"
  */
  public String getDefaultInstallTypeName(String prefix)
  {

    String sPrefix;
    long lSuffix = 1;
    if (prefix != null && !prefix.equals(""))
      sPrefix = prefix;
    else
      sPrefix = new String("OCPInstallType");
      
    // Unlike the dependency name, null dependencies still reach the suffix helper, with an empty
    // list.
    int depModeSize = 0;  
    if(m_oDependencies != null) {
      depModeSize = m_oDependencies.getDepModesSize();
    }
    OiscuUniqueVector oDepModes = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepMode");
    for ( int i =0; i < depModeSize; i++ )
    {
       try { oDepModes.addElement( m_oDependencies.getDepModeAt(i) ); }
       catch( OiscuCannotAddException e ) { }
    }
    lSuffix = OiscuHelper.getDefaultSuffix(oDepModes, sPrefix, lSuffix);
    if (lSuffix == 0)
      return sPrefix;
    else
      return sPrefix + lSuffix;
   }

  public String getDefaultFileGroupName(String prefix)
  {
    return getDefaultFileGroupName(prefix, false, null);
  }
 
  /*
  * get default file group name for component/patch
  * The format is filegroup## where ## represents numbers
  * The default is "filegroup"
  */
  public String getDefaultFileGroupName(String prefix, boolean bLoading, OiscsFileMap map)
  {
    // Works like the dependency and install type names, but over the file groups of a map.
    String sPrefix;
    long lSuffix = 1;
    if (prefix != null && !prefix.equals(""))
      sPrefix = prefix;
    else
      sPrefix = new String("filegroup");

    // bLoading lets callers skip the load while a map is still being built, and map lets them name
    // that map, overriding m_oFileMap.
    if(!m_bFileMapLoaded && !bLoading) {
      loadFileMap();
    }
    OiscsFileMap oMap = map;
    if(oMap == null) {
      oMap = m_oFileMap;
    }

    lSuffix = OiscuHelper.getDefaultSuffix(oMap.getGroups(), sPrefix, lSuffix);
    if (lSuffix == 0)
      return sPrefix;
    else
      return sPrefix + lSuffix;
  }

  /**
   * Folds getNextSuffix over the display name of every entry, starting from start; a null or empty
   * list returns start unchanged. Every entry must implement OiscfIVisible.
   */
  public long getDefaultSuffix(OiscuUniqueVector list,  String prefix,  long start)
  {
    long suffix = start;

    String name;

    if (list == null || list.size() == 0)
      return suffix;
    else
    {
      for (int i = 0; i < list.size(); i++)
      {
        name = ((OiscfIVisible)list.elementAt(i)).getDisplayName();
        suffix = getNextSuffix(name, prefix, suffix);
      }
      return suffix;
    }
  }

	/*
	 * Checks the deletion of file groups, identifiers and files before the property changes.
	 */
	public void propertyChanging(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
	{
		// Vetoes the change by turning a failed deletion into OiscuCantChngPropExcpn; codes other
		// than the three below pass without checks.
		switch(propname)
		{
		// The old value is the file group being removed; deleting it may also remove config tools
		// and copy actions.
		case 299:
			try { deleteGroup((OiscsFileGroup) old); }
			catch(OiscuNoSuchObjectException e) { throw new OiscuCantChngPropExcpn(e.getMessage()); }
				catch(OiscuTextException e)
				{ throw new OiscuCantChngPropExcpn(e.getMessage()); }
				break;
			// deleteIdentifier throws for the name and description constants only.
			case 699:
				deleteIdentifier((OiscsIdentifier) old);
				break;
			// Here the file is taken from newValue, not from old.
			case 799:
				try { deleteFile((OiscsFile)newValue); }
				catch(OiscuCantModifyObjectExcpn e)
				{
				throw new OiscuCantChngPropExcpn(e.getMessage());
			}
			break;
		}
  }

  /**
   * Adds or removes this component's container as observer of oComp's file groups and of the
   * identifiers; a repeated add first removes, so no container is registered twice.
   */
  public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
  {
    if(m_bRegistered && bAdd)
    {
      registerObserver(oComp, false);
    }

    m_oLWContainer = getLWContainer();

    // For text components, groups are touched only once the map is loaded, and identifiers only
    // once the component variables are loaded, so registering does not trigger a parse.
    boolean bTextComp = oComp.isTextInstallUnit();

	  //registering filemap groups
    if(!bTextComp || (bTextComp && oComp.isFilemapLoaded()))
    {
      OiscsFileMap map = oComp.getFileMap();
      OiscuUniqueVector grps = map.getGroups();
      if(grps!= null)
      {
	      if(bAdd)
        {
   	      for(int i = 0; i < grps.size(); i++)
	          ((OiscsIObservable) grps.elementAt(i)).addObserver(m_oLWContainer);
        }
	      else
        {
          for(int i = 0; i < grps.size(); i++)
   	      ((OiscsIObservable) grps.elementAt(i)).removeObserver(m_oLWContainer);
        }
      }
    }

     //registering identifiers with the identifier manager.

    if(!bTextComp || (bTextComp && m_oIdentifierManager.isCompVariablesLoaded() ))
      m_oIdentifierManager.registerComponentAsObserver(bAdd);

     // Records the state that the next add checks.
     m_bRegistered = bAdd;
  }

  /**
   * Created on first use with container type 7 and the current internal name; setInternalName
   * renames it later.
   */
  public OiscsLWContainer getLWContainer()
  {
    if(m_oLWContainer != null)
      return m_oLWContainer;

    
    String sName = getInternalName();

    int iContainerType = 7;
    m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);

    return m_oLWContainer;
  }
  
  /**
   * Deletion is blocked only when an observer's container has type 10, in which case the original
   * exception is rethrown; other problems are printed in debug mode and the deletion goes ahead.
   */
  protected void deleteFile(OiscsFile f) throws OiscuCantModifyObjectExcpn
  {


    try
    {
      f.canDelete();
    }catch(OiscuCantModifyObjectExcpn e)
    {
      Vector errs = e.getErrors();

      if(errs != null)
      {
        for(int i = 0; i < errs.size(); i++)
        {
          OiscuErrorInformation errinfo = (OiscuErrorInformation) errs.elementAt(i);
          OiscsIObserver obs = errinfo.getObserver();
          // Check to see if the error is because the observer is a component where
       // the source location variable is defined. 
       if(obs.getLWContainer().getContainerType() == 10 ) {
         throw e;
       }
          else if(OiscuDebug.s_debug)
            OiscuDebug.print(errinfo.getError());
        }
      }
    }
    return;
  }

  /**
   * Config tools that block the group's deletion are unregistered and removed from the manager, so
   * removing a group also removes tools that depend on it; other problems are ignored.
   */
  protected void deleteGroup(OiscsFileGroup g) throws OiscuNoSuchObjectException, OiscuTextException
  {
    try
    {
      g.canDelete();
    }catch(OiscuCantModifyObjectExcpn e)
    {
      Vector errs = e.getErrors();

      if(errs != null)
      {
        for(int i = 0; i < errs.size(); i++)
        {
          OiscuErrorInformation errinfo = (OiscuErrorInformation) errs.elementAt(i);
          OiscsIObserver obs = errinfo.getObserver();
          if(obs instanceof  OiscsConfigToolDetails)
          {
            obs.registerObserver(this, false);
            m_oConfigToolManager.removeConfigTool((OiscsConfigToolDetails) obs);
          }
          else if(OiscuDebug.s_debug)
            OiscuDebug.print(errinfo.getError());
        }
      }
    }

    // The flow copy actions under the two listed action names that refer to the group's display
    // name are removed as well.
    String[] actions = new String[2];
    actions[0] = OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1");
    actions[1] = OisrbResourceLoader.getString("S_ACATALOG_COPY_DLL_ACTION_NAME");
    m_oFlowManager.deleteCopyGroupAction(actions, g.getDisplayName(), true);
  }

  /**
   * Same cascade as deleteGroup, but only copy actions under a single action name are removed.
   */
  protected void deleteLangGroup(OiscsLanguageGroup lg) throws OiscuNoSuchObjectException, OiscuTextException
  {
    try
    {
      lg.canDelete();
    }catch(OiscuCantModifyObjectExcpn e)
    {
      Vector errs = e.getErrors();

      if(errs != null)
      {
        for(int i = 0; i < errs.size(); i++)
        {
          OiscuErrorInformation errinfo = (OiscuErrorInformation) errs.elementAt(i);
          OiscsIObserver obs = errinfo.getObserver();
          if(obs instanceof  OiscsConfigToolDetails)
          {
            obs.registerObserver(this, false);
            m_oConfigToolManager.removeConfigTool((OiscsConfigToolDetails) obs);
          }
          else if(OiscuDebug.s_debug)
            OiscuDebug.print(errinfo.getError());
        }
      }
    }

    m_oFlowManager.deleteCopyGroupAction(OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME2"), lg.getDisplayName());
  }

  protected void deleteIdentifier(OiscsIdentifier v) throws OiscuCantChngPropExcpn
  {
    // Only the name and description constants are protected; any other identifier may be deleted.
    if(v != m_oTranslatableName && v != m_oTranslatableDesc)
      return;    

    throw new OiscuCantChngPropExcpn(OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
  }

  /**
   * Copies into a shell from createEmptyComponent: base properties first, then identifiers, flows,
   * config tools, file map and dependencies.
   */
  public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    OiscsInstallComponent oCompCopy = createEmptyComponent();
    super.createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus);

    // Identifiers are copied first so that the name and description constants
    // can be looked up in the copy.
    m_oIdentifierManager.createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus);
    
    // vNameTables element 5 maps old constant names to their new names, and is used to find the
    // copy's own name and description constants; both constants must exist on the source.
    Hashtable oConstTable = (Hashtable) vNameTables.elementAt(5);
    String sNewName = (String) oConstTable.get(m_oTranslatableName.getName());      
    oCompCopy.m_oTranslatableName = (OiscsConstant) oCompCopy.getIdentifierManager().getIdentifier(sNewName);
    
    sNewName = (String) oConstTable.get(m_oTranslatableDesc.getName());
    oCompCopy.m_oTranslatableDesc = (OiscsConstant) oCompCopy.getIdentifierManager().getIdentifier(sNewName);
    
    m_oFlowManager.createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus);
    
    m_oConfigToolManager.createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus);

    // getFileMap may load the map before copying; a null copy leaves the shell's empty map in
    // place.
    if( m_oFileMap != null )
    {
      OiscsFileMap oFM = (OiscsFileMap) (getFileMap().createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus));
      if( oFM != null )
      {
        oCompCopy.setFileMap(oFM);
      }
    }

    // Dependencies are replaced only when the copy succeeds; otherwise the shell keeps its fresh
    // empty set.
    if(m_oDependencies != null)
    {
      OiscsDependencies oDepsCopy = (OiscsDependencies) m_oDependencies.createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus);
      if(oDepsCopy != null)
        oCompCopy.setDependencies(oDepsCopy);  
    }

    return oCompCopy;
  }

  /* Loads the Filemap prior to looking for the FileGroup with the requested name */

  public Object getFileGroup(String sName)
  {
  	// A missing group is logged and returns null, as does a null map.
  	if(!m_bFileMapLoaded) {
	  loadFileMap();
	}
  	if(m_oFileMap != null)
  	{
  	  try 
  	  {
  	    return m_oFileMap.getGroup(sName);
  	  } catch(OiscuNoSuchObjectException e) 
  	  {
  	    OiscuDebug.log("Filegroup not found " + e.getMessage());
  	    return null;
  	  }
  	}  else return null;
  }

  public void checkIfProdHomeInitalized(String sLocation)
  {
    OiscsVariable var = m_oIdentifierManager.getInstallerVariable( "PROD_HOME" );
    // PROD_HOME gets a generated calculation only when its current calculation flow has no first
    // block; an existing calculation is kept.
    if ( !shouldInitProdHome( var.getCalcMethod() ) )
    {
      initProdHomeForOh( var, sLocation );
    }
  }
   
  /**
   * Uses the component's internal name as the path below ORACLE_HOME.
   */
  public void checkIfProdHomeInitalized()
  {
    OiscsVariable var = m_oIdentifierManager.getInstallerVariable( "PROD_HOME" );
    if ( !shouldInitProdHome( var.getCalcMethod() ) )
    {
      initProdHomeForOh( var );
    }
  }
   
  /**
   * sHomeVar names the installer variable that forms the base of the path.
   */
  public void checkIfNOHProdHomeInitalized(String sHomeVar)
  {
    OiscsVariable var = m_oIdentifierManager.getInstallerVariable( "PROD_HOME" );
    if ( !shouldInitProdHome( var.getCalcMethod() ) )
    {
      initProdHomeNOH( var, sHomeVar);
    }
  }

  /**
   * Builds a one-block calculation that returns the path, sets its text form, and clears
   * validation with an empty flow.
   */
  protected void initProdHomeNOH( OiscsVariable var, String sHomeVar)
  {
    OiscuFlow oFlow = new OiscuFlow();
    OiscuExpression exp = getInitProdHomeValueNOH( validateNameForFileNameInCodeGeneration( getInternalName() ), sHomeVar);
    String szProdHome = getInitProdHomeValueStringNOH( validateNameForFileNameInCodeGeneration( getInternalName() ), sHomeVar);

    // If the return block cannot be inserted, the failure is logged and the variable still gets
    // the empty flow.
    OiscuReturnBlock ret = new OiscuReturnBlock( "Prod Home", exp );
    try
    {
      oFlow.insertBlock( ret, false, null );
    }
    catch ( OiscuTextException text )
    {
      OiscuDebug.log( "Exception while initalizing value of PROD_HOME" );
    }
    var.setCalcMethod( oFlow );
    var.setCalculationText( szProdHome );
    var.setValidationMethod( new OiscuFlow() );    
  }
  
  /**
   * Returns expression used in the initialisation method of
   * NOH products
   * @param location The product name that will have to be used
   * in the constant.
   * @return the expression object.
   */
  public OiscuExpression getInitProdHomeValueNOH( String location, String sHomeVar )
  {
    // Builds sHomeVar + "/location"; for example, INVENTORY_LOCATION with location mycomp gives
    // the items INVENTORY_LOCATION, PLUS and the quoted constant "/mycomp".
    OiscuExpression exp = new OiscuExpression();
    exp.addItem( m_oIdentifierManager.getInstallerVariable( sHomeVar ) );
    exp.addItem( new OiscfOperator( OiscfOperator.PLUS ) );
    OiscfLocal loc = new OiscfLocal();
    loc.setType( OiscsIdentifier.STRING, OiscfLocal.CONSTANT );
    loc.setValue( OiscuHelper.padWithQuotes("/" + location) );
    exp.addItem( loc );
    exp.setType( OiscsIdentifier.STRING );
    return exp;    
    
  }
  
  /**
   * Returns the string that corresponds to the object, @ref:getInitProdHomeValueNOH
   * @param location The product name that will have to be used
   * in the constant.
   * @return the string expression.
   */
  public String getInitProdHomeValueStringNOH(String location, String sHomeVar)
  {
    String szProdHome = new String();
    // The text names INVENTORY_LOCATION when that is sHomeVar and APPLTOP for any other value; for
    // mycomp it reads return INVENTORY_LOCATION + "/mycomp" ; with the quoting from padWithQuotes.
    if ( sHomeVar.equals( "INVENTORY_LOCATION" ) ) 
      szProdHome += "return INVENTORY_LOCATION + "; 
    else
      szProdHome += "return APPLTOP + ";

    szProdHome += OiscuHelper.padWithQuotes("/" + location);
    szProdHome += " ;";
    return szProdHome;    
  }

  /**
   * True when the flow has at least one block.
   */
  public boolean shouldInitProdHome( OiscuFlow flow )
  {
    OiscuIterator iter = new OiscuIterator( flow );
    return iter.getFirstBlock() != null;
  }

  /**
   * Same layout as the NOH version, but based on ORACLE_HOME: the variable, PLUS, then the quoted
   * path constant.
   */
  public OiscuExpression getInitProdHomeValue(String location)
  {
    OiscuExpression exp = new OiscuExpression();
    exp.addItem( m_oIdentifierManager.getInstallerVariable( "ORACLE_HOME" ) );
    exp.addItem( new OiscfOperator( OiscfOperator.PLUS ) );
    OiscfLocal loc = new OiscfLocal();
    loc.setType( OiscsIdentifier.STRING, OiscfLocal.CONSTANT );
    loc.setValue( OiscuHelper.padWithQuotes("/" + location) );
    exp.addItem( loc );
    exp.setType( OiscsIdentifier.STRING );
    return exp;    
  }

  /**
   * For location mycomp this gives return ORACLE_HOME + "/mycomp" ; with the quoting from
   * padWithQuotes.
   */
  public String getInitProdHomeValueString(String location)
  {
    String szProdHome = new String();
    szProdHome += "return ORACLE_HOME + "; 
    szProdHome += OiscuHelper.padWithQuotes("/" + location);
    szProdHome += " ;";
    return szProdHome;    
  }
  
  /**
   * The internal name is passed through validateNameForFileNameInCodeGeneration before it is used
   * as the path.
   */
  protected void initProdHomeForOh( OiscsVariable var )
  {
    OiscuFlow oFlow = new OiscuFlow();
    OiscuExpression exp = getInitProdHomeValue(validateNameForFileNameInCodeGeneration(getInternalName()));
    String szProdHome = getInitProdHomeValueString(validateNameForFileNameInCodeGeneration(getInternalName()));

    OiscuReturnBlock ret = new OiscuReturnBlock( "Prod Home", exp );
    try
    {
      oFlow.insertBlock( ret, false, null );
    }
    catch ( OiscuTextException text )
    { 
      OiscuDebug.log( "Exception while initalizing value of PROD_HOME" );
    }
    var.setCalcMethod( oFlow );
    var.setCalculationText( szProdHome );
    var.setValidationMethod( new OiscuFlow() );  
  }
  
  /**
   * sLocation is used as given, without the name validation.
   */
  protected void initProdHomeForOh( OiscsVariable var, String sLocation )
  {
    OiscuFlow oFlow = new OiscuFlow();
    OiscuExpression exp = getInitProdHomeValue(sLocation);
    String szProdHome = getInitProdHomeValueString(sLocation);

    OiscuReturnBlock ret = new OiscuReturnBlock( "Prod Home", exp );
    try
    {
      oFlow.insertBlock( ret, false, null );
    }
    catch ( OiscuTextException text )
    { 
      OiscuDebug.log( "Exception while initalizing value of PROD_HOME" );
    }
    var.setCalcMethod( oFlow );
    var.setCalculationText( szProdHome );
    var.setValidationMethod( new OiscuFlow() );  
    
  }

  public void changeProdHome(OiscsVariable var)
  {
    OiscuFlow oFlow = var.getCalcMethod();
    if( oFlow != null )
    {
      // Acts only when the calculation starts with a return block; otherwise nothing changes and
      // no change is registered.
      OiscfIBlock item = oFlow.getFirstBlock();
      if( item != null && item instanceof OiscuReturnBlock)
      {
        OiscuReturnBlock ret = (OiscuReturnBlock)item;
	      OiscuExpression exp = ret.getExpression();
	      OiscfLocal loc = new OiscfLocal();
	      loc.setType( OiscsIdentifier.STRING , OiscfLocal.CONSTANT );
	      loc.setValue( OiscuHelper.padWithQuotes("/" + validateNameForFileNameInCodeGeneration(getInternalName()) ) );
      	// Position 2 is where getInitProdHomeValue puts the path constant, after the home variable
      	// and the plus operator.
      	exp.insertAt( loc, 2 );
	      try
	      {
	        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED);
	      } catch(OiscuTextException e)
	      { OiscuDebug.log(e); }
	    }
    }
  }
  // Get functions for the other managers.

  public OiscsFlowManager getFlowManager()
  {
    return m_oFlowManager;
  }
  
  public OiscsIdentifierManager getIdentifierManager()
  {
    return m_oIdentifierManager;
  }
  

  public OiscsConfigToolsManager getConfigToolManager()
  {
    return m_oConfigToolManager;
  }  
  
  /**
   * Folds getNextSuffix over the name of every block in the flow, starting from start; an empty
   * flow returns start.
   */
  public long getDefaultSuffix(OiscuFlow flow, String prefix, long start)
  {
    long suffix = start;
    
    OiscuIterator iter = new OiscuIterator( flow );
    for (OiscfIBlock oib = iter.getFirstBlock(); 
         oib != null; 
         oib = iter.getNextBlock() )
    {
      suffix = this.getNextSuffix(oib.getBlockName(), prefix, suffix);
    }
    return suffix;
  }
/**
 * Return the current values of the component's properties.
 */
  public OiscsCompProperties getCompProperties()
  {
    // Returns a new properties object built from the component's current state.
    return new OiscsCompProperties(this);
  }
  /**
   * Patches use .pat; components and any other unit use .cmp.
   */
  public String getFileNameExtension()
  {
    if( isComponent() )
    {
      return ".cmp";
    } else if( isPatch()) {
      return ".pat";
    }
    return ".cmp";
  }
  
  public String getFileNameExtensionText()
  {
    return ".prp";    
  }
  /**
   * For internal name abc at version 1.0, a patch gives abc_1.0.pat and a component gives abc.cmp.
   */
  public String getDefualtFileNameBinary()
  {
    if( this.isComponent() )
    {
      return getInternalName() + getFileNameExtension();
    } else if( this.isPatch() ){
      return getInternalName() + "_" + getVersion().toString() +getFileNameExtension() ;
    }
    return getInternalName() + getFileNameExtension();
  }
  
  /**
   * Same pattern with .prp, for example abc_1.0.prp for a patch.
   */
  public String getDefualtFileNameText()
  {
    if( this.isComponent() )
    {
      return getInternalName() + getFileNameExtensionText();
    } else if( this.isPatch() ){
      return getInternalName() + "_" + getVersion().toString() +getFileNameExtensionText() ;
    }
    return getInternalName() + getFileNameExtensionText();
  }

  /**
   * Gives the same result as getDefualtFileNameBinary.
   */
  public String getDefaultFileName()
  {
    if( this.isComponent() )
    {
      return getInternalName() + getFileNameExtension();
    } else if( this.isPatch() ){
      return getInternalName() + "_" + getVersion().toString() +getFileNameExtension() ;
    }
    return getInternalName() + getFileNameExtension();
  }
  
  /**
   * This will load all the specified objects, if not loaded
   * @param aiObjTypes array of the object types
   */
  void ensureObjectsLoaded( int[] aiObjTypes )
  {
    if( aiObjTypes == null ) return;

    // Swap the current and previous save locations so that the objects are
    // loaded from the previously saved location.
    if( getPreviousSaveLocation() != null )
    {
      // The lazy loaders read from m_sLocation, so while the swap is in place they load from the
      // previous save location.
      String sTemp = m_sPrevLocation;
      m_sPrevLocation = m_sLocation;
      m_sLocation = sTemp;
    }

    // Each code selects loaders: 0 the catalog and map, 1 dependencies, 2 the map with every
    // group's files and both location lists, 3 identifiers, 4 to 7 single flows, 8 config tools;
    // unknown codes are ignored.
    for( int i=0; i<aiObjTypes.length; i++)
    {
      switch( aiObjTypes[i] )
      {
      case 0:
        getComponentCatalog();
        // Now load the filemap as well.
        getFileMap();
        break;
      case 1:
        getDependencies();
        break;
      case 2:
        OiscsFileMap fm = getFileMap();
        OiscuUniqueVector vGrps = fm.getGroups();
        int nGrps = vGrps.size();
        for( int j=0; j<nGrps; j++ )
        {
          ((OiscsFileGroup)vGrps.elementAt(j)).getFiles();
        }
        fm.getSourceLocationVarValueList();
        fm.getDestLocVarOffsetList();
        break;
      case 3:
        m_oIdentifierManager.getConstants();
        m_oIdentifierManager.getVariables();
        m_oIdentifierManager.loadCompVariables();
        break;
      case 4:
        m_oFlowManager.getDialogs();
        break;
      case 5:
        m_oFlowManager.getInstallPhaseI();
        break;
      case 6:
        m_oFlowManager.getLinkPhase();
        break;
      case 7:
        m_oFlowManager.getInstallPhaseII();
        break;
      case 8:
        m_oConfigToolManager.getConfigTools();
        break;
      }
    }

    // Reset the change paths back.
    if( getPreviousSaveLocation() != null )
    {
      // If a loader throws, this swap back is skipped and the locations stay exchanged.
      String sTemp = m_sPrevLocation;
      m_sPrevLocation = m_sLocation;
      m_sLocation = sTemp;
    }

  }
  /**
    * Generates the general properties.
    */
  public void generateGeneralProperties(PrintWriter pw)
  {
  	// Write GENERAL BLOCK
    pw.println("[GENERAL]");
    
    // write OSPVersion
    String sOSPVersion = new StringBuffer()
      .append("OSPVersion=")
  	.append(OiscsOSPVersion.getOSPMinTextVersion())
      .toString();
    // Writes [GENERAL], then OSPVersion with the minimum text version, then a Type line; the Type
    // value is fixed to component, patches included.
    pw.println(sOSPVersion);
    String sTypeString = "Type=component";
    pw.println(sTypeString);
  }

  
  /**
   *Generates the properties to the Stream passed 
   */  
  public void generateProperties(PrintWriter pw)
  {
	
  	// write PROPERTIES block
    pw.println("[PROPERTIES]");

  	// write Component name
    String sWriteAsText = new StringBuffer()
  	  .append("Name=")
  	  .append(OiscuHelper.getTextString(getNameWithMnemonics()))
  	  .toString();
    // The name is written with its mnemonics through getTextString, and the internal name follows
    // unchanged.
    pw.println(sWriteAsText);
  	
  	
  	// write component Internal name
    sWriteAsText = new StringBuffer()
  	  .append("InternalName=")
  	  .append(getInternalName())
  	  .toString();
    pw.println(sWriteAsText);
    
    //write Version
    sWriteAsText = "Version=";
    // An empty or null version is written as a pair of quotes, giving Version="".
    String sVer = getVersion();
    if( sVer!= null && sVer.length()!=0 )
	  {
  	  
  	} else {
  	  sVer = "\"\"";
  	}
    sWriteAsText += sVer;
  	
    pw.println(sWriteAsText);
  	
  	// write Platforms
    sWriteAsText = new StringBuffer()
      .append("Platforms=")
      .append(OiscuHelper.getPlatformsShortNamesinBraces(OiscuHelper.intArrtoVector(m_oPlatforms), null))
  	  .toString();
    // Platforms are written as short names in braces.
    pw.println(sWriteAsText);
  	
  	//Write Languages
  	if (isLanguageSpecified()) {    
      if ( m_oLanguages.size()==0 )
  	  {
  	    
  	  }
      sWriteAsText = new StringBuffer()
    	.append("Languages=")
    	.append(OiscuHelper.getLanguagesShortNamesinBraces(m_oLanguages, null))
  	    .toString();
      pw.println(sWriteAsText);
  	}

    //write Description   
    if(isDescriptionSpecified()) {

      String sDescText = OiscuHelper.getTextString(getDescription());
      // On systems whose line separator is not a single newline, separators in the description are
      // replaced before the value is quoted where it holds newlines.
      if( !System.getProperty("line.separator").equals("\n"))
      {
          sDescText = OiscuHelper.replaceLineSeparator(sDescText);
          sWriteAsText = new StringBuffer()
                  .append("Description=")
                  .append(OiscuHelper.padWithQuotesIfNewLineFound(sDescText))
                  .toString();
      }
      else
      {
          sWriteAsText = new StringBuffer()
                  .append("Description=")
                  .append(OiscuHelper.padWithQuotesIfNewLineFound(OiscuHelper.getTextString(getDescription())))
                  .toString();
      }
      pw.println(sWriteAsText);
    }

    //write ReplaceRange (noReplace, replaceAll, firstRelease or a specific version)
	  if (isReplRangeSpecified()) {
  	  
  	  // An empty replace range counts as first release; the All, None and first-release strings
  	  // map to replaceAll, noReplace and firstRelease, and any other string is written as the
  	  // version range itself.
  	  sWriteAsText = "ReplaceRange=";

      String sReplVerString = m_oVersion.getReplaceVersionString();
  	  if ( sReplVerString==null || sReplVerString.length() ==0 ) 
  	    sReplVerString = OisrbResourceLoader.getString("S_FIRST_RELEASE");
	  
	    if( sReplVerString.equals(OisrbResourceLoader.getString("S_REPLACEVERSION_ALL")) ) { //Replace:All
  	    sWriteAsText += "replaceAll";
  	  }
  	  else if( sReplVerString.equals(OisrbResourceLoader.getString("S_REPLACEVERSION_NONE")) ) { //Replace:None
  	    sWriteAsText += "noReplace";
  	  }
      else if( sReplVerString.equals(OisrbResourceLoader.getString("S_FIRST_RELEASE")) ) {
        sWriteAsText += "firstRelease";
    	}
  	  else //Replace:version range
  	  {
  	    sWriteAsText += sReplVerString;
  	  }
	
    pw.println(sWriteAsText);
	}

    //write Release type
	if (isRelLevelSpecified()) {
  	  
  	// An empty release level is written as Production.
  	String sRelLevel = m_oVersion.getReleaseString();
  	
      if ( sRelLevel==null || sRelLevel.length() ==0 )
  	    sRelLevel = "Production";       
  	  
  	sWriteAsText = new StringBuffer()
  	  .append("ReleaseType=")
  	  .append(sRelLevel)
  	  .toString();
    pw.println(sWriteAsText);
	}
	
	
    // write HOME properties
    
    sWriteAsText = "HomeType=";
    // An independent home wins over Appltop, which wins over OracleHome; OHType is written only
    // for OracleHome.
    if( m_bNoOH )
    {
      sWriteAsText += "Independent";
      pw.println( sWriteAsText );
    }
    else if(m_bApplTopH)
    {
    	sWriteAsText += "Appltop";
      pw.println( sWriteAsText );
    }
    else
    {
      sWriteAsText += "OracleHome";
      pw.println( sWriteAsText );
      // With the OH type specified, SOH or MOH is written; without it, OHType=SOH is still written
      // when the single-home flag is set, and nothing is written otherwise.
      if(m_bOHTpeSpecified)
      {
  	    sWriteAsText = "OHType=";
  	    if(m_bSingleOH)
  	  		sWriteAsText += "SOH";
  		  else
    	    sWriteAsText += "MOH";
    	
    	  pw.println( sWriteAsText );    	  
      }
	    else if(m_bSingleOH) 
	    {
		    sWriteAsText = "OHType=";
		    if(m_bSingleOH)
    	    sWriteAsText += "SOH";
    	      
      pw.println( sWriteAsText ); 	
    	}	    
    }
    //write Toplevel
    if (isTopLevelSpecified()) {     
  	  // Written only once top level is specified.
  	  sWriteAsText = "TopLevel=";
  	  if (m_bTopLevel)
  	    sWriteAsText += "True"; 	    
  	  else
  	    sWriteAsText += "False ";
  	  
      pw.println( sWriteAsText );
    }

    //write Clonable    
    if (isClonableSpecified()) {     
      // Uses isClonable, so for imported components the staged entry's value is written.
      sWriteAsText = "Clonable=";
      if (isClonable())
        sWriteAsText += "True";     
      else
        sWriteAsText += "False ";
      
      pw.println( sWriteAsText );
    }
    // write Filemap location specifier.
    generateFilemapLocation(pw);

  }
  
  /**
   * Generates the filemap location specifiers used by OiscsInstallComponent.
   */
  protected void generateFilemapLocation(PrintWriter pw)
  {
    // Written only once the location has been specified, as by setFilemapLocation; the default "."
    // is omitted.
    if(isFilemapLocationSpecified())
    {
      String sText = new StringBuffer()
                       .append("MapLocation=")
                       .append(getFilemapLocation())
                       .toString();
      pw.println(sText);
    }
  }
  
  /**
   * Releases the loaded parts and resets the load states, so the next access starts over.
   */
  public void offloadObjects()
  {
    super.offloadObjects();
    if(m_vObserverList != null) 
      m_vObserverList.removeAllElements();
    
    if(m_oCatalog != null)
      m_oCatalog.offloadObjects();
    
    if(m_oFileMap != null)
      m_oFileMap.offloadObjects();
    
    if(m_oIdentifierManager != null)
      m_oIdentifierManager.offloadObjects();
    
    if(m_oConfigToolManager != null)
      m_oConfigToolManager.offloadObjects();
    
    if(m_oFlowManager != null)
      m_oFlowManager.offloadObjects(); 
    
    if(m_oComponentChangeManager != null)
      m_oComponentChangeManager.setBackRef(null);
   
    // The identifier manager is offloaded but, unlike the other managers, stays referenced.
    m_vObserverList = null;
    m_oCatalog = null;
    m_oFileMap = null;
    m_oConfigToolManager = null;
    m_oFlowManager = null;
    m_oDependencies = null;
    m_oComponentChangeManager = null;
    
    m_oCompHelp = null;
    // With the text statuses back at 0, a text component parses its map and catalog again on next
    // access, and the loaders recreate the nulled objects.
    m_iTextFileMapLoaded = 0;  // 0 - not loaded, 1 - loaded, -1 error
    m_bFileMapLoadedFromBinary = false;
    m_iTextDependenciesLoaded = 0;  // 0 - not loaded, 1 - loaded, -1 error
    m_bDependenciesLoaded = false;
    m_bCatalogLoaded = false;
    
  }

  /**
   * True only after markAsDummy.
   */
  public boolean isDummyComponent() {
	  return isDummyComponent;
  }

  /**
   * There is no way to unmark a component once it has been marked.
   */
  public void markAsDummy() {
	  isDummyComponent = true;
  }
}
