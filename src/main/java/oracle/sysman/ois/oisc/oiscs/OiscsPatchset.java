package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 *
 * <p>Title: Class OiscsPatchset
 *
 *<p>Description: This class represents a patch set.
               A patchset is a logical collection of patches
 *
 *  <ul>
 *     <li> Translatable name of the patch set.
 *     <li> Version number of the patch set.
 *     <li> Internal name of the patch set.
 *     <li> Translatable description (optional) of the patch set.
 *  </ul>
 *  In addition, a patch set holds an OiscsPatchInfo entry for each
 *  of its patches.
 */

public class OiscsPatchset extends OiscsInstallUnit implements OiscsITextualize
{

	//PRIVATE VARIABLES

	private OiscuUniqueVector m_oPatches;

	private OiiiPatchSetInstallID   m_oPatchSetInstallID = null ;

	private transient boolean    m_bPatchesLoaded;

	static final long serialVersionUID = -6708373788711705403L;

	protected static final String[] s_asExtns=
	{
		".prp" , ".o"
	};

	//PUBLIC METHODS

	/**
	*
	*
	*<p>Description: Constructs an empty Patchset object with default values.
	*/
	public OiscsPatchset() throws OiscuTextException
	{
		// Uses "." as the location and a non-text patchset, then resets the description flag and
		// applies defaults.
		this("." , false) ;
		setIsDescriptionSpecified( false ) ;
		setDefaultValues();
	}
	
	public OiscsPatchset(OiisCompProperties oicp, String sStagedLoc, OiiiStageCompInvEntry oScie) throws OiscuCantModifyObjectExcpn
	{
		super(oicp, sStagedLoc, oScie);
		
		m_oPatchSetInstallID = (OiiiPatchSetInstallID) oicp.getCompInstallID() ;
		m_oPatches = null;
		// The collection is null yet marked loaded. getPatches then returns null, getNumPatches
		// returns 0, and addPatch creates the vector on first use.
		m_bPatchesLoaded = true;
	}

	/**
	*
	*
	*<p>Description: Constructor
	*
	*@param sLocation - Location of either text or binary patchset.
		           Location could be file or directory depending on whether text or binary patchset.
	*/
	public OiscsPatchset( String sLocation , boolean bAddDesc ) throws OiscuTextException
	{
		this( sLocation , bAddDesc , false , null ) ;
	}

	/*
	*
	*
	*<p>Description: Constructor
	*
	*@param sLocation - Location of either text or binary patchset.
		           Location could be file or directory depending on whether text or binary patchset.
	*/
	public OiscsPatchset(String sLocation,
	             boolean bAddDesc,
	             boolean bText,
	             OiscxTextManager oTextManager )throws OiscuTextException
	{
		super( sLocation , bAddDesc , oTextManager ) ;

		// Languages are not set for a patchset built from a location.
		m_oLanguages = null ;

		setTopLevel(true) ;
		setMOH(true) ;
		setRelease("Production") ;
		getVersionObject().setReplaceVersionString("");
		// Type 4 is the same type read passes to loadInstallUnit.
		setInstallUnitType( 4 ) ;
		//Create a vector containing patches
		m_oPatches = new OiscuUniqueVector(
					"oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo" ,
					10,
					10) ;


		// A text patchset reads its patch list lazily on first access. A binary or new one starts
		// with an empty, already loaded collection.
		m_bPatchesLoaded = ( bText ) ? false : true;
	}


