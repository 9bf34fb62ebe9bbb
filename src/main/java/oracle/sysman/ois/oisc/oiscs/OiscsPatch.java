package oracle.sysman.ois.oisc.oiscs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * A patch install unit built on top of a base component.
 */
public class OiscsPatch extends OiscsInstallComponent 
{
   //  Patch Install ID of this patch
   private OiiiPatchInstallID m_oPatchInstallID = null;
   static final long serialVersionUID = -6708373788711705403L;

   //The following members represent the properties of this patch
   
      //  Properties of the base component
   private OiscsPatchCompProps m_oCmpProps;   
      //  The version of the base component on which the patch is based
   private OiscsVersion m_oBaseVersion;
   private OiscsPatchDependencies m_oPatchDependencies; 
   /**
    * This flag is only read and written through setMerged and getMerged.
    */
   private boolean m_bBundledMergedPatch = false;
         
      
      //After the constuctor is executed, m_oDependencies is semantically INVALID.
   
   

   public OiscsPatch(OiscsPatchProperties oPatchProps)
   {
      super(oPatchProps);
      m_oBaseVersion = oPatchProps.getBaseVersion();
      m_oPatchDependencies = oPatchProps.getPatchDependencies();
      m_oCmpProps = oPatchProps.getCmpProperties();
      // 2 = patch install unit
      setInstallUnitType(2);
      m_iOSPVersion = oPatchProps.getOSPVersion();
      m_oDependencies = null;
   }
   
   /** 
    * Create a new (empty) patch from an existing component
    * 
    * @param oCmpProps    Properties of base component
    */
   public OiscsPatch(OiscsCompProperties oCmpProps) throws OiscuTextException
   {

      super( (OiscsCompProperties) oCmpProps.cloneForPatch(), true);
      OiscsCompProperties oProps = getCompProperties();
      setInstallUnitType(2);
      m_oVersion = new OiscsVersion();
      OiscsVersion oCompVer = oProps.getVersionObject();
      try
      {
         // The new patch starts with the base version string. A rejected string is only logged and
         // leaves the version unset.
         m_oVersion.setReplaceVersionString(oCompVer.getVersionString());
      }
      catch( OiscuTextException e)
      {
         OiscuDebug.log( e);
      }
      m_oCatalog = new OiscfComponentCatalog();
      m_bCatalogLoaded = true;
      m_oCatalog.setBackRef(this);
      if (oProps != null)
      {
         // The patch keeps its own clone of the base properties, so edits through m_oCmpProps do
         // not reach the properties object passed in.
         m_oCmpProps = new OiscsPatchCompProps( (OiscsCompProperties) oProps.clone());
         m_oFileMap = new OiscsFileMap();
         m_oFileMap.setBackRef(this);
         m_bFileMapLoaded = true;
         
         m_oCmpProps.validate();
         setLocation(".");
         setPreviousSaveLocation(null);
         // The dependencies are re-pointed to this patch before they are wrapped as patch
         // dependencies.
         oProps.getDependencies().setComponent(this);
         m_oPatchDependencies = new OiscsPatchDependencies(getDependencies());
         m_oPatchDependencies.setPatchRef(this);
         
         OiscsIdentifierManager oIdentifierManager = getIdentifierManager();
         
         //If the component was imported, update the installer variables and
         //drop ORACLE_HOME when the component has no Oracle home.
         if ( oCmpProps.isImported() )
         {
            try
            {
               oIdentifierManager.updateInstallerVariables( this);
               //if property file has NOOH=TRUE, then remove ORACLE_HOME.
               boolean bNOH = oCmpProps.getNoOH();
               if(bNOH){
                 // ORACLE_HOME is removed only if it exists after the installer variables were
                 // updated.
                 OiscsInstallerVariable oOracleHome = oIdentifierManager.getInstallerVariable("ORACLE_HOME");
                   if(oOracleHome != null) {
                      oIdentifierManager.removeIdentifier(oOracleHome);
                   }
               }            
            }
            catch( OiscuEnumException e)
            {
               new Throwable().printStackTrace();
            }
            catch( OiscuCantModifyObjectExcpn e)
            {
               new Throwable().printStackTrace();
            }
         }


         // Every LW identifier and its HW identifier must be re-pointed to this patch and limited
         // to the right hand side before the patch is used.
         Vector oIdentVector = oIdentifierManager.getAllLWIdentifiers();
         for (int i = 0; i < oIdentVector.size(); i++)
         {
            OiscsLWIdentifier olid = (OiscsLWIdentifier) oIdentVector.elementAt(i);
            olid.setComponent(this);
            
            //The HW identifier behind each LW identifier has to point back
            //to this patch as well, otherwise it is not usable once read back.

            OiscsIdentifier oHid = (OiscsIdentifier) olid.getHWRef();
            oHid.setBackRef(this);

            //Base identifiers are only usable on the right hand side
         
            olid.setRHSOnly(true);

            // Constants inherited from the base are dropped from the identifier manager. Variables
            // are kept as read-only patch base variables with no calculation or validation method.
            if (olid.isConstant())
            {
               oIdentifierManager.removeIdentifier( oHid);
            }
            else if (olid.isVariable())
            {
               // 21 = patch base variable container
               olid.setContainerType(21);
               oHid.setPatchBaseIdentifierType(21);
               ((OiscsVariable) oHid).setCalcMethod(null, null);
               ((OiscsVariable) oHid).setValidationMethod(null, null);
            }
         }
      }
      // These fields are cleared after the base properties were cloned. Nulling the translatable
      // name and description makes setName and setDescription below create new PATCH_NAME and
      // PATCH_DESC constants owned by this patch instead of changing the base component's values.
      m_oBaseVersion = null;
      m_oDependencies = null;
      m_oTranslatableName = null;
      m_oTranslatableDesc = null;
      m_iOSPVersion = OiscsOSPVersion.getCurrentVersion();
      setName(getDefaultName());
      setDescription("");
      this.setSavedOrNot(false);
      try
      {
         m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
      }
      catch( OiscuTextException e)
      {
         OiscuDebug.log( e);
      }
      this.setDefaultifyFilegroups(false);
   }
   
