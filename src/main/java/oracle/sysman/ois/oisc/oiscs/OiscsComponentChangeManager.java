/*
 * Tracks which parts of an install component have changed, using three bit sets indexed by object
 * type: one for changes since the last save, one for changes since the last verification, and one
 * for changes to the text form. registerChange sets bits in all three and notifies a single
 * listener, and the save, verify and text operations each clear only their own set. Each save
 * pushes a tagged snapshot of the save bits into a bounded archive, and computeCumulativeChanges
 * ORs the snapshots after a given tag so callers can ask what changed since then. A separate list
 * of per-extension timestamps is compared with text file modification times on disk to decide
 * whether the text form of an object is newer than what was last recorded.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.BitSet;
import java.util.Date;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 *
 *
 * Class: OiscsComponentChangeManager Keeps tracks of changes by maintaining the
 * changes in different types of types.
 *
 * The Save Change Status also maintains an archive of the save tags and the
 * changes for each save tag.
 *
 * The Change manager internally maintains changes d/w Save, Text and 
 * Verification.
 * For every change  registered, changes is  marked in save, verification and
 * text maintained segments.
 *
 * The listener is notified of the change d.w modification to a component. This 
 * listener is useful for the observer to mark component dirty.
 */
public class OiscsComponentChangeManager implements OiscsISerializable, Cloneable 
{
	/**
	 * Fixed stream identifier for Java serialization of this class.
	 */
	static final long serialVersionUID = 7675034068852518758L;

  /**
   * Object types 0 through 24 are bit indexes into the three status sets; registerChange and the
   * per-object queries reject values outside [MIN_OBJECT_TYPE_VALUE, MAX_OBJECT_TYPES).
   */
  private static final int MIN_OBJECT_TYPE_VALUE = 0;

  public static final int BASIC_PROPS               = 0;
  public static final int DEPENDENCIES              = 1;
  public static final int INSTALL_TYPE              = 2;
  public static final int INSTALLER_VARIABLES       = 3;
  public static final int FILEMAP                   = 4;
  public static final int COMP_VARIABLE             = 5;
  public static final int COMP_CONSTANT             = 6;
  public static final int FLOW_ITEMS                = 7;
  public static final int READ_ME                   = 8; 
  public static final int CONFIG_TOOL               = 9;  
  public static final int DLG_HELP                  = 10;
  public static final int MSG_FILE                  = 11;  
  public static final int COMP_HELP                 = 12;
  public static final int INSTALL_HELP              = 13;
  public static final int INTERVIEW_PHASE           = 14;
  public static final int INSTALL_PHASE1            = 15;
  public static final int LINK_PHASE                = 16;
  public static final int INSTALL_PHASE2            = 17;
  public static final int TRANSLATIONS              = 18;
  public static final int COMPONENT_CATALOG         = 19;
	
  /**
   * The OBSERVABLE_* types share the same bit range as the component object types, so they can be
   * registered and queried like any other object type.
   */
  public static final int OBSERVABLE_VARIABLE       = 20;
  public static final int OBSERVABLE_CONSTANT       = 21;
  public static final int OBSERVABLE_FILEGROUP      = 22;
  public static final int OBSERVABLE_FILE           = 23;
  public static final int OBSERVABLE_LIBCATALOGITEM = 24;

  /**
   * Exclusive upper bound for object types and the width of both mask sets, so types 0 to 24 are
   * valid and 25 is rejected.
   */
  private static final int MAX_OBJECT_TYPES         = 25;

  /**
   * Property types are groups of object types, accepted only in [100, 100 + MAX_PROPERTY_TYPES),
   * that is 100 to 103.
   */
  private static final int MIN_PROPERTY_TYPE_VALUE = 100;
  public static final int COMP_PROP                = 100;
  public static final int DATA_FILES               = 101;
  public static final int INSTALL_FLOW             = 102;
  public static final int MSG_FILES                = 103;
  private static final int MAX_PROPERTY_TYPES      = 4;

  /**
   * Change kinds are checked by registerChange but not stored: an ADDED, MODIFIED or DELETED
   * change sets the same object bit.
   */
  public static final int MODIFIED = 1;
  public static final int ADDED    = 2;
  public static final int DELETED  = 4;

  /**
   * Selectors for isObjectChanged(int, int): 0 reads the save set and 1 reads the verify set; any
   * other value throws.
   */
  public static final int MODIFIED_AFTER_SAVE         = 0;
  public static final int MODIFIED_AFTER_VERIFICATION = 1;

  public static final String MODIFIED_STR = "MODIFIED";
  public static final String ADDED_STR    = "ADDED";
  public static final String DELETED_STR  = "DELETED";

  public static final String MODIFIED_AFTER_SAVE_STR         = "MODIFIED_AFTER_SAVE";
  public static final String MODIFIED_AFTER_VERIFICATION_STR = "MODIFIED_AFTER_VERIFICATION";

  /**
   * Bit i is set when object type i has changed since the last save; cleared by setSaved and
   * updateSaveStatusArchive.
   */
  private BitSet m_oSaveChangeStatus;
  /**
   * Bit i is set when the text form of object type i has changed since the text was last written;
   * cleared by resetTextObject and updateTextSaveStatusArchive.
   */
  private BitSet m_oTextSaveChangeStatus;
  /**
   * Bit i is set when object type i has changed since the last verification; cleared by the
   * setVerified methods.
   */
  private BitSet m_oVerifyChangeStatus;
	/**
	 * Constant masks used with and/or/equals: ANDing with the clear mask empties a set, and ORing
	 * with the all-bits mask sets bits 0 to 24. They are transient and rebuilt in initReadObject.
	 */
	private transient BitSet m_oAllClearSet;
	private transient BitSet m_oAllBitsSet;
  /**
   * Result of the last computeCumulativeChanges call; it is transient and starts null, so
   * isObjectChangedCumulative needs that call to run first.
   */
  private transient BitSet m_oCumulativeSaveChangeStatus;
  
  /**
   * Cap on the archive length; once it is exceeded, updateSaveStatusArchive drops the oldest
   * entry.
   */
  private int m_iMAX_TAGS = 10;
  /**
   * Parallel lists: the tag at index i names the save whose change bits are stored at the same
   * index of m_vSaveChangeStatusArchive, with the oldest first.
   */
  private Vector m_vSaveStatusTagsArchive;
  private Vector m_vSaveChangeStatusArchive;
	/**
	 * Last option given to setCurrentArchiveOpt, always 0, 1 or 2, and compared by
	 * isSameArchiveOpt.
	 */
	private int m_iPrevArchiveOpt = 0;

  /**
   * Listener for Comp Change Observable
   */
  private transient OiscsICompChangeListener m_oCompChangeListener;