  	/**
	*
	*
	*<p>Description: Constructs an Patchset object from the specified properties.
	*
	*@param oPatchsetProps The properties object from which the
	*                     OiscsPatchset will be constructed.
	*/
	public OiscsPatchset(OiscsPatchsetProperties oPatchsetProps)
  	{
		setIsDescriptionSpecified( true ) ;
		//Set properties
		m_sInternalName = oPatchsetProps.m_sInternalName ;
		m_oVersion = oPatchsetProps.getVersionObject() ;
		m_oPlatforms = oPatchsetProps.getPlatforms() ;
		m_oLanguages = oPatchsetProps.getLanguages() ;
		m_oComponentChangeManager = oPatchsetProps.getComponentChangeManager() ;
		m_oComponentChangeManager.setBackRef( this ) ;
		m_bTopLevel = new Boolean( oPatchsetProps.isTopLevel() ) ;
		m_oEverSaved = oPatchsetProps.getSavedOrNot() ;
		m_iOSPVersion = oPatchsetProps.getOSPVersion() ;
		m_sOSPVersionString = oPatchsetProps.getOSPVersionString() ;
		m_oTranslatableName = oPatchsetProps.getTranslatableNameConst() ;
		m_oTranslatableDesc = oPatchsetProps.getTranslatableDescConst() ;
		m_sLocation = oPatchsetProps.getLocation() ;
		m_iInstallUnitType = oPatchsetProps.getInstallUnitType() ;
		m_oPatchSetInstallID = (OiiiPatchSetInstallID) getID() ;
		// The patches are not taken from the properties. The first access loads them from this
		// location.
		m_bPatchesLoaded = false;
	}

	protected String[] getTextExtensions()
	{
		return s_asExtns;
	}

	/**
	* Retrieves the collection of patches.
	* @return a collection of patch info objects
	*/
	public OiscuUniqueVector getPatches()
	{
		// May return null if no collection was ever created or a binary load failed.
		if ( !m_bPatchesLoaded )
		{
			loadPatches();
		}
		return m_oPatches;
	}

	/**
	* Returns if the patches are loaded in memory or not.
	*
	* @return true, if the patches are loaded into memory.
	*/
	public boolean isPatchesLoaded()
	{
		return m_bPatchesLoaded ;
	}

	public void loadPatches()
	{
		// The loaded flag is set only after a load succeeds. Any exception is printed and
		// swallowed, so the flag stays false and the next access tries again.
		try
       	{
          	if (isTextInstallUnit())
          	{
             	OiscxTextManager.getPatchesForPatchSet(this) ;
             	m_bPatchesLoaded = true;
         	}
          	else
          	{
				m_oPatches = (OiscuUniqueVector)
					OiscsComponentFileManager.loadObject(
						this,
						getBinaryLocation(), 12);
				m_bPatchesLoaded = true;

          	}
     	}
     	catch (Exception e)
     	{
        	OiscuDebug.print("Exception loading " + e.getMessage());
     	}
	}

	/**
	 *
	 *
	 *<p>Description: adds a patch to the patchset
	 *
	 * @param oPatch the patch to add
	 * @exception OiscuCannotAddException if the patch exists already
	 *            in the patchset.
	 */
	public void addPatch(OiscsPatch oPatch) throws OiscuCannotAddException
	{
		OiscsPatchInfo oPatchInfo
			= new OiscsPatchInfo(
				( OiiiPatchInstallID )oPatch.getID() ,
				oPatch.getLocation(),
				oPatch.getDisplayName()) ;
		addPatch(oPatchInfo) ;
	}

	/**
	 *
	 *
	 *<p>Description: adds a patchinfo to the patchset
	 *@param oPatchInfo the patch to add
	 *@exception OiscuCannotAddException if the patchinfo exists already
	 *            in the patchset.
	 */
	public void addPatch(OiscsPatchInfo oPatchInfo) throws OiscuCannotAddException
	{
		if(!m_bPatchesLoaded)
		{
			loadPatches();
		}
		if(m_oPatches == null)
		{
			m_oPatches = new OiscuUniqueVector(
						"oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo" ,
						10,
						10) ;

		}
		try
		{
			m_oPatches.addElement(oPatchInfo) ;
			// The new entry is already in the collection when this scan runs. A duplicate is
			// rejected before any name is assigned, and the error reports the display name.
			String sIntName = getNextPatchInfoInternalName() ;
			oPatchInfo.setPatchInfoIntName(sIntName) ;
		} catch (OiscuCannotAddException e)
		{
				String[] args = {oPatchInfo.getDisplayName()};
				throw new OiscuCannotAddException("S_PATCH_ALREADY_EXISTS_PATCH",args);
		}
		try
		{
			m_oComponentChangeManager.registerChange
				( OiscsComponentChangeManager.BASIC_PROPS ,
						OiscsComponentChangeManager.MODIFIED ) ;
		}
		catch ( OiscuTextException oEx )
		{
			( new Throwable()).printStackTrace() ;
		}
	}

