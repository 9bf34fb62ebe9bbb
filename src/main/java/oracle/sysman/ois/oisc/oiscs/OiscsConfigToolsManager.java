/*
 * Keeps a component's list of configuration tools and a second list that names tools of dependee
 * components to suppress. The tool list loads lazily on first use: text install units fill it
 * through the text manager, and other units read it from the component's binary file. Every change
 * to either list is reported to the component's change manager. The methods that read the list
 * share the loaded flags, so offloadObjects forces the next read to load the list again.
 * Verification, copying into another component, text regeneration and default-name generation all
 * go through the same loaded list.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.xml.parser.schema.XSDException;

import org.xml.sax.SAXException;

public final class OiscsConfigToolsManager extends OiscsObjectManager implements OiscsITextualize, OiscsIOffloadable
{

  /**
   * Holds OiscsConfigToolDetails entries; stays null until it is created here, loaded, or set, and
   * offloadObjects sets it back to null.
   */
  private  OiscuUniqueVector m_oConfigTools;
  /**
   * Holds OiscsDependeeInfoObject entries of type CONFIG_TOOL, each naming a tool by internal name
   * together with the ID of the component that owns it.
   */
  private  OiscuUniqueVector m_oConfigToolsToSuppress;
  /**
   * Set when the tool list counts as loaded; while false, most readers call loadConfigTools before
   * they touch m_oConfigTools.
   */
  private  transient boolean m_bConfigToolsLoaded      = false;
  /**
   * Three-state marker for the text-unit load: 0 means not yet tried, 1 means tried, and -1 means
   * it failed; only 0 lets loadConfigTools start a text load.
   */
  private  transient int m_iTextConfigToolsLoaded     = 0;
  /**
   * True after a tool is added through addConfigTool or from text sections, and reset to false by
   * addConfigToolFromXML after its own add.
   */
  private  transient boolean m_bConfigToolFromCFG     = false;

  public OiscsConfigToolsManager(OiscsInstallComponent oComponent, boolean bCreate)
  {
     super(oComponent);
     // A created manager starts with empty lists already marked loaded, so getConfigTools never
     // reads the binary file for it; otherwise both lists stay null until loaded or set.
     if(bCreate)
     {
   	m_oConfigTools           = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
   	m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   	setAllObjectsLoaded(true);
     }
  }
  
  public void setAllObjectsLoaded(boolean bLoaded)
  {
      m_bConfigToolsLoaded = bLoaded;
  }
  
  /**
   * Besides flagging an error, a state of -1 keeps isConfigToolsLoaded false for text units and
   * stops loadConfigTools from trying the text load again until offloadObjects resets the state to
   * 0.
   */
  public void setErrorinConfigToolLoading()
  {
      m_iTextConfigToolsLoaded = -1;
  }  
  
  /**
   method returns whether the Config tool was in an XML file format.
   Only a single Config tool in this Config tool manager is considered;
   with any other count the result is false.
   <p>
   @return boolean set to true if configtool is in XML format
   </p>
   */
  public boolean isConfigToolinXML()
  {
      boolean bResult = false;
      // The list is read through the component's own manager, so it may trigger a load; it is true
      // only when that list holds exactly one tool and that tool reports XML format.
      OiscuUniqueVector vConfigTools = m_oComponent.getConfigToolManager()
                                           .getConfigTools();
      if(vConfigTools.size() == 1)
      {
    	  OiscsConfigToolDetails oConfigToolItem = (OiscsConfigToolDetails)vConfigTools.elementAt(0);
    	  bResult = oConfigToolItem.isXMLFormat();    	  
      }
      return (bResult);
  }
  
  public void setConfigToolsToSuppress(OiscuUniqueVector oConfigToolsToSuppress)
  {
   // A null argument is replaced by an empty list, so later readers never see null here.
   if(oConfigToolsToSuppress == null)
   {
    m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   }
   else
    m_oConfigToolsToSuppress = oConfigToolsToSuppress;
  }
  
  public boolean isConfigToolsLoaded()
  {
      // Text units count as loaded only when the text load was tried (state 1) and the loaded flag
      // is also set; for example, a state of -1 returns false whatever the flag says.
      if(getComponent().isTextInstallUnit())
      {
	  if(m_iTextConfigToolsLoaded == 1)
	  {
	      if(m_bConfigToolsLoaded)
		  return true;
	      else
		  return false;
	  }
	  return false;
      }
      else
      {
	  return m_bConfigToolsLoaded;
      }
  }

  public boolean isErrorInConfigTools()
  {
      // Only text units can report an error; the state -1 is set by a failed text load, by an XML
      // add that failed, or by setErrorinConfigToolLoading.
      if(getComponent().isTextInstallUnit())
      {
	  if(m_iTextConfigToolsLoaded == -1)
	  {
	      return true;
	  }
	  else return false;
      }
      return false;
  }


  public void setConfigTools(OiscuUniqueVector oConfigTools)
  {
   if(oConfigTools == null)
   {
    m_oConfigTools = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
   }
   else
    m_oConfigTools = oConfigTools;
   // Marking the list loaded keeps a later lazy load from replacing the list that was set here.
   m_bConfigToolsLoaded = true;
  }
  public OiscuUniqueVector getConfigTools() 
  {
      return getConfigTools(false);
  }

  /**
   * Passing true skips the text-manager load and is used while text sections are being applied,
   * which avoids starting a text load from inside one; the result is never null.
   */
  public OiscuUniqueVector getConfigTools(boolean bIgnoreTextConfigTools)
  {
   if(!isConfigToolsLoaded())
   {
       loadConfigTools(bIgnoreTextConfigTools);
   }
   if(m_oConfigTools == null)
   {
    m_oConfigTools = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
   }
   return m_oConfigTools;
  }
  
  /**
   * Same as loadConfigTools(false).
   */
  private void loadConfigTools()
  {
      loadConfigTools(false);
  }

  /**
   * All exceptions are swallowed by the outer catch, so a failed binary load simply leaves the
   * list unloaded.
   */
  private void loadConfigTools(boolean bIgnoreTextConfigTools)
  {
   try
   {
       String sLocation = m_oComponent.getBinaryLocation();
       // The text path runs once, the first time it is reached for a text unit unless skipped; the
       // state becomes 1 before the call so that a nested read during the call does not start the
       // load again.
       if (m_oComponent.isTextInstallUnit() && !bIgnoreTextConfigTools && m_iTextConfigToolsLoaded == 0)
       {
	   try
	   {
	       m_iTextConfigToolsLoaded = 1;
	       m_oComponent.m_oTextManager.getConfigTools(m_oComponent);
	       m_bConfigToolsLoaded = true;
	   }
	   catch(Exception e)
	   {
	       m_iTextConfigToolsLoaded = -1;
	       OiscuDebug.log(e);
	       // On failure, the component's text objects of kind 5 are updated through the text
	       // manager and the state stays -1.
	       OiscxTextManager.updateObjectsOnError(5, m_oComponent);
	   }
	   // The return happens on success and failure alike, so the back-reference pass below does
	   // not run for a text load.
	   return;
       }
       
       if (!m_bConfigToolsLoaded)
       {
	   if (!m_oComponent.isTextInstallUnit() && sLocation != null)
	   {
	       // Only non-text units read the binary file here, and a component read whole keeps its
	       // list. If the file gives null, the loaded flag stays false.
	       m_oConfigTools = (OiscuUniqueVector) OiscsComponentFileManager.loadObject(m_oComponent,
								 sLocation,
								 5);
	   }
       }
      
       // Every tool in the list gets its back-reference, its implicit constants and observer
       // registration before the list is marked loaded, whichever path filled it.
       if(m_oConfigTools != null)
       {
	   int isize = m_oConfigTools.size();
	   for (int i=0; i < isize; i++)
	   {
	       ((OiscsConfigToolDetails)m_oConfigTools.elementAt(i)).setBackRef(m_oComponent);
	       ((OiscsConfigToolDetails)m_oConfigTools.elementAt(i)).synchronizeImplicitConstants(m_oComponent);
	       ((OiscsConfigToolDetails)m_oConfigTools.elementAt(i)).registerObserver(m_oComponent, true);
	   }
	   m_bConfigToolsLoaded = true;
       }
   }
   catch (Exception e) { }
  }

  public void addConfigTool(OiscsConfigToolDetails oTool)
                            throws OiscuCannotAddException
  {

     if(oTool != null)
     {

      // Loading first means the new tool is appended after any stored tools rather than to a list
      // that a later load would replace.
      if(!m_bConfigToolsLoaded)
       loadConfigTools();
      if(m_oConfigTools == null)
       m_oConfigTools = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
    
      if(getComponent() != null)   
        OiscuDebug.print("Adding Configuration Tool " +
                          oTool.getExternalName() + " to component " +
                          getComponent().getName());
     // An OiscuCannotAddException from the list reaches the caller; createCopy relies on this to
     // retry under a default internal name.
     m_oConfigTools.addElement(oTool);
     m_bConfigToolFromCFG = true;
     // Only text units register the observer here; tools loaded from the binary file are
     // registered inside loadConfigTools.
     if(m_oComponent.isTextInstallUnit())
     {
	 oTool.registerObserver(m_oComponent,true);
     }
     try
     {
	 // A text exception while recording the change is logged and does not undo the add.
	 m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.CONFIG_TOOL, OiscsComponentChangeManager.MODIFIED);
     }
     catch(OiscuTextException e) {OiscuDebug.log(e);}
    }
  }
  
  public void removeConfigTool(OiscsConfigToolDetails oTool)
  {
   if(oTool != null)
   {
    if(!m_bConfigToolsLoaded)
     loadConfigTools();
     
   if(getComponent() != null)
    OiscuDebug.print("Removing Config Tool " + oTool.getExternalName() + " to component " + getComponent().getName());
   // The observer is removed before the tool leaves the list, and the tool's generated constants
   // are deleted only after the change has been recorded.
   oTool.registerObserver(m_oComponent,false);
    m_oConfigTools.removeElement(oTool);
    try
    {
	m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.CONFIG_TOOL, OiscsComponentChangeManager.MODIFIED);
    }
    catch(OiscuTextException e) { OiscuDebug.log(e); }
    oTool.deleteGeneratedConstants();
   }
  }
  
  public void exportConfigTool(OiscsConfigToolDetails oTool, String sFile)
  {
   if(oTool != null)
   {
     if(!m_bConfigToolsLoaded)
      loadConfigTools();

    if((getComponent() != null) && (getComponent().getName() != null))
      OiscuDebug.print("Exporting Configuration Tool " +
                        oTool.getExternalName() + " of component " +
                        getComponent().getName() + " to file " + sFile);
    // The tool writes its own spec file; the manager loads the list first but does not otherwise
    // use it here.
    oTool.generateSpecFile(sFile);
   }
  }