  public static final String BASIC_PROPS_STR      = "BASIC_PROPS";
  public static final String DEPENDENCIES_STR     = "DEPENDENCIES";
  public static final String INSTALL_TYPE_STR     = "INSTALL_TYPE";
  public static final String INSTALLER_VARIABLES_STR  = "INSTALLER_VARIABLES";
  public static final String FILEMAP_STR          = "FILEMAP";
  public static final String COMP_VARIABLE_STR    = "COMP_VARIABLE";
  public static final String COMP_CONSTANT_STR    = "COMP_CONSTANT";
  public static final String FLOW_ITEMS_STR       = "FLOW_ITEMS";
  public static final String READ_ME_STR          = "READ_ME";
  public static final String CONFIG_TOOL_STR      = "CONFIG_TOOL";
  public static final String DLG_HELP_STR         = "DLG_HELP";
  public static final String MSG_FILE_STR         = "MSG_FILE";
  public static final String COMP_HELP_STR        = "COMP_HELP";
  public static final String INSTALL_HELP_STR     = "INSTALL_HELP";

  /**
   * Back reference set by setBackRef; it is transient, so it is null after deserialization until
   * it is set again, and every method that reads text or binary locations depends on it.
   */
  transient private OiscsInstallUnit m_oComponent; 

  /*
   * Stores timestamps of last saves of all text files
   */
  private Vector m_vTextSaveTimeStamps;


  /**
   * Indexes into m_vTextSaveTimeStamps
   */
  public static final int PROPERTIES_KEY = 0;
  public static final int DEPS_KEY = 1;
  public static final int FILEMAP_KEY = 2;
  public static final int IDENTIFIER_KEY = 3;
  public static final int POSTINST_KEY =4;
  public static final int FP0_KEY=5;
  public static final int FP1_KEY=6;
  public static final int FP2_KEY=7;
  public static final int LKP_KEY=8;

  public static final String S_PROPERTIES = ".prp";
  public static final String S_DEPS = ".dep";
  public static final String S_FILEMAP = ".map";
  public static final String S_IDENTIFIER = ".var";
  public static final String S_POSTINST = ".cfg";
  public static final String S_FP0 = ".ivw";
  public static final String S_FP1 = ".ip1";
  public static final String S_FP2 = ".ip2";
  public static final String S_LKP = ".lkp";

	// Store version of OiscsComponentChangeManager
	private int m_iVersion = 180;
  
  /**
   * Constructor for Class OiscsComponentChangeManager
   */
  public OiscsComponentChangeManager()
  	{
  		// XOR of a set with itself leaves every bit clear, so each status set starts with no
  		// object marked changed.
  		m_oSaveChangeStatus        = new BitSet( MAX_OBJECT_TYPES );
  		m_oVerifyChangeStatus      = new BitSet( MAX_OBJECT_TYPES );
  		m_oSaveChangeStatus.xor( m_oSaveChangeStatus );
  		m_oVerifyChangeStatus.xor( m_oVerifyChangeStatus );
      m_oTextSaveChangeStatus    = new BitSet( MAX_OBJECT_TYPES );
      m_oTextSaveChangeStatus.xor( m_oTextSaveChangeStatus );
			m_oAllClearSet						 = new BitSet( MAX_OBJECT_TYPES );
			m_oAllClearSet.xor(m_oAllClearSet);
			
			m_oAllBitsSet					 		 = new BitSet( MAX_OBJECT_TYPES );
			// Sets bits 0 through MAX_OBJECT_TYPES - 1, giving a mask that marks every object
			// type.
			for(int i=0; i <MAX_OBJECT_TYPES; i++)
				m_oAllBitsSet.set(i);
  		m_vSaveStatusTagsArchive   = new Vector(m_iMAX_TAGS,1);
  		m_vSaveChangeStatusArchive = new Vector(m_iMAX_TAGS,1);
      m_vTextSaveTimeStamps 						 = new Vector(10, 1);
			// Fills the timestamp list with nine -1 entries, one for each text extension index,
			// meaning no save time is recorded yet.
			setTextSaveTimeStamps();
  	}

  /**
   * Set the reference to the install component to which 
   * this change manager is associated with.
   *
   * @param oComp
   */
  public void setBackRef(OiscsInstallUnit oComp) 
  	{
      m_oComponent = oComp;
    }

  /**
   * Get the String Object Type.
   * This method is used to for tracing / debugging.
   * 
   * @param iObjType
   * @return String
   */
  private String getObjectType(int iObjType) 
  	{
			// Only types 0 to 13 have names here; any other value, including the observable and
			// phase types, maps to "unknown type".
			switch(iObjType) 
  			{
        case BASIC_PROPS:
  				  return BASIC_PROPS_STR;
  			  case DEPENDENCIES:
    			  return DEPENDENCIES_STR;
    			case INSTALL_TYPE:
    			  return INSTALL_TYPE_STR;
    			case INSTALLER_VARIABLES:
    			  return INSTALLER_VARIABLES_STR;
    			case FILEMAP:
    			  return FILEMAP_STR;
    			case COMP_VARIABLE:
    			  return COMP_VARIABLE_STR;
    			case COMP_CONSTANT:
    			  return COMP_CONSTANT_STR;
    			case FLOW_ITEMS:
    			  return FLOW_ITEMS_STR;
    			case READ_ME:
    			  return READ_ME_STR;
    			case CONFIG_TOOL:
    			  return CONFIG_TOOL_STR;
    			case DLG_HELP:
    			  return DLG_HELP_STR;
    			case MSG_FILE:
    			  return MSG_FILE_STR;
    			case COMP_HELP:
    			  return COMP_HELP_STR;
    			case INSTALL_HELP:
    			  return INSTALL_HELP_STR;
    			default: 
    			  return "unknown type";
  			}
	}

  /**
   * Get the String type for the Change Type specified.
   * This method is used to for tracing / debugging.
   * 
   * @param iChgType
   * @return String
   */
  private String getChangeType(int iChgType) 
  	{
  	  switch(iChgType) 
  	  	{
    		case MODIFIED:
    		  return MODIFIED_STR;
    		case ADDED:
    		  return ADDED_STR;
    		case DELETED:
    			return DELETED_STR;
    		default:
    		  return "unknown change type";
  		}
	}

  /**
   * Mark the changes in the save, verification and text state flags. 
   * If the objectType is MSG_FILE then COMP_CONSTANT is marked as well.
   * All changes of save state flags is notified to the listeners.
   * 
   * @param iObjType
   * @param iChgType
   * @throws OiscuTextException
   */
  public void registerChange(int iObjType, int iChgType) throws OiscuTextException
  	{
  	  // Both arguments are checked before any bit changes, so an invalid call leaves all three
  	  // sets untouched.
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
  	  	{
  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
  	  	}

  	  if (iChgType != MODIFIED && iChgType != ADDED && iChgType != DELETED) 
  	  	{
  		  throw new OiscuTextException("S_ILLEGAL_CHANGE_TYPE_SPECIFIED");
  	  	}		
			
			m_oSaveChangeStatus.set(iObjType);
			m_oVerifyChangeStatus.set(iObjType);
      m_oTextSaveChangeStatus.set(iObjType);

      // A message file change also counts as a component constant change, so COMP_CONSTANT is
      // flagged in all three sets as well.
      if( iObjType == MSG_FILE )
      { 
        m_oSaveChangeStatus.set(COMP_CONSTANT);
        m_oVerifyChangeStatus.set(COMP_CONSTANT);
        m_oTextSaveChangeStatus.set(COMP_CONSTANT);
      }

      // Call the listeners
      callCompChangeListener();
			return;
  	}