	/**
	*
	*
	*<p>Description: Sets the patches after reading from disk or
				from the JAR file.
	*
	*@param oPatchInfoObjects The patch info objects of type OiscuUniqueVector.
	*/
	protected void setPatches(OiscuUniqueVector oPatchInfoObjects)
	{
		m_oPatches = oPatchInfoObjects  ;
		m_bPatchesLoaded = true;
	}

	/**
	* removePatch
	* Removes a Patch from the collection
	*
	* @param oPatch the patch to remove
	*/
	public void removePatch(OiscsPatch oPatch) throws OiscuTextException
	{
		OiscsPatchInfo oPatchInfo
			= new OiscsPatchInfo(
				( OiiiPatchInstallID )oPatch.getID() ,
				oPatch.getLocation() ) ;
		
		removePatch(oPatchInfo) ;
	}

	/**
	* removePatch
	* Removes a PatchInfo from the collection
	*
	* @param oPatchInfo the PatchInfo to remove
	* @exception OiscuTextException if the patchinfo does not exists
	*            in the patchset.
	*/
	public void removePatch(OiscsPatchInfo oPatchInfo) throws OiscuTextException
	{
		if (!m_bPatchesLoaded)
			loadPatches();

		// With no collection this returns quietly, without the not-found error.
		if (m_oPatches == null)
			return;

		int index = m_oPatches.indexOf(oPatchInfo);
		if(index == -1)
		{
			String[] args = {oPatchInfo.getDisplayName()};
			throw new OiscuTextException("S_PATCH_NOT_FOUND",args);
		}

		m_oPatches.removeElementAt(index);
		//set the change flag to reflect the change in patches
		try
		{
			m_oComponentChangeManager.registerChange( OiscsComponentChangeManager.BASIC_PROPS ,
				  OiscsComponentChangeManager.MODIFIED ) ;
		}
		catch ( OiscuTextException oEx )
		{
			( new Throwable()).printStackTrace() ;
		}
	}

	public int getNumPatches()
	{
		if(!m_bPatchesLoaded)
		{
			loadPatches();
		}

		return((m_oPatches != null)? m_oPatches.size(): 0) ;
	}

	/**
   	* Returns the Patchset's ID, computing it if needed.
   	*/
	public OiiiCompInstallID getID()
	{
		// The ID is built lazily. invalidateID clears it so the next call rebuilds it from the
		// current name and version.
		if( m_oPatchSetInstallID == null )
		{
			computePatchsetID() ;
		}

		return( m_oPatchSetInstallID ) ;
	}

	protected void invalidateID()
	{
		m_oPatchSetInstallID = null ;
	}

	protected void computePatchsetID()
	{
		// An empty version string gives an ID with an empty OiiiVersion.
		if (getVersion().length() == 0)
		{
			m_oPatchSetInstallID =
			       new OiiiPatchSetInstallID( m_sInternalName ,
			                new OiiiVersion("") ) ;

		}
		else
		{
			m_oPatchSetInstallID =
			       new OiiiPatchSetInstallID( m_sInternalName ,
			                new OiiiVersion(getVersion()) ) ;
		}
	}