   /**
    * Create a new patch from a staged component
    * 
    * @param oicp    Properties of base component
    * @param sStagedLoc location of staged component
    * @param oScie stage component inventory entry
    */
   public OiscsPatch(OiisCompProperties oicp, String sStagedLoc, OiiiStageCompInvEntry oScie) throws OiscuCantModifyObjectExcpn
   {
      super(oicp, sStagedLoc, oScie);
      setInstallUnitType(2);
      // The component install ID of a staged patch must be an OiiiPatchInstallID, or this cast
      // throws ClassCastException.
      OiiiPatchInstallID oPID = (OiiiPatchInstallID)oicp.getCompInstallID();
       m_oCmpProps = new OiscsPatchCompProps(oPID.getCompInstallID(),oicp.getSupportedLangs());
      // The ID comes from the staged inventory entry, so getID returns it without computing it
      // from the version.
      m_oPatchInstallID = oPID;

      setDefaultifyFilegroups(false);
   }
   
   /**
    * Create a new blank patch
    * 
    * @param sLocation    the location of this component
    * @param bAddDescription    whether a description is added to the patch
    */
   public OiscsPatch(String sLocation, boolean bAddDescription)
   {
    this(sLocation, bAddDescription, false, null);
   }

   public OiscsPatch(String sLocation, boolean bAddDescription, boolean bText, OiscxTextManager oTextManager)
   {
      super(sLocation, bAddDescription, bText, oTextManager);
      setInstallUnitType(2);

      m_oCmpProps = new OiscsPatchCompProps(this);
      // In text mode the patch dependencies start without base dependencies. They are filled from
      // the text later by getPatchDependencies.
      if ( !bText )
      {
         m_oPatchDependencies = new OiscsPatchDependencies(this);
      }
      else
      {
          m_oPatchDependencies = new OiscsPatchDependencies(( OiscsDependencies) null);
      }
      m_oPatchDependencies.setPatchRef(this);
      m_oDependencies = null;
     
      m_oBaseVersion = null;
      // for the newly created patch, use the current version
      m_iOSPVersion = OiscsOSPVersion.getCurrentVersion();
      this.setDefaultifyFilegroups(false);
   }

   
   /**
    * Get the installer ID of the patch, computing it if needed.
    * @return the patch ID
    */
   public OiiiCompInstallID getID()
   {
      // The ID is computed lazily and cached. invalidateID forces a recompute, which setVersion
      // relies on because the version is part of the ID.
      if (m_oPatchInstallID == null)
         computePatchID();
      return m_oPatchInstallID;
   }

   //Clears the cached patch ID so that it is recomputed on the next request,
   //e.g. after the version of the patch has changed.
   protected void invalidateID(){
         m_oPatchInstallID = null;
   }
   