  /**
   * Changes only the text set and performs no range check; BitSet itself rejects negative indexes.
   */
  public void setTextObject(int objType)
  {
    m_oTextSaveChangeStatus.set(objType);
  }

  public void resetTextObject(int objType)
  {
    m_oTextSaveChangeStatus.clear(objType);
  }

  /**
   * Returns true when at least one text bit is set, found by comparing with the all-clear mask.
   */
  public boolean isTextChanged()
  {
    if(m_oAllClearSet.equals(m_oTextSaveChangeStatus))
      return false;
    else
      return true;
  }

  /**
   * @return boolean
   */
  public boolean isChanged()
  {
    if(m_oAllClearSet.equals(m_oSaveChangeStatus))
      return false;
    else
      return true;
  }
  

  public void setDirty()
  {
    // ORing with the all-bits mask marks every object type as unsaved, unverified and
    // text-changed, without notifying the listener.
    m_oSaveChangeStatus.or(m_oAllBitsSet);
    m_oVerifyChangeStatus.or(m_oAllBitsSet);
    m_oTextSaveChangeStatus.or(m_oAllBitsSet);
  }
  
  public void setSaved()
  {
    // ANDing with the empty mask clears every save bit, while verify and text bits stay as they
    // are.
    m_oSaveChangeStatus.and(m_oAllClearSet);
  }
  
  public void setVerified()
  {
    m_oVerifyChangeStatus.and(m_oAllClearSet);
  }

  public void setVerified(int iObjType)
  	{
  	  // Out-of-range types are ignored silently here, unlike the query methods, which throw.
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
  	  	{
  		  return;
  	  	}

			m_oVerifyChangeStatus.clear(iObjType);
			return;
  	}

	// Marks a single object as needing verification again.
  public void setVerifyDirty(int iObjType)
  	{
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
  	  	{
  		  return;
  	  	}

			m_oVerifyChangeStatus.set(iObjType);
			return;
  	}

  public boolean isTextObjectChanged(int iObjType) throws OiscuTextException
    {
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
        {
          throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
        }

			// A text object counts as changed when its text bit is set or it is still pending
			// verification.
			boolean ret = (m_oTextSaveChangeStatus.get(iObjType)) || 
				m_oVerifyChangeStatus.get(iObjType);
			return ret;
    }

	/**
	 * Return true if the Object defined by Object Type 
	 * is changed.
	 * Note: if the object is modified after Verification, in spite 
	 * of being added/deleted after save, it is treated
	 * as modified.
	 * 
	 * @param iObjType
	 * @return boolean
	 * @throws OiscuTextException
	 */
  public boolean isObjectChanged(int iObjType) throws OiscuTextException
  	{
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
  	  	{
  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
  	  	}

			// An object counts as changed if either the save bit or the verify bit is set, so a
			// saved but unverified object still reports true.
			boolean ret = (m_oSaveChangeStatus.get(iObjType)) || 
				m_oVerifyChangeStatus.get(iObjType);
			return ret;
  	}

	/**
	 * Return true if the Object defined by Object Type has been
	 * modified according to the cumulative changes last computed.
	 * 
	 * @param iObjType
	 * @return boolean
	 * @throws OiscuTextException
	 */
  public boolean isObjectChangedCumulative(int iObjType) throws OiscuTextException
  	{
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
  	  	{
  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
  	  	}

			return m_oCumulativeSaveChangeStatus.get(iObjType);
  	}
  
  /**
   * Return true if the Object( of the specified type:Save State or 
   * Verification time state) is changed. 
   * 
   * @param iObjType
   * @param iChangeType
   * @return boolean
   * @throws OiscuTextException
   */
  public boolean isObjectChanged(int iObjType, int iChangeType) throws OiscuTextException
  	{
  	  if (iObjType < MIN_OBJECT_TYPE_VALUE || iObjType >= MAX_OBJECT_TYPES) 
  	  	{
  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
  	  	}

			if(iChangeType == MODIFIED_AFTER_SAVE)
	  	  	return m_oSaveChangeStatus.get(iObjType);

			if(iChangeType == MODIFIED_AFTER_VERIFICATION) 
  				return m_oVerifyChangeStatus.get(iObjType);

			throw new OiscuTextException("S_ILLEGAL_CHANGE_TYPE_SPECIFIED");
  	}

  /**
   * Return true if the property (defined by the propertyType)
   * of passed Object type has been modified since 
   * last save
   * 
   * @param iPropertyType
   * @return boolean
   * @throws OiscuTextException
   */
  public boolean isPropertyChanged(int iPropertyType) throws OiscuTextException
  	{
      // Range check on 100..103; the switch then ORs the member object types of the group,
      // stopping at the first one that has changed.
      if (iPropertyType < MIN_PROPERTY_TYPE_VALUE || iPropertyType >= (MIN_PROPERTY_TYPE_VALUE + MAX_PROPERTY_TYPES)) 
	  		{
	  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
	  		}

      switch(iPropertyType) 
      	{
          case COMP_PROP:
              // INSTALLER_VARIABLES belongs to both COMP_PROP and INSTALL_FLOW, so a change to it
              // makes both groups report changed.
              return isObjectChanged(BASIC_PROPS) || isObjectChanged(DEPENDENCIES) || isObjectChanged(INSTALL_TYPE) ||
                     isObjectChanged(INSTALLER_VARIABLES) || isObjectChanged(READ_ME);
              
          case DATA_FILES:
              return isObjectChanged(FILEMAP);
              
          case INSTALL_FLOW:
              return isObjectChanged(INSTALLER_VARIABLES) || isObjectChanged(COMP_VARIABLE) || isObjectChanged(COMP_CONSTANT) ||
                     isObjectChanged(FLOW_ITEMS) || isObjectChanged(CONFIG_TOOL);
              
          case MSG_FILES:
              return isObjectChanged(DLG_HELP) || isObjectChanged(MSG_FILE) || 
                     isObjectChanged(INSTALL_HELP) || isObjectChanged(COMP_HELP);
      }
      
  		return false;
	}

