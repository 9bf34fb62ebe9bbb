package oracle.sysman.ois.oisc.oiscf;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIObservable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsIOffloadable;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsITextualize;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OiscfComponentCatalogItem implements OiscsIObservable, OiscsISerializable, Cloneable,
	OiscsITextualize, OiscsIOffloadable
{

	/**
	 * Must stay fixed so that instances written earlier can still be read. The two transient
	 * fields are not serialized.
	 */
	static final long serialVersionUID = 3264253623168417198L;
	// Type: Type of library that this object refers to
	int m_iType;

	// Alias: The alias for the library
	String m_szAlias;

	// RefCount: How many DEP items refer to this
	int m_iRefCount;

	// m_oiLibraryID: LibraryID that this refers to
	OiiiLibraryID m_oiLibraryID;

	// reference to the owning component
	private transient OiscsInstallComponent m_oComponent;

	// to check whether observer list has been already updated
	private transient boolean m_bAlreadyUpdatedRFTObserverList = false;

	// m_vObserverList: Vector of observers that are interested in events generated
	// as part of this object
	protected Vector m_vObserverList = null;

	/**************************************************************
	 * Represents an object in the component catalog table
	 **************************************************************/

	/**
	Default constructor.
	*/
	public OiscfComponentCatalogItem ()
	{

	}

	/**
	Constructor with initialization values

	@param iType				Library type
	@param szAlias				Alias
	@param oiLibraryID	Actual LibraryID corresponding to this alias
	*/
	public OiscfComponentCatalogItem (int iType, String szAlias, OiiiLibraryID oiLibraryID)
	{

		// Initialize the values for this object
		m_iType = iType;
		// The count starts at 0 and rises only through addObserver or setRefCount.
		m_szAlias = szAlias;
		m_oiLibraryID = oiLibraryID;

		// Initialize the refcount to 0
		m_iRefCount = 0;
	}

	/**
	Accessors and Mutators
	*/

	/**
	Set the type of the library
	*/
	public void setType (int iType)
	{
		// Set the type of the library based on the parameter
		m_iType = iType;
	}

	/**
	Set the alias for the library, and notify the observers of this change
	*/
	public void setAlias (String szAlias) throws OiscuCantModifyObjectExcpn
	{
		// Check whether this is a new name, only if it is we have to set this
		if (!szAlias.equals (m_szAlias))
		{
			// Flows and component variables are loaded first so that observers held by them are
			// present before they are notified.
			loadLibraryObservers();
			// Observers are told before the field changes, so getAlias() still gives them the old
			// alias and the new one arrives as value. If any observer refuses, notifyObservers
			// throws, and the alias and the change manager stay untouched.
			notifyObservers (800, szAlias);
			m_szAlias = szAlias;
			libModified();
		}
	}

	/**
	Set the reference count for the library
	*/
	public void setRefCount (int iRefCount)
	{
		// Overwrites the count directly, without regard to the observer list.
		m_iRefCount = iRefCount;
	}

	/**
	Set the libraryID for this library, and notify the observers of this change
	@param oiLibraryID library identifier
	*/
	public void setLibraryID (OiiiLibraryID oiLibraryID) throws
		OiscuCantModifyObjectExcpn
	{
		// Check if the library ids are same
		if (!oiLibraryID.equals (m_oiLibraryID))
		{
			// Has changed, notify all observers
			loadLibraryObservers();
			// Same order as setAlias: observers can veto before the new id is stored. The old
			// value they receive comes from getLibraryID(), so it may be the catalog's available
			// library rather than the stored one.
			notifyObservers (802, oiLibraryID);
			m_oiLibraryID = oiLibraryID;
			libModified();
		}
	}

	/**
	Get the type of the library based on the internal data
	@return
		The type of the library
	*/
	public int getType()
	{
		return m_iType;
	}

	/**
	Get the alias of the library based on the internal data
	@return
		Tha alias of the library
	*/
	public String getAlias()
	{
		return m_szAlias;
	}

	/**
	Get the reference count of the alias
	*/
	public int getRefCount()
	{
		return m_iRefCount;
	}

	/**
	Get the name of the library based on the internal data
	@return
		Tha name of the library
	*/
	public String getName()
	{
		// Reads the stored id, not the catalog's available library returned by getLibraryID().
		return m_oiLibraryID.getName();
	}

	/**
	get platforms of library
	*/
	public Vector getPlatforms()
	{
		return m_oiLibraryID.getPlatforms();
	}

	/**
	get Version of library
	*/
	public OiiiVersion getVersion()
	{
		return m_oiLibraryID.getVersion();
	}

	/**
	get ReplaceVersion of library
	*/
	public OiiiVersion getReplaceVersion()
	{
		return m_oiLibraryID.getReplaceVersion();
	}

	/**
	Accessors and Mutators
	*/

	/**
	Get the libraryID for this library - if it is available in the
	catalog, get it from there else just return it from its internal
	data. This way, if the alias name corresponds to a .lib name,
	while it is unavailable in the catalog, the alais will give access
	to its properties
	@return
	The libraryID of the library
	*/
	public OiiiLibraryID getLibraryID()
	{
		// Get the reference to the catalog of libraries
		OiscfCatalog catalog = OiscfCatalog.getCatalog();

		// Get the libraryID for this
		OiiiLibraryID oLid = catalog.getAvailableLibrary (m_oiLibraryID, m_iType);

		// Check if this is not null
		if (oLid != null)
			return oLid;
		else
			return m_oiLibraryID;
	}

	/*
		rebuilds the observer list once for text install units
		@param none
	 */
	public void updateRFTObserverList()
	{
		// since this is transient, may be null
		if (m_oComponent == null)
			return;

		// The rebuild applies only to text install units. The done-flag is transient, so it starts
		// false again after deserialization and the rebuild runs once more.
		if (!m_oComponent.isTextInstallUnit())
			return;

		//check if already updated
		if (m_bAlreadyUpdatedRFTObserverList)
			return;

		// create a new observerlist to populate with valid objects
		Vector vNewObserverList = new Vector (10, 1);

		// check for observers
		if (m_vObserverList != null)
		{
			int iSize = m_vObserverList.size();
			for (int i=0; i<iSize; i++)
			{
				iSize = m_vObserverList.size();
				OiscsIObserver obsr = (OiscsIObserver)m_vObserverList.elementAt (i);
				OiscsLWContainer oLW = obsr.getLWContainer();
				int iType = oLW.getContainerType();
				if (iType == 16 || iType == 7)
				{
					vNewObserverList.addElement (obsr);
				}
				else // check if observer is text anchor is latest
				{
					if (!isTextObjectLatest (iType))
					{
						vNewObserverList.addElement (obsr);
					}
					else
						vNewObserverList.addElement (obsr);
				}

			}
			// The list is replaced with a new Vector holding the observers in their original
			// order.
			m_vObserverList = vNewObserverList;
		}
		// set status to true
		m_bAlreadyUpdatedRFTObserverList = true;
	}

	/*
		checks if given object's latest version is stored in text with given type
		@param type
		@returns true if given type's latest is stored in text
	 */
	private boolean isTextObjectLatest (int type)
	{

		// map given to cmtype
		int iCMType = OiscuHelper.mapToCMType (type);

		OiscsComponentChangeManager oCM = m_oComponent.getComponentChangeManager();

		return oCM.isTextObjectLatest (iCMType);

	}

	/**
	notify component component change manager about library modification
    @param			none
   */
	public void libModified()
	{
		// Without a component, or when it has no change manager, the modification is not recorded
		// anywhere. A text exception from the change manager is only logged, never passed on.
		if (m_oComponent != null)
		{
			// get component cm
			OiscsComponentChangeManager oCompChngMgr = m_oComponent.getComponentChangeManager();
			if (oCompChngMgr != null)
			{
				try
				{
					//notify
					oCompChngMgr.registerChange (OiscsComponentChangeManager.COMPONENT_CATALOG, OiscsComponentChangeManager.MODIFIED);
				}
				catch (OiscuTextException e)
				{
					// debug
					OiscuDebug.log (e);
				}
			}
		}
	}

	/**
	Notifies all observers for each of the properties that are
	interested.
	@param iPropertyName
	The property that has changed
	@param value
	The new value for this property
	*/

	public void notifyObservers (int iPropertyName,
								Object value) throws OiscuCantModifyObjectExcpn
	{

		// Vector to hold the list of communication errors that may
		// occur
		updateRFTObserverList();
		// Refusals from all observers are collected instead of stopping at the first, so the
		// exception reports every observer that objected.
		Vector vErrorList = new Vector (1, 1);

		// Check whether the vector is initialized
		if (m_vObserverList != null)
		{
			// Get the number of observers
			int isize = m_vObserverList.size();

			// Go through each one of the observers and inform them
			for (int i = 0; i < isize; ++i)
			{

				// Get the reference to the observer
				OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt (i);

				// Only property ids 800 (alias) and 802 (library id) reach observers. Any other id
				// walks the list without calling anything.
				try
				{
					// Notify the observer
					if (iPropertyName == 800)
						obsr.propertyChanging (iPropertyName, getAlias(), value);

					if (iPropertyName == 802)
						obsr.propertyChanging (iPropertyName, getLibraryID(), value);
				}
				catch (OiscuCantChngPropExcpn e)
				{

					// One entry per refusing observer, always with code 0 and the observer's
					// message.
					OiscuErrorInformation oErrorInfo = new OiscuErrorInformation (obsr,
						0,
						e.getMessage());

					vErrorList.addElement (oErrorInfo);

				}

			}

		}

		// If there are errors that occured - raise a exception
		if (vErrorList != null)
		{
			if (vErrorList.size() > 0)
				throw new OiscuCantModifyObjectExcpn (vErrorList);
		}

	}

	/**
	Checks the current state of this object to see if it can be deleted
	@param none
	*/
	public void canDelete() throws OiscuCantModifyObjectExcpn
	{
		// make sure all libraries are loaded
		loadLibraryObservers();

		// cleansup
		checkObservers();

		// Check whether the vector is initialized
		if (m_vObserverList == null)
			return;
		// If there are any other components referring to this object or
		// if some observers are referring to this, do not delete this object
		if ((m_iRefCount > 0) || (m_vObserverList.size() > 0))
		{
			// Deletion is refused when the count or the list is non-zero, after stale observers
			// have been pruned. When no observer list exists, the method returns at once without
			// looking at the reference count.
			throw new OiscuCantModifyObjectExcpn (new Vector());
		}
	}

	/**
	Checks the current state of this object to see if it can be deleted
	@param none
	*/
	public void delete() throws OiscuCantModifyObjectExcpn
	{
		// make sure all libraries are loaded
		loadLibraryObservers();

		// Check whether the vector is initialized
		if (m_vObserverList == null)
			return;
		// If there are any other components referring to this object or
		// if some observers are referring to this, do not delete this object
		if ((m_iRefCount > 0) || (m_vObserverList.size() > 0))
		{
			// Unlike canDelete, stale observers are not pruned here. The change manager is
			// notified only when deletion is allowed.
			throw new OiscuCantModifyObjectExcpn (new Vector());
		}

		// do notify component cm on successful deletion of the library
		libModified();
	}

	// load the managers registered to this object
	public void loadLibraryObservers()
	{
		if (m_oComponent != null)
		{
			m_oComponent.getIdentifierManager().loadCompVariables();

			// get flow cm
			OiscsFlowManager oFlowMgr =  m_oComponent.getFlowManager();
			if (oFlowMgr != null)
			{
				// These getters are called only for their loading effect; their results are
				// discarded.
				oFlowMgr.getDialogs();
				oFlowMgr.getInstallPhaseI();
				oFlowMgr.getLinkPhase();
				oFlowMgr.getInstallPhaseII();
			}
		}
		else
			System.err.println ("Component not set for Comp Catalog item");
	}

	// return true if all the observers of this object are loaded
	public boolean isAllObserversLoaded ()
	{
		// When text objects of type 0 are not the latest, everything counts as loaded. When no
		// component is set, nothing does.
		if (m_oComponent != null)
		{
			// if text objects are latest, check that flows and variables are loaded
			if (m_oComponent.getComponentChangeManager().isTextObjectLatest (OiscsComponentChangeManager.BASIC_PROPS))
			{
				// get flow cm
				OiscsFlowManager oFlowMgr = m_oComponent.getFlowManager();
				// get identifier cm
				if (!m_oComponent.getIdentifierManager().isCompVariablesLoaded())
					return false;
				if (!oFlowMgr.isDialogsLoaded())
					return false;
				if (!oFlowMgr.isInstallPhaseILoaded())
					return false;
				if (!oFlowMgr.isLinkPhaseLoaded())
					return false;
				if (!oFlowMgr.isInstallPhaseIILoaded())
					return false;
				return true;
			}
			else
				return true;
		}
		return false;
	}

	// return true if the flows and variables of the component are loaded
	public boolean isFlowAndVarsLoaded ()
	{
		if (m_oComponent != null)
		{
			// get flow cm
			OiscsFlowManager oFlowMgr = m_oComponent.getFlowManager();
			if (!m_oComponent.getIdentifierManager().isCompVariablesLoaded())
				return false;

			if (!oFlowMgr.isDialogsLoaded())
				return false;
			if (!oFlowMgr.isInstallPhaseILoaded())
				return false;
			if (!oFlowMgr.isLinkPhaseLoaded())
				return false;
			if (!oFlowMgr.isInstallPhaseIILoaded())
				return false;

			return true;
		}
		return false;
	}

	/**
	Add a new observer for this object
	@param obs
	The new observer that wishes to observe this object
	*/
	public void addObserver (OiscsIObserver obs)
	{

		// load obs
		loadLibraryObservers();

		// Cannot observe a null object
		if (obs == null)
			return;

		// Check whether the observers' list has been initialized
		if (m_vObserverList == null)
			m_vObserverList = new Vector (1, 1);

		// Make sure that the same observer is not added twice
		if (m_vObserverList.indexOf (obs) != -1)
			return;

		// Add the observer and increment the refcount of the libraries
		m_vObserverList.addElement (obs);

		// Increment the reference count of this library
		++m_iRefCount;
	}

	/**
	Remove an existing observer from the observers' list
	@param obs
	The observer who no longer wishes to observer this object
	*/
	public void removeObserver (OiscsIObserver obs)
	{

		// load obs
		loadLibraryObservers();
		// Cannot remove a null observer
		if (obs == null)
			return;

		// Check whether the observers' list has been initialized
		if (m_vObserverList == null)
			return;

		// Remove the observer if it is in the list
		if (m_vObserverList.indexOf (obs) != -1)
		{
			m_vObserverList.removeElement (obs);

			// Decrement the reference count of this library
			--m_iRefCount;
		}
	}

	/**
	Remove all the existing observers for this object
	*/
	public void removeAllObservers()
	{

		// load obs
		loadLibraryObservers();

		// Remove the observers' from the list of this library
		m_iRefCount = 0;

		// Check whether the observers' list has been initialized
		if (m_vObserverList == null)
			return;

		// Remove the elements from this vector
		m_vObserverList.removeAllElements();
	}

	/**
	 * Drops observers whose wrapped object can no longer be found in the component, and lowers the
	 * reference count by one for each one dropped. It does nothing unless isAllObserversLoaded()
	 * is true, which also means it does nothing when no component is set.
	 */
	public void checkObservers ()
	{
		// if all observers are not loaded, return
		if (!isAllObserversLoaded())
			return;

		// Check whether the observers' list has been initialized
		if (m_vObserverList == null || m_vObserverList.size() == 0)
			return;
		// get remove vector
		OiscuUniqueVector remVect = new OiscuUniqueVector ("java.lang.Object");


		//loop thro vObItem
		for (int i=0; i<m_vObserverList.size(); i++)
		{
			// Observers that are not lightweight containers, or whose type matches none of the
			// branches below, are always kept.
			boolean bFound = false;
			// get a particular oblist item
			Object curObsr = m_vObserverList.elementAt (i);

			// see what type of object it is
			if (curObsr instanceof OiscsLWContainer)
			{
				// see what is its internal object
				// if wrapper action, check if this present in any of the other flow
				if ((((OiscsLWContainer)curObsr).getHWRef() instanceof OiscfActionWrapper) ||
					(((OiscsLWContainer)curObsr).getContainerType() == 3))
				{
					bFound = false;
					// get action wrapper
					OiscfActionWrapper currAction =
					(OiscfActionWrapper)((OiscsLWContainer)curObsr).getHWRef();

					// Actions are searched for in install phase I, the link phase and install
					// phase II, in that order. The dialog flow is not searched, and a match is by
					// identity, not equals().
					OiscuFlow oFlw1 = m_oComponent.getFlowManager().getInstallPhaseI();
					OiscuFlow oFlw2 = m_oComponent.getFlowManager().getLinkPhase();
					OiscuFlow oFlw3 = m_oComponent.getFlowManager().getInstallPhaseII();
					OiscuFlow oFlow;
					// go thro each of the flow
					for (int k=0; k<3; k++)
					{
						// set flow to check
						if (k == 0)
							oFlow = oFlw1;
						else if (k == 1)
							oFlow = oFlw2;
						else
							oFlow = oFlw3;

						// create flow iterator
						OiscuIterator iterActions = new OiscuIterator (oFlow);

						// if flow is not empty
						if (oFlow.size() > 0)
						{
							// get first block
							OiscfIBlock cBlock = iterActions.getFirstBlock();

							// walk through the blocks of the flow
							for (int j=0; j<oFlow.size(); j++)
							{
								// if action wrapper then compare
								if (cBlock instanceof OiscfActionWrapper)
								{
									//compare
									if (cBlock == currAction)
									{
										bFound = true;
										break;
									}
									else // get next block
										cBlock = iterActions.getNextBlock();
								}
								else // get next block
									cBlock = iterActions.getNextBlock();
							}
						}

						// if found break out of flow loop
						if (bFound)
							break;
					}

					// if not found add to remove vector
					if (!bFound)
					{
						//add
						try
						{
							// Stale observers are gathered here and removed after the scan, so the
							// indices used by the loop above do not shift. If adding fails, the
							// observer simply stays.
							remVect.addElement (curObsr);
						}
						catch (OiscuCannotAddException e) {}
					}
				}
				else if (((OiscsLWContainer)curObsr).getHWRef() instanceof  OiscfDialogWrapper ||
					((OiscsLWContainer)curObsr).getContainerType() == 4) // check if dialog wrapper is present in dialog flows
				{
					// Dialogs are searched for only in the dialog flow, and matched with equals().
					bFound = false;
					// get dialog wrapper
					OiscfDialogWrapper currDlg =(OiscfDialogWrapper)((OiscsLWContainer)curObsr).getHWRef();

					// get dialog flow
					OiscuFlow oFlow = m_oComponent.getFlowManager().getDialogs();

					// create flow iterator
					OiscuIterator iterActions = new OiscuIterator (oFlow);

					// if flow is not empty
					if (oFlow.size() > 0)
					{
						// get first block
						OiscfIBlock cBlock = iterActions.getFirstBlock();

						// walk through the blocks of the flow
						for (int j=0; j<oFlow.size(); j++)
						{
							// if dialog wrapper then compare
							if (cBlock instanceof OiscfDialogWrapper)
							{
								//compare
								if (cBlock.equals (currDlg))
								{
									bFound = true;
									break;
								}
								else // get next block
									cBlock = iterActions.getNextBlock();
							}
							else // get next block
								cBlock = iterActions.getNextBlock();
						}
					}

					// if not found remove else leave as is
					if (!bFound)
					{
						//add
						try
						{
							remVect.addElement (curObsr);
						}
						catch (OiscuCannotAddException e) {}
					}
				}
				else if (((OiscsLWContainer)curObsr).getHWRef() instanceof  OiscfConditionWrapper ||
					((OiscsLWContainer)curObsr).getContainerType() == 6) // check if condition wrapper is present in flows
				{
					// Conditions are searched for in the same three flows as actions, but matched
					// with equals().
					bFound = false;
					// get condition wrapper
					OiscfConditionWrapper currCon =(OiscfConditionWrapper)((OiscsLWContainer)curObsr).getHWRef();
					OiscuFlow oFlw1 = m_oComponent.getFlowManager().getInstallPhaseI();
					OiscuFlow oFlw2 = m_oComponent.getFlowManager().getLinkPhase();
					OiscuFlow oFlw3 = m_oComponent.getFlowManager().getInstallPhaseII();
					OiscuFlow oFlow;
					// go thro each of the flow
					for (int k=0; k<3; k++)
					{
						// set flow to check
						if (k == 0)
							oFlow = oFlw1;
						else if (k == 1)
							oFlow = oFlw2;
						else
							oFlow = oFlw3;

						// create flow iterator
						OiscuIterator iterActions = new OiscuIterator (oFlow);

						// if flow is not empty
						if (oFlow.size() > 0)
						{
							// get first block
							OiscfIBlock cBlock = iterActions.getFirstBlock();

							// walk through the blocks of the flow
							for (int j=0; j<oFlow.size(); j++)
							{
								// if condition wrapper then compare
								if (cBlock instanceof OiscfConditionWrapper)
								{
									//compare
									if (cBlock.equals (currCon))
									{
										bFound = true;
										break;
									}
									else // get next block
										cBlock = iterActions.getNextBlock();
								}
								else // get next block
									cBlock = iterActions.getNextBlock();
							}
						}

						// if found break out of flow loop
						if (bFound)
							break;
					}

					// if not found remove else leave as is
					if (!bFound)
					{
						try
						{
							remVect.addElement (curObsr);
						}
						catch (OiscuCannotAddException e) {}
					}
				}
				else if (((OiscsLWContainer)curObsr).getHWRef() instanceof  OiscfCalculation ||
					((OiscsLWContainer)curObsr).getContainerType() == 14) // check if calculation is present in flows
				{
					bFound = false;
					// get calculation
					OiscfCalculation currCon =(OiscfCalculation)((OiscsLWContainer)curObsr).getHWRef();
					// Calculations are searched for in all four flows, dialogs included, and
					// matched by identity.
					OiscuFlow oFlw1 = m_oComponent.getFlowManager().getDialogs();
					OiscuFlow oFlw2 = m_oComponent.getFlowManager().getInstallPhaseI();
					OiscuFlow oFlw3 = m_oComponent.getFlowManager().getLinkPhase();
					OiscuFlow oFlw4 = m_oComponent.getFlowManager().getInstallPhaseII();
					OiscuFlow oFlow;
					// go thro each of the flow
					for (int k=0; k<4; k++)
					{
						// set flow to check
						if (k == 0)
							oFlow = oFlw1;
						else if (k == 1)
							oFlow = oFlw2;
						else if (k == 2)
							oFlow = oFlw3;
						else
							oFlow = oFlw4;

						// create flow iterator
						OiscuIterator iterActions = new OiscuIterator (oFlow);

						// if flow is not empty
						if (oFlow.size() > 0)
						{
							// get first block
							OiscfIBlock cBlock = iterActions.getFirstBlock();

							// walk through the blocks of the flow
							for (int j=0; j<oFlow.size(); j++)
							{
								// if calculation then compare
								if (cBlock instanceof OiscfCalculation)
								{
									//compare
									if (cBlock == currCon)
									{
										bFound = true;
										break;
									}
									else // get next block
										cBlock = iterActions.getNextBlock();
								}
								else // get next block
									cBlock = iterActions.getNextBlock();
							}
						}

						// if found break out of flow loop
						if (bFound)
							break;
					}

					// if not found remove else leave as is
					if (!bFound)
					{
						try
						{
							remVect.addElement (curObsr);
						}
						catch (OiscuCannotAddException e) {}
					}
				}
				// if instance of variable
				else if (((OiscsLWContainer)curObsr).getHWRef() instanceof OiscsVariable ||
					((OiscsLWContainer)curObsr).getContainerType() == 1)
				{
					// reset flag
					bFound = false;

					// get the variable object
					OiscsVariable currAction =
					(OiscsVariable)((OiscsLWContainer)curObsr).getHWRef();


					// check if this variable exists in the identifier manager compvar vect
					// get vector
					OiscuUniqueVector oVars = m_oComponent.getIdentifierManager().getCompVariables();

					// if vect is not empty
					if (oVars.size() > 0)
					{
						// get first element
						OiscsVariable cVar;
						// Variables are kept only if the observer equals the lightweight container
						// of some component variable. When the component has no variables, every
						// variable observer is dropped.
						cVar = (OiscsVariable)oVars.elementAt (0);

						for (int j=0; j<oVars.size(); j++)
						{
							//get a cvar
							cVar = (OiscsVariable) oVars.elementAt (j);

							// compare the object in vars with current observer object
							if (curObsr.equals (cVar.getLWContainer()))
							{
								bFound = true;
								break;
							}
						}

						// if not found remove else leave as is
						if (!bFound)
						{
							try
							{
							remVect.addElement (curObsr);
							}
							catch (OiscuCannotAddException e) {}
						}
					}
					else
					{
						try
						{
							remVect.addElement (curObsr);
						}
						catch (OiscuCannotAddException e) {}
					}
				}
			}
		}

		// now remove
		for (int k=0; k<remVect.size(); k++)
		{
			// remove from observer list
			m_vObserverList.removeElement (remVect.elementAt (k));
			// Each removal undoes the increment made in addObserver. For example, with 3 observers
			// and a count of 3, one stale observer leaves 2 and 2.
			--m_iRefCount;
		}
	}
	/**
	Empty implementation, to be overriden by the sub-classes
	@param oHint
	Hint that guides on how the container in the derived class should
	be created
	*/
	public void initReadObject (Object oHint)
	{

	}

	/**
	Reconstruct this component from memory
	*/
	private void readObject (ObjectInputStream in) throws IOException,
		ClassNotFoundException
	{

		// Let this method do the default reading
		in.defaultReadObject();

	}

	/**
	Writes this object to a stream
	*/
	private void writeObject (ObjectOutputStream out) throws IOException,
		ClassNotFoundException
	{

		// Write this component
		out.defaultWriteObject();

	}

	/**
	Compares the alias with that of another catalog item
	*/
	public boolean equals (OiscfComponentCatalogItem occi)
	{
		// Because of the parameter type, the instanceof test here holds for any non-null argument.
		if (occi != null)
		{
			if (!(occi instanceof OiscfComponentCatalogItem))
				return false;

			return m_szAlias.equals (occi.getAlias());
		}//if not null
		else
			return false;

	}

	/**
	Compares the alias with the given alias
	*/
	public boolean equals (String szAlias)
	{
		if (szAlias != null)
		{

			return m_szAlias.equals (szAlias);
		}
		else
			return false;
	}

	/**
	Compares the libraryID with the given libraryID
	*/
	public boolean equals (OiiiLibraryID oLid)
	{
		if (oLid != null)
		{
			return m_oiLibraryID.equals (oLid);
		}
		else
			return false;
	}

	/**
	Same as another library
	*/
	public boolean equals (Object o)
	{
		// Items compare by alias only; type and library id are ignored. A String argument is
		// compared with the alias, and a library id with the stored id, not the catalog's.
		if (o != null)
		{
			if (o instanceof OiscfComponentCatalogItem)
				return (equals ((OiscfComponentCatalogItem)o));
			else if (o instanceof String)
				return (equals ((String)o));
			else if (o instanceof OiiiLibraryID)
				return equals ((OiiiLibraryID)o);
			else if (!(o instanceof OiscfComponentCatalogItem))
				return false;
			else
			{
				OiscfComponentCatalogItem occi = (OiscfComponentCatalogItem)o;
				return m_szAlias.equals (occi.getAlias());
			}
		}
		else
			return false;
	}

	/**
	Clone this object
	*/
	public synchronized Object clone()
	throws CloneNotSupportedException
	{
		// The copy gets its own library id, with new version and replace-version objects and a
		// cloned platform Vector. The observer list Vector and the component reference are shared
		// with the original by super.clone().
		loadLibraryObservers();
		// Clone this object
		OiscfComponentCatalogItem occi = (OiscfComponentCatalogItem)super.clone();

		// Copy the other fields as well
		OiiiVersion ver = new OiiiVersion (m_oiLibraryID.getVersion().toString());
		OiiiVersion replaceVer = new OiiiVersion (m_oiLibraryID.getReplaceVersion().toString());
		// get platforms
		Vector plats = (Vector) m_oiLibraryID.getPlatforms().clone();

		OiiiLibraryID newLid = new OiiiLibraryID (m_oiLibraryID.getName(), ver, plats, replaceVer);

		occi.m_szAlias = new String (getAlias());
		occi.m_oiLibraryID = newLid;
		// The reference count is copied even though the copy shares the original's observers
		// rather than owning new ones.
		occi.m_iRefCount = m_iRefCount;

		// Return the reference;
		return occi;
	}

	/**
	Set the reference to the component
	@param oComp install component
	*/
	public void setBackRef (OiscsInstallComponent oComp)
	{
		// The component is transient, so this must be called again after deserialization before
		// anything that needs the component can act. Every observer must be an OiscsLWContainer,
		// or the cast below throws.
		m_oComponent = oComp;
		// pass the component on to the observers
		if (m_vObserverList != null)
		{
			int nObserverList  = m_vObserverList.size();
			for (int i=0; i<nObserverList; i++)
			{
				OiscsLWContainer obsr = (OiscsLWContainer)m_vObserverList.elementAt (i);
				obsr.setComponent (oComp);
			}
		}
	}

	/*
		toString
		@interface java/lang/Object
	 */
	public String toString()
	{
		String s = new String ("LibType = " + m_iType + ",\n");
		s = s + "Alias = " + m_szAlias + ",\n";
		s = s + "LibID = " + m_oiLibraryID + ",\n";
		// print observers
		if (m_vObserverList != null)
		{
			int nObservers = m_vObserverList.size();
			s = s + "Number of Observers = " + nObservers + ",\n";
			if (nObservers > 0)
			{
				s = s + "ObserverList = \n";
				for (int i = 0; i < nObservers; i++)
				{
					// Every observer is cast to OiscsLWContainer, so a different observer type
					// makes toString throw.
					OiscsLWContainer oLW = (OiscsLWContainer)m_vObserverList.elementAt (i);
					s = s + oLW + ", \n";
				}
			}
		}
		return s;
	}

	/*
		generateText: textualize componentcatalog item object
		@param pw printwrite object
		@param iProperty property to textualize
		@throws OiscuTextException
	 */

	// gentarget
	public void generateText (PrintWriter pw, int iProperty) throws OiscuTextException
	{
		PrintWriter pWriter = pw;
		switch (iProperty)
		{
			// Only property 25 produces output; every other value writes nothing.
			case 25:
				generateLibraryText (pWriter);
				break;

			default:
				break;
		} //switch
	} // generatetext


	// gentarget
	public void generateText (String sLocation) throws IOException,
		OiscuTextException
	{
		String sFileLocation = sLocation;
		// A trailing ".prp" is replaced by ".dep"; any other name just gets ".dep" appended. For
		// example, "dir/comp.prp" gives "dir/comp.dep", and "dir/comp" gives "dir/comp.dep".
		if (sFileLocation.endsWith (".prp"))
		{
			int lIndex = sFileLocation.lastIndexOf (".");
			if (lIndex != -1)
				sFileLocation = sFileLocation.substring (0, lIndex);
		}
		PrintWriter pWriter = new PrintWriter (new BufferedWriter (
				new FileWriter (sFileLocation + ".dep"), 4096));
		generateText (pWriter, 25);
		pWriter.flush();
		pWriter.close();
	} //gentarget

	/**
	Textualizes metadata composed of library rows contained in the component
	@param pWriter printwriter object
	@throws OiscuTextException
	*/
	public void generateLibraryText (PrintWriter pWriter)
	throws OiscuTextException
	{
		String sPlats = OiscuHelper.getPlatformsShortNamesinBraces (getPlatforms(), null);

		// Writes one line of the form alias={name,version,platforms}, with the platforms already
		// in braces from the helper.
		String sLibrary = getAlias() + "=" + "{" + getName() + "," +
			getVersion() + "," + sPlats + "}";

		pWriter.println (sLibrary);

	}

	public void offloadObjects()
	{
		m_oiLibraryID = null;
		m_szAlias = null;
		m_oComponent = null;
		// The shared Vector is emptied before being dropped, so a clone that shares it loses its
		// observers too. After this call, getters that use the library id will throw.
		if (m_vObserverList != null)
			m_vObserverList.removeAllElements();
		m_vObserverList = null;
	}
}