   // Calculates the patch's ID from the base component and version.   
   private void computePatchID()
   {
      // The patch ID depends on the base component ID, the version of the
      // patch and its platforms

      int[] plat = getPlatforms();
      Vector oPlatforms = new Vector();
      // Platforms are boxed into a Vector because the patch ID takes them in that form. An empty
      // platform array gives an empty Vector.
      for (int i = 0; i < plat.length; i++)
         oPlatforms.addElement(new Integer(plat[i]));


      OiiiPatchInstallID pid = null;
      // This is null when there are no base properties, and the patch ID is then built on a null
      // base ID.
      OiiiCompInstallID cid = getBaseID();
         pid = new OiiiPatchInstallID(cid, new OiiiVersion(
               getVersion()), oPlatforms);
      m_oPatchInstallID = pid;
   }

   /** 
    * Returns the ID of the base component
    * 
    * @return Installer ID of base component
    * @see #getCmpInternalName
    */
   public OiiiCompInstallID getBaseID()
   {
      if (m_oCmpProps != null)
         return m_oCmpProps.getID();
      else
         return null;
   }

   /** 
    * Returns the properties of the base component
    * 
    * @return Base component's OiscsPatchCompProps
    */
   public OiscsPatchCompProps getBaseProperties()
   {
      return m_oCmpProps;
   }

   /** 
    * Returns internal name of the base component
    * 
    * @return Internal name of base component
    */
   public String getCmpInternalName()
   {
      if (m_oCmpProps != null)
         return m_oCmpProps.getInternalName();
      else
         return null;
   }
   
   /** 
    * Returns external name of the base component
    * 
    * @return External name of base component
    */
   public String getCmpExternalName()
   {
      if (m_oCmpProps != null)
         return m_oCmpProps.getExternalName();
      else
         return null;
   }

   /**
    * Sets the patch dependencies based on the parameter
    */
   public void setPatchDependencies(OiscsPatchDependencies oPatchDeps)
   {
      // The argument must not be null, because the back reference is set on it right away.
      m_oPatchDependencies = oPatchDeps;
      m_oPatchDependencies.setPatchRef(this);
   }
   
   /** 
    * Returns the patch dependency object.
    * 
    * @return The OiscsPatchDependencies object
    * @see #getDependencies
    */
   public OiscsPatchDependencies getPatchDependencies()
   {
      return getPatchDependencies(false);
   }
   
   public boolean isPatchDependenciesLoaded()
   {
      // Non-text install units are always loaded. Text units count as loaded only after a
      // successful parse, and a failed parse reports false.
      if(!isTextInstallUnit())
      {
         return true;
      }
      else
      {
         if(m_iTextDependenciesLoaded == 1) {
            return true;
         }else {
            return false;
         }
      }


   }
   
   public OiscsPatchDependencies getPatchDependencies(boolean bIgnoreTextDependency)
   {
      // A dependency object set without a patch reference gets one here, so callers always see it
      // bound to this patch.
      if( m_oPatchDependencies != null && m_oPatchDependencies.getPatchRef() == null){
       m_oPatchDependencies.setPatchRef(this);
      }

      //Code to load dependencies in case of text object
      //whenever a  patch object in a uilXML is being loaded.
      //If a patch with text object is being just loaded from uilxml
      //then parse the text and load the patch dependencies.
      if(isTextInstallUnit() && ! bIgnoreTextDependency && m_iTextDependenciesLoaded == 0 && m_oComponentChangeManager.isTextObjectLatest(OiscsComponentChangeManager.DEPENDENCIES))
      {

         try
         {
            OiscxTextManager.getDependencies(this);
            m_iTextDependenciesLoaded = 1;
         }
         catch( OiscuFatalException e)
         {
            m_iTextDependenciesLoaded = -1;
            OiscuDebug.log( e.getMessage());
         }
         catch( OiscmAbortException e)
         {
            m_iTextDependenciesLoaded = -1;
            OiscuDebug.log( e.getMessage());
         }
         catch( OiscuParseException e)
         {
            m_iTextDependenciesLoaded = -1;
            OiscuDebug.log( e.getMessage());
         }
         catch( oracle.sysman.ois.oisc.oiscx.ParseException e)
         {
            m_iTextDependenciesLoaded = -1;
            OiscuDebug.log( e.getMessage());
         }
         catch( FileNotFoundException e)
         {
            m_iTextDependenciesLoaded = -1;
            OiscuDebug.log( e.getMessage());
         }
         finally
         {
            // Objects are updated for the error only when one of the caught exceptions set the
            // failed state.
            if (m_iTextDependenciesLoaded == -1)
            {
               OiscxTextManager.updateObjectsOnError(11,this);
            }

         }
      }

      // When the text is not reported as latest, the dependencies already held in memory are taken
      // as loaded and no parsing is done.
      if((m_oPatchDependencies != null) && isTextInstallUnit() && m_iTextDependenciesLoaded == 0 && ! m_oComponentChangeManager.isTextObjectLatest(OiscsComponentChangeManager.DEPENDENCIES))
      {
         m_iTextDependenciesLoaded = 1;
      }

      return m_oPatchDependencies;
   }

   
   /**
    * For clearing any dependencies. Does not affect base component dependencies
    */
   public void clearPatchDependencies(){
         if ( m_oPatchDependencies != null){
            m_oPatchDependencies.clear();
         }
   }
   