  /**
   * Return true if the property (defined by the propertyType)
   * of passed Object type has been modified since 
   * last save of the specified type (State or Verification)
   * 
   * @param iPropertyType
   * @param iChangeType
   * @return boolean
   * @throws OiscuTextException
   */
  public boolean isPropertyChanged(int iPropertyType, int iChangeType) throws OiscuTextException
  	{
      // Same grouping as isPropertyChanged(int), but each member is tested against only the save
      // set or only the verify set; a bad iChangeType throws from the first member check.
      if (iPropertyType < MIN_PROPERTY_TYPE_VALUE || iPropertyType >= (MIN_PROPERTY_TYPE_VALUE + MAX_PROPERTY_TYPES)) 
	  		{
	  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
	  		}

      switch(iPropertyType) 
      	{
          case COMP_PROP:
              return isObjectChanged(BASIC_PROPS, iChangeType) || isObjectChanged(DEPENDENCIES, iChangeType) || isObjectChanged(INSTALL_TYPE, iChangeType) ||
                     isObjectChanged(INSTALLER_VARIABLES, iChangeType) || isObjectChanged(READ_ME, iChangeType);
              
          case DATA_FILES:
              return isObjectChanged(FILEMAP, iChangeType);
              
          case INSTALL_FLOW:
              return isObjectChanged(INSTALLER_VARIABLES, iChangeType) || isObjectChanged(COMP_VARIABLE, iChangeType) || isObjectChanged(COMP_CONSTANT, iChangeType) ||
                     isObjectChanged(FLOW_ITEMS, iChangeType) || isObjectChanged(CONFIG_TOOL, iChangeType);
              
          case MSG_FILES:
              return isObjectChanged(DLG_HELP, iChangeType) || isObjectChanged(MSG_FILE, iChangeType) || 
                     isObjectChanged(INSTALL_HELP, iChangeType) || isObjectChanged(COMP_HELP, iChangeType);
      }
      
  		return false;
	}

  /**
   * Return true if the property (defined by the propertyType)
   * has been modified according to the cumulative changes
   * 
   * @param iPropertyType
   * @return boolean
   * @throws OiscuTextException
   */
  public boolean isPropertyChangedCumulative(int iPropertyType) throws OiscuTextException
  	{
      // Same grouping as isPropertyChanged, read from the cumulative set, so
      // computeCumulativeChanges must have run first.
      if (iPropertyType < MIN_PROPERTY_TYPE_VALUE || iPropertyType >= (MIN_PROPERTY_TYPE_VALUE + MAX_PROPERTY_TYPES)) 
	  		{
	  		  throw new OiscuTextException("S_ILLEGAL_OBJECT_TYPE_SPECIFIED");
	  		}

      switch(iPropertyType) 
      	{
          case COMP_PROP:
              return isObjectChangedCumulative(BASIC_PROPS) || isObjectChangedCumulative(DEPENDENCIES) || isObjectChangedCumulative(INSTALL_TYPE) ||
                     isObjectChangedCumulative(INSTALLER_VARIABLES) || isObjectChangedCumulative(READ_ME);
              
          case DATA_FILES:
              return isObjectChangedCumulative(FILEMAP);
              
          case INSTALL_FLOW:
              return isObjectChangedCumulative(INSTALLER_VARIABLES) || isObjectChangedCumulative(COMP_VARIABLE) || isObjectChangedCumulative(COMP_CONSTANT) ||
                     isObjectChangedCumulative(FLOW_ITEMS) || isObjectChangedCumulative(CONFIG_TOOL);
              
          case MSG_FILES:
              return isObjectChangedCumulative(DLG_HELP) || isObjectChangedCumulative(MSG_FILE) || 
                     isObjectChangedCumulative(INSTALL_HELP) || isObjectChangedCumulative(COMP_HELP);
      }
      
  		return false;
	}

	/**
	 * Returns a timeStamp representing un-dirtied state
	 * 
	 * @return String
	 */
  private String generateSaveStatusTag()
  	{
			// The tag is produced by the stage inventory code, so tags in this archive can be
			// matched against the tag stored with a staged component in computeCumulativeChanges.
			return OiiiStageCompInvEntry.generateSaveStageTimeTag();
  	}

	/**
	 * Updates the SaveStateArchive list with latest changes.
	 * Archiving is used in cumulative change computation.
	 */
  public void updateSaveStatusArchive()
  	{
			String sCurrentTag = generateSaveStatusTag();
			// The snapshot is a clone, so clearing the live save bits below does not change the
			// archived copy.
			BitSet oCurrentSaveStatus = (BitSet) m_oSaveChangeStatus.clone();
			m_vSaveStatusTagsArchive.addElement(sCurrentTag);
			m_vSaveChangeStatusArchive.addElement(oCurrentSaveStatus);
 			// With m_iMAX_TAGS of 10, the eleventh push removes index 0 from both lists, which
 			// keeps tags and bit sets aligned.
 			if(m_vSaveStatusTagsArchive.size() > m_iMAX_TAGS) 
  				{
  					m_vSaveStatusTagsArchive.removeElementAt(0);
  					m_vSaveChangeStatusArchive.removeElementAt(0);
  				}
			// After archiving, the current save set is emptied, so it holds only changes made
			// after this save.
			m_oSaveChangeStatus.and(m_oAllClearSet);
  	}

  public void updateTextSaveStatusArchive()
  {
    m_oTextSaveChangeStatus.and(m_oAllClearSet);
  }
  
	/**
	 * Restores the current saveFlags from the last archived
	 * entry and removes that entry from the archive.
   */
  public void rollBackSaveStatusArchive()
  	{
  		// Reverses the last updateSaveStatusArchive: the newest snapshot becomes the live save set
  		// and its tag is removed, so getLastSavedTag then returns the previous tag.
  		int iLastSaveIndex = m_vSaveStatusTagsArchive.size() - 1;
  		m_oSaveChangeStatus = (BitSet) m_vSaveChangeStatusArchive.elementAt(iLastSaveIndex);
  		m_vSaveStatusTagsArchive.removeElementAt(iLastSaveIndex);
  		m_vSaveChangeStatusArchive.removeElementAt(iLastSaveIndex);
	}

  /**
   * Method intnded to be used for only altering the current
   * change bits of this changeManager.
   */
  public void setSaveStatusBits(BitSet oPrevSaveBits)
  	{
  			// AND keeps only bits set in both sets: with current bits {1,4} and oPrevSaveBits
  			// {4,7}, the result is {4}. This can clear bits but never set them.
  			m_oSaveChangeStatus.and(oPrevSaveBits);
  	}