/**
 * Builds a new Vector with one converted details object per tool, in list order, using the form
 * each tool returns from getOiisConfigToolDetails.
 */
public Vector getConfigToolsVector()
 {
     Vector configTools = new Vector(1, 1);
	
    if(!m_bConfigToolsLoaded)
     loadConfigTools();

    OiscuUniqueVector cfgTools = m_oConfigTools;
    int numConfigTools = cfgTools.size();
    for (int i=0;i<numConfigTools;i++)
    {
   OiscsConfigToolDetails configDetails =
           (OiscsConfigToolDetails)cfgTools.elementAt(i);
   configTools.addElement(configDetails.getOiisConfigToolDetails());
    }
   return configTools;    
 }

  public OiscsDependeeInfoObject[] getConfigToolsToSuppress()
  {
   // A missing list is replaced by an empty one, so the result is an empty array instead of null.
   if(m_oConfigToolsToSuppress == null)
   {
    m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   }
   int nSize = m_oConfigToolsToSuppress.size();
   OiscsDependeeInfoObject[] oToolsToSuppress = new OiscsDependeeInfoObject[nSize];
   // The array is new, but its elements are the same objects held in the list.
   m_oConfigToolsToSuppress.toVector().copyInto(oToolsToSuppress);
   return oToolsToSuppress;
  }
  /**
   * Returns the stored list object itself, or null when none has been created; unlike the other
   * getters it never creates an empty list.
   */
  public OiscuUniqueVector getConfigToolsToSuppressUnique(OiiiCompInstallID oCompId)
  {
   if(m_oConfigToolsToSuppress == null)
    return null;
   return m_oConfigToolsToSuppress;
  } 
  

  /**
   * Builds a new list holding only the entries whose component ID matches oCompId, platforms
   * included, through equalsWithPlatInt; oCompId must be non-null whenever the list has entries.
   */
  public OiscuUniqueVector getConfigToolsToSuppress(OiiiCompInstallID oCompId)
  {
   if(m_oConfigToolsToSuppress == null)
   {
    m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   }
   OiscuUniqueVector vConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   int nSize = m_oConfigToolsToSuppress.size();
   //if nSize is 0, will return an empty vector
   for(int i = 0; i < nSize; i++)
   {
    OiscsDependeeInfoObject oDepInfoConfigTool = (OiscsDependeeInfoObject) m_oConfigToolsToSuppress.elementAt(i);
    try
    {
      if(oCompId.equalsWithPlatInt(oDepInfoConfigTool.getCompID().getID()) )
        vConfigToolsToSuppress.addElement(oDepInfoConfigTool);
    }
    catch(OiscuCannotAddException e)
    {
     //will not happen
     OiscuDebug.print("Should not occur : " + e.getMessage());
    }
   }
   return vConfigToolsToSuppress;
  }
  
  /**
   * Only entries of type CONFIG_TOOL are accepted, and any other type throws; if the add itself
   * fails, the failure is ignored and no change is registered.
   */
  public void addConfigToolToSuppress(OiscsDependeeInfoObject oConfigTool)
    throws OiscuCannotAddException
  {
   if(oConfigTool == null)
    return;
   if(oConfigTool.getInfoType() != OiscsDependeeInfoObject.CONFIG_TOOL)
   {
    throw new OiscuCannotAddException("S_INCORRECT_CONFIGTOOL_TO_SUPPRESS");
   }             
   if(m_oConfigToolsToSuppress == null)
   {
    m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   }
   try
   {
      m_oConfigToolsToSuppress.addElement(oConfigTool);
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
   }
   catch(OiscuCannotAddException e) { }
   catch(OiscuTextException e) { }
  }

  /**
   * Wraps the tool in a dependee entry made by createDepConfigTool and adds it the same way as the
   * overload above.
   */
  public void addConfigToolToSuppress(OiscsConfigToolDetails oConfigTool)
  {
   if(oConfigTool == null)
   {
     return;
   }
   if(m_oConfigToolsToSuppress == null)
   {
    m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
   }
   OiscsDependeeInfoObject oDepInfoObject = createDepConfigTool(oConfigTool);
   try
   {      
      m_oConfigToolsToSuppress.addElement(oDepInfoObject);
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
   }
   catch(OiscuCannotAddException e) { }
   catch(OiscuTextException e) { }   
  }

  /**
   * Builds the entry that identifies a tool of another component: a fresh ID with the owner's
   * name, version and platforms, and the owner's display name and description, falling back to the
   * old values when the current ones are null.
   */
  private OiscsDependeeInfoObject createDepConfigTool(OiscsConfigToolDetails oConfigTool)
  {
   if(oConfigTool == null)
     return null;
   OiscsInstallComponent oComp = oConfigTool.getComponent();
   OiiiCompInstallID oCompID = oComp.getID();
   OiiiCompInstallID oCompInstID = new OiiiCompInstallID(oCompID.getName(), oCompID.getVersion(), oCompID.getPlatforms());
   OiscsCompIDWrapper oCompIDWrapper = new OiscsCompIDWrapper(oCompInstID);
   String displayName = oComp.getDisplayName();
   if(displayName == null)
    displayName = oComp.getOldDisplayName();
   String description = oComp.getDescription();
   if(description == null)
    description = oComp.getOldDescription();
   oCompIDWrapper.setDisplayName(displayName);
   oCompIDWrapper.setDescription(description);    

   OiscsDependeeInfoObject oDepInfoObject = null;
   try  {
      // If construction throws a text exception, null is returned.
      oDepInfoObject = new OiscsDependeeInfoObject(OiscsDependeeInfoObject.CONFIG_TOOL, oConfigTool.getInternalName(), oCompIDWrapper);
   } catch(OiscuTextException e) { }
   
   return oDepInfoObject;   
  }

  /**
   * A null ID drops the whole list without registering a change; otherwise every entry whose
   * component matches is removed.
   */
  public void removeAllConfigToolToSuppress(OiiiCompInstallID oCompId)
  {
   if(m_oConfigToolsToSuppress == null)
    return;
   if(oCompId == null)
   {
    m_oConfigToolsToSuppress = null;
    return;
   }
   int i = 0;
   boolean bRemoved = false;
   // The index advances only when nothing is removed, because a removal shifts later entries down;
   // for example, with entries for components x, x and y, removing x deletes index 0 twice and
   // then keeps y.
   while(i < m_oConfigToolsToSuppress.size())
   {
    OiscsDependeeInfoObject oDepInfoConfigTool = (OiscsDependeeInfoObject) m_oConfigToolsToSuppress.elementAt(i);
    if(oCompId.equalsWithPlatInt(oDepInfoConfigTool.getCompID().getID()))
    {
     m_oConfigToolsToSuppress.removeElementAt(i);
     bRemoved = true;
    }
    else
     i++;
   }
   if(bRemoved) {
      try
      {
         m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
      }
      catch(OiscuTextException e) { }
   }
  }

  public void removeConfigToolToSuppress(OiscsConfigToolDetails oConfigTool)
                                         throws OiscuNoSuchObjectException
  {
   if(oConfigTool == null)
   {
   	return;
   }
   if(m_oConfigToolsToSuppress == null)
   {
    return;
   }
   // If no matching entry exists, the lookup throws OiscuNoSuchObjectException and nothing is
   // removed or recorded.
   OiscsDependeeInfoObject oDepInfoObject = findConfigToolToSuppress(oConfigTool);
   m_oConfigToolsToSuppress.removeElement(oDepInfoObject);
   try {
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
   }
   catch(OiscuTextException e) { }
   }