   /**
    * Returns location of each patch dependee
    * 
    * @return a Vector of Strings which contain the locations of each dependee
    *             ex. /mnt/cd1/products.xml
    */
   public Vector getDependeeLocations()
   {
      if (m_oPatchDependencies != null)
         return m_oPatchDependencies.getDependeeLocations();
      else
         return null;
   }

   /** 
    * Returns the version of the base component
    * 
    * @return A string representing the base component's version
    */
   public String getBaseVersion()
   {
      if (m_oCmpProps != null)
         return m_oCmpProps.getVersionObject().getVersionString();
      else
         return null;
   }

   /** 
    * Returns the version of the base component
    * 
    * @return A OiscsVersion representing the base component's version
    */
   public OiscsVersion getBaseVersionObject()
   {
      if (m_oCmpProps != null)
         return m_oCmpProps.getVersionObject();
      else
         return null;
   }
   
   public void setMerged(boolean bMerge)
   {
      m_bBundledMergedPatch = bMerge;
   }
      public boolean getMerged()
   {
      return m_bBundledMergedPatch;
   }

   /** 
    * Returns a default version for this patch.  The base component's version
    * is padded to five parts and the fifth part is incremented; a trailing
    * non-digit suffix is kept.
    * 
    * @return The default patch version to use
    */
   public String getDefaultVersionString()
   {
      int[] nVerParts  = {0,0,0,0,0};
      String sBaseVersion = getBaseVersion();
      boolean bSuffix =  false;
      String sDefVersion;
      String sVersion = new String(sBaseVersion);
      int nLength = sVersion.length();
      String sSuffix ="";
      // Only the last character is treated as a suffix, so "1.0ab" keeps "b" and then tries to
      // parse "0a" as a number.
      if (!Character.isDigit(sVersion.charAt(nLength - 1)))
      {
         bSuffix = true;
         sSuffix = sVersion.substring(nLength-1);
     }
    String sSubStr = null;
    if(bSuffix)
    {
      sSubStr = sVersion.substring(0,nLength-1);
    }
        else
    {
      sSubStr = new String(sVersion);
    }
      StringTokenizer oStrTok = new StringTokenizer(sSubStr, ".", false);
      int index = 0;
      while (oStrTok.hasMoreTokens())
      {
        String subVersion = oStrTok.nextToken();
        nVerParts[index++] = new Integer(subVersion).intValue();
      }
      nVerParts[4]++;
      sDefVersion = Integer.toString(nVerParts[0]);
      for (index=1; index <= 4; index++)
      {
          sDefVersion = sDefVersion.concat("." + Integer.toString(nVerParts[index]));
      }
      if (bSuffix)
      {
          sDefVersion = sDefVersion.concat(sSuffix);
      }
      return sDefVersion;
   }

   /**
    * Get the default version of this patch
    * @return the default version
    * @throws OiscuTextException
    */
   public OiscsVersion getDefaultVersion() throws OiscuTextException
   {
      String sDefVersion = getDefaultVersionString();
      OiscsVersion oDefVer = new OiscsVersion();
      oDefVer.setVersionString(sDefVersion);
      return oDefVer;
   }
   