	/**
	 * Used only for internal computations
	 * 
	 * @param sTagInStageArea
	 * @param oSaveStatusInStageArea
	 */
  public void computeCumulativeChanges(String sTagInStageArea, BitSet oSaveStatusInStageArea)
  	{
			// Starts from an empty set, then either marks everything or ORs in the saves that
			// happened after the matching tag.
			m_oCumulativeSaveChangeStatus = new BitSet(MAX_OBJECT_TYPES);

			m_oCumulativeSaveChangeStatus.and(m_oAllClearSet);

			// With no tag, or a tag that has dropped out of the archive, it cannot be known what
			// changed since then, so every object type is treated as changed.
			if(sTagInStageArea == null)
				{
					m_oCumulativeSaveChangeStatus.or(m_oAllBitsSet);
				}
			else
				{
					int iMatchIndex = m_vSaveStatusTagsArchive.indexOf(sTagInStageArea);
					if(iMatchIndex == -1) 
						m_oCumulativeSaveChangeStatus.or(m_oAllBitsSet);
					else
						{
							int isize = m_vSaveChangeStatusArchive.size();
							// Example: tags [A,B,C] and a stage tag of A give index 0, so the
							// snapshots of B and C are ORed, then the current unsaved bits, then
							// the stage's own bits if they were given.
							for(int i = iMatchIndex + 1; i < isize; i++)
								m_oCumulativeSaveChangeStatus.or((BitSet) m_vSaveChangeStatusArchive.elementAt(i));
								
							m_oCumulativeSaveChangeStatus.or(m_oSaveChangeStatus);
							if(oSaveStatusInStageArea != null)		
								m_oCumulativeSaveChangeStatus.or(oSaveStatusInStageArea);		
						}		
			}		
  	}

	/**
	 * Returns current changeStateFlagSet
	 * 
	 * @return BitSet
	 */
  public BitSet getCurrentUnsavedChanges()
  	{ 
  		// Returns the live set rather than a copy, so any change the caller makes to it changes
  		// this manager's save status.
  		return m_oSaveChangeStatus; 
  	}

	/**
	 * Returns the last of the saved tags in saveStateArchive; 
   * This method is useful to retrieve the tags associated with the cache files.
	 * 
	 * @return String
	 */
	public String getLastSavedTag()
  	{
			// Returns the tag of the most recent updateSaveStatusArchive, or null when nothing has
			// been archived.
			if(m_vSaveStatusTagsArchive != null) 
  				{
  					int isize = m_vSaveStatusTagsArchive.size();
  					if(isize > 0) 
  						return (String) m_vSaveStatusTagsArchive.elementAt(isize - 1);
  					else 
  						return null;
  				} 
  			else	
  				{ 
  					return null;
  				}				
  	}

  public void setCurrentArchiveOpt(int iArchiveOpt)
  {
    // Only 0, 1 and 2 are stored; any other value is stored as 0.
    if(iArchiveOpt==0
				 ||iArchiveOpt==1
				 ||iArchiveOpt==2)
		  		m_iPrevArchiveOpt = iArchiveOpt;
		else	
  		m_iPrevArchiveOpt = 0;
  }
  public boolean isSameArchiveOpt(int iArchiveOpt)
  {
	// Options 0 and 2 count as the same and 1 matches only itself: previous 2 with new 0 gives
	// true, and previous 1 with new 2 gives false.
	if((m_iPrevArchiveOpt==0 || m_iPrevArchiveOpt==2)
			&&(iArchiveOpt==0||iArchiveOpt==2))
	{
		return true;
	}
	else if(m_iPrevArchiveOpt==1
					&&iArchiveOpt==1)
	{
		return true;
	}
	else
		return false;
  }

	/**
   * Add a exclusive listener that will be notified 
	 * of any changes in this change manager.
   */
  public void addCompChangeListener(OiscsICompChangeListener oListener)
    {
      // Only one listener is held; adding another replaces the previous one.
      m_oCompChangeListener = oListener;
    }

	/**
   * Removes CompChangeListener 
   */
  public void removeCompChangeListener()
    {
      m_oCompChangeListener = null;
    }

	/**
   * When changes are made to the xxxChangeManager,
	 * this method is called, which will notify the listeners
   */
  public void callCompChangeListener()
    {
      // Does nothing when no listener is registered, which is the case after deserialization
      // because the field is transient.
      if(m_oCompChangeListener!= null)
        m_oCompChangeListener.setComponentDirty();
    }

/**
 * Prints the tags
 */
   public void debugPrintSaveTags()
  	{
  	  // Prints the three flag sets, the archive size and limit, and each archived tag with its bit
  	  // set, then the timestamp list.
  	  int iSize = m_vSaveStatusTagsArchive.size();

     OiscuDebug.print("verify Flags :: "+m_oVerifyChangeStatus);
     OiscuDebug.print("Save flags :: "+m_oSaveChangeStatus);
     OiscuDebug.print("Text flags :: "+m_oTextSaveChangeStatus);
  		OiscuDebug.print("Max Archive length = " + m_iMAX_TAGS);
  		OiscuDebug.print("Current Archive length = " + iSize);
  		for(int i=0; i < iSize; i++)
  	  	{	
     OiscuDebug.print(m_vSaveStatusTagsArchive.elementAt(i) + " :: " + 
          m_vSaveChangeStatusArchive.elementAt(i));
     	}

     if(m_vTextSaveTimeStamps!=null)
       OiscuDebug.print("m_vTextSaveTimeStamps = "+m_vTextSaveTimeStamps);

	}

  // Re-creates the transient state and upgrades older serialized versions.
  public void initReadObject(Object oHint) 
		{
			// The masks are transient, so they are rebuilt here before any bit operation after
			// deserialization.
			m_oAllClearSet						 = new BitSet( MAX_OBJECT_TYPES );
			m_oAllClearSet.xor(m_oAllClearSet);
			
			m_oAllBitsSet					 		 = new BitSet( MAX_OBJECT_TYPES );
			for(int i=0; i <MAX_OBJECT_TYPES; i++)
				m_oAllBitsSet.set(i);

 
			// Objects stored with another version value are converted: only bits 0 to 13 of the
			// old save and verify sets are copied into new 25-bit sets.
			if(	m_iVersion != 180 )
			{
				int iMaxPre170=14;
				BitSet oSaveChangeStatus = m_oSaveChangeStatus;
				BitSet oVerifyChangeStatus = m_oVerifyChangeStatus;
							
				m_oSaveChangeStatus= new BitSet(MAX_OBJECT_TYPES);
				m_oVerifyChangeStatus= new BitSet(MAX_OBJECT_TYPES);

	      for(int i=0; i<iMaxPre170; i++)
				{
					if(oSaveChangeStatus.get(i))
					{
						m_oSaveChangeStatus.set(i);
	
						
						// In older versions,
						// Flow items included the interview and install phase items
						if(i==7)
						{
							m_oSaveChangeStatus.set(INTERVIEW_PHASE);
							m_oSaveChangeStatus.set(INSTALL_PHASE1);
							m_oSaveChangeStatus.set(LINK_PHASE);
							m_oSaveChangeStatus.set(INSTALL_PHASE2);
						}
					}
						
					if(oVerifyChangeStatus.get(i))
					{
						m_oVerifyChangeStatus.set(i);
						if(i==7)
						{
							m_oVerifyChangeStatus.set(INTERVIEW_PHASE);
							m_oVerifyChangeStatus.set(INSTALL_PHASE1);
							m_oVerifyChangeStatus.set(LINK_PHASE);
							m_oVerifyChangeStatus.set(INSTALL_PHASE2);
						}
					}
	          // The text set is replaced with an empty one, so a converted object reports no text
	          // changes until new ones are registered.
	          m_oTextSaveChangeStatus= new BitSet(MAX_OBJECT_TYPES);
				}

				// Resets all nine timestamps to -1 and marks the object as current, so later reads
				// skip this conversion.
				setTextSaveTimeStamps();
				m_iVersion = 180;
			}


			// Timestamps are missing when a stream holds no value for this field; the nine -1
			// entries are created then.
			if(m_vTextSaveTimeStamps == null)
			{
				//old component is being read
        setTextSaveTimeStamps();
			}

   }