/**
 * Maps each suppress entry to the ID that OiscsConfigToolDetails.getID builds for it; a missing
 * list gives an empty Vector.
 */
public Vector getConfigToolsToSupressVector()
 {
      Vector configTools = new Vector(1, 1);
      
      OiscuUniqueVector cfgTools = m_oConfigToolsToSuppress;
      if (cfgTools != null)
      {
	  int numConfigTools = cfgTools.size();
	  for (int i=0;i<numConfigTools;i++)
	  {
	      OiscsDependeeInfoObject configDetails =
		  (OiscsDependeeInfoObject)cfgTools.elementAt(i);
	      configTools.addElement(OiscsConfigToolDetails.getID(configDetails));
	  }
      }
      return configTools;    
 }
  /**
   * Compares a temporary entry built from the tool against each stored entry and returns the first
   * match; a null tool, a missing list or no match all end in OiscuNoSuchObjectException.
   */
  public OiscsDependeeInfoObject findConfigToolToSuppress(OiscsConfigToolDetails oConfigTool)
                                    throws OiscuNoSuchObjectException
  {
   if(oConfigTool != null)
   {
    OiscsDependeeInfoObject oDepInfoObject = createDepConfigTool(oConfigTool);
    if(m_oConfigToolsToSuppress != null)
    {
     int nConfigToolsToSuppress = m_oConfigToolsToSuppress.size();
     for(int i = 0; i < nConfigToolsToSuppress; i++)
     {
      OiscsDependeeInfoObject depinfoobject = (OiscsDependeeInfoObject) m_oConfigToolsToSuppress.elementAt(i);
      // platforms are compared as well
      if(oDepInfoObject.equalsWithPlatInt(depinfoobject))
       return depinfoobject;
     }
    }
   }
   throw new OiscuNoSuchObjectException("S_CONFIG_TOOL_TO_SUPPRESS_NOT_FOUND", m_oComponent, oConfigTool);
  }  

  public void updateDependeesInConfigToolsToSupress(OiiiCompInstallID compID,OiiiCompInstallID newCompID)
                        throws OiscuTextException
  {
      // Nothing happens unless both IDs are given and differ.
      if((compID != null) && (newCompID != null) && (!compID.equals(newCompID)))
      {
          // The array shares its elements with the list, so replaceDepInfo changes the stored
          // entries in place.
          OiscsDependeeInfoObject[] depInfoArray = getConfigToolsToSuppress();
          if(depInfoArray == null)
              return ; //there can be the case of no dependee information.
          for(int i=0; i< depInfoArray.length;i++)
          {
              OiscsDependeeInfoObject depInfo = depInfoArray[i];
	          OiscuHelper.replaceDepInfo(depInfo,compID,newCompID);
              }
          // The change is recorded after every pass, whether or not any entry referred to compID.
          try
          {
              m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                                      OiscsComponentChangeManager.MODIFIED);                                                                
          }
      catch(OiscuTextException e) { OiscuDebug.log(e);}
      }
  }


  /**
   * Produces an unused internal name: the prefix, or "ConfigTool" when it is null or empty,
   * followed by a number.
   */
  public String getDefaultConfigToolInternalName(String prefix)
  {

     long lSuffix = 1;
     String sPrefix;

     if((prefix == null) || (prefix.equals("")))
       sPrefix = new String("ConfigTool");       
     else
       sPrefix = prefix;    

     long suffix = lSuffix;
     int nTools;
     
     if(m_oComponent != null)
        getConfigTools();
     if(m_oConfigTools != null && m_oConfigTools.size() != 0)
     {
        nTools       = m_oConfigTools.size();
        for(int i = 0; i < nTools; i++)
        {      
           // The suffix is threaded through the component's getNextSuffix once for each existing
           // tool, with each call starting from the previous result.
           suffix = m_oComponent.getNextSuffix (((OiscsConfigToolDetails)m_oConfigTools.elementAt(i)).getInternalName(), sPrefix, suffix);
        }
     }
     lSuffix = suffix;    
     // A final suffix of 0 yields the bare prefix, and the identifier check below is skipped.
     if(lSuffix == 0)
     {
	 return sPrefix;
     }
     String nextConfigName = sPrefix + lSuffix;
     // If the identifier manager is available, keep incrementing the
     // suffix while the name (or its "_DESC" form) already exists
     // as an identifier.
     if(m_oComponent != null)
     {
	 OiscsIdentifierManager mgr = m_oComponent.getIdentifierManager();
	 if(mgr != null)
	 {
	     // For example, with suffix 3 and an identifier named ConfigTool3 or ConfigTool3_DESC
	     // already present, the name moves on to ConfigTool4, and so on until neither name exists.
	     while(mgr.getLWIdentifier(nextConfigName)!= null ||
		   mgr.getLWIdentifier(nextConfigName + "_DESC")!= null )
	     {
		 lSuffix++;
		 nextConfigName = sPrefix + lSuffix;
	     }
	 }
     }
     return nextConfigName;
  }
  
  public String getDefaultConfigToolName(String prefix)
  {
    return getDefaultConfigToolName(prefix, 1);
  }

  /**
   * Unlike the internal-name variant, this checks external names and returns the bare prefix
   * unless some tool's external name equals it exactly.
   */
  public String getDefaultConfigToolName(String prefix,long start)
  {
    long lSuffix  = start;
    String sPrefix;

    if((prefix == null) || (prefix.equals("")))
       sPrefix = new String("ConfigTool");
    else
       sPrefix = prefix;
    if(m_oComponent != null)
       getConfigTools();
    int listSize = m_oConfigTools.size();
    String sTempName;
    for(int i = 0;i < listSize; i++ )
    {
      sTempName =((OiscsConfigToolDetails) m_oConfigTools.
              elementAt(i)).getExternalName();
      if( sTempName.equals(sPrefix))
      {      
        // For example, if a tool is already called "ConfigTool", the suffix comes from
        // OiscuHelper.getDefaultSuffix starting at start, and the result is "ConfigTool" followed
        // by that number.
        lSuffix = OiscuHelper.getDefaultSuffix(m_oConfigTools, sPrefix, lSuffix);
        return (sPrefix.concat(Long.toString(lSuffix)));
      }
    }
    return sPrefix;
  }  

  /**
   * Type 9 looks up a tool by internal name, type 8 looks up an argument element of any tool's
   * post-install tool by internal name, and any other type or no match returns null.
   */
  public Object getConfigToolItem(int iType, String sName)
  {
   OiscsConfigToolDetails configDetails;
   int numConfigTools;
   
   if(!m_bConfigToolsLoaded)
    loadConfigTools();
   
   if(iType == 9)
   {
    numConfigTools = m_oConfigTools.size();
    for (int i=0;i<numConfigTools;i++)
    {
     configDetails =
      (OiscsConfigToolDetails)m_oConfigTools.elementAt(i);
     String sToolName = configDetails.getInternalName();
     if(sToolName != null)
     {
       // A tool whose internal name is null is skipped rather than compared.
       if(sToolName.equals(sName))
         return configDetails;
     }
    }
   }
   else if(iType == 8) 
   {
    numConfigTools = m_oConfigTools.size();
    for (int i=0;i<numConfigTools;i++)
    {
     configDetails = (OiscsConfigToolDetails)m_oConfigTools.elementAt(i);
     OiscsPostInstallTool oPostInstall = configDetails.getPostInstallTool();
     if (oPostInstall != null)
     {
        Vector vArgs = oPostInstall.getArguments();
        if (vArgs != null)
        {
            int isize     = vArgs.size();
            for(int j=0;j<isize;j++)
            {
                OiscsConfigArgElm oArg  = (OiscsConfigArgElm)(vArgs.elementAt(j));
                if(oArg.getInternalName().equals(sName))
                    return oArg;
            }
        }
     }
    }    
   }
   return null;
  }
  


 
  public void createCopy(OiscsInstallComponent oCompCopy,
                         Vector vNameTables, Vector vMLs,
                         OiscmThreadStatus oThreadStatus)
                throws OiscmAbortException
  {
     // The copy's manager is fetched before the null check on oCompCopy, so oCompCopy must not be
     // null.
     OiscsConfigToolsManager copyToolsManager = oCompCopy.getConfigToolManager();
     if(m_oConfigTools != null && oCompCopy != null)
     {
        int nConfigTools = m_oConfigTools.size();
        for(int i = 0; i < nConfigTools; i++)
        {
           OiscsConfigToolDetails oCT = (OiscsConfigToolDetails)m_oConfigTools.elementAt(i);
           // A tool whose copy comes back null is skipped.
           OiscsConfigToolDetails oCTCopy = (OiscsConfigToolDetails)oCT.createCopy(oCompCopy, vNameTables,vMLs, oThreadStatus);
           if(oCTCopy != null)
           {
              try
              {
                 copyToolsManager.addConfigTool(oCTCopy);
              }
              catch(OiscuCannotAddException e) 
              {
                 if (OiscuDebug.s_debug)
                    OiscuDebug.print(e.getMessage());
                 try /* set internal name to a default name; */
                 {
                    try
                    {
                       // When the first add fails, the copy gets a fresh default internal name
                       // from the target manager and is added once more; a second failure is only
                       // logged.
                       oCTCopy.setInternalName(copyToolsManager.getDefaultConfigToolInternalName(""));
                    }
                    catch(OiscuTextException te) {OiscuDebug.log(e);}
                    copyToolsManager.addConfigTool(oCTCopy);
                 }
                 catch(OiscuCannotAddException ce) { OiscuDebug.log(e);}
              }
           }
        }
     }
     // The suppress list is shared by reference, so both components then hold the same list
     // object.
     copyToolsManager.m_oConfigToolsToSuppress = this.m_oConfigToolsToSuppress;
  }


