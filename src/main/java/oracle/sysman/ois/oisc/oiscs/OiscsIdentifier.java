package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParserTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public abstract class OiscsIdentifier implements Serializable, OiscfIVisible, OiscfIAnalyzable, OiscsIObservable,
		OiscdICompareDiffable, OiscsIVerifiable, OiscsICopiable, Cloneable,
		OiscsIOrderedElement, OiscsITextualize, OiscsIOffloadable
{

	/**
	 * Kept fixed so serialized forms remain readable. Transient proxies and flags come back reset
	 * after deserialization.
	 */
	static final long serialVersionUID = 5910744933593388953L;

	public final static int NOTYPE = 0;
	public final static int STRING = 1;
	public final static int NUMBER = 2;
	public final static int BOOL = 3;
	public final static int STRINGLIST = 4;

	/**
	 * The order here is also the lookup order in getTypeFromString. validateType accepts exactly
	 * these five values, 0 to 4.
	 */
	protected static final int m_nVariableTypes[] = new int[]
	{
		NOTYPE,
		NUMBER,
		STRING,
		BOOL,
		STRINGLIST
	};



	/**
	 * Only select message keys in name validation. Their values overlap STRING and NUMBER but are
	 * not value types.
	 */
	public final static int VARIABLES = 1;
	public final static int CONSTANTS = 2;
	public final static int IDENTIFIERS = 3;


	protected String m_sIdentifierName;

	protected int m_iType = NOTYPE;

	protected String m_sIdentifierDescription = new String();

	protected transient OiscsInstallComponent m_oComp;

	// even though not transient, will be non-null only when this object has an
	// observer
	// and is serializable only when observers are serializable
	protected Vector m_vObserverList = null;
	/**
	 * Changed by addObserver and removeObserver, floored at 0 on removal, and reset by
	 * removeAllObservers.
	 */
	protected int m_refCount = 0; //a count to give the number of references that
	// are pointing to this object.

	protected boolean m_bRegistered = false; //a flag to represent whether the
	// reources are registered or not.
	//Start of static fields used in checkses
	protected static Vector m_vALReservedList = OiscpALParserTokenManager.getALReservedWords();

	//End of Static fields used in checkses
	/**
	 * Serialization-related information.  Only Light Weight Container, either
	 * an OiscsLWContainer object or an OiscsLWIdentifier, is serialized for
	 * Observers of this object.
	 */
	protected transient OiscsLWContainer m_oLWContainer;

	/**
	 * The light weight proxy last created by getLWIdentifier().
	 */
	protected transient OiscsLWIdentifier m_oLWIdentifier;

	/**
	 *
	 * A boolean variable to initialize backrefs from ObserverList before
	 * calling propertyChanging on the observer list.
	 *
	 */
	private transient boolean bObserverBackrefsSet = false;

	/**
	 *
	 * A boolean variable to indicate whether RFTObserver list is already updated.
	 *
	 */
	private transient boolean m_bAlreadyUpdatedRFTObserverList = false;

	/**
	 *
	 * An integer to indicate the whether the variable appearing in the component
	 * is on component level or in the Formatted Dependency String is on dependence
	 * level or in the constant value list is on the Constant list level.
	 * -1 stands for the component level variables by default.
	 *
	 */
	protected int m_iPatchBaseIdentifier = -1;

	/**
	 * The name stays null until setName; toString gives "" in that case.
	 */
	public OiscsIdentifier()
	{
		super();
	}


	/**
	 * m_oComp is set first, so setName checks duplicates against this component and registers the
	 * new name with its manager, using "" as the old name.
	 */
	public OiscsIdentifier(String sName, OiscsInstallComponent oComponent) throws OiscuTextException, OiscuCantModifyObjectExcpn
	{
		super();
		m_oComp = oComponent;
		this.setName(sName);
	}


	/**
	 * The component argument is not stored; the name is validated only for syntax, with no
	 * duplicate check or manager update.
	 */
	public OiscsIdentifier(String sName, OiscsComponent oComponent) throws OiscuTextException, OiscuCantModifyObjectExcpn
	{
		super();
		this.setName(sName);
		m_oComp = null;
	}



	/**
	 * The name is set before m_oComp, so duplicate checks are skipped. The type is copied as
	 * given, without validateType.
	 */
	public OiscsIdentifier(OiisVariable oiV, OiscsInstallComponent oComponent) throws OiscuTextException, OiscuCantModifyObjectExcpn
	{
		super();
		this.setName(oiV.getName());
		m_iType = oiV.getType();
		m_oComp = oComponent;
	}


	/**
	 * Every observer must be an OiscsLWContainer here; each one is rebound to the new component.
	 */
	void setBackRef(OiscsInstallComponent oComp)
	{
		m_oComp = oComp;

		//set backref for all the observers to OiscsComponent
		if (m_vObserverList != null)
		{
			int nObserverList = m_vObserverList.size();

			for (int i = 0; i < nObserverList; i++)
			{
				OiscsLWContainer obsr = (OiscsLWContainer) m_vObserverList.elementAt(i);
				obsr.setComponent(oComp);
			}
		}
	}

	public String toString()
	{
		if (m_sIdentifierName == null)
		{
			return new String("");
		}
		return new String(m_sIdentifierName);
	}



	/**
	 * Order matters: the name is validated, then observers may veto through notifyObservers before
	 * anything changes, and only after that are the field, the manager, the proxies and the
	 * referencing objects updated. The comparison below is case-sensitive, while validateName
	 * returns early on a case-insensitive match, so a case-only rename such as "foo" to "Foo"
	 * skips validation but still runs the whole rename path.
	 */
	public void setName(String sName) throws OiscuTextException, OiscuCantModifyObjectExcpn
	{

		validateName(sName);

		if (m_sIdentifierName == null)
			m_sIdentifierName = new String("");

		if (!m_sIdentifierName.equals(sName))
		{

			// Observers get the new name while m_sIdentifierName still holds the old one; a veto
			// throws here and leaves the name, the manager and the containers untouched.
			notifyObservers(601, sName);
			String sOldName = m_sIdentifierName;
			m_sIdentifierName = new String(sName);

			// need to remove old name and add new name to the manager
			if (m_oComp != null)
			{
				OiscsIdentifierManager oIdentifierManager = m_oComp.getIdentifierManager();
				oIdentifierManager.changeIdentifierName(sOldName, m_sIdentifierName);
			}
			identifierModified();
			// Returns the cached container when present, so the explicit update is what refreshes
			// its name.
			m_oLWContainer = this.getLWContainer();
			this.updateLWContainer(m_oLWContainer);
			//before end should iterate and notify all observers.
			if ( m_vObserverList != null)
			{
				int isize = m_vObserverList.size();
				for (int i = 0; i < isize; i++)
				{
					OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(i);
					//dont propertyChanging here. but handleRefIdNameChange().
					if ( ((OiscsLWContainer)obsr).isCodeBlock())
					{
						OiscfCalculation oc = (OiscfCalculation) ((OiscsLWContainer)obsr).getHWRef();
						oc.handleRefIdNameChange();
					}
					else
					if ( ((OiscsLWContainer)obsr).isVariable())
					{
						OiscsVariable ov = (OiscsVariable) ((OiscsLWContainer)obsr).getHWRef();
						ov.handleRefIdNameChange();
					}
					else
					if ( ((OiscsLWContainer)obsr).isDialogWrapper())
					{
						OiscfDialogWrapper odw = (OiscfDialogWrapper) ((OiscsLWContainer)obsr).getHWRef();
						odw.handleRefIdNameChange();
					}
					else
					if ( ((OiscsLWContainer)obsr).isActionWrapper())
					{
						OiscfActionWrapper oaw = (OiscfActionWrapper) ((OiscsLWContainer)obsr).getHWRef();
						oaw.handleRefIdNameChange();
					}
					else
					if ( ((OiscsLWContainer)obsr).isConditionWrapper())
					{
						OiscfConditionWrapper ocw = (OiscfConditionWrapper) ((OiscsLWContainer)obsr).getHWRef();
						ocw.handleRefIdNameChange();
					}
				}//for
			}//if m_vObserverList != null


			//register the rename with the component change manager
			if(m_oComp != null)
			{
				OiscsComponentChangeManager oCompChngMgr = m_oComp.getComponentChangeManager();
				if(oCompChngMgr != null)
				{
					try
					{

						// A failure here only prints a trace; the rename itself stands.
						oCompChngMgr.registerChange(OiscsComponentChangeManager.CONFIG_TOOL, OiscsComponentChangeManager.MODIFIED);
						oCompChngMgr.registerChange(OiscsComponentChangeManager.FILEMAP, OiscsComponentChangeManager.MODIFIED);
						oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
						oCompChngMgr.registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
					}
					catch(OiscuTextException e)
					{
						new Throwable().printStackTrace();
					}//catch
				}//if
			}//if
		}//if

	}


	public String getName()
	{
		return m_sIdentifierName;
	}



	/**
	 * The first assignment away from NOTYPE is silent; observers and the cached light-weight
	 * identifier are told only when an already-set type changes. In that case m_oComp must be set.
	 * An invalid type throws before anything changes.
	 */
	public void setType(int nType) throws OiscuEnumException, OiscuCantModifyObjectExcpn
	{
		validateType(nType);
		if ((nType != m_iType) && (m_iType != NOTYPE))
		{
			notifyObservers(602, new Integer(nType));
			identifierModified();
			OiscsIdentifierManager oIM = m_oComp.getIdentifierManager();
			OiscsLWIdentifier oLID = oIM.getLWIdentifier(this.getName());
			if (oLID != null)
			{
				oLID.setType(nType);
			}
		}

		m_iType = nType;
	}



	public int getType()
	{
		return m_iType;
	}



	/**
	 * Returns the shared array itself; changing its contents changes what validateType accepts.
	 */
	public static int[] getAllTypes()
	{
		return m_nVariableTypes;
	}



	/**
	 * String, Integer, Boolean and String[] map to type constants; any other class, including
	 * primitive int.class, gives NOTYPE. The classes are resolved lazily and cached in the static
	 * fields.
	 */
	public static int toAjantaVarType(Class type)
	{
		if (type.equals(stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass))
			return OiscsIdentifier.STRING;
		if (type.equals(integerClass == null ? (integerClass = class$("java.lang.Integer")) : integerClass))
			return OiscsIdentifier.NUMBER;
		if (type.equals(booleanClass == null ? (booleanClass = class$("java.lang.Boolean")) : booleanClass))
			return OiscsIdentifier.BOOL;
		if (type.equals((new String[1]).getClass()))
			return OiscsIdentifier.STRINGLIST;
		return OiscsIdentifier.NOTYPE;
	}



	/**
	 * Returns the parser keyword text for the type. NOTYPE gives null; an invalid type is logged
	 * and gives null.
	 */
	public static String getTypeInternalString(int nType)
	{
		try
		{
			validateType(nType);
			OiscpToken tkn;
			switch (nType)
			{

			case OiscsIdentifier.STRING:
				tkn = new OiscpGenericToken(43);
				break;

			case OiscsIdentifier.NUMBER:
				tkn = new OiscpGenericToken(40);
				break;

			case OiscsIdentifier.BOOL:
				tkn = new OiscpGenericToken(32);
				break;

			case OiscsIdentifier.STRINGLIST:
				tkn = new OiscpGenericToken(44);
				break;

			default:
				tkn = null;
				break;
			}
			if (tkn == null)
			{
				return null;
			}
			else
			{
				return tkn.textualize();
			}
		}
		catch (OiscuEnumException e)
		{
			OiscuDebug.log(e);
			return null;
		}

	}



	/**
	 * For example, NUMBER looks up "S_VTYPE_2". An invalid type or any lookup failure gives null.
	 */
	public static String getTypeString(int nType)
	{
		try
		{
			validateType(nType);
			String s = "S_VTYPE_" + String.valueOf(nType);
			return OisrbResourceLoader.getString(s);

		}
		catch (Exception e)
		{
			return null;
		}

	}



	/**
	 * Null gives -1. Besides the names of the five types, the "S_VTYPE_5" text also maps to
	 * STRINGLIST.
	 */
	public static int getTypeFromInternalString(String sType)
	{
		if (sType == null)
		{
			return -1;
		}

		int iType = getTypeFromString(sType);
		if (iType == -1)
		{
			String oType = OisrbResourceLoader.getString("S_VTYPE_5");
			if (oType.equalsIgnoreCase(sType))
			{
				iType = STRINGLIST;
			}
		}

		return iType;
	}



	/**
	 * Compares against the localized names ignoring case, in array order; -1 when nothing matches.
	 */
	public static int getTypeFromString(String sType)
	{

		for (int i = 0; i < m_nVariableTypes.length; i++)
		{
			String s = "S_VTYPE_" + String.valueOf(m_nVariableTypes[i]);
			String oType = OisrbResourceLoader.getString(s);
			if (oType.equalsIgnoreCase(sType))
			{
				return m_nVariableTypes[i];
			}
		}

		return -1;
	}



	/**
	 * Null is accepted. The object is marked modified only on a real change, and observers are not
	 * notified.
	 */
	public void setDescription(String sDesc)
	{
		if ((m_sIdentifierDescription == null) || (!m_sIdentifierDescription.equals(sDesc)))
		{
			m_sIdentifierDescription = sDesc;
			identifierModified();
		}
	}



	public String getDescription()
	{
		return m_sIdentifierDescription;
	}


	public OiiiCompInstallID getComponentID()
	{
		return m_oComp.getID();
	}


	public OiscsInstallComponent getComponent()
	{
		return m_oComp;
	}

	/**
	 * Two identifiers are equal if their names match, ignoring case.
	 */
	public boolean equals(Object o)
	{

		if (o == null)
			return false;
		if (!(o instanceof OiscsIdentifier))
			return false;

		// Case-insensitive, so "Foo" equals "FOO"; both names must be non-null.
		return ( ( (OiscsIdentifier) o).getName().equalsIgnoreCase(getName()) );
	}


  /**
   * Validates a new name for this identifier: its syntax, clashes with the
   * installer variables and with the other identifiers of the component.
   *
   * @param sName
   * @throws OiscuTextException
   */
  public void validateName(String sName) throws OiscuTextException
  {
    // an unchanged name needs no validation
    if((sName != null) && (sName.equalsIgnoreCase(getName())) )
    	return;

    // this method will perform validation as if an exception was thrown then the variable has invalid value
    int iType = NOTYPE;
	// Only OiscsVariable objects get variable message keys; every other subclass is reported with
	// the constant keys.
	if(this instanceof OiscsVariable)
	  iType = VARIABLES;

    validateNameForSyntax(sName, iType);

    //validate for duplicate name
    if ( m_oComp == null )
        return;

    OiscsIdentifierManager idenMgr = m_oComp.getIdentifierManager();

    OiscuUniqueVector sysVars = idenMgr.getInstallerVariables();
    if ( sysVars != null )
    {
		for( int i = 0 ; i < sysVars.size() ; i++ )
          if ( sName.equalsIgnoreCase( ( (OiscsIdentifier)sysVars.elementAt( i ) ).getName() ) )
          {
             throw new OiscuTextException("S_VNAME_MATCHES_SYSTEM_VAR");
          }
    }
    else
    {
      OiscuDebug.log("System Vars are NULL");
    } //else

		// A constant clashes with any other object holding the name. While component variables are
		// not loaded, any existing entry counts as a clash, even one that refers to this object.
		OiscsLWIdentifier oLWIdentifierLookup = idenMgr.getLWIdentifier(sName);

		if (oLWIdentifierLookup != null)
		{
			if (this instanceof OiscsConstant)
			{
				Object o = oLWIdentifierLookup.getHWRef();
				if (this != o)
				{
					Object[] par = {sName};
					if (o instanceof OiscsConstant)
						throw new OiscuTextException("S_CNAME_MATCHES1", par);
					else
						throw new OiscuTextException("S_VNAME_MATCHES1", par);

				}
			}
			else if (!idenMgr.isCompVariablesLoaded())
			{
				//component variables not loaded yet: any existing name is a clash
				Object[] par = {sName};
				throw new OiscuTextException("S_VNAME_MATCHES1", par);
			}
			else
			{
				Object o = oLWIdentifierLookup.getHWRef();
				if (this != o)
				{
					Object[] par = {sName};
					if (o instanceof OiscsConstant)
						throw new OiscuTextException("S_CNAME_MATCHES1", par);
					else
						throw new OiscuTextException("S_VNAME_MATCHES1", par);
				}
			}
		}
	}




  /**
   * Validate Name that conforms to the syntax for Components and Variables
   * @param sName - name to be validated
   * @param iType - whether Variable or Constant((defined in OiscsIDentifier))
   * @throws OiscuTextException
   */
  public static void validateNameForSyntax(String sName, int iType) throws OiscuTextException
  {
    //validate for non-null string
    if ( sName == null )
    {
      // Rules, in order: non-null, non-empty, first character a letter or '_', the rest letters,
      // digits or '_', and no reserved word ignoring case. "_a1" passes; "1a" and "a-b" fail.
      // Character.isLetter also accepts non-ASCII letters.
      String errID=null;

		// type can be either VARIABLES or CONSTANTS
      if(iType==VARIABLES)//check for identifier type
		errID = "S_VNAME_EMPTY";
      else
		errID = "S_CNAME_EMPTY";

      throw new OiscuTextException(errID);
    }

    //validate for non-empty
	sName.trim();
    int nLength = sName.length();

    if ( nLength == 0 )
    {
      String errID=null;

      if(iType==VARIABLES)//check for identifier type
		errID = "S_VNAME_EMPTY";
      else
		errID = "S_CNAME_EMPTY";
      throw new OiscuTextException(errID);
    }

    if ( nLength == 1 )
    {
      if ( Character.isSpaceChar( sName.charAt( 0 ) ) ) //space char
      {
        String errID=null;
		if(iType==VARIABLES)//check for identifier type
		  errID = "S_VNAME_EMPTY";
		else
		  errID = "S_CNAME_EMPTY";
        throw new OiscuTextException(errID);
      }
    }

    //validate for syntactically valid name - must begin with a letter or underscore

	  if( !Character.isLetter(sName.charAt(0)) && sName.charAt(0)!='_' )
  	{
  		String errID;
  		if(iType==VARIABLES)//check for identifier type
		  errID = "S_VNAME_INVALID";
		else
		  errID = "S_CNAME_INVALID";
		throw new OiscuTextException(errID);
  	}

    for( int nIndex = 1; nIndex < nLength; nIndex++)
    {
		if( !Character.isLetterOrDigit(sName.charAt(nIndex)) && sName.charAt(nIndex)!='_' )
    	{
    		String errID;
    		if(iType==VARIABLES)//check for identifier type
			  errID = "S_VNAME_INVALID";
			else
			  errID = "S_CNAME_INVALID";
			throw new OiscuTextException(errID);
    	}
    }

    //validate it is not a reserved word in open-ajanta
    //can not check for case-sensitive, so need to compare with all the reserved words
    int iReservedWordsSize = m_vALReservedList.size();
    // Reserved words come from the parser token list, where they may be quoted, so quotes are
    // stripped before a case-insensitive compare. This error always uses the variable message key.
    for ( int i = 0; i < iReservedWordsSize; i++ )
    {
      String sRWord = ( String ) m_vALReservedList.elementAt( i );
      sRWord = OiscuHelper.stripQuotes( sRWord );
      if ( sName.equalsIgnoreCase( sRWord ) )
      {
        throw new OiscuTextException( "S_VNAME_MATCHES_RESERVED_KEYWORD", new String[] {sRWord} );
      }
    }
  }


  public static void validateType(int nType) throws OiscuEnumException
  {
    for(int i=0;i<m_nVariableTypes.length;i++)
    {
		if(nType == m_nVariableTypes[i])
			return;
    }
    throw new OiscuEnumException( "S_ITYPE_RANGE");
  }




  public String getDisplayName()
  {
    return m_sIdentifierName;
  }



  /**
   * Return the light-weight proxy object corresponding to this object.
   */
  public OiscsLWIdentifier getLWIdentifier()
  {

    String sName = this.getName();
    int iValueType = this.getType();
    int iContainerType = -1;
    boolean bReadOnly = true;

    // A non-default m_iPatchBaseIdentifier overrides the subclass-derived container type.
    // Read-only stays true except for installer variables and, in the default case, plain
    // variables.
    if (m_iPatchBaseIdentifier == -1)
    {
      if (this instanceof OiscsConstant)
      {
        iContainerType = 0;
      }
      else if (this instanceof OiscsInstallerVariable)
      {
        // Tested before OiscsVariable, so an object that is both gets container type 2.
        iContainerType = 2;
        bReadOnly = ( (OiscsInstallerVariable) this).m_bReadOnly;
      }
      else if (this instanceof OiscsVariable)
      {
        iContainerType = 1;
        bReadOnly = false;
      }
    }
    else
    {
      iContainerType = m_iPatchBaseIdentifier;
      if (this instanceof OiscsInstallerVariable)
      {
        bReadOnly = ( (OiscsInstallerVariable) this).m_bReadOnly;
      }
    }

    // A new proxy on every call; it replaces the cached one.
    m_oLWIdentifier = new OiscsLWIdentifier(sName, iContainerType, iValueType, bReadOnly, this);
    // set the component always to current component
    m_oLWIdentifier.setComponent(m_oComp);
    return m_oLWIdentifier;
  }



  /**
   * Update the Light Weight Container reprsenting this identifier. This is invoked
   * always on the internal cached identifier to update its attributes from its
   * corresponding hardweight container object.
   *
   * @param oLWIdentifier - identifier whose name & type need to be updated.
   */
  public void updateLWIdentifier(OiscsLWIdentifier oLWIdentifier)
  {
    oLWIdentifier.setName(this.getName());
    oLWIdentifier.setType(this.getType());
	oLWIdentifier.setHWRef(this);
  }



  /**
   * getter for light weight container object
   */
  public OiscsLWContainer getLWContainer()
  {
    // Created once and cached. After a rename the name is pushed in by updateLWContainer, not
    // rebuilt. Unlike getLWIdentifier, the patch base type is ignored here.
    if (m_oLWContainer != null)
    {
      return m_oLWContainer;
    }

    String sName = this.getName();
    int iContainerType = -1;
    if (this instanceof OiscsConstant)
    {
      iContainerType = 0;
    }
    else if (this instanceof OiscsInstallerVariable)
    {
      iContainerType = 2;
    }
    else if (this instanceof OiscsVariable)
    {
      iContainerType = 1;
    }

    m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
    //  set component on the container from the identifier...
    m_oLWContainer.setComponent(m_oComp);
    return m_oLWContainer;
  }



  /**
   * Update the Light Weight Container representing this identifier with the
   * name of this identifier.
   *
   * @param oLWContainer - container object whose attributes need to be updated
   */
  public void updateLWContainer(OiscsLWContainer oLWContainer)
  {
    oLWContainer.setName(this.getName());
  }

  /**
   *
   * A method to set the integer indicating whether the variable appearing in the component
   * is on component level or in the Formatted Dependency String is on dependence
   * level or in the constant value list is on the Constant list level. -1 would stand
   * for component level variables by default.
   *
   */
  public void setPatchBaseIdentifierType(int iPatchBaseIdentifier)
  {
	  m_iPatchBaseIdentifier = iPatchBaseIdentifier;
  }


	public void verify(Object oHint, int iPlatArr[], OiscgIMessageListener oMLCB, int nErrorLimit[], OiscmThreadStatus oTS) throws OiscmAbortException
	{
		// Checked first so an aborted run stops before any message is logged.
		oTS.canContinue();

		boolean bVariable = (this instanceof OiscsVariable);
		//if there was an error in loading open component then return without any verification
	  if(bVariable && m_oComp.getIdentifierManager().isErrorInCompVariables())
		{
			Object[] info = {"Variables"};
			String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"),info);
			OiscuErrorInformation oInfo = new OiscuErrorInformation(this,0,sErr);
			OiscuHelper.logError(oInfo, oMLCB, nErrorLimit);
			return;
		}

		if (m_sIdentifierName.length() == 0)
		{
			Object[] args = {getName()};
			String sMsg = MessageFormat.format(OisrbResourceLoader.getString((bVariable ? "S_VNAME_EMPTY" : "S_CNAME_EMPTY")),args);
			OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
			OiscuHelper.logError(err, oMLCB, nErrorLimit);
		}

		if (getType() == NOTYPE)
		{
			String sMsg = OisrbResourceLoader.getString((bVariable ? "S_VTYPE_EMPTY" : "S_CTYPE_EMPTY"));
			OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
			OiscuHelper.logError(err, oMLCB, nErrorLimit);
		}

		// oHint must be an OiscsInstallComponent. Names are compared ignoring case, so both
		// members of a clashing pair report the duplicate.
		OiscsInstallComponent comp = (OiscsInstallComponent)oHint;
		Enumeration vars = comp.getIdentifierManager().getAllIdentifiers().elements();

		while(vars.hasMoreElements())
		{
			OiscsIdentifier v = (OiscsIdentifier)vars.nextElement();

			if (v == this)
				continue;
			String vName = v.getName();

			if ((vName != null) && vName.equalsIgnoreCase(m_sIdentifierName))
			{
				Object[] args = {getName(), vName};
				final String errID = (v instanceof OiscsVariable) ? "S_DUPLICATE_VNAME_EXISTS" : "S_DUPLICATE_CNAME_EXISTS";
				String sMsg = MessageFormat.format(OisrbResourceLoader.getString(errID),args);
				OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
				OiscuHelper.logError(err, oMLCB, nErrorLimit);
			}
		}

	}


  public void cleanup()
  {
  }

	/**
	 * Purge the observer list of any containers that are not matching the TextObjectLatest.
	 */
    public void updateRFTObserverList()
	{
        //if there is no component there is no sense in getting LWContainers.
        //if the related component is NOT text component there is no need to do this initialization
        //already updated, no need to update again
        if(m_oComp == null)
        {
             return;
        }
        if(!m_oComp.isTextInstallUnit())
        {
             return;
        }
        // Runs at most once per object. The flag is transient, so a deserialized copy rebuilds its
        // list once more.
        if(m_bAlreadyUpdatedRFTObserverList)
        {
            return;
        }

		// Types 16 and 7 are always kept. A container whose text object is not the latest is kept
		// and marks verification dirty for its type. A latest one is kept only while it still
		// holds a HW reference.
		Vector vNewObserverList = new Vector(10,1);

		if(m_vObserverList != null)
		{

            int iSize = m_vObserverList.size();
            OiscsComponentChangeManager oComponentChangeManager = m_oComp.getComponentChangeManager();

            for(int i=0;i<iSize;i++)
            {
				OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(i);
                OiscsLWContainer oLW =obsr.getLWContainer();
				int iType = oLW.getContainerType();
                if(iType == 16 ||
				   iType == 7 ) //identifiers and lists always get added.
				{
					vNewObserverList.addElement(obsr);
				}
				else
				{
					if (!isTextObjectLatest(iType) )
                    {
                        vNewObserverList.addElement(obsr);
                        oComponentChangeManager.setVerifyDirty(OiscuHelper.mapToCMType(iType));
                    }
                    else
					{
						if (!obsr.getLWContainer().isHWRefNull())
						{
							vNewObserverList.addElement(obsr);
						}

						 iSize = m_vObserverList.size();
                    }
                }
            }
			m_vObserverList = vNewObserverList;
		}

        m_bAlreadyUpdatedRFTObserverList = true;

	}



    //helper
    private boolean isTextObjectLatest(int type)
    {
        int iCMType = OiscuHelper.mapToCMType(type);
        OiscsComponentChangeManager oCM =  m_oComp.getComponentChangeManager();
        return oCM.isTextObjectLatest(iCMType);
    }

  /**
   * A method to check with the LWContainers in the observer list
   * if any of the observers are dependee information objects, it
   * gives back the string containing the Component ID where the
   * variable is still referenced.
   */
  public String checkVarAssocs()
  {
    //Update the Observer list to 'Remove' NON-latest modifications on the identifier.
    updateRFTObserverList();

    Vector vErrorList = new Vector(1, 1);
    String sMsg="";
    if (m_vObserverList != null)
    {
      int isize = m_vObserverList.size();

      // Back references are pushed to observers only on the first notification; the flag is
      // transient.
      if (bObserverBackrefsSet == false)
      {
        // Set component references on Observer LWContainers
        for (int j = 0; j < isize; j++)
        {
          OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(j);
          obsr.getLWContainer().setComponent(m_oComp);
        }
        bObserverBackrefsSet = true;
      }

      for (int i = 0; i < isize; i++)
      {
        OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(i);
        // Returns the comma-separated display names of components whose dependee information
        // objects still use this variable. Any other observer vetoing the 699 change makes the
        // result "", the same as when nothing references the variable.
        if (obsr.getLWContainer().getName().equals(this.getName()) && obsr.getLWContainer().isCompVariable())
        {
          continue;
        }

        //dependee information object: collect the component still referencing this variable,
        //looking the information object up when the container has no backref to it
        if (obsr.getLWContainer().getContainerType() == 22)
        {
          if ( ! ( sMsg.equals(""))) sMsg=sMsg+", ";
          OiscsDependeeInfoObject oDep = (OiscsDependeeInfoObject)obsr.getLWContainer().getHWRef();
          if (oDep != null )
            sMsg=sMsg+ ( (OiscsDependeeInfoObject) obsr.getLWContainer().getHWRef()).getCompID().getDisplayName();
          else
          {
            // Falls back to looking the information object up by container name; this cast
            // requires the identifier to be an OiscsVariable.
            oDep = ((OiscsVariable)this).findDependeeInfoObject(obsr.getLWContainer().getName());
            sMsg=sMsg+oDep.getCompID().getDisplayName();
          }
        }
        else
        {
            try
            {
              obsr.propertyChanging(699, this, null);
            }
            catch (OiscuCantChngPropExcpn oCantModifyExcpn)
            {
              sMsg = "";
              return sMsg;
            }
         }
      }
    }
    return sMsg;
  }


  /**
   * Update and notify all of the observers of this object that the specified
   * property of this object is changing or being deleted (newValue is null in this case).
   *
   * This method should be invoked on the subject by the identifier or by the methods
   * that handle modifications to the identifier.
   *
   */
  public void notifyObservers(int iPropertyName, Object newValue) throws OiscuCantModifyObjectExcpn
  {
    //Update the Observer list to 'Remove' NON-latest modifications on the identifier.
    updateRFTObserverList();

    // Every observer is asked even after one vetoes; all vetoes are collected and then thrown
    // together as one OiscuCantModifyObjectExcpn. The container that is this variable itself is
    // skipped.
    Vector vErrorList = new Vector(1, 1);
    if (m_vObserverList != null)
    {
      int isize = m_vObserverList.size();

      if (bObserverBackrefsSet == false)
      {
        // Set component references on Observer LWContainers
        for (int j = 0; j < isize; j++)
        {
          OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(j);
          obsr.getLWContainer().setComponent(m_oComp);
        }
        bObserverBackrefsSet = true;
      }
      for (int i = 0; i < isize; i++)
      {
        OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(i);
        if (obsr.getLWContainer().getName().equals(this.getName())
								   && obsr.getLWContainer().isCompVariable())
        	continue;//avoid sending self-notification

        try
        {
          obsr.propertyChanging(iPropertyName, this, newValue);
        }
        catch (OiscuCantChngPropExcpn oCantModifyExcpn)
        {
          String sErrorMsg = oCantModifyExcpn.getMessage();
          //check for dependee variable
          if (obsr.getLWContainer().getContainerType() == 22)
          {
				String sMsg = "";
				OiscsDependeeInfoObject oDep = (OiscsDependeeInfoObject)obsr.getLWContainer().getHWRef();
				if (oDep != null )
					sMsg = sMsg+((OiscsDependeeInfoObject) obsr.getLWContainer().getHWRef()).getCompID().getDisplayName();
				else
				{
					oDep = ((OiscsVariable)this).findDependeeInfoObject(obsr.getLWContainer().getName());
					sMsg=sMsg+oDep.getCompID().getDisplayName();
				}
				// A trailing period is dropped before the message is embedded, e.g. "Cannot
				// change." becomes "Cannot change", so the combined text does not end up with two
				// sentence ends.
				if(sErrorMsg.endsWith("."))
				{
					int lIndex = sErrorMsg.lastIndexOf(".");
					if(lIndex!=-1)
						sErrorMsg=sErrorMsg.substring(0,lIndex);
				}
				Object[] args = {sErrorMsg,sMsg};
				sErrorMsg = MessageFormat.format(OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED_BY_DEPENDEE") ,args);
			}

          OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(obsr,
              0, sErrorMsg);
          vErrorList.addElement(oErrorInfo);
        }
      }
    }

    if ( (vErrorList != null) && (vErrorList.size() > 0))
      throw new OiscuCantModifyObjectExcpn(vErrorList);
  }



  /**
   * Removes the variable reference from the associated dependency informaiton objects.
   * There could be multiple information objects that use this variable.
   * Each of the information objects is released by calling removeDepAssocVariable()
   * on this variable.
   */
  public void removeVarAssociations()
  {
    if (m_vObserverList != null)
    {
      int isize = m_vObserverList.size();
      for (int i = 0; i < isize; i++)
      {
        OiscsIObserver obsr = (OiscsIObserver) m_vObserverList.elementAt(i);

        if (obsr.getLWContainer().getName().equals(this.getName()) && obsr.getLWContainer().isCompVariable())
        {
          continue;
        }
        //check for dependee variable
        if (obsr.getLWContainer().getContainerType() == 22)
        {
          try
          {
            int iOldSize = isize;
            ( (OiscsVariable) this).removeDepAssocVariable( (OiscsDependeeInfoObject) obsr.getLWContainer().getHWRef());
            // Re-read because removeDepAssocVariable can shrink the observer list.
            isize = m_vObserverList.size();
            if (isize < iOldSize)
              i--;
          }
          catch (OiscuNoSuchObjectException ex)
          {
          }
        }
      }
    }
  }



 /**
   * Check whether an indentifier can be deleted
   *
   * The OiscsConstant and OiscsVariable classes override this method for there
   * specific needs.
   */
  public abstract void canDelete() throws OiscuCantModifyObjectExcpn;



  /**
   * Indicate to the all observers of this object that this object is being
   * deleted by notifying all those observers that are still listening.
   * Use for cleanup of references.
   */
  public void delete() throws OiscuCantModifyObjectExcpn
  {
    // Delete uses the same 699 notification with a null value; any observer veto aborts it.
    notifyObservers(699, null);
  }



  /**
   * Add the specified observer to me.
   */
  public void addObserver(OiscsIObserver obs)
  {
    if (m_vObserverList == null)
    {
      //lazy observer list init, since observerList is used rarely compared to object-creation
      m_vObserverList = new Vector(1, 1);
    }

    // Computed before the branches below. Besides the answer, the check may copy a non-null HW
    // reference onto an existing entry whose reference is null.
    boolean bObserverPresent = isPresentInObserverList(obs);
    // Components and patches are deduplicated by Vector.indexOf, that is by equals, and never
    // change m_refCount. File groups add their use count of this name instead of 1. A light-weight
    // identifier container carrying this identifier's own name is treated as this object and
    // ignored.
    if ((obs instanceof OiscsInstallComponent) ||
        ( (obs instanceof OiscsLWContainer) && ((OiscsLWContainer) obs).isComponent()) ||
        ( (obs instanceof OiscsLWContainer) && ((OiscsLWContainer) obs).isPatch()))
    {
      if (m_vObserverList.indexOf(obs) != -1)
      {
        return; //return if ComponentID is already present.
      }
    }
    else if (obs instanceof OiscsFileGroup)
    {
      if (m_vObserverList.indexOf(obs) != -1)
      {
        return; //return if FileGroup ID is already present.
      }
      m_refCount += ( ( (OiscsFileGroup) obs).variableUsed(this.getDisplayName()));
    }
    else if (obs instanceof OiscsLWContainer && ( ( (OiscsLWContainer) obs).isFileGroup()))
    {
      if (m_vObserverList.indexOf(obs) != -1)
      {
        return; //return if FileGroup ID is already present.
      }
    }
    else if (obs instanceof OiscsIdentifier)
    {
        if (obs == this)
        {
         return; //return if itself.
        }
        m_refCount++;
    }
    else if (obs instanceof OiscsLWContainer && ( (OiscsLWContainer) obs).isIdentifier() &&
             ( (OiscsLWContainer) obs).getName().equals(this.getName()))
    {
      return; //return if itself.
    }
    else if (obs instanceof OiscsLWContainer && ( (OiscsLWContainer) obs).isIdentifier() &&
             ! ( (OiscsLWContainer) obs).equals(this.getLWContainer()))
    {
      m_refCount++;
    }
    else
    if (! (bObserverPresent))
    {
      m_refCount++;
    }
	//put this object on the Observer list only if it is not already present.
	if (! (bObserverPresent))
      m_vObserverList.addElement(obs);
  }



  /**
   * Remove the specified observer from my list of observers.
   */
  public void removeObserver(OiscsIObserver obs)
  {

    // Components never change m_refCount. A file group subtracts its current use count only while
    // it is still listed. The count is floored at 0, and the element is removed by equals.
    if (m_vObserverList == null)
    {
      return;
    }
    if (!(obs instanceof OiscsInstallComponent))
    {
      if (obs instanceof OiscsFileGroup)
      {
        if (m_vObserverList.indexOf(obs) != -1)
          m_refCount -= ( ( (OiscsFileGroup) obs).variableUsed(this.getDisplayName()));
      }
      else if (obs instanceof OiscsIdentifier)
      {
        if (obs != this)
          m_refCount--;
      }
      else
      if (m_vObserverList.indexOf(obs) != -1)
      {
        m_refCount--;
      }
    }

    if (m_refCount < 0)
    {
      m_refCount = 0;
    }
    m_vObserverList.removeElement(obs);
  }

  /**
   * Remove all observers from the observer list
   */
  public void removeAllObservers()
  {

    m_refCount = 0;

    if (m_vObserverList == null) return;

    m_vObserverList.removeAllElements();
  }

 /**
  * Check whether an observer with the same light weight container is already
  * present in the observer list. A null observer counts as present.
  */
  private boolean isPresentInObserverList(OiscsIObserver obs)
  {

    if (obs == null)
    {
      return true;
    }
    int iSize = 0;
    try
    {
      iSize = m_vObserverList.size();
      for (int i = 0; i < iSize; i++)
      {
        OiscsIObserver obs1 =
          (OiscsIObserver) m_vObserverList.elementAt(i);
        if (obs1.getLWContainer().equals(obs.getLWContainer()))
        {
          // Assigning the HW ref for the existing observer LWRef and treat that as duplicate observer...
          // Because no point in having a duplicate entry and retaining the LWRef with a null HWRef object..
          if (obs1.getLWContainer().isHWRefNull() && ! (obs.getLWContainer().isHWRefNull()))
          {
            obs1.getLWContainer().setHWRef(obs.getLWContainer().getHWRef());
          }
          return true;
        }
      }
      return false;
    }
    catch (Exception e)
    {
      return false;
    }
  }



  public int getReferenceCount()
  {
    int iCount = 0;
    // Counted from the list, not from m_refCount. File group containers (type 13) contribute their
    // use count of this name and every other entry contributes 1; the total is reduced by one. For
    // example, one file group using the name 3 times plus one other container gives 3 + 1 - 1 = 3.
    // Every entry must be an OiscsLWContainer.
    if ( (m_vObserverList != null) && (m_vObserverList.size() > 0))
    {
      for (int i = 0; i < m_vObserverList.size(); i++)
      {
        if ( ( (OiscsLWContainer) m_vObserverList.elementAt(i)).getContainerType() == 13)
        {
          OiscsFileGroup oTemp = (OiscsFileGroup)
            ( (OiscsLWContainer) m_vObserverList.elementAt(i)).getHWRef();
          if (oTemp != null)
          {
            iCount += oTemp.variableUsed(this.getName());
          }
        }
        else
        {
          iCount++;
        }
      }
      return iCount - 1;
    }
    else
    {
      return iCount;
    }
  }


	/**
	 * Compares two identifiers, and returns an integer indicating whether they
	 * are identical or different. Different types of diffable objects are
	 * compared differently; depending on the type of object, specific values
	 * (or fields) of the objects is compared and a conclusion arrived at.
	 *
	 * @param oOther the other identifier to be compared with
	 *
	 * @throws OiscuDiffObjMismatchException if the other object is of a
	 *				different type than the current one
	 */
	public abstract int compareTo(OiscuIComparable oOther) throws OiscuDiffObjMismatchException;

  /**
   * Shallow copy: name and description are copied, the component and m_refCount are shared or
   * carried over, and the proxies and observers are cleared so they are rebuilt on demand.
   */
  public synchronized Object clone() throws CloneNotSupportedException
  {
    OiscsIdentifier oIden = (OiscsIdentifier) super.clone();

    oIden.m_sIdentifierName = (m_sIdentifierName == null) ? null : new String(m_sIdentifierName);
    oIden.m_sIdentifierDescription = (m_sIdentifierDescription == null) ? null : new String(m_sIdentifierDescription);

    //clear the lightweight references so that they are re-constructed
    //when requested
    oIden.m_oLWContainer = null;
    oIden.m_oLWIdentifier = null;
	//while cloning set this to null
	oIden.m_vObserverList = null;

    return oIden;
  }


  protected abstract void identifierModified();


  public abstract OiscsICopiable createCopy(OiscsInstallComponent oTargetComponent,
      Vector vListOfOldIdentifiers,
      Vector vListOfNewIdentifiers, OiscmThreadStatus oTS) throws
      OiscmAbortException;



	/**
	 * Case-sensitive, unlike equals. A null element places this identifier first; any other
	 * element must be an OiscsIdentifier.
	 */
	public int compareTo(OiscsIOrderedElement oOtherElement)
	{
		if (oOtherElement != null)
		{
			OiscsIdentifier oOtherIdentifier = (OiscsIdentifier) oOtherElement;
			String sOtherName = oOtherIdentifier.getName();
			return m_sIdentifierName.compareTo(sOtherName);
		}
		return -1;
	}

	public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException
	{
		PrintWriter pWriter = pw;
		// Only property 12, the var file, writes anything; other properties are ignored.
		switch (iProperty) {
			case 12:
				//call this method for creating var file, in var file we neet to write only names
				generateIdentifierText(pWriter);
				break;
			default:
				;
		}
	}


	public void generateText(String sLocation) throws IOException, OiscuTextException
	{
		//create a file and write text to it
		String sFileLocation = sLocation;
		// "a/b.prp" and "a/b" both produce "a/b.var"; an existing file is overwritten.
		if(sFileLocation.endsWith(".prp"))
		{
			int lIndex = sFileLocation.lastIndexOf(".");
			if(lIndex!=-1)
				sFileLocation=sFileLocation.substring(0,lIndex);

		}
		PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFileLocation+".var"),4096));
		this.generateText(pWriter, 12);
		pWriter.flush();
		pWriter.close();
	}


	private void generateIdentifierText(PrintWriter pWriter) throws OiscuTextException
	{

		// One line per identifier, e.g. "[MY_VAR]".
		pWriter.println ("[" +getName() +"]");

	}

	/**
	* returns the observer list references. the observer list can
	* consist of patches,fgs and variables.
	*/
	public java.util.Vector getObservers()
	{
		// The live list, not a copy; it is null until the first observer is added or after
		// offloading.
		return m_vObserverList;
	}



	/**
	 * Drops observers and the component. The cached container is kept but detached from its
	 * component.
	 */
	public void offloadObjects()
	{
		//null out the obsever list ref
		this.removeAllObservers();
		m_vObserverList = null;
		m_oComp = null;
		if (m_oLWContainer!=null)
		{
		m_oLWContainer.setComponent(null);
		}

		m_oLWIdentifier = null;
	}

	//External Variables Response File Paer

	// The following types are stored by the external variables typically when he or she
	// does a response file type recording
	public static final int DEFAULT_BEHAVIOUR = 0;
	public static final int ALWAYS_GENERATE = 1;
	public static final int NEVER_GENERATE = 2;

	//variable type request for displaying types of response file.
	protected static final int m_nVariableTypeForResponsefile[] = new int[]
	{
		DEFAULT_BEHAVIOUR,
		ALWAYS_GENERATE,
		NEVER_GENERATE
	};

	private int m_iResponseType = DEFAULT_BEHAVIOUR;
	public static int[] getAllTypesForResponsefile()
	{
		return m_nVariableTypeForResponsefile;
	}

	/**
	 * For example, 1 looks up "S_VAR_RESPONSE_TYPE_1"; a lookup failure gives null.
	 */
	public static String getResponseTypeString(int nType)
	{
		try
		{
			String s ="S_VAR_RESPONSE_TYPE_" + String.valueOf(nType);
			return OisrbResourceLoader.getString(s);

		}
		catch (Exception e)
		{
			return null;
		}

	}


	public static int getResponseTypeFromString(String sType)
	{
		for (int i = 0; i < m_nVariableTypeForResponsefile.length; i++)
		{
			String s ="S_VAR_RESPONSE_TYPE_"+String.valueOf(m_nVariableTypeForResponsefile[i]);
			String oType = OisrbResourceLoader.getString(s);
			if (oType.equalsIgnoreCase(sType))
			{
				return m_nVariableTypeForResponsefile[i];
			}
		}
		return -1;
	}

   /**
	* Method to set the response file type of the variable.
	*
	* @param iResponseType int type of the response file should be set.
	*
	*/
	public void setResponseType(int iResponseType)
	{

		// Not checked against the response type constants.
		m_iResponseType = iResponseType;
	}

	/**
	 * Method to get the response file type of the variable.
	 *
	 * @return int - response file type
	 */
	public int getResponseType()
	{
		return m_iResponseType;
	}

  /**
   *
   * This function provides the string which will be used in the var file for each of
   * the variables according to its response file type value.
   *
   */
   public static String getResponseStringForVarFile(int nType)
   {
	   try
	   {
		   // The inverse of getResponseTypeFromVarFile: 0 gives "default", 1 "true", 2 "false",
		   // and any other value null.
		   switch(nType)
		   {
				case DEFAULT_BEHAVIOUR:
					return "default";
				case ALWAYS_GENERATE:
					return "true";
				case NEVER_GENERATE:
					return "false";
				default:
		   }

	   }
	   catch (Exception e)
		{
			return null;
		}
      return null;
    }

  /**
   *
   * This api gives the reponse type value according to the information in the varfile.
   * Not to confuse this function with the above function getResponseTypeString(int nType)
   * 'getResponseTypeFromVarFile' is used by the varfile parser andgetResponseTypeString is
   * used by the UI designer to get the stringforms of the types.
   *
   * Returns DEFAULT_BEHAVIOUR if the string is other than true and false.
   *
   */
  public static int getResponseTypeFromVarFile(String sResponseType)
  {

  	 // The argument must be non-null. "true" and "false" match ignoring case; anything else,
  	 // including "default", gives DEFAULT_BEHAVIOUR.
  	 if (sResponseType.equalsIgnoreCase("true"))
  	 {
  	 	return ALWAYS_GENERATE;
  	 }
  	 else if (sResponseType.equalsIgnoreCase("false"))
  	 {
  	 	return NEVER_GENERATE;
  	 }
  	 else
  	 {
  	 	return DEFAULT_BEHAVIOUR; //other values except true and false should return value
  	 }						   //default behaviour
  }

  /** cached classes used by toAjantaVarType */
  static Class stringClass;
  static Class integerClass;
 static Class booleanClass;

 /** static methods */
 static Class class$(String name)
 {
  // Resolves the class by name; a missing class becomes a NoClassDefFoundError carrying the
  // original cause.
  try
  {
		return Class.forName(name);
   }
   catch(ClassNotFoundException cnfe)
   {
	 throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
   }
 }


	}