    // Deserialization
    private void readObject(java.io.ObjectInputStream s)
    	throws ClassNotFoundException, java.io.IOException,
    		java.io.StreamCorruptedException
    	{
 		   	// Non-transient fields are read first, and initReadObject then rebuilds the transient
 		   	// masks and converts older data; the listener, back reference and cumulative set stay
 		   	// null.
 		   	s.defaultReadObject();
				initReadObject(null);
    	}


	/**
	 * Marks all objects dirty and resets the save status archive.
	 */
	public void convertTo161()
		{
			// Every object becomes unsaved and unverified and both archive lists are emptied, so a
			// later computeCumulativeChanges finds no tag and marks everything changed.
			m_oSaveChangeStatus.or(m_oAllBitsSet);
			m_oVerifyChangeStatus.or(m_oAllBitsSet);
		
			m_vSaveStatusTagsArchive = new Vector(m_iMAX_TAGS,1);
  		m_vSaveChangeStatusArchive = new Vector(m_iMAX_TAGS,1);
		}

  public boolean isTextObjectLatest( int objType ) 
    {
      // Returns true only when at least one text file for this type exists and either the binary
      // archive lacks the object or the newest file time differs from the recorded timestamp.
      Vector vExts = OiscuHelper.getTextFileExtension(objType);
      if(vExts.size() == 0 )
        return false;

      int iSize = vExts.size();
      boolean bTextFileExists = false;
      //The latest textobject date
      Date txtObjDate = null;

      // Finds the newest modification time among the existing files named text location plus each
      // extension, e.g. files at 5000 and 7000 ms give 7000.
      for( int i=0; i<iSize; i++ )
      {
        Date tempDate = null;
        String szFileName = m_oComponent.getTextLocation() + (String)vExts.elementAt(i);
        File fObj = new File( szFileName );
        if( fObj.exists() )
        {
          tempDate = new Date( fObj.lastModified() );
          if( txtObjDate == null )
            txtObjDate = tempDate;
          else if( tempDate != null )
          {
            long iDiffDate = tempDate.getTime() - txtObjDate.getTime();
            if( iDiffDate > 0 )
              txtObjDate = tempDate;
          }
          bTextFileExists = true;
        }
      }
      
      if(!bTextFileExists)
        return false;
  
      if( !isBinaryObjectExisting( objType ))
      {
        //TEXT does not exist in BINARY
        return true;
      }
      return compareDateWithBinaryObject(objType, txtObjDate);

    }

  //To check the existence of the object in binary zip file
  protected boolean isBinaryObjectExisting( int objType )
    {
      // Returns false when there is no binary location, the zip cannot be opened, or none of the
      // helper's entry names is present in it.
      String szCompLocation = m_oComponent.getBinaryLocation();
      if( szCompLocation == null || szCompLocation.trim().length() == 0 )
        return false;
      
      ZipFile zFile = null;
      try
      {
        zFile = new ZipFile(szCompLocation);
        Vector vEntries = OiscuHelper.getBinaryCompFileEntries(objType);
  
        int iSize = vEntries.size();
        for( int i=0; i<iSize; i++ )
        {
          String sEntry = (String)vEntries.elementAt(i);
          ZipEntry iZe = zFile.getEntry( sEntry );
          // The zip is closed before returning as soon as one listed entry is found.
          if( iZe != null )
          {
            zFile.close();
            return true;
	  				}
			  }
        if( zFile != null )
          zFile.close();

      }
      catch (IOException ioe)
      {
        return false;
      }
      return false;
    }

  //Get the date of the Binary Object
  protected Date getBinaryObjectDate(int objType)
    {
      
      String szCompLocation = m_oComponent.getTextLocation()+ ".cmp";
      if( szCompLocation == null || szCompLocation.trim().length() == 0 )
        return null;

      ZipFile zFile = null;
      try
      {
        zFile = new ZipFile(szCompLocation);
        Vector vEntries = new Vector();
        Date retDate = null;

        int iSize = vEntries.size();
        for( int i=0; i<iSize; i++ )
        {
          String sEntry = (String)vEntries.elementAt(i);
          ZipEntry iZe = zFile.getEntry( sEntry );
          // Entries with an unknown time (-1) are skipped; otherwise the later of the two dates is
          // kept.
          if( iZe != null && iZe.getTime() != -1 )
          {
            Date tempDate = new Date( iZe.getTime() );
              if( retDate != null )
              {
                long iDiff = retDate.getTime() - tempDate.getTime();
                if( iDiff < 0 ) 
                  retDate = tempDate;
              }
              else
                retDate = tempDate;
					}
			  }
        if( zFile != null)
          zFile.close();

        return retDate;

      }
      catch ( IOException ioe)
      {
        return null;
      }
    }

  //Compare date with Binary Object. Works for one set of text files
  public boolean compareDateWithBinaryObject( int objType, Date dText )
    {
      // With no recorded timestamps or an empty save archive, the text is treated as newer than
      // the binary.
      if( m_vTextSaveTimeStamps == null || m_vSaveChangeStatusArchive == null)
        return true;
      if(m_vTextSaveTimeStamps.size() == 0 || m_vSaveChangeStatusArchive.size() == 0 )
        return true;
      Vector v = OiscuHelper.getTextFileExtension(objType);
      int iSize = v.size();
      if( iSize == 0 )
        return false;
      Date archiveDate = null;
      for( int j=0; j<iSize; j++ )
      {
        Date tempDate = null;
        // Takes the newest recorded stamp among this type's extensions, ignoring unknown
        // extensions and -1 entries.
        int index = getIndexForExtension((String)v.elementAt(j));
        if( index != -1 )
        {
          Long lArchiveDate = (Long)m_vTextSaveTimeStamps.elementAt(index);
          if( lArchiveDate != null && lArchiveDate.longValue() != -1 )
          {
            tempDate = new Date(lArchiveDate.longValue());
            if( archiveDate == null )
              archiveDate = tempDate;
            else if( tempDate != null )
            {
              long iDiffArch = tempDate.getTime() - archiveDate.getTime();
              if( iDiffArch > 0 )
                archiveDate = tempDate;
            }
          }
        }
      }
      // If no stamp was recorded for any of the type's extensions, the text counts as newer.
      if( archiveDate == null )
        return true;

      // Any difference in either direction counts as newer: a text time of 5000 against a stamp of
      // 4000 gives true, and equal times give false.
      long iDiff = dText.getTime() - archiveDate.getTime();
      if( iDiff != 0)
        return true;
      else return false;
    }