public void verify(  Object oHint,
                      int[] plats,
                      OiscgIMessageListener ml,
                      int[] aiFdbk,
                      OiscmThreadStatus oThreadStatus)
    throws OiscmAbortException
  {
  if (m_oComponent != null)
  {
      // A component that reports getNoOH may not have config tools; this logs one error and skips
      // all other checks.
      if (m_oComponent.getNoOH() && m_oComponent.getConfigToolManager().getConfigTools().size() > 0)
      {
          Object[] info = {"Config Tools"};
          String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_NOH_CONFIGTOOLS_ERROR"), info);
          OiscuErrorInformation oInfo = new OiscuErrorInformation(this,
                                                                  0,
                                                                  sErr);
          OiscuHelper.logError(
                       oInfo, ml, aiFdbk);
          return;
      }

      // Tool checks below run only for the requested platforms that the component also supports.
      int[] platsToVerify = OiscuHelper.filterIntArr(plats,
                                                     m_oComponent.getPlatforms());
      
      OiscuUniqueVector v = getConfigTools();
      
      // A failed text load makes the list unreliable, so one fatal error is logged and checks
      // stop.
      if(isErrorInConfigTools())
      {
	  Object[] info = {"Config Tools"};
	  String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info);
	  OiscuErrorInformation oInfo = new OiscuErrorInformation(this,
								  0,
								  sErr);
          OiscuHelper.logError(
                       oInfo, ml, aiFdbk);
	  return;
      }

      int iSize = 0;
      int iConfigSize =0;
      int iDepenVectSize =0;
      boolean bFound = false;
      // Check for dependee config tools.
      OiiiCompInstallID oCompId   = m_oComponent.getID();
      OiscsConfigToolsManager oConfigToolMan = m_oComponent.getConfigToolManager();
      // Walks every stored suppress entry and checks that the named tool exists in the matching
      // dependee component.
      OiscuUniqueVector oConfigToolsToSuppress = oConfigToolMan.getConfigToolsToSuppressUnique(oCompId);
      if(oConfigToolsToSuppress != null)
	  iConfigSize = oConfigToolsToSuppress.size();
      for(int i =0;i< iConfigSize ; i++)
      {
	  OiscsDependeeInfoObject oTem = (OiscsDependeeInfoObject)oConfigToolsToSuppress.elementAt(i);
	  OiscsCompIDWrapper tCompId1 = oTem.getCompID();
	  OiiiCompInstallID  tCompID2 = tCompId1.getID();
	  OiiiCompInstallID tCompIDCpy = new OiiiCompInstallID(tCompID2.getName(),
							       tCompID2.getVersion(),
							       tCompID2.getPlatforms());

	  String strConfigToolName = oTem.getInternalName();
	  // The dependee is resolved from a fresh copy of the entry's ID that holds only its name,
	  // version and platforms.
	  OiscsInstallComponent oComp = OiscuHelper.getMatchingDependeeComponent(
										 m_oComponent, tCompIDCpy );
	  if(oComp != null)
	  {
	      OiscsConfigToolsManager depConfigToolMan =
		  oComp.getConfigToolManager();
	      if ( null!=depConfigToolMan )
	      {
		  OiscuUniqueVector dependeeConfig = depConfigToolMan.getConfigTools();
	      
		  int iDepConSize =0;
		  if(dependeeConfig != null)
		      iDepConSize = dependeeConfig.size();
		  bFound = false;
		  for(int k=0;k<iDepConSize ;k++)
		  {
		      OiscsConfigToolDetails confDetail =(OiscsConfigToolDetails) dependeeConfig.elementAt(k);
		      String strName1 = confDetail.getInternalName();
		      if(strName1.equals(strConfigToolName))
		      {
			  //Stop at the first match.
			  bFound = true;
			  break;
		      }
		      bFound = false;
		  }
		  // When the dependee component is found but has no tool with that internal name, an error
		  // of level 1 naming the tool and the component is logged, and checking goes on with the
		  // next entry.
		  if (!bFound)
		  {
		      String[] asElem ={strConfigToolName,
					oComp.getInternalName()};
		      String sMsg = MessageFormat.format(
							 OisrbResourceLoader.getString(
										       "S_DEPENDEE_CONFIG_TOOL_NOT_FOUND"), asElem);
		      OiscuErrorInformation err = new OiscuErrorInformation(
									    this,
									    1,
									    sMsg);
		      
		      OiscuHelper.logError(err, ml, aiFdbk );
		  }
	      }
	  }
      }
    if (v != null)
    {
      int nConfigTools        = v.size();   
      // Each tool is verified against the component's full identifier list and the filtered
      // platforms.
      OiscuUniqueVector identifiers = m_oComponent.getIdentifierManager()
                              .getAllIdentifiers();
      for(int i = 0 ; i < nConfigTools ; i++)
      {
          OiscsConfigToolDetails oConfigTools = 
               (OiscsConfigToolDetails)v.elementAt(i);
          oConfigTools.verify(identifiers, platsToVerify, ml, aiFdbk, oThreadStatus);        
      }
    }
  }
}

  
   

  
  
  /**
   * Registers each loaded tool as an observer of the component when bSetReset is true, and
   * unregisters it when false; it does not load the list.
   */
  public void setupObservers(boolean bSetReset)   
  {

      if(m_oConfigTools != null)
      {
	  int isize = m_oConfigTools.size();
	  for(int i=0;i<isize;i++)
	  {
	      OiscsConfigToolDetails c = (OiscsConfigToolDetails)m_oConfigTools.elementAt(i);
	      c.registerObserver(m_oComponent,bSetReset);
	  }
      }
  }

  public void deleteTextMissingConfigTools(Vector vTools)  
  {
      if(vTools != null)
      {
	  // Loads without the text path, which keeps this call from starting a text load while text is
	  // being applied.
	  getConfigTools(true);
	  if(m_oConfigTools != null)
	  {
	      // Tools whose internal names are missing from vTools are collected first and removed in
	      // a second pass, so the list is not changed while it is being walked.
	      Vector vToolsToRemove = new Vector(2,2);
	      int nTools = m_oConfigTools.size();
	      for(int i=0;i<nTools;i++)
	      {
		  OiscsConfigToolDetails oTool = (OiscsConfigToolDetails)m_oConfigTools.elementAt(i);
		  String sIntName = oTool.getInternalName();
		  if(!vTools.contains(sIntName))
		      vToolsToRemove.addElement(oTool);
	      }
	      int nToolsToRemove = vToolsToRemove.size();
	      for(int j=0;j<nToolsToRemove;j++)
	      {
		  OiscsConfigToolDetails oTool = (OiscsConfigToolDetails)vToolsToRemove.elementAt(j);
		  removeConfigTool(oTool);
	      }
	  }
      }
  }

  /**
   * Adds one tool per name, in order, from the parsed text sections; the first failure is logged
   * and rethrown, so later names are not added.
   */
  public void updateConfigToolsFromText(Hashtable oAllSections, Vector vToolNames) throws OiscuTextException, OiscuCannotAddException
  {
      getConfigTools(true);
      if(m_oConfigTools != null)
      {
	  if(vToolNames != null)
	  {
	      int nTextTools = vToolNames.size();
	      for(int i = 0; i < nTextTools; i++)
	      {
		  String sInternalName = (String)vToolNames.elementAt(i);
		  try
		  {
		      addConfigToolFromText(oAllSections, sInternalName);
		  }
		  catch(OiscuTextException e)
		  {
		      OiscuDebug.log(e);
		      throw e;
		  }
		  catch(OiscuCannotAddException e)
		  {
		      OiscuDebug.log(e);
		      throw e;
		  }
	      }
	  }
      }
  }
  
  /**
   * Creates a tool that points at the given XML file, with a default internal name starting from
   * "configtool" and the component's name as external name.
   */
  public void addConfigToolFromXML(String sName)
  {
      try {
      String sInternalName = "Internal name";
      String sExternalName = "External Name";
      sInternalName = getDefaultConfigToolInternalName("configtool");
      sExternalName = m_oComponent.getName();      
      OiscsConfigToolDetails oTool = new OiscsConfigToolDetails(sInternalName, m_oComponent);
      oTool.setXMLFile(sName);
      oTool.setExternalName(sExternalName);
      oTool.setDescription("Configuration using Aggregate XML");
         addConfigTool(oTool);
      // addConfigTool sets the CFG flag, so it is cleared afterwards to mark this tool as
      // XML-based.
      m_bConfigToolFromCFG = false;
      }
      catch(OiscuTextException e)
      {
         OiscuDebug.log(e);
      m_iTextConfigToolsLoaded = -1;
      OiscxTextManager.updateObjectsOnError(5, m_oComponent);
      }
      catch(OiscuCannotAddException e)
      {
         OiscuDebug.log(e);
      OiscxTextManager.updateObjectsOnError(5, m_oComponent);
      m_iTextConfigToolsLoaded = -1;
      }
      catch(SAXException e) 
      { 
     OiscuDebug.log(e); 
     m_iTextConfigToolsLoaded = -1;
     OiscxTextManager.updateObjectsOnError(5, m_oComponent);
      }
      catch (XSDException  e) 
      {
        OiscuDebug.log(e);
      m_iTextConfigToolsLoaded = -1;
      OiscxTextManager.updateObjectsOnError(5, m_oComponent);
      }
      catch (IOException  e) 
      { 
	  OiscuDebug.log(e); 
     m_iTextConfigToolsLoaded = -1;
     OiscxTextManager.updateObjectsOnError(5, m_oComponent);
      }
  }

   /**
    * Returns whether the config tool was actually added from
    *CFG. doesn't include XML version
    */

   public boolean isConfigToolFromCFG()
   {
       return m_bConfigToolFromCFG;
   }   
  
  /**
   * Builds a tool and its post-install tool, both under sInternalName, and fills them from the
   * section of that name when one exists.
   */
  private void addConfigToolFromText (Hashtable oAllSections, String sInternalName) throws OiscuTextException, OiscuCannotAddException
  {
      m_bConfigToolFromCFG = true;  
    OiscsConfigToolDetails oTool =  new OiscsConfigToolDetails(sInternalName, m_oComponent);
    OiscsPostInstallTool oPostInstallTool =  new OiscsPostInstallTool(sInternalName, "");
    oPostInstallTool.setComponent(m_oComponent);
    oTool.setPostInstallTool(oPostInstallTool);
    Hashtable oToolSection = (Hashtable)oAllSections.get(sInternalName);
    if(oToolSection != null)
    {
      oTool.setInternalName(sInternalName);
      oTool.updateFromText(oAllSections);       
    }
    else 
    {
      // A missing section prints a stack trace but does not stop; the tool is still checked and
      // added without its section data.
      new Throwable().printStackTrace();
    }    
    try
    {
      oTool.getPostInstallTool().checkConsistency();
    }
    catch(OiscuTextException e)
    {
      String msg  = OisrbResourceLoader.getString("S_COMPONENTTOOL_PLATFORM_MISMATCH");
      // Only the platform-mismatch message, matched case-insensitively against its resource
      // string, is downgraded to a logged error; any other text exception propagates.
      if(e.getMessage().equalsIgnoreCase(msg))
      {
         OiscxTextManager.logErr("S_COMPONENTTOOL_PLATFORM_MISMATCH",null,1, true);
      }
      else
          throw e;
    }
    try
    {
      // A failed add is logged and swallowed, so updateConfigToolsFromText moves on to the next
      // name.
      addConfigTool(oTool);
    }
    catch(OiscuCannotAddException e )
    {
      OiscuDebug.log(e);
      //eat This exception
    }
  }  
  /**
   * Makes the suppress entries for one dependee match the names given in text;
   * vTextToolsToSuppress must not be null.
   */
  public void updateToolsToSuppressFromText(OiiiCompInstallID oDependeeID, Vector vTextToolsToSuppress)
  {
    if(m_oConfigToolsToSuppress == null)
    {
        m_oConfigToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
    }
    boolean bToolsToSuppressModified = false;
    OiscuUniqueVector oOldToolsToSuppress = getConfigToolsToSuppress(oDependeeID);
    int nOldToolsToSuppress = oOldToolsToSuppress.size();
    int nTextToolsToSuppress = vTextToolsToSuppress.size();
    Vector vExistingToolsToSuppress = new Vector(nTextToolsToSuppress);
    for(int i = 0; i < nOldToolsToSuppress; i++)
    {
        OiscsDependeeInfoObject oDepInfoObject = (OiscsDependeeInfoObject)oOldToolsToSuppress.elementAt(i);
        String sInternalName = oDepInfoObject.getInternalName();
        int j =0;
        for(; j < nTextToolsToSuppress;j++)
        {
            String sTool =  (String)vTextToolsToSuppress.elementAt(j);
            // For example, a stored "Foo" and a text name "foo" match, so the entry is kept and
            // "foo" is recorded as already present.
            if(sTool.equalsIgnoreCase(sInternalName))
            //Case insensitive comparison is needed.
            {
                vExistingToolsToSuppress.addElement(sTool);
                break;
            }
        }
        // Reaching the end of the inner loop means no text name matched, so the stored entry is
        // removed.
        if(j == nTextToolsToSuppress)
        {
            //Could not find in the array - means it has to be removed
            m_oConfigToolsToSuppress.removeElement(oDepInfoObject);
            bToolsToSuppressModified = true;
        }
    }
    //Now do the new entries
    int nNewTools = vTextToolsToSuppress.size();
    for(int i = 0 ; i< nNewTools; i++)
    {
        String sNewTool = (String)vTextToolsToSuppress.elementAt(i);
        // The text spelling was recorded above, so this exact contains check skips names that
        // already have entries and adds the rest for oDependeeID.
        if(!vExistingToolsToSuppress.contains(sNewTool))
        {
            //Add it to the vector
            OiscsCompIDWrapper oCompIDWrapper = new OiscsCompIDWrapper(oDependeeID);
            try
            {             
                OiscsDependeeInfoObject oDepInfoObject = new OiscsDependeeInfoObject(OiscsDependeeInfoObject.CONFIG_TOOL,
                                                                                     sNewTool,
                                                                                     oCompIDWrapper);
                m_oConfigToolsToSuppress.addElement(oDepInfoObject);                
                bToolsToSuppressModified = true;
            } catch (OiscuTextException e) { /* Should not be thrown */
            } catch (OiscuCannotAddException e) { /* We are not adding it - should not be thrown */ }
        }
    }
    // The change is recorded once, and only if something was added or removed.
    if(bToolsToSuppressModified)
    {
        try
        {
            m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
        } catch(OiscuTextException e) { /*nothing can be done here */ }
    }
    
  }