	/**
   	* Sets the component's name.
   	* @param sName the name to set
   	* @throws OiscuTextException if invalid name
   	*/
	public void setName(String sName) throws OiscuTextException
	{
		validateName(sName) ;
		if ( m_oTranslatableName == null )
		{
			// The name constant is the prefix plus 1, for example "PATCHSET_NAME_1".
			String constantName = this.getNameConstantPrefix() +
						( (long)1 ) ;
			try
			{
				m_oTranslatableName = new OiscsConstant(
								constantName,
								sName,
								false ,
								true,
								( OiscsInstallComponent )null) ;

				try
				{
 					// A change is registered only when the name is first created or its value
 					// actually differs.
 					m_oComponentChangeManager.registerChange
						( OiscsComponentChangeManager.BASIC_PROPS ,
						  OiscsComponentChangeManager.MODIFIED ) ;
				}
				catch ( OiscuTextException oEx )
				{
					oEx.printStackTrace() ;
					throw oEx;
				}
			}
			catch ( OiscuTextException e)
			{
				throw e;
			}
			catch( OiscuCantModifyObjectExcpn oEx )
			{
				throw new OiscuTextException( "S_NAME_INVALID" ) ;
			}
		}
		else
		{
			if ( !(m_oTranslatableName.getValue().equals(sName)) )
			{
				m_oTranslatableName.setValue(sName) ;

 				try
				{
					m_oComponentChangeManager.registerChange
						( OiscsComponentChangeManager.BASIC_PROPS ,
						  OiscsComponentChangeManager.MODIFIED ) ;
				}
				catch(  OiscuTextException oEx )
				{
        				oEx.printStackTrace() ;
					throw oEx;
				}
			}
		}
	}

	public String getNameConstantPrefix()
	{
		return "PATCHSET_NAME_" ;
	}

	public String getDescConstantPrefix()
	{
		return( "PATCHSET_DESC_" ) ;
	}

	/**
	* Sets the component description
	* @exception OiscuTextException if the length of the description
	*                          is too long
	*/
	public void setDescription(String sDescription) throws OiscuTextException
	{
		// Box characters are removed before validation, so the check and the stored value see the
		// same text.
		sDescription = OiscuHelper.clearBoxChars(sDescription) ;

		validateDescription(sDescription) ;
		if(m_oTranslatableDesc == null)
		{
			// The description constant is "PATCHSET_DESC_1".
			String constantName = this.getDescConstantPrefix() +
						( (long)1 ) ;

			try
			{
				m_oTranslatableDesc
				       = new OiscsConstant( constantName,
				                    sDescription,
				                    true  ,
						    true,
						    ( OiscsInstallComponent )null ) ;
				setIsDescriptionSpecified( true ) ;
				try
				{
					m_oComponentChangeManager.registerChange
						( OiscsComponentChangeManager.BASIC_PROPS ,
						  OiscsComponentChangeManager.MODIFIED ) ;
				}
				catch ( OiscuTextException oEx )
				{
					( new Throwable()).printStackTrace() ;
				}
			}
			catch ( OiscuTextException oEx )
			{
				( new Throwable()).printStackTrace() ;
			}
			catch( OiscuCantModifyObjectExcpn oEx )
			{
				throw new OiscuTextException( "S_NAME_INVALID" ) ;
			}
		}
		else
		{
			if ( !(m_oTranslatableDesc.getValue().equals(sDescription)) )
			{
				m_oTranslatableDesc.setValue(sDescription) ;
				// The description-specified flag is also set here when an existing description
				// changes value.
				setIsDescriptionSpecified( true ) ;
				try
				{
					m_oComponentChangeManager.registerChange
						( OiscsComponentChangeManager.BASIC_PROPS ,
						  OiscsComponentChangeManager.MODIFIED ) ;
				}
				catch(OiscuTextException oTEx)
				{
					( new Throwable ()).printStackTrace() ;
				}
			}
		}
	}

	// interface method implementation

	/**
	* public int getSize()
	*
	* @return the size required to store this object
	*/
	public int getSize()
	{
		return 0 ;
	}

	public String getFileNameExtension()
	{
		return ".pst" ;
	}

	public String getFileNameExtensionText()
	{
		return ".prp" ;
	}

	public String getDefualtFileNameBinary()
	{
		return getInternalName() + ".pst" ;
	}

	public String getDefualtFileNameText()
	{
		return getInternalName() + getFileNameExtensionText() ;
	}

	public String getDefaultFileName()
	{
		return getInternalName() + getFileNameExtension() ;
	}

	/*
    * Public void cleanup()
	*
	* Clean up interface method
    *
	*/
	public void cleanup()
	{
	}