  // One unset (-1) entry per text file extension index
  public void setTextSaveTimeStamps() 
  {
    // Replaces any existing list with nine -1 entries, in the order of the *_KEY indexes.
    m_vTextSaveTimeStamps = new Vector(10, 1);

    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
    m_vTextSaveTimeStamps.addElement(new Long(-1));
  }
  
  public void updateTextStampsInBinary()
    { 
      // One time is shared by every stamp in this save, so all updated extensions record the same
      // value.
      Date saveDate = new Date();

      // update .prp .map .var .dep .cfg .ivw .ip1 .ip2 .lkp
      updateTextObjectTimeStamp( S_PROPERTIES, saveDate );
      // Patch sets record only the properties stamp; other units are cast to
      // OiscsInstallComponent, and a stamp is recorded only for the parts that are currently
      // loaded.
      if( !m_oComponent.isPatchSet() )
      {
        OiscsInstallComponent oComp  = (OiscsInstallComponent) m_oComponent;
        if( oComp.isFilemapLoaded() )
          updateTextObjectTimeStamp(S_FILEMAP, saveDate);
        if( oComp.getIdentifierManager().isIdentifiersLoaded() )
          updateTextObjectTimeStamp(S_IDENTIFIER, saveDate);
        if( oComp.isDependenciesLoaded() )
          updateTextObjectTimeStamp(S_DEPS, saveDate);
        if( oComp.getConfigToolManager().isConfigToolsLoaded() )
          updateTextObjectTimeStamp(S_POSTINST, saveDate);
        if( oComp.getFlowManager().isDialogsLoaded() )
          updateTextObjectTimeStamp(S_FP0, saveDate);
        if( oComp.getFlowManager().isInstallPhaseILoaded() )
          updateTextObjectTimeStamp(S_FP1, saveDate);
        if( oComp.getFlowManager().isInstallPhaseIILoaded() )
          updateTextObjectTimeStamp(S_FP2, saveDate);
        if( oComp.getFlowManager().isLinkPhaseLoaded() )
          updateTextObjectTimeStamp(S_LKP, saveDate);
      }
    }

  public void updateTextObjectTimeStamp(String szExt, Date saveDate)
    { 
      // Creates the list on demand, and a null date means the current time.
      if(m_vTextSaveTimeStamps == null)
        setTextSaveTimeStamps();

      if( saveDate == null )
        saveDate = new Date();

      int index = getIndexForExtension( szExt );
      if( index == -1 )
        return; // invalid extension
        
      // The list is copied, emptied and rebuilt with the new value at the index, so every other
      // entry keeps its position and value.
      Vector vTemp = new Vector(10, 1);
      vTemp = (Vector)m_vTextSaveTimeStamps.clone();
      m_vTextSaveTimeStamps.removeAllElements();
      int iLen = vTemp.size();
      for( int j=0; j<iLen; j++ )
      {
        if( j == index ) // replace at the index place
          m_vTextSaveTimeStamps.addElement( new Long( saveDate.getTime()) );
        else
          m_vTextSaveTimeStamps.addElement( new Long(((Long)vTemp.elementAt(j)).longValue()) );
      }
    }

  public void updateAllTextFileStamps( String sTextFile )
  { 
    // Unlike updateTextStampsInBinary, each stamp here is the file's own modification time; the
    // file map also requires all file group files to be loaded, and identifiers also require
    // component variables to be loaded.
    updateTextObjectTimeStamp( sTextFile, S_PROPERTIES);
    if(!m_oComponent.isPatchSet())
    {
			OiscsInstallComponent oComp  = (OiscsInstallComponent) m_oComponent;
      if(oComp.isFilemapLoaded() && oComp.getFileMap().isAllFileGroupFilesLoaded())
        updateTextObjectTimeStamp( sTextFile, S_FILEMAP );
      if( oComp.getIdentifierManager().isIdentifiersLoaded() && oComp.getIdentifierManager().isCompVariablesLoaded() )
        updateTextObjectTimeStamp( sTextFile, S_IDENTIFIER );
      if(oComp.isDependenciesLoaded())
        updateTextObjectTimeStamp( sTextFile, S_DEPS );
      if(oComp.getConfigToolManager().isConfigToolsLoaded())
        updateTextObjectTimeStamp( sTextFile, S_POSTINST );
      if(oComp.getFlowManager().isDialogsLoaded())
        updateTextObjectTimeStamp( sTextFile, S_FP0 );
      if(oComp.getFlowManager().isInstallPhaseILoaded())
        updateTextObjectTimeStamp( sTextFile, S_FP1 );
      if(oComp.getFlowManager().isInstallPhaseIILoaded())
        updateTextObjectTimeStamp( sTextFile, S_FP2 );
      if(oComp.getFlowManager().isLinkPhaseLoaded())
        updateTextObjectTimeStamp( sTextFile, S_LKP );
    }
  }

  //Called from above
  public void updateTextObjectTimeStamp( String szFile, String szExt )
  { 
    if( m_vTextSaveTimeStamps == null )
      setTextSaveTimeStamps();

    // Missing files and unknown extensions leave the list unchanged.
    String szFileName = szFile+szExt;
    File fObj = new File( szFileName );
    if( fObj.exists() )
    {
      Date txtObjDate = new Date( fObj.lastModified() );
      int index = getIndexForExtension( szExt );
      if( index == -1 )
        return;    // invalid extensions

      Vector vTemp = new Vector( 10, 1 );
      vTemp = (Vector)m_vTextSaveTimeStamps.clone();
      m_vTextSaveTimeStamps.removeAllElements();
      int iLen = vTemp.size();
      for(int j=0; j<iLen; j++)
      {
        if( j == index )
          m_vTextSaveTimeStamps.addElement(new Long(txtObjDate.getTime()));
        else
          m_vTextSaveTimeStamps.addElement(new Long(((Long)vTemp.elementAt(j)).longValue()));
      }
    }
  }