   /** 
    * Get the collection of base identifiers that are constants. These cannot
    * be set by the user, as they are always inherited from the base
    * component's IdentifierManager
    * 
    * @return The collection of all constants in the base component's
    *             IdentifierManager
    */
   public OiscuUniqueVector getBaseConstants()
   {
      Vector oIdentVector = getIdentifierManager().getAllLWIdentifiers();
    // Failed adds are only logged, so the result may hold fewer constants than the manager has.
    OiscuUniqueVector oBaseConstants = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConstant");
	  for (int i = 0; i < oIdentVector.size(); i++)
	  {
      OiscsLWIdentifier olid = (OiscsLWIdentifier) oIdentVector.elementAt(i);
      // 20 = patch base constant container
      if( olid.getContainerType() == 20)
      {
         try
         {
            oBaseConstants.addElement(olid.getHWRef());
         }
         catch( OiscuCannotAddException e)
         {
            OiscuDebug.log( e);
         }
      }
	  }
      return oBaseConstants;
   }
   
   /** 
    * Get the collection of base identifiers that are variables. These cannot
    * be set by the user, as they are always inherited from the base
    * component's IdentifierManager
    * 
    * @return The collection of all variables in the base component's
    *             IdentifierManager
    */
   public OiscuUniqueVector getBaseVariables()
   {
      Vector oIdentVector = getIdentifierManager().getAllLWIdentifiers();
    OiscuUniqueVector oBaseVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
	  for (int i = 0; i < oIdentVector.size(); i++)
	  {
         OiscsLWIdentifier olid = (OiscsLWIdentifier) oIdentVector.elementAt(i);
         // 21 = patch base variable container
         if( olid.getContainerType() == 21)
         {
            try
            {
               oBaseVars.addElement(olid.getHWRef());
            }
            catch( OiscuCannotAddException e)
            {
               OiscuDebug.log( e);
            }
         }
      }
      return oBaseVars;
   }

   /** 
    * Get the collection of base identifiers that are constants or variables.
    * These cannot be set by the user, as they are always inherited from the
    * base component's IdentifierManager
    * 
    * @return The LW identifiers of all base constants and variables
    */
   public Vector getBaseIdentifiers()
   {
      // Unlike getBaseConstants and getBaseVariables, this returns the LW identifiers themselves
      // rather than their HW references.
      Vector oIdentVector = getIdentifierManager().getAllLWIdentifiers();
    Vector oBaseIdentifiers = new Vector();
      for (int i = 0; i < oIdentVector.size(); i++)
      {
         OiscsLWIdentifier olid = (OiscsLWIdentifier) oIdentVector.elementAt(i);
         if( olid.getContainerType() == 21 ||
               olid.getContainerType() == 20) 
         {
            oBaseIdentifiers.addElement(olid);
         }
      }
      return oBaseIdentifiers;
   }
   
   
   public OiscsLWContainer getLWContainer()
   {
      // The container is created once and cached, with the internal name it had at that moment.
      if ( m_oLWContainer != null )
         return m_oLWContainer;
      String sName = getInternalName();
      // 16 = patch container
      int iContainerType = 16;
    m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
    return m_oLWContainer;
   }
   
   public String getDisplayName()
   {
      String sName = null;
      // This is null when there are no base properties, even if a name and version are set.
      if (m_oCmpProps != null)
         sName = getName() + " " + (getVersion()).toString();
      return sName;
   }

   public String getDefaultName()
   {
      // For example, a base external name "X" gives "Patch of X". Without base properties the
      // result is null.
      if (m_oCmpProps != null)
         return "Patch of " + getCmpExternalName();
      else
         return null;
   }
   
   public void setName(String sName) throws OiscuTextException
   {
      // The name is validated before any state changes, so an invalid name leaves the current name
      // untouched.
      validateName(sName);
	  //Check first if it was null and still not setting to default
	  if (m_oTranslatableName == null)
      {
         try
         {
        	 m_oTranslatableName = new OiscsConstant(getNameConstantPrefix(), sName, false, true, this);
         }
         catch( OiscuTextException e){
            throw e;
         }
         catch( OiscuCantModifyObjectExcpn e)
         {
             // A constant that cannot be modified is reported as an invalid name.
             throw new OiscuTextException("S_NAME_INVALID");
         }
         try
         {
        	 m_oIdentifierManager.addIdentifier(m_oTranslatableName);
        	 m_oTranslatableName.addObserver( getLWContainer());
            try
            {
               m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            }
            catch( OiscuTextException e)
            {
               OiscuDebug.log( e);
            }
         }
         catch( OiscuCannotAddException e)
         {
        	 OiscuDebug.print("Unable to add constant for component!!" + e.getMessage());
         }
		  }
		  else if (! m_oTranslatableName.getValue().equals(sName))
		  {
        	  m_oTranslatableName.setValue(sName);
              try
              {
                 m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
              }
              catch( OiscuTextException e)
              {
                 OiscuDebug.log( e);
              }
	  }
   }