	public OiscsLWContainer getLWContainer( )
	{
		// The container is built once and cached. Later calls return the same instance even if the
		// internal name changes.
		if( m_oLWContainer != null )
		{
			return ( m_oLWContainer ) ;
		}

		String sName = getInternalName() ;
		int iContainerType = 17 ;

		m_oLWContainer =
			new OiscsLWContainer( sName , iContainerType, this ) ;

		return( m_oLWContainer );
	}
	// PUBLIC CLASS METHODS

	public static OiscsPatchset read(String sPatchsetFile)
                     throws ClassNotFoundException, IOException {
		OiscsPatchset oPatchset = null ;

		try
		{
			oPatchset = (OiscsPatchset)
			              OiscsComponentFileManager.loadInstallUnit(
                                                         sPatchsetFile,
                                                         4 ) ;
		}
		catch (IOException ioe)
		{
			OiscuDebug.log("Error reading " + sPatchsetFile);
			throw ioe ;
		}
		catch (OiscuTextException oe)
		{
			OiscuDebug.log("Error reading " + sPatchsetFile);
			throw new IOException( oe.getMessage() ) ;
		}

		if ( ! sPatchsetFile.endsWith( ".prp") )
		{
		}

		// The ID is rebuilt from the internal name and version read from the file.
		oPatchset.computePatchsetID() ;

		return( oPatchset ) ;
	}

	public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
	{
	}

	/** Initialization stuff after reading object */
	public void initReadObject( Object oHint )
	{
	}