  public void updateTextObjectSaveTime(int objType)
  {
    // Only text-based install units record file times; for others this method returns without
    // changes.
    if(!m_oComponent.isTextInstallUnit())
      return;

    String sTextFile = m_oComponent.getTextLocation();
    Vector vEntries = OiscuHelper.getTextFileExtension(objType);
    int iSize = vEntries.size();
    // For each extension of the type whose file exists, the file's modification time replaces the
    // stamp at that extension's index.
    for( int i=0; i<iSize; i++)
    {
      String szExt = (String)vEntries.elementAt(i);
      String szFile = sTextFile + szExt;
      File fObj = new File(szFile);
      if(fObj.exists())
      {
        Date txtObjDate = new Date( fObj.lastModified() );
        int index = getIndexForExtension( szExt );
        if( index == -1 )
          continue;

        Vector vTemp = new Vector(10, 1);
        vTemp = (Vector)m_vTextSaveTimeStamps.clone();
        m_vTextSaveTimeStamps.removeAllElements();
        int iLen = vTemp.size();
        for(int j=0; j<iLen; j++)
        {
          if( j == index )
            m_vTextSaveTimeStamps.addElement(new Long(txtObjDate.getTime()));
          else
            m_vTextSaveTimeStamps.addElement(new Long(((Long)vTemp.elementAt(j)).longValue()));
        }
      }
    }
  }


  // Maps a text file extension to its index in m_vTextSaveTimeStamps
  private int getIndexForExtension(String szExt)
    {
      int retIndex = -1;

      // Matching ignores case, so ".PRP" and ".prp" both map to index 0; an unknown extension
      // returns -1.
      if( szExt.equalsIgnoreCase(S_PROPERTIES))
        retIndex = 0;
      else if( szExt.equalsIgnoreCase(S_DEPS))
        retIndex = 1;
      else if( szExt.equalsIgnoreCase(S_FILEMAP))
        retIndex = 2;
      else if( szExt.equalsIgnoreCase(S_IDENTIFIER))
        retIndex = 3;
      else if( szExt.equalsIgnoreCase(S_POSTINST))
        retIndex = 4;
      else if( szExt.equalsIgnoreCase(S_FP0))
        retIndex = 5;
      else if( szExt.equalsIgnoreCase(S_FP1))
        retIndex = 6;
      else if( szExt.equalsIgnoreCase(S_FP2))
        retIndex = 7;
      else if( szExt.equalsIgnoreCase(S_LKP))
        retIndex = 8;

      return retIndex;
    }

  public int[] getLatestTextObjects()
    {
      // Codes are appended in the order of the checks, e.g. only FILEMAP and LINK_PHASE latest
      // gives {2, 6}; READ_ME and CONFIG_TOOL share code 8, which is added at most once.
      Vector vObjs = new Vector(1,1);
      if(isTextObjectLatest(OiscsComponentChangeManager.BASIC_PROPS))
        vObjs.addElement( new Integer(0) );
      if(isTextObjectLatest(OiscsComponentChangeManager.FILEMAP))
        vObjs.addElement( new Integer(2) );
      if(isTextObjectLatest(OiscsComponentChangeManager.COMP_VARIABLE))
        vObjs.addElement( new Integer(3) );
      if(isTextObjectLatest(OiscsComponentChangeManager.READ_ME)
          || isTextObjectLatest(OiscsComponentChangeManager.CONFIG_TOOL))
        vObjs.addElement( new Integer(8) );
      if(isTextObjectLatest(OiscsComponentChangeManager.INTERVIEW_PHASE))
        vObjs.addElement( new Integer(4) );
      if(isTextObjectLatest(OiscsComponentChangeManager.INSTALL_PHASE1))
        vObjs.addElement( new Integer(5) );
      if(isTextObjectLatest(OiscsComponentChangeManager.INSTALL_PHASE2))
        vObjs.addElement( new Integer(7) );
      if(isTextObjectLatest(OiscsComponentChangeManager.LINK_PHASE))
        vObjs.addElement( new Integer(6) );

      int len = vObjs.size();
      int[] iVect = new int[len];
      for(int i=0; i<len; i++)
        iVect[i] = ((Integer)vObjs.elementAt(i)).intValue();
      return iVect;
    }

     public synchronized Object clone()
 	{
 		OiscsComponentChangeManager oClone = null;
 		try {
 			// super.clone copies the fields; the three status sets are cloned again below so the
 			// clone's flags change independently, while the archive and timestamp lists are still
 			// shared with this object.
 			oClone = ( OiscsComponentChangeManager ) super.clone();
 		} catch ( CloneNotSupportedException e ) {
 			OiscuDebug.log( e );	
 		}
 		if(oClone != null) {
 			oClone.m_oSaveChangeStatus = ( BitSet ) m_oSaveChangeStatus.clone();
			oClone.m_oTextSaveChangeStatus = ( BitSet ) m_oTextSaveChangeStatus.clone();
			oClone.m_oVerifyChangeStatus = ( BitSet ) m_oVerifyChangeStatus.clone();
		}
 		return oClone;
 	}

 	public void restoreDirtyFlagsFrom( OiscsComponentChangeManager oCM ) 
 	{
 		if(oCM != null) {
 			// The references are assigned rather than copied, so afterwards both managers use the
 			// same bit set objects until one of them replaces a set.
 			m_oSaveChangeStatus = oCM.m_oSaveChangeStatus;
			m_oTextSaveChangeStatus = oCM.m_oTextSaveChangeStatus;
			m_oVerifyChangeStatus = oCM.m_oVerifyChangeStatus;
		}
 	}

  public static OiscsComponentChangeManager getChangeManagerFromProperties(String sPropertiesFile) throws IOException	
 	{
 		ObjectInputStream ois = null;
 		try {
			// The file is read as a serialized component properties object and its change manager
			// is returned; any failure prints a stack trace and returns null, and the stream is
			// closed in every case.
			ois = new ObjectInputStream(
	       new BufferedInputStream(
	       new FileInputStream(sPropertiesFile)));

			OiscsCompProperties oProps = OiscsCompProperties.read( ois );


 			return oProps.getComponentChangeManager();
 		} catch ( Exception e ) {
 			e.printStackTrace();
 		} finally {
 			if ( ois != null )
 				ois.close();
 		}
 		return null;
 	}

 	public static void main(String[] args) throws Exception
 	{
 		// With no arguments the method does nothing; args[0] is a component path, or a properties
 		// file when args[1] is "-p", and the loaded manager's flags and archive are printed.
 		if ( args.length < 1 )
 			return;

 		OiscsInstallComponent oComponent = null;
		String sCompPath = args[0];

 		boolean bPropertiesSer = false;
 		if ( args.length > 1 && args[1].equals( "-p" ) )
 			bPropertiesSer = true;

 		OiscsComponentChangeManager oChangeManager = null;
 		if ( !bPropertiesSer ) {
 			try {
		      oComponent	= OiscsInstallComponent.read( sCompPath );
		    } catch ( Exception e ) {
 				e.printStackTrace();
 			}
 			oChangeManager = oComponent.getComponentChangeManager();
 		} else {
 			oChangeManager = getChangeManagerFromProperties( args[0] );
 		}

 		oChangeManager.debugPrintSaveTags();

 	}


 	/**
 	 * Intentionally empty: observable changes passed in here change no bits.
 	 */
 	public void observablesModified( Vector vObservablesModified ) {}

}