   public String getNameConstantPrefix()
   {
      return "PATCH_NAME";
   }

   public String getDescConstantPrefix()
   {
      return "PATCH_DESC";
   }

   public void setDescription(String sDescription) throws OiscuTextException
   {
	   // Box characters are stripped before validation, so the stored text never contains them.
	   sDescription = OiscuHelper.clearBoxChars(sDescription);
	   validateDescription(sDescription);
	   
       // The identifier manager is created on demand so the description constant can be registered
       // even before one exists.
       if(m_oIdentifierManager == null)
       {
          m_oIdentifierManager = new OiscsIdentifierManager(this,true);
       }
	  //Check first if it was null and still not setting to default
      if (m_oTranslatableDesc == null)
      {
         try
         {
             m_oTranslatableDesc = new OiscsConstant(getDescConstantPrefix(), sDescription, true, true, this);
         }
         catch( OiscuTextException e){
            throw e;
         }
         catch( OiscuCantModifyObjectExcpn e)
         {
             // A description constant that cannot be modified is also reported as S_NAME_INVALID.
             throw new OiscuTextException("S_NAME_INVALID");
         }
         try
         {
             m_oIdentifierManager.addIdentifier(m_oTranslatableDesc);
             m_oTranslatableDesc.addObserver( getLWContainer());
             try
             {
                m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
             }
             catch( OiscuTextException e)
             {
                OiscuDebug.log( e);
             }
         }
         catch( OiscuCannotAddException e)
         {
             OiscuDebug.print("Unable to add constant!! " + e.getMessage());
         }
	          }
      else if (! m_oTranslatableDesc.getValue().equals(sDescription))
		  {
		     // The description is marked as specified only when an existing description value
		     // changes, not when the constant is first created.
		     setIsDescriptionSpecified( true);
        	 m_oTranslatableDesc.setValue(sDescription);
                 
             try
             {
                m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
             }
             catch( OiscuTextException e)
             {
                OiscuDebug.log( e);
             }
	  }
   }

   public void setVersion(String sVersion) throws OiscuTextException
   {
      validatePatchVersion(sVersion);

      // Setting the same version string again changes nothing: the ID stays cached and no change
      // is registered.
      if (!m_oVersion.getVersionString().equals(sVersion))
      {
            m_oVersion.setVersionString(sVersion);
            //Invalidate the persistent id  of the patch so that when it is
            //asked for again we can recompute the same. This is because the
            //patch id has the version of the patch encoded within it and
            //when the version changes, the id also needs to change
            this.invalidateID();
            try
            {
               m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            }
            catch( OiscuTextException e)
            {
               OiscuDebug.log( e);
            }
      }
   }
      /**
       * validates the patch version.
       * Does
       * 1. regualr validation (included in the validateVersion).
       * 2.checks if  patch version is greater than  base component's version
       * @param sVersion String
       * @throws OiscuTextException
       */
      public void validatePatchVersion(String sVersion) throws
              OiscuTextException
      {
          validateVersion(sVersion);
          
          // After the regular checks, a version whose standard form matches that of the empty
          // version passes only if it is blank after trimming. Any other version must be strictly
          // later than the base version, otherwise S_PATCH_VERSION_LOW is thrown.
          OiiiVersion baseVer = new OiiiVersion(getBaseVersion());
          OiiiVersion patchVer = new OiiiVersion(sVersion);
          String strPatchVer = OiiiVersion.getStandardForm(sVersion).toString() ;
          String sZeroVersion = OiiiVersion.getStandardForm("").toString() ;
          if (patchVer.equals("") && patchVer.equals(null))
          {
                // case 1.  patch version is null or ""
          }
          else if (strPatchVer.equals(sZeroVersion))
          {
             // case 2. pathc version is  "0" or "0.0" or "0.x.y.z.t"
             // NOTE : ("0",""),("0",null),("",null) will be considered as same style strings
             // in  OiiiVersion.equals method.
             if (sVersion != null)
             {
                // A non-blank zero-style version such as "0" or "0.0" is rejected. A blank one
                // passes as "no version".
                sVersion = sVersion.trim();
                if (sVersion.length() > 0)
                {
                    throw new OiscuTextException(
                            "S_PATCH_WITH_VERSION_ZERO");
                }
             }
          }
          else if (!patchVer.laterThan(baseVer))
          {
             // case3 . patch version is not later than the base version
             throw new OiscuTextException("S_PATCH_VERSION_LOW");
          }
   }