/**
 * Only property 21 writes anything, namely the CONFIG section; any other value writes nothing.
 */
public void generateText (PrintWriter pw, int iProperty)
  {
    PrintWriter pWriter = pw;
    switch (iProperty)
    {
      case 21:
        generateConfigSection(pWriter);break;
      default:break;
    }
  }

   /**
    * Opens the file, writes the CONFIG section and closes it; an IOException is only logged.
    */
   public void generateText(String sLocation)
   {
      PrintWriter pWriter = null;
      String sFileLocation = sLocation;
      try
      {
         pWriter = new PrintWriter(new BufferedWriter( new FileWriter(sFileLocation)));
         generateText(pWriter, 21);
         pWriter.flush();
         pWriter.close();
      }catch(IOException e)
      {
         OiscuDebug.log(e);
      }
   }

  private void generateConfigSection(PrintWriter pw)
  {
    // The section is left out completely when the list is a single XML-format tool.
    if(!isConfigToolinXML())
    {
      pw.println("[CONFIG]");
      String sConfigTools = "configtoolslist={";
      OiscuUniqueVector vConfigTools = getConfigTools();
      if((vConfigTools != null) && (vConfigTools.size() > 0))
      {
        for(int i = 0; i < vConfigTools.size();i++)
        {
          OiscsConfigToolDetails configTool = (OiscsConfigToolDetails)vConfigTools.elementAt(i);
          sConfigTools = sConfigTools + configTool.getInternalName() + ",";
        }
        // The trailing comma is trimmed, so tools A and B give "configtoolslist={A,B}" and an
        // empty list gives "configtoolslist={}".
        if (sConfigTools.endsWith(","))
        {
          int iLength = sConfigTools.length();
          sConfigTools  = sConfigTools.substring(0,iLength-1);
        }
      }
      sConfigTools = sConfigTools + "}";
      pw.println(sConfigTools);
    }
  }

    /**
     * Empties and drops both lists and resets both load markers, so the next read of the tool list
     * loads again; a suppress list shared through createCopy is emptied for the other manager too.
     */
    public void offloadObjects()
    {
	if(m_oConfigTools != null)
	{
	    m_oConfigTools.removeAllElements();
	}
	if(m_oConfigToolsToSuppress != null)
	{
	    m_oConfigToolsToSuppress.removeAllElements();
	}
	m_oConfigTools          = null;
	m_oConfigToolsToSuppress= null;
	m_bConfigToolsLoaded    = false;
	m_iTextConfigToolsLoaded = 0;
    }	
}