	public void verify( Object   oVerifyHint,
			    int[]    aiVerifyOptions,
			    OiscgIMessageListener oMsgListener,
			    int[]    aiErrorCount,
			    OiscmThreadStatus oThreadStatus)
		throws OiscmAbortException
	{
		// A patch whose version equals "0" is reported as having an empty version.
		OiiiVersion ver = new OiiiVersion("0") ;
		super.verify (   oVerifyHint,
				 aiVerifyOptions,
				 oMsgListener,
				 aiErrorCount,
				 oThreadStatus);

		// Counting loads the patches, so m_oPatches is non-null in the loop below whenever
		// nPatches > 0.
		int nPatches = getNumPatches() ;
		if ( nPatches == 0)
		{
			String sMsg = OisrbResourceLoader.getString("S_PATCHSET_CONTAINS_NO_PATCHES") ;
			// This is logged with a different level from the per-patch messages below.
			OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg );
			OiscuHelper.logError( err,
                                  oMsgListener,
                                  aiErrorCount);
		}
		else
		{
			// check if any of the patches in this set has empty version or platforms
			for (int i = 0 ; i< nPatches; i++)
			{
				OiscsPatchInfo oPatch = (OiscsPatchInfo)m_oPatches.elementAt(i) ;
				if ( oPatch.getInstallID().getVersion().equals(ver) )
				{
					Object[] info = {oPatch.getDisplayName()};
					String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_PATCH_WITH_EMPTY_VERSION"), info);
					OiscuErrorInformation oInfo = new OiscuErrorInformation( this,
							 	         			    0,
												    sInfo );
					OiscuHelper.logError (oInfo, oMsgListener, aiErrorCount);
				}
				if ( oPatch.getInstallID().getPlatforms().size() == 0)
				{
					Object[] info = {oPatch.getDisplayName()};
					String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_PATCH_WITH_EMPTY_PLATFORMS"), info);
					OiscuErrorInformation oInfo = new OiscuErrorInformation( this,
									0,
									sInfo );
					OiscuHelper.logError (oInfo, oMsgListener, aiErrorCount);

				}

			}
		}

	}

	// adds the given text patch infos to this patchset
	public void updatePatches (Hashtable oTextPatchesTable, OiscuUniqueVector vTextPatchInfoObjects)
	{
		if (vTextPatchInfoObjects != null) {
			int nTextPatches = vTextPatchInfoObjects.size() ;
			for (int i = 0; i < nTextPatches; i ++) {
				OiscsPatchInfo oTextPatchInfo =
					(OiscsPatchInfo) vTextPatchInfoObjects.elementAt(i) ;
				oTextPatchInfo.getPatchInfoIntName();
				try {
					// Requires a non-null collection. Duplicates are logged and skipped, so the
					// remaining entries are still added.
					m_oPatches.addElement(oTextPatchInfo) ;
				}
				catch (OiscuCannotAddException e)
				{
					OiscuDebug.print(e.getMessage());
				}
			}
		}
	}

	public void generateText( PrintWriter pw , int iProperty )
    {
		PrintWriter pWriter = pw ;

		switch( iProperty )
         {
		  	  case 1:
			   		generateGeneralProperties( pWriter );
			   break ;

		  	  case 2:
			   		generateProperties( pWriter ) ;
			   break ;

          	  case 3:
			   		generatePatchNames( pWriter ) ;
			   break ;
         }
	}

	public void generateText(String sLocation)
	{
		try
       	{
       		String sFileLocation =	sLocation ;
       		PrintWriter pWriter =
				new PrintWriter(
					new BufferedWriter(
							new FileWriter(sFileLocation) ) ) ;

			// The file holds only the PROPERTIES and PATCHES sections; the GENERAL section is not
			// written here. If the file cannot be opened, nothing is written and the IOException
			// is logged, as OiscsInstallUnit.generateText does.
			generateText( pWriter , 2 );
			generateText( pWriter , 3 );

			pWriter.flush() ;
			pWriter.close();
     	}
     	catch (IOException e)
     	{
			OiscuDebug.log(e);
		}
	}

	public void generateGeneralProperties( PrintWriter pw )
    {
		pw.println( "[GENERAL]" ) ;

		String sOSPVersion = "OSPVersion" +
                             "=" +
					     OiscsOSPVersion.getOSPMinTextVersion() ;

		pw.println( sOSPVersion ) ;

		String sTypeString = "Type" +
                             "=" +
		        	         "patchSet" ;

		pw.println( sTypeString ) ;
	}

 	public void generateProperties( PrintWriter pw )
	{
		pw.println( "[PROPERTIES]" ) ;

		String sWriteAsText = "Name" + "=" +
			      OiscuHelper.getTextString(getNameWithMnemonics()) ;
		pw.println( sWriteAsText ) ;

		sWriteAsText = "InternalName" + "=" +
					   getInternalName() ;
		pw.println( sWriteAsText ) ;

		sWriteAsText = "Version" + "=" ;
		String sVer = getVersion() ;
		// An empty or missing version is written as a pair of double quotes so the key still has a
		// value.
		if ((sVer == null) || (sVer.length() == 0)) {
			sVer = "\"\"";
		}
		sWriteAsText += sVer ;
		pw.println( sWriteAsText ) ;

		if ( isDescriptionSpecified() )
		{
			//Translate for text format
			String sDescText = OiscuHelper.getTextString(getDescription());
			// Where the platform line separator is not "\n", the description first goes through
			// replaceLineSeparator. Quotes are added in both branches only if a newline is found.
			if(!System.getProperty("line.separator").equals("\n"))
			{
				sDescText = OiscuHelper.replaceLineSeparator( sDescText );
				sWriteAsText = "Description" + "=" +
						OiscuHelper.padWithQuotesIfNewLineFound(sDescText);
			}
			else
			{
				sWriteAsText = "Description" + "=" +
						OiscuHelper.padWithQuotesIfNewLineFound(sDescText);
			}
			pw.println( sWriteAsText ) ;
		}
	}

	private void generatePatchNames( PrintWriter pWriter )
    {
		pWriter.println( "[PATCHES]" ) ;

		//Write out the patch internal names as a list
		OiscuUniqueVector vPatches = getPatches() ;
		// Output for "patchinfo1" and "patchinfo2" is "patches={patchinfo1,patchinfo2}". With no
		// patches it is "patches={}".
		String sPatches = "patches" + "={" ;
		if ( ( vPatches != null ) && vPatches.size() > 0)
		{
			for(int i = 0 ; i < vPatches.size() ; i++ )
			{
				OiscsPatchInfo patchInfo = (OiscsPatchInfo)vPatches.elementAt(i) ;
				sPatches = sPatches + patchInfo.getPatchInfoIntName() + "," ;
			}

			// Drops the trailing comma left by the loop.
			if ( sPatches.endsWith(",") )
			{
				int iLength = sPatches.length() ;
				sPatches = sPatches.substring(0 , iLength - 1 ) ;
			}
		}

		//generate final statement
		sPatches = sPatches + "}" ;


		pWriter.println( sPatches ) ;
	}

	public void generatePatch( PrintWriter  pWriter , String sInternalName )throws OiscuTextException
    {
		// Returns silently when the name is null or matches no patch, so nothing is written for
		// it.
		if ( sInternalName == null )
			return ;

		OiscsPatchInfo patchInfo = getPatchInfo( sInternalName ) ;
		if ( patchInfo == null )
			return ;

		pWriter.println( "[" +
                         patchInfo.getPatchInfoIntName() +
                         "]" ) ;
		String sPrint = "" ;

		OiiiPatchInstallID oPatchID = patchInfo.getInstallID() ;

		//Write out the patch name
		pWriter.println( "Name" + "=" +
                         oPatchID.getName() ) ;

		//Write out the version of the patch
		OiiiVersion oVersion = oPatchID.getVersion() ;

		if ( oVersion == null )
		{
			sPrint = "\"\"";
		}
		else
		{
			sPrint = oVersion.toString() ;
		}
		// A version that prints as empty is written as a pair of double quotes, the same as a null
		// one.
		if(sPrint.length() == 0)
		{
				sPrint = "\"\"";
		}
		pWriter.println( "Version" + "=" +
                         sPrint ) ;

		//Write out the resolved platforms of the patch
		pWriter.println( "Platforms" + "=" +
	 		   OiscuHelper.getPlatformsShortNamesinBraces( oPatchID.getPlatforms(),null )) ;

		//Write out the version of the base
		oVersion = oPatchID.getCompVersion() ;
		if ( oVersion == null )
		{
			sPrint = "\"\"";
		}
		else
		{
			sPrint = oVersion.toString() ;
		}
		if(sPrint.length() == 0)
		{
			sPrint = "\"\"";
		}
		pWriter.println( "BaseVersion" + "=" +
						sPrint ) ;

		//Write out the platforms of the base
		sPrint =  OiscuHelper.getPlatformsShortNamesinBraces( oPatchID.getCompPlatforms(),null  ) ;
		if(sPrint == null)
		{
			sPrint = "" ;
		}
		//s could be "" too
		pWriter.println( "BasePlatforms" + "=" +
							sPrint ) ;

		//Write out the patch location if specified
		if( patchInfo.isPatchLocationSpecified() )
		{
			sPrint = patchInfo.getPatchLocation() ;

			if((sPrint == null) || (sPrint.equals("")))
			{
				 sPrint = "\"\"";
			}
			else
			{
				//If white spaces present, quote the location
				if ( sPrint.indexOf( " " ) != -1 )
				{
					sPrint = "\"" + sPrint + "\"" ;
				}
			}
			pWriter.println( "Location" + "=" +
                         sPrint ) ;
		}
	}

	void ensureObjectsLoaded( int[] aiObjTypes )
	{
		if( aiObjTypes == null )
		{
			return ;
		}

		// load from the previous save location, then swap the locations back
		String sTemp = null;
		// Objects are loaded from the previous save location. The second identical swap puts both
		// locations back. Only type 3, the patches, is handled; other types are ignored.
		if(getPreviousSaveLocation()!=null)
		{
			sTemp = m_sPrevLocation;
			m_sPrevLocation = m_sLocation;
			m_sLocation = sTemp;
		}

		for( int i = 0 ; i < aiObjTypes.length ; i++ )
		{
			switch( aiObjTypes[i] )
			{
				case 3 :
				{
					getPatches() ;
					break ;
				}
			}
		}
		if(getPreviousSaveLocation()!=null)
		{
			sTemp = m_sPrevLocation;
			m_sPrevLocation = m_sLocation;
			m_sLocation = sTemp;
		}

	}

	/*
 	 * Generate internal name of next patchinfo entry (in m_oPatches)
 	 * @return String patchinfo internal name
	 */
	private String getNextPatchInfoInternalName()
	{
		// Names are "patchinfo" plus one more than the highest numeric suffix found, compared
		// case-insensitively. For example, existing "patchinfo1" and "PatchInfo3" give max(2, 4),
		// so the result is "patchinfo4". A bare "patchinfo" still leaves the suffix at 1. A suffix
		// that is not a number, or is too long for a long, is logged and ignored.
		String sPreFix = "PatchInfo" ;
		sPreFix = sPreFix.toLowerCase() ;	
		long iSuffix = 1 ;
		for (int i=0;i<m_oPatches.size();i++)
		{
			OiscsPatchInfo patchInfo = (OiscsPatchInfo)m_oPatches.elementAt(i) ;
			String sIntName = patchInfo.getPatchInfoIntName() ;
			if (sIntName!=null)	
			sIntName = sIntName.toLowerCase() ;
			if ((sIntName!=null) && sIntName.startsWith(sPreFix))
			{
				String sRemaining = sIntName.substring(sPreFix.length()) ;
				if((sRemaining==null) || sRemaining.equals(""))
				{
					iSuffix = Math.max(1, iSuffix) ;				
				}
				else
				{
					try
					{
						iSuffix = Math.max( Long.parseLong(sRemaining)+1, iSuffix) ;
					}
					catch(NumberFormatException e)
					{
						OiscuDebug.print(e.getMessage());						
					}
				}

			} 
		}
		String sSuffix = String.valueOf(iSuffix) ;
		return sPreFix+sSuffix ;
	}


	// fills in the internal names of all the patches
	public void setPatchInfoInternalNames()
	{
		if ((m_oPatches == null) || (m_oPatches.size() == 0))
			return ;

		// Entries are filled in order, so later ones see names given to earlier ones. With
		// "patchinfo2" present, two unnamed entries become "patchinfo3" and "patchinfo4". Entries
		// that already have a name keep it.
		for (int i=0;i<m_oPatches.size();i++)
		{
			OiscsPatchInfo oInfo = (OiscsPatchInfo)m_oPatches.elementAt(i) ;
			String sIntName = oInfo.getPatchInfoIntName() ;
	 		if ( (sIntName == null) || (sIntName.equals("") ) )
			{			
				sIntName = getNextPatchInfoInternalName() ;
				oInfo.setPatchInfoIntName(sIntName) ;
			}
		 }
		return ;
	}

	// returns the internal names of all the patches
	public Vector getPatchInfoInternalNames()
	{
		// Returns null, not an empty vector, when there is no collection. This does not trigger
		// loading.
		Vector vPatchInfos = null;
		if (m_oPatches != null) {

			int nPatches = m_oPatches.size() ;
			vPatchInfos = new Vector(nPatches) ;
			for (int i = 0; i < nPatches; i++)
			{
				OiscsPatchInfo oInfo = (OiscsPatchInfo)m_oPatches.elementAt(i) ;
				String sIntName = oInfo.getPatchInfoIntName() ;
				vPatchInfos.addElement(sIntName) ;
	 		}
		}
		return vPatchInfos ;
	}

	// finds the patch info with the given internal name
	public OiscsPatchInfo getPatchInfo(String sIntName)
	{
		// This does not load patches. The collection must be non-null, and every entry must have
		// an internal name.
		int nPatches = m_oPatches.size() ;
		for (int i = 0; i < nPatches; i++)
		{
			OiscsPatchInfo oInfo = (OiscsPatchInfo)m_oPatches.elementAt(i) ;
			String sIntNameMatch = oInfo.getPatchInfoIntName() ;

			if (sIntNameMatch.equals(sIntName))
				return oInfo ;
	 	}
 		return null;
	}

	/**
	*
	*
	*<p>Description: Appends the version to the display name */

               public String getDisplayName()
               {
	       	  // For example, "Name" with version "1.0" gives "Name 1.0". An empty version leaves a
	       	  // trailing space.
	       	  return super.getDisplayName() + " " + getVersion() ;
               }

}