   // Static Method - see comments in OiscsInstallComponent.read()
   /** 
    * Read the install unit file and return back the patch
    * 
    * @throws ClassNotFoundException
    * @throws IOException
    */
   public static OiscsInstallComponent read(String sComponentJar)
         throws ClassNotFoundException, IOException
   {
       // The patch may be read from the prp file it was imported from
       // or from the saved install unit
      OiscsPatch oPatch;
      try
      {
         // 2 = patch install unit
         oPatch = (OiscsPatch) OiscsComponentFileManager
               .loadInstallUnit(sComponentJar, 2);
      }
      catch (OiscuTextException e)
      {
         // Only the message of the text exception is kept in the IOException.
         throw new IOException(e.getMessage());
      }

      if(sComponentJar.endsWith(".prp"))
      {

      }
      //The patch id is not read from the data source; it is recomputed
      //from the base id and the version of this patch
      oPatch.computePatchID();
      return oPatch;
   }


   /**
    * Verify this patch
    * @param o options vector (archive option, full stage flag, stage attributes)
    * @param plats[] int[]
    * @param ml OiscgIMessageListener
    * @param aiFdbk int[]
    * @param oThreadStatus status of the running thread
    * @throws OiscmAbortException
    */
   public void verify(Object o, int[] plats,
                      OiscgIMessageListener ml,
                      int[] aiFdbk,
                      OiscmThreadStatus oThreadStatus
       ) throws OiscmAbortException
   {
      super.verify( o, plats, ml,
            aiFdbk, oThreadStatus);

      boolean bVerifyFailed = false;

      oThreadStatus.canContinue();
      
      OiscuHelper.filterIntArr( plats, this.getPlatforms());

      Integer iArchiveOption = new Integer(1);
      boolean bFullStage = true;
      OiscsIncrStageOptHolder oAttribs = null;
      // Without a Vector of options, verification assumes archive option 1 and a full stage. A
      // Vector must hold an Integer, a Boolean and an OiscsIncrStageOptHolder at indexes 0 to 2,
      // or the casts throw.
      if ( o instanceof Vector){
         Vector v = (Vector) o;
         iArchiveOption  = (Integer) v.elementAt(0);
         bFullStage  = ((Boolean) v.elementAt(1)).booleanValue();
         oAttribs  = (OiscsIncrStageOptHolder) v.elementAt(2);
      }

      try
      {
         //On a full stage, when the version option is enabled or when the
         //install unit has changed, verify that the version of the patch is
         //greater than the version of the base.
         if (bFullStage || (oAttribs != null && oAttribs.isEnabled(OiscsComponentChangeManager.COMP_PROP))||
                 m_oComponentChangeManager.isObjectChanged(
            OiscsComponentChangeManager.BASIC_PROPS))
        {
            OiiiVersion baseVer = new OiiiVersion(getBaseVersion());
            OiiiVersion patchVer = new OiiiVersion(getVersion());

            // An empty version passes. Any other version must be later than the base version. A
            // failure is reported through the listener and feedback array, not thrown, and it
            // leaves the unit unverified.
            if ( getVersion().length() == 0 || (patchVer.laterThan(baseVer)))
            {
                // Good - Nothing to do
            }
            else
            {
               String sMsg = OisrbResourceLoader.getString( "S_PATCH_WITH_NO_VERSION");
               OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
               OiscuHelper.logError( err, ml, aiFdbk);
               bVerifyFailed = true;
            }
            // The unit is marked verified only when the version check passed.
            if ( !bVerifyFailed)
            {
                m_oComponentChangeManager.setVerified(
                   OiscsComponentChangeManager.BASIC_PROPS);
            }
        }
      }
      catch( OiscuTextException e)
      {
         OiscuDebug.log( e);
      }
   }

   /**
    * Get the default file name for this patch
    * @return The default file name for this object
    */
   public String getDefaultFileName()
   {
      // For example, internal name "abc" and version "1.0.0.0.1" give "abc_1.0.0.0.1" followed by
      // the extension.
      return getInternalName() + "_" + getVersion().toString() + getFileNameExtension();
   }

   public static OiscsPatch getPatchFromText(String sLocation, boolean bAddDescription, OiscxTextManager oTextManager)
   {
  OiscsPatch oPatch = new OiscsPatch(sLocation, bAddDescription, true, oTextManager);
  try
	  {
		oPatch.setLanguages((Vector)oPatch.getDefaultValue(37), false);
  }
      catch (OiscuCantModifyObjectExcpn e)
      {
         OiscuDebug.print(e.getMessage());
      }
      oPatch.setIsDescriptionSpecified(false);
	  try
	  {
  		oPatch.setDescription( (String)oPatch.getDefaultValue(32), false);
	  }
	  catch( OiscuTextException e)
	  {
	  		OiscuDebug.print(e.getMessage());
	  }

  Vector oIdentVector = oPatch.getIdentifierManager().getAllLWIdentifiers();

      // The size is read once, so the loop covers only the identifiers present at this point.
      int isize = oIdentVector.size();
      for (int i = 0; i < isize; i++)
      {
         // Unlike the component-based constructor, base constants are kept here. Only variables
         // are converted.
         OiscsLWIdentifier olid = (OiscsLWIdentifier) oIdentVector.elementAt(i);

         //The HW identifier behind each LW identifier has to point back to
         //this patch so that its members stay in sync with the LW identifier.
         OiscsIdentifier oHid = (OiscsIdentifier) olid.getHWRef();
         oHid.setBackRef( oPatch);

         //Base identifiers are only usable on the right hand side

         olid.setRHSOnly( true);

         //Only variables get the patch base container type and lose their
         //calculation and validation methods.
         if (olid.isVariable())
         {
             olid.setContainerType(21);
             oHid.setPatchBaseIdentifierType(21);
             ((OiscsVariable) oHid).setCalcMethod(null, null);
             ((OiscsVariable) oHid).setValidationMethod(null, null);
         }
      }
      OiscsPatchCompProps oBaseProps = oPatch.getBaseProperties();
      // The base properties must refer back to the new patch.
      oBaseProps.setBackRef(oPatch);
      return oPatch;
   }

   /**
    * Generate the general section for Text
    * @param pw java.io.PrintWriter
    */
   public void generateGeneralProperties(PrintWriter pw)    {

         pw.println("[GENERAL]");

         // The general section writes the minimum OSP text version, not the OSP version held by
         // this patch.
         String sOSPVersion = "OSPVersion=" + OiscsOSPVersion.getOSPMinTextVersion();

         pw.println(sOSPVersion);
         String sTypeString = "Type=patch";
         pw.println(sTypeString);
   }
   /**
    * Generate the properties section for Text
    * @param pw java.io.PrintWriter
    */
   public void generateProperties(PrintWriter pw)
   {

         pw.println("[PROPERTIES]");
         String sWriteAsText = "";
         sWriteAsText = "Name=" + OiscuHelper.getTextString(getNameWithMnemonics());
         pw.println(sWriteAsText);
         sWriteAsText = "Version=";
         String sVer = this.getVersion();
         // An empty or null version is written as two double quotes, so the Version key always has
         // a value.
         if(sVer == null || sVer.length() == 0)
         {
             sVer = "\"\"";
         }
         sWriteAsText += sVer;
         pw.println(sWriteAsText);
         sWriteAsText = "Platforms=" + OiscuHelper.getPlatformsShortNamesinBraces(OiscuHelper.intArrtoVector(m_oPlatforms), null);

         pw.println(sWriteAsText);
         // The base component is written as {internal name,version,{platforms}} using the
         // platforms of the base properties.
         sWriteAsText = "BaseComponent={" + m_oCmpProps.getInternalName() + "," + getBaseVersion() + "," + OiscuHelper.getPlatformsShortNamesinBraces(OiscuHelper.intArrtoVector(m_oCmpProps.getPlatforms()), null)  + "}";
         pw.println(sWriteAsText);
         if(isLanguageSpecified())
         {
            if(m_oLanguages.size() == 0)
            {
            }
           sWriteAsText = "Languages=" + OiscuHelper.getLanguagesShortNamesinBraces(m_oLanguages, null);
           pw.println(sWriteAsText);

         }
         if(isDescriptionSpecified()){
             String sDescText = OiscuHelper.getTextString(this.getDescription());
             // On platforms whose line separator is not "\n", separators are replaced before
             // newlines are checked for quoting.
             if(!System.getProperty("line.separator").equals("\n")){
                  sDescText = OiscuHelper.replaceLineSeparator(sDescText);
                  sWriteAsText = "Description=" + OiscuHelper.padWithQuotesIfNewLineFound(sDescText);

             }
             sWriteAsText = "Description=" + OiscuHelper.padWithQuotesIfNewLineFound(sDescText);
             pw.println(sWriteAsText);
       	 }
         this.generateFilemapLocation(pw);
   }
}
